/*
 * Shows one product's detail screen: title, price, rating, a swipeable picture carousel with dot
 * indicators, and controls for delivery mode, pickup or transport address and quantity. Product
 * data arrives through setGoodsInfoBean, which writes straight into views bound by initView, so it
 * has to be called after onCreateView. Each user choice updates shared fields (isPickUp, the
 * address strings, chooseGoodsNum) and is forwarded to a ChooseChangeListener. For the provider id
 * "100005", a stock check request then shows or hides the no-stock banner. The carousel
 * auto-advances every five seconds, from a scheduler started in onStart and shut down in onStop.
 */
package com.evmeren.shoppingmall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.View.ChooseGoodsNumDialog;
import com.evmeren.shoppingmall.View.PickUpAddressDialog;
import com.evmeren.shoppingmall.activity.GoodsDisplayActivity;
import com.evmeren.shoppingmall.activity.SelectAddress_Activity;
import com.evmeren.shoppingmall.contract.ChooseChangeListener;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressListBean;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;
import com.evmeren.shoppingmall.presenter.PresenterImpl;
import com.evmeren.shoppingmall.utils.LoadImgUtil;
import com.evmeren.shoppingmall.utils.RequestUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.ScreenUtil;
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the presenter's view for the pickup-address request, as the click handler for the
 * delivery controls and as the callback target of the quantity dialog; the lint suppression covers
 * the fragment-constructor check.
 */
@SuppressLint("ValidFragment")
public class GoodsFragment extends Fragment implements Contract.MallHomePageView, View.OnClickListener, ChooseGoodsNumDialog.ChooseGoodsNumListener {
    /**
     * Product currently displayed; null until setGoodsInfoBean supplies it, and later replaced by
     * each refresh.
     */
    private GoodsInfoBean goodsInfoBean;
    private TextView tvTitle;
    private TextView tvPrice, tvTransport, tvPickup, tvTransportAddress, tvPickupAddress, tvChooseTip, tvPositivePercent, tvPositiveTip;
    private LinearLayout layoutPickUp, layout_info, layoutTransport, layoutChooseNum,layoutNoStock;
    private ImageView imgDefault;
    private LinearLayout layoutContent;
    private RelativeLayout layoutPictures;
    /**
     * Records which presenter request was sent last, so getSuccessResponse can route the reply;
     * getPickUpAddress sets it to RequestCode.GetPickUpAddress, which equals the initial value 1.
     */
    private int REQUEST_CODE = 1;
    /**
     * Receives every delivery-mode, address, quantity and stock-state change made on this screen.
     */
    private ChooseChangeListener chooseChangeListener;
    private PresenterImpl presenter;
    private Context mContext;
    private PickUpAddressDialog pickUpAddressDialog;
    /**
     * Filled by dealGetPickUpAddressResult and shared by reference with the pickup dialog; while
     * it is non-empty, onClick reuses it instead of requesting again.
     */
    private List<Map<String, Object>> pickUpAddressList = new ArrayList<>();
    /**
     * True while pickup is the selected mode; passed with every listener callback so the host
     * knows which address applies.
     */
    boolean isPickUp = false;
    /**
     * Start empty and are filled from the product on first load, then by the address picker or
     * dialog; addressNo is the value sent to checkStock and starts as getJdAddressNo.
     */
    private String transportAddress = "", transportAddressNo = "", pickUpAddress = "", pickUpAddressNo = "", addressNo = "";
    private ChooseGoodsNumDialog chooseGoodsNumDialog;
    private Contract.CartPresenter cartPresenter;
    public Dialog loadingDialog;

    private ViewPager viewPager;
    /**
     * One indicator image per product picture, indexed like the pager pages.
     */
    private ImageView[] dots;
    private ArrayList<View> Views;
    private View view1, view2, view3;
    /**
     * Page index shared by the scheduler thread in ScrollTask and the UI-thread page listener.
     */
    private int currentItem = 0;
    /**
     * Quantity sent as "num" in stock checks; starts at 1 and changes only through the quantity
     * dialog.
     */
    private int chooseGoodsNum = 1;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * When true, dealGetGoodsInfoResult refreshes only the title, price, rating and pictures, and
     * keeps the delivery choices the user already made.
     */
    private boolean isRefresh;

    /**
     * Stores the host context, which is later used for toasts, dialogs and image loading and is
     * cast to GoodsDisplayActivity when a mode button is tapped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Packs the product under the "goodsInfoBean" key; the cast throws ClassCastException unless
     * the bean implements Serializable. What is displayed comes from setGoodsInfoBean.
     */
    public static GoodsFragment newInstance(GoodsInfoBean goodsInfoBean) {
        GoodsFragment f = new GoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable("goodsInfoBean", (Serializable) goodsInfoBean);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    public void setChooseChangeListener(ChooseChangeListener chooseChangeListener) {
        this.chooseChangeListener = chooseChangeListener;
    }

    /**
     * Renders at once, so the views must already be inflated; a null bean stores the flag and
     * leaves the screen unchanged.
     */
    public void setGoodsInfoBean(GoodsInfoBean goodsInfoBean, boolean isRefresh) {
        this.isRefresh = isRefresh;
        this.goodsInfoBean = goodsInfoBean;
        if (this.goodsInfoBean != null) {
            dealGetGoodsInfoResult();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false because the fragment manager attaches the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        initView(view);

        return view;
    }

    /**
     * Creates the presenter lazily with this fragment as its view, then sends {"goodsId": id}; the
     * reply comes back through getSuccessResponse or getFailResponse. Without a product id, only a
     * toast appears and nothing is requested.
     */
    private void getPickUpAddress() {
        if (presenter == null) {
            presenter = new PresenterImpl(this);
        }
        if (goodsInfoBean != null && !StringUtil.empty(goodsInfoBean.getGoodsId())) {
            REQUEST_CODE = RequestCode.GetPickUpAddress;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goodsId", goodsInfoBean.getGoodsId());
            presenter.getPickUpAddress(jsonObject.toString());
        } else {
            Toast.makeText(mContext, "goodId不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the widgets and registers this fragment as click handler for both mode buttons, the
     * pickup row, the transport row and the quantity row.
     */
    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        tvPrice = (TextView) view.findViewById(R.id.tv_goods_price);

        tvPositivePercent = (TextView) view.findViewById(R.id.tv_goods_positivePercent);
        tvPositiveTip = (TextView) view.findViewById(R.id.tv_goods_positive_tip);

        tvPickup = (TextView) view.findViewById(R.id.tv_pickup);
        tvTransport = (TextView) view.findViewById(R.id.tv_transport);
        tvPickupAddress = (TextView) view.findViewById(R.id.tv_pickup_address);
        tvChooseTip = (TextView) view.findViewById(R.id.tv_choose_tip);
        layoutPickUp = (LinearLayout) view.findViewById(R.id.layout_pickup);
        layoutPickUp.setOnClickListener(this);
        tvPickup.setOnClickListener(this);
        tvTransport.setOnClickListener(this);
        layoutTransport = (LinearLayout) view.findViewById(R.id.layout_transport);
        layoutNoStock = (LinearLayout) view.findViewById(R.id.layout_no_stock);
        tvTransportAddress = (TextView) view.findViewById(R.id.tv_address);
        layoutTransport.setOnClickListener(this);
        layoutChooseNum = (LinearLayout) view.findViewById(R.id.layout_choose_num);
        layoutChooseNum.setOnClickListener(this);
        imgDefault = (ImageView) view.findViewById(R.id.default_iv);

        layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);

        layoutPictures = (RelativeLayout) view.findViewById(R.id.layout_pictures);
        // The cast assumes the picture area's parent is a LinearLayout; setting its height to the
        // screen width makes the carousel square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutPictures.getLayoutParams();
        params.height = ScreenUtil.getScreenWidth(mContext);
        layoutPictures.setLayoutParams(params);


        layout_info = (LinearLayout) view.findViewById(R.id.layout_info);

    }

    @Override
    public void getFailResponse(String failMsg) {
        // The presenter's failure message is shown as-is.
        Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getSuccessResponse(JSONObject obj) {
        // Only the pickup-address request is routed; a success for any other code is ignored.
        switch (REQUEST_CODE) {
            case RequestCode.GetPickUpAddress:
                dealGetPickUpAddressResult(obj);
                break;
        }

    }

    /**
     * Fills in the header fields. On first load it also picks the default delivery mode and styles
     * the buttons from the product's "0" flags, then starts a stock check when transport ends up
     * as the default.
     */
    private void dealGetGoodsInfoResult() {
        // For name "Tea", standard "500g" and units "box", the title reads "Tea 500g/box".
        tvTitle.setText(goodsInfoBean.getGoodsName() + " " + goodsInfoBean.getStandard() + "/" + goodsInfoBean.getUnits());
        tvPrice.setText("¥" + goodsInfoBean.getGoodsPrice());

        // The tip label is hidden when the rating text has no percent sign; the rating text itself
        // is shown either way.
        if (!goodsInfoBean.getPositivePercent().contains("%") && !goodsInfoBean.getPositivePercent().contains("%")) {
            tvPositiveTip.setVisibility(View.GONE);
            tvPositivePercent.setText("" + goodsInfoBean.getPositivePercent());
        } else {
            tvPositivePercent.setText("" + goodsInfoBean.getPositivePercent());
        }
        if (goodsInfoBean.getPositivePercent().contains("暂无评价")) {
        }
        // The selection tip always restarts at x1 on each render.
        tvChooseTip.setText("已选 " + goodsInfoBean.getGoodsName() + " x1" + goodsInfoBean.getUnits());
        showPics();

        if (!isRefresh) {
            transportAddress = goodsInfoBean.getLogisticsAddress();
            transportAddressNo = goodsInfoBean.getAddressId();
            pickUpAddress = goodsInfoBean.getDispatchAddress();
            pickUpAddressNo = goodsInfoBean.getPickupAddressNo();

            tvPickupAddress.setText(pickUpAddress.replace("\n", ""));
            tvTransportAddress.setText(transportAddress.replace("\n", ""));
            addressNo = goodsInfoBean.getJdAddressNo();

            // Both mode buttons start disabled; each is re-enabled only when its flag equals "0".
            tvPickup.setEnabled(false);
            tvTransport.setEnabled(false);
            // Transport is available, so its logistics price is shown and transport becomes the
            // selected mode.
            if (goodsInfoBean.getIsTransport().equals("0")) {
                tvPrice.setText("¥" + goodsInfoBean.getWlOutPutPrice());
                tvTransport.setEnabled(true);
                isPickUp = false;
                tvTransport.setBackgroundResource(R.drawable.bluebg_border_rectangle);
                tvTransport.setTextColor(getResources().getColor(R.color.white));
                layoutPickUp.setVisibility(View.GONE);
                layoutTransport.setVisibility(View.VISIBLE);
                if (chooseChangeListener != null) {
                    chooseChangeListener.OnChooseAddress(isPickUp, transportAddress, transportAddressNo
                            , goodsInfoBean.getJdAddressNo()
                            , goodsInfoBean.getReceiver()
                            , goodsInfoBean.getReceiverPhone());
                }
            } else {
                tvTransport.setBackgroundResource(R.drawable.solid_gray_bg_rectangle);
                tvTransport.setTextColor(getResources().getColor(R.color.color_ebebec));
            }
            // Pickup is checked second, so when both flags are "0" it wins. The price reverts to
            // the goods price and the listener gets OnChooseAddress and then
            // OnChoosePickUpAddress, leaving pickup selected.
            if (goodsInfoBean.getIsPickup().equals("0")) {
                tvPrice.setText("¥" + goodsInfoBean.getGoodsPrice());

                tvPickup.setEnabled(true);
                isPickUp = true;
                tvPickup.setBackgroundResource(R.drawable.bluebg_border_rectangle);
                tvPickup.setTextColor(getResources().getColor(R.color.white));
                layoutPickUp.setVisibility(View.VISIBLE);
                layoutTransport.setVisibility(View.GONE);
                if (chooseChangeListener != null) {
                    chooseChangeListener.OnChoosePickUpAddress(isPickUp, pickUpAddress, pickUpAddressNo);
                }
                // Both modes are available, so the transport button is drawn as selectable but
                // unselected rather than disabled.
                if (goodsInfoBean.getIsTransport().equals("0")) {
                    tvTransport.setBackgroundResource(R.drawable.whitebg_dark_gray_border_rectangle);
                    tvTransport.setTextColor(getResources().getColor(R.color.color_666666));
                }
            } else {
                tvPickup.setBackgroundResource(R.drawable.solid_gray_bg_rectangle);
                tvPickup.setTextColor(getResources().getColor(R.color.color_ebebec));
            }

            //判断是否有库存
            if (goodsInfoBean.getIsTransport().equals("0") && !goodsInfoBean.getIsPickup().equals("0")) {
                if (goodsInfoBean.getProviderId().equals("100005")) {
                    // Reports no stock first, so the listener treats stock as unconfirmed until
                    // checkStock's reply arrives.
                    chooseChangeListener.onCheckStock(false);
                    checkStock(addressNo);
                }

            }
        }
    }

    /**
     * Turns each entry of "pickUpAddressList" into a map holding its name, its number and an
     * isChecked flag. The flag is true only for the entry whose number equals the current
     * pickUpAddressNo. Entries are appended to the shared list, and the dialog opens. An empty
     * array leaves the list empty, so the next tap requests again.
     */
    private void dealGetPickUpAddressResult(JSONObject obj) {
        JSONArray array = obj.getJSONArray("pickUpAddressList");
        for (int i = 0; i < array.size(); i++) {
            JSONObject itemObj = array.getJSONObject(i);
            Map<String, Object> map = new HashMap<>();
            String pickupAddressNo = itemObj.getString("pickupAddressNo");
            String pickupAddressName = itemObj.getString("pickupAddressName");
            map.put("pickupAddressName", pickupAddressName);
            map.put("pickupAddressNo", pickupAddressNo);
            map.put("isChecked", false);
            if (pickUpAddressNo.equals(pickupAddressNo)) {
                map.put("isChecked", true);
            }
            pickUpAddressList.add(map);
        }
        showPickUpAddressDialog();
    }

    /**
     * The dialog is built once around the shared list. Its overridden onClick treats a tap on
     * layout_bottom as confirmation: it copies the selected name and number into the fragment,
     * updates the label and notifies the listener.
     */
    private void showPickUpAddressDialog() {
        if (pickUpAddressList != null) {
            if (pickUpAddressDialog == null) {
                pickUpAddressDialog = new PickUpAddressDialog(mContext, pickUpAddressList) {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        if (view.getId() == R.id.layout_bottom) {
                            pickUpAddress = pickUpAddressDialog.getSelectedAddress();
                            pickUpAddressNo = pickUpAddressDialog.getSelectedAddressNo();

                            tvPickupAddress.setText(pickUpAddress.replace("\n", ""));

                            if (chooseChangeListener != null) {
                                chooseChangeListener.OnChoosePickUpAddress(isPickUp, pickUpAddress, pickUpAddressNo);
                            }
                        }
                    }
                };
            }
            // The current selection is pushed after show, so reopening the dialog reflects the
            // last confirmed address.
            pickUpAddressDialog.show();
            pickUpAddressDialog.setSelectedAddress(pickUpAddress);
            pickUpAddressDialog.setSelectedAddressNo(pickUpAddressNo);
        }
    }

    /**
     * Built once with the product as it was at first use; the chosen quantity comes back through
     * OnChooseGoodsNumListener.
     */
    private void showChooseNumAddressDialog() {
        if (chooseGoodsNumDialog == null) {
            chooseGoodsNumDialog = new ChooseGoodsNumDialog(mContext, goodsInfoBean, this);
        }
        chooseGoodsNumDialog.show();
    }


    /**
     * Rebuilds the carousel from the picture URLs. With no URLs it leaves the default image
     * visible. It uses getView, so it needs the inflated layout.
     */
    private void showPics() {
        if (goodsInfoBean.getGoodsPicUrl().size() > 0) {
            imgDefault.setVisibility(View.GONE);
            Views = new ArrayList<>();
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            dots = new ImageView[goodsInfoBean.getGoodsPicUrl().size()];
            // Old indicator dots are cleared, so a refresh does not stack a second set.
            View v_indicator = getView().findViewById(R.id.indicator);
            ((ViewGroup) v_indicator).removeAllViews();

            for (int i = 0; i < goodsInfoBean.getGoodsPicUrl().size(); i++) {
                String imgUrl = goodsInfoBean.getGoodsPicUrl().get(i);
                ImageView pointImgView = new ImageView(getActivity());

                // Each dot is 10 by 10 pixels with 7-pixel side margins; dot 0 starts focused to
                // match the first page.
                LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(10, 10);

                params_linear.setMargins(7, 10, 7, 10);
                pointImgView.setLayoutParams(params_linear);

                dots[i] = pointImgView;
                if (i == 0) {//默认选中第一张图片
                    dots[i].setBackgroundResource(R.drawable.dot_focuse);
                } else {
                    dots[i].setBackgroundResource(R.drawable.dot_normal);
                }
                view1 = inflater.inflate(R.layout.mall_imageview_pager, null);
                SimpleDraweeView imageView = (SimpleDraweeView) view1.findViewById(R.id.viewpager_image);
                // The image view's id is set to its picture index.
                imageView.setId(i);
                LoadImgUtil.showPic(mContext, imgUrl, imageView);
                Views.add(view1);
                ((ViewGroup) v_indicator).addView(dots[i]);
            }
            viewPager = (ViewPager) getView().findViewById(R.id.vp);
            if (goodsInfoBean.getGoodsPicUrl() != null && goodsInfoBean.getGoodsPicUrl().size() > 1) {
                // With several pictures, the offscreen limit equals the picture count, so every
                // page stays attached; for example, 4 pictures keep all 4 pages alive.
                viewPager.setOffscreenPageLimit(goodsInfoBean.getGoodsPicUrl().size());// 缓存viewpager的所有页面
            }
            viewPager.setAdapter(new MyAdapter(Views, goodsInfoBean.getGoodsPicUrl()));// 设置适配器
            viewPager.setOnPageChangeListener(new MyPageChangeListener());// 设置管理器
        }
    }


    /**
     * Serves the prebuilt page views instead of inflating new ones. The same view object is added,
     * identified and removed for each position.
     */
    private class MyAdapter extends PagerAdapter {
        private ArrayList<View> Views;
        private List<String> pagesMsgList;

        @Override
        public int getCount() {
            // Page count equals the number of prebuilt views, one per picture URL.
            return Views.size();
        }

        public MyAdapter(ArrayList<View> views, List<String> pagesMsgList) {
            Views = views;
            this.pagesMsgList = pagesMsgList;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = Views.get(position);
            ((ViewPager) container).addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, because instantiateItem returns the view itself as
            // the key.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(Views.get(position));
        }
    }

    /**
     * Moves the focused dot to the selected page and writes the index back to currentItem, so
     * auto-advance continues from a manual swipe.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        // 这个方法会在屏幕滚动过程中不断被调用
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            // oldPosition remembers the previously focused dot, so only two backgrounds change per
            // selection.
            dots[oldPosition].setBackgroundResource(R.drawable.dot_normal);
            dots[position].setBackgroundResource(R.drawable.dot_focuse);
            oldPosition = position;
        }

        // 这个方法会在屏幕滚动状态改变时被调用,有三个状态0，1，2。
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Values stored in REQUEST_CODE to tell presenter replies apart.
     */
    private class RequestCode {
        public static final int GetPickUpAddress = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The first tap requests the pickup addresses; later taps reopen the dialog from the
        // cached list.
        if (v.getId() == R.id.layout_pickup) {
            if (pickUpAddressList.size() != 0) {
                showPickUpAddressDialog();
            } else {
                getPickUpAddress();
            }

        } else if (v.getId() == R.id.tv_pickup) {
            // Switching to pickup shows the goods price, notifies the listener with the current
            // pickup address and restyles both buttons.
            if (goodsInfoBean != null) {
                tvPrice.setText("¥" + goodsInfoBean.getGoodsPrice());
            }
            isPickUp = true;
            if (chooseChangeListener != null) {
                chooseChangeListener.OnChoosePickUpAddress(isPickUp, pickUpAddress, pickUpAddressNo);
            }
            layoutTransport.setVisibility(View.GONE);
            layoutPickUp.setVisibility(View.VISIBLE);
            tvPickup.setBackgroundResource(R.drawable.bluebg_border_rectangle);
            tvPickup.setTextColor(getResources().getColor(R.color.white));
            // The transport button is restyled as unselected only when transport is available;
            // otherwise it keeps its disabled look.
            if (goodsInfoBean.getIsTransport().equals("0")) {
                tvTransport.setBackgroundResource(R.drawable.whitebg_dark_gray_border_rectangle);
                tvTransport.setTextColor(getResources().getColor(R.color.color_666666));
            }
            ((GoodsDisplayActivity) mContext).gdLayout.mUpScrollView.smoothScrollBy(0, 2);
        } else if (v.getId() == R.id.tv_transport) {
            // For this provider, switching to transport starts a stock check against addressNo
            // before the mode is applied.
            if (goodsInfoBean.getProviderId().equals("100005")) {
                chooseChangeListener.onCheckStock(false);
                checkStock(addressNo);
            }

            // Transport mode shows the logistics price. The listener receives the product's
            // getJdAddressNo value rather than addressNo.
            if (goodsInfoBean != null) {
                tvPrice.setText("¥" + goodsInfoBean.getWlOutPutPrice());
            }
            isPickUp = false;
            if (chooseChangeListener != null) {
                chooseChangeListener.OnChooseAddress(isPickUp, transportAddress, transportAddressNo
                        , goodsInfoBean.getJdAddressNo()
                        , goodsInfoBean.getReceiver()
                        , goodsInfoBean.getReceiverPhone());
            }
            layoutPickUp.setVisibility(View.GONE);
            layoutTransport.setVisibility(View.VISIBLE);
            tvTransport.setBackgroundResource(R.drawable.bluebg_border_rectangle);
            tvTransport.setTextColor(getResources().getColor(R.color.white));
            if (goodsInfoBean.getIsPickup().equals("0")) {
                tvPickup.setBackgroundResource(R.drawable.whitebg_dark_gray_border_rectangle);
                tvPickup.setTextColor(getResources().getColor(R.color.color_666666));
            }
            ((GoodsDisplayActivity) mContext).gdLayout.mUpScrollView.smoothScrollBy(0, 2);
        } else if (v.getId() == R.id.layout_transport) {
            // Opens the address picker pre-set to the current transport address id; the answer
            // returns to onActivityResult under request code 1000.
            Intent intent = new Intent(mContext, SelectAddress_Activity.class);
            AddressListBean.ResultValueBean resultValueBean = new AddressListBean.ResultValueBean();
            Bundle bundle = new Bundle();
            resultValueBean.setAddressId(transportAddressNo);
            bundle.putSerializable("AddressDetail", resultValueBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1000);
        } else if (v.getId() == R.id.layout_choose_num) {
            showChooseNumAddressDialog();
        }
    }
    /**
     * Runs only for provider "100005". It shows the loading dialog, posts userId, providerId,
     * jdAddressNo, goodsId and num, and then applies the reply to the banner and the listener.
     */
    private void checkStock(String jdAddressNo){
        if (goodsInfoBean.getProviderId().equals("100005")){
            showProgress();
            JSONObject object = new JSONObject();
            object.put("userId",BaseActivity.WorkID);
            object.put("providerId", ""+goodsInfoBean.getProviderId());
            object.put("jdAddressNo",jdAddressNo );
            object.put("goodsId",""+goodsInfoBean.getGoodsId());
            object.put("num",chooseGoodsNum );
            RequestUtil.checkStock(object.toJSONString(), new StringCallback() {
                // 重写该方法
                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    // The loading dialog closes as soon as the body is read; a read failure
                    // returns an empty string.
                    closeProgress();
                    String json = "";
                    try {
                        json = super.parseNetworkResponse(response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return json;
                }
                @Override
                public void onResponse(boolean isFromCache, String t, Request request, Response response) {

                    super.onResponse(isFromCache, t, request, response);
                    closeProgress();

                    try {
                        JSONObject obj = JSON.parseObject(t);
                        boolean isSuccessful = obj.getBoolean("successful");
                        if (isSuccessful) {
                            // A resultValue code of "1" means enough stock: the banner hides and
                            // the listener gets true. Any other code shows the banner and reports
                            // false.
                            if (((String) obj.getJSONObject("resultValue").get("code")).equals("1")) {//库存充足

                                GoodsFragment.this.chooseChangeListener.onCheckStock(true);
                                GoodsFragment.this.layoutNoStock.setVisibility(View.GONE);
                            }else {//库存不足
                                GoodsFragment.this.chooseChangeListener.onCheckStock(false);
                                GoodsFragment.this.layoutNoStock.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {

                    }
                }
            });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker launched from layout_transport uses code 1000; other results
        // pass through untouched.
        if (requestCode == 1000) {
            if (data != null && data != null) {
                if (data.getExtras() != null) {
                    AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean) data.getExtras().get("AddressDetail");
                    if (item != null) {
                        // The display address is the district followed by the detail, with no
                        // separator.
                        transportAddress = item.getAddressDistrict() + item.getAddressDetail();
                        transportAddressNo = item.getAddressId();
                        tvTransportAddress.setText(transportAddress.replace("\n", ""));
                        // Region codes are joined with commas; for province 11, city 22, county 33
                        // and town 44, addressNo becomes "11,22,33,44". That string is then used
                        // for stock checks.
                        addressNo = item.getProvince()+","+item.getCity()+","+item.getCounty()+","+item.getTown();
                        if (chooseChangeListener != null) {
                            chooseChangeListener.OnChooseAddress(isPickUp, transportAddress, transportAddressNo, addressNo
                                    , item.getUserName()
                                    , item.getUserPhone());
                        }

                        //刷新库存
                        if (goodsInfoBean.getProviderId().equals("100005")) {
                            // A new address can change availability, so stock is marked
                            // unconfirmed and checked again.
                            chooseChangeListener.onCheckStock(false);
                            checkStock(addressNo);
                        }
                    }
                }
            }


        }

    }

    @Override
    public void OnChooseGoodsNumListener(int chooseNum) {
        tvChooseTip.setText("已选 " + goodsInfoBean.getGoodsName() + " x" + chooseNum + goodsInfoBean.getUnits());
        chooseGoodsNum = chooseNum;
        chooseChangeListener.addToShoppingCar(isPickUp, chooseNum);

        if (goodsInfoBean.getProviderId().equals("100005")) {
            chooseChangeListener.onCheckStock(false);
            checkStock(addressNo);
        }
    }


    /**
     * A fresh single-thread scheduler is created on each start; ScrollTask first runs after 5
     * seconds and then every 5 seconds until onStop.
     */
    @Override
    public void onStart() {
        //轮播线程池
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 实施执行周期性任务，每隔5秒图片切换一次
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Shutdown stops further runs, and onStart creates a new scheduler next time.
        scheduledExecutorService.shutdown();
        super.onStop();
    }

    public class ScrollTask implements Runnable {

        /**
         * Runs on the scheduler thread once showPics has set viewPager. It advances the index
         * modulo the dot count, so with 3 pictures it goes 0, 1, 2, 0, and it posts the page
         * change to the handler instead of touching the view.
         */
        public void run() {
            if (viewPager != null) {
                synchronized (viewPager) {
                    currentItem = (currentItem + 1) % (dots.length);
                    handler.obtainMessage().sendToTarget();// 通过Handler切换图片
                }
            }
        }

    }

    // 异步处理
    Handler handler = new Handler() {
        // Runs on the looper of the thread that constructed the fragment; setCurrentItem also
        // triggers onPageSelected, which moves the focused dot.
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentItem);
        }
    };
    /**
     * Builds the loading dialog once and reuses it for later requests.
     */
    private void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Called from the network callbacks; does nothing until showProgress has created the dialog.
     */
    protected void closeProgress() {
        if (loadingDialog != null && loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
