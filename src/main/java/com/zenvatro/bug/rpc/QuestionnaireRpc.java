/*
 * Reply type for questionnaire calls, specialising ListRpcSerializable to Questionnaire entries.
 */
package com.zenvatro.bug.rpc;

import com.zenvatro.bug.entity.Questionnaire;

public class QuestionnaireRpc extends ListRpcSerializable<Questionnaire> {

}
