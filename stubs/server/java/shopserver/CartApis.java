// Part of the stand-in for the shop's server (see ShopServer): the apis of the shopping cart and
// placing an order.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CartApis {
    static void register(ShopServer server) {
        Catalog catalog = server.catalog;
        State state = server.state;
        JsonObject seed = state.seed.getAsJsonObject("cart_order");

        // Sets a cart line to the count asked for (0 takes it out), within the merchant's stock
        // and limit; answers the line's count, the cart's total count, and why it was cut.
        server.register("shoppingcart.num", call -> {
            State.User user = call.needUser();
            String mchtId = call.str("mcht_id");
            String skuId = call.str("sku_id");
            JsonObject offer = catalog.offer(mchtId, skuId);
            if (offer == null) throw new ShopServer.Fail("400", "该商品已下架");
            int num = Math.max(0, call.num("num", 0));
            int inventory = Integer.parseInt(Catalog.s(offer, "inventory"));
            int limit = Integer.parseInt(Catalog.s(offer, "limit"));
            String unit = Catalog.s(catalog.sku(skuId), "cs_unit");
            String msg = "";
            if (num > inventory) {
                num = inventory;
                msg = "库存仅剩" + inventory + unit;
            }
            if (limit > 0 && num > limit) {
                num = limit;
                msg = "限购" + limit + unit;
            }
            String key = mchtId + ":" + skuId;
            if (num == 0) {
                user.cart.remove(key);
            } else {
                State.CartLine line = user.cart.get(key);
                if (line == null) user.cart.put(key, new State.CartLine(mchtId, skuId, num));
                else line.count = num;
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("sku_total", String.valueOf(num));
            ret.addProperty("total", String.valueOf(user.cartCount()));
            ret.addProperty("num_msg", msg);
            return ret;
        });

        server.register("shoppingcart.info", call -> info(catalog, seed, call.needUser(), call.str("tab")));

        // sku_json: [{mcht_id, sku_id (none for all the merchant's lines), selected "1"/"0"}].
        server.register("shoppingcart.selected", call -> {
            State.User user = call.needUser();
            for (JsonElement e : parse(call.str("sku_json")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                for (State.CartLine line : user.cart.values()) {
                    if (line.mchtId.equals(Catalog.s(o, "mcht_id"))
                            && (Catalog.s(o, "sku_id").isEmpty() || line.skuId.equals(Catalog.s(o, "sku_id")))) {
                        line.selected = "1".equals(Catalog.s(o, "selected"));
                    }
                }
            }
            return info(catalog, seed, user, call.str("tab"));
        });

        // sku_json: [{mcht_id, sku_id}]; delerror takes out only lines that are invalid.
        server.register("shoppingcart.del", call -> remove(catalog, call, false));
        server.register("shoppingcart.delerror", call -> remove(catalog, call, true));

        // Takes every invalid line out of the cart.
        server.register("shoppingcart.clean", call -> {
            call.needUser().cart.values().removeIf(line -> reason(catalog, line) != null);
            return new JsonObject();
        });

        // sku_json: {mcht_id: [{sku_id, num}]}. The lines sent become the cart's selection; answers
        // what the order would be: the store, each merchant's lines, totals and pay types, red packets.
        server.register("shoppingcart.confirm", call -> {
            State.User user = call.needUser();
            JsonObject chosen = parse(call.str("sku_json")).getAsJsonObject();
            if (chosen.size() == 0) throw new ShopServer.Fail("400", "请选择要结算的商品");
            Map<String, List<State.CartLine>> groups = new LinkedHashMap<>();
            for (String mchtId : chosen.keySet()) {
                groups.put(mchtId, lines(catalog, user, mchtId, chosen.getAsJsonArray(mchtId)));
            }
            for (State.CartLine line : user.cart.values()) line.selected = false;
            JsonArray mchts = new JsonArray();
            Map<String, Double> online = new LinkedHashMap<>();
            double total = 0;
            for (Map.Entry<String, List<State.CartLine>> group : groups.entrySet()) {
                JsonObject m = new JsonObject();
                String mchtId = group.getKey();
                m.add("mcht_info", catalog.mchtInfo(mchtId));
                JsonArray skus = new JsonArray();
                int count = 0;
                for (State.CartLine line : group.getValue()) {
                    line.selected = true;
                    JsonObject sku = lineJson(catalog, line);
                    sku.add("spu_info", catalog.skuInfo(line.skuId));
                    skus.add(sku);
                    count += line.count;
                }
                double amount = amount(catalog, group.getValue());
                m.add("sku_list", skus);
                m.addProperty("num_text", "共" + count + "件");
                m.addProperty("amount", Catalog.money(amount));
                m.addProperty("amount_text", "¥" + Catalog.money(amount));
                m.addProperty("freight_amount", "0.00");
                m.addProperty("freight_amount_text", "¥0.00");
                m.addProperty("memo", "");
                // The merchant's pay types from the seed; the first it takes is chosen.
                JsonArray methods = new JsonArray();
                boolean chose = false;
                for (JsonElement e : seed.getAsJsonArray("pay_methods")) {
                    JsonObject method = e.getAsJsonObject().deepCopy();
                    boolean enabled = method.remove("mcht_ids").getAsJsonArray().contains(new JsonPrimitive(mchtId));
                    method.addProperty("is_enabled", enabled ? "1" : "0");
                    method.addProperty("is_recommend", "0");
                    method.addProperty("selected", enabled && !chose ? "1" : "0");
                    if (enabled && !chose && "online".equals(Catalog.s(method, "type"))) online.put(mchtId, amount);
                    chose |= enabled;
                    methods.add(method);
                }
                m.add("pay_method_list", methods);
                mchts.add(m);
                total += amount;
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("has_sundry", user.address == null ? "0" : "1");
            JsonObject sundry = new JsonObject();
            sundry.addProperty("sundry_name", user.name);
            sundry.addProperty("receiver_phone", user.phone);
            sundry.addProperty("address", Catalog.s(user.address, "address"));
            ret.add("sundry_info", sundry);
            JsonObject addr = new JsonObject();
            addr.addProperty("addr_id", Catalog.s(user.address, "addr_id"));
            ret.add("addr_info", addr);
            ret.add("mcht_list", mchts);
            ret.add("redpacket_info", packetInfo(user, online));
            ret.addProperty("amount", Catalog.money(total));
            ret.addProperty("amount_text", "¥" + Catalog.money(total));
            return ret;
        });

        // mcht_json: [{mcht_id, mcht_amount, mcht_freight_amount, pay_method}] for the pay types
        // now chosen; red packets count only against what is paid online.
        server.register("order.user.getpacketinfo", call -> packetInfo(call.needUser(), online(call)));

        server.register("order.user.getpacketlist", call -> {
            State.User user = call.needUser();
            Map<String, Double> online = online(call);
            JsonArray in = new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonObject packet : user.redPackets) {
                if (!"0".equals(Catalog.s(packet, "status"))) continue;
                (usable(packet, online) ? in : out).add(packetJson(catalog, packet));
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("in_text", "可用红包（" + in.size() + "）");
            ret.add("in_list", in);
            ret.addProperty("out_text", "本单不可用红包（" + out.size() + "）");
            ret.add("out_list", out);
            return ret;
        });

        // The used and expired red packets, a page at a time.
        server.register("order.user.getpacketinvalidlist", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject packet : call.needUser().redPackets) {
                if (!"0".equals(Catalog.s(packet, "status"))) list.add(packetJson(catalog, packet));
            }
            JsonObject ret = new JsonObject();
            ret.add("pagination", Catalog.page(list, call.num("page", 1), 10));
            return ret;
        });

        // sku_json: {mcht_id: {sku_list: [{sku_id, num}], pay_method, memo}}, redpacket_ids: ["id"].
        // Makes one order per merchant at the offer prices of now, takes the red packet off the
        // order it is for, and takes the ordered lines out of the cart.
        server.register("order.user.submit", call -> {
            State.User user = call.needUser();
            if (user.address == null) throw new ShopServer.Fail("400", "请先完善门店信息");
            JsonObject chosen = parse(call.str("sku_json")).getAsJsonObject();
            if (chosen.size() == 0) throw new ShopServer.Fail("400", "请选择要结算的商品");
            List<State.Order> orders = new ArrayList<>();
            List<State.CartLine> ordered = new ArrayList<>();
            Map<String, Double> online = new LinkedHashMap<>();
            for (String mchtId : chosen.keySet()) {
                JsonObject req = chosen.getAsJsonObject(mchtId);
                List<State.CartLine> lines = lines(catalog, user, mchtId, req.getAsJsonArray("sku_list"));
                State.Order order = new State.Order(String.valueOf(100000 + state.next("order")), mchtId);
                boolean receipt = "onreceipt".equals(Catalog.s(req, "pay_method"));
                order.payType = receipt ? "receipt" : "online";
                order.status = receipt ? "unshipped" : "unpaid";
                order.memo = Catalog.s(req, "memo");
                for (State.CartLine line : lines) {
                    JsonObject l = new JsonObject();
                    l.addProperty("sku_id", line.skuId);
                    l.addProperty("num", String.valueOf(line.count));
                    l.addProperty("price", Catalog.s(catalog.offer(mchtId, line.skuId), "price"));
                    order.lines.add(l);
                }
                order.goods = amount(catalog, lines);
                order.amount = order.goods;
                if (!receipt) online.put(mchtId, order.goods);
                orders.add(order);
                ordered.addAll(lines);
            }
            String ids = call.str("redpacket_ids");
            List<JsonObject> used = new ArrayList<>();
            for (JsonElement id : ids.isEmpty() ? new JsonArray() : parse(ids).getAsJsonArray()) {
                JsonObject packet = null;
                for (JsonObject p : user.redPackets) if (Catalog.s(p, "redPacket_id").equals(id.getAsString())) packet = p;
                if (packet == null || !usable(packet, online)) throw new ShopServer.Fail("400", "红包不可用");
                // A merchant's red packet goes on its order, any other on the largest online order.
                State.Order target = null;
                for (State.Order o : orders) {
                    if (!online.containsKey(o.mchtId) || o.discount > 0) continue;
                    String only = Catalog.s(packet, "mcht_id");
                    if (only.isEmpty() ? target == null || o.goods > target.goods : only.equals(o.mchtId)) target = o;
                }
                if (target == null) throw new ShopServer.Fail("400", "红包不可用");
                target.discount = Math.min(target.goods, Double.parseDouble(Catalog.s(packet, "amount")));
                target.amount = target.goods - target.discount;
                target.redPacketId = id.getAsString();
                used.add(packet);
            }
            for (JsonObject packet : used) packet.addProperty("status", "1");
            user.orders.addAll(orders);
            List<String> orderIds = new ArrayList<>();
            for (State.Order o : orders) orderIds.add(o.orderId);
            for (State.CartLine line : ordered) user.cart.remove(line.mchtId + ":" + line.skuId);
            JsonObject ret = new JsonObject();
            ret.addProperty("order_ids", String.join(",", orderIds));
            ret.addProperty("total", String.valueOf(user.cartCount()));
            return ret;
        });
    }

    private static JsonElement parse(String json) {
        return new JsonParser().parse(json.isEmpty() ? "[]" : json);
    }

    /** Why a cart line can't be bought any more (its offer gone or out of stock), or null. */
    private static String reason(Catalog catalog, State.CartLine line) {
        JsonObject offer = catalog.offer(line.mchtId, line.skuId);
        if (offer == null) return "商品已下架";
        return "0".equals(Catalog.s(offer, "inventory")) ? "商品已售罄" : null;
    }

    /** SpcSkuBean / PlaceOrderSkuItemBean: a cart line. */
    private static JsonObject lineJson(Catalog catalog, State.CartLine line) {
        JsonObject o = new JsonObject();
        o.add("sku_info", catalog.skuInfo(line.skuId));
        o.add("mcht_sku_info", catalog.mchtSkuInfo(line.mchtId, line.skuId));
        o.addProperty("num", String.valueOf(line.count));
        return o;
    }

    private static double amount(Catalog catalog, List<State.CartLine> lines) {
        double sum = 0;
        for (State.CartLine line : lines) {
            sum += Double.parseDouble(Catalog.s(catalog.offer(line.mchtId, line.skuId), "price")) * line.count;
        }
        return sum;
    }

    /**
     * The cart lines of a merchant that a confirm or submit names ([{sku_id, num}]): each must be in
     * the cart and in stock, and together they must meet the merchant's minimum count and amount.
     */
    private static List<State.CartLine> lines(Catalog catalog, State.User user, String mchtId, JsonArray skus)
            throws ShopServer.Fail {
        List<State.CartLine> lines = new ArrayList<>();
        int count = 0;
        for (JsonElement e : skus) {
            String skuId = Catalog.s(e.getAsJsonObject(), "sku_id");
            State.CartLine line = user.cart.get(mchtId + ":" + skuId);
            if (line == null || reason(catalog, line) != null) throw new ShopServer.Fail("400", "购物车已变化，请刷新后重试");
            if (line.count > Integer.parseInt(Catalog.s(catalog.offer(mchtId, skuId), "inventory"))) {
                throw new ShopServer.Fail("501", Catalog.s(catalog.spu(Catalog.s(catalog.sku(skuId), "spu_id")), "name") + "库存不足");
            }
            lines.add(line);
            count += line.count;
        }
        JsonObject m = catalog.merchant(mchtId);
        if (lines.isEmpty() || count < Integer.parseInt(Catalog.s(m, "min_num"))
                || amount(catalog, lines) < Double.parseDouble(Catalog.s(m, "min_amount"))) {
            throw new ShopServer.Fail("400", Catalog.s(m, "name") + "：" + Catalog.s(m, "rule_text"));
        }
        return lines;
    }

    /** shoppingcart.info's answer (ShoppingCartInfoResp) for the tab asked for ("own" unless "best"). */
    private static JsonObject info(Catalog catalog, JsonObject seed, State.User user, String tab) {
        String chosen = "best".equals(tab) ? "best" : "own";
        Map<String, JsonArray> own = new LinkedHashMap<>();
        Map<String, JsonArray> best = new LinkedHashMap<>();
        Map<String, Boolean> allSelected = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        double ownAmount = 0;
        double bestAmount = 0;
        for (State.CartLine line : user.cart.values()) {
            JsonObject sku = lineJson(catalog, line);
            String reason = reason(catalog, line);
            if (reason != null) {
                sku.addProperty("reason_text", reason);
                invalid.add(sku);
                continue;
            }
            own.computeIfAbsent(line.mchtId, k -> new JsonArray()).add(sku);
            allSelected.merge(line.mchtId, line.selected, Boolean::logicalAnd);
            double price = Double.parseDouble(Catalog.s(catalog.offer(line.mchtId, line.skuId), "price"));
            if (line.selected) ownAmount += price * line.count;
            // The lowest price tab: the merchant that offers the SKU cheapest with enough stock.
            JsonObject cheapest = catalog.offer(line.mchtId, line.skuId);
            for (JsonObject o : catalog.offersOfSku(line.skuId)) {
                if (Integer.parseInt(Catalog.s(o, "inventory")) >= line.count
                        && Double.parseDouble(Catalog.s(o, "price")) < Double.parseDouble(Catalog.s(cheapest, "price"))) {
                    cheapest = o;
                }
            }
            JsonObject cheap = lineJson(catalog, line);
            cheap.addProperty("min_price", Catalog.s(cheapest, "price"));
            best.computeIfAbsent(Catalog.s(cheapest, "mcht_id"), k -> new JsonArray()).add(cheap);
            bestAmount += Double.parseDouble(Catalog.s(cheapest, "price")) * line.count;
        }
        JsonObject ret = new JsonObject();
        JsonArray tabs = new JsonArray();
        if (!user.cart.isEmpty()) {
            for (JsonElement e : seed.getAsJsonArray("tabs")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("amount", Catalog.money("own".equals(Catalog.s(t, "tab")) ? ownAmount : bestAmount));
                t.addProperty("selected", chosen.equals(Catalog.s(t, "tab")) ? "1" : "0");
                tabs.add(t);
            }
        }
        ret.add("tabs", tabs);
        ret.add("mcht_list", merchants(catalog, own, allSelected));
        JsonObject min = new JsonObject();
        min.add("mcht_product", merchants(catalog, best, null));
        ret.add("min_products", min);
        ret.add("ex_list", invalid);
        ret.addProperty("amount", Catalog.money("own".equals(chosen) ? ownAmount : bestAmount));
        ret.addProperty("total", String.valueOf(user.cartCount()));
        return ret;
    }

    /** SpcMchtBean per merchant; selected "1"/"0" when the lines can be chosen, "" when only shown. */
    private static JsonArray merchants(Catalog catalog, Map<String, JsonArray> groups, Map<String, Boolean> selected) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject m = new JsonObject();
            m.add("mcht_info", catalog.mchtInfo(group.getKey()));
            m.addProperty("selected", selected == null ? "" : selected.get(group.getKey()) ? "1" : "0");
            m.add("sku_list", group.getValue());
            out.add(m);
        }
        return out;
    }

    private static JsonObject remove(Catalog catalog, ShopServer.Call call, boolean onlyInvalid) throws ShopServer.Fail {
        State.User user = call.needUser();
        for (JsonElement e : parse(call.str("sku_json")).getAsJsonArray()) {
            String key = Catalog.s(e.getAsJsonObject(), "mcht_id") + ":" + Catalog.s(e.getAsJsonObject(), "sku_id");
            State.CartLine line = user.cart.get(key);
            if (line != null && (!onlyInvalid || reason(catalog, line) != null)) user.cart.remove(key);
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("total", String.valueOf(user.cartCount()));
        return ret;
    }

    /** What each merchant pays online, from the request's mcht_json. */
    private static Map<String, Double> online(ShopServer.Call call) {
        Map<String, Double> online = new LinkedHashMap<>();
        for (JsonElement e : parse(call.str("mcht_json")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if ("online".equals(Catalog.s(m, "pay_method"))) {
                online.put(Catalog.s(m, "mcht_id"), Double.parseDouble(Catalog.s(m, "mcht_amount")));
            }
        }
        return online;
    }

    /** An unused red packet is usable when what is paid online (at its merchant, if it names one) reaches its minimum. */
    private static boolean usable(JsonObject packet, Map<String, Double> online) {
        if (!"0".equals(Catalog.s(packet, "status"))) return false;
        String mchtId = Catalog.s(packet, "mcht_id");
        double base = 0;
        for (Map.Entry<String, Double> e : online.entrySet()) {
            if (mchtId.isEmpty() || mchtId.equals(e.getKey())) base += e.getValue();
        }
        return base > 0 && base >= Double.parseDouble(Catalog.s(packet, "min_amount"));
    }

    /** RedPacketInfoBean: the place order screen's red packet row. */
    private static JsonObject packetInfo(State.User user, Map<String, Double> online) {
        int n = 0;
        for (JsonObject packet : user.redPackets) if (usable(packet, online)) n++;
        JsonObject ret = new JsonObject();
        ret.addProperty("is_open", "1");
        ret.addProperty("title", "红包");
        ret.addProperty("count_text", n > 0 ? n + "个可用" : "无可用红包");
        return ret;
    }

    /** RedPacketItemBean. */
    private static JsonObject packetJson(Catalog catalog, JsonObject packet) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"redPacket_id", "amount", "desc", "status"}) o.addProperty(key, Catalog.s(packet, key));
        o.addProperty("amount_text", "¥" + Catalog.s(packet, "amount"));
        String mchtId = Catalog.s(packet, "mcht_id");
        o.addProperty("detail", "满" + Catalog.s(packet, "min_amount") + "元可用，"
                + (mchtId.isEmpty() ? "全部供应商通用" : "限" + Catalog.s(catalog.merchant(mchtId), "name")));
        o.addProperty("end_time_text", "有效期至" + Catalog.s(packet, "end_time"));
        return o;
    }
}
