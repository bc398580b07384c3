/*
 * Loads network images into one process-wide cache of soft references keyed by URL, through two
 * paths. The static loadBitmap tags an ImageView with the URL and runs CanvasImageTask, an
 * AsyncTask that downloads the full image, caches it and shows it in that view. The instance
 * method loadImage downloads a downsampled image through downImageFromUrl on a plain thread and
 * hands it back through a Handler callback, while loadCachedImage only reads the cache.
 */
package miletra.view.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络图片加载类
 *
 */
public class AsyncImageLoader {
    /**
     * Static and shared by every instance; the first constructor call makes it and later ones keep
     * it. Synchronized, because the download threads fill it while the UI thread reads it. The
     * static loadBitmap fails if no instance has been created yet.
     */
    public static Map<String, SoftReference<Bitmap>> imageCache = null;

    public AsyncImageLoader() {
    	if (imageCache == null) {
    		imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    	}
    }

   
    public interface ImageCallback {
        public void imageLoaded(Bitmap imageBitmap, ImageView imageView, String imageUrl);
    }

    /**
     * Returns the cached bitmap, or null after starting a download when the URL is not cached, or
     * its bitmap was not decoded or has been collected.
     */
    public static Bitmap loadBitmap(final String imageUrl, final ImageView imageView, final ImageCallback imageCallback) {
        // A key whose soft reference has been cleared falls through to a new download, just like a
        // missing key.
        if (imageCache.containsKey(imageUrl)) {
            SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
            Bitmap bitmap = softReference.get();
            if (bitmap != null) {
                return bitmap;
            }
        }
        // The URL reaches the task only through this tag, which doInBackground reads back.
        imageView.setTag(imageUrl);
        new CanvasImageTask().execute(imageView);
        return null;
    }
       
    public static class CanvasImageTask extends AsyncTask<ImageView, Void, Bitmap> {
    	/**
    	 * Set at the end of doInBackground and read in onPostExecute, which AsyncTask runs
    	 * afterwards on the UI thread.
    	 */
    	private ImageView gView;
		@Override
		   protected Bitmap doInBackground(ImageView... params) {
			Bitmap bmp = null;
			ImageView view = params[0];
			// A view with no tag yields a null bitmap, so nothing is cached or shown.
			if (view.getTag() != null) {
				HttpURLConnection conn = null;
				try {
					URL url = new URL(view.getTag().toString());
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					// Connecting and reading each time out after 10 seconds, which ends in the
					// catch below.
					conn.setConnectTimeout(10 * 1000);
					conn.setReadTimeout(10 * 1000);
					conn.connect();
					InputStream is = conn.getInputStream();
					bmp = BitmapFactory.decodeStream(is);
		             is.close(); 
					// A null bitmap from a failed decode is cached too; loadBitmap finds it empty
					// and downloads the URL again.
					imageCache.put(view.getTag().toString(), new SoftReference<Bitmap>(bmp));
				} catch (Exception e) {
					e.printStackTrace();
					// On any failure gView is not set, and the null result leaves the view
					// unchanged.
					return null;
				} finally {
					// Also closes the stream when reading or decoding failed.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
			gView = view;
			return bmp;
		}

		@Override
		protected void onPostExecute(Bitmap bm) {
			if(bm != null){
				gView.setImageBitmap(bm);
				gView = null;
			}
		}
    }

	public interface ImageCallback2 {
		public void imageLoaded(Bitmap imageBitmap, String imageUrl);
	}

	/*
	 * 先从缓存取图片，没有则开线程下载，下载完成后回调
	 */
	public Bitmap loadImage(final int loadMode, final String imageUrl,
			final ImageCallback2 imageCallback) {
		Bitmap bitmap = null;
		// On a cache hit the callback runs at once on the caller's thread, before the bitmap is
		// returned.
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			bitmap = softReference.get();
			if (bitmap != null) {
				imageCallback.imageLoaded(bitmap, imageUrl);
			}
		}
		if (bitmap == null) {
			// Created with no Looper argument, the Handler binds to the calling thread's Looper,
			// so the caller must have one and the callback runs on that thread.
			final Handler myHandler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
					super.handleMessage(message);
				}
			};
			new Thread(new Runnable() {
						@Override
						public void run() {
							Bitmap bitmap = downImageFromUrl(imageUrl);
							// A failed download leaves no cache entry and sends no callback.
							if (bitmap != null) {
								imageCache.put(imageUrl,new SoftReference<Bitmap>(bitmap));
								Message message = myHandler.obtainMessage(0,bitmap);
								myHandler.sendMessage(message);
							}
						}
					}).start();
		}
		return bitmap;
	}
	
	/*
	 * 只从缓存中取图片，没有则返回null
	 * */
	public Bitmap loadCachedImage(final Context context,final int loadMode,final String imageUrl){
		Bitmap bitmap = null;
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			bitmap = softReference.get();
		}
		
		return bitmap;
	}

	public static Bitmap downImageFromUrl(String url){
		Log.i("bz", "开始下载");
		
		// Decodes in two passes: the first reads only the image size, the second decodes with a
		// sample size computed from that width.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and drops alpha.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		//设置为true时只读取图片实际大小，不返回图片，之后再按比例压缩
		options.inJustDecodeBounds = true;
		InputStream is = null;
		try {
			is = new URL(url).openStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		BitmapFactory.decodeStream(is, null, options);
		close(is);
		options.inJustDecodeBounds = false;
		// Integer division aims at a width near 200 pixels: a 1000-pixel-wide image gives 5 and so
		// inSampleSize 5, while any width under 400 gives 0 or 1, which ends as 1 for full size;
		// since w is whole, Math.round leaves it unchanged.
		int w = options.outWidth/200;
		float scale = w;
		if(scale<1){
			scale = 1;
		}
		// 设置缩放比例
		options.inSampleSize = Math.round(scale);
		is = null;
		// The stream is opened a second time, so the image is downloaded twice.
		try {
			is = new URL(url).openStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		close(is);
		return bitmap ;
	}

	private static void close(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


}
