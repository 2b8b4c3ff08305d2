/*
 * Placeholder art: the popup's own images are missing, so each bitmap here is one plain
 * solid shape of the asked size, in a colour that tells the control apart.
 */
package com.mimelor.lovemoney.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class BitmapUtils {
	/**
	 * Opaque ARGB colours: the top byte ff is full alpha.
	 */
	private static final int PRIMARY_BUTTON = 0xff1565c0;
	private static final int SECONDARY_BUTTON = 0xff616161;
	private static final int ACTIVE_DOT = 0xffffffff;
	private static final int INACTIVE_DOT = 0xff9e9e9e;
	private static final int DOT_BACKGROUND = 0xff212121;
	private static final int PAGE_BACKGROUND = 0xfff5f5f5;
	private static final int CLOSE_BACKGROUND = 0xffc62828;
	private static final int CROSS = 0xffffffff;

	/**
	 * Anti-aliasing smooths the edges of ovals, rounded corners and the letter.
	 */
	private static Paint paint(int color) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		return paint;
	}

	/**
	 * Fills the whole bitmap with one rounded rectangle; arc is the corner radius on both axes, so
	 * arc 0 gives square corners. Width and height must be positive, or Bitmap.createBitmap
	 * throws.
	 */
	private static Bitmap roundRect(int width, int height, float arc, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawRoundRect(new RectF(0, 0, width, height), arc, arc, paint(color));
		return bitmap;
	}

	/**
	 * Draws the oval inscribed in the full bitmap, so equal sides give a circle.
	 */
	private static Bitmap oval(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawOval(new RectF(0, 0, width, height), paint(color));
		return bitmap;
	}

	public static Bitmap createPrimaryButton(int width, int height, float arc) {
		return roundRect(width, height, arc, PRIMARY_BUTTON);
	}

	public static Bitmap createSecondaryButton(int width, int height, float arc) {
		return roundRect(width, height, arc, SECONDARY_BUTTON);
	}

	public static Bitmap createActiveDot(int width, int height) {
		return oval(width, height, ACTIVE_DOT);
	}

	public static Bitmap createInactiveDot(int width, int height) {
		return oval(width, height, INACTIVE_DOT);
	}

	public static Bitmap createDotBackground(int width, int height) {
		return oval(width, height, DOT_BACKGROUND);
	}

	/**
	 * The page is square: width is used for both sides.
	 */
	public static Bitmap createPageBackground(int width, float arc) {
		return roundRect(width, width, arc, PAGE_BACKGROUND);
	}

	/**
	 * The circle fills the whole size by size bitmap.
	 */
	public static Bitmap createCloseBackground(int size, int margin) {
		return oval(size, size, CLOSE_BACKGROUND);
	}

	/** The close control has no word: its placeholder shows the letter X. */
	public static Bitmap createCrossIcon(int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = paint(CROSS);
		// The letter is 80% of the side, leaving a small border inside the square.
		paint.setTextSize(size * 0.8f);
		paint.setFakeBoldText(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// The baseline sits below the centre by half of -(ascent + descent); ascent is negative,
		// so with ascent -30 and descent 8 it lands at size/2 + 11, which centres the glyph
		// vertically.
		new Canvas(bitmap).drawText("X", size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
		return bitmap;
	}
}
