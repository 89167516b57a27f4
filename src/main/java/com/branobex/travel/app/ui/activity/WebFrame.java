/*
 * Shows a web page in an MWebPage, with an optional add-to-favorites menu action and a JavaScript
 * bridge that starts a WeChat payment. onCreate reads the URL, title, favorite id and favorite
 * type from the intent, loads the URL and registers the bridge under the name jsWechatPayMethod.
 * The type decides whether the favorite item and the service view appear. A successful add,
 * reported to receiveResult, sets isFavorite and rebuilds the menu so the item hides. Back presses
 * walk the page history before closing the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.AddFavoriteTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.web.MWebPage;

public class WebFrame extends BaseActivity implements IResultReceiver {
    protected String browseUrl;
    private String title;
    private MWebPage mWebPage;
    private boolean isFavorite = false;
    /**
     * Favorite category from the intent, -1 when absent; -1 hides the favorite item and turns on
     * isShowService.
     */
    private int type;
    private TravelModule travelModule;
    /**
     * Favorite item id as text; handleAddFavorite parses it as an int.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebPage = new MWebPage<>(this);
        setContentView(mWebPage);
        travelModule = imContext.getTravelModule();
        // A failure while reading extras is only printed; the page still loads with whatever was
        // read before it.
        try {
            browseUrl = getIntent().getStringExtra("web_broswer_url");
            title = getIntent().getStringExtra("web_broswer_title");
            id = getIntent().getStringExtra("favorite_type_id");
            type = getIntent().getIntExtra("favorite_type_key", -1);
            if (!StringUtil.isEmptyString(title)) {
                setToolbarTitle(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadWebView();
        mWebPage.getWebView().addJavascriptInterface(
                new jsWechatPayObject(), "jsWechatPayMethod");
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_favorite, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result ;
        int id = item.getItemId();
        if (id == R.id.action_add_favorite) {
            handleAddFavorite();
            result =  true;
        }else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favorite = menu.findItem(R.id.action_add_favorite);
        // The item is shown only for a known type that is not yet a favorite. receiveResult calls
        // invalidateOptionsMenu, so this check runs again after a successful add.
        if (type == -1){
            favorite.setVisible(false);
        }else {
            if (isFavorite){
                favorite.setVisible(false);
            }else {
                favorite.setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected boolean isShowService() {
        return type == -1;
    }

    private void handleAddFavorite() {
        // Without a token the login screen opens instead and nothing is sent. With a token, id
        // must hold a decimal integer, because Integer.parseInt throws NumberFormatException on
        // null or any other text.
        if (StringUtil.isEmptyString(imContext.getToken())) {
            imContext.getPhoManager().showLoginFrame();
        } else {
            int realId = Integer.parseInt(id);
            AddFavoriteTaskMark addFavoriteTaskMark = travelModule.getTaskMarkPool().createAddFavoriteTaskMark(type,realId);
            travelModule.getServiceWrapper().addFavorite(this, addFavoriteTaskMark, type, realId);
        }
    }

    protected void loadWebView() {
        loadView(browseUrl);
    }

    protected void loadView(String url) {
        mWebPage.loadWebView(url);
    }

    protected void flushWebView(Message message) {
        // Skips the call if the page has not been created yet; only message.what is passed on.
        if (mWebPage != null) {
            mWebPage.flushView(message.what);
        }
    }
    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof AddFavoriteTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(imContext, getString(R.string.favorite_add_success), Toast.LENGTH_SHORT).show();
                isFavorite = true;
                invalidateOptionsMenu();
                imContext.getSharedPrefManager().saveShowCollect(true);
                imContext.handleMobEmptyMessage(5508);
            }else {
                // On failure the toast shows the exception's own message, and isFavorite stays
                // false, so the item remains.
                String errTip = exception.getExMessage();
                Toast.makeText(imContext, errTip, Toast.LENGTH_SHORT).show();
            }
        }
    }
    public class jsWechatPayObject {
        @JavascriptInterface
        public void wechatPay(String appid, String Mch_id,
                              String Pre_id, String Nonce_str, String timestamp,
                              String packages, String sign) {

            IWXAPI api = WXAPIFactory.createWXAPI(imContext, null);

            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");

            PayReq request = new PayReq();
            request.appId = appid;
            request.partnerId = Mch_id;// 商家ID
            request.prepayId = Pre_id;// 预生成的订单号
            request.nonceStr = Nonce_str;// 随机串，支付使用
            request.timeStamp = timestamp;// 时间戳
            request.packageValue = packages;
            request.sign = sign;
            request.extData = "js wetchat pay";// optional
            api.sendReq(request);
        }
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result ;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous page unless there is no history or the bundled 404 page is
            // showing, so the error page never leads back into the history; in those cases the
            // activity finishes. Other keys get the default handling.
            if (mWebPage != null && mWebPage.canGoBack() && !"file:///android_asset/web/error/404.htm".equals(mWebPage.getUrl())) {
                mWebPage.goBack();
                result = false;
            } else {
                finish();
                result = true;
            }
        }else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
