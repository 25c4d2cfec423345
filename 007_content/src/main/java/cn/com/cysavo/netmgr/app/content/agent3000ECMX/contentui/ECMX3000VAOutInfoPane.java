/*
 * Shows one encoder's video and audio output settings as combo boxes, number fields and a slider,
 * and converts each control to and from the integer codes held in an ECMX3000VAOutInfoBean. The
 * bean constructor builds the controls, hands the pane to the bean, wires the listeners, then
 * copies the bean's values into the controls. Apply and Refresh clicks reach EncoderInfoHandle
 * through actionPerformed, while Load and Save have listeners of their own. The Audio Level number
 * field and slider are kept in step. For AES group and aspect ratio, a disabled combo box stands
 * for the code -1.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.ECVAInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.EncoderInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadVaOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveVaOutInfoListener;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/**
 * The pane is the action and change listener for its own audio level controls and for the Apply
 * and Refresh buttons, so actionPerformed and stateChanged here handle only those sources.
 */
public class ECMX3000VAOutInfoPane extends ECVAInfoPane{

	/**
	 * The one combo box declared in this class; when it is disabled, getAspectRatio reports -1
	 * instead of a selection.
	 */
	private JComboBox jcbAspectRatio;
	/**
	 * Stays null when the no-argument constructor is used, and displayValues then returns without
	 * touching the controls.
	 */
	private ECMX3000VAOutInfoBean vaOutInfoBean = null;
	/**
	 * Created in initListener, so getApply returns null on a pane built with the no-argument
	 * constructor.
	 */
	private EncoderInfoHandle encoderInfoHandle;
	
	/**
	 * The steps must run in this order: the controls from buildUI must exist before initListener
	 * attaches listeners to them, and before displayValues fills them.
	 */
	public ECMX3000VAOutInfoPane(ECMX3000VAOutInfoBean vaOutInfoBean) {
		this();
		this.vaOutInfoBean = vaOutInfoBean;
		this.buildUI();
		// Gives the bean a back-reference to this pane before any listener can fire.
		vaOutInfoBean.setUI(this);
		this.initListener();
		// Runs after the listeners are attached, so setting the audio level here also fires the
		// slider's change listener.
		this.displayValues();
	}
	
	/**
	 * Only calls super(); no controls are built here, no listeners are attached and no bean is
	 * set, which is how main uses it.
	 */
	public ECMX3000VAOutInfoPane() {
		super();
	}
	
	public EncoderInfoHandle getApply(){
		return encoderInfoHandle;
	}
	
	/**
	 * Registers the listeners of the slider, fields and buttons.
	 */
	private void initListener(){
		// Created with this pane so that Apply and Refresh can read the controls through it.
		encoderInfoHandle = new EncoderInfoHandle(this);
		// Slider changes reach stateChanged, and an action event from the number field reaches
		// actionPerformed, which keeps both audio level controls equal.
		jsAudioLevel.addChangeListener(this);
		jnfAudioLevel.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		// Load and Save get separate listeners built with this pane, so actionPerformed never sees
		// clicks from jbLoad or jbSave.
		LoadVaOutInfoListener loadListener = new LoadVaOutInfoListener(this);
		jbLoad.addActionListener(loadListener);
		SaveVaOutInfoListener saveListener = new SaveVaOutInfoListener(this);
		jbSave.addActionListener(saveListener);
	}
	
	/**
	 * Shows the values of the bean in the controls.
	 */
	private void displayValues(){
		// Guards the no-bean case; each setter below would otherwise dereference vaOutInfoBean.
		if(vaOutInfoBean == null) return;
		// Each bean value goes through the matching setter, so codes outside a setter's switch
		// leave that control at its current selection.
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
			setGopSize(vaOutInfoBean.getGopSize());	
			setAudioSource(vaOutInfoBean.getAudioSource());
			setLayer(vaOutInfoBean.getLayer());
			setAudioBitRate(vaOutInfoBean.getAudioBitRate());
			setChannel(vaOutInfoBean.getChannel());
			setSample(vaOutInfoBean.getSample());
			// Sets both the field and the slider; because the slider clamps to 0..63, a bean value
			// of 80 ends with the slider at 63, and the change listener then rewrites the field to
			// "63".
			setAudioLevel(vaOutInfoBean.getAudioLevel());
			setAesGroup(vaOutInfoBean.getAesGroup());
			setAspectRatio(vaOutInfoBean.getAspectRatio());	
		} catch (NullPointerException npe) {
		npe.printStackTrace();
		}		
	}
	/**
	 * Builds the pane.
	 */
	@Override
	public void buildUI(){
		this.setLayout(new BorderLayout());
		// Creates every control field used later by initListener, displayValues and the getters
		// and setters.
		JPanel vaOutPane = this.buildVAOutPane();
		JPanel buttonPane = this.buildButtonPane();
		this.add(vaOutPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	/**
	 * Builds the pane holding the video and audio info panes.
	 * @return
	 */
	private JPanel buildVAOutPane(){
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JPanel vaOutPane = new JPanel();
		vaOutPane.setLayout(new GridBagLayout());
		
		JPanel videoPane = this.buildVideoInfoPane();
		// Both sub-panes take two columns at x 0, with the video pane in row 0 and the audio pane
		// below it in row 1.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		vaOutPane.add(videoPane,c);
		
		JPanel audioPane = this.buildAudioInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		vaOutPane.add(audioPane,c);
		
		return vaOutPane;
	}
	
	/**
	 * Builds the Button Pane
	 * @return JPanel the built Button Pane
	 */
	public JPanel buildButtonPane(){
		JPanel buttonPane = new JPanel();
		
		// The label is translated through languageSet, while the action command stays the fixed
		// English key; actionPerformed here compares event sources rather than commands.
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
	 * Builds the Video Info Pane
	 * @return JPanel the built Video Info Pane
	 */
	public JPanel buildVideoInfoPane(){
		JPanel videoPane = new JPanel();
		videoPane.setLayout(new GridBagLayout());	
		
	    GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		//Source
		JLabel jlVideoSource = new JLabel(languageSet.getLanProperty("Video Input Source"),JLabel.LEFT);
		jlVideoSource.setPreferredSize(new Dimension(150, 20));
		// One GridBagConstraints is reused for every control, with gridwidth 2 throughout, so each
		// row holds label, control, label, control at x 0, 2, 4 and 6.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		videoPane.add(jlVideoSource,c);
		
		// Item order is the code contract: getVideoSource and setVideoSource treat the selected
		// index 0, 1 or 2 as the device code, so reordering these items changes the codes.
		jcbVideoSource = new JComboBox();
		jcbVideoSource.setPreferredSize(new Dimension(130, 20));
		jcbVideoSource.addItem("S Video");
		jcbVideoSource.addItem("Composite Video");
		jcbVideoSource.addItem("SDI Video");
		
		c.gridx = 2;
		videoPane.add(jcbVideoSource,c);
		
		//Resolution
		JLabel jlResolution = new JLabel(languageSet.getLanProperty("Video Resolution"),JLabel.LEFT);
		jlResolution.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		videoPane.add(jlResolution,c);
		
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
		videoPane.add(jcbResolution,c);
		
		//Gop
		JLabel jlGop = new JLabel("GOP",JLabel.LEFT);
		jlGop.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		videoPane.add(jlGop,c);
		
		jcbGop = new JComboBox();
		jcbGop.setPreferredSize(new Dimension(130, 20));
		// The index of each pattern, 0 to 3, is the code that getGop returns and setGop accepts.
		jcbGop.addItem("IIIIIIIII");
		jcbGop.addItem("IPPPPPPPP");
		jcbGop.addItem("IBIPBPBPB");
		jcbGop.addItem("IBBPBBPBB");	
		c.gridx = 2;
		videoPane.add(jcbGop,c);
		
		//Mode
		JLabel jlMode = new JLabel(languageSet.getLanProperty("Mode"),JLabel.LEFT);
		jlMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		videoPane.add(jlMode,c);
		
		jcbMode = new JComboBox();
		jcbMode.setPreferredSize(new Dimension(120, 20));
		jcbMode.addItem("PAL");
		jcbMode.addItem("NTSC");
		
		// Third item, so SECAM is code 2 in getMode and setMode.
		jcbMode.addItem("SECAM");
		c.gridx = 6;
		videoPane.add(jcbMode,c);
		
		//Encoding BitRate
		JLabel jlEncodingBitRate = new JLabel(languageSet.getLanProperty("Encoding BitRate"),JLabel.LEFT);
		jlEncodingBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		videoPane.add(jlEncodingBitRate,c);
		
		//Accepts 0-99999
		jnfEncodingBitRate = new JNumberField(5,0,99999);
		jnfEncodingBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		videoPane.add(jnfEncodingBitRate,c);
		
		//Saturation Control
		JLabel jlSaturationControl = new JLabel(languageSet.getLanProperty("Video Saturation Control"),JLabel.LEFT);
		jlSaturationControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		videoPane.add(jlSaturationControl,c);
		
		// The saturation, hue, brightness, contrast and GOP size fields all take the bounds 0 and
		// 255.
		jnfSaturationControl = new JNumberField(3,0,255);
		jnfSaturationControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		videoPane.add(jnfSaturationControl,c);
		
		//Hue Control
		JLabel jlHueControl = new JLabel(languageSet.getLanProperty("Video Hue Control"),JLabel.LEFT);
		jlHueControl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		videoPane.add(jlHueControl,c);
		
		jnfHueControl = new JNumberField(3,0,255);
		jnfHueControl.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		videoPane.add(jnfHueControl,c);
		
		//Brightness Control
		JLabel jlBrightnessControl = new JLabel(languageSet.getLanProperty("Video Brightness Control"),JLabel.LEFT);
		jlBrightnessControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		videoPane.add(jlBrightnessControl,c);
		
		jnfBrightnessControl = new JNumberField(3,0,255);
		jnfBrightnessControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		videoPane.add(jnfBrightnessControl,c);
		
		//Contrast Control
		JLabel jlContrastControl = new JLabel(languageSet.getLanProperty("Video Contrast Control"),JLabel.LEFT);
		jlContrastControl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 4;
		videoPane.add(jlContrastControl,c);
		
		jnfContrastControl = new JNumberField(3,0,255);
		jnfContrastControl.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		videoPane.add(jnfContrastControl,c);
		
		//GOP Size
		JLabel jlGopSize = new JLabel("GOP Size",JLabel.LEFT);
		jlGopSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		videoPane.add(jlGopSize,c);
		
		jnfGopSize = new JNumberField(3,0,255);
		jnfGopSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		videoPane.add(jnfGopSize,c);
		
		// Row 5 holds only the aspect ratio label and combo box, at x 0 and 2.
		JLabel jlAspectRatio = new JLabel(languageSet.getLanProperty("Aspect Ratio"),JLabel.LEFT);
		jlAspectRatio.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 5;
		videoPane.add(jlAspectRatio,c);
		
		// Index 0 (4:3) and index 1 (16:9) are the codes 0 and 1; the enabled state is changed
		// only by setAspectRatio.
		jcbAspectRatio = new JComboBox();
		jcbAspectRatio.setPreferredSize(new Dimension(130, 20));
		jcbAspectRatio.addItem("4:3");
		jcbAspectRatio.addItem("16:9");
		
		c.gridx = 2;
		videoPane.add(jcbAspectRatio,c);
		videoPane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Video Info")));	
		return videoPane;
	}
	
	/**
	 * Builds the Audio Info Pane
	 * @return JPanel the built Audio Info Pane
	 */
	public JPanel buildAudioInfoPane(){
		JPanel audioPane = new JPanel();		
		audioPane.setLayout(new GridBagLayout());	
		
	    GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlAudioSource = new JLabel(languageSet.getLanProperty("Audio Input Source"),JLabel.LEFT);
		jlAudioSource.setPreferredSize(new Dimension(150, 20));
		// Same four-column scheme as the video pane, with rows 0 to 3.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		audioPane.add(jlAudioSource,c);
		
		jcbAudioSource = new JComboBox();
		jcbAudioSource.setPreferredSize(new Dimension(130, 20));
		jcbAudioSource.addItem("Composite Audio");
		jcbAudioSource.addItem("SDI Audio");
		
		c.gridx = 2;
		audioPane.add(jcbAudioSource,c);
		
		JLabel jlLayer = new JLabel(languageSet.getLanProperty("Audio Layer"),JLabel.LEFT);
		jlLayer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		audioPane.add(jlLayer,c);
		
		jcbLayer = new JComboBox();
		jcbLayer.setPreferredSize(new Dimension(120, 20));
		jcbLayer.addItem("Layer1");
		jcbLayer.addItem("Layer2");
		
		c.gridx = 6;
		audioPane.add(jcbLayer,c);
		
		// Only the base text is translated; the unit suffix is appended untranslated.
		JLabel jlAudioBitRate = new JLabel(languageSet.getLanProperty("Audio Bit Rate") + "(Kb/s)",JLabel.LEFT);
		jlAudioBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		audioPane.add(jlAudioBitRate,c);
		
		jcbAudioBitRate = new JComboBox();
		jcbAudioBitRate.setPreferredSize(new Dimension(130, 20));
		// The six rates take indexes 0 to 5, and those indexes are the codes used by
		// getAudioBitRate and setAudioBitRate.
		jcbAudioBitRate.addItem("32K");
		jcbAudioBitRate.addItem("64K");
		jcbAudioBitRate.addItem("128K");
		jcbAudioBitRate.addItem("192K");
		jcbAudioBitRate.addItem("256K");
		jcbAudioBitRate.addItem("384K");
		
		c.gridx = 2;
		audioPane.add(jcbAudioBitRate,c);
		
		JLabel jlChannel = new JLabel(languageSet.getLanProperty("Audio Channel"),JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		audioPane.add(jlChannel,c);
		
		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(120, 20));
		jcbChannel.addItem("Stereo");
		jcbChannel.addItem("Joint Stereo");
		jcbChannel.addItem("Dual Channel");
		jcbChannel.addItem("Single Channel");
		
		c.gridx = 6;
		audioPane.add(jcbChannel,c);
		
		JLabel jlSample = new JLabel(languageSet.getLanProperty("Audio Sample"),JLabel.LEFT);
		jlSample.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		audioPane.add(jlSample,c);
		
		jcbSample = new JComboBox();
		jcbSample.setPreferredSize(new Dimension(130, 20));
		jcbSample.addItem("32K");
		jcbSample.addItem("44.1K");
		jcbSample.addItem("48K");
		
		c.gridx = 2;
		audioPane.add(jcbSample,c);
		
		JLabel jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"),JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		audioPane.add(jlAudioLevel,c);
		
		// The audio level control is a panel holding both the number field and the slider, placed
		// in the control cell at x 6 of row 2.
		JPanel paneJS = this.buildJSPane();
		c.gridx = 6;
		audioPane.add(paneJS,c);
		
		JLabel jlAesGroup = new JLabel("AES Group",JLabel.LEFT);
		jlAesGroup.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 3;
		audioPane.add(jlAesGroup,c);
		
		jcbAesGroup = new JComboBox();
		jcbAesGroup.setPreferredSize(new Dimension(130, 20));
		jcbAesGroup.addItem("Group1");
		jcbAesGroup.addItem("Group2");
		jcbAesGroup.addItem("Group3");
		jcbAesGroup.addItem("Group4");
		
		c.gridx = 2;	
		audioPane.add(jcbAesGroup,c);	
		audioPane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Audio Info")));	
		return audioPane;
	}
	
	/**
	 * Builds the Audio Level pane: a JNumberField next to a Slider, both
	 * covering 0 to 63.
	 * @return JPanel the built Audio Level pane
	 */
	@Override
	public JPanel buildJSPane(){
		JPanel pane = new JPanel();
		// The field and the slider share the range 0 to 63, so a value shown in one is always
		// valid for the other.
		jnfAudioLevel = new JNumberField(2,0,63);
		jnfAudioLevel.setPreferredSize(new Dimension(30, 20));
		pane.add(jnfAudioLevel);
		
		// Starts at 0 until setAudioLevel or the field moves it.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL,0,63,0);
		// A major spacing equal to the whole range puts labels only at 0 and 63, while the minor
		// spacing of 7 draws ticks at 0, 7, 14 and so on up to 63.
		jsAudioLevel.setMajorTickSpacing(63);
		jsAudioLevel.setMinorTickSpacing(7);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);
		jsAudioLevel.setPreferredSize(new Dimension(90, 50));
		pane.add(jsAudioLevel);
		
		return pane;
	}
	
	@Override
	public String getAudioLevel() {
		// Returned as typed without trimming, unlike getEncodingBitRate, so callers must accept
		// surrounding spaces.
		String audioLevel = jnfAudioLevel.getText();
		return audioLevel;
	}
	
	@Override
	public void setAudioLevel(int audioLevel) {
		jnfAudioLevel.setText(String.valueOf(audioLevel));
		jsAudioLevel.setValue(audioLevel);
	}
	
	@Override
	public void setAesGroup(int aesGroup) {
		// -1 marks the setting as absent: the combo box is disabled and keeps its old selection,
		// and getAesGroup then returns -1.
		if(aesGroup == -1) {
			jcbAesGroup.setEnabled(false);
		} else {
			// A value outside 0 to 3 changes no selection but still re-enables the combo box
			// below.
			switch(aesGroup) {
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
			}
			jcbAesGroup.setEnabled(true);
		}
	}
	
	@Override
	public int getAesGroup() {
		// Being disabled is what turns the result into -1, whatever item is selected.
		if(jcbAesGroup.isEnabled()){
			int aesGroup = jcbAesGroup.getSelectedIndex();
			if(aesGroup == 0) {
				return 0;
			} else if(aesGroup == 1) {
				return 1;
			} else if(aesGroup == 2) {
				return 2;
			} else {
				// Any index other than 0, 1 or 2, including -1 when nothing is selected, maps to
				// 3.
				return 3;
			}
		} else{
			return -1;
		}
	}
	
	@Override
	public int getAudioSource(){
		// Index 0 gives 0 and every other index, including -1, gives 1.
		int audioSource = jcbAudioSource.getSelectedIndex();
		if(audioSource == 0){
			return 0;
		} else{
			return 1;
		}
	}
	
	@Override
	public void setAudioSource(int audioSource){
		switch(audioSource){
		case 0:
			jcbAudioSource.setSelectedIndex(0);
			break;
		case 1:
			jcbAudioSource.setSelectedIndex(1);
			break;
		}
	}
	
	@Override
	public int getAudioBitRate(){
		// Indexes 0 to 4 pass through unchanged, and anything else, including -1, becomes 5.
		int audioBitRate = jcbAudioBitRate.getSelectedIndex();
		if(audioBitRate == 0){
			return 0;
		} else if(audioBitRate == 1){
			return 1;
		} else if(audioBitRate == 2){
			return 2;
		} else if(audioBitRate == 3){
			return 3;
		} else if(audioBitRate == 4){
			return 4;
		} else{
			return 5;
		}
	}
	
	@Override
	public void setAudioBitRate(int audioBitRate){
		// Codes outside 0 to 5 leave the current selection unchanged because there is no default
		// branch.
		switch(audioBitRate){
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
	}
	
	@Override
	public String getEncodingBitRate(){
		// Trimmed so that padding does not reach the caller; the text may still be empty.
		String encodingBitRate = jnfEncodingBitRate.getText().trim();
		return encodingBitRate;
	}
	
	@Override
	public void setEncodingBitRate(int encodingBitRate){
		jnfEncodingBitRate.setText(String.valueOf(encodingBitRate));
	}
	
	private String disposeVideoBitRate(int videoBitRate){
		// Converts to millions, for example 4500000 becomes 4.5 and 1234567 becomes 1.234567.
		double bitRateMillions = videoBitRate/1000000.0;
		NumberFormat format=NumberFormat.getInstance(); 
		// Raising the minimum also raises the maximum of the default format to 6, so 4.5 prints as
		// 4.500000; the decimal and grouping separators follow the default locale.
		format.setMinimumFractionDigits(6);
		String formatted = format.format(bitRateMillions);
		return formatted;
	}
	
	@Override
	public int getChannel(){
		// Indexes 0 to 2 pass through unchanged; any other index becomes 3.
		int channel = jcbChannel.getSelectedIndex();
		if(channel == 0){
			return 0;
		} else if(channel == 1){
			return 1;
		} else if(channel ==2){
			return 2;
		} else{
			return 3;
		}
	}
	
	@Override
	public void setChannel(int channel){
		switch(channel){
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
		}
	}
	
	@Override
	public int getGop(){
		int gop = jcbGop.getSelectedIndex();
		if(gop == 0){
			return 0;
		} else if(gop == 1){
			return 1;
		} else if(gop == 2){
			return 2;
		} else{
			return 3;
		}
	}
	
	@Override
	public void setGop(int gop){
		// Codes outside 0 to 3 leave the GOP selection as it was.
		switch(gop){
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
		}
	}
	
	// The layer index in the combo box is the reverse of the device value.
	@Override
	public int getLayer(){
		// For example, selecting Layer1 at index 0 returns 1, and selecting Layer2 returns 0.
		int layer = jcbLayer.getSelectedIndex();
		if(layer == 0){
			return 1;
		} else{
			return 0;
		}
	}
	
	@Override
	public void setLayer(int layer){
		// setLayer(0) selects index 1, Layer2, so getLayer reads it back as 0; codes other than 0
		// and 1 change nothing.
		switch(layer){
		case 0:
			jcbLayer.setSelectedIndex(1);
			break;
		case 1:
			jcbLayer.setSelectedIndex(0);
			break;
		}
	}
	
	@Override
	public int getMode(){
		// Indexes 0 and 1 pass through unchanged; any other index becomes 2, SECAM.
		int mode = jcbMode.getSelectedIndex();
		if(mode == 0){
			return 0;
		} else if(mode == 1){
			return 1;
		} else {
		     return 2;
		}
	}
	
	@Override
	public void setMode(int mode){
		switch(mode){
		case 0:
			jcbMode.setSelectedIndex(0);
			break;
		case 1:
			jcbMode.setSelectedIndex(1);
			break;
		case 2:
			jcbMode.setSelectedIndex(2);
			break;
		}
	}
	
	@Override
	public int getResolution(){
		// Indexes 0 to 5 pass through unchanged, and any other index, including -1, becomes 6, the
		// 3/4D1 entry.
		int resolution = jcbResolution.getSelectedIndex();
		if(resolution == 0){
			return 0;
		} else if(resolution == 1){
			return 1;
		} else if(resolution == 2){
			return 2;
		} else if(resolution == 3){
			return 3;
		} else if(resolution == 4){
			return 4;
		} else if(resolution == 5){
			return 5;
		} else{
			return 6;
		}
	}
	
	@Override
	public void setResolution(int resolution){
		switch(resolution){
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
		}
	}
	
	@Override
	public int getSample(){
		// Index 0 (32K) and 1 (44.1K) pass through unchanged; any other index becomes 2, 48K.
		int sample = jcbSample.getSelectedIndex();
		if(sample == 0){
			return 0;
		} else if(sample == 1){
			return 1;
		} else{
			return 2;
		}
	}
	
	@Override
	public void setSample(int sample){
		switch(sample){
		case 0:
			jcbSample.setSelectedIndex(0);
			break;
		case 1:
			jcbSample.setSelectedIndex(1);
			break;
		case 2:
			jcbSample.setSelectedIndex(2);
			break;
		}
	}
	
	public int getVideoSource(){
		// Index 0 or 1 passes through unchanged; any other index becomes 2, SDI Video.
		int videoSource = jcbVideoSource.getSelectedIndex();
		if(videoSource == 0){
			return 0;
		} else if(videoSource == 1){
			return 1;
		} else{
			return 2;
		}
	}
	
	public void setVideoSource(int videoSource){
		switch(videoSource){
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
	}
	
	public int getAspectRatio() {
		// Mirrors getAesGroup: a disabled combo box gives -1, index 0 gives 0, and every other
		// index gives 1.
		if(jcbAspectRatio.isEnabled()){
			int aspectRatio = jcbAspectRatio.getSelectedIndex();
			if(aspectRatio == 0){
				return 0;
			}
			return 1;
		}else{
			return -1;
		}		
	}
	
	public void setAspectRatio(int aspectRatio) {
		// -1 disables the combo box; any other value re-enables it, even one outside 0 and 1 that
		// selects nothing.
		if(aspectRatio == -1){
			jcbAspectRatio.setEnabled(false);
		}else{
			switch(aspectRatio){
			case 0 :
				jcbAspectRatio.setSelectedIndex(0);
				break;
			case 1 :
				jcbAspectRatio.setSelectedIndex(1);
				break;
			}
			jcbAspectRatio.setEnabled(true);
		}
	}
	
	public static void main(String[] args)	{
	    // Shows a pane made by the no-argument constructor, so it has no bean and no listeners,
	    // and buildUI is not called here.
	    JFrame frame = new JFrame("KKK");
	    frame.getContentPane().add(new ECMX3000VAOutInfoPane());
	    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    frame.pack();
	    frame.setVisible(true);
	    
	}

	public ECMX3000VAOutInfoBean getVaOutInfoBean() {
		return vaOutInfoBean;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on object identity with the stored components; a source that matches none of
		// them is ignored.
		Object o = e.getSource();
		if(o == jnfAudioLevel){
			String audioLevel = this.getAudioLevel();
			// Passes the field text to the inherited audioLevelSliderChangeBy together with the
			// slider, so the slider follows the typed value.
			this.audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
		} else if(o == jbApply){
			// Both buttons delegate to the handle built in initListener; a pane without listeners
			// never registers itself for these events.
			encoderInfoHandle.apply(0);			
		} else if(o == jbRefresh){
			encoderInfoHandle.refreshAction();
		} 
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		Object o = e.getSource();
		// Copies the slider's value into the field, completing the two-way sync that
		// actionPerformed starts from the field side.
		if(o == jsAudioLevel){
			int value = jsAudioLevel.getValue();
			jnfAudioLevel.setText(String.valueOf(value));
		}
	}
	
}
