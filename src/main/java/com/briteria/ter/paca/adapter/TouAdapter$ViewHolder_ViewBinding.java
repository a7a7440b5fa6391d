/*
 * Fills TouAdapter.ViewHolder's title, indicator, header and WebView fields by looking up their
 * ids in the row view, and clears them again on unbind. Each lookup requires the view to exist
 * with the expected type, so a layout missing one of these ids fails at construction.
 */
package com.briteria.ter.paca.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class TouAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TouAdapter.ViewHolder target;

  public TouAdapter$ViewHolder_ViewBinding(TouAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_header, "field 'txtTitle'", TextView.class);
    target.ivCollapseIndicator = Utils.findRequiredViewAsType(source, R.id.iv_collapse_indicator, "field 'ivCollapseIndicator'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.toto, "field 'header'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  public void unbind() {
    TouAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; the target is dropped first so a second call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.ivCollapseIndicator = null;
    target.header = null;
    target.wv = null;
  }
}
