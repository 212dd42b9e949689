/*
 * Holds everything a request needs and turns it into an OkHttp Request only when asked. build
 * wraps this object in a RequestCall, and generateRequest, reached through that RequestCall, puts
 * together the URL with its query params, the tag, the headers and the body. buildRequestBody is
 * the hook a subclass overrides to supply another body, as PostStringFileRequest does.
 */
package vip.zgzb.www.capabilities.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method. params go into the URL query; the body is requestBody, or content as
 * plain text, and is sent only for methods that take one.
 */
public class OtherRequest
{
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;
    protected RequestBody requestBody;
    protected String method;
    protected String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id)
    {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build()
    {
        return new RequestCall(this);
    }

    protected RequestBody buildRequestBody(CountingStringRequestBody.Listener listener)
    {
        // A ready requestBody takes precedence over content; when both are null the result is
        // null.
        if (requestBody == null && content != null)
        {
            // content is sent as UTF-8 text; for example, "a=1" becomes a 3-byte body.
            return RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        return requestBody;
    }

    Request generateRequest(CountingStringRequestBody.Listener listener)
    {
        // HttpUrl.get throws IllegalArgumentException when url is not a well-formed http or https
        // URL.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null)
        {
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                // addQueryParameter percent-encodes each key and value and keeps any query already
                // on the url; for example, a url ending in ?a=1 plus b mapped to "x y" ends in
                // ?a=1&b=x%20y.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null)
        {
            for (Map.Entry<String, String> entry : headers.entrySet())
            {
                // header replaces any earlier value with the same name, so each header name
                // carries one value.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        // GET and HEAD carry no body.
        boolean noBody = "GET".equals(method) || "HEAD".equals(method);
        // For GET and HEAD the body hook is not called at all.
        RequestBody body = noBody ? null : buildRequestBody(listener);
        // Request.Builder.method throws IllegalArgumentException when a method that needs a body,
        // such as POST, gets null. It also throws when GET or HEAD gets a body.
        return builder.method(method, body).build();
    }
}
