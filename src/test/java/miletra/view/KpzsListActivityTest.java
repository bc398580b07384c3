/*
 * Robolectric tests for the article list KpzsListActivity, run against the local API server. They
 * cover XListView paging and item taps, the article and consult screens, pull gestures driven by
 * synthetic touch events, a failed first load, and the image loader's connection use. open()
 * starts the list with the given "url" extra.
 */
package miletra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import miletra.view.four.ContextActivity;
import miletra.view.four.KpzsListActivity;
import miletra.view.one.ZixunActivity;
import miletra.view.tools.Apturl;
import miletra.view.tools.AsyncImageLoader;
import miletra.view.tools.XListView;

@RunWith(RobolectricTestRunner.class)
public class KpzsListActivityTest {

	@Before
	public void server() throws Exception {
		Jobs.server();
	}

	static KpzsListActivity open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KpzsListActivity.class).putExtra("url", url);
		return Robolectric.buildActivity(KpzsListActivity.class, intent).setup().get();
	}

	@Test
	public void pagesLoadAndTappedRowOpensItsOwnArticle() throws Exception {
		KpzsListActivity list = open(Apturl.Url_C);
		XListView xlist = (XListView) list.findViewById(R.id.xlist);
		// The first page holds 5 items, and one load-more brings the total to 7.
		Jobs.waitFor(() -> Jobs.rows(xlist) == 5);
		Jobs.loadMore(xlist);
		Jobs.waitFor(() -> Jobs.rows(xlist) == 7);
		// a third page is past the end: the server answers type 1 and nothing is added
		Jobs.loadMore(xlist);
		Jobs.settle(1000);
		// A third load-more adds nothing, so the count stays at 7.
		assertEquals(7, Jobs.rows(xlist));

		// Position 7 is the seventh item, because the header row takes position 0.
		xlist.performItemClick(null, 7, 7);
		Intent last = Jobs.nextStarted();
		assertEquals("低头族如何保护颈椎", last.getStringExtra("title"));
		// The tapped row's full content travels in the intent, and the article screen shows that
		// text.
		assertEquals(Jobs.row(xlist, 7, "content"), last.getStringExtra("content"));
		xlist.performItemClick(null, 1, 1);
		Intent first = Jobs.nextStarted();
		assertEquals(ContextActivity.class.getName(), first.getComponent().getClassName());
		assertEquals("颈椎病的早期信号", first.getStringExtra("title"));
		assertEquals("颈椎病的早期信号：正文内容。", first.getStringExtra("content"));
		// The article screen receives the row's image URL and loads that image.
		assertEquals(Jobs.row(xlist, 1, "imgurl"), first.getStringExtra("imgurl"));

		ContextActivity article = Robolectric.buildActivity(ContextActivity.class, first).setup().get();
		assertEquals("颈椎病的早期信号", ((TextView) article.findViewById(R.id.title)).getText().toString());
		assertEquals("颈椎病的早期信号：正文内容。", ((TextView) article.findViewById(R.id.content)).getText().toString());
		Jobs.waitForImage((ImageView) article.findViewById(R.id.con_img));
		assertEquals(ZixunActivity.class.getName(), Jobs.tap(article, R.id.phone).getComponent().getClassName());
	}

	@Test
	public void phoneButtonOpensConsultPage() {
		Intent consult = Jobs.tap(open(Apturl.Url_C), R.id.exlistbotm);
		assertEquals(ZixunActivity.class.getName(), consult.getComponent().getClassName());
		ZixunActivity zixun = Robolectric.buildActivity(ZixunActivity.class, consult).setup().get();
		WebView web = (WebView) zixun.findViewById(R.id.yweb);
		// The page loaded the consult URL, and a WebViewClient is set so links open in the same
		// view.
		assertEquals(Apturl.Url_zixun, shadowOf(web).getLastLoadedUrl());
		assertNotNull(shadowOf(web).getWebViewClient());
	}

	/** Drags a finger over the list from one height to another in steps of 50 px; lets go if asked. */
	private static void drag(XListView list, int from, int to, boolean release) {
		// Every event shares one timestamp, because XListView reads only the action and the raw Y.
		// The raw Y is the y given to obtain.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		// (to - from) must be a multiple of 50, or the loop never reaches 'to'.
		for (int y = from; y != to;) {
			y += to > from ? 50 : -50;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		if (release) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
		}
	}

	@Test
	public void pullingRefreshesAtTheTopAndLoadsMoreAtTheEnd() throws Exception {
		KpzsListActivity list = open(Apturl.Url_C);
		XListView xlist = (XListView) list.findViewById(R.id.xlist);
		Jobs.waitFor(() -> Jobs.rows(xlist) == 5);
		TextView hint = (TextView) list.findViewById(R.id.xlistview_header_hint_textview);
		// Five 50 px moves down each open the header by 27 px, 135 px in all. That passes the
		// content height, so the hint switches to the ready text.
		drag(xlist, 100, 350, false);
		assertEquals("松开刷新数据", hint.getText().toString());
		// A release with no moves uses the header as it is, which starts a refresh.
		xlist.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 350, 0));
		// onRefresh stops the refresh at once and stamps the time
		assertEquals("刚刚", ((TextView) list.findViewById(R.id.xlistview_header_time)).getText().toString());
		assertEquals("下拉刷新", hint.getText().toString());

		TextView footer = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
		// Upward moves while the footer is in view each add about 27.8 to the pull. Two of them
		// pass 50, so the release starts a load-more.
		drag(xlist, 350, 0, true); // scrolls to the end and on, pulling up
		assertEquals("正在加载...", footer.getText().toString());
		// Covers the screen's 2 s delay before the next page is requested.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Jobs.waitFor(() -> Jobs.rows(xlist) == 7);
		// After the page arrives, stopLoadMore returns the footer hint to its idle text.
		assertEquals("查看更多", footer.getText().toString());
	}

	@Test
	public void unreachableServerShowsToastClosesTheDialogAndStillLoadsMore() throws Exception {
		// Port 1 on localhost is unreachable, so the first page request fails.
		KpzsListActivity list = open("http://localhost:1/heart/api/jingzhui/article.php?do=kepulist");
		Jobs.waitFor(() -> "网络链接有问题, 请稍候再试".equals(Jobs.toast()));
		assertFalse(Jobs.loading());
		// no page has built an adapter yet
		list.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, Jobs.rows((XListView) list.findViewById(R.id.xlist)));
	}

	@Test
	public void thumbnailDownloadClosesBothItsStreams() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("stubs/api/files/kepu.png"));
		// The set is concurrent because the handler runs on the server's threads while the test
		// reads it.
		Set<Integer> clientPorts = ConcurrentHashMap.newKeySet();
		// Port 0 lets the system pick a free port, which is read back when building the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			clientPorts.add(ex.getRemoteAddress().getPort());
			// A declared length lets the client reuse the same connection for the next request.
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
			ex.close();
		});
		server.start();
		try {
			// Decodes the 40 px wide PNG through the loader.
			assertEquals(40, AsyncImageLoader.downImageFromUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/kepu.png").getWidth());
			// the size pass and the decode pass share one kept-alive connection only if each stream is closed
			assertEquals(1, clientPorts.size());
		} finally {
			server.stop(0);
		}
	}
}
