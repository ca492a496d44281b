/*
 * Lets the user either create a chat group or change an existing one, depending on the
 * "targetType" intent extra ("0" creates, "1" opens group settings). The grid shows the login user
 * first as administrator, then the members, then the add and delete tiles. Picking members goes
 * through a contact activity whose result is merged into personsCur, and each membership change
 * redraws a composite avatar from up to five member names. Submitting a new group renders that
 * avatar to a JPEG and uploads it; the Handler then receives the returned URL on UPLOAD_FILE_DONE
 * and posts the create-group request. In settings mode the members are loaded from the server
 * first, and submit deletes the group; when flag is 2 the delete callback runs the same
 * upload-and-create path, so an edit is a delete followed by a recreate.
 */
package nari.mip.console.xiaoxi;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.xiaoxi.circular.CircularImageView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Msg_XinJiangQunZu_MainActivity extends BaseActivity {
    public RelativeLayout back;
    public GridView gv;
    public ImageView xiaoxi_image;
    public CircularImageView circularImageView;
    //xinjiang
    public TextView tzgg_tv_title;
    public EditText et_Qmc;
    public TextView et_Qcy;
    public TextView bt_tijiao;

    /**
     * Placeholder beans that only carry a name; the grid click handler recognises the add and
     * delete tiles by that name, not by position.
     */
    private ContactTreeBean.ResultValueBean.PersonListBean personAdd, personDel;
    public XinJiangQunZuAdapter adapter;
    /**
     * Exactly what the adapter shows, in this order: personHead, then the members, then the add
     * tile and, when present, the delete tile.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> personList = new ArrayList<>();
    /**
     * Holds only the login user, added once in initPersonsData; its first element is sent as the
     * group creator.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> personHead = new ArrayList<>();
    /**
     * Members other than the login user. Because personList has one head entry before them, member
     * i here sits at grid position i + 1; the delete branch relies on that offset.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> personsCur = new ArrayList<>();
    /**
     * Handed to the contact picker as an empty list and replaced by the list the picker returns.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> personsAdd = new ArrayList<>();
    private ProgressDialog proDia;
    /**
     * Request code matched in onActivityResult.
     */
    private static int RESULT_FB_FW = 1;
    /**
     * Codes for messages posted to the handler by the upload steps; both paths end on the main
     * thread.
     */
    private static final int UPLOAD_FILE_FAIL = 8;
    private static final int UPLOAD_FILE_DONE = 9;
    private ContactTreeBean.ResultValueBean.PersonListBean loginUser = new ContactTreeBean.ResultValueBean.PersonListBean();
    /**
     * Toggled by the delete tile; while true, tapping a member removes it.
     */
    private boolean isDelPersion = false;
    /**
     * Set to 2 only in settings mode, once the name, the members or delete mode are touched;
     * HttpsCallBack_Update reads it to decide between finishing and recreating the group.
     */
    private int flag = 0;//2 表示有修改
    /**
     * groupName holds the name loaded from the server, used to detect edits; groupId is read from
     * the intent only in settings mode.
     */
    private String groupName = "", groupId;
    private String  targetType;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_FAIL:
                    proDia.dismiss();
                    Toast.makeText(getApplicationContext(), "头像生成失败，请重试", Toast.LENGTH_SHORT).show();
                    break;
                case UPLOAD_FILE_DONE:
                    //拿到后台返回的url标签，创群
                    String picurl = (String) msg.obj;
                    if (!TextUtils.isEmpty(picurl)) {
                        try {
                            if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
                                picurl.replace("http", "https");
                            }
                            // The request body holds groupName, groupLogoUrl, creatorId,
                            // creatorName and groupMembers; the name is read fresh from the edit
                            // box, not from the groupName field.
                            JSONObject params = new JSONObject();
                            String groupName = et_Qmc.getText().toString();
                            // The creator comes from personHead, not personsCur, because the login
                            // user is kept out of the member list.
                            String creatorId = personHead.get(0).getPersonId();
                            String creatorName = personHead.get(0).getPersonName();
                            params.put("groupName", groupName);
                            params.put("groupLogoUrl", picurl);
                            params.put("creatorId", creatorId);
                            params.put("creatorName", creatorName);
                            JSONArray jsonArray = JSONArray.parseArray(getPersionString(personsCur));
                            params.put("groupMembers", jsonArray);
                            String requestPar = params.toString();
                            // The address is the IP preference plus the PORT preference plus the
                            // endpoint path, with the given defaults when the preferences are
                            // unset. The TAG lets onDestroy cancel the request.
                            PostRequest mOkHttpRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.QUNZU_GROUP_MANGE).postJson(requestPar).tag(TAG);
                            mOkHttpRequest.execute(new HttpsCallBack_Save());
                        } catch (Exception e) {
                            proDia.dismiss();
                        }
                    } else {
                        proDia.dismiss();
                        Toast.makeText(getApplicationContext(), "头像生成失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.xiaoxi_xinjiangqunzu_main);
        back = (RelativeLayout) findViewById(R.id.tzgg_r_back);
        gv = (GridView) findViewById(R.id.gridView);
        xiaoxi_image = (ImageView) findViewById(R.id.xiaoxi_image);
        circularImageView = (CircularImageView) findViewById(R.id.circularImageView);
        tzgg_tv_title = (TextView) findViewById(R.id.tzgg_tv_title);
        et_Qmc = (EditText) findViewById(R.id.et_Qmc);
        bt_tijiao = (TextView) findViewById(R.id.bt_tijiao);
        et_Qcy = (TextView) findViewById(R.id.et_Qcy);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        Intent data = getIntent();
        targetType = data.getStringExtra("targetType");//0 创建群组  1群设置
        // Seeds personList with the login user and draws the initial avatar before either mode
        // adds its tiles.
        personList = initPersonsData();
        if ("0".equals(targetType)) {
            //创建群组
            personList.add(personAdd);
            bt_tijiao.setBackgroundColor(Color.parseColor("#009AFC"));
        } else {
            //群设置
            tzgg_tv_title.setText("群组设置");
            bt_tijiao.setText("删除并解除");
            bt_tijiao.setBackgroundColor(Color.parseColor("#f05f33"));
            groupId = data.getStringExtra("groupId");
        }

        et_Qmc.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //1 群设置  2 有修改保存去了
                if ("1".equals(targetType)) {
                    String ss = et_Qmc.getText().toString();
                    if (!ss.equals(groupName)) {
                        flag = 2;
                        bt_tijiao.setText("修改群组");
                    }
                }
            }
        });

        bt_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a click within 2000 ms of the last accepted one is ignored. preTime
                // starts at 0, so the first click always passes; a second click 1500 ms later does
                // nothing.
                long curTime = Calendar.getInstance().getTimeInMillis();
                if (curTime - preTime > 2000) {
                    // A new dialog is made for each accepted click; every exit path, including the
                    // network callbacks, must dismiss it.
                    proDia = new ProgressDialog(Msg_XinJiangQunZu_MainActivity.this);
                    proDia.setMessage("正在处理中...");
                    proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    proDia.show();
                    preTime = curTime;

                    if ("0".equals(targetType)) {
                        String qmc = et_Qmc.getText().toString();
                        if ("".equals(qmc)) {
                            proDia.dismiss();
                            Toast toast = Toast.makeText(getApplicationContext(), "群名称不能为空", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // personsCur excludes the administrator, so a group needs at least one
                            // other member.
                            if (personsCur.size() > 0) {
                                SubmitData();
                            } else {
                                proDia.dismiss();
                                Toast toast = Toast.makeText(getApplicationContext(), "群成员不能为空", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    } else if ("1".equals(targetType)) {
                        //1 群设置  2 数据有修改
                        String qmc = et_Qmc.getText().toString();
                        if ("".equals(qmc)) {
                            proDia.dismiss();
                            Toast toast = Toast.makeText(getApplicationContext(), "群名称不能为空", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            if (personsCur.size() > 0) {
                                // Settings mode always deletes the group first;
                                // HttpsCallBack_Update recreates it only when flag is 2, so
                                // pressing the button without edits just dissolves the group.
                                deleteGroup();
                                //先解散群再创建
                            } else {
                                proDia.dismiss();
                                Toast toast = Toast.makeText(getApplicationContext(), "群成员不能为空", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                }
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The tapped item's name picks the action: the add tile, the delete tile, or
                // removal of a member.
                String name = personList.get(position).getPersonName();
                if ("添加成员".equals(name)) {
                    personsAdd = new ArrayList<>();
                    Intent intent = new Intent(Msg_XinJiangQunZu_MainActivity.this, Msg_ContectActivity.class);
                    intent.putExtra("listPersion", (Serializable) personsAdd);
                    startActivityForResult(intent, RESULT_FB_FW);
                    // Opening the picker or toggling delete mode counts as a change, even if the
                    // user then changes nothing.
                    if ("1".equals(targetType)) {
                        flag = 2;
                        bt_tijiao.setText("修改群组");
                    }
                } else if ("删除成员".equals(name)) {
                    if (isDelPersion) {
                        isDelPersion = false;
                        adapter.setIsShowDelete(false);
                    } else {
                        isDelPersion = true;
                        adapter.setIsShowDelete(true);
                    }
                    if ("1".equals(targetType)) {
                        flag = 2;
                        bt_tijiao.setText("修改群组");
                    }
                } else if (!"管理员".equals(name) && isDelPersion && position > 0) {
                    //移除数据操作，管理员不可删除
                    personList.remove(position);
                    // The member sits one slot earlier in personsCur than in personList because of
                    // the single head entry.
                    personsCur.remove(position - 1);
                    int len0 = personsCur.size();
                    et_Qcy.setText(len0 + "人");
                    // When the last member goes, the delete tile must go too. With one member the
                    // grid is [head, m, add, del]; removing position 1 leaves [head, add, del],
                    // and remove(2) drops the delete tile, leaving [head, add].
                    if (len0 <= 0) {
                        personList.remove(2);
                    }
                    adapter.setList(personList);
                    ChangeImage(personsCur);//头像改变
                    adapter.notifyDataSetChanged();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Settings mode builds the adapter only after the server returns the members; create mode
        // shows the grid right away.
        if ("1".equals(targetType)) {
            initData();
        } else {
            if (adapter == null) {
                adapter = new XinJiangQunZuAdapter(this, personList);
                gv.setAdapter(adapter);
            }
        }
    }

    //初始化群成员以及群中的选项卡
    private List<ContactTreeBean.ResultValueBean.PersonListBean> initPersonsData() {
        // The returned list holds only the login user; the callers then append the tiles.
        List<ContactTreeBean.ResultValueBean.PersonListBean> personItem = new ArrayList<>();
        loginUser.setPersonId(MainActivity.WorkId);
        // A name stored as the text "null" is shown as empty.
        if ("null".equals(userName)) {
            loginUser.setPersonName("");
        } else {
            loginUser.setPersonName(userName);
        }
        loginUser.setPersonMobile(personMobile);
        loginUser.setPersonOffice(personOffice);
        loginUser.setPersonTitle("管理员");
        // Appended on every call, so this method must run only once per activity, as init does.
        personHead.add(loginUser);
        personAdd = new ContactTreeBean.ResultValueBean.PersonListBean();
        personAdd.setPersonName("添加成员");
        personDel = new ContactTreeBean.ResultValueBean.PersonListBean();
        personDel.setPersonName("删除成员");
        personItem.addAll(personHead);
        //头像生成
        ArrayList<Bitmap> mBmps = new ArrayList<>();
        Bitmap bitmap = Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(getBaseContext(), userName, xiaoxi_image, 14));
        mBmps.add(bitmap);
        circularImageView.setImageBitmaps(mBmps);
        return personItem;
    }

    //返回的结果更新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_FB_FW) {
            // personList is rebuilt from scratch: head, current members, the add tile, then the
            // delete tile only if members remain.
            personList.clear();
            personsAdd = (List<ContactTreeBean.ResultValueBean.PersonListBean>) data.getSerializableExtra("listPersion");
            // Merge by set difference using the bean's equals. With current [A, B] and picked [B,
            // C], temp becomes [B], personsAdd becomes [C], and personsCur becomes [A, B, C], so
            // no member is duplicated.
            List<ContactTreeBean.ResultValueBean.PersonListBean> temp = new ArrayList<>(personsCur);
            temp.retainAll(personsAdd);//交集
            personsAdd.removeAll(temp);//添加的差集
            personsCur.addAll(personsAdd);
            int len = personsCur.size();
            if (len > 0 && personsCur != null) {
                // The picker may return the login user; it is dropped because the administrator
                // lives only in personHead.
                personsCur.remove(loginUser);//不能删除自己
                personList.addAll(personHead);
                personList.addAll(personsCur);
                int len1 = personsCur.size();
                personList.add(personAdd);
                if (len1 > 0) {
                    personList.add(personDel);
                }
                et_Qcy.setText(len1 + "人");
            } else {
                //不可以不存在
                personList.addAll(personHead);
                personList.add(personAdd);
                et_Qcy.setText("0" + "人");
            }
            // Delete mode is reset after every pick, and the avatar is redrawn from the new member
            // list.
            adapter.setList(personList);
            isDelPersion = false;
            ChangeImage(personsCur);//头像改变
            adapter.setIsShowDelete(isDelPersion);
        }
    }

    //消息订阅
    public void initData() {
        try {
            JSONObject param = new JSONObject();
            JSONObject sgroupId = new JSONObject();
            sgroupId.put("groupId", groupId);
            param.put("params", sgroupId);
            PostRequest mOkHttpRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.QUNZU_GET_GROUP_MEMBERS).postJson(param.toString()).tag(TAG);
            mOkHttpRequest.execute(new HttpsCallBack());
        } catch (Exception e) {
            Log.d("TAG", "initData()");
        }
    }

    //上传的头像行为及其头像地址返回
    public void SubmitData() {
        // personHead is filled in init, so the else branch only guards an unexpected empty head.
        if (personHead.size() > 0) {
            // The current composite avatar view is captured as a bitmap and also shown in
            // xiaoxi_image.
            Bitmap cacheBitmap = CircularImageView.convertViewToBitmap(circularImageView);
            xiaoxi_image.setImageBitmap(cacheBitmap);
            if (cacheBitmap != null) {
                //生成随机数
                String random = UUID.randomUUID() + "";
                String name = random + ".jpg";
                // A null file, a thrown upload or an empty file inside uploadFile all post
                // UPLOAD_FILE_FAIL, so the dialog closes and a toast is shown.
                File file = bitmap2Image64(cacheBitmap, PICTURE_PATH, name);
                if (file != null) {
                    try {
                        uploadFile(file, HttpAPI.UPLOAD_FILE);
                    } catch (Exception e) {
                        Message msg = Message.obtain();
                        msg.what = UPLOAD_FILE_FAIL;
                        handler.sendMessage(msg);
                    }
                } else {
                    Message msg = Message.obtain();
                    msg.what = UPLOAD_FILE_FAIL;
                    handler.sendMessage(msg);
                }
            }
        } else {
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE_FAIL;
            handler.sendMessage(msg);
        }
    }

    //转成 json字符串
    public String getPersionString(List<ContactTreeBean.ResultValueBean.PersonListBean> personCurs) {
        String str;
        StringBuilder sb = new StringBuilder();
        int len = personCurs.size();
        if (len > 0) {
            sb.append("[");
            for (int i = 0; i < len; i++) {
                ContactTreeBean.ResultValueBean.PersonListBean curs = personCurs.get(i);
                String userId = curs.getPersonId();
                String userName = curs.getPersonName();
                //逐项转义，避免名称中的引号破坏 json
                JSONObject member = new JSONObject();
                member.put("userId", String.valueOf(userId));
                member.put("userName", String.valueOf(userName));
                if (i == len - 1) {
                    sb.append(member.toJSONString()).append("]");
                } else {
                    sb.append(member.toJSONString()).append(",");
                }
            }
            str = sb.toString();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Rebuilds the shared mBmps list and hands it to the avatar view. Seven members draw only the
     * first five; zero members leave the list empty.
     */
    public void ChangeImage(List<ContactTreeBean.ResultValueBean.PersonListBean> personCurs) {
        //清空数据
        mBmps.clear();
        int len = personCurs.size();
        if (len > 5) {
            //取前五个名字
            for (int i = 0; i < 5; i++) {
                ContactTreeBean.ResultValueBean.PersonListBean curs = personCurs.get(i);
                String userName = curs.getPersonName();
                Bitmap bitmap = Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(getBaseContext(), userName, xiaoxi_image, 14));
                mBmps.add(bitmap);
            }
        } else {
            for (int i = 0; i < len; i++) {
                ContactTreeBean.ResultValueBean.PersonListBean curs = personCurs.get(i);
                String userName = curs.getPersonName();
                Bitmap bitmap = Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(getBaseContext(), userName, xiaoxi_image, 14));
                mBmps.add(bitmap);
            }
        }
        circularImageView.setImageBitmaps(mBmps);
    }

    //文件上传
    public void uploadFile(File file, String mUrl) throws Exception {
        // A missing or zero-length file is reported as a failure without sending anything.
        if (file.exists() && file.length() > 0) {
            PostRequest mOkHttpRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + mUrl).tag(TAG).params("upload", file);
            mOkHttpRequest.execute(new UpLoadCallBack());
        } else {
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE_FAIL;
            handler.sendMessage(msg);
        }
    }

    //Bitmap 保存为 jpg 文件
    public File bitmap2Image64(Bitmap bm, String dirPath, String fileName) {
        File myCaptureFile;
        File dir = new File(dirPath);
        boolean mkdirs = true;
        if (!dir.exists()) {
            mkdirs = dir.mkdirs();
        }
        if (mkdirs) {
            myCaptureFile = new File(dir, fileName);
            try {
                if (!myCaptureFile.exists()) {
                    myCaptureFile.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(myCaptureFile);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                myCaptureFile = null;
            } catch (IOException e) {
                myCaptureFile = null;
            }
        } else {
            myCaptureFile = null;
        }
        return myCaptureFile;
    }

    @Override
    protected void onDestroy() {
        File dir = new File(PICTURE_PATH);
        deleteDir(dir);
        OkHttpUtils.getInstance().cancelTag(TAG);//取消订阅
        super.onDestroy();
    }

    //删除目录及其下所有文件
    private boolean deleteDir(File dir) {
        boolean deleted = false;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
            deleted = true;
        } else {
            deleted = dir.delete();
        }
        return deleted;
    }

    /**
     * Used as both the log tag and the request tag that onDestroy cancels by.
     */
    private String TAG = "Msg_XinJiangQunZu_MainActivity";

    //解散群再创建
    private void deleteGroup() {
        try {
            JSONObject params = new JSONObject();
            params.put("groupId", groupId);
            String requestPar = params.toString();
            PostRequest mOkHttpRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.QUNZU_DELETE).postJson(requestPar).tag(TAG);
            mOkHttpRequest.execute(new HttpsCallBack_Update());
        } catch (Exception e) {
            proDia.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Handles the delete result. On success with flag 2 it calls SubmitData and leaves the dialog
     * open for the upload and create that follow; in every other outcome it closes the screen.
     */
    class HttpsCallBack_Update extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            proDia.dismiss();
            Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            try {
                JSONObject obj = JSONObject.parseObject(body);
                if (obj.getBoolean("successful")) {
                    if (flag == 2) {
                        SubmitData();
                    } else {
                        Toast.makeText(getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
                        proDia.dismiss();
                        finish();
                    }
                } else {
                    proDia.dismiss();
                    finish();
                    Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                proDia.dismiss();
                finish();
                Log.e(TAG, "HttpsCallBack_UpdateHttpsCallBack_Update");
            }
        }
    }

    //头像生成，上传到服务中
    private ArrayList<Bitmap> mBmps = new ArrayList<>();
    //上传头像资源地址
    public static String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/xiaoxiao/image/";
    /**
     * Time of the last accepted submit click, used by the 2000 ms debounce.
     */
    private long preTime = 0;

    /**
     * 文件上传
     */
    class UpLoadCallBack extends StringCallback {
        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE_DONE;
            msg.obj = body;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE_FAIL;
            handler.sendMessage(msg);
        }
    }

    //创群  判断是否成功 退出
    class HttpsCallBack_Save extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            proDia.dismiss();
            Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            try {
                JSONObject obj = JSONObject.parseObject(body);
                proDia.dismiss();
                if (obj.getBoolean("successful")) {
                    Toast.makeText(getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e(TAG, "HttpsCallBack_SaveHttpsCallBack_Save");
            }
            finish();
        }
    }

    /**
     * 消息订阅，返回群成员
     */
    class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            try {
                JSONObject obj = JSONObject.parseObject(body);
                if (obj.getBoolean("successful")) {
                    //有数据
                    personsCur.clear();
                    JSONObject resultValue = obj.getJSONObject("resultValue");
                    groupName = resultValue.getString("groupName");
                    JSONArray items = resultValue.getJSONArray("groupMembers");
                    for (int i = 0; i < items.size(); i++) {
                        JSONObject itemobj = (JSONObject) items.get(i);
                        ContactTreeBean.ResultValueBean.PersonListBean personss = new ContactTreeBean.ResultValueBean.PersonListBean();
                        personss.setPersonId(itemobj.getString("userId"));
                        personss.setPersonName(itemobj.getString("userName"));
                        personsCur.add(personss);
                    }
                    int len0 = personsCur.size();
                    //设置群成员数量
                    et_Qcy.setText(len0 + "人");
                    // Setting the text fires the TextWatcher, but groupName was assigned just
                    // before, so loading the group does not mark it as modified.
                    et_Qmc.setText(groupName);
                    personList.addAll(personsCur);
                    personList.add(personAdd);
                    // The delete tile is added here even when the group has no members.
                    personList.add(personDel);
                    ChangeImage(personsCur);//头像改变
                    if (adapter == null) {
                        adapter = new XinJiangQunZuAdapter(Msg_XinJiangQunZu_MainActivity.this, personList);
                        gv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {

                Log.e(TAG, "HttpsCallBack");
            }
        }
    }
}
