/*
 * Keeps the current keyboard style and key style in static fields, so the getters and setters on
 * the INSTANCE singleton read and write shared state. Both fields stay null until a setter runs.
 */
package com.beldavo.keyboard.style;

/**
 * Styles to be applied on the keyboard
 */
public final class Styles
{
    public static final Styles INSTANCE;
    public static KeyboardStyle keyboardStyle;
    public static KeyStyle keyStyle;


    private Styles() { }

    public final KeyStyle getKeyStyle()
    {
        return keyStyle;
    }

    public final KeyboardStyle getKeyboardStyle()
    {
        return keyboardStyle;
    }

    public final void setKeyStyle(final KeyStyle style)
    {
        keyStyle = style;
    }

    public final void setKeyboardStyle(final KeyboardStyle style)
    {
        keyboardStyle = style;
    }

    static
    {
        INSTANCE = new Styles();
    }
}
