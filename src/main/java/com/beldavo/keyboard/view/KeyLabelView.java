/*
 * Custom View that draws one keyboard key as an inset rounded face over a shadow strip, then
 * either the key's icon or its text label. Paints and colors come from the key style in
 * Styles.INSTANCE, and the chosen color is set on its normal background paint before each draw. A
 * pressed flag kept by onTouchEvent selects the pressed colors. Insets are recomputed from the
 * canvas size on every draw.
 */
package com.beldavo.keyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.beldavo.keyboard.model.StyledKey;
import com.beldavo.keyboard.style.Styles;

public final class KeyLabelView extends View {
    private final StyledKey key;
    private String label;
    private final float cornerRadius;
    private final float insetRatioX;
    private final float insetRatioY;
    private final float shadowRatio;
    /**
     * These are not set in the constructor; drawKeyBackground fills them on each draw from the
     * canvas size and the ratio fields.
     */
    private float insetX;
    private float insetY;
    private float shadowHeight;
    private boolean pressed;

    public KeyLabelView(Context context, AttributeSet attrs, int defStyleAttr, StyledKey key) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.cornerRadius = 15.0f;
        this.insetRatioX = 0.07f;
        this.insetRatioY = 0.05f;
        this.shadowRatio = 0.06f;

        this.setBackgroundColor(Color.TRANSPARENT);

        // Precondition: key.label must be a String or null, because any other CharSequence type
        // throws ClassCastException here.
        label = (String)this.key.label;
    }

    // Applies the defaults for the parameters flagged in mask
    public KeyLabelView(Context context, AttributeSet attrs, int defStyleAttr, StyledKey key, int mask, DefaultConstructorMarker defaultsMarker) {
        // Mask bit 2 drops attrs and bit 4 zeroes defStyleAttr, so KeyView passes 6 to get null
        // attrs and style 0.
        this(
            context,
            (mask & 2) != 0 ? null : attrs,
            (mask & 4) != 0 ? 0 : defStyleAttr,
            key
        );
    }

    private final void drawKeyBackground(Canvas canvas) {

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY);

        Paint backgroundPaint;
        int color;

        // Keys that have an icon use the function-key colors, and text keys use the normal colors.
        // Both branches fetch the same background paint.
        if (key.icon != null) {
            backgroundPaint = Styles.INSTANCE.getKeyStyle().getNormalBackgroundPaint();
            color = pressed
                ? Styles.INSTANCE.getKeyStyle().getPressedFuncBackgroundColor()
                : Styles.INSTANCE.getKeyStyle().getFuncBackgroundColor();
        } else {
            backgroundPaint = Styles.INSTANCE.getKeyStyle().getNormalBackgroundPaint();
            color = pressed
                ? Styles.INSTANCE.getKeyStyle().getPressedBackgroundColor()
                : Styles.INSTANCE.getKeyStyle().getNormalBackgroundColor();
        }

        backgroundPaint.setColor(color);

        // For example, a 100x60 canvas gives insetX 7, insetY 3 and shadowHeight 3.6.
        insetX = canvas.getWidth() * insetRatioX;
        insetY = canvas.getHeight() * insetRatioY;
        shadowHeight = canvas.getHeight() * shadowRatio;

        // The shadow is drawn first over the full inset area. The face then covers it except for a
        // bottom strip of shadowHeight. In the 100x60 example the face ends at 53.4 and the shadow
        // at 57. Swapping the order would hide the face.
        canvas.drawRoundRect(
            insetX,
            insetY,
            canvas.getWidth() - insetX,
            canvas.getHeight() - insetY,
            cornerRadius,
            cornerRadius,
            Styles.INSTANCE.getKeyStyle().getShadowPaint()
        );

        canvas.drawRoundRect(
            insetX,
            insetY,
            canvas.getWidth() - insetX,
            canvas.getHeight() - insetY - shadowHeight,
            cornerRadius,
            cornerRadius,
            Styles.INSTANCE.getKeyStyle().getNormalBackgroundPaint()
        );
    }

    private final void drawTextWithFont(Canvas canvas, Paint textPaint, String label) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The typeface is loaded from the app assets on every call, so the font file must be
            // present in assets.
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "iranik.ttf"));
            float xPos = canvas.getWidth() / 2.0f;
            float descent = textPaint.descent();
            float ascent = textPaint.ascent();
            // Because ascent is negative, this centers the text vertically. For example, ascent
            // -30, descent 8 and height 60 give 30 - (-22)/2 = 41 for the baseline.
            float yPos = canvas.getHeight() / 2.0f - (descent + ascent) / 2;
            canvas.drawText(label, xPos, yPos, textPaint);
    }

    private final void drawIcon(Canvas canvas) {
        // The icon is a square half the shorter side. For 100x60 it is 30, giving bounds 35, 15,
        // 65, 45. The int cast happens before the division by 2.
        double iconSize = Math.min(canvas.getWidth(), canvas.getHeight()) * 0.5;
        int left = (int)(canvas.getWidth() - iconSize) / 2;
        int top = (int)(canvas.getHeight() - iconSize) / 2;
        int right = (int)(left + iconSize);
        int bottom = (int)(top + iconSize);
        key.icon.setBounds(left, top, right, bottom);
        key.icon.draw(canvas);
    }

    private final void drawLabel(Canvas canvas) {
        String label = this.label;
        if (label != null) {
            Paint textPaint = Styles.INSTANCE.getKeyStyle().getLabelPaint();
            this.drawTextWithFont(
                canvas,
                textPaint,
                label
            );
        }
    }

    public final StyledKey getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        this.drawKeyBackground(canvas);
        // A key with an icon never draws its label.
        if (key.icon != null) {
            this.drawIcon(canvas);
        } else {
            this.drawLabel(canvas);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A null event leaves action null. It then falls through to the branch that consumes it
        // with no change.
        Integer action = event != null ? event.getActionMasked() : null;
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            pressed = true;
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
            // getX and getY are relative to this view, so the view's left and top are added to
            // compare them against bounds taken in parent coordinates.
            Rect bounds = new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
            int eventX = bounds.left + (int) event.getX();
            int eventY = bounds.top + (int) event.getY();
            if (!bounds.contains(eventX, eventY)) {
                this.invalidate();
                pressed = false;
            }
            return true;
        } else if (
                (action == null || action != MotionEvent.ACTION_CANCEL)
                && (action == null || action != MotionEvent.ACTION_UP)
                ) {
            // Actions other than DOWN, MOVE, UP and CANCEL are consumed without changing pressed
            // or redrawing.
            return true;
        } else {
            // Reached only for UP or CANCEL.
            pressed = false;
        }
        // DOWN, UP and CANCEL end here with a redraw, and every path returns true, so this view
        // consumes the whole gesture.
        this.invalidate();
        return true;
    }
    public final void setLabel(String value) {
        this.label = value;
        this.invalidate();
    }
}
