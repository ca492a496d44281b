/*
 * Holds the app's custom permission names as string constants, nested in a permission class.
 */
package nari.mip.console;

/**
 * 应用自定义权限常量
 */
public final class Manifest {
    public static final class permission {
        public static final String permission="nari.mip.permission";
        public static final String JPUSH_MESSAGE = "nari.mip.console.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "nari.mip.console.permission.MIPUSH_RECEIVE";
    }
}
