/*
 * Fixes the method to POST and overrides the body hook: a file is sent with mediaType, and
 * otherwise content is sent. The base class still puts params into the query string.
 */
package vip.zgzb.www.capabilities.http.request;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST of a file, or else of a string. A string body reports its upload progress.
 */
public class PostStringFileRequest extends OtherRequest
{
    private MediaType mediaType;
    private File file;

    public PostStringFileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                                 String content, MediaType mediaType, File file, int id)
    {
        super(null, content, "POST", url, tag, params, headers, id);
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    protected RequestBody buildRequestBody(CountingStringRequestBody.Listener listener)
    {
        if (file != null)
        {
            // A file takes precedence over content, and a file upload reports no progress even
            // when a listener is passed.
            return RequestBody.create(mediaType, file);
        }
        RequestBody body = RequestBody.create(mediaType, content);
        // Without a listener the plain body is sent. With a listener, CountingStringRequestBody
        // receives the content, the plain body and the listener.
        return listener == null ? body : new CountingStringRequestBody(content, body, listener);
    }
}
