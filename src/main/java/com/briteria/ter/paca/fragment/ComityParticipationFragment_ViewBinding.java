/*
 * Connects ComityParticipationFragment to its inflated layout. Each required view is looked up by
 * id, cast to its expected type and stored in the fragment's fields, and the Utils lookups fail
 * with a message naming the field when a view is missing. Selection events from the comity spinner
 * are forwarded to comitySelected, and clicks on the validate button to onSendButtonClicked.
 * unbind undoes all of this exactly once: it nulls the fragment's view fields and detaches both
 * listeners.
 */
package com.briteria.ter.paca.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class ComityParticipationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private ComityParticipationFragment target;

  /**
   * Kept only so that unbind can remove the listeners attached in the constructor.
   */
  private View spinnerComityView;

  private View buttonValidateView;

  public ComityParticipationFragment_ViewBinding(final ComityParticipationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtMail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'mEtMail'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spinnerComity, "field 'mSpinnerComity' and method 'comitySelected'");
    target.mSpinnerComity = Utils.castView(view, R.id.spinnerComity, "field 'mSpinnerComity'", Spinner.class);
    spinnerComityView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The parent view is cast to Spinner to match comitySelected's first parameter; the row id
        // is not passed on.
        target.comitySelected(Utils.castParam(p0, "onItemSelected", 0, "comitySelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.mSpinnerLine = Utils.findRequiredViewAsType(source, R.id.spinnerLine, "field 'mSpinnerLine'", Spinner.class);
    target.mEditSubjects = Utils.findRequiredViewAsType(source, R.id.editSubjects, "field 'mEditSubjects'", EditText.class);
    target.mRadioNextMeetingNo = Utils.findRequiredViewAsType(source, R.id.radioNextMeetingNo, "field 'mRadioNextMeetingNo'", RadioButton.class);
    target.mRadioNextMeetingYes = Utils.findRequiredViewAsType(source, R.id.radioNextMeetingYes, "field 'mRadioNextMeetingYes'", RadioButton.class);
    target.labelSubjects = Utils.findRequiredViewAsType(source, R.id.textSubjects, "field 'labelSubjects'", TextView.class);
    target.labelNextMeeting = Utils.findRequiredViewAsType(source, R.id.textNextMeeting, "field 'labelNextMeeting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonValidate, "method 'onSendButtonClicked'");
    buttonValidateView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so one double tap does
    // not submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComityParticipationFragment target = this.target;
    // Reading the target into a local first lets the field be nulled early, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMail = null;
    target.mEtName = null;
    target.mSpinnerComity = null;
    target.mSpinnerLine = null;
    target.mEditSubjects = null;
    target.mRadioNextMeetingNo = null;
    target.mRadioNextMeetingYes = null;
    target.labelSubjects = null;
    target.labelNextMeeting = null;

    ((AdapterView<?>) spinnerComityView).setOnItemSelectedListener(null);
    spinnerComityView = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are now null.
    buttonValidateView.setOnClickListener(null);
    buttonValidateView = null;
  }
}
