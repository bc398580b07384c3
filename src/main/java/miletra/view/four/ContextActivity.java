/*
 * Shows one article's title, text and image. The content comes straight from the launching
 * intent's extras, or, when an "url" extra is present, from a JSON document fetched from that url.
 * In the extras case the text is set at once and getImg downloads the image. In the url case
 * getListData fetches the document with Volley and, for a response of type "0", sends each data
 * entry through the same text-and-getImg path. The shared imgurl field decides which download may
 * reach the image view.
 */
package miletra.view.four;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import miletra.view.R;
import miletra.view.one.ZixunActivity;
import miletra.view.tools.NetWorkUtils;
import miletra.view.tools.StrRequest;

public class ContextActivity extends Activity{
	TextView con_text,texthead;
	ImageView backImg,conImg;
	String imgurl,title,content;//图片连接地址
	Button btn;
	String url;//页面连接地址
	Button textphone;
	boolean istrue;
	RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		
		texthead=(TextView) findViewById(R.id.title);
		textphone=(Button) findViewById(R.id.phone);
		conImg=(ImageView) findViewById(R.id.con_img);
		backImg=(ImageView) findViewById(R.id.back1);
		con_text=(TextView) findViewById(R.id.content);
		
		Intent intent = getIntent();
		url=getIntent().getExtras().getString("url");
		// A missing "url" extra makes getString return null. KpzsListActivity's item clicks start
		// this screen that way, passing imgurl, content and title instead.
		if(url==null){
			imgurl=intent.getExtras().getString("imgurl");
			content=intent.getExtras().getString("content");
			con_text.setText(content);
			getImg(conImg, imgurl);
		}else{
			istrue=intent.getExtras().getBoolean("istrue");
			System.out.println(istrue);
			getListData(url);
		}
		
		// The header title is read from the extras in both branches, so a url-driven page also
		// takes its title from the intent rather than from the response.
		title=intent.getExtras().getString("title");
		texthead.setText(title);
		
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContextActivity.this.finish();
			}
		});
		textphone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ContextActivity.this,ZixunActivity.class));
			}
		});
	}
	
	/**
	 * Downloads on a plain thread and hands the bitmap back with runOnUiThread, because the view may
	 * only be touched on the UI thread, and a view.post from this thread is lost while the view is
	 * not yet attached. Only the image of the latest imgurl is shown, so when several downloads
	 * overlap, the page keeps the image that belongs to its text. A failed download gives null, and
	 * the view then shows no image.
	 */
	public void getImg(final ImageView view,final String img) {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				final Bitmap image = NetWorkUtils.getNetImage(ContextActivity.this,img);
		         runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (TextUtils.equals(img, imgurl)) {
							view.setImageBitmap(image);
						}
					}
				});
			}
		}).start();
	}
	
	public void getListData(String url){
		HashMap<String, String> datas = new HashMap<String, String>();
		StrRequest req = new StrRequest(url, new Response.Listener<String>() {
			// Volley delivers this listener on the main thread, so the views are set directly
			// here.
			public void onResponse(String result) {
				
		        if (result != null) {
		        	Log.i("result", result);
		        	try {
		        		JSONObject docJson = new JSONObject(result); 
		        		String type = docJson.getString("type");
		        		// For any other type the views stay as they were. A missing key throws
		        		// JSONException, which is only printed.
		        		if(type.equals("0")){
		        			JSONArray jsonArray=docJson.getJSONArray("data"); 
		        			int len=jsonArray.length();
		        			Log.i("len", len+"");
		        			// Each entry overwrites imgurl and the text. The page therefore ends
		        			// with the last entry's content, and getImg's imgurl check lets only
		        			// that entry's image appear.
		        			for(int i=0;i<len;i++){
		        				JSONObject docInfo=(JSONObject)jsonArray.get(i); 
		        				imgurl=docInfo.getString("imgurl");
		        				String content=docInfo.getString("content");
		        				Log.i("content", content);
		        				con_text.setText(content);
		        				getImg(conImg, imgurl);
		        			}
		        		}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
							
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(ContextActivity.this, "网络链接有问题, 请稍候再试", Toast.LENGTH_LONG).show();
			}
		}, datas);

		// The queue is kept so that onDestroy can stop its threads.
		queue=Volley.newRequestQueue(this);
		queue.add(req);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// queue is null when the page was filled from extras, because only getListData creates it.
		if (queue != null) {
			queue.stop();
		}
	}
	
	/**
	 * Downloads params[0] off the UI thread. onPostExecute runs on the UI thread and shows the
	 * bitmap in conImg only when one was decoded.
	 */
	class myAsyncTask extends AsyncTask<String, Void, Bitmap>{
		 @Override
		protected Bitmap doInBackground(String... params) {
			 Log.i("params", params[0]);
			return NetWorkUtils.getNetImage(ContextActivity.this,params[0]);
		}
		 @Override
		protected void onPostExecute(Bitmap result) {
			if(result != null){
				conImg.setImageBitmap(result);
			 }
		}
	}
	
}
