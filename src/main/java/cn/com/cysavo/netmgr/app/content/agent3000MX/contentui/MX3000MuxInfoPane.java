/*
 * Swing panel for a multiplex board. It shows the eight ASI input channels and their programs in
 * one tree, the multiplexed output programs in another, and the output settings with the action
 * buttons; the settings are CA removal, SDT/NIT/EIT insertion, TS ID, packet length and bit rates.
 * The constructor builds the widgets, registers with an MX3000MuxInfoBean, wires the listeners and
 * fills the view. After that, property-change events from the bean and the first MuxOutInfo push
 * new data back in, through display methods that move onto the Swing event thread before the
 * matching set methods touch widgets. Five buttons forward to a MuxOutInfoHandle, Load and Save go
 * to BackupMgr4Mx3000, and several widget defaults and limits depend on the bean's device type.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000MX.backup.BackupMgr4Mx3000;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.EditMenuItemListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.InMenuItemListner;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.InTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * This is the basic information panel for the multiplex board
 */
public class MX3000MuxInfoPane extends MuxInfoPane
{
	/**
	 * Index 0 is "188 Byte" and index 1 is "204 Byte". getPackageLength and setPackageLength
	 * translate between these indexes and the device code, in which 1 means 188 and 0 means 204.
	 */
	private JComboBox<String> jcbPackageLength;
	
	/**
	 * Source of every value this pane shows and target of its property-change registration.
	 * destroy sets it to null, after which most methods here would throw.
	 */
	private MX3000MuxInfoBean muxInfoBean;
	
	/**
	 * One input-channel node per ASI input, indexed by channel number 0 to 7. buildInTreeNodeBy
	 * fills it and setInProgramInfos hangs each program under asi[channel].
	 */
	private DefaultMutableTreeNode[] asi = new DefaultMutableTreeNode[8];
	
	/**
	 * Kept in a field because addProgramInfo forwards to it after initListener has created it.
	 */
	private AddProgramListener addProgramListener = null;

	private MuxOutInfoHandle muxOutInfoHandle = null;

	/**
	 * Row i pairs the channel index as text with the label of its tree node. Column 1 names the
	 * input tree nodes, and the whole table is also handed to the PID filter table as its source
	 * list.
	 */
	private  String[][] channelNodesString = {
			{"0", "ASI1"},
			{"1", "ASI2"},
			{"2", "ASI3"},
			{"3", "ASI4"},
			{"4", "ASI5"},
			{"5", "ASI6"},
			{"6", "ASI7"},
			{"7", "ASI8"}
	};

	public MX3000MuxInfoPane(MX3000MuxInfoBean muxInfoBean)
	{
		// Assigned first because getDeviceType, which the top-pane layout and several setters
		// consult, reads this bean.
		this.muxInfoBean = muxInfoBean;
		
		// initListener and displayValue dereference the buttons, trees and PID filter table, so
		// these must exist before either of them runs.
		buildUI();
		
		muxInfoBean.setUI(this);
		
		initListener();
		
		// Fills the input tree, PID filter table and output fields from the bean's current state;
		// later changes arrive through propertyChange.
		displayValue();
	}

	public MX3000MuxInfoPane()
	{
	}
	
	/**
	 * Registers this pane on the bean and on the first output info only, then connects each button
	 * and both trees to their handlers. It also creates muxOutInfoHandle, which actionPerformed
	 * and itemStateChanged use, so no action may be handled before this has run.
	 */
	private void initListener()
	{
		muxInfoBean.addPropertyChangeListener(this);
		
		@SuppressWarnings("unchecked")
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// Only element 0 is followed, so an empty vector makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
		// Clearing first drops any listener registered earlier on the same object, leaving this
		// pane as its only listener so each event arrives once.
		muxOutInfo.removeAllPropertyChangeListener();
		muxOutInfo.addPropertyChangeListener(this);
		
		muxOutInfoHandle = new MuxOutInfoHandle(this);
		
		jbPmtMapping.addActionListener(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbEditProgram.addActionListener(this);
		jbAddProgram.addActionListener(this);
		jcbDelCa.addItemListener(this);
		// The handler is named by a string, so renaming handleEditSiEvent is not caught at compile
		// time.
		jbEditSi.addActionListener( new EventDelegate(this,  "handleEditSiEvent" ) );
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

		// The same listener serves the Add button and mouse clicks on the input tree. The input
		// tree also gets inTreeMouseListener below, so both listeners see each click.
		addProgramListener = new AddProgramListener(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);
		
		RemoveProgram4Mux removeListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeListener);
	
		// Popup menu listener on the output tree
		OutTreeMouseListener outTreeMouseListener = new OutTreeMouseListener(this);
		tsOutTree.addMouseListener(outTreeMouseListener);

		// Selection changes on the output tree drive the enabled state of the Edit Program button
		// through valueChanged.
		tsOutTree.addTreeSelectionListener(this);
		
		EditMenuItemListener editMenuItemListener = new EditMenuItemListener(
				this);
		outTreeMouseListener.setEditMenuItemListener(editMenuItemListener);

		InTreeMouseListener inTreeMouseListener = new InTreeMouseListener(this);
		InMenuItemListner inMenuItemListner = new InMenuItemListner(this);
		inTreeMouseListener.setInMenuItemListener(inMenuItemListner);
		tsInTree.addMouseListener(inTreeMouseListener);
	}
	
	/**
	 * Any exception is printed and swallowed, so a failure part-way leaves the pane partly filled
	 * instead of aborting construction.
	 */
	private void displayValue()
	{
		if(muxInfoBean==null)
		{
			return;
		}
		try
		{
			// Creates the eight ASI nodes that setInProgramInfos needs in asi before any program
			// can be placed.
			buildInTreeNodeBy(8);
			
			String[][] source= new String[8][2];
			// Copies the eight row references only; the inner String arrays stay shared with
			// channelNodesString.
			System.arraycopy(channelNodesString, 0, source, 0, source.length);
			pidFilterTablePane.setSource(source);
			
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			displayInProgramInfos(inProgramInfos);
			
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
			displayMuxOutInfo(muxOutInfo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Lays out two rows in a GridBagLayout, advancing gridx per widget so that an optional widget
	 * shifts the rest of its row right. Row 0 holds the CA and table-insertion checkboxes and the
	 * read-only valid bit rate. Row 1 holds the TS ID, packet length and output bit rate.
	 */
	protected JPanel buildTopPane()
	{
		int deviceType = getDeviceType();
		StringBuilder sb = new StringBuilder();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		int gridx = 0;
		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(110, 20));
		c.gridx = gridx;
		c.gridy = 0;
		pane.add(jcbDelCa, c);
		
		gridx++;
		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
		jcbInsertSDT.setPreferredSize(new Dimension(110, 20));
		// SDT and NIT start checked; setInsertSDT and setInsertNIT later overwrite this from the
		// device values.
		jcbInsertSDT.setSelected(true);
		c.gridx = gridx;
		pane.add(jcbInsertSDT, c);
		
		gridx++;
		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(110, 20));
		jcbInsertNIT.setSelected(true);
		c.gridx = gridx;
		pane.add(jcbInsertNIT, c);
		
		gridx++;
		// Only device type 2301 gets the EIT checkbox, which moves the valid bit rate label from
		// column 3 to column 4. For other types jcbInsertEIT is not created here.
		switch(deviceType)
		{
		case 2301:
			jcbInsertEIT = new JCheckBox(languageSet.getLanProperty("Insert EIT"));
			jcbInsertEIT.setPreferredSize(new Dimension(110, 20));
			c.gridx = gridx;
			pane.add(jcbInsertEIT, c);
			
			gridx++;
			break;
		}
		
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Out Valid Bit Rate"));
		sb.append("(Kb/s)");
		sb.trimToSize();
		JLabel jlOutValidBitRate = new JLabel(sb.toString(), JLabel.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(180, 20));
		c.gridx = gridx;
		pane.add(jlOutValidBitRate, c);
		
		gridx++;
		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		// Display only; the value is written by displayOutValidBitRate.
		jtfOutValidBitRate.setEditable(false);
		c.gridx = gridx;
		pane.add(jtfOutValidBitRate, c);
		
		
		gridx = 0;
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = gridx;
		c.gridy = 1;
		pane.add(jlTsId, c);
		
		gridx++;
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = gridx;
		pane.add(jnfTsId, c);
		
		gridx++;
		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Package Length"), JLabel.LEFT);
		jlPackageLength.setPreferredSize(new Dimension(110, 20));
		c.gridx = gridx;
		pane.add(jlPackageLength, c);
		
		gridx++;
		jcbPackageLength = new JComboBox<String>();
		jcbPackageLength.setPreferredSize(new Dimension(110, 20));
		jcbPackageLength.addItem("188 Byte");
		jcbPackageLength.addItem("204 Byte");
		c.gridx = gridx;
		pane.add(jcbPackageLength, c);
		
		
		gridx++;
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Out BitRate"));
		sb.append("(Kb/s)");
		sb.trimToSize();
		JLabel jlOutBitRate = new JLabel(sb.toString(), JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridx = gridx;
		pane.add(jlOutBitRate, c);
		
		gridx++;
		// The upper bound of the bit rate field follows the device type: 2222 allows up to 108000,
		// 2301 up to 216000 and any other type 100000. setMuxOutInfo clamps with the same first
		// two figures.
		switch(deviceType)
		{
		case 2222:
			jtfOutBitRate = new JNumberField(6, 0, 108000);
			break;
		case 2301:
			jtfOutBitRate = new JNumberField(6, 0, 216000);
			break;
		default:
			jtfOutBitRate =  new JNumberField(6, 0, 100000);
			break;
		}
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = gridx;
		pane.add(jtfOutBitRate, c);

		Border border = BorderFactory.createLineBorder(Color.LIGHT_GRAY);
		pane.setBorder(border);
		
		sb.delete(0, sb.length());
		return pane;
	}
	
	protected PidFilterTableInfoPane buildPidFilterTablePane()
	{
		return new PidFilterInfoTablePane();
	}
	
	/**
	 * Two stacked rows: Edit SI sits alone at the right of the top row, padded by a 200-pixel
	 * empty label, and the seven action buttons fill the bottom row. Action commands are set, but
	 * actionPerformed dispatches on the source object, not on the command.
	 */
	protected JPanel buildButtonPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(2, 1));
		
		// Top layer， edit SI buttion
		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		topPane.add(jbEditSi);
		
		JLabel label = new JLabel();	// spacer
		label.setPreferredSize(new Dimension(200, 20));
		topPane.add(label);
		
		// Bottom layer
		JPanel bottomPane = new JPanel();
			
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setToolTipText(languageSet.getLanProperty("Start Multiplexing"));
		jbApply.setActionCommand("Mux");
		bottomPane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setToolTipText(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		bottomPane.add(jbRefresh);
		
		jbAddProgram = new JButton(languageSet.getLanProperty("Add Program"));
		jbAddProgram.setToolTipText(languageSet.getLanProperty("Create a new program"));
		jbAddProgram.setActionCommand("addProgram");
		bottomPane.add(jbAddProgram);
		
		jbPmtMapping = new JButton(languageSet.getLanProperty("PMT Mapping"));
		jbPmtMapping.setActionCommand("pmtMapping");
		bottomPane.add(jbPmtMapping);
		
		jbEditProgram = new JButton(languageSet.getLanProperty("Edit Program"));
		jbEditProgram.setToolTipText(languageSet.getLanProperty("Edit Program"));
		jbEditProgram.setActionCommand("Edit Out Program");
		bottomPane.add(jbEditProgram);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setToolTipText(languageSet.getLanProperty("Load From Local File"));
		jbLoad.setActionCommand("loadprogram");
		bottomPane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setToolTipText(languageSet.getLanProperty("Save To Local File"));
		jbSave.setActionCommand("save");
		bottomPane.add(jbSave);

		// Full
		pane.add(topPane);
		pane.add(bottomPane);
		
		return pane;
	}

	/**
	 * @see MuxInfoPane#buildInTreeNodeBy
	 */
	protected void buildInTreeNodeBy(int count)
	{
		// count must be at most 8, the length of asi and channelNodesString. For example, count 8
		// adds ASI1 to ASI8 and stores them in asi[0] to asi[7].
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		for(int i=0; i<count; i++)
		{
			asi[i] = tsInTreeModel.addInChannelNode(channelNodesString[i][1]);
		}
	}

	/**
	 * @see MuxInfoPane#initRendererBean
	 */
	protected void initRendererBean()
	{
		// Each tree's renderer receives the bean only when it is a ProgramTreeCellRenderer; other
		// renderers are left untouched.
		TreeCellRenderer tsInRenderer = tsInTree.getCellRenderer();
		if(tsInRenderer instanceof ProgramTreeCellRenderer)
		{
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInRenderer;
			programRenderer.setBean(muxInfoBean);
		}
		
		TreeCellRenderer tsOutRenderer = tsOutTree.getCellRenderer();
		if(tsOutRenderer instanceof ProgramTreeCellRenderer)
		{
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutRenderer;
			programRenderer.setBean(muxInfoBean);
		}
	}

	public static void main(String[] args)
	{
		// Stand-alone launcher: the PropertySet is created before the pane, which is built with
		// the no-argument constructor and shown in a packed frame.
		new PropertySet();	// Load property file

		JFrame frame = new JFrame("AgentMXBasicInfoPane");
		frame.getContentPane().add(new MX3000MuxInfoPane());
		
		frame.setLocationRelativeTo(null);  
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); // disp. of the window when 'x' is clicked
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * @see java.awt.event.ActionListener#actionPerformed()
	 */
	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		// Dispatches by comparing the event source with each button field, and ignores sources
		// that match none. jbAdd and jbRemove are wired to their own listeners in initListener and
		// never reach this method.
		Object o = arg0.getSource();
		
		if(o==jbPmtMapping)
		{
			muxOutInfoHandle.pmtMappingAction();
		}
		else if(o==jbApply)
		{
			muxOutInfoHandle.applyAction(1);
		}
		else if(o==jbRefresh)
		{
			muxOutInfoHandle.refreshMuxOutInfo();
		}
		else if(o==jbEditProgram)
		{
			muxOutInfoHandle.editProgramAction();
		}
		else if(o==jbAddProgram)
		{
			muxOutInfoHandle.compoundProgramAction();
		}
		else if(o==jbLoad)
		{
			// Load and save go through the backup manager singleton with this pane and the bean's
			// producer, bypassing muxOutInfoHandle.
			BackupMgr4Mx3000.getInstance().loadFile(this, muxInfoBean.getProducer());
		}
		else if(o==jbSave)
		{
			BackupMgr4Mx3000.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent arg0)
	{
		Object o = arg0.getSource();
		
		if (o == jcbDelCa)
		{
			// Only a change to checked reaches caItemChange; unchecking Remove CA triggers nothing
			// here.
			if (arg0.getStateChange() == ItemEvent.SELECTED)
			{
				muxOutInfoHandle.caItemChange();
			}
		}
	}
	
	/**
	 * @see java.beans.PropertyChangeListener#propertyChange()
	 */
	@Override
	public void propertyChange(PropertyChangeEvent arg0)
	{
		// Events with a null source or property name are dropped. Bean events replace the input
		// tree or the whole output view, while MuxOutInfo events only update the valid bit rate
		// field. Each path goes through a display method, so these events may be fired from any
		// thread and the widget updates still run on the event thread.
		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();
		
		if(o==null || propertyName==null)
		{
			return;
		}
		
		if(o instanceof MX3000MuxInfoBean)
		{
			if("inProgramInfos".equals(propertyName))
			{
				@SuppressWarnings("unchecked")
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				displayInProgramInfos(inProgramInfos);
			}
			else if("muxOutInfos".equals(propertyName))
			{
				@SuppressWarnings("unchecked")
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				// As in initListener, only the first output info of the new vector is shown.
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				displayMuxOutInfo(muxOutInfo);
			}
		}
		else if(o instanceof MuxOutInfo)
		{
			if("muxOutputValidBitRate".equals(propertyName))
			{
				// The new value is cast to Integer and unboxed into displayOutValidBitRate's int
				// parameter.
				Integer outValidBitRate = (Integer)newValue;
				displayOutValidBitRate(outValidBitRate);
			}
		}
	}
	
	@Override
	public void valueChanged(TreeSelectionEvent arg0)
	{
		Object o = arg0.getSource();
		if(o==tsOutTree)
		{
			tsOutTree.getSelectionPath();
			arg0.getPath();
			// The lead of the new selection is used, so with multiple selection only the most
			// recently chosen node counts.
			TreePath treePath = arg0.getNewLeadSelectionPath();
			outTreeValueChanged(treePath);
		}
	}
	
	/**
	 * Enables the edit program button only for a selected program node whose PMT status is 2.
	 * @param treePath
	 */
	private void outTreeValueChanged(TreePath treePath)
	{
		// Output tree paths run root, channel node, service node, PN leaf, so a count of 2 is a
		// channel node and 3 a service node built by addOutProgramToTree. A null path, the root, a
		// PN leaf (count 4), or a service node with no children or a non-ProgramListBean user
		// object leaves the button as it was. For example, selecting a service whose bean reports
		// pmtStatus 2 gives path count 3 with one PN child, and enables the button.
		if(treePath!=null)
		{
			int pathCount = treePath.getPathCount();
			if(pathCount==2)
			{
				jbEditProgram.setEnabled(false);
			}
			else if(pathCount==3)
			{
				Object comp = treePath.getLastPathComponent();		// service name node
				if(comp instanceof DefaultMutableTreeNode)
				{
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) comp;
					int childCount = selectedNode.getChildCount();
					if(childCount>0)
					{
						Object obj = selectedNode.getUserObject();
						if(obj instanceof ProgramListBean)
						{
							ProgramListBean selectedObj = (ProgramListBean) obj;
							int pmtStatus = selectedObj.getPmtStatus();
							if(pmtStatus==2)
							{
								jbEditProgram.setEnabled(true);
							}
							else
							{
								jbEditProgram.setEnabled(false);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Opens the SI editor for the output channel of the first output info, passing all input SI
	 * models and that channel's output model. Only if SiEditPane.button_status reads 1 right after
	 * construction is the NIT actual table re-decoded from the output SI into the bean. In that
	 * case the output program info is then pushed again to the table and tree.
	 */
	public void handleEditSiEvent(ActionEvent e)
	{
		MX3000ContentBeanProducer producer = muxInfoBean.getProducer();
		
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
	    int outChannel = muxOutInfo.getChannel();
		SIModel siOut = producer.getSiOut(outChannel);
		
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 11, muxOutInfo);
		if(SiEditPane.button_status == 1)
		{
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}
	
	/**
	 * Runs setInProgramInfos on the Swing event thread. When called from another thread it posts
	 * itself with invokeLater and returns at once; the re-entered call then finds itself on the
	 * event thread and takes the first branch. The parameter is final so the Runnable can capture
	 * it.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				setInProgramInfos(inProgramInfos);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					@Override
					public void run()
					{
						displayInProgramInfos(inProgramInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same thread hand-off as displayInProgramInfos, here for setMuxOutInfo.
	 */
	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				setMuxOutInfo(muxOutInfo);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					@Override
					public void run()
					{
						displayMuxOutInfo(muxOutInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same hand-off for the valid bit rate. setMuxOutInfo calls this while already on the event
	 * thread, so there it runs directly.
	 */
	private void displayOutValidBitRate(final int outValidBitRate)
	{
		try
		{
			if(SwingUtilities.isEventDispatchThread())
			{
				setOutValidBitRate(outValidBitRate);
			}
			else
			{
				Runnable runnable = new Runnable()
				{
					@Override
					public void run()
					{
						displayOutValidBitRate(outValidBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public boolean isInsertSDT()
	{
		return jcbInsertSDT.isSelected();
	}
	
	/**
	 * The device value 2 unchecks the box, and any other value, including 0, checks it.
	 * setInsertNIT uses the same rule.
	 */
	private void setInsertSDT(int insertSDT)
	{
		switch(insertSDT)
		{
		case 2:
			jcbInsertSDT.setSelected(false);
			break;
			
		default:
			jcbInsertSDT.setSelected(true);
			break;
		}
	}
	
	public boolean isInsertNIT()
	{
		return jcbInsertNIT.isSelected();
	}
	
	private void setInsertNIT(int insertNIT)
	{
		switch(insertNIT)
		{
		case 2:
			jcbInsertNIT.setSelected(false);
			break;
			
		default:
			jcbInsertNIT.setSelected(true);
			break;
		}
	}
	
	public boolean isInsertEIT()
	{
		return jcbInsertEIT.isSelected();
	}
	
	/**
	 * Opposite default to SDT and NIT: only 1 checks the box, so 0 or 2 both leave EIT off. It is
	 * called only for device type 2301, the one type whose layout creates jcbInsertEIT.
	 */
	private void setInsertEIT(int insertEIT)
	{
		switch(insertEIT)
		{
		case 1:
			jcbInsertEIT.setSelected(true);
			break;
			
		default:
			jcbInsertEIT.setSelected(false);
			break;
		}
	}

	public boolean isCaEraseSelected()
	{
		return jcbDelCa.isSelected();
	}
	
	/**
	 * The meaning of the value depends on the device type: for 2222 a 0 checks Remove CA, for 2301
	 * a 1 does. For example, removeCA 1 unchecks it on 2222 but checks it on 2301, and other types
	 * leave the box unchanged. A change to checked fires an ItemEvent, so itemStateChanged then
	 * also runs caItemChange.
	 */
	private void setRemoveCA(int removeCA)
	{
		int deviceType = getDeviceType();
		switch(deviceType)
		{
		case 2222:
			if(removeCA == 0)
			{
				jcbDelCa.setSelected(true);
			} else {
				jcbDelCa.setSelected(false);
			}
			break;
			
		case 2301:
			if(removeCA == 1)
			{
				jcbDelCa.setSelected(true);
			} else {
				jcbDelCa.setSelected(false);
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Returns the device code: index 0 gives 1 and any other index gives 0. A disabled box, which
	 * setPackageLength causes with a negative value, gives -1.
	 */
	public int getPackageLength()
	{
		if(jcbPackageLength.isEnabled())
		{
			int selIndex = jcbPackageLength.getSelectedIndex();
			if(selIndex == 0)
			{
				return 1;	// 188 bytes
			} else {
				return 0;	// 204 bytes
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * Inverse of getPackageLength: 0 selects index 1 and 1 selects index 0. For example, a
	 * reported 0 shows "204 Byte" and getPackageLength returns 0 again. A negative value disables
	 * the box, and a value above 1 keeps the current selection but still enables it.
	 */
	private void setPackageLength(int packageLength)
	{
		if(packageLength < 0)
		{
			jcbPackageLength.setEnabled(false);
		} else {
			switch(packageLength)
			{
			case 0:
				jcbPackageLength.setSelectedIndex(1);
				break;
			case 1:
				jcbPackageLength.setSelectedIndex(0);
				break;
			}
			jcbPackageLength.setEnabled(true);
		}
	}

	/**
	 * Distribute program to cooperative channel node by program's channel.
	 * @param inputProgramInfos
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inputProgramInfos)
	{
		clearTsInTree();
		
		StringBuilder sb = new StringBuilder();
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		for(ProgramListBean inProgramInfo : inputProgramInfos)
		{
			int channel = inProgramInfo.getChannel();
			DefaultMutableTreeNode snNode = null;
			// Channels 0 to 7 pick the matching ASI node from asi, which buildInTreeNodeBy must
			// have filled; any other channel creates no program node and leaves snNode null.
			switch(channel)
			{
			case 0:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
				
			case 1:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
				
			case 2:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
				
			case 3:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
				
			case 4:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
				
			case 5:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
				
			case 6:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
				
			case 7:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
				
			default:
				break;
			}
			
			// Input nodes show the original program number and PMT PID, for example "PN:101" and
			// "PMT_PID:256", as two children of the program node.
			int oldPn = inProgramInfo.getOld_programNumber();
			int oldPmtPid = inProgramInfo.getOld_pmt_pid();
			
			sb.delete(0, sb.length());
			sb.append("PN:");
			sb.append(oldPn);
			sb.trimToSize();
			tsInTreeModel.addInProgramNode(snNode, sb.toString());
			
			sb.delete(0, sb.length());
			sb.append("PMT_PID:");
			sb.append(oldPmtPid);
			sb.trimToSize();
			tsInTreeModel.addInProgramNode(snNode, sb.toString());
			
			sb.delete(0, sb.length());
		}
		
		updateInTreeUi();
	}
	
	/**
	 * Copies each device field into its widget, decoding per device type where the codes differ.
	 * It finishes with the program info so that the PID filter table and output tree follow the
	 * same MuxOutInfo. Must run on the event thread, which displayMuxOutInfo ensures.
	 */
	private void setMuxOutInfo(MuxOutInfo muxOutInfo)
	{
		int deviceType = getDeviceType();
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		
		int removeCA = muxOutInfo.getRemoveCA();
		setRemoveCA(removeCA);
		
		int packageLength = muxOutInfo.getPackageLength();
		setPackageLength(packageLength);
		
		int outTotalBitRate = muxOutInfo.getOutTotalBitRate();
		// Only device types 2222 and 2301 update the output bit rate field, clamped to 108000 and
		// 216000 respectively; for other types it keeps its previous content.
		switch(deviceType)
		{
		case 2222:
			setOutTotalBitRate(outTotalBitRate, 108000);
			break;
			
		case 2301:
			setOutTotalBitRate(outTotalBitRate, 216000);
			break;
			
		default:
			break;
		}
		
		int outValidBitRate = muxOutInfo.getOutValidBitRate();
		displayOutValidBitRate(outValidBitRate);
		
		int tsId = muxOutTableHeaderInfo.getTsId();
		setTsId(tsId);
		
		int insertSDT = muxOutTableHeaderInfo.getInsertSDT();
		setInsertSDT(insertSDT);
		
		int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
		setInsertNIT(insertNIT);
		
		switch(deviceType)
		{
		// EIT is read only for 2301, matching the checkbox that buildTopPane creates only for that
		// type.
		case 2301:
			int insertEIT = muxOutTableHeaderInfo.getInsertEIT();
			setInsertEIT(insertEIT);
			break;
			
		default:
			break;
		}
		
		setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	
	/**
	 * Stores the info in the inherited field so updatePidFilter2Ui can push it again later, then
	 * refreshes the PID filter table and the output program tree from it.
	 */
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo)
	{
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}
	
	/**
	 * @see MuxInfoPane#addOutProgramToTree
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRoot, ProgramListBean outProgramInfo)
	{
		// Places one output program under the channel node that MX3000ChannelMapping names for its
		// channel, appending that node to the root if no child carries the name. Beneath it the
		// program gets a service node holding its ProgramListBean and one PN leaf, giving the path
		// depths outTreeValueChanged checks. Returns 1 on success and also after a printed
		// exception.
		try
		{
			TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree.getModel();
			
			boolean addChannelNode = true;		
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			String channelNodeName = MX3000ChannelMapping.getChannelName(channel);
			// addChannelNode starts true and is cleared by any child whose user object equals the
			// name; the &= true branch leaves it as it is.
			for(int i=0; i<outRoot.getChildCount(); i++)
			{
				DefaultMutableTreeNode channelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if(channelNodeName.equals(channelNode.getUserObject()))
				{
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);
			if(addChannelNode)
			{
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRoot, outRoot.getChildCount());
			}
			tsOutTreeModel.reload();
			
			StringBuilder sb = new StringBuilder();
			for(int i=0; i<outRoot.getChildCount(); i++)
			{
				DefaultMutableTreeNode channelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if(channelNodeName.equals(channelNode.getUserObject()))
				{
					// The service node wraps the ProgramListBean itself so outTreeValueChanged can
					// read its PMT status. The PN leaf shows the new program number, for example
					// "PN:5".
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode, channelNode, channelNode.getChildCount());
					
					sb.delete(0, sb.length());
					sb.append("PN:");
					sb.append(newPn);
					sb.trimToSize();
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode(sb.toString());
					serviceNameNode.add(pnNode);
				}
				int index = channelNode.getChildCount();
				TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(channelNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
			
			return 1;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 1;
	}
	
	public void updatePidFilter2Ui()
	{
		// Re-pushes the output program info last stored by setMuxOutChnProgramInfo to the PID
		// filter table without touching the tree.
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	public Vector<ProgramListBean> getInProgramInfos()
	{
		return muxInfoBean.getInProgramInfos();
	}

	public MX3000MuxInfoBean getMuxInfoBean()
	{
		return muxInfoBean;
	}

	
	public MuxOutInfoHandle getMuxInfoHandle() 
	{
		return muxOutInfoHandle;
	}
	
	public void destroy()
	{
		// Drops references to the bean, the ASI node array and the language set. The pane must not
		// be used afterwards, since most methods dereference muxInfoBean or asi.
		ui = null; 
		muxInfoBean = null; 
		asi = null; 
		languageSet = null;
	}

	public ProgramChooseInfoIF getProgramChooseIF()
	{
		return muxInfoBean.getProgramChooseIF();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF()
	{
		return muxInfoBean.getProgramDispose4EditIF();
	}

	/**
	 * This method sends the value to the parameter to AddProgramListener object 
	 * @param plb
	 */
	public void addProgramInfo(ProgramListBean plb)
	{
		addProgramListener.addCombinedProgramInfo(plb);
	}

	public String[][] getChannelNodesString()
	{
		// Returns the table itself, not a copy, so a caller's changes alter the labels used for
		// the input tree.
		return channelNodesString;
	}
	
	/**
	 * The input channel setting the producer read last (1 = the eighth input is the gigabit IP input).
	 */
	public int getInputChannelSetting()
	{
		return muxInfoBean.getProducer().getInputChannelSetting();
	}
	
	/**
	 * Like setOutBitRate, with the device's own upper limit (the range given to jtfOutBitRate).
	 */
	private void setOutTotalBitRate(int outTotalBitRate, int maxBitRate)
	{
		// A negative value disables the field without changing its text. A value above the limit
		// is shown as the limit: 250000 with a limit of 216000 displays "216000".
		if(outTotalBitRate < 0)
		{
			jtfOutBitRate.setEnabled(false);
		} else {
			if(outTotalBitRate > maxBitRate)
			{
				outTotalBitRate = maxBitRate;
			}
			jtfOutBitRate.setText(String.valueOf(outTotalBitRate));
			jtfOutBitRate.setEnabled(true);
		}
	}
	
	public int getDeviceType()
	{
		// Read from the bean on every call. buildTopPane, setRemoveCA and setMuxOutInfo branch on
		// it, so the bean must be set before any of them run.
		return muxInfoBean.getDeviceType();
	}
}
