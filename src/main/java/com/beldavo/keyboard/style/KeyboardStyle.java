/*
 * Wraps a single keyboard background color int as a value object: two instances are equal when
 * they hold the same int, and that int is also the hash code.
 */
package com.beldavo.keyboard.style;

/**
 * Style settings for keyboard
 */
public final class KeyboardStyle {
    private final int keyboardBackground;

    public KeyboardStyle(int keyboardBackground)
    {
        this.keyboardBackground = keyboardBackground;
    }

    public final int getKeyboardBackground()
    {
        return keyboardBackground;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this != other) {
            // A null argument or one of another type fails the instanceof test.
            return (other instanceof KeyboardStyle) && (this.keyboardBackground == ((KeyboardStyle) other).keyboardBackground);
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return this.keyboardBackground;
    }

    @Override
    public String toString()
    {
        return "KeyboardStyle(keyboardBackground=" + this.keyboardBackground + ")";
    }
}
