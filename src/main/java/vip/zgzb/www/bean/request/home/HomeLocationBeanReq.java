package vip.zgzb.www.bean.request.home;

/**
 * 首页请求的定位（以 JSON 串作为 gps 参数）
 */
public class HomeLocationBeanReq {
    public String lng;
    public String lat;
}
