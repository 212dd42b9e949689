// Stand-in for the Umeng push client library (not served by any registry): a push message read
// from its JSON, {"msg_id": ..., "body": {"title": ..., "text": ..., "custom": ..., "url": ...}}.
// Missing fields are empty strings.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public String custom;
    public String url;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
        url = body.optString("url");
    }
}
