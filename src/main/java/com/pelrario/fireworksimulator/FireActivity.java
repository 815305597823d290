/*
 * Hosts CustomAnimationView for the item chosen by the Intent's "position" extra and closes when
 * its animation ends. After the view's first layout, PrepareTask shows a non-cancelable progress
 * dialog, calls setIndex off the UI thread so the bitmaps decode there, and then dismisses the
 * dialog. Pause and resume are forwarded to the view's sound player. onAnimationFinished finishes
 * the screen and releases the view's bitmaps half a second after the end is reported.
 */
package com.pelrario.fireworksimulator;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dexati.adclient.a_2;
import com.pelrario.fireworksimulator.effects.FirstRunPrefs;

public class FireActivity extends AppCompatActivity implements CustomAnimationView.AnimationListener{

    private CustomAnimationView animationView;
    private int position;
    private LinearLayout instructionLayout;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView and throws otherwise; on
        // KitKat and later the status and navigation bars are also made translucent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        position = getIntent().getIntExtra("position",0);
        // Positions 0 and 3 use the series layout; 0 is also the only value that setIndex turns
        // into the cracker series.
        if (position == 0 || position ==3) {
            setContentView(R.layout.layout_animationseries);
        } else {
            setContentView(R.layout.layout_animation);
        }
       animationView = findViewById(R.id.animation_view);
        animationView.setClickable(true);
        // setIndex reads the view's width and height, so loading waits for a layout pass. The
        // listener removes itself first because global layout fires on every pass, and the task
        // must start only once.
        animationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                animationView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                new PrepareTask().execute();
            }
        });
        instructionLayout = findViewById(R.id.instruction);
        // The instruction panel stays visible until onClickClose records the first run as done.
        if (FirstRunPrefs.isFirstRunDone(this)) {
            instructionLayout.setVisibility(View.GONE);
        } else {
            instructionLayout.setVisibility(View.VISIBLE);
        }
        if (a_2.b(getApplication())){
            a_2.a();
        }
    }

    public class PrepareTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FireActivity.this);
            progressDialog.setMessage(getString(R.string.creating_fireworks));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // Runs on a worker thread; the decoding inside setIndex is the work the dialog covers.
            animationView.setIndex(position);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        stopAnimation();
        if (a_2.b(getApplication())){
            a_2.a();
        }
        super.onBackPressed();
    }

    public void onClickClose(View view) {
        instructionLayout.setVisibility(View.GONE);
        FirstRunPrefs.setFirstRunDone(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        animationView.resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        animationView.pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving while PrepareTask loads would otherwise leak the dialog's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        animationView.releaseBitmaps();
    }

    @Override
    public void onAnimationFinished() {
        // After the 500 ms delay, finish runs before releaseBitmaps; onDestroy later calls
        // releaseBitmaps again, which then finds nothing left to recycle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (a_2.b(getApplication())){
                    a_2.a();
                }
                FireActivity.this.finish();
                animationView.releaseBitmaps();
            }
        },500);

    }

    public void stopAnimation() {
        animationView.stopPlayback();
    }

}
