/*
 * List of supplier accounts that can be bound, each entry with numeric ids, a name, an icon and an
 * int flag.
 */
package vip.zgzb.www.bean.response.mine;

import java.util.List;

/**
 * 可绑定的供应商账号列表
 */
public class BindList {
    public List<BindMerchant> is_bind_list;

    public static class BindMerchant {
        /**
         * These ids are long, unlike most ids in these beans, which are strings.
         */
        public long id;
        public long boundId;
        public String name;
        public String icon;
        public int isRegiest;
    }
}
