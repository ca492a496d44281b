package nari.pi3000.mobile.core.specialized;

/**
 * 表示设备的类型。
 *
 */
public enum DeviceType {

    // 无
    NONE(0),

    // 台式机
    DESKTOP(1),

    // 笔记本
    LAPTOP(2),

    // 平板电脑
    PAD(3),

    // 手机
    PHONE(4);

    private int _value = 0;

    private DeviceType(int p_value) {
        _value = p_value;
    }

    /**
     * 获取设备类型的值。
     *
     * @return 返回设备类型的值。
     */
    public int value() {
        return _value;
    }

    /**
     * 获取指定值的枚举。
     *
     * @param p_value 设备类型的值。
     * @return 返回相应的枚举。
     */
    public static DeviceType valueOf(int p_value) {
        // Overloads the generated valueOf(String). Unknown values fall back to NONE, e.g. 3 gives
        // PAD, while 7 or -1 gives NONE.
        return p_value == DESKTOP.value() ? DESKTOP
                : p_value == LAPTOP.value() ? LAPTOP
                : p_value == PAD.value() ? PAD
                : p_value == PHONE.value() ? PHONE : NONE;
    }

}
