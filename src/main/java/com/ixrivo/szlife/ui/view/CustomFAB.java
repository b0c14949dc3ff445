/*
 * Builds a circular button background from two theme colors: each constructor stores the context,
 * then reads the FAB styleable attributes, makes one layered oval per color and installs them as a
 * pressed/default state list. The setters only store the values, so colors changed after
 * construction do not reach the background already built.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.ixrivo.szlife.R;

/**
 * 圆形背景的ImageButton，按下与常态使用不同的背景色，并叠加一层着色器图层
 */
public class CustomFAB extends ImageButton {

    private int bgColor;
    private int bgColorPressed;
    private Context context;

    public CustomFAB(Context context) {
        super(context);
        // Must be assigned before loadAttributes, which reads the theme through this field.
        this.context = context;
        loadAttributes(null);
    }

    public CustomFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
    }

    public CustomFAB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
    }

    private Drawable createOvalDrawable(int color) {
        OvalShape oval = new OvalShape();
        ShapeDrawable ovalShadow = new ShapeDrawable(oval);
        // Clears the will-not-draw flag so the view's own drawing pass runs.
        setWillNotDraw(false);
        ovalShadow.getPaint().setColor(color);
        ShapeDrawable ovalShape = new ShapeDrawable(oval);
        ovalShape.setShaderFactory(new FabShaderFactory(this));
        // LayerDrawable paints layers in array order, so the solid colored oval is drawn over the
        // shader-filled oval.
        Drawable[] layers = {ovalShape, ovalShadow};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        return layerDrawable;
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FAB, 0, 0);
        try {
            // Index 0 is the normal color, defaulting to opaque blue in ARGB; index 1 is the
            // pressed color, defaulting to fully transparent.
            setBgColor(typedArray.getColor(0, 0xff0000ff));
            setBgColorPressed(typedArray.getColor(1, 0x00000000));
            StateListDrawable stateListDrawable = new StateListDrawable();
            // Pressed must be added before the empty state set: a StateListDrawable uses the first
            // matching entry and an empty set matches every state, so the reverse order would
            // never show the pressed color.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createOvalDrawable(bgColorPressed));
            stateListDrawable.addState(new int[]{}, createOvalDrawable(bgColor));
            setBackground(stateListDrawable);
        } catch (Throwable t) {
            // failures while building the background are ignored
        } finally {
            // The TypedArray is recycled even when building the background throws.
            typedArray.recycle();
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgColorPressed(int bgColorPressed) {
        this.bgColorPressed = bgColorPressed;
    }
}
