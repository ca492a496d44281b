/*
 * Binds the list view of ShenPiLiuChengFragment. The constructor looks up the view with id lv_xqxx
 * in the inflated layout and assigns it to the fragment's lvXqxx field, and unbind clears that
 * field again.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class ShenPiLiuChengFragment_ViewBinding implements Unbinder {
    private ShenPiLiuChengFragment target;

    @UiThread
    public ShenPiLiuChengFragment_ViewBinding(ShenPiLiuChengFragment target, View source) {
        this.target = target;

        target.lvXqxx = Utils.findRequiredViewAsType(source, R.id.lv_xqxx, "field 'lvXqxx'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenPiLiuChengFragment target = this.target;
        // Clearing target first means a second unbind call finds null and throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvXqxx = null;
    }
}
