/*
 * Connects the fragment's two view fields to views in an inflated layout and clears them again.
 * The constructor looks each field up by id, and unbind drops the references so the fragment no
 * longer holds the views.
 */
package com.briteria.ter.paca.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class TimeTableFragment_ViewBinding implements Unbinder {
  private TimeTableFragment target;

  @UiThread
  public TimeTableFragment_ViewBinding(TimeTableFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableFragment target = this.target;
    // A second unbind call fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress = null;
  }
}
