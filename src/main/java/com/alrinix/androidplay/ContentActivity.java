/*
 * Shows one text asset: the intent's "path" extra names the asset file, its charset is guessed
 * from a leading byte-order mark, and the decoded text is shown under the "title" extra with a
 * section label picked by the "tag" extra. The screen also adds a banner ad view whose area a
 * close icon can hide. The back key ends the screen with a slide-down transition.
 */
package com.alrinix.androidplay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.android.ads.DomobAdView;

import com.cn.aldaza.playandroid.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class ContentActivity extends BaseActivity {

	private String path;
	
	private int tag;
	
	private String name;
	
	private TextView tv_mode;
	private TextView tv_content;
	
	private TextView tv_title;
	
	
	//内容界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_content);
		
		tv_mode = this.findViewById(R.id.content_mode);
		tv_content = this.findViewById(R.id.content_tv);
		tv_title = this.findViewById(R.id.content_title);
		
		// The path is taken relative to the app's assets folder, so the sender must supply a name
		// that exists there.
		path = this.getIntent().getStringExtra("path");
		// If no tag is sent, -1 is used; it matches no case below, so the label keeps whatever the
		// layout set.
		tag = this.getIntent().getIntExtra("tag", -1);
		
		name = this.getIntent().getStringExtra("title");
		
		tv_title.setText(name);
		
		switch (tag) {
		case 1:
			tv_mode.setText("新手入门");
			break;

		case 2:
			tv_mode.setText("使用技巧");
			break;
			
		case 3:
			tv_mode.setText("小锦囊");
			break;
		}
		
		try {
			InputStream is = this.getResources().getAssets().open(path);
			// available() sets the buffer size, so the whole asset is meant to fit in this one
			// array.
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			
			// Only the first bytes are inspected, and any byte-order mark stays in the buffer when
			// it is decoded.
			String code = codetype(buffer);

			String text = EncodingUtils.getString(buffer, code);
			is.close();

			// Finally stick the string into the text view.
			tv_content.setText(text);
		} catch (IOException e) {
			// Any read failure is rethrown unchecked, so a missing asset stops onCreate instead of
			// leaving an empty screen.
			throw new RuntimeException(e);
		}
		
		// Declared final so the anonymous click listener below can capture it.
		final RelativeLayout banner_rl = findViewById(R.id.rl_ad);
		ImageView banner_x = findViewById(R.id.banner_x);
		banner_x.setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View v) { 
            	// GONE removes the banner from layout, so the views around it take its space.
            	banner_rl.setVisibility(View.GONE);
            } 
		});
		
		RelativeLayout mAdContainer;
		DomobAdView mAdviewFlexibleAdView;
		mAdContainer = findViewById(R.id.adcontainer);
		mAdviewFlexibleAdView = new DomobAdView(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_PLACEMENT_ID", "FLEXIBLE_BANNER");
		mAdContainer.addView(mAdviewFlexibleAdView);
	}
	
	/**
	 * 给出一个字节数组，判断字节数组应该是什么编码方式
	 * 
	 * @param head
	 * @return 编码名称：UTF-16、Unicode、UTF-8 或 gb2312
	 */
	private String codetype(byte[] head) {
		byte[] codehead = new byte[4];

		// The input must hold at least four bytes, or this copy throws before any check runs.
		System.arraycopy(head, 0, codehead, 0, 4);
		String code;
		// Example: a file starting EF BB BF 41 gives "UTF-8"; one starting 48 65 6C 6C has no mark
		// and falls through to gb2312.
		if (head[0] == (byte) 0xFF && head[1] == (byte) 0xFE)
			code = "UTF-16";
		else if (head[0] == (byte) 0xFE && head[1] == (byte) 0xFF)
			code = "Unicode";
		else if (head[0] == (byte) 0xEF && head[1] == (byte) 0xBB
				&& head[2] == (byte) 0xBF)
			code = "UTF-8";
		else
			code = "gb2312";

		return code;
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// A zero repeat count means only the first event of a held key closes the screen.
		if (key == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		}
		// The default handling still runs after finish().
		return super.onKeyDown(key, event);
	}
}
