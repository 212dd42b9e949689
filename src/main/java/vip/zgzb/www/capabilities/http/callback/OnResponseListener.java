/*
 * Declares callbacks for an internal error and for a completed, typed response.
 */
package vip.zgzb.www.capabilities.http.callback;

public interface OnResponseListener<T> {

    public void onInternError(int requestId, String errorMsg);

    public void onComplete(T response,int requestId,String requestName);

}
