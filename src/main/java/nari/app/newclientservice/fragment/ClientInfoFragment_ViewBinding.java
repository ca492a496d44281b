/*
 * Binds ClientInfoFragment's six TextView fields to views looked up by id in the inflated layout,
 * and clears them again on unbind. ClientInfoFragment calls it through ButterKnife.bind in
 * onCreateView and holds it as its Unbinder until onDestroyView.
 */
package nari.app.newclientservice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.newclientservice.R;

public class ClientInfoFragment_ViewBinding implements Unbinder {
  private ClientInfoFragment target;

  /**
   * Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
   * is used in that error message.
   */
  @UiThread
  public ClientInfoFragment_ViewBinding(ClientInfoFragment target, View source) {
    this.target = target;

    target.clientTvLxr = Utils.findRequiredViewAsType(source, R.id.client_tv_lxr, "field 'clientTvLxr'", TextView.class);
    target.clientTvLxdh = Utils.findRequiredViewAsType(source, R.id.client_tv_lxdh, "field 'clientTvLxdh'", TextView.class);
    target.clientTvDwmc = Utils.findRequiredViewAsType(source, R.id.client_tv_dwmc, "field 'clientTvDwmc'", TextView.class);
    target.clientTvXclxr = Utils.findRequiredViewAsType(source, R.id.client_tv_xclxr, "field 'clientTvXclxr'", TextView.class);
    target.clientTvXclxdh = Utils.findRequiredViewAsType(source, R.id.client_tv_xclxdh, "field 'clientTvXclxdh'", TextView.class);
    target.clientTvXcdz = Utils.findRequiredViewAsType(source, R.id.client_tv_xcdz, "field 'clientTvXcdz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are reset, so a second unbind finds null
    // and throws instead of running again.
    ClientInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.clientTvLxr = null;
    target.clientTvLxdh = null;
    target.clientTvDwmc = null;
    target.clientTvXclxr = null;
    target.clientTvXclxdh = null;
    target.clientTvXcdz = null;
  }
}
