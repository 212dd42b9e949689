// Part of the stand-in for the shop's server (see ShopServer): lookups over the seed's catalogue
// (zones, categories, brands, products, SKUs, merchants and their offers) and the answer pieces
// that several apis share, in the JSON names of the app's beans.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Catalog {
    private final JsonObject seed;
    private final ShopServer server;

    Catalog(ShopServer server) {
        this.server = server;
        this.seed = server.state.seed;
    }

    /** The entries of a seed list. */
    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(name);
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** The entry of a seed list whose field equals the value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonObject o : list(name)) if (value != null && value.equals(s(o, field))) return o;
        return null;
    }

    public JsonObject sku(String skuId) {
        return find("skus", "sku_id", skuId);
    }

    public JsonObject spu(String spuId) {
        return find("spus", "spu_id", spuId);
    }

    public JsonObject merchant(String mchtId) {
        return find("merchants", "mcht_id", mchtId);
    }

    /** A merchant's offer of a SKU (price, inventory, limit, moq, step), or null. */
    public JsonObject offer(String mchtId, String skuId) {
        for (JsonObject o : list("offers")) if (s(o, "mcht_id").equals(mchtId) && s(o, "sku_id").equals(skuId)) return o;
        return null;
    }

    public List<JsonObject> offersOfMerchant(String mchtId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list("offers")) if (s(o, "mcht_id").equals(mchtId)) out.add(o);
        return out;
    }

    public List<JsonObject> offersOfSku(String skuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list("offers")) if (s(o, "sku_id").equals(skuId)) out.add(o);
        return out;
    }

    /** The image URL the server serves for a product or merchant. */
    public String img(String kind, String id) {
        return server.url("/img/" + kind + "-" + id + ".png");
    }

    /** SkuMapItemValueBean: what a SKU is. */
    public JsonObject skuInfo(String skuId) {
        JsonObject sku = sku(skuId);
        JsonObject spu = spu(s(sku, "spu_id"));
        JsonObject out = new JsonObject();
        out.addProperty("spu_id", s(sku, "spu_id"));
        out.addProperty("sku_id", skuId);
        out.addProperty("name", s(spu, "name"));
        out.addProperty("spec", s(sku, "spec"));
        out.addProperty("cs_unit", s(sku, "cs_unit"));
        out.addProperty("img_url", img("sku", skuId));
        return out;
    }

    /** ProductInfoBean: a merchant's terms for a SKU. */
    public JsonObject mchtSkuInfo(String mchtId, String skuId) {
        JsonObject offer = offer(mchtId, skuId);
        JsonObject out = new JsonObject();
        out.addProperty("mcht_id", mchtId);
        out.addProperty("sku_id", skuId);
        out.addProperty("price", s(offer, "price"));
        out.addProperty("price_text", "¥" + s(offer, "price"));
        out.addProperty("is_special", s(offer, "is_special"));
        out.addProperty("inventory", s(offer, "inventory"));
        // The app caps a count at min(inventory, limit): an offer without a limit ("0") sends its stock.
        out.addProperty("limit", "0".equals(s(offer, "limit")) ? s(offer, "inventory") : s(offer, "limit"));
        out.addProperty("moq", s(offer, "moq"));
        out.addProperty("step", s(offer, "step"));
        out.addProperty("cs_unit", s(sku(skuId), "cs_unit"));
        JsonArray tags = new JsonArray();
        if ("1".equals(s(offer, "is_special"))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("text", "特价");
            tag.addProperty("color", "#ffffff");
            tag.addProperty("bgcolor", "#e13a3a");
            tag.addProperty("bdcolor", "#e13a3a");
            tags.add(tag);
        }
        out.add("tag_list", tags);
        return out;
    }

    /** MchtInfoBean: who a merchant is and its delivery rule. */
    public JsonObject mchtInfo(String mchtId) {
        JsonObject m = merchant(mchtId);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"mcht_id", "name", "company_name", "mobile", "min_num", "min_amount", "rule_text"}) {
            out.addProperty(key, s(m, key));
        }
        out.addProperty("rule_text_new", s(m, "rule_text"));
        JsonArray rules = new JsonArray();
        JsonObject rule = new JsonObject();
        rule.addProperty("text", s(m, "rule_text"));
        rule.addProperty("img_url", "");
        rule.addProperty("bgcolor", "#fcfaf6");
        rules.add(rule);
        out.add("rule_list", rules);
        JsonArray notes = new JsonArray();
        for (JsonElement n : m.getAsJsonArray("notes")) {
            JsonObject note = new JsonObject();
            note.addProperty("content", n.getAsString());
            notes.add(note);
        }
        out.add("notes", notes);
        return out;
    }

    /** A page of a list, as the app's Pagination beans take it: page, size, total, list. */
    public static JsonObject page(List<? extends JsonElement> items, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) list.add(items.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("page", String.valueOf(page));
        out.addProperty("size", String.valueOf(size));
        out.addProperty("total", String.valueOf(items.size()));
        out.add("list", list);
        return out;
    }

    public static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A number given as text, 0 when it isn't one. */
    public static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field as text ("" when absent). */
    public static String s(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
