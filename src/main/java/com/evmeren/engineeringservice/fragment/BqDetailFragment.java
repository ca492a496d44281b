/*
 * Shows one record, fetched by its dkid, in a detail form, and lets the user change its date and
 * reason type when the fragment is opened as editable. onCreate reads the arguments, and
 * onCreateView wires the views and calls getBqDetail. That call's asynchronous response fills the
 * four text views and keeps the parsed bean in a field. The date picker writes straight into the
 * date view, while the reason picker stages a choice in tempSelectedFactory and copies it to the
 * type view only on confirm. getBqDetailBean then reads the views back into the stored bean, so
 * the response must have arrived first.
 */
package com.evmeren.engineeringservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BqDetailBean;
import com.evmeren.engineeringservice.util.EnginSer_Url;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BqDetailFragment extends Fragment implements View.OnClickListener, PickDateDialog.OnTimePickedListener {
    private TextView dateTv, locationTv,  typeTv, markTv;
    private ImageView dateIv,typeIv;
    private String dkid;
    private boolean editable;
    private PickDateDialog pickDateDialog;
    /**
     * The reason picker currently shown, kept so that opening a new one dismisses the previous
     * one.
     */
    private MyDialog currentOpeDialog;
    //用于当前选择
    private String[] tempSelectedFactory = new String[]{"", ""};
    /**
     * Last confirmed label and id pair; both entries stay null until the first confirm.
     */
    private String[] selectedFactory = new String[2];
    /**
     * Set by each server response, including unsuccessful ones, and null before the first one
     * arrives.
     */
    private BqDetailBean bqDetailBean;

    public BqDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Values go through the arguments bundle so that onCreate can read them back after the
     * fragment is recreated.
     */
    public static BqDetailFragment newInstance(String dkid, boolean editable) {
        BqDetailFragment fragment = new BqDetailFragment();
        Bundle args = new Bundle();
        args.putString("dkid", dkid);
        args.putBoolean("editable", editable);
        fragment.setArguments(args);
        return fragment;
    }
        /**
         * Writes the current view text into the bean's result value and returns that same object,
         * so the caller and this fragment share it. The reason id comes from the type view's tag,
         * which only setDialogSelected sets. If no reason was confirmed, BQYY keeps the server's
         * value while BQYYNAME takes the displayed text.
         */
        public BqDetailBean.ResultValueBean getBqDetailBean(){
            BqDetailBean.ResultValueBean resultValueBean = bqDetailBean.getResultValue();
            resultValueBean.setBQBZ(markTv.getText().toString());
            resultValueBean.setBQDD(locationTv.getText().toString());
            resultValueBean.setBQRQ(dateTv.getText().toString());
            if (typeTv.getTag()!=null)
                resultValueBean.setBQYY(typeTv.getTag().toString());
            resultValueBean.setBQYYNAME(typeTv.getText().toString());
            return bqDetailBean.getResultValue();
        }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, dkid stays null and editable stays false, so the form is read-only.
        if (getArguments() != null) {
            dkid = getArguments().getString("dkid");
            editable = getArguments().getBoolean("editable");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewFrag = inflater.inflate(R.layout.fragment_engier_bq_detail, container, false);
        dateTv = (TextView) viewFrag.findViewById(R.id.enginer_bg_date_tv);
        locationTv = (TextView) viewFrag.findViewById(R.id.enginer_bg_location_tv);
        typeTv = (TextView) viewFrag.findViewById(R.id.enginer_bg_type_tv);
        markTv = (TextView) viewFrag.findViewById(R.id.enginer_bg_mark_tv);
        dateIv = viewFrag.findViewById(R.id.wtf_date_arrow_iv);
        typeIv = viewFrag.findViewById(R.id.detail_type_arrow_iv);
        // Editable mode shows the arrow icons and lets both the text and its arrow open the same
        // picker. Read-only mode attaches no picker listeners and disables the location and remark
        // views.
        if (editable) {
            dateIv.setVisibility(View.VISIBLE);
            typeIv.setVisibility(View.VISIBLE);
            dateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 1 is passed to PickDateDialog and comes back in onPicked, which ignores
                    // it.
                    showDatePickerDialog(1, true);
                }
            });
            dateIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePickerDialog(1, true);
                }
            });
            typeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Labels and ids are parallel lists: the label at index i is paired with the
                    // id at the same index, so the third label maps to "02".
                    List<String> items = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    items.add("忘记打卡");
                    items.add("手机网络无信号");
                    items.add("其他");
                    ids.add("00");
                    ids.add("01");
                    ids.add("02");

                    showChooseView(typeTv, items, ids);
                }
            });
            typeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> items = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    items.add("忘记打卡");
                    items.add("手机网络无信号");
                    items.add("其他");
                    ids.add("00");
                    ids.add("01");
                    ids.add("02");

                    showChooseView(typeTv, items, ids);
                }
            });
        } else {
            // Location and remark are never given pickers; in this mode they are also disabled and
            // made non-clickable.
            locationTv.setEnabled(false);
            markTv.setEnabled(false);
            locationTv.setClickable(false);
            markTv.setClickable(false);
        }
        // Runs on every view creation, so a recreated view refetches the record.
        getBqDetail(dkid);
        return viewFrag;
    }

    @Override
    public void onClick(View v) {

    }

    public void getBqDetail(String dkid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", EnginSer_Url.BQMX);
        jsonObject.put("dkid", dkid);

        // The host comes from the saved IP and PORT preferences, each with a default, followed by
        // the HttpAPI.engineeringService path. The endpoint to call is sent inside the JSON body's
        // url field, along with dkid.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        Gson gson = new Gson();
                        // The whole response is parsed with Gson. On success the four views show
                        // the result value; otherwise the server's hint appears as a long toast.
                        bqDetailBean = gson.fromJson(s, BqDetailBean.class);
                        if (bqDetailBean.isSuccessful()) {
                            dateTv.setText(bqDetailBean.getResultValue().getBQRQ());
                            locationTv.setText( bqDetailBean.getResultValue().getBQDD());
                            typeTv.setText(bqDetailBean.getResultValue().getBQYYNAME());
                            markTv.setText(bqDetailBean.getResultValue().getBQBZ());
                        } else {
                            Toast.makeText(getActivity(), bqDetailBean.getResultHint(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /*日期和时间*/
    public void showDatePickerDialog(int flag, boolean isSelectedDate) {
        pickDateDialog = new PickDateDialog(getActivity(), flag, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(this);
        pickDateDialog.show();
    }

    /**
     * 时间选择回调
     */
    @Override
    public void onPicked(int flag, String time) {
        // The picked time text goes into the date view verbatim, and getBqDetailBean later copies
        // it to BQRQ.
        pickDateDialog.dismiss();
            dateTv.setText(time);
    }

    /**
     * 自定义dialog，显示，选择信息
     *
     * @param contentTv
     * @param items
     * @param ids
     */
    private void showChooseView(final TextView contentTv, List<String> items, List<String> ids) {

        // Keeps at most one reason picker on screen.
        if (currentOpeDialog != null) {
            currentOpeDialog.dismiss();
        }

        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_base, null);

        currentOpeDialog = new MyDialog(getActivity(), 0, 0, viewDialog, R.style.dialog);
        final PickerView pv_1 = viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        title.setText("");
        // The staged choice starts at the middle item: with three items, size / 2 is 1, so the
        // second label and "01" are staged even if the user confirms without scrolling.
        int mCurrentSelected = items.size() / 2;

        // Staging happens before any scroll, so tempSelectedFactory always holds the dialog's
        // current pair.
        initDialogSelected(title, items.get(mCurrentSelected), ids.get(mCurrentSelected));


        pv_1.setData(items, ids);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
            }

            @Override
            public void onSelect(String text, String num) {
                // Each selection change overwrites the staged label and id.
                initDialogSelected(title, text, num);

            }

        });


        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard only skips copying the choice; the dialog is dismissed
                // either way.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    setDialogSelected(contentTv);
                }
                currentOpeDialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the type view and selectedFactory unchanged, though
                // tempSelectedFactory keeps the last staged pair.
                currentOpeDialog.dismiss();
            }
        });

        currentOpeDialog.show();
    }

    /**
     * 初始化默认为列表中间数据
     *
     * @param tvTitle
     * @param mCurrentSelected
     */
    private void initDialogSelected(TextView tvTitle, String mCurrentSelected, String mCurrentSelectedId) {
        // Sets the title on each call, replacing the blank title that showChooseView sets first.
        tvTitle.setText("请选择补签原因类型");
        tempSelectedFactory[0] = mCurrentSelected;
        tempSelectedFactory[1] = mCurrentSelectedId;
    }

    /**
     * 设置选中的值
     *
     * @param contentTv
     */
    private void setDialogSelected(TextView contentTv) {

        // An empty staged label means nothing to apply, and the view and its tag stay as they
        // were. Otherwise the label becomes the text and the id becomes the tag, which
        // getBqDetailBean sends as BQYY.
        if (!StringUtil.empty(tempSelectedFactory[0])) {
            selectedFactory[0] = tempSelectedFactory[0];
            selectedFactory[1] = tempSelectedFactory[1];

            contentTv.setText(selectedFactory[0]);
            contentTv.setTag(selectedFactory[1]);

        }

    }

}
