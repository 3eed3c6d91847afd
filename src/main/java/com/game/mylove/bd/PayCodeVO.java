/*
 * Mutable holder for one billing point's code, price and repeat flag, each set through its setter;
 * until then they are null, 0 and false.
 */
package com.game.mylove.bd;

/** 计费点 */
public class PayCodeVO {
	String paycode;
	int price;
	boolean isrepeat;//可否重复购买

	public String getPaycode() {
		return paycode;
	}

	public void setPaycode(String paycode) {
		this.paycode = paycode;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setIsrepeat(boolean isrepeat) {
		this.isrepeat = isrepeat;
	}
}
