/*
 * Robolectric checks on the welcome screen: its ad strip view exists, its first button opens the
 * thumbnail picker, and back finishes it.
 */
package com.pelrario.fireworksimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    private final WelcomeScreen activity = Robolectric.setupActivity(WelcomeScreen.class);

    @Test
    public void startShowsTheWelcomeLayoutWithTheAdStrip() {
        assertNotNull(activity.findViewById(R.id.adViewBottom));
    }

    @Test
    public void startButtonOpensTheSelection() {
        // The first child of the content frame is the inflated layout, and that layout's first
        // child is taken as the start button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        assertEquals(FireCrackerSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheWelcomeScreen() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
