package com.cn.welbetro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Image in its own window that moves and resizes from a start rectangle to a target one in steps.
 * It then removes itself and reports the from and to positions.
 */
public class ViewMove extends ImageView {

	Runnable stepRunnable;
	Handler handler;
	
	/*
	 * Move的步数
	 */
	int steps = 6;
	
	/*
	 * Move的总时间 
	 */
	long frameDelay = 100;

	/*
	 * 步数索引
	 */
	private int stepIndex = 0;
	
	/*
	 * 当前的位置距离起始位置的偏移量
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private int widthDelta = 0;
	private int heightDelta = 0;
	
	/*
	 * 起始位置
	 */
	private int startX = 0;
	private int startY = 0;
	/*
	 * 目标位置
	 */
	private int targetX = 0;
	private int targetY = 0;

	/*
	 * 起始大小
	 */
	private int startWidth = 0;
	private int startHeight = 0;
	/*
	 * 目标大小
	 */
	private int targetWidth = 0;
	private int targetHeight = 0;
	/*
	 * 移动一步
	 */
	private int stepX = 0;
	private int stepY = 0;
	private int stepWidth = 0;
	private int stepHeight = 0;

	/*
	 * 布局的管理类
	 */
	private WindowManager windowManager;
	
	/*
	 * 布局的参数类
	 */
	private WindowManager.LayoutParams layoutParams;
	
	/*
	 * 布局切换监听事件
	 */
	private OnMoveViewChangeListener viewChangeListener;

	/*
	 * Move的起始位置
	 */
	private int fromPosition;
	private int toPosition = -1;
	/*
	 * 构造方法：新建布局管理类和布局参数类
	 * @param paramContext View的上下文
	 */
	public ViewMove(Context paramContext) {
		super(paramContext);

        // Window manager of the view's context, used for every add, update and remove of this
        // view.
        windowManager=(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

		layoutParams = new WindowManager.LayoutParams();
		
		handler = new ViewMoveHandler(this);
		stepRunnable = new ViewMoveRunnable(this);
	}
	
	/*
	 * 设置View的位置和大小<br>
	 */
	private void setLayoutBounds(int _LocX, int _LocY, int _Width, int _Height)
	{
		// A negative coordinate or a non-positive size leaves the previous bounds in place.
		if (_LocX >= 0 && _LocY >= 0 && _Width > 0 && _Height > 0) 
		{
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;  
			layoutParams.x = _LocX;
			layoutParams.y = _LocY;
			layoutParams.width = _Width;
			layoutParams.height = _Height;
		}
	}	

	/*
	 * 计算Move每个阶段Move的位置和大小<br>
	 * 计算布局应该移动的位置和大小的偏移量<br>
	 * @return 布局没有移动到目标位置，返回True，继续移动；布局已经移动到目标位置，返回False，停止移动<br>
	 */
	public boolean ViewMoveProcess()
	{
		// Stops once either offset passes its full distance, or once one call past the step count
		// has run. Past the step count, each call snaps to the target. E.g. 0 to 100 in 6 steps:
		// offsets 16 to 80 on calls 1 to 5, target from call 6, stop on call 8 when 112 exceeds 100.
		if (Math.abs(offsetX) <= Math.abs(targetX - startX) 
				&& Math.abs(offsetY) <= Math.abs(targetY - startY)
				&& stepIndex <= steps)
		{
			stepIndex++;
			if (stepIndex < steps)
			{
				offsetX = offsetX + stepX;
				offsetY = offsetY + stepY;

				widthDelta = widthDelta + stepWidth;
				heightDelta = heightDelta + stepHeight;

				ViewMoveUpdateView(startX + offsetX, startY + offsetY, startWidth + widthDelta, startHeight + heightDelta);
			}
			else
			{
				offsetX = offsetX + stepX;
				offsetY = offsetY + stepY;

				widthDelta = widthDelta + stepWidth;
				heightDelta = heightDelta + stepHeight;

				ViewMoveUpdateView(targetX, targetY, targetWidth, targetHeight);
			}
			return true;
		}
		else
		{
			stop();
			// The window is removed before the callback, and the listener must be set before
			// start.
			viewChangeListener.OnViewChanged(fromPosition, toPosition);
			handler.removeCallbacks(stepRunnable);
			return false;
		}
	}
	
	/*
	 * 更新布局和界面<br>
	 */
	public void ViewMoveUpdateView(int _LocX, int _LocY, int _Width, int _Height)
	{
		setLayoutBounds(_LocX, _LocY, _Width, _Height);
		
		if(layoutParams != null)
			windowManager.updateViewLayout(this, layoutParams);
	}
	
	/*
	 * 传递Move结束监听事件
	 * @param paramOnViewMoveChangeListener Move结束监听事件
	 */
	public void setOnViewMoveChangeListener(OnMoveViewChangeListener paramOnViewMoveChangeListener)
	{
		viewChangeListener = paramOnViewMoveChangeListener;
	}
	
	/*
	 * 开始布局Move动画<br>
	 * @param b Move的图标
	 * @param paramInt1 Move的起始位置-X
	 * @param paramInt2 Move的起始位置-Y
	 * @param paramInt3 Move的结束位置-X
	 * @param paramInt4 Move的结束位置-Y
	 * @param paramInt5 Move的起始大小-宽
	 * @param paramInt6 Move的起始大小-高
	 * @param paramInt7 Move的结束大小-宽
	 * @param paramInt8 Move的结束大小-高
	 */
	public void start(Bitmap b, int paramInt1, int paramInt2, int paramInt3, int paramInt4,
			 int paramInt5, int paramInt6, int paramInt7, int paramInt8, int from, int endPosition)
	{
		// An application window type, attached to the window of the view's context.
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // 设置图标格式
        layoutParams.format = 1;
        layoutParams.alpha = 1.0F;
        // 布局的显示不自动获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		
		this.setBackgroundDrawable(new BitmapDrawable(b));
		startX = paramInt1;
		startY = paramInt2;
		targetX = paramInt3;
		targetY = paramInt4;
		startWidth = paramInt5;
		startHeight = paramInt6;
		targetWidth = paramInt7;
		targetHeight = paramInt8;
		fromPosition = from;
		toPosition = endPosition;
		offsetX = 0;
		offsetY = 0;
		widthDelta = 0;
		heightDelta = 0;
		// Integer division truncates: 100 px over 6 steps gives 16 per step, and the final steps
		// snap to the exact target.
		stepX = (targetX - startX) / steps;
		stepY = (targetY - startY) / steps;
		stepWidth = (targetWidth - startWidth) / steps;
		stepHeight = (targetHeight - startHeight) / steps;
		setLayoutBounds(startX, startY, startWidth, startHeight);

		windowManager.addView(this, layoutParams);
		handler.post(stepRunnable);
	}
	
	/*
	 * 停止布局Move动画<br>
	 */
	public void stop()
	{
		// Removes the window only while it is shown, so a second call does nothing.
		if(isShown())
			windowManager.removeView(this);
	}
}
