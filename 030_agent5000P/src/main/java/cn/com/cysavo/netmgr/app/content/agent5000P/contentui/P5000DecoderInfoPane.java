/*
 * A Swing pane for viewing and editing a decoder's settings: input source, Manual/Auto decoder
 * mode, selected program, video output options and two audio outputs. Values come from a
 * P5000DecoderInfoBean. They are loaded once by displayValues when the pane is built with a bean,
 * and later refreshed through propertyChange events named videoOutInfo, audioOutInfos and
 * decoderInfo. Most setters and getters share one rule: -1 (or null for strings) disables a
 * control, and a disabled control reads back -1 or null. User actions go either to a
 * DecoderInfoHandle (source and program changes, Apply, Refresh) or to BackupMgr4P5000 (Load,
 * Save).
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000DecoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.DecoderInfoHandle;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

/**
 * Adds a second audio output, a Manual/Auto mode combo and a longer source list to
 * POutputInfoPane. The pane registers itself as the item, action, change and property-change
 * listener, so all event handling happens in the four overridden callbacks near the end.
 */
public class P5000DecoderInfoPane extends POutputInfoPane{
	
	/**
	 * Created in initListener and sent source and program changes plus Apply and Refresh. It stays
	 * null when only the no-argument constructor runs, as in main.
	 */
	private DecoderInfoHandle decoderInfoHandleIF;

	private JLabel jlAudio2Level ;
	private JLabel jlAudio2Mode ;
	private JComboBox jcbAudio2Mode ;
	private JLabel jlAudio2Lang ;
	private JComboBox jcbAudio2Lang ;
	private JTextField jtfAudio2Level ;
	private JSlider jsAudio2Level;
	
	/**
	 * Bean whose values are shown and whose producer is passed to Load and Save; only the bean
	 * constructor sets it.
	 */
	private P5000DecoderInfoBean decoderInfoBean = null;
	
	/** Decoder Mode Combox*/
	private JComboBox jcbDecoderMode;	//  Auto|Manual
	
	/**
	 * Saved when the mode switches to Auto and reselected when it switches back to Manual in
	 * itemStateChanged; it stays null until the first switch to Auto with programs listed.
	 */
	private ProgramListBean decoderProgram = null; // 记忆在 手动模式下选择的program
	
	/**
	 * Leaves the bean, the handle and all listeners unset; main is the only caller that uses it
	 * alone.
	 */
	public P5000DecoderInfoPane(){
		super();
	}
	
	/**
	 * The order matters: initListener needs the components built by this(), and the bean learns
	 * this pane through setUI before values are displayed. Because listeners are attached before
	 * displayValues runs, selections made while filling the combos can already reach the
	 * callbacks.
	 */
	public P5000DecoderInfoPane(P5000DecoderInfoBean decoderInfoBean){
		this();
		this.decoderInfoBean = decoderInfoBean;
		decoderInfoBean.setUI(this);
		initListener();
		displayValues(decoderInfoBean);
	}
	
	/**
	 * Wires this pane to every interactive control, and gives the program combo a
	 * DecoderProgramCellRenderer to draw its ProgramListBean items.
	 */
	private void initListener(){
		decoderInfoHandleIF = new DecoderInfoHandle(this);
		
		jcbDecoderSource.addItemListener(this);
		jcbDecoderProgram.addActionListener(this);		
		jtfAudioLevel.addActionListener(this);
		jcbDecoderProgram.setRenderer(new DecoderProgramCellRenderer());		
		jtfAudio2Level.addActionListener(this);
		jsAudioLevel.addChangeListener(this);
		jsAudio2Level.addChangeListener(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jcbDecoderMode.addItemListener(this);
	}

	/**
	 * Subscribes to the bean's property changes, then fills the controls in dependency order: the
	 * source list first so setDecoderSource can find its entry, then the program list before mode
	 * and program. After that come the first video output and both audio outputs. Any exception is
	 * printed, and the controls after the failing step keep their old contents.
	 */
	public void displayValues(P5000DecoderInfoBean decoderInfoBean){
		if(decoderInfoBean == null){
			return;
		}
		try{
			decoderInfoBean.addPropertyChangeListener(this);
			updateSource(decoderInfoBean.getExternalBoardType(), decoderInfoBean.getFunctionSelection(), decoderInfoBean.getBissMode(), decoderInfoBean.getMuxSwitch());
			// Only the first decoder entry is displayed.
			DecoderProgramInfo decoderInfo = (DecoderProgramInfo)decoderInfoBean.getDecoderInfos().elementAt(0);
			this.setDecoderSource(decoderInfo.getSource());
			setDecoderProgramInfos(decoderInfo.getDecoderProgramInfos());
			// The mode goes before the program because setDecoderProgram enables the program combo
			// only when mode index 0 (Manual) is selected.
			setDecoderMode(decoderInfo.getMode());
			setDecoderProgram(decoderInfo.getProgram());

			VideoOutputInfo videoOutInfo = (VideoOutputInfo)decoderInfoBean.getVideoOutInfos().elementAt(0);
			setVideoStandard(videoOutInfo.getVideoStandard());
			setVideoScreen(videoOutInfo.getScreen());
			setDvbSubtitleLang(videoOutInfo.getDvbSubtitleLang());
			setEbuSubtitleLang(videoOutInfo.getEbuSubtitleLang());
			setSubtitlePriority(videoOutInfo.getSubtitlePriority());			
			setVideoFailMode(videoOutInfo.getVideoFailMode());
			setCloseCaption(videoOutInfo.getCloseCaption());
			setVbiMode(videoOutInfo.getVbiMode());
			setCvbsPal(videoOutInfo.getCvbsPal());
			setCvbsNtsc(videoOutInfo.getCvbsNtsc());
			
			AudioOutputInfo audioOutInfo = (AudioOutputInfo)decoderInfoBean.getAudioOutInfos().get(0);
			setAudioLevel(audioOutInfo.getAudioLevel());
			setAudioMode(audioOutInfo.getAudioMode());
			setAudioLang(audioOutInfo.getAudioLang());		
			// Index 1 feeds the second audio output, so the bean must hold at least two audio
			// entries.
			audioOutInfo = (AudioOutputInfo)decoderInfoBean.getAudioOutInfos().get(1);
			setAudio2Level(audioOutInfo.getAudioLevel());
			setAudio2Mode(audioOutInfo.getAudioMode());
			setAudio2Lang(audioOutInfo.getAudioLang());
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the source choices: the four base inputs always, then the optional ones from
	 * hardware flags. Example: externalBoardType 2, functionSelection 1, muxSwitch 0 and bissMode
	 * 2 give ASI1, ASI2, Tuner, CI Descramble, IP IN and Biss Descramble, with no Mux TS.
	 */
	private void updateSource(int externalBoardType, int functionSelection, int bissMode, int muxSwitch){		
		initSource();
		if(externalBoardType == 2){
			this.jcbDecoderSource.addItem("IP IN");
		}
		if(functionSelection == 1 && muxSwitch == 1){
			this.jcbDecoderSource.addItem("Mux TS");
		}
		if(bissMode == 1 || bissMode == 2){
			this.jcbDecoderSource.addItem("Biss Descramble");
		}
	}
	
	/**
	 * Clears the combo and resets curDecoderSource to 0, the ASI1 code, before adding the base
	 * inputs.
	 */
	private void initSource(){
		this.jcbDecoderSource.removeAllItems();
		curDecoderSource = 0;	
		this.jcbDecoderSource.addItem("ASI1");
		this.jcbDecoderSource.addItem("ASI2");
		this.jcbDecoderSource.addItem("Tuner");
		this.jcbDecoderSource.addItem("CI Descramble");
	}
	
	/**
	 * Stacks the decoder output pane above the video output pane along the vertical axis.
	 */
	protected JPanel buildLeftPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		JPanel videoOutputPane = buildVideoOutputPane();
		videoOutputPane.setSize(new Dimension(230, 85));
		JPanel decoderOutputPane = buildDecoderOutputPane();
		decoderOutputPane.setSize(new Dimension(230, 85));
		pane.add(decoderOutputPane);
		pane.add(videoOutputPane);
		return pane;
	}
	
	/**
	 * Lays out rows 0 to 9 as label/control pairs, with labels at column 0 and controls at column
	 * 2; the gridwidth of 2 set once carries over to every cell.
	 */
	protected JPanel buildVideoOutputPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		/** Insets */
		c.insets = new Insets(5, 5, 5, 5);
		/** Video Standard Stuff */
		jlVideoStandard = new JLabel(languageSet.getLanProperty("Video Standard"),SwingConstants.LEFT);
		jlVideoStandard.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoStandard, c);
		jcbVideoStandard = new JComboBox();
		jcbVideoStandard.setPreferredSize(new Dimension(125, 20));
		// Each item's index is the device value used by setVideoStandard and getVideoStandard, for
		// example 5 is 1280*720P 50, so the order must not change.
		jcbVideoStandard.addItem("Auto");
		jcbVideoStandard.addItem("625*576I 50");
		jcbVideoStandard.addItem("525*480I 60");
		jcbVideoStandard.addItem("720*576P 50");
		jcbVideoStandard.addItem("720*480P 60");
		jcbVideoStandard.addItem("1280*720P 50");
		jcbVideoStandard.addItem("1280*720P 60");
		jcbVideoStandard.addItem("1920*1080I 50");
		jcbVideoStandard.addItem("1920*1080I 60");
		c.gridx = 2;
		pane.add(jcbVideoStandard, c);
		
		/** Video Screen Combo Box */
		jlVideoScreen = new JLabel(languageSet.getLanProperty("Screen"),SwingConstants.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen, c);
		jcbVideoScreen = new JComboBox();
		jcbVideoScreen.setPreferredSize(new Dimension(125, 20));
		jcbVideoScreen.addItem("4:3 Full");
		jcbVideoScreen.addItem("4:3 Letterbox");
		jcbVideoScreen.addItem("16:9 Full");
		jcbVideoScreen.addItem("Auto");
		c.gridx = 2;
		pane.add(jcbVideoScreen, c);
		
		/** DVB Subtitle Language */
		jlDvbSubtitleLang = new JLabel(languageSet.getLanProperty("DVB Subtitle Lang"),SwingConstants.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);
		jtfDvbSubtitleLang = new JTextField();
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jtfDvbSubtitleLang, c);
		
		/** EBU Subtitle Language */
		jlEbuSubtitleLang = new JLabel(languageSet.getLanProperty("EBU Subtitle Lang"),SwingConstants.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);
		jtfEbuSubtitleLang = new JTextField();
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jtfEbuSubtitleLang, c);

		/** Subtitles Priority */
		jlSubtitlePriority = new JLabel(languageSet.getLanProperty("Subtitle Priority"),SwingConstants.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSubtitlePriority, c);
		jcbSubtitlePriority = new JComboBox();
		jcbSubtitlePriority.setPreferredSize(new Dimension(125, 20));
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		c.gridx = 2;
		pane.add(jcbSubtitlePriority, c);
		
		/** Video Fail Mode */
		jlVideoFailMode = new JLabel(languageSet.getLanProperty("Video Fail Mode"),SwingConstants.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlVideoFailMode, c);
		jcbVideoFailMode = new JComboBox();
		jcbVideoFailMode.setPreferredSize(new Dimension(125, 20));
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Still Picture");
		jcbVideoFailMode.addItem("No Sync");
		c.gridx = 2;
		pane.add(jcbVideoFailMode, c);
		
		/** CVBS PAL */
		jlCvbsPal = new JLabel(languageSet.getLanProperty("Video CVBS PAL"),SwingConstants.LEFT);
		jlCvbsPal.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCvbsPal, c);
		jcbCvbsPal = new JComboBox();
		jcbCvbsPal.setPreferredSize(new Dimension(125, 20));
		jcbCvbsPal.addItem("PALBDGHI");
		jcbCvbsPal.addItem("PALN");
		jcbCvbsPal.addItem("PALN_C");
		jcbCvbsPal.addItem("SECAM");
		c.gridx = 2;
		pane.add(jcbCvbsPal, c);

		/** CVBS NTSC */
		jlCvbsNtsc = new JLabel(languageSet.getLanProperty("Video CVBS NTSC"),SwingConstants.LEFT);
		jlCvbsNtsc.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlCvbsNtsc, c);
		jcbCvbsNtsc = new JComboBox();
		jcbCvbsNtsc.setPreferredSize(new Dimension(125, 20));
		jcbCvbsNtsc.addItem("NTSCM");
		jcbCvbsNtsc.addItem("NTSCM_J");
		jcbCvbsNtsc.addItem("NTSCM_443");
		jcbCvbsNtsc.addItem("PALM");
		c.gridx = 2;
		pane.add(jcbCvbsNtsc, c);

		/** VBI Mode */
		jlVbiMode = new JLabel(languageSet.getLanProperty("Video VBI Mode"),SwingConstants.LEFT);
		jlVbiMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlVbiMode, c);
		jcbVbiMode = new JComboBox();
		jcbVbiMode.setPreferredSize(new Dimension(125, 20));
		jcbVbiMode.addItem("Disable");
		jcbVbiMode.addItem("Enable");
		c.gridx = 2;
		pane.add(jcbVbiMode, c);
		
		/** Close Caption */
		jlCloseCaption = new JLabel(languageSet.getLanProperty("Video Close Caption"),SwingConstants.LEFT);
		jlCloseCaption.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jlCloseCaption, c);
		jcbCloseCaption = new JComboBox();
		jcbCloseCaption.setPreferredSize(new Dimension(125, 20));
		jcbCloseCaption.addItem("On");
		jcbCloseCaption.addItem("Off");
		c.gridx = 2;
		pane.add(jcbCloseCaption, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Output")));
		
		return pane;
	}
	
	/**
	 * Builds three titled sections in a BorderLayout: decoder mode on top, the first audio output
	 * in the centre and the second audio output at the bottom.
	 */
	protected JPanel buildRightPane(){
		JPanel asiPane = new JPanel();
		asiPane.setLayout(new BorderLayout());

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		JLabel jl_decoder_mode = new JLabel(languageSet.getLanProperty("Decoder Mode"),JLabel.LEFT);
		jl_decoder_mode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jl_decoder_mode, c);
		jcbDecoderMode = new JComboBox();
		jcbDecoderMode.setPreferredSize(new Dimension(125, 20));
		// Manual must stay at index 0 and Auto at index 1: setDecoderMode selects by the device
		// mode value, and itemStateChanged and setDecoderProgram treat index 0 as Manual.
		jcbDecoderMode.addItem("Manual");
		jcbDecoderMode.addItem("Auto");
		c.gridx = 2;
		pane.add(jcbDecoderMode, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Decoder Mode")));
		asiPane.add(pane, BorderLayout.NORTH);		
		
		JPanel pane1 = new JPanel();
		pane1.setLayout(new GridBagLayout());
		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"),SwingConstants.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane1.add(jlAudioLevel, c);
		
		JPanel paneJS = buildJSPane();
		c.gridx = 2;
		pane1.add(paneJS, c);
		
		jlAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"),SwingConstants.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane1.add(jlAudioMode, c);
		jcbAudioMode = new JComboBox();
		jcbAudioMode.setPreferredSize(new Dimension(125, 20));
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		c.gridx = 2;
		pane1.add(jcbAudioMode, c);
		
		jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"),SwingConstants.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane1.add(jlAudioLang, c);
		jcbAudioLang = new JComboBox();
		jcbAudioLang.setPreferredSize(new Dimension(125, 20));
		jcbAudioLang.setRenderer(new AudioListCellRenderer());
		c.gridx = 2;
		pane1.add(jcbAudioLang, c);
		pane1.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Output")));
		asiPane.add(pane1, BorderLayout.CENTER);		
		
		JPanel pane2 = new JPanel();
		pane2.setLayout(new GridBagLayout());
		jlAudio2Level = new JLabel(languageSet.getLanProperty("Audio Level"),SwingConstants.LEFT);
		jlAudio2Level.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane2.add(jlAudio2Level, c);
		
		JPanel paneJS2 = buildJSPane2();
		c.gridx = 2;
		pane2.add(paneJS2, c);
		
		jlAudio2Mode = new JLabel(languageSet.getLanProperty("Audio Mode"),SwingConstants.LEFT);
		jlAudio2Mode.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane2.add(jlAudio2Mode, c);
		jcbAudio2Mode = new JComboBox();
		jcbAudio2Mode.setPreferredSize(new Dimension(125, 20));
		jcbAudio2Mode.addItem("Stereo");
		jcbAudio2Mode.addItem("Mono");
		jcbAudio2Mode.addItem("Right");
		jcbAudio2Mode.addItem("Left");
		c.gridx = 2;
		pane2.add(jcbAudio2Mode, c);
		
		jlAudio2Lang = new JLabel(languageSet.getLanProperty("Audio Language"),SwingConstants.LEFT);
		jlAudio2Lang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane2.add(jlAudio2Lang, c);
		jcbAudio2Lang = new JComboBox();
		jcbAudio2Lang.setPreferredSize(new Dimension(125, 20));
		jcbAudio2Lang.setRenderer(new AudioListCellRenderer());
		c.gridx = 2;
		pane2.add(jcbAudio2Lang, c);
		// This title is a fixed string and, unlike the other titles, is not looked up through
		// languageSet.
		pane2.setBorder(BorderFactory.createTitledBorder("Audio2 Output"));
		asiPane.add(pane2, BorderLayout.SOUTH);
		
		return asiPane;
	}
	
	/**
	 * Builds a text field and slider for the second audio level; actionPerformed and stateChanged
	 * copy values between the two.
	 */
	protected JPanel buildJSPane2(){
		JPanel pane = new JPanel();
		
		jtfAudio2Level = new JTextField();
		jtfAudio2Level.setPreferredSize(new Dimension(30, 20));
		pane.add(jtfAudio2Level);
		
		// The range is 0 to 99 with a start value of 7; a major spacing of 99 puts tick labels
		// only at the two ends.
		jsAudio2Level = new JSlider(JSlider.HORIZONTAL, 0, 99, 7);
		jsAudio2Level.setMajorTickSpacing(99);
		jsAudio2Level.setMinorTickSpacing(1);
		jsAudio2Level.setPaintTicks(true);
		jsAudio2Level.setPaintLabels(true);
		jsAudio2Level.setPreferredSize(new Dimension(90, 50));
		pane.add(jsAudio2Level);
		
		return pane;
	}
	
	/**
	 * A value of -1 disables the combo and keeps the old selection. Any other value is used
	 * directly as the index, so 0 selects Manual and 1 selects Auto, and a value above 1 makes
	 * setSelectedIndex throw IllegalArgumentException.
	 */
	public void setDecoderMode(int mode){
		if(mode == -1)
			jcbDecoderMode.setEnabled(false);
		else {	
			jcbDecoderMode.setEnabled(true);
			jcbDecoderMode.setSelectedIndex(mode);
		}
	}

	/**
	 * Returns the selected index, or -1 while disabled, matching the -1 that disables it.
	 */
	public int getDecoderMode(){
		if(jcbDecoderMode.isEnabled())
			return jcbDecoderMode.getSelectedIndex();
		else return -1;
	}

	/**
	 * A value of -1 disables only the text field; the slider stays enabled and keeps its value.
	 * Otherwise both controls take the level: the slider clamps values outside 0 to 99, while the
	 * text shows the raw number.
	 */
	public void setAudio2Level(int audio2Level){
		if(audio2Level == -1)
			jtfAudio2Level.setEnabled(false);
		else {
			jtfAudio2Level.setText(String.valueOf(audio2Level));
			jsAudio2Level.setValue(audio2Level);
			jtfAudio2Level.setEnabled(true);
		}
	}
	
	/**
	 * Returns the trimmed text without parsing it, so non-numeric input reaches the caller
	 * unchanged; null means the field is disabled.
	 */
	public String getAudio2Level(){
		if(jtfAudio2Level.isEnabled()){
			return jtfAudio2Level.getText().trim();
		}
		else return null;
	}
	
	/**
	 * Values 0 to 3 select Stereo, Mono, Right or Left. Any other non-negative value keeps the
	 * previous selection but still enables the combo.
	 */
	public void setAudio2Mode(int audio2Mode){
		if(audio2Mode == -1)
			jcbAudio2Mode.setEnabled(false);
		else {
			switch(audio2Mode){
				case 0: jcbAudio2Mode.setSelectedIndex(0); break;
				case 1: jcbAudio2Mode.setSelectedIndex(1); break;
				case 2: jcbAudio2Mode.setSelectedIndex(2); break;
				case 3: jcbAudio2Mode.setSelectedIndex(3); break;
			}
			jcbAudio2Mode.setEnabled(true);
		}
	}
	
	/**
	 * Any index above 2, and also -1 when nothing is selected, reads back as 3 (Left); a disabled
	 * combo reads as -1.
	 */
	public int getAudio2Mode(){
		if(jcbAudio2Mode.isEnabled()){
			int index = jcbAudio2Mode.getSelectedIndex();
			if(index == 0)
				return 0;
			else if(index == 1)
				return 1;
			else if(index == 2)
				return 2;
			else return 3;
		}
		else return -1;
	}


	/**
	 * Null disables the combo. Otherwise itemExists finds the matching entry; if none matches, the
	 * first item is chosen, and an empty combo gets the no audio placeholder, which getAudioLang
	 * turns back into null.
	 */
	public void setAudioLang(String audioLang){
		if(audioLang == null) {
			jcbAudioLang.setEnabled(false);
		}
		else {
			int index = itemExists(jcbAudioLang, audioLang);
			if(index != -1)
			{
				jcbAudioLang.setSelectedIndex(index);
			}
			else
			{
				if(jcbAudioLang.getItemCount() != 0)
				{
					jcbAudioLang.setSelectedIndex(0);
				}
				else
				{
					// 如果Audio的Lang从Decoder来, 就有一个Item: no audio
					jcbAudioLang.addItem("no audio");
				}
			}
			jcbAudioLang.setEnabled(true);
		}
	}
	
	/**
	 * Follows the same rules as setAudioLang, applied to the second output's combo.
	 */
	public void setAudio2Lang(String audio2Lang){
		if(audio2Lang == null) {
			jcbAudio2Lang.setEnabled(false);
		}
		else {
			int index = itemExists(jcbAudio2Lang, audio2Lang);
			if(index != -1)
			{
				jcbAudio2Lang.setSelectedIndex(index);
			}
			else
			{
				if(jcbAudio2Lang.getItemCount() != 0)
				{
					jcbAudio2Lang.setSelectedIndex(0);
				}
				else
				{
					// 如果Audio的Lang从Decoder来, 就有一个Item: no audio
					jcbAudio2Lang.addItem("no audio");
				}
			}
			jcbAudio2Lang.setEnabled(true);
		}
	}

	/**
	 * A disabled combo and the no audio placeholder both read as null. The selected item is cast
	 * to String, so the combo must hold strings with one of them selected.
	 */
	public String getAudioLang(){
		if(jcbAudioLang.isEnabled()) {
			String s = (String)jcbAudioLang.getSelectedItem();
			if(s.equals("no audio"))
				return null;
			return s; 
		}
		return null;
	}
	
	public String getAudio2Lang(){
		if(jcbAudio2Lang.isEnabled()) {
			String s = (String)jcbAudio2Lang.getSelectedItem();
			if(s.equals("no audio"))
				return null;
			return s; 
			
		}
		return null;
	}

	/**
	 * Maps device source codes to entries: 0 ASI1, 1 Tuner, 2 IP IN, 3 CI Descramble, 4 ASI2, 5
	 * Biss Descramble, 6 Mux TS. curDecoderSource keeps the code for itemStateChanged to compare
	 * against. An unknown code, or an optional source not currently listed, leaves the selection
	 * unchanged because the combo is not editable.
	 */
	public void setDecoderSource(int decoderSource){
		if(decoderSource == -1)
			jcbDecoderSource.setEnabled(false);
		else {
			curDecoderSource = decoderSource;
			jcbDecoderSource.setEnabled(true);
			if(decoderSource == 0)
				jcbDecoderSource.setSelectedItem("ASI1");
			else if(decoderSource == 4)
				jcbDecoderSource.setSelectedItem("ASI2");
			else if(decoderSource == 1)
				jcbDecoderSource.setSelectedItem("Tuner");
			else if(decoderSource == 3)
				jcbDecoderSource.setSelectedItem("CI Descramble");
			else if(decoderSource == 5)
				jcbDecoderSource.setSelectedItem("Biss Descramble");
			else if(decoderSource == 2)
				jcbDecoderSource.setSelectedItem("IP IN");
			else if(decoderSource == 6)
				jcbDecoderSource.setSelectedItem("Mux TS");
		}
	}
	
	/**
	 * Reverses setDecoderSource; any text not matched above falls through to 6 (Mux TS).
	 */
	public int getDecoderSource(){
		if(jcbDecoderSource.isEnabled()){
			String decoderSource = (String)jcbDecoderSource.getSelectedItem();
			
			if(decoderSource.equals("ASI1"))
				return 0;
			else if(decoderSource.equals("ASI2"))
				return 4;
			else if(decoderSource.equals("Tuner"))
				return 1;
			else if(decoderSource.equals("CI Descramble"))
				return 3;
			else if(decoderSource.equals("Biss Descramble"))
				return 5;
			else if(decoderSource.equals("IP IN"))
				return 2;
			else
				return 6;
		}
		else return -1;
	}

	/**
	 * Values 0 to 8 become the index directly; any other non-negative value keeps the previous
	 * selection but still enables the combo.
	 */
	public void setVideoStandard(int videoStandard){
		if(videoStandard == -1)
			jcbVideoStandard.setEnabled(false);
		else {
			switch(videoStandard) {
				case 0: jcbVideoStandard.setSelectedIndex(0); break;
				case 1: jcbVideoStandard.setSelectedIndex(1); break;
				case 2: jcbVideoStandard.setSelectedIndex(2); break;
				case 3: jcbVideoStandard.setSelectedIndex(3); break;
				case 4: jcbVideoStandard.setSelectedIndex(4); break;
				case 5: jcbVideoStandard.setSelectedIndex(5); break;
				case 6: jcbVideoStandard.setSelectedIndex(6); break;
				case 7: jcbVideoStandard.setSelectedIndex(7); break;
				case 8: jcbVideoStandard.setSelectedIndex(8); break;
			}
			jcbVideoStandard.setEnabled(true);
		}
	}
	
	/**
	 * Returns the index, except that any index past 7, including -1 when nothing is selected, is
	 * reported as 8.
	 */
	public int getVideoStandard(){
		if(jcbVideoStandard.isEnabled()){
			int index = jcbVideoStandard.getSelectedIndex();
			if(index == 0)
				return 0;
			else if(index == 1)
				return 1;
			else if(index == 2)
				return 2;
			else if(index == 3)
				return 3;
			else if(index == 4)
				return 4;
			else if(index == 5)
				return 5;
			else if(index == 6)
				return 6;
			else if(index == 7)
				return 7;
			else
				return 8;
		}
		else return -1;
	}
	
	
	/**
	 * Reloads the program list from the bean's first decoder entry, which also empties both
	 * language combos.
	 */
	public void displayDecoderProgramInfos(){
		Vector decoderProgramInfos = ((DecoderProgramInfo)decoderInfoBean.getDecoderInfos().
				elementAt(0)).getDecoderProgramInfos();
		this.setDecoderProgramInfos(decoderProgramInfos);
	}
	
	/**
	 * Keeps a reference to the vector because setDecoderProgram searches it rather than the combo.
	 * It clears the program combo and both language combos and resets curDecoderProgram to 0
	 * before refilling. Adding the first item to an empty combo selects it, which can raise an
	 * action event handled in actionPerformed. An empty list leaves only the no audio
	 * placeholders.
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		curDecoderProgram = 0;
		this.decoderProgramInfos = decoderProgramInfos;
		jcbDecoderProgram.removeAllItems();	// jcbDecoderProgram是对应DecoderSource的
		jcbAudioLang.removeAllItems();
		jcbAudio2Lang.removeAllItems();
		for(int i=0; i<decoderProgramInfos.size(); i++) {
			programListBean = decoderProgramInfos.get(i);
			jcbDecoderProgram.addItem(programListBean);
		}

		if(jcbDecoderProgram.getItemCount() == 0)
		{
			// 如果Audio的Lang从Decoder来, 就有一个Item: no audio
			jcbAudio2Lang.addItem("no audio");
			jcbAudioLang.addItem("no audio");
		}
	}

	
	/**
	 * Entry 0 drives the first audio output and entry 1 the second, so a vector with fewer than
	 * two entries throws.
	 */
	public void setAudioOutInfos(Vector<AudioOutputInfo> audioOutInfos) {
		AudioOutputInfo AudioOutInfo = (AudioOutputInfo)audioOutInfos.get(0);
		setAudioLevel(AudioOutInfo.getAudioLevel());
		setAudioMode(AudioOutInfo.getAudioMode());
		setAudioLang(AudioOutInfo.getAudioLang());

		AudioOutInfo = (AudioOutputInfo)audioOutInfos.get(1);
		setAudio2Level(AudioOutInfo.getAudioLevel());
		setAudio2Mode(AudioOutInfo.getAudioMode());
		setAudio2Lang(AudioOutInfo.getAudioLang());
	}

	/**
	 * Applies one video output entry to every video control; propertyChange calls it for
	 * videoOutInfo.
	 */
	public void setVideoInfo(VideoOutputInfo videoOutInfo) {
		setVideoStandard(videoOutInfo.getVideoStandard());
		setVideoScreen(videoOutInfo.getScreen());
		setDvbSubtitleLang(videoOutInfo.getDvbSubtitleLang());
		setEbuSubtitleLang(videoOutInfo.getEbuSubtitleLang());
		setSubtitlePriority(videoOutInfo.getSubtitlePriority());
		setVideoFailMode(videoOutInfo.getVideoFailMode());
		setCvbsPal(videoOutInfo.getCvbsPal());
		setCvbsNtsc(videoOutInfo.getCvbsNtsc());
		setCloseCaption(videoOutInfo.getCloseCaption());
		setVbiMode(videoOutInfo.getVbiMode());
	}

	/**
	 * Populate jcbAudioLang & jcbAudio2Lang
	 * */
	public void showAvailableLanguage(int programInfo) {
		// Refills both language combos from the program selected in the program combo. Both combos
		// stay empty when the program combo is disabled while the mode is not Auto, or when no
		// programs are listed.
		jcbAudioLang.removeAllItems();
		jcbAudio2Lang.removeAllItems();
		if(!jcbDecoderProgram.isEnabled() && jcbDecoderMode.getSelectedIndex() != 1)
			return ;
		if(jcbDecoderProgram.getItemCount() == 0)
			return ;
		
		// The selection is also stored in the programListBean field, which getDecoderProgram,
		// setDecoderProgram and setDecoderProgramInfos overwrite as well.
		programListBean = (ProgramListBean)jcbDecoderProgram.getSelectedItem();
		Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();

		if(audioInfos != null)	// 如一个Program not null，说明有audio
		{
			// Collects the languages of all audio streams in stream order, skipping streams that
			// have no language vector.
			Vector<String> availableLanguages = new Vector<String>();
			for(AudioInfo audioInfo : audioInfos)
			{
				Vector<AudioLanguage> audioLanguages = audioInfo.getAudioLanguages();
				if(audioLanguages == null) continue;
				for(AudioLanguage audioLan : audioLanguages)
				{
					String availableLanguage = audioLan.getAvailableLanguage();
					availableLanguages.addElement(availableLanguage);
				}
			}
			// A combo is filled only when the bean's language for that output is non-null, so a
			// disabled output keeps an empty combo. setAudioLang then selects the stored language
			// or falls back to the first item.
			String audioLang = ((AudioOutputInfo)decoderInfoBean.getAudioOutInfos().get(0)).getAudioLang();
			String audio2Lang = null;
			if(audioLang != null)	// audio如有值，那么说明enable, 那么jcb应该有值
			{
				for(int i=0; i<availableLanguages.size(); i++)
				{
					// The index suffix keeps names unique: eng, eng, fra become eng0, eng1, fra2,
					// and setAudioLang then looks up the stored value among these suffixed names.
					jcbAudioLang.addItem(availableLanguages.get(i)+i);	// 保证每个Item不一样
				}
				setAudioLang(audioLang);
			}
			audio2Lang = ((AudioOutputInfo)decoderInfoBean.getAudioOutInfos().get(1)).getAudioLang();
			if(audio2Lang != null)
			{
				for(int i=0; i<availableLanguages.size(); i++)
				{
					jcbAudio2Lang.addItem(availableLanguages.get(i)+i);
				}
				setAudio2Lang(audio2Lang);
			}
		}
		else
		// audio null，说明disable，虽然前面是remove all，但这里主要是为了可视化上一致
		{
			jcbAudioLang.addItem("no audio");
			jcbAudio2Lang.addItem("no audio");
		}
	}
	
	private void parseNewAudioLanguage(Vector<AudioInfo> audioInfos, JComboBox temp){
		DecimalFormat df = new DecimalFormat("0000");
		
		String availableLanguage = null;
		int audioPid;
		if(audioInfos != null)
		{
			for(AudioInfo audioInfo : audioInfos)
			{
				Vector<AudioLanguage> audioLanguages = audioInfo.getAudioLanguages();

				if(audioLanguages != null)
				{
					for(int i=0; i<audioLanguages.size(); i++)	// 针对每个Audio的Lang(s)
					{
						AudioLanguage audioLan = audioLanguages.get(i);
						availableLanguage = audioLan.getAvailableLanguage();
						audioPid = audioInfo.getAudioPid();
						int audioType = audioInfo.getAudioFormat();
						temp.addItem(availableLanguage+i+df.format(audioPid)+audioType);
					}
				}
			}
		}
	}

	/**
	 * Just for test
	 */
	public static void main(String args[]){
		// Shows the pane without a bean, so no listeners are registered and edits reach no
		// handler.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000DecoderInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);		
		frame.pack();
		frame.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches by event source. Level text fields push their number to the matching slider,
		// and a non-numeric entry makes the Integer parse throw out of this handler. Program combo
		// changes and button presses go to the handle or the backup manager.
		Object o = e.getSource();
		String command = e.getActionCommand();
		if(o == jtfAudioLevel)
			jsAudioLevel.setValue(new Integer(jtfAudioLevel.getText()).intValue());
		else if(o == jtfAudio2Level)
			jsAudio2Level.setValue(new Integer(jtfAudio2Level.getText()).intValue());
		
		// A program change is forwarded only when the packed value differs from curDecoderProgram,
		// so reselecting the same program raises no request.
		if(o instanceof JComboBox){
			if(command.equals(jcbDecoderProgram.getActionCommand())){
				int selProgramInfo = this.getDecoderProgram();
				if(selProgramInfo != curDecoderProgram){
					decoderInfoHandleIF.decoderProgramChange(selProgramInfo);
					curDecoderProgram = selProgramInfo;
				}				
			}
		}
		else if(o instanceof JButton){
			 // Apply and Refresh are matched by action command, Load and Save by object identity.
			 if(command.equals(jbApply.getActionCommand())){
				decoderInfoHandleIF.applyAction();
			}
			else if (command.equals(jbRefresh.getActionCommand())) {
				decoderInfoHandleIF.refreshAction();
			}
			else if(o == jbLoad){
				// Load and Save pass this pane and the bean's producer to the backup manager
				// singleton.
				BackupMgr4P5000.getInstance().loadFile(this, decoderInfoBean.getProducer());
			}
			else if(o == jbSave){
				BackupMgr4P5000.getInstance().saveFile(this, decoderInfoBean.getProducer());
			}
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Copies slider values into the text fields; together with actionPerformed this keeps each
		// level field and its slider in step.
		if(e.getSource() == jsAudioLevel) {
			jtfAudioLevel.setText((new Integer(jsAudioLevel.getValue())).toString());
		}
		else if(e.getSource() == jsAudio2Level) {
			jtfAudio2Level.setText((new Integer(jsAudio2Level.getValue())).toString());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A new source selection first tells the handle the source changed, then requests the
		// program now selected. DESELECTED events are ignored, so each switch is handled once.
		Object o = e.getSource();
		if(o == jcbDecoderSource){
			if(e.getStateChange() == ItemEvent.SELECTED){
				decoderInfoHandleIF.decoderSourceChange();
				decoderInfoHandleIF.decoderProgramChange(getDecoderProgram());
			}
		}
		else if(o == jcbDecoderMode){
			if(e.getStateChange() == ItemEvent.SELECTED){
				// A mode switch takes effect only when the selected source equals
				// curDecoderSource, the source last loaded from the device.
				int channel = getDecoderSource();
				int curDecoderSource = getCurDecoderSource();
				if(channel == curDecoderSource) {
					// Manual re-enables program choice and restores the program remembered at the
					// last switch to Auto, if there is one.
					if(jcbDecoderMode.getSelectedIndex() == 0) {
						jcbDecoderProgram.setEnabled(true);
						if(jcbDecoderProgram.getItemCount() != 0 && decoderProgram != null)
							jcbDecoderProgram.setSelectedItem(decoderProgram);
					}
					else {
						if(jcbDecoderProgram.getItemCount() != 0)
						{
							// Auto remembers the manual choice and selects the first program, then
							// disables the combo, after which getDecoderProgram returns -1.
							decoderProgram =(ProgramListBean) jcbDecoderProgram.getSelectedItem();
							// 模式修改为自动，给值为自由
							jcbDecoderProgram.setSelectedIndex(0);
						}
						jcbDecoderProgram.setEnabled(false);
					}
				}
			}
		}
	}

	public P5000DecoderInfoBean getDecoderInfoBean() {
		return decoderInfoBean;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Ignores events without a name or a new value. videoOutInfo and audioOutInfos carry
		// vectors whose entries are applied directly, while decoderInfo rebuilds the source list,
		// program list, mode and program.
		String s = evt.getPropertyName();
		Object o = evt.getNewValue();
		if(s == null || o == null)
			return;
		if("videoOutInfo".equals(s)){
			VideoOutputInfo videoOutInfo = ((Vector<VideoOutputInfo>)o).get(0);
			setVideoInfo(videoOutInfo);
		}
		else if("audioOutInfos".equals(s)){
			Vector<AudioOutputInfo> audioOutInfos = (Vector<AudioOutputInfo>)o;
			setAudioOutInfos(audioOutInfos);
		}
		else if("decoderInfo".equals(s)){
			// The source item listener is detached during refilling so that programmatic
			// selections do not fire decoderSourceChange and decoderProgramChange; the finally
			// block reattaches it even if a step throws.
			jcbDecoderSource.removeItemListener(this);
			try {
				this.updateSource(decoderInfoBean.getExternalBoardType(), decoderInfoBean.getFunctionSelection(),
					decoderInfoBean.getBissMode(), decoderInfoBean.getMuxSwitch());
				// The decoder values come from the event's new vector, while the source flags
				// above are read from the bean.
				DecoderProgramInfo decoderInfo = (DecoderProgramInfo)((Vector)o).get(0);
				this.setDecoderSource(decoderInfo.getSource());
				this.setDecoderProgramInfos(decoderInfo.getDecoderProgramInfos());
				this.setDecoderMode(decoderInfo.getMode());
				this.setDecoderProgram(decoderInfo.getProgram());
			} finally {
				jcbDecoderSource.addItemListener(this);
			}
		}
	}

	/**
	 * Packs the selected program as the service ID in bits 0 to 15 and the PMT PID in bits 16 to
	 * 28. For example, program number 257 with PMT PID 256 gives 256<<16 | 257 = 16777473. An
	 * enabled but empty combo yields 0, and a disabled one yields -1.
	 */
	public int getDecoderProgram() {
		if(jcbDecoderProgram.isEnabled()){			
			int selectedPN = 0;
			int selectedPMT_PID = 0;
			int outProgramInfo = 0;
			if(jcbDecoderProgram.getItemCount() != 0)
			{
				programListBean = (ProgramListBean)jcbDecoderProgram.getSelectedItem();
				selectedPN = programListBean.getOld_programNumber();
				selectedPMT_PID = programListBean.getOld_pmt_pid();
				outProgramInfo = (int)selectedPN & 0xFFFF;	// Service ID
				outProgramInfo |= ((int)selectedPMT_PID & 0x1FFF) << 16;	// PMT PID
			}
			return outProgramInfo;
		}
		return -1;
	}
	
	/**
	 * Reverses getDecoderProgram: it unpacks the value and selects the matching entry from
	 * decoderProgramInfos. A value of -1 disables the combo, and a value whose two fields are both
	 * zero returns early without changing the combo's enabled state. Otherwise the combo ends up
	 * enabled only in Manual mode (index 0).
	 */
	public void setDecoderProgram(int inProgramInfo){
		if(inProgramInfo == -1) {
			jcbDecoderProgram.setEnabled(false);
			return;
		} 
		else {
			try{
				int decoderServiceId = inProgramInfo & 0xFFFF;
				int decoderPmtPid = (inProgramInfo >> 16) & 0x1FFF;
				if(decoderServiceId == 0 && decoderPmtPid == 0)
					return;
				int haveProgramNumber = 0;
				int havePMT_PID = 0;
				if(jcbDecoderProgram.getItemCount() != 0)
				{
					// The search compares the same old program number and old PMT PID that
					// getDecoderProgram packs and stops at the first match; if nothing matches,
					// the current selection stays.
					for(int i=0; i<decoderProgramInfos.size(); i++){
						programListBean = (ProgramListBean)decoderProgramInfos.get(i);
						haveProgramNumber = (int)programListBean.getOld_programNumber();
						havePMT_PID = (int)programListBean.getOld_pmt_pid();
						if(haveProgramNumber == decoderServiceId
								&& havePMT_PID== decoderPmtPid){
							this.setShowItem(jcbDecoderProgram, programListBean);
							break;
						}
					}
				}
				if(jcbDecoderMode.getSelectedIndex() == 0)
					jcbDecoderProgram.setEnabled(true);
				else
					jcbDecoderProgram.setEnabled(false);
					
			}catch(Exception e){
				// A caught exception is printed and the method returns, skipping the step that
				// sets whether the combo is enabled.
				e.printStackTrace();
				return;
			}
		}
	}

}
