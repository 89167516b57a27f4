// Stand-in for ultra-ptr's PtrClassicFrameLayout: the pull layout whose header also shows the last update time.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private String mLastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The last update time is kept per class of the given object (an Activity, a Fragment …). */
    public void setLastUpdateTimeRelateObject(Object object) {
        mLastUpdateKey = object == null ? null : object.getClass().getName();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("ptr_classic_last_update", Context.MODE_PRIVATE);
    }

    @Override
    protected CharSequence headerText(CharSequence state) {
        long last = mLastUpdateKey == null ? 0 : prefs().getLong(mLastUpdateKey, 0);
        return last == 0 ? state : state + "\n上次更新: " + DateFormat.format("MM-dd HH:mm", last);
    }

    @Override
    public void refreshComplete() {
        if (mLastUpdateKey != null && isRefreshing()) {
            prefs().edit().putLong(mLastUpdateKey, System.currentTimeMillis()).apply();
        }
        super.refreshComplete();
    }
}
