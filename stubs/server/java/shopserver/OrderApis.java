// Part of the stand-in for the shop's server (see ShopServer): the apis of my orders.
package shopserver;

class OrderApis {
    static void register(ShopServer server) {
    }
}
