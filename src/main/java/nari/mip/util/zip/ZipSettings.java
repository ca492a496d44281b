/*
 * Holds the archive comment and compression level used by compress; a new instance has no comment
 * and uses NORMAL (level 5).
 */
package nari.mip.util.zip;

public class ZipSettings {
    private String _comment = null;
    private ZipLevel _level = ZipLevel.NORMAL;

    public String getComment() {
        return _comment;
    }

    public void setComment(String p_value) {
        _comment = p_value;
    }

    public ZipLevel getLevel() {
        return _level;
    }

    public void setLevel(ZipLevel p_value) {
        _level = p_value;
    }
}
