/*
 * Exposes WeChat sharing to the rest of the app. Each share method passes its arguments unchanged
 * to one WeChatAuthHelper, which the constructor builds from the application context. ShareType
 * pairs each share target with an enabled icon, a disabled icon and a label resource.
 * showShareView opens a ShareView over the current foreground activity, set up for a link share
 * and optionally limited to given share types. Nothing is shown when the application reports no
 * foreground activity.
 */
package com.branobex.travel.app.manager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.share.ShareView;
import com.branobex.travel.app.ui.share.WeChatAuthHelper;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.util.FileUtil;
import com.branobex.travel.mob.util.ImageUtil;

import java.io.File;
import java.io.IOException;

public class AuthManager {

    public enum ShareType {
        WEIXIN(R.drawable.weixin_icon, R.drawable.weixin_disable_icon, R.string.share_weixin),
        /**
         * WEIXIN_FRIEND uses the same drawable for its enabled and disabled icons, so it looks the
         * same in both states.
         */
        WEIXIN_FRIEND(R.drawable.wechat_friend, R.drawable.wechat_friend, R.string.share_weixin_friend);

        private int iconRes;
        private int disableIcon;
        private int textRes;

        ShareType(int iconRes, int disableIcon, int textRes) {
            this.iconRes = iconRes;
            this.disableIcon = disableIcon;
            this.textRes = textRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getDisableIcon() {
            return disableIcon;
        }

        public int getTextRes() {
            return textRes;
        }
    }

    private static Handler UI_HANDLER = new Handler();
    private AMApplication imContext;
    private WeChatAuthHelper weChatAuthHelper;

    public AuthManager(AMApplication imContext) {
        this.imContext = imContext;
        // One helper is created per AuthManager, and every share and install check below goes
        // through it.
        weChatAuthHelper = new WeChatAuthHelper(imContext);
    }

    public void shareToWeiXinSessionByImage(String description, final String targetDescription, final Bitmap targetBmp) {
        weChatAuthHelper.shareToWeiXinSessionByImage(description, targetDescription, targetBmp);
    }

    public void shareToWeiXinSessionByText(final String description, final String targetDescription) {
        weChatAuthHelper.shareToWeiXinSessionByText(description, targetDescription);
    }

    public void shareToWeiXinSessionByLink(String title, String description, Bitmap targetBmp, final String link) {
        weChatAuthHelper.shareToWeiXinSessionByLink(title, description, targetBmp, link);
    }

    public void shareToWeiXinTimeLineByImage(String description, final String targetDescription, final Bitmap targetBmp) {
        weChatAuthHelper.shareToWeiXinTimeLineByImage(description, targetDescription, targetBmp);
    }

    public void shareToWeiXinTimeLineByText(final String description, final String targetDescription) {
        weChatAuthHelper.shareToWeiXinTimeLineByText(description, targetDescription);
    }

    public void shareToWeiXinTimeLineByLink(String title, String description, Bitmap targetBmp, final String link) {
        weChatAuthHelper.shareToWeiXinTimeLineByLink(title, description, targetBmp, link);
    }

    public boolean isWeiXinInstalled() {
       return weChatAuthHelper.isWeiXinInstalled();
    }

    /**
     * Resolves the target file under the context root path, then writes the bitmap there. When
     * FileUtil cannot resolve a path, it shows a toast and returns null. An IOException during the
     * save is only printed, and the resolved path is still returned, so a non-null result does not
     * prove the file was written.
     */
    private File checkAndSaveFile(String fileName, Bitmap bitmap) {
        File filePath;
        filePath = FileUtil.getFilePath(imContext.getContextRootPathName(), fileName);
        if (filePath == null) {
            Toast.makeText(imContext, imContext.getString(R.string.image_path_no_exist), Toast.LENGTH_SHORT).show();
        } else {
            try {
                ImageUtil.saveBitmapToLocal(bitmap, filePath, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Passes null share types, so setShareTypes is skipped and ShareView keeps its own type list.
     */
    public void showShareView(String shareTitle,
                              String shareText,
                              Bitmap icon, String shareUrl) {
        showShareView(shareTitle,
                shareText,
                icon,
                shareUrl,
                null);

    }

    public void showShareView(String shareTitle,
                              String shareText,
                              Bitmap icon, String shareUrl,
                              ShareType[] toShareType) {

        // A ShareView needs an activity to attach to, so the call does nothing while no activity
        // is in the foreground. For example, this happens when the app is in the background.
        if (imContext.getForegroundActivity() != null) {

            ShareView ssv = new ShareView(imContext.getForegroundActivity());

            ssv.setShareByLink(shareTitle, shareText, icon, shareUrl);

            // A null array and an empty array both leave ShareView's own type list in effect.
            if (toShareType != null && toShareType.length > 0) {
                ssv.setShareTypes(toShareType);
            }
            ssv.show();
        }

    }

}
