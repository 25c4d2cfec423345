/*
 * Swing panel for the input-source and multiplexing settings of a TM1300 device: it shows input
 * programs in a tree grouped under ASI and Tuner channel nodes, the output programs, a PID filter
 * table and the table-insertion checkboxes. It is built around a TM1300MuxInfoBean, registers as
 * that bean's UI and property listener, and fills its widgets from the bean's first MuxOutInfo. It
 * redraws parts of itself when the bean reports inProgramInfos, muxOutInfos or tunerInputInfo
 * changes. Button and combo events go through actionPerformed and itemStateChanged to
 * MuxOutInfoHandle, the producer or BackupMgr4Tm1300, while separate listener objects handle
 * adding, removing and editing programs and multiplexer changes. The widgets come from the build
 * methods and must exist before initListener and displayValues run.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Agent1300TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.MultiplexerCboListener;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.RefreshInInfoListener;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Extends MuxInfoPane, using its trees, tree models and buttons (jbAdd, jbRemove, jbApply and
 * others) and overriding the top, TS info and PID filter panes with TM1300 versions.
 */
public class TM1300MuxInfoPane extends MuxInfoPane {
	private static final long serialVersionUID = 1L;
	/**
	 * Input-tree channel nodes: index 0 holds the ASI node, index 1 the Tuner node; displayValues
	 * creates the Tuner node only when the tuner type is nonzero, so index 1 stays null otherwise.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	/**
	 * Only the label column is read here: [0][1] names the ASI node and [1][1] the Tuner node.
	 */
	private String[][] channel_sourcetype = { { "0", "ASI" },
			{ "1", "Tuner" }, };
	/**
	 * Created as the last step of initListener, so it stays null with the no-argument constructor,
	 * and getMuxHandle and the apply, refresh, submit and CA paths need the bean constructor.
	 */
	private MuxOutInfoHandle muxOutInfoHandle;
	private TM1300MuxInfoBean muxInfoBean = null;
	private TM1300TunerInputInfoPane inputInfoPane;
	
	private JComboBox jcbInputSource;

	private JComboBox jcbMultiplexer;

	private JButton jbInputSubmit;

	private JButton jbInputRefresh;


	public MuxOutInfoHandle getMuxHandle(){
		return muxOutInfoHandle;
	}
	
	/**
	 * Leaves muxInfoBean null and registers no listeners; most methods here dereference the bean
	 * or muxOutInfoHandle.
	 */
	public TM1300MuxInfoPane() {

	}

	/**
	 * Order matters: the bean gets this pane as its UI, and listeners are attached before values
	 * are displayed, so a combo selection change made in displayValues is already handled by
	 * itemStateChanged. This constructor does not build the widgets; jcbInputSource, inputInfoPane
	 * and the rest must already exist from buildUI.
	 */
	public TM1300MuxInfoPane(TM1300MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		muxInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Wires each control: this pane handles the input-source and CA items and the apply, refresh,
	 * load, save, input-submit and tuner apply/refresh buttons, while dedicated listener objects
	 * handle multiplexer changes, input refresh and adding, removing and editing programs.
	 */
	private void initListener() {
		// 监听输入源类型选择的变换
		jcbInputSource.addItemListener(this);

		MultiplexerCboListener multiplexerCboListener = new MultiplexerCboListener(this);
		// 监听复用选项的变换
		jcbMultiplexer.addItemListener(multiplexerCboListener);

		// 提交输入源信息
		jbInputSubmit.addActionListener(this);

		// 刷新输入源信息
		RefreshInInfoListener refreshInfoListener = new RefreshInInfoListener(
				this);
		jbInputRefresh.addActionListener(refreshInfoListener);

		// 提交输入源tuner信息到设备
		inputInfoPane.getApply().addActionListener(this);

		// 刷新输入源tuner信息
		inputInfoPane.getRefresh().addActionListener(this);

		// 添加节目到输出
		AddProgramInfo addProgramListener = new AddProgram4Mux(this);
		jbAdd.addActionListener(addProgramListener);
		// The same add listener also receives mouse events from the input tree.
		tsInTree.addMouseListener(addProgramListener);

		// 从输出删除节目
		RemoveProgramInfo removeProgramListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeProgramListener);

		// 选择操作CA
		jcbDelCa.addItemListener(this);

		// 提交输出复用参数
		jbApply.addActionListener(this);

		// 刷新复用节目信息
		jbRefresh.addActionListener(this);

		// 装载
		jbLoad.addActionListener(this);

		// 保存
		jbSave.addActionListener(this);

		// 接收muxInfo 属性改变 通知事件
		muxInfoBean.addPropertyChangeListener(this);
		
		EditMuxOutProgram editProgramListener=new EditMuxOutProgram(this);
		jbEditProgram.addActionListener(editProgramListener);
		
		muxOutInfoHandle=new MuxOutInfoHandle(this);
	}

	private void displayValues() {
		String[][] source = (String[][]) null;
		
		// The ASI channel node is always added; the Tuner node only when getTunerType() is
		// nonzero. The source table given to the PID filter pane lists ASI with code 1 and, with a
		// tuner, Tuner with code 0, the same codes getInputSource returns.
		channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
		// 显示输入源类型
		if (getTunerType() != 0) {
			channelNodes[1] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
			source = (new String[][] { { "1", "ASI" }, { "0", "Tuner" } });
		} else {
			source = (new String[][] { { "1", "ASI" } });
		}
		pidFilterTablePane.setSource(source);

		inputInfoPane.setInputType(getTunerType());

		// Input source is shown before the multiplexer so that setMultiplexer can see an
		// 'ASI+Tuner' selection and fall back to 'ASI' when multiplexing is off.
		setInputSource(muxInfoBean.getInputSource());
		// 显示输出复用参数(Multiplexer)
		setMultiplexer(muxInfoBean.getMultiplexer());

		// 显示输出参数
		setTsId(muxInfoBean.getTsId());

		// 显示复用参数
		setInProgramInfos(muxInfoBean.getInProgramInfos());

		// Only the first MuxOutInfo of the bean is displayed; get(0) needs that list to be
		// non-empty.
		MuxOutInfo muxOutInfo = (MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0);
		setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		setDelCa(muxOutInfo.getDelCa());
		setInsertNIT(muxOutInfo.getTransNit());
		setInsetBAT(muxOutInfo.getTransBat());
		setInsertSDT(muxOutInfo.getTransSdt());
	}

	/**
	 * Picks the tuner display by the tuner input type: 0 shows the 'no exist' state, 1, 2 and 3
	 * show the S, C and T parameter sets, and both 101 and 65541 show the Samsung S2 set; any
	 * other type leaves the pane unchanged.
	 */
	private void displayTunerValues() {

		switch (getTunerType()) {
		case 0:
			inputInfoPane.showTunerUi("no exist");
			break;
		case 1:
			inputInfoPane.displayTunerSValues(muxInfoBean.getTunerInputInfo()
					.getTunerSInfo());
			break;

		case 2:
			inputInfoPane.displayTunerCValues(muxInfoBean.getTunerInputInfo()
					.getTunerCInfo());
			break;

		case 3:
			inputInfoPane.displayTunerTValues(muxInfoBean.getTunerInputInfo()
					.getTunerTInfo());
			break;
		case 101:
			inputInfoPane.displayTunerS2SamsungValues(muxInfoBean
					.getTunerInputInfo().getTunerS24SamsungInputInfo());
			break;

		case 65541:
			inputInfoPane.displayTunerS2SamsungValues(muxInfoBean
					.getTunerInputInfo().getTunerS24SamsungInputInfo());
			break;
		default:
			break;
		}
	}

	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}

	/**
	 * Zero here means no tuner: it hides the Tuner channel node, reduces the input combo to ASI
	 * and puts the tuner pane into its 'no exist' state.
	 */
	public int getTunerType() {
		return muxInfoBean.getTunerInputInfo().getInputType();
	}

	/**
	 * 设置tuner输入信息面板显示哪一种tuner面板<br>
	 * 
	 * @param deviceType
	 *            当前设备类型
	 */
	private void setWhichTunerPaneVisible(int deviceType) {
		// Only device type 1801 refreshes the tuner display; for every other type the call does
		// nothing.
		switch (deviceType) {
		case 1801:
			displayTunerValues();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交输入参数时候各部件的可操作性设置
	 * 
	 * @param deviceType
	 *            当前设备类型
	 */
	private void setTunerInfoEditable(int deviceType) {
		// As above, only device type 1801 reacts, putting the tuner pane into its 'no exist' state
		// when a non-tuner source is chosen.
		switch (deviceType) {
		case 1801:
			inputInfoPane.showTunerUi("no exist");
			break;
		default:
			break;
		}
	}

	/**
	 * 获取输入源信息
	 */
	public int getInputSource() {
		// Maps the combo label to a source code: 'Tuner' gives 0, 'ASI' 1, 'ASI+Tuner' 4 and any
		// other label -1; setInputSource accepts the same codes.
		String s = (String) jcbInputSource.getSelectedItem();
		if (s.equals("Tuner")) {
			return 0;
		} else if (s.equals("ASI")) {
			return 1;
		} else if (s.equals("ASI+Tuner")) {
			return 4;
		} else {
			return -1;
		}
	}

	/**
	 * 设置输入源界面显示<br>
	 * 
	 * @param inputSource
	 *            tuner | ASI | 直通
	 */
	public void setInputSource(int inputSource) {

		// With a tuner, each code selects its label. 'ASI+Tuner' (4) forces the multiplexer to
		// 'Enabled' and locks it, 0 and 1 unlock it, and other codes change nothing.
		if (this.getTunerType() != 0) {
			switch (inputSource) {
			case 0:
				jcbInputSource.setSelectedItem("Tuner");
				jcbMultiplexer.setEnabled(true);
				setWhichTunerPaneVisible(getDeviceType());
				break;

			case 1:
				jcbInputSource.setSelectedItem("ASI");
				jcbMultiplexer.setEnabled(true);
				setTunerInfoEditable(this.getDeviceType());
				break;


			case 4:
				jcbInputSource.setSelectedItem("ASI+Tuner");
				jcbMultiplexer.setSelectedItem("Enabled");
				jcbMultiplexer.setEnabled(false);
				setWhichTunerPaneVisible(getDeviceType());
				break;

			default:
				break;
			}
		} else {
			// Without a tuner, the combo is cut down to the single 'ASI' item whatever inputSource
			// is, so 'Tuner' and 'ASI+Tuner' can no longer be chosen on this pane.
			jcbInputSource.removeAllItems();
			jcbInputSource.addItem("ASI");
			inputInfoPane.showTunerUi("no exist");
		}

	}

	/**
	 * 根据复用(0)与非复用(1)确定不同的输出参数<br>
	 * 
	 * @param multiplexer
	 */
	public void setMultiplexer(int multiplexer) {

		// Takes 0 for enabled and anything else for disabled, unlike the 4369/4112 codes
		// getMultiplexer returns. Disabling while 'ASI+Tuner' is selected switches the input back
		// to 'ASI', because that source is kept paired with an enabled multiplexer.
		switch (multiplexer) {
		case 0:
			jcbMultiplexer.setSelectedItem("Enabled");
			break;

		case 1:
			jcbMultiplexer.setSelectedItem("Disabled");
			if(jcbInputSource.getSelectedItem().equals("ASI+Tuner")){
				jcbInputSource.setSelectedItem("ASI");
			}
			break;
		default:
			jcbMultiplexer.setSelectedItem("Disabled");
			if(jcbInputSource.getSelectedItem().equals("ASI+Tuner")){
				jcbInputSource.setSelectedItem("ASI");
			}
			break;
		}
	}

	/**
	 * 获取节目输输出参数之复用类型<br>
	 */
	public int getMultiplexer() {

		// Returns 4369 for 'Enabled' and 4112 otherwise; buttonStateChangeBy keys on the same two
		// values.
		if (jcbMultiplexer.getSelectedItem().toString().equals("Enabled"))
			return 4369;

		return 4112;
	}

	/**
	 * @return the muxInfoBean
	 */
	public TM1300MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * 设置输入节目信息<br>
	 * 
	 * @param inProgramInfos
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {

		// The input tree is rebuilt from scratch on each call, so repeating a call with the same
		// list gives the same tree.
		this.clearTsInTree();

		int channel;
		int size = inProgramInfos.size();
		for (int i = 0; i < size; i++) {
			ProgramListBean programInfo = inProgramInfos.get(i);
			// 获取输入Channel类型
			channel = programInfo.getChannel();
			
			// An empty service name is replaced by 'TV' in the program bean itself, not only in
			// the tree label.
			if("".equals(programInfo.getService_name())){
				programInfo.setService_name("TV");
			}
			DefaultMutableTreeNode snNode = null;
			// 根据输入源类型将节目放到正确的Channel树枝上
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1],
						programInfo);
				break;

			case 1:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0],
						programInfo);
				break;
			}
			// 获取输入PN
			int old_pn = programInfo.getOld_programNumber();
			// 获取输入PID
			int old_pmt_pid = programInfo.getOld_pmt_pid();
			// 在服务名树枝上继续分出PN与PMT PID树枝
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);

		}
		updateInTreeUi();

	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		final String s = e.getPropertyName();
		final Object o = e.getSource();

		// Only an event with both a null name and a null source is dropped; the branches below
		// cast the source to TM1300MuxInfoBean, so events are expected from such a bean.
		if (s == null && o == null) {
			return;
		}
		if ("inProgramInfos".equals(s)) {
			setInProgramInfos(((TM1300MuxInfoBean) o).getInProgramInfos());
		} else if ("muxOutInfos".equals(s)) {

			setTsId(((TM1300MuxInfoBean) o).getTsId());
			setMuxOutChnProgramInfo(((MuxOutInfo) ((TM1300MuxInfoBean) o)
					.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo());
			setDelCa(((MuxOutInfo) ((TM1300MuxInfoBean) o).getMuxOutInfos()
					.get(0)).getDelCa());
			setInsertNIT(((MuxOutInfo) ((TM1300MuxInfoBean) o)
					.getMuxOutInfos().get(0)).getTransNit());
			setInsetBAT(((MuxOutInfo) ((TM1300MuxInfoBean) o).getMuxOutInfos()
					.get(0)).getTransBat());
			setInsertSDT(((MuxOutInfo) ((TM1300MuxInfoBean) o).getMuxOutInfos()
					.get(0)).getTransSdt());

		} else if ("tunerInputInfo".equals(s)) {
			// A tunerInputInfo change only redraws the tuner pane, and only for device type 1801.
			setWhichTunerPaneVisible(getDeviceType());
		}
	}

    /**
     * Keeps the inherited muxOutChnProgramInfo field, the PID filter table and the output tree in
     * step; updateFilterPid2UI later edits this same stored object.
     */
    @Override
    public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo){
        this.muxOutChnProgramInfo=muxOutChnProgramInfo;
        pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		this.setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
    }
	
	private TM1300MuxInfoPane getTM1300MuxInfoPane(){
		return this;
	}
	/**
	 * 监听各种按钮事件
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// producer stays null when there is no bean; only the tuner refresh branch below uses it.
		TM1300ContentBeanProducer producer = null;
		if (muxInfoBean != null) {
			producer = muxInfoBean.getProducer();
		}
		Object o = e.getSource();
		// The four output-side buttons are matched by identity and return at once, so none of them
		// reaches the action-command test below.
		if (o == jbApply) {
			
			muxOutInfoHandle.muxAction(0);

			return;
		} else if (o == jbRefresh) {
			muxOutInfoHandle.refreshAction();
			
			return;
		} else if (o == jbLoad) {
			BackupMgr4Tm1300.getInstance().loadFile(this,
					muxInfoBean.getProducer());
			return;
		} else if (o == jbSave) {
			BackupMgr4Tm1300.getInstance().saveFile(this,
					muxInfoBean.getProducer());
			return;
		}
		
		String command = e.getActionCommand();
		
		
		// The input submit button is matched by its action command 'submit' rather than by
		// identity, so any source with that command takes this path; the tuner buttons are matched
		// by identity.
		if (jbInputSubmit.getActionCommand().equals(command)) {
			muxOutInfoHandle.submitSource(0);
		} else if (inputInfoPane.getApply() == o) {
			
			muxOutInfoHandle.submitTuner(0);
		} else if (inputInfoPane.getRefresh() == o) {
			producer.refreshTunerInfo();
		}
	}

	/**
	 * 监听各种选择框事件
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// 输入源
		if (e.getSource() == jcbInputSource) {
			System.out.println();
			// A JComboBox change fires DESELECTED for the old item and SELECTED for the new one;
			// acting only on SELECTED handles each change once.
			if (e.getStateChange() == ItemEvent.SELECTED) {

				// Tuner and ASI+Tuner refresh the tuner display; ASI+Tuner also forces and locks
				// multiplexing as setInputSource does, while every other source puts the tuner
				// pane into its non-tuner state and unlocks the multiplexer.
				if (this.getInputSource() == 0) {
					this.setWhichTunerPaneVisible(this.getDeviceType());
					jcbMultiplexer.setEnabled(true);

				} else if (this.getInputSource()==4) {
					this.setWhichTunerPaneVisible(this.getDeviceType());
					jcbMultiplexer.setSelectedItem("Enabled");
					jcbMultiplexer.setEnabled(false);
				}else {
					this.setTunerInfoEditable(this.getDeviceType());
					jcbMultiplexer.setEnabled(true);

				}
			}
		}
		// CA操作
		else if (e.getSource() == jcbDelCa) {
			// CA checkbox changes are handed to muxOutInfoHandle.
			muxOutInfoHandle.caItemChange();
		}
	}


	/**
	 * With 4112 the add, remove and apply buttons are disabled, with 4369 enabled; any other value
	 * leaves them as they are.
	 */
	public void buttonStateChangeBy(int multiplex) {
		if (multiplex == 4112) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbApply.setEnabled(false);
		} else if (multiplex == 4369) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbApply.setEnabled(true);
		}
	}
	
	
	/**
	 * Reads from the bean's first MuxOutInfo, not from the pane's stored muxOutChnProgramInfo, so
	 * the two can differ until setMuxOutChnProgramInfo is called with the bean's object.
	 */
	public Vector<ProgramListBean> getOutProgramInfos(){
		return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
	}
	
	public ProgramChooseInfoIF getProgramChooseIF(){
		return muxInfoBean.getProgramChooseIF();
	}
	

	/**
	 * Places the input/tuner and multiplexing controls in the center and the button pane at the
	 * bottom; building the center creates jcbInputSource, jcbMultiplexer, the input buttons,
	 * inputInfoPane and pidFilterTablePane, which initListener and displayValues need.
	 */
	protected void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 输入源信息面板,含输入源下拉选择框、multiplexer、刷新、提交按钮
		JPanel topPane = buildTunerTopPane();
		// Input and tuner row at gridy 0, the multiplexing pane below it at gridy 1.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(topPane, c);

		// 节目复用树形显示面板,含TS ID、CA、TRANSNIT等信息面板、输入节目树形显示输出节目树形显示
		JPanel muxPane = buildMuxPane();
		c.gridy = 1;
		pane.add(muxPane, c);

		return pane;
	}

	private JPanel buildMuxPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new BorderLayout());

		// TS ID、CA、TRANSNIT等信息面板
		JPanel topPane = buildTopPane();

		// 输入节目树形显示输出节目树形显示
		JPanel tsInfoPane = buildTSInfoPane();

		pane.add(topPane, BorderLayout.NORTH);

		pane.add(tsInfoPane, BorderLayout.CENTER);

		return pane;
	}

	/**
	 * 输入源信息面板及tuner信息面板
	 */
	private JPanel buildTunerTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JPanel inputPane = this.buildInputInfoUI();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy =0;
		pane.add(inputPane, c);
		
		// inputInfoPane is created here, to the right of the input-source panel; initListener and
		// displayValues depend on it.
		inputInfoPane = new TM1300TunerInputInfoPane();
		c.gridx = 1;
		pane.add(inputInfoPane, c);

		return pane;
	}

	/**
	 * 输出复用参数Pane: TS ID、CA、NIT/BAT/SDT
	 */
	@Override
	protected JPanel buildTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(50, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTsId, c);

		// Limited to the 0~65535 range given in its tooltip and preset to '0'.
		jtfTsId = new JIntegerOnlyField(5, 0, 65535);
		jtfTsId.setToolTipText("0~65535");
		((JIntegerOnlyField) jtfTsId).setIntegerOnlyText("0");
		((JIntegerOnlyField) jtfTsId).setNumberDocument();
		jtfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jtfTsId, c);

		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jcbDelCa, c);

		jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("TransBat"));
		jcbInsertBAT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jcbInsertBAT, c);

		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("TransNit"));
		// NIT and SDT start selected and BAT unselected; displayValues then overwrites all three
		// unless the bean gives -1.
		jcbInsertNIT.setSelected(true);
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 4;
		c.gridy = 0;
		pane.add(jcbInsertNIT, c);

		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("TransSdt"));
		jcbInsertSDT.setSelected(true);
		jcbInsertSDT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 5;
		c.gridy = 0;
		pane.add(jcbInsertSDT, c);

		return pane;
	}

	@Override
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		// 输入节目树形显示
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(250, 280));
		// Grid columns in one row: input tree spans 0-3, option buttons 4, output tree 5-8 and the
		// PID filter table 9-13.
		c.gridwidth = 4;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jspTSInPane, c);

		// 选择节目按钮（增加、删除、编辑等）
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 280));
		c.gridwidth = 1;
		c.gridx = 4;
		c.gridy = 0;
		pane.add(optionPane, c);

		// 输出节目树形显示
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(250, 280));
		c.gridwidth = 4;
		c.gridx = 5;
		c.gridy = 0;
		pane.add(outTSPane, c);

		// pidFilterTablePane is assigned here and used by displayValues and
		// setMuxOutChnProgramInfo, so this must run before them.
		pidFilterTablePane = buildPidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(300, 280));
		c.gridwidth = 5;
		c.gridx = 9;
		c.gridy = 0;
		pane.add(pidFilterTablePane, c);

		return pane;
	}
	
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		// Returns a new PidFilterTablePane; a subclass can override this to supply a different
		// table pane.
		return new PidFilterTablePane();
	}

	/**
	 * 输入源信息面板
	 */
	private JPanel buildInputInfoUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// 1300 Tm的输入源信息面板
		JPanel agentTMInputSourceInfoUi = buildInputSourceInfoUI();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(agentTMInputSourceInfoUi, c);

		// 输入源信息面板相关操作按钮:刷新、提交
		JPanel inputButtonInfoUi = buildInputButtonInfoUI();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(inputButtonInfoUi, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}

	private JPanel buildInputSourceInfoUI() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlInputSource = new JLabel(
				languageSet.getLanProperty("Input Source"), JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);

		// Item order is ASI, Tuner, ASI+Tuner, so ASI is selected by default; the labels must
		// match the strings compared in getInputSource, setInputSource and setMultiplexer.
		jcbInputSource = new JComboBox();
		jcbInputSource.addItem("ASI");
		jcbInputSource.addItem("Tuner");
		jcbInputSource.addItem("ASI+Tuner");
		jcbInputSource.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jcbInputSource, c);

		JLabel jlMultiplexer = new JLabel(
				languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMultiplexer, c);

		// 'Enabled' and 'Disabled' must match the strings compared in getMultiplexer,
		// setMultiplexer and setInputSource.
		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setSelectedItem("Enabled");
		jcbMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jcbMultiplexer, c);
		return pane;
	}

	/**
	 * 输入源信息思面板相关操作按钮:刷新、提交
	 */
	private JPanel buildInputButtonInfoUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jbInputSubmit = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed matches this 'submit' command to route the button to submitSource.
		jbInputSubmit.setActionCommand("submit");
		jbInputSubmit.setToolTipText("Apply input setting to device");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbInputSubmit, c);

		jbInputRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbInputRefresh.setActionCommand("Refresh");
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jbInputRefresh, c);

		return pane;
	}

	/**
	 * @return the inputInfoPane
	 */
	public TM1300TunerInputInfoPane getInputInfoPane() {
		return inputInfoPane;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	/**
	 * 获取Ca信息<br>
	 */

	public int getDelCa() {
		// Returns 1 when checked and 0 otherwise, the codes setDelCa accepts.
		if (jcbDelCa.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 设置Ca信息<br>
	 */
	public void setDelCa(int delCa) {
		// -1 leaves the checkbox untouched; only 0 and 1 change it, and any other value is ignored
		// too.
		if (delCa == -1) {
			return;
		}
		if (delCa == 0) {
			jcbDelCa.setSelected(false);
		} else if (delCa == 1) {
			jcbDelCa.setSelected(true);
		}
	}

	/**
	 * 获取是否选择插bat表<br>
	 */
	public int isInsertBAT() {
		if (jcbInsertBAT.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 设置BAT表信息<br>
	 */
	public void setInsetBAT(int insertBat) {
		// Same rule as setDelCa: -1 and unknown values leave the box unchanged.
		if (insertBat == -1) {
			return;
		}
		if (insertBat == 0) {
			jcbInsertBAT.setSelected(false);
		} else if (insertBat == 1) {
			jcbInsertBAT.setSelected(true);
		}
	}

	/**
	 * 获取是否选择插SDT表<br>
	 */
	public int isInsertSDT() {
		if (jcbInsertSDT.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 设置SDT表信息<br>
	 */
	public void setInsertSDT(int insertSdt) {
		// Same rule: only 0 and 1 change the SDT box.
		if (insertSdt == -1) {
			return;
		}
		if (insertSdt == 0) {
			jcbInsertSDT.setSelected(false);
		} else if (insertSdt == 1) {
			jcbInsertSDT.setSelected(true);
		}
	}

	/**
	 * 获取是否选择插NIT表<br>
	 */
	public int isInsertNIT() {
		if (jcbInsertNIT.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 设置NIT表信息<br>
	 */
	public void setInsertNIT(int insertNit) {
		// Same rule: only 0 and 1 change the NIT box.
		if (insertNit == -1) {
			return;
		}
		if (insertNit == 0) {
			jcbInsertNIT.setSelected(false);
		} else if (insertNit == 1) {
			jcbInsertNIT.setSelected(true);
		}
	}

	/**
	 * 更新pidfilter表中非法PID<br>
	 */
	public void updateFilterPid2UI() {

		// Walks backwards so a removal does not shift entries still to be checked: with 3 entries
		// where indexes 2 and 0 have new PID 8191, index 2 is removed, 1 is kept, then 0 is
		// removed.
		for (int i = muxOutChnProgramInfo.getFilterPids().size() - 1; i >= 0; i--) {
			// 8191 (0x1FFF) 为空包PID
			if (((AgentPIDInfoMapping) muxOutChnProgramInfo.getFilterPids().get(i)).getNew_pid() == 8191) {
				muxOutChnProgramInfo.getFilterPids().remove(i);
			}

		}
		// Only the table is refreshed with the pruned list; the output tree is not rebuilt here.
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}	
	
	/**
	 * Opens the SI editor with the input SI models and the output SI model for the first
	 * MuxOutInfo's channel, then reads the static SiEditPane.button_status; a value of 1 decodes
	 * the actual NIT into the bean and redraws the output side from the edited program info.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		TM1300ContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = (MuxOutInfo) muxInfoBean.getMuxOutInfos().elementAt(0);
		SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());
		// 弹出TS信息页面
		new SiEditPane(AgentsMgrUIFrame2.mainFrame,
				producer.getSiIns(), siOut, 3,muxOutInfo);
		if (SiEditPane.button_status == 1) {
			muxInfoBean.setNitActual(producer.decoderNitActual(siOut.getNita()));
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}
	
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) { 
		// Output tree shape is root, then channel-name node, then program node, then 'PN:n' node;
		// for example a program on channel c with new PN 3 lands under the node named
		// getChannelName(c) with a child 'PN:3'.
		int channel = outProgramInfo.getChannel();
		int newPn = outProgramInfo.getNew_programNumber();
		
		String channelNodeName = Agent1300TMChannelPNMapping.getChannelName(channel);
		boolean addChannelNode = true;
		
		// 输出树中已存在该通道节点时不再添加
		for (int i = 0; i < outRootNode.getChildCount(); i++) {			
			final DefaultMutableTreeNode channelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
			if (channelNodeName.equals(channelNode.getUserObject())) {
				addChannelNode &= false;
			} else {
				addChannelNode &= true;
			}
		}
		
		if (addChannelNode) {
			final DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
			tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
		}

		
		tsOutTreeModel.reload();
		for (int i = 0; i < outRootNode.getChildCount(); i++) {			
			final DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
			if (channelNodeName.equals(outChannelNode.getUserObject())) {
				
				// The program node is inserted through the model so the tree is notified; the PN
				// child is attached to the node directly, without a model event.
				final DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
				tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
				
				final DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:"+ newPn);
				serviceNameNode.add(pnNode);
			}
			// For each channel node the view scrolls to its last child, so the last channel's last
			// child is the one left in view after the loop.
			int childCount = outChannelNode.getChildCount();
			TreePath path = new TreePath(tsOutTreeModel
					.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
			tsOutTree.scrollPathToVisible(path);
		}
		
		// Always returns 1.
		return 1;
	}

}
