/*
 * Runs a modal Swing dialog for editing output SI tables as a tree. The tree model is shared with
 * a Controller, and a CardLayout of editor panes is keyed by name strings. Selecting a tree node
 * picks a card from the node's user-object type, and that pane shows the node. Apply or OK asks
 * the current pane to write its edits back into the node. OK then parses the top-level table nodes
 * back into the output SIModel and MuxOutInfo and rebuilds the filter and used PID lists from the
 * output programs. Each constructor ends by showing the dialog modally, so it returns only after
 * the dialog closes.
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
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class SiEditPane extends JDialog {
	private static final long serialVersionUID = 6018207076847740712L;

	/**
	 * 日志
	 */
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Card names. Each one keys paneMap and is also the CardLayout constraint of the matching
	 * editor pane. handleTreeSelectionEvent passes them to showSelection, and destroy nulls all of
	 * them on dispose.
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
	 * Device type codes. The constructors store whichever code they are given in deviceType, which
	 * getDeviceType returns; no branch in this class tests these values.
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
	public static final int P4001 = 32;
	public static final int PM4000 = 33;
	public static final int PM4001 = 34;
	public static final int P5000 = 35;
	
	public static final int DTM2008 = 36;
	public static final int DTM2008_EasyMode = 37;

	/**
	 * Device code passed to the constructor, one of the constants above.
	 */
	public int deviceType;
	
	/**
	 * 输入类型
	 */
	public int inputType;
	
	/**
	 * Tree model whose root carries the string "SI". It is handed to the Controller in
	 * initController, and handleTreeSelectionEvent matches the root by that string.
	 */
	private DefaultTreeModel treeModel;
	
	/**
	 * Tree shown in the west pane; its selection listener drives which card is visible.
	 */
	private MyJTree tree;

	/**
	 * Controller built over siOut, muxOutInfo, the tree model and this dialog; table lookups, node
	 * removal and node insertion go through it.
	 */
	private Controller controller;
	
	/**
	 * 输出
	 */
	private SIModel siOut;
	
	/**
	 * 输入
	 */
	private HashMap<String, SIModel> siIns;
	
	/**
	 * OK commits the tree back into the SI model and closes the dialog; see handleOkEvent.
	 */
	private JButton okBtn;
	
	/**
	 * Cancel closes the dialog without running any of the update steps.
	 */
	private JButton cancelBtn;
	
	/**
	 * Enabled only for nodes that handleTreeSelectionEvent marks as deletable.
	 */
	private JButton deleteBtn;
	
	/**
	 * Apply writes the current pane into the tree only, without touching siOut or muxOutInfo.
	 */
	private JButton applyBtn;

	/**
	 * Created hidden. showSelection makes it visible only while the nitInput card is shown, and a
	 * click hides the current pane along with the button itself.
	 */
	private JButton jbClose;
	
	/**
	 * Layout of cardPane; showSelection flips it by card name.
	 */
	private CardLayout cl = new CardLayout();
	
	/**
	 * Card name to editor pane. Each pane is also added to cardPane, so every pane must be a
	 * JPanel as well as a ShowTreeNodeObjectIF.
	 */
	private HashMap<String, ShowTreeNodeObjectIF> paneMap;
	
	/**
	 * Pane last chosen by showSelection; setChangeToTree reads the user's edits from it.
	 */
	private ShowTreeNodeObjectIF currentPane;
	
	/**
	 * Node last selected in the tree; panes show it, and Apply, OK and Delete act on it.
	 */
	private DefaultMutableTreeNode selectedNode;
	
	private JPanel cardPane;
	
	/**
	 * 节目ID列表
	 */
	private int[] programIds = new int[0];
			
	/**
	 * Parent frame. It positions the dialog, supplies its icon and is passed to
	 * LinkageDescriptorPane.
	 */
	private JFrame owner;
		
	/**
	 * 输出信息
	 */
	private MuxOutInfo muxOutInfo;
	
	/**
	 * Wraps the output program list for ServiceListPane. It stays null with the first constructor,
	 * which gets no program list.
	 */
	private ProgramWrapperIF wrapper;
	
	/**
	 * Written by handleOkEvent and handleCancelEvent. After a failed OK it is also -1 while the
	 * dialog stays open.
	 */
	public static int button_status = -1; // -1:cancel ; 1:ok
	
	/**
	 * Leaf, closed-folder and open-folder icons for the tree renderer, loaded once when the class
	 * is initialised.
	 */
	public static ImageIcon file = SiImagesResources.getImageIcon( "file.gif" );
	
	public static ImageIcon folder = SiImagesResources.getImageIcon( "folder.gif" );
	
	public static ImageIcon folderopen = SiImagesResources.getImageIcon( "folderopen.gif" );
	
	/**
	 * 工作模式	<br />
	 * -1表示默认模式
	 */
	public int workMode = -1;
	
	/**
	 * Builds a dialog with no output program list and no MuxOutInfo, so wrapper and muxOutInfo
	 * stay null. The order matters: handleParaData must set siOut before initController passes it
	 * on, and initModel must create the tree model first. If si is null, handleParaData returns
	 * before storing either argument, so getSiIns then returns null as well.
	 */
	public SiEditPane( final JFrame owner, final HashMap<String, SIModel> siINs, final SIModel si, int deviceType ) {
		super( owner );
		
		this.owner = owner;
		this.deviceType = deviceType;
		
		handleParaData( siINs, si );
		initModel();
		initController();
		
		// Centers on the owner before the size is known; createGUI repeats the call after pack,
		// and that second call gives the final position.
		initLocation( owner );
		
        createGUI();
	}
	
	/**
	 * Same as the first constructor, but wraps the given output programs for ServiceListPane;
	 * muxOutInfo still stays null.
	 */
	public SiEditPane( final JFrame owner, final HashMap<String, SIModel> siINs, final SIModel si, int deviceType, 
			Vector<ProgramListBean> outputProrgrams) 	{
		super( owner );
		
		this.owner = owner;
		this.deviceType = deviceType;

		handleParaData( siINs, si );
		// The wrapper must exist before createGUI, because createCenterPane hands it to
		// ServiceListPane.
		wrapper = new ProgramWrapper( outputProrgrams );
		initModel();		
		initController();
		
        createGUI();
	}
	
	/**
	 * Takes the output channel information. muxOutInfo must be non-null because its program list
	 * is read at once to build the wrapper, and the PN/PID helpers below depend on it.
	 */
	public SiEditPane( final JFrame owner, final HashMap<String, SIModel> siIns, final SIModel siOut, int deviceType, 
			MuxOutInfo muxOutInfo ) 	{
		super( owner );
		
		this.owner = owner;
		this.deviceType = deviceType;		
		this.muxOutInfo = muxOutInfo;
		
		handleParaData( siIns, siOut );
		// The wrapper and the helper methods work on the same program vector held by muxOutInfo,
		// so edits made through either are visible to both.
		wrapper = new ProgramWrapper( muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos() );
		initModel();
		initController();
		
        createGUI();
	}	
	
	/**
	 * Same as the previous constructor, but also records the input type returned by getInputType.
	 */
	public SiEditPane( final JFrame owner, final HashMap<String, SIModel> siIns, final SIModel siOut, int deviceType, 
			MuxOutInfo muxOutInfo, int inputType ) 	{
		super( owner );
		
		this.owner = owner;
		this.deviceType = deviceType;
		this.inputType = inputType;
		this.muxOutInfo = muxOutInfo;
		
		handleParaData( siIns, siOut );
		wrapper = new ProgramWrapper( muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos() );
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
	
	/**
	 * 得到源SI数据
	 * @return HashMap
	 */
	public HashMap<String, SIModel> getSiIns( ) {
		// Null when the dialog was built with a null output SI, because handleParaData returns
		// before storing the inputs.
		return siIns;
	}

	/**
	 * Skips everything when there is no owner; otherwise it copies the owner's icon and centers on
	 * it, using the dialog's current size.
	 */
	private void initLocation( final JFrame owner ) {
		if ( owner==null )
			return;
		
		this.setIconImage( owner.getIconImage() );
        this.setLocationRelativeTo( owner );
	}
	
	/**
	 * Stores both models and gives the output model empty defaults for any missing NIT,
	 * other-network NIT, CAT or BAT. The tree and the editors can then expect those objects. With
	 * a null output model nothing is stored at all.
	 */
	private void handleParaData( final HashMap<String, SIModel> siIns, final SIModel siOut ) {
		if ( siOut == null )
			return;
		
		this.siOut = siOut;
		this.siIns = siIns;
		
		// The actual-network slot gets a NitAnalysis built with 0; the other-network slot below
		// gets one built with 1.
		if ( siOut.getNita() == null  ) 
			siOut.setNita( new NitAnalysis( 0 ) );

		if ( siOut.getNitoa() == null  ) 
			siOut.setNitoa( new NitAnalysis( 1 ) );

		if ( siOut.getCata() == null  ) 
			siOut.setCata( new CatAnalysis() );

		if ( siOut.getBatSection() == null  ) 
			siOut.setBatSection( new BatSection() );

	}
	
	/**
	 * Returns the new program number of each program, in list order; null input gives an empty
	 * array. Example: programs whose new numbers are 101 and 205 give {101, 205}.
	 */
	private int[] getServiceIDs( Vector<ProgramListBean> programs ) {
		if ( programs == null )
			return new int[0];
		
		int cout = programs.size();
		int[] ids = new int[cout];
		for ( int i=0; i< cout; i++ ) {
			ids[i] = programs.get( i ).getNew_programNumber();
		}
		
		return ids;
	}
	
	/**
	 * Creates an empty pane map and a tree holding only the "SI" root; createCenterPane fills the
	 * map and the Controller receives the tree model.
	 */
	private void initModel() {
		paneMap = new HashMap<String, ShowTreeNodeObjectIF>();
				
		TreeNode node = new DefaultMutableTreeNode( "SI" );
		treeModel = new DefaultTreeModel( node );
	}
	
	/**
	 * Must run after handleParaData and initModel, since it passes siOut and treeModel. muxOutInfo
	 * is null here for the first two constructors.
	 */
	private void initController() {
		controller = new Controller( siOut, muxOutInfo, treeModel, this );
	}
		
	/**
	 * Lays out the tree on the left, the editor cards in the center and OK/Cancel at the bottom.
	 * It packs before positioning so that centering uses the real size.
	 */
	private void createGUI( ) {
		// Create the Pane
		final Container container = getContentPane();
		container.setLayout( new BorderLayout() );
		container.add( createWestPane(), BorderLayout.WEST );
		container.add( createCenterPane(), BorderLayout.CENTER );
		container.add( createButtonPane(), BorderLayout.SOUTH );
		
		setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		setTitle( "SI" );
		pack();
		initLocation( owner );
		
		// The dialog is modal, so setVisible below blocks the constructor until the dialog is
		// disposed.
		setModal( true );
		setVisible( true );
	}
	
	private JPanel createCenterPane() {
		// The center holds the scrolled card stack above a row with the Apply button.
		final JPanel centerPane = new JPanel();
		centerPane.setLayout( new BorderLayout() );
							
		cardPane = new JPanel();
		cardPane.setLayout( cl );
		// The blank "SI" card is added first, so CardLayout shows it until something is selected.
		addCardPane( new BlankPane(), "SI" );
		addCardPane( new PATPane(), patTable );
		addCardPane( new PMTPane( this ), pmtTable );
		addCardPane( new PMTStreamPane( this ), pmtStream );
		addCardPane( new CATPane(), catTable );
		addCardPane( new SDTPane( this ), sdtTable );
		addCardPane( new SdtServicePane( this ), sdtService );				
		addCardPane( new NITPane( this ), nitTable );
		addCardPane( new TsPane( this ), nitTsLoop );
		addCardPane( new SelectSourceNitPane( this ), nitInput );
		addCardPane( new BATPane( this ), batTable );
		addCardPane( new BouquetSectionPane( this ), bouquetSection );
		addCardPane( new BatListPane( this ), batList );
		addCardPane( new CADescriptorPane( this ), conditional_access_descriptor );
		addCardPane( new NetworkNameDescriptorPane(), network_name_descriptor );		
		// Receives wrapper, which is null for a dialog built with the first constructor.
		addCardPane( new ServiceListPane( wrapper ), service_list_descriptor );
		addCardPane( new SatelliteDescriptorPane(), satellite_delivery_system_descriptor );
		addCardPane( new CableDescriptorPane(), cable_delivery_system_descriptor );
		addCardPane( new VBIDataDescriptorPane(this), VBI_data_descriptor );
		addCardPane( new BouquetNameDescriptorPane(), bouquet_name_descriptor );
		addCardPane( new ServiceDescriptorPane( this ), service_descriptor );	
		addCardPane( new CountryAvailabilityPane(this), country_availability_descriptor );
		addCardPane( new LinkageDescriptorPane(owner), linkage_descriptor );
		addCardPane( new TerrestrialDescriptorPane(), terrestrial_delivery_system_descriptor );
		addCardPane( new MultilingualServiceNameDescriptorPane(), multilingual_service_name_descriptor );
		addCardPane( new MultilingualNetWorkNameDescriptorPane(), multilingual_network_name_descriptor );
		addCardPane( new PrivateDataSpecifierDesPane(), private_data_specifier_descriptor );
		addCardPane( new AC3DescriptorPane(this), AC3_descriptor );	
		addCardPane( new EnhancedAC3DescriptorPane(this), enhanced_AC3_descriptor );
		addCardPane( new LCDV1Pane(this), logical_channel_descriptor_V1 );
		addCardPane( new LCDPane(this), logical_channel_descriptor_V2 );
		addCardPane( new LCDChannelListPane(this), logical_channel_list );
		addCardPane( new HDSimulcastLCDPane(this), HD_simulcast_logical_channel_descriptor );
		addCardPane( new UndefinedDesciptorPane(this), userDefinedDescriptor );
		
		// Scrolls the whole card stack, so panes taller than the dialog can still be reached.
		final JScrollPane jsp = new JScrollPane( cardPane );
		jsp.setBorder(null);
		
		centerPane.add( jsp, BorderLayout.CENTER );
						
		// create button
		final JPanel buttonPane = new JPanel();
		final Dimension buttonSize = new Dimension( 80, 25 );
		buttonPane.setLayout( new FlowLayout( FlowLayout.RIGHT, 5, 10 ) );
		
		jbClose = new JButton( "Close" );
		jbClose.setPreferredSize( buttonSize );
		jbClose.setVisible( false );
		// Hides the current pane and then this button; it does nothing while no pane has been
		// chosen.
		jbClose.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent e ) {
				if ( currentPane != null ) {
					((JPanel)currentPane).setVisible( false );
					jbClose.setVisible( false );
				}
			}
		} );
		
		// Empty label used as fixed-width spacing in the right-aligned row before Apply.
		JLabel label =  new JLabel( "" );
		label.setPreferredSize( new Dimension( 90, 30 ) );
		
		buttonPane.add( label );
				
		applyBtn = new JButton( "Apply" );
		applyBtn.setPreferredSize( buttonSize );
		// The handler is named by a string, so this literal must stay in step with the name of
		// handleApplyEvent.
		applyBtn.addActionListener( new EventDelegate( this, "handleApplyEvent") );
		buttonPane.add( applyBtn );
		
		centerPane.add( buttonPane, BorderLayout.SOUTH );
				
		return centerPane;
	}
	
	/**
	 * The same string keys the pane map and names the card, which lets showSelection use one name
	 * for both. The cast requires every pane to be a JPanel.
	 */
	private void addCardPane( final ShowTreeNodeObjectIF pane, final String name ) {
		paneMap.put( name ,  pane );
		cardPane.add( (JPanel)pane, name);
	}
	
	/**
	 * Stacks an "OUTPUT" label, the tree and a row of buttons vertically, with a 5-pixel top and
	 * left margin.
	 */
	private JPanel createWestPane() {
		final JPanel westPane = new JPanel();
		westPane.setLayout( new BoxLayout( westPane, BoxLayout.PAGE_AXIS) );
		
		final JPanel p = new JPanel();
		p.setAlignmentX( new Float( Component.LEFT_ALIGNMENT ).floatValue() );
		p.setLayout( new FlowLayout(FlowLayout.RIGHT) );
		
		JButton b = new JButton( "Get From Input" );
		// Shows the nitInput card for whatever node is selected. selectedNode may still be null if
		// nothing has been clicked yet.
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showSelection( nitInput );
			}
		});
		p.add( b );
		
		deleteBtn = new JButton( "Delete" );
		// Bound to handleDeleteEvent by name, as with the other EventDelegate buttons.
		deleteBtn.addActionListener( new EventDelegate( this, "handleDeleteEvent") );
		
		p.add( deleteBtn );
		
		final JLabel lb = new JLabel( "OUTPUT" );
		lb.setAlignmentX(new Float( Component.LEFT_ALIGNMENT ).floatValue());
		westPane.add( lb );
		westPane.add( createTreePane() );
		westPane.add( p );
		westPane.setBorder( BorderFactory.createEmptyBorder( 5, 5, 0, 0 ) );
		
		return westPane;
	}
	
	/**
	 * Creates the tree over the shared model, with the folder and file icons and with selection
	 * routed to handleTreeSelectionEvent.
	 */
	private JScrollPane createTreePane() {
		
		tree = new MyJTree( treeModel );
		
		DefaultTreeCellRenderer renderer = new TreeCellRenderer();
		
		renderer.setClosedIcon( folder );
		renderer.setLeafIcon( file );
		renderer.setOpenIcon( folderopen );
		
		tree.setCellRenderer( renderer );
		tree.addTreeSelectionListener( new EventDelegate(this,"handleTreeSelectionEvent") );
		
		final JScrollPane scrollPane = new JScrollPane( tree );
		scrollPane.setAlignmentX( new Float( Component.LEFT_ALIGNMENT ).floatValue() );
		// Fixed preferred size of 250 by 400 for the tree area; the scroll pane handles larger
		// trees.
		scrollPane.setPreferredSize( new Dimension( 250, 400 ) );
		// Wraps the scroll pane's own border inside an etched one instead of replacing it.
		scrollPane.setBorder( BorderFactory.createCompoundBorder(
				  BorderFactory.createEtchedBorder(),
				  scrollPane.getBorder() ) );
		
		return scrollPane;
	}
	
	/**
	 * South row holding OK and Cancel, right-aligned in a fixed 100-by-50 preferred panel.
	 */
	private JPanel createButtonPane(){
		final JPanel pane = new JPanel();
		
		final Dimension paneSize = new Dimension( 100, 50 );
		final Dimension buttonSize = new Dimension( 80, 25 );
		
		pane.setLayout( new FlowLayout( FlowLayout.RIGHT, 10, 12 ) );
		pane.setPreferredSize( paneSize );
		pane.setBorder( BorderFactory.createEtchedBorder());
		
		okBtn = new JButton( "OK" );
		okBtn.setPreferredSize( buttonSize );
		okBtn.addActionListener( new EventDelegate( this, "handleOkEvent") );
		pane.add( okBtn );
		
		cancelBtn = new JButton( "Cancel" );
		cancelBtn.setPreferredSize( buttonSize );
		cancelBtn.addActionListener( new EventDelegate( this, "handleCancelEvent") );
		pane.add( cancelBtn );
		
		return pane;
	}
	
	/**
	 * setChangeToTree returns -2 when the pane refuses its input, and the dialog then stays open.
	 * It returns -1 when no pane is showing or saving threw, and the dialog then closes as a
	 * cancel without updating anything. It returns 1 on success, and the table nodes are then
	 * parsed back in the order below. Example: pressing OK before selecting any node gives -1, so
	 * nothing is written.
	 */
	public void handleOkEvent( final ActionEvent e ) {
		try
		{
			int result = setChangeToTree();
			if ( result == -2 )
				return;
			else if ( result != -1 )
			{
				// button_status is static, so every instance shares it and the last dialog to
				// close decides the value callers read. It is set to 1 once every step below has run.
				
				updateNit();
				// If any update throws, the catch below leaves the dialog open. Updates that
				// already ran stay applied to siOut and muxOutInfo.
				updateNitOther();
				updateSdt();
				// Runs after the SDT update; it parses the PMT node and then rebuilds the PID
				// mapping lists from the program list.
				updatePmtTable();
				updateBAT();
				// Last step; it copies the SDT's original network id into the output table header.
				updateMuxOutTableHeaderInfo();
				button_status = 1;
				
				dispose();
			}
			else
			{
				button_status = -1;
				dispose();
			}
		}
		catch ( Exception ee )
		{
			button_status = -1;
			ee.printStackTrace();
			MyOptionPane.showMessageDialog( SiEditPane.this, "Save failed!" );
		}
	}
	
	/**
	 * Closes without running any update, so edits already applied into tree nodes are not parsed
	 * back into siOut.
	 */
	public void handleCancelEvent( final ActionEvent e ) {		
		button_status = -1;
		dispose();
	}
	
	/**
	 * Root nodes (level 0) and top-level table nodes (level 1) cannot be deleted. The path to the
	 * previous node in preorder is taken before removal, because afterwards the node no longer
	 * links to it. Example: removing the first stream under a PMT table selects that table node;
	 * removing a later stream selects the deepest last descendant of the stream before it.
	 */
	public void handleDeleteEvent( final ActionEvent e ) {
		if ( selectedNode == null )
			return;
		
		final int level = selectedNode.getLevel();
		if ( level < 2 )
			return;
		
		final TreePath path = new TreePath( selectedNode.getPreviousNode().getPath() );
		
		controller.remove( selectedNode );
		
		// Selecting the saved path fires the selection listener, so the card for that node is
		// shown.
		tree.setSelectionPath( path );
	}
	
	/**
	 * Writes the current pane into the selected node and repaints the tree. Only a result of 1
	 * shows the success message; -1 and -2 return silently.
	 */
	public void handleApplyEvent( final ActionEvent e ) {
		int result = setChangeToTree();
		if ( result == 1 ) {
			MyOptionPane.showMessageDialog( SiEditPane.this, "Save success!" );
			
			updateTreeView();
		}
		
		return;
	}
	
	/**
	 * True when any used-PN mapping already has newPn as its new program number, on any channel.
	 * It needs a non-null muxOutInfo.
	 */
	public boolean isPnInUsedPns( int newPn )
	{
		final MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		final Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
		
		boolean b = isPnInUsedPns( newPn, usedPns );
		
		return b;
	}
	
	/**
	 * True when any filter PID mapping already has newPid as its new PID, on any channel.
	 */
	public boolean isPidInFilterPids( int newPid )
	{
		final MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		final Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		
		boolean b = isPidInFilterPids( newPid, filterPids );
		
		return b;
	}
	
	/**
	 * True when any used PID mapping already has newPid as its new PID, on any channel.
	 */
	public boolean isPidInUsedPids( int newPid )
	{
		final MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		final Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();
		
		boolean b = isPidInUsedPids( newPid, usedPids );
		
		return b;
	}
	
	/**
	 * Carries a program number change for the pair (channel, oldPn) into the output programs
	 * (together with their PMT and SDT), the filter PNs and the used PNs. Each list changes at
	 * most one entry.
	 */
	public void updatePnInfos( int channel, int oldPn, int newPn )
	{
		updateOutProgramPns( channel, oldPn, newPn );
		updateFilterPns( channel, oldPn, newPn );
		updateUsedPns( channel, oldPn, newPn );
	}
	
	/**
	 * Carries a PID change for the pair (inChannel, oldPid) into the output programs, the used
	 * PIDs and the filter PIDs. Of these, only the filter list gains a new entry when no mapping
	 * exists.
	 */
	public void updatePidInfos( int inChannel, int oldPid, int newPid )
	{
		updateOutProgramPids( inChannel, oldPid, newPid );
		updateUsedPids( inChannel, oldPid, newPid );
		updateFilterPids( inChannel, oldPid, newPid );
	}
	
	@Override
	public void dispose() {
		destroy();
		super.dispose();
	}
	
	/**
	 * Drops references to the models, the Controller, the panes and the widgets so that the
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
	 * Looks up the top-level node by the Controller's code 6. -1 means no such node and leaves the
	 * output BAT as it was; otherwise the node is parsed into a new BatSection that replaces it.
	 */
	private void updateBAT() {
		int index = controller.getTableIndex( 6 );
		if ( index == -1 )
			return;
		
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode)controller.getTableLevelNode( index );
		final BatSection bat = NodeParser.parseBATSection( node );
		
		siOut.setBatSection( bat );
	}
	
	/**
	 * Uses code 3 and stores the parsed node as the other-network NIT; with no node, the default
	 * from handleParaData stays.
	 */
	private void updateNitOther() {
		int index = controller.getTableIndex( 3 );
		if ( index == -1 )
			return;
		
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode)controller.getTableLevelNode(index);
		final NitAnalysis nit = NodeParser.parseNITNode( node );
		siOut.setNitoa( nit );
	}
	
	/**
	 * Uses code 2 and stores the parsed node as the actual-network NIT; with no node, the default
	 * stays.
	 */
	private void updateNit() {
		int index = controller.getTableIndex( 2 );
		if ( index == -1 )
			return;
		
		final DefaultMutableTreeNode node= (DefaultMutableTreeNode)controller.getTableLevelNode(index);
		final NitAnalysis nit = NodeParser.parseNITNode( node );
		siOut.setNita( nit );
	}
	
	/**
	 * Uses code 4. NodeParser writes the SDT node into muxOutInfo rather than into siOut.
	 */
	private void updateSdt() {
		int index = controller.getTableIndex( 4 );
		if ( index  == -1 )
			return;
		
		final DefaultMutableTreeNode node= (DefaultMutableTreeNode)controller.getTableLevelNode( index );

		NodeParser.parseSdtNode( node, muxOutInfo );		
	}
	
	/**
	 * Uses code 7. The node is parsed into muxOutInfo first, so that updateMuxOutInfo rebuilds the
	 * mappings from the edited PMTs.
	 */
	private void updatePmtTable() {
		int index = controller.getTableIndex( 7 );
		if ( index == -1 )
			return;
		
		final DefaultMutableTreeNode node= (DefaultMutableTreeNode)controller.getTableLevelNode( index );		
		
		NodeParser.parsePmtNode( node, muxOutInfo );	
		updateMuxOutInfo();
	}
	
	/**
	 * Reads the same code-4 node as updateSdt. The original network id is copied only when the
	 * node holds an SdtAnalysis; otherwise the header is unchanged.
	 */
	private void updateMuxOutTableHeaderInfo() {
		int index = controller.getTableIndex( 4 );
		if ( index  == -1 )
			return;
		
		final MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();		
		final DefaultMutableTreeNode node= (DefaultMutableTreeNode)controller.getTableLevelNode( index );		
		final Object o = node.getUserObject();
		if ( o instanceof SdtAnalysis ) {
			final SdtAnalysis sdtSection = (SdtAnalysis) o;
			final int originalNetworkId = sdtSection.getOriginal_network_id();	
			muxOutTableHeaderInfo.setOriginalNetworkId( originalNetworkId );
		}
	}
	
	/**
	 * Runs two passes in order. The first refills each program's elementary and ECM mappings from
	 * its PMT, and the second rebuilds the filter and used PID lists from those mappings, so
	 * reversing them would copy stale data.
	 */
	private void updateMuxOutInfo()
	{
		final MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();		
		final Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		final Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		final Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		
		updateOutProgramInfos( outProgramInfos );
		updateFilterPidAndUsedPidInfos( outProgramInfos, filterPidInfos, usedPidInfos );
	}
	
	/**
	 * Programs without a PMT keep their existing mappings. For the others both lists are cleared
	 * and refilled: ECM entries come first from program-level CA descriptors, then one elementary
	 * entry per stream, each followed by that stream's own CA-descriptor ECM entries.
	 */
	private void updateOutProgramInfos( Vector<ProgramListBean> outProgramInfos )
	{		
		for ( ProgramListBean outProgramInfo : outProgramInfos )
		{
			PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
			
			if ( pmtTable != null  )
			{
				Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
				Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
				
				 Descriptor[] descriptors = pmtTable.getProgram_infomation();
				 
				 // Clearing first keeps repeated OK presses from appending the same mappings
				 // twice.
				 elementaryPidInfos.removeAllElements();
				 ecmPidInfos.removeAllElements();
				 
				 if ( descriptors != null )
				 {
					 for ( Descriptor descriptor : descriptors )
					 {
						 if ( descriptor != null )
						 {
							 final int descriptorTag = descriptor.getDescriptor_tag();
							 
							 // CA
							 if ( descriptorTag == 0x09 )
							 {
								 CADescriptor caDes = (CADescriptor)(Object)descriptor;
								 final int inCaPid = caDes.getCA_PID();
								 final int outCaPid = caDes.getNew_ca_pid();
								 
								 ECMPIDMapping ecmPidInfo = new ECMPIDMapping();
								 ecmPidInfo.setOld_ecm_pid( inCaPid );
								 ecmPidInfo.setNew_ecm_pid( outCaPid );
								 
								 ecmPidInfos.addElement( ecmPidInfo );
								 
								 ecmPidInfo = null;
								 caDes = null;
							 } 
						 }
						 else
						 {
							 continue;
						 }
						 
						 descriptor = null;
					 }
				 }
				 
				 descriptors = null;
				 
				 // A null stream array leaves the program with no elementary mappings, since the
				 // list was already cleared.
				 Pmt[] pmtStreams = pmtTable.getPmts();
				 if ( pmtStreams != null )
				 {
					 for ( Pmt pmtStream : pmtStreams )
					 {
						 if ( pmtStream != null )
						 {
							 final int streamType = pmtStream.getStream_type();
							 final int inElementaryPid = pmtStream.getElementary_PID();
							 final int outElementaryPid = pmtStream.getNew_elementary_PID();
							 
							 // Records the stream type together with the input and output PIDs
							 // taken from the PMT stream.
							 ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
							 elementaryPidInfo.setStreamType( streamType );
							 elementaryPidInfo.setOldElementaryPid( inElementaryPid );
							 elementaryPidInfo.setNewElementaryPid( outElementaryPid );
							 
							 elementaryPidInfos.addElement( elementaryPidInfo );
							 elementaryPidInfo = null;
							 
							 // The descriptors variable is reused for each stream's own descriptor
							 // loop.
							 descriptors = pmtStream.getEs_informations();
							 
							 if ( descriptors != null )
							 {
								 for ( Descriptor descriptor : descriptors )
								 {
									 if ( descriptor != null )
									 {
										 final int descriptorTag = descriptor.getDescriptor_tag();									 
										 if ( descriptorTag == 0x09 )
										 {
											 CADescriptor caDes = (CADescriptor)(Object)descriptor;											
											 final int inCaPid = caDes.getCA_PID();
											 final int outCaPid = caDes.getNew_ca_pid();
											 
											 ECMPIDMapping ecmPidInfo = new ECMPIDMapping();
											 ecmPidInfo.setOld_ecm_pid( inCaPid );
											 ecmPidInfo.setNew_ecm_pid( outCaPid );
											 
											 ecmPidInfos.addElement( ecmPidInfo );
											 
											 ecmPidInfo = null;
											 caDes = null;
										 } 
									 }
									 else
									 {
										 continue;
									 }
									 
									 descriptor = null;
								 }
							 }
							 descriptors = null;
						 }
						 else
						 {
							 continue;
						 }
						 
						 pmtStream = null;
					 }
				 }
				 
				 // Shrinks capacity after the rebuild; the contents stay the same.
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
	
	/**
	 * Both lists are rebuilt from scratch. Programs on channel -1 are skipped. Entries are unique
	 * per (channel, old PID), and the first program to supply a pair decides its new PID. Example:
	 * programs on channel 0 mapping PCR 0x100 to 0x200 and to 0x300 leave a single entry
	 * 0x100→0x200.
	 */
	private void updateFilterPidAndUsedPidInfos( final Vector<ProgramListBean> outProgramInfos, final Vector<AgentPIDInfoMapping> filterPidInfos, 
			final Vector<AgentPIDInfoMapping> usedPidInfos )
	{
		boolean exist = false;
		
		filterPidInfos.removeAllElements();
		usedPidInfos.removeAllElements();
		
		for ( ProgramListBean outProgramInfo : outProgramInfos )
		{
			final int channel = outProgramInfo.getChannel();
			
			if ( channel == -1 )
			{
				continue;
			}
			
			// The PMT PID goes only into the used list; the PCR, elementary, ECM and EMM PIDs go
			// into both lists.
			int oldPmtPid = outProgramInfo.getOld_pmt_pid();
			exist = isInUsedPidInfos( channel, oldPmtPid, usedPidInfos );
			if ( !exist )
			{
				int newPmtPid = outProgramInfo.getNew_pmt_pid();
				addToUsedPidInfos( channel, oldPmtPid, newPmtPid, usedPidInfos );
			}			
			
			int oldPcrPid = outProgramInfo.getOld_pcr_pid();
			exist = isInFilterPidInfos( channel, oldPcrPid, filterPidInfos );
			if ( !exist )
			{
				int newPcrPid = outProgramInfo.getNew_pcr_pid();
				addToFilterPidInfos( channel, oldPcrPid, newPcrPid, filterPidInfos );
			}
			
			exist = isInUsedPidInfos( channel, oldPcrPid, usedPidInfos );
			if ( !exist )
			{
				int newPcrPid = outProgramInfo.getNew_pcr_pid();
				addToUsedPidInfos( channel, oldPcrPid, newPcrPid, usedPidInfos );
			}
			
			Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
			if ( elementaryPidInfos != null )
			{			
				for ( ElementaryPidMapping elementaryPidInfo : elementaryPidInfos )
				{		
					int oldElementaryPid = elementaryPidInfo.getOldElementaryPid();
					exist = isInFilterPidInfos( channel, oldElementaryPid, filterPidInfos );
					if ( !exist )
					{
						int newElementaryPid = elementaryPidInfo.getNewElementaryPid();
						addToFilterPidInfos( channel, oldElementaryPid, newElementaryPid, filterPidInfos );
					}
					
					exist = isInUsedPidInfos( channel, oldElementaryPid, usedPidInfos );
					if ( !exist )
					{						
						int newElementaryPid = elementaryPidInfo.getNewElementaryPid();
						addToUsedPidInfos( channel, oldElementaryPid, newElementaryPid, usedPidInfos );
					}
					
					elementaryPidInfo = null;
				}
				
				elementaryPidInfos = null;
			}
			
			
			Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
			if ( ecmPidInfos != null )
			{
				for ( ECMPIDMapping ecmPidInfo : ecmPidInfos )
				{		
					final int oldEcmPid = ecmPidInfo.getOld_ecm_pid();
					exist = isInFilterPidInfos( channel, oldEcmPid, filterPidInfos );
					if ( !exist )
					{						
						final int newEcmPid = ecmPidInfo.getNew_ecm_pid();
						addToFilterPidInfos( channel, oldEcmPid, newEcmPid, filterPidInfos );
					}
					
					exist = isInUsedPidInfos( channel, oldEcmPid, usedPidInfos );
					if ( !exist )
					{				
						final int newEcmPid = ecmPidInfo.getNew_ecm_pid() ;
						addToUsedPidInfos( channel, oldEcmPid, newEcmPid, usedPidInfos );
					}
					
					ecmPidInfo = null;
				}
				
				ecmPidInfos = null;
			}

			Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
			if ( emmPidInfos != null )
			{
				for ( EMMPIDMapping emmPidInfo : emmPidInfos )
				{		
					final int oldEmmPid = emmPidInfo.getOld_emm_pid();
					
					// EMM mappings with a negative old PID are skipped in both lists.
					if ( oldEmmPid < 0 )
					{
						continue;
					}
					
					exist = isInFilterPidInfos( channel, oldEmmPid, filterPidInfos );
					if ( !exist )
					{						
						final int newEmmPid = emmPidInfo.getNew_emm_pid();
						addToFilterPidInfos( channel, oldEmmPid, newEmmPid, filterPidInfos );
					}
					
					exist = isInUsedPidInfos( channel, oldEmmPid, usedPidInfos );
					if ( !exist )
					{				
						final int newEmmPid = emmPidInfo.getNew_emm_pid();
						addToUsedPidInfos( channel, oldEmmPid, newEmmPid, usedPidInfos );
					}
					
					emmPidInfo = null;
				}
				
				emmPidInfos = null;
			}
			
			outProgramInfo = null;
		}
		
		// Trims capacity once both lists are complete.
		filterPidInfos.trimToSize();
		usedPidInfos.trimToSize();
	}
	
	/**
	 * Finds the first program on inChannel whose input program number equals oldPn; programs whose
	 * input number is -1 are skipped. If the new number differs, it is set on the program, on its
	 * PMT's new program number and on its SDT's service id. The loop stops at that program even
	 * when nothing changed.
	 */
	private void updateOutProgramPns( int inChannel, int oldPn, int newPn )
	{
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();		
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				
		for ( ProgramListBean outProgramInfo : outProgramInfos )
		{
			final int source = outProgramInfo.getChannel();
			final int inPn = outProgramInfo.getOld_programNumber();
			if ( inPn == -1 )
			{
				continue;
			}
			
			if ( inChannel == source && oldPn == inPn )
			{
				final int outPn = outProgramInfo.getNew_programNumber();
				if ( newPn != outPn )
				{					
					outProgramInfo.setNew_programNumber( newPn );
					
					PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
					if ( pmtTable != null )
					{
						pmtTable.setNew_program_number( newPn );
					}
					
					pmtTable = null;
					
					Sdt sdt = outProgramInfo.getSdt();
					if ( sdt != null )
					{
						sdt.setService_id( newPn );
					}
					
					sdt = null;
				}
				
				outProgramInfo = null;
				
				break;
			}
			
			outProgramInfo = null;
		}
		
		outProgramInfos = null;
		muxOutChnProgramInfo = null;
	}
	
	/**
	 * Updates only the first filter PN mapping on (inChannel, oldPn). Nothing is added when none
	 * matches.
	 */
	private void updateFilterPns( int inChannel, int oldPn, int newPn )
	{
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();		
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		
		for ( AgentPNInfoMapping pnInfo : filterPns )
		{
			final int channel = pnInfo.getChannel();
			final int oldFilterPn = pnInfo.getOld_pn();
			
			if ( inChannel == channel && oldPn == oldFilterPn )
			{
				pnInfo.setNew_pn( newPn );
				
				pnInfo = null;
				
				break;
			}
			
			pnInfo = null;
		}
		
		filterPns = null;
		muxOutChnProgramInfo = null;	
	}
		
	/**
	 * Updates only the first used PN mapping on (inChannel, oldPn). Nothing is added when none
	 * matches.
	 */
	private void updateUsedPns( int inChannel, int oldPn, int newPn )
	{
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();		
		Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
		
		for ( AgentPNInfoMapping pnInfo : usedPns )
		{
			final int channel = pnInfo.getChannel();
			final int oldUsedPn = pnInfo.getOld_pn();
			
			if ( inChannel == channel && oldPn == oldUsedPn )
			{
				pnInfo.setNew_pn( newPn );
				
				pnInfo = null;
				
				break;
			}
			
			pnInfo = null;
		}
		
		usedPns = null;
		muxOutChnProgramInfo = null;
	}
	
	/**
	 * Scans every program on inChannel with no early exit and rewrites each output PID whose input
	 * equals oldPid. One input PID can fill several roles. Example: on channel 1, with PCR PID
	 * 0x101 equal to the video PID 0x101, changing 0x101 to 0x201 updates both the new PCR PID and
	 * the new elementary PID.
	 */
	private void updateOutProgramPids( int inChannel, int oldPid, int newPid )
	{
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();		
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				
		for ( ProgramListBean outProgramInfo : outProgramInfos ) 
		{
			final int source = outProgramInfo.getChannel();
			final int inPmtPid = outProgramInfo.getOld_pmt_pid();
			
			final PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
			
			// The PMT PID check skips programs whose input PMT PID is -1.
			if ( inPmtPid != -1 && inChannel == source && oldPid == inPmtPid )
			{
				final int outPmtPid = outProgramInfo.getNew_pmt_pid();
				if ( newPid != outPmtPid )
				{					
					outProgramInfo.setNew_pmt_pid( newPid );
				}
			}
			
			final int inPcrPid = outProgramInfo.getOld_pcr_pid();
			if ( inPcrPid != -1 && inChannel == source && oldPid == inPcrPid )
			{
				int outPcrPid = outProgramInfo.getNew_pcr_pid();
				if ( newPid != outPcrPid )
				{										
					outProgramInfo.setNew_pcr_pid( newPid );
					
					// Changing the PCR PID also rewrites the PMT's pcr_pid so that the parsed
					// table agrees with the mapping.
					if ( pmtTable != null )
					{
						pmtTable.setPcr_pid( newPid );
					}
				}
			}
			
			Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
			if ( elementaryPidInfos != null )
			{				
				for ( ElementaryPidMapping elementaryPidInfo : elementaryPidInfos )
				{
					final int inElementaryPid = elementaryPidInfo.getOldElementaryPid();
					
					if ( inChannel == source && oldPid == inElementaryPid )
					{
						int outElementaryPid = elementaryPidInfo.getNewElementaryPid();
						if ( newPid != outElementaryPid )
						{												
							elementaryPidInfo.setNewElementaryPid( newPid );
							
							if ( pmtTable != null )
							{
								// Pushes the changed elementary mapping into the PMT's stream list
								// as well.
								pmtTable.updateNewElementaryPid4PmtTable( elementaryPidInfo );							
							}
							
						}
						
						elementaryPidInfo = null;
					}
				}
				
				elementaryPidInfos = null;
			}
			
			Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();			
			if ( ecmPidInfos != null )
			{
				for ( ECMPIDMapping ecmPidInfo : ecmPidInfos )
				{	
					final int inEcmPid = ecmPidInfo.getOld_ecm_pid();

					if ( inChannel == source && oldPid == inEcmPid )
					{
						final int outEcmPid = ecmPidInfo.getNew_ecm_pid();
						if ( newPid != outEcmPid )
						{							
							ecmPidInfo.setNew_ecm_pid( newPid );
							
							if ( pmtTable != null )
							{
								// Pushes the changed ECM mapping into the PMT as well; EMM changes
								// below update only the mapping.
								pmtTable.updateNewEcmPid4PmtTable( ecmPidInfo );	
							}
						}						
					
						ecmPidInfo = null;
					}
				}
				
				ecmPidInfos = null;
			}
			
			Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
			if ( emmPidInfos != null )
			{
				for ( EMMPIDMapping emmPidInfo : emmPidInfos )
				{	
					final int inEmmPid = emmPidInfo.getOld_emm_pid();
					if ( inChannel == source && oldPid == inEmmPid )
					{
						int outEmmPid = emmPidInfo.getNew_emm_pid();
						if ( newPid != outEmmPid )
						{						
							emmPidInfo.setNew_emm_pid( newPid );							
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
	 * Updates only the first used PID mapping on (inChannel, oldPid). Nothing is added when none
	 * matches.
	 */
	private void updateUsedPids( int inChannel, int oldPid, int newPid )
	{
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();		
		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		
		for ( AgentPIDInfoMapping pidInfo : usedPidInfos )
		{
			final int channel = pidInfo.getChannel();
			final int oldUsedPid = pidInfo.getOld_pid();
			
			if ( inChannel == channel && oldPid == oldUsedPid )
			{
				pidInfo.setNew_pid( newPid );
				
				pidInfo = null;
				
				break;
			}
			
			pidInfo = null;
		}
		
		usedPidInfos = null;
		muxOutChnProgramInfo = null;
	}
	
	/**
	 * Updates the first filter mapping on (inChannel, oldPid) when one exists; otherwise it
	 * appends a new one. The list therefore always holds the pair afterwards.
	 */
	private void updateFilterPids( int inChannel, int oldPid, int newPid )
	{
		final MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();		
		final Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		
		final boolean exists = isInFilterPidInfos( inChannel, oldPid, filterPidInfos );
		if ( exists )
		{
			for ( AgentPIDInfoMapping pidInfo : filterPidInfos )
			{
				final int channel = pidInfo.getChannel();
				final int oldFilterPid = pidInfo.getOld_pid();
				
				if ( inChannel == channel && oldPid == oldFilterPid )
				{
					pidInfo.setNew_pid( newPid );
					
					pidInfo = null;
					
					break;
				}
				
				pidInfo = null;
			}
		}
		else
		{			
			AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
			pidInfo.setChannel( inChannel );
			pidInfo.setOld_pid( oldPid );
			pidInfo.setNew_pid( newPid );
			
			filterPidInfos.addElement( pidInfo );
			
			pidInfo = null;
		}		
	}
	
	/**
	 * Linear search by channel and input PID; the output PID is not compared.
	 */
	private boolean isInFilterPidInfos( int channel, int oldPid, final Vector<AgentPIDInfoMapping> filterPidInfos )
	{
		for ( AgentPIDInfoMapping pidInfo : filterPidInfos )
		{
			final int filterChannel = pidInfo.getChannel();
			final int oldFilterPid = pidInfo.getOld_pid();
			
			if ( channel == filterChannel && oldPid == oldFilterPid )
			{			
				pidInfo = null;
				
				return true;
			}
			
			pidInfo = null;
		}
		
		return false;
	}
	
	/**
	 * Linear search by channel and input PID in the used list, matching the way the filter list is
	 * searched.
	 */
	private boolean isInUsedPidInfos( int channel, int oldPid, final Vector<AgentPIDInfoMapping> usedPidInfos )
	{
		for ( AgentPIDInfoMapping pidInfo : usedPidInfos )
		{			
			final int usedChannel = pidInfo.getChannel();	
			final int usedOldPid = pidInfo.getOld_pid();
			
			if ( channel == usedChannel && oldPid == usedOldPid )
			{				
				pidInfo = null;
				
				return true;
			}
			
			pidInfo = null;
		}
		
		return false;
	}
	
	/**
	 * Compares only the output program number; channel and input number are ignored.
	 */
	private boolean isPnInUsedPns( int newPn, final Vector<AgentPNInfoMapping> usedPns )
	{				
		for ( AgentPNInfoMapping pnInfo: usedPns )
		{
			final int usedNewPn = pnInfo.getNew_pn();
			if ( newPn == usedNewPn )
			{
				pnInfo = null;
				
				return true;
			}
			
			pnInfo = null;
		}
		
		return false;
	}
	
	/**
	 * Compares only the output PID in the filter list.
	 */
	private boolean isPidInFilterPids( int newPid, final Vector<AgentPIDInfoMapping> filterPids )
	{				
		for ( AgentPIDInfoMapping pidInfo: filterPids )
		{
			final int filterNewPid = pidInfo.getNew_pid();
			if ( newPid == filterNewPid )
			{
				pidInfo = null;
				
				return true;
			}
			
			pidInfo = null;
		}
		
		return false;
	}
	
	/**
	 * Compares only the output PID in the used list.
	 */
	private boolean isPidInUsedPids( int newPid, final Vector<AgentPIDInfoMapping> usedPids )
	{				
		for ( AgentPIDInfoMapping pidInfo : usedPids )
		{
			final int usedNewPid = pidInfo.getNew_pid();
			if ( newPid == usedNewPid )
			{
				pidInfo = null;
				
				return true;
			}
			
			pidInfo = null;
		}
		
		return false;
	}
	
	/**
	 * Appends without checking for duplicates; callers test isInFilterPidInfos first.
	 */
	private void addToFilterPidInfos( int channel, int oldPid, int newPid, final Vector<AgentPIDInfoMapping> filterPidInfos )
	{
		AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();	
		pidInfo.setChannel( channel );
		pidInfo.setOld_pid( oldPid );
		pidInfo.setNew_pid( newPid );
		
		filterPidInfos.addElement( pidInfo );
		pidInfo = null;
	}
	
	/**
	 * Appends without checking for duplicates; callers test isInUsedPidInfos first.
	 */
	private void addToUsedPidInfos( int channel, int oldPid, int newPid, final Vector<AgentPIDInfoMapping> usePidInfos )
	{
		AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();	
		pidInfo.setChannel( channel );
		pidInfo.setOld_pid( oldPid );
		pidInfo.setNew_pid( newPid );
		
		usePidInfos.addElement( pidInfo );
		pidInfo = null;
	}
	
	/**
	 * Returns -1 when no pane is showing or anything throws, for example when selectedNode is
	 * null. It returns -2 when the pane answers Integer -2, and 1 otherwise. A non-null answer
	 * becomes the node's user object and the model is told the node changed; a null answer writes
	 * nothing but still counts as 1. Any other Integer is stored as the user object like any other
	 * answer.
	 */
	private int setChangeToTree() {
		try {
			if ( currentPane == null )
				return -1;
			
			Object o = currentPane.changeToTree();
			if ( o != null ) {
				if ( o instanceof Integer ) {
					Integer value = (Integer)o;
					if ( value.intValue() == -2 )
						return -2;
				}
				
				selectedNode.setUserObject( o );
				
				DefaultTreeModel treeModel = (DefaultTreeModel)tree.getModel();
				// nodeChanged makes the tree re-render the node's label for its new user object.
				treeModel.nodeChanged( selectedNode );

				return 1;
			} else if ( ((currentPane instanceof BATPane))) {
				if ( currentPane instanceof BATPane )
					return 1;
				
				return 1;
			} 
			
			return 1;
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	/**
	 * Picks a card and the Delete state from the user-object type. Delete stays off for the root
	 * and for table-level objects, and is on for streams, NIT TS loops, bouquet entries and
	 * descriptors. The order matters because the first match wins, so the generic Descriptor case
	 * must stay after every specific descriptor class.
	 */
	public void handleTreeSelectionEvent(final TreeSelectionEvent e) {
		final Object obj = e.getPath().getLastPathComponent();
		if ( obj instanceof DefaultMutableTreeNode ) {
			selectedNode = ((DefaultMutableTreeNode)obj);
			
			Object selectedObject = selectedNode.getUserObject();
			// Logs each selection's user object at info level.
			logger.info( "selectedObject = " + selectedObject );
			if ( selectedObject.equals( "SI" ) ) {
				showSelection( "SI" );
				
				enableDeleteButton( false );
			} else if ( selectedObject instanceof PatAnalysis ) {
				showSelection( patTable );
				
				enableDeleteButton( false );
			} else if ( selectedObject instanceof PmtAnalysis ) {
				showSelection( pmtTable );
				
				enableDeleteButton( false );
			} else if ( selectedObject instanceof Pmt ) {
				showSelection( pmtStream );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof CatAnalysis ) {
				showSelection( catTable );
				
				enableDeleteButton( false );
			} else if ( selectedObject instanceof SdtAnalysis ) {
				showSelection( sdtTable );
				
				enableDeleteButton( false );
			} else if ( selectedObject instanceof Sdt ) {
				showSelection( sdtService );
				
				enableDeleteButton( false );
			} else if ( selectedObject instanceof NitAnalysis ) {
				showSelection( nitTable );
				
				enableDeleteButton( false );
			} else if ( selectedObject.equals( "NITs" ) ) {
				showSelection( "NIT" );
				
				enableDeleteButton( false );
			} else if ( selectedObject instanceof Nit ) {
				showSelection( nitTsLoop );
				
				enableDeleteButton( true );
			} 		
			else if ( selectedObject instanceof BatSection ) {
				showSelection( batTable );
				
				enableDeleteButton( false );
			}  else if ( selectedObject instanceof BouquetSection ) {
				showSelection( bouquetSection );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof BatList ) {
				showSelection( batList );
				
				enableDeleteButton( true );
			} 		
			else if ( selectedObject instanceof CADescriptor ) {
				showSelection( conditional_access_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof NetworkNameDescriptor ) {
				showSelection( network_name_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof ServiceListDescriptor) {
				showSelection( service_list_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof SatelliteDeliverySystemDescriptor) {
				showSelection( satellite_delivery_system_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof CableDeliverySystemDescriptor) {
				showSelection( cable_delivery_system_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof VBIDataDescriptor) {
				showSelection( VBI_data_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof BouquetNameDescriptor ) {
				showSelection( bouquet_name_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof ServiceDescriptor ) {
				showSelection( service_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof CountryAvailabilityDescriptor ) {
				showSelection( country_availability_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof LinkageDescriptor ) {
				showSelection( linkage_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof TerrestrialDeliverySystemDescriptor ) {
				showSelection( terrestrial_delivery_system_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof MultilingualServiceDesctiptor ) {
				showSelection( multilingual_service_name_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof MultilingualNetworkNameDescriptor ) {
				showSelection( multilingual_network_name_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof PrivateDataSpecifierDescriptor ) {
				showSelection( private_data_specifier_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof AC3Descriptor ) {
				showSelection( AC3_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof EnhancedAC3Descriptor ) {
				showSelection( enhanced_AC3_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof LogicalChannelDescriptorV1 ) {
				showSelection( logical_channel_descriptor_V1 );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof LogicalChannelDescriptor ) {
				showSelection( logical_channel_descriptor_V2 );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof ChannelList ) {
				showSelection( logical_channel_list );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof HDSimulcastLogicalChannelDescriptor ) {
				showSelection( HD_simulcast_logical_channel_descriptor );
				
				enableDeleteButton( true );
			} else if ( selectedObject instanceof Descriptor) {
				showSelection( userDefinedDescriptor );
				
				enableDeleteButton( true );
			} else {
				showSelection( "SI" );
				
				enableDeleteButton( false );
			}
		}
	}
	
	/**
	 * Sets currentPane before showing the card and asking the pane to display selectedNode.
	 * Exceptions are printed and swallowed, so currentPane may already name the new pane even when
	 * its display failed.
	 */
	private void showSelection( final String name ) {
		try {
			currentPane = (ShowTreeNodeObjectIF)paneMap.get( name );
			cl.show( cardPane, name );
			
			currentPane.show( selectedNode );			
			
			// Only the nitInput card gets the Close button.
			if ( nitInput.equals( name )) {
				jbClose.setVisible( true );
			} else {
				jbClose.setVisible( false );
			}
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
	}
		
	public Controller getController() {
		return controller;
	}
	
	/**
	 * Changing the selection fires handleTreeSelectionEvent, which shows the matching card.
	 */
	public void setPathSelected( TreeNode[] path ) {
		tree.setSelectionPath( new TreePath( path ) );
	} 
		
	/**
	 * Adds half the size to the location, in the parent's coordinates, using integer halves.
	 * Example: location (10, 20) and size 101×50 give (60, 45).
	 */
	public Point getCenterOf( Component ui )
	{
		Point p = ui.getLocation();
		Dimension d = ui.getSize();
		int c_x = (int)d.getWidth();
		int c_y = (int)d.getHeight();
		
		p.setLocation( p.getX()+c_x/2, p.getY()+c_y/2 );
		
		return p;
	}
	
	/**
	 * Deferred to the event queue. The Controller adds the node, and selecting its path then shows
	 * the node's editor.
	 */
	public void addNodeAndShowSelection( final TreeNode node, final TreeNode parent ) {
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				controller.addNode(node, parent);
				setPathSelected(((DefaultMutableTreeNode)node).getPath());				
			}
		});
	}
	
	/**
	 * Returns whichever node the Controller placed first under the root; the root must have at
	 * least one child.
	 */
	public TreeNode getNITNode( )
	{
		DefaultTreeModel treeModel = (DefaultTreeModel)tree.getModel();
		
		return (TreeNode)treeModel.getChild( treeModel.getRoot(), 0 );		
	}
	
	private void enableDeleteButton( boolean enable ) {
		deleteBtn.setEnabled( enable );
	}
	
	/**
	 * Returns the empty array set at construction, or null after dispose, since nothing else in
	 * this class assigns it.
	 */
	public int[] getProgramIds( ) {
		return programIds;
	}
	
	/**
	 * On the event thread it refreshes the tree's look directly; from any other thread it reposts
	 * itself so the refresh runs on the event thread.
	 */
	public void updateTreeView(){
		try{
			if ( SwingUtilities.isEventDispatchThread() ) {
				tree.updateUI();
			} else {
				final Runnable runnable = new Runnable(){
						public void run() {
							updateTreeView();
						}
					};
				
				SwingUtilities.invokeLater(runnable);
			}
		}		
		catch( Exception e ) {
			e.printStackTrace();
		}
	}
}
