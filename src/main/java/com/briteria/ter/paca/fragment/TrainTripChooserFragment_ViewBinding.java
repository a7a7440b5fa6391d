/*
 * Connects the five view fields of the trip chooser fragment to the views in its inflated layout
 * and clears them again on unbind. The constructor fills each field by id, and unbind marks the
 * binding as cleared and then nulls every field.
 */
package com.briteria.ter.paca.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class TrainTripChooserFragment_ViewBinding implements Unbinder {
  private TrainTripChooserFragment target;

  @UiThread
  public TrainTripChooserFragment_ViewBinding(TrainTripChooserFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or, for the typed lookups, if the view is
    // not of the given class, so a layout missing any of these views fails when binding.
    target.atxtStationDeparture = Utils.findRequiredViewAsType(source, R.id.atxtStationDeparture, "field 'atxtStationDeparture'", AutoCompleteTextView.class);
    target.atxtStationArrival = Utils.findRequiredViewAsType(source, R.id.atxtStationArrival, "field 'atxtStationArrival'", AutoCompleteTextView.class);
    target.spinDepartureTime = Utils.findRequiredViewAsType(source, R.id.spinDepartureTime, "field 'spinDepartureTime'", Spinner.class);
    target.containerDepartureTime = Utils.findRequiredView(source, R.id.containerDepartureTime, "field 'containerDepartureTime'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainTripChooserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atxtStationDeparture = null;
    target.atxtStationArrival = null;
    target.spinDepartureTime = null;
    target.containerDepartureTime = null;
    target.progress = null;
  }
}
