/*
 * Binds the five text views of XYJG_JiBenXinXiFragment. The constructor finds each view by its
 * purchasing_xyjg_tv id in the inflated layout and stores it in the matching fragment field, and
 * unbind sets those fields back to null.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class XYJG_JiBenXinXiFragment_ViewBinding implements Unbinder {
    private XYJG_JiBenXinXiFragment target;

    @UiThread
    public XYJG_JiBenXinXiFragment_ViewBinding(XYJG_JiBenXinXiFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the given field when the view is
        // absent or is not a TextView, so the layout must contain all five ids.
        target.TvJtjzspdh = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_jtjzspdh, "field 'TvJtjzspdh'", TextView.class);
        target.TvSpdmc = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_spdmc, "field 'TvSpdmc'", TextView.class);
        target.TvCglx = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_cglx, "field 'TvCglx'", TextView.class);
        target.TvHeji = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_heji, "field 'TvHeji'", TextView.class);
        target.TvBeizhu = Utils.findRequiredViewAsType(source, R.id.purchasing_xyjg_tv_beizhu, "field 'TvBeizhu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XYJG_JiBenXinXiFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TvJtjzspdh = null;
        target.TvSpdmc = null;
        target.TvCglx = null;
        target.TvHeji = null;
        target.TvBeizhu = null;
    }
}
