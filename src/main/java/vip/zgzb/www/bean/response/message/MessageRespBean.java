/*
 * One page of the message center. The page, size and total fields are strings, so parse them
 * before comparing.
 */
package vip.zgzb.www.bean.response.message;

import java.util.List;

/**
 * 消息中心列表（分页）
 */
public class MessageRespBean {
    public Pagination pagination;

    public static class Pagination {
        public String page;
        public String size;
        public String total;
        public List<MessageParentBean> list;
    }
}
