/*
 * A Swing panel that shows and edits one encoder's video, audio, encode-out bit rate and transport
 * output settings. Which controls exist depends on the device type and on the length of the bean's
 * transcoder buffer. The constructor builds the whole component tree once and then attaches item
 * listeners. setEncoderInfo later loads a TransEncodeParameter into the controls, and the public
 * getters read them back as integer codes or trimmed text. A negative stored value disables its
 * control, and the matching getter then returns -1 or null. The cur* fields remember the last
 * applied codes, so programmatic selections are not handled twice and bit rates can be reselected
 * after a list is rebuilt.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.JPTSOffsetField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The panel is its own ItemListener. itemStateChanged tells the combo boxes apart by object
 * identity, so any control registered in initListener also needs a matching branch there, or its
 * events are ignored.
 */
public class EC5000EncoderInfoPane extends JPanel implements ItemListener {
	
	private static final long serialVersionUID = 1L;
	private JComboBox jcbVideoSource;
	private JComboBox jcbVideoRateCtl;
	private JComboBox jcbVideoMode;
	
	private JComboBox jcbAudio1Source;
	private JComboBox jcbAudio1Format;
	private JComboBox jcbAudio1Channel;
	private JComboBox jcbAudio1BitRate;
	private JComboBox jcbAudioAesGroup;
	private JComboBox jcbAudio1Level;
	
	private JComboBox jcbYPbPrBlue;
	private JComboBox jcbYPbPrGreen;
	private JComboBox jcbYPbPrRed;
	private JComboBox jcbVideoAspectRatio;
	private JComboBox jcbAudioSource4Insert;
	private JComboBox jcbAudioSdiEmb4Insert;
	private JComboBox jcbAudioChannel4Insert1;
	private JComboBox jcbAudioBitRate4Insert1;
	private JComboBox jcbAudioLevel4Insert1;
	
	private JNumberField jnfBrightness;
	private JNumberField jnfContrast;
	private JNumberField jnfSaturation;
	private JNumberField jnfHue;
	private JNumberField jnfVideoBitRate;
	private JNumberField jnfAudio1BitRate;
	private JNumberField jnfOutputProgramNumber;
	private JNumberField jnfOutputVideoPid;
	private JNumberField jnfOutputPmtPid;
	private JNumberField jnfOutputAudioPid;
	private JNumberField jnfOutputPcrPid;
	private JNumberField jnfEncodeOutBitRate;
	private JNumberField jnfOutputAudioPid4Insert;
	
	private JPanel videoAnalogInfo4CompositePane;
	private JPanel videoAnalogInfo4YPbPrPane;
	private JPanel audio1BitRateInfoPane;
	
	private JPTSOffsetField jpfPtsOffset;
	
	/**
	 * Every visible label and titled border is looked up through this shared instance by an
	 * English key, so the texts passed to getLanProperty act as keys rather than displayed
	 * strings.
	 */
	private PropertySet languageSet;
	
	/**
	 * These codes start at -1, so the first real selection always differs from the remembered
	 * value. The setters store the new code before they change a combo, so the SELECTED event that
	 * the change fires is recognised as already applied and skipped by itemStateChanged.
	 */
	private int curAudio1Channel=-1;
	/**
	 * Holds the audio-1 bit-rate code the user or loader last chose. fillAudioBitRateBy saves and
	 * restores it around rebuilding the list, so the choice survives a channel or format switch
	 * even when the new list has no slot for it.
	 */
	private int curAudio1BitRate=-1;
	private int curAudio1Format=-1;
	private int curVideoSource=-1;
	private int curAudioChannel4Insert1=-1;
	private int curAudioBitRate4Insert1=-1;
	/**
	 * Set only by setEncoderInfo. setVideoAnalogInfo4Composite, setVideoAnalogInfo4YPbPr and
	 * updateAudio1BitRateBy read the stored parameter through it when the video source or audio
	 * format changes.
	 */
	private TransEncodeInfo encodeInfo;
	private EC5000CoderInfoBean coderInfoBean = null;
	
	/**
	 * Builds all controls first and registers listeners last. This way the items added while
	 * building, which select the first entry of each empty combo, never reach itemStateChanged.
	 */
	public EC5000EncoderInfoPane(EC5000CoderInfoBean coderInfoBean){
		this.coderInfoBean = coderInfoBean;		
		languageSet = PropertySet.getInstance();
		buildUI();
		initListener();
	}
	
	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel vaOutPane = buildVAOutPane();
		add(vaOutPane,BorderLayout.CENTER);
	}
	
	/**
	 * Registers the panel only on combos whose changes rebuild another control. The video source
	 * toggles the analog sub-panes, the channels refill the bit-rate lists, the 7776 format flips
	 * the bit-rate card, and the Audio-2 bit rate keeps curAudioBitRate4Insert1 current.
	 */
	private void initListener() {
		int deviceType = getDeviceType();
		byte[] transEncoderBuffer = coderInfoBean.getTransEncoderBuffer();
		// With no transcoder buffer, no listener is attached, so changing any combo has no side
		// effects on the other controls.
		if (transEncoderBuffer != null) {
			int coderValuesLength = getCoderValuesLength();
			jcbVideoSource.addItemListener(this);
			jcbAudio1Channel.addItemListener(this);
			// The Audio-2 channel and bit-rate combos are only created when the buffer is longer
			// than 176. This gate mirrors buildInsertAudioInfoPane, so the listener is never added
			// to a combo that was not built.
			if (coderValuesLength > 176) {
				switch(deviceType){
				case 7772:
				case 7773:
				case 7774:
				case 7779:
					jcbAudioChannel4Insert1.addItemListener(this);
					jcbAudioBitRate4Insert1.addItemListener(this);
					break;
				case 7776:
					jcbAudio1Format.addItemListener(this);
					jcbAudioChannel4Insert1.addItemListener(this);
					jcbAudioBitRate4Insert1.addItemListener(this);
					break;
				}
			}
		}
	}
	
	/**
	 * Stacks the section panels in one column. gridy advances after each section, so when the
	 * buffer is 104 bytes or shorter the encode-out section is left out and the output section
	 * moves up from row 3 to row 2.
	 */
	private JPanel buildVAOutPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		
		int coderValuesLength = getCoderValuesLength();
		
		int gridy = 0;		
		JPanel videoPane = buildVideoInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(videoPane, c);
		
		gridy++;		
		JPanel audioPane = buildAudioInfoPane();
		c.gridwidth = 2;
		c.gridy = gridy;
		pane.add(audioPane, c);		
		
		gridy++;
		// The same over-104 test guards the setEncodeOutBitRate call in setEncoderInfo, because
		// jnfEncodeOutBitRate only exists when this section is built.
		if (coderValuesLength > 104) {
			JPanel encoderOutBitRatePane = buildEncoderOutBitRateInfoPane();
			c.gridwidth = 2;
			c.gridy = gridy;
			pane.add(encoderOutBitRatePane, c);
			
			gridy++;	
		}
		
		JPanel outputPane = buildOutputInfoPane();
		c.gridwidth = 2;
		c.gridy = gridy;
		pane.add(outputPane, c);
		
		gridy++;
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Encoder")));
        
        return pane;
	}
	
	/**
	 * Lays out the video controls in a four-column grid of label and control pairs. It also places
	 * the two analog sub-panes, which are hidden until setVideoSource or itemStateChanged picks
	 * the matching source.
	 */
	private JPanel buildVideoInfoPane() {
		StringBuilder sb = new StringBuilder();		
		int deviceType = getDeviceType();
		int coderValuesLength = getCoderValuesLength();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,20);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlVideoSource = new JLabel(languageSet.getLanProperty("Video Input Source"),JLabel.LEFT);
		jlVideoSource.setPreferredSize(new Dimension(150,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoSource, c);
		
		jcbVideoSource = new JComboBox();
		jcbVideoSource.setPreferredSize(new Dimension(150,20));
		jcbVideoSource.addItem("SDI Video");
		jcbVideoSource.addItem("HDMI Video");
		jcbVideoSource.addItem("Composite Video");
		// The item order matches the codes 0 to 3 used by getVideoSource and setVideoSource. Only
		// device types 7771, 7772 and 7776 get the fourth item, so on other devices selecting code
		// 3 leaves the combo unchanged.
		switch(deviceType){
		case 7771:
		case 7772:
		case 7776:
			jcbVideoSource.addItem("YPbPr Video");
			break;
		}
		c.gridx = 1;
		pane.add(jcbVideoSource, c);
		
		JLabel jlVideoRateCtl = new JLabel(languageSet.getLanProperty("Video Rate Ctl"),JLabel.LEFT);
		jlVideoRateCtl.setPreferredSize(new Dimension(150,20));
		c.gridx = 2;
		pane.add( jlVideoRateCtl, c);
		
		jcbVideoRateCtl = new JComboBox();
		jcbVideoRateCtl.setPreferredSize(new Dimension(155,20));
		jcbVideoRateCtl.addItem("Cbr");
		jcbVideoRateCtl.addItem("Vbr");
		c.gridx = 3;
		pane.add(jcbVideoRateCtl, c);
		
		sb.append(languageSet.getLanProperty("Video Bit Rate"));
		sb.append("(Kb/s)");
		sb.trimToSize();
		JLabel jlVideoBitRate = new JLabel(sb.toString(),JLabel.LEFT);
		jlVideoBitRate.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoBitRate, c);
		sb.delete(0, sb.length());
		
		jnfVideoBitRate = new JNumberField(5,0,20000);
		jnfVideoBitRate.setPreferredSize(new Dimension(150,20));
		jnfVideoBitRate.setToolTipText("0Kb/s ~ 20000Kb/s");
		c.gridx = 1;
		pane.add(jnfVideoBitRate, c);
		
		JLabel jlVideoMode;
		// Only the label text depends on the buffer length. The mode list itself is the same
		// either way.
		if (coderValuesLength > 176) {
			jlVideoMode = new JLabel(languageSet.getLanProperty("Video Format"),JLabel.LEFT);
		}else {
			jlVideoMode = new JLabel(languageSet.getLanProperty("Video Mode"),JLabel.LEFT);
		}
		jlVideoMode.setPreferredSize(new Dimension(150,20));
		c.gridx = 2;
		pane.add(jlVideoMode, c);
		
		jcbVideoMode = new JComboBox();
		jcbVideoMode.setPreferredSize(new Dimension(155,20));
		// The six higher-resolution modes are added only for the listed devices. The two 720-wide
		// modes are always last, so other devices see just two items, and getVideoMode still
		// reports them as 6 and 7 because it matches by text, not index.
		switch(deviceType){
		case 7771:
		case 7772:
		case 7773:
		case 7776:
			jcbVideoMode.addItem("1920×1080i 29.97");
			jcbVideoMode.addItem("1920×1080i 25");
			jcbVideoMode.addItem("1440×1080i 29.97");
			jcbVideoMode.addItem("1440×1080i 25");
			jcbVideoMode.addItem("1280×720p 59.94");
			jcbVideoMode.addItem("1280×720p 50");
			break;
		}
		jcbVideoMode.addItem("720×480i 29.97");
		jcbVideoMode.addItem("720×576i 25");
		c.gridx = 3;
		pane.add(jcbVideoMode, c);
		
		// jcbVideoAspectRatio is created only under this buffer-length and device gate, and stays
		// null otherwise. setEncoderInfo uses the same gate before calling setVideoAspectRatio.
		if (coderValuesLength > 128) {
			switch (deviceType) {
			case 7771:
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				JLabel jlVideoAspectRatio = new JLabel(languageSet.getLanProperty("Video Aspect Ratio"),JLabel.LEFT);
				jlVideoAspectRatio.setPreferredSize(new Dimension(150,20));
				c.gridx = 0;
				c.gridy = 2;
				pane.add(jlVideoAspectRatio, c);
				
				jcbVideoAspectRatio = new JComboBox();
				jcbVideoAspectRatio.setPreferredSize(new Dimension(150,20));
				jcbVideoAspectRatio.addItem("4:3");
				jcbVideoAspectRatio.addItem("16:9");
				c.gridx = 1;
				pane.add(jcbVideoAspectRatio, c);		
				break;
			}
		}
		
		videoAnalogInfo4CompositePane = buildVideoAnalogInfo4CompositePane();
		// Starts hidden. Only setVideoAnalogInfo4Composite makes it visible, and only when all
		// four stored picture values are non-negative.
		videoAnalogInfo4CompositePane.setVisible(false);
		c.gridwidth = 4;
		c.gridheight = 2;
		c.gridx = 0;
		// Row choice for the composite sub-pane. With a buffer over 128 on a listed device it sits
		// at row 3, below the aspect-ratio row 2. With 128 or fewer it takes row 2. In any other
		// case gridy keeps the value 1 set for the bit-rate row.
		if (coderValuesLength > 128) {
			switch (deviceType) {
			case 7771:
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				c.gridy = 3;
				break;
			}
		}else {
			c.gridy = 2;
		}
		pane.add(videoAnalogInfo4CompositePane, c);
		
		videoAnalogInfo4YPbPrPane = buildVideoAnalogInfo4YPbPrPane();
		videoAnalogInfo4YPbPrPane.setVisible(false);
		c.gridwidth = 4;
		c.gridheight = 2;
		c.gridx = 0;
		// The YPbPr sub-pane goes two rows below the composite one, because each spans gridheight
		// 2. For example, a 7772 with a long buffer puts composite at rows 3 and 4 and YPbPr at
		// rows 5 and 6.
		if (coderValuesLength > 128) {
			switch (deviceType) {
			case 7771:
			case 7772:
			case 7776:
				c.gridy = 5;
				break;
			}
		}else {
			c.gridy = 4;
		}
		pane.add(videoAnalogInfo4YPbPrPane, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Info")));
		
		sb = null;
		
		return pane;
	}
	
	/**
	 * Four number fields for brightness, contrast, saturation and hue in a two-by-two grid. Their
	 * values are written only by setVideoAnalogInfo4Composite through the setVideo* setters, which
	 * clamp to 255.
	 */
	private JPanel buildVideoAnalogInfo4CompositePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,20);
	
		JLabel jlBrightness = new JLabel(languageSet.getLanProperty("Brightness Control"),JLabel.LEFT);
		jlBrightness.setPreferredSize(new Dimension(150,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBrightness, c);
		
		jnfBrightness = new JNumberField(3,0,255);
		jnfBrightness.setPreferredSize(new Dimension(130,20));
		jnfBrightness.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfBrightness, c);
		
		JLabel jlContrast = new JLabel(languageSet.getLanProperty("Contrast Control"),JLabel.LEFT);
		jlContrast.setPreferredSize(new Dimension(150,20));
		c.gridx = 2;
		pane.add(jlContrast, c);
		
		jnfContrast = new JNumberField(3,0,255);
		jnfContrast.setPreferredSize(new Dimension(130,20));
		jnfContrast.setToolTipText("0 ~ 255");
		c.gridx = 3;
		pane.add(jnfContrast, c);
		
		JLabel jlSaturation = new JLabel(languageSet.getLanProperty("Saturation Control"),JLabel.LEFT);
		jlSaturation.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSaturation, c);
		
		jnfSaturation = new JNumberField(3,0,255);
		jnfSaturation.setPreferredSize(new Dimension(130,20));
		jnfSaturation.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfSaturation, c);
		
		JLabel jlHue = new JLabel(languageSet.getLanProperty("Hue Control"),JLabel.LEFT);
		jlHue.setPreferredSize(new Dimension(150,20));
		c.gridx = 2;
		pane.add(jlHue, c);
		
		jnfHue = new JNumberField(3,0,255);
		jnfHue.setPreferredSize(new Dimension(130,20));
		jnfHue.setToolTipText("0 ~ 255");
		c.gridx = 3;
		pane.add(jnfHue, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video CVBS Setup")));
		
		return pane;
	}
	
	/**
	 * Three combos with identical items. The selected index is the code that getVideoYPbPr*
	 * returns and setVideoYPbPr* applies, so index 1 means the "1.5" item.
	 */
	private JPanel buildVideoAnalogInfo4YPbPrPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,20);
		
		JLabel jlYPbPrBlue = new JLabel(languageSet.getLanProperty("Video YPbPr Blue"),JLabel.LEFT);
		jlYPbPrBlue.setPreferredSize(new Dimension(150,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlYPbPrBlue, c);
		
		jcbYPbPrBlue = new JComboBox();
		jcbYPbPrBlue.setPreferredSize(new Dimension(130,20));
		jcbYPbPrBlue.addItem("1.0");
		jcbYPbPrBlue.addItem("1.5");
		jcbYPbPrBlue.addItem("2.0");
		c.gridx = 1;
		pane.add(jcbYPbPrBlue, c);
		
		JLabel jlYPbPrGreen = new JLabel(languageSet.getLanProperty("Video YPbPr Green"),JLabel.LEFT);
		jlYPbPrGreen.setPreferredSize(new Dimension(150,20));
		c.gridx = 2;
		pane.add(jlYPbPrGreen, c);
		
		jcbYPbPrGreen = new JComboBox();
		jcbYPbPrGreen.setPreferredSize(new Dimension(130,20));
		jcbYPbPrGreen.addItem("1.0");
		jcbYPbPrGreen.addItem("1.5");
		jcbYPbPrGreen.addItem("2.0");
		c.gridx = 3;
		pane.add(jcbYPbPrGreen, c);
		
		JLabel jlYPbPrRed = new JLabel(languageSet.getLanProperty("Video YPbPr Red"),JLabel.LEFT);
		jlYPbPrRed.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlYPbPrRed, c);
		
		jcbYPbPrRed = new JComboBox();
		jcbYPbPrRed.setPreferredSize(new Dimension(130,20));
		jcbYPbPrRed.addItem("1.0");
		jcbYPbPrRed.addItem("1.5");
		jcbYPbPrRed.addItem("2.0");
		c.gridx = 1;
		pane.add(jcbYPbPrRed, c);
	
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video YPbPr Setup")));
		
		return pane;
	}
	
	/**
	 * Stacks audio sections vertically. The Audio-2 section and the outer "Audio Info" border are
	 * added only for device types 7772, 7773, 7774, 7776 and 7779. Other devices show only the
	 * audio-1 section, which then carries the "Audio Info" title itself.
	 */
	private JPanel buildAudioInfoPane(){
		JPanel pane;
		int deviceType = getDeviceType();
		pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		
		JPanel audio1InfoPane = buildAudio1InfoPane(deviceType);
		pane.add(audio1InfoPane);
		
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			JPanel insertAudioInfoPane = buildInsertAudioInfoPane();
			pane.add(insertAudioInfoPane);
			pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Info")));
			break;
		}
		
		return pane;
	}
	
	/**
	 * Builds the audio-1 grid of source, format, channel, bit rate, SDI group and level. For the
	 * five multi-audio device types, the labels switch to their "Audio-1" keys.
	 */
	private JPanel buildAudio1InfoPane(int deviceType){		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,20);
		
		int coderValuesLength = getCoderValuesLength();
		
		StringBuilder sb = new StringBuilder();
		
		JLabel jlAudioSource;
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlAudioSource = new JLabel(languageSet.getLanProperty("Audio-1 Input Source"),JLabel.LEFT);
			break;
		default:
			jlAudioSource = new JLabel(languageSet.getLanProperty("Audio Input Source"),JLabel.LEFT);
			break;
		}
		jlAudioSource.setPreferredSize(new Dimension(150,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioSource, c);
		
		jcbAudio1Source = new JComboBox();
		jcbAudio1Source.setPreferredSize(new Dimension(150,20));
		// getAudio1Source maps these texts back to codes: both composite names give 0, SDI gives
		// 1, HDMI gives 2 and "Composite2 Audio" gives 3. Device types outside both cases get an
		// empty list.
		switch (deviceType) {
		case 7771:
			jcbAudio1Source.addItem("Composite Audio");
			jcbAudio1Source.addItem("SDI Audio");
			jcbAudio1Source.addItem("HDMI Audio");
			break;
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jcbAudio1Source.addItem("Composite1 Audio");
			jcbAudio1Source.addItem("SDI Audio");
			jcbAudio1Source.addItem("HDMI Audio");
			jcbAudio1Source.addItem("Composite2 Audio");			
		    break;
		}
		c.gridx = 1;
		pane.add( jcbAudio1Source, c);
		
		JLabel jlAudioFormat;
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlAudioFormat = new JLabel(languageSet.getLanProperty("Audio-1 Format"),JLabel.LEFT);
			break;
		default:
			jlAudioFormat = new JLabel(languageSet.getLanProperty("Audio Format"),JLabel.LEFT);
			break;
		}
		jlAudioFormat.setPreferredSize(new Dimension(170,20));
		c.gridx = 2;
		pane.add( jlAudioFormat, c);
		
		jcbAudio1Format = new JComboBox();
		jcbAudio1Format.setPreferredSize(new Dimension(130,20));
		jcbAudio1Format.addItem("MPEG1 Layer2");
		// Only 7776 offers the second format. getAudio1Format reports its index 1 as code 2, which
		// is the code that selects the AAC number field in the bit-rate card.
		if (deviceType == 7776) {
			jcbAudio1Format.addItem("MPEG2 LC AAC");
		}
		c.gridx = 3;
		pane.add(jcbAudio1Format, c);
		
		JLabel jlAudioChannel;
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlAudioChannel = new JLabel(languageSet.getLanProperty("Audio-1 Channel"),JLabel.LEFT);
			break;
		default:
			jlAudioChannel = new JLabel(languageSet.getLanProperty("Audio Channel"),JLabel.LEFT);
			break;			
		}
		jlAudioChannel.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioChannel, c);
		
		jcbAudio1Channel = new JComboBox();
		jcbAudio1Channel.setPreferredSize(new Dimension(150,20));
		jcbAudio1Channel.addItem("Stereo");
		// The second item's text depends on the buffer length, but it is always index 1.
		// getAudio1Channel therefore reports it as channel code 1, which selects the ten-entry
		// bit-rate list in fillAudioBitRateBy.
		if (coderValuesLength > 176) {
			jcbAudio1Channel.addItem("Mono");
		} else {
			jcbAudio1Channel.addItem("Single Channel");
		}
		c.gridx = 1;
		pane.add(jcbAudio1Channel, c);
		
		JLabel jlAudioBitRate;
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			sb.append(languageSet.getLanProperty("Audio-1 Bit Rate"));
			sb.append("(Kb/s)");
			sb.trimToSize();
			jlAudioBitRate = new JLabel(sb.toString(),JLabel.LEFT);
			break;
		default:
			sb.append(languageSet.getLanProperty("Audio Bit Rate"));
			sb.append("(Kb/s)");
			sb.trimToSize();
			jlAudioBitRate = new JLabel(sb.toString(),JLabel.LEFT);
			break;
		}		
		jlAudioBitRate.setPreferredSize(new Dimension(170,20));
		c.gridx = 2;
		pane.add(jlAudioBitRate, c);		
		sb.delete(0, sb.length());
		
		// Holds two cards in the same grid cell. Only one is visible at a time, chosen by
		// showAudio1BitRateUiBy from the format code.
		audio1BitRateInfoPane = buildAudio1BitRatePane();
		c.gridx = 3;
		pane.add(audio1BitRateInfoPane, c);
		
		JLabel jlAudioAesGroup;
		switch (deviceType) {
		case 7771:
			if (coderValuesLength > 176) {
				jlAudioAesGroup = new JLabel(languageSet.getLanProperty("Audio SDI AES"),JLabel.LEFT);
			} else {
				jlAudioAesGroup = new JLabel(languageSet.getLanProperty("AES Group"),JLabel.LEFT);
			}
			break;
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlAudioAesGroup = new JLabel(languageSet.getLanProperty("Audio-1 SDI EMB"),JLabel.LEFT);
			break;
		default:
			jlAudioAesGroup = new JLabel(languageSet.getLanProperty("AES Group"),JLabel.LEFT);
			break;
		}
		jlAudioAesGroup.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioAesGroup, c);
		
		jcbAudioAesGroup = new JComboBox();
		jcbAudioAesGroup.setPreferredSize(new Dimension(150,20));
		// The index of each item is the code used by getAesGroup and setAesGroup. Device types not
		// listed here get an empty combo.
		switch (deviceType) {
		case 7771:
			if (coderValuesLength > 176) {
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
			break;
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jcbAudioAesGroup.addItem("EMB1");
			jcbAudioAesGroup.addItem("EMB2");
			jcbAudioAesGroup.addItem("EMB3");
			jcbAudioAesGroup.addItem("EMB4");
			break;
		}
		c.gridx = 1;
		pane.add( jcbAudioAesGroup, c);
		
		JLabel jlAudioLevel;
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio-1 Level"),JLabel.LEFT);
			break;
		default:
			jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"),JLabel.LEFT);
			break;
		}
		jlAudioLevel.setPreferredSize(new Dimension(170,20));
		c.gridx = 2;
		pane.add(jlAudioLevel, c);
		
		jcbAudio1Level = new JComboBox();
		jcbAudio1Level.setPreferredSize(new Dimension(130,20));
		// Filled with 31 level steps, so the index used by setAudioLevel and getAudioLevel runs
		// from 0 to 30.
		fillAudioLevelItems(jcbAudio1Level);
		c.gridx = 3;
		pane.add(jcbAudio1Level, c);
		
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio-1 Info")));
			break;
		default:
			pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Info")));
			break;
		}
		
		sb = null;
		return pane;
	}
	
	/**
	 * The card names here must match the strings passed to showAudio1BitRateInfoUi. The first card
	 * added is shown by default, so the MPEG1 list stays visible until a format code of 2 is
	 * applied.
	 */
	private JPanel buildAudio1BitRatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		
		JPanel aBitRate4MPEG1Pane = buildAudio1BitRate4MPEG1Pane();
		JPanel aBitRate4MPEG2AACPane = buildAudio1BitRate4MPEG2AACPane();
		pane.add(aBitRate4MPEG1Pane, "audioBitRate4MPEG1Pane");
		pane.add(aBitRate4MPEG2AACPane, "audioBitRate4MPEG2AACPane");
		
		return pane;
	}
	
	/**
	 * Stays empty until fillAudioBitRateBy fills it for the current format and channel.
	 */
	private JPanel buildAudio1BitRate4MPEG1Pane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		jcbAudio1BitRate = new JComboBox();
		jcbAudio1BitRate.setPreferredSize(new Dimension(130,20));
		pane.add(jcbAudio1BitRate, BorderLayout.CENTER);
		
		return pane;
	}
	
	/**
	 * A free number field used only for format code 2. setAudio1BitRate clamps the value written
	 * here to 576, and getAudio1BitRate4MPEG2AAC returns its trimmed text unchanged.
	 */
	private JPanel buildAudio1BitRate4MPEG2AACPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		jnfAudio1BitRate = new JNumberField(3,0,576);
		jnfAudio1BitRate.setPreferredSize(new Dimension(130,20));
		jnfAudio1BitRate.setToolTipText("128Kbps ~ 576Kbps");
		pane.add(jnfAudio1BitRate, BorderLayout.CENTER);
		
		return pane;
	}
	
	/**
	 * Builds the Audio-2 section. Source and SDI group are always present. Channel and bit rate
	 * are added only for buffers over 176, and the level row moves from row 1 to row 2 to make
	 * room for them.
	 */
	private JPanel buildInsertAudioInfoPane(){
		int coderValuesLength = getCoderValuesLength();
		
		StringBuilder sb = new StringBuilder();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,20);
		
		JLabel jlAudioSource = new JLabel(languageSet.getLanProperty("Audio-2 Input Source"),JLabel.LEFT);
		jlAudioSource.setPreferredSize(new Dimension(150,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioSource, c);
		
		jcbAudioSource4Insert = new JComboBox();
		jcbAudioSource4Insert.setPreferredSize(new Dimension(150,20));
		// The item order matches the codes 0 to 3 that getAudioSource4Insert and
		// setAudioSource4Insert use.
		jcbAudioSource4Insert.addItem("Composite1 Audio");
		jcbAudioSource4Insert.addItem("SDI Audio");
		jcbAudioSource4Insert.addItem("HDMI Audio");
		jcbAudioSource4Insert.addItem("Composite2 Audio");
		c.gridx = 1;
		pane.add( jcbAudioSource4Insert, c);
		
		JLabel jlAudioSdiEmb = new JLabel(languageSet.getLanProperty("Audio-2 SDI EMB"),JLabel.LEFT);
		jlAudioSdiEmb.setPreferredSize(new Dimension(170,20));
		c.gridx = 2;
		pane.add(jlAudioSdiEmb, c);
		
		jcbAudioSdiEmb4Insert = new JComboBox();
		jcbAudioSdiEmb4Insert.setPreferredSize(new Dimension(130,20));
		jcbAudioSdiEmb4Insert.addItem("EMB1");
		jcbAudioSdiEmb4Insert.addItem("EMB2");
		jcbAudioSdiEmb4Insert.addItem("EMB3");
		jcbAudioSdiEmb4Insert.addItem("EMB4");
		c.gridx = 3;
		pane.add( jcbAudioSdiEmb4Insert, c);
		
		if (coderValuesLength > 176) {
			JLabel jlAudioChannel = new JLabel(languageSet.getLanProperty("Audio-2 Channel"),JLabel.LEFT);
			jlAudioChannel.setPreferredSize(new Dimension(150,20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlAudioChannel, c);
			
			jcbAudioChannel4Insert1 = new JComboBox();
			jcbAudioChannel4Insert1.setPreferredSize(new Dimension(150,20));
			jcbAudioChannel4Insert1.addItem("Stereo");
			jcbAudioChannel4Insert1.addItem("Mono");
			c.gridx = 1;
			pane.add(jcbAudioChannel4Insert1, c);
			
			sb.append(languageSet.getLanProperty("Audio-2 Bit Rate"));
			sb.append("(Kb/s)");
			sb.trimToSize();
			JLabel jlAudioBitRate = new JLabel(sb.toString(),JLabel.LEFT);
			jlAudioBitRate.setPreferredSize(new Dimension(170,20));
			c.gridx = 2;
			pane.add(jlAudioBitRate, c);		
			sb.delete(0, sb.length());
			
			// Created empty. fillAudioBitRate4Insert fills it once a channel code is known, with
			// four or five entries.
			jcbAudioBitRate4Insert1 = new JComboBox();
			jcbAudioBitRate4Insert1.setPreferredSize(new Dimension(130,20));
			c.gridx = 3;
			pane.add(jcbAudioBitRate4Insert1, c);
		}
		
		JLabel jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio-2 Level"),JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		if (coderValuesLength > 176) {
			c.gridy = 2;
		} else {
			c.gridy = 1;
		}
		pane.add(jlAudioLevel, c);
		
		jcbAudioLevel4Insert1 = new JComboBox();
		jcbAudioLevel4Insert1.setPreferredSize(new Dimension(150,20));
		// Reuses the same 31-step list as audio-1, so the Audio-2 level codes are also 0 to 30,
		// with 30 meaning "Mute".
		fillAudioLevelItems(jcbAudioLevel4Insert1);
		c.gridx = 1;
		pane.add(jcbAudioLevel4Insert1, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio-2 Info")));
		
		sb = null;
		return pane;
	}
	
	/**
	 * A single labelled number field. setEncoderInfo writes it only when the buffer is longer than
	 * 104, clamping to 99999.
	 */
	private JPanel buildEncoderOutBitRateInfoPane(){
		StringBuilder sb = new StringBuilder();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		sb.append(languageSet.getLanProperty("Encode Out Bit Rate"));
		sb.append("(Kb/s)");
		sb.trimToSize();
		JLabel jlEncodeOutBitRate = new JLabel(sb.toString(),JLabel.LEFT);
		jlEncodeOutBitRate.setPreferredSize(new Dimension(190,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncodeOutBitRate, c);
		sb.delete(0, sb.length());
		
		jnfEncodeOutBitRate = new JNumberField(5,0,99999);
		jnfEncodeOutBitRate.setPreferredSize(new Dimension(130,20));
		jnfEncodeOutBitRate.setToolTipText("300Kb/s ~ 99999Kb/s");
		c.gridx = 1;
		pane.add(jnfEncodeOutBitRate, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Encode Out Bit Rate")));
		
		sb = null;
		return pane;
	}
	
	/**
	 * Lays out program number and PIDs in a two-pair-per-row grid. The Audio-2 PID and the audio
	 * PTS offset are added as a fourth row's worth of controls only under the buffer and device
	 * gate below.
	 */
	private JPanel buildOutputInfoPane(){
		StringBuilder sb = new StringBuilder();		
		
		int deviceType = getDeviceType();
		int coderValuesLength = getCoderValuesLength();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,20);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlOutputProgramNumber = new JLabel(languageSet.getLanProperty("Output Program Number"),JLabel.LEFT);
		jlOutputProgramNumber.setPreferredSize(new Dimension(150,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutputProgramNumber, c);
		
		jnfOutputProgramNumber = new JNumberField(5,0,65535);
		jnfOutputProgramNumber.setPreferredSize(new Dimension(130,20));
		jnfOutputProgramNumber.setToolTipText("1 ~ 65535");
		c.gridx = 1;
		pane.add(jnfOutputProgramNumber, c);
		
		JLabel jlOutputPmtPid = new JLabel(languageSet.getLanProperty("Output Pmt Pid"),JLabel.LEFT);
		jlOutputPmtPid.setPreferredSize(new Dimension(150,20));
		c.gridx = 2;
		pane.add(jlOutputPmtPid, c);
		
		jnfOutputPmtPid = new JNumberField(4,0,8190);
		jnfOutputPmtPid.setPreferredSize(new Dimension(130,20));
		jnfOutputPmtPid.setToolTipText("32 ~ 8190");
		c.gridx = 3;
		pane.add(jnfOutputPmtPid, c);
		
		JLabel jlOutputPcrPid = new JLabel(languageSet.getLanProperty("Output Pcr Pid"),JLabel.LEFT);
		jlOutputPcrPid.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutputPcrPid, c);
		
		jnfOutputPcrPid = new JNumberField(4,0,8190);
		jnfOutputPcrPid.setPreferredSize(new Dimension(130,20));
		jnfOutputPcrPid.setToolTipText("32 ~ 8190");
		c.gridx = 1;
		pane.add(jnfOutputPcrPid, c);
		
		JLabel jlOutputVideoPid = new JLabel(languageSet.getLanProperty("Output Video Pid"),JLabel.LEFT);
		jlOutputVideoPid.setPreferredSize(new Dimension(150,20));
		c.gridx = 2;
		pane.add(jlOutputVideoPid, c);
		
		jnfOutputVideoPid = new JNumberField(4,0,8190);
		jnfOutputVideoPid.setPreferredSize(new Dimension(130,20));
		jnfOutputVideoPid.setToolTipText("32 ~ 8190");
		c.gridx = 3;
		pane.add(jnfOutputVideoPid, c);
		
		JLabel jlOutputAudioPid;
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			jlOutputAudioPid = new JLabel(languageSet.getLanProperty("Output Audio-1 PID"),JLabel.LEFT);
			break;
		default:
			jlOutputAudioPid = new JLabel(languageSet.getLanProperty("Output Audio Pid"),JLabel.LEFT);
			break;
		}
		jlOutputAudioPid.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutputAudioPid, c);
		
		jnfOutputAudioPid = new JNumberField(4,0,8190);
		jnfOutputAudioPid.setPreferredSize(new Dimension(130,20));
		jnfOutputAudioPid.setToolTipText("32 ~ 8190");
		c.gridx = 1;
		pane.add(jnfOutputAudioPid, c);
		
		// The same over-128 and device gate is used in setEncoderInfo before it writes
		// jnfOutputAudioPid4Insert and jpfPtsOffset. These two fields exist only when this block
		// runs.
		if (coderValuesLength > 128) {
			switch(deviceType){
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				JLabel jlOutputAudioPid4Insert = new JLabel(languageSet.getLanProperty("Encode Audio-2 PID"),JLabel.LEFT);
				jlOutputAudioPid4Insert.setPreferredSize(new Dimension(150,20));
				c.gridx = 2;
				pane.add(jlOutputAudioPid4Insert, c);
				
				jnfOutputAudioPid4Insert = new JNumberField(4,0,8191);
				jnfOutputAudioPid4Insert.setPreferredSize(new Dimension(130,20));
				jnfOutputAudioPid4Insert.setToolTipText("32 ~ 8191");
				c.gridx = 3;
				pane.add(jnfOutputAudioPid4Insert, c);
				
				sb.append(languageSet.getLanProperty("Audio PTS Offset"));
				sb.append("(ms)");
				sb.trimToSize();
				JLabel jlAudioPtsOffset = new JLabel(sb.toString(),JLabel.LEFT);
				jlAudioPtsOffset.setPreferredSize(new Dimension(150,20));
				c.gridx = 0;
				c.gridy = 3;
				pane.add(jlAudioPtsOffset, c);
				sb.delete(0, sb.length());
				
				// The PTS offset field holds a sign and a magnitude. setPtsTime and getPtsTime
				// convert between that pair and the single stored value centred on 400.
				jpfPtsOffset = new JPTSOffsetField(3,0,400);
				jpfPtsOffset.setPreferredSize(new Dimension(130,20));
				jpfPtsOffset.setToolTipText("0 ~ 400");
				c.gridx = 1;
				pane.add(jpfPtsOffset, c);	
				break;
			}
		}
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Info")));
		
		sb = null;
		return pane;
	}
	
	/**
	 * Standalone preview. It wraps a default-constructed bean and never calls setEncoderInfo, so
	 * the controls keep their build-time items and selections.
	 */
	public static void main(String[] args){
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000EncoderInfoPane(new EC5000CoderInfoBean()));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Acts only on SELECTED events. Each branch first compares the new code with its cur* field,
	 * so reselecting the current value, or a selection made by a setter that already updated cur*,
	 * does nothing.
	 */
	@Override
	public void itemStateChanged(ItemEvent arg0) {
		Object o = arg0.getSource();
		int stateChange = arg0.getStateChange();
		if (o == jcbAudio1Channel) {
			if (stateChange == ItemEvent.SELECTED) {
				int audioChannel = getAudio1Channel();
				// A -1 code means the combo is disabled. Any other change refills the bit-rate
				// list, then tries to reselect the remembered bit-rate code. For example, a code
				// of 7 with channel 1 selects index 7, "128kbps", and the same code with channel 0
				// selects index 2, also "128kbps".
				if ((audioChannel != -1) && (curAudio1Channel != audioChannel)) {
					fillAudioBitRateBy(getAudio1Format(), audioChannel);
					setAudio1BitRate(curAudio1BitRate);
					curAudio1Channel = audioChannel;
				}
			}
		} else if (o == jcbVideoSource) {
			if (stateChange == ItemEvent.SELECTED) {
				int videoSource = getVideoSource();
				if ((videoSource != -1) && (curVideoSource != videoSource)) {
					int coderValuesLength = getCoderValuesLength();
					// With a buffer of 104 bytes or fewer, the analog sub-panes are never shown or
					// hidden here, but the new source is still remembered.
					if (coderValuesLength > 104) {
						switch(videoSource) {
		        		case 0:
		        			setVideoAnalogInfo4SDI();
		        			break;
		        		case 1:
		        			setVideoAnalogInfo4HDMI();
		        			break;
		        		case 2:
		        		    setVideoAnalogInfo4Composite();
		        			break;
		        		case 3:
		        			setVideoAnalogInfo4YPbPr();
		        			break;
		        		}
					}
					curVideoSource = videoSource;
				}
			}
		} else if (o == jcbAudioChannel4Insert1) {
			if (stateChange == ItemEvent.SELECTED) {
				int audioChannel4Insert1 = getAudioChannel4Insert1();
				// Refills the Audio-2 bit-rate list, then reapplies the remembered code. For
				// example, code 3, "192K", at index 3 under channel 1 becomes index 2 under
				// channel 0, because that list starts at "64K".
				if ((audioChannel4Insert1 != -1) && (curAudioChannel4Insert1 != audioChannel4Insert1)) {
					fillAudioBitRate4InsertBy(audioChannel4Insert1);
					setAudioBitRate4Insert1(curAudioBitRate4Insert1);
					curAudioChannel4Insert1 = audioChannel4Insert1;
				}
			}
		} else if (o == jcbAudio1Format) {
			if (stateChange == ItemEvent.SELECTED) {
				int audio1Format = getAudio1Format();
				if ((audio1Format != -1) && (curAudio1Format != audio1Format)) {
					// Only the 7776 format combo has this listener. displayAudio1BitRateBy refills
					// or reloads the bit rate and flips the card for the new format.
					displayAudio1BitRateBy(audio1Format);
					curAudio1Format = audio1Format;
				}
			}
		} else if (o == jcbAudioBitRate4Insert1) {
			if (stateChange == ItemEvent.SELECTED) {
				// Keeps curAudioBitRate4Insert1 equal to what the user picked, so a later channel
				// switch reselects that rate if the new list has it.
				updateUiVariable(jcbAudioBitRate4Insert1);
			}
		}
	}
	
	/**
	 * Loads every control from the parameter. encodeInfo is stored first because setVideoSource
	 * may call setVideoAnalogInfo4Composite or setVideoAnalogInfo4YPbPr, which read it.
	 */
	public void setEncoderInfo(TransEncodeInfo encodeInfo){
		this.encodeInfo = encodeInfo;
		int deviceType =  getDeviceType();
		int coderValuesLength = getCoderValuesLength();
		TransEncodeParameter transEncodeParameter = encodeInfo.getTransEncodeParameter();
		
		int videoSource = transEncodeParameter.getVideoSource();
		int videoRateCtl = transEncodeParameter.getVideoRateCtl();
		int videoBitRate = transEncodeParameter.getVideoBitRate();
		int videoMode = transEncodeParameter.getVideoMode();		
		
		int audio1Source = transEncodeParameter.getAudioSource();
		int audio1Format = transEncodeParameter.getAudioFormat();
		int audio1Channel = transEncodeParameter.getAudioChannel();
		int audio1BitRate = transEncodeParameter.getAudioBitRate();
		int audio1AesGroup = transEncodeParameter.getAesGroup();
		int audio1Level = transEncodeParameter.getAudioLevel();
		
		// The MPEG1 bit-rate list must be filled before setAudio1BitRate looks for an index in it.
		// A negative format or channel leaves the list as it was.
		fillAudioBitRateBy(audio1Format, audio1Channel);
		
		setVideoSource(videoSource);
		setVideoRateCtl(videoRateCtl);
		// The second argument of each numeric setter is the clamp ceiling. For example, a stored
		// video rate of 25000 is shown as 20000, while negative values disable the field instead.
		setVideoBitRate(videoBitRate, 20000);
		setVideoMode(videoMode);
		
		if (coderValuesLength > 128) {
			switch (deviceType) {
			case 7771:
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				int videoAspectRatio = transEncodeParameter.getVideoAspectRatio();				
				setVideoAspectRatio(videoAspectRatio);
				break;
			}
		}
		
		// Order matters here. setAudio1BitRate reads the format and channel back from their
		// combos, so both must be selected before the bit rate is applied.
		setAudio1Source(audio1Source);
		setAudio1Format(audio1Format);
		setAudio1Channel(audio1Channel);
		setAudio1BitRate(audio1BitRate);
		setAesGroup(audio1AesGroup);
		setAudioLevel(audio1Level);
		
		if (coderValuesLength > 128) {
			switch (deviceType) {
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				int audioSource4Insert = transEncodeParameter.getAudioSource4Insert();
				int audioSdiEmb4Insert = transEncodeParameter.getAudioSdiEmb4Insert();
				int audioLevel4Insert = transEncodeParameter.getAudioLevel4Insert();
				setAudioSource4Insert(audioSource4Insert);
				setAudioSdiEmb4Insert(audioSdiEmb4Insert);
				setAudioLevel4Insert(audioLevel4Insert);
				break;
			}
		}
		
		// The Audio-2 list is filled before the channel combo and bit rate are set, because
		// setAudioBitRate4Insert1 reads the channel from the combo to choose how codes map to
		// indices.
		if (coderValuesLength > 176) {
			switch (deviceType) {
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				int audioChannel4Insert1 = transEncodeParameter.getAudioChannel4Insert1();
				int audioBitRate4Insert1 = transEncodeParameter.getAudioBitRate4Insert1();
				fillAudioBitRate4InsertBy(audioChannel4Insert1);
				setAudioChannel4Insert1(audioChannel4Insert1);
				setAudioBitRate4Insert1(audioBitRate4Insert1);
				break;
			}
		}
		
		int outBitRate4Encode = transEncodeParameter.getOutBitRate4Encode();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputAudio1Pid = transEncodeParameter.getOutputAudioPid();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		
		// jnfEncodeOutBitRate only exists for buffers over 104, matching buildVAOutPane.
		if (coderValuesLength > 104) {			
			setEncodeOutBitRate(outBitRate4Encode, 99999);
		}
		
		setOutputProgramNumber(outputProgramNumber, 65535);
		setOutputVideoPid(outputVideoPid, 8190);
		setOutputPmtPid(outputPmtPid, 8190);
		setOutputAudioPid(outputAudio1Pid, 8190);
		setOutputPcrPid(outputPcrPid, 8190);	
		
		if (coderValuesLength > 128) {
			switch (deviceType) {
			case 7772:
			case 7773:
			case 7779:
			case 7774:
			case 7776:
				int outputAudioPid4Insert = transEncodeParameter.getOutputAudioPid4Insert();
				int outputPtsTime = transEncodeParameter.getOutputPtsTime();
				setOutputAudioPid4Insert(outputAudioPid4Insert, 8191);
				setPtsTime(outputPtsTime);
				break;
			}
		}	
	}
	
	
	/**
	 * Maps the selected text to a code from 0 to 3. It returns -1 when the combo is disabled or
	 * nothing matches.
	 */
	public int getVideoSource(){
		int selVideoSource = -1;
		
		if (jcbVideoSource.isEnabled()) {
			String selItem = (String)jcbVideoSource.getSelectedItem();
			if ("SDI Video".equals(selItem)) {
				selVideoSource = 0;
			} else if ("HDMI Video".equals(selItem)) {
				selVideoSource = 1;
			} else if ("Composite Video".equals(selItem)) {
				selVideoSource = 2;
			} else if ("YPbPr Video".equals(selItem)) {
				selVideoSource = 3;
			}
		}
		
		return selVideoSource;
	}
	
	/**
	 * curVideoSource is stored before setSelectedItem, so the listener sees no change. This method
	 * then sets sub-pane visibility itself. A code with no matching item, such as 3 on a 7773,
	 * leaves the selection as it was but still runs the YPbPr visibility step.
	 */
	private void setVideoSource(int videoSource){
		if (videoSource < 0) {
			jcbVideoSource.setEnabled(false);
		} else {
			curVideoSource = videoSource;
			switch(videoSource){
			case 0:
				jcbVideoSource.setSelectedItem("SDI Video");
    			setVideoAnalogInfo4SDI();
				break;
			case 1:
				jcbVideoSource.setSelectedItem("HDMI Video");
				setVideoAnalogInfo4HDMI();
				break;
			case 2:
			    jcbVideoSource.setSelectedItem("Composite Video");
				setVideoAnalogInfo4Composite();				
				break;
			case 3:
			    jcbVideoSource.setSelectedItem("YPbPr Video");
				setVideoAnalogInfo4YPbPr();				
				break;
			}
			jcbVideoSource.setEnabled(true);
		}
	}
	
	/**
	 * Any index other than 0 reports 1, including -1 when nothing is selected.
	 */
	public int getVideoRateCtl(){
		int selVideoRateCtl = -1;
		
		if (jcbVideoRateCtl.isEnabled()) {
			int selIndex = jcbVideoRateCtl.getSelectedIndex();
			if (selIndex == 0) {
				selVideoRateCtl = 0;
			} else {
				selVideoRateCtl = 1;
			}
		}
		
		return selVideoRateCtl;
	}
	
	/**
	 * Codes other than 0 and 1 leave the selection unchanged but still enable the combo.
	 */
	private void setVideoRateCtl(int videoRateCtl){
		if (videoRateCtl < 0) {
			jcbVideoRateCtl.setEnabled(false);
		} else {
			switch(videoRateCtl){
			case 0:
				jcbVideoRateCtl.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoRateCtl.setSelectedIndex(1);
				break;
			}
			jcbVideoRateCtl.setEnabled(true);
		}
	}
	
	
	/**
	 * Returns the raw trimmed text, possibly empty, or null when the field is disabled. Like the
	 * other text getters, it does no range check.
	 */
	public String getVideoBitRate(){
		if (jnfVideoBitRate.isEnabled()) {
			return jnfVideoBitRate.getText().trim();
		}
		return null;
	}
	
	/**
	 * Only the upper bound is enforced. Any non-negative value up to maxValue is written as it is.
	 */
	private void setVideoBitRate(int videoBitRate, int maxValue){
		if (videoBitRate < 0 ) {
			jnfVideoBitRate.setEnabled(false);
		} else {
			if (videoBitRate >= maxValue) {
				videoBitRate = maxValue;
			}
			jnfVideoBitRate.setText(String.valueOf(videoBitRate));
			jnfVideoBitRate.setEnabled(true);
		}
	}
	
	/**
	 * Matches by text, so the codes do not depend on how many modes the device lists. Any
	 * unmatched selection, including "720×576i 25", reports 7.
	 */
	public int getVideoMode(){
		int selVideoMode = -1;
		
		if (jcbVideoMode.isEnabled()) {
			String selItem = (String)jcbVideoMode.getSelectedItem();
			if ("1920×1080i 29.97".equals(selItem)) {
				selVideoMode = 0;
			} else if ("1920×1080i 25".equals(selItem)) {
				selVideoMode = 1;
			} else if ("1440×1080i 29.97".equals(selItem)) {
				selVideoMode = 2;
			} else if ("1440×1080i 25".equals(selItem)) {
				selVideoMode = 3;
			} else if ("1280×720p 59.94".equals(selItem)) {
				selVideoMode = 4;
			} else if ("1280×720p 50".equals(selItem)) {
				selVideoMode = 5;
			}else if ("720×480i 29.97".equals(selItem)) {
				selVideoMode = 6;
			} else {
				selVideoMode = 7;
			}
		}
		
		return selVideoMode;
	}
	
	/**
	 * Codes outside 0 to 7 leave the current mode selected. A negative code disables the combo,
	 * and getVideoMode then returns -1.
	 */
	private void setVideoMode(int videoMode){
		if (videoMode < 0) {
			jcbVideoMode.setEnabled(false);
		} else {
			switch(videoMode){
			case 0:
				jcbVideoMode.setSelectedItem("1920×1080i 29.97");
				break;
			case 1:
				jcbVideoMode.setSelectedItem("1920×1080i 25");
				break;
			case 2:
				jcbVideoMode.setSelectedItem("1440×1080i 29.97");
				break;
			case 3:
				jcbVideoMode.setSelectedItem("1440×1080i 25");				
				break;
			case 4:
				jcbVideoMode.setSelectedItem("1280×720p 59.94");
				break;
			case 5:
				jcbVideoMode.setSelectedItem("1280×720p 50");				
				break;
			case 6:
				jcbVideoMode.setSelectedItem("720×480i 29.97");				
				break;
			case 7:
				jcbVideoMode.setSelectedItem("720×576i 25");				
				break;
			}
			jcbVideoMode.setEnabled(true);
		}
	}
	
	
	/**
	 * Index 0 gives 0, and any other index gives 1. The combo exists only under the buffer and
	 * device gate in buildVideoInfoPane.
	 */
	public int getVideoAspectRatio(){
		if (jcbVideoAspectRatio.isEnabled()) {
			int selIndex = jcbVideoAspectRatio.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}
	
	private void setVideoAspectRatio(int videoAspectRatio){
		if (videoAspectRatio < 0) {
			jcbVideoAspectRatio.setEnabled(false);
		} else {
			switch (videoAspectRatio) {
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
	
	
	public String getVideoBrightness(){
		if (jnfBrightness.isEnabled()) {
			return jnfBrightness.getText().trim();
		}
		return null;
	}
	
	/**
	 * The four picture setters use JNumberField.setValue, while the other numeric fields use
	 * setText. All of them clamp at the ceiling passed in, which is 255 from
	 * setVideoAnalogInfo4Composite.
	 */
	public void setVideoBrightness(int videoBrightness, int maxValue){
		if (videoBrightness < 0) {
			jnfBrightness.setEnabled(false);
		} else {
			if (videoBrightness >= maxValue) {
				videoBrightness = maxValue;
			}
			jnfBrightness.setValue(videoBrightness);
			jnfBrightness.setEnabled(true);
		}
	}
	
	
	public String getVideoContrast(){
		if (jnfContrast.isEnabled()) {
			return jnfContrast.getText().trim();
		}
		return null;
	}
	
	public void setVideoContrast(int videoContrast, int maxValue){
		if (videoContrast < 0) {
			jnfContrast.setEnabled(false);
		} else {
			if (videoContrast >= maxValue) {
				videoContrast = maxValue;
			}
			jnfContrast.setValue(videoContrast);
			jnfContrast.setEnabled(true);
		}
	}
	
	
	public String getVideoSaturation(){
		if (jnfSaturation.isEnabled()) {
			return jnfSaturation.getText().trim();
		}
		return null;
	}
	
	public void setVideoSaturation(int videoSaturation, int maxValue){
		if (videoSaturation < 0) {
			jnfSaturation.setEnabled(false);
		} else {
			if (videoSaturation >= maxValue) {
				videoSaturation = maxValue;
			}
			jnfSaturation.setValue(videoSaturation);
			jnfSaturation.setEnabled(true);
		}
	}
	
	
	public String getVideoHue(){
		if (jnfHue.isEnabled()) {
			return jnfHue.getText().trim();
		}
		return null;
	}
	
	public void setVideoHue(int videoHue, int maxValue){
		if (videoHue < 0) {
			jnfHue.setEnabled(false);
		} else {
			if (videoHue >= maxValue) {
				videoHue = maxValue;
			}
			jnfHue.setValue(videoHue);
			jnfHue.setEnabled(true);
		}
	}
	
	
	/**
	 * The index is the code. Any index outside 0 to 2, such as -1 with no selection, gives -1.
	 */
	public int getVideoYPbPrBlue(){
		int selVideoYPbPrBlue = -1;
		if (jcbYPbPrBlue.isEnabled()) {
			int selIndex = jcbYPbPrBlue.getSelectedIndex();
			switch (selIndex) {
			case 0:
				selVideoYPbPrBlue = 0;
				break;
			case 1:
				selVideoYPbPrBlue = 1;
				break;
			case 2:
				selVideoYPbPrBlue = 2;
				break;
			default:
				selVideoYPbPrBlue = -1;
				break;
			}
		}
		return selVideoYPbPrBlue;
	}
	
	/**
	 * Codes above 2 leave the selection unchanged but still enable the combo.
	 */
	private void setVideoYPbPrBlue(int videoYPbPrBlue){
		if (videoYPbPrBlue < 0) {
			jcbYPbPrBlue.setEnabled(false);
		} else {
			switch(videoYPbPrBlue){
			case 0:
				jcbYPbPrBlue.setSelectedIndex(0);
				break;
			case 1:
				jcbYPbPrBlue.setSelectedIndex(1);
				break;
			case 2:
				jcbYPbPrBlue.setSelectedIndex(2);
				break;
			}
			jcbYPbPrBlue.setEnabled(true);
		}
	}
	
	
	public int getVideoYPbPrGreen(){
		int selVideoYPbPrGreen = -1;
		if (jcbYPbPrGreen.isEnabled()) {
			int selIndex = jcbYPbPrGreen.getSelectedIndex();
			switch (selIndex) {
			case 0:
				selVideoYPbPrGreen = 0;
				break;
			case 1:
				selVideoYPbPrGreen = 1;
				break;
			case 2:
				selVideoYPbPrGreen = 2;
				break;
			default:
				selVideoYPbPrGreen = -1;
				break;
			}
		}
		return selVideoYPbPrGreen;
	}
	
	public void setVideoYPbPrGreen(int videoYPbPrGreen){		
		if (videoYPbPrGreen < 0) {
			jcbYPbPrGreen.setEnabled(false);
		} else {
			switch(videoYPbPrGreen){
			case 0:
				jcbYPbPrGreen.setSelectedIndex(0);
				break;
			case 1:
				jcbYPbPrGreen.setSelectedIndex(1);
				break;
			case 2:
				jcbYPbPrGreen.setSelectedIndex(2);
				break;
			}
			jcbYPbPrGreen.setEnabled(true);
		}
	}
	
	
	/**
	 * Same mapping as the blue and green getters, written with an if chain.
	 */
	public int getVideoYPbPrRed(){
		if (jcbYPbPrRed.isEnabled()) {
			int selIndex = jcbYPbPrRed.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if (selIndex == 1) {
				return 1;
			} else if (selIndex == 2) {
				return 2;
			}
			return -1;
		}
		return -1;
	}
	
	public void setVideoYPbPrRed(int videoYPbPrRed){		
		if (videoYPbPrRed < 0) {
			jcbYPbPrRed.setEnabled(false);
		} else {
			switch(videoYPbPrRed){
			case 0:
				jcbYPbPrRed.setSelectedIndex(0);
				break;
			case 1:
				jcbYPbPrRed.setSelectedIndex(1);
				break;
			case 2:
				jcbYPbPrRed.setSelectedIndex(2);
				break;
			}
			jcbYPbPrRed.setEnabled(true);
		}
	}
	
	
	/**
	 * Both composite spellings give 0, because device 7771 lists "Composite Audio" where the
	 * others list "Composite1 Audio".
	 */
	public int getAudio1Source(){
		int audio1Source = -1;
		
		if (jcbAudio1Source.isEnabled()) {			
			String selItem = (String)jcbAudio1Source.getSelectedItem();
			if ("Composite Audio".equals(selItem) || "Composite1 Audio".equals(selItem)) {
				audio1Source = 0;
			} else if ("SDI Audio".equals(selItem)) {
				audio1Source = 1;
			} else if ("HDMI Audio".equals(selItem)) {
				audio1Source = 2;
			}else if ("Composite2 Audio".equals(selItem)) {
				audio1Source = 3;
			}
		}
		
		return audio1Source;
	}
	
	/**
	 * The code is translated to the text used by this device's list. Device types outside the
	 * switch get no selection change but are still enabled.
	 */
	private void setAudio1Source(int audio1Source){
		if (audio1Source < 0) {
			jcbAudio1Source.setEnabled(false);
		} else {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 7771:
				if (audio1Source == 0) {
					jcbAudio1Source.setSelectedItem("Composite Audio");
				} else if (audio1Source == 1) {
					jcbAudio1Source.setSelectedItem("SDI Audio");
				} else if (audio1Source == 2) {
					jcbAudio1Source.setSelectedItem("HDMI Audio");
				}
				break;
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				if (audio1Source == 0) {
					jcbAudio1Source.setSelectedItem("Composite1 Audio");
				} else if (audio1Source == 1) {
					jcbAudio1Source.setSelectedItem("SDI Audio");
				} else if (audio1Source == 2) {
					jcbAudio1Source.setSelectedItem("HDMI Audio");
				} else if (audio1Source == 3) {
					jcbAudio1Source.setSelectedItem("Composite2 Audio");
				}
				break;
			}			
			jcbAudio1Source.setEnabled(true);
		}
	}
	
	/**
	 * Only the 7776 combo can hold a second format. Every other device type reports code 0
	 * whenever the combo is enabled. On 7776, index 1 gives code 2 and any other index gives 0.
	 */
	public int getAudio1Format(){
		if (jcbAudio1Format.isEnabled()) {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 7771:
			case 7772:
			case 7773:
			case 7779:
			case 7774:
				return 0;
			case 7776:
				int selIndex = jcbAudio1Format.getSelectedIndex();
				if (selIndex == 0) {
					return 0;
				} else if(selIndex == 1){
					return 2;
				}else {
					return 0;
				}
			default:
				return 0;
			}
		}
		return -1;
	}
	
	/**
	 * curAudio1Format is stored before selecting, so the format listener skips the programmatic
	 * change. On 7776 the bit-rate card is switched directly, because that listener does nothing
	 * for an unchanged code.
	 */
	private void setAudio1Format(int audio1Format){
		if (audio1Format < 0) {
			jcbAudio1Format.setEnabled(false);
		} else {
			curAudio1Format = audio1Format;
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 7771:
			case 7772:
			case 7773:
			case 7779:
			case 7774:
				jcbAudio1Format.setSelectedIndex(0);
				break;
			case 7776:
				if (audio1Format == 0) {
					jcbAudio1Format.setSelectedItem("MPEG1 Layer2");
				}else if (audio1Format == 2) { 
					jcbAudio1Format.setSelectedItem("MPEG2 LC AAC");					
				}
				showAudio1BitRateUiBy(audio1Format);
				break;
			}
			jcbAudio1Format.setEnabled(true);
		}
	}
	
	
	/**
	 * Index 0 gives code 0, and any other index gives code 1. This code decides which bit-rate
	 * list fillAudioBitRateBy builds and how setAudio1BitRateBy maps codes to indices.
	 */
	public int getAudio1Channel(){
		int selAudioChannel = -1;
		
		if (jcbAudio1Channel.isEnabled()) {	
			int selIndex = jcbAudio1Channel.getSelectedIndex();
			if (selIndex == 0) {
				selAudioChannel = 0;
			} else {
				selAudioChannel = 1;
			}
		}

		return selAudioChannel;
	}
	
	/**
	 * curAudio1Channel is stored first, so the channel listener does not refill the bit-rate list
	 * that setEncoderInfo has just built.
	 */
	private void setAudio1Channel(int audio1Channel){
		if (audio1Channel < 0) {
			jcbAudio1Channel.setEnabled(false);
		} else {
			curAudio1Channel = audio1Channel;
			switch(audio1Channel){
			case 0:
				jcbAudio1Channel.setSelectedIndex(0);
		    	break;
			case 1:
				jcbAudio1Channel.setSelectedIndex(1);
				break;
			}
			jcbAudio1Channel.setEnabled(true);
		}
	}
	
	
	/**
	 * Indices 0 to 2 are returned as they are, and every other index, including -1, reports 3.
	 */
	public int getAesGroup(){
		int selAesGroup = -1;
		
		if (jcbAudioAesGroup.isEnabled()) {			
			int selIndex = jcbAudioAesGroup.getSelectedIndex();
			if (selIndex == 0) {
				selAesGroup = 0;
			} else if(selIndex == 1){
				selAesGroup = 1;
			} else if(selIndex == 2){
				selAesGroup = 2;
			} else {
				selAesGroup = 3;
			}
		}
		
		return selAesGroup;
	}
	
	private void setAesGroup(int aesGroup){
		if (aesGroup < 0) {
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
			}
			jcbAudioAesGroup.setEnabled(true);
		}
	}
	
	
	/**
	 * The level code is the index as a decimal string, for example "12" for the "0 dB" item. It is
	 * null when the combo is disabled.
	 */
	public String getAudioLevel(){
		String selAudioLevel = null;
		
		if (jcbAudio1Level.isEnabled()) {
			int selIndex = jcbAudio1Level.getSelectedIndex();
			selAudioLevel = String.valueOf(selIndex);
		}
		
		return selAudioLevel;
	}
	
	/**
	 * Values of 30 and above select the last item, "Mute". The list has 31 entries, so 30 is the
	 * highest valid index.
	 */
	private void setAudioLevel(int audioLevel) {
		if (audioLevel < 0) {
			jcbAudio1Level.setEnabled(false);
		} else {
			if (audioLevel >= 30) {
				audioLevel = 30;
			}
			jcbAudio1Level.setSelectedIndex(audioLevel);
			jcbAudio1Level.setEnabled(true);
		}
	}
	
	
	/**
	 * Maps text to codes 0 to 3 in the same order as the Audio-2 source list. It returns -1 when
	 * the combo is disabled or the text is unknown.
	 */
	public int getAudioSource4Insert(){
		int audioSource4Insert = -1;
		if (jcbAudioSource4Insert.isEnabled()) {
			String selItem = (String)jcbAudioSource4Insert.getSelectedItem();
			if ("Composite1 Audio".equals(selItem)) {
				audioSource4Insert = 0;
			} else if ("SDI Audio".equals(selItem)) {
				audioSource4Insert = 1;
			} else if ("HDMI Audio".equals(selItem)) {
				audioSource4Insert = 2;
			}else if ("Composite2 Audio".equals(selItem)) {
				audioSource4Insert = 3;
			}
		}
		return audioSource4Insert;
	}
	
	/**
	 * Only the five multi-audio device types translate the code to a selection. For the others the
	 * combo is enabled unchanged.
	 */
	private void setAudioSource4Insert(int audioSource4Insert) {
		if (audioSource4Insert < 0) {
			jcbAudioSource4Insert.setEnabled(false);
		} else {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				if (audioSource4Insert == 0) {
					jcbAudioSource4Insert.setSelectedItem("Composite1 Audio");
				} else if (audioSource4Insert == 1) {
					jcbAudioSource4Insert.setSelectedItem("SDI Audio");
				} else if (audioSource4Insert == 2) {
					jcbAudioSource4Insert.setSelectedItem("HDMI Audio");
				} else if (audioSource4Insert == 3) {
					jcbAudioSource4Insert.setSelectedItem("Composite2 Audio");
				}
				break;
			}
			jcbAudioSource4Insert.setEnabled(true);
		}
	}
	
	
	/**
	 * As with getAesGroup, indices 0 to 2 are passed through and anything else reports 3.
	 */
	public int getAudioSdiEmb4Insert(){
		int selAudioSdiEmb = -1;
		if (jcbAudioSdiEmb4Insert.isEnabled()) {
			int selIndex = jcbAudioSdiEmb4Insert.getSelectedIndex();
			if (selIndex == 0) {
				selAudioSdiEmb = 0;
			}else if (selIndex == 1) {
				selAudioSdiEmb = 1;
			}else if (selIndex == 2) {
				selAudioSdiEmb = 2;
			}else {
				selAudioSdiEmb = 3;
			}
		}
		return selAudioSdiEmb;
	}
	
	private void setAudioSdiEmb4Insert(int audioSdiEmb4Insert){
		if (audioSdiEmb4Insert < 0) {
			jcbAudioSdiEmb4Insert.setEnabled(false);
		} else {
			switch(audioSdiEmb4Insert) {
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
			}
			jcbAudioSdiEmb4Insert.setEnabled(true);
		}
	}
	
	public String getAudioLevel4Insert(){
		String selAudioLevel = null;
		
		if (jcbAudioLevel4Insert1.isEnabled()) {
			int selIndex = jcbAudioLevel4Insert1.getSelectedIndex();
			selAudioLevel = String.valueOf(selIndex);
		}
		
		return selAudioLevel;
	}
	
	/**
	 * Clamps at 30, the "Mute" index of the shared level list.
	 */
	private void setAudioLevel4Insert(int audioLevel4Insert) {
		if (audioLevel4Insert < 0) {
			jcbAudioLevel4Insert1.setEnabled(false);
		} else {
			if (audioLevel4Insert >= 30) {
				audioLevel4Insert = 30;
			}
			jcbAudioLevel4Insert1.setSelectedIndex(audioLevel4Insert);
			jcbAudioLevel4Insert1.setEnabled(true);
		}
	}
	
	
	/**
	 * Index 0 gives 0, and any other index gives 1. The result picks the Audio-2 bit-rate list and
	 * its code-to-index offset.
	 */
	public int getAudioChannel4Insert1(){
		int selAudioChannel = -1;
		
		if (jcbAudioChannel4Insert1.isEnabled()) {	
			int selIndex = jcbAudioChannel4Insert1.getSelectedIndex();
			if (selIndex == 0) {
				selAudioChannel = 0;
			} else {
				selAudioChannel = 1;
			}
		}

		return selAudioChannel;
	}
	
	/**
	 * curAudioChannel4Insert1 is stored first, so the listener does not refill the list again.
	 */
	private void setAudioChannel4Insert1(int audioChannel4Insert) {
		if (audioChannel4Insert < 0) {
			jcbAudioChannel4Insert1.setEnabled(false);
		}else {
			curAudioChannel4Insert1 = audioChannel4Insert;
			switch(audioChannel4Insert){
			case 0:
				jcbAudioChannel4Insert1.setSelectedIndex(0);
		    	break;
			case 1:
				jcbAudioChannel4Insert1.setSelectedIndex(1);
				break;
			}
			jcbAudioChannel4Insert1.setEnabled(true);
		}
	}
	
	
	/**
	 * Matches by text, so the code is the position in the full six-rate table whichever channel
	 * list is shown. For example, "128K" is 2 in both lists.
	 */
	public int getAudioBitRate4Insert1(){
		int selAudioBitRate = -1;
		
		if (jcbAudioBitRate4Insert1.isEnabled()) {
			String selItem = (String) jcbAudioBitRate4Insert1.getSelectedItem();
			if ("32K".equals(selItem)) {
				selAudioBitRate = 0;
			}else if ("64K".equals(selItem)) {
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
	 * Channel 1 shows the first four rates, so code equals index. Channel 0 shows five rates
	 * starting at "64K", so code k selects index k - 1. For example, code 0 under channel 0 has no
	 * slot, the first entry stays selected, and the updateUiVariable call then resets the
	 * remembered code to 1.
	 */
	private void setAudioBitRate4Insert1(int audioBitRate4Insert) {
		int audioChannel4Insert1 = getAudioChannel4Insert1();
		if (audioBitRate4Insert < 0) {
			jcbAudioBitRate4Insert1.setEnabled(false);
		} else {
			curAudioBitRate4Insert1 = audioBitRate4Insert;
			if (audioChannel4Insert1 == 1) {
				switch(audioBitRate4Insert){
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
				}
			} else if (audioChannel4Insert1 == 0) {
				switch(audioBitRate4Insert){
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
				}
			}
			// Re-reads the actual selection, so curAudioBitRate4Insert1 ends up describing what is
			// shown rather than the requested code.
			updateUiVariable(jcbAudioBitRate4Insert1);
			jcbAudioBitRate4Insert1.setEnabled(true);
		}
	}
	
	
	public String getEncodeOutBitRate(){
		if (jnfEncodeOutBitRate.isEnabled()) {
			return jnfEncodeOutBitRate.getText().trim();
		}
		return null;
	}
	
	/**
	 * Clamped to 99999 by the caller. The tooltip's lower bound of 300 is not applied here.
	 */
	private void setEncodeOutBitRate(int encodeOutBitRate, int maxValue){
		if (encodeOutBitRate < 0) {
			jnfEncodeOutBitRate.setEnabled(false);
		} else {
			if (encodeOutBitRate >= maxValue) {
				encodeOutBitRate = maxValue;
			}
			jnfEncodeOutBitRate.setText(String.valueOf(encodeOutBitRate));
			jnfEncodeOutBitRate.setEnabled(true);
		}
	}
	
	
	public String getOutputProgramNumber(){
		if (jnfOutputProgramNumber.isEnabled()) {
			return jnfOutputProgramNumber.getText().trim();
		}
		return null;
	}
	
	/**
	 * Called with a ceiling of 65535. Zero is written as it is, even though the tooltip starts at
	 * 1.
	 */
	private void setOutputProgramNumber(int programNumber, int maxValue){
		if (programNumber < 0) {
			jnfOutputProgramNumber.setEnabled(false);
		} else {
			if (programNumber >= maxValue) {
				programNumber = maxValue;
			}
			jnfOutputProgramNumber.setText(String.valueOf(programNumber));
			jnfOutputProgramNumber.setEnabled(true);
		}
	}
	
	public String getOutputPmtPid(){
		if (jnfOutputPmtPid.isEnabled()) {
			return jnfOutputPmtPid.getText().trim();
		}
		return null;
	}
	
	/**
	 * The PID setters all follow the same pattern: a negative value disables the field, and
	 * anything else is clamped to the ceiling (8190 here) and written as text.
	 */
	private void setOutputPmtPid(int pmtPid, int maxValue){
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
	
	
	public String getOutputPcrPid(){
		if (jnfOutputPcrPid.isEnabled()) {
			return jnfOutputPcrPid.getText().trim();
		}
		return null;
	}
	
	private void setOutputPcrPid(int pcrPid, int maxValue){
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
	
	
	public String getOutputVideoPid(){
		if (jnfOutputVideoPid.isEnabled()) {
			return jnfOutputVideoPid.getText().trim();
		}
		return null;
	}
	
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
	
	
	public String getOutputAudioPid(){
		if (jnfOutputAudioPid.isEnabled()) {
			return jnfOutputAudioPid.getText().trim();
		}
		return null;
	}
	
	private void setOutputAudioPid(int audioPid, int maxValue){
		if (audioPid < 0) {
			jnfOutputAudioPid.setEnabled(false);
		} else {
			if (audioPid >= maxValue) {
				audioPid = maxValue;
			}
			jnfOutputAudioPid.setText(String.valueOf(audioPid));
			jnfOutputAudioPid.setEnabled(true);
		}
	}
	
	
	public String getOutputAudioPid4Insert(){
		if (jnfOutputAudioPid4Insert.isEnabled()) {
			return jnfOutputAudioPid4Insert.getText().trim();
		}
		return null;
	}
	
	/**
	 * This PID alone is clamped to 8191 rather than 8190, matching its tooltip.
	 */
	private void setOutputAudioPid4Insert(int audioPid4Insert, int maxValue){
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
	
	
	/**
	 * Converts the field's sign and magnitude back to the stored form centred on 400. Sign 1 adds
	 * the offset to 400, and sign 2 subtracts it from 400. For example, sign 2 with offset 50
	 * gives "350". An empty offset gives "", and any other sign leaves the result null.
	 */
	public String getPtsTime(){
		String audioPtsOffset = null;
		if (jpfPtsOffset.isEnabled()) {
			int sign = jpfPtsOffset.getSign();
			String offset = jpfPtsOffset.getOffset();
			
			if("".equals(offset)) {
				audioPtsOffset = "";
			} else {
				switch (sign) {
				case 1:
					int tmp = Integer.parseInt(offset);
					tmp += 400;
					audioPtsOffset = String.valueOf(tmp);
					break;
				case 2:
					tmp = Integer.parseInt(offset);
					tmp = 400 - tmp;
					audioPtsOffset = String.valueOf(tmp);
					break;
				}			
			}
		}
		return audioPtsOffset;
	}
	
	/**
	 * Values are clamped to 800. Values from 0 to 399 become sign 2 with offset 400 - value, and
	 * values from 400 to 800 become sign 1 with offset value - 400. For example, 350 gives sign 2,
	 * offset 50, and 400 gives sign 1, offset 0.
	 */
	private void setPtsTime(int ptsTime){
		if (ptsTime < 0) {
			jpfPtsOffset.setEnabled(false);
		} else {
			if (ptsTime >= 800) {
				ptsTime = 800;
			}
			int sign;
			int offset;
			if ((ptsTime >= 0) && (ptsTime <= 399)) {
				sign = 2;
				offset = 400 - ptsTime;				
			} else {
				sign = 1;
				offset = ptsTime - 400;
			}
			jpfPtsOffset.setValue(sign,offset,400);
			jpfPtsOffset.setEnabled(true);
		}
	}
		
	/**
	 * Picks the source by format. Code 0 reads the MPEG1 list index and maps it to a rate code.
	 * Code 2, only on 7776, returns the AAC field text. Any other combination returns null.
	 */
	public String getAudio1BitRate(){
		int deviceType = getDeviceType();
		int audioFormat = getAudio1Format();
		String audio1BitRate = null;
		
		switch (deviceType) {
		case 7771:
		case 7772:
		case 7773:
		case 7779:
		case 7774:
			if (audioFormat == 0) {
				audio1BitRate = getAudio1BitRate4MPEG1Layer2();
			}			
			break;
		case 7776:
			if (audioFormat == 0) {
				audio1BitRate = getAudio1BitRate4MPEG1Layer2();
			} else if (audioFormat == 2) {
				audio1BitRate = getAudio1BitRate4MPEG2AAC();
			}
			break;
		}
		
		return audio1BitRate;
	}
	
	/**
	 * curAudio1BitRate keeps the requested code even if the current list has no slot for it. A
	 * later channel switch can therefore still restore it. A negative value disables only the
	 * MPEG1 combo, never the AAC field.
	 */
	private void setAudio1BitRate(int audio1BitRate){
		int audio1Format = getAudio1Format();
		int audio1Channel = getAudio1Channel();
		int deviceType = getDeviceType();
		
		if (audio1BitRate < 0) {
			jcbAudio1BitRate.setEnabled(false);
		} else {
			curAudio1BitRate = audio1BitRate;
			switch (deviceType) {
			case 7771:
			case 7772:
			case 7773:
			case 7779:
			case 7774:
				if (audio1Format == 0) {
					setAudio1BitRateBy(audio1Channel, audio1BitRate);
				}
				break;
			case 7776:
				if (audio1Format == 0) {					
					setAudio1BitRateBy(audio1Channel, audio1BitRate);
				}else if (audio1Format == 2) {
					// AAC rates are plain numbers in kb/s, clamped to 576. For example, a stored
					// 640 is shown as 576.
					if (audio1BitRate >= 576) {
						audio1BitRate = 576;
					}
					jnfAudio1BitRate.setText(String.valueOf(audio1BitRate));
				}
				break;
			}
			
			jcbAudio1BitRate.setEnabled(true);
		}
	}
	
	/**
	 * SDI and HDMI have no analog settings, so both sub-panes are hidden.
	 */
	private void setVideoAnalogInfo4SDI(){
		videoAnalogInfo4CompositePane.setVisible(false);
		videoAnalogInfo4YPbPrPane.setVisible(false);
	}
	
	private void setVideoAnalogInfo4HDMI(){
		videoAnalogInfo4CompositePane.setVisible(false);
		videoAnalogInfo4YPbPrPane.setVisible(false);
	}
	
	/**
	 * Reads the picture values from the last loaded parameter, not from the fields. Switching back
	 * to composite therefore restores the stored values and drops any unsaved edits.
	 */
	private void setVideoAnalogInfo4Composite(){
		TransEncodeParameter transEncodeParameter = encodeInfo.getTransEncodeParameter();
		
		int videoBrightness = transEncodeParameter.getVideoBrightness();
		int videoContrast = transEncodeParameter.getVideoContrast();
		int videoSaturation = transEncodeParameter.getVideoSaturation();
		int videoHue = transEncodeParameter.getVideoHue();
		
		// If any stored value is negative, nothing is written and visibility stays as it was, so
		// the previous source's sub-pane may remain shown.
		if (videoBrightness >= 0 && videoContrast >= 0 && videoSaturation >= 0 && videoHue >= 0) {				
			setVideoBrightness(videoBrightness, 255);
			setVideoContrast(videoContrast, 255);
			setVideoSaturation(videoSaturation, 255);
			setVideoHue(videoHue, 255);
			
			videoAnalogInfo4CompositePane.setVisible(true);
			videoAnalogInfo4YPbPrPane.setVisible(false);
		}
	}
	
	private void setVideoAnalogInfo4YPbPr(){
		TransEncodeParameter transEncodeParameter = encodeInfo.getTransEncodeParameter();
		
		int videoYPbPrBlue = transEncodeParameter.getVideoYPbPrBlue();
		int videoYPbPrGreen = transEncodeParameter.getVideoYPbPrGreen();
		int videoYPbPrRed = transEncodeParameter.getVideoYPbPrRed();
		
		// Same rule as composite: only when all three stored gains are non-negative is the YPbPr
		// sub-pane filled and shown.
		if (videoYPbPrBlue >= 0 && videoYPbPrGreen >= 0 && videoYPbPrRed >= 0) {
			setVideoYPbPrBlue(videoYPbPrBlue);
			setVideoYPbPrGreen(videoYPbPrGreen);
			setVideoYPbPrRed(videoYPbPrRed);
			
			videoAnalogInfo4CompositePane.setVisible(false);
			videoAnalogInfo4YPbPrPane.setVisible(true);
		}
	}
	
	/**
	 * Rebuilds the MPEG1 list from a 14-entry rate table. Channel 1 takes entries 0 to 9, "32kbps"
	 * to "192kbps". Channel 0 takes entries 5 to 13, "96kbps" to "384kbps". setAudio1BitRateBy and
	 * getAudio1BitRate4MPEG1Layer2 rely on these offsets.
	 */
	private void fillAudioBitRateBy(int audioFormat,int audioChannel){
		try {
			// Returns before clearing, so a negative code keeps the current list intact.
			if ((audioFormat < 0) || (audioChannel < 0)) {
				return;
			}
			
			String[] audioBitRateArray1 = {"32kbps", "48kbps", "56kbps", 
					                      "64kbps", "80kbps", "96kbps",
					                      "112kbps", "128kbps", "160kbps",
					                      "192kbps", "224kbps", "256kbps",
					                      "320kbps", "384kbps"};
			String[] audioBitRate = null;
			
			jcbAudio1BitRate.removeAllItems();
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 7771:
			case 7772:
			case 7773:
			case 7779:
			case 7774:				
				// The format test does not change the outcome for these device types. Both
				// branches build the same list.
				if (audioFormat == 0) {
					if (audioChannel == 1) {
						audioBitRate = new String[10];
						System.arraycopy(audioBitRateArray1, 0, audioBitRate, 0, audioBitRate.length);
					} else if (audioChannel == 0) {
						audioBitRate = new String[9];
						System.arraycopy(audioBitRateArray1, 5, audioBitRate, 0, audioBitRate.length);
					}
				}else {
					if (audioChannel == 1) {
						audioBitRate = new String[10];
						System.arraycopy(audioBitRateArray1, 0, audioBitRate, 0, audioBitRate.length);
					} else if (audioChannel == 0) {
						audioBitRate = new String[9];
						System.arraycopy(audioBitRateArray1, 5, audioBitRate, 0, audioBitRate.length);
					}
				}
				break;
			// On 7776, a format other than 0 leaves the list empty after removeAllItems. That
			// format uses the AAC number card instead.
			case 7776:
				if (audioFormat == 0) {
					if (audioChannel == 1) {
						audioBitRate = new String[10];
						System.arraycopy(audioBitRateArray1, 0, audioBitRate, 0, audioBitRate.length);
					}else if (audioChannel == 0) {
						audioBitRate = new String[9];
						System.arraycopy(audioBitRateArray1, 5, audioBitRate, 0, audioBitRate.length);
					}
				}
				break;
			}
			
			if (audioBitRate != null) {
			    // Adding to an empty JComboBox selects the first item and fires a selection event,
			    // so the remembered code is saved and restored around the loop.
			    int tmpAudioBitRate = curAudio1BitRate;
			    for(String bitRate : audioBitRate) {
			    	jcbAudio1BitRate.addItem(bitRate);
			    }
			    curAudio1BitRate = tmpAudioBitRate;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Channel 1 uses code as index for codes 0 to 9. Channel 0 uses index code - 5 for codes 5 to
	 * 13. For example, code 13 under channel 0 selects index 8, "384kbps". Codes with no slot
	 * leave the selection untouched.
	 */
	private void setAudio1BitRateBy(int audio1Channel,int audio1BitRate){
		if (audio1Channel == 1) {
			switch(audio1BitRate){
			case 0:
				jcbAudio1BitRate.setSelectedIndex(0);
				break;
			case 1:
				jcbAudio1BitRate.setSelectedIndex(1);
				break;
			case 2:
				jcbAudio1BitRate.setSelectedIndex(2);
				break;
			case 3:
				jcbAudio1BitRate.setSelectedIndex(3);
				break;
			case 4:
				jcbAudio1BitRate.setSelectedIndex(4);
				break;
			case 5:
				jcbAudio1BitRate.setSelectedIndex(5);
				break;
			case 6:
				jcbAudio1BitRate.setSelectedIndex(6);
				break;
			case 7:
				jcbAudio1BitRate.setSelectedIndex(7);
				break;
			case 8:
				jcbAudio1BitRate.setSelectedIndex(8);
				break;
			case 9:
				jcbAudio1BitRate.setSelectedIndex(9);
				break;
			}
		} else if (audio1Channel == 0) {
			switch(audio1BitRate){
			case 5:
				jcbAudio1BitRate.setSelectedIndex(0);
				break;
			case 6:
				jcbAudio1BitRate.setSelectedIndex(1);
				break;
			case 7:
				jcbAudio1BitRate.setSelectedIndex(2);
				break;
			case 8:
				jcbAudio1BitRate.setSelectedIndex(3);
				break;
			case 9:
				jcbAudio1BitRate.setSelectedIndex(4);
				break;
			case 10:
				jcbAudio1BitRate.setSelectedIndex(5);
				break;
			case 11:
				jcbAudio1BitRate.setSelectedIndex(6);
				break;
			case 12:
				jcbAudio1BitRate.setSelectedIndex(7);
				break;
			case 13:
				jcbAudio1BitRate.setSelectedIndex(8);
				break;
			}
		}
	}
	
	/**
	 * Runs updateAudio1BitRateBy directly on the event dispatch thread. From any other thread it
	 * schedules itself with invokeLater, so the actual update always happens on the dispatch
	 * thread.
	 */
	private void displayAudio1BitRateBy(final int audio1Format){
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				updateAudio1BitRateBy(audio1Format);
			} else {
			    Runnable runnable = new Runnable(){
			        @Override
			        public void run(){
			        	displayAudio1BitRateBy(audio1Format);
			       }
			    };
			    SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only 7776 has a second format. Format 0 rebuilds the MPEG1 list for the current channel and
	 * reselects the remembered code. Format 2 writes the remembered rate into the AAC field only
	 * if the loaded parameter is also format 2, so an MPEG1 list code is never shown as a kb/s
	 * value. Either way, the matching card is then shown.
	 */
	private void updateAudio1BitRateBy(final int audio1Format){
		int deviceType = getDeviceType();
		switch(deviceType) {
		case 7771:
		case 7772:
		case 7773:
		case 7779:
		case 7774:
			break;
		case 7776:
			if (audio1Format == 0) {
				int audio1Channel = getAudio1Channel();
				fillAudioBitRateBy(audio1Format, audio1Channel);
				setAudio1BitRate(curAudio1BitRate);
			}else if ((audio1Format == 2) && (encodeInfo.getTransEncodeParameter().getAudioFormat() == 2)) {
				setAudio1BitRate(curAudio1BitRate);
			}
			showAudio1BitRateUiBy(audio1Format);
			break;
		}
	}
	
	/**
	 * Same dispatch-thread hand-off as displayAudio1BitRateBy, applied to filling the Audio-2
	 * bit-rate list.
	 */
	private void fillAudioBitRate4InsertBy(final int audioChannel){
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				fillAudioBitRate4Insert(audioChannel);
			} else {
			    Runnable runnable = new Runnable(){
			        @Override
			        public void run(){
			        	fillAudioBitRate4InsertBy(audioChannel);
			       }
			    };
			    SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds an audio-1 source list from a video-source code using a five-name table. SDI video
	 * (0) allows only SDI audio, and HDMI video (1) allows only HDMI audio. For example, code 2 on
	 * a 7772 yields Composite1, SDI and Composite2, in that order. A negative code returns before
	 * clearing.
	 */
	private void fillAudio1SourceBy(JComboBox jcbAudioSource, int videoSource){	
		try {
			if (videoSource < 0) {
				return;
			}
			String[] audioSourceItems = null;
			jcbAudioSource.removeAllItems();
			int deviceType = getDeviceType();
			String[] items = {"Composite Audio", "SDI Audio", "HDMI Audio","Composite1 Audio","Composite2 Audio"};
			
			switch (deviceType) {
			case 7771:
				if (videoSource == 0) {
					audioSourceItems = new String[1];
			    	System.arraycopy(items, 1, audioSourceItems, 0, audioSourceItems.length);
				} else if (videoSource == 1) {
					audioSourceItems = new String[1];
			    	System.arraycopy(items, 2, audioSourceItems, 0, audioSourceItems.length);
				} else if (videoSource == 2 || videoSource == 3) {
					audioSourceItems = new String[2];
			    	System.arraycopy(items, 0, audioSourceItems, 0, audioSourceItems.length);
				}				
				break;
			case 7772:
			case 7776:
				if (videoSource == 0) {
					audioSourceItems = new String[1];
			    	System.arraycopy(items, 1, audioSourceItems, 0, audioSourceItems.length);
				} else if (videoSource == 1) {
					audioSourceItems = new String[1];
			    	System.arraycopy(items, 2, audioSourceItems, 0, audioSourceItems.length);
				} else if (videoSource == 2 || videoSource == 3) {
					audioSourceItems = new String[3];
					System.arraycopy(items, 3, audioSourceItems, 0, 1);
					System.arraycopy(items, 1, audioSourceItems, 1, 1);
					System.arraycopy(items, 4, audioSourceItems, 2, 1);
				}
				break;
			case 7773:
				if (videoSource == 0) {
					audioSourceItems = new String[1];
			    	System.arraycopy(items, 1, audioSourceItems, 0, audioSourceItems.length);
				} else if (videoSource == 1) {
					audioSourceItems = new String[1];
			    	System.arraycopy(items, 2, audioSourceItems, 0, audioSourceItems.length);
				} else if (videoSource == 2) {
					audioSourceItems = new String[3];
					System.arraycopy(items, 3, audioSourceItems, 0, 1);
					System.arraycopy(items, 1, audioSourceItems, 1, 1);
					System.arraycopy(items, 4, audioSourceItems, 2, 1);
				}
				break;
			}
			
			if (audioSourceItems != null) {
				for(String audioSourceItem : audioSourceItems) {
					jcbAudioSource.addItem(audioSourceItem);
				}
				audioSourceItems = null;
			}	
			
			items = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Audio-2 counterpart. HDMI video (1) offers all four sources. Sources 0, 2 and 3 (only 0
	 * and 2 on 7773) offer Composite1, SDI and Composite2, skipping HDMI.
	 */
	private void fillAudioSource4Insert1By(JComboBox jcbAudioSource, int videoSource){	
		try {
			if (videoSource < 0) {
				return;
			}
			String[] audioSourceItems = null;
			jcbAudioSource.removeAllItems();
			int deviceType = getDeviceType();
			String[] items = {"Composite1 Audio","SDI Audio", "HDMI Audio","Composite2 Audio"};
			
			switch (deviceType) {
			case 7772:
			case 7776:
				if (videoSource == 0 || videoSource == 2 || videoSource == 3) {
					audioSourceItems = new String[3];
					System.arraycopy(items, 0, audioSourceItems, 0, 2);
					System.arraycopy(items, 3, audioSourceItems, 2, 1);
			    } else if (videoSource == 1) {
			    	audioSourceItems = new String[4];
			    	System.arraycopy(items, 0, audioSourceItems, 0, audioSourceItems.length);
				}
				break;
			case 7773:
				if (videoSource == 0 || videoSource == 2) {
					audioSourceItems = new String[3];
					System.arraycopy(items, 0, audioSourceItems, 0, 2);
					System.arraycopy(items, 3, audioSourceItems, 2, 1);
				} else if (videoSource == 1) {
					audioSourceItems = new String[4];
			    	System.arraycopy(items, 0, audioSourceItems, 0, audioSourceItems.length);
				}
				break;
			}
			
			if (audioSourceItems != null) {
				for(String audioSourceItem : audioSourceItems) {
					jcbAudioSource.addItem(audioSourceItem);
				}
				audioSourceItems = null;
			}	
			
			items = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Channel 1 lists "32K" to "192K" (four entries). Channel 0 lists "64K" to "384K" (five
	 * entries). Saving and restoring the code matters here because this combo's listener rewrites
	 * curAudioBitRate4Insert1 when the first item is auto-selected.
	 */
	private void fillAudioBitRate4Insert(int audioChannel){
		try {
			if (audioChannel < 0) {
				return;
			}
			String audioBitRate[] = {"32K","64K","128K","192K","256K","384K"};
			String bitRate[] = null;
			jcbAudioBitRate4Insert1.removeAllItems();
			if (audioChannel == 1) {
				bitRate = new String[4];
				System.arraycopy(audioBitRate, 0, bitRate, 0, bitRate.length);
			} else if (audioChannel == 0) {
				bitRate = new String[5];   
				System.arraycopy(audioBitRate, 1, bitRate, 0, bitRate.length);
			}
			
			if (bitRate != null) {
				int tmpAudioBitRate4Insert1 = curAudioBitRate4Insert1;
				for(String rate:bitRate) {
					jcbAudioBitRate4Insert1.addItem(rate);
				}
				curAudioBitRate4Insert1 = tmpAudioBitRate4Insert1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Index 0 is "12 dB", index 12 is "0 dB" and index 30 is "Mute". The stored level code is this
	 * index.
	 */
	private void fillAudioLevelItems(JComboBox jcbAudioLevel) {
		String[] items = {"12 dB", "11 dB", "10 dB", "9 dB", "8 dB", "7 dB", "6 dB", "5 dB",
                "4 dB", "3 dB", "2 dB", "1 dB", "0 dB", "-1 dB", "-2 dB", "-3 dB",
                "-4 dB", "-5 dB", "-6 dB", "-7 dB", "-8 dB", "-9 dB", "-10 dB", "-11 dB", "-12 dB",
                "-13 dB", "-14 dB", "-15 dB", "-16 dB", "-17 dB", "Mute"};
		jcbAudioLevel.removeAllItems();
		for (String item : items) {
			jcbAudioLevel.addItem(item);
		}
	}
	
	/**
	 * Called from the listener and from setAudioBitRate4Insert1. It copies the displayed Audio-2
	 * rate code into curAudioBitRate4Insert1 unless nothing readable is selected.
	 */
	private void updateUiVariable(Object o){
		if (o == jcbAudioBitRate4Insert1) {
			int selAudioBitRate4Insert1 = getAudioBitRate4Insert1();
			if ((selAudioBitRate4Insert1 != -1) && (selAudioBitRate4Insert1 != curAudioBitRate4Insert1)) {
				curAudioBitRate4Insert1 = selAudioBitRate4Insert1;
			}
		}
	}
	
	/**
	 * Inverts setAudio1BitRateBy. Under channel 1 the index is the code (0 to 9). Under channel 0
	 * the code is index + 5 (5 to 13). For example, index 2 under channel 0 returns "7". A
	 * disabled combo, an unknown channel or an out-of-range index gives null.
	 */
	private String getAudio1BitRate4MPEG1Layer2(){
		int audioChannel = getAudio1Channel();
		int audio1BitRate = -1;
		
		if (jcbAudio1BitRate.isEnabled()) {	
			int index = jcbAudio1BitRate.getSelectedIndex();
			
			if (audioChannel == 1) {
				if (index == 0) {
					audio1BitRate = 0;
				} else if (index == 1){
					audio1BitRate = 1;
				} else if (index == 2){
					audio1BitRate = 2;
				} else if (index == 3){
					audio1BitRate = 3;
				} else if (index == 4){
					audio1BitRate = 4;
				} else if (index == 5){
					audio1BitRate = 5;
				} else if (index == 6){
					audio1BitRate = 6;
				} else if (index == 7){
					audio1BitRate = 7;
				} else if (index == 8){
					audio1BitRate = 8;
				} else if (index == 9){
					audio1BitRate = 9;
				} else {
					audio1BitRate = -1;
				}
			} else if (audioChannel == 0) {
				if (index == 0) {
					audio1BitRate = 5;
				} else if (index == 1){
					audio1BitRate = 6;
				} else if (index == 2){
					audio1BitRate = 7;
				} else if (index == 3){
					audio1BitRate = 8;
				} else if (index == 4){
					audio1BitRate = 9;
				} else if (index == 5){
					audio1BitRate = 10;
				} else if (index == 6){
					audio1BitRate = 11;
				} else if (index == 7){
					audio1BitRate = 12;
				} else if (index == 8){
					audio1BitRate = 13;
				} else {
					audio1BitRate = -1;
				}
			} else {
				audio1BitRate = -1;
			}
		}
		
		if (audio1BitRate <= -1) {
			return null;
		}
		
		return String.valueOf(audio1BitRate);
	}
	
	private String getAudio1BitRate4MPEG2AAC(){
		if (jnfAudio1BitRate.isEnabled()) {
			return jnfAudio1BitRate.getText().trim();
		}
		return null;
	}
	
	/**
	 * Format code 0 shows the MPEG1 list card and code 2 shows the AAC field card. Other codes
	 * leave the visible card unchanged.
	 */
	private void showAudio1BitRateUiBy(int audio1Format) {
		if (audio1Format == 0) {
			showAudio1BitRateInfoUi("audioBitRate4MPEG1Pane");
		}else if (audio1Format == 2) {
			showAudio1BitRateInfoUi("audioBitRate4MPEG2AACPane");
		}
	}
	
	/**
	 * Read from the bean on every call rather than cached, so all device-type switches in this
	 * class follow the bean's current value.
	 */
	private int getDeviceType() {
		return coderInfoBean.getDeviceType();
	}
	
	private void showAudio1BitRateInfoUi(String name) {
		CardLayout layout = (CardLayout)audio1BitRateInfoPane.getLayout();
		layout.show(audio1BitRateInfoPane, name);
	}
	
	/**
	 * Returns the buffer length, or 0 when there is no buffer. All the over-104, over-128 and
	 * over-176 gates therefore treat a missing buffer as the shortest case.
	 */
	public int getCoderValuesLength() {
		byte[] transEncoderBuffer = coderInfoBean.getTransEncoderBuffer();
		if (transEncoderBuffer != null) {
			return transEncoderBuffer.length;
		}
		return 0;				
	}
}
