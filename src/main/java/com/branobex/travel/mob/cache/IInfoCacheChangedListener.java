/*
 * Callback told about each item that an InfoCache adds, replaces or drops from a list.
 */
package com.branobex.travel.mob.cache;

import com.branobex.travel.mob.bean.IInfo;

public interface IInfoCacheChangedListener {

	public void onInfoCacheChanged(IInfo infoObj) throws Exception;

}
