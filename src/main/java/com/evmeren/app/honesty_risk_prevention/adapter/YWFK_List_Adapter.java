/*
 * Binds YWFK_List_Three_Bean.ResultValueBean items to rows that show a detail number, a
 * description and a title background. getView inflates lv_risk_list only when no recycled row is
 * passed in, and its ViewHolder looks up the three views once and is stored as the row's tag. Each
 * bind picks the background from operateType and fills in the two texts from the bean. Count, item
 * and id all come straight from the list passed to the constructor.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_List_Three_Bean;

import java.util.List;

public class YWFK_List_Adapter extends BaseAdapter {

    private Context context;
    private List<YWFK_List_Three_Bean.ResultValueBean> resultValueBeanList;
    private LayoutInflater layoutInflater;

    public YWFK_List_Adapter(Context context, List<YWFK_List_Three_Bean.ResultValueBean> resultValueBeanList) {
        this.context = context;
        this.resultValueBeanList = resultValueBeanList;

        // The inflater is created once here and reused for every new row.
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return resultValueBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultValueBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout parameters suited to the
            // parent without adding it; the AdapterView adds the row itself.
            convertView = layoutInflater.inflate(R.layout.lv_risk_list, parent, false);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        YWFK_List_Three_Bean.ResultValueBean resultValueBean = (YWFK_List_Three_Bean.ResultValueBean) getItem(position);

        // Only the exact string "1" selects the first drawable, and any other value, including
        // null, falls to regu_left_rect. Calling equals on the literal keeps a null operateType
        // from throwing.
        if ("1".equals(resultValueBean.getOperateType()))
        {
            viewHolder.llTitlePicture.setBackgroundResource(R.drawable.ljfx_fxfk_ywfk_zdjcgl_jcjzjs_szytjk);
        } else {
            viewHolder.llTitlePicture.setBackgroundResource(R.drawable.regu_left_rect);
        }
        // Both texts are set on every bind so that a recycled row replaces the previous item's
        // description and number.
        viewHolder.tvHeadline.setText(resultValueBean.getDetailDesc());
        viewHolder.tvNumber.setText(resultValueBean.getDetailNo());


        return convertView;
    }

    class ViewHolder {
        private LinearLayout llTitlePicture;
        private TextView tvNumber;
        private TextView tvHeadline;

        /**
         * The three findViewById lookups run once per inflated row instead of on every bind.
         */
        private ViewHolder(View view) {
            llTitlePicture = (LinearLayout) view.findViewById(R.id.ll_title_picture);
            tvNumber = (TextView) view.findViewById(R.id.tv_risk_list_number);
            tvHeadline = (TextView) view.findViewById(R.id.tv_headline);
        }
    }
}
