/*
 * Receives server envelopes from an RxJava stream and routes each one to onSuccess or _onError, so
 * callers handle a single error type, ResultException. onNext decides by the status field. onError
 * classifies the throwable by connectivity and by exception type. A ResultException with code
 * "1000" also schedules a logout followed by opening the login screen. The last envelope is kept
 * for getData.
 */
package com.branobex.travel.app.net;

import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.orhanobut.logger.Logger;
import com.branobex.travel.app.activity.LoginActivity;
import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.converter.ResultException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 处理返回
 **/

public abstract class BaseHttpResultSubscriber<T> extends Subscriber<BaseHttpResult<T>> {
    /**
     * 成功后返回的数据
     */
    public abstract void onSuccess(T data);


    /**
     * 失败后回调
     */
    public abstract void _onError(ResultException e);

    /**
     * Set on each onNext; stays null if the stream only ever called onError.
     */
    private BaseHttpResult<T> httpResult;

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e.getMessage());
        e.printStackTrace();
        ResultException httpException;
        // Connectivity is checked first, so with no network even a timeout or a server error is
        // reported as a network failure, with a tip asking the user to reconnect.
        if (!NetworkUtils.isConnected()) {
            httpException = new ResultException("网络连接出错");
            httpException.setTip("请连接上网络后重试");
        } else {
            if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                httpException = new ResultException("连接超时");
            } else if (e instanceof ResultException) {
                // 登陆失效处理
                ResultException resultException = (ResultException) e;
                if (resultException.getErrCode().equals("1000")){
                    // The timer delays logout and the activity start by one second and runs them
                    // on the main thread; _onError below is delivered before they run.
                    Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            UserCommonData.getInstance().logout();
                            Intent intent = new Intent(BaseApplication.getApplication(), LoginActivity.class);
                            // NEW_TASK is required because the activity is started from the
                            // application context, not from an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.getApplication().startActivity(intent);
                        }
                    });
                }
                // The exception is passed on unchanged, keeping its code and tip.
                httpException = (ResultException) e;
            } else {
                httpException = new ResultException(e.getMessage());
            }
        }
        _onError(httpException);
    }

    @Override
    public void onNext(BaseHttpResult<T> t) {
        this.httpResult = t;
        // Only the exact status "1" counts as success; any other status, together with msg and
        // tip, is wrapped into a ResultException.
        if (t.status.equals("1")) {
            onSuccess(t.data);
        } else {
            //错误
            _onError(new ResultException(t.status, t.msg, t.tip));
        }
    }

    public BaseHttpResult<T> getData() {
        return httpResult;
    }
}
