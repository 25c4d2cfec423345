/*
 * Swing panel that shows and edits a decoder's output settings: input source and program, video
 * options, the BISS mode with its key fields, and audio level, mode, language and alarm. Values
 * come in from a P4001DecoderOutInfoBean through displayValues, which calls one setter per
 * control. Most setters turn a device code into a combo index or text and disable the control on
 * -1, or on null for strings; the matching getters turn it back and return -1 or null for a
 * disabled control. User changes to the program, BISS mode and source combos and the Apply and
 * Refresh buttons are passed to a DecoderOutInfoHandleIF, while Load and Save go to a backup
 * manager. The cur* fields remember the last value seen, so selections made in code do not call
 * the handler again, and a program is carried as one int that packs a service ID with a PMT PID.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.DecoderOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.DecoderOutInfoHandleIF;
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
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * The panel is its own listener for combo actions, the source combo's item events and slider
 * changes; only one anonymous listener is added, for the level text field.
 */
public class P4001DecoderOutputInfoPane extends JPanel implements ActionListener,ItemListener,ChangeListener
{
	private Logger logger = Logger.getLogger(getClass());

	private PropertySet languageSet = null;
	/**
	 * One GridBagConstraints is shared by every grid builder, so gridwidth and gridx/gridy carry
	 * over from one builder to the next; each builder therefore sets gridwidth before its first
	 * add, and the 5-pixel insets set in the constructor apply to every cell.
	 */
	private GridBagConstraints c;	

	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
		
	private JLabel jlDecoderSource;				//解码输入
	private JLabel jlDecoderProgram;			//节目列表
	
	private JLabel jlVideoStandard;				//视频标准
	private JLabel jlVideoScreen;				//屏幕格式
	private JLabel jlDvbSubtitleLang;			//DVB字幕语言
	private JLabel jlEbuSubtitleLang;			//EBU字幕语言
	private JLabel jlSubtitlePriority;		    //字幕优先
	private JLabel jlVideoFailMode;				//视频失效模式
	private JLabel jlCloseCaption;				//隐藏字幕
	private JLabel jlVideoOutAlarmEn;			//视频输出告警
	private JLabel jlVideoVbiMode;				//视频VBI模式
	
	private JLabel jlAudioLevel;				//音频强度
	private JLabel jlAudioMode;					//音频模式
	private JLabel jlAudioLang;					//音频语言
	private JLabel jlAudioOutAlarmEn;			//音频输出告警
	
	private JLabel jlBissMode;					//Biss模式
	private JLabel jlBiss1Key;					//BissKey
	private JLabel jlBissEId;					//BissID
	private JLabel jlBissEKey;					//BissKey

	
	private JComboBox jcbDecoderSource;
	private JComboBox jcbDecoderProgram;
	
	private JComboBox jcbVideoStandard;
	private JComboBox jcbVideoScreen;
	private JComboBox jcbSubtitlePriority;
	private JComboBox jcbVideoFailMode;
	private JComboBox jcbCloseCaption;
	private JComboBox jcbVideoOutAlarmEn;
	private JComboBox jcbVideoVbiMode;
	
	private JComboBox jcbAudioMode;
	private JComboBox jcbAudioLang;
	
	private JComboBox jcbBissMode;				//Biss模式
	
	private JRadioButton jrbDisEn;				//音频输出告警
	private JRadioButton jrbEn;					//音频输出告警
	
	private JPasswordField jpfBiss1Key;         //BissKey
	private JPasswordField jpfBissEId;          //BissID
	private JPasswordField jpfBissEKey;         //BissKey
	
	private JPanel bissValuePane;               //biss 模式下的 biss详细编辑面板

	
	private JTextField jtfDvbSubtitleLang;		//DVB字幕语言
	private JTextField jtfEbuSubtitleLang;		//EBU字幕语言
	private JTextField jtfAudioLevel;			//音频强度

	
	private JSlider jsAudioLevel;
	
	/**
	 * Last packed program value passed to the handler; it starts at -1 and is reset to 0 whenever
	 * the program list is refilled.
	 */
	private int curDecoderProgram = -1;         //当前解码器节目号
	/**
	 * Last BISS mode seen; setBissMode stores it before changing the selection, so the resulting
	 * action event is not treated as a user change.
	 */
	private int curBissMode = -1;			    //记录当前的biss模式
	/**
	 * Source code last given to setDecoderSource; a -1 disables the combo without changing it.
	 */
	private int curDecoderSource = -1;          //记录解码源
	
	/**
	 * Supplies the values and the program list; setDecoderSource, setDecoderProgram,
	 * getDecoderProgram, showAvailableLanguage and the Load/Save actions dereference it, so it
	 * must be set through the bean constructor before they run.
	 */
	private P4001DecoderOutInfoBean decoderOutInfoBean = null;
	/**
	 * Scratch slot overwritten by every loop that walks the program list; it holds whichever entry
	 * a loop touched last, not a stable selection.
	 */
	private ProgramListBean programListBean = null;
	
	/**
	 * Created in initListener, so it stays null for a pane built with the no-arg constructor.
	 */
	private DecoderOutInfoHandleIF decoderOutInfoHandleIF = null;
	
	/**
	 * Order matters: the no-arg constructor builds all controls, the bean is given this pane,
	 * listeners are attached, and only then are values shown; so selections made by displayValues
	 * already reach the listeners and depend on the cur* fields to filter out repeats.
	 */
	public P4001DecoderOutputInfoPane(P4001DecoderOutInfoBean decoderOutInfoBean)
	{
		this();
		this.decoderOutInfoBean = decoderOutInfoBean;
		decoderOutInfoBean.setUI(this);
		initListener();
		displayValues(decoderOutInfoBean);
	}
	
	/**
	 * Builds every control but attaches no listeners and sets no bean; main uses it to preview the
	 * layout.
	 */
	public P4001DecoderOutputInfoPane()
	{
		c=new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);					//上（top）、左（left）、下（bottom）和右（right）
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	/**
	 * Must run after buildUI, since it touches controls that buildUI creates; the handler is built
	 * here with this pane.
	 */
	private void initListener()
	{
		decoderOutInfoHandleIF = new DecoderOutInfoHandle(this);
		
		// The slider and the level text field mirror each other: moving the slider rewrites the
		// field, and pressing Enter in the field moves the slider.
		jsAudioLevel.addChangeListener(this);

		jcbDecoderProgram.addActionListener(this);
		jcbBissMode.addActionListener(this);
		// The source combo uses an item listener instead of an action command, so it reacts to
		// each newly selected item.
		jcbDecoderSource.addItemListener(this);
		
		// Enter parses the trimmed text; the slider's model clamps the value to 0..99, and
		// stateChanged then writes the clamped value back, so typing 150 leaves 99 in both the
		// slider and the field.
		jtfAudioLevel.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				//jtfAudioLevel内容改变
				jsAudioLevel.setValue(Integer.valueOf(jtfAudioLevel.getText().trim()));
			}
		});
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	/**
	 * 将P4001DecoderOutInfoBean中的信息设置到UI上
	 * 
	 * @param decoderOutInfoBean
	 */
	public void displayValues(P4001DecoderOutInfoBean decoderOutInfoBean)
	{
		// A null bean leaves every control as it is.
		if(decoderOutInfoBean == null)
		{
			return;
		}
		// Order matters: the source combo is prepared before a source is chosen, the program list
		// is filled before a program is selected, and the BISS card is picked before the rest. An
		// exception from any setter skips all later setters and is only printed.
		try
		{
			sourceHandleBy(decoderOutInfoBean.getInputType());
			setDecoderSource(decoderOutInfoBean.getDecoderSource());
						

			setDecoderProgramInfos(decoderOutInfoBean.getDecoderProgramInfos());
			setDecoderProgram(decoderOutInfoBean.getDecoderProgramInfo());
						
			setBissMode(decoderOutInfoBean.getBissMode());
			
			setVideoStandard(decoderOutInfoBean.getVideoStandard());
			setVideoScreen(decoderOutInfoBean.getScreen());
			setDvbSubtitleLang(decoderOutInfoBean.getDvbSubtitleLang());
			setEbuSubtitleLang(decoderOutInfoBean.getEbuSubtitleLang());
			setSubtitlePriority(decoderOutInfoBean.getSubtitlePriority());
			setVideoFailMode(decoderOutInfoBean.getVideoFailMode());
			setCloseCaption(decoderOutInfoBean.getCloseCaption());
			setVideoOutAlarmEn(decoderOutInfoBean.getVideoOutAlarmEn());
			setVideoVbiMode(decoderOutInfoBean.getVideoVbiMode());
			
			setAudioLevel(decoderOutInfoBean.getAudioLevel());	
			setAudioMode(decoderOutInfoBean.getAudioMode());
			setAudioLang(decoderOutInfoBean.getAudioLang());
			setAudioOutAlarmEn(decoderOutInfoBean.getAudioOutAlarmEn());		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建面板
	 */
	private void buildUI() 
	{
		// Settings fill the center, and the Apply/Refresh/Load/Save row sits along the bottom
		// edge.
		setLayout(new BorderLayout());
		JPanel outputInfoPane = buildOutputInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		add(outputInfoPane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
	}
	
	/**
	 * 创建放置所有解码输出信息信息的面板
	 * 
	 * @return
	 */
	private JPanel buildOutputInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.LINE_AXIS));	//BoxLayout里的元素按行方向排布
		// The left column holds decoder input and video settings; the right column holds BISS and
		// audio settings.
		JPanel leftPane = buildLeftPane();
		JPanel rightPane = buildRightPane();
		
		pane.add(leftPane);
		pane.add(rightPane);
		
		return pane;
	}
	
	/**
	 * 创建左半边面板
	 * 
	 * @return
	 */
	private JPanel buildLeftPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.PAGE_AXIS));	//BoxLayout里的元素从上到下排布
		
		JPanel decoderOutputPane = buildDecoderOutputPane();
		JPanel videoOutputPane = buildVideoOutputPane();
	
		pane.add(decoderOutputPane);
		pane.add(videoOutputPane);
		
		return pane;
	}
	
	/**
	 * 创建右半边面板
	 * 
	 * @return
	 */
	private JPanel buildRightPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.PAGE_AXIS));
		
		JPanel bissInfoPane = buildBissInfoPane();
		bissInfoPane.setSize(new Dimension(290,150));
		JPanel audioOutputPane = buildAudioOutputPane();
		
		pane.add(bissInfoPane);
		pane.add(audioOutputPane);
		
		return pane;
	}
	
	/**
	 * 创建解码输出信息面板
	 * 
	 * @return
	 */
	private JPanel buildDecoderOutputPane()
	{
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		
		jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(106,20));
		// The label spans two grid columns starting at x 0, and its control starts at x 2; most
		// grid panes below follow the same pattern.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDecoderSource,c);
		jcbDecoderSource = new JComboBox();
		jcbDecoderSource.setPreferredSize(new Dimension(140,20));
		
		// These are only the initial items; SourceSelect is later handed this combo together with
		// board, function or input-type values.
		jcbDecoderSource.addItem("ASI");
		jcbDecoderSource.addItem("Tuner");
		jcbDecoderSource.addItem("CI Descramble");
		

		c.gridx = 2;
		pane.add(jcbDecoderSource,c);

		
		jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"),JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(106,20));		
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDecoderProgram,c);
		jcbDecoderProgram = new JComboBox();
		jcbDecoderProgram.setPreferredSize(new Dimension(140,20));
		// actionPerformed uses this command to tell this combo apart from the BISS mode combo.
		jcbDecoderProgram.setActionCommand("decoder program");	//解码器节目变化
		c.gridx = 2;
		pane.add(jcbDecoderProgram,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Decoder Play")));		
		return pane;
	}
	
	/**
	 * 创建视频输出信息面板
	 * 
	 * @return
	 */
	private JPanel buildVideoOutputPane()
	{
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
				
		jlVideoStandard = new JLabel(languageSet.getLanProperty("Video Standard"),JLabel.LEFT);		
		jlVideoStandard.setPreferredSize(new Dimension(110,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoStandard,c);

		jcbVideoStandard = new JComboBox();
		jcbVideoStandard.setPreferredSize(new Dimension(125,20));
		// Item order equals the device code: index 0..3 is video standard 0..3 in setVideoStandard
		// and getVideoStandard.
		jcbVideoStandard.addItem("Auto");
		jcbVideoStandard.addItem("PAL");
		jcbVideoStandard.addItem("NTSC");
		jcbVideoStandard.addItem("SECAM");
		c.gridx = 2;
		pane.add(jcbVideoStandard,c);
		
		jlVideoScreen = new JLabel(languageSet.getLanProperty("Screen"),JLabel.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen,c);		
		
		jcbVideoScreen = new JComboBox();
		jcbVideoScreen.setPreferredSize(new Dimension(125,20));		
		// Index order 0..3 is the screen code used by setVideoScreen and getVideoScreen.
		jcbVideoScreen.addItem("4:3 Full");
		jcbVideoScreen.addItem("4:3 Letterbox");
		jcbVideoScreen.addItem("16:9 Full");
		jcbVideoScreen.addItem("Auto");
		c.gridx = 2;
		pane.add(jcbVideoScreen,c);
		
		jlDvbSubtitleLang = new JLabel(languageSet.getLanProperty("DVB Subtitle Lang"),JLabel.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang,c);
		
		jtfDvbSubtitleLang = new JTextField();
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(125,20));
		c.gridx = 2;
		pane.add(jtfDvbSubtitleLang,c);
		
		jlEbuSubtitleLang = new JLabel(languageSet.getLanProperty("EBU Subtitle Lang"),JLabel.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang,c);
		
		jtfEbuSubtitleLang = new JTextField();
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(125,20));
		c.gridx = 2;
		pane.add(jtfEbuSubtitleLang,c);
		
		jlSubtitlePriority = new JLabel(languageSet.getLanProperty("Subtitle Priority"),JLabel.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSubtitlePriority,c);		
		
		jcbSubtitlePriority = new JComboBox();
		jcbSubtitlePriority.setPreferredSize(new Dimension(125,20));		
		// Index 0 is code 0 and index 1 is code 1 for setSubtitlePriority.
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		c.gridx = 2;
		pane.add(jcbSubtitlePriority,c);
		
		jlVideoFailMode = new JLabel(languageSet.getLanProperty("Video Fail Mode"),JLabel.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlVideoFailMode,c);	
		
		jcbVideoFailMode = new JComboBox();
		jcbVideoFailMode.setPreferredSize(new Dimension(125,20));	
		// Index 0..2 is the fail-mode code 0..2.
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Still Picture");
		jcbVideoFailMode.addItem("No Sync");
		c.gridx = 2;
		pane.add(jcbVideoFailMode,c);
		
		jlCloseCaption = new JLabel(languageSet.getLanProperty("Video Close Caption"),JLabel.LEFT);
		jlCloseCaption.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCloseCaption,c);	
		
		jcbCloseCaption = new JComboBox();
		jcbCloseCaption.setPreferredSize(new Dimension(125,20));
		// The order is On, Off, the reverse of the device codes: setCloseCaption maps code 1 to
		// index 0 and code 0 to index 1.
		jcbCloseCaption.addItem("On");
		jcbCloseCaption.addItem("Off");
		c.gridx = 2;
		pane.add(jcbCloseCaption,c);
		
		jlVideoOutAlarmEn = new JLabel(languageSet.getLanProperty("Video Alarm Setting"),JLabel.LEFT);
		jlVideoOutAlarmEn.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlVideoOutAlarmEn,c);	
		
		jcbVideoOutAlarmEn = new JComboBox();
		jcbVideoOutAlarmEn.setPreferredSize(new Dimension(125,20));	
		// Disable comes before Enable, so the index equals the alarm code.
		jcbVideoOutAlarmEn.addItem("Disable");
		jcbVideoOutAlarmEn.addItem("Enable");
		c.gridx = 2;
		pane.add(jcbVideoOutAlarmEn,c);
		
		jlVideoVbiMode = new JLabel(languageSet.getLanProperty("Video VBI Mode"),JLabel.LEFT);
		jlVideoVbiMode.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlVideoVbiMode,c);	
		
		jcbVideoVbiMode = new JComboBox();
		jcbVideoVbiMode.setPreferredSize(new Dimension(125,20));	
		// Enable comes first here, so index 0 means code 1 and index 1 means code 0, the opposite
		// of the video alarm box above.
		jcbVideoVbiMode.addItem("Enable");
		jcbVideoVbiMode.addItem("Disable");
		c.gridx = 2;
		pane.add(jcbVideoVbiMode,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Output")));		
		
		return pane;
	}
	
	/**
	 * 创建biss信息面板
	 * 
	 * @return
	 */
	private JPanel buildBissInfoPane()
	{
		JPanel pane = new JPanel();

		pane.setLayout(new BorderLayout());
		
		JPanel bissModePane = buildBissModePane();
		JPanel bissOffPane = buildBissOffPane();
		JPanel biss1Pane = buildBiss1Pane();
		biss1Pane.setPreferredSize(new Dimension(220,30));

		JPanel bissEPane = buildBissEPane();	
		
		// 创建装载biss-value面板的底板
		bissValuePane = new JPanel();
		// CardLayout shows one of three cards. The card names must match the strings that
		// setBissMode passes to showBissInfoUi, and their order follows the BISS combo indices: 0
		// Off, 1 Biss 1, 2 Biss E.
		bissValuePane.setLayout(new CardLayout());
		bissValuePane.add(bissOffPane,"card with biss0 pane");
		bissValuePane.add(biss1Pane,"card with biss1 pane");
		bissValuePane.add(bissEPane,"card with bissE pane");
		
		pane.add(bissModePane,BorderLayout.PAGE_START);
		pane.add(bissValuePane,BorderLayout.CENTER);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Biss Info")));		
		
		return pane;
	}
	
	/**
	 * 创建音频输出信息面板
	 * 
	 * @return
	 */
	private JPanel buildAudioOutputPane()
	{
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
				
		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"),JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(110,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel,c);
		
		// The level field and slider share one panel in the cell at x 2.
		JPanel paneJS = buildJSPane();	
		c.gridx = 2;
		pane.add(paneJS,c);
		
		jlAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"),JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(110,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioMode,c);
		
		jcbAudioMode = new JComboBox();
		jcbAudioMode.setPreferredSize(new Dimension(125,20));	
		// Index 0..3 is the audio mode code used by setAudioMode and getAudioMode.
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		c.gridx = 2;
		pane.add(jcbAudioMode,c);
		
		jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"),JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLang,c);
		
		// Starts empty; showAvailableLanguage fills it from the chosen program's audio tracks, and
		// setAudioLang adds a "no audio" item when nothing else is there.
		jcbAudioLang = new JComboBox();
		jcbAudioLang.setPreferredSize(new Dimension(125,20));	
		c.gridx = 2;
		pane.add(jcbAudioLang,c);
		
		jlAudioOutAlarmEn = new JLabel(languageSet.getLanProperty("Audio Alarm"),JLabel.LEFT);
		jlAudioOutAlarmEn.setPreferredSize(new Dimension(110,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlAudioOutAlarmEn,c);
		
		jrbDisEn = new JRadioButton("Disable");
		// Each radio button takes one column (x 2 and x 3), so gridwidth drops to 1 here; later
		// builders reset it before their first add.
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jrbDisEn,c);
		
		jrbEn = new JRadioButton("Enable");
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jrbEn,c);
		
		// The group keeps at most one button selected; until a setter or the user picks one,
		// neither is selected.
		ButtonGroup groupAlarm = new ButtonGroup();
		groupAlarm.add(jrbDisEn);
		groupAlarm.add(jrbEn);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Output")));		
		
		return pane;
	}
	
	/**
	 * 音频强度面板
	 * 
	 * @return
	 */
	private JPanel buildJSPane()
	{
		JPanel pane = new JPanel();
	
		jtfAudioLevel = new JTextField();
		jtfAudioLevel.setPreferredSize(new Dimension(30,20));
		pane.add(jtfAudioLevel);
		
		// Range 0..99 with a start value of 7; a major spacing of 99 puts labels only at the two
		// ends.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL, 0, 99, 7);		
		jsAudioLevel.setMajorTickSpacing(99);
		jsAudioLevel.setMinorTickSpacing(1);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);	

		jsAudioLevel.setPreferredSize(new Dimension(90,50));
		pane.add(jsAudioLevel);
		
		return pane;
	}
	
	/**
	 * biss模式选择面板
	 * 
	 * @return
	 */
	private JPanel buildBissModePane()
	{
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		
		jlBissMode = new JLabel(languageSet.getLanProperty("Biss Mode"), JLabel.LEFT);
		c.gridwidth = 2;		
		c.gridx = 0;
		c.gridy = 0;
		jlBissMode.setPreferredSize(new Dimension(106,20));
		pane.add(jlBissMode,c);
		
		
		jcbBissMode = new JComboBox();
		jcbBissMode.setPreferredSize(new Dimension(120,20));
		// actionPerformed matches this command to route BISS mode changes.
		jcbBissMode.setActionCommand("biss mode");
		
		// The index order is the BISS mode code returned by getBissMode.
		jcbBissMode.addItem("Off");
		jcbBissMode.addItem("Biss 1");
		jcbBissMode.addItem("Biss E");
		c.gridx = 2;
		pane.add(jcbBissMode,c);
	
		return pane;
	}
	
	/**
	 * biss模式为Off时，显示的面板
	 * 
	 * @return
	 */
	private JPanel buildBissOffPane()
	{
		JPanel pane = new JPanel();		
		
		// The Off card holds only an empty label, so choosing Off shows a blank area.
		JLabel temp = new JLabel();
		pane.add(temp);
		return pane;
	}
	
	/**
	 * biss模式为1时，用来设置biss1时显示的面板
	 * 
	 * @return
	 */
	private JPanel buildBiss1Pane()
	{
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		
		jlBiss1Key = new JLabel(languageSet.getLanProperty("Biss Key"), JLabel.LEFT);
		jlBiss1Key.setPreferredSize(new Dimension(106,20));		
		c.gridwidth = 2;	
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBiss1Key,c);
		
		jpfBiss1Key = new JPasswordField();
		jpfBiss1Key.setPreferredSize(new Dimension(120,20));
		jpfBiss1Key.setEchoChar('*');
		// The field starts as twelve '0' characters, the same content that clearPasswordBy(1)
		// writes back.
		char[] tempKey = new char[12];
		Arrays.fill(tempKey, '0');
		String key = new String(tempKey);
		jpfBiss1Key.setText(key);
		c.gridx = 2;
		pane.add(jpfBiss1Key,c);
		
		pane.setBorder(BorderFactory.createTitledBorder("Biss 1"));
		
		return pane;
	}
	
	/**
	 * biss模式为E时，设置biss E时显示的面板
	 * 
	 * @return
	 */
	private JPanel buildBissEPane()
	{
		JPanel pane = new JPanel();	
		
		pane.setLayout(new GridBagLayout());
		
		jlBissEId = new JLabel(languageSet.getLanProperty("Biss ID"), JLabel.LEFT);
		jlBissEId.setPreferredSize(new Dimension(100,20));
		// This card uses one-column cells at x 0 and x 1, not the two-column pattern used
		// elsewhere.
		c.gridwidth = 1;	
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBissEId,c);
		
		jpfBissEId = new JPasswordField();
		jpfBissEId.setPreferredSize(new Dimension(130,20));
		jpfBissEId.setEchoChar('*');
		// Fourteen characters for the ID here and sixteen for the key below, matching what
		// clearPasswordBy(2) writes.
		char[] tempId = new char[14];
		Arrays.fill(tempId, '0');
		String id = new String(tempId);
		jpfBissEId.setText(id);
		c.gridx = 1;
		pane.add(jpfBissEId,c);
		
		jlBissEKey = new JLabel(languageSet.getLanProperty("Biss Key"), JLabel.LEFT);
		jlBissEKey.setPreferredSize(new Dimension(100,20));	
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlBissEKey,c);
		
		jpfBissEKey = new JPasswordField();
		jpfBissEKey.setPreferredSize(new Dimension(130,20));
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
	 * 创建按钮面板
	 * 
	 * @return
	 */
	private JPanel buildButtonPane()
	{
		JPanel pane = new JPanel();		
		
		// Each button's action command is what actionPerformed compares against; the label comes
		// from the language set.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));		
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));		
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		pane.add(jbRefresh);	
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("load");
		jbLoad.setToolTipText("get data from file");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("save");
		jbSave.setToolTipText("save data to file");
		pane.add(jbSave);
	
		return pane;
	}
	
	/**
	 * An input type of -1 leaves the source combo as it is; any other value is passed with the
	 * combo to SourceSelect.sourceHandlyBy, a different method from the sourceHandleBy overload
	 * that setDecoderSource calls.
	 */
	private void sourceHandleBy(int inputType)
	{
		if(inputType == -1)
		{
			return;
		}
		
		SourceSelect.sourceHandlyBy(inputType, jcbDecoderSource);
	}
	
	/**
	 * 设置解码输入
	 * 
	 * @param decoderSource
	 */
	public void setDecoderSource(int decoderSource)
	{
		// -1 only disables the combo and leaves curDecoderSource unchanged.
		if(decoderSource == -1)
		{
			jcbDecoderSource.setEnabled(false);
		}
		else
		{
			int externalBoardType = getExternalBoardType();
			int functionSelection = getFunctionSelection();
			int inputType = decoderOutInfoBean.getInputType();
			// Stored before the switch, so it holds the code even when no case matches.
			curDecoderSource = decoderSource;
			
			// Code-to-label mapping: 0 ASI, 1 Tuner or DS3 (DS3 when the bean's input type is 4),
			// 2 IP, 3 CI Descramble, 4 Mux TS; any other code calls nothing and only enables the
			// combo.
			switch (decoderSource) 
			{
				case 0:
					SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDecoderSource,"ASI");
					break;
				case 1:
					if(inputType == 4)
					{
						SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDecoderSource,"DS3");
					}
					else
					{
						SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDecoderSource,"Tuner");
					}
					break;
				case 2:
					SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDecoderSource,"IP");
					break;
				case 3:
					SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDecoderSource,"CI Descramble");
					break;
				case 4:
					SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDecoderSource,"Mux TS");
					break;
			}
			
			jcbDecoderSource.setEnabled(true);
		}
	}
	
	/**
	 * 获取解码输入选择
	 * 
	 * @return
	 */
	public int getDecoderSource()
	{
		// Reverses setDecoderSource's labels: both DS3 and Tuner give 1, and any label not named
		// here, including CI Descramble, gives 3. A disabled combo gives -1.
		if(jcbDecoderSource.isEnabled())
		{
			String decoderSource = (String) jcbDecoderSource.getSelectedItem();
			if(decoderSource.equals("ASI"))
			{
				return 0;
			}
			else if(decoderSource.equals("Tuner") || decoderSource.equals("DS3"))
			{
				return 1;
			}
			else if(decoderSource.equals("IP"))
			{
				return 2;
			}
			else if(decoderSource.equals("Mux TS"))
			{
				return 4;
			}
			else
			{
				return 3;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置选择的解码节目
	 * 
	 * @param inProgramInfo
	 */
	public void setDecoderProgram(int inProgramInfo)
	{
		// -1 disables the combo; a value whose service ID and PMT PID are both 0 returns early and
		// leaves both the selection and the enabled state as they were.
		if(inProgramInfo == -1)
		{
			jcbDecoderProgram.setEnabled(false);
			return;
		}
		
		logger.debug("decoder programInfo = " + inProgramInfo);
		try
		{	
			// Unpacks the value: the low 16 bits are the service ID and bits 16..28 are the 13-bit
			// PMT PID; for example 16777317 (0x01000065) gives service 101 and PID 256.
			int decoderServiceId = inProgramInfo & 0xffff;
			int decoderPmtPid = (inProgramInfo >> 16) & 0x1fff;

			if(decoderServiceId == 0 && decoderPmtPid == 0)
			{
				return ;
			}

			
			boolean addServiceName = false;
			int haveProgramNumber = 0;
			int havePMT_PID = 0;
			String haveServiceName = null;
			
			// An empty combo skips the search but is still enabled below.
			if(jcbDecoderProgram.getItemCount() != 0)
			{
				Vector<ProgramListBean> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos();
				
				// Looks for the program whose old number and old PMT PID both match; if found, its
				// service name, when present, is the text to select.
				for(int i = 0;i < decoderProgramInfos.size();i++)
				{
					programListBean = decoderProgramInfos.get(i);			
					haveProgramNumber = programListBean.getOld_programNumber();
					havePMT_PID = programListBean.getOld_pmt_pid();

					if(haveProgramNumber != decoderServiceId || havePMT_PID != decoderPmtPid)
					{
						continue;
					}
					else
					{
						haveServiceName = programListBean.getService_name();
						if(haveServiceName == null)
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
				
				// With no match, or a match without a name, the service ID is looked up as text,
				// so 101 matches an item "101"; setShowItem falls back to the first item when
				// neither is found.
				if(addServiceName)
				{
					setShowItem(jcbDecoderProgram, haveServiceName);
				}
				else
				{
					setShowItem(jcbDecoderProgram, decoderServiceId);
				}
			}

			jcbDecoderProgram.setEnabled(true);			
		}
		catch(Exception e)
		{		
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取解码节目
	 * 
	 * @return
	 */
	public int getDecoderProgram()
	{
		// Works opposite to setDecoderProgram: it finds the first program whose shown text (its
		// service name, or its program number when the name is null) equals the selected item and
		// packs that program's number and PMT PID. It returns -1 when disabled and 0 when the list
		// is empty or nothing matches.
		if(jcbDecoderProgram.isEnabled())
		{
			String hasServiceName = null;
			int hasPN;
			int hasPMT_PID;

			int selectedPN = 0;
			int selectedPMT_PID = 0;
			int outProgramInfo = 0;
			if(jcbDecoderProgram.getItemCount() != 0)
			{
				Vector<ProgramListBean> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos();
				for(int i = 0;i < decoderProgramInfos.size();i ++)
				{
					programListBean = decoderProgramInfos.get(i);
					hasServiceName = programListBean.getService_name();
					hasPN = programListBean.getOld_programNumber();
					hasPMT_PID = programListBean.getOld_pmt_pid();
					
					if(hasServiceName != null)
					{
						if(hasServiceName.equals(jcbDecoderProgram.getSelectedItem()))
						{
							selectedPN = hasPN;
							selectedPMT_PID = hasPMT_PID;
							break;
						}
					}
					else
					{
						if(new Integer(hasPN).toString().equals((String)jcbDecoderProgram.getSelectedItem()))
						{
							selectedPN = hasPN;
							selectedPMT_PID = hasPMT_PID;
							break;
						}
					}
				}

				// Packing example: service 101 with PID 256 gives 101 | (256 << 16) = 16777317; a
				// PID above 0x1FFF loses its high bits to the mask.
				outProgramInfo = selectedPN & 0xffff;//16bit
				outProgramInfo |= ((selectedPMT_PID&0x1fff) << 16);			
				return outProgramInfo;
			}
			return outProgramInfo;
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置视频标准
	 * 
	 * @param videoStandard
	 */
	public void setVideoStandard(int videoStandard)
	{
		// -1 disables the box; codes 0..3 select the same index; any other code keeps the previous
		// selection but still enables the box, and the other combo setters below follow this rule.
		if(videoStandard == -1)
		{
			jcbVideoStandard.setEnabled(false);
		}
		else
		{
			switch (videoStandard) 
			{
				case 0:
					jcbVideoStandard.setSelectedIndex(0);
					break;
				case 1:
					jcbVideoStandard.setSelectedIndex(1);
					break;
				case 2:
					jcbVideoStandard.setSelectedIndex(2);
					break;
				case 3:
					jcbVideoStandard.setSelectedIndex(3);
					break;
			}
			jcbVideoStandard.setEnabled(true);
		}
	}
	
	/**
	 * 获取视频标准
	 * 
	 * @return
	 */
	public int getVideoStandard()
	{
		// Indexes 0..2 pass straight through; every other index, including -1 when nothing is
		// selected, returns 3.
		if(jcbVideoStandard.isEnabled())
		{
			int index = jcbVideoStandard.getSelectedIndex();
			if(index == 0)
			{
				return 0;
			}
			else if(index == 1)
			{
				return 1;
			}
			else if(index == 2)
			{
				return 2;
			}
			else
			{
				return 3;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置屏幕格式
	 * 
	 * @param videoScreen
	 */
	public void setVideoScreen(int videoScreen)
	{
		if(videoScreen == -1)
		{
			jcbVideoScreen.setEnabled(false);
		}
		else
		{
			switch (videoScreen) 
			{
				case 0:
					jcbVideoScreen.setSelectedIndex(0);
					break;
				case 1:
					jcbVideoScreen.setSelectedIndex(1);
					break;
				case 2:
					jcbVideoScreen.setSelectedIndex(2);
					break;
				case 3:
					jcbVideoScreen.setSelectedIndex(3);
					break;
			}			
			jcbVideoScreen.setEnabled(true);
		}
	}
	
	/**
	 * 获取屏幕格式
	 * 
	 * @return
	 */
	public int getVideoScreen()
	{
		// As with getVideoStandard, any index past 2, or -1, reads back as 3.
		if(jcbVideoScreen.isEnabled())
		{
			int index = jcbVideoScreen.getSelectedIndex();
			if(index == 0)
			{
				return 0;
			}
			else if(index == 1)
			{
				return 1;
			}
			else if(index == 2)
			{
				return 2;
			}
			else
			{
				return 3;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置DVB语言
	 * 
	 * @param dvbSubtitleLang
	 */
	public void setDvbSubtitleLang(String dvbSubtitleLang)
	{
		// Null disables the field but keeps its old text; any other string, even an empty one, is
		// shown and enables the field.
		if(dvbSubtitleLang == null)
		{
			jtfDvbSubtitleLang.setEnabled(false);
		}
		else
		{
			jtfDvbSubtitleLang.setText(dvbSubtitleLang);
			jtfDvbSubtitleLang.setEnabled(true);
		}	
	}	
	
	/**
	 * 获取DVB语言
	 * 
	 * @return
	 */
	public String getDvbSubTitleLang()
	{
		// Returns the trimmed text, or null when disabled, the same null that the setter uses for
		// a missing value.
		if(jtfDvbSubtitleLang.isEnabled())
		{
			return jtfDvbSubtitleLang.getText().trim();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 设置EBU语言
	 * 
	 * @param ebuSubtitleLang
	 */
	public void setEbuSubtitleLang(String ebuSubtitleLang)
	{	
		// Same null-disables rule as setDvbSubtitleLang.
		if(ebuSubtitleLang == null)
		{
			jtfEbuSubtitleLang.setEnabled(false);
		}
		else
		{
			jtfEbuSubtitleLang.setText(ebuSubtitleLang);
			jtfEbuSubtitleLang.setEnabled(true);
		}
	}	
	
	/**
	 * 获取EBU语言
	 * 
	 * @return
	 */
	public String getEbuSubtitleLang()
	{
		if(jtfEbuSubtitleLang.isEnabled())
		{
			return jtfEbuSubtitleLang.getText().trim();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 设置字幕优先
	 * 
	 * @param subtitlePriority
	 */
	public void setSubtitlePriority(int subtitlePriority)
	{
		// Only 0 (DVB First) and 1 (EBU First) change the selection.
		if(subtitlePriority == -1)
		{
			jcbSubtitlePriority.setEnabled(false);
		}
		else
		{
			switch (subtitlePriority) 
			{
				case 0:
					jcbSubtitlePriority.setSelectedIndex(0);
					break;
				case 1:
					jcbSubtitlePriority.setSelectedIndex(1);
					break;
			
			}
			jcbSubtitlePriority.setEnabled(true);
		}	
	}

	/**
	 * 获取字幕优先
	 * 
	 * @return
	 */
	public int getSubtitlePriority()
	{
		// Any index other than 0 reads back as 1.
		if(jcbSubtitlePriority.isEnabled())
		{
			int index = jcbSubtitlePriority.getSelectedIndex();
			if(index == 0)
			{
				return 0;
			}
			else 
			{
				return 1;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置视频失效模式
	 * 
	 * @param videoFailMode
	 */
	public void setVideoFailMode(int videoFailMode)
	{
		if(videoFailMode == -1)
		{
			jcbVideoFailMode.setEnabled(false);
		}
		else
		{
			switch (videoFailMode) 
			{
				case 0:
					jcbVideoFailMode.setSelectedIndex(0);
					break;
				case 1:
					jcbVideoFailMode.setSelectedIndex(1);
					break;
				case 2:
					jcbVideoFailMode.setSelectedIndex(2);
					break;		
			}
			jcbVideoFailMode.setEnabled(true);
		}
	}
	
	/**
	 * 获取视频失效模式
	 * 
	 * @return
	 */
	public int getVideoFailMode()
	{
		// Indexes past 1 read back as 2.
		if(jcbVideoFailMode.isEnabled())
		{
			int index = jcbVideoFailMode.getSelectedIndex();
			if(index == 0)
			{
				return 0;
			}
			else if(index == 1)
			{
				return 1;
			}
			else
			{
				return 2;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置隐藏字幕
	 * 
	 * @param closeCaption
	 */
	public void setCloseCaption(int closeCaption)
	{
		if(closeCaption == -1)
		{
			jcbCloseCaption.setEnabled(false);
			return;
		}
		// The code and the index are swapped because the list reads On, Off: code 0 selects index
		// 1 (Off) and code 1 selects index 0 (On).
		switch (closeCaption) 
		{
			case 0:
				jcbCloseCaption.setSelectedIndex(1);//off
				break;
			case 1:
				jcbCloseCaption.setSelectedIndex(0);//on
				break;
		}
		jcbCloseCaption.setEnabled(true);	
	}
	
	/**
	 * 获取隐藏字幕
	 * 
	 * @return
	 */
	public int getCloseCaption()
	{
		// Reverses the swap: index 0 gives 1 and index 1 gives 0; no selection gives -1, the same
		// as a disabled box.
		if(jcbCloseCaption.isEnabled())
		{
			int index = jcbCloseCaption.getSelectedIndex();//on,off
			if(index == 0)
			{
				return 1;
			}
			else if(index == 1)
			{
				return 0;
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
	 * 获取视频告警输出的使能
	 * 
	 * @return
	 */
	public int getVideoOutAlarmEn()
	{
		// Index 0 (Disable) gives 0; any other index gives 1.
		if(jcbVideoOutAlarmEn.isEnabled())
		{
			int index = jcbVideoOutAlarmEn.getSelectedIndex();
			if(index == 0)
			{
				return 0;
			}
			else 
			{
				return 1;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置视频告警输出的使能
	 * 
	 * @param videoOutAlarmEn
	 */
	public void setVideoOutAlarmEn(int videoOutAlarmEn)
	{
		// Codes other than -1, 0 and 1 leave the selection alone but still enable the box.
		if(videoOutAlarmEn == -1)
		{
			
			jcbVideoOutAlarmEn.setEnabled(false);
		}
		else
		{
			if(videoOutAlarmEn == 0)
			{
				jcbVideoOutAlarmEn.setSelectedIndex(0);
			}
			else if(videoOutAlarmEn == 1)
			{
				jcbVideoOutAlarmEn.setSelectedIndex(1);
			}
			jcbVideoOutAlarmEn.setEnabled(true);
		}
	}
	
	/**
	 * 获取视频VBI模式
	 * 
	 * @return
	 */
	public int getVideoVbiMode()
	{
		// Index 0 is Enable and returns 1; any other index returns 0.
		if(jcbVideoVbiMode.isEnabled())
		{
			int index = jcbVideoVbiMode.getSelectedIndex();
			if(index == 0)
			{
				return 1;
			}
			else 
			{
				return 0;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置视频VBI模式
	 * 
	 * @param videoVbiMode
	 */
	public void setVideoVbiMode(int videoVbiMode)
	{
		if(videoVbiMode == -1)
		{
			
			jcbVideoVbiMode.setEnabled(false);
		}
		else
		{
			// Code 1 selects Enable (index 0) and code 0 selects Disable (index 1); other codes
			// keep the selection.
			if(videoVbiMode == 1)
			{
				jcbVideoVbiMode.setSelectedIndex(0);
			}
			else if(videoVbiMode == 0)
			{
				jcbVideoVbiMode.setSelectedIndex(1);
			}
			
			jcbVideoVbiMode.setEnabled(true);
		}
	}
	
	/**
	 * 设置音频强度
	 * 
	 * @param audioLevel
	 */
	public void setAudioLevel(int audioLevel)
	{
		// -1 disables only the text field; the slider stays enabled, and getAudioLevel goes by the
		// field's state.
		if(audioLevel == -1)
		{
			
			jtfAudioLevel.setEnabled(false);
		}
		else
		{
			// The text is set first and the slider second; when the slider moves, stateChanged
			// rewrites the text with the clamped value, so a level of 120 ends as 99 in both
			// controls.
			jtfAudioLevel.setText(String.valueOf(audioLevel));
			jsAudioLevel.setValue(audioLevel);
			jtfAudioLevel.setEnabled(true);
		}
	}
	
	/**
	 * 获取音频强度
	 * 
	 * @return
	 */
	public String getAudioLevel()
	{
		// Returns the field's text, not the slider value, so the result is a string and can differ
		// from the slider if the field was edited without pressing Enter.
		if(jtfAudioLevel.isEnabled())
		{
			return jtfAudioLevel.getText().trim();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 设置音频模式
	 * 
	 * @param audioMode
	 */
	public void setAudioMode(int audioMode)
	{
		if(audioMode == -1)
		{
			
			jcbAudioMode.setEnabled(false);
		}
		else
		{
			// Codes 0..3 follow Stereo, Mono, Right, Left by index.
			switch (audioMode) 
			{
				case 0:
					jcbAudioMode.setSelectedIndex(0);
					break;
				case 1:
					jcbAudioMode.setSelectedIndex(1);
					break;
				case 2:
					jcbAudioMode.setSelectedIndex(2);
					break;
				case 3:
					jcbAudioMode.setSelectedIndex(3);
					break;	
			}
			jcbAudioMode.setEnabled(true);
		}	
	}
	
	/**
	 * 获取音频模式
	 * 
	 * @return
	 */
	public int getAudioMode()
	{
		if(jcbAudioMode.isEnabled())
		{
			// Indexes past 2, or -1, read back as 3.
			int index = jcbAudioMode.getSelectedIndex();
			if(index == 0)
			{
				return 0;
			}
			else if(index == 1)
			{
				return 1;
			}
			else if(index == 2)
			{
				return 2;
			}
			else
			{
				return 3;
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置音频语言
	 * 
	 * @param audioLang
	 */
	public void setAudioLang(String audioLang)
	{	
		// Null disables the box. A language already in the list is selected, and the last match
		// wins if it repeats; otherwise the first item is selected, after a "no audio" item is
		// added if the list is empty.
		if(audioLang == null)
		{
			jcbAudioLang.setEnabled(false);
		}
		else
		{
			int index = itemExists(jcbAudioLang,audioLang);
			if(index != -1)//有这个item
			{
				jcbAudioLang.setSelectedIndex(index);
			}
			else
			{
				if(jcbAudioLang.getItemCount() == 0)
				{
					jcbAudioLang.addItem("no audio");
				}
				jcbAudioLang.setSelectedIndex(0);
			}
			jcbAudioLang.setEnabled(true);
		}
	}
	
	/**
	 * 获取选中的音频语言
	 * 
	 * @return
	 */
	public String getAudioLang()
	{
		// The "no audio" placeholder is reported as "una"; any other item is returned as it is,
		// and a disabled box gives null.
		if(jcbAudioLang.isEnabled())
		{
			String str = (String) jcbAudioLang.getSelectedItem();
			if(str.equals("no audio"))
			{
				return "una";
			}
			return str;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 获取音频告警的使能
	 * 
	 * @return
	 */
	public int getAudioOutAlarmEn()
	{
		// The enabled state is read from the Disable button only; whenever Disable is not
		// selected, including when neither button was ever selected, the result is 1.
		if(jrbDisEn.isEnabled())
		{
			if (jrbDisEn.isSelected()) 
			{
				return 0;// Disabled
			} 
			else 
			{
				return 1;// Enabled
			}
		}
		else
		{
			return -1;
		}
	}
	
	/**
	 * 设置音频告警输出的使能
	 * 
	 * @param audioOutAlarmEn
	 */
	public void setAudioOutAlarmEn(int audioOutAlarmEn)
	{
		// -1 disables both buttons; 0 or 1 selects one of them, other values keep the current
		// choice, and both are enabled again.
		if(audioOutAlarmEn == -1)
		{
			
			jrbDisEn.setEnabled(false);
			jrbEn.setEnabled(false);
		}
		else
		{
			if(audioOutAlarmEn == 0)
			{
				jrbDisEn.setSelected(true);
			}
			else if(audioOutAlarmEn == 1)
			{
				jrbEn.setSelected(true);
			}
			
			jrbDisEn.setEnabled(true);
			jrbEn.setEnabled(true);
		}
	}
	
	/**
	 * 获取biss1 key
	 * 
	 * @return
	 */
	public String getBiss1Key()
	{	 
		// The char array from getPassword is overwritten with '0' characters after the String is
		// built; the returned String still holds the value.
		char[] key = jpfBiss1Key.getPassword();
		String biss1Key = new String(key);
		Arrays.fill(key, '0');
		return biss1Key;
	}
	
	/**
	 * 设置biss1 key
	 * 
	 * @param biss1Key
	 */
	public void setBiss1Key(String biss1Key)
	{
		// Sets the text with no length check; a null clears the field.
		jpfBiss1Key.setText(biss1Key);
	}
	
	/**
	 * 获取bissE Id
	 * 
	 * @return
	 */
	public String getBissEId()
	{	
		// Same copy-then-overwrite pattern as getBiss1Key.
		char[] id = jpfBissEId.getPassword();
		String bissEId = new String(id);
		Arrays.fill(id, '0');
		return bissEId;
	}
	
	/**
	 * 设置bissE Id
	 * 
	 * @param bissEId
	 */
	public void setBissEId(String bissEId)
	{
		jpfBissEId.setText(bissEId);
	}
	
	/**
	 * 获取bissE Key
	 * 
	 * @return
	 */
	public String getBissEKey()
	{	
		// Same copy-then-overwrite pattern as getBiss1Key.
		char[] key = jpfBissEKey.getPassword(); 
		String bissEKey = new String(key);
		Arrays.fill(key, '0');
		return bissEKey;
	}
	
	/**
	 * 设置bissE Key
	 * 
	 * @param bissEKey
	 */
	public void setBissEKey(String bissEKey)
	{
		jpfBissEKey.setText(bissEKey);
	}
	
	/**
	 * 获取biss 模式
	 * 
	 * @return
	 */
	public int getBissMode()
	{
		// The selected index is the mode itself: 0 Off, 1 Biss 1, 2 Biss E; a disabled box gives
		// -1.
		if(jcbBissMode.isEnabled())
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
	 * 设置biss模式
	 * 
	 * @param bissMode
	 */
	public void setBissMode(int bissMode)
	{		
		if(bissMode == -1)
		{
			jcbBissMode.setEnabled(false);
		}
		else
		{
			// Stored before setSelectedIndex so that, with the box enabled, the action event it
			// raises finds getBissMode equal to curBissMode and does not call bissModeChange.
			curBissMode = bissMode;
			
			// Each mode selects its combo index and switches to its card; codes other than 0..2
			// change neither but still enable the box.
			switch(bissMode)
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
			}
			jcbBissMode.setEnabled(true);
		}
	}
	
	/**
	 * 根据bissMode选中的biss模式值，显示对应的参数信息面板
	 * 
	 * @param curPaneName
	 */
	public void showBissInfoUi(String curPaneName)
	{
		// The cast holds because buildBissInfoPane gives bissValuePane a CardLayout; an unknown
		// card name leaves the current card showing.
		CardLayout cl = (CardLayout)bissValuePane.getLayout();
		cl.show(bissValuePane,curPaneName); //输入对应的cardname
	}
	
	/**
	 * 根据biss模式，将对应面板中的biss参数重置为全"0"
	 * 
	 * @param mode
	 */
	public void clearPasswordBy(int mode)
	{
		char[] idChar = null;
		char[] keyChar = null;
		
		String idStr = null ;
		String keyStr = null;
		
		// Mode 1 resets the Biss 1 key to 12 '0' characters; mode 2 resets the Biss E ID to 14 and
		// its key to 16; mode 0 or any other value changes nothing.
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
		}
	}
	
	/**
	 * 设置节目列表
	 * 
	 * @param decoderProgramInfos
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos)
	{
		logger.debug("decoderProgramInfos's size = " + decoderProgramInfos.size());
		
		// Reset to 0 before clearing: with the list empty, getDecoderProgram returns 0, so action
		// events raised while the combo is empty compare equal and do not reach
		// decoderProgramChange.
		curDecoderProgram = 0;
		jcbDecoderProgram.removeAllItems();
		// Each program shows its service name, or its old program number as text when the name is
		// null; setDecoderProgram and getDecoderProgram use the same rule to map text back to a
		// program, and two programs with the same name appear as two identical items.
		for(int i = 0; i < decoderProgramInfos.size();i++)
		{
			programListBean = decoderProgramInfos.get(i);			
			String serviceName = programListBean.getService_name();
			int programNumber = programListBean.getOld_programNumber();
			if(serviceName == null)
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
	 * 如果给出的item存在，返回其在item列表中的位置
	 * 
	 * @param cbo
	 * @param o
	 * @return
	 */
	private int itemExists(JComboBox cbo,Object o) 
	{
		// Scans from the last item down, so with duplicates the highest matching index wins; each
		// item is compared with o.toString(), which lets an Integer 101 find the item "101".
		int i = cbo.getItemCount() - 1;		
		for(;i >= 0;i--) 
		{
			Object curItem = cbo.getItemAt(i);
			if(curItem.equals(o.toString())) 
			{
				return i;
			}			
		}
		return -1;		
	}
	
	/**
	 * 根据传入的解码节目信息，查找相应的节目信息，设置节目可用语音语言列表
	 * 
	 * @param programInfo
	 */
	public void showAvailableLanguage(int programInfo)
	{	
		// The list is cleared first, so if no program matches the packed value it stays empty.
		jcbAudioLang.removeAllItems();
		
		// Same unpacking as setDecoderProgram: the low 16 bits are the service ID and the next 13
		// bits are the PMT PID.
		int decoderServiceId = programInfo & 0xffff;
		int decoderPmtPid = (programInfo >> 16) & 0x1fff;
		
		Vector<ProgramListBean> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos();
		int serviceId,pmtPid;
		Enumeration<ProgramListBean> e1 = decoderProgramInfos.elements();
		while(e1.hasMoreElements()) 
		{
			programListBean = e1.nextElement();
			serviceId = programListBean.getOld_programNumber();
			
			pmtPid = programListBean.getOld_pmt_pid();
			if(decoderServiceId != serviceId || decoderPmtPid != pmtPid)
			{
				continue;
			}
			else
			{
				Vector<AudioInfo> audioInfos = programListBean.getAudioInfos();
				
				if(audioInfos != null)
				{
					// Languages are gathered from every audio track of the matching program in
					// track order; repeats are kept as separate items.
					Vector<String> availableLanguages = new Vector<String>();
					for (AudioInfo audioInfo : audioInfos) 
					{
						Vector<AudioLanguage> audioLanguages = audioInfo.getAudioLanguages();
						if(audioLanguages != null)
						{
							for (AudioLanguage audioLanguage : audioLanguages) 
							{
								String availableLanguage = audioLanguage.getAvailableLanguage();
								availableLanguages.addElement(availableLanguage);
							}
						}
					}
					// 向音频语言列表框中增加可用语言
					for (String availableLanguage : availableLanguages)
					{
						jcbAudioLang.addItem(availableLanguage);
					}					
				}	
				// After refilling, the bean's stored language is selected if it is listed;
				// otherwise setAudioLang falls back to the first item or to a "no audio" item.
				if(decoderOutInfoBean.getAudioLang() != null)
				{
					setAudioLang(decoderOutInfoBean.getAudioLang());
				}
				// Only the first matching program is used.
				break;
			}
		}		
	}
	
	/**
	 * 显示解码节目列表
	 * 
	 */
	public void displayDecoderProgramInfos()
	{
		// Rebuilds the program combo from the bean's current list, with the same reset of
		// curDecoderProgram.
		Vector<ProgramListBean> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos();
		setDecoderProgramInfos(decoderProgramInfos);
	}
	
	/**
	 * 设置节目列表框显示内容，如果传入的o不在列表内，则会显示列表中的第一个
	 * 
	 * @param cbo
	 * @param o
	 */
	private void setShowItem(JComboBox cbo,Object o) 
	{
		// Index 0 must exist for the fallback, so callers check that the combo is not empty before
		// calling.
		int index = itemExists(cbo,o);
		if(index != -1) 
		{
			cbo.setSelectedIndex(index);		
		}
		else
		{	
			cbo.setSelectedIndex(0);
		}		
	}
	
	/************************************* 相应UI事件 *****************************************************************************/
	public void actionPerformed(ActionEvent e) 
	{
		// Combo events and button events are each routed by action command; events from any other
		// source, or with an unknown command, are ignored.
		Object o = e.getSource();
		String command = e.getActionCommand();
		
		if(o instanceof JComboBox)
		{
			// 改变选中的节目
			if(command.equals(jcbDecoderProgram.getActionCommand()))
			{
				int selProgramInfo = getDecoderProgram();
				// Only a change from the stored packed value reaches the handler, and the new
				// value is stored after the call.
				if(selProgramInfo != curDecoderProgram)
				{
					logger.info("decoder program action");
					decoderOutInfoHandleIF.decoderProgramChange(selProgramInfo);
					curDecoderProgram =	selProgramInfo;
				}
				return ;
			}
			else if (command.equals(jcbBissMode.getActionCommand())) 
			{
				int bissMode = getBissMode();
				// Same filter for BISS mode: the handler sees only a mode that differs from
				// curBissMode.
				if(bissMode != curBissMode)
				{
					logger.info("biss mode action");
					decoderOutInfoHandleIF.bissModeChange(bissMode);
					curBissMode = bissMode;
				}
				return ;
			}
		}
		else if(o instanceof JButton)
		{			
			if(command.equals(jbApply.getActionCommand()))
			{
				decoderOutInfoHandleIF.applyAction(1);
				return ;
			}
			else if(command.equals(jbRefresh.getActionCommand()))
			{
				decoderOutInfoHandleIF.refreshAction();
				return ;
			}
			else if(command.equals(jbLoad.getActionCommand()))
			{
				// Load and Save each create a new BackupMgr4P4001 and pass it this pane and the
				// bean's producer, so the bean must be set.
				BackupMgr4P4001 mgr = new BackupMgr4P4001();
				mgr.loadFile(this, decoderOutInfoBean.getProducer());
				return;
			}
			else if(command.equals(jbSave.getActionCommand()))
			{
				BackupMgr4P4001 mgr = new BackupMgr4P4001();
				mgr.saveFile(this, decoderOutInfoBean.getProducer());
				return;
			}
		}
	}

	/**
	 * Every SELECTED event from the source combo, whether from the user or from a selection made
	 * in code, calls decoderSourceChange; DESELECTED events are ignored and no stored value
	 * filters out repeats.
	 */
	public void itemStateChanged(ItemEvent e) 
	{
		Object o = e.getSource();
		if(o instanceof JComboBox)
		{
			if(e.getStateChange()==ItemEvent.SELECTED)
			{
				decoderOutInfoHandleIF.decoderSourceChange();
				return;
			}
		}
	}


	/**
	 * Copies the slider value into the level field on every move; setText raises no action event
	 * on the field, so this does not feed back into the slider.
	 */
	public void stateChanged(ChangeEvent e) 
	{
		JSlider source = (JSlider)e.getSource();  
		try
		{
			jtfAudioLevel.setText(String.valueOf(source.getValue()));
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}

	/**
	 * Preview launcher: the no-arg constructor leaves out the bean, the handler and the listeners,
	 * so only the layout can be checked.
	 */
	public static void main(String[] args)
	{
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4001DecoderOutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();//组件紧凑
		frame.setVisible(true);
		
	}
	
	/**
	 * Read from the bean on every call; only setDecoderSource uses it, together with
	 * getFunctionSelection.
	 */
	private int getExternalBoardType()
	{
		return decoderOutInfoBean.getExternalBoardType();
	}
	
	private int getFunctionSelection()
	{
		return decoderOutInfoBean.getFunctionSelection();
	}

	/**
	 * Returns the last source code given to setDecoderSource; the setter below changes it without
	 * touching the combo.
	 */
	public int getCurDecoderSource() {
		return curDecoderSource;
	}

	public void setCurDecoderSource(int curDecoderSource) {
		this.curDecoderSource = curDecoderSource;
	}

	public P4001DecoderOutInfoBean getDecoderOutInfoBean() {
		return decoderOutInfoBean;
	}

	/**
	 * Null until initListener has run, which only the bean constructor does.
	 */
	public DecoderOutInfoHandleIF getDecoderOutInfoHandleIF() {
		return decoderOutInfoHandleIF;
	}

}
