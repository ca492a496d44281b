/*
 * Form screen that creates or edits a visitor record: it collects visitor name, phone, optional ID
 * number, sex, company, purpose and any number of plate numbers, plus the host's name, department
 * and phone. init inflates the layout, then initViews finds the views and initData fills the form,
 * either from a serializable "xinjian" extra (edit) or from the inherited user values (new).
 * CarNumAdapter edits the shared carNumbers list in place and resizes the plate container whenever
 * rows are added or removed. Pressing submit runs the validation chain, opens a confirm dialog and
 * then postDatas. postDatas sends the form as JSON and, on success, broadcasts a refresh and
 * finishes. The contact picker returns a phone number through onActivityResult.
 */
package console.nari.mylibrary.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import console.nari.mylibrary.bean.ZYFKListBean;
import console.nari.mylibrary.utils.StringUtil;
import console.nari.mylibrary.view.MyAlertDialog;
import nari.com.baselibrary.diaologView.MyDialog;
import console.nari.mylibrary.view.MyPickTimeDialog;
import console.nari.mylibrary.view.MyPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建重要访客单
 */
public class NewCreateZYActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult when opening the contact picker;
     * onActivityResult only accepts results that come back with this same code.
     */
    private static int GET_PHONE = 1;//选择联系人界面的请求码
    /************************************ 控 件 ****************************************************/
    private LinearLayout llBack;
    private TextView tvTitle;
    private ImageView titleIvCreate;
    private EditText etLfXm;
    private EditText etLfSjhm;
    private EditText etLfSfz;
    private TextView tvSelectXb;
    private RelativeLayout rlSelectXb;
    private EditText etLfGsmc;
    //车牌号码
    private LinearLayout llLfCphm;
    private ListView lvLfCphm;
    private EditText etLfLfsy;
    private TextView tvSfXmValue;
    private TextView tvSfBmValue;
    private EditText tvSfLxfsValue;
    private Button btnTijiao;
    /**
     * Sex chosen in the picker dialog; it is written to tvSelectXb only when the dialog's confirm
     * button is pressed.
     */
    private String xbName;
    private MyDialog builder;
    private ProgressDialog mProgressDialog;
    private MyPickTimeDialog pickTimeDialog;
    private boolean isFirst = true;
    /**
     * Backing list for the plate rows; CarNumAdapter receives this same list object, so typing in
     * a row overwrites the entry here in place.
     */
    private List<String> carNumbers = new ArrayList<>();
    /**
     * Record passed in under the "xinjian" extra; when non-null the screen edits it and its id is
     * sent with the save request, otherwise a new record is created.
     */
    private ZYFKListBean.ResultValueBean.ItemsBean xinjian;
    private TextView tv_lf_sjhm_select;
    /**
     * The adapter points this at its row list once any row's text changes or a row is added or
     * removed; until then it is the empty list set here, and the loops in isCphmHg and isCphmCf
     * run zero times.
     */
    private List<String> listValues = new ArrayList<>();
    /**
     * Nothing in this class changes it from 0, so the plate container is sized to exactly the
     * list's total height.
     */
    private int llHeight=0;//车牌号码布局的高度
    private int timePeriodType = -1;


    //验证身份证号码
    public boolean personIdValidation(String text) {
        // Accepts 15 or 18 characters: 14 or 17 digits followed by one digit or an x/X. For
        // example, 17 digits plus "X" matches, while 16 digits fail because neither alternative
        // fits.
        String regx = "^(\\d{14}|\\d{17})(\\d|[xX])$";
        return text.matches(regx);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be inflated before initViews looks up its views, and initViews must run
        // before initData wires listeners and fills those views.
        setContentView(R.layout.activity_zy_newcreate);
        initViews();
        initData();
    }

    /******************************初始化*************************************************/
    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_Back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        titleIvCreate = (ImageView) findViewById(R.id.title_iv_create);
        etLfXm = (EditText) findViewById(R.id.et_lf_xm);
        etLfSjhm = (EditText) findViewById(R.id.et_lf_sjhm);
        etLfSfz = (EditText) findViewById(R.id.et_lf_sfz);
        tvSelectXb = (TextView) findViewById(R.id.tv_select_xb);
        rlSelectXb = (RelativeLayout) findViewById(R.id.rl_select_xb);
        etLfGsmc = (EditText) findViewById(R.id.et_lf_gsmc);
        //车牌号码
        llLfCphm = (LinearLayout) findViewById(R.id.ll_lf_cphm);
        lvLfCphm = (ListView) findViewById(R.id.lv_lf_cphm);
        etLfLfsy = (EditText) findViewById(R.id.et_lf_lfsy);
        tvSfXmValue = (TextView) findViewById(R.id.tv_sf_xm_value);
        tvSfBmValue = (TextView) findViewById(R.id.tv_sf_bm_value);
        tvSfLxfsValue = (EditText) findViewById(R.id.tv_sf_lxfs_value);
        btnTijiao = (Button) findViewById(R.id.btn_tijiao);
        tv_lf_sjhm_select = (TextView) findViewById(R.id.tv_lf_sjhm_select);
    }

    private void initData() {
        //设置不能输入特殊字符
        StringUtil.setEditTextInhibitInputSpeChat(etLfXm);
        etLfXm.requestFocus();
        etLfSjhm.clearFocus();
        // carNumbers is cleared so rows from an earlier initData call are not repeated.
        carNumbers.clear();
        titleIvCreate.setVisibility(View.GONE);
        llBack.setOnClickListener(this);
        rlSelectXb.setOnClickListener(this);
        btnTijiao.setOnClickListener(this);
        etLfXm.setOnClickListener(this);
        etLfSjhm.setOnClickListener(this);
        etLfSfz.setOnClickListener(this);
        etLfGsmc.setOnClickListener(this);
        etLfLfsy.setOnClickListener(this);
        tvSfLxfsValue.setOnClickListener(this);
        tv_lf_sjhm_select.setOnClickListener(this);
        // A missing extra gives null, which selects the new-record branch below.
        xinjian = (ZYFKListBean.ResultValueBean.ItemsBean) getIntent().getSerializableExtra("xinjian");
        //判断是编辑还是新建
        if (xinjian != null) {
            //编辑界面
            tvTitle.setText("编辑重要访客单");
            tvSfXmValue.setText(xinjian.applyName);
            tvSfBmValue.setText(xinjian.applyDepartment);
            tvSfLxfsValue.setText(xinjian.applyPhone);
            etLfXm.setText(xinjian.visitName);
            etLfSjhm.setText(xinjian.visitPhone);
            etLfSfz.setText(xinjian.visitCard);
            tvSelectXb.setText(xinjian.visitSex);
            etLfGsmc.setText(xinjian.visitCompany);
            etLfLfsy.setText(xinjian.remark);
            //车牌号码的添加
            if ("".equals(xinjian.carNos) || (xinjian.carNos) == null) {
                carNumbers.add("");
            } else {
                String[] plates = xinjian.carNos.split(",");
                for (int i = 0; i < plates.length; i++) {
                    carNumbers.add(plates[i]);
                }
            }
            lvLfCphm.setAdapter(new CarNumAdapter(NewCreateZYActivity.this, carNumbers));
            // The adapter is set first so the height helper can measure its rows. The plate
            // container is then sized to llHeight plus the full list height, so every row is laid
            // out without the list scrolling.
            RelativeLayout.LayoutParams lp1 =
                    new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (llHeight + getTotalHeightofListView(lvLfCphm)));
            llLfCphm.setLayoutParams(lp1);
        } else {
            //新建界面
            tvTitle.setText("新建重要访客单");
            // New records default the host fields to the inherited userName, depName and
            // personMobile values.
            tvSfXmValue.setText(userName);
            tvSfBmValue.setText(depName);
            tvSfLxfsValue.setText(personMobile);
            //车牌号码
            carNumbers.add("");
            lvLfCphm.setAdapter(new CarNumAdapter(NewCreateZYActivity.this, carNumbers));
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (llHeight + getTotalHeightofListView(lvLfCphm)));
            llLfCphm.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_Back) {
            // Leaving asks first: only the discard button finishes the activity, and the continue
            // button closes the dialog with no other effect.
            final MyAlertDialog alertDialog = new MyAlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("确定离开当前页并放弃已编辑内容?");
            alertDialog.setPositiveButton("放弃", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setNegativeButton("继续编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
        } else if (i == R.id.btn_tijiao) {
            //判断访客姓名
            if ("".equals(etLfXm.getText().toString().trim())) {
                Toast.makeText(NewCreateZYActivity.this, "来访姓名不能为空", Toast.LENGTH_SHORT).show();
            } else if ("".equals(etLfSjhm.getText().toString().trim())) {
                Toast.makeText(NewCreateZYActivity.this, "来访人手机号码不能为空", Toast.LENGTH_SHORT).show();
            } else if (!StringUtil.isMobile(etLfSjhm.getText().toString().trim())) {
                Toast.makeText(NewCreateZYActivity.this, "来访人手机号码不合法", Toast.LENGTH_SHORT).show();
            } else if (!"".equals(etLfSfz.getText().toString().trim())) {
                //证件号码也是选填
                if (!personIdValidation(etLfSfz.getText().toString().trim())) {
                    Toast.makeText(NewCreateZYActivity.this, "受访人身份证号码不合法", Toast.LENGTH_SHORT).show();
                } else if (isCphmHg()) {
                    Toast.makeText(NewCreateZYActivity.this, "车牌号码不合法", Toast.LENGTH_SHORT).show();
                } else if (isCphmCf()) {
                    Toast.makeText(NewCreateZYActivity.this, "车牌号码不能重复", Toast.LENGTH_SHORT).show();
                } else if (!StringUtil.isMobile(tvSfLxfsValue.getText().toString().trim())) {
                    Toast.makeText(NewCreateZYActivity.this, "受访人手机号码不合法", Toast.LENGTH_SHORT).show();
                } else {
                    showDialog();
                }
            } else if (isCphmHg()) {
                Toast.makeText(NewCreateZYActivity.this, "车牌号码不合法", Toast.LENGTH_SHORT).show();
            } else if (isCphmCf()) {
                Toast.makeText(NewCreateZYActivity.this, "车牌号码不能重复", Toast.LENGTH_SHORT).show();
            } else if (!StringUtil.isMobile(tvSfLxfsValue.getText().toString().trim())) {
                Toast.makeText(NewCreateZYActivity.this, "受访人手机号码不合法", Toast.LENGTH_SHORT).show();
            } else {
                showDialog();
            }
        } else if (i == R.id.rl_select_xb) {
            // The list has two entries, so showChooseView preselects the one at index 1.
            ArrayList<String> listxb = new ArrayList<>();
            listxb.add("男");
            listxb.add("女");
            showChooseView(listxb);
        } else if (i == R.id.et_lf_xm) {
            etLfXm.setCursorVisible(true);
        } else if (i == R.id.tv_lf_sjhm_select) {
            //跳转到选择联系人界面
            Intent intent = new Intent(NewCreateZYActivity.this, SelectContactActivity.class);
            // The current visitor phone goes to the picker under "phone"; the picked number comes
            // back in onActivityResult.
            intent.putExtra("phone", etLfSjhm.getText().toString().trim());
            startActivityForResult(intent, GET_PHONE);
        }

    }

    /**
     * 获取到手机号码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return that carries an intent under this request code
        // replaces the visitor phone field.
        if (requestCode == GET_PHONE && data != null) {
            String phone = data.getStringExtra("phone");
            etLfSjhm.setText(StringFilter(phone));
        }
    }

    public static String StringFilter(String str) throws PatternSyntaxException {
        // 只允许数字
        String regEx = "[^0-9]";
        // Removes every character that is not 0-9; for example, "(010) 1234-5678" becomes
        // "01012345678".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 提交数据
     */
    private void postDatas() {
        try {
            // The spinner is shown before the body is built; closeProgress dismisses it from the
            // network callbacks.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("visitName", etLfXm.getText().toString().trim());
            jsonObject.put("visitPhone", etLfSjhm.getText().toString().trim());
            jsonObject.put("visitCard", etLfSfz.getText().toString().trim());
            jsonObject.put("visitSex", tvSelectXb.getText().toString().trim());
            jsonObject.put("visitCompany", etLfGsmc.getText().toString().trim());
            jsonObject.put("remark", etLfLfsy.getText().toString().trim());
            //车牌号码
            String phones = "";
            for (int i = 0; i < lvLfCphm.getCount(); i++) {
                if (i == lvLfCphm.getCount() - 1) {
                    phones += lvLfCphm.getAdapter().getItem(i);
                } else {
                    phones += lvLfCphm.getAdapter().getItem(i) + ",";
                }
            }
            jsonObject.put("carNos", phones);
            jsonObject.put("applyJobNo", WorkID);
            jsonObject.put("applyName", tvSfXmValue.getText().toString().trim());
            jsonObject.put("applyPhone", tvSfLxfsValue.getText().toString().trim());
            jsonObject.put("applyDepartment", tvSfBmValue.getText().toString().trim());
            // Only an edit sends id; new records go out to the same endpoint without that field.
            if (xinjian != null) {
                //表示编辑时候的id号
                jsonObject.put("id", xinjian.id);
            }
            // The base URL is built from the IP and PORT preferences, with the given defaults when
            // they are unset, and the request is tagged with this activity.
            PostRequest postRequest = OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/visitor/rest/fkwhiteinfo/save")
                    .postJson(jsonObject.toString())
                    .tag(this);
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    // On a failed request the spinner is closed and a failure toast is shown
                    // before the base class handles the error.
                    closeProgress();
                    nari.com.baselibrary.Toast.makeText(NewCreateZYActivity.this, "提交失败", 1500).show();
                    super.onError(isFromCache, call, response, e);
                }

                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    // Closes the spinner as soon as the body arrives. If reading the body throws,
                    // a failure toast is shown and an empty string is returned instead of the
                    // exception propagating.
                    closeProgress();
                    String s = "";
                    try {
                        s = super.parseNetworkResponse(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        nari.com.baselibrary.Toast.makeText(NewCreateZYActivity.this, "提交失败", 1500).show();
                    }
                    return s;
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    // closeProgress nulls the field after dismissing, so this second call after
                    // parseNetworkResponse does nothing.
                    closeProgress();
                    Log.e("提交结果", t);
                    try {
                        JSONObject object = new JSONObject(t);
                        // When "successful" is true, a toast is shown, the "action.refreshFriend"
                        // broadcast is sent with isZhongyao set, and the screen closes. When it is
                        // false, the server's resultHint is shown. A body that is not JSON or
                        // lacks these keys throws JSONException, which is only printed.
                        if (object.getBoolean("successful")) {
                            nari.com.baselibrary.Toast.makeText(NewCreateZYActivity.this, "提交成功", 1500).show();
                            Intent intent = new Intent();
                            intent.setAction("action.refreshFriend");
                            intent.putExtra("isZhongyao", true);
                            sendBroadcast(intent);
                            finish();
                        } else {
                            nari.com.baselibrary.Toast.makeText(NewCreateZYActivity.this, object.getString("resultHint"), 1500).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    protected void closeProgress() {
        // The null check plus the reset make repeated calls harmless, so more than one callback
        // can call this.
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 计算listview的总高度
     *
     * @param listView
     * @return 总高度，没有适配器时为0
     */
    public int getTotalHeightofListView(ListView listView) {
        // Besides returning the height, this sets it on the ListView itself. Without an adapter it
        // returns 0 and leaves the view untouched.
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // Each row is built fresh and measured with UNSPECIFIED specs, so its natural height is
        // used whatever the parent allows. Example: three rows of 120 px with a 2 px divider give
        // 360 + 2 * 2 = 364.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));

            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one.
        params.height = totalHeight
                + (listView.getDividerHeight() * (mAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        listView.requestLayout();
        return params.height;
    }

    /***
     * true 表示不合格   false 表示合格
     *
     * @return
     */
    private boolean isCphmHg() {
        // Returns true as soon as one non-blank entry fails StringUtil.isCarnumberNO. Blank rows
        // are skipped, so an all-blank list counts as valid.
        for (int i = 0; i < listValues.size(); i++) {
            if ("".equals(listValues.get(i))) {
            } else if (!StringUtil.isCarnumberNO(listValues.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 车牌号码重复性判断
     *
     * @return
     */
    private boolean isCphmCf() {
        // Every pair is compared; blank rows are skipped, so two empty rows are no duplicates.
        for (int i = 0; i < listValues.size(); i++) {
            for (int j = i + 1; j < listValues.size(); j++) {
                // Example: ["A1", "", "A1"] matches at i = 0, j = 2. Because j starts at i + 1,
                // each pair is compared once and no entry is compared with itself.
                if (!"".equals(listValues.get(i)) && listValues.get(i).equals(listValues.get(j))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Renders one editable plate row per list entry and writes edits straight back into that list.
     * As an inner class it can resize llLfCphm and reassign listValues from its button handlers.
     */
    class CarNumAdapter extends BaseAdapter {

        private List<String> mList;
        private Context context;

        /**
         * Keeps the list reference, not a copy; initData passes carNumbers, so both names refer to
         * the same rows.
         */
        public CarNumAdapter(Context context, List<String> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflated rows carry their ViewHolder as a tag, so recycled rows skip the view
            // lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_car_number_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //根据位置判断  添加和删除按钮的显示与隐藏
            if (position == 0) {
                holder.ib_add.setVisibility(View.VISIBLE);
                holder.ib_del.setVisibility(View.INVISIBLE);
            } else {
                holder.ib_add.setVisibility(View.INVISIBLE);
                holder.ib_del.setVisibility(View.VISIBLE);
            }
            //设置输入框的内容为车牌号码填充
            String cphmts = "<font color=#1a1a1a>苏A</font>" +
                    "<font color=#b3b3b3'>请输入车牌号</font>";
            // Html.fromHtml draws the hint as two differently coloured parts.
            holder.et_car_num.setHint(Html.fromHtml(cphmts));
            // The previous watcher is detached before setText. Otherwise, filling a recycled row
            // would fire the old watcher and write this row's text into the position the view
            // showed last.
            if (holder.watcher != null) {
                holder.et_car_num.removeTextChangedListener(holder.watcher);
            }
            holder.et_car_num.setText(mList.get(position));
            final ViewHolder holder1 = holder;
            // On the first touch of an empty row, this inserts the prefix, requests focus and
            // moves the cursor to the end. isfirst then stays false for this holder, so clearing
            // the field later does not insert the prefix again. Returning false lets the EditText
            // still handle the touch itself.
            holder.et_car_num.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (holder1.isfirst) {
                        if ("".equals(holder1.et_car_num.getText().toString().trim())) {
                            holder1.et_car_num.setText("苏A");
                            holder1.isfirst = false;
                            holder1.et_car_num.requestFocus();
                            holder1.et_car_num.setSelection(holder1.et_car_num.getText().toString().trim().length());
                            holder1.et_car_num.setHint("请输入车牌号码");
                        }
                    }
                    return false;
                }
            });
            // Same prefill as the touch handler, but focus, cursor position and hint are reset on
            // every click.
            holder.et_car_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder1.isfirst) {
                        if ("".equals(holder1.et_car_num.getText().toString().trim())) {
                            holder1.et_car_num.setText("苏A");
                            holder1.isfirst = false;
                        }
                    }
                    holder1.et_car_num.requestFocus();
                    holder1.et_car_num.setSelection(holder1.et_car_num.getText().toString().trim().length());
                    holder1.et_car_num.setHint("请输入车牌号码");
                }
            });
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes are skipped when position is no longer inside the list. Each change
                    // stores the trimmed text, so postDatas and the plate checks see trimmed
                    // values.
                    if (mList.size() > position) {
                        mList.set(position, holder1.et_car_num.getText().toString().trim());
                        listValues = mList;
                    }
                }
            };
            holder.et_car_num.addTextChangedListener(holder.watcher);

            holder.ib_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal shifts later entries down by one. notifyDataSetChanged rebinds the
                    // rows so each gets listeners for its new position, and then the container is
                    // resized to the shorter list.
                    mList.remove(position);
                    holder1.isfirst = true;
                    //重新赋值
                    listValues = mList;
                    notifyDataSetChanged();
                    //重新获取  listview的高度（所有列的总高度）
                    RelativeLayout.LayoutParams lp =
                            new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (llHeight + getTotalHeightofListView(lvLfCphm)));
                    llLfCphm.setLayoutParams(lp);
                }
            });

            holder.ib_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Appends a blank row at the end; the container then grows by recomputing the
                    // whole list height.
                    mList.add("");
                    //重新赋值
                    listValues = mList;
                    notifyDataSetChanged();
                    //重新获取  listview的高度（所有列的总高度）
                    RelativeLayout.LayoutParams lp =
                            new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (llHeight + getTotalHeightofListView(lvLfCphm)));
                    llLfCphm.setLayoutParams(lp);
                }
            });

            return convertView;
        }

        /**
         * isfirst marks a row whose prefix has not been inserted yet; watcher keeps the attached
         * TextWatcher so getView can detach it on rebind.
         */
        class ViewHolder {
            private EditText et_car_num;
            private ImageButton ib_del;
            private ImageButton ib_add;
            private boolean isfirst = true;
            private TextWatcher watcher;

            public ViewHolder(View view) {
                et_car_num = (EditText) view.findViewById(R.id.et_car_num);
                ib_del = (ImageButton) view.findViewById(R.id.ib_del);
                ib_add = (ImageButton) view.findViewById(R.id.item_ib_add);
            }
        }
    }

    private void showChooseView(ArrayList<String> listSex) {
        View viewDialog = LayoutInflater.from(NewCreateZYActivity.this).inflate(R.layout.dialog_choose_sex, null);
        // The dialog's content view is inflated first, so the picker and confirm button can be
        // found in it.
        builder = new MyDialog(NewCreateZYActivity.this, 0, 0, viewDialog, R.style.dialog);
        MyPickerView pv_1 = (MyPickerView) viewDialog.findViewById(R.id.pv_1);
        final Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure_my);
        // Preselects the middle entry at index size / 2: index 1 for two entries and index 0 for
        // one. An empty list would throw IndexOutOfBoundsException.
        xbName = listSex.get((listSex.size() / 2));
        //选择框数据
        pv_1.setData(listSex);
        pv_1.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String text, String num) {
            }

            @Override
            public void onSelect(String text) {
                // Scrolling only updates xbName; nothing reaches the form until the confirm button
                // is pressed.
                xbName = text;
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                tvSelectXb.setText(xbName);
            }
        });
        builder.show();
    }


    /**
     * 输入完信息之后点击提交时候的对话框
     */
    private void showDialog() {
        // The confirmation shows the trimmed visitor name and phone. Only the confirm button calls
        // postDatas; cancel just closes the dialog.
        new MyAlertDialog(NewCreateZYActivity.this).builder()
                .setTitle("是否提交")
                .setView(etLfXm.getText().toString().trim(),
                        etLfSjhm.getText().toString().trim(),
                        "",
                        true)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postDatas();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }
}
