/*
 * Shows the signers picked so far, each row with avatar, name, title, department and contact, plus
 * a delete icon that removes the row's entry. addList merges incoming signers into the held list
 * and skips those whose user code is already present; refreshList replaces the list;
 * getCheckedList hands back the held list itself. Every change to the list calls
 * notifyDataSetChanged so the ListView redraws. Avatars load through Glide using a JSON user-id
 * key, with a name-based default avatar as placeholder and error image.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class PickedSignerAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty initial list is replaced by the constructor argument, which may be null.
     */
    private List<RecentSignerBean.ResultValueBean> dataList=new ArrayList<>();
    private LayoutInflater inflater;
    private HashSet<Integer> checkedItem=new HashSet<>();
    public PickedSignerAdapter(Context context,List<RecentSignerBean.ResultValueBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Example: held codes A,B and incoming A,C; A is found in the held list and dropped from the
     * incoming list, so the held list becomes A,B,C. The incoming list is modified in place by
     * this step.
     */
    public void addList(List<RecentSignerBean.ResultValueBean>dataList){
        // With no held list, the incoming list is taken as is, without any duplicate check.
        if(this.dataList==null){
            this.dataList=dataList;
        }else{
            List<RecentSignerBean.ResultValueBean> tempDataList=new ArrayList<>();
            for(int i=0;i<dataList.size();i++)
            {
                RecentSignerBean.ResultValueBean newBean=dataList.get(i);
                for(int j=0;j<this.dataList.size();j++)
                {
                    RecentSignerBean.ResultValueBean oldBean=this.dataList.get(j);

                    // Matching compares user codes with equals, not bean identity.
                    if(newBean.getUserCode().equals(oldBean.getUserCode()))
                    {
                       tempDataList.add(newBean);
                    }
                }
            }
            for(int i=0;i<tempDataList.size();i++)
            {
                dataList.remove(tempDataList.get(i));
            }
            // The held list must accept addAll, so the caller has to supply a modifiable list.
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }
    public void refreshList(List<RecentSignerBean.ResultValueBean>dataList){
        this.dataList=dataList;
        notifyDataSetChanged();
    }
    public ArrayList<RecentSignerBean.ResultValueBean> getCheckedList(){
        // Returns the live held list, not a copy, and the cast requires it to be an ArrayList,
        // otherwise ClassCastException is thrown.
        return (ArrayList<RecentSignerBean.ResultValueBean>)dataList;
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
            // Inflating against the parent without attaching keeps the item root's layout params.
            convertView=inflater.inflate(R.layout.item_picked_signer,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        RecentSignerBean.ResultValueBean resultValueBean =dataList.get(position);
        JSONObject ja = new JSONObject();
        // The ""+ turns a null code into the text "null", so the key is always a string.
        ja.put("userId",""+resultValueBean.getUserCode());
        Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, "" + resultValueBean.getUserName(), viewHolder.headIv, 14)));
        // A new request starts on every bind, so a recycled row replaces the avatar it showed
        // before.
        DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(context)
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
        // Example: org X and department Y give "X-Y"; only Y gives "-Y"; neither gives an empty
        // text.
        String depart="";
        if(!TextUtils.isEmpty(resultValueBean.getOrgName())){
            depart=resultValueBean.getOrgName();
        }
        if(!TextUtils.isEmpty(resultValueBean.getUserDepName())){
            depart=depart+"-"+resultValueBean.getUserDepName();
        }
        viewHolder.departmentTv.setText(depart);
        // Example: mobile M and phone T give "M/T"; only T gives "/T"; neither gives an empty
        // text.
        String contact="";
        if(!TextUtils.isEmpty(resultValueBean.getUserMobile())){
            contact=resultValueBean.getUserMobile();
        }
        if(!TextUtils.isEmpty(resultValueBean.getTel())){
            contact=contact+"/"+resultValueBean.getTel();
        }
        viewHolder.contactTv.setText(contact);
        // The listener is replaced on each bind so that the captured position belongs to the row
        // currently shown; removing the entry shifts the later rows up and the notify redraws
        // them.
        viewHolder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dataList.remove(position);
                    notifyDataSetChanged();
            }
        });
        return convertView;
    }
     /**
      * Fields are filled by ButterKnife through the matching _ViewBinding class when the holder is
      * constructed.
      */
     static class ViewHolder {
        @BindView(R.id.del_iv)
        ImageView delIv;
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
