package com.alrinix.androidplay;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.cn.aldaza.playandroid.R;
import com.zenvatro.bug.dao.QuestionnaireDao;
import com.zenvatro.bug.entity.Questionnaire;
import com.zenvatro.bug.rpc.QuestionnaireRpc;
import com.zenvatro.bug.utils.BugRpcUtils;

/**
 * Questionnaire screen: five questions, one group of choices each; submit sends the chosen
 * answers to the bug service.
 */
public class QuestionActivity extends BaseActivity {

	/** The choices of each question, in the order of the questions. */
	private static final int[][] CHOICES = { { R.id.rb11, R.id.rb12 },
			{ R.id.rb21, R.id.rb22, R.id.rb23 }, { R.id.rb31, R.id.rb32, R.id.rb33 },
			{ R.id.rb41, R.id.rb42, R.id.rb43 }, { R.id.rb51, R.id.rb52, R.id.rb53 } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_more_question);

		findViewById(R.id.tijiao).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The answers are read here on the UI thread, because views may only be touched
				// there; the thread below only sends them.
				final Questionnaire questionnaire = new Questionnaire();
				questionnaire.setAnswer1(chosen(0));
				questionnaire.setAnswer2(chosen(1));
				questionnaire.setAnswer3(chosen(2));
				questionnaire.setAnswer4(chosen(3));
				questionnaire.setAnswer5(chosen(4));
				// the remote call must not run on the UI thread
				new Thread() {
					public void run() {
						String outcome;
						try {
							QuestionnaireRpc rpc = BugRpcUtils.getBugsDao(BugRpcUtils.SERVERPATH,
									"questionnaire", QuestionnaireDao.class).AddQue(questionnaire);
							// Only code 1 counts as success; any other code shows the failure
							// text.
							outcome = rpc.getCode() == 1 ? "提交成功，谢谢您的参与！" : "提交失败";
						} catch (RuntimeException e) {
							e.printStackTrace();
							outcome = "提交失败，请检查网络";
						}
						// outcome may be assigned in both branches, so it is not effectively
						// final; the inner class needs this copy.
						final String text = outcome;
						// A toast must be shown on the UI thread, not on this worker thread.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(QuestionActivity.this, text, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}.start();
			}
		});
	}

	/**
	 * @return the text of the checked choice of question i (from 0), or null when none is
	 */
	private String chosen(int i) {
		// Choices are tried in array order, and the first checked one wins.
		for (int id : CHOICES[i]) {
			RadioButton rb = findViewById(id);
			if (rb.isChecked()) {
				return rb.getText().toString();
			}
		}
		// An unanswered question sends null for its answer.
		return null;
	}
}
