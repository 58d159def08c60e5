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

    /** The entity that data (JSON text, or JSON already parsed) describes; null for null data. */
    public static <T> T parseObject(Object data, Class<T> clazz) {
        return JSON.parseObject(data instanceof String ? (String) data : JSON.toJSONString(data), clazz);
    }

    public static <T> T parseEntity(Object data, Class<T> clazz) {
        return parseObject(data, clazz);
    }
}
