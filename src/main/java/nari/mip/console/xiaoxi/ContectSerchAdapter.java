/*
 * Backs a list of searched people, showing each person's avatar, name, title, department and phone
 * numbers with a checkbox. Selection lives in the shared resPerson map, keyed by the person bean.
 * Clicking a checkbox writes true or false for that person, and getView reads the map to restore
 * the checkbox whenever a row is rebound. setList swaps both the list and the map, and the caller
 * is left to refresh the view afterwards.
 */
package nari.mip.console.xiaoxi;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

public class ContectSerchAdapter extends BaseAdapter {


    List<ContactTreeBean.ResultValueBean.PersonListBean> personList;
    /**
     * This map is shared with the caller, so selections made here are seen outside. Only entries
     * whose value is true survive a rebind of their row.
     */
    private Map<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> resPerson;
    private ContactImage_Presenter contactImage_presenter;

    public ContectSerchAdapter(List<ContactTreeBean.ResultValueBean.PersonListBean> personList, Map<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> resPerson) {
        this.personList = personList;
        this.resPerson = resPerson;
    }

    @Override
    public int getCount() {
        return personList.size();
    }

    public void setList(List<ContactTreeBean.ResultValueBean.PersonListBean> PersonListBeanList, Map<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> resPerson) {
        this.personList = PersonListBeanList;
        this.resPerson = resPerson;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the person bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Rows are recycled through the tag. A new row stores its ViewHolder and a reused row
        // reads it back, so the findViewById calls run once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.tzgg_contect_serch_item, null);
            holder = new ViewHolder();
            holder.iv_Name = (ImageView) convertView.findViewById(R.id.iv_Name);
            holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
            holder.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_cb = (CheckBox) convertView.findViewById(R.id.iv_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The presenter receives the person id wrapped as a JSON string such as {"userId":"42"}.
        // The + "" turns a null id into the text "null" instead of failing.
        JSONObject ja = new JSONObject();
        ja.put("userId", personList.get(position).getPersonId() + "");
        // One presenter is created lazily on the first bind and reused for every later row.
        if (null == contactImage_presenter) {
            contactImage_presenter = new ContactImage_Presenter();
        }
        contactImage_presenter.initContactImagUrl(parent.getContext().getApplicationContext(),
                ja.toString(), personList.get(position).getPersonName() + "", holder.iv_Name, 14f);

        String sname = String.valueOf(personList.get(position).getPersonName());
        String sjob = personList.get(position).getPersonTitle() + "";
        String officePhone = personList.get(position).getPersonOffice(); //工作电话
        // Mobile and office numbers are joined with a slash, so mobile 123 and office 456 give
        // 123/456. With an empty office number only the mobile is shown.
        String sphone = personList.get(position).getPersonMobile() + (TextUtils.isEmpty(officePhone) ? "" : "/" + officePhone);
        String sdepartment = personList.get(position).getDepFull() + "";

        holder.tv_name.setText(sname);
        holder.tv_job.setText(sjob);
        holder.tv_phone.setText(sphone);
        holder.tv_department.setText(sdepartment);

        // A false entry is dropped from the map when its row is drawn. The map therefore holds a
        // false value only between an uncheck and the next bind of that row.
        if (resPerson.containsKey(personList.get(position))) {
            boolean b = resPerson.get(personList.get(position));
            if (b) {
                holder.iv_cb.setChecked(true);
            } else {
                resPerson.remove(personList.get(position));
                holder.iv_cb.setChecked(false);
            }
        } else {
            holder.iv_cb.setChecked(false);
        }

        // A fresh listener is set on every bind, replacing the one from the row's previous
        // position, so a click always updates the person now shown.
        holder.iv_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    resPerson.put(personList.get(position), true);
                } else {
                    resPerson.put(personList.get(position), false);
                }
            }
        });
        return convertView;

    }

    public static class ViewHolder {
        ImageView iv_Name;
        TextView tv_job;
        TextView tv_department;
        TextView tv_phone;
        TextView tv_name;
        CheckBox iv_cb;
    }
}
