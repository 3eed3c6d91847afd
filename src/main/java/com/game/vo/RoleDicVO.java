/*
 * One entry's record for the role: the entry id plus a status that starts at 0, the locked state.
 */
package com.game.vo;

/** 角色的一条宝典 */
public class RoleDicVO {
	int dicid;
	int status;//0未解锁 1已解锁未使用 2已使用

	public RoleDicVO(int dicid) {
		this.dicid = dicid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
