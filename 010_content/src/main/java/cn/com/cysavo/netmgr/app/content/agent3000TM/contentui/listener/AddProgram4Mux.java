/*
 * Copies a program chosen in the input tree into the multiplexer's output tree. A button action or
 * a left double-click first reloads the inherited tree, channel-info and chooser fields from the
 * pane, then hands over to the inherited addProgramToOut. The double-click path runs only while
 * the mux bean's multiplexer value is 0. The protected addOneProgram clones the selected node's
 * program bean and checks the parent input label against the pane's input source code. The private
 * overload then places the clone under the matching output channel, records it through the
 * chooser, adds a program-number child node, expands the channel and refreshes the PID filter
 * view.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import lombok.SneakyThrows;

/**
 * 添加节目信息
 *
 */
public class AddProgram4Mux extends AddProgramInfo {
	private TM3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	public AddProgram4Mux(TM3000MuxInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public void actionPerformed(ActionEvent e) {
		// Fields are refilled on every event, so the inherited add logic works on the pane's
		// current trees and beans rather than on ones captured earlier.
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();
		addProgramToOut();
	}
	public void mouseClicked(MouseEvent e) {
		// Button 1 is the left button. Single clicks, other buttons, or a multiplexer value other
		// than 0 leave the trees untouched.
		if(e.getButton() == 1 && e.getClickCount() == 2 && pane.getMuxInfoBean().getMultiplexer() == 0){
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			programChooseIF = pane.getProgramChooseIF();
			addProgramToOut();
		}
	}
	
	/**
	 * Lets a checked exception from clone pass up without a throws clause.
	 */
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode){
		Object selectObject = selectedNode.getUserObject();
		TM3000ProgramListBean selectedProgramInfo = (TM3000ProgramListBean)selectObject;
		// The output node is given the clone, not the bean object held by the input tree node.
		selectedProgramInfo = (TM3000ProgramListBean)selectedProgramInfo.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		// Holds only the input parent's user object. The overload compares it by equals with each
		// output channel node's user object to find where to insert.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		// if ASI
		if(selectedParentNode.toString().equals("ASI")){
			switch (getInputSource()) {
			case 0:
			case 2:
			case 3:
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Input Source don't contain ASI"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				break;
			case 1:
			case 4:	
			case 5:	
			case 6:	
				addOneProgram(insertNode, insertParentNode);
				break;

			default:
				break;
			}
		// if Tuner
		}else if(selectedParentNode.toString().equals("Tuner")){
			switch (getInputSource()) {
			case 0:
			case 4:
				addOneProgram(insertNode, insertParentNode);
				break;
			default:
				break;
			}
		// if DS3
		}else if(selectedParentNode.toString().equals("DS3")){
			switch (getInputSource()) {
			case 3:
			case 6:
				addOneProgram(insertNode, insertParentNode);
				break;
			default:
				break;
			}
		// if SPI
		}else if(selectedParentNode.toString().equals("SPI")){
			switch (getInputSource()) {
			case 2:
			case 5:
				addOneProgram(insertNode, insertParentNode);
				break;
			default:
				break;
			}
		}
	}
	
	private void addOneProgram(DefaultMutableTreeNode insertNode,DefaultMutableTreeNode insertParentNode){
		
		TM3000ProgramListBean selectedProgramInfo = (TM3000ProgramListBean) insertNode.getUserObject();
		// 记录添加节目的相关信息
		logger.info("selected program Info = "+selectedProgramInfo);
		// isToOut runs before the loop, and the loop inserts only while the inherited addSnNode
		// flag is true.
		isToOut(insertParentNode, selectedProgramInfo);
		// 获取out树
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		// 遍历所有的节目信道结点
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
			// 确保添加的节目为正确的信道下
			if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject()) && addSnNode) {
				//add to UI
				outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
				//add to memory
				createOutProgramValues(selectedProgramInfo);
				//add Pn Node
				switch (getDeviceType()) {
				case 1112:
				case 1113:
				case 1114:
					int oldPn = selectedProgramInfo.getOld_programNumber();
					addPnNode(oldPn, insertNode);
					break;
				case 1811:
				case 1812:
					int newPn = selectedProgramInfo.getNew_programNumber();
					addPnNode(newPn, insertNode);
					break;
				}
				this.expandOutTree(outChannelNode);
				//update
				pane.updateFilterPid2UI();
			}
		}
		
	}
	
	/**
	 * Records the program for the output channel held by muxOutChnProgramInfo. Types 1811 and 1812
	 * also pass the pane's delete-CA flag, and any other device type records nothing.
	 */
	private void createOutProgramValues(TM3000ProgramListBean selectedProgramInfo){
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		switch(getDeviceType()){
			case 1112:
			case 1113:
			case 1114:
				programChooseIF.createNewValues(outChannel, selectedProgramInfo);
				break;
			case 1811:
			case 1812:
				boolean isDelCa = pane.isDelCa();
				programChooseIF.createNewValues(outChannel, selectedProgramInfo, isDelCa);
				break;
		}
	}
	
	private int getInputSource(){
		return pane.getInputSourceFromBean();
	}
	
	private int getDeviceType(){
		return pane.getDeviceType();
	}

}
