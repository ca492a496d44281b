/*
 * Turns JSON objects from the monitoring data into forms the screens can use: string maps for
 * figures and float arrays for charts. Each map builder reads a fixed list of keys. It stores each
 * value under the same key prefixed with "db_", after passing it through Stringutil.getNum, or
 * stores "-" when Stringutil.isEmpty reports the value empty. Each chart builder parses values
 * with Float.parseFloat into fixed-size arrays, using 0 for empty values, and returns them in a
 * list that callers index by position. A JSONException, such as a missing key, is printed, and
 * whatever was built so far is returned.
 */
package nari.app.opreatemonitor.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {
	/**
	 * Keys are read in a fixed order. If one is missing, getString throws, the stack trace is
	 * printed, and the map holds only the entries filled before it, so callers should not assume
	 * all eight db_ keys exist.
	 */
	public static HashMap<String, String> getXqhtelj(JSONObject jsonObject) {
		HashMap<String, String> temp = new HashMap<String, String>();
		try {
			// Example: an empty "finishRate" gives db_finishRate = "-"; otherwise db_finishRate
			// holds the getNum form of the raw string.
			if (Stringutil.isEmpty(jsonObject.getString("finishRate"))) {
				temp.put("db_finishRate", "-");
			} else {
				temp.put("db_finishRate",
						Stringutil.getNum(jsonObject.getString("finishRate")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("dataValueSum"))) {
				temp.put("db_dataValueSum", "-");
			} else {
				temp.put("db_dataValueSum",
						Stringutil.getNum(jsonObject.getString("dataValueSum")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("tqValueSum"))) {
				temp.put("db_tqValueSum", "-");
			} else {
				temp.put("db_tqValueSum",
						Stringutil.getNum(jsonObject.getString("tqValueSum")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("ljRate"))) {
				temp.put("db_ljRate", "-");
			} else {
				temp.put("db_ljRate",
						Stringutil.getNum(jsonObject.getString("ljRate")));
			}

			if (Stringutil.isEmpty(jsonObject.getString("dataValue"))) {
				temp.put("db_dataValue", "-");
			} else {
				temp.put("db_dataValue",
						Stringutil.getNum(jsonObject.getString("dataValue")));
			}

			if (Stringutil.isEmpty(jsonObject.getString("tqValue"))) {
				temp.put("db_tqValue", "-");
			} else {
				temp.put("db_tqValue",
						Stringutil.getNum(jsonObject.getString("tqValue")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("tbRate"))) {
				temp.put("db_tbRate", "-");
			} else {
				temp.put("db_tbRate",
						Stringutil.getNum(jsonObject.getString("tbRate")));
			}

			if (Stringutil.isEmpty(jsonObject.getString("orangeRate"))) {
				temp.put("db_orangeRate", "-");
			} else {
				temp.put("db_orangeRate",
						Stringutil.getNum(jsonObject.getString("orangeRate")));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Same pattern as getXqhtelj for seven keys. A missing key stops filling at that point, so
	 * later entries such as db_mll are then absent from the returned map.
	 */
	public static HashMap<String, String> getMllfx(JSONObject jsonObject) {
		HashMap<String, String> temp = new HashMap<String, String>();
		try {
			if (Stringutil.isEmpty(jsonObject.getString("dataValueSum1"))) {
				temp.put("db_dataValueSum1", "-");
			} else {
				temp.put("db_dataValueSum1",
						Stringutil.getNum(jsonObject.getString("dataValueSum1")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("dataValueSum2"))) {
				temp.put("db_dataValueSum2", "-");
			} else {
				temp.put("db_dataValueSum2",
						Stringutil.getNum(jsonObject.getString("dataValueSum2")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("greenRate"))) {
				temp.put("db_greenRate", "-");
			} else {
				temp.put("db_greenRate",
						Stringutil.getNum(jsonObject.getString("greenRate")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("orangeRate"))) {
				temp.put("db_orangeRate", "-");
			} else {
				temp.put("db_orangeRate",
						Stringutil.getNum(jsonObject.getString("orangeRate")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("mlr"))) {
				temp.put("db_mlr", "-");
			} else {
				temp.put("db_mlr",
						Stringutil.getNum(jsonObject.getString("mlr")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("mlrzb"))) {
				temp.put("db_mlrzb", "-");
			} else {
				temp.put("db_mlrzb",
						Stringutil.getNum(jsonObject.getString("mlrzb")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("mll"))) {
				temp.put("db_mll", "-");
			} else {
				temp.put("db_mll",
						Stringutil.getNum(jsonObject.getString("mll")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Four numeric keys go through getNum with the db_ prefix; the last key is handled as plain
	 * text.
	 */
	public static HashMap<String, String> getNbhtjye(JSONObject jsonObject) {
		HashMap<String, String> temp = new HashMap<String, String>();
		try {
			if (Stringutil.isEmpty(jsonObject.getString("dataValueSum"))) {
				temp.put("db_dataValueSum", "-");
			} else {
				temp.put("db_dataValueSum",
						Stringutil.getNum(jsonObject.getString("dataValueSum")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("zb"))) {
				temp.put("db_zb", "-");
			} else {
				temp.put("db_zb",
						Stringutil.getNum(jsonObject.getString("zb")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("finishRate"))) {
				temp.put("db_finishRate", "-");
			} else {
				temp.put("db_finishRate",
						Stringutil.getNum(jsonObject.getString("finishRate")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("tbzz"))) {
				temp.put("db_tbzz", "-");
			} else {
				temp.put("db_tbzz",
						Stringutil.getNum(jsonObject.getString("tbzz")));
			}
			// idxName is copied unchanged, without getNum, and stored under its own name rather
			// than with the db_ prefix.
			if (Stringutil.isEmpty(jsonObject.getString("idxName"))) {
				temp.put("idxName", "-");
			} else {
				temp.put("idxName",
						jsonObject.getString("idxName"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	// 应收账款
	public static HashMap<String, String> getYszk(JSONObject jsonObject) {
		// Reads the two sums and the red and blue rates. Entries filled before a missing key are
		// kept, and later ones are absent.
		HashMap<String, String> temp = new HashMap<String, String>();
		try {
			if (Stringutil.isEmpty(jsonObject.getString("dataValueSum2"))) {
				temp.put("db_dataValueSum2", "-");
			} else {
				temp.put("db_dataValueSum2",
						Stringutil.getNum(jsonObject.getString("dataValueSum2")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("redRate"))) {
				temp.put("db_redRate", "-");
			} else {
				temp.put("db_redRate",
						Stringutil.getNum(jsonObject.getString("redRate")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("dataValueSum1"))) {
				temp.put("db_dataValueSum1", "-");
			} else {
				temp.put("db_dataValueSum1",
						Stringutil.getNum(jsonObject.getString("dataValueSum1")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("blueRate"))) {
				temp.put("db_blueRate", "-");
			} else {
				temp.put("db_blueRate",
						Stringutil.getNum(jsonObject.getString("blueRate")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	// 费用分析
	public static ArrayList<float[]> getFyfx(JSONObject jsonObject) {
		// Both arrays are added to the list only after all eight values are read, so any
		// JSONException leaves the list empty rather than partial. Indexes 0 to 3 hold glfy, xsfy,
		// cwfy and kkglfy; list entry 0 comes from dnqk and entry 1 from qnqk.
		JSONObject dnqk, qnqk;
		float[] data1 = new float[4];
		float[] data2 = new float[4];
		ArrayList<float[]> FyfxList = new ArrayList<float[]>();
		try {
			dnqk = jsonObject.getJSONObject("dnqk");
			qnqk = jsonObject.getJSONObject("qnqk");

			// An empty value becomes 0 so the chart still gets a number. A non-empty value that
			// parseFloat cannot read throws NumberFormatException, which leaves this method
			// because only JSONException is caught.
			if (Stringutil.isEmpty(dnqk.getString("glfy"))) {
				data1[0] = 0;
			} else {
				data1[0] = Float.parseFloat(dnqk.getString("glfy"));
			}
			if (Stringutil.isEmpty(dnqk.getString("xsfy"))) {
				data1[1] = 0;
			} else {
				data1[1] = Float.parseFloat(dnqk.getString("xsfy"));
			}
			if (Stringutil.isEmpty(dnqk.getString("cwfy"))) {
				data1[2] = 0;
			} else {
				data1[2] = Float.parseFloat(dnqk.getString("cwfy"));
			}
			if (Stringutil.isEmpty(dnqk.getString("kkglfy"))) {
				data1[3] = 0;
			} else {
				data1[3] = Float.parseFloat(dnqk.getString("kkglfy"));
			}
			if (Stringutil.isEmpty(qnqk.getString("glfy"))) {
				data2[0] = 0;
			} else {
				data2[0] = Float.parseFloat(qnqk.getString("glfy"));
			}
			if (Stringutil.isEmpty(qnqk.getString("xsfy"))) {
				data2[1] = 0;
			} else {
				data2[1] = Float.parseFloat(qnqk.getString("xsfy"));
			}
			if (Stringutil.isEmpty(qnqk.getString("cwfy"))) {
				data2[2] = 0;
			} else {
				data2[2] = Float.parseFloat(qnqk.getString("cwfy"));
			}
			if (Stringutil.isEmpty(qnqk.getString("kkglfy"))) {
				data2[3] = 0;
			} else {
				data2[3] = Float.parseFloat(qnqk.getString("kkglfy"));
			}
			FyfxList.add(data1);
			FyfxList.add(data2);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return FyfxList;
	}

	/**
	 * Same pattern as the other map builders, for six keys including three colour rates.
	 */
	public static HashMap<String, String> getZbdqht(JSONObject jsonObject) {
		HashMap<String, String> temp = new HashMap<String, String>();
		try {
			if (Stringutil.isEmpty(jsonObject.getString("dataValueSum"))) {
				temp.put("db_dataValueSum", "-");
			} else {
				temp.put("db_dataValueSum",
						Stringutil.getNum(jsonObject.getString("dataValueSum")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("lxhj"))) {
				temp.put("db_lxhj", "-");
			} else {
				temp.put("db_lxhj",
						Stringutil.getNum(jsonObject.getString("lxhj")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("finishRate"))) {
				temp.put("db_finishRate", "-");
			} else {
				temp.put("db_finishRate",
						Stringutil.getNum(jsonObject.getString("finishRate")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("blueRate"))) {
				temp.put("db_blueRate", "-");
			} else {
				temp.put("db_blueRate",
						Stringutil.getNum(jsonObject.getString("blueRate")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("greenRate"))) {
				temp.put("db_greenRate", "-");
			} else {
				temp.put("db_greenRate",
						Stringutil.getNum(jsonObject.getString("greenRate")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("orangeRate"))) {
				temp.put("db_orangeRate", "-");
			} else {
				temp.put("db_orangeRate",
						Stringutil.getNum(jsonObject.getString("orangeRate")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	// 饼图数据，按区间分为五组
	public static ArrayList<float[]> getPie(JSONObject jsonObject) {
		// The five range objects fill list positions 0 to 4 in the order oneTotwo, twoTothree,
		// threeTofour, fourTofive, upFive. All five are looked up before any getPerPie call, so
		// one missing group leaves the list empty.
		JSONObject oneTotwo, twoTothree, threeTofour, fourTofive, upFive;
		float[] data1 = new float[4];
		float[] data2 = new float[4];
		float[] data3 = new float[4];
		float[] data4 = new float[4];
		float[] data5 = new float[4];
		ArrayList<float[]> PieList = new ArrayList<float[]>();
		try {
			oneTotwo = jsonObject.getJSONObject("oneTotwo");
			twoTothree = jsonObject.getJSONObject("twoTothree");
			threeTofour = jsonObject.getJSONObject("threeTofour");
			fourTofive = jsonObject.getJSONObject("fourTofive");
			upFive = jsonObject.getJSONObject("upFive");
			// getPerPie fills the passed array in place, returns it and catches its own
			// exceptions, so these calls never stop the list from being built.
			data1 = getPerPie(data1, oneTotwo);
			data2 = getPerPie(data2, twoTothree);
			data3 = getPerPie(data3, threeTofour);
			data4 = getPerPie(data4, fourTofive);
			data5 = getPerPie(data5, upFive);
			PieList.add(data1);
			PieList.add(data2);
			PieList.add(data3);
			PieList.add(data4);
			PieList.add(data5);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return PieList;
	}

	/**
	 * Writes ZB, YSZKNC, YSZKHK and HKBL into data[0] to data[3] in place and returns the same
	 * array, so data needs at least four slots. If a key is missing or a value cannot be parsed,
	 * the later slots keep what they held before, which is 0 for a fresh array.
	 */
	public static float[] getPerPie(float[] data, JSONObject json) {
		try {
			// Example: a ZB of "12.5" gives data[0] = 12.5f, and an empty ZB gives 0.
			if (Stringutil.isEmpty(json.getString("ZB"))) {
				data[0] = 0;
			} else {
				data[0] = Float.parseFloat(json.getString("ZB"));
			}
			if (Stringutil.isEmpty(json.getString("YSZKNC"))) {
				data[1] = 0;
			} else {
				data[1] = Float.parseFloat(json.getString("YSZKNC"));
			}
			if (Stringutil.isEmpty(json.getString("YSZKHK"))) {
				data[2] = 0;
			} else {
				data[2] = Float.parseFloat(json.getString("YSZKHK"));
			}
			if (Stringutil.isEmpty(json.getString("HKBL"))) {
				data[3] = 0;
			} else {
				data[3] = Float.parseFloat(json.getString("HKBL"));
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	// 在执行合同金额
	public static HashMap<String, String> getZzxhtje(JSONObject jsonObject) {
		// Builds the db_ map for five keys in the same way. A missing key ends filling there, and
		// later keys are left out.
		HashMap<String, String> temp = new HashMap<String, String>();
		try {
			if (Stringutil.isEmpty(jsonObject.getString("yqr"))) {
				temp.put("db_yqr", "-");
			} else {
				temp.put("db_yqr", Stringutil.getNum(jsonObject.getString("yqr")));
			}

			if (Stringutil.isEmpty(jsonObject.getString("wqr"))) {
				temp.put("db_wqr", "-");
			} else {
				temp.put("db_wqr", Stringutil.getNum(jsonObject.getString("wqr")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("zonghe"))) {
				temp.put("db_zonghe", "-");
			} else {
				temp.put("db_zonghe", Stringutil.getNum(jsonObject.getString("zonghe")));
			}
			if (Stringutil.isEmpty(jsonObject.getString("yqrzb"))) {
				temp.put("db_yqrzb", "-");
			} else {
				temp.put("db_yqrzb", Stringutil.getNum(jsonObject.getString("yqrzb")));
			}

			if (Stringutil.isEmpty(jsonObject.getString("wqrzb"))) {
				temp.put("db_wqrzb", "-");
			} else {
				temp.put("db_wqrzb", Stringutil.getNum(jsonObject.getString("wqrzb")));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	// 营业收入构成
	public static Map<String,String> getYysrgy(JSONObject jsonObject) {
		// Only one key is read, and its value is copied as is, without getNum, unlike most map
		// builders here. A HashMap is built although the declared return type is Map.
		HashMap<String, String> temp = new HashMap<String, String>();
		try {
			if(Stringutil.isEmpty(jsonObject.getString("pjydjh"))){
				temp.put("db_pjydjh", "-");
			}else{
				temp.put("db_pjydjh", jsonObject.getString("pjydjh"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	// 柱状图数据：当年与去年的 12 个月数值
	public static ArrayList<float[]> getHistogram(JSONObject jsonObject) {
		// data1 comes from dngyqk and data2 from qngyqk, with index 0 for JAN through index 11 for
		// DEC. Both arrays are added only after all 24 values are read, so a missing key yields an
		// empty list.
		JSONObject dngyqk, qngyqk;
		float[] data1 = new float[12];
		float[] data2 = new float[12];
		ArrayList<float[]> HistogramList = new ArrayList<float[]>();
		try {
			dngyqk = jsonObject.getJSONObject("dngyqk");
			qngyqk = jsonObject.getJSONObject("qngyqk");
			// Empty values become 0. A value that parseFloat rejects throws NumberFormatException
			// out of this method, since only JSONException is caught.
			if (Stringutil.isEmpty(dngyqk.getString("JAN"))) {
				data1[0] = 0;
			} else {
				data1[0] = Float.parseFloat(dngyqk.getString("JAN"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("FEB"))) {
				data1[1] = 0;
			} else {
				data1[1] = Float.parseFloat(dngyqk.getString("FEB"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("MAR"))) {
				data1[2] = 0;
			} else {
				data1[2] = Float.parseFloat(dngyqk.getString("MAR"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("APR"))) {
				data1[3] = 0;
			} else {
				data1[3] = Float.parseFloat(dngyqk.getString("APR"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("MAY"))) {
				data1[4] = 0;
			} else {
				data1[4] = Float.parseFloat(dngyqk.getString("MAY"));
			}
			// The keys for these months are spelled JUNE, JULY and SEPT, not in three-letter form.
			// They must match the payload, or getString throws and the list comes back empty.
			if (Stringutil.isEmpty(dngyqk.getString("JUNE"))) {
				data1[5] = 0;
			} else {
				data1[5] = Float.parseFloat(dngyqk.getString("JUNE"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("JULY"))) {
				data1[6] = 0;
			} else {
				data1[6] = Float.parseFloat(dngyqk.getString("JULY"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("AUG"))) {
				data1[7] = 0;
			} else {
				data1[7] = Float.parseFloat(dngyqk.getString("AUG"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("SEPT"))) {
				data1[8] = 0;
			} else {
				data1[8] = Float.parseFloat(dngyqk.getString("SEPT"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("OCT"))) {
				data1[9] = 0;
			} else {
				data1[9] = Float.parseFloat(dngyqk.getString("OCT"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("NOV"))) {
				data1[10] = 0;
			} else {
				data1[10] = Float.parseFloat(dngyqk.getString("NOV"));
			}
			if (Stringutil.isEmpty(dngyqk.getString("DEC"))) {
				data1[11] = 0;
			} else {
				data1[11] = Float.parseFloat(dngyqk.getString("DEC"));
			}

			if (Stringutil.isEmpty(qngyqk.getString("JAN"))) {
				data2[0] = 0;
			} else {
				data2[0] = Float.parseFloat(qngyqk.getString("JAN"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("FEB"))) {
				data2[1] = 0;
			} else {
				data2[1] = Float.parseFloat(qngyqk.getString("FEB"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("MAR"))) {
				data2[2] = 0;
			} else {
				data2[2] = Float.parseFloat(qngyqk.getString("MAR"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("APR"))) {
				data2[3] = 0;
			} else {
				data2[3] = Float.parseFloat(qngyqk.getString("APR"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("MAY"))) {
				data2[4] = 0;
			} else {
				data2[4] = Float.parseFloat(qngyqk.getString("MAY"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("JUNE"))) {
				data2[5] = 0;
			} else {
				data2[5] = Float.parseFloat(qngyqk.getString("JUNE"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("JULY"))) {
				data2[6] = 0;
			} else {
				data2[6] = Float.parseFloat(qngyqk.getString("JULY"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("AUG"))) {
				data2[7] = 0;
			} else {
				data2[7] = Float.parseFloat(qngyqk.getString("AUG"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("SEPT"))) {
				data2[8] = 0;
			} else {
				data2[8] = Float.parseFloat(qngyqk.getString("SEPT"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("OCT"))) {
				data2[9] = 0;
			} else {
				data2[9] = Float.parseFloat(qngyqk.getString("OCT"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("NOV"))) {
				data2[10] = 0;
			} else {
				data2[10] = Float.parseFloat(qngyqk.getString("NOV"));
			}
			if (Stringutil.isEmpty(qngyqk.getString("DEC"))) {
				data2[11] = 0;
			} else {
				data2[11] = Float.parseFloat(qngyqk.getString("DEC"));
			}

			HistogramList.add(data1);
			HistogramList.add(data2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return HistogramList;
	}
}
