/*
 * Holds one contact; each field maps one-to-one to a column of the local person table in
 * ConstactsDBHelper.
 */
package com.dk.mp.apps.contacts.entity;

/**
 * 联系人
 */
public class Person {
	/**
	 * Primary key of the local person table, so one idUser keeps exactly one row.
	 */
	private String idUser;// 用户id
	/**
	 * Overwritten by ConstactsDBHelper.saveUser(idDepart, list) with the group being saved.
	 */
	private String idDepart;// 分组id
	private String name;// 姓名
	/**
	 * Stored and read back as text; the image itself is not cached by ConstactsDBHelper.
	 */
	private String photo;// 头像地址
	private String tel;// 移动电话
	private String wtel;// 工作电话
	private String dtel;// 短号
	private String email;// 邮箱

	public String getIdUser() {
		return idUser;
	}

	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}

	public String getIdDepart() {
		return idDepart;
	}

	public void setIdDepart(String idDepart) {
		this.idDepart = idDepart;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getWtel() {
		return wtel;
	}

	public void setWtel(String wtel) {
		this.wtel = wtel;
	}

	public String getDtel() {
		return dtel;
	}

	public void setDtel(String dtel) {
		this.dtel = dtel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
