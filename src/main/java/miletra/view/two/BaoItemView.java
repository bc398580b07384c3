/*
 * A list-row view that inflates the bao_item layout into itself and fills its title, content and
 * image from setData, with the image fetched through AsyncImageLoader and set by a callback. Every
 * constructor runs init, which builds the holder that setData reads, so setData works only after
 * construction finishes. The view also holds a scroll listener that drives SyncImageLoader: any
 * scrolling calls lock, and going idle calls loadImage, which sets the visible rows as the load
 * range and then calls unlock.
 */
package miletra.view.two;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import miletra.view.R;
import miletra.view.tools.AsyncImageLoader;
import miletra.view.tools.SyncImageLoader;
import miletra.view.tools.XListView;

public class BaoItemView extends LinearLayout {

	Context mcontext;
	AsyncImageLoader asyncImageLoader;
	View view;
	XListView mListView;
	LayoutInflater inflater;
	/**
	 * Filled by init; setData reads its views, so it must be set before any setData call.
	 */
	ViewHolder holder = null;

	public BaoItemView(Context context) {
		super(context);
		mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		init();
	}

	public BaoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		init();
	}

	/**
	 * defStyle is not passed on, so this constructor builds the same view as the two-argument one.
	 */
	public BaoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		init();
	}

	public void init() {
		holder = new ViewHolder();
		// Passing this as the root attaches the inflated layout as children of this view, so the
		// returned view is this item and the lookups below search inside it.
		view = inflater.inflate(R.layout.bao_item, this);
		holder.item_content = (TextView) view.findViewById(R.id.item_content);
		holder.item_title = (TextView) view.findViewById(R.id.item_titel);
		holder.item_img = (ImageView) view.findViewById(R.id.item_img);
		view.setTag(holder);
	}

	public void setData(XListView listview, String title, String content,
			String imgurl) {
		Log.i("content", content);

		holder.item_title.setText(title);
		holder.item_content.setText(content);
		// With a null imgurl no load starts, and item_img keeps whatever image it already shows.
		if (imgurl != null) {
			asyncImageLoader = new AsyncImageLoader();
			// loadBitmap is called on the class; the callback receives the same ImageView that was
			// passed in and puts the loaded bitmap on it.
			AsyncImageLoader.loadBitmap(imgurl, holder.item_img,
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								ImageView imageView, String imageUrl) {
							imageView.setImageBitmap(imageBitmap);
						}
					});

		}

	}

	public class ViewHolder {
		private TextView item_title;
		private TextView item_content;
		private ImageView item_img;
	}

	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, Drawable drawable) {
			// Finds the list row whose tag equals the position t reported by the loader.
			View view = mListView.findViewWithTag(t);
			if (view != null) {
				Log.i("int", "aaaaaaaaa");
			}
		}

		@Override
		public void onError(Integer t) {

		}
	};
	
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
 
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
        }
 
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            // 停止滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Idle means scrolling has stopped, so loading resumes only for the rows now on
                // screen.
                loadImage();
                break;           
            //正在滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:     
                //由于第2、3中情况我们记为快速滚动，所以我们也可以这样处理。
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:          
                 // TOUCH_SCROLL falls through to FLING, so both kinds of scrolling call
                 // SyncImageLoader.lock.
                 SyncImageLoader.lock();
                 break;
            }
        }
    };
 
    public void loadImage() {
        int start = mListView.getFirstVisiblePosition();
        int end = mListView.getLastVisiblePosition();
        // end is clamped to the list's item count, keeping the range within existing rows.
        if (end >= mListView.getCount()) {
            end = mListView.getCount() - 1;
        }
        // Example: first visible 3, last visible 12, count 10 gives end 9, so the limit is 3 to 9.
        SyncImageLoader.setLoadLimit(start, end);
        // unlock runs after setLoadLimit, so the loader has the new range when it resumes.
        SyncImageLoader.unlock();
    }
}
