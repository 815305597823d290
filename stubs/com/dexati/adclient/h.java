// Stand-in for the ad client's cross-promotion strip, an outside ad service that is not rebuilt
// here: it puts nothing in the given layout.
package com.dexati.adclient;

import android.app.Application;
import android.widget.LinearLayout;

public class h {

    public static void a(Application application, LinearLayout layout, int count, String[] slugs,
            String[] titles, String[] packages, Integer[] icons) {
    }
}
