// Stand-in for the SensorsData analytics SDK runtime (not served by any registry): the advice
// the woven ExpandableListView group and child click methods call. Nothing is tracked or sent.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ExpandableListViewItemOnClickAspectj {

    private static final ExpandableListViewItemOnClickAspectj INSTANCE = new ExpandableListViewItemOnClickAspectj();

    public static ExpandableListViewItemOnClickAspectj aspectOf() {
        return INSTANCE;
    }

    public void onGroupClickAOP(JoinPoint joinPoint) {
    }

    public void onChildClickAOP(JoinPoint joinPoint) {
    }
}
