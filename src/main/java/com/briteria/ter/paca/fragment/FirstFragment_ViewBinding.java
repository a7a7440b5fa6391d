/*
 * Attaches onBtnClick to both the signal button and the dialog button through debouncing click
 * listeners. Each view is kept so that unbind can remove its listener, and a second call to unbind
 * throws.
 */
package com.briteria.ter.paca.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which checks it to detect a repeated call.
   */
  private FirstFragment target;

  private View btnSignalView;

  private View btnDialogView;

  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSignal, "method 'onBtnClick'");
    btnSignalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDialog, "method 'onBtnClick'");
    btnDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both listeners are removed so the views no longer call into the fragment.
    btnSignalView.setOnClickListener(null);
    btnSignalView = null;
    btnDialogView.setOnClickListener(null);
    btnDialogView = null;
  }
}
