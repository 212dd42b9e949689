// Part of the stand-in for the shop's server (see ShopServer): the apis of store address, authentication, score prompt.
package shopserver;

class StoreApis {
    static void register(ShopServer server) {
    }
}
