// Part of the stand-in for the shop's server (see ShopServer): the apis of inviting friends, receiving a red package.
package shopserver;

class InviteApis {
    static void register(ShopServer server) {
    }
}
