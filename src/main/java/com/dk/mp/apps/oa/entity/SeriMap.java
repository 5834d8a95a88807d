/*
 * Wraps a string map so it can be stored as one Serializable value. The wrapped map must itself be
 * serializable, or writing this object throws.
 */
package com.dk.mp.apps.oa.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 把文件的请求参数作为Serializable放进Bundle
 */
public class SeriMap implements Serializable {
	private static final long serialVersionUID = 1L;
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
