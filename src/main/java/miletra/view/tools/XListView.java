/*
 * Extends ListView with a pull-down header and a tap-or-pull-up footer. onTouchEvent follows the
 * finger's raw Y. At the top, a downward drag opens the header by 1/1.8 of the movement. Releasing
 * with the header taller than its content starts a refresh: it calls onRefresh and holds the
 * header at full height until stopRefresh(). At the bottom, an upward drag builds a pull.
 * Releasing past 50 starts a load-more, if enabled, as does tapping the footer; stopLoadMore()
 * ends it. The header and footer each add one adapter row.
 */
package miletra.view.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import miletra.view.R;

/**
 * 下拉刷新、上拉加载更多的列表。列表项前固定有一个头部行，启用加载更多时列表项后显示底部行；
 * 头部行和底部行都不是可选的列表项。
 */
public class XListView extends ListView {
	/**
	 * The header uses all three states. For the footer, only LOADING differs; READY looks the same
	 * as NORMAL.
	 */
	private final static int STATE_NORMAL = 0;
	private final static int STATE_READY = 1;
	private final static int STATE_LOADING = 2;
	/* 手指移动距离与头部显示高度的比例 */
	private final static float OFFSET_RADIO = 1.8f;
	/* 在列表底部上拉超过该距离（像素）后松开即加载更多 */
	private final static int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * May be null, in which case refresh and load-more change only the header and footer.
	 */
	private IXListViewListener mListViewListener;
	/**
	 * -1 means no gesture is being tracked. Release resets it, so the next event reseeds it from
	 * its own raw Y.
	 */
	private float mLastY = -1;
	/**
	 * Upward pull in pixels divided by 1.8, summed over the current gesture and cleared on every
	 * release.
	 */
	private float mPullUp;

	private View mHeaderView;
	private TextView mHeaderHint, mHeaderTime;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgress;
	/**
	 * The threshold for starting a refresh and the height held while refreshing. It is read from
	 * layout params, so the layout must give the content a fixed height, not wrap_content or
	 * match_parent.
	 */
	private int mHeaderHeight;
	/**
	 * True from a triggering release until stopRefresh(). It blocks a second onRefresh and freezes
	 * the header hint in the loading state.
	 */
	private boolean mPullRefreshing;

	private View mFooterView, mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private boolean mEnablePullLoad;
	/**
	 * Blocks duplicate onLoadMore calls until stopLoadMore().
	 */
	private boolean mPullLoading;

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		// 头部内容的高度写在布局里；头部外面再包一层，露出的高度随下拉变化，平时为0
		mHeaderHeight = mHeaderView.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		LinearLayout header = new LinearLayout(context);
		// The header's layout params are these LinearLayout params with height 0. The
		// visible-height methods edit them, so the header starts collapsed.
		header.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// The header is unselectable adapter position 0, so the first item is at position 1.
		addHeaderView(header, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		// The footer row stays in the adapter even while loading is disabled; only its content is
		// hidden. The adapter count is therefore always the item count plus 2.
		addFooterView(mFooterView, null, false);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mFooterContent.setVisibility(View.VISIBLE);
			mFooterView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		} else {
			mFooterContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		}
	}

	/**
	 * Collapses the header at once, with no animation.
	 */
	public void stopRefresh() {
		mPullRefreshing = false;
		setHeaderState(STATE_NORMAL);
		setHeaderVisibleHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		setFooterState(STATE_NORMAL);
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void startLoadMore() {
		// Ensures only one load runs at a time, whether it was started by a tap or by a pull.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setHeaderState(int state) {
		mHeaderArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		mHeaderHint.setText(state == STATE_NORMAL ? "下拉刷新" : state == STATE_READY ? "松开刷新数据" : "正在加载...");
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		mFooterHint.setText(state == STATE_LOADING ? "正在加载..." : "查看更多");
	}

	private int getHeaderVisibleHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// Clamps negative heights, so an upward drag closes the header fully but never goes below
		// 0.
		lp.height = Math.max(height, 0);
		mHeaderView.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A gesture may reach this method without an ACTION_DOWN, so the first event seeds the
		// last Y.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header row is in view, and the header is either already open or the finger moved
			// down. Example: a 50 px downward move adds (int)(50/1.8) = 27 px. The cast truncates
			// on every move.
			if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				// 在列表顶部下拉：头部随手指露出
				setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				if (!mPullRefreshing) {
					setHeaderState(getHeaderVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
				}
			} else if (getLastVisiblePosition() == getCount() - 1 && (mPullUp > 0 || deltaY < 0)) {
				// 在列表底部上拉
				mPullUp -= deltaY / OFFSET_RADIO;
			}
			break;
		// Handles every action other than DOWN and MOVE, including UP and CANCEL.
		default:
			// 松开手指
			mLastY = -1;
			if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderHeight) {
				mPullRefreshing = true;
				setHeaderState(STATE_LOADING);
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			}
			// If the listener called stopRefresh() inside onRefresh, mPullRefreshing is already
			// false here, so the header collapses instead of holding open.
			setHeaderVisibleHeight(mPullRefreshing ? mHeaderHeight : 0);
			if (mEnablePullLoad && mPullUp > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			mPullUp = 0;
			break;
		}
		// The list's own scrolling still receives every event.
		return super.onTouchEvent(ev);
	}
}
