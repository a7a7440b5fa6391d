/*
 * Looks up the views of AlertCleanlinessActivity by id, assigns them to its annotated fields and
 * wires click and checked-change listeners to its handler methods. Butter Knife's required lookups
 * throw if a view id is absent from the layout, and the debouncing listeners drop a click that
 * follows too quickly after another. unbind undoes all of this and nulls the references, so it can
 * be called only once.
 */
package com.briteria.ter.paca.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class AlertCleanlinessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private AlertCleanlinessActivity target;

  /**
   * Views that carry listeners are kept so unbind can detach those listeners later.
   */
  private View editMessageView;

  private View switchTrainStationView;

  private View txtDateView;

  private View btnLocalisationView;

  private View btnPictureView;

  private View btnNextView;

  public AlertCleanlinessActivity_ViewBinding(AlertCleanlinessActivity target) {
    // Binding through the activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AlertCleanlinessActivity_ViewBinding(final AlertCleanlinessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTrainLib = Utils.findRequiredViewAsType(source, R.id.txtTrainLib, "field 'txtTrainLib'", TextView.class);
    target.txtStationLib = Utils.findRequiredViewAsType(source, R.id.txtStationLib, "field 'txtStationLib'", TextView.class);
    target.atxtStation = Utils.findRequiredViewAsType(source, R.id.atxtStation, "field 'atxtStation'", AutoCompleteTextView.class);
    // editMessage is both a bound field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.editMessage, "field 'editMessage' and method 'onMessageClick'");
    target.editMessage = Utils.castView(view, R.id.editMessage, "field 'editMessage'", EditText.class);
    editMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    // The switch is stored as a plain View and cast to CompoundButton to forward its checked state
    // to onTrainGareCheckChanged.
    view = Utils.findRequiredView(source, R.id.switchTrainStation, "method 'onTrainGareCheckChanged'");
    switchTrainStationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTrainGareCheckChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDate, "method 'onDateClick'");
    txtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is cast to TextView and passed in, which is how onDateClick gets
        // the date label it writes to.
        target.onDateClick(Utils.castParam(p0, "doClick", 0, "onDateClick", 0, TextView.class));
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
    view = Utils.findRequiredView(source, R.id.btnPicture, "method 'onBtnPictureClick'");
    btnPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPictureClick();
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
    AlertCleanlinessActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTrainLib = null;
    target.txtStationLib = null;
    target.atxtStation = null;
    target.editMessage = null;
    target.imgPreview = null;

    // Listeners are detached before the view references are dropped, so the views stop calling
    // back into the activity.
    editMessageView.setOnClickListener(null);
    editMessageView = null;
    ((CompoundButton) switchTrainStationView).setOnCheckedChangeListener(null);
    switchTrainStationView = null;
    txtDateView.setOnClickListener(null);
    txtDateView = null;
    btnLocalisationView.setOnClickListener(null);
    btnLocalisationView = null;
    btnPictureView.setOnClickListener(null);
    btnPictureView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
