// Stand-in for Minecraft 1.20.1.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static boolean m_13885_(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonArray();
    }
    public static JsonObject m_13930_(JsonObject json, String key) {
        return get(json, key, "a JsonObject", JsonElement::isJsonObject).getAsJsonObject();
    }
    public static JsonArray m_13933_(JsonObject json, String key) {
        return get(json, key, "a JsonArray", JsonElement::isJsonArray).getAsJsonArray();
    }
    public static String getAsString(JsonObject json, String key) {
        return get(json, key, "a string", JsonElement::isJsonPrimitive).getAsString();
    }
    /**
     * Any primitive passes here, so "5" gives 5; Minecraft's version accepts only JSON numbers and
     * throws otherwise.
     */
    public static int m_13824_(JsonObject json, String key, int fallback) {
        return json.has(key) ? get(json, key, "an int", JsonElement::isJsonPrimitive).getAsInt() : fallback;
    }
    private static JsonElement get(JsonObject json, String key, String kind,
                                   java.util.function.Predicate<JsonElement> isKind) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find " + kind);
        if (!isKind.test(json.get(key))) throw new JsonSyntaxException("Expected " + key + " to be " + kind);
        return json.get(key);
    }
}
