/*
 * Shared builder state for the request builders. T is the concrete subclass, so calls to url and
 * tag chain into that subclass's own methods without casts.
 */
package vip.zgzb.www.capabilities.http.builder;

import java.util.Map;

import vip.zgzb.www.capabilities.http.request.RequestCall;

/**
 * Common fields of the request builders. Each setter returns the concrete builder.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder>
{
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * headers and id have no setter here, so they stay null and 0 unless a subclass sets them.
     */
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url)
    {
        this.url = url;
        // The unchecked cast holds only if every subclass passes itself as T, as GetBuilder does.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag)
    {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();
}
