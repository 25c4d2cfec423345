/*
 * Opens the output program detail dialog for the program node selected in the output stream tree.
 * The selection must be a node at path depth three that has children. Its user object is then
 * taken as the program, and the dialog receives the mux pane's filter PIDs, edit interface, output
 * channel, CA-erase switch, PID filter table and tree, plus the program's input source and names.
 * The dialog's table is reset to that single program before the dialog is shown. Any other
 * selection, or none, shows a warning dialog instead. The dialog and its table model are built
 * once and reused.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class EditOutProgramListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private Mux802MuxInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	private OutProgramInfoPane outProgramInfoPane = null;

    /**
     * Model of the dialog's program table, cast once in the constructor; each edit clears it and
     * adds only the selected program.
     */
    private OutProgramTableModel programTableModel = null;
    
    private JTable programTable;
    private JTable pidFilterTable;
    private JTree outTree = null;
    /**
     * Node last picked for editing; it is kept between actions and passed to the dialog.
     */
    private DefaultMutableTreeNode selectedNode = null;
    
    public EditOutProgramListener(Mux802MuxInfoPane pane){
    	this.pane = pane;
        this.outTree = pane.getTsOutTree();
        this.pidFilterTable = pane.getFilterPidTable();
    	languageSet = PropertySet.getInstance();
    	outProgramInfoPane = new OutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
    	programTable = outProgramInfoPane.getProgramInfoTable();
    	programTableModel = (OutProgramTableModel) programTable.getModel();
    }
    
	public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        // Only button events with the "Edit Out Program" command are handled; any other source or
        // command is ignored.
        if (o instanceof JButton) {
			if ("Edit Out Program".equals(e.getActionCommand())) {
				logger.info("Edit Out Program Button Action");
		        //得到选择的节点
				TreePath outTreePath = outTree.getSelectionPath();
				if(outTreePath != null){
					selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
					// A path count of 3 means the path holds the root, one middle level and the
					// selected node. The node must also have children, otherwise the warning below
					// is shown.
					if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount()>0) {
						//滤波配置信息
						Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
						//节目配置接口
						ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
						//得到输出通道号
						int outChannel = pane.getOutChannel();
						//是否打开删除CA开关
		        		boolean delCa = pane.isCaEraseSelected();
			        	
						//选择的输出节目
						ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode); 
						
						// All the context the dialog needs is pushed in before it is made visible,
						// since the same dialog instance serves every edit.
						outProgramInfoPane.setDelCa(delCa);
						outProgramInfoPane.setSelectedNode(selectedNode);
						outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
						outProgramInfoPane.setFilterPids(filterPids);
						outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
						outProgramInfoPane.setOutChannel(outChannel);
						outProgramInfoPane.setPidFilterTable(this.pidFilterTable);
						outProgramInfoPane.setOutTree(this.outTree);
						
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
					}else{
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Please Select Program Node"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					}
				}else{
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	/**
	 * Casts the node's user object to ProgramListBean; a node holding any other type throws
	 * ClassCastException here.
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
        ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();
		return programListInfo;
	}
}
