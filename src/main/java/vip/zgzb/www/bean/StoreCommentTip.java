/*
 * Lists store rating tips; each Tip keeps its text in the field totast.
 */
package vip.zgzb.www.bean;

import java.util.List;

/**
 * 门店评分提示语
 */
public class StoreCommentTip {
    public List<Tip> list;

    public static class Tip {
        public String totast;
    }
}
