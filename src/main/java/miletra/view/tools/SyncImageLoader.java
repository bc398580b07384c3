/*
 * Holds static, process-wide list-image settings: a flag set by lock() and unlock(), and a
 * start/stop row range set by setLoadLimit(). Every caller shares the same values.
 */
package miletra.view.tools;

import android.graphics.drawable.Drawable;

/**
 * 记录列表图片是否可以加载，以及要加载的行的范围
 */
public class SyncImageLoader {
	private static boolean allowLoad = true;
	private static int mStartLoadLimit = 0;
	private static int mStopLoadLimit = 0;

	public interface OnImageLoadListener {
		public void onImageLoad(Integer t, Drawable drawable);

		public void onError(Integer t);
	}

	public static void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
		mStartLoadLimit = startLoadLimit;
		mStopLoadLimit = stopLoadLimit;
	}

	public static void lock() {
		allowLoad = false;
	}

	public static void unlock() {
		allowLoad = true;
	}
}
