/*
 * Opens a date selector dialog when the age view is clicked and shows the whole years elapsed
 * since the saved date in a text view. The dialog builder is created on the first click, with this
 * activity registered as its save listener, and is then reused; each save triggers the age
 * calculation.
 */
package com.solrito.datepicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrito.datepicker.widget.DateTimeSelectorDialogBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity implements DateTimeSelectorDialogBuilder.OnSaveListener {
    private DateTimeSelectorDialogBuilder dialogBuilder;
    private TextView ageTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ageTextView = (TextView) findViewById(R.id.age);
    }

    public void onAgeClick(View view) {
        // Created once, so the listener is registered a single time.
        if (dialogBuilder == null) {
            dialogBuilder = DateTimeSelectorDialogBuilder.getInstance(this);
            dialogBuilder.setOnSaveListener(this);
        }
        dialogBuilder.show();
    }

    @Override
    public void onSaveSelectedDate(String date) {
        ageTextView.setText(getAge(date));
    }

    /**
     * Elapsed milliseconds divided by 86400000 gives days, then by 365 gives years, truncated; 800
     * days yields 2.
     */
    private String getAge(String birth) {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long age = 0;
        try {
            Date birthDate = format.parse(birth);
            // whole years, counting 365 days per year
            long day = (date.getTime() - birthDate.getTime()) / 86400000 / 365;
            age = day;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns an empty string both on a parse failure and on any result truncating to zero,
        // such as under a year.
        if (age == 0) {
            return "";
        }

        return age + "岁";
    }
}
