/*
 * Holds the drawable resource ids for the fireworks animations as static Integer arrays, one frame
 * sequence per array, plus one list of thumbnails. No method here reads or changes them; they are
 * shared through static fields, so every caller sees the same arrays. Each cracker and rocket
 * sequence opens with a thumbnail-named id at index 0 before its numbered frames, while the blast
 * and spark sequences start directly on a frame, so code that indexes them has to treat index 0
 * differently per array.
 */
package com.pelrario.fireworksimulator.effects;

import com.pelrario.fireworksimulator.R;

/**
 * Has only static fields and the default constructor, so an instance carries no state of its own.
 */
public class SpriteFrames {

	/**
	 * Five entries; those at index 1, 2 and 4 are the same ids that open crackerFrames201,
	 * crackerFrames000 and crackerFrames401. The reference is final, but any caller can still
	 * replace its elements.
	 */
	public static final Integer[] thumbnails = new Integer[] { 
		R.drawable.thumb_cracker,
			R.drawable.single_crackers201_thumb,
			R.drawable.single_crackers000001_thumb,
			R.drawable.rocket_thumb,
			R.drawable.single_crackers401_thumb
	};
	/**
	 * 31 entries: the thumbnail at index 0, then frames 201 to 230 at indexes 1 to 30, so frame
	 * 215 sits at index 215 - 200 = 15. The field is not final, so any class may reassign this
	 * shared array.
	 */
	public static Integer[] crackerFrames201 = new Integer[] {
		R.drawable.single_crackers201_thumb, R.drawable.single_crackers201,
		R.drawable.single_crackers202, R.drawable.single_crackers203,
		R.drawable.single_crackers204, R.drawable.single_crackers205,
		R.drawable.single_crackers206, R.drawable.single_crackers207,
		R.drawable.single_crackers208, R.drawable.single_crackers209,
		R.drawable.single_crackers210, R.drawable.single_crackers211,
		R.drawable.single_crackers212, R.drawable.single_crackers213,
		R.drawable.single_crackers214, R.drawable.single_crackers215,
		R.drawable.single_crackers216, R.drawable.single_crackers217,
		R.drawable.single_crackers218, R.drawable.single_crackers219,
		R.drawable.single_crackers220, R.drawable.single_crackers221,
		R.drawable.single_crackers222, R.drawable.single_crackers223,
		R.drawable.single_crackers224, R.drawable.single_crackers225,
		R.drawable.single_crackers226, R.drawable.single_crackers227,
		R.drawable.single_crackers228, R.drawable.single_crackers229,
		R.drawable.single_crackers230, };

/**
 * 24 entries: a thumbnail id at index 0 followed by 23 numbered rocket frames.
 */
public static Integer[] rocketFrames = new Integer[] {
	R.drawable.rocket_thumb_01, R.drawable.rocket201,
		R.drawable.rocket202, R.drawable.rocket203,
		R.drawable.rocket204, R.drawable.rocket205,
		R.drawable.rocket206, R.drawable.rocket207,
		R.drawable.rocket208, R.drawable.rocket210,
		R.drawable.rocket211, R.drawable.rocket212,
		R.drawable.rocket213, R.drawable.rocket214,
		R.drawable.rocket215, R.drawable.rocket216,
		R.drawable.rocket217, R.drawable.rocket218,
		R.drawable.rocket219, R.drawable.rocket220,
		R.drawable.rocket221, R.drawable.rocket222,
		R.drawable.rocket223, R.drawable.rocket224	
};
	
	/**
	 * 31 entries laid out like crackerFrames201: thumbnail at index 0, then frame 000001 at index
	 * 1 up to 000030 at index 30, so a frame's number equals its index.
	 */
	public static Integer[] crackerFrames000 = new Integer[] {
		R.drawable.single_crackers000001_thumb,
			R.drawable.single_crackers000001,
			R.drawable.single_crackers000002,
			R.drawable.single_crackers000003,
			R.drawable.single_crackers000004,
			R.drawable.single_crackers000005,
			R.drawable.single_crackers000006,
			R.drawable.single_crackers000007,
			R.drawable.single_crackers000008,
			R.drawable.single_crackers000009,
			R.drawable.single_crackers000010,
			R.drawable.single_crackers000011,
			R.drawable.single_crackers000012,
			R.drawable.single_crackers000013,
			R.drawable.single_crackers000014,
			R.drawable.single_crackers000015,
			R.drawable.single_crackers000016,
			R.drawable.single_crackers000017,
			R.drawable.single_crackers000018,
			R.drawable.single_crackers000019,
			R.drawable.single_crackers000020,
			R.drawable.single_crackers000021,
			R.drawable.single_crackers000022,
			R.drawable.single_crackers000023,
			R.drawable.single_crackers000024,
			R.drawable.single_crackers000025,
			R.drawable.single_crackers000026,
			R.drawable.single_crackers000027,
			R.drawable.single_crackers000028,
			R.drawable.single_crackers000029,
			R.drawable.single_crackers000030
	};

	/**
	 * 31 entries; frame 401 is at index 1 and frame 430 at index 30, so index = frame number -
	 * 400, e.g. 412 is at index 12.
	 */
	public static Integer[] crackerFrames401 = new Integer[] {
		R.drawable.single_crackers401_thumb,
			R.drawable.single_crackers401,
			R.drawable.single_crackers402,
			R.drawable.single_crackers403,
			R.drawable.single_crackers404,
			R.drawable.single_crackers405,
			R.drawable.single_crackers406,
			R.drawable.single_crackers407,
			R.drawable.single_crackers408,
			R.drawable.single_crackers409,
			R.drawable.single_crackers410,
			R.drawable.single_crackers411,
			R.drawable.single_crackers412,
			R.drawable.single_crackers413,
			R.drawable.single_crackers414,
			R.drawable.single_crackers415,
			R.drawable.single_crackers416,
			R.drawable.single_crackers417,
			R.drawable.single_crackers418,
			R.drawable.single_crackers419,
			R.drawable.single_crackers420,
			R.drawable.single_crackers421,
			R.drawable.single_crackers422,
			R.drawable.single_crackers423,
			R.drawable.single_crackers424,
			R.drawable.single_crackers425,
			R.drawable.single_crackers426,
			R.drawable.single_crackers427,
			R.drawable.single_crackers428,
			R.drawable.single_crackers429,
			R.drawable.single_crackers430
	};

	/**
	 * 22 entries with no thumbnail, so index 0 is already a frame; a caller that skips index 0 for
	 * the cracker arrays must not do so here.
	 */
	public static Integer[] blastFrames = new Integer[] { R.drawable.blast0000,
		R.drawable.blast0001, R.drawable.blast0002, R.drawable.blast0003,
		R.drawable.blast0004, R.drawable.blast0005, R.drawable.blast0006,
		R.drawable.blast0007, R.drawable.blast0008, R.drawable.blast0009,
		R.drawable.blast0010, R.drawable.blast0011, R.drawable.blast0012,
		R.drawable.blast0013, R.drawable.blast0013, R.drawable.blast0014,
		R.drawable.blast0015, R.drawable.blast0016, R.drawable.blast0017,
		R.drawable.blast0018, R.drawable.blast0019, R.drawable.blast0020, };
		

	/**
	 * 10 entries, frames 001 to 010 at indexes 0 to 9, again with no thumbnail in front.
	 */
	public static Integer[] sparkFrames = new Integer[] { R.drawable.spark001001,
		R.drawable.spark001002, R.drawable.spark001003, R.drawable.spark001004,
		R.drawable.spark001005, R.drawable.spark001006, R.drawable.spark001007,
		R.drawable.spark001008, R.drawable.spark001009, R.drawable.spark001010, };
}
