/*
 * Swing pane that shows and edits one decoder's settings held in a P5000DecoderInfoBean: input
 * source, program and decoding mode, video output format and subtitles, one or two audio outputs,
 * and alarm switches. The constructor stores the bean, builds the panels, attaches listeners and
 * then fills the widgets from the bean. Later bean updates arrive through propertyChange, which
 * moves each update onto the Swing event thread before calling the display methods. User changes
 * to source and program, and the apply and refresh buttons, go to a DecoderInfoHandle; load and
 * save go to BackupMgr4P5000. The getters turn widget state back into the integer and string codes
 * the setters read, and the device type from the bean decides which items and panels exist, so
 * builders, listeners and display methods all branch on the same type numbers.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000DecoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.DecoderInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.DvbSubtitleInfo;
import com.obrinia.tsdump.program.DvbSubtitleLanguage;
import com.obrinia.tsdump.program.EbuSubtitleInfo;
import com.obrinia.tsdump.program.EbuSubtitleLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * P5000解码器的UI界面
 * 
 */
public class P5000DecoderInfoPane extends POutputInfoPane {

    private static final long serialVersionUID = 1L;

	// Model元素
	private P5000DecoderInfoBean decoderInfoBean = null;

	// 控制元素
	/** Handle事件的句柄 */
	private DecoderInfoHandle decoderInfoHandle;


	/** 解码节目的判断 */
	private ProgramListBean decoderProgram = null;

	/** 视频制式 */
	private int videoStandardFlag;
	
	/** 屏幕比例 */
	private int videoScreenPreFlag = 0;
	
	// Video Output
	private JCheckBox   jcbEbuSubtitleLangEnable;					// EBU字幕语言使能标志
	/**
	 * Subtitle on/off checkboxes; itemStateChanged ties each one to the enabled state of its
	 * language combo, and the subtitle getters report an Off form whenever a checkbox is cleared.
	 */
	private JCheckBox   jcbDvbSubtitleLangEnable;					// DVB字幕语言使能标志
	/**
	 * Items are EbuSubtitleLanguage or DvbSubtitleLanguage objects taken from the selected
	 * program, or a single placeholder string when that program has none.
	 */
	private JComboBox<Object> jcbEbuSubtitleLang;
	private JComboBox<Object> jcbDvbSubtitleLang;
	/**
	 * Built only by buildAlarmPane, so it exists only on the five device types whose right column
	 * gets that panel.
	 */
	private JComboBox<String> jcbAudioOutAlarmEn;

	/**
	 * 字幕语言是否为带序号的格式
	 */
	private boolean flag = true;

	/**
	 * 构造函数
	 */
	public P5000DecoderInfoPane() {
	    // Calls only the parent constructor and leaves decoderInfoBean null; main builds its test
	    // frame with this form.
	    super();
	}

	/**
	 * 构造函数
	 * 
	 * @param decoderInfoBean
	 *            P5000DecoderInfoBean
	 */
	public P5000DecoderInfoPane(P5000DecoderInfoBean decoderInfoBean) {
	    super();

		// The bean is stored before buildUI because the pane builders in this class read it: every
		// builder asks it for the device type, and buildVideoOutputPane also reads its first video
		// output entry.
		this.decoderInfoBean = decoderInfoBean;
		
		// Widgets exist before initListener attaches listeners, and listeners exist before
		// displayValues fills the widgets, so the first fill already passes through
		// itemStateChanged and actionPerformed as items are added and selected.
		this.buildUI();

		// 初始化
		this.decoderInfoBean.setUI(this);
		// 构造监听器
		this.initListener();
		// 显示元素
		this.displayValues();
	}

	/**
	 * 建立各个元素的监听器
	 */
	private void initListener() {
		// Model Listener
		this.decoderInfoBean.addPropertyChangeListener(this);

		// Decoder Info Handle
		this.decoderInfoHandle = new DecoderInfoHandle(this);
		
		// Decoder Source
		jcbDecoderSource.addItemListener(this);
		// Program
		jcbDecoderProgram.addActionListener(this);
		// EBU Subtitle Language
		jcbEbuSubtitleLangEnable.addItemListener(this);
		// DVB Subtitle Language
	    jcbDvbSubtitleLangEnable.addItemListener(this);
	    
		// Audio Output-1 Level
		jnfAudioLevel.addActionListener(this);
		// Number field and slider listen to each other: actionPerformed copies the typed level
		// into the slider and stateChanged copies the slider value back into the field. The handle
		// is created above before any listener is attached, because itemStateChanged and
		// actionPerformed call it as soon as events fire.
		jsAudioLevel.addChangeListener(this);

		// Audio Output-2 Level
		int deviceType = getDeviceType();
		// Audio-2 widgets are built only by buildAudio2Pane, which buildRightPane calls just for
		// these same three device types, so their listeners are attached only then.
		switch (deviceType) {
		case 3500:
		case 5000:
		case 5003:
			jnfAudio2Level.addActionListener(this);
			jsAudio2Level.addChangeListener(this);
			break;
		default:
			break;
		}

		// Decoder Mode
		jcbDecoderMode.addItemListener(this);

		// Button Group
		jbApply.addActionListener(this);
		// Apply and refresh go to the handle, while load and save go to BackupMgr4P5000;
		// actionPerformed tells them apart by event source.
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * 初始化各元素的值
	 */
	private void displayValues() {
		// Without a bean nothing is shown. The source list is rebuilt first because
		// setDecoderSource, reached through displayDecoderProgramInfos, selects by item text and
		// can only select items that updateSource has added.
		if (decoderInfoBean == null) {
            return;
        }

		// Any exception, such as an empty info vector reaching elementAt(0), is printed and skips
		// the remaining display steps.
		try {
		    // 更新解码器源
			updateSource();
			
            // 显示各解码输出
			Vector<DecoderProgramInfo> decoderProgramInfos = decoderInfoBean.getDecoderProgramInfos();
			displayDecoderProgramInfos(decoderProgramInfos);

			Vector<VideoOutputInfo> videoOutputInfos = decoderInfoBean.getVideoOutInfos();
            displayVideoOutputInfos(videoOutputInfos);

			Vector<AudioOutputInfo> audioOutputInfos = decoderInfoBean.getAudioOutInfos();
            displayAudioOutputInfos(audioOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 建立并返回左面板
	 * 
	 * @return JPanel
	 */
	protected JPanel buildLeftPane() {
		// Left column: the decoder play panel on top and the video output panel below it.
		JPanel pane = new JPanel();
		
		// Axis value 3 is BoxLayout.PAGE_AXIS, which stacks the children top to bottom for
		// left-to-right text.
		pane.setLayout(new BoxLayout(pane, 3));
		
		// Decoder Output
		JPanel decoderOutputPane = buildDecoderOutputPane();
		decoderOutputPane.setSize(new Dimension(230, 85));

		// Video Output
		JPanel videoOutputPane = buildVideoOutputPane();
		videoOutputPane.setSize(new Dimension(230, 85));
		
		pane.add(decoderOutputPane);
		pane.add(videoOutputPane);

		return pane;
	}

	/**
	 * 建立右面板
	 * 
	 * @return JPanel
	 */
	protected JPanel buildRightPane() {
		// Right column: the decoder mode panel, audio-1, and depending on device type audio-2 and
		// the alarm panel, stacked in that order.
		JPanel pane = new JPanel();
		
		pane.setLayout(new BoxLayout(pane, 3));

		// 建立解码器
		JPanel decoderPane = buildDecoderPane();
		pane.add(decoderPane);

		// 建立Audio-1
		JPanel audio1Pane = buildAudio1Pane();
		pane.add(audio1Pane);

		// 建立Audio-2(3500/5000/5003)
        int deviceType = getDeviceType();
        // Only types 3500, 5000 and 5003 get a second audio output; initListener,
        // displayAudioOutputInfos, setDecoderProgramInfos and showAvailableLanguage branch on the
        // same three types before touching audio-2 widgets.
        switch (deviceType) {
        case 3500:
        case 5000:
        case 5003:
        	JPanel audio2Pane = buildAudio2Pane();
        	pane.add(audio2Pane);
        	break;
        default:
        	break;
        }
        // The alarm panel exists for five types, the same set for which displayVideoOutputInfos
        // and displayAudioOutputInfos call setVideoAlarm and setAudioAlarm; other types such as
        // 5002 get no alarm panel.
        switch (deviceType) {
        case 3500:
        case 5000:
        case 5003:
        case 5004:
        case 5005:
        	JPanel alarmPane = buildAlarmPane();
        	pane.add(alarmPane);
        	break;
        default:
        	break;
        }

		return pane;
	}

	/**
	 * 建立视频输出界面
	 * 
	 * @return JPanel 视频输出界面
	 */
    protected JPanel buildVideoOutputPane() {
		// Builds a two-column grid, label in column 0 and control in column 1, one row per
		// setting. The standard and screen combos are adjusted from the first VideoOutputInfo in
		// the bean, so the bean must hold at least one entry when this runs.
		JPanel           pane;		// 面板
		
		JLabel           jlVideoStandard;
		JLabel           jlVideoScreen;
		JLabel           jlDvbSubtitleLang;
		JLabel           jlEbuSubtitleLang;
		JLabel           jlSubtitlePriority;
		JLabel           jlCvbsPal;
		JLabel           jlCvbsNtsc;
		JLabel           jlVideoFailMode;
		JLabel           jlVbiMode;
		JLabel           jlCloseCaption;
		
		GridBagConstraints c;

		// Video Output
		pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Video Standard
		jlVideoStandard = new JLabel(languageSet.getLanProperty("Video Standard"), SwingConstants.LEFT);
		jlVideoStandard.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoStandard, c);

		// Nine base standards. The getter and setter map codes to these by item text, not by
		// index, so the extra items inserted below can sit anywhere in the list without shifting
		// any code.
		jcbVideoStandard = new JComboBox<>();
		jcbVideoStandard.setPreferredSize(new Dimension(220, 20));
		jcbVideoStandard.addItem("Auto");
		jcbVideoStandard.addItem("625*576I 50");
		jcbVideoStandard.addItem("525*480I 60");
		jcbVideoStandard.addItem("720*576P 50");
		jcbVideoStandard.addItem("720*480P 60");
		jcbVideoStandard.addItem("1280*720P 50");
		jcbVideoStandard.addItem("1280*720P 60");
		jcbVideoStandard.addItem("1920*1080I 50");
		jcbVideoStandard.addItem("1920*1080I 60");
		// 增加新的制式
		Vector<VideoOutputInfo> videoOutputInfos = decoderInfoBean.getVideoOutInfos();
		// Throws ArrayIndexOutOfBoundsException if the bean holds no video output entries.
		VideoOutputInfo videoOutputInfo = videoOutputInfos.elementAt(0);
		int videoStandard = videoOutputInfo.getVideoStandard();
		int deviceType = getDeviceType();
		// Bit 16 marks the extended format, in which bits 8 to 15 carry the number of standards
		// the device supports and the low byte the selected code; for example 0x10C03 is extended,
		// supports 12 standards and selects code 3.
		boolean newType = (((videoStandard >> 16) & 0x00000001) == 1);
		if (newType) {
			int itemNum = (videoStandard >> 8) & 0x000000FF;
			// 制式标志
			videoStandardFlag = videoStandard & 0x00010000;
			// With nine items present, any advertised count above nine adds 720P 59.94 at index 6
			// on types 3500 and 5003, placing it between 1280*720P 50 and 1280*720P 60.
			if (jcbVideoStandard.getItemCount() < itemNum) {
				switch (deviceType) {
				case 3500:
				case 5003:
					jcbVideoStandard.insertItemAt("720P 59.94", 6);
			        break;
				default:
					break;
				}
			}
			// A count of exactly 12 also adds 480P 59.94 at index 4, ahead of 720*480P 60, on any
			// device type.
			if (itemNum == 12) {
				jcbVideoStandard.insertItemAt("480P 59.94", 4);
			}
		}
		switch (deviceType) {
		case 3500:
		case 5003:
			// Inserted just before the last item, 1920*1080I 60, whatever the format, but only on
			// types 3500 and 5003; on other types code 9 has no item to select.
			jcbVideoStandard.insertItemAt("1920*1080I 59.94",
					jcbVideoStandard.getItemCount() - 1);
	        break;
		default:
			break;
		}
		// 更改Combo Item的内容
		if (newType) {
			// In the extended format the list shows shorter labels while the items keep their full
			// text, which getVideoStandard still compares against.
			jcbVideoStandard.setRenderer(new SubstanceDefaultListCellRenderer() {
				private static final long serialVersionUID = 1L;

				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					// 缓存变量
					String valueString = "";

					// The check also passes for index -1, which Swing uses when painting the
					// closed combo itself, so the selected value is shortened the same way.
					if (index < jcbVideoStandard.getItemCount()) {
						// These three labels are already short and pass through unchanged.
						if (value.toString().equals("Auto") || 
								value.toString().equals("720P 59.94") ||
								value.toString().equals("480P 59.94")) {
							valueString = value.toString();
						} else if (value.toString().equals("525*480I 60")) {
							// The 60-field interlaced entry is relabelled 480I 29.97 directly
							// rather than by halving its number.
							valueString = "480I 29.97";
						} else if (value.equals("720*576P 50")
								|| value.equals("720*480P 60")
								|| value.equals("1280*720P 50")
								|| value.equals("1280*720P 60")) {
							// Progressive entries keep their rate and drop the width: 1280*720P 60
							// splits on the space into 1280*720P and 60, then on the asterisk into
							// 1280 and 720P, giving 720P 60.
							valueString = value.toString().split(" ")[0]
									.split("\\*")[1]
									+ " "
									+ Integer.parseInt(value.toString().split(
											" ")[1]);
						} else {
							// Remaining interlaced entries show the field rate halved: 1920*1080I
							// 50 becomes 1080I 25, 625*576I 50 becomes 576I 25 and 1920*1080I 60
							// becomes 1080I 30, while 1920*1080I 59.94 halves to 29.97, which is
							// not whole and keeps its fraction, giving 1080I 29.97.
							double tempValue = Double.parseDouble(value
									.toString().split(" ")[1]) / 2;
							if (tempValue % 1 == 0) {
								valueString = value.toString().split(" ")[0]
										.split("\\*")[1]
										+ " " + (int) tempValue;
							} else {
								valueString = value.toString().split(" ")[0]
										.split("\\*")[1]
										+ " " + tempValue;
							}
						}

					}
					// Set objects.
					return ((ListCellRenderer) (UIManager.get("List.cellRenderer")))
							.getListCellRendererComponent(list, valueString,
									index, isSelected, cellHasFocus);
				}

			});
		}
		c.gridx = 1;
		pane.add(jcbVideoStandard, c);

		// Video Screen
		jlVideoScreen = new JLabel(languageSet.getLanProperty("Aspect Ratio"), SwingConstants.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen, c);

		// Four base ratios; updateVideoScreenItem may insert 16:9 Letterbox before Auto, and the
		// screen getter and setter also map codes by item text.
		jcbVideoScreen = new JComboBox<>();
		jcbVideoScreen.setPreferredSize(new Dimension(220, 20));
		jcbVideoScreen.addItem("4:3 Full");
		jcbVideoScreen.addItem("4:3 Letterbox");
		jcbVideoScreen.addItem("16:9 Full");
		jcbVideoScreen.addItem("Auto");
		// 增加新的屏幕比例
		int videoScreen = videoOutputInfo.getScreen();
	    // Runs with the raw screen value before any setter, so the extra item exists by the time
	    // setVideoScreen selects code 4.
	    updateVideoScreenItem(videoScreen);
		c.gridx = 1;
		pane.add(jcbVideoScreen, c);

		// DVB Subtitle Language
		jlDvbSubtitleLang = new JLabel(languageSet.getLanProperty("DVB Subtitle Language"), SwingConstants.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);

		// The DVB row pairs an on/off checkbox with the language combo; itemStateChanged enables
		// the combo and switches the checkbox label between ON and OFF.
		JPanel dvbPane = new JPanel();
		dvbPane.setLayout(new BoxLayout(dvbPane, BoxLayout.LINE_AXIS));
		jcbDvbSubtitleLangEnable = new JCheckBox("ON");
		jcbDvbSubtitleLangEnable.setPreferredSize(new Dimension(60, 20));
		dvbPane.add(jcbDvbSubtitleLangEnable);
		jcbDvbSubtitleLang = new JComboBox<>();
		jcbDvbSubtitleLang.setPreferredSize(new Dimension(160, 20));
		// 对DVB字幕进行重新显示
		jcbDvbSubtitleLang
				.setRenderer(new SubstanceDefaultListCellRenderer() {
					private static final long serialVersionUID = 1L;

					public Component getListCellRendererComponent(JList list,
							Object value, int index, boolean isSelected,
							boolean cellHasFocus) {
						// 缓存变量
						String valuetoString = "";
						StringBuilder sb = new StringBuilder();

						// A DVB entry shows language, decimal PID and hex PID, so language eng
						// with PID 256 shows as eng 256(0x100) and its tooltip as eng
						// PID=256(0x100); placeholder strings such as No DVB Subtitle show as they
						// are and clear the tooltip.
						if (value instanceof DvbSubtitleLanguage) {
							DvbSubtitleLanguage dvbSbutitleLang = (DvbSubtitleLanguage) value;

							// 添加Tool Tip
							StringBuilder hex = new StringBuilder();
							hex.append("(0x");
							hex.append(Integer.toHexString(dvbSbutitleLang
									.getDvbPid()));
							hex.append(")");
							hex.trimToSize();

							// Combo Box中的显示
							sb.append(dvbSbutitleLang.getSubtitleLanguage());
							sb.append(" ");
							sb.append(dvbSbutitleLang.getDvbPid());
							sb.append(hex.toString());
							sb.trimToSize();

							valuetoString = sb.toString();
							// The builder is emptied and reused for the tooltip text, while the
							// hex part is appended to both strings.
							sb.delete(0, sb.length());

							// Tool Tip中的显示
							// Subtitle Language
							sb.append(dvbSbutitleLang.getSubtitleLanguage());
							sb.append(" ");
							// Pid
							sb.append("PID=");
							sb.append(dvbSbutitleLang.getDvbPid());
							sb.append(hex.toString());
							sb.trimToSize();

							list.setToolTipText(sb.toString());
							sb.delete(0, sb.length());
						} else {
							valuetoString = value.toString();
							list.setToolTipText(null);
						}

						// Set objects.
						return ((ListCellRenderer) (UIManager
								.get("List.cellRenderer"))).getListCellRendererComponent(
								list, valuetoString, index, isSelected,
								cellHasFocus);
					}
				});
		dvbPane.add(this.jcbDvbSubtitleLang);
		c.gridx = 1;
		pane.add(dvbPane, c);

		// EBU Subtitle Language
		jlEbuSubtitleLang = new JLabel(languageSet.getLanProperty("EBU Subtitle Language"), SwingConstants.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);

		// The EBU row repeats the DVB layout with its own checkbox and combo.
		JPanel ebuPane = new JPanel();
		ebuPane.setLayout(new BoxLayout(ebuPane, BoxLayout.LINE_AXIS));
		jcbEbuSubtitleLangEnable = new JCheckBox("ON");
		jcbEbuSubtitleLangEnable.setPreferredSize(new Dimension(60, 20));
		ebuPane.add(jcbEbuSubtitleLangEnable);
		jcbEbuSubtitleLang = new JComboBox<>();
		jcbEbuSubtitleLang.setPreferredSize(new Dimension(160, 20));
		// 对EBU字幕进行重新显示
		jcbEbuSubtitleLang
				.setRenderer(new SubstanceDefaultListCellRenderer() {
					private static final long serialVersionUID = 1L;

					public Component getListCellRendererComponent(JList list,
							Object value, int index, boolean isSelected,
							boolean cellHasFocus) {
						// 缓存变量
						String valuetoString = ""; // 解码器输出
						StringBuilder sb = new StringBuilder();

						// An EBU entry shows like a DVB one; its tooltip adds teletext type, page
						// number and magazine number after the PID, each separated by a space.
						if (value instanceof EbuSubtitleLanguage) {
							EbuSubtitleLanguage ebuSubtitleLang = (EbuSubtitleLanguage) value;
							// 添加Tool Tip
							StringBuilder hex = new StringBuilder();
							hex.append("(0x");
							hex.append(Integer.toHexString(ebuSubtitleLang
									.getEbuPid()));
							hex.append(")");

							// Combo Box中的显示
							// Ebu Subtitle Language
							sb.append(ebuSubtitleLang.getSubtitleLanguage());
							sb.append(" ");
							sb.append(ebuSubtitleLang.getEbuPid());
							sb.append(hex.toString());
							sb.trimToSize();

							valuetoString = sb.toString();
							sb.delete(0, sb.length());

							// Tool Tip中的显示
							// Subtitle Language
							sb.append(ebuSubtitleLang.getSubtitleLanguage());
							sb.append(" ");
							// Pid
							sb.append("PID=");
							sb.append(ebuSubtitleLang.getEbuPid());
							sb.append(hex.toString());
							sb.append(" ");
							// Teletext Type
							sb.append("Teletext Type=");
							sb.append(ebuSubtitleLang.getTeletextType());
							sb.append(" ");
							// Page Number
							sb.append("Page Number=");
							sb.append(ebuSubtitleLang.getPageNumber());
							sb.append(" ");
							// Magazine Number
							sb.append("Magazine Number=");
							sb.append(ebuSubtitleLang.getMagazineNumber());

							sb.trimToSize();
							list.setToolTipText(sb.toString());
							sb.delete(0, sb.length());
						} else {
							valuetoString = value.toString();
							list.setToolTipText(null);
						}

						// Set objects.
						return ((ListCellRenderer) (UIManager
								.get("List.cellRenderer"))).getListCellRendererComponent(
								list, valuetoString, index, isSelected,
								cellHasFocus);
					}
				});
		ebuPane.add(this.jcbEbuSubtitleLang);
		c.gridx = 1;
		pane.add(ebuPane, c);

		// Subtitle Priority
		jlSubtitlePriority = new JLabel(languageSet.getLanProperty("Subtitle Priority"), SwingConstants.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSubtitlePriority, c);

		jcbSubtitlePriority = new JComboBox<>();
		jcbSubtitlePriority.setPreferredSize(new Dimension(220, 20));
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		c.gridx = 1;
		pane.add(jcbSubtitlePriority, c);

		// Video Failure Mode
		jlVideoFailMode = new JLabel(languageSet.getLanProperty("Video Failure Mode"), SwingConstants.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlVideoFailMode, c);

		jcbVideoFailMode = new JComboBox<>();
		jcbVideoFailMode.setPreferredSize(new Dimension(220, 20));
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Last Screen");
		jcbVideoFailMode.addItem("No Sync");
		c.gridx = 1;
		pane.add(jcbVideoFailMode, c);

		// Cvbs Pal
		jlCvbsPal = new JLabel(languageSet.getLanProperty("Video CVBS PAL SUB System"), SwingConstants.LEFT);
		jlCvbsPal.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCvbsPal, c);

		jcbCvbsPal = new JComboBox<>();
		jcbCvbsPal.setPreferredSize(new Dimension(220, 20));
		jcbCvbsPal.addItem("PALBDGHI");
		jcbCvbsPal.addItem("PALN");
		jcbCvbsPal.addItem("PALN_C");
		jcbCvbsPal.addItem("SECAM");
		c.gridx = 1;
		pane.add(jcbCvbsPal, c);

		// Cvbs Ntsc
		jlCvbsNtsc = new JLabel(languageSet.getLanProperty("Video CVBS NTSC SUB System"), SwingConstants.LEFT);
		jlCvbsNtsc.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlCvbsNtsc, c);

		jcbCvbsNtsc = new JComboBox<>();
		jcbCvbsNtsc.setPreferredSize(new Dimension(220, 20));
		jcbCvbsNtsc.addItem("NTSCM");
		jcbCvbsNtsc.addItem("NTSCM_J");
		jcbCvbsNtsc.addItem("NTSCM_443");
		jcbCvbsNtsc.addItem("PALM");
		c.gridx = 1;
		pane.add(jcbCvbsNtsc, c);

		// Vbi Mode
		jlVbiMode = new JLabel(languageSet.getLanProperty("Video VBI Mode") + "(TTX/CC/WSS)", SwingConstants.LEFT);
		jlVbiMode.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlVbiMode, c);

		jcbVbiMode = new JComboBox<>();
		jcbVbiMode.setPreferredSize(new Dimension(220, 20));
		jcbVbiMode.addItem("Disable");
		jcbVbiMode.addItem("Enable");
		c.gridx = 1;
		pane.add(jcbVbiMode, c);

		// Close Caption
		jlCloseCaption = new JLabel(languageSet.getLanProperty("Video Closed Caption"), SwingConstants.LEFT);
		jlCloseCaption.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jlCloseCaption, c);

		jcbCloseCaption = new JComboBox<>();
		jcbCloseCaption.setPreferredSize(new Dimension(220, 20));
		jcbCloseCaption.addItem("On");
		jcbCloseCaption.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCloseCaption, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Output")));

		return pane;
	}

	/**
	 * 建立解码输出界面
	 * 
	 * @return JPanel 解码输出界面
	 */
    protected JPanel buildDecoderOutputPane() {
		// 缓存变量
		JPanel pane; // 解码器输出

		// a. 标签
		JLabel jlDecoderSource;
		// Source label and combo each span two grid columns; the program combo holds
		// ProgramListBean items drawn by DecoderProgramCellRenderer.
		JLabel jlDecoderProgram;

		GridBagConstraints c;
		// 解码输出构造
		pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Source
		jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDecoderSource, c);

		jcbDecoderSource = new JComboBox<>();
		jcbDecoderSource.setPreferredSize(new Dimension(200, 20));
		// This first list is temporary: updateSource clears it and rebuilds it from the bean's
		// input and board types before displayValues shows any value.
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 5000:
		case 5003:
			jcbDecoderSource.addItem("ASI-1 Input");
			jcbDecoderSource.addItem("ASI-2 Input");
			break;
		case 5002:
		case 5004:
		case 5005:
			jcbDecoderSource.addItem("ASI Input");
			break;
		default:
			break;
		}
		jcbDecoderSource.addItem("Tuner Input");
		jcbDecoderSource.addItem("CI Input");
		c.gridx = 2;
		pane.add(jcbDecoderSource, c);

		// Program
		jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"), SwingConstants.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDecoderProgram, c);

		jcbDecoderProgram = new JComboBox<>();
		jcbDecoderProgram.setPreferredSize(new Dimension(200, 20));
		jcbDecoderProgram.setActionCommand("decoder program");
		jcbDecoderProgram.setRenderer(new DecoderProgramCellRenderer());
		c.gridx = 2;
		pane.add(jcbDecoderProgram, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Decoder Play")));
		return pane;
	}

	/**
	 * 建立解码器界面
	 * 
	 * @return JPanel
	 */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	private JPanel buildDecoderPane() {
		// 缓存变量
		JPanel pane; // 解码模式

		// Index 0 is Manual Selection and 1 First Service; itemStateChanged, setDecoderProgram and
		// showAvailableLanguage test these indices directly.
		JLabel jlDecoderMode;

		GridBagConstraints c;

		pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Decoder Mode
		jlDecoderMode = new JLabel(languageSet.getLanProperty("Mode Selection"), SwingConstants.LEFT);
		jlDecoderMode.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDecoderMode, c);

		jcbDecoderMode = new JComboBox<>();
		jcbDecoderMode.setPreferredSize(new Dimension(150, 20));
		jcbDecoderMode.addItem("Manual Selection");
		jcbDecoderMode.addItem("First Service");
		c.gridx = 1;
		pane.add(jcbDecoderMode, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Decoder Mode")));

		return pane;
	}

	/**
	 * 建立音频输出-1的界面
	 * 
	 * @return JPanel 音频1输出的面板
	 */
    private JPanel buildAudio1Pane() {
		// Builds level, mode and language rows for the first audio output. The border is titled
		// Audio-1 only on devices that also have Audio-2, and types outside both lists get no
		// border.
		JLabel jlAudioLevel;
		JLabel jlAudioMode;
		JLabel jlAudioLang;
		JPanel audioLevelPane;

		GridBagConstraints c;

		int deviceType = getDeviceType();

		// Audio-1(3500/5000/5003)，Audio(5002/5004/5005)
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Audio Level
		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), SwingConstants.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel, c);

		audioLevelPane = buildJSPane();
		c.gridx = 1;
		pane.add(audioLevelPane, c);

		// Audio Mode
		jlAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"), SwingConstants.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioMode, c);

		// Mode index 0 Stereo, 1 Mono, 2 Right, 3 Left, the same order getAudio2Mode and
		// setAudio2Mode use for the second output.
		jcbAudioMode = new JComboBox<>();
		jcbAudioMode.setPreferredSize(new Dimension(150, 20));
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		c.gridx = 1;
		pane.add(jcbAudioMode, c);

		// Audio Language
		jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"), SwingConstants.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLang, c);

		jcbAudioLang = new JComboBox<>();
		jcbAudioLang.setPreferredSize(new Dimension(150, 20));
		// 根据列表格式进行重新设置
		jcbAudioLang.setRenderer(new AudioListCellRenderer());
		c.gridx = 1;
		pane.add(jcbAudioLang, c);

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5003:
			pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio-1 Output")));
			break;
		case 5002:
		case 5004:
		case 5005:
			pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Output")));
	        break;
		}

		return pane;
	}

	/**
	 * 建立音频输出-2的界面
	 * 
	 * @return JPanel 音频2输出的面板
	 */
    private JPanel buildAudio2Pane() {
		// Mirror of the audio-1 panel for the second output, built only for types 3500, 5000 and
		// 5003.
		JLabel jlAudio2Level;
		JLabel jlAudio2Mode;
		JLabel jlAudio2Lang;
		JPanel paneJS2;

		GridBagConstraints c;

		// Audio-2（3500/5000/5003）
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Audio2 Level
		jlAudio2Level = new JLabel(languageSet.getLanProperty("Audio Level"), SwingConstants.LEFT);
		jlAudio2Level.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudio2Level, c);

		paneJS2 = buildJSPane2();
		c.gridx = 1;
		pane.add(paneJS2, c);

		// Audio 2 Mode
		jlAudio2Mode = new JLabel(languageSet.getLanProperty("Audio Mode"), SwingConstants.LEFT);
		jlAudio2Mode.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudio2Mode, c);

		jcbAudio2Mode = new JComboBox<>();
		jcbAudio2Mode.setPreferredSize(new Dimension(150, 20));
		jcbAudio2Mode.addItem("Stereo");
		jcbAudio2Mode.addItem("Mono");
		jcbAudio2Mode.addItem("Right");
		jcbAudio2Mode.addItem("Left");
		c.gridx = 1;
		pane.add(jcbAudio2Mode, c);

		// Audio Language
		jlAudio2Lang = new JLabel(languageSet.getLanProperty("Audio Language"), SwingConstants.LEFT);
		jlAudio2Lang.setPreferredSize(new Dimension(130, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudio2Lang, c);

		jcbAudio2Lang = new JComboBox<>();
		jcbAudio2Lang.setPreferredSize(new Dimension(150, 20));
		// 根据列表格式进行重新设置
		jcbAudio2Lang.setRenderer(new AudioListCellRenderer());
		c.gridx = 1;
		pane.add(jcbAudio2Lang, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio-2 Output")));

		return pane;
	}

	/**
	 * 建立告警开关界面
	 * 
	 * @return JPanel 告警信息面板
	 */
    private JPanel buildAlarmPane() {
	    // alarm
        JLabel jlVideoAlarmSwitch;
        // Both alarm combos hold Disable at index 0 and Enable at index 1, and getAudioAlarm and
        // getVideoAlarm return that index directly.
        JLabel jlAudioAlarmSwitch;

        GridBagConstraints c;
		
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // Audio Alarm Switch
        jlAudioAlarmSwitch = new JLabel(languageSet.getLanProperty("Audio Alarm Switch"), SwingConstants.LEFT);
        jlAudioAlarmSwitch.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlAudioAlarmSwitch, c);

        jcbAudioOutAlarmEn = new JComboBox<>();
        jcbAudioOutAlarmEn.setPreferredSize(new Dimension(150, 20));
        jcbAudioOutAlarmEn.addItem("Disable");
        jcbAudioOutAlarmEn.addItem("Enable");
        c.gridx = 2;
        pane.add(jcbAudioOutAlarmEn, c);

        // Video Alarm Switch
        jlVideoAlarmSwitch = new JLabel(languageSet.getLanProperty("Video Alarm Switch"), SwingConstants.LEFT);
        jlVideoAlarmSwitch.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlVideoAlarmSwitch, c);

        jcbVideoOutAlarmEn = new JComboBox<>();
        jcbVideoOutAlarmEn.setPreferredSize(new Dimension(150, 20));
        jcbVideoOutAlarmEn.addItem("Disable");
        jcbVideoOutAlarmEn.addItem("Enable");
        c.gridx = 2;
        pane.add(jcbVideoOutAlarmEn, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("AV Alarm Switch Information")));
		
		return pane;
	}

	/**
	 * 构造输出Level Pane
	 * 
	 * @return 音频级别面板
	 */
	@Override
    protected JPanel buildJSPane() {
		// Pairs a two-digit number field with a 0 to 99 slider; this focus listener,
		// actionPerformed and stateChanged keep the two in step in both directions.
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(1, 1, 1, 1);

		// Audio-1 Level
		jnfAudioLevel = new JNumberField(2, 0, 99);
		jnfAudioLevel.setPreferredSize(new Dimension(30, 20));
		jnfAudioLevel.setToolTipText("0 ~ 99");
        // 显示Audio-1 Level
        jnfAudioLevel.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // An empty field moves the slider to 0; non-empty text is parsed as a whole
                // number.
                String audio1Level = getAudioLevel();
                int value = 0;
                if ("".equals(audio1Level)) {
                    value = 0;
                } else {
                    value = Integer.parseInt(audio1Level);
                }

                jsAudioLevel.setValue(value);
            }
        });
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jnfAudioLevel, c);

		// Range 0 to 99 starting at 7; major spacing 99 puts labels only at the two ends, while
		// minor spacing 1 draws a tick for every level.
		jsAudioLevel = new JSlider(SwingConstants.HORIZONTAL, 0, 99, 7);
		jsAudioLevel.setPreferredSize(new Dimension(120, 50));
		jsAudioLevel.setMajorTickSpacing(99);
		jsAudioLevel.setMinorTickSpacing(1);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);
		c.gridx = 1;
		pane.add(jsAudioLevel, c);

		return pane;
	}

	/**
	 * 构造输出Level Pane
	 * 
	 * @return 音频级别面板
	 */
    private JPanel buildJSPane2() {
		// Same layout as buildJSPane, for the audio-2 level.
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(1, 1, 1, 1);

		// Audio-2 Level
		jnfAudio2Level = new JNumberField(2, 0, 99);
		jnfAudio2Level.setPreferredSize(new Dimension(30, 20));
		jnfAudio2Level.setToolTipText("0 ~ 99");
        // 显示Audio-2 Level
        jnfAudio2Level.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                String audio2Level = getAudio2Level();
                int value = 0;
                if ("".equals(audio2Level)) {
                    value = 0;
                } else {
                    value = Integer.parseInt(audio2Level);
                }

                jsAudio2Level.setValue(value);
            }
        });
		// The constraints still have their default relative grid position here, which places the
		// field in column 0 ahead of the slider set to column 1.
		pane.add(jnfAudio2Level, c);

		jsAudio2Level = new JSlider(SwingConstants.HORIZONTAL, 0, 99, 7);
		jsAudio2Level.setPreferredSize(new Dimension(120, 50));
		jsAudio2Level.setMajorTickSpacing(99);
		jsAudio2Level.setMinorTickSpacing(1);
		jsAudio2Level.setPaintTicks(true);
		jsAudio2Level.setPaintLabels(true);
		c.gridx = 1;
		pane.add(jsAudio2Level, c);

		return pane;
	}

	/**
	 * 测试
	 * 
	 */
	public static void main(String[] args) {
		// Standalone test: shows a pane made with the no-argument constructor in its own frame.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000DecoderInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Actions触发，UI界面的标准方法
	 * 
	 * @param e
	 *            ActionEvent
	 */
	@Override
    public void actionPerformed(ActionEvent e) {
		// 当前容器
		Object o = e.getSource();

		// 根据事件的响应进行事件的分发处理
		if (o == this.jnfAudioLevel) {
			// Pressing Enter in a level field copies its number into the slider; empty text makes
			// the Integer constructor throw NumberFormatException here, unlike the focus handler,
			// which treats it as 0.
			this.jsAudioLevel.setValue(new Integer(this.jnfAudioLevel.getText()));
		} else if (o == this.jnfAudio2Level) {
			this.jsAudio2Level.setValue(new Integer(this.jnfAudio2Level.getText()));
		} else if (o == this.jcbDecoderProgram) { // 解码节目选择
			// The packed program value is compared with the last one sent, so reselecting the same
			// program does not call the handle again; setDecoderProgramInfos resets the stored
			// value to 0.
			int selProgramInfo = getDecoderProgram();
			if (selProgramInfo != curDecoderProgram) {
				decoderInfoHandle.decoderProgramChange(selProgramInfo);
				curDecoderProgram = selProgramInfo;
			}
		} else if (o == this.jbApply) {
			// Apply and refresh are passed straight to the handle.
			decoderInfoHandle.applyAction(1);
		} else if (o == this.jbRefresh) {
			decoderInfoHandle.refreshAction();
		} else if (o == this.jbLoad) {
			// Load and save hand this pane and the bean's producer to the BackupMgr4P5000
			// singleton.
			BackupMgr4P5000.getInstance().loadFile(this, decoderInfoBean.getProducer());
		} else if (o == this.jbSave) {
			BackupMgr4P5000.getInstance().saveFile(this, decoderInfoBean.getProducer());
		}
	}

	/**
	 * PropertyChangeListener的标准方法
	 * 
	 * @param evt
	 *            启动事件的状态信息
	 */
	@SuppressWarnings("unchecked")
	@Override
    public void propertyChange(PropertyChangeEvent evt) {
		// 容器
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// Events without a source, name or new value are ignored; only events from a
		// P5000DecoderInfoBean are handled, keyed by one of three property names, and each handler
		// moves its work onto the Swing event thread.
		if ((o == null) || (propertyName == null) || (newValue == null)) {
            return;
        }

		// properties changed of remote interface
		if (o instanceof P5000DecoderInfoBean) {
			// 视频输出信息
			if ("videoOutputInfos".equals(propertyName)) {
				Vector<VideoOutputInfo> videoOutputInfos = (Vector<VideoOutputInfo>) newValue;
				videoOutputPropertyChanged(videoOutputInfos);
			} else if ("audioOutputInfos".equals(propertyName)) {
				// 音频输出信息
				Vector<AudioOutputInfo> audioOutputInfos = (Vector<AudioOutputInfo>) newValue;

				audioOutputPropertyChanged(audioOutputInfos);
			} else if ("decoderProgramInfos".equals(propertyName)) {
				// 解码节目信息
				Vector<DecoderProgramInfo> decoderProgramInfos = (Vector<DecoderProgramInfo>) newValue;

				decoderProgramPropertyChanged(decoderProgramInfos);
			}
		}
	}

	/**
	 * 标准的StateListener标准方法
	 * 
	 * @param e
	 *            ChangeEvent
	 */
	@Override
    public void stateChanged(ChangeEvent e) {
		// 当前事件容器
		Object o = e.getSource();

		// 通过事件的相应情况，分类处理
		if (o == this.jsAudioLevel) {
			// Every slider move rewrites the matching number field, including moves caused by
			// setAudio2Level or by actionPerformed.
			String value = String.valueOf(jsAudioLevel.getValue());

			jnfAudioLevel.setText(value);
		} else if (o == this.jsAudio2Level) {
			String value = String
					.valueOf(jsAudio2Level.getValue());

			jnfAudio2Level.setText(value);
		}
	}

	/**
	 * 标准的ItemListener的标准方法
	 * 
	 * @param e
	 *            ItemEvent
	 */
	@Override
    public void itemStateChanged(ItemEvent e) {
		// 容器
		Object o = e.getSource();

		// Only SELECTED events count, so the DESELECTED event of the previous item is ignored. A
		// source whose code differs from curDecoderSource asks the handle to reload source data
		// and then sends the current program value; curDecoderSource itself is changed only by
		// setDecoderSource and updateSource.
		if (o == jcbDecoderSource) {
			if (e.getStateChange() == ItemEvent.SELECTED) { // 如果更改了解码源，需要重新获得节目信息
				int decoderSource = getDecoderSource();
				if (decoderSource != curDecoderSource) {
					decoderInfoHandle.decoderSourceChange();
					decoderInfoHandle.decoderProgramChange(getDecoderProgram());
				}
			}
		} else if (o == jcbDecoderMode) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Mode changes act only when the chosen source equals the device's current source.
				// Manual Selection re-enables the program combo and restores the program
				// remembered earlier; First Service remembers the current program, selects the
				// first one and disables the combo, and getDecoderProgram then packs that first
				// program.
				int channel = getDecoderSource();
				int curDecoderSource = getCurDecoderSource();
				if (channel == curDecoderSource) {
					if (jcbDecoderMode.getSelectedIndex() == 0) {
						jcbDecoderProgram.setEnabled(true);
						// 若原来有节目则恢复选择
						if (jcbDecoderProgram.getItemCount() != 0
								&& decoderProgram != null) {
							jcbDecoderProgram.setSelectedItem(decoderProgram);
						}
					} else {
						// 若原来有节目则记录读取的节目
						if (jcbDecoderProgram.getItemCount() != 0) {
							decoderProgram = (ProgramListBean) jcbDecoderProgram.getSelectedItem();
							jcbDecoderProgram.setSelectedIndex(0);
						}

						jcbDecoderProgram.setEnabled(false);

					}
				}
			}
		} else if (o == jcbDvbSubtitleLangEnable) {
            // Each subtitle checkbox enables its combo and relabels itself. Setters that call
            // setSelected on a checkbox reach this branch too when its state changes, which is how
            // setDvbSubtitleLang turns the combo back on.
            if (jcbDvbSubtitleLangEnable.isSelected()) {
                jcbDvbSubtitleLang.setEnabled(true);
                jcbDvbSubtitleLangEnable.setText("ON");
            } else {
                jcbDvbSubtitleLang.setEnabled(false);
                jcbDvbSubtitleLangEnable.setText("OFF");
            }
        } else if (o == jcbEbuSubtitleLangEnable) {
            if (jcbEbuSubtitleLangEnable.isSelected()) {
                jcbEbuSubtitleLang.setEnabled(true);
                jcbEbuSubtitleLangEnable.setText("ON");
            } else {
                jcbEbuSubtitleLang.setEnabled(false);
                jcbEbuSubtitleLangEnable.setText("OFF");
            }   
		}
	}

	// 私有方法

	/**
	 * 根据解码节目改变UI界面
	 * 
	 * @param decoderProgramInfos
	 *            DecoderProgramInfo
	 */
	private void decoderProgramPropertyChanged(final Vector<DecoderProgramInfo> decoderProgramInfos) {
		try {
			// Off the event thread the same call is queued with invokeLater and repeated there, so
			// widgets are touched only on the event thread; the source list is rebuilt before the
			// program info for the same reason as in displayValues.
			if (SwingUtilities.isEventDispatchThread()) {
			    // 更新解码源
				updateSource();
				
	            // 显示现有解码节目信息
				displayDecoderProgramInfos(decoderProgramInfos);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						// 在GUI线程重新调用本函数显示状态
						decoderProgramPropertyChanged(decoderProgramInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据视频输出改变UI界面
	 * 
	 * @param videoOutputInfos
	 *            VideoOutputInfo
	 */
	private void videoOutputPropertyChanged(final Vector<VideoOutputInfo> videoOutputInfos) {
		// Same event-thread hand-off as decoderProgramPropertyChanged.
		if (SwingUtilities.isEventDispatchThread()) {
			displayVideoOutputInfos(videoOutputInfos);
		} else {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// 在GUI线程重新调用本函数显示状态
					videoOutputPropertyChanged(videoOutputInfos);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}

	/**
	 * 根据音频输出改变UI界面
	 * 
	 * @param audioOutputInfos
	 *            AudioOutputInfo
	 */
	private void audioOutputPropertyChanged(final Vector<AudioOutputInfo> audioOutputInfos) {
		if (SwingUtilities.isEventDispatchThread()) {
			displayAudioOutputInfos(audioOutputInfos);
		} else {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// 在GUI线程重新调用本函数显示状态
					audioOutputPropertyChanged(audioOutputInfos);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}
	
	private void displayDecoderProgramInfos(Vector<DecoderProgramInfo> decoderProgramInfos) {
        // Only the first program info entry is shown; an empty vector throws
        // ArrayIndexOutOfBoundsException, which the exception guards in displayValues and
        // decoderProgramPropertyChanged print.
        DecoderProgramInfo decoderProgramInfo = decoderProgramInfos.elementAt(0);
        
        // 解码源, 必需放到解码节目的前面
        setDecoderSource(decoderProgramInfo.getSource());

        // 解码播放模式获得解码节目列表，用于解码节目
        setDecoderProgramInfos(decoderProgramInfo.getDecoderProgramInfos());
        // The mode is set after the program list and before the program: setDecoderProgram reads
        // the mode index to enable or disable the program combo, and choosing First Service here
        // can fire itemStateChanged, which records the current program and selects the first one.
        setDecoderMode(decoderProgramInfo.getMode());
        
        // 解码节目, 必需放到解码节目列表的后面，否则无法显示
        setDecoderProgram(decoderProgramInfo.getProgram());
	}
	
	/**
	 * 将视频输出的值显示到界面上
	 * 
	 * @param videoOutputInfos
	 *            显示的输出
	 */
	private void displayVideoOutputInfos(Vector<VideoOutputInfo> videoOutputInfos) {
		// Shows the first video output entry; the standard and screen setters rely on the items
		// that buildVideoOutputPane inserted from the same bean.
		VideoOutputInfo videoOutInfo = videoOutputInfos.elementAt(0);
		
		// 视频制式
		setVideoStandard(videoOutInfo.getVideoStandard());
		// 屏幕比例
		setVideoScreen(videoOutInfo.getScreen());
		// DVB字幕语言
		setDvbSubtitleLang(videoOutInfo.getDvbSubtitleLang());
		// EBU字幕语言
		setEbuSubtitleLang(videoOutInfo.getEbuSubtitleLang());
		// 字幕优先级
		setSubtitlePriority(videoOutInfo.getSubtitlePriority());
		// 视频失败输出模式
		setVideoFailMode(videoOutInfo.getVideoFailMode());
		//Close Caption
		setCloseCaption(videoOutInfo.getCloseCaption());
		// VBI Mode
		setVbiMode(videoOutInfo.getVbiMode());
		// CVBS制式
		setCvbsPal(videoOutInfo.getCvbsPal());
		setCvbsNtsc(videoOutInfo.getCvbsNtsc());
		// 视频告警
		int deviceType = getDeviceType();
		// Alarm values are shown only on the five types whose right column has the alarm panel.
		switch (deviceType) {
		case 3500:
		case 5000:
		case 5003:
		case 5004:
		case 5005:
			setVideoAlarm(videoOutInfo.getVideoOutAlarmEn());
	        break;
		default:
			break;
		}
	}
	
	/**
	 * 将音频输出的值显示到界面上
	 * 
	 * @param audioOutputInfos
	 *            显示的输出
	 */
	private void displayAudioOutputInfos(Vector<AudioOutputInfo> audioOutputInfos) {
		// Entry 0 feeds audio-1; on the three two-output types entry 1 feeds audio-2, so the
		// vector needs two entries there.
		AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(0);
		//  Audio-1 的音量
		setAudioLevel(audioOutputInfo.getAudioLevel());
		setAudioMode(audioOutputInfo.getAudioMode());
		setAudioLang(audioOutputInfo.getAudioLang());
		
		// 音频告警
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 3500:
		case 5000:
		case 5003:
		case 5004:
		case 5005:
			setAudioAlarm(audioOutputInfo.getAudioOutAlarmEn());
	        break;
		default:
			break;
		}

		// 当为P3500、P5000或P5003时，为Audio-2
		switch (deviceType) {
		case 3500:
		case 5000:
		case 5003:
			 // Audio-2
            audioOutputInfo = audioOutputInfos.elementAt(1);
            setAudio2Level(audioOutputInfo.getAudioLevel());
            setAudio2Mode(audioOutputInfo.getAudioMode());
            setAudio2Lang(audioOutputInfo.getAudioLang());
	        break;
		default:
			break;
		}
	}
	
	/**
	 * 得到解码源 
	 * @return
	 */
    public int getDecoderSource() {
		// Maps the selected item text to a source code: ASI-1 Input and ASI Input give 0, Tuner
		// Input and E3_G.703 give 1, IP Input 2, CI Input 3, ASI-2 Input 4, BISS Input 5, and any
		// other text, Remux Input among them, 6; a disabled combo gives -1.
		if (jcbDecoderSource.isEnabled()) {
			String decoderSource = (String) jcbDecoderSource.getSelectedItem();
			
			if (decoderSource.equals("ASI-1 Input")
				|| decoderSource.equals("ASI Input")) {
				return 0;
			} else if (decoderSource.equals("ASI-2 Input")) {
			    return 4;	
			} else if (decoderSource.equals("Tuner Input")
				|| decoderSource.equals("E3_G.703")) {
			    return 1;	
			} else if (decoderSource.equals("CI Input")) {
			    return 3;	
			} else if (decoderSource.equals("BISS Input")) {
			    return 5;	
			} else if (decoderSource.equals("IP Input")) {
			    return 2;
			} else {
				return 6;	
			}
		} else {
			return -1;
		}
	}

	/**
	 * 设置解码源
	 * @param decoderSource
	 */
    protected void setDecoderSource(int decoderSource) {
	    // -1 disables the combo and leaves curDecoderSource unchanged. Any other code is stored in
	    // curDecoderSource and selected by text, the inverse of getDecoderSource; a code whose
	    // item is absent on this device, such as 4 on a single-ASI type, leaves the selection as
	    // it was.
	    if (decoderSource == -1) {
			jcbDecoderSource.setEnabled(false);
		} else {
		    curDecoderSource = decoderSource;
		    
			if (decoderSource == 0) {
				int deviceType = getDeviceType();
				switch (deviceType) {
				case 5000:
				case 5003:
					jcbDecoderSource.setSelectedItem("ASI-1 Input");
					break;
				case 5002:
				case 5004:
				case 5005:
					jcbDecoderSource.setSelectedItem("ASI Input");
			        break;
				default:
					break;
				}
			} else if (decoderSource == 4) {
				int deviceType = getDeviceType();
				switch (deviceType) {
				case 5000:
				case 5003:
					jcbDecoderSource.setSelectedItem("ASI-2 Input");
					break;
				default:
					break;
				}
			} else if (decoderSource == 1) {
				// Code 1 is shown as Tuner Input or E3_G.703 depending on the input type, using
				// the same test updateSource applied when it built the list.
				int inputType = getInputType();
				if (inputType == 1
						|| inputType == 2
						|| inputType == 3
						|| inputType == 5
						|| inputType == 65541) {
					jcbDecoderSource.setSelectedItem("Tuner Input");
				} else if (inputType == 7) {
					jcbDecoderSource.setSelectedItem("E3_G.703");
				}

			} else if (decoderSource == 3) { // CI
				jcbDecoderSource.setSelectedItem("CI Input");
			} else if (decoderSource == 5) {
				jcbDecoderSource.setSelectedItem("BISS Input");
			} else if (decoderSource == 2) { 
				// Code 2 selects IP Input only under the board-type test that made updateSource
				// add it: low byte 2, or low byte 3 with bit 16 set.
				int externalBoardType = getExternalBoardType();
				if (externalBoardType >= 0) {
					int externalBoardTypeFlag = (externalBoardType & 0x000000FF);
					int defineTypeFlag = (externalBoardType & 0x00010000) >> 16;
					if (externalBoardTypeFlag == 2) {
						jcbDecoderSource.setSelectedItem("IP Input");
					} else if ((externalBoardTypeFlag == 3)
							&& defineTypeFlag == 1) {
						jcbDecoderSource.setSelectedItem("IP Input");
					}
				}
			}  else if (decoderSource == 6) {
				jcbDecoderSource.setSelectedItem("Remux Input");
			}
			// The combo is enabled for every code other than -1, even when no item matched.
			jcbDecoderSource.setEnabled(true);
		}
	}

	/**
	 * 得到解码节目 
	 * @return
	 */
    public int getDecoderProgram() {
		// With the mode combo enabled the packed program is returned even while the program combo
		// is disabled under First Service; without a mode, an enabled program combo is required,
		// otherwise -1.
		if (jcbDecoderMode.isEnabled()) {
			return getDecoderOutProgramInfo();
		} else {
		    if (jcbDecoderProgram.isEnabled()) {
				return getDecoderOutProgramInfo();
			}
		}
		
		return -1;
	}

	/**
	 * 设置解码节目
	 * @param decoderProgram
	 */
    protected void setDecoderProgram(int decoderProgram) {
		// -1 disables the program combo and nothing else changes.
		if (decoderProgram == -1) {
			jcbDecoderProgram.setEnabled(false);
			return;
		}

		try {
			// 低16位为节目号，其上13位为PMT PID
			int decoderSid = (decoderProgram & 0x0000ffff);
			int decoderPmtPid = ((decoderProgram >> 16) & 0x00001fff);
			if (decoderSid == 0 && decoderPmtPid == 0) {
				return;
			}
			
			if (jcbDecoderProgram.getItemCount() != 0) {
				// Matches against the old program number and old PMT PID of the list stored by
				// setDecoderProgramInfos, the same fields getDecoderOutProgramInfo packs; the
				// first match is passed to setShowItem.
				for (ProgramListBean programInfo : this.decoderProgramInfos) {
					int oldPn = programInfo.getOld_programNumber();
					int oldPmtPid = programInfo.getOld_pmt_pid();
					if (oldPn == decoderSid && oldPmtPid == decoderPmtPid) {
						setShowItem(jcbDecoderProgram, programInfo);
						break;
					}
				}
			}
			
			// 选择相应的模式
			if (jcbDecoderMode.getSelectedIndex() == 0) {
				jcbDecoderProgram.setEnabled(true);
			} else {
				jcbDecoderProgram.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 得到解码模式 
	 * @return
	 */
    public int getDecoderMode() {
		// Returns the mode index, or -1 when setDecoderMode has disabled the combo.
		if (jcbDecoderMode.isEnabled()) {
			return jcbDecoderMode.getSelectedIndex();
		} else {
			return -1;
		}
	}

	/**
	 * 设置解码模式 
	 * @param mode
	 */
	private void setDecoderMode(int mode) {
		// -1 disables the combo. Changing the selected index fires itemStateChanged, which acts on
		// the program combo as described there.
		if (mode == -1) {
			jcbDecoderMode.setEnabled(false);
		} else {
			jcbDecoderMode.setEnabled(true);
            jcbDecoderMode.setSelectedIndex(mode);
		}
	}
	
	/**
	 * 得到视频制式
	 * 
	 * @return
	 */
	@Override
    public int getVideoStandard() {
		// Inverse of setVideoStandard, matched by item text: Auto gives just videoStandardFlag and
		// the others codes 1 through 11 ORed with it, ending with 480P 59.94 as 11. A disabled
		// combo or unknown text gives -1.
		if (jcbVideoStandard.isEnabled()) {
			String item = jcbVideoStandard.getSelectedItem().toString();

			if (item.equals("Auto")) {
				return videoStandardFlag;
			} else if (item.equals("625*576I 50")) {
				return videoStandardFlag | 0x00000001;
			} else if (item.equals("525*480I 60")) {
				return videoStandardFlag | 0x00000002;
			} else if (item.equals("720*576P 50")) {
				return videoStandardFlag | 0x00000003;
			} else if (item.equals("720*480P 60")) {
				return videoStandardFlag | 0x00000004;
			} else if (item.equals("1280*720P 50")) {
				return videoStandardFlag | 0x00000005;
			} else if (item.equals("1280*720P 60")) {
				return videoStandardFlag | 0x00000006;
			} else if (item.equals("1920*1080I 50")) {
				return videoStandardFlag | 0x00000007;
			} else if (item.equals("1920*1080I 60")) {
				return videoStandardFlag | 0x00000008;
			} else if (item.equals("1920*1080I 59.94")) {
				return videoStandardFlag | 0x00000009;
			} else if (item.equals("720P 59.94")) {
				return videoStandardFlag | 0x0000000a;
			} else if (item.equals("480P 59.94")) {
				return videoStandardFlag | 0x0000000b;
			}
		}
		return -1;
	}
	
	/**
	 * 设置视频制式
	 * 
	 * @param videoStandard
	 */
	@Override
    protected void setVideoStandard(int videoStandard) {
	    // Values below zero disable the combo. Without bit 16 the whole value is the code; with it
	    // only the low byte is, so 0x10C0B selects code 11, 480P 59.94. Codes outside 0 to 11, or
	    // whose item was not inserted for this device, leave the selection as it was but still
	    // enable the combo.
	    int selected = 0;
	    
		if (videoStandard < 0) {
			jcbVideoStandard.setEnabled(false);
		} else {
			// 版本信息
			boolean newType = (((videoStandard >> 16) & 0x00000001) == 1);
			selected = videoStandard;
			// 制式
			if (newType) {
				selected = (videoStandard & 0x000000FF);
			}

			switch (selected) {
			case 0:
				jcbVideoStandard.setSelectedItem("Auto");
				break;
			case 1:
				jcbVideoStandard.setSelectedItem("625*576I 50");
				break;
			case 2:
				jcbVideoStandard.setSelectedItem("525*480I 60");
				break;
			case 3:
				jcbVideoStandard.setSelectedItem("720*576P 50");
				break;
			case 4:
				jcbVideoStandard.setSelectedItem("720*480P 60");
				break;
			case 5:
				jcbVideoStandard.setSelectedItem("1280*720P 50");
				break;
			case 6:
				jcbVideoStandard.setSelectedItem("1280*720P 60");
				break;
			case 7:
				jcbVideoStandard.setSelectedItem("1920*1080I 50");
				break;
			case 8:
				jcbVideoStandard.setSelectedItem("1920*1080I 60");
				break;
			case 9:
				jcbVideoStandard.setSelectedItem("1920*1080I 59.94");
				break;
			case 10:
				jcbVideoStandard.setSelectedItem("720P 59.94");
				break;
			case 11:
				jcbVideoStandard.setSelectedItem("480P 59.94");
				break;
			}
			jcbVideoStandard.setEnabled(true);
		}
	}
	
	/**
	 * 得到屏幕格式 
	 * @return
	 */
	@Override
    public int getVideoScreen() {
		// Returns the code ORed with videoScreenPreFlag: 4:3 Full 0, 4:3 Letterbox 1, 16:9 Full 2,
		// Auto 3 and 16:9 Letterbox 4; with a stored flag of 0x10500, 16:9 Full gives 0x10502. A
		// disabled combo gives -1.
		if (jcbVideoScreen.isEnabled()) {
			String selItem = jcbVideoScreen.getSelectedItem().toString();
			
			if ("4:3 Full".equals(selItem)) {
				return videoScreenPreFlag;
			} else if ("4:3 Letterbox".equals(selItem)) {
				return videoScreenPreFlag | 0x00000001;
			} else if ("16:9 Full".equals(selItem)) {
				return videoScreenPreFlag | 0x00000002;
			} else if ("16:9 Letterbox".equals(selItem)) {
				return videoScreenPreFlag | 0x00000004;
			} else if ("Auto".equals(selItem)) { 
				return videoScreenPreFlag | 0x00000003;
			} 
		}
		
		return -1;
	}

	/**
	 * 设置屏幕格式 
	 * @param videoScreen
	 */
	@Override
    protected void setVideoScreen(int videoScreen) {
		// Decodes like setVideoStandard: with bit 16 set only the low byte is the code, so 0x10504
		// selects 16:9 Letterbox, which exists only if updateVideoScreenItem inserted it.
		if (videoScreen < 0) {
			jcbVideoScreen.setEnabled(false);
		} else {
			int videoScreenDefinedFlag = (videoScreen & 0x00010000) >> 16;// 0 or1
			boolean newType = videoScreenDefinedFlag == 0 ? false : true;
			int selected = videoScreen;
			if (newType) {
				selected = (videoScreen & 0x000000FF);
			}
			switch (selected) {
			case 0:
				jcbVideoScreen.setSelectedItem("4:3 Full");
				break;
			case 1:
				jcbVideoScreen.setSelectedItem("4:3 Letterbox");
				break;
			case 2:
				jcbVideoScreen.setSelectedItem("16:9 Full");
				break;
			case 3:
				jcbVideoScreen.setSelectedItem("Auto");
				break;
			case 4:
				jcbVideoScreen.setSelectedItem("16:9 Letterbox");
				break;
			}
			jcbVideoScreen.setEnabled(true);
		}
	}

	/**
	 * 获取DVB字幕 
	 * @return
	 */
	@Override
	public String getDvbSubTitleLang() {
		// Encodes the DVB subtitle choice in the form setDvbSubtitleLang reads. A cleared checkbox
		// or the No DVB Subtitle placeholder gives Off0 in the indexed form and Off otherwise; a
		// real language gives its full name when flag is false, or its first three characters plus
		// its combo index, so eng at index 2 gives eng2.
		String title="";
		StringBuilder sb= new StringBuilder();
		if (!jcbDvbSubtitleLangEnable.isSelected()) {
			if(jcbDvbSubtitleLang.getSelectedItem().toString().equals("No DVB Subtitle")){
				if (!flag) {
					title="Off";
				} 
			else {
				title="Off0";
				}
			}		
			else
			{
				if (!flag) {
					title = "Off";
				} else {
					title = "Off0";
				}
			}
		}
		else {
			if (jcbDvbSubtitleLang.getSelectedItem().toString()
					.equals("No DVB Subtitle")) {
				if (!flag) {
					title = "Off";
				} else {
					title = "Off0";
				}
			} else {
				DvbSubtitleLanguage dvbSubtitleLanguage = (DvbSubtitleLanguage) jcbDvbSubtitleLang
						.getSelectedItem();
				String dvbSubtitle = dvbSubtitleLanguage.getSubtitleLanguage();
				if (!flag) {
					title = dvbSubtitle;
				} else {
					// The language needs at least three characters here; the index is the item's
					// position in the combo, which setDvbSubtitleLang compares with its loop
					// position when reading the value back.
					sb.append(dvbSubtitle.substring(0, 3));
					sb.append(jcbDvbSubtitleLang.getSelectedIndex());
					sb.trimToSize();
					title = sb.toString();
				}
			}
		}
		return title;
	}
	
	/**
	 * 设置DVB字幕 
	 * @param dvbSubtitleLang
	 */
	@Override
    @SuppressWarnings("unchecked")
	protected void setDvbSubtitleLang(String dvbSubtitleLang) {
		// A null value changes nothing. A four-character value is split into a three-character
		// language and a one-digit index, eng2 into eng and 2, and a non-digit fourth character
		// makes the Integer constructor throw NumberFormatException. Any other length clears flag,
		// switching both subtitle getters to the unindexed form; no code in this class sets it
		// back to true.
		if (dvbSubtitleLang != null) {
			String dvbSubtitle = ""; 
			int index = 0; 

			String title = dvbSubtitleLang;
			if (title.length() == 4) {
				dvbSubtitle = title.substring(0, title.length() - 1);
				index = new Integer(title.substring(3, title.length()));
			} else {
				flag = false;
			}
			// 判断title内容，若为Off则只显示title
			if (dvbSubtitle.equalsIgnoreCase("Off")
					|| title.equalsIgnoreCase("Off")) {
				// Both Off and Off0 land here, in any letter case.
				jcbDvbSubtitleLangEnable.setText("OFF");
				jcbDvbSubtitleLangEnable.setSelected(false);
				jcbDvbSubtitleLang.setEnabled(false);
			} else {
				// Selecting the checkbox fires itemStateChanged when its state changes, which
				// relabels it ON and enables the combo. The loop then selects the first item whose
				// language equals the whole value, or equals the split language at the matching
				// index.
				jcbDvbSubtitleLangEnable.setSelected(true);
				// 对选项进行循环处理，DvbSubtitleLanguage对象
				for (int i = 0; i < jcbDvbSubtitleLang.getItemCount(); i++) {
					Object item = jcbDvbSubtitleLang.getItemAt(i);
					if (item instanceof DvbSubtitleLanguage) {
						DvbSubtitleLanguage dvbLanguage = (DvbSubtitleLanguage) item;
						String dvbTitle = dvbLanguage.getSubtitleLanguage();
						if (title.equals(dvbTitle) // 如果title等于itemlang
								|| (dvbSubtitle.equals(dvbTitle) && index == i)) { // 或语言相同且序号相等
							jcbDvbSubtitleLang.setSelectedItem(dvbLanguage);
							break;
						}
					} else {
						// 不是字幕对象则关闭字幕使能
						jcbDvbSubtitleLangEnable.setText("OFF");
						// The first item that is not a DvbSubtitleLanguage, such as the No DVB
						// Subtitle placeholder, switches the checkbox off and disables it, ending
						// the scan.
						jcbDvbSubtitleLangEnable.setSelected(false);
						jcbDvbSubtitleLangEnable.setEnabled(false);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 设置EBU字幕 
	 * @param ebuSubtitleLang
	 */
	@Override
    @SuppressWarnings("unchecked")
	protected void setEbuSubtitleLang(String ebuSubtitleLang) {
		// Same decoding as setDvbSubtitleLang, including clearing flag for values that are not
		// four characters long.
		if (ebuSubtitleLang != null) {
			String ebuSubtitle = ""; 
			int index = 0; 

			String title = ebuSubtitleLang;
			if (title.length() == 4) {
				ebuSubtitle = title.substring(0, title.length() - 1);
				index = new Integer(title.substring(3, title.length()));
			} else {
				flag = false;
			}

			// 判断title内容，若为Off则只显示title
			if (ebuSubtitle.equalsIgnoreCase("Off")
					|| title.equalsIgnoreCase("Off")) {
				jcbEbuSubtitleLangEnable.setText("OFF");
				jcbEbuSubtitleLangEnable.setSelected(false);
				jcbEbuSubtitleLang.setEnabled(false);
			} else {
				jcbEbuSubtitleLangEnable.setSelected(true);
				// 对选项进行循环处理，EbuSubtitleLanguage对象
				for (int i = 0; i < jcbEbuSubtitleLang.getItemCount(); i++) {
					Object item = jcbEbuSubtitleLang.getItemAt(i);
					if (item instanceof EbuSubtitleLanguage) {
						EbuSubtitleLanguage ebuLanguage = (EbuSubtitleLanguage) item;
						String ebuTitle = ebuLanguage.getSubtitleLanguage();
						// By operator precedence the test reads as the whole value equals the
						// language, or the split language matches and index equals the position,
						// the same rule as the DVB setter.
						if (title.equals(ebuTitle) // 如果title等于itemlang
								|| (ebuSubtitle.equals(ebuTitle))
								&& index == i) { // 或语言相同且序号相等
							jcbEbuSubtitleLang.setSelectedItem(ebuLanguage);
							break;
						}
					} else {
						// 不是字幕对象则关闭字幕使能
						jcbEbuSubtitleLangEnable.setText("OFF");
						jcbEbuSubtitleLangEnable.setSelected(false);
						jcbEbuSubtitleLangEnable.setEnabled(false);
						// Unlike the DVB setter, a non-EBU item disables the checkbox and the scan
						// goes on to later items.
						continue;
					}
				}
			}
		}
	}

	

	/**
	 * 获取EBU字幕 
	 * @return
	 */
	@Override
	public String getEbuSubtitleLang() {
		// Same encoding as getDvbSubTitleLang with No EBU Subtitle as the placeholder: Off0 or Off
		// when off, otherwise the full language or its first three characters plus its combo
		// index.
		String title = "";
		StringBuilder sb = new StringBuilder();
		if (!jcbEbuSubtitleLangEnable.isSelected()) {
			if (jcbEbuSubtitleLang.getSelectedItem().toString()
					.equals("No EBU Subtitle")) {
				if (!flag) {
					title = "Off";
				} else {
					title = "Off0";
				}
			} else {
				if (!flag) {
					title = "Off";
				} else {
					title = "Off0";
				}
			}

		} else {
			if (jcbEbuSubtitleLang.getSelectedItem().toString()
					.equals("No EBU Subtitle")) {
				if (!flag) {
					title = "Off";
				} else {
					title = "Off0";
				}
			} else {
				EbuSubtitleLanguage ebuTitle = (EbuSubtitleLanguage) jcbEbuSubtitleLang
						.getSelectedItem();
				String ebuSubtitle = ebuTitle.getSubtitleLanguage();
				if (!flag) {
					title = ebuSubtitle;
				} else {
					sb.append(ebuSubtitle.substring(0, 3));
					sb.append(jcbEbuSubtitleLang.getSelectedIndex());
					sb.trimToSize();
					title = sb.toString();
				}

			}
		}
		return title;
	}

	/**
	 * 获取Video Alarm 
	 * @return
	 */
	public int getVideoAlarm() {
		// Index 0 Disable or 1 Enable, or -1 when a negative value disabled the combo.
		if (jcbVideoOutAlarmEn.isEnabled()) {
			return jcbVideoOutAlarmEn.getSelectedIndex();
		} else {
			return -1;
		}
	}

	/**
	 * 设置Video Alarm 
	 * 
	 * @param index
	 */
	private void setVideoAlarm(int index) {
		// Negative values disable the combo; other values select that index, and an index of 2 or
		// more makes setSelectedIndex throw IllegalArgumentException.
		if (index < 0) {
			jcbVideoOutAlarmEn.setEnabled(false);
		} else {
			jcbVideoOutAlarmEn.setSelectedIndex(index);
			jcbVideoOutAlarmEn.setEnabled(true);
		}
	}
	
	/**
	 * 得到音频语言 
	 * @return
	 */
	@Override
    public String getAudioLang() {
		// Returns the selected packed language string, or null when the combo is disabled or holds
		// the No Audio placeholder.
		if (jcbAudioLang.isEnabled()) {
			String s = (String)jcbAudioLang.getSelectedItem();
			if ("No Audio".equals(s)) {
				return null;
			} else {
				return s;
			}
	    }
		return null;
	}
	
	/**
	 * 设定选择的音频语言
	 * 
	 * @param audioLang
	 */
	@Override
    protected void setAudioLang(String audioLang) {
		// null disables the combo. A value found by itemExists is selected; otherwise the first
		// item is selected, and an empty combo first gets No Audio and is disabled, so index 0
		// exists either way.
		if (audioLang == null) {
			jcbAudioLang.setEnabled(false);
		} else {
			int index = itemExists(jcbAudioLang, audioLang);
			if (index != -1) {
				jcbAudioLang.setSelectedIndex(index);
			} else {
				// 没有则把No Audio设置到第一个
				int itemCount = jcbAudioLang.getItemCount();
				if (itemCount == 0) {
					jcbAudioLang.addItem("No Audio");
					jcbAudioLang.setEnabled(false);
				}
				jcbAudioLang.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * 获得Audio-2的模式索引值
	 * 
	 * @return
	 */
	public int getAudio2Mode() {
		// Indices 0 to 2 are returned as they are and any other index, including -1 for no
		// selection, is reported as 3 (Left); -1 is returned only when the combo is disabled.
		if (jcbAudio2Mode.isEnabled()) {
			int index = jcbAudio2Mode.getSelectedIndex();
			if (index == 0) {
				return 0; // Stereo
			} else if (index == 1) {
				return 1; // Mono
			} else if (index == 2) {
				return 2; // Right
			} else {
				return 3; // Left
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * 设定Audio-2模式
	 * 
	 * @param audio2Mode
	 *            ,设定的音频2模式值
	 */
	private void setAudio2Mode(int audio2Mode) {
		// Negative values disable the combo; 0 to 3 select the matching mode, and larger values
		// keep the previous selection while still enabling it.
		if (audio2Mode < 0) {
			jcbAudio2Mode.setEnabled(false);
		} else {
			switch (audio2Mode) {
			case 0:
				jcbAudio2Mode.setSelectedIndex(0);
				break;
			case 1:
				jcbAudio2Mode.setSelectedIndex(1);
				break;
			case 2:
				jcbAudio2Mode.setSelectedIndex(2);
				break;
			case 3:
				jcbAudio2Mode.setSelectedIndex(3);
				break;
			}
			jcbAudio2Mode.setEnabled(true);
		}
	}
	
	/**
	 *  得到Audio-2音量等级 
	 * @return
	 */
	public String getAudio2Level() {
		// Returns the trimmed field text, possibly empty, or null when the field is disabled.
		if (jnfAudio2Level.isEnabled()) {
			return jnfAudio2Level.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * 设定音量2等级
	 * 
	 * @param audio2Level
	 */
	private void setAudio2Level(int audio2Level) {
		// Audio-2 Level
		if (audio2Level < 0) {
			// Negative levels disable the field. Otherwise both field and slider are set; the
			// slider's 0 to 99 range clamps larger values, and when its value changes stateChanged
			// copies it back into the field.
			jnfAudio2Level.setEnabled(false);
		} else {
			jnfAudio2Level.setText(String.valueOf(audio2Level));
			jsAudio2Level.setValue(audio2Level);
			jnfAudio2Level.setEnabled(true);
		}
	}
	
	/**
	 * 得到音频语言 
	 * @return
	 */
	public String getAudio2Lang() {
		// Same rules as getAudioLang, for the second output.
		if (jcbAudio2Lang.isEnabled()) {
			String s = (String)jcbAudio2Lang.getSelectedItem();
			if ("No Audio".equals(s)) {
				return null;
			} else {
				return s;
			}
	    }
		return null;
	}

	/** 
	 * 设定选择的音频语言
	 * 
	 * @param audio2Lang
	 */
	private void setAudio2Lang(String audio2Lang) {
		// Same rules as setAudioLang, for the second output's combo.
		if (audio2Lang == null) {
			jcbAudio2Lang.setEnabled(false);
		} else {
			int index = itemExists(jcbAudio2Lang, audio2Lang);
			if (index != -1) {
				jcbAudio2Lang.setSelectedIndex(index);
			} else {
				// 没有则把No Audio设置到第一个
				int itemCount = jcbAudio2Lang.getItemCount();
				if (itemCount == 0) {
					jcbAudio2Lang.addItem("No Audio");
					jcbAudio2Lang.setEnabled(false);
				}
				jcbAudio2Lang.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * 获取Audio Alarm 
	 * @return
	 */
	public int getAudioAlarm() {
		// Index 0 Disable or 1 Enable, or -1 when the combo is disabled.
		if (jcbAudioOutAlarmEn.isEnabled()) {
			return jcbAudioOutAlarmEn.getSelectedIndex();
		} else {
			return -1;
		}
	}

	/**
	 * 设置Audio Alarm 
	 * 
	 * @param index
	 */
	private void setAudioAlarm(int index) {
		// Same rules as setVideoAlarm, for the audio alarm combo.
		if (index < 0) {
			jcbAudioOutAlarmEn.setEnabled(false);
		} else {
			jcbAudioOutAlarmEn.setSelectedIndex(index);
			jcbAudioOutAlarmEn.setEnabled(true);
		}
	}

	/**
	 * 对解码器的信息点UI进行更新显示
	 */
	public void displayDecoderProgramInfos() {
		// Reloads only the program list and selected program from the first program entry in the
		// bean; unlike the private overload it leaves the source list and mode as they are.
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderInfoBean
				.getDecoderProgramInfos();
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos
				.elementAt(0);
		Vector<ProgramListBean> programInfos = decoderProgramInfo.getDecoderProgramInfos();

		// 现有的节目信息
		int selDecoderProgram = decoderProgramInfo.getProgram();
		setDecoderProgramInfos(programInfos);
		setDecoderProgram(selDecoderProgram);
	}

	/**
	 * 添加解码器显示节目
	 * 
	 * @param decoderProgramInfos
	 *            传送过来的解码信息
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		// 清空节目
		curDecoderProgram = 0;
		// curDecoderProgram was reset to 0 just above. Emptying the program combo fires an action
		// event, and with no items getDecoderOutProgramInfo packs 0, matching the reset value;
		// adding the first new program selects it and fires actionPerformed again, where a
		// different value reaches decoderProgramChange.
		this.decoderProgramInfos = decoderProgramInfos;
		jcbDecoderProgram.removeAllItems();
		// 将所有字幕、语言进行清空
		jcbDvbSubtitleLang.removeAllItems();
		// Subtitle and audio lists are cleared along with the programs because
		// showAvailableDvbAndEbuSubtitle and showAvailableLanguage fill them from the selected
		// program.
		jcbEbuSubtitleLang.removeAllItems();
		jcbAudioLang.removeAllItems();
		// 如果为P3500、P5000或P5003时
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 3500:
		case 5000:
		case 5003:
		    jcbAudio2Lang.removeAllItems();
			break;
	    default:
	    	break;
		}
		// A null list leaves the program combo empty, which takes the placeholder branch below.
		if (decoderProgramInfos != null) {
			// 如果不为空则进行重新添加
			for (ProgramListBean programInfo : decoderProgramInfos) {
				jcbDecoderProgram.addItem(programInfo);
			}
		}
		// 如果值为空时
		if (jcbDecoderProgram.getItemCount() == 0) {
			// DVB字幕
			jcbDvbSubtitleLang.addItem("No DVB Subtitle");
			// EBU字幕
			jcbEbuSubtitleLang.addItem("No EBU Subtitle");
			// DVB字幕
            jcbDvbSubtitleLangEnable.setText("OFF");
            // With no programs every subtitle and audio control gets a placeholder and is turned
            // off, which the subtitle getters report as an Off form and the audio language getters
            // as null.
            jcbDvbSubtitleLangEnable.setSelected(false);
            jcbDvbSubtitleLangEnable.setEnabled(false);
            // EBU字幕
            jcbEbuSubtitleLangEnable.setText("OFF");
			jcbEbuSubtitleLangEnable.setSelected(false);
            jcbEbuSubtitleLangEnable.setEnabled(false);
			// 音频语言，无音频
			jcbAudioLang.addItem("No Audio");
			jcbAudioLang.setEnabled(false);
			// 音频2信息
			switch (deviceType) {
			case 3500:
			case 5000:
			case 5003:
				// 所有语言显示为no audio
				jcbAudio2Lang.addItem("No Audio");
				jcbAudio2Lang.setEnabled(false);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 显示DVB和EBU字幕
	 */
	public void showAvailableDvbAndEbuSubtitle() {
		// DVB字幕设置
		Vector<DvbSubtitleInfo> dvbSubtitleInfos;
		Vector<DvbSubtitleLanguage> dvbLanguages;
		// DVB字幕
		// ProgramInfo选择程序的节目
		Object selItem = jcbDecoderProgram.getSelectedItem();
		// Refills both subtitle combos from the selected program and changes nothing when no
		// ProgramListBean is selected. Each subtitle entry may carry several languages and all are
		// listed in order, so the combo index the subtitle getters encode counts across entries;
		// the program's subtitle vectors must not be null, since size() is called on them.
		if (selItem instanceof ProgramListBean) {
			ProgramListBean selProgram = (ProgramListBean) selItem;
			// 如果不为空
			if (selProgram != null) {
				// 获得DvbSubtitleInfo子项
				dvbSubtitleInfos = selProgram.getDvbSubtitleInfos();
				// 添加DvbSubtitle显示
				jcbDvbSubtitleLang.removeAllItems();
				if (dvbSubtitleInfos.size() != 0) {
					for (DvbSubtitleInfo dvbSubtitleInfo : dvbSubtitleInfos) {
						dvbLanguages = dvbSubtitleInfo.getDvbLanguages();
						// 添加语言
						for (DvbSubtitleLanguage dvbLanguage : dvbLanguages) {
							jcbDvbSubtitleLang.addItem(dvbLanguage);
						}
					}
					// Finding subtitles turns the checkbox on and enables the combo; an empty list
					// instead shows the placeholder with checkbox and combo off and disabled.
					jcbDvbSubtitleLangEnable.setText("ON"); // DVB字幕
					jcbDvbSubtitleLangEnable.setSelected(true);
					jcbDvbSubtitleLangEnable.setEnabled(true);
					jcbDvbSubtitleLang.setEnabled(true);
				} else {
					jcbDvbSubtitleLangEnable.setText("OFF"); // DVB字幕
					jcbDvbSubtitleLangEnable.setSelected(false);
					jcbDvbSubtitleLangEnable.setEnabled(false);
					jcbDvbSubtitleLang.addItem("No DVB Subtitle");
					jcbDvbSubtitleLang.setEnabled(false);
				}
				// EBU字幕设置
				Vector<EbuSubtitleInfo> ebuSubtitleInfos;
				EbuSubtitleInfo ebuSubtitleInfo;
				Vector<EbuSubtitleLanguage> ebuLanguages;
				// 获得EbuSubtitleInfo子项
				ebuSubtitleInfos = selProgram.getEbuSubtitleInfos();
				// 添加EbuSubtitle显示
				jcbEbuSubtitleLang.removeAllItems();
				// The EBU combo is refilled by the same rules as the DVB one above.
				if (ebuSubtitleInfos.size() != 0) {
					for (int i = 0; i < ebuSubtitleInfos.size(); i++) {
						ebuSubtitleInfo = ebuSubtitleInfos.get(i);
						ebuLanguages = ebuSubtitleInfo.getEbuLanguages();
						// 添加语言
						for (EbuSubtitleLanguage ebuLanguage : ebuLanguages) {
							jcbEbuSubtitleLang.addItem(ebuLanguage);
						}
					}
					jcbEbuSubtitleLangEnable.setText("ON"); // EBU字幕
					jcbEbuSubtitleLangEnable.setSelected(true);
					jcbEbuSubtitleLangEnable.setEnabled(true);
					jcbEbuSubtitleLang.setEnabled(true);
				} else {
					jcbEbuSubtitleLangEnable.setText("OFF"); // EBU字幕
					jcbEbuSubtitleLangEnable.setSelected(false);
					jcbEbuSubtitleLangEnable.setEnabled(false);
					jcbEbuSubtitleLang.addItem("No EBU Subtitle");
					jcbEbuSubtitleLang.setEnabled(false);
				}
			}
		}
	}

	/**
	 * 显示当前节目所有的语言
	 * 
	 * @param programInfo
	 *            当前的节目信息
	 */
	@SuppressWarnings("unchecked")
	public void showAvailableLanguage(int programInfo) {
		// 音频设置
		Vector<AudioInfo> audioInfos;
		// Rebuilds the audio language combos from the selected program's audio streams and
		// reselects the language stored in the bean's audio output entries.
		AudioInfo audioInfo;
		ProgramListBean programListBean;
		int deviceType;
		AudioOutputInfo audioOutputInfo;
		Vector<AudioOutputInfo> audioOutputInfos;
		String audioLang;
		// 初始化
		jcbAudioLang.removeAllItems();
		// Both combos start empty and enabled; if the program combo is disabled while Manual
		// Selection is chosen, they stay that way.
		jcbAudioLang.setEnabled(true);

		deviceType = getDeviceType();
		switch (deviceType) {
		case 3500:
		case 5000:
		case 5003:
			jcbAudio2Lang.removeAllItems();
			jcbAudio2Lang.setEnabled(true);
			break;
		default:
			break;
		}

		// Languages are listed when a program can be chosen, or under First Service, where the
		// program combo is disabled but still selects its first program.
		if (jcbDecoderProgram.isEnabled()
				|| jcbDecoderMode.getSelectedIndex() == 1) {
			if (jcbDecoderProgram.getItemCount() != 0) {
				// 得到当前的节目
				programListBean = (ProgramListBean) jcbDecoderProgram.getSelectedItem();
				// 现有的节目信息
				audioInfos = programListBean.getAudioInfos();
				if (audioInfos != null) {
					Vector<String> availableLanguages = new Vector<String>();
					// 添加语言
					for (int i = 0; i < audioInfos.size(); i++) {
						audioInfo = audioInfos.get(i);
						Vector<AudioLanguage> audioLanguages = audioInfo.getAudioLanguages();
						if (audioLanguages != null) {
							for (AudioLanguage audioLanguage : audioLanguages) {
								String availableLanguage = audioLanguage.getAvailableLanguage();
								String pidStr = String.valueOf(audioInfo.getAudioPid());
								StringBuilder sb = new StringBuilder();
								// Each entry is packed as language, running entry number across
								// all audio streams, PID padded to four digits, then audio format;
								// the first entry eng with PID 65 and format 3 gives eng000653.
								// PIDs with four or more digits get no padding.
								for (int j = 0; j < 4 - pidStr.length(); j++) {
									sb.append("0");
								}
								sb.append(pidStr);
								sb.trimToSize();
								pidStr = sb.toString();
								sb.delete(0, sb.length());
								sb.append(availableLanguage);
								sb.append(availableLanguages.size());
								sb.append(pidStr);
								sb.append(audioInfo.getAudioFormat());
								sb.trimToSize();
								availableLanguages.addElement(sb.toString());
								sb = null;
							}
						}
					}

					audioOutputInfos = decoderInfoBean.getAudioOutInfos();
					// Audio-1
					audioOutputInfo = audioOutputInfos.elementAt(0);
					// Audio-1 is filled and reselected only when the bean's first audio output has
					// a language; otherwise its combo stays empty and enabled.
					audioLang = audioOutputInfo.getAudioLang();
					if (audioLang != null) {
						for (String availableLanguage : availableLanguages) {
							jcbAudioLang.addItem(availableLanguage);
						}
						// 设置语言
						setAudioLang(audioLang);
					}
					// Audio-2
					switch (deviceType) {
					case 3500:
					case 5000:
					case 5003:
						// Audio-2 reads the second audio output entry in the same way on the three
						// two-output types.
						audioOutputInfo = audioOutputInfos.elementAt(1);
						audioLang = audioOutputInfo.getAudioLang();
						if (audioLang != null) {
							for (String availableLanguage : availableLanguages) {
								jcbAudio2Lang.addItem(availableLanguage);
							}
							// 设置语言
							setAudio2Lang(audioLang);
						}
						break;
					default:
						break;
					}
				} else {
					// 无音频则显示No Audio
					jcbAudioLang.addItem("No Audio");
					jcbAudioLang.setEnabled(false);
					switch (deviceType) {
					case 3500:
					case 5000:
					case 5003:
						jcbAudio2Lang.addItem("No Audio");
						jcbAudio2Lang.setEnabled(false);
						break;
					default:
						break;
					}
				}
			} else {
				jcbAudioLang.addItem("No Audio");
				jcbAudioLang.setEnabled(false);
				// 音频2信息
				switch (deviceType) {
				case 3500:
				case 5000:
				case 5003:
					// 所有语言显示为no audio
					jcbAudio2Lang.addItem("No Audio");
					jcbAudio2Lang.setEnabled(false);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * 解析新的音频信息
	 * 
	 * @param audioInfos
	 * @param temp
	 */
	@SuppressWarnings("unchecked")
	private void parseNewAudioLanguage(Vector<AudioInfo> audioInfos,
			JComboBox temp) {
		// Builds the same packed form as showAvailableLanguage, with DecimalFormat doing the
		// four-digit padding so PID 65 becomes 0065, but the number after the language restarts at
		// 0 for each audio stream instead of running across all of them.
		DecimalFormat df = new DecimalFormat("0000");

		if (audioInfos != null) {
			// 遍历audioInfo
			for (AudioInfo audioInfo : audioInfos) {
				Vector<AudioLanguage> audioLanguages = audioInfo
						.getAudioLanguages();
				// 将所有可用语言添加
				if (audioLanguages != null) {
					for (int i = 0; i < audioLanguages.size(); i++) {
						AudioLanguage audioLan = audioLanguages
								.get(i);
						// 可用的语言
						String availableLanguage = audioLan
								.getAvailableLanguage();
						// 音频PID
						int audioPid = audioInfo.getAudioPid();
						// 音频类型
						int audioType = audioInfo.getAudioFormat();

						// 添加语言，序号
						temp.addItem(availableLanguage + i
								+ df.format(audioPid) + audioType);
					}
				}
			}
		}
	}

	/**
	 * 返回P5000解码器Model
	 * 
	 * @return 解码器Model
	 */
	public P5000DecoderInfoBean getDecoderInfoBean() {
		return decoderInfoBean;
	}

	/**
	 * 返回P5000解码器Action
	 * 
	 * @return 解码器Action
	 */
	public DecoderInfoHandle getDecoderInfoHandle() {
		return decoderInfoHandle;
	}

	// 对解码源进行更新
    private void updateSource() {
        // Rebuilds the source list from bean values in a fixed order: Tuner Input or E3_G.703 by
        // input type, the ASI inputs by device type, IP Input by board type, CI Input in every
        // case, BISS Input when the BISS mode is 0, 1 or 2, and Remux Input when function
        // selection and mux switch are both 1.
        int deviceType = getDeviceType();
        int inputType = getInputType();
        int externalBoardType = getExternalBoardType();
        int functionSelection = decoderInfoBean.getFunctionSelection();
        int bissMode = decoderInfoBean.getBissMode();
        int muxSwitch = decoderInfoBean.getMuxSwitch();
        
        // 更新解码源列表
        jcbDecoderSource.removeAllItems();
        // curDecoderSource is set before any item is added because adding the first item to an
        // empty combo selects it and fires itemStateChanged, which calls the handle only when the
        // selected code differs from curDecoderSource; 1 matches a tuner or E3 first item, and 0
        // matches an ASI first item when there is no tuner.
        curDecoderSource = 1;
        
        if (inputType == 1
                || inputType == 2
                || inputType == 3
                || inputType == 5
                || inputType == 65541) {
            jcbDecoderSource.addItem("Tuner Input");
        } else if (inputType == 7) {
            jcbDecoderSource.addItem("E3_G.703");
        } else {
            curDecoderSource = 0;
        }
        
        switch (deviceType) {
        case 5000:
        case 5003:
            jcbDecoderSource.addItem("ASI-1 Input");
            jcbDecoderSource.addItem("ASI-2 Input");
            break;
        case 5002:
        case 5004:
        case 5005:
            jcbDecoderSource.addItem("ASI Input");
            break;
        case 3500:
            // Type 3500 adds no ASI items and keeps 1 even when no tuner item was added.
            curDecoderSource = 1;
            break;
        default:
            break;
        }
        
        if (externalBoardType >= 0) {
            // Low byte 2, or low byte 3 with bit 16 set, adds IP Input, so 0x10003 passes and
            // 0x00003 does not; a negative board type adds nothing.
            int externalBoardTypeFlag = (externalBoardType & 0x000000FF);
            int defineTypeFlag = (externalBoardType & 0x00010000) >> 16;
            
            if (externalBoardTypeFlag == 2) {
                jcbDecoderSource.addItem("IP Input");
            } else if ((externalBoardTypeFlag == 3)
                    && defineTypeFlag == 1) {
                jcbDecoderSource.addItem("IP Input");
            }
        }
        
        jcbDecoderSource.addItem("CI Input");
        
        if (bissMode == 0 || bissMode == 1 || bissMode == 2) {
            jcbDecoderSource.addItem("BISS Input");
        }
        
        // 是否启用Remux Mux
        if (functionSelection == 1 && muxSwitch == 1) {
            jcbDecoderSource.addItem("Remux Input");
        }
    }
	
	// 返回节目信息
	private int getDecoderOutProgramInfo() {
		// Packs the selected program with its old program number in bits 0 to 15 and old PMT PID
		// in bits 16 to 28: number 101 with PID 0x100 gives 0x00000065 | 0x01000000 = 0x01000065.
		// An empty combo gives 0.
		int selectedPN = 0;
		int selectedPMT_PID = 0;
		int outProgramInfo = 0;
		
		if (jcbDecoderProgram.getItemCount() != 0) {
			ProgramListBean programListBean = (ProgramListBean) jcbDecoderProgram
					.getSelectedItem();
			selectedPN = programListBean.getOld_programNumber();
			selectedPMT_PID = programListBean.getOld_pmt_pid();
			// 节目号占低16位，PMT PID占其上13位
			outProgramInfo = selectedPN & 0x0000FFFF;
			outProgramInfo = outProgramInfo | (((selectedPMT_PID) & 0x00001FFF) << 16);
		}
		return outProgramInfo;
	}
	
	/**
	 * 更新屏幕比例
	 * 
	 * @param videoScreen
	 *            当前屏幕比例
	 */
	private void updateVideoScreenItem(int videoScreen) {
		// 依据高16位，判断是否为增加了模式
		if (videoScreen < 0) {
            return;
        }

		// With bit 16 set, bits 8 to 15 give the number of ratios the device supports, and a count
		// of 5 inserts 16:9 Letterbox before Auto. videoScreenPreFlag keeps bit 16 and that count
		// byte, so 0x10503 leaves 0x10500, which getVideoScreen ORs into every code it returns.
		int videoScreenDefinedFlag = (videoScreen & 0x00010000) >> 16;// 0 or1
		boolean newType = (videoScreenDefinedFlag == 0) ? false : true;

		// 如果为新增加的类型且个数为5，则增加16:9 Letterbox
		if (newType) {
			int itemNum = (videoScreen & 0x0000FF00) >> 8;
			videoScreenPreFlag = videoScreen & 0x0001FF00;
			if (itemNum == 5) {
				jcbVideoScreen.insertItemAt("16:9 Letterbox", 3);
			}
		}
	}
	
	private int getDeviceType() {
		// Thin pass-throughs to the bean, read on each call rather than cached, so every branch on
		// device, input or board type sees the bean's current value.
		return decoderInfoBean.getDeviceType();
	}
	
	private int getInputType() {
		return decoderInfoBean.getInputType();
	}
	
	private int getExternalBoardType() {
		return decoderInfoBean.getExternalBoardType();
	}
}
