/*
 * Names the compression levels that ZipCompressor passes to the Zip output stream, where 0 stores
 * without compressing and 9 compresses hardest.
 */
package nari.mip.util.zip;

public enum ZipLevel {
    STORE(0), FASTEST(2), FASTER(3), FAST(4), NORMAL(5), GOOD(6), BETTER(8), BEST(9);

    private int _value = 0;

    ZipLevel(int p_value) {
        _value = p_value;
    }

    public int value() {
        return _value;
    }

    /**
     * Maps a number back to its level; a number with no constant, such as 1, 7 or -1, falls back
     * to STORE.
     */
    public static ZipLevel valueOf(int p_value) {
        return (p_value == STORE.value())
            ? STORE
            : (p_value == FASTEST.value())
                ? FASTEST
                : (p_value == FASTER.value())
                    ? FASTER
                    : (p_value == FAST.value())
                        ? FAST
                        : (p_value == NORMAL.value())
                            ? NORMAL
                            : (p_value == GOOD.value())
                                ? GOOD
                                : (p_value == BETTER.value())
                                    ? BETTER : (p_value == BEST.value()) ? BEST : STORE;
    }
}
