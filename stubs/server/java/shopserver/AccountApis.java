// Part of the stand-in for the shop's server (see ShopServer): the apis of log-in, the mine tab,
// messages, red packets, feedback.
package shopserver;

import com.google.gson.JsonObject;

import java.util.Random;

class AccountApis {
    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        State state = server.state;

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
            return session(state, user);
        });

        server.register("auth.logout", call -> {
            call.needUser();
            state.logout(call.head("token"));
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
}
