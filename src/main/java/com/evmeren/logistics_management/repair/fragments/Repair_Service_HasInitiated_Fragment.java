/*
 * Displays the details of one submitted repair form, identified by the bxId argument, and lets the
 * user revoke it. onCreateView fills the fixed labels and then asks RevokeRepairPresenter for the
 * detail, with isRequestFormDetail set. The presenter reports back through the
 * IInitDataView_Revoke callbacks. The first onLoadSuccess fills the fields and the attachment
 * grid. Any onLoadSuccess that arrives with the flag cleared hands the returned form to the
 * new-bill screen and finishes the host activity.
 */
package com.evmeren.logistics_management.repair.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.activity.RepairService_NewBill_MainActivity;
import com.evmeren.logistics_management.repair.adapter.GridView_Image_Loaded_Adapter;
import com.evmeren.logistics_management.repair.bean.Repair_Form_Detail_Response;
import com.evmeren.logistics_management.repair.presenter.RevokeRepairPresenter;
import com.evmeren.logistics_management.repair.view.IInitDataView_Revoke;
import nari.com.baselibrary.view.MyGridView;

import java.util.ArrayList;

import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

public class Repair_Service_HasInitiated_Fragment extends Fragment implements AdapterView.OnItemClickListener ,IInitDataView_Revoke,View.OnClickListener {
    private String TAG = "Repair_Service_HasInitiated_Fragment";
    private View v;
    private EditText ygbx_xjbx_et_content;
    private ImageView isCompleted;
    private Button bv_check;
    private MyGridView bx_gridview;
    private TextView phone,name,company,formnomber,yuanqu,ygbx_xjbx_tv_subtime;
    private EditText address;
    private GridView_Image_Loaded_Adapter bx_GridViewAdapter;
    private ProgressDialog mProgressDialog;
    private  RevokeRepairPresenter revokeRepairPresenter;
    /**
     * Form id taken from the arguments; it is used for both the detail request and the revoke
     * request, and stays null if no arguments were given.
     */
    private String bxId;
    //加载详情中的图片
    private ArrayList<TImage> bxfjnr = new ArrayList<>();
    /**
     * True only between the detail request and its first onLoadSuccess; it decides whether a
     * success fills the view or leaves for the new-bill screen.
     */
    private  boolean isRequestFormDetail = false;

    /**
     * Passes bxId through the argument bundle so that it survives fragment recreation.
     */
    public static Repair_Service_HasInitiated_Fragment newInstance(String bxId) {
        Bundle args = new Bundle();
        args.putString("bxId",bxId);
        Repair_Service_HasInitiated_Fragment fragment = new Repair_Service_HasInitiated_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_repair_service_details_hasinitiated, container, false);
        formnomber = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_formnomber);
        name = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_name);
        company = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_company);
        phone = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_phone);
        yuanqu = (TextView) v.findViewById(R.id.ygbx_xjbx_et_yuanqu);
        address = (EditText) v.findViewById(R.id.ygbx_xjbx_et_address);
        ygbx_xjbx_et_content = (EditText) v.findViewById(R.id.ygbx_xjbx_et_content);
        bx_gridview = (MyGridView) v.findViewById(R.id.repair_service_ygbx_gridview);
        ygbx_xjbx_tv_subtime = (TextView)v.findViewById(R.id.ygbx_xjbx_tv_subtime);
        isCompleted = (ImageView) v.findViewById(R.id.ygbx_bxxq_iv_sfywxwc);
        // The completed switch is set to its off image and is not changed anywhere else on this
        // screen.
        isCompleted.setBackgroundResource(R.drawable.ios7_switch_off);
        bv_check = (Button) v.findViewById(R.id.repair_wxfw_bv_check);
        // The shared check button is relabelled and recoloured as the revoke button, and its
        // clicks go to onClick, which opens the confirmation dialog.
        bv_check.setText("撤回");
        bv_check.setBackgroundResource(R.color.ygbx_yfqxq_chehui);
        bv_check.setVisibility(View.VISIBLE);
        bv_check.setOnClickListener(this);
        if (getArguments()!=null){
            bxId = getArguments().getString("bxId");
            formnomber.setText(bxId);
        }
        // The presenter is created once and reused; showDialog also creates it if it is still
        // absent.
        if (revokeRepairPresenter == null){
            revokeRepairPresenter =   new RevokeRepairPresenter(this);
        }
        // The flag is set before the request so that the success callback treats the first result
        // as the detail load.
        isRequestFormDetail = true;
        revokeRepairPresenter.initRepairDetail(bxId);
        return v;

    }

    /**
     * Opens the full-screen pager on the attachment list at the tapped index, which matches the
     * order of bxfjnr.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", bxfjnr);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        // The dialog is built lazily on first use and reused for later requests.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.show();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadSuccess(Repair_Form_Detail_Response repair_Form_Detail_Response) {
        try {
            // The flag is cleared first, so only one result ever fills the views.
            if (isRequestFormDetail){
                isRequestFormDetail = false;
                //单据编号 formnomber
                //联系人 name
                name.setText(repair_Form_Detail_Response.getBxr());
                //        单位 company
                company.setText(repair_Form_Detail_Response.getBxdw());
                //        联系电话 phone
                phone.setText( repair_Form_Detail_Response.getLxdh());
                //        地点 address
                address.setText( repair_Form_Detail_Response.getWxdz());
                //        区域 yuanqu
                yuanqu.setText(repair_Form_Detail_Response.getZone());
                ygbx_xjbx_et_content.setText(repair_Form_Detail_Response.getBxnr());
                // The submit time is written only when it is non-empty; otherwise the layout's own
                // text stays.
                if (!repair_Form_Detail_Response.getBxsj().isEmpty()){
                    ygbx_xjbx_tv_subtime.setText(""+repair_Form_Detail_Response.getBxsj());
                }
                // 附件gridview
                String[] bxfjnr_str = repair_Form_Detail_Response.getBxnrfj();
                // Cleared before refilling so that a repeated detail load does not duplicate
                // attachments.
                bxfjnr.clear();
                for (int i = 0; i < bxfjnr_str.length; i++) {
                    bxfjnr.add(TImage.of("dd", null));
                    bxfjnr.get(i).setFromInternet(true);
                    // Each stored attachment path becomes a full address by prefixing the server
                    // base built from the IP and PORT preferences, the same base used for list
                    // requests.
                    bxfjnr.get(i).setCompressPath( PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + bxfjnr_str[i]);
                }
                bx_GridViewAdapter = new GridView_Image_Loaded_Adapter(getActivity(), bxfjnr);
                bx_gridview.setAdapter(bx_GridViewAdapter);
                bx_gridview.setOnItemClickListener(this);
            }else{
                // With the flag cleared, the returned form goes in a bundle to the new-bill screen
                // as frag_type 0, and the current activity is finished so that back does not
                // return here.
                Intent intent = new Intent(getActivity(), RepairService_NewBill_MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("repair_Form_Detail_Response",repair_Form_Detail_Response);
                intent.putExtra("repair_Form_Detail_Response",bundle);
                intent.putExtra("frag_type",0);//已起草页点击
                getActivity().startActivity(intent);
                getActivity().finish();
            }


        }catch (Exception e){
            Log.e(TAG,e.toString());
        }

    }

    @Override
    public void hideProgress() {
        mProgressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the revoke button is handled here; other clicks are ignored.
        if (v == bv_check){
            showDialog();
        }
    }

    @Override
    public void wxg_Submit_LoadSuccess(String successmsg) {

    }

    /**
     * Asks for confirmation before revoking; only the positive button sends initRevokeRepair for
     * bxId, and the negative button does nothing further.
     */
    private void showDialog(){
        new AlertDialog(getActivity()).builder().setTitle("提示")
                .setMsg("确定撤回当前单据?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //修改单据状态为撤回
                        if (revokeRepairPresenter == null){
                            revokeRepairPresenter = new RevokeRepairPresenter(Repair_Service_HasInitiated_Fragment.this);
                        }
                        revokeRepairPresenter.initRevokeRepair(bxId);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

}
