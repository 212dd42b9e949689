// Part of the stand-in for the shop's server (see ShopServer): the apis of merchants: search, shop, my and nearby merchants.
package shopserver;

class MerchantApis {
    static void register(ShopServer server) {
    }
}
