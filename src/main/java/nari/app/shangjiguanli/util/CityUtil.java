/*
 * Runs a two-step province-then-city picker in an AlertDialog. The list starts with the fixed
 * province names. Picking a province loads that province's cities from the city.json asset into
 * the same adapter. Picking a city writes its name and posid into the two TextViews supplied by
 * the caller. The title text itself records which step the dialog is on. A back link restores the
 * province list, and a close link dismisses the dialog.
 */
package nari.app.shangjiguanli.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.bean.CityBo;

public class CityUtil {
	/**
	 * Shared single instance; the loaded city list lives on it between dialogs.
	 */
	public static final CityUtil INSTANCE = new CityUtil();
	/**
	 * Province names in display order; each name's index becomes its posid in paserlist.
	 */
	String[] prov = {"北京", "上海", "天津", "重庆", "黑龙江", "辽宁", "内蒙古", "河北", "山西", "陕西",
			"山东", "西藏", "青海", "甘肃", "宁夏", "河南", "江苏", "湖北", "浙江", "安徽", "福建", "湖南", "贵州",
			"四川", "广东", "云南", "广西", "海南", "吉林", "新疆", "江西", "香港", "澳门", "台湾"};
	/**
	 * Reloaded from the asset every time getChoiceCity runs, before any click can read it.
	 */
	ArrayList<CityBo> allcity = new ArrayList<CityBo>();
	/** 弹出省份/城市选择对话框 */
	public AlertDialog getChoiceCity(final Activity activity,final TextView edit_text,final TextView tvid) {
		View dlg_layout = activity.getLayoutInflater().inflate(R.layout.city_choice_dlg, null);
		final ListView type_list = (ListView) dlg_layout.findViewById(R.id.city_listView_dlg);
		final TextView back_tv = (TextView) dlg_layout.findViewById(R.id.city_dlg_back_tv);
		final TextView title_tv = (TextView) dlg_layout.findViewById(R.id.city_dlg_tv_title);
		final TextView close_tv = (TextView) dlg_layout.findViewById(R.id.city_dlg_tv_close);
		final CityTypeListAdapter adpater = new CityTypeListAdapter(
				activity, paserlist());
		allcity = getAllCity(activity);
		type_list.setAdapter(adpater);
		// 调整ListView的高度
		setHeight(type_list, adpater);
		AlertDialog.Builder dlg_bulider = new AlertDialog.Builder(activity);
		dlg_bulider.setCancelable(true).setTitle(null).setView(dlg_layout);
		final AlertDialog dlg = dlg_bulider.show();
		type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tvName = (TextView)view.findViewById(R.id.tv_city_name);
				TextView tvbm = (TextView)view.findViewById(R.id.tv_city_posid);
				// While the title reads 省份, this is the province step. A tap there only drills
				// down; otherwise the tapped row's name and posid are copied out.
				if (!title_tv.getText().toString().trim()
						.equalsIgnoreCase("省份")) {
					edit_text.setText(tvName.getText().toString()
							.trim());
					tvid.setText(tvbm.getText().toString()
							.trim());
				}
				if (title_tv.getText().toString().trim()
						.equalsIgnoreCase("省份")) {
					back_tv.setVisibility(View.VISIBLE);
					title_tv.setText("城市");
					ArrayList<CityBo> cities = getCityByProv(tvName.getText().toString().trim());
					// A province with a single city skips the city step: that city is written out
					// directly and the dialog closes.
					if(cities.size() > 1){
						adpater.mLocationjlList = cities;
						adpater.notifyDataSetChanged();
					}else{
						edit_text.setText(cities.get(0).getName());
						tvid.setText(cities.get(0).getPosid());
						dlg.dismiss();
					}
				} else {
					dlg.dismiss();
				}
			}
		});
		close_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		back_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilds the province list and resets the title, so the next tap is treated as a
				// province choice again.
				adpater.mLocationjlList = paserlist();
				adpater.notifyDataSetChanged();
				title_tv.setText("省份");
				back_tv.setVisibility(View.INVISIBLE);
			}
		});
		return dlg;
	}

	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public void setHeight(ListView listView, CityTypeListAdapter myAdapter) {
		int listViewHeight = 0;
		int adaptCount = myAdapter.getCount();
		for (int i = 0; i < adaptCount; i++) {
			View temp = myAdapter.getView(i, null, listView);
			temp.measure(0, 0);
			listViewHeight += temp.getMeasuredHeight();
		}

		if (adaptCount > 8) {
			listViewHeight = listViewHeight * 8 / adaptCount;
		}
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = listViewHeight;
		listView.setLayoutParams(layoutParams);
	}

	/**
	 * Linear scan with a case-insensitive match on each city's province name; no match yields an
	 * empty list.
	 */
	protected ArrayList<CityBo> getCityByProv(String trim) {
		ArrayList<CityBo> list = new ArrayList<CityBo>();
		for(int i=0;i<allcity.size();i++){
			if(allcity.get(i).getProv().equalsIgnoreCase(trim)){
				list.add(allcity.get(i));
			}
		}
		return list;
	}

	private ArrayList<CityBo> getAllCity(Activity activity) {
		ArrayList<CityBo> allcity  = new ArrayList<CityBo>();
		Gson gson  = new Gson();
		// The whole city.json asset is read as UTF-8 text and parsed by Gson into a list of
		// CityBo.
		String listCity = FileUtil.openAssetsFileByEncode(activity,
				"city.json", "utf-8");
		Type type = new TypeToken<ArrayList<CityBo>>(){}.getType();
		allcity = gson.fromJson(listCity, type);
		return allcity;
	}

	/**
	 * Builds one CityBo per province, with its array index as text for posid, e.g. 北京 gets 0.
	 */
	private ArrayList<CityBo> paserlist() {
		ArrayList<CityBo> provinces = new ArrayList<CityBo>();
		for (int i = 0; i < prov.length; i++) {
			CityBo city = new CityBo();
			city.setName(prov[i]);
			city.setPosid(""+i);
			provinces.add(city);
		}
		return provinces;
	}
}
