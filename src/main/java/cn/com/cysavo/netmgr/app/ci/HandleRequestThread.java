/*
 * Consumer loop that takes queued requests from the shared RequestBuffer one at a time and passes
 * each to CiModuleMgr to open its menu. It does this only while no menu window is shown and
 * otherwise checks again every 200 ms.
 */
package cn.com.cysavo.netmgr.app.ci;

import org.apache.log4j.Logger;

public class HandleRequestThread extends Thread {
	private Logger logger = Logger.getLogger(getClass());

	private CiModuleMgr ciModuleMgr;

	public HandleRequestThread(CiModuleMgr ciModuleMgr) {
		this.ciModuleMgr = ciModuleMgr;
	}

	
	@Override
	public void run() {
		while (true) {
			logger.debug("In thread the show flag is =======================" + ciModuleMgr.isShowUI());
			if (!ciModuleMgr.isShowUI()) {
				logger.debug("Start handle a request!!!!!!!!!!!!!!");
				// Blocks until a request is queued; an interrupt during this wait does not end the
				// thread, because remove() keeps waiting.
				RequestBufferItem rb = RequestBuffer.getInstance().remove();
				ciModuleMgr.initCiMenuGUI(rb);
			} else {
				// 菜单窗口打开时稍候再查，不空转
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
