/*
 * Adapts the shared output-program dialog for the 4000P. It supplies an OutProgramTableModel with
 * three sized columns, wires Ok and Close to their own listeners, and sends Next and Previous
 * clicks to a MuxOutProgramHandle through this pane's actionPerformed. The input source is held as
 * text, and setChannel and getChannel map between channel codes 0 to 3 and the names ASI, Tuner,
 * IP and CI.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.OutProgramInfoUI;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.CloseOutProgramListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OkOutProgramListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model.OutProgramTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
* Title:out program setting UIPane 
*/

public class OutProgramInfoPane extends OutProgramInfoUI implements
		ActionListener {

	public OutProgramInfoPane(JFrame frame) {
		super(frame);
		
	}

	protected void initModel() {
		tableModel = new OutProgramTableModel();
		programInfoTable.setModel(tableModel);

		initColumnSize(tcParameterType, 0, 100, 100);
		initColumnSize(tcOldValue, 1, 80, 80);
		initColumnSize(tcNewValue, 2, 80, 80);

	}

	protected void initListener() {

		// actionPerformed calls this handler, so it must be set before Next or Previous can be
		// clicked.
		muxOutProgramDisposeIF = new MuxOutProgramHandle(this);

		okListener = new OkOutProgramListener(this);
		jbOk.addActionListener(okListener);

		closeListener = new CloseOutProgramListener(this);
		jbClose.addActionListener(closeListener);

		jbNext.addActionListener(this);
		jbPreviews.addActionListener(this);

	}

	@Override
	public void setChannel(int channel) {
		switch (channel) {

		case 0:
			jtfSource.setText("ASI");
			break;
		case 1:
			jtfSource.setText("Tuner");
			break;
		case 2:
			jtfSource.setText("IP");
			break;
		case 3:
			jtfSource.setText("CI");
			break;
		// An unknown code leaves the source text as it was.
		default:
			break;

		}
	}

	/**
	 * The inverse of setChannel, applied to the trimmed text: setChannel(2) writes "IP" and this
	 * returns 2. Any other text, including an empty field, gives -1.
	 */
	public int getChannel() {
		String inputSource = jtfSource.getText().trim();

		if (inputSource.equals("ASI")) {
			return 0;

		} else if (inputSource.equals("Tuner")) {
			return 1;

		} else if (inputSource.equals("IP")) {
			return 2;
		} else if (inputSource.equals("CI")) {
			return 3;
		} else
			return -1;

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		e.getActionCommand();

		// The source is compared by identity with each button, so a click runs at most one of the
		// two actions.
		if (e.getSource() == jbNext) {
			muxOutProgramDisposeIF.nextAction();
		}

		if (e.getSource() == jbPreviews) {
			muxOutProgramDisposeIF.previousAction();
		}
	}

}
