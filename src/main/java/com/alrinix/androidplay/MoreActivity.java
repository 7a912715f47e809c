/*
 * A "More" screen made of four rows and a back button. One row shows a spinner dialog that the
 * user cannot dismiss, and a background thread closes it after two seconds. Another row shares a
 * fixed plain-text message through the system chooser. The last two rows open AboutUsActivity and
 * QuestionActivity with a push-left transition. Both the back button and the back key finish the
 * screen with a slide-down transition.
 */
package com.alrinix.androidplay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.aldaza.playandroid.R;

public class MoreActivity extends BaseActivity {

	private ImageButton ibback;

	/**
	 * Each tap replaces this dialog, and the thread cancels whichever dialog the field holds once
	 * its sleep ends.
	 */
	private ProgressDialog pd;
	
	private RelativeLayout rlqingli, rlshare, rlaboutus, rlques;

	
	private TextView tvmore, tvqingli, tvshare, tvaboutus, tvques;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		tvmore = findViewById(R.id.tvmore);
		tvqingli = findViewById(R.id.tvqingli);
		tvshare = findViewById(R.id.tvshare);
		tvaboutus = findViewById(R.id.tvaboutus);
		tvques = findViewById(R.id.tvques);

		rlqingli = findViewById(R.id.rlqingli);
		rlshare = findViewById(R.id.rlshare);
		rlaboutus = findViewById(R.id.rlaboutus);
		rlques = findViewById(R.id.rlques);
		
		//返回按钮
		ibback = findViewById(R.id.more_ibtn_back);
		ibback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MoreActivity.this.finish();
				overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			}
		});

		// 清理缓存（仅显示两秒的进度对话框）
		rlqingli.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pd = new ProgressDialog(MoreActivity.this);
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.setTitle("提示");
				pd.setMessage("正在清理缓存");
				// With cancel disabled, back cannot close the dialog, so only the thread below
				// removes it.
				pd.setCancelable(false);
				pd.show();

				new Thread() {
					public void run() {
						try {
							// 2000 ms is how long the spinner stays up.
							sleep(2000);
							pd.cancel();
						} catch (InterruptedException e) {
							// If the sleep is interrupted, cancel() is skipped and the dialog
							// stays on screen.
							e.printStackTrace();
						}
					}
				}.start();
			}
		});

		// 分享
		rlshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				intent.putExtra(Intent.EXTRA_TEXT, "我正在使用《玩转安卓系统》软件，它能帮你快速熟悉安卓系统，赶快下载吧！");
				// NEW_TASK lets the chosen share target start in its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// createChooser uses this activity's title as the picker heading.
				startActivity(Intent.createChooser(intent, getTitle()));
			}
		});

		// 关于我们
		rlaboutus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(MoreActivity.this, AboutUsActivity.class); //为前一个Activity指定了需要跳转的目标的Activity
				startActivity(in);
				// Sub-screens enter with push-left, while leaving this screen uses slide-down.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		// 常见问题
		rlques.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, QuestionActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// A zero repeat count keeps a held back key from acting more than once.
		if (key == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		}
		// The default back handling still runs after finish().
		return super.onKeyDown(key, event);
	}

}
