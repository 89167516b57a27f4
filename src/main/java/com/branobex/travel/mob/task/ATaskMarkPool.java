/*
 * Abstract task pool whose subclasses implement reinitForLongLive.
 */
package com.branobex.travel.mob.task;

/**
 * <li>功能描述 : 任务池类</li><p>
 *
 **/
 public abstract  class ATaskMarkPool {

    public abstract  void reinitForLongLive();
}
