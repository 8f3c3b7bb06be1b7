/*
 * FrameLayout that holds one KeyLabelView for a StyledKey. It copies the key's codes, label text
 * and repeatable flag at construction. It sizes itself as a LinearLayout child and places the
 * label view according to the key's edge flags. With a null key no child view is created.
 */
package com.beldavo.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.beldavo.keyboard.model.StyledKey;

public final class KeyView extends FrameLayout {
    private StyledKey key;
    private final int[] codes;
    private final String label;
    private KeyLabelView keyTextView;
    private final Boolean repeatable;

    public KeyView(Context context, AttributeSet attrs, int defStyleAttr, StyledKey key) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.key = key;
        // These values are captured once, so a later setKey() does not change codes, label or
        // repeatable.
        this.repeatable = this.key != null ? this.key.repeatable: null;
        this.codes = this.key != null ? this.key.codes : null;
        String labelStr = null;
        if (this.key != null) {
            CharSequence keyLabel = this.key.label;
            if (keyLabel != null) {
                labelStr = keyLabel.toString();
            }
        }
        this.label = labelStr;

        setClickable(true);

        if (this.key != null) {
            // Mask 6 makes the label view use null attrs and style 0.
            this.keyTextView = new KeyLabelView(context, null, 0, this.key, 6, null);
            // Edge keys get width 0 and weight 1.0, so they share the row's leftover width. Other
            // keys take the key's exact size. These are LinearLayout params, so they only take
            // effect inside a LinearLayout parent.
            this.setLayoutParams(
                this.key.isEdgeKey() 
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(this.key.width, this.key.height)
            );

            FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(
                this.key.width,
                this.key.height
            );

// Left-edge keys align the label to the end, right-edge keys to the start, others center it
            textViewLayoutParams.gravity = this.key.isLeftEdge() ? Gravity.END | Gravity.CENTER_VERTICAL
                    : (this.key.isRightEdge() ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);

// Set the layout parameters for the textView
            this.keyTextView.setLayoutParams(textViewLayoutParams);
            this.addView(this.keyTextView);
        }
    }

    // Applies the defaults for the parameters flagged in mask
    public KeyView(Context context, AttributeSet attrs, int defStyleAttr, StyledKey key, int mask, DefaultConstructorMarker defaultsMarker) {
        // Bit 8 also drops the key. For example, mask 14 gives null attrs, style 0 and a null key.
        this(
            context,
            (mask & 2) != 0 ? null : attrs,
            (mask & 4) != 0 ? 0 : defStyleAttr,
            (mask & 8) != 0 ? null : key
        );
    }

    public final void setLabel(String newLabel) {
        Intrinsics.checkNotNullParameter(newLabel, "newLabel");
        // Precondition: the view was built with a non-null key, since otherwise keyTextView is
        // null and this throws NullPointerException.
        this.keyTextView.setLabel(newLabel);
    }

    public final int[] getCodes() {
        return this.codes;
    }

    public final StyledKey getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * This is boxed so it can be null when the view was built without a key.
     */
    public final Boolean getRepeatable() {
        return this.repeatable;
    }

    public final void setKey(StyledKey key) {
        // Only the field is replaced; the child label view and the copied codes, label and
        // repeatable still reflect the earlier key.
        this.key = key;
    }
}
