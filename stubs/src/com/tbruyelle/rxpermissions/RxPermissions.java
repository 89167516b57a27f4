// Stand-in for RxPermissions (RxJava 1): asks Android for runtime permissions through a headless
// fragment and reports each answer as a Permission.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * On subscription, emits one Permission per name, in order. Names already granted answer at
     * once; the others are requested together and answer when the user has decided.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                List<Observable<Permission>> answers = new ArrayList<>();
                List<String> ask = new ArrayList<>();
                RequestFragment fragment = null;
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED
                            || Build.VERSION.SDK_INT < 23) {
                        answers.add(Observable.just(new Permission(p, true, false)));
                        continue;
                    }
                    if (fragment == null) fragment = fragment();
                    ReplaySubject<Permission> subject = fragment.subjects.get(p);
                    if (subject == null) {
                        subject = ReplaySubject.create();
                        fragment.subjects.put(p, subject);
                        ask.add(p);
                    }
                    answers.add(subject.take(1));
                }
                if (!ask.isEmpty()) fragment.requestPermissions(ask.toArray(new String[0]), 42);
                return Observable.concat(Observable.from(answers));
            }
        });
    }

    /** On subscription, emits once: true when every name is granted (asked as {@link #requestEach} asks). */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(new Func1<Permission, Boolean>() {
            @Override
            public Boolean call(Permission permission) {
                return permission.granted;
            }
        });
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();

        public RequestFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                answer(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            // An interrupted request comes back empty: whatever is still pending counts as denied.
            if (permissions.length == 0) for (String p : new ArrayList<>(subjects.keySet())) answer(p, false);
        }

        private void answer(String name, boolean granted) {
            ReplaySubject<Permission> subject = subjects.remove(name);
            if (subject == null) return;
            subject.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            subject.onCompleted();
        }
    }
}
