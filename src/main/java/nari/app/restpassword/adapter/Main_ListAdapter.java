/*
 * Shows one editable row per guest entry, with an employee-number field and a name field, and
 * keeps those rows in step with a shared list of ResultValueBean entries. getView builds each row
 * and attaches text watchers, focus listeners and one shared click listener, all tied to the row's
 * position. Typing writes into the entry and clears its other details, and tapping a field that
 * holds only a name or only a number posts a lookup. A single result replaces the row directly,
 * while other results open a selector whose choice is applied by dialogClickListener.
 * clickViewTag, clickViewType, selectViewTag and userList are the state these callbacks share, and
 * getView reads the first two to put focus back after each refresh.
 */
package nari.app.restpassword.adapter;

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

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nari.app.restpassword.R;
import nari.app.restpassword.bean.GetUserNameOrNumber_Bean;
import nari.app.restpassword.listener.ResetPassword_Listener;
import nari.app.restpassword.model.ModelImpl;
import nari.app.restpassword.model.ResetPassword_Model;
import nari.app.restpassword.util.RuZhuRenSelector_ListDialog;
import nari.com.baselibrary.utils.Log;

/**
 * Every edit and lookup result goes into resultValueBeanList, followed by notifyDataSetChanged, so
 * the list always drives what the rows show.
 */
public class Main_ListAdapter extends BaseAdapter {
/**
 * The caller's list reference, stored as is; the watchers change its entries and lookups swap
 * entries in place, so the caller sees those changes.
 */
private List<GetUserNameOrNumber_Bean.ResultValueBean> resultValueBeanList;
/**
 * The result list of the most recent lookup, kept so dialogClickListener can index into it after
 * the selector closes.
 */
private  List<GetUserNameOrNumber_Bean.ResultValueBean> userList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Created on the first lookup and then reused; while it is showing, a further click returns
     * before a second request can start.
     */
    private Dialog loadingDialog;
    private ResetPassword_Model resetPassword_Model;
    public Main_ListAdapter(Context context, List<GetUserNameOrNumber_Bean.ResultValueBean> resultValueBeanList) {
        this.context = context;//传递过来的上下文参数
        this.resultValueBeanList = resultValueBeanList;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return resultValueBeanList.size();
    }
    @Override
    public GetUserNameOrNumber_Bean.ResultValueBean getItem(int position) {
        return resultValueBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
   static class RzrViewHolder {
      EditText hotelEtDetailItemYgh;
       EditText hotelEtDetailItemYgxm;


    private RzrViewHolder(View view) {
        hotelEtDetailItemYgh = (EditText) view
                .findViewById(R.id.et_user_number);
        hotelEtDetailItemYgxm = (EditText) view.findViewById(R.id.et_user_name);
    }
}
    /**
     * Position of the row last clicked, or whose field last gained focus. It starts at 0.
     * The text watchers write back only when their row matches it.
     */
    private int clickViewTag;
    /**
     * Position of the row whose lookup opened the selector; the chosen entry replaces that row.
     */
    private int selectViewTag;
    /**
     * 0 means the number field was clicked or focused last, 1 means the name field; getView uses this to pick
     * which field gets focus back.
     */
    private  int  clickViewType;
    /**
     * Shared field that each getView call overwrites; the listeners bound in getView use their own
     * final position rather than this holder.
     */
    RzrViewHolder viewHolder;

	@Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
		  viewHolder = null;
		  
			 // A new row view is inflated on every call, so each row gets fresh listeners bound to
			 // the current position and no old watcher stays attached.
			 final View view = layoutInflater.inflate(R.layout.item_main_list,parent, false);
			 viewHolder = new RzrViewHolder(view);
	        view.setTag(viewHolder);
            // The text is set before the watchers are added, so filling the row does not write
            // back to the entry or clear its details.
            viewHolder.hotelEtDetailItemYgh.setText(getItem(position).getStayUserId());//此处注意是getItem（position），而不是getinfo
            viewHolder.hotelEtDetailItemYgxm.setText(getItem(position).getStayUserName());
            // The position is stored as the tag because onClickListener recovers the row index by
            // parsing this tag.
            viewHolder.hotelEtDetailItemYgh.setTag(position);
            //编号输入框文字变化时(仅限当前点击的项),清除员工姓名,公司,部门,职务,电话
        TextWatcher YghtextWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only the active row writes back, and the size check guards against a position
                // that is no longer in the list after a replacement or refresh.
                if (resultValueBeanList.size() > position && clickViewTag == position) {
                  resultValueBeanList.get(position).setStayUserId(s.toString());

                    // The other details are cleared only while a name is still present, so only
                    // the first keystroke triggers a refresh. For example, typing "1" into a row
                    // named X sets id "1", clears name, company, department, position and phone,
                    // then refreshes; the next keystrokes find the name empty and skip the
                    // refresh.
                    if (!TextUtils.isEmpty(resultValueBeanList.get(position).getStayUserName() )) {
                        resultValueBeanList.get(position).setStayUserName("");
                        resultValueBeanList.get(position).setComName("");
                        resultValueBeanList.get(position).setDepName("");
                        resultValueBeanList.get(position).setPositionName("");
                        resultValueBeanList.get(position).setTel("");
                        notifyDataSetChanged();
                    }
                }
            }
        };
        viewHolder.hotelEtDetailItemYgh.setOnClickListener(onClickListener);
        viewHolder.hotelEtDetailItemYgh.addTextChangedListener(YghtextWatcher);
        viewHolder.hotelEtDetailItemYgh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //获取焦点时,若编号非空或姓名、部门有一项为空,则禁止触摸获取焦点
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Marks this row and the number field as active, so the refresh in getView puts
                // focus back here.
                if (hasFocus) {//获取焦点
                    clickViewTag = position;
                    clickViewType = 0;
                    if (hasFocus) {
                            GetUserNameOrNumber_Bean.ResultValueBean userBean = getItem(clickViewTag);

                            // Touch focus is turned off when a number is already present, or when
                            // the name or department is empty. A later tap then arrives as a click
                            // at onClickListener, which decides whether to run a lookup or open
                            // the keyboard.
                            if (!TextUtils.isEmpty(userBean.getStayUserId())
                                    || TextUtils.isEmpty(userBean.getStayUserName())
                                    || TextUtils.isEmpty(userBean.getDepName())) {
                                ((EditText) v).setFocusableInTouchMode(false);
                            }

                    }
                }
            }
        });



            viewHolder.hotelEtDetailItemYgxm.setTag(position);
            viewHolder.hotelEtDetailItemYgxm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //获取焦点时,若编号非空或姓名、部门有一项为空,则禁止触摸获取焦点
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    clickViewTag = position;
                    clickViewType = 1;
                    // This checks the row at this field's own position.
                    GetUserNameOrNumber_Bean.ResultValueBean userBean = getItem(position);

                    if (!TextUtils.isEmpty(userBean.getStayUserId())
                            || TextUtils.isEmpty(userBean.getStayUserName())
                            || TextUtils.isEmpty(userBean.getDepName())) {
                        ((EditText) v).setFocusableInTouchMode(false);
                    }
                }
            }
        });

        //员工姓名输入框文字变化时(仅限当前点击的项),清除员工编号,公司,部门,职务,电话
        TextWatcher YgxmtextWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the number watcher, but for the name field; the number and the
                // related details are cleared only while a number is still present.
                if (resultValueBeanList.size() > position && clickViewTag == position) {
                        resultValueBeanList.get(position).setStayUserName(s.toString());

                    if (!TextUtils.isEmpty(resultValueBeanList.get(position).getStayUserId() )) {
                        resultValueBeanList.get(position).setStayUserId("");
                        resultValueBeanList.get(position).setComName("");
                        resultValueBeanList.get(position).setDepName("");
                        resultValueBeanList.get(position).setPositionName("");
                        resultValueBeanList.get(position).setTel("");
                        notifyDataSetChanged();
                    }
                }
            }
        };
        viewHolder.hotelEtDetailItemYgxm.addTextChangedListener(YgxmtextWatcher);
        viewHolder.hotelEtDetailItemYgxm.setOnClickListener(onClickListener);
        //每当页面刷新的时候都要重新设置光标位置


        if (clickViewTag == position) {
            if (clickViewType==0){
                viewHolder.hotelEtDetailItemYgh.setFocusable(true);
                viewHolder.hotelEtDetailItemYgh.setFocusableInTouchMode(true);
                viewHolder.hotelEtDetailItemYgh.requestFocus();
                viewHolder.hotelEtDetailItemYgh.requestFocusFromTouch();
            }else {
                viewHolder.hotelEtDetailItemYgxm.setFocusable(true);
                viewHolder.hotelEtDetailItemYgxm.setFocusableInTouchMode(true);
                viewHolder.hotelEtDetailItemYgxm.requestFocus();
                viewHolder.hotelEtDetailItemYgxm.requestFocusFromTouch();

            }
        }

		  return view;

	  }

    /**
     * Shared by both fields of every row; it reads the row index from the view's tag and branches
     * on the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            int viewId = v.getId();
            // The tag is the Integer set in getView; joining it with an empty string and parsing
            // it back gives the row index.
            final int viewTag = Integer.valueOf(v.getTag() + "");

            if (viewId == R.id.et_user_number) {

                    EditText mEditText = (EditText) v;
                    Log.i(mEditText.getTag().toString(),"点击了");
                    //禁止触摸获取焦点
                    mEditText.setFocusableInTouchMode(false);
                    clickViewTag = viewTag;
                    clickViewType = 0;//表示点击的是编号输入框

                    final String userName = resultValueBeanList.get(viewTag).getStayUserName();
                final String userNo = resultValueBeanList.get(viewTag).getStayUserId();
                    //输入框点击之前做一个判断是否拥有编号或者姓名

                    if (!TextUtils.isEmpty(userName) && TextUtils.isEmpty(userNo)) {

                        //有姓名无编号时,根据员工姓名查询入住人信息
                        if(loadingDialog == null) {
                            loadingDialog = DialogUIUtils.showLoading(context, "加载中...", true, true, false, true).show();
                        }else {
                            // A visible loading dialog means a request is still pending, so this
                            // tap is ignored.
                            if(loadingDialog.isShowing())
                                return;
                            else
                                loadingDialog.show();
                        }
                        resetPassword_Model = new ModelImpl();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userName",userName);
                        // Posts a JSON body holding only the userName key to the guest lookup
                        // path; either the success callback or the error callback closes the
                        // loading dialog.
                        resetPassword_Model.post_Request( jsonObject.toString(),
                                new ResetPassword_Listener.RequestListener() {
                            @Override
                            public void onLoadSuccess(final Object object) {

                                if (loadingDialog != null)
                                    loadingDialog.cancel();
                                Gson gson=new Gson();
                                GetUserNameOrNumber_Bean baseResponse=gson.fromJson(object.toString(),
                                        new TypeToken<GetUserNameOrNumber_Bean>() {
                                        }.getType());
                                // The parsed result list is kept in the userList field so the
                                // selector callback can read it later.
                                userList=baseResponse.getResultValue();
                                // Exactly one match replaces the row at the same index, so the
                                // other rows keep their positions. Any other count, zero included,
                                // goes to the selector.
                                if (userList.size()==1) {

                                    //赋值 替换
                                    resultValueBeanList.remove(viewTag);
                                    resultValueBeanList.add(viewTag, userList.get(0));

                                    notifyDataSetChanged();
                                } else {//弹出dialog
                                    //弹出选择列表,由用户选择入住人

                                    selectViewTag = viewTag;
                                    RuZhuRenSelector_ListAdapter selectorListAdapter = new RuZhuRenSelector_ListAdapter(context, userList);
                                    new RuZhuRenSelector_ListDialog(context, "请选择", selectorListAdapter, dialogClickListener);

                                }

                            }

                            @Override
                            public void onError(final String ErrMsg) {

                                if (loadingDialog != null)
                                    loadingDialog.cancel();
                                DialogUIUtils.showToastCenterLong(ErrMsg);
                            }
                        },"/jlxmsh/hotel/rest/order/getHotelStayUser");//请求地址
                    } else {
                        //打开键盘
                        mEditText.setFocusable(true);
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                        mEditText.requestFocusFromTouch();
                        InputMethodManager imm = (InputMethodManager)mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEditText, 0);
                    }
            } else if (viewId == R.id.et_user_name) {

                    clickViewTag = viewTag;
                    clickViewType = 1;//表示点击的是姓名输入框
                    String userNo = resultValueBeanList.get(viewTag).getStayUserId();
                    final String userName = resultValueBeanList.get(viewTag).getStayUserName();



                    //输入框点击之前做一个判断是否拥有编号或者姓名
                    if (!TextUtils.isEmpty(userNo) && TextUtils.isEmpty(userName)) {

                        //有编号无姓名时,根据员工编号查询入住人信息
                        //编号不足9位时,加前缀46并补0至8位
                        if (userNo.length()>0 && userNo.length() <9){
                            StringBuilder sb=new StringBuilder();
                            sb.append("46");
                            for (int i=0 ;i<8-userNo.length();i++){
                                sb.append("0");
                            }
                            sb.append(userNo);
                            userNo = sb.toString();

                            // The padded number is written into the entry before the request, so
                            // the row shows the value that was actually sent.
                            resultValueBeanList.get(viewTag).setStayUserId(userNo);
                            notifyDataSetChanged();
                        }
                        if(loadingDialog == null) {
                            loadingDialog = DialogUIUtils.showLoading(context, "加载中...", true, true, false, true).show();
                        }else {
                            if(loadingDialog.isShowing())
                                return;
                            else
                                loadingDialog.show();
                        }
                        resetPassword_Model = new ModelImpl();
                        JSONObject jsonObject = new JSONObject();
                        // The same lookup path as the name branch, but keyed by userId.
                        jsonObject.put("userId",userNo);
                        resetPassword_Model.post_Request( jsonObject.toString(),
                                new ResetPassword_Listener.RequestListener() {
                                    @Override
                                    public void onLoadSuccess(final Object object) {

                                        if (loadingDialog != null)
                                            loadingDialog.cancel();
                                        Gson gson=new Gson();
                                        GetUserNameOrNumber_Bean baseResponse=gson.fromJson(object.toString(),
                                                new TypeToken<GetUserNameOrNumber_Bean>() {
                                                }.getType());
                                        userList=baseResponse.getResultValue();

                                        // Same rule as the name lookup: one match replaces the row
                                        // in place, and other counts open the selector.
                                        if (userList.size()==1) {

                                            //赋值 替换
                                            resultValueBeanList.remove(viewTag);
                                            resultValueBeanList.add(viewTag, userList.get(0));

                                            notifyDataSetChanged();
                                        } else {//弹出dialog
                                            //弹出选择列表,由用户选择入住人
                                            selectViewTag = viewTag;
                                            RuZhuRenSelector_ListAdapter selectorListAdapter = new RuZhuRenSelector_ListAdapter(context, userList);
                                            new RuZhuRenSelector_ListDialog(context, "请选择", selectorListAdapter, dialogClickListener);

                                        }

                                    }

                                    @Override
                                    public void onError(final String ErrMsg) {

                                        if (loadingDialog != null)
                                            loadingDialog.cancel();
                                        DialogUIUtils.showToastCenterLong(ErrMsg);
                                    }
                                },"/jlxmsh/hotel/rest/order/getHotelStayUser");//请求地址
                    } else {//打开键盘
                        // The tag is logged before the field is focused and the keyboard is shown.
                        EditText  mEditText = (EditText) v;
                        Log.i(mEditText.getTag().toString(),"点击了");
                        mEditText.setFocusable(true);
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                        mEditText.requestFocusFromTouch();
                        InputMethodManager imm = (InputMethodManager)mEditText.
                                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEditText, 0);

                    }
            }
        }
    };

    /**
     * Called with the position picked in the selector. It replaces the row at selectViewTag with
     * that entry from userList, the result of the last lookup.
     */
    RuZhuRenSelector_ListDialog.DialogClickListener dialogClickListener = new RuZhuRenSelector_ListDialog.DialogClickListener() {
        @Override
        public void OnDialogItemClickListener(int position) {

            //赋值 替换
            resultValueBeanList.remove(selectViewTag);
            resultValueBeanList.add(selectViewTag, userList.get(position));
            notifyDataSetChanged();
        }
    };


}
