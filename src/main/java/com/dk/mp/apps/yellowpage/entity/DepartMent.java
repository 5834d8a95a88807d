/*
 * Plain department record shared by the server parser, the local cache and the list adapter.
 * idDepart links it to its office numbers.
 */
package com.dk.mp.apps.yellowpage.entity;

/**
 * 部门
 */
public class DepartMent {
	private String idDepart;// 部门id
	private String nameDepart;// 部门名称

	public String getIdDepart() {
		return idDepart;
	}

	public void setIdDepart(String idDepart) {
		this.idDepart = idDepart;
	}

	public String getNameDepart() {
		return nameDepart;
	}

	public void setNameDepart(String nameDepart) {
		this.nameDepart = nameDepart;
	}
}
