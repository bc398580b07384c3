/*
 * Shows one article as a title, a text and an image, taking its input from the starting intent.
 * Without a "url" extra the text and image URL come straight from the extras; with one,
 * getListData fetches JSON from that URL through Volley and fills the text and image from its
 * "data" object. getImg downloads the picture with NetWorkUtils.getNetImage on a plain thread and
 * posts it back to the image view. The back image closes the screen, the phone button opens
 * ZixunActivity, and onDestroy stops the Volley queue when a fetch created one.
 */
package miletra.view.three;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import miletra.view.R;
import miletra.view.one.ZixunActivity;
import miletra.view.tools.NetWorkUtils;
import miletra.view.tools.StrRequest;

public class ContextActivity2 extends Activity {
	TextView texthead, con_text;
	Button btn;
	Button textphone;
	ImageView backImg, conImg;
	String title, imgurl, url, content;
	/**
	 * Written by the download thread in getImg and read by the UI-thread runnable that thread
	 * posts right afterwards.
	 */
	Bitmap bitmap = null;
	ProgressDialog progress;
	RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		texthead = (TextView) findViewById(R.id.title);
		textphone = (Button) findViewById(R.id.phone);
		conImg = (ImageView) findViewById(R.id.con_img);
		backImg = (ImageView) findViewById(R.id.back1);
		con_text = (TextView) findViewById(R.id.content);
		progress = new ProgressDialog(this);
		progress.setMessage("正在加载,请稍候...");
		// The local branch shows its text at once and dismisses the dialog; a fetch dismisses it when
		// its response or error arrives.
		progress.show();
		Intent intent = getIntent();
		// A null url means the caller sent content and imgurl directly; a non-null one, such as
		// the one ThreeActivity's kang3 button passes, means both are fetched from the server.
		url = getIntent().getExtras().getString("url");
		if (url == null) {
			imgurl = intent.getExtras().getString("imgurl");
			content = intent.getExtras().getString("content");
			con_text.setText(content);
			progress.dismiss();
			getImg(conImg, imgurl);
		} else {
			getListData(url);
		}
		// The title is read in both branches and is set before any fetch answers.
		title = intent.getExtras().getString("title");

		texthead.setText(title);
		backImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		textphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ContextActivity2.this,
						ZixunActivity.class));
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

//这个是网络图片加载的方法
	public void getImg(final ImageView view, final String img) {
		// The download runs off the main thread, and the result is handed back through runOnUiThread
		// because views may only be touched on the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				bitmap = NetWorkUtils.getNetImage(ContextActivity2.this,img);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						view.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}
//这个是网络请求list数据方法，使用的第三方volley框架
	public void getListData(String url) {
		HashMap<String, String> datas = new HashMap<String, String>();
		StrRequest req = new StrRequest(url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				if (response != null) {
					// The dialog is dismissed before parsing, so a body that fails to parse still
					// clears it.
					progress.dismiss();
					Log.i("result", response);
					try {
						JSONObject docJson = new JSONObject(response);

						// Only a "type" of "0" fills the screen; another value leaves the text and
						// image empty, and a missing key throws JSONException, which is only
						// printed.
						if (docJson.getString("type").equals("0")) {
							Log.i("aa", "啊啊啊啊啊啊啊");
							JSONObject data = docJson.getJSONObject("data");
							Log.i("data", data.toString());
							String imgurl = data.getString("imgurl");

							String content = data.getString("content");
							Log.i("content", content);
							con_text.setText(content);
							getImg(conImg, imgurl);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// On a network or server error the screen keeps its empty text and image behind
				// the toast.
				progress.dismiss();
				Toast.makeText(ContextActivity2.this, "网络链接有问题, 请稍候再试",
						Toast.LENGTH_LONG).show();

			}
		}, datas);
		// The queue is kept so that onDestroy can stop its threads.
		requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(req);
	}

}
