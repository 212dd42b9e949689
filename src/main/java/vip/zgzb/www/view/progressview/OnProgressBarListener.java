/*
 * Callback interface that receives the current progress value together with its maximum.
 */
package vip.zgzb.www.view.progressview;

public interface OnProgressBarListener {
    void onProgressChange(int progress, int maxProgress);

}
