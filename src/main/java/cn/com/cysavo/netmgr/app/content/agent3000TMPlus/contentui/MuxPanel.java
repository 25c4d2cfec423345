/*
 * Shows and edits the multiplexer settings held in a TM3000PlusMuxInfoBean: input source,
 * multiplexer switch, output table flags, packet length, bit rates, the input and output program
 * trees and the PID filter table. The full constructor builds the widgets, then wires listeners,
 * then lays down the static input-channel nodes and filter sources, and only then loads the bean's
 * dynamic values into them. After that, property change events from the bean (and from the output
 * MuxOutInfo) arrive at propertyChange, which updates the widgets. User actions on the combos and
 * buttons go through itemStateChanged and actionPerformed to PlusInputSourceHandle,
 * MuxInfo4PlusHandle and BackupMgr4TM3000Plus. Cached fields such as inputType, totalBitRate and
 * validBitRate are written during display and read back by those handlers through the getters.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup.BackupMgr4TM3000Plus;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.AddProgram4PlusMux;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.MuxInfo4PlusHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusInputSourceHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.RemoveProgram4PlusMux;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Builds on MuxInfoPane, whose inherited widgets (tsInTree, tsOutTree, the jb buttons, the
 * jcbInsert check boxes, pidFilterTablePane, muxOutChnProgramInfo) are created or filled here. The
 * panel registers itself as property, item and action listener, so one callback method serves many
 * sources, and each callback tells them apart by event source.
 */
public class MuxPanel extends MuxInfoPane {
	
	private JButton btnApply;
	/**
	 * Input-tree channel nodes filled by buildInTreeNodeBy: index 0 takes channel 0x01 programs,
	 * index 1 takes channels 0x00 and 0x03 (see setInProgramInfos).
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	private JComboBox jcbInputSource;
	private JComboBox jcbMultiplexer;
	private JComboBox jcbPackageLength;
	private TM3000PlusMuxInfoBean muxInfoBean;
	/**
	 * Rows of {source code, display name}; buildInTreeNodeBy uses column 1 as the channel node
	 * label, and displayMuxStaticValue copies rows into the filter table sources.
	 */
	private String[][] channel_sourcetype = null;
	private MuxInfo4PlusHandle muxProgramListener = null;
	public PlusInputSourceHandle inputSourceHandle = null;
	private TM3000PlusTunerInputInfoPane tunerInputInfoPane;
	private TM3000PlusDs3InputInfoPane ds3InputInfoPane;
	private String validBitRate; 
	private int totalBitRate;
	/**
	 * Source rows picked by changesource: indices 0 to 2 serve the ASI/DS3/Tuner devices, indices
	 * 3 and 4 serve the dual-ASI case where inputType is 1.
	 */
	private String[][] channelnew = new String[][] { { "1", "ASI" }, { "3", "DS3" }, { "0", "Tuner" }, { "1", "ASI1" },{ "0", "ASI2" }};
	private String[][] channeltemp = null;
	/**
	 * Copied from the bean in buildInputInfoPane and again in displayMuxDynamicValue; it chooses
	 * which combo items, sub-panes and filter source rows apply.
	 */
	private int inputType; 

	/**
	 * The calls run in a fixed order: buildUI creates the combos and buttons that initListener
	 * registers on, and displayMuxStaticValue creates the input channel nodes that
	 * displayMuxDynamicValue then fills with programs. Registering the panel with the bean through
	 * setUI happens before any of this.
	 */
	public MuxPanel(TM3000PlusMuxInfoBean muxInfoBean, String[][] channel_sourcetype) {
		this();

		this.muxInfoBean = muxInfoBean;
		this.muxInfoBean.setUI(this);
		this.channel_sourcetype = channel_sourcetype;
		buildUI();
		
		initListener();
		
		displayMuxStaticValue();
		
		displayMuxDynamicValue();
	}

	/**
	 * Leaves muxInfoBean null; displayMuxStaticValue and displayMuxDynamicValue then return at
	 * once, but most other methods dereference the bean.
	 */
	public MuxPanel() {
		super();
	}
	
 	/**
 	 * The add-program listener is attached to both the add button and the input tree's mouse
 	 * events, so it serves the button and mouse actions on the tree. The apply, refresh, load,
 	 * save and edit buttons all come back to actionPerformed, which forwards to
 	 * muxProgramListener, so that handler has to be created before any of those events can arrive.
 	 */
 	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		inputSourceHandle = new PlusInputSourceHandle(this);
		jcbInputSource.addItemListener(this);
		btnApply.addActionListener(this);
		jcbMultiplexer.addItemListener(this);
		AddProgram4PlusMux addProgramListener = new AddProgram4PlusMux(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);
		RemoveProgram4PlusMux removeProgramListener = new RemoveProgram4PlusMux(this);
		jbRemove.addActionListener(removeProgramListener);
		muxProgramListener = new MuxInfo4PlusHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbEditProgram.addActionListener(this);
		jcbDelCa.addItemListener(this);
 	}
 	
 	/**
 	 * Rebuilds the PID filter table's source list for a new input source code. With inputType 1:
 	 * code 1 gives {"1","ASI1"}, 0 gives {"0","ASI2"}, and 4 gives both; any other code leaves
 	 * channeltemp and the table untouched. Otherwise: 1 gives ASI, 3 gives DS3, 0 gives Tuner, 4
 	 * gives ASI and Tuner, and any other code (for example 6) gives rows 0 and 1, ASI and DS3.
 	 * System.arraycopy copies row references, so the rows allocated by new String[n][n] are
 	 * replaced by the shared rows of channelnew.
 	 */
 	public void changesource(int inputsource){
 		if(inputType==1){
 			if(inputsource==1){
	 			channeltemp = new String[1][1];
				System.arraycopy(channelnew, 3, channeltemp, 0, 1);
	 			pidFilterTablePane.setSource(channeltemp);
 			}else if(inputsource==0){
 				channeltemp = new String[1][1];
 				System.arraycopy(channelnew, 4, channeltemp, 0, 1);
				pidFilterTablePane.setSource(channeltemp);
			}else if(inputsource==4){
				channeltemp = new String[2][2];
				System.arraycopy(channelnew, 3, channeltemp, 0, 1);
				System.arraycopy(channelnew, 4, channeltemp, 1, 1);
				pidFilterTablePane.setSource(channeltemp);
			}
 		}else{
			if (inputsource == 1) {
				channeltemp = new String[1][1];
				System.arraycopy(channelnew, 0, channeltemp, 0, 1);
				pidFilterTablePane.setSource(channeltemp);
			} else if (inputsource == 3) {
				channeltemp = new String[1][1];
				System.arraycopy(channelnew, 1, channeltemp, 0, 1);
				pidFilterTablePane.setSource(channeltemp);
			} else if (inputsource == 0) {
				channeltemp = new String[1][1];
				System.arraycopy(channelnew, 2, channeltemp, 0, 1);
				pidFilterTablePane.setSource(channeltemp);
			} else if (inputsource == 4) {
				channeltemp = new String[2][2];
				System.arraycopy(channelnew, 0, channeltemp, 0, 1);
				System.arraycopy(channelnew, 2, channeltemp, 1, 1);
				pidFilterTablePane.setSource(channeltemp);
			} else {
				channeltemp = new String[2][2];
				System.arraycopy(channelnew, 0, channeltemp, 0, 2);
				pidFilterTablePane.setSource(channeltemp);
			} 
 		}	    	
	}

	/**
	 * Pulls the live values from the bean: input type and source, multiplexer state, input
	 * programs, and output channel 1. The panel subscribes to that MuxOutInfo, which is how the
	 * "muxOutputValidBitRate" events reach propertyChange. If there is no output channel 1,
	 * getMuxOutInfoBy returns null, and the resulting exception is printed and skips the rest of
	 * the display.
	 */
	public void displayMuxDynamicValue() {
		if(muxInfoBean == null) return;
		
		try {
			int deviceType = getDeviceType();

			inputType = muxInfoBean.getInputType();
			((NewPidFilterTablePane)pidFilterTablePane).setInputType(inputType);
			displayInputSource(muxInfoBean.getInputSource());
			
			setMultiplexer(muxInfoBean.getMultiplexer());
			setInProgramInfos(muxInfoBean.getInProgramInfos());

			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			muxOutInfo.addPropertyChangeListener(this);

			displayMuxOutInfo(muxOutInfo);
			
			// Repeats the packet size from displayMuxOutInfo using only bit 0 of the package
			// length; for example, a length of 3 masks to 1 and selects index 0 ("188").
			if (deviceType == 1211) {
				setPacketSize(muxOutInfo.getPackageLength() & 0x1);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Linear search that returns the first entry whose channel matches; it returns null for a null
	 * vector or when nothing matches.
	 */
	private MuxOutInfo getMuxOutInfoBy(Vector<MuxOutInfo> muxOutInfos, int outChannel) {
		if(muxOutInfos == null) return null;
		for(Enumeration<?> e = muxOutInfos.elements(); e.hasMoreElements();){
			MuxOutInfo muxOutInfo = (MuxOutInfo)e.nextElement();
			if(outChannel == muxOutInfo.getChannel()) return muxOutInfo;
		}
		return null;
	}

	/**
	 * Sets up the parts that do not change over time: the input-tree channel nodes and the initial
	 * filter-table sources. Device type 0 gets one ASI node; device type 1211 gets two nodes taken
	 * from channel_sourcetype. The source rows copied depend on the bean's input source: 1 copies
	 * row 0, 3 and 0 both copy row 1, and anything else copies rows 0 and 1. For any other device
	 * type, sources stays null and is passed to setSource as null.
	 */
	private void displayMuxStaticValue() {
		if(muxInfoBean == null) return;
		
		try {
			int deviceType = getDeviceType();

			String[][] sources = null;
			switch (deviceType) {
			case 0:
				buildInTreeNodeBy(1);
				sources = new String[][] { { "1", "ASI" } };
				break;
			case 1211:
				buildInTreeNodeBy(2);
				int tempsource = muxInfoBean.getInputSource();
				if(tempsource ==1){
					sources = new String[1][1];
					System.arraycopy(channel_sourcetype, 0, sources, 0, sources.length);
				}else if(tempsource ==3){
					sources = new String[1][1];
					System.arraycopy(channel_sourcetype, 1, sources, 0, sources.length);
				}else if(tempsource ==0){
					sources = new String[1][1];
					System.arraycopy(channel_sourcetype, 1, sources, 0, sources.length);
				}else{
					sources = new String[2][2];
					System.arraycopy(channel_sourcetype, 0, sources, 0, sources.length);
				}		
				break;
			default:
				break;
			}
			
			pidFilterTablePane.setSource(sources);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies one output channel's header flags, bit rates, packet size and program list into the
	 * widgets. totalBitRate must be stored before setOutValidBitRate runs, because that method
	 * matches its decimal places to the total rate. The NIT, SDT, remove-CA and valid-rate fields
	 * are filled only for device type 1211.
	 */
	private void displayMuxOutInfo(MuxOutInfo muxOutInfo) {
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		setTsId(muxOutTableHeaderInfo.getTsId());

		totalBitRate = muxOutInfo.getOutTotalBitRate();
		setOutBitRate(muxOutInfo.getOutTotalBitRate());
		int packageLength = muxOutInfo.getPackageLength();
		packageLength &= 0x1;
		setPacketSize(packageLength);
		setInsetBAT(muxOutTableHeaderInfo.getInsertBAT());
		setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());

		switch (getDeviceType()) {
		case 1211:
			setInsertNIT(muxOutTableHeaderInfo.getInsertNIT());
			setInsertSDT(muxOutTableHeaderInfo.getInsertSDT());
			setDelCa(muxOutInfo.getRemoveCA());
			setOutValidBitRate(muxOutInfo.getOutValidBitRate());
			break;
		}
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}
	
	/**
	 * Reads from the inherited muxOutChnProgramInfo, which is null until setMuxOutChnProgramInfo
	 * has run.
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return muxOutChnProgramInfo.getOutProgramInfos();
	}
	
	@Override
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.clearSelection();
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * Places one output program under a channel node named by TM3000PlusChannelPNMapping for its
	 * channel and the bean's input type. The channel node is created only when no existing child
	 * has that name. The program node, with a "PN:<new program number>" child, goes under the
	 * matching node. Every channel node is then scrolled to its last child. Any exception is
	 * printed, and the method still returns 1.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) {
		
		TsOutTreeModel tsOutTreeModel = (TsOutTreeModel)tsOutTree.getModel();
		try{
			// Stays true only if no child matches; a single match clears it, and later
			// non-matching children cannot set it again because of the &=.
			boolean addChannelNode = true;
		
			int channel = outProgramInfo.getChannel();

			int newPn = outProgramInfo.getNew_programNumber();
	
			String channelNodeName = TM3000PlusChannelPNMapping.getInstance().getChannelName(channel, muxInfoBean.getInputType());
			
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
				
			}
			
			if(addChannelNode){
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}
			
			// The model is reloaded after any node insertion and before the program node is added,
			// so that the second loop sees the fresh child list.
			tsOutTreeModel.reload();
			
			for (int j = 0; j < outRootNode.getChildCount(); j++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(j);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
					
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:"+ newPn);
					serviceNameNode.add(pnNode);
				}
				// This runs for every channel node, not only the matching one; a channel node with
				// no children makes getChildAt(-1) throw, which the catch below prints.
				int childCount = outChannelNode.getChildCount() ;
				TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount-1)));
				tsOutTree.scrollPathToVisible(path);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return 1;
	}

	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}

	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * Swing components may only be touched on the event dispatch thread, so a call from another
	 * thread (for example, a bean update) re-posts itself with invokeLater and runs setInputSource
	 * there.
	 */
	private void displayInputSource(final int inputSource) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				this.setInputSource(inputSource);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayInputSource(inputSource);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selects the combo item for a bean source code and shows the matching tuner or DS3 details. A
	 * code of -1 disables the combo. For inputType 1 the items are named ASI1/ASI2; otherwise they
	 * are ASI/Tuner/DS3. An unknown code changes no selection but still re-enables the combo.
	 * Tuner types 3 to 6 own tunerInputInfoPane and type 2 owns ds3InputInfoPane, matching what
	 * buildTunerTopPane created.
	 */
	private void setInputSource(int inputSource) {
		int tunerType = muxInfoBean.getInputType();
		if (inputSource == -1) {
			jcbInputSource.setEnabled(false);
		} else {
			switch (inputSource) {
			case 1:
				if (tunerType == 1) {
					jcbInputSource.setSelectedItem("ASI1");
				} else {
					jcbInputSource.setSelectedItem("ASI");
				}
				if (tunerType == 3 || tunerType == 5 || tunerType == 6 || tunerType == 4) {
					tunerInputInfoPane.showTunerUi("no exist");
				} else if (tunerType == 2) {
					ds3InputInfoPane.showTunerUi("no exist");
				}
				break;
			case 4:
				if (tunerType == 1) {
					jcbInputSource.setSelectedItem("ASI1+ASI2");
				} else {
					jcbInputSource.setSelectedItem("ASI+Tuner");
					setWhichTunerPaneVisible();
				}
				break;
			case 6:
				jcbInputSource.setSelectedItem("ASI+DS3");
				setWhichDs3PaneVisible();
				break;
			case 0:
				if (tunerType == 1) {
					jcbInputSource.setSelectedItem("ASI2");
				} else {
					jcbInputSource.setSelectedItem("Tuner");
					setWhichTunerPaneVisible();
				}
				break;
			case 3:
				jcbInputSource.setSelectedItem("DS3");
				setWhichDs3PaneVisible();
				break;
			}
			jcbInputSource.setEnabled(true);
		}
	}
	
	
	/**
	 * Reverse of setInputSource: ASI and ASI1 give 1, Tuner and ASI2 give 0, DS3 gives 3,
	 * ASI+Tuner and ASI1+ASI2 give 4, and any other item, including "ASI+DS3", falls through to 6.
	 * A disabled combo reports -1.
	 */
	public int getInputSource() {
		if (jcbInputSource.isEnabled()) {
			String item = (String) jcbInputSource.getSelectedItem();
			if (item.equals("ASI")) {
				return 1;
			} else if (item.equals("DS3")) {
				return 3;
			} else if (item.equals("Tuner")) {
				return 0;
			} else if (item.equals("ASI+Tuner")) {
				return 4;
			} else if (item.equals("ASI1")) {
				return 1;
			} else if (item.equals("ASI2")) {
				return 0;
			}else if (item.equals("ASI1+ASI2")) {
				return 4;
			} else {
				return 6;
			}
		}
		return -1;
	}

	/**
	 * Fills tunerInputInfoPane from the sub-record that matches the tuner type (6, 5, 3 or 4) and
	 * shows its own apply button; any other type gets the "no exist" view.
	 */
	private void setWhichTunerPaneVisible() {
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		int tunerType = muxInfoBean.getInputType();

		if (tunerType == 6) {
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
			tunerInputInfoPane.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
			tunerInputInfoPane.getApply().setVisible(true);
		} else if (tunerType == 5) {
			TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
			tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
			tunerInputInfoPane.getApply().setVisible(true);
		} else if (tunerType == 3) {
			TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
			tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
			tunerInputInfoPane.getApply().setVisible(true);
		} else if (tunerType == 4) {
			TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
			tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
			tunerInputInfoPane.getApply().setVisible(true);
		} else {
			tunerInputInfoPane.showTunerUi("no exist");
		}
	}

	private void setWhichDs3PaneVisible() {
		DS3InputInfo ds3InputInfo = muxInfoBean.getDs3InputInfo();
		ds3InputInfoPane.displayDs3Values(ds3InputInfo);
	}

	/**
	 * The values reported here differ from the ones setMultiplexer accepts from the bean (0 means
	 * "Enabled", anything else "Disabled"). The UI reports 4369 for "Enabled" and 4112 otherwise,
	 * and muxSwitchStateChange and propertyChange test for these two values.
	 */
	public int getMultiplexer() {
		if (jcbMultiplexer.isEnabled()) {
			Object item = jcbMultiplexer.getSelectedItem();
			if (item.equals("Enabled")) {
				return 4369;
			}

			return 4112;
		}
		return -1;
	}
	
	private void setMultiplexer(int multiplexer) {
		if (multiplexer == -1) {
			jcbMultiplexer.setEnabled(false);
		} else {
			switch (multiplexer) {
			case 0:
				jcbMultiplexer.setSelectedItem("Enabled");
				break;
			default:
				jcbMultiplexer.setSelectedItem("Disabled");
				break;
			}
			jcbMultiplexer.setEnabled(true);
		}
	}
	@Override
	protected void setOutValidBitRate(int qamValidBitRate){
		if(qamValidBitRate < 0){
			qamValidBitRate = 0;
		}

		validBitRate = getBitRateString(qamValidBitRate);

		String strTotalBitRate = getBitRateString(totalBitRate);
		
		//将有效码率精度设得和输出总码率相同
		int length = validBitRate.length() - validBitRate.indexOf(".") - 1;
		int length0 = strTotalBitRate.length() - strTotalBitRate.indexOf(".") - 1;
		if (length < length0) {
			for (int i = 0; i < length0 - length; i++) {
				validBitRate = validBitRate + "0";
			}
		} else if (length > length0) {
			validBitRate = validBitRate.substring(0, validBitRate.indexOf(".") + length0 + 1);
		}
		
		jtfOutValidBitRate.setText(validBitRate);
	}
	
	/**
	 * A value of -1 leaves the field as it was.
	 */
	protected void setOutBitRate(int outBitRate) {
		if(outBitRate == -1) return;
		
		jtfOutBitRate.setText(getBitRateString(outBitRate));
	}
	/**
	 * Divides by 1000 as a double so fractional kbps are kept; for example, 38123 becomes
	 * "38.123".
	 */
	private String getBitRateString(int bitRate) {
		double kbps = (double) bitRate / 1000;
		String bitRateString = String.valueOf(kbps);
		
		return bitRateString;
	}
	/**
	 * Bit 0 of the package length picks the combo row: 0 selects index 1 ("204"), and any other
	 * value selects index 0 ("188"). A value of -1 disables the combo, and getPacketSize then
	 * reports -1.
	 */
	private void setPacketSize(int packetSize) {
		if (packetSize == -1) {
			jcbPackageLength.setEnabled(false);
		} else {
			switch (packetSize) {
			case 0:
				jcbPackageLength.setSelectedIndex(1);
				break;
			default:
				jcbPackageLength.setSelectedIndex(0);
				break;
			}
			jcbPackageLength.setEnabled(true);
		}
	}

	/**
	 * Inverse of setPacketSize: index 1 gives 0 and index 0 gives 1, so values read back
	 * round-trip with what was set.
	 */
	public int getPacketSize() {
		if (jcbPackageLength.isEnabled()) {
			int index = jcbPackageLength.getSelectedIndex();
			if (index == 1) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == btnApply) {
			inputSourceHandle.applyInputSource(0);
		} else if (o == jbApply) {
			muxProgramListener.applyMuxAction(0);
		} else if (o == jbRefresh) {
			muxProgramListener.refreshMuxAction();
		} else if (o == jbLoad) {
			BackupMgr4TM3000Plus.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4TM3000Plus.getInstance().saveFile(this, muxInfoBean.getProducer());
		} else if (o == jbEditProgram) {
			muxProgramListener.editProgramAction();
		} 

	}
	
	/**
	 * Same thread hand-off as displayInputSource, so tuner updates from the bean are applied on
	 * the event dispatch thread.
	 */
	private void displayTunerInputInfo(final TunerInputInfo tunerInputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				this.setTunerInputInfo(tunerInputInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayTunerInputInfo(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same thread hand-off as displayInputSource, used for DS3 updates.
	 */
	private void displayDs3InputInfo(final DS3InputInfo ds3InputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				this.setDs3InputInfo(ds3InputInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayDs3InputInfo(ds3InputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Like setWhichTunerPaneVisible but for live updates: it refreshes only the values and leaves
	 * the pane's apply button alone; tuner types other than 3 to 6 are ignored.
	 */
	private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		int tunerType = muxInfoBean.getInputType();

		if (tunerType == 5) {
			TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
			tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
		} else if (tunerType == 3) { 
			TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
			tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
		} else if (tunerType == 4) {
			TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
			tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
		} else if (tunerType == 6) {
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
			tunerInputInfoPane.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
		}
	}

	private void setDs3InputInfo(DS3InputInfo ds3InputInfo) {
		ds3InputInfoPane.displayDs3Values(ds3InputInfo);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o == null || propertyName == null) {
			return;
		}
		if (o instanceof TM3000PlusMuxInfoBean) {
			if ("inputSource".equals(propertyName)) {
				// The Integer casts unbox, so a null new value for these properties throws here.
				displayInputSource((Integer)newValue);
				changesource((Integer)newValue);
			} else if ("multiplexer".equals(propertyName)) {
				setMultiplexer((Integer) newValue);
				if (getMultiplexer() == 4369) {
					showDisablePane(true,true);
				} else {
					showDisablePane(false,true);
				}
			} else if ("tsId".equals(propertyName)) {
				setTsId((Integer) newValue);
			} else if ("outputPackageLength".equals(propertyName)) {
				Integer packageLength = (Integer)newValue;
				setPacketSize(packageLength);
			} else if ("inProgramInfos".equals(propertyName)) { // sync input program information
				Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean> )newValue;
				setInProgramInfos(inputProgramInfos);
			} else if ("muxOutInfos".equals(propertyName)) { // sync output TS information 
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo> )newValue;
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
				displayMuxOutInfo(muxOutInfo);
			} else if ("tunerInputInfo".equals(propertyName)) {
				TunerInputInfo tunerInputInfo = (TunerInputInfo) newValue;
				displayTunerInputInfo(tunerInputInfo);
			} else if ("ds3InputInfo".equals(propertyName)) {
				DS3InputInfo ds3InputInfo = (DS3InputInfo) newValue;
				displayDs3InputInfo(ds3InputInfo);
			}
		} else if("muxOutputValidBitRate".equals(propertyName)){
			setOutValidBitRate((Integer)newValue);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		int tunerType = muxInfoBean.getInputType();
		Object o = e.getSource();
		if (o == jcbMultiplexer) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				int multiplexer = getMultiplexer();
				muxSwitchStateChange(multiplexer);
			}
		} else if (o == jcbInputSource) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				
				// For the combined sources (codes 4 and 6), "Disabled" is taken out of the
				// multiplexer list. It is put back when a single source is chosen. The item-count
				// checks stop a double removal or a duplicate "Disabled" entry.
				if(getInputSource() == 6 
						|| getInputSource() == 4){
					if(jcbMultiplexer.getItemCount() >= 2 ){
						jcbMultiplexer.removeItem("Disabled");
					} 
				}else{
					if(jcbMultiplexer.getItemCount() <= 1 ){
						jcbMultiplexer.addItem("Disabled");
					} 
				}
				
				// Tuner details are shown only for Tuner/ASI+Tuner on non-dual-ASI devices. With
				// inputType 1 those codes stand for ASI2 and ASI1+ASI2, which have no tuner pane.
				if ((getInputSource() == 0 || 
					getInputSource() == 4) && 
					tunerType != 1) {
					setWhichTunerPaneVisible();
				} else if(getInputSource() == 3 
						|| getInputSource() == 6){
					setWhichDs3PaneVisible();
				}else {
					if (tunerType == 3 || tunerType == 5 || tunerType == 6 || tunerType == 4) {
						tunerInputInfoPane.showTunerUi("no exist");
					} else if (tunerType == 2) {
						ds3InputInfoPane.showTunerUi("no exist");
					}
				}
			}
		} else if (o == jcbDelCa) {
			muxProgramListener.caItemChange();
		}
	}
	
	public int getInputSourceFromBean() {
		return muxInfoBean.getInputSource();
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}
	
	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}
	
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return muxOutChnProgramInfo.getFilterPids();
	}

	
	/**
	 * Only the two UI codes from getMultiplexer are acted on; -1 (combo disabled) leaves every
	 * control as it is. Unlike showDisablePane, this does not touch the input-source apply button.
	 */
	private void muxSwitchStateChange(int multiplex) {
		if (multiplex == 4112) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbApply.setEnabled(false);
			jbEditProgram.setEnabled(false);
			jbEditSi.setEnabled(false);
			jcbInsertNIT.setEnabled(false);
			jcbInsertSDT.setEnabled(false);
			jcbInsertBAT.setEnabled(false);
			jcbDelCa.setEnabled(false);
			pidFilterTablePane.buttonStateChange(false);
		} else if (multiplex == 4369) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbApply.setEnabled(true);
			jbEditProgram.setEnabled(true);
			jbEditSi.setEnabled(true);
			jcbInsertNIT.setEnabled(true);
			jcbInsertSDT.setEnabled(true);
			jcbInsertBAT.setEnabled(true);
			jcbDelCa.setEnabled(true);
			pidFilterTablePane.buttonStateChange(true);
		}
	}
	
	/**
	 * Rebuilds the input tree from scratch. Programs on channel 0x01 go under channelNodes[0], and
	 * programs on 0x00 or 0x03 go under channelNodes[1], each with "PN:" and "PMT_PID:" leaves.
	 * The channel nodes must already exist from buildInTreeNodeBy. An exception stops the loop and
	 * skips updateInTreeUi, leaving the tree half filled.
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos){
		logger.info("set 3000TM plus input programInfos");
		
		clearTsInTree();
		TsInTreeModel tsInTreeModel = (TsInTreeModel)tsInTree.getModel();
		
		try {
			for (ProgramListBean inProgramInfo: inProgramInfos) {
				int channel = inProgramInfo.getChannel();
				DefaultMutableTreeNode snNode = null;
				switch (channel) {
				case 0x00:
					snNode = tsInTreeModel.addInProgramNode(this.channelNodes[1], inProgramInfo);
					break;
				case 0x01:
					snNode = tsInTreeModel.addInProgramNode(this.channelNodes[0], inProgramInfo);
					break;
				case 0x03:
					snNode = tsInTreeModel.addInProgramNode(this.channelNodes[1], inProgramInfo);
					break;
				}
				int oldPn = inProgramInfo.getOld_programNumber();
				int oldPmtPid = inProgramInfo.getOld_pmt_pid();
				tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
				tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + oldPmtPid);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		updateInTreeUi();
	}
	
	
	/**
	 * count must not exceed channelNodes.length (2) or the number of rows in channel_sourcetype,
	 * or the loop throws.
	 */
	protected void buildInTreeNodeBy(int count) {
		TsInTreeModel tsInTreeModel = (TsInTreeModel)tsInTree.getModel();
		
			for (int i = 0; i < count; i++) {
				channelNodes[i] = tsInTreeModel.addInChannelNode(this.channel_sourcetype[i][1]);
			}

	}

	/**
	 * All the widgets used later (combos, check boxes, bit-rate fields, trees, filter table) are
	 * created only in the 1211 branch. initRendererBean runs last because it needs the trees that
	 * buildTSInfoPane creates.
	 */
	protected void buildUI() {
		int deviceType = getDeviceType();
		if (deviceType == 1211) {
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
			JPanel tunerPane = buildTunerTopPane();
			JPanel muxPanel = buildMuxOutValuePane();
			JPanel tsInfoPane4TunerDevicePane = buildTSInfoPane();

			JPanel MuxBottomPane4TunerDevicePane = buildButtonPane();
			
			add(tunerPane);
			add(muxPanel);
			add(tsInfoPane4TunerDevicePane);
			add(MuxBottomPane4TunerDevicePane);
		}
		
		initRendererBean();
	}

	@Override
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
	
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(255, 322));
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jspTSInPane, c);
	
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 322));
		c.gridwidth = 1;
		c.gridx = 5;
		c.gridy = 0;
		pane.add(optionPane, c);
	
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(255, 322));
		c.gridwidth = 5;
		c.gridx = 6;
		c.gridy = 0;
		pane.add(outTSPane, c);
	
		pidFilterTablePane = buildPidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(300, 322));
		c.gridwidth = 6;
		c.gridx = 11;
		c.gridy = 0;
		pane.add(pidFilterTablePane, c);
	
		return pane;
	}
	
	@Override
	protected JPanel buildButtonPane() {
		 JPanel pane = new JPanel();
		 pane.setLayout(new GridLayout(2, 1));
	
		 JPanel topPane = new JPanel();
		 topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		 jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		 jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
		 topPane.add(jbEditSi);

		 JLabel label = new JLabel();
		 label.setPreferredSize(new Dimension(120, 20));
		 topPane.add(label);
	
		 JPanel bottomPane = buildBottomPane();
		
		 pane.add(topPane);
		 pane.add(bottomPane);
	
		 return pane;

	}
	
	/**
	 * Creates the inherited buttons that initListener later registers with actionPerformed; the
	 * action commands are set, but dispatch compares event sources, not commands.
	 */
	protected JPanel buildBottomPane() {
		JPanel pane = new JPanel();
	
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);

		jbEditProgram = new JButton(languageSet.getLanProperty("Edit"));
		jbEditProgram.setActionCommand("Edit");
		pane.add(jbEditProgram);

		return pane;

	}
	
	/**
	 * Besides building the pane, this caches inputType and sets this panel's BoxLayout. With
	 * inputType 1 the source items are ASI1/ASI2/ASI1+ASI2 on one row. Types 2 to 6 get ASI/DS3 or
	 * ASI/Tuner items, with the multiplexer on a second row. For any other inputType,
	 * jcbMultiplexer and btnApply are never created, and the items are empty.
	 */
	private JPanel buildInputInfoPane() {
		inputType = muxInfoBean.getInputType();
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
	
		JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);
	
		jcbInputSource = new JComboBox();
		
		int deviceType = getDeviceType();
		if (deviceType == 1211) {
			
			if(inputType == 1){
				
				jcbInputSource.addItem("ASI1");
				jcbInputSource.addItem("ASI2");
				
				jcbInputSource.addItem("ASI1+ASI2");
				
				jcbInputSource.setPreferredSize(new Dimension(100, 20));
				c.gridx = 1;
				pane.add(jcbInputSource, c);
		
				JLabel jlMultiplexer1211 = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
				jlMultiplexer1211.setPreferredSize(new Dimension(100, 20));
				c.gridx = 2;
				pane.add(jlMultiplexer1211, c);
		
				jcbMultiplexer = new JComboBox();
				
				jcbMultiplexer.addItem("Enabled");
				jcbMultiplexer.addItem("Disabled");
				
				jcbMultiplexer.setSelectedItem("Enabled");
				
				jcbMultiplexer.setPreferredSize(new Dimension(100, 20));
				c.gridx = 3;
				pane.add(jcbMultiplexer, c);
		
				btnApply = new JButton(languageSet.getLanProperty("Apply"));
				btnApply.setSize(80, 20);
				btnApply.setActionCommand("btnApply");
				c.gridx = 4;
				pane.add(btnApply, c);
			}else if(inputType == 3 || inputType == 5 || inputType == 6  || inputType == 4 || inputType == 2){
				if(inputType == 2){
					jcbInputSource.addItem("ASI");
					jcbInputSource.addItem("DS3");
					jcbInputSource.addItem("ASI+DS3");
				}else{
					jcbInputSource.addItem("ASI");
					jcbInputSource.addItem("Tuner");
					jcbInputSource.addItem("ASI+Tuner");
				}
				
				
				jcbInputSource.setPreferredSize(new Dimension(100, 20));
				c.gridx = 1;
				pane.add(jcbInputSource, c);
		
				btnApply = new JButton(languageSet.getLanProperty("Apply"));
				btnApply.setSize(80, 20);
				btnApply.setActionCommand("btnApply");
				c.gridx = 2;
				pane.add(btnApply, c);
		
				JLabel jlMultiplexerMark = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
				jlMultiplexerMark.setPreferredSize(new Dimension(100, 20));
				c.gridx = 0;
				c.gridy = 1;
				pane.add(jlMultiplexerMark, c);
		
				jcbMultiplexer = new JComboBox();
				
				jcbMultiplexer.addItem("Enabled");
				jcbMultiplexer.addItem("Disabled");
				
				jcbMultiplexer.setSelectedItem("Enabled");
				
				jcbMultiplexer.setPreferredSize(new Dimension(100, 20));
				c.gridx = 1;
				pane.add(jcbMultiplexer, c);
			}
		}
		
		return pane;
	}
	
	/**
	 * Creates the tuner details pane only for tuner types 3 to 6, and the DS3 pane only for type
	 * 2. The other field stays null, which is why the display methods check the tuner type before
	 * using either pane.
	 */
	private JPanel buildTunerTopPane() {
		int tunerType = muxInfoBean.getInputType();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
	
		JPanel inputPane = buildInputInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(inputPane, c);
	
		if(tunerType == 3 || tunerType == 5 ||tunerType == 6 || tunerType == 4){
			tunerInputInfoPane = new TM3000PlusTunerInputInfoPane(muxInfoBean);
			c.gridx = 1;
			c.gridy = 0;
			pane.add(tunerInputInfoPane, c);
		}else if(tunerType == 2){
			ds3InputInfoPane = new TM3000PlusDs3InputInfoPane(muxInfoBean);
			c.gridx = 1;
			c.gridy = 0;
			pane.add(ds3InputInfoPane, c);
		}
		return pane;
	}

	private JPanel buildMuxOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		jcbInsertNIT.setSelected(true);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbInsertNIT, c);

		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
		jcbInsertSDT.setPreferredSize(new Dimension(105, 20));
		jcbInsertSDT.setSelected(true);
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jcbInsertSDT, c);

		jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
		jcbInsertBAT.setPreferredSize(new Dimension(105, 20));
		jcbInsertBAT.setSelected(true);
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jcbInsertBAT, c);
		
		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jcbDelCa, c);
		
		JLabel jlOutValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid Bit Rate")+"(Kbps)", JLabel.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		pane.add(jlOutValidBitRate, c);
		
		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(105, 20));
		jtfOutValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfOutValidBitRate.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 5;
		pane.add(jtfOutValidBitRate, c);
		
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTsId, c);
		
		
		// Restricts input to 0 to 65535, the range shown in the tooltip.
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(105, 20));
		jnfTsId.setToolTipText("0 ~ 65535");
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jnfTsId, c);
		
		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Package Length"), JLabel.LEFT);
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jlPackageLength, c);

		jcbPackageLength = new JComboBox();
		jcbPackageLength.addItem("188");
		jcbPackageLength.addItem("204");
		jcbPackageLength.setSelectedItem("188");
		jcbPackageLength.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		pane.add(jcbPackageLength, c);

		
		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate")+"(Kbps)");
		jlOutBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		pane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(105, 20));
		jtfOutBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfOutBitRate.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 5;
		pane.add(jtfOutBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}
	
	/**
	 * Opens the SI editor with the producer's input SI models, its output model for key 1111, and
	 * the first output channel. Device type 1211 passes 6 and the input type; other devices pass
	 * 1. After the pane is built, a static SiEditPane.button_status of 1 causes the edited NIT and
	 * BAT sections to be decoded into the bean and the output program list to be redisplayed.
	 */
	public void handleEditSiEvent(ActionEvent e){
		
		TM3000PlusContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
		HashMap<String, SIModel> siIns = producer.getSiIns();
		
		SIModel siOut = producer.getSiOut(1111);
		
		
		int deviceType = getDeviceType();
		
		if (deviceType == 1211) {
			@SuppressWarnings("unused")
			SiEditPane sep = new SiEditPane(AgentsMgrUIFrame2.mainFrame, siIns, siOut, 6, muxOutInfo,inputType);
		} else {
			@SuppressWarnings("unused")
			SiEditPane sep = new SiEditPane(AgentsMgrUIFrame2.mainFrame, siIns, siOut, 1, muxOutInfo);
		}
		
		if (SiEditPane.button_status == 1){
			
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			
			muxInfoBean.setBatActualTable(producer.decoderBat(siOut.getBatSection()));
			
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}
	
	/**
	 * Re-pushes the current output program info into the filter table, clearing its selection
	 * first; this runs only for device type 1211.
	 */
	public void updateFilterPid2UI() {
		if (getDeviceType() == 1211) {
			pidFilterTablePane.clearSelection();
			pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
	}
	
	/**
	 * Overrides the inherited factory so the filter table is a NewPidFilterTablePane, which
	 * displayMuxDynamicValue casts back to in order to set its input type.
	 */
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new NewPidFilterTablePane();
	}

	public PlusInputSourceHandle getInputSourceHandle() {
		return inputSourceHandle;
	}


	public MuxInfo4PlusHandle getMuxApply() {
		return muxProgramListener;
	}
	
	
	public boolean isDelCa() {
		return jcbDelCa.isSelected();
	}
	
	/**
	 * Like the insert setters below, -1 and any value other than 0 or 1 leave the box as it was.
	 */
	private void setDelCa(int delCa) {
		if(delCa == -1) return;
		
		if(delCa == 0) {
			jcbDelCa.setSelected(false);
		}else if(delCa == 1) {
			jcbDelCa.setSelected(true);
		}
	}
	
	public boolean isInsertBAT() {
		return jcbInsertBAT.isSelected();
	}
	
	private void setInsetBAT(int insertBat) {
		if(insertBat == -1) return;
		
		if(insertBat == 0) {
			jcbInsertBAT.setSelected(false);
		}else if(insertBat == 1) {
			jcbInsertBAT.setSelected(true);
		}
	}
	
	public boolean isInsertSDT() {
		return jcbInsertSDT.isSelected();
	}
	
	private void setInsertSDT(int insertSdt) {
		if(insertSdt == -1) return;
		
		if(insertSdt == 0) {
			jcbInsertSDT.setSelected(false);
		}else if(insertSdt == 1) {
			jcbInsertSDT.setSelected(true);
		}
	}
	
	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
	}
	
	private void setInsertNIT(int insertNit) {
		if(insertNit == -1) return;
		
		if(insertNit == 0) {
			jcbInsertNIT.setSelected(false);
		}else if(insertNit == 1) {
			jcbInsertNIT.setSelected(true);
		}
	}

	/**
	 * Same mapping as getPacketSize: index 1 ("204") gives 0, index 0 ("188") gives 1, and a
	 * disabled combo gives -1.
	 */
	public int getPackageLength() {
		if(jcbPackageLength.isEnabled()){
			int index = jcbPackageLength.getSelectedIndex();
			if(index == 1){
				return 0;
			}else {
				return 1;
			}
		}else {
			return -1;
		}
	}
	
	public int getInputType(){
		return inputType;
	}
	
	public MuxInfo4PlusHandle getMuxProgramListener() {
		return muxProgramListener;
	}

	public int getTotalBitRate() {
		return totalBitRate;
	}
	public TM3000PlusTunerInputInfoPane getTunerInputInfoPane() {
		return tunerInputInfoPane;
	}
	public String getValidBitRate() {
		return validBitRate;
	}
	
	/**
	 * The first flag drives the mux editing controls and the filter table buttons; the second
	 * drives only the input-source apply button, so the source can still be changed while muxing
	 * is off.
	 */
	public void showDisablePane(boolean flag,boolean flagbtn) {
		jbAdd.setEnabled(flag);
		jbRemove.setEnabled(flag);
		jbApply.setEnabled(flag);
		jbEditProgram.setEnabled(flag);
		jbEditSi.setEnabled(flag);
		btnApply.setEnabled(flagbtn);
		jcbInsertNIT.setEnabled(flag);
		jcbInsertSDT.setEnabled(flag);
		jcbInsertBAT.setEnabled(flag);
		jcbDelCa.setEnabled(flag);
		pidFilterTablePane.buttonStateChange(flag);
	}
	
	/**
	 * Each tree's renderer receives the bean only when it is a ProgramTreeCellRenderer; any other
	 * renderer is left without it.
	 */
	protected void initRendererBean() {
		TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
		if (tsInrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInrenderer;
			programRenderer.setBean(muxInfoBean);
		}

		TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
		if (tsOutrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutrenderer;
			programRenderer.setBean(muxInfoBean);
		}

	}

	public TM3000PlusDs3InputInfoPane getDs3InputInfoPane() {
		return ds3InputInfoPane;
	}
}
