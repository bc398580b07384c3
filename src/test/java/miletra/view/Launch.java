/*
 * Starts MainActivity under Robolectric and prints what the home screen shows: the app name, the
 * four home button labels, and, if a dialog appears within five seconds, its title and message. It
 * asserts nothing.
 */
package miletra.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app: `mvn -q test -Dtest=Launch` shows what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Jobs.server();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the version check answers from its own thread; give it five seconds
		long end = System.currentTimeMillis() + 5000;
		// Idling the main looper lets the version check post its dialog. The loop stops at the
		// first dialog or at the deadline.
		while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		System.out.println("== " + main.getString(R.string.app_name) + " ==");
		for (int id : new int[] { R.id.imgbtn1, R.id.imgbtn2, R.id.imgbtn3, R.id.imgbtn4 }) {
			System.out.println("[" + ((Button) main.findViewById(id)).getText() + "]");
		}
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// No dialog appears when the check finds nothing to offer or times out.
		if (dialog != null && dialog.isShowing()) {
			System.out.println(shadowOf(dialog).getTitle());
			System.out.println(((TextView) dialog.findViewById(android.R.id.message)).getText());
		}
	}
}
