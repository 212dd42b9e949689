/*
 * A supplier in the my or nearby supplier lists: its id, name, logo URL and rule tags, all read
 * through getters. The rule list holds RuleTextBean items to show one by one.
 */
package vip.zgzb.www.bean.response.store;

import java.util.List;

/**
 * 我的供应商 / 附近的供应商
 */
public class MineMerchantBean {
    private String mcht_id;
    private String name;
    private String logo_img_url;
    private List<RuleTextBean> rule_list;

    public String getMcht_id() {
        return mcht_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo_img_url() {
        return logo_img_url;
    }

    public List<RuleTextBean> getRule_list() {
        return rule_list;
    }
}
