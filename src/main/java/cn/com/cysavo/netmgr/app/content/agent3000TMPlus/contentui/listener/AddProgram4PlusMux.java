/*
 * Adds a program chosen in the input tree to the output tree for one of two panels, a MuxPanel or
 * a MappingPanel, depending on which constructor was used. Each button press or allowed
 * double-click copies that panel's trees, output-channel info and program chooser into the
 * inherited fields and then calls the inherited addProgramToOut. addOneProgram(selectedNode)
 * clones the program and checks the parent node's label against the panel's input source. The
 * private overload inserts the clone under the matching output channel and records its values and
 * program number.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MappingPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MuxPanel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/*******************************************************************************
 * 增加节目
 */
public class AddProgram4PlusMux extends AddProgramInfo{

	/**
	 * Exactly one of pane and mapane is set. Whenever pane is non-null, the methods below use it
	 * in preference to mapane.
	 */
	private MuxPanel pane = null;
	private PropertySet languageSet = null;
	private MappingPanel mapane = null;
	public AddProgram4PlusMux(MappingPanel mapane){
		this.mapane = mapane;
		languageSet = PropertySet.getInstance();
	}
	public AddProgram4PlusMux(MuxPanel pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	/**
	 * 按钮监听
	 */
	public void actionPerformed(ActionEvent e) {			
		if(pane!=null){
			this.tsInTree = pane.getTsInTree();
			this.tsOutTree = pane.getTsOutTree();
			this.muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			this.programChooseIF = pane.getProgramChooseIF();
			addProgramToOut();
		} else if (mapane != null) {
			this.tsInTree = mapane.getTsInTree();
			this.tsOutTree = mapane.getTsOutTree();
			this.muxOutChnProgramInfo = mapane.getMuxOutChnProgramInfo();
			this.programChooseIF = mapane.getProgramChooseIF();
			addProgramToOut();
		}	
	}

	/**
	 * 鼠标监听
	 */
	public void mouseClicked(MouseEvent e) {
		// Only a left-button double-click counts, and only while the panel's bean reports
		// multiplexer 0. A button press via actionPerformed has no such check.
		if (e.getButton() == MouseEvent.BUTTON1) {
			
			if (e.getClickCount() == 2) {
				if (pane != null) {
					if (pane.getMuxInfoBean().getMultiplexer() == 0) {
						this.tsInTree = pane.getTsInTree();
						this.tsOutTree = pane.getTsOutTree();
						this.muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
						this.programChooseIF = pane.getProgramChooseIF();
						addProgramToOut();
					}
				} else if (mapane != null) {
					if (mapane.getMuxInfoBean().getMultiplexer() == 0) {
						this.tsInTree = mapane.getTsInTree();
						this.tsOutTree = mapane.getTsOutTree();
						this.muxOutChnProgramInfo = mapane.getMuxOutChnProgramInfo();
						this.programChooseIF = mapane.getProgramChooseIF();
						addProgramToOut();
					}
				}
			}
		}
	}

		
	/**
	 * 添加一个节目到输出的tree nodes中
	 */
	protected void addOneProgram(DefaultMutableTreeNode	selectedNode){
		// Any throwable, including checked ones, is passed on unchanged through sneakyThrow
		// instead of being wrapped.
		try {
		//把树的当前节点(是一个节目信息的节点)加入到输出的树当中去
		//确保输入源是选择的是ASI
		if(selectedNode==null)
			return ;
		Object selectObject = selectedNode.getUserObject();			
		TM3000PlusProgramListBean selectedProgramInfo = (TM3000PlusProgramListBean)selectObject;   
		// The clone lets the output tree hold a separate bean, so changing the output program does
		// not touch the input node's bean.
		selectedProgramInfo = (TM3000PlusProgramListBean)selectedProgramInfo.clone();		
		//再用一个变量保留下该节目的父节点当中的信息
		DefaultMutableTreeNode selectedParentNode = 
							(DefaultMutableTreeNode)selectedNode.getParent();
		if(selectedParentNode==null)
			return ;
		Object selectedParentObject = selectedParentNode.getUserObject();
		
		//再把这两个信息重新生成一个节点(两个对象之间并没有任何相互的引用),用户存储到输出树当中
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		DefaultMutableTreeNode insertParentNode = 
						new DefaultMutableTreeNode(selectedParentObject);
		
		// The parent node's label and the input source decide whether the add is allowed. ASI or
		// ASI1 is allowed for sources 1, 4 and 6 and gives a warning for 0 and 3. DS3 is allowed
		// for 3 and 6, and Tuner or ASI2 for 0 and 4. Any other combination does nothing without a
		// message.
		if(selectedParentNode.toString().equals("ASI")||selectedParentNode.toString().equals("ASI1")){
			switch (getInputSource()) {
			case 0:
			case 3:
				//输入源选择的不是ASI的时候,是不允许把节目加入到输出中的
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Input Source don't contain ASI"),
						languageSet.getLanProperty("Warning"),
						2);
				break;
			case 1:
			case 4:
			case 6:
				addOneProgram(insertNode,insertParentNode);
				break;
			}
			
		}else if(selectedParentNode.toString().equals("DS3")){
			switch (getInputSource()) {
			case 3:
			case 6:
				addOneProgram(insertNode,insertParentNode);
				break;
			}
		}else if(selectedParentNode.toString().equals("Tuner")||selectedParentNode.toString().equals("ASI2")){
			
			switch (getInputSource()) {
			case 0:
			case 4:
				addOneProgram(insertNode,insertParentNode);
				break;
			}
		}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
		
	}
	
	private void addOneProgram(DefaultMutableTreeNode	insertNode
							,DefaultMutableTreeNode	insertParentNode){
		//把树的当前节点(是一个节目信息的节点)加入到输出的树当中去
		TM3000PlusProgramListBean selectedProgramInfo = (TM3000PlusProgramListBean)insertNode.getUserObject();
		logger.info("selected program Info = "+selectedProgramInfo);		
		//查看输出节目中是否已经存在该节点了
		//如果存在的话,就不允许再加了
		//如果不存在的话,就可以直接添加到树上
		isToOut(insertParentNode, selectedProgramInfo);
		
		DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)outTreeModel.getRoot();
		for(int i=0;i<outRoot.getChildCount();i++){
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
			
			// The program goes under each output channel whose user object equals the copied
			// parent object. It is appended as that channel's last child.
			if(insertParentNode.getUserObject().equals(outChannelNode.getUserObject())){
				if(addSnNode){					
					outTreeModel.insertNodeInto(insertNode, 
							outChannelNode, outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);
					int pn = 0;
					// Device type 1201 uses the old program number. For 1211, the mux panel uses
					// the new number and the mapping panel the old one. Any other type leaves pn
					// at 0.
					switch (this.getDeviceType()) {
					case 1201:
						pn = selectedProgramInfo.getOld_programNumber();
						break;
					case 1211:
						if(pane!=null){
							pn = selectedProgramInfo.getNew_programNumber();
						}else{
							if(mapane!=null)
								pn = selectedProgramInfo.getOld_programNumber();
						}
						break;
					}				
					addPnNode(pn,insertNode);
					expandOutTree(outChannelNode);
					//刷新一遍滤波器树
					if(pane!=null)
					pane.updateFilterPid2UI();
				}
			}
		}
	}
	/**
	 * 添加新的节目时的时候,就直接把新的节目添加到Values当中去
	 * @param selectedProgramInfo
	 */
	private void createOutProgramValues(
				TM3000PlusProgramListBean	selectedProgramInfo){
		// Only device types 1201 and 1211 create values. Only the mux panel under 1211 passes its
		// delete-CA flag.
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		int deviceType = getDeviceType();
		boolean delCa = false;
		switch (deviceType) {
		case 1201:
			programChooseIF.createNewValues(outChannel, selectedProgramInfo);
			break;
		case 1211:
			if(pane!=null){
				delCa = pane.isDelCa();
				programChooseIF.createNewValues(outChannel, selectedProgramInfo, delCa);
			}else{
				if(mapane!=null)
					programChooseIF.createNewValues(outChannel, selectedProgramInfo);
			}
			break;
		}
		
	}	
	
	/**
	 * Reads the input source from the panel bean that addOneProgram compares against the switch
	 * cases.
	 */
	public int getInputSource(){
		if(pane!=null) {
			return pane.getInputSourceFromBean();
		} else {
			return mapane.getInputSourceFromBean();
		}
		
	}
	private int getDeviceType(){
		if(pane!=null)
			return pane.getDeviceType();
		else
			return mapane.getDeviceType();
	}

	/**
	 * 不经声明地重新抛出受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so it checks nothing at run time and the original throwable
		// leaves as is. The RuntimeException return type lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}
}
