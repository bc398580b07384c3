/*
 * A menu screen whose six tiles each open another screen. The four tiles yi, shi, zhu and xing
 * open ContextActivity with a url built from Apturl.URl_yszx, a title and istrue set to true. The
 * bao tile opens GalleryActivity and the an tile opens XueweiActivity, both with no extras. The
 * back button finishes the activity, and onResume and onPause report the page to StatService.
 */
package miletra.view.two;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

import miletra.view.R;
import miletra.view.four.ContextActivity;
import miletra.view.tools.Apturl;

/**
 * 其中包括衣食住行、宝贝管家、按摩器械等模块
 * 
 */
public class TwoActivity extends Activity implements View.OnClickListener {

	/* 描述:(一)衣(二)食（三）住（四）行 */
	RelativeLayout yi, shi, zhu, xing;
	/* 描述:宝贝管家、按摩器械 */
	RelativeLayout bao, an;
	Button back;

	TextView title;
	/**
	 * Holds the url built by the last tile click; each case overwrites it before putting it into
	 * its intent.
	 */
	String url;
	ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局转入three.xml
		setContentView(R.layout.three);
		// 获取找到的控件
		yi = (RelativeLayout) findViewById(R.id.yi);
		shi = (RelativeLayout) findViewById(R.id.shi);
		zhu = (RelativeLayout) findViewById(R.id.zhu);
		xing = (RelativeLayout) findViewById(R.id.xing);
		bao = (RelativeLayout) findViewById(R.id.bao);
		an = (RelativeLayout) findViewById(R.id.an);
		// One handler, this activity, serves all six tiles; the back button has its own listener.
		back = (Button) this.findViewById(R.id.btback1);
		((TextView) this.findViewById(R.id.huthead)).setText(R.string.title4);
		// 设置监听器
		yi.setOnClickListener(this);
		shi.setOnClickListener(this);
		zhu.setOnClickListener(this);
		xing.setOnClickListener(this);
		bao.setOnClickListener(this);
		an.setOnClickListener(this);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TwoActivity.this.finish();
			}
		});

	}

	/*
	 * 描述：点击事件的监听
	 * 
	 */
	@Override
	public void onClick(View v) {

		// Picks the target by the clicked view's id; ids with no case do nothing.
		switch (v.getId()) {

		// 描述：点击，跳转到有关衣页面
		case R.id.yi:
			Intent intent_yi = new Intent(TwoActivity.this,
					ContextActivity.class);
			// String concatenation adds the digit, e.g. URl_yszx followed by "1"; shi, zhu and
			// xing use 2, 3 and 4.
			url = Apturl.URl_yszx + 1;
			intent_yi.putExtra("url", url);
			intent_yi.putExtra("title", "衣");
			intent_yi.putExtra("istrue", true);
			startActivity(intent_yi);
			break;
		// 描述：点击，跳转到有关食页面
		case R.id.shi:
			Intent intent_shi = new Intent(TwoActivity.this,
					ContextActivity.class);
			url = Apturl.URl_yszx + 2;
			intent_shi.putExtra("url", url);
			intent_shi.putExtra("istrue", true);
			intent_shi.putExtra("title", "食");
			startActivity(intent_shi);

			break;
		// 描述：点击，跳转到有关住页面
		case R.id.zhu:
			Intent intent_zhu = new Intent(TwoActivity.this,
					ContextActivity.class);
			url = Apturl.URl_yszx + 3;
			intent_zhu.putExtra("url", url);
			intent_zhu.putExtra("istrue", true);
			intent_zhu.putExtra("title", "住");
			startActivity(intent_zhu);

			break;
		// 描述：点击，跳转到有关行页面
		case R.id.xing:
			Intent intent_xing = new Intent(TwoActivity.this,
					ContextActivity.class);
			url = Apturl.URl_yszx + 4;
			intent_xing.putExtra("url", url);
			intent_xing.putExtra("istrue", true);
			intent_xing.putExtra("title", "行");
			startActivity(intent_xing);

			break;
		// 描述：点击，跳转到有关宝贝管家页面
		case R.id.bao:
			// GalleryActivity gets no extras; it loads its own data.
			Intent intent_bao = new Intent(TwoActivity.this,
					GalleryActivity.class);
			startActivity(intent_bao);
			break;
		// 描述：点击，跳转到有关按摩器械页面
		case R.id.an:
			Intent intent_an = new Intent(TwoActivity.this,
					XueweiActivity.class);
			startActivity(intent_an);
			break;
		}
	}
		
	@Override
	public void onResume() {
		super.onResume();

		// Matched with the StatService.onPause call below, so each visit is reported as a resume
		// and pause pair.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPause(this);
	}


}
