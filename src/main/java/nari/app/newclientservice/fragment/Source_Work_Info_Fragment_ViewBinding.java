/*
 * Binds the work info fragment's XListView for ButterKnife: the constructor looks it up by id and
 * stores it in the fragment, and unbind, called from onDestroyView, clears it.
 */
package nari.app.newclientservice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.newclientservice.R;
import nari.com.baselibrary.xlistview.XListView;

public class Source_Work_Info_Fragment_ViewBinding implements Unbinder {
  private Source_Work_Info_Fragment target;

  @UiThread
  public Source_Work_Info_Fragment_ViewBinding(Source_Work_Info_Fragment target, View source) {
    this.target = target;

    target.lvWorkInfo = Utils.findRequiredViewAsType(source, R.id.lv_work_info, "field 'lvWorkInfo'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Source_Work_Info_Fragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvWorkInfo = null;
  }
}
