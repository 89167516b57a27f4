/*
 * A bottom-anchored dialog that shows a grid of share targets and passes a title, text, thumbnail
 * and link to the AuthManager. Callers set the content with setShareByLink and can replace the
 * targets with setShareTypes before calling show, which opens the dialog only when WeChat is
 * installed. Each grid cell shows an enabled or a disabled icon. Tapping an enabled one shows a
 * non-cancelable progress dialog and starts the matching share. If the dialog later loses window
 * focus while that progress dialog exists, both are cancelled; regaining focus redraws the grid.
 */
package com.branobex.travel.app.ui.share;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.manager.AuthManager;
import com.branobex.travel.app.manager.AuthManager.ShareType;
import com.branobex.travel.mob.AMApplication;

public class ShareView extends Dialog {

    private TravelApplication imContext;
    private AuthManager authManager;

    private ProgressDialog progressDialog;
    private GridView gridView;
    private ShareViewAdapter shareViewAdapter;

    /**
     * Defaults to the two WeChat targets; the array order is the order of the grid cells.
     */
    private AuthManager.ShareType[] shareTypes = new ShareType[]{ShareType.WEIXIN, ShareType.WEIXIN_FRIEND};

    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private Bitmap shareBitmap;

    public ShareView(Context context) {

        super(context, R.style.ShareTheme);

        init();
    }

    /**
     * The values are only stored here and are read when a cell is tapped, so they must be set
     * before the user picks a target; nulls are passed on unchanged.
     */
    public void setShareByLink(String shareTitle, String shareContent, Bitmap shareBitmap, String shareLink) {

        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareLink = shareLink;
        this.shareBitmap = shareBitmap;
    }

    public void setShareTypes(ShareType[] shareTypes) {

        // Replacing the array also resets the column count; a null array makes checkColumns throw
        // NullPointerException.
        this.shareTypes = shareTypes;

        checkColumns();
    }

    private void init() {

        imContext = (TravelApplication) AMApplication.getInstance();

        authManager = imContext.getAuthManager();

        // rootView
        LayoutInflater inflater = LayoutInflater.from(imContext);
        View shareMainView = inflater.inflate(R.layout.share_main_view, null);

        gridView = (GridView) shareMainView.findViewById(R.id.share_gridview);
        // Must come after the gridView lookup, since checkColumns sets the column count on it.
        checkColumns();
        shareViewAdapter = new ShareViewAdapter();
        gridView.setAdapter(shareViewAdapter);
        // Together with the width passed to setContentView below, this makes the dialog a
        // full-width sheet at the bottom of the screen whose height wraps the grid.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        int windowWidth = metric.widthPixels;

        setContentView(shareMainView, new ViewGroup.LayoutParams(windowWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void checkColumns() {

        // The column count is the number of targets capped by the share_view_limit_column
        // resource; with a limit of 4, two targets give 2 columns and six give 4, with the rest
        // wrapping to a second row.
        int columnNum = shareTypes.length;
        int limitColumn = imContext.getResources().getInteger(R.integer.share_view_limit_column);
        if (columnNum > limitColumn)
            gridView.setNumColumns(limitColumn);
        else
            gridView.setNumColumns(columnNum);
    }

    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // Losing focus cancels something only after a share has created the progress dialog;
        // before that, a focus loss is ignored. Gaining focus refreshes the grid so the installed
        // and not-installed icons are drawn again.
        if (!hasFocus || shareViewAdapter == null) {
            if (progressDialog != null) {
                progressDialog.cancel();
                cancel();
            }
            return;
        }
        shareViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {

        // Without WeChat, only a toast appears and the dialog stays hidden.
        if (!authManager.isWeiXinInstalled()){
            Toast.makeText(getContext(), R.string.share_no_installed, Toast.LENGTH_SHORT).show();
        } else {
            super.show();
        }
    }

    private class ShareViewAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {

            return shareTypes.length;
        }

        @Override
        public ShareType getItem(int position) {

            return shareTypes[position];
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Cells are reused through the holder stored in their tag, so the view lookups run
            // only when a new cell is inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(imContext).inflate(R.layout.share_item, parent,false);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                viewHolder.itemLayout=(ViewGroup) convertView.findViewById(R.id.item_layout);
                viewHolder.iconText = (TextView) convertView.findViewById(R.id.share_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ShareType shareType = getItem(position);

            // When WeChat is missing, both WeChat targets show their disabled icon and drop their
            // click listener, so tapping them does nothing; any other type is always shown
            // enabled.
            if (shareType == ShareType.WEIXIN && !authManager.isWeiXinInstalled()) {
                viewHolder.icon.setImageResource(shareType.getDisableIcon());
                viewHolder.itemLayout.setOnClickListener(null);
            }else if(shareType == ShareType.WEIXIN_FRIEND && !authManager.isWeiXinInstalled()){
                viewHolder.icon.setImageResource(shareType.getDisableIcon());
                viewHolder.itemLayout.setOnClickListener(null);
            }else {
                viewHolder.icon.setImageResource(shareType.getIconRes());
                viewHolder.itemLayout.setOnClickListener(this);
            }

            viewHolder.iconText.setText(shareType.getTextRes());
            // The share type is kept on the icon so that onClick can tell which target was tapped.
            viewHolder.icon.setTag(shareType);
            return convertView;
        }

        @Override
        public void onClick(View view) {

            // Indeterminate and not cancelable by the user; it is closed from onWindowFocusChanged
            // when focus leaves this dialog.
            progressDialog = ProgressDialog.show(getContext(), null, imContext.getResources().getString(R.string.share_loading), true, false);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            ShareType shareType = (ShareType) viewHolder.icon.getTag();

            switch (shareType) {
                case WEIXIN:
                    authManager.shareToWeiXinSessionByLink(shareTitle, shareContent, shareBitmap, shareLink);
                    break;
                case WEIXIN_FRIEND:
                    authManager.shareToWeiXinTimeLineByLink(shareTitle, shareContent,shareBitmap,shareLink);
                    break;
                default:
                    break;
            }

        }
    }

    private static final class ViewHolder {
        private ImageView icon;
        private ViewGroup itemLayout;
        private TextView iconText;
    }

}
