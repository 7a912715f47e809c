/*
 * Robolectric tests that drive each activity of the app through clicks, key events and intent
 * extras, then check what the user would see. The home screen starts ListActivity with an int
 * "tag" from 1 to 3. That tag picks the list's titles and the asset folder whose text files
 * ContentActivity later opens. Shared helpers build a list screen, read an adapter row's title,
 * type and run a search, and pop the next started intent. The questionnaire test starts a local
 * JsonRpcServer and points the JVM's HTTP proxy properties at it. The app's remote call then lands
 * in a BugStore that the test can inspect, and the properties are cleared afterwards.
 */
package com.alrinix.androidplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrinix.androidplay.sqlite.DBConnection;
import com.cn.aldaza.playandroid.R;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BugStore;
import standin.JsonRpcServer;

/**
 * Each screen of the app, started and used as a person would, under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Robolectric removes the intent from its queue when it is read. Each call therefore returns
	 * the next start in order, so every click that starts an activity needs exactly one call to
	 * this helper.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * setup() runs the activity through creation and resume, so the grid is filled before the test
	 * looks at it. The "tag" extra picks list 1, 2 or 3.
	 */
	private static ListActivity list(int tag) {
		return Robolectric.buildActivity(ListActivity.class,
				new Intent().putExtra("tag", tag)).setup().get();
	}

	/**
	 * Adapter rows are maps, and the shown title is under "name". Clicks send that same string as
	 * the "title" extra.
	 */
	private static String title(ListAdapter adapter, int position) {
		@SuppressWarnings("unchecked")
		Map<String, String> row = (Map<String, String>) adapter.getItem(position);
		return row.get("name");
	}

	/**
	 * The list's adapter may change with a search, so callers read grid.getAdapter() afresh after
	 * calling this.
	 */
	private static void search(Activity activity, String keyword) {
		((EditText) activity.findViewById(R.id.list_et)).setText(keyword);
		activity.findViewById(R.id.list_ibtn_search).performClick();
	}

	@Test
	public void homeButtonsOpenTheListsAndMore() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The button order fixes the tag sent: index i sends i + 1, so ibtn_new sends 1, ibtn_use
		// sends 2 and ibtn_method sends 3.
		int[] buttons = { R.id.ibtn_new, R.id.ibtn_use, R.id.ibtn_method };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent started = next(home);
			assertEquals(ListActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(i + 1, started.getIntExtra("tag", -1));
		}
		home.findViewById(R.id.ibtn_more).performClick();
		assertEquals(MoreActivity.class.getName(), next(home).getComponent().getClassName());

		// Closing the banner hides the whole ad row. After that, a lone back key-down is enough to
		// finish the home screen.
		home.findViewById(R.id.banner_x).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.rl_ad).getVisibility());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void eachListShowsItsTitlesAndOpensTheirContent() {
		// Each row gives the expected item count, the first title, and the asset path prefix for
		// tags 1, 2 and 3.
		String[][] lists = { { "21", "彩信图片的存储", "new/new" }, { "29", "Android手机拨号屏幕", "use/use" },
				{ "16", "Android储存卡文件夹铃声不显示", "method/method" } };
		for (int tag = 1; tag <= 3; tag++) {
			ListActivity activity = list(tag);
			GridView grid = (GridView) activity.findViewById(R.id.list_gv);
			assertEquals(Integer.parseInt(lists[tag - 1][0]), grid.getAdapter().getCount());
			assertEquals(lists[tag - 1][1], title(grid.getAdapter(), 0));
			// The second item opens file 2 of the list's folder, for example "new/new2.txt" for
			// tag 1. The file number belongs to the item, not to its grid position: the search
			// test opens new8.txt from position 0.
			grid.performItemClick(null, 1, 1);
			Intent started = next(activity);
			assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(title(grid.getAdapter(), 1), started.getStringExtra("title"));
			assertEquals(tag, started.getIntExtra("tag", -1));
			assertEquals(lists[tag - 1][2] + "2.txt", started.getStringExtra("path"));
		}
	}

	@Test
	public void firstLaunchSeedsTheTitlesOnce() {
		// Opening only lists 1 and 2 already gives 21 + 29 + 16 = 66 rows. So the first launch
		// seeds the titles of all three lists, and opening a second list adds none.
		list(1);
		list(2);
		// A fresh DBConnection on the application context reads the same database file the
		// activities wrote.
		Cursor cursor = new DBConnection(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select count(*) from player", null);
		cursor.moveToFirst();
		assertEquals(21 + 29 + 16, cursor.getInt(0));
		cursor.close();
	}

	@Test
	public void searchShowsMatchesOfItsListAndOpensThem() {
		ListActivity activity = list(1);
		GridView grid = (GridView) activity.findViewById(R.id.list_gv);
		// In list 1 exactly three titles contain "短信". The search narrows the grid to those three.
		search(activity, "短信");
		assertEquals(3, grid.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(title(grid.getAdapter(), i).contains("短信"));
		}
		search(activity, "任务管理");
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent started = next(activity);
		assertEquals("教你使用任务管理器", started.getStringExtra("title"));
		assertEquals("new/new8.txt", started.getStringExtra("path"));

		// a search with no match keeps the shown results tappable
		search(activity, "没有这个标题");
		// The toast reports no match, yet the grid still shows the earlier single result. Tapping
		// position 0 therefore still opens new8.txt.
		assertEquals("没有搜索到相关信息....", ShadowToast.getTextOfLatestToast());
		grid.performItemClick(null, 0, 0);
		assertEquals("new/new8.txt", next(activity).getStringExtra("path"));

		// An empty keyword gets its own toast, separate from the no-match one.
		search(activity, "");
		assertEquals("您还没有输入搜索关键字", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchInMethodFindsTheTitleWithAFullWidthMark() {
		ListActivity activity = list(3);
		// Searching list 3 for this ASCII word leaves the matching title at position 0, and its
		// file is number 10 of the method folder.
		search(activity, "FormatSDcard");
		GridView grid = (GridView) activity.findViewById(R.id.list_gv);
		grid.performItemClick(null, 0, 0);
		assertEquals("method/method10.txt", next(activity).getStringExtra("path"));
	}

	@Test
	public void contentShowsTheAssetTextTitleAndMode() {
		// modes[tag - 1] is the header label ContentActivity shows for each list. paths holds one
		// real asset file for each tag.
		String[] modes = { "新手入门", "使用技巧", "小锦囊" };
		String[] paths = { "new/new8.txt", "use/use1.txt", "method/method16.txt" };
		for (int tag = 1; tag <= 3; tag++) {
			ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, new Intent()
					.putExtra("tag", tag).putExtra("title", "标题").putExtra("path", paths[tag - 1]))
					.setup().get();
			assertEquals(modes[tag - 1], ((TextView) activity.findViewById(R.id.content_mode)).getText().toString());
			assertEquals("标题", ((TextView) activity.findViewById(R.id.content_title)).getText().toString());
			String text = ((TextView) activity.findViewById(R.id.content_tv)).getText().toString();
			// The shown body must contain a known line of that asset. This shows the file was
			// found and read with a charset that kept the Chinese text intact.
			assertTrue(text, text.contains(tag == 1 ? "教你使用任务管理器" : tag == 2 ? "Android手机拨号屏幕" : "怎样修改桌面文件夹的名称？"));
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void contentPicksTheEncodingFromTheFirstBytes() throws Exception {
		// codetype is private, so reflection is used. It takes the raw bytes and returns the
		// charset name the screen reads the text with.
		Method codetype = ContentActivity.class.getDeclaredMethod("codetype", byte[].class);
		codetype.setAccessible(true);
		// An activity instance is needed only as the receiver of codetype. Any existing asset path
		// lets setup() finish.
		ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, new Intent()
				.putExtra("path", "new/new1.txt")).setup().get();
		// A U+FEFF mark written as UTF-16LE starts with bytes FF FE, and codetype answers
		// "UTF-16". Java's UTF-16 decoder reads that mark as little-endian and drops it, which
		// leaves "安卓".
		byte[] utf16 = "\uFEFF安卓".getBytes("UTF-16LE");
		assertEquals("UTF-16", codetype.invoke(activity, utf16));
		assertEquals("安卓", EncodingUtils.getString(utf16, "UTF-16"));
		// GB2312 bytes carry no byte-order mark, so this shows the fallback answer "gb2312".
		byte[] gb = "安卓系统".getBytes(Charset.forName("gb2312"));
		assertEquals("gb2312", codetype.invoke(activity, gb));
		assertEquals("安卓系统", EncodingUtils.getString(gb, "gb2312"));
		// The UTF-8 form of the mark starts with EF BB BF, which is reported as "UTF-8".
		assertEquals("UTF-8", codetype.invoke(activity, "\uFEFF安卓".getBytes("UTF-8")));
	}

	@Test
	public void moreClearsCacheSharesAndOpensItsScreens() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertEquals("清理缓存", ((TextView) more.findViewById(R.id.tvqingli)).getText().toString());
		// Clearing the cache shows a dialog that closes itself later. The test waits 2.5 s of real
		// time, then runs what has been posted to the main looper before checking that the dialog
		// is gone.
		more.findViewById(R.id.rlqingli).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// Sharing starts a chooser whose EXTRA_INTENT is a plain-text ACTION_SEND.
		more.findViewById(R.id.rlshare).performClick();
		Intent chooser = next(more);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());

		more.findViewById(R.id.rlaboutus).performClick();
		assertEquals(AboutUsActivity.class.getName(), next(more).getComponent().getClassName());
		more.findViewById(R.id.rlques).performClick();
		assertEquals(QuestionActivity.class.getName(), next(more).getComponent().getClassName());
		more.findViewById(R.id.more_ibtn_back).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void aboutUsShowsItsTextAndBackCloses() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		// The decor view is searched so the text is found wherever the layout puts it.
		about.getWindow().getDecorView().findViewsWithText(found, "玩转安卓系统", View.FIND_VIEWS_WITH_TEXT);
		assertFalse(found.isEmpty());
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void questionnaireSendsTheChosenAnswers() throws Exception {
		// Port 0 lets the server take a free port. The proxy properties route the app's HTTP calls
		// to it whatever host the app names, so the test relies on the app's HTTP client honouring
		// them.
		JsonRpcServer server = new JsonRpcServer(0);
		BugStore store = BugStore.exportOn(server);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		try {
			QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
			// One radio id is chosen from each of the five groups. The strings asserted below are
			// the texts those choices must be sent as.
			int[] chosen = { R.id.rb12, R.id.rb21, R.id.rb33, R.id.rb42, R.id.rb51 };
			for (int id : chosen) {
				((RadioButton) activity.findViewById(id)).setChecked(true);
			}
			// Submission finishes off the main thread. The loop polls up to 100 × 50 ms = 5 s,
			// idling the main looper each time so the result toast can appear.
			activity.findViewById(R.id.tijiao).performClick();
			for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals("提交成功，谢谢您的参与！", ShadowToast.getTextOfLatestToast());
			assertEquals(1, store.questionnaires.size());
			assertEquals("没有帮助", store.questionnaires.get(0).getAnswer1());
			assertEquals("不到半年", store.questionnaires.get(0).getAnswer2());
			assertEquals("小锦囊", store.questionnaires.get(0).getAnswer3());
			assertEquals("刚好", store.questionnaires.get(0).getAnswer4());
			assertEquals("会", store.questionnaires.get(0).getAnswer5());
		} finally {
			// Clearing the properties and stopping the server runs even when an assertion fails,
			// so later tests don't send HTTP through a dead proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop();
		}
	}
}
