/*
 * Robolectric tests for the home screen, run against the local API server. They cover the four
 * home buttons and the exit prompt on back, the update offer from dialog through DownloadService
 * to the installer, a download that fails, and the no-network case.
 */
package miletra.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.tencent.android.tpush.service.XGPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import miletra.view.four.KpzsListActivity;
import miletra.view.one.TestActivity;
import miletra.view.three.ThreeActivity;
import miletra.view.tools.Apturl;
import miletra.view.tools.DownloadService;
import miletra.view.two.TwoActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The download URL the update check is expected to offer.
	 */
	private static final String APK = "http://app.service.example/heart/files/neck.apk";

	@Before
	public void server() throws Exception {
		Jobs.server();
	}

	/**
	 * Null until some dialog has been shown.
	 */
	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void homeButtonsOpenTheirScreensAndBackAsksToExit() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent list = Jobs.tap(main, R.id.imgbtn1);
		assertEquals(KpzsListActivity.class.getName(), list.getComponent().getClassName());
		// The first button opens the article list with Url_C as its "url" extra.
		assertEquals(Apturl.Url_C, list.getStringExtra("url"));
		assertEquals(TestActivity.class.getName(), Jobs.tap(main, R.id.imgbtn2).getComponent().getClassName());
		assertEquals(TwoActivity.class.getName(), Jobs.tap(main, R.id.imgbtn3).getComponent().getClassName());
		assertEquals(ThreeActivity.class.getName(), Jobs.tap(main, R.id.imgbtn4).getComponent().getClassName());

		// Back does not close the screen at once; it shows a prompt dialog.
		main.onBackPressed();
		assertEquals("提示", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void newerEditionOffersUpdateThatDownloadsAndOpensTheInstaller() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The version check answers on its own thread, so the test polls for the dialog.
		Jobs.waitFor(() -> dialog() != null);
		assertEquals("软件更新", shadowOf(dialog()).getTitle().toString());
		// The push service started at launch is taken from the queue first, so the next started
		// service is the one from the update button.
		assertEquals(XGPushService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the main looper run what the click posted.
		Jobs.idle();
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		assertEquals(APK, service.getStringExtra("filename"));
		assertEquals("示例诊所", service.getStringExtra("appname"));

		// create() followed by startCommand runs onStartCommand, which starts the download thread.
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		// peek leaves the intent queued, so nextStarted() then returns that same installer intent.
		Jobs.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = Jobs.nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("示例诊所.apk", apk.getName());
		// The saved APK must match the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/api/files/neck.apk")), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void failedDownloadSaysSo() throws Exception {
		// The server has no file at this path, so the status is not 200 and the service reports
		// failure.
		Intent service = new Intent().putExtra("filename", "http://app.service.example/heart/files/none.apk").putExtra("appname", "示例诊所");
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		Jobs.waitFor(() -> "下载失败".equals(Jobs.toast()));
		// A failed download starts no installer.
		assertNull(Jobs.nextStarted());
	}

	@Test
	public void noNetworkShowsToastAndNoUpdate() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		Jobs.waitFor(() -> "网络不可用~".equals(Jobs.toast()));
		// No version check runs offline, so no dialog is ever shown.
		assertNull(dialog());
	}
}
