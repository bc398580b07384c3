/*
 * Shows one image whose address comes from a JSON response. onCreate shows a progress dialog and
 * starts a thread that fetches Apturl.url_an, waits 500 ms and, if the result is non-null, sends
 * message 0. The handler then runs setData on the UI thread, which reads data.imgurl when type is
 * "0". getImg fetches the bitmap on another thread and sets it on the UI thread. The buttons
 * either close the screen or open ZixunActivity.
 */
package miletra.view.two;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import miletra.view.R;
import miletra.view.one.ZixunActivity;
import miletra.view.tools.Apturl;
import miletra.view.tools.NetWorkUtils;
import miletra.view.tools.NetworkTool;

/**
 * 按摩器械
 * 
 * 
 */
public class XueweiActivity extends Activity implements View.OnClickListener {

	/* 描述：返回button、电话button */
	Button btn1, an_phone;
	ImageView img;
	String result;
	ProgressDialog progress;
	String imgurl;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局转入xuewei.xml
		setContentView(R.layout.xuewei);
		// 初始化控件
		btn1 = (Button) findViewById(R.id.back3);
		an_phone = (Button) findViewById(R.id.an_phone);
		img = (ImageView) findViewById(R.id.an_img);
		// 设置监听
		btn1.setOnClickListener(this);
		an_phone.setOnClickListener(this);
		progress = new ProgressDialog(this);
		progress.setMessage("正在加载,请稍候...");
		progress.show();
		
		// Created before the worker thread starts, because that thread calls handler.sendMessage.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					// Passes the result field, which the worker thread wrote before it sent the
					// message.
					setData(result);

				}
			}
		};

		Thread mThread = new Thread() {
			public void run() {
				try {

					result = NetworkTool.getContent(Apturl.url_an);
					// Holds back the message by 500 ms after the fetch returns.
					sleep(500);
					// If the fetch returns null or throws, no message is sent; the progress
					// dialog is dismissed either way.
					if (result != null) {
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after both success and failure, so the dialog goes away even when no data
				// arrives.
				progress.dismiss();

			}
		};
		mThread.start();
	
	}

	Handler handler;

	public void setData(String result) {
		try {
			JSONObject docJson = new JSONObject(result);
			String type = docJson.getString("type");
			// With any other type, or on a JSONException, no image request is made and the image
			// view stays empty.
			if (type.equals("0")) {

				JSONObject data = docJson.getJSONObject("data");
				imgurl = data.getString("imgurl");
				getImg(img, imgurl);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getImg(final ImageView view, final String img) {
		// The network fetch runs off the UI thread. The bitmap is then posted back to the UI
		// thread to be set.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap b = NetWorkUtils.getNetImage(XueweiActivity.this,
						img);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						view.setImageBitmap(b);

					}
				});

			}
		}).start();
	}

	/*
	 * 描述：点击事件的监听
	 * 
	 */
	@Override
	public void onClick(View v) {

		// Picks the action by the clicked view's id.
		switch (v.getId()) {

		case R.id.back3:
			XueweiActivity.this.finish();
			break;

		case R.id.an_phone:
			// 描述：跳转到咨询页面
			Intent call = new Intent(XueweiActivity.this, ZixunActivity.class);
			startActivity(call);
			break;
		default:
			break;
		}

	}

}
