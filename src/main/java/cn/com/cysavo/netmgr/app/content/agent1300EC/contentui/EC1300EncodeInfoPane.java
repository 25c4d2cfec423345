/*
 * Shows and edits one device's encoder settings in a Swing panel: video input, audio, encode
 * output bit rate and output program fields. Values arrive as a TransEncodeInfo from the bound
 * EC1300EncodeInfoBean, either at construction or through a "transEncodeInfo" property change.
 * setEncodeInfo then runs on the event thread and pushes each code into its control, and the
 * public getters turn the controls back into device codes, returning null or -1 for a disabled
 * control. Some controls exist only when the device reports them, through bit 16 of a parameter or
 * the length of the name buffer, and the same checks decide both building and filling. The cur*
 * fields remember the last applied video source, audio channel and bit rate, so item events can
 * tell a user change from one caused by filling the controls.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ECVAInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.backup.BackupMgr4Ec1300;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener.EncodeInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

public class EC1300EncodeInfoPane extends ECVAInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Index 0 ("188 Byte") stands for device code 1 and index 1 ("204 Byte") for code 0;
	 * getPackageLength and setPackageLength keep this reversed mapping.
	 */
	private JComboBox jcbPackageLength;

	private JTextField jtfEncodeServiceName;

	/**
	 * Built only when the encode name buffer is longer than 20 bytes and left null otherwise, so
	 * every access sits behind the same length check.
	 */
	private JTextField jtfEncodeServiceProviderName;

	private JNumberField jnfEncodePn;

	private JNumberField jnfEncodePmtPid;

	private JNumberField jnfEncodeVideoPid;

	private JNumberField jnfEncodeAudioPid;

	private JNumberField jnfTsId;

	/**
	 * Source of both the displayed values and the device capability flags; every flag getter reads
	 * through it, so it must be set before any builder or setter runs.
	 */
	private EC1300EncodeInfoBean vaOutInfoBean = null;

	private EncodeInfoHandle vaOutInfoHandle;

	/**
	 * CVBS brightness/contrast/saturation/hue panel, visible only while the composite source is
	 * selected and the bean holds non-negative values for all four.
	 */
	private JPanel videoAnalogInfo4CompositePane;

	/**
	 * Last applied video source code (1 composite, 2 SDI), -1 until one is applied;
	 * itemStateChanged compares against it to skip events caused by setVideoSource.
	 */
	private int curVideoSource = -1;

	/**
	 * Last applied audio channel code, -1 until known; it keeps a programmatic setSelectedIndex
	 * from triggering a second refill of the bit rate list.
	 */
	private int curAudioChannel = -1;

	/**
	 * Last known audio bit rate code (0 = 32K up to 5 = 384K); it is kept across refills of the
	 * bit rate combo so the old rate can be reselected in the new list.
	 */
	private int curAudioBitRate = -1;

	/**
	 * The bean is assigned before buildUI because the build methods here read capability flags
	 * through it. Listeners are attached before displayValues, so the first fill already goes
	 * through the cur* guards in itemStateChanged.
	 */
	public EC1300EncodeInfoPane(EC1300EncodeInfoBean vaOutInfoBean) {
		this();
		this.vaOutInfoBean = vaOutInfoBean;
		buildUI();
		vaOutInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Adds no code of its own: no bean is bound and no listeners are attached here; main uses it
	 * to open a bare frame.
	 */
	public EC1300EncodeInfoPane() {

	}

	/**
	 * Registers this pane on the bean for property changes and wires every control and button, and
	 * it creates the EncodeInfoHandle that the Apply and Refresh buttons delegate to.
	 */
	private void initListener() {
		vaOutInfoBean.addPropertyChangeListener(this);
		vaOutInfoHandle = new EncodeInfoHandle(this);
		jcbVideoSource.addItemListener(this);
		jcbAudioChannel.addItemListener(this);
		jcbAudioBitRate.addItemListener(this);
		// The text field and slider listeners are used only for flag 0, where the inherited slider
		// pane is built; with flag 1 the level is a combo box that has no listener.
		int audioLevelFlag = getAudioLevelFlag();
		switch (audioLevelFlag) {
		case 0:
			jnfAudioLevel.addActionListener(this);
			jnfAudioLevel.addFocusListener(this);
			jsAudioLevel.addChangeListener(this);
			break;
		}

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Initial fill from the bean's current TransEncodeInfo; any exception while displaying is
	 * printed and the controls keep their build-time state.
	 */
	private void displayValues() {
		if (vaOutInfoBean == null) {
			return;
		}
		try {
			TransEncodeInfo transEncodeInfo = vaOutInfoBean.getTransEncodeInfo();
			displayEncodeInfo(transEncodeInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stacks the video, audio, encode bit rate and output program sections in one column (rows 0
	 * to 3); fill BOTH makes each section take the full column width.
	 */
	protected JPanel buildVAInputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 5, 2, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel videoPane = buildVideoInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(videoPane, c);

		JPanel audioPane = buildAudioInfoPane();
		c.gridy = 1;
		pane.add(audioPane, c);

		JPanel encodeOutBitRateInfoPane = buildEncodeOutBitRateInfoPane();
		c.gridy = 2;
		pane.add(encodeOutBitRateInfoPane, c);

		JPanel outputProgramInfoPane = buildOutputProgramInfoPane();
		c.gridy = 3;
		pane.add(outputProgramInfoPane, c);
		return pane;
	}

	protected JPanel buildVideoInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// The flag is read once at build time, so the spatial filter row exists only if the bean
		// already reports bit 16 of the video resolution when the pane is built.
		int videoSpatialFilterModeFlag = getVideoSpatialFilterModeFlag();

		JLabel jlVideoSource = new JLabel(languageSet.getLanProperty("Video Input Source"), SwingConstants.LEFT);
		jlVideoSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoSource, c);

		// Item order carries the device code: index 0 maps to code 1 (composite) and index 1 to
		// code 2 (SDI) in getVideoSource and setVideoSource.
		jcbVideoSource = new JComboBox();
		jcbVideoSource.setPreferredSize(new Dimension(140, 20));
		jcbVideoSource.addItem("Composite Video");
		jcbVideoSource.addItem("SDI Video");
		c.gridx = 1;
		pane.add(jcbVideoSource, c);

		JLabel jlMode = new JLabel(languageSet.getLanProperty("Video Mode"), SwingConstants.LEFT);
		jlMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlMode, c);

		jcbVideoMode = new JComboBox();
		jcbVideoMode.setPreferredSize(new Dimension(130, 20));
		jcbVideoMode.addItem("PAL");
		jcbVideoMode.addItem("NTSC");
		jcbVideoMode.addItem("SECAM");
		c.gridx = 3;
		pane.add(jcbVideoMode, c);

		JLabel jlGop = new JLabel(languageSet.getLanProperty("Video GOP"), SwingConstants.LEFT);
		jlGop.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlGop, c);

		jcbVideoGop = new JComboBox();
		jcbVideoGop.setPreferredSize(new Dimension(140, 20));
		jcbVideoGop.addItem("IIIIIIIII");
		jcbVideoGop.addItem("IPPPPPPPP");
		jcbVideoGop.addItem("IBIPBPBPB");
		jcbVideoGop.addItem("IBBPBBPBB");
		c.gridx = 1;
		pane.add(jcbVideoGop, c);

		JLabel jlResolution = new JLabel(languageSet.getLanProperty("Video Resolution"), SwingConstants.LEFT);
		jlResolution.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlResolution, c);

		jcbVideoResolution = new JComboBox();
		jcbVideoResolution.setPreferredSize(new Dimension(130, 20));
		jcbVideoResolution.addItem("D1");
		jcbVideoResolution.addItem("HALF D1");
		jcbVideoResolution.addItem("SIF");
		jcbVideoResolution.addItem("QSIF");
		jcbVideoResolution.addItem("Slice screen");
		jcbVideoResolution.addItem("2/3D1");
		jcbVideoResolution.addItem("3/4D1");
		c.gridx = 3;
		pane.add(jcbVideoResolution, c);

		JLabel jlGopSize = new JLabel(languageSet.getLanProperty("Video GOP Size"), SwingConstants.LEFT);
		jlGopSize.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlGopSize, c);

		jnfVideoGopSize = new JNumberField(3, 0, 255);
		jnfVideoGopSize.setPreferredSize(new Dimension(140, 20));
		jnfVideoGopSize.setToolTipText("3 ~ 255");
		c.gridx = 1;
		pane.add(jnfVideoGopSize, c);

		JLabel jlAspectRatio = new JLabel(languageSet.getLanProperty("Aspect Ratio"), SwingConstants.LEFT);
		jlAspectRatio.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAspectRatio, c);

		jcbVideoAspectRatio = new JComboBox();
		jcbVideoAspectRatio.setPreferredSize(new Dimension(130, 20));
		jcbVideoAspectRatio.addItem("4:3");
		jcbVideoAspectRatio.addItem("16:9");
		c.gridx = 3;
		pane.add(jcbVideoAspectRatio, c);

		// Next free row: 3 without the spatial filter row, 4 with it, so the CVBS panel always
		// sits directly below the last visible row.
		int gridy = 3;
		if (videoSpatialFilterModeFlag == 1) {
			JLabel jlVideoSpatialFilterMode = new JLabel(languageSet.getLanProperty("Video Spatial Filter Mode"), SwingConstants.LEFT);
			jlVideoSpatialFilterMode.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = gridy++;
			pane.add(jlVideoSpatialFilterMode, c);

			jcbVideoSpatialFilterMode = new JComboBox();
			jcbVideoSpatialFilterMode.setPreferredSize(new Dimension(140, 20));
			jcbVideoSpatialFilterMode.addItem("Soft");
			jcbVideoSpatialFilterMode.addItem("Standard");
			jcbVideoSpatialFilterMode.addItem("Sharp");
			c.gridx = 1;
			pane.add(jcbVideoSpatialFilterMode, c);
		}

		// Starts hidden and spans all four columns; setVideoAnalogInfo4Composite and
		// setVideoAnalogInfo4SDI toggle it when the source changes.
		videoAnalogInfo4CompositePane = buildVideoAnalogInfo4CompositePane();
		videoAnalogInfo4CompositePane.setVisible(false);
		c.gridwidth = 4;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(videoAnalogInfo4CompositePane, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Info")));
		return pane;
	}

	/**
	 * Builds four labelled fields in a 2x2 grid of label/field pairs; the larger right inset
	 * separates the two pairs in a row.
	 */
	private JPanel buildVideoAnalogInfo4CompositePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 20);
		JLabel jlBrightness = new JLabel(languageSet.getLanProperty("Brightness Control"), SwingConstants.LEFT);
		jlBrightness.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBrightness, c);

		jnfVideoBrightness = new JNumberField(3, 0, 255);
		jnfVideoBrightness.setPreferredSize(new Dimension(130, 20));
		jnfVideoBrightness.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfVideoBrightness, c);

		JLabel jlContrast = new JLabel(languageSet.getLanProperty("Contrast Control"), SwingConstants.LEFT);
		jlContrast.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlContrast, c);

		jnfVideoContrast = new JNumberField(3, 0, 255);
		jnfVideoContrast.setPreferredSize(new Dimension(130, 20));
		jnfVideoContrast.setToolTipText("0 ~ 255");
		c.gridx = 3;
		pane.add(jnfVideoContrast, c);

		JLabel jlSaturation = new JLabel(languageSet.getLanProperty("Saturation Control"), SwingConstants.LEFT);
		jlSaturation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSaturation, c);

		jnfVideoSaturation = new JNumberField(3, 0, 255);
		jnfVideoSaturation.setPreferredSize(new Dimension(130, 20));
		jnfVideoSaturation.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfVideoSaturation, c);

		JLabel jlHue = new JLabel(languageSet.getLanProperty("Hue Control"), SwingConstants.LEFT);
		jlHue.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlHue, c);

		jnfVideoHue = new JNumberField(3, 0, 255);
		jnfVideoHue.setPreferredSize(new Dimension(130, 20));
		jnfVideoHue.setToolTipText("0 ~ 255");
		c.gridx = 3;
		pane.add(jnfVideoHue, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video CVBS Setup")));
		return pane;
	}

	/**
	 * Chooses the audio level editor from bit 16 of the audio level: 0 keeps the inherited pane, 1
	 * builds a combo filled by fillAudioLevelItems. getAudioLevelFlag yields only 0 or 1, so the
	 * default empty panel is a fallback.
	 */
	protected JPanel buildJSPane() {
		int audioLevelFlag = getAudioLevelFlag();
		JPanel pane;
		switch (audioLevelFlag) {
		case 0:
			pane = super.buildJSPane();
			break;
		case 1:
			pane = new JPanel();
			jcbAudioLevel = new JComboBox();
			jcbAudioLevel.setPreferredSize(new Dimension(150, 20));
			fillAudioLevelItems(jcbAudioLevel);
			pane.add(jcbAudioLevel);
			break;
		default:
			pane = new JPanel();
			break;
		}
		return pane;
	}

	/**
	 * Single labelled field whose label text is the localized title with "(Kb/s)" appended.
	 */
	private JPanel buildEncodeOutBitRateInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		StringBuilder sb = new StringBuilder();
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Encode Out Bit Rate"));
		sb.append("(Kb/s)");
		sb.trimToSize();
		JLabel jlEncodeOutBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlEncodeOutBitRate.setPreferredSize(new Dimension(190, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncodeOutBitRate, c);

		jnfBitRate4Encode = new JNumberField(5, 0, 20000);
		jnfBitRate4Encode.setPreferredSize(new Dimension(130, 20));
		jnfBitRate4Encode.setToolTipText("1700Kb/s ~ 20000Kb/s");
		c.gridx = 1;
		pane.add(jnfBitRate4Encode, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Encode Out Bit Rate")));
		return pane;
	}

	/**
	 * Lays out program number, PMT PID, video and audio PIDs, service name, TS ID and packet
	 * length in label/field pairs, four columns wide; the positions of the last rows depend on
	 * whether the provider name field exists.
	 */
	private JPanel buildOutputProgramInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlEncoderPn = new JLabel(languageSet.getLanProperty("Encoder Program Number"), SwingConstants.LEFT);
		jlEncoderPn.setPreferredSize(new Dimension(170, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncoderPn, c);

		jnfEncodePn = new JNumberField(5, 0, 65535);
		jnfEncodePn.setPreferredSize(new Dimension(150, 20));
		jnfEncodePn.setToolTipText("1 ~ 65535");
		c.gridx = 1;
		pane.add(jnfEncodePn, c);

		JLabel jlEncoderPmtPid = new JLabel(languageSet.getLanProperty("Encoder PMT PID"), SwingConstants.LEFT);
		jlEncoderPmtPid.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		pane.add(jlEncoderPmtPid, c);

		jnfEncodePmtPid = new JNumberField(4, 0, 8190);
		jnfEncodePmtPid.setPreferredSize(new Dimension(150, 20));
		jnfEncodePmtPid.setToolTipText("32 ~ 8190");
		c.gridx = 3;
		pane.add(jnfEncodePmtPid, c);

		JLabel jlEncoderVideoPid = new JLabel(languageSet.getLanProperty("Encoder Video PID"), SwingConstants.LEFT);
		jlEncoderVideoPid.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlEncoderVideoPid, c);

		jnfEncodeVideoPid = new JNumberField(4, 0, 8191);
		jnfEncodeVideoPid.setPreferredSize(new Dimension(150, 20));
		jnfEncodeVideoPid.setToolTipText("32 ~ 8191");
		c.gridx = 1;
		pane.add(jnfEncodeVideoPid, c);

		JLabel jlEncoderAudioPid = new JLabel(languageSet.getLanProperty("Encoder Audio PID"), SwingConstants.LEFT);
		jlEncoderAudioPid.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		pane.add(jlEncoderAudioPid, c);

		jnfEncodeAudioPid = new JNumberField(4, 0, 8191);
		jnfEncodeAudioPid.setPreferredSize(new Dimension(150, 20));
		jnfEncodeAudioPid.setToolTipText("32 ~ 8191");
		c.gridx = 3;
		pane.add(jnfEncodeAudioPid, c);

		JLabel jlEncoderSn = new JLabel(languageSet.getLanProperty("Encoder Service Name"), SwingConstants.LEFT);
		jlEncoderSn.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlEncoderSn, c);

		jtfEncodeServiceName = new UnitNamerField(20);
		jtfEncodeServiceName.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		pane.add(jtfEncodeServiceName, c);

		// The provider name field only exists when the device's name buffer holds more than one name
		int encodeNameBufferLength = getEncodeNameBufferLength();
		// Example: with a 40-byte name buffer, row 2 holds service name and provider name, and row
		// 3 holds TS ID and packet length; with 20 bytes or fewer, TS ID moves up next to the
		// service name and packet length takes row 3 alone.
		if (encodeNameBufferLength > 20) {
			JLabel jlEncodeServiceProviderName = new JLabel(
					languageSet.getLanProperty("Service Provider Name"), SwingConstants.LEFT);
			jlEncodeServiceProviderName.setPreferredSize(new Dimension(170, 20));
			c.gridx = 2;
			pane.add(jlEncodeServiceProviderName, c);

			jtfEncodeServiceProviderName = new UnitNamerField(20);
			jtfEncodeServiceProviderName.setPreferredSize(new Dimension(150, 20));
			c.gridx = 3;
			pane.add(jtfEncodeServiceProviderName, c);
		}

		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(170, 20));
		if (encodeNameBufferLength > 20) {
			c.gridx = 0;
			// c.gridy is still 2 from the service name row, so in the else branch TS ID shares
			// that row.
			c.gridy = 3;
		} else {
			c.gridx = 2;
		}
		pane.add(jlTsId, c);

		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(150, 20));
		jnfTsId.setToolTipText("0 ~ 65535");
		if (encodeNameBufferLength > 20) {
			c.gridx = 1;
		} else {
			c.gridx = 3;
		}
		pane.add(jnfTsId, c);

		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Length"), SwingConstants.LEFT);
		jlPackageLength.setPreferredSize(new Dimension(170, 20));
		if (encodeNameBufferLength > 20) {
			c.gridx = 2;
		} else {
			c.gridx = 0;
			c.gridy = 3;
		}
		pane.add(jlPackageLength, c);

		jcbPackageLength = new JComboBox();
		jcbPackageLength.setPreferredSize(new Dimension(150, 20));
		jcbPackageLength.addItem("188 Byte");
		jcbPackageLength.addItem("204 Byte");
		if (encodeNameBufferLength > 20) {
			c.gridx = 3;
		} else {
			c.gridx = 1;
		}
		pane.add(jcbPackageLength, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Info")));
		return pane;
	}

	/**
	 * Opens the pane built by the no-argument constructor in a frame that is disposed on close.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new EC1300EncodeInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Apply and Refresh go to the EncodeInfoHandle, and Load and Save go to the shared
	 * BackupMgr4Ec1300 with the bean's producer. An action on the audio level text field copies
	 * the typed level into the slider.
	 */
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		if (o == jnfAudioLevel) {
			String audioLevel = getAudioLevel();
			audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
		} else if (o == jbApply) {
			vaOutInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			vaOutInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			BackupMgr4Ec1300.getInstance().loadFile(this, vaOutInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Ec1300.getInstance().saveFile(this, vaOutInfoBean.getProducer());
		}
	}

	/**
	 * Leaving the audio level field also copies it into the slider, so a typed value is not lost
	 * without Enter.
	 */
	public void focusLost(FocusEvent event) {
		Object o = event.getSource();
		if (o == jnfAudioLevel) {
			String audioLevel = getAudioLevel();
			audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
		}
	}

	/**
	 * Only SELECTED events count, because a combo change also fires DESELECTED for the old item.
	 */
	public void itemStateChanged(ItemEvent event) {
		Object o = event.getSource();
		int stateChange = event.getStateChange();
		if (o == jcbVideoSource) {
			if (stateChange == ItemEvent.SELECTED) {
				int videoSource = getVideoSource();
				// Disabled combo (-1) and an unchanged source are ignored. Since setVideoSource
				// writes curVideoSource before selecting, a fill from the device does not rerun
				// the composite/SDI handling.
				if (videoSource != -1 && curVideoSource != videoSource) {
					if (videoSource == 1) {
						setVideoAnalogInfo4Composite();
					} else if (videoSource == 2) {
						setVideoAnalogInfo4SDI();
					}
					curVideoSource = videoSource;
				}
			}
		} else if (o == jcbAudioChannel) {
			if (stateChange == ItemEvent.SELECTED) {
				int audioChannel = getAudioChannel();
				if (audioChannel != -1 && curAudioChannel != audioChannel) {
					// The bit rate list depends on the channel, so it is rebuilt first and the
					// remembered rate is then reselected where the new list has it. Example:
					// switching from channel 3 at code 0 (32K) to channel 1 finds no match, so the
					// first added item "64K" stays selected, and updateUiVariable records code 1.
					fillAudioBitRateBy(audioChannel);
					setAudioBitRate(curAudioBitRate);
					curAudioChannel = audioChannel;
				}
			}
		} else if (o == jcbAudioBitRate) {
			if (stateChange == ItemEvent.SELECTED) {
				updateUiVariable(jcbAudioBitRate);
			}
		}
	}

	/**
	 * Reacts only to the bean's "transEncodeInfo" property; the new value is displayed whichever
	 * thread sends the event.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		Object o = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();
		if (o instanceof EC1300EncodeInfoBean && "transEncodeInfo".equals(propertyName)) {
			TransEncodeInfo transEncodeInfo = (TransEncodeInfo) newValue;
			displayEncodeInfo(transEncodeInfo);
		}
	}

	/**
	 * Mirrors slider moves into the audio level text field; the opposite direction is handled in
	 * actionPerformed and focusLost.
	 */
	public void stateChanged(ChangeEvent e) {
		Object o = e.getSource();
		if (o == jsAudioLevel) {
			int value = jsAudioLevel.getValue();
			jnfAudioLevel.setText(String.valueOf(value));
		}
	}

	/**
	 * When called off the event thread it reposts itself with invokeLater, so setEncodeInfo always
	 * touches the Swing controls on the event thread.
	 */
	private void displayEncodeInfo(final TransEncodeInfo transEncodeInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setEncodeInfo(transEncodeInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayEncodeInfo(transEncodeInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies every parameter into its control; a negative value generally disables the control
	 * instead of selecting something. Several fields pack two values, with the low byte holding
	 * the main setting and bits 8 to 15 an extra one, plus bit 16 as a support flag.
	 */
	private void setEncodeInfo(TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();

		int videoSource = transEncodeParameter.getVideoSource();
		int videoResolution = transEncodeParameter.getVideoResolution();
		int videoGop = transEncodeParameter.getVideoGop();
		int videoMode = transEncodeParameter.getVideoMode();
		int videoGopSize = transEncodeParameter.getVideoGopSize();
		int videoAspectRatio = transEncodeParameter.getVideoAspectRatio();
		int audioSource = transEncodeParameter.getAudioSource();
		int audioLayer = transEncodeParameter.getAudio1Layer();
		int audioBitRate = transEncodeParameter.getAudioBitRate();
		int audioChannel = transEncodeParameter.getAudioChannel();
		int audioSample = transEncodeParameter.getAudio1Sample();
		int audioLevel = transEncodeParameter.getAudioLevel();
		int audioAesGroup = transEncodeParameter.getAesGroup();
		int outBitRate4Encode = transEncodeParameter.getOutBitRate4Encode();
		String outputServiceName = transEncodeParameter.getOutputServiceName();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		int outputTsId = transEncodeParameter.getOutputTsId();
		int outputPackageLength = transEncodeParameter.getOutputTsPacket();

		int videoSpatialFilterModeFlag = getVideoSpatialFilterModeFlag();

		// The bit rate list must match the incoming channel before setAudioBitRate picks an index.
		// This runs synchronously here because setEncodeInfo is only reached on the event thread.
		fillAudioBitRateBy(audioChannel);

		setVideoSource(videoSource);
		// Only the low byte is the resolution. Example: 0x10203 gives resolution 3, while a
		// negative value passes through unchanged.
		if (videoResolution >= 0) {
			videoResolution = videoResolution & 0x00FF;
		}
		setVideoResolution(videoResolution);
		setVideoGop(videoGop);
		setVideoMode(videoMode);
		setVideoGopSize(videoGopSize);
		setVideoAspectRatio(videoAspectRatio);
		if (videoSpatialFilterModeFlag == 1) {
			videoResolution = transEncodeParameter.getVideoResolution();
			// Example: 0x10203 gives (0x0200) >> 8 = 2, which selects "Sharp".
			int videoSpatialFilterMode = (videoResolution & 0xFF00) >> 8;
			setVideoSpatialFilterMode(videoSpatialFilterMode);
		}

		int audioFramesNumPerPESFlag = getAudioFramesNumPerPESFlag();
		if (audioSource >= 0) {
			// Same packing as the resolution: the low byte is the audio source, and bits 8 to 15
			// carry the frames-per-PES count when bit 16 is set.
			audioSource = audioSource & 0x00FF;
		}
		setAudioSource(audioSource);
		setAudioLayer(audioLayer);
		setAudioChannel(audioChannel);
		setAudioBitRate(audioBitRate);
		setAudioSample(audioSample);
		setAudioLevel(audioLevel);
		setAudioAesGroup(audioAesGroup);
		if (audioFramesNumPerPESFlag == 1) {
			audioSource = transEncodeParameter.getAudioSource();
			int audioFramesNumPerPES = (audioSource & 0xFF00) >> 8;
			setAudioFramesNumPerPES(audioFramesNumPerPES);
		}

		setBitRate4Encode(outBitRate4Encode);
		setEncodeProgramNumber(outputProgramNumber);
		setEncodePmtPid(outputPmtPid);
		setEncodeVideoPid(outputVideoPid);
		setEncodeAudioPid(outputAudioPid);
		setEncodeServiceName(outputServiceName);
		// Provider name is applied only when its field was built, using the same length test as
		// buildOutputProgramInfoPane.
		int encodeNameBufferLength = getEncodeNameBufferLength();
		if (encodeNameBufferLength > 20) {
			String outputServiceProviderName = transEncodeParameter.getOutputServiceProviderName();
			setEncodeServiceProviderName(outputServiceProviderName);
		}
		setOutputTsId(outputTsId);
		setPackageLength(outputPackageLength);
	}

	/**
	 * Returns 1 for index 0 (composite), 2 for any other index, and -1 while the combo is
	 * disabled.
	 */
	public int getVideoSource() {
		if (jcbVideoSource.isEnabled()) {
			int selIndex = jcbVideoSource.getSelectedIndex();
			if (selIndex == 0) {
				return 1;
			}
			return 2;
		}
		return -1;
	}

	/**
	 * curVideoSource is written before the selection so that the resulting item event sees no
	 * change. Codes other than 1 and 2 still enable the combo but leave the selection and the CVBS
	 * panel as they were.
	 */
	public void setVideoSource(int videoSource) {
		if (videoSource < 0) {
			jcbVideoSource.setEnabled(false);
		} else {
			curVideoSource = videoSource;
			switch (videoSource) {
			case 1:
				jcbVideoSource.setSelectedIndex(0);
				setVideoAnalogInfo4Composite();
				break;
			case 2:
				jcbVideoSource.setSelectedIndex(1);
				setVideoAnalogInfo4SDI();
				break;
			}
			jcbVideoSource.setEnabled(true);
		}
	}

	/**
	 * Returns 0 for index 0 (4:3), 1 for any other index (16:9), and -1 while disabled.
	 */
	public int getVideoAspectRatio() {
		if (jcbVideoAspectRatio.isEnabled()) {
			int selIndex = jcbVideoAspectRatio.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			}
			return 1;
		}
		return -1;
	}

	/**
	 * Non-negative codes other than 0 and 1 enable the combo but keep its current selection.
	 */
	private void setVideoAspectRatio(int aspectRatio) {
		if (aspectRatio < 0) {
			jcbVideoAspectRatio.setEnabled(false);
		} else {
			switch (aspectRatio) {
			case 0:
				jcbVideoAspectRatio.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoAspectRatio.setSelectedIndex(1);
				break;
			}
			jcbVideoAspectRatio.setEnabled(true);
		}
	}

	/**
	 * Maps index 0/1 to codes 0/1; every other index, including -1 for no selection, returns 2,
	 * and a disabled combo returns -1.
	 */
	public int getVideoSpatialFilterMode() {
		if (jcbVideoSpatialFilterMode.isEnabled()) {
			int selIndex = jcbVideoSpatialFilterMode.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else {
				return 2;
			}
		}
		return -1;
	}

	/**
	 * Only reached when the spatial filter row was built, because setEncodeInfo checks the same
	 * flag first.
	 */
	private void setVideoSpatialFilterMode(int videoSpatialFilterMode) {
		if (videoSpatialFilterMode < 0) {
			jcbVideoSpatialFilterMode.setEnabled(false);
		} else {
			switch (videoSpatialFilterMode) {
			case 0:
				jcbVideoSpatialFilterMode.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoSpatialFilterMode.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoSpatialFilterMode.setSelectedIndex(2);
				break;
			}
			jcbVideoSpatialFilterMode.setEnabled(true);
		}
	}

	/**
	 * curAudioChannel is written before the selection so itemStateChanged does not rebuild the bit
	 * rate list a second time. Codes above 3 enable the combo without changing the selection.
	 */
	protected void setAudioChannel(int audioChannel) {
		if (audioChannel < 0) {
			jcbAudioChannel.setEnabled(false);
		} else {
			curAudioChannel = audioChannel;
			switch (audioChannel) {
			case 0:
				jcbAudioChannel.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioChannel.setSelectedIndex(1);
				break;
			case 2:
				jcbAudioChannel.setSelectedIndex(2);
				break;
			case 3:
				jcbAudioChannel.setSelectedIndex(3);
				break;
			}
			jcbAudioChannel.setEnabled(true);
		}
	}

	/**
	 * Decodes by item text rather than by index, because the list differs per channel: "128K" is
	 * code 2 whether it sits at index 1 or index 2.
	 */
	public int getAudioBitRate() {
		int selAudioBitRate = -1;
		if (jcbAudioBitRate.isEnabled()) {
			String selItem = (String) jcbAudioBitRate.getSelectedItem();
			if ("32K".equals(selItem)) {
				selAudioBitRate = 0;
			} else if ("64K".equals(selItem)) {
				selAudioBitRate = 1;
			} else if ("128K".equals(selItem)) {
				selAudioBitRate = 2;
			} else if ("192K".equals(selItem)) {
				selAudioBitRate = 3;
			} else if ("256K".equals(selItem)) {
				selAudioBitRate = 4;
			} else if ("384K".equals(selItem)) {
				selAudioBitRate = 5;
			}
		}
		return selAudioBitRate;
	}

	/**
	 * Converts a code to an index within the current list. Example: code 2 (128K) becomes index 1
	 * for channels 0 to 2, whose list starts at 64K, and index 2 for channel 3, whose list starts
	 * at 32K. A code the list lacks leaves the selection unchanged, and updateUiVariable then
	 * records whatever is selected.
	 */
	protected void setAudioBitRate(int audioBitRate) {
		if (audioBitRate < 0) {
			jcbAudioBitRate.setEnabled(false);
		} else {
			int audioChannel = getAudioChannel();
			curAudioBitRate = audioBitRate;
			switch (audioChannel) {
			case 0:
			case 1:
			case 2:
				switch (audioBitRate) {
				case 1:
					jcbAudioBitRate.setSelectedIndex(0);
					break;
				case 2:
					jcbAudioBitRate.setSelectedIndex(1);
					break;
				case 3:
					jcbAudioBitRate.setSelectedIndex(2);
					break;
				case 4:
					jcbAudioBitRate.setSelectedIndex(3);
					break;
				case 5:
					jcbAudioBitRate.setSelectedIndex(4);
					break;
				}
				break;
			case 3:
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
				}
				break;
			}
			updateUiVariable(jcbAudioBitRate);
			jcbAudioBitRate.setEnabled(true);
		}
	}

	/**
	 * In flag-1 mode bit 16 is set again on the combo index so the flag travels back with the
	 * value. Example: index 12 gives 0x1000C, returned as "65548". The result is null when the
	 * combo is disabled.
	 */
	public String getAudioLevel() {
		String selAudioLevel = null;
		int audioLevelFlag = getAudioLevelFlag();
		switch (audioLevelFlag) {
		case 0:
			selAudioLevel = super.getAudioLevel();
			break;
		case 1:
			if (jcbAudioLevel.isEnabled()) {
				int selIndex = jcbAudioLevel.getSelectedIndex();
				selIndex = selIndex | 0x10000;
				selAudioLevel = String.valueOf(selIndex);
			}
		}
		return selAudioLevel;
	}

	/**
	 * In flag-1 mode the low 16 bits are the combo index, capped at 30. Example: 0x1000C selects
	 * index 12, and 0x10028 (40) selects index 30.
	 */
	protected void setAudioLevel(int audioLevel) {
		int audioLevelFlag = getAudioLevelFlag();
		switch (audioLevelFlag) {
		case 0:
			super.setAudioLevel(audioLevel);
			break;
		case 1:
			if (audioLevel < 0) {
				jcbAudioLevel.setEnabled(false);
			} else {
				audioLevel = audioLevel & 0xFFFF;
				if (audioLevel >= 30) {
					audioLevel = 30;
				}
				jcbAudioLevel.setSelectedIndex(audioLevel);
				jcbAudioLevel.setEnabled(true);
			}
			break;
		}
	}

	/**
	 * The PID, program number and TS ID getters return the trimmed text as typed, or null while
	 * the field is disabled.
	 */
	public String getEncodeProgramNumber() {
		if (jnfEncodePn.isEnabled()) {
			return jnfEncodePn.getText().trim();
		}
		return null;
	}

	/**
	 * Negative disables the field; larger values are capped. Example: 70000 is shown as 65535.
	 */
	private void setEncodeProgramNumber(int encodeProgramNumber) {
		if (encodeProgramNumber < 0) {
			jnfEncodePn.setEnabled(false);
		} else {
			if (encodeProgramNumber >= 65535) {
				encodeProgramNumber = 65535;
			}
			jnfEncodePn.setText(String.valueOf(encodeProgramNumber));
			jnfEncodePn.setEnabled(true);
		}
	}

	public String getEncodePmtPid() {
		if (jnfEncodePmtPid.isEnabled()) {
			return jnfEncodePmtPid.getText().trim();
		}
		return null;
	}

	/**
	 * Capped at 8190, while the video and audio PIDs below are capped at 8191.
	 */
	private void setEncodePmtPid(int encodePmtPid) {
		if (encodePmtPid < 0) {
			jnfEncodePmtPid.setEnabled(false);
		} else {
			if (encodePmtPid >= 8190) {
				encodePmtPid = 8190;
			}
			jnfEncodePmtPid.setText(String.valueOf(encodePmtPid));
			jnfEncodePmtPid.setEnabled(true);
		}
	}

	public String getEncodeVideoPid() {
		if (jnfEncodeVideoPid.isEnabled()) {
			return jnfEncodeVideoPid.getText().trim();
		}
		return null;
	}

	private void setEncodeVideoPid(int encodeVideoPid) {
		if (encodeVideoPid < 0) {
			jnfEncodeVideoPid.setEnabled(false);
		} else {
			if (encodeVideoPid >= 8191) {
				encodeVideoPid = 8191;
			}
			jnfEncodeVideoPid.setText(String.valueOf(encodeVideoPid));
			jnfEncodeVideoPid.setEnabled(true);
		}
	}

	public String getEncodeAudioPid() {
		if (jnfEncodeAudioPid.isEnabled()) {
			return jnfEncodeAudioPid.getText().trim();
		}
		return null;
	}

	private void setEncodeAudioPid(int encodeAudioPid) {
		if (encodeAudioPid < 0) {
			jnfEncodeAudioPid.setEnabled(false);

		} else {
			if (encodeAudioPid >= 8191) {
				encodeAudioPid = 8191;
			}
			jnfEncodeAudioPid.setText(String.valueOf(encodeAudioPid));
			jnfEncodeAudioPid.setEnabled(true);
		}
	}

	public String getEncodeServiceName() {
		if (jtfEncodeServiceName.isEnabled()) {
			return jtfEncodeServiceName.getText().trim();
		}
		return null;
	}

	/**
	 * Null only clears the text and leaves the enabled state as it is. A non-null name enables the
	 * field, and the zero-length selection puts the caret at the start so the beginning of a long
	 * name stays in view.
	 */
	private void setEncodeServiceName(String encodeServiceName) {
		if (encodeServiceName == null) {
			jtfEncodeServiceName.setText("");
		} else {
			jtfEncodeServiceName.setText(encodeServiceName);
			jtfEncodeServiceName.setSelectionStart(0);
			jtfEncodeServiceName.setSelectionEnd(0);
			jtfEncodeServiceName.setEnabled(true);
		}
	}

	/**
	 * Returns null when the field was never built (name buffer of 20 bytes or fewer) or is
	 * disabled.
	 */
	public String getEncodeServiceProviderName() {
		String encodeServiceProviderName = null;
		int encodeNameBufferLength = getEncodeNameBufferLength();
		if (encodeNameBufferLength > 20) {
			if (jtfEncodeServiceProviderName.isEnabled()) {
				encodeServiceProviderName = jtfEncodeServiceProviderName.getText().trim();
			}
		}
		return encodeServiceProviderName;
	}

	/**
	 * Callers must check the name buffer length first, since the field is null when it was not
	 * built.
	 */
	private void setEncodeServiceProviderName(String encodeServiceProviderName) {
		if (encodeServiceProviderName == null) {
			jtfEncodeServiceProviderName.setText("");
		} else {
			jtfEncodeServiceProviderName.setText(encodeServiceProviderName);
			jtfEncodeServiceProviderName.setSelectionStart(0);
			jtfEncodeServiceProviderName.setSelectionEnd(0);
			jtfEncodeServiceProviderName.setEnabled(true);
		}
	}

	public String getOutputTsId() {
		if (jnfTsId.isEnabled()) {
			return jnfTsId.getText().trim();
		}
		return null;
	}

	private void setOutputTsId(int outputTsId) {
		if (outputTsId < 0) {
			jnfTsId.setEnabled(false);
		} else {
			if (outputTsId >= 65535) {
				outputTsId = 65535;
			}
			jnfTsId.setText(String.valueOf(outputTsId));
			jnfTsId.setEnabled(true);
		}
	}

	/**
	 * Index 0 ("188 Byte") returns 1 and any other index returns 0, the reverse of the item order;
	 * -1 while disabled.
	 */
	public int getPackageLength() {
		if (jcbPackageLength.isEnabled()) {
			int selIndex = jcbPackageLength.getSelectedIndex();
			if (selIndex == 0) {
				return 1;
			}
			return 0;
		}
		return -1;
	}

	/**
	 * Codes other than 0 and 1 enable the combo without changing its selection.
	 */
	private void setPackageLength(int packageLength) {
		if (packageLength < 0) {
			jcbPackageLength.setEnabled(false);
		} else {
			switch (packageLength) {
			case 0:
				jcbPackageLength.setSelectedIndex(1);
				break;
			case 1:
				jcbPackageLength.setSelectedIndex(0);
				break;
			}
			jcbPackageLength.setEnabled(true);
		}
	}

	/**
	 * Takes the CVBS values from the bean's current parameters, not from the combo. All four must
	 * be non-negative to fill and show the panel; otherwise its visibility stays as it was.
	 */
	private void setVideoAnalogInfo4Composite() {
		TransEncodeParameter transEncodeParameter = getTransEncodeParameter();
		int videoBrightness = transEncodeParameter.getVideoBrightness();
		int videoContrast = transEncodeParameter.getVideoContrast();
		int videoSaturation = transEncodeParameter.getVideoSaturation();
		int videoHue = transEncodeParameter.getVideoHue();
		if (videoBrightness >= 0 && videoContrast >= 0 && videoSaturation >= 0 && videoHue >= 0) {
			setVideoBrightness(videoBrightness);
			setVideoContrast(videoContrast);
			setVideoSaturation(videoSaturation);
			setVideoHue(videoHue);
			videoAnalogInfo4CompositePane.setVisible(true);
		}
	}

	private void setVideoAnalogInfo4SDI() {
		videoAnalogInfo4CompositePane.setVisible(false);
	}

	// Bit 16 of the video resolution marks that the device supports the spatial filter mode
	public int getVideoSpatialFilterModeFlag() {
		// Example: 0x10203 gives (0x10000) >> 16 = 1; any negative resolution counts as 0.
		TransEncodeParameter transEncodeParameter = getTransEncodeParameter();
		int videoResolution = transEncodeParameter.getVideoResolution();
		int videoSpatialFilterModeFlag = 0;
		if (videoResolution >= 0) {
			videoSpatialFilterModeFlag = (videoResolution & 0x10000) >> 16;
		}
		return videoSpatialFilterModeFlag;
	}

	/**
	 * Bit 16 of the audio source marks frames-per-PES support, the same way as the spatial filter
	 * flag. Example: 0x10301 gives 1, with a frame count of 3 in bits 8 to 15.
	 */
	public int getAudioFramesNumPerPESFlag() {
		TransEncodeParameter transEncodeParameter = getTransEncodeParameter();
		int audioSource = transEncodeParameter.getAudioSource();
		int audioFramesNumPerPESFlag = 0;
		if (audioSource >= 0) {
			audioFramesNumPerPESFlag = (audioSource & 0x10000) >> 16;
		}
		return audioFramesNumPerPESFlag;
	}

	/**
	 * Bit 16 of the audio level chooses between the inherited slider editor (0) and the combo
	 * editor (1); a negative level counts as 0.
	 */
	private int getAudioLevelFlag() {
		TransEncodeParameter transEncodeParameter = getTransEncodeParameter();
		int audioLevel = transEncodeParameter.getAudioLevel();
		int audioLevelFlag = 0;
		if (audioLevel >= 0) {
			audioLevelFlag = (audioLevel & 0x10000) >> 16;
		}
		return audioLevelFlag;
	}

	/**
	 * Length of the device's name buffer, 0 when it is null; a length above 20 is what enables the
	 * service provider name field.
	 */
	public int getEncodeNameBufferLength() {
		TransEncodeParameter transEncodeParameter = getTransEncodeParameter();
		byte encodeNameBuffer[] = transEncodeParameter.getEncodeNameBuffer();
		int length = 0;
		if (encodeNameBuffer != null) {
			length = encodeNameBuffer.length;
		}
		return length;
	}

	/**
	 * Same event-thread hop as displayEncodeInfo. Off the event thread the refill is only queued,
	 * so it completes after this call returns.
	 */
	private void fillAudioBitRateBy(final int audioChannel) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				fillAudioBitRate(audioChannel);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						fillAudioBitRateBy(audioChannel);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Channels 0 to 2 get the five rates from 64K to 384K, and channel 3 gets the four from 32K to
	 * 192K; -1 and unknown channels leave the combo untouched, and any other channel empties it
	 * without refilling. Example: channel 3 copies items 0 to 3, "32K" up to "192K".
	 */
	private void fillAudioBitRate(int audioChannel) {
		if (audioChannel == -1) {
			return;
		}

		String[] audioBitRate = { "32K", "64K", "128K", "192K", "256K", "384K" };
		String[] bitRate = null;

		jcbAudioBitRate.removeAllItems();
		if (audioChannel == 0 || audioChannel == 1 || audioChannel == 2) {
			bitRate = new String[5];
			System.arraycopy(audioBitRate, 1, bitRate, 0, bitRate.length);
		} else if (audioChannel == 3) {
			bitRate = new String[4];
			System.arraycopy(audioBitRate, 0, bitRate, 0, bitRate.length);
		}

		if (bitRate != null) {
			// adding items fires selection events that would overwrite the remembered bit rate
			int tmpAudioBitRate = curAudioBitRate;
			for (String rate : bitRate) {
				jcbAudioBitRate.addItem(rate);
			}
			// The first addItem into the emptied combo selects that item and fires an item event,
			// which would otherwise store its code in curAudioBitRate.
			curAudioBitRate = tmpAudioBitRate;
		}
	}

	/**
	 * Records the selected bit rate code as the one to restore after the next refill; an
	 * unrecognised or disabled selection (-1) is ignored.
	 */
	private void updateUiVariable(Object o) {
		if (o == jcbAudioBitRate) {
			int selAudioBitRate = getAudioBitRate();
			if (selAudioBitRate >= 0) {
				if (selAudioBitRate != curAudioBitRate) {
					curAudioBitRate = selAudioBitRate;
				}
			}
		}
	}

	/**
	 * Reads through the bean on every call, so flags and CVBS values follow the newest
	 * TransEncodeInfo the bean holds.
	 */
	private TransEncodeParameter getTransEncodeParameter() {
		TransEncodeInfo transEncodeInfo = vaOutInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		return transEncodeParameter;
	}

	/**
	 * Exposes the bound bean, for example to code that works with this pane from outside.
	 */
	public EC1300EncodeInfoBean getVAOutInfoBean() {
		return this.vaOutInfoBean;
	}

	/**
	 * Exposes the handle that initListener created and that the Apply and Refresh buttons use.
	 */
	public EncodeInfoHandle getVaOutInfoHandle() {

		return this.vaOutInfoHandle;
	}

}
