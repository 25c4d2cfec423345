/*
 * Builds a Swing form for a device's output settings (two ASI outputs, the decoder's source and
 * program, BISS descrambling, video and audio) and moves values between it and a
 * P4100OutputInfoBean. Each setter maps a device code to a combo index, radio button or text and
 * enables the control; a code of -1, or null for strings, disables the control instead, and the
 * matching getter maps back, returning -1 or null while the control is disabled. The bean-taking
 * constructor builds the widgets, registers the pane with the bean, wires listeners to an
 * OutputInfoHandle and then fills the form, so programmatic selections already reach the
 * listeners. The decoder program travels as one packed int that is matched against the bean's
 * ProgramListBean list. The cur fields hold the last known values, so actionPerformed reports only
 * real changes to the handler.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4100P.backup.BackupMgr4100P;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener.OutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Implements both listener interfaces itself: itemStateChanged serves the decoder source combo,
 * and actionPerformed serves the program and BISS mode combos and all four buttons.
 */
public class P4100OutputInfoPane extends JPanel implements ActionListener,ItemListener {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * One constraints object is reused by every GridBagLayout builder. Its 5-pixel insets apply
	 * everywhere, and gridwidth and grid positions carry over from one builder to the next, so
	 * each builder sets gridwidth before its first add.
	 */
	private GridBagConstraints c;
	
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	
	private JComboBox jcbAsiSource;
	private JComboBox jcbAsiPackageLength;
	private JComboBox jcbAsi2Source;
	private JComboBox jcbAsi2PackageLength;
	private JComboBox jcbDecoderSource;
	private JComboBox jcbDecoderProgram;
	private JComboBox jcbVideoStandard;
	private JComboBox jcbVideoScreen;
	private JComboBox jcbSubtitlePriority;
	private JComboBox jcbVideoFailMode;
	private JComboBox jcbCloseCaption;
	private JComboBox jcbAudioMode;
	private JComboBox jcbAudioLang;
	private JComboBox jcbBissMode;
	
	private JLabel jlAsiSource;
	private JLabel jlAsiPackageLength;
	private JLabel jlAsi2Source;
	private JLabel jlAsi2PackageLength;
	private JLabel jlDecoderSource;
	private JLabel jlDecoderProgram;
	private JLabel jlVideoStandard;
	private JLabel jlVideoScreen;
	private JLabel jlDvbSubtitleLang;
	private JLabel jlEbuSubtitleLang;
	private JLabel jlSubtitlePriority;
	private JLabel jlVideoFailMode;
	private JLabel jlCloseCaption;
	private JLabel jlVideoOutAlarmEn;
	private JLabel jlAudioLevel;
	private JLabel jlAudioMode;
	private JLabel jlAudioLang;
	private JLabel jlAudioOutAlarmEn;
	private JLabel jlBissMode;
	private JLabel jlBiss1Key;
	private JLabel jlBissEKey;
	private JLabel jlBissEId;
	
	private JPanel outSelPane;
	/**
	 * CardLayout host for the empty, Biss 1 and Biss E cards; setBissMode switches between them
	 * through showBissInfoUi.
	 */
	private JPanel bissValuePane;
	
	private JTextField jtfDvbSubtitleLang;
	private JTextField jtfEbuSubtitleLang;
	private JTextField jtfAudioLevel;
	
	/**
	 * Key and ID entry fields; they start filled with zeros of length 12, 16 and 14 and are reset
	 * to the same values by clearPasswordBy.
	 */
	private JPasswordField jpfBiss1Key;
	private JPasswordField jpfBissEKey;
	private JPasswordField jpfBissEId;
	
	private JRadioButton jrbVideoOutAlarmDis;
	private JRadioButton jrbVideoOutAlarmEn;
	private JRadioButton jrbAudioOutAlarmDis;
	private JRadioButton jrbAudioOutAlarmEn;
	
	/**
	 * Source for displayValues and for the program list that the decoder program methods search.
	 * It stays null when the no-argument constructor is used, and no listeners are wired in that
	 * case either.
	 */
	private P4100OutputInfoBean outputInfoBean = null;
	private PropertySet languageSet = null;
	/**
	 * Scratch reference that every loop over the program list overwrites; it holds whichever entry
	 * a loop last visited and carries no meaning between calls.
	 */
	private ProgramListBean programListBean = null;
	
	/**
	 * Receives the change and button callbacks; it is created in initListener, so it stays null
	 * for a pane built by the no-argument constructor.
	 */
	private OutputInfoHandleIF outputInfoHandleIF = null;
	
	/**
	 * Last values set from the device or reported to the handler, -1 until first set.
	 * actionPerformed compares against curBissMode and curDecoderProgram so that it calls the
	 * handler only on a real change.
	 */
	private int curBissMode = -1;
	private int curDecoderSource = -1;
	private int curDecoderProgram = -1;
	
	/**
	 * The order matters: this() creates every widget, initListener needs those widgets to attach
	 * listeners, and displayValues runs last, after the listeners are attached, so its selections
	 * raise events. setUI gives the bean a link back to this pane.
	 */
	public P4100OutputInfoPane(P4100OutputInfoBean outputInfoBean){
		this();
		this.outputInfoBean = outputInfoBean;
		this.outputInfoBean.setUI(this);
		initListener();
		displayValues(outputInfoBean);
	}
	
	/**
	 * Builds the widgets only; there is no bean and no listeners, so controls keep their built-in
	 * defaults and clicks reach no handler.
	 */
	public P4100OutputInfoPane(){
		c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	/**
	 * The handler is created first because every listener forwards to it. Only the decoder source
	 * combo gets an ItemListener; the program and BISS mode combos and the buttons get
	 * ActionListeners.
	 */
	private void initListener(){
		outputInfoHandleIF = new OutputInfoHandle(this);
		jcbDecoderSource.addItemListener(this);
		jcbDecoderProgram.addActionListener(this);
		
		jcbBissMode.addActionListener(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * Pushes every bean value into its control in a fixed order. If any setter throws, the
	 * remaining setters are skipped and the exception is only printed, so later controls keep
	 * their previous values.
	 */
	public void displayValues(P4100OutputInfoBean outputInfoBean){
		if( outputInfoBean == null ){
			return;
		}
		try{
			setAsiSource(outputInfoBean.getAsiSource());
			setAsiPackageLength(outputInfoBean.getAsiPackageLength());
			setAsi2Source(outputInfoBean.getAsiSource());
			setAsi2PackageLength(outputInfoBean.getAsiPackageLength());
			setDecoderSource(outputInfoBean.getDecoderSource());
			// The program list must be in the combo before the next line, because
			// setDecoderProgram picks an entry from that list.
			setDecoderProgramInfos(outputInfoBean.getDecoderProgramInfos());
			setDecoderProgram(outputInfoBean.getDecoderProgramInfo());
			setBissMode(outputInfoBean.getBissMode());
			setVideoStandard(outputInfoBean.getVideoStandard());
			setVideoScreen(outputInfoBean.getScreen());
			setDvbSubtitleLang(outputInfoBean.getDvbSubtitleLang());
			setEbuSubtitleLang(outputInfoBean.getEbuSubtitleLang());
			setSubtitlePriority(outputInfoBean.getSubtitlePriority());
			setVideoFailMode(outputInfoBean.getVideoFailMode());
			setCloseCaption(outputInfoBean.getCloseCaption());
			setVideoOutAlarmEn(outputInfoBean.getVideoOutAlarmEn());
			setAudioLevel(outputInfoBean.getAudioLevel());
			setAudioMode(outputInfoBean.getAudioMode());
			setAudioLang(outputInfoBean.getAudioLang());
			setAudioOutAlarmEn(outputInfoBean.getAudioOutAlarmEn());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The settings sit in the centre, with the Apply, Refresh, Load and Save buttons along the
	 * bottom.
	 */
	private void buildUI(){		
		setLayout(new BorderLayout());
		JPanel outputInfoPane = buildOutputInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(outputInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
	}
	
	/**
	 * Two columns side by side: the ASI, ASI2, decoder and BISS groups on the left, and video and
	 * audio on the right.
	 */
	private JPanel buildOutputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		
		JPanel leftPane = buildLeftPane();
		JPanel rightPane = buildRightPane();
		pane.add(leftPane);
		pane.add(rightPane);
		return pane;
	}
	
	private JPanel buildLeftPane() {
		JPanel pane = new JPanel();		
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		
		JPanel asiOutputPane = buildAsiOutputPane();
		asiOutputPane.setSize(new Dimension(230,85));
		JPanel asi2OutputPane = buildAsi2OutputPane();
		asi2OutputPane.setSize(new Dimension(230, 165));
		JPanel decoderOutputPane = buildDecoderOutputPane();
		decoderOutputPane.setSize(new Dimension(230, 85));
		JPanel bissInfoPane = buildBissInfoPane();
		bissInfoPane.setSize(new Dimension(290, 150));
		
		pane.add(asiOutputPane);
		pane.add(asi2OutputPane);
		pane.add(decoderOutputPane);
		pane.add(bissInfoPane);
		
		return pane;
	}
	
	private JPanel buildRightPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		JPanel videoOutputPane = buildVideoOutputPane();
		JPanel audioOutputPane = buildAudioOutputPane();
	
		pane.add(videoOutputPane);
		pane.add(audioOutputPane);
		return pane;
	}
	
	/**
	 * Two rows of label and combo. The combo order ASI, Tuner, CI Descramble is the index order
	 * that setAsiSource and getAsiSource translate to device codes 0, 1 and 3.
	 */
	private JPanel buildAsiOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlAsiSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
		jlAsiSource.setPreferredSize(new Dimension(106,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiSource, c);
		
		jcbAsiSource = new JComboBox();
		jcbAsiSource.setPreferredSize(new Dimension(120, 20));
		jcbAsiSource.addItem("ASI");
		jcbAsiSource.addItem("Tuner");
		jcbAsiSource.addItem("CI Descramble");

		c.gridx = 1;
		pane.add(jcbAsiSource, c);
				
		jlAsiPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlAsiPackageLength.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAsiPackageLength, c);
				
		jcbAsiPackageLength = new JComboBox();
		jcbAsiPackageLength.setPreferredSize(new Dimension(120, 20));
		// Index 0 stands for device value 188 and index 1, Bypass, for device value 1.
		jcbAsiPackageLength.addItem("188");
		jcbAsiPackageLength.addItem("Bypass");
		
		c.gridx = 1;
		pane.add(jcbAsiPackageLength, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		
		return pane;
	}
	
	/**
	 * Same layout and index meanings as the first ASI pane, applied to the second output.
	 */
	private JPanel buildAsi2OutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlAsi2Source = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlAsi2Source.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsi2Source, c);
		
		jcbAsi2Source = new JComboBox();
		jcbAsi2Source.setPreferredSize(new Dimension(120, 20));
		jcbAsi2Source.addItem("ASI");
		jcbAsi2Source.addItem("Tuner");
		jcbAsi2Source.addItem("CI Descramble");
		
		c.gridx = 1;
		pane.add(jcbAsi2Source, c);
		
		jlAsi2PackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlAsi2PackageLength.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAsi2PackageLength, c);
		
		jcbAsi2PackageLength = new JComboBox();
		jcbAsi2PackageLength.setPreferredSize(new Dimension(120, 20));
		jcbAsi2PackageLength.addItem("188");
		jcbAsi2PackageLength.addItem("Bypass");
		
		c.gridx = 1;
		pane.add(jcbAsi2PackageLength, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI2 Output")));
		
		return pane;
	}
	
	/**
	 * Labels span grid columns 0 and 1, and combos span columns 2 and 3, through gridwidth 2.
	 */
	private JPanel buildDecoderOutputPane() {
		JPanel pane = new JPanel();		
		pane.setLayout(new GridBagLayout());
		
		jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDecoderSource, c);
		
		jcbDecoderSource = new JComboBox();
		jcbDecoderSource.setPreferredSize(new Dimension(170, 20));
		jcbDecoderSource.addItem("ASI");
		jcbDecoderSource.addItem("Tuner");
		jcbDecoderSource.addItem("CI Descramble");
		
		c.gridx = 2;
		pane.add(jcbDecoderSource, c);
		
		jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"), JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(80, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDecoderProgram, c);
		
		jcbDecoderProgram = new JComboBox();
		jcbDecoderProgram.setPreferredSize(new Dimension(170, 20));
		// The action command lets actionPerformed tell program changes from BISS mode changes,
		// since both arrive as JComboBox actions. The items are filled in later by
		// setDecoderProgramInfos.
		jcbDecoderProgram.setActionCommand("decoder program");
		
		c.gridx = 2;
		pane.add(jcbDecoderProgram, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Decoder Play")));
		
		return pane;
	}
	
	/**
	 * The mode combo sits on top, and the card area below shows the fields for the chosen mode.
	 * The card names given here must match those that setBissMode passes to showBissInfoUi.
	 */
	private JPanel buildBissInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JPanel bissModePane = buildBissModePane();
		JPanel bissOffPane = buildBissOffPane();
		JPanel biss1Pane = buildBiss1Pane();
		biss1Pane.setPreferredSize(new Dimension(220, 30));
		JPanel bissEPane = buildBissEPane();
		
		bissValuePane = new JPanel();
		bissValuePane.setLayout(new CardLayout());
		bissValuePane.add(bissOffPane, "card with biss0 pane");
		bissValuePane.add(biss1Pane, "card with biss1 pane");
		bissValuePane.add(bissEPane, "card with bissE pane");
		pane.add(bissModePane, BorderLayout.PAGE_START);
		pane.add(bissValuePane, BorderLayout.CENTER);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Biss Info")));
		return pane;
	}
	
	/**
	 * Seven rows of label and field, each spanning two grid columns, followed by an alarm row
	 * whose two radio buttons take one column each, at columns 2 and 3.
	 */
	private JPanel buildVideoOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlVideoStandard = new JLabel(languageSet.getLanProperty("Video Standard"), JLabel.LEFT);
		jlVideoStandard.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoStandard, c);
		
		jcbVideoStandard = new JComboBox();
		jcbVideoStandard.setPreferredSize(new Dimension(145, 20));
		// Combo indices 0 to 4 equal the device codes that setVideoStandard handles.
		jcbVideoStandard.addItem("Auto");
		jcbVideoStandard.addItem("PAL");
		jcbVideoStandard.addItem("NTSC");
		jcbVideoStandard.addItem("SECAM 4.43 Trap On");
		jcbVideoStandard.addItem("SECAM 4.43 Trap Off");
		
		c.gridx = 2;
		pane.add(jcbVideoStandard, c);
		
		jlVideoScreen = new JLabel(languageSet.getLanProperty("Screen"), JLabel.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen, c);
		
		jcbVideoScreen = new JComboBox();
		jcbVideoScreen.setPreferredSize(new Dimension(145, 20));
		// Each index equals a device code from 0 to 3 for setVideoScreen and getVideoScreen.
		jcbVideoScreen.addItem("4:3 Full");
		jcbVideoScreen.addItem("4:3 Letterbox");
		jcbVideoScreen.addItem("16:9 Full");
		jcbVideoScreen.addItem("Auto");
	
		c.gridx = 2;
		pane.add(jcbVideoScreen, c);
		
		jlDvbSubtitleLang = new JLabel(languageSet.getLanProperty("DVB Subtitle Lang"), JLabel.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);
		
		jtfDvbSubtitleLang = new JTextField();
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(145, 20));
		
		c.gridx = 2;
		pane.add(jtfDvbSubtitleLang, c);
		
		jlEbuSubtitleLang = new JLabel(languageSet.getLanProperty("EBU Subtitle Lang"), JLabel.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);
		
		jtfEbuSubtitleLang= new JTextField();
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(145, 20));
		
		c.gridx = 2;
		pane.add(jtfEbuSubtitleLang, c);
		
		jlSubtitlePriority = new JLabel(languageSet.getLanProperty("Subtitle Priority"), JLabel.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSubtitlePriority, c);
		
		jcbSubtitlePriority = new JComboBox();
		jcbSubtitlePriority.setPreferredSize(new Dimension(145, 20));
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		
		c.gridx = 2;
		pane.add(jcbSubtitlePriority, c);
		
		jlVideoFailMode = new JLabel(languageSet.getLanProperty("Video Fail Mode"), JLabel.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlVideoFailMode, c);
		
		jcbVideoFailMode = new JComboBox();
		jcbVideoFailMode.setPreferredSize(new Dimension(145, 20));
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Still Picture");
		jcbVideoFailMode.addItem("No Sync");
		
		c.gridx = 2;
		pane.add(jcbVideoFailMode, c);
		
		jlCloseCaption = new JLabel(languageSet.getLanProperty("Video Close Caption"), JLabel.LEFT);
		jlCloseCaption.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCloseCaption, c);
		
		jcbCloseCaption = new JComboBox();
		jcbCloseCaption.setPreferredSize(new Dimension(145, 20));
		// Index 0 is On and index 1 is Off, the reverse of the device codes; setCloseCaption and
		// getCloseCaption swap them.
		jcbCloseCaption.addItem("On");
		jcbCloseCaption.addItem("Off");
		
		c.gridx = 2;
		pane.add(jcbCloseCaption, c);
		
		jlVideoOutAlarmEn = new JLabel("Video Alarm Setting", JLabel.LEFT);
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlVideoOutAlarmEn, c);
		
		jrbVideoOutAlarmDis = new JRadioButton("Disable");
		// gridwidth drops to 1 so the two radio buttons fit side by side under the two-column
		// fields. It stays 1 on the shared constraints until the next builder resets it.
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jrbVideoOutAlarmDis, c);
		
		jrbVideoOutAlarmEn = new JRadioButton("Enable");
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jrbVideoOutAlarmEn, c);
		
		// The group keeps at most one button of the pair selected.
		ButtonGroup groupVideoOutAlarm = new ButtonGroup();
		groupVideoOutAlarm.add(jrbVideoOutAlarmDis);
		groupVideoOutAlarm.add(jrbVideoOutAlarmEn);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Output")));
		
		return pane;
	}
	
	/**
	 * Same structure as the video pane: three rows of label and field, then the alarm radio pair.
	 */
	private JPanel buildAudioOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel, c);
		
		jtfAudioLevel = new JTextField();
		jtfAudioLevel.setPreferredSize(new Dimension(135, 20));
		
		c.gridx = 2;
		pane.add(jtfAudioLevel, c);
		
		jlAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"), JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioMode, c);
		
		jcbAudioMode = new JComboBox();
		jcbAudioMode.setPreferredSize(new Dimension(135, 20));
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		
		c.gridx = 2;
		pane.add(jcbAudioMode, c);
		
		jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"), JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLang, c);
		
		// Starts empty; entries come from showAvailableLanguage, or from setAudioLang appending a
		// value the combo does not yet hold.
		jcbAudioLang = new JComboBox();
		jcbAudioLang.setPreferredSize(new Dimension(135, 20));
		c.gridx = 2;
		pane.add(jcbAudioLang, c);
		
		jlAudioOutAlarmEn = new JLabel("Audio Alarm Setting", JLabel.LEFT);
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlAudioOutAlarmEn, c);
		
		jrbAudioOutAlarmDis = new JRadioButton("Disable");
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jrbAudioOutAlarmDis, c);
		
		jrbAudioOutAlarmEn = new JRadioButton("Enable");
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jrbAudioOutAlarmEn, c);
		
		ButtonGroup groupAudioOutAlarm = new ButtonGroup();
		groupAudioOutAlarm.add(jrbAudioOutAlarmDis);
		groupAudioOutAlarm.add(jrbAudioOutAlarmEn);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Output")));
		
		return pane;
	}
	
	/**
	 * Uses the panel's default flow layout, so the label and combo are placed by their preferred
	 * sizes rather than by grid constraints.
	 */
	private JPanel buildBissModePane() {
		JPanel pane = new JPanel();
		
		jlBissMode = new JLabel(languageSet.getLanProperty("Biss Mode"), JLabel.LEFT);
		jlBissMode.setPreferredSize(new Dimension(90, 20));
		pane.add(jlBissMode);
		
		jcbBissMode = new JComboBox();
		jcbBissMode.setPreferredSize(new Dimension(100, 20));
		// The indices 0, 1 and 2 are the BISS mode codes themselves; getBissMode returns the index
		// unchanged.
		jcbBissMode.setActionCommand("biss mode");
		jcbBissMode.addItem("Off");
		jcbBissMode.addItem("Biss 1");
		jcbBissMode.addItem("Biss E");
		pane.add(jcbBissMode);
		return pane;
	}
	
	/**
	 * Card for mode Off, holding only an empty label, so no key fields are shown.
	 */
	private JPanel buildBissOffPane() {
		JPanel pane = new JPanel();
		JLabel temp = new JLabel();
		pane.add(temp);
		return pane;
	}
	
	private JPanel buildBiss1Pane() {
		JPanel pane = new JPanel();
		
		jlBiss1Key = new JLabel(languageSet.getLanProperty("Biss Key"), JLabel.LEFT);
		jlBiss1Key.setPreferredSize(new Dimension(100, 20));
		pane.add(jlBiss1Key);
		
		jpfBiss1Key = new JPasswordField();
		jpfBiss1Key.setPreferredSize(new Dimension(120, 20));
		jpfBiss1Key.setEchoChar('*');
		// The field starts with twelve zeros, the same text that clearPasswordBy(1) restores.
		char[] tempKey = new char[12];
		Arrays.fill(tempKey, '0');
		String key = new String(tempKey);
		jpfBiss1Key.setText(key);
		pane.add(jpfBiss1Key);
		
		pane.setBorder(BorderFactory.createTitledBorder("Biss 1"));
		
		return pane;
	}
	
	/**
	 * Two rows: a 14-character ID and a 16-character key, each prefilled with zeros, as
	 * clearPasswordBy(2) also does.
	 */
	private JPanel buildBissEPane() {
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		
		jlBissEId = new JLabel(languageSet.getLanProperty("Biss ID"), JLabel.LEFT);
		jlBissEId.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBissEId, c);
		
		jpfBissEId = new JPasswordField();
		jpfBissEId.setPreferredSize(new Dimension(130, 20));
		jpfBissEId.setEchoChar('*');
		
		char[] tempId = new char[14];
		Arrays.fill(tempId, '0');
		String id = new String(tempId);
		jpfBissEId.setText(id);
		
		c.gridx = 1;
		pane.add(jpfBissEId, c);
		
		jlBissEKey = new JLabel(languageSet.getLanProperty("Biss Key"), JLabel.LEFT);
		jlBissEKey.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlBissEKey, c);
		
		jpfBissEKey = new JPasswordField();
		jpfBissEKey.setPreferredSize(new Dimension(130, 20));
		jpfBissEKey.setEchoChar('*');
		
		char[] tempKey = new char[16];
		Arrays.fill(tempKey, '0');
		String key = new String(tempKey);
		jpfBissEKey.setText(key);
		
		c.gridx = 1;
		pane.add(jpfBissEKey, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("Biss E"));
		
		return pane;
	}
	
	/**
	 * Apply and Refresh get explicit action commands that actionPerformed matches. Load and Save
	 * get none and are recognised by object identity instead.
	 */
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setToolTipText("get data from file");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setToolTipText("save data to file");
		pane.add(jbSave);
		
		return pane;
	}
	
	/**
	 * Device codes 0, 1 and 3 select indices 0, 1 and 2, and -1 only disables the combo without
	 * changing its selection. Any other code, for example 2, keeps the current selection but still
	 * enables the combo.
	 */
	public void setAsiSource(int asiSource){
		if(asiSource == -1) {
			jcbAsiSource.setEnabled(false);
		}else{
			switch(asiSource){
			case 0x0:
				jcbAsiSource.setSelectedIndex(0);
				break;
			case 0x1:
				jcbAsiSource.setSelectedIndex(1);
				break;
			case 0x3:
				jcbAsiSource.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbAsiSource.setEnabled(true);
		}
	}
	
	/**
	 * Inverse of setAsiSource: index 0 gives 0 and index 1 gives 1. Every other index, including
	 * -1 when nothing is selected, gives 3.
	 */
	public int getAsiSource(){
		int index ;
		if(jcbAsiSource.isEnabled()){
			index = jcbAsiSource.getSelectedIndex();
			if(index == 0x0)
				return 0x0;
			else if(index == 0x1)
				return 0x1;
			else
				return 0x3;
		}else{
			return -1;
		}
	}
	/**
	 * 188 selects index 0 and 1 selects Bypass; any other value keeps the selection and enables
	 * the combo.
	 */
	public void setAsiPackageLength(int asiPackageLength){
		if(asiPackageLength == -1){
			jcbAsiPackageLength.setEnabled(false);
		}else{
			switch(asiPackageLength){
			case 188:
				jcbAsiPackageLength.setSelectedIndex(0);
				break;
			case 0x01:
				jcbAsiPackageLength.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbAsiPackageLength.setEnabled(true);
		}
	}
	
	/**
	 * Any index other than 0 reports 1, which is Bypass.
	 */
	public int getAsiPackageLength(){
		if(jcbAsiPackageLength.isEnabled()){
			int index = jcbAsiPackageLength.getSelectedIndex();
			if(index == 0x0)
				return 188;
			else
				return 0x01;
		}else{
			return -1;
		}
	}
	
	/**
	 * Same code mapping as setAsiSource, applied to the second output's combo.
	 */
	public void setAsi2Source(int asi2Source){
		if(asi2Source == -1){
			jcbAsi2Source.setEnabled(false);
		}else{
			switch(asi2Source){
			case 0x00:
				jcbAsi2Source.setSelectedIndex(0);
				break;
			case 0x01:
				jcbAsi2Source.setSelectedIndex(1);
				break;
			case 0x03:
				jcbAsi2Source.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbAsi2Source.setEnabled(true);
		}
	}
	
	/**
	 * Same index-to-code mapping as getAsiSource: any index other than 0 or 1 reports 3.
	 */
	public int getAsi2Source(){
		int index;
		if(jcbAsi2Source.isEnabled()){
			index = jcbAsi2Source.getSelectedIndex();
			if(index == 0x0)
				return 0x0;
			else if(index == 0x1)
				return 0x1;
			else
				return 0x3;
		}else{
			return -1;
		}
	}
	
	/**
	 * Same mapping as setAsiPackageLength: 188 selects index 0 and 1 selects Bypass.
	 */
	public void setAsi2PackageLength(int asi2PackageLength){
		if(asi2PackageLength == -1){
			jcbAsi2PackageLength.setEnabled(false);
		}else{
			switch(asi2PackageLength){
			case 188:
				jcbAsi2PackageLength.setSelectedIndex(0);
				break;
			case 0x01:
				jcbAsi2PackageLength.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbAsi2PackageLength.setEnabled(true);
		}
	}
	
	/**
	 * Same mapping as getAsiPackageLength: any index other than 0 reports 1.
	 */
	public int getAsi2PackageLength(){
		int index;
		if(jcbAsi2PackageLength.isEnabled()){
			index = jcbAsi2PackageLength.getSelectedIndex();
			if(index == 0x0)
				return 188;
			else
				return 0x01;
		}else{
			return -1;
		}
	}
	
	/**
	 * The device code is stored in curDecoderSource before the selection changes, so it is already
	 * up to date when setSelectedIndex raises its item event. A value of -1 leaves
	 * curDecoderSource unchanged.
	 */
	public void setDecoderSource(int decoderSource){
		if(decoderSource == -1){
			jcbDecoderSource.setEnabled(false);
		}else{
				curDecoderSource = decoderSource;
				switch(decoderSource){
				case 0x00:
					jcbDecoderSource.setSelectedIndex(0);
					break;
				case 0x01:
					jcbDecoderSource.setSelectedIndex(1);
					break;
				case 0x03:
					jcbDecoderSource.setSelectedIndex(2);
					break;
				default:
					break;
				}
				jcbDecoderSource.setEnabled(true);
			
		}
	}
	
	public int getDecoderSource(){
		int index;
		if(jcbDecoderSource.isEnabled()){
			index = jcbDecoderSource.getSelectedIndex();
			if(index == 0x0)
				return 0x0;
			else if(index == 0x1)
				return 0x1;
			else
				return 0x3;
		}else{
			return -1;
		}
	}
	
	/**
	 * Selects the combo entry for a packed program value. The value is looked up in the bean's
	 * program list by both service id and PMT PID. A match that has a service name is selected by
	 * that name; otherwise the service id is looked for as decimal text, and setShowItem falls
	 * back to the first entry if that text is not in the combo. For example, 0x01000101 gives
	 * service id 257 and PMT PID 256.
	 */
	public void setDecoderProgram(int inProgramInfo){
		if(inProgramInfo == -1){
			jcbDecoderProgram.setEnabled(false);
		}else{
			logger.debug("decoder programInfo = "+ inProgramInfo);
			try {
				// low 16 bits: service id, next 13 bits: PMT PID
				int decoderServiceId = inProgramInfo & 0xffff;
				int decoderPmtPid = inProgramInfo >> 16 & 0x1fff;
				
				// A value of zero in both parts means no program, so the method returns without
				// touching the selection or the enabled state.
				if(decoderServiceId == 0 && decoderPmtPid == 0) {
					return ;
				}
				
				boolean addServiceName = false;
				int haveProgramNumber = 0;
				int havePMT_PID = 0;
				String haveServiceName = null;
				// An empty combo has nothing to select, but the combo is still enabled below.
				if(jcbDecoderProgram.getItemCount() != 0) {
					Vector<ProgramListBean> decoderProgramInfos = outputInfoBean.getDecoderProgramInfos();
					for(int i=0; i < decoderProgramInfos.size(); i++) {
						programListBean = decoderProgramInfos.get(i);
						haveProgramNumber = programListBean.getOld_programNumber();
						havePMT_PID = programListBean.getOld_pmt_pid();
						
						// Both numbers must match, and the loop stops at the first entry that
						// does.
						if(haveProgramNumber == decoderServiceId && havePMT_PID == decoderPmtPid) {
							haveServiceName = programListBean.getService_name();
							if(haveServiceName == null) {
								addServiceName = false;
							} else {
								addServiceName = true;
							}
							break;
						}
					}
					if(addServiceName) {
						setShowItem(jcbDecoderProgram, haveServiceName);
					} else {
						setShowItem(jcbDecoderProgram, decoderServiceId);
					}
				}
				jcbDecoderProgram.setEnabled(true);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reverse of setDecoderProgram. The selected text is compared with each program's service
	 * name, or with its number as decimal text when it has no name, and the first match's number
	 * and PMT PID are packed back together. With no match both parts stay 0 and 0 is returned, as
	 * for an empty combo. For example, the entry for program 257 with PMT PID 256 returns
	 * 0x01000101.
	 */
	public int getDecoderProgram(){
		if(jcbDecoderProgram.isEnabled()){
			int selectedPN = 0;
			int selectedPMT_PID = 0;
			int outProgramInfo = 0;
			
			if(jcbDecoderProgram.getItemCount() != 0) {
				Vector<ProgramListBean> decoderProgramInfos = outputInfoBean.getDecoderProgramInfos();
				for(int i=0; i < decoderProgramInfos.size(); i++) {
					programListBean = decoderProgramInfos.get(i);
					String hasServiceName = programListBean.getService_name();
					int hasPN = programListBean.getOld_programNumber();
					int hasPMT_PID = programListBean.getOld_pmt_pid();
					if(hasServiceName != null) {
						if(hasServiceName.equals(jcbDecoderProgram.getSelectedItem())) {
							selectedPN = hasPN;
							selectedPMT_PID = hasPMT_PID;
							break;
						}
					} else {
						if(new Integer(hasPN).toString().equals((String)jcbDecoderProgram.getSelectedItem())) {
							selectedPN = hasPN;
							selectedPMT_PID = hasPMT_PID;
							break;
						}
					}
				}
				
				// Same bit layout as the unpacking in setDecoderProgram; the masks keep each part
				// within its 16-bit or 13-bit slot.
				outProgramInfo = selectedPN & 0xffff;
				outProgramInfo |= (selectedPMT_PID & 0x1fff) << 16;
				
				return outProgramInfo;
			}
			
			return outProgramInfo;
			
		}else{
			return -1;
		}
	}
	
	/**
	 * Codes 0 to 4 select the same index; any other code keeps the selection and enables the
	 * combo.
	 */
	public void setVideoStandard(int videoStandard){
		if(videoStandard == -1){
			jcbVideoStandard.setEnabled(false);
		}else{
			switch(videoStandard){
			case 0x00:
				jcbVideoStandard.setSelectedIndex(0);
				break;
			case 0x01:
				jcbVideoStandard.setSelectedIndex(1);
				break;
			case 0x02:
				jcbVideoStandard.setSelectedIndex(2);
				break;
			case 0x03:
				jcbVideoStandard.setSelectedIndex(3);
				break;
			case 0x04:
				jcbVideoStandard.setSelectedIndex(4);
				break;
			default:
				break;
			}
			jcbVideoStandard.setEnabled(true);
		}
	}
	
	/**
	 * Index 4, and any index outside 0 to 3 including -1, reports 4.
	 */
	public int getVideoStandard(){
		int index;
		if(jcbVideoStandard.isEnabled()){
			index = jcbVideoStandard.getSelectedIndex();
			if(index == 0x0)
				return 0x0;
			else if(index == 0x1)
				return 0x1;
			else if(index == 0x2)
				return 0x2;
			else if(index == 0x3)
				return 0x3;
			else
				return 0x4;
		}else{
			return -1;
		}
	}
	
	/**
	 * Codes 0 to 3 select the same index; any other code keeps the selection and enables the
	 * combo.
	 */
	public void setVideoScreen(int videoScreen){
		if(videoScreen == -1){
			jcbVideoScreen.setEnabled(false);
		}else{
			switch(videoScreen){
			case 0x00:
				jcbVideoScreen.setSelectedIndex(0);
				break;
			case 0x01:
				jcbVideoScreen.setSelectedIndex(1);
				break;
			case 0x02:
				jcbVideoScreen.setSelectedIndex(2);
				break;
			case 0x03:
				jcbVideoScreen.setSelectedIndex(3);
				break;
			default:
				break;
			}
			jcbVideoScreen.setEnabled(true);
		}
	}
	
	/**
	 * Any index outside 0 to 2 reports 3.
	 */
	public int getVideoScreen(){
		int index;
		if(jcbVideoScreen.isEnabled()){
			index = jcbVideoScreen.getSelectedIndex();
			if(index == 0x0)
				return 0x0;
			else if(index == 0x1)
				return 0x1;
			else if(index == 0x2)
				return 0x02;
			else
				return 0x03;
		}else{
			return -1;
		}
	}
	
	/**
	 * For strings, null plays the role of -1: it disables the field and keeps its old text.
	 */
	public void setDvbSubtitleLang(String dvbSubtitleLang){
		if(dvbSubtitleLang == null){
			jtfDvbSubtitleLang.setEnabled(false);
		}else{
			jtfDvbSubtitleLang.setText(dvbSubtitleLang);
			jtfDvbSubtitleLang.setEnabled(true);
		}
	}
	
	/**
	 * Trims surrounding spaces from the text; returns null while the field is disabled.
	 */
	public String getDvbSubTitleLang(){
		if(jtfDvbSubtitleLang.isEnabled()){
			return jtfDvbSubtitleLang.getText().trim();
		}else{
			return null;
		}
	}
	
	/**
	 * Same rule as setDvbSubtitleLang: null disables the field and keeps its old text.
	 */
	public void setEbuSubtitleLang(String ebuSubtitleLang){
		if(ebuSubtitleLang == null){
			jtfEbuSubtitleLang.setEnabled(false);
		}else{
			jtfEbuSubtitleLang.setText(ebuSubtitleLang);
			jtfEbuSubtitleLang.setEnabled(true);
		}
	}
	
	public String getEbuSubtitleLang(){
		if(jtfEbuSubtitleLang.isEnabled()){
			return jtfEbuSubtitleLang.getText().trim();
		}else{
			return null;
		}
	}
	
	/**
	 * 0 selects DVB First and 1 selects EBU First; any other code only enables the combo.
	 */
	public void setSubtitlePriority(int subtitlePriority){
		if(subtitlePriority == -1){
			jcbSubtitlePriority.setEnabled(false);
		}else{
			switch(subtitlePriority){
			case 0x00:
				jcbSubtitlePriority.setSelectedIndex(0);
				break;
			case 0x01:
				jcbSubtitlePriority.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbSubtitlePriority.setEnabled(true);
		}
	}
	
	/**
	 * Any index other than 0 reports 1.
	 */
	public int getSubtitlePriority(){
		int index;
		if(jcbSubtitlePriority.isEnabled()){
			index = jcbSubtitlePriority.getSelectedIndex();
			if(index == 0x0)
				return 0x0;
			else
				return 0x1;
		}else{
			return -1;
		}
	}
	
	/**
	 * Codes 0 to 2 select the same index; any other code keeps the selection and enables the
	 * combo.
	 */
	public void setVideoFailMode(int videoFailMode){
		if(videoFailMode == -1){
			jcbVideoFailMode.setEnabled(false);
		}else{
			switch(videoFailMode){
			case 0x00:
				jcbVideoFailMode.setSelectedIndex(0);
				break;
			case 0x01:
				jcbVideoFailMode.setSelectedIndex(1);
				break;
			case 0x02:
				jcbVideoFailMode.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbVideoFailMode.setEnabled(true);
		}
	}
	
	/**
	 * Any index other than 0 or 1 reports 2.
	 */
	public int getVideoFailMode(){
		int index;
		if(jcbVideoFailMode.isEnabled()){
			index = jcbVideoFailMode.getSelectedIndex();
			if(index == 0x0)
				return 0x0;
			else if(index == 0x1)
				return 0x1;
			else
				return 0x2;
		}else{
			return -1;
		}
	}
	
	/**
	 * Device value 0 selects Off (index 1) and device value 1 selects On (index 0).
	 */
	public void setCloseCaption(int closeCaption){
		if(closeCaption == -1){
			jcbCloseCaption.setEnabled(false);
		}else{
			switch(closeCaption){
			case 0x00:
				jcbCloseCaption.setSelectedIndex(1);
				break;
			case 0x01:
				jcbCloseCaption.setSelectedIndex(0);
				break;
			default:
				break;
			}
			jcbCloseCaption.setEnabled(true);
		}
	}
	
	/**
	 * Swaps the values back: On gives 1 and Off gives 0. An unselected combo, index -1, also gives
	 * -1, the same as a disabled one.
	 */
	public int getCloseCaption(){
		int index;
		if(jcbCloseCaption.isEnabled()){
			index = jcbCloseCaption.getSelectedIndex();
			if(index == 0x0)
				return 0x01;
			else if(index == 0x01)
				return 0x00;
			else
				return -1;
		}else{
			return -1;
		}
	}
	
	/**
	 * 0 selects Disable and 1 selects Enable; other values leave the pair as it is but enable both
	 * buttons. Both buttons are always enabled or disabled together, which the getter relies on.
	 */
	public void setVideoOutAlarmEn(int videoOutAlarmEn){
		if(videoOutAlarmEn == -1){
			jrbVideoOutAlarmEn.setEnabled(false);
			jrbVideoOutAlarmDis.setEnabled(false);
		}else{
			if(videoOutAlarmEn == 0x0){
				jrbVideoOutAlarmDis.setSelected(true);
			}else if(videoOutAlarmEn == 0x1){
				jrbVideoOutAlarmEn.setSelected(true);
			}
			jrbVideoOutAlarmEn.setEnabled(true);
			jrbVideoOutAlarmDis.setEnabled(true);
		}
	}
	
	/**
	 * Reports -1 unless both buttons are enabled. Only Enable is tested, so with neither button
	 * selected this reports 0.
	 */
	public int getVideoOutAlarmEn(){
		if(jrbVideoOutAlarmEn.isEnabled() && jrbVideoOutAlarmDis.isEnabled()){
			if(jrbVideoOutAlarmEn.isSelected()){
				return 0x1;
			}else{
				return 0x0;
			}
		}else{
			return -1;
		}
	}
	
	/**
	 * The device level is shown as decimal text, and getAudioLevel returns that text, trimmed,
	 * rather than a number.
	 */
	public void setAudioLevel(int audioLevel){
		if(audioLevel == -1){
			jtfAudioLevel.setEnabled(false);
		}else{
			jtfAudioLevel.setText(String.valueOf(audioLevel));
			jtfAudioLevel.setEnabled(true);
		}
	}
	
	public String getAudioLevel(){
		if(jtfAudioLevel.isEnabled()){
			return jtfAudioLevel.getText().trim();
		}else{
			return null;
		}
	}
	
	/**
	 * Codes 0 to 3 select Stereo, Mono, Right and Left; any other code keeps the selection and
	 * enables the combo.
	 */
	public void setAudioMode(int audioMode){
		if(audioMode == -1){
			jcbAudioMode.setEnabled(false);
		}else{
			switch(audioMode){
			case 0x00:
				jcbAudioMode.setSelectedIndex(0);
				break;
			case 0x01:
				jcbAudioMode.setSelectedIndex(1);
				break;
			case 0x02:
				jcbAudioMode.setSelectedIndex(2);
				break;
			case 0x03:
				jcbAudioMode.setSelectedIndex(3);
				break;
			default:
				break;
			}
			jcbAudioMode.setEnabled(true);
		}
	}
	
	/**
	 * Any index outside 0 to 2 reports 3.
	 */
	public int getAudioMode(){
		int index;
		if(jcbAudioMode.isEnabled()){
			index = jcbAudioMode.getSelectedIndex();
			if(index == 0x0){
				return 0x0;
			}else if(index == 0x1){
				return 0x1;
			}else if(index == 0x2){
				return 0x2;
			}else{
				return 0x3;
			}
		}else{
			return -1;
		}
	}
	
	/**
	 * Selects an existing entry by its text. When the language is not in the list, it is appended
	 * and selected, so the device value is shown even if showAvailableLanguage did not offer it.
	 */
	public void setAudioLang(String audioLang){
		if(audioLang == null) {
			jcbAudioLang.setEnabled(false);
		}else{
			int index = itemExists(jcbAudioLang, audioLang);
			if(index != -1 ){
				jcbAudioLang.setSelectedIndex(index);
			}else{
				jcbAudioLang.addItem(audioLang);
				jcbAudioLang.setSelectedItem(audioLang);
			}
			jcbAudioLang.setEnabled(true);
		}
	}
	
	/**
	 * Returns null while the combo is disabled, and also when it has no selection.
	 */
	public String getAudioLang(){
		if(jcbAudioLang.isEnabled()){
			return (String) jcbAudioLang.getSelectedItem();
		}else{
			return null;
		}
	}
	
	public void setAudioOutAlarmEn(int audioOutAlarmEn){
		if(audioOutAlarmEn == -1){
			jrbAudioOutAlarmEn.setEnabled(false);
			jrbAudioOutAlarmDis.setEnabled(false);
		}else{
			if(audioOutAlarmEn == 0x0){
				jrbAudioOutAlarmDis.setSelected(true);
			}else if(audioOutAlarmEn == 0x1){
				jrbAudioOutAlarmEn.setSelected(true);
			}
			jrbAudioOutAlarmDis.setEnabled(true);
			jrbAudioOutAlarmEn.setEnabled(true);
		}
	}
	
	/**
	 * The opposite test to getVideoOutAlarmEn: only Disable is checked, so with neither button
	 * selected this reports 1.
	 */
	public int getAudioOutAlarmEn(){
		if(jrbAudioOutAlarmDis.isEnabled() && jrbAudioOutAlarmEn.isEnabled()){
			if(jrbAudioOutAlarmDis.isSelected()){
				return 0x0;
			}else{
				return 0x1;
			}
		}else{
			return -1;
		}
	}
	
	/**
	 * Copies the field into a String, then overwrites the char array from getPassword with '0'
	 * characters; the returned String still holds the key.
	 */
	public String getBiss1Key(){
		char[] key = jpfBiss1Key.getPassword();
		String biss1Key = new String(key);
		Arrays.fill(key, '0');
		return biss1Key;
	}
	
	public void setBiss1Key(String biss1Key){
		jpfBiss1Key.setText(biss1Key);
	}
	
	/**
	 * Same copy-then-overwrite step as getBiss1Key, for the ID field.
	 */
	public String getBissEId(){
		char[] id = jpfBissEId.getPassword();
		String bissEId = new String(id);
		Arrays.fill(id, '0');
		return bissEId;
	}
	
	public void setBissEId(String bissEId){
		jpfBissEId.setText(bissEId);
	}
	
	/**
	 * Same copy-then-overwrite step as getBiss1Key, for the Biss E key field.
	 */
	public String getBissEKey(){
		char[] key = jpfBissEKey.getPassword();
		String bissEKey = new String(key);
		Arrays.fill(key, '0');
		return bissEKey;
	}
	
	public void setBissEKey(String bissEKey){
		jpfBissEKey.setText(bissEKey);
	}
	
	/**
	 * The combo index is the mode code: 0 is Off, 1 is Biss 1 and 2 is Biss E.
	 */
	public int getBissMode(){
		int bissMode;
		if(jcbBissMode.isEnabled()){
			bissMode = jcbBissMode.getSelectedIndex();
			return bissMode;
		}else{
			return -1;
		}
	}
	
	/**
	 * curBissMode is set before setSelectedIndex, so the action event that the selection raises
	 * finds no change in actionPerformed, and bissModeChange is not sent for a value that came
	 * from the device. Each mode also shows its card. Any other code changes neither the selection
	 * nor the card but is still stored and enables the combo.
	 */
	public void setBissMode(int bissMode){
		if(bissMode == -1){
			jcbBissMode.setEnabled(false);
		}else{
			curBissMode = bissMode;
			switch(bissMode){
			case 0:
				jcbBissMode.setSelectedIndex(0);
				showBissInfoUi("card with biss0 pane");
				break;
			case 1:
				jcbBissMode.setSelectedIndex(1);
				showBissInfoUi("card with biss1 pane");
				break;
			case 2:
				jcbBissMode.setSelectedIndex(2);
				showBissInfoUi("card with bissE pane");
				break;
			default:
				break;
			}
			jcbBissMode.setEnabled(true);
		}
	}
	
	public void showOutSelInfoUi(String s){
		CardLayout cl = (CardLayout) (outSelPane.getLayout());
		cl.show(outSelPane, s);
	}
	
	/**
	 * The name must be one of the three card names given in buildBissInfoPane; CardLayout does
	 * nothing for a name it does not hold.
	 */
	public void showBissInfoUi(String s){
		CardLayout cl = (CardLayout) (bissValuePane.getLayout());
		cl.show(bissValuePane, s);
	}
	
	/**
	 * Resets the fields for a mode to all zeros. Mode 1 resets the 12-character Biss 1 key, and
	 * mode 2 resets the 14-character ID and the 16-character Biss E key; any other mode changes
	 * nothing.
	 */
	public void clearPasswordBy(int mode){
		char[] idChar = (char[]) null;
		char[] keyChar = (char[]) null;
		String idStr = null;
		String keyStr = null;
		switch(mode){
		case 0x01:
			idChar = new char[12];
			Arrays.fill(idChar, '0');
			idStr = new String(idChar);
			jpfBiss1Key.setText(idStr);
			break;
		case 0x02:
			idChar = new char[14];
			Arrays.fill(idChar, '0');
			idStr = new String(idChar);
			jpfBissEId.setText(idStr);
			
			keyChar = new char[16];
			Arrays.fill(keyChar, '0');
			keyStr = new String(keyChar);
			jpfBissEKey.setText(keyStr);
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Rebuilds the program combo in list order, showing each entry's service name or, when it has
	 * none, its program number as decimal text. curDecoderProgram is reset to 0 first, so any
	 * later selection whose packed value is not 0 counts as a change in actionPerformed.
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos){
		logger.debug("decoderProgramInfos's size = " + decoderProgramInfos.size());
		curDecoderProgram = 0;
		jcbDecoderProgram.removeAllItems();
		for(int i=0; i < decoderProgramInfos.size(); i++) {
			programListBean = decoderProgramInfos.get(i);
			String serviceName = programListBean.getService_name();
			int programNumber = programListBean.getOld_programNumber();
			
			if(serviceName == null) {
				jcbDecoderProgram.addItem(String.valueOf(programNumber));
			} else {
				jcbDecoderProgram.addItem(serviceName);
			}
		}
	}
	
	/**
	 * Compares each item with o.toString(), so an Integer service id matches its decimal text. The
	 * search runs from the last item down, so with duplicate texts the highest index wins; -1
	 * means no match.
	 */
	private int itemExists(JComboBox cbo, Object o){
		for (int i = cbo.getItemCount() - 1; i >= 0; i--) {
			if (cbo.getItemAt(i).equals(o.toString())) {
				return i; // Found at Pos i
			}
		}
		return -1;
	}
	
	/**
	 * Clears the audio language combo and finds the program whose service id and PMT PID match the
	 * packed value. It then lists the language of every entry of every audio stream of that
	 * program, keeping duplicates and their order, and the bean's audio language is reselected or
	 * appended through setAudioLang. When no program matches, the combo stays empty.
	 */
	public void showAvailableLanguage(int programInfo) {
		
		jcbAudioLang.removeAllItems();
		
		int decoderServiceId = programInfo & 0xffff;
		int decoderPmtPid = programInfo >> 16 & 0x1fff;
		
		Vector<ProgramListBean> decoderProgramInfos = outputInfoBean.getDecoderProgramInfos();
		Enumeration <?> e1 = decoderProgramInfos.elements(); // outer Enumeration
		while(e1.hasMoreElements()) {
			
			programListBean = (ProgramListBean) e1.nextElement();
			
			int serviceId 	= programListBean.getOld_programNumber();
			int pmtPid		= programListBean.getOld_pmt_pid();
			
			if(decoderServiceId == serviceId && decoderPmtPid == pmtPid) {
				Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();
				if(audioInfos != null) {
					
					// collect the languages of all audio PIDs of this program
					Vector <String> availableLanguages = new Vector<String>();
					for(AudioInfo audioInfo : audioInfos) {
						
						Vector<AudioLanguage> audioLanguages = audioInfo.getAudioLanguages();
						if(audioLanguages != null) {
							for(AudioLanguage audioLanguage : audioLanguages) {
								String availableLanguage = audioLanguage.getAvailableLanguage();
								availableLanguages.addElement(availableLanguage);
							}
						}	
					}
					
					for(String availableLanguage : availableLanguages) {
						jcbAudioLang.addItem(availableLanguage);
					}
					
				}
				
				if(outputInfoBean.getAudioLang() != null) {
					setAudioLang(outputInfoBean.getAudioLang());
				}
				break;
			}
		}
		
	}
	
	/**
	 * Reloads the program combo from the bean's current list, which also resets curDecoderProgram
	 * to 0.
	 */
	public void displayDecoderProgramInfos() {
		Vector<ProgramListBean> _decoderProgramInfos = outputInfoBean.getDecoderProgramInfos();
		setDecoderProgramInfos(_decoderProgramInfos);
	}
	
	
	/**
	 * Selects the item whose text matches o, or else the first item. Callers must make sure the
	 * combo is not empty, as setDecoderProgram does.
	 */
	private void setShowItem(JComboBox cbo, Object o) {
		int index = itemExists(cbo, o);
		if(index != -1 ){
			cbo.setSelectedIndex(index);
		}else{
			cbo.setSelectedIndex(0);
		}
	}
	
	/**
	 * Combo events are told apart by action command. The handler is called only when the combo's
	 * value differs from the stored cur value, which is then updated. Apply and Refresh are
	 * matched by their commands. Load and Save are checked by identity afterwards and pass this
	 * pane and the bean's producer to the backup manager.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		String command = e.getActionCommand();
		if(o instanceof JComboBox){
			if(command.equals(jcbDecoderProgram.getActionCommand())){
				int selProgramInfo = getDecoderProgram();
				if(selProgramInfo != curDecoderProgram) {
					logger.info("decoder program action");
					outputInfoHandleIF.decoderProgramChange(selProgramInfo);
					curDecoderProgram = selProgramInfo;
				}
			}else if(command.equals(jcbBissMode.getActionCommand())){
				int bissMode = getBissMode();
				if(bissMode != curBissMode){
					logger.info("biss mode action");
					outputInfoHandleIF.bissModeChange(bissMode);
					curBissMode = bissMode;
				}
			}
		}else if(o instanceof JButton){
			if(command.equals(jbApply.getActionCommand())){
				outputInfoHandleIF.applyAction();
			}else if(command.equals(jbRefresh.getActionCommand())){
				outputInfoHandleIF.refreshAction();
			}
		}
		
		if(o == jbLoad) BackupMgr4100P.getInstance().loadFile(this, outputInfoBean.getProducerIF());
		if(o == jbSave) BackupMgr4100P.getInstance().saveFile(this, outputInfoBean.getProducerIF());
	}
	
	/**
	 * Registered only on the decoder source combo. Each selection change raises a DESELECTED and a
	 * SELECTED event; reacting only to SELECTED calls decoderSourceChange once per change,
	 * including changes made by setDecoderSource.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if(o instanceof JComboBox){
			if(e.getStateChange() == ItemEvent.SELECTED){
				outputInfoHandleIF.decoderSourceChange();
			}
		}
	}
	
	
	/**
	 * Standalone preview. A PropertySet is created before the pane, whose constructor reads label
	 * texts through PropertySet.getInstance(). The pane has no bean and no listeners.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4100OutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P4100OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	/**
	 * Last decoder source code set from the device or through setCurDecoderSource; -1 before
	 * either.
	 */
	public int getCurDecoderSource() {
		return curDecoderSource;
	}

	public void setCurDecoderSource(int curDecoderSource) {
		this.curDecoderSource = curDecoderSource;
	}

	
	/**
	 * Replaces the value that actionPerformed compares the selected program against, and so
	 * decides whether the next program selection is reported to the handler.
	 */
	public void setCurDecoderProgram(int curDecoderProgram) {
		this.curDecoderProgram = curDecoderProgram;
	}

}
