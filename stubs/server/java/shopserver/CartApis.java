// Part of the stand-in for the shop's server (see ShopServer): the apis of the shopping cart and
// placing an order.
package shopserver;

import com.google.gson.JsonObject;

class CartApis {
    static void register(ShopServer server) {
        Catalog catalog = server.catalog;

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
    }
}
