/*
 * Shows and edits one converter of a 3000V device at a time. The bean constructor builds the
 * widgets, registers the pane as the bean's UI and listener, and creates the TranscoderInfoHandle
 * before hooking the actions, so no event reaches a missing handle; the no-argument constructor
 * only builds widgets. Every code combo holds CodeItem entries, written with selectCode and read
 * back with codeOf, while the converter combo holds plain Integer ids. A "converterInfo" change
 * rebuilds the converter list on the event thread and copies the selected converter's input,
 * output and H264 values into the widgets. The public getters give the widget values back as
 * codes, ints or trimmed strings.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000V.content.V3000Parameter;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ConverterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000H264SettingInfo;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000InputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000TranscoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentui.listener.TranscoderInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * 3000V 编码/转码器设置面板：选择一个转换器，显示并编辑其输入、输出与 H264 设定，
 * 由 TranscoderInfoHandle 发送（应用）、刷新与开始/暂停/停止。下拉框的值为 V3000Parameter 中的设备代码。
 */
public class V3000TranscoderInfoPane extends JPanel implements ActionListener, PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private V3000TranscoderInfoBean transcoderInfoBean = null;
	private TranscoderInfoHandle transcoderHandle = null;
	private PropertySet languageSet = PropertySet.getInstance();

	private JComboBox jcbConverter;
	private JLabel jlStatus;
	// 输入
	private JComboBox jcbInputSource;
	private JTextField jtfServiceName, jtfVideoInputFrameRate, jtfInputVideoWide, jtfInputVideoHigh;
	private JTextField jtfinLocalfile, jtfinHttp, jtfInIp, jtfInPort;
	private JComboBox jcbVideoCaptureDevice, jcbAudioCaptureDevice;
	// 输出
	private JComboBox jcbOutputSource;
	private JTextField jtfOutIp, jtfOutPort, jtfoutHttp;
	private JComboBox jcbVideoOutputQuality, jcbAudioOutputQuality, jcbVideoOutputFrameRate;
	private JComboBox jcbVideoOutputResolution, jcbAudioOutputSamplingRate, jcbAudioOutputEncodingFormat;
	private JTextField jtfVideoOutQualityCustom, jtfAudioOutQualityCustom, jtfVideoOutFrameRateCustom;
	private JTextField jtfOutputVideoWide, jtfOutputVideoHigh, jtfAudioSamplingRateCustom;
	private JRadioButton jrbYes, jrbNo;
	// H264
	private JComboBox jcbH264Configuration, jcbH264Profile, jcbH264Level;
	private JTextField jtfH264LevelCustom, jtfKeyint;

	private JButton jbApply, jbRefresh, jbStart, jbPause, jbStop;

	/**
	 * this() runs buildUI first, so every widget exists before listeners are attached and before
	 * displayConverters fills them from the bean's current list.
	 */
	public V3000TranscoderInfoPane(V3000TranscoderInfoBean transcoderInfoBean) {
		this();
		this.transcoderInfoBean = transcoderInfoBean;
		transcoderInfoBean.setUI(this);
		transcoderInfoBean.addPropertyChangeListener(this);
		transcoderHandle = new TranscoderInfoHandle(this);
		jcbConverter.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbStart.addActionListener(this);
		jbPause.addActionListener(this);
		jbStop.addActionListener(this);
		jcbVideoOutputFrameRate.addActionListener(this);
		displayConverters(transcoderInfoBean.getConverterInfos());
	}

	/** 无数据对象时只建界面，按钮不响应 */
	public V3000TranscoderInfoPane() {
		super();
		buildUI();
	}

	/** 语言包中的文字；语言包没有的键（本面板新加的标签）显示键本身 */
	private String text(String key) {
		// Any RuntimeException from the lookup also falls back to the key, so a missing language
		// entry does not stop the panel from being built.
		try {
			String s = languageSet.getLanProperty(key);
			return s == null ? key : s;
		} catch (RuntimeException e) {
			return key;
		}
	}

	/** 下拉框的一项：显示文字与设备代码 */
	private static class CodeItem {
		private final String text;
		private final int code;

		CodeItem(String text, int code) {
			this.text = text;
			this.code = code;
		}

		/**
		 * Combo boxes render their items through toString, so the user sees only the text and the
		 * code stays hidden.
		 */
		public String toString() {
			return text;
		}
	}

	/**
	 * Takes text and Integer code arguments in turn. The loop runs while i + 1 < length, so a
	 * trailing text without a code is dropped; for example, 5 arguments give 2 items. Each call
	 * builds new CodeItem objects, so boxes built from one array do not share items.
	 */
	private JComboBox codeBox(Object... textsAndCodes) {
		JComboBox box = new JComboBox();
		for (int i = 0; i + 1 < textsAndCodes.length; i += 2) {
			box.addItem(new CodeItem((String) textsAndCodes[i], (Integer) textsAndCodes[i + 1]));
		}
		box.setPreferredSize(new Dimension(170, 20));
		return box;
	}

	/**
	 * Returns -1 when the box is empty or the selection is not a CodeItem, and callers receive
	 * that -1 as the code.
	 */
	private static int codeOf(JComboBox box) {
		Object o = box.getSelectedItem();
		return (o instanceof CodeItem) ? ((CodeItem) o).code : -1;
	}

	/**
	 * Searches the items in order by code. A code that is not in the list leaves the previous
	 * selection showing. Each item is cast to CodeItem, so only boxes built by codeBox may be
	 * passed.
	 */
	private static void selectCode(JComboBox box, int code) {
		for (int i = 0; i < box.getItemCount(); i++) {
			if (((CodeItem) box.getItemAt(i)).code == code) {
				box.setSelectedIndex(i);
				return;
			}
		}
	}

	private JTextField field() {
		JTextField f = new JTextField();
		f.setPreferredSize(new Dimension(170, 20));
		return f;
	}

	private void buildUI() {
		// Translated once and used as the last entry of each list that has a custom value.
		String custom = text("Custom");
		jcbConverter = new JComboBox();
		jcbConverter.setPreferredSize(new Dimension(170, 20));
		jlStatus = new JLabel();
		jcbInputSource = codeBox("Capture Device", V3000Parameter.INPUT_SOURCE_IS_CJSB, "UDP", V3000Parameter.INPUT_SOURCE_IS_UDP,
				"Local File", V3000Parameter.INPUT_SOURCE_IS_BDWJ, "HTTP", V3000Parameter.INPUT_SOURCE_IS_HTTP);
		// Text and code pairs shared by the video and audio capture lists, so both lists offer the
		// same fourteen devices.
		Object[] devices = { "HDMI C1", V3000Parameter.CAPTUREDEVICE_HDMI_C1, "HDMI C2", V3000Parameter.CAPTUREDEVICE_HDMI_C2,
				"HDMI C3", V3000Parameter.CAPTUREDEVICE_HDMI_C3, "HDMI C4", V3000Parameter.CAPTUREDEVICE_HDMI_C4,
				"AV C5", V3000Parameter.CAPTUREDEVICE_AV_C5, "AV C6", V3000Parameter.CAPTUREDEVICE_AV_C6,
				"AV C7", V3000Parameter.CAPTUREDEVICE_AV_C7, "AV C8", V3000Parameter.CAPTUREDEVICE_AV_C8,
				"AV CD", V3000Parameter.CAPTUREDEVICE_AV_CD, "AV CE", V3000Parameter.CAPTUREDEVICE_AV_CE,
				"SDI C9", V3000Parameter.CAPTUREDEVICE_SDI_C9, "SDI CA", V3000Parameter.CAPTUREDEVICE_SDI_CA,
				"SDI CB", V3000Parameter.CAPTUREDEVICE_SDI_CB, "SDI CC", V3000Parameter.CAPTUREDEVICE_SDI_CC };
		jcbVideoCaptureDevice = codeBox(devices);
		jcbAudioCaptureDevice = codeBox(devices);
		jtfServiceName = field();
		jtfVideoInputFrameRate = field();
		jtfInputVideoWide = field();
		jtfInputVideoHigh = field();
		jtfinLocalfile = field();
		jtfinHttp = field();
		jtfInIp = field();
		jtfInPort = field();

		jcbOutputSource = codeBox("UDP Unicast", V3000Parameter.OUTPUT_SOURCE_IS_UDP_UNICAST,
				"UDP Multicast", V3000Parameter.OUTPUT_SOURCE_IS_UDP_MULTICAST, "HTTP", V3000Parameter.OUTPUT_SOURCE_IS_HTTP);
		jtfOutIp = field();
		jtfOutPort = field();
		jtfoutHttp = field();
		jcbVideoOutputQuality = codeBox("Low", V3000Parameter.VIDEO_OUTPUT_QUALITY_LOW, "Medium", V3000Parameter.VIDEO_OUTPUT_QUALITY_MEDIUM,
				"High", V3000Parameter.VIDEO_OUTPUT_QUALITY_HIGH, custom, V3000Parameter.VIDEO_OUTPUT_QUALITY_CUSTOM);
		jcbAudioOutputQuality = codeBox("Low", V3000Parameter.AUDIO_OUTPUT_QUALITY_LOW, "Medium", V3000Parameter.AUDIO_OUTPUT_QUALITY_MEDIUM,
				"High", V3000Parameter.AUDIO_OUTPUT_QUALITY_HIGH, custom, V3000Parameter.AUDIO_OUTPUT_QUALITY_CUSTOM);
		jcbVideoOutputFrameRate = codeBox("20", V3000Parameter.VIDEO_FRAMERATE_20, "25", V3000Parameter.VIDEO_FRAMERATE_25,
				"30", V3000Parameter.VIDEO_FRAMERATE_30, custom, V3000Parameter.VIDEO_FRAMERATE_CUSTOM);
		jcbVideoOutputResolution = codeBox("720x576", V3000Parameter.VIDEO_OUTPUT_RESOLUTION_720_576,
				"720x480", V3000Parameter.VIDEO_OUTPUT_RESOLUTION_720_480, "1920x1080", V3000Parameter.VIDEO_OUTPUT_RESOLUTION_1920_1080,
				"1280x720", V3000Parameter.VIDEO_OUTPUT_RESOLUTION_1280_720, custom, V3000Parameter.VIDEO_OUTPUT_RESOLUTION_CUSTOM);
		// "No Audio" stands for the default sampling-rate code, so selecting it reads back as
		// AUDIO_OUTPUT_SAMPLINGRATE_DEFAULT.
		jcbAudioOutputSamplingRate = codeBox("11025Hz", V3000Parameter.AUDIO_OUTPUT_SAMPLINGRATE_11025,
				"22050Hz", V3000Parameter.AUDIO_OUTPUT_SAMPLINGRATE_22050, "44100Hz", V3000Parameter.AUDIO_OUTPUT_SAMPLINGRATE_44100,
				"48000Hz", V3000Parameter.AUDIO_OUTPUT_SAMPLINGRATE_48000, text("No Audio"),
				V3000Parameter.AUDIO_OUTPUT_SAMPLINGRATE_DEFAULT, custom, V3000Parameter.AUDIO_OUTPUT_SAMPLINGRATE_CUSTOM);
		jcbAudioOutputEncodingFormat = codeBox("AAC", V3000Parameter.AUDIO_OUTPUT_MP4A, "MP3", V3000Parameter.AUDIO_OUTPUT_MP3,
				"MPA", V3000Parameter.AUDIO_OUTPUT_MPA, "AC3", V3000Parameter.AUDIO_OUTPUT_AC3);
		jtfVideoOutQualityCustom = field();
		jtfAudioOutQualityCustom = field();
		jtfVideoOutFrameRateCustom = field();
		jtfOutputVideoWide = field();
		jtfOutputVideoHigh = field();
		jtfAudioSamplingRateCustom = field();
		// The button group keeps Yes and No exclusive, and displayConverter sets one of them for
		// each converter.
		jrbYes = new JRadioButton(text("Yes"));
		jrbNo = new JRadioButton(text("No"));
		ButtonGroup group = new ButtonGroup();
		group.add(jrbYes);
		group.add(jrbNo);

		jcbH264Configuration = codeBox("HD", V3000Parameter.H264CONFIGURATION_HD, "SD", V3000Parameter.H264CONFIGURATION_SD,
				"SD Optimization", V3000Parameter.H264CONFIGURATION_OPTIMIZATION_SD, "HD Optimization", V3000Parameter.H264CONFIGURATION_OPTIMIZATION_HD);
		jcbH264Profile = codeBox("High", V3000Parameter.H264PROFILE_HIGH, "Main", V3000Parameter.H264PROFILE_MAIN,
				"Baseline", V3000Parameter.H264PROFILE_BASELINE);
		// Shown level numbers map to codes, for example "2.1" to H264LEVEL_21 and "1" to
		// H264LEVEL_10.
		jcbH264Level = codeBox("1", V3000Parameter.H264LEVEL_10, "2.1", V3000Parameter.H264LEVEL_21, "3", V3000Parameter.H264LEVEL_30,
				"3.1", V3000Parameter.H264LEVEL_31, "4.1", V3000Parameter.H264LEVEL_41, "5.1", V3000Parameter.H264LEVEL_51,
				custom, V3000Parameter.H264LEVEL_CUSTOM);
		jtfH264LevelCustom = field();
		jtfKeyint = field();

		jbApply = new JButton(text("Apply"));
		jbRefresh = new JButton(text("Refresh"));
		jbStart = new JButton(text("Converter Start"));
		jbPause = new JButton(text("Converter Pause"));
		jbStop = new JButton(text("Converter Stop"));

		// The labels in these arrays are language keys that grid translates, and the widgets
		// follow their labels two pairs per row.
		JPanel top = grid("Converter", new Object[] { "Converter", jcbConverter, "Converter State", jlStatus });
		JPanel in = grid("Input Setting", new Object[] { "Input Source", jcbInputSource, "Service Name", jtfServiceName,
				"Video Input Frame Rate", jtfVideoInputFrameRate, "Input Video Wide", jtfInputVideoWide,
				"Input Video High", jtfInputVideoHigh, "Local File", jtfinLocalfile, "HTTP", jtfinHttp,
				"Input IP", jtfInIp, "Input Port", jtfInPort, "Video Capture Device", jcbVideoCaptureDevice,
				"Audio Capture Device", jcbAudioCaptureDevice });
		// The empty label puts jrbNo next to Audio Sync. Pair 16, "Audio Sync", lands in row 8 at
		// columns 0 and 1, and pair 17 lands in row 8 at columns 2 and 3, so Yes and No share a
		// row.
		JPanel out = grid("Output Setting", new Object[] { "Output Source", jcbOutputSource, "Output IP", jtfOutIp,
				"Output Port", jtfOutPort, "HTTP", jtfoutHttp, "Video Output Quality", jcbVideoOutputQuality,
				"Video Quality Custom", jtfVideoOutQualityCustom, "Audio Output Quality", jcbAudioOutputQuality,
				"Audio Quality Custom", jtfAudioOutQualityCustom, "Video Output Frame Rate", jcbVideoOutputFrameRate,
				"Frame Rate Custom", jtfVideoOutFrameRateCustom, "Video Output Resolution", jcbVideoOutputResolution,
				"Output Video Wide", jtfOutputVideoWide, "Output Video High", jtfOutputVideoHigh,
				"Audio Output Sampling Rate", jcbAudioOutputSamplingRate, "Sampling Rate Custom", jtfAudioSamplingRateCustom,
				"Audio Output Encoding Format", jcbAudioOutputEncodingFormat, "Audio Sync", jrbYes, "", jrbNo });
		JPanel h264 = grid("H264 Setting", new Object[] { "H264 Configuration", jcbH264Configuration, "H264 Profile", jcbH264Profile,
				"H264 Level", jcbH264Level, "H264 Level Custom", jtfH264LevelCustom, "Keyint", jtfKeyint });

		// The four group panels are stacked in one column, rows 0 to 3, and the buttons sit below
		// them in the SOUTH area.
		JPanel center = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		center.add(top, c);
		c.gridy = 1;
		center.add(in, c);
		c.gridy = 2;
		center.add(out, c);
		c.gridy = 3;
		center.add(h264, c);
		JPanel buttons = new JPanel();
		buttons.add(jbStart);
		buttons.add(jbPause);
		buttons.add(jbStop);
		buttons.add(jbApply);
		buttons.add(jbRefresh);
		setLayout(new BorderLayout());
		add(center, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	/** 两列的“标签 + 控件”网格 */
	private JPanel grid(String title, Object[] labelsAndWidgets) {
		JPanel pane = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		c.fill = GridBagConstraints.BOTH;
		for (int i = 0; i + 1 < labelsAndWidgets.length; i += 2) {
			// Pair n goes to row n / 2, with its label in column (n % 2) * 2 and its widget one
			// column to the right; for example, pair 3 gives row 1, label in column 2 and widget
			// in column 3.
			int n = i / 2;
			c.gridy = n / 2;
			c.gridx = (n % 2) * 2;
			String label = (String) labelsAndWidgets[i];
			// An empty label skips translation and leaves a blank cell.
			JLabel jl = new JLabel("".equals(label) ? "" : text(label));
			jl.setPreferredSize(new Dimension(170, 20));
			pane.add(jl, c);
			c.gridx++;
			// Reusing one constraints object works because GridBagLayout copies the constraints on
			// add. Each odd element must be a Component, or the cast throws.
			pane.add((java.awt.Component) labelsAndWidgets[i + 1], c);
		}
		pane.setBorder(BorderFactory.createTitledBorder(text(title)));
		return pane;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Other properties are ignored. The list is read from the bean at once but drawn on the
		// event dispatch thread, and it is queued through invokeLater when the change arrives from
		// another thread, since Swing widgets belong to that thread.
		if ("converterInfo".equals(evt.getPropertyName())) {
			final Vector<V3000ConverterInfo> infos = transcoderInfoBean.getConverterInfos();
			if (SwingUtilities.isEventDispatchThread()) {
				displayConverters(infos);
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						displayConverters(infos);
					}
				});
			}
		}
	}

	/** 重建转换器列表并保持原来选中的转换器 */
	private void displayConverters(Vector<V3000ConverterInfo> infos) {
		// A null list leaves the combo and the fields unchanged.
		if (infos == null) {
			return;
		}
		// Read before removeAllItems, which clears the selection.
		int selected = getConverterId();
		// Changing the items changes the selection and fires action events, and each of those
		// would run displayConverter. The listener is therefore detached, and a single display
		// follows at the end.
		jcbConverter.removeActionListener(this);
		jcbConverter.removeAllItems();
		for (V3000ConverterInfo info : infos) {
			jcbConverter.addItem(Integer.valueOf(info.getConverterId()));
		}
		// setSelectedItem with an id that is no longer listed keeps the current item. After
		// refilling, that is the first converter, because adding to an empty combo selects it; for
		// example, old id 3 with new ids 1 and 2 leaves 1 selected.
		if (selected != -1) {
			jcbConverter.setSelectedItem(Integer.valueOf(selected));
		}
		jcbConverter.addActionListener(this);
		displayConverter(getSelectedConverterInfo());
	}

	private V3000ConverterInfo getSelectedConverterInfo() {
		// Null when the pane was built without a bean, when the bean has no list, or when no
		// converter has the selected id; an empty combo gives id -1.
		if (transcoderInfoBean == null || transcoderInfoBean.getConverterInfos() == null) {
			return null;
		}
		for (V3000ConverterInfo info : transcoderInfoBean.getConverterInfos()) {
			if (info.getConverterId() == getConverterId()) {
				return info;
			}
		}
		return null;
	}

	private void displayConverter(V3000ConverterInfo info) {
		// A null converter changes nothing. Below, each null input, output or H264 part is
		// skipped, and its widgets keep the values of the converter shown before.
		if (info == null) {
			return;
		}
		statusDisplay(info.getConverterState());
		V3000InputInfo in = info.getInputInfo();
		if (in != null) {
			selectCode(jcbInputSource, in.getInputSource());
			jtfServiceName.setText(in.getServiceName());
			jtfVideoInputFrameRate.setText(String.valueOf(in.getVideoInputFrameRate()));
			jtfInputVideoWide.setText(String.valueOf(in.getInputSourceWide()));
			jtfInputVideoHigh.setText(String.valueOf(in.getInputSourceHigh()));
			selectCode(jcbVideoCaptureDevice, in.getVideoCaptureDevice());
			selectCode(jcbAudioCaptureDevice, in.getAudioDevice());
			// A null input string becomes "", so the split below never sees null.
			String str = in.getInputStr() == null ? "" : in.getInputStr();
			int source = in.getInputSource();
			// The input string goes only into the field of the active source, and the other source
			// fields are cleared.
			jtfinLocalfile.setText(source == V3000Parameter.INPUT_SOURCE_IS_BDWJ ? str : "");
			jtfinHttp.setText(source == V3000Parameter.INPUT_SOURCE_IS_HTTP ? str : "");
			// UDP 输入以 "ip:port" 存放
			int colon = str.lastIndexOf(':');
			boolean udp = source == V3000Parameter.INPUT_SOURCE_IS_UDP && colon > 0;
			jtfInIp.setText(udp ? str.substring(0, colon) : "");
			jtfInPort.setText(udp ? str.substring(colon + 1) : "");
		}
		V3000OutputInfo out = info.getOutputInfo();
		if (out != null) {
			selectCode(jcbOutputSource, out.getOutputSource());
			jtfOutIp.setText(out.getIp());
			jtfOutPort.setText(out.getPort());
			// Only HTTP output shows the output string, while IP and port are shown for every
			// output source.
			jtfoutHttp.setText(out.getOutputSource() == V3000Parameter.OUTPUT_SOURCE_IS_HTTP ? out.getOutputStr() : "");
			selectCode(jcbVideoOutputQuality, out.getVideoOutputQuality());
			jtfVideoOutQualityCustom.setText(String.valueOf(out.getVideoQualityCustom()));
			selectCode(jcbAudioOutputQuality, out.getAudioOutputQuality());
			jtfAudioOutQualityCustom.setText(String.valueOf(out.getAudioQualityCustom()));
			selectCode(jcbVideoOutputFrameRate, out.getVideoOutputFrameRate());
			jtfVideoOutFrameRateCustom.setText(String.valueOf(out.getVideoFrameRateCustom()));
			selectCode(jcbVideoOutputResolution, out.getVideoOutputResolution());
			jtfOutputVideoWide.setText(String.valueOf(out.getVideoResolutionWide()));
			jtfOutputVideoHigh.setText(String.valueOf(out.getVideoResolutionHigh()));
			selectCode(jcbAudioOutputSamplingRate, out.getAudioOutputSamplingRate());
			jtfAudioSamplingRateCustom.setText(String.valueOf(out.getAudioSamplingRateCustom()));
			selectCode(jcbAudioOutputEncodingFormat, out.getAudioOutputEncodingFormat());
			jrbYes.setSelected(out.getAudioSync() == V3000Parameter.AUDIO_SYNC_IS_YES);
			// Any audio sync value other than YES selects No.
			jrbNo.setSelected(out.getAudioSync() != V3000Parameter.AUDIO_SYNC_IS_YES);
		}
		V3000H264SettingInfo h264 = info.getH264SettingInfo();
		if (h264 != null) {
			selectCode(jcbH264Configuration, h264.getH264Configuration());
			selectCode(jcbH264Profile, h264.getH264Profile());
			selectCode(jcbH264Level, h264.getH264Level());
			jtfH264LevelCustom.setText(String.valueOf(h264.getH264LevelCustom()));
			jtfKeyint.setText(String.valueOf(h264.getKeyint()));
		}
		// Runs after the frame-rate combo is set, so the custom field is enabled exactly when the
		// combo shows the custom rate.
		jtfVideoOutFrameRateCustom.setEnabled(getFlag());
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Choosing another converter only redraws the fields from the bean; nothing is sent until
		// a button is pressed.
		if (o == jcbConverter) {
			displayConverter(getSelectedConverterInfo());
		} else if (o == jcbVideoOutputFrameRate) {
			// Frame-rate changes only toggle the custom field, and this event also fires while
			// displayConverter selects a rate.
			jtfVideoOutFrameRateCustom.setEnabled(getFlag());
		} else if (o == jbApply) {
			transcoderHandle.applyConverterParameterInfo(1);
		} else if (o == jbRefresh) {
			transcoderHandle.refreshConverterInfo();
		} else if (o == jbStart) {
			transcoderHandle.applyConverterStatus(V3000Parameter.CONVERTER_STATUS_RUNNING);
		} else if (o == jbPause) {
			// 标签为“暂停”时发送暂停(0xa2)，为“恢复”时发送运行(0xa3)
			if (text("Converter Restore").equals(jbPause.getText())) {
				// The check compares the button text with the translated "Converter Restore", so
				// the label set through pauseButtonDisplay decides which status is sent next.
				transcoderHandle.applyConverterStatus(V3000Parameter.CONVERTER_STATUS_RUNNING);
			} else {
				transcoderHandle.applyConverterStatus(V3000Parameter.CONVERTER_STATUS_PAUSEIN);
			}
		} else if (o == jbStop) {
			transcoderHandle.applyConverterStatus(V3000Parameter.CONVERTER_STATUS_STOPIN);
		}
	}

	/** 运行状态显示：0xa3 运行，0xa2 暂停，其它为停止 */
	public void statusDisplay(int state) {
		if (state == V3000Parameter.CONVERTER_STATUS_RUNNING) {
			jlStatus.setText(text("Converter Start"));
		} else if (state == V3000Parameter.CONVERTER_STATUS_PAUSEIN) {
			jlStatus.setText(text("Converter Pause"));
		} else {
			jlStatus.setText(text("Converter Stop"));
		}
	}

	public void pauseButtonDisplay(String text) {
		// The label set here also holds the pause button's state, which actionPerformed reads.
		jbPause.setText(text);
	}

	/** 自定义帧率是否可填：帧率选“自定义”时为 true */
	public boolean getFlag() {
		return codeOf(jcbVideoOutputFrameRate) == V3000Parameter.VIDEO_FRAMERATE_CUSTOM;
	}

	public int getConverterId() {
		Object o = jcbConverter.getSelectedItem();
		// The converter combo holds Integer ids, so -1 means nothing is selected, as when the list
		// is empty.
		return (o instanceof Integer) ? ((Integer) o).intValue() : -1;
	}

	public V3000TranscoderInfoBean getTranscoderInfoBean() {
		return transcoderInfoBean;
	}

	public TranscoderInfoHandle getTranscoderHandle() {
		return transcoderHandle;
	}

	public int getInputSource() {
		return codeOf(jcbInputSource);
	}

	public int getVideoInputFrameRate() {
		try {
			// Parses the trimmed text: " 25 " gives 25, and empty or non-numeric text gives -1.
			return Integer.parseInt(jtfVideoInputFrameRate.getText().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public String getServiceName() {
		// This getter and the other text getters return the trimmed field text without parsing it,
		// and "" when the field is empty.
		return jtfServiceName.getText().trim();
	}

	public String getJtfinLocalfile() {
		return jtfinLocalfile.getText().trim();
	}

	public String getJtfinHttp() {
		return jtfinHttp.getText().trim();
	}

	public String getInIP() {
		return jtfInIp.getText().trim();
	}

	public String getInPort() {
		return jtfInPort.getText().trim();
	}

	public String getInputVideoWide() {
		return jtfInputVideoWide.getText().trim();
	}

	public String getInputVideoHigh() {
		return jtfInputVideoHigh.getText().trim();
	}

	public int getVideoCaptureDevice() {
		return codeOf(jcbVideoCaptureDevice);
	}

	public int getAudioCaptureDevice() {
		return codeOf(jcbAudioCaptureDevice);
	}

	public int getOutputSource() {
		return codeOf(jcbOutputSource);
	}

	public String getOutIP() {
		return jtfOutIp.getText().trim();
	}

	public String getOutPort() {
		return jtfOutPort.getText().trim();
	}

	public String getJtfoutHttp() {
		return jtfoutHttp.getText().trim();
	}

	public int getVideoOutputQuality() {
		return codeOf(jcbVideoOutputQuality);
	}

	public String getVideoOutQualityCustom() {
		return jtfVideoOutQualityCustom.getText().trim();
	}

	public int getAudioOutputQuality() {
		return codeOf(jcbAudioOutputQuality);
	}

	public String getAudioOutQualityCustom() {
		return jtfAudioOutQualityCustom.getText().trim();
	}

	public int getVideoOutputFrameRate() {
		return codeOf(jcbVideoOutputFrameRate);
	}

	public String getVideoOutFrameRateCustom() {
		return jtfVideoOutFrameRateCustom.getText().trim();
	}

	public int getVideoOutputResolution() {
		return codeOf(jcbVideoOutputResolution);
	}

	/**
	 * Reads the Output Video Wide field; getOutputSourceHigh reads Output Video High.
	 */
	public String getOutputSourceWide() {
		return jtfOutputVideoWide.getText().trim();
	}

	public String getOutputSourceHigh() {
		return jtfOutputVideoHigh.getText().trim();
	}

	public int getAudioOutputSamplingRate() {
		return codeOf(jcbAudioOutputSamplingRate);
	}

	public String getAudioSamplingRateCustom() {
		return jtfAudioSamplingRateCustom.getText().trim();
	}

	public JRadioButton getJrbYes() {
		// The radio buttons themselves are handed out, so the caller checks which one is selected.
		return jrbYes;
	}

	public JRadioButton getJrbNo() {
		return jrbNo;
	}

	public int getAudioOutputEncodingFormat() {
		return codeOf(jcbAudioOutputEncodingFormat);
	}

	public int getH264Configuration() {
		return codeOf(jcbH264Configuration);
	}

	public int getH264Profile() {
		return codeOf(jcbH264Profile);
	}

	public int getH264Level() {
		return codeOf(jcbH264Level);
	}

	public String getH264LevelCustom() {
		return jtfH264LevelCustom.getText().trim();
	}

	public String getKeyint() {
		return jtfKeyint.getText().trim();
	}
}
