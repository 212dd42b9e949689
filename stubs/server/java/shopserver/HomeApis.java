// Part of the stand-in for the shop's server (see ShopServer): the apis of home page, city choice, red packet.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class HomeApis {
    /** SKUs a page of the home list holds. */
    static final int PAGE_SIZE = 10;

    static void register(ShopServer server) {
        State state = server.state;
        Catalog catalog = server.catalog;
        JsonObject home = state.seed.getAsJsonObject("home");
        double nearbyKm = state.seed.getAsJsonObject("merchant_rules").get("nearby_km").getAsDouble();
        // The red packets the home page has shown already (each is shown once).
        Set<String> shown = new HashSet<>();
        state.shared.put("home.shownRedPackets", shown);

        // Every zone, with whether the shop serves it yet.
        server.register("common.region.zones", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject zone : catalog.list("zones")) list.add(city(zone));
            JsonObject ret = new JsonObject();
            ret.add("list", list);
            return ret;
        });

        // HomeResp: the caller's zone with its banners and a page of the SKUs its merchants offer;
        // a logged-in user in an open zone also gets the unused red packets not shown before.
        server.register("page.home", call -> {
            JsonObject zone = zoneOf(call, catalog);
            String zoneId = Catalog.s(zone, "zone_id");
            JsonArray banners = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                JsonArray zones = b.getAsJsonArray("zone_ids");
                if (zones.size() > 0 && !zones.contains(new JsonPrimitive(zoneId))) continue;
                JsonObject banner = new JsonObject();
                banner.addProperty("img_url", server.url(Catalog.s(b, "img_url")));
                banner.addProperty("href", Catalog.s(b, "href"));
                banners.add(banner);
            }
            Map<String, List<JsonObject>> offers = new TreeMap<>();
            for (JsonObject offer : catalog.list("offers")) {
                if (serves(catalog, Catalog.s(offer, "mcht_id"), zoneId)) {
                    offers.computeIfAbsent(Catalog.s(offer, "sku_id"), k -> new ArrayList<>()).add(offer);
                }
            }
            Set<String> mine = new HashSet<>();
            if (call.user != null) {
                for (JsonObject m : MerchantApis.merchantsOf(catalog, call.user, zoneId, nearbyKm)) mine.add(Catalog.s(m, "mcht_id"));
            }
            List<JsonObject> items = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> sku : offers.entrySet()) {
                JsonObject item = new JsonObject();
                item.add("sku_info", catalog.skuInfo(sku.getKey()));
                item.add("stats_info", stats(catalog, sku.getKey(), sku.getValue(), mine));
                items.add(item);
            }
            JsonObject ret = new JsonObject();
            ret.add("carousel_list", banners);
            ret.add("city", city(zone));
            ret.add("pagination", Catalog.page(items, call.num("page", 1), PAGE_SIZE));
            if (call.user != null && "1".equals(Catalog.s(zone, "is_open"))) {
                JsonArray list = new JsonArray();
                for (JsonObject packet : call.user.redPackets) {
                    String id = Catalog.s(packet, "redPacket_id");
                    if (!"0".equals(Catalog.s(packet, "status")) || !shown.add(id)) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("redPacket_id", id);
                    item.addProperty("amount", Catalog.s(packet, "amount"));
                    item.addProperty("desc", Catalog.s(packet, "desc"));
                    item.addProperty("end_time_text", "有效期至" + Catalog.s(packet, "end_time"));
                    list.add(item);
                }
                if (list.size() > 0) {
                    JsonObject redPacket = new JsonObject();
                    redPacket.add("list", list);
                    ret.add("red_packet", redPacket);
                }
            }
            return ret;
        });

        // HomeNumBean: what the shop has saved its stores (the seed's figure before these orders,
        // plus every order's saving) and, for a logged-in user, the user's merchants (as
        // user.merchant lists them), this month's purchases, the user's own saving and what not
        // comparing may cost (what the users who ordered saved, on average).
        server.register("page.money", call -> {
            double ordersSaved = 0;
            int ordering = 0;
            for (State.User user : state.users.values()) {
                ordersSaved += saving(catalog, user);
                if (!user.orders.isEmpty()) ordering++;
            }
            double saved = Double.parseDouble(Catalog.s(home, "saved_before")) + ordersSaved;
            double casePrice = Double.MAX_VALUE;
            for (JsonObject offer : catalog.offersOfSku(Catalog.s(home, "hn_sku"))) {
                casePrice = Math.min(casePrice, Double.parseDouble(Catalog.s(offer, "price")));
            }
            JsonObject info = new JsonObject();
            info.addProperty("savePrice", String.format(Locale.US, "%,.2f", saved));
            info.addProperty("hnNumber", Catalog.money(saved / casePrice / 10000));
            State.User user = call.user;
            if (user == null) {
                info.addProperty("type", 0);
                info.addProperty("merchantNumber", 0);
            } else {
                List<JsonObject> mine = MerchantApis.merchantsOf(catalog, user, call.head("zone_id"), nearbyKm);
                JsonArray icons = new JsonArray();
                for (JsonObject m : mine) icons.add(catalog.img("mcht", Catalog.s(m, "mcht_id")));
                double month = 0;
                for (State.Order order : user.orders) {
                    YearMonth made = YearMonth.from(Instant.ofEpochMilli(order.createdAt).atZone(ZoneId.systemDefault()));
                    if (!"cancelled".equals(order.status) && made.equals(YearMonth.now())) month += order.amount;
                }
                info.addProperty("type", mine.isEmpty() ? 2 : 1);
                info.addProperty("merchantNumber", mine.size());
                info.add("merchantIconList", icons);
                info.addProperty("purchasePrice", Catalog.money(month));
                info.addProperty("purchaseSavePrice", String.format(Locale.US, "%,.2f", saving(catalog, user)));
                info.addProperty("losePrice", String.format(Locale.US, "%,.2f", ordering == 0 ? 0 : ordersSaved / ordering));
            }
            JsonObject ret = new JsonObject();
            ret.add("parity_info", info);
            return ret;
        });
    }

    /** HomeCityItemBean. */
    private static JsonObject city(JsonObject zone) {
        JsonObject city = new JsonObject();
        for (String key : new String[]{"zone_id", "zone_name", "is_open"}) city.addProperty(key, Catalog.s(zone, key));
        return city;
    }

    /**
     * The zone a call is for: the header's zone_id, else the user's zone, else the zone of the
     * merchant nearest the request's gps (when it gives a position), else the first open zone.
     */
    static JsonObject zoneOf(ShopServer.Call call, Catalog catalog) {
        JsonObject zone = catalog.find("zones", "zone_id", call.head("zone_id"));
        if (zone == null && call.user != null) zone = catalog.find("zones", "zone_id", call.user.zoneId);
        JsonElement gps = new JsonParser().parse(call.str("gps"));
        if (zone == null && gps.isJsonObject()) {
            double lat = Catalog.number(Catalog.s(gps.getAsJsonObject(), "lat"));
            double lng = Catalog.number(Catalog.s(gps.getAsJsonObject(), "lng"));
            double best = Double.MAX_VALUE;
            for (JsonObject m : catalog.list("merchants")) {
                double d = Math.pow(m.get("lat").getAsDouble() - lat, 2) + Math.pow(m.get("lng").getAsDouble() - lng, 2);
                if ((lat != 0 || lng != 0) && d < best) {
                    best = d;
                    zone = catalog.find("zones", "zone_id", m.getAsJsonArray("zone_ids").get(0).getAsString());
                }
            }
        }
        return zone != null ? zone : catalog.find("zones", "is_open", "1");
    }

    private static boolean serves(Catalog catalog, String mchtId, String zoneId) {
        return catalog.merchant(mchtId).getAsJsonArray("zone_ids").contains(new JsonPrimitive(zoneId));
    }

    /**
     * StatsInfoBean: the lowest price among the user's merchants (else in the zone), the zone's
     * lowest, and a tip: "特价" (type 1) when a merchant has it on offer, else how many quote it.
     */
    private static JsonObject stats(Catalog catalog, String skuId, List<JsonObject> offers, Set<String> mine) {
        double zoneMin = Double.MAX_VALUE;
        double myMin = Double.MAX_VALUE;
        boolean special = false;
        for (JsonObject offer : offers) {
            double price = Double.parseDouble(Catalog.s(offer, "price"));
            zoneMin = Math.min(zoneMin, price);
            if (mine.contains(Catalog.s(offer, "mcht_id"))) myMin = Math.min(myMin, price);
            special |= "1".equals(Catalog.s(offer, "is_special"));
        }
        double min = myMin == Double.MAX_VALUE ? zoneMin : myMin;
        JsonObject stats = new JsonObject();
        stats.addProperty("price_text", "最低 <font color='#df3a3d'>¥" + Catalog.money(min) + "</font>/"
                + Catalog.s(catalog.sku(skuId), "cs_unit"));
        stats.addProperty("min_price", Catalog.money(min));
        stats.addProperty("zone_min_price", Catalog.money(zoneMin));
        stats.addProperty("stats_text", special ? "特价" : offers.size() + "家供应商报价");
        stats.addProperty("text_type", special ? "1" : "2");
        return stats;
    }

    /**
     * What the user's orders (not cancelled) saved: each line against the highest price any
     * merchant asks for its SKU (as user.mine counts it).
     */
    static double saving(Catalog catalog, State.User user) {
        double saved = 0;
        for (State.Order order : user.orders) {
            if ("cancelled".equals(order.status)) continue;
            for (JsonObject line : order.lines) {
                double max = 0;
                for (JsonObject offer : catalog.offersOfSku(Catalog.s(line, "sku_id"))) {
                    max = Math.max(max, Double.parseDouble(Catalog.s(offer, "price")));
                }
                saved += Math.max(0, max - Double.parseDouble(Catalog.s(line, "price"))) * Double.parseDouble(Catalog.s(line, "num"));
            }
        }
        return saved;
    }
}
