/*
 * Declares access to a CookieStore held by the implementing object.
 */
package vip.zgzb.www.capabilities.http.cookie.store;

public interface HasCookieStore
{
    public CookieStore getCookieStore();
}
