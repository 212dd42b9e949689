// Part of the stand-in for the shop's server (see ShopServer): the start-up apis.
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StartApis {

    static void register(ShopServer server) {
        State state = server.state;
        Map<String, JsonObject> devices = new HashMap<>();
        List<String> shutdowns = new ArrayList<>();
        state.shared.put("devices", devices);
        state.shared.put("shutdowns", shutdowns);

        server.register("app.launched", call -> {
            JsonObject launch = state.seed.getAsJsonObject("launch");
            JsonObject ret = new JsonObject();
            ret.addProperty("redirect", "");
            ret.addProperty("is_bind", call.user != null && call.user.bound ? "1" : "0");
            JsonObject urls = new JsonObject();
            urls.addProperty("aboutus_url", server.url(launch.get("aboutus_url").getAsString()));
            urls.addProperty("agreement_url", server.url(launch.get("agreement_url").getAsString()));
            ret.add("urls", urls);
            if (call.user != null) {
                JsonObject cart = new JsonObject();
                cart.addProperty("total", String.valueOf(call.user.cartCount()));
                ret.add("cart", cart);
                JsonObject message = new JsonObject();
                message.addProperty("unread_count", String.valueOf(call.user.unreadMessages()));
                ret.add("message", message);
            }
            JsonObject upgrade = state.seed.getAsJsonObject("upgrade");
            if (upgrade.get("build").getAsInt() > parse(call.head("build"))) {
                JsonObject up = new JsonObject();
                up.addProperty("version", upgrade.get("version").getAsString());
                up.addProperty("change_log", upgrade.get("change_log").getAsString());
                up.addProperty("is_force", upgrade.get("is_force").getAsString());
                up.addProperty("android_dlurl", server.url(upgrade.get("apk").getAsString()));
                ret.add("upgrade", up);
            }
            return ret;
        });

        server.register("app.reported", call -> {
            String uuid = call.str("uuid");
            if (uuid.isEmpty()) throw new ShopServer.Fail("400", "缺少设备标识");
            JsonObject device = devices.get(uuid);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("device_id", "D" + state.next("device"));
                devices.put(uuid, device);
            }
            for (String key : call.params.keySet()) {
                if (!"_".equals(key)) device.add(key, call.params.get(key));
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("device_id", device.get("device_id").getAsString());
            return ret;
        });

        server.register("app.shutdown", call -> {
            shutdowns.add(call.head("uuid"));
            return new JsonObject();
        });
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
