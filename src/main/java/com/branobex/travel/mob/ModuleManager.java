package com.branobex.travel.mob;

import com.branobex.travel.mob.bean.ModuleConfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds and keeps the sub modules by their module name. Each module class needs a public
 * (AMApplication, String) constructor.
 */
public class ModuleManager {
    public static final String TAG = ModuleManager.class.getSimpleName();

    private final AMApplication imContext;
    private final Map<String, AModule> moduleMap = new LinkedHashMap<String, AModule>();

    public ModuleManager(AMApplication imContext) {
        this.imContext = imContext;
    }

    /**
     * Instantiates the configured class and builds it. A name registered before is replaced.
     */
    public synchronized void registerModule(String moduleName, ModuleConfig moduleConfig) throws Exception {
        Class<?> clazz = Class.forName(moduleConfig.getClassName());
        AModule module = (AModule) clazz.getConstructor(AMApplication.class, String.class)
                .newInstance(imContext, moduleName);
        module.buildModule();
        moduleMap.put(moduleName, module);
        MLog.d(false, TAG, "module registered: " + moduleName);
    }

    public synchronized AModule getModule(String moduleName) {
        return moduleMap.get(moduleName);
    }

    /**
     * Read-only view in registration order.
     */
    public Map<String, AModule> getModuleMapView() {
        return Collections.unmodifiableMap(moduleMap);
    }
}
