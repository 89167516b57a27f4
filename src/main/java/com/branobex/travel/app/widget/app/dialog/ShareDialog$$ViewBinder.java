/*
 * Binds the three share text views of a ShareDialog by resource id for ButterKnife and nulls them
 * again on unbind; each lookup fails with an error naming the field if its id is missing from the
 * source.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_share_wechat, "field 'tvShareWechat'");
        target.tvShareWechat = finder.castView(view, R.id.tv_share_wechat, "field 'tvShareWechat'");
        view = (View) finder.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq'");
        target.tvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'tvShareQq'");
        view = (View) finder.findRequiredView(source, R.id.tv_share_wechat_friend, "field 'tvShareWechatFriend'");
        target.tvShareWechatFriend = finder.castView(view, R.id.tv_share_wechat_friend, "field 'tvShareWechatFriend'");
    }

    @Override
    public void unbind(T target) {
        // Clears all three fields so the dialog no longer holds its views.
        target.tvShareWechat = null;
        target.tvShareQq = null;
        target.tvShareWechatFriend = null;
    }
}
