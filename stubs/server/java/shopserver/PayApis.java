// Part of the stand-in for the shop's server (see ShopServer): the apis of paying an order. Paying
// itself is WeChat Pay's or Alipay's business, billing services that have stand-ins here which
// answer unpaid: this server hands out what the app passes to them and a receipt to ask about,
// and nothing here marks an order paid. The pay methods and the share come from the seed's "pay".
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class PayApis {
    static void register(ShopServer server) {
        JsonObject seed = server.state.seed.getAsJsonObject("pay");
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> receipts = (Map<String, JsonObject>) server.state.shared
                .computeIfAbsent("receipts", k -> new HashMap<String, JsonObject>());

        // OrderPrepayResp: what is left to pay online and how, or the success of orders paid on
        // delivery.
        server.register("order.user.prepay", call -> {
            State.User user = call.needUser();
            OrderApis.expire(server, user);
            List<State.Order> orders = OrderApis.orders(user, call.str("order_ids"));
            List<String> unpaid = new ArrayList<>();
            double amount = 0;
            long timer = Long.MAX_VALUE;
            for (State.Order order : orders) {
                if (order.status.equals("cancelled")) throw new ShopServer.Fail("400", "订单已取消");
                if (order.status.equals("unpaid")) {
                    unpaid.add(order.orderId);
                    amount += order.amount;
                    timer = Math.min(timer, OrderApis.secondsLeft(server, order));
                }
            }
            JsonObject ret = new JsonObject();
            ret.add("share_info", share(server));
            if (unpaid.isEmpty()) {
                ret.addProperty("type", "pay_succeed");
                ret.addProperty("title", "下单成功");
                ret.addProperty("desc", "商家将尽快为您送货，请保持电话畅通");
                ret.add("parity_info", parity(orders));
                return ret;
            }
            ret.addProperty("type", "online_pay");
            ret.addProperty("title", "订单提交成功");
            ret.addProperty("desc", "请在" + server.state.seed.getAsJsonObject("orders").get("pay_minutes").getAsInt()
                    + "分钟内完成支付，超时订单将自动取消");
            ret.addProperty("amount_text", "<font color='#dd0b0b'>¥" + Catalog.money(amount) + "</font>");
            ret.addProperty("order_ids", String.join(",", unpaid));
            ret.addProperty("timer", String.valueOf(timer));
            // WeChat Pay comes first only when the app says that WeChat is installed.
            String first = "1".equals(call.str("wxpay_enabled")) ? "wxpay" : "alipay";
            JsonArray methods = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("methods")) {
                String type = Catalog.s(e.getAsJsonObject(), "type");
                JsonObject method = new JsonObject();
                method.addProperty("type", type);
                method.addProperty("title", Catalog.s(e.getAsJsonObject(), "title"));
                method.addProperty("memo", Catalog.s(e.getAsJsonObject(), "memo"));
                method.addProperty("img_url", server.catalog.img("pay", type));
                method.addProperty("is_recommend", type.equals(first) ? "1" : "0");
                method.addProperty("is_selected", type.equals(first) ? "1" : "0");
                methods.add(method);
            }
            ret.add("method_list", methods);
            return ret;
        });

        // OrderPayResp: the request that the app hands to the pay method's SDK, and the receipt
        // that it asks about afterwards. The orders stay unpaid until the billing service says so.
        server.register("order.user.pay", call -> {
            State.User user = call.needUser();
            OrderApis.expire(server, user);
            JsonObject method = null;
            for (JsonElement e : seed.getAsJsonArray("methods")) {
                if (Catalog.s(e.getAsJsonObject(), "type").equals(call.str("type"))) method = e.getAsJsonObject();
            }
            if (method == null) throw new ShopServer.Fail("400", "请选择支付方式");
            List<State.Order> orders = OrderApis.orders(user, call.str("order_ids"));
            double amount = 0;
            for (State.Order order : orders) {
                if (!order.status.equals("unpaid")) {
                    throw new ShopServer.Fail("400", "订单" + OrderApis.statusText(server, order) + "，不能支付");
                }
                amount += order.amount;
            }
            String receiptId = "R" + server.state.next("receipt");
            JsonObject receipt = new JsonObject();
            receipt.addProperty("uid", user.uid);
            receipt.addProperty("order_ids", call.str("order_ids"));
            receipts.put(receiptId, receipt);
            String request;
            if (call.str("type").equals("wxpay")) {
                JsonObject wx = new JsonObject();
                wx.addProperty("partnerid", Catalog.s(method, "partnerid"));
                wx.addProperty("prepayid", "wx" + receiptId);
                wx.addProperty("package", "Sign=WXPay");
                wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign here is the lowercase MD5 hex of this object's JSON text, with no key
                // mixed in, and the object carries no appid. WeChat Pay's app pay request is
                // different: it includes the appid, and its sign is computed over its sorted
                // key=value pairs joined with &, together with the merchant's API key. The
                // prepayid is also made up here from the receipt id rather than issued by WeChat
                // Pay.
                wx.addProperty("sign", md5(wx.toString()));
                request = wx.toString();
            } else {
                // These fields sit at the top level of a plain string, and the sign is an MD5 of
                // that string. Alipay's app pay order string is built differently: it nests
                // out_trade_no, total_amount and subject inside a biz_content JSON, places that
                // beside method, charset and sign_type, and signs the whole with RSA.
                request = "app_id=" + Catalog.s(method, "app_id") + "&out_trade_no=" + receiptId
                        + "&total_amount=" + Catalog.money(amount) + "&subject=" + orders.size() + "个订单";
                request += "&sign=" + md5(request);
            }
            JsonObject prepare = new JsonObject();
            prepare.addProperty("request", request);
            JsonObject receiptOut = new JsonObject();
            receiptOut.addProperty("receipt_id", receiptId);
            JsonObject ret = new JsonObject();
            ret.add("prepare", prepare);
            ret.add("receipt", receiptOut);
            return ret;
        });

        // PayReceiptInfoResp: whether the receipt's orders are paid now.
        server.register("pay.receipt.info", call -> {
            State.User user = call.needUser();
            JsonObject receipt = receipts.get(call.str("receipt_id"));
            if (receipt == null || receipt.get("uid").getAsInt() != user.uid) throw new ShopServer.Fail("404", "支付记录不存在");
            List<State.Order> orders = OrderApis.orders(user, Catalog.s(receipt, "order_ids"));
            boolean paid = true;
            for (State.Order order : orders) paid &= !order.status.equals("unpaid") && !order.status.equals("cancelled");
            JsonObject ret = new JsonObject();
            ret.addProperty("is_sucess", paid ? "1" : "0");
            ret.addProperty("title", paid ? "支付成功" : "尚未支付");
            ret.addProperty("desc", paid ? "商家将尽快为您送货，请保持电话畅通" : "订单尚未支付，请重新支付");
            if (paid) ret.add("parity_info", parity(orders));
            ret.add("share_info", share(server));
            return ret;
        });
    }

    /** ShareBean: the red packet share offered after an order, from the seed. */
    static JsonObject share(ShopServer server) {
        JsonObject share = server.state.seed.getAsJsonObject("pay").getAsJsonObject("share").deepCopy();
        share.addProperty("url", server.url(Catalog.s(share, "url")));
        share.addProperty("img_url", server.url(Catalog.s(share, "img_url")));
        return share;
    }

    /** HomeParityInfoBean of placed orders: what red packets saved, and how many pieces. */
    private static JsonObject parity(List<State.Order> orders) {
        double saved = 0;
        int pieces = 0;
        for (State.Order order : orders) {
            saved += order.discount;
            pieces += OrderApis.pieces(order);
        }
        JsonObject parity = new JsonObject();
        parity.addProperty("savePrice", "¥" + Catalog.money(saved));
        parity.addProperty("productNumber", String.valueOf(pieces));
        return parity;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
