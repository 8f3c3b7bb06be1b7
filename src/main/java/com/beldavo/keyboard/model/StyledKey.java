/*
 * Keyboard key that does the standard Keyboard.Key parsing and also reads the attributes in
 * AttrIds.StyledKey from the same XML element to get a sticky flag. The edge helpers test bits in
 * the inherited edgeFlags.
 */
package com.beldavo.keyboard.model;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.util.Xml;

import com.beldavo.keyboard.AttrIds;

public final class StyledKey extends Keyboard.Key {
    private final Resources resources;
    private boolean sticky;


    public StyledKey(Resources resources, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
        super(resources, parent, x, y, parser);
        this.resources = resources;

        // When resources is null no extra attributes are read, so sticky keeps its default of
        // false.
        TypedArray attrs = resources != null
            ? resources.obtainAttributes(Xml.asAttributeSet(parser), AttrIds.StyledKey)
            : null;

        if (attrs != null) {
            // Index 0 of AttrIds.StyledKey is the sticky flag.
            this.sticky = attrs.getBoolean(0, false);
        }

        if (attrs != null) {
            float horizontalGap = attrs.getDimension(1, 0f);
        }

        if (attrs != null) {
            // Recycling returns the TypedArray to the system, so it must not be read after this
            // point.
            attrs.recycle();
        }
    }


    public final boolean isSticky() {
        return this.sticky;
    }

    public final boolean isEdgeKey() {
        return this.isRightEdge() || this.isLeftEdge();
    }


    public final boolean isLeftEdge() {
        // This is a masked test, so a key flagged with both EDGE_LEFT and EDGE_RIGHT makes both
        // helpers return true, and isEdgeKey() returns true as well.
        return (this.edgeFlags & Keyboard.EDGE_LEFT) == Keyboard.EDGE_LEFT;
    }

    public final boolean isRightEdge() {
        return (this.edgeFlags & Keyboard.EDGE_RIGHT) == Keyboard.EDGE_RIGHT;
    }
}
