/*
 * Shows and edits a set of video and audio output settings held in an ECMX3000VAOutInfoBean, laid
 * out as two titled grid sections above a row of Apply, Refresh, Load and Save buttons. The bean
 * constructor builds the widgets, hands the bean a reference back to this panel, attaches the
 * button listeners, and copies the bean's values into the widgets. Combo-box settings travel as
 * integer codes that mostly equal the selected index. Layer is the exception, with inverted codes,
 * and -1 disables the AES group, aspect ratio and GOP size widgets. Numeric fields are read back
 * as text. The audio level text field and the 0 to 63 slider keep each other in step through this
 * class's own action and change handlers.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.ApplyVaOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.RefreshVaOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadVaOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveVaOutInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The two listener interfaces serve only the audio level text field and slider, which register
 * this panel in buildJSPane.
 */
public class ECMX3000VAOutInfoPane extends JPanel implements ActionListener, ChangeListener {

	/**
	 * A single GridBagConstraints object is shared by every grid in the panel. Its fields keep
	 * their last values between add calls, so each add only sets the fields that change. For
	 * example, gridwidth 2 stays in force for every later cell, and the 5-pixel insets set in the
	 * constructor apply everywhere.
	 */
	private GridBagConstraints c = null;

	private JLabel jlVideoSource;
	private JLabel jlResolution;
	private JLabel jlGop;
	private JLabel jlGopSize;
	private JLabel jlMode;
	private JLabel jlEncodingBitRate;
	private JLabel jlSaturationControl;
	private JLabel jlHueControl;
	private JLabel jlBrightnessControl;
	private JLabel jlContrastControl;

	private JLabel jlAudioSource;
	private JLabel jlLayer;
	private JLabel jlAudioBitRate;
	private JLabel jlChannel;
	private JLabel jlSample;
	private JLabel jlAudioLevel;
	private JLabel j1AesGroup;
	private JLabel jlAspectRatio;

	private JTextField jtfGopSize;
	private JTextField jtfEncodingBitRate;
	private JTextField jtfSaturationControl;
	private JTextField jtfHueControl;
	private JTextField jtfBrightnessControl;
	private JTextField jtfContrastControl;
	private JTextField jtfAudioLevel;

	private JComboBox jcbVideoSource;
	private JComboBox jcbResolution;
	private JComboBox jcbGop;
	private JComboBox jcbMode;
	private JComboBox jcbAudioSource;
	private JComboBox jcbLayer;
	private JComboBox jcbAudioBitRate;
	private JComboBox jcbChannel;
	private JComboBox jcbSample;
	private JComboBox jcbAesGroup;
	private JComboBox jcbAspectRatio;

	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;

	private JSlider jsAudioLevel;

	private PropertySet languageSet = null;

	/**
	 * Stays null when the no-argument constructor is used. In that case displayValues returns at
	 * once and no button listeners are attached.
	 */
	private ECMX3000VAOutInfoBean vaOutInfoBean = null;

	public ECMX3000VAOutInfoPane(ECMX3000VAOutInfoBean vaOutInfoBean) {

		// The widgets must exist before the listeners are attached and values are shown, so the
		// building constructor runs first.
		this();
		this.vaOutInfoBean = vaOutInfoBean;

		// Links the bean back to this panel before any values are copied into it.
		vaOutInfoBean.setUI(this);

		initListener();

		displayValues();

	}

	/**
	 * Builds only the widgets and their layout. The four buttons get no listeners here, so this
	 * form is display-only apart from the audio level sync.
	 */
	public ECMX3000VAOutInfoPane() {

		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();

	}

	/**
	 * Each listener is constructed with this panel as its argument and bound to one button. This
	 * must run after buildButtonPane, or the button fields are still null.
	 */
	private void initListener() {

		ApplyVaOutInfoListener applyListener = new ApplyVaOutInfoListener(this);
		jbApply.addActionListener(applyListener);

		RefreshVaOutInfoListener refreshListener = new RefreshVaOutInfoListener(this);
		jbRefresh.addActionListener(refreshListener);

		LoadVaOutInfoListener loadListener = new LoadVaOutInfoListener(this);
		jbLoad.addActionListener(loadListener);

		SaveVaOutInfoListener saveListener = new SaveVaOutInfoListener(this);
		jbSave.addActionListener(saveListener);

	}

	/**
	 * Copies every bean value into its widget through the public setters, in a fixed order. A
	 * NullPointerException raised part way through stops the remaining copies and is printed,
	 * which leaves the later widgets at their defaults.
	 */
	private void displayValues() {

		if (vaOutInfoBean == null) {
			return;
		}

		try {
			
			this.setVideoSource(vaOutInfoBean.getVideoSource());
			this.setResolution(vaOutInfoBean.getResolution());
			this.setGop(vaOutInfoBean.getGop());
			this.setMode(vaOutInfoBean.getMode());
			this.setEncodingBitRate(vaOutInfoBean.getEncodingBitRate());
			this.setSaturationControl(vaOutInfoBean.getSaturationControl());
			this.setHueControl(vaOutInfoBean.getHueControl());
			this.setBrightnessControl(vaOutInfoBean.getBrightnessControl());
			this.setContrastControl(vaOutInfoBean.getContrastControl());
			// A GOP size of -1 disables the field rather than showing the number.
			this.setGopSize(vaOutInfoBean.getGopSize());
			this.setAudioSource(vaOutInfoBean.getAudioSource());
			this.setLayer(vaOutInfoBean.getLayer());
			this.setAudioBitRate(vaOutInfoBean.getAudioBitRate());
			this.setChannel(vaOutInfoBean.getChannel());
			this.setSample(vaOutInfoBean.getSample());
			this.setAudioLevel(vaOutInfoBean.getAudioLevel());
			this.setAesGroup(vaOutInfoBean.getAesGroup());
			this.setAspectRatio(vaOutInfoBean.getAspectRatio());

		}
		catch (NullPointerException npe) {
			npe.printStackTrace();
		}

	}

	private void buildUI() {

		this.setLayout(new BorderLayout());

		// The settings section is built before the button row. buildButtonPane uses the panel's
		// default flow layout and does not touch the shared constraints.
		JPanel vaOutPane = buildVAOutPane();

		JPanel buttonPane = buildButtonPane();

		add(vaOutPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

	}

	private JPanel buildVAOutPane() {
		JPanel vaOutPane = new JPanel();

		vaOutPane.setLayout(new GridBagLayout());

		// buildVideoInfoPane changes the shared constraints while it builds the video grid,
		// leaving gridx at 2 and gridy at 5.
		JPanel videoPane = buildVideoInfoPane();

		// Resetting gridwidth, gridx and gridy here is needed because the video builder left other
		// values in the shared constraints. Without the reset, the video section would land in the
		// wrong cell of this outer grid.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		vaOutPane.add(videoPane, c);

		// buildAudioInfoPane also overwrites the shared constraints, leaving gridx 2 and gridy 3,
		// so its cell is reset again below before the add.
		JPanel audioPane = buildAudioInfoPane();

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		vaOutPane.add(audioPane, c);

		return vaOutPane;
	}

	private JPanel buildButtonPane() {

		JPanel buttonPane = new JPanel();

		// The button caption is looked up by key for the current language. The action command
		// stays the fixed key, whatever the translated text.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		buttonPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		buttonPane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		buttonPane.add(jbSave);

		return buttonPane;

	}

	/**
	 * Video grid with four columns of label and widget pairs at gridx 0, 2, 4 and 6, each two
	 * cells wide, over rows 0 to 5. The last row holds only the aspect ratio.
	 */
	private JPanel buildVideoInfoPane() {

		JPanel videoPane = new JPanel();

		videoPane.setLayout(new GridBagLayout());

		// Some labels use fixed English text, while others are translated through languageSet.
		jlVideoSource = new JLabel("Video Source", JLabel.LEFT);

		jlVideoSource.setPreferredSize(new Dimension(150, 20));

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		videoPane.add(jlVideoSource, c);

		// The order of these items defines the codes 0, 1 and 2 used by getVideoSource and
		// setVideoSource.
		jcbVideoSource = new JComboBox();
		jcbVideoSource.setPreferredSize(new Dimension(130, 20));
		jcbVideoSource.addItem("S Video");
		jcbVideoSource.addItem("Composite Video");
		jcbVideoSource.addItem("SDI Video");

		c.gridx = 2;
		videoPane.add(jcbVideoSource, c);

		jlResolution = new JLabel(languageSet.getLanProperty("Video Resolution"), JLabel.LEFT);

		jlResolution.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		videoPane.add(jlResolution, c);

		// Seven items, whose indexes 0 to 6 are the resolution codes used by the getter and
		// setter.
		jcbResolution = new JComboBox();
		jcbResolution.setPreferredSize(new Dimension(120, 20));
		jcbResolution.addItem("D1");
		jcbResolution.addItem("HD1");
		jcbResolution.addItem("SIF");
		jcbResolution.addItem("QSIF");
		jcbResolution.addItem("Slice screen");
		jcbResolution.addItem("2/3D1");
		jcbResolution.addItem("3/4D1");
		c.gridx = 6;
		videoPane.add(jcbResolution, c);

		jlGop = new JLabel("GOP", JLabel.LEFT);

		jlGop.setPreferredSize(new Dimension(150, 20));

		c.gridx = 0;
		c.gridy = 1;
		videoPane.add(jlGop, c);

		// Four items mapped to GOP codes 0 to 3.
		jcbGop = new JComboBox();
		jcbGop.setPreferredSize(new Dimension(130, 20));
		jcbGop.addItem("IIIIIIIII");
		jcbGop.addItem("IPPPPPPPP");
		jcbGop.addItem("IBIPBPBPB");
		jcbGop.addItem("IBBPBBPBB");
		c.gridx = 2;
		videoPane.add(jcbGop, c);

		jlMode = new JLabel("Mode", JLabel.LEFT);

		jlMode.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		videoPane.add(jlMode, c);

		// Three items mapped to mode codes 0 to 2.
		jcbMode = new JComboBox();
		jcbMode.setPreferredSize(new Dimension(120, 20));
		jcbMode.addItem("PAL");
		jcbMode.addItem("NTSC");
		jcbMode.addItem("SECAM");
		c.gridx = 6;
		videoPane.add(jcbMode, c);

		jlEncodingBitRate = new JLabel(languageSet.getLanProperty("Encoding BitRate"), JLabel.LEFT);

		jlEncodingBitRate.setPreferredSize(new Dimension(150, 20));

		c.gridx = 0;
		c.gridy = 2;
		videoPane.add(jlEncodingBitRate, c);

		// A free-text field. Its contents are returned as trimmed text and are not checked here.
		jtfEncodingBitRate = new JTextField();
		jtfEncodingBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		videoPane.add(jtfEncodingBitRate, c);

		jlSaturationControl = new JLabel(languageSet.getLanProperty("Video Saturation Control"), JLabel.LEFT);

		jlSaturationControl.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		videoPane.add(jlSaturationControl, c);

		jtfSaturationControl = new JTextField();
		jtfSaturationControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		videoPane.add(jtfSaturationControl, c);

		jlHueControl = new JLabel(languageSet.getLanProperty("Video Hue Control"), JLabel.LEFT);

		jlHueControl.setPreferredSize(new Dimension(150, 20));

		c.gridx = 0;
		c.gridy = 3;
		videoPane.add(jlHueControl, c);

		jtfHueControl = new JTextField();
		jtfHueControl.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		videoPane.add(jtfHueControl, c);

		jlBrightnessControl = new JLabel(languageSet.getLanProperty("Video Brightness Control"), JLabel.LEFT);

		jlBrightnessControl.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		videoPane.add(jlBrightnessControl, c);

		jtfBrightnessControl = new JTextField();
		jtfBrightnessControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		videoPane.add(jtfBrightnessControl, c);

		jlContrastControl = new JLabel(languageSet.getLanProperty("Video Contrast Control"), JLabel.LEFT);

		jlContrastControl.setPreferredSize(new Dimension(150, 20));

		c.gridx = 0;
		c.gridy = 4;
		videoPane.add(jlContrastControl, c);

		jtfContrastControl = new JTextField();
		jtfContrastControl.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		videoPane.add(jtfContrastControl, c);

		jlGopSize = new JLabel("GOP Size", JLabel.LEFT);

		jlGopSize.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		videoPane.add(jlGopSize, c);

		// Can be disabled by setGopSize(-1). getGopSize then returns null instead of the text.
		jtfGopSize = new JTextField();
		jtfGopSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		videoPane.add(jtfGopSize, c);

		jlAspectRatio = new JLabel(languageSet.getLanProperty("Aspect Ratio"), JLabel.LEFT);

		jlAspectRatio.setPreferredSize(new Dimension(150, 20));

		c.gridx = 0;
		c.gridy = 5;
		videoPane.add(jlAspectRatio, c);

		// Can be disabled by setAspectRatio(-1). getAspectRatio then reports -1.
		jcbAspectRatio = new JComboBox();
		jcbAspectRatio.setPreferredSize(new Dimension(130, 20));
		jcbAspectRatio.addItem("4:3");
		jcbAspectRatio.addItem("16:9");
		c.gridx = 2;
		videoPane.add(jcbAspectRatio, c);

		videoPane.setBorder(BorderFactory.createTitledBorder("Video Info"));

		return videoPane;

	}

	/**
	 * Audio grid using the same four-column scheme as the video grid, over rows 0 to 3.
	 */
	private JPanel buildAudioInfoPane() {

		JPanel audioPane = new JPanel();
		audioPane.setLayout(new GridBagLayout());

		jlAudioSource = new JLabel(languageSet.getLanProperty("Audio Input Source"), JLabel.LEFT);

		jlAudioSource.setPreferredSize(new Dimension(150, 20));

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		audioPane.add(jlAudioSource, c);

		jcbAudioSource = new JComboBox();
		jcbAudioSource.setPreferredSize(new Dimension(130, 20));
		jcbAudioSource.addItem("Composite Audio");
		jcbAudioSource.addItem("SDI Audio");
		c.gridx = 2;
		audioPane.add(jcbAudioSource, c);

		jlLayer = new JLabel(languageSet.getLanProperty("Audio Layer"), JLabel.LEFT);

		jlLayer.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		audioPane.add(jlLayer, c);

		// Item order matters: getLayer and setLayer map index 0 to code 1 and index 1 to code 0.
		jcbLayer = new JComboBox();
		jcbLayer.setPreferredSize(new Dimension(120, 20));
		jcbLayer.addItem("Layer1");
		jcbLayer.addItem("Layer2");
		c.gridx = 6;
		audioPane.add(jcbLayer, c);

		jlAudioBitRate = new JLabel(languageSet.getLanProperty("Audio Bit Rate"), JLabel.LEFT);

		jlAudioBitRate.setPreferredSize(new Dimension(150, 20));

		c.gridx = 0;
		c.gridy = 1;
		audioPane.add(jlAudioBitRate, c);

		// Six items mapped to bit-rate codes 0 to 5.
		jcbAudioBitRate = new JComboBox();
		jcbAudioBitRate.setPreferredSize(new Dimension(130, 20));
		jcbAudioBitRate.addItem("32K");
		jcbAudioBitRate.addItem("64K");
		jcbAudioBitRate.addItem("128K");
		jcbAudioBitRate.addItem("192K");
		jcbAudioBitRate.addItem("256K");
		jcbAudioBitRate.addItem("384K");
		c.gridx = 2;
		audioPane.add(jcbAudioBitRate, c);

		jlChannel = new JLabel(languageSet.getLanProperty("Audio Channel"), JLabel.LEFT);

		jlChannel.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		audioPane.add(jlChannel, c);

		// Four items mapped to channel codes 0 to 3.
		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(120, 20));
		jcbChannel.addItem("Stereo");
		jcbChannel.addItem("Joint Stereo");
		jcbChannel.addItem("Dual Channel");
		jcbChannel.addItem("Single Channel");
		c.gridx = 6;
		audioPane.add(jcbChannel, c);

		jlSample = new JLabel(languageSet.getLanProperty("Audio Sample"), JLabel.LEFT);

		jlSample.setPreferredSize(new Dimension(150, 20));

		c.gridx = 0;
		c.gridy = 2;
		audioPane.add(jlSample, c);

		// Three items mapped to sample codes 0 to 2.
		jcbSample = new JComboBox();
		jcbSample.setPreferredSize(new Dimension(130, 20));
		jcbSample.addItem("32K");
		jcbSample.addItem("44.1K");
		jcbSample.addItem("48K");
		c.gridx = 2;
		audioPane.add(jcbSample, c);

		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), JLabel.LEFT);

		jlAudioLevel.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		audioPane.add(jlAudioLevel, c);

		// The audio level cell holds a small panel containing both a text field and a slider, not
		// a single widget.
		JPanel paneJS = buildJSPane();
		c.gridx = 6;

		audioPane.add(paneJS, c);

		j1AesGroup = new JLabel("AES Group", JLabel.LEFT);

		j1AesGroup.setPreferredSize(new Dimension(150, 20));

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 3;
		audioPane.add(j1AesGroup, c);

		// Four items mapped to codes 0 to 3. The combo box is disabled when the bean supplies -1.
		jcbAesGroup = new JComboBox();
		jcbAesGroup.setPreferredSize(new Dimension(130, 20));
		jcbAesGroup.addItem("Group1");
		jcbAesGroup.addItem("Group2");
		jcbAesGroup.addItem("Group3");
		jcbAesGroup.addItem("Group4");
		c.gridx = 2;
		audioPane.add(jcbAesGroup, c);

		audioPane.setBorder(BorderFactory.createTitledBorder("Audio Info"));

		return audioPane;

	}

	/**
	 * Builds the flow-laid-out pair of audio level text field and slider. This panel is registered
	 * as the listener on both, so editing either one updates the other.
	 */
	private JPanel buildJSPane() {

		JPanel pane = new JPanel();

		jtfAudioLevel = new JTextField();
		jtfAudioLevel.addActionListener(this);
		jtfAudioLevel.setPreferredSize(new Dimension(30, 20));
		pane.add(jtfAudioLevel);

		// Range 0 to 63, starting at 0. A major spacing of 63 puts labels only at 0 and 63, and a
		// minor spacing of 7 draws ticks at 0, 7, 14, and so on up to 63.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL, 0, 63, 0);

		jsAudioLevel.addChangeListener(this);

		jsAudioLevel.setMajorTickSpacing(63);
		jsAudioLevel.setMinorTickSpacing(7);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);
		jsAudioLevel.setPreferredSize(new Dimension(90, 50));

		pane.add(jsAudioLevel);

		return pane;

	}

	/**
	 * Returns the raw text without trimming, unlike the other text getters, so surrounding spaces
	 * reach the caller.
	 */
	public String getAudioLevel() {

		String audioLevel = jtfAudioLevel.getText();

		return audioLevel;
	}

	/**
	 * Writes the text first, then moves the slider. The slider's model clamps the value to 0 to
	 * 63, and if the slider position actually changes, stateChanged rewrites the text. For
	 * example, 80 ends up showing as 63.
	 */
	public void setAudioLevel(int audioLevel) {

		jtfAudioLevel.setText(String.valueOf(audioLevel));
		jsAudioLevel.setValue(audioLevel);

	}

	/**
	 * A code of -1 disables the combo box and leaves its selection as it was. Codes 0 to 3 select
	 * that index and re-enable it. Any other code re-enables it without changing the selection.
	 */
	public void setAesGroup(int aesGroup) {

		// 记得在ECMX3000VAOutInfoBean里面的定义

		if (aesGroup == -1) {
			jcbAesGroup.setEnabled(false);
		}
		else {
			switch (aesGroup) {
			case 0:
				jcbAesGroup.setSelectedIndex(0);
				break;
			case 1:
				jcbAesGroup.setSelectedIndex(1);
				break;
			case 2:
				jcbAesGroup.setSelectedIndex(2);
				break;
			case 3:
				jcbAesGroup.setSelectedIndex(3);
				break;
			default:
				break;
			}
			jcbAesGroup.setEnabled(true);
		}

	}

	/**
	 * A disabled combo box reports -1. Otherwise the selected index is returned, and any index
	 * other than 0, 1 or 2 is reported as 3.
	 */
	public int getAesGroup() {

		// 记得在ECMX3000VAOutInfoBean里面的定义

		if (jcbAesGroup.isEnabled()) {
			int aesGroup = jcbAesGroup.getSelectedIndex();
			if (aesGroup == 0) {
				return 0;
			}
			else if (aesGroup == 1) {
				return 1;
			}
			else if (aesGroup == 2) {
				return 2;
			}
			else {
				return 3;
			}
		}
		else {
			return -1;
		}

	}

	/**
	 * Index 0 gives 0, and any other index gives 1.
	 */
	public int getAudioSource() {

		// 记得在ECMX3000VAOutInfoBean里面的定义

		int audioSource = jcbAudioSource.getSelectedIndex();

		if (audioSource == 0) {
			return 0;
		}
		else {
			return 1;
		}

	}

	/**
	 * Codes other than 0 and 1 leave the current selection unchanged.
	 */
	public void setAudioSource(int audioSource) {

		// 记得在ECMX3000VAOutInfoBean中的定义
		switch (audioSource) {
		case 0:
			jcbAudioSource.setSelectedIndex(0);
			break;
		case 1:
			jcbAudioSource.setSelectedIndex(1);
			break;

		default:
			break;
		}

	}

	/**
	 * Indexes 0 to 4 are returned as they are, and anything else is reported as 5.
	 */
	public int getAudioBitRate() {

		// 记得在ECMX3000VAOutInfoBean中的定义

		int audioBitRate = jcbAudioBitRate.getSelectedIndex();
		if (audioBitRate == 0) {
			return 0;
		}
		else if (audioBitRate == 1) {
			return 1;
		}
		else if (audioBitRate == 2) {
			return 2;
		}
		else if (audioBitRate == 3) {
			return 3;
		}
		else if (audioBitRate == 4) {
			return 4;
		}
		else {
			return 5;
		}

	}

	/**
	 * Codes outside 0 to 5 leave the selection unchanged.
	 */
	public void setAudioBitRate(int audioBitRate) {

		// 记得在ECMX3000VAOutInfoBean中的定义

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
		default:
			break;
		}

	}

	/**
	 * The text is returned as typed, minus surrounding spaces, so converting it to a number is
	 * left to the caller.
	 */
	public String getEncodingBitRate() {

		String encodingBitRate = jtfEncodingBitRate.getText().trim();

		return encodingBitRate;

	}

	public void setEncodingBitRate(int encodingBitRate) {

		jtfEncodingBitRate.setText(String.valueOf(encodingBitRate));

	}

	/**
	 * Converts a value in bits per second to megabits per second, formatted for the default locale
	 * with at least six decimals. For example, 2500000 becomes 2.5 and is shown as "2.500000" in a
	 * locale that uses a dot. Large values also get the locale's grouping separators.
	 */
	private String disposeVideoBitRate(int videoBitRate) {

		double bitRateMbps = videoBitRate / 1000000.0;

		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		String formatted = format.format(bitRateMbps);

		return formatted;

	}

	public String getBrightnessControl() {

		String brightnessControl = jtfBrightnessControl.getText().trim();

		return brightnessControl;

	}

	public void setBrightnessControl(int brightnessControl) {

		jtfBrightnessControl.setText(String.valueOf(brightnessControl));

	}

	/**
	 * Indexes 0 to 2 pass through, and anything else becomes 3.
	 */
	public int getChannel() {

		// 记得在ECMX3000VAOutInfoBean中的定义

		int channel = jcbChannel.getSelectedIndex();

		if (channel == 0) {
			return 0;
		}
		else if (channel == 1) {
			return 1;
		}
		else if (channel == 2) {
			return 2;
		}
		else {
			return 3;
		}

	}

	public void setChannel(int channel) {

		// 记得在ECMX3000VAOutInfoBean中的定义

		switch (channel) {
		case 0:
			jcbChannel.setSelectedIndex(0);
			break;
		case 1:
			jcbChannel.setSelectedIndex(1);
			break;
		case 2:
			jcbChannel.setSelectedIndex(2);
			break;
		case 3:
			jcbChannel.setSelectedIndex(3);
			break;
		default:
			break;
		}

	}

	public String getContrastControl() {

		String contrastControl = jtfContrastControl.getText().trim();

		return contrastControl;

	}

	public void setContrastControl(int contrastControl) {

		jtfContrastControl.setText(String.valueOf(contrastControl));

	}

	/**
	 * Indexes 0 to 2 pass through, and anything else becomes 3.
	 */
	public int getGop() {

		// 记得在ECMX3000VAOutInfoBean中的定义

		int gop = jcbGop.getSelectedIndex();
		if (gop == 0) {
			return 0;
		}
		else if (gop == 1) {
			return 1;
		}
		else if (gop == 2) {
			return 2;
		}
		else {
			return 3;
		}

	}

	public void setGop(int gop) {

		// 记得在ECMX3000VAOutInfoBean中的定义

		switch (gop) {
		case 0:
			jcbGop.setSelectedIndex(0);
			break;
		case 1:
			jcbGop.setSelectedIndex(1);
			break;
		case 2:
			jcbGop.setSelectedIndex(2);
			break;
		case 3:
			jcbGop.setSelectedIndex(3);
			break;
		default:
			break;
		}

	}

	public String getHueControl() {

		String hueControl = jtfHueControl.getText().trim();

		return hueControl;

	}

	public void setHueControl(int hueControl) {

		jtfHueControl.setText(String.valueOf(hueControl));

	}

	/**
	 * The mapping is inverted: index 0 ("Layer1") gives code 1, and index 1 ("Layer2") gives code
	 * 0.
	 */
	public int getLayer() {

		// 记得在ECMX3000VAOutInfoBean中的定义

		int layer = jcbLayer.getSelectedIndex();

		if (layer == 0) {
			return 1;
		}
		else {
			return 0;
		}

	}

	/**
	 * Mirrors getLayer: code 0 selects index 1, and code 1 selects index 0. Other codes change
	 * nothing.
	 */
	public void setLayer(int layer) {

		// 记得在ECMX3000VAOutInfoBean中的定义

		switch (layer) {
		case 0:
			jcbLayer.setSelectedIndex(1);
			break;
		case 1:
			jcbLayer.setSelectedIndex(0);
			break;
		default:
			break;
		}

	}

	/**
	 * Indexes 0 and 1 pass through, and anything else becomes 2.
	 */
	public int getMode() {

		// 记得在ECMX3000VAOutInfoBean中的定义

		int mode = jcbMode.getSelectedIndex();

		if (mode == 0) {
			return 0;
		}
		else if (mode == 1) {
			return 1;
		}
		else {
			return 2;
		}

	}

	public void setMode(int mode) {

		// 记得在ECMX3000VAOutInfoBean中的定义

		switch (mode) {
		case 0:
			jcbMode.setSelectedIndex(0);
			break;
		case 1:
			jcbMode.setSelectedIndex(1);
			break;
		case 2:
			jcbMode.setSelectedIndex(2);
			break;
		default:
			break;
		}

	}

	/**
	 * Indexes 0 to 5 pass through, and anything else becomes 6.
	 */
	public int getResolution() {

		// 记得在ECMX3000VAOutInfoBean中的定义

		int resolution = jcbResolution.getSelectedIndex();

		if (resolution == 0) {
			return 0;
		}
		else if (resolution == 1) {
			return 1;
		}
		else if (resolution == 2) {
			return 2;
		}
		else if (resolution == 3) {
			return 3;
		}
		else if(resolution == 4) {
			return 4;
		}
		else if(resolution == 5) {
			return 5;
		}
		else {
			return 6;
		}

	}

	public void setResolution(int resolution) {

		// 记得在ECMX3000VAOutInfoBean中的定义

		switch (resolution) {
		case 0:
			jcbResolution.setSelectedIndex(0);
			break;
		case 1:
			jcbResolution.setSelectedIndex(1);
			break;
		case 2:
			jcbResolution.setSelectedIndex(2);
			break;
		case 3:
			jcbResolution.setSelectedIndex(3);
			break;
		case 4:
			jcbResolution.setSelectedIndex(4);
			break;
		case 5:
			jcbResolution.setSelectedIndex(5);
			break;
		case 6:
			jcbResolution.setSelectedIndex(6);
			break;
		default:
			break;
		}

	}

	/**
	 * Indexes 0 and 1 pass through, and anything else becomes 2.
	 */
	public int getSample() {

		// 记得在ECMX3000VAOutInfoBean中的定义

		int sample = jcbSample.getSelectedIndex();

		if (sample == 0) {
			return 0;
		}
		else if (sample == 1) {
			return 1;
		}
		else {
			return 2;
		}

	}

	public void setSample(int sample) {

		// 记得在ECMX3000VAOutInfoBean中的定义

		switch (sample) {
		case 0:
			jcbSample.setSelectedIndex(0);
			break;
		case 1:
			jcbSample.setSelectedIndex(1);
			break;
		case 2:
			jcbSample.setSelectedIndex(2);
			break;
		default:
			break;
		}

	}

	public String getSaturationControl() {

		String saturationControl = jtfSaturationControl.getText().trim();

		return saturationControl;

	}

	public void setSaturationControl(int saturationControl) {

		jtfSaturationControl.setText(String.valueOf(saturationControl));

	}

	/**
	 * Indexes 0 and 1 pass through, and anything else becomes 2.
	 */
	public int getVideoSource() {

		// 记得在ECMX3000VAOutInfoBean中定义

		int videoSource = jcbVideoSource.getSelectedIndex();

		if (videoSource == 0) {
			return 0;
		}
		else if (videoSource == 1) {
			return 1;
		}
		else {
			return 2;
		}

	}

	public void setVideoSource(int videoSource) {

		// 记得在ECMX3000VAOutInfoBean中的定义

		switch (videoSource) {
		case 0:
			jcbVideoSource.setSelectedIndex(0);
			break;
		case 1:
			jcbVideoSource.setSelectedIndex(1);
			break;
		case 2:
			jcbVideoSource.setSelectedIndex(2);
			break;
		default:
			break;
		}

	}

	/**
	 * A disabled combo box reports -1. Otherwise index 0 gives 0, and any other index gives 1.
	 */
	public int getAspectRatio() {

		// 记得在ECMX3000VAOutInfoBean中定义

		if (jcbAspectRatio.isEnabled()) {

			int aspectRatio = jcbAspectRatio.getSelectedIndex();

			if (aspectRatio == 0) {
				return 0;
			}
			else {
				return 1;
			}
		}
		else {
			return -1;
		}

	}

	/**
	 * A code of -1 disables the combo box and keeps its selection. Codes 0 and 1 select that index
	 * and enable it. Any other code enables it with the selection unchanged.
	 */
	public void setAspectRatio(int aspectRatio) {

		// 记得在ECMX3000VAOutInfoBean中的定义

		if (aspectRatio == -1) {
			jcbAspectRatio.setEnabled(false);
		}
		else {
			switch (aspectRatio) {
			case 0:
				jcbAspectRatio.setSelectedIndex(0);
				break;
			case 1:
				jcbAspectRatio.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbAspectRatio.setEnabled(true);
		}

	}

	/**
	 * Returns null instead of text while the field is disabled. This is the text counterpart of
	 * the -1 code used elsewhere, so callers must handle null.
	 */
	public String getGopSize() {

		if (jtfGopSize.isEnabled()) {
			return jtfGopSize.getText().trim();
		}
		else {
			return null;
		}

	}

	/**
	 * A value of -1 disables the field and keeps whatever text it held. Any other value is shown
	 * and re-enables the field.
	 */
	public void setGopSize(int gopSize) {

		if (gopSize == -1) {
			jtfGopSize.setEnabled(false);
		}
		else {
			jtfGopSize.setText(String.valueOf(gopSize));
			jtfGopSize.setEnabled(true);
		}

	}

	/**
	 * Opens the panel through the no-argument constructor, so no bean is shown and the four
	 * buttons have no listeners.
	 */
	static public void main(String[] args) {

		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new ECMX3000VAOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

	}

	public ECMX3000VAOutInfoBean getVaOutInfoBean() {
		return vaOutInfoBean;
	}

	/**
	 * Fires when Enter is pressed in the audio level field, the only component here that registers
	 * this panel as an action listener.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() instanceof JTextField) {
			// The text is converted with the Integer constructor, so empty or non-numeric text
			// throws NumberFormatException. An out-of-range number is clamped by the slider. When
			// that moves the slider, stateChanged writes the clamped value back: typing 99 shows
			// 63.
			jsAudioLevel.setValue(new Integer(jtfAudioLevel.getText()));
		}

	}

	/**
	 * Runs on every slider change, including those caused by setValue in setAudioLevel and
	 * actionPerformed, and copies the slider value into the text field.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {

		jtfAudioLevel.setText(String.valueOf(((JSlider) e.getSource()).getValue()));

	}

}
