// Stand-in for the SensorsData analytics SDK runtime (not served by any registry). The first
// commit only imports it (MineMerchantListActivity) and calls nothing on it.
package com.sensorsdata.analytics.android.runtime;

public class RadioGroupOnCheckedChangeAspectj {
}
