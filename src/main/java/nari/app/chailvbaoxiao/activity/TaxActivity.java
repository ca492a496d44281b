/*
 * Lets the user say whether an expense invoice is a VAT special invoice, pick one tax code from a
 * list and enter the gross total, then splits that total into net amount and tax. onCreate reads
 * the mode flag and the two parallel code lists from the launching Intent. It then builds the list
 * adapter, sets the title, pre-fills the fields from the Intent and wires the listeners. isTax
 * (the switch) and isCheckMap (which row is selected) are shared by the switch, the text watcher,
 * the row clicks and the confirm button. Confirm returns the amounts and the chosen code under
 * mode-specific keys with RESULT_OK; either back control returns result code 100 with no data.
 */
package nari.app.chailvbaoxiao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发票增值税选择页面
 */
public class TaxActivity extends Activity {
	/**
	 * Switch state; true corresponds to invoice type "01". It starts true only when the incoming
	 * type is "01" and flips on each switch click.
	 */
	private boolean isTax;
	private ImageView ivTax;
	private TextView rmb_tax, rmb_tax1;
	private ListView listView;
	private TaxAdapter myAdapter;
	/**
	 * Mode: 1 traffic, 2 lodging, 3 general expense. It picks the labels, the title and the Intent
	 * keys; for any other value none of these is set and the result carries only the position.
	 */
	private int flag;

	private ArrayList<String> taxCodeNoList = new ArrayList<String>();
	private ArrayList<String> taxCodeNameList = new ArrayList<String>();
	/**
	 * Maps a list index to whether that row is selected. isCheckMap.get(i) is unboxed directly, so
	 * an entry must exist for every index; the adapter constructor supplies them. Loops walk
	 * taxCodeNameList but read taxCodeNoList at the same index, so the two lists must have equal
	 * length.
	 */
	public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

	private InputMethodManager imm;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题没有必要显示
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tax_activity);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		flag = getIntent().getIntExtra("flag", 100);
		// These replace the empty initial lists and must be read before initView, because the
		// adapter constructor sizes isCheckMap from taxCodeNoList.
		taxCodeNoList = getIntent().getStringArrayListExtra("taxCodeNoList");
		taxCodeNameList = getIntent().getStringArrayListExtra("taxCodeNameList");
		
		// initView must run before initData, which marks preselected rows in the adapter's map.
		// setListener runs last, so initData's tvTotal.setText does not trigger the watcher.
		initView();
		initActionBar();
		initData();
		setListener();
	}

	private RelativeLayout Laytitle;
	private TextView tvTitle;
	private ImageView ivBack;
	private TextView tvBack;
	private TextView tvRight;
	private EditText tvTotal;
	private TextView value, value1;
	private TextView tv1, tv2, tv3, tv4;

	private void initView() {
		tvTotal = (EditText) findViewById(R.id.tax_total);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		value = (TextView) findViewById(R.id.tax_value);
		value1 = (TextView) findViewById(R.id.tax_value1);

		rmb_tax = (TextView) findViewById(R.id.rmb_tax);
		rmb_tax1 = (TextView) findViewById(R.id.rmb_tax1);
		ivTax = (ImageView) findViewById(R.id.iv_tax);
		listView = (ListView) findViewById(R.id.listview);

		myAdapter = new TaxAdapter();
		listView.setAdapter(myAdapter);
		// Sets the ListView's height so that every row gets room at once.
		setListViewHeightBasedOnChildren(listView);
	}

	
	@SuppressLint("ResourceAsColor")
	private void initData() {
		String text11 = null, text2 = null, text3 = null, text4 = null;
		String typecodeString1 = null;
		tvTotal.setText("");
		// In every mode, text11 holds the total, text2 the net amount, text3 the tax and text4 the
		// tax code name; only the Intent keys differ.
		if (flag == 1) {

			tv1.setText("交通费总额");
			tv2.setText("交通费税码名称");
			tv3.setText("交通费税额");
			tv4.setText("交通费净额");

			typecodeString1 = getIntent().getStringExtra("trafficInvoiceType");
			text11 = getIntent().getStringExtra("trafficAmount");
			text2 = getIntent().getStringExtra("trafficNetAmount");
			text3 = getIntent().getStringExtra("trafficTaxesAmount");
			text4 = getIntent().getStringExtra("trafficTaxeName");

		} else if (flag == 2) {
			tv1.setText("住宿费总额");
			tv2.setText("住宿费税码名称");
			tv3.setText("住宿费税额");
			tv4.setText("住宿费净额");

			typecodeString1 = getIntent().getStringExtra("invoiceType");
			text11 = getIntent().getStringExtra("sleepMoney");
			text2 = getIntent().getStringExtra("sleepNetMoney");
			text3 = getIntent().getStringExtra("sleepTaxesMoney");
			text4 = getIntent().getStringExtra("sleepTaxeName");

		} else if (flag == 3) {
			tv1.setText("报销总金额");
			tv2.setText("综合费用税码名称");
			tv3.setText("综合费用税额");
			tv4.setText("不含税净额");

			typecodeString1 = getIntent().getStringExtra("invoiceType");
			text11 = getIntent().getStringExtra("expenseAmount");
			text2 = getIntent().getStringExtra("netPrice");
			text3 = getIntent().getStringExtra("taxAmount");
			text4 = getIntent().getStringExtra("taxeName");

		}

		// Every name containing text4 is marked, so more than one row can start selected.
		if (text4 != null && !"".equals(text4)) {
			for (int i = 0; i < taxCodeNameList.size(); i++) {
				if (taxCodeNameList.get(i).contains(text4)) {
					isCheckMap.put(i, true);
					myAdapter.notifyDataSetChanged();
					
				}
			}
		}

		// Type "01" turns the switch on and highlights both labels; any other non-null type shows
		// the switch off and leaves isTax false.
		if (typecodeString1 != null) {
			ivTax.setImageResource(typecodeString1.equals("01") ? R.drawable.ios7_switch_on
					: R.drawable.ios7_switch_off);
			rmb_tax.setTextColor(typecodeString1.equals("01") ? getResources()
					.getColor(R.color.juhuangse) : getResources().getColor(
					R.color.color_7f7f7f));
			rmb_tax1.setTextColor(typecodeString1.equals("01") ? getResources()
					.getColor(R.color.juhuangse) : getResources().getColor(
					R.color.color_7f7f7f));
			if (typecodeString1.equals("01")) {
				isTax = true;
			}
		}
		// The incoming net and tax values are shown as given and are not recalculated here.
		if (text11 != null) {
			tvTotal.setText(text11);
		}
		if (text2 != null) {
			value1.setText(text2);
		}
		if (text3 != null) {
			value.setText(text3);
		}
	}

	// 动态设置listview的高度
	private void setListViewHeightBasedOnChildren(ListView listView) {

		myAdapter = (TaxAdapter) listView.getAdapter();
		if (myAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < myAdapter.getCount(); i++) {
			View listItem = myAdapter.getView(i, null, listView);
			// A MeasureSpec of 0 means UNSPECIFIED mode, so each row reports its natural height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n-1 dividers between them. For example, 3 rows of 60px with a 2px divider
		// give 180 + 4 = 184.
		params.height = totalHeight + (listView.getDividerHeight() * (myAdapter.getCount() - 1));

		listView.setLayoutParams(params);
	}

	private void setListener() {
		ivTax.setOnClickListener(new OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View arg0) {

				isTax = !isTax;
				ivTax.setImageResource(isTax ? R.drawable.ios7_switch_on : R.drawable.ios7_switch_off);
				TaxActivity.this.getResources().getColor(R.color.juhuangse);
				rmb_tax.setTextColor(isTax ? TaxActivity.this.getResources().getColor(R.color.juhuangse) : TaxActivity.this.getResources()
						.getColor(R.color.color_7f7f7f));
				rmb_tax1.setTextColor(isTax ? TaxActivity.this.getResources().getColor(R.color.juhuangse) : TaxActivity.this.getResources()
						.getColor(R.color.color_7f7f7f));
				if (isTax) {

					// When the switch is turned on and a total is already entered, the split is
					// recomputed for each selected code.
					if (tvTotal.getText().toString() != null && !tvTotal.getText().toString().equals("")) {

						for (int i = 0; i < taxCodeNameList.size(); i++) {
							if (isCheckMap.get(i)) {

								Float text1;

									// The rate is read from the code name as the characters from
									// index 4 up to, but not including, the last one. A name with
									// a different layout makes parseFloat throw.
									text1 = Float.parseFloat(taxCodeNameList.get(i).substring(4,
											taxCodeNameList.get(i).length() - 1));

									// The total includes tax, so net = total*100/(rate+100). For
									// example, total 106 at rate 6 gives net 100.00 and tax 6.00.
									Float value3 = Float.parseFloat(tvTotal.getText().toString())*100/ (text1 + 100);
									value1.setText(getNum(value3));
									value.setText(getNum(Float
											.parseFloat(tvTotal.getText().toString()) - value3));
				
							}
						}
					}
				}

				else {
					// Turning the switch off clears the selection and both computed amounts, and
					// redraws the list so the check marks disappear.
					reset();
					myAdapter.notifyDataSetChanged();
					value.setText("");
					value1.setText("");
				}

			}

		});

		tvTotal.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The split is recomputed only while the switch is on; with it off, editing the
				// total leaves the net and tax fields untouched.
				if (isTax) {
					if (s != null && !s.toString().equals("")) {
						// Float.parseFloat(".") would throw NumberFormatException, so a lone dot
						// is cleared. That setText re-enters this method with an empty string,
						// which is skipped.
						if (s.toString().equals(".")) {
							tvTotal.setText("");
						} else {
							for (int i = 0; i < taxCodeNameList.size(); i++) {

								if (isCheckMap.get(i)) {
									Float text2 = Float.parseFloat(s.toString());
									if (taxCodeNameList.get(i) != null) {
										Float text1;

										text1 = Float.parseFloat(taxCodeNameList.get(i).substring(
												4, taxCodeNameList.get(i).length() - 1));

										Float value3 = Float.parseFloat(s.toString())*100 / (text1 + 100);
										value1.setText(getNum(value3));
										value.setText(getNum(text2 - value3));
									}
								}

							}
						}
					}
				}

			}
		});
	}

	/**
	 * Formats to two decimals with the default locale, for example 100.0f becomes "100.00".
	 */
	public static  String getNum(Float rate) {
		String result = String.format("%.2f", rate);
		return result;
	}

	private void initActionBar() {
		Laytitle = (RelativeLayout) findViewById(R.id.sjgl_title_layout);
		tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_sjgl_title_tv);
		tvRight = (TextView) Laytitle.findViewById(R.id.actionbar_sjgl_right_tv);
		if (flag == 1) {
			tvTitle.setText("交通费");
		} else if (flag == 2) {
			tvTitle.setText("住宿费");
		} else if (flag == 3) {
			tvTitle.setText("报销金额");
		}

		tvRight.setText("确定");
		ivBack = (ImageView) Laytitle.findViewById(R.id.actionbar_sjgl_title_iv);
		tvBack = (TextView) findViewById(R.id.actionbar_sjgl_title_back);
		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Either back control ends the screen with result code 100 and no data.
				setResult(100);
				finish();
			}
		});
		tvBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setResult(100);
				finish();
			}
		});
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// getCurrentFocus() supplies the window token used to hide the soft keyboard
				// before finishing.
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}

				// With the switch on, a code must be selected. With it off, the result is sent
				// even if no row is selected.
				if (isTax && !hascheck()) {
					Toast.makeText(TaxActivity.this, "请选择税码", Toast.LENGTH_SHORT).show();
				} else {

					Intent intent = new Intent();
					if (flag == 1) {
						if (isTax) {
							// "01" and "02" are the same codes initData reads back, so reopening
							// the screen restores the switch.
							intent.putExtra("trafficInvoiceType", "01");
						} else {
							intent.putExtra("trafficInvoiceType", "02");
						}
						intent.putExtra("trafficAmount", tvTotal.getText().toString());
						intent.putExtra("trafficNetAmount", value1.getText().toString());
						intent.putExtra("trafficTaxesAmount", value.getText().toString());
						// If several rows are marked, each putExtra overwrites the previous one,
						// so the last selected index wins.
						for (int i = 0; i < taxCodeNameList.size(); i++) {
							if (isCheckMap.get(i)) {
								intent.putExtra("pos", i + "");
								intent.putExtra("trafficTaxes", taxCodeNoList.get(i));
								intent.putExtra("trafficTaxeName", taxCodeNameList.get(i));
							}
						}
					} else if (flag == 2) {
						if (isTax) {
							intent.putExtra("invoiceType", "01");
						} else {
							intent.putExtra("invoiceType", "02");
						}
						intent.putExtra("sleepMoney", tvTotal.getText().toString());
						intent.putExtra("sleepNetMoney", value1.getText().toString());
						intent.putExtra("sleepTaxesMoney", value.getText().toString());
						for (int i = 0; i < taxCodeNameList.size(); i++) {
							if (isCheckMap.get(i)) {
								intent.putExtra("pos", i + "");
								intent.putExtra("sleepTaxes", taxCodeNoList.get(i));
								intent.putExtra("sleepTaxeName", taxCodeNameList.get(i));
							}
						}
					}

					else if (flag == 3) {
						if (isTax) {
							intent.putExtra("invoiceType", "01");
						} else {
							intent.putExtra("invoiceType", "02");
						}
						intent.putExtra("expenseAmount", tvTotal.getText().toString());
						intent.putExtra("netPrice", value1.getText().toString());
						intent.putExtra("taxAmount", value.getText().toString());
						for (int i = 0; i < taxCodeNameList.size(); i++) {
							if (isCheckMap.get(i)) {
								intent.putExtra("pos", i + "");
								intent.putExtra("taxeCode", taxCodeNoList.get(i));
								intent.putExtra("taxeName", taxCodeNameList.get(i));
							}
						}
					}
					// Echoes the caller's position, or 100 if none was given, so the caller can
					// tell which item this result belongs to.
					intent.putExtra("position", getIntent().getIntExtra("position", 100));
					setResult(RESULT_OK, intent);
					finish();
				}
			}

		});

	}

	/**
	 * Returns true as soon as any index from 0 to taxCodeNoList.size()-1 is marked.
	 */
	protected boolean hascheck() {
		for (int i = 0; i < taxCodeNoList.size(); i++) {
			if (isCheckMap.get(i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unmarks every row. Callers must call notifyDataSetChanged themselves to redraw.
	 */
	protected void reset() {
		for (int i = 0; i < taxCodeNoList.size(); i++) {
			isCheckMap.put(i, false);
		}
	}

	class TaxAdapter extends BaseAdapter {

		/**
		 * Gives every code an explicit false entry, so isCheckMap.get never returns null for a
		 * valid index.
		 */
		public TaxAdapter() {
			for (int i = 0; i < taxCodeNoList.size(); i++) {
				isCheckMap.put(i, false);
			}
		}

		@Override
		public int getCount() {
			return taxCodeNoList.size();
		}

		@Override
		public Object getItem(int position) {
			return taxCodeNoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup arg2) {

			Holder holder;
			// Reuses a recycled row view and its Holder when one is passed in, and inflates a new
			// one only when v is null.
			if (v == null) {
				v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tax_item, null);
				holder = new Holder(v);
				v.setTag(holder);
			} else {
				holder = (Holder) v.getTag();
			}
			holder.tvKey.setText(taxCodeNoList.get(position));
			holder.tvValue.setText(taxCodeNameList.get(position));
			// The check image is the only visual sign of selection.
			if (isCheckMap.get(position))
				holder.iv.setVisibility(View.VISIBLE);
			else
				holder.iv.setVisibility(View.GONE);
			// The listener is reattached on every bind so that it captures the current position,
			// even on a recycled view.
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Selection is single-choice: all rows are cleared before this one is marked.
					// Rows cannot be selected while the switch is off.
					if (isTax) {
						reset();
						isCheckMap.put(position, true);

						if (tvTotal.getText().toString() != null && !tvTotal.getText().toString().equals("")) {

							Float text1;

								text1 = Float.parseFloat(taxCodeNameList.get(position).substring(4,
										taxCodeNameList.get(position).length() - 1));

								// Same split as above: net = total*100/(rate+100), and tax is the
								// remainder.
								Float value3 = Float.parseFloat(tvTotal.getText().toString())*100 / (text1 + 100);

								value1.setText(getNum(value3));
								value.setText(getNum(Float.parseFloat(tvTotal.getText().toString()) - value3));
							
						}

						// Redraws every row so the check mark moves to the clicked one.
						notifyDataSetChanged();
					} else {
						Toast.makeText(TaxActivity.this, "请先选择使用增值税专用发票", Toast.LENGTH_SHORT).show();

					}
				}
			});
			return v;
		}

		/**
		 * Caches the three child views of a row so getView does not look them up again on recycled
		 * views.
		 */
		class Holder {
			TextView tvKey;
			TextView tvValue;
			ImageView iv;

			public Holder(View v) {
				tvKey = (TextView) v.findViewById(R.id.tax_key);
				tvValue = (TextView) v.findViewById(R.id.tax_value);
				iv = (ImageView) v.findViewById(R.id.tax_image);
			}
		}

	}

}
