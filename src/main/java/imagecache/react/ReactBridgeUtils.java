/*
 * Bridges Java data to React Native: Dynamic values become strings, ReadableMaps become typed
 * objects through ObjectConverter, and RxJava Observables settle a Promise. toNativeValue is the
 * shared conversion that turns results into values the bridge accepts, either plain values or
 * native arrays and maps.
 */
package imagecache.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ydk.core.util.ObjectConverter;
import ydk.core.util.PlainValues;
import ydk.react.error.ResultException;

public class ReactBridgeUtils {

    //
    // Dynamic / ReadableMap -> Object
    //
    public static String dynamicToString(Dynamic value) {
        // Null input and the Null type both yield the empty string, and numbers always go through
        // asDouble, so 3 becomes "3.0".
        String result = "";
        if (value == null) return result;
        switch (value.getType()) {
            case Map:
                result = new JSONObject(value.asMap().toHashMap()).toString();
                break;
            case Array:
                result = new JSONArray(value.asArray().toArrayList()).toString();
                break;
            case Number:
                result = String.valueOf(value.asDouble());
                break;
            case String:
                result = value.asString();
                break;
            case Boolean:
                result = String.valueOf(value.asBoolean());
                break;
            case Null:
                break;
        }
        return result;
    }

    public static <T> T toObject(ReadableMap map, Class<T> clazz) {
        return ObjectConverter.fromMap(map.toHashMap(), clazz);
    }

    //
    // Observable<T> -> Promise
    //
    public static <T> void resolvePromise(Observable<T> source, Promise promise) {
        resolvePromiseWithError(source, promise, "500");
    }

    /**
     * Every emitted item calls promise.resolve after conversion. A ResultException rejects with
     * its own code and message plus a map built from its attached object, or an empty map if there
     * is none. Any other error rejects with the given code, which resolvePromise sets to "500".
     */
    public static <T> void resolvePromiseWithError(Observable<T> source, Promise promise, String code) {
        source.subscribe(it -> promise.resolve(toNativeValue(it)), throwable -> {
            if (throwable instanceof ResultException) {
                ResultException exception = (ResultException) throwable;
                Object object = exception.getObject();
                WritableMap map = Arguments.createMap();
                if (object != null) {
                    map = Arguments.makeNativeMap(ObjectConverter.toMap(object));
                }
                promise.reject(exception.getCode(), exception.getMessage(), throwable, map);
            } else {
                promise.reject(code, throwable);
            }
        });
    }

    public static Object toNativeValue(Object data) {
        if (PlainValues.isPlain(data)) {
            if (data == null) return null;
            // Doubles are rebuilt from their string form, which keeps the same value, and other
            // plain values pass through unchanged.
            return (data instanceof Double ?  Double.valueOf(data.toString()) : data);
        }
        Object val = PlainValues.convert(data);
        // Lists are checked before Java arrays, and whatever remains after conversion is cast to a
        // string-keyed map, so the cast expects convert to return a List, an array or a Map here.
        if (val instanceof List) {
            return Arguments.makeNativeArray(((List<?>) val).toArray());
        }
        if (val != null && val.getClass().isArray()) {
            return Arguments.makeNativeArray(val);
        }
        return Arguments.makeNativeMap((Map<String, Object>) val);
    }
}
