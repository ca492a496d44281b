/*
 * Shows the paged message list for one activity and lets the user post a message. The list is
 * loaded through a PingLunPresenterImpl, whose results come back in getMessageListSucc or
 * loadDataFile. The isRefresh and isLoadMore flags keep a pull-to-refresh and a load-more from
 * running together, and pageIndex tracks the last page requested. A broadcast with action
 * "REFRESH_ACTIVITYCOMMENTLIST" reloads the first page, and posting goes through liuYan.
 */
package com.evmeren.step_counter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.activity.ActivityComment_Activity;
import com.evmeren.step_counter.adapter.HuoDongLiuYan_Adapter;
import com.evmeren.step_counter.contract.StepContract;
import com.evmeren.step_counter.entity.ActListEntity;
import com.evmeren.step_counter.entity.HuoDongPingLun_MessageList_Bean;
import com.evmeren.step_counter.presenter.PingLunPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.xlistview.XListView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HuoDongLiuYanFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HuoDongLiuYanFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener, StepContract.View {
    private XListView listView;
    /**
     * Used only to format the time of the list's first refresh.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    private StepContract.PingLunPresenter pingLunPresenter;
    private ArrayList<HuoDongPingLun_MessageList_Bean> messageList_Bean = new ArrayList<>();
    private HuoDongLiuYan_Adapter adapter;

    //活动id
    private String activityId;
    /**
     * The last page requested; refreshes reset it to 1, and load-more increases it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * A single placeholder row, of type 1, shown when a refresh returns no messages; it is removed
     * before real messages are added.
     */
    HuoDongPingLun_MessageList_Bean noDataBean = new HuoDongPingLun_MessageList_Bean();
    private EditText pinglun;

    private TextView sendTv;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPinglun(EditText pinglun) {
        this.pinglun = pinglun;
    }

    private CommentReceiver commentReceiver;

    public HuoDongLiuYanFragment() {
    }

    public static HuoDongLiuYanFragment newInstance(String activityId) {
        HuoDongLiuYanFragment fragment = new HuoDongLiuYanFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString("activityId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tapping the send text opens a separate screen for writing a message to this activity.
        View view = inflater.inflate(R.layout.fragment_huo_dong_liu_yan, container, false);
        sendTv = (TextView) view.findViewById(R.id.send_tv);
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityComment_Activity.class);
                intent.putExtra("activityId", activityId);
                getActivity().startActivity(intent);
            }
        });
        listView = (XListView) view.findViewById(R.id.jb_lv_hdpl);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(dateFormat.format(new Date()));
        listView.setXListViewListener(this);
        adapter = new HuoDongLiuYan_Adapter(getActivity(), messageList_Bean);
        listView.setAdapter(adapter);

        // Loads the first page as soon as the view exists, and registers the receiver on the host
        // activity so that other screens can request a reload.
        onRefresh();

        commentReceiver = new CommentReceiver();
        getActivity().registerReceiver(commentReceiver, new IntentFilter("REFRESH_ACTIVITYCOMMENTLIST"));
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        //下拉刷新--要将查询的页面置为1，表示查询第一页
        if (!isLoadMore) {
            pageIndex = 1;
            isRefresh = true;
            if (pingLunPresenter == null) {
                pingLunPresenter = new PingLunPresenterImpl(this);
            }
            pingLunPresenter.getMessageList(pageIndex, pageSize, activityId);
        } else {
            // A refresh while a load-more is pending only hides the refresh indicator and sends no
            // request.
            listView.stopRefresh();
        }
    }

    class CommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("REFRESH_ACTIVITYCOMMENTLIST")) {
                onRefresh();
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!isRefresh) {
            if (messageList_Bean.size() == pageIndex * pageSize) {
                pageIndex++;
                isLoadMore = true;
                if (pingLunPresenter == null) {
                    pingLunPresenter = new PingLunPresenterImpl(this);
                }
                pingLunPresenter.getMessageList(pageIndex, pageSize, activityId);
                return;
            }
        }
        listView.stopLoadMore();
    }

    @Override
    public void getMessageListSucc(ArrayList<HuoDongPingLun_MessageList_Bean> messageList_Bean) {

        try {
            // A refresh replaces the list. The empty-state row depends on the "content" extra of
            // the host activity's intent, which must hold an ActListEntity. Status 0 shows the
            // placeholder with its current text; other statuses show the "no messages" text.
            if (isRefresh) {
                this.messageList_Bean.clear();
                //下拉刷新
                listView.stopRefresh();
                isRefresh = false;
                //根据活动状态决定无数据时的显示
                ActListEntity actListEntity = (ActListEntity) getActivity().getIntent().getSerializableExtra("content");
                int activityStatus = actListEntity.getActivityStatus();
                if (activityStatus == 0 && messageList_Bean.size() == 0) {
                    //没有数据，显示空数据项
                    noDataBean.setType(1);
                    this.messageList_Bean.add(noDataBean);
                    adapter.notifyDataSetChanged();
                    return;
                } else if (pageIndex == 1 && activityStatus != 0 && messageList_Bean.size() == 0) {
                    //第一页没有查询到数据，显示 “暂无留言哦”
                    noDataBean.setType(1);
                    noDataBean.setMessageContent("暂无留言哦");
                    this.messageList_Bean.add(noDataBean);
                    adapter.notifyDataSetChanged();
                    return;
                }
            } else {
                //上拉加载
                listView.stopLoadMore();
                isLoadMore = false;
            }
            // Drops any placeholder row before appending a page, so that it does not mix with real
            // rows.
            this.messageList_Bean.remove(noDataBean);
            this.messageList_Bean.addAll(messageList_Bean);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("计步-活动留言列表", e.toString());
        }
    }

    @Override
    public void loadDataFile(String errMsg) {
        pinglun.setText("");
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        pinglun.clearFocus();
        boolean refreshFailed = isRefresh;
        if (isRefresh) {
            //下拉刷新
            listView.stopRefresh();
            isRefresh = false;
        } else {
            //上拉加载
            listView.stopLoadMore();
            isLoadMore = false;
        }
        DialogUIUtils.showToastCenterLong(errMsg);
        //非刷新请求失败时自动刷新数据列表
        if (!refreshFailed) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged "YDJB" and removes the receiver registered in
        // onCreateView.
        OkHttpUtils.getInstance().cancelTag("YDJB");
        getActivity().unregisterReceiver(commentReceiver);
    }

    /**
     * Builds the post body from the static user fields in BaseActivity; "url" is added only when
     * non-empty. Content made up of spaces only is rejected with a toast, but other whitespace
     * such as tabs still passes.
     */
    public void liuYan(String messageContent, String urls) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        jsonObject.put("userName", BaseActivity.userName);
        jsonObject.put("userLogo", "");
        jsonObject.put("userDeptId", BaseActivity.depId);
        jsonObject.put("userDeptName", BaseActivity.depName);
        jsonObject.put("activityId", activityId);
        jsonObject.put("messageContent", messageContent);
        if (!TextUtils.isEmpty(urls)) {
            jsonObject.put("url", urls);
        }

        if (TextUtils.isEmpty(messageContent.replace(" ", ""))) {
            DialogUIUtils.showToastCenterLong("留言不能为空哦");
        } else {
            if (pingLunPresenter == null) {
                pingLunPresenter = new PingLunPresenterImpl(this);
            }
            pingLunPresenter.newActivityMessage(jsonObject.toString());
        }
    }
}
