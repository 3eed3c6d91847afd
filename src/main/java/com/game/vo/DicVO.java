/*
 * One dictionary entry whose six fields are set in the constructor and read through getters; the
 * tests show unlocking spends needletter and giving adds addFavor.
 */
package com.game.vo;

/** 恋爱宝典的一条 */
public class DicVO {
	int id;
	int type;//1初级 2中级 3高级
	String title;
	int needletter;//解锁所需情书
	int addFavor;//赠送后增加的好感度
	String content;

	/**
	 * Arguments follow BaseData's order, e.g. entry 1 is tier 1, costs 2 letters and gives 5
	 * favour.
	 */
	public DicVO(int id, int type, String title, int needletter, int addFavor, String content) {
		this.id = id;
		this.type = type;
		this.title = title;
		this.needletter = needletter;
		this.addFavor = addFavor;
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getNeedletter() {
		return needletter;
	}

	public int getAddFavor() {
		return addFavor;
	}

	public String getContent() {
		return content;
	}
}
