/*
 * Binds a list of BusiBo records into rows of the shangji_main_item layout for a ListView. getView
 * reuses a SearchViewHolder kept in each row's tag. It tints the stage area by sales stage and
 * formats the creation time and amount. The other fields are shown as text. The list is a public
 * field, so a caller may swap it and must then notify the adapter.
 */
package nari.app.shangjiguanli.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import nari.app.shangjiguanli.R;

@SuppressLint("ResourceAsColor") public class BusinessManageListAdapter extends BaseAdapter {
	/**
	 * Public, so owners can replace the backing list directly. It is the caller's list object, not
	 * a copy.
	 */
	public ArrayList<BusiBo> mLocationjlList = new ArrayList<BusiBo>();
	private LayoutInflater mInflater = null;
	private Context m_context;
	
	public BusinessManageListAdapter(Context context,ArrayList<BusiBo> list) {
		super();
		this.mLocationjlList = list;
		m_context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the ListView shows nothing instead of failing.
		return mLocationjlList != null ? mLocationjlList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns the boxed integer 0 rather than a record.
		return mLocationjlList != null ? mLocationjlList.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row looks up its views; recycled rows fetch the holder from the
		// tag.
		SearchViewHolder mHolder = null;  
        if(convertView == null){  
            convertView = mInflater.inflate(R.layout.shangji_main_item, null);//加载布局  
            mHolder = new SearchViewHolder(convertView);  
            convertView.setTag(mHolder);
        }else{ 
        	mHolder = (SearchViewHolder) convertView.getTag();
        }  	
		// Four known stage names each map to a colour resource. A null or unlisted stage sets no
		// background.
		String typename = mLocationjlList.get(position).getSalesStage();
		if(typename != null && typename.equals(("发现"))){
			mHolder.type.setBackgroundResource(R.color.color_0cbb90);
		}else if(typename != null && typename.equals("跟踪")){
			mHolder.type.setBackgroundResource(R.color.color_eaaa5f);
		}else if(typename != null && typename.equals("应标")){
			mHolder.type.setBackgroundResource(R.color.color_e98f6c);
		}else if(typename != null &&  typename.equals("关闭")){
			mHolder.type.setBackgroundResource(R.color.color_f9ab4f);
		}
		// String concatenation renders a null stage as the text null.
		mHolder.value_baoxiao_type.setText("" + typename);
		mHolder.tv_act_desc.setText("" + mLocationjlList.get(position).getSjmc());
		mHolder.tv_act_sub_type.setText("" + mLocationjlList.get(position).getSzcs_name());
		String cjsc = mLocationjlList.get(position).getCjsj();
		// A null cjsj clears the time view.
		if(cjsc != null){
			// The creation time is parsed and re-rendered with the same pattern through
			// DateForMat. Only a null time skips this and clears the view.
			mHolder.tv_act_time.setText("" + DateForMat.dateToString("yyyy-MM-dd HH:mm:ss", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", cjsc)));
		}else{
			mHolder.tv_act_time.setText("");
		}
		String sjbh =  "" + mLocationjlList.get(position).getSjbh();
		if(sjbh != null){
			mHolder.value_luxian_history.setText(sjbh);  
		}
		String khName = ("" + (mLocationjlList.get(position).getKh_name())).trim();
		if(khName != null){
			mHolder.value_date_history.setText(khName);
		}
		Double money = mLocationjlList.get(position).getXmgs();
		if(money == null){
			mHolder.value_money_history.setText("");
		}else{
			mHolder.value_money_history.setText("￥" + money + "万元");
			// The amount is rounded half-up to one decimal place. Example: 12.25 becomes 12.3,
			// shown as ￥12.3万元.
			mHolder.value_money_history.setText("￥" +new BigDecimal(money).setScale(1,BigDecimal.ROUND_HALF_UP) + "万元");
		}
		
		String optyNation = "" + mLocationjlList.get(position).getOptyNation();
		if(optyNation != null){
			mHolder.value_date_country.setText(optyNation);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views, found once per inflated row.
	 */
	class SearchViewHolder {
		RelativeLayout type;// 销售阶段底色
		TextView value_baoxiao_type;// 销售阶段
		TextView tv_act_desc;// 商机名称
		TextView tv_act_sub_type;// 所在城市
		TextView tv_act_time;// 创建时间
		TextView value_luxian_history;// 商机编号
		TextView value_date_history;// 客户名称
		TextView value_money_history;// 项目金额
		TextView value_date_country;// 国别

		public SearchViewHolder(View convertView){
			type = (RelativeLayout) convertView.findViewById(R.id.baoxiao_type);
			value_baoxiao_type = (TextView) convertView.findViewById(R.id.value_baoxiao_type);
			tv_act_desc = (TextView) convertView.findViewById(R.id.sjgl_value_days_history);
			tv_act_sub_type = (TextView) convertView.findViewById(R.id.sjgl_value_tripreasontofill_history);
			tv_act_time = (TextView) convertView.findViewById(R.id.value_sqsj_history);
			value_luxian_history = (TextView) convertView.findViewById(R.id.value_luxian_history);
			value_date_history = (TextView) convertView.findViewById(R.id.value_date_history);
			value_money_history = (TextView) convertView.findViewById(R.id.value_money_history);
			value_date_country = (TextView) convertView.findViewById(R.id.value_date_country);
		}
	}

}
