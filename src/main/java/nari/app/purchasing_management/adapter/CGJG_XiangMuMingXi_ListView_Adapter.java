/*
 * Fills a ListView with one row per project-detail bean of a purchase result. getView reuses a
 * recycled row or inflates item_lv_caigoujieguo_xmmx, and keeps the row's six TextViews in a
 * ViewHolder stored as the view's tag. It then copies the bean at that position into them, showing
 * null fields as empty text. The adapter keeps the caller's list reference, so later edits to that
 * list appear only after notifyDataSetChanged.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.CGJG_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class CGJG_XiangMuMingXi_ListView_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Backing data, used by getCount and getItem. It must be non-null before the list first asks
     * for a count.
     */
    private List<CGJG_Bean.ResultValueBean.ProjectDetailBean> projectDetailBeanArrayList;

    public CGJG_XiangMuMingXi_ListView_Adapter(Context context, List<CGJG_Bean.ResultValueBean.ProjectDetailBean> projectDetailBeanArrayList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.projectDetailBeanArrayList = projectDetailBeanArrayList;
    }

    @Override
    public int getCount() {
        return projectDetailBeanArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return projectDetailBeanArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means no row is available for reuse; a non-null one came from this adapter,
        // so its tag already holds a ViewHolder.
        if (view == null) {
            // Passing parent with attachToRoot false applies the layout's root parameters without
            // adding the row, because the ListView attaches it itself.
            view = layoutInflater.inflate(R.layout.item_lv_caigoujieguo_xmmx, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CGJG_Bean.ResultValueBean.ProjectDetailBean projectDetailBean = (CGJG_Bean.ResultValueBean.ProjectDetailBean) getItem(position);

        // Each field is reset to "" when null so that a recycled row never keeps the previous
        // item's text.
        if (projectDetailBean.getXMMC() != null) {
            holder.xmmc.setText(projectDetailBean.getXMMC());
        } else {
            holder.xmmc.setText("");
        }
        if (projectDetailBean.getXMBDH() != null) {
            holder.xmbh.setText(projectDetailBean.getXMBDH());
        } else {
            holder.xmbh.setText("");
        }
        if (projectDetailBean.getBHNAME() != null) {
            holder.bh.setText(projectDetailBean.getBHNAME());
        } else {
            holder.bh.setText("");
        }
        if (projectDetailBean.getCGNR() != null) {
            holder.cgnr.setText(projectDetailBean.getCGNR());
        } else {
            holder.cgnr.setText("");
        }
        if (projectDetailBean.getYJCGJE() != null) {
            // Only the amount goes through DecimalUtil.subZeroAndDot; the other fields are shown
            // exactly as received.
            holder.cgys.setText(DecimalUtil.subZeroAndDot(projectDetailBean.getYJCGJE()));
        } else {
            holder.cgys.setText("");
        }
        if (projectDetailBean.getCGFS() != null) {
            holder.cgfs.setText(projectDetailBean.getCGFS());
        } else {
            holder.cgfs.setText("");
        }


        return view;
    }

    /**
     * Looks up each TextView once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        TextView xmmc;
        TextView xmbh;
        TextView bh;
        TextView cgnr;
        TextView cgys;
        TextView cgfs;

        private ViewHolder(View v) {
            xmmc = v.findViewById(R.id.cgjg_xmmc);
            xmbh = v.findViewById(R.id.cgjg_xmbh);
            bh = v.findViewById(R.id.cgjg_bh);
            cgnr = v.findViewById(R.id.cgjg_cgnr);
            cgys = v.findViewById(R.id.cgjg_cgys);
            cgfs = v.findViewById(R.id.cgjg_cgfs);
        }
    }

}
