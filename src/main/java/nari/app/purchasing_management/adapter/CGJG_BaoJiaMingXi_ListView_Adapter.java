/*
 * Shows price detail rows with a package name, unit name, sort value, first and final quotes and a
 * zf field, with null values displayed as empty text. Each quote is converted to a string, passed
 * with divisor 10000 to `DecimalUtil.decimalDivide6`, and the result goes through
 * `DecimalUtil.subZeroAndDot`. Rows are reused through a `ViewHolder` kept in the view's tag.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.CGJG_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class CGJG_BaoJiaMingXi_ListView_Adapter extends BaseAdapter {

	/**
	 * Held by reference and never replaced here; the caller's changes need `notifyDataSetChanged`.
	 */
	private List<CGJG_Bean.ResultValueBean.PriceDetailBean> priceDetailBeanList;
	private LayoutInflater layoutInflater;
	private Context context;

	public CGJG_BaoJiaMingXi_ListView_Adapter(Context context, List<CGJG_Bean.ResultValueBean.PriceDetailBean> arrayList) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.priceDetailBeanList = arrayList;
	}

	@Override
	public int getCount() {
		return priceDetailBeanList.size();
	}

	@Override
	public Object getItem(int i) {
		return priceDetailBeanList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if(view == null){
			// Inflated against the parent without attaching, so the item layout params apply.
			view = layoutInflater.inflate(R.layout.item_lv_caigoujieguo_bjmx, viewGroup, false);
 			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		CGJG_Bean.ResultValueBean.PriceDetailBean priceDetailBean = (CGJG_Bean.ResultValueBean.PriceDetailBean) getItem(i);
		// Each field is written on both branches so a recycled row never keeps the previous item's
		// text.
		if(priceDetailBean.getBHNAME() != null){
			viewHolder.bao.setText(priceDetailBean.getBHNAME());
		}else{
			viewHolder.bao.setText("");
		}
		if(priceDetailBean.getDWMC() != null){
			viewHolder.dwmc.setText(priceDetailBean.getDWMC());
		}else{
			viewHolder.dwmc.setText("");
		}

		if(priceDetailBean.getSORT_() != null){
			viewHolder.cjhxr.setText(priceDetailBean.getSORT_());
		}else{
			viewHolder.cjhxr.setText("");
		}
		if(priceDetailBean.getSCBJ() != null){
			// `String.valueOf` hands the quote to `DecimalUtil` as text with divisor 10000, and
			// `subZeroAndDot` then receives `decimalDivide6`'s string result; no
			// `Double.parseDouble` happens in this adapter.
			viewHolder.first.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(String.valueOf(priceDetailBean.getSCBJ()),10000)));
		}else{
			viewHolder.first.setText("");
		}
		if(priceDetailBean.getZZBJ() != null){
			// The final quote goes through the same divide-and-trim chain as the first quote.
			viewHolder.last.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(String.valueOf(priceDetailBean.getZZBJ()),10000)));
		}else{
			viewHolder.last.setText("");
		}
		if(priceDetailBean.getZF_B() != null){
			viewHolder.zf.setText(priceDetailBean.getZF_B());
		}else{
			viewHolder.zf.setText("");
		}
		return view;
	}

	class ViewHolder{

		TextView bao;
		TextView dwmc;
		TextView cjhxr ;
		TextView first ;
		TextView last ;
		TextView zf;
		
		/**
		 * Looks each child view up once per inflated row.
		 */
		private ViewHolder(View view) {
			bao = (TextView) view.findViewById(R.id.cgjg_bao);
			dwmc = (TextView) view.findViewById(R.id.cgjg_dwmc);
			cjhxr = (TextView) view.findViewById(R.id.cgjg_cjhxr);
			first = (TextView) view.findViewById(R.id.cgjg_first);
			last = (TextView) view.findViewById(R.id.cgjg_last);
			zf = (TextView) view.findViewById(R.id.cgjg_zf);
		}
	}
}
