/*
 * Copies a program chosen in the multiplexer's input tree into its output tree. Both the button
 * action and a left double click load the inherited fields from the TM3000MuxInfoPane and call the
 * inherited addProgramToOut, which this class serves by overriding addOneProgram. The override
 * clones the selected bean and checks the input source against the program's ASI or Tuner parent.
 * The private overload then inserts the copy under the matching output channel, builds the output
 * values for the device type and refreshes the pane's filter PIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import lombok.SneakyThrows;

/**
 * 对复用器节目添加动作进行取值动作
 *
 */

public class AddProgram4Mux extends AddProgramInfo{
	
	private TM3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	public AddProgram4Mux(TM3000MuxInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The fields are re-read from the pane on every action instead of once in the constructor,
		// so each add uses the pane's current trees and program lists.
		super.tsInTree = pane.getTsInTree();
		super.tsOutTree = pane.getTsOutTree();
		super.muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		outProgramInfos = pane.getOutProgramInfos();
		super.programChooseIF = pane.getProgramChooseIF();
		super.addProgramToOut();
	}
	
	/**
	 * 双击进行添加
	 */
	public void mouseClicked(MouseEvent e) {
		if(e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2){
			// A double click adds only when the bean's multiplexer value is 0; the button path
			// above has no such check.
			if(pane.getMuxInfoBean().getMultiplexer() == 0){
				super.tsInTree = pane.getTsInTree();
				super.tsOutTree = pane.getTsOutTree();
				super.muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
				outProgramInfos = pane.getOutProgramInfos();
				super.programChooseIF = pane.getProgramChooseIF();
				super.addProgramToOut();
			}
		}
	}
	
	/**
	 * 复用器添加一个节目：检查父节点是ASI还是Tuner，并根据输入源判断能否添加。
	 * 父节点为ASI而输入源不包含ASI时，弹出警告信息框；可以添加时交给另一个addOneProgram处理。
	 */
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode){
		
		Object selectObject = (Object)selectedNode.getUserObject();
		
		TM3000ProgramListBean selectedProgramInfo = (TM3000ProgramListBean)selectObject;
		
		//复制一个新的节目信息Bean
		selectedProgramInfo = (TM3000ProgramListBean)selectedProgramInfo.clone();
		
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode)selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		// A fresh node wrapping the same user object; it is never attached to a tree and serves
		// only as the key matched against each output channel's user object.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		
		if(selectedParentNode.toString().equals("ASI")){
			// Input source 1 or 4 allows ASI programs, 0 shows the warning, and any other value
			// does nothing. For example, source 0 with an "ASI" parent warns, while the same
			// source under "Tuner" adds the program.
			switch(this.getInputSource()){
			case 1:
			case 4:
				addOneProgram(insertNode,insertParentNode);
				break;
			case 0:
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	        			languageSet.getLanProperty("Input Source don't contain ASI"),
	        			languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				break;
			}
		}else if(selectedParentNode.toString().equals("Tuner")){
			switch(this.getInputSource()){
			case 0:
			case 4:
				addOneProgram(insertNode,insertParentNode);
				break;
			case 1:
				break;
			}
		}
	}
	
	/**
	 * 对于一个节点的添加，首先获取节点对应的节目，以及当前父节点，获取节目对应的信道，判断是否有效，如果
	 * 有效，则对于输出复用器模块进行遍历，对于存在的通道，进行添加。
	 * @param insertNode
	 * @param insertParentNode
	 */
	private void addOneProgram(DefaultMutableTreeNode insertNode,
			DefaultMutableTreeNode insertParentNode) {
		
		TM3000ProgramListBean selectedProgramInfo = (TM3000ProgramListBean)insertNode.getUserObject();
		logger.info("selected program Info = " +selectedProgramInfo);
		/*
		 *判断在ASI或是器件节点下是否含有TS STREAM ID节点，含有则不能添加节目
		 */
		isToOut(insertParentNode, selectedProgramInfo);
		
		// Runs after isToOut and reads the inherited addSnNode flag; every output channel whose
		// user object equals the input parent's gets the copy appended as its last child.
		for(int i = 0 ; i < outRoot.getChildCount() ; i ++){
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
			if(insertParentNode.getUserObject().equals(outChannelNode.getUserObject())){
				//添加子节点
				if(addSnNode){
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);
					
					int oldPn = selectedProgramInfo.getOld_programNumber();
					addPnNode(oldPn,insertNode);
					//保证所添加的节目是显示的
					expandOutTree(outChannelNode);
					//添加完毕以后，按照设置刷新过滤器列表中的项
					pane.updateFilterPid2UI();
				}
			}
		}
	}

	/**
	 * 对于创建输出节目值对象，对于不同的设备类型，调用不同的方法。
	 * @param selectedProgramInfo
	 */
	private void createOutProgramValues(TM3000ProgramListBean selectedProgramInfo) {
		// Device types 1112 to 1114 need only the program; 1811 also passes the output channel and
		// a delete-CA flag; any other type creates no output values.
		switch(getDeviceType()){
		case 1112:
		case 1113:
		case 1114:
			programChooseIF.createNewValues(selectedProgramInfo);
			break;
		case 1811:
			//需要获取是否去掉CA的标记，以及输出通道号
			int delCa = pane.getDelCa();
			boolean bDelCa;
			// Only 0 gives false; any nonzero value, for example 2, gives true.
			if(delCa == 0){
				bDelCa = false;
			}else{
				bDelCa = true;
			}
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			programChooseIF.createNewValues(outChannel, selectedProgramInfo,bDelCa);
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
