/*
 * Links OtherViewHolder's title TextView to purchasing_bjmx_tv_title when ButterKnife.bind runs in
 * that holder's constructor, and unbind releases it again.
 */
package nari.app.purchasing_management.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class Djd_BaoJiaMX_ExpandableAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private Djd_BaoJiaMX_ExpandableAdapter.OtherViewHolder target;

  @UiThread
  public Djd_BaoJiaMX_ExpandableAdapter$OtherViewHolder_ViewBinding(Djd_BaoJiaMX_ExpandableAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming field BjmxTvTitle if the inflated row has no such
    // TextView.
    target.BjmxTvTitle = Utils.findRequiredViewAsType(source, R.id.purchasing_bjmx_tv_title, "field 'BjmxTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Djd_BaoJiaMX_ExpandableAdapter.OtherViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BjmxTvTitle = null;
  }
}
