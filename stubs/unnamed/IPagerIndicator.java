/*
 * Replaces IPagerIndicator of MagicIndicator (buildins.commonnavigator.abs), which can't be had:
 * the mark under the titles, told where the titles are and how far the pager has scrolled.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
