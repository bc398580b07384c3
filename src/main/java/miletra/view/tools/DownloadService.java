/*
 * Fetches a file over HTTP GET on a background thread and saves it as "<appname>.apk" in the app's
 * external files directory. The worker reports to a Handler created on the main thread: message 0
 * opens the package installer on the saved file, and message 1 shows a failure toast. After either
 * message the service stops itself. The service is started only, never bound, and is not restarted
 * if the system kills it.
 */
package miletra.view.tools;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载新版本的apk（extra "filename"为下载地址，"appname"为文件名），下载完成后打开安装界面
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so callers must use startService.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String filename = intent.getStringExtra("filename");
		final File file = new File(getExternalFilesDir(null), intent.getStringExtra("appname") + ".apk");
		// onStartCommand runs on the main thread, so this Handler is tied to the main looper.
		// Starting the installer and showing the toast therefore happen there, not on the download
		// thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {// 下载完成，打开安装界面
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					// The service is not an Activity, so the installer needs a new task to start.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(install);
				} else {
					Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
				}
				// Runs after success and after failure alike, so a finished download never leaves
				// the service running.
				stopSelf();
			}
		};
		new Thread() {
			public void run() {
				try {
					HttpResponse response = new DefaultHttpClient().execute(new HttpGet(filename));
					int code = response.getStatusLine().getStatusCode();
					// A non-200 status becomes an exception. It then reaches the same catch as
					// network and file errors, and all failures end as message 1.
					if (code != 200) {
						throw new IOException("下载失败，结果码为：" + code);
					}
					FileOutputStream out = new FileOutputStream(file);
					// The finally block closes the output file even when writing the body fails
					// partway.
					try {
						response.getEntity().writeTo(out);
					} finally {
						out.close();
					}
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					Log.e("DownloadService", e.toString());
					handler.sendEmptyMessage(1);
				}
			}
		}.start();
		return START_NOT_STICKY;
	}
}
