/*
 * Holds fixed user-facing message texts for directory, file and SD card operations.
 */
package nari.mip.core;

/**
 * Only public static final Strings; nothing here needs an instance.
 */
public class Constants {

    public final static String already_been_the_top_level_directory = "已经到达最上层目录";
    public final static String copying_files = "正在复制文件…";
    /**
     * %1$s is a positional placeholder in java.util.Formatter syntax, so String.format(template,
     * path) puts the path in that place.
     */
    public final static String exception_io_failed_to_create_file = "创建 %1$s 文件失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。";
    public final static String exception_security_failed_to_add = "添加 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。";
    public final static String exception_security_failed_to_check = "检查 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。";
    public final static String exception_security_failed_to_create_directory = "创建 %1$s 文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。";
    /**
     * Takes two arguments: %1$s is the file and %2$s is the extra detail appended after it.
     */
    public final static String exception_security_failed_to_create_file = "创建 %1$s 文件失败。请参见: %2$s。";
    public final static String exception_security_failed_to_delete = "删除 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。";
    public final static String exception_security_failed_to_find = "寻找 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。";
    public final static String exception_security_failed_to_io = "输入输出 %1$s 文件流失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。";
    /**
     * Reports a path that already exists, without the permission hint the other security messages
     * carry.
     */
    public final static String exception_security_file_or_directory_exists = "路径为 %1$s 的文件或文件夹已存在。";
    /**
     * Contains no placeholders, so it can be shown as is, with no formatting.
     */
    public final static String sdCard_failed_to_read = "读取 SD 卡失败。请检查 SD 卡是否正常安装。";
    public final static String sdCard_failed_to_read_and_write = "读写 SD 卡失败。请检查 SD 卡是否正常安装。";
}
