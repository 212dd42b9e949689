/*
 * Holds the bind page's rotating tip texts as a plain string list.
 */
package vip.zgzb.www.bean;

import java.util.List;

/**
 * 绑定页轮播的提示文字
 */
public class Carousel {
    public List<String> carousel_text;
}
