/*
 * Runs a modal dialog for editing a multiplexer's output SI tables. A tree of tables and
 * descriptors sits on the left and a card panel on the right holds one editing pane per node type.
 * Selecting a node picks a card from the node's user-object type and hands the node to that pane.
 * Apply and OK ask the current pane for an edited object and store it back into the selected node.
 * OK then rebuilds the NIT, other NIT, SDT and BAT from the tree into the output SIModel and
 * records the outcome in the static button_status. Helper methods also read and rewrite
 * program-number mappings held in muxOutInfo.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.si.Controller;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.NodeParser;
import cn.com.cysavo.si.ProgramWrapper;
import cn.com.cysavo.si.ProgramWrapperIF;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.resource.SiImagesResources;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.HDSimulcastLogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptorV1;
import com.obrinia.tsdump.tables.descriptors.MultilingualServiceDesctiptor;
import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;
import com.obrinia.tsdump.tables.descriptors.SatelliteDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;
import com.obrinia.tsdump.tables.descriptors.TerrestrialDeliverySystemDescriptor;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class SiEditPane extends JDialog {

	private static final long serialVersionUID = 6018207076847740712L;
	
	private Logger logger = Logger.getLogger(getClass());	
	
	/**
	 * Same text as the card name given to SelectSourceNitPane; showSelection also compares against
	 * it to decide whether jbClose is visible.
	 */
	public static final String NIT_SOURCE = "NIT INPUT";	
	
	/**
	 * These strings double as card names: the selection handler uses some constants and some
	 * literals, and each must equal the name passed to addCardPane, or showSelection finds no
	 * pane.
	 */
	public static final String PAT = "PAT";
	public static final String CAT = "CAT";
	public static final String SDT = "SDT";	// SdtAnalysis
	public static final String SDT_SERVICE = "SDT_SERVICE";	// Sdt
	public static final String PRIVATE_DATA = "private data";
	public static final String SERVICE_DES = "service descriptor"; // service descriptor	
	public static final String NIT = "NIT";
	public static final String TS_LOOP_4_NIT = "TS loop for NIT";
	public static final String CABLE_DELIVERY_SYSTEM_DES = "Cable Delivery System Descriptor";
	public static final String SATELLITE_DELIVERY_SYSTEM_DES = "Satellite Delivery System Descriptor";
	public static final String TERRESTRIAL_DELIVERY_SYSTEM_DES = "Terrestrial Delivery System Descriptor";
	public static final String SERVICE_LIST_DES = "Service List Descriptor";
	public static final String LOGICAL_CHANNEL_DES_V1 = "Logical Channel Descriptor V1";	
	public static final String HD_SIMULCAST_LOGICAL_CHANNEL_DES = "HD Simulcast Logical Channel Descriptor";	
	public static final String PRIVATE_DATA_SPECIFIER_DES = "Private Data Specifier Descriptor";
	public static final String LINKAGE_DES = "Linkage Descriptor";	
	public static final String MULTILINGUAL_SERVICE_NAME_DES = "Multilingual Service Name Descriptor";	
	
	public static final String BAT = "BAT";
	public static final String BOUQUETSECTION = "BouquetSection";
	public static final String BOUQUET_NAME_DESCRIPTOR="Bouquet_Name_Descriptor";
	public static final String BATLIST = "Bat_List";
	public static final String COUNTRYAVAILABILITY = "Country Availability Descriptor";
	
	
	// device type
	public static final int TM3000 = 1;
	public static final int TM3000_NEW = 2;
	public static final int TM1300 = 3;
	public static final int TM1302 = 4;
	public static final int TM3001 = 5;
	public static final int MX3000 = 11;
	public static final int EC5000 = 21;
	public static final int P4000 = 31;
	public static final int P4001 = 32;
	public static final int PM4000 = 33;
	public static final int PM4001 = 34;
	public static final int P5000 = 35;
	public static final int DTM2008 = 36;
	
	public int deviceType;
	
	private DefaultTreeModel treeModel;
	private MyJTree tree;

	private Controller controller;	
	private SIModel siOut;
	/**
	 * Input SI models keyed by string, kept as passed in and handed out through getSiIns; stays
	 * null if the constructor got a null output model.
	 */
	private HashMap<String, SIModel> siIns; 
	private JButton okBtn;
	private JButton cancelBtn;
	private JButton deleteBtn;
	private JButton applyBtn;
	private JButton jbClose;
	/**
	 * One CardLayout for cardPane; showSelection flips cards by the names registered in
	 * createCenterPane.
	 */
	private CardLayout cl = new CardLayout();
	
	/**
	 * Card name to editing pane, filled by addCardPane so that a name picks both the visible card
	 * and the object that receives show and changeToTree calls.
	 */
	private HashMap<String, ShowTreeNodeObjectIF> paneMap;
	/**
	 * Pane whose card was last shown; setChangeToTree reads its edits, and while it is null Apply
	 * does nothing and OK closes without saving.
	 */
	private ShowTreeNodeObjectIF currentPane;	
	private Object selectedObject;
	/**
	 * Node last picked in the tree; it receives the object from the pane's changeToTree and is the
	 * anchor for Delete.
	 */
	private DefaultMutableTreeNode selectedNode;
	private JPanel cardPane;
	/**
	 * Starts as an empty array and is returned as it is by getProgramIds.
	 */
	private int[] programIds = new int[0];
	private JFrame owner;
	private MuxOutInfo muxOutInfo;
	private ProgramWrapperIF wrapper;// output programs for the service list pane
	
	/**
	 * Static, so it is shared by every instance: OK sets 1 after a full save, while Cancel, an OK
	 * with no pane to save, or a failed save set -1, for the caller to read once the modal dialog
	 * returns.
	 */
	public static int button_status = -1;
	
	/**
	 * Tree icons, loaded once when the class initialises and reused by every tree renderer.
	 */
	public static ImageIcon file = SiImagesResources.getImageIcon("file.gif");
	public static ImageIcon folder = SiImagesResources.getImageIcon("folder.gif");
	public static ImageIcon folderopen = SiImagesResources.getImageIcon("folderopen.gif");
	
	/**
	 * No program wrapper is made here, so the service-list pane gets null; muxOutInfo also stays
	 * null.
	 */
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siINs, SIModel si, int deviceType) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		// Order matters: handleParaData sets siOut before the Controller is built from it,
		// initModel makes the tree model the Controller takes, and createGUI comes last because
		// its panes and tree use both.
		handleParaData(siINs, si);
		initModel();
		initController();
		initLocation(owner);
		createGUI();
	}
	
	/**
	 * Wraps the given output programs for the service-list pane; muxOutInfo stays null, so the PN
	 * helpers cannot be used with this instance unless setMuxOutInfo is called first.
	 */
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siINs, SIModel si, int deviceType, Vector<ProgramListBean> outputProrgrams) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		handleParaData(siINs, si);
		// The wrapper must exist before createGUI, where ServiceListPane receives it.
		this.wrapper = new ProgramWrapper(outputProrgrams);
		initModel();
		initController();
		createGUI();
	}
	
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siIns, SIModel siOut, int deviceType, MuxOutInfo muxOutInfo) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;		
		// Set before initController so the Controller is built with it; the program wrapper comes
		// from the same object's output program list.
		this.muxOutInfo = muxOutInfo;
		handleParaData(siIns, siOut);
		this.wrapper = new ProgramWrapper(muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos());
		initModel();
		initController();
		createGUI();
	}
	
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siIns,	SIModel siOut, int deviceType, MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		
		handleParaData(siIns, siOut);		
		
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();		
		// With no output program list, the constructor stops after handleParaData: no tree model,
		// controller or GUI is built and the dialog is never shown.
		if(outProgramInfos == null){
			return;
		}
		
		wrapper = new ProgramWrapper(outProgramInfos);
		initModel();
		initController();		
		createGUI();
	}
	
	public int getDeviceType() {
		return deviceType;
	}
	
	public HashMap<String, SIModel> getSiIns() {
		return siIns;
	}
	
	/**
	 * A null owner leaves the icon and position at their defaults; createGUI calls this again
	 * after pack so centring uses the final size.
	 */
	private void initLocation(JFrame owner) {
		if (owner == null)
			return;
		
		setIconImage(owner.getIconImage());
		setLocationRelativeTo(owner);
	}

	/**
	 * A null output model leaves both siOut and siIns unset; otherwise any missing NIT, other-NIT,
	 * CAT or BAT section is filled with a fresh object before the Controller reads siOut.
	 */
	private void handleParaData(HashMap<String, SIModel> siIns, SIModel siOut) {
		if (siOut == null)			
			return;
		this.siOut = siOut;
		this.siIns = siIns;
		
		// The NIT analysis gets a new NitAnalysis built with 0 and the other-NIT analysis one
		// built with 1, each only when its getter returns null.
		if (siOut.getNita() == null)
			siOut.setNita(new NitAnalysis(0));
		if (siOut.getNitoa() == null)
			siOut.setNitoa(new NitAnalysis(1));
		if (siOut.getCata() == null)
			siOut.setCata(new CatAnalysis());
		if (siOut.getBatSection() == null) {
			siOut.setBatSection(new BatSection());
		}
	}

	/**
	 * Collects each program's new program number in list order, e.g. three beans numbered 101, 102
	 * and 103 give [101, 102, 103]; a null list gives an empty array.
	 */
	private int[] getServiceIDs(Vector<ProgramListBean> programs) {
		if (programs == null)
			return new int[0];
		int cout = programs.size();
		int[] ids = new int[cout];
		for (int i = 0; i < cout; i++) {
			ids[i] = programs.get(i).getNew_programNumber();
		}
		return ids;
	}
	
	/**
	 * Starts an empty tree whose root holds the string "SI", which the selection handler maps to
	 * the blank card.
	 */
	private void initModel() {
		paneMap = new HashMap<String, ShowTreeNodeObjectIF>();
		TreeNode node = new DefaultMutableTreeNode("SI");
		treeModel = new DefaultTreeModel(node);
	}
	
	/**
	 * The Controller receives the output model, muxOutInfo, the tree model and this dialog, and
	 * later adds and removes nodes through the shared model.
	 */
	private void initController() {
		controller = new Controller(siOut, muxOutInfo, treeModel, this);
	}
	
	private void createGUI() {
		Container container = getContentPane();
		container.setLayout(new BorderLayout());
		container.add(createWestPane(), BorderLayout.WEST);
		container.add(createCenterPane(), BorderLayout.CENTER);
		container.add(createButtonPane(), BorderLayout.SOUTH);
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("SI");		
		pack();
		initLocation(owner);
		// Because the dialog is modal, setVisible(true) blocks, so the constructor returns only
		// after the dialog is disposed.
		setModal(true);
		setVisible(true);
	}
	
	private JPanel createCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());

		cardPane = new JPanel();
		cardPane.setLayout(cl);
		
		// The root's card; it is also the fallback for user objects that match no other type.
		addCardPane(new BlankPane(), "SI");
		addCardPane(new NITPane(this), "NIT");
		addCardPane(new TsPane(this), "TS");
		addCardPane(new NetworkNameDescriptorPane(), "NetworkName");
		addCardPane(new LCDPane(this), "LCD");
		addCardPane(new LCDV1Pane(this), "LCDV1");
		addCardPane(new CableDescriptorPane(), "CABLE");
		addCardPane(new TerrestrialDescriptorPane(), "TERRESTRIAL");
		addCardPane(new LCDChannelListPane(this), "LCDChannelList");
		addCardPane(new SatelliteDescriptorPane(), "Satellite");
		// Gets whatever wrapper the constructor built, which is null under the first constructor.
		addCardPane(new ServiceListPane(wrapper), "ServiceList");
		addCardPane(new SelectSourceNitPane(this), "NIT INPUT");	
		addCardPane(new PATPane(), "PAT");
		addCardPane(new CATPane(), "CAT");
		addCardPane(new SDTPane(this), "SDT");
		addCardPane(new SdtServicePane(this), "SDT_SERVICE");
		addCardPane(new UndefinedDesciptorPane(this), "private data");
		addCardPane(new ServiceDescriptorPane(this), "service descriptor");
		addCardPane(new HDSimulcastLCDPane(this), "HD Simulcast Logical Channel Descriptor");
		addCardPane(new PrivateDataSpecifierDesPane(), "Private Data Specifier Descriptor");		
		addCardPane(new BATPane(this), "BAT");
		addCardPane(new BouquetSectionPane(this), "BouquetSection");
		addCardPane(new BouquetNameDescriptorPane(), "Bouquet_Name_Descriptor");
		addCardPane(new BatListPane(this), "Bat_List");
		addCardPane(new CountryAvailabilityPane(this), "Country Availability Descriptor");
		addCardPane(new LinkageDescriptorPane(this.owner), "Linkage Descriptor");
		addCardPane(new MultilingualServiceNameDescriptorPane(), "Multilingual Service Name Descriptor");
		

		JScrollPane jsp = new JScrollPane(cardPane);
		jsp.setBorder(null);
		centerPane.add(jsp, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel(); 
		Dimension buttonSize = new Dimension(80 , 25);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
		
		// Starts hidden; showSelection makes it visible only for the NIT INPUT card, and its
		// listener hides the current pane and itself.
		jbClose = new JButton("Close");
		jbClose.setPreferredSize(buttonSize);
		jbClose.setVisible(false);
		jbClose.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(currentPane != null){
					((JPanel)currentPane).setVisible(false);
					jbClose.setVisible(false);
				}
			}
		});
		
		JLabel label = new JLabel("");
		label.setPreferredSize(new Dimension(90, 30));
		buttonPane.add(label);
		applyBtn = new JButton("Apply");
		applyBtn.setPreferredSize(buttonSize);
		// Apply writes the current pane into the selected node without closing the dialog or
		// touching siOut.
		applyBtn.addActionListener(new EventDelegate(this, "handleApplyEvent"));
		buttonPane.add(applyBtn);
		centerPane.add(buttonPane, BorderLayout.SOUTH);
		
		return centerPane;
	}

	/**
	 * The pane is registered in the map and added as a card under the same name; the cast means
	 * every pane must be a JPanel.
	 */
	private void addCardPane(ShowTreeNodeObjectIF pane, String name) {
		paneMap.put(name, pane);
		cardPane.add((JPanel) pane, name);
	}

	private JPanel createWestPane() {
		JPanel westPane = new JPanel();
		westPane.setLayout(new BoxLayout(westPane, BoxLayout.Y_AXIS));
			
		JPanel p = new JPanel();
		p.setAlignmentX(new Float(0.0f));
		p.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		// Shows the input-NIT card with whatever node is selected at the time, which may still be
		// null.
		JButton b = new JButton("Get From Input");
		b.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showSelection(NIT_SOURCE);
			}
		});
		p.add(b);
		
		deleteBtn = new JButton("Delete");
		deleteBtn.addActionListener(new EventDelegate(this, "handleDeleteEvent"));
		p.add(deleteBtn);
		
		JLabel lb = new JLabel("OUTPUT");
		lb.setAlignmentX(new Float(0.0f));
		westPane.add(lb);
		westPane.add(createTreePane());
		westPane.add(p);
		
		westPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
		return westPane;
	}
	
	/**
	 * The tree shares treeModel with the Controller, so nodes the Controller adds or removes show
	 * up here; folders and leaves get the static icons.
	 */
	private JScrollPane createTreePane() {
		tree = new MyJTree(treeModel);
		DefaultTreeCellRenderer renderer = new TreeCellRenderer();
		renderer.setClosedIcon(folder);
		renderer.setLeafIcon(file);
		renderer.setOpenIcon(folderopen);
		tree.setCellRenderer(renderer);
		
		// Each selection change is routed to handleTreeSelectionEvent, which switches the editing
		// card.
		tree.addTreeSelectionListener(new EventDelegate(this, "handleTreeSelectionEvent"));
		
		JScrollPane scrollPane = new JScrollPane(tree);
		scrollPane.setAlignmentX(new Float(0.0f));
		scrollPane.setPreferredSize(new Dimension(250, 400));
		scrollPane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(), scrollPane.getBorder()));
		return scrollPane;
	}
	
	private JPanel createButtonPane() {
		JPanel pane = new JPanel();
		Dimension paneSize = new Dimension(100, 50);
		Dimension buttonSize = new Dimension(80 , 25);
		pane.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));
		pane.setPreferredSize(paneSize);
		pane.setBorder(BorderFactory.createEtchedBorder());
		
		okBtn = new JButton("OK");
		okBtn.setPreferredSize(buttonSize);
		okBtn.addActionListener(new EventDelegate(this, "handleOkEvent"));
		pane.add(okBtn);

		cancelBtn = new JButton("Cancel");
		cancelBtn.setPreferredSize(buttonSize);
		cancelBtn.addActionListener(new EventDelegate(this, "handleCancelEvent"));
		pane.add(cancelBtn);
		
		return pane;
	}

	/**
	 * Saves the current pane first; only if that succeeds are the tables rebuilt from the tree and
	 * the dialog closed with button_status 1.
	 */
	public void handleOkEvent(ActionEvent e) {
		try {
			int result = setChangeToTree();
			// -2 means the pane's changeToTree rejected the input, so the dialog stays open for
			// correction.
			if (result == -2)
				return;
			// -1 comes from having no current pane or from an exception in changeToTree; the
			// dialog then closes with status -1 and siOut is not rebuilt.
			if (result != -1) {
				updateNit();
				updateNitOther();
				updateSdt();
				updateBAT();
				button_status = 1;
				this.dispose();
			} else {
				button_status = -1;
				this.dispose();
			}
		} catch (Exception ee) {
			button_status = -1;
			ee.printStackTrace();
			JOptionPane.showMessageDialog(this, "Save failed!");
		}
	}
	
	/**
	 * Returns without change when the Controller has no table index for 6; otherwise the BAT
	 * section parsed from that table node replaces the one in siOut.
	 */
	private void updateBAT() {
		int index = controller.getTableIndex(6);
		if (index == -1)
			return;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getTableLevelNode(index);
		BatSection bat = NodeParser.parseBATSection(node);
		siOut.setBatSection(bat);
	}
	/**
	 * Same pattern with table 3: the parsed node replaces siOut's other-NIT analysis.
	 */
	private void updateNitOther() {
		int index = controller.getTableIndex(3);
		if (index == -1)
			return;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller
				.getTableLevelNode(index);
		NitAnalysis nit = NodeParser.parseNITNode(node);
		siOut.setNitoa(nit);
	}
	
	/**
	 * Same pattern with table 2: the parsed node replaces siOut's NIT analysis.
	 */
	private void updateNit() {
		int index = controller.getTableIndex(2);
		if (index == -1){
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getTableLevelNode(index);
		NitAnalysis nit = NodeParser.parseNITNode(node);
		siOut.setNita(nit);
	}

	/**
	 * Table 4's node is parsed together with muxOutInfo, and nothing is stored into siOut here.
	 */
	private void updateSdt() {
		int index = controller.getTableIndex(4);
		if (index == -1)
			return;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller
				.getTableLevelNode(index);
		NodeParser.parseSdtNode(node,muxOutInfo);	
	}

	/**
	 * Closes without writing anything back to siOut; nodes already changed through Apply stay
	 * changed in the tree only.
	 */
	public void handleCancelEvent(ActionEvent e) {
		button_status = -1;
		this.dispose();
	}
	
	/**
	 * Works only on nodes at depth two or more, so the root (depth 0) and its direct children
	 * (depth 1) cannot be deleted.
	 */
	public void handleDeleteEvent(ActionEvent e) {
		if (selectedNode == null)
			return;
		int level = selectedNode.getLevel();
		if(level<2){
			return;
		}
		// The node before the deleted one in preorder is taken while the node is still in the
		// tree; at depth two or more it always exists, at least as the parent, and becomes the new
		// selection.
		TreePath path = new TreePath(selectedNode.getPreviousNode().getPath());
		controller.remove(selectedNode);
		tree.setSelectionPath(path);		
	}
	
	/**
	 * Shows a message only when the save returns 1; a -2 rejection or a -1 failure stays silent
	 * here.
	 */
	public void handleApplyEvent(ActionEvent e) {
		int result = setChangeToTree();
		if (result == 1)
			JOptionPane.showMessageDialog(this, "Save success!");
	}
	
	/**
	 * 新pn是否在usedPns中
	 */
	public boolean isPnInUsedPns(int newPn) {
		// Needs muxOutInfo to be set, which only the MuxOutInfo constructor or setMuxOutInfo does.
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		
		//输出节目pn映射信息
		Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
		boolean b = isPnInUsedPns(newPn, usedPns);
		return b;
	}

	/**
	 * 更新没在pts过滤的节目pn
	 */
	public void updateUsedPns(int channel, int oldPn, int newPn) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		
		Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
		// Changes only the first mapping whose channel and old PN both match, e.g. channel 1 with
		// old PN 100 and new PN 200 sets that entry's new PN to 200; with no match nothing
		// changes.
		for (AgentPNInfoMapping pnInfo : usedPns) {
			int usedChannel = pnInfo.getChannel();
			int usedOldPn = pnInfo.getOld_pn();
			if (channel == usedChannel && oldPn == usedOldPn) {
				pnInfo.setNew_pn(newPn);
				break;
			}
		}
	}
	
	/**
	 * 更新在pts过滤的节目pn
	 */
	public void updateFilterPns(int channel, int oldPn, int newPn) {
		// Same first-match update as updateUsedPns, but over the filter PN list.
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		for (AgentPNInfoMapping pnInfo : filterPns) {
			int filterChannel = pnInfo.getChannel();
			int filterOldPn = pnInfo.getOld_pn();
			if (channel == filterChannel && oldPn == filterOldPn) {
				pnInfo.setNew_pn(newPn);
				break;
			}
		}
	}

	/**
	 * Compares against each mapping's new PN, not its old one, so it reports whether the number is
	 * already taken as an output PN; an empty list gives false.
	 */
	private boolean isPnInUsedPns(int newPn, Vector<AgentPNInfoMapping> usedPns) {
		for(AgentPNInfoMapping pnInfo : usedPns){
			int usedNewPn = pnInfo.getNew_pn();
			if(newPn == usedNewPn){
				logger.info("pn has in usedPns");
				return true;
			}
		}
		return false;	
	}
	
	/**
	 * Returns -1 with no current pane or when changeToTree throws, -2 when it returns Integer -2,
	 * and 1 otherwise; a non-null result replaces the selected node's user object and the model is
	 * told the node changed.
	 */
	private int setChangeToTree() {
		try {
			if (currentPane == null)
				return -1;
			Object o = currentPane.changeToTree();
			// Any other Integer result is not a rejection and is stored in the node like any other
			// object.
			if (o != null) {
				if (o instanceof Integer) {
					Integer value = (Integer) o;
					if (value.intValue() == -2)
						return -2;
				}
				selectedNode.setUserObject(o);
				treeModel.nodeChanged(selectedNode);
				return 1;
			} else if (currentPane instanceof BATPane) {
				return 1;
			} else{
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Records the selected node and its user object, then picks a card and decides whether Delete
	 * is allowed: table-level objects disable it, descriptors and lists below them enable it.
	 */
	public void handleTreeSelectionEvent(TreeSelectionEvent e) {
		Object obj = e.getPath().getLastPathComponent();		
		if (obj instanceof DefaultMutableTreeNode) {
			selectedNode = (DefaultMutableTreeNode) obj;
			selectedObject = selectedNode.getUserObject();
			
			logger.info("selectedObject = "+selectedObject);
			
			// The string root "SI" and the string "NITs" are compared by value; every other case
			// is matched by type.
			if (selectedObject.equals("SI")) {
				showSelection("SI");
				enableDeleteButton(false);				
			} else if(selectedObject instanceof NitAnalysis){				
				showSelection("NIT");
				enableDeleteButton(false);
			} else if(selectedObject.equals("NITs")){				
				showSelection("NIT");	
				enableDeleteButton(false);
			} else if (selectedObject instanceof NetworkNameDescriptor) {
				showSelection("NetworkName");
				enableDeleteButton(true);
			} else if(selectedObject instanceof Nit){
				showSelection("TS");
				enableDeleteButton(true);
			} else if (selectedObject instanceof LogicalChannelDescriptor) {
				showSelection("LCD");
				enableDeleteButton(true);
			} else if (selectedObject instanceof ChannelList) {
				showSelection("LCDChannelList");
				enableDeleteButton(true);
			} else if (selectedObject instanceof CableDeliverySystemDescriptor) {
				showSelection("CABLE");
				enableDeleteButton(true);
			} else if (selectedObject instanceof SatelliteDeliverySystemDescriptor) {
				showSelection("Satellite");
				enableDeleteButton(true);
			} else if(selectedObject instanceof TerrestrialDeliverySystemDescriptor){
				showSelection("TERRESTRIAL");
				enableDeleteButton(true);
			} else if (selectedObject instanceof LogicalChannelDescriptorV1) {
				showSelection("LCDV1");
				enableDeleteButton(true);
			} else if (selectedObject instanceof ServiceListDescriptor) {
				showSelection("ServiceList");
				enableDeleteButton(true);
			} else if (selectedObject instanceof PatAnalysis) {
				showSelection("PAT");
				enableDeleteButton(false);
			} else if (selectedObject instanceof CatAnalysis) {
				showSelection("CAT");
				enableDeleteButton(false);
			} else if (selectedObject instanceof SdtAnalysis) {
				showSelection("SDT");
				enableDeleteButton(false);
			} else if (selectedObject instanceof Sdt) {
				showSelection("SDT_SERVICE");
				enableDeleteButton(false);
			} else if (selectedObject instanceof ServiceDescriptor){
				showSelection("service descriptor");
				enableDeleteButton(true);	
			} else if (selectedObject instanceof HDSimulcastLogicalChannelDescriptor){
				showSelection(HD_SIMULCAST_LOGICAL_CHANNEL_DES);
				enableDeleteButton(true);	
			} else if (selectedObject instanceof PrivateDataSpecifierDescriptor){
				showSelection(PRIVATE_DATA_SPECIFIER_DES);
				enableDeleteButton(true);
			} else if (selectedObject instanceof BouquetNameDescriptor){
				showSelection(BOUQUET_NAME_DESCRIPTOR);
				enableDeleteButton(true);
			} else if(selectedObject instanceof CountryAvailabilityDescriptor){
				showSelection(COUNTRYAVAILABILITY);
				enableDeleteButton(true);
			}else if (selectedObject instanceof BatSection){
				showSelection(BAT);
				enableDeleteButton(false);
			}  else if (selectedObject instanceof BouquetSection){
				showSelection(BOUQUETSECTION);
				enableDeleteButton(true);
			} else if (selectedObject instanceof BatList){
				showSelection(BATLIST);
				enableDeleteButton(true);
			} else if (selectedObject instanceof LinkageDescriptor){
				showSelection(LINKAGE_DES);
				enableDeleteButton(true);
			} else if (selectedObject instanceof MultilingualServiceDesctiptor){
				showSelection(MULTILINGUAL_SERVICE_NAME_DES);
				enableDeleteButton(true);
			} else if (selectedObject instanceof Descriptor){
				showSelection(PRIVATE_DATA);
				enableDeleteButton(true);	
			} else {
				showSelection("SI");
				enableDeleteButton(false);	
			}
		}
	}
	
	/**
	 * When no pane is registered under the name, currentPane becomes null, the call on it throws
	 * and is caught and printed, and the Close button's visibility stays unchanged.
	 */
	private void showSelection(String name) {
		try {
			currentPane = paneMap.get(name);
			cl.show(cardPane, name);
			// The pane fills its fields from the node; this runs after the card switch so the
			// shown card is the one being filled.
			currentPane.show(selectedNode);
			if(NIT_SOURCE.equals(name))
				jbClose.setVisible(true);
			else 
				jbClose.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Controller getController() {
		return controller;
	}
	
	/**
	 * Changing the selection fires handleTreeSelectionEvent, so this also switches the editing
	 * card.
	 */
	public void setPathSelected(TreeNode[] path) {
		tree.setSelectionPath(new TreePath(path));
	}
	
	/**
	 * Adding and selecting are queued on the Swing event thread to run after the current event
	 * finishes; the selection then opens the new node's card.
	 */
	public void addNodeAndShowSelection(final TreeNode node, final TreeNode parent) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				controller.addNode(node, parent);
				setPathSelected(((DefaultMutableTreeNode) node).getPath());
			}
		});
	}
	
	/**
	 * Returns the root's first child, so the tree must have at least one child under the root when
	 * this is called.
	 */
	public TreeNode getNITNode() {
		return (TreeNode) treeModel.getChild(treeModel.getRoot(), 0);
	}

	/**
	 * Panes call this and enableApplyButton to gate the buttons for the node they show.
	 */
	public void enableDeleteButton(boolean enable) {
		deleteBtn.setEnabled(enable);
	}
	
	public void enableApplyButton(boolean enable) {
		applyBtn.setEnabled(enable);
	}
	
	public int[] getProgramIds() {
		return programIds;
	}
	
	/**
	 * Resets the tree's UI delegate so it lays out and repaints after node data was added.
	 */
	public void updateTreeView() {//添加节点数据后，使树视图更新
		tree.updateUI();
	}
	/**
	 * 获取Muxnfo信息
	 * @return
	 */
	public MuxOutInfo getMuxOutInfo() {
		return muxOutInfo;
	}

	/**
	 * Replaces the mapping data used by the PN helpers; the Controller keeps the object it was
	 * built with.
	 */
	public void setMuxOutInfo(MuxOutInfo muxOutInfo) {
		this.muxOutInfo = muxOutInfo;
	}
	
}
