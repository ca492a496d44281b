/*
 * Links ChildViewHolder's two TextViews to their ids when ButterKnife.bind runs in that holder's
 * constructor, and clears them again through unbind.
 */
package nari.app.purchasing_management.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class Djd_BaoJiaMX_ExpandableAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private Djd_BaoJiaMX_ExpandableAdapter.ChildViewHolder target;

  @UiThread
  public Djd_BaoJiaMX_ExpandableAdapter$ChildViewHolder_ViewBinding(Djd_BaoJiaMX_ExpandableAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the given field, if source lacks
    // the id or the view is not a TextView.
    target.BjmxTvGysmc = Utils.findRequiredViewAsType(source, R.id.purchasing_bjmx_tv_gysmc, "field 'BjmxTvGysmc'", TextView.class);
    target.BjmxTvJiage = Utils.findRequiredViewAsType(source, R.id.purchasing_bjmx_tv_jiage, "field 'BjmxTvJiage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Djd_BaoJiaMX_ExpandableAdapter.ChildViewHolder target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BjmxTvGysmc = null;
    target.BjmxTvJiage = null;
  }
}
