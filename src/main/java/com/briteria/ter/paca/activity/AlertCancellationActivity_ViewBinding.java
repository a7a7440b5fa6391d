/*
 * Connects AlertCancellationActivity's annotated fields and click handlers to views in its layout.
 * The constructor looks up each required view by id, assigns the toolbar and spinner fields, and
 * attaches debouncing click listeners that call onDateClick, onLocalisationBtnClick and
 * onBtnNextClick. The click views are kept so unbind can detach their listeners and clear every
 * reference, and unbind works only once.
 */
package com.briteria.ter.paca.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class AlertCancellationActivity_ViewBinding implements Unbinder {
  private AlertCancellationActivity target;

  private View dateClickView;

  private View localisationClickView;

  private View nextClickView;

  public AlertCancellationActivity_ViewBinding(AlertCancellationActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public AlertCancellationActivity_ViewBinding(final AlertCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spSubstitution = Utils.findRequiredViewAsType(source, R.id.sp_substitution, "field 'spSubstitution'", Spinner.class);
    // findRequiredView throws if the id is absent, and the description string names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.txtDate, "method 'onDateClick'");
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView so that onDateClick can write the chosen date into
        // it.
        target.onDateClick(Utils.castParam(p0, "doClick", 0, "onDateClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLocalisation, "method 'onLocalisationBtnClick'");
    localisationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalisationBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_next, "method 'onBtnNextClick'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlertCancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.toolbar = null;
    target.spSubstitution = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // handlers.
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    localisationClickView.setOnClickListener(null);
    localisationClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
