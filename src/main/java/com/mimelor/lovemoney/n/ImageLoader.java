package com.mimelor.lovemoney.n;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mimelor.lovemoney.model.AdItem;

/** Loads the ad images from their files and sizes the popup after the screen. */
public final class ImageLoader {
	private static ImageLoader instance;

	public interface ImageLoadCallback {
		void onImageLoaded(ImageView view, Bitmap bitmap);

		void onLoadFailed(View view, int index);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if(instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** The side of the square ad image (whole shorter screen side in full screen, a part otherwise), or with button the width of the overlay button on it. */
	public static int calculateWidth(Context context, boolean button, boolean fullScreen) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int side = Math.min(metrics.widthPixels, metrics.heightPixels);
		int width = fullScreen ? side : (int) (side * 0.8f);
		return button ? (int) (width * 0.4f) : width;
	}

	public void loadImage(AdItem item, ImageView view, ImageLoadCallback callback) {
		load(item.getImagePath(), view, callback, false);
	}

	public void loadOverlayImage(AdItem item, ImageView view, ImageLoadCallback callback, boolean scale) {
		load(item.x(), view, callback, scale);
	}

	private void load(String path, ImageView view, ImageLoadCallback callback, boolean scale) {
		Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if(bitmap == null) {
			callback.onLoadFailed(view, 0);
			return;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if(scale && params != null && params.width > 0 && params.height > 0) {
			bitmap = Bitmap.createScaledBitmap(bitmap, params.width, params.height, true);
		}
		callback.onImageLoaded(view, bitmap);
	}
}
