/*
 * Lists people from a search. Each row shows an avatar, name, title, phone numbers, full
 * department and a checkbox. Each click records the checkbox state in the caller's resPerson map.
 * Unlike the other contact adapters, it sends no Handler message and updates no horizontal list.
 * The avatar for each row is loaded by a single ContactImage_Presenter, which receives a JSON
 * string holding the person's userId.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

/**
 * @des 通讯录一级页面人员adapter
 */
public class ContectSerchAdapter extends BaseAdapter {
    List<ContactTreeBean.ResultValueBean.PersonListBean> personList ;
    private Map<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> resPerson = null;
    private ContactImage_Presenter contactImage_presenter;
    /**
     * Leaves resPerson null. getView reads the map, so it must be supplied through setList before
     * any row is bound.
     */
    public ContectSerchAdapter(){
        personList = new ArrayList<>();
    }

    public ContectSerchAdapter(List<ContactTreeBean.ResultValueBean.PersonListBean> list,
                               Map<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> resPerson){
        this.personList = list;
        this.resPerson = resPerson;
    }

    @Override
    public int getCount() {
        return personList.size();
    }
    public void setList(List<ContactTreeBean.ResultValueBean.PersonListBean> list,
                        Map<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> resPerson){
        this.personList = list;
        this.resPerson = resPerson;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tzgg_contect_serch_item, null);
            vh = new ViewHolder();
            vh.iv_Name = (ImageView) view.findViewById(R.id.iv_Name);
            vh.tv_job = (TextView) view.findViewById(R.id.tv_job);
            vh.tv_department = (TextView) view.findViewById(R.id.tv_department);
            vh.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
            vh.iv_cb = (CheckBox) view.findViewById(R.id.iv_cb);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // Prefixing "" turns a null id into the text "null" rather than failing.
        JSONObject json = new JSONObject();
        json.put("userId",""+personList.get(position).getPersonId());
        // Created lazily on the first bind and then reused for every row.
        if(contactImage_presenter == null){
            contactImage_presenter = new ContactImage_Presenter();
        }
        contactImage_presenter.initContactImagUrl(parent.getContext(),
                json.toString(), ""+personList.get(position).getPersonName(),vh.iv_Name, 14);
        vh.tv_name.setText(""+personList.get(position).getPersonName());
        vh.tv_job.setText(""+personList.get(position).getPersonTitle());
        String officePhone = personList.get(position).getPersonOffice();
        // Shows the mobile number alone, or "mobile/office" when an office number is present. For
        // example, "A" and "B" give "A/B".
        vh.tv_phone.setText(personList.get(position).getPersonMobile()+
                (TextUtils.isEmpty(officePhone) ? "" : "/" + officePhone));
        vh.tv_department.setText(""+personList.get(position).getDepFull());
        //如果点击过
        final int p = position;
        if(resPerson.containsKey(personList.get(position))){
            //判断是否是选中状态
            boolean b = resPerson.get(personList.get(position));
            if (b){
                vh.iv_cb.setChecked(true);
            }else{
                // As in the other contact adapters, false entries are dropped from the map while
                // rows are bound.
                resPerson.remove(personList.get(position));
                vh.iv_cb.setChecked(false);
            }
        }else{
            //如果没有被点过，就设为未选中
            vh.iv_cb.setChecked(false);
        }
        // Only updates the map. The caller must read resPerson itself to learn which people are
        // selected.
        vh.iv_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if(cb.isChecked()){
                    resPerson.put(personList.get(p),true);
                }else{
                    resPerson.put(personList.get(p),false);
                }

            }
        });
        return view;
    }
    public static class ViewHolder{
        CheckBox iv_cb;
        ImageView iv_Name;
        TextView tv_name;
        TextView tv_job;
        TextView tv_phone;
        TextView tv_department;

    }
}
