/*
 * Copies a program picked in the multiplexer pane's input tree into the matching output channel of
 * the output tree. Both entry points, the action event and a left double-click, first copy the
 * pane's input tree, output tree, output-channel info, output program list and program chooser
 * into inherited fields, and then call the inherited addProgramToOut. The protected addOneProgram
 * hook clones the selected node's program bean and checks its source branch against the pane's
 * input source. The private overload then inserts the copy under the matching output channel and
 * refreshes the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class AddProgram4Mux extends AddProgramInfo {

	private TM1300MuxInfoPane pane = null;
	private PropertySet languageSet =null;

	public AddProgram4Mux(TM1300MuxInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent e) {
		this.tsInTree = pane.getTsInTree();
		this.tsOutTree = pane.getTsOutTree();
		this.muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		this.outProgramInfos = pane.getOutProgramInfos();
		this.programChooseIF = pane.getProgramChooseIF();
		addProgramToOut();
	}

	public void mouseClicked(MouseEvent e) {
		// Only a left-button double-click counts, and only while the mux bean's multiplexer value
		// is 0; the action path above has no such check.
		if(e.getButton() == MouseEvent.BUTTON1 &&  e.getClickCount() == 2){
			if(pane.getMuxInfoBean().getMultiplexer() == 0){
			this.tsInTree = pane.getTsInTree();
			this.tsOutTree = pane.getTsOutTree();
			this.muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			this.outProgramInfos = pane.getOutProgramInfos();
			this.programChooseIF = pane.getProgramChooseIF();
			addProgramToOut();
			}
		}
	}

	protected void addOneProgram(DefaultMutableTreeNode selectedNode){
		try {
		Object selectObject = selectedNode.getUserObject();
		TM1300ProgramListBean selectedProgramInfo = (TM1300ProgramListBean)selectObject;
		// The output node gets a clone rather than the input tree's own bean object.
		selectedProgramInfo = (TM1300ProgramListBean) selectedProgramInfo.clone();

		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		// This node only wraps the source parent's user object, so output channels can be matched
		// by equals and the pair can be passed to isToOut.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);

		// Two branches are accepted, by label. ASI is accepted for input source 1 or 4, and source
		// 0 gets a warning. Tuner is accepted for 0 or 4. Any other combination does nothing, so
		// with source 4 both branches are accepted.
		if(selectedParentNode.toString().equals("ASI")){
			switch(getInputSource()){
			case 1:
			case 4:
				addOneProgram(insertNode,insertParentNode);
				break;

			case 0:
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Input Source don't contain ASI"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}
		}else if(selectedParentNode.toString().equals("Tuner")){
			switch(getInputSource()){
			case 0:
			case 4:
				addOneProgram(insertNode,insertParentNode);
				break;
			}
		}
		} catch (Throwable thrown) {
			// clone() may throw a checked exception; pass it on unchanged
			throw sneakyThrow(thrown);
		}
	}

	private void addOneProgram(DefaultMutableTreeNode insertNode,
			DefaultMutableTreeNode insertParentNode) {
		TM1300ProgramListBean selectedProgramInfo = (TM1300ProgramListBean)insertNode.getUserObject();
		isToOut(insertParentNode,selectedProgramInfo);
		// Every output channel is scanned, and the node is inserted under whichever channel's user
		// object equals the source parent's object.
		for(int i = 0; i < outRoot.getChildCount(); i++){
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
			if(insertParentNode.getUserObject().equals(outChannelNode.getUserObject())){
				// Insertion only happens when the inherited addSnNode flag is true once isToOut
				// has run.
				if(addSnNode){
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);
					// The program number from before the copy is handed to addPnNode for the new
					// node.
					int oldPn = selectedProgramInfo.getOld_programNumber();
					addPnNode(oldPn, insertNode);
					expandOutTree(outChannelNode);
					pane.updateFilterPid2UI();

				}
			}
		}
	}

	private void createOutProgramValues(TM1300ProgramListBean selectedProgramInfo) {

		// Only device type 1801 builds new output values. A delCa of 0 means false and any other
		// value true, and the pane's current output channel is used.
		switch (getDeviceType()) {
		case 1801:
			int delCa = pane.getDelCa();
			boolean bDelCa = delCa == 0 ? false : true;
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			this.programChooseIF.createNewValues(outChannel,selectedProgramInfo,bDelCa);
			break;
		}

	}
	private int getInputSource() {
		return pane.getInputSource();
	}

	private int getDeviceType() {
		return pane.getDeviceType();
	}

	/**
	 * This rethrows any Throwable without declaring it. The RuntimeException return type only lets
	 * callers write "throw sneakyThrow(x)", because the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
