/*
 * Menu screen whose five buttons share one click handler that switches on the view id. The back
 * button closes the screen; the others open TwoActivity, KpzsListActivity with a title and a list
 * URL from Apturl, or ContextActivity2 with a title and an article URL. onResume and onPause
 * report the screen to Baidu's StatService.
 */
package miletra.view.three;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;

import miletra.view.R;
import miletra.view.four.KpzsListActivity;
import miletra.view.tools.Apturl;
import miletra.view.two.TwoActivity;

public class ThreeActivity extends Activity implements View.OnClickListener {
	Button btback, kang, kang1, kang2, kang3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kangfu);
		btback = (Button) findViewById(R.id.back4);
		kang = (Button) findViewById(R.id.kang);
		kang1 = (Button) findViewById(R.id.kang1);
		kang2 = (Button) findViewById(R.id.kang2);
		kang3 = (Button) findViewById(R.id.kang3);
		btback.setOnClickListener(this);
		kang.setOnClickListener(this);
		kang1.setOnClickListener(this);
		kang2.setOnClickListener(this);
		kang3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back4:
			finish();
			break;
		case R.id.kang:
			Intent intent = new Intent(this, TwoActivity.class);
			startActivity(intent);
			break;
		case R.id.kang1:
			 Intent intent1 = new Intent(this, KpzsListActivity.class);
			 intent1.putExtra("title", "保守疗法");
			 intent1.putExtra("url", Apturl.url_bao);
			 startActivity(intent1);
			break;
		case R.id.kang2:
			 Intent intent2 = new Intent(this, KpzsListActivity.class);
			 intent2.putExtra("title", "微创疗法");
			 intent2.putExtra("url", Apturl.url_wei);
			 startActivity(intent2);
			break;
		case R.id.kang3:
			 // This entry opens ContextActivity2 directly with a url, so that screen fetches the
			 // article instead of reading content from extras.
			 Intent intent3 = new Intent(this, ContextActivity2.class);
			 intent3.putExtra("title", "手术疗法");
			 intent3.putExtra("url", Apturl.Url_shou);
			 startActivity(intent3);
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// StatService's onResume and onPause are called as a pair, so each showing of the screen
		// is counted from its start to its end.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
