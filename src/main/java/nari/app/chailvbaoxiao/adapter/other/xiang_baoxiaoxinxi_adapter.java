/*
 * Binds a list of reimbursement rows, each a string map, into per-row Android views that show
 * route, dates, costs, a budget reference and an expandable detail block. The host activity's
 * budget type (read through Xiang_MainActivity.getYslx()) and the cost type code fixed at
 * construction together choose one of 34 layouts, and the same cost code then decides which extra
 * fields getView fills. getView inflates on a cold view or reuses the ViewHolder tag on a recycled
 * one, rewrites every field and listener for the current position, and reads and flips a per-row
 * expand flag kept in a parallel list.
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

/**
 * Every row in one adapter instance gets the same view type, because the type depends only on the
 * cost code and the activity's budget type, not on the row.
 */
public class xiang_baoxiaoxinxi_adapter extends BaseAdapter {

    /**
     * Holds the caller's list reference as given, not a copy. Each map must contain every key that
     * the bind code calls equals() on for the current cost code ("gcfwlx", "bm", "receiveNum" and
     * so on), or getView throws a NullPointerException.
     */
    private List<Map<String, String>> baoxiaoList;
    /**
     * Parallel to baoxiaoList and indexed by position. It is filled with one false per row in the
     * constructor and changed only by the expand click handler, so rows added to baoxiaoList later
     * have no flag to read.
     */
    private List<Boolean> isOpenList = new ArrayList<>();//记录更多详情展开与关闭的集合
    private FragmentActivity fragmentActivity;
    /**
     * Fixed for the adapter's lifetime. It selects the layout pair in getItemViewType and the
     * extra-field branch in getView, so both methods must treat the same set of codes the same
     * way.
     */
    private String costTypeNo;

    /**
     * Seventeen layout pairs: pair n uses type 2(n-1) for the WBS variant and 2(n-1)+1 for the
     * NBDD variant. Pair 5, for example, is 8 and 9. The values run from 0 to 33 without gaps, as
     * getViewTypeCount requires.
     */
    public static final int XIANG_ITEM_WBS_1 = 0;
    public static final int XIANG_ITEM_NBDD_1 = 1;
    public static final int XIANG_ITEM_WBS_2 = 2;
    public static final int XIANG_ITEM_NBDD_2 = 3;
    public static final int XIANG_ITEM_WBS_3 = 4;
    public static final int XIANG_ITEM_NBDD_3 = 5;
    public static final int XIANG_ITEM_WBS_4 = 6;
    public static final int XIANG_ITEM_NBDD_4 = 7;
    public static final int XIANG_ITEM_WBS_5 = 8;
    public static final int XIANG_ITEM_NBDD_5 = 9;
    public static final int XIANG_ITEM_WBS_6 = 10;
    public static final int XIANG_ITEM_NBDD_6 = 11;
    public static final int XIANG_ITEM_WBS_7 = 12;
    public static final int XIANG_ITEM_NBDD_7 = 13;
    public static final int XIANG_ITEM_WBS_8 = 14;
    public static final int XIANG_ITEM_NBDD_8 = 15;
    public static final int XIANG_ITEM_WBS_9 = 16;
    public static final int XIANG_ITEM_NBDD_9 = 17;
    public static final int XIANG_ITEM_WBS_10 = 18;
    public static final int XIANG_ITEM_NBDD_10 = 19;
    public static final int XIANG_ITEM_WBS_11 = 20;
    public static final int XIANG_ITEM_NBDD_11 = 21;
    public static final int XIANG_ITEM_WBS_12 = 22;
    public static final int XIANG_ITEM_NBDD_12 = 23;
    public static final int XIANG_ITEM_WBS_13 = 24;
    public static final int XIANG_ITEM_NBDD_13 = 25;
    public static final int XIANG_ITEM_WBS_14 = 26;
    public static final int XIANG_ITEM_NBDD_14 = 27;
    public static final int XIANG_ITEM_WBS_15 = 28;
    public static final int XIANG_ITEM_NBDD_15 = 29;
    public static final int XIANG_ITEM_WBS_16 = 30;
    public static final int XIANG_ITEM_NBDD_16 = 31;
    public static final int XIANG_ITEM_WBS_17 = 32;
    public static final int XIANG_ITEM_NBDD_17 = 33;


    /**
     * Requires a non-null list and cost code, and an activity that is a Xiang_MainActivity,
     * because later code casts it without checking.
     */
    public xiang_baoxiaoxinxi_adapter(FragmentActivity fragmentActivity, List<Map<String, String>> processList, String costTypeNo) {
        this.baoxiaoList = processList;
        this.fragmentActivity = fragmentActivity;
        this.costTypeNo = costTypeNo;
        // Starts every row collapsed. The flag list must be at least as long as the data list,
        // because getView indexes it by position.
        for (int i = 0; i < processList.size(); i++) {
            isOpenList.add(false);
        }
    }

    @Override
    public int getCount() {
        return baoxiaoList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return (0 to 33), because ListView uses the
        // type as an index into its recycle bins. That gives 17 pairs times 2 = 34.
        return 34;
    }

    @Override
    public int getItemViewType(int position) {

        // department budget uses the even types, every other budget type the odd ones
        int type;
        if (((Xiang_MainActivity) fragmentActivity).getYslx().equals("部门预算")) {
            // These five codes share pair 1 with each other, and getView gives them the same field
            // branch.
            if (costTypeNo.equals("86") || costTypeNo.equals("N6") || costTypeNo.equals("N7") || costTypeNo.equals("N8") || costTypeNo.equals("N22")) {
                type = XIANG_ITEM_WBS_1;
            } else if (costTypeNo.equals("90")) {
                type = XIANG_ITEM_WBS_2;
            } else if (costTypeNo.equals("N9")) {
                type = XIANG_ITEM_WBS_3;
            } else if (costTypeNo.equals("89")) {
                type = XIANG_ITEM_WBS_4;
            } else if (costTypeNo.equals("88")) {
                type = XIANG_ITEM_WBS_5;
            } else if (costTypeNo.equals("N5")) {
                type = XIANG_ITEM_WBS_6;
            } else if (costTypeNo.equals("N11")) {
                type = XIANG_ITEM_WBS_7;
            } else if (costTypeNo.equals("N12")) {
                type = XIANG_ITEM_WBS_8;
            } else if (costTypeNo.equals("N13")) {
                type = XIANG_ITEM_WBS_9;
            } else if (costTypeNo.equals("N14")) {
                type = XIANG_ITEM_WBS_10;
            } else if (costTypeNo.equals("N15")) {
                type = XIANG_ITEM_WBS_11;
            } else if (costTypeNo.equals("N16")) {
                type = XIANG_ITEM_WBS_12;
            } else if (costTypeNo.equals("N17")) {
                type = XIANG_ITEM_WBS_13;
            } else if (costTypeNo.equals("N18")) {
                type = XIANG_ITEM_WBS_14;
            } else if (costTypeNo.equals("N20")) {
                type = XIANG_ITEM_WBS_15;
            } else if (costTypeNo.equals("N21")) {
                type = XIANG_ITEM_WBS_16;
            } else if (costTypeNo.equals("N19")) {
                type = XIANG_ITEM_WBS_17;
            } else {
                // Any code not listed falls back to pair 1, so its rows use the first layout.
                // getView's field branches, however, fill no extra fields for such a code.
                type = XIANG_ITEM_WBS_1;
            }
        } else {
            // Every budget type other than "部门预算", including an unrecognised one, lands in this
            // odd-numbered branch.
            if (costTypeNo.equals("86") || costTypeNo.equals("N6") || costTypeNo.equals("N7") || costTypeNo.equals("N8") || costTypeNo.equals("N22")) {
                type = XIANG_ITEM_NBDD_1;
            } else if (costTypeNo.equals("90")) {
                type = XIANG_ITEM_NBDD_2;
            } else if (costTypeNo.equals("N9")) {
                type = XIANG_ITEM_NBDD_3;
            } else if (costTypeNo.equals("89")) {
                type = XIANG_ITEM_NBDD_4;
            } else if (costTypeNo.equals("88")) {
                type = XIANG_ITEM_NBDD_5;
            } else if (costTypeNo.equals("N5")) {
                type = XIANG_ITEM_NBDD_6;
            } else if (costTypeNo.equals("N11")) {
                type = XIANG_ITEM_NBDD_7;
            } else if (costTypeNo.equals("N12")) {
                type = XIANG_ITEM_NBDD_8;
            } else if (costTypeNo.equals("N13")) {
                type = XIANG_ITEM_NBDD_9;
            } else if (costTypeNo.equals("N14")) {
                type = XIANG_ITEM_NBDD_10;
            } else if (costTypeNo.equals("N15")) {
                type = XIANG_ITEM_NBDD_11;
            } else if (costTypeNo.equals("N16")) {
                type = XIANG_ITEM_NBDD_12;
            } else if (costTypeNo.equals("N17")) {
                type = XIANG_ITEM_NBDD_13;
            } else if (costTypeNo.equals("N18")) {
                type = XIANG_ITEM_NBDD_14;
            } else if (costTypeNo.equals("N20")) {
                type = XIANG_ITEM_NBDD_15;
            } else if (costTypeNo.equals("N21")) {
                type = XIANG_ITEM_NBDD_16;
            } else if (costTypeNo.equals("N19")) {
                type = XIANG_ITEM_NBDD_17;
            } else {
                // Same fallback as the even branch: unknown codes map to type 1.
                type = XIANG_ITEM_NBDD_1;
            }
        }
        return type;
    }

    @Override
    public Object getItem(int position) {
        return baoxiaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh;
        // A non-null convertView always comes from the same type bin, so its tag is already a
        // ViewHolder built for the matching layout.
        if (convertView == null) {
            int type = getItemViewType(position);
            // There is one branch per type constant, so every value getItemViewType can return
            // inflates a layout and convertView is non-null when the holder is built. Inflating
            // with a null root means the layout's root layout parameters are not resolved against
            // the list.
            if (type == XIANG_ITEM_WBS_1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_jt_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_jt_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_2) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_nari_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_2) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_nari_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_3) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_xintong_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_3) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_xintong_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_4) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_hengchi_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_4) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_hengchi_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_5) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_tsd_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_5) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_tsd_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_6) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_nari_adapter_new, null);
            } else if (type == XIANG_ITEM_NBDD_6) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_nari_adapter_budget_new, null);
            } else if (type == XIANG_ITEM_WBS_7) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_hy_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_7) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_hy_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_8) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_zt_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_8) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_zt_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_9) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_zx_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_9) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_zx_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_10) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_pwe_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_10) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_pwe_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_11) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_ydy_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_11) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_ydy_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_12) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_whnari_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_12) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_whnari_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_13) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_prgc_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_13) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_prgc_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_14) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_dyhy_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_14) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_dyhy_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_15) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_ylhs_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_15) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_ylhs_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_16) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_cqbr_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_16) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_cqbr_adapter_budget, null);
            } else if (type == XIANG_ITEM_WBS_17) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_gdft_adapter, null);
            } else if (type == XIANG_ITEM_NBDD_17) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_gdft_adapter_budget, null);
            }
            // Looks up all child views once and stores them on the view, so recycled views skip
            // the findViewById calls.
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The base fields are written for every cost code, so each of the 34 layouts must contain
        // these view ids. Otherwise the holder field is null and setText throws.
        vh.cfdd.setText(baoxiaoList.get(position).get("cfdd"));
        vh.dddd.setText(baoxiaoList.get(position).get("dddd"));
        vh.cfrq.setText(baoxiaoList.get(position).get("cfrq"));
        vh.ddrq.setText(baoxiaoList.get(position).get("ddrq"));
        vh.jtgj.setText(baoxiaoList.get(position).get("jtgj"));
        // The listener is re-set on every bind so that it captures the current position and not
        // the one the recycled view last showed. It tolerates an empty value by showing nothing,
        // but a missing "jtgj" key throws on equals().
        vh.jtgj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!baoxiaoList.get(position).get("jtgj").equals("")) {
                    new AlertDialog(fragmentActivity).textBuilder()
                            .setMsg(baoxiaoList.get(position).get("jtgj"))
                            .textShow();
                }
            }
        });
        // Money fields are shown with a "¥ " prefix. A missing key shows as "¥ null", because
        // string concatenation renders null that way.
        vh.jtf.setText("¥ " + baoxiaoList.get(position).get("jtf"));
        vh.zsf.setText("¥ " + baoxiaoList.get(position).get("zsf"));

        vh.snjt.setText("¥ " + baoxiaoList.get(position).get("snjt"));
        // The view named hsf is filled from the "hsbz" key, not from a key named "hsf".
        vh.hsf.setText("¥ " + baoxiaoList.get(position).get("hsbz"));
        vh.zsbz.setText(baoxiaoList.get(position).get("zsbz"));
        vh.ztts.setText(baoxiaoList.get(position).get("ztts"));
        vh.zsjybz.setText("¥ " + baoxiaoList.get(position).get("zsjybz"));
        vh.ccts.setText(baoxiaoList.get(position).get("ccts"));
        vh.snjtts.setText(baoxiaoList.get(position).get("snjtts"));
        vh.zsts.setText(baoxiaoList.get(position).get("zsts"));
        vh.qtfy.setText("¥ " + baoxiaoList.get(position).get("qtfy"));
        vh.bxrxm.setText(baoxiaoList.get(position).get("bxrxm"));
        // Restores this row's expand state on every bind. Recycling otherwise would keep the
        // previous row's visibility.
        vh.more.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);

        // Maps codes "1" to "4" and "99" to fixed labels. Any other value leaves gcfwlb's text as
        // it was, which on a recycled view is the previous row's label. A missing key throws.
        String gcfwlx = baoxiaoList.get(position).get("gcfwlx");
        if (gcfwlx.equals("1")) {
            vh.gcfwlb.setText("安装调试");
        } else if (gcfwlx.equals("2")) {
            vh.gcfwlb.setText("投运");
        } else if (gcfwlx.equals("3")) {
            vh.gcfwlb.setText("质保期内维护");
        } else if (gcfwlx.equals("4")) {
            vh.gcfwlb.setText("质保期外维护");
        } else if (gcfwlx.equals("99")) {
            vh.gcfwlb.setText("其他");
        }
        // This is the only holder view that is null-checked, so it is the one field a layout may
        // omit. The text is left untouched when the row has no "xsgzxm" entry.
        if (vh.xsgzxm != null) {
            if (baoxiaoList.get(position).get("xsgzxm") != null) {
                vh.xsgzxm.setText(baoxiaoList.get(position).get("xsgzxm"));
            }
        }

        // Shows only the segment after the last hyphen of the "bm" value (see getName).
        vh.bm.setText(getName(baoxiaoList.get(position).get("bm")));

        // Fills the fields that exist only in this cost code's layout. Each branch touches only
        // views its layout provides, so moving a setText to another branch needs that id in the
        // other layout.
        if (costTypeNo.equals("86") || costTypeNo.equals("N6") || costTypeNo.equals("N7") || costTypeNo.equals("N8") || costTypeNo.equals("N22")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            vh.gcfwts.setText(baoxiaoList.get(position).get("gcfwts"));
            vh.gcfwje.setText("¥ " + baoxiaoList.get(position).get("gcfwje"));
        } else if (costTypeNo.equals("90")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            vh.gyts.setText(baoxiaoList.get(position).get("gyts"));
            vh.gybz.setText("¥ " + baoxiaoList.get(position).get("gybz"));
            // For this code the jtbz view shows the "mwbz" key. The N14 and N21 branches fill the
            // same view from "jtbz" instead.
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("mwbz"));
            vh.gcfwts.setText(baoxiaoList.get(position).get("gcfwts"));
            vh.gcfwje.setText("¥ " + baoxiaoList.get(position).get("gcfwje"));
        } else if (costTypeNo.equals("N9")) {
            vh.gcfwts.setText(baoxiaoList.get(position).get("gcfwts"));
            vh.gcfwje.setText("¥ " + baoxiaoList.get(position).get("gcfwje"));
        } else if (costTypeNo.equals("89")) {
            vh.gcfwts.setText(baoxiaoList.get(position).get("gcfwts"));
            vh.gcfwje.setText("¥ " + baoxiaoList.get(position).get("gcfwje"));
        } else if (costTypeNo.equals("88")) {
            vh.gyts.setText(baoxiaoList.get(position).get("gyts"));
            vh.gybz.setText("¥ " + baoxiaoList.get(position).get("gybz"));
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("mwbz"));
            // Turns "receiveNum" "1" or "2" into a label. Other values leave the previous text.
            // The key must be present, because equals() is called on it.
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N5")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("mwbz"));
            vh.fylx.setText(baoxiaoList.get(position).get("fylxmc"));
            // For code N5, "receiveNum" fills zslx instead of rs, with different labels for "1"
            // and "2".
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.zslx.setText("酒店");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.zslx.setText("租房");
            }
            // Tapping the fee-type row shows the full "fylxmc" text in a dialog when it is
            // non-empty. Like the other click handlers, it re-reads the list by the captured
            // position at click time.
            vh.layFylx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!baoxiaoList.get(position).get("fylxmc").equals("")) {
                        new AlertDialog(fragmentActivity).textBuilder()
                                .setMsg(baoxiaoList.get(position).get("fylxmc"))
                                .textShow();
                    }
                }
            });
        } else if (costTypeNo.equals("N11")) {
            vh.gyts.setText(baoxiaoList.get(position).get("gyts"));
            vh.gybz.setText("¥ " + baoxiaoList.get(position).get("gybz"));
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("mwbz"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N12")) {
            vh.fwdq.setText(baoxiaoList.get(position).get("gcfwlxName"));
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("mwbz"));
            vh.gcfwts.setText(baoxiaoList.get(position).get("gcfwts"));
            vh.gcfwje.setText("¥ " + baoxiaoList.get(position).get("gcfwje"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N13")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N14")) {
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("jtbz"));
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N15")) {
            vh.gzf.setText(baoxiaoList.get(position).get("gzf"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N16")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N17")) {
            // For code N17 the same "receiveNum" values map to a different pair of labels than in
            // the other branches.
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("短期");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("长期");
            }
        } else if (costTypeNo.equals("N18")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N20")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("mwbz"));
        } else if (costTypeNo.equals("N21")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("jtbz"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
        } else if (costTypeNo.equals("N19")) {
            vh.gzf.setText("¥ " + baoxiaoList.get(position).get("gzf"));
            vh.gyts.setText(baoxiaoList.get(position).get("gyts"));
            vh.gybz.setText("¥ " + baoxiaoList.get(position).get("gybz"));
            vh.jtbz.setText("¥ " + baoxiaoList.get(position).get("mwbz"));
            vh.gcfwts.setText(baoxiaoList.get(position).get("gcfwts"));
            vh.gcfwje.setText("¥ " + baoxiaoList.get(position).get("gcfwje"));
            if (baoxiaoList.get(position).get("receiveNum").equals("1")) {
                vh.rs.setText("单人");
            } else if (baoxiaoList.get(position).get("receiveNum").equals("2")) {
                vh.rs.setText("双人");
            }
            // Only code N19 reads "partnerSex" and "rentSubsidy", so only its layout needs ryxb
            // and zfbz. "partnerSex" must be present.
            if (baoxiaoList.get(position).get("partnerSex").equals("1")) {
                vh.ryxb.setText("同性");
            } else if (baoxiaoList.get(position).get("partnerSex").equals("2")) {
                vh.ryxb.setText("异性");
            }
            vh.zfbz.setText(baoxiaoList.get(position).get("rentSubsidy"));
        }

        // For "专项预算" the budget row shows the "nbdd" value under an internal-order label and icon.
        // For "部门预算" neither this block nor the next runs, which matches the holder skipping
        // tv_yusuan and iv_yusuan for that budget type.
        if (((Xiang_MainActivity) fragmentActivity).getYslx().equals("专项预算")) {
            vh.iv_yusuan.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
            vh.tv_yusuan.setText("内部订单号");
            vh.wbs.setText(baoxiaoList.get(position).get("nbdd"));
            // The click handler is attached only in the two budget branches. For "部门预算" the wbs
            // view keeps no listener of its own, but a recycled view of that type was also bound
            // under "部门预算", so no stale listener from another budget type reaches it.
            vh.wbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!baoxiaoList.get(position).get("nbdd").equals("")) {
                        new AlertDialog(fragmentActivity).textBuilder()
                                .setMsg(baoxiaoList.get(position).get("nbdd"))
                                .textShow();
                    }
                }
            });
        }
        // For "项目预算" the budget row shows the "wbs" value under a WBS label and icon. The value
        // must be non-null for the click check.
        if (((Xiang_MainActivity) fragmentActivity).getYslx().equals("项目预算")) {
            vh.iv_yusuan.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
            vh.tv_yusuan.setText("WBS号");
            vh.wbs.setText(baoxiaoList.get(position).get("wbs"));
            vh.wbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!baoxiaoList.get(position).get("wbs").equals("")) {
                        new AlertDialog(fragmentActivity).textBuilder()
                                .setMsg(baoxiaoList.get(position).get("wbs"))
                                .textShow();
                    }
                }
            });
        }

        // The arrow icon follows the same flag as the detail block, so a recycled row shows the
        // arrow matching its own state.
        vh.ivMore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        // Copied to a final local so the anonymous listener can update the views of this bound
        // holder.
        final ViewHolder holder = vh;
        // Tapping the header toggles this row's details. Both updates read the old flag before it
        // is flipped. For example, a false flag shows the details, sets the ic_clbx_xjbxd_bxx_xs
        // icon, and then stores true, which matches what a later bind draws for true.
        vh.spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //代表点击的哪个位置就展开和打开哪个详情
                holder.more.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.ivMore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
                // The flag must flip last, because the two lines above derive the new state from
                // the unflipped value.
                isOpenList.set(position, !isOpenList.get(position));
            }
        });

        return convertView;
    }

    /**
     * Holds every view id used by any of the 34 layouts. Ids that a given layout lacks stay null,
     * so only the fields each cost-code branch writes are safe to touch for that layout.
     */
    class ViewHolder {
        TextView bm, tv_yusuan;
        ImageView iv_yusuan;
        LinearLayout layFylx;
        TextView fylx;
        TextView zslx;
        TextView cfdd, dddd, cfrq, ddrq, jtgj, jtf, zsf, snjt, hsf, qtfy, wbs, zsbz, ztts, zsjybz, ccts, snjtts, zsts;
        LinearLayout spread, more;//展开布局，更多详情布局
        ImageView ivMore;//展开更多详情的图标
        TextView bxrxm;//报销人姓名
        TextView xsgzxm;
        TextView gyts;
        TextView gybz;
        TextView gcfwlb;
        TextView jtbz;
        TextView rs;
        TextView fwdq;
        TextView ryxb;
        TextView zfbz;

        TextView gzf;
        TextView gcfwts;//工程服务天数
        TextView gcfwje;//工程服务金额

        /**
         * Runs once per inflated view. It looks up every id regardless of layout and leaves the
         * field null where findViewById finds nothing.
         */
        ViewHolder(View view) {
            bm = (TextView) view.findViewById(R.id.bm);
            // For "部门预算" these two stay null, and getView writes them only under the other two
            // named budget types.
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
        }
    }

    /**
     * Returns the text after the last hyphen, or the whole string when it has no hyphen. For
     * example, "A-B-C" gives "C" and "ABC" gives "ABC". The argument must be non-null.
     */
    private String getName(String string) {
        String name;
        if (string.contains("-")) {
            // String.split drops trailing empty pieces, so "A-B-" splits to ["A", "B"] and the
            // method returns "B", not an empty string.
            String[] strings = string.split("-");
            name = strings[strings.length - 1];
        } else {
            name = string;
        }
        return name;
    }

}
