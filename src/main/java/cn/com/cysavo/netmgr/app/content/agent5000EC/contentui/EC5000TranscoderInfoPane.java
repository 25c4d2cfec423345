/*
 * Shows and edits one transcoder's settings in a Swing form: output video, audio encoding, the
 * input program with its audio PID, and the output service and PIDs. setTranscoderInfo pushes a
 * Trans_EncoderInfo into the controls, where -1 (or null for the service name) disables the
 * matching control. The public getters read the controls back as codes, returning -1 or null for
 * disabled ones. The audio format and channel combos decide which bit-rate list is shown, and
 * three cached codes let itemStateChanged tell real changes from repeats and restore the bit rate
 * after a refill.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.ProgramCboRenderer;
import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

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
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Listens only to its own audio format, audio channel and input program combos; every other
 * control is read only on demand through the getters.
 */
public class EC5000TranscoderInfoPane extends JPanel implements ItemListener {

	/**
	 * Logs detected audio format and channel changes from itemStateChanged.
	 */
	private Logger logger = Logger.getLogger(this.getClass());

	private JLabel jlVideoRateCtl;
	private JLabel jlVideoMode;
	private JLabel jlVideoBitRate;
	private JLabel jlChannel;
	private JLabel jlAudioFormat;
	private JLabel jlAudioBitRate;

	private JLabel jlInputVideoMode;
	private JLabel jlInputAsi;
	private JLabel jlTranscoderAudioPid;

	private JLabel jlOutputServiceName;
	private JLabel jlOutputProgramNumber;
	private JLabel jlOutputVideoPid;
	private JLabel jlOutputPmtPid;
	private JLabel jlOutputAudioPid;
	private JLabel jlOutputPcrPid;

	private JComboBox jcbVideoRateCtl;
	private JComboBox jcbOutputVideoMode;
	private JComboBox jcbAudioChannel;
	private JComboBox jcbAudioFormat;
	private JComboBox jcbAudioBitRate;
	private JComboBox jcbInputVideoMode;
	private JComboBox jcbInputProgram;
	private JComboBox jcbTranscoderAudioPid;

	private JTextField jtfVideoBitRate;
	private JTextField jtfOutputServiceName;
	private JTextField jtfOutputProgramNumber;
	private JTextField jtfOutputVideoPid;
	private JTextField jtfOutputPmtPid;
	private JTextField jtfOutputAudioPid;
	private JTextField jtfOutputPcrPid;

	/**
	 * Full MPEG1 Layer2 bit-rate table; for format 0 a bit-rate code is the position in this
	 * array, so code 7 is "128kbps" whether the list shows it at index 7 (single channel) or index
	 * 2 (stereo).
	 */
	private String[] audioBitRateArray1 = { "32kbps", "48kbps", "56kbps",
			"64kbps", "80kbps", "96kbps", "112kbps", "128kbps", "160kbps",
			"192kbps", "224kbps", "256kbps", "320kbps", "384kbps" };

	/**
	 * Table used for every format other than 0; codes index into it the same way, so stereo code 4
	 * is "AC3 128kbps", the first entry of the stereo list.
	 */
	private String[] audioBitRateArray2 = { "AC3 64kbps", "AC3 80kbps",
			"AC3 96kbps", "AC3 112kbps", "AC3 128kbps", "AC3 160kbps",
			"AC3 192kbps", "AC3 224kbps", "AC3 256kbps", "AC3 320kbps",
			"AC3 384kbps", "AC3 448kbps" };

	/**
	 * Last info passed to setTranscoderInfo; setTranscoderAudioPid needs it non-null to list any
	 * PIDs and to find which PID to preselect.
	 */
	private Trans_EncoderInfo transEncoderInfo;
	private PropertySet languageSet;
	/**
	 * Cached format, channel and bit-rate codes, -1 until set. audioBitRate is written only by
	 * setAudioBitRate, so a user's own pick in the bit-rate combo is not remembered when the list
	 * is later rebuilt.
	 */
	private int audioFormat = -1;
	private int audioChannel = -1;
	private int audioBitRate = -1;

	/**
	 * languageSet must be set before buildUI because every label text is looked up through it, and
	 * listeners are attached only after buildUI so that filling the combos with their fixed items
	 * fires no itemStateChanged calls.
	 */
	public EC5000TranscoderInfoPane() {
		languageSet = PropertySet.getInstance();
		buildUI();
		initListener();
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * The bit-rate and audio PID combos get no listener, so picks there affect nothing until a
	 * getter reads them.
	 */
	private void initListener() {

		jcbAudioFormat.addItemListener(this);
		jcbAudioChannel.addItemListener(this);
		jcbInputProgram.addItemListener(this);
	}

	/**
	 * Lays the video and audio boxes side by side on row 0, with the transcoder program and output
	 * boxes each spanning both columns on rows 1 and 2; fill BOTH stretches each box to its grid
	 * cell.
	 */
	private JPanel buildCenterPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel videoPane = buildVideoInfoPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(videoPane, c);

		JPanel audioPane = buildAudioInfoPane();
		c.gridx = 1;
		pane.add(audioPane, c);

		JPanel transcoderProgramPane = buildTranscoderProgramPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(transcoderProgramPane, c);

		JPanel outputPane = buildOutputInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(outputPane, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Transcoder")));

		return pane;
	}

	/**
	 * The eight mode items are ordered so that a combo index equals the video mode code used by
	 * getVideoMode and setVideoMode.
	 */
	private JPanel buildVideoInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jlVideoRateCtl = new JLabel(languageSet.getLanProperty("Video Rate Ctl"),
				JLabel.LEFT);
		jlVideoRateCtl.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoRateCtl, c);

		jcbVideoRateCtl = new JComboBox();
		jcbVideoRateCtl.setPreferredSize(new Dimension(130, 20));
		jcbVideoRateCtl.addItem("Vbr");
		jcbVideoRateCtl.addItem("Cbr");
		c.gridx = 1;
		pane.add(jcbVideoRateCtl, c);

		jlVideoMode = new JLabel(languageSet.getLanProperty("Video Mode"), JLabel.LEFT);
		jlVideoMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoMode, c);

		jcbOutputVideoMode = new JComboBox();
		jcbOutputVideoMode.setPreferredSize(new Dimension(130, 20));
		jcbOutputVideoMode.addItem("1920×1080_60i");
		jcbOutputVideoMode.addItem("1920×1080_50i");
		jcbOutputVideoMode.addItem("1440×1080_60i");
		jcbOutputVideoMode.addItem("1440×1080_50i");
		jcbOutputVideoMode.addItem("1280×720_60p");
		jcbOutputVideoMode.addItem("1280×720_50p");
		jcbOutputVideoMode.addItem("720×480_60i");
		jcbOutputVideoMode.addItem("720×576_50i");
		c.gridx = 1;
		pane.add(jcbOutputVideoMode, c);

		jlVideoBitRate = new JLabel(languageSet.getLanProperty("Video BitRate") + "(Kb/s)",
				JLabel.LEFT);
		jlVideoBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlVideoBitRate, c);

		jtfVideoBitRate = new JTextField();
		jtfVideoBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfVideoBitRate, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Info")));

		return pane;
	}

	/**
	 * The bit-rate combo starts empty and is filled only by fillAudioBitRateBy once format and
	 * channel are known. Item order fixes the codes: channel index 0 is Stereo (code 0) and format
	 * index 0 is MPEG1 Layer2 (code 0).
	 */
	private JPanel buildAudioInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jlChannel = new JLabel(languageSet.getLanProperty("Audio Channel"), JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlChannel, c);

		jcbAudioChannel = new JComboBox();
		jcbAudioChannel.setPreferredSize(new Dimension(130, 20));
		jcbAudioChannel.addItem("Stereo");
		jcbAudioChannel.addItem("Single Channel");
		c.gridx = 1;
		pane.add(jcbAudioChannel, c);

		jlAudioFormat = new JLabel(languageSet.getLanProperty("Audio Format"), JLabel.LEFT);
		jlAudioFormat.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioFormat, c);

		jcbAudioFormat = new JComboBox();
		jcbAudioFormat.setPreferredSize(new Dimension(130, 20));
		jcbAudioFormat.addItem("MPEG1 Layer2");
		jcbAudioFormat.addItem("AC3");
		jcbAudioFormat.addItem("MPEG2 AAC");
		c.gridx = 1;
		pane.add(jcbAudioFormat, c);

		jlAudioBitRate = new JLabel(languageSet.getLanProperty("Audio Bit Rate"), JLabel.LEFT);
		jlAudioBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioBitRate, c);

		jcbAudioBitRate = new JComboBox();
		jcbAudioBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jcbAudioBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Info")));
		return pane;
	}

	/**
	 * jcbInputProgram holds ProgramListBean objects rather than strings and draws them through
	 * ProgramCboRenderer; the audio PID combo holds PID strings or "No Audio".
	 */
	private JPanel buildTranscoderProgramPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 20);

		jlInputVideoMode = new JLabel(languageSet.getLanProperty("Video Mode"), JLabel.LEFT);
		jlInputVideoMode.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputVideoMode, c);

		jcbInputVideoMode = new JComboBox();
		jcbInputVideoMode.setPreferredSize(new Dimension(130, 20));
		jcbInputVideoMode.addItem("1920×1080_60i");
		jcbInputVideoMode.addItem("1920×1080_50i");
		jcbInputVideoMode.addItem("1440×1080_60i");
		jcbInputVideoMode.addItem("1440×1080_50i");
		jcbInputVideoMode.addItem("1280×720_60p");
		jcbInputVideoMode.addItem("1280×720_50p");
		jcbInputVideoMode.addItem("720×480_60i");
		jcbInputVideoMode.addItem("720×576_50i");
		c.gridx = 1;
		pane.add(jcbInputVideoMode, c);

		jlInputAsi = new JLabel(languageSet.getLanProperty("Input Program"), JLabel.LEFT);
		jlInputAsi.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlInputAsi, c);

		jcbInputProgram = new JComboBox();
		jcbInputProgram.setRenderer(new ProgramCboRenderer());
		jcbInputProgram.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jcbInputProgram, c);

		jlTranscoderAudioPid = new JLabel(languageSet.getLanProperty("Transcoder Audio Pid"), JLabel.LEFT);
		jlTranscoderAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTranscoderAudioPid, c);

		jcbTranscoderAudioPid = new JComboBox();
		jcbTranscoderAudioPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jcbTranscoderAudioPid, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Transcoder Program")));
		return pane;
	}

	/**
	 * Output box laid out as a grid of label and field pairs, four cells per row; every value is
	 * free text, read back as a trimmed string with no parsing here.
	 */
	private JPanel buildOutputInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 15);

		jlOutputServiceName = new JLabel(languageSet.getLanProperty("Output Service Name"),
				JLabel.LEFT);
		jlOutputServiceName.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutputServiceName, c);

		jtfOutputServiceName = new JTextField();
		jtfOutputServiceName.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputServiceName, c);

		jlOutputProgramNumber = new JLabel(languageSet.getLanProperty("Output Program Number"),
				JLabel.LEFT);
		jlOutputProgramNumber.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputProgramNumber, c);

		jtfOutputProgramNumber = new JTextField();
		jtfOutputProgramNumber.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jtfOutputProgramNumber, c);

		jlOutputVideoPid = new JLabel(languageSet.getLanProperty("Output Video Pid"), JLabel.LEFT);
		jlOutputVideoPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutputVideoPid, c);

		jtfOutputVideoPid = new JTextField();
		jtfOutputVideoPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputVideoPid, c);

		jlOutputAudioPid = new JLabel(languageSet.getLanProperty("Output Audio Pid"), JLabel.LEFT);
		jlOutputAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputAudioPid, c);

		jtfOutputAudioPid = new JTextField();
		jtfOutputAudioPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jtfOutputAudioPid, c);

		jlOutputPmtPid = new JLabel(languageSet.getLanProperty("Output Pmt Pid"), JLabel.LEFT);
		jlOutputPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutputPmtPid, c);

		jtfOutputPmtPid = new JTextField();
		jtfOutputPmtPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputPmtPid, c);

		jlOutputPcrPid = new JLabel(languageSet.getLanProperty("Output Pcr Pid"), JLabel.LEFT);
		jlOutputPcrPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputPcrPid, c);

		jtfOutputPcrPid = new JTextField();
		jtfOutputPcrPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jtfOutputPcrPid, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Info")));
		return pane;
	}

	/**
	 * Opens the panel alone in a frame; since setTranscoderInfo is never called, the bit-rate,
	 * input program and audio PID combos stay empty.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000TranscoderInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Each selection change fires a DESELECTED and a SELECTED event, so only SELECTED is acted on.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {

		Object o = e.getSource();
		if (o == jcbAudioFormat) {
			// Comparing with the cached code skips events raised when a setter selects the value
			// it has just cached, e.g. setAudioFormat(1) stores 1 before selecting index 1.
			if (e.getStateChange() == ItemEvent.SELECTED
					&& audioFormat != getAudioFormat()) {
				logger.info("audio format change");
				// The refill empties the list, after which the combo selects the first new item;
				// setAudioBitRate then tries the cached code. Example: MPEG1 Layer2 single channel
				// with code 2 (56kbps) switched to Stereo gives a list of codes 5 to 13, code 2
				// matches no case, so "96kbps" (code 5) stays selected.
				fillAudioBitRateBy(getAudioFormat(), getAudioChannel());
				// 重新填充音频码率列表后，有可能默认音频码率会被重置，故这里重新设置一下
				setAudioBitRate(audioBitRate);
				// The cache is updated only after the refill so a repeated event for the same
				// format is ignored.
				audioFormat = getAudioFormat();
			}
		} else if (o == jcbAudioChannel) {
			if (e.getStateChange() == ItemEvent.SELECTED
					&& audioChannel != getAudioChannel()) {
				logger.info("audio channel change");
				// Same refill as for a format change; the channel decides both the list length and
				// the code offset.
				fillAudioBitRateBy(getAudioFormat(), getAudioChannel());
				// 重新填充音频码率列表后，有可能默认音频码率会被重置，故这里重新设置一下
				setAudioBitRate(audioBitRate);
				audioChannel = getAudioChannel();
			}
		} else if (o == jcbInputProgram) {
			// Rebuilds the audio PID list for the newly chosen program; this also runs while
			// setTranscoderProgramInfos adds items, because the first added item becomes selected.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				jcbTranscoderAudioPid.removeAllItems();
				ProgramListBean programListBean = getTranscoderProgramInfo(); 
				setTranscoderAudioPid(programListBean);
			}
		}

	}

	/**
	 * Order matters: transEncoderInfo is stored first because the program combo's listener calls
	 * setTranscoderAudioPid while items are added, the bit-rate list is filled from the device
	 * codes before the setters run, and setAudioBitRate comes after setAudioChannel and
	 * setAudioFormat because it picks its index mapping from the combos' current codes.
	 */
	public void setTranscoderInfo(Trans_EncoderInfo transcoderInfo) {

		transEncoderInfo = transcoderInfo;

		// These locals shadow the cached fields; the fields themselves are updated by
		// setAudioChannel and setAudioFormat below.
		int audioFormat = transcoderInfo.getAudioFormat();
		int audioChannel = transcoderInfo.getAudioChannel();
		fillAudioBitRateBy(audioFormat, audioChannel);

		setVideoRateCtl(transcoderInfo.getVideoRateCtl());
		setVideoMode(transcoderInfo.getVideoMode());
		setVideoBitRate(transcoderInfo.getVideoBitRate());

		setAudioChannel(transcoderInfo.getAudioChannel());
		setAudioFormat(transcoderInfo.getAudioFormat());

		setAudioBitRate(transcoderInfo.getAudioBitRate());

		setInputVideoMode(transcoderInfo.getInputVideoMode());
		setOutputServiceName(transcoderInfo.getOutputServiceName());
		setOutputProgramNumber(transcoderInfo.getOutputProgramNumber());
		setOutputVideoPid(transcoderInfo.getOutputVideoPid());
		setOutputAudioPid(transcoderInfo.getOutputAudioPid());
		setOutputPmtPid(transcoderInfo.getOutputPmtPid());
		setOutputPcrPid(transcoderInfo.getOutputPcrPid());
		// Replaces the program list; adding items may already rebuild the audio PID list through
		// itemStateChanged, and the next line rebuilds it again for the program finally selected.
		setTranscoderProgramInfos(transcoderInfo);
		setTranscoderAudioPid(getTranscoderProgramInfo());
	}

	/**
	 * Code 1 for index 0 (Vbr) and 0 for index 1 (Cbr), the reverse of combo order; -1 when
	 * disabled.
	 */
	public int getVideoRateCtl() {
		if (jcbVideoRateCtl.isEnabled()) {
			int videoRateCtl = jcbVideoRateCtl.getSelectedIndex();
			if (videoRateCtl == 0) {
				return 1;
			} else {
				return 0;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Mirror of getVideoRateCtl; codes other than -1, 0 and 1 keep the previous selection but
	 * still enable the combo.
	 */
	private void setVideoRateCtl(int videoRateCtl) {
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
			}
			jcbVideoRateCtl.setEnabled(true);
		}
	}

	/**
	 * Returns the index as the code; any index above 6 yields 7.
	 */
	public int getVideoMode() {
		if (jcbOutputVideoMode.isEnabled()) {
			int videoMode = jcbOutputVideoMode.getSelectedIndex();
			if (videoMode == 0) {
				return 0;
			} else if (videoMode == 1) {
				return 1;
			} else if (videoMode == 2) {
				return 2;
			} else if (videoMode == 3) {
				return 3;
			} else if (videoMode == 4) {
				return 4;
			} else if (videoMode == 5) {
				return 5;
			} else if (videoMode == 6) {
				return 6;
			} else {
				return 7;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Codes 0 to 7 select the same index; other non-negative codes keep the old selection and only
	 * enable the combo.
	 */
	private void setVideoMode(int videoMode) {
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
			}
			jcbOutputVideoMode.setEnabled(true);
		}
	}

	/**
	 * Trimmed text with no number check; null when setVideoBitRate disabled the field.
	 */
	public String getVideoBitRate() {
		if (jtfVideoBitRate.isEnabled()) {
			return jtfVideoBitRate.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * -1 disables the field and leaves its old text in place; otherwise the number is shown in
	 * decimal.
	 */
	private void setVideoBitRate(int videoBitRate) {
		if (videoBitRate == -1) {
			jtfVideoBitRate.setEnabled(false);
		} else {
			jtfVideoBitRate.setText(String.valueOf(videoBitRate));
			jtfVideoBitRate.setEnabled(true);
		}
	}

	/**
	 * Index 0 (Stereo) is code 0 and any other index code 1; -1 when disabled.
	 */
	public int getAudioChannel() {
		if (jcbAudioChannel.isEnabled()) {
			int channel = jcbAudioChannel.getSelectedIndex();
			if (channel == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Caches the code before selecting so the resulting item event sees no change; on -1 the cache
	 * keeps its previous value.
	 */
	private void setAudioChannel(int audioChannel) {
		if (audioChannel == -1) {
			jcbAudioChannel.setEnabled(false);
		} else {
			this.audioChannel = audioChannel;
			switch (audioChannel) {
			case 0:
				jcbAudioChannel.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioChannel.setSelectedIndex(1);
				break;
			}
			jcbAudioChannel.setEnabled(true);
		}
	}

	/**
	 * Index 0 and 1 map to themselves and any later index to 2.
	 */
	public int getAudioFormat() {
		if (jcbAudioFormat.isEnabled()) {
			int audioFormat = jcbAudioFormat.getSelectedIndex();
			if (audioFormat == 0) {
				return 0;
			} else if (audioFormat == 1) {
				return 1;
			} else {
				return 2;
			}
		} else {
			return -1;
		}
	}

	/**
	 * The field is written before setSelectedIndex, as in setAudioChannel, so the resulting event
	 * does not refill the bit-rate list.
	 */
	private void setAudioFormat(int audioFormat) {
		if (audioFormat == -1) {
			jcbAudioFormat.setEnabled(false);
		} else {
			this.audioFormat = audioFormat;
			switch (audioFormat) {
			case 0:
				jcbAudioFormat.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioFormat.setSelectedIndex(1);
				break;
			case 2:
				jcbAudioFormat.setSelectedIndex(2);
				break;
			}
			jcbAudioFormat.setEnabled(true);
		}
	}

	/**
	 * Turns the combo index back into a position in the full table: format 0 adds 0 for single
	 * channel and 5 for stereo, other formats add 0 for single and 4 for stereo. Example: AAC
	 * stereo at index 3 returns 7, the "AC3 224kbps" entry of audioBitRateArray2. An index past
	 * the list, or a channel code of -1, gives -1.
	 */
	public int getAudioBitRate() {
		if (jcbAudioBitRate.isEnabled()) {
			int audioFormat = getAudioFormat();
			int audioChannel = getAudioChannel();
			int audioBitRate = jcbAudioBitRate.getSelectedIndex();
			if (audioFormat == 0) {
				if (audioChannel == 1) {
					if (audioBitRate == 0) {
						return 0;
					} else if (audioBitRate == 1) {
						return 1;
					} else if (audioBitRate == 2) {
						return 2;
					} else if (audioBitRate == 3) {
						return 3;
					} else if (audioBitRate == 4) {
						return 4;
					} else if (audioBitRate == 5) {
						return 5;
					} else if (audioBitRate == 6) {
						return 6;
					} else if (audioBitRate == 7) {
						return 7;
					} else if (audioBitRate == 8) {
						return 8;
					} else if (audioBitRate == 9) {
						return 9;
					}
					return -1;
				} else if (audioChannel == 0) {
					if (audioBitRate == 0) {
						return 5;
					} else if (audioBitRate == 1) {
						return 6;
					} else if (audioBitRate == 2) {
						return 7;
					} else if (audioBitRate == 3) {
						return 8;
					} else if (audioBitRate == 4) {
						return 9;
					} else if (audioBitRate == 5) {
						return 10;
					} else if (audioBitRate == 6) {
						return 11;
					} else if (audioBitRate == 7) {
						return 12;
					} else if (audioBitRate == 8) {
						return 13;
					}
					return -1;
				} else {
					return -1;
				}
			} else {
				if (audioChannel == 1) {
					if (audioBitRate == 0) {
						return 0;
					} else if (audioBitRate == 1) {
						return 1;
					} else if (audioBitRate == 2) {
						return 2;
					} else if (audioBitRate == 3) {
						return 3;
					} else if (audioBitRate == 4) {
						return 4;
					} else if (audioBitRate == 5) {
						return 5;
					} else if (audioBitRate == 6) {
						return 6;
					} else if (audioBitRate == 7) {
						return 7;
					} else if (audioBitRate == 8) {
						return 8;
					}
					return -1;
				} else if (audioChannel == 0) {
					if (audioBitRate == 0) {
						return 4;
					} else if (audioBitRate == 1) {
						return 5;
					} else if (audioBitRate == 2) {
						return 6;
					} else if (audioBitRate == 3) {
						return 7;
					} else if (audioBitRate == 4) {
						return 8;
					} else if (audioBitRate == 5) {
						return 9;
					} else if (audioBitRate == 6) {
						return 10;
					} else if (audioBitRate == 7) {
						return 11;
					}
					return -1;
				} else {
					return -1;
				}
			}
		} else {
			return -1;
		}
	}

	/**
	 * Inverse of getAudioBitRate: the same offset is subtracted to find the index. Codes outside
	 * the shown list match no case and leave the current selection, yet the code is still cached
	 * and the combo enabled.
	 */
	private void setAudioBitRate(int audioBitRate) {
		// Read before the -1 check, so the mapping follows whatever format and channel the combos
		// show at call time.
		int audioFormat = getAudioFormat();
		int audioChannel = getAudioChannel();
		if (audioBitRate == -1) {
			jcbAudioBitRate.setEnabled(false);
		} else {
			this.audioBitRate = audioBitRate;
			if (audioFormat == 0) {
				if (audioChannel == 1) {
					switch (audioBitRate) {
					case 0:
						jcbAudioBitRate.setSelectedIndex(0);
						break;
					case 1:
						jcbAudioBitRate.setSelectedIndex(1);
						break;
					case 2:
						jcbAudioBitRate.setSelectedIndex(2);
						break;
					case 3:
						jcbAudioBitRate.setSelectedIndex(3);
						break;
					case 4:
						jcbAudioBitRate.setSelectedIndex(4);
						break;
					case 5:
						jcbAudioBitRate.setSelectedIndex(5);
						break;
					case 6:
						jcbAudioBitRate.setSelectedIndex(6);
						break;
					case 7:
						jcbAudioBitRate.setSelectedIndex(7);
						break;
					case 8:
						jcbAudioBitRate.setSelectedIndex(8);
						break;
					case 9:
						jcbAudioBitRate.setSelectedIndex(9);
						break;
					}
				} else if (audioChannel == 0) {
					switch (audioBitRate) {
					case 5:
						jcbAudioBitRate.setSelectedIndex(0);
						break;
					case 6:
						jcbAudioBitRate.setSelectedIndex(1);
						break;
					case 7:
						jcbAudioBitRate.setSelectedIndex(2);
						break;
					case 8:
						jcbAudioBitRate.setSelectedIndex(3);
						break;
					case 9:
						jcbAudioBitRate.setSelectedIndex(4);
						break;
					case 10:
						jcbAudioBitRate.setSelectedIndex(5);
						break;
					case 11:
						jcbAudioBitRate.setSelectedIndex(6);
						break;
					case 12:
						jcbAudioBitRate.setSelectedIndex(7);
						break;
					case 13:
						jcbAudioBitRate.setSelectedIndex(8);
						break;
					}
				}
			} else {
				if (audioChannel == 1) {
					switch (audioBitRate) {
					case 0:
						jcbAudioBitRate.setSelectedIndex(0);
						break;
					case 1:
						jcbAudioBitRate.setSelectedIndex(1);
						break;
					case 2:
						jcbAudioBitRate.setSelectedIndex(2);
						break;
					case 3:
						jcbAudioBitRate.setSelectedIndex(3);
						break;
					case 4:
						jcbAudioBitRate.setSelectedIndex(4);
						break;
					case 5:
						jcbAudioBitRate.setSelectedIndex(5);
						break;
					case 6:
						jcbAudioBitRate.setSelectedIndex(6);
						break;
					case 7:
						jcbAudioBitRate.setSelectedIndex(7);
						break;
					case 8:
						jcbAudioBitRate.setSelectedIndex(8);
						break;
					}
				} else if (audioChannel == 0) {
					switch (audioBitRate) {
					case 4:
						jcbAudioBitRate.setSelectedIndex(0);
						break;
					case 5:
						jcbAudioBitRate.setSelectedIndex(1);
						break;
					case 6:
						jcbAudioBitRate.setSelectedIndex(2);
						break;
					case 7:
						jcbAudioBitRate.setSelectedIndex(3);
						break;
					case 8:
						jcbAudioBitRate.setSelectedIndex(4);
						break;
					case 9:
						jcbAudioBitRate.setSelectedIndex(5);
						break;
					case 10:
						jcbAudioBitRate.setSelectedIndex(6);
						break;
					case 11:
						jcbAudioBitRate.setSelectedIndex(7);
						break;
					}
				}
			}
			jcbAudioBitRate.setEnabled(true);
		}
	}

	/**
	 * Same index-to-code rule as getVideoMode, applied to the input mode combo.
	 */
	public int getInputVideoMode() {
		if (jcbInputVideoMode.isEnabled()) {
			int inputVideoMode = jcbInputVideoMode.getSelectedIndex();
			if (inputVideoMode == 0) {
				return 0;
			} else if (inputVideoMode == 1) {
				return 1;
			} else if (inputVideoMode == 2) {
				return 2;
			} else if (inputVideoMode == 3) {
				return 3;
			} else if (inputVideoMode == 4) {
				return 4;
			} else if (inputVideoMode == 5) {
				return 5;
			} else if (inputVideoMode == 6) {
				return 6;
			} else {
				return 7;
			}
		} else {
			return -1;
		}
	}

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
			}
			jcbInputVideoMode.setEnabled(true);
		}
	}

	/**
	 * Trimmed name; null only when the field was disabled by a null name.
	 */
	public String getOutputServiceName() {
		if (jtfOutputServiceName.isEnabled()) {
			return jtfOutputServiceName.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * A null name disables the field rather than clearing it; the zero selection puts the caret at
	 * the start so a long name shows from its first character.
	 */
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

	/**
	 * Trimmed text, not parsed; like the other output getters it returns null when the matching
	 * setter received -1.
	 */
	public String getOutputProgramNumber() {
		if (jtfOutputProgramNumber.isEnabled()) {
			return jtfOutputProgramNumber.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * -1 disables the field and keeps its old text; the other output PID setters follow the same
	 * rule.
	 */
	private void setOutputProgramNumber(int programNumber) {
		if (programNumber == -1) {
			jtfOutputProgramNumber.setEnabled(false);
		} else {
			jtfOutputProgramNumber.setText(String.valueOf(programNumber));
			jtfOutputProgramNumber.setEnabled(true);
		}
	}

	public String getOutputVideoPid() {
		if (jtfOutputVideoPid.isEnabled()) {
			return jtfOutputVideoPid.getText().trim();
		} else {
			return null;
		}
	}

	private void setOutputVideoPid(int videoPid) {
		if (videoPid == -1) {
			jtfOutputVideoPid.setEnabled(false);
		} else {
			jtfOutputVideoPid.setText(String.valueOf(videoPid));
			jtfOutputVideoPid.setEnabled(true);
		}
	}

	public String getOutputPmtPid() {
		if (jtfOutputPmtPid.isEnabled()) {
			return jtfOutputPmtPid.getText().trim();
		} else {
			return null;
		}
	}

	private void setOutputPmtPid(int pmtPid) {
		if (pmtPid == -1) {
			jtfOutputPmtPid.setEnabled(false);
		} else {
			jtfOutputPmtPid.setText(String.valueOf(pmtPid));
			jtfOutputPmtPid.setEnabled(true);
		}
	}

	public String getOutputAudioPid() {
		if (jtfOutputAudioPid.isEnabled()) {
			return jtfOutputAudioPid.getText().trim();
		} else {
			return null;
		}
	}

	private void setOutputAudioPid(int audioPid) {
		if (audioPid == -1) {
			jtfOutputAudioPid.setEnabled(false);
		} else {
			jtfOutputAudioPid.setText(String.valueOf(audioPid));
			jtfOutputAudioPid.setEnabled(true);
		}
	}

	public String getOutputPcrPid() {
		if (jtfOutputPcrPid.isEnabled()) {
			return jtfOutputPcrPid.getText().trim();
		} else {
			return null;
		}
	}

	private void setOutputPcrPid(int pcrPid) {
		if (pcrPid == -1) {
			jtfOutputPcrPid.setEnabled(false);
		} else {
			jtfOutputPcrPid.setText(String.valueOf(pcrPid));
			jtfOutputPcrPid.setEnabled(true);
		}
	}

	/**
	 * Parses the selected string as a decimal PID; "No Audio" and a disabled combo both give -1.
	 * Expects setTranscoderAudioPid to have filled the combo.
	 */
	public int getTranscoderAudioPid() {
		if (jcbTranscoderAudioPid.isEnabled()) {
			String s = (String) jcbTranscoderAudioPid.getSelectedItem();
			if (s.equals("No Audio")) {
				return -1;
			} else {
				return Integer.parseInt(s);
			}
		} else {
			return -1;
		}
	}

	/**
	 * Lists each non-zero audio PID of the program as a string and selects the one equal to the
	 * device's transcoder audio PID; if none matches, the first added PID stays selected. A null
	 * program or null audio list gives the single "No Audio" item. With no transEncoderInfo yet
	 * and a non-null list, the combo is left empty.
	 */
	public void setTranscoderAudioPid(ProgramListBean programListBean) {
		jcbTranscoderAudioPid.removeAllItems();

		if (programListBean != null) {

			Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();

			if (audioInfos == null) {
				jcbTranscoderAudioPid.addItem("No Audio");
			} else if (transEncoderInfo != null) {
				for (AudioInfo audioInfo : audioInfos) {
					int audioPid = audioInfo.getAudioPid();
					if (audioPid != 0) {
						jcbTranscoderAudioPid.addItem(String.valueOf(audioPid));
					}
					// A zero PID was not added, so a match on 0 leaves the selection unchanged on
					// this non-editable combo.
					if (audioPid == transEncoderInfo.getTranscoderAudioPid()) {
						jcbTranscoderAudioPid.setSelectedItem(String
								.valueOf(audioPid));
					}
				}
				// Covers a program whose audio PIDs were all 0 or whose list was empty.
				if (jcbTranscoderAudioPid.getItemCount() == 0) {
					jcbTranscoderAudioPid.addItem("No Audio");
				}
			}
		} else {
			jcbTranscoderAudioPid.addItem("No Audio");
		}
	}

	/**
	 * The cast holds because this combo only ever receives ProgramListBean items; null when the
	 * list is empty.
	 */
	public ProgramListBean getTranscoderProgramInfo() {
		return (ProgramListBean) jcbInputProgram.getSelectedItem();
	}

	/**
	 * Selects the program whose old program number and old PMT PID both equal the device's input
	 * program number and PMT PID; with no match the first program stays selected, and a null list
	 * leaves the combo empty. Each add can fire itemStateChanged.
	 */
	public void setTranscoderProgramInfos(Trans_EncoderInfo transEncoderInfo) {

		jcbInputProgram.removeAllItems();
		Vector<ProgramListBean> transcoderProgramInfos = transEncoderInfo
				.getTranscoderProgramInfos();

		if (transcoderProgramInfos != null) {
			for (ProgramListBean transcoderProgramInfo : transcoderProgramInfos) {
				jcbInputProgram.addItem(transcoderProgramInfo);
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
	 * Rebuilds the bit-rate list as a slice of one table: format 0 takes 10 entries from position
	 * 0 for single channel or 9 from position 5 for stereo; other formats take 9 from 0 or 8 from
	 * 4. Format 0 stereo thus lists "96kbps" to "384kbps". The slice start is the code offset used
	 * by getAudioBitRate and setAudioBitRate.
	 */
	private void fillAudioBitRateBy(int audioFormat, int audioChannel) {
		try {
			// Returning before removeAllItems keeps the old list when either code is unknown.
			if (audioFormat == -1 || audioChannel == -1) {
				return;
			}
			String[] audioBitRate = null;
			jcbAudioBitRate.removeAllItems();
			// A channel code other than 0 or 1 leaves audioBitRate null, so the list ends up
			// empty.
			if (audioFormat == 0) {
				if (audioChannel == 1) {
					audioBitRate = new String[10];
					System.arraycopy(audioBitRateArray1, 0, audioBitRate, 0,
							audioBitRate.length);
				} else if (audioChannel == 0) {
					audioBitRate = new String[9];
					System.arraycopy(audioBitRateArray1, 5, audioBitRate, 0,
							audioBitRate.length);
				}
			} else {
				if (audioChannel == 1) {
					audioBitRate = new String[9];
					System.arraycopy(audioBitRateArray2, 0, audioBitRate, 0,
							audioBitRate.length);
				} else if (audioChannel == 0) {
					audioBitRate = new String[8];
					System.arraycopy(audioBitRateArray2, 4, audioBitRate, 0,
							audioBitRate.length);
				}
			}
			if (audioBitRate != null) {
				for (String bitRate : audioBitRate) {
					jcbAudioBitRate.addItem(bitRate);
				}
			}
		} catch (Exception e) {
			// Any failure is only printed; the list may then be left empty or partly filled.
			e.printStackTrace();
		}
	}
}
