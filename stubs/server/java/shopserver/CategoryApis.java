// Part of the stand-in for the shop's server (see ShopServer): the apis of categories and product search.
package shopserver;

class CategoryApis {
    static void register(ShopServer server) {
    }
}
