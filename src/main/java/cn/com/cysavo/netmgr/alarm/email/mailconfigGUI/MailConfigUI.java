/*
 * A frame that holds the SetSendTrapUi panel. Each constructor adds the panel, creates a
 * SetSendTrapUiControler on this frame and then packs. initModel forwards to the panel to reload
 * it.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import javax.swing.JFrame;

@SuppressWarnings("serial")
public class MailConfigUI extends JFrame {

	private SetSendTrapUi ui = null;

	public MailConfigUI() {

		ui = new SetSendTrapUi();
		this.getContentPane().add(ui);

		new SetSendTrapUiControler(this);
		pack();
	}

	public MailConfigUI(String title) {
		super(title);

		ui = new SetSendTrapUi();
		this.getContentPane().add(ui);

		new SetSendTrapUiControler(this);
		pack();
	}

	public void initModel() {
		ui.initModel();
	}

	public SetSendTrapUi getUi() {
		return ui;
	}

}
