/*
 * Order summary used by both the order list and the order detail. It holds display texts, receiver
 * data and string flags for what the user may do next. Most fields are private with getters, but
 * order_status_info is public. The class is Serializable and so is OrderStatusInfo, so the whole
 * object can be serialized.
 */
package vip.zgzb.www.bean.response.order;

import java.io.Serializable;

/**
 * 订单信息
 */
public class OrderInfoBean implements Serializable {
    private String order_id;
    private String amount_text;
    private String status_text;
    private String total_num;
    private String total_num_text;
    private String pay_method_text;
    private String memo;
    private String recv_mobile;
    private String recv_address;
    /**
     * The raw created_at and the display created_at_text are stored separately; this class does
     * not derive one from the other.
     */
    private String created_at;
    private String created_at_text;
    /**
     * The action flags is_cancel, is_call, is_payable, is_receipt and is_comment are strings, so
     * compare their text rather than treating them as booleans.
     */
    private String is_cancel;
    private String is_call;
    private String is_payable;
    private String is_receipt;
    private String is_comment;
    /**
     * Unlike the other fields, this one is public and has no getter, so it is read and replaced
     * directly.
     */
    public OrderStatusInfo order_status_info;

    public String getOrder_id() {
        return order_id;
    }

    public String getAmount_text() {
        return amount_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_num_text() {
        return total_num_text;
    }

    public String getPay_method_text() {
        return pay_method_text;
    }

    public String getMemo() {
        return memo;
    }

    public String getRecv_mobile() {
        return recv_mobile;
    }

    public String getRecv_address() {
        return recv_address;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public String getIs_cancel() {
        return is_cancel;
    }

    public String getIs_call() {
        return is_call;
    }

    public String getIs_payable() {
        return is_payable;
    }

    public String getIs_receipt() {
        return is_receipt;
    }

    public String getIs_comment() {
        return is_comment;
    }
}
