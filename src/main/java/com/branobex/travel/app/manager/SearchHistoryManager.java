/*
 * Keeps the search keywords as a JSON list under one preference key. Each change reads the whole
 * list, edits it and writes it back, so no copy stays in memory between calls.
 */
package com.branobex.travel.app.manager;

import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.bean.SearchHistory;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.SharePrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Information search keywords, newest first, kept in the preferences. */
public class SearchHistoryManager {
    private static final String KEY = "SearchHistory";
    /**
     * Example: with ten entries saved, adding a new keyword gives eleven, and the oldest one is
     * cut off when the list is saved.
     */
    private static final int MAX = 10;

    public static List<SearchHistory> getHistoryList() {
        List<SearchHistory> list = null;
        try {
            list = JsonUtil.listFromJson(SharePrefs.get(BaseApplication.getApplication(), KEY, ""), SearchHistory.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unreadable or empty preference gives an empty list, so callers never get null.
        return list == null ? new ArrayList<SearchHistory>() : list;
    }

    public static void addHistory(String key, String typeId) {
        // A repeated keyword is removed first, so adding it again moves it to the front instead of
        // adding a copy.
        List<SearchHistory> list = remove(getHistoryList(), key, typeId);
        list.add(0, new SearchHistory(key, typeId));
        save(list.size() > MAX ? list.subList(0, MAX) : list);
    }

    /** Removes one entry and returns what is left. */
    public static List<SearchHistory> deletHistory(String key, String typeId) {
        List<SearchHistory> list = remove(getHistoryList(), key, typeId);
        save(list);
        return list;
    }

    public static void clearHistory() {
        SharePrefs.set(BaseApplication.getApplication(), KEY, null);
    }

    private static List<SearchHistory> remove(List<SearchHistory> list, String key, String typeId) {
        for (Iterator<SearchHistory> it = list.iterator(); it.hasNext(); ) {
            SearchHistory h = it.next();
            // Both sides go through String.valueOf, so a null typeId matches a stored null typeId,
            // and a key is matched only with its own type.
            if (String.valueOf(h.getKey()).equals(key) && String.valueOf(h.getTypeId()).equals(String.valueOf(typeId))) it.remove();
        }
        return list;
    }

    private static void save(List<SearchHistory> list) {
        SharePrefs.set(BaseApplication.getApplication(), KEY, JsonUtil.toJson(list));
    }
}
