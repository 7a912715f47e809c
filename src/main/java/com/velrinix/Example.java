/*
 * Runs one end-to-end pass: it stores three tagged songs and a comment through the Spring-built
 * DAOs, then exports those DAOs and the bug store on a local JSON-RPC server and calls them back
 * remotely. The run tag keeps every search to this run's rows, and the finally block tears down
 * the server and the context even when a remote call throws.
 */
package com.velrinix;

import com.alrinix.androidplay.util.RpcUtils;
import com.velrinix.dao.CommentDao;
import com.velrinix.dao.DataSourceDao;
import com.velrinix.dao.MusicDao;
import com.velrinix.entity.Comment;
import com.velrinix.entity.Music;
import com.zenvatro.bug.dao.BugreportDao;
import com.zenvatro.bug.dao.SuggestDao;
import com.zenvatro.bug.entity.Bugreport;
import com.zenvatro.bug.entity.Suggest;
import com.zenvatro.bug.rpc.BugreportRpc;
import com.zenvatro.bug.rpc.SuggestRpc;
import com.zenvatro.bug.utils.BugRpcUtils;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import standin.BugStore;
import standin.JsonRpcServer;

/**
 * The README's example: wires the DAOs from the Spring context on MariaDB, calls some directly and
 * one through RpcUtils.getDao, and sends a bug report and a suggestion through BugRpcUtils. The
 * stand-in server listens on the port of the http.proxyPort setting, which points the fixed
 * service addresses at it.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		// A fresh tag per run, so search(run, ...) matches the three songs stored below and not
		// rows left by earlier runs.
		String run = "example-" + System.currentTimeMillis();

		MusicDao music = context.getBean("musicDao", MusicDao.class);
		String[] names = { "春天", "夏天", "秋天" };
		for (int i = 0; i < names.length; i++) {
			Music song = new Music();
			song.setName(run + " " + names[i]);
			// Seeds download counts of 0, 10 and 20 for indexes 0, 1 and 2.
			song.setDownload(10 * i);
			song.setAddtime(System.currentTimeMillis());
			music.upload(song, 0);
		}
		// Third row of the first page of at most 10; fewer than three matches makes get(2) throw
		// IndexOutOfBoundsException.
		Music first = music.search(run, 10, 0).getDatas().get(2);
		music.downMusic(first.getId());
		music.downMusic(first.getId());
		// findById rereads the row, so the count printed includes whatever the two downMusic calls
		// changed, not the value held in first.
		System.out.println("direct: " + first.getName() + " now has " + music.findById(first.getId()).getDownload()
				+ " downloads");
		CommentDao comments = context.getBean("commentDao", CommentDao.class);
		comments.comment("example", first.getId(), "好听");
		for (Comment c : comments.pageByMusicId(first.getId(), 10, 0).getDatas()) {
			System.out.println("direct: comment on " + c.getMusicid() + " by " + c.getUsername() + ": " + c.getContent());
		}

		JsonRpcServer server = new JsonRpcServer(Integer.getInteger("http.proxyPort"));
		// getBeansOfType passes every DataSourceDao bean keyed by its Spring bean name.
		server.exportAll(context.getBeansOfType(DataSourceDao.class));
		BugStore.exportOn(server);
		try {
			for (Music song : RpcUtils.getDao("musicDao", MusicDao.class).search(run, 10, 0).getDatas()) {
				System.out.println("RpcUtils: " + song.getName() + ", " + song.getDownload() + " downloads");
			}
			Bugreport bug = new Bugreport();
			bug.setContent("搜索 " + run + " 时没有反应");
			BugreportRpc bugReply = BugRpcUtils.getBugsDao(BugRpcUtils.SERVERPATH, "bugreport", BugreportDao.class)
					.AddBug(bug);
			System.out.println("bug report: code " + bugReply.getCode() + ", stored as #"
					+ bugReply.getDatas().get(0).getId() + ": " + bugReply.getDatas().get(0).getContent());
			Suggest suggest = new Suggest();
			suggest.setContent("希望能按歌手搜索");
			SuggestRpc suggestReply = BugRpcUtils.getBugsDao(BugRpcUtils.SERVERPATH, "suggest", SuggestDao.class)
					.AddSuggest(suggest);
			System.out.println("suggestion: code " + suggestReply.getCode() + ", stored as #"
					+ suggestReply.getDatas().get(0).getId() + ": " + suggestReply.getDatas().get(0).getContent());
		} finally {
			// Stops the server before closing the context whose DAOs it serves.
			server.stop();
			context.close();
		}
	}
}
