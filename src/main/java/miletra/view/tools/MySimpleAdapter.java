/*
 * List adapter that fills row images through AsyncImageLoader, reading each row's image URL from
 * the map entry named by picture. The constructor requests every row's image when data is
 * non-empty, and each callback finds the row's ImageView in listView by its URL tag. setViewImage
 * tags the view, installs a scroll listener that tracks the visible range and whether the list is
 * idle, and while scrolling shows a cached bitmap or a placeholder; when scrolling stops,
 * getBitmap(2) requests the images again.
 */
package miletra.view.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

import miletra.view.R;

/**
 * 列表adapter,实现滑动状态判断并异步加载图片
 * */
public class MySimpleAdapter extends SimpleAdapter {
	private ListView listView;

	/**
	 * Reassigned for each row in getBitmap; all instances share AsyncImageLoader's static cache,
	 * so setViewImage reads the same entries through whichever one is held.
	 */
	private static AsyncImageLoader asyncImageLoader;
	Context context;
	List<? extends Map<String, ?>> data;
	String picture;
	private int spareCounter;
	int start_index, end_index, loadMode;
	/**
	 * True while the list is idle; then setViewImage leaves the image to the loadImage callback,
	 * and getBitmap requests images only in this state.
	 */
	boolean state = true;

	public MySimpleAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, ListView listView, String picture) {
		super(context, data, resource, from, to);
		this.listView = listView;
		this.context = context;
		this.data = data;
		this.picture = picture;
		spareCounter = 0;
		Log.i("data", data.size() + "");
		if (data.size() != 0) {
			getBitmap(1);
		}

	}

	@Override
	public void setViewImage(final ImageView v, String value) {
		// If a view in the list already carries this URL as its tag, this view is left as it is.
		if (listView.findViewWithTag(value) == null) {
			v.setTag(value);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					start_index = firstVisibleItem;
					end_index = firstVisibleItem + visibleItemCount;
					// Example: first visible item 8 and visible count 5 over 10 items give 13, cut
					// to 10.
					if (end_index >= totalItemCount) {
						end_index = totalItemCount;
					}
				}

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						state = true;
						getBitmap(2);
						Log.i("jz", "1");
					} else {
						state = false;
						Log.i("jz", "0");
					}

				}
			});
			if (!state) {
				Bitmap bitmap = asyncImageLoader.loadCachedImage(context, loadMode,
						value);
				if (bitmap != null) {
					v.setImageBitmap(bitmap);
				} else {
					v.setImageResource(R.drawable.pic_bg);
				}
			}
		}

	}

	/**
	 * sdex and edex are computed but do not limit the loop; every row's image is requested. Each
	 * row makes a new loader, and all of them share one cache.
	 */
	private void getBitmap(int mode) {
		int sdex = 0, edex = 5;
		if (mode == 1) {
			if(data.size()<=5){
				edex = data.size();
			}
		} else {
			sdex = start_index;
			edex = end_index;
			Log.i("sdex", sdex + "");
		}

		if (state) {
			// Rows are requested from the last to the first; rows already cached get their
			// callback before loadImage returns.
			for (int i = data.size() - 1; i >= 0; i--) {
				Log.i("i", i + "");
				Log.i("i2", data.size() - i-1 + "");
					String url = data.get(i).get(picture).toString();
					asyncImageLoader = new AsyncImageLoader();
					Log.i("dex", i + "/" + edex);
					asyncImageLoader.loadImage(mode, url,
							new AsyncImageLoader.ImageCallback2() {
								@Override
								public void imageLoaded(Bitmap bitmap, String strUrl) {
									ImageView imageViewByTag = (ImageView) listView
											.findViewWithTag(strUrl);
									// Rows whose view is not in the list, such as rows scrolled
									// out of sight, get no image.
									if (imageViewByTag != null) {
										imageViewByTag.setImageBitmap(bitmap);
									}
							    }
							});
			}
		}

	}
}
