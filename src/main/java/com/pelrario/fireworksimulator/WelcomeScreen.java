/*
 * Shows the full-screen entry screen, from which openFireSelection opens
 * FireCrackerSelectionActivity. On creation it calls a_2.a with the application and passes the
 * adViewBottom layout, together with four twelve-entry arrays, to h.a.
 */
package com.pelrario.fireworksimulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dexati.adclient.a_2;
import com.dexati.adclient.h;

public class WelcomeScreen extends Activity{
    /**
     * appSlugs, appTitles, appPackages and the appIcons array built in onCreate each hold twelve
     * entries listed in the same order, and all four are passed to h.a together.
     */
    private static String[] appSlugs = {"fingercutter", "pets", "glowart", "buzzer", "colorbook", "catinphone",
            "santaphone", "naughtynice", "parrotphone", "cutpaste", "callerlocation", "drinkmilk"};
    private static String[] appTitles = {"Finger Cutter", "Virtual Pets", "Glow Draw", "Buzzer Button", "Coloring Books",
            "Cat in Phone", "Santa in Phone", "Naught or Nice", "Parrot in Phone", "Cut Paste Photos",
            "Caller Location", "Drink Milk"};
    private static String[] appPackages = {"com.example.fingercut",
            "com.example.virtualpets", "com.example.glowdraw", "com.example.buzzersounds",
            "com.example.coloringbook", "com.example.catinphone", "com.example.santainphone",
            "com.example.naughtyornice", "com.example.parrotinphone", "com.example.cutpaste.util",
            "com.example.calldetailscreen", "com.example.drinkmilksimulator"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is dropped before setContentView, as Android requires, and on KitKat and
        // later the status and navigation bars are made translucent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_welcome);
        a_2.a(getApplication());
        LinearLayout crossAdsLayout = findViewById(R.id.adViewBottom);
        Integer[] appIcons = new Integer[]{R.drawable.fingercutter, R.drawable.pets, R.drawable.glowart, R.drawable.buzzer,
                R.drawable.colorbook, R.drawable.catinphone, R.drawable.santainphone, R.drawable.naughtynice,
                R.drawable.parrotphone, R.drawable.cutpaste, R.drawable.callerlocation, R.drawable.drinkmilk};
        h.a(getApplication(), crossAdsLayout, 6, appSlugs, appTitles, appPackages,
                appIcons);
    }

    @Override
    public void onBackPressed() {
        // When a_2.d returns true, the default back handling is skipped and a_2.a(this) runs
        // instead, so the activity stays open.
        if (a_2.d(getApplication())){
            a_2.a(this);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Click handler for a view; starts the selection screen on top of this one.
     */
    public void openFireSelection(View view) {
        startActivity(new Intent(this, FireCrackerSelectionActivity.class));
    }

}
