/*
 * Shows one contact's detail page and lets the user call, text, mail, copy or share that contact.
 * On init the layout is injected, extra listeners are bound, and loadData posts the userId, plus
 * an optional department id, to the person-detail endpoint with this activity as listener. The
 * network model answers through onLoadSuccess or onError, and both close the spinner. A successful
 * reply fills the name, title, phone, office phone, email and department fields, which the click
 * handlers then read. The avatar is requested afterwards through a ContactImage_Presenter that is
 * created lazily and kept.
 */
package nari.mip.console.contact.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;
import nari.com.baselibrary.view.IInitDataView;
import nari.com.mail.login.activity.LoginActivity;
import nari.com.mail.sendingbox.activity.SendActivity;
import nari.mip.console.R;
import nari.mip.console.utils.GetDataByInternet_Model;
import nari.mip.console.utils.InformationBean;
import nari.mip.console.utils.Information_Listener;
import nari.mip.console.utils.Information_Model;

public class ContactDetailActivity extends BaseActivity implements IInitDataView, Information_Listener.RequestListener {

    /**
     * Runtime-retained type annotation carrying a layout resource id, so the value can be read by
     * reflection on the class at run time.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ContentView {
        int value();
    }

    @ViewInject(R.id.rlv1)
    RelativeLayout rlv1;
    @ViewInject(R.id.rlv3)
    RelativeLayout rlv3;
    @ViewInject(R.id.rlv5)
    RelativeLayout rlv5;

    @ViewInject(R.id.tv_name)
    TextView tvName;
    @ViewInject(R.id.tv_1)
    TextView tv1;
    @ViewInject(R.id.tv_3)
    TextView tv3;
    @ViewInject(R.id.tv_5)
    TextView tv5;

    @ViewInject(R.id.tv_job)
    TextView tvJob;

    @ViewInject(R.id.tv_DepName)
    TextView tvDepName;
    @ViewInject(R.id.tv_phone1)
    TextView tvPhone1;
    @ViewInject(R.id.tv_officePhone1)
    TextView tvOfficePhone1;

    @ViewInject(R.id.tv_email1)
    TextView tvEmail1;

    @ViewInject(R.id.iv_name)
    ImageView ivName;
    @ViewInject(R.id.iv_call1)
    ImageView ivCall1;
    @ViewInject(R.id.iv_message1)
    ImageView ivMessage1;
    @ViewInject(R.id.iv_email1)
    ImageView ivEmail1;
    @ViewInject(R.id.iv_tv_officePhone1)
    ImageView ivTvOfficePhone1;

    ImageView iv_name;
    TextView tv_title;

    private GridView gridView;
    private PopupWindow popuWindow;
    private View view;
    private Information_Model model;
    private ProgressDialog proDia;
    private ContactImage_Presenter contactImage_presenter;
    /**
     * Holds the most recently built grid entry; initPopupWindow assigns a new map for each entry,
     * so the list never holds one map twice.
     */
    private HashMap<String, Object> map = null;

    /**
     * These contact fields stay null until a successful onLoadSuccess sets them, so a handler
     * tapped earlier sees null or empty values.
     */
    String name; // 人名
    String title; // 职位
    String officePhone; // 固定电话
    String phone; // 电话
    String email; // 电子邮件
    String depName; // 单位部门
    String userId;
    String personDepId;

    /**
     * Dials the mobile number directly via ACTION_CALL, which needs the call permission; an empty
     * number does nothing, and any failure to start the call is caught and dropped.
     */
    @OnClick(R.id.iv_call1)
    public void callPhone(View view) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            try {
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    @OnClick(R.id.iv_message1)
    public void sendOfMessage(View view) {
        if (!TextUtils.isEmpty(phone)) {

            // The smsto scheme opens a messaging app already addressed to this number, with an
            // empty preset body.
            Uri uri = Uri.parse("smsto:" + phone);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", "");
            startActivity(it);
        }

    }

    @OnClick(R.id.iv_email1)
    public void sendOfEmail(View view) {
        // The user name and password stored under keys "un" and "pwd" choose the route: if either
        // is empty the login screen opens, otherwise the compose screen, and both receive the
        // contact address under "email".
        if (PreferenceUtil.getSharedPreference("un", "").equals("")|| PreferenceUtil.getSharedPreference("un", "")==null
                ||PreferenceUtil.getSharedPreference("pwd", "")==null || PreferenceUtil.getSharedPreference("pwd", "").equals("")){
            Intent intent=new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("email", email);
            startActivity(intent);
        }else{
            Intent intent=new Intent();
            intent.setClass(this, SendActivity.class);
            intent.putExtra("email", email);
            startActivity(intent);
        }
    }

    @OnClick(2131689843)
    public void clickSendEmail(View view) {
        Toast.makeText(this, "正在建设中...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same direct-dial flow as callPhone but for the office number, and it logs the exception
     * instead of dropping it.
     */
    @OnClick(R.id.tv_officePhone1)
    private void callOfficePhone(View view) {
        if (!TextUtils.isEmpty(officePhone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + officePhone));
            try {
                startActivity(intent);

            } catch (Exception e) {
                Log.e(e.toString());
            }
        }
    }

    @OnClick(R.id.tv_copy)
    public void clickCopy(View view) {

        // Java string concatenation turns an unloaded field into the text "null", so copying
        // before the detail arrives gives lines such as "手机:null".
        String copyCon = "联系人分享:\n姓名:" + name + "\n单位:" + depName + "\n职位:" + title + "\n手机:" + phone + "\n办公电话:" + officePhone + "\n邮件:" + email;
        //复制到剪贴板
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                /* 新建一个新的ClipData */
        ClipData plaindata = ClipData.newPlainText("ClipboardManager", copyCon);
                /*把ClipData内容设置给剪贴板*/
        clip.setPrimaryClip(plaindata);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_share)
    public void clickfenxiang(View view) {

        initPopupWindow(view);
    }

    /**
     * Builds a new popup and a newly inflated layout each time share is tapped; nothing from an
     * earlier popup is reused.
     */
    private void initPopupWindow(View v) {
        view = this.getLayoutInflater().inflate(R.layout.lxrxq_alert_dialog, null);
        // The final true makes the popup focusable, so it takes touch and key input while shown.
        popuWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        Button lxrxq = (Button) view.findViewById(R.id.lxrxq_btv_quxiao);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setAnimationStyle(R.style.popwin_anim_style_buttom);

        gridView = (GridView) view.findViewById(R.id.lxrxq_gv_gridView);


        // The background drawable, together with outside-touchable, lets a tap outside the popup
        // dismiss it.
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#E8E8E8"));
        popuWindow.setBackgroundDrawable(cd);
        // Anchoring on the parent of the tapped view with Gravity.BOTTOM and zero offsets pins the
        // popup to the bottom edge of the window.
        popuWindow.showAtLocation((View) v.getParent(), Gravity.BOTTOM, 0, 0);


        // The order of entries here is the position order ItemClickListener switches on, with
        // index 0 for SMS and index 1 for mail, so adding or reordering entries must keep both in
        // step.
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        // 子视图
        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.lxrxq_duanxin);
        map.put("itemsTitle", "短信");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.lxrxq_youxiang);
        map.put("itemsTitle", "邮箱");
        listItem.add(map);

        // Keys itemsIcon and itemsTitle bind to itemImage and itemText in each cell, so every map
        // needs both keys.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItem,
                R.layout.popuwindow_item, new String[]{"itemsIcon", "itemsTitle"},
                new int[]{R.id.itemImage, R.id.itemText});

        gridView.setAdapter(simpleAdapter);
        // 事件监听
        gridView.setOnItemClickListener(new ItemClickListener());
        lxrxq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
            }
        });

    }

    /**
     * Turns a grid tap into an intent carrying the shared contact text; the popup is dismissed
     * first in every case.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {

            popuWindow.dismiss();
            Intent intent = null;
            String copyCon = "联系人分享:\n姓名:" + name + "\n单位:" + depName + "\n职位:" + title + "\n手机:" + phone + "\n办公电话:" + officePhone + "\n邮件:" + email;
            switch (position) {
                case 0:
                    // Position 0 opens the system messaging screen with the share text as its
                    // preset body.
                    intent = new Intent(
                            Intent.ACTION_VIEW);
                    intent.setType("vnd.android-dir/mms-sms");
                    intent.putExtra("sms_body", copyCon);
                    break;
                case 1:
                    // Position 1 applies the same stored-login check as the mail icon and passes
                    // the share text under "sms_body" to either the login or the compose screen.
                    if (PreferenceUtil.getSharedPreference("un", "").equals("")|| PreferenceUtil.getSharedPreference("un", "")==null
                            ||PreferenceUtil.getSharedPreference("pwd", "")==null || PreferenceUtil.getSharedPreference("pwd", "").equals("")){
                        intent = new Intent();
                        intent.setClass(ContactDetailActivity.this, LoginActivity.class);
                        intent.putExtra("sms_body", copyCon);
                        break;
                    }else{
                        intent = new Intent();
                        intent.setClass(ContactDetailActivity.this, SendActivity.class);
                        intent.putExtra("sms_body", copyCon);
                        break;
                    }

            }
            // A position other than 0 or 1 leaves intent null, so nothing starts.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The content view must be set before injection, because ViewUtils looks up the annotated
        // ids in it; findViews must run before loadData so that tv_title and iv_name exist when
        // the reply arrives.
        setContentView(R.layout.activity_contact);
        ViewUtils.inject(this);

        findViews();
        loadData();

    }

    private void loadData() {

        // Both ids come from the launching intent; depId may be absent.
        userId = getIntent().getStringExtra("userId");
        personDepId = getIntent().getStringExtra("depId");

        String url = "/jlxmsh/address_book/rest/personController/getPersonDetail";
        model = new GetDataByInternet_Model();
        try {

            // The spinner is shown before the request and closed by onLoadSuccess or onError.
            shouwDialog("数据加载中~");
            JSONObject jsonObject = new JSONObject();

            String workId = userId;
            jsonObject.put("userId", workId);
            // personDepId is sent only when a department id was passed; otherwise the body holds
            // userId alone.
            if (!TextUtils.isEmpty(personDepId)) {
                jsonObject.put("personDepId", personDepId);

            }
            model.Querydetail(jsonObject.toString(), this, url);
        } catch (Exception e) {

            Log.e(e.toString());
        }


    }

    @Override
    public void showProgress() {

    }

    /**
     * Draws the default avatar from name, which may still be null at this point.
     */
    @Override
    public void showLoadFailMsg(String msg) {
        // Draws a default avatar bitmap, crops it round and wraps it as a drawable for iv_name.
        Drawable avatar = new BitmapDrawable(getResources(),
                Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(this, name, iv_name, 24)));
        iv_name.setImageDrawable(avatar);
    }


    @Override
    public void onLoadSuccess(Object object) {

        closeProgress();
        // A null or empty reply only closes the spinner and leaves the page blank.
        if (object == null || "".equals(String.valueOf(object))) {
        } else {

            Gson gson = new Gson();
            InformationBean informationBean = gson.fromJson(object.toString(), new TypeToken<InformationBean>() {
            }.getType());
            // Only a reply flagged as successful updates fields and views; otherwise the page
            // keeps its empty state.
            if (informationBean.isSuccessful()) {
                InformationBean.ResultValueBean resultValue = informationBean.getResultValue();
                name = resultValue.getUserName();
                title = resultValue.getPersonTitle();

                officePhone = resultValue.getPersonOffice();
                // INVISIBLE hides the dial icon but keeps its layout space, so the row does not
                // shift.
                if (TextUtils.isEmpty(officePhone)) {
                    findViewById(R.id.iv_tv_officePhone1).setVisibility(View.INVISIBLE);
                }
                phone = resultValue.getPersonMobile();
                email = resultValue.getPersonMail();
                if (TextUtils.isEmpty(email)) {
                    ivEmail1.setVisibility(View.INVISIBLE);
                }
                depName = resultValue.getDepFull();

                tvName.setText(name);
                tvJob.setText(title);
                tvDepName.setText(depName);
                tvPhone1.setText(phone);
                tvOfficePhone1.setText(officePhone);
                tvEmail1.setText(email);
                tv_title.setText("详情");
                // The image request is keyed by userId in a JSON body and also receives the name
                // and iv_name, after the text views are already filled.
                JSONObject contactJson = new JSONObject();
                contactJson.put("userId", userId);
                // The presenter is created once and reused for later replies.
                if (contactImage_presenter == null) {
                    contactImage_presenter = new ContactImage_Presenter(this);
                }
                contactImage_presenter.initContactImagUrl(ContactDetailActivity.this,
                        contactJson.toString(), name, iv_name, 24f);


            }

        }
    }

    /**
     * Each call creates a new dialog and overwrites proDia, so closeProgress can only dismiss the
     * latest one.
     */
    private void shouwDialog(String content) {
        proDia = new ProgressDialog(this);
        proDia.setMessage(content);
        proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDia.show();
    }

    /**
     * A failed request only closes the spinner; no message is shown, and the contact fields stay
     * null.
     */
    @Override
    public void onError(String ErrMsg) {
        closeProgress();
    }

    /**
     * Binds the listeners for the office-phone icon, the mail icon and the back button, then looks
     * up iv_name and tv_title, which are not injected.
     */
    private void findViews() {
        findViewById(R.id.iv_tv_officePhone1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(officePhone)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + officePhone));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                }
            }
        });
        findViewById(R.id.iv_email1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PreferenceUtil.getSharedPreference("un", "").equals("")|| PreferenceUtil.getSharedPreference("un", "")==null
                        ||PreferenceUtil.getSharedPreference("pwd", "")==null || PreferenceUtil.getSharedPreference("pwd", "").equals("")){
                    Intent intent=new Intent();
                    intent.setClass(ContactDetailActivity.this, LoginActivity.class);
                    intent.putExtra("email", email);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(ContactDetailActivity.this, SendActivity.class);
                    intent.putExtra("email",email);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.lv_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_name = (ImageView) findViewById(R.id.iv_name);
        tv_title = (TextView) findViewById(R.id.tv_title);

    }

    /**
     * The check makes this a no-op when no dialog was shown or it is already dismissed.
     */
    private void closeProgress() {
        if ((proDia != null) && proDia.isShowing()) {
            proDia.dismiss();
        }
    }

    /**
     * Only makes sure the avatar presenter exists; nothing is read from successMsg.
     */
    @Override
    public void onLoadSuccess(String successMsg) {

        if (contactImage_presenter == null) {
            contactImage_presenter = new ContactImage_Presenter(this);
        }
    }

    @Override
    public void hideProgress() {

    }
}
