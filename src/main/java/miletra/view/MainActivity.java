/*
 * Home screen that sends four buttons to other screens, registers the device with a push service,
 * and checks a server for a newer app version at startup. A background thread uses the network
 * state read in onCreate, calls getServerVerCode to fill newVerCode and updateUrl, and compares
 * the result with the installed version code. It posts message 0 or 1 to a Handler so that the
 * update dialog or the no-network toast runs on the main thread. If the user accepts,
 * doNewVersionUpdate passes updateUrl to DownloadService.
 */
package miletra.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import org.json.JSONObject;

import miletra.view.four.KpzsListActivity;
import miletra.view.one.TestActivity;
import miletra.view.three.ThreeActivity;
import miletra.view.tools.Apturl;
import miletra.view.tools.DownloadService;
import miletra.view.tools.NetworkTool;
import miletra.view.two.TwoActivity;

public class MainActivity extends Activity {
	Button btn1, btn2, btn3, btn4;
	/**
	 * Stays 0 until a server reply is parsed and becomes -1 when the edition field cannot be read;
	 * neither value is greater than a positive installed code, so both mean no update.
	 */
	private int newVerCode = 0;
	private String newVerName = "";
	/**
	 * Written on the worker thread by getServerVerCode and read later on the main thread when the
	 * update button is pressed.
	 */
	private String updateUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		btn1 = (Button) findViewById(R.id.imgbtn1);
		btn2 = (Button) findViewById(R.id.imgbtn2);
		btn3 = (Button) findViewById(R.id.imgbtn3);
		btn4 = (Button) findViewById(R.id.imgbtn4);

		Context context = getApplicationContext();
		// The push service is started before registerPush is called, so registration runs with the
		// service already requested.
		Intent service = new Intent(context, XGPushService.class);
		context.startService(service);
		Log.i("aaaa", "啊啊啊啊啊啊");
		XGPushManager.registerPush(this, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.d("TPush", "注册成功，设备token为：" + data);
				Log.i("hhhhh", "啊啊啊啊啊啊");
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(MainActivity.this,KpzsListActivity.class);
				// Only this button passes an extra: the list screen gets Apturl.Url_C under the
				// "url" key.
				intent.putExtra("url", Apturl.Url_C);
				startActivity(intent);
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.this,
						TestActivity.class));
			}
		});
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.this,
						TwoActivity.class));
			}
		});
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.this,
						ThreeActivity.class));
			}
		});

		// 检查网络是否连接的判断方法
		ConnectivityManager cnManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Read once here and captured by the thread, so the check uses connectivity as it was at
		// onCreate, not at run time.
		final NetworkInfo info = cnManager.getActiveNetworkInfo();
		Log.i("hhhh", "hahahhaha");
		// Created on the main thread, so it is tied to that thread's looper; the worker thread
		// cannot show a dialog or toast itself and posts message codes here instead.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:// 需要软件更新
					doNewVersionUpdate();
					break;
				case 1:// 网络不可用~!
					Toast tipagin = Toast.makeText(MainActivity.this, "网络不可用~",
							Toast.LENGTH_SHORT);
					tipagin.show();
					break;
				default:
					super.handleMessage(msg);
				}
			}
		};

		// The version request is a network call and runs off the main thread, where Android would
		// throw NetworkOnMainThreadException.
		new Thread() {
			public void run() {
				try {
					if (info != null && info.isAvailable()) {
						if (getServerVerCode()) {
							int vercode = Apturl.getVerCode(MainActivity.this);
							Log.i("lllll", "hahahhaha");
							Log.i("vercode", vercode + "");
							// Example: server edition "5" with installed code 4 posts message 0;
							// an equal code, or -1 after a parse failure, posts nothing.
							if (newVerCode > vercode) {
								Message msg = new Message();
								msg.what = 0;
								handler.sendMessage(msg);
							}
						}
					} else {
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Log.e("Exception", e.toString());
				}
			}
		}.start();

	}

	// 获取网络解析更新的版本号
	private boolean getServerVerCode() {
		try {
			String verjson = NetworkTool
					.getContent("http://app.example/heart/api/appbanben/phone.php?do=getAppInfo&appid=44");
			Log.i("verjson", verjson);
			JSONObject newjsonObject;
			JSONObject data = new JSONObject(verjson);
			// Any type string ending in "0" passes. For any other ending, parsing is skipped and
			// the method still returns true with newVerCode unchanged, so the thread's comparison
			// decides nothing new.
			if (data.getString("type").endsWith("0")) {
				newjsonObject = data.getJSONObject("data");// 解析data
				try {
					newVerCode = Integer.parseInt(newjsonObject
							.getString("edition"));// 解析data中的版本号
					Log.i("newvercoce", newVerCode + "//////");
					updateUrl = newjsonObject.getString("android");// 解析data中的下载地址
				} catch (Exception e) {
					// Resetting both values ensures a half-parsed reply cannot leave an edition
					// number paired with a missing download address.
					newVerCode = -1;
					updateUrl = "";
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// 更新提示弹出框
	private void doNewVersionUpdate() {
		Apturl.getVerName(this);
		StringBuffer sb = new StringBuffer();
		sb.append("发现新版本:");
		sb.append(newVerName);
		sb.append("\n是否更新 ?");
		Dialog dialog = new AlertDialog.Builder(this).setTitle("软件更新")
				.setMessage(sb.toString())
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The server's download address is handed to DownloadService as the
						// "filename" extra, along with the display name under "appname".
						String filename = updateUrl;
						String appname = "示例诊所";
						Intent intent;
						intent = new Intent(MainActivity.this,
								DownloadService.class);
						intent.putExtra("filename", filename);
						intent.putExtra("appname", appname);
						startService(intent);
					}
				})
				.setNegativeButton("暂不更新", null).create();// 创建
		// 显示对话框
		dialog.show();
	}

	// 退出软件对话框
	public void onBackPressed() {
		// Replaces the default back behaviour with a confirmation dialog; "cancel" only closes the
		// dialog.
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("您确定要退出此应用吗？")
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						})
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Ends the whole process with status 0 rather than only finishing
								// this activity.
								System.exit(0);
							}
						}).show();
	}
}
