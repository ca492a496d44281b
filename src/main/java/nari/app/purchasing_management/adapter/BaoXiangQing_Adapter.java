/*
 * Shows package detail rows with a unit name, a sort value, first and final quotes and a zf field,
 * turning null strings into empty text so recycled rows do not keep old values. Each quote is
 * parsed as a double, divided by 10000, formatted with six fixed decimals and then passed through
 * `DecimalUtil.subZeroAndDot`. Rows are reused through a `ViewHolder` stored in the view's tag.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.BaoXiangQing_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class BaoXiangQing_Adapter extends BaseAdapter{

	/**
	 * The list is held by reference and no method here replaces it, so changes made by the caller
	 * need a `notifyDataSetChanged` to appear.
	 */
	private ArrayList<BaoXiangQing_Bean.ResultValueBean.PackageDetailBean> beanArrayList;
	private LayoutInflater layoutInflater;
	private Context context;

	public BaoXiangQing_Adapter(Context context, ArrayList<BaoXiangQing_Bean.ResultValueBean.PackageDetailBean> beanArrayList) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.beanArrayList = beanArrayList;
	}

	@Override
	public int getCount() {
		return beanArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return beanArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@NonNull
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if(view == null){
			// Passing the parent with attachToRoot false applies the item's layout params while
			// leaving the `ListView` to add the view itself.
			view = layoutInflater.inflate(R.layout.item_lv_baoxiangqing, viewGroup, false);
 			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		BaoXiangQing_Bean.ResultValueBean.PackageDetailBean bean = (BaoXiangQing_Bean.ResultValueBean.PackageDetailBean) getItem(i);
		// Each field is set on both branches, since a recycled row would otherwise keep the
		// previous item's text.
		if(bean.getDWMC() != null){
			viewHolder.dwmc.setText(bean.getDWMC());
		}else{
			viewHolder.dwmc.setText("");
		}

		if(bean.getSORT_() != null){
			viewHolder.cjhxr.setText(bean.getSORT_());
		}else{
			viewHolder.cjhxr.setText("");
		}
		if(bean.getSCBJ() != null){
			// `DecimalFormat` built from a pattern uses the default locale's symbols, so the
			// decimal separator follows the device locale.
			DecimalFormat df = new DecimalFormat("0.000000");
			String first = "";
			// This is double division followed by six fixed decimals. For example, "25000" becomes
			// 2.5, which formats as "2.500000" before subZeroAndDot. A non-numeric string throws
			// NumberFormatException out of getView.
			first += df.format(Double.parseDouble(bean.getSCBJ())/10000);
			viewHolder.scbj.setText(DecimalUtil.subZeroAndDot(first));
		}else{
			viewHolder.scbj.setText("");
		}
		if(bean.getZZBJ() != null){
			DecimalFormat df = new DecimalFormat("0.000000");

			String last = "";
			// The same conversion as the first quote: for example "12345" gives 1.2345, which
			// formats as "1.234500" before `subZeroAndDot`; a non-numeric string throws out of
			// `getView`.
			last += df.format(Double.parseDouble(bean.getZZBJ())/10000);
			viewHolder.zjbj.setText(DecimalUtil.subZeroAndDot(last));
		}else{
			viewHolder.zjbj.setText("");
		}
		if(bean.getZF_B() != null){
			viewHolder.zf.setText(bean.getZF_B());
		}else{
			viewHolder.zf.setText("");
		}
		return view;
	}

	class ViewHolder{

		TextView dwmc;
		TextView cjhxr ;
		TextView scbj ;
		TextView zjbj ;
		TextView zf;
		
		/**
		 * Looks each child view up once per inflated row.
		 */
		private ViewHolder(View view) {
			dwmc = (TextView) view.findViewById(R.id.cgjg_dwmc);
			cjhxr = (TextView) view.findViewById(R.id.cgjg_cjhxr);
			scbj = (TextView) view.findViewById(R.id.cgjg_first);
			zjbj = (TextView) view.findViewById(R.id.cgjg_last);
			zf = (TextView) view.findViewById(R.id.cgjg_zf);
		}
	}
}
