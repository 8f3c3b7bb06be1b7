/*
 * Builds one Android Keyboard from an XML layout so that every key it parses is a StyledKey, keeps
 * a display name with it, and regroups the flat key list into rows by vertical position for a view
 * to lay out.
 */
package com.beldavo.keyboard.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (0 normal, 1 shift, 2 all caps, 3 symbols) of one language: the last layout and name
 * of the lists it is given, loaded with StyledKey keys.
 */
public final class KeyboardLayout extends Keyboard {
    private final String name;

    /**
     * Only the last element of each list is read, so both lists must be non-empty or get fails.
     */
    public KeyboardLayout(Context context, List<Integer> layoutIds, int page, List<String> names) {
        super(context, layoutIds.get(layoutIds.size() - 1));
        this.name = names.get(names.size() - 1);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        return new StyledKey(res, parent, x, y, parser);
    }

    /** The keys in rows, in layout order; a row starts where a key's y changes. */
    public final List<List<StyledKey>> getRows() {
        List<List<StyledKey>> rows = new ArrayList<>();
        List<StyledKey> row = null;
        int y = -1;
        for (Key key : getKeys()) {
            // A new row starts on the first key and whenever y differs from the previous key's, so
            // keys at y 0, 0, 60 give one row of two keys and one row of one.
            if (row == null || key.y != y) {
                row = new ArrayList<>();
                rows.add(row);
                y = key.y;
            }
            row.add((StyledKey) key);
        }
        return rows;
    }

    /** The language name, shown on sticky keys. */
    public final String getName() {
        return name;
    }
}
