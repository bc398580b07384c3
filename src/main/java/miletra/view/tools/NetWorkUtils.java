/*
 * Static HTTP helpers built on Apache HttpClient. getResultStr and PostResultStr each run one
 * request on a new thread, using BASEURL_PROJECT when url is null. They pass the body on status
 * 200, or a message on any other status or on an I/O failure, to the INetRequestResult on that
 * same worker thread, so callers must move UI work to the main thread themselves. getNetImage
 * instead downloads and decodes an image on the calling thread.
 */
package miletra.view.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class  NetWorkUtils{
	//项目根
	public static final String BASEURL_PROJECT = "http://app.service.example/yodak_user/api/yodakuser.php";
	//超时时间
	public static final int TIME_OUT = 1000 * 30;
	public static void getResultStr(final String url, final Bundle datas, final INetRequestResult result){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// datas.keySet() runs without a null check, so this method needs a Bundle, while
				// PostResultStr accepts null.
				Set<String> keys = datas.keySet();
				boolean isFirst = true;
				StringBuffer requestStr;
				if (url != null) {
					requestStr = new StringBuffer(url);
				} else {
					requestStr = new StringBuffer(BASEURL_PROJECT);
				}
				for (String key : keys) {
					if(isFirst){
						isFirst = false;
						requestStr.append("?").append(key).append("=").append(datas.get(key));
					}else{
						requestStr.append("&").append(key).append("=").append(datas.get(key));
					}
				}
				// 创建HttpGet对象
				HttpGet get = new HttpGet(requestStr.toString());
				HttpClient client = new DefaultHttpClient();
				// 设置超时时长
				client.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
				client.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
				try {
					HttpResponse response = client.execute(get);
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == 200) { // 请求成功
						// With a null result the request is still sent, but no body is read.
						if (result != null) {
							String resultStr = EntityUtils.toString(response.getEntity());
							result.onRequestSuccess(resultStr);
						}
					} else {
						if (result != null) {
							result.onRequestFailed("请求出现问题，请求结果码为："
									+ statusCode);
						}
					}
				} catch (ClientProtocolException e) {
					if (result != null) {
						result.onRequestFailed("ClientProtocolException");
					}
					
					e.printStackTrace();
				} catch (IOException e) {
					if (result != null) {
						result.onRequestFailed("IOException");
					}
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public static void PostResultStr(final String url, final Bundle datas, final INetRequestResult result){
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost post;
				if (url == null) {
					post = new HttpPost(BASEURL_PROJECT);
				} else {
					post = new HttpPost(url);
				}
				if (datas != null) {
					// Every Bundle entry becomes a form field, encoded as UTF-8 in the request
					// body.
					List<NameValuePair> content = new ArrayList<NameValuePair>();
					Set<String> keys = datas.keySet();
					for (String key : keys) {
						content.add(new BasicNameValuePair(key, datas.getString(key)));
					}
					HttpEntity entity = null;
					try {
						entity = new UrlEncodedFormEntity(content, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						if (result != null) {
							result.onRequestFailed("UnsupportedEncodingException");
						}
						e.printStackTrace();
					}
					post.setEntity(entity);
				}
				HttpClient client = new DefaultHttpClient();
				// 设置超时时长
				client.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
				client.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
				try {
					HttpResponse response = client.execute(post);
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == 200) { // 请求成功
						if (result != null) {
							String resultStr = EntityUtils.toString(response.getEntity());
							result.onRequestSuccess(resultStr);
						}
					} else {
						if (result != null) {
							result.onRequestFailed("请求出现问题，请求结果码为："
									+ statusCode);
						}
					}
				} catch (ClientProtocolException e) {
					if (result != null) {
						result.onRequestFailed("ClientProtocolException");
					}
					e.printStackTrace();
				} catch (IOException e) {
					if (result != null) {
						result.onRequestFailed("IOException");
					}
					e.printStackTrace();
				}
			}
		}).start();
	}
	public static Bitmap getNetImage(Context context, final String url){
		System.out.println(url);
		HttpClient client = new DefaultHttpClient();
		Bitmap b = null;
		HttpGet get = new HttpGet(url);
		try {
			// Runs on the calling thread, so callers must be off the main thread, as the worker in
			// ContextActivity2.getImg is.
			HttpResponse response = client.execute(get);
			// A status other than 200, a failed request or a body that cannot be decoded all give
			// null.
			if (response.getStatusLine().getStatusCode() == 200) {
				b = BitmapFactory.decodeStream(response.getEntity().getContent());
				
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the response stream and the client's connection.
			client.getConnectionManager().shutdown();
		}
		return b;
	}
}
