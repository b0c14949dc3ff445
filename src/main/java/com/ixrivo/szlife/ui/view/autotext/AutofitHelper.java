/*
 * Shrinks a TextView's text size so it fits the view's content width within its line limit, and
 * grows it back toward a maximum when there is room again. create reads XML attributes and enables
 * the helper, which attaches a text watcher and, on API 11 and later, a layout-change listener to
 * the view. resizeText runs autofit, which copies the view's paint into a private scratch
 * TextPaint, binary-searches a size with searchTextSize and applies it, raised to at least
 * minTextSize. Size changes are reported to registered OnSizeChangeListener objects, and disabling
 * restores the size recorded at construction.
 */
package com.ixrivo.szlife.ui.view.autotext;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.szlife.R;

import java.util.ArrayList;

/**
 * 自适应字体大小的帮助类
 * 实现文字自适应的功能，当TextView的文字超过或者没有达到一行的horizontal宽度的时候，会自适应字体大小
 * 
 */
public class AutofitHelper {
	/**
	 * 二分查找合适的textSize，如果text的width大于textview的Wdith，就会调整textSize
	 */
    private static float searchTextSize(CharSequence text, TextPaint textPaint, float targetWidth, int maxLines,
	    float low, float high, float precision, DisplayMetrics dm) {
    	// 获取低-高的中间值
	final float mid = (low + high) / 2.0f;
	// lineCount stays 1 for single-line text; layout stays null then and is only read in the
	// multi-line branch.
	int lineCount = 1;
	StaticLayout layout = null;
	// set the textSize to the middle value
	textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 
		mid, dm));
	
	// Multi-line text is laid out at the candidate size to count how many lines it wraps to at
	// targetWidth.
	if(maxLines != 1) {
	    // get the lineCount
	    layout = new StaticLayout(text, textPaint, (int) targetWidth, 
		    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
	    lineCount = layout.getLineCount();
	}
	
	// We are testing the difference
	if(lineCount > maxLines) {
	    // Each recursion halves the range: from 0..40 with precision 0.5 the ranges are 40, 20,
	    // 10, 5, 2.5, 1.25, 0.625, then 0.3125, which stops and returns low.
	    if((high - low) < precision)
		return low;
	    return searchTextSize(
		    text, 
		    textPaint, 
		    targetWidth, 
		    maxLines, 
		    low, 
		    mid, 
		    precision, 
		    dm);
		    
	}else if(lineCount < maxLines) {
	    // Fewer lines than allowed means the size can grow, so the upper half is searched.
	    return searchTextSize(
		    text,
		    textPaint,
		    targetWidth,
		    maxLines,
		    mid,
		    high,
		    precision,
		    dm);
	}else {
	    // The line count matches, so width decides: the widest line is compared with targetWidth.
	    float maxLineWidth = 0;
	    
	    if(maxLines == 1) {
		// Single-line text is measured directly, because no layout was built for it.
		maxLineWidth = textPaint.measureText(text, 0, text.length());
	    }else {
		// 如果设置了多行的话，并且有些行的宽度没有达到控件的宽度，那么自动调整textsize
		for(int i = 0; i < lineCount; i++) { 
		    if(layout.getLineWidth(i) > maxLineWidth) {
			maxLineWidth = layout.getLineWidth(i);
		    }
		}
	    }
	    if((high - low) < precision) {
		return low;
	    }else if(maxLineWidth > targetWidth) {
		// 如果text的width大于textview的Wdith，就会调整textSize
		return searchTextSize(
			text,
			textPaint,
			targetWidth, 
			maxLines,
			low,
			mid,
			precision,
			dm);
	    }else if(maxLineWidth < targetWidth) {
		return searchTextSize(
			text,
			textPaint,
			targetWidth, 
			maxLines,
			mid,
			high,
			precision,
			dm);
	    }else {
		// The widest line equals targetWidth exactly, so mid fits and the search ends.
		return mid;
	    }
	}
    }
    
    /**
     * Returns 1 for views using SingleLineTransformationMethod, the view's own max lines on API 16
     * and later, and -1 otherwise, which makes autofit leave the size alone.
     */
    private static int getMaxLines(TextView textView) {
	int maxLines = -1;
	TransformationMethod methodTransformer = textView.getTransformationMethod();
	if(methodTransformer != null && methodTransformer instanceof 
		SingleLineTransformationMethod)
	    maxLines = 1;
	else if(android.os.Build.VERSION.SDK_INT >= 
		android.os.Build.VERSION_CODES.JELLY_BEAN)
	    maxLines = textView.getMaxLines();
	return maxLines;
    }
    
    /**
     * Counts wrapped lines at the given pixel size and width; like searchTextSize, it leaves that
     * size set on the shared paint.
     */
    private static int getLineCount2(CharSequence text, TextPaint textPaint, 
	    float size, float width, DisplayMetrics displayMetrics) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
	   size, displayMetrics));
        StaticLayout layout = new StaticLayout(text, textPaint, (int) width,
		Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
	return layout.getLineCount();
    }
    
    private TextWatcher tw = new AutofitTextWatcher(this);
    /**
     * Created only on API 11 and later; setEnabled checks for null before attaching it.
     */
    private View.OnLayoutChangeListener oclChangeListener = null;
    
    private boolean enabled;
    /**
     * True only while resizeText runs autofit; setOriginalTextSize(int, float) ignores calls in
     * that window, so sizes applied by the helper are not stored as the original.
     */
    private boolean isUpdating;
    /**
     * Pixel size restored when the helper is disabled; also the starting maxTextSize.
     */
    private float originalTextSize;
    private float minTextSize;
    private float maxTextSize;
    private float precision;
    /**
     * Line limit used by autofit, read from the view at construction before the constructor forces
     * the view to one line.
     */
    private int maxLines;
    private TextView textView;
    
    private TextPaint textPaint;
    private boolean hasLayoutListener = false;
    
    private ArrayList < OnSizeChangeListener > sizeListeners;
    
    public static AutofitHelper create(TextView textView, AttributeSet attrs,
	    int defStyle) {
	final AutofitHelper helper = new AutofitHelper(textView);
	
	// The int cast truncates the default minimum, e.g. 8 × 1.3 = 10.4 px becomes 10.
	int minTextSize = (int) helper.getMinTextSize();
	float precision = helper.getPrecision();
	boolean enabled = true;
	if(attrs != null) {
	    final Context context = textView.getContext();
	    final TypedArray array = context.obtainStyledAttributes(attrs, 
		    R.styleable.AutofitTextView, defStyle, 0);
	    // Index 2 enables autofit, index 0 is the minimum size as a dimension, and index 1 is the
	    // precision; missing values keep the defaults.
	    enabled = array.getBoolean(2, true);
	    minTextSize = array.getDimensionPixelSize(
		    0,
		    minTextSize);
	    precision = array.getFloat(
		    1,
		    precision);
	    array.recycle();
	    // These setters resize at once when their value changes, even though the helper is not
	    // enabled yet.
	    helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
	    				.setPrecision(precision);
	}
	// enabled starts false, so setEnabled(true) attaches listeners and resizes, while
	// setEnabled(false) changes nothing.
	helper.setEnabled(enabled);
	
	return helper;
    }
    
    private AutofitHelper(TextView view) {
	final float scaledVectorSize = view.getContext().getResources()
		.getDisplayMetrics().scaledDensity;    // 文字的缩放密度
	
	textView = view;
	textPaint = new TextPaint();
	setOriginalTextSize(view.getTextSize());   // 设置TextView的原始TextSize
	maxLines = getMaxLines(view);              // 获取设置的maxline
	
	// Eight scaled pixels: with a scaledDensity of 2.0 this is 16 px.
	minTextSize = 8 * scaledVectorSize;        // 最小字体，自己设置，
	maxTextSize = originalTextSize;            // 原始字体大小
	
	precision = 0.5f;
	if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
	    oclChangeListener = new AutofitLayoutListener(this);
	    view.setMaxLines(1);
	    hasLayoutListener = true;
	}else {
	    oclChangeListener = null;
	    hasLayoutListener = false;
	}
    }
    
    private static void autofit(final TextView textView, final TextPaint textPaint,
	    final float minTextSize, final float maxTextSize, final int maxLine,
	    final float precision) {
	// A non-positive or Integer.MAX_VALUE limit leaves the size untouched.
	if(maxLine <= 0 || maxLine == Integer.MAX_VALUE) 
	    return;
	final int tvWidth = textView.getWidth();
	final int targetWidth = tvWidth - textView.getPaddingLeft() -
	    	textView.getPaddingRight();
	// A zero or negative content width, as before the view is laid out, skips resizing.
	if(targetWidth <= 0) 
	    return;
	CharSequence text = textView.getText();
	final TransformationMethod tfm = textView.getTransformationMethod();
	// The text is measured as displayed, after the view's transformation.
	if(tfm != null) 
	    text = tfm.getTransformation(text, textView);
	Context context = textView.getContext();
	Resources res = Resources.getSystem();
	if(context != null)
	    res = context.getResources();
	DisplayMetrics dm = res.getDisplayMetrics();
	// Starts from a copy of the view's paint so typeface and flags match, then tests the maximum
	// size first.
	textPaint.set(textView.getPaint());
	textPaint.setTextSize(maxTextSize);
	float size = maxTextSize;
	// Searches only if the text overflows at maxTextSize; otherwise the size returns to the
	// maximum, so shrunken text grows back.
	if((maxLine == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth) ||
		getLineCount2(text, textPaint, maxTextSize, targetWidth, dm) > maxLine) {
	    size = searchTextSize(text, textPaint, targetWidth, maxLine,
		    0, maxTextSize, precision, dm);
	}
	// Results below the minimum are raised to it: a result of 6.2 px with a 16 px minimum applies
	// 16 px, and the text may then still overflow.
	if(size < minTextSize) {
	    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
	}else {
	    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
    }
    
    /**
     * Listeners are called in the order they were added, with sizes in pixels.
     */
    private void notifySizeChanged(float newSize, float oldSize) {
	if(sizeListeners != null) {
	    for (OnSizeChangeListener listener : sizeListeners) {
		listener.onSizeChanged(newSize, oldSize);
	    }
	}
    }
    
    private void applyMinTextSize(float minTextSize) {
	// The tolerance stops tiny float differences from unit conversion from triggering a resize.
	if(Math.abs(minTextSize - this.minTextSize) > 1e-6) {
	    this.minTextSize = minTextSize;
	    resizeText();
	}
    }
    
    /**
     * Runs autofit whether or not the helper is enabled, and notifies listeners only when the
     * view's size actually changed.
     */
    final void resizeText() {
	float oldSize = textView.getTextSize();
	isUpdating = true;
	autofit(textView, textPaint, minTextSize, maxTextSize, maxLines,
		precision);
	isUpdating = false;
	float newSize = textView.getTextSize();
	if(newSize != oldSize) {
	    notifySizeChanged(newSize, oldSize);
	}
    }
    
    private void applyMaxTextSize(float maxTextSize) {
	// Exact float comparison, so any change, however small, resizes.
	if(maxTextSize != this.maxTextSize) {
	    this.maxTextSize = maxTextSize;
	    resizeText();
	}
    }
    
    private void setOriginalTextSize(float originalTextSize) {
	if(this.originalTextSize != originalTextSize) {
	    this.originalTextSize = originalTextSize;
	}
    }

    public float getPrecision() {
        return precision;
    }

    public AutofitHelper setPrecision(float precision) {
        if(this.precision != precision) {
            this.precision = precision;
            resizeText();
        }
        return this;
    }


    /**
     * Changes only the limit used by autofit, not the TextView's own max lines.
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if(this.maxLines != maxLines) {
            this.maxLines = maxLines;
            resizeText();
        }
        return this;
    }


    /**
     * role is a TypedValue unit such as COMPLEX_UNIT_SP; the value is converted to pixels with the
     * view's display metrics, or the system's when the view has no context.
     */
    @SuppressWarnings("deprecation")
    public AutofitHelper setMinTextSize(int role, float minTextSize) {
        final Context context = textView.getContext();
        Resources r = Resources.getSystem();
        float size = TypedValue.applyDimension(role,  minTextSize, 
                (context == null) ? r.getDisplayMetrics() :
                            context.getResources().getDisplayMetrics());
        applyMinTextSize(size); 
        return this;
    }


    /**
     * Duplicates are not filtered, so adding the same listener twice notifies it twice.
     */
    public AutofitHelper addSizeListener(OnSizeChangeListener listener) {
        if(sizeListeners == null) {
            sizeListeners = new ArrayList<OnSizeChangeListener>();
        }
        sizeListeners.add(listener);
        return this;
    }

    /**
     * Does nothing when the requested state equals the current one.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if(this.enabled != enabled) {
            this.enabled = enabled;
            if(this.enabled) {
                // 如果启用AutofitHelper
                textView.addTextChangedListener(tw);  // textview内容变化时
                if(hasLayoutListener && oclChangeListener != null) {
                    // 版本大于等于11时才有布局监听
                    textView.addOnLayoutChangeListener(oclChangeListener);
                }
                resizeText();   // 重新调整fontSize
            }else {
                // 如果禁用AutofitHelper
                textView.removeTextChangedListener(tw);
                if(hasLayoutListener && oclChangeListener != null) {
                    textView.removeOnLayoutChangeListener(oclChangeListener);
                }
                // Disabling restores originalTextSize in pixels, undoing any size the helper
                // applied.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)
                ;
            }
        }
        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public AutofitHelper setMaxTextSize(float maxTextSize) {
        // Unitless values are taken as scaled pixels, e.g. 20 at a scaledDensity of 2.0 becomes 40
        // px.
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
    }
    
    @SuppressWarnings("deprecation")
    public AutofitHelper setMaxTextSize(int unit, float mTextSize) {
        final Context context = textView.getContext();
        Resources r = Resources.getSystem();
        float size = TypedValue.applyDimension(unit, mTextSize, 
                (context == null) ? r.getDisplayMetrics() : 
                    context.getResources().getDisplayMetrics());
        applyMaxTextSize(size);
        return this;
    }


    public float getMaxTextSize() {
        return maxTextSize;
    }


    /**
     * Records a new original pixel size unless the helper itself is resizing; it does not trigger
     * a resize.
     */
    @SuppressWarnings("deprecation")
    public void setOriginalTextSize(int role, float textSize) {
        if(isUpdating) return;
        final Context context = textView.getContext();
        Resources r = Resources.getSystem();
        float size = TypedValue.applyDimension(role, textSize, 
                (context == null) ? r.getDisplayMetrics() : 
                    context.getResources().getDisplayMetrics());
        setOriginalTextSize(size);
    }
}
