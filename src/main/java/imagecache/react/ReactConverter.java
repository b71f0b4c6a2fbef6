/*
 * Converts Java lists, arrays, maps and plain objects into React Native writable arrays and maps,
 * recursing into nested lists and arrays. Both public methods test each value in the same order:
 * null, Boolean, Integer, Double, String, List, Java array, an already-built native map or
 * writable array, and finally any other object. That last case is flattened with
 * ObjectConverter.toMap into a native map. arrayToList lets arrays of any element type reuse the
 * list path.
 */
package imagecache.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ydk.core.util.ObjectConverter;

/**
 * POJO 转换工具类
 **/
public class ReactConverter {
    public static WritableArray toWritableArray(List list) {
        WritableArray array = Arguments.createArray();
        // A null or empty list gives an empty array rather than null, so callers always get
        // something to push.
        if (list == null || list.isEmpty()) return array;
        for (Object o : list) {
            if (o == null) {
                array.pushNull();
            } else if (o instanceof Boolean) {
                array.pushBoolean((Boolean) o);
            } else if (o instanceof Integer) {
                array.pushInt((Integer) o);
            } else if (o instanceof Double) {
                array.pushDouble((Double) o);
            } else if (o instanceof String) {
                array.pushString((String) o);
            } else if (o instanceof List) {
                array.pushArray(toWritableArray((List) o));
            } else if (o.getClass().isArray()) {
                array.pushArray(toWritableArray(arrayToList(o)));
            } else if (o instanceof WritableNativeMap) {
                array.pushMap((WritableMap) o);
            } else if (o instanceof WritableArray) {
                array.pushArray((WritableArray) o);
            } else {
                array.pushMap(Arguments.makeNativeMap(ObjectConverter.toMap(o)));
            }
        }

        return array;
    }

    public static WritableMap toWritableMap(Object obj) {
        WritableMap item = Arguments.createMap();
        // A null object gives an empty map.
        if (obj == null) return item;
        // Objects that are not a Map are flattened with ObjectConverter.toMap, and each key is
        // then cast to String, so a map with non-String keys throws ClassCastException here.
        Map map = obj instanceof Map ? (Map) obj : ObjectConverter.toMap(obj);
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // 判断数据类型
            if (value == null) {
                item.putNull(key);
            } else if (value instanceof Boolean) {
                item.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                item.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                item.putDouble(key, (Double) value);
            } else if (value instanceof String) {
                item.putString(key, (String) value);
            } else if (value instanceof List) {
                item.putArray(key, toWritableArray((List) value));
            } else if (value.getClass().isArray()) {
                item.putArray(key, toWritableArray(arrayToList(value)));
            } else if (value instanceof WritableNativeMap) {
                item.putMap(key, (WritableMap) value);
            } else if (value instanceof WritableArray) {
                item.putArray(key, (WritableArray) value);
            } else {
                item.putMap(key, Arguments.makeNativeMap(ObjectConverter.toMap(value)));
            }
        }

        return item;
    }

    /**
     * Uses reflection so primitive arrays work too: an int[] {1, 2} becomes a list of Integer 1
     * and 2, which toWritableArray then pushes with pushInt.
     */
    private static List arrayToList(Object array) {
        int length = Array.getLength(array);
        List list = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            list.add(Array.get(array, i));
        }
        return list;
    }
}
