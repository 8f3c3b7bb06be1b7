/*
 * Holds the colors, corner radius, padding and shadow sizes for drawing a keyboard key, and builds
 * from those colors the Paint objects that draw the label, the shadow and the normal background. A
 * second constructor replaces the arguments chosen by a bit mask with defaults, then delegates to
 * the first. Equality, hashing and the string form cover the thirteen constructor values but not
 * the Paints.
 */
package com.beldavo.keyboard.style;

import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lombok.Getter;

/**
 * Style settings for each key on the keyboard
 */
public final class KeyStyle
{
    /**
     * Colors are ARGB ints as Paint.setColor takes them. The pressed and func colors are only
     * stored and returned by getters; no Paint is kept for them.
     */
    private final int normalBackgroundColor;
    private final int pressedBackgroundColor;
    private final int funcBackgroundColor;
    private final int pressedFuncBackgroundColor;
    private final int shadowColor;
    private final int labelColor;
    /**
     * The masked constructor defaults this to 15.
     */
    private final float cornerRadius;
    /**
     * Horizontal padding ratio
     */
    private final float widthPaddingRatio;
    /**
     * Horizontal padding
     */
    private float widthPadding;
    /**
     * Vertical padding ratio
     */
    private final float heightPaddingRatio;
    /**
     * Vertical padding
     */
    private float heightPadding;
    /**
     * Each ratio and its absolute size are stored as given; neither constructor derives one from
     * the other, so the default absolute sizes stay 0.
     */
    private final float shadowHeightRatio;
    private float shadowHeight;

    /**
     * Lombok generates getLabelPaint and getNormalBackgroundPaint for the annotated fields;
     * shadowPaint has its own getter below.
     */
    @Getter private final Paint labelPaint;
    private final Paint shadowPaint;
    @Getter private final Paint normalBackgroundPaint;

    public KeyStyle(int normalBackgroundColor, int pressedBackgroundColor, int funcBackgroundColor, int pressedFuncBackgroundColor, int shadowColor, int labelColor,
                    float cornerRadius, float widthPaddingRatio, float widthPadding, float heightPaddingRatio, float heightPadding, float shadowHeightRatio, float shadowHeight)
    {
        // Values are stored as passed, with no range checks, so negative radii or paddings are
        // kept.
        this.normalBackgroundColor = normalBackgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
        this.funcBackgroundColor = funcBackgroundColor;
        this.pressedFuncBackgroundColor = pressedFuncBackgroundColor;
        this.shadowColor = shadowColor;
        this.labelColor = labelColor;
        this.cornerRadius = cornerRadius;
        this.widthPaddingRatio = widthPaddingRatio;
        this.widthPadding = widthPadding;
        this.heightPaddingRatio = heightPaddingRatio;
        this.heightPadding = heightPadding;
        this.shadowHeightRatio = shadowHeightRatio;
        this.shadowHeight = shadowHeight;

        // The label is anti-aliased and center-aligned, so drawText with this Paint treats x as
        // the horizontal middle of the text.
        final Paint labelPaint = new Paint();
        labelPaint.setColor(labelColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint = labelPaint;

        // Only the color is set, so the shadow uses the default fill style without anti-aliasing.
        final Paint shadowPaint = new Paint();
        shadowPaint.setColor(shadowColor);
        this.shadowPaint = shadowPaint;

        final Paint normalBackgroundPaint = new Paint();
        normalBackgroundPaint.setColor(normalBackgroundColor);
        this.normalBackgroundPaint = normalBackgroundPaint;

        new Paint().setColor(funcBackgroundColor);
        new Paint().setColor(Color.LTGRAY);
    }


    /**
     * Each set bit in defaultMask replaces one parameter with its default, bit n standing for the
     * parameter at zero-based position n. A mask of 64 | 2048 = 2112, for example, gives
     * cornerRadius 15 and shadowHeightRatio 0.07, and every other argument passes through. Bits 1
     * to 32 would stand for the six colors, which have no defaults, so they are ignored;
     * defaultsMarker is never read.
     */
    public KeyStyle(int normalBackgroundColor, int pressedBackgroundColor, int funcBackgroundColor,
                    int pressedFuncBackgroundColor, int shadowColor, int labelColor,
                    float cornerRadius, float widthPaddingRatio, float widthPadding, float heightPaddingRatio,
                    float heightPadding, float shadowHeightRatio, float shadowHeight, int defaultMask, DefaultConstructorMarker defaultsMarker)
    {
        this(
                normalBackgroundColor, pressedBackgroundColor, funcBackgroundColor, pressedFuncBackgroundColor,
                shadowColor, labelColor,
                (defaultMask & 64) != 0 ? 15.0f : cornerRadius,
                (defaultMask & 128) != 0 ? 0.07f : widthPaddingRatio,
                (defaultMask & 256) != 0 ? 0.0f : widthPadding,
                (defaultMask & 512) != 0 ? 0.07f : heightPaddingRatio,
                (defaultMask & 1024) != 0 ? 0.0f : heightPadding,
                (defaultMask & 2048) != 0 ? 0.07f : shadowHeightRatio,
                (defaultMask & 4096) != 0 ? 0.0f : shadowHeight);
    }

    public final int getFuncBackgroundColor()
    {
        return funcBackgroundColor;
    }

    public final int getNormalBackgroundColor()
    {
        return normalBackgroundColor;
    }

    public final int getPressedBackgroundColor()
    {
        return pressedBackgroundColor;
    }

    /**
     * Floats are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches the floatToIntBits values used in hashCode.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof KeyStyle) {
                KeyStyle keyStyle = (KeyStyle) other;
                return (this.normalBackgroundColor == keyStyle.normalBackgroundColor)
                        && (this.pressedBackgroundColor == keyStyle.pressedBackgroundColor)
                        && (this.funcBackgroundColor == keyStyle.funcBackgroundColor)
                        && (this.pressedFuncBackgroundColor == keyStyle.pressedFuncBackgroundColor)
                        && (this.shadowColor == keyStyle.shadowColor)
                        && (this.labelColor == keyStyle.labelColor)
                        && (Float.compare(this.cornerRadius, keyStyle.cornerRadius) == 0)
                        && (Float.compare(this.widthPaddingRatio, keyStyle.widthPaddingRatio) == 0)
                        && (Float.compare(this.widthPadding, keyStyle.widthPadding) == 0)
                        && (Float.compare(this.heightPaddingRatio, keyStyle.heightPaddingRatio) == 0)
                        && (Float.compare(this.heightPadding, keyStyle.heightPadding) == 0)
                        && (Float.compare(this.shadowHeightRatio, keyStyle.shadowHeightRatio) == 0)
                        && (Float.compare(this.shadowHeight, keyStyle.shadowHeight) == 0);
            }
            // Null and objects of any other type are unequal.
            return false;
        }
        // The same reference is equal without comparing any fields.
        return true;
    }

    public final int getPressedFuncBackgroundColor()
    {
        return pressedFuncBackgroundColor;
    }

    public final Paint getShadowPaint()
    {
        return shadowPaint;
    }

    @Override
    public int hashCode()
    {
        // Folds the thirteen values that equals compares, in the same order, with a multiplier of
        // 31; int overflow simply wraps.
        int result = normalBackgroundColor;
        result = 31 * result + pressedBackgroundColor;
        result = 31 * result + funcBackgroundColor;
        result = 31 * result + pressedFuncBackgroundColor;
        result = 31 * result + shadowColor;
        result = 31 * result + labelColor;
        result = 31 * result + Float.floatToIntBits(cornerRadius);
        result = 31 * result + Float.floatToIntBits(widthPaddingRatio);
        result = 31 * result + Float.floatToIntBits(widthPadding);
        result = 31 * result + Float.floatToIntBits(heightPaddingRatio);
        result = 31 * result + Float.floatToIntBits(heightPadding);
        result = 31 * result + Float.floatToIntBits(shadowHeightRatio);
        result = 31 * result + Float.floatToIntBits(shadowHeight);
        return result;
    }

    @Override
    public String toString()
    {
        // Lists the values in constructor order; the Paints are left out.
        return "KeyStyle(normalBackgroundColor="
                + this.normalBackgroundColor
                + ", pressedBackgroundColor="
                + this.pressedBackgroundColor
                + ", funcBackgroundColor="
                + this.funcBackgroundColor
                + ", pressedFuncBackgroundColor="
                + this.pressedFuncBackgroundColor
                + ", shadowColor="
                + this.shadowColor
                + ", labelColor="
                + this.labelColor
                + ", cornerRadius="
                + this.cornerRadius
                + ", widthPaddingRatio="
                + this.widthPaddingRatio
                + ", widthPadding="
                + this.widthPadding
                + ", heightPaddingRatio="
                + this.heightPaddingRatio
                + ", heightPadding="
                + this.heightPadding
                + ", shadowHeightRatio="
                + this.shadowHeightRatio
                + ", shadowHeight="
                + this.shadowHeight
                + ")";
    }
}
