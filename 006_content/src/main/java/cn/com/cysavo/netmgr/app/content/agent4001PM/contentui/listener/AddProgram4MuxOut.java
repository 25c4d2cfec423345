/*
 * Copies a program chosen in the mux pane's input tree into the matching channel node of its
 * output tree. actionPerformed always does this, and a left double-click does it only while the
 * pane's mux switch is 1. Both reload the inherited tree, channel-info and chooser fields from the
 * pane, then call the inherited addProgramToOut. addOneProgram refuses a program whose channel is
 * one of the packed backup sources and warns through setResult. Otherwise it inserts a clone under
 * each output channel node whose user object equals the input parent's, fills its output values
 * and refreshes the pane's filter PIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * 4001PM模块添加PROGRAM到输出配置框
 */
public class AddProgram4MuxOut extends AddProgramInfo
{
    private PM4001MuxInfoPane pane = null;
    private PropertySet languageSet = null;
                        
    public AddProgram4MuxOut(PM4001MuxInfoPane pane)
    {
        this.pane = pane;
        this.languageSet = PropertySet.getInstance();
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // These fields are re-read on every event rather than cached in the constructor, so the
        // handler always works on whatever trees and chooser the pane holds at that moment.
        tsInTree = pane.getTsInTree();
        tsOutTree = pane.getTsOutTree();
        muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        programChooseIF = pane.getProgramChooseInfoIF();
        addProgramToOut();
    }

    public void mouseClicked(MouseEvent e)
    {        
        // Single clicks and other mouse buttons are ignored, and a mux switch value other than 1
        // also blocks the add.
        if (e.getButton()==MouseEvent.BUTTON1 && e.getClickCount()==2)
        {
        	if(pane.getMuxSwitch()==1){
        		tsInTree = pane.getTsInTree();
                tsOutTree = pane.getTsOutTree();
                muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
                programChooseIF = pane.getProgramChooseInfoIF();
                
                addProgramToOut();
        	}        
        }
    }
    
    /**
     * 添加单个节目到输出配置框 
     * @param selectedNode:当前所选的节点
     */
    protected void addOneProgram(DefaultMutableTreeNode selectedNode)
    {
        // Nodes whose user object is not a ProgramListBean are skipped silently, so selecting a
        // non-program node adds nothing.
        Object selectedObject = selectedNode.getUserObject();
        if (selectedObject instanceof ProgramListBean)
        {
            ProgramListBean selectedProgramInfo = (ProgramListBean)selectedObject;
            // Every later step, including createOutProgramValues, works on the object returned by
            // clone() rather than on the bean held by the input tree node.
            selectedProgramInfo = (ProgramListBean)selectedProgramInfo.clone();
            if(!checkProgramChannel(selectedProgramInfo)){
            	setResult(1);
                return;
            }
            DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode)selectedNode.getParent();
            Object selectedParentObject = selectedParentNode.getUserObject();
            
            DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
            // This node is detached and wraps the input parent's user object; it is only handed to
            // isToOut and used for the equals() match below, and it is never inserted into the
            // output tree.
            DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
        	isToOut(insertParentNode, selectedProgramInfo);
            
            DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
            DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)outTreeModel.getRoot();
            for (int i=0; i<outRoot.getChildCount(); i++)
            {
                DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
                if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject()))
                {
                	// Insertion happens only if the inherited addSnNode flag is true at the time
                	// of the match; isToOut has already run on the new parent node just before the
                	// loop.
                	if(addSnNode){
                		outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
                        // The new program number is read only after createOutProgramValues has
                        // run, and then passed to addPnNode for the inserted node.
                        createOutProgramValues(selectedProgramInfo);
                        int newPn = selectedProgramInfo.getNew_programNumber();
                        addPnNode(newPn, insertNode);
                        expandOutTree(outChannelNode);
                        pane.updateFilterPid2UI();
                	}                    
                }            
            }
        }
    }
    
    /*
     * 备份开启时，节目所在通道不能是备份源
     */
    private boolean checkProgramChannel(ProgramListBean selectedProgramInfo){
    	boolean choose = true;
    	PM4001MuxInfoBean muxInfoBean = pane.getMuxInfoBean();
    	// The backup-source check applies only when getBackupEnable() returns 0; any other value
    	// accepts the program whatever its channel.
    	if(muxInfoBean.getBackupEnable()==0){
	    	int channel = muxInfoBean.getBackupSoure();
	    	// getBackupSoure holds two channels, one in the high byte and one in the low byte. For
	    	// 0x0203, backup1 is 2 and backup2 is 3, so a program on channel 2 or 3 is refused.
	    	int backup1 = ((channel>>8)&0x00FF);				//备份源1
	    	int backup2 = channel&0x00FF;						//备份源2
	    	int choosechannel = selectedProgramInfo.getChannel();
	    	if(backup1==choosechannel||backup2==choosechannel){
	    		choose =false;
	    	}
    	}
    	return choose;
    }
    
    /**
     * 创建输出PROGRAM的默认值
     * @param selectedProgramInfo:传递输出PROGRAM的默认值
     */
    private void createOutProgramValues(ProgramListBean selectedProgramInfo)
    {    	
    	boolean delCa = pane.isRemoveCA();
        int outChannel = muxOutChnProgramInfo.getOutChannel();
        programChooseIF.createNewValues(outChannel, selectedProgramInfo, delCa);
    }
    
    /*提示执行结果*/
    private void setResult(int result)
    {
        // Only result 1, a refused channel, produces a dialog; any other value shows nothing.
        if (result == 1)
        {
        	MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Program Channel"), languageSet.getLanProperty("Warning"), 2);
        }
    }
}
