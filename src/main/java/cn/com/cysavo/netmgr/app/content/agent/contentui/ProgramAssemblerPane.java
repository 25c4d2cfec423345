/*
 * Modal dialog for picking one elementary stream out of a source program's PMT and adding it to
 * the compound program bean held by the owning CompoundProgramPane. Selecting a program in the
 * input tree builds a key from its channel and old program number, looks up the PmtAnalysis in
 * that channel's SIModel and loads its Pmt entries into the middle view tree. Selecting a Pmt
 * there shows its fields and descriptors in the table and stores it in the pmt field, which the
 * Add button then passes to the bean. Each upstream selection change resets pmt to null, so Add
 * only sees the stream currently shown.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class ProgramAssemblerPane extends JDialog implements ActionListener{

	private static final long serialVersionUID = 4313450331238010305L;
	private JButton closeBtn;
	private JButton addBtn;
	private JTree inputTree;
	private JTree tree;
	private TsInTreeModel treeModel;
	private NodeObjectTableModel tableModel;
	private ViewTreeModel viewTreeModel;
	private SIModel siIn;
	private CompoundProgramPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Pmt chosen in the view tree; null while nothing is chosen there, which makes Add show a
	 * warning instead of adding.
	 */
	private Pmt pmt=null;
	
	
	/**
	 * Registers this dialog with the pane's bean before building the UI. initModel has to run
	 * before createGUIAndShow because the input tree is constructed from treeModel. The dialog is
	 * made modal but not shown here, so callers pack it and call setVisible, as main does.
	 */
	public ProgramAssemblerPane(JFrame owner,CompoundProgramPane pane){
		super(owner);
		this.pane = pane;
		this.pane.getBean().setProgramAssemblerPane(this);
		this.languageSet = PropertySet.getInstance();
		this.initModel();
		createGUIAndShow();
		setPreferredSize(new Dimension(500,500));
	}
	
	public void initModel(){
		this.treeModel = pane.getTreeModel();
	}
	
	private void createGUIAndShow(){
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(createCenterPane(),BorderLayout.CENTER);
		getContentPane().add(createBottomButtonPane(),BorderLayout.SOUTH);
		setTitle(this.languageSet.getLanProperty("PMTs Content"));
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}
	
	private JPanel createInsideCenterPane(){
		JPanel centerPane = new JPanel();
		inputTree = new JTree(treeModel);
		//让JTree选中事件反应：该节点是源流节点，他的孩子是PMT，并关联显示
		inputTree.addTreeSelectionListener(new TreeSelectionListener(){
			// Nodes holding a ProgramListBean load that program's PMT; any other node clears the
			// view, but only when the view root currently has children.
			public void valueChanged(TreeSelectionEvent e){
				Object obj = e.getPath().getLastPathComponent();
				if(obj instanceof DefaultMutableTreeNode) {
					DefaultMutableTreeNode node =(DefaultMutableTreeNode) obj;
					if(node.getUserObject() instanceof ProgramListBean){
						ProgramListBean bean = (ProgramListBean) node.getUserObject();
						//channelID&progID
						StringBuffer sb = new StringBuffer();
						sb.append(String.valueOf(bean.getChannel())).append("&");
						sb.append(String.valueOf(bean.getOld_programNumber()));
						AgentChannelModel channelModel = pane.getProducer().getChannelModel();
						siIn = channelModel.getSiIn(bean.getChannel());//从源流得到信息
						PmtAnalysis pmtana = siIn.getPmtByOldPrgmID(sb.toString());
						// A newly loaded program invalidates any earlier Pmt choice, so the table
						// and pmt are reset after the view is reloaded.
						if(pmtana != null){
							viewTreeModel.load(createPmtAnalysisNode(pmtana));
							tree.expandRow(0);
							tableModel.clear();
							pmt=null;
						}else{
							clearTreeView();
						}
					}else if(!viewTreeModel.getRootNode().isLeaf()){
						clearTreeView();
					}
				}
			}
		});
		ToolTipManager.sharedInstance().registerComponent(inputTree);
		inputTree.setCellRenderer(new ProgramTreeCellRenderer());
		inputTree.setSelectionModel(new ProgramTreeSelectionModel());
		JScrollPane sp = new JScrollPane(inputTree);
		sp.setPreferredSize(new Dimension(200,400));
		sp.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Input")));
		centerPane.setLayout(new BorderLayout());
		centerPane.add(sp,BorderLayout.WEST);
		centerPane.add(createInsideProgramViewPane(),BorderLayout.CENTER);//从pmt生成节点
		return centerPane;
	}
	
	private JSplitPane createInsideProgramViewPane(){
		JSplitPane pane = new JSplitPane();
		pane.setBorder(BorderFactory.createTitledBorder("PMT"));
		pane.setDividerLocation(100);
		pane.add(createViewTree(),JSplitPane.LEFT);
		pane.add(createEditTable(),JSplitPane.RIGHT);
		return pane;
	}
	
	private JPanel createCenterPane(){
		JPanel centerPane = new JPanel();
		centerPane.setBorder(BorderFactory.createEtchedBorder());
		centerPane.setLayout(new BorderLayout());
		centerPane.add(createInsideCenterPane(),BorderLayout.CENTER);
		centerPane.add(createInsideButtonPane(),BorderLayout.SOUTH);
		return centerPane;
	}
	
	private void clearTreeView(){
		viewTreeModel.clear();
		tableModel.clear();
		pmt=null;
	}
	
	private JPanel createInsideButtonPane(){
		JPanel pane = new JPanel();
		addBtn = new JButton(this.languageSet.getLanProperty("Add"));
		addBtn.addActionListener(this);
		pane.add(addBtn);
		return pane;
	}
	
	private JScrollPane createEditTable(){
		tableModel = new NodeObjectTableModel();
		JTable table = new JTable(tableModel);
		// Column 1 holds the value half of each row built by addRowData, so only that column gets
		// the custom renderer.
		table.getColumnModel().getColumn(1).setCellRenderer(new MyTableCellRenderer());
		return new JScrollPane(table);
	}
	
	private JScrollPane createViewTree(){
		viewTreeModel = new ViewTreeModel();
		tree = new JTree(viewTreeModel);
		tree.setCellRenderer(new TreeViewCellRenderer());
		tree.addTreeSelectionListener(new TreeSelectionListener(){
			// Only Pmt nodes feed the table; selecting the PmtAnalysis root or anything else
			// empties it and drops the choice.
			public void valueChanged(TreeSelectionEvent e){
				Object o = e.getPath().getLastPathComponent();
				if(o instanceof DefaultMutableTreeNode){
					Object userObject = ((DefaultMutableTreeNode)o).getUserObject();
					if(userObject instanceof Pmt){
						pmt = (Pmt)userObject;
						tableModel.refreshData(translatePmt(pmt));
					}else{
						tableModel.clear();
						pmt=null;
					}
				}
			}
		});
		tree.setRootVisible(false);
		JScrollPane sp = new JScrollPane(tree);
		sp.setPreferredSize(new Dimension(150,300));
		return sp;
	}
	//将pmt转化成表格行数据
	private Vector translatePmt(Pmt pmt){
		Vector data = new Vector();
		data.addElement(addRowData("stream_type",pmt.getStream_type()));
		data.addElement(addRowData("elementary_PID",pmt.getElementary_PID()));
		data.addElement(addRowData("ES_info_length",pmt.getES_info_length()));
		for(int i=0;i<pmt.getDescriptor_scalar();i++){
			Descriptor des = pmt.getEs_informations()[i];
			data.addElement(addRowData(des.getClass().getSimpleName(),des));
		}
		return data;
	}
	
	/**
	 * Each table row is a two-element Vector: label at index 0, value at index 1.
	 */
	private Vector addRowData(String syntax,Object value){
		Vector rowData = new Vector();
		rowData.add(0,syntax);
		rowData.add(1,value);
		return rowData;
	}
	
	private JPanel createBottomButtonPane(){
		JPanel buttonPane = new JPanel();
		closeBtn = new JButton(this.languageSet.getLanProperty("Close"));
		closeBtn.addActionListener(this);
		buttonPane.add(closeBtn);
		return buttonPane;
	}
	
	/**
	 * Copies channel, PCR PID, PMT PID and program number from the analysis onto every Pmt before
	 * wrapping it, so a Pmt later handed to addAudioVideo carries its program context. With no
	 * Pmts the root is returned alone and the view shows no streams.
	 */
	private DefaultMutableTreeNode createPmtAnalysisNode(PmtAnalysis pmtana){
		DefaultMutableTreeNode pmtRoot = new DefaultMutableTreeNode(pmtana);
		int channel = pmtana.getChannel();
		int pcrPid = pmtana.getPcr_pid();
		if(pmtana.getPmts() == null){
			return pmtRoot;
		}
		else{
			for(int j=0;j<(pmtana.getPmts().length);j++){
				Pmt pmt = pmtana.getPmts()[j];
				pmt.setChannel(channel);
				pmt.setPcrPid(pcrPid);
				pmt.setPmt_pid(pmtana.getPmtPid());
				pmt.setPragramNumber(pmtana.getProgram_number());
				pmtRoot.add(new DefaultMutableTreeNode(pmt));
			}
		}
		return pmtRoot;
	}
 
	
	public void handleCloseEvent(ActionEvent e){
		this.dispose();
	}
	
	public void handleAddEvent(ActionEvent e){
		// Guards against Add being pressed before a Pmt is selected in the view tree.
		if(pmt == null){
			JOptionPane.showMessageDialog(null,
					languageSet.getLanProperty("Please select a video or an audio"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// A false result from the bean is reported as a repeated stream; the dialog stays open
		// either way so further streams can be added.
		boolean success=this.pane.getBean().addAudioVideo(pmt);
		if(!(success)){
			JOptionPane.showMessageDialog(this, "a video has existed!", "repeat video", JOptionPane.WARNING_MESSAGE);
		}
		
	}

	public static void main(String[] args){
		
		ProgramAssemblerPane pane = new ProgramAssemblerPane(null,null);
		pane.pack();
		pane.setVisible(true);
		
	}

	public void setSiIn(SIModel siIn) {
		this.siIn = siIn;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Both buttons share this listener and are told apart by source identity.
		if(e.getSource()==this.closeBtn){
			this.handleCloseEvent(e);
		}
		
		if(e.getSource()==this.addBtn){
			this.handleAddEvent(e);
		}
	}
}
