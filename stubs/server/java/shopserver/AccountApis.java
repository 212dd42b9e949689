// Part of the stand-in for the shop's server (see ShopServer): the apis of log-in, the mine tab,
// messages, red packets, feedback.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class AccountApis {
    private static final Random RANDOM = new Random();
    /** Order status, its title, and the order list's tab that shows it (seed "orders"). */
    private static final String[][] ORDER_TYPES = {{"unpaid", "待支付", "unpaied"},
            {"unshipped", "待发货", "undelivered"}, {"unreceived", "待收货", "unreceived"}, {"uncommented", "待评价", "uncomment"}};

    static void register(ShopServer server) {
        State state = server.state;
        Catalog catalog = server.catalog;
        JsonObject mine = state.seed.getAsJsonObject("mine");
        List<JsonObject> suggestions = new ArrayList<>();
        Map<Integer, Long> joined = new HashMap<>();
        state.shared.put("suggestions", suggestions);

        // A code for the phone, kept until it is used. No phone exists here, so it is printed too.
        server.register("sms.captcha.sendcode", call -> {
            String mobile = call.str("mobile");
            if (!mobile.matches("1[3-9]\\d{9}")) throw new ShopServer.Fail("400", "号码有误，请重新输入");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            state.codes.put(mobile, code);
            System.out.println("sms code for " + mobile + ": " + code);
            JsonObject ret = new JsonObject();
            ret.addProperty("length", "4");
            ret.addProperty("period", "60");
            return ret;
        });

        // Log-in with the phone and its code; a phone the shop doesn't know yet becomes a new user.
        server.register("auth.login", call -> {
            String phone = call.str("username");
            checkCode(state, phone, call.str("password"));
            State.User user = state.user(phone);
            if (user == null) user = state.addUser(phone);
            joined.putIfAbsent(user.uid, System.currentTimeMillis());
            return session(state, user);
        });

        server.register("user.register", call -> {
            String phone = call.str("mobile");
            if (state.user(phone) != null) throw new ShopServer.Fail("7003", "该手机号已注册，请直接登录");
            checkCode(state, phone, call.str("captcha"));
            State.User user = state.addUser(phone);
            joined.put(user.uid, System.currentTimeMillis());
            return session(state, user);
        });

        server.register("auth.logout", call -> {
            call.needUser();
            state.logout(call.head("token"));
            return new JsonObject();
        });

        // The mine tab: the user's header, order counts by type, the menu and the ads; without a
        // user the same page with no header and no counts.
        server.register("user.mine", call -> {
            State.User user = call.user;
            JsonObject ret = new JsonObject();
            JsonArray order = new JsonArray();
            for (String[] type : ORDER_TYPES) {
                int n = 0;
                if (user != null) for (State.Order o : user.orders) if (o.status.equals(type[0])) n++;
                JsonObject item = new JsonObject();
                item.addProperty("title", type[1]);
                item.addProperty("num", String.valueOf(n));
                item.addProperty("href", "hqq://order/pagination?tab=" + type[2]);
                order.add(item);
            }
            ret.add("order", order);
            JsonArray nav = new JsonArray();
            for (JsonElement e : mine.getAsJsonArray("nav")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("img_url", server.url(Catalog.s(item, "img_url")));
                if (user != null && item.get("href").getAsString().equals("hqq://user/messagecenter")) {
                    item.addProperty("dot", user.unreadMessages() > 0 ? "1" : "0");
                }
                nav.add(item);
            }
            JsonArray navs = new JsonArray();
            navs.add(nav);
            ret.add("nav", navs);
            JsonArray adverts = new JsonArray();
            for (JsonElement e : mine.getAsJsonArray("adverts")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.addProperty("img_url", server.url(Catalog.s(ad, "img_url")));
                adverts.add(ad);
            }
            ret.add("advert_list", adverts);
            if (user == null) return ret;
            JsonObject head = new JsonObject();
            head.addProperty("head_img_url", server.url("/img/head-" + user.uid + ".png"));
            head.addProperty("mobile_encoded", user.phone.substring(0, 3) + "****" + user.phone.substring(7));
            head.addProperty("sundry_name", user.name);
            String verify = StoreApis.verifyStatus(state, user);
            head.addProperty("verify_status", verify);
            head.addProperty("verify_status_text", StoreApis.VERIFY_TEXTS.get(verify));
            ret.add("mine", head);
            ret.add("parity_info", parity(state, catalog, user, joined));
            return ret;
        });

        // The message centre, newest first, a page of 10; reading it marks every message read.
        server.register("push.notification.messagelist", call -> {
            State.User user = call.needUser();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : user.messages) {
                JsonObject parent = new JsonObject();
                parent.addProperty("create_time_interval", Catalog.s(m, "create_time_interval"));
                JsonArray children = new JsonArray();
                for (JsonElement e : m.getAsJsonArray("list")) children.add(messageItem(catalog, e.getAsJsonObject()));
                parent.add("list", children);
                list.add(parent);
            }
            list.sort((a, b) -> Long.compare(b.get("create_time_interval").getAsLong(), a.get("create_time_interval").getAsLong()));
            JsonObject ret = new JsonObject();
            ret.add("pagination", Catalog.page(list, call.num("page", 1), 10));
            for (JsonObject m : user.messages) m.addProperty("is_read", "1");
            return ret;
        });

        // The user's red packets still to be used: unused and not past their end date.
        server.register("order.user.mineredpacketlist", call -> {
            State.User user = call.needUser();
            String today = LocalDate.now().toString();
            JsonArray list = new JsonArray();
            for (JsonObject p : user.redPackets) {
                if (!"0".equals(Catalog.s(p, "status")) || Catalog.s(p, "end_time").compareTo(today) < 0) continue;
                String mchtId = Catalog.s(p, "mcht_id");
                JsonObject item = new JsonObject();
                item.addProperty("redPacket_id", Catalog.s(p, "redPacket_id"));
                item.addProperty("amount", Catalog.s(p, "amount"));
                item.addProperty("amount_text", "¥" + Catalog.s(p, "amount"));
                item.addProperty("desc", Catalog.s(p, "desc"));
                item.addProperty("detail", mchtId.isEmpty() ? "全部商家可用"
                        : "仅限" + Catalog.s(catalog.merchant(mchtId), "name") + "使用");
                item.addProperty("end_time_text", "有效期至" + Catalog.s(p, "end_time"));
                item.addProperty("status", "0");
                list.add(item);
            }
            JsonObject ret = new JsonObject();
            ret.add("list", list);
            return ret;
        });

        server.register("user.sundry.get-suggest-list", call -> {
            JsonObject ret = new JsonObject();
            ret.add("list", state.seed.getAsJsonArray("feedback_types"));
            return ret;
        });

        // Keeps the user's suggestion under one of the feedback types.
        server.register("user.sundry.save-suggest", call -> {
            State.User user = call.needUser();
            JsonObject type = catalog.find("feedback_types", "id", call.str("suggestId"));
            if (type == null) throw new ShopServer.Fail("400", "请选择意见类型");
            String content = call.str("content").trim();
            if (content.isEmpty()) throw new ShopServer.Fail("400", "请输入意见内容");
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("uid", user.uid);
            suggestion.addProperty("type", Catalog.s(type, "content"));
            suggestion.addProperty("content", content);
            suggestions.add(suggestion);
            return new JsonObject();
        });
    }

    static void checkCode(State state, String phone, String code) throws ShopServer.Fail {
        String sent = state.codes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ShopServer.Fail("400", "验证码错误");
        state.codes.remove(phone);
    }

    /** UserRegisterResp: a new token for the user, and where the user stands. */
    static JsonObject session(State state, State.User user) {
        JsonObject ret = new JsonObject();
        ret.addProperty("token", state.login(user));
        ret.addProperty("is_bind", user.bound ? 1 : 0);
        // 1: a member whose store is known; 0: the store's address is still to be given.
        ret.addProperty("user_status_type", user.address != null ? 1 : 0);
        JsonObject info = new JsonObject();
        info.addProperty("uid", String.valueOf(user.uid));
        info.addProperty("zone_id", user.zoneId);
        info.addProperty("zone_name", user.zoneName);
        ret.add("userinfo", info);
        JsonObject cart = new JsonObject();
        cart.addProperty("total", String.valueOf(user.cartCount()));
        ret.add("cart", cart);
        return ret;
    }

    /**
     * MessageChildBean: a product a message tells of, at the price it told. "2" when the merchant
     * no longer offers it, "1" when its price has changed since.
     */
    private static JsonObject messageItem(Catalog catalog, JsonObject m) {
        String mchtId = Catalog.s(m, "mcht_id");
        String skuId = Catalog.s(m, "sku_id");
        JsonObject sku = catalog.skuInfo(skuId);
        JsonObject offer = catalog.offer(mchtId, skuId);
        String status = offer == null ? "2" : Catalog.s(offer, "price").equals(Catalog.s(m, "price")) ? "0" : "1";
        JsonObject out = new JsonObject();
        out.addProperty("mcht_id", mchtId);
        out.addProperty("mcht_name", Catalog.s(catalog.merchant(mchtId), "name"));
        out.addProperty("spu_id", Catalog.s(sku, "spu_id"));
        out.addProperty("sku_id", skuId);
        out.addProperty("sku_name", Catalog.s(sku, "name"));
        out.addProperty("sku_spec", Catalog.s(sku, "spec"));
        out.addProperty("sku_img_url", Catalog.s(sku, "img_url"));
        out.addProperty("sku_price", Catalog.s(m, "price"));
        out.addProperty("sku_price_text", "¥" + Catalog.s(m, "price"));
        out.addProperty("sku_status", status);
        out.addProperty("sku_status_text", status.equals("2") ? "已下架" : status.equals("1") ? "价格已变动" : "");
        return out;
    }

    /**
     * HomeParityInfoBean of the mine tab: days since joining, orders placed, what comparing prices
     * saved (the dearest merchant's price less the price paid, per unit ordered), and the share of
     * other users who saved less.
     */
    private static JsonObject parity(State state, Catalog catalog, State.User user, Map<Integer, Long> joined) {
        int orders = 0;
        for (State.Order o : user.orders) if (!o.status.equals("cancelled")) orders++;
        double saved = HomeApis.saving(catalog, user);
        int others = 0;
        int lower = 0;
        for (State.User u : state.users.values()) {
            if (u == user) continue;
            others++;
            if (HomeApis.saving(catalog, u) < saved) lower++;
        }
        long days = (System.currentTimeMillis() - joined.getOrDefault(user.uid, System.currentTimeMillis())) / 86400000L + 1;
        int rank = others == 0 ? 100 : lower * 100 / others;
        JsonObject out = new JsonObject();
        out.addProperty("type", orders > 0 ? "1" : "0");
        out.addProperty("rank", String.valueOf(rank));
        out.addProperty("evaluate", rank >= 50 ? "比价达人" : "多比价更省钱");
        out.addProperty("registerDay", String.valueOf(days));
        out.addProperty("orderNumber", String.valueOf(orders));
        out.addProperty("savePrice", Catalog.money(saved));
        return out;
    }
}
