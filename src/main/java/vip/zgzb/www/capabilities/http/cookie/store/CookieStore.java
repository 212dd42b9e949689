/*
 * Declares storage of OkHttp cookies by URL: add or look them up for one URL, list all, and remove
 * one or all.
 */
package vip.zgzb.www.capabilities.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore
{
    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
