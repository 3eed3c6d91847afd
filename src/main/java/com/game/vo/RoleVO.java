/*
 * Player state: letter balance, chapter, and one RoleDicVO per catalogue entry, keyed by entry id.
 */
package com.game.vo;

import java.util.HashMap;
import java.util.Map;

public class RoleVO {
	int letterCount;//情书
	int chapter;//章节
	Map<Integer, RoleDicVO> roledics = new HashMap<Integer, RoleDicVO>();

	public RoleVO(int letterCount) {
		this.letterCount = letterCount;
		// Filled from diclist at construction, so getRoleDicById returns null only for ids not in
		// the catalogue.
		for (DicVO dic : BaseData.diclist) {
			roledics.put(dic.getId(), new RoleDicVO(dic.getId()));
		}
	}

	public int getLetterCount() {
		return letterCount;
	}

	public void addLetter(int count) {
		letterCount += count;
	}

	public int getChapter() {
		return chapter;
	}

	public RoleDicVO getRoleDicById(int dicid) {
		return roledics.get(dicid);
	}
}
