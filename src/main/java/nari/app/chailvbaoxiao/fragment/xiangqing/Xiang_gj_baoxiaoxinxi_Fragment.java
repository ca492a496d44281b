/*
 * Shows a list of expense entries under a header that displays a total amount taken from the host
 * activity. newInstance packs the entry list and a cost type code into the fragment's arguments,
 * onCreate reads them back, and onCreateView builds the list and picks one of two adapters by that
 * code. The host activity must be a Xiang_MainActivity, or the cast in onCreateView throws
 * ClassCastException.
 */
package nari.app.chailvbaoxiao.fragment.xiangqing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.app.chailvbaoxiao.adapter.other.xiang_gj_baoxiaoxinxi_adapter;
import nari.app.chailvbaoxiao.adapter.other.xiang_gj_new_baoxiaoxinxi_adapter;

@SuppressLint("ValidFragment")
public class Xiang_gj_baoxiaoxinxi_Fragment extends Fragment {

	private List<Map<String, String>> processList;
	private ListView bxList;
	private xiang_gj_baoxiaoxinxi_adapter gjAdapter;
	private xiang_gj_new_baoxiaoxinxi_adapter gjNewAdapter;
	private String costTypeNo;

	/**
	 * The list passed in must itself be Serializable, or the cast throws ClassCastException;
	 * keeping both values in the arguments lets them come back when the system recreates the
	 * fragment.
	 */
	public static Xiang_gj_baoxiaoxinxi_Fragment newInstance(
			List<Map<String, String>> baoxiaolists, String costTypeNo) {
		Xiang_gj_baoxiaoxinxi_Fragment f = new Xiang_gj_baoxiaoxinxi_Fragment();
		Bundle args = new Bundle();

		args.putSerializable("baoxiaolists", (Serializable) baoxiaolists);
		args.putString("costTypeNo", costTypeNo);

		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads what newInstance stored, so the fragment must be built through newInstance;
		// otherwise getArguments() returns null.
		processList = (List<Map<String, String>>) getArguments().getSerializable(
				"baoxiaolists");
		costTypeNo = getArguments()
				.getString("costTypeNo");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_xiang_baoxiaoxinxi, container,
				false);
		bxList = (ListView) v.findViewById(R.id.xiang_baoxiao_listview);

		// The header is added before either setAdapter call, which older ListView versions
		// require.
		View viewHeader = LayoutInflater.from(getActivity()).inflate(
				R.layout.xiang_lv_header, null);
		TextView zje = (TextView) viewHeader
				.findViewById(R.id.tv_value_zongjine);
		zje.setText("¥"
				+ ((Xiang_MainActivity) getActivity()).getZje());

		bxList.addHeaderView(viewHeader);// 把HeaderView添加到listview的头部

		// costTypeNo must be non-null here; any value other than "81" or "N4" leaves the list with
		// only its header and no adapter.
		if (costTypeNo.equals("81")) {
			gjAdapter = new xiang_gj_baoxiaoxinxi_adapter(getActivity(),
					processList, costTypeNo);
			bxList.setAdapter(gjAdapter);
		} else if (costTypeNo.equals("N4")) {
			gjNewAdapter = new xiang_gj_new_baoxiaoxinxi_adapter(getActivity(),
					processList, costTypeNo);
			bxList.setAdapter(gjNewAdapter);
		}

		return v;
	}

}
