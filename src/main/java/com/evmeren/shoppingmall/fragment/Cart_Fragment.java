/*
 * Shows the user's shopping cart as an expandable list, with one group per delivery group and the
 * goods as its children, and handles editing, deleting, address changes and checkout. Cart data
 * comes from a CartPresenterImpl through the Contract.CartView callbacks, which rebuild the shared
 * mListGoods list that the Cart_ExpandableList_Adapter also holds. The adapter reports selection
 * totals, select-all state and checkout requests back through an OnShoppingCartChangeListener.
 * Freight checking and address updates go straight to a lazily created ModelImpl. The requestCode
 * field links onActivityResult and onResume, so that returning from the address picker does not
 * trigger a full reload.
 */
package com.evmeren.shoppingmall.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.Confirm_Activity;
import com.evmeren.shoppingmall.activity.GoodsDisplayActivity;
import com.evmeren.shoppingmall.activity.SelectAddress_Activity;
import com.evmeren.shoppingmall.adapter.Cart_ExpandableList_Adapter;
import com.evmeren.shoppingmall.biz.OnAddressChangeListener;
import com.evmeren.shoppingmall.biz.OnShoppingCartChangeListener;
import com.evmeren.shoppingmall.biz.ShoppingCartBiz;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressListBean;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.ShoppingCartBean;
import com.evmeren.shoppingmall.javabean.updateCartAddress_RequestBean;
import com.evmeren.shoppingmall.model.ModelImpl;
import com.evmeren.shoppingmall.presenter.CartPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.pulltorefresh.PullToRefreshBase;
import nari.com.baselibrary.pulltorefresh.PullToRefreshExpandableListView;
import nari.com.baselibrary.utils.DensityUtil;

/**
 * Acts as its own pull-to-refresh listener, presenter view, child-click listener and click
 * listener for the edit toggle and the delete button.
 */
public class Cart_Fragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, Contract.CartView, ExpandableListView.OnChildClickListener, View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "";
    private static final String ARG_PARAM2 = "";

    private String mParam1;
    private String mParam2;
    private ImageView ivSelectAll;
    private PullToRefreshExpandableListView expandableListView;
    /**
     * The same list instance is handed to the adapter in initView, so it is cleared and refilled
     * in place rather than replaced; groups are ordered self-delivery first, then logistics.
     */
    private List<ShoppingCartBean> mListGoods = new ArrayList<>();
    private TextView tvCountMoney, tv_title, tv_right;
    private TextView btnSettle;
    private RelativeLayout rlBottomBar;
    private LinearLayout ll_heji;
    private RelativeLayout select_all;
    private TextView btnEdit;
    /**
     * True while the cart is in delete mode; it decides whether tv_right reads "完成" or "编辑" and
     * whether onDataChange restyles btnEdit.
     */
    private boolean isEdit = false;
    private Cart_ExpandableList_Adapter cartExpandableListAdapter;

    public Cart_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Cart_.
     */
    public static Cart_Fragment newInstance(String param1, String param2) {
        Cart_Fragment fragment = new Cart_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private View view;
    private Contract.CartPresenter cartPresenter;
    /**
     * Stops onPullDownToRefresh from sending a second cart request while one is in flight; every
     * cart response clears it.
     */
    private boolean isLoading = false;
    private LinearLayout cart_ll_nogoods;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cart_, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so when the address picker (request
        // code 100) returns, this skips the reload and lets the address update request do its own
        // refresh.
        if (requestCode != 100) {
            isLoading = true;
            // The presenter is created lazily here or on pull-down; the delete paths call
            // cartPresenter without this check and rely on it already existing.
            if (cartPresenter == null) {
                cartPresenter = new CartPresenterImpl(this);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            cartPresenter.initCartInfo(jsonObject.toString());
        }
    }

    private void initView(View view) {
        LinearLayout lv_Back = (LinearLayout) view.findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        cart_ll_nogoods = (LinearLayout) view.findViewById(R.id.cart_ll_nogoods);
        rlBottomBar = (RelativeLayout) view.findViewById(R.id.rlBottomBar);
        ll_heji = (LinearLayout) view.findViewById(R.id.ll_heji);
        select_all = (RelativeLayout) view.findViewById(R.id.cart_rl_select_all);
        tvCountMoney = (TextView) view.findViewById(R.id.tvCountMoney);
        ivSelectAll = (ImageView) view.findViewById(R.id.ivSelectAll);
        btnSettle = (TextView) view.findViewById(R.id.btnSettle);
        btnEdit = (TextView) view.findViewById(R.id.btnEdit);
        btnEdit.setOnClickListener(this);
        expandableListView = (PullToRefreshExpandableListView) view.findViewById(R.id.shopping_cart_list);
        expandableListView.setPullToRefreshOverScrollEnabled(true);
        expandableListView.setOnRefreshListener(this);
        expandableListView.getRefreshableView().setOnChildClickListener(this);
        // The adapter and this fragment share mListGoods, so changes made in
        // CartInfoSuccessResponse become visible after notifyDataSetChanged.
        cartExpandableListAdapter = new Cart_ExpandableList_Adapter(getActivity(), mListGoods);
        expandableListView.getRefreshableView().setAdapter(cartExpandableListAdapter);
        cartExpandableListAdapter.setAddressChangeListener(onAddressChangeListener);
        cartExpandableListAdapter.setOnShoppingCartChangeListener(new OnShoppingCartChangeListener() {

            @Override
            public void onDataChange(String selectCount, String selectMoney) {
                int selectCountMain = ShoppingCartBiz.getGoodsCount();
                String format = String.format(getActivity().getResources().getString(R.string.count_goodss), selectCount);
                // selectMoney comes preformatted from the adapter and is only prefixed with the
                // yuan sign.
                tvCountMoney.setText( "￥" + selectMoney);
                // selectCount is parsed as a double and truncated, so "2.0" gives 2 and enables
                // the red delete button, while "0" greys it out and disables it; outside edit mode
                // the button is left as it is.
                if (isEdit && Double.valueOf(selectCount).intValue() > 0) {
                    btnEdit.setBackgroundColor(Color.parseColor("#ff4d4c"));
                    btnEdit.setEnabled(true);
                } else if (isEdit && Double.valueOf(selectCount).intValue() == 0) {
                    btnEdit.setBackgroundColor(Color.parseColor("#959595"));
                    btnEdit.setEnabled(false);
                }
            }

            @Override
            public void onSelectItem(boolean isSelectedAll) {
                // Updates the select-all icon to match the adapter's current all-selected state.
                ShoppingCartBiz.checkItem(isSelectedAll, ivSelectAll);
            }

            @Override
            public void onCheckExpress(String jsonObj) {
                // The progress message is fixed by the first call to shouwDialog, because later
                // calls reuse the existing dialog; requestResponse dismisses it on either outcome.
                shouwDialog("结算中...");
                if (model == null){
                    model = new ModelImpl();
                }
                model.batchGetFreight(jsonObj, requestResponse);
            }
        });

        // The select-all icon and the settle button share the adapter's click listener, and are
        // left unwired if the adapter returns none.
        View.OnClickListener listener = cartExpandableListAdapter.getAdapterListener();
        if (listener != null) {
            ivSelectAll.setOnClickListener(cartExpandableListAdapter.getAdapterListener());
            btnSettle.setOnClickListener(cartExpandableListAdapter.getAdapterListener());
        }

        expandableListView.getRefreshableView().setGroupIndicator(null);
        // Returning true consumes every group click, so groups cannot be collapsed and stay open
        // as expandAllGroup left them.
        expandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

    }

    private ProgressDialog proDia;

    /**
     * Creates the spinner dialog once and reuses it, so the message passed on later calls is
     * ignored.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(getActivity());
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    @Override
    public void FailResponse(String failMsg) {
        // Resets requestCode so that the next onResume reloads the cart again, and releases the
        // isLoading guard.
        requestCode = 0;
        expandableListView.onRefreshComplete();
        isLoading = false;
        DialogUIUtils.showToastCenter(failMsg);
    }

    @Override
    public void CartInfoSuccessResponse(CartBean cartBean) {
        requestCode = 0;
        expandableListView.onRefreshComplete();
        isLoading = false;
        //判断是否 有数据
        //备份 原来的商品列表
        List<ShoppingCartBean> old_mListGoods = new ArrayList<>();
        if (mListGoods.size() > 0) {
            old_mListGoods.addAll(mListGoods);
            mListGoods.clear();
        }
        // Resets the select-all icon to unchecked before the new data is applied.
        ShoppingCartBiz.checkItem(false, ivSelectAll);
        //申请 的数据
        if (cartBean.getResultValue().getLogistics().size() == 0 && cartBean.getResultValue().getSelfdelivery().size() == 0) {
            cart_ll_nogoods.setVisibility(View.VISIBLE);
            rlBottomBar.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else {
            cart_ll_nogoods.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
        }
        // Each group's dispatch type is set from the list it arrived in: "1" for self-delivery and
        // "2" for logistics. onAddressChange later uses this tag to allow address changes only for
        // groups other than "1".
        SelfdeliveryCount = cartBean.getResultValue().getSelfdelivery().size();
        for (int sel = 0; sel < SelfdeliveryCount; sel++) {
            cartBean.getResultValue().getSelfdelivery().get(sel).setDispatchType("1");
        }
        LogisticsCount = cartBean.getResultValue().getLogistics().size();
        for (int log = 0; log < LogisticsCount; log++) {
            cartBean.getResultValue().getLogistics().get(log).setDispatchType("2");
        }
        // Self-delivery groups are added first, so group indexes in the adapter run through all
        // self-delivery groups before any logistics group.
        mListGoods.addAll(cartBean.getResultValue().getSelfdelivery());
        mListGoods.addAll(cartBean.getResultValue().getLogistics());
        ShoppingCartBiz.checkSelectedGoods(old_mListGoods, cartBean);


        // Marks each group as selected when all of its children are selected, then recomputes the
        // adapter's overall select-all flag over all groups and applies it.
        for (int i = 0; i < mListGoods.size(); i++) {
            boolean isSelectCurrentGroup = ShoppingCartBiz.isSelectAllChild(mListGoods.get(i).getGoodsList());
            mListGoods.get(i).setIsGroupSelected(isSelectCurrentGroup);
            cartExpandableListAdapter.isSelectAll = ShoppingCartBiz.isSelectAllGroup(mListGoods);
            cartExpandableListAdapter.selectAll();
        }

        // Sums the children over all groups; for example, groups with 3 and 1 goods give 4, which
        // is formatted into the title.
        int goodsSize = 0;
        for (int i = 0; i < mListGoods.size(); i++) {
            goodsSize += cartExpandableListAdapter.getChildrenCount(i);
        }
        tv_title.setText(String.format(getActivity().getResources().getString(R.string.count_goodss), goodsSize + ""));
        cartExpandableListAdapter.setList(mListGoods);
        cartExpandableListAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so that the expanded groups match the new group count.
        expandAllGroup();
    }

    @Override
    public void DeleteCartSuccessResponse(String succ) {
        // After a delete succeeds, the whole cart is fetched again instead of items being removed
        // locally.
        DialogUIUtils.showToastCenter(succ);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        cartPresenter.initCartInfo(jsonObject.toString());
    }

    /**
     * Expands every group index in mListGoods, which group clicks cannot undo.
     */
    private void expandAllGroup() {
        for (int i = 0; i < mListGoods.size(); i++) {
            expandableListView.getRefreshableView().expandGroup(i);
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_right) {
            // Entering edit mode hides the total row and shows the delete button; leaving it
            // restores them.
            isEdit = !isEdit;
            if (isEdit) {
                cartExpandableListAdapter.setSettleInfo();
                ll_heji.setVisibility(View.GONE);
                btnEdit.setVisibility(View.VISIBLE);
                tv_right.setText("完成");
                cartExpandableListAdapter.setEditable(true);
                cartExpandableListAdapter.notifyDataSetChanged();
            } else {
                ll_heji.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.GONE);
                tv_right.setText("编辑");
                cartExpandableListAdapter.setEditable(false);
                // On leaving edit mode, the children whose isPutaway() is true are deselected
                // before select-all state and settle totals are recomputed.
                for (int i = 0; i < mListGoods.size(); i++) {
                    for (int j = 0; j < mListGoods.get(i).getGoodsList().size(); j++) {
                        if (mListGoods.get(i).getGoodsList().get(j).isPutaway()) {
                            mListGoods.get(i).getGoodsList().get(j).setIsChildSelected(false);
                        }
                    }
                }
                cartExpandableListAdapter.selectAll();
                cartExpandableListAdapter.setSettleInfo();
                cartExpandableListAdapter.notifyDataSetChanged();
            }
        }else if (viewId == R.id.btnEdit) {

            // Sends the user id and the ids of the selected goods to the delete endpoint;
            // DeleteCartSuccessResponse then reloads the cart.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            JSONArray jsonArray = ShoppingCartBiz.haveSelectedForId(mListGoods);
            jsonObject.put("goods", jsonArray);
            cartPresenter.initdeleteCart(jsonObject.toString());
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        // Every child is read as a SelfdeliveryBean, whatever its group's dispatch type, and its
        // goodsId opens the goods detail screen.
        CartBean.ResultValueBean.SelfdeliveryBean selfdeliveryBean = (CartBean.ResultValueBean.SelfdeliveryBean) cartExpandableListAdapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent(getActivity(), GoodsDisplayActivity.class);
        intent.putExtra("goodsId", selfdeliveryBean.getGoodsId());
        getActivity().startActivity(intent);
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A refresh started while a request is pending is ignored; the earlier request's response
        // ends the refresh animation.
        if (!isLoading) {
            isLoading = true;
            if (cartPresenter == null) {
                cartPresenter = new CartPresenterImpl(this);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            cartPresenter.initCartInfo(jsonObject.toString());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /*********************************************************************************/
    // 结算 生成订单
    private Contract.Model model;
    private int SelfdeliveryCount = 0, LogisticsCount = 0;
    /**
     * Handles the freight check started from onCheckExpress; on success it opens order
     * confirmation, and on failure it shows the message in a dialog.
     */
    Contract.RequestResponse requestResponse = new Contract.RequestResponse() {
        @Override
        public void FailResponse(Object failMsg) {
            proDia.dismiss();
            showFinishDialog(failMsg);
        }


        @Override
        public void SuccessResponse(Object succ) {
            proDia.dismiss();
            Intent intent = new Intent(getActivity(), Confirm_Activity.class);
            Bundle bundle = new Bundle();
            // The list passed to Confirm_Activity holds a single element, the result of
            // ShoppingCartBiz.haveSelected(mListGoods), under the key "mListGoods".
            ArrayList list = new ArrayList<>();
            list.add(ShoppingCartBiz.haveSelected(mListGoods));
            bundle.putParcelableArrayList("mListGoods", list);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    };

    /**
     * Builds a centered, untitled dialog that is 200 dp wide and shows failMsg as text.
     */
    private void showFinishDialog(Object failMsg) {
        final Dialog dialog;
        View layout1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_orderfinished, null);
        TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        TextView tv_content = (TextView) layout1.findViewById(R.id.shopping_dialog_tv_content);
        tv_content.setText(String.valueOf(failMsg));
        dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming calls onResume directly, which reloads the cart unless requestCode is
                // still 100.
                onResume();
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout1);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(getActivity(), 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /*******************************************修改地址****************************************/
    /**
     * 获取地址
     */
    String addressForOldGroupPosition;
    /**
     * Remembers which group opened the address picker, so that onActivityResult and the update
     * callbacks can find that group in mListGoods.
     */
    int groupPositionForAddress;
    OnAddressChangeListener onAddressChangeListener = new OnAddressChangeListener() {

        @Override
        public void onAddressChange(int groupPosition) {
            groupPositionForAddress = groupPosition;
            ShoppingCartBean shoppingCartBean = (ShoppingCartBean) cartExpandableListAdapter.getGroup(groupPosition);
            // Groups tagged "1" (self-delivery) ignore address change requests; the others open
            // the picker with their current addressId under request code 100.
            if (!"1".equals(shoppingCartBean.getDispatchType())){
                String addressId = shoppingCartBean.getAddressId();
                Intent intent = new Intent(getContext(), SelectAddress_Activity.class);
                AddressListBean.ResultValueBean resultValueBean = new AddressListBean.ResultValueBean();
                Bundle bundle = new Bundle();
                resultValueBean.setAddressId(addressId);
                bundle.putSerializable("AddressDetail", resultValueBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        }
    };

    /**
     * 获取地址后的处理 接口
     */
    Contract.RequestResponse updateCartAddress_Response = new Contract.RequestResponse() {
        @Override
        public void FailResponse(Object failMsg) {
            //前一个地址  ，如果修改失败
            ShoppingCartBean shoppingCartBean = mListGoods.get(groupPositionForAddress);
            // Restores the addressId saved before the change, so the group shows its previous
            // address again if the server update fails.
            shoppingCartBean.setAddressId(addressForOldGroupPosition);
            DialogUIUtils.showToastCenter(failMsg.toString());
        }

        @Override
        public void SuccessResponse(Object succ) {
            // A successful update reloads the cart, which also clears requestCode in the response
            // handlers.
            isLoading = true;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            if (cartPresenter != null){
                cartPresenter.initCartInfo(jsonObject.toString());
            }
        }
    };

    /**
     * Holds the last request code from onActivityResult; onResume compares it with 100, and the
     * cart responses reset it to 0.
     */
    int requestCode;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stored even when no data comes back, so cancelling the picker still makes the next
        // onResume skip the reload.
        this.requestCode = requestCode;
        if (requestCode == 100 && null != data) {
            if (data != null && data.getExtras() != null) {
                AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean) data.getExtras().get("AddressDetail");
                // 在第几组，是哪种类型的配送方式并修改
                if (item != null) {
                    String addressId = item.getAddressId();
                    // The new addressId is applied to the group before the server confirms it; the
                    // old one is kept in addressForOldGroupPosition for rollback.
                    ShoppingCartBean shoppingCartBean = mListGoods.get(groupPositionForAddress);
                    //更换前地址  临时保存
                    addressForOldGroupPosition = shoppingCartBean.getAddressId();
                    //这里的 oldAddressId 是修改之前的id
                    shoppingCartBean.setAddressId(addressId);    //修改成更新印象的
                    // The request covers every goods id in the group, with its dispatch type, the
                    // new and old address ids and the user id.
                    List<CartBean.ResultValueBean.SelfdeliveryBean> goodsList = shoppingCartBean.getGoodsList();
                    updateCartAddress_RequestBean updateCartAddressRequestBean = new updateCartAddress_RequestBean();
                    List<String> goodsIdList = new ArrayList<>();
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsIdList.add(goodsList.get(i).getGoodsId());
                    }
                    updateCartAddressRequestBean.setGoodsIdList(goodsIdList);
                    updateCartAddressRequestBean.setDispatchType(shoppingCartBean.getDispatchType());
                    updateCartAddressRequestBean.setAddressId(addressId);
                    updateCartAddressRequestBean.setOldAddressId(addressForOldGroupPosition);
                    updateCartAddressRequestBean.setUserId(BaseActivity.WorkID);
                    //修改接口
                    if (model == null) {
                        model = new ModelImpl();
                    }
                    Gson gson = new Gson();
                    // The request bean is serialized with Gson, and the outcome is handled by
                    // updateCartAddress_Response.
                    model.updateCartAddress(gson.toJson(updateCartAddressRequestBean), updateCartAddress_Response);
                }
            }
        }
    }

}
