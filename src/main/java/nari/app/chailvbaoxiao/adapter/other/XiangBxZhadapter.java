/*
 * Shows expense-claim summary rows whose layout and order/WBS field depend on the budget type read
 * from the host Xiang_MainActivity's getYslx. For 部门预算 rows use x_baoxiao_zh_adapter and have no
 * order/WBS field; other types use the budget layout. Within that layout, 专项预算 shows the internal
 * order number and 项目预算 shows the WBS number. Tapping a field area opens an AlertDialog with its
 * full text. Every type check casts the FragmentActivity to Xiang_MainActivity, so the adapter
 * needs that activity as its host.
 */
package nari.app.chailvbaoxiao.adapter.other;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.app.chailvbaoxiao.dialog.AlertDialog;

public class XiangBxZhadapter extends BaseAdapter {
    private List<Map<String, String>> baoxiaoList;
    /**
     * One false flag is added per entry at construction, so its size matches the list given then.
     */
    private List<Boolean> isOpenList=new ArrayList<>();
    private FragmentActivity fragmentActivity;
    private String costTypeNo;

    /**
     * View types returned by getItemViewType: XIANG_ZH for 部门预算, XIANG_ZH_BUDGET for every other
     * budget type.
     */
    public static final int XIANG_ZH=0;
    public static final int XIANG_ZH_BUDGET=1;

    public XiangBxZhadapter(FragmentActivity fragmentActivity,List<Map<String, String>> processList,String costTypeNo ) {
        this.baoxiaoList=processList;
        this.fragmentActivity=fragmentActivity;
        this.costTypeNo=costTypeNo;
        for (int i=0;i<processList.size();i++){
            isOpenList.add(false);
        }
    }

    @Override
    public int getCount() {
        return baoxiaoList.size();
    }

    @Override
    public int  getViewTypeCount(){
        // ListView needs every value from getItemViewType to be below this count; only 0 and 1 are
        // returned.
        return 12;
    }
    @Override
    public int getItemViewType(int position)    {
        // All rows get the same type, read from the activity at call time rather than from the row
        // data.
        if(((Xiang_MainActivity)fragmentActivity).getYslx().equals("部门预算"))
            return XIANG_ZH;
        else
            return  XIANG_ZH_BUDGET;
    }
    @Override
    public Object getItem(int position) {
        return baoxiaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The layout is chosen only when inflating. ListView recycles rows only within one view
        // type, so a reused row already has the layout that matches its type.
        if (convertView == null) {
            int type = getItemViewType(position);
            if(type==XIANG_ZH){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.x_baoxiao_zh_adapter, null);
            }else if(type==XIANG_ZH_BUDGET){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.x_baoxiao_zh_adapter_budget, null);
            }
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Only 专项预算 and 项目预算 touch the order/WBS views; any other type skips them, including 部门预算,
        // whose holder leaves these views null.
        if(((Xiang_MainActivity)fragmentActivity).getYslx().equals("专项预算")){
            vh.iv_yusuan.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
            vh.wbsname.setText("内部订单号");
            vh.wbs.setText(baoxiaoList.get(position).get("nbdd"));
            vh.wbs_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order dialog opens only for non-empty text, while the WBS branch below
                    // opens it without that check.
                    if(!baoxiaoList.get(position).get("nbdd").equals("")){
                        new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("nbdd")).textShow();
                    }
                }
            });
        }else if(((Xiang_MainActivity)fragmentActivity).getYslx().equals("项目预算")){
            vh.iv_yusuan.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
            vh.wbsname.setText("WBS号");
            vh.wbs.setText(baoxiaoList.get(position).get("wbs"));
            vh.wbs_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("wbs")).textShow();
                }
            });
        }

        vh.bxr.setText(baoxiaoList.get(position).get("bxrxm"));
        vh.fylx.setText(baoxiaoList.get(position).get("fylxmc"));
        vh.fjzs.setText(baoxiaoList.get(position).get("fjzss"));
        // Shows only the part of the department text after its last '-'; the dialog below still
        // shows the full value.
        vh.bm.setText(getName(baoxiaoList.get(position).get("bm")));
        vh.bxsm.setText(baoxiaoList.get(position).get("bxsm"));
        vh.xsgzxm.setText(baoxiaoList.get(position).get("xsgzxm"));
        vh.fwdq.setText(baoxiaoList.get(position).get("gcfwlxName"));
        // String concatenation turns a missing amount into "¥ null"; an amount of 120.50 shows as
        // "¥ 120.50".
        vh.bxje.setText("¥ "+baoxiaoList.get(position).get("bxje"));
        // These listeners are set again on every bind and capture the current position, so a
        // recycled row's taps refer to its new entry.
        vh.bm_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!baoxiaoList.get(position).get("bm").equals("")){
                    new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("bm")).textShow();
                }
            }
        });
        vh.bxsm_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!baoxiaoList.get(position).get("bxsm").equals("")){
                    new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("bxsm")).textShow();
                }
            }
        });
        vh.fylx_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!baoxiaoList.get(position).get("fylxmc").equals("")){
                    new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("fylxmc")).textShow();
                }
            }
        });
        vh.xsgzxm_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!baoxiaoList.get(position).get("xsgzxm").equals("")){
                    new AlertDialog(fragmentActivity).textBuilder().setMsg(baoxiaoList.get(position).get("xsgzxm")).textShow();
                }
            }
        });

        return convertView;
    }
    /*
    *
    * 取"-"后的最后一段作为名称
    *
    * */
    private String  getName(String  bm){
        if(bm.contains("-")){
            String sAttr[] = bm.split("-");
            bm=sAttr[sAttr.length-1];
        }
        return bm;
    }

    class ViewHolder {
        LinearLayout wbs_lay,bm_lay,bxsm_lay,fylx_lay,xsgzxm_lay;
        TextView bxr,fylx,fjzs,bxje,bm,bxsm,xsgzxm,fwdq,wbsname,wbs;
        ImageView iv_yusuan;

        ViewHolder(View convertView) {
            bm= (TextView) convertView.findViewById(R.id.bm);
            // Order/WBS views are looked up only when the type is not 部门预算, matching the two
            // inflated layouts.
            if(!((Xiang_MainActivity)fragmentActivity).getYslx().equals("部门预算")){
                wbs= (TextView) convertView.findViewById(R.id.wbs);
                wbsname= (TextView) convertView.findViewById(R.id.wbsname);
                iv_yusuan=(ImageView) convertView.findViewById(R.id.iv_yusuan);
                wbs_lay= (LinearLayout) convertView.findViewById(R.id.wbs_lay);
            }
            bm_lay= (LinearLayout) convertView.findViewById(R.id.bm_lay);
            bxsm_lay= (LinearLayout) convertView.findViewById(R.id.bxsm_lay);
            fylx_lay= (LinearLayout) convertView.findViewById(R.id.fylx_lay);
            xsgzxm_lay= (LinearLayout) convertView.findViewById(R.id.xsgzxm_lay);

            bxr= (TextView) convertView.findViewById(R.id.bxr);
            fylx= (TextView) convertView.findViewById(R.id.fylx);
            fjzs= (TextView) convertView.findViewById(R.id.fjzs);
            bxje= (TextView) convertView.findViewById(R.id.bxje);
            bm= (TextView) convertView.findViewById(R.id.bm);
            bxsm= (TextView) convertView.findViewById(R.id.bxsm);
            xsgzxm= (TextView) convertView.findViewById(R.id.xsgzxm);
            fwdq= (TextView) convertView.findViewById(R.id.fwdq);

        }
    }
}
