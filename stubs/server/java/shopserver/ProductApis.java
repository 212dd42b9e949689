// Part of the stand-in for the shop's server (see ShopServer): the apis of product detail.
package shopserver;

class ProductApis {
    static void register(ShopServer server) {
    }
}
