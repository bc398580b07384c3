package miletra.view.tools;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串传送请求类
 * 
 */
public class StrRequest extends StringRequest {
	private HashMap<String, String> mDatas;/* 所需传送的数据 */
	/**
	 * 构造函数，固定为Post方式
	 * 
	 * @param method
	 *            请求方式（未使用）
	 * @param url
	 *            请求的路径
	 * @param listener
	 *            请求成功的监听器
	 * @param errorListener
	 *            请求失败的监听器
	 * @param datas
	 *            所需传送的数据
	 */
	public StrRequest(int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			HashMap<String, String> datas) {
		// The method argument is ignored. This constructor always sends a POST request.
		super(Request.Method.POST, url, listener, errorListener);
		mDatas = datas;
		// This only logs. The values are URL-encoded and appended with "&". For example, url
		// "a?x=1" with {page=2} prints "a?x=1&page=2". A null value is appended as the text
		// "null".
		System.out.println(getUrlSpell(datas, url));
	}

	/**
	 * 构造函数，默认为Post方式
	 * 
	 * @param url
	 *            请求的路径
	 * @param listener
	 *            请求成功的监听器
	 * @param errorListener
	 *            请求失败的监听器
	 * @param datas
	 *            所需传送的数据
	 */
	public StrRequest(String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			HashMap<String, String> datas) {
		super(Request.Method.POST, url, listener, errorListener);
		mDatas = datas;
		System.out.println(getUrlSpell(datas, url));
	}
	
	/**
	 * 构造函数
	 * 
	 * @param method
	 *            请求方式为POST或GET的静态常量
	 * @param url
	 *            请求的路径
	 * @param listener
	 *            请求成功的监听器
	 * @param errorListener
	 *            请求失败的监听器
	 */
	public StrRequest(int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	/**
	 * 构造函数
	 * 
	 * @param url
	 *            请求的路径
	 * @param listener
	 *            请求成功的监听器
	 * @param errorListener
	 *            请求失败的监听器
	 */
	public StrRequest(String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// This builds a new map on every call, so only this single header is sent. It declares the
		// body form-encoded in UTF-8, which matches the POST params.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type",
				"application/x-www-form-urlencoded;charset=UTF-8");
		return headers;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// When no data map was supplied, the superclass params are used instead, so the form-body
		// path does not depend on mDatas.
		return mDatas != null ? mDatas : super.getParams();
	}

	/**
	 * 将所需传送的数据编码后拼接到URL后
	 * 
	 * @param datas
	 *            所需传送的数据
	 * @param url
	 *            请求的路径
	 * @return 拼接后的URL
	 */
	private static String getUrlSpell(HashMap<String, String> datas, String url) {
		StringBuffer resultUrl = new StringBuffer(url);
		// HashMap iteration order is not defined, so the order of parameters in the logged URL can
		// vary between runs.
		for (String key : datas.keySet()) {
			String value = "";
			try {
				value = datas.get(key);
				if (value != null)
					value = URLEncoder.encode(datas.get(key), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			resultUrl.append("&");
			resultUrl.append(key).append("=").append(value);
		}
		return resultUrl.toString();
	}
}
