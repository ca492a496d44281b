/*
 * Binds the engineering service fragment's eleven TextViews for ButterKnife. The constructor looks
 * each one up in the inflated view and assigns it to the fragment's package-private field, and
 * unbind sets them back to null. ButterKnife.bind finds this class by the fragment's class name
 * with "_ViewBinding" appended, and the fragment calls unbind from onDestroyView.
 */
package nari.app.newclientservice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.newclientservice.R;

public class Source_Engineering_Service_Info_Fragment_ViewBinding implements Unbinder {
  private Source_Engineering_Service_Info_Fragment target;

  /**
   * Each lookup throws if the id is missing from the layout or is not a TextView; the quoted
   * string names the field in that error message.
   */
  @UiThread
  public Source_Engineering_Service_Info_Fragment_ViewBinding(Source_Engineering_Service_Info_Fragment target,
      View source) {
    this.target = target;

    target.tvServiceInfoNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_info_number, "field 'tvServiceInfoNumber'", TextView.class);
    target.tvServiceInfoType = Utils.findRequiredViewAsType(source, R.id.tv_service_info_type, "field 'tvServiceInfoType'", TextView.class);
    target.tvServiceInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_service_info_time, "field 'tvServiceInfoTime'", TextView.class);
    target.tvServiceInfoPerson = Utils.findRequiredViewAsType(source, R.id.tv_service_info_person, "field 'tvServiceInfoPerson'", TextView.class);
    target.tvServiceInfoBranch = Utils.findRequiredViewAsType(source, R.id.tv_service_info_branch, "field 'tvServiceInfoBranch'", TextView.class);
    target.tvServiceInfoFactory = Utils.findRequiredViewAsType(source, R.id.tv_service_info_factory, "field 'tvServiceInfoFactory'", TextView.class);
    target.tvServiceInfoLinkman = Utils.findRequiredViewAsType(source, R.id.tv_service_info_linkman, "field 'tvServiceInfoLinkman'", TextView.class);
    target.tvServiceInfoUnit = Utils.findRequiredViewAsType(source, R.id.tv_service_info_unit, "field 'tvServiceInfoUnit'", TextView.class);
    target.tvServiceInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_service_info_phone, "field 'tvServiceInfoPhone'", TextView.class);
    target.tvServiceInfoTask = Utils.findRequiredViewAsType(source, R.id.tv_service_info_task, "field 'tvServiceInfoTask'", TextView.class);
    target.tvServiceInfoAsk = Utils.findRequiredViewAsType(source, R.id.tv_service_info_ask, "field 'tvServiceInfoAsk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Source_Engineering_Service_Info_Fragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // object itself stays alive.
    target.tvServiceInfoNumber = null;
    target.tvServiceInfoType = null;
    target.tvServiceInfoTime = null;
    target.tvServiceInfoPerson = null;
    target.tvServiceInfoBranch = null;
    target.tvServiceInfoFactory = null;
    target.tvServiceInfoLinkman = null;
    target.tvServiceInfoUnit = null;
    target.tvServiceInfoPhone = null;
    target.tvServiceInfoTask = null;
    target.tvServiceInfoAsk = null;
  }
}
