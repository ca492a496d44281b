package console.nari.mylibrary.utils;

import com.google.gson.Gson;

/**
 * Maps the server's JSON answers onto the beans.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
