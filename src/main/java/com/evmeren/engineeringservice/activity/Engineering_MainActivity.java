/*
 * Hosts the engineering service screens in one activity, swapping fragments inside a single
 * LinearLayout container by hiding the visible page and then adding or showing the next one. On a
 * fresh start it asks the server for the login's role, hands the reply to a main-thread Handler,
 * and opens a log-creation page for role "PT" or a task-list query page for role "ZG". Afterwards,
 * pages change from four sources: the top menu popup grid, the "new" selection dialog, fragment
 * callbacks through Listener.NewCreatListener, and a "CREATE_LOG_SUC" broadcast. Every switch
 * reads and then updates currentFrag, which hideCurrent, back handling and result forwarding also
 * depend on. The receiver is registered in init and unregistered in onDestroy, which also cancels
 * requests tagged with TAG.
 */
package com.evmeren.engineeringservice.activity;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BaoGongDanList_Bean;
import com.evmeren.engineeringservice.bean.GridViewBean;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.fragment.BaoGongDanSelect_Fragment;
import com.evmeren.engineeringservice.fragment.CreatReportFragment;
import com.evmeren.engineeringservice.fragment.CreateLogFragment;
import com.evmeren.engineeringservice.fragment.QueryLogFragment;
import com.evmeren.engineeringservice.fragment.RemindFragment;
import com.evmeren.engineeringservice.fragment.TaskListQueryFragment;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.util.RequestUtil;
import com.evmeren.engineeringservice.util.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Engineering_MainActivity extends BaseActivity implements  View.OnClickListener , Listener.NewCreatListener {

    /**
     * Tags the login request so that onDestroy can cancel it through OkHttpUtils by the same
     * value.
     */
    private String TAG = "Engineering_MainActivity";
    private ImageView iv_menu;    //菜单图标
    private ImageView iv_new;    //新建图标
    private ImageView iv_punch_clock;//打卡
    private TextView tv_title; //页面标题
    private PopupWindow popuWindow; //点击菜单按钮显示的界面
    private GridView gridView;   //菜单弹窗中的GridView
    /**
     * Every page switch in this class goes through this one manager, so all fragments share the
     * engineerSer_ly_fragPage container.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * A FragmentTransaction can be committed only once, so every switch after startup begins a
     * fresh one here before committing. The one opened in init stays open until the login reply
     * commits it.
     */
    private FragmentTransaction fragmentTransaction;
    private TaskListQueryFragment taskListQueryFragment;
    private CreatReportFragment creatReportFragment;
    private BaoGongDanSelect_Fragment baoGongDanSelect_fragment;
    private QueryLogFragment queryLogFragment;
    private RemindFragment remindFragment;
    private CreateLogFragment createLogFragment;
    /**
     * Null until the first page is committed. It is compared by identity, never by class, when
     * deciding what to hide and whether back needs a confirmation.
     */
    private Fragment currentFrag;   //当前显示的Fragment
    /**
     * Scratch holder reused by initPopupWindow, which assigns a new HashMap before each menu entry
     * so the four entries stay distinct.
     */
    private HashMap<String, Object> map = null;
    private LinearLayout engineerSer_ly_fragPage;   //显示Fragment 的布局控件

    /**
     * initPopupWindow declares a local list with the same name, so the menu entries built there
     * are not stored in this field.
     */
    private ArrayList<GridViewBean> listItem = new ArrayList<GridViewBean>();

    /**
     * Created with the activity so that the same instance can be passed to both registerReceiver
     * and unregisterReceiver.
     */
    private MainReceiver mainReceiver = new MainReceiver();
    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_engineering__main);
        engineerSer_ly_fragPage = (LinearLayout) findViewById(R.id.engineerSer_ly_fragPage);

        // Opened before the role is known; only mHandler commits it, and only when the reply names
        // role "PT" or "ZG".
        fragmentTransaction = fragmentManager.beginTransaction();

        // Views are always looked up. On a fresh start login runs. On restore, only the report
        // fragment is found again by its tag "creatReportFragment", the tag used when it is added.
            ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
            TextView tv_back = (TextView) findViewById(R.id.tv_back);

            iv_back.setOnClickListener(this);
            tv_back.setOnClickListener(this);

            iv_punch_clock = (ImageView)findViewById(R.id.iv_punch_clock);
            iv_punch_clock.setOnClickListener(this);

            tv_title = (TextView) findViewById(R.id.tv_title);

            iv_new = (ImageView) findViewById(R.id.iv_new);
            iv_new.setOnClickListener(this);

            iv_menu = (ImageView) findViewById(R.id.iv_menu);
            iv_menu.setOnClickListener(this);

        if (savedInstanceState == null) {
            //设置登录人信息
            login();
        } else {
            // 根据tag拿到旧的fragment
            creatReportFragment = (CreatReportFragment) fragmentManager.findFragmentByTag("creatReportFragment");
        }
        //注册广播
        registerReceiver(mainReceiver,new IntentFilter("CREATE_LOG_SUC"));
    }

    //获取用户角色和定义界面的标题
    private void login(){
        // The callback does not touch views itself. It forwards the raw body to mHandler, so
        // parsing and fragment changes run in handleMessage.
        RequestUtil requestUtil = new RequestUtil();
        requestUtil.getLoginInfo(isc_Login_Id, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // Only obj is set and what keeps its default of 0; handleMessage reads nothing but
                // obj.
                Message message = new Message();
                message.obj = t;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception
                    e) {
                super.onError(isFromCache, call, response, e);
                // e is marked nullable, and string concatenation turns a null e into the text
                // "null" in the toast.
                Toast.makeText(Engineering_MainActivity.this,"登录失败："+e,Toast.LENGTH_SHORT).show();
            }
        },TAG);
    }


        /**
         * Created during field initialisation with the no-argument constructor, so it is bound to
         * the Looper of the thread building the activity.
         */
        private Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                String t = (String) msg.obj;
                JSONObject jsonObject;
                try {
                    // A null body is dropped with no message. A body that fastjson cannot parse
                    // throws JSONException, which the empty catch below swallows, so no page and
                    // no toast appear.
                    if(t!=null) {
                        jsonObject = JSON.parseObject(t.toString());
                        boolean successful = jsonObject.getBoolean("successful");
                        if (successful) {
                            // The role is compared with equalsIgnoreCase, so "pt" or "Zg" match as
                            // well; any other role leaves the container empty and currentFrag
                            // null.
                            Engineering_userRole = jsonObject.getJSONObject("resultValue").getString("ROLE");
                            if("PT".equalsIgnoreCase(Engineering_userRole)) {
                                tv_title.setText("创建日志");
                                createLogFragment = new CreateLogFragment();
                                currentFrag = createLogFragment;
                                // This commits the transaction that init began. The fragment is
                                // tagged "CreateLogFragment", the same tag the other log-page
                                // switches use.
                                fragmentTransaction.add(R.id.engineerSer_ly_fragPage,createLogFragment,"CreateLogFragment").commit();
                            }else if("ZG".equalsIgnoreCase(Engineering_userRole)) {
                                tv_title.setText("任务单查询");
                                taskListQueryFragment = new TaskListQueryFragment();
                                currentFrag = taskListQueryFragment;
                                fragmentTransaction.add(R.id.engineerSer_ly_fragPage,taskListQueryFragment,"taskListQueryFragment").commit();
                            }
                        }else{
                            // On a failed login the server's resultHint is shown, and the init
                            // transaction is left uncommitted.
                            String tip = jsonObject.getString("resultHint");
                            Toast.makeText(Engineering_MainActivity.this,"登录失败："+tip,Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                }
            }
        };

        //初始化菜单按钮点击后显示的PopuWindow
        private void initPopupWindow(View view) {
            // 获取自定义布局文件的视图
            View customView = getLayoutInflater().inflate(R.layout.layout_popuwindow,
                    null, false);
            // 创建PopupWindow实例
            popuWindow = new PopupWindow(customView, ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, true);

            //添加点击弹窗外面 弹窗消失的功能
            popuWindow.setOutsideTouchable(true);
            //添加底部Menu动画
            popuWindow.setAnimationStyle(R.style.popwin_anim_style);

            // 获取自定义布局文件中的控件
            gridView = (GridView) customView.findViewById(R.id.gridView);
            // A ColorDrawable with value 0 is fully transparent. Giving the popup a background is
            // what lets setOutsideTouchable dismiss it on touches outside.
            ColorDrawable cd = new ColorDrawable(0);
            popuWindow.setBackgroundDrawable(cd);
            // 设置Popuwindow显示的位置
            popuWindow.showAtLocation(((View) view.getParent()), Gravity.TOP, 0, 0);

            //生成动态数组，加入数据
            ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
            // Entry order fixes the grid positions that ItemClickListener switches on: 0 task list
            // query, 1 report query, 2 log query, 3 work reminder.
            map = new HashMap<String, Object>();
            map.put("itemsIcon", R.drawable.gcfw_gd_rwdcx);
            map.put("itemsTitle", "任务单查询");
            listItem.add(map);
            map = new HashMap<String, Object>();
            map.put("itemsIcon", R.drawable.gcfw_gd_bgdcx);
            map.put("itemsTitle", "报工单查询");
            listItem.add(map);
            map = new HashMap<String, Object>();
            map.put("itemsIcon", R.drawable.gcfw_gd_rzcx);
            map.put("itemsTitle", "日志查询");
            listItem.add(map);
            map = new HashMap<String, Object>();
            map.put("itemsIcon", R.drawable.gcfw_gd_gztx);
            map.put("itemsTitle", "工作提醒");
            listItem.add(map);
            // SimpleAdapter puts the int under "itemsIcon" into the ImageView as a resource id and
            // the String under "itemsTitle" into the TextView, in the order of the two arrays.
            SimpleAdapter sa = new SimpleAdapter(this, listItem,//需要绑定的数据
                    R.layout.popuwindow_item,//每一个GridView 的布局
                    new String[]{"itemsIcon", "itemsTitle"},//动态数组中的数据源的键对应到定义布局的控件中
                    new int[]{R.id.itemImage, R.id.itemText});

            gridView.setAdapter(sa);
            // Each menu tap calls initPopupWindow again, so a new popup, list and adapter are
            // built every time.
            gridView.setOnItemClickListener(new ItemClickListener());
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init, so broadcasts stop reaching a destroyed
        // activity.
        unregisterReceiver(mainReceiver);
        // Cancels any login request still pending under TAG, so its reply is not handled after the
        // activity is gone.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    @Override
    public void onClick(View v) {
        // Routes every click by view id; views with ids not listed here do nothing.
        int viewId = v.getId();
        //打卡
        if (viewId == R.id.iv_punch_clock) {
            Intent intent = new Intent(this, LogDk_Activity.class);
            startActivity(intent);
        } else if (viewId == R.id.iv_new) {
            //创建报工单或创建日志
            if(selectDialog==null) {
                // The dialog and its options are created on the first tap only, so the lists
                // always hold exactly two entries whose ids "01" and "02" match the checks in
                // onSelect.
                selectDialog = new SelectDialog();
                types.add("创建报工单");
                types.add("创建日志");
                typesId.add("01");
                typesId.add("02");
            }
            // The chosen id comes back through selectDialogListener, which performs the page
            // switch.
            selectDialog.selectDialog(this,"请选择创建类型",types,typesId,selectDialogListener);
        } else if (viewId == R.id.iv_menu) {
            initPopupWindow(v);
        } else if (viewId == R.id.iv_back) {
            // The back icon and the back text behave like the system back key: confirmation is
            // asked only while the report-creation page is current.
            if(currentFrag==creatReportFragment){
                showDialog("是否放弃提交报工单？");
            }else {
                finish();
            }
        } else if (viewId == R.id.tv_back) {
            if(currentFrag==creatReportFragment){
                showDialog("是否放弃提交报工单？");
            }else {
                finish();
            }
        }


    }

    @Override
    public void newCreat(Object object, int type) {
        if(type==1){
            BaoGongDanList_Bean.ResultValueBean.RowsBean rowsBean = (BaoGongDanList_Bean.ResultValueBean.RowsBean) object;
            //创建日志
            tv_title.setText("创建日志");
            if (createLogFragment == null) {
                createLogFragment = new CreateLogFragment();
            }
            // setBgdNumber sits inside this check, so the row is applied only when switching to
            // the log page. A second type-1 call while that page is current changes only the
            // title.
            if (createLogFragment != currentFrag) {
                fragmentTransaction = fragmentManager.beginTransaction();
                if (!createLogFragment.isAdded()) { // 先判断是否被add过
                    hideCurrent(fragmentTransaction).add(R.id.engineerSer_ly_fragPage,createLogFragment,"CreateLogFragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    hideCurrent(fragmentTransaction).show(createLogFragment).commit(); // 隐藏当前的fragment，显示下一个
                }

                createLogFragment.setBgdNumber(rowsBean);
                currentFrag = createLogFragment;
            }
        }else if(type==2) {
            RwdListBean.ResultValueBean.RowsBean rowsBean = (RwdListBean.ResultValueBean.RowsBean) object;
            //创建报工单
            tv_title.setText("创建报工单");
            // newInstance builds a new fragment on each call, so it always differs from
            // currentFrag. It is tagged "creatReportFragment", the tag init looks up on restore.
            creatReportFragment = CreatReportFragment.newInstance(null, null);
            if (creatReportFragment != currentFrag) {
                fragmentTransaction = fragmentManager.beginTransaction();
                if (!creatReportFragment.isAdded()) { // 先判断是否被add过
                    hideCurrent(fragmentTransaction).add(R.id.engineerSer_ly_fragPage, creatReportFragment, "creatReportFragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    hideCurrent(fragmentTransaction).show(creatReportFragment).commit(); // 隐藏当前的fragment，显示下一个
                }
                currentFrag = creatReportFragment;
            }
            // Runs outside the switch check, so the task row is handed to whichever report
            // fragment was just built.
            creatReportFragment.setRwdNumber(rowsBean);
        }
    }
    @Override
    public void changeFragment(int type) {
        if(type==1) {        //报工单查询
            tv_title.setText("报工单查询");
            if (baoGongDanSelect_fragment == null) {
                baoGongDanSelect_fragment = BaoGongDanSelect_Fragment.newInstance();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            if (!baoGongDanSelect_fragment.isAdded()) { // 先判断是否被add过
                // hideCurrent skips the hide when no page is shown yet. The same holds for every
                // menu and broadcast switch below.
                hideCurrent(fragmentTransaction).add(R.id.engineerSer_ly_fragPage,baoGongDanSelect_fragment,"baoGongDanSelect_fragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                hideCurrent(fragmentTransaction).show(baoGongDanSelect_fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
            currentFrag = baoGongDanSelect_fragment;
        }
    }

            /**
             * Built lazily on the first tap of the new icon and kept afterwards.
             */
            private SelectDialog selectDialog;
            /**
             * Parallel lists: the label at index i in types belongs to the id at index i in
             * typesId.
             */
            private ArrayList<String> types =new ArrayList<String>();
            private ArrayList<String> typesId =new ArrayList<String>();
            /**
             * Maps the id chosen in the dialog to a page: "01" opens report creation and "02"
             * opens log creation.
             */
            Listener.SelectDialogListener selectDialogListener = new Listener.SelectDialogListener() {
                @Override
                public void onSelect(String type, String typeId) {
                    if("01".equalsIgnoreCase(typeId)) {
                        tv_title.setText("创建报工单");
                        // Each pick replaces creatReportFragment with a new instance. Back
                        // confirmation then compares against this newest instance.
                        creatReportFragment = new CreatReportFragment();
                        if (creatReportFragment != currentFrag) {
                            fragmentTransaction = fragmentManager.beginTransaction();
                            if (!creatReportFragment.isAdded()) { // 先判断是否被add过
                                // These explicit null checks do what hideCurrent does elsewhere:
                                // with no current page, nothing is hidden before the add or show.
                                if(currentFrag==null){
                                    fragmentTransaction.add(R.id.engineerSer_ly_fragPage,creatReportFragment,"creatReportFragment").commit();
                                }else {
                                    fragmentTransaction.hide(currentFrag).add(R.id.engineerSer_ly_fragPage, creatReportFragment, "creatReportFragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                                }
                            } else {
                                if(currentFrag==null){
                                    fragmentTransaction.show(creatReportFragment).commit();
                                }else {
                                    fragmentTransaction.hide(currentFrag).show(creatReportFragment).commit(); // 隐藏当前的fragment，显示下一个
                                }
                            }
                            currentFrag = creatReportFragment;
                        }
                    }else if("02".equalsIgnoreCase(typeId)){
                        tv_title.setText("创建日志");
                        // Unlike the report page, the log page is built once and reused, so text
                        // entered in it survives a switch away and back.
                        if (createLogFragment == null) {
                            createLogFragment = new CreateLogFragment();
                        }
                        if (createLogFragment != currentFrag) {
                            fragmentTransaction = fragmentManager.beginTransaction();
                            if (!createLogFragment.isAdded()) { // 先判断是否被add过
                                if(currentFrag==null){
                                    fragmentTransaction.add(R.id.engineerSer_ly_fragPage,createLogFragment,"CreateLogFragment").commit();
                                }else {
                                    fragmentTransaction.hide(currentFrag).add(R.id.engineerSer_ly_fragPage,createLogFragment,"CreateLogFragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                                }
                            } else {
                                if (currentFrag == null) {
                                    fragmentTransaction.show(createLogFragment).commit();
                                } else {
                                    fragmentTransaction.hide(currentFrag).show(createLogFragment).commit(); // 隐藏当前的fragment，显示下一个
                                }
                            }
                            currentFrag = createLogFragment;
                        }
                    }
                }
            };


        //菜单按钮PopuWindow的每个item的点击事件处理  开始
        class ItemClickListener implements AdapterView.OnItemClickListener {
            /**
             * Positions follow the entry order built in initPopupWindow; titles and fragments here
             * must stay in the same order.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The popup is dismissed before the switch, so it closes even when the tapped page
                // is already showing.
                popuWindow.dismiss(); //点击某一个item后把弹出的PopuWindow弹窗消失
                switch (position) {// 根据点击的位置弹窗消失后 在首页上显示相应的fragment
                    case 0: //任务单查询
                        tv_title.setText("任务单查询");
                        if (taskListQueryFragment == null) {
                            taskListQueryFragment = new TaskListQueryFragment();
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        if (!taskListQueryFragment.isAdded()) { // 先判断是否被add过
                            // When the task page is already current, hideCurrent hides it and show
                            // makes it visible again in the same transaction, so it ends up
                            // visible.
                            hideCurrent(fragmentTransaction).add(R.id.engineerSer_ly_fragPage,taskListQueryFragment,"TaskListQueryFragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                        } else {
                            hideCurrent(fragmentTransaction).show(taskListQueryFragment).commit(); // 隐藏当前的fragment，显示下一个
                        }
                        currentFrag = taskListQueryFragment;
                        break;
                    case 1: //报工单查询
                        tv_title.setText("报工单查询");
                        if (baoGongDanSelect_fragment == null) {
                            baoGongDanSelect_fragment = BaoGongDanSelect_Fragment.newInstance();
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        if (!baoGongDanSelect_fragment.isAdded()) { // 先判断是否被add过
                            hideCurrent(fragmentTransaction).add(R.id.engineerSer_ly_fragPage,baoGongDanSelect_fragment,"baoGongDanSelect_fragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                        } else {
                            hideCurrent(fragmentTransaction).show(baoGongDanSelect_fragment).commit(); // 隐藏当前的fragment，显示下一个
                        }
                        currentFrag = baoGongDanSelect_fragment;
                        break;
                    case 2: //日志查询
                        tv_title.setText("日志查询");
                        if (queryLogFragment == null) {
                            queryLogFragment = QueryLogFragment.newInstance();
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        if (!queryLogFragment.isAdded()) { // 先判断是否被add过
                            hideCurrent(fragmentTransaction).add(R.id.engineerSer_ly_fragPage,queryLogFragment,"QueryLogFragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                        } else {
                            hideCurrent(fragmentTransaction).show(queryLogFragment).commit(); // 隐藏当前的fragment，显示下一个
                        }
                        currentFrag = queryLogFragment;
                        break;
                    case 3: //工作提醒
                        tv_title.setText("工作提醒");
                        if (remindFragment == null) {
                            remindFragment = RemindFragment.newInstance();
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        if (!remindFragment.isAdded()) { // 先判断是否被add过
                            hideCurrent(fragmentTransaction).add(R.id.engineerSer_ly_fragPage,remindFragment,"RemindFragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                        } else {
                            hideCurrent(fragmentTransaction).show(remindFragment).commit(); // 隐藏当前的fragment，显示下一个
                        }
                        currentFrag = remindFragment;
                        break;
                    // Only positions 0 to 3 exist in the grid. Any other position changes the
                    // title but keeps the current page and currentFrag.
                    default:
                        tv_title.setText("未知界面");
                        break;
                }
            }
        }
        //菜单按钮PopuWindow的每个item的点击事件处理  结束

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the visible page receives the result. Hidden fragments that started an activity get
        // nothing from this forwarding.
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFrag != null) {
            currentFrag.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Lets every switch chain hide and add in one expression. With currentFrag null it returns ft
     * untouched; otherwise it returns ft with the hide queued, and the later add or show is queued
     * after it.
     */
    private FragmentTransaction hideCurrent(FragmentTransaction ft) {
        return currentFrag == null ? ft : ft.hide(currentFrag);
    }

    private void showDialog( String msg){
        // The positive button, labelled "否", only closes the dialog. The negative button, labelled
        // "是", finishes the activity, so the labels rather than the button roles decide the
        // meaning.
        new AlertDialog(this).builder().setTitle("提示").setMsg(msg).setPositiveButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    //点击系统的返回按钮的处理
    @Override
    public void onBackPressed() {
        // This is an identity check. If no page has been shown and no report page was ever built,
        // both sides are null, so the confirmation dialog appears instead of finishing.
        if(currentFrag==creatReportFragment){
            showDialog("是否放弃提交报工单？");
        }else {
            finish();
        }
    }


    //接收其他页面发过来的广播
    class MainReceiver extends BroadcastReceiver{

        /**
         * Registered only for "CREATE_LOG_SUC". After a log is saved elsewhere, it moves the user
         * to the log query page, reusing that page if it was already added.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction is called on the intent's own value; because of the filter it is always
            // "CREATE_LOG_SUC" here, and equals checks it again.
            if(intent.getAction().equals("CREATE_LOG_SUC")){    //创建日志成功
                tv_title.setText("日志查询");
                if (queryLogFragment == null) {
                    queryLogFragment = QueryLogFragment.newInstance();
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                if (!queryLogFragment.isAdded()) { // 先判断是否被add过
                    hideCurrent(fragmentTransaction).add(R.id.engineerSer_ly_fragPage,queryLogFragment,"QueryLogFragment").commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    hideCurrent(fragmentTransaction).show(queryLogFragment).commit(); // 隐藏当前的fragment，显示下一个
                }
                currentFrag = queryLogFragment;
            }
        }
    }




}
