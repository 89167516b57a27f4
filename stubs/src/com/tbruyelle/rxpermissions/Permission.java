// Stand-in for RxPermissions (RxJava 1) Permission: the answer for one permission.
package com.tbruyelle.rxpermissions;

/**
 * No equals or hashCode here, unlike the library's class.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{" + name + ", granted=" + granted + "}";
    }
}
