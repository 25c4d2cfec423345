/*
 * Adds programs picked from the pane's input transport-stream tree to its output tree, started by
 * a menu action or a left double-click. Both handlers reload the trees, output-channel info and
 * program chooser from the pane into inherited fields, then call the inherited addProgramToOut.
 * addOneProgram relies on the inherited addSnNode flag, set during validation, to decide whether a
 * copy of the program is placed under the matching output channel. After a copy is placed, option
 * values and a PID filter node are created for it and the pane's filter display is refreshed.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4MuxOut extends AddProgramInfo{

	/**
	 * Source of every tree, bean and setting read here; it is read again on each event, so later
	 * changes in the pane are picked up.
	 */
	private EC5000MuxInfoPane pane = null;
	public AddProgram4MuxOut(EC5000MuxInfoPane pane){
		
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("add program");
		//得到treeIn
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseInfoIF();	
		// Only a ProgramChoose chooser gets the pane's current mux output list; any other chooser
		// is used as is.
		if(programChooseIF instanceof ProgramChoose){
			((ProgramChoose)programChooseIF).setMuxOutInfos(pane.getMuxInfoBean().getMuxOutInfos());
		}
		addProgramToOut();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Button 1 with a click count of 2 is a primary-button double-click; other clicks do
		// nothing.
		if(e.getButton() == 1 && e.getClickCount() == 2){
			logger.info("double click inTree");
			//双击
			//得到treeIn
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			programChooseIF = pane.getProgramChooseInfoIF();	
			if(programChooseIF instanceof ProgramChoose){
				((ProgramChoose)programChooseIF).setMuxOutInfos(pane.getMuxInfoBean().getMuxOutInfos());
			}
			addProgramToOut();
		}
	}	
	
	//添加选择的节目,分析此节目是否允许加入到TS_Out输出
	protected void addOneProgram(DefaultMutableTreeNode selectedNode){
		
		Object selectedObject = selectedNode.getUserObject();
		if(selectedObject instanceof ProgramListBean){
			//如果是点击在节目层上,就要判断此节点所在的父节点是否
			//允许此节点加入到output树中
			ProgramListBean selectedProgramInfo = (ProgramListBean)selectedObject;
			// Later steps use the clone, not the bean that sits in the input tree.
			selectedProgramInfo = (ProgramListBean)selectedProgramInfo.clone();
			
			DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode)selectedNode.getParent();
			
			//在输出树中真正要添加的节点
			Object selectedParentObject = selectedParentNode.getUserObject();
			DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
			// A fresh node holding only the input parent's user object, used below to find the
			// output channel by equals.
			DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
			//判断是否允许此节目加入到output树中
			logger.info("selected ProgramInfo = " + selectedProgramInfo);
			// isToOut is the inherited check that sets addSnNode, which gates every insertion in
			// the loop below.
			isToOut(insertParentNode,
					selectedProgramInfo);
			
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)outTreeModel.getRoot();
			//outRoot的下面应该是输出频道的叶子节点
			for(int i=0; i<outRoot.getChildCount();){
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
				// The copy goes only under channels whose user object equals the input parent's,
				// and only while addSnNode is true.
				if(insertParentNode.getUserObject().equals(outChannelNode.getUserObject()) && addSnNode == true){
					//不允许节点重复
					outTreeModel.insertNodeInto(insertNode, 
							outChannelNode, outChannelNode.getChildCount());
					//添加值,添加此节目后就在此节目对应的
					//option中添加一个此节目的key和value
					createOutProgramValues(selectedProgramInfo);
					
					//添加pid过滤信息
					int newPn = selectedProgramInfo.getNew_programNumber();
					// The PID filter node is keyed by the new program number, not the old one.
					addPnNode(newPn, insertNode);
					
					//处理树,展开
					expandOutTree(outChannelNode);
					
					//点击一个就需要更新
					pane.updateFilterPid2UI();
				}
				i++;
			}
		}
	}
	
	//判断是否允许此节目加入到output树中,
	//主要是对此节目的通道和旧节目号进行判断
	
	@Override
	protected void validateIsAddProgramToOut(ProgramListBean selectedProgramInfo){
		int selInChannel = 0;
		//所选节目的旧节目号
		int selOldPn = 0;
		//输出树已经存在的节点的信息
		Vector<ProgramListBean> outProgramInfos = null;
		//输出树现在存在的节点的通道和旧节目号
		int channel = 0;
		int oldPn = 0;
		
		selInChannel = selectedProgramInfo.getChannel();
		// Only channels 0 and 1 are checked; for any other channel addSnNode keeps its current
		// value.
		switch(selInChannel){
			case 0:
				//所选节目已存在于ts输出上(通道和旧节目号相同),就不允许加入
				selOldPn = selectedProgramInfo.getOld_programNumber();
				outProgramInfos = getOutProgramInfos();
				for(ProgramListBean outProgramInfo : outProgramInfos){
					channel = outProgramInfo.getChannel();
					oldPn = outProgramInfo.getOld_programNumber();
					if(selInChannel == channel &&
							selOldPn == oldPn){
						// Anding with false always clears the flag. Example: selecting channel 0,
						// old number 101, when the output already holds channel 0, number 101,
						// blocks the add, and the loop stops at that first match.
						addSnNode = false & addSnNode;
						break;
					}
				}
				break;
			case 1:
				//交给父类验证
				super.validateIsAddProgramToOut(selectedProgramInfo);
				break;
		}
	}
	/**
	 * Reads the remove-CA setting and output channel at call time and passes them with the program
	 * to the chooser's createNewValues.
	 */
	private void createOutProgramValues(ProgramListBean selectedProgramInfo){
		//true if removeCA
		boolean isRemoveCA = pane.isRemoveCA();
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(
				outChannel, 
				selectedProgramInfo, 
				isRemoveCA);
	}
}
