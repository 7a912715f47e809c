/*
 * Shows the about-us layout and, on a tap of back, finishes the screen and slides it out downward.
 */
package com.alrinix.androidplay;

import android.os.Bundle;
import android.view.View;

import com.cn.aldaza.playandroid.R;

/**
 * "About us" screen: a text on the app; back closes it.
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_more_aboutus);

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// Called right after finish so the closing uses these slide animations instead of
				// the default transition.
				overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			}
		});
	}
}
