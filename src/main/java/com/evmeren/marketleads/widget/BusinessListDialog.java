/*
 * Shows a centred pick-list dialog of plain strings and writes the tapped string into a TextView
 * supplied by the caller. The constructor creates and shows an AlertDialog, installs the list
 * layout, attaches the inner adapter and then sizes the ListView with setHeight. The adapter's
 * click handlers close the dialog through the shared ad field and update the caller's view. The
 * caller's list is kept by reference.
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

import java.util.ArrayList;
import java.util.List;

public class BusinessListDialog {
    /**
     * textView is the caller's view that receives the chosen item. title shows the heading passed
     * to the constructor.
     */
    private TextView title, textView;

    private ListView lv;

    private MyListAdapter myAdapter;

    private List<String> lists = new ArrayList<String>();
    private Context context;
    private AlertDialog ad;

    /*
     * 构造器
     */
    public BusinessListDialog(Context context, TextView textView, String text,
                              List<String> lists) {
        // 赋值
        this.context = context;
        this.textView = textView;
        this.lists = lists;
        // 创建对象，并显示
        ad = new AlertDialog.Builder(context).create();
        // Lets the back key close the dialog without a choice.
        ad.setCancelable(true);
        // show() runs before setContentView because the dialog installs its own content when it is
        // first shown. Setting the layout afterwards makes the custom layout the one that stays.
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
        // Must come after setAdapter, since setHeight measures its rows through myAdapter.
        setHeight();
    }

    /*
     * 动态设置listview的高度
     */
    public void setHeight() {
        // Sums the natural height of every row. With more than six rows it scales the sum to six
        // times the average row height, so about six rows show and the rest scroll. Example: 10
        // rows of 50 px sum to 500, then 500*6/10 = 300. An empty list gives height 0.
        int totalHeight = 0;
        int num = myAdapter.getCount();
        for (int i = 0; i < num; i++) {
            // A null convertView inflates a fresh row, and measure(0, 0) passes UNSPECIFIED specs,
            // so each row reports its natural size.
            View temp = myAdapter.getView(i, null, lv);
            temp.measure(0, 0);
            totalHeight += temp.getMeasuredHeight();
        }
        if (num > 6) {
            totalHeight = totalHeight * 6 / num;
        }
        LayoutParams params = lv.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        lv.setLayoutParams(params);
    }

    public class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Reuses a row handed back by the ListView when there is one, taking its ViewHolder
            // from the tag instead of inflating again.
            ViewHolder viewholder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.sjgl_add_list_item, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            viewholder.tv.setText(lists.get(position));
            // A new listener is set on every bind, so a recycled row always acts on its current
            // position.
            viewholder.tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismisses the dialog first, then copies the chosen string into the caller's
                    // TextView.
                    ad.dismiss();
                    textView.setText(lists.get(position));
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
        // Lets the caller close the dialog without a selection.
        ad.dismiss();
    }
}
