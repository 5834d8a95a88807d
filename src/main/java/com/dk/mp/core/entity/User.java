/*
 * Plain bean of a user's profile strings, each defaulting to null and read or written through its
 * own accessors. classId, departId and specialtyId have getters but no setter in this class, so
 * nothing here assigns them.
 */
package com.dk.mp.core.entity;

/**
 * 用户
 */
public class User {
	private String userId;
	private String userName;
	private String photo;
	private String email;
	private String mobile;
	private String className;
	private String classId;
	private String departName;
	private String departId;
	private String specialtyName;
	private String specialtyId;
	/**
	 * apporder and roles are each kept as one opaque string; this class neither splits nor parses
	 * them.
	 */
	private String apporder;
	private String roles;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassId() {
		return classId;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getDepartId() {
		return departId;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	public String getSpecialtyId() {
		return specialtyId;
	}

	public String getApporder() {
		return apporder;
	}

	public void setApporder(String apporder) {
		this.apporder = apporder;
	}

	public String getRoles() {
		return roles;
	}

	public void setRoles(String roles) {
		this.roles = roles;
	}
}
