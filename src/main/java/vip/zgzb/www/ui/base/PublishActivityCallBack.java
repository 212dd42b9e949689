/*
 * Navigation helpers: start an activity with optional extras, start one for a result, or return
 * RESULT_OK and finish.
 */
package vip.zgzb.www.ui.base;

import android.os.Bundle;

public interface PublishActivityCallBack {

    void startActivity(Class<?> pClass, Bundle data);

    void openActivityForResult(Class<?> pClass, int requestCode, Bundle data);

    void setResultOk(Bundle data);
}
