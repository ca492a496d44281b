/*
 * Lists departments, each with a checkbox. The caller owns the checked state in resDep, which maps
 * each department to whether it is checked. Each click writes to that map, rebuilds the caller's
 * horListD from the entries that are true, and sends a CHECK message to the caller's Handler. When
 * DepLevelNum is 1, checking a department first sets every entry to false, so only one stays
 * selected. setList replaces the list, the map and the level but keeps the same handler and
 * horListD.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

/**
 * @des 通讯录一级页面单位adapter
 */
public class ContectMainAdapter extends BaseAdapter {
    /**
     * Sent as msg.what after every click, so the handler can tell this adapter's updates apart
     * from others.
     */
    public static final int CHECK = 0;
    List<ContactTreeBean.ResultValueBean.DepListBean> depList ;
    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局
    private Map<ContactTreeBean.ResultValueBean.DepListBean, Boolean> resDep = null;
    private Handler mHandle;
    private List<ContactTreeBean.ResultValueBean.DepListBean> horListD;
    /**
     * The value 1 switches the click handler into single-selection mode.
     */
    private int DepLevelNum = 1;
    public ContectMainAdapter(List<ContactTreeBean.ResultValueBean.DepListBean> list, Map<ContactTreeBean.ResultValueBean.DepListBean, Boolean> resDep,
                              Handler mHandle, List<ContactTreeBean.ResultValueBean.DepListBean> horListD,int DepLevelNum){
        this.depList = list;
        this.resDep = resDep;
        this.mHandle = mHandle;
        this.horListD = horListD;
        this.DepLevelNum = DepLevelNum;
    }

    @Override
    public int getCount() {
        return depList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the department bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public void setList(List<ContactTreeBean.ResultValueBean.DepListBean> list, Map<ContactTreeBean.ResultValueBean.DepListBean, Boolean> resDep,int DepLevelNum){
        this.depList = list;
        this.resDep = resDep;
        this.DepLevelNum = DepLevelNum;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(view==null){
            inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.tzgg_contect_item,null);
            viewHolder = new ViewHolder();

            viewHolder.iv_Name = (CheckBox) view.findViewById(R.id.iv_Name);
            viewHolder.iv_BeiZhu = (TextView) view.findViewById(R.id.iv_BeiZhu);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        if(depList.size()>0) {
            String depName = "" + depList.get(position).getDepName();
            viewHolder.iv_BeiZhu.setText(depName);
            final int p = position;
            //如果点击过
            if(resDep.containsKey(depList.get(position))){
                //判断是否是选中状态
                boolean b = resDep.get(depList.get(position));
                // Entries set to false, for example by the single-selection reset, are removed
                // from the map when their row is drawn. This keeps the map mostly to checked
                // departments.
                if (b){
                    viewHolder.iv_Name.setChecked(true);
                }else{
                    resDep.remove(depList.get(position));
                    viewHolder.iv_Name.setChecked(false);
                }
            }else{
                //如果没有被点过，就设为未选中
                viewHolder.iv_Name.setChecked(false);
            }
            viewHolder.iv_Name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if(cb.isChecked()){
                        //一级单位的时候只允许选一个
                        if(DepLevelNum==1){
                            // Entries are set to false rather than removed here, because removing
                            // them while iterating over entrySet would need iterator.remove.
                            Iterator iter = resDep.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                entry.setValue(false);
                            }
                        }
                        // Written after the reset, so under single selection the clicked
                        // department is the only true entry.
                        resDep.put(depList.get(p),true);
                    }else{
                        resDep.put(depList.get(p),false);
                    }
                    // Rebuilt from the map on each click, so the list's order follows the map's
                    // iteration order rather than click order. Two beans with the same depId are
                    // added only once.
                    horListD.clear();
                    //需要遍历横向list
                    Iterator iter = resDep.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        Boolean val = (Boolean)entry.getValue();
                        if(val){
                            ContactTreeBean.ResultValueBean.DepListBean rd = (ContactTreeBean.ResultValueBean.DepListBean) entry.getKey();
                            boolean isHas = false;
                            for(ContactTreeBean.ResultValueBean.DepListBean childRd : horListD){
                                if(childRd.getDepId().equals(rd.getDepId())){
                                    isHas = true;
                                }
                            }
                            if(!isHas){
                                horListD.add(rd);
                            }
                        }
                    }
                    // The message carries no data. The receiver is expected to read horListD and
                    // resDep directly.
                    Message msg = new Message();
                    msg.what = CHECK;
                    mHandle.sendMessage(msg);
                }
            });
        }
        return view;
    }
    public static class ViewHolder{
        public TextView iv_BeiZhu;
        public CheckBox iv_Name;
    }
}
