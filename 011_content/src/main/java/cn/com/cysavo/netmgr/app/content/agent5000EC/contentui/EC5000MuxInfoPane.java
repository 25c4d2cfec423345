/*
 * Shows and edits one multiplex output of the device in Swing, on top of the shared MuxInfoPane
 * layout, using data from an EC5000MuxInfoBean. The constructor builds the UI, registers the pane
 * as the bean's UI and as a listener, then shows the bean's current input programs, first mux
 * output and transcoder settings. Later bean property changes take the same display path. Each
 * display method moves its work onto the event dispatch thread before it touches components.
 * Buttons, the Remove CA box and the output tree send their actions to a MuxOutInfoHandle or to
 * BackupMgr4Ec5000. The channelNodes, sources and muxInfoBean fields are shared between the
 * display and editing steps.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class EC5000MuxInfoPane extends MuxInfoPane {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Enabled only while the bean supplies a service name; getOutputServiceName returns null while
	 * it is disabled.
	 */
	private JTextField jtfOutputServiceName;
	private JTextField jtfOutputServiceProviderName;
	
	/**
	 * Source of all displayed data. It is null only for the no-argument constructor.
	 */
	private EC5000MuxInfoBean muxInfoBean;
	
	/**
	 * Rebuilt by setInProgramInfos. Index 0 holds the Encoder or Transcoder input node, and index
	 * 1 holds the ASI or IP input node; input programs are placed under them by channel number 0
	 * or 1.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	/**
	 * Created in initListener and used by the event callbacks for apply, refresh, edit, CA and
	 * tree-selection actions.
	 */
	private MuxOutInfoHandle muxOutInfoHandle = null;
	
	/**
	 * Rows of {column 0 value, label}. Rows 0 and 1 give the label for input node 0, chosen by
	 * work mode. Rows 2 and 3 give the label for input node 1 and the sources row, chosen by
	 * external board type.
	 */
	private String[][] channelTypes = { { "0", "Encoder" },
											{ "0", "Transcoder" },
											{ "1", "ASI" }, 
											{ "1", "IP" } };

	/**
	 * A single row copied from channelTypes[2] or [3] in displayValues, then passed to the PID
	 * filter pane and to SiEditPane.
	 */
	private String[][] sources;	
	
	/**
	 * Builds no components and leaves the bean null; main uses it.
	 */
	public EC5000MuxInfoPane(){}
	
	/**
	 * initListener attaches to components, so buildUI must run before it. Listeners are registered
	 * before displayValues, so a Remove CA state set during display can reach caItemChange.
	 */
	public EC5000MuxInfoPane(EC5000MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);
		initListener();
		displayValues(muxInfoBean);
	}
	
	/**
	 * The pane is itself the action, item, property-change and tree-selection listener. One
	 * AddProgram4MuxOut instance serves both mouse clicks on the input tree and the Add button.
	 */
	private void initListener() {
		
		muxInfoBean.addPropertyChangeListener(this);
		
		//add selected program to tree of output
		AddProgram4MuxOut addProgramListener = new AddProgram4MuxOut(this);
		tsInTree.addMouseListener(addProgramListener);
		jbAdd.addActionListener(addProgramListener);
		
		//remove program from tree of output
		RemoveProgram4MuxOut removeProgramListener = new RemoveProgram4MuxOut(this);
		jbRemove.addActionListener(removeProgramListener);

		//handler for the mux actions of this pane
		muxOutInfoHandle = new MuxOutInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbEditProgram.addActionListener(this);
		
		jcbDelCa.addItemListener(this);
		
		tsOutTree.addTreeSelectionListener(this);
	}
	
	/**
	 * Any exception, such as an empty mux-out vector, is printed and stops the remaining display
	 * steps for this call.
	 */
	private void displayValues(EC5000MuxInfoBean muxInfoBean) {
		if (muxInfoBean == null) return;
		try {
			sources = new String[1][2];
			int externalBoardType = muxInfoBean.getExternalBoardType();
			// Board type 2 gives the {"1","IP"} row and any other value gives {"1","ASI"}; for
			// example, board type 1 sets sources to {{"1","ASI"}}.
			if (externalBoardType == 2) {
				System.arraycopy(channelTypes[3], 0, sources[0], 0, 2);
			} else {
				System.arraycopy(channelTypes[2], 0, sources[0], 0, 2);
			}
			
			pidFilterTablePane.setSource(sources);
			((PidFilterTablePane) pidFilterTablePane).setOwner(this);

			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			displayInProgramInfos(inProgramInfos);
			
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			// Only the first output entry is shown; this pane handles a single mux output.
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
			displayMuxOutInfo(muxOutInfo);
			
			TransEncodeInfo transEncodeInfo = muxInfoBean.getTransEncodeInfo();
			displayTransEncoderInfo(transEncodeInfo);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lays out two grid rows. Row 0 holds Insert NIT, Remove CA, the max bit rate and the TS ID;
	 * row 1 holds the output service name and the provider name.
	 */
	protected JPanel buildTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		// Insert NIT starts selected until setInsertNIT receives 1 or 2 from the device.
		jcbInsertNIT.setSelected(true);
		
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbInsertNIT, c);
		
		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridx = 1;
		pane.add(jcbDelCa, c);
		
		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Max Bit Rate") + "(Kb/s)", SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jlOutBitRate, c);
		
		// Numeric field whose range the tooltip states as 0 to 99999 Kb/s.
		jtfOutBitRate = new JNumberField(5, 0, 99999);
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutBitRate.setToolTipText("0Kb/s ~ 99999Kb/s");
		c.gridx = 3;
		pane.add(jtfOutBitRate, c);
		
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 4;
		pane.add(jlTsId, c);
		
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(110, 20));
		jnfTsId.setToolTipText("0 ~ 65535");
		c.gridx = 5;
		pane.add(jnfTsId, c);
		
		JLabel jlOutputServiceName = new JLabel(languageSet.getLanProperty("Output Service Name"), SwingConstants.LEFT);
		jlOutputServiceName.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutputServiceName, c);
		
		jtfOutputServiceName = new UnitNamerField(24);
		jtfOutputServiceName.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputServiceName, c);
		
		JLabel jlOutputServiceProviderName = new JLabel(languageSet.getLanProperty("Service Provider Name"), SwingConstants.LEFT);
		jlOutputServiceProviderName.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputServiceProviderName, c);
		
		jtfOutputServiceProviderName = new UnitNamerField(50);
		jtfOutputServiceProviderName.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jtfOutputServiceProviderName, c);
		
		return pane;
	}
	
	/**
	 * Supplies the device-specific PID filter pane that other methods cast back to
	 * PidFilterTablePane.
	 */
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new PidFilterTablePane();
	}

	
	/**
	 * Gives the bean to the renderers of both trees when they are ProgramTreeCellRenderer
	 * instances; any other renderer is left as it is.
	 */
	protected void initRendererBean() {
		TreeCellRenderer tsInRenderer = (TreeCellRenderer) tsInTree.getCellRenderer();
		if (tsInRenderer instanceof cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer) {
			cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer programRenderer 
				= (cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer) tsInRenderer;
			programRenderer.setBean(muxInfoBean);
		}
		
		TreeCellRenderer tsOutRenderer = (TreeCellRenderer) tsOutTree.getCellRenderer();
		if (tsOutRenderer instanceof cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer) {
			cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer programRenderer 
				= (cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer) tsOutRenderer;
			programRenderer.setBean(muxInfoBean);
		}
	}
	
	/**
	 * Opens the empty no-argument pane in a frame, with no bean or data.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Apply sends muxAction(1) to the handler. Load and Save pass the bean's producer to the
	 * backup manager so it can read or fill device content.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			muxOutInfoHandle.muxAction(1);
		} else if (o == jbRefresh) {
			muxOutInfoHandle.refreshAction();
		} else if (o == jbEditProgram) {
			muxOutInfoHandle.editProgramAction();
		} else if (o == jbLoad) {
			BackupMgr4Ec5000.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Ec5000.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
	}

	/**
	 * Only the Remove CA box is handled; other item sources are ignored.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jcbDelCa) {
			muxOutInfoHandle.caItemChange();
		}
	}

	/**
	 * Property names must match the names the bean fires. Values are cast unchecked to the type
	 * each property is expected to carry.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		Object o = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();
		
		// Ignores events fired by any object other than an EC5000MuxInfoBean.
		if (o == null || !(o instanceof EC5000MuxInfoBean)) return;
		
		if ("inProgramInfos".equals(propertyName)) {
			Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
			displayInProgramInfos(inProgramInfos);
		} else if ("muxOutInfos".equals(propertyName)){
			Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
			// As in displayValues, only element 0 of the new output list is displayed.
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
			displayMuxOutInfo(muxOutInfo);
		} else if ("transEncodeInfo".equals(propertyName)) {
			TransEncodeInfo transEncodeInfo = (TransEncodeInfo) newValue;
			displayTransEncoderInfo(transEncodeInfo);
		}
		
	}

	public void valueChanged(TreeSelectionEvent e) {
		Object o = e.getSource();
		if (o == tsOutTree) {
			muxOutInfoHandle.outTreeSelectAction();
		}
	}

	/**
	 * Opens the SI editor on the input SI models and on the output SI model of the first mux-out's
	 * channel, together with the current sources and Remove CA setting.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		EC5000ContentBeanProducer producer = (EC5000ContentBeanProducer) muxInfoBean
				.getProducer();

		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = (MuxOutInfo) muxOutInfos.elementAt(0);
		int channel = muxOutInfo.getChannel();
		SIModel siOut = producer.getSiOut(channel);
		
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 21, muxOutInfo, sources,isRemoveCA());
		// Only when the editor leaves button_status at 1 are the edited SDT and NIT decoded back
		// into the bean and the output programs redisplayed.
		if (SiEditPane.button_status == 1) { 
			//get SDT and NIT to display table
			muxInfoBean.setSdtActualTable(producer.decoderSdtAnalysis(siOut.getSdta()));
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
		
	}

	/**
	 * Off the event dispatch thread, it re-posts itself with invokeLater; the reposted call then
	 * runs on that thread and takes the direct branch. The same pattern is used in the two methods
	 * below.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean>  inProgramInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setInProgramInfos(inProgramInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayInProgramInfos(inProgramInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setMuxOutInfo(muxOutInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayMuxOutInfo(muxOutInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void displayTransEncoderInfo(final TransEncodeInfo transEncodeInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTransEncoderInfo(transEncodeInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayTransEncoderInfo(transEncodeInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the input tree. Example: board type 2 with work mode 2 gives node 0 "Transcoder"
	 * and node 1 "IP", while work modes other than 2 give "Encoder" for node 0.
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		removeAllNodes4InTree();
		
		int externalBoardType = getExternalBoardType();
		int workMode = getWorkMode();
		
		TsInTreeModel tsInTreeModel = (TsInTreeModel) (tsInTree.getModel());
		if (externalBoardType == 2) {
			if (workMode == 1) {
				channelNodes[0] = tsInTreeModel.addInChannelNode(channelTypes[0][1]);
			} else if (workMode == 2){
				channelNodes[0] = tsInTreeModel.addInChannelNode(channelTypes[1][1]);				
			} else {
				channelNodes[0] = tsInTreeModel.addInChannelNode(channelTypes[0][1]);
			}
			channelNodes[1] = tsInTreeModel.addInChannelNode(channelTypes[3][1]);
		} else {
			if (workMode == 1) {
				channelNodes[0] = tsInTreeModel.addInChannelNode(channelTypes[0][1]);
			} else if (workMode == 2){
				channelNodes[0] = tsInTreeModel.addInChannelNode(channelTypes[1][1]);				
			} else {
				channelNodes[0] = tsInTreeModel.addInChannelNode(channelTypes[0][1]);
			}
			channelNodes[1] = tsInTreeModel.addInChannelNode(channelTypes[2][1]);
		}

		//refine program tree in muxPane
		StringBuilder sb = new StringBuilder();
		clearTsInTree();
		// A program on channel 1 goes under node 1 with two children, "PN:" plus its old program
		// number and "PMT PID:" plus its old PMT PID.
		for (ProgramListBean programInfo : inProgramInfos) {
			int channel = programInfo.getChannel();
			
			DefaultMutableTreeNode snNode = null;
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			default:
					break;
			}
			int oldPn = programInfo.getOld_programNumber();
			int oldPmtPid = programInfo.getOld_pmt_pid();

			// One builder is reused for both labels, so it is emptied before each label is built.
			sb.delete(0, sb.length());
			sb.append("PN:");
			sb.append(oldPn);
			sb.trimToSize();
			tsInTreeModel.addInProgramNode(snNode, sb.toString());

			sb.delete(0, sb.length());
			sb.append("PMT PID:");
			sb.append(oldPmtPid);
			sb.trimToSize();
			tsInTreeModel.addInProgramNode(snNode, sb.toString());
			
		}
		
		updateInTreeUi();
		
		sb = null;
	}

	/**
	 * Pushes Remove CA, total bit rate, TS ID and Insert NIT into their controls, then the program
	 * info. The PID table selection is cleared afterwards so that no stale row stays selected.
	 */
	private void setMuxOutInfo(MuxOutInfo muxOutInfo) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();

		int delCa = muxOutInfo.getRemoveCA();
		setDelCa(delCa);
		
		int outBitRate = muxOutInfo.getOutTotalBitRate();
		setOutBitRate(outBitRate);
		
		int tsId = muxOutTableHeaderInfo.getTsId();
		setTsId(tsId);
		
		int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
		setInsertNIT(insertNIT);
		
		setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		
		pidFilterTablePane.clearSelection();
	}
	
	/**
	 * A missing parameter object throws here; the exception is printed and both name fields keep
	 * their previous contents.
	 */
	private void setTransEncoderInfo(TransEncodeInfo transEncodeInfo) {
		try {
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			
			String outputServiceName = transEncodeParameter.getOutputServiceName();
			String outputServiceProviderName = transEncodeParameter.getOutputServiceProviderName();
			
			setOutputServiceName(outputServiceName);
			setOutputServiceProviderName(outputServiceProviderName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the info in the inherited field so that updateFilterPid2UI can push it to the PID
	 * table again later.
	 */
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}
	
	/**
	 * Channel labels depend on both board type and work mode, so both are read from the bean on
	 * each call.
	 */
	protected String getChannelStr(int channel) {
		int externalBoardType = getExternalBoardType();
		int workMode = getWorkMode();
		
		return EC5000ChannelMapping.getInstance().getChannelString(channel, externalBoardType, workMode);
	}
	
	/**
	 * A value of 1 selects the box and 2 clears it; negative or other values leave the box
	 * unchanged.
	 */
	private void setDelCa(int delCa) {
		if (delCa < 0) return;
		
		if (delCa == 2) {
			jcbDelCa.setSelected(false);
		} else if (delCa == 1) {
			jcbDelCa.setSelected(true);
		}
	}
	
	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
	}
	
	/**
	 * Uses the same 1 and 2 encoding as setDelCa.
	 */
	private void setInsertNIT(int insertNIT) {
		if (insertNIT < 0) return;
		
		if (insertNIT == 2) {
			jcbInsertNIT.setSelected(false);
		} else if (insertNIT == 1) {
			jcbInsertNIT.setSelected(true);
		}
	}
	
	/**
	 * Returns trimmed text, or null when the field was disabled because the device reported no
	 * name.
	 */
	public String getOutputServiceName() {
		if (jtfOutputServiceName.isEnabled()) {
			return jtfOutputServiceName.getText().trim();
		} else {
			return null;
		}
	}

	private void setOutputServiceName(String serviceName) {
		if (serviceName == null) {
			jtfOutputServiceName.setEnabled(false);
		} else {
			jtfOutputServiceName.setText(serviceName);
			jtfOutputServiceName.setSelectionStart(0);
			jtfOutputServiceName.setSelectionEnd(0);
			jtfOutputServiceName.setEnabled(true);
		}
	}
	
	public String getOutputServiceProviderName() {
		if (jtfOutputServiceProviderName.isEnabled()) {
			return jtfOutputServiceProviderName.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * A null provider name empties the field instead of disabling it, so the getter then returns
	 * an empty string unless the field is disabled.
	 */
	private void setOutputServiceProviderName(String serviceProviderName) {
		if (serviceProviderName == null) {
			jtfOutputServiceProviderName.setText("");
		} else {
			jtfOutputServiceProviderName.setText(serviceProviderName);
			jtfOutputServiceProviderName.setSelectionStart(0);
			jtfOutputServiceProviderName.setSelectionEnd(0);
			jtfOutputServiceProviderName.setEnabled(true);
		}
	}
	
 	/**
 	 * Re-sends the last stored program info to the PID table, for example after its filter PIDs
 	 * change.
 	 */
 	public void updateFilterPid2UI() {
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	
	/**
	 * Programs on channel 0 (the Encoder/Transcoder node) cannot be edited; programs on any other
	 * channel can.
	 */
	public void changeEditProgramButtonStatusBy(ProgramListBean selectedProgramInfo) {
		if (selectedProgramInfo.getChannel() == 0) {
			jbEditProgram.setEnabled(false);
		} else {
			jbEditProgram.setEnabled(true);
		}
		
	}
	
	/**
	 * Settings 0 and 2 disable the editing controls and 1 enables them. Any other value leaves
	 * them as they are, but it still reaches the PID table, whose selection is then cleared.
	 */
	public void changeSelectProgramButtonStatusBy(int outChnSetting) {
		if (outChnSetting == 0 || outChnSetting == 2) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbEditProgram.setEnabled(false);
			jbEditSi.setEnabled(false);
			jcbInsertNIT.setEnabled(false);
			jcbDelCa.setEnabled(false);
		} else if (outChnSetting == 1) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbEditProgram.setEnabled(true);
			jbEditSi.setEnabled(true);
			jcbInsertNIT.setEnabled(true);
			jcbDelCa.setEnabled(true);
		}
		
		((PidFilterTablePane) pidFilterTablePane).changeButtonStatusBy(outChnSetting);

		pidFilterTablePane.clearSelection();
	}
	
	public MuxOutInfoHandle getMuxHandle() {
		return muxOutInfoHandle;
	}
	
	public EC5000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * These accessors read through the bean on each call, so they always return its current
	 * values.
	 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}
	
	public int getExternalBoardType() {
		return muxInfoBean.getExternalBoardType();
	}

	public int getWorkMode() {
		return muxInfoBean.getWorkMode();
	}
	
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}
	

}
