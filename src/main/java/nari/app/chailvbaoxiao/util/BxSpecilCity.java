/*
 * Supplies two fixed lists of six-digit code strings, 40 in the first and 3 in the second. Every
 * call builds a fresh ArrayList, so a caller may add or remove entries without changing later
 * results.
 */
package nari.app.chailvbaoxiao.util;

import java.util.ArrayList;
import java.util.List;

//差旅特殊城市
public class BxSpecilCity {
	
	// 差旅特殊城市
	public static List<String> getPWR_SpecilCityCode(){
		String[] data = {"110000","310000","120000","500000","440300","210200","330200","350200","370200","150100","450100","540100","640100","650100","440100","130100","140100","210100",
				"220100","230100","320100","330100","340100","350100","360100","370100","410100","420100","430100","460100","510100","520100","530100","610100","620100","630100","311000","110100","121000","501000"};
		List<String> cityCode = new ArrayList<String>();
		for(int i=0;i<data.length;i++){
			cityCode.add(data[i]);
		}
		
		return cityCode;
	}
	
	// 特殊城市代码
		public static List<String> getSpecilCityCode(){
			// All three codes here also appear in the longer list above.
			String[] data = {"540100","650100","630100"};
			List<String> cityCode = new ArrayList<String>();
			for(int i=0;i<data.length;i++){
				cityCode.add(data[i]);
			}
			
			return cityCode;
		}
}
