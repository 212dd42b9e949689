/*
 * Serializable source, search word and list position recorded when a product detail opens.
 */
package vip.zgzb.www.bean.local;

import java.io.Serializable;

/**
 * 进入商品详情的来源（搜索词、列表位置）
 */
public class SourceSearchBean implements Serializable {
    public String source;
    public String key;
    public String position;
}
