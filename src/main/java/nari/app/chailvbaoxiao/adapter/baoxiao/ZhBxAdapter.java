/*
 * Backs a list of reimbursement line items. Each row is a HashMap of string fields in aList, and
 * free-text entries live in side maps keyed by row position. Each bind asks the hosting
 * Xinjian_MainActivity for its budget type: "2" or "3" select a layout with an extra
 * internal-order or WBS picker, and anything else selects the plain layout. Tapping a row's
 * department, expense type, amount or budget field starts a picker activity for result through the
 * fragment, so the chosen values arrive in the fragment's onActivityResult, not here. Typing
 * updates the side maps and the activity's attachment total, binding recomputes and broadcasts the
 * amount total, and service-area names are fetched over HTTP when none were supplied.
 */
package nari.app.chailvbaoxiao.adapter.baoxiao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nari.app.chailvbaoxiao.activity.DepartmentActivity;
import nari.app.chailvbaoxiao.activity.ExpenseActivity;
import nari.app.chailvbaoxiao.activity.InnerOrderActivity;
import nari.app.chailvbaoxiao.activity.TaxActivity;
import nari.app.chailvbaoxiao.activity.WbsActivity;
import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.app.chailvbaoxiao.fragment.xinjian.baoxiaoxinxi_Fragment;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class ZhBxAdapter extends BaseAdapter {
    /**
     * One map per row. setData reads keys such as deptName, costTypeName, expenseAmount,
     * expensePersionName and specialId, and both getItemViewType and setData write back into these
     * maps.
     */
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * The host fragment. Its getActivity() is cast to Xinjian_MainActivity everywhere, so the
     * fragment must be attached to that activity whenever a row is bound or clicked.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    /**
     * True when built from saved rows: the seven-argument constructor then seeds the side maps,
     * the reimbursed person is read from the rows, and tax lists come from this adapter. False
     * takes the person and tax lists from the activity's launch intent and lets row 0's department
     * fill empty later rows.
     */
    private boolean flag;
    public HashMap<Integer, String> fjzsMap = new HashMap<Integer, String>();//附件张数
    public HashMap<Integer, String> bxsmMap = new HashMap<Integer, String>();//报销说明
    public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();//相似工作项目
    /**
     * Each value is a two-element array, with the service-area code first and the display name
     * second; setData shows element 1.
     */
    public HashMap<Integer, String[]> fwdqMap = new HashMap<Integer, String[]>();//服务地区
    /**
     * Parallel tax code and tax name lists, handed to TaxActivity when flag is true.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<>();
    private ArrayList<String> taxCodeNameList = new ArrayList<>();

    /**
     * Parallel arrays: fwdqNo[i] is the code for the name fwdqList[i]. While empty, a service-area
     * click fetches them from the server, and the response replaces both.
     */
    private String[] fwdqNo = new String[0];
    private String[] fwdqList = new String[0];

    private int mCurrentTouchedIndex = -1;
    /**
     * Last budget type seen by getItemViewType, only ever set to "2" or "3"; a different current
     * type clears the special fields of every row.
     */
    private String yusuan;
    /**
     * Reimbursed person's name, recomputed in every setData call before it is shown.
     */
    private String bxrName;

    /**
     * Row layout types; getViewTypeCount returns 2 to cover both.
     */
    private static final int ZH_BX = 0;
    private static final int ZH_BX_BUDGET = 1;

    public List<HashMap<String, String>> getaList() {
        return aList;
    }

    public HashMap<Integer, String[]> getFwdqMap() {
        return fwdqMap;
    }

    /**
     * The setters replace the map reference only; the list is not redrawn until
     * notifyDataSetChanged is called.
     */
    public void setFwdqMap(HashMap<Integer, String[]> fwdqMap) {
        this.fwdqMap = fwdqMap;
    }

    public void setaList(List<HashMap<String, String>> aList) {
        this.aList = aList;
    }

    public HashMap<Integer, String> getFjzsMap() {
        return fjzsMap;
    }

    public void setFjzsMap(HashMap<Integer, String> fjzsMap) {
        this.fjzsMap = fjzsMap;
    }

    public HashMap<Integer, String> getXsgzxmMap() {
        return xsgzxmMap;
    }

    public void setXsgzxmMap(HashMap<Integer, String> xsgzxmMap) {
        this.xsgzxmMap = xsgzxmMap;
    }

    public HashMap<Integer, String> getBxsmMap() {
        return bxsmMap;
    }

    public void setBxsmMap(HashMap<Integer, String> bxsmMap) {
        this.bxsmMap = bxsmMap;
    }

    /**
     * Leaves the side maps empty and the service-area arrays at length zero, so a service-area
     * click fetches its names from the server.
     */
    public ZhBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag) {
        this.aList = aList;
        this.fragmentActivity = fragmentActivity;
        this.flag = flag;
    }

    /**
     * With flag true, copies each row's quantity, expenseExplain and afterProject into the side
     * maps and resolves projectServeType to a display name. fwdqList must be at least as long as
     * fwdqNo, since it is indexed by the position of the matching code.
     */
    public ZhBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag, ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String[] fwdqNo, String[] fwdqList) {
        this.aList = aList;
        this.fragmentActivity = fragmentActivity;
        this.flag = flag;
        this.taxCodeNoList = taxCodeNoList;
        this.taxCodeNameList = taxCodeNameList;
        this.fwdqList = fwdqList;
        this.fwdqNo = fwdqNo;
        if (flag) {
            for (int i = 0; i < aList.size(); i++) {
                fjzsMap.put(i, aList.get(i).get("quantity"));//附件张数
                bxsmMap.put(i, aList.get(i).get("expenseExplain"));//报销说明
                xsgzxmMap.put(i, aList.get(i).get("afterProject"));//相似工作项目
                String type = aList.get(i).get("projectServeType");//服务地区
                String typeName = "";
                if (type != null) {
                    // Linear scan with no break, so the last matching code wins: for type "02" and
                    // fwdqNo {"01","02"}, typeName becomes fwdqList[1]. With no match, or a null
                    // type, the pair stored is {type, ""}.
                    for (int j = 0; j < fwdqNo.length; j++) {
                        if (fwdqNo[j].equals(type)) {
                            typeName = fwdqList[j];
                        }
                    }
                }
                fwdqMap.put(i, new String[]{type, typeName});
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Ignores position: every row gets the same type, decided by the activity's getYslx, which
     * must not be null. As a side effect, when a type was seen before and the current one differs,
     * specialId, specialDesc and specialName are blanked in all rows. Example: yusuan is "2" and
     * the user picks "3"; the next call clears all rows, then records "3". A current value of "1"
     * leaves yusuan unchanged, so each call clears again while it stays "1".
     */
    @Override
    public int getItemViewType(int position) {
        if (yusuan != null) {
            if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
                for (int i = 0; i < aList.size(); i++) {
                    aList.get(i).put("specialId", "");
                    aList.get(i).put("specialDesc", "");
                    aList.get(i).put("specialName", "");
                }
            }
        }
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            return ZH_BX;
        } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
            yusuan = "2";
            return ZH_BX_BUDGET;
        } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
            yusuan = "3";
            return ZH_BX_BUDGET;
        }
        // Any value other than "1", "2" or "3" falls back to the plain layout.
        return ZH_BX;
    }

    @Override
    public int getCount() {
        return aList.size();
    }

    @Override
    public Object getItem(int position) {
        return aList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored. Each call inflates a fresh row, builds a new ViewHolder and attaches
     * new touch listeners and text watchers, so each watcher belongs to exactly one row view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder_zh = null;
        ViewHolder holder_bg = null;

        final int type = getItemViewType(position);
        View zhbx_item = null;
        View bgyusuan_item = null;

        if (zhbx_item == null && type == ZH_BX) {
            if (type != ZH_BX_BUDGET) {
                zhbx_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_zh_adapter, null);
                holder_zh = new ViewHolder();
                holder_zh.iv_delete = (ImageView) zhbx_item.findViewById(R.id.baoxiao_delete_image);
                holder_zh.layBm = (LinearLayout) zhbx_item.findViewById(R.id.bm_lay);
                holder_zh.layFylx = (LinearLayout) zhbx_item.findViewById(R.id.fylx_lay);
                holder_zh.layBxje = (LinearLayout) zhbx_item.findViewById(R.id.lay_bxje);
                holder_zh.layFwdq = (LinearLayout) zhbx_item.findViewById(R.id.fwdq_layout);
                holder_zh.bxr = (TextView) zhbx_item.findViewById(R.id.bxr);
                holder_zh.fylx = (TextView) zhbx_item.findViewById(R.id.fylx);
                holder_zh.bm = (TextView) zhbx_item.findViewById(R.id.bm);
                holder_zh.tvfwdq = (TextView) zhbx_item.findViewById(R.id.fwdq);
                holder_zh.fjzs = (EditText) zhbx_item.findViewById(R.id.fjzs);
                holder_zh.bxje = (TextView) zhbx_item.findViewById(R.id.bxje);
                holder_zh.bxsm = (EditText) zhbx_item.findViewById(R.id.bxsm);
                holder_zh.xsgzxm = (EditText) zhbx_item.findViewById(R.id.xsgzxm);
                holder_zh.fjzsEmpty = (EditText) zhbx_item.findViewById(R.id.fjzs_empty);
                holder_zh.bxsmEmpty = (EditText) zhbx_item.findViewById(R.id.bxsm_empty);
                holder_zh.xsgzxmEmpty = (EditText) zhbx_item.findViewById(R.id.xsgzxm_empty);

                // Codes 1, 2 and 3 stand for the attachment-count, explanation and similar-project
                // fields; they become the message codes handled by myHandler.
                holder_zh.fjzs.setOnTouchListener(new OnEditTextTouched(holder_zh, position, 1));
                holder_zh.bxsm.setOnTouchListener(new OnEditTextTouched(holder_zh, position, 2));
                holder_zh.xsgzxm.setOnTouchListener(new OnEditTextTouched(holder_zh, position, 3));
                // The position tag tells each watcher which side-map key to write, because the
                // watcher reads it back in afterTextChanged.
                holder_zh.fjzs.setTag(position);
                holder_zh.fjzs.addTextChangedListener(new FjzsTextWatcher(holder_zh));//附件张数变化的监听
                holder_zh.bxsm.setTag(position);
                holder_zh.bxsm.addTextChangedListener(new BxsmTextWatcher(holder_zh));//报销说明监听
                holder_zh.xsgzxm.setTag(position);
                holder_zh.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder_zh));//相似工程项目监听

                zhbx_item.setTag(holder_zh);

            } else if (type == ZH_BX) {
                holder_zh = (ViewHolder) zhbx_item.getTag();

                holder_zh.fjzs.setTag(position);
                holder_zh.bxje.setTag(position);
                holder_zh.bxsm.setTag(position);
                holder_zh.xsgzxm.setTag(position);
            }
        }
        // Budget layout: the same fields as the plain one, plus the budget picker row, whose
        // label, icon and value switch between internal order and WBS.
        if (bgyusuan_item == null && type == ZH_BX_BUDGET) {
            if (type != ZH_BX) {
                bgyusuan_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_zh_adapter_budget, null);
                holder_bg = new ViewHolder();
                holder_bg.iv_delete = (ImageView) bgyusuan_item.findViewById(R.id.baoxiao_delete_image);
                holder_bg.iv_nbdd = (ImageView) bgyusuan_item.findViewById(R.id.iv_nbdd);
                holder_bg.layBm = (LinearLayout) bgyusuan_item.findViewById(R.id.bm_lay);
                holder_bg.layWbs = (LinearLayout) bgyusuan_item.findViewById(R.id.wbs_lay);
                holder_bg.layFylx = (LinearLayout) bgyusuan_item.findViewById(R.id.fylx_lay);
                holder_bg.layBxje = (LinearLayout) bgyusuan_item.findViewById(R.id.lay_bxje);
                holder_bg.layFwdq = (LinearLayout) bgyusuan_item.findViewById(R.id.fwdq_layout);
                holder_bg.bxr = (TextView) bgyusuan_item.findViewById(R.id.bxr);
                holder_bg.fylx = (TextView) bgyusuan_item.findViewById(R.id.fylx);
                holder_bg.bm = (TextView) bgyusuan_item.findViewById(R.id.bm);
                holder_bg.tvfwdq = (TextView) bgyusuan_item.findViewById(R.id.fwdq);
                holder_bg.fjzs = (EditText) bgyusuan_item.findViewById(R.id.fjzs);
                holder_bg.bxje = (TextView) bgyusuan_item.findViewById(R.id.bxje);
                holder_bg.bxsm = (EditText) bgyusuan_item.findViewById(R.id.bxsm);
                holder_bg.xsgzxm = (EditText) bgyusuan_item.findViewById(R.id.xsgzxm);

                holder_bg.fjzsEmpty = (EditText) bgyusuan_item.findViewById(R.id.fjzs_empty);
                holder_bg.bxsmEmpty = (EditText) bgyusuan_item.findViewById(R.id.bxsm_empty);
                holder_bg.xsgzxmEmpty = (EditText) bgyusuan_item.findViewById(R.id.xsgzxm_empty);

                holder_bg.fjzs.setOnTouchListener(new OnEditTextTouched(holder_bg, position, 1));
                holder_bg.bxsm.setOnTouchListener(new OnEditTextTouched(holder_bg, position, 2));
                holder_bg.xsgzxm.setOnTouchListener(new OnEditTextTouched(holder_bg, position, 3));

                holder_bg.nbdd = (TextView) bgyusuan_item.findViewById(R.id.wbs);
                holder_bg.tv_nbdd = (TextView) bgyusuan_item.findViewById(R.id.wbsname);

                holder_bg.fjzs.setTag(position);
                holder_bg.fjzs.addTextChangedListener(new FjzsTextWatcher(holder_bg));//附件张数变化的监听
                holder_bg.bxsm.setTag(position);
                holder_bg.bxsm.addTextChangedListener(new BxsmTextWatcher(holder_bg));//报销说明监听
                holder_bg.xsgzxm.setTag(position);
                holder_bg.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder_bg));//相似工程项目监听

                bgyusuan_item.setTag(holder_bg);

            } else if (type == ZH_BX_BUDGET) {
                holder_bg = (ViewHolder) bgyusuan_item.getTag();

                holder_bg.fjzs.setTag(position);
                holder_bg.bxje.setTag(position);
                holder_bg.bxsm.setTag(position);
                holder_bg.xsgzxm.setTag(position);
            }
        }
        // Only the holder of the chosen type was built; the other stays null, so the matching one
        // is passed.
        if (type == ZH_BX)
            setData(type, holder_zh, position, parent);
        else
            setData(type, holder_bg, position, parent);

        return type == ZH_BX ? zhbx_item : bgyusuan_item;
    }


    /**
     * 赋值
     *
     * @param type
     * @param holder
     * @param position
     * @param parent
     */
    private void setData(final int type, final ViewHolder holder, final int position, ViewGroup parent) {
        // getName strips a leading code, so only the text after the last "-" is shown.
        if (aList.get(position).get("deptName") != null) {
            holder.bm.setText(getName(aList.get(position).get("deptName")));
        }
        if (aList.get(position).get("costTypeName") != null) {
            holder.fylx.setText(getName(aList.get(position).get("costTypeName")));
        }
        // Each bind of a row that has an amount recomputes and broadcasts the total over all rows,
        // so the total is refreshed whenever such a row is redrawn.
        if (aList.get(position).get("expenseAmount") != null) {
            holder.bxje.setText(getName(aList.get(position).get("expenseAmount")));
            getTotaMoney();//计算总金额
        }

        // Defaults later rows to row 0's department. The copy of deptName, deptNo and specialDesc
        // happens only when row 0 has a department and every later row's deptName is null or
        // empty. Example: with three rows, row 0's dept "A" and rows 1 and 2 empty, all three end
        // up with "A". Once a non-empty value has been copied, isNull(1) is false on the rebind
        // that notifyDataSetChanged causes, so the copy is not repeated.
        if (!flag && aList.size() > 1) {
            if (aList.get(0).get("deptName") != null) {
                if (isNull(1)) {
                    for (int i = 1; i < aList.size(); i++) {
                        aList.get(i).put("deptName", aList.get(0).get("deptName"));
                        aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                        aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                    }
                    notifyDataSetChanged();
                }
            }
        }

        if (type == ZH_BX_BUDGET) {
            // Type "2" labels the row as internal order and shows specialId; type "3" labels it as
            // WBS and shows specialName.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }

            // Reads the budget type at click time, so the picker matches the current type even if
            // the row was bound earlier. Request code 4 opens the internal-order picker and 3
            // opens the WBS picker; both receive the row position to write back.
            holder.layWbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 4);
                    } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 3);
                    }
                }
            });

        }
        // With flag true, uses this row's expensePersionName unless it is "" or the text "null";
        // in that case row 0's name and id are copied into this row. If the key is absent, row 0's
        // name is shown but nothing is copied. When the key is present, its value must be
        // non-null, since equals is called on it.
        if (flag) {
            if (aList.get(position).containsKey("expensePersionName")) {
                if (aList.get(position).get("expensePersionName").equals("") || aList.get(position).get("expensePersionName").equals("null")) {
                    bxrName = aList.get(0).get("expensePersionName");
                    aList.get(position).put("expensePersionName", aList.get(0).get("expensePersionName"));
                    aList.get(position).put("expensePersionId", aList.get(0).get("expensePersionId"));
                } else {
                    bxrName = aList.get(position).get("expensePersionName");
                }
            } else {
                bxrName = aList.get(0).get("expensePersionName");
            }

        } else {
            // Without saved rows, the name comes from the activity's launch intent extra
            // openAccountName.
            bxrName = fragmentActivity.getActivity().getIntent().getStringExtra("openAccountName");
        }
        if (null != bxrName) {
            holder.bxr.setText(bxrName);
        }
        // These setText calls also fire the text watchers, but each watcher acts only while its
        // field has focus, so binding does not write back into the maps.
        if (fjzsMap.get(position) != null) {
            holder.fjzs.setText(fjzsMap.get(position));
        } else {
            holder.fjzs.setText("");
        }
        // Element 1 of the stored pair is the display name.
        if (fwdqMap.get(position) != null) {
            holder.tvfwdq.setText(fwdqMap.get(position)[1]);
        } else
            holder.tvfwdq.setText("");
        if (bxsmMap.get(position) != null) {
            holder.bxsm.setText(bxsmMap.get(position));
        } else
            holder.bxsm.setText("");
        if (xsgzxmMap.get(position) != null) {
            holder.xsgzxm.setText(xsgzxmMap.get(position));
        } else
            holder.xsgzxm.setText("");

        // Only the last row can be removed; clicking delete on any earlier row just shows a toast
        // asking for deletion in order.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button is labelled cancel and does nothing; the negative
                    // button, labelled delete, performs the removal.
                    AlertDialog builder = new AlertDialog(fragmentActivity.getActivity()).builder();
                    builder.setTitle("提示")
                            .setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setNegativeButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (aList.size() > 0) {
                                // Only the last row reaches this point, so removing it shifts no
                                // other row, and the side-map entries at its old index are blanked
                                // rather than removed.
                                aList.remove(position);
                                fjzsMap.put(position, "");
                                bxsmMap.put(position, "");
                                xsgzxmMap.put(position, "");
                                fwdqMap.put(position, null);
                                // Recomputes the attachment total over the remaining rows,
                                // skipping empty values and any value containing "."; rows "2" and
                                // "3" left after deleting a third give 5.
                                int fjzs = 0;
                                for (int i = 0; i < aList.size(); i++) {
                                    if (fjzsMap.get(i) != null && !fjzsMap.get(i).equals("") && !fjzsMap.get(i).contains(".")) {//附件张数
                                        fjzs += Integer.valueOf(fjzsMap.get(i));
                                    }
                                }
                                ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                                ((Xinjian_MainActivity) fragmentActivity.getActivity()).setFjzs(fjzs + "");
                                // An empty list has no rows to rebind, so the zero total is set
                                // and broadcast here. Otherwise the rebind after
                                // notifyDataSetChanged refreshes the total through getTotaMoney,
                                // for rows that have an amount.
                                if (aList.size() == 0) {
                                    ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
                                    ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                                    Intent intent = new Intent("xinjian_baoxiao_zje");
                                    intent.putExtra("zje", "0");
                                    fragmentActivity.getActivity().sendBroadcast(intent);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    }).show();

                }

            }
        });
        // Request code 5 opens the department picker with the profit centre and flag "1".
        holder.layBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, 5);
            }
        });
        // Request code 8 opens the expense-type picker for this row.
        holder.layFylx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ExpenseActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, 8);
            }
        });
        // Request code 9 opens the amount and tax screen, seeded with this row's invoice type,
        // amount, net price, tax amount and tax name.
        holder.layBxje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
                intent.putExtra("flag", 3);
                intent.putExtra("position", position);
                intent.putExtra("invoiceType", aList.get(position).get("invoiceType"));
                intent.putExtra("expenseAmount", aList.get(position).get("expenseAmount"));
                intent.putExtra("netPrice", aList.get(position).get("netPrice"));
                intent.putExtra("taxAmount", aList.get(position).get("taxAmount"));
                intent.putExtra("taxeName", aList.get(position).get("taxeName"));
                // Tax lists come from this adapter for saved rows and from the activity's launch
                // intent otherwise.
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent, 9);
            }
        });
        holder.layFwdq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If service-area names are already loaded, the chooser opens at once; otherwise
                // they are fetched first and the chooser opens from the response.
                if (fwdqNo != null && fwdqNo.length != 0) {
                    FwdqDialog fwdqDialog = new FwdqDialog(holder.tvfwdq, "选择服务地区", fwdqList, 1, position);
                } else {
                    getGCFWLX(holder.tvfwdq, position);
                }
            }
        });
    }

    /**
     * 判断全为空
     */
    private boolean isNull(int flag) {
        // Checks rows from index 1 on: flag 1 looks at deptName and flag 2 at specialId. Returns
        // false as soon as a row has a non-empty value and true when none does, including when the
        // list has fewer than two rows or flag is neither 1 nor 2.
        if (flag == 1) {
            for (int i = 1; i < aList.size(); i++) {
                if (aList.get(i).get("deptName") != null && !aList.get(i).get("deptName").equals("")) {
                    return false;
                }
            }
        } else if (flag == 2) {
            for (int i = 1; i < aList.size(); i++) {
                if (aList.get(i).get("specialId") != null && !aList.get(i).get("specialId").equals("")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 计算总金额
     *
     */
    private void getTotaMoney() {
        // Sums expenseAmount over all rows as a float, skipping null or empty values; a
        // non-numeric value makes parseFloat throw. Amounts "100" and "20.5" give 120.5, sent as
        // "120.5"; "100" and "20" give "120.0", because the float is printed with a fraction.
        float zje = 0;
        for (int i = 0; i < aList.size(); i++) {
            if (!TextUtils.isEmpty(aList.get(i).get("expenseAmount"))) {
                if (!aList.get(i).get("expenseAmount").equals("")) {
                    zje = zje + Float.parseFloat(aList.get(i).get("expenseAmount"));
                }
            }
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        // Receivers registered for the action xinjian_baoxiao_zje get the total as the string
        // extra zje.
        Intent intent = new Intent("xinjian_baoxiao_zje");
        intent.putExtra("zje", zje + "");
        fragmentActivity.getActivity().sendBroadcast(intent);
    }

    /**
     * 去-符号   eg:3002-办公费  return 办公费
     */
    private String getName(String string) {
        // Keeps the text after the last "-": "a-b-c" gives "c", and "3002-" gives "3002" because
        // split drops trailing empty strings. Input without "-" is returned unchanged. Input must
        // be non-null, which the callers check first.
        if (string.contains("-")) {
            String[] split = string.split("-");
            string = split[split.length - 1];
        }
        return string;
    }

    /**
     * Shared by both layouts; layWbs, nbdd, tv_nbdd and iv_nbdd are filled only for the budget
     * layout. The three *Empty fields are companion EditTexts that myHandler moves focus to.
     */
    class ViewHolder {
        LinearLayout layFylx;
        TextView fylx;
        TextView bxje;
        EditText bxsm;
        ImageView iv_delete;
        EditText xsgzxm;
        EditText fjzs;
        LinearLayout layBm;
        LinearLayout layBxje;
        LinearLayout layWbs;
        TextView bxr;
        TextView bm;
        LinearLayout layFwdq;
        TextView tvfwdq;
        EditText fjzsEmpty;
        EditText bxsmEmpty;
        EditText xsgzxmEmpty;
        TextView nbdd;
        TextView tv_nbdd;
        ImageView iv_nbdd;
    }


    /**
     * Writes attachment-count edits into fjzsMap and refreshes the activity's total attachment
     * count.
     */
    class FjzsTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public FjzsTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only focused edits count, which keeps setText during binding from writing back.
            if (mHolder.fjzs.hasFocus()) {
                // The tag was set to the row position when the row was built.
                int position = (int) mHolder.fjzs.getTag();
                if (s != null && !"".equals(s.toString())) {
                    fjzsMap.put(position, s.toString().trim());
                } else {
                    fjzsMap.put(position, "");
                }
                // Rebuilds the total from every row. Values containing "." show a toast and are
                // skipped; the rest go through Integer.valueOf, which throws on other non-digit
                // text. Rows "2", "1.5" and "3" show the toast and give 5.
                int fjzs = 0;
                for (int i = 0; i < aList.size(); i++) {
                    if (fjzsMap.containsKey(i) && fjzsMap.get(i) != null && !fjzsMap.get(i).equals("")) {//附件张数
                        if (fjzsMap.get(i).contains(".")) {
                            Toast.makeText(fragmentActivity.getActivity(), "附件张数为整数，请勿输入小数点", Toast.LENGTH_SHORT).show();
                        } else {
                            if (fjzsMap.get(i) != null) {
                                fjzs += Integer.valueOf(fjzsMap.get(Integer.valueOf(i)));
                            } else {
                                fjzs += Integer.valueOf("0");
                            }
                        }
                    }
                }
                ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                ((Xinjian_MainActivity) fragmentActivity.getActivity()).setFjzs(fjzs + "");
            }
        }
    }

    /**
     * Stores the row's explanation text in bxsmMap, untrimmed, only while the field has focus.
     */
    class BxsmTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public BxsmTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.bxsm.hasFocus()) {
                int position = (int) mHolder.bxsm.getTag();
                if (s != null && !"".equals(s.toString())) {
                    bxsmMap.put(position, s.toString());
                } else {
                    bxsmMap.put(position, "");
                }
            }
        }
    }

    /**
     * Follows the same pattern as the explanation watcher, writing into xsgzxmMap.
     */
    class XsgzxmTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public XsgzxmTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.xsgzxm.hasFocus()) {
                int position = (int) mHolder.xsgzxm.getTag();
                if (s != null && !"".equals(s.toString())) {
                    xsgzxmMap.put(position, s.toString());
                } else {
                    xsgzxmMap.put(position, "");
                }
            }
        }
    }

    /**
     * Runs a two-step focus move for the touched field. Codes 1 to 3 clear the field's focus, park
     * focus on its companion *Empty field and schedule codes 4 to 6 after 200 ms, which put focus
     * back on the field. With the touch listener's own 200 ms delay, focus returns about 400 ms
     * after the finger goes down. The no-argument Handler uses the looper of the thread that
     * creates the adapter.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1 && msg.what != 2 && msg.what != 3) {
                if (msg.what == 4) {//附件张数获得焦点
                    ViewHolder holder = (ViewHolder) msg.obj;
                    holder.fjzs.requestFocus();
                } else if (msg.what == 5) {//报销说明获得焦点
                    ViewHolder holder = (ViewHolder) msg.obj;
                    holder.bxsm.requestFocus();
                } else if (msg.what == 6) {//相似工作项目获得焦点
                    ViewHolder holder = (ViewHolder) msg.obj;
                    holder.xsgzxm.requestFocus();
                }
            } else {
                ViewHolder holder = (ViewHolder) msg.obj;
                Message msg1 = new Message();
                if (msg.what == 1) {
                    holder.fjzs.clearFocus();
                    holder.fjzsEmpty.requestFocus();
                    msg1.what = 4;
                } else if (msg.what == 2) {
                    holder.bxsm.clearFocus();
                    holder.bxsmEmpty.requestFocus();
                    msg1.what = 5;
                } else if (msg.what == 3) {
                    holder.xsgzxm.clearFocus();
                    holder.xsgzxmEmpty.requestFocus();
                    msg1.what = 6;
                }
                msg1.obj = holder;
                // msg.what maps 1 to 4, 2 to 5 and 3 to 6, each message carrying the same holder.
                myHandler.sendMessageDelayed(msg1, 200);
            }
        }
    };

    /**
     * Remembers the holder and the field code (1 attachment count, 2 explanation, 3 similar
     * project) for the touched EditText.
     */
    private class OnEditTextTouched implements View.OnTouchListener {
        private int position;
        private ViewHolder holder;
        private int flag;

        public OnEditTextTouched(ViewHolder holder, int position, int flag) {
            this.position = position;
            this.holder = holder;
            this.flag = flag;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN posts the message. Returning false leaves the EditText to handle
            // the touch as usual, including cursor placement.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Message msg = new Message();
                if (flag == 1) {
                    msg.what = 1;
                } else if (flag == 2) {
                    msg.what = 2;
                } else if (flag == 3) {
                    msg.what = 3;
                }
                msg.obj = holder;
                myHandler.sendMessageDelayed(msg, 200);
            }
            return false;
        }
    }

    /**
     * Single-choice dialog listing service-area names; picking one stores its code and name for
     * the row and shows the name in the row's TextView.
     */
    public class FwdqDialog {
        private String[] lists;
        private MyListAdapter myAdapter;
        private ListView listView;
        private TextView title;
        private android.app.AlertDialog ad;
        private int flag;
        private int pos;
        private TextView textView;

        /**
         * yusuanlist is the list shown. Both callers pass fwdqList, so the list index chosen also
         * indexes fwdqNo and fwdqList on selection.
         */
        public FwdqDialog(final TextView textView, String str, String[] yusuanlist, int flag, final int position) {
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag = flag;
            this.pos = position;
            ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
            ad.show();

            Window window = ad.getWindow();
            window.setContentView(R.layout.chailv_add_list_dialog);
            window.setGravity(Gravity.CENTER);

            listView = (ListView) window.findViewById(R.id.list_dialog);
            title = (TextView) window.findViewById(R.id.dialog_title);
            title.setText(str);
            myAdapter = new MyListAdapter();
            listView.setAdapter(myAdapter);
            setHeight();
        }

        /**
         * Sums the measured height of every item. With more than six items, it scales the sum to
         * six items' worth so the rest scroll: ten items of 50 px each sum to 500, and 500 * 6 /
         * 10 gives 300.
         */
        public void setHeight() {
            int count = myAdapter.getCount();
            int temp_total_height = 0;
            for (int i = 0; i < count; i++) {
                View temp = myAdapter.getView(i, null, listView);
                temp.measure(0, 0);
                temp_total_height += temp.getMeasuredHeight();
            }
            if (count > 6) {
                temp_total_height = temp_total_height * 6 / count;
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Width fills the parent; only the height is computed.
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = temp_total_height;
            listView.setLayoutParams(layoutParams);
        }

        public void dismiss() {
            ad.dismiss();
        }

        public class MyListAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                // The item count follows the array given to the dialog.
                return lists.length;
            }

            @Override
            public Object getItem(int position) {
                return lists[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ZsbzViewHolder holder = null;
                // Recycles convertView through a holder, unlike the outer adapter.
                if (convertView == null) {
                    convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
                    holder = new ZsbzViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ZsbzViewHolder) convertView.getTag();
                }
                holder.tv.setText(lists[position] + "");
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Closes the dialog first, then records the pair at the row position
                        // captured when the dialog was opened.
                        ad.dismiss();
                        fwdqMap.put(pos, new String[]{fwdqNo[position], fwdqList[position]});
                        textView.setText(fwdqList[position]);
                    }
                });
                return convertView;
            }

            class ZsbzViewHolder {
                TextView tv;

                public ZsbzViewHolder(View view) {
                    tv = (TextView) view.findViewById(R.id.add_list_tv);
                }
            }
        }

    }


    //获取服务类型
    private void getGCFWLX(final TextView textView, int position) {
        // Posts an empty JSON object. The base URL is built from the stored IP and PORT
        // preferences, with built-in defaults when they are unset, followed by the endpoint path.
        // Errors thrown while building the request are only printed.
        try {
            JSONObject jsonObj = new JSONObject();
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_GCFWLX).postJson(jsonObj.toString()).execute(new ServiceAreaRequestCallBack(textView, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the row's TextView and position across the asynchronous call, so the chooser can
     * open for that row.
     */
    class ServiceAreaRequestCallBack extends StringCallback {
        TextView textView;
        int position;

        public ServiceAreaRequestCallBack(TextView textView, int position) {
            this.textView = textView;
            this.position = position;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            super.onResponse(isFromCache, result, request, response);
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // On success, the response replaces fwdqNo and fwdqList for the whole adapter,
                    // so later service-area clicks on any row skip the request.
                    if (jsonObject.getBoolean("successful")) {
                        Log.i("获取服务类型回调", jsonObject.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("resultValue");
                        fwdqNo = new String[jsonArray.length()];
                        fwdqList = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            fwdqList[i] = jsonArray.getJSONObject(i).getString("gcfwlxName");
                            fwdqNo[i] = jsonArray.getJSONObject(i).getString("gcfwlx");
                        }
                        FwdqDialog fwdqDialog = new FwdqDialog(textView, "选择服务地区", fwdqList, 1, position);
                    } else {
                        // A failure flag shows the server's resultHint as a toast.
                        String hint = jsonObject.getString("resultHint");

                        Toast.makeText(fragmentActivity.getActivity(), hint + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing successful or resultValue key, is only printed.
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(fragmentActivity.getActivity(), "服务类型获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
