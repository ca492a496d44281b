/*
 * Turns a list of detail entries into ListView rows, one row per entry. getView reuses a recycled
 * row when it gets one and takes that row's ViewHolder from its tag. Otherwise it inflates the row
 * layout and lets a new ViewHolder bind the TextViews through ButterKnife. It then copies the
 * entry's fields into those views. The constructor's list is the adapter's only data and is held
 * by reference, so getCount and getView read its current contents on each call.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.XunYuanJG_Detail_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class Xyjg_Detail_ListView_Adapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Must not be null, because getCount, getItem and getView all read it without a check.
	 */
	private List<XunYuanJG_Detail_Bean.ResultValueBean.MxlbListBean> mxlbListBeen;

	public Xyjg_Detail_ListView_Adapter(Context context,
			List<XunYuanJG_Detail_Bean.ResultValueBean.MxlbListBean> mxlbListBeen) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mxlbListBeen = mxlbListBeen;
	}

	@Override
	public int getCount() {
		return mxlbListBeen.size();
	}

	@Override
	public Object getItem(int position) {
		return mxlbListBeen.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes when entries before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means there is no recycled row. The new holder is stored as the row's
		// tag so that later reuse can skip the view lookups.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_lv_xunyuanjieguo_mxlb, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// Rows created in the branch above carry their ViewHolder as the tag, which this cast
			// relies on.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field is rewritten on each call because a recycled row still shows the previous
		// entry's values.
		XunYuanJG_Detail_Bean.ResultValueBean.MxlbListBean mxlbListBean = (XunYuanJG_Detail_Bean.ResultValueBean.MxlbListBean) getItem(position);
		viewHolder.XyjgTvPzlxms.setText(mxlbListBean.getBSARTMC());
		// Shows a one-based row number: position 0 shows "1" and position 4 shows "5".
		viewHolder.XyjgTvNumber.setText((position + 1) + "");
		viewHolder.XyjgTvGcmc.setText(mxlbListBean.getWERKSNAME());
		viewHolder.XyjgTvCgsqh.setText(mxlbListBean.getBANFN());
		viewHolder.XyjgTvCgsqdhh.setText(mxlbListBean.getBNFPO());
		viewHolder.XyjgTvWlbm.setText(mxlbListBean.getMATNR());
		viewHolder.XyjgTvWlms.setText(mxlbListBean.getTXZ01());
		viewHolder.XyjgTvCgsqdsl.setText(mxlbListBean.getMENGE());
		viewHolder.XyjgTvJldw.setText(mxlbListBean.getMSEH3());
		viewHolder.XyjgTvZxgysmc.setText(mxlbListBean.getZXGYS_NAME());
		viewHolder.XyjgTvBizhong.setText(mxlbListBean.getBZ_NAME());
		// Each of the three amount fields goes through DecimalUtil only when it is non-null. A
		// null amount shows as an empty string instead of reaching the helper.
		viewHolder.XyjgTvHsdj.setText(mxlbListBean.getHSDJ() == null ? "" : DecimalUtil.subZeroAndDot(mxlbListBean.getHSDJ()));
		viewHolder.XyjgTvHszj.setText(mxlbListBean.getHSZJ() == null ? "" : DecimalUtil.subZeroAndDot(mxlbListBean.getHSZJ()));
		viewHolder.XyjgTvZbq.setText(mxlbListBean.getZBQ());
		viewHolder.XyjgTvPinpai.setText(mxlbListBean.getPP());
		viewHolder.XyjgTvYunfei.setText(mxlbListBean.getYFJGF() == null ? "": DecimalUtil.subZeroAndDot(mxlbListBean.getYFJGF()));
		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter. Field names must stay unchanged because the
	 * generated binding class assigns them directly.
	 */
	static class ViewHolder {
		@BindView(R.id.purchasing_xyjg_tv_pzlxms)
		TextView XyjgTvPzlxms;
		@BindView(R.id.purchasing_xyjg_tv_gcmc)
		TextView XyjgTvGcmc;
		@BindView(R.id.purchasing_xyjg_tv_cgsqh)
		TextView XyjgTvCgsqh;
		@BindView(R.id.purchasing_xyjg_tv_cgsqdhh)
		TextView XyjgTvCgsqdhh;
		@BindView(R.id.purchasing_xyjg_tv_wlbm)
		TextView XyjgTvWlbm;
		@BindView(R.id.purchasing_xyjg_tv_wlms)
		TextView XyjgTvWlms;
		@BindView(R.id.purchasing_xyjg_tv_cgsqdsl)
		TextView XyjgTvCgsqdsl;
		@BindView(R.id.purchasing_xyjg_tv_jldw)
		TextView XyjgTvJldw;
		@BindView(R.id.purchasing_xyjg_tv_zxgysmc)
		TextView XyjgTvZxgysmc;
		@BindView(R.id.purchasing_xyjg_tv_bizhong)
		TextView XyjgTvBizhong;
		@BindView(R.id.purchasing_xyjg_tv_hsdj)
		TextView XyjgTvHsdj;
		@BindView(R.id.purchasing_xyjg_tv_hszj)
		TextView XyjgTvHszj;
		@BindView(R.id.purchasing_xyjg_tv_zbq)
		TextView XyjgTvZbq;
		@BindView(R.id.purchasing_xyjg_tv_pinpai)
		TextView XyjgTvPinpai;
		@BindView(R.id.purchasing_xyjg_tv_yunfei)
		TextView XyjgTvYunfei;
		@BindView(R.id.purchasing_xyjg_tv_number)
		TextView XyjgTvNumber;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
