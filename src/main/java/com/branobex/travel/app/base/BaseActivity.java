/*
 * Serves as the common parent for the app's activities: it keeps a process-wide list of live
 * instances and the one currently resumed, so static helpers can look up or finish activities from
 * anywhere. Creation registers the instance, styles the status bar, starts the push SDK and
 * subscribes to language-change events on RxBus. Destruction removes the instance from the list
 * and ends those subscriptions. After creation the window content is wrapped in a swipe-back pane,
 * and opening that pane fully finishes the activity. It also owns one reusable loading dialog,
 * builds toast dialogs, and turns payment results from onActivityResult into RxBus events.
 */
package com.branobex.travel.app.base;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.branobex.travel.app.R;
import com.branobex.travel.app.event.ChangeLanguageEvent;
import com.branobex.travel.app.event.CcbPayReturnEvent;
import com.branobex.travel.app.event.UnionpayResultEvent;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.OrderPayManager;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.service.GTIntentService;
import com.branobex.travel.app.service.GTPushService;
import com.branobex.travel.app.swipeback.SlidingPaneLayout;
import com.branobex.travel.app.swipeback.SwipeSlidingPaneLayout;
import com.branobex.travel.app.util.AndroidBug5497Workaround;
import com.branobex.travel.app.util.AppLanguageUtils;
import com.branobex.travel.app.util.PermissionsChecker;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.LoadingDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends FragmentActivity implements SlidingPaneLayout.PanelSlideListener {

    protected Context context;
    private SwipeSlidingPaneLayout slidingPaneLayout;
    private SlidingPaneLayout.PanelSlideListener panelSlideListener;
    /**
     * Swipe-back enabled flag, default true. It is stored even before the pane exists, so
     * onPostCreate can apply a value set earlier.
     */
    private boolean isBlack = true;
    /**
     * Second pane flag, default false, passed to SwipeSlidingPaneLayout.setMoveEable in the same
     * deferred way as isBlack.
     */
    private boolean isMoveEable = false;
    /**
     * Becomes true on the first onResume, so the keyboard-resize workaround is attached to the
     * content view only once per instance.
     */
    private boolean isAssistActivity;//软键盘适配
    //activity管理
    private static BaseActivity mForegroundActivity = null;
    /**
     * Live instances in creation order, shared by every activity in the process. Each copy or
     * change locks on the list itself; entries are added in onCreate and removed in onDestroy.
     */
    private static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();
    //rx处理事件
    protected CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Whichever branch is taken, the superclass receives null, so state saved before a
        // recreation is not handed back to the framework.
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        initFresco();
        context = this;
        subscriptions = new CompositeSubscription();
        synchronized (mActivities) {
            mActivities.add(this);//推入该activity到栈中
        }
        /*强制改变状态栏字体颜色为黑色*/
        mImmersionBar = ImmersionBar.with(this);
        // Gives a white status bar with dark text and asks the library to fit the content to the
        // system windows.
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        /*不用SDK默认Service进行推送*/
        PushManager.getInstance().initialize(this.getApplicationContext(), GTPushService.class);
        // 注册自己的intentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GTIntentService.class);
        //改变语言成功的事件
        addChangeLanguageEvent();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language stored in AppConfigManager before the activity
        // uses it, so resources resolve in that locale from the first inflation on.
        super.attachBaseContext(AppLanguageUtils
                .attachBaseContext(newBase, AppConfigManager.getInstance().getLanguage()));
    }

    /**
     * 初始化Fresco图片
     */
    private void initFresco() {
        // Fresco is set up only when neither permission is reported missing, and only once per
        // process through the BaseApplication flag. Otherwise the next activity creation tries
        // again.
        if (!PermissionsChecker.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            if (!BaseApplication.isIsInitFresco()) {
                BaseApplication.initFresco();
            }
        }
    }

    /**
     * 改变语言事件的添加
     */
    private void addChangeLanguageEvent() {
        // Each live activity holds its own subscription, so one ChangeLanguageEvent reaches every
        // activity still alive. The subscription goes into subscriptions and ends in onDestroy.
        Subscription languageSub = RxBus.getDefault().toObservable(ChangeLanguageEvent.class).subscribe(new Action1<ChangeLanguageEvent>() {
            @Override
            public void call(ChangeLanguageEvent changeLanguageEvent) {
                changeLanguage(changeLanguageEvent.locale);
            }
        });
        subscriptions.add(languageSub);
    }

    /**
     * @param locale 改成的语言的国际语言
     */
    public void changeLanguage(Locale locale) {
        AppLanguageUtils.changeAppLanguage(this, locale);
    }

    @Override
    protected void onResume() {
        // Cleared again in onPause, so getForegroundActivity returns null between a pause and the
        // next resume.
        mForegroundActivity = this;//设置前端activity为当前activity
        super.onResume();
        if (!isAssistActivity) {//软键盘适配
            // Runs only on the first resume of this instance, guarded by isAssistActivity.
            AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
            isAssistActivity = true;
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        mForegroundActivity = null;
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        // Ends the language subscription and anything subclasses added to subscriptions, so RxBus
        // no longer calls into this destroyed activity.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        // Dismisses the shared loading dialog before the window goes away.
        dismissLoadDialog();
        ButterKnife.unbind(this);
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    //简易封装toast的使用
    protected void showToast(String msg) {
        // Null or empty messages are ignored instead of producing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //判断是否有这个activity
    public static boolean hasActivity(String name) {
        final List<BaseActivity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<BaseActivity>(mActivities);
        }
        for (BaseActivity activity : activities) {
            if (activity.getClass().getSimpleName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses isInstance, so instances of subclasses of cls are finished too. finish() only requests
     * closing, and the instance leaves the list later in its onDestroy; for that reason the loop
     * runs over a copy.
     */
    public static void finishActivity(Class<?> cls) {
        final List<BaseActivity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<BaseActivity>(mActivities);
        }
        for (final BaseActivity activity : activities) {
            if (cls.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        final List<BaseActivity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<BaseActivity>(mActivities);
        }
        for (final BaseActivity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Compares by identity, so only that exact instance survives.
     */
    public static void finishAll(BaseActivity except) {
        final List<BaseActivity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<BaseActivity>(mActivities);
        }
        for (final BaseActivity activity : activities) {
            if (activity != except) {
                activity.finish();
            }
        }
    }

    /**
     * Keeps every instance of except or of its subclasses. A call with a single Class argument
     * binds to this overload rather than to the varargs one.
     */
    public static void finishAll(Class<?> except) {
        final List<BaseActivity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<BaseActivity>(mActivities);
        }
        for (final BaseActivity activity : activities) {
            if (!except.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * An activity survives if it is an instance of any listed class. flag is reset after each
     * activity so a match does not carry over to the next one. With no arguments nothing matches,
     * and every activity is finished.
     */
    public static void finishAll(Class<?>... except) {
        final List<BaseActivity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<BaseActivity>(mActivities);
        }
        boolean flag = false;
        for (final BaseActivity activity : activities) {
            for (Class<?> cls : except) {
                if (cls.isInstance(activity)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                activity.finish();
            }
            flag = false;
        }
    }

    /**
     * True while at least one BaseActivity has been created and not yet destroyed.
     */
    public static boolean hasActivity() {
        return mActivities.size() > 0;
    }

    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    /**
     * Returns the most recently created instance still in the list, which need not be the resumed
     * one tracked by getForegroundActivity. Returns null when the list is empty.
     */
    public static BaseActivity getCurrentActivity() {
        BaseActivity result = null;
        final List<BaseActivity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<BaseActivity>(mActivities);
        }
        if (activities.size() > 0) {
            result = activities.get(activities.size() - 1);
        }
        return result;
    }

    /**
     * Asks every activity to finish and then kills the process at once, without waiting for those
     * finishes to complete.
     */
    public void exitApp() {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPanelClosed(View paramView) {
        if (this.panelSlideListener != null) {
            this.panelSlideListener.onPanelClosed(paramView);
        }
    }

    /**
     * Opening the pane fully closes the page: the listener is told first, then the activity
     * finishes with no exit animation. Because super.finish is called directly, any finish
     * override in a subclass is bypassed here.
     */
    @Override
    public void onPanelOpened(View paramView) {
        if (this.panelSlideListener != null) {
            this.panelSlideListener.onPanelOpened(paramView);
        }
        super.finish();
        overridePendingTransition(0, 0);//取消过度动画
    }

    @Override
    public void onPanelSlide(View paramView, float paramFloat) {

    }

    @Override
    protected void onPostCreate(Bundle paramBundle) {
        super.onPostCreate(paramBundle);
        // Takes the window's existing content, the decor view's first child, out of the decor view
        // and reinserts it inside a SwipeSlidingPaneLayout. The content has to be in place
        // already, which is why this runs in onPostCreate and not in onCreate.
        ViewGroup localViewGroup = (ViewGroup) getWindow().getDecorView();
        View localView1 = localViewGroup.getChildAt(0);
        localViewGroup.removeView(localView1);
        this.slidingPaneLayout = new SwipeSlidingPaneLayout(this);
        this.slidingPaneLayout.setPanelSlideListener(this);
        this.slidingPaneLayout.setSliderFadeColor(0);
        this.slidingPaneLayout.setShadowResource(R.drawable.shadow);
        // An empty full-size view goes in first as the layer behind, with -1 as MATCH_PARENT for
        // both sizes. The original content is added after it.
        View localView2 = new View(this);
        ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.slidingPaneLayout.addView(localView2, localLayoutParams);
        this.slidingPaneLayout.addView(localView1);
        localViewGroup.addView(this.slidingPaneLayout);
        // Applies the two flags with whatever values were set before the layout existed.
        setSwipeBackEnable(isBlack);
        setMoveEable(isMoveEable);
    }

    /**
     * Callable before onPostCreate: the value is stored and applied once the pane is built.
     */
    public void setSwipeBackEnable(boolean isSwipeBackEnable) {
        if (slidingPaneLayout != null) {
            slidingPaneLayout.setSwipeBackEnable(isSwipeBackEnable);
        }
        this.isBlack = isSwipeBackEnable;
    }

    public void setMoveEable(boolean isMoveEable) {
        if (slidingPaneLayout != null) {
            slidingPaneLayout.setMoveEable(isMoveEable);
        }
        this.isMoveEable = isMoveEable;
    }

    /**
     * 判断app在前台还是后台
     */
    public boolean isAppOnForeground() {
        // Looks for a running process whose name equals the package name and whose importance is
        // foreground. A null process list counts as background.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 展示加载框:文本内容默认
     */
    public void showLoadDialog() {
        showLoadDialog("正在加载");
    }

    /**
     * 展示加载框:文本内容自选
     */
    public void showLoadDialog(String text) {
        showLoadDialog(text, null);
    }

    /**
     * 展示加载框:文本内容自选，加载框取消监听
     */
    public void showLoadDialog(String text, DialogInterface.OnDismissListener onDismissListener) {
        // Null or empty text does nothing. One dialog is created lazily and reused, and its text
        // is updated on every call. The listener is replaced only when a new one is given, so an
        // earlier listener stays attached.
        if (!TextUtils.isEmpty(text)) {
            if (loadingDialog == null) {
                loadingDialog = DialogFactory.createLoadingDialog(context, text);
            }
            if (onDismissListener != null) {
                loadingDialog.setOnDismissListener(onDismissListener);
            }
            loadingDialog.setText(text);
            // show() is posted through runOnUiThread so background threads can call this method,
            // but the isShowing check runs on the caller's thread.
            if (!loadingDialog.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.show();
                    }
                });
            }
        }
    }

    /**
     * 展示加载框:文本内容自选，加载框取消监听
     */
    public void showLoadDialogWithSub(String text, final Subscription sub) {
        // Dismissing the dialog unsubscribes sub, ending the work it tracks. The listener stays on
        // the shared dialog until another one replaces it.
        showLoadDialog(text, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unBindSub(sub);
            }
        });
    }

    /**
     * 取消加载框
     */
    public void dismissLoadDialog() {
        // Dismissal is posted to the UI thread like show(). Nothing happens if the dialog was
        // never created or is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 展示提示框-tip为null
     */
    public void showToastDialog(String text, ToastDialog.ToastType toastType) {
        DialogFactory.createToastDialog(context, text, toastType).show();
    }

    /**
     * 展示提示框
     */
    public void showToastDialog(String text, String tip, ToastDialog.ToastType toastType) {
        DialogFactory.createToastDialog(context, text, tip, toastType).show();
    }

    /**
     * 展示提示框-取消监听-tip为null
     */
    public void showToastDialog(String text, ToastDialog.ToastType toastType, DialogInterface.OnDismissListener listener) {
        DialogFactory.createToastDialog(context, text, toastType, listener).show();
    }

    /**
     * 展示提示框-取消监听
     */
    public void showToastDialog(String text, String tip, ToastDialog.ToastType toastType, DialogInterface.OnDismissListener listener) {
        DialogFactory.createToastDialog(context, text, tip, toastType, listener).show();
    }

    /**
     * 展示提示框-解析异常展示
     */
    public void showToastDialog(ResultException e) {
        // Shows the exception's message together with its tip as an Error toast dialog.
        DialogFactory.createToastDialog(context, e.getMessage(), e.getTip(), ToastDialog.ToastType.Error).show();
    }

    /**
     * 展示提示框-取消监听-解析异常展示
     */
    public void showToastDialog(ResultException e, DialogInterface.OnDismissListener listener) {
        DialogFactory.createToastDialog(context, e.getMessage(), e.getTip(), ToastDialog.ToastType.Error, listener).show();
    }

    /**
     * 安全取消订阅
     */
    public void unBindSub(Subscription sub) {
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }

    /**
     * 银联支付结果回调; also the return from the CCB pay page (request code OrderPayManager.PAY_CCB)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CcbPayReturnEvent is posted whenever the request code is PAY_CCB, whatever the result
        // code or data.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OrderPayManager.PAY_CCB) {
            RxBus.getDefault().post(new CcbPayReturnEvent());
        }
        /*银联支付结果*/
        if (data != null) {
            if (data.hasExtra("pay_result")) {
                String result = data.getExtras().getString("pay_result");
                // The pay_result extra is compared ignoring case: success posts 101, fail posts
                // 102 and cancel posts 103. Any other value posts nothing.
                if (result.equalsIgnoreCase("success")) {
                    RxBus.getDefault().post(new UnionpayResultEvent(101));
                } else if (result.equalsIgnoreCase("fail")) {
                    RxBus.getDefault().post(new UnionpayResultEvent(102));
                } else if (result.equalsIgnoreCase("cancel")) {
                    RxBus.getDefault().post(new UnionpayResultEvent(103));
                }
            }
        }
    }
}
