package vip.zgzb.www.capabilities.http.request;

import okhttp3.Request;

/**
 * A built request, turned into an OkHttp Request when it is sent.
 */
public class RequestCall
{
    private final OtherRequest okHttpRequest;

    public RequestCall(OtherRequest request)
    {
        this.okHttpRequest = request;
    }

    /**
     * listener, when not null, gets the upload progress of a string body.
     */
    public Request generateRequest(CountingStringRequestBody.Listener listener)
    {
        return okHttpRequest.generateRequest(listener);
    }
}
