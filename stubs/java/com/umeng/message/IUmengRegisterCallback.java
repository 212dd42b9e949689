// Stand-in for the Umeng push client library (not served by any registry): the answer to
// PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
