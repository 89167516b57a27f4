package com.branobex.travel.app.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Single-choice picker over a fixed list of labels. show() opens it as a list dialog; a tap
 * records the index, closes the dialog and reports the label, so getSelectedOptionIndex() is
 * already the tapped index inside onOptionPicked.
 */
public class OptionItemPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    private final Activity activity;
    private final String[] options;
    private int selectedOptionIndex = -1;
    private OnOptionPickListener onOptionPickListener;

    public OptionItemPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    /**
     * -1 until an option is picked.
     */
    public int getSelectedOptionIndex() {
        return selectedOptionIndex;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options, selectedOptionIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedOptionIndex = which;
                        dialog.dismiss();
                        if (onOptionPickListener != null) {
                            onOptionPickListener.onOptionPicked(options[which]);
                        }
                    }
                })
                .show();
    }
}
