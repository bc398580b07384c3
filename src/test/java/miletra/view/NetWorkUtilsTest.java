/*
 * Checks that NetWorkUtils passes a server's answer, or its failure, to an INetRequestResult
 * callback for both its GET and POST calls. Each test hands an Answer to NetWorkUtils as the
 * callback, then blocks on that Answer as a future for up to ten seconds. Jobs.server runs before
 * each test.
 */
package miletra.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import miletra.view.tools.INetRequestResult;
import miletra.view.tools.NetWorkUtils;

@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilsTest {
	/**
	 * GET and POST both use this one address; the POST appends its do field to the query string
	 * and sends only page in the body.
	 */
	private static final String ARTICLES = "http://app.service.example/heart/api/jingzhui/article.php";

	@Before
	public void server() throws Exception {
		Jobs.server();
	}

	/** What the callback was handed: "ok " and the answer, or "failed " and the message. */
	static class Answer extends CompletableFuture<String> implements INetRequestResult {
		public void onRequestSuccess(String result) {
			complete("ok " + result);
		}

		public void onRequestFailed(String msg) {
			complete("failed " + msg);
		}

		/**
		 * The first three characters must be "ok " with its space, so a "failed ..." answer stops
		 * here with the failure message shown in the assertion instead of surfacing as a JSON
		 * parse error.
		 */
		JSONObject json() throws Exception {
			String answer = get(10, TimeUnit.SECONDS);
			assertEquals("ok ", answer.substring(0, 3));
			return new JSONObject(answer.substring(3));
		}
	}

	/**
	 * Reads the arguments as alternating key and value, so fields("page", "2") stores page=2; it
	 * needs an even count, and no arguments give an empty Bundle.
	 */
	private static Bundle fields(String... pairs) {
		Bundle datas = new Bundle();
		for (int i = 0; i < pairs.length; i += 2) {
			datas.putString(pairs[i], pairs[i + 1]);
		}
		return datas;
	}

	@Test
	public void getAndPostHandOnTheAnswer() throws Exception {
		Answer get = new Answer();
		NetWorkUtils.getResultStr(ARTICLES, fields("do", "anmolist"), get);
		assertEquals("http://app.service.example/heart/files/bao.png", get.json().getJSONObject("data").getString("imgurl"));

		Answer post = new Answer();
		NetWorkUtils.PostResultStr(ARTICLES + "?do=baojianlist", fields("page", "2"), post);
		assertEquals("护颈围巾", post.json().getJSONArray("data").getJSONObject(1).getString("title"));
	}

	@Test
	public void missingPathGivesItsCode() throws Exception {
		Answer get = new Answer();
		NetWorkUtils.getResultStr("http://app.service.example/heart/api/none.php", fields(), get);
		// The failure text carries the HTTP status code, so an unknown path must surface as 404 in
		// the message rather than as a thrown error.
		assertEquals("failed 请求出现问题，请求结果码为：404", get.get(10, TimeUnit.SECONDS));
	}
}
