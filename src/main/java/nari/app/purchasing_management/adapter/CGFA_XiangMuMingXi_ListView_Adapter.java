/*
 * Shows project detail rows with six text fields taken straight from each bean, displaying empty
 * text for null values so that recycled rows are fully overwritten. Rows are reused through a
 * `ViewHolder` stored in the view's tag, and there is no click handling or data refresh method.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.CGFA_Bean;

public class CGFA_XiangMuMingXi_ListView_Adapter extends BaseAdapter{

	/**
	 * Held by reference; changes made by the caller show only after `notifyDataSetChanged`.
	 */
	private List<CGFA_Bean.ResultValueBean.ProjectDetailBean> projectDetailBeanList;
	private LayoutInflater layoutInflater;
	private Context context;

	public CGFA_XiangMuMingXi_ListView_Adapter(Context context, List<CGFA_Bean.ResultValueBean.ProjectDetailBean> arrayList) {

		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.projectDetailBeanList = arrayList;
	}

	@Override
	public int getCount() {
		return projectDetailBeanList.size();
	}

	@Override
	public Object getItem(int i) {
		return projectDetailBeanList.get(i);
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
			// The parent is passed with attachToRoot false so the item's layout params apply
			// without attaching the view twice.
			view = layoutInflater.inflate(R.layout.item_lv_caigoufangan_xmmx, viewGroup, false);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		// The cast matches the list's element type, because `getItem` returns the element at that
		// index.
		CGFA_Bean.ResultValueBean.ProjectDetailBean projectDetailBean = (CGFA_Bean.ResultValueBean.ProjectDetailBean) getItem(i);
		// Setting empty text on null replaces whatever a recycled row showed before.
		if(projectDetailBean.getXMMCXMBDH() != null){
			viewHolder.xmmc.setText(projectDetailBean.getXMMCXMBDH());
		}else{
			viewHolder.xmmc.setText("");
		}
		if(projectDetailBean.getBH() != null){
			viewHolder.bh.setText(projectDetailBean.getBH());
		}else{
			viewHolder.bh.setText("");
		}
		if(projectDetailBean.getCGNR() != null){
			viewHolder.cgnr.setText(projectDetailBean.getCGNR());
		}else{
			viewHolder.cgnr.setText("");
		}
		if(projectDetailBean.getSQDW() != null){
			// The SQDW value is shown in the view held as `sbdw`.
			viewHolder.sbdw.setText(projectDetailBean.getSQDW());
		}else{
			viewHolder.sbdw.setText("");
		}
		// The creation time string is shown as received, with no parsing or formatting.
		if(projectDetailBean.getCREATE_TIME() != null){
			viewHolder.jsTime.setText(projectDetailBean.getCREATE_TIME());
		}else{
			viewHolder.jsTime.setText("");
		}
		if(projectDetailBean.getCGFS() != null){
			viewHolder.cgfs.setText(projectDetailBean.getCGFS());
		}else{
			viewHolder.cgfs.setText("");
		}
		return view;
	}

	class ViewHolder{

		TextView xmmc;
		TextView bh;
		TextView cgnr;
		TextView sbdw;
		TextView jsTime;
		TextView cgfs;

		/**
		 * Each child view is looked up once per inflated row.
		 */
		private ViewHolder(View view) {
			xmmc = (TextView) view.findViewById(R.id.tv_xmmc);
			bh = (TextView) view.findViewById(R.id.tv_bh);
			cgnr = (TextView) view.findViewById(R.id.tv_cgnr);
			sbdw = (TextView) view.findViewById(R.id.tv_sbdw);
			jsTime = (TextView) view.findViewById(R.id.tv_jsTime);
			cgfs = (TextView) view.findViewById(R.id.tv_cgfs);
		}
	}
}
