/*
 * ButterKnife binding for KJ_JiBenXinXiFragment. The constructor finds each required TextView by
 * id in the inflated view and assigns it to the fragment's field, and unbind sets those fields
 * back to null. The fragment keeps this object as the Unbinder returned by ButterKnife.bind.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class KJ_JiBenXinXiFragment_ViewBinding implements Unbinder {
  private KJ_JiBenXinXiFragment target;

  @UiThread
  public KJ_JiBenXinXiFragment_ViewBinding(KJ_JiBenXinXiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView, and its
    // message names the field.
    target.KjhjTvSpdh = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_spdh, "field 'KjhjTvSpdh'", TextView.class);
    target.KjhjTvSpdmc = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_spdmc, "field 'KjhjTvSpdmc'", TextView.class);
    target.KjhjTvHeji = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_heji, "field 'KjhjTvHeji'", TextView.class);
    target.KjhjTvYszj = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_yszj, "field 'KjhjTvYszj'", TextView.class);
    target.KjhjTvJzl = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_jzl, "field 'KjhjTvJzl'", TextView.class);
    target.KjhjTvShuilv = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_shuilv, "field 'KjhjTvShuilv'", TextView.class);
    target.KjhjTvFktj = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_fktj, "field 'KjhjTvFktj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KJ_JiBenXinXiFragment target = this.target;
    // Clearing the target first makes a second unbind throw, and the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after its view is destroyed.
    target.KjhjTvSpdh = null;
    target.KjhjTvSpdmc = null;
    target.KjhjTvHeji = null;
    target.KjhjTvYszj = null;
    target.KjhjTvJzl = null;
    target.KjhjTvShuilv = null;
    target.KjhjTvFktj = null;
  }
}
