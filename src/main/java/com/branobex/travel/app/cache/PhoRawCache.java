/*
 * An ICacher whose constructor and clearCache both return without touching any state.
 */
package com.branobex.travel.app.cache;

import com.branobex.travel.mob.cache.ICacher;

public class PhoRawCache implements ICacher {

	public PhoRawCache() {

	}

	@Override
	public void clearCache() throws Exception {
	}
}
