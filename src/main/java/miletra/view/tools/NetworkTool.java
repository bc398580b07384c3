package miletra.view.tools;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 阻塞的http GET请求，不能在UI线程中调用
 */
public class NetworkTool {

	/**
	 * Returns the body as UTF-8 text, or null when the status is not 200.
	 */
	public static String getContent(String url) throws Exception {
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(new HttpGet(url));
		// A status other than 200 gives null, not an exception, so callers must check for null;
		// connection errors still throw.
		if (response.getStatusLine().getStatusCode() != 200) {
			return null;
		}
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
