/*
 * Single-method callback with no arguments that an implementer supplies as the findMoreMer action.
 */
package vip.zgzb.www.ui.inter;

public interface FindMerClicked {
    void findMoreMer();
}
