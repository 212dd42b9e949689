// Part of the stand-in for the shop's server (see ShopServer): the apis of my orders. The tabs,
// the status texts and the time to pay come from the seed's "orders".
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class OrderApis {
    static void register(ShopServer server) {
        JsonObject seed = server.state.seed.getAsJsonObject("orders");

        // One page of the user's orders under a status tab, newest first, with every tab's count.
        server.register("order.user.pagination", call -> {
            State.User user = call.needUser();
            expire(server, user);
            String tab = call.str("tab");
            List<JsonObject> list = new ArrayList<>();
            for (int i = user.orders.size() - 1; i >= 0; i--) {
                if (inTab(server, user.orders.get(i), tab)) list.add(item(server, user, user.orders.get(i)));
            }
            JsonObject ret = new JsonObject();
            ret.add("tabs", tabs(server, user, tab));
            ret.add("pagination", Catalog.page(list, call.num("page", 1), seed.get("page_size").getAsInt()));
            return ret;
        });

        // OrderDetailResp: the order's card plus its price lines and what to share.
        server.register("order.user.detail", call -> {
            State.User user = call.needUser();
            expire(server, user);
            State.Order order = find(user, call.str("order_id"));
            JsonObject ret = item(server, user, order);
            JsonArray amounts = new JsonArray();
            amounts.add(amountLine("商品总额", "¥" + Catalog.money(order.goods)));
            if (order.discount > 0) amounts.add(amountLine("红包", "-¥" + Catalog.money(order.discount)));
            amounts.add(amountLine("实付款", "<font color='#dd0b0b'>¥" + Catalog.money(order.amount) + "</font>"));
            ret.add("amount_list", amounts);
            ret.add("share_info", PayApis.share(server));
            return ret;
        });

        // Cancels orders not yet shipped; a red packet they used can be used again.
        server.register("order.user.cancel", call -> {
            State.User user = call.needUser();
            expire(server, user);
            List<State.Order> orders = orders(user, call.str("order_ids"));
            for (State.Order order : orders) {
                if (!order.status.equals("unpaid") && !order.status.equals("unshipped")) {
                    throw new ShopServer.Fail("400", "订单" + statusText(server, order) + "，不能取消");
                }
            }
            for (State.Order order : orders) cancel(user, order);
            return new JsonObject();
        });

        // Confirms that shipped orders arrived: they wait for the user's comment.
        server.register("order.user.receipt", call -> {
            State.User user = call.needUser();
            List<State.Order> orders = orders(user, call.str("order_ids"));
            for (State.Order order : orders) {
                if (!order.status.equals("unreceived")) throw new ShopServer.Fail("400", "订单" + statusText(server, order) + "，不能确认收货");
            }
            for (State.Order order : orders) order.status = "uncommented";
            return new JsonObject();
        });

        // Buy again: the order's goods go back into the cart, within each offer's stock and limit.
        server.register("shoppingcart.add-product-order", call -> {
            State.User user = call.needUser();
            State.Order order = find(user, call.str("order_id"));
            int added = 0;
            for (JsonObject line : order.lines) {
                String skuId = Catalog.s(line, "sku_id");
                JsonObject offer = server.catalog.offer(order.mchtId, skuId);
                if (offer == null) continue;
                State.CartLine cartLine = user.cart.get(order.mchtId + ":" + skuId);
                int num = (cartLine == null ? 0 : cartLine.count) + line.get("num").getAsInt();
                num = Math.min(num, Integer.parseInt(Catalog.s(offer, "inventory")));
                int limit = Integer.parseInt(Catalog.s(offer, "limit"));
                if (limit > 0) num = Math.min(num, limit);
                if (num <= 0) continue;
                if (cartLine == null) user.cart.put(order.mchtId + ":" + skuId, new State.CartLine(order.mchtId, skuId, num));
                else cartLine.count = num;
                added++;
            }
            if (added == 0) throw new ShopServer.Fail("400", "订单里的商品已下架或无货");
            JsonObject ret = new JsonObject();
            ret.addProperty("total", String.valueOf(user.cartCount()));
            return ret;
        });

        // Stores the product and service ratings (1 to 5) of a received order, which is then done.
        server.register("order.user.comment", call -> {
            State.User user = call.needUser();
            State.Order order = find(user, call.str("order_id"));
            if (!order.status.equals("uncommented")) throw new ShopServer.Fail("400", "订单" + statusText(server, order) + "，不能评价");
            int product = call.num("product_score", 0);
            int service = call.num("service_score", 0);
            if (product < 1 || product > 5 || service < 1 || service > 5) throw new ShopServer.Fail("400", "请先为商品和服务打分");
            JsonObject comment = new JsonObject();
            comment.addProperty("product_score", product);
            comment.addProperty("service_score", service);
            order.comment = comment;
            order.status = "done";
            return new JsonObject();
        });
    }

    /** The status tabs (TopTabBean): each one's count of the user's orders, the asked one selected. */
    static JsonArray tabs(ShopServer server, State.User user, String selected) {
        JsonArray tabs = new JsonArray();
        for (JsonElement e : server.state.seed.getAsJsonObject("orders").getAsJsonArray("tabs")) {
            String key = Catalog.s(e.getAsJsonObject(), "tab");
            int num = 0;
            for (State.Order order : user.orders) if (inTab(server, order, key)) num++;
            JsonObject tab = new JsonObject();
            tab.addProperty("tab", key);
            tab.addProperty("title", Catalog.s(e.getAsJsonObject(), "title"));
            tab.addProperty("num", String.valueOf(num));
            tab.addProperty("selected", key.equals(selected) ? "1" : "0");
            tabs.add(tab);
        }
        return tabs;
    }

    /** Whether an order shows under a tab: a tab with no statuses shows every order. */
    static boolean inTab(ShopServer server, State.Order order, String tab) {
        for (JsonElement e : server.state.seed.getAsJsonObject("orders").getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            if (!Catalog.s(t, "tab").equals(tab)) continue;
            JsonArray statuses = t.getAsJsonArray("status");
            for (JsonElement s : statuses) if (s.getAsString().equals(order.status)) return true;
            return statuses.size() == 0;
        }
        return false;
    }

    /** The user's order of that id, or the answer that it isn't there. */
    static State.Order find(State.User user, String orderId) throws ShopServer.Fail {
        for (State.Order order : user.orders) if (order.orderId.equals(orderId)) return order;
        throw new ShopServer.Fail("404", "订单不存在");
    }

    /** The user's orders named in a comma-separated list of ids. */
    static List<State.Order> orders(State.User user, String orderIds) throws ShopServer.Fail {
        List<State.Order> out = new ArrayList<>();
        for (String id : orderIds.split(",")) if (!id.trim().isEmpty()) out.add(find(user, id.trim()));
        if (out.isEmpty()) throw new ShopServer.Fail("404", "订单不存在");
        return out;
    }

    /** Seconds left to pay an unpaid order. */
    static long secondsLeft(ShopServer server, State.Order order) {
        long minutes = server.state.seed.getAsJsonObject("orders").get("pay_minutes").getAsLong();
        return minutes * 60 - (System.currentTimeMillis() - order.createdAt) / 1000;
    }

    /** Unpaid orders whose time to pay has run out are cancelled. */
    static void expire(ShopServer server, State.User user) {
        for (State.Order order : user.orders) {
            if (order.status.equals("unpaid") && secondsLeft(server, order) <= 0) cancel(user, order);
        }
    }

    private static void cancel(State.User user, State.Order order) {
        order.status = "cancelled";
        for (JsonObject packet : user.redPackets) {
            if (Catalog.s(packet, "redPacket_id").equals(order.redPacketId)) packet.addProperty("status", "0");
        }
    }

    static String statusText(ShopServer server, State.Order order) {
        return Catalog.s(server.state.seed.getAsJsonObject("orders").getAsJsonObject("status").getAsJsonObject(order.status), "text");
    }

    /** How many pieces the order holds. */
    static int pieces(State.Order order) {
        int n = 0;
        for (JsonObject line : order.lines) n += line.get("num").getAsInt();
        return n;
    }

    /** OrderListItemBean: order_info, mcht_info and sku_list. */
    static JsonObject item(ShopServer server, State.User user, State.Order order) {
        JsonObject seed = server.state.seed.getAsJsonObject("orders");
        boolean payable = order.status.equals("unpaid");
        JsonObject info = new JsonObject();
        info.addProperty("order_id", order.orderId);
        info.addProperty("amount_text", "¥" + Catalog.money(order.amount));
        info.addProperty("status_text", statusText(server, order));
        info.addProperty("total_num", String.valueOf(pieces(order)));
        info.addProperty("total_num_text", "共" + pieces(order) + "件商品");
        info.addProperty("pay_method_text", Catalog.s(seed.getAsJsonObject("pay_types"), order.payType));
        info.addProperty("memo", order.memo);
        info.addProperty("recv_mobile", user.phone);
        info.addProperty("recv_address", Catalog.s(user.address, "address"));
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(order.createdAt));
        info.addProperty("created_at", created);
        info.addProperty("created_at_text", created);
        info.addProperty("is_cancel", payable || order.status.equals("unshipped") ? "1" : "0");
        info.addProperty("is_call", Catalog.s(server.catalog.merchant(order.mchtId), "mobile").isEmpty() ? "0" : "1");
        info.addProperty("is_payable", payable ? "1" : "0");
        info.addProperty("is_receipt", order.status.equals("unreceived") ? "1" : "0");
        info.addProperty("is_comment", order.status.equals("uncommented") ? "1" : "0");
        JsonObject status = new JsonObject();
        status.addProperty("is_show", "1");
        status.addProperty("is_payable", payable ? "1" : "0");
        status.addProperty("img_url", server.catalog.img("status", order.status));
        status.addProperty("title", Catalog.s(seed.getAsJsonObject("status").getAsJsonObject(order.status), "title"));
        status.addProperty("timer", String.valueOf(payable ? Math.max(0, secondsLeft(server, order)) : 0));
        info.add("order_status_info", status);
        JsonArray skus = new JsonArray();
        for (JsonObject line : order.lines) {
            JsonObject sku = server.catalog.skuInfo(Catalog.s(line, "sku_id"));
            JsonObject out = new JsonObject();
            out.addProperty("title", Catalog.s(sku, "name"));
            out.addProperty("spec", Catalog.s(sku, "spec"));
            out.addProperty("img_url", Catalog.s(sku, "img_url"));
            out.addProperty("price_text", "¥" + Catalog.money(line.get("price").getAsDouble()));
            out.addProperty("num", Catalog.s(line, "num"));
            skus.add(out);
        }
        JsonObject item = new JsonObject();
        item.add("order_info", info);
        item.add("mcht_info", server.catalog.mchtInfo(order.mchtId));
        item.add("sku_list", skus);
        return item;
    }

    private static JsonObject amountLine(String left, String right) {
        JsonObject line = new JsonObject();
        line.addProperty("lt", left);
        line.addProperty("rt", right);
        return line;
    }
}
