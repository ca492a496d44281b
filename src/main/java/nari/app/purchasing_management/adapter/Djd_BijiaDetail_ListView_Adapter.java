/*
 * Feeds a ListView with one numbered row per ZbxxListBean, filling 24 TextViews of
 * item_lv_dingjiashenpi_bjmx. getView inflates a row only when the list hands it no recycled view,
 * and stores a ButterKnife-filled ViewHolder in the row's tag. On every call it then rewrites all
 * fields from the bean at that position, so a recycled row keeps nothing from its earlier item.
 * The three price fields go through DecimalUtil.subZeroAndDot and JZL is shown as a percentage,
 * with null values of these shown as empty text.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.DingJiaDan_Detail_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

/**
 * 钉价单报价ListView的adapter
 */
public class Djd_BijiaDetail_ListView_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The caller's list itself, not a copy. getCount and getView read it live, so after a change
     * notifyDataSetChanged must be called before the ListView asks for rows again.
     */
    private List<DingJiaDan_Detail_Bean.ResultValueBean.ZbxxListBean> zbxxListBeen;

    /**
     * A null list is accepted here but makes getCount throw a NullPointerException later.
     */
    public Djd_BijiaDetail_ListView_Adapter(Context context, List<DingJiaDan_Detail_Bean.ResultValueBean.ZbxxListBean> zbxxListBeen) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.zbxxListBeen = zbxxListBeen;
    }

    @Override
    public int getCount() {
        return zbxxListBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return zbxxListBeen.get(position);
    }

    /**
     * Ids are positions, so they are not stable when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Djd_BijiaDetail_ListView_Adapter.ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. The row is inflated with
        // attachToRoot false, because the ListView adds it itself, and its holder goes into the
        // tag so that reuse skips the id lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_lv_dingjiashenpi_bjmx, parent, false);
            viewHolder = new Djd_BijiaDetail_ListView_Adapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows come from this adapter's own inflation above, so their tag holds a
            // ViewHolder.
            viewHolder = (Djd_BijiaDetail_ListView_Adapter.ViewHolder) convertView.getTag();
        }
        DingJiaDan_Detail_Bean.ResultValueBean.ZbxxListBean zbxxBean = zbxxListBeen.get(position);
        // Row numbers are 1-based: position 0 shows "1".
        viewHolder.TvNumber.setText((position + 1)+"");
        viewHolder.TvCgsqh.setText(zbxxBean.getERP_CGXQ_BH());
        viewHolder.TvCgsqhh.setText(zbxxBean.getERP_CGXQHH());
        viewHolder.TvWlbm.setText(zbxxBean.getWLBM());
        viewHolder.TvCglx.setText(zbxxBean.getSWCGLX());
        viewHolder.TvSfjhsp.setText(zbxxBean.getSFJHSP());

        // A non-null description is indented by two full-width spaces. A null one shows empty
        // instead of the spaces alone.
        viewHolder.TvWlms.setText(zbxxBean.getWLCMS() == null ? "" :"　　"+zbxxBean.getWLCMS());

        viewHolder.TvHxmwb.setText(zbxxBean.getCGSQHXMWB());
        viewHolder.TvSl.setText(zbxxBean.getBID_SUM() == null ? "" : zbxxBean.getBID_SUM());

        viewHolder.TvGc.setText(zbxxBean.getGC());
        viewHolder.TvDw.setText(zbxxBean.getDW());
        viewHolder.TvJhjhrq.setText(zbxxBean.getJHJHRQ());

        viewHolder.TvWbs.setText(zbxxBean.getWBS());
        viewHolder.TvXmmc.setText(zbxxBean.getXMMC());
        viewHolder.TvXsddh.setText(zbxxBean.getXSDD());
        viewHolder.TvZxgysmc.setText(zbxxBean.getGYS_NAME());

        // DecimalUtil.subZeroAndDot is reached only for non-null values; null prices show empty
        // text.
        viewHolder.TvHsdj.setText(zbxxBean.getHSDJ() == null ? "" :DecimalUtil.subZeroAndDot(zbxxBean.getHSDJ()));
        viewHolder.TvHszj.setText(zbxxBean.getHSZJ() == null ? "" :DecimalUtil.subZeroAndDot(zbxxBean.getHSZJ()));
        viewHolder.TvYsdj.setText(zbxxBean.getYSDJ() == null ? "" :DecimalUtil.subZeroAndDot(zbxxBean.getYSDJ()));

        // The pattern gives at least one integer digit and exactly two decimals. For example, JZL
        // "0.1234" becomes 12.34 and shows "12.34%", while "0.005" becomes 0.5 and shows "0.50%".
        // A non-numeric JZL makes Double.valueOf throw NumberFormatException.
        DecimalFormat df = new DecimalFormat("######0.00");
        if(zbxxBean.getJZL() != null ) {
            String jzl = df.format(Double.valueOf(zbxxBean.getJZL()) * 100) + "%";
            viewHolder.TvJzl.setText(jzl);
        }else{
            viewHolder.TvJzl.setText("");
        }

        viewHolder.TvCgjhzq.setText(zbxxBean.getCGJHQ());
        viewHolder.TvFkfs.setText(zbxxBean.getFKFS());
        viewHolder.TvZbq.setText(zbxxBean.getZBQ());
        viewHolder.TvBeizhu.setText(zbxxBean.getREMARK());
        return convertView;
    }

    /**
     * Holds the 24 row views. The fields are package-visible so that the binding class in this
     * package can assign and clear them.
     */
    static class ViewHolder {

        @BindView(R.id.purchasing_djd_tv_cgsqh)
        TextView TvCgsqh;
        @BindView(R.id.purchasing_djd_tv_cgsqhh)
        TextView TvCgsqhh;
        @BindView(R.id.purchasing_djd_tv_wlbm)
        TextView TvWlbm;
        @BindView(R.id.purchasing_djd_tv_cglx)
        TextView TvCglx;
        @BindView(R.id.purchasing_djd_tv_sfjhsp)
        TextView TvSfjhsp;
        @BindView(R.id.purchasing_djd_tv_wlms)
        TextView TvWlms;
        @BindView(R.id.purchasing_djd_tv_hxmwb)
        TextView TvHxmwb;
        @BindView(R.id.purchasing_djd_tv_sl)
        TextView TvSl;
        @BindView(R.id.purchasing_djd_tv_gc)
        TextView TvGc;
        @BindView(R.id.purchasing_djd_tv_dw)
        TextView TvDw;
        @BindView(R.id.purchasing_djd_tv_jhjhrq)
        TextView TvJhjhrq;
        @BindView(R.id.purchasing_djd_tv_wbs)
        TextView TvWbs;
        @BindView(R.id.purchasing_djd_tv_xmmc)
        TextView TvXmmc;
        @BindView(R.id.purchasing_djd_tv_xsddh)
        TextView TvXsddh;
        @BindView(R.id.purchasing_djd_tv_zxgysmc)
        TextView TvZxgysmc;
        @BindView(R.id.purchasing_djd_tv_hsdj)
        TextView TvHsdj;
        @BindView(R.id.purchasing_djd_tv_hszj)
        TextView TvHszj;
        @BindView(R.id.purchasing_djd_tv_ysdj)
        TextView TvYsdj;
        @BindView(R.id.purchasing_djd_tv_jzl)
        TextView TvJzl;
        @BindView(R.id.purchasing_djd_tv_cgjhzq)
        TextView TvCgjhzq;
        @BindView(R.id.purchasing_djd_tv_fkfs)
        TextView TvFkfs;
        @BindView(R.id.purchasing_djd_tv_zbq)
        TextView TvZbq;
        @BindView(R.id.purchasing_djd_tv_beizhu)
        TextView TvBeizhu;
        @BindView(R.id.purchasing_djd_tv_number)
        TextView TvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
