/*
 * Swing pane for editing one mux output: it shows input programs in a tree grouped by source
 * channel and output programs in a second tree, plus TS ID, output bitrate, output channel mode,
 * NIT and remove-CA settings. The bean-taking constructor builds the widgets first, binds the bean
 * to this pane, wires listeners and then copies the bean's values in. After that, the bean's
 * property change events refresh the same widgets. Apply, refresh, edit, checkbox and tree events
 * go to a MuxOutInfoHandle, while load and save go to BackupMgr4Ec5000 with the bean's producer.
 * Only the first MuxOutInfo in the bean is ever shown or read here.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class EC5000MuxInfoPane extends MuxInfoPane {

	private JLabel jlOutChnSetting;// Out Channel Setting
	private JLabel jlOutBitRate;
	private JLabel jlTsId;
	private JComboBox jcbOutChnSetting;// 正常、混合、ASI
	private EC5000MuxInfoBean muxInfoBean;
	/**
	 * 节目所属 0号：混合输出输入，1:ASI输入
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	private EC5000ChannelMapping channelMapping;
	/**
	 * Stays null when the no-arg constructor is used; that constructor also attaches no listeners,
	 * so nothing calls it in that case.
	 */
	private MuxOutInfoHandleIF muxOutInfoHandleIF = null;
	/**
	 * Each row pairs a channel index with a label. Rows 0 and 1 name channel 0, with the work mode
	 * choosing between them. Rows 2 and 3 name channel 1, with the board type choosing between
	 * them.
	 */
	private String[][] channel_sourcetype = { { "0", "Encoder" },// 0号表示
																	// 混合输出输入，1:
																	// ASI输入
																	{ "0", "Transcoder" }, { "1", "ASI" },
			{ "1", "IP" } };

	public EC5000MuxInfoPane() {
		super();
		this.channelMapping = EC5000ChannelMapping.getInstance();
		buildUI();
	}

	protected void initRendererBean() {
	}

	/**
	 * The bean must be stored before intiListener and displayValues, because both read it. The UI
	 * is built by this() with no bean, so the widgets exist before any value is pushed into them.
	 */
	public EC5000MuxInfoPane(EC5000MuxInfoBean muxInfoBean) {
		this();
		this.muxInfoBean = muxInfoBean;
		muxInfoBean.setUI(this);
		intiListener();
		displayValues(muxInfoBean);
	}

	private void intiListener() {
		// One AddProgram4MuxOut instance serves both mouse events on the input tree and the Add
		// button.
		AddProgram4MuxOut addProgramListener = new AddProgram4MuxOut(this);
		tsInTree.addMouseListener(addProgramListener);
		jbAdd.addActionListener(addProgramListener);
		RemoveProgram4MuxOut removeProgramListener = new RemoveProgram4MuxOut(this);
		jbRemove.addActionListener(removeProgramListener);

		muxOutInfoHandleIF = new MuxOutInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbEditProgram.addActionListener(this);
		jcbDelCa.addItemListener(this);

		tsOutTree.addTreeSelectionListener(this);
		muxInfoBean.addPropertyChangeListener(this);
	}

	private void displayValues(EC5000MuxInfoBean muxInfoBean) {
		if (muxInfoBean == null)
			return;
		try {
			/**
			 * 根据设备板卡类型设置协议过滤选项
			 */
			String[][] source = new String[1][2];
			// Board type 2 gives the PID filter table the single source row {"1","IP"}. Any other
			// board type gives it {"1","ASI"}.
			int externalBoardType = muxInfoBean.getExternalBoardType();
			// 1:AV 2:IP
			if (externalBoardType == 2) {
				System.arraycopy(channel_sourcetype[3], 0, source[0], 0, 2);
			} else {
				System.arraycopy(channel_sourcetype[2], 0, source[0], 0, 2);
			}
			pidFilterTablePane.setSource(source);
			((PidFilterTablePane) pidFilterTablePane).setTableModelSource();

			// Throws if the bean has no mux output. The catch then prints the error and leaves the
			// TS ID, bitrate, channel setting and both trees unfilled.
			MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().get(0);

			this.setTsId(muxOutInfo.getOutTableHeader().getTsId());
			this.setOutBitRate(muxOutInfo.getOutBitRate());

			this.setOutChnSetting(muxInfoBean.getOutChannelSetting());
			this.setInProgramInfos(muxInfoBean.getInProgramInfos());
			this.setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps combo index 0, 1 or 2 to the same value. It returns -1 when the combo is disabled,
	 * which setOutChnSetting does when it is given -1, so the value round-trips.
	 */
	public int getOutChnSetting() {
		if (jcbOutChnSetting.isEnabled()) {
			int index = jcbOutChnSetting.getSelectedIndex();
			if (index == 0)
				return 0;
			else if (index == 1)
				return 1;
			else
				return 2;
		} else
			return -1;
	}

	@Override
	protected JPanel buildTopPane() {
		// Lays out a single row of eight cells, columns 0 to 7, at gridy 0, pairing each label
		// with its field.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("TransNit"));
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		jcbInsertNIT.setSelected(true);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbInsertNIT, c);

		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridx = 1;
		pane.add(jcbDelCa, c);

		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"), SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 3;
		pane.add(jtfOutBitRate, c);

		jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 4;
		pane.add(jlTsId, c);

		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 5;
		pane.add(jnfTsId, c);

		jlOutChnSetting = new JLabel(languageSet.getLanProperty("Out Channel Setting"), SwingConstants.LEFT);
		jlOutChnSetting.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		pane.add(jlOutChnSetting, c);

		jcbOutChnSetting = new JComboBox();
		jcbOutChnSetting.setPreferredSize(new Dimension(110, 20));
		// The item order must match the indices 0, 1 and 2 used by getOutChnSetting and
		// setOutChnSetting.
		jcbOutChnSetting.addItem("Encode Out");
		jcbOutChnSetting.addItem("Mux Out");
		jcbOutChnSetting.addItem("ASI Out");
		c.gridx = 7;
		pane.add(jcbOutChnSetting, c);

		return pane;
	}

	@Override
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new PidFilterTablePane();
	}

	/**
	 * Pushes the currently held output program info back into the PID filter table, for example
	 * after it has been changed elsewhere.
	 */
	public void updateFilterPid2UI() {
		pidFilterTablePane.setMuxOutChnProgramInfo(this.muxOutChnProgramInfo);
	}

	/**
	 * Standalone preview built without a bean, so it shows empty widgets with no listeners.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	/**
	 * 刷新前必须先清空树，然后再装入，因为树有展开节点
	 * 
	 * @param inProgramInfos
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		// Rebuilds both channel nodes on every call. Work mode 2 names channel 0 "Transcoder", and
		// any other mode names it "Encoder". Board type 2 names channel 1 "IP", and any other type
		// names it "ASI". For example, board type 1 with work mode 2 gives "Transcoder" and "ASI".
		this.removeAllNodes4InTree();
		int externalBoardType = muxInfoBean.getExternalBoardType();
		int workMode = muxInfoBean.getWorkMode();
		if (externalBoardType == 2) {
			if (workMode == 1)
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
			else if (workMode == 2)
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
			else
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
			channelNodes[1] = tsInTreeModel.addInChannelNode(channel_sourcetype[3][1]);
		} else {
			if (workMode == 1)
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
			else if (workMode == 2)
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
			else
				channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
			channelNodes[1] = tsInTreeModel.addInChannelNode(channel_sourcetype[2][1]);
		}
		this.clearTsInTree();

		// Each program goes under the node for channel 0 or 1 and gets two leaves with its old
		// numbers, for example "PN:101" and "PMT_PID:256".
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
			}
			int old_pn = programInfo.getOld_programNumber();
			int old_pmt_pid = programInfo.getOld_pmt_pid();
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);
		}
		this.updateInTreeUi();

	}

	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		// The field is set first because updateFilterPid2UI and handleEditSiEvent read it later.
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		this.setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	@Override
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) {
		DefaultTreeModel tsOutTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		try {
			int externalBoardType = muxInfoBean.getExternalBoardType();
			int workMode = muxInfoBean.getWorkMode();
			boolean addChannelNode = true;
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			String channelNodeName = channelMapping.getChannelString(channel, externalBoardType, workMode);
			// addChannelNode becomes false once any existing child has the same name and stays
			// false, because "&= true" never resets it. A channel node is therefore created only
			// when none matches.
			for (int index = 0; index < outRootNode.getChildCount(); index++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(index);
				if (channelNodeName.equals(outChannelNode.getUserObject()))
					addChannelNode &= false;
				else
					addChannelNode &= true;
			}

			if (addChannelNode) {
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}
			tsOutTreeModel.reload();
			// Every channel node is visited: only the matching one receives the program, but each
			// one has its last child scrolled into view.
			for (int childIndex = 0; childIndex < outRootNode.getChildCount(); childIndex++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(childIndex);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
					serviceNameNode.add(pnNode);
				}
				// 对新加入的节点可见
				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}

	public EC5000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public boolean isDelCa() {
		return this.jcbDelCa.isSelected();
	}

	/**
	 * -1 leaves the checkbox as it is, 0 clears it and 1 ticks it; any other value is ignored.
	 * setTransNit below follows the same rule for the NIT checkbox.
	 */
	public void setDelCa(int delCa) {
		if (delCa == -1)
			return;
		if (delCa == 0)
			this.jcbDelCa.setSelected(false);
		else if (delCa == 1)
			this.jcbDelCa.setSelected(true);
	}

	public boolean isInsertNIT() {
		return this.jcbInsertNIT.isSelected();
	}

	public void setTransNit(int transNit) {
		if (transNit == -1)
			return;
		if (transNit == 0)
			this.jcbInsertNIT.setSelected(false);
		else if (transNit == 1)
			this.jcbInsertNIT.setSelected(true);
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	/**
	 * Reads from the bean's first mux output, not from the output tree.
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().get(0);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		return muxOutChnProgramInfo.getOutProgramInfos();
	}

	public int getExternalBoardType() {
		return muxInfoBean.getExternalBoardType();
	}

	public int getWorkMode() {
		return muxInfoBean.getWorkMode();
	}

	public boolean isSelectRemoveCa() {
		return this.jcbDelCa.isSelected();
	}

	/**
	 * Programs from channel 0, the Encoder or Transcoder input, cannot be edited; a program on any
	 * other channel enables the edit button.
	 */
	public void changeEditProgramButtonStatusBy(ProgramListBean selectedProgramInfo) {
		if (selectedProgramInfo.getChannel() == 0)
			jbEditProgram.setEnabled(false);
		else
			jbEditProgram.setEnabled(true);
	}

	/**
	 * 按钮监听器
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the source button. Sources other than these five buttons are ignored.
		Object o = e.getSource();
		if (o == jbApply) {
			this.muxOutInfoHandleIF.muxAction();
		} else if (o == jbRefresh) {
			this.muxOutInfoHandleIF.refreshAction();
		} else if (o == jbEditProgram) {
			this.muxOutInfoHandleIF.editProgramAction();
		} else if (o == jbLoad) {
			BackupMgr4Ec5000.getInstance().loadFile(this, this.muxInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Ec5000.getInstance().saveFile(this, this.muxInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {

		// Ignores events whose source is not an EC5000MuxInfoBean.
		String propertyName = e.getPropertyName();
		Object o = e.getSource();
		Object value = e.getNewValue();
		if (propertyName == null && o == null)
			return;
		if (!(o instanceof EC5000MuxInfoBean))
			return;
		if ("inProgramInfos".equals(propertyName)) {
			@SuppressWarnings("unchecked")
			Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) value;
			setInProgramInfos(inProgramInfos);
		} else if ("muxOutInfos".equals(propertyName)) {
			@SuppressWarnings("unchecked")
			Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) value;
			// Only element 0 of the new list is used. It refreshes the TS ID, the bitrate and the
			// output tree through setMuxOutChnProgramInfo, and then the CA and NIT checkboxes.
			setTsId(muxOutInfos.get(0).getOutTableHeader().getTsId());
			setOutBitRate(muxOutInfos.get(0).getOutBitRate());
			setMuxOutChnProgramInfo(muxOutInfos.get(0).getMuxOutChnProgramInfo());
			setDelCa(muxOutInfos.get(0).getDelCa());
			setTransNit(muxOutInfos.get(0).getTransNit());
		} else if ("outChannelSettingInfo".equals(propertyName)) {
			setOutChnSetting((Integer) value);
		}

	}

	@Override
	public void handleEditSiEvent(ActionEvent e) {
		EC5000ContentBeanProducer producer = this.muxInfoBean.getProducer();
		// The SI output is rebuilt from the current output programs before the editor opens. The
		// TS ID is read from the text field.
		producer.generateSiOUT(muxOutChnProgramInfo.getOutChannel(), muxOutChnProgramInfo.getOutProgramInfos(),
				parseTsId());
		// The regenerated SI is fetched by the same output channel and opened in an editor
		// together with the input SI and the output program list.
		SIModel siModel = producer.getSiOut(muxOutChnProgramInfo.getOutChannel());
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siModel, 11,
				muxOutChnProgramInfo.getOutProgramInfos());
	}

	// 处理 jcbDelCa
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only the remove-CA checkbox is forwarded; other item sources are ignored.
		Object o = e.getSource();
		if (o == jcbDelCa)
			muxOutInfoHandleIF.caItemChange();
	}

	// 处理 tsOutTree
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// Only selections in the output tree are forwarded to the handler.
		Object o = e.getSource();
		if (o == tsOutTree)
			muxOutInfoHandleIF.outTreeSelectAction();
	}

	/**
	 * -1 disables the combo so that getOutChnSetting reports -1. Values 0 to 2 select the matching
	 * item; any other value keeps the current selection. In every case except -1 the combo is
	 * enabled again.
	 */
	private void setOutChnSetting(int outChnSetting) {
		if (outChnSetting == -1) {
			jcbOutChnSetting.setEnabled(false);
		} else {
			switch (outChnSetting) {
			case 0:
				jcbOutChnSetting.setSelectedIndex(0);
				break;
			case 1:
				jcbOutChnSetting.setSelectedIndex(1);
				break;
			case 2:
				jcbOutChnSetting.setSelectedIndex(2);
				break;
			}
			jcbOutChnSetting.setEnabled(true);
		}
	}
}
