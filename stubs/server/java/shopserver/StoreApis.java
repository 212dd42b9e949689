// Part of the stand-in for the shop's server (see ShopServer): the apis of store address, authentication, score prompt.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers handlers on the server for the store's address and verification report. The handlers
 * turn coordinates into the nearest seeded place with its region names, save a store address
 * (taking the city as the user's zone when the catalog lists it), keep Base64-uploaded pictures,
 * read and submit the store report, and fill the score-prompt texts with the user's name. register
 * puts the per-uid map of reports into state.shared under "sundries", and verifyStatus reads that
 * map, so register has to run before verifyStatus. A report is accepted only after an address is
 * saved and both pictures are uploaded, since their paths must already be keys of state.files.
 */
class StoreApis {
    /** The texts of the store report's states: not given, under review, passed, refused. */
    static final Map<String, String> VERIFY_TEXTS = new HashMap<>();

    static {
        VERIFY_TEXTS.put("-1", "未认证");
        VERIFY_TEXTS.put("0", "认证中");
        VERIFY_TEXTS.put("1", "已认证");
        VERIFY_TEXTS.put("2", "认证失败");
    }

    /** The state of the user's store report (user.sundry.add), "-1" when none is given. */
    @SuppressWarnings("unchecked")
    static String verifyStatus(State state, State.User user) {
        JsonObject report = user == null ? null : ((Map<Integer, JsonObject>) state.shared.get("sundries")).get(user.uid);
        return report == null ? "-1" : report.get("verify_status").getAsString();
    }

    static void register(ShopServer server) {
        State state = server.state;
        JsonObject store = state.seed.getAsJsonObject("store");
        // Region names by their codes (province 110000, city 110100, area 110105: each starts with its parent's digits).
        JsonObject regions = store.getAsJsonObject("regions");
        // Each user's store report (user.sundry.add), by uid.
        Map<Integer, JsonObject> sundries = new HashMap<>();
        state.shared.put("sundries", sundries);

        // GpsToAddrResp: the known place nearest to the coordinates.
        server.register("common.gps.toaddr", call -> {
            double lat = Catalog.number(call.str("lat"));
            double lng = Catalog.number(call.str("lng"));
            if (lat == 0 && lng == 0) throw new ShopServer.Fail("400", "定位失败，请手动选择地区");
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : store.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                double dLat = p.get("lat").getAsDouble() - lat;
                double dLng = (p.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    nearest = p;
                }
            }
            String area = Catalog.s(nearest, "area_id");
            JsonObject ret = new JsonObject();
            ret.addProperty("province_id", area.substring(0, 2) + "0000");
            ret.addProperty("province", Catalog.s(regions, area.substring(0, 2) + "0000"));
            ret.addProperty("city_id", area.substring(0, 4) + "00");
            ret.addProperty("city", Catalog.s(regions, area.substring(0, 4) + "00"));
            ret.addProperty("district_id", area);
            ret.addProperty("district", Catalog.s(regions, area));
            ret.addProperty("detail", Catalog.s(nearest, "street"));
            return ret;
        });

        // Keeps the store's address; the city, when the shop serves it, becomes the user's zone.
        server.register("user.address.add", call -> {
            State.User user = call.needUser();
            String prov = call.str("prov_id");
            String city = call.str("city_id");
            String area = call.str("area_id");
            if (!regions.has(prov) || !regions.has(city) || !regions.has(area) || prov.equals(city) || city.equals(area)
                    || !city.startsWith(prov.substring(0, 2)) || !area.startsWith(city.substring(0, 4))) {
                throw new ShopServer.Fail("400", "请选择所在地区");
            }
            String detail = call.str("address").trim();
            if (detail.isEmpty()) throw new ShopServer.Fail("400", "请输入详细地址");
            String province = Catalog.s(regions, prov);
            String cityName = Catalog.s(regions, city);
            JsonObject address = new JsonObject();
            address.addProperty("addr_id", String.valueOf(state.next("address")));
            address.addProperty("prov_id", prov);
            address.addProperty("city_id", city);
            address.addProperty("area_id", area);
            address.addProperty("detail", detail);
            address.addProperty("address", province + (cityName.equals(province) ? "" : cityName)
                    + Catalog.s(regions, area) + detail);
            address.addProperty("lat", call.str("lat"));
            address.addProperty("lng", call.str("lng"));
            user.address = address;
            JsonObject zone = server.catalog.find("zones", "zone_id", city);
            if (zone != null) {
                user.zoneId = city;
                user.zoneName = Catalog.s(zone, "zone_name");
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("addr_id", Catalog.s(address, "addr_id"));
            return ret;
        });

        // UploadResp: params.file holds the picture as Base64 text; it is kept and served back.
        server.register("common.file.upload", call -> {
            call.needUser();
            if (call.str("file").isEmpty()) throw new ShopServer.Fail("400", "请选择图片");
            String path = state.keepFile(call.str("group") + ".jpg", Base64.getDecoder().decode(call.str("file")));
            JsonObject ret = new JsonObject();
            ret.addProperty("file_id", path);
            ret.addProperty("url", server.url(path));
            return ret;
        });

        // AuthenticationResp: the user's report, or the form to fill ("-1") with the user's phone and address.
        server.register("user.sundry.query", call -> {
            State.User user = call.needUser();
            JsonObject report = sundries.get(user.uid);
            JsonObject ret = report == null ? new JsonObject() : report.deepCopy();
            if (report == null) {
                ret.addProperty("mobile", user.phone);
                ret.addProperty("verify_status", "-1");
            } else {
                ret.addProperty("logo_img_url", server.url(Catalog.s(report, "logo_img_id")));
                ret.addProperty("biz_lic_img_url", server.url(Catalog.s(report, "biz_lic_img_id")));
            }
            ret.addProperty("address", Catalog.s(user.address, "address"));
            return ret;
        });

        // The store's report: checked, kept under review ("0"), and the store's identity counts as given.
        server.register("user.sundry.add", call -> {
            State.User user = call.needUser();
            if (user.address == null) throw new ShopServer.Fail("400", "请先填写门店地址");
            String title = call.str("title").trim();
            if (title.length() < 2) throw new ShopServer.Fail("400", "门店名称格式不正确");
            if (call.str("contact").trim().isEmpty()) throw new ShopServer.Fail("400", "请输入联系人姓名");
            String mobile = call.str("mobile");
            if (!mobile.matches("1[3-9]\\d{9}")) throw new ShopServer.Fail("400", "请输入正确的手机号");
            JsonObject report = sundries.get(user.uid);
            String known = report == null ? user.phone : Catalog.s(report, "mobile");
            if (!mobile.equals(known)) AccountApis.checkCode(state, mobile, call.str("captcha"));
            if (!state.files.containsKey(call.str("biz_lic_img_url"))) throw new ShopServer.Fail("400", "请上传营业执照照片");
            if (!state.files.containsKey(call.str("img_url"))) throw new ShopServer.Fail("400", "请上传门头照片");
            if (report == null) {
                report = new JsonObject();
                report.addProperty("sundry_id", String.valueOf(state.next("sundry")));
                sundries.put(user.uid, report);
            }
            report.addProperty("sundry_name", title);
            report.addProperty("recv_name", call.str("contact").trim());
            report.addProperty("gender", call.str("gender"));
            report.addProperty("mobile", mobile);
            report.addProperty("logo_img_id", call.str("img_url"));
            report.addProperty("biz_lic_img_id", call.str("biz_lic_img_url"));
            report.addProperty("verify_status", "0");
            report.addProperty("message", "");
            user.name = title;
            user.bound = true;
            JsonObject ret = new JsonObject();
            ret.addProperty("verifyStatus", 0);
            return ret;
        });

        // StoreCommentTip: the three answers of the score prompt, the first one naming the store.
        server.register("user.sundry.get-score", call -> {
            State.User user = call.needUser();
            JsonArray list = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("score_tips")) {
                JsonObject tip = new JsonObject();
                tip.addProperty("totast", e.getAsString().replace("{name}", user.name));
                list.add(tip);
            }
            JsonObject ret = new JsonObject();
            ret.add("list", list);
            return ret;
        });
    }
}
