/*
 * Runs a ten-question neck self-check. Each question is a radio group; submit() counts the groups
 * whose checked button is that question's yes button, sets the rating bar to half a star per yes,
 * picks one of three verdict texts and reveals the result panel. The back button closes the
 * screen, and the consult button opens ZixunActivity.
 */
package miletra.view.one;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import miletra.view.R;

/**
 * 颈椎自测：十个是/否问题，按回答“是”的个数给出结果
 */
public class TestActivity extends Activity implements View.OnClickListener {
	/**
	 * RG and RBS are parallel arrays: index i pairs question i's group with its yes button. Both
	 * must keep the same length and order, because submit() matches them by index.
	 */
	private static final int[] RG = { R.id.rg1, R.id.rg2, R.id.rg3, R.id.rg4, R.id.rg5, R.id.rg6, R.id.rg7,
			R.id.rg8, R.id.rg9, R.id.rg10 };
	private static final int[] RBS = { R.id.rbs1, R.id.rbs2, R.id.rbs3, R.id.rbs4, R.id.rbs5, R.id.rbs6,
			R.id.rbs7, R.id.rbs8, R.id.rbs9, R.id.rbs10 };
	/**
	 * Revealed by submit() only after every question has an answer.
	 */
	View result;
	RatingBar ratingBar;
	TextView textjg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		result = findViewById(R.id.testryjg);
		ratingBar = (RatingBar) findViewById(R.id.room_ratingbar);
		textjg = (TextView) findViewById(R.id.testtextjg);
		findViewById(R.id.btback).setOnClickListener(this);
		findViewById(R.id.testtj).setOnClickListener(this);
		findViewById(R.id.testbtnjg).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener serves all three buttons, so it dispatches on the clicked view's ID.
		switch (v.getId()) {
		case R.id.btback:
			finish();
			break;
		case R.id.testtj:
			submit();
			break;
		case R.id.testbtnjg:
			startActivity(new Intent(this, ZixunActivity.class));
			break;
		default:
			break;
		}
	}

	// 提交：统计回答“是”的个数，每个“是”半颗星
	private void submit() {
		// Worked example: 7 yes answers set the rating to 3.5 and choose the third text. Counts
		// 0–2 give the first text, 3–5 the second, and 6–10 the third.
		int yes = 0;
		for (int i = 0; i < RG.length; i++) {
			int checked = ((RadioGroup) findViewById(RG[i])).getCheckedRadioButtonId();
			// -1 means nothing is checked in this group. The submit then aborts with a toast, and
			// any rating and text from an earlier submit stay as they were.
			if (checked == -1) {
				Toast.makeText(this, "请回答全部问题后再提交", Toast.LENGTH_SHORT).show();
				return;
			}
			if (checked == RBS[i]) {
				yes++;
			}
		}
		ratingBar.setRating(yes * 0.5f);
		if (yes <= 2) {
			textjg.setText("您的颈椎状况良好，请继续保持正确的姿势和习惯。");
		} else if (yes <= 5) {
			textjg.setText("您有颈椎病的迹象，请注意颈椎的保养和护理。");
		} else {
			textjg.setText("您的颈椎问题比较明显，建议您尽快到诊所就诊。");
		}
		// This runs only after a complete pass through all ten groups.
		result.setVisibility(View.VISIBLE);
	}
}
