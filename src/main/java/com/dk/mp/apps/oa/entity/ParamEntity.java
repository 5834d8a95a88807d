/*
 * Mutable bean of four string fields with plain getters and setters; nothing is validated, every
 * field starts null, and it implements no serialization interface.
 */
package com.dk.mp.apps.oa.entity;

public class ParamEntity {
	private String hyssqId;
	private String handleMethod;
	private String  meetingId;
	private String responseState;
	
	
	public String getResponseState() {
		return responseState;
	}
	public void setResponseState(String responseState) {
		this.responseState = responseState;
	}
	public String getMeetingId() {
		return meetingId;
	}
	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}
	public String getHyssqId() {
		return hyssqId;
	}
	public void setHyssqId(String hyssqId) {
		this.hyssqId = hyssqId;
	}
	public String getHandleMethod() {
		return handleMethod;
	}
	public void setHandleMethod(String handleMethod) {
		this.handleMethod = handleMethod;
	}
	
	
}
