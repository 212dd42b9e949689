/*
 * Fixed endpoint strings: the agreement and about pages, the app server base URLs for production,
 * beta and test, and the analytics collection and configuration endpoints.
 */
package vip.zgzb.www.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class URLConstant {
	public static final String HQQ_PROTOCOL_REGISTER = "http://break.shop.example/#/agreement?showH=1";
	public static final String HQQ_PROTOCOL_ABOUT = "http://break.shop.example/#/aboutus?showH=1";

	public static final String PRO_SERVER = "http://app.shop.example";
	public static final String DEV_SERVER = "http://app.beta.shop.example";
	public static final String TEST_SERVER = "http://app.test.shop.example";

	public static final String SA_SERVER_URL = "http://203.0.113.10:8006/sa?project=production";
	public static final String SA_CONFIGURE_URL = "http://203.0.113.10:8006/config/?project=production";

	/**
	 * DEBUG_OFF keeps the analytics SDK in its non-debug mode for any code that reads this field.
	 */
	public static final SensorsDataAPI.DebugMode SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF;
}
