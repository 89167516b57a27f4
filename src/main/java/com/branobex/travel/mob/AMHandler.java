/*
 * Base Handler that always delivers its messages on the main looper.
 */
package com.branobex.travel.mob;

import android.os.Handler;
import android.os.Looper;

public abstract class AMHandler extends Handler {

    public AMHandler() {
        super(Looper.getMainLooper());
    }

}
