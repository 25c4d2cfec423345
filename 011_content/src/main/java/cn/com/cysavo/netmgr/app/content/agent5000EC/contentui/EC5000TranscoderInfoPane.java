/*
 * Builds and drives a Swing panel that shows and edits one transcoder's settings. Which sub-panes
 * and controls exist depends on the device type and on the byte length of the transcoder buffer
 * held by the EC5000CoderInfoBean. The constructor lays out the panes and then hooks item
 * listeners onto the combos that were built. setTranscoderInfo copies a TransEncodeParameter into
 * the controls; the public getters turn the current selections back into numeric codes or trimmed
 * text, giving -1 or null for a disabled control. Item events keep the insert-audio bit-rate list
 * matched to the chosen channel and rebuild the audio PID lists when another input program is
 * picked.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.JPTSOffsetField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Serves as its own ItemListener. itemStateChanged tells the event sources apart by reference, so
 * every combo that must react is a field compared with the event source.
 */
public class EC5000TranscoderInfoPane extends JPanel implements ItemListener {
	private static final long serialVersionUID = 1L;

	// Transcoder_info groupBox
	private JComboBox jcbVideoRateCtl;
	/**
	 * Output video mode list. getVideoMode and setVideoMode map item labels, not positions, to the
	 * codes 0 to 9. Models that omit the six HD entries therefore keep the same codes for the four
	 * SD entries.
	 */
	private JComboBox jcbOutputVideoMode;
	private JComboBox jcbAudio1Format;
	
	/**
	 * Input video mode list, built and mapped like jcbOutputVideoMode but read and written through
	 * getInputVideoMode and setInputVideoMode.
	 */
	private JComboBox jcbInputVideoMode;
	/**
	 * Holds ProgramListBean objects rather than strings. Its selection decides which audio PIDs
	 * the two transcoder audio PID lists offer.
	 */
	private JComboBox jcbInputProgram;
	private JComboBox jcbTranscoderAudioPid;
	/**
	 * Created only for device types 7772, 7773, 7774, 7776 and 7779, and stays null for any other
	 * type.
	 */
	private JComboBox jcbTranscoderAudio2Pid;

	/**
	 * Created only when the buffer length is over 128, so it stays null for shorter buffers.
	 */
	private JComboBox jcbVideoAspectRatio;
	/**
	 * This field and the insert-audio combos below are created only inside the five-model branch
	 * of buildCenterPane, so they are null for device type 7771.
	 */
	private JComboBox jcbAudio2Format;
	
	private JComboBox jcbAudioSource4Insert;
	private JComboBox jcbAudioSdiEmb4Insert;
	/**
	 * The channel and bit-rate combos exist only when the buffer length is over 176 and the device
	 * is one of the five multi-audio types. initListener checks the same condition before it
	 * registers a listener on them.
	 */
	private JComboBox jcbAudioChannel4Insert1;
	private JComboBox jcbAudioBitRate4Insert1;
	/**
	 * Filled with 31 level entries, where the selected index itself is the level code.
	 */
	private JComboBox jcbAudioLevel4Insert1;
	
	private JNumberField jnfVideoBitRate;
	private JNumberField jnfOutputProgramNumber;
	private JNumberField jnfOutputVideoPid;
	private JNumberField jnfOutputPmtPid;
	private JNumberField jnfOutputAudio1Pid;
	private JNumberField jnfOutputPcrPid;
	/**
	 * Built for the five multi-audio types regardless of length. For device type 7771 it is built
	 * only when the buffer length is over 104.
	 */
	private JNumberField jnfEncoderOutBitRate;
	private JNumberField jnfOutputAudioPid4Insert;
	/**
	 * This field, jnfOutputAudioPid4Insert and jpfPtsOffset are created only for the five
	 * multi-audio device types.
	 */
	private JNumberField jnfOutputAudio2Pid;
	
	private JPTSOffsetField jpfPtsOffset;

	private PropertySet languageSet;
	/**
	 * Stored by setTranscoderInfo. setTranscoderAudioPid reads it to find which audio PIDs to
	 * preselect, so it must be set before the PID lists are rebuilt from it.
	 */
	private TransEncodeInfo transEncodeInfo;

	/**
	 * Source of the device type and of the buffer length. Every layout and fill decision asks it
	 * again instead of caching the values, so it must be non-null before construction.
	 */
	private EC5000CoderInfoBean coderInfoBean = null;

	/**
	 * Last known code of jcbAudio1Format, from 0 to 2. It is -1 until setAudio1Format or a
	 * selection event stores a value.
	 */
	private int audio1Format = -1;
	/**
	 * Channel code (0 stereo, 1 mono) that the bit-rate list was last filled for. itemStateChanged
	 * compares against it to skip refilling when the channel did not really change.
	 */
	private int curAudioChannel4Insert1 = -1; // 当前的Audio Channel
	/**
	 * Bit-rate code from 0 (32K) to 5 (384K) to reselect after the bit-rate list is refilled. It
	 * is -1 until set.
	 */
	private int curAudioBitRate4Insert1 = -1; // 当前的 Audio BitRate

	/**
	 * buildUI must run before initListener, because the listeners attach to combo boxes that
	 * buildUI creates; swapping the two calls would dereference null fields.
	 */
	public EC5000TranscoderInfoPane(EC5000CoderInfoBean coderInfoBean) {
		this.coderInfoBean = coderInfoBean;
		this.languageSet = PropertySet.getInstance();
		this.buildUI();
		this.initListener();
	}

	private void buildUI() {
		// The whole form is one titled GridBag pane placed in the BorderLayout centre, so it takes
		// all the space this panel gets.
		this.setLayout(new BorderLayout());
		JPanel jpCenter = this.buildCenterPane();
		this.add(jpCenter, BorderLayout.CENTER);
	}

	private void initListener() {
		// Reads the same model and length that buildCenterPane used, so listeners go only on
		// combos that were actually created.
		int model = this.getDeviceType();
		int length = this.getCoderValuesLength();

		this.jcbAudio1Format.addItemListener(this);
		this.jcbInputProgram.addItemListener(this);
		// Matches the creation rule in buildAudio4InsertInfoPane and buildCenterPane: the channel
		// and bit-rate combos exist only when the length is over 176 and the model is one of these
		// five.
		if (length > 176) {
			switch (model) {
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				this.jcbAudioChannel4Insert1.addItemListener(this);
				this.jcbAudioBitRate4Insert1.addItemListener(this);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Stacks the sub-panes in a two-column GridBag. The transcoder program pane always spans row
	 * 0. For device type 7771, rows grow with a running gridy counter; the five multi-audio types
	 * use fixed rows 1 to 5. Any other type gets only the program pane.
	 */
	private JPanel buildCenterPane() {
		int model = this.getDeviceType();
		int length = this.getCoderValuesLength();
		
		JPanel jpCenter = new JPanel();
		
		jpCenter.setLayout(new GridBagLayout());
		// One constraints object is reused for every add. GridBagLayout copies the constraints on
		// each add, so values left over from one add carry into the next unless they are reset,
		// which is why gridwidth and gridheight are set again before several adds.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.fill = GridBagConstraints.BOTH;

		// 转码及节目选择Pane
		int gridy = 0;
		JPanel jpTranscoderProgram = this.buildTranscoderProgramPane(model);
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridy; // 位置0
		jpCenter.add(jpTranscoderProgram, gridBagConstraints);
		gridy++;
		switch (model) {
		case 7771: {
			// 视频信息Pane
			JPanel jpVideoInfo = buildVideoInfoPane(model);
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = gridy; // 位置1
			jpCenter.add(jpVideoInfo, gridBagConstraints);
			gridy++;
			// 音频信息Pane
			JPanel jpAudio1Info = this.buildAudio1InfoPane(model);
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridx = 1;
			jpCenter.add(jpAudio1Info, gridBagConstraints);
			// 编码器输出码率
			if (length > 104) {
				JPanel jpEncoderOutBitRate = this.buildEncoderOutBitRateInfoPane();
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = gridy; // 位置2
				jpCenter.add(jpEncoderOutBitRate, gridBagConstraints);
				gridy++;
			}
			// 输出信息Pane
			JPanel jpOutputInfo = this.buildOutputInfoPane(model);
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = gridy;
			jpCenter.add(jpOutputInfo, gridBagConstraints);
			gridy++;
			break;
		}

		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779: {
			JPanel jpVideoInfo;
			JPanel jpAudio1Info;
			JPanel jpAudio2Info;
			JPanel jpAudio4InsertInfo;
			JPanel jpEncoderOutBitRateInfo;
			JPanel jpOutputInfoPane;

			// 视频信息Pane
			jpVideoInfo = this.buildVideoInfoPane(model);
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1; // 位置1
			jpCenter.add(jpVideoInfo, gridBagConstraints);
			// 音频1信息Pane
			jpAudio1Info = this.buildAudio1InfoPane(model);
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2; // 位置2
			jpCenter.add(jpAudio1Info, gridBagConstraints);
			// 音频2信息Pane
			jpAudio2Info = this.buildAudio2InfoPane();
			// Over 176, audio-2 inherits gridy 2 and gridwidth 1 from the audio-1 add and sits
			// beside it in column 1. Otherwise it drops below audio-1 to column 0 of row 3.
			if (length > 176) {
				gridBagConstraints.gridx = 1;
			} else {
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 3;
			}
			jpCenter.add(jpAudio2Info, gridBagConstraints);

			// 音频插入Pane
			jpAudio4InsertInfo = this.buildAudio4InsertInfoPane();
			// Over 176, the wide insert pane spans both columns of row 3. Otherwise it fills
			// column 1 across rows 2 and 3 (gridheight 2), next to the two stacked audio panes.
			if (length > 176) {
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 3;
			} else {
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.gridheight = 2;
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 2;
			}
			jpCenter.add(jpAudio4InsertInfo, gridBagConstraints);
			// 编码器输出码率
			jpEncoderOutBitRateInfo = this.buildEncoderOutBitRateInfoPane();
			gridBagConstraints.gridwidth = 2;
			// gridheight has to return to 1 here, because the short-buffer branch above left it at
			// 2 and it would otherwise carry into the last two panes.
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4; // 位置4
			jpCenter.add(jpEncoderOutBitRateInfo, gridBagConstraints);
			// 输出信息Pane
			jpOutputInfoPane = this.buildOutputInfoPane(model);
			// gridwidth 2 and gridheight 1 carry over from the bit-rate pane add just above.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 5; // 位置5
			jpCenter.add(jpOutputInfoPane, gridBagConstraints);
			break;
		}

		// An unknown device type shows only the program pane, and none of the video, audio or
		// output fields are created.
		default:
			break;
		}

		jpCenter.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Transcoder")));
		return jpCenter;
	}

	/**
	 * For device type 7771 it lays out one label/control pair per row, down rows 0 to 3. For the
	 * five multi-audio types it puts two pairs per row across columns 0 to 3: rate control and
	 * mode on row 0, bit rate and aspect ratio on row 1.
	 */
	private JPanel buildVideoInfoPane(int model) {
		StringBuilder builder = new StringBuilder();
		int length = this.getCoderValuesLength();

		JPanel jpVideoInfo = new JPanel();
		jpVideoInfo.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 20);

		// 1.第一行有两列
		// 视频速率控制
		JLabel jlVideoRateCtl = new JLabel(languageSet.getLanProperty("Video Rate Ctl"), SwingConstants.LEFT);
		jlVideoRateCtl.setPreferredSize(new Dimension(170, 20));

		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0; // 位置1
		jpVideoInfo.add(jlVideoRateCtl, gridBagConstraints);

		jcbVideoRateCtl = new JComboBox();
		jcbVideoRateCtl.setPreferredSize(new Dimension(150, 20));
		jcbVideoRateCtl.addItem("Vbr");
		jcbVideoRateCtl.addItem("Cbr");
		gridBagConstraints.gridx = 1;
		jpVideoInfo.add(jcbVideoRateCtl, gridBagConstraints);
		
		// 视频模式
		JLabel jlVideoMode;
		// Only the label text depends on the buffer length; the combo and its codes are the same
		// either way.
		if (length > 176) {
			jlVideoMode = new JLabel(languageSet.getLanProperty("Video Format"), SwingConstants.LEFT);
		} else {
			jlVideoMode = new JLabel(languageSet.getLanProperty("Video Mode"), SwingConstants.LEFT);
		}
		jlVideoMode.setPreferredSize(new Dimension(170, 20));

		switch (model) {
		case 7771:
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1; // 位置2
			break;

		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			// gridy stays 0 from the rate control pair, so the mode pair lands on row 0 in columns
			// 2 and 3.
			gridBagConstraints.gridx = 2;
			break;
		default:
			break;
		}
		jpVideoInfo.add(jlVideoMode, gridBagConstraints);

		jcbOutputVideoMode = new JComboBox();
		jcbOutputVideoMode.setPreferredSize(new Dimension(150, 20));

		// The six HD entries are added only for 7771, 7772, 7773 and 7776. Types 7774 and 7779 get
		// only the four SD entries, coded 6 to 9.
		switch (model) {
		case 7771:
		case 7772:
		case 7773:
		case 7776:
			jcbOutputVideoMode.addItem("1920×1080i 29.97");
			jcbOutputVideoMode.addItem("1920×1080i 25");
			jcbOutputVideoMode.addItem("1440×1080i 29.97");
			jcbOutputVideoMode.addItem("1440×1080i 25");
			jcbOutputVideoMode.addItem("1280×720p 59.94");
			jcbOutputVideoMode.addItem("1280×720p 50");
			break;

		default:
			break;
		}
		jcbOutputVideoMode.addItem("720×480i 29.97");
		jcbOutputVideoMode.addItem("720×576i 25");
		jcbOutputVideoMode.addItem("704×480i 29.97");
		jcbOutputVideoMode.addItem("704×576i 25");

		switch (model) {
		case 7771:
			gridBagConstraints.gridx = 1;
			break;

		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			gridBagConstraints.gridx = 3;
			break;
		default:
			break;
		}
		jpVideoInfo.add(jcbOutputVideoMode, gridBagConstraints);

		// 视频码率
		builder.append(languageSet.getLanProperty("Video Bit Rate"));
		builder.append("(Kb/s)");
		builder.trimToSize();

		JLabel jlVideoBitRate = new JLabel(builder.toString(), SwingConstants.LEFT);
		jlVideoBitRate.setPreferredSize(new Dimension(170, 20));

		switch (model) {
		case 7771:
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2; // 位置3
			break;
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1; // 位置3
			break;
		default:
			break;
		}
		jpVideoInfo.add(jlVideoBitRate, gridBagConstraints);
		builder.delete(0, builder.length());

		jnfVideoBitRate = new JNumberField(5, 0, 20000);
		jnfVideoBitRate.setPreferredSize(new Dimension(150, 20));
		jnfVideoBitRate.setToolTipText("0Kb/s ~ 20000Kb/s");

		gridBagConstraints.gridx = 1;
		jpVideoInfo.add(jnfVideoBitRate, gridBagConstraints);
		
		// The aspect ratio pair exists only when the length is over 128. For the five multi-audio
		// types, gridy 1 carries over from the bit-rate pair, putting aspect ratio beside it on
		// row 1.
		if (length > 128) {
			JLabel jlAspectRatio = new JLabel(languageSet.getLanProperty("Video Aspect Ratio"), SwingConstants.LEFT);
			jlAspectRatio.setPreferredSize(new Dimension(170, 20));
			
			switch (model) {
			case 7771:
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 3; // 位置4
				break;
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				gridBagConstraints.gridx = 2;
				break;

			default:
				break;
			}
			jpVideoInfo.add(jlAspectRatio, gridBagConstraints);

			jcbVideoAspectRatio = new JComboBox();
			jcbVideoAspectRatio.setPreferredSize(new Dimension(150, 20));
			// Index order gives the codes used by getVideoAspectRatio: 0 for 4:3, 1 for 16:9.
			jcbVideoAspectRatio.addItem("4:3");
			jcbVideoAspectRatio.addItem("16:9");
			
			switch (model) {
			case 7771:
				gridBagConstraints.gridx = 1;
				break;
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				gridBagConstraints.gridx = 3;
				break;

			default:
				break;
			}
			jpVideoInfo.add(jcbVideoAspectRatio, gridBagConstraints);
		}


		jpVideoInfo.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Info")));
		builder = null;
		return jpVideoInfo;
	}

	/**
	 * The label and border title say Audio-1 only for the five multi-audio types. The item order
	 * defines the format codes: 0 MPEG1 Layer2, 1 AC3, 2 MPEG2 AAC.
	 */
	private JPanel buildAudio1InfoPane(int model) {
		JPanel jpAudioInfo = new JPanel();
		jpAudioInfo.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		// 音频格式选择Pane
		JLabel jlAudioFormat = new JLabel(languageSet.getLanProperty("Audio Format"), SwingConstants.LEFT);

		switch (model) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlAudioFormat = new JLabel(languageSet.getLanProperty("Audio-1 Format"), SwingConstants.LEFT);
			break;

		default:
			jlAudioFormat = new JLabel(languageSet.getLanProperty("Audio Format"), SwingConstants.LEFT);
			break;
		}
		jlAudioFormat.setPreferredSize(new Dimension(170, 20));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jpAudioInfo.add(jlAudioFormat, gridBagConstraints);
		jcbAudio1Format = new JComboBox();
		jcbAudio1Format.setPreferredSize(new Dimension(150, 20));
		jcbAudio1Format.addItem("MPEG1 Layer2");
		jcbAudio1Format.addItem("AC3");
		jcbAudio1Format.addItem("MPEG2 AAC");

		gridBagConstraints.gridx = 1;
		jpAudioInfo.add(jcbAudio1Format, gridBagConstraints);

		switch (model) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jpAudioInfo.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio-1 Info")));
			break;
			default:
				jpAudioInfo.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Info")));
				break;
		}


		return jpAudioInfo;
	}

	/**
	 * Uses the same item order, and so the same format codes 0 to 2, as the audio-1 list.
	 */
	private JPanel buildAudio2InfoPane() {
		JPanel jpAudio2Info = new JPanel();
		jpAudio2Info.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		// 音频2格式选择Pane
		JLabel jlAudio2Format = new JLabel(languageSet.getLanProperty("Audio-2 Format"), SwingConstants.LEFT);
		jlAudio2Format.setPreferredSize(new Dimension(170, 20));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jpAudio2Info.add(jlAudio2Format, gridBagConstraints);
		jcbAudio2Format = new JComboBox();
		jcbAudio2Format.setPreferredSize(new Dimension(150, 20));
		jcbAudio2Format.addItem("MPEG1 Layer2");
		jcbAudio2Format.addItem("AC3");
		jcbAudio2Format.addItem("MPEG2 AAC");

		gridBagConstraints.gridx = 1;
		jpAudio2Info.add(jcbAudio2Format, gridBagConstraints);

		jpAudio2Info.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio-2 Info")));

		return jpAudio2Info;
	}

	/**
	 * When the length is over 176, it lays out two pairs per row: source and SDI EMB on row 0,
	 * channel and bit rate on row 1, level on row 2. Otherwise it lays out one pair per row:
	 * source, SDI EMB, level. In that case the channel and bit-rate combos are never created.
	 */
	private JPanel buildAudio4InsertInfoPane() {
		int length = this.getCoderValuesLength();

		JPanel jpAudio4InsertInfo = new JPanel();
		jpAudio4InsertInfo.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlAudioSource4Insert = new JLabel(languageSet.getLanProperty("Encode Audio-2 Source"));
		jlAudioSource4Insert.setPreferredSize(new Dimension(180, 20));

		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jpAudio4InsertInfo.add(jlAudioSource4Insert, gridBagConstraints);
		jcbAudioSource4Insert = new JComboBox();
		jcbAudioSource4Insert.setPreferredSize(new Dimension(150, 20));
		// The position of each source item is its code, 0 to 3, read by getAudioSource4Insert and
		// written by setAudioSource4Insert.
		jcbAudioSource4Insert.addItem("Composite1 Audio");
		jcbAudioSource4Insert.addItem("SDI Audio");
		jcbAudioSource4Insert.addItem("HDMI Audio");
		jcbAudioSource4Insert.addItem("Composite2 Audio");
		gridBagConstraints.gridx = 1;
		jpAudio4InsertInfo.add(jcbAudioSource4Insert, gridBagConstraints);

		JLabel jlAudioSdiEmb = new JLabel(languageSet.getLanProperty("Encode Audio-2 SDI EMB"), SwingConstants.LEFT);
		jlAudioSdiEmb.setPreferredSize(new Dimension(210, 20));

		// gridy 0 carries over on the wide layout, so the SDI EMB pair sits beside the source pair
		// in columns 2 and 3.
		if (length > 176) {
			gridBagConstraints.gridx = 2;
		} else {
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
		}
		jpAudio4InsertInfo.add(jlAudioSdiEmb, gridBagConstraints);
		jcbAudioSdiEmb4Insert = new JComboBox();
		jcbAudioSdiEmb4Insert.setPreferredSize(new Dimension(150, 20));
		jcbAudioSdiEmb4Insert.addItem("EMB1");
		jcbAudioSdiEmb4Insert.addItem("EMB2");
		jcbAudioSdiEmb4Insert.addItem("EMB3");
		jcbAudioSdiEmb4Insert.addItem("EMB4");
		if (length > 176) {
			gridBagConstraints.gridx = 3;
		} else {
			gridBagConstraints.gridx = 1;
		}
		jpAudio4InsertInfo.add(jcbAudioSdiEmb4Insert, gridBagConstraints);

		if (length > 176) {
			JLabel jlAudioChannel = new JLabel(languageSet.getLanProperty("Encode Audio-2 Channel"), SwingConstants.LEFT);
			jlAudioChannel.setPreferredSize(new Dimension(180, 20));
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			jpAudio4InsertInfo.add(jlAudioChannel, gridBagConstraints);
			jcbAudioChannel4Insert1 = new JComboBox();
			jcbAudioChannel4Insert1.setPreferredSize(new Dimension(150, 20));
			jcbAudioChannel4Insert1.addItem("Stereo");
			jcbAudioChannel4Insert1.addItem("Mono");
			gridBagConstraints.gridx = 1;
			jpAudio4InsertInfo.add(jcbAudioChannel4Insert1, gridBagConstraints);
			
			JLabel jlAudioBitRate = new JLabel(languageSet.getLanProperty("Encode Audio-2 Bit Rate") + "(Kb/s)", SwingConstants.LEFT);
			jlAudioBitRate.setPreferredSize(new Dimension(210, 20));
			gridBagConstraints.gridx = 2;
			jpAudio4InsertInfo.add(jlAudioBitRate, gridBagConstraints);
			// Built empty. fillAudioBitRate4Insert fills it once a channel is known, because the
			// allowed bit rates differ between stereo and mono.
			jcbAudioBitRate4Insert1 = new JComboBox();
			jcbAudioBitRate4Insert1.setPreferredSize(new Dimension(150, 20));
			gridBagConstraints.gridx = 3;
			jpAudio4InsertInfo.add(jcbAudioBitRate4Insert1, gridBagConstraints);
		}
		
		JLabel jlAudioLevel = new JLabel(languageSet.getLanProperty("Encode Audio-2 Level"), SwingConstants.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(180, 20));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		jpAudio4InsertInfo.add(jlAudioLevel, gridBagConstraints);
		jcbAudioLevel4Insert1 = new JComboBox();
		jcbAudioLevel4Insert1.setPreferredSize(new Dimension(150, 20));
		
		// The level list is filled once here and never changes afterwards; its index is the level
		// code.
		fillAudioLevelItems(jcbAudioLevel4Insert1);
		gridBagConstraints.gridx = 1;
		jpAudio4InsertInfo.add(jcbAudioLevel4Insert1, gridBagConstraints);

		jpAudio4InsertInfo.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Encode Audio-2 Info")));

		return jpAudio4InsertInfo;
	}

	private JPanel buildEncoderOutBitRateInfoPane() {
		JPanel jpTranscoderOutBitRate = new JPanel();
		jpTranscoderOutBitRate.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);

		JLabel jlEncoderOutBitRate = new JLabel(languageSet.getLanProperty("Transcoder Out Bit Rate") + "(Kb/s)",
				SwingConstants.LEFT);
		jlEncoderOutBitRate.setPreferredSize(new Dimension(215, 20));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jpTranscoderOutBitRate.add(jlEncoderOutBitRate, gridBagConstraints);
		// setTranscoderOutBitRate clamps any larger incoming value to 99999 before showing it.
		jnfEncoderOutBitRate = new JNumberField(5, 0, 99999);
		jnfEncoderOutBitRate.setPreferredSize(new Dimension(130, 20));
		jnfEncoderOutBitRate.setToolTipText("300Kb/s ~ 99999Kb/s");

		gridBagConstraints.gridx = 1;
		jpTranscoderOutBitRate.add(jnfEncoderOutBitRate, gridBagConstraints);

		jpTranscoderOutBitRate
				.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Transcoder Out Bit Rate")));

		return jpTranscoderOutBitRate;
	}

	/**
	 * Row 0 holds the input video mode and input program pairs. Row 1 holds the audio-1 PID pair,
	 * plus an audio-2 PID pair for the five multi-audio types.
	 */
	private JPanel buildTranscoderProgramPane(int model) {
		JPanel jpTranscoderProgram = new JPanel();
		jpTranscoderProgram.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 20);

		JLabel jlInputVideoMode = new JLabel(languageSet.getLanProperty("Video Mode"), SwingConstants.LEFT);
		jlInputVideoMode.setPreferredSize(new Dimension(170, 20));

		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jpTranscoderProgram.add(jlInputVideoMode, gridBagConstraints);
		jcbInputVideoMode = new JComboBox();
		jcbInputVideoMode.setPreferredSize(new Dimension(150, 20));
		// Uses the same model rule as the output mode list: 7774 and 7779 get only the four SD
		// modes.
		switch (model) {
		case 7771:
		case 7772:
		case 7773:
		case 7776:
			jcbInputVideoMode.addItem("1920×1080i 29.97");
			jcbInputVideoMode.addItem("1920×1080i 25");
			jcbInputVideoMode.addItem("1440×1080i 29.97");
			jcbInputVideoMode.addItem("1440×1080i 25");
			jcbInputVideoMode.addItem("1280×720p 59.94");
			jcbInputVideoMode.addItem("1280×720p 50");
			break;

		default:
			break;
		}
		jcbInputVideoMode.addItem("720×480i 29.97");
		jcbInputVideoMode.addItem("720×576i 25");
		jcbInputVideoMode.addItem("704×480i 29.97");
		jcbInputVideoMode.addItem("704×576i 25");

		gridBagConstraints.gridx = 1;
		jpTranscoderProgram.add(jcbInputVideoMode, gridBagConstraints);

		JLabel jlInputProgram = new JLabel(languageSet.getLanProperty("Input Program"), SwingConstants.LEFT);
		jlInputProgram.setPreferredSize(new Dimension(170, 20));

		gridBagConstraints.gridx = 2;
		jpTranscoderProgram.add(jlInputProgram, gridBagConstraints);
		jcbInputProgram = new JComboBox();
		// Because the combo holds ProgramListBean objects, the renderer turns each one into
		// display text; getTranscoderProgramInfo casts the selection back.
		jcbInputProgram.setRenderer(new TranscoderProgramCboRenderer());
		jcbInputProgram.setPreferredSize(new Dimension(150, 20));

		gridBagConstraints.gridx = 3;
		jpTranscoderProgram.add(jcbInputProgram, gridBagConstraints);

		JLabel jlTranscoderAudioPid;
		// Only the label text depends on the model; the combo below is created for every type.
		switch (model) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlTranscoderAudioPid = new JLabel(languageSet.getLanProperty("Transcoder Audio-1 PID"),
					SwingConstants.LEFT);
			break;
			default:
				jlTranscoderAudioPid = new JLabel(languageSet.getLanProperty("Transcoder Audio Pid"),
						SwingConstants.LEFT);
				break;
		}
		jlTranscoderAudioPid.setPreferredSize(new Dimension(170, 20));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		jpTranscoderProgram.add(jlTranscoderAudioPid, gridBagConstraints);
		jcbTranscoderAudioPid = new JComboBox();
		jcbTranscoderAudioPid.setPreferredSize(new Dimension(150, 20));

		gridBagConstraints.gridx = 1;
		jpTranscoderProgram.add(jcbTranscoderAudioPid, gridBagConstraints);

		switch (model) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			JLabel jlTranscoderAudioPid2 = new JLabel(languageSet.getLanProperty("Transcoder Audio-2 PID"), SwingConstants.LEFT);
			jlTranscoderAudioPid2.setPreferredSize(new Dimension(170, 20));
			
			gridBagConstraints.gridx = 2;
			jpTranscoderProgram.add(jlTranscoderAudioPid2, gridBagConstraints);
			jcbTranscoderAudio2Pid = new JComboBox();
			jcbTranscoderAudio2Pid.setPreferredSize(new Dimension(150, 20));
			gridBagConstraints.gridx = 3;
			jpTranscoderProgram.add(jcbTranscoderAudio2Pid, gridBagConstraints);
			break;

		default:
			break;
		}

		jpTranscoderProgram.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Transcoder Program")));

		return jpTranscoderProgram;
	}

	/**
	 * Rows 0 to 2 carry program number, PMT, PCR, video and audio-1 PIDs in two pairs per row. The
	 * five multi-audio types add an audio-2 PID on row 2 and a row 3 with the insert-audio PID and
	 * the PTS offset.
	 */
	private JPanel buildOutputInfoPane(int model) {
		StringBuilder builder = new StringBuilder();
		JPanel jpOutputInfo = new JPanel();
		jpOutputInfo.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 15);
		
		JLabel jlOutputProgramNumber = new JLabel(languageSet.getLanProperty("Output Program Number"),
				SwingConstants.LEFT);
		jlOutputProgramNumber.setPreferredSize(new Dimension(150, 20));

		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jpOutputInfo.add(jlOutputProgramNumber, gridBagConstraints);

		jnfOutputProgramNumber = new JNumberField(5, 0, 65535);
		jnfOutputProgramNumber.setPreferredSize(new Dimension(130, 20));
		jnfOutputProgramNumber.setToolTipText("1 ~ 65535");

		gridBagConstraints.gridx = 1;
		jpOutputInfo.add(jnfOutputProgramNumber, gridBagConstraints);
		JLabel jlOutputPmtPid = new JLabel(languageSet.getLanProperty("Output Pmt Pid"), SwingConstants.LEFT);
		jlOutputPmtPid.setPreferredSize(new Dimension(150, 20));

		gridBagConstraints.gridx = 2;
		jpOutputInfo.add(jlOutputPmtPid, gridBagConstraints);
		// setTranscoderInfo caps the PMT, PCR, video, audio-1 and audio-2 PIDs at 8190 when it
		// shows them; only the insert-audio PID is capped at 8191.
		jnfOutputPmtPid = new JNumberField(4, 0, 8190);
		jnfOutputPmtPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputPmtPid.setToolTipText("32 ~ 8190");

		gridBagConstraints.gridx = 3;
		jpOutputInfo.add(jnfOutputPmtPid, gridBagConstraints);

		JLabel jlOutputPcrPid = new JLabel(languageSet.getLanProperty("Output Pcr Pid"), SwingConstants.LEFT);
		jlOutputPcrPid.setPreferredSize(new Dimension(150, 20));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		jpOutputInfo.add(jlOutputPcrPid, gridBagConstraints);

		jnfOutputPcrPid = new JNumberField(4, 0, 8190);
		jnfOutputPcrPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputPcrPid.setToolTipText("32 ~ 8190");

		gridBagConstraints.gridx = 1;
		jpOutputInfo.add(jnfOutputPcrPid, gridBagConstraints);

		JLabel jlOutputVideoPid = new JLabel(languageSet.getLanProperty("Output Video Pid"), SwingConstants.LEFT);
		jlOutputVideoPid.setPreferredSize(new Dimension(150, 20));

		gridBagConstraints.gridx = 2;
		jpOutputInfo.add(jlOutputVideoPid, gridBagConstraints);

		jnfOutputVideoPid = new JNumberField(4, 0, 8190);
		jnfOutputVideoPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputVideoPid.setToolTipText("32 ~ 8190");

		gridBagConstraints.gridx = 3;
		jpOutputInfo.add(jnfOutputVideoPid, gridBagConstraints);

		JLabel jlOutputAudioPid;
		switch (model) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlOutputAudioPid = new JLabel(languageSet.getLanProperty("Output Audio-1 PID"), SwingConstants.LEFT);
			break;
			default:
				jlOutputAudioPid = new JLabel(languageSet.getLanProperty("Output Audio Pid"), SwingConstants.LEFT);
				break;
		}
		jlOutputAudioPid.setPreferredSize(new Dimension(150, 20));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		jpOutputInfo.add(jlOutputAudioPid, gridBagConstraints);
		jnfOutputAudio1Pid = new JNumberField(4, 0, 8190);
		jnfOutputAudio1Pid.setPreferredSize(new Dimension(130, 20));
		jnfOutputAudio1Pid.setToolTipText("32 ~ 8190");

		gridBagConstraints.gridx = 1;
		jpOutputInfo.add(jnfOutputAudio1Pid, gridBagConstraints);

		switch (model) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			JLabel jlOutputAudio2Pid = new JLabel(languageSet.getLanProperty("Output Audio-2 PID"), SwingConstants.LEFT);
			jlOutputAudio2Pid.setPreferredSize(new Dimension(150, 20));

			gridBagConstraints.gridx = 2;
			jpOutputInfo.add(jlOutputAudio2Pid, gridBagConstraints);
			jnfOutputAudio2Pid = new JNumberField(4, 0, 8190);
			jnfOutputAudio2Pid.setPreferredSize(new Dimension(130, 20));
			jnfOutputAudio2Pid.setToolTipText("32 ~ 8190");

			gridBagConstraints.gridx = 3;
			jpOutputInfo.add(jnfOutputAudio2Pid, gridBagConstraints);

			JLabel jlOutputAudioPid4Insert = new JLabel(languageSet.getLanProperty("Encode Audio-2 PID"),
					SwingConstants.LEFT);
			jlOutputAudioPid4Insert.setPreferredSize(new Dimension(150, 20));
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			jpOutputInfo.add(jlOutputAudioPid4Insert, gridBagConstraints);
			jnfOutputAudioPid4Insert = new JNumberField(4, 0, 8191);
			jnfOutputAudioPid4Insert.setPreferredSize(new Dimension(130, 20));
			jnfOutputAudioPid4Insert.setToolTipText("32 ~ 8191");

			gridBagConstraints.gridx = 1;
			jpOutputInfo.add(jnfOutputAudioPid4Insert, gridBagConstraints);

			builder.append(languageSet.getLanProperty("Audio PTS Offset"));
			builder.append("(ms)");
			builder.trimToSize();
			
			JLabel jlAudioPtsOffset = new JLabel(builder.toString(), SwingConstants.LEFT);
			jlAudioPtsOffset.setPreferredSize(new Dimension(150, 20));
			gridBagConstraints.gridx = 2;
			jpOutputInfo.add(jlAudioPtsOffset, gridBagConstraints);
			builder.delete(0, builder.length());
			// The offset field holds a sign and a magnitude up to 400. getPtsTime and setPtsTime
			// convert between that pair and the single value in the parameter.
			jpfPtsOffset = new JPTSOffsetField(3, 0, 400);
			jpfPtsOffset.setPreferredSize(new Dimension(130, 20));
			jpfPtsOffset.setToolTipText("0 ~ 400");

			gridBagConstraints.gridx = 3;
			jpOutputInfo.add(jpfPtsOffset, gridBagConstraints);
			
			break;
		default:
			break;
		}
		
		jpOutputInfo.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Info")));
		builder = null;
		return jpOutputInfo;
	}

	/**
	 * Opens the pane alone in a frame with a new bean; which panes appear depends on that bean's
	 * device type and buffer.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000TranscoderInfoPane(new EC5000CoderInfoBean()));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		Object source = itemEvent.getSource();
		int stateChange = itemEvent.getStateChange();

		if (source == this.jcbAudio1Format) {
			// audio1Format is updated only when the selected code really differs from the stored
			// one.
			if (stateChange == ItemEvent.SELECTED && audio1Format != getAudio1Format()) {
				audio1Format = getAudio1Format();
			}
		} else if (source == this.jcbInputProgram) { // 1.当转码选择节目时
			if (stateChange == ItemEvent.SELECTED) {
				jcbTranscoderAudioPid.removeAllItems();
				// The newly selected program may be null when the list was just emptied.
				// setTranscoderAudioPid then puts "No Audio" into the PID lists.
				ProgramListBean pListBean = getTranscoderProgramInfo();
				setTranscoderAudioPid(pListBean);
			}
		} else if (source == this.jcbAudioChannel4Insert1) { // 2.当Audio Channel改变时
			if (stateChange == ItemEvent.SELECTED) {
				int audioChannel = getAudioChannel4Insert1();
				// setAudioChannel4Insert1 stores the channel before changing the selection. The
				// event it fires then finds no difference here, which avoids a second refill.
				if (curAudioChannel4Insert1 != audioChannel) {
					// Refill the list for the new channel, then try to reselect the previous
					// bit-rate code. Example: going from stereo with code 4 (256K) to mono, the
					// mono list lacks 256K. The selection stays on 32K, and updateUiVariable
					// resets the stored code to 0.
					fillAudioBitRate4InsertBy(audioChannel);
					setAudioBitRate4Insert1(this.curAudioBitRate4Insert1);
					this.curAudioChannel4Insert1 = audioChannel;
				}
			}
		} else if (source == this.jcbAudioBitRate4Insert1) { // 3.当Audio BitRate改变时
			if (stateChange == ItemEvent.SELECTED) {
				// Records the picked bit rate so a later channel change can try to keep it.
				updateUiVariable(jcbAudioBitRate4Insert1);
			}
		}
	}

	/**
	 * The argument must be non-null. transEncodeInfo is stored first, because the final
	 * setTranscoderAudioPid call reads it. Each value goes to its control only under the same
	 * model and length rules used to create that control; a negative value disables the control
	 * instead.
	 */
	public void setTranscoderInfo(TransEncodeInfo transEncodeInfo) {
		this.transEncodeInfo = transEncodeInfo;
		int model = this.getDeviceType();
		int length = this.getCoderValuesLength();

		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		// 视频Pane
		int videoRateCtl = transEncodeParameter.getVideoRateCtl();
		int videoMode = transEncodeParameter.getVideoMode();
		int videoBitRate = transEncodeParameter.getVideoBitRate();
		
		setVideoRateCtl(videoRateCtl);
		setVideoMode(videoMode);
		// Example: a bit rate of 25000 is shown as 20000.
		setVideoBitRate(videoBitRate, 20000);
		if (length > 128) {
			switch (model) {
			case 7771:
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				int videoAspectRatio = transEncodeParameter.getVideoAspectRatio();
				setVideoAspectRatio(videoAspectRatio);

				break;
			default:
				break;
			}
		}
		
		
		// 音频Pane
		int audio1Format = transEncodeParameter.getAudioFormat();
		setAudio1Format(audio1Format);
		
		// Audio-2 format, insert source, SDI EMB and level are copied only for the five
		// multi-audio types and only when the length is over 128.
		if (length > 128) {
			switch (model) {
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				int audio2Format = transEncodeParameter.getAudio2Format();
				int audioSource4Insert = transEncodeParameter.getAudioSource4Insert();
				int audioSdiEmb4Insert = transEncodeParameter.getAudioSdiEmb4Insert();
				int audioLevel4Insert = transEncodeParameter.getAudioLevel4Insert();
				
				setAudio2Format(audio2Format);
				setAudioSource4Insert(audioSource4Insert);
				setAudioSdiEmb4Insert(audioSdiEmb4Insert);
				setAudioLevel4Insert(audioLevel4Insert);
				break;

			default:
				break;
			}
		}

		// The order matters. The list is filled for the incoming channel first. Then the channel
		// is selected, and the stored value stops its event from refilling. Last, the bit rate is
		// selected, and setAudioBitRate4Insert1 reads the channel back from the combo to work out
		// the item index.
		if (length > 176) {
			switch (model) {
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				int audioChannel4Insert = transEncodeParameter.getAudioChannel4Insert1();
				int audioBitRate4Insert = transEncodeParameter.getAudioBitRate4Insert1();
				fillAudioBitRate4InsertBy(audioChannel4Insert); // 根据当前通道，填充下拉框，取决于当前通道的码率最大值
				setAudioChannel4Insert1(audioChannel4Insert);
				setAudioBitRate4Insert1(audioBitRate4Insert);
				
				break;

			default:
				break;
			}
		}

		
		// 编码器输出码率
		int outBitRate4Transcoder = transEncodeParameter.getOutBitRate4Encode();
		// 输出信息Pane
		int inputVideoMode = transEncodeParameter.getInputVideoMode();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudio1Pid = transEncodeParameter.getOutputAudioPid();

		// Applies the encoder output bit rate only when the length is over 104, the same condition
		// that guarantees its field exists for device type 7771.
		if (length > 104) {
			setTranscoderOutBitRate(outBitRate4Transcoder);
		}
		setInputVideoMode(inputVideoMode);
		setOutputProgramNumber(outputProgramNumber, 65535);
		setOutputVideoPid(outputVideoPid, 8190);
		setOutputAudio1Pid(outputAudio1Pid, 8190);
		setOutputPmtPid(outputPmtPid, 8190);
		setOutputPcrPid(outputPcrPid, 8190);

		if (length > 128) {
			switch (model) {
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				int outputAudio2Pid = transEncodeParameter.getOutputAudio2Pid();
				int outputAudioPid4Insert = transEncodeParameter.getOutputAudioPid4Insert();
				int ptsTime = transEncodeParameter.getOutputPtsTime();
				
				setOutputAudio2Pid(outputAudio2Pid, 8190);
				setOutputAudioPid4Insert(outputAudioPid4Insert, 8191);
				setPtsTime(ptsTime);
				break;

			default:
				break;
			}
		}
		
		// 下拉框

		setTranscoderProgramInfos(transEncodeParameter);
		setTranscoderAudioPid(getTranscoderProgramInfo());
	}

	/***** Transcoder_info GroupBox *** 视频Pane ******/
	// 视频速率控制
	public int getVideoRateCtl() {
		if (jcbVideoRateCtl.isEnabled()) {
			int index = jcbVideoRateCtl.getSelectedIndex();
			if (index == 0) {
				return 1;
			}
			return 0;
		}
		return -1;
	}

	/**
	 * A code other than 0 or 1 keeps the current selection but still enables the combo.
	 */
	private void setVideoRateCtl(int videoRateCtl) {
		if (videoRateCtl < 0) {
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

	// 视频模式
	public int getVideoMode() {
		// Mapping by label keeps codes fixed whatever the list holds. For example, "720×576i 25"
		// gives 7 whether it sits at index 7 or, on a four-item list, at index 1.
		int videoMode = -1;
		if (jcbOutputVideoMode.isEnabled()) {
			String videoModeStr = (String) jcbOutputVideoMode.getSelectedItem();
			if ("1920×1080i 29.97".equals(videoModeStr)) {
				videoMode = 0;
			} else if ("1920×1080i 25".equals(videoModeStr)) {
				videoMode = 1;
			} else if ("1440×1080i 29.97".equals(videoModeStr)) {
				videoMode = 2;
			} else if ("1440×1080i 25".equals(videoModeStr)) {
				videoMode = 3;
			} else if ("1280×720p 59.94".equals(videoModeStr)) {
				videoMode = 4;
			} else if ("1280×720p 50".equals(videoModeStr)) {
				videoMode = 5;
			} else if ("720×480i 29.97".equals(videoModeStr)) {
				videoMode = 6;
			} else if ("720×576i 25".equals(videoModeStr)) {
				videoMode = 7;
			} else if ("704×480i 29.97".equals(videoModeStr)) {
				videoMode = 8;
			} else if ("704×576i 25".equals(videoModeStr)) {
				videoMode = 9;
			}
		}
		return videoMode;
	}

	/**
	 * Selects by label, the inverse of getVideoMode. A negative code disables the list, so
	 * getVideoMode then returns -1.
	 */
	private void setVideoMode(int videoMode) {
		if (videoMode < 0) {
			jcbOutputVideoMode.setEnabled(false);
		} else {
			switch (videoMode) {
			case 0:
				jcbOutputVideoMode.setSelectedItem("1920×1080i 29.97");
				break;
			case 1:
				jcbOutputVideoMode.setSelectedItem("1920×1080i 25");
				break;
			case 2:
				jcbOutputVideoMode.setSelectedItem("1440×1080i 29.97");
				break;
			case 3:
				jcbOutputVideoMode.setSelectedItem("1440×1080i 25");
				break;
			case 4:
				jcbOutputVideoMode.setSelectedItem("1280×720p 59.94");
				break;
			case 5:
				jcbOutputVideoMode.setSelectedItem("1280×720p 50");
				break;
			case 6:
				jcbOutputVideoMode.setSelectedItem("720×480i 29.97");
				break;
			case 7:
				jcbOutputVideoMode.setSelectedItem("720×576i 25");
				break;
			case 8:
				jcbOutputVideoMode.setSelectedItem("704×480i 29.97");
				break;
			case 9:
				jcbOutputVideoMode.setSelectedItem("704×576i 25");
				break;
			default:
				break;
			}
			jcbOutputVideoMode.setEnabled(true);
		}
	}

	// Video Bit Rate
	public String getVideoBitRate() {
		if (jnfVideoBitRate.isEnabled()) {
			return jnfVideoBitRate.getText().trim();
		}
		return null;
	}

	/**
	 * Only the upper bound is enforced here. For example, 25000 with maxValue 20000 is shown as
	 * 20000, and a negative value disables the field.
	 */
	private void setVideoBitRate(int videoBitRate, int maxValue) {
		if (videoBitRate < 0) {
			jnfVideoBitRate.setEnabled(false);
		} else {
			if (videoBitRate >= maxValue) {
				videoBitRate = maxValue;
			}
			jnfVideoBitRate.setText(String.valueOf(videoBitRate));
			jnfVideoBitRate.setEnabled(true);
		}
	}

	// 视频长宽比
	public int getVideoAspectRatio() {
		// Any index other than 0 gives code 1 (16:9); a disabled combo gives -1.
		if (jcbVideoAspectRatio.isEnabled()) {
			int index = jcbVideoAspectRatio.getSelectedIndex();
			if (index == 0) {
				return 0; // 4:3
			}
			return 1; // 16:9
		}
		return -1;
	}

	private void setVideoAspectRatio(int videoAspectRatio) {
		if (videoAspectRatio < 0) {
			jcbVideoAspectRatio.setEnabled(false);
		} else {
			switch (videoAspectRatio) {
			case 0: // 4:3
				jcbVideoAspectRatio.setSelectedIndex(0);
				break;
			case 1: // 16:9
				jcbVideoAspectRatio.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbVideoAspectRatio.setEnabled(true);
		}
	}

	// 1.获取 Audio1 Encode Format
	public int getAudio1Format() {
		// Index 0 gives 0 and index 1 gives 1. Every other index gives 2.
		if (jcbAudio1Format.isEnabled()) {
			int index = jcbAudio1Format.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			}
			return 2;
		}
		return -1;
	}

	// 2.设置 Audio1 Encode Format
	private void setAudio1Format(int audio1Format) {
		if (audio1Format < 0) {
			jcbAudio1Format.setEnabled(false);
		} else {
			// Storing the code before the selection changes makes the SELECTED event compare equal
			// in itemStateChanged, so the event leaves the field alone.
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

	// 3.获取 Audio2 Encode Format
	public int getAudio2Format() {
		if (jcbAudio2Format.isEnabled()) {
			int index = jcbAudio2Format.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			}
			return 2;
		}
		return -1;
	}

	// 4.设置 Audio2 Encode Format
	private void setAudio2Format(int audio2Format) {
		if (audio2Format < 0) {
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

	// 5.获取插入音频 Audio1 Source
	public int getAudioSource4Insert() {
		int source = -1;
		// The index is the code, so 0 to 3 pass through unchanged. A disabled combo, or an index
		// outside 0 to 3, leaves -1.
		if (jcbAudioSource4Insert.isEnabled()) {
			int index = jcbAudioSource4Insert.getSelectedIndex();
			if (index == 0) {
				source = 0;
			} else if (index == 1) {
				source = 1;
			} else if (index == 2) {
				source = 2;
			} else if (index == 3) {
				source = 3;
			}
		}
		return source;
	}

	// 6.设置 插入音频 Audio1 Source
	private void setAudioSource4Insert(int audioSource4Insert) {
		if (audioSource4Insert < 0) {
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
			default:
				break;
			}
			jcbAudioSource4Insert.setEnabled(true);
		}
	}

	// 7. 获取 SDI EMB
	public int getAudioSdiEmb4Insert() {
		// Indexes 0 to 2 map to themselves, and any other index gives 3. A disabled combo gives
		// -1.
		if (jcbAudioSdiEmb4Insert.isEnabled()) {
			int index = jcbAudioSdiEmb4Insert.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else if (index == 2) {
				return 2;
			} else
				return 3;
		}
		return -1;
	}

	// 8. 设置 SDI EMB
	private void setAudioSdiEmb4Insert(int audioSdiEmb4Insert) {
		if (audioSdiEmb4Insert < 0) {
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

	// 9. 获取插入音频Audio1 电平 level
	public String getAudioLevel4Insert() {
		// Returns the list index as text. For example, "12 dB" gives "0", "0 dB" gives "12" and
		// "Mute" gives "30". A disabled combo gives null.
		String level = null;
		if (jcbAudioLevel4Insert1.isEnabled()) {
			int index = jcbAudioLevel4Insert1.getSelectedIndex();

			level = String.valueOf(index);
		}

		return level;
	}

	private void setAudioLevel4Insert(int audioLevel) {
		if (audioLevel < 0) {
			jcbAudioLevel4Insert1.setEnabled(false);
		} else {
			// Codes above the last index are clamped. For example, 45 becomes 30, which selects
			// "Mute".
			if (audioLevel >= 30) {
				audioLevel = 30;
			}
			jcbAudioLevel4Insert1.setSelectedIndex(audioLevel);
			jcbAudioLevel4Insert1.setEnabled(true);
		}
	}

	// 10.获取插入音频 Audio1 通道
	public int getAudioChannel4Insert1() {
		// Index 0 (Stereo) gives 0, and any other index gives 1 (Mono). A disabled combo gives -1.
		int audioChannel = -1;
		if (jcbAudioChannel4Insert1.isEnabled()) {
			int index = jcbAudioChannel4Insert1.getSelectedIndex();
			if (index == 0) {
				audioChannel = 0;
			} else
				audioChannel = 1;
		}
		return audioChannel;
	}

	// 11. 设置插入音频 Audio1 通道
	private void setAudioChannel4Insert1(int audioChannel) {
		if (audioChannel < 0) {
			jcbAudioChannel4Insert1.setEnabled(false);
		} else {
			// Stored before the selection changes so that, while the combo is enabled, the
			// SELECTED event it fires sees the same channel and skips a second refill.
			this.curAudioChannel4Insert1 = audioChannel;
			switch (audioChannel) {
			case 0:
				jcbAudioChannel4Insert1.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioChannel4Insert1.setSelectedIndex(1);
				break;

			default:
				break;
			}
			jcbAudioChannel4Insert1.setEnabled(true);
		}
	}

	// 12. 获取插入音频 Audio1 BitRate
	public int getAudioBitRate4Insert1() {
		// Maps the label to the shared code range 0 (32K) to 5 (384K), so the code does not depend
		// on whether the list currently holds the mono or the stereo set.
		int audioBitRate = -1;
		if (jcbAudioBitRate4Insert1.isEnabled()) {
			String bitRate = (String) jcbAudioBitRate4Insert1.getSelectedItem();
			if ("32K".equals(bitRate)) {
				audioBitRate = 0;
			} else if ("64K".equals(bitRate)) {
				audioBitRate = 1;
			} else if ("128K".equals(bitRate)) {
				audioBitRate = 2;
			} else if ("192K".equals(bitRate)) {
				audioBitRate = 3;
			} else if ("256K".equals(bitRate)) {
				audioBitRate = 4;
			} else if ("384K".equals(bitRate)) {
				audioBitRate = 5;
			}
		}
		return audioBitRate;
	}

	// 13. 设置插入音频 Audio1 BitRate
	private void setAudioBitRate4Insert1(int audioBitRate) {
		// The channel is read from the combo, so setAudioChannel4Insert1 must run first when
		// loading. The mono list starts at 32K, so its index equals the code. The stereo list
		// starts at 64K, so its index is code minus 1. Example: stereo with code 3 selects index
		// 2, "192K".
		int curChannel = getAudioChannel4Insert1();
		if (audioBitRate < 0) {
			jcbAudioBitRate4Insert1.setEnabled(false);
		} else {
			this.curAudioBitRate4Insert1 = audioBitRate;
			if (curChannel == 1) { // Mono，单声道
				switch (audioBitRate) {
				case 0:
					jcbAudioBitRate4Insert1.setSelectedIndex(0);
					break;
				case 1:
					jcbAudioBitRate4Insert1.setSelectedIndex(1);
					break;
				case 2:
					jcbAudioBitRate4Insert1.setSelectedIndex(2);
					break;
				case 3:
					jcbAudioBitRate4Insert1.setSelectedIndex(3);
					break;
				default:
					break;
				}
			} else if (curChannel == 0) { // Stereo，双声道
				switch (audioBitRate) {
				case 1:
					jcbAudioBitRate4Insert1.setSelectedIndex(0);
					break;
				case 2:
					jcbAudioBitRate4Insert1.setSelectedIndex(1);
					break;
				case 3:
					jcbAudioBitRate4Insert1.setSelectedIndex(2);
					break;
				case 4:
					jcbAudioBitRate4Insert1.setSelectedIndex(3);
					break;
				case 5:
					jcbAudioBitRate4Insert1.setSelectedIndex(4);
					break;
				default:
					break;
				}
			}
			// Brings the stored code back in line with what is really selected. After an unmatched
			// code, the stored value becomes the code of the selected item.
			updateUiVariable(jcbAudioBitRate4Insert1);
			jcbAudioBitRate4Insert1.setEnabled(true);
		}
	}

	// 4.编码器输出码率
	public String getTranscoderOutBitRate() {
		// A disabled field gives null; otherwise the trimmed text is returned for the caller to
		// parse.
		if (jnfEncoderOutBitRate.isEnabled()) {
			return jnfEncoderOutBitRate.getText().trim();
		}
		return null;
	}

	private void setTranscoderOutBitRate(int transcoderOutBitRate) {
		if (transcoderOutBitRate < 0) {
			jnfEncoderOutBitRate.setEnabled(false);
		} else {
			if (transcoderOutBitRate >= 99999) {
				transcoderOutBitRate = 99999;
			}
			jnfEncoderOutBitRate.setText(String.valueOf(transcoderOutBitRate));
			jnfEncoderOutBitRate.setEnabled(true);
		}
	}

	// 5.输出信息Pane
	// 获取输入视频模式
	public int getInputVideoMode() {
		// Uses the same label-to-code table as getVideoMode, applied to the input mode list.
		int videoMode = -1;
		if (jcbInputVideoMode.isEnabled()) {
			String videoModeStr = (String) jcbInputVideoMode.getSelectedItem();
			if ("1920×1080i 29.97".equals(videoModeStr)) {
				videoMode = 0;
			} else if ("1920×1080i 25".equals(videoModeStr)) {
				videoMode = 1;
			} else if ("1440×1080i 29.97".equals(videoModeStr)) {
				videoMode = 2;
			} else if ("1440×1080i 25".equals(videoModeStr)) {
				videoMode = 3;
			} else if ("1280×720p 59.94".equals(videoModeStr)) {
				videoMode = 4;
			} else if ("1280×720p 50".equals(videoModeStr)) {
				videoMode = 5;
			} else if ("720×480i 29.97".equals(videoModeStr)) {
				videoMode = 6;
			} else if ("720×576i 25".equals(videoModeStr)) {
				videoMode = 7;
			} else if ("704×480i 29.97".equals(videoModeStr)) {
				videoMode = 8;
			} else if ("704×576i 25".equals(videoModeStr)) {
				videoMode = 9;
			}
		}
		return videoMode;
	}

	/**
	 * The inverse of getInputVideoMode; a negative code disables the list, and a code outside 0 to
	 * 9 keeps the current selection.
	 */
	private void setInputVideoMode(int videoMode) {
		if (videoMode < 0) {
			jcbInputVideoMode.setEnabled(false);
		} else {
			switch (videoMode) {
			case 0:
				jcbInputVideoMode.setSelectedItem("1920×1080i 29.97");
				break;
			case 1:
				jcbInputVideoMode.setSelectedItem("1920×1080i 25");
				break;
			case 2:
				jcbInputVideoMode.setSelectedItem("1440×1080i 29.97");
				break;
			case 3:
				jcbInputVideoMode.setSelectedItem("1440×1080i 25");
				break;
			case 4:
				jcbInputVideoMode.setSelectedItem("1280×720p 59.94");
				break;
			case 5:
				jcbInputVideoMode.setSelectedItem("1280×720p 50");
				break;
			case 6:
				jcbInputVideoMode.setSelectedItem("720×480i 29.97");
				break;
			case 7:
				jcbInputVideoMode.setSelectedItem("720×576i 25");
				break;
			case 8:
				jcbInputVideoMode.setSelectedItem("704×480i 29.97");
				break;
			case 9:
				jcbInputVideoMode.setSelectedItem("704×576i 25");
				break;
			default:
				break;
			}
			jcbInputVideoMode.setEnabled(true);
		}
	}

	// 输出ProgramNumber
	public String getOutputProgramNumber() {
		// This getter and the PID getters below all return the trimmed text of an enabled field,
		// or null for a disabled one.
		if (jnfOutputProgramNumber.isEnabled()) {
			return jnfOutputProgramNumber.getText().trim();
		}
		return null;
	}

	private void setOutputProgramNumber(int programNumber, int maxValue) {
		if (programNumber < 0) {
			jnfOutputProgramNumber.setEnabled(false);
		} else {
			// Example: 70000 with maxValue 65535 is shown as 65535. The same clamp-or-disable
			// pattern is repeated for every PID setter below.
			if (programNumber >= maxValue) { // 若超过最大值，用最大值代表
				programNumber = maxValue;
			}
			jnfOutputProgramNumber.setText(String.valueOf(programNumber));
			jnfOutputProgramNumber.setEnabled(true);
		}
	}

	// 输出PMT PID
	public String getOutputPmtPid() {
		if (jnfOutputPmtPid.isEnabled()) {
			return jnfOutputPmtPid.getText().trim();
		}
		return null;
	}

	/**
	 * setTranscoderInfo passes 8190 as the maximum here; a negative PID disables the field.
	 */
	private void setOutputPmtPid(int pmtPid, int maxValue) {
		if (pmtPid < 0) {
			jnfOutputPmtPid.setEnabled(false);
		} else {
			if (pmtPid >= maxValue) {
				pmtPid = maxValue;
			}
			jnfOutputPmtPid.setText(String.valueOf(pmtPid));
			jnfOutputPmtPid.setEnabled(true);
		}
	}

	// 输出PCR PID
	public String getOutputPcrPid() {
		if (jnfOutputPcrPid.isEnabled()) {
			return jnfOutputPcrPid.getText().trim();
		}
		return null;
	}

	/**
	 * Like the PMT setter, it clamps to the maxValue given, 8190 from setTranscoderInfo.
	 */
	private void setOutputPcrPid(int pcrPid, int maxValue) {
		if (pcrPid < 0) {
			jnfOutputPcrPid.setEnabled(false);
		} else {
			if (pcrPid >= maxValue) {
				pcrPid = maxValue;
			}
			jnfOutputPcrPid.setText(String.valueOf(pcrPid));
			jnfOutputPcrPid.setEnabled(true);
		}
	}

	// 输出视频PID
	public String getOutputVideoPid() {
		if (jnfOutputVideoPid.isEnabled()) {
			return jnfOutputVideoPid.getText().trim();
		}
		return null;
	}

	/**
	 * Like the PMT setter, it clamps to the maxValue given, 8190 from setTranscoderInfo.
	 */
	private void setOutputVideoPid(int videoPid, int maxValue) {
		if (videoPid < 0) {
			jnfOutputVideoPid.setEnabled(false);
		} else {
			if (videoPid >= maxValue) {
				videoPid = maxValue;
			}
			jnfOutputVideoPid.setText(String.valueOf(videoPid));
			jnfOutputVideoPid.setEnabled(true);
		}
	}

	// 输出音频PID
	public String getOutputAudio1Pid() {
		if (jnfOutputAudio1Pid.isEnabled()) {
			return jnfOutputAudio1Pid.getText().trim();
		}
		return null;
	}

	/**
	 * Like the PMT setter, it clamps to the maxValue given, 8190 from setTranscoderInfo.
	 */
	private void setOutputAudio1Pid(int audio1Pid, int maxValue) {
		if (audio1Pid < 0) {
			jnfOutputAudio1Pid.setEnabled(false);
		} else {
			if (audio1Pid >= maxValue) {
				audio1Pid = maxValue;
			}
			jnfOutputAudio1Pid.setText(String.valueOf(audio1Pid));
			jnfOutputAudio1Pid.setEnabled(true);
		}
	}

	// 输出音频2 PID
	public String getOutputAudio2Pid() {
		if (jnfOutputAudio2Pid.isEnabled()) {
			return jnfOutputAudio2Pid.getText().trim();
		}
		return null;
	}

	/**
	 * Called only for the five multi-audio types, with the maximum 8190.
	 */
	private void setOutputAudio2Pid(int audio2Pid, int maxValue) {
		if (audio2Pid < 0) {
			jnfOutputAudio2Pid.setEnabled(false);
		} else {
			if (audio2Pid >= maxValue) {
				audio2Pid = maxValue;
			}
			jnfOutputAudio2Pid.setText(String.valueOf(audio2Pid));
			jnfOutputAudio2Pid.setEnabled(true);
		}
	}

	// 输出音频PID 4InsertAudio
	public String getOutputAudioPid4Insert() {
		if (jnfOutputAudioPid4Insert.isEnabled()) {
			return jnfOutputAudioPid4Insert.getText().trim();
		}
		return null;
	}

	/**
	 * Called only for the five multi-audio types, with the maximum 8191.
	 */
	private void setOutputAudioPid4Insert(int audioPid4Insert, int maxValue) {
		if (audioPid4Insert < 0) {
			jnfOutputAudioPid4Insert.setEnabled(false);
		} else {
			if (audioPid4Insert >= maxValue) {
				audioPid4Insert = maxValue;
			}
			jnfOutputAudioPid4Insert.setText(String.valueOf(audioPid4Insert));
			jnfOutputAudioPid4Insert.setEnabled(true);
		}
	}

	// PTS
	public String getPtsTime() {
		// Encodes the signed offset around a midpoint of 400. Sign 1 (positive) gives 400 +
		// offset, and sign 2 (negative) gives 400 - offset. Example: sign 2 with "50" gives "350";
		// sign 1 with "100" gives "500". An empty offset gives "", any other sign gives null, and
		// a disabled field gives null.
		String ptsTime = null;
		if (jpfPtsOffset.isEnabled()) {
			int sign = jpfPtsOffset.getSign();
			String audioPtsOffsetStr = jpfPtsOffset.getOffset();
			
			if ("".equals(audioPtsOffsetStr)) {
				ptsTime = "";
			} else {
				switch (sign) { // 最大值：0 ~ 400
				case 1: // 正偏移
					int positiveValue = Integer.parseInt(audioPtsOffsetStr);
					positiveValue += 400;
					ptsTime = String.valueOf(positiveValue);
					break;
				case 2: // 负偏移
					int negativeValue = Integer.parseInt(audioPtsOffsetStr);
					negativeValue = 400 - negativeValue;
					ptsTime = String.valueOf(negativeValue);
					break;

				default:
					break;
				}
			}
		}
		return ptsTime;
	}

	/**
	 * The inverse of getPtsTime. Values are clamped at 800. Values 0 to 399 become sign 2 with
	 * magnitude 400 minus the value; 400 and above become sign 1 with magnitude the value minus
	 * 400. Examples: 350 gives (2, 50), 400 gives (1, 0), and 900 is clamped to 800, giving (1,
	 * 400).
	 */
	private void setPtsTime(int ptsTime) {
		if (ptsTime < 0) {
			jpfPtsOffset.setEnabled(false);
		} else {
			if (ptsTime >= 800) {
				ptsTime = 800;
			}
			int sign;
			int value;
			if (ptsTime >= 0 && ptsTime <= 399) {
				sign = 2;
				value = (400 - ptsTime);
			} else {
				sign = 1;
				value = (ptsTime - 400);
			}
			jpfPtsOffset.setValue(sign, value, 400);
			jpfPtsOffset.setEnabled(true);
		}
	}
	
	// 获取选择的Transcoder Audio Pid
	public int getTranscoderAudioPid() {

		// Returns -1 for "No Audio" or a disabled combo; otherwise it parses the selected PID
		// text.
		if (jcbTranscoderAudioPid.isEnabled()) {
			String audioPid = (String) jcbTranscoderAudioPid.getSelectedItem();

			if (audioPid.equals("No Audio")) {
				return -1;
			}

			return Integer.parseInt(audioPid);
		}
		return -1;
	}

	// 获取选择的Transcoder Audio2 Pid
	public int getTranscoderAudio2Pid() {
		// Like getTranscoderAudioPid, but for the audio-2 list that exists only on the five
		// multi-audio types.
		if (jcbTranscoderAudio2Pid.isEnabled()) {
			String audioPid = (String) jcbTranscoderAudio2Pid.getSelectedItem();

			if ("No Audio".equals(audioPid)) {
				return -1;
			}

			return Integer.parseInt(audioPid);
		}
		return -1;
	}

	// Audio1 Pid
	private void setTranscoderAudioPid(ProgramListBean pListBean) {
		int model = getDeviceType();

		// Both lists are cleared first, so the method can be called again and again without piling
		// up duplicates.
		jcbTranscoderAudioPid.removeAllItems();
		switch (model) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jcbTranscoderAudio2Pid.removeAllItems();
			break;
		default:
			break;
		}
		
		if (pListBean != null) {
			Vector<AudioInfo> audioInfos = pListBean.getAudioInfos();
			if (audioInfos == null) {
				jcbTranscoderAudioPid.addItem("No Audio");
				switch (model) {
				case 7772:
				case 7773:
				case 7779:
				case 7774:
				case 7776:
					jcbTranscoderAudio2Pid.addItem("No Audio");
					break;

				default:
					break;

				}
			} else {
				if (transEncodeInfo != null) {
					TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
					
					for (AudioInfo audioInfo : audioInfos) {
						int audioPid = audioInfo.getAudioPid();
						// A PID of 0 is not offered as a choice.
						if (audioPid != 0) {
							jcbTranscoderAudioPid.addItem(String.valueOf(audioPid));
							switch (model) {
							case 7772:
							case 7773:
							case 7779:
							case 7774:
							case 7776:
								jcbTranscoderAudio2Pid.addItem(String.valueOf(audioPid));
								break;

							default:
								break;

							}
						}
						// Preselection compares numbers, so the match does not depend on where the
						// PID sits in the list.
						if (audioPid == transEncodeParameter.getTranscoderAudioPid()) {
							jcbTranscoderAudioPid.setSelectedItem(String.valueOf(audioPid));
						}
						switch (model) {
						case 7772:
						case 7773:
						case 7779:
						case 7774:
						case 7776:
							if (audioPid == transEncodeParameter.getInputAudioPid1()) {
								jcbTranscoderAudio2Pid.setSelectedItem(String.valueOf(audioPid));
							}
							break;

						default:
							continue;

						}
					}
					// After the loop, a list that got no PID, for example because every PID was 0,
					// receives "No Audio" so the getter has something to read.
					if (jcbTranscoderAudioPid.getItemCount() == 0) {
						jcbTranscoderAudioPid.addItem("No Audio");
					}
					
					switch (model) {
					case 7772:
					case 7773:
					case 7779:
					case 7774:
					case 7776:
						if (jcbTranscoderAudio2Pid.getItemCount() == 0) {
							jcbTranscoderAudio2Pid.addItem("No Audio");
						}
						break;

					default:
						break;

					}
				}
			}
		} else {
			jcbTranscoderAudioPid.addItem("No Audio");
			switch (model) {
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				jcbTranscoderAudio2Pid.addItem("No Audio");
				break;

			default:
				break;

			}
		}
	}

	// 转码器节目信息
	public ProgramListBean getTranscoderProgramInfo() {
		// Returns null when the program list is empty.
		return (ProgramListBean) jcbInputProgram.getSelectedItem();
	}

	// 转码器节目信息
	public void setTranscoderProgramInfos(TransEncodeParameter transEncodeParameter) {
		// Clearing and refilling fires selection events; itemStateChanged rebuilds the audio PID
		// lists for each newly selected program.
		this.jcbInputProgram.removeAllItems();
		Vector<ProgramListBean> programs = transEncodeParameter.getTranscoderProgramInfos();
		if (programs != null) {
			for (ProgramListBean pListBean : programs) {
				this.jcbInputProgram.addItem(pListBean);
				// The matching program must agree on both the old program number and the old PMT
				// PID. If none matches, the first program added stays selected, because adding to
				// an empty combo selects that item.
				if (pListBean.getOld_programNumber() == transEncodeParameter.getInputProgramNumber()
						&& pListBean.getOld_pmt_pid() == transEncodeParameter.getInputPmtPid()) {
					this.jcbInputProgram.setSelectedItem(pListBean);
				}
			}
		}
	}

	/***** Transcoder_info GroupBox *** 音频Pane ******/
	// 1.根据 通道，设置 其对应所属的码率
	private void fillAudioBitRate4InsertBy(final int audioChannel) {
		try {
			// Runs the refill at once on the event dispatch thread. From any other thread it
			// reposts itself with invokeLater, so the combo is only changed on the event dispatch
			// thread.
			if (SwingUtilities.isEventDispatchThread()) {
				fillAudioBitRate4Insert(audioChannel);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						fillAudioBitRate4InsertBy(audioChannel);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 2.根据声道填充码率，填充音频码率值
	private void fillAudioBitRate4Insert(int audioChannel) {
		try {
			// A negative channel leaves the current list untouched.
			if (audioChannel < 0) {
				return;
			}
			String[] audioBitRate = { "32K", "64K", "128K", "192K", "256K", "384K" };
			String[] bitRate = null;

			this.jcbAudioBitRate4Insert1.removeAllItems();
			if (audioChannel == 1) { // Mono，单声道
				bitRate = new String[4];
				System.arraycopy(audioBitRate, 0, bitRate, 0, bitRate.length);
			} else if (audioChannel == 0) { // Stereo，双声道
				bitRate = new String[5];
				System.arraycopy(audioBitRate, 1, bitRate, 0, bitRate.length);
			}
			if (bitRate != null) {
				int tmpAudioBitRate4Insert1 = this.curAudioBitRate4Insert1;
				for (String rate : bitRate) {
					this.jcbAudioBitRate4Insert1.addItem(rate);
				}
				this.curAudioBitRate4Insert1 = tmpAudioBitRate4Insert1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 3.填充 音频电平
	private void fillAudioLevelItems(JComboBox jcbAudioLevel) {
		// 31 items: index 0 is "12 dB", index 12 is "0 dB", index 29 is "-17 dB", and index 30 is
		// "Mute". setAudioLevel4Insert clamps to 30 for this reason.
		String[] items = new String[] { "12 dB", "11 dB", "10 dB", "9 dB", "8 dB", "7 dB", "6 dB", "5 dB", "4 dB",
				"3 dB", "2 dB", "1 dB", "0 dB", "-1 dB", "-2 dB", "-3 dB", "-4 dB", "-5 dB", "-6 dB", "-7 dB",
				"-8 dB", "-9 dB", "-10 dB", "-11 dB", "-12 dB", "-13 dB", "-14 dB", "-15 dB", "-16 dB", "-17 dB",
				"Mute" };
		jcbAudioLevel.removeAllItems();
		for (String item : items) {
			jcbAudioLevel.addItem(item);
		}
	}

	/**
	 * 针对选中属性，更新对应的私有变量值 *
	 */
	private void updateUiVariable(Object source) {
		// Ignores a code of -1, which comes from a disabled combo or an unknown label, so the
		// stored bit rate survives a moment with nothing selected.
		if (source == jcbAudioBitRate4Insert1) {
			int audioBitRate = getAudioBitRate4Insert1();
			if (audioBitRate >= 0) {
				if (audioBitRate != this.curAudioBitRate4Insert1) {
					this.curAudioBitRate4Insert1 = audioBitRate;
				}
			}
		}
	}

	private int getDeviceType() {
		return coderInfoBean.getDeviceType();
	}

	/**
	 * With no buffer the length is 0. Every check on length over 104, 128 or 176 then fails, and
	 * those controls are left out.
	 */
	public int getCoderValuesLength() {
		int length = 0;
		byte[] coderBuffer = coderInfoBean.getTransEncoderBuffer();
		if (coderBuffer != null) {
			length = coderBuffer.length;
		}
		return length;
	}
}
