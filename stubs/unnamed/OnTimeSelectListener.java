/*
 * Replaces OnTimeSelectListener of the Android-PickerView library, which can't be had: hears the
 * date confirmed in a TimePickerView.
 */
package unnamed;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
