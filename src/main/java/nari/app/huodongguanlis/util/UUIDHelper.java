package nari.app.huodongguanlis.util;

import java.util.UUID;

public class UUIDHelper {

    /** A new id for an object the app creates (32 hex digits). */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
