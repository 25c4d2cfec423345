/*
 * Builds a Swing form that shows one encoder's video, audio, output bit-rate and transport-output
 * settings and lets the user edit them. setEncoderInfo pushes a Trans_EncoderInfo into the
 * controls through private setters, and public getters read the controls back as integer codes or
 * trimmed strings. Throughout, -1 means a value is unavailable: a setter disables the control, and
 * the getter of a disabled control returns -1 or null. Device type 7772 adds an aspect-ratio row,
 * a second audio section, an extra audio PID and a PTS field. Listeners keep level fields and
 * sliders in step, rebuild the bit-rate list and switch analog sub-panes.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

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
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
 * One object is the listener for all its own controls, so each handler below first compares the
 * event source against the fields to decide which control fired.
 */
public class EC5000EncoderInfoPane extends JPanel implements ActionListener,
		ChangeListener, ItemListener, FocusListener {

	/**
	 * Combo boxes whose selected index is the code exchanged with Trans_EncoderInfo, so the order
	 * in which items are added in the build methods fixes the meaning of each code.
	 */
	private JComboBox jcbVideoSource;
	private JComboBox jcbVideoRateCtl;
	private JComboBox jcbVideoMode;
	private JComboBox jcbAudio1Source;
	private JComboBox jcbAudio1Format;
	private JComboBox jcbAudio1Channel;
	private JComboBox jcbAudioBitRate;
	private JComboBox jcbAudioAesGroup;
	private JComboBox jcbYPbPrBlue;
	private JComboBox jcbYPbPrGreen;
	private JComboBox jcbYPbPrRed;

	/**
	 * These three combos are only created when the device type is 7772 and stay null otherwise;
	 * setEncoderInfo calls their setters only under that same device-type check.
	 */
	private JComboBox jcbVideoAspectRatio;
	private JComboBox jcbAudioSource4Insert;
	private JComboBox jcbAudioSdiEmb4Insert;

	/**
	 * Picture controls that live on the composite sub-pane and are filled from encoderInfo only
	 * when the composite source is selected.
	 */
	private JNumberField jnfBrightness;
	private JNumberField jnfContrast;
	private JNumberField jnfSaturation;
	private JNumberField jnfHue;

	/**
	 * Text fields whose getters return the trimmed text rather than a parsed number, leaving
	 * conversion to the caller.
	 */
	private JNumberField jnfVideoBitRate;
	private JNumberField jnfOutputProgramNumber;
	private JNumberField jnfOutputVideoPid;
	private JNumberField jnfOutputPmtPid;
	private JNumberField jnfOutputAudioPid;
	private JNumberField jnfOutputPcrPid;

	private JNumberField jnfAudioLevel;
	/**
	 * Of this group, the audio level field is always built, while the insert-level, insert-PID and
	 * PTS fields are only built for device type 7772.
	 */
	private JNumberField jnfAudioLevel4Insert;
	private JNumberField jnfEncoderOutBitRate;
	private JNumberField jnfOutputAudioPid4Insert;
	private JNumberField jnfPtsTime;

	/**
	 * Each slider mirrors the field of the same name: the slider writes its value into the field,
	 * and the field pushes parsed text back into the slider.
	 */
	private JSlider jsAudioLevel;
	private JSlider jsAudioLevel4Insert;

	/**
	 * Sub-panes that start hidden; at most one of them is made visible, by
	 * setVideoAnalogInfo4Composite or setVideoAnalogInfo4YPbPr.
	 */
	private JPanel videoAnalogInfo4CompositePane;
	private JPanel videoAnalogInfo4YPbPrPane;

	/**
	 * The position of a rate in this 14-entry list is its bit-rate code, so "128kbps" at position
	 * 7 is code 7 whichever channel mode shows it. Channel code 1 shows positions 0 to 9, and
	 * channel code 0 shows positions 5 to 13.
	 */
	private String[] audioBitRateArray1 = new String[] { "32kbps", "48kbps",
			"56kbps", "64kbps", "80kbps", "96kbps", "112kbps", "128kbps",
			"160kbps", "192kbps", "224kbps", "256kbps", "320kbps", "384kbps" };
	/**
	 * Supplies the localized text for every label and border title, looked up by the English key
	 * strings used below.
	 */
	private PropertySet languageSet;

	/**
	 * The last channel, bit rate and video source applied to the combos, initially -1 for none.
	 * The item listener compares against these so that a programmatic selection that matches the
	 * stored value is not handled a second time.
	 */
	private int curAudioChannel = -1;
	private int curAudioBitRate = -1;
	private int curVideoSource = -1;

	/**
	 * Set by setEncoderInfo and read again by the composite and YPbPr sub-pane setters whenever
	 * the video source switches to one of them.
	 */
	private Trans_EncoderInfo encoderInfo;
	private EC5000CoderInfoBean coderInfoBean = null;

	/**
	 * All controls are created in buildUI before initListener runs, because initListener attaches
	 * to fields that are still null until then.
	 */
	public EC5000EncoderInfoPane(EC5000CoderInfoBean coderInfoBean) {
		this.coderInfoBean = coderInfoBean;
		languageSet = PropertySet.getInstance();
		buildUI();
		initListener();
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel vaOutPane = buildVAOutPane();
		add(vaOutPane, BorderLayout.CENTER);
	}

	/**
	 * Listeners are attached only when the bean has a non-null encoder buffer; without one, the
	 * fields and sliders are not linked and changing a combo triggers nothing.
	 */
	private void initListener() {
		int deviceType = getDeviceType();
		byte[] buffer = coderInfoBean.getTransEncoderBuffer();
		if (buffer != null) {
			int len = buffer.length;
			// The video-source listener, which swaps the analog sub-panes, is registered only when
			// the buffer holds more than 104 bytes.
			if (len > 104) {
				jcbVideoSource.addItemListener(this);
			}
			jcbAudio1Channel.addItemListener(this);
			jnfAudioLevel.addActionListener(this);
			jnfAudioLevel.addFocusListener(this);
			jsAudioLevel.addChangeListener(this);
			// The insert-audio level controls exist only for device type 7772, so their listeners
			// are added under the same check to avoid touching null fields.
			if (deviceType == 7772) {
				jnfAudioLevel4Insert.addActionListener(this);
				jnfAudioLevel4Insert.addFocusListener(this);
				jsAudioLevel4Insert.addChangeListener(this);
			}
		}
	}

	/**
	 * Stacks four sections in one column, at rows 0 to 3, each two cells wide and filling its cell
	 * both ways, inside a titled border.
	 */
	private JPanel buildVAOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel videoPane = buildVideoInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(videoPane, c);

		JPanel audioPane = buildAudioInfoPane();
		c.gridwidth = 2;
		c.gridy = 1;
		pane.add(audioPane, c);

		JPanel encoderOutBitRatePane = buildEncoderOutBitRateInfoPane();
		c.gridwidth = 2;
		c.gridy = 2;
		pane.add(encoderOutBitRatePane, c);

		JPanel outputPane = buildOutputInfoPane();
		c.gridwidth = 2;
		c.gridy = 3;
		pane.add(outputPane, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Encoder")));
		return pane;
	}

	/**
	 * Lays out the video controls in a four-column grid of label and control pairs, with the two
	 * analog sub-panes below them spanning all four columns.
	 */
	private JPanel buildVideoInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 20);
		c.fill = GridBagConstraints.BOTH;
		int deviceType = getDeviceType();
		JLabel jlVideoSource = new JLabel(languageSet
				.getLanProperty("Video Input Source"), SwingConstants.LEFT);
		jlVideoSource.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoSource, c);
		jcbVideoSource = new JComboBox();
		jcbVideoSource.setPreferredSize(new Dimension(150, 20));
		// Item order gives the video-source codes 0 to 3 that getVideoSource returns and
		// setVideoSource expects.
		jcbVideoSource.addItem("SDI Video");
		jcbVideoSource.addItem("HDMI Video");
		jcbVideoSource.addItem("Composite Video");
		jcbVideoSource.addItem("YPbPr Video");
		c.gridx = 1;
		pane.add(jcbVideoSource, c);

		JLabel jlVideoRateCtl = new JLabel(languageSet
				.getLanProperty("Video Rate Ctl"), SwingConstants.LEFT);
		jlVideoRateCtl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlVideoRateCtl, c);
		jcbVideoRateCtl = new JComboBox();
		jcbVideoRateCtl.setPreferredSize(new Dimension(130, 20));
		jcbVideoRateCtl.addItem("Cbr");
		jcbVideoRateCtl.addItem("Vbr");
		c.gridx = 3;
		pane.add(jcbVideoRateCtl, c);

		JLabel jlVideoBitRate = new JLabel(languageSet
				.getLanProperty("Video BitRate")
				+ "(Kb/s)", SwingConstants.LEFT);
		jlVideoBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoBitRate, c);
		jnfVideoBitRate = new JNumberField(5, 0, 20000);
		jnfVideoBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfVideoBitRate, c);

		JLabel jlVideoMode = new JLabel(languageSet
				.getLanProperty("Video Mode"), SwingConstants.LEFT);
		jlVideoMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlVideoMode, c);
		jcbVideoMode = new JComboBox();
		jcbVideoMode.setPreferredSize(new Dimension(130, 20));
		// Index order fixes the video-mode codes 0 to 7 used by getVideoMode and setVideoMode.
		jcbVideoMode.addItem("1920\u00d71080_60i");
		jcbVideoMode.addItem("1920\u00d71080_50i");
		jcbVideoMode.addItem("1440\u00d71080_60i");
		jcbVideoMode.addItem("1440\u00d71080_50i");
		jcbVideoMode.addItem("1280\u00d7720_60p");
		jcbVideoMode.addItem("1280\u00d7720_50p");
		jcbVideoMode.addItem("720\u00d7480_60i");
		jcbVideoMode.addItem("720\u00d7576_50i");
		c.gridx = 3;
		pane.add(jcbVideoMode, c);

		// With device type 7772 the aspect-ratio row takes grid row 2, so the sub-panes move down
		// one row to rows 3 and 5; otherwise they sit at rows 2 and 4. Each sub-pane is two rows
		// tall.
		if (deviceType == 7772) {
			JLabel jlVideoAspectRatio = new JLabel(languageSet
					.getLanProperty("Video Aspect Ratio"), SwingConstants.LEFT);
			jlVideoAspectRatio.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jlVideoAspectRatio, c);
			jcbVideoAspectRatio = new JComboBox();
			jcbVideoAspectRatio.addItem("4:3");
			jcbVideoAspectRatio.addItem("16:9");
			c.gridx = 1;
			pane.add(jcbVideoAspectRatio, c);

			// Added hidden so the grid keeps its place; setVideoSource or the item listener
			// reveals it once the composite source is chosen.
			videoAnalogInfo4CompositePane = buildVideoAnalogInfo4CompositePane();
			videoAnalogInfo4CompositePane.setVisible(false);
			c.gridwidth = 4;
			c.gridheight = 2;
			c.gridx = 0;
			c.gridy = 3;
			pane.add(videoAnalogInfo4CompositePane, c);

			videoAnalogInfo4YPbPrPane = buildVideoAnalogInfo4YPbPrPane();
			videoAnalogInfo4YPbPrPane.setVisible(false);
			c.gridwidth = 4;
			c.gridheight = 2;
			c.gridx = 0;
			c.gridy = 5;
			pane.add(videoAnalogInfo4YPbPrPane, c);
		} else {
			videoAnalogInfo4CompositePane = buildVideoAnalogInfo4CompositePane();
			videoAnalogInfo4CompositePane.setVisible(false);
			c.gridwidth = 4;
			c.gridheight = 2;
			c.gridx = 0;
			c.gridy = 2;
			pane.add(videoAnalogInfo4CompositePane, c);

			videoAnalogInfo4YPbPrPane = buildVideoAnalogInfo4YPbPrPane();
			videoAnalogInfo4YPbPrPane.setVisible(false);
			c.gridwidth = 4;
			c.gridheight = 2;
			c.gridx = 0;
			c.gridy = 4;
			pane.add(videoAnalogInfo4YPbPrPane, c);
		}
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video Info")));
		return pane;
	}

	/**
	 * Four number fields for brightness, contrast, saturation and hue, arranged as two rows of
	 * label and field pairs.
	 */
	private JPanel buildVideoAnalogInfo4CompositePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 20);
		JLabel jlBrightness = new JLabel(languageSet
				.getLanProperty("Brightness Control"), SwingConstants.LEFT);
		jlBrightness.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBrightness, c);
		jnfBrightness = new JNumberField(3, 0, 255);
		jnfBrightness.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfBrightness, c);

		JLabel jlContrast = new JLabel(languageSet
				.getLanProperty("Contrast Control"), SwingConstants.LEFT);
		jlContrast.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlContrast, c);
		jnfContrast = new JNumberField(3, 0, 255);
		jnfContrast.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jnfContrast, c);

		JLabel jlSaturation = new JLabel(languageSet
				.getLanProperty("Saturation Control"), SwingConstants.LEFT);
		jlSaturation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSaturation, c);
		jnfSaturation = new JNumberField(3, 0, 255);
		jnfSaturation.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfSaturation, c);

		JLabel jlHue = new JLabel(languageSet
				.getLanProperty("Hue Control"), SwingConstants.LEFT);
		jlHue.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlHue, c);
		jnfHue = new JNumberField(3, 0, 255);
		jnfHue.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jnfHue, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video CVBS Setup")));
		return pane;
	}

	/**
	 * Three gain combos whose indices 0, 1 and 2 are the codes read and written by the YPbPr
	 * getters and setters.
	 */
	private JPanel buildVideoAnalogInfo4YPbPrPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 20);

		JLabel jlYPbPrBlue = new JLabel(languageSet
				.getLanProperty("Video YPbPr Blue"), SwingConstants.LEFT);
		jlYPbPrBlue.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlYPbPrBlue, c);
		jcbYPbPrBlue = new JComboBox();
		jcbYPbPrBlue.setPreferredSize(new Dimension(130, 20));
		jcbYPbPrBlue.addItem("1.0");
		jcbYPbPrBlue.addItem("1.5");
		jcbYPbPrBlue.addItem("2.0");
		c.gridx = 1;
		pane.add(jcbYPbPrBlue, c);

		JLabel jlYPbPrGreen = new JLabel(languageSet
				.getLanProperty("Video YPbPr Green"), SwingConstants.LEFT);
		jlYPbPrGreen.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlYPbPrGreen, c);
		jcbYPbPrGreen = new JComboBox();
		jcbYPbPrGreen.setPreferredSize(new Dimension(130, 20));
		jcbYPbPrGreen.addItem("1.0");
		jcbYPbPrGreen.addItem("1.5");
		jcbYPbPrGreen.addItem("2.0");
		c.gridx = 3;
		pane.add(jcbYPbPrGreen, c);

		JLabel jlYPbPrRed = new JLabel(languageSet
				.getLanProperty("Video YPbPr Red"), SwingConstants.LEFT);
		jlYPbPrRed.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlYPbPrRed, c);
		jcbYPbPrRed = new JComboBox();
		jcbYPbPrRed.setPreferredSize(new Dimension(130, 20));
		jcbYPbPrRed.addItem("1.0");
		jcbYPbPrRed.addItem("1.5");
		jcbYPbPrRed.addItem("2.0");
		c.gridx = 1;
		pane.add(jcbYPbPrRed, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video YPbPr Setup")));
		return pane;
	}

	/**
	 * For device type 7772 two audio sections are stacked vertically under a shared "Audio Info"
	 * border; otherwise the single section carries that title itself.
	 */
	private JPanel buildAudioInfoPane() {
		int deviceType = getDeviceType();

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		if (deviceType == 7772) {
			JPanel audio1InfoPane = buildAudio1InfoPane(deviceType);
			pane.add(audio1InfoPane);

			JPanel insertAudioInfoPane = buildInsertAudioInfoPane();
			pane.add(insertAudioInfoPane);

			pane.setBorder(BorderFactory.createTitledBorder(languageSet
					.getLanProperty("Audio Info")));
		} else {
			JPanel audio1InfoPane = buildAudio1InfoPane(deviceType);
			pane.add(audio1InfoPane);
		}
		return pane;
	}

	/**
	 * Builds the first audio section. The device type picks the label keys and the source and
	 * group items, while the field assignments are the same for both device types.
	 */
	private JPanel buildAudio1InfoPane(int deviceType) {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 20);

		JLabel jlAudioSource = null;
		if (deviceType == 7772) {
			jlAudioSource = new JLabel(languageSet
					.getLanProperty("Audio 1 Input Source"),
					SwingConstants.LEFT);
		} else {
			jlAudioSource = new JLabel(languageSet
					.getLanProperty("Audio Input Source"), SwingConstants.LEFT);
		}
		jlAudioSource.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioSource, c);
		jcbAudio1Source = new JComboBox();
		jcbAudio1Source.setPreferredSize(new Dimension(150, 20));
		// Device type 7772 lists six sources (codes 0 to 5), others list three, which is why
		// setAudio1Source ignores codes 3 to 5 for other device types.
		if (deviceType == 7772) {
			jcbAudio1Source.addItem("Composite1 Audio");
			jcbAudio1Source.addItem("SDI Audio");
			jcbAudio1Source.addItem("HDMI Audio");
			jcbAudio1Source.addItem("Composite2 Audio");
			jcbAudio1Source.addItem("AES1 Audio");
			jcbAudio1Source.addItem("AES2 Audio");
		} else {
			jcbAudio1Source.addItem("Composite Audio");
			jcbAudio1Source.addItem("SDI Audio");
			jcbAudio1Source.addItem("HDMI Audio");
		}
		c.gridx = 1;
		pane.add(jcbAudio1Source, c);

		JLabel jlAudioFormat = null;
		if (deviceType == 7772) {
			jlAudioFormat = new JLabel(languageSet
					.getLanProperty("Audio 1 Format"), SwingConstants.LEFT);
		} else {
			jlAudioFormat = new JLabel(languageSet
					.getLanProperty("Audio Format"), SwingConstants.LEFT);
		}
		jlAudioFormat.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioFormat, c);
		jcbAudio1Format = new JComboBox();
		jcbAudio1Format.setPreferredSize(new Dimension(130, 20));
		// Only one format item exists, so getAudio1Format can return 0 whenever the combo is
		// enabled without reading the index.
		jcbAudio1Format.addItem("MPEG1 Layer2");
		c.gridx = 3;
		pane.add(jcbAudio1Format, c);

		JLabel jlAudioChannel = null;
		if (deviceType == 7772) {
			jlAudioChannel = new JLabel(languageSet
					.getLanProperty("Audio 1 Channel"), SwingConstants.LEFT);
		} else {
			jlAudioChannel = new JLabel(languageSet
					.getLanProperty("Audio Channel"), SwingConstants.LEFT);
		}
		jlAudioChannel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioChannel, c);
		jcbAudio1Channel = new JComboBox();
		jcbAudio1Channel.setPreferredSize(new Dimension(150, 20));
		jcbAudio1Channel.addItem("Stereo");
		jcbAudio1Channel.addItem("Single Channel");
		c.gridx = 1;
		pane.add(jcbAudio1Channel, c);

		JLabel jlAudioBitRate = null;
		if (deviceType == 7772) {
			jlAudioBitRate = new JLabel(languageSet
					.getLanProperty("Audio 1 Bit Rate")
					+ "(Kb/s)", SwingConstants.LEFT);
		} else {
			jlAudioBitRate = new JLabel(languageSet
					.getLanProperty("Audio Bit Rate")
					+ "(Kb/s)", SwingConstants.LEFT);
		}
		jlAudioBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioBitRate, c);
		// Left empty here; fillAudioBitRateBy fills it once the format and channel are known.
		jcbAudioBitRate = new JComboBox();
		jcbAudioBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jcbAudioBitRate, c);

		JLabel jlAudioAesGroup = null;
		if (deviceType == 7772) {
			jlAudioAesGroup = new JLabel(languageSet
					.getLanProperty("Audio 1 SDI EMB"), SwingConstants.LEFT);
		} else {
			jlAudioAesGroup = new JLabel(languageSet
					.getLanProperty("AES Group"), SwingConstants.LEFT);
		}
		jlAudioAesGroup.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioAesGroup, c);
		jcbAudioAesGroup = new JComboBox();
		jcbAudioAesGroup.setPreferredSize(new Dimension(150, 20));
		// Same four indices 0 to 3 on both device types; only the labels differ, and getAesGroup
		// and setAesGroup use the indices as codes.
		if (deviceType == 7772) {
			jcbAudioAesGroup.addItem("EMB1");
			jcbAudioAesGroup.addItem("EMB2");
			jcbAudioAesGroup.addItem("EMB3");
			jcbAudioAesGroup.addItem("EMB4");
		} else {
			jcbAudioAesGroup.addItem("Group1");
			jcbAudioAesGroup.addItem("Group2");
			jcbAudioAesGroup.addItem("Group3");
			jcbAudioAesGroup.addItem("Group4");
		}
		c.gridx = 1;
		pane.add(jcbAudioAesGroup, c);

		JLabel jlAudioLevel = null;
		if (deviceType == 7772) {
			jlAudioLevel = new JLabel(languageSet
					.getLanProperty("Audio 1 Level"), SwingConstants.LEFT);
		} else {
			jlAudioLevel = new JLabel(languageSet
					.getLanProperty("Audio Level"), SwingConstants.LEFT);
		}
		jlAudioLevel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioLevel, c);
		JPanel paneJS = buildJSPane();
		c.gridx = 3;
		pane.add(paneJS, c);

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
	 * Builds the second audio section: source, embedded group and a level field with its slider,
	 * all created only on the device-type 7772 path.
	 */
	private JPanel buildInsertAudioInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlAudioSource = new JLabel(languageSet
				.getLanProperty("Audio 2 Input Source"), SwingConstants.LEFT);
		jlAudioSource.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioSource, c);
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

		JLabel jlAudioSdiEmb = new JLabel(languageSet
				.getLanProperty("Audio 2 SDI EMB"), SwingConstants.LEFT);
		jlAudioSdiEmb.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioSdiEmb, c);
		jcbAudioSdiEmb4Insert = new JComboBox();
		jcbAudioSdiEmb4Insert.setPreferredSize(new Dimension(130, 20));
		jcbAudioSdiEmb4Insert.addItem("EMB1");
		jcbAudioSdiEmb4Insert.addItem("EMB2");
		jcbAudioSdiEmb4Insert.addItem("EMB3");
		jcbAudioSdiEmb4Insert.addItem("EMB4");
		c.gridx = 3;
		pane.add(jcbAudioSdiEmb4Insert, c);

		JLabel jlAudioLevel = new JLabel(languageSet
				.getLanProperty("Audio 2 Level"), SwingConstants.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioLevel, c);
		JPanel audioLevel4InsertPane = buildAudioLevelInsertPane();
		c.gridx = 1;
		pane.add(audioLevel4InsertPane, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio 2 Info")));
		return pane;
	}

	/**
	 * Holds only the encoder output bit-rate field, in a border that repeats the label text.
	 */
	private JPanel buildEncoderOutBitRateInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlEncoderOutBitRate = new JLabel(languageSet
				.getLanProperty("Encode Out Bit Rate")
				+ "(Kb/s)", SwingConstants.LEFT);
		jlEncoderOutBitRate
				.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncoderOutBitRate, c);
		jnfEncoderOutBitRate = new JNumberField(5);
		jnfEncoderOutBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfEncoderOutBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Encode Out Bit Rate")));
		return pane;
	}

	/**
	 * Grid of transport-output fields: program number and PMT, PCR, video and audio PIDs, plus an
	 * insert-audio PID and PTS field for device type 7772.
	 */
	private JPanel buildOutputInfoPane() {
		int deviceType = getDeviceType();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 20);
		c.fill = GridBagConstraints.BOTH;
		JLabel jlOutputProgramNumber = new JLabel(languageSet
				.getLanProperty("Output Program Number"), SwingConstants.LEFT);
		jlOutputProgramNumber.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutputProgramNumber, c);
		jnfOutputProgramNumber = new JNumberField(5, 0, 65535);
		jnfOutputProgramNumber.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfOutputProgramNumber, c);

		JLabel jlOutputPmtPid = new JLabel(languageSet
				.getLanProperty("Output Pmt Pid"), SwingConstants.LEFT);
		jlOutputPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputPmtPid, c);
		jnfOutputPmtPid = new JNumberField(4, 0, 8190);
		jnfOutputPmtPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jnfOutputPmtPid, c);

		JLabel jlOutputPcrPid = new JLabel(languageSet
				.getLanProperty("Output Pcr Pid"), SwingConstants.LEFT);
		jlOutputPcrPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutputPcrPid, c);
		jnfOutputPcrPid = new JNumberField(4, 0, 8190);
		jnfOutputPcrPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfOutputPcrPid, c);

		JLabel jlOutputVideoPid = new JLabel(languageSet
				.getLanProperty("Output Video Pid"), SwingConstants.LEFT);
		jlOutputVideoPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputVideoPid, c);
		jnfOutputVideoPid = new JNumberField(4, 0, 8190);
		jnfOutputVideoPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jnfOutputVideoPid, c);

		JLabel jlOutputAudioPid = null;
		if (deviceType == 7772) {
			jlOutputAudioPid = new JLabel(languageSet
					.getLanProperty("Output Audio 1 PID"), SwingConstants.LEFT);
		} else {
			jlOutputAudioPid = new JLabel(languageSet
					.getLanProperty("Output Audio Pid"), SwingConstants.LEFT);
		}
		jlOutputAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutputAudioPid, c);
		jnfOutputAudioPid = new JNumberField(4, 0, 8190);
		jnfOutputAudioPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jnfOutputAudioPid, c);

		// These two rows fill the right side of row 2 and all of row 3, so they only appear on
		// device type 7772.
		if (deviceType == 7772) {
			JLabel jlOutputAudioPid4Insert = new JLabel(languageSet
					.getLanProperty("Encode Audio 2 PID"), SwingConstants.LEFT);
			jlOutputAudioPid4Insert.setPreferredSize(new Dimension(150, 20));
			c.gridx = 2;
			pane.add(jlOutputAudioPid4Insert, c);
			jnfOutputAudioPid4Insert = new JNumberField(4, 0, 8191);
			jnfOutputAudioPid4Insert
					.setPreferredSize(new Dimension(130, 20));
			c.gridx = 3;
			pane.add(jnfOutputAudioPid4Insert, c);

			JLabel jlPtsTime = new JLabel(languageSet
					.getLanProperty("PTS Time Set"), SwingConstants.LEFT);
			jlPtsTime.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 3;
			pane.add(jlPtsTime, c);
			jnfPtsTime = new JNumberField(3, 0, 800);
			jnfPtsTime.setPreferredSize(new Dimension(130, 20));
			c.gridx = 1;
			pane.add(jnfPtsTime, c);
		}
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Output Info")));
		return pane;
	}

	/**
	 * Builds the level field and slider for the first audio section; the listeners linking them
	 * are added later in initListener.
	 */
	private JPanel buildJSPane() {
		JPanel pane = new JPanel();

		jnfAudioLevel = new JNumberField(2, 0, 63);
		jnfAudioLevel.setToolTipText("0~63");
		jnfAudioLevel.setPreferredSize(new Dimension(30, 20));
		pane.add(jnfAudioLevel);

		// Range 0 to 63 with a starting value of 1; a major spacing of 63 puts labels only at the
		// two ends, and minor ticks fall every 7 steps.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL, 0, 63, 1);
		jsAudioLevel.setMajorTickSpacing(63);
		jsAudioLevel.setMinorTickSpacing(7);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);
		jsAudioLevel.setPreferredSize(new Dimension(90, 50));
		pane.add(jsAudioLevel);
		return pane;
	}

	/**
	 * Same pairing as buildJSPane but for the insert audio level, with a wider field.
	 */
	private JPanel buildAudioLevelInsertPane() {
		JPanel pane = new JPanel();
		jnfAudioLevel4Insert = new JNumberField(2, 0, 63);
		jnfAudioLevel4Insert.setToolTipText("0~63");
		jnfAudioLevel4Insert.setPreferredSize(new Dimension(50, 20));
		pane.add(jnfAudioLevel4Insert);

		jsAudioLevel4Insert = new JSlider(JSlider.HORIZONTAL, 0, 63, 1);
		jsAudioLevel4Insert.setMajorTickSpacing(63);
		jsAudioLevel4Insert.setMinorTickSpacing(7);
		jsAudioLevel4Insert.setPaintTicks(true);
		jsAudioLevel4Insert.setPaintLabels(true);
		jsAudioLevel4Insert.setPreferredSize(new Dimension(90, 50));
		pane.add(jsAudioLevel4Insert);

		return pane;
	}

	/**
	 * Opens the pane in a window with a new bean and no encoder info, so the controls keep their
	 * default selections.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(
				new EC5000EncoderInfoPane(new EC5000CoderInfoBean()));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Nothing happens on focus gain; only leaving the field pushes the typed level into the
	 * slider.
	 */
	public void focusGained(FocusEvent e) {

	}

	/**
	 * Leaving a level field applies the text it holds to its slider, so a typed value takes effect
	 * even without pressing Enter.
	 */
	public void focusLost(FocusEvent e) {
		Object o = e.getSource();
		if (o == jnfAudioLevel) {
			final String audioLevel = getAudioLevel();
			audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
		} else if (o == jnfAudioLevel4Insert) {
			final String audioLevel = getAudioLevel4Insert();
			audioLevelSliderChangeBy(audioLevel, jsAudioLevel4Insert);
		}
	}

	/**
	 * Pressing Enter in a level field pushes its text into the matching slider. Any exception is
	 * printed and ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		try {
			if (o == jnfAudioLevel) {
				String audioLevel = getAudioLevel();
				audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
			} else if (o == jnfAudioLevel4Insert) {
				final String audioLevel = jnfAudioLevel4Insert.getText();
				audioLevelSliderChangeBy(audioLevel, jsAudioLevel4Insert);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The slider's value is written into its field. Because audioLevelSliderChangeBy sets the
	 * slider, typed text comes back normalized; for example, "07" becomes 7 and then shows as "7".
	 */
	public void stateChanged(ChangeEvent e) {
		Object o = e.getSource();
		if (o == jsAudioLevel) {
			int audioLevel = jsAudioLevel.getValue();
			jnfAudioLevel.setText(String.valueOf(audioLevel));
		} else if (o == jsAudioLevel4Insert) {
			int audioLevel = jsAudioLevel4Insert.getValue();
			jnfAudioLevel4Insert.setText(String.valueOf(audioLevel));
		}
	}

	/**
	 * Item events fire both for user choices and for setSelectedIndex calls made by the setters.
	 * Only SELECTED events are handled, so the matching DESELECTED event of a switch does nothing.
	 */
	public void itemStateChanged(ItemEvent arg0) {
		Object o = arg0.getSource();
		if (o == jcbAudio1Channel) {
			if (arg0.getStateChange() == ItemEvent.SELECTED) {
				int audioChannel = getAudio1Channel();
				// Skips the event when the combo is disabled or the channel equals
				// curAudioChannel. setAudio1Channel stores curAudioChannel before selecting, so
				// its own selection does not rebuild the list.
				if (audioChannel != -1 && curAudioChannel != audioChannel) {
					// The chosen rate's position in audioBitRateArray1 is its code; for example,
					// stereo with "128kbps" gives 7. It must be read before fillAudioBitRateBy
					// clears the combo.
					int bitRate = jcbAudioBitRate.isEnabled() ? Arrays.asList(
							audioBitRateArray1).indexOf(
							jcbAudioBitRate.getSelectedItem()) : -1;
					// Rebuilds the list for the new channel mode, which drops the current
					// selection.
					fillAudioBitRateBy(getAudio1Format(), audioChannel);
					// Tries to reselect the previous rate in the new list. Going from stereo to
					// single channel, code 7 selects index 7. Code 10 ("224kbps") has no case for
					// single channel, so the refilled combo keeps whatever item it selected by
					// default.
					if (bitRate != -1) {
						setAudioBitRate(bitRate);
					}
					curAudioChannel = audioChannel;
				}
			}

		} else if (o == jcbVideoSource) {
			// As with the channel, curVideoSource is set by setVideoSource before it selects, so
			// only a real change swaps the analog sub-panes.
			if (arg0.getStateChange() == ItemEvent.SELECTED) {
				int videoSource = getVideoSource();
				System.out.println("video source = " + videoSource);
				// video source codes: 0 SDI, 1 HDMI, 2 Composite, 3 YPbPr
				if (videoSource != -1 && curVideoSource != videoSource) {
					if (videoSource == 2) {
						setVideoAnalogInfo4Composite();
					} else if (videoSource == 3) {
						setVideoAnalogInfo4YPbPr();
					} else if (videoSource == 0) {
						setVideoAnalogInfo4SDI();
					} else if (videoSource == 1) {
						setVideoAnalogInfo4HDMI();
					}
					curVideoSource = videoSource;
				}
			}
		}
	}

	/**
	 * SDI has no analog picture settings, so both sub-panes are hidden.
	 */
	private void setVideoAnalogInfo4SDI() {
		videoAnalogInfo4CompositePane.setVisible(false);
		videoAnalogInfo4YPbPrPane.setVisible(false);
	}

	/**
	 * Same as SDI: HDMI shows neither analog sub-pane.
	 */
	private void setVideoAnalogInfo4HDMI() {
		videoAnalogInfo4CompositePane.setVisible(false);
		videoAnalogInfo4YPbPrPane.setVisible(false);
	}

	/**
	 * Reads the four picture values from the stored encoderInfo, so setEncoderInfo must have run
	 * before the composite source is chosen.
	 */
	private void setVideoAnalogInfo4Composite() {
		int brightness = encoderInfo.getVideoBrightness();
		int contrast = encoderInfo.getVideoContrast();
		int saturation = encoderInfo.getVideoSaturation();
		int hue = encoderInfo.getVideoHue();
		// If any value is -1, the method returns before touching visibility, so the sub-panes keep
		// their previous state and the fields keep their old values.
		if (brightness == -1 || contrast == -1 || saturation == -1
				|| hue == -1) {
			return;
		}
		setVideoBrightness(brightness);
		setVideoContrastl(contrast);
		setVideoSaturation(saturation);
		setVideoHue(hue);
		videoAnalogInfo4CompositePane.setVisible(true);
		videoAnalogInfo4YPbPrPane.setVisible(false);
	}

	/**
	 * Fills the three gain combos from encoderInfo and shows only the YPbPr sub-pane. As with
	 * composite, any -1 value leaves the fields and visibility unchanged.
	 */
	private void setVideoAnalogInfo4YPbPr() {
		int yPbPrBlue = encoderInfo.getVideoYPbPrBlue();
		int yPbPrGreen = encoderInfo.getVideoYPbPrGreen();
		int yPbPrRed = encoderInfo.getVideoYPbPrRed();
		if (yPbPrBlue == -1 || yPbPrGreen == -1 || yPbPrRed == -1) {
			return;
		}
		setVideoYPbPrBlue(yPbPrBlue);
		setVideoYPbPrGreen(yPbPrGreen);
		setVideoYPbPrRed(yPbPrRed);
		videoAnalogInfo4CompositePane.setVisible(false);
		videoAnalogInfo4YPbPrPane.setVisible(true);
	}

	/**
	 * Loads every control from one encoder record. The order matters: the record is stored first,
	 * the bit-rate list is filled before a rate is selected, and format and channel are set before
	 * setAudioBitRate reads them back.
	 */
	public void setEncoderInfo(Trans_EncoderInfo encoderInfo) {
		// Stored before setVideoSource, because selecting the composite or YPbPr source reads the
		// analog values from this field.
		this.encoderInfo = encoderInfo;
		int deviceType = getDeviceType();

		int audioFormat = encoderInfo.getAudioFormat();
		int audioChannel = encoderInfo.getAudioChannel();
		// Fills the list straight from the record's format and channel, before the combos hold
		// them. If either is -1, the previous list stays in place.
		fillAudioBitRateBy(audioFormat, audioChannel);
		// Also stores curVideoSource and updates the sub-panes.
		setVideoSource(encoderInfo.getVideoSource());
		setVideoRateCtl(encoderInfo.getVideoRateCtl());
		setVideoBitRate(encoderInfo.getVideoBitRate());
		setVideoMode(encoderInfo.getVideoMode());
		if (deviceType == 7772) {
			setVideoAspectRatio(encoderInfo.getVideoAspectRatio());
		}
		setAudio1Source(encoderInfo.getAudioSource());
		setAudio1Format(encoderInfo.getAudioFormat());
		// Stores curAudioChannel before selecting, so the item listener does not rebuild the list
		// just filled above.
		setAudio1Channel(encoderInfo.getAudioChannel());
		// Must follow fillAudioBitRateBy, setAudio1Format and setAudio1Channel; otherwise there is
		// no list to select from, or the code maps to the wrong index.
		setAudioBitRate(encoderInfo.getAudioBitRate());
		setAesGroup(encoderInfo.getAesGroup());
		setAudioLevel(encoderInfo.getAudioLevel());
		if (deviceType == 7772) {
			setAudioSource4Insert(encoderInfo.getAudioSource4Insert());
			setAudioSdiEmb4Insert(encoderInfo.getAudioSdiEmb4Insert());
			setAudioLevel4Insert(encoderInfo.getAudioLevel4Insert());
		}
		setEncoderOutBitRate(encoderInfo.getOutBitRate4Encoder());
		setOutputProgramNumber(encoderInfo.getOutputProgramNumber());
		setOutputVideoPid(encoderInfo.getOutputVideoPid());
		setOutputPmtPid(encoderInfo.getOutputPmtPid());
		setOutputAudioPid(encoderInfo.getOutputAudioPid());
		setOutputPcrPid(encoderInfo.getOutputPcrPid());
		if (deviceType == 7772) {
			setOutputAudioPid4Insert(encoderInfo.getOutputAudioPid4Insert());
			setPtsTime(encoderInfo.getOutputPtsTime());
		}
	}

	/**
	 * Returns the selected index as the video-source code, or -1 when the combo is disabled or has
	 * no selection.
	 */
	public int getVideoSource() {
		if (jcbVideoSource.isEnabled()) {
			int selectedIndex = jcbVideoSource.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else if (selectedIndex == 3) {
				return 3;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * A -1 code only disables the combo; curVideoSource and the sub-pane visibility stay as they
	 * were.
	 */
	private void setVideoSource(int videoSource) {
		if (videoSource == -1) {
			jcbVideoSource.setEnabled(false);
		} else {
			// Set before setSelectedIndex so that the item event fired by this selection matches
			// curVideoSource and is skipped.
			curVideoSource = videoSource;
			switch (videoSource) {
			case 0:
				jcbVideoSource.setSelectedIndex(0);
				setVideoAnalogInfo4SDI();
				break;
			case 1:
				jcbVideoSource.setSelectedIndex(1);
				setVideoAnalogInfo4HDMI();
				break;
			case 2:
				jcbVideoSource.setSelectedIndex(2);
				setVideoAnalogInfo4Composite();
				break;
			case 3:
				jcbVideoSource.setSelectedIndex(3);
				setVideoAnalogInfo4YPbPr();
				break;
			default:
				break;
			}
			// The combo is re-enabled even for a code outside 0 to 3, which leaves the previous
			// selection in place.
			jcbVideoSource.setEnabled(true);
		}
	}

	/**
	 * Any index other than 0, including no selection, is reported as 1 (Vbr).
	 */
	public int getVideoRateCtl() {
		if (jcbVideoRateCtl.isEnabled()) {
			int selectedIndex = jcbVideoRateCtl.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	private void setVideoRateCtl(int videoRateCtl) {
		if (videoRateCtl == -1) {
			jcbVideoRateCtl.setEnabled(false);
		} else {
			switch (videoRateCtl) {
			case 0:
				jcbVideoRateCtl.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoRateCtl.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbVideoRateCtl.setEnabled(true);
		}
	}

	/**
	 * The getters that return text give the trimmed field text, which may be empty, and null when
	 * the field is disabled, so callers can tell an unavailable value from a blank one.
	 */
	public String getVideoBitRate() {
		if (jnfVideoBitRate.isEnabled()) {
			return jnfVideoBitRate.getText().trim();
		}
		return null;
	}

	/**
	 * -1 disables the field and keeps its old text; any other value is shown and the field is
	 * enabled again.
	 */
	private void setVideoBitRate(int videoBitRate) {
		if (videoBitRate == -1) {
			jnfVideoBitRate.setEnabled(false);
		} else {
			jnfVideoBitRate.setText(String.valueOf(videoBitRate));
			jnfVideoBitRate.setEnabled(true);
		}
	}

	/**
	 * Indices 0 to 6 map to themselves, and every other index, including no selection, is reported
	 * as 7.
	 */
	public int getVideoMode() {
		if (jcbVideoMode.isEnabled()) {
			int selectedIndex = jcbVideoMode.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else if (selectedIndex == 3) {
				return 3;
			} else if (selectedIndex == 4) {
				return 4;
			} else if (selectedIndex == 5) {
				return 5;
			} else if (selectedIndex == 6) {
				return 6;
			} else {
				return 7;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Codes 0 to 7 select the matching mode. Any other non-negative code enables the combo without
	 * changing its selection.
	 */
	private void setVideoMode(int videoMode) {
		if (videoMode == -1) {
			jcbVideoMode.setEnabled(false);
		} else {
			switch (videoMode) {
			case 0:
				jcbVideoMode.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoMode.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoMode.setSelectedIndex(2);
				break;
			case 3:
				jcbVideoMode.setSelectedIndex(3);
				break;
			case 4:
				jcbVideoMode.setSelectedIndex(4);
				break;
			case 5:
				jcbVideoMode.setSelectedIndex(5);
				break;
			case 6:
				jcbVideoMode.setSelectedIndex(6);
				break;
			case 7:
				jcbVideoMode.setSelectedIndex(7);
				break;
			default:
				break;
			}
			jcbVideoMode.setEnabled(true);
		}
	}

	/**
	 * Only called meaningfully for device type 7772, since the combo is created only there. Index
	 * 0 is 4:3 and any other index is 16:9.
	 */
	public int getVideoAspectRatio() {
		if (jcbVideoAspectRatio.isEnabled()) {
			int selectedIndex = jcbVideoAspectRatio.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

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
	 * The composite picture getters read their fields whether or not the composite sub-pane is
	 * visible, as long as the field is enabled.
	 */
	public String getVideoBrightness() {
		if (jnfBrightness.isEnabled()) {
			return jnfBrightness.getText().trim();
		}
		return null;
	}

	/**
	 * Uses the field's setValue rather than setText; -1 disables the field.
	 */
	public void setVideoBrightness(int videoBrightness) {
		if (videoBrightness == -1) {
			jnfBrightness.setEnabled(false);
		} else {
			jnfBrightness.setValue(videoBrightness);
			jnfBrightness.setEnabled(true);
		}
	}

	public String getVideoContrast() {
		if (jnfContrast.isEnabled()) {
			return jnfContrast.getText().trim();
		}
		return null;
	}

	public void setVideoContrastl(int videoContrast) {
		if (videoContrast == -1) {
			jnfContrast.setEnabled(false);
		} else {
			jnfContrast.setValue(videoContrast);
			jnfContrast.setEnabled(true);
		}
	}

	public String getVideoSaturation() {
		if (jnfSaturation.isEnabled()) {
			return jnfSaturation.getText().trim();
		}
		return null;
	}

	public void setVideoSaturation(int videoSaturation) {
		if (videoSaturation == -1) {
			jnfSaturation.setEnabled(false);
		} else {
			jnfSaturation.setValue(videoSaturation);
			jnfSaturation.setEnabled(true);
		}
	}

	public String getVideoHue() {
		if (jnfHue.isEnabled()) {
			return jnfHue.getText().trim();
		}
		return null;
	}

	public void setVideoHue(int videoHue) {
		if (videoHue == -1) {
			jnfHue.setEnabled(false);
		} else {
			jnfHue.setValue(videoHue);
			jnfHue.setEnabled(true);
		}
	}

	/**
	 * Returns -1 both when the combo is disabled and for an index outside 0 to 2, so a caller
	 * cannot tell the two apart.
	 */
	public int getVideoYPbPrBlue() {
		if (jcbYPbPrBlue.isEnabled()) {
			int selectedIndex = jcbYPbPrBlue.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Codes 0 to 2 select the gain items in order; other non-negative codes only re-enable the
	 * combo.
	 */
	private void setVideoYPbPrBlue(int videoYPbPrBlue) {
		if (videoYPbPrBlue == -1) {
			jcbYPbPrBlue.setEnabled(false);
		} else {
			switch (videoYPbPrBlue) {
			case 0:
				jcbYPbPrBlue.setSelectedIndex(0);
				break;
			case 1:
				jcbYPbPrBlue.setSelectedIndex(1);
				break;
			case 2:
				jcbYPbPrBlue.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbYPbPrBlue.setEnabled(true);
		}
	}

	public int getVideoYPbPrGreen() {
		if (jcbYPbPrGreen.isEnabled()) {
			int selectedIndex = jcbYPbPrGreen.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	public void setVideoYPbPrGreen(int videoYPbPrGreen) {
		if (videoYPbPrGreen == -1) {
			jcbYPbPrGreen.setEnabled(false);
		} else {
			switch (videoYPbPrGreen) {
			case 0:
				jcbYPbPrGreen.setSelectedIndex(0);
				break;
			case 1:
				jcbYPbPrGreen.setSelectedIndex(1);
				break;
			case 2:
				jcbYPbPrGreen.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbYPbPrGreen.setEnabled(true);
		}
	}

	public int getVideoYPbPrRed() {
		if (jcbYPbPrRed.isEnabled()) {
			int selectedIndex = jcbYPbPrRed.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	public void setVideoYPbPrRed(int videoYPbPrRed) {
		if (videoYPbPrRed == -1) {
			jcbYPbPrRed.setEnabled(false);
		} else {
			switch (videoYPbPrRed) {
			case 0:
				jcbYPbPrRed.setSelectedIndex(0);
				break;
			case 1:
				jcbYPbPrRed.setSelectedIndex(1);
				break;
			case 2:
				jcbYPbPrRed.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbYPbPrRed.setEnabled(true);
		}
	}

	/**
	 * Indices 0 to 4 map to themselves, and any other index, including no selection, is reported
	 * as 5.
	 */
	public int getAudio1Source() {
		if (jcbAudio1Source.isEnabled()) {
			int selectedIndex = jcbAudio1Source.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else if (selectedIndex == 3) {
				return 3;
			} else if (selectedIndex == 4) {
				return 4;
			} else {
				return 5;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Reads the device type again because codes 3 to 5 exist only in the six-item list built for
	 * device type 7772.
	 */
	private void setAudio1Source(int audio1Source) {
		if (audio1Source == -1) {
			jcbAudio1Source.setEnabled(false);
		} else {
			int deviceType = getDeviceType();
			switch (audio1Source) {
			case 0:
				jcbAudio1Source.setSelectedIndex(0);
				break;
			case 1:
				jcbAudio1Source.setSelectedIndex(1);
				break;
			case 2:
				jcbAudio1Source.setSelectedIndex(2);
				break;
			case 3:
				// For other device types, codes 3 to 5 select nothing, but the combo is still
				// enabled below with its previous selection.
				if (deviceType == 7772) {
					jcbAudio1Source.setSelectedIndex(3);
				}
				break;
			case 4:
				if (deviceType == 7772) {
					jcbAudio1Source.setSelectedIndex(4);
				}
				break;
			case 5:
				if (deviceType == 7772) {
					jcbAudio1Source.setSelectedIndex(5);
				}
				break;
			default:
				break;
			}
			jcbAudio1Source.setEnabled(true);
		}
	}

	/**
	 * Returns 0 (MPEG1 Layer2) whenever the combo is enabled, because it is the only item.
	 */
	public int getAudio1Format() {
		if (jcbAudio1Format.isEnabled()) {
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * Any value other than -1 selects the single item.
	 */
	private void setAudio1Format(int audio1Format) {
		if (audio1Format == -1) {
			jcbAudio1Format.setEnabled(false);
		} else {
			jcbAudio1Format.setSelectedIndex(0);
			jcbAudio1Format.setEnabled(true);
		}
	}

	/**
	 * Index 0 is stereo (code 0) and any other index is single channel (code 1); -1 means the
	 * combo is disabled.
	 */
	public int getAudio1Channel() {
		if (jcbAudio1Channel.isEnabled()) {
			int selectedIndex = jcbAudio1Channel.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	private void setAudio1Channel(int audio1Channel) {
		if (audio1Channel == -1) {
			jcbAudio1Channel.setEnabled(false);
		} else {
			// Stored before the selection so that the resulting item event sees no change and does
			// not refill the bit-rate list.
			curAudioChannel = audio1Channel;
			switch (audio1Channel) {
			case 0:
				jcbAudio1Channel.setSelectedIndex(0);
				break;
			case 1:
				jcbAudio1Channel.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbAudio1Channel.setEnabled(true);
		}
	}

	/**
	 * Indices 0 to 2 map to themselves and any other index to 3; the same codes cover AES groups
	 * and SDI embedded groups.
	 */
	public int getAesGroup() {
		if (jcbAudioAesGroup.isEnabled()) {
			int selectedIndex = jcbAudioAesGroup.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}

	private void setAesGroup(int aesGroup) {
		if (aesGroup == -1) {
			jcbAudioAesGroup.setEnabled(false);
		} else {
			switch (aesGroup) {
			case 0:
				jcbAudioAesGroup.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioAesGroup.setSelectedIndex(1);
				break;
			case 2:
				jcbAudioAesGroup.setSelectedIndex(2);
				break;
			case 3:
				jcbAudioAesGroup.setSelectedIndex(3);
				break;
			default:
				break;
			}
			jcbAudioAesGroup.setEnabled(true);
		}
	}

	/**
	 * Returns the raw trimmed text. focusLost passes it to the slider, and a null from a disabled
	 * field makes the parse fail inside audioLevelSliderChangeBy, where the exception is printed.
	 */
	public String getAudioLevel() {
		if (jnfAudioLevel.isEnabled()) {
			return jnfAudioLevel.getText().trim();
		}
		return null;
	}

	/**
	 * Sets the text and the slider together. The slider's change listener, if already attached,
	 * writes the same value back into the field.
	 */
	private void setAudioLevel(int audioLevel) {
		if (audioLevel == -1) {
			jnfAudioLevel.setEnabled(false);
		} else {
			jnfAudioLevel.setText(String.valueOf(audioLevel));
			jsAudioLevel.setValue(audioLevel);
			jnfAudioLevel.setEnabled(true);
		}
	}

	/**
	 * Same mapping as getAudio1Source, over the six-item list that is always built for the insert
	 * source.
	 */
	public int getAudioSource4Insert() {
		if (jcbAudioSource4Insert.isEnabled()) {
			int selectedIndex = jcbAudioSource4Insert.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else if (selectedIndex == 3) {
				return 3;
			} else if (selectedIndex == 4) {
				return 4;
			} else {
				return 5;
			}
		} else {
			return -1;
		}
	}

	private void setAudioSource4Insert(int audioSource4Insert) {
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
	 * Indices 0 to 2 map to themselves and any other index to 3 (EMB4).
	 */
	public int getAudioSdiEmb4Insert() {
		if (jcbAudioSdiEmb4Insert.isEnabled()) {
			int selectedIndex = jcbAudioSdiEmb4Insert.getSelectedIndex();
			if (selectedIndex == 0) {
				return 0;
			} else if (selectedIndex == 1) {
				return 1;
			} else if (selectedIndex == 2) {
				return 2;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}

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
	 * Trimmed text of the insert level field, or null when it is disabled; it is only built for
	 * device type 7772.
	 */
	public String getAudioLevel4Insert() {
		if (jnfAudioLevel4Insert.isEnabled()) {
			return jnfAudioLevel4Insert.getText().trim();
		}
		return null;
	}

	/**
	 * Like setAudioLevel, this updates the field and its slider together so they start out
	 * matching.
	 */
	private void setAudioLevel4Insert(int audioLevel4Insert) {
		if (audioLevel4Insert == -1) {
			jnfAudioLevel4Insert.setEnabled(false);
		} else {
			jnfAudioLevel4Insert.setText(String.valueOf(audioLevel4Insert));
			jsAudioLevel4Insert.setValue(audioLevel4Insert);
			jnfAudioLevel4Insert.setEnabled(true);
		}
	}

	/**
	 * The output-section setters and getters below follow the same pattern: -1 disables the field,
	 * other values are shown as decimal text, and disabled fields read back as null.
	 */
	public String getEncoderOutBitRate() {
		if (jnfEncoderOutBitRate.isEnabled()) {
			return jnfEncoderOutBitRate.getText().trim();
		}
		return null;
	}

	private void setEncoderOutBitRate(int encoderOutBitRate) {
		if (encoderOutBitRate == -1) {
			jnfEncoderOutBitRate.setEnabled(false);
		} else {
			jnfEncoderOutBitRate.setText(String.valueOf(encoderOutBitRate));
			jnfEncoderOutBitRate.setEnabled(true);
		}
	}

	public String getOutputProgramNumber() {
		if (jnfOutputProgramNumber.isEnabled()) {
			return jnfOutputProgramNumber.getText().trim();
		}
		return null;
	}

	private void setOutputProgramNumber(int programNumber) {
		if (programNumber == -1) {
			jnfOutputProgramNumber.setEnabled(false);
		} else {
			jnfOutputProgramNumber.setText(String.valueOf(programNumber));
			jnfOutputProgramNumber.setEnabled(true);
		}
	}

	public String getOutputPmtPid() {
		if (jnfOutputPmtPid.isEnabled()) {
			return jnfOutputPmtPid.getText().trim();
		}
		return null;
	}

	private void setOutputPmtPid(int pmtPid) {
		if (pmtPid == -1) {
			jnfOutputPmtPid.setEnabled(false);
		} else {
			jnfOutputPmtPid.setText(String.valueOf(pmtPid));
			jnfOutputPmtPid.setEnabled(true);
		}
	}

	public String getOutputPcrPid() {
		if (jnfOutputPcrPid.isEnabled()) {
			return jnfOutputPcrPid.getText().trim();
		}
		return null;
	}

	private void setOutputPcrPid(int pcrPid) {
		if (pcrPid == -1) {
			jnfOutputPcrPid.setEnabled(false);
		} else {
			jnfOutputPcrPid.setText(String.valueOf(pcrPid));
			jnfOutputPcrPid.setEnabled(true);
		}
	}

	public String getOutputVideoPid() {
		if (jnfOutputVideoPid.isEnabled()) {
			return jnfOutputVideoPid.getText().trim();
		}
		return null;
	}

	private void setOutputVideoPid(int videoPid) {
		if (videoPid == -1) {
			jnfOutputVideoPid.setEnabled(false);
		} else {
			jnfOutputVideoPid.setText(String.valueOf(videoPid));
			jnfOutputVideoPid.setEnabled(true);
		}
	}

	public String getOutputAudioPid() {
		if (jnfOutputAudioPid.isEnabled()) {
			return jnfOutputAudioPid.getText().trim();
		}
		return null;
	}

	private void setOutputAudioPid(int audioPid) {
		if (audioPid == -1) {
			jnfOutputAudioPid.setEnabled(false);
		} else {
			jnfOutputAudioPid.setText(String.valueOf(audioPid));
			jnfOutputAudioPid.setEnabled(true);
		}
	}

	/**
	 * Exists only for device type 7772; setEncoderInfo calls the matching setter under that check.
	 */
	public String getOutputAudioPid4Insert() {
		if (jnfOutputAudioPid4Insert.isEnabled()) {
			return jnfOutputAudioPid4Insert.getText().trim();
		}
		return null;
	}

	private void setOutputAudioPid4Insert(int audioPid4Insert) {
		if (audioPid4Insert == -1) {
			jnfOutputAudioPid4Insert.setEnabled(false);
		} else {
			jnfOutputAudioPid4Insert
					.setText(String.valueOf(audioPid4Insert));
			jnfOutputAudioPid4Insert.setEnabled(true);
		}
	}

	public String getPtsTime() {
		if (jnfPtsTime.isEnabled()) {
			return jnfPtsTime.getText().trim();
		}
		return null;
	}

	private void setPtsTime(int ptsTime) {
		if (ptsTime == -1) {
			jnfPtsTime.setEnabled(false);
		} else {
			jnfPtsTime.setText(String.valueOf(ptsTime));
			jnfPtsTime.setEnabled(true);
		}
	}

	/**
	 * Turns the selected index back into a code with audioBitRateArray1 positions. For single
	 * channel the code equals the index (0 to 9); for stereo it is the index plus 5, so index 2
	 * ("128kbps") gives 7. It returns -1 when the combo is disabled, the format is not 0, or the
	 * index is out of range.
	 */
	public int getAudioBitRate() {
		if (jcbAudioBitRate.isEnabled()) {
			int audioFormat = getAudio1Format();
			int audioChannel = getAudio1Channel();
			int selectedIndex = jcbAudioBitRate.getSelectedIndex();
			if (audioFormat == 0) {
				if (audioChannel == 1) {
					if (selectedIndex == 0) {
						return 0;
					} else if (selectedIndex == 1) {
						return 1;
					} else if (selectedIndex == 2) {
						return 2;
					} else if (selectedIndex == 3) {
						return 3;
					} else if (selectedIndex == 4) {
						return 4;
					} else if (selectedIndex == 5) {
						return 5;
					} else if (selectedIndex == 6) {
						return 6;
					} else if (selectedIndex == 7) {
						return 7;
					} else if (selectedIndex == 8) {
						return 8;
					} else if (selectedIndex == 9) {
						return 9;
					} else {
						return -1;
					}
				} else if (audioChannel == 0) {
					// Stereo lists start at position 5 of audioBitRateArray1, hence the offset of
					// 5.
					if (selectedIndex == 0) {
						return 5;
					} else if (selectedIndex == 1) {
						return 6;
					} else if (selectedIndex == 2) {
						return 7;
					} else if (selectedIndex == 3) {
						return 8;
					} else if (selectedIndex == 4) {
						return 9;
					} else if (selectedIndex == 5) {
						return 10;
					} else if (selectedIndex == 6) {
						return 11;
					} else if (selectedIndex == 7) {
						return 12;
					} else if (selectedIndex == 8) {
						return 13;
					} else {
						return -1;
					}
				} else {
					return -1;
				}
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Inverse of getAudioBitRate. It reads format and channel from the combos, so those must be
	 * set first. The code is cached even when no case matches.
	 */
	private void setAudioBitRate(int audioBitRate) {
		// Format and channel are read even on the -1 path, although only the else branch uses
		// them.
		int audioFormat = getAudio1Format();
		int audioChannel = getAudio1Channel();
		// -1 disables the combo and keeps curAudioBitRate and the selection unchanged.
		if (audioBitRate == -1) {
			jcbAudioBitRate.setEnabled(false);
		} else {
			curAudioBitRate = audioBitRate;
			if (audioFormat == 0) {
				if (audioChannel == 1) {
					// For single channel, codes 0 to 9 select the same index; codes 10 to 13 have
					// no matching item and select nothing.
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
					default:
						break;
					}
				} else if (audioChannel == 0) {
					// For stereo, codes 5 to 13 select index code minus 5; for example, 7 selects
					// index 2 ("128kbps"). Codes 0 to 4 select nothing.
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
					default:
						break;
					}
				}
			}
			// The combo is enabled even when the format is not 0 or no case matched, keeping its
			// current selection.
			jcbAudioBitRate.setEnabled(true);
		}
	}

	/**
	 * Replaces the bit-rate items with the slice of audioBitRateArray1 that fits the channel mode.
	 * Both format branches build the same slices.
	 */
	private void fillAudioBitRateBy(final int audioFormat, final int audioChannel) {
		try {
			// Returns before clearing, so a -1 format or channel leaves the existing list intact.
			if (audioFormat == -1 || audioChannel == -1) {
				return;
			}
			String[] audioBitRate = null;
			// Clearing and refilling fires item events on jcbAudioBitRate, which has no listener
			// attached in this class.
			jcbAudioBitRate.removeAllItems();
			if (audioFormat == 0) {
				if (audioChannel == 1) {
					// Single channel: the first 10 rates, 32 to 192 kbps, which are codes 0 to 9.
					audioBitRate = new String[10];
					System.arraycopy(audioBitRateArray1, 0, audioBitRate, 0,
							audioBitRate.length);
				} else if (audioChannel == 0) {
					// Stereo: 9 rates copied from position 5, 96 to 384 kbps, which are codes 5 to
					// 13.
					audioBitRate = new String[9];
					System.arraycopy(audioBitRateArray1, 5, audioBitRate, 0,
							audioBitRate.length);
				}
			} else {
				if (audioChannel == 1) {
					audioBitRate = new String[10];
					System.arraycopy(audioBitRateArray1, 0, audioBitRate, 0,
							audioBitRate.length);
				} else if (audioChannel == 0) {
					audioBitRate = new String[9];
					System.arraycopy(audioBitRateArray1, 5, audioBitRate, 0,
							audioBitRate.length);
				}
			}

			// A channel code other than 0 or 1 leaves the list empty.
			if (audioBitRate != null) {
				for (String bitRate : audioBitRate) {
					jcbAudioBitRate.addItem(bitRate);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses a typed level and applies it to the given slider on the Swing event thread.
	 */
	private void audioLevelSliderChangeBy(final String audioLevel,
			final JSlider slider) {
		try {
			// Called from the event thread, it runs at once. From any other thread it posts itself
			// with invokeLater, so the slider is only changed on the event thread.
			if (SwingUtilities.isEventDispatchThread()) {
				int result = 0;
				// A blank field counts as 0. Text that is not a number throws
				// NumberFormatException, which the catch below prints, leaving the slider
				// unchanged.
				if ("".equals(audioLevel)) {
					result = 0;
				} else {
					result = Integer.parseInt(audioLevel);
				}
				// The slider's model clamps to 0..63, so typing 99 moves it to 63, and the change
				// listener then rewrites the field as "63". If the value equals the slider's
				// current value, no change event fires and the field text stays as typed.
				slider.setValue(result);
			} else {
				// The same two arguments are passed into the retry, so the posted call parses the
				// same text.
				Runnable runnable = new Runnable() {
					public void run() {
						audioLevelSliderChangeBy(audioLevel, slider);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Read from the bean on every call rather than cached, so each build step and setter sees the
	 * bean's current device type.
	 */
	private int getDeviceType() {
		return coderInfoBean.getDeviceType();
	}
}
