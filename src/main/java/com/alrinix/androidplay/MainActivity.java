/*
 * Home screen with four image buttons. Three of them open ListActivity with a "tag" extra of 1, 2
 * or 3, the same codes ContentActivity turns into section labels. The fourth opens MoreActivity
 * without a tag. Each launch is followed by the same scale-and-fade transition. Back presses go to
 * Utils.Exit, and a close icon hides the ad banner added at the end of onCreate.
 */
package com.alrinix.androidplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.domob.android.ads.DomobAdView;

import com.cn.aldaza.playandroid.R;
import com.alrinix.androidplay.util.Utils;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton ibtn_new, ibtn_use, ibtn_method, ibtn_more;

	/**
	 * Replaced with a new Intent on each click, so nothing carries over from one launch to the
	 * next.
	 */
	private Intent in;
	
	//标记启动列表界面
	private int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		ibtn_new = this.findViewById(R.id.ibtn_new);
		ibtn_use = this.findViewById(R.id.ibtn_use);
		ibtn_method = this.findViewById(R.id.ibtn_method);
		ibtn_more = this.findViewById(R.id.ibtn_more);

		ibtn_new.setOnClickListener(this);
		ibtn_use.setOnClickListener(this);
		ibtn_method.setOnClickListener(this);
		ibtn_more.setOnClickListener(this);
		
		final RelativeLayout banner_rl = findViewById(R.id.rl_ad);
		ImageView banner_x = findViewById(R.id.banner_x);
		banner_x.setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View v) { 
            	banner_rl.setVisibility(View.GONE);
            } 
		});
		
		RelativeLayout mAdContainer;
		DomobAdView mAdviewFlexibleAdView;
		mAdContainer = findViewById(R.id.adcontainer);
		mAdviewFlexibleAdView = new DomobAdView(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_PLACEMENT_ID", "FLEXIBLE_BANNER");
		mAdContainer.addView(mAdviewFlexibleAdView);
	}

	@Override
	public void onClick(View v) {
		// Only the four ids registered in onCreate reach this switch, and each one maps to its own
		// screen.
		switch (v.getId()) {
		case R.id.ibtn_new:
			tag = 1;
			in = new Intent();
			in.putExtra("tag", tag);
			in.setClass(MainActivity.this, ListActivity.class);
			startActivity(in);
			// Called right after startActivity so the transition applies to this launch.
			overridePendingTransition(R.anim.scale_rotate, R.anim.my_alpha_action);
			break;

		case R.id.ibtn_use:
			tag = 2;
			in = new Intent();
			in.putExtra("tag", tag);
			in.setClass(MainActivity.this, ListActivity.class);
			startActivity(in);
			overridePendingTransition(R.anim.scale_rotate, R.anim.my_alpha_action);
			break;

		case R.id.ibtn_method:
			tag = 3;
			in = new Intent();
			in.putExtra("tag", tag);
			in.setClass(MainActivity.this, ListActivity.class);
			startActivity(in);
			overridePendingTransition(R.anim.scale_rotate, R.anim.my_alpha_action);
			break;

		// MoreActivity gets no "tag" extra, and the field keeps its earlier value.
		case R.id.ibtn_more:
			in = new Intent();
			in.setClass(MainActivity.this, MoreActivity.class);
			startActivity(in);
			overridePendingTransition(R.anim.scale_rotate, R.anim.my_alpha_action);
			break;
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the key-down half of a press is checked, so one back press reaches Utils.Exit once
		// rather than twice.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 捕获back键
			int keycode = event.getKeyCode();
			if (keycode == KeyEvent.KEYCODE_BACK) {
				Utils.Exit(MainActivity.this);
			}
		}
		// The event still continues through normal dispatch after Utils.Exit.
		return super.dispatchKeyEvent(event);
	}

}
