// Part of the stand-in for the shop's server (see ShopServer): the state it keeps in memory,
// seeded from stubs/server/seed.json, with its users, their tokens and the files it serves.
package shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class State {
    /** One user of the shop, found by phone; what the apis store for the user lives here. */
    public static class User {
        public final int uid;
        public final String phone;
        public String name;
        /** Whether the store's identity is filled in (is_bind). */
        public boolean bound;
        /** The store's address (user.address.add), or null before it is given. */
        public JsonObject address;
        public String zoneId = "";
        public String zoneName = "";
        /** The cart: one line per merchant and SKU (Catalog.key), in the order added. */
        public final Map<String, CartLine> cart = new LinkedHashMap<>();
        /** The message centre's messages, each with its "is_read". */
        public final List<JsonObject> messages = new ArrayList<>();
        /** The user's orders, newest last. */
        public final List<Order> orders = new ArrayList<>();
        /**
         * The user's red packets, copies of the seed's "red_packets" given to each new user:
         * redPacket_id, amount, min_amount (the order amount it needs), mcht_id ("" for any
         * merchant), desc, end_time, status ("0" unused, "1" used, "2" expired).
         */
        public final List<JsonObject> redPackets = new ArrayList<>();
        /**
         * The user's supplier accounts (user.sundry.save / registerbound), in BindOtherMer's names:
         * id, businessId (the seed merchant, 0 for another account), name, username, password,
         * isBound (1 bound, 0 only registered), type (0 a seed merchant; 1 site, 2 WeChat, 3 app).
         */
        public final List<JsonObject> bindings = new ArrayList<>();

        User(int uid, String phone) {
            this.uid = uid;
            this.phone = phone;
            this.name = phone;
        }

        public int cartCount() {
            int n = 0;
            for (CartLine line : cart.values()) n += line.count;
            return n;
        }

        public int unreadMessages() {
            int n = 0;
            for (JsonObject m : messages) if (!"1".equals(m.get("is_read").getAsString())) n++;
            return n;
        }
    }

    /**
     * One order, made of one merchant's selected cart lines. Status: "unpaid" (online payment not
     * made), "unshipped", "unreceived", "uncommented" (received), "done" (commented),
     * "cancelled".
     */
    public static class Order {
        public final String orderId;
        public final String mchtId;
        /** sku_id, num and price (the offer's price when ordered). */
        public final List<JsonObject> lines = new ArrayList<>();
        /** "online" or "receipt" (paid on delivery). */
        public String payType = "online";
        public String status = "unpaid";
        /** Goods total, red packet taken off, and what is to be paid. */
        public double goods;
        public double discount;
        public double amount;
        public String redPacketId = "";
        public String memo = "";
        public final long createdAt = System.currentTimeMillis();
        /** The comment (order.user.comment), or null. */
        public JsonObject comment;

        public Order(String orderId, String mchtId) {
            this.orderId = orderId;
            this.mchtId = mchtId;
        }
    }

    /** One cart line: how many of a merchant's SKU, and whether it is selected for the order. */
    public static class CartLine {
        public final String mchtId;
        public final String skuId;
        public int count;
        public boolean selected = true;

        public CartLine(String mchtId, String skuId, int count) {
            this.mchtId = mchtId;
            this.skuId = skuId;
            this.count = count;
        }
    }

    public final JsonObject seed;
    final Map<String, User> users = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> counters = new HashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** State that one part of the apis keeps for itself, by name. */
    public final Map<String, Object> shared = new HashMap<>();

    State(File seedFile) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** The next number of a sequence (user ids, order ids, …), from 1. */
    public int next(String sequence) {
        int n = counters.getOrDefault(sequence, 0) + 1;
        counters.put(sequence, n);
        return n;
    }

    public User user(String phone) {
        return users.get(phone);
    }

    public User addUser(String phone) {
        User user = new User(next("uid"), phone);
        if (seed.has("red_packets")) {
            for (com.google.gson.JsonElement e : seed.getAsJsonArray("red_packets")) {
                JsonObject packet = e.getAsJsonObject().deepCopy();
                packet.addProperty("redPacket_id", packet.get("redPacket_id").getAsString() + "-" + user.uid);
                user.redPackets.add(packet);
            }
        }
        if (seed.has("messages")) {
            for (com.google.gson.JsonElement e : seed.getAsJsonArray("messages")) user.messages.add(e.getAsJsonObject().deepCopy());
        }
        users.put(phone, user);
        return user;
    }

    public User userByToken(String token) {
        return tokens.get(token);
    }

    /** A new token that names this user on later calls. */
    public String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    /** Keeps a file and gives the path that serves it back. */
    public String keepFile(String name, byte[] body) {
        String path = "/files/" + next("file") + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, body);
        return path;
    }

    /** A kept file, a web page of the seed's "pages", a plain placeholder for an image path that the data names, or the upgrade's APK. */
    byte[] file(String path) {
        if (files.containsKey(path)) return files.get(path);
        JsonObject pages = seed.getAsJsonObject("pages");
        if (pages != null && pages.has(path)) return pages.get(path).getAsString().getBytes(StandardCharsets.UTF_8);
        if (path.startsWith("/img/") && path.endsWith(".png")) return placeholder(path);
        if (path.equals(seed.getAsJsonObject("upgrade").get("apk").getAsString())) return ApkFile.of(seed.getAsJsonObject("upgrade"));
        return null;
    }

    private static byte[] placeholder(String path) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
