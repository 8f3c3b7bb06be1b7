/*
 * Turns a per-language, per-page map of KeyboardLayouts into rows of KeyViews and shows one page
 * at a time. setKeyboards must come first. selectLanguage then builds every page into the row
 * builder's cache, wires each key's touch to the listener and shows page 0, while showKeyboardPage
 * only moves cached views into fresh row layouts.
 */
package com.beldavo.keyboard.views.inputmethodview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.SparseArrayCompat;

import com.beldavo.keyboard.model.KeyboardLayout;
import com.beldavo.keyboard.style.Modes;
import com.beldavo.keyboard.style.Styles;
import com.beldavo.keyboard.util.SparseArrayKt;
import com.beldavo.keyboard.view.KeyView;

import java.util.List;

/**
 * The keyboard: shows one page of the selected language as rows of KeyViews and reports the
 * tapped key to its listener.
 */
public final class CustomInputMethodView extends LinearLayout {
    /**
     * Its row cache, keyed by page, is the only store of built key views: selectLanguage fills it
     * and showKeyboardPage reads it.
     */
    private final KeyboardRowBuilder rowBuilder = new KeyboardRowBuilder();
    /**
     * The outer key is the language and the inner key is the page.
     */
    private SparseArrayCompat<SparseArrayCompat<KeyboardLayout>> keyboards;
    private KeyCodesListener listener;

    public CustomInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Styles.INSTANCE.getKeyboardStyle().getKeyboardBackground());
    }

    public final void setKeyboards(SparseArrayCompat<SparseArrayCompat<KeyboardLayout>> keyboards, int language) {
        this.keyboards = keyboards;
    }

    public final void setKeyboardViewListener(KeyCodesListener listener) {
        this.listener = listener;
    }

    /** Builds the rows of every page of the language and shows its normal page. */
    public final void selectLanguage(int language) {
        // Clearing first drops the previous language's views. Every page that Modes lists must
        // exist for this language, or the layout is null and getRows throws.
        rowBuilder.getRowCache().clear();
        for (int page : Modes.Companion.getModes()) {
            KeyboardLayout layout = keyboards.get(language).get(page);
            rowBuilder.buildRows(getContext(), page, layout.getRows(), layout.getName(), false);
            for (List<KeyView> row : rowBuilder.getRowCache().get(page)) {
                for (KeyView keyView : row) {
                    // Listeners are set once per build, and switching pages reuses these same
                    // views, so they keep them.
                    listenTo(keyView);
                }
            }
        }
        showKeyboardPage(0);
    }

    /**
     * The label view consumes the touches to draw its pressed look, so the tap is heard there, on
     * the up that ends it. A key with only an icon reports an empty label.
     */
    private void listenTo(KeyView keyView) {
        keyView.getChildAt(0).setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                String label = keyView.getLabel();
                // The first code is the key's main code, and the whole array and the label go
                // along with it.
                listener.onCodesUpdated(keyView.getCodes()[0], keyView.getCodes(), label == null ? "" : label);
            }
            // Returning false leaves the event to the label view's own handling, which keeps the
            // pressed look working.
            return false;
        });
    }

    public final void showKeyboardPage(int page) {
        // A page that was never built is ignored, and the current page stays on screen.
        if (!SparseArrayKt.contains(rowBuilder.getRowCache(), page)) {
            return;
        }
        // The key views move to new rows, so the old rows let go of them first.
        for (int i = 0; i < getChildCount(); i++) {
            ((ViewGroup) getChildAt(i)).removeAllViews();
        }
        removeAllViews();
        for (List<KeyView> row : rowBuilder.getRowCache().get(page)) {
            // A plain LinearLayout is horizontal, so each row's keys sit side by side.
            LinearLayout rowLayout = new LinearLayout(getContext());
            for (KeyView keyView : row) {
                rowLayout.addView(keyView);
            }
            addView(rowLayout);
        }
    }
}
