/*
 * Lists recent signers with a checkbox on each row so the user can pick several of them. Checked
 * rows are tracked as positions in checkedItem, and getCheckedList maps those positions back to
 * beans. addList appends rows and refreshList replaces them; both trigger a redraw. getView first
 * installs the checkbox listener for the row being bound, then restores the checked state from the
 * set, then fills the avatar and texts.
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
import nari.app.purchasing_management.bean.RecentSignerBean;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.utils.Utility;

public class RecentSignerAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty initial list is replaced by the constructor argument, which may be null.
     */
    private List<RecentSignerBean.ResultValueBean> dataList=new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Holds row positions, not beans. addList keeps it, since appended rows do not move existing
     * positions; refreshList clears it.
     */
    private HashSet<Integer> checkedItem=new HashSet<>();
    public RecentSignerAdapter(Context context,List<RecentSignerBean.ResultValueBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Appends without checking for duplicate signers.
     */
    public void addList(List<RecentSignerBean.ResultValueBean>list){
        if(dataList==null){
            dataList=list;
        }else{
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
    public void refreshList(List<RecentSignerBean.ResultValueBean>list){
        dataList=list;
        checkedItem.clear();
        notifyDataSetChanged();
    }
    /**
     * The order follows the HashSet's iteration order, not row order or the order in which boxes
     * were checked.
     */
    public ArrayList<RecentSignerBean.ResultValueBean> getCheckedList(){
        ArrayList<RecentSignerBean.ResultValueBean> userList=new ArrayList<>();
            for(Integer i:checkedItem){
                // Each stored position must still be within the current list, which holds as long
                // as rows are only appended or the list is replaced through refreshList.
                RecentSignerBean.ResultValueBean userBean=dataList.get(i);
                userList.add(userBean);
            }
        return userList;
    }
    @Override
    public int getCount() {
        // A null list shows as zero rows rather than failing.
        return dataList==null?0:dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_signer,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // The listener must be replaced before setChecked runs; otherwise a recycled view's old
        // listener would fire with its previous position and change that row's check.
        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    checkedItem.add(position);
                }else {
                    checkedItem.remove(position);
                }
            }
        });
        // setChecked also fires the new listener, but it only re-adds or re-removes this same
        // position, so the set stays unchanged.
        if(checkedItem.contains(position)){
            viewHolder.cb.setChecked(true);
        }else {
            viewHolder.cb.setChecked(false);
        }

        RecentSignerBean.ResultValueBean resultValueBean =dataList.get(position);
        JSONObject ja = new JSONObject();
        ja.put("userId",""+resultValueBean.getUserCode());
        // The default avatar is built with the application context, and it serves as both
        // placeholder and error image.
        Drawable dw = new BitmapDrawable(BaseApplication.mContext.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(BaseApplication.mContext, "" + resultValueBean.getUserName(), viewHolder.headIv, 14)));
        DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(BaseApplication.mContext)
                .from(ImageFid.class)
                .fitCenter()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(dw)
                .error(dw)
                .bitmapTransform(new CropCircleTransformation(BaseApplication.mContext));
        ImageFid fid = new ImageFid(null);
        fid.setFid(ja.toString());
        mGlideBuilder.load(fid).into(viewHolder.headIv);
        viewHolder.nameTv.setText(resultValueBean.getUserName());
        viewHolder.roleTv.setText(resultValueBean.getUserTitle());
        // Plain concatenation: org A with a null department shows "A-null", and two empty values
        // show "-".
        viewHolder.departmentTv.setText(resultValueBean.getOrgName()+"-"+resultValueBean.getUserDepName());
        // The same rule applies here: a null phone shows as "M/null" and two empty values show
        // "/".
        viewHolder.contactTv.setText(resultValueBean.getUserMobile()+"/"+resultValueBean.getTel());
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife through the matching _ViewBinding class when the holder is
     * constructed.
     */
    static class ViewHolder {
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
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
