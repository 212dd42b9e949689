/*
 * A product tag: its text plus text, background and border colors as strings, read through
 * getters. This class does not parse or check the color values.
 */
package vip.zgzb.www.bean.response.product;

import java.io.Serializable;

/**
 * 商品标签：文字与颜色
 */
public class ProviderTagBean implements Serializable {
    private String text;
    private String color;
    private String bgcolor;
    private String bdcolor;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getBdcolor() {
        return bdcolor;
    }
}
