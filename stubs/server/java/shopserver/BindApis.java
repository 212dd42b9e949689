// Part of the stand-in for the shop's server (see ShopServer): the apis of binding supplier accounts.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class BindApis {
    static void register(ShopServer server) {
        State state = server.state;
        Catalog catalog = server.catalog;
        JsonObject seed = state.seed.getAsJsonObject("bind");
        // Every new binding of every user (the user and the name bound), newest last, for the rolling notes.
        List<Object[]> recent = new ArrayList<>();

        // BindList: "1" the user's bound accounts (with boundId), "0" the seed's merchants still to bind.
        server.register("user.sundry.bindlist", call -> {
            State.User user = call.needUser();
            boolean bound = "1".equals(call.str("is_bind"));
            JsonArray list = new JsonArray();
            if (bound) {
                for (JsonObject b : user.bindings) {
                    if (b.get("isBound").getAsInt() != 1) continue;
                    String id = Catalog.s(b, "businessId");
                    String icon = id.equals("0") ? catalog.img("bind", Catalog.s(b, "id")) : catalog.img("mcht", id);
                    list.add(merchant(id, b.get("id").getAsLong(), Catalog.s(b, "name"), icon, false));
                }
            } else {
                for (JsonObject m : catalog.list("merchants")) {
                    String id = Catalog.s(m, "mcht_id");
                    JsonObject b = find(user, id);
                    if (b != null && b.get("isBound").getAsInt() == 1) continue;
                    list.add(merchant(id, 0, Catalog.s(m, "name"), catalog.img("mcht", id), contains(seed.getAsJsonArray("registerable"), id)));
                }
            }
            JsonObject ret = new JsonObject();
            ret.add("is_bind_list", list);
            return ret;
        });

        // Carousel: the latest bindings of all users (phone masked), then the seed's notes.
        server.register("user.sundry.carousel", call -> {
            JsonArray texts = new JsonArray();
            for (int i = recent.size() - 1; i >= 0 && texts.size() < 5; i--) {
                String phone = ((State.User) recent.get(i)[0]).phone;
                texts.add(phone.substring(0, 3) + "****" + phone.substring(7) + " 刚刚绑定了" + recent.get(i)[1]);
            }
            for (JsonElement note : seed.getAsJsonArray("notes")) texts.add(note);
            JsonObject ret = new JsonObject();
            ret.add("carousel_text", texts);
            return ret;
        });

        // Binds an account (or changes the binding that id names) and answers it as success_info.
        server.register("user.sundry.save", call -> {
            State.User user = call.needUser();
            if (call.str("username").trim().isEmpty() || call.str("password").isEmpty()) {
                throw new ShopServer.Fail("400", "请输入账号和密码");
            }
            JsonObject b = call.params.has("id") ? byId(user, call.num("id", 0)) : find(user, call.str("businessId"));
            if (b == null && call.params.has("id")) throw new ShopServer.Fail("400", "绑定信息不存在");
            if (b == null) {
                b = add(state, user, call);
                recent.add(new Object[]{user, call.str("mcht_name")});
            }
            b.addProperty("name", call.str("mcht_name"));
            b.addProperty("username", call.str("username"));
            b.addProperty("password", call.str("password"));
            b.addProperty("isBound", call.num("is_bind", 1));
            return success(b);
        });

        // The binding that id names, to fill the form that changes it.
        server.register("user.sundry.getbindinfo", call -> {
            JsonObject b = byId(call.needUser(), call.num("id", 0));
            if (b == null) throw new ShopServer.Fail("400", "绑定信息不存在");
            return b;
        });

        // Asks a seed merchant to open an account for the store: needs the store's identity
        // verified (2003 while its report is under review, 2002 otherwise).
        server.register("user.sundry.registerbound", call -> {
            State.User user = call.needUser();
            if (!contains(seed.getAsJsonArray("registerable"), call.str("businessId"))) {
                throw new ShopServer.Fail("400", "该供应商暂不支持注册");
            }
            String verify = StoreApis.verifyStatus(state, user);
            if (verify.equals("0")) throw new ShopServer.Fail("2003", "门店认证审核中");
            if (!verify.equals("1")) throw new ShopServer.Fail("2002", "请先完成门店认证");
            JsonObject b = find(user, call.str("businessId"));
            if (b == null) {
                b = add(state, user, call);
                b.addProperty("name", call.str("mcht_name"));
                b.addProperty("isBound", 0);
            }
            return success(b);
        });
    }

    private static JsonObject add(State state, State.User user, ShopServer.Call call) {
        JsonObject b = new JsonObject();
        b.addProperty("id", state.next("binding"));
        b.addProperty("businessId", call.num("businessId", 0));
        b.addProperty("type", call.num("type", 0));
        user.bindings.add(b);
        return b;
    }

    /** The user's binding of a seed merchant, or null (none for another account's "0"). */
    private static JsonObject find(State.User user, String businessId) {
        for (JsonObject b : user.bindings) {
            if (!businessId.isEmpty() && !businessId.equals("0") && Catalog.s(b, "businessId").equals(businessId)) return b;
        }
        return null;
    }

    private static JsonObject byId(State.User user, int id) {
        for (JsonObject b : user.bindings) if (b.get("id").getAsInt() == id) return b;
        return null;
    }

    private static JsonObject success(JsonObject binding) {
        JsonObject ret = new JsonObject();
        ret.add("success_info", binding);
        return ret;
    }

    /** BindList.BindMerchant. */
    private static JsonObject merchant(String id, long boundId, String name, String icon, boolean registerable) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Long.parseLong(id));
        out.addProperty("boundId", boundId);
        out.addProperty("name", name);
        out.addProperty("icon", icon);
        out.addProperty("isRegiest", registerable ? 1 : 0);
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }
}
