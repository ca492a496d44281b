/*
 * Shows one statistics row per HdCountBo department: the department name, the getBgl value and the
 * getBgrs and getWbgrs counts. Rows reuse their views through an Act_Stasitic_ViewHolder tag, and
 * each bind also underlines the last count. A null list is tolerated by getCount and getItem,
 * which makes the list show no rows.
 */
package nari.app.huodongguanlis.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.bean.HdCountBo;

public class StasticManageListAdapter extends BaseAdapter 
{
	public /** 列表数据源 */
	ArrayList<HdCountBo> mLocationjlList=new ArrayList<HdCountBo>();
	private LayoutInflater mInflater = null;
	private Context m_context;
	private String date;
	
	public static class Act_Stasitic_ViewHolder 
	{
        public TextView tv_act_stastic_zone;
        public TextView stastic_progressbar;
        public TextView tv_stasitic_acted;
        public TextView tv_stasitic_no_acted;
    }
	
	public StasticManageListAdapter(Context context, ArrayList<HdCountBo> listItems,String date) 
	{
		mLocationjlList = listItems;
		m_context = context;
		this.date =date;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		// A null list reports zero rows, so getView is never called for it.
		return mLocationjlList != null ? mLocationjlList.size() : 0;
	}

	@Override
	public Object getItem(int position) 
	{
		// With a null list, the value returned is the boxed integer 0 rather than an item.
		return mLocationjlList != null ? mLocationjlList.get(position) : 0;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
    	Act_Stasitic_ViewHolder mHolder;
		if (convertView == null) 
		{
			// 获得ViewHolder对象
			mHolder = new Act_Stasitic_ViewHolder();
			// 导入布局并赋值给convertview
			convertView = mInflater.inflate(R.layout.act_stastic_manage_list_item,null);
			
			mHolder.tv_act_stastic_zone = (TextView) convertView.findViewById(R.id.tv_act_stastic_zone);
			mHolder.stastic_progressbar = (TextView) convertView.findViewById(R.id.stastic_progressbar);
			mHolder.tv_stasitic_acted = (TextView) convertView.findViewById(R.id.tv_stasitic_acted);
			mHolder.tv_stasitic_no_acted = (TextView) convertView.findViewById(R.id.tv_stasitic_no_acted);
			// 为view设置标签
			convertView.setTag(mHolder);
		} 
		else
		{
			// 取出ViewHolder对象
			mHolder = (Act_Stasitic_ViewHolder) convertView.getTag();
		}
		
		setonclick(mHolder,mLocationjlList.get(position).getBmid(),mLocationjlList.get(position).getBmmc());
		mHolder.stastic_progressbar.setText(""+(mLocationjlList.get(position).getBgl()));
		// The department name is prefixed with a single space.
		mHolder.tv_act_stastic_zone.setText(" "+mLocationjlList.get(position).getBmmc());
		mHolder.tv_stasitic_acted.setText(""+mLocationjlList.get(position).getBgrs());
		mHolder.tv_stasitic_no_acted.setText(""+mLocationjlList.get(position).getWbgrs());
		return (convertView);
	}
	
	private void setonclick(Act_Stasitic_ViewHolder mHolder, String name, String bmmc) {
		// setFlags replaces the paint's whole flag set with underline only, so anti-aliasing has
		// to be switched back on by the next line.
		mHolder.tv_stasitic_no_acted.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );// 下划线   
		mHolder.tv_stasitic_no_acted.getPaint().setAntiAlias(true);// 抗锯齿  
	}
	
}
