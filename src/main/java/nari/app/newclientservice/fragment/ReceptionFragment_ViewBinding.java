/*
 * Wires the fragment's annotated view fields to the inflated layout and later clears them.
 * ButterKnife.bind in the fragment finds this class by its name and calls the constructor with the
 * fragment and its root view. The constructor looks up each of the 38 bound fields by resource id
 * and casts it to the declared widget type. The unbind method, which the fragment calls from
 * onDestroyView, sets those same 38 fields back to null so the fragment keeps no references to
 * destroyed views.
 */
package nari.app.newclientservice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nari.app.newclientservice.R;

public class ReceptionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it is set to null on unbind to mark the binding as used
   * up.
   */
  private ReceptionFragment target;

  /**
   * Must run on the UI thread, once per inflated view, before any code in the fragment touches the
   * bound fields.
   */
  @UiThread
  public ReceptionFragment_ViewBinding(ReceptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of the
    // wrong type. The quoted field name is used only in that error message, so a layout change
    // that drops an id fails here at bind time rather than later.
    target.receptionFormNo = Utils.findRequiredViewAsType(source, R.id.reception_formNo, "field 'receptionFormNo'", TextView.class);
    target.receptionRecName = Utils.findRequiredViewAsType(source, R.id.reception_recName, "field 'receptionRecName'", TextView.class);
    target.receptionRequestTime = Utils.findRequiredViewAsType(source, R.id.reception_requestTime, "field 'receptionRequestTime'", TextView.class);
    target.receptionType = Utils.findRequiredViewAsType(source, R.id.reception_type, "field 'receptionType'", TextView.class);
    target.receptionFlowName = Utils.findRequiredViewAsType(source, R.id.reception_flowName, "field 'receptionFlowName'", TextView.class);
    target.receptionLevel = Utils.findRequiredViewAsType(source, R.id.reception_level, "field 'receptionLevel'", TextView.class);
    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.reception_content, "field 'receptionContent'", TextView.class);
    target.receptionYijian = Utils.findRequiredViewAsType(source, R.id.reception_yijian, "field 'receptionYijian'", TextView.class);
    target.receptionUnit = Utils.findRequiredViewAsType(source, R.id.reception_unit, "field 'receptionUnit'", TextView.class);
    // Container rows are bound as LinearLayout, because the fragment changes their visibility or
    // click handling rather than their text.
    target.llGuzhangdengji = Utils.findRequiredViewAsType(source, R.id.ll_guzhangdengji, "field 'llGuzhangdengji'", LinearLayout.class);
    target.llIsSecrecy = Utils.findRequiredViewAsType(source, R.id.ll_reception_is_secrecy, "field 'llIsSecrecy'", LinearLayout.class);
    target.tvIsSecrecy = Utils.findRequiredViewAsType(source, R.id.tv_reception_is_secrecy, "field 'tvIsSecrecy'", TextView.class);
    target.llIsVisit = Utils.findRequiredViewAsType(source, R.id.ll_reception_is_visit, "field 'llIsVisit'", LinearLayout.class);
    target.tvIsVisit = Utils.findRequiredViewAsType(source, R.id.tv_reception_is_visit, "field 'tvIsVisit'", TextView.class);
    target.tvFailureLevel = Utils.findRequiredViewAsType(source, R.id.tv_failure_level, "field 'tvFailureLevel'", TextView.class);
    target.llMalfunction = Utils.findRequiredViewAsType(source, R.id.ll_item_malfunction, "field 'llMalfunction'", LinearLayout.class);
    target.tvMalfunctionTime = Utils.findRequiredViewAsType(source, R.id.tv_item_malfunction_time, "field 'tvMalfunctionTime'", TextView.class);
    target.tvMalfunctionDisposeTime = Utils.findRequiredViewAsType(source, R.id.tv_item_malfunction_dispose_time, "field 'tvMalfunctionDisposeTime'", TextView.class);
    target.tvMalfunctionCause = Utils.findRequiredViewAsType(source, R.id.tv_item_malfunction_cause, "field 'tvMalfunctionCause'", TextView.class);
    target.TvMalfunctionDisposeIdea = Utils.findRequiredViewAsType(source, R.id.tv_item_malfunction_dispose_idea, "field 'TvMalfunctionDisposeIdea'", TextView.class);
    target.llConsult = Utils.findRequiredViewAsType(source, R.id.ll_item_consult, "field 'llConsult'", LinearLayout.class);
    target.tvConsultDisposeIdea = Utils.findRequiredViewAsType(source, R.id.tv_item_consult_dispose_idea, "field 'tvConsultDisposeIdea'", TextView.class);
    target.llComplaint = Utils.findRequiredViewAsType(source, R.id.ll_item_complaint, "field 'llComplaint'", LinearLayout.class);
    target.tvIsVerified = Utils.findRequiredViewAsType(source, R.id.tv_item_is_verified, "field 'tvIsVerified'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
    target.tvComplaintDisposeIdea = Utils.findRequiredViewAsType(source, R.id.tv_item_complaint_dispose_idea, "field 'tvComplaintDisposeIdea'", TextView.class);
    target.llServiceRequest = Utils.findRequiredViewAsType(source, R.id.ll_item_service_request, "field 'llServiceRequest'", LinearLayout.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_item_now_time, "field 'tvNowTime'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_item_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceDisposeIdea = Utils.findRequiredViewAsType(source, R.id.tv_item_service_dispose_idea, "field 'tvServiceDisposeIdea'", TextView.class);
    // These source, feedback, range and degree bindings come after the item sections, and the
    // nulling order in unbind follows the same sequence.
    target.tvWorkOrderSource = Utils.findRequiredViewAsType(source, R.id.tv_workorder_source, "field 'tvWorkOrderSource'", TextView.class);
    target.tvCoupleBack = Utils.findRequiredViewAsType(source, R.id.tv_couple_back, "field 'tvCoupleBack'", TextView.class);
    target.llWorkOrderSource = Utils.findRequiredViewAsType(source, R.id.ll_workorder_source, "field 'llWorkOrderSource'", LinearLayout.class);
    target.llItemCoupleBack = Utils.findRequiredViewAsType(source, R.id.ll_item_couple_back, "field 'llItemCoupleBack'", LinearLayout.class);
    target.llRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    target.llDegree = Utils.findRequiredViewAsType(source, R.id.ll_degree, "field 'llDegree'", LinearLayout.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceptionFragment target = this.target;
    // A second unbind call throws, which exposes repeated teardown instead of silently ignoring
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the fragment
    // even though the fragment object stays alive.
    this.target = null;

    // Each field set here matches one assignment in the constructor. The fragment's null checks in
    // setData rely on these fields being null once the view is destroyed.
    target.receptionFormNo = null;
    target.receptionRecName = null;
    target.receptionRequestTime = null;
    target.receptionType = null;
    target.receptionFlowName = null;
    target.receptionLevel = null;
    target.receptionContent = null;
    target.receptionYijian = null;
    target.receptionUnit = null;
    target.llGuzhangdengji = null;
    target.llIsSecrecy = null;
    target.tvIsSecrecy = null;
    target.llIsVisit = null;
    target.tvIsVisit = null;
    target.tvFailureLevel = null;
    target.llMalfunction = null;
    target.tvMalfunctionTime = null;
    target.tvMalfunctionDisposeTime = null;
    target.tvMalfunctionCause = null;
    target.TvMalfunctionDisposeIdea = null;
    target.llConsult = null;
    target.tvConsultDisposeIdea = null;
    target.llComplaint = null;
    target.tvIsVerified = null;
    target.tvItemTime = null;
    target.tvComplaintDisposeIdea = null;
    target.llServiceRequest = null;
    target.tvNowTime = null;
    target.tvServiceTime = null;
    target.tvServiceDisposeIdea = null;
    target.tvWorkOrderSource = null;
    target.tvCoupleBack = null;
    target.llWorkOrderSource = null;
    target.llItemCoupleBack = null;
    target.llRange = null;
    target.llDegree = null;
    target.tvRange = null;
    target.tvDegree = null;
  }
}
