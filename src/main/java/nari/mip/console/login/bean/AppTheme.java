/*
 * Holds the result of a theme lookup as plain data. An outer envelope carries a success flag, a
 * hint message, an error page and a type, and wraps one ResultValueBean. That bean holds the
 * theme's colours, image URLs and validity for the title bar, search, corner badge, bottom bar,
 * "my" page, logout button and three module backgrounds. It also holds a map of ThemeModuleBean
 * entries with per-module icon and text settings. All three types only store and return values
 * through getters and setters, with no validation, defaults or derived fields, so any parsing or
 * checking happens in the code that fills them. Every level implements Serializable, so a whole
 * instance can go through Java serialization as long as the map implementation put into it is
 * serializable too.
 */
package nari.mip.console.login.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Envelope for one theme response; the theme data itself sits in resultValue, which has no
 * initializer and stays null until setResultValue is called, so a reader must handle a null bean
 * even when other fields are set.
 */
public class AppTheme implements Serializable{
	
	/**
	 * 操作是否成功
	 */
	private boolean successful;
	
	/**
	 * 接口返回结果
	 */
	private ResultValueBean resultValue;
	
	/**
	 * 信息
	 */
	private String resultHint;
	
	/**  
	 * 错误页面
	 */
	private String errorPage;
	
	/**
	 * 类型
	 */
	private String type;
	
	/**
	 * Returns false when never set, since the field is a primitive boolean with no initializer.
	 */
	public boolean isSuccessful() {
		return successful;
	}





	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}


	

	public ResultValueBean getResultValue() {
		return resultValue;
	}





	/**
	 * Stores the reference as given; passing null clears the theme data rather than being
	 * rejected.
	 */
	public void setResultValue(ResultValueBean resultValue) {
		this.resultValue = resultValue;
	}





	public String getResultHint() {
		return resultHint;
	}





	public void setResultHint(String resultHint) {
		this.resultHint = resultHint;
	}





	public String getErrorPage() {
		return errorPage;
	}



	/**
	 * Any string, including null, is accepted; nothing in this class checks that it names a real
	 * page.
	 */
	public void setErrorPage(String errorPage) {
		this.errorPage = errorPage;
	}





	public String getType() {
		return type;
	}

	/**
	 * Any string is accepted; this class defines no fixed set of type values.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Static nested class, so it can be created and deserialized on its own without an AppTheme
	 * instance; every field is a String, colours and URLs included, and none is checked for
	 * format.
	 */
	public static class ResultValueBean implements Serializable{

		/**  
		 * 主题id
		 */
		private String themeConfigId;
		
		/**  
		 * 标题文字颜色
		 */
		private String titleTextColor;
		/**  
		 * 标题背景颜色
		 */
		private String titleBgColor;
		/**  
		 * 搜索图标
		 */
		private String searchImageUrl;
		/**  
		 * 搜索高亮图标
		 */
		private String searchHighImageUrl;
		/**  
		 * 消息点颜色
		 */
		private String pointColor;
		/**  
		 * 右上角边角背景颜色
		 */
		private String cornerBgColor;
		/**  
		 * 右上角边角文字颜色
		 */
		private String cornerTextColor;
		/**  
		 * 管理页面线颜色
		 */
		private String lineColor;
		/**  
		 * 备注
		 */
		private String themeRemark;
		/**  
		 * 有效性true或false
		 */
		private String isValid;
		/**  
		 * 应用 背景颜色
		 */
		private String backgroundColor;
		/**  
		 * 应用 字体颜色
		 */
		private String itemColor;
		/**  
		 * 列表线颜色
		 */
		private String listLineColor;

		/**  
		 * 消息图标
		 */
		private String msgImageUrl;
		
		/**  
		 * 我的  背景图片
		 */
		private String myMsgBgImageUrl;
		
		/**  
		 * 退出  文字颜色
		 */
		private String logoutTextColor;
		
		/**  
		 * 退出  背景颜色
		 */
		private String logoutBgColor;

		/**  
		 * 模块1背景图片
		 */
		private String module1BgImageUrl;

		/**  
		 * 模块2背景图片
		 */
		private String module2BgImageUrl;
		/**  
		 * 模块3背景图片
		 */
		private String module3BgImageUrl;
		
		/**  
		 * 底栏背景图片
		 */
		private String bottomBgImageUrl;
		
		/**  
		 * 标题背景图片
		 */
		private String titleBgImageUrl;
		
		/**
		 * Stored and returned as given, with no link to bottomBgImageUrl inside this class; null
		 * until setBottomSelectBgImageUrl is called.
		 */
		private String bottomSelectBgImageUrl;
		
		/**  
		 * IconConfigMap
		 */
		private Map<String, ThemeModuleBean> themeChangeIconConfigMap;
		
		public String getItemColor() {
			return itemColor;
		}



		public void setItemColor(String itemColor) {
			this.itemColor = itemColor;
		}



		public String getBackgroundColor() {
			return backgroundColor;
		}



		public void setBackgroundColor(String backgroundColor) {
			this.backgroundColor = backgroundColor;
		}



		public String getListLineColor() {
			return listLineColor;
		}



		public void setListLineColor(String listLineColor) {
			this.listLineColor = listLineColor;
		}



		public String getMsgImageUrl() {
			return msgImageUrl;
		}



		public void setMsgImageUrl(String msgImageUrl) {
			this.msgImageUrl = msgImageUrl;
		}



		public String getMyMsgBgImageUrl() {
			return myMsgBgImageUrl;
		}



		public void setMyMsgBgImageUrl(String myMsgBgImageUrl) {
			this.myMsgBgImageUrl = myMsgBgImageUrl;
		}



		public String getLogoutTextColor() {
			return logoutTextColor;
		}



		public void setLogoutTextColor(String logoutTextColor) {
			this.logoutTextColor = logoutTextColor;
		}



		public String getLogoutBgColor() {
			return logoutBgColor;
		}



		public void setLogoutBgColor(String logoutBgColor) {
			this.logoutBgColor = logoutBgColor;
		}



		public String getModule1BgImageUrl() {
			return module1BgImageUrl;
		}



		public void setModule1BgImageUrl(String module1BgImageUrl) {
			this.module1BgImageUrl = module1BgImageUrl;
		}



		public String getModule2BgImageUrl() {
			return module2BgImageUrl;
		}



		public void setModule2BgImageUrl(String module2BgImageUrl) {
			this.module2BgImageUrl = module2BgImageUrl;
		}



		public String getModule3BgImageUrl() {
			return module3BgImageUrl;
		}



		public void setModule3BgImageUrl(String module3BgImageUrl) {
			this.module3BgImageUrl = module3BgImageUrl;
		}



		public String getBottomBgImageUrl() {
			return bottomBgImageUrl;
		}



		public void setBottomBgImageUrl(String bottomBgImageUrl) {
			this.bottomBgImageUrl = bottomBgImageUrl;
		}



		public String getTitleBgImageUrl() {
			return titleBgImageUrl;
		}



		public void setTitleBgImageUrl(String titleBgImageUrl) {
			this.titleBgImageUrl = titleBgImageUrl;
		}


		public String getBottomSelectBgImageUrl() {
			return bottomSelectBgImageUrl;
		}



		public void setBottomSelectBgImageUrl(String bottomSelectBgImageUrl) {
			this.bottomSelectBgImageUrl = bottomSelectBgImageUrl;
		}



		/**
		 * This id is stored apart from each ThemeModuleBean's own themeConfigId; setting it here
		 * does not update the module entries in the map.
		 */
		public String getThemeConfigId() {
			return themeConfigId;
		}



		public void setThemeConfigId(String themeConfigId) {
			this.themeConfigId = themeConfigId;
		}



		public String getTitleTextColor() {
			return titleTextColor;
		}



		public void setTitleTextColor(String titleTextColor) {
			this.titleTextColor = titleTextColor;
		}



		public String getTitleBgColor() {
			return titleBgColor;
		}



		public void setTitleBgColor(String titleBgColor) {
			this.titleBgColor = titleBgColor;
		}



		public String getSearchImageUrl() {
			return searchImageUrl;
		}



		public void setSearchImageUrl(String searchImageUrl) {
			this.searchImageUrl = searchImageUrl;
		}



		public String getSearchHighImageUrl() {
			return searchHighImageUrl;
		}



		public void setSearchHighImageUrl(String searchHighImageUrl) {
			this.searchHighImageUrl = searchHighImageUrl;
		}



		public String getPointColor() {
			return pointColor;
		}



		public void setPointColor(String pointColor) {
			this.pointColor = pointColor;
		}



		public String getLineColor() {
			return lineColor;
		}



		public void setLineColor(String lineColor) {
			this.lineColor = lineColor;
		}



		public String getCornerTextColor() {
			return cornerTextColor;
		}



		public void setCornerTextColor(String cornerTextColor) {
			this.cornerTextColor = cornerTextColor;
		}



		public String getCornerBgColor() {
			return cornerBgColor;
		}



		public void setCornerBgColor(String cornerBgColor) {
			this.cornerBgColor = cornerBgColor;
		}



		public String getThemeRemark() {
			return themeRemark;
		}



		public void setThemeRemark(String themeRemark) {
			this.themeRemark = themeRemark;
		}



		/**
		 * Validity is kept as a String rather than a boolean, so callers compare the text
		 * themselves, and null means it was never set.
		 */
		public String getIsValid() {
			return isValid;
		}



		public void setIsValid(String isValid) {
			this.isValid = isValid;
		}



		/**
		 * Returns the stored map itself, so changes made through the returned map are seen by this
		 * bean; the keys are whatever strings the filler chose, and nothing here ties them to
		 * ThemeModuleBean.moduleId.
		 */
		public Map<String, ThemeModuleBean> getThemeChangeIconConfigMap() {
			return themeChangeIconConfigMap;
		}



		/**
		 * Keeps the given reference without copying, so the caller and this bean share one map
		 * afterwards.
		 */
		public void setThemeChangeIconConfigMap(Map<String, ThemeModuleBean> themeChangeIconConfigMap) {
			this.themeChangeIconConfigMap = themeChangeIconConfigMap;
		}



		/**
		 * Settings for one entry of themeChangeIconConfigMap; its themeConfigId is a separate copy
		 * and is not checked against the owning ResultValueBean's themeConfigId.
		 */
		public static class ThemeModuleBean implements Serializable{
			/**  
			 * 图标ID
			 */
			private String iconConfigId;
			/**  
			 * 主题id
			 */
			private String themeConfigId;
			/**  
			 * 模块ID
			 */
			private String moduleId;
			/**  
			 * 模块名字
			 */
			private String moduleName;
			/**  
			 * 底栏文字颜色
			 */
			private String textColor;
			/**  
			 * 底栏高亮文字颜色
			 */
			private String textHighColor;
			/**  
			 * 图标url
			 */
			private String moduleImageUrl;
			/**  
			 * 高亮图标url
			 */
			private String moduleHighImageUrl;
			/**  
			 * 模块背景颜色
			 */
			private String moduleBgColor;
			
			
			
			
			public String getIconConfigId() {
				return iconConfigId;
			}



			public void setIconConfigId(String iconConfigId) {
				this.iconConfigId = iconConfigId;
			}



			public String getThemeConfigId() {
				return themeConfigId;
			}



			public void setThemeConfigId(String themeConfigId) {
				this.themeConfigId = themeConfigId;
			}



			public String getModuleId() {
				return moduleId;
			}



			public void setModuleId(String moduleId) {
				this.moduleId = moduleId;
			}



			public String getModuleName() {
				return moduleName;
			}



			public void setModuleName(String moduleName) {
				this.moduleName = moduleName;
			}



			public String getTextColor() {
				return textColor;
			}



			public void setTextColor(String textColor) {
				this.textColor = textColor;
			}



			public String getTextHighColor() {
				return textHighColor;
			}



			public void setTextHighColor(String textHighColor) {
				this.textHighColor = textHighColor;
			}



			public String getModuleImageUrl() {
				return moduleImageUrl;
			}



			public void setModuleImageUrl(String moduleImageUrl) {
				this.moduleImageUrl = moduleImageUrl;
			}



			public String getModuleHighImageUrl() {
				return moduleHighImageUrl;
			}



			public void setModuleHighImageUrl(String moduleHighImageUrl) {
				this.moduleHighImageUrl = moduleHighImageUrl;
			}



			public String getModuleBgColor() {
				return moduleBgColor;
			}



			public void setModuleBgColor(String moduleBgColor) {
				this.moduleBgColor = moduleBgColor;
			}
		}
	}
}
