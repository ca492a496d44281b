/*
 * Shows and edits the basic-information section of an expense claim, and copies every value into
 * the hosting Xinjian_MainActivity through its setters. onCreate reads the form number, the saved
 * field maps and the option arrays, taking them from the arguments when they exist and from the
 * activity intent otherwise. onCreateView picks one of two layouts by formNo, fills the fields
 * from intent defaults for a new form or from jibenMap for a saved one, and then attaches
 * listeners. Two receivers registered there react to total changes and to subsidy changes, and
 * several handlers broadcast "jiben_zje" after changing switches. Every cast assumes the host
 * activity is Xinjian_MainActivity.
 */
package nari.app.chailvbaoxiao.fragment.xinjian;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.HashMap;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;
import nari.app.chailvbaoxiao.dialog.BasicDialog;
import nari.app.chailvbaoxiao.util.SerializableMap;

@SuppressLint("ValidFragment")
public class Jibenxinxi_Fragment extends Fragment {

	/**
	 * Root view inflated in onCreateView and returned to the framework; each findViewById below
	 * searches inside it.
	 */
	private View v;

	/**
	 * value_chuchaixingzhi and value_chaobiaojine are only bound when formNo is not "92", so they
	 * stay null on the "92" layout. Handler case 0 and setListen touch them, and both are reached
	 * only on the non-"92" path.
	 */
	private TextView value_yusuanleixing,value_chuchaixingzhi,value_zhifufangshi,tv_value_zongjine,value_chaobiaojine;
	/**
	 * Switch images whose background flips between ios7_switch_on and ios7_switch_off; they are
	 * only bound on the non-"92" path.
	 */
	private ImageView  iv_jtgjsfcb,iv_zsjybz,iv_zsf;
	private EditText value_baoxiaoshiyou,value_lianxidhua,et_fjzs,value_buzhuyuanyin,value_cbsm;

	/**
	 * Clickable rows; taps on them open selection dialogs or toggle the matching switch image.
	 */
	private RelativeLayout r_yusuanleixing,r_chuchaixingzhi,r_zhifufangshi,r_jtgjsfcb,r_zsjybz,r_zsf;
	/**
	 * Parallel arrays: each *list holds display names and the matching *No/NO array holds codes at
	 * the same index. Index 0 is shown as the default on a new form, and both arrays of a pair go
	 * to BasicDialog together.
	 */
	String[] zffslist,zffsNo,yusuanlist,yusuanNo,chuchaixingzhilist,chuchaixingzhiNO;

	/**
	 * Field values of a saved claim. The empty default map signals a new claim, and onCreateView
	 * checks isEmpty() to choose between intent defaults and these values.
	 */
	private Map<String, String> jibenMap =  new HashMap<String, String>();
	/**
	 * Only "profitCenterNo" is read, both to forward it to the activity and to decide the pay-mode
	 * label for code F11.
	 */
	private Map<String, String> profitMap =  new HashMap<String, String>();

	/**
	 * Starts false; only the r_jtgjsfcb click handler flips it.
	 */
	private boolean isJtgjsfcb;
	/**
	 * Starts on; new forms N16, N17, N18, N20 and N21 turn it off in onCreateView.
	 */
	private boolean isZsf = true;
	private ZjeReceiver receiver;// 总金额改变的广播接收
	private ZsjybzReceiver zsjybzReceiver;// 补助开关改变的广播接收
	/**
	 * Every branch calls formNo.equals(...), so formNo must be non-null before onCreateView,
	 * setUserVisibleHint or a receiver runs.
	 */
	private String formNo;
	/**
	 * False until the first visible hint; that first call only sets it and skips the refresh.
	 */
	private boolean first;

	/**
	 * Sets no arguments, so onCreate takes formNo from the activity intent and leaves both maps
	 * empty. onCreateView then follows the new-claim path and reads the option arrays from the
	 * intent.
	 */
	public static Jibenxinxi_Fragment newInstance() {
		Jibenxinxi_Fragment f = new Jibenxinxi_Fragment();
		return f;
	}

	/**
	 * Wraps each map in a SerializableMap so it can go into the Bundle as a Serializable. The keys
	 * written here must match the ones onCreate reads back.
	 */
	public static Jibenxinxi_Fragment newInstances(Map<String, String> processJibenMap,Map<String, String> profitcenterMap,
			String[] zffslist,String[] zffsNo,String[] yusuanlist,String[] yusuanNo,String[] chuchaixingzhilist,String[] chuchaixingzhiNO,String formNo) {
		Jibenxinxi_Fragment f = new Jibenxinxi_Fragment();

		Bundle args = new Bundle();
		SerializableMap process = new SerializableMap();
		SerializableMap profitcenter = new SerializableMap();

		process.setStringMap(processJibenMap);
		profitcenter.setStringMap(profitcenterMap);

		args.putSerializable("processJibenMap", process);
		args.putSerializable("profitcenterMap", profitcenter);
		args.putStringArray("zffslist", zffslist);
		args.putStringArray("zffsNo", zffsNo);
		args.putStringArray("yusuanlist", yusuanlist);
		args.putStringArray("yusuanNo", yusuanNo);
		args.putStringArray("chuchaixingzhilist", chuchaixingzhilist);
		args.putStringArray("chuchaixingzhiNO", chuchaixingzhiNO);
		args.putString("formNo", formNo);


		f.setArguments(args);

		return f;
	}
	/**
	 * Subsidy switch state. It starts on, new forms N12, N17 and N20 turn it off, and the r_zsjybz
	 * click handler toggles it.
	 */
	private boolean isZsjybz = true;



	/**
	 * Unwraps the arguments. When arguments exist, both map keys must be present, because the cast
	 * and getStringMap() are called without a null check. Without arguments, only formNo is taken,
	 * from the intent extra "formNo".
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			jibenMap = ((SerializableMap) getArguments().get(
					"processJibenMap")).getStringMap();

			profitMap = ((SerializableMap) getArguments().get(
					"profitcenterMap")).getStringMap();

			zffslist =getArguments().getStringArray("zffslist");
			zffsNo =getArguments().getStringArray("zffsNo");
			yusuanlist = getArguments().getStringArray("yusuanlist");
			yusuanNo = getArguments().getStringArray("yusuanNo");
			chuchaixingzhilist = getArguments().getStringArray("chuchaixingzhilist");
			chuchaixingzhiNO = getArguments().getStringArray("chuchaixingzhiNO");
			formNo =getArguments().getString("formNo");

		}else {
			formNo = getActivity().getIntent().getStringExtra("formNo");

		}

	}
	// 刷新总金额
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs when a pager makes this page visible. The first visible call is ignored and later
		// ones refresh the amounts from the activity.
		if(isVisibleToUser){

			if(!first) {// 第一次不执行
				first = true;
				return;
			}
			// Form "92" uses message 1, which refreshes the total and the attachment count. Other
			// forms use message 0, which refreshes the over-standard amount and the total.
			if(formNo.equals("92")){
				myHandler.sendEmptyMessage(1);
			}else{
				myHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Created without a Looper, so messages are handled on the thread that built the fragment.
	 * Both setUserVisibleHint and ZjeReceiver route their refresh through it.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// getZscbje() must not return null. An empty string clears the over-standard
				// field, and any other value is shown as it is.
				if (((Xinjian_MainActivity) getActivity()).getZscbje()
						.equals("")) {
					value_chaobiaojine.setText("");
				} else {
					value_chaobiaojine.setText(((Xinjian_MainActivity) getActivity())
							.getZscbje());
				}

				// The total is copied only when the activity reports a change, so an unchanged
				// total keeps whatever the field already shows.
				if (((Xinjian_MainActivity) getActivity()).isHasChanged()) {
					tv_value_zongjine
							.setText(((Xinjian_MainActivity) getActivity())
									.getZje());
				}
				break;
			// Used on the "92" layout, which has no over-standard field; the total and the
			// attachment count are refreshed together under the same change flag.
			case 1:
				//刷新总金额
				if (((Xinjian_MainActivity) getActivity()).isHasChanged()) {
					tv_value_zongjine
							.setText(((Xinjian_MainActivity) getActivity())
									.getZje());
					et_fjzs.setText(((Xinjian_MainActivity) getActivity())
							.getFjzs());

				}
				break;

			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {
		// Form "92" gets the xj_jibenxinxi layout without the travel fields; all other forms get
		// jibenxinxi.
		if(formNo.equals("92")){
			v = inflater.inflate(R.layout.xj_jibenxinxi, container, false);
		}else{
			v = inflater.inflate(R.layout.jibenxinxi, container, false);
		}
		((Xinjian_MainActivity) getActivity()).setZsjybz(true);
		receiver = new ZjeReceiver();
		zsjybzReceiver = new ZsjybzReceiver();
		// Receivers registered this way deliver on the main thread, so neither onReceive can run
		// before this method has finished binding the views below.
		getActivity().registerReceiver(receiver,new IntentFilter("xinjian_baoxiao_zje"));
		getActivity().registerReceiver(zsjybzReceiver,new IntentFilter("zsjybz"));

		// Views present in both layouts are bound first; the travel-only views are bound later, in
		// the non-"92" branch.
		value_yusuanleixing = (TextView) v.findViewById(R.id.value_yusuanleixing);

		value_baoxiaoshiyou = (EditText) v.findViewById(R.id.value_baoxiaoshiyou);
		value_zhifufangshi = (TextView) v.findViewById(R.id.value_zhifufangshi);
		tv_value_zongjine = (TextView) v.findViewById(R.id.tv_value_zongjine);
		value_lianxidhua = (EditText) v.findViewById(R.id.value_lianxidhua);
		et_fjzs = (EditText) v.findViewById(R.id.et_fjzs);

		r_yusuanleixing = (RelativeLayout) v.findViewById(R.id.r_yusuanleixing);

		r_zhifufangshi = (RelativeLayout) v.findViewById(R.id.r_zhifufangshi);

		if(formNo.equals("92")){
			// A new claim takes its options from intent extras and shows index 0 of each array.
			// The arrays must be non-empty, or indexing [0] throws. The budget code is forwarded
			// as the fixed "1", whatever yusuanNo[0] holds.
			if(jibenMap.isEmpty()){

				zffslist  = getActivity().getIntent().getStringArrayExtra("payModeInfo");//支付方式
				zffsNo = getActivity().getIntent().getStringArrayExtra("payModeNo") ;
				yusuanlist = getActivity().getIntent().getStringArrayExtra("budgetTypeName");//预算类型
				yusuanNo = getActivity().getIntent().getStringArrayExtra("budgetTypeNo");

				value_lianxidhua.setText(getActivity().getIntent().getStringExtra("phone"));
				((Xinjian_MainActivity)getActivity()).setTel(getActivity().getIntent().getStringExtra("phone"));
				value_yusuanleixing.setText(yusuanlist[0]);
				((Xinjian_MainActivity)getActivity()).setYslx("1");
				// Reads the same "payModeInfo"/"payModeNo" extras again rather than the fields
				// just assigned, so label and code both come from index 0.
				value_zhifufangshi.setText(getActivity().getIntent().getStringArrayExtra("payModeInfo")[0]);
				((Xinjian_MainActivity)getActivity()).setZffs(getActivity().getIntent().getStringArrayExtra("payModeNo")[0]);
			}else{
				((Xinjian_MainActivity)getActivity()).setProfitCenterNo(profitMap.get("profitCenterNo"));

				// The total is only set when the saved amount exists; otherwise the layout's own
				// text stays.
				if(jibenMap.get("expenseAmount") != null){
					tv_value_zongjine.setText(jibenMap.get("expenseAmount"));
				}
				((Xinjian_MainActivity)getActivity()).setYslx(jibenMap.get("budgetTypeCd"));
				// budgetTypeCd must be present, because equals is called on it directly. Codes 1–3
				// get a label, and any other code leaves the field unchanged while the raw code
				// still goes to the activity.
				if(jibenMap.get("budgetTypeCd").equals("1")){
					value_yusuanleixing.setText("部门预算");
				}else if(jibenMap.get("budgetTypeCd").equals("2")){
					value_yusuanleixing.setText("专项预算");
				}else if(jibenMap.get("budgetTypeCd").equals("3")){
					value_yusuanleixing.setText("项目预算");
				}



				value_baoxiaoshiyou.setText(jibenMap.get("expenseCause"));
				((Xinjian_MainActivity)getActivity()).setBxsy(jibenMap.get("expenseCause"));
				((Xinjian_MainActivity)getActivity()).setZffs(jibenMap.get("payModeNo"));

				// Code F11 gets the electronic-pay label only together with the profit center
				// "L460019900". Under any other profit center F11 matches no branch, and the field
				// keeps its layout text. payModeNo must be non-null.
				if(profitMap.get("profitCenterNo").equals("L460019900")&&jibenMap.get("payModeNo").equals("F11")){
					value_zhifufangshi.setText("招行电子支付");
				}else if(jibenMap.get("payModeNo").equals("F1-ZS")){
					value_zhifufangshi.setText("招行电子支付");
				}else if(jibenMap.get("payModeNo").equals("F1")){
					value_zhifufangshi.setText("电子支付");
				}else if(jibenMap.get("payModeNo").equals("F2")){
					value_zhifufangshi.setText("银行报盘");

				}else if(jibenMap.get("payModeNo").equals("F3")){
					value_zhifufangshi.setText("现金");

				}else if(jibenMap.get("payModeNo").equals("F4")){
					value_zhifufangshi.setText("pos机");

				}else if(jibenMap.get("payModeNo").equals("F5")){
					value_zhifufangshi.setText("支票");
				}else if(jibenMap.get("payModeNo").equals("F6")){
					value_zhifufangshi.setText("电子扣款");
				}else if(jibenMap.get("payModeNo").equals("F7")){
					value_zhifufangshi.setText("银行转账");

				}else if(jibenMap.get("payModeNo").equals("F8")){

					value_zhifufangshi.setText("电汇");
				}else if(jibenMap.get("payModeNo").equals("F9")){
					value_zhifufangshi.setText("手机支付");
				}

				// Phone and attachment count are shown and forwarded separately, because their
				// listeners are attached only afterwards in setZhListen.
				value_lianxidhua.setText(jibenMap.get("tel"));
				((Xinjian_MainActivity)getActivity()).setTel(jibenMap.get("tel"));
				et_fjzs.setText(jibenMap.get("quantity"));
				((Xinjian_MainActivity)getActivity()).setFjzs(jibenMap.get("quantity"));
			}
			// Only the common listeners are attached here; setListen would dereference travel
			// views that this layout does not bind.
			setZhListen();
		}else{
			// Travel-only views, bound only for forms other than "92".
			value_chuchaixingzhi = (TextView) v.findViewById(R.id.value_chuchaixingzhi);
			value_chaobiaojine = (TextView) v.findViewById(R.id.value_chaobiaojine);
			value_buzhuyuanyin = (EditText) v.findViewById(R.id.value_buzhuyuanyin);
			value_cbsm = (EditText) v.findViewById(R.id.value_cbsm);

			r_chuchaixingzhi = (RelativeLayout) v.findViewById(R.id.r_chuchaixingzhi);
			r_jtgjsfcb = (RelativeLayout) v.findViewById(R.id.r_jtgjsfcb);
			r_zsjybz = (RelativeLayout) v.findViewById(R.id.r_zsjybz);
			r_zsf = (RelativeLayout) v.findViewById(R.id.r_zsf);


			iv_jtgjsfcb = (ImageView) v.findViewById(R.id.iv_jtgjsfcb);
			iv_zsjybz = (ImageView) v.findViewById(R.id.iv_zsjybz);
			iv_zsf = (ImageView) v.findViewById(R.id.iv_zsf);
			// New travel claim: default switch states per form number, then defaults from the
			// intent arrays. The activity gets the same value each time the local flag is changed.
			if(jibenMap.isEmpty()){
				// 部分单据默认不享受补助
				if(formNo.equals("N12")||formNo.equals("N17")||formNo.equals("N20")){
					isZsjybz  =false;
					((Xinjian_MainActivity) getActivity())
							.setZsjybz(isZsjybz);
				}
				// 部分单据住宿费开关默认关闭
				if(formNo.equals("N16")||formNo.equals("N17")||formNo.equals("N18")||formNo.equals("N20")||formNo.equals("N21")){
					isZsf = false;
					((Xinjian_MainActivity)getActivity()).setIsZsf(isZsf);

				}
				//是否超标默认是 否
				iv_jtgjsfcb.setBackgroundResource(isJtgjsfcb ? R.drawable.ios7_switch_on
						: R.drawable.ios7_switch_off);

				// 享受补助
				iv_zsjybz.setBackgroundResource(isZsjybz ? R.drawable.ios7_switch_on
						: R.drawable.ios7_switch_off);

				//住宿费标准
				iv_zsf.setBackgroundResource(isZsf ? R.drawable.ios7_switch_on
						: R.drawable.ios7_switch_off);

				// Same option extras as the "92" path, plus the trip-nature names and codes, which
				// only this layout uses.
				zffslist  = getActivity().getIntent().getStringArrayExtra("payModeInfo");//支付方式
				zffsNo = getActivity().getIntent().getStringArrayExtra("payModeNo") ;
				yusuanlist = getActivity().getIntent().getStringArrayExtra("budgetTypeName");//预算类型
				yusuanNo = getActivity().getIntent().getStringArrayExtra("budgetTypeNo");

				chuchaixingzhilist = getActivity().getIntent().getStringArrayExtra("evectionNatureName");//出差性质名称
				chuchaixingzhiNO  = getActivity().getIntent().getStringArrayExtra("evectionNatureNo");//出差性质编号


				// Trip nature shows index 0 of the names while the activity gets the fixed code
				// "1", matching the budget default below.
				value_chuchaixingzhi.setText(chuchaixingzhilist[0]);
				((Xinjian_MainActivity)getActivity()).setCcxz("1");
				value_lianxidhua.setText(getActivity().getIntent().getStringExtra("phone"));
				((Xinjian_MainActivity)getActivity()).setTel(getActivity().getIntent().getStringExtra("phone"));
				value_yusuanleixing.setText(yusuanlist[0]);
				((Xinjian_MainActivity)getActivity()).setYslx("1");
				value_zhifufangshi.setText(getActivity().getIntent().getStringArrayExtra("payModeInfo")[0]);
				((Xinjian_MainActivity)getActivity()).setZffs(getActivity().getIntent().getStringArrayExtra("payModeNo")[0]);
			}else{
				((Xinjian_MainActivity)getActivity()).setProfitCenterNo(profitMap.get("profitCenterNo"));

				// The saved-claim path forwards the profit center first, then copies each stored
				// field into both the view and the activity.
				if(jibenMap.get("expenseAmount") != null){
					tv_value_zongjine.setText(jibenMap.get("expenseAmount"));
				}

				// The subsidy reason is optional, so it is only set and forwarded when present.
				if(jibenMap.get("enjoySubsidyReason") != null){
					((Xinjian_MainActivity)getActivity()).setBzyy(jibenMap.get("enjoySubsidyReason"));
					value_buzhuyuanyin.setText(jibenMap.get("enjoySubsidyReason"));
				}

				((Xinjian_MainActivity)getActivity()).setYslx(jibenMap.get("budgetTypeCd"));
				if(jibenMap.get("budgetTypeCd").equals("1")){
					value_yusuanleixing.setText("部门预算");
				}else if(jibenMap.get("budgetTypeCd").equals("2")){
					value_yusuanleixing.setText("专项预算");
				}else if(jibenMap.get("budgetTypeCd").equals("3")){
					value_yusuanleixing.setText("项目预算");
				}

				// ccxzStr must be non-null for any listed form, since each branch calls equals on
				// it. Its meaning depends on formNo: for example, "6" maps to different labels
				// under "86" and "N22", and "11" only has a label under "N18". Codes or forms not
				// listed leave the label unchanged, while the raw code still goes to the activity.
				String ccxzStr = jibenMap.get("evectionNature");
				((Xinjian_MainActivity) getActivity())
						.setCcxz(jibenMap
								.get("evectionNature"));

				// 按单据类型显示出差性质
				if(formNo.equals("86")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("会议（统一安排食宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("会议（不统一安排食宿）");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("学习培训（统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地工作");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地工作（电力设计）");
					}
				}else if(formNo.equals("N22")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("会议（统一安排食宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("会议（不统一安排食宿）");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("学习培训（统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地工作");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("内部单位出差");
					}
				}else if(formNo.equals("N9")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("市场营销业务出差");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("培训会议学习（统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("培训会议学习（不统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地工作（统一安排住宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地挂职、借调");
					}
				}else if(formNo.equals("90")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("一般业务出差（样例公司）");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("市场营销出差");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("培训会议（不统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("培训会议（统一安排食宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地学习（不统一安排食宿）");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("异地学习（统一安排食宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("异地工作");
					}
				}else if(formNo.equals("N5")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("市场营销出差");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("培训会议（不统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("培训会议（统一安排食宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地学习（不统一安排食宿）");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("异地学习（统一安排食宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("异地工作");
					}
				}else if(formNo.equals("89")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("市场营销");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("培训会议(不统一安排食宿)");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("培训会议(统一安排食宿)");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("本地培训");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地工作");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("售后服务工程项目");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("外邀人员");
					}else if(ccxzStr.equals("9")){
						value_chuchaixingzhi.setText("本地工作");
					}
				}else if(formNo.equals("88")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("售后服务（海陵区）");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("外派人员出差");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("外单位人员");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("培训或会议(统一安排食宿)");

					}
				}else if(formNo.equals("N7")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("市场营销出差");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("培训会议（统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("培训会议（不统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地挂职、借调");
					}

				}else if(formNo.equals("N8")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("市场营销出差");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("会议（统一安排食宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("会议（不统一安排食宿）");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("学习培训（统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地工作");
					}
				}else if(formNo.equals("N6")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("营销业务出差");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("培训会议（不统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("培训会议（统一安排食宿）");
					}
				}else if(formNo.equals("N11")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("现场工作");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("培训会议（不统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("培训会议（统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("学习培训（外派）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("本地培训会议、外邀人员");
					}
				}else if(formNo.equals("N12")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("现场工作");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("公司派车");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("驻外工作（统一租房）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("会议（统一安排食宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("会议（不统一安排食宿）");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("异地学习培训（统一安排食宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("异地学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("9")){
						value_chuchaixingzhi.setText("异地挂职、锻炼、借调");
					}
				}else if(formNo.equals("N13")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("会议(统一安排食宿)");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("会议(不统一安排食宿)");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("学习培训（统一安排住宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地工作");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("外邀人员");
					}
				}else if(formNo.equals("N14")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("现场工作");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("会议培训(统一安排食宿)");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("会议培训(不统一安排食宿)");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地学习培训（统一安排食宿）");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("异地挂职（统一安排食宿");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("异地挂职（不统一安排食宿）");
					}
				}else if(formNo.equals("N15")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("一般业务出差（办事处有住房）");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("涪陵区内出差");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("会议(统一安排食宿)");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("会议(不统一安排食宿)");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("学习培训（统一安排住宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("异地工作");
					}else if(ccxzStr.equals("9")){
						value_chuchaixingzhi.setText("外邀人员");
					}
				}else if(formNo.equals("N16")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("营销人员出差");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("会议(统一安排食宿)");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("会议(不统一安排食宿)");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("学习培训（统一安排住宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地工作");
					}else if(ccxzStr.equals("9")){
						value_chuchaixingzhi.setText("工程现场出差（统一安排住宿）");
					}else if(ccxzStr.equals("10")){
						value_chuchaixingzhi.setText("工程现场出差（不统一安排住宿）");
					}

				}else if(formNo.equals("N17")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("会议(统一安排食宿)");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("会议(不统一安排食宿)");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("学习培训（统一安排住宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地工作");
					}
				}else if(formNo.equals("N18")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("本地郊区工程现场服务（住宿）");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("本地郊区工程现场服务（无住宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("本地市区工程现场服务");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地会议培训（统一安排住宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地会议培训（不统一安排住宿）");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("本地会议培训（统一安排住宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("本地会议培训（不统一安排住宿）");
					}else if(ccxzStr.equals("9")){
						value_chuchaixingzhi.setText("公司派车当天返回");
					}else if(ccxzStr.equals("10")){
						value_chuchaixingzhi.setText("外邀人员");
					}else if(ccxzStr.equals("11")){
						value_chuchaixingzhi.setText("一般业务出差（示例公司）");
					}
				}else if(formNo.equals("N20")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("市场营销出差");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("会议（不统一安排食宿）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("会议（统一安排食宿）");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("异地学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("异地学习培训（统一安排食宿）");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("异地工作");
					}
				}else if(formNo.equals("N21")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("涪陵区（公司无就餐）");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("陵区（公司就餐）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("涪陵区乡镇出差");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("重庆市区出差");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("会议（统一安排食宿）");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("会议（不统一安排食宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("学习培训（统一安排食宿）");
					}else if(ccxzStr.equals("9")){
						value_chuchaixingzhi.setText("学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("10")){
						value_chuchaixingzhi.setText("异地工作");
					}
				}else if(formNo.equals("N19")){
					if(ccxzStr.equals("1")){
						value_chuchaixingzhi.setText("一般业务出差");
					}else if(ccxzStr.equals("2")){
						value_chuchaixingzhi.setText("现场工作");
					}else if(ccxzStr.equals("3")){
						value_chuchaixingzhi.setText("现场调试（租房）");
					}else if(ccxzStr.equals("4")){
						value_chuchaixingzhi.setText("市场营销出差");
					}else if(ccxzStr.equals("5")){
						value_chuchaixingzhi.setText("外阜出差（无住宿）");
					}else if(ccxzStr.equals("6")){
						value_chuchaixingzhi.setText("会议（统一安排食宿）");
					}else if(ccxzStr.equals("7")){
						value_chuchaixingzhi.setText("会议（不统一安排食宿）");
					}else if(ccxzStr.equals("8")){
						value_chuchaixingzhi.setText("异地学习培训（统一安排食宿）");
					}else if(ccxzStr.equals("9")){
						value_chuchaixingzhi.setText("异地学习培训（不统一安排食宿）");
					}else if(ccxzStr.equals("10")){
						value_chuchaixingzhi.setText("异地工作");
					}
				}

				value_baoxiaoshiyou.setText(jibenMap.get("expenseCause"));
				((Xinjian_MainActivity)getActivity()).setBxsy(jibenMap.get("expenseCause"));
				((Xinjian_MainActivity)getActivity()).setZffs(jibenMap.get("payModeNo"));

				// Same pay-mode mapping as the "92" branch, including the F11 rule that depends on
				// the profit center.
				if(profitMap.get("profitCenterNo").equals("L460019900")&&jibenMap.get("payModeNo").equals("F11")){
					value_zhifufangshi.setText("招行电子支付");
				}else	  if(jibenMap.get("payModeNo").equals("F1-ZS")){
					value_zhifufangshi.setText("招行电子支付");
				}else if(jibenMap.get("payModeNo").equals("F1")){
					value_zhifufangshi.setText("电子支付");
				}else if(jibenMap.get("payModeNo").equals("F2")){
					value_zhifufangshi.setText("银行报盘");

				}else if(jibenMap.get("payModeNo").equals("F3")){
					value_zhifufangshi.setText("现金");

				}else if(jibenMap.get("payModeNo").equals("F4")){
					value_zhifufangshi.setText("pos机");

				}else if(jibenMap.get("payModeNo").equals("F5")){
					value_zhifufangshi.setText("支票");
				}else if(jibenMap.get("payModeNo").equals("F6")){
					value_zhifufangshi.setText("电子扣款");
				}else if(jibenMap.get("payModeNo").equals("F7")){
					value_zhifufangshi.setText("银行转账");

				}else if(jibenMap.get("payModeNo").equals("F8")){

					value_zhifufangshi.setText("电汇");
				}else if(jibenMap.get("payModeNo").equals("F9")){
					value_zhifufangshi.setText("手机支付");
				}

				// amountIsOut must be present. "0" and "1" set the over-standard switch and the
				// activity flag; any other value leaves both as they were.
				if(jibenMap.get("amountIsOut").equals("0")){
					iv_jtgjsfcb.setBackgroundResource(R.drawable.ios7_switch_off);
					((Xinjian_MainActivity)getActivity()).setJtgjsfcb(false);
				}else if(jibenMap.get("amountIsOut").equals("1")){

					iv_jtgjsfcb.setBackgroundResource(R.drawable.ios7_switch_on);
					((Xinjian_MainActivity)getActivity()).setJtgjsfcb(true);
				}

				// isEnjoySubsidy follows the same "0"/"1" rule for the subsidy switch; it
				// overrides the setZsjybz(true) made at the start of onCreateView.
				if(jibenMap.get("isEnjoySubsidy").equals("0")){
					iv_zsjybz.setBackgroundResource(R.drawable.ios7_switch_off);
					((Xinjian_MainActivity)getActivity()).setZsjybz(false);
				}else if(jibenMap.get("isEnjoySubsidy").equals("1")){

					iv_zsjybz.setBackgroundResource(R.drawable.ios7_switch_on);
					((Xinjian_MainActivity)getActivity()).setZsjybz(true);
				}
				// Form "88" forces the lodging switch on before sleepamountIsAllow is looked at,
				// matching the r_zsf click handler, which keeps it on for that form.
				if(formNo.equals("88")){
					iv_zsf.setBackgroundResource(R.drawable.ios7_switch_on);
					isZsf = true;
					((Xinjian_MainActivity)getActivity()).setIsZsf(true);

				}else if(jibenMap.get("sleepamountIsAllow").equals("0")){
					iv_zsf.setBackgroundResource(R.drawable.ios7_switch_off);
					isZsf = false;
					((Xinjian_MainActivity)getActivity()).setIsZsf(false);

				}else if(jibenMap.get("sleepamountIsAllow").equals("1")){
					iv_zsf.setBackgroundResource(R.drawable.ios7_switch_on);
					isZsf = true;
					((Xinjian_MainActivity)getActivity()).setIsZsf(true);

				}
				// A stored outMoney of exactly "0" shows as an empty field. The check is string
				// equality, so a value such as "0.00" is shown as it is.
				if(jibenMap.get("outMoney").equals("0")){
					value_chaobiaojine.setText("");
				}else{
					value_chaobiaojine.setText(jibenMap.get("outMoney"));
				}

				value_lianxidhua.setText(jibenMap.get("tel"));
				((Xinjian_MainActivity)getActivity()).setTel(jibenMap.get("tel"));
				et_fjzs.setText(jibenMap.get("quantity"));
				((Xinjian_MainActivity)getActivity()).setFjzs(jibenMap.get("quantity"));

				// The literal text "null", as opposed to a Java null, is treated as no
				// explanation, and both view and activity get an empty string.
				if (jibenMap.get("outExplain").equals("null")) {
					value_cbsm.setText("");
					((Xinjian_MainActivity) getActivity())
							.setCbsm("");
				} else {
					value_cbsm.setText(jibenMap.get("outExplain"));
					((Xinjian_MainActivity) getActivity())
							.setCbsm(jibenMap.get("outExplain"));
				}
			}
			// Listeners are attached only after all fields are filled, so the setText calls above
			// do not fire them; the matching setters were called explicitly instead.
			setZhListen();
			setListen();


		}

		return v;
	}
	// 公共字段监听
	private void setZhListen() {
		// 预算类型
		r_yusuanleixing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Passes the TextView to fill, the parallel name and code arrays, and formNo. The
				// fourth argument differs per field: 0 here, 1 for trip nature and 2 for pay mode.
				new BasicDialog(getActivity(), value_yusuanleixing, "预算选择",
						yusuanlist,yusuanNo,0,formNo);
			}
		});
		// 支付方式
		r_zhifufangshi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				new BasicDialog(getActivity(), value_zhifufangshi, "支付方式选择",
						zffslist,zffsNo,2,formNo);
			}
		});
		//联系电话
		value_lianxidhua.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			// Each finished edit replaces the activity's phone with the full current text,
			// including an empty string.
			@Override
			public void afterTextChanged(Editable s) {
				((Xinjian_MainActivity) getActivity()).setTel(s
						.toString());
			}
		});

		value_lianxidhua.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasfocus) {
				// Format is checked only when focus leaves a non-empty field. A failed check only
				// shows a toast, and the activity keeps the text already copied by the watcher.
				if (!hasfocus) {
					if (!TextUtils.isEmpty(value_lianxidhua.getText().toString())) {
						if (!isMobileNO(value_lianxidhua.getText().toString())) {
							Toast.makeText(getActivity(), "手机号码格式不正确，请修改！",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		//附加张数
		et_fjzs.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			// The attachment count is forwarded as raw text without numeric checks; handler case 1
			// may later overwrite the field from the activity.
			@Override
			public void afterTextChanged(Editable s) {
				((Xinjian_MainActivity) getActivity()).setFjzs(s
						.toString());
			}
		});
		//报销事由
		value_baoxiaoshiyou.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			// The reason text goes to the activity on every change, so the activity always holds
			// the latest edit.
			@Override
			public void afterTextChanged(Editable s) {
				((Xinjian_MainActivity) getActivity()).setBxsy(s
						.toString());
			}
		});
	}
	// 差旅字段监听
	private void setListen() {
		// 出差性质
		r_chuchaixingzhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Same dialog as the budget and pay-mode selectors, using mode 1 and the
				// trip-nature arrays.
				new BasicDialog(getActivity(), value_chuchaixingzhi, "出差性质选择",
						chuchaixingzhilist, chuchaixingzhiNO, 1,formNo) {


				};

			}
		});

		// 超标说明
		value_cbsm.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			// The over-standard explanation is forwarded on every change, replacing the value
			// loaded from outExplain.
			@Override
			public void afterTextChanged(Editable s) {
				((Xinjian_MainActivity) getActivity()).setCbsm(s
						.toString());
			}
		});

		// 补助原因
		value_buzhuyuanyin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			// The subsidy reason is forwarded on every change; onCreateView only sets it when a
			// saved value exists.
			@Override
			public void afterTextChanged(Editable s) {
				((Xinjian_MainActivity) getActivity()).setBzyy(s.toString());
			}
		});

		// 是否超标
		r_jtgjsfcb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the local flag, then redraws the image and forwards the flag, so image and
				// activity always match the flag after a tap.
				isJtgjsfcb = !isJtgjsfcb;
				iv_jtgjsfcb.setBackgroundResource(isJtgjsfcb ? R.drawable.ios7_switch_on
						: R.drawable.ios7_switch_off);
				((Xinjian_MainActivity) getActivity()).setJtgjsfcb(isJtgjsfcb);
			}
		});

		// 享受补助
		r_zsjybz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After toggling, broadcasts "jiben_zje" so other parts of the form can react to
				// the new subsidy choice.
				isZsjybz = !isZsjybz;
				iv_zsjybz.setBackgroundResource(isZsjybz ? R.drawable.ios7_switch_on
						: R.drawable.ios7_switch_off);
				((Xinjian_MainActivity) getActivity()).setZsjybz(isZsjybz);
				Intent intent = new Intent(
						"jiben_zje");
				getActivity().sendBroadcast(intent);

			}
		});

		// 住宿费标准
		r_zsf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 88单据住宿费始终为标准内
				if(formNo.equals("88")){
					iv_zsf.setBackgroundResource(R.drawable.ios7_switch_on);
					isZsf = true;
					((Xinjian_MainActivity) getActivity()).setIsZsf(true);
				}else{
					// Other forms toggle and broadcast like the subsidy switch; form "88" never
					// turns it off and sends no broadcast.
					isZsf = !isZsf;
					iv_zsf.setBackgroundResource(isZsf ? R.drawable.ios7_switch_on
							: R.drawable.ios7_switch_off);
					((Xinjian_MainActivity) getActivity()).setIsZsf(isZsf);
					Intent intent = new Intent(
							"jiben_zje");
					getActivity().sendBroadcast(intent);
				}

			}
		});

	}

	// 手机号码的判断方法

	public static boolean isMobileNO(String mobiles) {
		// Accepts exactly 11 digits: a prefix of 13x, 15x or 18x, 145 or 147, or 170, 176, 177 or
		// 178, followed by 8 digits. For example, "13800000000" matches (138 plus eight digits),
		// and "14600000000" fails because 146 is not a listed prefix.
		String telRegex = "^(([1][358][0-9])|(14[57])|(17[0678]))\\d{8}$";

		// A null or empty input returns false before the regex is tried.
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes both receivers registered in onCreateView, using the activity they were
		// registered on.
		getActivity().unregisterReceiver(receiver);
		getActivity().unregisterReceiver(zsjybzReceiver);

	}

	//总金额广播接收
	class ZjeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {

			// Reacts to "xinjian_baoxiao_zje" by picking the same handler message as
			// setUserVisibleHint, so the refresh runs through myHandler.
			if(formNo.equals("92")){
				myHandler.sendEmptyMessage(1);
			}else{
				myHandler.sendEmptyMessage(0);
			}


		}
	}
	/**
	 * Reacts to "zsjybz". It first applies the "isZsjybz" extra (true when missing), then for the
	 * listed forms overrides the subsidy and lodging switches from the trip nature. For forms not
	 * listed, only the extra's value applies. Most listed branches also reset the over-standard
	 * amount to "0.0" and mark the activity changed, and every path ends with a "jiben_zje"
	 * broadcast.
	 */
	class ZsjybzReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {
			if (data.getBooleanExtra("isZsjybz", true)) {
				((Xinjian_MainActivity) getActivity()).setZsjybz(true);
				iv_zsjybz.setBackgroundResource(R.drawable.ios7_switch_on);
			} else {
				((Xinjian_MainActivity) getActivity()).setZsjybz(false);
				iv_zsjybz.setBackgroundResource(R.drawable.ios7_switch_off);
			}

			// 出差性质决定享受补助状态
			String ccxzStr = ((Xinjian_MainActivity) getActivity())
					.getCcxz();
			// Form "86" only reacts to codes "4" and "7": subsidy off and over-standard amount
			// cleared. Other codes keep the extra's value.
			if(formNo.equals("86")){

				if (ccxzStr.equals("4")
						|| ccxzStr.equals("7")) {

					((Xinjian_MainActivity) getActivity())
							.setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);
					((Xinjian_MainActivity) getActivity())
							.setZscbje("0.0");// 超标金额清零
					((Xinjian_MainActivity) getActivity()).setHasChanged(true);
				}
			}else if(formNo.equals("N13")){

				// N13 decides by the shown label rather than by code, and accepts both half-width
				// and full-width bracket spellings. Any other label keeps the extra's value and
				// clears nothing.
				if (value_chuchaixingzhi.getText().equals("学习培训(统一安排食宿)")
						|| value_chuchaixingzhi.getText().equals("学习培训（统一安排住宿）")
						|| value_chuchaixingzhi.getText().equals("会议(统一安排食宿)")
						|| value_chuchaixingzhi.getText().equals("外邀人员")) {

					((Xinjian_MainActivity) getActivity())
							.setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);
					((Xinjian_MainActivity) getActivity())
							.setZscbje("0.0");// 超标金额清零
					((Xinjian_MainActivity) getActivity()).setHasChanged(true);
				}
			}else if(formNo.equals("89")){


				// For form 89, a label containing the unified-board training text, or equal to
				// "异地工作", turns subsidy off. Lodging is on only for that exact training label:
				// "异地工作" ends with both switches off, while the training label gives subsidy off
				// and lodging on.
				if (value_chuchaixingzhi.getText().toString()
						.contains("培训会议(统一安排食宿)")
						|| value_chuchaixingzhi.getText().equals(
						"异地工作")) {

					((Xinjian_MainActivity) getActivity())
							.setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}
				if (!value_chuchaixingzhi.getText().equals(
						"培训会议(统一安排食宿)")) {
					((Xinjian_MainActivity) getActivity()).setIsZsf(false);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity()).setIsZsf(true);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}
				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}else if(formNo.equals("N14")){


				// N14 turns subsidy off for codes 3, 5 and 7 and leaves lodging alone; the amount
				// is cleared for every code.
				if (ccxzStr.equals("3") || ccxzStr.equals("5")
						|| ccxzStr.equals("7") ) {

					((Xinjian_MainActivity) getActivity())
							.setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);

				}


				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}
			else if(formNo.equals("N16")){

				// N16: codes 9, 7, 4 and 5 turn subsidy off, and codes 9, 7 and 4 turn lodging on.
				// Code "5" ends with both off, code "1" keeps the extra's subsidy value with
				// lodging off.
				if (ccxzStr.equals("9")||ccxzStr.equals("7")||ccxzStr.equals("4")
						||ccxzStr.equals("5")) {

					((Xinjian_MainActivity) getActivity())
							.setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}
				if (!ccxzStr.equals("9")&&!ccxzStr.equals("7")
						&&!ccxzStr.equals("4")) {
					((Xinjian_MainActivity) getActivity()).setIsZsf(false);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity()).setIsZsf(true);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}
				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}
			else if(formNo.equals("N17")){

				((Xinjian_MainActivity) getActivity())
						.setZsjybz(false);
				// N17 always turns subsidy off; lodging is on only for codes 2 and 5.
				iv_zsjybz
						.setBackgroundResource(R.drawable.ios7_switch_off);
				if (!ccxzStr.equals("2")&&!ccxzStr.equals("5")) {
					((Xinjian_MainActivity) getActivity()).setIsZsf(false);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity()).setIsZsf(true);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}

				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}
			else if(formNo.equals("N18")){

				// N18 keeps subsidy only for codes 1 and 2, and turns lodging on only for codes 2,
				// 5 and 7; code "2" keeps both.
				if (!ccxzStr.equals("1")&&!ccxzStr.equals("2")) {
					((Xinjian_MainActivity) getActivity()).setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}
				if (!ccxzStr.equals("2")&&!ccxzStr.equals("5")
						&&!ccxzStr.equals("7")) {
					((Xinjian_MainActivity) getActivity()).setIsZsf(false);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity()).setIsZsf(true);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}

				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}
			else if(formNo.equals("N20")){

				// N20 only adjusts lodging (on for codes 4 and 6); the subsidy keeps the extra's
				// value.
				if (!ccxzStr.equals("4") && !ccxzStr.equals("6")) {
					((Xinjian_MainActivity) getActivity()).setIsZsf(false);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity()).setIsZsf(true);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}

				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}
			else if(formNo.equals("N21")){

				// N21 sets the two switches opposite to each other: codes 6 and 8 give subsidy off
				// and lodging on, and every other code gives subsidy on and lodging off.
				if (ccxzStr.equals("6") || ccxzStr.equals("8")) {

					((Xinjian_MainActivity) getActivity())
							.setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity())
							.setZsjybz(true);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}
				if (!ccxzStr.equals("6")&&!ccxzStr.equals("8")) {
					((Xinjian_MainActivity) getActivity()).setIsZsf(false);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity()).setIsZsf(true);
					iv_zsf
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}

				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}
			else if(formNo.equals("N19")){

				// N19 turns subsidy off for codes 6, 8 and 10 and on otherwise; lodging is always
				// set on.
				if (ccxzStr.equals("6") || ccxzStr.equals("8")||ccxzStr.equals("10")) {

					((Xinjian_MainActivity) getActivity())
							.setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity())
							.setZsjybz(true);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}

				((Xinjian_MainActivity) getActivity()).setIsZsf(true);
				iv_zsf
						.setBackgroundResource(R.drawable.ios7_switch_on);
				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}
			else if(formNo.equals("N22")){

				// N22 turns subsidy off for codes 4 and 7 and on otherwise; lodging is always on.
				if (ccxzStr.equals("4") || ccxzStr.equals("7")) {

					((Xinjian_MainActivity) getActivity())
							.setZsjybz(false);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_off);
				}else{
					((Xinjian_MainActivity) getActivity())
							.setZsjybz(true);
					iv_zsjybz
							.setBackgroundResource(R.drawable.ios7_switch_on);
				}

				((Xinjian_MainActivity) getActivity()).setIsZsf(true);
				iv_zsf
						.setBackgroundResource(R.drawable.ios7_switch_on);
				((Xinjian_MainActivity) getActivity())
						.setZscbje("0.0");// 超标金额清零
				((Xinjian_MainActivity) getActivity()).setHasChanged(true);
			}



			// Sent on every path, including forms with no branch, so listeners for "jiben_zje" run
			// after each subsidy broadcast.
			Intent intent = new Intent("jiben_zje");
			getActivity().sendBroadcast(intent);

		}
	}
}
