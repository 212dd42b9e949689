// Part of the stand-in for the shop's server (see ShopServer): the apis of home page, city choice, red packet.
package shopserver;

class HomeApis {
    static void register(ShopServer server) {
    }
}
