/*
 * Requests home page data for a page and GPS location, and separately the page.money figures.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.request.home.HomeLocationBeanReq;
import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.home.HomeResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * FileName: HomeModel.java
 * 首页请求主接口数据
 */

public class HomeModel implements Imodel {

    public void doPageHome(Context context, String page, HomeLocationBeanReq gps, ResponseListener<HomeResp> listener) {
        Map<String, Object> map = new HashMap<>();
        // The GPS bean is serialized with fastjson and sent as one JSON string value, not as
        // separate fields.
        String json = JSON.toJSONString(gps);
        map.put("gps", json);
        map.put("page", page);
        String signMethod = "page.home";
        NetManager.getDefault().doPageHome(context, signMethod, map, listener);
    }

    public void doTopPageHome(Context context, ResponseListener<HomeNumBean> listener) {
        // page.money is requested with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        String signMethod = "page.money";
        NetManager.getDefault().doTopPageHome(context, signMethod, map, listener);
    }
}
