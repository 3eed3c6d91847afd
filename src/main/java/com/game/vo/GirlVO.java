/*
 * A girl's id and favour; favour starts at 0 and changes only through addFavor, which adds the
 * given amount.
 */
package com.game.vo;

public class GirlVO {
	int id;
	int favor;//好感度

	public GirlVO(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getFavor() {
		return favor;
	}

	public void addFavor(int favor) {
		this.favor += favor;
	}
}
