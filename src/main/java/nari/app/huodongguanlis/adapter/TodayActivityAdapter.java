/*
 * Binds ActBo activities to rows that show the type, subtype, place or date range, content and
 * submit time, plus a single-choice check mark. isCheckMap stores the selection by position and
 * starts with false for every position at construction. Tapping a row's check area either clears
 * it or selects it and clears all others, so at most one entry is true. A row's title background
 * is highlighted when its lx equals the dmbm of the last element of main_actList.
 */
package nari.app.huodongguanlis.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.bean.ActBo;
import nari.app.huodongguanlis.bean.CrmBMbo;
import nari.app.huodongguanlis.util.DateForMat;

public class TodayActivityAdapter extends BaseAdapter
{

	public /** 列表数据源 */ArrayList<ActBo> listData = new ArrayList<ActBo>();
	/**
	 * Selection state keyed by row position; public so callers can read which row is chosen.
	 */
	public Map<Integer,Boolean> isCheckMap = new HashMap<Integer,Boolean>();
	/**
	 * Only its last element is read, as the type that highlights a row's title.
	 */
	private ArrayList<CrmBMbo> main_actList = new ArrayList<CrmBMbo>();
	private Context context;
	
	public TodayActivityAdapter(Context context, ArrayList<ActBo> listItems, ArrayList<CrmBMbo> main_actList) 
	{
		for (int i = 0; i < listItems.size(); i++) 
		{
			isCheckMap.put(i, false);
		}
		this.listData = listItems;
		this.main_actList = main_actList;
		this.context = context;
	}
	
	
	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public ActBo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder = null;
		if (convertView==null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hdgl_today_list_item, null);
			viewHolder.title = (TextView)convertView.findViewById(R.id.list_title);
			viewHolder.type = (TextView)convertView.findViewById(R.id.list_type);
			viewHolder.address = (TextView)convertView.findViewById(R.id.list_addreess);
			viewHolder.content = (TextView)convertView.findViewById(R.id.list_content);
			viewHolder.time = (TextView)convertView.findViewById(R.id.list_time);
			viewHolder.checkLay = (LinearLayout)convertView.findViewById(R.id.check_lin);
			viewHolder.checkImage = (ImageView)convertView.findViewById(R.id.iv_check_plsh);
			viewHolder.tv2 = (TextView)convertView.findViewById(R.id.tv2);
			// The title's original background is saved at inflate time so that a recycled row can
			// restore it after being highlighted.
			viewHolder.titleBg = viewHolder.title.getBackground();
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		if(listData.get(position).getLx().equals(main_actList.get(main_actList.size()-1).getDmbm())){
			viewHolder.title.setBackgroundResource(R.color.danlanse);
		}else{
			viewHolder.title.setBackgroundDrawable(viewHolder.titleBg);
		}
		viewHolder.title.setText(""+listData.get(position).getLx_name());
		viewHolder.type.setText(""+listData.get(position).getZlx_name());
		// For this lx value the second line is labelled as a time span and shows the start and end
		// times cut down to their yyyy-MM-dd date; for any other value it shows the place name.
		if(listData.get(position).getLx().equalsIgnoreCase("001020")){
			viewHolder.tv2.setText("起止时间");
			viewHolder.address.setText(DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss",listData.get(position).getKssj()))+" 至 "+DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss",listData.get(position).getJssj())));
		}else{
			viewHolder.tv2.setText("活动地点");
			viewHolder.address.setText(""+listData.get(position).getHddd_name());
		}
		viewHolder.content.setText(""+listData.get(position).getHdnr());
		// The creation time is parsed and reformatted with the same pattern, which normalizes how
		// it is displayed.
		viewHolder.time.setText("提交时间："+DateForMat.dateToString("yyyy-MM-dd HH:mm:ss", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", listData.get(position).getCjsj())));
		
		// A position with no map entry is drawn unchecked.
		if (isCheckMap!=null&&isCheckMap.containsKey(position)) 
		{
			if(isCheckMap.get(position)){
				viewHolder.checkImage.setImageResource(R.drawable.ic_clbx_gxk);// 已选
			}else {
				viewHolder.checkImage.setImageResource(R.drawable.ic_clbx_xk60x60);// 未选
			}
		}else {
			viewHolder.checkImage.setImageResource(R.drawable.ic_clbx_xk60x60);// 未选
		}
		
		viewHolder.checkLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Example: with row 2 selected, tapping row 4 sets every position to false and
				// then 4 to true; tapping row 4 again sets it to false, leaving nothing selected.
				// notifyDataSetChanged then redraws every row, so the old mark disappears.
				if (isCheckMap.get(position)) {
					isCheckMap.put(position, false);
				}else{
					for (int i = 0; i < listData.size(); i++) {
						isCheckMap.put(i, false);
					}
					isCheckMap.put(position, true);
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	class ViewHolder
	{
		private TextView title;
		private TextView type;
		private TextView address;
		private TextView time;
		private TextView content;
		private LinearLayout checkLay;
		private ImageView checkImage;
		private TextView tv2;
		private Drawable titleBg;
	}

}
