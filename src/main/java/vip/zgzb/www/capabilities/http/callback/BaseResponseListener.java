/*
 * Declares callbacks for when a request starts, when it ends and when it fails; each one receives
 * an integer request id.
 */
package vip.zgzb.www.capabilities.http.callback;

import okhttp3.Call;
import okhttp3.Request;

public interface BaseResponseListener {

    public void onBefore(Request request, int id);

    public void onAfter(int id);

    public void onFail(final Call call, Exception e, int id, String msg, int errorCode);
}
