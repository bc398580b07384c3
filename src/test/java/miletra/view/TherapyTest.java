/*
 * Follows the three entries of the therapy screen to the pages they open, then checks what those
 * pages fetch and show. Before each test Jobs.server runs and a fresh ThreeActivity is built
 * through setup, so every tap starts from the same screen. The first two entries hand
 * KpzsListActivity a title and a list URL from Apturl, and the third opens ContextActivity2.
 * ContextActivity2 is checked three ways: it loads an article over the network, shows one passed
 * in its extras, and handles an unreachable server.
 */
package miletra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import miletra.view.four.KpzsListActivity;
import miletra.view.three.ContextActivity2;
import miletra.view.three.ThreeActivity;
import miletra.view.tools.Apturl;
import miletra.view.tools.XListView;

@RunWith(RobolectricTestRunner.class)
public class TherapyTest {
	private ThreeActivity therapy;

	@Before
	public void open() throws Exception {
		Jobs.server();
		therapy = Robolectric.buildActivity(ThreeActivity.class).setup().get();
	}

	@Test
	public void conservativeAndMinimallyInvasiveOpenTheirLists() throws Exception {
		Intent bao = Jobs.tap(therapy, R.id.kang1);
		assertEquals(KpzsListActivity.class.getName(), bao.getComponent().getClassName());
		assertEquals("保守疗法", bao.getStringExtra("title"));
		assertEquals(Apturl.url_bao, bao.getStringExtra("url"));
		Intent wei = Jobs.tap(therapy, R.id.kang2);
		assertEquals("微创疗法", wei.getStringExtra("title"));
		assertEquals(Apturl.url_wei, wei.getStringExtra("url"));

		// The list page is built from the very Intent the tap produced, so it gets the same title
		// and URL extras.
		KpzsListActivity list = Robolectric.buildActivity(KpzsListActivity.class, wei).setup().get();
		assertEquals("微创疗法", ((TextView) list.findViewById(R.id.exlisthead)).getText().toString());
		XListView rows = (XListView) list.findViewById(R.id.xlist);
		// Rows arrive after the request returns, so the test polls until exactly five are present
		// before reading one.
		Jobs.waitFor(() -> Jobs.rows(rows) == 5);
		assertEquals("低温等离子", Jobs.row(rows, 1, "title"));
	}

	@Test
	public void surgeryShowsTheFetchedArticle() throws Exception {
		Intent shou = Jobs.tap(therapy, R.id.kang3);
		assertEquals(ContextActivity2.class.getName(), shou.getComponent().getClassName());
		ContextActivity2 page = Robolectric.buildActivity(ContextActivity2.class, shou).setup().get();
		TextView content = (TextView) page.findViewById(R.id.content);
		// The article text is set only once the fetch finishes, so the test waits on it before
		// checking the title.
		Jobs.waitFor(() -> "手术疗法：适用于保守治疗无效的患者。".equals(content.getText().toString()));
		assertEquals("手术疗法", ((TextView) page.findViewById(R.id.title)).getText().toString());
		Jobs.waitForImage((ImageView) page.findViewById(R.id.con_img));
	}

	@Test
	public void articleFromExtrasOrUnreachableServerLeavesNoLoadingDialog() throws Exception {
		// With title, content and imgurl already in the Intent, the page must show them directly
		// and open no loading dialog.
		Intent given = new Intent().putExtra("title", "手术疗法").putExtra("content", "正文").putExtra("imgurl", "http://app.service.example/heart/files/liaofa.png");
		ContextActivity2 page = Robolectric.buildActivity(ContextActivity2.class, given).setup().get();
		assertEquals("正文", ((TextView) page.findViewById(R.id.content)).getText().toString());
		assertFalse(Jobs.loading());
		Jobs.waitForImage((ImageView) page.findViewById(R.id.con_img));

		// Nothing is expected to listen on port 1 of localhost, so the request fails. The page
		// must then show its network toast and leave no loading dialog open.
		Robolectric.buildActivity(ContextActivity2.class, new Intent().putExtra("url", "http://localhost:1/")).setup();
		Jobs.waitFor(() -> "网络链接有问题, 请稍候再试".equals(Jobs.toast()));
		assertFalse(Jobs.loading());
	}
}
