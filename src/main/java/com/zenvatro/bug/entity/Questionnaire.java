/*
 * A serializable bean of an id and five answer strings, sent whole through AddQue. Each answer is
 * held as text rather than an option index. In the screen test the first answer comes back as
 * "没有帮助" and the third as "小锦囊".
 */
package com.zenvatro.bug.entity;

import java.io.Serializable;

/**
 * One filled questionnaire: the chosen answer of each of the five questions.
 */
public class Questionnaire implements Serializable {

	private int id;
	/**
	 * Any answer may stay null: the remote test sends a questionnaire with only the third answer
	 * set, and the store keeps it.
	 */
	private String answer1;
	private String answer2;
	private String answer3;
	private String answer4;
	private String answer5;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAnswer1() {
		return answer1;
	}

	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	public String getAnswer2() {
		return answer2;
	}

	public void setAnswer2(String answer2) {
		this.answer2 = answer2;
	}

	public String getAnswer3() {
		return answer3;
	}

	public void setAnswer3(String answer3) {
		this.answer3 = answer3;
	}

	public String getAnswer4() {
		return answer4;
	}

	public void setAnswer4(String answer4) {
		this.answer4 = answer4;
	}

	public String getAnswer5() {
		return answer5;
	}

	public void setAnswer5(String answer5) {
		this.answer5 = answer5;
	}
}
