/*
 * Handles the popup menu items on the multiplexer pane's output program tree. "Edit" builds a
 * program edit dialog and fills it with the pane's output tree, output channel program info and
 * edit interface, plus the program and tree node stored earlier through the setters. After the
 * dialog returns, a button status of 1 makes the pane refresh its PID filter view. "View" opens an
 * SI table editor. The selected program must be set before an Edit event arrives, or the action
 * returns without doing anything.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.tsdump.ui.InitEditorPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class EditMenuItemListener implements ActionListener{
	private Logger logger = Logger.getLogger(this.getClass());
	private MX3000MuxInfoPane pane = null;
	/**
	 * Stored by setSelectedProgramInfo; while null, Edit is ignored.
	 */
	private ProgramListBean selectedProgramInfo = null;
	private PropertySet languageSet = null;
	private DefaultMutableTreeNode selectedNode = null;

	public EditMenuItemListener(MX3000MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JMenuItem) {

			if ("Edit".equals(e.getActionCommand())) {
				logger.info("Edit MenuItem Listener");
				if(selectedProgramInfo == null){
					return;
				}else{
					// A program using dynamic PMT can only be edited in the PMT Mapping pane.
					if(selectedProgramInfo.getPmtStatus() == 1){
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "This program is using dynamic PMT, only edit it in PMT Mapping pane", languageSet.getLanProperty("Warning"), 2);
					}else{
						JTree outTree = pane.getTsOutTree();
						//get MuxOutChnProgramInfo object.
						MuxOutChnProgramInfo muxOutChnProgramInfo = pane
								.getMuxOutChnProgramInfo();
						//get ProgramDispose4EditIF object.
						ProgramDispose4EditIF programDispose4EditIF = pane	.getProgramDispose4EditIF();
						//create a program edit panel.
						MX3000MuxOutProgramInfoPane outProgramInfoPane = new MX3000MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
						//set owner.
						outProgramInfoPane.setOwner(pane);
						//set ProgramDispose4EditIF object to program edit panel.
						outProgramInfoPane
								.setProgramDispose4EditIF(programDispose4EditIF);
						//set MuxOutChnProgramInfo object to program edit panel.
						outProgramInfoPane
								.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
						//set selected tree node to program edit panel.
						outProgramInfoPane.setSelectedNode(selectedNode);
						//set out tree to program edit panel.
						outProgramInfoPane.setOutTree(outTree);
						//set ProgramListBean object to program edit panel.
						outProgramInfoPane
								.setSelectedProgramInfo(selectedProgramInfo);
						//display program edit panel.
						outProgramInfoPane.setVisible();
						// The status is read right after setVisible() returns; only a value of 1
						// refreshes the pane's PID filter view, and any other value leaves the
						// pane as it was.
						if(outProgramInfoPane.getButtonStatus() == 1) {
							pane.updatePidFilter2Ui();
						}
					}
					
				}
			}
			
			// Checked separately from "Edit" rather than as an else branch; the two commands are
			// distinct strings, so at most one branch runs per event.
			if("View".equals(e.getActionCommand())) {
				try {
					InitEditorPane editorPane = new InitEditorPane();
					editorPane.init();
					editorPane.showUI();
				}catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * The tree listener that builds the menu must call this before the Edit item fires.
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
		this.selectedProgramInfo = selectedProgramInfo;
	}

	/**
	 * May be left null; the node is passed to the edit dialog unchecked.
	 */
	public void setSelectedNode(DefaultMutableTreeNode selectedNode) {
		this.selectedNode = selectedNode;
	}
}
