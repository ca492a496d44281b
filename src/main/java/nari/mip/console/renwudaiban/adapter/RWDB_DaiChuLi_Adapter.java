/*
 * Adapter that binds a list of work items to rows showing a title, a time label and a time. The
 * type field selects which fields of each item fill the row, so one adapter serves several kinds
 * of items. Rows are recycled through a holder kept in the view tag.
 */
package nari.mip.console.renwudaiban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nari.mip.console.R;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;

public class RWDB_DaiChuLi_Adapter extends BaseAdapter {
    private ArrayList<TongZhiGongGaoBean.ResultValueBean.ItemsBean> items;//存放读取到的数据
    private LayoutInflater inflater;
    /**
     * Defaults to 0. Values 0 through 5 each have a layout in getView; any other value sets only
     * the time label and leaves the title and time as inflated or as last bound.
     */
    private int type = 0;



    public RWDB_DaiChuLi_Adapter(Context context, ArrayList<TongZhiGongGaoBean.ResultValueBean.ItemsBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);

    }
    /**
     * Only affects rows bound after the change; rows already on screen keep their old text until
     * the list binds them again.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TongZhiGongGaoBean.ResultValueBean.ItemsBean itemList = items.get(position);
        List_ViewHolder List_viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.renwudaiban_dwcl_item, null);
            List_viewHolder = new List_ViewHolder();
            List_viewHolder.rwdb_item_tv_fbbt = (TextView) convertView.findViewById(R.id.rwdb_item_tv_fbbt);
            List_viewHolder.rwdb_item_tv_tijiaoshijian = (TextView) convertView.findViewById(R.id.rwdb_item_tv_tijiaoshijian);
            List_viewHolder.rwdb_item_tv_tjsj = (TextView) convertView.findViewById(R.id.rwdb_item_tv_tjsj);
            convertView.setTag(List_viewHolder);
        } else {
            List_viewHolder = (List_ViewHolder) convertView.getTag();
        }
        // Reset on every bind because type 5 replaces this label, and a recycled row would
        // otherwise keep that replacement.
        List_viewHolder.rwdb_item_tv_tijiaoshijian.setText("提交时间");
        if(type==0){
            List_viewHolder.rwdb_item_tv_fbbt.setText((itemList.getName())+" : "+itemList.getBxsy());
            List_viewHolder.rwdb_item_tv_tjsj.setText(itemList.getSqsj());
        }else if(type==1||type==2||type==3){
            List_viewHolder.rwdb_item_tv_fbbt.setText(itemList.getProcessInstName());
            List_viewHolder.rwdb_item_tv_tjsj.setText(itemList.getCreateTime());
        }
        else if(type==4){
            // The title label depends on the process definition name: a name containing "GCFW_PD"
            // gets one label, a name containing "GCFW_BQYW" a second label, and anything else,
            // including null, the third. The id is the part after the first '|' in the process
            // instance name, so "x|123" gives "123", and a name without '|' gives an empty id.
            String temp = itemList.getPROCESSDEFNAME();
            // The pipe is escaped because split takes a regular expression, in which a bare '|'
            // means alternation.
            String[] temps = itemList.getPROCESSINSTNAME().split("\\|");
            String id = "";
            if (temps != null && temps.length > 1){
                id = temps[1];
            }
            if (temp != null && temp.contains("GCFW_PD"))
                List_viewHolder.rwdb_item_tv_fbbt.setText(itemList.getFQPARTINAME()+" : "+"任务单 " + id);
            else if (temp != null && temp.contains("GCFW_BQYW"))
                List_viewHolder.rwdb_item_tv_fbbt.setText(itemList.getFQPARTINAME()+" : "+"补签单 " + id);
            else
                List_viewHolder.rwdb_item_tv_fbbt.setText(itemList.getFQPARTINAME()+" : "+"报工单 " + id);
            List_viewHolder.rwdb_item_tv_tjsj.setText(itemList.getSTARTTIME());
        }
        else if(type==5){
            List_viewHolder.rwdb_item_tv_fbbt.setText((itemList.getFqPartiName())+" : "+itemList.getWfType());
            List_viewHolder.rwdb_item_tv_tijiaoshijian.setText("接收时间");
            // Type 5 also relabels the time as a receive time. The string concatenation turns
            // whatever getStartTime returns into text.
            List_viewHolder.rwdb_item_tv_tjsj.setText(""+itemList.getStartTime());
        }
        return convertView;
    }

    class List_ViewHolder {
        public TextView rwdb_item_tv_fbbt;
        public TextView rwdb_item_tv_tijiaoshijian;
        public TextView rwdb_item_tv_tjsj;
    }
}
