/*
 * Contract for submitting one questionnaire and receiving the service's reply object.
 */
package com.zenvatro.bug.dao;

import com.zenvatro.bug.entity.Questionnaire;
import com.zenvatro.bug.rpc.QuestionnaireRpc;

public interface QuestionnaireDao {

	QuestionnaireRpc AddQue(Questionnaire questionnaire);
	
}
