/*
 * Shows a contract-amount dashboard built from one server request. initView reads year, month,
 * unitcode and idxCode from the host activity's intent and binds every view. getXQInfo posts those
 * four values as JSON, and XQInfoHttpsCallBack receives the reply. getNewList flattens the reply
 * into operaterList in a fixed row order, and initData then reads rows by index to fill one ring,
 * five share bars, two stacked bars and their labels. The host must be OperateNewActivity, because
 * the fragment casts to it to check for new data, close its progress dialog, mark loading as over
 * and pass back a cooperation title.
 */
package nari.app.opreatemonitor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.opreatemonitor.R;
import nari.app.opreatemonitor.activity.OperateMonitorActivity;
import nari.app.opreatemonitor.activity.OperateNewActivity;
import nari.app.opreatemonitor.util.DataUtil;
import nari.app.opreatemonitor.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.app.opreatemonitor.view.MiddlelProgressView;
import nari.app.opreatemonitor.view.NewProgressView;
import nari.app.opreatemonitor.view.TotalProgressView;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes no arguments. Everything it needs comes from the host activity's intent, so the intent
 * must carry the expected extras before onCreateView runs.
 */
@SuppressLint("ValidFragment")
public class OperateNewFragment extends Fragment{


    /**
     * Drawn from row 0: a month percentage from db_orangeRate and a total percentage from
     * db_finishRate, each in its own color.
     */
    private TotalProgressView totalProgress;
    private TextView bottom_tv;


    private TextView total_progress_tv1;
    private TextView total_progress_tv;

    /**
     * Arrow images for row 0. The first follows the sign of db_ljRate and the second the sign of
     * db_tbRate.
     */
    private ImageView total_display1;
    private ImageView total_display2;

    /**
     * The six summary figures of row 0, in order: dataValueSum, tqValueSum, ljRate, dataValue,
     * tqValue and tbRate. The two rates get a percent sign.
     */
    private TextView total_display_tv1;
    private TextView total_display_tv2;
    private TextView total_display_tv3;
    private TextView total_display_tv4;
    private TextView total_display_tv5;
    private TextView total_display_tv6;

    /**
     * progress1 to progress5 show the db_zb share of rows 1 to 5, one row per bar. progress6 and
     * progress7 are the stacked bars fed from rows 6 and 7.
     */
    private MiddlelProgressView progress1;
    private MiddlelProgressView progress2;
    private MiddlelProgressView progress3;
    private MiddlelProgressView progress4;
    private MiddlelProgressView progress5;
    private NewProgressView progress6;
    private NewProgressView progress7;

    /**
     * Share text for rows 1 to 5, with a percent sign appended. Each matches the bar with the same
     * number.
     */
    private TextView zb_value1;
    private TextView zb_value2;
    private TextView zb_value3;
    private TextView zb_value4;
    private TextView zb_value5;

    /**
     * Display names (idxName) for rows 1 to 5.
     */
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView name4;
    private TextView name5;

    /**
     * Raw db_dataValueSum of rows 1 to 5, printed without a unit; the unit sits in the separate
     * tvUnit labels.
     */
    private TextView hte_value1;
    private TextView hte_value2;
    private TextView hte_value3;
    private TextView hte_value4;
    private TextView hte_value5;

    /**
     * Finish rates exist only for rows 3, 4 and 5, so rows 1 and 2 have no finish-rate text.
     */
    private TextView finishrate_value3;
    private TextView finishrate_value4;
    private TextView finishrate_value5;

    /**
     * db_dataValueSum of row 6 and row 7.
     */
    private TextView zbdq_tv1;
    private TextView zbdq_tv2;

    /**
     * db_finishRate of row 6 and row 7, with a percent sign appended.
     */
    private TextView zbdq_rate1;
    private TextView zbdq_rate2;

    /**
     * Shown and clickable only when the intent's "isshow" extra is true.
     */
    private TextView homeBtn;

    /**
     * Row layout read by initData: 0 is the cumulative total, 1 to 5 are the five categories, 6
     * and 7 feed the stacked bars, and 8 holds only moneyUnit. Only getNewList fills it, and it
     * clears the list first.
     */
    private List<Map<String,String>> operaterList = new ArrayList<>();

    /**
     * Copied from the intent in initView. If an extra is absent the value is null, and org.json's
     * put then leaves that key out of the request body.
     */
    private String year;
    private String month;
    private String unitcode;
    private String idxCode;

    /**
     * All eleven labels get the same moneyUnit, and only when row 8 exists.
     */
    private TextView tvUnit1;
    private TextView tvUnit2;
    private TextView tvUnit3;
    private TextView tvUnit4;
    private TextView tvUnit5;
    private TextView tvUnit6;
    private TextView tvUnit7;
    private TextView tvUnit8;
    private TextView tvUnit9;
    private TextView tvUnit10;
    private TextView tvUnit11;

    /**
     * Plain constructor call with no Bundle, because the fragment reads its inputs from the host
     * intent.
     */
    public static OperateNewFragment newInstance(){
        OperateNewFragment fragement = new OperateNewFragment();
        return fragement;
    }

    /**
     * Nothing is set up here. Views and parameters are prepared in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * initView has to run first: setListener and both data paths use the views and the request
     * fields it assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operate_new_fragment, container, false);

        initView(view);
        setListener();

        // Fetches only when the host reports no new data. Otherwise it renders straight from
        // operaterList, which holds the parsed rows, or nothing when no breakdown came. The cast
        // requires the host to be OperateNewActivity.
        if(!((OperateNewActivity)getActivity()).isHasNew()){
            getXQInfo();
        }else if(!operaterList.isEmpty()){
            initData();
        }

        return view;
    }

    /**
     * The four request parameters are read here rather than in onCreate, so they come from
     * whatever intent the host holds when the view is built.
     */
    private void initView(View view){
        year = getActivity().getIntent().getStringExtra("year");
        month = getActivity().getIntent().getStringExtra("month");
        unitcode = getActivity().getIntent().getStringExtra("unitcode");
        idxCode = getActivity().getIntent().getStringExtra("idxCode");

        bottom_tv = (TextView) view.findViewById(R.id.bottom_tv1);

        totalProgress = (TotalProgressView) view.findViewById(R.id.total);

        progress1 = (MiddlelProgressView) view.findViewById(R.id.progress1);
        progress2 = (MiddlelProgressView) view.findViewById(R.id.progress2);
        progress3 = (MiddlelProgressView) view.findViewById(R.id.progress3);
        progress4 = (MiddlelProgressView) view.findViewById(R.id.progress4);
        progress5 = (MiddlelProgressView) view.findViewById(R.id.progress5);
        progress6 = (NewProgressView) view.findViewById(R.id.progress6);
        progress7 = (NewProgressView) view.findViewById(R.id.progress7);

        total_display1 = (ImageView) view.findViewById(R.id.total_display1);
        total_display2 = (ImageView) view.findViewById(R.id.total_display2);

        // All eight progress views get the same default color resource before any data arrives, so
        // the look is uniform even when no data loads.
        totalProgress.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
        progress1.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
        progress2.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
        progress3.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
        progress4.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
        progress5.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
        progress6.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));
        progress7.setDefaultColor(getActivity().getResources().getColor(R.color.default_progress_color));

        total_progress_tv = (TextView) view.findViewById(R.id.total_progress_tv);
        total_progress_tv1 = (TextView) view.findViewById(R.id.total_progress_tv1);

        total_display_tv1 = (TextView) view.findViewById(R.id.total_display_tv1);
        total_display_tv2 = (TextView) view.findViewById(R.id.total_display_tv2);
        total_display_tv3 = (TextView) view.findViewById(R.id.total_display_tv3);
        total_display_tv4 = (TextView) view.findViewById(R.id.total_display_tv4);
        total_display_tv5 = (TextView) view.findViewById(R.id.total_display_tv5);
        total_display_tv6 = (TextView) view.findViewById(R.id.total_display_tv6);


        zb_value1 = (TextView) view.findViewById(R.id.zb_value1);
        zb_value2 = (TextView) view.findViewById(R.id.zb_value2);
        zb_value3 = (TextView) view.findViewById(R.id.zb_value3);
        zb_value4 = (TextView) view.findViewById(R.id.zb_value4);
        zb_value5 = (TextView) view.findViewById(R.id.zb_value5);

        name1 = (TextView) view.findViewById(R.id.name1);
        name2 = (TextView) view.findViewById(R.id.name2);
        name3 = (TextView) view.findViewById(R.id.name3);
        name4 = (TextView) view.findViewById(R.id.name4);
        name5 = (TextView) view.findViewById(R.id.name5);

        hte_value1 = (TextView) view.findViewById(R.id.hte_value1);
        hte_value2 = (TextView) view.findViewById(R.id.hte_value2);
        hte_value3 = (TextView) view.findViewById(R.id.hte_value3);
        hte_value4 = (TextView) view.findViewById(R.id.hte_value4);
        hte_value5 = (TextView) view.findViewById(R.id.hte_value5);

        finishrate_value3 = (TextView) view.findViewById(R.id.finishrate_value3);
        finishrate_value4 = (TextView) view.findViewById(R.id.finishrate_value4);
        finishrate_value5 = (TextView) view.findViewById(R.id.finishrate_value5);

        zbdq_tv1 = (TextView) view.findViewById(R.id.zbdq_tv1);
        zbdq_tv2 = (TextView) view.findViewById(R.id.zbdq_tv2);
        zbdq_rate1 = (TextView) view.findViewById(R.id.zbdq_rate1);
        zbdq_rate2 = (TextView) view.findViewById(R.id.zbdq_rate2);

        homeBtn = (TextView) view.findViewById(R.id.homeBtn);

        tvUnit1 = (TextView) view.findViewById(R.id.tv_unit1);
        tvUnit2 = (TextView) view.findViewById(R.id.tv_unit2);
        tvUnit3 = (TextView) view.findViewById(R.id.tv_unit3);
        tvUnit4 = (TextView) view.findViewById(R.id.tv_unit4);
        tvUnit5 = (TextView) view.findViewById(R.id.tv_unit5);
        tvUnit6 = (TextView) view.findViewById(R.id.tv_unit6);
        tvUnit7 = (TextView) view.findViewById(R.id.tv_unit7);
        tvUnit8 = (TextView) view.findViewById(R.id.tv_unit8);
        tvUnit9 = (TextView) view.findViewById(R.id.tv_unit9);
        tvUnit10 = (TextView) view.findViewById(R.id.tv_unit10);
        tvUnit11 = (TextView) view.findViewById(R.id.tv_unit11);

    }

    /**
     * "isshow" defaults to false, so the button is hidden unless the caller asks for it. INVISIBLE
     * rather than GONE keeps its space in the layout.
     */
    private void setListener(){
        boolean isShow = getActivity().getIntent().getBooleanExtra("isshow",false);
        if(!isShow){
            homeBtn.setVisibility(View.INVISIBLE);
        }else{
            homeBtn.setVisibility(View.VISIBLE);
            homeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new screen gets the same unitcode plus isSub=true. A title is added only
                    // when "unit" is present and non-empty, so a one-character unit yields an
                    // empty title.
                    Intent intent = new Intent();
                    intent.putExtra("unitcode",getActivity().getIntent().getStringExtra("unitcode"));
                    intent.putExtra("isSub",true);
                    if(getActivity().getIntent().hasExtra("unit")
                            && !Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))){
                        // substring(1) drops the first character of "unit".
                        intent.putExtra("title",getActivity().getIntent().getStringExtra("unit").substring(1));
                    }
                    intent.setClass(getActivity(), OperateMonitorActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Requires at least eight rows (indexes 0 to 7). Row 8 is optional. A value of "-" marks a
     * missing figure: the text shows "-" and the numeric views get 0. Any other value is passed to
     * Float.parseFloat, so a non-numeric string throws NumberFormatException.
     */
    private void initData(){

        // Fixed Chinese caption for the ring, set in code rather than taken from the response.
        total_progress_tv1.setText("新签合同累计");

        // The ring gets separate colors for its month part and its total part.
        totalProgress.setMonthColor(getActivity().getResources().getColor(R.color.thimcolor));
        totalProgress.setTotalColor(getActivity().getResources().getColor(R.color.new_color_2));

        // Example: db_orangeRate "35.5" gives setMonthPercent(35.5f), while "-" gives 0f.
        // db_finishRate below follows the same rule for the total percentage.
        if(!operaterList.get(0).get("db_orangeRate").equals("-")){
            totalProgress.setMonthPercent(Float.parseFloat(operaterList.get(0).get("db_orangeRate")));
        }else{
            totalProgress.setMonthPercent(0f);
        }

        if(!operaterList.get(0).get("db_finishRate").equals("-")){
            totalProgress.setTotalPercent(Float.parseFloat(operaterList.get(0).get("db_finishRate")));
        }else{
            totalProgress.setTotalPercent(0f);
        }

        // A negative rate shows the down arrow, zero or positive shows the up arrow. A "-" rate
        // leaves the image as the layout set it. Example: db_ljRate "-3.2" parses to -3.2, which
        // is below 0, so operate_down is used.
        if(!operaterList.get(0).get("db_ljRate").equals("-")){
            if(Float.parseFloat(operaterList.get(0).get("db_ljRate")) < 0){
                total_display1.setBackgroundResource(R.drawable.operate_down);
            }else{
                total_display1.setBackgroundResource(R.drawable.operate_up);
            }
        }
        if(!operaterList.get(0).get("db_tbRate").equals("-")){
            if(Float.parseFloat(operaterList.get(0).get("db_tbRate")) < 0){
                total_display2.setBackgroundResource(R.drawable.operate_down);
            }else{
                total_display2.setBackgroundResource(R.drawable.operate_up);
            }
        }

        // Each share bar gets its own color (new_color_1 to new_color_5) and the db_zb value of
        // the matching row 1 to 5.
        progress1.setProgressColor(getActivity().getResources().getColor(R.color.new_color_1));
        if(!operaterList.get(1).get("db_zb").equals("-")){
            progress1.setPercent(Float.parseFloat(operaterList.get(1).get("db_zb")));
        }else{
            progress1.setPercent(0);
        }

        progress2.setProgressColor(getActivity().getResources().getColor(R.color.new_color_2));
        if(!operaterList.get(2).get("db_zb").equals("-")){
            progress2.setPercent(Float.parseFloat(operaterList.get(2).get("db_zb")));
        }else{
            progress2.setPercent(0);
        }
        progress3.setProgressColor(getActivity().getResources().getColor(R.color.new_color_3));
        if(!operaterList.get(3).get("db_zb").equals("-")){
            progress3.setPercent(Float.parseFloat(operaterList.get(3).get("db_zb")));
        }else{
            progress3.setPercent(0);
        }
        progress4.setProgressColor(getActivity().getResources().getColor(R.color.new_color_4));
        if(!operaterList.get(4).get("db_zb").equals("-")){
            progress4.setPercent(Float.parseFloat(operaterList.get(4).get("db_zb")));
        }else{
            progress4.setPercent(0);
        }
        progress5.setProgressColor(getActivity().getResources().getColor(R.color.new_color_5));
        if(!operaterList.get(5).get("db_zb").equals("-")){
            progress5.setPercent(Float.parseFloat(operaterList.get(5).get("db_zb")));
        }else{
            progress5.setPercent(0);
        }



        // Example: db_finishRate "80.2" shows as "80.2%". The same value drives the ring's total
        // percentage above.
        if(!operaterList.get(0).get("db_finishRate").equals("-")){
            total_progress_tv.setText(operaterList.get(0).get("db_finishRate")+"%");
        }else{
            total_progress_tv.setText("-");
        }

        // The totals are shown as received, with no reformatting or rounding.
        if(!operaterList.get(0).get("db_dataValueSum").equals("-")){
            total_display_tv1.setText(operaterList.get(0).get("db_dataValueSum"));
        }else{
            total_display_tv1.setText("-");
        }
        if(!operaterList.get(0).get("db_tqValueSum").equals("-")){
            total_display_tv2.setText(operaterList.get(0).get("db_tqValueSum"));
        }else{
            total_display_tv2.setText("-");
        }
        if(!operaterList.get(0).get("db_ljRate").equals("-")){
            total_display_tv3.setText(operaterList.get(0).get("db_ljRate")+"%");
        }else{
            total_display_tv3.setText("-");
        }
        if(!operaterList.get(0).get("db_dataValue").equals("-")){
            total_display_tv4.setText(operaterList.get(0).get("db_dataValue"));
        }else{
            total_display_tv4.setText("-");
        }
        if(!operaterList.get(0).get("db_tqValue").equals("-")){
            total_display_tv5.setText(operaterList.get(0).get("db_tqValue"));
        }else{
            total_display_tv5.setText("-");
        }
        if(!operaterList.get(0).get("db_tbRate").equals("-")){
            total_display_tv6.setText(operaterList.get(0).get("db_tbRate")+"%");
        }else{
            total_display_tv6.setText("-");
        }

        // For each of rows 1 to 5, the share text and the name are filled together, row n going to
        // zb_valuen and namen.
        if(!operaterList.get(1).get("db_zb").equals("-")){
            zb_value1.setText(operaterList.get(1).get("db_zb")+"%");
        }else{
            zb_value1.setText("-");
        }
        if(!operaterList.get(1).get("idxName").equals("-")){
            name1.setText(operaterList.get(1).get("idxName"));
        }else{
            name1.setText("-");
        }

        if(!operaterList.get(2).get("db_zb").equals("-")){
            zb_value2.setText(operaterList.get(2).get("db_zb")+"%");
        }else{
            zb_value2.setText("-");
        }
        if(!operaterList.get(2).get("idxName").equals("-")){
            name2.setText(operaterList.get(2).get("idxName"));
        }else{
            name2.setText("-");
        }

        if(!operaterList.get(3).get("db_zb").equals("-")){
            zb_value3.setText(operaterList.get(3).get("db_zb")+"%");
        }else{
            zb_value3.setText("-");
        }
        if(!operaterList.get(3).get("idxName").equals("-")){
            name3.setText(operaterList.get(3).get("idxName"));
        }else{
            name3.setText("-");
        }

        if(!operaterList.get(4).get("db_zb").equals("-")){
            zb_value4.setText(operaterList.get(4).get("db_zb")+"%");
        }else{
            zb_value4.setText("-");
        }
        if(!operaterList.get(4).get("idxName").equals("-")){
            name4.setText(operaterList.get(4).get("idxName"));
        }else{
            name4.setText("-");
        }

        if(!operaterList.get(5).get("db_zb").equals("-")){
            zb_value5.setText(operaterList.get(5).get("db_zb")+"%");
        }else{
            zb_value5.setText("-");
        }
        if(!operaterList.get(5).get("idxName").equals("-")){
            name5.setText(operaterList.get(5).get("idxName"));
        }else{
            name5.setText("-");
        }



        // Contract amounts of rows 1 to 5 go to hte_value1 to hte_value5 in the same order.
        if(!operaterList.get(1).get("db_dataValueSum").equals("-")){
            hte_value1.setText(operaterList.get(1).get("db_dataValueSum"));
        }else{
            hte_value1.setText("-");
        }
        if(!operaterList.get(2).get("db_dataValueSum").equals("-")){
            hte_value2.setText(operaterList.get(2).get("db_dataValueSum"));
        }else{
            hte_value2.setText("-");
        }
        if(!operaterList.get(3).get("db_dataValueSum").equals("-")){
            hte_value3.setText(operaterList.get(3).get("db_dataValueSum"));
        }else{
            hte_value3.setText("-");
        }
        if(!operaterList.get(4).get("db_dataValueSum").equals("-")){
            hte_value4.setText(operaterList.get(4).get("db_dataValueSum"));
        }else{
            hte_value4.setText("-");
        }
        if(!operaterList.get(5).get("db_dataValueSum").equals("-")){
            hte_value5.setText(operaterList.get(5).get("db_dataValueSum"));
        }else{
            hte_value5.setText("-");
        }

        // Only rows 3 to 5 are read here, each with a percent sign appended.
        if(!operaterList.get(3).get("db_finishRate").equals("-")){
            finishrate_value3.setText(operaterList.get(3).get("db_finishRate")+"%");
        }else{
            finishrate_value3.setText("-");
        }
        if(!operaterList.get(4).get("db_finishRate").equals("-")){
            finishrate_value4.setText(operaterList.get(4).get("db_finishRate")+"%");
        }else{
            finishrate_value4.setText("-");
        }
        if(!operaterList.get(5).get("db_finishRate").equals("-")){
            finishrate_value5.setText(operaterList.get(5).get("db_finishRate")+"%");
        }else{
            finishrate_value5.setText("-");
        }


        // Rows 6 and 7 feed both the text pairs here and the stacked bars progress6 and progress7
        // further down.
        if(!operaterList.get(6).get("db_dataValueSum").equals("-")){
            zbdq_tv1.setText(operaterList.get(6).get("db_dataValueSum"));
        }else{
            zbdq_tv1.setText("-");
        }
        if(!operaterList.get(7).get("db_dataValueSum").equals("-")){
            zbdq_tv2.setText(operaterList.get(7).get("db_dataValueSum"));
        }else{
            zbdq_tv2.setText("-");
        }

        if(!operaterList.get(6).get("db_finishRate").equals("-")){
            zbdq_rate1.setText(operaterList.get(6).get("db_finishRate")+"%");
        }else{
            zbdq_rate1.setText("-");
        }
        if(!operaterList.get(7).get("db_finishRate").equals("-")){
            zbdq_rate2.setText(operaterList.get(7).get("db_finishRate")+"%");
        }else{
            zbdq_rate2.setText("-");
        }



        // The footer and the host's cooperation title are updated only when the intent has a
        // "unit" extra; otherwise bottom_tv keeps its layout text. The footer always starts with
        // the stored company name from SharePreferenceUtil.
        if(getActivity().getIntent().hasExtra("unit")){
            // Three cases. With no cooperation, the footer is the company name plus unit when unit
            // is non-empty. When cooperation without its first character equals unit, the footer
            // is company plus cooperation only, so unit is not repeated; for example cooperation
            // "/A" with unit "A" gives company + "/A". Otherwise the footer is company,
            // cooperation and unit joined.
            if(Stringutil.isEmpty(getActivity().getIntent().getStringExtra("cooperation"))){
                if(Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))){
                    bottom_tv.setText(SharePreferenceUtil.getComName(getActivity()));

                }else{
                    bottom_tv.setText(SharePreferenceUtil.getComName(getActivity()) +
                                    getActivity().getIntent().getStringExtra("unit")
                    );
                }
            }else if( getActivity().getIntent().getStringExtra("cooperation") != null
                    && getActivity().getIntent().getStringExtra("cooperation").substring(1).equals( getActivity().getIntent().getStringExtra("unit"))){
                bottom_tv.setText(SharePreferenceUtil.getComName(getActivity()) +
                        getActivity().getIntent().getStringExtra("cooperation"));

            }else{
                bottom_tv.setText(SharePreferenceUtil.getComName(getActivity())+
                        getActivity().getIntent().getStringExtra("cooperation")+
                        getActivity().getIntent().getStringExtra("unit"));
            }

            // The host's cooperation title ignores the cooperation extra. It is the company name,
            // plus unit when unit is non-empty.
            if(Stringutil.isEmpty(getActivity().getIntent().getStringExtra("unit"))){
                ((OperateNewActivity)getActivity()).setCooperation(SharePreferenceUtil.getComName(getActivity()));
            }else{
                ((OperateNewActivity)getActivity()).setCooperation(SharePreferenceUtil.getComName(getActivity())+
                        getActivity().getIntent().getStringExtra("unit"));

            }

        }





        // progress6 gets blue and green rates and a total (db_lxhj) from row 6, but no orange
        // rate.
        if(!operaterList.get(6).get("db_blueRate").equals("-")){
            progress6.setBlueRate(Float.parseFloat(operaterList.get(6).get("db_blueRate")));
        }else{
            progress6.setBlueRate(0);
        }
        if(!operaterList.get(6).get("db_greenRate").equals("-")){
            progress6.setGreenRate(Float.parseFloat(operaterList.get(6).get("db_greenRate")));
        }else{
            progress6.setGreenRate(0);
        }

        if(!operaterList.get(6).get("db_lxhj").equals("-")){
            progress6.setTotal(Float.parseFloat(operaterList.get(6).get("db_lxhj")));
        }else{
            progress6.setTotal(0);
        }


        // progress7 gets blue, green and orange rates plus a total from row 7.
        if(!operaterList.get(7).get("db_blueRate").equals("-")){
            progress7.setBlueRate(Float.parseFloat(operaterList.get(7).get("db_blueRate")));
        }else{
            progress7.setBlueRate(0);
        }
        if(!operaterList.get(7).get("db_greenRate").equals("-")){
            progress7.setGreenRate(Float.parseFloat(operaterList.get(7).get("db_greenRate")));
        }else{
            progress7.setGreenRate(0);
        }
        if(!operaterList.get(7).get("db_orangeRate").equals("-")){
            progress7.setOrangeRate(Float.parseFloat(operaterList.get(7).get("db_orangeRate")));
        }else{
            progress7.setOrangeRate(0);
        }
        if(!operaterList.get(7).get("db_lxhj").equals("-")){
            progress7.setTotal(Float.parseFloat(operaterList.get(7).get("db_lxhj")));
        }else{
            progress7.setTotal(0);
        }


        // Row 8 exists only when getNewList read every section and moneyUnit without a
        // JSONException, because that row is added last. With 8 rows, the unit labels and both
        // stacked bars keep their earlier unit.
        if(operaterList.size() == 9){
            String moneyUnit = operaterList.get(8).get("moneyUnit");
            tvUnit1.setText(moneyUnit);
            tvUnit2.setText(moneyUnit);
            tvUnit3.setText(moneyUnit);
            tvUnit4.setText(moneyUnit);
            tvUnit5.setText(moneyUnit);
            tvUnit6.setText(moneyUnit);
            tvUnit7.setText(moneyUnit);
            tvUnit8.setText(moneyUnit);
            tvUnit9.setText(moneyUnit);
            tvUnit10.setText(moneyUnit);
            tvUnit11.setText(moneyUnit);
            progress6.setUnit(moneyUnit);
            progress7.setUnit(moneyUnit);
        }

        // Forces both stacked bars to redraw after their rates, totals and units change.
        progress6.invalidate();
        progress7.invalidate();

    }

    /**
     * Builds the request URL from the stored "IP" and "PORT" preferences, using their defaults
     * when unset, followed by HttpAPI.OPERATE_XQIN. The call returns at once and the reply arrives
     * in XQInfoHttpsCallBack. An exception while building the request is only printed, so no
     * callback runs and the host's progress dialog is not closed here.
     */
    private void getXQInfo(){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("year",year);
            jsonObj.put("month",month);
            jsonObj.put("unitcode",unitcode);
            jsonObj.put("idxCode",idxCode);
            // Logs the request body under a Chinese log tag.
            Log.i("新签合同额参数",jsonObj.toString());

            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OPERATE_XQIN)
                    .postJson(jsonObj.toString())
                    .execute(new XQInfoHttpsCallBack());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clearing first stops a second response from adding rows after the first. The order of the
     * add calls sets the indexes initData reads. Rows 1 to 5 all go through DataUtil.getNbhtjye,
     * and rows 6 and 7 through getZbdqht. On a JSONException the rows added so far stay in the
     * list. The return value is the field itself.
     */
    private List<Map<String,String>> getNewList(JSONObject data){
        try {
            operaterList.clear();
            JSONObject jsonObject = data.getJSONObject("resultValue");
            JSONObject xqhteljObject = jsonObject.getJSONObject("xqhtelj");
            JSONObject nbhtjyeObject = jsonObject.getJSONObject("nbhtjye");
            JSONObject wbhteObject = jsonObject.getJSONObject("wbhte");
            JSONObject gjywhteObject = jsonObject.getJSONObject("gjywhte");
            JSONObject xtwhteObject = jsonObject.getJSONObject("xtwhte");
            JSONObject rjhteObject = jsonObject.getJSONObject("rjhte");
            JSONObject zbdqhtObject = jsonObject.getJSONObject("zbdqht");
            JSONObject tqqdhtObject = jsonObject.getJSONObject("tqqdht");

            operaterList.add(DataUtil.getXqhtelj(xqhteljObject));
            operaterList.add(DataUtil.getNbhtjye(nbhtjyeObject));
            operaterList.add(DataUtil.getNbhtjye(wbhteObject));
            operaterList.add(DataUtil.getNbhtjye(gjywhteObject));
            operaterList.add(DataUtil.getNbhtjye(xtwhteObject));
            operaterList.add(DataUtil.getNbhtjye(rjhteObject));

            operaterList.add(DataUtil.getZbdqht(zbdqhtObject));
            operaterList.add(DataUtil.getZbdqht(tqqdhtObject));

            // The money unit is a plain string in resultValue, wrapped in a one-entry map so it
            // can sit at index 8.
            String moneyUnit = jsonObject.getString("moneyUnit");
            Map<String,String> row = new HashMap<>();
            row.put("moneyUnit",moneyUnit);
            operaterList.add(row);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return operaterList;
    }



    /**
     * Non-static inner class, so it reads and writes the fragment's views and operaterList
     * directly.
     */
    class XQInfoHttpsCallBack extends StringCallback {

        /**
         * A transport error only closes the activity's progress dialog. The activity is not
         * marked over, unlike in onResponse.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            if(getActivity() != null){
                ((OperateNewActivity)getActivity()).closeProgress();
            }
        }

        /**
         * Leaves at once if the fragment is detached, since every later step needs the activity.
         * setIsOver(true) runs only after "successful" is read, so a reply without that key throws
         * first and the host is not marked over. Both stacked bars are redrawn on every attached
         * path, including after a JSON error.
         */
        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            super.onResponse(isFromCache, result, request, response);
            if(getActivity() == null){
                return;
            }
            if(result != null){
                try {
                    // The reply must be a JSON object with a boolean "successful". On true, the
                    // data is parsed and rendered in the same call.
                    JSONObject data = new JSONObject(result.toString());
                    Log.i("新签合同额结果",result.toString());
                    boolean state = data.getBoolean("successful");
                    ((OperateNewActivity)getActivity()).setIsOver(true);
                    if(state) {
                        getNewList(data);
                        initData();

                    }else{

                        // The server answered but reported failure. Only a toast appears and the
                        // views keep their current values.
                        Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                // A null reply body gets its own toast, with a Chinese message.
                Toast.makeText(getActivity(),"请求失败",Toast.LENGTH_LONG).show();
            }

            progress6.invalidate();
            progress7.invalidate();

        }
    }



}
