// Stand-in for the MobTech SDK's application base (not served by any registry): the app's
// Application class extends it. It sets up nothing, as the ShareSDK stand-in needs no set-up.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
