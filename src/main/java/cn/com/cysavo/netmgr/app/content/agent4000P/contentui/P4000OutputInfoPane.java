/*
 * A Swing panel that shows and edits one device's output settings: ASI and ASI2/SDI output,
 * decoder source and program, BISS scrambling, and video and audio output. The constructor that
 * takes a bean builds every widget, links the bean back to the panel, registers listeners, then
 * copies each bean value into the widgets through paired setters, which turn device codes into
 * combo selections; the paired getters turn the current selections back into those codes. A
 * decoder program is one packed int, with the PMT PID in bits 28..16 and the service id in bits
 * 15..0. It is resolved against the bean's program list, which must already fill the program
 * combo. Biss mode and decoder program changes reach an OutputInfoHandle only when they differ
 * from the last value the panel recorded, while the audio level text field and its slider mirror
 * each other.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.Agent4000PSourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.DecoderSourceChangeListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OutModeSwitchListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.LoadOutputInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.SaveOutputInfoListener;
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
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class P4000OutputInfoPane extends JPanel implements ActionListener, ChangeListener
{
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * One constraints object is shared by every GridBagLayout builder; each builder resets
	 * gridwidth, gridx and gridy before adding, because values left by the previous builder carry
	 * over. GridBagLayout stores a copy on each add, so later changes do not move components
	 * already placed.
	 */
	private GridBagConstraints c;
	/**
	 * Makes the ASI2 and SDI radio buttons mutually exclusive; until setModeSelect picks one,
	 * neither is selected.
	 */
	private ButtonGroup group;

	private JButton jbApply; // save data to device
	private JButton jbRefresh; // get data from device
	private JButton jbLoad; // get data from file
	private JButton jbSave; // save data to file
	private JComboBox jcbAsiSource; // to choose ASI's source
	private JComboBox jcbAsiPacketSize; // to choose ASI's packet size
	private JComboBox jcbAsi2Source; // to choose ASI2's source
	private JComboBox jcbAsi2PacketSize; // to choose ASI2's packet size
	private JComboBox jcbAudioDid; // to choose SDI's audio DID
	private JComboBox jcbEmbAudios; // to choose SDI's Emb Audios
	private JComboBox jcbDecoderSource; // to choose decoder's source
	private JComboBox jcbDecoderProgram; // to choose decoder's program
	private JComboBox jcbVideoMode; // to choose video standard
	private JComboBox jcbVideoScreen; // to choose video screen
	private JComboBox jcbSubtitlePriority; // to choose subtitle priority
	private JComboBox jcbVideoFailMode; // to choose video fail mode
	private JComboBox jcbCloseCaption; // to choose CC (close caption)
	private JComboBox jcbAudioMode; // to choose audio mode
	private JComboBox jcbBissMode; // to choose biss encryption mode
	private JComboBox jcbAudioLang; // to choose audio Language

	private JLabel jlAsiSource; // it is used to notice jcbAsiSource
	private JLabel jlAsiPacketSize; // it is used to notice jcbAsiPacketSize
	private JLabel jlModeSelect; // it is used to notice jrbAsi2 and jrbSdi
	private JLabel jlAsi2Source; // it is used to notice jcbAsi2Source
	private JLabel jlAsi2PacketSize; // it is used to notice jcbAsi2PacketSize
	private JLabel jlAudioDid; // it is used to notice jcbAudioDid
	private JLabel jlEmbAudios; // it is used to notice jcbEmbAudios
	private JLabel jlDecoderSource; // it is used to notice jcbDecoderSource
	private JLabel jlDecoderProgram; // it is used to notice jcbDecoderProgram
	private JLabel jlVideoMode; // it is used to notice jcbVideoMode
	private JLabel jlVideoScreen; // it is used to notice jcbVideoScreen
	private JLabel jlDvbSubtitleLang; // it is used to notice jtfDvbSubtitleLang
	private JLabel jlEbuSubtitleLang; // it is used to notice jtfEbuSubtitleLang
	private JLabel jlSubtitlePriority; // it is used to notice jcbSubtitlePriority
	private JLabel jlVideoFailMode; // it is used to notice jcbVideoFailMode
	private JLabel jlCloseCaption; // it is used to notice jcbCloseCaption
	private JLabel jlAudioLevel; // it is used to notice jtfAudioLevel
	private JLabel jlAudioMode; // it is used to notice jcbAudioMode
	private JLabel jlAudioLang; // it is used to notice jcbAudioLang
	private JLabel jlBissMode; // it is used to notice jcbBissMode
	private JLabel jlBiss1Key; // it is used to notice jpfBiss1Key
	private JLabel jlBissEKey; // it is used to notice jpfBissEKey
	private JLabel jlBissEId; // it is used to notice jpfBissEId

	/**
	 * sdiOutputPane and asi2OutputPane share the ASI2/SDI box and are shown one at a time; the SDI
	 * pane starts visible and the ASI2 pane hidden.
	 */
	private JPanel sdiOutputPane;
	private JPanel asi2OutputPane;
	/**
	 * CardLayout holder for the three Biss cards, switched by showBissInfoUi using the card names
	 * given in buildBissInfoPane.
	 */
	private JPanel bissValuePane;

	private JRadioButton jrbAsi2; // to choose ASI2
	private JRadioButton jrbSdi; // to choose SDI

	private JTextField jtfDvbSubtitleLang; // to get or set dvb subtitle language
	private JTextField jtfEbuSubtitleLang; // to get or set ebu subtitle language
	private JTextField jtfAudioLevel; // to get audio level value

	private JPasswordField jpfBiss1Key; // to get or set biss1 ctrkey
	private JPasswordField jpfBissEKey; // to get or set bisse ctrkey
	private JPasswordField jpfBissEId; // to get or set bisse id

	private PropertySet languageSet = null;
	/**
	 * Device values being displayed; it stays null only with the no-arg constructor, where
	 * displayValues returns at once but the source setters, decoder program methods and language
	 * lookup would fail on it.
	 */
	private P4000OutputInfoBean outputInfoBean = null;
	/**
	 * Scratch reference reused by every loop over the decoder program list; it holds whichever
	 * entry was visited last and carries no meaning between calls.
	 */
	private ProgramListBean programListBean = null;
	private OutputInfoHandleIF outputInfoHandleIF = null;
	/**
	 * Last Biss mode and decoder program the panel knows about; actionPerformed compares a new
	 * selection with these so that only real changes reach the handler, and -1 means nothing has
	 * been recorded yet.
	 */
	private int curBissMode = -1;
	/**
	 * Decoder source code last passed to setDecoderSource or setCurDecoderSource; this panel only
	 * stores it and hands it out through getCurDecoderSource.
	 */
	private int curDecoderSource = -1;
	private int curDecoderProgram = -1;
	/**
	 * Slider kept in step with jtfAudioLevel: the document listener pushes typed values into it,
	 * and stateChanged writes its value back as text.
	 */
	private JSlider jsAudioLevel;
	
	/**
	 * Order matters: this() must build the widgets first, the bean must be set before
	 * displayValues reads it, and listeners are registered before values are loaded, so filling
	 * the Biss mode and program combos already passes through actionPerformed.
	 */
	public P4000OutputInfoPane(P4000OutputInfoBean outputInfoBean)
	{
		this();
		this.outputInfoBean = outputInfoBean;
		// Gives the bean a reference back to this panel.
		this.outputInfoBean.setUI(this);

		initListener();
		displayValues();
	}

	/**
	 * Builds the widgets only; no bean, listeners or values are set, so this form suits a layout
	 * preview such as main. PropertySet.getInstance must already be able to supply label text.
	 */
	public P4000OutputInfoPane()
	{
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	/**
	 * ASI2/SDI toggling and decoder source changes go to their own listeners; Biss mode, decoder
	 * program, Apply and Refresh come to actionPerformed, which forwards them to the
	 * OutputInfoHandle created here; Load and Save have their own listeners too. It must run after
	 * buildUI, because every widget it touches is created there.
	 */
	private void initListener()
	{
		OutModeSwitchListener outModeSwitchListener = new OutModeSwitchListener(this);
		jrbAsi2.addItemListener(outModeSwitchListener);
		jrbSdi.addItemListener(outModeSwitchListener);
		
		DecoderSourceChangeListener decoderSourceListener = new DecoderSourceChangeListener(this);
		jcbDecoderSource.addItemListener(decoderSourceListener);
		
		// Created before this panel registers itself as an action listener, since actionPerformed
		// calls through it.
		outputInfoHandleIF = new OutputInfoHandle(this);
		
		jcbBissMode.addActionListener(this);
		jcbDecoderProgram.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(new LoadOutputInfoListener(this));
		jbSave.addActionListener(new SaveOutputInfoListener(this));
	}

	/**
	 * Copies every bean value into the widgets. setDecoderProgramInfos must come before
	 * setDecoderProgram, because the latter selects nothing while the program combo is empty. One
	 * catch covers the whole sequence: if any getter or setter throws a NullPointerException, the
	 * trace is printed and every later setter is skipped. For example, a null program list stops
	 * the run before the program, Biss, video and audio values are shown.
	 */
	private void displayValues()
	{
		if (this.outputInfoBean == null)
		{
			return;
		}

		try
		{
			setAsiSource(this.outputInfoBean.getAsiSource());
			setAsiPacketSize(this.outputInfoBean.getAsiPacketSize());
			setModeSelect(this.outputInfoBean.getModeSelect());
			setAsi2Source(this.outputInfoBean.getAsi2Source());
			setAsi2PacketSize(this.outputInfoBean.getAsi2PacketSize());
			setAudioDid(this.outputInfoBean.getAudioDid());
			setEmbAudios(this.outputInfoBean.getEmbAudios());
			setDecoderSource(this.outputInfoBean.getDecoderSource());
			setDecoderProgramInfos(this.outputInfoBean.getDecoderProgramInfos());
			setDecoderProgram(this.outputInfoBean.getDecoderProgramInfo());
			setBissMode(this.outputInfoBean.getBissMode());
			setVideoMode(this.outputInfoBean.getVideoMode());
			setVideoScreen(this.outputInfoBean.getVideoScreen());
			setDvbSubtitleLang(this.outputInfoBean.getDvbSubtitleLang());
			setEbuSubtitleLang(this.outputInfoBean.getEbuSubtitleLang());
			setSubtitlePriority(this.outputInfoBean.getSubtitlePriority());
			setVideoFailMode(this.outputInfoBean.getVideoFailMode());
			setCloseCaption(this.outputInfoBean.getCloseCaption());
			setAudioLevel(this.outputInfoBean.getAudioLevel());
			setAudioMode(this.outputInfoBean.getAudioMode());
			setAudioLang(this.outputInfoBean.getAudioLang());
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
		}
	}

	/**
	 * Places the settings in the centre and the Apply/Refresh/Load/Save row along the bottom; the
	 * builders must run here because every widget field is first assigned inside them.
	 */
	private void buildUI()
	{
		setLayout(new BorderLayout());
		JPanel output1InfoPane = buildOutputInfoPane();
		JPanel buttonPane = buildButtonPane();

		add(output1InfoPane, "Center");
		add(buttonPane, "South");
	}

	/**
	 * Lays the left column (ASI, ASI2/SDI, decoder, Biss) and the right column (video, audio) side
	 * by side.
	 */
	private JPanel buildOutputInfoPane()
	{
		JPanel outputInfoPane = new JPanel();
		outputInfoPane.setLayout(new BoxLayout(outputInfoPane, BoxLayout.LINE_AXIS));
		JPanel leftPane = buildLeftPane();
		JPanel rightPane = buildRightPane();
		
		outputInfoPane.add(leftPane);
		outputInfoPane.add(rightPane);
		
		return outputInfoPane;
	}
	
	private JPanel buildLeftPane()
	{
		JPanel leftPane = new JPanel();
		leftPane.setLayout(new BoxLayout(leftPane, BoxLayout.PAGE_AXIS));
		
		JPanel asiOutputPane = buildAsiOutputPane();
		asiOutputPane.setSize(new Dimension(230, 85));
		JPanel asi2OrSDIOutputPane = buildAsi2OrSdiOutputPane();
		asi2OrSDIOutputPane.setSize(new Dimension(230, 165));
		JPanel decoderOutputPane = buildDecoderOutputPane();
		decoderOutputPane.setSize(new Dimension(230, 85));
		JPanel bissInfoPane = buildBissInfoPane();
		bissInfoPane.setSize(new Dimension(290, 150));
		
		leftPane.add(asiOutputPane);
		leftPane.add(asi2OrSDIOutputPane);
		leftPane.add(decoderOutputPane);
		leftPane.add(bissInfoPane);
		
		return leftPane;
	}
	
	private JPanel buildRightPane()
	{
		JPanel rightPane = new JPanel();
		rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.PAGE_AXIS));
		JPanel videoOutputPane = buildVideoOutputPane();
		JPanel audioOutputPane = buildAudioOutputPane();

		rightPane.add(videoOutputPane);
		rightPane.add(audioOutputPane);
		return rightPane;
	}
	
	/**
	 * Each GridBag builder follows the same pattern: a label spanning grid columns 0-1 and its
	 * combo at column 2, one row per setting. The combo texts are what the source and packet size
	 * getters compare against, so renaming an item changes the codes they return.
	 */
	private JPanel buildAsiOutputPane()
	{
		JPanel asiOutputPane = new JPanel();
		asiOutputPane.setLayout(new GridBagLayout());
		
		jlAsiSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlAsiSource.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		asiOutputPane.add(jlAsiSource, c);
		
		jcbAsiSource = new JComboBox();
		jcbAsiSource.setPreferredSize(new Dimension(120, 20));
		jcbAsiSource.addItem("ASI");
		jcbAsiSource.addItem("Tuner");
		jcbAsiSource.addItem("CI Descramble");
		c.gridx = 2;
		asiOutputPane.add(jcbAsiSource, c);
		
		jlAsiPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlAsiPacketSize.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		asiOutputPane.add(jlAsiPacketSize, c);
		
		jcbAsiPacketSize = new JComboBox();
		jcbAsiPacketSize.setPreferredSize(new Dimension(120, 20));
		jcbAsiPacketSize.addItem("188");
		jcbAsiPacketSize.addItem("Bypass");
		c.gridx = 2;
		asiOutputPane.add(jcbAsiPacketSize, c);
		asiOutputPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		
		return asiOutputPane;
	}
	
	/**
	 * Row 0 holds the mode label and the two radio buttons at one column each, which is why
	 * gridwidth drops to 1; rows 1 and 2 span all three columns with the SDI and ASI2 sub-panes.
	 */
	private JPanel buildAsi2OrSdiOutputPane()
	{
		JPanel asi2OrSdiOutPane = new JPanel();
		asi2OrSdiOutPane.setLayout(new GridBagLayout());
		
		jlModeSelect = new JLabel(languageSet.getLanProperty("Mode Select"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		asi2OrSdiOutPane.add(jlModeSelect, c);
		
		jrbAsi2 = new JRadioButton("ASI2");
		c.gridwidth = 1;
		c.gridx = 1;
		asi2OrSdiOutPane.add(jrbAsi2, c);
		
		jrbSdi = new JRadioButton("SDI");
		c.gridwidth = 1;
		c.gridx = 2;
		asi2OrSdiOutPane.add(jrbSdi, c);
		
		group = new ButtonGroup();
		group.add(jrbAsi2);
		group.add(jrbSdi);
		
		sdiOutputPane = buildSdiOutPane();
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 1;
		asi2OrSdiOutPane.add(sdiOutputPane, c);
		
		asi2OutputPane = buildAsi2OutPane();
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 2;
		// Hidden at start so SDI is shown first; setModeSelect changes this once a mode is loaded.
		asi2OutputPane.setVisible(false);
		asi2OrSdiOutPane.add(asi2OutputPane, c);
		
		asi2OrSdiOutPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI2/SDI Output")));
		return asi2OrSdiOutPane;
	}
	
	private JPanel buildAsi2OutPane()
	{
		JPanel asi2OutputPane = new JPanel();
		asi2OutputPane.setLayout(new GridBagLayout());
		
		jlAsi2Source = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlAsi2Source.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		asi2OutputPane.add(jlAsi2Source, c);
		
		jcbAsi2Source = new JComboBox();
		jcbAsi2Source.setPreferredSize(new Dimension(120, 20));
		jcbAsi2Source.addItem("ASI");
		jcbAsi2Source.addItem("Tuner");
		jcbAsi2Source.addItem("CI Descramble");
		c.gridx = 2;
		asi2OutputPane.add(jcbAsi2Source, c);
		
		jlAsi2PacketSize = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlAsi2PacketSize.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		asi2OutputPane.add(jlAsi2PacketSize, c);
		
		jcbAsi2PacketSize = new JComboBox();
		jcbAsi2PacketSize.setPreferredSize(new Dimension(120, 20));
		jcbAsi2PacketSize.addItem("188");
		jcbAsi2PacketSize.addItem("Bypass");
		c.gridx = 2;
		asi2OutputPane.add(jcbAsi2PacketSize, c);
		
		asi2OutputPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI2 Output")));
		
		return asi2OutputPane;
	}
	
	/**
	 * setAudioDid and setEmbAudios select these items by text, not by index, so the strings here
	 * must match theirs.
	 */
	private JPanel buildSdiOutPane()
	{
		JPanel sdiOutPane = new JPanel();
		sdiOutPane.setLayout(new GridBagLayout());
		
		jlAudioDid = new JLabel(languageSet.getLanProperty("Audio DID"), JLabel.LEFT);
		jlAudioDid.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		sdiOutPane.add(jlAudioDid, c);
		
		jcbAudioDid = new JComboBox();
		jcbAudioDid.setPreferredSize(new Dimension(120, 20));
		jcbAudioDid.addItem("Group1");
		jcbAudioDid.addItem("Group2");
		jcbAudioDid.addItem("Group3");
		jcbAudioDid.addItem("Group4");
		c.gridx = 2;
		sdiOutPane.add(jcbAudioDid, c);
		
		jlEmbAudios = new JLabel(languageSet.getLanProperty("Emb Audios"), JLabel.LEFT);
		jlEmbAudios.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		sdiOutPane.add(jlEmbAudios, c);
		
		jcbEmbAudios = new JComboBox();
		jcbEmbAudios.setPreferredSize(new Dimension(120, 20));
		jcbEmbAudios.addItem("None");
		jcbEmbAudios.addItem("One");
		jcbEmbAudios.addItem("Two");
		jcbEmbAudios.addItem("One&Two");
		c.gridx = 2;
		sdiOutPane.add(jcbEmbAudios, c);
		
		sdiOutPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("SDI Output")));
		
		return sdiOutPane;
	}
	
	/**
	 * The program combo starts empty and is filled by setDecoderProgramInfos; its action command
	 * is what lets actionPerformed tell it apart from the Biss mode combo.
	 */
	private JPanel buildDecoderOutputPane()
	{
		JPanel decoderOutputPane = new JPanel();
		decoderOutputPane.setLayout(new GridBagLayout());
		
		jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		decoderOutputPane.add(jlDecoderSource, c);
		
		jcbDecoderSource = new JComboBox();
		jcbDecoderSource.setPreferredSize(new Dimension(120, 20));
		jcbDecoderSource.addItem("ASI");
		jcbDecoderSource.addItem("Tuner");
		jcbDecoderSource.addItem("CI Descramble");
		c.gridx = 2;
		decoderOutputPane.add(jcbDecoderSource, c);
		
		jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"), JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		decoderOutputPane.add(jlDecoderProgram, c);
		
		jcbDecoderProgram = new JComboBox();
		jcbDecoderProgram.setPreferredSize(new Dimension(120, 20));
		jcbDecoderProgram.setActionCommand("decoder program");
		c.gridx = 2;
		decoderOutputPane.add(jcbDecoderProgram, c);
		
		decoderOutputPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Decoder Play")));
		
		return decoderOutputPane;
	}
	
	/**
	 * The mode combo sits on top, and a CardLayout below it shows an empty card, the Biss 1 key
	 * card or the Biss E id/key card; setBissMode picks the card whose name matches the selected
	 * mode.
	 */
	private JPanel buildBissInfoPane()
	{
		JPanel bissInfoPane = new JPanel();
		bissInfoPane.setLayout(new BorderLayout());
		
		JPanel bissModePane = buildBissModePane();
		
		JPanel bissOffPane = buildBissOffPane();
		
		JPanel biss1Pane = buildBiss1Pane();
		biss1Pane.setPreferredSize(new Dimension(220, 30));
		
		JPanel bissEPane = buildBissEPane();
		
		bissValuePane = new JPanel();
		bissValuePane.setLayout(new CardLayout());
		// These card names are the strings setBissMode passes to showBissInfoUi; with a name that
		// matches no card, CardLayout.show leaves the current card in place.
		bissValuePane.add(bissOffPane, "card with biss0 pane");
		bissValuePane.add(biss1Pane, "card with biss1 pane");
		bissValuePane.add(bissEPane, "card with bissE pane");
		
		bissInfoPane.add(bissModePane, BorderLayout.PAGE_START);
		bissInfoPane.add(bissValuePane, BorderLayout.CENTER);
		bissInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Biss Info")));
		
		return bissInfoPane;
	}
	
	/**
	 * setVideoMode, setVideoScreen, setSubtitlePriority, setVideoFailMode and their getters match
	 * these texts, while the close caption combo is read by index, with On at 0 and Off at 1.
	 */
	private JPanel buildVideoOutputPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlVideoMode = new JLabel(languageSet.getLanProperty("Video Standard"), JLabel.LEFT);
		jlVideoMode.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoMode, c);
		
		jcbVideoMode = new JComboBox();
		jcbVideoMode.setPreferredSize(new Dimension(125, 20));
		jcbVideoMode.addItem("AUTO");
		jcbVideoMode.addItem("PAL");
		jcbVideoMode.addItem("NTSC");
		jcbVideoMode.addItem("SECAM");
		c.gridx = 2;
		pane.add(jcbVideoMode, c);
		
		jlVideoScreen = new JLabel(languageSet.getLanProperty("Screen"), JLabel.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen, c);
		
		jcbVideoScreen = new JComboBox();
		jcbVideoScreen.setPreferredSize(new Dimension(125, 20));
		jcbVideoScreen.addItem("4:3 FULL");
		jcbVideoScreen.addItem("4:3 LETTERBOX");
		jcbVideoScreen.addItem("16:9 FULL");
		jcbVideoScreen.addItem("AUTO");
		c.gridx = 2;
		pane.add(jcbVideoScreen, c);
		
		jlDvbSubtitleLang = new JLabel(languageSet.getLanProperty("DVB Subtitle Lang"), JLabel.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);
		
		jtfDvbSubtitleLang = new JTextField();
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jtfDvbSubtitleLang, c);
		
		jlEbuSubtitleLang = new JLabel(languageSet.getLanProperty("EBU Subtitle Lang"), JLabel.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);
		
		jtfEbuSubtitleLang = new JTextField();
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jtfEbuSubtitleLang, c);
		
		jlSubtitlePriority = new JLabel(languageSet.getLanProperty("Subtitle Priority"), JLabel.LEFT);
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
		
		jlVideoFailMode = new JLabel(languageSet.getLanProperty("Video Fail Mode"), JLabel.LEFT);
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
		
		jlCloseCaption = new JLabel(languageSet.getLanProperty("Video Close Caption"), JLabel.LEFT);
		jlCloseCaption.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 6;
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
	 * The audio level row holds the text field and slider from buildJSPane; the language combo is
	 * editable, so the user can type a language that is not in its list.
	 */
	private JPanel buildAudioOutputPane()
	{
		JPanel audioOutputPane = new JPanel();
		audioOutputPane.setLayout(new GridBagLayout());
		
		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		audioOutputPane.add(jlAudioLevel, c);
		
		JPanel paneJS = buildJSPane();
		c.gridx = 2;
		audioOutputPane.add(paneJS, c);
		
		jlAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"), JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		audioOutputPane.add(jlAudioMode, c);
		
		jcbAudioMode = new JComboBox();
		jcbAudioMode.setPreferredSize(new Dimension(125, 20));
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		jcbAudioMode.addItem("Dual");
		c.gridx = 2;
		audioOutputPane.add(jcbAudioMode, c);
		
		jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"), JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		audioOutputPane.add(jlAudioLang, c);
		
		jcbAudioLang = new JComboBox();
		jcbAudioLang.setPreferredSize(new Dimension(125, 20));
		jcbAudioLang.setEditable(true);
		c.gridx = 2;
		audioOutputPane.add(jcbAudioLang, c);
		
		audioOutputPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Output")));
		
		return audioOutputPane;
	}

	/**
	 * Couples a digit-only text field with a 0..99 slider: typing updates the slider through the
	 * document listener, and moving the slider rewrites the text in stateChanged. The field starts
	 * empty while the slider starts at 7, so they agree only after a value is set or the slider
	 * moves.
	 */
	private JPanel buildJSPane() {
		JPanel pane = new JPanel();
		
		jtfAudioLevel = new JTextField();
		DocumentLevel dl = new DocumentLevel();
		jtfAudioLevel.setDocument(dl);
		jtfAudioLevel.getDocument().addDocumentListener(new DocumentListener(){
			@Override
			public void changedUpdate(DocumentEvent e) {

			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				// Parses the whole field, not just the inserted text; DocumentLevel keeps it all
				// digits and at most 99, so it stays inside the slider's range.
				jsAudioLevel.setValue(Integer.parseInt(jtfAudioLevel.getText()));
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				// Deleting every character sets the slider to 0, although getAudioLevel reports
				// the same empty field as -2.
				if(jtfAudioLevel.getText().length() != 0){
					jsAudioLevel.setValue(Integer.parseInt(jtfAudioLevel.getText()));
				}else{
					jsAudioLevel.setValue(0);
				}
			}
		});
		jtfAudioLevel.setPreferredSize(new Dimension(30, 20));
		pane.add(jtfAudioLevel);
		
		// The range 0..99 matches DocumentLevel's cap; a major tick spacing of 99 puts labels only
		// at the two ends.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL,0,99,7);
		jsAudioLevel.setMajorTickSpacing(99);
		jsAudioLevel.setMinorTickSpacing(1);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);
		jsAudioLevel.setPreferredSize(new Dimension(90, 50));
		// Registered after jtfAudioLevel exists, since stateChanged writes into it.
		jsAudioLevel.addChangeListener(this);
		pane.add(jsAudioLevel);
		
		return pane;
	}
	
	/**
	 * The item order is the Biss mode code: getBissMode returns the selected index and setBissMode
	 * selects by index, so Off is 0, Biss 1 is 1 and Biss E is 2.
	 */
	private JPanel buildBissModePane()
	{
		JPanel bissModePane = new JPanel();
		bissModePane.setLayout(new GridBagLayout());
		
		jlBissMode = new JLabel(languageSet.getLanProperty("Biss Mode"), JLabel.LEFT);
		jlBissMode.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		bissModePane.add(jlBissMode, c);
		
		jcbBissMode = new JComboBox();
		jcbBissMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		jcbBissMode.setActionCommand("biss mode");
		jcbBissMode.addItem("Off");
		jcbBissMode.addItem("Biss 1");
		jcbBissMode.addItem("Biss E");
		bissModePane.add(jcbBissMode, c);
		
		return bissModePane;
	}
	
	/**
	 * Empty card shown when Biss is off.
	 */
	private JPanel buildBissOffPane()
	{
		JPanel bissOffPane = new JPanel();
		JLabel temp = new JLabel();
		bissOffPane.add(temp);
		
		return bissOffPane;
	}
	
	/**
	 * This panel keeps the default FlowLayout, so the GridBag constraints passed to add are
	 * ignored, and the label and field simply flow in order.
	 */
	private JPanel buildBiss1Pane()
	{
		JPanel biss1Pane = new JPanel();
		
		jlBiss1Key = new JLabel(languageSet.getLanProperty("Biss Key"), JLabel.LEFT);
		jlBiss1Key.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		biss1Pane.add(jlBiss1Key, c);
		
		jpfBiss1Key = new JPasswordField();
		jpfBiss1Key.setPreferredSize(new Dimension(120, 20));
		
		// The key starts as twelve '0' characters, the same length clearPasswordBy(1) writes back.
		char[] tempKey = new char[12];
		Arrays.fill(tempKey, '0');
		String key = new String(tempKey);
		jpfBiss1Key.setText(key);
		c.gridx = 2;
		biss1Pane.add(jpfBiss1Key, c);
		biss1Pane.setBorder(BorderFactory.createTitledBorder("Biss 1"));
		
		return biss1Pane;
	}
	
	private JPanel buildBissEPane()
	{
		JPanel bissEPane = new JPanel();
		bissEPane.setLayout(new GridBagLayout());
		
		jlBissEId = new JLabel(languageSet.getLanProperty("Biss ID"), JLabel.LEFT);
		jlBissEId.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		bissEPane.add(jlBissEId, c);
		
		jpfBissEId = new JPasswordField();
		jpfBissEId.setPreferredSize(new Dimension(120, 20));
		
		// The id starts as fourteen '0' characters and the key below as sixteen;
		// clearPasswordBy(2) restores both to these lengths.
		char[] tempId = new char[14];
		Arrays.fill(tempId, '0');
		String id = new String(tempId);
		jpfBissEId.setText(id);
		c.gridx = 2;
		bissEPane.add(jpfBissEId, c);
		
		jlBissEKey = new JLabel(languageSet.getLanProperty("Biss Key"), JLabel.LEFT);
		jlBissEKey.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		bissEPane.add(jlBissEKey, c);
		
		jpfBissEKey = new JPasswordField();
		jpfBissEKey.setPreferredSize(new Dimension(120, 20));
		
		char[] tempKey = new char[16];
		Arrays.fill(tempKey, '0');
		String key = new String(tempKey);
		jpfBissEKey.setText(key);
		c.gridx = 2;
		bissEPane.add(jpfBissEKey, c);
		bissEPane.setBorder(BorderFactory.createTitledBorder("Biss E"));
		
		return bissEPane;
	}
	
	/**
	 * Apply and Refresh reach actionPerformed through their action commands; the Load and Save
	 * commands are not checked there, because those buttons go to their own listeners.
	 */
	private JPanel buildButtonPane()
	{
		JPanel buttonPane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get data from file");
		buttonPane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to file");
		buttonPane.add(jbSave);
		
		return buttonPane;
	}
	
	/**
	 * Maps a device source code (0 ASI, 1 Tuner, 2 IP, 3 CI Descramble, 4 Mux TS) to a label and
	 * passes it to Agent4000PSourceSelect.sourceISBy2 along with the bean's external board type,
	 * its function selection and the combo. Codes outside 0..4 are logged and otherwise ignored; a
	 * bean is required because both board values come from it.
	 */
	public void setAsiSource(int asiSource)
	{
		logger.debug("asiSource = " + asiSource);
		int externalBoardType = getExternal_board_Type();
		int functionSelection = getFunctionSelection();
		
		switch (asiSource)
		{
		case 0x00: // ASI
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsiSource, "ASI");
			break;
		case 0x01: // Tuner
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsiSource, "Tuner");
			break;
		case 0x02: // IP
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsiSource, "IP");
			break;
		case 0x03: // CI Descramble
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsiSource, "CI Descramble");
			break;
		case 0x04: // MUX
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsiSource, "Mux TS");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reverses setAsiSource by item text; any text not listed, CI Descramble included, yields
	 * 0x03, so an unexpected label is reported as CI Descramble.
	 */
	public int getAsiSource()
	{
		String asiSource = (String) jcbAsiSource.getSelectedItem();
		if (asiSource.equals("ASI"))
		{
			return 0x00;
		}
		else if (asiSource.equals("Tuner"))
		{
			return 0x01;
		}
		else if (asiSource.equals("IP"))
		{
			return 0x02;
		}
		else if (asiSource.equals("Mux TS"))
		{
			return 0x04;
		}
		else
		{
			return 0x03;
		}
	}
	
	/**
	 * 1 selects Bypass and 188 selects 188; any other value leaves the current choice.
	 */
	public void setAsiPacketSize(int asiPacketSize)
	{
		switch (asiPacketSize)
		{
		case 1: // bypass
			jcbAsiPacketSize.setSelectedItem("Bypass");
			break;
		case 188:
			jcbAsiPacketSize.setSelectedItem("188");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only the text 188 gives 188; Bypass, or anything else, gives 1, the code setAsiPacketSize
	 * reads as bypass.
	 */
	public int getAsiPacketSize()
	{
		String asiPacketSize = (String) jcbAsiPacketSize.getSelectedItem();
		if (asiPacketSize.equals("188"))
		{
			return 188;
		}
		else
		{
			return 1;
		}
	}
	
	/**
	 * 1 selects ASI2 and shows only its pane, 2 selects SDI and shows only its pane; other values
	 * change nothing, so the panel can stay with neither radio selected.
	 */
	public void setModeSelect(int modeSelect)
	{
		switch (modeSelect)
		{
		case 1: // jrbAsi2
			jrbAsi2.setSelected(true);
			asi2OutputPane.setVisible(true);
			sdiOutputPane.setVisible(false);
			break;
		case 2: // jrbSdi
			jrbSdi.setSelected(true);
			sdiOutputPane.setVisible(true);
			asi2OutputPane.setVisible(false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns 0x02 whenever ASI2 is not selected, which includes the start state where no radio is
	 * selected.
	 */
	public int getModeSelect()
	{
		if (jrbAsi2.isSelected())
		{
			return 0x01;
		}
		else
		{
			return 0x02;
		}
	}
	
	/**
	 * Applies the same code-to-label mapping as setAsiSource to the ASI2 source combo, again
	 * needing the bean for the board values.
	 */
	public void setAsi2Source(int asi2Source)
	{
		logger.debug("asi2Source = " + asi2Source);
		int externalBoardType = getExternal_board_Type();
		int functionSelection = getFunctionSelection();
		
		switch (asi2Source)
		{
		case 0x00: // ASI
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsi2Source, "ASI");
			
			break;
		case 0x01: // Tuner
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsi2Source, "Tuner");
			break;
		case 0x02: // IP
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsi2Source, "IP");
			break;
		case 0x03: // CI Descramble
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsi2Source, "CI Descramble");
			break;
		case 0x04: // MUX
			Agent4000PSourceSelect.sourceISBy2(externalBoardType, functionSelection, jcbAsi2Source, "Mux TS");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same text-to-code mapping as getAsiSource, with 0x03 as the fallback.
	 */
	public int getAsi2Source()
	{
		String asi2Source = (String) jcbAsi2Source.getSelectedItem();
		if (asi2Source.equals("ASI"))
		{
			return 0x00;
		}
		else if (asi2Source.equals("Tuner"))
		{
			return 0x01;
		}
		else if (asi2Source.equals("IP"))
		{
			return 0x02;
		}
		else if (asi2Source.equals("Mux TS"))
		{
			return 0x04;
		}
		else
		{
			return 0x03;
		}
		
	}
	
	/**
	 * Same mapping as setAsiPacketSize, for ASI2: 1 is Bypass, 188 is 188, and anything else is
	 * ignored.
	 */
	public void setAsi2PacketSize(int asi2PacketSize)
	{
		switch (asi2PacketSize)
		{
		case 1: // bypass
			jcbAsi2PacketSize.setSelectedItem("Bypass");
			break;
		case 188:
			jcbAsi2PacketSize.setSelectedItem("188");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 188 gives 188, and anything else gives the bypass code 1.
	 */
	public int getAsi2PacketSize()
	{
		String asi2PacketSize = (String) jcbAsi2PacketSize.getSelectedItem();
		if (asi2PacketSize.equals("188"))
		{
			return 188;
		}
		else
		{
			return 1;
		}
	}
	
	/**
	 * Codes 1..4 select Group1..Group4; 0 or larger values leave the selection unchanged.
	 */
	public void setAudioDid(int audioDid)
	{
		switch (audioDid)
		{
		case 1:
			jcbAudioDid.setSelectedItem("Group1");
			break;
		case 2:
			jcbAudioDid.setSelectedItem("Group2");
			break;
		case 3:
			jcbAudioDid.setSelectedItem("Group3");
			break;
		case 4:
			jcbAudioDid.setSelectedItem("Group4");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Group4 is also the fallback, so any text other than Group1..Group3 returns 0x04.
	 */
	public int getAudioDid()
	{
		String audioDID = (String) jcbAudioDid.getSelectedItem();
		if (audioDID.equals("Group1"))
		{
			return 0x01;
		}
		else if (audioDID.equals("Group2"))
		{
			return 0x02;
		}
		else if (audioDID.equals("Group3"))
		{
			return 0x03;
		}
		else
		{
			return 0x04;
		}
	}
	
	/**
	 * Codes 0..3 select None, One, Two and One&Two; other codes are ignored.
	 */
	public void setEmbAudios(int embAudios)
	{
		switch (embAudios)
		{
		case 0:
			jcbEmbAudios.setSelectedItem("None");
			break;
		case 1:
			jcbEmbAudios.setSelectedItem("One");
			break;
		case 2:
			jcbEmbAudios.setSelectedItem("Two");
			break;
		case 3:
			jcbEmbAudios.setSelectedItem("One&Two");
			break;
		default:
			break;
		}
	}
	
	/**
	 * One&Two and any unmatched text both return 0x03.
	 */
	public int getEmbAudios()
	{
		String embAudios = (String) jcbEmbAudios.getSelectedItem();
		if (embAudios.equals("None"))
		{
			return 0x00;
		}
		else if (embAudios.equals("One"))
		{
			return 0x01;
		}
		else if (embAudios.equals("Two"))
		{
			return 0x02;
		}
		else
		{
			return 0x03;
		}
	}
	
	/**
	 * Stores the code in curDecoderSource even when it matches no case, then passes the label to
	 * Agent4000PSourceSelect.sourceISBy with only the external board type. Unlike the ASI setters
	 * there is no Mux TS case, so code 4 changes nothing in the combo.
	 */
	public void setDecoderSource(int decoderSource)
	{
		logger.debug("decoderSource = " + decoderSource);
		int externalBoardType = getExternal_board_Type();
		curDecoderSource = decoderSource;
		
		switch (decoderSource)
		{
		case 0x00: // ASI
			Agent4000PSourceSelect.sourceISBy(externalBoardType, jcbDecoderSource, "ASI");
			
			break;
		case 0x01: // Tuner
			Agent4000PSourceSelect.sourceISBy(externalBoardType, jcbDecoderSource, "Tuner");
			break;
		case 0x02: // IP
			Agent4000PSourceSelect.sourceISBy(externalBoardType, jcbDecoderSource, "IP");
			break;
		case 0x03: // CI Descramble
			Agent4000PSourceSelect.sourceISBy(externalBoardType, jcbDecoderSource, "CI Descramble");
			break;
		default:
			break;
		}
	}
	
	/**
	 * ASI gives 0, Tuner 1 and IP 2; every other text, CI Descramble included, returns 0x03.
	 */
	public int getDecoderSource()
	{
		String decoderSource = (String) jcbDecoderSource.getSelectedItem();
		if (decoderSource.equals("ASI"))
		{
			return 0x00;
		}
		else if (decoderSource.equals("Tuner"))
		{
			return 0x01;
		}
		else if (decoderSource.equals("IP"))
		{
			return 0x02;
		}
		else
		{
			return 0x03;
		}
		
	}
	
	/**
	 * Selects the program combo entry for a packed value. Example: 0x01000001 gives service id 1
	 * and PMT PID 0x100; a bean entry with those old values and a service name selects that name,
	 * otherwise the decimal text 1 is looked up. A value whose two parts are both 0 returns
	 * without touching the selection; any exception is printed and swallowed.
	 */
	public void setDecoderProgram(int inProgramInfo)
	{
		/*
		 *   bits 31..16: PMT PID, bits 15..0: service id
		 */
		logger.debug("decoder programInfo = " + inProgramInfo);
		try
		{
			int decoderServiceId = inProgramInfo & 0x0000FFFF;
			// The shift keeps bits 31..16 and the mask trims them to 13 bits, so only bits 28..16
			// of the input form the PID.
			int decoderPmtPid = (inProgramInfo >> 16) & 0x00001FFF;
			if (decoderServiceId == 0 && decoderPmtPid == 0)
			{
				return;
			}

			boolean addServiceName = false;
			int haveProgramNumber = 0;
			int havePMT_PID = 0;
			String haveServiceName = null;

			// With an empty combo there is nothing to select, and setShowItem could not fall back
			// to index 0, so nothing happens; setDecoderProgramInfos must fill the combo first.
			if (jcbDecoderProgram.getItemCount() != 0)
			{
				// Searches the bean's list rather than the combo, relying on the combo having been
				// filled from this same list, so each combo text is a service name or decimal
				// program number taken from it.
				Vector<ProgramListBean> decoderProgramInfos = this.outputInfoBean.getDecoderProgramInfos();
				for (int i = 0; i < decoderProgramInfos.size(); i++)
				{
					programListBean = decoderProgramInfos.get(i);
					haveProgramNumber = programListBean.getOld_programNumber();
					havePMT_PID = programListBean.getOld_pmt_pid();
					// The first entry matching both id and PID wins; if its service name is null,
					// its combo text is the decimal program number.
					if (haveProgramNumber == decoderServiceId && havePMT_PID == decoderPmtPid)
					{
						haveServiceName = programListBean.getService_name();
						if (haveServiceName == null)
						{
							addServiceName = false;
						}
						else
						{
							addServiceName = true;
						}

						break;
					}
				}

				if (addServiceName)
				{
					setShowItem(jcbDecoderProgram, haveServiceName);
				}
				else
				{
					// Also reached when no entry matches; if the decimal id is not in the combo
					// either, setShowItem selects the first item.
					setShowItem(jcbDecoderProgram, decoderServiceId);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Inverse of setDecoderProgram: finds the first list entry whose combo text (service name, or
	 * decimal program number when the name is null) equals the selected item and packs it as PMT
	 * PID << 16 | program number. Example: program 1 with PMT PID 256 packs to 0x01000001. With no
	 * match or an empty combo it returns 0, and when two entries share a name the first one is
	 * used.
	 */
	public int getDecoderProgram()
	{
		int selectedPN = 0x0000;
		int selectedPMT_PID = 0x0000;
		int outProgramInfo = 0x00000000;
		
		if (jcbDecoderProgram.getItemCount() != 0)
		{
			Vector<ProgramListBean> decoderProgramInfos = this.outputInfoBean.getDecoderProgramInfos();
			for (int i = 0; i < decoderProgramInfos.size(); i++)
			{
				programListBean = decoderProgramInfos.get(i);
				String hasServiceName = programListBean.getService_name();
				int hasPN = programListBean.getOld_programNumber();
				int hasPMT_PID = programListBean.getOld_pmt_pid();
				
				if (hasServiceName != null)
				{
					if (hasServiceName.equals(jcbDecoderProgram.getSelectedItem()))
					{
						selectedPN = hasPN;
						selectedPMT_PID = hasPMT_PID;
						
						break;
					}
				}
				else
				{
					// Entries without a service name are matched by their program number written
					// in decimal, the same text setDecoderProgramInfos added for them.
					if (new Integer(hasPN).toString().equals((String) jcbDecoderProgram.getSelectedItem()))
					{
						selectedPN = hasPN;
						selectedPMT_PID = hasPMT_PID;
						
						break;
					}
				}
			}
			
			outProgramInfo = selectedPN & 0x0000FFFF;
			outProgramInfo |= (selectedPMT_PID & 0x00001FFF) << 16;
			return outProgramInfo;
		}
		
		return outProgramInfo;
	}
	
	/**
	 * Selects the item whose text equals o.toString(), or the first item when none does; the combo
	 * must not be empty.
	 */
	private void setShowItem(JComboBox cbo, Object o)
	{
		int index = itemExists(cbo, o);
		logger.debug("itemExist return = " + index);
		if (index != -1)
		{
			cbo.setSelectedIndex(index);
		}
		else
		{
			cbo.setSelectedIndex(0);
		}
	}
	
	/**
	 * Codes 0..3 select AUTO, PAL, NTSC and SECAM; other codes keep the current choice.
	 */
	public void setVideoMode(int videoMode)
	{
		switch (videoMode)
		{
		case 0: // AUTO
			jcbVideoMode.setSelectedItem("AUTO");
			break;
		case 1: // PAL
			jcbVideoMode.setSelectedItem("PAL");
			break;
		case 2: // NTSC
			jcbVideoMode.setSelectedItem("NTSC");
			break;
		case 3: // SECAM
			jcbVideoMode.setSelectedItem("SECAM");
			break;
		default:
			break;
		}
	}
	
	/**
	 * SECAM and any unmatched text both return 0x03.
	 */
	public int getVideoMode()
	{
		String videoMode = (String) jcbVideoMode.getSelectedItem();
		if (videoMode.equals("AUTO"))
		{
			return 0x00;
		}
		else if (videoMode.equals("PAL"))
		{
			return 0x01;
		}
		else if (videoMode.equals("NTSC"))
		{
			return 0x02;
		}
		else
		{
			return 0x03;
		}
	}
	
	/**
	 * Codes 0..3 select 4:3 FULL, 4:3 LETTERBOX, 16:9 FULL and AUTO; others are ignored.
	 */
	public void setVideoScreen(int videoScreen)
	{
		switch (videoScreen)
		{
		case 0: // 4:3 FULL
			jcbVideoScreen.setSelectedItem("4:3 FULL");
			break;
		case 1: // 4:3 LETTERBOX
			jcbVideoScreen.setSelectedItem("4:3 LETTERBOX");
			break;
		case 2: // 16:9 FULL
			jcbVideoScreen.setSelectedItem("16:9 FULL");
			break;
		case 3: // AUTO
			jcbVideoScreen.setSelectedItem("AUTO");
			break;
		default:
			break;
		}
	}
	
	/**
	 * The checks skip 4:3 LETTERBOX and let it fall to the last branch, so it returns 0x01, as
	 * does any unmatched text.
	 */
	public int getVideoScreen()
	{
		String screen = (String) jcbVideoScreen.getSelectedItem();
		if (screen.equals("4:3 FULL"))
		{
			return 0x00;
		}
		else if (screen.equals("16:9 FULL"))
		{
			return 0x02;
		}
		else if (screen.equals("AUTO"))
		{
			return 0x03;
		}
		else
		{
			return 0x01;
		}
	}
	
	public void setDvbSubtitleLang(String dvbSubtitleLang)
	{
		jtfDvbSubtitleLang.setText(dvbSubtitleLang);
	}
	
	/**
	 * Returns the field text with surrounding blanks removed, so a blank field gives the empty
	 * string.
	 */
	public String getDvbSubTitleLang()
	{
		String dvbSubtitleLang = jtfDvbSubtitleLang.getText().trim();
		if (dvbSubtitleLang.equals(""))
		{
			return "";
		}
		
		return dvbSubtitleLang;
	}
	
	public void setEbuSubtitleLang(String ebuSubtitleLang)
	{
		jtfEbuSubtitleLang.setText(ebuSubtitleLang);
	}
	
	/**
	 * Trimmed text, or the empty string when blank, as for the DVB field.
	 */
	public String getEbuSubtitleLang()
	{
		String ebuSubtitleLang = jtfEbuSubtitleLang.getText().trim();
		if (ebuSubtitleLang.equals(""))
		{
			return "";
		}
		
		return ebuSubtitleLang;
	}
	
	/**
	 * 0 selects DVB First and 1 selects EBU First, and other codes are ignored; the getter returns
	 * 0x01 for anything except DVB First.
	 */
	public void setSubtitlePriority(int subtitlePriority)
	{
		switch (subtitlePriority)
		{
		case 0:
			jcbSubtitlePriority.setSelectedItem("DVB First");
			break;
		case 1:
			jcbSubtitlePriority.setSelectedItem("EBU First");
			break;
		default:
			break;
		}
	}
	
	public int getSubtitlePriority()
	{
		String subtitlePriority = (String) jcbSubtitlePriority.getSelectedItem();
		if (subtitlePriority.equals("DVB First"))
		{
			return 0x00;
		}
		else
		{
			return 0x01;
		}
	}
	
	/**
	 * Unlike the other setters, every value other than 0 and 1 selects No Sync rather than being
	 * ignored; for example 7 shows No Sync, and getVideoFailMode then returns 0x02.
	 */
	public void setVideoFailMode(int videoFailMode)
	{
		switch (videoFailMode)
		{
		case 0x00: // Black Screen
			jcbVideoFailMode.setSelectedItem("Black Screen");
			break;
		case 0x01: // Still Picture
			jcbVideoFailMode.setSelectedItem("Still Picture");
			break;
		default:
			jcbVideoFailMode.setSelectedItem("No Sync");
		}
		
	}
	
	public int getVideoFailMode()
	{
		String videoFailMode = (String) jcbVideoFailMode.getSelectedItem();
		if (videoFailMode.equals("Black Screen"))
		{
			return 0x00;
		}
		else if (videoFailMode.equals("Still Picture"))
		{
			return 0x01;
		}
		else
		{
			return 0x02;
		}
	}
	
	/**
	 * A disabled combo marks a close caption value the device did not report, and -1 is returned
	 * for it. The codes run opposite to the list: index 0 (On) gives 0x01 and index 1 (Off) gives
	 * 0x00, while no selection (index -1) also gives -1.
	 */
	public int getCloseCaption()
	{
		if (jcbCloseCaption.isEnabled())
		{
			int index = jcbCloseCaption.getSelectedIndex();
			if (index == 0)
			{
				return 0x01;
			}
			else if (index == 1)
			{
				return 0x00;
			}
			else
			{
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * -1 disables the combo, which is what makes getCloseCaption return -1; 0 selects Off and 1
	 * selects On, while any other code keeps the selection but still enables the combo. Only
	 * displayValues and displayValues2Ui call it.
	 */
	private void setCloseCaption(int closeCaption)
	{
		if (closeCaption == -1)
		{
			jcbCloseCaption.setEnabled(false);
		}
		else
		{
			switch (closeCaption)
			{
			case 0x00: // Off
				jcbCloseCaption.setSelectedIndex(1);
				break;
			case 0x01: // On
				jcbCloseCaption.setSelectedIndex(0);
				break;
			default:
				break;
			}
			jcbCloseCaption.setEnabled(true);
		}
	}
	
	/**
	 * The text passes through DocumentLevel, and setText removes the old text before inserting. So
	 * 42 shows 42 and moves the slider, while 150 or a negative value is rejected, leaving the
	 * field empty and the slider at 0.
	 */
	public void setAudioLevel(int audioLevel)
	{
		jtfAudioLevel.setText(String.valueOf(audioLevel));
	}
	
	/**
	 * Returns -2 for an empty field and -1 if the text cannot be parsed; otherwise it returns the
	 * number, which DocumentLevel keeps within 0..99.
	 */
	public int getAudioLevel()
	{
		String audioLevel = jtfAudioLevel.getText().trim();
		try
		{
			if (audioLevel.equals(""))
			{
				return -2;
			}
			return Integer.parseInt(audioLevel);
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Codes 0..4 select Stereo, Mono, Right, Left and Dual; other codes are ignored.
	 */
	public void setAudioMode(int audioMode)
	{
		switch (audioMode)
		{
		case 0: // Stereo
			jcbAudioMode.setSelectedItem("Stereo");
			break;
		case 1: // Mono
			jcbAudioMode.setSelectedItem("Mono");
			break;
		case 2: // Right
			jcbAudioMode.setSelectedItem("Right");
			break;
		case 3: // Left
			jcbAudioMode.setSelectedItem("Left");
			break;
		case 4: // Dual
			jcbAudioMode.setSelectedItem("Dual");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Dual and any unmatched text both return 0x04.
	 */
	public int getAudioMode()
	{
		String audioMode = (String) jcbAudioMode.getSelectedItem();
		if (audioMode.equals("Stereo"))
		{
			return 0x00;
		}
		else if (audioMode.equals("Mono"))
		{
			return 0x01;
		}
		else if (audioMode.equals("Right"))
		{
			return 0x02;
		}
		else if (audioMode.equals("Left"))
		{
			return 0x03;
		}
		else
		{
			return 0x04;
		}
	}
	
	/**
	 * Selects the language if it is already listed; otherwise it appends and selects it, so a
	 * language the program does not offer still shows. itemExists calls toString on the argument,
	 * so a null language fails whenever the combo has items.
	 */
	public void setAudioLang(String audioLang)
	{
		int index = itemExists(jcbAudioLang, audioLang);
		if (index != -1)
		{
			jcbAudioLang.setSelectedIndex(index);
		}
		else
		{
			jcbAudioLang.addItem(audioLang);
			jcbAudioLang.setSelectedItem(audioLang);
		}
	}
	
	/**
	 * The combo is editable, so the selection can be text the user typed; null or empty gives the
	 * empty string.
	 */
	public String getAudioLang()
	{
		String audioLang = (String) jcbAudioLang.getSelectedItem();
		if (audioLang == null || audioLang.equals(""))
		{
			return "";
		}
		
		return audioLang;
	}
	
	/**
	 * Copies the password characters into a String, then overwrites the array getPassword returned
	 * with '0'; the returned String still holds the key.
	 */
	public String getBiss1Key()
	{
		char[] key;
		String biss1Key = null;
		key = jpfBiss1Key.getPassword();
		biss1Key = new String(key);
		Arrays.fill(key, '0');
		return biss1Key;
	}
	
	public void setBiss1Key(String biss1Key)
	{
		jpfBiss1Key.setText(biss1Key);
	}
	
	/**
	 * Same copy-then-overwrite pattern as getBiss1Key, for the Biss E id.
	 */
	public String getBissEId()
	{
		char[] id;
		String bissEId = null;
		id = jpfBissEId.getPassword();
		bissEId = new String(id);
		Arrays.fill(id, '0');
		return bissEId;
	}
	
	public void setBissEId(String bissEId)
	{
		jpfBissEId.setText(bissEId);
	}
	
	/**
	 * Same copy-then-overwrite pattern, for the Biss E key.
	 */
	public String getBissEKey()
	{
		char[] key;
		String bissEKey = null;
		key = jpfBissEKey.getPassword();
		bissEKey = new String(key);
		Arrays.fill(key, '0');
		return bissEKey;
	}
	
	public void setBissEKey(String bissEKey)
	{
		jpfBissEKey.setText(bissEKey);
	}
	
	/**
	 * The selected index is the mode code (0 Off, 1 Biss 1, 2 Biss E); a combo disabled by
	 * setBissMode(-1) reads as -1.
	 */
	public int getBissMode()
	{
		if (jcbBissMode.isEnabled())
		{
			int bissMode = jcbBissMode.getSelectedIndex();
			return bissMode;
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * curBissMode is updated before the combo changes, so the action event fired by
	 * setSelectedIndex finds no difference in actionPerformed, and a loaded value is not sent to
	 * the handler. Codes above 2 still record curBissMode and enable the combo, but change neither
	 * the selection nor the card.
	 */
	public void setBissMode(int bissMode)
	{
		if (bissMode == -1)
		{
			jcbBissMode.setEnabled(false);
		}
		else
		{
			curBissMode = bissMode;
			switch (bissMode)
			{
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
	
	/**
	 * The string must be one of the three card names added in buildBissInfoPane.
	 */
	public void showBissInfoUi(String s)
	{
		CardLayout cl = (CardLayout) bissValuePane.getLayout();
		cl.show(bissValuePane, s);
	}
	
	/**
	 * Resets fields to runs of '0' using the same mode numbers as the Biss combo: mode 1 resets
	 * the Biss 1 key to twelve characters, and mode 2 resets the Biss E id to fourteen and its key
	 * to sixteen. Mode 0 and other values leave every field as it is.
	 */
	public void clearPasswordBy(int mode)
	{
		char[] idChar = null;
		char[] keyChar = null;
		String idStr = null;
		String keyStr = null;
		switch (mode)
		{
		case 1:
			idChar = new char[12];
			Arrays.fill(idChar, '0');
			idStr = new String(idChar);
			jpfBiss1Key.setText(idStr);
			
			break;
		case 2:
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
	 * Rebuilds the program combo from the list, adding each service name or, when it is null, the
	 * decimal program number; these are the texts getDecoderProgram and setDecoderProgram match
	 * against. A null list throws at once on the size call.
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos)
	{
		logger.debug("decoderProgramInfos's size = " + decoderProgramInfos.size());
		// Resets the recorded program to 0, so the next program selection is compared against 0;
		// the first item added to the emptied combo becomes selected, and actionPerformed reports
		// that as a change unless the item packs to 0.
		curDecoderProgram = 0;
		jcbDecoderProgram.removeAllItems();
		for (int i = 0; i < decoderProgramInfos.size(); i++)
		{
			programListBean = decoderProgramInfos.get(i);
			String serviceName = programListBean.getService_name();
			int programNumber = programListBean.getOld_programNumber();
			if (serviceName == null)
			{
				jcbDecoderProgram.addItem(String.valueOf(programNumber));
			}
			else
			{
				jcbDecoderProgram.addItem(serviceName);
			}
		}
	}
	
	/**
	 * Scans from the last item down, so with duplicate texts the highest index is returned, and -1
	 * when the text is absent. Items are compared with equals against o.toString(), so an Integer
	 * argument matches its decimal text.
	 */
	private int itemExists(JComboBox cbo, Object o)
	{
		for (int i = cbo.getItemCount() - 1; i >= 0; i--)
		{
			if (cbo.getItemAt(i).equals(o.toString()))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Refills the language combo for a packed program value, unpacked as in setDecoderProgram. It
	 * takes the first list entry with the same old service id and PMT PID, adds every language of
	 * each of its audio entries in order, duplicates included, then reselects the bean's audio
	 * language. With no matching entry the combo is left empty.
	 */
	public void showAvailableLanguage(int programInfo)
	{
		jcbAudioLang.removeAllItems();
		int decoderServiceId = programInfo & 0x0000FFFF;
		int decoderPmtPid = (programInfo >> 16) & 0x00001FFF;
		int serviceId = 0x0000;
		int pmtPid = 0x0000;
		
		Vector<ProgramListBean> decoderProgramInfos = this.outputInfoBean.getDecoderProgramInfos();
		for (Enumeration<?> e1 = decoderProgramInfos.elements(); e1.hasMoreElements();)
		{
			programListBean = (ProgramListBean) e1.nextElement();
			serviceId = programListBean.getOld_programNumber();
			pmtPid = programListBean.getOld_pmt_pid();
			if (decoderServiceId == serviceId && decoderPmtPid == pmtPid)
			{
				Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();
				if (audioInfos != null)
				{
					Vector<String> availableLanguages = new Vector<String>();
					for (AudioInfo audioInfo : audioInfos)
					{
						Vector<AudioLanguage> audioLanguages = audioInfo.getAudioLanguages();
						if (audioLanguages != null)
						{
							for (AudioLanguage audioLanguage : audioLanguages)
							{
								String availableLanguage = audioLanguage.getAvailableLanguage();
								availableLanguages.addElement(availableLanguage);
							}
						}
					}
					
					for (String availableLanguage : availableLanguages)
					{
						jcbAudioLang.addItem(availableLanguage);
					}
				}
				
				// Applied after the list is filled, so setAudioLang selects the stored language
				// when it is listed and appends it only when missing.
				if (this.outputInfoBean.getAudioLang() != null)
				{
					setAudioLang(this.outputInfoBean.getAudioLang());
				}
				
				break;
			}
		}

	}
	
	/**
	 * Both board accessors read straight from the bean and need it to be set.
	 */
	private int getExternal_board_Type()
	{
		return this.outputInfoBean.getExternalBoardType();
	}
	
	private int getFunctionSelection()
	{
		return this.outputInfoBean.getFunctionSelection();
	}
	
	/**
	 * Refreshes only the close caption from the bean, leaving the other widgets as they are; a
	 * missing bean is ignored, and a NullPointerException is printed.
	 */
	public void displayValues2Ui()
	{
		if (this.outputInfoBean == null)
		{
			return;
		}
		
		try
		{
			setCloseCaption(this.outputInfoBean.getCloseCaption());
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
		}
	}
	
	/**
	 * Preview entry point: the no-arg constructor gives a panel with no bean, listeners or loaded
	 * values. A PropertySet is created first, because the builders read label text through
	 * PropertySet.getInstance.
	 */
	public static void main(String[] args)
	{
		new PropertySet();
		JFrame frame = new JFrame("AgentPOutput1InfoPane");
		frame.getContentPane().add(new P4000OutputInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Tells sources apart first by type, then by action command. For the two combos, the new value
	 * is compared with curBissMode or curDecoderProgram, and the handler is called and the field
	 * updated only on a difference, so selecting the recorded value again sends nothing. The Apply
	 * and Refresh buttons map to applyAction and refreshAction.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		Object o = arg0.getSource();
		String command = arg0.getActionCommand();
		if (o instanceof JComboBox)
		{
			if (command.equals(jcbBissMode.getActionCommand()))
			{
				int bissMode = getBissMode();
				if (bissMode != curBissMode)
				{
					logger.info("biss mode action");
					this.outputInfoHandleIF.bissModeChange(bissMode);
					
					curBissMode = bissMode;
				}
			}
			else if (command.equals(jcbDecoderProgram.getActionCommand()))
			{
				int selProgramInfo = getDecoderProgram();
				if (selProgramInfo != curDecoderProgram)
				{
					logger.info("decoder program action");
					this.outputInfoHandleIF.decoderProgramChange(selProgramInfo);
					curDecoderProgram = selProgramInfo;
				}
			}
		}
		else if (o instanceof JButton)
		{
			if (command.equals(jbApply.getActionCommand()))
			{
				this.outputInfoHandleIF.applyAction();
			}
			else if (command.equals(jbRefresh.getActionCommand()))
			{
				this.outputInfoHandleIF.refreshAction();
			}
		}
	}
	
	public P4000OutputInfoBean getOutputInfoBean()
	{
		return outputInfoBean;
	}
	
	public JPanel getAsi2OutputPane()
	{
		return asi2OutputPane;
	}
	
	public JPanel getSdiOutputPane()
	{
		return sdiOutputPane;
	}
	
	public JRadioButton getJrbAsi2()
	{
		return jrbAsi2;
	}
	
	public JRadioButton getJrbSdi()
	{
		return jrbSdi;
	}
	
	/**
	 * The panel sets curDecoderSource but never acts on it; other classes read and update it
	 * through this getter and the setter below.
	 */
	public int getCurDecoderSource()
	{
		return curDecoderSource;
	}
	
	public void setCurDecoderSource(int curDecoderSource)
	{
		this.curDecoderSource = curDecoderSource;
	}
	
	// accepts only digits and keeps the value at most 99
	class DocumentLevel extends PlainDocument{
		/**
		 * Checks the whole result, not just the inserted text: str is spliced into the current
		 * text at offset, and the insert is dropped silently if any character is not a digit or
		 * the number exceeds 99. Example: with 9 present, typing 9 gives 99 and is kept, while a
		 * third 9 would give 999 and is dropped. A leading 0 passes, since 05 parses as 5.
		 */
		@Override
		public void insertString(int offset, String str, AttributeSet attSet) throws BadLocationException {
			int length = str.length();
			for(int i=0;i<length;i++){
				if(str.charAt(i) > '9' || str.charAt(i) < '0'){
					return ;
				}
			}
			String strOld = getText(0, getLength());
			String strNew = strOld.substring(0, offset) + str + strOld.substring(offset, getLength());
			if(Integer.parseInt(strNew) > 99){
				return;
			}else{
				super.insertString(offset, str, attSet);
			}
		}
	}

	/**
	 * Writes the slider value into the text field. When the slider moved because the field's own
	 * document listener set it, the document is still notifying its listeners and setText throws
	 * IllegalStateException; the empty catch absorbs that, so typed text stays as typed. When the
	 * user drags the slider, the text is rewritten on each change.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		JSlider source = (JSlider)e.getSource();
		try{
			jtfAudioLevel.setText(new Integer(source.getValue()).toString());
		}catch(Exception e1){

		}
	}
	
}
