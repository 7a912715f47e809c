/*
 * Shows one of three fixed lists of help-topic titles in a grid, chosen by the int extra "tag" (1,
 * 2 or 3), and opens a ContentActivity for the tapped title. onCreate first builds the in-memory
 * lists with init(), seeds the database through PlayerDao once per install, then binds the chosen
 * list to a GvAdapter. A search button queries PlayerDao by name in the table matching tag and,
 * when anything is found, swaps the grid to those results and sets searched. Clicks then map each
 * result back to its position in the full list by title, because the text file path is numbered by
 * that position.
 */
package com.alrinix.androidplay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdView;

import com.cn.aldaza.playandroid.R;
import com.alrinix.androidplay.adapter.GvAdapter;
import com.alrinix.androidplay.sqlite.PlayerDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for one topic category; tag fixes the category for the activity's lifetime, and searched
 * switches click handling from grid positions to title lookup.
 */
public class ListActivity extends BaseActivity {

	private GridView gv;
	private EditText et;
	private ImageButton ibtn_search;
	/**
	 * 1, 2 or 3 selects news, use or method; -1 when the extra is missing, in which case no
	 * adapter is set and neither click nor search finds anything.
	 */
	private int tag;
	private SimpleAdapter sad;
	private GvAdapter gad;
	/**
	 * One Intent reused for every click; each launch overwrites the same "tag", "title" and "path"
	 * extras before startActivity.
	 */
	private Intent in;
	private PlayerDao pdao;

	/**
	 * The order of each of these lists is significant: entry i is read from the asset
	 * "<dir>/<dir>i+1.txt", so reordering breaks the title-to-file mapping.
	 */
	private List<Map<String, String>> news; 
	private List<Map<String, String>> use; 
	private List<Map<String, String>> method; 
	/**
	 * Latest non-empty search result; only read while searched is true, when it backs the grid.
	 */
	private List<Map<String, String>> newlist;
	/**
	 * Scratch reference reused by init(); each entry is a fresh HashMap, so the field ends up
	 * holding only the last one added.
	 */
	private Map<String, String> map;
	private SharedPreferences sp;
	/**
	 * Set once a search returns results and never cleared here, so the grid stays in search mode
	 * for the rest of the activity.
	 */
	private boolean searched = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list);
		gv=findViewById(R.id.list_gv);
		et=findViewById(R.id.list_et);
		ibtn_search=findViewById(R.id.list_ibtn_search);
		// Without the "tag" extra the default -1 matches no case in the switches below.
		tag=getIntent().getIntExtra("tag", -1);
		in=new Intent();
		
		pdao=new PlayerDao(this);
		
		// Private "user" preferences; the "id" key acts as a first-run flag, -1 before seeding and
		// 1 afterwards.
		sp=getSharedPreferences("user", MODE_PRIVATE);
		// Must run before the switch below, which hands news, use or method to the adapter.
		init();
		System.out.println("sp--->"+sp.getInt("id", -1));
		// On first launch getInt returns -1, so save() seeds the database and the flag is then set
		// to 1; commit() writes synchronously, and if save() throws the flag is not written and
		// seeding repeats on the next launch.
		if (sp.getInt("id", -1)!=1) {
			save();
			sp.edit().putInt("id", 1).commit();
		}
		
		// Picks the list for this category; sad is built alongside, but only gad is attached to
		// the grid.
		switch (tag) {
		case 1:
			sad=new SimpleAdapter(this, news, R.layout.item_gvlist, new String[] {"name"},
					new int[] {R.id.item_tvtitle});
			gad=new GvAdapter(this, news);
			gv.setAdapter(gad);
			break;
		case 2:
			sad=new SimpleAdapter(this, use, R.layout.item_gvlist, new String[] {"name"}, new int[] {R.id.item_tvtitle});
			gad=new GvAdapter(this, use);
			gv.setAdapter(gad);
			break;
		case 3:
			sad=new SimpleAdapter(this, method, R.layout.item_gvlist, new String[] {"name"}, new int[] {R.id.item_tvtitle});
			gad=new GvAdapter(this, method);
			gv.setAdapter(gad);
			break;
		}

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both branches build the path from a one-based index: tapping position 0 in the
				// news category opens "new/new1.txt" and position 4 opens "new/new5.txt".
				switch (tag) {
				case 1:
					// Unfiltered grid: the grid position equals the index in news, so it maps
					// straight to the file number.
					if (searched==false) {
					in.putExtra("tag", 1);
					in.putExtra("title", news.get(position).get("name"));
					in.putExtra("path", "new/new"+(position+1)+".txt");
					in.setClass(ListActivity.this, ContentActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}else {
						// Filtered grid: position indexes newlist, not news, so the tapped title
						// is matched by string equality against every news entry; if newlist[0]
						// holds the fifth news title, i is 4 and the path is "new/new5.txt". Every
						// match starts an activity.
						for (int i = 0; i < news.size(); i++) {
							if (newlist.get(position).get("name").equals(news.get(i).get("name"))) {
								in.putExtra("tag", 1);
								in.putExtra("title", news.get(i).get("name"));
								in.putExtra("path", "new/new"+(i+1)+".txt");
								in.setClass(ListActivity.this, ContentActivity.class);
								startActivity(in);
								overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						}
					}
					break;
				case 2:
					// Same scheme as case 1, using the use list and the "use/use" file prefix.
					if (searched==false) {
						in.putExtra("tag", 2);
						in.putExtra("title", use.get(position).get("name"));
						in.putExtra("path", "use/use"+(position+1)+".txt");
						in.setClass(ListActivity.this, ContentActivity.class);
						startActivity(in);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}else {
							for (int i = 0; i < use.size(); i++) {
								if (newlist.get(position).get("name").equals(use.get(i).get("name"))) {
									in.putExtra("tag", 2);
									in.putExtra("title", use.get(i).get("name"));
									in.putExtra("path", "use/use"+(i+1)+".txt");
									in.setClass(ListActivity.this, ContentActivity.class);
									startActivity(in);
									overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								}
							}
						}
					break;
				case 3:
					// Same scheme as case 1, using the method list and the "method/method" file
					// prefix.
					if (searched==false) {
						in.putExtra("tag", 3);
						in.putExtra("title", method.get(position).get("name"));
						in.putExtra("path", "method/method"+(position+1)+".txt");
						in.setClass(ListActivity.this, ContentActivity.class);
						startActivity(in);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}else {
							for (int i = 0; i < method.size(); i++) {
								if (newlist.get(position).get("name").equals(method.get(i).get("name"))) {
									in.putExtra("tag", 3);
									in.putExtra("title", method.get(i).get("name"));
									in.putExtra("path", "method/method"+(i+1)+".txt");
									in.setClass(ListActivity.this, ContentActivity.class);
									startActivity(in);
									overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								}
							}
						}
					break;
				}
			}
		});
		
		ibtn_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text comes from the EditText and is checked only for being empty; it is
				// passed to findByName unchanged.
				String stitle=et.getText().toString();
				if(stitle!=null&&!stitle.equals("")){
					// Stays an empty list when tag is not 1, 2 or 3, so such a screen always ends
					// in the no-result toast.
					List<Map<String,String>> found=new ArrayList<Map<String,String>>();
					switch (tag) {
					case 1:
						// Table names "news", "use" and "method" match the second argument save()
						// used when seeding.
						found=pdao.findByName(stitle, "news");
						break;
					case 2:
						found=pdao.findByName(stitle, "use");
						break;
					case 3:
						found=pdao.findByName(stitle, "method");
						break;
					}
					// An empty result leaves the grid, newlist's previous adapter and searched
					// unchanged, apart from the toast. Only a non-empty result replaces the grid
					// and switches clicks to search mode.
					if(found.size()==0){
						Toast toast = Toast.makeText(ListActivity.this, "没有搜索到相关信息....", Toast.LENGTH_SHORT);
				        // Toast is pinned to the top of the screen, 80 pixels down, here and for
				        // the empty-input toast below.
				        toast.setGravity(Gravity.TOP, 0, 80);
				        toast.show();
					}else{
						// Results need a "name" key on each map, since GvAdapter lists them and
						// the click handler compares names.
						newlist=found;
						gad=new GvAdapter(ListActivity.this, newlist);
						gv.setAdapter(gad);
						searched=true;
					}
				}else{
					Toast toast = Toast.makeText(ListActivity.this, "您还没有输入搜索关键字", Toast.LENGTH_SHORT);
			        toast.setGravity(Gravity.TOP, 0, 80);
			        toast.show();
				}
			}
		});
		
        // The close image hides the whole banner layout rl_ad; nothing in this class shows it
        // again.
        final RelativeLayout banner_rl = findViewById(R.id.rl_ad);
        ImageView banner_x = findViewById(R.id.banner_x);
        banner_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                banner_rl.setVisibility(View.GONE);
            }
        });
		// The ad view is added to the adcontainer layout on every onCreate.
		RelativeLayout mAdContainer = this.findViewById(R.id.adcontainer);
		DomobAdView mAdviewFlexibleAdView = new DomobAdView(this, "YOUR_PUBLISHER_ID", "YOUR_INVENTORY_ID", "FLEXIBLE_BANNER");
		mAdContainer.addView(mAdviewFlexibleAdView);
	}
	
	/**
	 * Seeds the database that search reads from, storing each title under a category name. The
	 * titles and their order per category follow init(), so search results carry the same names
	 * that the click handler looks up in the in-memory lists. Runs only when the first-run flag in
	 * onCreate is unset.
	 */
	private void save(){
		pdao.save("彩信图片的存储","news"); 
		pdao.save("导入删除联系人","news"); 
		pdao.save("发送和接收多页彩信","news"); 
		pdao.save("几个小方法解决手机烧流量的问题","news"); 
		pdao.save("教你看懂-关于手机","news"); 
		pdao.save("教你用ADB查看手机相关的信息参数","news"); 
		pdao.save("蓝牙与无线网络,APN接入点设置","news"); 
		pdao.save("教你使用任务管理器","news"); 
		pdao.save("如何保存网页内容","news"); 
		pdao.save("如何备份恢复短信与彩信","news"); 
		pdao.save("设置个性短信和来电铃声","news"); 
		pdao.save("手机连接 PC 后 怎样切换为 U 盘模式","news"); 
		pdao.save("添加删除桌面图标和插件,设置壁纸","news"); 
		pdao.save("怎么安装程序到手机上","news"); 
		pdao.save("怎么删除系统自带游戏或程序","news"); 
		pdao.save("怎么卸载程序","news"); 
		pdao.save("怎么样群发短信","news"); 
		pdao.save("怎样快速更新已安装软件","news"); 
		pdao.save("怎样清理系统垃圾","news"); 
		pdao.save("怎样实现手机屏幕截图","news"); 
		pdao.save("怎样通过蓝牙传输文件","news"); 
		
		
		// Titles stored under "use", searched when tag is 2.
		pdao.save("Android手机拨号屏幕","use"); 
		pdao.save("Android系统集成进程管理","use"); 
		pdao.save("Android系统最新运行的程序列表","use"); 
		pdao.save("Android字典造词功能","use"); 
		pdao.save("不要把手机闹钟(alarm clock)加入进程查杀列表里","use"); 
		pdao.save("查看系统日期","use"); 
		pdao.save("改变安卓浏览器字体","use"); 
		pdao.save("挂载你的SD卡","use"); 
		pdao.save("关闭手机动画容","use"); 
		pdao.save("激活扬声器","use"); 
		pdao.save("快速切换主屏","use"); 
		pdao.save("清除手机输入历史","use"); 
		pdao.save("让手机说一口纯真英国腔","use"); 
		pdao.save("删除和某人的整条短信对话","use"); 
		pdao.save("删除那些臃肿的程序","use"); 
		pdao.save("设置键盘快捷方式","use"); 
		pdao.save("设置手机解锁图案","use"); 
		pdao.save("设置手机屏幕充电时不会休眠","use"); 
		pdao.save("设置双击屏幕放大的级别","use"); 
		pdao.save("使用安卓电源管理widget","use"); 
		pdao.save("使用自己的图片做壁纸","use"); 
		pdao.save("搜索网页特定内容","use"); 
		pdao.save("添加一个快速导航键","use"); 
		pdao.save("同步手机照片到Picasa相册","use"); 
		pdao.save("为每个联系人定制铃声","use"); 
		pdao.save("下载更多安卓动态壁纸","use"); 
		pdao.save("用文件夹组织内容","use"); 
		pdao.save("语音输入","use"); 
		pdao.save("重命名文件夹","use"); 
		
		
		
		// Titles stored under "method", searched when tag is 3.
		pdao.save("Android储存卡文件夹铃声不显示","method"); 
		pdao.save("Android手机WIFI连接上却不能上网问题","method"); 
		pdao.save("Android手机WIFI问题集合","method"); 
		pdao.save("Android手机电池详细信息查看","method"); 
		pdao.save("Android手机恢复出厂设置","method"); 
		pdao.save("Android手机批量删除联系人","method"); 
		pdao.save("Android系统通用技巧合集","method"); 
		pdao.save("Android铃声设置另类方法","method"); 
		pdao.save("Market下载失败解决办法","method"); 
		pdao.save("插入TF卡时显示FormatSDcard怎么办？","method"); 
		pdao.save("教你设置输入密码不可见","method"); 
		pdao.save("快速查找手机充电情况","method"); 
		pdao.save("提高Android手机GPS搜星速度方法","method"); 
		pdao.save("在桌面显示农历日期","method"); 
		pdao.save("怎样查看程序的历史运行时间？","method"); 
		pdao.save("怎样修改桌面文件夹的名称？","method"); 

	}

	/**
	 * Builds the three in-memory lists as one-entry maps keyed by "name", the key both GvAdapter
	 * binding and the click handler read. Position in each list, counted from zero, plus one gives
	 * the number in the content file name, so entries must stay aligned with the asset files and
	 * with the titles save() writes.
	 */
	private void init(){
		news=new ArrayList<Map<String,String>>();
		
		map=new HashMap<String, String>();
		map.put("name", "彩信图片的存储");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "导入删除联系人");
		news.add(map);

		map=new HashMap<String, String>();
		map.put("name", "发送和接收多页彩信");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "几个小方法解决手机烧流量的问题");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "教你看懂-关于手机");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "教你用ADB查看手机相关的信息参数");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "蓝牙与无线网络,APN接入点设置");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "教你使用任务管理器");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "如何保存网页内容");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "如何备份恢复短信与彩信");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "设置个性短信和来电铃声");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "手机连接 PC 后 怎样切换为 U 盘模式");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "添加删除桌面图标和插件,设置壁纸");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎么安装程序到手机上");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎么删除系统自带游戏或程序");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎么卸载程序");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎么样群发短信");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎样快速更新已安装软件");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎样清理系统垃圾");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎样实现手机屏幕截图");
		news.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎样通过蓝牙传输文件");
		news.add(map);
		
		
		// Category 2; indexes here map to "use/useN.txt".
		use=new ArrayList<Map<String,String>>();
		
		map=new HashMap<String, String>();
		map.put("name", "Android手机拨号屏幕");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android系统集成进程管理");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android系统最新运行的程序列表");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android字典造词功能");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "不要把手机闹钟(alarm clock)加入进程查杀列表里");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "查看系统日期");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "改变安卓浏览器字体");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "挂载你的SD卡");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "关闭手机动画容");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "激活扬声器");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "快速切换主屏");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "清除手机输入历史");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "让手机说一口纯真英国腔");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "删除和某人的整条短信对话");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "删除那些臃肿的程序");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "设置键盘快捷方式");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "设置手机解锁图案");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "设置手机屏幕充电时不会休眠");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "设置双击屏幕放大的级别");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "使用安卓电源管理widget");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "使用自己的图片做壁纸");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "搜索网页特定内容");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "添加一个快速导航键");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "同步手机照片到Picasa相册");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "为每个联系人定制铃声");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "下载更多安卓动态壁纸");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "用文件夹组织内容");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "语音输入");
		use.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "重命名文件夹");
		use.add(map);
		
		
		// Category 3; indexes here map to "method/methodN.txt".
		method=new ArrayList<Map<String,String>>();
		
		map=new HashMap<String, String>();
		map.put("name", "Android储存卡文件夹铃声不显示");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android手机WIFI连接上却不能上网问题");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android手机WIFI问题集合");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android手机电池详细信息查看");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android手机恢复出厂设置");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android手机批量删除联系人");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android系统通用技巧合集");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Android铃声设置另类方法");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "Market下载失败解决办法");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "插入TF卡时显示FormatSDcard怎么办？");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "教你设置输入密码不可见");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "快速查找手机充电情况");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "提高Android手机GPS搜星速度方法");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "在桌面显示农历日期");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎样查看程序的历史运行时间？");
		method.add(map);
		
		map=new HashMap<String, String>();
		map.put("name", "怎样修改桌面文件夹的名称？");
		method.add(map);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of Back counts; held-key repeats skip the exit animation. The event
		// still goes on to the superclass, so its own Back handling also runs.
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
			// finish() runs before overridePendingTransition so the slide animation applies to
			// this activity's exit.
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
