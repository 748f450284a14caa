/*
 * Replaces CommonNavigatorAdapter of MagicIndicator (buildins.commonnavigator.abs), which can't be
 * had: gives CommonNavigator its titles and indicator.
 */
package unnamed;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The returned title must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The returned indicator must be a View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
