package com.beldavo.keyboard;

public final class AttrIds
{
    /**
     * Element order fixes each attribute's index when these arrays are used for styled attribute
     * lookups.
     */
    public static final int[] GridLayoutLayout = {2130969025, 2130969030, 2130969031, 2130969032};
    public static final int[] StuffLayout = {2130968998, 2130969031};
    /** StyledKey's attrs: index 0 sticky (boolean), index 1 horizontalGap (dimension). */
    public static final int[] StyledKey = R.styleable.StyledKey;
}
