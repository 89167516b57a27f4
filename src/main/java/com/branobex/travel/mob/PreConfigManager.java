/*
 * Loads the module configuration list from a JSON file in the app's assets, whose name comes from
 * the application, and keeps the parsed list for later calls.
 */
package com.branobex.travel.mob;

import android.content.res.AssetManager;

import com.branobex.travel.mob.bean.ModuleConfig;
import com.branobex.travel.mob.util.ModuleConfigJsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONObject;

public class PreConfigManager {
	public static final String TAG = PreConfigManager.class.getSimpleName();

	private AMApplication imContext;

	/**
	 * Null until a load succeeds; once set, every call returns this same list instance.
	 */
	private ArrayList<ModuleConfig> moduleConfigList;

	public PreConfigManager(AMApplication imContext) {
		this.imContext = imContext;
	}

	public ArrayList<ModuleConfig> getModuleConfigList() {
		if (moduleConfigList == null) {
			String modulesJsonFileName = imContext.getModulesConfigName();

			StringBuilder stringBuilder = new StringBuilder();
			BufferedReader bufferedReader = null;
			try {
				AssetManager assetManager = imContext.getAssets();
				bufferedReader = new BufferedReader(new InputStreamReader(
						assetManager.open(modulesJsonFileName)));
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					// Lines are joined with no separator, which JSON tolerates because raw line
					// breaks can only sit between tokens as whitespace.
					stringBuilder.append(line);
				}

				JSONObject moduleConfigObject = new JSONObject(
						stringBuilder.toString());
				ModuleConfigJsonParser moduleConfigJsonParser = new ModuleConfigJsonParser();
				moduleConfigJsonParser.parserJson(moduleConfigObject);
				moduleConfigList = moduleConfigJsonParser.getModuleConfigList();
			} catch (Exception e) {
				// Any failure while opening, reading, parsing or mapping leaves moduleConfigList
				// null, so this call returns null and the next call tries the whole load again.
				e.printStackTrace();
			} finally {
				// The reader is closed whether or not the load succeeded.
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return moduleConfigList;
	}
}
