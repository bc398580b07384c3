/*
 * Shows a paged list of articles from a JSON service in an XListView, and opens ContextActivity
 * with the tapped article's text, image url and title. onCreate requests page 1, and onLoadMore
 * requests each further page after a 2 s delay. Every response appends its entries to the shared
 * list field and rebuilds the adapter over the whole list. The page field holds the number of the
 * next page, and the page++ at each call site advances it. One Volley queue, created in onCreate
 * and stopped in onDestroy, carries all requests.
 */
package miletra.view.four;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import miletra.view.R;
import miletra.view.one.ZixunActivity;
import miletra.view.tools.MySimpleAdapter;
import miletra.view.tools.StrRequest;
import miletra.view.tools.XListView;

public class KpzsListActivity extends Activity implements AdapterView.OnItemClickListener,XListView.IXListViewListener{
	XListView xlist;
	Button btnphone;
	MySimpleAdapter adapter;
	ProgressDialog progress;
	TextView headText;
	ImageView img;
	String url,title;
	/**
	 * Last index of the most recent page (len - 1).
	 */
	int length;
	Handler mHandler;
	RequestQueue queue;
	/**
	 * Grows across pages and is never cleared here. The adapters, the click handler and
	 * getListData's return value all read this same object.
	 */
	List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
	/**
	 * Number of the next page to send. page++ at the call sites passes the current value, then
	 * advances it.
	 */
	int page=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exlist);
		
		mHandler=new Handler();
		queue=Volley.newRequestQueue(this);
		btnphone=(Button) findViewById(R.id.exlistbotm);
		headText=(TextView) findViewById(R.id.exlisthead);
		xlist=(XListView) findViewById(R.id.xlist);
		xlist.setPullLoadEnable(true);
		xlist.setXListViewListener(this);
		xlist.setOnItemClickListener(this);
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KpzsListActivity.this.finish();
			}
		});
		
		Intent intent = getIntent();
		url=intent.getExtras().getString("url");
		title=intent.getExtras().getString("title");
		if(title!=null){
			headText.setText(title);
		}
		
		// Dismissed in both the response listener and the error listener, so either outcome of a
		// request closes it.
		progress = new ProgressDialog(this);
        progress.setMessage("请稍候...");
		progress.show();
        
		btnphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(KpzsListActivity.this,ZixunActivity.class));
			}
		});
		
		//下载数据
		getListData(page++,url);
		
	}
	/**
	 * Queues a request for one page and returns list at once, before the response has added that
	 * page. Callers therefore see only the entries already present.
	 */
	public List<Map<String, Object>> getListData(int page,String url){
		HashMap<String, String> datas = new HashMap<String, String>();
		int page1=page+1;
		datas.put("page", String.valueOf(page));
		Log.i("page1", page1+"");
		Response.Listener listener = new Response.Listener<String>() {
			public void onResponse(String result) {
		        progress.dismiss();
		        if (result != null) {
		        	final String docs[] = {"id","title","thumbnail","jianjie","imgurl","content"};
		        	
		        	try {
		        		JSONObject docJson = new JSONObject(result); 
		        		String type = docJson.getString("type");
		        		// A response whose type is not "0" adds nothing, though the progress
		        		// dialog was already dismissed above.
		        		if(type.equals("0")){
		        			JSONArray jsonArray=docJson.getJSONArray("data"); 
		        			int len=jsonArray.length();
		        			// For a page of 5 entries length becomes 4. An empty page sets it to
		        			// -1.
		        			length=len-1;
		        			Log.i("len", len+"");
		        			// Walks the array from its last entry down, so each page is appended
		        			// in reverse of the server's order. For entries A, B, C the list gains
		        			// C, B, A.
		        			for(int i=len-1;i>=0;i--){
		        				JSONObject docInfo=(JSONObject)jsonArray.get(i); 
			        				Map<String, Object> map=new HashMap<String, Object>();
				        			for (String doc : docs) {
				                        // getString throws JSONException when a key is missing.
				                        // The catch then ends this page, keeping the entries
				                        // already added and the adapter rebuilds already posted.
				                        String val = docInfo.getString(doc);
				                        map.put(doc, val);
				                    }
		        				list.add(map);
		        				// This posts once per item. Each run builds a new adapter over the
		        				// whole list, so the final state is the same as posting once.
		        				xlist.post(new Runnable() {
		        					@Override
		        					public void run() {
		        						 adapter = new MySimpleAdapter(KpzsListActivity.this.getBaseContext(), list, R.layout.list_item, 
		        		  			    		new String[]{"thumbnail","title","jianjie"}, new int[]{R.id.pic,R.id.title,R.id.jianjie},xlist,"thumbnail");
		         			            xlist.setAdapter(adapter);
		        					}
		        				});
		        			}
		        		}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
							
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				progress.dismiss();
				Toast.makeText(KpzsListActivity.this, "网络链接有问题, 请稍候再试", Toast.LENGTH_LONG).show();
			}
		};
		StrRequest req = new StrRequest(url, listener, errorListener, datas);
		queue.add(req);
		
		return list;		
		
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh only ends the indicator. It requests nothing and leaves the list as it
		// is.
		onLoad();
	}
	@Override
	public void onLoadMore() {
		// The 2 s delay keeps the load-more footer visible. The next page is only requested here;
		// notifyDataSetChanged runs before that response arrives, and the list is redrawn when the
		// response replaces the adapter. Until a page has built an adapter there is none to notify.
		mHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				getListData(page++,url);
				Log.i("haha", "哈哈啊哈哈哈");
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				onLoad();
			}}, 2000);
	}
	private void onLoad(){
		// Both indicators are reset because this method ends refresh and load-more alike.
		xlist.stopRefresh();
		xlist.stopLoadMore();
		xlist.setRefreshTime("刚刚");
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// No "url" extra is set, so ContextActivity shows this item from the extras rather than
		// fetching it.
		Intent intent=new Intent(this,ContextActivity.class);
		Log.i("position", position+"");
	    // The rows show list in its own order after XListView's one header row, so row position p
	    // shows list item p-1.
	    String title=list.get(position-1).get("title").toString();
	    String imgurl=list.get(position-1).get("imgurl").toString();
	    String content=list.get(position-1).get("content").toString();
	    intent.putExtra("imgurl", imgurl);
	    intent.putExtra("content", content);
	    intent.putExtra("title", title);
	    Log.i("content", content);
	    startActivity(intent);
	}
	
	//百度统计
	public void onResume() {
	    super.onResume();
	    // Each statistics call follows the matching super call, so resume and pause are reported
	    // in pairs with the activity's own.
	    StatService.onResume(this);
	  }
	  
	  public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	  }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue made in onCreate.
		queue.stop();
	}

	
	/**
	 * A BaseAdapter over a given list that fills only the title of each inflated list_item row.
	 */
	class MyAdapter extends BaseAdapter{
		Context mcontext;
		ImageView img;
		TextView title;
		List<Map<String, Object>> mlist;
		
		public MyAdapter(Context context,List<Map<String, Object>> list) {
			mcontext=context;
			mlist=list;
		}

		public int getCount() {
			return mlist.size();
		}

		public Object getItem(int position) {
			return mlist.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				convertView=LayoutInflater.from(mcontext).inflate(R.layout.list_item, null);
				img=(ImageView) convertView.findViewById(R.id.img);
				title=(TextView) convertView.findViewById(R.id.title);
				
			}
			Log.i("position", position +"");
			// Indexes from the end of the most recent page. For a page of 5 entries length is 4,
			// so row 0 shows mlist item 4 and row 4 shows item 0.
			String itemTitle=mlist.get(length-position).get("title").toString();
			
			title.setText(itemTitle);
			
			return convertView;
		}
		
	}
}
