/*
 * Gives cached items a string id, the key InfoCache stores them under, and makes them
 * Serializable.
 */
package com.branobex.travel.mob.bean;

import java.io.Serializable;

public interface IInfo extends Serializable {
	public String getId();

	public void setId(String id);
}
