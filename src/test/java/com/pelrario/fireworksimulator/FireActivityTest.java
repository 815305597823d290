/*
 * Robolectric tests for the fire screen. Each test starts the activity with a "position" extra,
 * taps the animation view, and forces redraws onto an off-screen canvas. Robolectric's shadow
 * canvas records every draw as text, so the tests search that text for drawable names. The players
 * are read by reflection from the view's soundManager, and time moves forward by idling the paused
 * main looper. The controller, activity and view fields are overwritten by every start call, so
 * the helpers always act on the screen started last.
 */
package com.pelrario.fireworksimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelrario.fireworksimulator.effects.SpriteFrames;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FireActivityTest {

    private ActivityController<FireActivity> controller;
    private FireActivity activity;
    private CustomAnimationView view;

    @Before
    public void setUp() {
        // Gives an empty MediaInfo for every data source; without one, the shadow player fails on
        // sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the fire screen as the selection does; PrepareTask has loaded when this returns. */
    private void start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FireActivity.class).putExtra("position", position);
        // setup() drives create through resume and makes the window visible, so the view is
        // attached when it is looked up.
        controller = Robolectric.buildActivity(FireActivity.class, intent).setup();
        activity = controller.get();
        view = (CustomAnimationView) activity.findViewById(R.id.animation_view);
    }

    /** One redraw; returns what it drew, a line a bitmap. */
    private String draw() {
        // The bitmap matches the view's size. Each drawable the view draws appears in the
        // description as "drawable/name at (x,y) with height=h and width=w".
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    /** A tap: the touch and its lift. */
    private void touch() {
        long now = SystemClock.uptimeMillis();
        // Down and up use the same time and point, so no movement is seen between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private void waitMillis(long millis) {
        // Advances the looper's fake clock and runs everything due in that time. This includes the
        // animation steps and the delayed close.
        shadowMainLooper().idleFor(Duration.ofMillis(millis));
    }

    private MediaPlayer player(String name) {
        // This depends on the private field names soundManager, crackerPlayer and blastPlayer;
        // renaming any of them breaks these tests. The result is null once a player has been
        // released, as checked after back.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(view, "soundManager"), name);
    }

    private String drawn(int resId) {
        // The trailing " at (" makes the prefix match one name exactly, so blast1 does not also
        // match blast10.
        return "drawable/" + activity.getResources().getResourceEntryName(resId) + " at (";
    }

    @Test
    public void crackerColumnGoesOffSlotBySlotAndCloses() {
        start(0);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.creating_fireworks), shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
        // Counts occurrences by splitting the text. This works because text always follows each
        // name, so split never drops a trailing empty piece. The expected count is 30 cracker
        // drawings before any touch.
        assertEquals(30, draw().split("drawable/crackersst").length - 1);

        touch();
        assertTrue(player("crackerPlayer").isPlaying() && player("crackerPlayer").isLooping());
        assertFalse(player("blastPlayer").isPlaying());
        String drawnSoFar = "";
        // Redraws every 40 ms until currentPosition passes 30. The cap of 1000 redraws ends a
        // stalled animation, so the later assertions fail instead of the test hanging.
        for (int last = 0, redraws = 0; view.currentPosition <= 30 && redraws < 1000; redraws++, waitMillis(40)) {
            drawnSoFar += draw();
            assertTrue(view.currentPosition >= last);
            last = view.currentPosition;
        }
        assertTrue(drawnSoFar.contains("drawable/spark") && drawnSoFar.contains("drawable/blast"));
        assertFalse(player("crackerPlayer").isPlaying());
        int end = view.currentPosition;
        // One more redraw than there are blast frames, with no time passing. This must not move
        // the position past where the column ended.
        for (int i = 0; i <= SpriteFrames.blastFrames.length; i++) {
            draw();
        }
        assertEquals(end, view.currentPosition);
        // The close is delayed: the activity is only finishing about 500 ms after the end.
        waitMillis(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyBlastFrameIsDrawnInTurn() {
        start(0);
        touch();
        Set<String> blasts = new HashSet<String>();
        // Redraws without waiting for twice the blast frame count. The greedy \d+ keeps blast12
        // from being read as blast1, and the set keeps only distinct names.
        for (int i = 0; i < 2 * SpriteFrames.blastFrames.length; i++) {
            Matcher m = Pattern.compile("drawable/blast\\d+").matcher(draw());
            while (m.find()) {
                blasts.add(m.group());
            }
        }
        assertEquals(21, blasts.size());
    }

    @Test
    public void eachSequencePlaysItsFramesAfterATouchAndCloses() {
        // Indexed by position; slot 0 is null because position 0 is the cracker column, which the
        // first test covers.
        Integer[][] sequences = {null, SpriteFrames.crackerFrames201, SpriteFrames.crackerFrames000,
                SpriteFrames.rocketFrames, SpriteFrames.crackerFrames401};
        for (int position = 1; position <= 4; position++) {
            start(position);
            assertTrue(draw().contains(drawn(sequences[position][0])));
            touch();
            assertTrue(player("blastPlayer").isPlaying());
            // Each redraw must show the next frame of the sequence in order, one frame per draw,
            // with no time passing.
            for (Integer frame : sequences[position]) {
                assertTrue(draw().contains(drawn(frame)));
            }
            // One draw past the last frame stops the blast sound and schedules the close.
            draw();
            assertFalse(player("blastPlayer").isPlaying());
            // After 40 ms and another draw, the last scheduled time must be unchanged, so extra
            // draws schedule no second close. 40 + 460 ms adds up to the 500 ms close delay.
            Duration closing = shadowMainLooper().getLastScheduledTaskTime();
            waitMillis(40);
            draw();
            assertEquals(closing, shadowMainLooper().getLastScheduledTaskTime());
            waitMillis(460);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void firstFrameFitsTheWidthOrWhenTooTallTheHeight() {
        start(1);
        // Both cases fit a 320 by 470 view. The wide frame fills width 320 at height 213, with top
        // (470 - 213) / 2 = 128. The tall frame fills height 470 at width 235, with left (320 -
        // 235) / 2 = 42, since integer division drops the half.
        assertTrue(draw().contains("_thumb at (0,128) with height=213 and width=320"));
        start(3);
        assertTrue(draw().contains("_thumb_01 at (42,0) with height=470 and width=235"));
    }

    @Test
    public void instructionsShowUntilClosedOnce() {
        start(1);
        View instruction = activity.findViewById(R.id.instruction);
        assertEquals(View.VISIBLE, instruction.getVisibility());
        ((ViewGroup) instruction).getChildAt(1).performClick();
        assertEquals(View.GONE, instruction.getVisibility());
        // The new activity still hides the instructions, so closing them once outlives the
        // activity instance.
        start(2);
        assertEquals(View.GONE, activity.findViewById(R.id.instruction).getVisibility());
    }

    @Test
    public void soundAndBitmapsFollowTheLifecycle() {
        List<Runnable> loading = new ArrayList<Runnable>();
        // Queues the loading task instead of running it, so it is still pending when the activity
        // is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        start(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        // Runs the held task after destroy, then idles so its main-thread result is delivered; the
        // test fails if either throws.
        loading.get(0).run();
        shadowMainLooper().idle();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        start(0);
        touch();
        waitMillis(40);
        // Pausing and resuming during the cracker column must restart the looping sound.
        controller.pause().resume();
        assertTrue(player("crackerPlayer").isPlaying() && player("crackerPlayer").isLooping());

        start(1);
        touch();
        draw();
        waitMillis(40);
        controller.pause();
        assertFalse(player("blastPlayer").isPlaying());
        controller.resume();
        assertTrue(player("blastPlayer").isPlaying());
        // Back releases the blast player and finishes the activity.
        activity.onBackPressed();
        assertNull(player("blastPlayer"));
        assertTrue(activity.isFinishing());
        // The frames are copied before destroy, so their bitmaps can still be checked after
        // destroy.
        List<Bitmap> frames = new ArrayList<Bitmap>(ReflectionHelpers.<List<Bitmap>>getField(view, "frames"));
        controller.pause().stop().destroy();
        for (Bitmap frame : frames) {
            assertTrue(frame.isRecycled());
        }
    }
}
