/*
 * Reuses the url, tag, params, headers and id gathered by GetBuilder and builds them as a HEAD
 * call through OtherRequest, with null for its first two arguments.
 */
package vip.zgzb.www.capabilities.http.builder;

import vip.zgzb.www.capabilities.http.request.OtherRequest;
import vip.zgzb.www.capabilities.http.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
