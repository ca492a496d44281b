/*
 * Builds and at once shows a centered dialog listing fixed choices. Tapping a choice closes the
 * dialog and writes that choice into the caller's TextView. The constructor picks the choice array
 * by flag, shows the dialog, swaps in a custom layout and attaches an inner adapter. That adapter
 * reads the same array and dialog. dismiss() lets callers close it without choosing.
 */
package nari.app.huodongguanlis.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nari.app.huodongguanlis.R;

/**
 * 活动管理
 * 代替spinner下拉列表进行弹窗选择的dialog
 */
public class HDGLListDialog {
    private Context context;
    private AlertDialog ad;
    private ListView listView;
    private MyListAdapter myAdapter;
    private TextView tvTitle;
    /**
     * Set only for flag 1 or 2; any other flag leaves it null, and the adapter reads it for every
     * count and row.
     */
    private String[] lists;
    private TextView textView;

    //构造
    public HDGLListDialog(Context con, TextView tv_show, String title, int flag) {
        context = con;
        textView = tv_show;

        //添加数据
        if (flag == 1)
            lists = new String[] { "投标/谈判", "会议/培训/交流",
                   "拜访/接待", "中标及合同签订", "催款",
                   "合同下达", "借款" };
        else if (flag == 2)
            lists = new String[] { "满意度调查", "履约投诉" };

        //定义对话框
        ad = new AlertDialog.Builder(context).create();
        // show() comes before setContentView so the custom layout replaces the content AlertDialog
        // builds when first shown.
        ad.show();
        // 使用window.setContentView,替换整个对话框窗口的布局
        Window window = ad.getWindow();
        window.setContentView(R.layout.hdgl_add_list_dialog);
        //dialog显示的位置
        window.setGravity(Gravity.CENTER);

        //标题
        tvTitle = (TextView) window.findViewById(R.id.dialog_title);
        tvTitle.setText(title);
        //数据
        listView = (ListView) window.findViewById(R.id.list_dialog);
        myAdapter = new MyListAdapter();
        listView.setAdapter(myAdapter);
    }

    //关闭dialog
    public void dismiss() {
        ad.dismiss();
    }

    public class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Seven rows for flag 1, two rows for flag 2.
            return lists.length;
        }

        @Override
        public Object getItem(int position) {
            return lists[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = convertView;
            ViewHolder viewholder;
            // Recycled rows reuse the ViewHolder kept in their tag, which skips inflating the
            // layout and calling findViewById again.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.hdgl_add_list_item, null);
                viewholder = new ViewHolder(view);
                view.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) view.getTag();
            }
            viewholder.tv.setText(lists[position]);
            // The listener is set again on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            viewholder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ad.dismiss();
                    textView.setText(lists[position]);
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tv;

            public ViewHolder(View view) {
                tv = (TextView) view.findViewById(R.id.add_list_tv);
            }
        }
    }
}
