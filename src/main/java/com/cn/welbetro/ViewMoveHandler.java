/*
 * On each message, advances the ViewMove animation by one step and posts the step runnable again
 * while the animation reports more steps to run.
 */
package com.cn.welbetro;

import android.os.Handler;
import android.os.Message;

final class ViewMoveHandler extends Handler
{
	private ViewMove viewMove;
	
	ViewMoveHandler(ViewMove paramViewMove)
	{
	  viewMove = paramViewMove;
	}

	public final void handleMessage(Message msg)
	{
		boolean bool = viewMove.ViewMoveProcess();

		if (bool)
			viewMove.handler.post(viewMove.stepRunnable);
	}
}
