/*
 * Lists people one row per map, each row with a round avatar derived from the user name, the user
 * name itself and a remark. getView inflates the row once and reuses it through a tagged
 * ViewHolder, then fills all three views on every call. A blank or missing remark is shown as
 * "暂无备注".
 */
package nari.mip.console.tongzhigonggao.adapter;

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

import java.util.List;
import java.util.Map;

import nari.com.baselibrary.utils.Utility;
import nari.mip.console.R;

@SuppressLint("InflateParams")
public class WeiCanJiaAdapter extends BaseAdapter {
	private List<Map<String, String>> list;
	private LayoutInflater inflater;

	static class ViewHolder {
		public ImageView iv_Name;
		public TextView tv_name;
		public TextView iv_BeiZhu;
	}

	/**
	 * The context is unused; inflation uses the parent's context.
	 */
	public WeiCanJiaAdapter(Context context, List<Map<String, String>> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the row's map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.tzgg_weicanjia_item, null);
			holder = new ViewHolder();
			holder.iv_Name = (ImageView) convertView.findViewById(R.id.iv_Name);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_BeiZhu = (TextView) convertView.findViewById(R.id.iv_BeiZhu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Passes "" + userName to Utility at 14f, so a missing name is passed as the text "null";
		// the result is rounded and wrapped in a BitmapDrawable.
		Drawable dw = new BitmapDrawable(parent.getContext().getResources(),
				Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(parent.getContext(),
						"" + list.get(position).get("userName"), holder.iv_Name, 14f)));
		holder.iv_Name.setImageDrawable(dw);
		holder.tv_name.setText(list.get(position).get("userName"));
		// Concatenating with "" turns a missing remark into "null", which the check below treats
		// the same as an empty remark.
		String remark = ""+ list.get(position).get("remark");
		if(!"".equals(remark.trim()) && !"null".equals(remark.trim())){
			holder.iv_BeiZhu.setText(remark);
		}else{
			holder.iv_BeiZhu.setText("暂无备注");
		}
		return convertView;
	}
}
