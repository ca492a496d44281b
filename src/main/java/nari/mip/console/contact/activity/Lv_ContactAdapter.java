/*
 * Backs one ListView that mixes two kinds of rows: all persons first, then all departments. Each
 * row uses one layout in which only the matching sub-layout is made visible. Person rows show a
 * circular avatar loaded through Glide with a name-based default image, plus name, title, phones
 * and department. A call button dials the person, and tapping the row opens ContactDetailActivity
 * with the person's fields as extras. Department rows show the name and open ContactSecondActivity
 * for that department, so each level of the tree is browsed through this adapter.
 */
package nari.mip.console.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Utility;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

public class Lv_ContactAdapter extends BaseAdapter {
    private Context mContext;
    ViewHolder vh = null;
    private ContactImage_Presenter contactImage_presenter;
    /**
     * Person rows take positions 0 to size-1, and department rows follow them.
     */
    List<ContactTreeBean.ResultValueBean.PersonListBean> listPerson;  //通信录人
    List<ContactTreeBean.ResultValueBean.DepListBean> listDep; // 通信录部门
    /**
     * Department id sent to the detail screen when a person carries no department id of their own.
     */
    private String depId;

    public Lv_ContactAdapter(List<ContactTreeBean.ResultValueBean.DepListBean> listDep,
           List<ContactTreeBean.ResultValueBean.PersonListBean> listPerson, Context context, String depId){
        this.listPerson = listPerson;
        this.listDep = listDep;
        this.mContext = context;
        this.depId = depId;
    }
    /**
     * Appends to the list passed in the constructor, so that list must accept additions;
     * refreshList instead swaps the reference.
     */
    public void addList(List<ContactTreeBean.ResultValueBean.PersonListBean> listPerson) {
        this.listPerson.addAll(listPerson);
        notifyDataSetChanged();
    }

    public void refreshList(List<ContactTreeBean.ResultValueBean.PersonListBean> listPerson) {
        this.listPerson = listPerson;
        notifyDataSetChanged();
    }

    public void addDepList(List<ContactTreeBean.ResultValueBean.DepListBean> listDep) {
        this.listDep.addAll(listDep);
        notifyDataSetChanged();
    }

    public void refreshDepList(List<ContactTreeBean.ResultValueBean.DepListBean> listDep) {
        this.listDep = listDep;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Persons plus departments: 3 persons and 2 departments give 5 rows.
        return listPerson.size()+listDep.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a bean, so getItem yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // A view is inflated only when no recycled row is offered, and its children are cached in
        // a ViewHolder kept as the view's tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_searchresult, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both sub-layouts are hidden first because a recycled row may still show the kind it had
        // before.
        vh.rlv_person.setVisibility(View.GONE);
        vh.rlv_dep.setVisibility(View.GONE);
        final int listPersonSize = listPerson.size();
        //1、根据 Id缓存头像 ，手机缓存
        //2、网络获取
        //3、默认图片显示  显示的名字不一样
        //列表人
        if (listPerson.size() > 0 && position <listPersonSize){
            final ContactTreeBean.ResultValueBean.PersonListBean entity = listPerson.get(position);
            vh.rlv_person.setVisibility(View.VISIBLE);
            JSONObject ja = new JSONObject();
            ja.put("userId",""+entity.getPersonId());
            if(contactImage_presenter == null){
                contactImage_presenter = new ContactImage_Presenter();
            }
            vh.iv_Name.setTag(R.id.poi_loading,ja.toString()+entity.getPersonName());
            //默认图片
            Drawable dw = new BitmapDrawable(mContext.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(mContext, ""+entity.getPersonName(), vh.iv_Name, 14)));
            // A new Glide request builder is made for each person row. The image is fetched by an
            // ImageFid whose id is the {"userId": ...} JSON built above, cached on disk in all
            // forms and cropped to a circle.
            mGlideBuilder = Glide.with(mContext).from(ImageFid.class)
                    .fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(dw).error(dw)
                    .bitmapTransform(new CropCircleTransformation(mContext));
            ImageFid fid = new ImageFid(null);
            fid.setFid(ja.toString());
            mGlideBuilder.load(fid).into(vh.iv_Name);
            vh.tv_name.setText(""+entity.getPersonName());
            vh.tv_job.setText(""+entity.getPersonTitle());
            String officePhone  = entity.getPersonOffice();
            // An empty or missing office number drops the slash. E.g. mobile "m" and office "o" give
            // "m/o", and office "" gives "m".
            vh.tv_phone.setText(entity.getPersonMobile()+(TextUtils.isEmpty(officePhone)?"":"/"+officePhone));
            vh.tv_department.setText(""+entity.getDepFull());
            vh.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call intent is sent only when the mobile text is non-empty. Placing a
                    // direct call this way needs the CALL_PHONE permission.
                    if (!TextUtils.isEmpty(""+entity.getPersonMobile())) {
                        Intent intent = new Intent("android.intent.action.CALL",
                                Uri.parse("tel:" + entity.getPersonMobile()));
                        parent.getContext().startActivity(intent);
                    }
                }
            });
            vh.rlv_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(parent.getContext(), ContactDetailActivity.class);
                    intent.putExtra("userId",""+entity.getPersonId());
                    // Falls back to this adapter's department id when the person's own id is null
                    // or empty.
                    if (TextUtils.isEmpty(entity.getPersonDepId())){
                        intent.putExtra("depId",depId);
                    }else {
                        intent.putExtra("depId",entity.getPersonDepId());
                    }
                    intent.putExtra("getName",""+entity.getPersonName());
                    intent.putExtra("getTitle",""+entity.getPersonTitle());
                    intent.putExtra("getOfficePhone",""+entity.getPersonOffice());
                    intent.putExtra("getPhone",""+entity.getPersonMobile());
                    intent.putExtra("getEmail",""+entity.getPersonMail());
                    intent.putExtra("getDepName",""+entity.getDepFull());
                    parent.getContext().startActivity(intent);
                }
            });
        }
        //列表部门
        if (position > listPersonSize-1 && listDep.size() > 0){
            vh.rlv_dep.setVisibility(View.VISIBLE);
            vh.tv_dep.setText(""+listDep.get(position-listPersonSize).getDepName());
            // The listener looks the department up again at click time, using the captured
            // position and person count.
            vh.rlv_dep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(),ContactSecondActivity.class);
                    // Passes the department id and its link id on, so the next screen requests the
                    // tree for that department.
                    intent.putExtra("depId",""+listDep.get(position-listPersonSize).getDepId());
                    intent.putExtra("dep_link_id",""+listDep.get(position-listPersonSize).getDepLinkId());
                    parent.getContext().startActivity(intent);
                }
            });
        }


        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById calls.
     */
    static class ViewHolder{
        TextView tv_dep,tv_name,tv_job,tv_department,tv_phone;
        ImageView iv_call , iv_Name;

        RelativeLayout rlv_lvItem,rlv_dep,rlv_person;
        ViewHolder(View view){
            tv_dep = view.findViewById(R.id.tv_dep);
            rlv_dep = view.findViewById(R.id.rlv_dep);
            iv_Name = view.findViewById(R.id.iv_Name);
            tv_name = view.findViewById(R.id.tv_name);
            tv_job = view.findViewById(R.id.tv_job);
            tv_department = view.findViewById(R.id.tv_department);
            tv_phone = view.findViewById(R.id.tv_phone);
            iv_call = view.findViewById(R.id.iv_call);
            rlv_lvItem = view.findViewById(R.id.rlv_lvItem);
            rlv_person = view.findViewById(R.id.rlv_person);
        }
    }


}
