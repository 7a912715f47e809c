/*
 * Integration tests that run each DAO bean of the program's Spring context against a real MariaDB
 * database. They check filters, page order and paging arguments, cache hits, and the error codes
 * returned. The context is built once and shared: RemoteCallTest also takes its beans from here.
 * Before each test, reset() truncates every table and clears the Ehcache singleton, so
 * auto-increment ids restart at 1 and tests can assert literal ids. The helpers run raw SQL, read
 * one value, fetch row ids of a page by reflection, and seed four songs. unreachable() swaps a
 * DAO's DataSource for one that cannot connect and always restores the original afterwards.
 */
package com.velrinix.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velrinix.entity.ApkComment;
import com.velrinix.entity.FilesConversation;
import com.velrinix.entity.Music;
import com.velrinix.entity.RingRecommend;
import com.velrinix.entity.TuiTui;
import com.velrinix.rpc.ListRpcSerializable;
import com.velrinix.rpc.MemberRpc;
import com.velrinix.rpc.MusicRpc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import net.sf.ehcache.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.mariadb.jdbc.MariaDbDataSource;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Each DAO on database tingshu, through the beans of the program's Spring context.
 */
public class DaoTest {

	/**
	 * Created on first use and never closed. It lives for the whole JVM so that both test classes
	 * share one set of beans and caches.
	 */
	private static ClassPathXmlApplicationContext context;

	/**
	 * Synchronized so that two callers can't build two contexts.
	 */
	static synchronized ClassPathXmlApplicationContext context() {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context;
	}

	static <T> T bean(String name, Class<T> type) {
		return context().getBean(name, type);
	}

	/** Empties every table and every cache. */
	static void reset() throws SQLException {
		// TRUNCATE resets each table's AUTO_INCREMENT, which is why the fixtures below can count
		// on ids 1, 2, 3 and so on in insertion order.
		for (String table : new String[] { "music", "searchkey", "comment", "member", "`user`", "ringfav",
				"specialfav", "follow", "files", "filesconversation", "video", "apkinfo", "apkcomment",
				"message", "special", "tuitui", "ringrecommend" }) {
			sql("TRUNCATE TABLE " + table);
		}
		// The tests expect cached pages to live in the singleton CacheManager. Without this step a
		// page cached by an earlier test would answer with rows that have since been truncated.
		CacheManager.getInstance().clearAll();
	}

	static void sql(String sql) throws SQLException {
		// Each statement opens its own connection from the context's dataSource bean, and
		// try-with-resources closes it.
		try (Connection conn = bean("dataSource", DataSource.class).getConnection();
				Statement st = conn.createStatement()) {
			st.execute(sql);
		}
	}

	static String scalar(String sql) throws SQLException {
		try (Connection conn = bean("dataSource", DataSource.class).getConnection();
				ResultSet rs = conn.createStatement().executeQuery(sql)) {
			// Returns the first column of the first row as a string, or null when the query
			// returns no row.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Makes the call while the DAO's database can't be reached, then gives the DAO its own back. */
	static <T> T unreachable(String name, Callable<T> call) throws Exception {
		DataSourceDao dao = bean(name, DataSourceDao.class);
		DataSource own = dao.getDataSource();
		// Nothing is expected to listen on port 1 of localhost, so every query through this
		// DataSource fails at connect time.
		dao.setDataSource(new MariaDbDataSource("jdbc:mariadb://localhost:1/tingshu"));
		try {
			return call.call();
		} finally {
			// The real DataSource is put back even when the call throws. Otherwise the shared bean
			// would stay broken for all later tests.
			dao.setDataSource(own);
		}
	}

	/** The ids of the rows of a page, in order. */
	static List<Integer> ids(ListRpcSerializable<?> rpc) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object row : rpc.getDatas()) {
			// Row types differ between DAOs, so getId is looked up by reflection. Each row class
			// needs a public getId returning int, and invoke boxes that to Integer.
			ids.add((Integer) row.getClass().getMethod("getId").invoke(row));
		}
		return ids;
	}

	static Music music(String name, int artistid, int type, int specialid, int userid, int download,
			int recommend, int daysOld) {
		Music m = new Music();
		m.setName(name);
		m.setArtistid(artistid);
		m.setType(type);
		m.setSpecialid(specialid);
		m.setUserid(userid);
		m.setDownload(download);
		m.setRecommend(recommend);
		// The long factor keeps the product from overflowing: 40 days gives 3,456,000,000 ms,
		// which is above Integer.MAX_VALUE.
		m.setAddtime(System.currentTimeMillis() - daysOld * 86400000L);
		return m;
	}

	/** Uploads four songs, ids 1 to 4. */
	static MusicDao musicWithSongs() throws SQLException {
		reset();
		MusicDao dao = bean("musicDao", MusicDao.class);
		dao.upload(music("春天的歌", 1, 1, 10, 100, 5, 0, 0), 100);
		dao.upload(music("夏天的歌", 2, 1, 10, 100, 9, 2, 2), 100);
		dao.upload(music("秋天", 1, 2, 11, 101, 7, 3, 10), 101);
		dao.upload(music("冬天的歌", 2, 2, 10, 101, 1, 0, 40), 101);
		return dao;
	}

	@Before
	public void clean() throws SQLException {
		reset();
	}

	@Test
	public void musicPagesFollowTheirFilterAndOrder() throws Exception {
		MusicDao dao = musicWithSongs();
		assertEquals("夏天的歌", dao.findById(2).getName());
		// Filtered pages come back highest id first. For example, type 1 gives [2, 1] and special
		// 10 gives [4, 2, 1].
		assertEquals(Arrays.asList(2, 1), ids(dao.pageByType(1, 10, 0)));
		assertEquals(Arrays.asList(4, 2, 1), ids(dao.pageBySpecial(10, 10, 0)));
		assertEquals(Arrays.asList(3, 1), ids(dao.pageByArtist(1, 10, 0)));
		assertEquals(Arrays.asList(4, 3), ids(dao.pageByUserId(101, 10, 0)));
		// "New" sorts by addtime, newest first. Ages 0, 2, 10 and 40 days give [1, 2, 3, 4].
		assertEquals(Arrays.asList(1, 2, 3, 4), ids(dao.pageByNew(10, 0)));
		// "Hot" sorts by downloads, 9, 7, 5 and 1. The last two arguments are page size and page
		// index: size 2, page 1 skips two rows and leaves [1, 4].
		assertEquals(Arrays.asList(2, 3, 1, 4), ids(dao.pageByHot(10, 0)));
		assertEquals(Arrays.asList(1, 4), ids(dao.pageByHot(2, 1)));
		// Recommend sorts 3, then 2, then the two songs with 0.
		assertEquals(Arrays.asList(3, 2, 1, 4), ids(dao.pageByTop(10, 0)));
		// Only songs with a recommend value above 0 are listed.
		assertEquals(Arrays.asList(3, 2), ids(dao.pageByRecommend(10, 0)));
		// Day, week and month keep songs added within 1, 7 and 30 days, ordered by downloads. Song
		// 3 at 10 days is inside a month but not a week, and song 4 at 40 days is in none.
		assertEquals(Arrays.asList(1), ids(dao.pageByHotDay(10, 0)));
		assertEquals(Arrays.asList(2, 1), ids(dao.pageByHotWeek(10, 0)));
		assertEquals(Arrays.asList(2, 3, 1), ids(dao.pageByHotMonth(10, 0)));
		// The first argument matches type and the second matches special. Type 1 in special 10
		// leaves songs 2 and 1, ordered by downloads 9 then 5.
		assertEquals(Arrays.asList(2, 1), ids(dao.pageBySpecialTop(1, 10, 10, 0)));
	}

	@Test
	public void cachedMusicPagesAnswerFromTheCacheOnARepeat() throws Exception {
		MusicDao dao = musicWithSongs();
		MusicRpc first = dao.pageByType(2, 10, 0);
		// Code 0 marks a page read from the database and code 1 a page served from the cache.
		assertEquals(0, first.getCode());
		dao.upload(music("新歌", 1, 2, 10, 100, 0, 0, 0), 100);
		MusicRpc again = dao.pageByType(2, 10, 0);
		assertEquals(1, again.getCode());
		// The cached page still lacks song 5, so it is not invalidated by an upload.
		assertEquals(Arrays.asList(4, 3), ids(again));
		// This key was never asked for before, so it is read fresh. Song 4 (1 download) comes
		// before song 5 (0 downloads).
		assertEquals(Arrays.asList(4, 5), ids(dao.pageBySpecialTop(2, 10, 10, 0)));
	}

	@Test
	public void aDatabaseThatCantBeReachedIsReportedAndNotCached() throws Exception {
		MusicDao music = musicWithSongs();
		// The failed read's result is ignored. The next call returns all four songs, so a failure
		// is not cached as an empty page.
		unreachable("musicDao", () -> music.pageByNew(10, 0));
		assertEquals(Arrays.asList(1, 2, 3, 4), ids(music.pageByNew(10, 0)));
		SpecialDao specials = bean("specialDao", SpecialDao.class);
		assertFalse(unreachable("specialDao", () -> specials.createByUser(9, "我的歌单")));
		ApkCommentDao comments = bean("apkCommentDao", ApkCommentDao.class);
		// DAOs that write report a lost connection as code -1, and createByUser reports it as
		// false.
		assertEquals(-1, unreachable("apkCommentDao", () -> comments.save(new ApkComment())).getCode());
		TuiTuiDao tuitui = bean("tuiTuiDao", TuiTuiDao.class);
		assertEquals(-1, unreachable("tuiTuiDao", () -> tuitui.add(new TuiTui())).getCode());
	}

	@Test
	public void searchFindsSongsAndCountsTheKey() throws Exception {
		MusicDao dao = musicWithSongs();
		// Matches are ordered by downloads, 9, 5 and 1. The first search stores the key with count
		// 1 and 3 results.
		assertEquals(Arrays.asList(2, 1, 4), ids(dao.search("的歌", 10, 0)));
		assertEquals("1 3", scalar("SELECT CONCAT(num, ' ', results) FROM searchkey WHERE keyname='的歌'"));
		// Page 1 of size 2 holds only the third match.
		assertEquals(Arrays.asList(4), ids(dao.search("的歌", 2, 1)));
		// The % in the keyword still acts as a LIKE wildcard, so "秋%" matches 秋天.
		assertEquals(Arrays.asList(3), ids(dao.search("秋%", 10, 0)));
		dao.search("的歌", 10, 0);
		// Three searches for 的歌 leave the count at 2, so the page-1 search did not add to it.
		assertEquals("2 3", scalar("SELECT CONCAT(num, ' ', results) FROM searchkey WHERE keyname='的歌'"));
	}

	@Test
	public void uploadAndDownloadCount() throws Exception {
		MusicDao dao = musicWithSongs();
		dao.downMusic(3);
		dao.downMusic(3);
		Music m = dao.findById(3);
		// Song 3 started with 7 downloads, and each downMusic adds one, giving 9.
		assertEquals(9, m.getDownload());
		assertEquals(101, m.getUserid());
		assertEquals("秋天", m.getName());
	}

	@Test
	public void commentsArePagedByMusic() throws Exception {
		CommentDao dao = bean("commentDao", CommentDao.class);
		dao.comment("小明", 1, "好听");
		dao.comment("小红", 1, "不错");
		dao.comment("小刚", 2, "一般");
		// Comments on a song come newest first. A page of size 1 at index 0 holds comment 2, and
		// index 1 holds comment 1.
		assertEquals(Arrays.asList(2), ids(dao.pageByMusicId(1, 1, 0)));
		assertEquals("好听", dao.pageByMusicId(1, 1, 1).getDatas().get(0).getContent());
		assertEquals(2, dao.pageByMusicId(1, 10, 0).getDatas().size());
	}

	@Test
	public void membersLogInRegisterAndUpdate() throws Exception {
		MemberDao dao = bean("memberDao", MemberDao.class);
		// login keyed by device returns the same member id for a repeated device and the next id
		// for a new device.
		int first = dao.login("device-1", 2).getMemberid();
		assertTrue(first > 0);
		assertEquals(first, dao.login("device-1", 2).getMemberid());
		int second = dao.login("device-2", 2).getMemberid();
		assertEquals(first + 1, second);

		// A successful registration returns the new member id as its code, and a taken name gets
		// -2.
		int tom = dao.zhuce("tom", "Tom", "pw", "男").getCode();
		assertEquals(second + 1, tom);
		assertEquals(-2, dao.zhuce("tom", "Tom2", "pw2", "男").getCode());
		assertEquals(tom, dao.denglu("tom", "pw").getCode());
		// A right password returns the member id, and a wrong one returns -1.
		assertEquals(-1, dao.denglu("tom", "wrong").getCode());

		assertEquals(1, dao.updateKey(tom, "nickname", "Tommy").getCode());
		// A column name carrying extra SQL is refused with -100. The password read below stays
		// "pw".
		assertEquals(-100, dao.updateKey(tom, "nickname='x', pwd", "y").getCode());
		assertEquals(1, dao.hit(tom).getCode());
		assertEquals("Tommy", dao.findById(tom).getNickname());
		assertEquals("pw", dao.findById(tom).getPwd());
		assertEquals(1, dao.findById(tom).getHit());

		// Only tom, the registered member, is listed under 3, not the two members created by
		// login.
		MemberRpc byType = dao.pageByMemberId(3, 10, 0);
		assertEquals(Arrays.asList(tom), ids(byType));
		assertEquals(Arrays.asList(tom, second, first), ids(dao.pageByMemberTime(10, 0)));
		// Members are listed newest first. Size 1, page 1 gives the middle one.
		assertEquals(Arrays.asList(second), ids(dao.pageByMemberTime(1, 1)));
	}

	@Test
	public void usersRegisterLogInAndKeepFavourites() throws Exception {
		musicWithSongs();
		UserApi dao = bean("userApi", UserApi.class);
		// Registration returns 1, and a taken name returns -1. A wrong password logs in as 0.
		assertEquals(Integer.valueOf(1), dao.register("amy", "secret"));
		assertEquals(Integer.valueOf(-1), dao.register("amy", "other"));
		int amy = dao.login("amy", "secret");
		assertTrue(amy > 0);
		assertEquals(Integer.valueOf(0), dao.login("amy", "wrong"));
		assertEquals("amy", dao.findById(amy).getName());
		assertNotNull(dao.findById(amy).getLastlogin());

		int fav = dao.addringfav(amy, 3);
		assertTrue(fav > 0);
		// A repeated favourite is refused with -1 and does not use up an id: the next favourite
		// gets fav + 1.
		assertEquals(-1, dao.addringfav(amy, 3));
		assertEquals(fav + 1, dao.addringfav(amy, 1));
		// The page lists song ids, not favourite ids, with the most recent favourite first.
		assertEquals(Arrays.asList(1, 3), ids(dao.pageringfav(amy, 10, 0)));
		assertTrue(dao.addspecialfav(amy, 10) > 0);
		assertEquals(-1, dao.addspecialfav(amy, 10));
		assertEquals("10", scalar("SELECT specialid FROM specialfav WHERE userid=" + amy));
	}

	@Test
	public void followAndUnfollow() throws Exception {
		FollowDao dao = bean("followDao", FollowDao.class);
		assertEquals(1, dao.follow(1, 2, 0).getCode());
		// A repeated follow returns 100. After an unfollow, following again returns 1 once more.
		assertEquals(100, dao.follow(1, 2, 0).getCode());
		assertEquals(1, dao.unfollow(1, 2, 0).getCode());
		assertEquals(1, dao.follow(1, 2, 0).getCode());
	}

	@Test
	public void filesAndTheirConversations() throws Exception {
		// Member 7 starts with a files count of 2, which deleteByid must lower.
		sql("INSERT INTO member (id, name, pic, files) VALUES (7, 'ann', 'ann.png', 2)");
		sql("INSERT INTO files (memberid, catalog, name, time) VALUES (7, 1, 'a.doc', NOW()), (7, 1, 'b.doc', NOW()), (8, 2, 'c.doc', NOW())");
		FilesConversationDao talk = bean("filesConversationDao", FilesConversationDao.class);
		FilesConversation fc = new FilesConversation();
		fc.setMemberid(7);
		fc.setMembername("ann");
		fc.setContent("有用");
		fc.setFilesid(1);
		assertEquals(1, talk.addFileConversation(fc).getCode());
		List<FilesConversation> list = talk.allConversation(1).getDatas();
		assertEquals(1, list.size());
		assertEquals("有用", list.get(0).getContent());
		// The member's picture is filled in from the member table, since the conversation saved
		// here never set it.
		assertEquals("ann.png", list.get(0).getMemberpic());
		assertTrue(list.get(0).getTime() >= 0);

		FilesDao dao = bean("filesDao", FilesDao.class);
		assertEquals(Arrays.asList(2, 1), ids(dao.pageByAllNew(1, 10, 0)));
		// Row index 1 is file 1, which now has one conversation.
		assertEquals(1, dao.pageByAllNew(1, 10, 0).getDatas().get(1).getCommentnum());
		// The first argument picks catalog 2 and the second picks member 8.
		assertEquals(Arrays.asList(3), ids(dao.pageByUser(2, 8, 10, 0)));
		assertEquals(Integer.valueOf(1), dao.add(2));
		assertEquals(Integer.valueOf(2), dao.add(2));
		assertEquals(1, dao.deleteByid(1).getCode());
		// Deleting file 1 lowers its owner's files count from 2 to 1.
		assertEquals("1", scalar("SELECT files FROM member WHERE id=7"));
		assertEquals(Arrays.asList(2), ids(dao.pageByAllNew(1, 10, 0)));
	}

	@Test
	public void videosAreAddedPagedAndDeleted() throws Exception {
		VideosDao dao = bean("videosDao", VideosDao.class);
		assertEquals(1, dao.addVideo(5, "http://v/1.mp4", "第一个", "好看").getCode());
		assertEquals(1, dao.addVideo(6, "http://v/2.mp4", "第二个", "").getCode());
		assertEquals(Arrays.asList(2, 1), ids(dao.pageByAllNew(10, 0)));
		assertEquals("第一个", dao.pageByUser(5, 10, 0).getDatas().get(0).getVideoname());
		assertEquals(1, dao.deleteByid(1).getCode());
		assertEquals(Arrays.asList(2), ids(dao.pageByAllNew(10, 0)));
	}

	@Test
	public void apkInfoPagesCachesAndCounts() throws Exception {
		sql("INSERT INTO apkinfo (name, apppackage, category) VALUES ('a', 'com.a', 1), ('b', 'com.b', 1), ('c', 'com.c', 2)");
		ApkInfoDao dao = bean("apkInfoDao", ApkInfoDao.class);
		assertEquals(Arrays.asList(2, 1), ids(dao.pageBy(1, 10, 0)));
		sql("INSERT INTO apkinfo (name, apppackage, category) VALUES ('d', 'com.d', 1)");
		// The page for category 1 is served from the cache (code 1) and still omits row 4.
		assertEquals(1, dao.pageBy(1, 10, 0).getCode());
		assertEquals(Arrays.asList(2, 1), ids(dao.pageBy(1, 10, 0)));
		dao.down(1);
		dao.view(1);
		dao.view(1);
		// One down and two views give downsize 1 and viewsize 2.
		assertEquals("1 2", scalar("SELECT CONCAT(downsize, ' ', viewsize) FROM apkinfo WHERE id=1"));

		ApkCommentDao comments = bean("apkCommentDao", ApkCommentDao.class);
		ApkComment c = new ApkComment();
		c.setApppackage("com.a");
		c.setUsername("lee");
		c.setContent("好用");
		comments.save(c);
		c.setContent("很好用");
		comments.save(c);
		// Saving twice for the same package and user leaves the latest text first on a page of
		// size 1.
		assertEquals("很好用", comments.pageByPackage("com.a", 1, 0).getDatas().get(0).getContent());
		// A package with no comments gives an empty list, not null.
		assertEquals(0, comments.pageByPackage("com.b", 10, 0).getDatas().size());
	}

	@Test
	public void messagesSpecialsAndTuiTui() throws Exception {
		sql("INSERT INTO message (memberid, content) VALUES (3, 'm1'), (3, 'm2'), (4, 'm3'), (3, 'm4')");
		// Member 3 owns messages 1, 2 and 4. The second argument 2 keeps two of them, newest
		// first.
		assertEquals(Arrays.asList(4, 2), ids(bean("messageDao", MessageDao.class).getMessages(3, 2)));

		SpecialDao specials = bean("specialDao", SpecialDao.class);
		assertTrue(specials.createByUser(9, "我的歌单"));
		assertEquals("9 我的歌单", scalar("SELECT CONCAT(userid, ' ', name) FROM special"));
		sql("INSERT INTO special (name, category) VALUES ('流行', 3)");
		assertEquals("流行", specials.findByCategory(3).getDatas().get(0).getName());

		TuiTuiDao tuitui = bean("tuiTuiDao", TuiTuiDao.class);
		TuiTui t = new TuiTui();
		t.setMusicid(1);
		t.setMusicname("春天的歌");
		t.setFromname("amy");
		t.setMessages("听听这首");
		t.setFromid(2);
		tuitui.add(t);
		assertEquals("听听这首", tuitui.pageByNew(10, 0).getDatas().get(0).getMessages());
		tuitui.add(t);
		// The second add is not seen: the cached page (code 1) still holds one row.
		assertEquals(1, tuitui.pageByNew(10, 0).getCode());
		assertEquals(1, tuitui.pageByNew(10, 0).getDatas().size());
		// The TuiTui never set a time, so the DAO must stamp it.
		assertFalse(scalar("SELECT time FROM tuitui WHERE id=2").equals("0"));
	}

	@Test
	public void ringRecommendsPageByMemberCatalogAndCache() throws Exception {
		RingRecommendDao dao = bean("ringRecommendDao", RingRecommendDao.class);
		// Each pair gives the ninth constructor argument (row[0]) and the sixth (row[1]) of
		// recommends 1 to 4.
		int[][] rows = { { 1, 4 }, { 1, 5 }, { 2, 4 }, { 1, 4 } };
		for (int[] row : rows) {
			assertEquals(1, dao.addRingRecommend(new RingRecommend(0, 1, "歌", "a.mp3", "p.png", row[1], "m",
					"目录", row[0], System.currentTimeMillis(), "推荐")).getCode());
		}
		// Rows whose sixth argument is 4 are ids 1, 3 and 4, listed highest first.
		assertEquals(Arrays.asList(4, 3, 1), ids(dao.findUserRingRecommend(4, 10, 0)));
		assertEquals(Arrays.asList(4, 3), ids(dao.findAllRingRecommend(2, 0)));
		// For rows whose ninth argument is 1 (ids 1, 2 and 4), pageOld keeps ids below the bound
		// 4, and pageNew keeps ids above the bound 2.
		assertEquals(Arrays.asList(2, 1), ids(dao.pageOld(1, 4, 10, 0)));
		assertEquals(Arrays.asList(4), ids(dao.pageNew(1, 2, 10, 0)));
		assertEquals(Arrays.asList(4, 2, 1), ids(dao.pageTop(1, 10, 0)));

		assertEquals(Arrays.asList(2, 1), ids(dao.pageFromCacheOld(1, 4, 10, 0)));
		assertEquals(Arrays.asList(4), ids(dao.pageFromCacheNew(1, 2, 10, 0)));
		assertEquals(Arrays.asList(4, 2, 1), ids(dao.pageFromCacheTop(1, 10, 0)));
		dao.addRingRecommend(new RingRecommend(0, 1, "歌", "a.mp3", "p.png", 4, "m", "目录", 1, 0, ""));
		// Recommend 5 does not appear in the cached Top or New pages. The uncached pageNew does
		// list it first.
		assertEquals(1, dao.pageFromCacheTop(1, 10, 0).getCode());
		assertEquals(Arrays.asList(4, 2, 1), ids(dao.pageFromCacheTop(1, 10, 0)));
		assertEquals(Arrays.asList(4), ids(dao.pageFromCacheNew(1, 2, 10, 0)));
		assertEquals(Arrays.asList(5, 4), ids(dao.pageNew(1, 2, 10, 0)));
	}
}
