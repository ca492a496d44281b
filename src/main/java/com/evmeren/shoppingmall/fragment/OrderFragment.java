/*
 * Shows the order screen: a header with the user's avatar, name and account balance, a five-page
 * ViewPager of order lists, and tabs whose custom views hold an icon, a label and a count badge.
 * onCreateView builds the pages and tabs and keeps each tab view in a field. It then sends the
 * avatar, balance and per-status count requests, and registers one broadcast receiver for order
 * events. The callbacks write straight into the header views and stored tab views, so those views
 * must exist before any request is sent. onResume and each received broadcast send the balance
 * request and the four status count requests again.
 */
package com.evmeren.shoppingmall.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.MorelActivity;
import com.evmeren.shoppingmall.activity.OrderSearchActivity;
import com.evmeren.shoppingmall.activity.Transaction_Details_Activity;
import com.evmeren.shoppingmall.adapter.OrderTypeAdapter;
import com.evmeren.shoppingmall.javabean.MoneyBean;
import com.evmeren.shoppingmall.javabean.OrderBean;
import com.viewpagerindicator.TabPageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;
import nari.com.baselibrary.view.IInitDataView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 订单界面
 */

public class OrderFragment extends Fragment implements IInitDataView {
    /**
     * Takes no arguments; all data is fetched when the view is created.
     */
    public static OrderFragment newInstance(){
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    /**
     * Tab views returned by the adapter, by tab position 0 to 4. onPageSelected restyles them and
     * GetOrderListCallBack writes badge counts into them, so they must be set before either runs.
     */
    private TabPageIndicator indicator;
    private ContactImage_Presenter contactImage_presenter;
    private OrderTypeAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager pager;
    private ImageView searchIv;
    private TextView moneyTv,nameTv,hintTv,moreIv;
    private CircleImageView headIv;
    private TextView count1Tv,count2Tv,count3Tv,count4Tv,count5Tv;

    private View tabView1,tabView2,tabView3,tabView4,tabView5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up from this layout once. The listeners and callbacks below use these
        // fields rather than searching again.
        View view=inflater.inflate(R.layout.fragment_orders,container,false);
        pager= (ViewPager) view.findViewById(R.id.pager);
        searchIv= (ImageView) view.findViewById(R.id.iv_search);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderSearchActivity.class);
                startActivity(intent);
            }
        });
        tabLayout= (TabLayout) view.findViewById(R.id.tablayout);
        moneyTv = (TextView) view.findViewById(R.id.money_tv);
        nameTv = (TextView) view.findViewById(R.id.name_tv);
        hintTv = (TextView) view.findViewById(R.id.hint_tv);
        moreIv = (TextView) view.findViewById(R.id.mor_iv);
        headIv = (CircleImageView) view.findViewById(R.id.head_iv);

        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),MorelActivity.class);
                startActivity(intent);
            }
        });

        // Page order sets the status mapping used across the class: 0 all orders, 1 pay, 2 send, 3
        // receive, 4 evaluate. It matches the status strings "all", "1" to "4" in getAllOrderList
        // and the page indexes used by OrderReceiver.
        List<Fragment> fragments=new ArrayList<>();
        OrderAllFragment orderAllFragment =new OrderAllFragment();
        orderAllFragment = OrderAllFragment.newInstance();
        fragments.add(orderAllFragment);

        OrderPayFragment orderPayFragment = new OrderPayFragment();
        orderPayFragment = OrderPayFragment.newInstance();
        fragments.add(orderPayFragment);

        OrderSendFragment orderSendFragment=new OrderSendFragment();
        orderSendFragment = OrderSendFragment.newInstance();
       fragments.add(orderSendFragment);

        OrderReceiveFragment orderReceiveFragment=new OrderReceiveFragment();
        orderReceiveFragment = OrderReceiveFragment.newInstance();
      fragments.add(orderReceiveFragment);

        OrderEvaluateFragment orderEvaluateFragment=new OrderEvaluateFragment();
        orderEvaluateFragment = OrderEvaluateFragment.newInstance();
       fragments.add(orderEvaluateFragment);

       // Child fragment manager, because the pages live inside this fragment and not directly in
       // the activity.
       adapter=new OrderTypeAdapter(getActivity(),getChildFragmentManager(),fragments);
        pager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates one tab per adapter page, so the loop below runs five times
        // for five fragments.
        tabLayout.setupWithViewPager(pager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets the adapter's custom view. It is kept in a numbered field because
                // later code reaches the icon, label and badge through these fields. A position
                // above 4 would be set on the tab but not stored.
                View tabView = adapter.getTabView(i);
               if (i == 0){
                   tabView1 = tabView;
               }else if (i == 1){
                   tabView2 = tabView;
               }else if (i == 2){
                   tabView3 = tabView;
               }else if (i == 3){
                   tabView4 = tabView;
               }else if (i == 4){
                   tabView5 = tabView;
               }
                tab.setCustomView(tabView);
            }
        }


        // Only the selection callback is used. Scroll progress and scroll state are ignored.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All ten child views are looked up on every selection, because each branch below
                // resets every tab, not just the newly selected one.
                TextView tv1 = (TextView)tabView1.findViewById(R.id.tab_tv);
                ImageView iv1 = (ImageView) tabView1.findViewById(R.id.tab_iv);
                TextView tv2 = (TextView)tabView2.findViewById(R.id.tab_tv);
                ImageView iv2 = (ImageView) tabView2.findViewById(R.id.tab_iv);
                TextView tv3 = (TextView)tabView3.findViewById(R.id.tab_tv);
                ImageView iv3 = (ImageView) tabView3.findViewById(R.id.tab_iv);
                TextView tv4 = (TextView)tabView4.findViewById(R.id.tab_tv);
                ImageView iv4 = (ImageView) tabView4.findViewById(R.id.tab_iv);
                TextView tv5 = (TextView)tabView5.findViewById(R.id.tab_tv);
                ImageView iv5 = (ImageView) tabView5.findViewById(R.id.tab_iv);

                // Each branch gives the selected tab the highlight text colour and its "_n" icon,
                // and gives the other four tabs the other colour and their plain icon. Example:
                // moving to position 2 highlights the send tab and returns tabs 0, 1, 3 and 4 to
                // normal. A position outside 0 to 4 changes nothing.
                if (position == 0){
                    tv1.setTextColor(Color.parseColor("#009afa"));
                    iv1.setImageResource(R.drawable.order_all_n);
                    tv2.setTextColor(Color.parseColor("#666666"));
                    iv2.setImageResource(R.drawable.oder_pay);
                    tv3.setTextColor(Color.parseColor("#666666"));
                    iv3.setImageResource(R.drawable.order_send);
                    tv4.setTextColor(Color.parseColor("#666666"));
                    iv4.setImageResource(R.drawable.order_receive);
                    tv5.setTextColor(Color.parseColor("#666666"));
                    iv5.setImageResource(R.drawable.order_evaluate);
                }else if (position == 1){
                    tv1.setTextColor(Color.parseColor("#666666"));
                    iv1.setImageResource(R.drawable.order_all);
                    tv2.setTextColor(Color.parseColor("#009afa"));
                    iv2.setImageResource(R.drawable.order_pay_n);
                    tv3.setTextColor(Color.parseColor("#666666"));
                    iv3.setImageResource(R.drawable.order_send);
                    tv4.setTextColor(Color.parseColor("#666666"));
                    iv4.setImageResource(R.drawable.order_receive);
                    tv5.setTextColor(Color.parseColor("#666666"));
                    iv5.setImageResource(R.drawable.order_evaluate);
                }else if (position == 2){
                    tv1.setTextColor(Color.parseColor("#666666"));
                    iv1.setImageResource(R.drawable.order_all);
                    tv2.setTextColor(Color.parseColor("#666666"));
                    iv2.setImageResource(R.drawable.oder_pay);
                    tv3.setTextColor(Color.parseColor("#009afa"));
                    iv3.setImageResource(R.drawable.order_send_n);
                    tv4.setTextColor(Color.parseColor("#666666"));
                    iv4.setImageResource(R.drawable.order_receive);
                    tv5.setTextColor(Color.parseColor("#666666"));
                    iv5.setImageResource(R.drawable.order_evaluate);
                }else if (position == 3){
                    tv1.setTextColor(Color.parseColor("#666666"));
                    iv1.setImageResource(R.drawable.order_all);
                    tv2.setTextColor(Color.parseColor("#666666"));
                    iv2.setImageResource(R.drawable.oder_pay);
                    tv3.setTextColor(Color.parseColor("#666666"));
                    iv3.setImageResource(R.drawable.order_send);
                    tv4.setTextColor(Color.parseColor("#009afa"));
                    iv4.setImageResource(R.drawable.order_receive_n);
                    tv5.setTextColor(Color.parseColor("#666666"));
                    iv5.setImageResource(R.drawable.order_evaluate);
                }else if (position == 4){
                    tv1.setTextColor(Color.parseColor("#666666"));
                    iv1.setImageResource(R.drawable.order_all);
                    tv2.setTextColor(Color.parseColor("#666666"));
                    iv2.setImageResource(R.drawable.oder_pay);
                    tv3.setTextColor(Color.parseColor("#666666"));
                    iv3.setImageResource(R.drawable.order_send);
                    tv4.setTextColor(Color.parseColor("#666666"));
                    iv4.setImageResource(R.drawable.order_receive);
                    tv5.setTextColor(Color.parseColor("#009afa"));
                    iv5.setImageResource(R.drawable.order_evaluate_n);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //获取用户头像信息
        JSONObject params = new JSONObject();
        // The presenter is handed this fragment as its IInitDataView, so its result paths can
        // reach showLoadFailMsg and onLoadSuccess below.
        params.put("userId", BaseActivity.WorkID);
        //联系人图像业务逻辑类
        if (contactImage_presenter == null) {
            contactImage_presenter = new ContactImage_Presenter(this);
        }
        // Loads the avatar into headIv. It uses the user ID in the JSON body and the user name as
        // a further argument.
        contactImage_presenter.initContactImagUrl(getActivity(), params.toString(), BaseActivity.userName, headIv,24);

        //获取用户账户资金信息
        getMoney();

        //获取所有订单数量信息
        getAllOrderList("all");
        // Five requests go out at once and may finish in any order. Each callback carries its own
        // status, so each response updates only its own badge.
        getAllOrderList("1");
        getAllOrderList("2");
        getAllOrderList("3");
        getAllOrderList("4");

        //注册广播接收器
        getActivity().registerReceiver(orderReceiver,new IntentFilter("ORDER_CANCLE_FROM_PAY"));
        // The same receiver object is registered once per action string. Any of these broadcasts
        // triggers the same refresh in OrderReceiver, and only two actions also switch pages.
        getActivity().registerReceiver(orderReceiver,new IntentFilter("PAY_SUC_FROM_PAY"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("RECEIVE_CONFIRM_FROM_RECEIVE"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("ORDER_CANCLE_FROM_ALL"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("PAY_SUC_FROM_ALL"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("ORDER_CANCLE"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("PAY_SUC"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("REFRESH_RECEIVE"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("CANCALE_PAY_MONEY"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("PAY_SUC_MONEY"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("COMMENT_SUC"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("ORDER_TAB_CHANGED"));
        getActivity().registerReceiver(orderReceiver,new IntentFilter("RECEIVE_CONFIRM_FROM_DETAIL"));

        // The view is returned only after all requests are sent and the receiver is registered.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
       // Resuming refreshes the four status badges and the balance. The "all" count is requested
       // only once, in onCreateView.
       getAllOrderList("1");
        getAllOrderList("2");
        getAllOrderList("3");
        getAllOrderList("4");
        getMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the activity it was registered with in onCreateView, removing it from
        // every action string.
        getActivity().unregisterReceiver(orderReceiver);
    }

    /*
    * 获取账户余额
    * */
    private void getMoney(){
        JSONObject params = new JSONObject();
        // The server looks up the balance by the logged-in user's ID. The reply is handled by
        // GetOrderCallBack.
        params.put("userId", BaseActivity.WorkID);

        // The base address comes from the stored IP and PORT preferences, with the given defaults
        // when they are unset. The mall path is appended to it.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")
                + "/jlxmsh"
                + "/huaning_mall" + "/rest/appgoods"
                + "/getUserBalance").postJson(params.toString()).execute(new GetOrderCallBack());
    }
   /**
    * A single shared instance, so registration in onCreateView and unregistration in onDestroy
    * refer to the same object.
    */
   private OrderReceiver orderReceiver = new OrderReceiver();
    class OrderReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every order event reloads the badge counts for statuses 1 to 4 and the balance,
            // whatever the action was.
            getAllOrderList("1");
            getAllOrderList("2");
            getAllOrderList("3");
            getAllOrderList("4");
            getMoney();

            String action = intent.getAction();
            // Two actions also move the pager without animation: a cancelled payment goes to page
            // 1, the pay list, and a successful payment goes to page 2, the send list.
            if (action.equals("CANCALE_PAY_MONEY")){
                pager.setCurrentItem(1,false);
            }else if (action.equals("PAY_SUC_MONEY")){
                pager.setCurrentItem(2,false);
            }

        }
    }

    //获取我的账户返回
    class GetOrderCallBack extends StringCallback{

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            try {
                // The "successful" flag is read with fastjson before the full body is mapped with
                // Gson. A missing flag makes the Boolean unboxing throw, and the catch below then
                // logs it and leaves the header unchanged.
                JSONObject object = JSONObject.parseObject(s);
                if (object.getBoolean("successful")){
                    Gson gson = new Gson();
                    MoneyBean moneyBean = gson.fromJson(s,MoneyBean.class);
                    // The balance is shown after a currency sign. The hint names the card number
                    // and opens the transaction details screen when tapped.
                    moneyTv.setText("¥ "+moneyBean.getResultValue().getUserBalance());
                    nameTv.setText(moneyBean.getResultValue().getUserName());
                    hintTv.setText("查看工卡号为"+moneyBean.getResultValue().getCardNo()+"的交易明细");
                    hintTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), Transaction_Details_Activity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    //工卡未绑定
                    moneyTv.setText("--");
                    // With no bound card, the balance shows "--" and the name falls back to the
                    // locally stored user name.
                    nameTv.setText(BaseActivity.userName);
                    SpannableStringBuilder style = new SpannableStringBuilder("工卡号未绑定成功,请点击右上角\"联系我们\"进行工卡绑定");
                    // The spans colour parts of the fixed string by character offset, end
                    // exclusive. The middle span gets a second colour. Any change to the text
                    // wording needs these offsets recounted.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#fffeff")), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#7ef7ff")), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#fffeff")), 22, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                    hintTv.setText(style);
                    hintTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent  intent = new Intent(getActivity(), MorelActivity.class);
                            // The "help" extra tells MorelActivity it was opened from the
                            // unbound-card hint, not from the header's more button.
                            intent.putExtra("help",true);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }catch (Exception e){
                // Parse or mapping errors are logged only. Views keep whatever they showed before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showLoadFailMsg(String errorMsg) {
        // A failure whose message contains this phrase is skipped. For any other failure, a round
        // default avatar is drawn from the user name and placed in headIv.
        if (!errorMsg.contains("头像还原失败")) {
            Drawable dw = new BitmapDrawable(getActivity().getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(getActivity(), BaseActivity.userName, headIv,15)));
            headIv.setImageDrawable(dw);
        }
    }

    @Override
    public void onLoadSuccess(String s) {

    }

    @Override
    public void hideProgress() {

    }

    /*
  * 获取订单列表
  * */
    public void getAllOrderList(String orderstatus) {
        // Only page 1 with 20 items is requested. The badge uses the server's itemCount, not the
        // number of items returned, so totals above 20 still show.
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderStatus",orderstatus);
        params.put("pageIndex",1);
        params.put("pageSize", 20);
        // Same preference-based base address as getMoney, with the order list path from HttpAPI.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GETORDERLIST)
                .postJson(params.toString()).execute(new GetOrderListCallBack(orderstatus));
    }

    /*
    * 获取订单列表响应
    * */
    class GetOrderListCallBack extends StringCallback {

        /**
         * Status string sent with the request, kept so the response knows which tab badge to
         * update.
         */
        private String status;


        public GetOrderListCallBack( String status) {
            this.status = status;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            try {
                Gson gson = new Gson();
                OrderBean orderBean = gson.fromJson(s, OrderBean.class);
                if (orderBean.isSuccessful()) {
                    int num = orderBean.getResultValue().getItemCount();
                    // Counts are capped for display. Example: 150 becomes 99 and shows "99+", 5
                    // shows "5". An exact count of 99 also shows "99+", because the capped and
                    // uncapped values are the same.
                    if (num > 99) {
                        num = 99;
                    }
                   String numStr = "";
                    if (num == 99) {
                       numStr = num+"+";
                    }else {
                       numStr += num;
                    }
                 TextView  tv = null;
                    // Maps the status to the matching stored tab view: "all" to tab 1, then "1" to
                    // "4" to tabs 2 to 5. Another status leaves tv null.
                    if (this.status.equals("all")) {
                        tv = (TextView) tabView1.findViewById(R.id.num_tv);
                        tv.setText(numStr);
                    }else if (this.status.equals("1")) {
                        tv = (TextView) tabView2.findViewById(R.id.num_tv);
                        tv.setText(numStr);
                    } else if (this.status.equals("2")) {
                        tv = (TextView) tabView3.findViewById(R.id.num_tv);
                        tv.setText(numStr);
                    } else if (this.status.equals("3")) {
                        tv = (TextView) tabView4.findViewById(R.id.num_tv);
                        tv.setText(numStr);
                    } else if (this.status.equals("4")) {
                        tv = (TextView) tabView5.findViewById(R.id.num_tv);
                        tv.setText(numStr);
                    }

                    // A zero count hides the badge. A non-zero count shows it for statuses 1 to 4,
                    // but the "all" badge stays invisible even though its text was set.
                    if (tv!= null && num == 0){
                        tv.setVisibility(View.INVISIBLE);
                    }else {
                        if (!this.status.equals("all")){
                            tv.setVisibility(View.VISIBLE);
                        }else {
                            tv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                // Errors, including an unknown status reaching the visibility step, are logged
                // only. Badges keep their previous values.
                e.printStackTrace();
            }

        }
    }
}
