/*
 * Shows one year-range slice of a pie chart with four figures beside it. newInstance packs two
 * float arrays and a range flag into the arguments bundle, onCreate reads them back, and
 * onCreateView inflates the layout, finds the views and fills them. The pie array supplies the
 * four texts and humidity supplies the chart data. The flag, from 1 to 5, picks the year label,
 * the point image, the text and dot colors, and the value given to PieChart.setMax.
 */
package nari.app.opreatemonitor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nari.app.opreatemonitor.R;
import nari.app.opreatemonitor.view.PieChart;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PieFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

@SuppressLint("ValidFragment")
public class PieFragment extends Fragment {
    private PieChart pieChart;
    /**
     * Handed unchanged to PieChart.setHumidity as the chart's data.
     */
    private float[] humidity;
    /**
     * Needs at least four entries, because initData reads indexes 0 to 3.
     */
    private float[] pie;
    /**
     * Only 1 to 5 are handled; any other value leaves the images, label and colors as the layout
     * defines them and never calls setMax.
     */
    private int flag;
    private TextView pie_zb,pie_nc,pie_hk,pie_hkbl,date_tv;
    private ImageView pie_image,pie_dot;
    public PieFragment
            () {
        // Required empty public constructor
    }

    /**
     * Storing the values in the arguments bundle lets them survive when the framework re-creates
     * the fragment through its empty constructor.
     */
    public static PieFragment newInstance(float hum[],float pie[],int flag) {
        PieFragment fragement = new PieFragment();
        Bundle args = new Bundle();
        args.putFloatArray("humidity", hum);
        args.putFloatArray("pie",pie);
        args.putInt("flag",flag);
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pie stays null, which initData cannot handle, so the fragment has to
        // be created through newInstance.
        if (getArguments() != null) {
            humidity= getArguments().getFloatArray("humidity");
            pie= getArguments().getFloatArray("pie");
            flag=getArguments().getInt("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.op_pie_fragment, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view){
        pieChart=(PieChart)view.findViewById(R.id.piechart);
        pie_zb=(TextView)view.findViewById(R.id.pie_zb);
        pie_nc=(TextView)view.findViewById(R.id.pie_nc);
        pie_hk=(TextView)view.findViewById(R.id.pie_hk);
        pie_hkbl=(TextView)view.findViewById(R.id.pie_hkbl);
        pie_dot=(ImageView)view.findViewById(R.id.pie_dot);
        date_tv=(TextView)view.findViewById(R.id.date_tv);
        pie_image=(ImageView)view.findViewById(R.id.pie_image);
    }

    private void initData(){
        // Float concatenation keeps a decimal, so 12.5f shows as "12.5%" and 3f shows as "3.0".
        pie_zb.setText(pie[0]+"%");
        pie_nc.setText(pie[1]+"");
        pie_hk.setText(pie[2]+"");
        pie_hkbl.setText(pie[3]+"%");
        if(flag==1){
            pie_image.setBackgroundResource(R.drawable.op_pay_point1);
            // setMax always receives flag minus one, so flag 3 passes 2.
            pieChart.setMax(0);
            date_tv.setText("1-2年");
            pie_zb.setTextColor(getActivity().getResources().getColor(R.color.thimcolor));
            pie_dot.setBackgroundResource(R.drawable.operate_thimcolor);
        }else if(flag==2){
            pie_image.setBackgroundResource(R.drawable.op_pay_point2);
            pieChart.setMax(1);
            date_tv.setText("2-3年");
            pie_zb.setTextColor(getActivity().getResources().getColor(R.color.new_color_4));
            pie_dot.setBackgroundResource(R.drawable.operate_orange);
        }else if(flag==3){
            pie_image.setBackgroundResource(R.drawable.op_pay_point3);
            pieChart.setMax(2);
            date_tv.setText("3-4年");
            pie_zb.setTextColor(getActivity().getResources().getColor(R.color.new_color_3));
            pie_dot.setBackgroundResource(R.drawable.operate_thin_green);
        }else if(flag==4){
            pie_image.setBackgroundResource(R.drawable.op_pay_point4);
            pieChart.setMax(3);
            date_tv.setText("4-5年");
            pie_zb.setTextColor(getActivity().getResources().getColor(R.color.new_color_1));
            pie_dot.setBackgroundResource(R.drawable.operate_green);
        }else if(flag==5){
            pie_image.setBackgroundResource(R.drawable.op_pay_point5);
            pieChart.setMax(4);
            date_tv.setText("5年以上");
            pie_zb.setTextColor(getActivity().getResources().getColor(R.color.new_color_5));
            pie_dot.setBackgroundResource(R.drawable.operate_red);
        }

        // The chart data is set last, after the flag branch has already called setMax.
        pieChart.setHumidity(humidity);
    }

}
