/*
 * Feedback screen callbacks: one delivers the feedback types, and a submit reports back through
 * doSubmitOK, or doSubmitError with a message and numeric code.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.FeedBackType;
import vip.zgzb.www.bean.SaveSuggestBean;
import vip.zgzb.www.business.IMvpView;

public interface FeedbackView extends IMvpView {
    void onDoFeedType(FeedBackType type);
    void doSubmitOK(SaveSuggestBean submit);
    void doSubmitError(String message, int errCode);
}
