package com.branobex.travel.mob.bean;

/**
 * One entry of assets/modules.json: the name a module is registered under and its class.
 */
public class ModuleConfig {
    private String moduleName;
    private String className;

    public ModuleConfig(String moduleName, String className) {
        this.moduleName = moduleName;
        this.className = className;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getClassName() {
        return className;
    }
}
