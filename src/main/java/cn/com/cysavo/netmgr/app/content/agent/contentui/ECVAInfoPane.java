/*
 * A Swing panel for viewing and editing encoder settings: video and audio controls sit in two
 * titled grids above a row of four buttons. The constructor only loads the language set, and
 * `buildUI` must run once before any getter or setter, because until then every control field is
 * null. Each setter takes an integer device value and treats a negative value as "not supported",
 * which disables the control. Each getter returns -1 for a disabled combo box and null for a
 * disabled number field, so a value that was absent when read in is reported as absent on the way
 * out. In this class, only `stateChanged` has a body among the listener methods, and no listener
 * is registered on any component.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * The class implements five listener interfaces, but `stateChanged` only runs if some caller adds
 * this pane as a `ChangeListener` on a slider.
 */
public class ECVAInfoPane extends JPanel implements ActionListener, ChangeListener, PropertyChangeListener, ItemListener, FocusListener {
	/**
	 * `getClass()` returns the runtime class, so a subclass logs under its own name rather than
	 * under this class.
	 */
	protected Logger	logger				= Logger.getLogger(getClass());

	protected JNumberField jnfVideoGopSize;
	protected JNumberField jnfBitRate4Encode;
	protected JNumberField jnfVideoSaturation;
	protected JNumberField jnfVideoHue;
	protected JNumberField jnfVideoBrightness;
	protected JNumberField jnfVideoContrast;
	protected JNumberField jnfAudioLevel;

	/**
	 * For every combo box, the order of its `addItem` calls fixes the numeric code that its getter
	 * and setter exchange.
	 */
	protected JComboBox jcbVideoSource;
	protected JComboBox jcbVideoResolution;
	protected JComboBox jcbVideoGop;
	protected JComboBox jcbVideoMode;
	protected JComboBox jcbVideoAspectRatio;
	protected JComboBox jcbVideoSpatialFilterMode;
	protected JComboBox jcbAudioSource;
	protected JComboBox jcbAudioLayer;
	protected JComboBox jcbAudioBitRate;
	protected JComboBox jcbAudioChannel;
	protected JComboBox jcbAudioSample;
	protected JComboBox jcbAudioAesGroup;

	/**
	 * The buttons are created in `buildButtonPane`.
	 */
	protected JButton jbApply;
	protected JButton jbRefresh;
	protected JButton jbLoad;
	protected JButton jbSave;
	
	/**
	 * The slider is created in `buildJSPane` next to `jnfAudioLevel`, with a range of 0 to 63.
	 */
	protected JSlider jsAudioLevel;
	// 电平以下拉框选择的设备（子类 buildJSPane 中创建）
	protected JComboBox jcbAudioLevel;
	// 每 PES 音频帧数：随读到的音频源高字节保存，发送时原样带回（-1 表示设备无此项）
	protected int audioFramesNumPerPES = -1;
	/**
	 * The labels below are translated through `getLanProperty` on this shared instance.
	 */
	protected PropertySet languageSet = null;
	/**
	 * Only the language set is fetched here, so the pane stays empty until `buildUI` creates and
	 * lays out the controls.
	 */
	public ECVAInfoPane() {
		languageSet = PropertySet.getInstance();
	}

	/**
	 * This creates every control, so it must be called once before any getter or setter; calling
	 * it again would build a second set of components and reassign the fields.
	 */
	protected void buildUI() {
		this.setLayout(new BorderLayout());

		JPanel vaOutPane = buildVAInputPane();
		JPanel buttonPane = buildButtonPane();

		this.add(vaOutPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * The video grid goes in row 0 and the audio grid in row 1, and each spans two columns of the
	 * outer grid.
	 */
	protected JPanel buildVAInputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel videoPane = buildVideoInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(videoPane, c);

		JPanel audioPane = buildAudioInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(audioPane, c);

		return pane;
	}

	/**
	 * Buttons are added left to right in the panel's default flow layout. Each one keeps an
	 * English action command while its label is translated.
	 */
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Because the command stays "Apply" in every language, a handler can compare commands
		// without depending on the displayed text.
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);

		return pane;
	}

	/**
	 * This builds five rows, each with two label/control pairs at grid columns 0, 2, 4 and 6. The
	 * single constraints object is reused, so settings made once carry forward to every later
	 * `add` call.
	 */
	protected JPanel buildVideoInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlVideoSource = new JLabel(languageSet.getLanProperty("Video Input Source"), SwingConstants.LEFT);
		jlVideoSource.setPreferredSize(new Dimension(150, 20));
		// `gridwidth` is set only here, so every label and control in this grid spans two columns.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoSource, c);

		// Index 0 is S Video, 1 is Composite Video and 2 is SDI Video. These indexes are the codes
		// used by `getVideoSource` and `setVideoSource`.
		jcbVideoSource = new JComboBox();
		jcbVideoSource.setPreferredSize(new Dimension(130, 20));
		jcbVideoSource.addItem("S Video");
		jcbVideoSource.addItem("Composite Video");
		jcbVideoSource.addItem("SDI Video");
		c.gridx = 2;
		pane.add(jcbVideoSource, c);

		JLabel jlResolution = new JLabel(languageSet.getLanProperty("Video Resolution"), SwingConstants.LEFT);
		jlResolution.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlResolution, c);

		// The seven entries map to codes 0 through 6 in the order they are added.
		jcbVideoResolution = new JComboBox();
		jcbVideoResolution.setPreferredSize(new Dimension(120, 20));
		jcbVideoResolution.addItem("D1");
		jcbVideoResolution.addItem("HD1");
		jcbVideoResolution.addItem("SIF");
		jcbVideoResolution.addItem("QSIF");
		jcbVideoResolution.addItem("Slice screen");
		jcbVideoResolution.addItem("2/3D1");
		jcbVideoResolution.addItem("3/4D1");
		c.gridx = 6;
		pane.add(jcbVideoResolution, c);

		JLabel jlGop = new JLabel("GOP", SwingConstants.LEFT);
		jlGop.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlGop, c);

		// The four GOP patterns map to codes 0 to 3 in the order listed.
		jcbVideoGop = new JComboBox();
		jcbVideoGop.setPreferredSize(new Dimension(130, 20));
		jcbVideoGop.addItem("IIIIIIIII");
		jcbVideoGop.addItem("IPPPPPPPP");
		jcbVideoGop.addItem("IBIPBPBPB");
		jcbVideoGop.addItem("IBBPBBPBB");
		c.gridx = 2;
		pane.add(jcbVideoGop, c);

		JLabel jlMode = new JLabel("Mode", SwingConstants.LEFT);
		jlMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlMode, c);

		// PAL, NTSC and SECAM are codes 0, 1 and 2.
		jcbVideoMode = new JComboBox();
		jcbVideoMode.setPreferredSize(new Dimension(120, 20));
		jcbVideoMode.addItem("PAL");
		jcbVideoMode.addItem("NTSC");
		jcbVideoMode.addItem("SECAM");
		c.gridx = 6;
		pane.add(jcbVideoMode, c);

		JLabel jlEncodingBitRate = new JLabel(languageSet.getLanProperty("Encoding BitRate"), SwingConstants.LEFT);
		jlEncodingBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlEncodingBitRate, c);

		jnfBitRate4Encode = new JNumberField(5, 0, 99999);
		jnfBitRate4Encode.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jnfBitRate4Encode, c);

		JLabel jlSaturationControl = new JLabel(languageSet.getLanProperty("Video Saturation Control"), SwingConstants.LEFT);
		jlSaturationControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlSaturationControl, c);

		jnfVideoSaturation = new JNumberField(3, 0, 255);
		jnfVideoSaturation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		pane.add(jnfVideoSaturation, c);

		JLabel jlHueControl = new JLabel(languageSet.getLanProperty("Video Hue Control"), SwingConstants.LEFT);
		jlHueControl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlHueControl, c);

		jnfVideoHue = new JNumberField(3, 0, 255);
		jnfVideoHue.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jnfVideoHue, c);

		JLabel jlBrightnessControl = new JLabel(languageSet.getLanProperty("Video Brightness Control"), SwingConstants.LEFT);
		jlBrightnessControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlBrightnessControl, c);

		jnfVideoBrightness = new JNumberField(3, 0, 255);
		jnfVideoBrightness.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		pane.add(jnfVideoBrightness, c);

		JLabel jlContrastControl = new JLabel(languageSet.getLanProperty("Video Contrast Control"), SwingConstants.LEFT);
		jlContrastControl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlContrastControl, c);

		jnfVideoContrast = new JNumberField(3, 0, 255);
		jnfVideoContrast.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jnfVideoContrast, c);

		JLabel jlGopSize = new JLabel("GOP Size", SwingConstants.LEFT);
		jlGopSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlGopSize, c);

		jnfVideoGopSize = new JNumberField(3, 0, 255);
		jnfVideoGopSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		pane.add(jnfVideoGopSize, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Info")));
		return pane;
	}

	/**
	 * This uses a fresh constraints object, so `gridwidth` keeps its default of 1. The four grid
	 * columns hold label, control, label, control; the fourth row holds only the AES group pair.
	 */
	protected JPanel buildAudioInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAudioSource = new JLabel(languageSet.getLanProperty("Audio Input Source"), SwingConstants.LEFT);
		jlAudioSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioSource, c);

		// Composite Audio is code 0 and SDI Audio is code 1.
		jcbAudioSource = new JComboBox();
		jcbAudioSource.setPreferredSize(new Dimension(130, 20));
		jcbAudioSource.addItem("Composite Audio");
		jcbAudioSource.addItem("SDI Audio");
		c.gridx = 1;
		pane.add(jcbAudioSource, c);

		JLabel jlLayer = new JLabel(languageSet.getLanProperty("Audio Layer"), SwingConstants.LEFT);
		jlLayer.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlLayer, c);

		// The displayed order is the reverse of the device codes: `getAudioLayer` and
		// `setAudioLayer` swap the two indexes.
		jcbAudioLayer = new JComboBox();
		jcbAudioLayer.setPreferredSize(new Dimension(130, 20));
		jcbAudioLayer.addItem("Layer1");
		jcbAudioLayer.addItem("Layer2");
		c.gridx = 3;
		pane.add(jcbAudioLayer, c);

		JLabel jlChannel = new JLabel(languageSet.getLanProperty("Audio Channel"), SwingConstants.LEFT);
		jlChannel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlChannel, c);

		jcbAudioChannel = new JComboBox();
		jcbAudioChannel.setPreferredSize(new Dimension(130, 20));
		jcbAudioChannel.addItem("Stereo");
		jcbAudioChannel.addItem("Joint Stereo");
		jcbAudioChannel.addItem("Dual Channel");
		jcbAudioChannel.addItem("Single Channel");
		c.gridx = 1;
		pane.add(jcbAudioChannel, c);

		JLabel jlAudioBitRate = new JLabel(languageSet.getLanProperty("Audio Bit Rate") + "(Kb/s)", SwingConstants.LEFT);
		jlAudioBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioBitRate, c);

		// The six rates map to codes 0 to 5 in the order listed.
		jcbAudioBitRate = new JComboBox();
		jcbAudioBitRate.setPreferredSize(new Dimension(130, 20));
		jcbAudioBitRate.addItem("32K");
		jcbAudioBitRate.addItem("64K");
		jcbAudioBitRate.addItem("128K");
		jcbAudioBitRate.addItem("192K");
		jcbAudioBitRate.addItem("256K");
		jcbAudioBitRate.addItem("384K");
		c.gridx = 3;
		pane.add(jcbAudioBitRate, c);

		JLabel jlSample = new JLabel(languageSet.getLanProperty("Audio Sample"), SwingConstants.LEFT);
		jlSample.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSample, c);

		// 32K, 44.1K and 48K are codes 0, 1 and 2.
		jcbAudioSample = new JComboBox();
		jcbAudioSample.setPreferredSize(new Dimension(130, 20));
		jcbAudioSample.addItem("32K");
		jcbAudioSample.addItem("44.1K");
		jcbAudioSample.addItem("48K");
		c.gridx = 1;
		pane.add(jcbAudioSample, c);

		JLabel jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), SwingConstants.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioLevel, c);

		// The level control comes from an overridable method, so a subclass can put a different
		// widget in this cell.
		JPanel paneJS = buildJSPane();
		c.gridx = 3;
		pane.add(paneJS, c);

		JLabel j1AesGroup = new JLabel(languageSet.getLanProperty("AES Group"), SwingConstants.LEFT);
		j1AesGroup.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(j1AesGroup, c);

		// Group1 to Group4 are codes 0 to 3.
		jcbAudioAesGroup = new JComboBox();
		jcbAudioAesGroup.setPreferredSize(new Dimension(130, 20));
		jcbAudioAesGroup.addItem("Group1");
		jcbAudioAesGroup.addItem("Group2");
		jcbAudioAesGroup.addItem("Group3");
		jcbAudioAesGroup.addItem("Group4");
		c.gridx = 1;
		pane.add(jcbAudioAesGroup, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Info")));
		return pane;
	}

	/**
	 * This default version pairs a number field with a slider, and both start empty or at 0. It
	 * adds no listeners between them, so they stay in step only through `setAudioLevel`, or
	 * through `stateChanged` once the pane is registered on the slider.
	 */
	protected JPanel buildJSPane() {
		JPanel pane = new JPanel();

		jnfAudioLevel = new JNumberField(2, 0, 63);
		jnfAudioLevel.setPreferredSize(new Dimension(30, 20));
		jnfAudioLevel.setToolTipText("0 ~ 63");
		pane.add(jnfAudioLevel);

		// The slider runs from 0 to 63 and starts at 0.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL, 0, 63, 0);
		// A major spacing of 63 puts labels only at 0 and 63. The minor spacing of 7 draws ten
		// ticks: 0, 7, 14 and so on up to 63.
		jsAudioLevel.setMajorTickSpacing(63);  
		jsAudioLevel.setMinorTickSpacing(7);  
		jsAudioLevel.setPaintTicks(true);  
		jsAudioLevel.setPaintLabels(true);  
		jsAudioLevel.setPreferredSize(new Dimension(90, 50));
		pane.add(jsAudioLevel);

		return pane;
	}

	/**
	 * Index 0 returns 0 and index 1 returns 1. Any other index returns 2, including -1 when
	 * nothing is selected.
	 */
	public int getVideoSource() {
		if (jcbVideoSource.isEnabled()) {
			int selIndex = jcbVideoSource.getSelectedIndex();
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
	 * A negative value disables the box and keeps its current selection. Values 0 to 2 select that
	 * entry. A larger value such as 5 matches no case, leaving the selection unchanged, but still
	 * enables the box.
	 */
	protected void setVideoSource(int videoSource) {
		if (videoSource < 0) {
			jcbVideoSource.setEnabled(false);
		} else {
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
			}
			jcbVideoSource.setEnabled(true);
		}
	}

	/**
	 * Indexes 0 to 5 pass through unchanged, and anything else, including -1, becomes 6.
	 */
	public int getVideoResolution() {
		if (jcbVideoResolution.isEnabled()) {
			int selIndex = jcbVideoResolution.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else if (selIndex == 2) {
				return 2;
			} else if (selIndex == 3) {
				return 3;
			} else if (selIndex == 4) {
				return 4;
			} else if (selIndex == 5) {
				return 5;
			} else {
				return 6;
			}
		}
		return -1;
	}

	/**
	 * Values above 6 fall through every case and only enable the box, keeping the previous
	 * selection.
	 */
	protected void setVideoResolution(int videoResolution) {
		if (videoResolution < 0) {
			jcbVideoResolution.setEnabled(false);
		} else {
			switch (videoResolution) {
			case 0:
				jcbVideoResolution.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoResolution.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoResolution.setSelectedIndex(2);
				break;
			case 3:
				jcbVideoResolution.setSelectedIndex(3);
				break;
			case 4:
				jcbVideoResolution.setSelectedIndex(4);
				break;
			case 5:
				jcbVideoResolution.setSelectedIndex(5);
				break;
			case 6:
				jcbVideoResolution.setSelectedIndex(6);
				break;
			}
			jcbVideoResolution.setEnabled(true);
		}
	}

	/**
	 * Indexes 0 and 1 pass through, and every other index becomes 2.
	 */
	public int getVideoMode() {
		if (jcbVideoMode.isEnabled()) {
			int selIndex = jcbVideoMode.getSelectedIndex();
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
	 * Negative disables the box. Values 0 to 2 select the entry. Higher values just enable it.
	 */
	protected void setVideoMode(int videoMode) {
		if (videoMode < 0) {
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
			}
			jcbVideoMode.setEnabled(true);
		}
	}

	/**
	 * This returns the trimmed text, which may be empty, so the caller has to handle parsing. A
	 * disabled field yields null.
	 */
	public String getVideoGopSize() {
		if (jnfVideoGopSize.isEnabled()) {
			String videoGopSize = jnfVideoGopSize.getText().trim();
			return videoGopSize;
		} else {
			return null;
		}
	}

	/**
	 * A negative value disables the field but leaves its previous text in place. `getVideoGopSize`
	 * then returns null, no matter what text is shown.
	 */
	protected void setVideoGopSize(int videoGopSize) {
		if (videoGopSize < 0) {
			jnfVideoGopSize.setEnabled(false);
		} else {
			jnfVideoGopSize.setText(String.valueOf(videoGopSize));
			jnfVideoGopSize.setEnabled(true);
		}
	}

	/**
	 * Indexes 0 to 2 pass through, and any other index becomes 3.
	 */
	public int getVideoGop() {
		if (jcbVideoGop.isEnabled()) {
			int selIndex = jcbVideoGop.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else if (selIndex == 2) {
				return 2;
			} else {
				return 3;
			}
		}
		return -1;
	}

	/**
	 * Values 0 to 3 select the matching pattern. Other non-negative values only enable the box.
	 */
	protected void setVideoGop(int videoGop) {
		if (videoGop < 0) {
			jcbVideoGop.setEnabled(false);
		} else {
			switch (videoGop) {
			case 0:
				jcbVideoGop.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoGop.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoGop.setSelectedIndex(2);
				break;
			case 3:
				jcbVideoGop.setSelectedIndex(3);
				break;
			}
			jcbVideoGop.setEnabled(true);
		}
	}

	/**
	 * This follows the same contract as `getVideoGopSize`: the trimmed text is returned when
	 * enabled and null when disabled.
	 */
	public String getVideoSaturation() {
		if (jnfVideoSaturation.isEnabled()) {
			String videoSaturation = jnfVideoSaturation.getText().trim();
			return videoSaturation;
		} else {
			return null;
		}
	}

	/**
	 * Negative disables the field without clearing it. Otherwise the decimal text is written and
	 * the field is enabled.
	 */
	protected void setVideoSaturation(int videoSaturation) {
		if (videoSaturation < 0) {
			jnfVideoSaturation.setEnabled(false);
		} else {
			jnfVideoSaturation.setText(String.valueOf(videoSaturation));
			jnfVideoSaturation.setEnabled(true);
		}
	}

	/**
	 * This returns the trimmed text when enabled and null when disabled.
	 */
	public String getVideoBrightness() {
		if (jnfVideoBrightness.isEnabled()) {
			String videoBrightness = jnfVideoBrightness.getText().trim();
			return videoBrightness;
		} else {
			return null;
		}
	}

	protected void setVideoBrightness(int videoBrightness) {
		if (videoBrightness < 0) {
			jnfVideoBrightness.setEnabled(false);
		} else {
			jnfVideoBrightness.setText(String.valueOf(videoBrightness));
			jnfVideoBrightness.setEnabled(true);
		}
	}

	/**
	 * This returns the trimmed text when enabled and null when disabled.
	 */
	public String getVideoContrast() {
		if (jnfVideoContrast.isEnabled()) {
			String videoContrast = jnfVideoContrast.getText().trim();
			return videoContrast;
		} else {
			return null;
		}
	}

	protected void setVideoContrast(int videoContrast) {
		if (videoContrast < 0) {
			jnfVideoContrast.setEnabled(false);
		} else {
			jnfVideoContrast.setText(String.valueOf(videoContrast));
			jnfVideoContrast.setEnabled(true);
		}
	}

	/**
	 * This returns the trimmed text when enabled and null when disabled.
	 */
	public String getVideoHue() {
		if (jnfVideoHue.isEnabled()) {
			String videoHue = jnfVideoHue.getText().trim();
			return videoHue;
		} else {
			return null;
		}
	}

	protected void setVideoHue(int videoHue) {
		if (videoHue < 0) {
			jnfVideoHue.setEnabled(false);
		} else {
			jnfVideoHue.setText(String.valueOf(videoHue));
			jnfVideoHue.setEnabled(true);
		}
	}

	/**
	 * This reads the number field, not the slider, so a slider move reaches the result only after
	 * `stateChanged` has copied it into the field.
	 */
	public String getAudioLevel() {
		if (jnfAudioLevel.isEnabled()) {
			String videoAudioLevel = jnfAudioLevel.getText().trim();
			return videoAudioLevel;
		} else {
			return null;
		}
	}

	/**
	 * 下拉框电平的选项：下标即设备电平值（0 为 12 dB ... 29 为 -17 dB，30 为静音），与 agent5000EC 各面板的同名方法相同。
	 */
	protected void fillAudioLevelItems(JComboBox jcbAudioLevel) {
		String[] items = {"12 dB", "11 dB", "10 dB", "9 dB", "8 dB", "7 dB", "6 dB", "5 dB",
				"4 dB", "3 dB", "2 dB", "1 dB", "0 dB", "-1 dB", "-2 dB", "-3 dB",
				"-4 dB", "-5 dB", "-6 dB", "-7 dB", "-8 dB", "-9 dB", "-10 dB", "-11 dB", "-12 dB",
				"-13 dB", "-14 dB", "-15 dB", "-16 dB", "-17 dB", "Mute"};
		// Existing items are removed first, so filling the same box twice does not double the
		// list.
		jcbAudioLevel.removeAllItems();
		for (String item : items) {
			jcbAudioLevel.addItem(item);
		}
	}

	/**
	 * This stays -1 unless `setAudioFramesNumPerPES` has been called.
	 */
	public int getAudioFramesNumPerPES() {
		return audioFramesNumPerPES;
	}

	protected void setAudioFramesNumPerPES(int audioFramesNumPerPES) {
		this.audioFramesNumPerPES = audioFramesNumPerPES;
	}

	/**
	 * This updates both the field and the slider. A negative value disables only the field; the
	 * slider stays enabled and keeps its old position.
	 */
	protected void setAudioLevel(int audioLevel) {
		if (audioLevel < 0) {
			jnfAudioLevel.setEnabled(false);
		} else {
			jnfAudioLevel.setText(String.valueOf(audioLevel));
			// The slider model clamps to 0 to 63, so a value of 70 shows "70" in the field but
			// leaves the slider at 63. If this pane listens to the slider, the resulting change
			// event writes the slider's value back into the field.
			jsAudioLevel.setValue(audioLevel);
			jnfAudioLevel.setEnabled(true);
		}
	}

	/**
	 * Indexes 0 to 2 pass through, and any other index becomes 3.
	 */
	public int getAudioAesGroup() {
		if (jcbAudioAesGroup.isEnabled()) {
			int selIndex = jcbAudioAesGroup.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else if (selIndex == 2) {
				return 2;
			} else {
				return 3;
			}
		}
		return -1;
	}

	/**
	 * Values 0 to 3 pick a group. Other non-negative values only enable the box.
	 */
	protected void setAudioAesGroup(int audioAesGroup) {
		if (audioAesGroup < 0) {
			jcbAudioAesGroup.setEnabled(false);
		} else {
			switch (audioAesGroup) {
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
			}
			jcbAudioAesGroup.setEnabled(true);
		}
	}

	/**
	 * Only index 0 maps to 0; every other index, including -1, maps to 1.
	 */
	public int getAudioSource() {
		if (jcbAudioSource.isEnabled()) {
			int selIndex = jcbAudioSource.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Values other than 0 and 1 leave the selection unchanged but enable the box.
	 */
	protected void setAudioSource(int audioSource) {
		if (audioSource < 0) {
			jcbAudioSource.setEnabled(false);
		} else {
			switch (audioSource) {
			case 0:
				jcbAudioSource.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioSource.setSelectedIndex(1);
				break;
			}
			jcbAudioSource.setEnabled(true);
		}
	}

	/**
	 * Indexes 0 to 4 pass through, and any other index becomes 5.
	 */
	public int getAudioBitRate() {
		if (jcbAudioBitRate.isEnabled()) {
			int selIndex = jcbAudioBitRate.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else if(selIndex == 2) {
				return 2;
			} else if(selIndex == 3) {
				return 3;
			} else if(selIndex == 4) {
				return 4;
			} else {
				return 5;
			}
		}
		return -1;
	}

	/**
	 * Values 0 to 5 pick a rate. Larger values only enable the box.
	 */
	protected void setAudioBitRate(int audioBitRate) {
		if (audioBitRate < 0) {
			jcbAudioBitRate.setEnabled(false);
		} else {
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
			}
			jcbAudioBitRate.setEnabled(true);
		}
	}

	/**
	 * Indexes 0 to 2 pass through, and any other index becomes 3.
	 */
	public int getAudioChannel() {
		if (jcbAudioChannel.isEnabled()) {
			int selIndex = jcbAudioChannel.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else if(selIndex == 2) {
				return 2;
			} else {
				return 3;
			}
		}
		return -1;
	}

	/**
	 * Values 0 to 3 pick a channel mode. Other non-negative values only enable the box.
	 */
	protected void setAudioChannel(int audioChannel) {
		if (audioChannel < 0) {
			jcbAudioChannel.setEnabled(false);
		} else {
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
	 * The mapping is inverted: the first entry, Layer1, returns 1, and the second entry, like any
	 * other index, returns 0.
	 */
	public int getAudioLayer() {
		if (jcbAudioLayer.isEnabled()) {
			int selIndex = jcbAudioLayer.getSelectedIndex();
			if (selIndex == 0) {
				return 1;
			} else{
				return 0;
			}
		}
		return -1;
	}

	/**
	 * This mirrors the getter. Setting 0 selects index 1, which reads back as 0, and setting 1
	 * selects index 0, which reads back as 1. Any other non-negative value leaves the selection
	 * alone.
	 */
	protected void setAudioLayer(int audioLayer) {
		if (audioLayer < 0) {
			jcbAudioLayer.setEnabled(false);
		} else {
			switch (audioLayer) {
			case 0:
				jcbAudioLayer.setSelectedIndex(1);
				break;
			case 1:
				jcbAudioLayer.setSelectedIndex(0);
				break;
			}
			jcbAudioLayer.setEnabled(true);
		}
	}

	/**
	 * Indexes 0 and 1 pass through, and any other index becomes 2.
	 */
	public int getAudioSample() {
		if (jcbAudioSample.isEnabled()) {
			int selIndex = jcbAudioSample.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else{
				return 2;
			}
		}
		return -1;
	}

	/**
	 * Values 0 to 2 pick a sample rate. Other non-negative values only enable the box.
	 */
	protected void setAudioSample(int audioSample) {
		if (audioSample < 0) {
			jcbAudioSample.setEnabled(false);
		} else {
			switch (audioSample) {
			case 0:
				jcbAudioSample.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioSample.setSelectedIndex(1);
				break;
			case 2:
				jcbAudioSample.setSelectedIndex(2);
				break;
			}
			jcbAudioSample.setEnabled(true);
		}
	}

	/**
	 * This returns the trimmed text when enabled and null when disabled.
	 */
	public String getBitRate4Encode() {
		if (jnfBitRate4Encode.isEnabled()) {
			String result = jnfBitRate4Encode.getText().trim();
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Negative disables the field without clearing it. Otherwise the decimal text is written and
	 * the field is enabled.
	 */
	protected void setBitRate4Encode(int outBitRate4Encode) {
		if (outBitRate4Encode < 0) {
			jnfBitRate4Encode.setEnabled(false);
		} else {
			jnfBitRate4Encode.setText(String.valueOf(outBitRate4Encode));
			jnfBitRate4Encode.setEnabled(true);
		}
	}

	/**
	 * Formats a bit rate given in bit/s as megabits with at least six fraction digits.
	 */
	private String disposeVideoBitRate(int videoBitRate) {
		// The value is divided by one million, so 2500000 becomes 2.5 and 1234567 becomes
		// 1.234567.
		double megaBitRate = (double) videoBitRate / 1000000.0d;
		NumberFormat format = NumberFormat.getInstance();
		// The default instance allows three fraction digits. Raising the minimum to six also
		// raises the maximum, so 2.5 prints as "2.500000", using the default locale's separators.
		format.setMinimumFractionDigits(6);
		String text = format.format(megaBitRate);

		return text;
	}

	/**
	 * This is empty, so button clicks do nothing unless a subclass overrides it and registers the
	 * pane on the buttons.
	 */
	public void actionPerformed(ActionEvent event) {
	}

	/**
	 * The source is cast to `JSlider`, so registering this pane as a `ChangeListener` on any other
	 * component would throw `ClassCastException`. The copy runs one way only, from the slider into
	 * the field.
	 */
	public void stateChanged(ChangeEvent e) {
		jnfAudioLevel.setText(String.valueOf(((JSlider)(e.getSource())).getValue()));
	}

	/**
	 * This and the item and focus handlers below have empty bodies.
	 */
	public void propertyChange(PropertyChangeEvent event) {
	}

	public void itemStateChanged(ItemEvent event) {
	}

	public void focusGained(FocusEvent event) {
	}

	public void focusLost(FocusEvent event) {
	}

	/**
	 * Moves the slider to the given audio level, running on the event dispatch thread.
	 */
	protected void audioLevelSliderChangeBy(final String audioLevel, final JSlider slider) {
		// On the event dispatch thread, the text is parsed and applied at once. Otherwise the same
		// call is queued to run there. An empty string is skipped. Non-numeric text, or null,
		// makes `parseInt` throw `NumberFormatException`, which the catch prints.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				if (!("".equals(audioLevel))) {
					int value = Integer.parseInt(audioLevel);
					slider.setValue(value);
				}
			} else {
				// The queued runnable calls this method again. On the dispatch thread it takes the
				// first branch, and its own try block handles any parse error there.
				Runnable runnable = new Runnable() {
					public void run() {
						audioLevelSliderChangeBy(audioLevel, slider);
					}
				};
				// `invokeLater` returns immediately, so on return from an off-thread call the
				// slider has not moved yet.
				javax.swing.SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
