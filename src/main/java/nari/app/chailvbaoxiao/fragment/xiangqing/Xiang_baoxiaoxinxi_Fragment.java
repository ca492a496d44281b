/*
 * Shows the expense lines of one record in a ListView with a header row that carries the total
 * amount. newInstance stores the line list and a cost type code in the arguments, and onCreate
 * reads both back. onCreateView builds the header from the hosting activity's total, then chooses
 * one of two adapters by the cost type code.
 */
package nari.app.chailvbaoxiao.fragment.xiangqing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.app.chailvbaoxiao.adapter.other.XiangBxZhadapter;
import nari.app.chailvbaoxiao.adapter.other.xiang_baoxiaoxinxi_adapter;

/***
 *
 * 报销信息
 *
 */
@SuppressLint("ValidFragment")
public class Xiang_baoxiaoxinxi_Fragment extends Fragment {

    /**
     * Holds the expense line list stored under "baoxiaolists", despite its field name.
     */
    private List<Map<String, String>> processList;
    private String costTypeNo;
    private ListView bxList;
    private xiang_baoxiaoxinxi_adapter myAdapter;
    private XiangBxZhadapter zhAdapter;
    public static Xiang_baoxiaoxinxi_Fragment newInstance(List<Map<String, String>>  list,String costTypeNo) {
        Xiang_baoxiaoxinxi_Fragment fragment=new Xiang_baoxiaoxinxi_Fragment();
        Bundle args = new Bundle();
        args.putSerializable("baoxiaolists", (Serializable)list);
        args.putString("costTypeNo",costTypeNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values come from newInstance; costTypeNo is compared in onCreateView, so it has to
        // be non-null there.
        processList=(List<Map<String, String>>) getArguments().getSerializable("baoxiaolists");
        costTypeNo= getArguments().getString("costTypeNo");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        
        View v = inflater.inflate(R.layout.frag_xiang_baoxiaoxinxi, container, false);
        bxList=(ListView)v.findViewById(R.id.xiang_baoxiao_listview);
        //添加头部
        View viewHeader= LayoutInflater.from(getActivity()).inflate(R.layout.xiang_lv_header, null);
        TextView headerZj=(TextView)viewHeader.findViewById(R.id.tv_value_zongjine);
        // Casts the host to Xiang_MainActivity, so this fragment can only be attached to that
        // activity; a total of "800" shows as "¥800".
        headerZj.setText("¥"+((Xiang_MainActivity)getActivity()).getZje());
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        bxList.addHeaderView(viewHeader);
        // Code "92" uses XiangBxZhadapter and an 8-pixel divider; any other code uses
        // xiang_baoxiaoxinxi_adapter with the default divider.
        if(costTypeNo.equals("92")){
            zhAdapter=new XiangBxZhadapter(getActivity(),processList,costTypeNo);
            bxList.setDividerHeight(8);
            bxList.setAdapter(zhAdapter);
        }else{
            myAdapter=new xiang_baoxiaoxinxi_adapter(getActivity(),processList,costTypeNo);
            bxList.setAdapter(myAdapter);
        }

        return v;
    }



}
