/*
 * Declares three no-argument callbacks that a share dialog's implementer must handle.
 */
package vip.zgzb.www.Interface;

public interface ShareDialogClickListener {
	void shareFriends();

	void sharePengyouquan();

	void getQrcode();
}
