/*
 * Serializable value holding a city's name, code and pinyin, all set by the constructor. Its
 * getters and setters are protected, so only classes in the same package or subclasses can read or
 * change these fields.
 */
package nari.app.chailvbaoxiao.searchcity;

import java.io.Serializable;

public class ChailvCity implements Serializable {

	// 城市名
		private String cityName;
		// 城市代码
		private String cityNo;
		//城市的拼音
		private String pinyin;
		
		public ChailvCity(String cityName, String cityNo, String pinyin) {
			this.cityName = cityName;
			this.cityNo = cityNo;
			this.pinyin = pinyin;
		}

		protected String getCityName() {
			return cityName;
		}

		protected void setCityName(String cityName) {
			this.cityName = cityName;
		}

		protected String getCityNo() {
			return cityNo;
		}

		protected void setCityNo(String cityNo) {
			this.cityNo = cityNo;
		}

		protected String getPinyin() {
			return pinyin;
		}

		protected void setPinyin(String pinyin) {
			this.pinyin = pinyin;
		}
}
