/*
 * Renders an order-confirmation screen as an expandable list in which each ShoppingCartBean is a
 * package header and its goods list supplies the item rows. The header shows the package number,
 * whether the package is shipped or self-picked-up, the contact name and phone, and the pickup
 * address with its newlines removed. For self-pickup, a blank name or phone is replaced by the
 * static BaseActivity.userName or personMobile. Item rows show the image, name, price, and spec
 * times quantity, and the last item of a shipped package also shows that package's express fee.
 * setList swaps in a new package list and triggers a redraw.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

public class CartConfirm_ExpandableList_Adapter extends BaseExpandableListAdapter {
    /**
     * This starts as an empty list, but the constructor replaces it, so the list passed in must
     * not be null or getGroupCount will throw.
     */
    private List<ShoppingCartBean> mListGoods = new ArrayList<>();
    private LayoutInflater inflater;


    public CartConfirm_ExpandableList_Adapter(Context context, List<ShoppingCartBean> mListGoods) {
        inflater = LayoutInflater.from(context);
        this.mListGoods = mListGoods;
    }

    /**
     * Replaces the reference rather than copying, then asks the list view to rebind all rows.
     */
    public void setList(List<ShoppingCartBean> mListGoods) {
        this.mListGoods = mListGoods;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mListGoods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each package's goods list must be non-null, because its size is taken directly.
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

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TopViewHolder topViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_confirm_title, parent, false);
            topViewHolder = new TopViewHolder(convertView);
            convertView.setTag(topViewHolder);
        } else {
            topViewHolder = (TopViewHolder) convertView.getTag();
        }

        // Only the first header hides iv_background; every later header shows it.
        if (groupPosition == 0) {
            topViewHolder.iv_background.setVisibility(View.GONE);
        } else {
            topViewHolder.iv_background.setVisibility(View.VISIBLE);
        }

        ShoppingCartBean shoppingCartBean = (ShoppingCartBean) getGroup(groupPosition);
        // A dispatch type of "1" selects self-pickup; any other value, null included, keeps the
        // logistics label and icon.
        String dispatchType = "物流配送";
        if ("1".equals(shoppingCartBean.getDispatchType())) {
            dispatchType = "用户自提";
            topViewHolder.iv_despitchtype.setImageResource(R.drawable.ico_ziti_point);
            // trim() is called on the raw value, so the name and phone must be non-null even when
            // they are blank.
            if (TextUtils.isEmpty(shoppingCartBean.getUserName().trim())) {
                topViewHolder.tv_name.setText(BaseActivity.userName);
            } else {
                topViewHolder.tv_name.setText(shoppingCartBean.getUserName());
            }
            if (TextUtils.isEmpty(shoppingCartBean.getUserPhone().trim())) {
                topViewHolder.tv_phone.setText(BaseActivity.personMobile);
            } else {
                topViewHolder.tv_phone.setText(shoppingCartBean.getUserPhone());
            }
        } else {
            // Shipped packages show the bean's name and phone as they are, with no fallback.
            topViewHolder.iv_despitchtype.setImageResource(R.drawable.ico_wuliu_point);
            topViewHolder.tv_name.setText(shoppingCartBean.getUserName());
            topViewHolder.tv_phone.setText(shoppingCartBean.getUserPhone());
        }
        // Newlines are stripped so the address stays on one line; the pickup address name must not
        // be null.
        topViewHolder.tvPickupAddressName.setText(shoppingCartBean.getPickupAddressName().replace("\n", ""));
        // Numbering starts at 1: group 0 with dispatch type "1" reads "包裹1" followed by four
        // spaces and "用户自提".
        topViewHolder.tvGroup.setText("包裹" + (groupPosition + 1) + "    " + dispatchType);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_confirm_item_, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShoppingCartBean shoppingCartBean = (ShoppingCartBean) getGroup(groupPosition);

        // Delivery fee row is shown under the last item of a shipped package
        if (!"1".equals(shoppingCartBean.getDispatchType()) && isLastChild) {
            viewHolder.shopping_ll_express.setVisibility(View.VISIBLE);
            viewHolder.express_money.setText("+" + "   ¥ " + shoppingCartBean.getExpressMoney());
        } else {
            viewHolder.shopping_ll_express.setVisibility(View.GONE);
        }

        // Children are cast to SelfdeliveryBean, so every goods list must hold that type.
        CartBean.ResultValueBean.SelfdeliveryBean shopBean = (CartBean.ResultValueBean.SelfdeliveryBean) getChild(groupPosition, childPosition);
        viewHolder.tvChild.setText(shopBean.getGoodsName());
        viewHolder.tvPrice.setText("￥" + shopBean.getOutputPrice());
        viewHolder.tvGoodsParam.setText(shopBean.getStandard() + "x" + shopBean.getQuantity());

        // The image URL is kept in the tag so the image is only reloaded when it changes
        if (viewHolder.ivGoods.getTag() == null || !viewHolder.ivGoods.getTag().equals(shopBean.getImgUrl())) {
            String picurl = shopBean.getImgUrl();

            // A null, empty, or literal "null" URL loads an empty Uri. The raw value is still
            // stored as the tag, so a null URL leaves the tag null and repeats this branch on
            // every bind.
            if (picurl == null || "".equals(picurl) || "null".equals(picurl)) {
                Uri uri = Uri.parse("");
                viewHolder.ivGoods.setImageURI(uri);
                viewHolder.ivGoods.setTag(shopBean.getImgUrl());
            } else {
                String imageUrl = picurl;
                Uri uri = Uri.parse(imageUrl);
                viewHolder.ivGoods.setImageURI(uri);
                viewHolder.ivGoods.setTag(shopBean.getImgUrl());
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds the header's views so a recycled group view skips the findViewById lookups.
     */
    private class TopViewHolder {
        ImageView iv_background, iv_despitchtype;
        TextView tvGroup;
        TextView tv_name, tv_phone, tvPickupAddressName;

        private TopViewHolder(View convertView) {
            iv_background = (ImageView) convertView.findViewById(R.id.iv_background);
            iv_despitchtype = (ImageView) convertView.findViewById(R.id.iv_despitchtype);
            tvGroup = (TextView) convertView.findViewById(R.id.tvShopNameGroup);
            tv_name = (TextView) convertView.findViewById(R.id.shopping_confirm_tv_name);
            tv_phone = (TextView) convertView.findViewById(R.id.shopping_confirm_tv_phone);
            tvPickupAddressName = (TextView) convertView.findViewById(R.id.tvPickupAddressName);
        }
    }

    /**
     * Holds the item row's views, including the express fee row that getChildView shows or hides.
     */
    private class ViewHolder {
        TextView tvChild, tvPrice, tvGoodsParam, express_money;
        RelativeLayout llGoodInfo, shopping_ll_express;
        SimpleDraweeView ivGoods;

        private ViewHolder(View convertView) {
            tvChild = (TextView) convertView.findViewById(R.id.tvItemChild);
            ivGoods = (SimpleDraweeView) convertView.findViewById(R.id.ivGoods);
            llGoodInfo = (RelativeLayout) convertView.findViewById(R.id.rlGoodInfo);
            tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            tvGoodsParam = (TextView) convertView.findViewById(R.id.tvGoodsParam);
            shopping_ll_express = (RelativeLayout) convertView.findViewById(R.id.shopping_ll_express);
            express_money = (TextView) convertView.findViewById(R.id.express_money);
        }
    }

}
