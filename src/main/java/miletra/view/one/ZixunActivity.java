/*
 * Shows the online consultation page by loading Apturl.Url_zixun into a WebView; the back button
 * closes the screen.
 */
package miletra.view.one;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import miletra.view.R;
import miletra.view.tools.Apturl;

/**
 * 在线咨询页面
 */
public class ZixunActivity extends Activity {
	WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zixun);
		web = (WebView) findViewById(R.id.yweb);
		// 页面中的链接也在本页面中打开
		web.setWebViewClient(new WebViewClient());
		// The static field is read once, at creation. Changing Apturl.Url_zixun later does not
		// reload an open page.
		web.loadUrl(Apturl.Url_zixun);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
