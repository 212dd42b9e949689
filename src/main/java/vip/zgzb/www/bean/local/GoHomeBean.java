/*
 * Serializable target tab index and refresh flag for returning to the home screen.
 */
package vip.zgzb.www.bean.local;

import java.io.Serializable;

/**
 * 回到主页：切换到的 tab，是否刷新
 */
public class GoHomeBean implements Serializable {
    public int tab;
    public boolean needRefresh;
}
