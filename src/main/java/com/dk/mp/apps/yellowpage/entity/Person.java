/*
 * One office's phone entry, as parsed from the server and stored per department in the local
 * cache. tel and dtel are empty strings when the server omits them.
 */
package com.dk.mp.apps.yellowpage.entity;

/**
 * 科室电话
 */
public class Person {
	private String name;// 科室名称
	private String tel;// 电话，多个号码用括号隔开，如"A(B)"
	private String dtel;// 短号

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDtel() {
		return dtel;
	}

	public void setDtel(String dtel) {
		this.dtel = dtel;
	}
}
