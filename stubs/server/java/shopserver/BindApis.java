// Part of the stand-in for the shop's server (see ShopServer): the apis of binding supplier accounts.
package shopserver;

class BindApis {
    static void register(ShopServer server) {
    }
}
