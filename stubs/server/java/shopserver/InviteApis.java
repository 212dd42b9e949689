// Part of the stand-in for the shop's server (see ShopServer): the apis of inviting friends, receiving a red package.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class InviteApis {
    static void register(ShopServer server) {
        State state = server.state;
        JsonObject seed = state.seed.getAsJsonObject("invite");
        // The served path of each user's QR picture, made once.
        Map<Integer, String> qrcodes = new HashMap<>();

        // RecommendBean: the reward earned (one reward a friend whose red package is done) and what to share.
        server.register("sundry.invite-page", call -> {
            State.User user = call.needUser();
            int done = 0;
            for (JsonObject f : friends(state, seed, user)) if (Catalog.s(f, "isReceive").equals("1")) done++;
            JsonObject ret = new JsonObject();
            ret.addProperty("inviteBgimg", server.url("/img/invite-bg.png"));
            ret.addProperty("inviteTotalAmount", Catalog.money(done * Double.parseDouble(Catalog.s(seed, "reward"))));
            ret.addProperty("title", Catalog.s(seed, "title"));
            ret.addProperty("subtitle", Catalog.s(seed, "subtitle"));
            ret.addProperty("href", link(server, user));
            ret.addProperty("sharethumbnail", server.url("/img/invite-thumb.png"));
            return ret;
        });

        // InviteFriends: the friends the user invited, a page of 10, pages counted from 0.
        server.register("sundry.invite-sundry-pagination", call -> {
            int page = Math.max(0, call.num("page", 0));
            JsonObject ret = Catalog.page(friends(state, seed, call.needUser()), page + 1, 10);
            ret.addProperty("page", String.valueOf(page));
            return ret;
        });

        // ShareQrcodeBean: a QR picture of the user's invite link.
        server.register("sundry.invite-store-info", call -> {
            State.User user = call.needUser();
            String path = qrcodes.get(user.uid);
            if (path == null) {
                path = state.keepFile("invite-qr-" + user.uid + ".png", qrcode(link(server, user)));
                qrcodes.put(user.uid, path);
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("shareUrl", server.url(path));
            return ret;
        });
    }

    private static String link(ShopServer server, State.User user) {
        return server.url("/invite?code=" + user.uid);
    }

    /**
     * InviteFriend of each phone the seed lists as invited by the user: verified once the friend's
     * store identity is given, its red package done once the friend has an order not cancelled.
     */
    private static List<JsonObject> friends(State state, JsonObject seed, State.User user) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray phones = seed.getAsJsonObject("friends").getAsJsonArray(user.phone);
        if (phones == null) return out;
        for (JsonElement e : phones) {
            String phone = e.getAsString();
            State.User friend = state.user(phone);
            boolean ordered = false;
            if (friend != null) for (State.Order o : friend.orders) ordered |= !o.status.equals("cancelled");
            JsonObject f = new JsonObject();
            f.addProperty("username", phone.substring(0, 3) + "****" + phone.substring(7));
            f.addProperty("verifyStatus", friend != null && friend.bound ? "1" : "0");
            f.addProperty("isReceive", ordered ? "1" : "0");
            out.add(f);
        }
        return out;
    }

    private static byte[] qrcode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
