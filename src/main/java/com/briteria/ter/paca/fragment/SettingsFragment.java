/*
 * Opens two dialogs, one for the home page and one for the user's name and mail, each seeded with
 * the saved values. Each dialog gets this fragment as its target, and its result comes back
 * through homeChosen or identificationInformation, which write it to the preferences. HomeActivity
 * reads the saved home page the next time it starts without a section extra.
 */
package com.briteria.ter.paca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.dialog.FormDialogFragment;
import com.briteria.ter.paca.dialog.ListDialogFragment;
import com.briteria.ter.paca.model.PreferencesAccessor;

/**
 * Settings: the home page and the name and mail that the forms start with.
 */
public class SettingsFragment extends BaseFragment implements ListDialogFragment.HomeChoiceDialogCallback,
        FormDialogFragment.IdentificationInformationDialogCallback {

    private PreferencesAccessor preferencesAccessor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        preferencesAccessor = PreferencesAccessor.getInstance(getActivity());

        view.findViewById(R.id.btnHomePage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current home page number.
                ListDialogFragment dialog = ListDialogFragment.newInstance(preferencesAccessor.getHomePage());
                // The target fragment is how the dialog finds this fragment to call homeChosen.
                dialog.setTargetFragment(SettingsFragment.this, 0);
                dialog.show(getFragmentManager(), "homeChoice");
            }
        });
        view.findViewById(R.id.btnIdentification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormDialogFragment dialog = FormDialogFragment.newInstance(preferencesAccessor.getUserName(),
                        preferencesAccessor.getUserMail());
                // Same target link, for identificationInformation.
                dialog.setTargetFragment(SettingsFragment.this, 0);
                dialog.show(getFragmentManager(), "identification");
            }
        });
        return view;
    }

    @Override
    public void homeChosen(int home) {
        // A number as HomeActivity.createSection reads it; it takes effect at the next launch.
        preferencesAccessor.setHomePage(home);
    }

    @Override
    public void identificationInformation(String name, String mail) {
        preferencesAccessor.setUserName(name);
        preferencesAccessor.setUserMail(mail);
    }

    @Override
    public int getTitle() {
        return R.string.settings;
    }
}
