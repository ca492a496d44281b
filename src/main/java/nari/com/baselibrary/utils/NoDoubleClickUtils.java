/*
 * Reports whether a click comes within one second of the previous one, using a single shared
 * timestamp.
 */
package nari.com.baselibrary.utils;

/**
* 简评：典型的防止按钮在某个时间内重复点击的重复请求
* 
*/
public class NoDoubleClickUtils { 
    
   private static long lastClickTime; 
   private final static int SPACE_TIME = 1000;
    
   /**
    * 初始化到最后一次点击时间为0
    */
   public static void initLastClickTime(){ lastClickTime = 0; }
    
   public synchronized static boolean isDoubleClick() { 
       long currentTime = System.currentTimeMillis(); 
       boolean isClick; 
       // A gap of exactly 1000 ms still counts as a double click. The timestamp updates even then,
       // so clicks every 900 ms keep returning true.
       if (currentTime - lastClickTime > SPACE_TIME) { 
           isClick = false; 
       } else { 
           isClick = true; 
       } 
       lastClickTime = currentTime; 
       return isClick; 
   } 
}
