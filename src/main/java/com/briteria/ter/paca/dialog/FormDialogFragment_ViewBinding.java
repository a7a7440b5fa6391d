/*
 * Fills FormDialogFragment's cancel and OK buttons and its name and mail fields by id from the
 * dialog's view, and nulls them on unbind. Every lookup requires the view to be present with the
 * given type, so a missing id fails when the binding is built.
 */
package com.briteria.ter.paca.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class FormDialogFragment_ViewBinding implements Unbinder {
  private FormDialogFragment target;

  public FormDialogFragment_ViewBinding(FormDialogFragment target, View source) {
    this.target = target;

    target.bCancel = Utils.findRequiredViewAsType(source, R.id.b_cancel, "field 'bCancel'", Button.class);
    target.bOk = Utils.findRequiredViewAsType(source, R.id.b_ok, "field 'bOk'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
  }

  @Override
  public void unbind() {
    FormDialogFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bCancel = null;
    target.bOk = null;
    target.etName = null;
    target.etMail = null;
  }
}
