package cn.com.cysavo.netmgr.app.content.mux802.contentui.model;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.CompoundProgramPane;

/**
 * Table of the components of a combined (compound) program in the MUX802 compound program
 * dialog: the common agent.contentui.model.CombineProgramTableModel, built for the dialog that
 * shows it.
 */
public class CombineProgramTableModel extends
		cn.com.cysavo.netmgr.app.content.agent.contentui.model.CombineProgramTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The pane argument is not used; the model is the parent's default one.
	 */
	public CombineProgramTableModel(CompoundProgramPane pane) {
		super();
	}
}
