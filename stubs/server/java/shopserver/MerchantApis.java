// Part of the stand-in for the shop's server (see ShopServer): the apis of merchants: search, shop, my and nearby merchants.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class MerchantApis {
    /** The left-hand group of a shop that lists its special offers. */
    static final String SPECIAL = "special";

    static void register(ShopServer server) {
        Catalog catalog = server.catalog;
        JsonObject rules = server.state.seed.getAsJsonObject("merchant_rules");
        int skuPageSize = rules.get("sku_page_size").getAsInt();
        int merchantPageSize = rules.get("merchant_page_size").getAsInt();
        double nearbyKm = rules.get("nearby_km").getAsDouble();

        // MerchantInfoResp: who the merchant is, its groups (special offers first), the first
        // group's first sub-category with its first page of SKUs, and the user's cart there.
        server.register("merchant.shop", call -> {
            String mchtId = call.str("mcht_id");
            if (catalog.merchant(mchtId) == null) throw new ShopServer.Fail("400", "该商家不存在");
            JsonArray promotions = new JsonArray();
            if (!skus(catalog, mchtId, "", SPECIAL).isEmpty()) {
                JsonObject group = new JsonObject();
                group.addProperty("cat_id", SPECIAL);
                group.addProperty("parent_id", "0");
                group.addProperty("name", "特价");
                group.addProperty("promotion_type", SPECIAL);
                promotions.add(group);
            }
            JsonArray groups = new JsonArray();
            for (JsonObject cat : catalog.list("categories")) {
                JsonArray children = children(catalog, mchtId, Catalog.s(cat, "cat_id"));
                if (children.size() == 0) continue;
                JsonObject group = new JsonObject();
                group.addProperty("cat_id", Catalog.s(cat, "cat_id"));
                group.addProperty("parent_id", "0");
                group.addProperty("name", Catalog.s(cat, "name"));
                group.addProperty("promotion_type", "");
                group.add("children", children);
                groups.add(group);
            }
            JsonArray shown = promotions.size() > 0 ? promotions : groups;
            JsonObject first = shown.size() > 0 ? shown.get(0).getAsJsonObject() : new JsonObject();
            String selected = first.has("children") ? Catalog.s(first.getAsJsonArray("children").get(0).getAsJsonObject(), "cat_id") : "";
            JsonObject ret = new JsonObject();
            ret.add("mcht_info", catalog.mchtInfo(mchtId));
            ret.add("promotion_list", promotions);
            ret.add("cat_list", groups);
            ret.addProperty("selected", selected);
            ret.add("pagination", Catalog.page(skus(catalog, mchtId, selected, Catalog.s(first, "promotion_type")), 1, skuPageSize));
            ret.add("cart_list", cartList(catalog, call.user, mchtId));
            return ret;
        });

        // MchtTwoInfoResp for a tapped group: its sub-categories, the first one selected, and
        // that one's first page (a promotion group has no sub-categories).
        server.register("merchant.shop.sku-pagination", call -> {
            String mchtId = call.str("mcht_id");
            String promotion = call.str("promotion_type");
            JsonArray children = promotion.isEmpty() ? children(catalog, mchtId, call.str("cat_id")) : new JsonArray();
            String selected = children.size() > 0 ? Catalog.s(children.get(0).getAsJsonObject(), "cat_id") : "";
            JsonObject ret = new JsonObject();
            ret.addProperty("selected", selected);
            ret.add("cat_list", children);
            ret.add("pagination", Catalog.page(skus(catalog, mchtId, selected, promotion), 1, skuPageSize));
            return ret;
        });

        // MchtOnlyRightResp: a page of a sub-category's (or the promotion's) SKUs.
        server.register("product.merchant.mcht-sku-pagination", call -> {
            String catId = call.str("cat_id");
            JsonObject ret = new JsonObject();
            ret.addProperty("selected", catId);
            ret.add("pagination", Catalog.page(skus(catalog, call.str("mcht_id"), catId, call.str("promotion_type")),
                    call.num("page", 1), skuPageSize));
            return ret;
        });

        server.register("merchant.cart", call -> {
            JsonObject ret = new JsonObject();
            ret.add("cart_list", cartList(catalog, call.needUser(), call.str("mcht_id")));
            return ret;
        });

        // The names of the merchant's products that match what is typed.
        server.register("merchant.search.suggest", call -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement e : search(catalog, call.str("mcht_id"), call.str("keyword"))) {
                names.add(Catalog.s(e.getAsJsonObject().getAsJsonObject("sku_info"), "name"));
            }
            JsonArray list = new JsonArray();
            for (String name : names) {
                JsonObject tip = new JsonObject();
                tip.addProperty("name", name);
                list.add(tip);
            }
            JsonObject ret = new JsonObject();
            ret.add("list", list);
            return ret;
        });

        server.register("merchant.search.do", call -> {
            JsonObject ret = new JsonObject();
            ret.addProperty("selected", "");
            ret.add("pagination", Catalog.page(search(catalog, call.str("mcht_id"), call.str("keyword")),
                    call.num("page", 1), skuPageSize));
            return ret;
        });

        // MineMerchantResp: the user's merchants, a page of them (see merchantsOf).
        server.register("user.merchant", call -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject m : merchantsOf(catalog, call.needUser(), call.head("zone_id"), nearbyKm)) {
                JsonObject item = new JsonObject();
                item.addProperty("mcht_id", Catalog.s(m, "mcht_id"));
                item.addProperty("name", Catalog.s(m, "name"));
                item.addProperty("logo_img_url", catalog.img("mcht", Catalog.s(m, "mcht_id")));
                item.add("rule_list", catalog.mchtInfo(Catalog.s(m, "mcht_id")).get("rule_list"));
                list.add(item);
            }
            JsonObject ret = new JsonObject();
            ret.add("pagination", Catalog.page(list, call.num("page", 1), merchantPageSize));
            return ret;
        });
    }

    /**
     * The merchants a user is tied to: those that serve the user's zone (the zone the app sends,
     * else the user's own; every merchant when neither is known), and, once the store's address
     * gives its location, only those within nearbyKm of it, nearest first.
     */
    static List<JsonObject> merchantsOf(Catalog catalog, State.User user, String zoneId, double nearbyKm) {
        String zone = zoneId.isEmpty() ? user.zoneId : zoneId;
        double lat = user.address == null ? 0 : Catalog.number(Catalog.s(user.address, "lat"));
        double lng = user.address == null ? 0 : Catalog.number(Catalog.s(user.address, "lng"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : catalog.list("merchants")) {
            boolean serves = zone.isEmpty();
            for (JsonElement z : m.getAsJsonArray("zone_ids")) serves |= z.getAsString().equals(zone);
            if (!serves) continue;
            if ((lat != 0 || lng != 0) && km(lat, lng, m) > nearbyKm) continue;
            out.add(m);
        }
        if (lat != 0 || lng != 0) out.sort(Comparator.comparingDouble(m -> km(lat, lng, m)));
        return out;
    }

    /** The distance in km from a point to a merchant (flat-earth, good for a city). */
    private static double km(double lat, double lng, JsonObject m) {
        double dLat = Math.toRadians(m.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(m.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** A category's sub-categories in which the merchant offers something. */
    private static JsonArray children(Catalog catalog, String mchtId, String catId) {
        JsonArray out = new JsonArray();
        JsonObject cat = catalog.find("categories", "cat_id", catId);
        if (cat == null) return out;
        for (JsonElement e : cat.getAsJsonArray("sub")) {
            JsonObject sub = e.getAsJsonObject();
            if (skus(catalog, mchtId, Catalog.s(sub, "cat_id"), "").isEmpty()) continue;
            JsonObject child = new JsonObject();
            child.addProperty("cat_id", Catalog.s(sub, "cat_id"));
            child.addProperty("parent_id", catId);
            child.addProperty("name", Catalog.s(sub, "name"));
            out.add(child);
        }
        return out;
    }

    /**
     * The merchant's SKUs (SpcSkuBean) in a sub-category, or its special offers for the
     * promotion, or all of them when neither is given.
     */
    private static List<JsonElement> skus(Catalog catalog, String mchtId, String catId, String promotion) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject offer : catalog.offersOfMerchant(mchtId)) {
            String skuId = Catalog.s(offer, "sku_id");
            String skuCat = Catalog.s(catalog.spu(Catalog.s(catalog.sku(skuId), "spu_id")), "cat_id");
            boolean wanted = SPECIAL.equals(promotion) ? "1".equals(Catalog.s(offer, "is_special"))
                    : catId.isEmpty() || catId.equals(skuCat);
            if (wanted) out.add(item(catalog, mchtId, skuId));
        }
        return out;
    }

    /** The merchant's SKUs whose product name, keywords, brand or spec hold the keyword. */
    private static List<JsonElement> search(Catalog catalog, String mchtId, String keyword) {
        List<JsonElement> out = new ArrayList<>();
        String word = keyword.trim().toLowerCase();
        if (word.isEmpty()) return out;
        for (JsonObject offer : catalog.offersOfMerchant(mchtId)) {
            JsonObject sku = catalog.sku(Catalog.s(offer, "sku_id"));
            JsonObject spu = catalog.spu(Catalog.s(sku, "spu_id"));
            String text = Catalog.s(spu, "name") + " " + Catalog.s(spu, "keywords") + " " + Catalog.s(sku, "spec") + " "
                    + Catalog.s(catalog.find("brands", "brand_id", Catalog.s(spu, "brand_id")), "name");
            if (text.toLowerCase().contains(word)) out.add(item(catalog, mchtId, Catalog.s(sku, "sku_id")));
        }
        return out;
    }

    private static JsonObject item(Catalog catalog, String mchtId, String skuId) {
        JsonObject item = new JsonObject();
        item.add("sku_info", catalog.skuInfo(skuId));
        item.add("mcht_sku_info", catalog.mchtSkuInfo(mchtId, skuId));
        return item;
    }

    /** MerchantShopCartItemBean list: the user's cart lines at this merchant, with its prices. */
    private static JsonArray cartList(Catalog catalog, State.User user, String mchtId) {
        JsonArray out = new JsonArray();
        if (user == null) return out;
        for (State.CartLine line : user.cart.values()) {
            if (!line.mchtId.equals(mchtId)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("mcht_id", mchtId);
            item.addProperty("sku_id", line.skuId);
            item.addProperty("num", String.valueOf(line.count));
            item.addProperty("price", Catalog.s(catalog.offer(mchtId, line.skuId), "price"));
            out.add(item);
        }
        return out;
    }
}
