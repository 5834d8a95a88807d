/*
 * Holds one contact group and the contacts that belong to it.
 */
package com.dk.mp.apps.contacts.entity;

import java.util.List;

/**
 * 联系人分组
 */
public class DepartMent {
	private String idDepart;// 分组id
	private String nameDepart;// 分组名称
	private String source;// 来源
	/**
	 * Not stored by ConstactsDBHelper.saveDepart, which writes only id, name and source; the
	 * persons are saved separately with saveUser.
	 */
	private List<Person> list;// 分组的联系人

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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public List<Person> getList() {
		return list;
	}

	public void setList(List<Person> list) {
		this.list = list;
	}
}
