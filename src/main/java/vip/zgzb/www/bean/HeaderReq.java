/*
 * Carries the header sent with each request and turns it into a JSONObject.
 */
package vip.zgzb.www.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每个请求的 header：设备、版本、会话与城市
 */
public class HeaderReq {
    public String api;
    public String build;
    public String uuid;
    public String os;
    public String version;
    public String token;
    public String distinct_id;
    public String packageId;
    public String zone_id;
    public String zone_name;

    /**
     * Puts each of the ten fields under a key named like the field; org.json drops a key whose
     * value is null, so unset fields are left out.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("api", api);
        json.put("build", build);
        json.put("uuid", uuid);
        json.put("os", os);
        json.put("version", version);
        json.put("token", token);
        json.put("distinct_id", distinct_id);
        json.put("packageId", packageId);
        json.put("zone_id", zone_id);
        json.put("zone_name", zone_name);
        return json;
    }
}
