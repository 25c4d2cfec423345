package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.ProgramFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.ProgramSidInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * Add of the program (service id) filter table: opens the modal ProgramSidInfoPane on the pane's
 * current source and program filter list (ServiceIdInfoHandle validates and appends there); a
 * confirmed entry is then shown in the table.
 */
public class ProgramFilterInfoHandle {
	private ProgramFilterTablePane pane = null;

	public ProgramFilterInfoHandle(ProgramFilterTablePane pane) {
		this.pane = pane;
	}

	public void addProgramAction() {
		ProgramSidInfoPane sidInfoPane = new ProgramSidInfoPane(AgentsMgrUIFrame2.mainFrame);
		// The source and list are handed over together, so the dialog can check entries against
		// this list.
		sidInfoPane.setProgramFilterInfos(pane.getSource(), pane.getProgramFilterInfos());
		sidInfoPane.setTable(pane.getTable());
		sidInfoPane.setVisible();
		// Only an OK press adds the entry to the table pane.
		if (sidInfoPane.getButtonStatus() == ProgramSidInfoPane.OK_BUTTON_IS_PRESS) {
			pane.addProgramFilterInfo(sidInfoPane.getNewProgramFilterInfo());
		}
	}
}
