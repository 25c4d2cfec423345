/*
 * Adds programs chosen in the input transport-stream tree to the matching channel of the output
 * tree of a P5000 mux pane. The two entry points are a button action and a left double-click while
 * the pane's mux switch is 1. Both reload the inherited trees, channel info and chooser from the
 * pane before calling the inherited addProgramToOut. addOneProgram clones the chosen bean, places
 * it under each output channel equal to its source channel, fills its output values and refreshes
 * the pane's PID filter. addCombinedProgramInfo feeds a single bean into the same path through a
 * temporary channel node.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4MuxOut extends AddProgramInfo{
	private P5000MuxInfoPane pane = null;
	public AddProgram4MuxOut(P5000MuxInfoPane pane){
		this.pane = pane;
	}

	/**
	 * Pulls fresh references from the pane on every action, so the inherited fields match the pane
	 * at the moment of the click.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseInfoIF();
		addProgramToOut();
	}
	@Override
	public void mouseClicked(MouseEvent e){
		int muxSwitch = pane.getMuxSwitch();
		// Button 1 is the left button; single clicks, and any click while the mux switch is not 1,
		// are ignored.
		if(muxSwitch==1&&e.getButton()== 1&&e.getClickCount() == 2){
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			programChooseIF = pane.getProgramChooseInfoIF();
			addProgramToOut();
		}
	}

	protected void addOneProgram(DefaultMutableTreeNode selectedNode){
		Object selectedObject = selectedNode.getUserObject();
		if(selectedObject instanceof ProgramListBean){
			ProgramListBean selectedProgramInfo = (ProgramListBean)selectedObject;
			// The clone, not the input tree's bean, is the one inserted and given output values.
			selectedProgramInfo = (ProgramListBean) selectedProgramInfo.clone();
			DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
			// A node without a parent has no source channel to match, so nothing is added.
			if(selectedParentNode!=null){
				Object selectedParentObject = selectedParentNode.getUserObject();
				DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
				DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
				// Called before the loop, and the loop inserts only while addSnNode is true.
				isToOut(insertParentNode,selectedProgramInfo);
				DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
				DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
				for(int i = 0;i<outRoot.getChildCount();i++){
					DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
					// Matches by equals on the user objects, e.g. the label "ASI-2" against an
					// output channel node holding the same label.
					if(insertParentNode.getUserObject().equals(outChannelNode.getUserObject())&&addSnNode){
						outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
						createOutProgramValues(selectedProgramInfo);
						// Read only after createNewValues has run on the bean, then handed to
						// addPnNode together with the new node.
						int newPn = selectedProgramInfo.getNew_programNumber();
						addPnNode(newPn,insertNode);
						expandOutTree(outChannelNode);
						pane.updateFilterPid2UI();
					}
				}
			}
		}
	}
	
	/**
	 * Channel codes map to labels: 0 gives "ASI" on device 5002 and "ASI-1" otherwise, 1 gives
	 * "Tuner", 2 "IP", 3 "CI" and 4 "ASI-2". Any other code keeps "Combined Programs". The
	 * throwaway parent node exists only so addOneProgram finds a parent whose label can match an
	 * output channel; e.g. channel 4 inserts under an output channel labelled "ASI-2", if one
	 * exists.
	 */
	public void addCombinedProgramInfo(ProgramListBean programInfo,int deviceType){
		programChooseIF = pane.getProgramChooseInfoIF();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		tsOutTree = pane.getTsOutTree();
		String str = "Combined Programs";
		int channel = programInfo.getChannel();
		switch(channel){
		case 0:
			switch(deviceType){
			case 5002:
				str = "ASI";
				break;
			default:
				str = "ASI-1";
				break;
			}
			break;
		case 2:
			str = "IP";
			break;
		case 1:
			str = "Tuner";
			break;
		case 3:
			str = "CI";
			break;
		case 4:
			str = "ASI-2";
			break;
		}
		DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(str);
		DefaultMutableTreeNode programNode = new DefaultMutableTreeNode(programInfo);
		channelNode.add(programNode);
		addOneProgram(programNode);
	}
	
	private void createOutProgramValues(ProgramListBean selectedProgramInfo){
		// The CA flag passed on is always false.
		boolean delCa = false;
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(outChannel, selectedProgramInfo, delCa);
	}
	
}
