/*
 * Lists feedback types; each FeedType has a numeric id, its text and a hint.
 */
package vip.zgzb.www.bean;

import java.util.List;

/**
 * 意见反馈的类型列表
 */
public class FeedBackType {
    public List<FeedType> list;

    public static class FeedType {
        public long id;
        public String content;
        public String tips;
    }
}
