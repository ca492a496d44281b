/*
 * Binds the dispose-select row holder's single check box field from the row view, and clears it
 * again on unbind.
 */
package nari.app.newclientservice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.newclientservice.R;

public class DisposeSelect_Adapter$DisposeViewHolder_ViewBinding implements Unbinder {
    private DisposeSelect_Adapter.DisposeViewHolder target;

    @UiThread
    public DisposeSelect_Adapter$DisposeViewHolder_ViewBinding(DisposeSelect_Adapter.DisposeViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the row view has no view of this id of
        // CheckBox type.
        target.khfwItemDisposeSelect = Utils.findRequiredViewAsType(source, R.id.khfw_item_dispose_select, "field 'khfwItemDisposeSelect'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisposeSelect_Adapter.DisposeViewHolder target = this.target;
        // Unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.khfwItemDisposeSelect = null;
    }
}
