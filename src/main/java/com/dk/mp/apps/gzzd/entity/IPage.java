/*
 * Paging contract: whether another page exists, the next page number, and whether it is empty.
 */
package com.dk.mp.apps.gzzd.entity;

public interface IPage {
	public boolean hasNext();
	
	public int nextPage();
	
	public boolean isEmpty();
}
