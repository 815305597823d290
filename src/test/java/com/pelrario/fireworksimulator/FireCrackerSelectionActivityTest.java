/*
 * Robolectric tests for the thumbnail picker. The shown thumbnail is identified by the resource id
 * its ImageView drawable came from, mapped to an index in SpriteFrames.thumbnails. Tests step
 * through thumbnails with the buttons or with touch sequences built by hand. They then read the
 * intent that starts the fire screen from the activity's shadow.
 */
package com.pelrario.fireworksimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pelrario.fireworksimulator.effects.SpriteFrames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FireCrackerSelectionActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test starts on thumbnail 0.
     */
    private final FireCrackerSelectionActivity activity =
            Robolectric.setupActivity(FireCrackerSelectionActivity.class);
    private final ImageView frame = (ImageView) activity.findViewById(R.id.frameSelectionView);

    private int shownIndex() {
        int resId = shadowOf(frame.getDrawable()).getCreatedFromResId();
        // Gives -1 when the drawable is not one of the thumbnails.
        return java.util.Arrays.asList(SpriteFrames.thumbnails).indexOf(resId);
    }

    /** Moves a finger by dx, dy in steps of 10 ms over the given time, as a fling does. */
    private void fling(float dx, float dy, long millis) {
        long down = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // Example: fling(-150, 0, 100) presses at x 200, moves at 10 to 90 ms, and lifts at 100 ms
        // at x 50. That is 1500 px/s; Robolectric's sleep advances the fake clock, not real time.
        for (long t = 10; t <= millis; t += 10) {
            SystemClock.sleep(10);
            float f = t * 1f / millis;
            int action = t == millis ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            frame.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, 200 + dx * f, 200 + dy * f, 0));
        }
    }

    private int startedPosition() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FireActivity.class.getName(), intent.getComponent().getClassName());
        // -1 means the position extra is missing.
        return intent.getIntExtra("position", -1);
    }

    @Test
    public void buttonsStepThroughTheThumbnails() {
        activity.onClicknextTexture(null);
        assertEquals(1, shownIndex());
        activity.onClickpreviousTexture(null);
        assertEquals(0, shownIndex());
    }

    @Test
    public void steppingWrapsAtBothEnds() {
        activity.onClickpreviousTexture(null);
        // Going back from 0 wraps to 4, the last of five thumbnails.
        assertEquals(4, shownIndex());
        activity.onClicknextTexture(null);
        assertEquals(0, shownIndex());
    }

    @Test
    public void swipeLeftShowsTheNextAndRightThePrevious() {
        fling(-150, 0, 100);
        assertEquals(1, shownIndex());
        fling(150, 0, 100);
        assertEquals(0, shownIndex());
    }

    @Test
    public void shortSlowOrVerticalFlingsChangeNothing() {
        // Too short at 90 px, too slow at 150 px over 2 s, and too vertical at 200 px up: none of
        // these moves. Only the button and the 101 px fling advance, giving index 2.
        fling(-90, 0, 50);
        fling(-150, 0, 2000);
        fling(-150, -200, 100);
        assertEquals(0, shownIndex());
        activity.onClicknextTexture(null);
        fling(-101, 0, 50);
        assertEquals(2, shownIndex());
    }

    @Test
    public void tapAndFireButtonStartTheFireScreenWithTheSelectedIndex() {
        activity.onClicknextTexture(null);
        activity.onClicknextTexture(null);
        // A zero-distance touch counts as a tap and starts the fire screen with position 2.
        fling(0, 0, 50);
        assertEquals(2, startedPosition());
        activity.fireScreen(null);
        assertEquals(2, startedPosition());
    }

    @Test
    public void toolbarHasTheTitleAndAnUpArrowThatLeaves() {
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(activity.getString(R.string.title), bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
