/*
 * Merchant info shared by the order, cart, place-order and product screens, read through getters
 * only. It is Serializable, so every type it holds must be serializable as well.
 */
package vip.zgzb.www.bean.response.order;

import java.io.Serializable;
import java.util.List;

import vip.zgzb.www.bean.response.merchant.NotesBean;
import vip.zgzb.www.bean.response.store.RuleTextBean;

/**
 * 商家信息
 */
public class MchtInfoBean implements Serializable {
    private String mcht_id;
    private String name;
    private String company_name;
    private String mobile;
    /**
     * The minimum number and minimum amount are strings; parse them before comparing them with a
     * cart total.
     */
    private String min_num;
    private String min_amount;
    /**
     * Rules come in three forms: rule_text, rule_text_new and the tag list rule_list.
     */
    private String rule_text;
    private String rule_text_new;
    private List<RuleTextBean> rule_list;
    private List<NotesBean> notes;

    public String getMcht_id() {
        return mcht_id;
    }

    public String getName() {
        return name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMin_num() {
        return min_num;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public String getRule_text() {
        return rule_text;
    }

    public String getRule_text_new() {
        return rule_text_new;
    }

    public List<RuleTextBean> getRule_list() {
        return rule_list;
    }

    public List<NotesBean> getNotes() {
        return notes;
    }
}
