/*
 * Checks that MainActivity turns a birth date chosen in its dialog into an age in whole years. The
 * helper clicks the age button, finds the DatePicker inside the dialog, sets the date and
 * confirms. A date 30 years back shows "30岁", and a date 100 days back shows empty text. Passing
 * the text "30 years ago" to onSaveSelectedDate also leaves the age empty.
 */
package com.solrito.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** S1 pick a birth date, show the age. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Searches the view tree depth first and returns the first DatePicker in child order, or null
     * when the tree has none.
     */
    private static DatePicker picker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AlertDialog choose(View ageButton, LocalDate birth) {
        ageButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero while LocalDate's run from 1 to 12, so March (3) is
        // passed as 2.
        picker(dialog.getWindow().getDecorView()).updateDate(birth.getYear(), birth.getMonthValue() - 1, birth.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the confirm handling update the age text before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void chosenBirthDateShowsTheAgeInWholeYears() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The age button has no id, so it is reached by position: the first child of the layout
        // root under android.R.id.content.
        View ageButton = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        TextView age = activity.findViewById(R.id.age);
        AlertDialog dialog = choose(ageButton, LocalDate.now().minusYears(30));
        assertEquals("30岁", age.getText().toString());

        // The second click returns the same dialog object, so the activity reuses one dialog. An
        // age of 100 days is under a year and gives empty text rather than "0岁".
        assertSame(dialog, choose(ageButton, LocalDate.now().minusDays(100)));
        assertEquals("", age.getText().toString());

        activity.onSaveSelectedDate("30 years ago");
        assertEquals("", age.getText().toString());
    }
}
