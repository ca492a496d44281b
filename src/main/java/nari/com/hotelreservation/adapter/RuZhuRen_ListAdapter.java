/*
 * Backs a ListView of stay-user rows, each with a title, an ID field, a name field and a delete
 * icon, and keeps the shared ruZhuRenList in step with what is typed. getView builds a fresh row
 * for every position and wires text watchers, focus listeners and one shared click listener to it.
 * Clicking a field whose partner alone is filled starts a lookup through HotelRequest_ModelImpl.
 * RzrListener then fills the row at clickViewTag, directly for one match or through a selector
 * dialog and dialogClickListener otherwise. clickViewTag and clickViewType carry the row and field
 * being edited across each notifyDataSetChanged rebuild.
 */
package nari.com.hotelreservation.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nari.com.baselibrary.utils.Log;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.activity.Reservation_Detail_Activity;
import nari.com.hotelreservation.bean.HotelStayUser_Bean;
import nari.com.hotelreservation.bean.ShengChengDingDan_Request_Bean;
import nari.com.hotelreservation.biz.RuZhuRenBiz;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;
import nari.com.hotelreservation.utils.RuZhuRenSelector_ListDialog;

public class RuZhuRen_ListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    ListView listView;
    private List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenList;
    /**
     * Index of the row being edited. Text watchers write only to this row, and lookup results
     * replace the entry at this index. It starts at 0 until a focus or click sets it.
     */
    private int clickViewTag;
    /**
     * Which field of that row regains focus after a rebuild: 0 for the ID field, 1 for the name
     * field.
     */
    private int clickViewType;
    /**
     * Created on the first lookup and reused afterwards; while it is showing, further lookup
     * clicks are ignored.
     */
    private Dialog loadingDialog;//加载中提示框
    /**
     * Must be set through setDingDanDetailListener before a delete icon is clicked, since the
     * click handler calls it directly.
     */
    Hotel_Interface.DingDanDetailListener dingDanDetailListener;//item监听


    /**
     * Holder of the row built most recently by getView; each call overwrites it.
     */
    RzrViewHolder viewHolder;

    /**
     * Results of the latest lookup, kept so dialogClickListener can index into them once the
     * selector dialog reports a choice.
     */
    List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> renBeanList;

    public RuZhuRen_ListAdapter(Context context, ListView listView, List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenList) {
        this.context = context;
        this.listView = listView;
        this.ruZhuRenList = ruZhuRenList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDingDanDetailListener(Hotel_Interface.DingDanDetailListener dingDanDetailListener) {
        this.dingDanDetailListener = dingDanDetailListener;
    }

    @Override
    public int getCount() {
        return ruZhuRenList.size();
    }

    @Override
    public ShengChengDingDan_Request_Bean.HotelStayUserListBean getItem(int position) {
        return ruZhuRenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder = null;
        //每次都重新创建条目视图,避免复用视图上重复添加监听
        convertView = layoutInflater.inflate(R.layout.item_ruzhuren, parent, false);
        viewHolder = new RzrViewHolder(convertView);
        convertView.setTag(viewHolder);

        // Titles count from one: position 0 shows the suffix 1.
        viewHolder.hotelTvDetailItemRzrTitle.setText("入住人" + (position + 1));

        // Text is set before the watchers are attached below, so filling the row does not write
        // back into the list.
        viewHolder.hotelEtDetailItemYgh.setText(getItem(position).getStayUserId());
        viewHolder.hotelEtDetailItemYgxm.setText(getItem(position).getStayUserName());

        // The position tag on each field and on the icon is what onClickListener parses to find
        // its row.
        viewHolder.hotelEtDetailItemYgh.setTag(position);

        //监听员工号输入内容 同步到入住人数据
        final TextWatcher YghtextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips positions that no longer exist in the list, such as after an entry has
                // been removed.
                if (ruZhuRenList.size() > position) {
                    // Only the row recorded in clickViewTag is written, so text changes on any
                    // other row leave its data untouched.
                    if (clickViewTag == position) {
                        ruZhuRenList.get(position).setStayUserId(s.toString());
                        // Typing a new ID into a row that already holds a looked-up person clears
                        // the name and every other looked-up detail. The refresh then rebuilds the
                        // rows so the cleared name shows.
                        if (!TextUtils.isEmpty(ruZhuRenList.get(position).getStayUserName())) {
                            //员工号发生了更改 则 员工姓名清空 以及员工的其他信息都要清空!
                            ruZhuRenList.get(position).setStayUserName("");
                            ruZhuRenList.get(position).setComName("");
                            ruZhuRenList.get(position).setDepName("");
                            ruZhuRenList.get(position).setPositionName("");
                            ruZhuRenList.get(position).setStayUserLinkId("");
                            ruZhuRenList.get(position).setTel("");
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        viewHolder.hotelEtDetailItemYgh.setOnClickListener(onClickListener);

        viewHolder.hotelEtDetailItemYgh.addTextChangedListener(YghtextWatcher);
        // Gaining focus records this row in clickViewTag. Touch focus is switched off when the
        // entry has an ID, or lacks a name or department, leaving onClickListener to decide
        // whether to re-enable editing or start a lookup.
        viewHolder.hotelEtDetailItemYgh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clickViewTag = position;//记录当前操作的条目位置
                    if (hasFocus) {
                        //员工号有值 或 员工姓名、部门为空时
                        //则 员工号不让手动编辑
                        ShengChengDingDan_Request_Bean.HotelStayUserListBean hotelUserItem = getItem(clickViewTag);
                        if (!TextUtils.isEmpty(hotelUserItem.getStayUserId())
                                || TextUtils.isEmpty(hotelUserItem.getStayUserName())
                                || TextUtils.isEmpty(hotelUserItem.getDepName())) {
                            //员工号手动设置为不可编辑
                            ((EditText) v).setFocusableInTouchMode(false);
                        }
                    }
                }
            }
        });
        viewHolder.hotelEtDetailItemYgxm.setTag(position);
        // Unlike the ID field, gaining focus here does not update clickViewTag; the click handler
        // sets it for this field.
        viewHolder.hotelEtDetailItemYgxm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //员工号有值 或 员工姓名、部门为空时
                    //则 员工姓名不让手动编辑
                    ShengChengDingDan_Request_Bean.HotelStayUserListBean hotelUserItem = getItem(position);
                    if (!TextUtils.isEmpty(hotelUserItem.getStayUserId())
                            || TextUtils.isEmpty(hotelUserItem.getStayUserName())
                            || TextUtils.isEmpty(hotelUserItem.getDepName())) {
                        //员工姓名手动设置为不可编辑
                        ((EditText) v).setFocusableInTouchMode(false);
                    }
                }
            }
        });
        //监听员工姓名输入内容 同步到入住人数据
        final TextWatcher YgxmtextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the ID watcher: a name typed on the active row is stored, and if an ID
                // was present, the ID and other details are cleared.
                if (ruZhuRenList.size() > position) {
                    if (clickViewTag == position) {
                        ruZhuRenList.get(position).setStayUserName(s.toString());
                        if (!TextUtils.isEmpty(ruZhuRenList.get(position).getStayUserId())) {
                            //员工姓名发生了更改 则 员工号清空 以及员工的其他信息都要清空!
                            ruZhuRenList.get(position).setStayUserId("");
                            ruZhuRenList.get(position).setComName("");
                            ruZhuRenList.get(position).setDepName("");
                            ruZhuRenList.get(position).setPositionName("");
                            ruZhuRenList.get(position).setStayUserLinkId("");
                            ruZhuRenList.get(position).setTel("");
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        viewHolder.hotelEtDetailItemYgxm.addTextChangedListener(YgxmtextWatcher);
        viewHolder.hotelEtDetailItemYgxm.setOnClickListener(onClickListener);
        viewHolder.hotelIvDetailItemSc.setOnClickListener(onClickListener);
        viewHolder.hotelIvDetailItemSc.setTag(position);

        // Once notifyDataSetChanged has rebuilt every row, focus returns to the field chosen by
        // clickViewType, so editing continues in the new views.
        if (clickViewTag == position) {
            if (clickViewType == 0) {
                viewHolder.hotelEtDetailItemYgh.setFocusable(true);
                viewHolder.hotelEtDetailItemYgh.setFocusableInTouchMode(true);
                viewHolder.hotelEtDetailItemYgh.requestFocus();
                viewHolder.hotelEtDetailItemYgh.requestFocusFromTouch();
            } else {
                viewHolder.hotelEtDetailItemYgxm.setFocusable(true);
                viewHolder.hotelEtDetailItemYgxm.setFocusableInTouchMode(true);
                viewHolder.hotelEtDetailItemYgxm.requestFocus();
                viewHolder.hotelEtDetailItemYgxm.requestFocusFromTouch();
            }
        }

        return convertView;
    }

    //输入框及删除按钮点击监听
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            // Tags hold the row position set in getView. Appending an empty string turns the tag
            // into text before it is parsed back to an int.
            int viewTag = Integer.valueOf(v.getTag() + "");
            if (viewId == R.id.hotel_tv_detail_item_ygh) {
                EditText mEditText = (EditText) v;
                Log.i(mEditText.getTag().toString(), "点击了");
                clickViewTag = viewTag;//记录当前操作的条目位置
                clickViewType = 0;

                String userName = ruZhuRenList.get(viewTag).getStayUserName(); //员工姓名
                String userNo = ruZhuRenList.get(viewTag).getStayUserId(); //员工号码
                // With no name yet, or an ID already present, the ID field is opened for typing
                // and the keyboard shown. Only a name with no ID triggers a lookup by name.
                if (TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userNo)) {
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    mEditText.requestFocusFromTouch();
                    InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEditText, 0);
                    return;
                } else {
                    // The loading dialog is created lazily. If it is already showing, a lookup is
                    // in progress, so this click returns before any new request.
                    if (loadingDialog == null) {
                        loadingDialog = DialogUIUtils.showLoading(context, "加载中...", true, true, false, true).show();
                    } else if (loadingDialog.isShowing()) {
                        return;
                    } else {
                        loadingDialog.show();
                    }

                    HotelRequest_Model hotelRequest_model = new HotelRequest_ModelImpl();
                    JSONObject jsonObject = new JSONObject();
                    // The request body is a JSON object with the single key userName; the response
                    // arrives in RzrListener.
                    jsonObject.put("userName", userName);
                    hotelRequest_model.getHotelStayUser(jsonObject.toString(), RzrListener);
                }
            } else if (viewId == R.id.hotel_tv_detail_item_ygxm) {
                clickViewTag = viewTag;//记录当前操作的条目位置
                clickViewType = 1;

                String userNo = ruZhuRenList.get(viewTag).getStayUserId();
                String userName = ruZhuRenList.get(viewTag).getStayUserName();
                // This is the mirror of the ID case: the name field is editable unless an ID is
                // present and the name is empty, in which case the ID is looked up.
                if (TextUtils.isEmpty(userNo) || !TextUtils.isEmpty(userName)) {
                    EditText mEditText = (EditText) v;
                    Log.i(mEditText.getTag().toString(), "点击了");
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    mEditText.requestFocusFromTouch();
                    InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEditText, 0);
                } else {
                    //员工号不足 9 位时补成 "46" 加 8 位数字
                    if (userNo.length() > 0 && userNo.length() < 9) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("46");
                        for (int i = 0; i < (8 - userNo.length()); i++) {
                            sb.append("0");
                        }
                        sb.append(userNo);
                        userNo = sb.toString();
                        //更新此条数据
                        ruZhuRenList.get(viewTag).setStayUserId(userNo);
                        // The padded ID is saved to the row before the request, so the refreshed
                        // view already shows it.
                        notifyDataSetChanged();
                    }
                    //发起HTTP 请求
                    if (loadingDialog == null) {
                        loadingDialog = DialogUIUtils.showLoading(context, "加载中...", true, true, false, true).show();
                    } else if (loadingDialog.isShowing()) {
                        return;
                    } else {
                        loadingDialog.show();
                    }
                    HotelRequest_Model hotelRequest_model = new HotelRequest_ModelImpl();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", userNo);
                    hotelRequest_model.getHotelStayUser(jsonObject.toString(), RzrListener);
                }
            } else if (viewId == R.id.hotel_iv_detail_item_scrzr) {
                // The delete icon only reports the row position together with
                // Reservation_Detail_Activity.DelRzr; removing the entry is left to the listener.
                dingDanDetailListener.RuZhuRen_AddOrDel(Reservation_Detail_Activity.DelRzr, viewTag);
            }

        }
    };


    Hotel_Interface.RequestListener RzrListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            // The dialog is cancelled first on both success and error, so the next lookup click is
            // not dropped by the isShowing check.
            if (loadingDialog != null) loadingDialog.cancel();

            Gson gson = new Gson();
            // The response text is parsed with Gson into HotelStayUser_Bean, and its result list
            // is kept in renBeanList for the selector dialog.
            HotelStayUser_Bean baseResponse = gson.fromJson(object.toString(), new TypeToken<HotelStayUser_Bean>() {
            }.getType());
            renBeanList = baseResponse.getResultValue();

            // Exactly one match fills the row directly; zero or several matches go to the selector
            // dialog instead.
            if (renBeanList.size() == 1) {
                // RuZhuRenBiz.checkHasRzr gets the target index, the candidate and the whole list.
                // When it returns true, a toast is shown and the list is left unchanged.
                if (RuZhuRenBiz.checkHasRzr(clickViewTag, renBeanList.get(0), ruZhuRenList)) {
                    DialogUIUtils.showToastCenter("不要重复添加入住人");
                } else {
                    // Removing and then adding at the same index replaces the entry in place,
                    // keeping the row order and count.
                    ruZhuRenList.remove(clickViewTag);
                    ruZhuRenList.add(clickViewTag, renBeanList.get(0));
                    notifyDataSetChanged();
                }
            } else {
                // The selector adapter and dialog are built from the results and
                // dialogClickListener, which handles the row that gets picked.
                RuZhuRenSelector_ListAdapter hotelPersonListAdapter = new RuZhuRenSelector_ListAdapter(context, renBeanList);
                RuZhuRenSelector_ListDialog LZRListDialog = new RuZhuRenSelector_ListDialog(context, "请选择", hotelPersonListAdapter, dialogClickListener);
            }
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) loadingDialog.cancel();
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    //选择入住人弹框 条目点击事件
    RuZhuRenSelector_ListDialog.DialogClickListener dialogClickListener =
            new RuZhuRenSelector_ListDialog.DialogClickListener() {

                @Override
                public void OnDialogItemClickListener(int position) {
                    Log.e("OnDialogItemClickListener", position + "");

                    // position indexes renBeanList from the latest response. The chosen person
                    // replaces the entry at clickViewTag after the same duplicate check.
                    if (RuZhuRenBiz.checkHasRzr(clickViewTag, renBeanList.get(position), ruZhuRenList)) {
                        DialogUIUtils.showToastCenter("不要重复添加入住人");
                    } else {
                        ruZhuRenList.remove(clickViewTag);
                        ruZhuRenList.add(clickViewTag, renBeanList.get(position));
                        notifyDataSetChanged();
                    }
                }
            };


    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through
     * RuZhuRen_ListAdapter$RzrViewHolder_ViewBinding, which throws if a view is missing.
     */
    static class RzrViewHolder {
        @BindView(R.id.hotel_tv_detail_item_rzrTitle)
        TextView hotelTvDetailItemRzrTitle;//入住人条目名称
        @BindView(R.id.hotel_tv_detail_item_ygh)
        EditText hotelEtDetailItemYgh;//员工号码
        @BindView(R.id.hotel_tv_detail_item_ygxm)
        EditText hotelEtDetailItemYgxm;//员工姓名
        @BindView(R.id.hotel_iv_detail_item_scrzr)
        ImageView hotelIvDetailItemSc;//删除入住人

        RzrViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
