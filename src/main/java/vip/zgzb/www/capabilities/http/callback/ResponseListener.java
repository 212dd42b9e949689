/*
 * Turns a parsed JSONEntity into callbacks. onComplete checks err: when StringUtil.isResponseTrue
 * accepts it, ret is parsed into the subclass's type argument T and passed to onSuccess. For "302"
 * and "401" it navigates instead of calling back. Any other err reaches onFail through
 * failErrDeal. Subclasses supply onSuccess and the BaseResponseListener callbacks, and may
 * override the no-op inProgress.
 */
package vip.zgzb.www.capabilities.http.callback;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.bean.JSONEntity;
import vip.zgzb.www.constant.ErrorConstant;
import vip.zgzb.www.utils.NativeUtils;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;

public abstract class ResponseListener<T> implements BaseResponseListener {


    private void failErrDeal(String err,String msg)
    {
        // 有错误信息时回调失败
        if (!StringUtil.isEmpty(msg))
        {
            // Reports with id -1, not the request id, and turns err into errorCode. An empty msg
            // is reported with a generic message instead.
            onFail(null,null, -1,msg, StringUtil.stringToInt(err));
        }
        else
        {
            onFail(null,null, -1, ErrorConstant.RESPONSE_ERROR, StringUtil.stringToInt(err));
        }
    }

    public void inProgress(float progress, long total, int id) {

    }

    public void onComplete(Context context, JSONEntity result, int id) {
        if (StringUtil.isResponseTrue(result.err))
        {
            // Reads T from the direct superclass, so the listener must extend ResponseListener
            // directly with a concrete argument; through a non-generic intermediate class,
            // getGenericSuperclass is no ParameterizedType and this cast throws.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // A parameterized argument such as List<Foo> is not a Class, so this cast throws
            // ClassCastException.
            Class aClass = (Class) type;
            if (aClass == String.class)
            {
                // With T as String, ret is handed over as is, without parsing.
                onSuccess((T)result.ret);
            }else
            {
                // Gson yields null for null or empty ret; unlike failErrDeal, that case below
                // reports the real request id, with code -1.
                T data = new Gson().fromJson(result.ret, type);
                if (data == null)
                {
                    // 返回数据为空
                    onFail(null,null, id, ErrorConstant.RESPONSE_ERROR, -1);
                }else
                {
                    // 正确的返回数据
                    onSuccess(data);
                }
            }
        }else if(result.err.equals("302")){
            // For "302" nothing reaches onFail: the redirect runs only for an Activity context
            // with non-empty ret, and otherwise the response ends without any callback.
            if (context instanceof Activity && !StringUtil.isEmpty(result.ret)) {
                doProtect(context,result.ret);
            }
        } else if (result.err.equals("401")) {
            // For "401", NavUtils.gotoLoginActivity runs only from an Activity context; other
            // contexts get no callback at all.
            if (context instanceof Activity) {
                NavUtils.gotoLoginActivity(context);
            }
        }else {
            failErrDeal(result.err, result.msg);
        }
    }

    private void doProtect(Context context, String ret) {
        try {
            // Malformed JSON is only printed and a missing "redirect" key does nothing, so neither
            // case reports a failure.
            JSONObject jsonObject = new JSONObject(ret);
            if (jsonObject.has("redirect")) {
                String redirect  = jsonObject.getString("redirect");
                NativeUtils.serviceToNative(context, redirect, false);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the Gson path this is never called with null, because null results go to onFail instead.
     */
    protected abstract void onSuccess(T response);

}
