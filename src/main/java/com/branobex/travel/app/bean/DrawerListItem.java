/*
 * Plain data holder whose four public fields start at Java defaults: 0, null, false, null.
 */
package com.branobex.travel.app.bean;

public class DrawerListItem {

	public int id;
	public String name;
	public boolean showMark;
	public String remark;
}
