package app.forum.common.util.json;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to the app's entities.
 */
public class JsonUtils {

    /** The entity that json describes; null for null or empty text. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parseEntity(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
