/*
 * Drives ViewMove's animation by sending one step message to its handler and then sleeping for one
 * step's share of the total time. Because the handler posts this runnable, the sleep runs on the
 * handler's thread.
 */
package com.cn.welbetro;

final class ViewMoveRunnable implements Runnable
{
	ViewMove viewMove;
	
	ViewMoveRunnable(ViewMove paramViewMove)
	{
		viewMove = paramViewMove;
	}

	public final void run()
	{
		android.os.Message msg = new android.os.Message();
		msg.what = 1;
		viewMove.handler.sendMessage(msg);

		try
		{
			// With the defaults, 100 ms / 6 steps gives 16 ms by integer division.
			Thread.sleep(viewMove.frameDelay / viewMove.steps);
		}
		catch (InterruptedException localInterruptedException)
		{
			localInterruptedException.printStackTrace();
		}
	}
}
