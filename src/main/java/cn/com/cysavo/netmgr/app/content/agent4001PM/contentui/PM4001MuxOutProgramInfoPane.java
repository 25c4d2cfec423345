/*
 * Shows a PM4001 output program's input source as text from its channel code: 0 ASI, 1 Tuner, 2
 * IP, 3 CI.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import javax.swing.JFrame;

public class PM4001MuxOutProgramInfoPane extends MuxOutProgramInfoPane {

	private static final long serialVersionUID = 1L;

	public PM4001MuxOutProgramInfoPane(JFrame parent) {
		super(parent);
	}

	/**
	 * The code -1, or any code outside 0 to 3, leaves jtfSource with its previous text.
	 */
	protected void setInputSource(int channel) {

		if (channel == -1)
			return;
		switch (channel) {
		case 0:
			jtfSource.setText("ASI Input");
			break;
		case 1:
			jtfSource.setText("Tuner Input");
			break;
		case 2:
			jtfSource.setText("IP Input");
			break;
		case 3:
			jtfSource.setText("CI Input");
			break;
		default:
			break;
		}
	}
	

}
