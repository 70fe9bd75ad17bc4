/*
 * Builds a date-picker dialog and passes the chosen date to a listener as zero-padded text. Set
 * the listener before show() if the date is wanted. The dialog is created on the first show() and
 * reused on later calls, so the picker keeps the last choice.
 */
package com.solrito.datepicker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * A dialog with a DatePicker; "保存" hands the picked date as "yyyy-MM-dd" to the OnSaveListener.
 */
public class DateTimeSelectorDialogBuilder {

    public interface OnSaveListener {
        void onSaveSelectedDate(String date);
    }

    private final Context context;
    private OnSaveListener onSaveListener;
    private AlertDialog dialog;

    private DateTimeSelectorDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new builder with no dialog yet, so nothing is shared between callers.
     */
    public static DateTimeSelectorDialogBuilder getInstance(Context context) {
        return new DateTimeSelectorDialogBuilder(context);
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public void show() {
        // Built only once, so listener changes after the first show() still take effect, because
        // onClick reads the field at click time.
        if (dialog == null) {
            final DatePicker datePicker = new DatePicker(context);
            dialog = new AlertDialog.Builder(context)
                    .setView(datePicker)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // With no listener set, the save button just closes the dialog.
                            if (onSaveListener != null) {
                                // DatePicker months start at 0, hence the +1. For example, year
                                // 2024, month 0, day 5 gives "2024-01-05". Locale.US keeps the
                                // digits ASCII.
                                onSaveListener.onSaveSelectedDate(String.format(Locale.US, "%04d-%02d-%02d",
                                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                            }
                        }
                    })
                    .create();
        }
        dialog.show();
    }
}
