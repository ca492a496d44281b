/*
 * Shows a read-only detail screen for one visit record passed in the launching Intent. init sets
 * the layout, initViews binds every widget into the fields, and initData then fills them, so the
 * views must exist before initData runs. The "type" extra decides whether the expected-time,
 * visitor-count, place and reason rows appear. The record's visitStatus picks the number label and
 * which feedback rows stay visible. Plate numbers go into a ListView sized to the total height of
 * its rows, and only the back row finishes the activity.
 */
package console.nari.mylibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import console.nari.mylibrary.R;
import console.nari.mylibrary.bean.FKYYListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

/**
 * 单据详情页面
 */

public class DJXQActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout llBack;
    private TextView tvTitle;
    private ImageView titleIvCreate;
    private RelativeLayout rlSelectXb;
    private TextView tvNewDjbh;
    private TextView etLfXm;
    private TextView etLfSjhm;
    private TextView etLfSfz;
    private TextView tvSelectXb;
    private TextView etLfGsmc;
    private TextView tvSelectYjlfsj;
    private RelativeLayout rlSelectYjlfsj;
    private RelativeLayout rlLfYjlfsj;
    private RelativeLayout rlLfLfrs;
    private RelativeLayout rlJmdd;
    private TextView etLfLfrs;
    private ListView lvLfCphm;
    private RelativeLayout rlLfCphm;
    private TextView etLfJmdd;
    private LinearLayout llLfLfsy;
    private TextView tvLfLfsy;
    private TextView etLfLfsy;
    private TextView tvSfXmValue;
    private TextView tvSfBmValue;
    private TextView tvSfLxfsValue;
    private TextView tvFkSjlfsjValue;
    private TextView tvFkSjlksjValue;
    private RelativeLayout rlSjlksj;
    private LinearLayout llFk;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xiangqing);
        initViews();
        initData();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_Back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        titleIvCreate = (ImageView) findViewById(R.id.title_iv_create);
        tvNewDjbh = (TextView) findViewById(R.id.tv_new_djbh);
        etLfXm = (TextView) findViewById(R.id.et_lf_xm);
        etLfSjhm = (TextView) findViewById(R.id.et_lf_sjhm);
        etLfSfz = (TextView) findViewById(R.id.et_lf_sfz);
        tvSelectXb = (TextView) findViewById(R.id.tv_select_xb);
        rlSelectXb = (RelativeLayout) findViewById(R.id.rl_select_xb);
        etLfGsmc = (TextView) findViewById(R.id.et_lf_gsmc);
        tvSelectYjlfsj = (TextView) findViewById(R.id.tv_select_yjlfsj);
        rlSelectYjlfsj = (RelativeLayout) findViewById(R.id.rl_select_yjlfsj);
        rlLfYjlfsj = (RelativeLayout) findViewById(R.id.rl_lf_yjlfsj);
        rlLfLfrs = (RelativeLayout) findViewById(R.id.rl_lf_lfrs);
        rlJmdd = (RelativeLayout) findViewById(R.id.rl_jmdd);
        etLfLfrs = (TextView) findViewById(R.id.et_lf_lfrs);
        lvLfCphm = (ListView) findViewById(R.id.lv_lf_cphm);
        rlLfCphm = (RelativeLayout) findViewById(R.id.rl_lf_cphm);
        etLfJmdd = (TextView) findViewById(R.id.et_lf_jmdd);
        llLfLfsy = (LinearLayout) findViewById(R.id.ll_lf_lfsy);
        tvLfLfsy = (TextView) findViewById(R.id.tv_lf_lfsy);
        etLfLfsy = (TextView) findViewById(R.id.et_lf_lfsy);
        tvSfXmValue = (TextView) findViewById(R.id.tv_sf_xm_value);
        tvSfBmValue = (TextView) findViewById(R.id.tv_sf_bm_value);
        tvSfLxfsValue = (TextView) findViewById(R.id.tv_sf_lxfs_value);
        tvFkSjlfsjValue = (TextView) findViewById(R.id.tv_fk_sjlfsj_value);
        tvFkSjlksjValue = (TextView) findViewById(R.id.tv_fk_sjlksj_value);
        rlSjlksj = (RelativeLayout) findViewById(R.id.rl_sjlksj);
        llFk = (LinearLayout) findViewById(R.id.ll_fk);
    }

    /**
     * Requires the "xinjian" extra to hold an ItemsBean; if it is absent, the first field access
     * throws NullPointerException. Every text field falls back to "" when its bean value is null.
     */
    private void initData() {
        // 页面标题
        tvTitle.setText("单据详情");
        //新建按钮隐藏
        titleIvCreate.setVisibility(View.GONE);
        //返回键监听
        llBack.setOnClickListener(this);
        //根据传入的type控制部分信息的显示
        String type = (String) getIntent().getSerializableExtra("type");
        // Only the exact string "9" hides the four rows; any other value, including a missing
        // extra (null), shows them.
        if ("9".equals(type)) {
            rlLfYjlfsj.setVisibility(View.GONE);
            rlLfLfrs.setVisibility(View.GONE);
            rlJmdd.setVisibility(View.GONE);
            llLfLfsy.setVisibility(View.GONE);
        } else {
            rlLfYjlfsj.setVisibility(View.VISIBLE);
            rlLfLfrs.setVisibility(View.VISIBLE);
            rlJmdd.setVisibility(View.VISIBLE);
            llLfLfsy.setVisibility(View.VISIBLE);
        }
        rlSelectYjlfsj.setOnClickListener(this);
        rlSelectXb.setOnClickListener(this);
        //获取数据
        FKYYListBean.ResultValueBean.ItemsBean itemsBean = (FKYYListBean.ResultValueBean.ItemsBean) getIntent().getSerializableExtra("xinjian");
        //设置数据
        if (null != itemsBean.visitName) {
            //拜访人名称
            etLfXm.setText(itemsBean.visitName);
        } else {
            // A null value is shown as empty text rather than passed to setText; the same pattern
            // repeats for each field below.
            etLfXm.setText("");
        }
        if (null != itemsBean.visitPhone) {
            //手机号码
            etLfSjhm.setText(itemsBean.visitPhone);
        } else {
            etLfSjhm.setText("");
        }
        if (null != itemsBean.visitCard) {
            //身份证号，18位时中间部分打码
            if ("".equals(itemsBean.visitCard) || itemsBean.visitCard.length() != 18) {
                // Empty values and values whose length is not 18 are shown unmasked.
                etLfSfz.setText(itemsBean.visitCard);
            } else {
                // Keeps the first six and last six characters and masks the six in between, e.g.
                // "ABCDEF123456UVWXYZ" becomes "ABCDEF******UVWXYZ".
                String sfz = itemsBean.visitCard.substring(0, 6) + "******" + itemsBean.visitCard.substring(12);
                etLfSfz.setText(sfz);
            }

        } else {
            etLfSfz.setText("");
        }
        if (null != itemsBean.visitSex) {
            //性别
            tvSelectXb.setText(itemsBean.visitSex);
        } else {
            tvSelectXb.setText("");
        }
        if (null != itemsBean.visitCompany) {
            //公司名称
            etLfGsmc.setText(itemsBean.visitCompany);
        } else {
            etLfGsmc.setText("");
        }
        if (null != itemsBean.expectEntryTime) {
            //预计来访时间
            tvSelectYjlfsj.setText(itemsBean.expectEntryTime);
        } else {
            tvSelectYjlfsj.setText("");
        }
        if (null != itemsBean.visitNums) {
            //来访人数
            etLfLfrs.setText(itemsBean.visitNums);
        } else {
            etLfLfrs.setText("");
        }
        if (null != itemsBean.visitAddress) {
            //来访地点
            etLfJmdd.setText(itemsBean.visitAddress);
        } else {
            etLfJmdd.setText("");
        }

        if (null != itemsBean.visitReason) {
            //来访事由
            etLfLfsy.setText(itemsBean.visitReason);
        } else {
            etLfLfsy.setText("");
        }
        if (null != itemsBean.interviewName) {
            //接待人
            tvSfXmValue.setText(itemsBean.interviewName);
        } else {
            tvSfXmValue.setText("");
        }
        if (null != itemsBean.interviewDepartment) {
            //接待人部门
            tvSfBmValue.setText(itemsBean.interviewDepartment);
        } else {
            tvSfBmValue.setText("");
        }
        if (null != itemsBean.interviewPhone) {
            //接待人电话号码
            tvSfLxfsValue.setText(itemsBean.interviewPhone);
        } else {
            tvSfLxfsValue.setText("");
        }
        if (null != itemsBean.actualEntryTime) {
            //实际来访时间
            tvFkSjlfsjValue.setText(itemsBean.actualEntryTime);
        } else {
            tvFkSjlfsjValue.setText("");
        }
        if (null != itemsBean.actualLeaveTime) {
            //实际离访时间
            tvFkSjlksjValue.setText(itemsBean.actualLeaveTime);
        } else {
            tvFkSjlksjValue.setText("");
        }

        //车牌号码
        if (!"".equals(itemsBean.carNos) && null != itemsBean.carNos) {
            // The null test runs second, but "".equals(null) is false, so a null value still fails
            // the condition and split is never reached with null. String.split drops trailing
            // empty strings, so "A,B," yields two rows.
            String[] plates = itemsBean.carNos.split(",");

            // The adapter must be set before measuring, since getTotalHeightofListView reads rows
            // from the list's current adapter.
            lvLfCphm.setAdapter(new CarNumsAdapter(this, Arrays.asList(plates)));
            // The helper resizes the ListView itself and returns the same height, which is then
            // applied to the surrounding container so all plates show without scrolling.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getTotalHeightofListView(lvLfCphm));
            rlLfCphm.setLayoutParams(lp);
        } else {
            // With no plates, one empty row is shown so the plate section keeps the height of a
            // single line.
            List<String> plates = new ArrayList<>();
            plates.add("");
            lvLfCphm.setAdapter(new CarNumsAdapter(this, plates));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getTotalHeightofListView(lvLfCphm));
            rlLfCphm.setLayoutParams(lp);
        }
        // "0" hides the feedback block and labels the number as a booking number. "1" hides only
        // the actual-leave row and shows the document number. "2" shows everything with the
        // document number. Any other status, including null, leaves the number text and all
        // feedback rows as the layout defines them.
        if ("0".equals(itemsBean.visitStatus)) {
            llFk.setVisibility(View.GONE);
            if (null != itemsBean.bookNo) {
                //预约编号
                tvNewDjbh.setText("预约编号:" + itemsBean.bookNo);
            } else {
                tvNewDjbh.setText("预约编号:");
            }
        } else if ("1".equals(itemsBean.visitStatus)) {
            rlSjlksj.setVisibility(View.GONE);
            if (null != itemsBean.visitNo) {
                //单据编号
                tvNewDjbh.setText("单据编号:" + itemsBean.visitNo);
            } else {
                tvNewDjbh.setText("单据编号:");
            }
        } else if ("2".equals(itemsBean.visitStatus)) {
            if (null != itemsBean.visitNo) {
                //单据编号
                tvNewDjbh.setText("单据编号:" + itemsBean.visitNo);
            } else {
                tvNewDjbh.setText("单据编号:");
            }
        }

    }

    /**
     * Only the back row is handled; clicks on the other registered rows fall through with no
     * action.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_Back) {
            finish();
        }
    }

    //车牌号码
    class CarNumsAdapter extends BaseAdapter {

        /**
         * Used only to inflate row views.
         */
        private Context context;
        private List<String> mList;

        /**
         * Keeps the given list reference, so later changes to that list show up the next time rows
         * are drawn.
         */
        public CarNumsAdapter(Context context, List<String> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they are not stable if the list changes.
            return position;
        }

        /**
         * Reuses a recycled row when one is offered and takes its holder from the tag, so
         * findViewById runs only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the row's root layout parameters from XML are not
                // applied.
                convertView = View.inflate(context, R.layout.item_car_number_list_xiangqing, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_car_num.setText(mList.get(position));
            return convertView;
        }

        /**
         * Caches the plate TextView of one row so recycled rows do not look it up again.
         */
        class ViewHolder {
            private TextView tv_car_num;

            public ViewHolder(View view) {
                tv_car_num = (TextView) view.findViewById(R.id.tv_car_num);
            }
        }
    }

    /**
     * Measures every row with UNSPECIFIED specs so each reports its natural height, adds dividers
     * between rows, writes the sum into the list's layout params and returns it. For example,
     * three rows of 40 px with 2 px dividers give 120 + 2 × 2 = 124. A list with no adapter
     * returns 0 and is left untouched.
     */
    public int getTotalHeightofListView(ListView listView) {
        int height = 0;
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // Passing null as convertView makes the adapter inflate a fresh row each time, so
                // measuring never disturbs rows already on screen.
                View mView = mAdapter.getView(i, null, listView);
                mView.measure(
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));

                totalHeight += mView.getMeasuredHeight();
            }
            // Assumes the ListView already has layout params, as it does when it comes from an
            // inflated layout.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
            height = params.height;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
        return height;
    }
}
