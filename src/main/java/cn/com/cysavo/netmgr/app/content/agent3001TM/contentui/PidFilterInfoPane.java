package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.PidFilterInfoHandle;

import javax.swing.JFrame;

/**
 * Add / alter dialog of one PID filter entry of the TM3001 PID filter table: the TM1302 dialog,
 * with the TM3001 handle (and so the TM3001 PID checks) behind its OK button.
 */
public class PidFilterInfoPane extends cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.PidFilterInfoPane {
	private static final long serialVersionUID = 1L;

	public PidFilterInfoPane(JFrame frame, String title, String[][] source) {
		super(frame, title, source);
	}

	/**
	 * This replaces the inherited listener setup. The TM3001 handle is set before the buttons get
	 * this pane as their listener, so OK never finds it null.
	 */
	protected void initListener() {
		pidInfoDisposeIF = new PidFilterInfoHandle(this);

		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}
}
