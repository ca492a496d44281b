/*
 * Connects Kjhj_Detail_ListView_Adapter.ViewHolder to the 18 TextViews of its row layout and
 * clears them on request. The constructor finds each id in the source view, checks it and casts it
 * to TextView, then stores it in the matching field. unbind() nulls the same 18 fields and drops
 * the holder, and may succeed only once. ButterKnife.bind in the holder's constructor reaches this
 * class by its name and returns it as the Unbinder.
 */
package nari.app.purchasing_management.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class Kjhj_Detail_ListView_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the unbound state.
   */
  private Kjhj_Detail_ListView_Adapter.ViewHolder target;

  /**
   * Runs on the main thread, and source must be the inflated row view that contains all 18 ids.
   */
  @UiThread
  public Kjhj_Detail_ListView_Adapter$ViewHolder_ViewBinding(Kjhj_Detail_ListView_Adapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id throws, with the quoted field name in the message. Fields assigned by the
    // lookups before it remain set.
    target.KjhjTvGcmc = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_gcmc, "field 'KjhjTvGcmc'", TextView.class);
    target.KjhjTvCgsqh = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_cgsqh, "field 'KjhjTvCgsqh'", TextView.class);
    target.KjhjTvCgsqdhh = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_cgsqdhh, "field 'KjhjTvCgsqdhh'", TextView.class);
    target.KjhjTvWlbm = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_wlbm, "field 'KjhjTvWlbm'", TextView.class);
    target.KjhjTvWlms = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_wlms, "field 'KjhjTvWlms'", TextView.class);
    target.KjhjTvCgsqdsl = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_cgsqdsl, "field 'KjhjTvCgsqdsl'", TextView.class);
    target.KjhjTvJldw = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_jldw, "field 'KjhjTvJldw'", TextView.class);
    target.KjhjTvJhjhrq = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_jhjhrq, "field 'KjhjTvJhjhrq'", TextView.class);
    target.KjhjTvKjmc = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_kjmc, "field 'KjhjTvKjmc'", TextView.class);
    target.KjhjTvZxgysbm = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_zxgysbm, "field 'KjhjTvZxgysbm'", TextView.class);
    target.KjhjTvZxgysmc = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_zxgysmc, "field 'KjhjTvZxgysmc'", TextView.class);
    target.KjhjTvBz = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_bz, "field 'KjhjTvBz'", TextView.class);
    target.KjhjTvHsdj = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_hsdj, "field 'KjhjTvHsdj'", TextView.class);
    target.KjhjTvHszj = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_hszj, "field 'KjhjTvHszj'", TextView.class);
    target.KjhjTvZbq = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_zbq, "field 'KjhjTvZbq'", TextView.class);
    target.KjhjTvPinpai = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_pinpai, "field 'KjhjTvPinpai'", TextView.class);
    target.KjhjTvYfjjgf = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_yfjjgf, "field 'KjhjTvYfjjgf'", TextView.class);
    target.KjhjTvNumber = Utils.findRequiredViewAsType(source, R.id.purchasing_kjhj_tv_number, "field 'KjhjTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Kjhj_Detail_ListView_Adapter.ViewHolder target = this.target;
    // A repeated unbind() throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the row views from a holder that may outlive them.
    target.KjhjTvGcmc = null;
    target.KjhjTvCgsqh = null;
    target.KjhjTvCgsqdhh = null;
    target.KjhjTvWlbm = null;
    target.KjhjTvWlms = null;
    target.KjhjTvCgsqdsl = null;
    target.KjhjTvJldw = null;
    target.KjhjTvJhjhrq = null;
    target.KjhjTvKjmc = null;
    target.KjhjTvZxgysbm = null;
    target.KjhjTvZxgysmc = null;
    target.KjhjTvBz = null;
    target.KjhjTvHsdj = null;
    target.KjhjTvHszj = null;
    target.KjhjTvZbq = null;
    target.KjhjTvPinpai = null;
    target.KjhjTvYfjjgf = null;
    target.KjhjTvNumber = null;
  }
}
