/*
 * Mutable bean of eight string fields, each with a plain getter and setter and no checks. It
 * implements neither Serializable nor Parcelable, so it can't go into a Bundle as is.
 */
package com.dk.mp.apps.oa.entity;

public class Inparam {
	private String flowInstanceId;
	private String operatorId;
	private String activityid;
	private String bizType;
	private String workitemId;
	private String ngbmdm;
	private String bizId;
	private String wjbt ;
	
	
	public String getFlowInstanceId() {
		return flowInstanceId;
	}
	public void setFlowInstanceId(String flowInstanceId) {
		this.flowInstanceId = flowInstanceId;
	}
	public String getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	/**
	 * The getter and setter follow the field's lowercase spelling, so bean-style property lookups
	 * see activityid, not activityId.
	 */
	public String getActivityid() {
		return activityid;
	}
	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}
	public String getBizType() {
		return bizType;
	}
	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	public String getWorkitemId() {
		return workitemId;
	}
	public void setWorkitemId(String workitemId) {
		this.workitemId = workitemId;
	}
	public String getNgbmdm() {
		return ngbmdm;
	}
	public void setNgbmdm(String ngbmdm) {
		this.ngbmdm = ngbmdm;
	}
	public String getBizId() {
		return bizId;
	}
	public void setBizId(String bizId) {
		this.bizId = bizId;
	}
	public String getWjbt() {
		return wjbt;
	}
	public void setWjbt(String wjbt) {
		this.wjbt = wjbt;
	}
	
	

}
