/*
 * Holds the game state for the whole process: onCreate builds one RoleVO with START_LETTERS
 * letters and one GirlVO for each id from 1 to GIRL_COUNT, and screens reach them through getRole
 * and getGirl.
 */
package com.game.mylove.bd;

import android.app.Application;

import com.game.vo.GirlVO;
import com.game.vo.RoleVO;

import java.util.ArrayList;
import java.util.List;

public class MyLoveApplication extends Application {
	/** 开局的情书，够解锁最便宜的初级宝典 */
	public static final int START_LETTERS = 3;
	/** 女孩数，图片girl1x、girl2x各一位 */
	static final int GIRL_COUNT = 2;

	RoleVO role;
	List<GirlVO> girls = new ArrayList<GirlVO>();

	@Override
	public void onCreate() {
		super.onCreate();
		role = new RoleVO(START_LETTERS);
		for (int i = 1; i <= GIRL_COUNT; i++) {
			girls.add(new GirlVO(i));
		}
	}

	public RoleVO getRole() {
		return role;
	}

	/**
	 * Linear search by id; any id outside 1..GIRL_COUNT gives null.
	 */
	public GirlVO getGirl(int id) {
		for (GirlVO girl : girls) {
			if (girl.getId() == id) {
				return girl;
			}
		}
		return null;
	}
}
