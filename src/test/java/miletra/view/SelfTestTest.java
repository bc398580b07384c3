/*
 * Drives the self-test screen by clicking its 是 and 否 buttons and checks the rating and verdict
 * shown after submitting. Each test builds a new TestActivity, so answers never carry over between
 * cases. The cases pin three points: 2 是 gives 1 star, 4 give 2, and 6 give 3, each with its own
 * verdict text. Leaving one question blank gives a toast, keeps the result panel hidden and leaves
 * the rating at zero.
 */
package miletra.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import miletra.view.one.TestActivity;
import miletra.view.one.ZixunActivity;

@RunWith(RobolectricTestRunner.class)
public class SelfTestTest {
	/**
	 * YES[i] and NO[i] are the two buttons of question i + 1, kept in the same order so that one
	 * index picks one question.
	 */
	private static final int[] YES = { R.id.rbs1, R.id.rbs2, R.id.rbs3, R.id.rbs4, R.id.rbs5, R.id.rbs6, R.id.rbs7,
			R.id.rbs8, R.id.rbs9, R.id.rbs10 };
	private static final int[] NO = { R.id.rbf1, R.id.rbf2, R.id.rbf3, R.id.rbf4, R.id.rbf5, R.id.rbf6, R.id.rbf7,
			R.id.rbf8, R.id.rbf9, R.id.rbf10 };

	/** Answers the first `yes` questions 是 and the rest of the first `answered` 否, then submits. */
	private static TestActivity submit(int yes, int answered) {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		// For submit(4, 10), questions 1 to 4 get 是 and 5 to 10 get 否; with answered = 9, question
		// 10 is never clicked.
		for (int i = 0; i < answered; i++) {
			((RadioButton) test.findViewById(i < yes ? YES[i] : NO[i])).performClick();
		}
		test.findViewById(R.id.testtj).performClick();
		return test;
	}

	private static float stars(TestActivity test) {
		return ((RatingBar) test.findViewById(R.id.room_ratingbar)).getRating();
	}

	private static String verdict(TestActivity test) {
		return ((TextView) test.findViewById(R.id.testtextjg)).getText().toString();
	}

	@Test
	public void fourYesGiveTwoStarsAndTheCareVerdict() {
		TestActivity test = submit(4, 10);
		assertEquals(View.VISIBLE, test.findViewById(R.id.testryjg).getVisibility());
		assertEquals(2.0f, stars(test), 0);
		assertEquals("您有颈椎病的迹象，请注意颈椎的保养和护理。", verdict(test));
		// Jobs.tap returns the Intent the button started, so its component shows which activity
		// the result button opens.
		assertEquals(ZixunActivity.class.getName(), Jobs.tap(test, R.id.testbtnjg).getComponent().getClassName());
	}

	@Test
	public void verdictChangesAtTwoAndSix() {
		TestActivity two = submit(2, 10);
		assertEquals(1.0f, stars(two), 0);
		assertEquals("您的颈椎状况良好，请继续保持正确的姿势和习惯。", verdict(two));
		TestActivity six = submit(6, 10);
		assertEquals(3.0f, stars(six), 0);
		assertEquals("您的颈椎问题比较明显，建议您尽快到诊所就诊。", verdict(six));
	}

	@Test
	public void unansweredQuestionAsksForAllAnswers() {
		TestActivity test = submit(4, 9);
		assertEquals("请回答全部问题后再提交", Jobs.toast());
		assertEquals(View.GONE, test.findViewById(R.id.testryjg).getVisibility());
		// A rating of zero shows the refused submit never set the bar.
		assertEquals(0f, stars(test), 0);
	}
}
