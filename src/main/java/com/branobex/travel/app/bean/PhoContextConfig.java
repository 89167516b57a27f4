/*
 * A ContextConfig subclass that adds nothing; its constructor only calls super().
 */
package com.branobex.travel.app.bean;

import com.branobex.travel.mob.bean.ContextConfig;

public class PhoContextConfig extends ContextConfig {

	public PhoContextConfig() {
		super();
		
	}
}
