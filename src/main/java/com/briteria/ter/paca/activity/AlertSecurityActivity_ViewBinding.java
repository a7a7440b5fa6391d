/*
 * Connects the security-alert layout to its activity. The constructor fills six view fields and
 * attaches a debounced click listener, or a checked-change listener for the switch, to each
 * handled view, forwarding events to the activity's methods. The handled views are stored so
 * unbind can detach them later. Each lookup throws if its id is absent from source, so the layout
 * must contain all of them.
 */
package com.briteria.ter.paca.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class AlertSecurityActivity_ViewBinding implements Unbinder {
  private AlertSecurityActivity target;

  private View txtDateView;

  private View editMessageView;

  /**
   * Stored as a plain View and cast to CompoundButton both when the listener is set and when it is
   * removed.
   */
  private View switchTrainStationView;

  private View btnLocalisationView;

  private View btnNextView;

  public AlertSecurityActivity_ViewBinding(AlertSecurityActivity target) {
    // Uses the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AlertSecurityActivity_ViewBinding(final AlertSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.txtDate, "field 'txtDate' and method 'onDateClick'");
    target.txtDate = Utils.castView(view, R.id.txtDate, "field 'txtDate'", TextView.class);
    txtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onDateClick receives the clicked date view, cast to TextView.
        target.onDateClick(Utils.castParam(p0, "doClick", 0, "onDateClick", 0, TextView.class));
      }
    });
    target.txtTrainLib = Utils.findRequiredViewAsType(source, R.id.txtTrainLib, "field 'txtTrainLib'", TextView.class);
    target.txtStationLib = Utils.findRequiredViewAsType(source, R.id.txtStationLib, "field 'txtStationLib'", TextView.class);
    target.atxtStation = Utils.findRequiredViewAsType(source, R.id.atxtStation, "field 'atxtStation'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.editMessage, "field 'editMessage' and method 'onMessageClick'");
    target.editMessage = Utils.castView(view, R.id.editMessage, "field 'editMessage'", EditText.class);
    editMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    // The switch must be a CompoundButton, or the cast below throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.switchTrainStation, "method 'onTrainGareCheckChanged'");
    switchTrainStationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state and becomes the activity's inStation. This listener is not
        // debounced, so every toggle reaches the activity.
        target.onTrainGareCheckChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLocalisation, "method 'onLocalisationBtnClick'");
    btnLocalisationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalisationBtnClick();
      }
    });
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
    AlertSecurityActivity target = this.target;
    // A second unbind hits this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtDate = null;
    target.txtTrainLib = null;
    target.txtStationLib = null;
    target.atxtStation = null;
    target.editMessage = null;

    // Each stored view has its listener cleared before its reference is dropped, since every
    // listener captures the activity.
    txtDateView.setOnClickListener(null);
    txtDateView = null;
    editMessageView.setOnClickListener(null);
    editMessageView = null;
    ((CompoundButton) switchTrainStationView).setOnCheckedChangeListener(null);
    switchTrainStationView = null;
    btnLocalisationView.setOnClickListener(null);
    btnLocalisationView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
