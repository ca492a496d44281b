/*
 * Collects a new visitor registration on one form, checks it and posts it to a server as JSON. The
 * fields are filled either from a visit record passed in the intent, used as a template, or from
 * the current user's host details with one visitor and one blank plate row. Plates are typed into
 * rows of a ListView driven by the inner adapter. That adapter edits the same list the activity
 * seeded and points listValues at it, so the plate checks read the live text. Sex, building and
 * visit time come from picker dialogs, and a contact screen can supply the visitor's phone.
 * Submitting runs a fixed chain of checks, asks for confirmation, posts, then broadcasts a refresh
 * and closes.
 */
package console.nari.mylibrary.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import console.nari.mylibrary.R;
import console.nari.mylibrary.bean.FKYYListBean;
import console.nari.mylibrary.utils.StringUtil;
import console.nari.mylibrary.view.MyAlertDialog;
import nari.com.baselibrary.diaologView.MyDialog;
import console.nari.mylibrary.view.MyPickTimeDialog;
import console.nari.mylibrary.view.MyPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every view registered in initData and the callback target
 * of the time picker dialog.
 */
public class NewCreateActivity extends BaseActivity implements View.OnClickListener,MyPickTimeDialog.OnTimePickedListener{

    private  LinearLayout llBack;
    private TextView tvTitle;
    private ImageView titleIvCreate;
    private TextView tvNewDjbh;
    private EditText etLfXm;
    private EditText etLfSjhm;
    private EditText etLfSfz;
    private TextView tvSelectXb;
    private RelativeLayout rlSelectXb;
    private EditText etLfGsmc;
    private TextView tvSelectYjlfsj;
    private RelativeLayout rlSelectYjlfsj;
    private EditText etLfLfrs;
    private LinearLayout llLfCphm;
    private ListView lvLfCphm;
    private EditText etLfJmdd;
    private EditText etLfLfsy;
    private TextView tvSfXmValue;
    private TextView tvSfBmValue;
    private EditText tvSfLxfsValue;
    private Button btnTijiao;
    private boolean isFirst = true;

    /**
     * 传入的身份证号
     *
     * @return 身份证号码是否合法
     */
    public boolean personIdValidation(String str) {
        // 15位和18位身份证号码的正则表达式
        String regidcard = "^(\\d{14}|\\d{17})(\\d|[xX])$";
        // Accepts 14 or 17 digits followed by one digit or x/X, so only 15- or 18-character
        // strings pass. For example, "123456789012345678" passes and a 16-digit string fails. Only
        // the format is checked, not dates or check digits. The submit handler calls this only for
        // non-empty trimmed text.
        return str.matches(regidcard);
    }

    private MyDialog builder;
    private String xbName;
    private MyDialog jmddBuilder;
    private String jmdd;
    private TextView tv_lf_sjhm_select;
    private TextView tv_lf_jmdd_select;
    private SharedPreferences sp;
    private PickTimeDialog buliders;
    /**
     * Request code that ties the SelectContactActivity result back to onActivityResult.
     */
    private static int GET_PHONE = 1;
    private ProgressDialog mProgressDialog;
    /**
     * The layout must be set before initViews looks up views, and initViews must run before
     * initData uses them.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newcreate);
        initViews();
        initData();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_Back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        titleIvCreate = (ImageView) findViewById(R.id.title_iv_create);
        tvNewDjbh = (TextView) findViewById(R.id.tv_new_djbh);
        etLfXm = (EditText) findViewById(R.id.et_lf_xm);
        etLfSjhm = (EditText) findViewById(R.id.et_lf_sjhm);
        etLfSfz = (EditText) findViewById(R.id.et_lf_sfz);
        tvSelectXb = (TextView) findViewById(R.id.tv_select_xb);
        rlSelectXb = (RelativeLayout) findViewById(R.id.rl_select_xb);
        etLfGsmc = (EditText) findViewById(R.id.et_lf_gsmc);
        tvSelectYjlfsj = (TextView) findViewById(R.id.tv_select_yjlfsj);
        rlSelectYjlfsj = (RelativeLayout) findViewById(R.id.rl_select_yjlfsj);
        etLfLfrs = (EditText) findViewById(R.id.et_lf_lfrs);
        llLfCphm = (LinearLayout) findViewById(R.id.ll_lf_cphm);
        lvLfCphm = (ListView) findViewById(R.id.lv_lf_cphm);
        etLfJmdd = (EditText) findViewById(R.id.et_lf_jmdd);
        etLfLfsy = (EditText) findViewById(R.id.et_lf_lfsy);
        tvSfXmValue = (TextView) findViewById(R.id.tv_sf_xm_value);
        tvSfBmValue = (TextView) findViewById(R.id.tv_sf_bm_value);
        tvSfLxfsValue = (EditText) findViewById(R.id.tv_sf_lxfs_value);
        btnTijiao = (Button) findViewById(R.id.btn_tijiao);
        tv_lf_sjhm_select = (TextView) findViewById(R.id.tv_lf_sjhm_select);
        tv_lf_jmdd_select = (TextView) findViewById(R.id.tv_lf_jmdd_select);
    }

    /**
     * Backing list handed to CarNumAdapter, which changes it in place. Its entries therefore track
     * the row texts by position.
     */
    private List<String> carNumbers = new ArrayList<>();
    /**
     * Once any car row is edited, added or removed, this points at the adapter's own list, which
     * is the same list object as carNumbers. Before that it is empty, and both plate checks pass.
     */
    private List<String> listValues = new ArrayList<>();
    /**
     * Extra height added to the plate container. It stays 0 here, so the container is exactly as
     * tall as the measured list.
     */
    private int llHeight = 0;
    private void initData() {
        //禁止编辑框输入特殊字符
        StringUtil.setEditTextInhibitInputSpeChat(etLfXm);
        // This store receives the room text under "jmddWu" and the building name under "jmddLou".
        // Nothing in this class reads them back.
        sp = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE);
        etLfXm.requestFocus();

        etLfSjhm.clearFocus();
        // Starts from an empty list so the seeding below yields exactly the template plates or one
        // blank row.
        carNumbers.clear();

        //设置title部分的按钮的显示与隐藏
        titleIvCreate.setVisibility(View.GONE);

        llBack.setOnClickListener(this);
        rlSelectYjlfsj.setOnClickListener(this);
        rlSelectXb.setOnClickListener(this);
        btnTijiao.setOnClickListener(this);
        etLfXm.setOnClickListener(this);
        etLfSjhm.setOnClickListener(this);
        etLfSfz.setOnClickListener(this);
        etLfGsmc.setOnClickListener(this);
        etLfLfrs.setOnClickListener(this);
        etLfJmdd.setOnClickListener(this);
        etLfLfsy.setOnClickListener(this);
        tvSfLxfsValue.setOnClickListener(this);
        tv_lf_sjhm_select.setOnClickListener(this);
        tv_lf_jmdd_select.setOnClickListener(this);
        etLfJmdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke in the room field and writes synchronously with commit,
                // so the stored value always matches the field.
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("jmddWu",etLfJmdd.getText().toString().trim());
                edit.commit();
            }
        });
        // When present, an earlier visit record is used as a template. Visitor, host and meeting
        // fields are copied, but the visit date is not copied and is defaulted instead.
        FKYYListBean.ResultValueBean.ItemsBean xinjian = (FKYYListBean.ResultValueBean.ItemsBean) getIntent().getSerializableExtra("xinjian");

        tvNewDjbh.setVisibility(View.GONE);
        tvTitle.setText("新建访客单");
        if (xinjian != null){
            tvSfXmValue.setText(xinjian.interviewName);
            tvSfBmValue.setText(xinjian.interviewDepartment);
            tvSfLxfsValue.setText(xinjian.interviewPhone);

            etLfXm.setText(xinjian.visitName);
            etLfSjhm.setText(xinjian.visitPhone);
            etLfSfz.setText(xinjian.visitCard);
            tvSelectXb.setText(xinjian.visitSex);
            etLfGsmc.setText(xinjian.visitCompany);
            //17点前默认今天，否则默认明天
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");//设置日期格式
            Calendar calendar = Calendar.getInstance();
            // Before 17:00 the default visit date is today, otherwise tomorrow. For example, 16:59
            // gives today's date and 17:00 gives the next day of the year. The pattern ends in a
            // space, which validation and submission remove with trim.
            if(calendar.get(Calendar.HOUR_OF_DAY)<17){
                calendar = Calendar.getInstance();
                tvSelectYjlfsj.setText(df.format(calendar.getTime()));
            }else {
                calendar.roll(Calendar.DAY_OF_YEAR, 1);
                tvSelectYjlfsj.setText(df.format(calendar.getTime()));
            }

            etLfLfrs.setText(xinjian.visitNums);
            // postDatas stores the address as "building-room". The first piece fills the building
            // label and the last piece fills the room field, so "工程2号楼-301" becomes "工程2号楼" and
            // "301".
            String[] split = xinjian.visitAddress.split("-");
            tv_lf_jmdd_select.setText(split[0]);
            etLfJmdd.setText(split[split.length-1]);
            etLfLfsy.setText(xinjian.visitReason);
            // carNos is the comma-joined form that postDatas builds. A blank or null value still
            // seeds one empty row, so the add button (shown only on row 0) is always reachable.
            if (!"".equals(xinjian.carNos) && xinjian.carNos != null){
                String[] plates = xinjian.carNos.split(",");
                for (int i = 0; i < plates.length; i++) {
                    carNumbers.add(plates[i]);
                }
            }else {
                carNumbers.add("");
            }
            // The adapter must be set first, because the height helper measures rows through it.
            // The container is then sized to the sum of the row heights.
            lvLfCphm.setAdapter(new CarNumAdapter(this,carNumbers));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  llHeight+ getTotalHeightofListView(lvLfCphm));
            llLfCphm.setLayoutParams(lp);
        }else {
            // Without a template, the host fields come from userName, depName and personMobile,
            // and the visitor count defaults to 1.
            tvSfXmValue.setText(userName);
            tvSfBmValue.setText(depName);
            tvSfLxfsValue.setText(personMobile);

            etLfLfrs.setText("1");
            carNumbers.add("");
            lvLfCphm.setAdapter(new CarNumAdapter(this,carNumbers));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  llHeight+ getTotalHeightofListView(lvLfCphm));
            llLfCphm.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Clicks on edit texts that match no branch do nothing, and the
        // visitor name field only turns its cursor back on.
        int id = view.getId();
        if (id == R.id.ll_Back) {
            // Leaving needs confirmation. Only the "放弃" button finishes the activity, and the
            // "继续编辑" handler itself does nothing.
            new MyAlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("确定离开当前页并放弃已编辑内容?")
                    .setPositiveButton("放弃", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setNegativeButton("继续编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else if (id == R.id.btn_tijiao) {
            // Each check shows a toast and stops the chain, and the confirm dialog opens only when
            // all pass. Order matters: emptiness is tested before format, for example the count is
            // checked for "" before parseInt sees it. The ID number is optional and is validated
            // only when filled. From the toasts, dateDaxiao flags a date before now and
            // datePanduan flags one more than 30 days ahead.
            if ("".equals(etLfXm.getText().toString().trim())) {
                Toast.makeText(this, "来访姓名不能为空", Toast.LENGTH_SHORT).show();
            } else if ("".equals(etLfSjhm.getText().toString().trim())) {
                Toast.makeText(this, "来访人手机号码不能为空", Toast.LENGTH_SHORT).show();
            }else if (!StringUtil.isMobile(etLfSjhm.getText().toString().trim())){
                Toast.makeText(this, "来访人手机号码不合法", Toast.LENGTH_SHORT).show();
            }else if (!"".equals(etLfSfz.getText().toString().trim()) && !personIdValidation(etLfSfz.getText().toString().trim())) {
                Toast.makeText(this,"受访人身份证号码不合法",Toast.LENGTH_SHORT).show();
            }else if ("".equals(tvSelectYjlfsj.getText().toString().trim())){
                Toast.makeText(this, "预计来访时间不能为空", Toast.LENGTH_SHORT).show();
            }else if (StringUtil.dateDaxiao(tvSelectYjlfsj.getText().toString().trim())){
                Toast.makeText(this, "预计来访时间不能早于当前时间", Toast.LENGTH_SHORT).show();
            }else if (StringUtil.datePanduan(tvSelectYjlfsj.getText().toString().trim())){
                Toast.makeText(this, "预计来访时间不能超过30天", Toast.LENGTH_SHORT).show();
           }else if ("".equals(etLfLfrs.getText().toString().trim())){
                Toast.makeText(this, "来访人数不能为空", Toast.LENGTH_SHORT).show();
            }else if(Integer.parseInt(etLfLfrs.getText().toString().trim())==0){
                Toast.makeText(this, "来访人数不能为0", Toast.LENGTH_SHORT).show();
            }else if (isCphmHg()){
                Toast.makeText(this, "车牌号码不合法", Toast.LENGTH_SHORT).show();
            }else if (isCphmCf()){
                Toast.makeText(this, "车牌号码不能重复", Toast.LENGTH_SHORT).show();
            }else if ("".equals(etLfLfsy.getText().toString().trim())){
                Toast.makeText(this, "来访事由不能为空", Toast.LENGTH_SHORT).show();
            }else if ("请选择园区楼宇".equals(tv_lf_jmdd_select.getText().toString().trim())){
                Toast.makeText(this, "见面地点园区楼宇不能为空", Toast.LENGTH_SHORT).show();
            }else if ("".equals(etLfJmdd.getText().toString().trim())){
                Toast.makeText(this, "见面地点楼层房间号不能为空", Toast.LENGTH_SHORT).show();
            } else if (!StringUtil.isMobile(tvSfLxfsValue.getText().toString().trim())){
                Toast.makeText(this, "受访人手机号码不合法", Toast.LENGTH_SHORT).show();
           }else {
                  showDialog();
            }
        } else if (id == R.id.rl_select_xb) {//选择性别
            // Only two options, so the picker's default index, size/2 = 1, makes "女" the preset
            // choice.
            ArrayList<String> xb = new ArrayList<>();
            xb.add("男");
            xb.add("女");
            showChooseView(xb);
        } else if (id == R.id.rl_select_yjlfsj) {//选择预计来访时间
            showTimePickerDialog(1,true);
        } else if (id == R.id.et_lf_xm) {//来访姓名
            etLfXm.setCursorVisible(true);
        } else if (id == R.id.tv_lf_sjhm_select) {
           // The current phone is passed along. The chosen number returns through onActivityResult
           // under GET_PHONE.
           Intent intent = new Intent(this,SelectContactActivity.class);
            intent.putExtra("phone",etLfSjhm.getText().toString().trim());
            startActivityForResult(intent,GET_PHONE);
        } else if (id == R.id.tv_lf_jmdd_select) {
            // 19 entries in "code-name" form; the default index 19/2 = 9 preselects "A1-主楼". On
            // confirm, only the text after the dash is kept.
            ArrayList<String> jmdd = new ArrayList<>();
            jmdd.add("D2-工程2号楼");
            jmdd.add("E1-生产1号楼");
            jmdd.add("E2-生产2号楼");
            jmdd.add("E3-风电楼");
            jmdd.add("E4-光伏楼");
            jmdd.add("F1-综合服务楼");
            jmdd.add("G1-1号餐厅");
            jmdd.add("G2-2号餐厅");
            jmdd.add("H1-员工公寓");
            jmdd.add("A1-主楼");
            jmdd.add("A2-会议中心");
            jmdd.add("B1-产业1号楼");
            jmdd.add("B2-产业2号楼");
            jmdd.add("B3-产业3号楼");
            jmdd.add("B4-产业4号楼");
            jmdd.add("C1-检测1号楼");
            jmdd.add("C2-检测2号楼");
            jmdd.add("C3-检测3号楼");
            jmdd.add("D1-工程1号楼");
            showSelectJmddView(jmdd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null intent are tested; resultCode is not looked at. A
        // returned phone is reduced to digits before it fills the visitor phone field.
        if (requestCode == GET_PHONE && data != null){
            String phone = data.getStringExtra("phone");
            if (phone != null) {
                etLfSjhm.setText(StringFilter(phone));
            }
        }
    }
    /**
     * Strips every non-digit character. For example, "+86 138-0000-0000" becomes "8613800000000".
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 只保留数字
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }
    private void postDatas() {
        try {
            // The spinner is shown before the request is built, and each network callback closes
            // it through closeProgress.
            mProgressDialog = new ProgressDialog(NewCreateActivity.this);
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("visitName",etLfXm.getText().toString().trim());
            jsonObject.put("visitPhone",etLfSjhm.getText().toString().trim());
            // visitCardType "0" and visitType "1" are sent as fixed values on every submission.
            jsonObject.put("visitCardType","0");
            jsonObject.put("visitCard",etLfSfz.getText().toString().trim());
            jsonObject.put("visitSex",tvSelectXb.getText().toString().trim());
            jsonObject.put("visitCompany",etLfGsmc.getText().toString().trim());
            jsonObject.put("expectEntryTime",tvSelectYjlfsj.getText().toString().trim());
            jsonObject.put("visitNums",etLfLfrs.getText().toString().trim());
            jsonObject.put("visitReason",etLfLfsy.getText().toString().trim());
            jsonObject.put("visitType","1");
            // The address is rebuilt in the same "building-room" form that initData splits.
            jsonObject.put("visitAddress",tv_lf_jmdd_select.getText().toString().trim()+"-"+etLfJmdd.getText().toString().trim());
            // Plates are read through the adapter and joined with commas, with none after the
            // last. Blank rows are kept, so rows ["苏A12345", ""] send "苏A12345,".
            String phones = "";
            for (int i = 0; i < lvLfCphm.getCount(); i++) {
                if (i == lvLfCphm.getCount()-1) {
                    phones += lvLfCphm.getAdapter().getItem(i);
                }else {
                    phones += lvLfCphm.getAdapter().getItem(i) +",";
                }
            }
            jsonObject.put("carNos",phones);
            jsonObject.put("interviewJobNo",WorkID);
            jsonObject.put("interviewName",tvSfXmValue.getText().toString().trim());
            jsonObject.put("interviewPhone",tvSfLxfsValue.getText().toString().trim());
            jsonObject.put("interviewDepartment",tvSfBmValue.getText().toString().trim());
            // The URL joins the IP and PORT preferences (with defaults) and a fixed path. The IP
            // default ends in ":" so the port joins straight on.
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+ PreferenceUtil.getSharedPreference("PORT","8081")+"/jlxmsh/visitor/rest/fkvisitinfo/save")
                    .postJson(jsonObject.toString())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            // On failure, the spinner closes and a failure toast shows before the
                            // base handling runs.
                            closeProgress();
                            nari.com.baselibrary.Toast.makeText(NewCreateActivity.this, "提交失败",1500).show();
                            super.onError(isFromCache, call, response, e);
                        }

                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            // Closes the spinner as soon as a response arrives. If parsing throws,
                            // a failure toast shows and an empty string is returned instead of an
                            // exception.
                            closeProgress();
                            String s="";
                            try {
                                s = super.parseNetworkResponse(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                nari.com.baselibrary.Toast.makeText(NewCreateActivity.this, "提交失败",1500).show();
                            }
                            return s;
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            // Any response reaching this callback counts as success. The
                            // "action.refreshFriend" broadcast with isZhongyao=false goes to
                            // whatever receivers listen, and then the form closes.
                            super.onResponse(isFromCache, t, request, response);
                            closeProgress();
                            Log.e("提交结果",t);

                            nari.com.baselibrary.Toast.makeText(NewCreateActivity.this, "提交成功",1500).show();
                            Intent intent = new Intent();
                            intent.setAction("action.refreshFriend");
                            intent.putExtra("isZhongyao",false);
                            sendBroadcast(intent);

                            finish();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Nulling the field after dismiss makes repeated calls, from both parseNetworkResponse and
     * onResponse, dismiss the dialog only once.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    /**
     * Measures each row unconstrained and sums the heights, plus one divider between each pair of
     * rows. It writes the total into the ListView's own params and returns it. For example, 3 rows
     * of 120px with a 2px divider give 360 + 2*2 = 364. With no adapter it returns 0 and leaves
     * the params alone.
     */
    public int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        int totalHeight = 0;
        if (mAdapter != null){
            for (int i = 0,len = mAdapter.getCount();i<len;i++){
                // A fresh row is inflated for each measurement, and these views are thrown away
                // after measuring.
                View mView = mAdapter.getView(i ,null ,listView);
                mView.measure(View.MeasureSpec.makeMeasureSpec( 0 ,View.MeasureSpec.UNSPECIFIED) ,
                        View.MeasureSpec.makeMeasureSpec( 0 ,View.MeasureSpec.UNSPECIFIED));
                totalHeight += mView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
            totalHeight = params.height;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
        return totalHeight;
    }

    /**
     * 车牌号码不合法
     *
     */
    private boolean isCphmHg() {
        // Returns true at the first non-blank entry that StringUtil.isCarnumberNO rejects. Blank
        // rows never fail.
        boolean flag = false;
        for (int i = 0; i < listValues.size(); i++) {
            if (!"".equals(listValues.get(i)) && !StringUtil.isCarnumberNO(listValues.get(i))){
                flag = true;
                break;
            }else{
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 车牌号码重复
     *
     */
    private boolean isCphmCf() {
        // Compares every later entry with each earlier one after upper-casing, so "苏a12345" and
        // "苏A12345" count as duplicates. Blank entries never match.
        boolean flag = false;
        for (int i = 0; i < listValues.size(); i++) {
            String s = listValues.get(i).toUpperCase();
            for (int j = i+1; j < listValues.size(); j++) {
                String s1 = listValues.get(j).toUpperCase();
                if (!"".equals(s) && s.equals(s1)) {
                   flag = true;
                    break;
                }
            }
        }
        return flag;
    }
    /**
     * Editable car-plate rows. Each holds its text in mList by position, and that list is shared
     * with carNumbers.
     */
    class CarNumAdapter extends BaseAdapter{
        /**
         * Used only to inflate row layouts.
         */
        private Context context;
        private List<String> mList;
        public CarNumAdapter(Context context,List<String> mList) {
            this.context = context;
            this.mList =mList;
        }

        @Override
        public int getCount() {
            // mList changes only through this adapter's add and delete handlers and the text
            // watcher, each of which works on the shared list.
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are plain positions, which shift when a row is deleted.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The holder is stored as the view's tag so a recycled row keeps its views, flag and
            // watcher.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_car_number_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Only row 0 shows the add button and hides delete, so the first row can never be
            // removed.
            if (position == 0) {
                holder.ib_add.setVisibility(View.VISIBLE);
                holder.ib_del.setVisibility(View.INVISIBLE);
            } else {
                holder.ib_add.setVisibility(View.INVISIBLE);
                holder.ib_del.setVisibility(View.VISIBLE);
            }
            // The hint shows the "苏A" prefix in dark text and the prompt in light grey.
            String cphmts = "<font color=#1a1a1a>苏A</font><font color=#b3b3b3'>请输入车牌号</font>";
            holder.et_car_num.setHint(Html.fromHtml(cphmts));
            // The previous watcher must come off before setText. Otherwise filling a recycled row
            // would fire the watcher bound to its old position and overwrite that entry.
            if (holder.watcher != null) {
                holder.et_car_num.removeTextChangedListener(holder.watcher);
            }
            holder.et_car_num.setText(mList.get(position));

            final ViewHolder boundHolder = holder;
            holder.et_car_num.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // On the first touch of an empty field, the row is prefilled with "苏A" and the
                    // cursor moves to its end. isfirst stops this per holder after one prefill.
                    // Returning false lets the EditText still handle the touch.
                    if (boundHolder.isfirst && "".equals(boundHolder.et_car_num.getText().toString().trim())) {
                        boundHolder.et_car_num.setText("苏A");
                        boundHolder.isfirst = false;
                        boundHolder.et_car_num.requestFocus();
                        boundHolder.et_car_num.setSelection(boundHolder.et_car_num.getText().toString().trim().length());
                        boundHolder.et_car_num.setHint("请输入车牌号码");

                    }
                    return false;
                }
            });

            holder.et_car_num.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A click applies the same one-time prefill, and it always moves the cursor to
                    // the end of the text.
                    if (boundHolder.isfirst) {
                        if ("".equals(boundHolder.et_car_num.getText().toString().trim())){
                            boundHolder.et_car_num.setText("苏A");
                            boundHolder.isfirst = false;

                        }

                    }
                    boundHolder.et_car_num.requestFocus();
                    boundHolder.et_car_num.setSelection(boundHolder.et_car_num.getText().toString().trim().length());
                    boundHolder.et_car_num.setHint("请输入车牌号码");
                }
            });
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores the trimmed text at this row's position. The size guard skips the
                    // write when a deletion has already shortened the list past this position.
                    // listValues is pointed at the live list so the submit checks see it.
                    if(mList.size()>position) {
                        mList.set(position,boundHolder.et_car_num.getText().toString().trim());
                        listValues = mList;
                    }

                }
            };
            holder.et_car_num.addTextChangedListener(holder.watcher);

            holder.ib_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //与主列表数据绑定
                    mList.remove(position);
                    boundHolder.isfirst = true;
                    listValues = mList;
                    notifyDataSetChanged();
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  llHeight+ getTotalHeightofListView(lvLfCphm));
                    llLfCphm.setLayoutParams(lp);
                }
            });

            holder.ib_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    //与主列表数据绑定
                    mList.add("");
                    listValues = mList;
                    notifyDataSetChanged();
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  llHeight+ getTotalHeightofListView(lvLfCphm));
                    llLfCphm.setLayoutParams(lp);
                }
            });
            return convertView;
        }

        /**
         * Per-row views plus the one-time prefill flag and the watcher currently attached, so
         * getView can detach it.
         */
        class ViewHolder {
            private EditText et_car_num;
            private ImageButton ib_del, ib_add;
            private boolean isfirst = true;
            private TextWatcher watcher;

            public ViewHolder(View view) {
                this.et_car_num = (EditText) view.findViewById(R.id.et_car_num);
                this.ib_del = (ImageButton) view.findViewById(R.id.ib_del);
                this.ib_add = (ImageButton) view.findViewById(R.id.item_ib_add);
            }
        }
    }
    /**
     * xbName tracks the picker's current choice and starts at the middle entry. Confirm copies it
     * into the sex field, and cancel leaves the field unchanged.
     */
    private void showChooseView(ArrayList<String> xbList) {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sex, null);
        builder = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        final MyPickerView pv_1 = (MyPickerView) viewDialog.findViewById(R.id.pv_1);
        final TextView tv_dialog_title = (TextView) viewDialog.findViewById(R.id.tv_dialog_title);
        final Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure_my);
        final Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel_my);

        tv_dialog_title.setText("请选择性别");
        xbName = xbList.get(xbList.size() / 2);
        pv_1.setData(xbList);
        pv_1.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String num, String name) {

            }

            @Override
            public void onSelect(String name) {
                xbName = name;
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                tvSelectXb.setText(xbName);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.show();
    }
    /**
     * Reuses the sex dialog layout. jmdd tracks the picked "code-name" entry until confirm.
     */
    private void showSelectJmddView(ArrayList<String> jmdds) {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sex, null);
        jmddBuilder = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        final MyPickerView pv_1 = (MyPickerView) viewDialog.findViewById(R.id.pv_1);
        final TextView tv_dialog_title = (TextView) viewDialog.findViewById(R.id.tv_dialog_title);
        final Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure_my);
        final Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel_my);

        tv_dialog_title.setText("园区楼宇");
        jmdd = jmdds.get(jmdds.size() / 2);
        pv_1.setData(jmdds);
        pv_1.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String num, String name) {

            }

            @Override
            public void onSelect(String name) {
                jmdd = name;
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jmddBuilder.dismiss();
                // Keeps the last dash piece, so "E3-风电楼" shows and is stored as "风电楼".
                String[] strings = jmdd.split("-");
                tv_lf_jmdd_select.setText(strings[strings.length-1]);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("jmddLou",strings[strings.length-1]);
                edit.commit();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jmddBuilder.dismiss();
            }
        });

        jmddBuilder.show();
    }

    private int timePeriodType = -1;
    //时间选择器弹框
    public void showTimePickerDialog(int yearType, final boolean showTime ){
        // A new picker is built on each open, with this activity as its listener.
        pickTimeDialog = new MyPickTimeDialog(this,
                timePeriodType,yearType,showTime).buliders();
        pickTimeDialog.setOnPickerListener(this);
        pickTimeDialog.show();
    }
    private MyPickTimeDialog pickTimeDialog ;
    /**
     * key is ignored; the dialog closes and the picked time text fills the expected-visit field.
     */
    @Override
    public void onPicked(int key, String time) {
        //MyPickTimeDialog类里面调用的，然后将参数传过来
        pickTimeDialog.dismiss();
        tvSelectYjlfsj.setText(time);
    }
    /**
     * Shows name, phone and visit time for review. Only the confirm button calls postDatas, so
     * nothing is sent until the user confirms.
     */
    private void showDialog(){
        new MyAlertDialog(NewCreateActivity.this)
                .builder().setTitle("是否提交").setView(etLfXm.getText().toString().trim(),etLfSjhm.getText().toString().trim(), tvSelectYjlfsj.getText().toString(),false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //提交数据到服务器
                        postDatas();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }
}
