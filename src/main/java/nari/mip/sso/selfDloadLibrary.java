/*
 * Loads two native libraries, in fixed order, when loadLib is called.
 */
package nari.mip.sso;

public class selfDloadLibrary {
	//加载自定义so库：AESKEYMethod 与 process
	public static void loadLib(){
	    System.loadLibrary("AESKEYMethod");
		System.loadLibrary("process");

    }
}
