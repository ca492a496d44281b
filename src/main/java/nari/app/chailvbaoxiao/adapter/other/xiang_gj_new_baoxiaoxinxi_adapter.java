/*
 * Binds each string map in a list to a row view in an Android list and picks one of two row
 * layouts from the budget type that the hosting Xiang_MainActivity reports through getYslx.
 * getView reuses or creates a ViewHolder, then copies map values into its text views. Helpers put
 * a placeholder in place of empty values and add a currency suffix to money values. Click
 * listeners show long values in an AlertDialog. A parallel list of flags records whether each
 * position's detail section is expanded, and the expand toggle reads and flips that flag so that
 * recycled views show the same state.
 */
package nari.app.chailvbaoxiao.adapter.other;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.com.baselibrary.utils.StringUtil;

/**
 * The hosting activity must be a Xiang_MainActivity, because several methods cast fragmentActivity
 * to it and read the budget type on every call.
 */
public class xiang_gj_new_baoxiaoxinxi_adapter extends BaseAdapter {


    private List<Map<String, String>> baoxiaoList;
    private FragmentActivity fragmentActivity;
    private String costTypeNo;
    /**
     * Holds one expanded flag per row, filled with false in the constructor and indexed by the
     * same position as baoxiaoList, so both lists must keep the same length.
     */
    private List<Boolean> isOpenList = new ArrayList<Boolean>();

    /**
     * These are the two values getItemViewType returns, and they must stay within 0 to
     * getViewTypeCount() minus 1 for list view recycling.
     */
    public static final int XIANG_ITEM_WBS_1 = 0;
    public static final int XIANG_ITEM_NBDD_1 = 1;


    public xiang_gj_new_baoxiaoxinxi_adapter(FragmentActivity fragmentActivity, List<Map<String, String>> list, String costTypeNo) {
        this.baoxiaoList = list;
        this.fragmentActivity = fragmentActivity;
        this.costTypeNo = costTypeNo;
        // Every row starts collapsed.
        for (int i = 0; i < list.size(); i++) {
            isOpenList.add(false);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (((Xiang_MainActivity) fragmentActivity).getYslx().equals("部门预算")) {
            return XIANG_ITEM_WBS_1;
        } else {
            return XIANG_ITEM_NBDD_1;
        }
    }


    @Override
    public int getCount() {
        return baoxiaoList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return baoxiaoList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its ViewHolder in its tag, so the lookups by id run only
        // when a row is first inflated.
        if (view == null) {
            int type = getItemViewType(position);
            if (type == XIANG_ITEM_WBS_1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_gj_new_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_gj_new_adapter_budget, null);
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.cfdd.setText(baoxiaoList.get(position).get("cfdd"));
        holder.dddd.setText(baoxiaoList.get(position).get("dddd"));
        holder.cfrq.setText(baoxiaoList.get(position).get("cfrq"));
        holder.ddrq.setText(baoxiaoList.get(position).get("ddrq"));
        holder.jtgj.setText(baoxiaoList.get(position).get("jtgj"));

        // Tapping the transport field shows its full text in a dialog, except when the value is an
        // empty string.
        holder.jtgj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!baoxiaoList.get(position).get("jtgj").equals("")) {
                    new AlertDialog(fragmentActivity).textBuilder().setMsg(
                            baoxiaoList.get(position).get("jtgj")).textShow();
                }
            }
        });

        Map<String, String> itemMap = baoxiaoList.get(position);

        // Each call shows a yuan amount, a foreign amount with its currency, or a placeholder, in
        // the order set out in setValue.
        setValue(itemMap, "csjtfRmb", "csjtfWb", "csjtfBz", holder.jtf);
        setValue(itemMap, "gjlfRmb", "gjlfWb", "gjlfBz", holder.gjlf);
        setValue(itemMap, "gjlfRmb", "gjlfWb", "gjlfBz", holder.gjlf);
        setValue(itemMap, "gjzsfRmb", "gjzsfWb", "gjzsfBz", holder.zsf_gj);
        setValue(itemMap, "gjhsbzRmb", "gjhsbzWb", "gjhsbzBz", holder.hsf_gj);
        setValue(itemMap, "gjgzfRmb", "gjgzfWb", "gjgzfBz", holder.gzf_gj);


        // Money fields get the " 元" suffix, while counts, names and numbers are shown as they are;
        // an empty value becomes the placeholder character either way.
        holder.zsf.setText(getMoneyValue(baoxiaoList.get(position).get("gnzsf")));
        holder.bm.setText(getValue(getName(baoxiaoList.get(position).get("bm"))));
        holder.zsts.setText(getValue(baoxiaoList.get(position).get("zsts")));
        holder.ccts.setText(getValue(baoxiaoList.get(position).get("gnccts")));
        holder.ccts_gj.setText(getValue(baoxiaoList.get(position).get("gjccts")));
        holder.hsf.setText(getMoneyValue(baoxiaoList.get(position).get("gnhsbz")));
        holder.gzf.setText(getMoneyValue(baoxiaoList.get(position).get("gngzf")));
        holder.snjtts.setText(getValue(baoxiaoList.get(position).get("snjtts")));
        holder.snjt.setText(getMoneyValue(baoxiaoList.get(position).get("snjt")));
        holder.qtfy.setText(getMoneyValue(baoxiaoList.get(position).get("qtfy")));
        // This text is replaced further down for the two budget types that show a budget number.
        holder.wbs.setText(getValue("" + baoxiaoList.get(position).get("wbs")));

        holder.zsbz_gj.setText(getValue("" + baoxiaoList.get(position).get("zsbz")));
        holder.bxrxm.setText(getValue(baoxiaoList.get(position).get("bxrxm")));
        // Restores this position's expanded state, because a recycled view may still show the
        // state of another row.
        holder.more.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        String name = baoxiaoList.get(position).get("gcfwlxName");
        holder.gcfwlb.setText(getValue(name));

        // findViewById returns null when the inflated layout lacks the id, so both the view and
        // the value are checked before setting text.
        if (holder.xsgzxm != null && baoxiaoList.get(position).get("xsgzxm") != null) {
            holder.xsgzxm.setText(getValue(baoxiaoList.get(position).get("xsgzxm")));
        }

        // tv_yusuan and iv_yusuan are only looked up for budget types other than the first, which
        // is why only these branches touch them; each branch relabels the field and shows either
        // the "nbdd" or the "wbs" value, with a dialog for the full text.
        if (((Xiang_MainActivity) fragmentActivity).getYslx().equals("专项预算")) {

            holder.iv_yusuan.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
            holder.tv_yusuan.setText("内部订单号");
            holder.wbs.setText(getValue(baoxiaoList.get(position).get("nbdd")));
            holder.wbs.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (baoxiaoList.get(position).get("nbdd") != null && !baoxiaoList.get(position).get("nbdd").equals("")) {
                  new AlertDialog(fragmentActivity).textBuilder().setMsg(
                      baoxiaoList.get(position).get("nbdd")).textShow();
                }
              }
            });
        }
        if (((Xiang_MainActivity) fragmentActivity).getYslx().equals("项目预算")) {
            holder.iv_yusuan.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
            holder.tv_yusuan.setText("WBS号");
            holder.wbs.setText(getValue(baoxiaoList.get(position).get("wbs")));
            holder.wbs.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (baoxiaoList.get(position).get("wbs") != null && !baoxiaoList.get(position).get("wbs").equals("")) {
                  new AlertDialog(fragmentActivity).textBuilder().setMsg(
                      baoxiaoList.get(position).get("wbs")).textShow();
                }
              }
            });
        }

        // The arrow icon follows the flag: expanded uses the _bxx_xs drawable and collapsed uses
        // _bxx_xx.
        holder.ivMore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        final ViewHolder finalHolder = holder;
        holder.spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Visibility and icon are both computed from the old flag before it is flipped: a
                // collapsed row (false) becomes VISIBLE with the _xs icon and its flag becomes
                // true, which matches what getView draws for true on the next bind.
                finalHolder.more.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                finalHolder.ivMore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        return view;
    }


    /**
     * Tries the keys in order: a nonzero yuan amount wins and is shown as "amount 元", otherwise a
     * nonzero foreign amount is shown with the currency from the third key, otherwise the yuan key
     * chooses between the placeholder (empty) and "0 元". For example, Rmb "0", Wb "120", Bz "USD"
     * gives "120 USD", while Rmb "350.5" gives "350.5 元" whatever the other keys hold.
     */
    private void setValue(Map<String, String> itemMap, String jbhsfRmb, String jbhsfWb, String jbhsfBz, TextView textView) {
        if (isZero("" + itemMap.get(jbhsfRmb)) == 0) {
            if (isZero("" + itemMap.get(jbhsfWb)) == 0) {
                if (StringUtil.empty("" + itemMap.get(jbhsfRmb))) {
                    textView.setText("一");
                } else {
                    textView.setText("0" + " 元");
                }
            } else {
                textView.setText(itemMap.get(jbhsfWb) + " " + itemMap.get(jbhsfBz));
            }
        } else {
            textView.setText(itemMap.get(jbhsfRmb) + " 元");
        }
    }

    /**
     * Puts the placeholder character in place of an empty value so the cell does not appear blank.
     */
    private String getValue(String value) {
        return StringUtil.empty(value) ? "一" : value;
    }

    /**
     * Uses the same placeholder rule, but a present value gets the " 元" suffix, so "88" becomes
     * "88 元".
     */
    private String getMoneyValue(String value) {
        return StringUtil.empty(value) ? "一" : value + " 元";
    }

    /**
     * Returns the parsed number rather than a boolean, with an empty string counting as 0.0;
     * callers compare the result with 0, so "0", "0.00" and empty all count as zero.
     */
    private double isZero(String value) {
        return StringUtil.empty(value) ? 0.0 : Double.valueOf(value);
    }

    /**
     * Holds the views of one inflated row so getView can refill them without repeated lookups; it
     * is stored in the row view's tag.
     */
    class ViewHolder {

        TextView tv_yusuan;
        ImageView iv_yusuan;

        TextView bm;
        TextView cfdd;
        TextView dddd;
        TextView cfrq;
        TextView ddrq;
        TextView jtgj;
        TextView jtf;
        TextView zsf;
        TextView snjt;
        TextView hsf;
        TextView qtfy;
        TextView wbs;
        TextView ztts;
        TextView zsbz;
        TextView gzf;

        TextView ccts;
        TextView snjtts;
        TextView zsts;
        TextView gcfwlb;
        TextView xsgzxm;
        TextView bxrxm;
        TextView gjlf;
        TextView zsf_gj;
        TextView ccts_gj;
        TextView hsf_gj;
        TextView gzf_gj;
        TextView zsbz_gj;
        LinearLayout spread;
        LinearLayout more;
        ImageView ivMore;

        ViewHolder(View v) {
            bm = (TextView) v.findViewById(R.id.bm);
            // The budget icon and label are only fetched outside the first budget type, so for
            // that type both stay null and must not be used.
            if (!((Xiang_MainActivity) fragmentActivity).getYslx().equals("部门预算")) {
                tv_yusuan = (TextView) v.findViewById(R.id.tv_yusuan);
                iv_yusuan = (ImageView) v.findViewById(R.id.iv_yusuan);
            }

            cfdd = (TextView) v.findViewById(R.id.cfdd);
            dddd = (TextView) v.findViewById(R.id.dddd);
            cfrq = (TextView) v.findViewById(R.id.cfrq);
            ddrq = (TextView) v.findViewById(R.id.ddrq);
            jtgj = (TextView) v.findViewById(R.id.jtgj);

            jtf = (TextView) v.findViewById(R.id.jtf);
            zsf = (TextView) v.findViewById(R.id.zsf);
            snjt = (TextView) v.findViewById(R.id.snjt);
            hsf = (TextView) v.findViewById(R.id.hsf);
            qtfy = (TextView) v.findViewById(R.id.qtfy);
            wbs = (TextView) v.findViewById(R.id.wbs);
            ztts = (TextView) v.findViewById(R.id.ztts);
            gzf = (TextView) v.findViewById(R.id.gzf);
            ccts = (TextView) v.findViewById(R.id.ccts);

            snjtts = (TextView) v.findViewById(R.id.snjtts);
            zsts = (TextView) v.findViewById(R.id.zsts);
            spread = (LinearLayout) v.findViewById(R.id.lay_spread);
            more = (LinearLayout) v.findViewById(R.id.baoxiao_moreView);
            ivMore = (ImageView) v.findViewById(R.id.iv_openmore);
            zsbz = (TextView) v.findViewById(R.id.zsbz);
            bxrxm = (TextView) v.findViewById(R.id.bxrxm);
            gcfwlb = (TextView) v.findViewById(R.id.gcfwlb);
            xsgzxm = (TextView) v.findViewById(R.id.xsgzxm);

            gjlf = (TextView) v.findViewById(R.id.gjlf);
            zsf_gj = (TextView) v.findViewById(R.id.zsf_gj);
            ccts_gj = (TextView) v.findViewById(R.id.ccts_gj);
            hsf_gj = (TextView) v.findViewById(R.id.hsf_gj);
            gzf_gj = (TextView) v.findViewById(R.id.gzf_gj);
            zsbz_gj = (TextView) v.findViewById(R.id.zsbz_gj);
        }
    }

    /**
     * Keeps the part after the last hyphen, so "A10-Sales" gives "Sales" and "x-y-z" gives "z",
     * while a string without a hyphen comes back unchanged. Because split drops trailing empty
     * parts, "abc-" gives "abc".
     */
    private String getName(String string) {
        if (string.contains("-")) {
            String[] strings = string.split("-");
            string = strings[strings.length - 1];
        }


        return string;
    }
}
