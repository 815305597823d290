// Stand-in for the ad client, which is an outside ad service and is not rebuilt here: it shows no
// ads, so every check answers that there is none to show.
package com.dexati.adclient;

import android.app.Activity;
import android.app.Application;

public class a_2 {

    public static void a(Application application) {
    }

    public static boolean b(Application application) {
        return false;
    }

    public static void a() {
    }

    public static boolean d(Application application) {
        return false;
    }

    public static void a(Activity activity) {
    }
}
