/*
 * Builds the about screen in code: a centred vertical column holding the launcher icon, the app
 * name and a "label: version" line, under a toolbar titled from resources.
 */
package com.branobex.travel.app.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;

/**
 * About screen of the user centre: the app icon, its name and the installed version.
 */
public class AboutFrame extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 24dp in pixels; at density 2.0 this is 48 px, so the top padding is 96 px.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding * 2, padding, padding);

        ImageView icon = new ImageView(this);
        icon.setImageResource(R.mipmap.ic_launcher);
        content.addView(icon);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        name.setPadding(0, padding / 2, 0, 0);
        content.addView(name);
        TextView version = new TextView(this);
        // The format joins the version_number label and the version name with a colon and a space.
        version.setText(String.format("%s: %s", getString(R.string.version_number), getVersionName()));
        content.addView(version);
        setContentView(content);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.about_toolbar_title);
    }

    /**
     * Reads versionName of this app's own installed package; on NameNotFoundException an empty
     * string is returned, so the line shows just the label.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
