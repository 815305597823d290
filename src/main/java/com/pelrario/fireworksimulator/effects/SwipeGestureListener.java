/*
 * Turns raw touches on a view into three abstract callbacks: a single tap, or a mostly horizontal
 * fling reported as a left or right swipe. onTouch hands each event to a GestureDetector, whose
 * inner handler decides which callback to fire.
 */
package com.pelrario.fireworksimulator.effects;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

abstract public class SwipeGestureListener implements View.OnTouchListener {

        private final GestureDetector detector;

        public SwipeGestureListener (Context ctx){
           detector = new GestureDetector(ctx, new GestureHandler());
        }

        private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

              /**
               * Claiming the down event makes onTouch return true for it, so the view keeps
               * sending the rest of the gesture; without this, taps and flings would never be
               * seen.
               */
              @Override
            public boolean onDown (MotionEvent e) {
              return true;
            }

              @Override
            public boolean onSingleTapUp(MotionEvent e) {
              onTap();
              return true;
            }

              @Override
            public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                            // Needs over 100 px of travel and over 100 px/s. Example: x from 50 to
                            // 300 while y moves 40 gives diffX = 250, which beats 40 and 100, so
                            // onSwipeRight fires if the speed is also enough.
                            if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                                    if (diffX > 0) {
                                            onSwipeRight();
                                    } else {
                                            onSwipeLeft();
                                    }
                            }
                    }
                    // Returns false even after reporting a swipe, so the touch that ends a fling
                    // is not marked as consumed.
                    return false;
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent e) {
          return detector.onTouchEvent(e);
        }

        public abstract void onTap();
        public abstract void onSwipeLeft();
        public abstract void onSwipeRight();
    }
