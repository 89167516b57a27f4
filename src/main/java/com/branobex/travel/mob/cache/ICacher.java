/*
 * Anything whose cached contents can be wiped with clearCache, which may throw.
 */
package com.branobex.travel.mob.cache;

public interface ICacher {
	public void clearCache() throws Exception;

}
