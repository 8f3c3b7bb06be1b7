/*
 * Test helper that starts the input method service on a given connection and editor info, and
 * measures, lays out and prepares any view for drawing the way a real host window would, so tests
 * can find and draw keys.
 */
package com.beldavo.keyboard;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.robolectric.Robolectric;

/** Joins the input method service to a text field and lays its input view out, as the host does. */
final class KeyboardHost {
    private KeyboardHost() {
    }

    static CustomInputMethodService startService(InputConnection connection, EditorInfo editorInfo) {
        CustomInputMethodService service = Robolectric.setupService(CustomInputMethodService.class);
        // startInput binds the connection and editor info, as the system does when a text field
        // gains focus.
        service.onCreateInputMethodInterface().startInput(connection, editorInfo);
        return service;
    }

    static View layout(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // The width is fixed to the screen's and the height left unspecified, so the view takes
        // the height its rows need.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        drawOnOwnCanvas(view);
        return view;
    }

    /**
     * A hardware-accelerated window, as an input method's is on a phone, draws each view on a
     * canvas of the view's own size, which KeyLabelView measures itself by; a software layer does
     * the same when the view is drawn into a bitmap here.
     */
    private static void drawOnOwnCanvas(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawOnOwnCanvas(((ViewGroup) view).getChildAt(i));
            }
        } else {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
