/*
 * Keeps a shopping cart's group and item selection flags in step, totals the selected goods and
 * their price, pulls out the selected goods, regroups goods by provider or by address, and builds
 * a shipping-cost request. Most methods are static and work in place on a list of ShoppingCartBean
 * groups, each holding a goods list of SelfdeliveryBean items. The selection methods change those
 * flags and return whether every group is now selected, so the caller can redraw its select-all
 * control. checkExpress regroups its input with splitOrderByAddressAndProviderId before it builds
 * an ExpressMoney_Bean. Only the instance method addOrReduceGoodNum sends a request; it goes
 * through a CartPresenterImpl created on first use, with this object passed in as its callback.
 */
package com.evmeren.shoppingmall.biz;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.ExpressMoney_Bean;
import com.evmeren.shoppingmall.javabean.ShoppingCartBean;
import com.evmeren.shoppingmall.presenter.CartPresenterImpl;
import com.evmeren.shoppingmall.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;

/**
 * Implements Contract.CartUpdateInfo so that an instance can be handed to CartPresenterImpl as the
 * receiver of cart-update results; all other methods are static and need no instance.
 */
public class ShoppingCartBiz implements Contract.CartUpdateInfo {
    /**
     * Created lazily on the first addOrReduceGoodNum call and reused after that; the static
     * methods never read it.
     */
    private Contract.CartPresenter cartPresenter;

    /**
     * Flips the select-all state: the new value is the opposite of isSelectAll. It redraws
     * ivCheck, writes the value to every group and item, and returns it. For example,
     * isSelectAll=false gives true, so every group and item becomes selected.
     */
    public static  boolean selectAll(List<ShoppingCartBean> list, boolean isSelectAll, boolean isEditable,ImageView ivCheck) {

        // The caller passes the current state, so the result is its inverse and the caller must
        // store the returned value.
        boolean select = ! isSelectAll;
        checkItem(select, ivCheck);
        // In edit mode every item is set. Outside edit mode, items whose isPutaway() is true keep
        // their old flag, but their group flag is still set.
        if (isEditable){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsGroupSelected(select);
                for (int j = 0; j < list.get(i).getGoodsList().size(); j++) {
                    list.get(i).getGoodsList().get(j).setIsChildSelected(select);
                }
            }
        }else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsGroupSelected(select);
                for (int j = 0; j < list.get(i).getGoodsList().size(); j++) {
                    if (!list.get(i).getGoodsList().get(j).isPutaway())
                    list.get(i).getGoodsList().get(j).setIsChildSelected(select);
                }
            }
        }

        return select;
    }
    /**
     * Returns true only when every group's flag is set. An empty list gives true, and the loop
     * stops at the first unselected group.
     */
    public static boolean isSelectAllGroup(List<ShoppingCartBean> list) {
        boolean isSelectAll = true;
        for (int i = 0; i < list.size(); i++) {
            boolean isSelectGroup = list.get(i).isGroupSelected();
            if (!isSelectGroup) {
                isSelectAll = false;
                break;
            }
        }
        return isSelectAll;
    }
    /**
     * Same test as isSelectAllGroup, applied to the item flags of one group. It is true for an
     * empty goods list.
     */
    public static boolean isSelectAllChild(List<CartBean.ResultValueBean.SelfdeliveryBean> list) {
        boolean isSelectAll = true;
        for (int i = 0; i < list.size(); i++) {
            boolean isSelectGroup = list.get(i).isChildSelected();
            if (!isSelectGroup) {
                isSelectAll = false;
                break;
            }
        }
        return isSelectAll;
    }
    /**
     * Toggles one item, then recomputes that group's flag from all its items, then recomputes
     * select-all from the group flags. Example: a group with items A (selected) and B
     * (unselected); toggling B makes the group selected, and the method returns true only if every
     * other group is selected as well.
     */
    public static boolean selectOne(List<ShoppingCartBean> list, int groudPosition, int childPosition) {

        boolean isSelectAll;
        boolean select = ! list.get(groudPosition).getGoodsList().get(childPosition).isChildSelected();
        list.get(groudPosition).getGoodsList().get(childPosition).setIsChildSelected(select);
        // The group flag is derived, not toggled, so it follows the items even when they were
        // changed one at a time.
        boolean isSelectCurrentGroup = isSelectAllChild(list.get(groudPosition).getGoodsList());
        list.get(groudPosition).setIsGroupSelected(isSelectCurrentGroup);
        isSelectAll = isSelectAllGroup(list);
        return isSelectAll;
    }
    /**
     * Toggles a whole group and copies the new value to its items, then returns whether all groups
     * are selected.
     */
    public static boolean selectGroup(List<ShoppingCartBean> list, int groudPosition,boolean isEditable) {


        boolean isSelectAll;
        boolean isSelected = ! list.get(groudPosition).isGroupSelected();
        list.get(groudPosition).setIsGroupSelected(isSelected);
        for (int i = 0; i < list.get(groudPosition).getGoodsList().size(); i++){
            // Outside edit mode, items with isPutaway() true are left as they were. So the group
            // can show as selected while some of its items are not.
            if (isEditable){
                list.get(groudPosition).getGoodsList().get(i).setIsChildSelected(isSelected);
            }else {
                if (!list.get(groudPosition).getGoodsList().get(i).isPutaway()){
                    list.get(groudPosition).getGoodsList().get(i).setIsChildSelected(isSelected);
                }
            }

        }
        isSelectAll = isSelectAllGroup(list);
        return isSelectAll;
    }
    /**
     * Sets the checked or unchecked drawable on ivCheck and returns isSelect unchanged, which lets
     * selectAll use one call both to redraw and to report.
     */
    public static boolean checkItem(boolean isSelect, ImageView ivCheck) {
        if (isSelect) {
            ivCheck.setImageResource(R.drawable.ic_check);
        } else {
            ivCheck.setImageResource(R.drawable.ic_uncheck);
        }
        return isSelect;
    }
    /**
     * Returns {selected item count, selected total price} as strings, both worked out with
     * DecimalUtil. Each selected item adds price × quantity to the total and 1 to the count.
     * Example: selected items priced 2.50 × 2 and 1 × 3 give count 2 and a total worth 8.
     */
    public static String[] getShoppingCount(List<ShoppingCartBean> listGoods) {
        String[] infos = new String[2];
        String selectedCount = "0";
        String selectedMoney = "0";
        for (int i = 0; i < listGoods.size(); i++) {
            for (int j = 0; j < listGoods.get(i).getGoodsList().size(); j++) {
                boolean isSelectd = listGoods.get(i).getGoodsList().get(j).isChildSelected();
                if (isSelectd) {
                    String price = listGoods.get(i).getGoodsList().get(j).getOutputPrice() ;
                    // The quantity is turned into a string so that DecimalUtil.multiply gets two
                    // string operands.
                    String num = (listGoods.get(i).getGoodsList().get(j).getQuantity()) + "";


                    String countMoney = DecimalUtil.multiply(price,num);

                    selectedMoney = DecimalUtil.add(selectedMoney, countMoney);
                    selectedCount = DecimalUtil.add(selectedCount, "1");
                }
            }
        }
        infos[0] = selectedCount;
        infos[1] = selectedMoney;
        return infos;
    }
    /**
     * Builds a list holding only the selected goods. A selected group is added as the same object,
     * with its whole goods list. For any other group, a new bean is built that carries only the
     * dispatch type and the selected items, and it is left out when none of its items are
     * selected. The input list is not changed.
     */
    public static List<ShoppingCartBean> haveSelected(List<ShoppingCartBean> listGoods) {
        List<ShoppingCartBean> newListGoods = new ArrayList<>();
        for (int i = 0; i < listGoods.size(); i++) {
            ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
            if (listGoods.get(i).isGroupSelected()) {

                newListGoods.add(listGoods.get(i));
            } else {
                List<CartBean.ResultValueBean.SelfdeliveryBean> selfdeliveryBeanList = new ArrayList<>();
                for (int j = 0; j < listGoods.get(i).getGoodsList().size(); j++) {
                    boolean isSelectd = listGoods.get(i).getGoodsList().get(j).isChildSelected();
                    if (isSelectd) {
                        selfdeliveryBeanList.add(listGoods.get(i).getGoodsList().get(j));
                    }
                }
                if (selfdeliveryBeanList.size() > 0) {
                    // Only the dispatch type is copied onto the new group, so provider, address
                    // and contact fields stay unset on it.
                    shoppingCartBean.setDispatchType(listGoods.get(i).getDispatchType());
                    shoppingCartBean.setGoodsList(selfdeliveryBeanList);
                    newListGoods.add(shoppingCartBean);
                }
            }
        }

        return newListGoods;
    }
    /**
     * Flattens all selected items across groups into a JSONArray of {goodsId, dispatchType}. The
     * dispatch type is read from each item, not from its group, and group flags are not consulted.
     */
    public static JSONArray haveSelectedForId(List<ShoppingCartBean> listGoods) {
        JSONArray newListGoods = new JSONArray();
        for (int i = 0; i < listGoods.size(); i++) {
            for (int j = 0; j < listGoods.get(i).getGoodsList().size(); j++) {
                boolean isSelectd = listGoods.get(i).getGoodsList().get(j).isChildSelected();
                if (isSelectd) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("goodsId",listGoods.get(i).getGoodsList().get(j).getGoodsId());
                    jsonObject.put("dispatchType",listGoods.get(i).getGoodsList().get(j).getDispatchType());
                    newListGoods.add(jsonObject);
                }
            }
        }

        return newListGoods;
    }
    /**
     * Totals price × quantity over every item, whether or not it is selected, starting from "0".
     * An empty list returns "0".
     */
    public static String getMoneyCount(List<ShoppingCartBean> listGoods) {
        String selectedMoney = "0";
        for (int i = 0; i < listGoods.size(); i++) {
            for (int j = 0; j < listGoods.get(i).getGoodsList().size(); j++) {
                String price = listGoods.get(i).getGoodsList().get(j).getOutputPrice();
                String num = (listGoods.get(i).getGoodsList().get(j).getQuantity()) + "";
                String countMoney = DecimalUtil.multiply(price,num);
                selectedMoney = DecimalUtil.add(selectedMoney, countMoney);
            }
        }

        return selectedMoney;
    }
    /**
     * Reuses getShoppingCount's item count. When nothing is selected the count is never reassigned
     * and keeps its literal "0", so the equals test returns false.
     */
    public static boolean hasSelectedGoods(List<ShoppingCartBean> listGoods) {
        String[] info = getShoppingCount(listGoods);
        String count = info[0];
        if ("0".equals(count)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Changes an item's quantity by one, both on the server and on screen. Going up, or down from
     * above 1, it sends an update with quantity +1 or -1 as a delta, then writes the new number to
     * tvNum and to the bean. Example: quantity 3 going down sends -1 and shows 2. At 1, going down
     * sends nothing, shows a toast and keeps 1.
     */
    public void addOrReduceGoodNum(boolean isPlus, CartBean.ResultValueBean.SelfdeliveryBean goods, TextView tvNum) {
        if (cartPresenter == null){
            cartPresenter = new CartPresenterImpl(this);
        }
        JSONObject jsonObject = new JSONObject();
        String num;
        String currentNum = goods.getQuantity() + "";
        //除去可能存在的空字符
        currentNum = currentNum.trim();
        if(isPlus){

            jsonObject.put("goodsId",goods.getGoodsId());
            jsonObject.put("userId",BaseActivity.WorkID);
            jsonObject.put("quantity",1);
            jsonObject.put("dispatchType",goods.getDispatchType());
            // Dispatch type "1" sends the pickup address number; every other type sends the
            // delivery address id. jdAddressNo and providerId are sent in both cases.
            if ("1".equals(goods.getDispatchType())){
                jsonObject.put("pickupAddressNo",goods.getPickupAddressNo());
            }else {
                jsonObject.put("addressId",goods.getAddressId());
            }

            jsonObject.put("providerId",goods.getProviderId());
            jsonObject.put("jdAddressNo",goods.getJdAddressNo());
            jsonObject.put("isCheck",false);
            // The request goes out before the display changes, and the display is updated without
            // waiting for UpdateCartResponse, so a failed update still leaves the new number on
            // screen.
            cartPresenter.initUpdateCart(jsonObject.toString());
            num = String.valueOf(Integer.parseInt(currentNum) + 1);
        }else {
            int i = Integer.parseInt(currentNum);
            if (i > 1){
                jsonObject.put("goodsId",goods.getGoodsId());
                jsonObject.put("userId",BaseActivity.WorkID);
                jsonObject.put("quantity",-1);
                jsonObject.put("dispatchType",goods.getDispatchType());
                if ("1".equals(goods.getDispatchType())){
                    jsonObject.put("pickupAddressNo",goods.getPickupAddressNo());
                }else {
                    jsonObject.put("addressId",goods.getAddressId());
                }
                jsonObject.put("providerId",goods.getProviderId());
                jsonObject.put("jdAddressNo",goods.getJdAddressNo());
                jsonObject.put("isCheck",false);
                cartPresenter.initUpdateCart(jsonObject.toString());
                num = String.valueOf(i - 1);
            }else {
                num = "1";
                DialogUIUtils.showToastCenter("对不起，数量不能再少了哦");
            }
        }
        tvNum.setText(num);
        // The bean's quantity is brought in line with the text just shown, so later totals from
        // getShoppingCount and getMoneyCount use the new value.
        goods.setQuantity(Double.valueOf(num).intValue());
    }

    @Override
    public void UpdateCartResponse(boolean isSucc) {
    }

    /**
     * Builds the shipping-cost request from the cart groups. The input is first split per
     * provider, then one ParamsBean is added for each resulting group whose dispatch type is not
     * "1" (compared ignoring case). Each carries the providerId, and an OrderBean with the
     * jdAddressNo and each item's id, quantity and price. Groups of type "1" add nothing, so an
     * all-"1" cart yields an empty params list.
     */
    public static ExpressMoney_Bean checkExpress (List<ShoppingCartBean> ListGoods){
        List<ShoppingCartBean> mListGoods = splitOrderByAddressAndProviderId(ListGoods);
        ExpressMoney_Bean expressMoney_bean = new ExpressMoney_Bean();
        List<ExpressMoney_Bean.ParamsBean> paramsBeanList = new ArrayList<>();
        for (int i = 0; i < mListGoods.size(); i++) {
            ShoppingCartBean shoppingCartBean = mListGoods.get(i);
            if (!"1".equalsIgnoreCase(shoppingCartBean.getDispatchType())){
                //物流配送
                ExpressMoney_Bean.ParamsBean paramsBean = new ExpressMoney_Bean.ParamsBean();
                ExpressMoney_Bean.ParamsBean.OrderBean orderBean = new ExpressMoney_Bean.ParamsBean.OrderBean();

                paramsBean.setProviderId(shoppingCartBean.getProviderId());
                orderBean.setJdAddressNo(shoppingCartBean.getJdAddressNo());

                List<ExpressMoney_Bean.ParamsBean.OrderBean.GoodsListBean> goodsListBeen = new ArrayList<>();

                List<CartBean.ResultValueBean.SelfdeliveryBean> selfdeliveryBeanList = shoppingCartBean.getGoodsList();
                for (int s = 0; s < selfdeliveryBeanList.size(); s++) {
                    ExpressMoney_Bean.ParamsBean.OrderBean.GoodsListBean goodsBean = new ExpressMoney_Bean.ParamsBean.OrderBean.GoodsListBean();
                    goodsBean.setGoodsId(selfdeliveryBeanList.get(s).getGoodsId());
                    goodsBean.setNum(selfdeliveryBeanList.get(s).getQuantity());
                    goodsBean.setPrice(selfdeliveryBeanList.get(s).getOutputPrice());
                    goodsListBeen.add(goodsBean);
                }
                orderBean.setGoodsList(goodsListBeen);
                paramsBean.setOrder(orderBean);
                paramsBeanList.add(paramsBean);
            }


        }

        expressMoney_bean.setParams(paramsBeanList);

        return expressMoney_bean;
    }
    /**
     * Within each input group, regroups items by providerId and keeps the order in which providers
     * first appear; groups from different input entries are never merged. Example: items A(p1),
     * B(p2), C(p1) give [p1:{A, C}, p2:{B}]. Each new group copies its dispatch type from the
     * input group and its address, provider and contact fields from its first item.
     */
    public static List<ShoppingCartBean> splitOrderByAddressAndProviderId(List<ShoppingCartBean> ListGoods) {
        List<ShoppingCartBean> mListGoods = new ArrayList<>();
        for (int i = 0; i <ListGoods.size() ; i++) {

            List<ShoppingCartBean> newmListGoods = new ArrayList<>();
            // The map is reset for every input group and is used here as the set of providers
            // already seen, through containsKey. Items are appended to newmListGoods, not taken
            // from the map.
            Map<String, List<CartBean.ResultValueBean.SelfdeliveryBean>> resultMap = new HashMap<>();
            ShoppingCartBean shoppingCartBean = ListGoods.get(i);
            if("1".equals(shoppingCartBean.getDispatchType())){
                //自行提货
                List<CartBean.ResultValueBean.SelfdeliveryBean> mgoods = shoppingCartBean.getGoodsList();
                for (int j = 0; j < mgoods.size() ; j++) {
                    CartBean.ResultValueBean.SelfdeliveryBean deliveryBean = mgoods.get(j);

                    if (resultMap.containsKey(deliveryBean.getProviderId())){

                        //把同一供应商的商品都放一起去.放操作不会更改listGoods
                        resultMap.get(deliveryBean.getProviderId()).add(deliveryBean);

                        // Finds the already-created group with the same providerId and appends the
                        // item there. The input group's own goods list is left untouched. A null
                        // providerId on a stored group would throw here.
                        for (int k = 0; k < newmListGoods.size() ; k++) {
                            //判断是否为同一供应商
                            if (newmListGoods.get(k).getProviderId().equals(deliveryBean.getProviderId())) {
                                //更改newmListGoods中的数据

                                newmListGoods.get(k).getGoodsList().add(deliveryBean);
                            }
                        }
                    }else {
                        List<CartBean.ResultValueBean.SelfdeliveryBean> mlist = new ArrayList<>();
                        mlist.add(deliveryBean);
                        resultMap.put(deliveryBean.getProviderId(), mlist);
                        ShoppingCartBean newShoppingCartBean = new ShoppingCartBean();
                        newShoppingCartBean.setDispatchType(shoppingCartBean.getDispatchType());
                        // For type "1" the pickup name and number come from the item, and
                        // jdAddressNo is not copied.
                        newShoppingCartBean.setPickupAddressName(deliveryBean.getPickupAddressName());
                        newShoppingCartBean.setPickupAddressNo(deliveryBean.getPickupAddressNo());
                        newShoppingCartBean.setProviderId(deliveryBean.getProviderId());
                        newShoppingCartBean.setAddressId(deliveryBean.getAddressId());
                        newShoppingCartBean.setUserName(deliveryBean.getUserName());
                        newShoppingCartBean.setUserPhone(deliveryBean.getUserPhone());

                        List<CartBean.ResultValueBean.SelfdeliveryBean> goods = new ArrayList<>();
                        goods.add(deliveryBean);
                        newShoppingCartBean.setGoodsList(goods);
                        newmListGoods.add(newShoppingCartBean);
                    }

                }

            }else {
                //物流配送
                List<CartBean.ResultValueBean.SelfdeliveryBean> mgoods = shoppingCartBean.getGoodsList();
                for (int j = 0; j < mgoods.size() ; j++) {
                    CartBean.ResultValueBean.SelfdeliveryBean deliveryBean = mgoods.get(j);

                    if (resultMap.containsKey(deliveryBean.getProviderId())){

                        //把同一供应商的商品都放一起去.放操作不会更改listGoods
                        resultMap.get(deliveryBean.getProviderId()).add(deliveryBean);

                        for (int k = 0; k < newmListGoods.size() ; k++) {
                            //判断是否为同一供应商
                            if (newmListGoods.get(k).getProviderId().equals(deliveryBean.getProviderId())) {
                                //更改newmListGoods中的数据

                                newmListGoods.get(k).getGoodsList().add(deliveryBean);
                            }
                        }
                    }else {
                        List<CartBean.ResultValueBean.SelfdeliveryBean> mlist = new ArrayList<>();
                        mlist.add(deliveryBean);
                        resultMap.put(deliveryBean.getProviderId(), mlist);
                        ShoppingCartBean newShoppingCartBean = new ShoppingCartBean();
                        newShoppingCartBean.setDispatchType(shoppingCartBean.getDispatchType());
                        // For other dispatch types the logistics address fills both the pickup
                        // name and the pickup number, and jdAddressNo is copied so that
                        // checkExpress can send it.
                        newShoppingCartBean.setPickupAddressName(deliveryBean.getLogisticsAddress());
                        newShoppingCartBean.setPickupAddressNo(deliveryBean.getLogisticsAddress());
                        newShoppingCartBean.setProviderId(deliveryBean.getProviderId());
                        newShoppingCartBean.setJdAddressNo(deliveryBean.getJdAddressNo());
                        newShoppingCartBean.setAddressId(deliveryBean.getAddressId());
                        newShoppingCartBean.setUserName(deliveryBean.getUserName());
                        newShoppingCartBean.setUserPhone(deliveryBean.getUserPhone());

                        List<CartBean.ResultValueBean.SelfdeliveryBean> goods = new ArrayList<>();
                        goods.add(deliveryBean);
                        newShoppingCartBean.setGoodsList(goods);
                        newmListGoods.add(newShoppingCartBean);
                    }
                }

            }
            mListGoods.addAll(newmListGoods);

        }
        return mListGoods;
    }
    /**
     * Same regrouping as splitOrderByAddressAndProviderId, but keyed on addressId instead of
     * providerId. Neither branch copies providerId or jdAddressNo onto the new groups.
     */
    public static List<ShoppingCartBean> splitOrderByAddress(List<ShoppingCartBean> ListGoods) {
        List<ShoppingCartBean> mListGoods = new ArrayList<>();
        for (int i = 0; i <ListGoods.size() ; i++) {

            List<ShoppingCartBean> newmListGoods = new ArrayList<>();
            Map<String, List<CartBean.ResultValueBean.SelfdeliveryBean>> resultMap = new HashMap<>();
            ShoppingCartBean shoppingCartBean = ListGoods.get(i);
            if("1".equals(shoppingCartBean.getDispatchType())){
                //自行提货
                List<CartBean.ResultValueBean.SelfdeliveryBean> mgoods = shoppingCartBean.getGoodsList();
                for (int j = 0; j < mgoods.size() ; j++) {
                    CartBean.ResultValueBean.SelfdeliveryBean deliveryBean = mgoods.get(j);

                    if (resultMap.containsKey(deliveryBean.getAddressId())){

                        //把同一地点的商品都放一起去.放操作不会更改listGoods
                        resultMap.get(deliveryBean.getAddressId()).add(deliveryBean);

                        // The same-key group is found by comparing addressId with equals, so a
                        // group created from an item with a null addressId would throw when a
                        // later item is compared.
                        for (int k = 0; k < newmListGoods.size() ; k++) {
                            //判断是否为同一地址
                            if (newmListGoods.get(k).getAddressId().equals(deliveryBean.getAddressId())) {
                                //更改newmListGoods中的数据

                                newmListGoods.get(k).getGoodsList().add(deliveryBean);
                            }
                        }
                    }else {
                        List<CartBean.ResultValueBean.SelfdeliveryBean> mlist = new ArrayList<>();
                        mlist.add(deliveryBean);
                        resultMap.put(deliveryBean.getAddressId(), mlist);
                        ShoppingCartBean newShoppingCartBean = new ShoppingCartBean();
                        newShoppingCartBean.setDispatchType(shoppingCartBean.getDispatchType());
                        newShoppingCartBean.setPickupAddressName(deliveryBean.getPickupAddressName());
                        newShoppingCartBean.setPickupAddressNo(deliveryBean.getPickupAddressNo());
                        newShoppingCartBean.setAddressId(deliveryBean.getAddressId());
                        newShoppingCartBean.setUserName(deliveryBean.getUserName());
                        newShoppingCartBean.setUserPhone(deliveryBean.getUserPhone());
                        List<CartBean.ResultValueBean.SelfdeliveryBean> goods = new ArrayList<>();
                        goods.add(deliveryBean);
                        newShoppingCartBean.setGoodsList(goods);
                        newmListGoods.add(newShoppingCartBean);
                    }

                }

            }else {
                //物流配送
                List<CartBean.ResultValueBean.SelfdeliveryBean> mgoods = shoppingCartBean.getGoodsList();
                for (int j = 0; j < mgoods.size() ; j++) {
                    CartBean.ResultValueBean.SelfdeliveryBean deliveryBean = mgoods.get(j);

                    if (resultMap.containsKey(deliveryBean.getAddressId())){

                        //把同一地点的商品都放一起去.放操作不会更改listGoods
                        resultMap.get(deliveryBean.getAddressId()).add(deliveryBean);

                        for (int k = 0; k < newmListGoods.size() ; k++) {
                            //判断是否为同一地址
                            if (newmListGoods.get(k).getAddressId().equals(deliveryBean.getAddressId())) {
                                //更改newmListGoods中的数据

                                newmListGoods.get(k).getGoodsList().add(deliveryBean);
                            }
                        }
                    }else {
                        List<CartBean.ResultValueBean.SelfdeliveryBean> mlist = new ArrayList<>();
                        mlist.add(deliveryBean);
                        resultMap.put(deliveryBean.getAddressId(), mlist);
                        ShoppingCartBean newShoppingCartBean = new ShoppingCartBean();
                        newShoppingCartBean.setDispatchType(shoppingCartBean.getDispatchType());
                        newShoppingCartBean.setPickupAddressName(deliveryBean.getLogisticsAddress());
                        newShoppingCartBean.setPickupAddressNo(deliveryBean.getLogisticsAddress());
                        newShoppingCartBean.setAddressId(deliveryBean.getAddressId());
                        newShoppingCartBean.setUserName(deliveryBean.getUserName());
                        newShoppingCartBean.setUserPhone(deliveryBean.getUserPhone());
                        List<CartBean.ResultValueBean.SelfdeliveryBean> goods = new ArrayList<>();
                        goods.add(deliveryBean);
                        newShoppingCartBean.setGoodsList(goods);
                        newmListGoods.add(newShoppingCartBean);
                    }
                }

            }
            mListGoods.addAll(newmListGoods);

        }
        return mListGoods;
    }

    /**
     * 检测更新后还存在的商品
     * */
    public static void checkSelectedGoods(List<ShoppingCartBean> old_mListGoods, CartBean cartBean) {
        for (int i = 0; i < old_mListGoods.size(); i++) {
            //选中的商品
            ShoppingCartBean old_goods = old_mListGoods.get(i);
            if ("1".equalsIgnoreCase(old_goods.getDispatchType())){
                //自行提货的旧数据

                String pickupAddressNo = old_goods.getPickupAddressNo();

                //寻找同一个地方的自行提货.到货更新后的数据中去找
                List<ShoppingCartBean> selfdeliveryGoods = cartBean.getResultValue().getSelfdelivery();
                for (int selfDe = 0; selfDe < selfdeliveryGoods.size(); selfDe++) {
                    ShoppingCartBean forFackage = selfdeliveryGoods.get(selfDe);
                    // The old value is the receiver of equals, so an old group with a null
                    // pickupAddressNo would throw, while a null on the new side simply does not
                    // match.
                    if (pickupAddressNo.equals(forFackage.getPickupAddressNo())){
                        //更改新数据里的商品
                        List<CartBean.ResultValueBean.SelfdeliveryBean> old_selfdelivery = old_goods.getGoodsList();
                        for (int compare = 0; compare < old_selfdelivery.size(); compare++) {
                            CartBean.ResultValueBean.SelfdeliveryBean old_good = old_selfdelivery.get(compare);
                            if (old_good.isChildSelected()) {
                                List<CartBean.ResultValueBean.SelfdeliveryBean> newGood = forFackage.getGoodsList();
                                for (int newGoodsSize = 0; newGoodsSize < newGood.size(); newGoodsSize++) {
                                    // Goods that vanished from the new data find no match and are
                                    // dropped silently. An id that appears twice in the new group
                                    // gets every copy selected.
                                    if (old_good.getGoodsId().equals(newGood.get(newGoodsSize).getGoodsId())){
                                        newGood.get(newGoodsSize).setChildSelected(true);
                                    }
                                }

                            }
                        }

                    }
                }


            }else if ("2".equalsIgnoreCase(old_goods.getDispatchType())){
                //物流配送的订单
                String addressId = old_goods.getAddressId();

                //寻找同一个地方的物流配送.到货更新后的数据中去找
                List<ShoppingCartBean> logisticsGoods = cartBean.getResultValue().getLogistics();
                for (int selfDe = 0; selfDe < logisticsGoods.size(); selfDe++) {
                    ShoppingCartBean forPackage = logisticsGoods.get(selfDe);
                    if (addressId.equals(forPackage.getAddressId())){
                        //更改新数据里的商品
                        List<CartBean.ResultValueBean.SelfdeliveryBean> old_logistics = old_goods.getGoodsList();
                        for (int compare = 0; compare < old_logistics.size(); compare++) {
                            CartBean.ResultValueBean.SelfdeliveryBean old_good = old_logistics.get(compare);
                            if (old_good.isChildSelected()) {
                                List<CartBean.ResultValueBean.SelfdeliveryBean> newGood = forPackage.getGoodsList();
                                for (int newGoodsSize = 0; newGoodsSize < newGood.size(); newGoodsSize++) {
                                    if (old_good.getGoodsId().equals(newGood.get(newGoodsSize).getGoodsId())){
                                        newGood.get(newGoodsSize).setChildSelected(true);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }
    /**
     * A local-only version of quantity stepping: same rules as addOrReduceGoodNum, with a floor of
     * 1, but no request and no toast. The new value is written to tvNum and the bean before
     * updateGoodsNumber gets it as a string.
     */
    public static void addOrReduceGoodsNum(boolean isPlus, CartBean.ResultValueBean.SelfdeliveryBean goods, TextView tvNum) {

        String num;
        String currentNum = (goods.getQuantity()) + "";
        //除去可能存在的空字符
        currentNum = currentNum.trim();
        if(isPlus){

            num=String.valueOf(Integer.parseInt(currentNum) + 1);
        }else {
            int i = Integer.parseInt(currentNum);
            if (i > 1){
                num = String.valueOf(i - 1);
            }else {
                // At quantity 1 or below, going down settles on 1, so a stored 0 or a negative
                // value is shown and saved as 1.
                num = "1";
            }
        }
        tvNum.setText(num);
        goods.setQuantity(Double.valueOf(num).intValue());
        updateGoodsNumber(goods, num);
    }
    public static void updateGoodsNumber(CartBean.ResultValueBean.SelfdeliveryBean goods, String num) {
    }
    public static int getGoodsCount(){

        return 0;
    }
}
