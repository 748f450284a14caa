/*
 * Replaces IPagerTitleView of MagicIndicator (buildins.commonnavigator.abs), which can't be had: a
 * tab title that CommonNavigator tells about selection and about the swipe between two pages.
 */
package unnamed;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (still selected) to 1 (left). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 (not selected) to 1 (selected). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
