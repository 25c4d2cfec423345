/*
 * Swing pane that shows and edits the video and audio encoder settings held in an
 * ECMX3001VAInfoBean. The constructor that takes a bean registers the pane with the bean, wires
 * the listeners, and then copies the bean's current video and audio vectors into the widgets.
 * Later property-change events from the bean for those vectors refresh the same widgets. Apply and
 * Refresh go through a VAInfoHandle built around this pane, while Load and Save pass the pane and
 * the bean's producer to the BackupMgr4Ecmx3001 singleton. Integer codes map to combo-box indices,
 * so the item order in the build methods is part of that mapping.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.EncodeAudioInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.EncodeVideoInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ECVAInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.backup.BackupMgr4Ecmx3001;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001VAInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener.VAInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.VAInfoHandleIF;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 视频音频面板
 * 
 */
public class ECMX3001VAInfoPane extends ECVAInfoPane {
	// 视频音频属性
	private ECMX3001VAInfoBean vaOutInfoBean = null;

	/**
	 * Created in initListener with this pane and used by the Apply and Refresh buttons; it stays
	 * null when the no-argument constructor is used alone.
	 */
	private VAInfoHandleIF vaOutInfoHandleIF;

	// 构造函数
	public ECMX3001VAInfoPane(ECMX3001VAInfoBean vaOutInfoBean) {
		// The no-argument constructor runs first so the inherited widgets exist before
		// initListener attaches listeners to them and displayValues fills them.
		this();
		this.vaOutInfoBean = vaOutInfoBean;
		vaOutInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Leaves the bean null, so no listeners are wired and no values are shown; main uses this form
	 * to display an empty layout.
	 */
	public ECMX3001VAInfoPane() {
	}

	private void initListener() {
		// Registers this pane for the bean's change events, which propertyChange turns into widget
		// updates.
		vaOutInfoBean.addPropertyChangeListener(this);
		vaOutInfoHandleIF = new VAInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);

		// Mirrors every slider move into the text field, so the two controls show the same level.
		jsAudioLevel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				jtfAudioLevel.setText(String.valueOf(((JSlider) e.getSource())
						.getValue()));
			}
		});

		// Enter in the text field parses the trimmed text, so " 50 " moves the slider to 50. Text
		// that is not an integer makes Integer.valueOf throw NumberFormatException, and the slider
		// is left unchanged. Setting the slider fires the change listener above, which rewrites
		// the field with the slider's resulting value.
		jtfAudioLevel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jsAudioLevel.setValue(Integer.valueOf(jtfAudioLevel.getText()
						.trim()));
			}
		});

		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		// With no bean there is nothing to show, so the widgets keep their defaults.
		if (null == vaOutInfoBean) {
			return;
		}
		// Video and audio share one try block: a null video vector throws inside setVideoInfo, and
		// then the audio values are not shown either.
		try {
			setVideoInfo(vaOutInfoBean.getEncodeVideoInfos());
			setAudioInfo(vaOutInfoBean.getEncodeAudioInfos());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * 构建视频参数面板
	 */

	protected JPanel buildVideoInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		jlVideoSource = new JLabel("Video Source", JLabel.LEFT);
		jlVideoSource.setPreferredSize(new java.awt.Dimension(150, 20));
		// gridwidth stays 2 for every later add, so each label and control spans two columns, and
		// gridx steps by 2 (0, 2, 4, 6) to give two label-control pairs per row.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoSource, c);
		jcbVideoSource = new JComboBox<String>();
		jcbVideoSource.setPreferredSize(new java.awt.Dimension(130, 20));
		// Item order fixes the codes: index 0 is code 0 and index 1 is code 1 in setVideoSource
		// and getVideoSource.
		jcbVideoSource.addItem("S Video");
		jcbVideoSource.addItem("Composite Video");
		c.gridx = 2;
		pane.add(jcbVideoSource, c);
		jlResolution = new JLabel(languageSet.getLanProperty("Video Resolution"), JLabel.LEFT);
		jlResolution.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlResolution, c);
		jcbResolution = new JComboBox<String>();
		jcbResolution.setPreferredSize(new java.awt.Dimension(120, 20));
		jcbResolution.addItem("D1");
		jcbResolution.addItem("HD1");
		jcbResolution.addItem("SIF");
		jcbResolution.addItem("QSIF");
		jcbResolution.addItem("Slice screen");
		jcbResolution.addItem("2/3D1");
		jcbResolution.addItem("3/4D1");
		c.gridx = 6;
		pane.add(jcbResolution, c);
		jlGop = new JLabel("GOP", JLabel.LEFT);
		jlGop.setPreferredSize(new java.awt.Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlGop, c);
		jcbGop = new JComboBox<String>();
		jcbGop.setPreferredSize(new java.awt.Dimension(130, 20));
		jcbGop.addItem("IIIIIIIII");
		jcbGop.addItem("IPPPPPPPP");
		jcbGop.addItem("IBIPBPBPB");
		jcbGop.addItem("IBBPBBPBB");
		c.gridx = 2;
		pane.add(jcbGop, c);
		jlMode = new JLabel("Mode", JLabel.LEFT);
		jlMode.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlMode, c);
		jcbMode = new JComboBox<String>();
		jcbMode.setPreferredSize(new java.awt.Dimension(120, 20));
		jcbMode.addItem("PAL");
		jcbMode.addItem("NTSC");
		jcbMode.addItem("SECAM");
		c.gridx = 6;
		pane.add(jcbMode, c);
		jlEncodingBitRate = new JLabel(languageSet.getLanProperty("Encoding BitRate"), JLabel.LEFT);
		jlEncodingBitRate.setPreferredSize(new java.awt.Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlEncodingBitRate, c);
		jtfEncodingBitRate = new JTextField();
		jtfEncodingBitRate.setPreferredSize(new java.awt.Dimension(130, 20));
		c.gridx = 2;
		pane.add(jtfEncodingBitRate, c);
		jlSaturationControl = new JLabel(languageSet.getLanProperty("Video Saturation Control"),
		    JLabel.LEFT);
		jlSaturationControl.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlSaturationControl, c);
		jtfSaturationControl = new JTextField();
		jtfSaturationControl.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 6;
		pane.add(jtfSaturationControl, c);
		jlHueControl = new JLabel(languageSet.getLanProperty("Video Hue Control"), JLabel.LEFT);
		jlHueControl.setPreferredSize(new java.awt.Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlHueControl, c);
		jtfHueControl = new JTextField();
		jtfHueControl.setPreferredSize(new java.awt.Dimension(130, 20));
		c.gridx = 2;
		pane.add(jtfHueControl, c);
		jlBrightnessControl = new JLabel(languageSet.getLanProperty("Video Brightness Control"),
		    JLabel.LEFT);
		jlBrightnessControl.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlBrightnessControl, c);
		jtfBrightnessControl = new JTextField();
		jtfBrightnessControl.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 6;
		pane.add(jtfBrightnessControl, c);
		jlContrastControl = new JLabel(languageSet.getLanProperty("Video Contrast Control"), JLabel.LEFT);
		jlContrastControl.setPreferredSize(new java.awt.Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlContrastControl, c);
		jtfContrastControl = new JTextField();
		jtfContrastControl.setPreferredSize(new java.awt.Dimension(130, 20));
		c.gridx = 2;
		pane.add(jtfContrastControl, c);
		jlGopSize = new JLabel("GOP Size", JLabel.LEFT);
		jlGopSize.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlGopSize, c);
		jtfGopSize = new JTextField();
		jtfGopSize.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 6;
		pane.add(jtfGopSize, c);
		pane.setBorder(BorderFactory.createTitledBorder("Video Info"));
		return pane;
	}

	/** 构建音频面板 */

	protected JPanel buildAudioInfoPane() {
		// Uses the same grid scheme as the video pane: two-column cells at gridx 0, 2, 4 and 6,
		// with rows 0 to 3.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		jlAudioSource = new JLabel(languageSet.getLanProperty("Audio Input Source"), JLabel.LEFT);
		jlAudioSource.setPreferredSize(new java.awt.Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioSource, c);
		jcbAudioSource = new JComboBox<String>();
		jcbAudioSource.setPreferredSize(new java.awt.Dimension(130, 20));
		jcbAudioSource.addItem("Composite Audio");
		c.gridx = 2;
		pane.add(jcbAudioSource, c);
		jlLayer = new JLabel(languageSet.getLanProperty("Audio Layer"), JLabel.LEFT);
		jlLayer.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlLayer, c);
		jcbLayer = new JComboBox<String>();
		jcbLayer.setPreferredSize(new java.awt.Dimension(120, 20));
		jcbLayer.addItem("Layer1");
		jcbLayer.addItem("Layer2");
		c.gridx = 6;
		pane.add(jcbLayer, c);
		jlAudioBitRate = new JLabel(languageSet.getLanProperty("Audio Bit Rate"), JLabel.LEFT);
		jlAudioBitRate.setPreferredSize(new java.awt.Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioBitRate, c);
		jcbAudioBitRate = new JComboBox<String>();
		jcbAudioBitRate.setPreferredSize(new java.awt.Dimension(130, 20));
		jcbAudioBitRate.addItem("32K");
		jcbAudioBitRate.addItem("64K");
		jcbAudioBitRate.addItem("128K");
		jcbAudioBitRate.addItem("192K");
		jcbAudioBitRate.addItem("256K");
		jcbAudioBitRate.addItem("384K");
		c.gridx = 2;
		pane.add(jcbAudioBitRate, c);
		jlChannel = new JLabel(languageSet.getLanProperty("Audio Channel"), JLabel.LEFT);
		jlChannel.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlChannel, c);
		jcbChannel = new JComboBox<String>();
		jcbChannel.setPreferredSize(new java.awt.Dimension(120, 20));
		jcbChannel.addItem("Stereo");
		jcbChannel.addItem("Joint Stereo");
		jcbChannel.addItem("Dual Channel");
		jcbChannel.addItem("Single Channel");
		c.gridx = 6;
		pane.add(jcbChannel, c);
		jlSample = new JLabel(languageSet.getLanProperty("Audio Sample"), JLabel.LEFT);
		jlSample.setPreferredSize(new java.awt.Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSample, c);
		jcbSample = new JComboBox<String>();
		jcbSample.setPreferredSize(new java.awt.Dimension(130, 20));
		jcbSample.addItem("32K");
		jcbSample.addItem("44.1K");
		jcbSample.addItem("48K");
		c.gridx = 2;
		pane.add(jcbSample, c);
		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlAudioLevel, c);
		// The audio-level control sits in its own sub-panel in the last column of row 2, in place
		// of a single widget.
		JPanel paneJS = buildJSPane();
		c.gridx = 6;
		pane.add(paneJS, c);
		j1AesGroup = new JLabel("AES Group", JLabel.LEFT);
		j1AesGroup.setPreferredSize(new java.awt.Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(j1AesGroup, c);
		jcbAesGroup = new JComboBox<String>();
		jcbAesGroup.setPreferredSize(new java.awt.Dimension(130, 20));
		jcbAesGroup.addItem("Group1");
		jcbAesGroup.addItem("Group2");
		jcbAesGroup.addItem("Group3");
		jcbAesGroup.addItem("Group4");
		c.gridx = 2;
		pane.add(jcbAesGroup, c);
		pane.setBorder(BorderFactory.createTitledBorder("Audio Info"));
		return pane;
	}

	/**
	 * @param encodeAudioInfos
	 */
	private void setAudioInfo(Vector<EncodeAudioInfo> encodeAudioInfos) {
		// Every element writes to the same widgets, so with two entries the second one's values
		// are the ones left on screen. An empty vector changes nothing.
		for (int i = 0; i < encodeAudioInfos.size(); i++) {
			setAudioSource(encodeAudioInfos.elementAt(i).getAudioSource());
			setLayer(encodeAudioInfos.elementAt(i).getLayer());
			setAudioBitRate(encodeAudioInfos.elementAt(i).getAudioBitRate());
			setChannel(encodeAudioInfos.elementAt(i).getChannel());
			setSample(encodeAudioInfos.elementAt(i).getSample());
			setAudioLevel(encodeAudioInfos.elementAt(i).getAudioLevel());
			setAesGroup(encodeAudioInfos.elementAt(i).getAesGroup());
		}
	}

	/**
	 * @param encodeVideoInfos
	 */
	private void setVideoInfo(Vector<EncodeVideoInfo> encodeVideoInfos) {
		// As with audio, each element overwrites the previous one, so only the last video entry
		// stays displayed.
		for (int i = 0; i < encodeVideoInfos.size(); i++) {
			setVideoSource(encodeVideoInfos.elementAt(i).getVideoSource());
			setResolution(encodeVideoInfos.elementAt(i).getResolution());
			setGop(encodeVideoInfos.elementAt(i).getGop());
			setMode(encodeVideoInfos.elementAt(i).getMode());
			setEncodingBitRate(encodeVideoInfos.elementAt(i).getEncodingBitRate());
			setSaturationControl(encodeVideoInfos.elementAt(i).getSaturationControl());
			setHueControl(encodeVideoInfos.elementAt(i).getHueControl());
			setBrightnessControl(encodeVideoInfos.elementAt(i).getBrightnessControl());
			setContrastControl(encodeVideoInfos.elementAt(i).getContrastControl());
			setGopSize(encodeVideoInfos.elementAt(i).getGopSize());
		}
	}

	/** set Video Source */
	public void setVideoSource(int videoSource) {
		// Codes other than 0 and 1 leave the current selection unchanged, without raising an
		// error.
		switch (videoSource) {
			case 0:
				jcbVideoSource.setSelectedIndex(0);// S Video
				break;

			case 1:
				jcbVideoSource.setSelectedIndex(1);// Composite Video
				break;
			default:
				break;
		}
	}

	/** get Video Source */
	public int getVideoSource() {
		int videoSource;
		videoSource = jcbVideoSource.getSelectedIndex();
		// Any index other than 0 reports 1, including -1 when nothing is selected.
		if (videoSource == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/** get audio Source */
	public int getAudioSource() {
		// There is only one audio source item, so the code is always 0 whatever is selected.
		int audioSource;
		audioSource = 0;
		return audioSource;
	}

	/** set audio Source */
	public void setAudioSource(int audioSource) {
		// Only code 0 has a matching item; any other code leaves the combo box as it is.
		switch (audioSource) {
			case 0:
				jcbAudioSource.setSelectedIndex(0);// Composite Audio
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the pane without a bean in a frame, so only the layout can be seen; the buttons have
	 * no handler wired in this form.
	 */
	public static void main(String args[]) {
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new ECMX3001VAInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(java.awt.event.ActionEvent event) {
		String command = event.getActionCommand();
		// Buttons are told apart by their action command strings, tested in this order. If two
		// buttons shared a command, the earlier branch would always win.
		if (command.equals(jbApply.getActionCommand())) {
			vaOutInfoHandleIF.applyVAOutInfo();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			vaOutInfoHandleIF.refreshVAOutInfo();
		} else if (command.equals(jbLoad.getActionCommand())) {
			// Load and Save pass this pane together with the bean's producer, so the bean must be
			// set before these buttons are used.
			BackupMgr4Ecmx3001.getInstance().loadFile(this,vaOutInfoBean.getProducerIF());
		} else if (command.equals(jbSave.getActionCommand())) {
			BackupMgr4Ecmx3001.getInstance().saveFile(this,vaOutInfoBean.getProducerIF());
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		logger.info("propertyName = " + propertyName);
		// Events from other sources are only logged. From the bean, only the two vector property
		// names update the widgets, and the new value is cast to the matching Vector type.
		if (o instanceof ECMX3001VAInfoBean) {
			if (propertyName.equals("encoderAudioInfos")) {
				setAudioInfo((Vector<EncodeAudioInfo>) evt.getNewValue());
			} else if (propertyName.equals("encoderVideoInfos")) {
				setVideoInfo((Vector<EncodeVideoInfo>) evt.getNewValue());
			}
		}
	}

	/**
	 * Returns null when the pane was built with the no-argument constructor.
	 */
	public ECMX3001VAInfoBean getVAOutInfoBean() {
		return vaOutInfoBean;
	}
}
