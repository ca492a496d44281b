/*
 * Binds and unbinds the sixteen TextView fields of the list adapter's ViewHolder. The constructor
 * looks up each view by resource id in the inflated row and stores it on the holder. unbind()
 * clears the same fields and drops the holder reference, and it can run only once per binding
 * object because a second call throws.
 */
package nari.app.purchasing_management.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/**
 * ButterKnife.bind on the holder instantiates this class, so the holder's field names must match
 * the assignments below exactly.
 */
public class Xyjg_Detail_ListView_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), and that null is what marks the bindings as cleared.
   */
  private Xyjg_Detail_ListView_Adapter.ViewHolder target;

  /**
   * Must run on the UI thread because it reads the view hierarchy of source.
   */
  @UiThread
  public Xyjg_Detail_ListView_Adapter$ViewHolder_ViewBinding(Xyjg_Detail_ListView_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the field in its message, if the row layout lacks the id or the view
    // there is not a TextView, so removing or retyping any of these views in the layout breaks row
    // creation.
    target.XyjgTvPzlxms = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_pzlxms, "field 'XyjgTvPzlxms'", TextView.class);
    target.XyjgTvGcmc = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_gcmc, "field 'XyjgTvGcmc'", TextView.class);
    target.XyjgTvCgsqh = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_cgsqh, "field 'XyjgTvCgsqh'", TextView.class);
    target.XyjgTvCgsqdhh = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_cgsqdhh, "field 'XyjgTvCgsqdhh'", TextView.class);
    target.XyjgTvWlbm = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_wlbm, "field 'XyjgTvWlbm'", TextView.class);
    target.XyjgTvWlms = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_wlms, "field 'XyjgTvWlms'", TextView.class);
    target.XyjgTvCgsqdsl = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_cgsqdsl, "field 'XyjgTvCgsqdsl'", TextView.class);
    target.XyjgTvJldw = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_jldw, "field 'XyjgTvJldw'", TextView.class);
    target.XyjgTvZxgysmc = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_zxgysmc, "field 'XyjgTvZxgysmc'", TextView.class);
    target.XyjgTvBizhong = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_bizhong, "field 'XyjgTvBizhong'", TextView.class);
    target.XyjgTvHsdj = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_hsdj, "field 'XyjgTvHsdj'", TextView.class);
    target.XyjgTvHszj = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_hszj, "field 'XyjgTvHszj'", TextView.class);
    target.XyjgTvZbq = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_zbq, "field 'XyjgTvZbq'", TextView.class);
    target.XyjgTvPinpai = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_pinpai, "field 'XyjgTvPinpai'", TextView.class);
    target.XyjgTvYunfei = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_yunfei, "field 'XyjgTvYunfei'", TextView.class);
    target.XyjgTvNumber = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_number, "field 'XyjgTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local so the field can be cleared before the holder's views are
    // released.
    Xyjg_Detail_ListView_Adapter.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the holder outlive the row without keeping its views reachable.
    target.XyjgTvPzlxms = null;
    target.XyjgTvGcmc = null;
    target.XyjgTvCgsqh = null;
    target.XyjgTvCgsqdhh = null;
    target.XyjgTvWlbm = null;
    target.XyjgTvWlms = null;
    target.XyjgTvCgsqdsl = null;
    target.XyjgTvJldw = null;
    target.XyjgTvZxgysmc = null;
    target.XyjgTvBizhong = null;
    target.XyjgTvHsdj = null;
    target.XyjgTvHszj = null;
    target.XyjgTvZbq = null;
    target.XyjgTvPinpai = null;
    target.XyjgTvYunfei = null;
    target.XyjgTvNumber = null;
  }
}
