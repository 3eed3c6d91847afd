/*
 * Fixed catalogue of nine entries, three per tier, shared statically; RoleVO builds one status
 * record per entry from it.
 */
package com.game.vo;

import java.util.Arrays;
import java.util.List;

public class BaseData {
	/**
	 * Arrays.asList is fixed-size: set works, but add or remove throws.
	 */
	public static List<DicVO> diclist = Arrays.asList(
			new DicVO(1, 1, "初次见面", 2, 5, "第一次见面时微笑着打招呼，记住她的名字。"),
			new DicVO(2, 1, "用心倾听", 3, 6, "她说话的时候认真听，不要急着打断。"),
			new DicVO(3, 1, "小小惊喜", 4, 8, "在平常的日子里送她一件小礼物。"),
			new DicVO(4, 2, "第一次约会", 6, 12, "约会前想好去哪里，让她觉得被重视。"),
			new DicVO(5, 2, "记住纪念日", 8, 15, "记住你们相识的日子，那天给她一个惊喜。"),
			new DicVO(6, 2, "真诚道歉", 10, 18, "吵架以后先低头，真诚地说一声对不起。"),
			new DicVO(7, 3, "一起旅行", 15, 25, "和她一起去一个都没去过的地方。"),
			new DicVO(8, 3, "见她的家人", 20, 30, "礼貌大方，让她的家人放心。"),
			new DicVO(9, 3, "勇敢表白", 30, 50, "选一个安静的晚上，把心里话告诉她。"));
}
