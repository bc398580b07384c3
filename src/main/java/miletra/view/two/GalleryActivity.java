/*
 * Shows a paged list of items from the server with pull-to-load-more. getListData posts the page
 * number through StrRequest to Apturl.Url_bao. When the response has type "0", it adds one map per
 * item to the shared list and posts a rebuild of the MySimpleAdapter over that list on the UI
 * thread. onCreate asks for page 1, and each onLoadMore asks for the next page after a 2000 ms
 * delay. onRefresh only resets the list's header and footer, and onDestroy stops the request
 * queue.
 */
package miletra.view.two;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import miletra.view.R;
import miletra.view.one.ZixunActivity;
import miletra.view.tools.Apturl;
import miletra.view.tools.MySimpleAdapter;
import miletra.view.tools.StrRequest;
import miletra.view.tools.XListView;

public class GalleryActivity extends Activity implements XListView.IXListViewListener{

	/**
	 * Collects the rows of every page in the order they arrive; nothing here clears it, and each
	 * adapter built wraps this same list.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
	XListView xlist;
	 Handler mHandler;
	RequestQueue queue;
	 Button phone;
	MySimpleAdapter adapter;
	ProgressDialog progress;
	/**
	 * Number of the next page to request; it starts at 1 and goes up by one with each
	 * post-increment call to getListData.
	 */
	int page = 1;
	/**
	 * Set to the last index of the most recent response array; Myadapter.getView uses it as the
	 * base of its reversed index.
	 */
	int length;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		xlist = (XListView) this.findViewById(R.id.baolist);
		mHandler = new Handler();
		queue = Volley.newRequestQueue(this);
		phone = (Button) this.findViewById(R.id.phone1);
		xlist.setPullLoadEnable(true);
        xlist.setXListViewListener(this);
		progress = new ProgressDialog(this);
		progress.setMessage("正在加载,请稍候...");
		progress.show();
		
		// Sends page 1 and leaves page at 2 for the first load-more.
		getListData(page++);
			
		/*
		 * 返回
		 */
		findViewById(R.id.btback2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GalleryActivity.this.finish();
			}
		});
		
		/*
		 * 跳转到咨询页面
		 * 
		 */
		phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent call = new Intent(GalleryActivity.this,ZixunActivity.class);
				startActivity(call);
				
			}
		});

	
	}
	
	/**
	 * 列表频道数据源
	 * @param page
	 *            页码
	 * @return List数据源
	 */
	public List<Map<String, Object>> getListData(int page) {

		HashMap<String, String> datas = new HashMap<String, String>();
		// Sent as a form field, because StrRequest returns this map from getParams.
		datas.put("page", String.valueOf(page));
		Log.i("page1", String.valueOf(page));
		StrRequest req = new StrRequest(Apturl.Url_bao,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						// The dialog is dismissed on any response, including one that later fails
						// to parse.
						progress.dismiss();
						if (response != null) {
							// 设置JSON字符串集合对象
							String[] docs = { "id", "title", "imgurl",
									"content" };
							// A missing key makes getString throw. The catch is outside the loop,
							// so the rest of that page is skipped, while rows already added stay.
							try {
								// 获取JSONObject
								JSONObject docJson = new JSONObject(response);
								String type = docJson.getString("type");
								// Any type other than "0" leaves the list unchanged and shows no
								// message.
								if (type.equals("0")) {
									// 获取JSONArray
									JSONArray jsonArray = docJson
											.getJSONArray("data");
									int len = jsonArray.length();
									// Example: a 10-item array sets length to 9.
									length = len -1;
									Log.i("len",String.valueOf(len));
									// 依次解析每个JSONObject对象
									for (int i = len - 1; i >= 0; i--) {

										// The loop runs from the last index down, so items from
										// one response go into the list in reverse order, e.g.
										// items 2, 1, 0 for a 3-item array.
										JSONObject docInfo = (JSONObject) jsonArray
												.get(i);
										Map<String, Object> map = new HashMap<String, Object>();
										// 获取相应内容
										for (String doc : docs) {
											map.put(doc,
													docInfo.getString(doc));
										}
										list.add(map);
										// Each parsed item posts its own rebuild. The last one to
										// run leaves an adapter over every row added so far.
										xlist.post(new Runnable() {

											@Override
											public void run() {

												// The "from" keys map in order to the "to" ids:
												// imgurl to item_img, title to item_titel, content
												// to item_content.
												adapter = new MySimpleAdapter(
														getBaseContext(),
														list,
														R.layout.bao_item,
														new String[] {
																"imgurl",
																"title",
																"content" },
														new int[] {
																R.id.item_img,
																R.id.item_titel,
																R.id.item_content },xlist,"imgurl");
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
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progress.dismiss();
						Toast.makeText(GalleryActivity.this, "网络链接有问题, 请稍候再试",
								Toast.LENGTH_LONG).show();
					}
				}, datas);
		queue.add(req);
		// Returns at once, before the response comes back; the list fills later on the callback.
		return list;

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatch when the activity is destroyed.
		queue.stop();
	}

	/**
	 * Ends both the refresh and load-more states and sets the header time text.
	 */
	private void onLoad() {
        xlist.stopRefresh();
        xlist.stopLoadMore();
        xlist.setRefreshTime("刚刚");
    }

	@Override
	public void onRefresh() {
		// No data is fetched here, so a pull-to-refresh only closes the refresh header.
		onLoad();
		
	}

	/**
     * 加载更多
     */
	@Override
	public void onLoadMore() {
		// This runs 2000 ms later on the UI thread. notifyDataSetChanged is called right after the
		// request is queued, before that page's response is parsed. Until a page has built an
		// adapter there is none to notify.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				getListData(page++);
				Log.i("haha", "哈哈啊哈哈哈");
				Log.i("page2",String.valueOf(page));
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				 onLoad();
			}
		}, 2000);
	}
	
	/**
	 * 自定义适配器
	 * 
	 */
	private class Myadapter extends BaseAdapter {

		private Context mContext;
		private List<Map<String, Object>> mlist;
		TextView item_title;
		TextView item_content;
		ImageView item_img;
		/**
		 * Keeps a reference to the caller's list.
		 */
		public Myadapter(Context c, List<Map<String, Object>> list) {
			mContext = c;
			mlist = list;

		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			BaoItemView itemview;
			if (convertView == null) {
				itemview = new BaoItemView(GalleryActivity.this);
				// Tags the new view with itself.
				itemview.setTag(itemview);

			} else {
				itemview = (BaoItemView) convertView;
			}
			// Rows are read back to front from length. Example: length 9 gives position 0 index 9
			// and position 9 index 0.
			String content = mlist.get(length - position).get("content").toString();
			String title = mlist.get(length - position).get("title").toString();
			String imgurl = mlist.get(length - position).get("imgurl").toString();
			itemview.setData(xlist, title, content, imgurl);

			return itemview;
		}

	}




	public static class ViewHolder {
		TextView item_title;
		TextView item_content;
		ImageView item_img;
	}

	

}
