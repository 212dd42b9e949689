/*
 * Collects string content, a media type and a file on top of the inherited url, tag, params,
 * headers and id, then hands all of them to PostStringFileRequest in build. Each setter returns
 * this for chaining and may be called in any order before build. Any field left unset is passed on
 * as null.
 */
package vip.zgzb.www.capabilities.http.builder;

import java.io.File;

import okhttp3.MediaType;

import vip.zgzb.www.capabilities.http.request.PostStringFileRequest;
import vip.zgzb.www.capabilities.http.request.RequestCall;

public class PostStringFileBuilder extends OkHttpRequestBuilder<PostStringFileBuilder>
{
    private String content;
    private MediaType mediaType;
    private File file;


    public PostStringFileBuilder content(String content)
    {
        this.content = content;
        return this;
    }

    public PostStringFileBuilder mediaType(MediaType mediaType)
    {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringFileBuilder file(File file)
    {
        this.file = file;
        return this;
    }


    @Override
    public RequestCall build()
    {
        return new PostStringFileRequest(url, tag, params, headers, content, mediaType, file, id).build();
    }


}
