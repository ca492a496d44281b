/*
 * Fills the basic-information screen of a reimbursement record from one string map and turns two
 * yes/no values in that map into switch images. newInstance stores the caller's map in the
 * fragment arguments, and onCreate restores it into jibenMap before any view exists. onCreateView
 * inflates the layout, then binds the views, attaches the listeners and fills the data, in that
 * order, because the later steps use the fields the first one sets. Tapping the loan row or the
 * reason text opens a dialog built from the same map.
 */
package nari.app.chailvbaoxiao.fragment.xiangqing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.dialog.AccountDialog;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.app.chailvbaoxiao.util.SerializableMap;

@SuppressLint("ValidFragment")
public class Xiang_Jibenxinxi_Fragment extends Fragment{
    

    private  Context context;
    private TextView  tv_bxdanhao; // 报销单号
    private TextView  tv_fjzs; // 附件张数
    private TextView  tv_value_zongjine; //金额
    private TextView  value_yusuanleixing; //预算类型
    private TextView  value_baoxiaoshiyou; //报销事由
    private TextView  value_chuchaixingzhi; // 出差性质
    private TextView  value_zhifufangshi; // 支付方式
    private TextView  tv_chaobiaojine; //超标金额
    private TextView  tv_lianxidhua; //联系电话

    // 员工单据
    private RelativeLayout r_jkxx; //借款信息

    private ImageView iv_jtgjsfcb; //是否公务用车
    private ImageView iv_zsjybz; //是否招商接待 招商交际餐
    
    private List<Map<String, String>> processlists = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> baoxiaolists = new ArrayList<Map<String, String>>();
    /**
     * Holds the map restored in onCreate; initData and both click handlers read it, and they
     * expect it to be set by the time the view is built.
     */
    private  Map<String, String> jibenMap=new HashMap<String, String>();

    /**
     * Packs the map as a SerializableMap under "jibenMap", which is the key onCreate reads; the
     * two keys have to stay equal.
     */
    public static Xiang_Jibenxinxi_Fragment newInstance(Map<String, String>  jibenMap) {
        Xiang_Jibenxinxi_Fragment fragment = new Xiang_Jibenxinxi_Fragment();
        SerializableMap  serializableMap=new SerializableMap();
        serializableMap.setStringMap(jibenMap);
        Bundle args = new Bundle();
        args.putSerializable("jibenMap", serializableMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments stored by newInstance, so the fragment has to be created through
        // that factory.
        SerializableMap  serializableMap= (SerializableMap)getArguments().get("jibenMap");
        jibenMap=serializableMap.getStringMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xiang_jibenxinxi, container, false);
        context=getActivity();
        // Order matters here: initView assigns every view field that setListener and initData then
        // use.
        initView(view);
        setListener();
        initData();
        return view;  
    }

    /****
     * 初始化数据
     */

    private void initData() {

        tv_bxdanhao.setText(jibenMap.get("bxdh"));
        // Shows the attachment count with its unit, so "2" becomes "2 张".
        tv_fjzs.setText(jibenMap.get("fjzs")+" 张");
        // Puts the currency sign before the total as given, so "560" becomes "¥560".
        tv_value_zongjine.setText("¥"+jibenMap.get("zje"));

        value_yusuanleixing.setText(jibenMap.get("yslx"));
        value_chuchaixingzhi.setText(jibenMap.get("ccxz"));
        value_baoxiaoshiyou.setText(jibenMap.get("bxsy"));
        value_zhifufangshi.setText(jibenMap.get("zffs"));
        // Shows the "zscbje" value as text, unchanged.
        tv_chaobiaojine.setText(jibenMap.get("zscbje"));

        tv_lianxidhua.setText(jibenMap.get("lxdh"));

        // Only the exact string "1" turns the switch image on; any other value, such as "0" or "",
        // shows it off.
        if(jibenMap.get("jtgjsfcb").equals("1")){
            iv_jtgjsfcb.setImageDrawable(getResources().getDrawable(R.drawable.ios7_switch_on));
        }else{
            iv_jtgjsfcb.setImageDrawable(getResources().getDrawable(R.drawable.ios7_switch_off));
        }

        // Same rule for "jybz": "1" shows the on image and any other value shows the off image.
        if(jibenMap.get("jybz").equals("1")){
            iv_zsjybz.setImageDrawable(getResources().getDrawable(R.drawable.ios7_switch_on));
        }else{

            iv_zsjybz.setImageDrawable(getResources().getDrawable(R.drawable.ios7_switch_off));
        }
    }

    private void initView(View view) {
        tv_value_zongjine=(TextView)view.findViewById(R.id.tv_value_zongjine);
        value_yusuanleixing=(TextView)view.findViewById(R.id.value_yusuanleixing);
        value_chuchaixingzhi=(TextView)view.findViewById(R.id.value_chuchaixingzhi);
        value_baoxiaoshiyou=(TextView)view.findViewById(R.id.value_baoxiaoshiyou);
        value_zhifufangshi=(TextView)view.findViewById(R.id.value_zhifufangshi);
        tv_chaobiaojine=(TextView)view.findViewById(R.id.tv_chaobiaojine);
        tv_lianxidhua=(TextView)view.findViewById(R.id.tv_lianxidhua);

        iv_jtgjsfcb=(ImageView)view.findViewById(R.id.iv_jtgjsfcb);
        iv_zsjybz=(ImageView)view.findViewById(R.id.iv_zsjybz);

        r_jkxx=(RelativeLayout)view.findViewById(R.id.r_jkxx);
        // 报销单号
        tv_bxdanhao=(TextView)view.findViewById(R.id.value_baoxiaodanhao);
        // 附件张数
        tv_fjzs=(TextView)view.findViewById(R.id.xiangqing_fjzs);






    }
    private void setListener() {
        r_jkxx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The length is taken so that the final eight characters of "skrxm" can be cut
                // off: a 10-character value keeps its first 2 characters.
                int len = jibenMap.get("skrxm").length();
                String shoukuanren = jibenMap.get("skrxm").substring(0, len - 8);
                String zhanghao = jibenMap.get("jkbs");
                String jine = jibenMap.get("whje");
                // Passes the trimmed payee text, the "jkbs" value and the "whje" value to
                // AccountDialog, in that order.
                AccountDialog dialog = new AccountDialog(getActivity(),
                        shoukuanren, zhanghao, jine);
            }
        });
        value_baoxiaoshiyou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the whole "bxsy" value as the message of an AlertDialog.
                new AlertDialog(getActivity())
                        .textBuilder().setMsg(jibenMap.get("bxsy")).textShow();
            }
        });
    }
}
