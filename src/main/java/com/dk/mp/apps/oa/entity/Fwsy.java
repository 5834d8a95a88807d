/*
 * Serializable record of eleven string fields with plain getters and setters that do no validation
 * or conversion, so an instance can be put whole into a Bundle or Intent.
 */
package com.dk.mp.apps.oa.entity;

import java.io.Serializable;

public class Fwsy implements Serializable{
	/**
	 * Fixed at 1L; Java serialization checks this value when reading an instance back, so changing
	 * it breaks loading of instances written before.
	 */
	private static final long serialVersionUID = 1L;
	private String sqyf; // 申请月份
	private String byx;
	/**
	 * Counts and areas are held as text like every other field; callers must parse them to get
	 * numbers, and null means unset.
	 */
	private String sbsl; // 申报数量
	private String sbmj; // 申报面积
	private String sbdd; // 申报地点
	private String glr; // 管理人
	private String spmj; // 审批面积
	private String spfjs;
	private String bz; // 备注
	private String px; // 排序
	private String housexqId;
	
	public String getHousexqId() {
		return housexqId;
	}
	public void setHousexqId(String housexqId) {
		this.housexqId = housexqId;
	}
	public String getSqyf() {
		return sqyf;
	}
	public void setSqyf(String sqyf) {
		this.sqyf = sqyf;
	}
	public String getByx() {
		return byx;
	}
	public void setByx(String byx) {
		this.byx = byx;
	}
	public String getSbsl() {
		return sbsl;
	}
	public void setSbsl(String sbsl) {
		this.sbsl = sbsl;
	}
	public String getSbmj() {
		return sbmj;
	}
	public void setSbmj(String sbmj) {
		this.sbmj = sbmj;
	}
	public String getSbdd() {
		return sbdd;
	}
	public void setSbdd(String sbdd) {
		this.sbdd = sbdd;
	}
	public String getGlr() {
		return glr;
	}
	public void setGlr(String glr) {
		this.glr = glr;
	}
	public String getSpmj() {
		return spmj;
	}
	public void setSpmj(String spmj) {
		this.spmj = spmj;
	}
	public String getSpfjs() {
		return spfjs;
	}
	public void setSpfjs(String spfjs) {
		this.spfjs = spfjs;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getPx() {
		return px;
	}
	public void setPx(String px) {
		this.px = px;
	}
	
	
}
