/*
 * Builds JSON object strings from alternating key/value arguments with org.json, and turns a JSON
 * array into a typed list with Gson. Each ToJsonString overload feeds its arguments through
 * JsonPut, which reads them in pairs. Each returns "" rather than "{}" when no pair was stored.
 */
package com.belrotia.androidshenzan.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * 构造json字符串
     *
     * @param string key1,value1,key2,value1....
     */
    public static String ToJsonString(Object... string) {
        JSONObject jsonObject = new JSONObject();
        JsonPut(jsonObject, string);
        if (jsonObject.length() < 1) {
            return "";
        }
        return jsonObject.toString();
    }

    public static String ToJsonString(String[] keys, Object... string) {
        JSONObject jsonObject = new JSONObject();
        // The keys array is itself read as pairs, and so are the values. For example, keys
        // {"a","b"} with values "c", 1 gives {"a":"b","c":1}.
        JsonPut(jsonObject, (Object[]) keys);
        JsonPut(jsonObject, string);
        if (jsonObject.length() < 1) {
            return "";
        }
        return jsonObject.toString();
    }

    public static String ToJsonString(String[] keys, String[] values) {
        JSONObject jsonObject = new JSONObject();
        JsonPut(jsonObject, (Object[]) keys);
        JsonPut(jsonObject, (Object[]) values);
        if (jsonObject.length() < 1) {
            return "";
        }
        return jsonObject.toString();
    }

    private static void JsonPut(JSONObject jsonObject, Object... string) {
        if (string == null) {
            return;
        }
        // 按 key,value 成对处理，value 为 null 的对跳过
        for (int i = 0; i < string.length - 1; i += 2) {
            if (string[i + 1] != null) {
                try {
                    // The key is cast to String, so a non-String key throws ClassCastException,
                    // which this catch does not handle.
                    jsonObject.put((String) string[i], string[i + 1]);
                } catch (JSONException e) {
                    // A JSONException here, such as a NaN double, is logged and only that pair is
                    // skipped.
                    LogUtil.d("JsonToSting", e);
                }
            }
        }

    }


    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // The JSON is parsed first as a list of JsonObject because T is erased at runtime; each
        // element is then converted to clazz in the loop below.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }
}
