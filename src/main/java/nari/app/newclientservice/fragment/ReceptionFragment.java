/*
 * Shows the details of one work order's reception record. getInstance stores the chosen order in
 * the fragment's arguments, and onCreate reads it back into orderBean. onCreateView inflates and
 * binds the layout, hides or relabels rows by the order's work type code, then posts a query keyed
 * by the order's business id with this fragment as the listener. onLoadSuccess parses the reply
 * with Gson and hands it to setData, which fills the views, shows at most one detail section and
 * copies several reply fields back into orderBean. onError shows the message as a toast.
 */
package nari.app.newclientservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import nari.app.newclientservice.R;
import nari.app.newclientservice.activity.WorkOrder_Source_Activity;
import nari.app.newclientservice.bean.ReceptionInfo_Bean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.app.newclientservice.util.clientService_commonUtils;

import org.json.JSONObject;

public class ReceptionFragment extends Fragment implements ClientService_Listener.RequestListener {
    @BindView(R.id.reception_formNo)
    TextView receptionFormNo;
    @BindView(R.id.reception_recName)
    TextView receptionRecName;
    @BindView(R.id.reception_requestTime)
    TextView receptionRequestTime;
    @BindView(R.id.reception_type)
    TextView receptionType;
    @BindView(R.id.reception_flowName)
    TextView receptionFlowName;
    @BindView(R.id.reception_level)
    TextView receptionLevel;
    @BindView(R.id.reception_content)
    TextView receptionContent;
    @BindView(R.id.reception_yijian)
    TextView receptionYijian;
    @BindView(R.id.reception_unit)
    TextView receptionUnit;
    @BindView(R.id.ll_guzhangdengji)
    LinearLayout llGuzhangdengji;
    @BindView(R.id.ll_reception_is_secrecy)
    LinearLayout llIsSecrecy;
    @BindView(R.id.tv_reception_is_secrecy)
    TextView tvIsSecrecy;
    @BindView(R.id.ll_reception_is_visit)
    LinearLayout llIsVisit;
    @BindView(R.id.tv_reception_is_visit)
    TextView tvIsVisit;
    @BindView(R.id.tv_failure_level)
    TextView tvFailureLevel;
    @BindView(R.id.ll_item_malfunction)
    LinearLayout llMalfunction;
    @BindView(R.id.tv_item_malfunction_time)
    TextView tvMalfunctionTime;
    @BindView(R.id.tv_item_malfunction_dispose_time)
    TextView tvMalfunctionDisposeTime;
    @BindView(R.id.tv_item_malfunction_cause)
    TextView tvMalfunctionCause;
    @BindView(R.id.tv_item_malfunction_dispose_idea)
    TextView TvMalfunctionDisposeIdea;
    @BindView(R.id.ll_item_consult)
    LinearLayout llConsult;
    @BindView(R.id.tv_item_consult_dispose_idea)
    TextView tvConsultDisposeIdea;
    @BindView(R.id.ll_item_complaint)
    LinearLayout llComplaint;
    @BindView(R.id.tv_item_is_verified)
    TextView tvIsVerified;
    @BindView(R.id.tv_item_time)
    TextView tvItemTime;
    @BindView(R.id.tv_item_complaint_dispose_idea)
    TextView tvComplaintDisposeIdea;
    @BindView(R.id.ll_item_service_request)
    LinearLayout llServiceRequest;
    @BindView(R.id.tv_item_now_time)
    TextView tvNowTime;
    @BindView(R.id.tv_item_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_item_service_dispose_idea)
    TextView tvServiceDisposeIdea;
    Unbinder unbinder;

    @BindView(R.id.tv_workorder_source)
    TextView tvWorkOrderSource;
    @BindView(R.id.tv_couple_back)
    TextView tvCoupleBack;
    @BindView(R.id.ll_workorder_source)
    LinearLayout llWorkOrderSource;
    @BindView(R.id.ll_item_couple_back)
    LinearLayout llItemCoupleBack;

    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.ll_degree)
    LinearLayout llDegree;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    private ClientService_Model model;

    /**
     * Order passed in through the arguments; setData later writes reply fields into it, and the
     * click handler in setData sends it on to WorkOrder_Source_Activity.
     */
    private WorkOrderBean.ResultValueBean orderBean;

    /**
     * Holds the most recent instance built by getInstance; each call overwrites it.
     */
    public static ReceptionFragment reception_formNo;

    /**
     * The order goes into a Bundle under the key "orderBean" rather than a field, so onCreate can
     * read it back whenever the fragment's arguments are available; the key must match the one
     * used in onCreate.
     */
    public static ReceptionFragment getInstance(WorkOrderBean.ResultValueBean orderBean) {
        reception_formNo = new ReceptionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean", orderBean);
        reception_formNo.setArguments(bundle);
        return reception_formNo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderBean = (WorkOrderBean.ResultValueBean) getArguments().getSerializable("orderBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View receptionView = inflater.inflate(R.layout.fragment_reception, container, false);
        unbinder = ButterKnife.bind(this, receptionView);
        // For type codes "1", "4" and "5" the level row is removed. Code "3" keeps it, relabels
        // its title and reveals the two extra rows whose text setData fills. Comparing digit
        // strings with equalsIgnoreCase gives the same result as equals.
        if ("1".equalsIgnoreCase(orderBean.getWorkTypeId())
                || "4".equalsIgnoreCase(orderBean.getWorkTypeId())
                || "5".equalsIgnoreCase(orderBean.getWorkTypeId())) {
            llGuzhangdengji.setVisibility(View.GONE);
        } else if ("3".equals(orderBean.getWorkTypeId())) {
            tvFailureLevel.setText("投诉等级");
            llIsSecrecy.setVisibility(View.VISIBLE);
            llIsVisit.setVisibility(View.VISIBLE);
        }
        // The range and degree rows stay visible only for type codes outside "1", "3", "4" and
        // "5"; for example, code "2" keeps both.
        if ("1".equalsIgnoreCase(orderBean.getWorkTypeId()) ||
                "3".equals(orderBean.getWorkTypeId()) ||
                "4".equalsIgnoreCase(orderBean.getWorkTypeId()) ||
                "5".equalsIgnoreCase(orderBean.getWorkTypeId())) {
            llRange.setVisibility(View.GONE);
            llDegree.setVisibility(View.GONE);
        }
        // The request body is a JSON object carrying the endpoint under "url" and the order's
        // business id under "id". Any exception while building or sending it is caught, so the
        // view is still returned.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.workInfoQuery);
            jsonObject.put("id", orderBean.getBussinessId());
            model = new ModelImpl();
            // Passing this registers the fragment as the listener, so the reply arrives in
            // onLoadSuccess or onError.
            model.post_Request(jsonObject.toString(), this);
        } catch (Exception e) {

        }
        return receptionView;
    }

    /**
     * Assumes the views are still bound; onLoadSuccess calls this only while getView() is
     * non-null.
     */
    private void setData(ReceptionInfo_Bean bean) {
        ReceptionInfo_Bean.ResultValueBean data = bean.getResultValue();
        // Source codes other than "1" and "2" leave the source text unchanged.
        if ("1".equals(data.getWorkFrom())) {
            tvWorkOrderSource.setText("客服系统");
        } else if ("2".equals(data.getWorkFrom())) {
            tvWorkOrderSource.setText("项目全过程");
        }
        // A detail section is shown only when the item-name code is "3", and then the work type
        // picks it: "2" malfunction, "1" consult, "3" complaint, "4" service request or feedback.
        // Any other pair sets no section visible.
        if ("3".equals(orderBean.getWorkItemNameId()) && "2".equals(orderBean.getWorkTypeId())) {
            llMalfunction.setVisibility(View.VISIBLE);
            tvMalfunctionTime.setText(data.getArrivalDt());
            tvMalfunctionDisposeTime.setText(data.getDuration());
            tvMalfunctionCause.setText(data.getReason());
            TvMalfunctionDisposeIdea.setText(data.getDealAdvice());
        } else if ("3".equals(orderBean.getWorkItemNameId()) && "1".equals(orderBean.getWorkTypeId())) {
            llConsult.setVisibility(View.VISIBLE);
            tvConsultDisposeIdea.setText(data.getDealAdvice());
        } else if ("3".equals(orderBean.getWorkItemNameId()) && "3".equals(orderBean.getWorkTypeId())) {
            llComplaint.setVisibility(View.VISIBLE);
            tvIsVerified.setText(data.getReal());
            tvItemTime.setText(data.getContactDt());
            tvComplaintDisposeIdea.setText(data.getDealAdvice());
        } else if ("3".equals(orderBean.getWorkItemNameId()) && "4".equals(orderBean.getWorkTypeId())) {
            // For type "4" the reply's source decides the block. For example, with workFrom "2"
            // the source row reads "项目全过程", the feedback block appears and the source row becomes
            // clickable; with "1" the service-request block is shown instead.
            if ("1".equals(data.getWorkFrom())) {
                llServiceRequest.setVisibility(View.VISIBLE);
                tvNowTime.setText(data.getArrivalDt());
                tvServiceTime.setText(data.getDuration());
                tvServiceDisposeIdea.setText(data.getDealAdvice());
            } else if ("2".equals(data.getWorkFrom())) {
                llItemCoupleBack.setVisibility(View.VISIBLE);
                tvCoupleBack.setText(data.getDealAdvice());
                // The listener is attached only in the workFrom "2" branch, so in every other case
                // the source row does nothing when tapped.
                llWorkOrderSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WorkOrder_Source_Activity.class);
                        intent.putExtra("orderBean", orderBean);
                        startActivity(intent);
                    }
                });
            }
        }
        receptionFormNo.setText(data.getWkOrderId());
        receptionRecName.setText(data.getAcptName());
        // The creation time passes through strToDateLong before display; the common fields below
        // are filled for every type.
        receptionRequestTime.setText(clientService_commonUtils.strToDateLong(data.getCreatedt()));
        receptionType.setText(data.getBusiType());
        receptionFlowName.setText(data.getWfName());
        // Each of these writes runs only while its bound view is non-null, since unbinding sets
        // these fields to null.
        if (llGuzhangdengji != null) {
            receptionLevel.setText(data.getLevel());
        }
        if (tvIsSecrecy != null) {
            tvIsSecrecy.setText(data.getIsSecret());
            tvIsVisit.setText(data.getIsReply());
        }
        if (llRange != null) {
            tvRange.setText(data.getRange());
        }
        if (llDegree != null) {
            tvDegree.setText(data.getDegree());
        }
        receptionContent.setText(data.getBusiconTent());
        receptionYijian.setText(data.getAcptAdvice());
        receptionUnit.setText(data.getDisPatchUnit());
        // Copies routing fields from the reply into the shared order object, so later users of
        // orderBean see the values loaded here.
        orderBean.setNextLogId(data.getNextLogId());
        orderBean.setOrgId(data.getOrgId());
        orderBean.setDisPatchUnitId(data.getDisPatchUnitId());
        orderBean.setDisPatchDept(data.getDisPatchDept());
        orderBean.setBpmType(data.getBpmType());
        orderBean.setWorkFrom(data.getWorkFrom());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null; a second call would throw, because the binding
        // clears its target on the first call.
        unbinder.unbind();
    }

    @Override
    public void onLoadSuccess(Object result) {
        String json = result.toString();
        System.out.println(result);
        Gson gson = new Gson();
        // The Gson parse runs before the view check, so a reply that arrives after the view is
        // gone is still parsed and then discarded.
        ReceptionInfo_Bean bean = gson.fromJson(json, new TypeToken<ReceptionInfo_Bean>() {
        }.getType());
        // Returns early when the view has been destroyed, because the bound fields are null by
        // then.
        if (getView() == null) {
            return;
        }
        setData(bean);
    }

    @Override
    public void onError(String ErrMsg) {
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }
}
