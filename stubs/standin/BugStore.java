/*
 * Stand-in for the bug service's server, which can't be had here: an in-memory store that keeps
 * each bug report, suggestion and questionnaire it is sent, and replies with code 1 and the
 * stored item, which now has its id.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.zenvatro.bug.dao.BugreportDao;
import com.zenvatro.bug.dao.QuestionnaireDao;
import com.zenvatro.bug.dao.SuggestDao;
import com.zenvatro.bug.entity.Bugreport;
import com.zenvatro.bug.entity.Questionnaire;
import com.zenvatro.bug.entity.Suggest;
import com.zenvatro.bug.rpc.BugreportRpc;
import com.zenvatro.bug.rpc.ListRpcSerializable;
import com.zenvatro.bug.rpc.QuestionnaireRpc;
import com.zenvatro.bug.rpc.SuggestRpc;

public class BugStore implements BugreportDao, SuggestDao, QuestionnaireDao {

	public final List<Bugreport> bugreports = Collections.synchronizedList(new ArrayList<Bugreport>());

	public final List<Suggest> suggests = Collections.synchronizedList(new ArrayList<Suggest>());

	public final List<Questionnaire> questionnaires = Collections.synchronizedList(new ArrayList<Questionnaire>());

	/**
	 * Exports a new store on server under the service names "bugreport", "suggest" and
	 * "questionnaire".
	 */
	public static BugStore exportOn(JsonRpcServer server) {
		BugStore store = new BugStore();
		server.export("bugreport", store);
		server.export("suggest", store);
		server.export("questionnaire", store);
		return store;
	}

	@Override
	public synchronized BugreportRpc AddBug(Bugreport bugreport) {
		bugreport.setId(bugreports.size() + 1);
		return reply(new BugreportRpc(), bugreports, bugreport);
	}

	@Override
	public synchronized SuggestRpc AddSuggest(Suggest suggest) {
		suggest.setId(suggests.size() + 1);
		return reply(new SuggestRpc(), suggests, suggest);
	}

	@Override
	public synchronized QuestionnaireRpc AddQue(Questionnaire questionnaire) {
		questionnaire.setId(questionnaires.size() + 1);
		return reply(new QuestionnaireRpc(), questionnaires, questionnaire);
	}

	private static <T, R extends ListRpcSerializable<T>> R reply(R rpc, List<T> store, T item) {
		store.add(item);
		rpc.setCode(1);
		rpc.setDatas(Collections.singletonList(item));
		return rpc;
	}
}
