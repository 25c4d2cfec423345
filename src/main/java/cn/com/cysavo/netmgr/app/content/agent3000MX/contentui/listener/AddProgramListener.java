/*
 * Copies a selected input program into the multiplexer's output tree. Each trigger first loads the
 * pane's input tree, output tree, output channel info and program chooser into inherited fields.
 * The action event, a left double-click or addCombinedProgramInfo then leads to addOneProgram.
 * That method clones the program bean and appends the copy under the output channel whose user
 * object equals the source parent's. addCombinedProgramInfo builds a parent named after the source
 * channel, so the same matching works.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgramListener extends AddProgramInfo {
	
	private MX3000MuxInfoPane pane = null;

	public AddProgramListener (MX3000MuxInfoPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("add program");
		
		// These are re-read on every event, so the inherited fields match the pane's current trees
		// before addProgramToOut runs.
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();
		
		addProgramToOut();
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		// Only a left-button double-click adds a program; single clicks and other buttons do
		// nothing.
		if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2) {
			logger.info("double click inTree");
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			programChooseIF = pane.getProgramChooseIF();
			
			addProgramToOut();
		}  
	}
	
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		
		Object selectedObject = selectedNode.getUserObject();
		if (selectedObject instanceof ProgramListBean) {
			ProgramListBean selectedProgramInfo = (ProgramListBean)selectedObject;
			// The output node gets the clone, not the bean instance held by the input tree.
			selectedProgramInfo = (ProgramListBean) selectedProgramInfo.clone();
			
			DefaultMutableTreeNode selectedParentNode = ((DefaultMutableTreeNode)(selectedNode.getParent()));
			Object selectedParentObject = selectedParentNode.getUserObject();
    		
    		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
    		// This parent copy only carries the channel object for the equals match below; it is
    		// never inserted.
    		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
    		
    		logger.info("selected ProgramInfo = " + selectedProgramInfo);
    		
    		// Runs before the loop, which also needs the inherited addSnNode flag to be true
    		// before inserting.
    		isToOut(insertParentNode, selectedProgramInfo);
    		
    		DefaultTreeModel outTreeModel = (DefaultTreeModel)(tsOutTree.getModel());
    		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)(outTreeModel.getRoot());
    		int i = 0;
    		for (i = 0; i < outRoot.getChildCount(); ++i) {
    			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)(outRoot.getChildAt(i));
    			// A program is added only where the channel objects are equal and addSnNode is
    			// set; with no matching channel nothing changes.
    			if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject()) && addSnNode) {
    				// The copy is appended as the channel's last child. Then its output values,
    				// program-number child, tree expansion and PID filter view are updated.
    				outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
    				createOutProgramValues(selectedProgramInfo);
    				
    				int newPn = selectedProgramInfo.getNew_programNumber();	
    				addPnNode(newPn, insertNode);
    				expandOutTree(outChannelNode);
    				
    				pane.updatePidFilter2Ui();
    			}
    		}
    		
		}
	}
	
	private void createOutProgramValues(ProgramListBean selectedProgramInfo) {
		// Passes the output channel number and the CA-erase selection to the chooser, which builds
		// the program's output values.
		boolean delCa = pane.isCaEraseSelected();
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(outChannel, selectedProgramInfo, delCa);
	}

	public void addCombinedProgramInfo(ProgramListBean programInfo) {
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();
				
		// This name is kept when the channel is outside 0 to 7, or is 7 on a device type other
		// than 2222 or 2301.
		String channelName = "Combined Programs";
		int type = programInfo.getChannel();
		// Channel indices are zero-based, so channel 3 gives "ASI-4".
		switch (type) {
		case 0:
			channelName = "ASI-1";
			break;
		case 1:
			channelName = "ASI-2";
			break;
		case 2:
			channelName = "ASI-3";
			break;
		case 3:
			channelName = "ASI-4";
			break;
		case 4:
			channelName = "ASI-5";
			break;
		case 5:
			channelName = "ASI-6";
			break;
		case 6:
			channelName = "ASI-7";
			break;
		case 7:
			// the eighth input is ASI or IP depending on device type and input setting
			int deviceType2 = pane.getDeviceType();
			switch (deviceType2) {
			case 2222 :
				channelName = "ASI-8";
				break;
			case 2301 :
				int inputChannelSetting = pane.getInputChannelSetting();
				// On device type 2301, setting 1 names the eighth input "IP"; any other setting
				// gives "ASI-8".
				if (inputChannelSetting == 1) {
					channelName = "IP";
					break;
				}
				channelName = "ASI-8";
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		
		// A detached parent holding the channel name lets addOneProgram match it against output
		// channel nodes by that string.
		DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelName);
		DefaultMutableTreeNode programNode = new DefaultMutableTreeNode(programInfo);
		channelNode.add(programNode);
		
		addOneProgram(programNode);
	}
}
