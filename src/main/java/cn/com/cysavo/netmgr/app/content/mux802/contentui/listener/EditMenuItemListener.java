/*
 * Reacts to menu-item actions by opening either a detail dialog for one output program or an SI
 * editor for the current output channel. The constructor takes the output tree and PID filter
 * table from the muxer pane. It also builds the detail pane and keeps its table model. For "Edit",
 * the pane's current filter PIDs, edit interface, output channel and CA-erase flag are combined
 * with the program and tree node stored by the setters. For "View", the output program list is
 * turned into an SI model shown in a new editor. Events whose source is not a JMenuItem are
 * ignored.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.tsdump.ui.InitEditorPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

/**
 * Handles the "Edit" and "View" menu items for an output program; the program and tree node must
 * be set through the setters before "Edit" fires.
 */
public class EditMenuItemListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private Mux802MuxInfoPane pane = null;
	private InitEditorPane editorPane = null;
	private OutProgramInfoPane outProgramInfoPane = null;
	private OutProgramTableModel programTableModel = null;
	
	/**
	 * Holds the last program passed to setSelectedProgramInfo and stays null until that setter
	 * runs.
	 */
	private ProgramListBean selectedProgramInfo = null;
	
    private JTable pidFilterTable;
    private DefaultMutableTreeNode selectedNode = null;
    private JTree outTree = null;
   
    public EditMenuItemListener(Mux802MuxInfoPane pane) {
		this.pane = pane;
        this.outTree = pane.getTsOutTree();
        this.pidFilterTable = pane.getFilterPidTable();
        // One detail pane is built per listener and reused for every edit, so every setter below
        // must run each time to overwrite the previous state.
        this.outProgramInfoPane = new OutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
        JTable programTable = outProgramInfoPane.getProgramInfoTable();
        // Because this model belongs to the detail pane's table, clearing and refilling it during
        // "Edit" changes what that dialog shows.
        programTableModel = (OutProgramTableModel) programTable.getModel();
    }
	public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o instanceof JMenuItem) {
			// The two commands are tested with separate if statements using exact, case-sensitive
			// string matches, so any other command does nothing.
			if ("Edit".equals(e.getActionCommand())) {
				logger.info("Edit MenuItem Listener");
				//滤波配置信息
				Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
				//节目配置接口
				ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
				//得到输出通道号
				int outChannel = pane.getOutChannel();
				//是否打开删除CA开关
        		boolean delCa = pane.isCaEraseSelected();
				
				// These values are read from the pane on every event, so a changed output channel
				// or CA switch takes effect on the next edit.
				outProgramInfoPane.setDelCa(delCa);
				outProgramInfoPane.setSelectedNode(this.selectedNode);
				outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
				outProgramInfoPane.setFilterPids(filterPids);
				outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
				outProgramInfoPane.setOutChannel(outChannel);
				outProgramInfoPane.setPidFilterTable(this.pidFilterTable);
				outProgramInfoPane.setOutTree(this.outTree);
				outProgramInfoPane.setParent(pane);
				
				//输入源
				int channel = selectedProgramInfo.getChannel();
				//服务名称
				String serviceName = selectedProgramInfo.getService_name();
				String serviceProviderName = selectedProgramInfo.getService_provider_name();
				outProgramInfoPane.setInputSource(channel);
				outProgramInfoPane.setServiceName(serviceName);
				outProgramInfoPane.setServiceProviderName(serviceProviderName);
				//回显信息
				programTableModel.clear();
				programTableModel.addProgramInfo(selectedProgramInfo);
				//设置节目详细信息窗口可视
				outProgramInfoPane.setVisible();
			
			}
			if ("View".equals(e.getActionCommand())) {
			try {
				Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
				//初始化输出通道SI视图        		
				 int outChannel=  pane.getOutChannel();
	        	 // A new editor is created on each "View", so this field only refers to the most
	        	 // recent one.
	        	 editorPane = new InitEditorPane();
					   Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer) pane.getMuxInfoBean().getProducerIF();
					   
	        	 // The output SI model is regenerated from the current program list before
	        	 // display, and it is looked up by the channel number as a string.
	        	 producer.getChannelModel().generateSiOUT(outProgramInfos, producer.getTsOutSettingInfoBean().getTsId(), outChannel);
	        	 // The key is the channel in decimal, for example output channel 3 is looked up as
	        	 // "3".
	        	 editorPane.setSiModel(producer.getChannelModel().getSiOut(new Integer(outChannel).toString()));
	        	 editorPane.init();
	        	 editorPane.showUI();	
			} catch (Exception ex) {				
				ex.printStackTrace();
			}        	 
			}
		}
	}

	/**
	 * Only accepts the Mux802 subtype, although the field is typed as the base ProgramListBean.
	 */
	public void setSelectedProgramInfo(Mux802ProgramListBean selectedProgramInfo) {
		this.selectedProgramInfo = selectedProgramInfo;
	}

	/**
	 * The node is handed to the detail pane on the next "Edit" together with the output tree.
	 */
	public void setSelectedNode(DefaultMutableTreeNode selectedNode) {
		this.selectedNode = selectedNode;
	}
}
