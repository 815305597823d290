package com.pelrario.fireworksimulator.effects;

import android.content.Context;
import android.media.MediaPlayer;

import com.pelrario.fireworksimulator.R;

import java.io.IOException;

/**
 * Sound effects player
 */
public class SoundEffectPlayer {

	public interface Callback {

	}
	private final Callback listener = null;
	private MediaPlayer crackerPlayer;
	private int crackerPosition;
	private MediaPlayer blastPlayer;
	private int blastPosition;
	private Context context;

	/**
	 * The cracker sound loops until it is stopped, and the blast plays once.
	 */
	public SoundEffectPlayer(Context context) {
		this.context = context;
		// crackers sound
		crackerPlayer = MediaPlayer.create(context, R.raw.cracker1_03);
		crackerPlayer.setLooping(true);
		// crackers blast sound
		blastPlayer = MediaPlayer.create(context, R.raw.blast_crackers3);
		blastPlayer.setLooping(false);
		blastPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {

			}
		});
	}

	public void playCracker() {
		// crackers sound
		if (crackerPlayer != null && !crackerPlayer.isPlaying()) {
			crackerPlayer.start();
		}
	}

	/**
	 * Lets playCracker() restart the sound from the beginning. This only acts while the sound is
	 * playing.
	 */
	public void resetCracker() {
		if (crackerPlayer != null && crackerPlayer.isPlaying()) {
			stopAndPrepare(crackerPlayer);
		}
	}

	public void playBlast() {
		if (blastPlayer != null) {
			blastPlayer.start();
		}
	}

	/**
	 * Lets playBlast() start the sound again.
	 */
	public void stopBlast() {
		if (blastPlayer != null) {
			stopAndPrepare(blastPlayer);
		}
	}

	/**
	 * A stopped MediaPlayer cannot start until it is prepared again, so prepare() follows stop().
	 */
	private static void stopAndPrepare(MediaPlayer player) {
		player.stop();
		try {
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void release() {
		// crackers sound
		if (crackerPlayer != null) {
			crackerPlayer.stop();
			crackerPlayer.release();
			crackerPlayer = null;
		}
		if (blastPlayer != null) {
			blastPlayer.stop();
			blastPlayer.release();
			blastPlayer = null;
		}
	}

	public void pause() {
		if (crackerPlayer != null) {
			crackerPlayer.pause();
			// The saved positions only mark whether a player had played.
			crackerPosition = crackerPlayer.getCurrentPosition();
		}
		if (blastPlayer != null) {
			blastPlayer.pause();
			blastPosition = blastPlayer.getCurrentPosition();
		}
	}

	/**
	 * Fields left null by release() get new instances here. A new player starts from the
	 * beginning, and only if its position was above zero at the last pause().
	 */
	public void recreatePlayers() {
		// crackers sound
		crackerPlayer = MediaPlayer.create(context, R.raw.cracker1_03);
		crackerPlayer.setLooping(true);
		if (crackerPosition > 0) {
			crackerPlayer.start();
		}
		// crackers blast sound
		blastPlayer = MediaPlayer.create(context, R.raw.blast_crackers3);
		if (blastPosition > 0) {
			blastPlayer.start();
		}
	}
}
