/*
 * Holds the device id returned by the application report.
 */
package vip.zgzb.www.bean.response;

/**
 * 应用上报的返回
 */
public class ApplicationRespBean {
    public String device_id;
}
