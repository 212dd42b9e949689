// Stand-in for the SensorsData analytics SDK runtime (not served by any registry): the advice
// the woven Fragment.onHiddenChanged calls. Nothing is tracked or sent.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class FragmentAspectj {

    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public void onHiddenChangedMethod(JoinPoint joinPoint) {
    }
}
