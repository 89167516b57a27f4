/*
 * Caches items of one IInfo type. itemInfoMapCache stores each item once by id, and itemIdMapCache
 * keeps an ordered list of ids per ATaskMark that point into it, so one item can sit in several
 * lists. Reads take the read lock and changes the write lock of one shared lock; writers collect
 * the items they touch while locked and tell the listener only after unlocking. Subclasses supply
 * a log tag and may override handleItemExists to merge a new item into a stored one. Dropping ids
 * from a list leaves their items stored; in this class only clearCache empties both maps.
 */
package com.branobex.travel.mob.cache;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.bean.IInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class InfoCache<T extends IInfo> implements ICacher {
	private IInfoCacheChangedListener cacheListener;
	protected AMApplication imContext;
	/**
	 * Keys are matched by ATaskMark's equals and hashCode. A list can hold the same id more than
	 * once after setItemInfoToCache.
	 */
	protected Map<ATaskMark, ArrayList<String>> itemIdMapCache;
	/**
	 * Holds one entry per id, shared by all marks.
	 */
	protected Map<String, T> itemInfoMapCache;
	/**
	 * This lock cannot upgrade a held read lock to a write lock, which getItemIdList works around.
	 */
	protected final ReadWriteLock rwlock = new ReentrantReadWriteLock(false);

	public InfoCache(AMApplication imContext, 
		IInfoCacheChangedListener cacheListener) {
		this.imContext = imContext;
		itemIdMapCache = new HashMap<ATaskMark, ArrayList<String>>();
		itemInfoMapCache =  new HashMap<String, T>();
		this.cacheListener = cacheListener;
	}

	/**
	 * Appends only the ids the mark's list lacks and keeps the existing order: list [a, b] plus
	 * items [b, c] gives [a, b, c]. An id already stored, whether by any mark or earlier in
	 * itemList, goes through handleItemExists, and the item it returns replaces the stored one.
	 */
	public void addItemInfoToCache(ATaskMark type, List<T> itemList) { //set no same
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		rwlock.writeLock().lock();
		// Items are collected under the lock and notified after unlocking, so listener code does
		// not run while this method holds the write lock.
		List<T> checkItemList = new ArrayList<T>();
		try {
			ArrayList<String> idList = initItemIdList(type);
			for (T itemInfo : itemList) {
				String itemId = itemInfo.getId();
				if (!idList.contains(itemId)) {
					idList.add(itemId);
				}

				T oldItem = itemInfoMapCache.get(itemId);
				if (oldItem != null) {
					oldItem = handleItemExists(type, itemInfoMapCache, 
						itemInfo, oldItem);
					itemInfoMapCache.put(itemId, oldItem);
					checkItemList.add(oldItem);
				} else {
					itemInfoMapCache.put(itemId, itemInfo);
					checkItemList.add(itemInfo);
				}
			}
			MLog.d(false, getTag(), "addItemInfoToCache type: " + type
				+ " count: " + itemList.size() + " item size: " + idList.size()
				+ " item type: size: " + itemInfoMapCache.size());
		} finally {
			rwlock.writeLock().unlock();
		}
		for (T itemInfo : checkItemList) {
			notifyCacheChanged(itemInfo);
		}
	}

	/**
	 * Replaces the mark's id order with itemList's exactly, duplicates included: [a, b] set to [c,
	 * c] becomes [c, c]. The list is cleared in place, and items of dropped ids stay stored
	 * without a notification.
	 */
	public void setItemInfoToCache(ATaskMark type, List<T> itemList) { //reset same
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		rwlock.writeLock().lock();
		List<T> checkItemList = new ArrayList<T>();
		try {
			ArrayList<String> idList = initItemIdList(type);
			idList.clear();
			for (T itemInfo : itemList) {
				String itemId = itemInfo.getId();
				idList.add(itemId);

				T oldItem = itemInfoMapCache.get(itemId);
				if (oldItem != null) {
					oldItem = handleItemExists(type, itemInfoMapCache, 
						itemInfo, oldItem);
					itemInfoMapCache.put(itemId, oldItem);
					checkItemList.add(oldItem);
				} else {
					itemInfoMapCache.put(itemId, itemInfo);
					checkItemList.add(itemInfo);
				}
			}
			MLog.d(false, getTag(), "addItemInfoToCache type: " + type
				+ " count: " + itemList.size() + " item size: " + idList.size()
				+ " item type: size: " + itemInfoMapCache.size());
		} finally {
			rwlock.writeLock().unlock();
		}
		for (T itemInfo : checkItemList) {
			notifyCacheChanged(itemInfo);
		}
	}
	public void addItemInfoToCache(ATaskMark type, T itemInfo) {
		addItemInfoToCache(type, null, itemInfo);
	}

	/**
	 * index is used only when the id is not yet listed; an id already in the list keeps its
	 * position. With list [a, c], index 1 and item b, the list becomes [a, b, c]. An index past
	 * the size makes ArrayList.add throw, and finally still releases the lock.
	 */
	public void addItemInfoToCache(ATaskMark type, Integer index, T itemInfo) {
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}
		
		rwlock.writeLock().lock();
		T checkItem;
		try {
			ArrayList<String> idList = initItemIdList(type);

			String itemId = itemInfo.getId();
			if (!idList.contains(itemId)) {
				if (index != null) {
					idList.add(index, itemId);
				} else {
					idList.add(itemId);
				}
			}

			T oldItem = itemInfoMapCache.get(itemId);
			if (oldItem != null) {
				oldItem = handleItemExists(type, itemInfoMapCache, 
					itemInfo, oldItem);
				itemInfoMapCache.put(itemId, oldItem);
				checkItem = oldItem;
			} else {
				itemInfoMapCache.put(itemId, itemInfo);
				checkItem = itemInfo;
			}
			MLog.d(false, getTag(), "addItemInfoToCache type: " + type + " itemInfo: "
				+ itemInfo + " index: " + index + " item size: " + idList.size()
				+ " item type: size: " + itemInfoMapCache.size());
		} finally {
			rwlock.writeLock().unlock();
		}
		if (checkItem != null) {
			notifyCacheChanged(checkItem);
		}
	}

	/**
	 * Stores the item without touching any mark's list. If the id is already stored, the new item
	 * is discarded rather than merged, and the listener gets the stored one.
	 */
	public void addItemInfoToCache(T itemInfo) {
		if (itemInfo == null) {
			throw new IllegalArgumentException("itemInfo can not null.");
		}

		T checkItem;
		rwlock.writeLock().lock();
		try {
			String itemId = itemInfo.getId();
			T oldItem = itemInfoMapCache.get(itemId);
			if (oldItem != null) {
				checkItem = oldItem;
			} else {
				itemInfoMapCache.put(itemId, itemInfo);
				checkItem = itemInfo;
			}
		} finally {
			rwlock.writeLock().unlock();
		}
		MLog.d(false, getTag(), "addItemInfoToCache itemInfo:" + itemInfo + " size:" + itemInfoMapCache.size());
		if (checkItem != null) {
			notifyCacheChanged(checkItem);
		}
	}

	/**
	 * Removes only the first occurrence of the id from this mark's list; the item stays in
	 * itemInfoMapCache and in any other mark's list. The listener is told even when the id was not
	 * listed.
	 */
	public void deleteItemInfoIndexFromCache(ATaskMark type, T itemInfo) {
		if (type == null || itemInfo == null) {
			throw new IllegalArgumentException("type == null or "
				+ "itemInfo == null, type: " + type + " itemInfo: " + itemInfo);
		}

		rwlock.writeLock().lock();
		try {
			String delItemId = itemInfo.getId();

			ArrayList<String> delIdItemList = initItemIdList(type);
			delIdItemList.remove(delItemId);
			MLog.d(false, getTag(), "deleteItemInfoFromCache type: " + type 
				+ " itemInfo: " + itemInfo);
		} finally {
			rwlock.writeLock().unlock();
		}
		notifyCacheChanged(itemInfo);
	}

	public void deleteItemInfoIndexFromCache(ATaskMark type) {
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		List<T> checkItemList;
		rwlock.writeLock().lock();
		try {
			// This must run before the clear below. It snapshots the items the ids point to so
			// each can be notified after unlocking; ids with no stored item give nulls, which
			// notifyCacheChanged skips.
			List<T> delItemList = initItemInfoList(type);
			List<String> delIdItemList = initItemIdList(type);
			delIdItemList.clear();
			checkItemList = new ArrayList<T>(delItemList);
			MLog.d(false, getTag(), "deleteItemInfoListFromCache type: " + type);
		} finally {
			rwlock.writeLock().unlock();
		}
		for (T delItem : checkItemList) {
			notifyCacheChanged(delItem);
		}
	}

	/**
	 * Reorders the mark's ids randomly in place; an unknown mark is left alone, and no listener is
	 * told.
	 */
	public void scheduleItemInfoList(ATaskMark type) {
		rwlock.writeLock().lock();
		try {
			List<String> itemIdList = itemIdMapCache.get(type);
			if (itemIdList != null && itemIdList.size() > 0) {
				Collections.shuffle(itemIdList);
			}
		} finally {
			rwlock.writeLock().unlock();
		}
	}

	public T getItemInfoByTypeIndex(ATaskMark type, int index) {
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		MLog.d(false, getTag(), "getItemInfoByIndex type " + type + " index " + index);

		rwlock.readLock().lock();
		try {
			List<String> idlist = itemIdMapCache.get(type);
			// An unknown mark or an index at or past the end gives null, and so does an id with no
			// stored item. A negative index reaches ArrayList.get and throws.
			if (idlist == null || index >= idlist.size()) {
				return null;
			}

			String id = idlist.get(index);

			return itemInfoMapCache.get(id);
		} finally {
			rwlock.readLock().unlock();
		}
	}
	
	public boolean isItemInfoInCache(ATaskMark type, T itemInfo) {

		return isItemInfoInCache(type, itemInfo.getId());
	}
	
	/**
	 * Checks the mark's id list, not itemInfoMapCache, so an item that is stored but dropped from
	 * this mark reports false.
	 */
	public boolean isItemInfoInCache(ATaskMark type, String itemId) {
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		MLog.d(false, getTag(), "isItemInfoInCache type: " + type 
			+ " itemId: " + itemId);

		rwlock.readLock().lock();
		try {
			List<String> idlist = itemIdMapCache.get(type);
			if (idlist == null) {
				return false;
			}
			return idlist.contains(itemId);
		} finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * Returns the cache's own list, not a copy, so later writes to the cache show through it.
	 */
	public ArrayList<String> getItemIdList(ATaskMark type) {
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		rwlock.readLock().lock();
		try {
			ArrayList<String> idList = itemIdMapCache.get(type);
			if (idList == null) {
				// The read lock is dropped before the write lock is taken, because it cannot be
				// upgraded. Another thread may create the list in that gap, hence the second
				// lookup.
				rwlock.readLock().unlock();
				rwlock.writeLock().lock();
				try {
					idList = itemIdMapCache.get(type);
					if (idList == null) {
						idList = new ArrayList<String>();
						itemIdMapCache.put(type, idList);
					}
				} finally {
					// Retaking the read lock before releasing the write lock downgrades it,
					// leaving the single read hold that the outer finally releases.
					rwlock.readLock().lock();
					rwlock.writeLock().unlock();
				}
			}

			MLog.d(false, getTag(), "getItemIdList type " + type + " size: " + idList.size());
			return idList;
		}finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * Builds a new list in id order that holds the stored objects themselves; an id with no stored
	 * item adds null.
	 */
	public ArrayList<T> getItemInfoList(ATaskMark type) {
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		ArrayList<T> itemInfoList;
		rwlock.readLock().lock();
		try {
			itemInfoList = 
				new ArrayList<T>();
			List<String> itemIdList = itemIdMapCache.get(type);
			if (itemIdList != null && itemIdList.size() > 0) {
				for (String itemId : itemIdList) {
					itemInfoList.add(itemInfoMapCache.get(itemId));
				}
			}
			MLog.d(false, getTag(), "getItemInfoList type " + type + " size: " 
				+ ((itemIdList!=null)?itemIdList.size():0));
		} finally {
			rwlock.readLock().unlock();
		}
		return itemInfoList;
	}

	public T getItemInfoById(String itemId) {
		MLog.d(false, getTag(), "getItemInfoById id " + itemId);
		rwlock.readLock().lock();
		try {
			return itemInfoMapCache.get(itemId);
		} finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * Counts ids, so a duplicate left by setItemInfoToCache counts each time it appears.
	 */
	public int getItemInfoCount(ATaskMark type) {
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		rwlock.readLock().lock();
		try {
			List<String> itemIdList = itemIdMapCache.get(type);
			if (itemIdList != null) {
				MLog.d(false, getTag(), "getItemInfoCacheCount type " + type 
					+ " count " + itemIdList.size());
				return itemIdList.size();
			}
			MLog.d(false, getTag(), "getItemInfoCacheCount type " + type + " count 0");
			return 0;
		} finally {
			rwlock.readLock().unlock();
		}
	}
	/**
	 * Called with the write lock held, for ids already present in itemInfoMapCache; the item it
	 * returns takes the id's place in the map. The default returns newItem.
	 */
	protected T handleItemExists(ATaskMark taskMark
		, Map<String, T> itemInfoMapCache, T newItem, T oldItem) {
		
		return newItem;
	}
	/**
	 * Skips a null listener or item, and prints and swallows any listener exception so the
	 * callers' notify loops continue.
	 */
	public void notifyCacheChanged(T itemInfo) {
		try {
			if (cacheListener != null && itemInfo != null) {
				cacheListener.onInfoCacheChanged(itemInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Resets the mark outside the lock, then drops its ids and notifies their items.
	 */
	public void reinitCacheInfo(ATaskMark type) {
		type.reinitTaskMark();
		deleteItemInfoIndexFromCache(type);
	}
	
	/**
	 * Takes no lock itself; callers must hold the write lock, since it may insert into the
	 * HashMap.
	 */
	protected ArrayList<String> initItemIdList(ATaskMark type) {
		ArrayList<String> idList = itemIdMapCache.get(type);
		if (idList == null) {
			idList = new ArrayList<String>();
			itemIdMapCache.put(type, idList);
		}
		return idList;
	}

	protected ArrayList<T> initItemInfoList(ATaskMark type) {
		List<String> itemIdList = initItemIdList(type);
		ArrayList<T> itemInfoList = 
			new ArrayList<T>();
		for (String itemId : itemIdList) {
			itemInfoList.add(itemInfoMapCache.get(itemId));
		}

		return itemInfoList;
	}

	protected abstract String getTag();

	/**
	 * Final, so the write lock always wraps doClearCache, which subclasses override to change what
	 * is cleared. No listener is told.
	 */
	@Override
	public final void clearCache() throws Exception {
		rwlock.writeLock().lock();
		try {
			doClearCache();
		} finally {
			rwlock.writeLock().unlock();
		}
	}

	protected void doClearCache() throws Exception {
		itemIdMapCache.clear();
		itemInfoMapCache.clear();
	}
}
