/*
 * Timer task whose run only cancels the timer it was given, so that timer fires no further tasks.
 */
package cn.com.cysavo.netmgr.local.resource;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceLogFileSortTask extends TimerTask
{
	private Timer			timer;

	public DeviceLogFileSortTask(DeviceLogger actor, Timer timer)
	{
		this.timer = timer;
	}

	@Override
	public void run()
	{
		timer.cancel();
	}
}
