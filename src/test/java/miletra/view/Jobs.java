package miletra.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import clinic.ApiServer;
import miletra.view.tools.XListView;

/** Test helpers: the clinic API stand-in, bounded waits on the main looper, and the lists' rows. */
public final class Jobs {
	private Jobs() {
	}

	public static void server() throws Exception {
		ApiServer.start();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for a while, for answers that change nothing. */
	public static void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper until the condition holds, for 10 seconds at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is checked after every idle, and the test fails only after a check made
		// past the 10 s mark still fails.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/** Taps a view of the screen and hands on the activity that it started. */
	public static Intent tap(Activity screen, int id) {
		// performClick runs the listener at once; the intent comes from the application's queue,
		// or null if nothing was started.
		screen.findViewById(id).performClick();
		return nextStarted();
	}

	public static Intent nextStarted() {
		// Takes the intent off the queue, so each started activity is seen only once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Whether the screen's loading dialog, the latest dialog shown, still covers it. */
	public static boolean loading() {
		return ShadowDialog.getLatestDialog().isShowing();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Item rows, without XListView's header and footer. */
	public static int rows(XListView list) {
		ListAdapter adapter = list.getAdapter();
		// Minus the header and footer rows, which are always present once an adapter is set; 0
		// when there is none.
		return adapter == null ? 0 : adapter.getCount() - 2;
	}

	/** Taps the footer, then lets the screen's 2 s load-more delay pass. */
	public static void loadMore(XListView list) {
		// The last adapter position is the footer, whose click listener starts loading only while
		// pull-load is enabled.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	public static String row(XListView list, int position, String field) {
		// Position 0 is the header, so the first item is position 1.
		return ((Map<?, ?>) list.getItemAtPosition(position)).get(field).toString();
	}

	/** Waits until the image view shows a downloaded image: the server's are 40 px wide, pic_bg 32. */
	public static void waitForImage(final ImageView view) throws Exception {
		// A width of 40 tells the downloaded image apart from the 32 px placeholder.
		waitFor(() -> ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 40);
	}
}
