/*
 * Binds a list of RyBo people to rows that show a name, a department name and a round avatar drawn
 * from the name. Rows reuse their views through a DLgViewHolder stored as the view tag. The empty
 * view works as a group separator: it is shown on a row only when that row's department differs
 * from the previous row's, so the grouping looks right only if the caller orders the list by
 * department.
 */
package nari.app.huodongguanlis.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.bean.RyBo;
import nari.app.huodongguanlis.util.Utility;

public class ActRyListAdapter extends BaseAdapter 
{
	public /** 列表数据源 */
	ArrayList<RyBo> mLocationjlList=new ArrayList<RyBo>();
	private LayoutInflater mInflater = null;
	private Context m_context;
	
	public static class DLgViewHolder 
	{
        private TextView city_list_tv_name;
        private ImageView iv_name;
        private TextView tv_bmmc_name;
        private TextView empty;
    }
	
	public ActRyListAdapter(Context context, ArrayList<RyBo> listItems) 
	{
		mLocationjlList = listItems;
		m_context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		return mLocationjlList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mLocationjlList.get(position);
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
		DLgViewHolder mHolder;
		if (convertView == null) 
		{
			// 获得ViewHolder对象
			mHolder = new DLgViewHolder();
			// 导入布局并赋值给convertview
			convertView = mInflater.inflate(R.layout.cxry_manage_list_item,null);
			mHolder.city_list_tv_name = (TextView) convertView.findViewById(R.id.tv_fpry_name);
			mHolder.iv_name = (ImageView) convertView.findViewById(R.id.iv_name);
			mHolder.tv_bmmc_name = (TextView) convertView.findViewById(R.id.tv_bmmc_name);
			mHolder.empty = (TextView) convertView.findViewById(R.id.empty);
			// 为view设置标签
			convertView.setTag(mHolder);
		} 
		else
		{
			// 取出ViewHolder对象
			mHolder = (DLgViewHolder) convertView.getTag();
		}
		mHolder.city_list_tv_name.setText(mLocationjlList.get(position).getUsermc());
		mHolder.tv_bmmc_name.setText(mLocationjlList.get(position).getBmmc());
		// Reset to GONE first because a recycled view may still be VISIBLE from an earlier
		// position; row 0 never shows the separator.
		mHolder.empty.setVisibility(View.GONE);
		if (position > 0) 
		{
		      // For departments A, A, B, only row 2 shows the separator, because only there does
		      // the department differ from the row before.
		      if (mLocationjlList.get(position).getBmmc().equals(mLocationjlList.get(position - 1).getBmmc())) 
		      {
		    	  mHolder.empty.setVisibility(View.GONE);
		      } 
		      else 
		      {
		    	  mHolder.empty.setVisibility(View.VISIBLE);
		      }
		    }
		//设置圆形imageView
		Drawable dw = new BitmapDrawable(parent.getContext().getResources(),Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(parent.getContext(), mLocationjlList.get(position).getUsermc(), mHolder.iv_name, 12)));
		mHolder.iv_name.setImageDrawable(dw);
		
		return (convertView);
	}
	
}
