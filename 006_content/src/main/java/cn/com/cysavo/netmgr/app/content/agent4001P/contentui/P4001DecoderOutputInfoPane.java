/*
 * Builds and drives a Swing panel that shows and edits a decoder's playback source and program,
 * video output, audio output, BISS mode and AV alarm settings, all held in a
 * P4001DecoderOutInfoBean. The constructor builds the widgets, registers the panel with the bean,
 * wires listeners and fills the widgets from the bean. Later bean property-change events redraw
 * one section at a time, and the display methods re-run themselves on the event dispatch thread
 * when needed. User changes go the other way: combo and button events go to a
 * DecoderOutInfoHandle, and getters turn the selected items back into protocol integers or codes,
 * returning -1 or null for disabled widgets. Private length and flag fields recorded by the
 * setters decide how the matching getters decode later selections.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.DecoderOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.DvbSubtitleInfo;
import com.obrinia.tsdump.program.DvbSubtitleLanguage;
import com.obrinia.tsdump.program.EbuSubtitleInfo;
import com.obrinia.tsdump.program.EbuSubtitleLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

/**
 * Many widgets and fields used here (jcbDecoderSource, curDecoderProgram, decoderProgramInfos,
 * languageSet, jbApply and others) are not declared in this class, so they come from
 * POutputInfoPane. Their lifetime and state are shared between the builders, the setters and the
 * event handlers below.
 */
public class P4001DecoderOutputInfoPane extends POutputInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Source of every value shown and of the device, input, board and function-selection numbers
	 * read by the private getters at the end. Those getters dereference it, so every build method
	 * needs it to be non-null.
	 */
	private P4001DecoderOutInfoBean decoderOutInfoBean;

	/**
	 * Created in initListener. Until then it is null, so events must not reach actionPerformed or
	 * itemStateChanged before initListener has run.
	 */
	private DecoderOutInfoHandle decoderOutInfoHandle;
	/**
	 * High bits (mask 0x0001FF00) taken from the device's screen value by updateVideoScreenItem
	 * and ORed into every value getVideoScreen returns. Example: a device value 0x00010502 leaves
	 * 0x00010500 here, so selecting "16:9 Full" later returns 0x00010502. It stays 0 when bit 16
	 * of the device value is clear.
	 */
	private int videoScreenPreFlag = 0x00000000;
	/**
	 * Length of the last code passed to setAudioLang. A length of 7 makes getAudioLang and
	 * itemExists build a 3-letter-plus-4-digit PID key from each item. Any other length compares
	 * only the first three characters.
	 */
	private int audioLangLength = 0;
	/**
	 * Length of the last non-null DVB subtitle buffer seen. A length of 8 makes
	 * setDvbSubtitleLanguage match on all four subtitle fields instead of the language alone.
	 */
	private int dvbSubtitleBufferLength = 0;
	/**
	 * Length of the last non-null EBU subtitle buffer seen. A length of 6 makes
	 * setEbuSubtitleLanguage match on all four teletext fields instead of the language alone.
	 */
	private int ebuSubtitleBufferLength = 0;

	/**
	 * The order of steps matters. The widgets must exist before listeners are added and before
	 * values are shown. Because the listeners are registered before displayValues, selections made
	 * during the first fill can reach actionPerformed and itemStateChanged, which compare with the
	 * cur* fields to skip values that have not changed.
	 */
	public P4001DecoderOutputInfoPane(P4001DecoderOutInfoBean decoderOutInfoBean) {
		this.decoderOutInfoBean = decoderOutInfoBean;
		buildUI();
		this.decoderOutInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Builds no widgets, loads no data and leaves the bean null. Only main uses it.
	 */
	public P4001DecoderOutputInfoPane() {
	}

	/*
	 * 注册持有的各个界面组件的所有必要的事件监听器
	 * 
	 * 返回值：无
	 */
	private void initListener() {
		// 将当前解码输出信息面板作为解码输出信息业务Bean的UI的属性变化监听器，以监听事件获知实时的要显示的对象
		decoderOutInfoBean.addPropertyChangeListener(this);
		// 构造解码输出实体的控制器，并注册各个界面组件的事件监听器
		decoderOutInfoHandle = new DecoderOutInfoHandle(this);
		// 注册音频电平滑条的变化事件监听器
		jsAudioLevel.addChangeListener(this);
		// 注册解码源复合框的项被选事件监听器，以在该组件选项发生变化时，更新节目信息
		// 在此，设置的监听器为当前面板
		jcbDecoderSource.addItemListener(this);
		// The program box and the BISS box share actionPerformed, which tells them apart by event
		// source rather than by action command.
		jcbDecoderProgram.addActionListener(this);
		jcbBissMode.addActionListener(this);
		// An action event on the first audio level field (Enter) pushes the typed text into the
		// slider. The reverse direction, slider to field, is handled in stateChanged.
		jnfAudioLevel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String audioLevel = getAudioLevel();
				audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
			}

		});
		// The four buttons share actionPerformed, which branches on the event source.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/*
	 * 获取解码输出信息业务Bean的UI的初始值，并根据实体各属性的初始值更新该面板组件的显示
	 * 
	 * 返回值：无
	 */
	private void displayValues() {
		// Guards only against a null bean. The constructor has already dereferenced it before this
		// point.
		if (decoderOutInfoBean == null) {
			return;
		}
		// One try covers all four sections, so an exception from a bean getter skips every later
		// section. The display methods catch their own errors.
		try {
			// 获取解码节目信息
			Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutInfoBean
					.getDecoderProgramInfos();
			// 显示解码节目信息
			displayDecoderProgramInfos(decoderProgramInfos);
			// 获取视频输出信息
			Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean
					.getVideoOutInfos();
			// 显示 视频输出信息
			displayVideoOutputInfos(videoOutputInfos);
			// 获取音频输出信息
			Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean
					.getAudioOutInfos();
			// 显示 音频输出信息
			displayAudioOutputInfos(audioOutputInfos);
			// 获取Biss信息
			Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
			// 显示Biss信息
			displayBissInfos(bissInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JPanel buildLeftPane() {
		// Stacks the decoder play section above the video output section.
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		JPanel decoderOutputPane = buildDecoderOutputPane();
		decoderOutputPane.setSize(new Dimension(230, 85));
		JPanel videoOutputPane = buildVideoOutputPane();
		videoOutputPane.setSize(new Dimension(230, 85));

		pane.add(decoderOutputPane);
		pane.add(videoOutputPane);

		return pane;
	}

	/*
	 * 构造解码播放信息面板界面组件
	 * 
	 * 返回值：解码播放信息面板
	 */
	protected JPanel buildDecoderOutputPane() {
		// The initial source items depend on device type: 4445 gets three, 4520 only CI, and any
		// other type none. The first bean update replaces the list through updateDecodeSource.
		int deviceType = getDeviceType();
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);// top,left,bottom,right
		// Label texts come from languageSet lookups. Item texts added to the combo boxes are not
		// translated, because the getters and setters compare them as literal strings.
		JLabel jlDecoderSource = new JLabel(languageSet
				.getLanProperty("Source"), JLabel.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDecoderSource, c);
		jcbDecoderSource = new JComboBox();
		jcbDecoderSource.setPreferredSize(new Dimension(185, 20));
		if (deviceType == 4445) {
			// These exact strings are matched in getDecoderSource and setDecoderSource. Renaming
			// one here breaks the mapping to protocol values.
			jcbDecoderSource.addItem("ASI Input");
			jcbDecoderSource.addItem("Tuner Input");
			jcbDecoderSource.addItem("CI Input");
		} else if (deviceType == 4520) {
			jcbDecoderSource.addItem("CI Input");
		}
		c.gridx = 1;
		pane.add(jcbDecoderSource, c);

		JLabel jlDecoderProgram = new JLabel(languageSet
				.getLanProperty("Program"), JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDecoderProgram, c);
		jcbDecoderProgram = new JComboBox();
		jcbDecoderProgram.setPreferredSize(new Dimension(185, 20));
		// The items are ProgramListBean objects, drawn by DecoderProgramCellRenderer.
		// getDecoderOutProgramInfo casts the selected item back to ProgramListBean.
		jcbDecoderProgram.setActionCommand("decoder program");
		jcbDecoderProgram.setRenderer(new DecoderProgramCellRenderer());
		c.gridx = 1;
		pane.add(jcbDecoderProgram, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Decoder Play")));

		return pane;
	}

	/*
	 * 构造视频输出信息面板界面组件
	 * 
	 * 返回值：视频输出信息面板
	 */
	protected JPanel buildVideoOutputPane() {
		// Video standard items are added only for device type 4445. For other types the box stays
		// empty.
		int deviceType = getDeviceType();
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);// top,left,bottom,right
		JLabel jlVideoStandard = new JLabel(languageSet
				.getLanProperty("Video Standard"), JLabel.LEFT);
		jlVideoStandard.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoStandard, c);
		jcbVideoStandard = new JComboBox();
		jcbVideoStandard.setPreferredSize(new Dimension(160, 20));
		if (deviceType == 4445) {
			jcbVideoStandard.addItem("Auto");
			jcbVideoStandard.addItem("PAL");
			jcbVideoStandard.addItem("NTSC");
			jcbVideoStandard.addItem("SECAM");
		}
		c.gridx = 1;
		pane.add(jcbVideoStandard, c);

		JLabel jlVideoScreen = new JLabel(languageSet
				.getLanProperty("Aspect Ratio"), JLabel.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen, c);
		jcbVideoScreen = new JComboBox();
		jcbVideoScreen.setPreferredSize(new Dimension(160, 20));
		if (deviceType == 4445) {
			// getVideoScreen and setVideoScreen map these strings to 0, 1, 2 and 3, and map the
			// optional "16:9 Letterbox" to 5.
			jcbVideoScreen.addItem("4:3 Full");
			jcbVideoScreen.addItem("4:3 Letterbox");
			jcbVideoScreen.addItem("16:9 Full");
			jcbVideoScreen.addItem("Auto");
			// 根据当前屏幕长宽比值决定是否需要追加可选项
			Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean
					.getVideoOutInfos();
			// Reads the first video output entry at build time, so for device 4445 the bean must
			// already hold at least one entry or elementAt throws. That entry's screen value may
			// insert an extra aspect item and sets videoScreenPreFlag.
			VideoOutputInfo videoOutputInfo = videoOutputInfos.elementAt(0);
			int videoScreen = videoOutputInfo.getScreen();
			updateVideoScreenItem(videoScreen);
		}
		c.gridx = 1;
		pane.add(jcbVideoScreen, c);

		JLabel jlDvbSubtitleLang = new JLabel(languageSet
				.getLanProperty("DVB Subtitle Language"), JLabel.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);
		jcbDvbSubtitleLang = new JComboBox();
		jcbDvbSubtitleLang.setPreferredSize(new Dimension(160, 20));
		// Filled later with DvbSubtitleLanguage objects or the "No DVB Subtitle" placeholder
		// string. The renderer draws both kinds of item.
		jcbDvbSubtitleLang.setRenderer(new DvbSubtitleListCellRenderer());
		c.gridx = 1;
		pane.add(jcbDvbSubtitleLang, c);

		JLabel jlEbuSubtitleLang = new JLabel(languageSet
				.getLanProperty("EBU Subtitle Language"), JLabel.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);
		jcbEbuSubtitleLang = new JComboBox();
		jcbEbuSubtitleLang.setPreferredSize(new Dimension(160, 20));
		// Filled later with EbuSubtitleLanguage objects or the "No EBU Subtitle" placeholder
		// string.
		jcbEbuSubtitleLang.setRenderer(new EbuSubtitleListCellRenderer());
		c.gridx = 1;
		pane.add(jcbEbuSubtitleLang, c);

		JLabel jlSubtitlePriority = new JLabel(languageSet
				.getLanProperty("Subtitle Priority"), JLabel.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSubtitlePriority, c);
		jcbSubtitlePriority = new JComboBox();
		jcbSubtitlePriority.setPreferredSize(new Dimension(160, 20));
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		c.gridx = 1;
		pane.add(jcbSubtitlePriority, c);

		JLabel jlVideoFailMode = new JLabel(languageSet
				.getLanProperty("Video Failure Mode"), JLabel.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlVideoFailMode, c);
		jcbVideoFailMode = new JComboBox();
		jcbVideoFailMode.setPreferredSize(new Dimension(160, 20));
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Last Screen");
		jcbVideoFailMode.addItem("No Sync");
		c.gridx = 1;
		pane.add(jcbVideoFailMode, c);

		JLabel jlVideoVbiMode = new JLabel(languageSet
				.getLanProperty("Video VBI Mode") + "(TTX/CC/WSS)", JLabel.LEFT);
		jlVideoVbiMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		// Both device types place the VBI row at 6. Any other type leaves gridy at 5 from the
		// previous row.
		if (deviceType == 4445) {
			c.gridy = 6;
		} else if (deviceType == 4520) {
			c.gridy = 6;
		}
		pane.add(jlVideoVbiMode, c);
		jcbVbiMode = new JComboBox();
		jcbVbiMode.setPreferredSize(new Dimension(160, 20));
		jcbVbiMode.addItem("Disable");
		jcbVbiMode.addItem("Enable");
		c.gridx = 1;
		pane.add(jcbVbiMode, c);

		JLabel jlCloseCaption = new JLabel(languageSet
				.getLanProperty("Video Closed Caption"), JLabel.LEFT);
		jlCloseCaption.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlCloseCaption, c);
		jcbCloseCaption = new JComboBox();
		jcbCloseCaption.setPreferredSize(new Dimension(160, 20));
		jcbCloseCaption.addItem("On");
		jcbCloseCaption.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCloseCaption, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video Output")));

		return pane;
	}

	@Override
	protected JPanel buildRightPane() {
		JPanel pane = new JPanel();
		// Stacks the BISS section, which is built by the inherited buildBissInfoPane, above the
		// audio section and the AV alarm section.
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		JPanel bissPane = buildBissInfoPane();
		JPanel audioOutputPane = buildAudioOutputPane();
		JPanel avAlarmInfoPane = buildAVAlarmInfoPane();

		pane.add(bissPane);
		pane.add(audioOutputPane);
		pane.add(avAlarmInfoPane);

		return pane;
	}

	/*
	 * 构造频道输出_音频输出信息面板界面组件
	 * 
	 * 返回值：音频输出_音频输出信息面板
	 */
	protected JPanel buildAudioOutputPane() {
		int deviceType = getDeviceType();
		JPanel pane = new JPanel();
		// Device 4445 gets the single audio section, returned directly, so the panel created above
		// is dropped. Device 4520 gets both sections stacked. Any other type gets an empty panel,
		// and no audio widgets are created here.
		if(deviceType==4445)
		{
			return buildAudio1OutputInfoPane();
		}
		else if(deviceType==4520)
		{
			pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
			JPanel audio1OutputInfoPane = buildAudio1OutputInfoPane();
			pane.add(audio1OutputInfoPane);
			JPanel audio2OutputInfoPane=buildAudio2OutputInfoPane();
			pane.add(audio2OutputInfoPane);
		}
		return pane;
	}

	private JPanel buildAudio1OutputInfoPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);// top,left,bottom,right
		JLabel jlAudioLevel = new JLabel(languageSet
				.getLanProperty("Audio Level"), JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel, c);
		// buildJSPane is inherited and is expected to create jnfAudioLevel and jsAudioLevel, which
		// initListener and stateChanged use.
		JPanel paneJS = buildJSPane();
		c.gridx = 1;
		pane.add(paneJS, c);

		JLabel jlAudioMode = new JLabel(languageSet
				.getLanProperty("Audio Mode"), JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioMode, c);
		jcbAudioMode = new JComboBox();
		jcbAudioMode.setPreferredSize(new Dimension(150, 20));
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		c.gridx = 1;
		pane.add(jcbAudioMode, c);

		JLabel jlAudioLang = new JLabel(languageSet
				.getLanProperty("Audio Language"), JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLang, c);
		jcbAudioLang = new JComboBox();
		jcbAudioLang.setPreferredSize(new Dimension(150, 20));
		// The items are strings built in showAvailableLanguage (language, list index, 4-digit PID,
		// format). getAudioLang and itemExists parse them by character position.
		jcbAudioLang.setRenderer(new AudioLanguageListCellRenderer());
		c.gridx = 1;
		pane.add(jcbAudioLang, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio Output")));

		return pane;
	}

	private JPanel buildAudio2OutputInfoPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);// top,left,bottom,right
		JLabel jlAudioLevel = new JLabel(languageSet
				.getLanProperty("Audio Level"), JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel, c);
		JPanel paneJS2 = buildJSPane2();
		c.gridx = 1;
		pane.add(paneJS2, c);
		JLabel jlAudioMode = new JLabel(languageSet
				.getLanProperty("Audio Mode"), JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioMode, c);
		jcbAudio2Mode = new JComboBox();
		jcbAudio2Mode.setPreferredSize(new Dimension(150, 20));
		jcbAudio2Mode.addItem("Stereo");
		jcbAudio2Mode.addItem("Mono");
		jcbAudio2Mode.addItem("Right");
		jcbAudio2Mode.addItem("Left");
		c.gridx = 1;
		pane.add(jcbAudio2Mode, c);

		JLabel jlAudioLang = new JLabel(languageSet
				.getLanProperty("Audio Language"), JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLang, c);
		jcbAudio2Lang = new JComboBox();
		jcbAudio2Lang.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		pane.add(jcbAudio2Lang, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio-2 Output")));

		return pane;
	}

	private JPanel buildJSPane2() {
		JPanel pane = new JPanel();

		// The tooltip states the accepted range, 0 to 99, which matches the slider's bounds below.
		jnfAudio2Level = new JNumberField(2, 0, 99);
		jnfAudio2Level.setToolTipText("0~99");
		jnfAudio2Level.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			// Copies the field into the slider when focus leaves, and an empty field gives 0.
			// Integer.parseInt throws for text that is not a decimal integer. No listener copies
			// slider moves back into this field.
			public void focusLost(FocusEvent e) {
				String audio2Level = getAudio2Level();
				int value = 0;
				if ("".equals(audio2Level)) {
					value = 0;
				} else {
					value = Integer.parseInt(audio2Level);
				}
				jsAudio2Level.setValue(value);
			}

		});
		jnfAudio2Level.setPreferredSize(new Dimension(30, 20));
		pane.add(jnfAudio2Level);

		// Range 0 to 99, starting at 7. Major spacing 99 puts the painted labels only at 0 and 99,
		// and minor ticks mark every step.
		jsAudio2Level = new JSlider(JSlider.HORIZONTAL, 0, 99, 7);
		jsAudio2Level.setMajorTickSpacing(99); // 设置刻度
		jsAudio2Level.setMinorTickSpacing(1);
		jsAudio2Level.setPaintTicks(true);
		jsAudio2Level.setPaintLabels(true);
		jsAudio2Level.setPreferredSize(new Dimension(90, 50));

		pane.add(jsAudio2Level);

		return pane;
	}

	/*
	 * 构造音视频_音视频告警信息面板界面组件
	 * 
	 * 返回值：音视频_音视频告警信息面板
	 */
	private JPanel buildAVAlarmInfoPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);// top,left,bottom,right

		JLabel jlVideoAlarmSwitch = new JLabel(languageSet
				.getLanProperty("Video Alarm Switch"), JLabel.LEFT);
		jlVideoAlarmSwitch.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoAlarmSwitch, c);

		jcbVideoOutAlarmEn = new JComboBox();
		jcbVideoOutAlarmEn.setPreferredSize(new Dimension(150, 20));
		// Index 0 is Disable and index 1 is Enable. getVideoOutAlarmEn and setVideoOutAlarmEn rely
		// on this order.
		jcbVideoOutAlarmEn.addItem("Disable");
		jcbVideoOutAlarmEn.addItem("Enable");
		c.gridx = 1;
		pane.add(jcbVideoOutAlarmEn, c);

		JLabel jlAudioAlarmSwitch = new JLabel(languageSet
				.getLanProperty("Audio Alarm Switch"), JLabel.LEFT);
		jlAudioAlarmSwitch.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioAlarmSwitch, c);

		jcbAudioOutAlarmEn = new JComboBox();
		jcbAudioOutAlarmEn.setPreferredSize(new Dimension(150, 20));
		// The same index order is relied on by getAudioOutAlarmEn and setAudioOutAlarmEn.
		jcbAudioOutAlarmEn.addItem("Disable");
		jcbAudioOutAlarmEn.addItem("Enable");
		c.gridx = 1;
		pane.add(jcbAudioOutAlarmEn, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("AV Alarm Switch Information")));

		return pane;
	}

	public static void main(String[] args) {
		// Uses the no-argument constructor, so the frame shows the pane without buildUI, listeners
		// or bean data.
		P4001DecoderOutputInfoPane pane = new P4001DecoderOutputInfoPane();
		JFrame frame = new JFrame();
		frame.add(pane);
		frame.setSize(new Dimension(400, 400));
		frame.setVisible(true);
	}

	/*
	 * 处理解码节目复合框、Biss模式复合框及各按钮上发生的动作事件
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JComboBox) {
			// Identity checks pick the widget. Combo events from boxes other than these two are
			// ignored.
			if (o == jcbDecoderProgram) {
				// 解码节目发生改变时，通过解码输出信息控制器切换到指定解码节目
				int selProgramInfo = getDecoderProgram();
				// The packed value (PMT PID in bits 16 to 28, program number in the low 16 bits)
				// is sent only when it differs from the last one. This stops a reselection of the
				// same program from sending again. When the box is disabled or empty, the value is
				// 0.
				if (selProgramInfo != curDecoderProgram) {
					decoderOutInfoHandle.decoderProgramChange(selProgramInfo);
					curDecoderProgram = selProgramInfo;
				}
			} else if (o == jcbBissMode) {
				int bissMode = getBissMode();
				if (bissMode != curBissMode) {
					// curBissMode is updated only after the handle has been told, so an exception
					// in the handle leaves the old value. The same change would then be sent again
					// on the next event.
					decoderOutInfoHandle.bissModeChange(bissMode);
					curBissMode = bissMode;
				}
			}
		} else if (o instanceof JButton) {
			if (o == jbApply) {
				// 通过解码输出信息控制器按钮应用事件处理方法处理发生在应用按钮上的事件
				decoderOutInfoHandle
						.applyAction(1);
			} else if (o == jbRefresh) {
				// 通过解码输出信息控制器按钮点击事件处理方法处理发生在刷新按钮上的事件
				decoderOutInfoHandle.refreshAction();
			} else if (o == jbLoad) {
				// Load and save go through the shared BackupMgr4P4001 instance, passing this panel
				// and the bean's producer.
				BackupMgr4P4001.getInstance().loadFile(this,
						decoderOutInfoBean.getProducer());
			} else if (o == jbSave) {
				BackupMgr4P4001.getInstance().saveFile(this,
						decoderOutInfoBean.getProducer());
			}
		}
	}

	/*
	 * 当解码源复合框项发生改变时，更新解码节目信息
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o instanceof JComboBox) {
			// A JComboBox fires DESELECTED for the old item and SELECTED for the new one. Only
			// SELECTED is handled, so each change is processed once.
			if (o == jcbDecoderSource && e.getStateChange() == ItemEvent.SELECTED) {
				// 解码源复合框项发生改变时，更新解码节目信息
				int decoderSource = getDecoderSource();
				// Example: curDecoderSource is 1 (Tuner) and the user picks ASI, giving 0. The
				// handle is told about the source change, and then about the program now selected.
				// curDecoderSource is not updated here; only setDecoderSource and
				// updateDecodeSource change it.
				if (decoderSource != curDecoderSource) {
					decoderOutInfoHandle.decoderSourceChange();
					int decoderProgram = getDecoderProgram();
					decoderOutInfoHandle.decoderProgramChange(decoderProgram);
				}
			}
		}

	}

	/**
	 * 当解码输出信息实体属性变化时，实时刷新显示Video_Audio所设置的当前属性配置
	 * 
	 * 参数说明： evt：属性变化事件
	 * 
	 * 返回值：无
	 */
	@SuppressWarnings("unchecked")
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// 仅处理来自解码输出信息bean的属性变化事件，并按属性名刷新对应的界面组件
		if (o == null || propertyName == null) {
			return;
		}
		// Only events whose source is a P4001DecoderOutInfoBean are used. Property names other
		// than the four below are ignored, and each new value is cast unchecked to the matching
		// Vector type.
		if (o instanceof P4001DecoderOutInfoBean) {
			if ("decoderProgramInfos".equals(propertyName)) {
				Vector<DecoderProgramInfo> decoderProgramInfos = (Vector<DecoderProgramInfo>) newValue;
				displayDecoderProgramInfos(decoderProgramInfos);
			} else if ("videoOutputInfos".equals(propertyName)) {
				Vector<VideoOutputInfo> videoOutputInfos = (Vector<VideoOutputInfo>) newValue;
				displayVideoOutputInfos(videoOutputInfos);
			} else if ("audioOutputInfos".equals(propertyName)) {
				Vector<AudioOutputInfo> audioOutputInfos = (Vector<AudioOutputInfo>) newValue;
				displayAudioOutputInfos(audioOutputInfos);
			} else if ("bissInfos".equals(propertyName)) {
				Vector<BissInfo> bissInfos = (Vector<BissInfo>) newValue;
				displayBissInfos(bissInfos);
			}
		}

	}

	/*
	 * 音频电平滑动条变化时，同步更新音频电平输入框的值
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		Object o = e.getSource();
		// Keeps the first audio level field in step with its slider. Only this slider is handled,
		// so the second slider's moves do not reach any field here.
		if (o == jsAudioLevel) {
			try {
				String value = String.valueOf(jsAudioLevel.getValue());
				jnfAudioLevel.setText(value);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/*
	 * 展示解码节目信息
	 * 
	 * 参数说明： decoderProgramInfos：解码节目信息
	 * 
	 * 返回值：无
	 */
	private void displayDecoderProgramInfos(
			final Vector<DecoderProgramInfo> decoderProgramInfos) {
		try {
			// Swing widgets must be changed on the event dispatch thread. Off that thread the same
			// call is queued with invokeLater and returns at once. The queued call takes the first
			// branch, and its own try catches its errors.
			if (SwingUtilities.isEventDispatchThread()) {
				// The source list is rebuilt first so that setDecoderSource, reached through
				// setDecoderInfos, finds the item it needs to select.
				updateDecodeSource();
				// 获取并展示解码节目信息中的活动解码节目，并相应地在界面上展示
				setDecoderInfos(decoderProgramInfos);

			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayDecoderProgramInfos(decoderProgramInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 展示 视频输出信息
	 * 
	 * 参数说明： videoOutputInfos：视频输出信息
	 * 
	 * 返回值：无
	 */
	private void displayVideoOutputInfos(
			final Vector<VideoOutputInfo> videoOutputInfos) {
		try {
			// Same thread hand-off as displayDecoderProgramInfos: off the dispatch thread the call
			// re-queues itself.
			if (SwingUtilities.isEventDispatchThread()) {
				// 获取并展示视频输出信息中的活动视频输出项，并相应地在界面上展示
				setVideoOutputInfos(videoOutputInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayVideoOutputInfos(videoOutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 展示音频输出信息
	 * 
	 * 参数说明： audioOutputInfos：音频输出信息
	 * 
	 * 返回值：无
	 */
	private void displayAudioOutputInfos(
			final Vector<AudioOutputInfo> audioOutputInfos) {
		try {
			// Same thread hand-off as displayDecoderProgramInfos.
			if (SwingUtilities.isEventDispatchThread()) {
				// 获取并展示音频输出信息中的活动音频输出项，并相应地在界面上展示
				setAudioOutputInfos(audioOutputInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayAudioOutputInfos(audioOutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 展示Biss信息
	 * 
	 * 参数说明： bissInfos：Biss信息
	 * 
	 * 返回值：无
	 */
	private void displayBissInfos(final Vector<BissInfo> bissInfos) {
		try {
			// Same thread hand-off as displayDecoderProgramInfos.
			if (SwingUtilities.isEventDispatchThread()) {
				// 获取并展示Biss信息中的活动Biss项，并相应地在界面上展示
				setBissInfos(bissInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayBissInfos(bissInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 获取并展示解码节目信息中的活动解码节目，并相应地在界面上展示
	 * 
	 * 参数说明： decoderProgramInfos：解码节目信息复合框
	 * 
	 * 返回值：无
	 */
	private void setDecoderInfos(Vector<DecoderProgramInfo> decoderProgramInfos) {
		// 获取解码节目信息中的活动解码节目
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos
				.elementAt(0);
		// 设置解码源复合框为获取到的活动解码节目的解码源
		setDecoderSource(decoderProgramInfo.getSource());
		// 设置解码节目复合框为获取到的活动解码节目的解码节目信息
		setDecoderProgramInfos(decoderProgramInfo.getDecoderProgramInfos());
		// 设置选中的解码节目复合框项为获取到的活动解码节目的选中解码节目
		setDecoderProgram(decoderProgramInfo.getProgram());
	}

	/*
	 * 获取并展示视频输出信息中的活动视频输出项，并相应地在界面上展示
	 * 
	 * 参数说明： videoOutputInfos：视频输出信息
	 * 
	 * 返回值：无
	 */
	private void setVideoOutputInfos(Vector<VideoOutputInfo> videoOutputInfos) {
		// 获取视频输出信息中的活动视频输出项
		VideoOutputInfo videoOutputInfo = videoOutputInfos
				.elementAt(0);
		// 设置视频制式复合框为获取到的活动视频输出项的视频制式
		setVideoStandard(videoOutputInfo.getVideoStandard());
		// 设置长宽比复合框为获取到的活动视频输出项的屏幕长宽比
		setVideoScreen(videoOutputInfo.getScreen());
		// 设置DVB字幕语言复合框为获取到的活动视频输出项的DVB字幕语言
		byte[] subtitleBuffer = videoOutputInfo.getDvbSubtitleBuffer();
		// The buffer length is recorded before matching so setDvbSubtitleLanguage picks the right
		// match mode. A null buffer skips both steps, leaving the previous length and selection.
		if (subtitleBuffer != null) {
			dvbSubtitleBufferLength = subtitleBuffer.length;

			setDvbSubtitleLanguage(videoOutputInfo.getDvbSubtitleLanguage());
		}
		// 设置EBU字幕语言复合框为获取到的活动视频输出项的EBU字幕语言
		subtitleBuffer = videoOutputInfo.getEbuSubtitleBuffer();
		// Same rule for EBU: the length is recorded first, and a null buffer leaves the earlier
		// selection in place.
		if (subtitleBuffer != null) {
			ebuSubtitleBufferLength = subtitleBuffer.length;

			setEbuSubtitleLanguage(videoOutputInfo.getEbuSubtitleLanguage());
		}
		// 设置字幕优先级复合框为获取到的活动视频输出项的字幕优先级
		setSubtitlePriority(videoOutputInfo.getSubtitlePriority());
		// 设置视频故障模式复合框为获取到的活动视频输出项的视频故障模式
		setVideoFailMode(videoOutputInfo.getVideoFailMode());
		// 设置隐式字幕复合框为获取到的活动视频输出项的隐式字幕
		setCloseCaption(videoOutputInfo.getCloseCaption());
		// 设置视频输出告警使能复合框为获取到的活动视频输出项的视频输出告警使能
		setVideoOutAlarmEn(videoOutputInfo.getVideoOutAlarmEn());
		// VBI mode is set through the inherited setVbiMode from the same first video entry.
		setVbiMode(videoOutputInfo.getVbiMode());
	}

	/*
	 * 获取并展示音频输出信息中的活动音频输出项，并相应地在界面上展示
	 * 
	 * 参数说明： audioOutputInfos：音频输出信息
	 * 
	 * 返回值：无
	 */
	private void setAudioOutputInfos(Vector<AudioOutputInfo> audioOutputInfos) {
		// 获取音频输出信息中的活动音频输出项
		AudioOutputInfo audioOutputInfo = audioOutputInfos
				.elementAt(0);
		// 设置音频电平滑动条为获取到的活动音频输出项的音频电平
		setAudioLevel(audioOutputInfo.getAudioLevel());
		// 设置音频输出模式复合框为获取到的活动音频输出项的音频输出模式
		setAudioMode(audioOutputInfo.getAudioMode());
		// 设置音频语言复合框为获取到的活动音频输出项的音频语言
		setAudioLang(audioOutputInfo.getAudioLang());
		// 设置音频输出告警使能复合框为获取到的活动音频输出项的音频输出告警使能
		setAudioOutAlarmEn(audioOutputInfo.getAudioOutAlarmEn());
	}

	/*
	 * 获取并展示Biss信息中的活动Biss项，并相应地在界面上展示
	 * 
	 * 参数说明： bissInfos：Biss信息
	 * 
	 * 返回值：无
	 */
	private void setBissInfos(Vector<BissInfo> bissInfos) {
		// 获取Biss信息中的活动Biss项
		BissInfo bissInfo = bissInfos
				.elementAt(0);
		// 设置Biss模式复合框为获取到的活动Biss项的Biss模式
		setBissMode(bissInfo.getBissMode());
	}

	/*
	 * 根据输入类型、外接板卡类型及功能选择，更新解码源选项的范围
	 * 
	 * 返回值：无
	 */
	private void updateDecodeSource() {
		// Rebuilds the source list in a fixed order. First comes Tuner Input (input types 1, 2, 3,
		// 5, 6, 65541) or DS3 Input (type 4), or neither for other types. Then ASI, IP when the
		// board type's low byte is 2, CI, and Remux when function selection is 1 or 2. Example:
		// input type 4, board type 0x0102, function 0 gives DS3, ASI, IP, CI.
		int inputType = getInputType();
		int externalBoardType = getExternalBoardType();
		int functionSelection = getFunctionSelection();
		// Adding the first item to the emptied box selects it and fires an item event. With
		// curDecoderSource reset to 1 just below, a first item of Tuner or DS3 Input matches and
		// itemStateChanged ignores it.
		jcbDecoderSource.removeAllItems();
		// 更新解码源的范围时恢复原选择项为Tuner Input(用以重置选择项)
		curDecoderSource = 1;

		switch (inputType) {
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
		case 65541:
			jcbDecoderSource.addItem("Tuner Input");
			break;
		case 4:
			jcbDecoderSource.addItem("DS3 Input");
			break;
		}
		jcbDecoderSource.addItem("ASI Input");
		// A negative board type adds no IP item. Otherwise only the low byte is tested, so 0x0102
		// and 0x0002 both add IP Input.
		if (externalBoardType >= 0) {
			int externalBoardTypeFlag = externalBoardType & 0x000000FF;
			if (externalBoardTypeFlag == 2) {
				jcbDecoderSource.addItem("IP Input");
			}
		}
		jcbDecoderSource.addItem("CI Input");
		if (functionSelection == 1
				|| functionSelection == 2) {
			jcbDecoderSource.addItem("Remux Input");
		}
	}

	/*
	 * 获取并展示解码节目信息中的活动解码节目，并相应地在界面上展示
	 * 
	 * 返回值：无
	 */
	public void displayDecoderProgramInfos() {
		// 获取解码节目信息实体中保存的解码节目信息等信息
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutInfoBean
				.getDecoderProgramInfos();
		// 获取解码节目信息中的活动解码节目
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos
				.elementAt(0);
		// 获取解码节目信息中的节目列表
		Vector<ProgramListBean> decoderProgramList = decoderProgramInfo
				.getDecoderProgramInfos();
		// 获取解码节目信息中的选择的解码节目
		int selDecoderProgram = decoderProgramInfo.getProgram();
		// 设置解码节目复合框为获取到的活动解码节目的解码节目信息
		setDecoderProgramInfos(decoderProgramList);
		// 设置选中的解码节目复合框项为获取到的活动解码节目的选中解码节目
		setDecoderProgram(selDecoderProgram);
	}

	/**
	 * 展示选中解码节目中所有可用的DVB和EBU字幕语言
	 */
	public void showAvailableDvbAndEbuSubtitle() {
		// 获取选中的解码节目
		Object selItem = jcbDecoderProgram.getSelectedItem();
		// Acts only when the selected program is a ProgramListBean. A null selection leaves both
		// subtitle boxes unchanged.
		if (selItem instanceof ProgramListBean) {
			ProgramListBean selProgram = (ProgramListBean) selItem;
			// 获取DVB字幕信息
			Vector<DvbSubtitleInfo> dvbSubtitleInfos = selProgram
					.getDvbSubtitleInfos();
			// Adds every language of every DVB subtitle entry, in list order, so one program can
			// yield several items with the same language text.
			jcbDvbSubtitleLang.removeAllItems();
			if (dvbSubtitleInfos.size() != 0) {
				for (DvbSubtitleInfo dvbSubtitleInfo : dvbSubtitleInfos) {
					Vector<DvbSubtitleLanguage> dvbLanguages = dvbSubtitleInfo
							.getDvbLanguages();
					for (DvbSubtitleLanguage dvbLanguage : dvbLanguages) {
						jcbDvbSubtitleLang.addItem(dvbLanguage);
					}
				}
				jcbDvbSubtitleLang.setEnabled(true);
				// After refilling, it reselects the device's current DVB language from the first
				// video output entry and refreshes dvbSubtitleBufferLength first. If that entry
				// has no buffer, the box keeps the item selected during filling.
				Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean
						.getVideoOutInfos();
				VideoOutputInfo videoOutputInfo = videoOutputInfos
						.elementAt(0);
				byte[] subtitleBuffer = videoOutputInfo.getDvbSubtitleBuffer();
				if (subtitleBuffer != null) {
					dvbSubtitleBufferLength = subtitleBuffer.length;

					setDvbSubtitleLanguage(videoOutputInfo
							.getDvbSubtitleLanguage());
				}
			} else {
				// The disabled placeholder makes getDvbSubtitleLanguage return null.
				jcbDvbSubtitleLang.addItem("No DVB Subtitle");
				jcbDvbSubtitleLang.setEnabled(false);
			}
			// 获取EBU字幕信息
			Vector<EbuSubtitleInfo> ebuSubtitleInfos = selProgram
					.getEbuSubtitleInfos();
			// Same fill and reselect steps as the DVB box, using EBU entries and
			// ebuSubtitleBufferLength.
			jcbEbuSubtitleLang.removeAllItems();
			if (ebuSubtitleInfos.size() != 0) {
				for (EbuSubtitleInfo ebuSubtitleInfo : ebuSubtitleInfos) {
					Vector<EbuSubtitleLanguage> ebuLanguages = ebuSubtitleInfo
							.getEbuLanguages();
					for (EbuSubtitleLanguage ebuLanguage : ebuLanguages) {
						jcbEbuSubtitleLang.addItem(ebuLanguage);
					}
				}
				jcbEbuSubtitleLang.setEnabled(true);
				Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean
						.getVideoOutInfos();
				VideoOutputInfo videoOutputInfo = videoOutputInfos
						.elementAt(0);
				byte[] subtitleBuffer = videoOutputInfo.getEbuSubtitleBuffer();
				if (subtitleBuffer != null) {
					ebuSubtitleBufferLength = subtitleBuffer.length;

					setEbuSubtitleLanguage(videoOutputInfo
							.getEbuSubtitleLanguage());
				}
			} else {
				jcbEbuSubtitleLang.addItem("No EBU Subtitle");
				jcbEbuSubtitleLang.setEnabled(false);
			}
		}

	}

	/**
	 * 展示解码节目信息中所有可用的音频语言，并将音频语言应用到UI上
	 * 
	 * @param programInfo
	 *            解码节目信息
	 */
	public void showAvailableLanguage(int programInfo) {
		// 若解码节目复合框可用，则获取选中节目的音频信息，并展示到音频语言复合框所有可用的音频语言，且将音频语言应用到UI上
		if (jcbDecoderProgram.isEnabled()) {
			// Runs only when the program box is enabled. A disabled program box leaves the audio
			// list as it was.
			jcbAudioLang.removeAllItems();
			jcbAudioLang.setEnabled(true);

			// 若节目列表不为空则获取当前AV节目实体中的音频信息
			if (jcbDecoderProgram.getItemCount() != 0) {
				// Assumes the selected item is a ProgramListBean. The box only holds such objects
				// after setDecoderProgramInfos.
				ProgramListBean programListBean = (ProgramListBean) jcbDecoderProgram
						.getSelectedItem();
				Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();
				// 由音频信息中的音频语言分别获取可用语言块，并依次将可用语言添加到可用语言列表的尾部，并展示到音频语言复合框
				if (audioInfos != null) {
					// 存放可用语言
					Vector<String> availableLanguages = new Vector<String>();
					// 获取的可用语言块
					String availableLanguage;
					// 由PID转成的字符串
					String pidStr;
					// One builder is reused: it is cleared before each PID and again before each
					// item string.
					StringBuilder sb = new StringBuilder();
					for (AudioInfo audioInfo : audioInfos) {
						Vector<AudioLanguage> audioLanguages = audioInfo
								.getAudioLanguages();
						if (audioLanguages != null) {

							for (AudioLanguage audioLanguage : audioLanguages) {
								availableLanguage = audioLanguage
										.getAvailableLanguage();
								pidStr = String.valueOf(audioInfo
										.getAudioPid());
								// 在PID前补0使其至少为4位
								sb.delete(0, sb.length());
								// Left-pads the PID with zeros to four digits. For example, 256
								// becomes "0256", while 12345 is kept as "12345".
								for (int j = 0; j < 4 - pidStr.length(); j++) {
									sb.append("0");
								}
								sb.append(pidStr);
								sb.trimToSize();
								pidStr = sb.toString();

								sb.delete(0, sb.length());
								sb.append(availableLanguage);
								// Each item is the language text, then its index in the list, then
								// the padded PID, then the format. With language "eng", index 0
								// and PID 256, the item starts "eng00256". getAudioLang and
								// itemExists rebuild "eng0256" from positions 0 to 2 and 4 to 7.
								sb.append(availableLanguages.size());
								sb.append(pidStr);
								// 添加编码格式
								sb.append(audioInfo.getAudioFormat());
								sb.trimToSize();

								availableLanguages.addElement(sb.toString());
							}
						}
					}
					// 获取音频语言实体中保存的音频信息
					Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean
							.getAudioOutInfos();
					// 获得活动音频语言
					AudioOutputInfo audioOutputInfo = audioOutputInfos
							.elementAt(0);
					String audioLang = audioOutputInfo.getAudioLang();
					// Items are added only when the first audio output entry has a language.
					// setAudioLang then selects the matching item, or index 0 when none matches.
					if (audioLang != null) {
						// 将可用语言展示到可解码复合框中,并设置选择的可用语言
						for (String availableLang : availableLanguages) {
							jcbAudioLang.addItem(availableLang);
						}
						// 设置选中音频语言复合框项为获取到的活动音频语言的音频语言
						setAudioLang(audioLang);
					}
				} else {
					// A program with no audio list gets a disabled "No Audio" placeholder, which
					// makes getAudioLang return null.
					jcbAudioLang.addItem("No Audio");
					jcbAudioLang.setEnabled(false);
				}
			} else {
				jcbAudioLang.addItem("No Audio");
				jcbAudioLang.setEnabled(false);
			}
		}
	}

	/*
	 * 获取当前解码源选择项的定义值(对应交互协议)
	 * 
	 * 返回值：当前解码源选择项的定义值
	 */
	public int getDecoderSource() {
		// Returns -1 when the box is disabled. Otherwise ASI gives 0, Tuner or DS3 gives 1, IP
		// gives 2, Remux gives 4, and any other text, CI included, gives 3. This is the inverse of
		// setDecoderSource.
		int selDecoderSource = -1;
		if (jcbDecoderSource.isEnabled()) {
			String selItem = (String) jcbDecoderSource.getSelectedItem();
			if (selItem.equals("ASI Input")) {
				selDecoderSource = 0;
			} else if (selItem.equals("Tuner Input")
					|| selItem.equals("DS3 Input")) {
				selDecoderSource = 1;
			} else if (selItem.equals("IP Input")) {
				selDecoderSource = 2;
			} else if (selItem.equals("Remux Input")) {
				selDecoderSource = 4;
			} else {
				// "CI Input"
				selDecoderSource = 3;
			}
		}
		return selDecoderSource;
	}

	/*
	 * 设置当前解码源选择项为指定的定义值(对应交互协议)
	 * 
	 * 参数说明： decoderSource：要设定的解码源选择项的定义值
	 * 
	 * 返回值：无
	 */
	public void setDecoderSource(int decoderSource) {
		// A negative value disables the box and leaves curDecoderSource unchanged.
		if (decoderSource < 0) {
			jcbDecoderSource.setEnabled(false);
		} else {
			// 保存当前解码源
			curDecoderSource = decoderSource;
			// 依据解码源选择项的定义值选择解码源复合框中对应的相应定义值的复合框项
			switch (decoderSource) {
			case 0:
				jcbDecoderSource.setSelectedItem("ASI Input");
				break;
			case 1:
				// Value 1 selects Tuner or DS3 Input depending on input type. For any other input
				// type nothing is selected, yet the box is still enabled below.
				int inputType = getInputType();
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 65541:
					jcbDecoderSource
							.setSelectedItem("Tuner Input");
					break;
				case 4:
					jcbDecoderSource
							.setSelectedItem("DS3 Input");
					break;
				}
				break;
			case 2:
				jcbDecoderSource.setSelectedItem("IP Input");
				break;
			case 3:
				jcbDecoderSource.setSelectedItem("CI Input");
				break;
			case 4:
				jcbDecoderSource.setSelectedItem("Remux Input");
				break;

			}
			// Setting an item absent from the list, such as IP Input when updateDecodeSource left
			// it out, does not change the selection of a non-editable JComboBox. The box is
			// enabled anyway.
			jcbDecoderSource.setEnabled(true);
		}
	}

	/**
	 * 获取当前显示的解码节目的选项的定义值
	 * 
	 * 返回值：当前解码节目复合框活动项的定义值
	 */
	public int getDecoderProgram() {
		// Returns 0 when the box is disabled. Otherwise it returns the packed program number and
		// PMT PID from getDecoderOutProgramInfo.
		int selDecoderProgram = 0;
		if (jcbDecoderProgram.isEnabled()) {
			selDecoderProgram = getDecoderOutProgramInfo();
		}
		return selDecoderProgram;
	}

	/*
	 * 设置当前解码节目复合框在选项重新刷新后显示指定节目号的解码节目项为选中项
	 * 
	 * 参数说明： decoderProgram：要设定的解码节目项的定义值(对应交互协议)
	 * 
	 * 返回值：无
	 */
	protected void setDecoderProgram(int decoderProgram) {
		// A negative value disables the program box.
		if (decoderProgram < 0) {
			jcbDecoderProgram.setEnabled(false);
		} else {
			try {
				// 低16位为节目号，其上13位为PMT PID
				int decoderSid = decoderProgram & 0x0000FFFF;
				// Unpacks the inverse of getDecoderOutProgramInfo. For example, 0x01000065 gives
				// program number 101 and PMT PID 256.
				int decoderPmtPid = (decoderProgram >> 16) & 0x00001FFF;
				ProgramListBean programInfo;
				// A value whose two parts are both zero, or an empty box, leaves the current
				// selection as it is.
				if ((decoderSid == 0 && decoderPmtPid == 0)
						|| jcbDecoderProgram.getItemCount() == 0)
					return;
				// Searches decoderProgramInfos, the list last stored by setDecoderProgramInfos,
				// matching both old program number and old PMT PID. The first match is shown
				// through setShowItem, and no match leaves the selection.
				for (Iterator iterator = decoderProgramInfos.iterator(); iterator
						.hasNext();) {
					programInfo = (ProgramListBean) iterator.next();
					int oldPn = programInfo.getOld_programNumber();
					int oldPmtPid = programInfo.getOld_pmt_pid();
					if (oldPn == decoderSid && oldPmtPid == decoderPmtPid) {
						setShowItem(jcbDecoderProgram, programInfo);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 重新设置解码节目复合框显示的选项列表，并在设置后展示该复合框
	 * 
	 * 参数说明：decoderProgramInfos：重新设置到解码节目复合框显示的选项列表 返回值：无
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {

		// 重置保存的当前解码节目
		curDecoderProgram = 0;
		// 保存新解码节目信息
		this.decoderProgramInfos = decoderProgramInfos;
		// 清空解码节目复合框所有复合框项
		jcbDecoderProgram.removeAllItems();
		// 清空DVB字幕语言复合框所有复合框项
		jcbDvbSubtitleLang.removeAllItems();
		// 清空EBU字幕语言复合框所有复合框项
		jcbEbuSubtitleLang.removeAllItems();
		// 清空音频语言复合框所有复合框项
		jcbAudioLang.removeAllItems();
		// 将新解码节目信息集合的各项添加到解码节目复合框复合框项的尾部
		if (decoderProgramInfos != null) {
			for (ProgramListBean programInfo : decoderProgramInfos) {
				// Adding the first program selects it and fires an action event. Because
				// curDecoderProgram was just reset to 0, actionPerformed passes that program to
				// the handle unless its packed value is 0.
				jcbDecoderProgram.addItem(programInfo);
			}
		}
		// 如果清空之后解码节目复合框如果不包含数据那么就为DVB字幕语言 ，EBU字幕语言和音频语言添加“无”项，并设置使能为否
		if (jcbDecoderProgram.getItemCount() == 0) {
			jcbDvbSubtitleLang.addItem("No DVB Subtitle");
			jcbDvbSubtitleLang.setEnabled(false);
			jcbEbuSubtitleLang.addItem("No EBU Subtitle");
			jcbEbuSubtitleLang.setEnabled(false);
			jcbAudioLang.addItem("No Audio");
			jcbAudioLang.setEnabled(false);
		}

	}

	/*
	 * 获取当前视频长宽比的定义值(附加长宽比标志位)，不可用时返回-1
	 */
	public int getVideoScreen() {
		// Returns videoScreenPreFlag ORed with the item's code. For example, with flag 0x00010500,
		// "Auto" gives 0x00010503. It returns -1 when the box is disabled or the text is unknown.
		if (jcbVideoScreen.isEnabled()) {
			// 获取当前视频长宽比的定义值
			String item = jcbVideoScreen.getSelectedItem().toString();
			if ("4:3 Full".equals(item)) {
				return videoScreenPreFlag;
			} else if ("4:3 Letterbox".equals(item)) {
				return videoScreenPreFlag | 1;
			} else if ("16:9 Full".equals(item)) {
				return videoScreenPreFlag | 2;
			} else if ("Auto".equals(item)) {
				return videoScreenPreFlag | 3;
			} else if ("16:9 Letterbox".equals(item)) {
				return videoScreenPreFlag | 5;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/*
	 * 按屏幕长宽比值选定长宽比复合框项，值为-1时禁用该复合框
	 */
	public void setVideoScreen(int videoScreen) {
		// -1 disables the box. Any other value enables it, even when no item matches.
		if (videoScreen == -1) {
			jcbVideoScreen.setEnabled(false);
		} else {
			int selected = videoScreen;
			// 若屏幕长宽比值的标志位为有效长宽比值，则获取当前视频长宽比的定义值(对应交互协议)
			int videoScreenDefinedFlag = (videoScreen & 0x00010000) >> 16;
			boolean newType = videoScreenDefinedFlag == 1;
			if (newType) {
				selected = videoScreen & 0x000000FF;
			}
			// 选定长宽比复合框中对应的相应定义值的复合框项
			switch (selected) {
			case 0:
				jcbVideoScreen.setSelectedItem("4:3 Full");
				break;
			case 1:
				jcbVideoScreen.setSelectedItem("4:3 Letterbox");
				break;
			case 2:
				jcbVideoScreen.setSelectedItem("16:9 Full");
				break;
			case 3:
				jcbVideoScreen.setSelectedItem("Auto");
				break;
			case 5:
				jcbVideoScreen.setSelectedItem("16:9 Letterbox");
				break;
			}
			jcbVideoScreen.setEnabled(true);
		}
	}

	/**
	 * 获取选中的DVB字幕语言
	 * 
	 * @return 选中的DVB字幕语言
	 */
	public DvbSubtitleLanguage getDvbSubtitleLanguage() {
		// Returns null when the box is disabled, shows the placeholder, or holds an item that is
		// not a DvbSubtitleLanguage.
		DvbSubtitleLanguage selDvbSubtitleLanguage = null;
		if (jcbDvbSubtitleLang.isEnabled()) {
			if ("No DVB Subtitle".equals(
					jcbDvbSubtitleLang.getSelectedItem().toString())) {
				selDvbSubtitleLanguage = null;
			} else {
				Object selItem = jcbDvbSubtitleLang.getSelectedItem();
				if (selItem instanceof DvbSubtitleLanguage) {
					selDvbSubtitleLanguage = (DvbSubtitleLanguage) selItem;
				}
			}
		}
		return selDvbSubtitleLanguage;
	}

	/**
	 * 设置当前的DVB字幕语言
	 * 
	 * @param dvbSubtitleLanguage
	 *            要设置的DVB字幕语言
	 */
	private void setDvbSubtitleLanguage(DvbSubtitleLanguage dvbSubtitleLanguage) {
		// A null language disables the DVB box.
		if (dvbSubtitleLanguage != null) {
			// 获取选中的subtitleLanguage
			String selSubtitleLanguage = dvbSubtitleLanguage
					.getSubtitleLanguage();
			int selSubtitlingType = dvbSubtitleLanguage.getSubtitlingType();
			int selCompositionPageId = dvbSubtitleLanguage
					.getCompositionPageId();
			int selAncillaryPageId = dvbSubtitleLanguage.getAncillaryPageId();
			boolean flag = false;
			String subtitleLanguage;
			// Scans from the last item back to the first and stops at the first match, so the last
			// matching item in the list wins.
			for (int i = jcbDvbSubtitleLang.getItemCount() - 1; i >= 0; i--) {
				flag = false;
				Object item = jcbDvbSubtitleLang
						.getItemAt(i);
				if (item instanceof DvbSubtitleLanguage) {
					DvbSubtitleLanguage dvbSubtitleItem = (DvbSubtitleLanguage) item;
					subtitleLanguage = dvbSubtitleItem.getSubtitleLanguage();

					int subtitlingType;
					int compositionPageId;
					int ancillaryPageId;
					// 字幕缓冲区长度为8时按全部字段匹配，否则仅按语言匹配
					switch (dvbSubtitleBufferLength) {
					case 8:
						subtitlingType = dvbSubtitleItem.getSubtitlingType();
						compositionPageId = dvbSubtitleItem
								.getCompositionPageId();
						ancillaryPageId = dvbSubtitleItem.getAncillaryPageId();
						flag = subtitleLanguage.equals(selSubtitleLanguage)
								&& subtitlingType == selSubtitlingType
								&& compositionPageId == selCompositionPageId
								&& ancillaryPageId == selAncillaryPageId;
						if (flag) {
							jcbDvbSubtitleLang.setSelectedItem(dvbSubtitleItem);
						}
						break;
					default:
						flag = subtitleLanguage.equals(selSubtitleLanguage);
						if (flag) {
							jcbDvbSubtitleLang.setSelectedItem(dvbSubtitleItem);
						}
					}
					if (flag) {
						break;
					}
				}
			}
		} else {
			jcbDvbSubtitleLang.setEnabled(false);
		}
	}

	/**
	 * 获取选中的EBU字幕语言
	 * 
	 * @return 选中的EBU字幕语言
	 */
	public EbuSubtitleLanguage getEbuSubtitleLanguage() {
		// Returns null when the box is disabled, shows the placeholder, or holds an item that is
		// not an EbuSubtitleLanguage.
		EbuSubtitleLanguage selEbuSubtitleLanguage = null;
		if (jcbEbuSubtitleLang.isEnabled()) {
			if ("No EBU Subtitle".equals(
					jcbEbuSubtitleLang.getSelectedItem().toString())) {
				selEbuSubtitleLanguage = null;
			} else {
				Object selItem = jcbEbuSubtitleLang.getSelectedItem();
				if (selItem instanceof EbuSubtitleLanguage) {
					selEbuSubtitleLanguage = (EbuSubtitleLanguage) selItem;
				}
			}
		}
		return selEbuSubtitleLanguage;
	}

	/**
	 * 设置当前的EBU字幕语言
	 * 
	 * @param ebuSubtitleLanguage
	 *            要设置的EBU字幕语言
	 */
	private void setEbuSubtitleLanguage(EbuSubtitleLanguage ebuSubtitleLanguage) {
		// A null language disables the EBU box.
		if (ebuSubtitleLanguage != null) {
			// 获取选中的subtitleLanguage
			String selSubtitleLanguage = ebuSubtitleLanguage
					.getSubtitleLanguage();
			int selTeletextType = ebuSubtitleLanguage.getTeletextType();
			int selMagazineNumber = ebuSubtitleLanguage.getMagazineNumber();
			int selPageNumber = ebuSubtitleLanguage.getPageNumber();

			boolean flag = false;
			String subtitleLanguage;
			// Backward scan as in the DVB case: the last matching item wins.
			for (int i = jcbEbuSubtitleLang.getItemCount() - 1; i >= 0; i--) {
				flag = false;
				Object item = jcbEbuSubtitleLang
						.getItemAt(i);
				if (item instanceof EbuSubtitleLanguage) {
					EbuSubtitleLanguage ebuSubtitleItem = (EbuSubtitleLanguage) item;
					subtitleLanguage = ebuSubtitleItem.getSubtitleLanguage();
					int teletextType;
					int magazineNumber;
					int pageNumber;
					// 字幕缓冲区长度为6时按全部字段匹配，否则仅按语言匹配
					switch (ebuSubtitleBufferLength) {
					case 6:
						teletextType = ebuSubtitleItem.getTeletextType();
						magazineNumber = ebuSubtitleItem.getMagazineNumber();
						pageNumber = ebuSubtitleItem.getPageNumber();
						flag = subtitleLanguage.equals(selSubtitleLanguage)
								&& teletextType == selTeletextType
								&& magazineNumber == selMagazineNumber
								&& pageNumber == selPageNumber;
						if (flag) {
							jcbEbuSubtitleLang.setSelectedItem(ebuSubtitleItem);
						}
						break;
					default:
						flag = subtitleLanguage.equals(selSubtitleLanguage);
						if (flag) {
							jcbEbuSubtitleLang.setSelectedItem(ebuSubtitleItem);
						}
					}
					if (flag) {
						break;
					}
				}
			}
		} else {
			jcbEbuSubtitleLang.setEnabled(false);
		}
	}

	/*
	 * 获取视频输出告警使能，不可用时返回-1
	 */
	public int getVideoOutAlarmEn() {
		if (jcbVideoOutAlarmEn.isEnabled()) {
			// Any index other than 0, including -1 for no selection, returns 1 (Enable).
			int index = jcbVideoOutAlarmEn.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}

	}

	/*
	 * 设置视频输出告警使能，值为-1时禁用该复合框
	 */
	public void setVideoOutAlarmEn(int videoOutAlarmEn) {
		// -1 disables the box. Values other than 0 or 1 keep the current selection but still
		// enable it.
		if (videoOutAlarmEn == -1) {
			jcbVideoOutAlarmEn.setEnabled(false);
		} else {
			if (videoOutAlarmEn == 0) {
				jcbVideoOutAlarmEn.setSelectedIndex(0);
			} else if (videoOutAlarmEn == 1) {
				jcbVideoOutAlarmEn.setSelectedIndex(1);
			}
			jcbVideoOutAlarmEn.setEnabled(true);
		}
	}

	/**
	 * 获取当前音频2电平值
	 * 
	 * @return 当前音频2电平值
	 */
	public String getAudio2Level() {
		// Returns the trimmed text, which may be empty, or null when the field is disabled.
		if (jnfAudio2Level.isEnabled()) {
			return jnfAudio2Level.getText().trim();
		}
		return null;
	}

	/*
	 * 由选中的音频语言项解析出音频语言代号
	 */
	public String getAudioLang() {
		String selItem = null;
		// When the box is disabled, selItem stays null and null is returned.
		if (jcbAudioLang.isEnabled()) {
			selItem = (String) jcbAudioLang.getSelectedItem();
			if ("No Audio".equals(selItem)) {
				return null;
			}
			// Example: with audioLangLength 7 and item "eng00256…", it takes "eng" plus positions
			// 4 to 7, "0256", giving "eng0256". A 10-character item uses positions 5 to 8 instead,
			// which covers a two-digit index with a one-character format. Other lengths return
			// just "eng".
			switch (audioLangLength) {
			case 7:
				StringBuilder sb = new StringBuilder();
				String tmpStr = selItem.substring(0, 3);
				sb.append(tmpStr);
				int length = selItem.length();
				switch (length) {
				case 10:
					tmpStr = selItem.substring(5, 9);
					break;
				default:
					tmpStr = selItem.substring(4, 8);
				}
				sb.append(tmpStr);
				sb.trimToSize();
				selItem = sb.toString();
				break;
			default:
				selItem = selItem.substring(0, 3);
				break;
			}
		}
		return selItem;
	}

	/*
	 * 按音频语言代号选定音频语言复合框项，为null时禁用该复合框
	 */
	public void setAudioLang(String audioLang) {
		if (audioLang == null) {
			jcbAudioLang.setEnabled(false);
		} else {
			// The length recorded here decides how getAudioLang and itemExists parse items, so it
			// must be set before itemExists is called.
			audioLangLength = audioLang.length();// 获取音频语言代号长度
			String selAudioLang = (String) jcbAudioLang.getSelectedItem();

			int j = -1;
			int itemCount = jcbAudioLang.getItemCount();
			// The search is skipped when the box is empty or shows the "No Audio" placeholder.
			if (itemCount > 0 && !"No Audio".equals(selAudioLang)) {
				j = itemExists(jcbAudioLang, audioLang);
			}
			if (j != -1) {
				jcbAudioLang.setSelectedIndex(j);
			} else {
				// With no match, an empty box gets a disabled placeholder, and index 0 is then
				// selected. So an unmatched code leaves the first language chosen.
				itemCount = jcbAudioLang.getItemCount();
				if (itemCount == 0) {
					jcbAudioLang.addItem("No Audio");
					jcbAudioLang.setEnabled(false);
				}
				jcbAudioLang.setSelectedIndex(0);
			}
		}
	}

	/**
	 * 获取声音项的所在位置
	 * 
	 * @param cbo
	 *            组合框
	 * @param o
	 *            声音语言
	 * @return 声音项的所在位置
	 */
	protected int itemExists(JComboBox cbo, Object o) {
		// Only the audio language box uses PID-aware matching; every other box falls through to
		// the inherited itemExists.
		if (cbo == jcbAudioLang) {
			StringBuilder sb = new StringBuilder();
			String item;
			// Scans backward and returns the highest matching index, or -1 if there is none. The
			// key is built exactly as in getAudioLang, and the two must stay in step.
			for (int i = cbo.getItemCount() - 1; i >= 0; i--) {
				item = (String) cbo.getItemAt(i);
				switch (audioLangLength) {
				case 7:
					sb.delete(0, sb.length());
					String tmpStr = item.substring(0, 3);
					sb.append(tmpStr);
					int length = item.length();
					switch (length) {
					case 10:
						tmpStr = item.substring(5, 9);
						break;
					default:
						tmpStr = item.substring(4, 8);
					}
					sb.append(tmpStr);
					sb.trimToSize();
					if (sb.toString().equals(o)) {
						return i;
					}
					break;
				default:
					item = item.substring(0, 3);
					if (item.equals(o)) {
						return i;
					}
					break;
				}
			}
		} else {
			return super.itemExists(cbo, o);
		}
		return -1;
	}

	/*
	 * 获取音频输出告警使能，不可用时返回-1
	 */
	public int getAudioOutAlarmEn() {
		if (jcbAudioOutAlarmEn.isEnabled()) {
			// Any index other than 0, including -1, returns 1 (Enable).
			int index = jcbAudioOutAlarmEn.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	/*
	 * 设置音频输出告警使能，值为-1时禁用该复合框
	 */
	protected void setAudioOutAlarmEn(int audioOutAlarmEn) {
		// -1 disables the box. Values other than 0 or 1 keep the selection and enable it.
		if (audioOutAlarmEn == -1) {
			jcbAudioOutAlarmEn.setEnabled(false);
		} else {
			if (audioOutAlarmEn == 0) {
				jcbAudioOutAlarmEn.setSelectedIndex(0);
			} else if (audioOutAlarmEn == 1) {
				jcbAudioOutAlarmEn.setSelectedIndex(1);
			}
			jcbAudioOutAlarmEn.setEnabled(true);
		}
	}

	public P4001DecoderOutInfoBean getDecoderOutInfoBean() {
		return decoderOutInfoBean;
	}

	/**
	 * Null until initListener has run, and null when the no-argument constructor was used.
	 */
	public DecoderOutInfoHandle getDecoderOutInfoHandle() {
		return decoderOutInfoHandle;
	}

	/**
	 * 获取选中的解码节目
	 * 
	 * @return 选中的解码节目
	 */
	private int getDecoderOutProgramInfo() {
		// Returns 0 when the program box is empty.
		int selectedPN = 0;
		int selectedPMT_PID = 0;
		// 获取选中的解码节目项
		int outProgramInfo = 0;

		if (jcbDecoderProgram.getItemCount() != 0) {
			ProgramListBean programListBean = (ProgramListBean) jcbDecoderProgram
					.getSelectedItem();
			selectedPN = programListBean.getOld_programNumber();
			selectedPMT_PID = programListBean.getOld_pmt_pid();

			outProgramInfo = selectedPN & 0x0000FFFF;
			// Packs the value that setDecoderProgram unpacks. For example, program number 101 and
			// PMT PID 256 give 101 | (256 << 16) = 0x01000065. The PID is masked to 13 bits, and
			// the number to 16.
			outProgramInfo |= (selectedPMT_PID & 0x00001FFF) << 16;
		}

		return outProgramInfo;
	}

	private void updateVideoScreenItem(int videoScreen) {
		// A negative value adds no item and leaves videoScreenPreFlag at its default.
		if (videoScreen < 0) {
			return;
		}
		// 判断长宽比值是否为0x01（有效长宽比值）
		int videoScreenDefinedFlag = (videoScreen & 0x00010000) >> 16;
		boolean newType = videoScreenDefinedFlag == 1;
		if (newType) {
			// Bits 8 to 15 hold the item count. A count of 5 inserts "16:9 Letterbox" at index 3,
			// between "16:9 Full" and "Auto". Example: 0x00010503 gives count 5 and flag
			// 0x00010500.
			int itemNum = (videoScreen & 0x0000FF00) >> 8;
			videoScreenPreFlag = (videoScreen & 0x0001FF00);
			switch (itemNum) {
			case 5:
				jcbVideoScreen.insertItemAt("16:9 Letterbox",
						3);
			}
		}

	}

	/**
	 * These four getters read the bean directly, so they throw if the bean is null.
	 */
	private int getDeviceType() {
		return decoderOutInfoBean.getDeviceType();
	}

	private int getInputType() {
		return decoderOutInfoBean.getInputType();
	}

	private int getExternalBoardType() {
		return decoderOutInfoBean.getExternalBoardType();
	}

	private int getFunctionSelection() {
		return decoderOutInfoBean.getFunctionSelection();
	}

}
