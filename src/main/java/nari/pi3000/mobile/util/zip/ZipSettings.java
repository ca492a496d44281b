package nari.pi3000.mobile.util.zip;

/**
 * 提供 Zip 压缩和解压缩设置。
 */
public class ZipSettings {
	/**
	 * This stays null unless set. It is passed as is to setComment.
	 */
	private String _comment = null;

	/**
	 * The defaults are no comment and NORMAL (level 5). compress also uses these defaults when
	 * given null settings.
	 */
	private ZipLevel _level = ZipLevel.NORMAL;

	/**
	 * 获取 Zip 文件注释。
	 * 
	 * @return Zip 文件注释。
	 */
	public String getComment() {
		return _comment;
	}

	/**
	 * 设置 Zip 文件注释。
	 * 
	 * @param value
	 *            Zip 文件注释。
	 */
	public void setComment(String value) {
		_comment = value;
	}

	/**
	 * 获取 Zip 压缩级别。
	 * 
	 * @return Zip 压缩级别。
	 */
	public ZipLevel getLevel() {
		return _level;
	}

	/**
	 * 设置 Zip 压缩级别。
	 * 
	 * @param value
	 *            Zip 压缩级别。
	 */
	public void setLevel(ZipLevel value) {
		_level = value;
	}
}
