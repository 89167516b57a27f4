/*
 * Builds the app's custom dialogs through static overloads, so a caller gets a configured object
 * without wiring each setter itself. Each method either constructs one dialog or delegates to a
 * static create method on the dialog class. It then applies the type, title, content and listener
 * settings in turn and returns the dialog without calling show. Several alert overloads route to
 * one another: when the title is empty they fall back to a title-less variant, so one call can
 * yield either layout.
 */
package com.branobex.travel.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.List;

/**
 * Dialog 工厂类
 *
 */
public class DialogFactory {

    /**
     *
     *
     * 创建loading控件
     *
     * @param context
     * @param text
     * @return
     */
    public static LoadingDialog createLoadingDialog(Context context, String text) {
        // Delegates to LoadingDialog.create, which returns null when context is null and uses the
        // default loading text when text is empty, so the result can be null.
        return LoadingDialog.create(context, text);
    }

    /**
     *
     *
     * 创建只显示标题的提示框
     *
     * @param context
     * @param title
     *            标题
     * @return
     */
    public static ToastDialog createToastDialog(Context context, String title) {
        ToastDialog mToastDialog = new ToastDialog(context);

        mToastDialog.setTitleText(title);
        // The title-only overloads pass false to isShowContent because no content text is
        // supplied. The overloads that take content call setContentText instead and never call
        // isShowContent.
        mToastDialog.isShowContent(false);
        return mToastDialog;
    }

    /**
     *
     *
     * 创建带有标题和提示内容的提示框
     *
     * @param context
     * @param title
     *            标题
     * @param content
     *            提示内容
     * @return
     */
    public static ToastDialog createToastDialog(Context context, String title,
                                                String content) {
        ToastDialog mToastDialog = new ToastDialog(context);

        mToastDialog.setTitleText(title);
        mToastDialog.setContentText(content);
        return mToastDialog;
    }

    /**
     * The overloads taking a ToastType differ from the earlier ones only by calling setType first.
     */
    public static ToastDialog createToastDialog(Context context, String title,
                                                ToastDialog.ToastType type) {
        ToastDialog mToastDialog = new ToastDialog(context);
        mToastDialog.setType(type);
        mToastDialog.setTitleText(title);
        mToastDialog.isShowContent(false);
        return mToastDialog;
    }

    /**
     *
     * @param context
     * @param title
     * @param content
     *            内容
     * @param type
     * @return
     */
    public static ToastDialog createToastDialog(Context context, String title,
                                                String content, ToastDialog.ToastType type) {
        ToastDialog mToastDialog = new ToastDialog(context);
        mToastDialog.setType(type);
        mToastDialog.setTitleText(title);
        mToastDialog.setContentText(content);
        return mToastDialog;
    }

    public static ToastDialog createToastDialog(Context context, String title,
                                                ToastDialog.ToastType type, DialogInterface.OnDismissListener listener) {
        ToastDialog mToastDialog = new ToastDialog(context);
        mToastDialog.setType(type);
        mToastDialog.setTitleText(title);
        mToastDialog.isShowContent(false);
        // Unlike the other toast overloads, this one and the next also register the caller's
        // dismiss listener, which is passed on as given even when null.
        mToastDialog.setOnDismissListener(listener);
        return mToastDialog;
    }

    public static ToastDialog createToastDialog(Context context, String title,
                                                String content, ToastDialog.ToastType type, DialogInterface.OnDismissListener listener) {
        ToastDialog mToastDialog = new ToastDialog(context);
        mToastDialog.setType(type);
        mToastDialog.setTitleText(title);
        mToastDialog.setContentText(content);
        mToastDialog.setOnDismissListener(listener);
        return mToastDialog;
    }

    /**
     * 选择框 文字显示为黑色 两个按钮
     *
     * @param context
     * @param alertinfo
     * @param listener
     */
    public static ConfirmationDialog createAlertDialog(Context context,
                                                       String alertinfo, ConfirmationDialog.OnButtonClickListener listener) {
        // Fixes the text color to Color.BLACK and the type to TwoButton, then reuses the
        // five-argument overload, which also passes false to isShowTitle.
        return createAlertDialog(context, Color.BLACK, alertinfo,
                ConfirmationDialog.ConfirmationType.TwoButton, listener);
    }

    /**
     * @param context
     * @param alertColor
     *            文字颜色
     * @param alertinfo
     *            文字内容
     * @param type
     *            按钮数目
     * @param listener
     *            监听接口
     * @return
     */
    public static ConfirmationDialog createAlertDialog(Context context,
                                                       int alertColor, String alertinfo, ConfirmationDialog.ConfirmationType type,
                                                       ConfirmationDialog.OnButtonClickListener listener) {
        ConfirmationDialog mAlertDialog = new ConfirmationDialog(context);
        mAlertDialog.setType(type);
        mAlertDialog.setContentText(alertColor, alertinfo);
        mAlertDialog.isShowTitle(false);
        // The listener is set only when it is non-null, so passing null leaves whatever listener
        // the ConfirmationDialog already holds.
        if (listener != null)
            mAlertDialog.setOnButtonClickListener(listener);

        return mAlertDialog;
    }

    /**
     * @param context
     * @param title 标题
     * @param alertColor  文字颜色
     * @param alertinfo 文字内容
     * @param type  按钮数目
     * @param listener 监听接口
     * @return
     */
    public static ConfirmationDialog createAlertDialog(Context context,
            String title,int alertColor, String alertinfo, ConfirmationDialog.ConfirmationType type,
            ConfirmationDialog.OnButtonClickListener listener) {
        ConfirmationDialog mAlertDialog = null;
        // A null or empty title (TextUtils.isEmpty) delegates to the title-less overload above,
        // which calls isShowTitle(false); for example, title "" gives the same dialog as omitting
        // it. A non-empty title applies the same settings and calls setTitle instead.
        if (TextUtils.isEmpty(title)) {
            mAlertDialog = createAlertDialog(context, alertColor, alertinfo, type, listener);
        }
        else {
            mAlertDialog = new ConfirmationDialog(context);
            mAlertDialog.setType(type);
            mAlertDialog.setContentText(alertColor, alertinfo);
            mAlertDialog.setTitle(title);
            if (listener != null)
                mAlertDialog.setOnButtonClickListener(listener);
        }
        return mAlertDialog;
    }

    /**
     * 选择框 指定文字颜色 两个按钮
     *
     * @param context
     * @param alertColor
     * @param alertinfo
     * @param listener
     * @return
     */
    public static ConfirmationDialog createAlertDialog(Context context,
            int alertColor, String alertinfo, ConfirmationDialog.OnButtonClickListener listener) {
        ConfirmationDialog mAlertDialog = new ConfirmationDialog(context);
        // Same as the five-argument color overload with the type fixed to TwoButton, written out
        // rather than delegated.
        mAlertDialog.setType(ConfirmationDialog.ConfirmationType.TwoButton);
        mAlertDialog.setContentText(alertColor, alertinfo);
        mAlertDialog.isShowTitle(false);
        if (listener != null)
            mAlertDialog.setOnButtonClickListener(listener);

        return mAlertDialog;
    }

    /**
     * 选择框 字体 两个按钮
     *
     * @param context
     * @param alertinfo   提示信息
     * @param listener    按钮点击事件
     * @return
     */
    public static ConfirmationDialog createAlertDialog(Context context, String title,
            String alertinfo, ConfirmationDialog.OnButtonClickListener listener) {
        ConfirmationDialog mAlertDialog = null;
        // An empty title routes to the three-argument overload, which forces black text through
        // Color.BLACK. A non-empty title takes the else branch, which calls the one-argument
        // setContentText and so passes no color.
        if (TextUtils.isEmpty(title)) {
            mAlertDialog = createAlertDialog(context, alertinfo, listener);
        }
        else {
            mAlertDialog = new ConfirmationDialog(context);
            mAlertDialog.setType(ConfirmationDialog.ConfirmationType.TwoButton);
            mAlertDialog.setContentText(alertinfo);
            mAlertDialog.setTitle(title);
            if (listener != null)
                mAlertDialog.setOnButtonClickListener(listener);
        }
        return mAlertDialog;
    }

    /**
     * @param context
     * @param title       标题内容
     * @param initText    输入框初始化的内容
     * @param hitText     输入框提示信息
     * @return
     */
    public static EditDialog createEditDialog(Context context, String title,
            String initText, String hitText) {

        // Each EditDialog setter ignores empty strings, so a null or empty title, initText or
        // hitText leaves the layout's own text in place. This overload sets no button listener, so
        // button presses reach no callback unless setListener is called later.
        EditDialog mEditDialog = new EditDialog(context);
        mEditDialog.setTitle(title);
        mEditDialog.setInitText(initText);
        mEditDialog.setTextHint(hitText);
        return mEditDialog;
    }

    /**
     * @param context
     * @param title       标题内容
     * @param hitText     输入框提示信息
     * @param listener    按钮点击事件返回监听
     * @return
     */
    public static EditDialog createEditDialog(Context context, String title,
                                              String hitText, EditDialog.OnButtonClickListener listener) {

        // Sets a hint and a listener but no initial text. The listener is passed even when null,
        // since EditDialog checks it for null only when the dialog is dismissed.
        EditDialog mEditDialog = new EditDialog(context);
        mEditDialog.setTitle(title);
        mEditDialog.setTextHint(hitText);
        mEditDialog.setListener(listener);
        return mEditDialog;
    }

    /**
     * @param context
     * @param data 选择项
     * @param linstener
     * @return
     */
    public static SingleSelectDialog createSelelctDialog(Context context,
            List<String> data, SingleSelectDialog.OnItemSelectLinstener linstener) {
        // The list is handed to the SingleSelectDialog constructor as is, and the selection
        // callback is attached only when it is non-null.
        SingleSelectDialog mSingleSelectDialog = new SingleSelectDialog(
                context,data);
        if (linstener != null) {
            mSingleSelectDialog.setOnItemSelectLinstener(linstener);
        }

        return mSingleSelectDialog;
    }

    /**
     *
     * @param context
     * @param data
     * @param initIndex 设置初始化选中的项
     * @param linstener  选中索引回调接口
     * @return
     */
    public static SingleSelectDialog createSelelctDialog(Context context,
            List<String> data,int initIndex, SingleSelectDialog.OnItemSelectLinstener linstener) {
        // Also passes initIndex, the item to preselect, to the constructor.
        SingleSelectDialog mSingleSelectDialog = new SingleSelectDialog(
                context,data,initIndex);
        if (linstener != null) {
            mSingleSelectDialog.setOnItemSelectLinstener(linstener);
        }

        return mSingleSelectDialog;
    }

    public static TimeDialog createTimeSelectDialog(Context context, TimeDialog.OnTimeSelectListener linstener)
    {
        TimeDialog mTimeDialog = new TimeDialog(context);
        // As with the other pickers, a null listener is simply not set.
        if (linstener != null)
        {
            mTimeDialog.setOnTimeSelectListener(linstener);
        }

        return mTimeDialog;
    }

    /**
     *
     * 底部SheetDialog 由数据生成按钮
     * @param context
     * @param title
     * @param dataList
     * @param listener 监听回调
     * @return
     */
    public static SheetDialog createSheetDialog(Context context,String title,List<String> dataList,SheetDialog.OnSheetDialogItemClickListener listener){
        // Both sheet overloads delegate wholly to SheetDialog.create with the same title and click
        // listener. This one takes the item labels as a List.
        return SheetDialog.create(context,title,dataList,listener);
    }

    /**
     *
     * 底部SheetDialog 由数据生成按钮
     * @param context
     * @param title
     * @param stringArray
     * @param listener
     * @return
     */
    public static SheetDialog createSheetDialog(Context context,String title,String[] stringArray,SheetDialog.OnSheetDialogItemClickListener listener){
        // Array form of the call above.
        return SheetDialog.create(context,title,stringArray,listener);
    }
}
