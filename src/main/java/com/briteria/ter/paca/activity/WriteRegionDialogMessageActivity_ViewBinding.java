/*
 * Connects WriteRegionDialogMessageActivity to its layout by assigning each bound field from the
 * view tree and wiring the send and cancel buttons to the activity's handlers. The constructor
 * does all the binding. unbind reverses it once, nulling the fields and detaching the listeners.
 */
package com.briteria.ter.paca.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class WriteRegionDialogMessageActivity_ViewBinding implements Unbinder {
  private WriteRegionDialogMessageActivity target;

  private View btnSendView;

  private View btnCancelView;

  @UiThread
  public WriteRegionDialogMessageActivity_ViewBinding(WriteRegionDialogMessageActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteRegionDialogMessageActivity_ViewBinding(final WriteRegionDialogMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type. The description string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.spinType = Utils.findRequiredViewAsType(source, R.id.spinType, "field 'spinType'", Spinner.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.editMessage, "field 'editMessage'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.checkCGU = Utils.findRequiredViewAsType(source, R.id.checkCGU, "field 'checkCGU'", CheckBox.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onBtnSendClick'");
    btnSendView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one is
    // handled, so a quick double tap cannot start a second send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onBtnCancelClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteRegionDialogMessageActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.spinType = null;
    target.editMessage = null;
    target.editName = null;
    target.editEmail = null;
    target.checkCGU = null;
    target.progress = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
