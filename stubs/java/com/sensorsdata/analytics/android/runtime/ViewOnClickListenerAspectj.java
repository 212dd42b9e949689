// Stand-in for the SensorsData analytics SDK runtime (not served by any registry): the advice
// the woven onClick methods call after each click. Nothing is tracked or sent.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {

    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
    }
}
