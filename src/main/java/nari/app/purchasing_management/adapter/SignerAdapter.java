/*
 * Shows a mixed list of department rows (view type 0) and signer rows (view type 1), built from
 * DepartTypeBean entries whose getObject holds the row's data. Checked signer rows are tracked as
 * a set of positions, filled by each row's checkbox listener. getCheckedList maps those positions
 * back to signer beans. refreshList swaps the data and clears the checks, while addList appends
 * and keeps them.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.DepartBean;
import nari.app.purchasing_management.bean.DepartTypeBean;
import nari.app.purchasing_management.bean.RecentSignerBean;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.utils.Utility;

/**
 * 签字人适配器
 */

public class SignerAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this with its argument, which may be null; getCount tolerates
     * that.
     */
    private List<DepartTypeBean> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Positions of checked signer rows; they stay valid only while row order is unchanged.
     */
    private HashSet<Integer> checkedItem = new HashSet<>();

    public SignerAdapter(Context context, List<DepartTypeBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends into the same list object passed earlier, and adopts the new list when none is held.
     * Existing positions keep their meaning, so checks are kept.
     */
    public void addList(List<DepartTypeBean> dataList) {
        if (this.dataList == null) {
            this.dataList = dataList;
        } else
            this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void refreshList(List<DepartTypeBean> dataList) {
        this.dataList = dataList;
        checkedItem.clear();
        notifyDataSetChanged();
    }

    /**
     * Iterates in HashSet order, not row order; each checked position is cast to a signer bean,
     * which holds because only signer rows add to the set.
     */
    public ArrayList<RecentSignerBean.ResultValueBean> getCheckedList() {
        ArrayList<RecentSignerBean.ResultValueBean> userList = new ArrayList<>();
        for (int i : checkedItem) {
            RecentSignerBean.ResultValueBean userBean = (RecentSignerBean.ResultValueBean) dataList.get(i).getObject();
            userList.add(userBean);
        }
        return userList;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must therefore return only 0 or 1.
        return 2;
    }

    /***
     * return view item的类型,以便于重用，必须是由小到大且连续，不能超过getViewTypeCount()这个数量
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public DepartTypeBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder2;
        ViewHolder1 viewHolder1;
        // ListView hands back only views of the same type, so each case can cast the tag to its
        // own holder.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_depart, parent, false);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder2);
                } else {
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                }
                DepartBean.ResultValueBean.OrgListBean orgListBean = (DepartBean.ResultValueBean.OrgListBean) dataList.get(position).getObject();
                viewHolder2.departmentnameTv.setText(orgListBean.getName());
                // The org id is stored on the name view as its tag.
                viewHolder2.departmentnameTv.setTag(orgListBean.getId());
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_signer, parent, false);
                    viewHolder1 = new ViewHolder1(convertView);
                    convertView.setTag(viewHolder1);
                } else {
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                }
                RecentSignerBean.ResultValueBean userListBean = (RecentSignerBean.ResultValueBean) dataList.get(position).getObject();

                // A userCode of 1001 gives {"userId":"1001"}; the empty-string concatenation turns
                // null into "null".
                JSONObject ja = new JSONObject();
                ja.put("userId", "" + userListBean.getUserCode());
                // The fallback avatar is drawn from the name, and null becomes "null" through the
                // concatenation.
                Drawable dw = new BitmapDrawable(BaseApplication.mContext.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(BaseApplication.mContext, userListBean.getUserName() + "", viewHolder1.headIv, 14)));

                // No key check here, so every bind of a signer row starts a new Glide load.
                DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(BaseApplication.mContext).from(ImageFid.class).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(dw).error(dw).bitmapTransform(new CropCircleTransformation(BaseApplication.mContext));
                ImageFid fid = new ImageFid(null);
                fid.setFid(ja.toString());
                mGlideBuilder.load(fid).into(viewHolder1.headIv);

                viewHolder1.nameTv.setText(userListBean.getUserName());
                viewHolder1.roleTv.setText("");
                viewHolder1.departmentTv.setText(userListBean.getOrgName());
                viewHolder1.contactTv.setText(userListBean.getTel());
                // The new listener must be set before setChecked below; otherwise the old listener
                // would record the change under the recycled row's previous position.
                viewHolder1.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked)
                            checkedItem.add(position);
                        else
                            checkedItem.remove(position);
                    }
                });
                // Restores the box from the set, since a recycled row would otherwise keep the
                // previous row's check state.
                if (checkedItem.contains(position))
                    viewHolder1.cb.setChecked(true);
                else
                    viewHolder1.cb.setChecked(false);

                break;
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through SignerAdapter$ViewHolder1_ViewBinding.
     */
    static class ViewHolder1 {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.head_iv)
        CircleImageView headIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.role_tv)
        TextView roleTv;
        @BindView(R.id.department_tv)
        TextView departmentTv;
        @BindView(R.id.contact_tv)
        TextView contactTv;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder2 {
        @BindView(R.id.departmentname_tv)
        TextView departmentnameTv;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
