/*
 * Builds a Swing panel for a device's output settings. It turns each combo box choice or text
 * field into the integer or string code that the PM4000OutputInfoBean holds, and turns those codes
 * back into choices. The bean constructor first builds every control through the no-arg
 * constructor, then registers the pane with the bean, attaches the button and item listeners, and
 * finally copies the bean's values into the controls. Apply and Refresh go to separate listener
 * classes, while Load and Save come back to actionPerformed here. All layout methods share and
 * mutate the single GridBagConstraints field, so each placement sets its own grid position before
 * adding.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.ApplyOutputInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.DecoderSourceItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.RefreshOutputInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * 4000压缩流复用的输出界面
 */
public class PM4000OutputInfoPane extends JPanel implements ActionListener {

	/**
	 * Used by setDecoderInfo, setShowItem and setDecoderProgramInfos to log the packed decoder
	 * value, the matched index and the program list contents.
	 */
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * c是GridBagConstraints用来放置控件的位置
	 */
	private GridBagConstraints c;
	/**
	 * 按钮
	 */
	private JButton jbApply, jbRefresh, jbLoad, jbSave;
	/** PM输出界面组件 */
	private JComboBox jcbAsiSource, jcbAsiPacketSize, jcbDecoderSource,
			jcbDecoderProgram, jcbVideoMode, jcbVideoScreen,
			jcbSubTitlePriority, jcbVideoFailMode, jcbAudioMode;

	private JLabel jlAsiSource, jlAsiPacketSize, jlDecoderSource,
			jlDecoderProgram, jlVideoMode, jlVideoScreen, jlDvbSubTitleLang,
			jlEbuSubTitleLang, jlSubTitlePriority, jlVideoFailMode,
			jlAudioLevel, jlAudioMode, jlAudioLang;

	private JTextField jtfDvbSubTitleLang, jtfEbuSubTitleLang, jtfAudioLevel,
			jtfAudioLang;

	/**
	 * Supplies the localized caption for every label, border title and button through
	 * getLanProperty, keyed by the English text.
	 */
	private PropertySet languageSet = null;

	/**
	 * Null when the pane is built with the no-arg constructor. getDecoderInfo, setDecoderInfo,
	 * getExternalBoardType, getFunctionSelection and actionPerformed all read it, so they need the
	 * bean constructor.
	 */
	private PM4000OutputInfoBean outputInfoBean = null;

	/**
	 * Scratch field that getDecoderInfo, setDecoderInfo and setDecoderProgramInfos overwrite with
	 * each entry they visit, so afterwards it holds the last entry visited. Each element of the
	 * bean's vector is cast to PM4000ProgramListBean, so any other ProgramListBean type would
	 * throw ClassCastException.
	 */
	private PM4000ProgramListBean pmProgramListBean = null;

	/**
	 * 构造界面，做初始化
	 * 
	 * @param outputInfoBean
	 */
	public PM4000OutputInfoPane(PM4000OutputInfoBean outputInfoBean) {

		// Runs first so that every combo box, text field and button exists before the listeners
		// and values below touch them.
		this();

		this.outputInfoBean = outputInfoBean;
		// Passes the bean a reference to this pane before any values are displayed.
		outputInfoBean.setUI(this); // 把此类放到bean中（bean根据此类取值）
		// Listeners are attached before displayValues runs. If that method changes the decoder
		// source selection, the DecoderSourceItemListener receives the event.
		this.initListener(); // 添加用户事件
		// Copies the bean's current values into the controls, so the pane opens showing the bean's
		// state.
		this.displayValues(); // 设置初值
	}

	/**
	 * 构造界面
	 */
	public PM4000OutputInfoPane() {
		// This single constraints object is reused by every build method below, so stale
		// gridwidth, gridx or gridy values carry over from one add to the next unless they are
		// reset.
		c = new GridBagConstraints();
		// Gives every component placed with c a 5-pixel margin on all four sides.
		c.insets = new Insets(5, 5, 5, 5);

		// Must come before buildUI, because every label and button caption is looked up in this
		// set.
		languageSet = PropertySet.getInstance();

		this.buildUI();
	}

	/**
	 * 初始化用户事件
	 */
	private void initListener() {
		// Decoder Source Item的用户事件
		DecoderSourceItemListener decoderSourceItemListener = new DecoderSourceItemListener(
				this);
		// The item listener gets this pane, so it can call back into the getters and setters below
		// when the decoder source selection changes.
		this.jcbDecoderSource.addItemListener(decoderSourceItemListener);
		// Apply按键的用户事件
		ApplyOutputInfoListener applyListener = new ApplyOutputInfoListener(
				this);
		this.jbApply.addActionListener(applyListener);

		// Refresh的用户事件
		RefreshOutputInfoListener refreshListener = new RefreshOutputInfoListener(
				this);
		this.jbRefresh.addActionListener(refreshListener);

		// Load and Save have no listener classes of their own; actionPerformed tells them apart by
		// comparing the event source.
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}

	/**
	 * 设置从设备得到的数据
	 */
	private void displayValues() {
		if (outputInfoBean == null) {
			return;
		}
		// A NullPointerException from any getter or setter stops the remaining steps, but the
		// settings already applied stay on screen.
		try {
			this.setAsiSource(outputInfoBean.getAsiSource());
			this.setAsiPacketSize(outputInfoBean.getAsiPacketSize());

			// The order matters. The program list must be filled before setDecoderInfo runs,
			// because that method only selects an entry when the program combo already has items.
			this.setDecoderSource(outputInfoBean.getDecoderSource());
			this.setDecoderProgramInfos(outputInfoBean.getDecoderProgramInfos());
			// 下拉列表中之前选中的服务名称
			this.setDecoderInfo(outputInfoBean.getDecoderInfo());

			this.setVideoMode(outputInfoBean.getVideoMode());
			this.setVideoScreen(outputInfoBean.getVideoScreen());

			this.setDvbSubTitleLang(outputInfoBean.getDvbSubTitleLang());
			this.setEbuSubTitleLang(outputInfoBean.getEbuSubTitleLang());
			this.setSubTitlePriority(outputInfoBean.getSubTitlePriority());

			this.setVideoFailMode(outputInfoBean.getVideoFailMode());
			this.setAudioLevel(outputInfoBean.getAudioLevel());
			this.setAudioMode(outputInfoBean.getAudioMode());
			this.setAudioLang(outputInfoBean.getAudioLang());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

	}

	/**
	 * 组建主要界面
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel output1InfoPane = this.buildOutputInfoPane();
		// Built after the output panel; BorderLayout.SOUTH keeps the button row below it whatever
		// order the two panels are added in.
		JPanel buttonPane = this.buildButtonPane(); // 按钮要放到最下面

		this.add(output1InfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * 两块面板的综合
	 * */
	private JPanel buildOutputInfoPane() {
		JPanel outputInfoPane = new JPanel();
		outputInfoPane.setLayout(new GridBagLayout());

		// The nested builders leave c at values such as gridx 2 and gridy 1, so the four
		// assignments below reset it before this panel is added.
		JPanel asiPane = this.buildAsiInfoPane();
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		outputInfoPane.add(asiPane, c);

		// 解码面板只创建（初始化其控件），不加入界面
		buildDecoderPane();
		// These values are written into the shared constraints, but no component is added with
		// them here.
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 1;

		return outputInfoPane;
	}

	// 上面一块Panel的建立 通过Gird方式实现
	private JPanel buildAsiInfoPane() {
		// 最外层的panel
		JPanel asiInfoPane = new JPanel();
		asiInfoPane.setLayout(new GridBagLayout());
		// 放置ASI Out的panel
		JPanel asiOutputPane = this.buildAsiOutPane();
		// Fixes the ASI Output group at 570 by 90 pixels.
		asiOutputPane.setPreferredSize(new Dimension(570, 90));
		// 放置好layout
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		asiInfoPane.add(asiOutputPane, c);
		return asiInfoPane;
	}

	/**
	 * 生成具体的布局 右边面板
	 * */
	private JPanel buildDecoderPane() {
		JPanel rightPane = new JPanel();
		rightPane.setLayout(new GridBagLayout());
		// 解码输出
		JPanel decoderOutputPane = this.buildDecoderProgramPane();
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		rightPane.add(decoderOutputPane, c);
		// 音频输出
		JPanel audioOutputPane = this.buildAudioOutputPane();
		// Decoder play sits at (0,0), audio below it at (0,1) spanning two columns, and video at
		// column 2 spanning two rows. Because buildOutputInfoPane never adds this panel, these
		// panels are not displayed, but their controls still back the getters and setters.
		audioOutputPane.setPreferredSize(new Dimension(280, 150));
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 1;
		rightPane.add(audioOutputPane, c);
		// 视频输出
		JPanel videoOutputPane = this.buildVideoOutputPane();
		// Video is given 248 pixels of height against audio's 150, matching its two-row span and
		// its six fields.
		videoOutputPane.setPreferredSize(new Dimension(280, 248));
		c.gridwidth = 1;
		c.gridheight = 2;
		c.gridx = 2;
		c.gridy = 0;
		rightPane.add(videoOutputPane, c);
		return rightPane;
	}

	// 生成具体的布局 ASI输出面板
	private JPanel buildAsiOutPane() {
		JPanel asiOutputPane = new JPanel();
		asiOutputPane.setLayout(new GridBagLayout());

		// ASI OUT
		jlAsiSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.LEFT);
		jlAsiSource.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		asiOutputPane.add(jlAsiSource, c);
		jcbAsiSource = new JComboBox();
		jcbAsiSource.setPreferredSize(new Dimension(120, 20));
		// The list order gives the codes in getAsiSource: ASI Input 0, Tuner 1, CI Descramble 3.
		// This pane never adds "IP" or "Mux TS", which map to 2 and 4; getAsiSource matches them
		// only if they are present in the combo.
		jcbAsiSource.addItem("ASI Input");
		jcbAsiSource.addItem("Tuner");
		jcbAsiSource.addItem("CI Descramble");
		c.gridx = 2;
		asiOutputPane.add(jcbAsiSource, c);

		// Packet Size
		jlAsiPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"),
				JLabel.LEFT);
		jlAsiPacketSize.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		asiOutputPane.add(jlAsiPacketSize, c);
		jcbAsiPacketSize = new JComboBox();
		jcbAsiPacketSize.setPreferredSize(new Dimension(120, 20));
		// "188" is sent as 0x00BC, which is 188 in decimal; "Bypass" is sent as 0x0001.
		jcbAsiPacketSize.addItem("188");
		jcbAsiPacketSize.addItem("Bypass");
		c.gridx = 2;
		asiOutputPane.add(jcbAsiPacketSize, c);
		asiOutputPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));

		// 加入主框架由gridconstrint完成
		return asiOutputPane;
	}

	/**
	 * 生成具体的布局 右边结构中的解码输出
	 * */
	private JPanel buildDecoderProgramPane() {
		JPanel decoderOutputPane = new JPanel();
		decoderOutputPane.setLayout(new GridBagLayout());

		// Decoder Source
		jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		decoderOutputPane.add(jlDecoderSource, c);
		jcbDecoderSource = new JComboBox();
		jcbDecoderSource.setPreferredSize(new Dimension(170, 20));
		jcbDecoderSource.addItem("ASI Input");
		jcbDecoderSource.addItem("Tuner");
		jcbDecoderSource.addItem("CI Descramble");
		c.gridx = 2;
		decoderOutputPane.add(jcbDecoderSource, c);

		// Sub program num
		jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"),
				JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(80, 20));
		c.gridx = 0;
		c.gridy = 1;
		decoderOutputPane.add(jlDecoderProgram, c);
		// Starts empty; setDecoderProgramInfos fills it with one entry per program.
		jcbDecoderProgram = new JComboBox();
		jcbDecoderProgram.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		decoderOutputPane.add(jcbDecoderProgram, c);

		decoderOutputPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Decoder Play")));
		return decoderOutputPane;
	}

	/**
	 * 生成具体的布局 右边结构中的右边视频部分
	 * */
	private JPanel buildVideoOutputPane() {
		JPanel videoOutputPane = new JPanel();
		videoOutputPane.setLayout(new GridBagLayout());

		// Video Standard
		jlVideoMode = new JLabel(languageSet.getLanProperty("Video Standard"),
				JLabel.LEFT);
		jlVideoMode.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		videoOutputPane.add(jlVideoMode, c);
		jcbVideoMode = new JComboBox();
		jcbVideoMode.setPreferredSize(new Dimension(125, 20));
		// AUTO, PAL, NTSC and SECAM map to codes 0 to 3 in getVideoMode and setVideoMode.
		jcbVideoMode.addItem("AUTO");
		jcbVideoMode.addItem("PAL");
		jcbVideoMode.addItem("NTSC");
		jcbVideoMode.addItem("SECAM");
		c.gridx = 2;
		videoOutputPane.add(jcbVideoMode, c);

		// Screen
		jlVideoScreen = new JLabel(languageSet.getLanProperty("Screen"),
				JLabel.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		videoOutputPane.add(jlVideoScreen, c);
		jcbVideoScreen = new JComboBox();
		jcbVideoScreen.setPreferredSize(new Dimension(125, 20));
		// The codes are 4:3 FULL 0, 4:3 LETTERBOX 1 and 16:9 FULL 2. getVideoScreen tests the two
		// FULL entries and returns 1 for anything else.
		jcbVideoScreen.addItem("4:3 FULL");
		jcbVideoScreen.addItem("4:3 LETTERBOX");
		jcbVideoScreen.addItem("16:9 FULL");
		c.gridx = 2;
		videoOutputPane.add(jcbVideoScreen, c);

		// DVB Subtitle Lang
		jlDvbSubTitleLang = new JLabel(
				languageSet.getLanProperty("DVB Subtitle Lang"),
				JLabel.LEFT);
		jlDvbSubTitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		videoOutputPane.add(jlDvbSubTitleLang, c);
		jtfDvbSubTitleLang = new JTextField();
		jtfDvbSubTitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		videoOutputPane.add(jtfDvbSubTitleLang, c);

		// EBU Subtitle Lang
		jlEbuSubTitleLang = new JLabel(
				languageSet.getLanProperty("EBU Subtitle Lang"),
				JLabel.LEFT);
		jlEbuSubTitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		videoOutputPane.add(jlEbuSubTitleLang, c);
		jtfEbuSubTitleLang = new JTextField();
		jtfEbuSubTitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		videoOutputPane.add(jtfEbuSubTitleLang, c);

		// Subtitle Priority （DVB subtitile & EBU subtitle优先权选择）
		jlSubTitlePriority = new JLabel(
				languageSet.getLanProperty("Subtitle Priority"),
				JLabel.LEFT);
		jlSubTitlePriority.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 4;
		videoOutputPane.add(jlSubTitlePriority, c);
		jcbSubTitlePriority = new JComboBox();
		jcbSubTitlePriority.setPreferredSize(new Dimension(125, 20));
		// DVB First is code 0 and EBU First is code 1.
		jcbSubTitlePriority.addItem("DVB First");
		jcbSubTitlePriority.addItem("EBU First");
		c.gridx = 2;
		videoOutputPane.add(jcbSubTitlePriority, c);

		// Video Fail Mode
		jlVideoFailMode = new JLabel(
				languageSet.getLanProperty("Video Fail Mode"),
				JLabel.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 5;
		videoOutputPane.add(jlVideoFailMode, c);
		jcbVideoFailMode = new JComboBox();
		jcbVideoFailMode.setPreferredSize(new Dimension(125, 20));
		// Black Screen, Still Picture and No Sync map to 0, 1 and 2.
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Still Picture");
		jcbVideoFailMode.addItem("No Sync");
		c.gridx = 2;
		videoOutputPane.add(jcbVideoFailMode, c);

		videoOutputPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video Output")));
		return videoOutputPane;
	}

	/**
	 * 生成具体的布局 右边结构中的左边音频部分
	 * */
	private JPanel buildAudioOutputPane() {
		JPanel audioOutputPane = new JPanel();
		audioOutputPane.setLayout(new GridBagLayout());

		// Audio Level
		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"),
				JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		audioOutputPane.add(jlAudioLevel, c);
		jtfAudioLevel = new JTextField();
		jtfAudioLevel.setPreferredSize(new Dimension(90, 20));
		c.gridx = 2;
		audioOutputPane.add(jtfAudioLevel, c);

		// Audio Mode
		jlAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"),
				JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		audioOutputPane.add(jlAudioMode, c);
		jcbAudioMode = new JComboBox();
		jcbAudioMode.setPreferredSize(new Dimension(90, 20));
		// Stereo, Mono, Right, Left and Dual map to codes 0 to 4, and getAudioMode returns 4 for
		// any selection other than the first four.
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		jcbAudioMode.addItem("Dual");
		c.gridx = 2;
		audioOutputPane.add(jcbAudioMode, c);

		// Audio Language
		jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"),
				JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		audioOutputPane.add(jlAudioLang, c);
		jtfAudioLang = new JTextField();
		jtfAudioLang.setPreferredSize(new Dimension(90, 20));
		c.gridx = 2;
		audioOutputPane.add(jtfAudioLang, c);

		audioOutputPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio Output")));
		return audioOutputPane;
	}

	// 按钮的面板
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		// 应用到设备
		this.jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// The action commands are set, but actionPerformed identifies Load and Save by comparing
		// the source object, not by command string.
		this.jbApply.setActionCommand("apply");
		this.jbApply.setToolTipText("set data to device");
		buttonPane.add(this.jbApply);
		// 从设备读入当前状态
		this.jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setActionCommand("refresh");
		this.jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(this.jbRefresh);
		// 从文件中读入状态
		this.jbLoad = new JButton(languageSet.getLanProperty("Load"));
		this.jbLoad.setActionCommand("Load");
		this.jbLoad.setToolTipText("get data from file");
		buttonPane.add(this.jbLoad);
		// 保存到文件中
		this.jbSave = new JButton(languageSet.getLanProperty("Save"));
		this.jbSave.setActionCommand("Save");
		this.jbSave.setToolTipText("save data to file");
		buttonPane.add(this.jbSave);

		return buttonPane;
	}

	// 控件的取值赋值
	public int getAsiPacketSize() {
		String asiPacketSize = (String) this.jcbAsiPacketSize.getSelectedItem();
		// Any selection other than "188" is reported as 0x0001.
		if (asiPacketSize.equals("188")) {
			return 0x00BC;
		}
		return 0x0001; // bypass
	}

	public void setAsiPacketSize(int asiPacketSize) {
		// Codes other than 0x0001 and 0x00BC leave the current selection unchanged.
		switch (asiPacketSize) {
		case 0x0001:
			this.jcbAsiPacketSize.setSelectedItem("Bypass");
			break;
		case 0x00BC:
			this.jcbAsiPacketSize.setSelectedItem("188");
			break;
		default:
			break;
		}

	}

	public int getAsiSource() {
		String asiSource = (String) this.jcbAsiSource.getSelectedItem();
		if (asiSource.equals("ASI Input")) {
			return 0;
		}
		if (asiSource.equals("Tuner")) {
			return 1;
		}
		if (asiSource.equals("IP")) {
			return 2;
		}
		if (asiSource.equals("Mux TS")) {
			return 4;
		}
		// CI Descramble and any unknown text fall through to 3.
		return 3;
	}

	public void setAsiSource(int asiSource) {
		// Reads both values from the bean, so the bean must be set. Each case passes them,
		// together with the wanted item text, to PM4000SourceSelect.sourceISBy2, which decides the
		// resulting combo state from the board type and function selection.
		int externalBoardType = getExternalBoardType();
		int functionSelection = getFunctionSelection();
		switch (asiSource) {
		case 0:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					this.jcbAsiSource, "ASI Input"); // 根据外接板类型和功能选择确定源
			break;
		case 1:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					this.jcbAsiSource, "Tuner");
			break;
		case 2:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					this.jcbAsiSource, "IP");
			break;
		case 3:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					this.jcbAsiSource, "CI Descramble");
			break;
		case 4:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					this.jcbAsiSource, "Mux TS");
			break;
		default:
			break;
		}
	}

	// 音频语言，目前没有校验
	public String getAudioLang() {
		// The empty check below returns the same empty string, so the result is just the trimmed
		// text.
		String audioLang = this.jtfAudioLang.getText().trim(); // 去掉两边的空格
		if (audioLang.equals("")) {
			return "";
		}
		return audioLang;
	}

	public void setAudioLang(String audioLang) {
		this.jtfAudioLang.setText(audioLang);
	}

	// 空输入返回-1，非法数字返回-2
	public int getAudioLevel() {
		String audioLevel = this.jtfAudioLevel.getText().trim();
		try {
			if (audioLevel.equals("")) {
				// 0xffffffff is the int -1 and 0xfffffffe is -2. Empty text gives -1, "12a" fails
				// to parse and gives -2, and " 7 " gives 7. Typing -1 or -2 yields the same
				// numbers as these two cases.
				return 0xffffffff; // 特殊假象
			}
			return Integer.parseInt(audioLevel);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return 0xfffffffe;
		}
	}

	public void setAudioLevel(int audioLevel) {
		// The level is written as plain decimal, so a stored -1 appears in the field as "-1".
		this.jtfAudioLevel.setText(String.valueOf(audioLevel));
	}

	public int getAudioMode() {
		String audioMode = (String) this.jcbAudioMode.getSelectedItem();
		if (audioMode.equals("Stereo")) {
			return 0;
		}
		if (audioMode.equals("Mono")) {
			return 1;
		}
		if (audioMode.equals("Right")) {
			return 2;
		}
		if (audioMode.equals("Left")) {
			return 3;
		}
		return 4;
	}

	public void setAudioMode(int audioMode) {
		switch (audioMode) {
		case 0:
			this.jcbAudioMode.setSelectedItem("Stereo");
			break;
		case 1:
			this.jcbAudioMode.setSelectedItem("Mono");
			break;
		case 2:
			this.jcbAudioMode.setSelectedItem("Right");
			break;
		case 3:
			this.jcbAudioMode.setSelectedItem("Left");
			break;
		case 4:
			this.jcbAudioMode.setSelectedItem("Dual");
			break;
		default:
			break;
		}
	}

	// 选中节目的program number放在低16位，PMT PID放在其上13位
	public int getDecoderInfo() {
		// All three values start at 0, so an empty combo or a selection with no matching entry
		// returns 0.
		int selectedPn = 0, selectedPmtPid = 0, outProgramInfo = 0;
		if (this.jcbDecoderProgram.getItemCount() != 0) {
			Vector<ProgramListBean> decoderProgramInfos = outputInfoBean
					.getDecoderProgramInfos();
			// Walks the bean's vector rather than the combo. The combo must therefore have been
			// filled from this same vector by setDecoderProgramInfos for the labels to correspond.
			for (int i = 0; i < decoderProgramInfos.size(); i++) {
				pmProgramListBean = (PM4000ProgramListBean) decoderProgramInfos
						.get(i);
				String hasServiceName = pmProgramListBean.getService_name();
				int hasPn = pmProgramListBean.getOld_programNumber();
				int hasPmtPid = pmProgramListBean.getOld_pmt_pid();
				// Entries with a service name are matched by name. Entries without one are matched
				// by their program number's decimal text, the same text setDecoderProgramInfos put
				// in the combo.
				if (hasServiceName != null) {
					if (hasServiceName.equals(this.jcbDecoderProgram
							.getSelectedItem())) {
						selectedPn = hasPn;
						selectedPmtPid = hasPmtPid;
						break;
					}
				} else {
					String pn = (String) this.jcbDecoderProgram
							.getSelectedItem();
					if (new Integer(hasPn).toString().equals(pn)) {
						selectedPn = hasPn;
						selectedPmtPid = hasPmtPid;
						break;
					}
				}
			}
			// Program number 101 (0x65) with PMT PID 0x100 packs to 0x01000065. The PID is masked
			// to 13 bits and shifted into bits 16 to 28; the number keeps its low 16 bits.
			outProgramInfo = selectedPn & 0xffff;
			outProgramInfo |= (selectedPmtPid & 0x1fff) << 16;
			return outProgramInfo;
		}
		return outProgramInfo;

	}

	public void setDecoderInfo(int decoderInfo) {
		logger.info("decoderInfo = " + decoderInfo);
		try {
			// Unpacks the layout built by getDecoderInfo: 0x01000065 gives service id 101 and PID
			// 0x100. The 0x1fff mask also drops any sign bits shifted in by >>.
			int decoderServiceId = decoderInfo & 0x0000ffff;
			int decoderPmtPid = (decoderInfo >> 16) & 0x1fff;
			// When both halves are zero, the current program selection is left unchanged.
			if ((decoderServiceId != 0) || (decoderPmtPid != 0)) {// 程序编号或PMT_PID任意有一个不为零就可以
				int haveProgramNumber = 0, havePMT_PID = 0;
				String haveServiceName = null;
				boolean addServiceName = false;
				if (this.jcbDecoderProgram.getItemCount() != 0) {
					Vector<ProgramListBean> decoderProgramInfos = outputInfoBean
							.getDecoderProgramInfos();
					for (int i = 0; i < decoderProgramInfos.size(); i++) {
						pmProgramListBean = (PM4000ProgramListBean) decoderProgramInfos
								.get(i);
						haveProgramNumber = pmProgramListBean
								.getOld_programNumber();
						havePMT_PID = pmProgramListBean.getOld_pmt_pid();
						// An entry is chosen only when both its program number and its PMT PID
						// match the unpacked values.
						if ((haveProgramNumber == decoderServiceId)
								&& (havePMT_PID == decoderPmtPid)) {
							haveServiceName = pmProgramListBean
									.getService_name();
							if (haveServiceName != null) {
								addServiceName = true;
							} else {
								addServiceName = false;
							}
							break;
						}
					}
					// A matched entry with a service name is selected by that name. Otherwise the
					// decimal service id is tried, which also covers the case where no entry
					// matched.
					if (addServiceName) {
						setShowItem(this.jcbDecoderProgram, haveServiceName);
					} else {
						setShowItem(this.jcbDecoderProgram, decoderServiceId);
					}
				}
			}

		} catch (Exception e) {
			// Any exception here, including a bad cast or a null bean, is printed and the
			// selection keeps whatever state it had reached.
			e.printStackTrace();
		}

	}

	/**
	 * Falls back to the first item when the value is not found. Callers here only reach this
	 * method when the combo has at least one item, because setSelectedIndex(0) on an empty combo
	 * throws.
	 */
	private void setShowItem(JComboBox cbo, Object o) {
		int index = itemExists(cbo, o);
		logger.info("itemExist return = " + index);
		if (index != -1) {
			cbo.setSelectedIndex(index);
		} else {
			cbo.setSelectedIndex(0);
		}
	}

	private int itemExists(JComboBox cbo, Object o) {
		// Scans from the last item down, so with duplicate labels the last one wins. Items are
		// compared with the value's toString(), so an Integer 101 matches the item "101".
		for (int i = cbo.getItemCount() - 1; i >= 0; i--) {
			if (cbo.getItemAt(i).equals(o.toString())) {
				return i;
			}
		}
		return -1;
	}

	public int getDecoderSource() {
		String decoderSource = (String) this.jcbDecoderSource.getSelectedItem();
		if (decoderSource.equals("ASI Input")) {
			return 0;
		}
		if (decoderSource.equals("Tuner")) {
			return 1;
		}
		if (decoderSource.equals("IP")) {
			return 2;
		}
		// Unlike the ASI source, there is no "Mux TS" case: CI Descramble and any unknown text map
		// to 3.
		return 3;
	}

	public void setDecoderSource(int decoderSource) {
		// Only the board type is passed here, to the single-argument
		// PM4000SourceSelect.sourceISBy, whereas the ASI source also uses the function selection.
		int externalBoardType = this.getExternalBoardType();
		switch (decoderSource) {
		case 0:
			PM4000SourceSelect.sourceISBy(externalBoardType,
					this.jcbDecoderSource, "ASI Input"); // 根据外接板类型确定源
			break;
		case 1:
			PM4000SourceSelect.sourceISBy(externalBoardType,
					this.jcbDecoderSource, "Tuner");
			break;
		case 2:
			PM4000SourceSelect.sourceISBy(externalBoardType,
					this.jcbDecoderSource, "IP");
			break;
		case 3:
			PM4000SourceSelect.sourceISBy(externalBoardType,
					this.jcbDecoderSource, "CI Descramble");
			break;
		default:
			break;
		}
	}

	public String getDvbSubTitleLang() {
		String dvbSubTitleLang = this.jtfDvbSubTitleLang.getText().trim();
		if (dvbSubTitleLang.equals("")) {
			return "";
		}
		return dvbSubTitleLang;
	}

	public void setDvbSubTitleLang(String dvbSubTitleLang) {
		this.jtfDvbSubTitleLang.setText(dvbSubTitleLang);

	}

	public String getEbuSubTitleLang() {
		String ebuSubTitleLang = this.jtfEbuSubTitleLang.getText().trim();
		if (ebuSubTitleLang.equals("")) {
			return "";
		}
		return ebuSubTitleLang;
	}

	public void setEbuSubTitleLang(String ebuSubTitleLang) {
		this.jtfEbuSubTitleLang.setText(ebuSubTitleLang);

	}

	// ExternalBoard Type(取到)
	public int getExternalBoardType() {
		// Reads straight through the bean; with the no-arg constructor this throws a
		// NullPointerException.
		return outputInfoBean.getExternalBoardType();
	}

	// Function Type(取到)
	public int getFunctionSelection() {
		return outputInfoBean.getFunctionSelection();
	}

	// 字幕的优先级选择---DVB First / EBU First
	public int getSubTitlePriority() {
		String subTitlePriority = (String) this.jcbSubTitlePriority
				.getSelectedItem();
		if (subTitlePriority.equals("DVB First")) {
			return 0;
		}

		// Any selection other than DVB First reports 1.
		return 1;
	}

	public void setSubTitlePriority(int subTitlePriority) {
		switch (subTitlePriority) {
		case 0:
			this.jcbSubTitlePriority.setSelectedItem("DVB First");
			break;
		case 1:
			this.jcbSubTitlePriority.setSelectedItem("EBU First");
			break;
		default:
			break;
		}
	}

	public int getVideoFailMode() {
		String videoFailMode = (String) this.jcbVideoFailMode.getSelectedItem();
		if (videoFailMode.equals("Black Screen")) {
			return 0;
		}
		if (videoFailMode.equals("Still Picture")) {
			return 1;
		}
		// Any selection other than the first two reports 2.
		return 2; // NoSync
	}

	public void setVideoFailMode(int videoFailMode) {
		switch (videoFailMode) {
		case 0:
			this.jcbVideoFailMode.setSelectedItem("Black Screen");
			break;
		case 1:
			this.jcbVideoFailMode.setSelectedItem("Still Picture");
			break;
		case 2: // No Sync
			this.jcbVideoFailMode.setSelectedItem("No Sync");
			break;
		default:
			break;
		}

	}

	public int getVideoMode() {
		String mode = (String) this.jcbVideoMode.getSelectedItem();
		if (mode.equals("AUTO")) {
			return 0;
		}
		if (mode.equals("PAL")) {
			return 1;
		}
		if (mode.equals("NTSC")) {
			return 2;
		}
		// SECAM and any unknown text report 3.
		return 3;
	}

	public void setVideoMode(int videoMode) {
		switch (videoMode) {
		case 0:
			this.jcbVideoMode.setSelectedItem("AUTO");
			break;
		case 1:
			this.jcbVideoMode.setSelectedItem("PAL");
			break;
		case 2:
			this.jcbVideoMode.setSelectedItem("NTSC");
			break;
		case 3:
			this.jcbVideoMode.setSelectedItem("SECAM");
			break;
		default:
			break;
		}
	}

	public int getVideoScreen() {
		String screen = (String) this.jcbVideoScreen.getSelectedItem();
		if (screen.equals("4:3 FULL")) {
			return 0;
		}
		if (screen.equals("16:9 FULL")) {
			return 2;
		}
		// 4:3 LETTERBOX and any unknown text report 1.
		return 1;
	}

	public void setVideoScreen(int videoScreen) {
		switch (videoScreen) {
		case 0:
			this.jcbVideoScreen.setSelectedItem("4:3 FULL");
			break;
		case 1:
			this.jcbVideoScreen.setSelectedItem("4:3 LETTERBOX");
			break;
		case 2:
			this.jcbVideoScreen.setSelectedItem("16:9 FULL");
			break;
		default:
			break;
		}
	}

	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		// A null vector throws a NullPointerException here, before the combo is cleared.
		logger.info("decoderProgramInfos's size = " + decoderProgramInfos.size());
		// Clears the old entries so that the combo's index order matches the new vector's order
		// exactly.
		this.jcbDecoderProgram.removeAllItems();
		for (int i = 0; i < decoderProgramInfos.size(); i++) {
			pmProgramListBean = (PM4000ProgramListBean) decoderProgramInfos
					.get(i);
			String serviceName = pmProgramListBean.getService_name();
			int programNumber = pmProgramListBean.getOld_programNumber();
			logger.info("serviceName == " + serviceName);
			// Programs without a service name are listed by decimal program number, for example
			// "101". getDecoderInfo and setDecoderInfo rely on this same text when matching.
			if (serviceName == null) {
				this.jcbDecoderProgram.addItem(String.valueOf(programNumber));
			} else {
				this.jcbDecoderProgram.addItem(serviceName);
			}
		}
	}

	public static void main(String[] args) {
		// Creates the PropertySet before the pane asks for it through getInstance.
		new PropertySet();

		JFrame frame = new JFrame();
		// Uses the no-arg constructor, so the preview has no bean and no listeners and shows only
		// the controls' initial choices.
		frame.getContentPane().add(new PM4000OutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

	}

	public PM4000OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Each click creates a fresh BackupMgr4Pm4000 and passes it this pane and the bean's
		// producer interface; only jbLoad and jbSave are registered with this handler.
		if (e.getSource() == jbLoad) {
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.loadFile(this, this.outputInfoBean.getProducerIF());
		}
		if (e.getSource() == jbSave) {
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.saveFile(this, this.outputInfoBean.getProducerIF());
		}
	}

}
