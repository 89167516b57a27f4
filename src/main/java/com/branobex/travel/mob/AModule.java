/*
 * Base for feature modules that are themselves main-looper handlers and receive every message the
 * application dispatches to its registered handlers. buildModule may run once: it registers the
 * module, then runs the context, build and module init hooks in that order. Outgoing messages and
 * service starts are forwarded to the owning AMApplication.
 */
package com.branobex.travel.mob;

import android.content.Intent;
import android.os.Message;

import com.branobex.travel.mob.task.AServiceWrapper;
import com.branobex.travel.mob.task.ATaskMarkPool;

public abstract class AModule extends AMHandler {

    protected AMApplication mContext;

    protected String moduleMark;
    private volatile boolean inited;

    protected abstract void subHandleMessage(Message msg);

    public abstract ATaskMarkPool getTaskMarkPool();

    public abstract void initForLongLive();

    public abstract AServiceWrapper getServiceWrapper();

    public abstract String TAG();
    protected abstract void doBuildModule() throws Exception;
    protected abstract void doInitContext() throws Exception;
    protected abstract void doInitModule() throws Exception;


    public AModule(AMApplication context, String moduleMark) {
        super();
        this.mContext = context;
        this.moduleMark = moduleMark;
    }

    public final AModule buildModule() throws Exception {
        // inited is set before the init hooks run, so a module whose init throws still can't be
        // built again, and releaseModule does not reset it.
        if (inited) {
            throw new IllegalStateException("init module: " + moduleMark
                    + " twice ?");
        }
        inited = true;
        // Registered first, so the module is already in the application's dispatch list while its
        // init hooks run.
        mContext.registerSubHandler(this);
        this.doInitContext();
        this.doBuildModule();
        this.doInitModule();
        return this;
    }

    public void handleMobMessage(Message msg) {
        mContext.handleMobMessage(msg);
    }

    public void handleMobEmptyMessage(int type) {
        mContext.handleMobEmptyMessage(type);
    }

    public void handleMobDelayMessage(Message msg, long delayMillis) {
        mContext.handleMobDelayMessage(msg, delayMillis);
    }

    public void handleMobEmptyDelayMessage(int type, long delayMillis) {
        mContext.handleMobEmptyDelayMessage(type, delayMillis);
    }
    
    public void startService(Intent intent){
        mContext.startService(intent);
    }
    
    @Override
    public void handleMessage(Message msg) {
        MLog.d(false, TAG(), "handleMessage: " + msg);
        // Exceptions are caught here so the application's dispatch loop goes on to the next
        // handler.
        try {
            subHandleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseModule() {
        mContext.unregisterSubHandler(this);
    }

    public long getUniqueId(String... stringArray) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : stringArray) {
            stringBuilder.append(string);
        }
        // The String hashCode is widened to long, so values stay within int range; arguments are
        // joined without separators, so (ab, c) and (a, bc) give the same id.
        return (getClass().getName() + stringBuilder.toString()).hashCode();
    }
}
