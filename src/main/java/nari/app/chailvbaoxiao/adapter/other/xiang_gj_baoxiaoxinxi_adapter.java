/*
 * Binds a list of expense-claim rows, each a map of string fields, to list items that show trip
 * places and dates, the means of transport, the day counts and the per-category amounts. The
 * hosting Xiang_MainActivity's getYslx() budget type is read on each use. It picks the item
 * layout, decides which budget views the holder looks up, and sets the label, icon and value of
 * the budget-number field. A parallel list of booleans, filled at construction with one entry per
 * row, remembers which rows are expanded. Rows added to the backing list after construction have
 * no flag.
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

public class xiang_gj_baoxiaoxinxi_adapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy; click listeners read it again when clicked, so
     * dialogs show the current values.
     */
    private List<Map<String, String>> baoxiaoList;
    private FragmentActivity fragmentActivity;
    /**
     * One expand flag per row, aligned by index with baoxiaoList; all rows start collapsed.
     */
    private List<Boolean> isOpenList = new ArrayList<>();

    private String costTypeNo;

    /**
     * View type for the "部门预算" budget, which inflates xiang_gj_adapter; every other budget type
     * uses the next constant and xiang_gj_adapter_budget.
     */
    public static final int XIANG_ITEM_WBS_1 = 0;
    public static final int XIANG_ITEM_NBDD_1 = 1;


    public xiang_gj_baoxiaoxinxi_adapter(FragmentActivity fragmentActivity, List<Map<String, String>> processList, String costTypeNo) {
        super();
        this.baoxiaoList = processList;
        this.fragmentActivity = fragmentActivity;
        this.costTypeNo = costTypeNo;
        for (int i = 0; i < processList.size(); i++) {
            isOpenList.add(false);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the two constants, so a ListView only passes back a convertView
        // inflated from the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on the activity's budget type, never on position, so all rows share one
        // type at a time; the cast fails with ClassCastException under any other activity.
        return ((Xiang_MainActivity) fragmentActivity).getYslx().equals("部门预算") ? XIANG_ITEM_WBS_1 : XIANG_ITEM_NBDD_1;
    }

    @Override
    public int getCount() {
        return baoxiaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return baoxiaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder vh;
        // Only fresh views are inflated and wrapped in a holder kept in the view's tag, so later
        // binds skip the findViewById lookups.
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type == XIANG_ITEM_WBS_1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_gj_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_gj_adapter_budget, null);
            }

            // The holder constructor reads the budget type again to decide whether to look up the
            // budget label and icon views.
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.cfdd.setText(baoxiaoList.get(position).get("cfdd"));
        vh.dddd.setText(baoxiaoList.get(position).get("dddd"));
        vh.cfrq.setText(baoxiaoList.get(position).get("cfrq"));
        vh.ddrq.setText(baoxiaoList.get(position).get("ddrq"));

        vh.jtgj.setText(baoxiaoList.get(position).get("jtgj"));
        vh.jtgj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the map at click time and opens a dialog with the full transport text only
                // when it is not empty.
                if (!baoxiaoList.get(position).get("jtgj").equals(""))
                    new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("jtgj")).textShow();
            }
        });

        //国内交通费
        Map<String, String> itemMap = baoxiaoList.get(position);
        // Each call writes one amount as yuan, foreign amount plus currency, "0 元" or "-",
        // following the order set out in setValue.
        setValue(itemMap, "csjtfRmb", "csjtfWb", "csjtfBz", vh.jtf);

        //国际交通费
        setValue(itemMap, "gjlfRmb", "gjlfWb", "gjlfBz", vh.gjlf);

        setValue(itemMap, "gjlfRmb", "gjlfWb", "gjlfBz", vh.gjlf);

        //国际住宿费
        setValue(itemMap, "gjzsfRmb", "gjzsfWb", "gjzsfBz", vh.zsf_gj);

        //国际伙食补助
        setValue(itemMap, "gjhsbzRmb", "gjhsbzWb", "gjhsbzBz", vh.hsf_gj);

        //国际公杂费
        setValue(itemMap, "gjgzfRmb", "gjgzfWb", "gjgzfBz", vh.gzf_gj);


        // getMoneyValue adds the " 元" suffix, or gives "-" when the value is empty.
        vh.zsf.setText(getMoneyValue(baoxiaoList.get(position).get("gnzsf")));//国内住宿费
        // Shows only the part after the last hyphen, e.g. "01-Office" becomes "Office".
        vh.bm.setText(getName(baoxiaoList.get(position).get("bm")));
        vh.zsts.setText(getValue(baoxiaoList.get(position).get("zsts")));
        vh.zsjybz.setText(getMoneyValue(baoxiaoList.get(position).get("zsjybz")));

        vh.ccts.setText(getValue(baoxiaoList.get(position).get("gnccts")));//国内出差天数
        vh.ccts_gj.setText(getValue(baoxiaoList.get(position).get("gjccts")));//国际出差天数

        vh.gcfwts.setText(getValue(baoxiaoList.get(position).get("xcts")));
        vh.gcfwje.setText(getMoneyValue(baoxiaoList.get(position).get("xcbz")));
        vh.hsf.setText(getMoneyValue(baoxiaoList.get(position).get("gnhsbz")));
        vh.gzf.setText(getMoneyValue(baoxiaoList.get(position).get("gngzf")));
        vh.snjtts.setText(getValue(baoxiaoList.get(position).get("snjtts")));
        vh.snjt.setText(getMoneyValue(baoxiaoList.get(position).get("snjt")));
        vh.qtfy.setText(getMoneyValue(baoxiaoList.get(position).get("qtfy")));
        vh.lyqje.setText(getMoneyValue(baoxiaoList.get(position).get("lyq")));
        vh.fxbz.setText(getMoneyValue(baoxiaoList.get(position).get("fzbz")));
        // This value is replaced below for "专项预算" and "项目预算".
        vh.wbs.setText(getValue("" + baoxiaoList.get(position).get("wbs")));
        vh.bxrxm.setText(getValue("" + baoxiaoList.get(position).get("bxrxm")));
        // A recycled view may hold another row's expanded state, so visibility is reset from this
        // row's flag on every bind.
        vh.more.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);

        String name = baoxiaoList.get(position).get("gcfwlxName");
        vh.gcfwlb.setText(getValue(name));
        // Checks both that the inflated layout has this view and that the row has the key;
        // otherwise the field keeps what the layout or the last bind left there.
        if (vh.xsgzxm != null && baoxiaoList.get(position).get("xsgzxm") != null) {
            vh.xsgzxm.setText(getValue(baoxiaoList.get(position).get("xsgzxm")));
        }

        // For this budget type the field is relabelled and shows the row's "nbdd" value. Its
        // listener only shows a dialog when the value is not empty.
        if (((Xiang_MainActivity) fragmentActivity).getYslx().equals("专项预算")) {
            vh.iv_yusuan.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
            vh.tv_yusuan.setText("内部订单号");
            vh.wbs.setText(getValue(baoxiaoList.get(position).get("nbdd")));
            vh.wbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!baoxiaoList.get(position).get("nbdd").equals(""))
                        new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("nbdd")).textShow();
                }
            });
        }

        // Same relabelling for this budget type, using the "wbs" value. For "部门预算" neither branch
        // runs, which matters because iv_yusuan and tv_yusuan are never looked up in that case.
        if (((Xiang_MainActivity) fragmentActivity).getYslx().equals("项目预算")) {
            vh.iv_yusuan.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
            vh.tv_yusuan.setText("WBS号");
            vh.wbs.setText(getValue(baoxiaoList.get(position).get("wbs")));
            vh.wbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!baoxiaoList.get(position).get("wbs").equals(""))
                        new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("wbs")).textShow();
                }
            });
        }


        //动态根据数据的变化
        vh.ivMore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        final ViewHolder holder = vh;
        // A new listener is set on each bind, so a recycled view's toggle acts on the row it now
        // shows.
        vh.spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Visibility and icon are derived from the flag before it is flipped on the last
                // line; flipping first would show the old state.
                holder.more.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.ivMore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        return convertView;
    }

    /**
     * Tries the yuan amount, then the foreign amount, then falls back. Examples: rmb "120" gives
     * "120 元". rmb "0", wb "30" and bz "USD" give "30 USD". Both zero with an empty rmb gives "-",
     * while an rmb of "0" gives "0 元".
     */
    private void setValue(Map<String, String> itemMap, String rmbkey, String wbKey, String bzKey, TextView textView) {

        if (isZero("" + itemMap.get(rmbkey)) == 0) {
            if (isZero("" + itemMap.get(wbKey)) == 0) {
                if (StringUtil.empty("" + itemMap.get(rmbkey))) {
                    textView.setText("-");
                } else {
                    textView.setText("0 元");
                }
            } else {
                textView.setText(itemMap.get(wbKey) + " " + itemMap.get(bzKey));
            }
        } else {
            textView.setText(itemMap.get(rmbkey) + " 元");
        }
    }

    /**
     * Replaces an empty value with "-" so every field shows a placeholder.
     */
    private String getValue(String value) {
        return StringUtil.empty(value) ? "-" : value;
    }

    private String getMoneyValue(String value) {
        return StringUtil.empty(value) ? "-" : value + " 元";
    }

    /**
     * Gives the parsed number, or 0 for empty input, so callers can test the result against zero;
     * non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    private double isZero(String value) {
        return StringUtil.empty(value) ? 0 : Double.valueOf(value);
    }

    /**
     * Keeps the last hyphen-separated segment, so "a-b-c" becomes "c". String.split drops trailing
     * empty parts, so "abc-" becomes "abc". The input must be non-null because contains is called
     * on it.
     */
    private String getName(String string) {
        if (string.contains("-")) {
            String[] parts = string.split("-");
            string = parts[parts.length - 1];
        }
        return string;
    }

    /**
     * Caches the item's child views; any id missing from the inflated layout leaves its field
     * null.
     */
    class ViewHolder {
        LinearLayout layFylx;
        TextView fylx, zslx, cfdd, dddd, cfrq, ddrq, jtgj, jtf, zsf, bm, snjt, hsf, qtfy, wbs;
        TextView ztts, zsjybz, zsts, gzf, ccts, snjtts;
        LinearLayout spread;
        LinearLayout more;
        ImageView ivMore;
        TextView zsbz, bxrxm, gcfwlb, gcfwje, gcfwts, xsgzxm, gyts, gybz;
        TextView jtbz, rs, ryxb, zfbz, fwdq;
        TextView gjlf, zsf_gj, ccts_gj, hsf_gj, gzf_gj, lyqje, fxbz;
        TextView tv_yusuan;
        ImageView iv_yusuan;

        ViewHolder(View view) {
            bm = (TextView) view.findViewById(R.id.bm);

            // The budget label and icon are only looked up when the budget type is not "部门预算";
            // otherwise these fields stay null.
            if (!((Xiang_MainActivity) fragmentActivity).getYslx().equals("部门预算")) {
                tv_yusuan = (TextView) view.findViewById(R.id.tv_yusuan);
                iv_yusuan = (ImageView) view.findViewById(R.id.iv_yusuan);
            }

            layFylx = (LinearLayout) view.findViewById(R.id.lay_fylx);
            fylx = (TextView) view.findViewById(R.id.fylx);
            zslx = (TextView) view.findViewById(R.id.zslx);

            cfdd = (TextView) view.findViewById(R.id.cfdd);
            dddd = (TextView) view.findViewById(R.id.dddd);
            cfrq = (TextView) view.findViewById(R.id.cfrq);
            ddrq = (TextView) view.findViewById(R.id.ddrq);
            jtgj = (TextView) view.findViewById(R.id.jtgj);
            jtf = (TextView) view.findViewById(R.id.jtf);
            zsf = (TextView) view.findViewById(R.id.zsf);
            snjt = (TextView) view.findViewById(R.id.snjt);
            hsf = (TextView) view.findViewById(R.id.hsf);
            qtfy = (TextView) view.findViewById(R.id.qtfy);
            wbs = (TextView) view.findViewById(R.id.wbs);
            ztts = (TextView) view.findViewById(R.id.ztts);
            zsjybz = (TextView) view.findViewById(R.id.zsjybz);
            gzf = (TextView) view.findViewById(R.id.gzf);
            ccts = (TextView) view.findViewById(R.id.ccts);
            snjtts = (TextView) view.findViewById(R.id.snjtts);
            zsts = (TextView) view.findViewById(R.id.zsts);

            spread = (LinearLayout) view.findViewById(R.id.lay_spread);
            more = (LinearLayout) view.findViewById(R.id.baoxiao_moreView);
            ivMore = (ImageView) view.findViewById(R.id.iv_openmore);

            zsbz = (TextView) view.findViewById(R.id.zsbz);
            bxrxm = (TextView) view.findViewById(R.id.bxrxm);
            gcfwlb = (TextView) view.findViewById(R.id.gcfwlb);
            gcfwje = (TextView) view.findViewById(R.id.gcfwje);
            gcfwts = (TextView) view.findViewById(R.id.gcfwts);
            xsgzxm = (TextView) view.findViewById(R.id.xsgzxm);
            gyts = (TextView) view.findViewById(R.id.gyts);
            gybz = (TextView) view.findViewById(R.id.gybz);
            jtbz = (TextView) view.findViewById(R.id.jtbz);
            rs = (TextView) view.findViewById(R.id.rs);
            ryxb = (TextView) view.findViewById(R.id.ryxb);
            zfbz = (TextView) view.findViewById(R.id.zfbz);
            fwdq = (TextView) view.findViewById(R.id.fwdq);

            gjlf = (TextView) view.findViewById(R.id.gjlf);//国际交通费
            zsf_gj = (TextView) view.findViewById(R.id.zsf_gj);//国际住宿费
            ccts_gj = (TextView) view.findViewById(R.id.ccts_gj);//国际出差天数
            hsf_gj = (TextView) view.findViewById(R.id.hsf_gj);//国际伙食费
            gzf_gj = (TextView) view.findViewById(R.id.gzf_gj);//国际公杂费
            lyqje = (TextView) view.findViewById(R.id.lyqje);//借款金额
            fxbz = (TextView) view.findViewById(R.id.fxbz);//风险补助
        }
    }
}
