/*
 * Supplies a ListView with one numbered row per MxlbListBean, each showing 18 TextViews of
 * item_lv_kuangjiahejia_mxlb. getView inflates a row only when no recycled view is passed, and
 * keeps its ButterKnife-filled ViewHolder in the view tag. It then rewrites all 18 fields from the
 * bean at that position, so recycled rows do not show data from their earlier item. Only the two
 * price fields get special handling: they go through DecimalUtil.subZeroAndDot when non-null and
 * show empty text otherwise.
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

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.KuangJiaHJ_Detail_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class Kjhj_Detail_ListView_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The caller's list itself. After changing it, call notifyDataSetChanged so that getCount and
     * getView see the new contents.
     */
    private List<KuangJiaHJ_Detail_Bean.ResultValueBean.MxlbListBean> mxlbList;

    /**
     * The context is used only to obtain the inflater and is not kept. A null list is accepted
     * here but fails later in getCount.
     */
    public Kjhj_Detail_ListView_Adapter(Context context, List<KuangJiaHJ_Detail_Bean.ResultValueBean.MxlbListBean> mxlbList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mxlbList = mxlbList;
    }

    @Override
    public int getCount() {
        return mxlbList.size();
    }

    @Override
    public Object getItem(int position) {
        return mxlbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // No recycled row: inflate without attaching, since the ListView attaches it, and cache
        // the holder in the tag to skip id lookups on reuse.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_lv_kuangjiahejia_mxlb, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem reads the same typed list, so this cast matches.
        KuangJiaHJ_Detail_Bean.ResultValueBean.MxlbListBean mxlbListBean = (KuangJiaHJ_Detail_Bean.ResultValueBean.MxlbListBean) getItem(position);
        // Numbering is 1-based: position 4 shows "5".
        viewHolder.KjhjTvNumber.setText((position + 1) + "");
        viewHolder.KjhjTvGcmc.setText(mxlbListBean.getWERKSNAME());
        viewHolder.KjhjTvCgsqh.setText(mxlbListBean.getBANFN());
        viewHolder.KjhjTvCgsqdhh.setText(mxlbListBean.getBNFPO());
        viewHolder.KjhjTvWlbm.setText(mxlbListBean.getMATNR());
        viewHolder.KjhjTvWlms.setText(mxlbListBean.getTXZ01());
        viewHolder.KjhjTvCgsqdsl.setText(mxlbListBean.getCFQ_SL());
        viewHolder.KjhjTvJldw.setText(mxlbListBean.getMSEH3());
        viewHolder.KjhjTvJhjhrq.setText(mxlbListBean.getLFDAT());
        viewHolder.KjhjTvKjmc.setText(mxlbListBean.getKJHJ_NAME());
        viewHolder.KjhjTvZxgysbm.setText(mxlbListBean.getZXGYS_CODE());
        viewHolder.KjhjTvZxgysmc.setText(mxlbListBean.getZXGYS_NAME());
        viewHolder.KjhjTvBz.setText(mxlbListBean.getBZ_NAME());
        // Price values pass through DecimalUtil.subZeroAndDot only when non-null; a null value
        // shows as empty text.
        viewHolder.KjhjTvHsdj.setText(mxlbListBean.getHSDJ() == null ? "" : DecimalUtil.subZeroAndDot(mxlbListBean.getHSDJ()));
        viewHolder.KjhjTvHszj.setText(mxlbListBean.getHSZJ() == null ? "" : DecimalUtil.subZeroAndDot(mxlbListBean.getHSZJ()));
        viewHolder.KjhjTvZbq.setText(mxlbListBean.getZBQ());
        viewHolder.KjhjTvPinpai.setText(mxlbListBean.getPP());
        viewHolder.KjhjTvYfjjgf.setText(mxlbListBean.getYFJGF());
        return convertView;
    }

    /**
     * The package-visible fields let the binding class in this package assign them. Declaration
     * order does not affect binding, which goes by id.
     */
    static class ViewHolder {
        @BindView(R.id.purchasing_kjhj_tv_number)
        TextView KjhjTvNumber;
        @BindView(R.id.purchasing_kjhj_tv_gcmc)
        TextView KjhjTvGcmc;
        @BindView(R.id.purchasing_kjhj_tv_cgsqh)
        TextView KjhjTvCgsqh;
        @BindView(R.id.purchasing_kjhj_tv_cgsqdhh)
        TextView KjhjTvCgsqdhh;
        @BindView(R.id.purchasing_kjhj_tv_wlbm)
        TextView KjhjTvWlbm;
        @BindView(R.id.purchasing_kjhj_tv_wlms)
        TextView KjhjTvWlms;
        @BindView(R.id.purchasing_kjhj_tv_cgsqdsl)
        TextView KjhjTvCgsqdsl;
        @BindView(R.id.purchasing_kjhj_tv_jldw)
        TextView KjhjTvJldw;
        @BindView(R.id.purchasing_kjhj_tv_jhjhrq)
        TextView KjhjTvJhjhrq;
        @BindView(R.id.purchasing_kjhj_tv_kjmc)
        TextView KjhjTvKjmc;
        @BindView(R.id.purchasing_kjhj_tv_zxgysbm)
        TextView KjhjTvZxgysbm;
        @BindView(R.id.purchasing_kjhj_tv_zxgysmc)
        TextView KjhjTvZxgysmc;
        @BindView(R.id.purchasing_kjhj_tv_bz)
        TextView KjhjTvBz;
        @BindView(R.id.purchasing_kjhj_tv_hsdj)
        TextView KjhjTvHsdj;
        @BindView(R.id.purchasing_kjhj_tv_hszj)
        TextView KjhjTvHszj;
        @BindView(R.id.purchasing_kjhj_tv_zbq)
        TextView KjhjTvZbq;
        @BindView(R.id.purchasing_kjhj_tv_pinpai)
        TextView KjhjTvPinpai;
        @BindView(R.id.purchasing_kjhj_tv_yfjjgf)
        TextView KjhjTvYfjjgf;


        /**
         * Fills the fields through ButterKnife, and throws if any bound id is missing from view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
