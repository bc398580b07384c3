/*
 * Robolectric tests for the care-guide screen TwoActivity. Each test starts the local API server
 * and builds the screen. Tests tap a category, check the started intent's target and extras, then
 * build that target with the intent. Results arrive from background threads, so tests poll the
 * main looper with Jobs.waitFor instead of asserting at once.
 */
package miletra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import miletra.view.four.ContextActivity;
import miletra.view.tools.Apturl;
import miletra.view.tools.XListView;
import miletra.view.two.GalleryActivity;
import miletra.view.two.TwoActivity;
import miletra.view.two.XueweiActivity;

@RunWith(RobolectricTestRunner.class)
public class CareGuideTest {
	private TwoActivity guide;

	@Before
	public void open() throws Exception {
		Jobs.server();
		guide = Robolectric.buildActivity(TwoActivity.class).setup().get();
	}

	@Test
	public void clothingOpensItsCategoryAndShowsTheLastEntry() throws Exception {
		assertEquals(guide.getString(R.string.title4), ((TextView) guide.findViewById(R.id.huthead)).getText().toString());
		Intent yi = Jobs.tap(guide, R.id.yi);
		assertEquals(ContextActivity.class.getName(), yi.getComponent().getClassName());
		// The clothing category's URL is the base URL with 1 appended.
		assertEquals(Apturl.URl_yszx + 1, yi.getStringExtra("url"));
		assertEquals("衣", yi.getStringExtra("title"));
		ContextActivity page = Robolectric.buildActivity(ContextActivity.class, yi).setup().get();
		TextView content = (TextView) page.findViewById(R.id.content);
		// The text is filled in after an asynchronous fetch, so it is polled until it matches.
		Jobs.waitFor(() -> "衣：天冷时戴围巾，避免颈部受凉。".equals(content.getText().toString()));
		assertEquals("衣", ((TextView) page.findViewById(R.id.title)).getText().toString());
		Jobs.waitForImage((ImageView) page.findViewById(R.id.con_img));
	}

	@Test
	public void unknownCategoryLeavesThePageEmpty() throws Exception {
		// Overrides the tapped category's URL with category 9, for which the page expects no
		// content. Nothing will change to wait for, so it settles for a fixed second.
		Intent other = Jobs.tap(guide, R.id.xing).putExtra("url", Apturl.URl_yszx + 9);
		ContextActivity page = Robolectric.buildActivity(ContextActivity.class, other).setup().get();
		Jobs.settle(1000);
		assertEquals("", ((TextView) page.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void babyCareRowsGrowByPageTwo() throws Exception {
		Intent bao = Jobs.tap(guide, R.id.bao);
		assertEquals(GalleryActivity.class.getName(), bao.getComponent().getClassName());
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, bao).setup().get();
		XListView list = (XListView) gallery.findViewById(R.id.baolist);
		// The first page gives 5 item rows and one load-more adds 2. Because the header is
		// position 0, the seventh item sits at position 7.
		Jobs.waitFor(() -> Jobs.rows(list) == 5);
		assertEquals("理疗贴", Jobs.row(list, 1, "title"));
		Jobs.loadMore(list);
		Jobs.waitFor(() -> Jobs.rows(list) == 7);
		assertEquals("牵引器：用法和注意事项。", Jobs.row(list, 7, "content"));
	}

	@Test
	public void unreachableServerClosesTheLoadingDialogs() throws Exception {
		String bao = Apturl.Url_bao, an = Apturl.url_an;
		// Port 1 on localhost cannot be reached. The URLs are mutable static fields, so the
		// finally block restores them for the other tests.
		Apturl.Url_bao = Apturl.url_an = "http://localhost:1/heart/api/jingzhui/article.php";
		try {
			GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
			Jobs.waitFor(() -> "网络链接有问题, 请稍候再试".equals(Jobs.toast()));
			assertFalse(Jobs.loading());
			// no page has built an adapter yet
			gallery.onLoadMore();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(0, Jobs.rows((XListView) gallery.findViewById(R.id.baolist)));

			// XueweiActivity reads url_an too, so its loading dialog must also close after the
			// failure.
			Robolectric.buildActivity(XueweiActivity.class).setup();
			Jobs.waitFor(() -> !Jobs.loading());
		} finally {
			Apturl.Url_bao = bao;
			Apturl.url_an = an;
		}
	}

	@Test
	public void massageLoadsItsImage() throws Exception {
		Intent an = Jobs.tap(guide, R.id.an);
		assertEquals(XueweiActivity.class.getName(), an.getComponent().getClassName());
		XueweiActivity massage = Robolectric.buildActivity(XueweiActivity.class, an).setup().get();
		// Passes once the view shows the 40 px wide image the server sends.
		Jobs.waitForImage((ImageView) massage.findViewById(R.id.an_img));
	}
}
