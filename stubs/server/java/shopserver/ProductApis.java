// Part of the stand-in for the shop's server (see ShopServer): the apis of product detail.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class ProductApis {
    /** Merchants a page of the provider list holds (the app sends no size). */
    static final int PAGE_SIZE = 2;

    static void register(ShopServer server) {
        Catalog catalog = server.catalog;

        // A product (SPU) with its properties, every SKU keyed by its property value ids (sorted,
        // ";"-joined), the SKU asked for (or the first) as selected, and its merchants' first page.
        server.register("product.standard.detail", call -> {
            String spuId = call.str("spu_id");
            if (spuId.isEmpty()) spuId = Catalog.s(catalog.sku(call.str("sku_id")), "spu_id");
            JsonObject spu = catalog.spu(spuId);
            if (spu == null) throw new ShopServer.Fail("400", "该商品不存在");
            List<JsonObject> skus = new ArrayList<>();
            for (JsonObject sku : catalog.list("skus")) if (Catalog.s(sku, "spu_id").equals(spuId)) skus.add(sku);

            // Property name -> value -> id; a value's id is row * 100 + place, so all ids have one
            // width and row one's sort first.
            Map<String, Map<String, String>> props = new LinkedHashMap<>();
            for (JsonObject sku : skus) {
                for (Map.Entry<String, JsonElement> p : sku.getAsJsonObject("props").entrySet()) {
                    Map<String, String> values = props.computeIfAbsent(p.getKey(), k -> new LinkedHashMap<>());
                    int row = new ArrayList<>(props.keySet()).indexOf(p.getKey()) + 1;
                    values.putIfAbsent(p.getValue().getAsString(), String.valueOf(row * 100 + values.size() + 1));
                }
            }
            JsonArray propList = new JsonArray();
            for (Map.Entry<String, Map<String, String>> p : props.entrySet()) {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> v : p.getValue().entrySet()) {
                    JsonObject child = new JsonObject();
                    child.addProperty("id", v.getValue());
                    child.addProperty("val", v.getKey());
                    child.addProperty("selected", 0);
                    list.add(child);
                }
                JsonObject prop = new JsonObject();
                prop.addProperty("name", p.getKey());
                prop.add("list", list);
                propList.add(prop);
            }

            JsonObject skuMap = new JsonObject();
            String selected = "";
            String selectedSku = "";
            for (JsonObject sku : skus) {
                TreeSet<String> ids = new TreeSet<>();
                for (Map.Entry<String, JsonElement> p : sku.getAsJsonObject("props").entrySet()) {
                    ids.add(props.get(p.getKey()).get(p.getValue().getAsString()));
                }
                String key = String.join(";", ids);
                String skuId = Catalog.s(sku, "sku_id");
                skuMap.add(key, catalog.skuInfo(skuId));
                if (selected.isEmpty() || skuId.equals(call.str("sku_id"))) {
                    selected = key;
                    selectedSku = skuId;
                }
            }

            JsonObject spuInfo = new JsonObject();
            spuInfo.addProperty("spu_id", spuId);
            spuInfo.addProperty("name", Catalog.s(spu, "name"));
            spuInfo.addProperty("img_url", catalog.img("spu", spuId));
            JsonObject ret = new JsonObject();
            ret.add("spu_info", spuInfo);
            ret.add("prop_list", propList);
            ret.add("sku_map", skuMap);
            ret.addProperty("selected", selected);
            ret.addProperty("sundry_verify_status", StoreApis.verifyStatus(server.state, call.user));
            ret.add("mcht_pagination", providers(server, call, selectedSku, 1));
            return ret;
        });

        // A page of the merchants that offer a SKU.
        server.register("product.merchant.sku-mcht-pagination", call -> {
            String skuId = call.str("sku_id");
            if (catalog.sku(skuId) == null) throw new ShopServer.Fail("400", "该商品不存在");
            JsonObject ret = new JsonObject();
            ret.add("mcht_pagination", providers(server, call, skuId, call.num("page", 1)));
            return ret;
        });
    }


    /**
     * MchtListBean: the merchants offering the SKU, cheapest first, those that deliver to the
     * caller's zone (as the home page takes it) as inner, the rest as outer; one page of the
     * two lists together. Each carries how many of it the user's cart holds.
     */
    static JsonObject providers(ShopServer server, ShopServer.Call call, String skuId, int page) {
        Catalog catalog = server.catalog;
        String zone = Catalog.s(HomeApis.zoneOf(call, catalog), "zone_id");
        List<JsonObject> offers = catalog.offersOfSku(skuId);
        offers.sort(Comparator.comparingDouble(o -> Double.parseDouble(Catalog.s(o, "price"))));
        List<JsonObject> inner = new ArrayList<>();
        List<JsonObject> outer = new ArrayList<>();
        for (JsonObject offer : offers) {
            String mchtId = Catalog.s(offer, "mcht_id");
            JsonObject item = new JsonObject();
            item.add("mcht_info", catalog.mchtInfo(mchtId));
            item.add("mcht_sku_info", catalog.mchtSkuInfo(mchtId, skuId));
            State.CartLine line = call.user == null ? null : call.user.cart.get(mchtId + ":" + skuId);
            item.addProperty("num", String.valueOf(line == null ? 0 : line.count));
            boolean near = catalog.merchant(mchtId).getAsJsonArray("zone_ids").contains(new JsonPrimitive(zone));
            (near ? inner : outer).add(item);
        }
        List<JsonObject> all = new ArrayList<>(inner);
        all.addAll(outer);
        JsonObject out = Catalog.page(all, page, PAGE_SIZE);
        JsonArray pageInner = new JsonArray();
        JsonArray pageOuter = new JsonArray();
        for (JsonElement e : out.remove("list").getAsJsonArray()) (inner.contains(e) ? pageInner : pageOuter).add(e);
        out.addProperty("total_text", "附近有" + inner.size() + "家供应商");
        out.add("inner", pageInner);
        out.addProperty("outer_text", "以下" + outer.size() + "家供应商不在您的配送范围内");
        out.add("outer", pageOuter);
        return out;
    }
}
