/*
 * Holds the attribute table for a styleable bounce scroll view. The array lists the attribute
 * resource ids, and each named constant is the position of one attribute in that array, so a
 * TypedArray obtained with it is read at those indices.
 */
package ui.bouncescroll;

public final class BounceScrollViewAttrs {
    /**
     * The indices run 0 to 6 in array order, so reordering the array means renumbering these
     * constants.
     */
    public static final int BounceScrollView_bounceDelay = 0;
    public static final int BounceScrollView_damping = 1;
    public static final int BounceScrollView_disableBounce = 2;
    public static final int BounceScrollView_incrementalDamping = 3;
    public static final int BounceScrollView_nestedScrollingEnabled = 4;
    public static final int BounceScrollView_scrollOrientation = 5;
    public static final int BounceScrollView_triggerOverScrollThreshold = 6;
    public static final int[] BounceScrollView = new int[]{
            2130903110,
            2130903224,
            2130903229,
            2130903322,
            2130903443,
            2130903477,
            2130903639
    };
}
