/*
 * Builds a date or date-time picker from five WheelView instances found in the given view.
 * initDateTimePicker fills each wheel with a NumericWheelAdapter and selects the given value. The
 * year index is an offset from START_YEAR, the month and day indices are zero-based, and the hour
 * and minute indices equal their values. A listener on the year and month wheels rebuilds the day
 * wheel, and getTime turns the indices back into a formatted string.
 */
package com.alviria.spms.views;

import android.view.View;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.OnWheelChangedListener;
import com.alviria.spms.interfaces.WheelAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date/time picker built from the five wheels of selector_time_popup_window.
 */
public class WheelMain {
    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;
    /**
     * Read only inside initDateTimePicker, so it must be set before that call to take effect; 0
     * keeps the wheels' default text size.
     */
    public int screenheight;
    private final boolean hasSelectTime;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHour;
    private final WheelView wvMin;

    public WheelMain(View view, boolean hasSelectTime) {
        this.hasSelectTime = hasSelectTime;
        wvYear = view.findViewById(R.id.year);
        wvMonth = view.findViewById(R.id.month);
        wvDay = view.findViewById(R.id.day);
        wvHour = view.findViewById(R.id.hour);
        wvMin = view.findViewById(R.id.min);
    }

    /** month is zero-based, as Calendar.MONTH. */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        // Year 2024 selects index 34.
        setup(wvYear, START_YEAR, END_YEAR, "年", year - START_YEAR);
        setup(wvMonth, 1, 12, "月", month);
        // daysOf takes the zero-based month, so year 2024 with month 1 gives 29 days.
        setup(wvDay, 1, daysOf(year, month), "日", day - 1);
        setup(wvHour, 0, 23, "时", hour);
        setup(wvMin, 0, 59, "分", minute);
        int visibility = hasSelectTime ? View.VISIBLE : View.GONE;
        wvHour.setVisibility(visibility);
        wvMin.setVisibility(visibility);
        // The day wheel follows the length of the chosen month.
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Shrinking the day adapter clamps the day: day index 30 (the 31st) becomes 27
                // when the selection moves to February 2023.
                wvDay.setAdapter(new NumericWheelAdapter(1, daysOf(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem())));
            }
        };
        // The listener is added after the initial setCurrentItem calls, so setting the initial
        // values does not rebuild the day wheel.
        wvYear.addChangingListener(dayUpdater);
        wvMonth.addChangingListener(dayUpdater);
        if (screenheight > 0) {
            // A 1920 px screen height gives 48 px text.
            int textSize = screenheight / 40;
            wvYear.setTextSize(textSize);
            wvMonth.setTextSize(textSize);
            wvDay.setTextSize(textSize);
            wvHour.setTextSize(textSize);
            wvMin.setTextSize(textSize);
        }
    }

    /** "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" without the time wheels. */
    public String getTime() {
        // Indices are converted back to values, so year index 34 becomes 2024 and month index 0
        // becomes 01; the hour and minute indices are printed as they are.
        String date = String.format(Locale.US, "%04d-%02d-%02d", START_YEAR + wvYear.getCurrentItem(),
                wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
        return hasSelectTime ? date + String.format(Locale.US, " %02d:%02d", wvHour.getCurrentItem(), wvMin.getCurrentItem()) : date;
    }

    private static void setup(WheelView wheel, int min, int max, String label, int index) {
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        // All five wheels wrap around, so scrolling past December reaches January.
        wheel.setCyclic(true);
        wheel.setLabel(label);
        wheel.setCurrentItem(index);
    }

    private static int daysOf(int year, int month) {
        // GregorianCalendar months are zero-based, so (2023, 1) is February and yields 28.
        return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static class NumericWheelAdapter implements WheelAdapter {
        private final int min;
        private final int max;

        NumericWheelAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // The range includes both ends, so 1..12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return String.format(Locale.US, "%02d", min + index);
        }

        @Override
        public int getMaximumLength() {
            // The digit count of max sizes the wheel, so 2100 gives 4 and 59 gives 2.
            return String.valueOf(max).length();
        }
    }
}
