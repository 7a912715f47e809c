/*
 * Starts one local JsonRpcServer on a free port for the whole class. It exports every
 * DataSourceDao bean of DaoTest's shared Spring context under its bean name, plus a BugStore, and
 * points the JVM's HTTP proxy properties at the server. RpcUtils and BugRpcUtils clients therefore
 * send their calls there, and the DAOs behind it reach the real database and caches that DaoTest
 * uses. The tests check a round trip with its cache code, what the bug service stores and returns,
 * a null client for a bad URL, and remote failures that come back as IllegalStateException.
 */
package com.velrinix.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alrinix.androidplay.util.RpcUtils;
import com.velrinix.rpc.MusicRpc;
import com.zenvatro.bug.dao.BugreportDao;
import com.zenvatro.bug.dao.QuestionnaireDao;
import com.zenvatro.bug.dao.SuggestDao;
import com.zenvatro.bug.entity.Bugreport;
import com.zenvatro.bug.entity.Questionnaire;
import com.zenvatro.bug.entity.Suggest;
import com.zenvatro.bug.rpc.BugreportRpc;
import com.zenvatro.bug.rpc.SuggestRpc;
import com.zenvatro.bug.utils.BugRpcUtils;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.BugStore;
import standin.JsonRpcServer;

/**
 * RpcUtils and the bug client, through the stand-in server that the JVM's proxy setting reaches.
 */
public class RemoteCallTest {

	private static JsonRpcServer server;

	private static BugStore store;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new JsonRpcServer(0);
		// Exporting by bean name is what lets getDao("musicDao", ...) find its target.
		server.exportAll(DaoTest.context().getBeansOfType(DataSourceDao.class));
		store = BugStore.exportOn(server);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	@Test
	public void daoCallsReachTheDatabase() throws Exception {
		DaoTest.musicWithSongs();
		MusicDao remote = RpcUtils.getDao("musicDao", MusicDao.class);
		MusicRpc page = remote.pageByType(1, 10, 0);
		assertEquals(Arrays.asList(2, 1), DaoTest.ids(page));
		assertEquals("夏天的歌", page.getDatas().get(0).getName());
		// The repeat hits the cache that the server-side DAO filled on the first call.
		assertEquals(1, remote.pageByType(1, 10, 0).getCode());
		assertEquals(Integer.valueOf(1), RpcUtils.getDao("userApi", UserApi.class).register("bob", "pw"));
		// musicWithSongs truncated the user table, so bob is the first user and logs in as 1.
		assertEquals(1, DaoTest.bean("userApi", UserApi.class).login("bob", "pw").intValue());
	}

	@Test
	public void bugReportsSuggestionsAndQuestionnairesAreStored() {
		Bugreport bug = new Bugreport();
		bug.setContent("点击搜索后闪退");
		BugreportRpc reply = BugRpcUtils.getBugsDao(BugRpcUtils.SERVERPATH, "bugreport", BugreportDao.class)
				.AddBug(bug);
		assertEquals(1, reply.getCode());
		assertEquals("点击搜索后闪退", reply.getDatas().get(0).getContent());
		// The returned id equals the store's size, so the reply carries the stored copy.
		assertEquals(store.bugreports.size(), reply.getDatas().get(0).getId());

		Suggest suggest = new Suggest();
		suggest.setContent("希望增加夜间模式");
		SuggestRpc answer = BugRpcUtils.getBugsDao(BugRpcUtils.SERVERPATH, "suggest", SuggestDao.class)
				.AddSuggest(suggest);
		assertEquals("希望增加夜间模式", answer.getDatas().get(0).getContent());
		assertEquals("希望增加夜间模式", store.suggests.get(store.suggests.size() - 1).getContent());

		Questionnaire q = new Questionnaire();
		q.setAnswer3("小锦囊");
		BugRpcUtils.getBugsDao(BugRpcUtils.SERVERPATH, "questionnaire", QuestionnaireDao.class).AddQue(q);
		assertEquals("小锦囊", store.questionnaires.get(store.questionnaires.size() - 1).getAnswer3());

		// An invalid URL gives null instead of throwing.
		assertNull(BugRpcUtils.getBugsDao("not a url", "bugreport", BugreportDao.class));
	}

	@Test
	public void aFailingRemoteMethodComesBackAsAnError() {
		MusicDao remote = RpcUtils.getDao("musicDao", MusicDao.class);
		try {
			// A null keyword makes the server-side DAO throw. The client turns that into an
			// IllegalStateException whose message names the exception.
			remote.search(null, 10, 0);
			fail("a failed remote call gave a result");
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NullPointerException"));
		}
		try {
			RpcUtils.getDao("noSuchDao", MusicDao.class).pageByNew(10, 0);
			fail("a call to nothing gave a result");
		} catch (IllegalStateException e) {
			// For an unknown bean the message names the bean and method called.
			assertTrue(e.getMessage(), e.getMessage().contains("noSuchDao.pageByNew"));
		}
	}
}
