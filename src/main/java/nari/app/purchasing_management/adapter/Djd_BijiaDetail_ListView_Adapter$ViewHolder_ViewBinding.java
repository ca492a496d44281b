/*
 * Wires the row views of Djd_BijiaDetail_ListView_Adapter.ViewHolder to the TextViews of an
 * inflated row and later detaches them. The constructor looks up each of the 24 view ids in the
 * given source view and stores the checked, TextView-typed result in the matching holder field.
 * unbind() clears those same fields and forgets the holder. ButterKnife.bind in the holder's
 * constructor reaches this class by its name, and the Unbinder it returns is the only handle for
 * calling unbind().
 */
package nari.app.purchasing_management.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class Djd_BijiaDetail_ListView_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the first unbind(), which uses
   * null to mark the binding as already cleared.
   */
  private Djd_BijiaDetail_ListView_Adapter.ViewHolder target;

  @UiThread
  public Djd_BijiaDetail_ListView_Adapter$ViewHolder_ViewBinding(Djd_BijiaDetail_ListView_Adapter.ViewHolder target, View source) {
    this.target = target;

    // If the id is absent from source, findRequiredViewAsType throws and names the quoted field in
    // its message. Fields assigned before that failure stay assigned.
    target.TvCgsqh = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_cgsqh, "field 'TvCgsqh'", TextView.class);
    target.TvCgsqhh = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_cgsqhh, "field 'TvCgsqhh'", TextView.class);
    target.TvWlbm = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_wlbm, "field 'TvWlbm'", TextView.class);
    target.TvCglx = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_cglx, "field 'TvCglx'", TextView.class);
    target.TvSfjhsp = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_sfjhsp, "field 'TvSfjhsp'", TextView.class);
    target.TvWlms = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_wlms, "field 'TvWlms'", TextView.class);
    target.TvHxmwb = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_hxmwb, "field 'TvHxmwb'", TextView.class);
    target.TvSl = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_sl, "field 'TvSl'", TextView.class);
    target.TvGc = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_gc, "field 'TvGc'", TextView.class);
    target.TvDw = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_dw, "field 'TvDw'", TextView.class);
    target.TvJhjhrq = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_jhjhrq, "field 'TvJhjhrq'", TextView.class);
    target.TvWbs = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_wbs, "field 'TvWbs'", TextView.class);
    target.TvXmmc = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_xmmc, "field 'TvXmmc'", TextView.class);
    target.TvXsddh = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_xsddh, "field 'TvXsddh'", TextView.class);
    target.TvZxgysmc = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_zxgysmc, "field 'TvZxgysmc'", TextView.class);
    target.TvHsdj = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_hsdj, "field 'TvHsdj'", TextView.class);
    target.TvHszj = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_hszj, "field 'TvHszj'", TextView.class);
    target.TvYsdj = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_ysdj, "field 'TvYsdj'", TextView.class);
    target.TvJzl = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_jzl, "field 'TvJzl'", TextView.class);
    target.TvCgjhzq = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_cgjhzq, "field 'TvCgjhzq'", TextView.class);
    target.TvFkfs = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_fkfs, "field 'TvFkfs'", TextView.class);
    target.TvZbq = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_zbq, "field 'TvZbq'", TextView.class);
    target.TvBeizhu = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_beizhu, "field 'TvBeizhu'", TextView.class);
    target.TvNumber = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_number, "field 'TvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Djd_BijiaDetail_ListView_Adapter.ViewHolder target = this.target;
    // A second call throws rather than passing silently, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Nulling every field lets the row views be collected even if the holder object outlives them.
    target.TvCgsqh = null;
    target.TvCgsqhh = null;
    target.TvWlbm = null;
    target.TvCglx = null;
    target.TvSfjhsp = null;
    target.TvWlms = null;
    target.TvHxmwb = null;
    target.TvSl = null;
    target.TvGc = null;
    target.TvDw = null;
    target.TvJhjhrq = null;
    target.TvWbs = null;
    target.TvXmmc = null;
    target.TvXsddh = null;
    target.TvZxgysmc = null;
    target.TvHsdj = null;
    target.TvHszj = null;
    target.TvYsdj = null;
    target.TvJzl = null;
    target.TvCgjhzq = null;
    target.TvFkfs = null;
    target.TvZbq = null;
    target.TvBeizhu = null;
    target.TvNumber = null;
  }
}
