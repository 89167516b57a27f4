package com.branobex.travel.app.rxjava.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the IO scheduler and delivers on the main thread. The transformer is raw so it
 * fits both Observable&lt;BaseHttpResult&lt;T&gt;&gt; (called as &lt;T&gt;) and Observable&lt;T&gt;.
 */
public class SchedulersCompat {
    private static final Observable.Transformer ioTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object observable) {
            return ((Observable) observable).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    @SuppressWarnings("unused")
    public static <T> Observable.Transformer applyIoSchedulers() {
        return ioTransformer;
    }
}
