/*
 * Replaces CustomListener of the Android-PickerView library, which can't be had: given the custom
 * layout a TimePickerView inflated, so the caller can wire its buttons.
 */
package unnamed;

import android.view.View;

public interface CustomLayoutListener {
    void customLayout(View v);
}
