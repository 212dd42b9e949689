// Part of the stand-in for the shop's server (see ShopServer): the apis of paying an order.
package shopserver;

class PayApis {
    static void register(ShopServer server) {
    }
}
