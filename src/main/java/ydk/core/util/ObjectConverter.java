package ydk.core.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Converts between objects and maps of their fields through their JSON form.
 */
public class ObjectConverter {

    private static final Gson gson = new Gson();

    public static <T> T fromMap(Map<String, Object> map, Class<T> clazz) {
        return gson.fromJson(gson.toJsonTree(map), clazz);
    }

    public static Map<String, Object> toMap(Object object) {
        return gson.fromJson(gson.toJsonTree(object), new TypeToken<Map<String, Object>>() {}.getType());
    }
}
