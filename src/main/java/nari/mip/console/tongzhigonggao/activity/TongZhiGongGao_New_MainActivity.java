/*
 * Builds the screen for composing a notice (title, body, publisher, type, scope, receipt flag and
 * attached images) and submits it to the server as one JSON request. The click listeners keep the
 * shared noticeInfo map and the noteType/noteLecvel flags in step with the highlighted chips, and
 * they clear the three recipient lists whenever the scope changes. Picked or captured images are
 * shrunk on a worker thread, Base64-encoded into a file and uploaded; each returned URL is added
 * to listItem, and string2html later embeds it in the body. Submission runs on a worker thread,
 * and the Handler brings failure results back to the UI to dismiss the progress dialog.
 */
package nari.mip.console.tongzhigonggao.activity;

import Decoder.BASE64Encoder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.tongzhigonggao.eventutil.NewTzggEvent;
import nari.mip.console.tongzhigonggao.util.ImageInfo;
import nari.mip.console.tongzhigonggao.util.ResultQunZu;
import nari.com.baselibrary.view.ActionSheetDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The activity is set up in init rather than onCreate, and it uses the user and organisation
 * fields it inherits from BaseActivity to seed noticeInfo.
 */
public class TongZhiGongGao_New_MainActivity extends BaseActivity
{
    /**
     * Request codes for startActivityForResult: 1 is the department/person picker, 5 the group
     * picker, 2 the gallery and 3 the camera; onActivityResult branches on these values.
     */
    private static int RESULT_FB_FW = 1;
    private static int RESULT_FB_FW_Group = 5;
    private static int RESULT_LOAD_IMAGE = 2;
    private static int TAKE_PHOTO = 3;
    /**
     * Message.what values read by handler: NEW_TZGG reports a submission failure that happened
     * before any request was sent, and UPLOAD_FILE reports an image upload result, with arg1 set
     * to 1 for success and 0 for failure.
     */
    private static final int NEW_TZGG = 4;
    private static final int UPLOAD_FILE = 6;

    private TextView text_tz, text_gg, text_hy, text_jt, text_bm, text_qz, text_fbznr, text_fsfwnr, text_hzy, text_hzn, tzgg_tv_tijiao;
    private EditText text_btnr, text_fbnr;
    private RelativeLayout back;
    private ProgressDialog proDia;
    /**
     * Scratch folder that holds the Base64 text files made for upload; onDestroy empties it.
     */
    public static String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/tzgg/image/";
    private GridView gridview;
    /**
     * Backs the image grid. Index 0 is the fixed "add picture" tile, so real uploaded images start
     * at index 1, and both string2html and the adapter depend on that offset.
     */
    ArrayList<ImageInfo> listItem = new ArrayList<ImageInfo>();
    GridAdapter adapter;
    private ImageInfo imageInfo;
    /**
     * Key/value pairs sent as the top-level fields of the save request. initNoticeInfo fills
     * twelve keys, and SubmitData only sends when there are more than ten.
     */
    private HashMap<String, String> noticeInfo;
    private View text_line1,text_line6;
    private RelativeLayout text_row2,text_row5,text_row7;

    /**
     * Chosen recipients, held as persons, departments and groups. They are cleared on every type
     * or scope change, replaced by picker results, and turned into linkTargetList by
     * getDeptString.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> horListP = new ArrayList<ContactTreeBean.ResultValueBean.PersonListBean>();
    private List<ContactTreeBean.ResultValueBean.DepListBean> horListD = new ArrayList<ContactTreeBean.ResultValueBean.DepListBean>();
    private List<ResultQunZu> horListG = new ArrayList<ResultQunZu>();
    /**
     * When false, tapping the scope row opens no picker. The 公告 type and the department scope set
     * it to false because their recipients are fixed.
     */
    private boolean isFSFW=true;
    /**
     * Mirrors noticeType: 0 for 通知, 1 for 公告, 2 for the third type. Together with noteLecvel it
     * decides how the recipient lists are built on submit.
     */
    private int noteType=0;
    /**
     * Mirrors noticeLevel (0 group-wide, 1 department, 2 chat groups). It only matters when
     * noteType is 0.
     */
    private int noteLecvel=0;
    private String TAG="TongZhiGongGao_New_MainActivity";

    @Override
    public void init(Bundle savedInstanceState)
    {
        // Starting state matches the 通知 type with group-wide scope, so the receipt rows
        // (line6/row7) that belong only to the third type start hidden.
        setContentView(R.layout.tzgg_new_main);
        text_tz = (TextView) findViewById(R.id.text_tz);
        text_gg = (TextView) findViewById(R.id.text_gg);
        text_hy = (TextView) findViewById(R.id.text_hy);
        text_jt = (TextView) findViewById(R.id.text_jt);
        text_bm = (TextView) findViewById(R.id.text_bm);
        text_qz = (TextView) findViewById(R.id.text_qz);
        text_hzy = (TextView) findViewById(R.id.text_hzy);
        text_hzn = (TextView) findViewById(R.id.text_hzn);
        text_fbznr = (TextView) findViewById(R.id.text_fbznr);
        text_fsfwnr = (TextView) findViewById(R.id.text_fsfwnr);
        tzgg_tv_tijiao = (TextView) findViewById(R.id.tzgg_tv_tijiao);
        text_btnr = (EditText) findViewById(R.id.text_btnr);
        text_fbnr = (EditText) findViewById(R.id.text_fbnr);
        text_line6 = findViewById(R.id.text_line6);
        text_line1 = findViewById(R.id.text_line1);
        text_row2 = (RelativeLayout) findViewById(R.id.text_row2);
        text_row5 = (RelativeLayout) findViewById(R.id.text_row5);
        text_row7 = (RelativeLayout) findViewById(R.id.text_row7);
        text_line6.setVisibility(View.GONE);
        text_row7.setVisibility(View.GONE);
        back = (RelativeLayout) findViewById(R.id.tzgg_r_back);
        gridview = (GridView) findViewById(R.id.gridView);
        // This call has to come before the setText below, because noticeInfo is null until
        // initNoticeInfo creates it.
        initNoticeInfo();
        text_fsfwnr.setText(noticeInfo.get("createCorpName"));

        // Puts the camera icon into slot 0 as the tile that opens the picker; it has no URL and is
        // never sent.
        ImageInfo pickerTile = new ImageInfo();
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.tzgg_xjtzgg_hy_xj);
        pickerTile.setImgBitmap(icon);
        listItem.add(pickerTile);
        adapter = new GridAdapter(TongZhiGongGao_New_MainActivity.this, listItem);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new TongZhiGongGao_New_MainActivity.ItemClickListener());

        // Wrapped in NoDoubleClickListener, so taps closer together than one second cannot start
        // two submissions.
        tzgg_tv_tijiao.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View view)
            {
                String title = text_btnr.getText().toString();
                String con = text_fbnr.getText().toString();
                String fbz = text_fbznr.getText().toString();
                // Checks run in order: trimmed title, then content, then publisher text. Only the
                // first empty field is reported, and nothing else happens until all three are
                // filled.
                if (TextUtils.isEmpty(title.trim()))
                {
                    Toast toast;
                    toast = Toast.makeText(TongZhiGongGao_New_MainActivity.this.getApplicationContext(), "标题不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(con.trim()))
                {
                    Toast toast;
                    toast = Toast.makeText(TongZhiGongGao_New_MainActivity.this.getApplicationContext(), "内容不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(fbz.trim()))
                {
                    Toast toast;
                    toast = Toast.makeText(TongZhiGongGao_New_MainActivity.this.getApplicationContext(), "发布者不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else
                {
                    // The publisher text the user typed overwrites createDeptName. The department
                    // branch below therefore sends this typed name as the recipient department's
                    // name.
                    noticeInfo.put("noticeTitle", title);
                    // The content is HTML-escaped and wrapped, and the URLs of uploaded images are
                    // appended as img tags.
                    noticeInfo.put("noticeContent", string2html(con));
                    noticeInfo.put("createDeptName", fbz);
                    // 公告 (type 1) always goes to the whole organisation: any picked recipients are
                    // discarded and replaced by the corporation as the single department.
                    if( noteType==1 ){
                        horListD.clear();
                        horListP.clear();
                        horListG.clear();
                        ContactTreeBean.ResultValueBean.DepListBean rd=new ContactTreeBean.ResultValueBean.DepListBean();
                        rd.setDepId(noticeInfo.get("createCorpId"));
                        rd.setDepName(noticeInfo.get("createCorpName"));
                        horListD.add(rd);
                    }else if( noteType==0&&noteLecvel==1 ){
                        horListD.clear();
                        horListP.clear();
                        horListG.clear();
                        ContactTreeBean.ResultValueBean.DepListBean rd=new ContactTreeBean.ResultValueBean.DepListBean();
                        rd.setDepId(noticeInfo.get("createDeptId"));
                        rd.setDepName(noticeInfo.get("createDeptName"));
                        horListD.add(rd);
                    }else if( noteType==0&&noteLecvel==0 ){
                        horListG.clear();
                        if(horListD.size()<=0){
                            horListD.clear();
                            ContactTreeBean.ResultValueBean.DepListBean rd=new ContactTreeBean.ResultValueBean.DepListBean();
                            rd.setDepId(noticeInfo.get("createCorpId"));
                            rd.setDepName(noticeInfo.get("createCorpName"));
                            horListD.add(rd);
                        }
                    }else if( noteType==0&&noteLecvel==2 ){
                        horListD.clear();
                    }else if( noteType==2 ){
                        horListD.clear();
                    }
                    // Only reached when all three lists are empty, which can happen for group
                    // scope or the third type before the user has picked anyone.
                    if (horListP.size() <= 0&&horListD.size()<=0&&horListG.size()<=0)
                    {
                        Toast toast;
                        toast = Toast.makeText(TongZhiGongGao_New_MainActivity.this.getApplicationContext(), "发送范围不能为空", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else
                    {
                        // The dialog is shown on the UI thread before the worker starts. The
                        // network callbacks or the handler dismiss it later.
                        shouwDialog("正在处理中...");
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                SubmitData();
                            }
                        }).start();
                    }
                }
            }
        });
        // Opens the recipient picker that fits the current type and scope. With isFSFW false, and
        // for 通知 with department scope, a tap does nothing.
        text_row5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if( isFSFW ){
                    // Group-wide 通知 opens the department/person picker with the current selection,
                    // so that screen starts pre-checked.
                    if( noteType==0&&noteLecvel==0 ){
                        if( horListD.size()>0 ){
                            Intent intent = new Intent(TongZhiGongGao_New_MainActivity.this,TonZhiGongGao_ContectActivity.class);
                            intent.putExtra("listDep",(Serializable)horListD );
                            intent.putExtra("listPersion",(Serializable)horListP);
                            startActivityForResult(intent,RESULT_FB_FW);
                        }else {
                            // With nothing picked yet, the corporation is seeded as a department
                            // so the picker opens with the default scope already selected.
                            horListD.clear();
                            ContactTreeBean.ResultValueBean.DepListBean rd=new ContactTreeBean.ResultValueBean.DepListBean();
                            rd.setDepId(noticeInfo.get("createCorpId"));
                            rd.setDepName(noticeInfo.get("createCorpName"));
                            horListD.add(rd);
                            Intent intent = new Intent(TongZhiGongGao_New_MainActivity.this,TonZhiGongGao_ContectActivity.class);
                            intent.putExtra("listDep",(Serializable)horListD );
                            intent.putExtra("listPersion",(Serializable)horListP);
                            startActivityForResult(intent,RESULT_FB_FW);
                        }
                    }else if( noteType==0&&noteLecvel==2 ){
                        Intent intent = new Intent(TongZhiGongGao_New_MainActivity.this,TonZhiGongGao_ContectQunZuActivity.class);
                        intent.putExtra("listGroup",(Serializable)horListG );
                        intent.putExtra("listPersion",(Serializable)horListP);
                        intent.putExtra("type",1);
                        startActivityForResult(intent,RESULT_FB_FW_Group);
                    }else if( noteType==2 ){
                        Intent intent = new Intent(TongZhiGongGao_New_MainActivity.this,TonZhiGongGao_ContectQunZuActivity.class);
                        intent.putExtra("listGroup",(Serializable)horListG );
                        intent.putExtra("listPersion",(Serializable)horListP);
                        intent.putExtra("type",0);
                        startActivityForResult(intent,RESULT_FB_FW_Group);
                    }}
            }
        });
        // The back row and the system back key both just finish the activity; the draft is
        // discarded without a prompt.
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        //类型
        text_tz.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                text_tz.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
                text_tz.setTextColor(0xffffffff);
                text_gg.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_gg.setTextColor(Color.parseColor("#666666"));
                text_hy.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_hy.setTextColor(Color.parseColor("#666666"));
                text_line6.setVisibility(View.GONE);
                text_row7.setVisibility(View.GONE);
                text_row2.setVisibility(View.VISIBLE);
                text_line1.setVisibility(View.VISIBLE);
                // noticeLevel is written back from noteLecvel because the third type forces
                // noticeLevel to "0" without touching noteLecvel.
                noticeInfo.put("noticeType", "0");
                noticeInfo.put("noticeLevel", String.valueOf(noteLecvel));

                // Switching type clears every recipient, and the scope label is reset from the
                // current level: the corporation for 0, the department for 1, a prompt for 2.
                isFSFW   =true;
                noteType = 0;
                horListD.clear();
                horListP.clear();
                horListG.clear();
                if (noteLecvel == 0)
                {
                    text_fsfwnr.setText(noticeInfo.get("createCorpName"));
                }else if( noteLecvel == 1){
                    text_fsfwnr.setText(noticeInfo.get("createDeptName"));
                }else if( noteLecvel == 2){
                    text_fsfwnr.setText("请选择发送范围");
                }
            }
        });
        // 公告 hides the scope chips and the receipt row and fixes the label to the corporation, and
        // isFSFW false turns the scope row into a display only.
        text_gg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                text_tz.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_tz.setTextColor(Color.parseColor("#666666"));
                text_gg.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
                text_gg.setTextColor(0xffffffff);
                text_hy.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_hy.setTextColor(Color.parseColor("#666666"));
                text_line6.setVisibility(View.GONE);
                text_row7.setVisibility(View.GONE);
                text_row2.setVisibility(View.GONE);
                text_line1.setVisibility(View.GONE);
                noticeInfo.put("noticeType", "1");
                text_fsfwnr.setText(noticeInfo.get("createCorpName"));

                // The submit handler replaces the recipients with the corporation for this type,
                // so whatever is in the lists here does not matter.
                isFSFW   =false;
                noteType = 1;
                horListD.clear();
                horListP.clear();
                horListG.clear();
            }
        });
        // The third type shows the receipt row, hides the scope chips and sets noticeLevel to "0",
        // while the recipients are chosen through the group picker.
        text_hy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                text_tz.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_tz.setTextColor(Color.parseColor("#666666"));
                text_gg.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_gg.setTextColor(Color.parseColor("#666666"));
                text_hy.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
                text_hy.setTextColor(0xffffffff);
                text_line6.setVisibility(View.VISIBLE);
                text_row7.setVisibility(View.VISIBLE);
                text_row2.setVisibility(View.GONE);
                text_line1.setVisibility(View.GONE);
                noticeInfo.put("noticeType", "2");
                noticeInfo.put("noticeLevel", "0");
                text_fsfwnr.setText("请选择发送范围");

                // noteLecvel is left as it was; the submit and picker logic test noteType == 2
                // before looking at the level.
                isFSFW   =true;
                noteType = 2;
                horListD.clear();
                horListP.clear();
                horListG.clear();
            }
        });

        //发布范围
        text_jt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                text_jt.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
                text_jt.setTextColor(0xffffffff);
                text_bm.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_bm.setTextColor(Color.parseColor("#666666"));
                text_qz.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_qz.setTextColor(Color.parseColor("#666666"));
                // Group-wide scope sets the label to the corporation. Existing picks are cleared,
                // and at submit time the corporation is added back if no department was picked.
                noticeInfo.put("noticeLevel", "0");
                text_fsfwnr.setText(noticeInfo.get("createCorpName"));

                isFSFW   =true;
                noteLecvel = 0;
                horListD.clear();
                horListP.clear();
                horListG.clear();
            }
        });
        text_bm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                text_jt.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_jt.setTextColor(Color.parseColor("#666666"));
                text_bm.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
                text_bm.setTextColor(0xffffffff);
                text_qz.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_qz.setTextColor(Color.parseColor("#666666"));
                // Department scope shows the publisher's department. isFSFW false disables the
                // picker because submit builds the only recipient itself.
                noticeInfo.put("noticeLevel", "1");
                text_fsfwnr.setText(noticeInfo.get("createDeptName"));

                isFSFW   =false;
                noteLecvel = 1;
                horListD.clear();
                horListP.clear();
                horListG.clear();
            }
        });
        text_qz.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                text_jt.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_jt.setTextColor(Color.parseColor("#666666"));
                text_bm.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_bm.setTextColor(Color.parseColor("#666666"));
                text_qz.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
                text_qz.setTextColor(0xffffffff);
                // Group scope starts with no recipients, so the user must pick before submitting
                // or the empty-scope toast appears.
                noticeInfo.put("noticeLevel", "2");
                text_fsfwnr.setText("请选择发送范围");

                isFSFW   =true;
                noteLecvel = 2;
                horListD.clear();
                horListP.clear();
                horListG.clear();
            }
        });
        // The two receipt chips toggle needReceipt between "1" (yes, the default set in
        // initNoticeInfo) and "0".
        text_hzy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                text_hzn.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_hzy.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
                noticeInfo.put("needReceipt", "1");
            }
        });
        text_hzn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                text_hzy.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
                text_hzn.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
                noticeInfo.put("needReceipt", "0");
            }
        });
    }

    /**
     * Builds a fresh map for every screen instance, and each key becomes one top-level field of
     * the JSON that SubmitData sends.
     */
    public void initNoticeInfo()
    {
        noticeInfo = new HashMap<String, String>();
        text_fbznr.setText(depName);
        // A random UUID with its dashes removed gives a 32-character hex id made on the client for
        // the new notice.
        noticeInfo.put("noticeId", UUID.randomUUID().toString().replaceAll("-", ""));

        noticeInfo.put("noticeTitle", "");                  //标题


        noticeInfo.put("noticeType", "0");                  //类型
        noticeInfo.put("noticeLevel", "0");                 //发布范围（0集团1部门2群组）
        noticeInfo.put("noticeContent", "");                //内容


        noticeInfo.put("needReceipt", "1");                 //是否需要回执（0不需要1需要）

        // The publisher's user id comes from a static field on MainActivity, so it has to be set
        // before this screen opens.
        noticeInfo.put("createUserId", MainActivity.WorkId);//发布人  userId
        noticeInfo.put("createUserName", userName);         //name
        noticeInfo.put("createDeptId", depId);              //发布部门编号
        noticeInfo.put("createDeptName", depName);          //部门Name
        noticeInfo.put("createCorpId", comId);              //发布机构编号
        noticeInfo.put("createCorpName", comName);          //机构Name
    }

    /**
     * Handles four request codes: two recipient pickers that return lists, and two image sources
     * that start an upload. Every branch reads from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The lists returned by the picker replace the local ones completely. Note that the
        // department list comes back under the key "listDept", while it was sent out as "listDep".
        if( requestCode == RESULT_FB_FW ){
            horListP.clear();
            horListD.clear();
            horListP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) data.getSerializableExtra("listPersion");
            horListD = (List<ContactTreeBean.ResultValueBean.DepListBean>) data.getSerializableExtra("listDept");
            // Label rules: nothing picked shows a prompt, and exactly one item shows its name. If
            // one list has more than one entry, that list's first name is shown followed by "等",
            // and people win over departments when both lists have more than one. With one person
            // and one department, neither inner test matches and the label stays unchanged.
            if( horListP.size()<=0&&horListD.size()<=0 ){
                text_fsfwnr.setText("请您选择发送范围");
            }else if( horListP.size()==1&&horListD.size()<=0 ){
                text_fsfwnr.setText(""+horListP.get(0).getPersonName());
            }else if( horListD.size()==1&&horListP.size()<=0 ){
                text_fsfwnr.setText(""+horListD.get(0).getDepName());
            }else {
                if( horListD.size()>1 ){
                    text_fsfwnr.setText(horListD.get(0).getDepName()+" 等");
                }
                if( horListP.size()>1 ){
                    text_fsfwnr.setText(horListP.get(0).getPersonName()+" 等");
                }
            }
        }else if(requestCode == RESULT_FB_FW_Group){
            // Same rules as the department branch, applied to persons and chat groups.
            horListP.clear();
            horListG.clear();
            horListP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) data.getSerializableExtra("listPersion");
            horListG = (List<ResultQunZu>) data.getSerializableExtra("listGroup");
            if( horListP.size()<=0&&horListG.size()<=0 ){
                text_fsfwnr.setText("请您选择发送范围");
            }else if( horListP.size()==1&&horListG.size()<=0 ){
                text_fsfwnr.setText(""+horListP.get(0).getPersonName());
            }else if( horListG.size()==1&&horListP.size()<=0 ){
                text_fsfwnr.setText(""+horListG.get(0).getGroupName());
            }else {
                if( horListG.size()>1 ){
                    text_fsfwnr.setText(horListG.get(0).getGroupName()+" 等");
                }
                if( horListP.size()>1 ){
                    text_fsfwnr.setText(horListP.get(0).getPersonName()+" 等");
                }
            }
        }else if (requestCode == RESULT_LOAD_IMAGE)
        {
            // A cancelled pick returns null data, so nothing happens and no dialog is shown.
            if( data!=null&&(data.getData() != null || data.getExtras() != null) )
            {
                imageInfo = new ImageInfo();
                Uri selectedImage = data.getData();
                String[] filePathColumn =
                { MediaStore.Images.Media.DATA };
                // Converts the content URI into a file path through the MediaStore DATA column, so
                // that BitmapFactory can decode the file directly.
                Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null)
                {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    final String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    // The decode and upload run off the UI thread because getBitmap reads and
                    // compresses a full-size photo.
                    shouwDialog("图片上传中...");
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            getBitmap(picturePath);
                        }
                    }).start();
                }
            }
        } else if (requestCode == TAKE_PHOTO)
        {

            if( data!=null&&(data.getData() != null || data.getExtras() != null) )
            {
                imageInfo = new ImageInfo();
                Uri uri = data.getData();
                // A camera started without an output URI returns a small thumbnail Bitmap in the
                // "data" extra instead of a URI, and this branch handles that case.
                if (uri == null)
                {
                    Bundle bundle = data.getExtras();
                    if (bundle != null)
                    {
                        try
                        {
                            shouwDialog("图片上传中...");
                            // The thumbnail is already small, so it is encoded and uploaded on the
                            // calling thread without any downsampling.
                            Bitmap photo = (Bitmap) bundle.get("data");
                            imageInfo.setImgBitmap(photo);
                            String name = UUID.randomUUID() + ".jpg";
                            File file = bitmap2Image64(photo, PICTURE_PATH, name);
                            uploadFile(file, HttpAPI.UPLOAD_FILE);
                        } catch (Exception e)
                        {
                            // Any failure while encoding or uploading is reported through the
                            // handler, which closes the dialog and shows the failure toast.
                            Message msg = Message.obtain();
                            msg.what = UPLOAD_FILE;
                            msg.arg1 = 0;
                            handler.sendMessage(msg);
                        }
                    }
                } else
                {
                    shouwDialog("图片上传中...");
                    // Some camera apps do return a URI; its path is used as a file path and
                    // follows the same route as a gallery pick.
                    final String picturePath = uri.getPath();
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            getBitmap(picturePath);
                        }
                    }).start();

                }
            }

        }
    }

    /**
     * Each call makes a new dialog and stores it in proDia, and the handler and the callbacks
     * dismiss whichever dialog proDia points to at that moment.
     */
    public void shouwDialog(String content)
    {
        proDia = new ProgressDialog(this);
        proDia.setMessage(content);
        proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDia.show();
    }

    /**
     * Decodes the image in two passes so a large photo is not fully loaded, attaches it to the
     * pending imageInfo, then writes and uploads it. Any exception becomes an UPLOAD_FILE failure
     * message.
     */
    public void getBitmap(String path)
    {
        try
        {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the dimensions into options.outWidth and outHeight; no
            // pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Targets roughly 480×800. A 1920×2560 photo gives ratios of 4 and 3.2→3, so every 4th
            // pixel is kept and the result is 480×640.
            options.inSampleSize = calculateInSampleSize(options, 480, 800);
            options.inJustDecodeBounds = false;
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, which halves the
            // memory for the decoded photo.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap photo = BitmapFactory.decodeFile(path, options);
            // The bitmap is stored now, but imageInfo is only added to listItem after the upload
            // succeeds, in UpLoadCallBack.
            imageInfo.setImgBitmap(photo);
            String name = UUID.randomUUID() + ".jpg";
            File file = bitmap2Image64(photo, PICTURE_PATH, name);
            uploadFile(file, HttpAPI.UPLOAD_FILE);
        } catch (Exception e)
        {
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * A missing or empty file, which includes the null that bitmap2Image64 returns on an I/O
     * error, is reported as a failed upload without any network call.
     */
    public void uploadFile(File f, String url) throws Exception
    {
        if (f == null || !f.exists() || f.length() <= 0)
        {
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        } else
        {
            // The base URL is built from the saved "IP" and "PORT" preferences plus the endpoint
            // path, and the file is sent as a multipart field named "upload". The response arrives
            // in UpLoadCallBack.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + url)
                    .tag(this)
                    .params("upload", f)
                    .execute(new TongZhiGongGao_New_MainActivity.UpLoadCallBack());
        }
    }

    /**
     * Compresses the bitmap to PNG bytes, Base64-encodes them and writes the text into
     * picPath/picName. Despite the .jpg name, the file holds Base64 text, not image bytes. It
     * returns null if an I/O error occurs.
     */
    public File bitmap2Image64(Bitmap bm, String picPath, String picName)
    {
        File dir = new File(picPath);
        BufferedWriter bw = null;
        ByteArrayOutputStream baos = null;
        OutputStreamWriter osw = null;
        // mkdirs creates any missing parent folders in one call. Its result is not checked, so a
        // failure shows up later as an exception on createNewFile.
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        File f = new File(dir, picName);
        try
        {
            if (!f.exists())
            {
                f.createNewFile();
            }
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect; the bytes are the full
            // pixel data of the already downsampled bitmap.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            byte[] bitmapBytes = baos.toByteArray();
            // Produces standard Base64, with about four output characters for every three input
            // bytes.
            String strBase64 = new BASE64Encoder().encode(bitmapBytes);
            osw = new OutputStreamWriter(new FileOutputStream(f));
            bw = new BufferedWriter(osw);
            bw.write(strBase64);

        } catch (FileNotFoundException e)
        {
            Log.e("TongZhiGongGao", "exception");
            // Returning null sends the caller into uploadFile's failure branch rather than
            // throwing.
            f = null;
        } catch (IOException e)
        {
            Log.e("TongZhiGongGao", "exception");
            f = null;
        } finally
        {
            // The BufferedWriter must be closed before the OutputStreamWriter, because closing it
            // flushes the buffered Base64 text into the file. Closing only the inner writer would
            // lose that text.
            safeCloseBAOS(baos);
            safeCloseBW(bw);
            safeCloseOSW(osw);
        }
        return f;
    }

    /**
     * Each of the three close helpers ignores null and logs instead of throwing, so one failed
     * close cannot stop the others in the finally block.
     */
    private void safeCloseBAOS(ByteArrayOutputStream baos)
    {
        if (baos != null)
        {
            try
            {
                baos.close();
            } catch (Exception e)
            {
                Log.e("TongZhiGongGao", "exception");
            }
        }
    }

    private void safeCloseBW(BufferedWriter bw)
    {
        if (bw != null)
        {
            try
            {
                bw.close();
            } catch (Exception e)
            {
                Log.e("TongZhiGongGao", "exception");
            }
        }
    }

    private void safeCloseOSW(OutputStreamWriter osw)
    {
        if (osw != null)
        {
            try
            {
                osw.close();
            } catch (Exception e)
            {
                Log.e("TongZhiGongGao", "exception");
            }
        }
    }

    /**
     * Runs on the worker thread started by the submit click. It sends the map plus linkTargetList
     * as JSON, and the result arrives in HttpsCallBack.
     */
    private void SubmitData()
    {
        // A fully initialised map has 12 entries, so this check only fails if noticeInfo was not
        // filled by initNoticeInfo.
        if (noticeInfo.size() > 10)
        {
            try
            {
                JSONObject params = new JSONObject();
                // Every value in the map is a String, so each field is sent as a JSON string,
                // including noticeType and needReceipt.
                for (Map.Entry entry : noticeInfo.entrySet())
                {
                    String key = (String) entry.getKey();
                    String val = (String) entry.getValue();
                    params.put(key, val);
                }
                // getDeptString builds a JSON-like array text, and fastjson turns it into a real
                // array so it nests as an array inside params.
                JSONArray jsonArray = JSONArray.parseArray(getDeptString(horListP,horListD,horListG));
                params.put("linkTargetList",jsonArray);
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TZGG_SAVE)
                        .postJson(params.toString())
                        .execute(new TongZhiGongGao_New_MainActivity.HttpsCallBack());
            } catch (Exception e)
            {
                // Errors from building the JSON or starting the request come back through the
                // handler, which dismisses the dialog, shows a toast and closes the screen.
                Message msg = Message.obtain();
                msg.what = NEW_TZGG;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        } else
        {
            Message msg = Message.obtain();
            msg.what = NEW_TZGG;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * Flattens the three recipient lists into one array text of {targetId, targetName,
     * targetType}, in the order persons, departments, groups. It returns an empty string when all
     * lists are empty.
     */
    public String getDeptString(List<ContactTreeBean.ResultValueBean.PersonListBean> horListP,
                                List<ContactTreeBean.ResultValueBean.DepListBean> horListD,
                                List<ResultQunZu> horListG)
    {
        StringBuilder sb = new StringBuilder();
        List<HashMap<String,String>>  reslist =new ArrayList<>();
        // Persons are type "0". The ""+ concatenation turns null ids or names into the text "null"
        // instead of throwing.
        for (int i=0 ;i<horListP.size();i++){
            HashMap<String,String> item=new HashMap<>();
            ContactTreeBean.ResultValueBean.PersonListBean rp=horListP.get(i);
            String targetId   =""+rp.getPersonId();
            String targetName =""+rp.getPersonName();
            item.put("targetId",targetId);
            item.put("targetName",targetName);
            item.put("targetType","0");
            reslist.add(item);
        }
        for (int i=0 ;i<horListD.size();i++){
            HashMap<String,String> item=new HashMap<>();
            ContactTreeBean.ResultValueBean.DepListBean rp=horListD.get(i);
            String targetId   =""+rp.getDepId();
            String targetName =""+rp.getDepName();
            item.put("targetId",targetId);
            item.put("targetName",targetName);
            item.put("targetType","1");
            reslist.add(item);
        }
        // Group type 0 is sent as targetType "1" and type 1 as "2". For any other type no
        // targetType is stored, and escapeQuote then receives null.
        for (int i=0 ;i<horListG.size();i++){
            HashMap<String,String> item=new HashMap<>();
            ResultQunZu rp=horListG.get(i);
            String targetId   =""+rp.getGroupId();
            String targetName =""+rp.getGroupName();
            int    targeType  =rp.getType();
            item.put("targetId",targetId);
            item.put("targetName",targetName);
            if(targeType==0){
                item.put("targetType","1");
            }else if(1==targeType){
                item.put("targetType","2");
            }
            reslist.add(item);
        }
        String Res="";
        int length = reslist.size();
        // Single quotes delimit values, so escapeQuote must run on every value. For example, one
        // person with id 7 and name a'b produces
        // [{'targetId':'7','targetName':'a\'b','targetType':'0'}].
        if(length>0){
            sb.append("[");
            for(int i=0;i<length;i++){
                HashMap<String,String> item = reslist.get(i);
                String targetId    = escapeQuote(item.get("targetId"));
                String targetName  = escapeQuote(item.get("targetName"));
                String targetType  = escapeQuote(item.get("targetType"));
                // The last element closes the array with "]" and the others end with ","; this is
                // why the array is never built with a trailing comma.
                if( i==length-1 ) {
                    sb.append("{'targetId':'").append(targetId).append("',").append("'targetName':'").append(targetName).append("',").append("'targetType':'").append(targetType).append("'}]");
                }else{
                    sb.append("{'targetId':'").append(targetId).append("',").append("'targetName':'").append(targetName).append("',").append("'targetType':'").append(targetType).append("'},");
                }
            }
            Res = sb.toString();
        }
        return Res;
    }

    // 转义单引号字符串中的反斜杠和单引号
    private static String escapeQuote(String s)
    {
        if (s == null)
        {
            return null;
        }
        // Backslashes are doubled first so the backslash added before each quote is not escaped
        // again; "a\'b" becomes "a\\\'b".
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Created while the activity is constructed, on the UI thread, so it runs handleMessage on the
     * main looper. Worker threads post their results here to reach the UI.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int i;
            switch (msg.what)
            {
                // Any upload outcome closes the dialog, and arg1 == 1 is the only value treated as
                // success.
                case UPLOAD_FILE:
                {
                    proDia.dismiss();
                    i = msg.arg1;
                    if (1 == i)
                    {
                        Toast.makeText(getApplicationContext(), "图片上传成功", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                // Only sent for failures raised before the request, and it closes the screen even
                // then.
                case NEW_TZGG:
                {
                    int res = msg.arg1;
                    proDia.dismiss();
                    if (1 == res)
                    {
                        Toast.makeText(getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    // Reports success or failure and then closes the screen, so a failed
                    // submission still leaves the compose page.
                    TongZhiGongGao_New_MainActivity.this.finish();
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Finishes without confirming, which throws away the typed text and uploaded images.
     */
    @Override
    public void onBackPressed()
    {
        TongZhiGongGao_New_MainActivity.this.finish();
    }

    /**
     * Clears the Base64 files made during this session from PICTURE_PATH; the folder itself is
     * kept.
     */
    @Override
    protected void onDestroy()
    {
        File dir = new File(PICTURE_PATH);
        deleteDir(dir);
        super.onDestroy();
    }

    // 删除目录下的内容，目录本身保留
    private boolean deleteDir(File dir)
    {
        // For a directory, it recurses into each child and stops at the first child that cannot be
        // deleted. It returns true without deleting the directory itself.
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            return true;
        }
        // A file or empty name is deleted directly; delete returns false for a path that does not
        // exist.
        return dir.delete();
    }

    /**
     * Wraps the escaped text in a minimal HTML page with a four-space indent, followed by one img
     * tag per uploaded image.
     */
    public String string2html(String con)
    {
        StringBuilder sb = new StringBuilder("");
        // htmlEncode escapes characters such as < > & and quotes, so typed text cannot add markup
        // to the page.
        con = TextUtils.htmlEncode(con);
        // A size of 1 or less means only the picker tile exists, so the body has no images.
        if (listItem.size() <= 1)
        {
            sb.append("<html><head></head><body><div>").append("&nbsp;&nbsp;&nbsp;&nbsp;").append(con).append("</div>").append("</body></html>");
        } else
        {
            sb.append("<html><head></head><body><div>");
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;").append(con).append("</div>");
            // Starts at 1 to skip the picker tile. With two uploaded images, the body gets two img
            // tags, each followed by <br/>.
            for (int i = 1; i < listItem.size(); i++)
            {
                ImageInfo imageietm = listItem.get(i);
                sb.append("<img src=\'").append(imageietm.getIamgeUrl()).append("\'/>").append("<br/>");
            }
            sb.append("</body></html>");
        }
        return sb.toString();
    }

    /**
     * Returns the decode step as the larger of the rounded height and width ratios, or 1 if the
     * image already fits the requested size.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Math.round can round a small overshoot down: an 850-pixel-high, 400-pixel-wide image
        // gives 850/800=1.06→1, so it is decoded at full size.
        if (height > reqHeight || width > reqWidth)
        {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    // 图片网格适配器
    public class GridAdapter extends BaseAdapter
    {
        /**
         * Starts at -1, meaning nothing is selected; only the setter and getter below touch it.
         */
        private int selectedPosition = -1;// 选中的位置
        private LayoutInflater inflater;
        private List<ImageInfo> list;
        private boolean shape;

        /**
         * Keeps a reference to the activity's listItem rather than a copy, so changes made by the
         * activity and by this adapter's delete button affect the same list.
         */
        public GridAdapter(Context context, ArrayList<ImageInfo> listItem)
        {
            this.inflater = LayoutInflater.from(context);
            this.list = listItem;
        }

        public boolean isShape()
        {
            return shape;
        }

        public void setShape(boolean shape)
        {
            this.shape = shape;
        }

        @Override
        public int getCount()
        {
            return list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        public void setSelectedPosition(int position)
        {
            selectedPosition = position;
        }

        public int getSelectedPosition()
        {
            return selectedPosition;
        }

        /**
         * Reuses rows through a ViewHolder stored in the view tag. It hides the delete badge on
         * the picker tile at position 0 and binds each image's bitmap.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final ViewHolder holder;
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.jtxw_tougao_image, parent, false);
                holder = this.new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.itemImage);
                holder.delete = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == 0)
            {
                holder.delete.setVisibility(View.GONE);
            } else
            {
                holder.delete.setVisibility(View.VISIBLE);
            }
            // Shows the downsampled or thumbnail bitmap kept in memory, not the uploaded file.
            holder.image.setImageBitmap(list.get(position).getImgBitmap());
            holder.delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Removes the image from the shared list, so its URL is no longer added to the
                    // body by string2html. A new listener is set on every bind so the captured
                    // position matches the current row.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder
        {
            public ImageView image;
            public ImageView delete;
        }
    }

    // 图片点击事件
    class ItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowid)
        {
            // Only the picker tile at position 0 responds; tapping an uploaded image does nothing.
            switch (position)
            {
                case 0:
                    new ActionSheetDialog(TongZhiGongGao_New_MainActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                            .addSheetItem("选择图片", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener()
                            {
                                @Override
                                public void onClick(int which)
                                {

                                    // The gallery pick returns a content URI, which the
                                    // RESULT_LOAD_IMAGE branch turns into a file path.
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);// 相册
                                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                                }
                            }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener()
                    {
                        @Override
                        public void onClick(int which)
                        {
                            // The camera option needs external storage to be mounted, because the
                            // encoded image is written under PICTURE_PATH.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                            {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 照相
                                startActivityForResult(intent, TAKE_PHOTO);
                            } else
                            {
                                Toast.makeText(TongZhiGongGao_New_MainActivity.this, "sdcard不可用", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Handles the save response. The dialog is dismissed on every outcome, but the screen only
     * closes when the server reports success.
     */
    class HttpsCallBack extends StringCallback
    {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e)
        {
            super.onError(isFromCache, call, response, e);
            proDia.dismiss();
            Toast.makeText(TongZhiGongGao_New_MainActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response)
        {
            super.onResponse(isFromCache, t, request, response);
            try
            {
                // The body must be a JSON object with a boolean "successful" field. A missing
                // field or non-JSON text falls into the catch and shows the generic error toast.
                org.json.JSONObject obj = new org.json.JSONObject(t);
                if (obj.getBoolean("successful"))
                {
                    proDia.dismiss();
                    Toast.makeText(TongZhiGongGao_New_MainActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                    // Posts an event on the default EventBus so any subscribed screen can react to
                    // the newly created notice before this one closes.
                    EventBus.getDefault().post(new NewTzggEvent("新建成功"));
                   TongZhiGongGao_New_MainActivity.this.finish();
                } else
                {
                    proDia.dismiss();
                    // The server's resultHint is shown for a long time and the screen stays open,
                    // so the user can correct the input and submit again.
                    Toast.makeText(TongZhiGongGao_New_MainActivity.this, obj.getString("resultHint"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e)
            {
                proDia.dismiss();
                Toast.makeText(TongZhiGongGao_New_MainActivity.this, "响应异常", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the image upload response: the whole response body is used as the image URL.
     */
    class UpLoadCallBack extends StringCallback
    {
        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response)
        {
            super.onResponse(isFromCache, t, request, response);
            // Relies on the imageInfo field still pointing to the image being uploaded; starting a
            // second pick before this returns replaces that field.
            imageInfo.setIamgeUrl(t);
            listItem.add(imageInfo);
            adapter.notifyDataSetChanged();
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 1;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e)
        {
            super.onError(isFromCache, call, response, e);
            // Network errors leave listItem unchanged, so the failed image is never shown or
            // embedded, and the handler dismisses the dialog.
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * Debounces a click listener by ignoring clicks that come within MIN_CLICK_DELAY_TIME of the
     * last accepted click, and hands accepted clicks to onNoDoubleClick.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener
    {

        /**
         * Measured in milliseconds: with a click accepted at t, one at t+600 is dropped and one at
         * t+1200 goes through.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        public abstract void onNoDoubleClick(View v);

        @Override
        public void onClick(View v)
        {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // lastClickTime starts at 0, so the first click is always accepted, and it is only
            // updated on accepted clicks, so ignored taps do not extend the wait.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)
            {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }
    }

}
