/*
 * Names the compression levels passed to ZipOutputStream.setLevel; each constant carries its
 * numeric level, and valueOf(int) maps a number back to its constant.
 */
package nari.pi3000.mobile.util.zip;

/**
 * 提供 Zip 压缩级别。此类不能被继承。
 */
public enum ZipLevel {
	/**
	 * 只存不压缩。
	 */
	STORE(0),

	/**
	 * 最快速压缩，压缩比例最低。
	 */
	FASTEST(2),

	/**
	 * 较快速的压缩，压缩比例较低。
	 */
	FASTER(3),

	/**
	 * 快速的压缩，压缩比例一般。
	 */
	FAST(4),

	/**
	 * 正常压缩，压缩比例中等。
	 */
	NORMAL(5),

	/**
	 * 较好的压缩，压缩比例较高。
	 */
	GOOD(6),

	/**
	 * 高效压缩，压缩比例高。
	 */
	BETTER(8),

	/**
	 * 最高效的压缩，压缩比例最高。
	 */
	BEST(9);

	private int _value = 0;

	private ZipLevel(int value) {
		_value = value;
	}

	public int value() {
		return _value;
	}

	/**
	 * Numbers with no matching constant, such as 1, 7 or -1, fall back to STORE.
	 */
	public static ZipLevel valueOf(int value) {
		return (value == STORE.value() ? STORE : (value == FASTEST.value() ? FASTEST
				: (value == FASTER.value() ? FASTER : (value == FAST.value() ? FAST : (value == NORMAL.value() ? NORMAL
						: (value == GOOD.value() ? GOOD : (value == BETTER.value() ? BETTER : (value == BEST.value() ? BEST
								: STORE))))))));
	}
}
