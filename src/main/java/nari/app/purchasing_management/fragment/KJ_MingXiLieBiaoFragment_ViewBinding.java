/*
 * ButterKnife binding for KJ_MingXiLieBiaoFragment. It assigns the required ListView to lvXqxx and
 * clears it again in unbind.
 */
package nari.app.purchasing_management.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.purchasing_management.R;

public class KJ_MingXiLieBiaoFragment_ViewBinding implements Unbinder {
  private KJ_MingXiLieBiaoFragment target;

  @UiThread
  public KJ_MingXiLieBiaoFragment_ViewBinding(KJ_MingXiLieBiaoFragment target, View source) {
    this.target = target;

    // Fails if lv_xqxx is missing or is not a ListView.
    target.lvXqxx = Utils.findRequiredViewAsType(source, R.id.lv_xqxx, "field 'lvXqxx'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KJ_MingXiLieBiaoFragment target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvXqxx = null;
  }
}
