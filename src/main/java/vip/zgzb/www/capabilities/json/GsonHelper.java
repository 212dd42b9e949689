/*
 * Converts between JSON text, Gson element trees and Java objects through one shared Gson, and
 * reads JSON text from the app's assets. A failed parse or conversion throws to the caller; a
 * failed asset read does not.
 */
package vip.zgzb.www.capabilities.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson 的常用转换
 */
public class GsonHelper {
    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Gives null for null or empty json; malformed json throws JsonSyntaxException.
     */
    public static <T> T toType(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static JsonObject parseJson(String json) {
        // Throws JsonSyntaxException for malformed text, and IllegalStateException when the
        // top-level value is not an object, such as an array.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * Each member of jsonObject becomes one entry, in the object's order.
     */
    public static <T> Map<String, T> toMap(JsonObject jsonObject, Class<T> classOfT) {
        Map<String, T> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Each value is converted on its own and must fit classOfT; for example, {"a":1,"b":2}
            // with Integer gives a mapped to 1 and b mapped to 2.
            map.put(entry.getKey(), GSON.fromJson(entry.getValue(), classOfT));
        }
        return map;
    }

    /**
     * 读取 assets 里的 json 文件；读不到时返回空串
     */
    public static String getProvinceJson(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1, so a file of any size is read whole.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded only after the whole file is read, so a multi-byte UTF-8
            // character split across two chunks still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset also ends here, because open throws FileNotFoundException, which is
            // an IOException.
            return "";
        } finally {
            // is stays null when open fails, hence the check before close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
