/*
 * Shows a form where the user enters a name, an email, a comity, a line, optional comments and an
 * answer about the next meeting, then submits it. On creation the stored name and email prefill
 * their fields and the comity list is fetched; its entries fill the comity spinner. Picking a
 * comity fills the line spinner and shows or hides the comments field and the meeting radio
 * buttons, setting two flags that checkForm and createResponse read later. Pressing validate runs
 * checkForm, then saves the user info, builds a key/value map and sends it. Only a successful send
 * returns to the first screen.
 */
package com.briteria.ter.paca.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.exceptions.ComityInvalidException;
import com.briteria.ter.paca.exceptions.CommentTooLongException;
import com.briteria.ter.paca.exceptions.EmailInvalidException;
import com.briteria.ter.paca.exceptions.FormInvalidException;
import com.briteria.ter.paca.exceptions.LineInvalidException;
import com.briteria.ter.paca.model.ComityModel;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.service.InternetStateReceiver;
import com.briteria.ter.paca.util.DataUtils;
import com.briteria.ter.paca.webservice.ComityResponse;
import com.briteria.ter.paca.webservice.Requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComityParticipationFragment extends BaseFragment {

    private static final String TAG = ComityParticipationFragment.class.getSimpleName();

    /**
     * Maximum number of characters allowed in the comments field; checkForm accepts exactly 2000
     * characters and rejects 2001.
     */
    private static final int COMMENTS_MAX_LENGTH = 2000;

    @BindView(R.id.editEmail)
    EditText mEtMail;

    @BindView(R.id.editName)
    EditText mEtName;

    @BindView(R.id.spinnerComity)
    Spinner mSpinnerComity;

    @BindView(R.id.spinnerLine)
    Spinner mSpinnerLine;

    @BindView(R.id.editSubjects)
    EditText mEditSubjects;

    @BindView(R.id.radioNextMeetingNo)
    RadioButton mRadioNextMeetingNo;

    @BindView(R.id.radioNextMeetingYes)
    RadioButton mRadioNextMeetingYes;

    @BindView(R.id.textSubjects)
    TextView labelSubjects;

    @BindView(R.id.textNextMeeting)
    TextView labelNextMeeting;

    /**
     * Fetched in onCreateView and used there to prefill the name and email fields.
     */
    PreferencesAccessor preferencesAccessor;

    /**
     * These flags mirror the visibility set by comitySelected. When the radio flag is false,
     * checkForm does not require an answer and createResponse sends 0. When the comments flag is
     * false, the comments are sent as a single space.
     */
    private boolean isEnabledRadioGroup = true;
    private boolean isEnabledComments = true;

    ProgressDialog dialog;
    /**
     * Holds the pending request so onPause can cancel it; it is first the comity list fetch and
     * later the form submission.
     */
    Call currentCall;

    /**
     * Stays null until the comity list request returns a body; its indexes match the comity
     * spinner positions because populateComities adds the names in the same order.
     */
    List<ComityModel> comityList;

    private FirstFragment.OnFirstFragmentInteractionListener mListener;

    public static ComityParticipationFragment newInstance(){
        return new ComityParticipationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comity_participation, container, false);
        // Binding must come before the field accesses below, otherwise the view fields are still
        // null.
        ButterKnife.bind(this, view);

        preferencesAccessor = PreferencesAccessor.getInstance(getActivity());

        mEtMail.setText(preferencesAccessor.getUserMail());
        mEtName.setText(preferencesAccessor.getUserName());

        // The load is asynchronous, so the comity spinner stays empty until the response arrives.
        setComity();

        return view;
    }

    void onDocClicked() {
        // Opens a fixed web page in whatever app handles ACTION_VIEW for that URI.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://users.region.example/je-prends-la-parole/je-participe-aux-comites-de-ligne/"));
        startActivity(i);
    }

    @OnClick(R.id.buttonValidate)
    void onSendButtonClicked(View view){

        // Saving and sending happen only after every check passes, so an invalid form never
        // overwrites the stored name and email.
        try {
            checkForm();
            saveUserInfo();
            Map<String, Object> response = createResponse();
            sendForm(response);

        } catch (EmailInvalidException emailExeption){

            // Invalid email exception
            Log.e(TAG, "Check form", emailExeption);
            // Email and comment-length errors get their own messages; comity and line errors have
            // no catch of their own here.
            Toast.makeText(getActivity(), R.string.alert_form_mail_problem, Toast.LENGTH_SHORT).show();

        } catch (CommentTooLongException commentTooLongException){

            // Comment field invalid exception
            Log.e(TAG, "Check form", commentTooLongException);
            Toast.makeText(getActivity(), R.string.alert_form_comment_size, Toast.LENGTH_SHORT).show();

        } catch (FormInvalidException invalidFormException){

            // Default exception (invalid form)
            Log.e(TAG, "Check form", invalidFormException);
            // Reached for an empty name or a missing meeting answer, which checkForm throws as a
            // plain FormInvalidException.
            Toast.makeText(getActivity(), R.string.alert_form_problem, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Check all form fields validity
     * If a field is invalid throws a FormInvalidException
     * @throws FormInvalidException
     */
    private void checkForm() throws FormInvalidException {

        // Name field
        if (TextUtils.isEmpty(mEtName.getText().toString())){
            // TextUtils.isEmpty only checks for zero length, so a name made only of spaces passes.
            throw new FormInvalidException();
        }

        // Email field
        String email = mEtMail.getText().toString();
        // The field is invalid if it is empty or does not match the platform email pattern.
        boolean validEmail = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

        if ( ! validEmail){
            throw new EmailInvalidException();
        }

        // Comments field
        String comments = mEditSubjects.getText().toString();

        // Example: a 2001-character comment throws, and the handler shows the comment size alert.
        if (comments.length() > COMMENTS_MAX_LENGTH) {
            throw new CommentTooLongException();
        }

        // Radio group participation to next meeting, asked only when it is shown
        if (isEnabledRadioGroup && ! mRadioNextMeetingNo.isChecked() &&
            ! mRadioNextMeetingYes.isChecked()){

            // One of the two buttons must be checked only while the radio group is shown.
            throw new FormInvalidException();
        }

        // checkComity must run first, because checkLine indexes comityList with the comity
        // position without checking it. It relies on the null and bounds checks done in
        // checkComity.
        checkComity();
        checkLine();
    }

    private void checkComity() throws ComityInvalidException {
        int pos = mSpinnerComity.getSelectedItemPosition();

        // The comity list is missing when it could not be loaded
        if (comityList == null){
            throw new ComityInvalidException();
        }

        // The spinner reports -1 when nothing is selected; that value and any index past the end
        // of the list are rejected.
        boolean validPosition = pos >= 0 && pos < comityList.size();
        if ( ! validPosition){
            throw new ComityInvalidException();
        }

        ComityModel currentComity = comityList.get(pos);
        if (currentComity == null){
            throw new ComityInvalidException();
        }

        // A comity with an empty name or with no lines cannot be submitted.
        if (currentComity.getName().isEmpty()){
            throw new ComityInvalidException();
        }

        if (currentComity.getLines().isEmpty()){
            throw new ComityInvalidException();
        }
    }

    private void checkLine() throws LineInvalidException {
        int comityPos = mSpinnerComity.getSelectedItemPosition();
        // Relies on checkComity having already checked that comityList exists and that this
        // position is in range.
        ComityModel currentComity = comityList.get(comityPos);

        List<String> lines = currentComity.getLines();
        int linePos = mSpinnerLine.getSelectedItemPosition();

        // The line position is checked against the lines of the selected comity, which
        // populateLines put into the line spinner in the same order.
        boolean validLinePos = linePos >= 0 && linePos < lines.size();

        if ( ! validLinePos){
            throw new LineInvalidException();
        }

        String line = lines.get(linePos);

        if (line.isEmpty()){
            throw new LineInvalidException();
        }
    }

    private void saveUserInfo() {
        String name = mEtName.getText().toString();
        String email = mEtMail.getText().toString();

        // Stored so that onCreateView can prefill both fields the next time the form opens.
        PreferencesAccessor.getInstance(getActivity()).setUserName(name);
        PreferencesAccessor.getInstance(getActivity()).setUserMail(email);
    }

    /**
     * Builds the payload from the current field values, using the visibility flags to decide what
     * to send for hidden fields.
     */
    private Map<String, Object> createResponse(){
        Map<String, Object> response = new HashMap<>();
        String name = mEtName.getText().toString();
        String email = mEtMail.getText().toString();
        String subjects = mEditSubjects.getText().toString();

        // 0 stands for both "no" and "not asked": while the radio group is hidden, participation
        // stays 0.
        int participation = 0;

        if(isEnabledRadioGroup){

            participation = mRadioNextMeetingYes.isChecked() ? 1 : 0;
        }

        // Hidden comments are sent as a single space instead of whatever text is left in the
        // field.
        subjects =  isEnabledComments ? subjects : " ";

        // Spinner positions are sent rather than names; for example, the third comity and the
        // first line give comites=2 and ligne=0.
        int comity = mSpinnerComity.getSelectedItemPosition();
        int line = mSpinnerLine.getSelectedItemPosition();

        response.put("name", name);
        response.put("mail", email);
        response.put("commentaires", subjects);
        response.put("assister", participation);
        response.put("comites", comity);
        response.put("ligne", line);

        return response;
    }

    private void sendForm(final Map<String,Object> mapToSend){
        // A new dialog replaces the field's reference, and both callbacks below dismiss it.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.charging));
        dialog.show();

        currentCall = Requests.sendSubscriptionComity(TerPacaApplication.provideClients(), mapToSend, new Requests.RequestCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                currentCall = null;
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.form_comtity_sent_success, Toast.LENGTH_LONG).show();
                // After success the host activity is asked to show a new first screen.
                mListener.onNeedFragmentChange(FirstFragment.newInstance());
            }

            @Override
            public void onFailure(Call call) {
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
                currentCall = null;
                // On failure the user stays on the form. A copy of the payload is added to
                // DataUtils.Method.COMITY, and InternetStateReceiver is enabled on the
                // application.
                final HashMap<String,Object> hashMap = new HashMap<String, Object>(mapToSend);
                DataUtils.Method.COMITY.add(hashMap);
                InternetStateReceiver.enableBroadcastReceiver(getActivity().getApplication());
            }
        });
    }

    @Override
    public void onPause() {

        // Cancels the request still referenced by currentCall, if any, when the fragment pauses.
        if (currentCall != null){
            currentCall.cancel();
        }

        super.onPause();
    }

    private void setComity() {
        // An indeterminate dialog is shown while the list loads; both callbacks dismiss it.
        dialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.charging), true);
        currentCall = TerPacaApplication.provideClients().getComityList();

        currentCall.enqueue(new Callback<ComityResponse>() {
            @Override
            public void onResponse(final Call<ComityResponse> call, Response<ComityResponse> response) {
                ComityResponse body = response.body();
                // A response without a body leaves comityList null, so the spinner stays empty and
                // checkComity rejects any submission.
                if(body != null){
                    comityList = new ArrayList<ComityModel>();
                    comityList.addAll(body.getComites());
                    populateComities(comityList);
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ComityResponse> call, Throwable t) {
                Log.e(TAG, "Get comity list", t);
                Toast.makeText(getActivity(), getActivity().getString(R.string.error), Toast.LENGTH_LONG).show();
                currentCall = null;
                dialog.dismiss();
            }
        });
    }

    private void populateComities(List<ComityModel> comities) {
        List<String> comitiesNames = new ArrayList<>();

        for (ComityModel comity: comities) {
            // The regex removes a " || " separator only at the end of the name; for example,
            // "North || " becomes "North", while "A || B" is left unchanged.
            String truncate = comity.getName().replaceAll(" \\|\\| $", "");
            comitiesNames.add(truncate);
        }

        // Once the spinner reports a selection, the listener calls comitySelected, which fills the
        // lines for that comity.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.simple_dropdown_item, comitiesNames);
        mSpinnerComity.setAdapter(adapter);
    }

    @OnItemSelected(R.id.spinnerComity)
    public void comitySelected(Spinner spinner, int position) {

        // The position comes from a spinner whose items were built from comityList in order, so it
        // indexes the matching comity.
        ComityModel currentComity = comityList.get(position);

        if (currentComity == null) {
            return;
        }
            populateLines(currentComity.getLines());

           // A comments value of 0 hides the comments and any other value shows them; the assist
           // value controls the meeting question in the same way.
           if (currentComity.getComments() == 0){
               disableComments();
           } else {
               enableComments();
           }

           if (currentComity.getAssist() == 0){
               disableRadioGroup();
           } else {
               enableRadioGroup();
           }
    }

    private void populateLines(List<String> lines) {
        List<String> linesNames = new ArrayList<>();

        for (String line: lines){

            String truncate = line.replaceAll(" \\|\\| $", "");
            linesNames.add(truncate);
        }

        // Replacing the adapter clears the previous comity's lines and offers only the lines of
        // the newly selected comity.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.simple_dropdown_item, linesNames);
        mSpinnerLine.setAdapter(adapter);
    }

    private void disableComments() {
        mEditSubjects.setVisibility(View.GONE);
        labelSubjects.setVisibility(View.GONE);
        // checkForm and createResponse read this flag, not the view's visibility.
        isEnabledComments = false;
    }

    private void enableComments() {
        mEditSubjects.setVisibility(View.VISIBLE);
        labelSubjects.setVisibility(View.VISIBLE);
        isEnabledComments = true;
    }

    private void disableRadioGroup() {
        mRadioNextMeetingYes.setVisibility(View.GONE);
        mRadioNextMeetingNo.setVisibility(View.GONE);
        labelNextMeeting.setVisibility(View.GONE);
        isEnabledRadioGroup = false;
    }

    private void enableRadioGroup() {
        mRadioNextMeetingYes.setVisibility(View.VISIBLE);
        mRadioNextMeetingNo.setVisibility(View.VISIBLE);
        labelNextMeeting.setVisibility(View.VISIBLE);
        isEnabledRadioGroup = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof FirstFragment.OnFirstFragmentInteractionListener) {
            mListener = (FirstFragment.OnFirstFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof FirstFragment.OnFirstFragmentInteractionListener) {
            mListener = (FirstFragment.OnFirstFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the detached fragment keeps no reference to the activity.
        mListener = null;
    }

    @Override
    public int getTitle() {
        // String resource used as this screen's title.
        return R.string.line_comity;
    }
}
