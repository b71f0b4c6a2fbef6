/*
 * Turns the parsed JSON configuration into typed objects. parseConfig stores the root tree that
 * load reads. load starts from the object named by the type's node, or a fresh empty object,
 * copies in each YdkConfigValue field from its dotted path, and lets Gson build the instance. get
 * puts a per-class cache in front of load.
 */
package ydk.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ydk.annotations.YdkConfigNode;
import ydk.annotations.YdkConfigValue;
import ydk.core.utils.StringUtils;

public class ConfigLoader {

    private static JsonObject config;
    private static Map<Class<?>, Object> cache = new HashMap<>();

    /**
     * The type must carry YdkConfigNode. The first object built for a class is returned on every
     * later call.
     */
    public static <T> T get(Class<T> type) {

        if (cache.containsKey(type)) {
            return (T) cache.get(type);
        }

        YdkConfigNode configNode = type.getAnnotation(YdkConfigNode.class);

        T obj = load(type, configNode.name());

        cache.put(type, obj);

        return obj;
    }

    static <T> T load(Class<T> type, String name) {

        JsonObject rootNode;

        if (StringUtils.isEmpty(name)) {
            rootNode = new JsonObject();
        } else {
            // This is the live sub-object of the parsed tree, so the properties added below are
            // also written into the shared config.
            rootNode = config.getAsJsonObject(name);
        }

        for (Field field : type.getDeclaredFields()) {
            YdkConfigValue value = field.getAnnotation(YdkConfigValue.class);
            if (value == null) {
                continue;
            }
            // Paths resolve from the config root, not from this node. The value is stored under
            // the Java field's name so Gson can map it.
            JsonElement element = findElement(value.name());
            if (element != null) {
                if (field.getType() == String.class) {
                    rootNode.addProperty(field.getName(), (element.getAsString()));
                } else if (field.getType() == Boolean.class || field.getType() == boolean.class) {
                    rootNode.addProperty(field.getName(), (element.getAsBoolean()));
                } else {
                    // Any type other than String or boolean is read as a float, and Gson converts
                    // it to the field's numeric type.
                    rootNode.addProperty(field.getName(), (element.getAsFloat()));
                }
            }
        }

        return new Gson().fromJson(rootNode, type);
    }

    private static JsonElement findElement(String path) {
        // For example, "a.b.c" steps into objects a and b and returns the element c, or null if b
        // has no c.
        String[] segments = path.split("\\.");
        JsonObject root = config;
        for (int i = 0; i < segments.length; i++) {
            if (i == segments.length - 1) {
                return root.get(segments[i]);
            } else {
                root = root.getAsJsonObject(segments[i]);
            }
        }
        return root;
    }

    static void parseConfig(String ydkConfig) {
        JsonParser parser = new JsonParser();
        // Must run before any load, since load and findElement read this field.
        config = parser.parse(ydkConfig).getAsJsonObject();
    }
}
