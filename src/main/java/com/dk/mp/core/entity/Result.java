/*
 * Plain holder for an outcome flag and its message, set and read through bean accessors; msg
 * starts as null.
 */
package com.dk.mp.core.entity;

/**
 * 提交结果：是否成功和提示信息
 */
public class Result {
	private boolean result;
	private String msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
