/*
 * Shows quote details as an expandable list. Each group is one BjmxBean, and its children are that
 * bean's supplier quote entries from getGysBjmx. Group 0 uses a header layout with no bound data;
 * every other group shows its getWlcms text and, when tapped, opens a dialog that scrolls through
 * the full text. Child rows show a supplier name and a price, and the group type decides which
 * price field is shown and whether the name or the price is highlighted for a BID_FLAG of "1".
 */
package nari.app.purchasing_management.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.DingJiaDan_Detail_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;
import nari.com.baselibrary.BaseActivity;

public class Djd_BaoJiaMX_ExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Group view types: only position 0 is First_Title. These values must stay within the count of
     * 2 returned by getGroupTypeCount.
     */
    private final int First_Title = 0;
    private final int Other_Title = 1;
    private List<DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean> bjmxListBean;
    /**
     * Holds the most recently opened description dialog. Each tap replaces it, and the OK listener
     * dismisses whatever this field holds at click time.
     */
    private AlertDialog updateDialog;

    public Djd_BaoJiaMX_ExpandableAdapter(Context context, List<DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean> bjmxListBean) {
        this.layoutInflater = LayoutInflater.from(context);
        this.bjmxListBean = bjmxListBean;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return bjmxListBean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each bean's getGysBjmx list must be non-null, because it supplies both the child count
        // and getChild.
        return bjmxListBean.get(groupPosition).getGysBjmx().size();
    }

    @Override
    public DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean getGroup(int groupPosition) {
        return bjmxListBean.get(groupPosition);
    }

    @Override
    public DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean.GysBjmxBean getChild(int groupPosition, int childPosition) {
        return bjmxListBean.get(groupPosition).getGysBjmx().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as unstable.
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Three groups give types 0, 1, 1.
        return groupPosition == 0 ? First_Title : Other_Title;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Stays null for the first group, whose view has no holder; it is read only in the
        // non-first branches.
        OtherViewHolder otherViewHolder = null;
        if (convertView == null) {
            if (getGroupType(groupPosition) == First_Title) {
                convertView = layoutInflater.inflate(R.layout.item_ev_baojiamingxi_first_title, parent, false);
                // The header row's tag is a marker string, not a holder, because nothing in it is
                // bound.
                convertView.setTag("First_Title");
            } else {
                convertView = layoutInflater.inflate(R.layout.item_ev_baojiamingxi_other_title, parent, false);
                otherViewHolder = new OtherViewHolder(convertView);
                convertView.setTag(otherViewHolder);
            }
        } else {
            // The list recycles group views per type, so a reused non-first view always carries an
            // OtherViewHolder tag.
            if (getGroupType(groupPosition) != First_Title) {
                otherViewHolder = (OtherViewHolder) convertView.getTag();
            }
        }

        if (getGroupType(groupPosition) != First_Title) {
            DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean bjmxBean = getGroup(groupPosition);
            otherViewHolder.BjmxTvTitle.setText(bjmxBean.getWlcms());
            // A fresh listener replaces the one from the view's previous group on each bind, so a
            // tap always shows the current bean's text.
            otherViewHolder.BjmxTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflaterDl = LayoutInflater.from(context);
                    View view = inflaterDl.inflate(R.layout.dialog_tishi_layout, null);

                    updateDialog = new AlertDialog.Builder(context).create();
                    // show() comes before the window is sized and given content, so the window's
                    // setContentView below replaces the dialog's default layout.
                    updateDialog.show();
                    updateDialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // Width is three quarters and height half of the screen size kept on
                    // BaseActivity; for example, 1080x1920 gives 810x960. This call also
                    // overwrites the WRAP_CONTENT height set just above.
                    updateDialog.getWindow().setLayout(BaseActivity.windowWidth * 3 / 4, BaseActivity.windowHeight * 1 / 2);
                    updateDialog.getWindow().setContentView(view);
                    updateDialog.setCancelable(true);
                    TextView progress_tip = view.findViewById(R.id.progress_tip);
                    // Lets long description text scroll inside the fixed-height dialog.
                    progress_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    Button btnOk = view.findViewById(R.id.btn_zc_dialog_ok);
                    progress_tip.setText(bjmxBean.getWlcms());
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();
                        }
                    });
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ev_baojiamingxi_content, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean.GysBjmxBean gysBjmxBean = getChild(groupPosition, childPosition);

        childViewHolder.BjmxTvGysmc.setText(gysBjmxBean.getGYS_NAME());
        // In the first group the supplier name is highlighted when BID_FLAG is "1" and the price
        // shows BJ. In every other group the price is highlighted instead and shows HSZJ.
        if (getGroupType(groupPosition) == First_Title) {
            if ("1".equals(gysBjmxBean.getBID_FLAG())) {
                childViewHolder.BjmxTvGysmc.setTextColor(Color.parseColor("#EA7D5A"));
            } else {
                childViewHolder.BjmxTvGysmc.setTextColor(Color.parseColor("#333333"));
            }
            // Both colours are set in each branch because recycled child views keep the colours of
            // their previous row.
            childViewHolder.BjmxTvJiage.setTextColor(Color.parseColor("#333333"));
            // A null price is shown as "" rather than passed to DecimalUtil.subZeroAndDot.
            childViewHolder.BjmxTvJiage.setText(gysBjmxBean.getBJ() == null ? "" : DecimalUtil.subZeroAndDot(gysBjmxBean.getBJ()));
        } else {
            if ("1".equals(gysBjmxBean.getBID_FLAG())) {
                childViewHolder.BjmxTvJiage.setTextColor(Color.parseColor("#EA7D5A"));
            } else {
                childViewHolder.BjmxTvJiage.setTextColor(Color.parseColor("#333333"));
            }
            childViewHolder.BjmxTvGysmc.setTextColor(Color.parseColor("#333333"));
            childViewHolder.BjmxTvJiage.setText(gysBjmxBean.getHSZJ() == null ? "" : DecimalUtil.subZeroAndDot(gysBjmxBean.getHSZJ()));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not respond as selectable; only group titles react to taps.
        return false;
    }

    /**
     * The BindView fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    static class OtherViewHolder {
        @BindView(R.id.purchasing_bjmx_tv_title)
        TextView BjmxTvTitle;

        OtherViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.purchasing_bjmx_tv_gysmc)
        TextView BjmxTvGysmc;
        @BindView(R.id.purchasing_bjmx_tv_jiage)
        TextView BjmxTvJiage;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
