/*
 * Binds and releases the lvXqxx field of Djd_BiJiaMingXi_Fragment. The constructor finds
 * R.id.lv_xqxx in the given view as a ListView and assigns it, and unbind clears that field and
 * its own link to the fragment.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class Djd_BiJiaMingXi_Fragment_ViewBinding implements Unbinder {
  private Djd_BiJiaMingXi_Fragment target;

  @UiThread
  public Djd_BiJiaMingXi_Fragment_ViewBinding(Djd_BiJiaMingXi_Fragment target, View source) {
    this.target = target;

    target.lvXqxx = Utils.findRequiredViewAsType(source, R.id.lv_xqxx, "field 'lvXqxx'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Djd_BiJiaMingXi_Fragment target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvXqxx = null;
  }
}
