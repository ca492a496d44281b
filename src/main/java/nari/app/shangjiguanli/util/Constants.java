/*
 * Holds shared constants: an encryption on/off flag, two RSA key strings, the parent id -1 that
 * marks the root category, and success and failure as the strings "true" and "false".
 */
package nari.app.shangjiguanli.util;

public class Constants {

	/**
	 * rsa加密
	 */
	public static final boolean IS_JM = true;
	public static final String RSA_PUBLICK_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCY3/kWF9Xm9vBrlzIvVJkAfeWx37nV8uIhR6k03JEVUnDI1uOGqUAT/KLR5mk+jQIN45gb8Tkwk8fbC1i+UhKJNA92FbAzcPq0Wa4lwToRKLvCXyWYqw7TiCPtnfZ/kyP8jjrYAMXiXUzu4Ed7hoXWVAa+fcNlX75PxIClZXcPDwIDAQAB";
	public static final String RSA_PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
	public static final String ZSKLB_ROOT_NODE_PARENT_ID="-1"; //知识库类别的根节点的父节点id，即-1


	public static final String SUCCESS="true";
	public static final String FAILED="false";
}
