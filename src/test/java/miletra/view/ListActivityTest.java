/*
 * Checks that ListActivity lists 10 questions. It also checks that long-pressing the bottom bar
 * opens a dialog whose first item starts a phone call to the hotline.
 */
package miletra.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

	@Test
	public void questionListAndHotlineCall() {
		// The list is started with a "num" extra of 100.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("num", 100);
		ListActivity list = Robolectric.buildActivity(ListActivity.class, start).setup().get();
		assertEquals(10, ((ListView) list.findViewById(R.id.listid)).getAdapter().getCount());

		list.findViewById(R.id.listbotm).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The first dialog item is the call option.
		shadowOf(dialog).clickOnItem(0);
		Intent call = Jobs.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:075555501234", call.getDataString());
	}
}
