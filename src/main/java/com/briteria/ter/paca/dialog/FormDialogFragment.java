/*
 * Dialog that asks for a name and an e-mail address, prefilled from the values passed to
 * newInstance. Arguments are read in onCreate, then written into the text fields once
 * onViewCreated binds the views. OK sends both texts to the target fragment, which must implement
 * IdentificationInformationDialogCallback, and closes the dialog. Cancel closes it without any
 * callback.
 */
package com.briteria.ter.paca.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briteria.ter.paca.R;

public class FormDialogFragment extends DialogFragment {

    @BindView(R.id.b_cancel) Button bCancel;
    @BindView(R.id.b_ok) Button bOk;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_mail) EditText etMail;

    private static final String ARG_NAME = "user_name";
    private static final String ARG_MAIL = "user_mail";

    private String name;
    private String mail;

    public static FormDialogFragment newInstance(String name, String mail) {
        FormDialogFragment fragment = new FormDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putString(ARG_MAIL, mail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, name and mail stay null and the fields start empty.
        final Bundle arg = getArguments();
        if (arg != null) {
            name = arg.getString(ARG_NAME);
            mail = arg.getString(ARG_MAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.diaog_fragment_identification_form, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Must follow ButterKnife.bind, since the EditText fields are null before it.
        etName.setText(name);
        etMail.setText(mail);


        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without informing the target fragment, so its current values are kept.
                dismiss();
            }
        });

        bOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller must have set a target fragment that implements this interface; the
                // cast fails otherwise.
                IdentificationInformationDialogCallback callback = (IdentificationInformationDialogCallback) getTargetFragment();
                // Sends the raw field text, which may be empty; no check is made here.
                callback.identificationInformation(etName.getText().toString(), etMail.getText().toString());
                dismiss();
            }
        });
    }

    public interface IdentificationInformationDialogCallback {
        void identificationInformation(String name, String mail);
    }
}
