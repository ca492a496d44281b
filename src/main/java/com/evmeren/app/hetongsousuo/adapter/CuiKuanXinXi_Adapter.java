/*
 * Binds a list of string maps to rows that show a name and up to five amount sections, each with a
 * date where the layout has one. getView reuses row views through a ViewHolder kept in the view's
 * tag and fills in the name. It then shows each section only when the number before 万 in its
 * amount is above zero. Tapping the name area opens one shared AlertDialog, created in the
 * constructor, which shows the full name in a custom layout two thirds of BaseActivity.windowWidth
 * wide and closes from its confirm button.
 */
package com.evmeren.app.hetongsousuo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeren.app.hetongsousuo.R;

import java.util.ArrayList;
import java.util.HashMap;

import nari.com.baselibrary.BaseActivity;

public class CuiKuanXinXi_Adapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Created once from the constructor's context and reused by every row. Each tap replaces its
     * window content, so taps on different rows all show in this one dialog.
     */
    private AlertDialog updateDialog;
    private ArrayList<HashMap<String, String>> news_list;
    /**
     * Overwritten with the current row's xmmc on each getView call and read only later in that
     * same call. The click listener reads the name from its captured row map instead, so binding
     * later rows does not change what the dialog shows.
     */
    private String xmmc;

    public CuiKuanXinXi_Adapter(Context context, ArrayList<HashMap<String, String>> news_list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.updateDialog = new AlertDialog.Builder(context).create();
        this.news_list = news_list;
    }

    @Override
    public int getCount() {
        return news_list.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return news_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // every child is looked up once and kept in the tag. Recycled rows then skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.xmgl_ckxq_list_item, null);
            viewHolder.xmgl_ckxx_lv_rv_xmmc = (RelativeLayout) convertView.findViewById(R.id.xmgl_ckxx_lv_rv_xmmc);
            viewHolder.xmgl_item_tv_xmmc = (TextView) convertView.findViewById(R.id.xmgl_item_tv_xmmc);

            viewHolder.xq_ll_yfqk = (LinearLayout) convertView.findViewById(R.id.xq_ll_yfqk);
            viewHolder.xq_tv_yfqk = (TextView) convertView.findViewById(R.id.xq_tv_yfqk);
            viewHolder.xq_tv_qyrq = (TextView) convertView.findViewById(R.id.xq_tv_qyrq);

            viewHolder.xq_ll_dhqk = (LinearLayout) convertView.findViewById(R.id.xq_ll_dhqk);
            viewHolder.xq_tv_dhqk = (TextView) convertView.findViewById(R.id.xq_tv_dhqk);
            viewHolder.xq_tv_fhrq = (TextView) convertView.findViewById(R.id.xq_tv_fhrq);

            viewHolder.xq_ll_tyqk = (LinearLayout) convertView.findViewById(R.id.xq_ll_tyqk);
            viewHolder.xq_tv_tyqk = (TextView) convertView.findViewById(R.id.xq_tv_tyqk);
            viewHolder.xq_tv_tyrq = (TextView) convertView.findViewById(R.id.xq_tv_tyrq);

            viewHolder.xq_ll_zbqk = (LinearLayout) convertView.findViewById(R.id.xq_ll_zbqk);
            viewHolder.xq_tv_zbrq = (TextView) convertView.findViewById(R.id.xq_tv_zbrq);
            viewHolder.xq_tv_zbqk = (TextView) convertView.findViewById(R.id.xq_tv_zbqk);

            viewHolder.xq_ll_qtqk = (LinearLayout) convertView.findViewById(R.id.xq_ll_qtqk);
            viewHolder.xq_tv_qtqk = (TextView) convertView.findViewById(R.id.xq_tv_qtqk);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HashMap<String, String> list_item = news_list.get(position);
        xmmc = list_item.get("xmmc");
        // The listener is set again on every bind, so a recycled row opens the dialog for its
        // current item and not the one it was first built for.
        viewHolder.xmgl_ckxx_lv_rv_xmmc.setOnClickListener(new View.OnClickListener() {// 项目名称
            @Override
            public void onClick(View v) {
                View view = layoutInflater.inflate(R.layout.xmgl_ckxx_dialog, null);
                // show() comes before setContentView because AlertDialog builds its own content
                // when first shown. Replacing the window content afterwards keeps the custom
                // layout in place.
                updateDialog.show();
                WindowManager.LayoutParams param = updateDialog.getWindow().getAttributes();
                TextView xmgl_ckxx_dialog_wbs = (TextView) view.findViewById(R.id.xmgl_ckxx_dialog_wbs);
                Button queding = (Button) view.findViewById(R.id.xmgl_dialog_ckxx_queren);

                // Width is two thirds of BaseActivity.windowWidth using integer division; for
                // example, 1080 gives 720. It takes effect on the setAttributes call below.
                param.width = (BaseActivity.windowWidth * 2) / 3;
                xmgl_ckxx_dialog_wbs.setText(list_item.get("xmmc"));
                updateDialog.getWindow().setAttributes(param);
                updateDialog.getWindow().setContentView(view);

                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.cancel();
                    }
                });
            }
        });
        viewHolder.xmgl_item_tv_xmmc.setText(xmmc);

        // A section is shown only when the text before the first 万 parses to a number above zero.
        // For example, "12.5万" splits to "12.5" and is shown, while "0万" hides the section. Text
        // without 万 is parsed whole. Each of the five keys must be present and start with a
        // parseable number, or Float.valueOf throws.
        if (Float.valueOf(list_item.get("yfqk").split("万")[0]) > 0) {
            viewHolder.xq_ll_yfqk.setVisibility(View.VISIBLE);
            viewHolder.xq_tv_yfqk.setText(list_item.get("yfqk"));
            viewHolder.xq_tv_qyrq.setText(list_item.get("qyrq"));
        } else {
            // Visibility is set in both branches of every section because a recycled row may still
            // show a section from its previous item.
            viewHolder.xq_ll_yfqk.setVisibility(View.GONE);
        }

        if (Float.valueOf(list_item.get("dhqk").split("万")[0]) > 0) {
            viewHolder.xq_ll_dhqk.setVisibility(View.VISIBLE);
            viewHolder.xq_tv_dhqk.setText(list_item.get("dhqk"));
            viewHolder.xq_tv_fhrq.setText(list_item.get("fhrq"));
        } else {
            viewHolder.xq_ll_dhqk.setVisibility(View.GONE);
        }

        if (Float.valueOf(list_item.get("tyqk").split("万")[0]) > 0) {
            viewHolder.xq_ll_tyqk.setVisibility(View.VISIBLE);
            viewHolder.xq_tv_tyqk.setText(list_item.get("tyqk"));
            viewHolder.xq_tv_tyrq.setText(list_item.get("tyrq"));
        } else {
            viewHolder.xq_ll_tyqk.setVisibility(View.GONE);
        }

        if (Float.valueOf(list_item.get("zbqk").split("万")[0]) > 0) {
            viewHolder.xq_ll_zbqk.setVisibility(View.VISIBLE);
            viewHolder.xq_tv_zbrq.setText(list_item.get("zbrq"));
            viewHolder.xq_tv_zbqk.setText(list_item.get("zbqk"));
        } else {
            viewHolder.xq_ll_zbqk.setVisibility(View.GONE);
        }

        if (Float.valueOf(list_item.get("qtqk").split("万")[0]) > 0) {
            viewHolder.xq_ll_qtqk.setVisibility(View.VISIBLE);
            viewHolder.xq_tv_qtqk.setText(list_item.get("qtqk"));
        } else {
            viewHolder.xq_ll_qtqk.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, grouped by section. Each LinearLayout is the
     * part hidden or shown, and the TextViews inside it hold that section's amount and date.
     */
    class ViewHolder {
        RelativeLayout xmgl_ckxx_lv_rv_xmmc;
        TextView xmgl_item_tv_xmmc;

        LinearLayout xq_ll_yfqk;
        TextView xq_tv_yfqk;
        TextView xq_tv_qyrq;

        LinearLayout xq_ll_dhqk;
        TextView xq_tv_dhqk;
        TextView xq_tv_fhrq;

        LinearLayout xq_ll_tyqk;
        TextView xq_tv_tyqk;
        TextView xq_tv_tyrq;

        LinearLayout xq_ll_zbqk;
        TextView xq_tv_zbqk;
        TextView xq_tv_zbrq;

        LinearLayout xq_ll_qtqk;
        TextView xq_tv_qtqk;
    }
}
