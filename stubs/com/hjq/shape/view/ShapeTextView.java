// Stand-in for the ShapeView library (com.hjq.shape), which no registry here serves.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Ignores the shape XML attributes in attrs, unlike the library, which applies them.
 */
public class ShapeTextView extends TextView {

    private final ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
