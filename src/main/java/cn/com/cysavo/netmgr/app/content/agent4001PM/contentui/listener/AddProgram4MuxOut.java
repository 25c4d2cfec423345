/*
 * Adds programs from the input tree to the current mux output channel, from either a button or a
 * left double-click on the input tree while the pane's mux switch is 1. Both entry points fetch
 * the trees, the channel's program info and the program-choose interface from the pane, then call
 * the inherited addProgramToOut, which calls back into addOneProgram. Each program is first
 * checked against the bean's backup sources, and a clash shows a warning and adds nothing. A
 * program that passes is inserted under the equal output channel, its values are built through the
 * program-choose interface, and the pane's filter PIDs are redrawn.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import javax.swing.tree.DefaultTreeModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import lombok.SneakyThrows;

public class AddProgram4MuxOut extends AddProgramInfo {
	private Vector<ProgramListBean> outProgramInfos = null;
	private PM4001MuxInfoPane pane = null; 
	/**
	 * The mux bean is read once in the constructor, so checkProgramChannel uses whatever bean the
	 * pane held at that time.
	 */
	private PM4001MuxInfoBean bean = null;
	private PropertySet languageSet = null;
	
	public AddProgram4MuxOut(PM4001MuxInfoPane pane) {
		super();
		this.pane = pane;
		bean = pane.getMuxInfoBean();
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("add program");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseInfoIF();
		addProgramToOut();
	}
	
	/**
	 * Returns false only when enable is 0 and the program's channel equals either backup source;
	 * for backupSoure 0x0203 the backups are 2 and 3, so a program on channel 3 is refused.
	 */
	private boolean checkProgramChannel(PM4001ProgramListBean program) {
		boolean choose = true;
		if(bean.getEnable() == 0) {
			// the two backup sources are packed into the high and low byte
			int channel = bean.getBackupSoure();
			int backup1 = (channel >> 8) & 0xff;
			int backup2 = channel & 0xff;
			int choosechannel = program.getChannel();
			if((backup1 == choosechannel) || (backup2 == choosechannel )) {
				choose = false;
			}
		}
		
		return choose;
	}


	
	public void mouseClicked(MouseEvent e) {
		// Requires button 1, a click count of exactly 2 and getMuxSwitch() equal to 1; any other
		// click is ignored.
		if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2 && pane.getMuxSwitch()==1) {
			logger.info("double click inTree");
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			programChooseIF = pane.getProgramChooseInfoIF();
			addProgramToOut();
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObject = selectedNode.getUserObject();
		PM4001ProgramListBean selectedProgramInfo = (PM4001ProgramListBean) selectedObject;
			selectedProgramInfo = (PM4001ProgramListBean) selectedProgramInfo.clone();
		logger.info("addOneProgram................channel= "+selectedProgramInfo.getChannel());
		// The check runs on the cloned copy before any tree node is built, so a refused program
		// leaves the output tree and list unchanged.
		if (!checkProgramChannel(selectedProgramInfo)) {
			String s = "ProgramChannel";
			setResult(s);
			return;
		}
		
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();

		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		logger.info("selected ProgramInfo = " + selectedProgramInfo);
		isToOut(insertParentNode, selectedProgramInfo);
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())&& addSnNode) {
				outTreeModel.insertNodeInto(insertNode, outChannelNode,
						outChannelNode.getChildCount());
				createOutProgramValues(selectedProgramInfo);
				// The program-number node uses the new number, read after createOutProgramValues
				// has run on the same object.
				int newPn = selectedProgramInfo.getNew_programNumber();
				addPnNode(newPn, insertNode);
				expandOutTree(outChannelNode);
				// Runs after each insert so the filter PID view includes the added program.
				pane.updateFilterPid2UI();
			}
		}
	}
	
	private void createOutProgramValues(PM4001ProgramListBean selectedProgramInfo){
		// The CA item selection is passed to createNewValues together with the current output
		// channel.
		boolean delCa = pane.isCaItemSelected();
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(outChannel, selectedProgramInfo, delCa);
	}
	
	private void setResult(String s) {
		// Only "ProgramChannel" produces a dialog; any other string is ignored.
		if ("ProgramChannel".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Program Channel"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

}
