// Part of the stand-in for the shop's server (see ShopServer): the apis of categories and product search.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CategoryApis {
    private static final int PAGE_SIZE = 5;

    static void register(ShopServer server) {
        State state = server.state;
        Catalog catalog = server.catalog;

        // CategoryTypeResp: the top categories, and the sub-categories and brands of the one asked
        // for (an empty or "0" cat_id, the root, asks for the first).
        server.register("product.category.query", call -> {
            List<JsonObject> cats = catalog.list("categories");
            String catId = call.str("cat_id");
            JsonObject chosen = catalog.find("categories", "cat_id", catId);
            if (chosen == null && !catId.isEmpty() && !"0".equals(catId)) throw new ShopServer.Fail("400", "该分类不存在");
            if (chosen == null && !cats.isEmpty()) chosen = cats.get(0);
            JsonArray top = new JsonArray();
            for (JsonObject c : cats) top.add(cat(catalog, c, "0"));
            JsonArray subs = new JsonArray();
            JsonArray brands = new JsonArray();
            if (chosen != null) {
                for (JsonElement sub : chosen.getAsJsonArray("sub")) subs.add(cat(catalog, sub.getAsJsonObject(), Catalog.s(chosen, "cat_id")));
                for (JsonObject b : catalog.list("brands")) {
                    if (!Catalog.s(b, "cat_id").equals(Catalog.s(chosen, "cat_id"))) continue;
                    JsonObject brand = new JsonObject();
                    brand.addProperty("brand_id", Catalog.s(b, "brand_id"));
                    brand.addProperty("name", Catalog.s(b, "name"));
                    brand.addProperty("img_url", catalog.img("brand", Catalog.s(b, "brand_id")));
                    brands.add(brand);
                }
            }
            JsonObject ret = new JsonObject();
            ret.add("cat_list", top);
            ret.add("sub_list", subs);
            ret.add("brand_list", brands);
            return ret;
        });

        // SearchHotResp: the seed's hot words and the words searched with results, most searched first.
        server.register("product.search.keyword", call -> {
            List<Map.Entry<String, Integer>> words = new ArrayList<>(counts(state).entrySet());
            words.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray hot = new JsonArray();
            for (int i = 0; i < Math.min(10, words.size()); i++) hot.add(word(words.get(i).getKey()));
            JsonObject ret = new JsonObject();
            ret.add("hot", hot);
            return ret;
        });

        // SearchSuggestResp: the category, brand and product names that hold what was typed.
        server.register("product.search.suggest", call -> {
            String typed = call.str("keyword").trim().toLowerCase(Locale.ROOT);
            List<String> names = new ArrayList<>();
            for (JsonObject c : catalog.list("categories")) {
                names.add(Catalog.s(c, "name"));
                for (JsonElement sub : c.getAsJsonArray("sub")) names.add(Catalog.s(sub.getAsJsonObject(), "name"));
            }
            for (JsonObject b : catalog.list("brands")) names.add(Catalog.s(b, "name"));
            for (JsonObject p : catalog.list("spus")) names.add(Catalog.s(p, "name"));
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (String name : names) {
                if (typed.isEmpty() || seen.contains(name) || !name.toLowerCase(Locale.ROOT).contains(typed)) continue;
                seen.add(name);
                if (list.size() < 10) list.add(word(name));
            }
            JsonObject ret = new JsonObject();
            ret.add("list", list);
            return ret;
        });

        // SearchResultResp: the SKUs on offer whose product, category, brand or spec hold every
        // word of the keyword (or whose barcode is the one scanned), narrowed by the filter
        // ({"cat_ids": [..], "brand_ids": [..], "mcht_ids": [..]}), one page of them; and the
        // filter's groups, drawn from all the keyword's matches, with what is chosen marked.
        server.register("product.search.do", call -> {
            String keyword = call.str("keyword").trim();
            String barcode = call.str("barcode").trim();
            String filterText = call.str("filter");
            JsonObject filter = filterText.isEmpty() ? new JsonObject() : new JsonParser().parse(filterText).getAsJsonObject();
            Map<String, JsonObject> cats = new LinkedHashMap<>();
            Map<String, JsonObject> brands = new LinkedHashMap<>();
            Map<String, JsonObject> mchts = new LinkedHashMap<>();
            for (JsonObject c : catalog.list("categories")) {
                for (JsonElement sub : c.getAsJsonArray("sub")) cats.put(Catalog.s(sub.getAsJsonObject(), "cat_id"), option(sub.getAsJsonObject(), "cat_id", filter, "cat_ids"));
            }
            for (JsonObject b : catalog.list("brands")) brands.put(Catalog.s(b, "brand_id"), option(b, "brand_id", filter, "brand_ids"));
            for (JsonObject m : catalog.list("merchants")) mchts.put(Catalog.s(m, "mcht_id"), option(m, "mcht_id", filter, "mcht_ids"));
            List<JsonObject> found = new ArrayList<>();
            List<String> usedCats = new ArrayList<>(), usedBrands = new ArrayList<>(), usedMchts = new ArrayList<>();
            for (JsonObject sku : catalog.list("skus")) {
                String skuId = Catalog.s(sku, "sku_id");
                JsonObject spu = catalog.spu(Catalog.s(sku, "spu_id"));
                List<JsonObject> offers = catalog.offersOfSku(skuId);
                if (offers.isEmpty() || !barcode.isEmpty() && !barcode.equals(Catalog.s(sku, "barcode"))) continue;
                JsonObject sub = null, top = null;
                for (JsonObject c : catalog.list("categories")) {
                    for (JsonElement e : c.getAsJsonArray("sub")) {
                        if (Catalog.s(e.getAsJsonObject(), "cat_id").equals(Catalog.s(spu, "cat_id"))) {
                            sub = e.getAsJsonObject();
                            top = c;
                        }
                    }
                }
                JsonObject brand = catalog.find("brands", "brand_id", Catalog.s(spu, "brand_id"));
                String text = (Catalog.s(spu, "name") + " " + Catalog.s(spu, "keywords") + " " + Catalog.s(sku, "spec") + " "
                        + Catalog.s(sub, "name") + " " + Catalog.s(top, "name") + " " + Catalog.s(brand, "name")).toLowerCase(Locale.ROOT);
                boolean match = true;
                for (String w : keyword.toLowerCase(Locale.ROOT).split("\\s+")) match &= text.contains(w);
                if (!match) continue;
                List<String> mchtIds = new ArrayList<>();
                for (JsonObject o : offers) mchtIds.add(Catalog.s(o, "mcht_id"));
                usedCats.add(Catalog.s(spu, "cat_id"));
                usedBrands.add(Catalog.s(spu, "brand_id"));
                usedMchts.addAll(mchtIds);
                if (!chosen(filter, "cat_ids", Catalog.s(spu, "cat_id"), Catalog.s(top, "cat_id"))
                        || !chosen(filter, "brand_ids", Catalog.s(spu, "brand_id"))
                        || !chosen(filter, "mcht_ids", mchtIds.toArray(new String[0]))) continue;
                JsonObject item = new JsonObject();
                JsonObject spuInfo = new JsonObject();
                spuInfo.addProperty("spu_id", Catalog.s(spu, "spu_id"));
                spuInfo.addProperty("name", Catalog.s(spu, "name"));
                spuInfo.addProperty("img_url", catalog.img("spu", Catalog.s(spu, "spu_id")));
                item.add("spu_info", spuInfo);
                item.add("sku_info", catalog.skuInfo(skuId));
                item.add("stats_info", stats(catalog, offers, call.head("zone_id")));
                found.add(item);
            }
            int page = call.num("page", 1);
            if (!keyword.isEmpty() && page == 1 && !found.isEmpty()) counts(state).merge(keyword, 1, Integer::sum);
            JsonArray groups = new JsonArray();
            groups.add(group("cat_ids", "分类", cats, usedCats));
            groups.add(group("brand_ids", "品牌", brands, usedBrands));
            groups.add(group("mcht_ids", "供应商", mchts, usedMchts));
            JsonArray nonEmpty = new JsonArray();
            for (JsonElement g : groups) if (g.getAsJsonObject().getAsJsonArray("list").size() > 0) nonEmpty.add(g);
            JsonObject ret = new JsonObject();
            ret.add("filter", nonEmpty);
            ret.add("pagination", Catalog.page(found, page, PAGE_SIZE));
            return ret;
        });
    }

    /** CatListBean. */
    private static JsonObject cat(Catalog catalog, JsonObject c, String parentId) {
        JsonObject out = new JsonObject();
        out.addProperty("cat_id", Catalog.s(c, "cat_id"));
        out.addProperty("parent_id", parentId);
        out.addProperty("name", Catalog.s(c, "name"));
        out.addProperty("img_url", catalog.img("cat", Catalog.s(c, "cat_id")));
        return out;
    }

    /** SearchTipBean. */
    private static JsonObject word(String name) {
        JsonObject out = new JsonObject();
        out.addProperty("name", name);
        return out;
    }

    /** How often each word was searched with results, from the seed's hot words (in their order). */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> counts(State state) {
        return (Map<String, Integer>) state.shared.computeIfAbsent("search.counts", k -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement e : state.seed.getAsJsonArray("category_search_hot")) counts.put(e.getAsString(), 0);
            return counts;
        });
    }

    /** Whether the filter's list for the field holds the id. */
    private static boolean holds(JsonObject filter, String field, String id) {
        JsonElement list = filter.get(field);
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) if (e.getAsString().equals(id)) return true;
        return false;
    }

    /** Whether one of the ids is in the filter's list for the field (a field not given takes all). */
    private static boolean chosen(JsonObject filter, String field, String... ids) {
        JsonElement list = filter.get(field);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return true;
        for (String id : ids) if (holds(filter, field, id)) return true;
        return false;
    }

    /** FilterItemBean: an option of the filter, "1" when the filter holds it. */
    private static JsonObject option(JsonObject entry, String idField, JsonObject filter, String field) {
        JsonObject out = new JsonObject();
        String id = Catalog.s(entry, idField);
        out.addProperty("id", id);
        out.addProperty("name", Catalog.s(entry, "name"));
        out.addProperty("selected", holds(filter, field, id) ? "1" : "0");
        return out;
    }

    /** FilterBean: the options that the keyword's matches use, in the catalogue's order. */
    private static JsonObject group(String field, String title, Map<String, JsonObject> options, List<String> used) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : options.entrySet()) if (used.contains(e.getKey())) list.add(e.getValue());
        JsonObject out = new JsonObject();
        out.addProperty("field", field);
        out.addProperty("title", title);
        out.add("list", list);
        return out;
    }

    /** StatsInfoBean: the lowest price of a SKU's offers, in all and in the caller's zone, and how many offer it. */
    private static JsonObject stats(Catalog catalog, List<JsonObject> offers, String zoneId) {
        double min = Double.MAX_VALUE, zoneMin = Double.MAX_VALUE;
        for (JsonObject o : offers) {
            double price = Double.parseDouble(Catalog.s(o, "price"));
            min = Math.min(min, price);
            JsonArray zones = catalog.merchant(Catalog.s(o, "mcht_id")).getAsJsonArray("zone_ids");
            for (JsonElement z : zones) if (z.getAsString().equals(zoneId)) zoneMin = Math.min(zoneMin, price);
        }
        JsonObject out = new JsonObject();
        out.addProperty("price_text", "¥" + Catalog.money(min));
        out.addProperty("min_price", Catalog.money(min));
        out.addProperty("zone_min_price", zoneMin == Double.MAX_VALUE ? "" : Catalog.money(zoneMin));
        out.addProperty("stats_text", offers.size() + "家供应商");
        out.addProperty("text_type", offers.size() > 1 ? "1" : "2");
        return out;
    }
}
