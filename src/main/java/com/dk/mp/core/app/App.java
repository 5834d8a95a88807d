/*
 * Holds one application entry of the catalogue, with plain getters and setters and no checks.
 * Every field is a String, including the open flag, and any of them may be null.
 */
package com.dk.mp.core.app;

/**
 * 应用
 */
public class App {
	private String id;// 应用id
	private String name;// 应用名称
	private String icon;// 应用图标地址
	private String packageName;// 第三方应用包名
	private String url;// 网页应用地址
	private String code;// 本地应用编码，由BroadcastUtil打开
	/**
	 * Matches the id of the AppCat this application belongs to.
	 */
	private String idCat;// 分类id
	private String role;// 角色
	private String roleappId;// 角色应用id
	private String open;// 是否开启："true"/"false"

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIdCat() {
		return idCat;
	}

	public void setIdCat(String idCat) {
		this.idCat = idCat;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getRoleappId() {
		return roleappId;
	}

	public void setRoleappId(String roleappId) {
		this.roleappId = roleappId;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}
}
