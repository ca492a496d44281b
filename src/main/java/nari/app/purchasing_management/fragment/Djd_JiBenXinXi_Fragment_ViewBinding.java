/*
 * Connects Djd_JiBenXinXi_Fragment to its inflated layout. The constructor, reached through
 * ButterKnife.bind, looks up nineteen TextViews by resource id and writes them into the fragment's
 * package-visible fields, and unbind later sets all of them back to null. The target reference
 * doubles as the bound or unbound state, so unbind succeeds exactly once.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

/**
 * Implements Unbinder so that the fragment can hold this object and release its views in
 * onDestroyView.
 */
public class Djd_JiBenXinXi_Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private Djd_JiBenXinXi_Fragment target;

  @UiThread
  public Djd_JiBenXinXi_Fragment_ViewBinding(Djd_JiBenXinXi_Fragment target, View source) {
    this.target = target;

    target.TvDjdmc = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_djdmc, "field 'TvDjdmc'", TextView.class);
    target.TvDjdh = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_djdh, "field 'TvDjdh'", TextView.class);
    target.TvSqr = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_sqr, "field 'TvSqr'", TextView.class);
    target.TvLxfs = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_lxfs, "field 'TvLxfs'", TextView.class);
    target.TvSqbm = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_sqbm, "field 'TvSqbm'", TextView.class);
    target.TvSzdw = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_szdw, "field 'TvSzdw'", TextView.class);
    target.TvSqrq = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_sqrq, "field 'TvSqrq'", TextView.class);
    target.TvCgfs = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_cgfs, "field 'TvCgfs'", TextView.class);
    target.TvCglx = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_cglx, "field 'TvCglx'", TextView.class);
    target.TvGysxz = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_gysxz, "field 'TvGysxz'", TextView.class);
    target.TvGyslb = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_gyslb, "field 'TvGyslb'", TextView.class);
    target.TvYsly = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_ysly, "field 'TvYsly'", TextView.class);
    target.TvShuilv = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_shuilv, "field 'TvShuilv'", TextView.class);
    target.TvYsze = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_ysze, "field 'TvYsze'", TextView.class);
    target.TvHjze = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_hjze, "field 'TvHjze'", TextView.class);
    target.TvZjzl = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_zjzl, "field 'TvZjzl'", TextView.class);
    target.TvGcmc = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_gcmc, "field 'TvGcmc'", TextView.class);
    target.TvZxgysmc = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_zxgysmc, "field 'TvZxgysmc'", TextView.class);
    target.TvBz = Utils.findRequiredViewAsType(source, R.id.purchasing_djd_tv_bz, "field 'TvBz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local, checked and cleared before the views are touched, so a
    // second call fails at once instead of nulling the fields again.
    Djd_JiBenXinXi_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected; until the next
    // onCreateView, any use of the fragment's Tv fields meets null.
    target.TvDjdmc = null;
    target.TvDjdh = null;
    target.TvSqr = null;
    target.TvLxfs = null;
    target.TvSqbm = null;
    target.TvSzdw = null;
    target.TvSqrq = null;
    target.TvCgfs = null;
    target.TvCglx = null;
    target.TvGysxz = null;
    target.TvGyslb = null;
    target.TvYsly = null;
    target.TvShuilv = null;
    target.TvYsze = null;
    target.TvHjze = null;
    target.TvZjzl = null;
    target.TvGcmc = null;
    target.TvZxgysmc = null;
    target.TvBz = null;
  }
}
