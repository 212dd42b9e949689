/*
 * Serializable holder for the store notice text.
 */
package vip.zgzb.www.bean.response.merchant;

import java.io.Serializable;

/**
 * 店铺公告
 */
public class NotesBean implements Serializable {
    public String content;
}
