/*
 * Radio-button dialog for choosing which home screen to use, identified by an index from 0 to 6.
 * newInstance stores the current index, onCreate reads it into chosen, and onViewCreated checks
 * the matching radio button through getCheckedId. OK maps the checked button back to its index and
 * passes it to the target fragment's HomeChoiceDialogCallback. getCheckedId and the OK switch are
 * inverse tables and must be changed together: index 3, for example, checks
 * rb_line_comity_participate, and OK on that button sends 3 back.
 */
package com.briteria.ter.paca.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briteria.ter.paca.R;

public class ListDialogFragment extends DialogFragment {

    private static final String TAG = ListDialogFragment.class.getSimpleName();
    private static final String ARG_CHECK = "ARG_CHECK";

    @BindView(R.id.rg_home_choice) RadioGroup rgHomeChoice;
    @BindView(R.id.b_cancel) Button bCancel;
    @BindView(R.id.b_ok) Button bOk;

    /**
     * Starting index taken from the arguments; 0 when no arguments are set.
     */
    private int chosen;

    public static ListDialogFragment newInstance(int checkedChoice) {
        ListDialogFragment fragment = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHECK, checkedChoice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arg = getArguments();
        if (arg != null) {
            chosen =  arg.getInt(ARG_CHECK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.diaog_fragment_radio_list, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Runs after binding so rgHomeChoice exists; an index outside 0 to 6 passes 0 instead of a
        // radio id.
        rgHomeChoice.check(getCheckedId());

        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int homeChoice;
                // Translates the checked radio id back into its index, matching the order used by
                // getCheckedId.
                switch (rgHomeChoice.getCheckedRadioButtonId()) {
                    case R.id.rb_home: {
                        homeChoice = 0;
                        break;
                    }
                    case R.id.rb_alert_problem: {
                        homeChoice = 1;
                        break;
                    }
                    case R.id.rb_region_dialog: {
                        homeChoice = 2;
                        break;
                    }
                    case R.id.rb_line_comity_participate: {
                        homeChoice = 3;
                        break;
                    }
                    case R.id.rb_all_to_know: {
                        homeChoice = 4;
                        break;
                    }
                    case R.id.rb_service_quality: {
                        homeChoice = 5;
                        break;
                    }
                    case R.id.rb_hours_and_services: {
                        homeChoice = 6;
                        break;
                    }
                    // Covers no button being checked; the dialog stays open and no callback is
                    // made.
                    default: {
                        Log.e(TAG, "Unknown id");
                        return;
                    }
                }
                // The caller must have set a target fragment implementing
                // HomeChoiceDialogCallback; the cast fails otherwise.
                HomeChoiceDialogCallback callback = (HomeChoiceDialogCallback) getTargetFragment();
                callback.homeChosen(homeChoice);
                dismiss();
            }
        });
    }

    private int getCheckedId() {
        int checked;
        // Maps index 0 to 6 to the radio id shown for that home choice.
        switch (chosen) {
            case 0: {
                checked = R.id.rb_home;
                break;
            }
            case 1: {
                checked = R.id.rb_alert_problem;
                break;
            }
            case 2 : {
                checked = R.id.rb_region_dialog;
                break;
            }
            case 3: {
                checked = R.id.rb_line_comity_participate;
                break;
            }
            case 4: {
                checked = R.id.rb_all_to_know;
                break;
            }
            case 5: {
                checked = R.id.rb_service_quality;
                break;
            }
            case 6: {
                checked = R.id.rb_hours_and_services;
                break;
            }
            // Any index outside 0 to 6 yields 0 rather than a real radio id.
            default: {
                checked = 0;
                break;
            }
        }
        return checked;
    }

    public interface HomeChoiceDialogCallback {
        void homeChosen(int home);
    }
}
