/*
 * Wires the alert-delay screen's views to its activity. The constructor looks up each required
 * view in the given root, stores it in the activity's fields, and installs debounced click
 * listeners that forward to the activity's handlers. The clicked views are also kept here so that
 * unbind can detach their listeners. unbind must be called only once after construction; a second
 * call throws because target has been cleared.
 */
package com.briteria.ter.paca.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.briteria.ter.paca.R;

public class AlertDelayActivity_ViewBinding implements Unbinder {
  private AlertDelayActivity target;

  /**
   * Kept only so that unbind can remove its listener; the activity holds the same view cast to a
   * Button.
   */
  private View btnLocalisationView;

  private View txtDateView;

  private View btnNextView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public AlertDelayActivity_ViewBinding(AlertDelayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlertDelayActivity_ViewBinding(final AlertDelayActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sbTime'", RangeBar.class);
    View view;
    // This view backs both a field and a click method, so it is fetched once untyped and then
    // cast. A missing id makes the lookup throw with this description.
    view = Utils.findRequiredView(source, R.id.btnLocalisation, "field 'localisation' and method 'onLocalisationBtnClick'");
    target.localisation = Utils.castView(view, R.id.btnLocalisation, "field 'localisation'", Button.class);
    btnLocalisationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalisationBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDate, "field 'tvDate' and method 'onDateClick'");
    target.tvDate = Utils.castView(view, R.id.txtDate, "field 'tvDate'", TextView.class);
    txtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView, so onDateClick receives the date view
        // itself.
        target.onDateClick(Utils.castParam(p0, "doClick", 0, "onDateClick", 0, TextView.class));
      }
    });
    // btnNext has only a click handler and no field, so it is not cast.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onBtnNextClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlertDelayActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sbTime = null;
    target.localisation = null;
    target.tvDate = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity.
    btnLocalisationView.setOnClickListener(null);
    btnLocalisationView = null;
    txtDateView.setOnClickListener(null);
    txtDateView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
