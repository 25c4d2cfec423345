/*
 * Serves the output-program menu's Edit and View items. Edit opens an OutProgramInfoPane wired
 * with the mux pane's tree, filter table, filter list, CA erase flag and the selected program.
 * View generates the SI output from the stored program list and shows it in an editor. The setters
 * must be called before the menu fires: without a selected program Edit does nothing, and View
 * passes whatever program list was last set.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.tsdump.ui.InitEditorPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class EditMenuItemListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private MX3000MuxInfoPane pane = null;
	private InitEditorPane editorPane = null;
	private ProgramListBean selectedProgramInfo = null;
	private PropertySet languageSet = null;
	private Vector<ProgramListBean> outProgramInfos = null;
	private DefaultMutableTreeNode selectedNode = null;
	
	public EditMenuItemListener(MX3000MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Both commands are checked independently, but a single event carries one command, so at most
	 * one branch does work.
	 */
	public void actionPerformed(ActionEvent event) {
		
		Object source = event.getSource();
		if (source instanceof JMenuItem) {
			if ("Edit".equals(event.getActionCommand())) {
				logger.info("Edit MenuItem Listener");
				if (selectedProgramInfo == null)
					return;
				//如果该节目采用动态PMT，不能对节目进行编辑，只能在PMT Mapping中进行编辑
				if (selectedProgramInfo.getPmtStatus() == 1) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, " +
							"only edit it in PMT Mapping pane", 
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				boolean delCa = pane.isCaEraseSelected();
				JTree outTree = pane.getTsOutTree();
				JTable pidFilterTable = pane.getFilterPidTable();
				MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
				ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
				Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
				// The dialog receives the pane's own tree, table and filter list references, so
				// changes made in it can reach the mux pane's data. setVisible is called last,
				// after all the setters have run.
				OutProgramInfoPane outProgramInfoPane = new OutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
				outProgramInfoPane.setParent(pane);
				outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
				outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				outProgramInfoPane.setDelCa(delCa);
				outProgramInfoPane.setSelectedNode(selectedNode);
				outProgramInfoPane.setFilterPids(filterPids);
				outProgramInfoPane.setPidFilterTable(pidFilterTable);
				outProgramInfoPane.setOutTree(outTree);
				outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
				outProgramInfoPane.setVisible();
			}
			// Any exception while generating or showing the SI output is printed and swallowed, so
			// the user sees no error dialog.
			if ("View".equals(event.getActionCommand())) {
				try {
					editorPane = new InitEditorPane();
					MX3000ContentBeanProducer producer = pane.getMuxInfoBean().getProducer();
					// The SI output is built from the stored outProgramInfos, the mux TS id and
					// the output channel's filtered program numbers, then read back through
					// getSiOut for the editor.
					producer.getChannelModel().generateSiOUT(outProgramInfos, 
							producer.getMuxInfoBean().getTsId(), 
							pane.getMuxOutChnProgramInfo().getFilterPns());
					editorPane.setSiModel(producer.getChannelModel().getSiOut());
					editorPane.init();
					editorPane.showUI();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Records the program that the next Edit acts on. Null disables Edit.
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
		this.selectedProgramInfo = selectedProgramInfo;
	}
	
	/**
	 * Supplies the program list that View uses to generate the SI output.
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}
	public void setSelectedNode(DefaultMutableTreeNode selectedNode) {
		this.selectedNode = selectedNode;
	}
}
