/*
 * Lets the user step through SpriteFrames.thumbnails and open FireActivity for the one shown.
 * selectedIndex holds the selection: swipes and the next and previous handlers move it with
 * wrap-around and show the matching thumbnail. A tap on the image, or fireScreen, passes
 * selectedIndex as the "position" extra, which FireActivity hands to CustomAnimationView.setIndex.
 */
package com.pelrario.fireworksimulator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.dexati.adclient.a_2;
import com.pelrario.fireworksimulator.effects.SpriteFrames;
import com.pelrario.fireworksimulator.effects.SwipeGestureListener;

public class FireCrackerSelectionActivity extends AppCompatActivity{

    private int selectedIndex;
    private ImageView frameImage;
    private int thumbResId;
    private int textureCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_selection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        String heading = getString(R.string.title);
        // The title is wrapped in an HTML font tag so it shows in white.
        setTitle(Html.fromHtml("<font color='#ffffff'>" + heading + "</font>"));
        frameImage = findViewById(R.id.frameSelectionView);
        // The first image shown is thumb_cracker, which is not read from thumbnails, while
        // selectedIndex starts at 0.
        thumbResId = R.drawable.thumb_cracker;

        textureCount = SpriteFrames.thumbnails.length;
        frameImage.setImageResource(thumbResId);
        // Registering a listener, even an empty one, makes the ImageView clickable; the touch
        // listener below handles the taps.
        frameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { }
        });

        // A left swipe moves to the next thumbnail and a right swipe to the previous one.
        frameImage.setOnTouchListener(new SwipeGestureListener(this) {

            @Override
            public void onTap() {
                Intent intent = new Intent(FireCrackerSelectionActivity.this, FireActivity.class);
                intent.putExtra("position",selectedIndex);
                startActivity(intent);
            }

            @Override
            public void onSwipeLeft() {
                selectNext();
            }

            @Override
            public void onSwipeRight() {
                selectPrevious();
            }
        });
        if (a_2.b(getApplication())){
            a_2.a();
        }
    }

    @Override
    public void onBackPressed(){
        if (a_2.b(getApplication())){
            a_2.a();
        }
        super.onBackPressed();
    }

    public void fireScreen(View view) {
        Intent intent = new Intent(FireCrackerSelectionActivity.this, FireActivity.class);
        intent.putExtra("position", selectedIndex);
        startActivity(intent);
    }

    /**
     * Wraps past the last entry: with five thumbnails, index 4 goes to 0. Same steps as
     * selectNext, for a view click handler.
     */
    public void onClicknextTexture(View view) {
        if (selectedIndex < textureCount - 1) {
            selectedIndex++;
        } else {
            selectedIndex = 0;
        }
        frameImage.setImageResource(SpriteFrames.thumbnails[selectedIndex]);
        if (a_2.b(getApplication())){
            a_2.a();
        }
    }
    /**
     * Wraps below zero: with five thumbnails, index 0 goes to 4. Same steps as selectPrevious.
     */
    public void onClickpreviousTexture(View view) {
        if (selectedIndex > 0) {
            selectedIndex--;
        } else {
            selectedIndex = textureCount - 1;
        }
        frameImage.setImageResource(SpriteFrames.thumbnails[selectedIndex]);
        if (a_2.b(getApplication())){
            a_2.a();
        }
    }

    private void selectPrevious() {
        if (selectedIndex > 0) {
            selectedIndex--;
        } else {
            selectedIndex = textureCount - 1;
        }
        frameImage.setImageResource(SpriteFrames.thumbnails[selectedIndex]);
        if (a_2.b(getApplication())){
            a_2.a();
        }
    }

    private void selectNext() {
        if (selectedIndex < textureCount - 1) {
            selectedIndex++;
        } else {
            selectedIndex = 0;
        }
        frameImage.setImageResource(SpriteFrames.thumbnails[selectedIndex]);
        if (a_2.b(getApplication())){
            a_2.a();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed, so it follows the same path as the
        // back key.
        if (id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
