/*
 * Turns a JSON object holding a "modules" array into an ordered list of ModuleConfig entries, one
 * per array element, which callers read later through the getter.
 */
package com.branobex.travel.mob.util;

import com.branobex.travel.mob.bean.ModuleConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads assets/modules.json:
 * {"modules":[{"moduleName":"travel_module","className":"com.branobex.travel.core.TravelModule"}]}.
 * Entries keep their order; an entry without a name or class is a JSONException.
 */
public class ModuleConfigJsonParser {

    /**
     * Null until parserJson first runs; each call replaces the list, and a JSONException part way
     * through leaves only the entries read before it.
     */
    private ArrayList<ModuleConfig> moduleConfigList;

    public void parserJson(JSONObject json) throws JSONException {
        JSONArray modules = json.getJSONArray("modules");
        moduleConfigList = new ArrayList<ModuleConfig>(modules.length());
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            moduleConfigList.add(new ModuleConfig(module.getString("moduleName"), module.getString("className")));
        }
    }

    public ArrayList<ModuleConfig> getModuleConfigList() {
        return moduleConfigList;
    }
}
