/*
 * Mux output program pane that shows the input source as a text label, using a stored input type
 * to tell DS3 from tuner.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import javax.swing.JFrame;

public class P4001MuxOutProgramInfoPane extends MuxOutProgramInfoPane {
	private static final long serialVersionUID = 1L;

	private int inputType = 0;

	public P4001MuxOutProgramInfoPane(JFrame frame) {
		super(frame);
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**
	 * -1 and unknown codes leave the text as it is. inputType starts at 0, so code 1 reads as
	 * Tuner until setInputType(4) is called.
	 */
	protected void setInputSource(int channel) {
		if (channel == -1) {
			return;
		}
		switch (channel) {
		case 0:
			jtfSource.setText("ASI Input");
			break;
		case 1:
			if (this.getInputType() == 4) {
				jtfSource.setText("DS3 Input");
			} else {
				jtfSource.setText("Tuner Input");
			}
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
