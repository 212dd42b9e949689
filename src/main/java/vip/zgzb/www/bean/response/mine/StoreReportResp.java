/*
 * Verify status after submitting store verification; if it is never set, the int reads as 0.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 提交门店认证的返回
 */
public class StoreReportResp {
    private int verifyStatus;

    public int getVerifyStatus() {
        return verifyStatus;
    }
}
