package nari.pi3000.mobile.util.zip;

/**
 * 在读取和写入Zip条目标题、数据描述符和写入字段时使用
 */
interface ZipConstants {
	// ZIP头的长度
	static final int LOCHDR = 30;
	
	//  ZIP头的长度
	static final int CENHDR = 46;

	// ZIP数据描述符长度
	static final int EXTHDR = 16;
	
	
	// 结束中央目录头签名
	static final long ENDSIG = 0x06054b50L;

	// 本地文件头签名
	static final long LOCSIG = 0x04034b50L;

	// 扩展本地文件头签名
	static final long EXTSIG = 0x08074b50L;

	// 中央目录文件头签名
	static final long CENSIG = 0x02014b50L;

	// 本地文件头签名、版本及最小版本
	static final int LOCVER = 4; // 版本
	/**
	 * Offsets count from the start of the local header, with the 4-byte signature at 0. The
	 * extra-field length at 28 plus its 2 bytes gives the 30 fixed bytes of LOCHDR. The name
	 * follows them.
	 */
	static final int LOCFLG = 6; // 标记
	static final int LOCHOW = 8; // 方式
	static final int LOCTIM = 10; // 时间
	static final int LOCCRC = 14; // CRC
	static final int LOCSIZ = 18; // 压缩后的尺寸
	static final int LOCLEN = 22; // 原始尺寸
	static final int LOCNAM = 26; // 文件名长度
	static final int LOCEXT = 28; // 扩展字段长度

	//扩展本地文件头签名、压缩后尺寸、原始尺寸
	static final int EXTCRC = 4; // 扩展本地头CRC
	/**
	 * Data descriptor offsets also count its signature. The length at 12 plus 4 bytes gives EXTHDR
	 * = 16.
	 */
	static final int EXTSIZ = 8; // 扩展本地头压缩后尺寸
	static final int EXTLEN = 12; // 扩展本地头原始尺寸

	//中央目录头、版本
	static final int CENVEM = 4; // 版本
	/**
	 * The local-header offset at 42 plus 4 bytes gives CENHDR = 46. The name, extra field and
	 * comment follow.
	 */
	static final int CENVER = 6; // 最小版本
	static final int CENFLG = 8; // 标记
	static final int CENHOW = 10;// 方式
	static final int CENTIM = 12; // 时间
	static final int CENCRC = 16; // CRC
	static final int CENSIZ = 20; // 压缩后的尺寸
	static final int CENLEN = 24; // 原始尺寸
	static final int CENNAM = 28; // 文件名长度
	static final int CENEXT = 30; // 扩展字段长度
	static final int CENCOM = 32; // 注释字段
	static final int CENDSK = 34; // 条目开始的磁盘编号
	static final int CENATT = 36; // 内部文件属性
	static final int CENATX = 38; // 外部文件属性
	static final int CENOFF = 42; // ZIP文件中LOC头的偏移

	//尾签名、标题和偏移
	static final int ENDHDR = 22; // END header size
	/**
	 * The comment length at 20 plus 2 bytes gives ENDHDR = 22. The archive comment follows.
	 */
	static final int ENDSUB = 8; // 到子部分标题的ENDTOT计数
	static final int ENDTOT = 10; // header中的总条目
	static final int ENDSIZ = 12; // CEN中的字节数
	static final int ENDOFF = 16; // 到起始获取的偏移量
	static final int ENDCOM = 20; // 到zip文件批注
}
