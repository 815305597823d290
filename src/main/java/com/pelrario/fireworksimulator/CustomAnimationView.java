/*
 * Draws one of two touch-started firework animations on a view that schedules its own redraws.
 * setIndex picks the mode: index 0 loads a two-column stack of thirty cracker slots plus spark and
 * blast sprite lists, and any other index decodes one frame sequence through loadFrames.
 * onTouchEvent starts the chosen mode once, and onDraw advances it one step per redraw. When the
 * mode runs out, onAnimationFinished is called on the hosting Context, which initialize casts to
 * AnimationListener. initialize, reached through onSizeChanged, creates the paint and the sound
 * player that drawing and touches use.
 */
package com.pelrario.fireworksimulator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelrario.fireworksimulator.effects.SoundEffectPlayer;
import com.pelrario.fireworksimulator.effects.SpriteFrames;

import java.util.ArrayList;
import java.util.List;

public class CustomAnimationView extends View {
    private Bitmap rightFlipBitmap;
    private Bitmap rightBitmap;
    /**
     * Sizes of crackerBitmap (w, h) and rightFlipBitmap (w2, h2), which loadDecorBitmaps reads to
     * lay out the slot grid.
     */
    private int w;
    private int h;
    private int w2;
    private int h2;
    /**
     * Each toggle flips fifteen times inside the drawFrames loop and once more after it, sixteen
     * times per call, so every frame starts from the same state and each slot keeps its image from
     * frame to frame.
     */
    private boolean evenToggle = false;
    private boolean oddToggle = false;
    /**
     * Thirty slot rectangles from loadDecorBitmaps in row order, with left-column slots at even
     * indices and right-column slots at odd ones.
     */
    private List<RectF> framePositions = new ArrayList<RectF>();
    private List<RectF> extraPositions = new ArrayList<RectF>();
    private ArrayList<Bitmap> blastFrames = new ArrayList<Bitmap>();
    private ArrayList<Bitmap> sparkFrames = new ArrayList<Bitmap>();
    /**
     * Decoded frames of the sequence used when index is not 0; the length of frameIds, not of this
     * list, ends playback.
     */
    private ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
    private Bitmap currentFrame;
    /**
     * Mode set by setIndex: 0 runs the cracker series in drawFrames, and any other value plays
     * frames.
     */
    private int index;
    private Context context;
    private Paint paint;
    private int blastIndex = 0;
    private int sparkIndex = 0;
  private AnimationListener listener;
 private SoundEffectPlayer soundManager;
    /**
     * Next entry of frames to draw; -1 until a touch starts playback, then it rises by one per
     * redraw and keeps rising past frameIds.length.
     */
    int framenumber = -1;
    /**
     * True only in series mode, so only there can the first branch of onTouchEvent start the
     * series.
     */
    private boolean ready;
    public RectF drawArea = new RectF();
    private Bitmap crackerBitmap;
    private Bitmap crackerFlipBitmap;
    /**
     * Target rectangle for the current frame, rebuilt by computeDrawRect before each frame is
     * drawn.
     */
    private Rect drawRect;


    /**
     * initialize casts the hosting Context to this type, so a Context that does not implement it
     * makes initialize throw ClassCastException.
     */
    public interface AnimationListener {

        void onAnimationFinished();
    }

    public CustomAnimationView(Context context){
        super(context);
        this.context = context;
    }

    public CustomAnimationView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CustomAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public  CustomAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
       // Runs on every change to a positive size, so each such change creates a new Paint and
       // reads the listener again.
       if (w > 0 && h > 0) {
            initialize(context);
        }
    }



    public void initialize(Context context) {
        listener = (AnimationListener) context;
        // A later size change keeps the player that may be sounding.
        if (soundManager == null)
            soundManager = new SoundEffectPlayer(context);
        paint = new Paint();

    }
    @Override

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);




        // In frame mode there are three cases: framenumber inside the sequence draws that frame
        // and advances; framenumber at or past the end reports the finish once; framenumber -1,
        // before any touch, keeps showing the first frame.
        if (index == 0) {
            drawFrames(canvas);
        } else if (framenumber>=0 && framenumber<frameIds.length) {
       // The post-increment makes the next redraw take the following frame; a 40-entry frameIds at
       // 40 ms per redraw plays for about 1.6 seconds.
       currentFrame = frames.get(framenumber++);
         computeDrawRect(currentFrame);
            if (frames.size()> 0){
                if (currentFrame != null) {
                    canvas.drawBitmap(currentFrame, null, drawRect, null);
                }
            }else {
                framenumber = 0;
            }
        } else if(framenumber > 0) {
            // The end is reported once; later redraws only move framenumber further past it.
            if (framenumber++ == frameIds.length) {
                listener.onAnimationFinished();
                soundManager.stopBlast();
            }
        }else {
            currentFrame = frames.get(0);
            computeDrawRect(currentFrame);
            if (currentFrame != null) {
                canvas.drawBitmap(currentFrame, null, drawRect, null);
            }
        }
        // Each draw schedules the next, so redraws continue for as long as the view is shown:
        // every 65 ms (about 15 a second) when index is 3, which loadFrames maps to the rocket
        // frames, and every 40 ms (25 a second) otherwise.
        if (index == 3) {
            postInvalidateDelayed (65);
        }
        else {
            postInvalidateDelayed (40);
        }
    }

    /**
     * Fits the bitmap inside the view while keeping its aspect ratio: first at full width,
     * centered vertically, and at full height, centered horizontally, when full width would be too
     * tall. Example: in a 1080 by 1920 view, a 600 by 1200 bitmap has ratio 0.5 and would need
     * 2160 of height at full width. It therefore becomes 960 by 1920 with left (1080 - 960) / 2 =
     * 60, giving Rect(60, 0, 1020, 1920).
     */
    private void computeDrawRect(Bitmap b) {
        float ratio = b.getWidth() * 1.0f / b.getHeight();
        float newHeight = getWidth() / ratio;
        float newWidth = getWidth();
        drawArea.top = (getHeight() - newHeight) / 2;
        drawArea.bottom = (getHeight() - newHeight) / 2;
        if (newHeight > getHeight()) {
            newHeight = getHeight();
            newWidth = getHeight() * ratio;
            drawArea.left = (getWidth() - newWidth) / 2;
            drawArea.right = (getWidth() - newWidth) / 2;
            drawArea.top = 0;
            drawArea.bottom = 0;
            Log.e("View", getHeight() + " height"  +" : newHeight"+newHeight);
        }
        // Only left and top of drawArea feed the rectangle; the full-width case does not set left,
        // so left keeps the value drawArea.left already holds.
        drawRect = new Rect((int) drawArea.left, (int) drawArea.top, (int) (newWidth + drawArea.left), (int) (newHeight + drawArea.top));
    }


    /**
     * Draws one step of the cracker series: every slot not yet fired, then the spark sprite and
     * the blast sprite at the current slot. currentPosition moves forward each time the spark
     * sequence or the blast sequence wraps around, so the pace of the series depends on both
     * sprite lists.
     */
    public void drawFrames(Canvas canvas) {
        for (int i = 0; i < 30; i++) {

            // Slots up to and including currentPosition are drawn fully transparent, which hides
            // crackers already fired; at -1, before a touch, all thirty show.
            if (i <= currentPosition) {
                paint.setAlpha(0);
            } else {
                paint.setAlpha(255);
            }
            // Even slots are the left column and alternate crackerBitmap with its flipped image;
            // odd slots are the right column and alternate rightFlipBitmap with rightBitmap.
            if (i % 2 == 0) {
                evenToggle = !evenToggle;
                if (evenToggle) {
                    if (crackerBitmap != null) {
                        canvas.drawBitmap(crackerBitmap, null, framePositions.get(i), paint);
                    }
                } else {
                    if (crackerFlipBitmap != null) {
                        canvas.drawBitmap(crackerFlipBitmap, null, framePositions.get(i), paint);
                    }
                }
            } else {
                oddToggle = !oddToggle;
                if (oddToggle) {
                    if (rightFlipBitmap != null) {
                        canvas.drawBitmap(rightFlipBitmap, null, framePositions.get(i), paint);
                    }
                } else {
                    if (rightBitmap != null) {
                        canvas.drawBitmap(rightBitmap, null, framePositions.get(i), paint);
                    }
                }
            }
        }
        evenToggle = !evenToggle;
        oddToggle = !oddToggle;

        // The bound is the resource id count, which equals the size of sparkFrames because
        // loadDecorBitmaps decodes one bitmap per id. Sprites keep stepping while currentPosition
        // is -1; they are just not drawn.
        if (sparkIndex < SpriteFrames.sparkFrames.length && sparkFrames != null && sparkFrames.size() > 0) {
            Bitmap sparkFrame = sparkFrames.get(sparkIndex++);
            if (currentPosition >= 0 && currentPosition < framePositions.size()) {
                // Sparks are drawn only at left-column slots, centered on the slot's bottom-right
                // corner.
                if (currentPosition % 2 == 0) {
                    Rect dest = new Rect();
                    dest.left = (int) (framePositions.get(currentPosition).right - sparkFrame.getWidth() / 2);
                    dest.top = (int) (framePositions.get(currentPosition).bottom - sparkFrame.getHeight() / 2);
                    dest.right = (int) (framePositions.get(currentPosition).right + sparkFrame.getWidth() / 2);
                    dest.bottom = (int) (framePositions.get(currentPosition).bottom + sparkFrame.getHeight() / 2);


                    canvas.drawBitmap(sparkFrame, null, dest, null);



                }
            }
        } else {
            sparkIndex = 0;
            // currentPosition stops one past the last slot, so the end is reported once.
            if (currentPosition >= 0 && currentPosition <= framePositions.size()) {
                currentPosition++;
                // all crackers have gone off
                if (currentPosition >= 0 && currentPosition > framePositions.size()) {
                    listener.onAnimationFinished();
                    soundManager.resetCracker();
                }
            }
        }
        // Blast sprites cycle the same way but are centered on the slot's center in both columns.
        // On wrap they advance currentPosition only while it is below 30, which leaves the step
        // past the end, and the finish report, to the spark branch.
        if (blastIndex < SpriteFrames.blastFrames.length && blastFrames != null && blastFrames.size() > 0) {
            Bitmap blastFrame = blastFrames.get(blastIndex++);
            if (currentPosition >= 0 && currentPosition < framePositions.size()) {

                    Rect dest = new Rect();
                    dest.left = (int) (framePositions.get(currentPosition).centerX() - blastFrame.getWidth() / 2);
                    dest.top = (int) (framePositions.get(currentPosition).centerY() - blastFrame.getHeight() / 2);
                    dest.right = (int) (framePositions.get(currentPosition).centerX() + blastFrame.getWidth() / 2);
                    dest.bottom = (int) (framePositions.get(currentPosition).centerY() + blastFrame.getHeight() / 2);


                    canvas.drawBitmap(blastFrame, null, dest, null);
            }
        } else {
            blastIndex = 0;
            if (currentPosition >= 0 && currentPosition < framePositions.size()) {
                currentPosition++;
            }

        }
    }


    /**
     * Slot being fired; -1 until the first touch in series mode.
     */
    int  currentPosition = -1;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (currentPosition == -1 && ready) {
            currentPosition = 0;
          soundManager.playCracker();
        }
        else if (framenumber == -1 && index != 0){
            framenumber = 0;
        ready = false;
        soundManager.playBlast();}
        return true;
    }



   public Integer[] frameIds;
   /**
    * Appends one decoded bitmap per resource id of the chosen SpriteFrames array and stores that
    * array in frameIds, whose length onDraw treats as the end of playback. Values 1 to 4 pick an
    * array; any other value decodes crackerFrames201 without assigning frameIds.
    */
   public void loadFrames(int frameSettings) {
switch (frameSettings) {
    case 1:
        for (int i = 0; i < SpriteFrames.crackerFrames201.length; i++) {
            Bitmap img = BitmapFactory.decodeResource(getResources(), SpriteFrames.crackerFrames201[i]);
            frames.add(img);
            frameIds = SpriteFrames.crackerFrames201;
        }
        break;
    case 2:
        for (int i = 0; i < SpriteFrames.crackerFrames000.length; i++) {
            Bitmap img = BitmapFactory.decodeResource(getResources(), SpriteFrames.crackerFrames000[i]);
            frames.add(img);
            frameIds = SpriteFrames.crackerFrames000;
        }
        break;
    case 3:
        for (int i = 0; i < SpriteFrames.rocketFrames.length; i++) {
            Bitmap img = BitmapFactory.decodeResource(getResources(), SpriteFrames.rocketFrames[i]);
            frames.add(img);
            frameIds = SpriteFrames.rocketFrames;
        }
        break;
    case 4:
        for (int i = 0; i < SpriteFrames.crackerFrames401.length; i++) {
            Bitmap img = BitmapFactory.decodeResource(getResources(), SpriteFrames.crackerFrames401[i]);
            frames.add(img);
            frameIds = SpriteFrames.crackerFrames401;
        }
        break;
    default:
        for (int i = 0; i < SpriteFrames.crackerFrames201.length; i++) {
            Bitmap img = BitmapFactory.decodeResource(getResources(), SpriteFrames.crackerFrames201[i]);
            frames.add(img);
        }
}



    }

 /**
  * Recycled bitmaps can no longer be drawn. The decor fields are set to null so that the null
  * checks in drawFrames skip them, and the frame lists are emptied.
  */
 public void releaseBitmaps() {
  recycleAll(frames);
  recycleAll(blastFrames);
  recycleAll(sparkFrames);
  if (crackerBitmap != null) {
   crackerBitmap.recycle();
   crackerBitmap = null;
  }
  if (crackerFlipBitmap != null) {
   crackerFlipBitmap.recycle();
   crackerFlipBitmap = null;
  }
  if (rightBitmap != null) {
   rightBitmap.recycle();
   rightBitmap = null;
  }
  if (rightFlipBitmap != null) {
   rightFlipBitmap.recycle();
   rightFlipBitmap = null;
  }

 }

 /**
  * Recycles every bitmap and empties the list, so a second releaseBitmaps call finds nothing here
  * to recycle.
  */
 private static void recycleAll(List<Bitmap> bitmaps) {
  for (int i = 0; i < bitmaps.size(); i++) {
   bitmaps.get(i).recycle();
  }
  bitmaps.clear();
 }
    /**
     * Called from FireActivity's background task. Index 0 loads the series assets and enables the
     * touch start; any other value loads that frame sequence and leaves ready false.
     */
    public  void setIndex(int index) {
        this.index = index;
        if (this.index == 0) {
            loadDecorBitmaps();
            ready = true;
        } else {
            loadFrames(this.index);
            ready = false;
        }
    }

    /**
     * Needs the view to be laid out, since getWidth and getHeight place the grid; the sizes of the
     * decor bitmaps are read right after decoding.
     */
    public void loadDecorBitmaps() {
        crackerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crackersst3);
        crackerFlipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crackersstflip4);
        rightFlipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crackersstflip3);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crackersst5);
        w = crackerBitmap.getWidth();
        h = crackerBitmap.getHeight();
        w2 = rightFlipBitmap.getWidth();
        h2 = rightFlipBitmap.getHeight();
        // startX centers the combined width w + w2 of the two columns; startY centers a block ten
        // left-image heights tall. Example: a height of 1920 and h of 100 give startY (1920 -
        // 1000) / 2 = 460.
        int startX =(getWidth() - w - w2) / 2;
        int startY =(getHeight() - h * 10)/2;
        paint = new Paint();
        for (float i = 0; i < 15; i++) {
            // Each rectangle reaches 40 pixels above its row and overlaps the row above, and the
            // right one starts 40 pixels inside the left column's right edge. Adding left before
            // right keeps left slots at even indices.
            RectF destRect = new RectF(startX, (int) (h * i) + startY - 40, w + startX, (int) (h * i + h) + startY);
            RectF destRect2 = new RectF(w + startX -40, (int) (h2 * i) + startY -40, w + w2 + startX, (int) (h2 * i + h2) + startY);
            framePositions.add(destRect);
            framePositions.add(destRect2);
        }

        for (float i = 0; i < 15; i++){
            RectF extraRect = new RectF(startX, (int) (h * i) + startY, w + startX, (int) (h*i + h) + startY);
            extraPositions.add(extraRect);
}
        for (int i = 0; i < SpriteFrames.blastFrames.length; i++) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), SpriteFrames.blastFrames[i]);
            blastFrames.add(bmp);
        }

        for (int i = 0; i < SpriteFrames.sparkFrames.length; i++) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), SpriteFrames.sparkFrames[i]);
            sparkFrames.add(bmp);
        }

    }

    public void stopPlayback() {
        soundManager.release();
    }
    public void pausePlayback() {
        soundManager.pause();
    }
    public void resumePlayback() {
        // onResume can run before onSizeChanged has called initialize, so the player may not exist
        // yet.
        if (soundManager == null)
            soundManager = new SoundEffectPlayer(context);
        soundManager.recreatePlayers();
    }
    }
