/*
 * Fills ListDialogFragment's radio group and its two buttons by id from the dialog view, and nulls
 * them again on unbind. Each lookup requires the view to exist with the expected type.
 */
package com.briteria.ter.paca.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class ListDialogFragment_ViewBinding implements Unbinder {
  private ListDialogFragment target;

  public ListDialogFragment_ViewBinding(ListDialogFragment target, View source) {
    this.target = target;

    target.rgHomeChoice = Utils.findRequiredViewAsType(source, R.id.rg_home_choice, "field 'rgHomeChoice'", RadioGroup.class);
    target.bCancel = Utils.findRequiredViewAsType(source, R.id.b_cancel, "field 'bCancel'", Button.class);
    target.bOk = Utils.findRequiredViewAsType(source, R.id.b_ok, "field 'bOk'", Button.class);
  }

  @Override
  public void unbind() {
    ListDialogFragment target = this.target;
    // unbind works once; the target is cleared before the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgHomeChoice = null;
    target.bCancel = null;
    target.bOk = null;
  }
}
