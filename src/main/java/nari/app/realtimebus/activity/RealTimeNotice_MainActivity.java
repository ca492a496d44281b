/*
 * Lists shuttle notices in a list with pull-to-refresh and load-more, paging through
 * Bus_Map_Presenter, which calls back into getNoticeListSuccess. The isRefush and isLoadMore flags
 * allow one request of each kind at a time. On reply they decide whether the list is replaced or
 * appended to. PageIndex, pageSize and the server's total count decide whether another page
 * exists. A title-bar button opens CreatNotice_Activity and is shown only when Roles_BusAd is set.
 */
package nari.app.realtimebus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nari.app.realtimebus.R;
import nari.app.realtimebus.adapter.Notice_ListView_Adapter;
import nari.app.realtimebus.bean.Notice_Bean;
import nari.app.realtimebus.presenter.Bus_Map_Presenter;
import nari.app.realtimebus.view.IBus_NoticeLists_View;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.xlistview.XListView;

public class RealTimeNotice_MainActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, IBus_NoticeLists_View {

    private LinearLayout back;
    private TextView title;
    private RelativeLayout rl_right;
    private ImageView iv_right;
    private XListView notice_list;
    /**
     * Month-day hour:minute text shown as the list's last refresh time.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private Notice_ListView_Adapter adapter;
    private Bus_Map_Presenter bus_map_presenter;
    /**
     * Backing list shared with the adapter; it is changed in place so that notifyDataSetChanged
     * picks up the changes.
     */
    private ArrayList<Notice_Bean.ResultValueBean.ItemsBean> itemsBean = new ArrayList<>();
    private boolean isRefush = false;
    private boolean isLoadMore = false;
    private int PageIndex = 0;
    private int pageSize = 20;
    /**
     * Total item count from the last reply. It stays 0 until the first reply, so load-more sends
     * nothing before then.
     */
    private int count = 0;
    /**
     * One request object reused for every call; each call overwrites pageIndex and pageSize before
     * sending.
     */
    private JSONObject jsonObject = new JSONObject();


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_time_notice__main);
        back = (LinearLayout) findViewById(R.id.lv_Back);
        back.setOnClickListener(this);

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("班车公告");

        rl_right = (RelativeLayout) findViewById(R.id.rv_right);
        if (Roles_BusAd) {
            rl_right.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its space in the title bar.
            rl_right.setVisibility(View.INVISIBLE);
        }

        rl_right.setOnClickListener(this);
        iv_right = (ImageView) findViewById(R.id.titlebar_iv_right);
        iv_right.setImageResource(R.drawable.ic_ssbc_xj);

        notice_list = (XListView) findViewById(R.id.realtimebus_lv_notice);
        notice_list.setPullLoadEnable(true);
        notice_list.setPullRefreshEnable(true);
        notice_list.setRefreshTime(lastUpdateFormat.format(new Date()));
        notice_list.setXListViewListener(this);
        adapter = new Notice_ListView_Adapter(this, itemsBean);
        notice_list.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so coming back from the create screen reloads page 1.
        onRefresh();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showLoadFailMsg(String errMsg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRefresh() {
        // A load-more in progress takes priority: the pull-refresh indicator is stopped and no
        // request is sent.
        if (isLoadMore) {
            notice_list.stopRefresh();
        } else if (!isRefush) {
            isRefush = true;
            // A refresh always restarts from page 1; the reply then clears the list before adding
            // items.
            PageIndex = 1;
            if (bus_map_presenter == null) {
                bus_map_presenter = new Bus_Map_Presenter(this);
            }
            jsonObject.put("pageIndex", PageIndex);
            // The literal 20 is sent here, while onLoadMore's check uses the pageSize field, which
            // holds the same value.
            jsonObject.put("pageSize", 20);

            bus_map_presenter.getShuttleNotice(jsonObject.toString());

        }
    }

    @Override
    public void onLoadMore() {
        // No request is sent while a refresh is running or when count is not above PageIndex times
        // the pageSize field.
        if (isRefush || count <= PageIndex * pageSize) {
            notice_list.stopLoadMore();//刷新完成
        } else if (!isLoadMore) {
            isLoadMore = true;
            // The page number is advanced before the request, so the reply is appended as the next
            // page.
            PageIndex++;
            if (bus_map_presenter == null) {
                bus_map_presenter = new Bus_Map_Presenter(this);
            }
            jsonObject.put("pageIndex", PageIndex);
            jsonObject.put("pageSize", 20);
            bus_map_presenter.getShuttleNotice(jsonObject.toString());

        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == rl_right) {
            Intent intent = new Intent(this, CreatNotice_Activity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getNoticeListSuccess(Notice_Bean notice_been) {
        // isRefush tells which request this reply answers: a refresh replaces the list, and any
        // other reply is appended.
        if (isRefush) {
            notice_list.stopRefresh();
            isRefush = false;
            itemsBean.clear();
        } else {
            notice_list.stopLoadMore();//刷新完成
            isLoadMore = false;
        }
        // Total across all pages, which onLoadMore uses to decide whether more pages remain.
        count = notice_been.getResultValue().getItemCount();
        itemsBean.addAll(notice_been.getResultValue().getItems());
        adapter.notifyDataSetChanged();
    }
}
