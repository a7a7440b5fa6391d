/*
 * Assigns the image, position and title views of an AllToKnowAdapter row into its ViewHolder
 * fields and clears them again on unbind. The lookups throw if the row layout lacks one of the
 * ids, and unbind may run only once.
 */
package com.briteria.ter.paca.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briteria.ter.paca.R;

public class AllToKnowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllToKnowAdapter.ViewHolder target;

  @UiThread
  public AllToKnowAdapter$ViewHolder_ViewBinding(AllToKnowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllToKnowAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvPosition = null;
    target.tvTitle = null;
  }
}
