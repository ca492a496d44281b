/*
 * Lists the requirement lines of a purchase application as numbered rows. getView reuses a
 * recycled row or inflates item_lv_feishengchan_xqxx, and caches its seven TextViews in a
 * ViewHolder tag. It writes a 1-based row number, text fields with null shown as empty, and the
 * quantity as text. The unit price and total are parsed as BigDecimal before
 * DecimalUtil.subZeroAndDot formats them. The caller's list reference is kept, so changes show
 * only after notifyDataSetChanged.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.CaiGouShenQingBiao_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class CGSQB_XiuQiuXinXi_ListView_Adapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Backing rows for getCount and getItem; it must be non-null when the list is first laid out.
     */
    private List<CaiGouShenQingBiao_Bean.ResultValueBean.CgsqbListBean> cgsqbListBeanList;

    public CGSQB_XiuQiuXinXi_ListView_Adapter(Context context, List<CaiGouShenQingBiao_Bean.ResultValueBean.CgsqbListBean> cgsqbListBeanList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.cgsqbListBeanList = cgsqbListBeanList;
    }

    @Override
    public int getCount() {
        return cgsqbListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return cgsqbListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes whenever rows ahead of it are added or removed.
        return i;
    }

    @NonNull
    @Override
    public View getView(int position1, View view, ViewGroup parent) {
        int position = position1;
        ViewHolder holder;
        // A recycled view from this adapter already carries its ViewHolder as a tag; only a null
        // view needs inflating.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_lv_feishengchan_xqxx, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CaiGouShenQingBiao_Bean.ResultValueBean.CgsqbListBean cgsqbListBean = (CaiGouShenQingBiao_Bean.ResultValueBean.CgsqbListBean) getItem(position);

        // Addition happens before concatenation, so position 0 gives 0 + 1 = 1 and then "1". The
        // number tracks the position, so rows renumber after removals.
        holder.tvNumber.setText(position + 1 + "");
        if (cgsqbListBean.getWZMC() != null) {
            holder.wzmc.setText(cgsqbListBean.getWZMC());
        } else {
            holder.wzmc.setText("");
        }
        if (cgsqbListBean.getGGXH() != null) {
            holder.xnzb.setText(cgsqbListBean.getGGXH());
        } else {
            holder.xnzb.setText("");
        }

        // The quantity has no null branch; string concatenation turns whatever getSL returns into
        // text.
        holder.sl.setText(cgsqbListBean.getSL() + "");

        if (cgsqbListBean.getDJ() != null) {
            // The price string is parsed as a BigDecimal and shown in plain notation, so a
            // non-numeric value throws NumberFormatException, and "12.50" becomes "12.5" after
            // subZeroAndDot.
            holder.dj.setText(DecimalUtil.subZeroAndDot(new BigDecimal(cgsqbListBean.getDJ().trim()).toPlainString()));
        } else {
            holder.dj.setText("");
        }

        if (cgsqbListBean.getYJZJE() != null) {
            // The total is parsed as a BigDecimal and shown in plain notation; non-numeric text
            // throws the same NumberFormatException.
            holder.yjzje.setText(DecimalUtil.subZeroAndDot(new BigDecimal(cgsqbListBean.getYJZJE().trim()).toPlainString()));
        } else {
            holder.yjzje.setText("");
        }

        // The flag is shown exactly as received, with null cleared to "" so that recycled rows do
        // not keep old text.
        if (cgsqbListBean.getSFCJ() != null) {
            holder.sfcjwz.setText(cgsqbListBean.getSFCJ());
        } else {
            holder.sfcjwz.setText("");
        }
        return view;
    }

    /**
     * Holds the row's TextViews, found once per inflated view, so that recycled rows are rebound
     * without further lookups.
     */
    class ViewHolder {
        TextView tvNumber;
        TextView wzmc;
        TextView xnzb;
        TextView sl;
        TextView dj;
        TextView yjzje;
        TextView sfcjwz;

        private ViewHolder(View v) {
            tvNumber = v.findViewById(R.id.tv_number);
            wzmc = v.findViewById(R.id.cgsqb_wzmc);
            xnzb = v.findViewById(R.id.cgsqb_xnzb);
            sl = v.findViewById(R.id.cgsqb_sl);
            dj = v.findViewById(R.id.cgsqb_dj);
            yjzje = v.findViewById(R.id.cgsqb_yjzje);
            sfcjwz = v.findViewById(R.id.cgsqb_sfcjwz);
        }
    }
}
