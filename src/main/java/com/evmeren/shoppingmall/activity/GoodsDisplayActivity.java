/*
 * Shows one product's detail screen as two tabs, the product intro and the picture-and-text
 * details, hosted in a GraphicDetailsLayout. It loads the product through the presenter and then
 * the user's cart count, and routes both answers through getSuccessResponse using the shared
 * REQUEST_CODE field. The delivery mode, addresses and quantity come back from GoodsFragment
 * through the ChooseChangeListener callbacks. Add-to-cart and buy-now first run a server check: a
 * pickup check in pickup mode, or a freight check in logistics mode. Only after that does the code
 * post a cart update or open Confirm_Activity. A "PAY_SUC_MONEY" broadcast closes the screen.
 */
package com.evmeren.shoppingmall.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.View.GraphicDetailsLayout;
import com.evmeren.shoppingmall.contract.ChooseChangeListener;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.contract.ScrollStateListener;
import com.evmeren.shoppingmall.fragment.GoodsFragment;
import com.evmeren.shoppingmall.fragment.GoodsGraphicInfoFragment;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;
import com.evmeren.shoppingmall.javabean.ShoppingCartBean;
import com.evmeren.shoppingmall.presenter.PresenterImpl;
import com.evmeren.shoppingmall.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own scroll listener, click handler, presenter view and fragment choice listener, so
 * every callback below writes to the same fields on this instance.
 */
public class GoodsDisplayActivity extends BaseActivity implements
        ScrollStateListener, View.OnClickListener,Contract.MallHomePageView,ChooseChangeListener {

    private ImageView imgBack;//返回
    public GraphicDetailsLayout gdLayout;
    private TextView tvTab1;
    private TextView tvTab2;
    private TextView tvTab1Line;
    private TextView tvTab2Line;

    private LinearLayout layoutJoinShoppingCart;//加入购物车
    private TextView tvMark;
    private LinearLayout layoutShoppingCart;//进入购物车
    private LinearLayout layoutBuyNow;//立即购买

    /**
     * Filled from the "goodsId" intent extra in init. The empty default lets StringUtil.empty
     * reject a missing id before any request is sent.
     */
    private String goodsId = "";
    private GoodsFragment goodsFragment;//商品介绍Fragment
    private GoodsGraphicInfoFragment goodsGraphicInfoFragment;//商品图文详情Fragment
    private PresenterImpl presenter;
    private ProgressDialog mProgressDialog;
    /**
     * Assigned just before each presenter call. getSuccessResponse switches on it to decide which
     * request answered, so the goods-info and cart-count calls are issued one after the other
     * rather than together.
     */
    private int REQUEST_CODE =0;
    private GoodsInfoBean goodsInfoBean;
    /**
     * Starts in pickup mode. OnChoosePickUpAddress sets it to true and OnChooseAddress sets it to
     * false. It decides which check runs, which address fields are required, and which
     * dispatchType ("1" pickup, "2" logistics) is sent.
     */
    private boolean isPickUp = true;//是否自提
    /**
     * These address fields are first seeded from the loaded product in dealGetGoodsInfoResult and
     * later overwritten by the fragment's address callbacks.
     */
    private String pickUpAddress;
    private String pickUpAddressNo;
    private String address;
    private String addressId;
    private String userName;
    private String userPhone;
    private String addressNo;
    /**
     * Quantity used by both the buy-now and add-to-cart paths. It defaults to 1 until
     * GoodsFragment reports a count through addToShoppingCar(boolean,int).
     */
    private int chooseGoodsNum = 1;
    //广播接收者
    private GoodReeiver goodReeiver = new GoodReeiver();

    /**
     * Finishes this screen on any broadcast that matches the "PAY_SUC_MONEY" filter registered in
     * init.
     */
    class GoodReeiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
    /**
     * Values stored in REQUEST_CODE: 0 means the goods-info reply and 1 means the cart-count
     * reply.
     */
    private class RequestCode{
        public static final int GetGoodsInfoById = 0;
        public static final int GetChartNum = 1;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods);
        // Assumes the intent carries extras; the stored value is cast to String.
        goodsId = (String) getIntent().getExtras().get("goodsId");
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        tvTab1 = (TextView) findViewById(R.id.tv_tab1);
        tvTab2 = (TextView) findViewById(R.id.tv_tab2);
        tvTab1Line = (TextView) findViewById(R.id.tv_tab1_line);
        tvTab2Line = (TextView) findViewById(R.id.tv_tab2_line);

        // Highlights tab 1 at start-up because the layout first shows the fragment at index 0.
        tvTab1.setTextColor(getResources().getColor(R.color.thimcolor));
        tvTab1Line.setVisibility(View.VISIBLE);

        layoutJoinShoppingCart = (LinearLayout) findViewById(R.id.layout_join_shopping_cart);
        tvMark = (TextView) findViewById(R.id.txt_mark);
        layoutShoppingCart = (LinearLayout) findViewById(R.id.layout_shopping_cart);
        layoutBuyNow = (LinearLayout) findViewById(R.id.layout_buy_now);
        layoutBuyNow.setOnClickListener(this);
        layoutJoinShoppingCart.setOnClickListener(this);
        layoutShoppingCart.setOnClickListener(this);



        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        goodsFragment = new GoodsFragment();
        // Registering this activity as the listener is how delivery choices and quantity made
        // inside the intro fragment reach the fields above.
        goodsFragment.setChooseChangeListener(this);
        goodsGraphicInfoFragment = new GoodsGraphicInfoFragment();

        gdLayout = (GraphicDetailsLayout) findViewById(R.id.gdlayout);
        // The array order fixes the tab indexes that changeTab and onScrollStateChageListener use:
        // 0 is goodsFragment and 1 is goodsGraphicInfoFragment.
        gdLayout.addFragment(new Fragment[]{goodsFragment, goodsGraphicInfoFragment}, getSupportFragmentManager());
        gdLayout.setScrollStateListener(this);

        // Starts the request chain. When the goods-info reply arrives, getSuccessResponse triggers
        // getChartNum.
        getGoodsInfo();
        // 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(goodReeiver, new IntentFilter("PAY_SUC_MONEY"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(goodReeiver, new IntentFilter("PAY_SUC_MONEY"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver does not outlive the activity.
        unregisterReceiver(goodReeiver);
    }

    private void getGoodsInfo() {
        // The spinner opened here is dismissed by closeProgress in either getSuccessResponse or
        // getFailResponse.
        showProgress();
        if (presenter == null) {
            presenter = new PresenterImpl(this);
        }
        if (StringUtil.empty(goodsId)){
            Toast.makeText(this,"商品id为空",Toast.LENGTH_SHORT).show();
        }else {
            // Set before the call so the reply is handled by the goods-info branch of
            // getSuccessResponse.
            REQUEST_CODE = RequestCode.GetGoodsInfoById;
            JSONObject param = new JSONObject();
            param.put("goodsId",goodsId);
            // WorkID is the inherited user id; it is sent so the server can answer for this user.
            param.put("userId",WorkID);
            presenter.initGetGoodsInfoById(param.toString());
        }
    }
    private void getChartNum(){
        if (presenter == null) {
            presenter = new PresenterImpl(this);
        }
            // Switching the code here sends the next presenter reply to the cart-badge branch
            // instead of reparsing it as goods info.
            REQUEST_CODE = RequestCode.GetChartNum;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId",WorkID);
            presenter.initGetChartNum(jsonObject.toString());
    }


    @Override
    public void onScrollStateChageListener(int index) {
        // Index 0 is the intro tab; any other index is treated as the details tab. This mirrors
        // the styling done for tab clicks in onClick.
        if (index == 0) {
            tvTab2Line.setVisibility(View.GONE);
            tvTab1Line.setVisibility(View.VISIBLE);

            tvTab1.setTextColor(getResources().getColor(R.color.thimcolor));
            tvTab2.setTextColor(getResources().getColor(R.color.color_959595));


        } else {
            tvTab1Line.setVisibility(View.GONE);
            tvTab2Line.setVisibility(View.VISIBLE);

            tvTab1.setTextColor(getResources().getColor(R.color.color_959595));
            tvTab2.setTextColor(getResources().getColor(R.color.thimcolor));
        }
    }

    @Override
    public void onClick(View v) {
        // Adding to the cart needs a user id. The false argument makes the chosen check finish by
        // calling addToShoppingCar instead of intoBuyNow.
        if (v.getId() == R.id.layout_join_shopping_cart) {//加入购物车
            if (StringUtil.empty(WorkID)){
                Toast.makeText(this,"username不能为空",Toast.LENGTH_SHORT).show();
            }else {
                if (isPickUp){
                    checkPickUp(false);
                }else {
                    checkIsCanBuy(false);
                }
            }
        } else if (v.getId() == R.id.layout_shopping_cart) {//进入购物车
            // The flag is written with commit, which stores it synchronously, before
            // Mall_MainActivity starts. This screen then finishes so going back does not return
            // here.
            SharedPreferences settings = getSharedPreferences("Shopping_mall", Context.MODE_PRIVATE);// 存入Preferences
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isShowShoppingMall", true);
            editor.commit();

            Intent intent = new Intent(this,Mall_MainActivity.class);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.layout_buy_now) {//立即购买
            // Buy-now runs the same mode-dependent check, but passes true so success leads to
            // intoBuyNow.
            if (isPickUp){
                checkPickUp(true);
            }else {
                checkIsCanBuy(true);
            }
        } else if (v.getId() == R.id.tv_tab1) {//点击选项卡1
            // Switches the page in code. The tab styling is set here as well, matching what
            // onScrollStateChageListener does for the same index.
            gdLayout.changeTab(0);
            tvTab1.setTextColor(getResources().getColor(R.color.thimcolor));
            tvTab2.setTextColor(getResources().getColor(R.color.color_959595));

            tvTab2Line.setVisibility(View.GONE);
            tvTab1Line.setVisibility(View.VISIBLE);


        } else if (v.getId() == R.id.tv_tab2) {//点击选项卡2
            gdLayout.changeTab(1);
            tvTab1.setTextColor(getResources().getColor(R.color.color_959595));
            tvTab2.setTextColor(getResources().getColor(R.color.thimcolor));

            tvTab2Line.setVisibility(View.VISIBLE);
            tvTab1Line.setVisibility(View.GONE);

        }
    }

    //检查自提点
    private void checkPickUp(final boolean isNowToBuy){
        // Sends only the user id. A "successful": true reply continues to buy-now or add-to-cart.
        // Otherwise the server's "resultHint" text is shown in the dialog.
        JSONObject object = new JSONObject();
        object.put("userId",WorkID);
        RequestUtil.checkPickUp(object.toJSONString(), new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject obj = JSON.parseObject(t);
                    boolean isSuccessful = obj.getBoolean("successful");
                    if (isSuccessful){
                        closeProgress();
                        if (isNowToBuy){
                            intoBuyNow();
                        }else {
                            addToShoppingCar(chooseGoodsNum);
                        }
                    }else {
                        String hint = obj.getString("resultHint");
                        showFinishDialog(""+hint);
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });

    }

    /**
     * Set after a failed check has triggered a reload. dealGetGoodsInfoResult passes it to
     * goodsFragment and then clears it.
     */
    boolean isRefresh = false;//是否刷新
    //检查商品是否可以购买
    private void checkIsCanBuy(final boolean isNowToBuy){
        showProgress();
        // goodsInfoBean stays null until the first goods-info reply has been handled, so an early
        // tap ends here.
        if (goodsInfoBean == null || StringUtil.empty(goodsInfoBean.getGoodsId())){
            Toast.makeText(this,"商品id不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // The payload shape is
        // {"params":[{"providerId":p,"order":{"jdAddressNo":a,"goodsList":[{"goodsId":g,"num":n,"price":x}]}}]},
        // a batch of one provider order holding one item.
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject param = new JSONObject();
        JSONObject order = new JSONObject();
        JSONArray goodsList = new JSONArray();
        JSONObject  goodsInfo = new JSONObject();

        param.put("providerId",goodsInfoBean.getProviderId());//供应商id
        order.put("jdAddressNo",addressNo);//地址码
        goodsInfo.put("goodsId",goodsInfoBean.getGoodsId());
        goodsInfo.put("num",chooseGoodsNum);
        goodsInfo.put("price",goodsInfoBean.getGoodsPrice());
        goodsList.add(goodsInfo);

        order.put("goodsList",goodsList);
        param.put("order",order);
        array.add(param);
        object.put("params",array);
        RequestUtil.batchGetFreight(object.toJSONString(), new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject obj = JSON.parseObject(t);
                    boolean isSuccessful = obj.getBoolean("successful");
                    if (isSuccessful){
                        closeProgress();
                        if (isNowToBuy){
                            intoBuyNow();
                        }else {
                            addToShoppingCar(chooseGoodsNum);
                        }
                    }else {
                        String hint = obj.getString("resultHint");
                        showFinishDialog(""+hint);
                        // Reloads the product after a rejected freight check so the fragments show
                        // current data. This reissues the goods-info request and resets
                        // REQUEST_CODE to 0.
                        getGoodsInfo();//返回非正常状态
                        isRefresh = true;
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A transport error closes the spinner and shows the exception's text as a toast.
                closeProgress();
                ShowToast(""+e);
            }
        });
    }

    private void intoBuyNow() {
        if (goodsInfoBean == null || StringUtil.empty(goodsInfoBean.getGoodsId())){
            Toast.makeText(this,"商品id不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds the same structure the cart flow passes on: a list of one ShoppingCartBean
        // holding one SelfdeliveryBean line with the chosen quantity.
        List<ShoppingCartBean> mListGoods = new ArrayList<>();
        ShoppingCartBean cartBean = new ShoppingCartBean();

        List<CartBean.ResultValueBean.SelfdeliveryBean> goods = new ArrayList<>();
        CartBean.ResultValueBean.SelfdeliveryBean goodsBean = new CartBean.ResultValueBean.SelfdeliveryBean();

        goodsBean.setGoodsId(goodsInfoBean.getGoodsId());
        goodsBean.setGoodsName(goodsInfoBean.getGoodsName());
        goodsBean.setOutputPrice(goodsInfoBean.getGoodsPrice());
        goodsBean.setStandard(goodsInfoBean.getStandard());
        goodsBean.setUnits(goodsInfoBean.getUnits());
        goodsBean.setQuantity(chooseGoodsNum);
        goodsBean.setProviderId(goodsInfoBean.getProviderId());
        // In pickup mode the line gets dispatchType "1", the pickup point, and the receiver from
        // the product data, with logistics fields blanked. Logistics mode switches the price to
        // getWlOutPutPrice and uses the chosen address and contact instead.
        if (isPickUp){
            cartBean.setDispatchType("1");
            if (StringUtil.empty(pickUpAddressNo) || StringUtil.empty(pickUpAddress)){
                ShowToast("请选择自提地址");
                return;
            }
            goodsBean.setDispatchType("1");
            goodsBean.setPickupAddressNo(pickUpAddressNo);
            goodsBean.setPickupAddressName(pickUpAddress);
            goodsBean.setAddressId("");
            goodsBean.setLogisticsAddress("");
            goodsBean.setUserName(goodsInfoBean.getReceiver());
            goodsBean.setUserPhone(goodsInfoBean.getReceiverPhone());

            goodsBean.setJdAddressNo("");
        }else {
            goodsBean.setOutputPrice(goodsInfoBean.getWlOutPutPrice());
            cartBean.setDispatchType("2");
            if (StringUtil.empty(addressId) || StringUtil.empty(address)){
                ShowToast("请选择物流地址");
                return;
            }
            goodsBean.setDispatchType("2");
            goodsBean.setAddressId(addressId);
            goodsBean.setLogisticsAddress(address);
            goodsBean.setPickupAddressNo("");
            goodsBean.setPickupAddressName("");
            goodsBean.setUserName(userName);
            goodsBean.setUserPhone(userPhone);
            goodsBean.setJdAddressNo(addressNo);
        }
        // Uses the first product picture as the line image, but only when the picture list is not
        // empty.
        if (goodsInfoBean.getGoodsPicUrl().size()!=0){
            goodsBean.setImgUrl(goodsInfoBean.getGoodsPicUrl().get(0));
        }

        goods.add(goodsBean);


        cartBean.setGoodsList(goods);
        mListGoods.add(cartBean);
        Intent intent = new Intent(this,Confirm_Activity.class);
        Bundle bundle = new Bundle();
        // The extra "mListGoods" holds a one-element list whose only element is mListGoods itself.
        // "isKeep" is set to "1" in the same bundle.
        ArrayList list = new ArrayList();
        list.add(mListGoods);
        bundle.putString("isKeep","1");
        bundle.putParcelableArrayList("mListGoods", list);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void getFailResponse(String failMsg) {
        // Shows the presenter's failure text and closes the spinner for both request kinds.
        Toast.makeText(this,failMsg,Toast.LENGTH_SHORT).show();
        closeProgress();
    }

    @Override
    public void getSuccessResponse(JSONObject obj) {
        switch (REQUEST_CODE){
            case RequestCode.GetGoodsInfoById:
                closeProgress();
                dealGetGoodsInfoResult(obj);
                // Chains the cart-count request only after the goods info has been applied, which
                // keeps REQUEST_CODE in step with the reply that comes next.
                getChartNum();

                break;
            case RequestCode.GetChartNum:
                // The count arrives as "resultValue". For example, "0" hides the badge, "42" shows
                // 42, and "150" shows "99+".
                String chartNum = obj.get("resultValue").toString();
                if (Integer.valueOf(chartNum) == 0){
                    tvMark.setVisibility(View.GONE);
                }
                tvMark.setText(chartNum);
                if (Integer.valueOf(chartNum)>99){
                    tvMark.setText("99+");
                }
                break;
            default:
                break;
        }
    }

    //处理商品详情数据
    private void dealGetGoodsInfoResult(JSONObject obj) {
        goodsInfoBean = new GoodsInfoBean();
        // setData fills the bean from the reply. Its pickup and logistics addresses then become
        // the defaults until the fragment reports a choice.
        goodsInfoBean.setData(obj);
        pickUpAddress = goodsInfoBean.getDispatchAddress();
        pickUpAddressNo = goodsInfoBean.getPickupAddressNo();
        address = goodsInfoBean.getLogisticsAddress();
        addressId = goodsInfoBean.getAddressId();
        goodsFragment.setGoodsInfoBean(goodsInfoBean,isRefresh);

        goodsGraphicInfoFragment.setGoodsInfoBean(goodsInfoBean);
        // When isPutaway() is true, a toast is shown and both purchase buttons are dimmed to 0.6
        // alpha and disabled.
        if (goodsInfoBean.isPutaway()){
            Toast.makeText(this,"该商品已下架",Toast.LENGTH_SHORT).show();
            layoutBuyNow.setAlpha(0.6f);
            layoutJoinShoppingCart.setAlpha(0.6f);
            layoutBuyNow.setEnabled(false);
            layoutJoinShoppingCart.setEnabled(false);
        }
        isRefresh = false;
    }

    @Override
    public void OnChoosePickUpAddress(boolean isPickUp,String address ,String addressId) {
        // The isPickUp argument is not read. Choosing a pickup point always switches the screen to
        // pickup mode and stores the address text and number.
        this.isPickUp = true;
        pickUpAddress = address;
        pickUpAddressNo = addressId;
    }

    @Override
    public void OnChooseAddress(boolean isPickUp, String address ,
                                String addressId, String addressNo, String userName, String userPhone) {
        // Choosing a logistics address switches to logistics mode and keeps the address id, the
        // jdAddressNo code, and the receiver's name and phone for both purchase paths.
        this.isPickUp = false;
        this.address = address;
        this.addressId = addressId;
        this.addressNo = addressNo;
        this.userName = userName;
        this.userPhone = userPhone;
    }

    @Override
    public void addToShoppingCar(boolean isPickUp,int goodsNum) {
        chooseGoodsNum = goodsNum;
    }

    @Override
    public void onCheckStock(boolean isCanOpe) {
        // Stock availability from the fragment enables both buttons at full opacity, or disables
        // them and dims them to 0.6.
        if (isCanOpe){
            layoutJoinShoppingCart.setEnabled(true);
            layoutBuyNow.setEnabled(true);
            layoutJoinShoppingCart.setAlpha(1f);
            layoutBuyNow.setAlpha(1f);
        }else {
            layoutJoinShoppingCart.setAlpha(0.6f);
            layoutBuyNow.setAlpha(0.6f);
            layoutJoinShoppingCart.setEnabled(false);
            layoutBuyNow.setEnabled(false);
        }
    }

    //加入购物车
    private void addToShoppingCar(int goodsNum) {
        if (StringUtil.empty(WorkID)){
            Toast.makeText(this,"username不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if (goodsInfoBean == null || StringUtil.empty(goodsInfoBean.getGoodsId())){
            Toast.makeText(this,"商品id不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends goodsId, userId, quantity, providerId and isCheck true, plus the mode-specific
        // fields: dispatchType "1" with pickupAddressNo and an empty jdAddressNo, or dispatchType
        // "2" with addressId and jdAddressNo.
        JSONObject param = new JSONObject();
        param.put("goodsId",goodsInfoBean.getGoodsId());
        param.put("userId",WorkID);
        param.put("quantity",goodsNum);
        param.put("providerId",goodsInfoBean.getProviderId());//供应商Id
        param.put("isCheck",true);
        if (isPickUp){
            if (StringUtil.empty(pickUpAddressNo) || StringUtil.empty(pickUpAddress)){
                ShowToast("请选择自提地址");
                return;
            }
            param.put("dispatchType","1");//自提
            param.put("pickupAddressNo",pickUpAddressNo);
            param.put("jdAddressNo","");

        }else {
            if (StringUtil.empty(addressId) || StringUtil.empty(address)){
                ShowToast("请选择物流地址");
                return;
            }
            param.put("dispatchType","2");//物流
            param.put("addressId",addressId);

            param.put("jdAddressNo",addressNo);
        }
        // Prints the request payload to standard output before sending it.
        System.out.print("更新购物车param==="+param.toJSONString());
        RequestUtil.updateCart(param.toString(), new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject obj = JSON.parseObject(t);
                    boolean isSuccess = obj.getBoolean("successful");
                    if (isSuccess){
                        tvMark.setVisibility(View.VISIBLE);
                        // Adds the quantity to the badge locally instead of asking the server
                        // again. For example, "97" plus 5 gives 102, which is shown as "99+". Once
                        // the badge reads "99+" it is no longer changed.
                        if (!tvMark.getText().toString().equals("99+")){
                            String num = tvMark.getText().toString();
                            int cartCount = Integer.valueOf(num) + chooseGoodsNum;
                            if (cartCount > 99){
                                tvMark.setText("99+");
                            }else {
                                tvMark.setText(""+cartCount);
                            }
                        }
                        // On success the server's "resultValue" is a message string, which is
                        // shown as a toast.
                        String successTip = obj.getString("resultValue");
                        ShowToast(""+successTip);
                    }else {
                        String resultHint = obj.getString("resultHint");
                        showFinishDialog(""+resultHint);

                        // On rejection the product is reloaded, as in checkIsCanBuy, and isRefresh
                        // tells the fragment the data comes from that reload.
                        getGoodsInfo();//返回非正常状态
                        isRefresh = true;
                    }
                }catch (Exception e){
                    // Any parse or cast failure in the reply, including a badge text that is not a
                    // number, ends here.
                    ShowToast("返回数据格式有误！不能进行解析!");
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ShowToast(""+e);
            }
        });
    }

    private void showProgress() {
        // Reuses the dialog if one is open; otherwise it creates one, since closeProgress discards
        // the instance.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
    }


    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Cleared so the next showProgress builds a new dialog.
            mProgressDialog = null;
        }
    }

    /**
     * Shows the server's hint in a centred, untitled dialog from layout_orderfinished. The confirm
     * text dismisses it.
     */
    private void showFinishDialog(Object failMsg) {
        View layout1 = LayoutInflater.from(this).inflate(
                R.layout.layout_orderfinished, null);
        TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        TextView tv_content  = (TextView) layout1.findViewById(R.id.shopping_dialog_tv_content);
        tv_content.setText(String.valueOf(failMsg));
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the activity's onResume directly before closing the dialog.
                onResume();
                dialog.dismiss();

            }
        });
        dialog.setContentView(layout1);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        // The window width is fixed at 200dp, converted to pixels for this screen's density.
        lp.width = DensityUtil.dip2px(this, 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
