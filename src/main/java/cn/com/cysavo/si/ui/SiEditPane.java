/*
 * Shows a modal Swing dialog in which the output SI tables (NIT actual and other, SDT, PMT, CAT,
 * BAT and their descriptors) are edited as a tree, then writes the result back into the SI model
 * and the mux output mappings. The constructors complete the SI model, build a tree model, hand it
 * to a Controller, and build and show the window; because the dialog is modal, each constructor
 * returns only after the dialog has been disposed. Selecting a tree node picks an editor card by
 * the type of the node's user object. Apply and OK call changeToTree on that card to store its
 * value in the node. OK then parses the table-level nodes back into siOut and muxOutInfo and
 * rebuilds the filter and used PID lists. The static button_status reports the outcome, and the
 * public PID and program-number helpers let editor panes check and spread renumbering across the
 * mux output mappings.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.si.Controller;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.NodeParser;
import cn.com.cysavo.si.ProgramWrapper;
import cn.com.cysavo.si.ProgramWrapperIF;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.resource.SiImagesResources;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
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
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.AC3Descriptor;
import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.EnhancedAC3Descriptor;
import com.obrinia.tsdump.tables.descriptors.HDSimulcastLogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptorV1;
import com.obrinia.tsdump.tables.descriptors.MultilingualNetworkNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.MultilingualServiceDesctiptor;
import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;
import com.obrinia.tsdump.tables.descriptors.SatelliteDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;
import com.obrinia.tsdump.tables.descriptors.SubtitlingDescriptor;
import com.obrinia.tsdump.tables.descriptors.TerrestrialDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.VBIDataDescriptor;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Owns the tree, the card panel of editors and the OK/Cancel/Apply/Delete buttons, and keeps the
 * program-number and PID mapping lists of muxOutInfo in step with what is edited.
 */
public class SiEditPane extends JDialog {
	private static final long serialVersionUID = 6018207076847740712L;
	/**
	 * Used only to log each selected user object in handleTreeSelectionEvent; destroy sets it to
	 * null.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * These strings act both as CardLayout card names in cardPane and as keys in paneMap.
	 * addCardPane and showSelection must use the same string for the same editor. destroy sets all
	 * of them to null.
	 */
	private String patTable = "PAT";
	private String catTable = "CAT";
	private String sdtTable = "SDT";
	private String pmtTable = "pmt table";
	private String pmtStream = "pmt stream";
	private String sdtService = "sdt_service";
	private String nitTable = "NIT Table";
	private String nitTsLoop = "TS loop for NIT";
	private String nitInput = "NIT INPUT";
	private String batTable = "BAT";
	private String bouquetSection = "BouquetSection";
	private String batList = "Bat_List";
	private String conditional_access_descriptor = "Conditional Access Descriptor";
	private String network_name_descriptor = "Network Name Descriptor";
	private String service_list_descriptor = "Service List Descriptor";
	private String satellite_delivery_system_descriptor = "Satellite Delivery System Descriptor";
	private String cable_delivery_system_descriptor = "Cable Delivery System Descriptor";
	private String VBI_data_descriptor = "VBI Data Descriptor";
	private String bouquet_name_descriptor = "Bouquet Name Descriptor";
	private String service_descriptor = "service descriptor";
	private String country_availability_descriptor = "Country Availability Descriptor";
	private String linkage_descriptor = "Linkage Descriptor";
	private String subtitling_descriptor = "Subtitling Descriptor";
	private String terrestrial_delivery_system_descriptor = "Terrestrial Delivery System Descriptor";
	private String multilingual_service_name_descriptor = "Multilingual Service Name Descriptor";
	private String multilingual_network_name_descriptor = "Multilingual Network Name Descriptor";
	private String private_data_specifier_descriptor = "Private Data Specifier Descriptor";
	private String AC3_descriptor = "AC3 Descriptor";
	private String enhanced_AC3_descriptor = "Enhanced AC3 Descriptor";
	private String logical_channel_descriptor_V1 = "Logical Channel Descriptor V1";
	private String logical_channel_descriptor_V2 = "Logical Channel Descriptor V2";
	private String logical_channel_list = "Logical Channel List";
	private String HD_simulcast_logical_channel_descriptor = "HD Simulcast Logical Channel Descriptor";
	private String userDefinedDescriptor = "user Defined Descriptor";
	/**
	 * Device codes a caller may pass as deviceType; this class only stores that value and returns
	 * it from getDeviceType.
	 */
	public static final int TM3000 = 1;
	public static final int TM3000_NEW = 2;
	public static final int TM1300 = 3;
	public static final int TM1302 = 4;
	public static final int TM3001 = 5;
	public static final int TM3000_PLUS_NEW = 6;
	public static final int MX3000 = 11;
	public static final int EC5000 = 21;
	public static final int P4000 = 31;
	public static final int P4001_TUNER = 32;
	public static final int P4001_DS3 = 33;
	public static final int PM4000 = 34;
	public static final int PM4001 = 35;
	public static final int P5000 = 36;
	public static final int DTM2008 = 37;
	public static final int DTM2008_EasyMode = 38;
	public static final int P1500=39;
	public int deviceType;
	/**
	 * Set only by the two constructors that take it; otherwise it stays 0.
	 */
	private int inputType;
	private DefaultTreeModel treeModel;
	private MyJTree tree;
	private Controller controller;
	/**
	 * The output SI model being edited. handleParaData fills in any missing NIT, CAT or BAT
	 * objects, and the OK path replaces its NIT and BAT sections with parsed tree content.
	 */
	private SIModel siOut;
	/**
	 * Input SI models keyed by string. When no channel rows are given, their keys become the
	 * default channelNodes.
	 */
	private HashMap<String, SIModel> siIns;
	private JButton okBtn;
	private JButton cancelBtn;
	private JButton deleteBtn;
	private JButton applyBtn;
	private JButton jbClose;
	/**
	 * Switches cardPane between editors by card name. CardLayout shows the first card added, the
	 * blank "SI" pane, until showSelection is called.
	 */
	private CardLayout cl = new CardLayout();
	/**
	 * Card name to editor pane, filled by addCardPane. showSelection looks panes up here, so a
	 * name missing from it yields a null currentPane.
	 */
	private HashMap<String, ShowTreeNodeObjectIF> paneMap;
	/**
	 * The editor last shown by showSelection. setChangeToTree calls changeToTree on it, and a null
	 * value makes Apply and OK do nothing.
	 */
	private ShowTreeNodeObjectIF currentPane;
	/**
	 * The last node selected in the tree. setChangeToTree writes the editor's result into it, and
	 * Delete removes it.
	 */
	private DefaultMutableTreeNode selectedNode;
	private JPanel cardPane;
	/**
	 * Starts empty and is only returned by getProgramIds.
	 */
	private int[] programIds = new int[0];
	private JFrame owner;
	private MuxOutInfo muxOutInfo;
	/**
	 * Wraps the output program list for the service list descriptor editor; the first constructor
	 * leaves it null.
	 */
	private ProgramWrapperIF wrapper;
	/**
	 * Rows of strings exposed through getChannelNodes. When a caller supplies none, handleParaData
	 * builds one {key, key} row per input key.
	 */
	private String[][] channelNodes;
	/**
	 * When true, ECM and EMM PIDs are still recorded in the used PID list but are left out of the
	 * rebuilt filter PID list.
	 */
	private boolean isRemoveCA;
	
	/**
	 * handleParaData must run before initController, because the Controller is built with siOut.
	 * createGUI runs last because it shows the modal dialog and blocks until the dialog closes.
	 * This form creates no wrapper and no muxOutInfo.
	 */
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siINs,
			SIModel si, int deviceType) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		// Fills siOut and siIns and completes the missing tables before the tree model and
		// Controller exist.
		handleParaData(siINs, si);
		initModel();

		initController();
		// Runs before createGUI has packed the window; createGUI calls initLocation again after
		// pack, so the sized dialog is the one placed relative to the owner.
		initLocation(owner);
		createGUI();
	}

	/**
	 * Builds the service list wrapper from the program list given by the caller, rather than from
	 * a MuxOutInfo, which stays null here.
	 */
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siINs,
			SIModel si, int deviceType, Vector<ProgramListBean> outputProrgrams) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		handleParaData(siINs, si);
		wrapper = new ProgramWrapper(outputProrgrams);
		initModel();
		initController();
		createGUI();
	}

	/**
	 * muxOutInfo must not be null, because the wrapper is built from its output program list
	 * before any window exists.
	 */
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siIns, SIModel siOut, int deviceType,
			MuxOutInfo muxOutInfo) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		this.muxOutInfo = muxOutInfo;
		handleParaData(siIns, siOut);
		wrapper = new ProgramWrapper(muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos());
		initModel();
		initController();
		createGUI();
	}

	/**
	 * Same as the MuxOutInfo form, but also records inputType for getInputType.
	 */
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siIns, SIModel siOut, int deviceType,
			MuxOutInfo muxOutInfo, int inputType) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		this.inputType = inputType;
		this.muxOutInfo = muxOutInfo;
		handleParaData(siIns, siOut);
		wrapper = new ProgramWrapper(muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos());
		initModel();
		initController();
		createGUI();
	}

	/**
	 * Sets channelNodes before handleParaData, so the caller's rows are kept and no default rows
	 * are derived from the input keys.
	 */
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siIns, SIModel siOut, int deviceType,
			MuxOutInfo muxOutInfo, String[][] channelNodes, boolean isRemoveCA) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		this.muxOutInfo = muxOutInfo;
		this.channelNodes = channelNodes;
		this.isRemoveCA = isRemoveCA;
		handleParaData(siIns, siOut);
		wrapper = new ProgramWrapper(muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos());
		initModel();
		initController();
		createGUI();
	}

	/**
	 * The fullest form: sets inputType, channel rows and the CA removal flag before the shared
	 * initialisation sequence.
	 */
	public SiEditPane(JFrame owner, HashMap<String, SIModel> siIns, SIModel siOut, int deviceType,
			MuxOutInfo muxOutInfo, int inputType, String[][] channelNodes, boolean isRemoveCA) {
		super(owner);
		this.owner = owner;
		this.deviceType = deviceType;
		this.inputType = inputType;
		this.muxOutInfo = muxOutInfo;
		this.channelNodes = channelNodes;
		this.isRemoveCA = isRemoveCA;
		handleParaData(siIns, siOut);
		wrapper = new ProgramWrapper(muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos());
		initModel();
		initController();
		createGUI();
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getInputType() {
		return inputType;
	}

	public HashMap<String, SIModel> getSiIns() {
		return siIns;
	}

	/**
	 * With a null owner the dialog keeps the default icon and position. Otherwise it takes the
	 * owner's icon and is positioned relative to the owner.
	 */
	private void initLocation(JFrame owner) {
		if (owner == null) {
			return;
		}
		setIconImage(owner.getIconImage());
		setLocationRelativeTo(owner);
	}

	/**
	 * Returns at once when siOut is null, leaving siOut, siIns and channelNodes unset, so the
	 * Controller then receives a null model. Default channel rows come from the input keys in
	 * TreeSet string order. For example, keys "2", "10" and "1" give rows {"1","1"}, {"10","10"},
	 * {"2","2"}, because string order places "10" before "2".
	 */
	private void handleParaData(HashMap<String, SIModel> siIns,	SIModel siOut) {
		if (siOut == null) {
			return;
		}
		this.siOut = siOut;
		this.siIns = siIns;
		if (channelNodes == null && siIns != null) {
			// callers without channel rows: one {channel, name} row per input key
			java.util.TreeSet<String> keys = new java.util.TreeSet<String>(siIns.keySet());
			channelNodes = new String[keys.size()][];
			int i = 0;
			for (String key : keys) {
				channelNodes[i++] = new String[] { key, key };
			}
		}
		// Missing NIT actual, NIT other, CAT and BAT objects are replaced with empty ones, so the
		// Controller and the later setters always find these four tables present.
		if (siOut.getNita() == null) {
			siOut.setNita(new NitAnalysis(NitAnalysis.NIT_ACTUAL));
		}
		if (siOut.getNitoa() == null) {
			siOut.setNitoa(new NitAnalysis(NitAnalysis.NIT_OTHER));
		}
		if (siOut.getCata() == null) {
			siOut.setCata(new CatAnalysis());
		}
		if (siOut.getBatSection() == null) {
			siOut.setBatSection(new BatSection());
		}
	}

	/**
	 * Maps each program to its new program number in list order, so programs numbered 101 and 102
	 * give [101, 102]. A null list gives an empty array.
	 */
	private int[] getServiceIDs(Vector<ProgramListBean> programs) {
		if (programs == null) {
			return new int[0];
		}
		int cout = programs.size();
		int[] ids = new int[cout];
		for (int i = 0; i < cout; i++) {
			ids[i] = programs.get(i).getNew_programNumber();
		}
		return ids;
	}

	/**
	 * The root's user object is the string "SI". handleTreeSelectionEvent matches that string to
	 * show the blank card. paneMap is created here, before createCenterPane fills it.
	 */
	private void initModel() {
		paneMap = new HashMap<String, ShowTreeNodeObjectIF>();
		TreeNode node = new DefaultMutableTreeNode("SI");
		treeModel = new DefaultTreeModel(node);
	}

	private void initController() {
		controller = new Controller(siOut,muxOutInfo, treeModel,this);
	}

	/**
	 * The west, centre and south panes must be built before pack. button_status is reset to -1
	 * because it is static, so an earlier dialog's OK result does not carry over. setModal is
	 * called before setVisible, so setVisible(true) blocks here until dispose.
	 */
	private void createGUI() {
		Container container = this.getContentPane();
		container.setLayout(new BorderLayout());
		container.add(createWestPane(), BorderLayout.WEST);
		container.add(createCenterPane(), BorderLayout.CENTER);
		container.add(createButtonPane(), BorderLayout.SOUTH);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		button_status = -1;
		this.setTitle("SI");
		this.pack();
		initLocation(owner);
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * Registers one editor card per node kind, each under the name that handleTreeSelectionEvent
	 * passes to showSelection. Several editors receive this dialog so they can reach its
	 * controller and its PID and program-number helpers. The scroll pane lets tall editors scroll
	 * inside the fixed dialog.
	 */
	private JPanel createCenterPane() {

		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());

		cardPane = new JPanel();
		cardPane.setLayout(cl);
		// Added first, so CardLayout shows this blank pane until a node is selected.
		addCardPane(new BlankPane(), "SI");
		addCardPane(new PATPane(), patTable);
		addCardPane(new PMTPane(this), pmtTable);
		addCardPane(new PMTStreamPane(this), pmtStream);
		addCardPane(new CATPane(), catTable);
		addCardPane(new SDTPane(this), sdtTable);
		addCardPane(new SdtServicePane(this), sdtService);

		addCardPane(new NITPane(this), nitTable);
		addCardPane(new TsPane(this), nitTsLoop);
		addCardPane(new SelectSourceNitPane(this), nitInput);
		addCardPane(new BATPane(this), batTable);

		addCardPane(new BouquetSectionPane(this), bouquetSection);
		addCardPane(new BatListPane(this), batList);
		addCardPane(new CADescriptorPane(this), conditional_access_descriptor);
		addCardPane(new NetworkNameDescriptorPane(), network_name_descriptor);
		addCardPane(new ServiceListPane(wrapper), service_list_descriptor);
		addCardPane(new SatelliteDescriptorPane(), satellite_delivery_system_descriptor);
		addCardPane(new CableDescriptorPane(), cable_delivery_system_descriptor);
		addCardPane(new VBIDataDescriptorPane(this), VBI_data_descriptor);
		addCardPane(new BouquetNameDescriptorPane(), bouquet_name_descriptor);
		addCardPane(new ServiceDescriptorPane(this), service_descriptor);
		addCardPane(new CountryAvailabilityPane(this),country_availability_descriptor);
		addCardPane(new LinkageDescriptorPane(owner), linkage_descriptor);
		addCardPane(new SubtitlingDescriptorPane(), subtitling_descriptor);
		addCardPane(new TerrestrialDescriptorPane(),terrestrial_delivery_system_descriptor);
		addCardPane(new MultilingualServiceNameDescriptorPane(), multilingual_service_name_descriptor);
		addCardPane(new MultilingualNetWorkNameDescriptorPane(), multilingual_network_name_descriptor);
		addCardPane(new PrivateDataSpecifierDesPane(), private_data_specifier_descriptor);
		addCardPane(new AC3DescriptorPane(this), AC3_descriptor);
		addCardPane(new EnhancedAC3DescriptorPane(this), enhanced_AC3_descriptor);
		addCardPane(new LCDV1Pane(this), logical_channel_descriptor_V1);
		addCardPane(new LCDPane(this), logical_channel_descriptor_V2);
		addCardPane(new LCDChannelListPane(this), logical_channel_list);
		addCardPane(new HDSimulcastLCDPane(this), HD_simulcast_logical_channel_descriptor);
		addCardPane(new UndefinedDesciptorPane(this), userDefinedDescriptor);

		JScrollPane jsp = new JScrollPane(cardPane);
		jsp.setBorder(null);
		centerPane.add(jsp, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		Dimension buttonSize = new Dimension(80, 25);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));

		// Hidden except while the nitInput card is showing, as showSelection switches it. Its
		// action hides the current editor panel and then the button itself.
		jbClose = new JButton("Close");
		jbClose.setPreferredSize(buttonSize);
		jbClose.setVisible(false);
		jbClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (currentPane != null) {
					((JPanel) currentPane).setVisible(false);
					jbClose.setVisible(false);
				}
			}
		});

		// An empty label used only as a 90 by 25-plus spacer to the left of Apply.
		JLabel label = new JLabel("");
		label.setPreferredSize(new Dimension(90, 30));
		buttonPane.add(label);

		applyBtn = new JButton("Apply");
		applyBtn.setPreferredSize(buttonSize);
		// The handler is given as a method name string, so it is tied to the public method
		// handleApplyEvent, which takes an ActionEvent.
		applyBtn.addActionListener(new EventDelegate(this,
				"handleApplyEvent"));
		buttonPane.add(applyBtn);

		centerPane.add(buttonPane, BorderLayout.SOUTH);

		return centerPane;
	}

	/**
	 * The pane must be both a JPanel and a ShowTreeNodeObjectIF; the cast throws
	 * ClassCastException otherwise. The same name keys both paneMap and the card, which keeps
	 * showSelection's two lookups consistent.
	 */
	private void addCardPane(ShowTreeNodeObjectIF pane, String name) {
		paneMap.put(name, pane);
		cardPane.add((JPanel) pane, name);
	}

	/**
	 * Stacks the "Output" label, the tree and a button row vertically; the zero X alignment keeps
	 * all three left-aligned in the BoxLayout.
	 */
	private JPanel createWestPane() {
		JPanel westPane = new JPanel();
		westPane.setLayout(new BoxLayout(westPane, BoxLayout.PAGE_AXIS));
		JLabel lb = new JLabel("Output");
		lb.setAlignmentX(0.0F);
		JPanel p = new JPanel();
		p.setAlignmentX(0.0F);
		p.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		JButton b = new JButton("Get From Input");
		// Shows the nitInput card without changing selectedNode, so that editor is given whatever
		// node was selected last, which may be null.
		b.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showSelection(nitInput);
			}

		});
		p.add(b);
	
		// Enabled only for node kinds that handleTreeSelectionEvent marks as deletable.
		deleteBtn = new JButton("Delete");
		deleteBtn.addActionListener(new EventDelegate(this,
				"handleDeleteEvent"));
		p.add(deleteBtn);
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 0, 5, 0);
		p.setBorder(emptyBorder);
		westPane.add(lb);
		westPane.add(createTreePane());
		westPane.add(p);
		westPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
		return westPane;
	}

	/**
	 * Loaded once at class initialisation and shared by every dialog's tree renderer.
	 */
	public static ImageIcon file = SiImagesResources.getImageIcon("file.gif");
	public static ImageIcon folder = SiImagesResources.getImageIcon("folder.gif");
	public static ImageIcon folderopen = SiImagesResources.getImageIcon("folderopen.gif");

	/**
	 * The tree is built on the model that the Controller edits, so nodes the Controller adds
	 * appear here. Selection changes reach handleTreeSelectionEvent by name.
	 */
	private JScrollPane createTreePane() {
		tree = new MyJTree(treeModel);
		DefaultTreeCellRenderer renderer = new TreeCellRenderer();
		renderer.setClosedIcon(folder);       
        renderer.setLeafIcon(file);
        renderer.setOpenIcon(folderopen);
		tree.setCellRenderer(renderer);
		tree.addTreeSelectionListener(new EventDelegate(this,
			"handleTreeSelectionEvent"));
		JScrollPane scrollPane = new JScrollPane(tree);
		scrollPane.setAlignmentX(0.0F);
		scrollPane.setPreferredSize(new Dimension(320, 460));
		scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEtchedBorder(), scrollPane.getBorder()));
		return scrollPane;
	}

	/**
	 * OK and Cancel sit in a fixed-height etched strip at the bottom of the dialog.
	 */
	private JPanel createButtonPane() {
		JPanel pane = new JPanel();
		Dimension paneSize = new Dimension(100, 50);
		Dimension buttonSize = new Dimension(80, 25);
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
	 * Static outcome flag: 1 after OK has written the tables, -1 after Cancel, after a failed save
	 * or when OK had nothing to save. Because the constructor blocks until dispose, its value can
	 * be read straight after construction.
	 */
	public static int button_status = -1;
	/**
	 * Stores the current editor's value first. A result of -2 means the editor refused its input,
	 * so the dialog stays open. A result of -1 (no editor shown yet, or an exception) closes the
	 * dialog without parsing any table. Otherwise each table node is parsed back in turn.
	 * updateMuxOutTableHeaderInfo reads the SDT node after updateSdt has run. If any step throws,
	 * the dialog stays open, and the steps already done remain applied.
	 */
	public void handleOkEvent(ActionEvent e){
		try {
			int result = setChangeToTree();
			if (result == -2) {
				return;
			}
			if (result != -1) {
				updateNit();
				updateNitOther();
				updateSdt();
				updatePmtTable();
				updateBAT();
				updateMuxOutTableHeaderInfo();
				button_status = 1;
				dispose();
			} else {
				button_status = -1;
				dispose();
			}
		} catch (Exception ee) {
			button_status = -1;
			ee.printStackTrace();
			MyOptionPane.showMessageDialog(this,"Save failed!");
		}
	}
	
	/**
	 * Closes without running the table update methods, so whatever Apply stored in tree nodes is
	 * not parsed back into siOut or muxOutInfo.
	 */
	public void handleCancelEvent(ActionEvent e){
		button_status = -1;
		this.dispose();
	}

	/**
	 * Level 0 is the root and level 1 holds the table nodes, so only deeper nodes can be removed.
	 * The path to the node before it in preorder is taken before removal, because afterwards the
	 * node is detached. For any level of 2 or more that node exists, at least the parent.
	 * Selecting it refreshes the editor card through the selection listener.
	 */
	public void handleDeleteEvent(ActionEvent e) {
		if (selectedNode == null) {
			return;
		}

		final int level = selectedNode.getLevel();
		if (level < 2) {
			return;
		}

		TreePath path = new TreePath(selectedNode.getPreviousNode().getPath());
		controller.remove(selectedNode);
		tree.setSelectionPath(path);
	}

	/**
	 * Shows a message only when the editor's value was stored (result 1); results -1 and -2 return
	 * silently. It changes only the tree; tables are parsed back only on OK.
	 */
	public void handleApplyEvent(ActionEvent e) {
		int result = setChangeToTree();
		if (result == 1) {
			MyOptionPane.showMessageDialog(this,"Save success!");
			updateTreeView();
		}
	}

	/**
	 * True when any used program-number entry already has newPn as its new number; the search is
	 * linear and stops at the first match.
	 */
	public boolean isPnInUsedPnInfos(int newPn) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo.getUsedPns();
		return isPnInUsedPnInfos(newPn, usedPnInfos);
	}
	
	/**
	 * Compares only new PIDs, ignoring channel. 0x1FFF is always reported as free, so any number
	 * of entries may map to it.
	 */
	public boolean isPidInFilterPidInfos(int newPid) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		return isPidInFilterPidInfos(newPid, filterPidInfos);
	}

	/**
	 * Finds the filter entry for this input channel and old PID, or null. Despite its name, it
	 * returns the entry rather than a boolean.
	 */
	public AgentPIDInfoMapping isPidInFilterPidInfos(int channel, int oldPid) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		return isPidInFilterPidInfos(channel, oldPid, filterPidInfos);
	}

	/**
	 * Same check as the filter version, against the used PID list; 0x1FFF is never reported as
	 * taken.
	 */
	public boolean isPidInUsedPidInfos(int newPid) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		return isPidInUsedPidInfos(newPid, usedPidInfos);
	}
	
	/**
	 * Returns the used entry keyed by channel and old PID, or null.
	 */
	public AgentPIDInfoMapping isPidInUsedPidInfos(int channel, int oldPid) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		return isPidInUsedPidInfos(channel, oldPid, usedPidInfos);
	}

	/**
	 * Order matters: both list updates find their entry by the program's current new number, so
	 * they must run before updateOutProgramPns overwrites it. For example, renumbering a program
	 * from 5 to 7 first changes the filter and used entries holding 5, then sets 7 on the program,
	 * its PMT and its SDT service.
	 */
	public void updatePnInfos(ProgramListBean selectedProgramInfo, int newPn) {
		updateFilterPns(selectedProgramInfo, newPn);
		updateUsedPns(selectedProgramInfo, newPn);
		updateOutProgramPns(selectedProgramInfo, newPn);
	}

	/**
	 * Changes the mappings inside each program first, then the used entry (only if one exists),
	 * then the filter entry, which is added when missing unless newPid is 0x1FFF or higher.
	 */
	public void updatePidInfos(int inChannel, int oldPid, int newPid) {
		updateOutProgramPids(inChannel, oldPid, newPid);
		updateUsedPids(inChannel, oldPid, newPid);
		updateFilterPids(inChannel, oldPid, newPid);
	}
	
	/**
	 * destroy sets nearly every field to null before the window is released, so any later call on
	 * this instance that reads those fields meets nulls. super.dispose also ends the blocking
	 * setVisible call in createGUI.
	 */
	@Override
	public void dispose() {
		destroy();
		super.dispose();

	}

	/**
	 * Drops the references to the card names, tree, controller, panes, buttons and models so the
	 * disposed dialog holds none of them.
	 */
	private void destroy() {
		AC3_descriptor = null;
		batTable = null;
		batList = null;
		bouquetSection = null;
		bouquet_name_descriptor = null;
		cable_delivery_system_descriptor = null;
		VBI_data_descriptor = null;
		catTable = null;
		conditional_access_descriptor = null;
		country_availability_descriptor = null;
		enhanced_AC3_descriptor = null;
		HD_simulcast_logical_channel_descriptor = null;
		linkage_descriptor = null;
		logical_channel_descriptor_V1 = null;
		logical_channel_descriptor_V2 = null;
		logical_channel_list = null;
		multilingual_service_name_descriptor = null;
		multilingual_network_name_descriptor = null;
		network_name_descriptor = null;
		nitInput = null;
		nitTable = null;
		nitTsLoop = null;
		patTable = null;
		pmtStream = null;
		pmtTable = null;
		private_data_specifier_descriptor = null;
		satellite_delivery_system_descriptor = null;
		sdtService = null;
		sdtTable = null;
		service_descriptor = null;
		service_list_descriptor = null;
		terrestrial_delivery_system_descriptor = null;
		userDefinedDescriptor = null;

		tree = null;
		treeModel = null;
		controller = null;
		cl = null;
		wrapper = null;

		paneMap = null;
		programIds = null;

		applyBtn = null;
		cancelBtn = null;
		cardPane = null;
		currentPane = null;
		deleteBtn = null;
		jbClose = null;
		logger = null;
		muxOutInfo = null;
		okBtn = null;
		selectedNode = null;
		siIns = null;
		siOut = null;
	}

	/**
	 * An index of -1 means the Controller has no BAT node, and siOut keeps its current BAT.
	 * Otherwise the whole subtree is parsed into a new BatSection that replaces the old one.
	 */
	private void updateBAT() {
		int index = controller.getTableIndex(Controller.BAT);
		if (index == -1) {
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getTableLevelNode(index);
		BatSection bat = NodeParser.parseBATSection(node);
		siOut.setBatSection(bat);
	}
	
	/**
	 * Same pattern for NIT other: the subtree is parsed into a new NitAnalysis that replaces
	 * siOut's NIT other table.
	 */
	private void updateNitOther() {
		int index = controller.getTableIndex(Controller.NIT_OTHER);
		if (index == -1) {
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getTableLevelNode(index);
		NitAnalysis nit = NodeParser.parseNITNode(node);
		siOut.setNitoa(nit);
	}

	/**
	 * Same pattern for NIT actual.
	 */
	private void updateNit() {
		int index = controller.getTableIndex(Controller.NIT_ACTUAL);
		if (index == -1) {
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getTableLevelNode(index);
		NitAnalysis nit = NodeParser.parseNITNode(node);
		siOut.setNita(nit);
	}

	/**
	 * Unlike NIT and BAT, the parsed SDT content goes into muxOutInfo, not into siOut.
	 */
	private void updateSdt() {
		int index = controller.getTableIndex(Controller.SDT_ACUTAL);
		if (index == -1) {
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getTableLevelNode(index);
		NodeParser.parseSdtNode(node, muxOutInfo);
	}

	/**
	 * parsePmtNode writes the edited PMTs into muxOutInfo's programs. updateMuxOutInfo must
	 * follow, because it rebuilds the PID mappings from those parsed PMTs.
	 */
	private void updatePmtTable() {
		int index = controller.getTableIndex(Controller.PMTs);
		if (index == -1) {
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getTableLevelNode(index);
		NodeParser.parsePmtNode(node, muxOutInfo);
		updateMuxOutInfo();
	}
	
	/**
	 * Copies original_network_id from the SDT node into the header only when the node holds an
	 * SdtAnalysis; otherwise the header is left as it was.
	 */
	private void updateMuxOutTableHeaderInfo() {
		int index = controller.getTableIndex(Controller.SDT_ACUTAL);
		if (index == -1) {
			return;
		}
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) controller.getTableLevelNode(index);
		Object o = node.getUserObject();
		if (o instanceof SdtAnalysis) {
			SdtAnalysis sdtSection = (SdtAnalysis) o;
			int originalNetworkId = sdtSection.getOriginal_network_id();
			muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
		}
	}
	
	/**
	 * updateOutProgramInfos runs first, because it marks filter entries against the old mappings
	 * and rebuilds each program's elementary and ECM lists. updateFilterPidAndUsedPidInfos then
	 * reads those rebuilt lists.
	 */
	private void updateMuxOutInfo() {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		updateOutProgramInfos(outProgramInfos, filterPidInfos);
		updateFilterPidAndUsedPidInfos(outProgramInfos, filterPidInfos, usedPidInfos);
	}
	
	/**
	 * Only programs with pmtStatus 2 and a PMT are touched. Matching filter entries are marked
	 * before the program's elementary and ECM lists are cleared, so the marking sees the pre-edit
	 * mappings. The lists are then refilled from the PMT. Program-level CA descriptors keep their
	 * own channel, while stream-level ones take the stream's channel. For example, one program CA
	 * and two streams, one of which carries a CA, give 2 elementary and 2 ECM entries.
	 */
	private void updateOutProgramInfos(Vector<ProgramListBean> outProgramInfos, Vector<AgentPIDInfoMapping> filterPidInfos) {
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int pmtStatus = outProgramInfo.getPmtStatus();
			if (pmtStatus == 2) {
				int channel = outProgramInfo.getChannel();
				PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
				if (pmtTable != null) {
					handleFilterPidInfos(filterPidInfos, outProgramInfo);
					Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
					Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
					Descriptor[] descriptors = pmtTable.getProgram_infomation();
					elementaryPidInfos.removeAllElements();
					ecmPidInfos.removeAllElements();
					if (descriptors != null) {
						for (Descriptor descriptor : descriptors) {
							if (descriptor != null) {
								int descriptorTag = descriptor.getDescriptor_tag();
								// Tag 0x9 is the CA descriptor tag; any descriptor with this tag
								// must be a CADescriptor instance, or the cast throws.
								if (descriptorTag == 0x9) {
									CADescriptor caDes = (CADescriptor) descriptor;
									channel = caDes.getChannel();
									int inCaPid = caDes.getCA_PID();
									int outCaPid = caDes.getNew_ca_pid();
									ECMPIDMapping ecmPidInfo = new ECMPIDMapping();
									ecmPidInfo.setChannel(channel);
									ecmPidInfo.setOld_ecm_pid(inCaPid);
									ecmPidInfo.setNew_ecm_pid(outCaPid);
									ecmPidInfos.addElement(ecmPidInfo);
									ecmPidInfo = null;
									caDes = null;
								}
							}
							descriptor = null;
						}
					}
					descriptors = null;
					Pmt[] pmtStreams = pmtTable.getPmts();
					if (pmtStreams != null) {
						for (Pmt pmtStream : pmtStreams) {
							if (pmtStream != null) {
								channel = pmtStream.getChannel();
								int streamType = pmtStream.getStream_type();
								int inElementaryPid = pmtStream.getElementary_PID();
								int outElementaryPid = pmtStream.getNew_elementary_PID();
								ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
								elementaryPidInfo.setChannel(channel);
								elementaryPidInfo.setStreamType(streamType);
								elementaryPidInfo.setOldElementaryPid(inElementaryPid);
								elementaryPidInfo.setNewElementaryPid(outElementaryPid);
								elementaryPidInfos.addElement(elementaryPidInfo);
								elementaryPidInfo = null;
								descriptors = pmtStream.getEs_informations();
								if (descriptors != null) {
									for (Descriptor descriptor : descriptors) {
										if (descriptor != null) {
											int descriptorTag = descriptor.getDescriptor_tag();
											if (descriptorTag == 0x9) {
												CADescriptor caDes = (CADescriptor) descriptor;
												int inCaPid = caDes.getCA_PID();
												int outCaPid = caDes.getNew_ca_pid();
												ECMPIDMapping ecmPidInfo = new ECMPIDMapping();
												ecmPidInfo.setChannel(channel);
												ecmPidInfo.setOld_ecm_pid(inCaPid);
												ecmPidInfo.setNew_ecm_pid(outCaPid);
												ecmPidInfos.addElement(ecmPidInfo);
												ecmPidInfo = null;
												caDes = null;
											}
										}
										descriptor = null;
									}
								}
								descriptors = null;
							}
							pmtStream = null;
						}
					}
					// trimToSize only shrinks storage capacity; the contents stay as they are.
					elementaryPidInfos.trimToSize();
					ecmPidInfos.trimToSize();
					pmtStreams = null;
					ecmPidInfos = null;
					elementaryPidInfos = null;
				}
				pmtTable = null;
				outProgramInfo = null;
			}
		}
		
	}
	
	/**
	 * Marks as type 2 every filter entry whose old and new PIDs both equal one of the program's
	 * PCR, elementary, ECM or EMM mappings; channels are not compared. Only the first match per
	 * mapping is marked. For example, an entry 0x101→0x201 matches an elementary mapping
	 * 0x101→0x201, but an entry 0x101→0x301 does not. Type 2 entries are not carried over at the
	 * end of updateFilterPidAndUsedPidInfos.
	 */
	private void handleFilterPidInfos(Vector<AgentPIDInfoMapping> filterPidInfos, ProgramListBean outProgramInfo) {
		int oldPcrPid = outProgramInfo.getOld_pcr_pid();
		int newPcrPid = outProgramInfo.getNew_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
		for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
			int oldFilterPid = filterPidInfo.getOld_pid();
			int newFilterPid = filterPidInfo.getNew_pid();
			if (oldFilterPid == oldPcrPid && newFilterPid == newPcrPid) {
				filterPidInfo.setType(2);
				break;
			}
		}
		for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
			int oldElementaryPid = elementaryPidInfo.getOldElementaryPid();
			int newElementaryPid = elementaryPidInfo.getNewElementaryPid();
			for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
				int oldFilterPid = filterPidInfo.getOld_pid();
				int newFilterPid = filterPidInfo.getNew_pid();
				if (oldElementaryPid == oldFilterPid && newElementaryPid == newFilterPid) {
					filterPidInfo.setType(2);
					break;
				}
			}
		}
		for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
			int oldEcmPid = ecmPidInfo.getOld_ecm_pid();
			int newEcmPid = ecmPidInfo.getNew_ecm_pid();
			for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
				int oldFilterPid = filterPidInfo.getOld_pid();
				int newFilterPid = filterPidInfo.getNew_pid();
				if (oldEcmPid == oldFilterPid && newEcmPid == newFilterPid) {
					filterPidInfo.setType(2);
					break;
				}
			}
		}
		for (EMMPIDMapping emmPidInfo : emmPidInfos) {
			int oldEmmPid = emmPidInfo.getOld_emm_pid();
			int newEmmPid = emmPidInfo.getNew_emm_pid();
			for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
				int oldFilterPid = filterPidInfo.getOld_pid();
				int newFilterPid = filterPidInfo.getNew_pid();
				if (oldEmmPid == oldFilterPid && newEmmPid == newFilterPid) {
					filterPidInfo.setType(2);
					break;
				}
			}
		}
	}

	/**
	 * Snapshots the filter list, clears both lists and rebuilds them from programs with pmtStatus
	 * 2 and a channel other than -1. Lookups keyed by channel and old PID stop duplicates, so the
	 * first program wins. For example, two channel-1 programs sharing PCR 0x100 give one entry in
	 * each list. The PMT PID goes into the used list only.
	 */
	private void updateFilterPidAndUsedPidInfos(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPIDInfoMapping> filterPidInfos, Vector<AgentPIDInfoMapping> usedPidInfos) {
		Vector<AgentPIDInfoMapping> tmpFilterPidInfos = new Vector<AgentPIDInfoMapping>(filterPidInfos);
		filterPidInfos.removeAllElements();
		usedPidInfos.removeAllElements();
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int pmtStatus = outProgramInfo.getPmtStatus();
			if (pmtStatus == 2) {
				int channel = outProgramInfo.getChannel();
				if (channel != -1) {
					int oldPmtPid = outProgramInfo.getOld_pmt_pid();
					AgentPIDInfoMapping pidInfo = isPidInUsedPidInfos(channel, oldPmtPid, usedPidInfos);
					if (pidInfo == null) {
						int newPmtPid = outProgramInfo.getNew_pmt_pid();
						addToUsedPidInfos(channel, oldPmtPid, newPmtPid, usedPidInfos);
					}
					int oldPcrPid = outProgramInfo.getOld_pcr_pid();
					pidInfo = isPidInFilterPidInfos(channel, oldPcrPid, filterPidInfos);
					if (pidInfo == null) {
						int newPcrPid = outProgramInfo.getNew_pcr_pid();
						// An old PCR of 0x1FFF or higher adds no filter or used entry;
						// addToFilterPidInfos separately skips new PIDs of 0x1FFF or higher.
						if (oldPcrPid < 0x1FFF) {
							addToFilterPidInfos(channel, oldPcrPid, newPcrPid, filterPidInfos);
						}
					}
					pidInfo = isPidInUsedPidInfos(channel, oldPcrPid, usedPidInfos);
					if (pidInfo == null) {
						int newPcrPid = outProgramInfo.getNew_pcr_pid();
						if (oldPcrPid < 0x1FFF) {
							addToUsedPidInfos(channel, oldPcrPid, newPcrPid, usedPidInfos);
						}
					}
					Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
					if (elementaryPidInfos != null) {
						for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
							// Elementary entries take the channel stored in each mapping, which
							// can differ from the program's channel.
							channel = elementaryPidInfo.getChannel();
							int oldElementaryPid = elementaryPidInfo.getOldElementaryPid();
							pidInfo = isPidInFilterPidInfos(channel, oldElementaryPid, filterPidInfos);
							if (pidInfo == null) {
								int newElementaryPid = elementaryPidInfo.getNewElementaryPid();
								addToFilterPidInfos(channel, oldElementaryPid, newElementaryPid, filterPidInfos);
							}
							pidInfo = isPidInUsedPidInfos(channel, oldElementaryPid, usedPidInfos);
							if (pidInfo == null) {
								int newElementaryPid = elementaryPidInfo.getNewElementaryPid();
								addToUsedPidInfos(channel, oldElementaryPid, newElementaryPid, usedPidInfos);
							}
							elementaryPidInfo = null;
						}
						elementaryPidInfos = null;
					}
					Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
					if (ecmPidInfos != null) {
						for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
							channel = ecmPidInfo.getChannel();
							int oldEcmPid = ecmPidInfo.getOld_ecm_pid();
							pidInfo = isPidInFilterPidInfos(channel, oldEcmPid, filterPidInfos);
							if (pidInfo == null) {
								int newEcmPid = ecmPidInfo.getNew_ecm_pid();
								// With CA removal on, ECM PIDs are left out of the filter list but
								// still go into the used list below, so they keep their numbers
								// reserved.
								if (!isRemoveCA) {
									addToFilterPidInfos(channel, oldEcmPid, newEcmPid, filterPidInfos);
								}
							}
							pidInfo = isPidInUsedPidInfos(channel, oldEcmPid, usedPidInfos);
							if (pidInfo == null) {
								int newEcmPid = ecmPidInfo.getNew_ecm_pid();
								addToUsedPidInfos(channel, oldEcmPid, newEcmPid, usedPidInfos);
							}
							ecmPidInfo = null;
						}
						ecmPidInfos = null;
					}
					Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
					if (emmPidInfos != null) {
						for (EMMPIDMapping emmPidInfo : emmPidInfos) {
							channel = outProgramInfo.getChannel();
							int oldEmmPid = emmPidInfo.getOld_emm_pid();
							// Negative old EMM PIDs are skipped entirely. EMM entries use the
							// program's channel, because the mapping carries none of its own.
							if (oldEmmPid >= 0) {
								pidInfo = isPidInFilterPidInfos(channel, oldEmmPid, filterPidInfos);
								if (pidInfo == null) {
									int newEmmPid = emmPidInfo.getNew_emm_pid();
									if (!isRemoveCA) {
										addToFilterPidInfos(channel, oldEmmPid, newEmmPid, filterPidInfos);
									}
								}
								pidInfo = isPidInUsedPidInfos(channel, oldEmmPid, usedPidInfos);
								if (pidInfo == null) {
									int newEmmPid = emmPidInfo.getNew_emm_pid();
									addToUsedPidInfos(channel, oldEmmPid, newEmmPid, usedPidInfos);
								}
							}
							emmPidInfo = null;
						}
						emmPidInfos = null;
					}
				}
				outProgramInfo = null;
			}
		}
		// entries of type 1 and those mapped to the null PID 0x1FFF are carried over
		for (AgentPIDInfoMapping tmpFilterPidInfo : tmpFilterPidInfos) {
			if (tmpFilterPidInfo.getType() == 1
					|| tmpFilterPidInfo.getNew_pid() == 0x1FFF) {
				filterPidInfos.addElement(tmpFilterPidInfo);
			}
		}
		filterPidInfos.trimToSize();
		usedPidInfos.trimToSize();
	}
	
	/**
	 * Does nothing when the number is unchanged. Otherwise it keeps the program, its PMT program
	 * number and its SDT service id equal to newPn.
	 */
	private void updateOutProgramPns(ProgramListBean selectedProgramInfo, int newPn) {
		int outPn = selectedProgramInfo.getNew_programNumber();
		if (newPn != outPn) {
			selectedProgramInfo.setNew_programNumber(newPn);
			PmtAnalysis pmtTable = selectedProgramInfo.getPmtTable();
			if (pmtTable != null) {
				pmtTable.setNew_program_number(newPn);
			}
			Sdt sdt = selectedProgramInfo.getSdt();
			if (sdt != null) {
				sdt.setService_id(newPn);
			}
		}
	}
	
	/**
	 * Changes only the first filter entry whose new number equals the program's current output
	 * number; if none matches, nothing changes.
	 */
	private void updateFilterPns(ProgramListBean selectedProgramInfo, int newPn) {
		int outPn = selectedProgramInfo.getNew_programNumber();
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
		for (AgentPNInfoMapping pnInfo : filterPnInfos) {
			int filterNewPn = pnInfo.getNew_pn();
			if (outPn == filterNewPn) {
				pnInfo.setNew_pn(newPn);
				pnInfo = null;
				break;
			}
			pnInfo = null;
		}
		filterPnInfos = null;
		muxOutChnProgramInfo = null;
	}
	
	/**
	 * Same as updateFilterPns, for the used program-number list.
	 */
	private void updateUsedPns(ProgramListBean selectedProgramInfo, int newPn) {
		int outPn = selectedProgramInfo.getNew_programNumber();
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo.getUsedPns();
		for (AgentPNInfoMapping pnInfo : usedPnInfos) {
			int usedNewPn = pnInfo.getNew_pn();
			if (outPn == usedNewPn) {
				pnInfo.setNew_pn(newPn);
				pnInfo = null;
				break;
			}
			pnInfo = null;
		}
		usedPnInfos = null;
		muxOutChnProgramInfo = null;
	}
	
	/**
	 * Scans every program, so a PID shared by several programs is renumbered in each. PMT and PCR
	 * PIDs are matched on the program's channel and skipped when they are -1. Elementary and ECM
	 * PIDs are matched on each mapping's own channel and copied into the PMT. EMM PIDs are not
	 * copied into the PMT. For example, inChannel 2 with 0x200→0x300 sets the new PCR to 0x300 on
	 * a channel-2 program whose old PCR is 0x200, and sets its PMT PCR field to match.
	 */
	private void updateOutProgramPids(int inChannel, int oldPid, int newPid) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int source = outProgramInfo.getChannel();
			int inPmtPid = outProgramInfo.getOld_pmt_pid();
			PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
			if (inPmtPid != -1) {
				if (inChannel == source && oldPid == inPmtPid) {
					int outPmtPid = outProgramInfo.getNew_pmt_pid();
					if (newPid != outPmtPid) {
						outProgramInfo.setNew_pmt_pid(newPid);
					}
				}
			}
			int inPcrPid = outProgramInfo.getOld_pcr_pid();
			if (inPcrPid != -1) {
				if (inChannel == source && oldPid == inPcrPid) {
					int outPcrPid = outProgramInfo.getNew_pcr_pid();
					if (newPid != outPcrPid) {
						outProgramInfo.setNew_pcr_pid(newPid);
						if (pmtTable != null) {
							pmtTable.setPcr_pid(newPid);
						}
					}
				}
			}
			Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
			if (elementaryPidInfos != null) {
				for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
					source = elementaryPidInfo.getChannel();
					int inElementaryPid = elementaryPidInfo.getOldElementaryPid();
					if (inChannel == source && oldPid == inElementaryPid) {
						int outElementaryPid = elementaryPidInfo.getNewElementaryPid();
						if (newPid != outElementaryPid) {
							elementaryPidInfo.setNewElementaryPid(newPid);
							if (pmtTable != null) {
								pmtTable.updateNewElementaryPid4PmtTable(elementaryPidInfo);
							}
						}
						elementaryPidInfo = null;
					}
				}
				elementaryPidInfos = null;
			}
			Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
			if (ecmPidInfos != null) {
				for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
					source = ecmPidInfo.getChannel();
					int inEcmPid = ecmPidInfo.getOld_ecm_pid();
					if (inChannel == source && oldPid == inEcmPid) {
						int outEcmPid = ecmPidInfo.getNew_ecm_pid();
						if (newPid != outEcmPid) {
							ecmPidInfo.setNew_ecm_pid(newPid);
							if (pmtTable != null) {
								pmtTable.updateNewEcmPid4PmtTable(ecmPidInfo);
							}
						}
						ecmPidInfo = null;
					}
				}
				ecmPidInfos = null;
			}
			Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
			if (emmPidInfos != null) {
				for (EMMPIDMapping emmPidInfo : emmPidInfos) {
					source = outProgramInfo.getChannel();
					int inEmmPid = emmPidInfo.getOld_emm_pid();
					if (inChannel == source && oldPid == inEmmPid) {
						int outEmmPid = emmPidInfo.getNew_emm_pid();
						if (newPid != outEmmPid) {
							emmPidInfo.setNew_emm_pid(newPid);
						}
					}
					emmPidInfo = null;
				}
				emmPidInfos = null;
			}
			outProgramInfo = null;
		}
		outProgramInfos = null;
		muxOutChnProgramInfo = null;
	}
	
	/**
	 * Only updates an existing entry; unlike updateFilterPids, it never adds one.
	 */
	private void updateUsedPids(int inChannel, int oldPid, int newPid) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		AgentPIDInfoMapping usedPidInfo = isPidInUsedPidInfos(inChannel, oldPid, usedPidInfos);
		if (usedPidInfo != null) {
			usedPidInfo.setNew_pid(newPid);
		}
		usedPidInfos = null;
		muxOutChnProgramInfo = null;
	}

	/**
	 * Adds an entry when none exists for this channel and old PID, unless newPid is 0x1FFF or
	 * higher; otherwise it overwrites the entry's new PID.
	 */
	private void updateFilterPids(int inChannel, int oldPid, int newPid) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		AgentPIDInfoMapping filterPidInfo = isPidInFilterPidInfos(inChannel, oldPid, filterPidInfos);
		if (filterPidInfo == null) {
			addToFilterPidInfos(inChannel, oldPid, newPid, filterPidInfos);
		} else {
			filterPidInfo.setNew_pid(newPid);
		}
	}
	
	/**
	 * Linear search on the new number only; an empty list gives false.
	 */
	private boolean isPnInUsedPnInfos(int newPn, Vector<AgentPNInfoMapping> usedPnInfos) {
		for (AgentPNInfoMapping pnInfo : usedPnInfos) {
			int usedNewPn = pnInfo.getNew_pn();
			if (newPn == usedNewPn) {
				pnInfo = null;
				return true;
			}
			pnInfo = null;
		}
		return false;
	}

	/**
	 * Returns false for 0x1FFF without searching, so mapping to it is never treated as a clash.
	 * For example, 0x1FFF gives false even if an entry already maps to it, while 0x200 gives true
	 * if any entry's new PID is 0x200.
	 */
	private boolean isPidInFilterPidInfos(int newPid, Vector<AgentPIDInfoMapping> filterPidInfos) {
		boolean isExist = false;
		if (newPid != 0x1FFF) {
			for (AgentPIDInfoMapping pidInfo : filterPidInfos) {
				int filterNewPid = pidInfo.getNew_pid();
				if (newPid == filterNewPid) {
					pidInfo = null;
					isExist = true;
					break;
				}
				pidInfo = null;
			}
		} else {
			isExist = false;
		}
		return isExist;
	}

	/**
	 * Both channel and old PID must match; the first such entry is returned, or null if none
	 * matches.
	 */
	private AgentPIDInfoMapping isPidInFilterPidInfos(int channel, int oldPid, Vector<AgentPIDInfoMapping> filterPidInfos) {
		AgentPIDInfoMapping filterPidInfo = null;
		for (AgentPIDInfoMapping pidInfo : filterPidInfos) {
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			if (channel == filterChannel && oldPid == filterOldPid) {
				filterPidInfo = pidInfo;
				break;
			}
			pidInfo = null;
		}
		return filterPidInfo;
	}

	/**
	 * Same rule as the filter check: 0x1FFF is never reported as taken.
	 */
	private boolean isPidInUsedPidInfos(int newPid, Vector<AgentPIDInfoMapping> usedPidInfos) {
		boolean isExist = false;
		if (newPid != 0x1FFF) {
			for (AgentPIDInfoMapping pidInfo : usedPidInfos) {
				int usedNewPid = pidInfo.getNew_pid();
				if (newPid == usedNewPid) {
					pidInfo = null;
					isExist = true;
					break;
				}
				pidInfo = null;
			}
		} else {
			isExist = false;
		}
		return isExist;
	}
	
	/**
	 * The first used entry matching both channel and old PID, or null.
	 */
	private AgentPIDInfoMapping isPidInUsedPidInfos(int channel, int oldPid, Vector<AgentPIDInfoMapping> usedPidInfos) {
		AgentPIDInfoMapping usedPidInfo = null;
		for (AgentPIDInfoMapping pidInfo : usedPidInfos) {
			int usedChannel = pidInfo.getChannel();
			int usedOldPid = pidInfo.getOld_pid();
			if (channel == usedChannel && oldPid == usedOldPid) {
				usedPidInfo = pidInfo;
				break;
			}
			pidInfo = null;
		}
		return usedPidInfo;
	}

	/**
	 * Only new PIDs below 0x1FFF are added; for example, 0x1FFF itself is skipped without notice,
	 * while 0x1FFE is added.
	 */
	private void addToFilterPidInfos(int channel, int oldPid, int newPid, Vector<AgentPIDInfoMapping> filterPidInfos) {
		if (newPid < 0x1FFF) {
			AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
			pidInfo.setChannel(channel);
			pidInfo.setOld_pid(oldPid);
			pidInfo.setNew_pid(newPid);
			filterPidInfos.addElement(pidInfo);
			pidInfo = null;
		}
	}

	/**
	 * No range or duplicate check here; callers look the key up before adding.
	 */
	private void addToUsedPidInfos(int channel, int oldPid, int newPid, Vector<AgentPIDInfoMapping> usedPidInfos) {
		AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);
		usedPidInfos.addElement(pidInfo);
		pidInfo = null;
	}

	/**
	 * Returns -1 when no editor has been shown or anything throws, including a non-null result
	 * while no node is selected. Returns -2 when the editor hands back Integer -2, which leaves
	 * the node untouched. Any other non-null result becomes the node's user object, and the model
	 * is notified so the tree repaints it. A null result leaves the node unchanged and still
	 * yields 1.
	 */
	private int setChangeToTree() {
		try {
			if (currentPane == null) {
				return -1;
			}
			Object o = currentPane.changeToTree();
			if (o != null) {
				if (o instanceof Integer) {
					Integer value = (Integer) o;
					if (value.intValue() == -2) {
						return -2;
					}
				} 
				selectedNode.setUserObject(o);
				DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
				treeModel.nodeChanged(selectedNode);
			} else {
				if (currentPane instanceof BATPane) {
					return 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}

	/**
	 * The first matching branch wins, so the generic Descriptor branch must stay after every
	 * specific descriptor type. Table nodes and the root keep Delete disabled, while streams,
	 * transport-stream loops, bouquet entries and descriptors enable it. Each node's user object
	 * must not be null, because equals is called on it directly.
	 */
	public void handleTreeSelectionEvent(TreeSelectionEvent e) {
		Object obj = e.getPath().getLastPathComponent();
		if (obj instanceof DefaultMutableTreeNode) {
			selectedNode = (DefaultMutableTreeNode) obj;
			Object selectedObject = selectedNode.getUserObject();
			logger.info("selectedObject = " + selectedObject);
			if (selectedObject.equals("SI")) {
				showSelection("SI");
				enableDeleteButton(false);
			} else if (selectedObject instanceof PatAnalysis) {
				showSelection(patTable);
				enableDeleteButton(false);
			} else if (selectedObject instanceof PmtAnalysis) {
				showSelection(pmtTable);
				enableDeleteButton(false);
			} else if (selectedObject instanceof Pmt) {
				showSelection(pmtStream);
				enableDeleteButton(true);
			} else if (selectedObject instanceof CatAnalysis) {
				showSelection(catTable);
				enableDeleteButton(false);
			} else if (selectedObject instanceof SdtAnalysis) {
				showSelection(sdtTable);
				enableDeleteButton(false);
			} else if (selectedObject instanceof Sdt) {
				showSelection(sdtService);
				enableDeleteButton(false);

			} else if (selectedObject instanceof NitAnalysis) {
				showSelection(nitTable);
				enableDeleteButton(false);
			} else if (selectedObject.equals("NITs")) {
				showSelection("NIT");
				enableDeleteButton(false);

			} else if (selectedObject instanceof Nit) {
				showSelection(nitTsLoop);
				enableDeleteButton(true);
			} else if (selectedObject instanceof BatSection) {
				showSelection(batTable);
				enableDeleteButton(false);

			} else if (selectedObject instanceof BouquetSection) {
				showSelection(bouquetSection);
				enableDeleteButton(true);
			} else if (selectedObject instanceof BatList) {
				showSelection(batList);
				enableDeleteButton(true);

			} else if (selectedObject instanceof CADescriptor) {
				showSelection(conditional_access_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof NetworkNameDescriptor) {
				showSelection(network_name_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof ServiceListDescriptor) {
				showSelection(service_list_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof SatelliteDeliverySystemDescriptor) {
				showSelection(satellite_delivery_system_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof CableDeliverySystemDescriptor) {
				showSelection(cable_delivery_system_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof VBIDataDescriptor) {
				showSelection(VBI_data_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof BouquetNameDescriptor) {
				showSelection(bouquet_name_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof ServiceDescriptor) {
				showSelection(service_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof CountryAvailabilityDescriptor) {
				showSelection(country_availability_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof LinkageDescriptor) {
				showSelection(linkage_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof SubtitlingDescriptor) {
				showSelection(subtitling_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof TerrestrialDeliverySystemDescriptor) {
				showSelection(terrestrial_delivery_system_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof MultilingualServiceDesctiptor) {
				showSelection(multilingual_service_name_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof MultilingualNetworkNameDescriptor) {
				showSelection(multilingual_network_name_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof PrivateDataSpecifierDescriptor) {
				showSelection(private_data_specifier_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof AC3Descriptor) {
				showSelection(AC3_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof EnhancedAC3Descriptor) {
				showSelection(enhanced_AC3_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof LogicalChannelDescriptorV1) {
				showSelection(logical_channel_descriptor_V1);
				enableDeleteButton(true);
			} else if (selectedObject instanceof LogicalChannelDescriptor) {
				showSelection(logical_channel_descriptor_V2);
				enableDeleteButton(true);
			} else if (selectedObject instanceof ChannelList) {
				showSelection(logical_channel_list);
				enableDeleteButton(true);
			} else if (selectedObject instanceof HDSimulcastLogicalChannelDescriptor) {
				showSelection(HD_simulcast_logical_channel_descriptor);
				enableDeleteButton(true);
			} else if (selectedObject instanceof Descriptor) {
				showSelection(userDefinedDescriptor);
				enableDeleteButton(true);
			} else {
				showSelection("SI");
				enableDeleteButton(false);
			}
		}
	}

	/**
	 * Sets currentPane before asking the pane to load the selected node, so Apply and OK act on
	 * the visible editor. An unregistered name leaves currentPane null, and the resulting
	 * exception is printed and swallowed. The Close button is visible only while the nitInput card
	 * is showing.
	 */
	private void showSelection(String name) {
		try {
			currentPane = paneMap.get(name);
			cl.show(cardPane, name);
			currentPane.show(selectedNode);
			if (nitInput.equals(name)) {
				jbClose.setVisible(true);
			} else {
				jbClose.setVisible(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Controller getController() {
		return controller;
	}

	/**
	 * Setting the selection fires the tree selection listener, which shows the matching editor.
	 */
	private void setPathSelected(TreeNode[] path) {
		tree.setSelectionPath(new TreePath(path));
	}

	/**
	 * Adds half the size to the top-left corner: a component at (100, 50) with size 400×300 gives
	 * (300, 200).
	 */
	public Point getCenterOf(Component ui) {
		Point p = ui.getLocation();
		Dimension d = ui.getSize();
		int c_x = (int) d.getWidth();
		int c_y = (int) d.getHeight();
		p.setLocation(p.getX() + c_x / 2, p.getY() + c_y / 2);
		return p;
	}

	/**
	 * Runs later on the event thread. The node is added through the Controller and then selected,
	 * so its editor opens. The node must be a DefaultMutableTreeNode, or the cast in the runnable
	 * throws.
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
	 * Returns the root's child at index 0; this throws if the root has no children.
	 */
	public TreeNode getNITNode() {
		DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
		return (TreeNode) treeModel.getChild(treeModel.getRoot(), 0);
	}

	/**
	 * Called on every selection, so the button always reflects the node shown.
	 */
	private void enableDeleteButton(boolean enable) {
		deleteBtn.setEnabled(enable);
	}

	public int[] getProgramIds() {
		return programIds;
	}

	public String[][] getChannelNodes() {
		return channelNodes;
	}
	
	/**
	 * Called from any other thread, it re-posts itself to the event thread, so updateUI always
	 * runs there and refreshes the tree's look and layout.
	 */
	public void updateTreeView() {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				tree.updateUI();
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						updateTreeView();
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public int workMode = -1;
}
