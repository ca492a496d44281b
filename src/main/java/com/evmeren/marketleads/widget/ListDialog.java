/*
 * Shows a centred dialog listing Ggdmbo items by their getDmmc text. A tap writes that text into
 * the caller's TextView. When the host context is a CustomChooseActivity, the tapped item's
 * getDmbm also goes to setHyflid for category code "010" or to setKhflid for "011". Any other
 * code, or any other host, only updates the text. The constructor, setHeight and the inner adapter
 * share the ad, context and htdwlist2 fields, and the adapter reads the caller's list directly.
 */
package com.evmeren.marketleads.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeren.marketleads.R;
import com.evmeren.marketleads.activity.CustomChooseActivity;
import nari.app.shangjiguanli.bean.Ggdmbo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class View  ListDialog  
 * @Function 下拉列表对话框
 */
public class ListDialog{
    private TextView title, textView;

    private ListView lv;

    private MyListAdapter myAdapter;

    private List<Ggdmbo> htdwlist2 = new ArrayList<Ggdmbo>();
    private Context context;
    private AlertDialog ad;




    /*
     * 构造器
     * @param context,textView,text=为控件标题,htdwlist2=显示对话框列表数据
     */
    public ListDialog(Context context, TextView textView,String text,
                      List<Ggdmbo> htdwlist2){
        // 赋值
        this.context = context;
        this.textView = textView;
        this.htdwlist2 = htdwlist2;
        // 创建对象，并显示
        ad = new AlertDialog.Builder(context).create();
        // A tap outside the dialog closes it without a selection.
        ad.setCanceledOnTouchOutside(true);
        // show() must come before setContentView so that the custom layout replaces the content
        // the dialog installs when shown.
        ad.show();
        // 获取ad的window，并设置布局
        Window window = ad.getWindow();
        window.setContentView(R.layout.sjgl_add_list_dialog);
        // 设置window的一些属性
        window.setGravity(Gravity.CENTER);

        lv = (ListView) window.findViewById(R.id.list_dialog);
        title = (TextView) window.findViewById(R.id.dialog_title);
        title.setText(text);

        myAdapter = new MyListAdapter();
        lv.setAdapter(myAdapter);
        // Must follow setAdapter, because setHeight measures rows through myAdapter.
        setHeight();
    }
		
	/*
	 * 动态设置listview的高度
	 */
    public void setHeight(){
        // Totals the natural row heights and caps the list at six rows' worth, using the average
        // row height. Example: 8 rows of 60 px give 480, then 480*6/8 = 360. Six or fewer rows
        // keep their full total, and no rows give height 0.
        int totalHeight = 0;
        int num = myAdapter.getCount();
        for(int i=0;i<num;i++){
            // A null convertView forces a new row for measuring. measure(0, 0) means UNSPECIFIED
            // in both directions.
            View temp = myAdapter.getView(i, null, lv);
            temp.measure(0, 0);
            totalHeight +=temp.getMeasuredHeight();
        }
        if(num>6){
            totalHeight = totalHeight*6/num;
        }
        LayoutParams params = lv.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        lv.setLayoutParams(params);
    }

    public class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return htdwlist2.size();
        }

        @Override
        public Object getItem(int position) {
            return htdwlist2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder;
            // Reuses the recycled row and its cached ViewHolder when the ListView passes one in.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sjgl_add_list_item,
                        null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // Only getDmmc is shown. getDmbm and getDmlbbm are read on click.
            viewholder.tv.setText(htdwlist2.get(position).getDmmc());
            viewholder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, so the dialog is gone before the host activity is updated.
                    ad.dismiss();
                    textView.setText(htdwlist2.get(position).getDmmc());
                    // getDmlbbm chooses which host setter receives getDmbm. The instanceof checks
                    // let other activities use this dialog, and for them only the TextView
                    // changes.
                    if(htdwlist2.get(position).getDmlbbm().equals("010")){
                        if(context instanceof CustomChooseActivity){
                            ((CustomChooseActivity)context).setHyflid(htdwlist2.get(position).getDmbm());
                        }
                    }else if(htdwlist2.get(position).getDmlbbm().equals("011")){
                        if(context instanceof CustomChooseActivity){
                            ((CustomChooseActivity)context).setKhflid(htdwlist2.get(position).getDmbm());
                        }
                    }
                }
            });
            return convertView;
        }
        /**
         * 将控件缓存到tag中
         *
         */
        class ViewHolder {
            TextView tv;

            public ViewHolder(View view) {
                tv = (TextView) view.findViewById(R.id.add_list_tv);
            }
        }

    }

	/*
     * dismiss
	 */
    public void dismiss() {
        // Closes the dialog from outside without picking an item.
        ad.dismiss();
    }
}
