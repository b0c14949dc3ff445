/*
 * A translucent grey RelativeLayout that takes no part in touch handling: it never intercepts or
 * consumes an event, so its children receive events and any that go unhandled return to the
 * parent.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class OverlayLayout extends RelativeLayout {
	
	public static int instanceCount=0;   
	WindowManager windowManager;   
	private Context context;
	
	public OverlayLayout(Context context) {
		super(context);
		
		windowManager = (WindowManager) getContext().getApplicationContext()
				.getSystemService(getContext().WINDOW_SERVICE);   
		this.context = context;
		// An alpha of 50 out of 255 keeps the grey mostly see-through.
		this.setBackgroundColor(Color.argb(50, 150, 150, 150));
	}
	@Override  
	protected  void onDraw(Canvas canvas) {   
		super.onDraw(canvas);   
	}   
	@Override  
	public  boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}   


	@Override  
	public  boolean onTouchEvent(MotionEvent event) {   
		return false;  
	}
	

}
