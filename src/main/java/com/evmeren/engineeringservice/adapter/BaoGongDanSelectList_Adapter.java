/*
 * Shows BaoGongDanList_Bean.ResultValueBean.RowsBean records as layout_baogogndanselect_item rows
 * and hands a row's record back to the hosting Context when its layout_new area is tapped. The
 * constructor casts that Context to Listener.NewCreatListener, so it must implement that interface
 * or construction throws ClassCastException. getView reuses rows through a holder in the view tag,
 * sets a BGDZT status icon and the text fields, and only for records whose YJCJ is "01" shows
 * layout_new, tags it with the row position and attaches the one shared onClickListener. That
 * listener reads the position back, looks the record up in the same list and calls newCreat with
 * it.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BaoGongDanList_Bean;
import com.evmeren.engineeringservice.listener.Listener;

import java.util.ArrayList;

//勾选报工单列表数据
public class BaoGongDanSelectList_Adapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument; getCount calls size() on it, so the list passed in
     * must not be null.
     */
    private ArrayList<BaoGongDanList_Bean.ResultValueBean.RowsBean> baoGongDanList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public BaoGongDanSelectList_Adapter(Context context, ArrayList<BaoGongDanList_Bean.ResultValueBean.RowsBean> baoGongDanList) {

        this.context = context;
        this.baoGongDanList = baoGongDanList;
        inflater = LayoutInflater.from(context);
        // Field initializers have run by now, so onClickListener already exists; it reads
        // newCreatListener only when a click arrives, after this assignment.
        newCreatListener = (Listener.NewCreatListener) context;
    }

    @Override
    public int getCount() {
        return baoGongDanList.size();
    }

    @Override
    public Object getItem(int position) {
        return baoGongDanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; no stable ids are offered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaoGongListViewHolder baoGongListViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_baogogndanselect_item, parent, false);
            baoGongListViewHolder = new BaoGongListViewHolder(convertView);
            convertView.setTag(baoGongListViewHolder);
        } else {
            baoGongListViewHolder = (BaoGongListViewHolder) convertView.getTag();
        }

        final BaoGongDanList_Bean.ResultValueBean.RowsBean rowsBean = baoGongDanList.get(position);
        // BGDZT is compared case-insensitively: "01", "02" and "04" each have a drawable, and any
        // other value, null included, clears the image so a recycled row shows no earlier icon.
        if ("01".equalsIgnoreCase(rowsBean.getBGDZT())) {
            baoGongListViewHolder.iv_bgdzt.setImageResource(R.drawable.gxfw_cjrz_xzbgdh_lb_cg);
        } else if ("02".equalsIgnoreCase(rowsBean.getBGDZT())) {
            baoGongListViewHolder.iv_bgdzt.setImageResource(R.drawable.gxfw_cjrz_xzbgdh_lb_bgz);
        } else if ("04".equalsIgnoreCase(rowsBean.getBGDZT())) {
            baoGongListViewHolder.iv_bgdzt.setImageResource(R.drawable.gcfw_bgdcx_lb_ywc);
        } else {
            baoGongListViewHolder.iv_bgdzt.setImageDrawable(null);
        }
        baoGongListViewHolder.tv_bgdh.setText(rowsBean.getBGDH());
        baoGongListViewHolder.tv_zxr.setText(rowsBean.getZXR());
        // Joins KSSJ and JSSJ with " - ", e.g. "08:00" and "17:00" give "08:00 - 17:00"; a null
        // part prints as "null" through string concatenation.
        baoGongListViewHolder.tv_bgsd.setText(rowsBean.getKSSJ() + " - " + rowsBean.getJSSJ());   //报工时段
        baoGongListViewHolder.tv_rwdlx.setText(rowsBean.getRWLXMC());
        baoGongListViewHolder.tv_rwdzt.setText(rowsBean.getRWDZTMC());
        baoGongListViewHolder.tv_rwdh.setText(rowsBean.getRWDH());
        baoGongListViewHolder.tv_pdr.setText(rowsBean.getPDR());
        baoGongListViewHolder.tv_pdrq.setText(rowsBean.getPDRQ());
        // Only rows with YJCJ "01" get the tappable area, and the Integer position stored as its
        // tag is what the shared listener reads back.
        if ("01".equalsIgnoreCase(rowsBean.getYJCJ())) {
            baoGongListViewHolder.layout_new.setVisibility(View.VISIBLE);
            baoGongListViewHolder.layout_new.setTag(position);
            baoGongListViewHolder.layout_new.setOnClickListener(onClickListener);
        } else {
            // Hiding the area on other rows stops a recycled view from still showing it from an
            // earlier "01" record.
            baoGongListViewHolder.layout_new.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's views, found once when the row is inflated.
     */
    class BaoGongListViewHolder {
        ImageView iv_bgdzt;
        TextView tv_bgdh;
        TextView tv_zxr;
        TextView tv_bgsd;//报工时段
        TextView tv_rwdlx;//任务单类型
        TextView tv_rwdzt;//任务单状态
        TextView tv_rwdh;//任务单号
        TextView tv_pdr;//派单人
        TextView tv_pdrq;//派单日期
        LinearLayout layout_new;

        private BaoGongListViewHolder(View convertView) {
            iv_bgdzt = (ImageView) convertView.findViewById(R.id.engerSer_iv_bgdzt);
            tv_bgdh = (TextView) convertView.findViewById(R.id.engSer_rwdxz_tv_bgdh);
            tv_zxr = (TextView) convertView.findViewById(R.id.engSer_rwdxz_tv_zxr);
            tv_bgsd = (TextView) convertView.findViewById(R.id.engSer_rwdxz_tv_bgsd);
            tv_rwdlx = (TextView) convertView.findViewById(R.id.engSer_rwdxz_tv_rwdlx);
            tv_rwdzt = (TextView) convertView.findViewById(R.id.engSer_rwdxz_tv_rwdzt);
            tv_rwdh = (TextView) convertView.findViewById(R.id.engSer_rwdxz_tv_rwdh);
            tv_pdr = (TextView) convertView.findViewById(R.id.engSer_rwdxz_tv_pdr);
            tv_pdrq = (TextView) convertView.findViewById(R.id.engSer_rwdxz_tv_pdrq);
            layout_new = (LinearLayout) convertView.findViewById(R.id.layout_new);
        }
    }

    //接口回调当选中某个bgd时，调便监听，传递当前bgd数据出去
    private Listener.NewCreatListener newCreatListener;
    /**
     * One listener instance serves every row; the rows are told apart only by the position tag set
     * in getView.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is an Integer set in getView and unboxed here. It must still index
            // baoGongDanList when the click arrives.
            int position = (int) v.getTag();
            BaoGongDanList_Bean.ResultValueBean.RowsBean rowsBean = baoGongDanList.get(position);
            // Hands the tapped record to the host together with a fixed second argument of 1.
            newCreatListener.newCreat(rowsBean, 1);
        }
    };

}
