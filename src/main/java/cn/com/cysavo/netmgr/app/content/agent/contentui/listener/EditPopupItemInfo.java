/*
 * Holds the selection and program context for an output-stream popup item: the tree node, the
 * program, table, model, PID and program-number vectors, channel and service fields. The two
 * setters only store the selected node and program. The handler does nothing here, and the
 * protected fields are visible to subclasses, which can override it.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.OutProgramInfoUI;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class EditPopupItemInfo implements ActionListener {
	
	// 日志算法类
 	protected Logger logger = Logger.getLogger(this.getClass());
 	// 出流树
 	protected JTree outTree;
	// 出流树当前选中节点
	protected DefaultMutableTreeNode selectedNode;
	// 节目区域
	protected JTable programInfoTable;
	// 设定当前选择节目信息
	protected ProgramListBean selectedProgramInfo = null;
	// 出流节目ui
	protected OutProgramInfoUI outProgramInfoUi = null;
	// 节目区域表格模型
	protected MuxOutProgramTableInfoModel programTableModel = null;
	// 可用的节目号
	protected Vector<AgentPNInfoMapping> usedPns;
	// 可用的pid
	protected Vector<AgentPIDInfoMapping> usedPids;
	// 过滤的pid
	protected Vector<AgentPIDInfoMapping> filterPids;
	// 当前出流的所有节目
	protected Vector<ProgramListBean> outProgramInfos;
	// 当前通道
	protected int channel = -1;
	// 当前的节目号服务类型
	protected int serviceType = -1;
 	// 当前的节目服务名称
 	protected String serviceName;
 	// 当前节目服务提供者
 	protected String serviceProviderName;
	
	/**
	 * This method is empty in this class, so attaching this listener directly has no effect on
	 * action events.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
	} 
 	
	/**
	 * 设置出流树选择节点
	 * @param selectedNode
	 */
	public void setSelectedNode(DefaultMutableTreeNode selectedNode) {
		// The node is stored as given, and null is accepted.
		this.selectedNode = selectedNode;
	}
	
	/**
	 * 设置出流区域选中节目
	 * @param selectedProgramInfo
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
		this.selectedProgramInfo = selectedProgramInfo;
	}
}
