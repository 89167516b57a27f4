/*
 * Holds a single permission name string as a constant for the app.
 */
package com.branobex.travel.app;

public final class Manifest {
  public static final class permission {
    public static final String app = "getui.permission.GetuiService.com.yidong.travel.app";
  }
}
