/*
 * Binds the fragment's list view: the constructor looks up the view with id lv_xqxx inside the
 * given source view and stores it in the fragment's lvXqxx field. unbind clears that field and
 * drops the fragment reference.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class XYJG_MingXiFragment_ViewBinding implements Unbinder {
  private XYJG_MingXiFragment target;

  @UiThread
  public XYJG_MingXiFragment_ViewBinding(XYJG_MingXiFragment target, View source) {
    this.target = target;

    target.lvXqxx = Utils.findRequiredViewAsType(source, R.id.lv_xqxx, "field 'lvXqxx'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XYJG_MingXiFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvXqxx = null;
  }
}
