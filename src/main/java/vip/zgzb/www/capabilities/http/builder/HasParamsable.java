/*
 * Declares parameter setters that take either a whole map or one key and value.
 */
package vip.zgzb.www.capabilities.http.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
