package cn.com.cysavo.netmgr.app.content.agent.contentui;

import javax.swing.JCheckBox;

/**
 * The check box the program trees draw their CheckBoxNode rows with (the still picture flag).
 */
public class TristateCheckBox extends JCheckBox {
	private static final long serialVersionUID = 1L;

	/**
	 * Only the label text is set; as with any JCheckBox, it starts unselected.
	 */
	public TristateCheckBox(String text) {
		super(text);
	}
}
