/*
 * Keeps one process-wide FaceDTWork: init creates a new one, initializes it with the context and
 * returns its status, and destroy releases it if one exists.
 */
package com.branobex.travel.app.widget.app.face;

import android.content.Context;

import com.sensetime.dms.DmsStatus;

public class Work {
    public static FaceDTWork faceDTWork;

    public Work() {
    }

    public static DmsStatus init(Context context) {
        // The -1 status is always replaced by the result of faceDTWork.init.
        DmsStatus initStatus = new DmsStatus(-1);
        faceDTWork = new FaceDTWork();
        initStatus = faceDTWork.init(context);

        return initStatus;
    }

    public static void destroy() {
        if (faceDTWork != null) {
            faceDTWork.destroy();
        }
    }
}
