/*
 * Shows a modal dialog for viewing and editing one output program: a grid of source, PMT version,
 * service name and provider fields on top, a program table in the middle and
 * OK/Previews/Next/Close buttons below. The constructor builds every component first and then
 * calls the empty initModel and initListener hooks, so a subclass can attach its model and
 * listeners to widgets that already exist. Service type codes are turned into combo indices and
 * back through the two rows of serviceTypeItems. The PID, program-number and program lists are
 * held here only for others to read and replace through the getters and setters.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CloseOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OkOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class OutProgramInfoUI extends JDialog{

	/**
	 * Created through getClass(), so a subclass logs under its own class name.
	 */
	protected Logger logger = Logger.getLogger(getClass());
	
	protected JTextField jtfSource;
	protected JTextField jtfPmtVn;
	protected JTextField jtfSn;
	protected JTextField jtfSpn;
	/**
	 * Read and written by setServiceType and getServiceType, which assume its item order matches
	 * the columns of serviceTypeItems.
	 */
	protected JComboBox jcbSType;
	
	/**
	 * Owner frame, kept so setVisible() can place the dialog relative to its center.
	 */
	private JFrame frame;
	
	protected JTable programInfoTable;
	
	protected JButton jbOk;
	protected JButton jbClose;
	protected JButton jbPreviews;
	protected JButton jbNext;
	
	private JTree outTree;
	private DefaultMutableTreeNode selectedNode;
	
	protected TableColumn tcParameterType;
	protected TableColumn tcOldValue;
	protected TableColumn tcNewValue;
	
	protected PropertySet languageSet = null;
	
	protected ProgramListBean selectedProgramInfo = null;
	
	protected OkOutProgramInfoListener okListener = null;
	protected CloseOutProgramInfoListener closeListener = null;
	protected MuxOutProgramTableInfoModel tableModel = null;
	
	protected MuxOutProgramDisposeIF muxOutProgramDisposeIF = null;

	/**
	 * The setters store the caller's vector itself, so changes made elsewhere to that vector show
	 * up here too.
	 */
	protected Vector<AgentPNInfoMapping> usedPns;
	protected Vector<AgentPIDInfoMapping> usedPids;
	protected Vector<AgentPIDInfoMapping> filterPids;
	
	protected Vector<ProgramListBean> outProgramInfos;
	
	// row 0: service type codes, row 1: matching descriptions
	protected String[][] serviceTypeItems = 
		{ { "01", "02", "03", "04", "05", "06", "10", "11", "12", "13", "14",
				"15", "16", "17", "22", "23", "24", "25", "26", "27" },
				{ "digital television service",
				  "digital radio sound service", 
				  "Teletext service",
				  "NVOD reference service", 
				  "NVOD time-shifted service", 
				  "mosaic service",
				  "advanced codec digital radio sound service", 
				  "advanced codec mosaic service",
				  "data broadcast service", 
				  "reserved for Common Interface Usage",
				  "RCS Map", 
				  "RCS FLS", 
				  "DVB MHP service",
				  "MPEG-2 HD digital television service",
				  "advanced codec SD digital television service",
				  "advanced codec SD NVOD time-shifted service",
				  "advanced codec SD NVOD reference service",
				  "advanced codec HD digital television service",
				  "advanced codec HD NVOD time-shifted service",
				  "advanced codec HD NVOD reference service" } };
	
	/**
	 * languageSet must be set before buildUI, because every label and button text is looked up
	 * through it.
	 */
	public OutProgramInfoUI(JFrame frame){
		super(frame);
		this.frame = frame;
		setModal(true);
		languageSet = PropertySet.getInstance();
		// Components are built before the hooks run, so initModel and initListener can rely on the
		// table and buttons being non-null.
		buildUI();
		initModel();
		initListener();
	}
	
	private void buildUI() {
		
		setTitle(languageSet.getLanProperty("Out Program Info"));
		
		setLayout(new BorderLayout());
		
		JPanel topProgramInfoPane = buildTopProgramInfoPane();
		JScrollPane programTablePane = buildProgramTablePane();
		JPanel buttonPane = buildButtonPane();
		
		add(topProgramInfoPane,BorderLayout.NORTH);
		add(programTablePane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);	
		
	}
	
	protected void initModel(){}
	protected void initListener(){}
	
	/**
	 * Lays out two rows of label/field pairs, each cell spanning two grid columns at gridx 0, 2, 4
	 * and 6; the same constraints object is reused, so only the changed coordinates are set before
	 * each add.
	 */
	protected JPanel buildTopProgramInfoPane() {
		
		JPanel topProgramInfoPane = new JPanel();
		topProgramInfoPane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlSource = new JLabel(languageSet
				.getLanProperty("Input Source"), JLabel.LEFT);
		jlSource.setPreferredSize(new Dimension(150,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		topProgramInfoPane.add(jlSource,c);
		
		jtfSource = new JTextField();
		jtfSource.setPreferredSize(new Dimension(150,20));
		// The source field cannot be typed into and the PMT version field is disabled, so only the
		// service and provider names are editable.
		jtfSource.setEditable(false);
		c.gridx = 2;
		topProgramInfoPane.add(jtfSource,c);
		
		JLabel jlPmtVn = new JLabel(languageSet
				.getLanProperty("Pmt Version Number"), JLabel.LEFT);
		jlPmtVn.setPreferredSize(new Dimension(150,20));
		c.gridx = 4;
		topProgramInfoPane.add(jlPmtVn,c);
		
		jtfPmtVn = new JTextField();
		jtfPmtVn.setPreferredSize(new Dimension(150,20));
		jtfPmtVn.setEnabled(false);
		c.gridx = 6;
		topProgramInfoPane.add(jtfPmtVn,c);
		
		JLabel jlSn = new JLabel(languageSet
				.getLanProperty("Service Name"), JLabel.LEFT);
		jlSn.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		topProgramInfoPane.add(jlSn,c);
		
		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150,20));
		c.gridx = 2;
		topProgramInfoPane.add(jtfSn,c);
		
		JLabel jlSpn = new JLabel(languageSet
				.getLanProperty("Service Provider Name"), JLabel.LEFT);
		jlSpn.setPreferredSize(new Dimension(150,20));
		c.gridx = 4;
		topProgramInfoPane.add(jlSpn,c);
		
		jtfSpn = new JTextField();
		jtfSpn.setPreferredSize(new Dimension(150,20));
		c.gridx = 6;
		topProgramInfoPane.add(jtfSpn,c);
		
		return topProgramInfoPane;
	}
	
	private JScrollPane buildProgramTablePane(){
		programInfoTable = new JTable();
		JScrollPane programTablePane = new JScrollPane(programInfoTable);
		return programTablePane;
	}
	
	/**
	 * OK, Previews and Next sit in the center and Close sits alone at the east edge.
	 */
	protected JPanel buildButtonPane(){
		
		JPanel pane = new JPanel();
		
		pane.setLayout(new BorderLayout());
		
		JPanel centerPanel = new JPanel();
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		// The explicit commands "Ok" and "cancel" let one listener tell the two buttons apart;
		// Previews and Next have none set, so Swing reports their label text as the command.
		jbOk.setActionCommand("Ok");
		centerPanel.add(jbOk);
		
		jbPreviews = new JButton("Previews");
		centerPanel.add(jbPreviews);
		
		jbNext = new JButton("Next");
		centerPanel.add(jbNext);
		
		pane.add(centerPanel,BorderLayout.CENTER);
		
		JPanel eastPanel = new JPanel();
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("cancel");
		eastPanel.add(jbClose);
		pane.add(eastPanel,BorderLayout.EAST);
		
		return pane;
	}
	
	/**
	 * The column argument is overwritten by the lookup at colIndex, so only colIndex decides which
	 * column is sized, and the caller's reference is not changed.
	 */
	protected void initColumnSize(TableColumn tableColumn, 
			int colIndex,int first,int min) {
		 
		 TableColumnModel tableColumnModel = programInfoTable.getColumnModel();
		 tableColumn = tableColumnModel.getColumn(colIndex);
		 tableColumn.setPreferredWidth(first);
		 tableColumn.setMinWidth(min);
	}
	 
	 /**
	  * Takes no arguments, unlike JDialog.setVisible(boolean). It sets position, size and close
	  * behaviour and then calls the boolean form to show the dialog.
	  */
	 public void setVisible(){
		 
		 Point p = ViewOfFinal.getCenterOf(frame);
		 // Moves the top-left corner 300 px left of and 200 px above the frame's center, so the
		 // 680x380 dialog sits roughly centered on it.
		 setLocation((int)p.getX()-300,(int)p.getY()-200);
		 
		 setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		 setSize(680, 380);
		 setResizable(false);
		 setVisible(true);
	 }
	 
	 public void setChannel(int channel){
	 }
	 
	 public void setServiceName(String serviceName){
		 jtfSn.setText(serviceName);
	 }
	 
	 /**
	  * Returns the trimmed text, so a field holding only spaces yields "".
	  */
	 public String getServiceName(){
		 String serviceName = jtfSn.getText().trim();
		 if("".equals(serviceName)){
			 return "";
		 }
		 return serviceName;
	 }
	 
	 public void setServiceProviderName(String serviceProviderName){
		 jtfSpn.setText(serviceProviderName);
	 }
	 
	 public String getServiceProviderName(){
		 String serviceProviderName = jtfSpn.getText().trim();
		 if("".equals(serviceProviderName)){
			 return "";
		 }
		 return serviceProviderName;
	 }
	 
	 /**
	  * Scans the code row for a match, parsing each code as a decimal int; for example 17 matches
	  * "17" at column 13, so item 13 is selected. A code not in the table leaves i equal to the
	  * row length, 20.
	  */
	 public void setServiceType(int serviceType){
		 int i = 0;
		 for(; i < serviceTypeItems[0].length; i++){
			 if(new Integer(serviceTypeItems[0][i]).intValue()
					 == serviceType){
				 break;
			 }
		 }
		 jcbSType.setSelectedIndex(i);
	 }
	 
	 /**
	  * Reverse mapping: the selected index picks a code string that is parsed as an int, e.g.
	  * index 6 gives "10" and so 10.
	  */
	 public int getServiceType(){
		 int index = jcbSType.getSelectedIndex();
		 return new Integer(serviceTypeItems[0][index]);
	 }

	 public JTable getProgramInfoTable(){
		 return programInfoTable;
	 }
	 
	 public JTree getOutTree() {
			return outTree;
		}

		public void setOutTree(JTree outTree) {
			this.outTree = outTree;
		}

		public DefaultMutableTreeNode getSelectedNode() {
			return selectedNode;
		}

		public void setSelectedNode(DefaultMutableTreeNode selectedNode) {
			this.selectedNode = selectedNode;
		}

		public ProgramListBean getSelectedProgramInfo() {
			return selectedProgramInfo;
		}

		public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
			this.selectedProgramInfo = selectedProgramInfo;
		}

		public Vector<ProgramListBean> getOutProgramInfos() {
			return outProgramInfos;
		}

		public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
			this.outProgramInfos = outProgramInfos;
		}

		public Vector<AgentPIDInfoMapping> getUsedPids() {
			return usedPids;
		}

		public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
			this.usedPids = usedPids;
		}

		public Vector<AgentPNInfoMapping> getUsedPns() {
			return usedPns;
		}

		public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
			this.usedPns = usedPns;
		}

		public Vector<AgentPIDInfoMapping> getFilterPids() {
			return filterPids;
		}

		public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
			this.filterPids = filterPids;
		}
}
