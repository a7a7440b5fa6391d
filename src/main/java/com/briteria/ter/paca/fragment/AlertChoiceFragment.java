/*
 * Inflates four buttons, gives them this fragment as their shared click listener, and starts the
 * alert form matching the clicked id. The title is the alert problem string.
 */
package com.briteria.ter.paca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.activity.AlertCancellationActivity;
import com.briteria.ter.paca.activity.AlertCleanlinessActivity;
import com.briteria.ter.paca.activity.AlertDelayActivity;
import com.briteria.ter.paca.activity.AlertSecurityActivity;

/**
 * The choice of the problem to report: each entry opens its alert form.
 */
public class AlertChoiceFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert_choice, container, false);
        // One listener for all four buttons; onClick tells them apart by id.
        for (int id : new int[]{R.id.btnDelay, R.id.btnCancellation, R.id.btnSecurity, R.id.btnCleanliness}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // A click from any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btnDelay:
                startActivity(AlertDelayActivity.createIntent(getActivity()));
                break;
            case R.id.btnCancellation:
                startActivity(AlertCancellationActivity.createIntent(getActivity()));
                break;
            case R.id.btnSecurity:
                startActivity(AlertSecurityActivity.createIntent(getActivity()));
                break;
            case R.id.btnCleanliness:
                startActivity(AlertCleanlinessActivity.createIntent(getActivity()));
                break;
        }
    }

    @Override
    public int getTitle() {
        return R.string.alert_problem;
    }
}
