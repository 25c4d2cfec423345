/*
 * Builds a Swing form for one transcoder channel and moves its settings between the widgets and a
 * Trans_EncoderInfo. The constructor lays out sub-panels, and which widgets exist depends on the
 * device type read from the EC5000CoderInfoBean. Type 7772 adds audio 2, inserted-audio,
 * aspect-ratio, extra output PID and PTS widgets. setTranscoderInfo fills every widget and
 * disables any whose incoming value is -1; the public getters read the widgets back and return -1
 * or null for disabled ones. Listeners keep the audio-level field and slider in step, and rebuild
 * the audio PID lists whenever another input program is selected.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 5000EC转码信息设置面板
 */
public class EC5000TranscoderInfoPane extends JPanel implements ItemListener,
		ChangeListener, FocusListener, ActionListener {

	// video
	private JComboBox jcbVideoRateCtl; // vbr，cbr模式
	private JComboBox jcbOutputVideoMode; // 通道视频模式
	private JNumberField jnfVideoBitRate; // 视频码率
	/**
	 * Created only in the 7772 branch of buildVideoInfoPane, so it stays null for every other
	 * device type.
	 */
	private JComboBox jcbVideoAspectRatio; // 视频宽高比

	// audio1
	private JComboBox jcbAudio1Format; // 通道语音格式

	// audio2
	private JComboBox jcbAudio2Format; // 通道语音格式

	// audio-source
	private JComboBox jcbAudioSource4Insert;

	// audio SDi
	private JComboBox jcbAudioSdiEmb4Insert;

	// audio level
	private JNumberField jnfAudioLevel4Insert;

	// bitRate
	private JNumberField jnfEncoderOutBitRate;

	// transcoder program
	private JComboBox jcbInputProgram; // 输入节目
	private JComboBox jcbTranscoderAudioPid; // 通道语音的pid
	/**
	 * Created only when the device type is 7772; setTranscoderAudioPid fills it from the same
	 * audio PIDs as the audio 1 list.
	 */
	private JComboBox jcbTranscoderAudio2Pid; // 通道语音的pid

	// output
	private JNumberField jnfOutputProgramNumber; // 输出节目号
	private JNumberField jnfOutputVideoPid; // 输出视频Pid
	private JNumberField jnfOutputPmtPid; // 输出PmtPid
	private JNumberField jnfOutputAudio1Pid; // 输出语音Pid(AUDIO 1)
	private JNumberField jnfOutputPcrPid; // 输出Pcr Pid
	/**
	 * This field and the next two are created only in the 7772 branch of buildOutputInfoPane and
	 * stay null otherwise.
	 */
	private JNumberField jnfOutputAudio2Pid; // 输出Audio 2 Pid
	private JNumberField jnfOutputAudioPid4Insert; // 输出Pid
	private JNumberField jnfPtsTime; // Pts 时间设置

	/**
	 * Holds the same eight mode strings as jcbOutputVideoMode, and the item index is the mode code
	 * in both directions.
	 */
	private JComboBox jcbInputVideoMode; // 输入通道视频模式

	/**
	 * Paired with jnfAudioLevel4Insert through the change, focus and action listeners. Both are
	 * built in buildAudioLevelInsertPane, which only the 7772 layout reaches.
	 */
	private JSlider jsAudioLevel4Insert;

	/**
	 * Source of the device type. getDeviceType reads it on every call, so the layout and the later
	 * branches all depend on this one bean.
	 */
	private EC5000CoderInfoBean coderInfoBean = null; // 5000EC bean
	/**
	 * Resolves every label and border title, using the English text as the lookup key.
	 */
	private PropertySet languageSet; // 语言包
	/**
	 * The info last passed to setTranscoderInfo. setTranscoderAudioPid reads it to preselect audio
	 * PIDs, and while it is null that method adds no PIDs at all.
	 */
	private Trans_EncoderInfo transEncoderInfo; // 转码信息

	/**
	 * Cached audio 1 format code, -1 until the first setAudio1Format call or selection.
	 * setAudio1Format and the item listener both keep it equal to the combo's code.
	 */
	private int audio1Format = -1;

	/**
	 * buildUI must run before initListener, because the listeners are attached to widgets that
	 * only exist once the panels are built.
	 */
	public EC5000TranscoderInfoPane(EC5000CoderInfoBean coderInfoBean) {
		this.coderInfoBean = coderInfoBean;
		languageSet = PropertySet.getInstance();

		buildUI();
		initListener();
	}

	/**
	 * 创建面板
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());

		// 中央面板
		JPanel centerPane = buildCenterPane();

		// All sub-panels sit inside one centre panel, so the outer BorderLayout stretches the
		// whole form.
		add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * 初始化事件监听器
	 */
	private void initListener() {
		// The level field and slider exist only for type 7772, so their listeners are attached
		// only then; for other types both fields are null.
		int deviceType = getDeviceType();
		// Registered for every device type, because the audio 1 combo and the input program combo
		// are built in both layouts.
		jcbAudio1Format.addItemListener(this);

		jcbInputProgram.addItemListener(this);

		if (deviceType == 7772) {
			jnfAudioLevel4Insert.addFocusListener(this);
			jnfAudioLevel4Insert.addActionListener(this);

			jsAudioLevel4Insert.addChangeListener(this);
		}
	}

	/**
	 * 创建中央内容面板
	 * 
	 * @return
	 */
	private JPanel buildCenterPane() {
		int deviceType = getDeviceType();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// One constraints object is reused for every add. Its fields carry over, so each step only
		// resets the values that change, and a value left unset leaks into the next component.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// 转码通道信息
		JPanel transcoderProgramPane = buildTranscoderProgramPane(deviceType);
		// The program pane sits at row 0 and spans both columns in either layout.
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(transcoderProgramPane, c);

		// 视频信息
		if (deviceType == 7772) {
			JPanel videoPane = buildVideoInfoPane(deviceType);
			c.gridwidth = 2;
			c.gridx = 0;
			c.gridy = 1;
			pane.add(videoPane, c);

			JPanel audio1Pane = buildAudio1InfoPane(deviceType);
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 2;
			pane.add(audio1Pane, c);

			JPanel audio2Pane = buildAudio2InfoPane();
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 3;
			pane.add(audio2Pane, c);

			// gridheight 2 makes the inserted-audio pane as tall as the audio 1 and audio 2 panes
			// stacked beside it.
			JPanel audio4InsertPane = buildAudio4InsertInfoPane();
			c.gridwidth = 1;
			c.gridheight = 2;
			c.gridx = 1;
			c.gridy = 2;
			pane.add(audio4InsertPane, c);

			JPanel encoderOutBitRatePane = buildEncoderOutBitRateInfoPane();
			c.gridwidth = 2;
			// Resets the two-row height set for the inserted-audio pane; without it the bit-rate
			// pane and the output pane after it would each take two rows.
			c.gridheight = 1;
			c.gridx = 0;
			c.gridy = 4;
			pane.add(encoderOutBitRatePane, c);

			// Inherits gridwidth 2 and gridheight 1 from the bit-rate pane above.
			JPanel outputPane = buildOutputInfoPane(deviceType);
			c.gridx = 0;
			c.gridy = 5;
			pane.add(outputPane, c);

		} else {
			// The non-7772 grid: video and audio side by side in row 1, bit rate in row 2, output
			// in row 3, each of the last two spanning both columns. gridheight is still 1 from the
			// program pane.
			JPanel videoPane = buildVideoInfoPane(deviceType);
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 1;
			pane.add(videoPane, c);

			JPanel audioPane = buildAudio1InfoPane(deviceType);
			c.gridwidth = 1;
			c.gridx = 1;
			pane.add(audioPane, c);

			JPanel encoderOutBitRatePane = buildEncoderOutBitRateInfoPane();
			c.gridwidth = 2;
			c.gridx = 0;
			c.gridy = 2;
			pane.add(encoderOutBitRatePane, c);

			JPanel outputPane = buildOutputInfoPane(deviceType);
			c.gridwidth = 2;
			c.gridx = 0;
			c.gridy = 3;
			pane.add(outputPane, c);
		}

		// The titled border wraps the whole centre panel rather than the outer panel.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Transcoder")));

		return pane;
	}

	/**
	 * 创建视频信息面板
	 */
	private JPanel buildVideoInfoPane(int deviceType) {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// The 7772 form is two rows of four columns (label, widget, label, widget) and includes
		// the aspect-ratio combo. The other branch stacks three label/widget rows and leaves the
		// aspect-ratio combo null.
		if (deviceType == 7772) {
			// 视频rate ctl
			JLabel jlVideoRateCtl = new JLabel(
					languageSet.getLanProperty("Video Rate Ctl"),
					SwingConstants.LEFT);
			jlVideoRateCtl.setPreferredSize(new Dimension(150, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			pane.add(jlVideoRateCtl, c);

			// Vbr is index 0 and Cbr is index 1. getVideoRateCtl and setVideoRateCtl map these to
			// codes 1 and 0, the reverse order.
			jcbVideoRateCtl = new JComboBox();
			jcbVideoRateCtl.setPreferredSize(new Dimension(130, 20));
			jcbVideoRateCtl.addItem("Vbr");
			jcbVideoRateCtl.addItem("Cbr");
			c.gridx = 1;
			pane.add(jcbVideoRateCtl, c);

			// 视频模式
			JLabel jlVideoMode = new JLabel(
					languageSet.getLanProperty("Video Mode"),
					SwingConstants.LEFT);
			jlVideoMode.setPreferredSize(new Dimension(150, 20));
			c.gridx = 2;
			pane.add(jlVideoMode, c);

			// The order of these eight strings defines the video mode codes 0 to 7 used by
			// getVideoMode and setVideoMode.
			jcbOutputVideoMode = new JComboBox();
			jcbOutputVideoMode.setPreferredSize(new Dimension(130, 20));
			jcbOutputVideoMode.addItem("1920\u00d71080_60i");
			jcbOutputVideoMode.addItem("1920\u00d71080_50i");
			jcbOutputVideoMode.addItem("1440\u00d71080_60i");
			jcbOutputVideoMode.addItem("1440\u00d71080_50i");
			jcbOutputVideoMode.addItem("1280\u00d7720_60p");
			jcbOutputVideoMode.addItem("1280\u00d7720_50p");
			jcbOutputVideoMode.addItem("720\u00d7480_60i");
			jcbOutputVideoMode.addItem("720\u00d7576_50i");
			c.gridx = 3;
			pane.add(jcbOutputVideoMode, c);

			// 视频码率
			JLabel jlVideoBitRate = new JLabel(
					languageSet.getLanProperty("Video BitRate") + "(Kb/s)",
					SwingConstants.LEFT);
			jlVideoBitRate.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlVideoBitRate, c);

			// The other JNumberField constructions here also take three arguments, and for the
			// audio level the middle and last values match that field's 0~63 tooltip.
			jnfVideoBitRate = new JNumberField(5, 0, 20000);
			jnfVideoBitRate.setPreferredSize(new Dimension(130, 20));
			c.gridx = 1;
			pane.add(jnfVideoBitRate, c);

			// 视频格式
			JLabel jlAspectRatio = new JLabel(
					languageSet.getLanProperty("Video Aspect Ratio"),
					SwingConstants.LEFT);
			jlAspectRatio.setPreferredSize(new Dimension(150, 20));
			c.gridx = 2;
			pane.add(jlAspectRatio, c);

			jcbVideoAspectRatio = new JComboBox();
			jcbVideoAspectRatio.setPreferredSize(new Dimension(130, 20));
			jcbVideoAspectRatio.addItem("4:3");
			jcbVideoAspectRatio.addItem("16:9");
			c.gridx = 3;
			pane.add(jcbVideoAspectRatio, c);
		} else {
			// 视频rate ctl
			JLabel jlVideoRateCtl = new JLabel(
					languageSet.getLanProperty("Video Rate Ctl"),
					SwingConstants.LEFT);
			jlVideoRateCtl.setPreferredSize(new Dimension(150, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			pane.add(jlVideoRateCtl, c);

			// Same rate control items and index mapping as in the 7772 branch.
			jcbVideoRateCtl = new JComboBox();
			jcbVideoRateCtl.setPreferredSize(new Dimension(130, 20));
			jcbVideoRateCtl.addItem("Vbr");
			jcbVideoRateCtl.addItem("Cbr");
			c.gridx = 1;
			pane.add(jcbVideoRateCtl, c);

			// 视频模式
			JLabel jlVideoMode = new JLabel(
					languageSet.getLanProperty("Video Mode"),
					SwingConstants.LEFT);
			jlVideoMode.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlVideoMode, c);

			jcbOutputVideoMode = new JComboBox();
			jcbOutputVideoMode.setPreferredSize(new Dimension(130, 20));
			jcbOutputVideoMode.addItem("1920\u00d71080_60i");
			jcbOutputVideoMode.addItem("1920\u00d71080_50i");
			jcbOutputVideoMode.addItem("1440\u00d71080_60i");
			jcbOutputVideoMode.addItem("1440\u00d71080_50i");
			jcbOutputVideoMode.addItem("1280\u00d7720_60p");
			jcbOutputVideoMode.addItem("1280\u00d7720_50p");
			jcbOutputVideoMode.addItem("720\u00d7480_60i");
			jcbOutputVideoMode.addItem("720\u00d7576_50i");

			c.gridx = 1;
			pane.add(jcbOutputVideoMode, c);

			// 视频码率
			JLabel jlVideoBitRate = new JLabel(
					languageSet.getLanProperty("Video BitRate") + "(Kb/s)",
					SwingConstants.LEFT);
			jlVideoBitRate.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jlVideoBitRate, c);

			jnfVideoBitRate = new JNumberField(5, 0, 20000);
			jnfVideoBitRate.setPreferredSize(new Dimension(130, 20));
			c.gridx = 1;
			pane.add(jnfVideoBitRate, c);
		}

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video Info")));

		return pane;
	}

	/**
	 * 创建音频1面板
	 */
	private JPanel buildAudio1InfoPane(int deviceType) {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 通道语音格式
		JLabel jlAudioFormat = new JLabel(
				languageSet.getLanProperty("Audio Format"),
				SwingConstants.LEFT);
		if (deviceType == 7772) {
			jlAudioFormat = new JLabel(
					languageSet.getLanProperty("Audio 1 Format"),
					SwingConstants.LEFT);
		} else {
			jlAudioFormat = new JLabel(
					languageSet.getLanProperty("Audio Format"),
					SwingConstants.LEFT);
		}
		jlAudioFormat.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioFormat, c);

		// Item index equals the audio format code 0 to 2 used by getAudio1Format and
		// setAudio1Format; the audio 2 combo uses the same three items in the same order.
		jcbAudio1Format = new JComboBox();
		jcbAudio1Format.setPreferredSize(new Dimension(130, 20));
		jcbAudio1Format.addItem("MPEG1 Layer2");
		jcbAudio1Format.addItem("AC3");
		jcbAudio1Format.addItem("MPEG2 AAC");
		c.gridx = 1;
		pane.add(jcbAudio1Format, c);

		if (deviceType == 7772) {
			pane.setBorder(BorderFactory.createTitledBorder(languageSet
					.getLanProperty("Audio 1 Info")));
		} else {
			pane.setBorder(BorderFactory.createTitledBorder(languageSet
					.getLanProperty("Audio Info")));
		}

		return pane;
	}

	/**
	 * 创建音频2面板
	 */
	private JPanel buildAudio2InfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 通道语音格式
		JLabel jlAudio2Format = new JLabel(
				languageSet.getLanProperty("Audio 2 Format"),
				SwingConstants.LEFT);
		jlAudio2Format.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudio2Format, c);

		jcbAudio2Format = new JComboBox();
		jcbAudio2Format.setPreferredSize(new Dimension(130, 20));
		jcbAudio2Format.addItem("MPEG1 Layer2");
		jcbAudio2Format.addItem("AC3");
		jcbAudio2Format.addItem("MPEG2 AAC");
		c.gridx = 1;
		pane.add(jcbAudio2Format, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio 2 Info")));

		return pane;
	}

	/**
	 * 创建插入音频2信息面板
	 */
	private JPanel buildAudio4InsertInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// audio source for insert Audio 2
		JLabel jlAudioSource4Insert = new JLabel(
				languageSet.getLanProperty("Encode Audio 2 Source"));
		jlAudioSource4Insert.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioSource4Insert, c);

		// Six sources whose index is the code 0 to 5 exchanged by getAudioSource4Insert and
		// setAudioSource4Insert.
		jcbAudioSource4Insert = new JComboBox();
		jcbAudioSource4Insert.setPreferredSize(new Dimension(150, 20));
		jcbAudioSource4Insert.addItem("Composite1 Audio");
		jcbAudioSource4Insert.addItem("SDI Audio");
		jcbAudioSource4Insert.addItem("HDMI Audio");
		jcbAudioSource4Insert.addItem("Composite2 Audio");
		jcbAudioSource4Insert.addItem("AES1 Audio");
		jcbAudioSource4Insert.addItem("AES2 Audio");
		c.gridx = 1;
		pane.add(jcbAudioSource4Insert, c);

		// audio sdiEmb for insert Audio 2
		JLabel jlAudioSdiEmb = new JLabel(
				languageSet.getLanProperty("Encode Audio 2 SDI EMB"),
				SwingConstants.LEFT);
		jlAudioSdiEmb.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioSdiEmb, c);

		// Four embedded channels whose index is the code 0 to 3 used by the SDI EMB getter and
		// setter.
		jcbAudioSdiEmb4Insert = new JComboBox();
		jcbAudioSdiEmb4Insert.setPreferredSize(new Dimension(150, 20));
		jcbAudioSdiEmb4Insert.addItem("EMB1");
		jcbAudioSdiEmb4Insert.addItem("EMB2");
		jcbAudioSdiEmb4Insert.addItem("EMB3");
		jcbAudioSdiEmb4Insert.addItem("EMB4");
		c.gridx = 1;
		pane.add(jcbAudioSdiEmb4Insert, c);

		// audio level for insert Audio 2
		JLabel jlAudioLevel = new JLabel(
				languageSet.getLanProperty("Encode Audio 2 Level"),
				SwingConstants.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLevel, c);

		// A nested FlowLayout panel holding the text field and the slider, placed as one cell
		// beside the level label.
		JPanel audioLevel4InsertPane = buildAudioLevelInsertPane();
		c.gridx = 1;
		pane.add(audioLevel4InsertPane, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Encode Audio 2 Info")));

		return pane;
	}

	/**
	 * 创建音频插入等级面板
	 * 
	 * @return
	 */
	private JPanel buildAudioLevelInsertPane() {
		JPanel pane = new JPanel();

		// text field
		jnfAudioLevel4Insert = new JNumberField(2, 0, 63);
		jnfAudioLevel4Insert.setToolTipText("0~63");
		jnfAudioLevel4Insert.setPreferredSize(new Dimension(40, 20));
		pane.add(jnfAudioLevel4Insert);

		// slider field
		// JSlider(int orientation, int min, int max, int value)
		jsAudioLevel4Insert = new JSlider(SwingConstants.HORIZONTAL, 0, 63, 1);

		// A major spacing of 63 puts labels only at 0 and 63. The minor spacing of 7 draws ten
		// ticks: 0, 7, 14 and so on up to 63.
		jsAudioLevel4Insert.setMajorTickSpacing(63);
		jsAudioLevel4Insert.setMinorTickSpacing(7);
		jsAudioLevel4Insert.setPaintTicks(true);
		jsAudioLevel4Insert.setPaintLabels(true);

		jsAudioLevel4Insert.setPreferredSize(new Dimension(90, 50));

		pane.add(jsAudioLevel4Insert);

		return pane;
	}

	/**
	 * 创建转码输出比特率信息面板
	 */
	private JPanel buildEncoderOutBitRateInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// encoder out bit rate
		JLabel jlEncoderOutBitRate = new JLabel(
				languageSet.getLanProperty("Transcoder Out Bit Rate") + "(Kb/s)",
				SwingConstants.LEFT);
		jlEncoderOutBitRate.setPreferredSize(new Dimension(190, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncoderOutBitRate, c);

		// Unlike the other numeric fields, this one is built with a single argument.
		jnfEncoderOutBitRate = new JNumberField(5);
		jnfEncoderOutBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfEncoderOutBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Transcoder Out Bit Rate")));

		return pane;
	}

	/**
	 * 创建转码流面板
	 */
	private JPanel buildTranscoderProgramPane(int deviceType) {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The wider right inset of 20 separates the two label/widget column pairs.
		c.insets = new Insets(5, 5, 5, 20);

		// 转码视频制式
		JLabel jlInputVideoMode = new JLabel(
				languageSet.getLanProperty("Video Mode"),
				SwingConstants.LEFT);
		jlInputVideoMode.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputVideoMode, c);

		jcbInputVideoMode = new JComboBox();
		jcbInputVideoMode.setPreferredSize(new Dimension(130, 20));
		jcbInputVideoMode.addItem("1920\u00d71080_60i");
		jcbInputVideoMode.addItem("1920\u00d71080_50i");
		jcbInputVideoMode.addItem("1440\u00d71080_60i");
		jcbInputVideoMode.addItem("1440\u00d71080_50i");
		jcbInputVideoMode.addItem("1280\u00d7720_60p");
		jcbInputVideoMode.addItem("1280\u00d7720_50p");
		jcbInputVideoMode.addItem("720\u00d7480_60i");
		jcbInputVideoMode.addItem("720\u00d7576_50i");
		c.gridx = 1;
		pane.add(jcbInputVideoMode, c);

		JLabel jlInputProgram = new JLabel(
				languageSet.getLanProperty("Input Program"),
				SwingConstants.LEFT);
		jlInputProgram.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlInputProgram, c);

		jcbInputProgram = new JComboBox();
		// The items are ProgramListBean objects, not strings, so a custom renderer is needed to
		// display them.
		jcbInputProgram.setRenderer(new TranscoderProgramCboRenderer());
		jcbInputProgram.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jcbInputProgram, c);

		// audio 1
		JLabel jlTranscoderAudioPid;
		if (deviceType == 7772) {
			jlTranscoderAudioPid = new JLabel(
					languageSet.getLanProperty("Transcoder Audio 1 PID"),
					SwingConstants.LEFT);
		} else {
			jlTranscoderAudioPid = new JLabel(
					languageSet.getLanProperty("Transcoder Audio Pid"),
					SwingConstants.LEFT);
		}

		jlTranscoderAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTranscoderAudioPid, c);

		jcbTranscoderAudioPid = new JComboBox();
		jcbTranscoderAudioPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jcbTranscoderAudioPid, c);

		// audio 2
		if (deviceType == 7772) {
			JLabel jlTranscoderAudioPid2 = new JLabel(
					languageSet.getLanProperty("Transcoder Audio 2 PID"),
					SwingConstants.LEFT);
			jlTranscoderAudioPid2.setPreferredSize(new Dimension(150, 20));
			c.gridx = 2;
			pane.add(jlTranscoderAudioPid2, c);

			jcbTranscoderAudio2Pid = new JComboBox();
			jcbTranscoderAudio2Pid.setPreferredSize(new Dimension(130, 20));
			c.gridx = 3;
			pane.add(jcbTranscoderAudio2Pid, c);
		}

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Transcoder Program")));

		return pane;
	}

	/**
	 * 创建输出信息面板
	 */
	private JPanel buildOutputInfoPane(int deviceType) {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 15);

		// this program number
		JLabel jlOutputProgramNumber = new JLabel(
				languageSet.getLanProperty("Output Program Number"),
				SwingConstants.LEFT);
		jlOutputProgramNumber.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutputProgramNumber, c);

		// Output program number bounds are 0 and 65535; the PID fields below use 0 and 8190,
		// except the inserted-audio PID, which uses 0 and 8191.
		jnfOutputProgramNumber = new JNumberField(5, 0, 65535);
		jnfOutputProgramNumber.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfOutputProgramNumber, c);

		// pmt pid
		JLabel jlOutputPmtPid = new JLabel(
				languageSet.getLanProperty("Output Pmt Pid"),
				SwingConstants.LEFT);
		jlOutputPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputPmtPid, c);

		jnfOutputPmtPid = new JNumberField(4, 0, 8190);
		jnfOutputPmtPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jnfOutputPmtPid, c);

		// pcr pid
		JLabel jlOutputPcrPid = new JLabel(
				languageSet.getLanProperty("Output Pcr Pid"),
				SwingConstants.LEFT);
		jlOutputPcrPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutputPcrPid, c);

		jnfOutputPcrPid = new JNumberField(4, 0, 8190);
		jnfOutputPcrPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfOutputPcrPid, c);

		// video pid
		JLabel jlOutputVideoPid = new JLabel(
				languageSet.getLanProperty("Output Video Pid"),
				SwingConstants.LEFT);
		jlOutputVideoPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputVideoPid, c);

		jnfOutputVideoPid = new JNumberField(4, 0, 8190);
		jnfOutputVideoPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jnfOutputVideoPid, c);

		// audio pid for audio 1
		JLabel jlOutputAudioPid;
		// Only the label wording changes with the device type; the audio 1 PID field itself exists
		// in both layouts.
		if (deviceType == 7772) {
			jlOutputAudioPid = new JLabel(
					languageSet.getLanProperty("Output Audio 1 PID"),
					SwingConstants.LEFT);
		} else {
			jlOutputAudioPid = new JLabel(
					languageSet.getLanProperty("Output Audio Pid"),
					SwingConstants.LEFT);
		}
		jlOutputAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutputAudioPid, c);

		jnfOutputAudio1Pid = new JNumberField(4, 0, 8190);
		jnfOutputAudio1Pid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfOutputAudio1Pid, c);

		// Adds row 3 and the second half of row 2, so the non-7772 output grid has only three
		// rows.
		if (deviceType == 7772) {

			// audio pid for audio 2
			JLabel jlOutputAudio2Pid = new JLabel(
					languageSet.getLanProperty("Output Audio 2 PID"),
					SwingConstants.LEFT);
			jlOutputAudio2Pid.setPreferredSize(new Dimension(150, 20));
			c.gridx = 2;
			pane.add(jlOutputAudio2Pid, c);

			jnfOutputAudio2Pid = new JNumberField(4, 0, 8190);
			jnfOutputAudio2Pid.setPreferredSize(new Dimension(130, 20));
			c.gridx = 3;
			pane.add(jnfOutputAudio2Pid, c);

			// audio pid4Insert
			JLabel jlOutputAudioPid4Insert = new JLabel(
					languageSet.getLanProperty("Encode Audio 2 PID"),
					SwingConstants.LEFT);
			jlOutputAudioPid4Insert.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 3;
			pane.add(jlOutputAudioPid4Insert, c);

			jnfOutputAudioPid4Insert = new JNumberField(4, 0, 8191);
			jnfOutputAudioPid4Insert.setPreferredSize(new Dimension(130, 20));
			c.gridx = 1;
			pane.add(jnfOutputAudioPid4Insert, c);

			// PtsTime
			JLabel jlPtsTime = new JLabel(
					languageSet.getLanProperty("PTS Time Set"),
					SwingConstants.LEFT);
			jlPtsTime.setPreferredSize(new Dimension(150, 20));
			c.gridx = 2;
			pane.add(jlPtsTime, c);

			jnfPtsTime = new JNumberField(3, 0, 800);
			jnfPtsTime.setPreferredSize(new Dimension(130, 20));
			c.gridx = 3;
			pane.add(jnfPtsTime, c);
		}

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Output Info")));

		return pane;
	}

	/**
	 * Standalone preview that shows the panel in a frame; which layout appears depends on the
	 * device type a fresh EC5000CoderInfoBean returns.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(
				new EC5000TranscoderInfoPane(new EC5000CoderInfoBean()));

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * 语音1格式变化、输入节目变化
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Handles the two combos that have item listeners. Swing sends DESELECTED for the old item
		// and SELECTED for the new one, so each branch acts only on SELECTED.
		Object o = e.getSource();
		if (o == jcbAudio1Format) {
			// Updates the cached code only when it differs. setAudio1Format stores the code before
			// selecting, so its own selection event changes nothing here.
			if (e.getStateChange() == ItemEvent.SELECTED
					&& audio1Format != getAudio1Format()) {
				audio1Format = getAudio1Format();
			}
		} else if (o == jcbInputProgram) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Adding the first program in setTranscoderProgramInfos also lands here, because
				// an empty combo auto-selects the first added item, and that fires SELECTED.
				jcbTranscoderAudioPid.removeAllItems();
				ProgramListBean programListBean = getTranscoderProgramInfo();

				setTranscoderAudioPid(programListBean);
			}
		}
	}

	/**
	 * Copies the slider value into the level field. It is registered only for 7772, and
	 * setAudioLevel4Insert triggers it too when it moves the slider.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		Object o = e.getSource();

		if (o == jsAudioLevel4Insert) {
			int value = jsAudioLevel4Insert.getValue();
			jnfAudioLevel4Insert.setText(String.valueOf(value));
		}
	}

	/**
	 * Required by FocusListener; gaining focus needs no action.
	 */
	@Override
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Leaving the level field pushes the typed value to the slider, so the two agree even when
	 * Enter was never pressed.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		Object o = e.getSource();
		// 音频插入等级
		if (o == jnfAudioLevel4Insert) {
			String audioLevel4Insert = getAudioLevel4Insert();

			audioLevelSliderChangeBy(audioLevel4Insert, jsAudioLevel4Insert);
		}
	}

	/**
	 * Pressing Enter in the level field pushes the typed value to the slider, the same as losing
	 * focus.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		// 音频插入等级
		if (o == jnfAudioLevel4Insert) {
			String audioLevel4Insert = getAudioLevel4Insert();

			audioLevelSliderChangeBy(audioLevel4Insert, jsAudioLevel4Insert);
		}
	}

	/**
	 * 从信息对象中获取转码信息
	 * 
	 * @param transcoderInfo
	 */
	public void setTranscoderInfo(Trans_EncoderInfo transcoderInfo) {
		// Must be stored before the program and audio PID steps below, because
		// setTranscoderAudioPid reads it to choose the preselected PIDs.
		this.transEncoderInfo = transcoderInfo;

		int deviceType = getDeviceType();

		// video
		setVideoRateCtl(transcoderInfo.getVideoRateCtl());
		setVideoMode(transcoderInfo.getVideoMode());
		setVideoBitRate(transcoderInfo.getVideoBitRate());
		// The aspect-ratio combo exists only for 7772, so it is filled only then.
		if (deviceType == 7772) {
			setVideoAspectRatio(transcoderInfo.getVideoAspectRatio());
		}

		// audio 1
		setAudio1Format(transcoderInfo.getAudioFormat());

		// audio 2 , audio insert4Insert
		if (deviceType == 7772) {
			setAudio2Format(transcoderInfo.getAudio2Format());

			setAudioSource4Insert(transcoderInfo.getAudioSource4Insert());

			setAudioSdiEmb4Insert(transcoderInfo.getAudioSdiEmb4Insert());

			setAudioLevel4Insert(transcoderInfo.getAudioLevel4Insert());
		}

		// bit rate
		setTranscoderOutBitRate(transcoderInfo.getOutBitRate4Encoder());

		// 转码视频制式
		setInputVideoMode(transcoderInfo.getInputVideoMode());
		// output info
		setOutputProgramNumber(transcoderInfo.getOutputProgramNumber());
		setOutputVideoPid(transcoderInfo.getOutputVideoPid());
		setOutputAudio1Pid(transcoderInfo.getOutputAudioPid());
		setOutputPmtPid(transcoderInfo.getOutputPmtPid());
		setOutputPcrPid(transcoderInfo.getOutputPcrPid());

		// These three output fields exist only for 7772.
		if (deviceType == 7772) {
			setOutputAudio2Pid(transcoderInfo.getOutputAudio2Pid());
			setOutputAudioPid4Insert(transcoderInfo.getOutputAudioPid4Insert());
			setPtsTime(transcoderInfo.getOutputPtsTime());
		}

		// transcoder program
		setTranscoderProgramInfos(transcoderInfo);
		// Runs even when no selection event fired. For example, with an empty program vector the
		// selection is null and both audio lists get "No Audio".
		setTranscoderAudioPid(getTranscoderProgramInfo());
	}

	/**
	 * 获取编码速率控制(CBR,VBR)
	 * 
	 * @return
	 */
	public int getVideoRateCtl() {
		// Reverses the rate control index: Vbr at index 0 returns 1 and Cbr at index 1 returns 0.
		// A disabled combo returns -1.
		if (jcbVideoRateCtl.isEnabled()) {
			int videoRateCtl = jcbVideoRateCtl.getSelectedIndex();
			if (videoRateCtl == 0)
				return 1;

			return 0;
		}

		return -1;
	}

	/**
	 * 设置编码速率控制(CBR,VBR)
	 * 
	 * @param videoRateCtl
	 */
	private void setVideoRateCtl(int videoRateCtl) {
		// -1 disables the combo. Code 0 selects Cbr and code 1 selects Vbr. Any other code keeps
		// the current selection but still enables the combo.
		if (videoRateCtl == -1) {
			jcbVideoRateCtl.setEnabled(false);
		} else {
			switch (videoRateCtl) {
			case 0:
				jcbVideoRateCtl.setSelectedIndex(1);
				break;

			case 1:
				jcbVideoRateCtl.setSelectedIndex(0);
				break;

			default:
				break;
			}

			jcbVideoRateCtl.setEnabled(true);
		}
	}

	/**
	 * 获取视频模式
	 * 
	 * @return
	 */
	public int getVideoMode() {
		// The index is the mode code, and any index not in 0 to 6 falls through to 7. A disabled
		// combo returns -1, the same sentinel setVideoMode uses to disable it.
		if (jcbOutputVideoMode.isEnabled()) {

			int videoMode = jcbOutputVideoMode.getSelectedIndex();
			if (videoMode == 0)
				return 0;

			if (videoMode == 1)
				return 1;

			if (videoMode == 2)
				return 2;

			if (videoMode == 3)
				return 3;

			if (videoMode == 4)
				return 4;

			if (videoMode == 5)
				return 5;

			if (videoMode == 6)
				return 6;

			return 7;
		}

		return -1;
	}

	/**
	 * 设置视频模式
	 * 
	 * @param videoMode
	 */
	private void setVideoMode(int videoMode) {
		// -1 disables the combo. Codes 0 to 7 select the same index. Other codes leave the
		// selection unchanged but enable the combo.
		if (videoMode == -1) {
			jcbOutputVideoMode.setEnabled(false);
		} else {
			switch (videoMode) {
			case 0:
				jcbOutputVideoMode.setSelectedIndex(0);
				break;

			case 1:
				jcbOutputVideoMode.setSelectedIndex(1);
				break;

			case 2:
				jcbOutputVideoMode.setSelectedIndex(2);
				break;

			case 3:
				jcbOutputVideoMode.setSelectedIndex(3);
				break;

			case 4:
				jcbOutputVideoMode.setSelectedIndex(4);
				break;

			case 5:
				jcbOutputVideoMode.setSelectedIndex(5);
				break;

			case 6:
				jcbOutputVideoMode.setSelectedIndex(6);
				break;

			case 7:
				jcbOutputVideoMode.setSelectedIndex(7);
				break;

			default:
				break;
			}

			jcbOutputVideoMode.setEnabled(true);
		}
	}

	/**
	 * 获取视频码率
	 * 
	 * @return
	 */
	public String getVideoBitRate() {
		// The text getters follow one rule: trimmed text while enabled, null while disabled. The
		// text is returned unparsed, so an empty field gives "".
		if (jnfVideoBitRate.isEnabled()) {
			return jnfVideoBitRate.getText().trim();
		}

		return null;
	}

	/**
	 * 设置视频码率
	 * 
	 * @param videoBitRate
	 */
	private void setVideoBitRate(int videoBitRate) {
		// -1 disables the field and leaves its old text in place; any other value is shown as its
		// decimal text.
		if (videoBitRate == -1) {
			jnfVideoBitRate.setEnabled(false);
		} else {
			jnfVideoBitRate.setText(String.valueOf(videoBitRate));
			jnfVideoBitRate.setEnabled(true);
		}
	}

	/**
	 * 获取视频长宽比
	 * 
	 * @return
	 */
	public int getVideoAspectRatio() {
		// Index 0 (4:3) gives 0, and any other index gives 1.
		if (jcbVideoAspectRatio.isEnabled()) {
			int index = jcbVideoAspectRatio.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else {
				return 1;
			}
		}

		return -1;
	}

	/**
	 * 设置视频长宽比
	 * 
	 * @param videoAspectRatio
	 */
	private void setVideoAspectRatio(int videoAspectRatio) {
		if (videoAspectRatio == -1) {
			jcbVideoAspectRatio.setEnabled(false);
		} else {
			switch (videoAspectRatio) {
			case 0:
				jcbVideoAspectRatio.setSelectedIndex(0);
				break;

			case 1:
				jcbVideoAspectRatio.setSelectedIndex(1);
				break;

			default:
				break;
			}

			jcbVideoAspectRatio.setEnabled(true);
		}
	}

	/**
	 * 获取语音1格式
	 * 
	 * @return
	 */
	public int getAudio1Format() {
		// Index 0 gives MPEG1 Layer2 = 0, index 1 gives AC3 = 1, and anything else gives 2.
		if (jcbAudio1Format.isEnabled()) {
			int audioFormat = jcbAudio1Format.getSelectedIndex();
			if (audioFormat == 0) {
				return 0;
			} else if (audioFormat == 1) {
				return 1;
			} else {
				return 2;
			}
		}

		return -1;
	}

	/**
	 * 设置语音1格式
	 * 
	 * @param audio1Format
	 */
	private void setAudio1Format(int audio1Format) {
		// The code is cached before the combo is changed, so the item listener sees no difference
		// when the selection event arrives.
		if (audio1Format == -1) {
			jcbAudio1Format.setEnabled(false);
		} else {
			this.audio1Format = audio1Format;
			switch (audio1Format) {
			case 0:
				jcbAudio1Format.setSelectedIndex(0);
				break;

			case 1:
				jcbAudio1Format.setSelectedIndex(1);
				break;

			case 2:
				jcbAudio1Format.setSelectedIndex(2);
				break;

			default:
				break;
			}

			jcbAudio1Format.setEnabled(true);
		}
	}

	/**
	 * 获取语音2格式
	 * 
	 * @return
	 */
	public int getAudio2Format() {
		if (jcbAudio2Format.isEnabled()) {

			int index = jcbAudio2Format.getSelectedIndex();

			if (index == 0)
				return 0;

			if (index == 1)
				return 1;

			return 2;
		}

		return -1;
	}

	/**
	 * 设置语音2格式
	 * 
	 * @param audio2Format
	 */
	private void setAudio2Format(int audio2Format) {
		// An unknown code keeps the previous selection but still enables the combo, the same as
		// the other combo setters.
		if (audio2Format == -1) {
			jcbAudio2Format.setEnabled(false);
		} else {

			switch (audio2Format) {
			case 0:
				jcbAudio2Format.setSelectedIndex(0);
				break;

			case 1:
				jcbAudio2Format.setSelectedIndex(1);
				break;

			case 2:
				jcbAudio2Format.setSelectedIndex(2);
				break;

			default:
				break;
			}

			jcbAudio2Format.setEnabled(true);
		}
	}

	/**
	 * 获取用于插入音频2的音频源
	 * 
	 * @return
	 */
	public int getAudioSource4Insert() {
		// Index 0 to 4 returns itself, and any other index returns 5 (AES2 Audio).
		if (jcbAudioSource4Insert.isEnabled()) {
			int index = jcbAudioSource4Insert.getSelectedIndex();

			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else if (index == 2) {
				return 2;
			} else if (index == 3) {
				return 3;
			} else if (index == 4) {
				return 4;
			} else {
				return 5;
			}
		}

		return -1;
	}

	/**
	 * 设置用于插入音频2的音频源
	 * 
	 * @param audioSource4Insert
	 */
	private void setAudioSource4Insert(int audioSource4Insert) {
		// -1 disables the source combo; codes 0 to 5 select the matching source.
		if (audioSource4Insert == -1) {
			jcbAudioSource4Insert.setEnabled(false);
		} else {

			switch (audioSource4Insert) {
			case 0:
				jcbAudioSource4Insert.setSelectedIndex(0);
				break;

			case 1:
				jcbAudioSource4Insert.setSelectedIndex(1);
				break;

			case 2:
				jcbAudioSource4Insert.setSelectedIndex(2);
				break;

			case 3:
				jcbAudioSource4Insert.setSelectedIndex(3);
				break;

			case 4:
				jcbAudioSource4Insert.setSelectedIndex(4);
				break;

			case 5:
				jcbAudioSource4Insert.setSelectedIndex(5);
				break;

			default:
				break;
			}

			jcbAudioSource4Insert.setEnabled(true);
		}
	}

	/**
	 * 获取用于插入音频2的音频源SDI Embedded
	 * 
	 * @return
	 */
	public int getAudioSdiEmb4Insert() {
		// Index 0 to 2 returns itself, and any other index returns 3 (EMB4).
		if (jcbAudioSdiEmb4Insert.isEnabled()) {
			int index = jcbAudioSdiEmb4Insert.getSelectedIndex();

			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else if (index == 2) {
				return 2;
			} else {
				return 3;
			}
		}

		return -1;
	}

	/**
	 * 设置用于插入音频2的音频源SDI Embedded
	 * 
	 * @param audioSdiEmb4Insert
	 */
	private void setAudioSdiEmb4Insert(int audioSdiEmb4Insert) {
		if (audioSdiEmb4Insert == -1) {
			jcbAudioSdiEmb4Insert.setEnabled(false);
		} else {

			switch (audioSdiEmb4Insert) {
			case 0:
				jcbAudioSdiEmb4Insert.setSelectedIndex(0);
				break;

			case 1:
				jcbAudioSdiEmb4Insert.setSelectedIndex(1);
				break;

			case 2:
				jcbAudioSdiEmb4Insert.setSelectedIndex(2);
				break;

			case 3:
				jcbAudioSdiEmb4Insert.setSelectedIndex(3);
				break;

			default:
				break;
			}

			jcbAudioSdiEmb4Insert.setEnabled(true);
		}
	}

	/**
	 * 获取用于插入音频2的音频等级
	 * 
	 * @return
	 */
	public String getAudioLevel4Insert() {
		// Returns the text, not the slider value. Text typed but not yet committed by Enter or a
		// focus change may differ from the slider.
		if (jnfAudioLevel4Insert.isEnabled()) {
			return jnfAudioLevel4Insert.getText().trim();
		}

		return null;
	}

	/**
	 * 设置用于插入音频2的音频等级
	 * 
	 * @param audioLevel4Insert
	 */
	private void setAudioLevel4Insert(int audioLevel4Insert) {
		// Sets the text and the slider together. With the change listener attached, moving the
		// slider rewrites the text with the same number. Only the text field is enabled or
		// disabled here.
		if (audioLevel4Insert == -1) {
			jnfAudioLevel4Insert.setEnabled(false);
		} else {
			jnfAudioLevel4Insert.setText(String.valueOf(audioLevel4Insert));
			jsAudioLevel4Insert.setValue(audioLevel4Insert);
			jnfAudioLevel4Insert.setEnabled(true);
		}
	}

	/**
	 * 获取转码输出码率
	 * 
	 * @return
	 */
	public String getTranscoderOutBitRate() {
		if (jnfEncoderOutBitRate.isEnabled()) {
			return jnfEncoderOutBitRate.getText().trim();
		}

		return null;
	}

	/**
	 * 设置转码输出码率
	 * 
	 * @param transcoderOutBitRate
	 */
	private void setTranscoderOutBitRate(int transcoderOutBitRate) {
		// -1 disables the output bit-rate field; otherwise its text is the decimal value.
		if (transcoderOutBitRate == -1) {
			jnfEncoderOutBitRate.setEnabled(false);
		} else {
			jnfEncoderOutBitRate.setText(String.valueOf(transcoderOutBitRate));
			jnfEncoderOutBitRate.setEnabled(true);
		}
	}

	/**
	 * 获取转码模式
	 * 
	 * @return
	 */
	public int getInputVideoMode() {
		// Mirrors getVideoMode: index equals code, any index not in 0 to 6 gives 7, and a disabled
		// combo gives -1.
		if (jcbInputVideoMode.isEnabled()) {

			int inputVideoMode = jcbInputVideoMode.getSelectedIndex();
			if (inputVideoMode == 0)
				return 0;

			if (inputVideoMode == 1)
				return 1;

			if (inputVideoMode == 2)
				return 2;

			if (inputVideoMode == 3)
				return 3;

			if (inputVideoMode == 4)
				return 4;

			if (inputVideoMode == 5)
				return 5;

			if (inputVideoMode == 6)
				return 6;

			return 7;
		}

		return -1;
	}

	/**
	 * 设置转码视频模式
	 * 
	 * @param videoMode
	 */
	private void setInputVideoMode(int videoMode) {
		if (videoMode == -1) {
			jcbInputVideoMode.setEnabled(false);
		} else {
			switch (videoMode) {
			case 0:
				jcbInputVideoMode.setSelectedIndex(0);
				break;

			case 1:
				jcbInputVideoMode.setSelectedIndex(1);
				break;

			case 2:
				jcbInputVideoMode.setSelectedIndex(2);
				break;

			case 3:
				jcbInputVideoMode.setSelectedIndex(3);
				break;

			case 4:
				jcbInputVideoMode.setSelectedIndex(4);
				break;

			case 5:
				jcbInputVideoMode.setSelectedIndex(5);
				break;

			case 6:
				jcbInputVideoMode.setSelectedIndex(6);
				break;

			case 7:
				jcbInputVideoMode.setSelectedIndex(7);
				break;

			default:
				break;
			}

			jcbInputVideoMode.setEnabled(true);
		}
	}

	/**
	 * 获取输出节目号
	 * 
	 * @return
	 */
	public String getOutputProgramNumber() {
		if (jnfOutputProgramNumber.isEnabled()) {
			return jnfOutputProgramNumber.getText().trim();
		}

		return null;
	}

	/**
	 * 设置输出节目号
	 * 
	 * @param programNumber
	 */
	private void setOutputProgramNumber(int programNumber) {
		// Example: 1 shows "1" and enables the field, while -1 greys it out and
		// getOutputProgramNumber then returns null.
		if (programNumber == -1) {
			jnfOutputProgramNumber.setEnabled(false);
		} else {
			jnfOutputProgramNumber.setText(String.valueOf(programNumber));
			jnfOutputProgramNumber.setEnabled(true);
		}
	}

	/**
	 * 获取输出PMT PID
	 * 
	 * @return
	 */
	public String getOutputPmtPid() {
		if (jnfOutputPmtPid.isEnabled()) {
			return jnfOutputPmtPid.getText().trim();
		}

		return null;
	}

	/**
	 * 设置输出PMT PID
	 * 
	 * @param pmtPid
	 */
	private void setOutputPmtPid(int pmtPid) {
		// The PMT, PCR, video and audio PID setters below all follow the same -1-disables rule.
		if (pmtPid == -1) {
			jnfOutputPmtPid.setEnabled(false);
		} else {
			jnfOutputPmtPid.setText(String.valueOf(pmtPid));
			jnfOutputPmtPid.setEnabled(true);
		}
	}

	/**
	 * 获取输出PCR PID
	 * 
	 * @return
	 */
	public String getOutputPcrPid() {
		if (jnfOutputPcrPid.isEnabled()) {
			return jnfOutputPcrPid.getText().trim();
		}

		return null;
	}

	/**
	 * 设置输出PCR PID
	 * 
	 * @param pcrPid
	 */
	private void setOutputPcrPid(int pcrPid) {
		if (pcrPid == -1) {
			jnfOutputPcrPid.setEnabled(false);
		} else {
			jnfOutputPcrPid.setText(String.valueOf(pcrPid));
			jnfOutputPcrPid.setEnabled(true);
		}
	}

	/**
	 * 获取输出Video PID
	 * 
	 * @return
	 */
	public String getOutputVideoPid() {
		if (jnfOutputVideoPid.isEnabled()) {
			return jnfOutputVideoPid.getText().trim();
		}

		return null;
	}

	/**
	 * 设置输出Video PID
	 * 
	 * @param videoPid
	 */
	private void setOutputVideoPid(int videoPid) {
		if (videoPid == -1) {
			jnfOutputVideoPid.setEnabled(false);
		} else {
			jnfOutputVideoPid.setText(String.valueOf(videoPid));
			jnfOutputVideoPid.setEnabled(true);
		}
	}

	/**
	 * 获取输出Audio 1 PID
	 * 
	 * @return
	 */
	public String getOutputAudio1Pid() {
		if (jnfOutputAudio1Pid.isEnabled()) {
			return jnfOutputAudio1Pid.getText().trim();
		}

		return null;
	}

	/**
	 * 设置输出Audio 1 PID
	 * 
	 * @param audio1Pid
	 */
	private void setOutputAudio1Pid(int audio1Pid) {
		if (audio1Pid == -1) {
			jnfOutputAudio1Pid.setEnabled(false);
		} else {
			jnfOutputAudio1Pid.setText(String.valueOf(audio1Pid));
			jnfOutputAudio1Pid.setEnabled(true);
		}
	}

	/**
	 * 获取输出Audio 2 PID
	 * 
	 * @return
	 */
	public String getOutputAudio2Pid() {
		if (jnfOutputAudio2Pid.isEnabled()) {
			return jnfOutputAudio2Pid.getText().trim();
		}

		return null;
	}

	/**
	 * 设置输出Audio 2 PID
	 * 
	 * @param audio2Pid
	 */
	private void setOutputAudio2Pid(int audio2Pid) {
		if (audio2Pid == -1) {
			jnfOutputAudio2Pid.setEnabled(false);
		} else {
			jnfOutputAudio2Pid.setText(String.valueOf(audio2Pid));
			jnfOutputAudio2Pid.setEnabled(true);
		}
	}

	/**
	 * 获取输出Audio PID4Insert
	 * 
	 * @return
	 */
	public String getOutputAudioPid4Insert() {
		if (jnfOutputAudioPid4Insert.isEnabled()) {
			return jnfOutputAudioPid4Insert.getText().trim();
		}

		return null;
	}

	/**
	 * 设置输出Audio PID4Insert
	 * 
	 * @param audioPid4Insert
	 */
	private void setOutputAudioPid4Insert(int audioPid4Insert) {
		if (audioPid4Insert == -1) {
			jnfOutputAudioPid4Insert.setEnabled(false);
		} else {
			jnfOutputAudioPid4Insert.setText(String.valueOf(audioPid4Insert));
			jnfOutputAudioPid4Insert.setEnabled(true);
		}
	}

	/**
	 * 获取输出Pts Time
	 * 
	 * @return
	 */
	public String getPtsTime() {
		if (jnfPtsTime.isEnabled()) {
			return jnfPtsTime.getText().trim();
		}

		return null;
	}

	/**
	 * 设置输出Pts Time
	 * 
	 * @param ptsTime
	 */
	private void setPtsTime(int ptsTime) {
		// -1 disables the PTS field; other values are shown as text.
		if (ptsTime == -1) {
			jnfPtsTime.setEnabled(false);
		} else {
			jnfPtsTime.setText(String.valueOf(ptsTime));
			jnfPtsTime.setEnabled(true);
		}
	}

	/**
	 * 获取转码音频1Pid
	 * 
	 * @return
	 */
	public int getTranscoderAudioPid() {
		// "No Audio" and a disabled combo both give -1. Otherwise the item is a decimal PID string
		// added by setTranscoderAudioPid, for example "257" gives 257.
		if (jcbTranscoderAudioPid.isEnabled()) {
			String s = (String) jcbTranscoderAudioPid.getSelectedItem();
			if (s.equals("No Audio"))
				return -1;

			return Integer.parseInt(s);
		}

		return -1;
	}

	/**
	 * 获取转码音频2Pid
	 * 
	 * @return
	 */
	public int getTranscoderAudio2Pid() {
		// Same mapping as the audio 1 getter, for the 7772-only audio 2 combo.
		if (jcbTranscoderAudio2Pid.isEnabled()) {
			String s = (String) jcbTranscoderAudio2Pid.getSelectedItem();
			if ("No Audio".equals(s)) {
				return -1;
			}

			return Integer.parseInt(s);
		}

		return -1;
	}

	/**
	 * 设置音频List
	 * 
	 * @param programListBean
	 */
	private void setTranscoderAudioPid(ProgramListBean programListBean) {
		// Rebuilds both audio PID lists from one program's audio entries and preselects the PIDs
		// recorded in transEncoderInfo.
		int deviceType = getDeviceType();

		// Both lists are cleared first, so repeated calls from the listener and from
		// setTranscoderInfo never stack duplicate entries.
		jcbTranscoderAudioPid.removeAllItems();
		if (deviceType == 7772) {
			jcbTranscoderAudio2Pid.removeAllItems();
		}

		if (programListBean != null) {
			Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();

			// 无audio的情况
			if (audioInfos == null) {
				// A program with no audio vector gets a single "No Audio" item, which the getters
				// turn into -1.
				jcbTranscoderAudioPid.addItem("No Audio");
				if (deviceType == 7772) {
					jcbTranscoderAudio2Pid.addItem("No Audio");
				}

			} else {
				// With no stored info, the loop is skipped and the lists stay empty, with no
				// placeholder.
				if (transEncoderInfo != null) {
					for (AudioInfo audioInfo : audioInfos) {
						int audioPid = audioInfo.getAudioPid();
						// PID 0 is left out. Example: audio PIDs 0, 257 and 258 give the items
						// "257" and "258".
						if (audioPid != 0) {
							jcbTranscoderAudioPid.addItem(String
									.valueOf(audioPid));

							if (deviceType == 7772) {
								jcbTranscoderAudio2Pid.addItem(String
										.valueOf(audioPid));
							}
						}

						// Selects the entry equal to the stored transcoder audio PID. If nothing
						// matches, the first added entry stays selected.
						if (audioPid == transEncoderInfo
								.getTranscoderAudioPid()) {
							jcbTranscoderAudioPid.setSelectedItem(String
									.valueOf(audioPid));
						}

						if (deviceType == 7772) {
							// The audio 2 list is matched against getInputAudioPid1, not against
							// the audio 1 PID.
							if (audioPid == transEncoderInfo
									.getInputAudioPid1()) {
								jcbTranscoderAudio2Pid.setSelectedItem(String
										.valueOf(audioPid));
							}
						}

					}

					// When every PID was 0, or the vector was empty, the list would be empty, so
					// "No Audio" is added.
					if (jcbTranscoderAudioPid.getItemCount() == 0) {
						jcbTranscoderAudioPid.addItem("No Audio");
					}

					if (deviceType == 7772) {
						if (jcbTranscoderAudio2Pid.getItemCount() == 0) {
							jcbTranscoderAudio2Pid.addItem("No Audio");
						}
					}

				}
			}

		} else {
			// No program is selected, for example when the program combo is empty, so both lists
			// get only "No Audio".
			jcbTranscoderAudioPid.addItem("No Audio");
			if (deviceType == 7772) {
				jcbTranscoderAudio2Pid.addItem("No Audio");
			}
		}
	}

	/**
	 * 转码通道信息
	 * 
	 * @return
	 */
	public ProgramListBean getTranscoderProgramInfo() {
		// Returns null when the program combo is empty. setTranscoderAudioPid accepts that and
		// shows "No Audio".
		return (ProgramListBean) jcbInputProgram.getSelectedItem();
	}

	/**
	 * 设置program信息
	 * 
	 * @param transEncoderInfo
	 */
	public void setTranscoderProgramInfos(Trans_EncoderInfo transEncoderInfo) {
		// Clearing and refilling fires selection events, and each SELECTED event rebuilds the
		// audio PID lists through itemStateChanged.
		jcbInputProgram.removeAllItems();

		Vector<ProgramListBean> transcoderProgramInfos = transEncoderInfo
				.getTranscoderProgramInfos();
		if (transcoderProgramInfos != null) {
			for (ProgramListBean transcoderProgramInfo : transcoderProgramInfos) {
				jcbInputProgram.addItem(transcoderProgramInfo);

				// A program is chosen only when both its old program number and its old PMT PID
				// match. If several match, the last one wins; if none matches, the first added
				// program stays selected.
				if (transcoderProgramInfo.getOld_programNumber() == transEncoderInfo
						.getInputProgramNumber()
						&& transcoderProgramInfo.getOld_pmt_pid() == transEncoderInfo
								.getInputPmtPid()) {
					jcbInputProgram.setSelectedItem(transcoderProgramInfo);
				}
			}
		}
	}

	/**
	 * 修改滑动条内容
	 * 
	 * @param audioLevel
	 * @param slider
	 */
	private void audioLevelSliderChangeBy(final String audioLevel,
			final JSlider slider) {
		// Captured so the Runnable below can call back into this panel.
		final EC5000TranscoderInfoPane tranInfoPane = this;

		try {
			// The slider is only changed on the Swing event thread. Calls from other threads are
			// re-posted with the same arguments, and the re-run then takes this branch.
			if (SwingUtilities.isEventDispatchThread()) {

				int value = 0;
				// Empty text sets the slider to 0, and "40" sets it to 40. Out-of-range input is
				// clamped by the slider model: "70" gives 63, and if the slider moved,
				// stateChanged rewrites the field as "63".
				if ("".equals(audioLevel)) {
					value = 0;
				} else {
					value = Integer.parseInt(audioLevel);
				}

				slider.setValue(value);
			} else {
				Runnable r = new Runnable() {
					@Override
					public void run() {
						tranInfoPane.audioLevelSliderChangeBy(audioLevel,
								slider);
					}
				};

				SwingUtilities.invokeLater(r);
			}

		} catch (Exception e) {
			// Text that is not an integer raises NumberFormatException; it is printed here and the
			// slider keeps its old value.
			e.printStackTrace();
		}
	}

	/**
	 * 获取设备型号
	 * 
	 * @return
	 */
	private int getDeviceType() {
		// Every device-type branch in this class compares this value with 7772.
		return coderInfoBean.getDeviceType();
	}
}
