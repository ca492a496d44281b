/*
 * Backs an expandable shopping-cart list. Each group is one ShoppingCartBean, shown as a header
 * with its delivery type and receiver details. Each child is one SelfdeliveryBean goods row with
 * price, quantity and a checkbox. One shared click listener handles every control: the checkboxes,
 * plus/minus buttons and address area inside the rows, plus the select-all and settle buttons the
 * host wires up through getAdapterListener. Selection and quantity changes go through
 * ShoppingCartBiz. After that, setSettleInfo pushes totals to OnShoppingCartChangeListener and
 * notifyDataSetChanged redraws, all working on the beans in the list the caller passed in.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.Confirm_Activity;
import com.evmeren.shoppingmall.biz.OnAddressChangeListener;
import com.evmeren.shoppingmall.biz.OnShoppingCartChangeListener;
import com.evmeren.shoppingmall.biz.ShoppingCartBiz;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.ExpressMoney_Bean;
import com.evmeren.shoppingmall.javabean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

/**
 * 购物车Adapter
 */
public class Cart_ExpandableList_Adapter extends BaseExpandableListAdapter {
    /**
     * Holds the caller's list itself, not a copy, so selection changes made through
     * ShoppingCartBiz land in beans the host also sees.
     */
    private List<ShoppingCartBean> mListGoods = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    //扩展接口
    private OnShoppingCartChangeListener mChangeListener;
    //全选or全不选
    public boolean isSelectAll = false;
    //编辑
    private boolean isEditable = false;
    //基础类
    private ShoppingCartBiz shoppingCartBiz;
    //地址改变
    private OnAddressChangeListener onAddressChangeListener;

    /**
     * The given list must be non-null because every count reads it. The ShoppingCartBiz instance
     * is only used for quantity changes; selection and totals go through its static methods.
     */
    public Cart_ExpandableList_Adapter(Context context, List<ShoppingCartBean> goods) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mListGoods = goods;
        if (shoppingCartBiz == null) {
            shoppingCartBiz = new ShoppingCartBiz();
        }

    }

    /**
     * Redraws first, then recomputes the bottom totals. setSettleInfo only reaches the host once a
     * change listener is registered, so register it before the first setList.
     */
    public void setList(List<ShoppingCartBean> mListGoods) {
        this.mListGoods = mListGoods;
        notifyDataSetChanged();
        setSettleInfo();//更改购物车底部信息

    }

    /**
     * Does not redraw by itself, so call notifyDataSetChanged afterwards. The flag decides whether
     * unavailable (type 0) goods show their checkbox, and it is passed to ShoppingCartBiz when a
     * group or everything is toggled.
     */
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public void setAddressChangeListener(OnAddressChangeListener onAddressChangeListener){
        this.onAddressChangeListener = onAddressChangeListener;
    }

    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener onShoppingCartChangeListener) {
        this.mChangeListener = onShoppingCartChangeListener;
    }


    /**
     * 点击事件监听回调
     */
    public View.OnClickListener getAdapterListener() {
        // The host attaches this to its own select-all (ivSelectAll) and settle (btnSettle) views,
        // because no row in this adapter uses those ids.
        return listener;
    }

    @Override
    public int getGroupCount() {
        return mListGoods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group has a non-null goods list; an empty list gives a header with no rows
        // under it.
        return mListGoods.get(groupPosition).getGoodsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.get(groupPosition).getGoodsList().get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so ids are not kept across data
        // changes.
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Children are cast to SelfdeliveryBean, so goods lists must hold only that type. A bean
        // whose isPutaway is true is type 0 and gets the unavailable layout in getChildView.
        CartBean.ResultValueBean.SelfdeliveryBean bean = (CartBean.ResultValueBean.SelfdeliveryBean) getChild(groupPosition, childPosition);
        return bean.isPutaway() ? 0 : 1;
    }

    @Override
    public int getChildTypeCount() {
        // Two view types let the list recycle unavailable rows and normal rows separately.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // Reuses the holder stored in the view's tag when the list hands back a recycled header.
        TopViewHolder topViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_cart_item_title, viewGroup, false);
            topViewHolder = new TopViewHolder(convertView);
            convertView.setTag(topViewHolder);
        } else {
            topViewHolder = (TopViewHolder) convertView.getTag();
        }
        //勾选状态
        boolean isSelect = mListGoods.get(groupPosition).isGroupSelected();
        ShoppingCartBiz.checkItem(isSelect, topViewHolder.ivCheckGroup);
        //默认配送方式，默认收获地址
        ShoppingCartBean bean = (ShoppingCartBean) getGroup(groupPosition);
        // Dispatch type "1" means self pickup; any other value, including null, is treated as
        // logistics.
        topViewHolder.tvGroup.setText("1".equals(bean.getDispatchType()) ? "自提" : "物流配送");
        //自提或物流标识
        topViewHolder.iv_address_point.setImageResource("1".equals(bean.getDispatchType())?R.drawable.ico_ziti_point:R.drawable.ico_wuliu_point);
        //传递位置参数
        topViewHolder.ivCheckGroup.setTag(groupPosition);
        // The group index travels in the checkbox tag, and the listener reads it back with
        // Integer.parseInt.
        topViewHolder.ivCheckGroup.setOnClickListener(listener);

        if ("1".equals(bean.getDispatchType())){//自提
            topViewHolder.iv_right.setVisibility(View.GONE);
            // For pickup, a blank or whitespace-only name or phone falls back to the values held
            // in BaseActivity. The trim call requires both fields to be non-null.
            if (TextUtils.isEmpty(bean.getUserName().trim())){
                topViewHolder.tv_name.setText(BaseActivity.userName);
            }else {
                topViewHolder.tv_name.setText(bean.getUserName());
            }
            if (TextUtils.isEmpty(bean.getUserPhone().trim())){
                topViewHolder.tv_phone.setText(BaseActivity.personMobile);
            }else {
                topViewHolder.tv_phone.setText(bean.getUserPhone());
            }
            topViewHolder.tv_address.setText(bean.getPickupAddressName().replace("\n",""));
        }else {//物流
            // Only logistics shows the right arrow. Its name, phone and address come straight from
            // the bean with no fallback, and line breaks are stripped so the address stays on one
            // line.
            topViewHolder.iv_right.setVisibility(View.VISIBLE);
            topViewHolder.tv_name.setText(bean.getUserName());
            topViewHolder.tv_phone.setText(bean.getUserPhone());
            topViewHolder.tv_address.setText(bean.getLogisticsAddress().replace("\n",""));
        }
        // The receiver area also carries the group index, which the listener hands to
        // OnAddressChangeListener.
        topViewHolder.rl_shouhuoxinxi.setTag(groupPosition);
        topViewHolder.rl_shouhuoxinxi.setOnClickListener(listener);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_cart_item_, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //勾选状态
        CartBean.ResultValueBean.SelfdeliveryBean bean = (CartBean.ResultValueBean.SelfdeliveryBean) getChild(groupPosition, childPosition);
        boolean isSelect = bean.isChildSelected();
        //初始化控件
        viewHolder.tvChild.setText(bean.getGoodsName());
        viewHolder.tvPrice.setText("￥" + bean.getOutputPrice());
        viewHolder.tvNum2.setText("" + bean.getQuantity());
        // Encodes both indexes as "group,child", for example "2,0" for the first item of the third
        // group. The listener splits on the comma to find the bean.
        String tag = groupPosition + "," + childPosition;
        viewHolder.ivCheckGood.setTag(tag);
        // The plus and minus buttons carry the bean itself, so a quantity change needs no position
        // lookup.
        viewHolder.ivAdd.setTag(bean);
        viewHolder.ivReduce.setTag(bean);
        // Type 0 hides the quantity area and shows the unavailable label. Outside edit mode its
        // checkbox is INVISIBLE rather than GONE, so it keeps its space and the row layout does
        // not shift.
        if (getChildType(groupPosition,childPosition) == 0) {//下架商品
            if (isEditable) {//编辑状态下显示
                viewHolder.ivCheckGood.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivCheckGood.setVisibility(View.INVISIBLE);
            }
            viewHolder.llGoodLeft.setVisibility(View.GONE);
            viewHolder.tvShixiao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivCheckGood.setVisibility(View.VISIBLE);
            viewHolder.tvShixiao.setVisibility(View.GONE);
            viewHolder.llGoodLeft.setVisibility(View.VISIBLE);
        }
        // The image view's tag caches the URL last loaded into it, so a recycled row showing the
        // same goods skips the reload. For example, tag "a.jpg" with bean URL "a.jpg" does
        // nothing, while bean URL "b.jpg" loads again.
        if (viewHolder.ivGoods.getTag() == null || !viewHolder.ivGoods.getTag().equals(bean.getImgUrl())) {
            //设置图片
            String picurl = bean.getImgUrl();
            if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                String imageUrl = picurl;
                Uri uri = Uri.parse(imageUrl);
                viewHolder.ivGoods.setImageURI(uri);
                viewHolder.ivGoods.setTag(bean.getImgUrl());
            } else {
                // A null, empty or literal "null" URL loads an empty Uri in place of the previous
                // goods' picture. When the URL is null the tag also becomes null, so that row
                // reloads on every bind.
                Uri uri = Uri.parse("");
                viewHolder.ivGoods.setImageURI(uri);
                viewHolder.ivGoods.setTag(bean.getImgUrl());
            }
        }

        //验证是否勾选了
        ShoppingCartBiz.checkItem(isSelect, viewHolder.ivCheckGood);
        //单个监听
        viewHolder.ivCheckGood.setOnClickListener(listener);
        // The shared listener is set again on each bind; the tags set above tell it which group,
        // child or bean was tapped.
        viewHolder.ivAdd.setOnClickListener(listener);
        viewHolder.ivReduce.setOnClickListener(listener);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    //全选方法
    public void selectAll() {
        // Changes no selection. It only reports the current isSelectAll to the host, after the
        // checkbox branches have let ShoppingCartBiz update the beans.
        if (mChangeListener != null) {
            mChangeListener.onSelectItem(isSelectAll);
        }
    }

    public void setSettleInfo() {
        // ShoppingCartBiz derives the totals from the current list, and the first two entries go
        // to onDataChange. A null result or a missing listener leaves the bottom bar unchanged.
        String[] undetermined = ShoppingCartBiz.getShoppingCount(mListGoods);
        if(mChangeListener != null && undetermined != null) {
            mChangeListener.onDataChange(undetermined[0], undetermined[1]);
        }
    }

    //商品子项
    private class ViewHolder {
        TextView tvChild;//标题，名称，价格
        ImageView ivCheckGood;//选择框
        SimpleDraweeView ivGoods;//图片
        RelativeLayout llGoodInfo;//商品信息
        TextView tvPrice;//价格
        TextView tvShixiao;//失效商品
        LinearLayout llGoodLeft;
        ImageView ivAdd;
        TextView tvNum2;
        ImageView ivReduce;

        /**
         * Looks up each child-row view once per inflated row; an id missing from
         * adapter_cart_item_ leaves its field null.
         */
        private ViewHolder(View convertView) {
            tvChild = (TextView) convertView.findViewById(R.id.tvItemChild);
            ivCheckGood = (ImageView) convertView.findViewById(R.id.ivCheckGood);
            ivGoods = (SimpleDraweeView) convertView.findViewById(R.id.ivGoods);
            llGoodInfo = (RelativeLayout) convertView.findViewById(R.id.llGoodInfo);
            tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            tvShixiao = (TextView) convertView.findViewById(R.id.tvShixiao);
            llGoodLeft = (LinearLayout) convertView.findViewById(R.id.llGoodLeft);
            ivAdd = (ImageView) convertView.findViewById(R.id.ivAdd);
            tvNum2 = (TextView) convertView.findViewById(R.id.tvNum2);
            ivReduce = (ImageView) convertView.findViewById(R.id.ivReduce);

        }

    }

    //商品父项
    private class TopViewHolder {
        TextView tvGroup;//标题
        ImageView ivCheckGroup;//选择框
        LinearLayout ll_shouhuoxinxi;//收货信息
        TextView tv_name,tv_phone,tv_address;//收货信息
        ImageView iv_right,iv_address_point; //收货信息
        LinearLayout rl_shouhuoxinxi;

        /**
         * rl_shouhuoxinxi and ll_shouhuoxinxi are looked up by the same id, so both refer to the
         * receiver area.
         */
        private TopViewHolder(View convertView) {
            rl_shouhuoxinxi = (LinearLayout) convertView.findViewById(R.id.shopping_cart_shouhuoxinxi);
            tvGroup = (TextView) convertView.findViewById(R.id.tvShopNameGroup);
            tv_name = (TextView) convertView.findViewById(R.id.shopping_cart_tv_name);
            tv_phone = (TextView) convertView.findViewById(R.id.shopping_cart_tv_phone);
            tv_address = (TextView) convertView.findViewById(R.id.shopping_cart_tv_address);
            ll_shouhuoxinxi = (LinearLayout) convertView.findViewById(R.id.shopping_cart_shouhuoxinxi);
            ivCheckGroup = (ImageView) convertView.findViewById(R.id.ivCheckGroup);
            iv_address_point = (ImageView) convertView.findViewById(R.id.iv_address_point);
            iv_right = (ImageView) convertView.findViewById(R.id.shopping_cart_iv_right);
        }
    }

    //监听事件
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves every clickable view, so the branch is chosen by view id and the
            // target is read from the view's tag.
            int id = view.getId();
            if (id == R.id.ivSelectAll) {
                //全选
                isSelectAll = ShoppingCartBiz.selectAll(mListGoods, isSelectAll,isEditable,(ImageView)view);
                // Totals are recomputed before the redraw so the bottom bar and the checkboxes
                // reflect the same selection.
                setSettleInfo();//更改购物车底部信息
                notifyDataSetChanged();
            } else if (id == R.id.btnSettle) {
                //判断是否有选择的商品
                if (ShoppingCartBiz.hasSelectedGoods(mListGoods)) {
                    //检查时候收货地址都有
                    ExpressMoney_Bean expressMoney_bean = ShoppingCartBiz.checkExpress(ShoppingCartBiz.haveSelected(mListGoods));
                    // A non-empty params list from checkExpress is sent to the host as JSON
                    // through onCheckExpress to collect receiver details. An empty or null list
                    // goes straight to Confirm_Activity.
                    if (expressMoney_bean.getParams()!=null&&expressMoney_bean.getParams().size()>0){
                        Gson gson = new Gson();
                        //跳转填写收货信息
                        mChangeListener.onCheckExpress(gson.toJson(expressMoney_bean));
                    }else {
                        //跳转结算
                        Intent goToSettleIntent = new Intent(context,Confirm_Activity.class);
                        Bundle bundle = new Bundle();
                        // The bundled list holds exactly one element, whatever haveSelected
                        // returns, under the key "mListGoods".
                        ArrayList shoppingCartBeanArrayList = new ArrayList();
                        shoppingCartBeanArrayList.add(ShoppingCartBiz.haveSelected(mListGoods));
                        bundle.putParcelableArrayList("mListGoods",shoppingCartBeanArrayList);
                        goToSettleIntent.putExtras(bundle);
                        context.startActivity(goToSettleIntent);
                    }
                } else {
                    // Reached when hasSelectedGoods reports nothing chosen, so no screen is
                    // opened.
                    DialogUIUtils.showToast("亲，请先选择商品");
                }
            } else if (id == R.id.ivCheckGroup) {
                //父项全选框
                int position = Integer.parseInt(String.valueOf(view.getTag()));
                // ShoppingCartBiz applies the group click and returns the new select-all state,
                // which selectAll then reports to the host.
                isSelectAll = ShoppingCartBiz.selectGroup(mListGoods, position,isEditable);
                selectAll();
                setSettleInfo();//更改购物车底部信息
                notifyDataSetChanged();
            } else if (id == R.id.ivCheckGood) {
                //子项项选择框
                String tag = String.valueOf(view.getTag());
                // A tag without a comma is ignored, so only child checkboxes bound in getChildView
                // act here.
                if(tag.contains(",")) {
                    String[] strs = tag.split(",");
                    int groupPosition = Integer.parseInt(strs[0]);
                    int childPosition = Integer.parseInt(strs[1]);
                    isSelectAll = ShoppingCartBiz.selectOne(mListGoods, groupPosition, childPosition);
                    selectAll();
                    setSettleInfo();//更改购物车底部信息
                    notifyDataSetChanged();
                }

            } else if (id == R.id.ivAdd) {
                //子项加操作
                shoppingCartBiz.addOrReduceGoodNum(true, (CartBean.ResultValueBean.SelfdeliveryBean) view.getTag(), (TextView) ((View)view.getParent()).findViewById(R.id.tvNum2));
                // The quantity TextView is found through the button's parent, so tvNum2 must share
                // a parent with ivAdd and ivReduce. Only the totals are refreshed here, with no
                // full redraw.
                setSettleInfo();//更改购物车底部信息
            } else if (id == R.id.ivReduce) {
                //子项减操作
                shoppingCartBiz.addOrReduceGoodNum(false, (CartBean.ResultValueBean.SelfdeliveryBean) view.getTag(), (TextView) ((View)view.getParent()).findViewById(R.id.tvNum2));
                setSettleInfo();//更改购物车底部信息
            }else if (id == R.id.shopping_cart_shouhuoxinxi){
                // Address clicks do nothing until setAddressChangeListener has been called.
                if (onAddressChangeListener!=null){
                    int position = Integer.parseInt(String.valueOf(view.getTag()));
                    onAddressChangeListener.onAddressChange(position);
                }
            }
        }
    };
}
