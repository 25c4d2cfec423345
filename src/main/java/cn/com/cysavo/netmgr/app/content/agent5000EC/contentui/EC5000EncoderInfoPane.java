/*
 * Shows and edits an encoder's video, audio and transport-stream output settings in one Swing
 * panel. setEncoderInfo loads a Trans_EncoderInfo: it first rebuilds the audio bit-rate list for
 * the incoming format and channel, then private setters select combo indexes or fill text fields,
 * and a value of -1 (or null for the service name) disables the control instead. Public getters
 * read the state back: combo getters return an integer code or -1 when disabled, and text getters
 * return trimmed text or null when disabled. Listeners keep the audio level text field and slider
 * in step. Changing the channel rebuilds the bit-rate list and reselects the previous rate by its
 * code.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * EC5000的编码器信息面板类。
 */
public class EC5000EncoderInfoPane extends JPanel
    implements ActionListener, ChangeListener, ItemListener{
    /**
     * Used only by itemStateChanged, to log a real change of audio channel.
     */
    private Logger logger = Logger.getLogger(getClass());
    
	/**
	 * Label texts come from languageSet lookups made while the panes are built; after layout no
	 * other method reads these fields.
	 */
	private JLabel jlVideoSource, jlVideoRateCtl, jlVideoBitRate,
	               jlVideoMode, jlAudioSource, jlAudioFormat, jlAudioChannel,
	               jlAudioBitRate, jlAudioAesGroup, jlAudioLevel, jlOutputServiceName,
	               jlOutputProgramNumber, jlOutputVideoPid, jlOutputPmtPid,
	               jlOutputAudioPid, jlOutputPcrPid;
	/**
	 * For each box, the item index is the integer code its getter returns and its setter selects.
	 * A disabled box means the value is unavailable, and its getter then returns -1.
	 */
	private JComboBox jcbVideoSource, jcbVideoRateCtl, jcbVideoMode, jcbAudioSource,
	               jcbAudioFormat, jcbAudioChannel, jcbAudioBitRate, jcbAudioAesGroup;
	/**
	 * The getters for these fields return trimmed text, or null when the field is disabled, so an
	 * unavailable value differs from an empty string "". jtfAudioLevel mirrors jsAudioLevel.
	 */
	private JTextField jtfVideoBitRate, jtfOutputServiceName, jtfOutputProgramNumber,
	               jtfOutputVideoPid, jtfOutputPmtPid, jtfOutputAudioPid, 
	               jtfOutputPcrPid, jtfAudioLevel;
	/**
	 * Range 0 to 63; actionPerformed and stateChanged keep it in step with jtfAudioLevel.
	 */
	private JSlider jsAudioLevel;
	/**
	 * The position in this array is the bit-rate code used by getAudioBitRate, setAudioBitRate and
	 * itemStateChanged; for example, code 7 is "128kbps". Single Channel shows entries 0 to 9 and
	 * Stereo shows entries 5 to 13.
	 */
	private String[] audioBitRateArray1 = {
			"32kbps", "48kbps", "56kbps", "64kbps",
			"80kbps", "96kbps", "112kbps", "128kbps",
			"160kbps", "192kbps", "224kbps", "256kbps", 
			"320kbps", "384kbps"
	};
	
	/**
	 * Shared PropertySet instance that translates each label key into display text.
	 */
	private PropertySet languageSet;
	
	/**
	 * Last channel code applied by setAudioChannel or itemStateChanged, -1 until one is applied.
	 * itemStateChanged compares the combo against it to tell a real channel change from a
	 * reselection.
	 */
	private int audioChannel = -1;
	
	/**
	 * 构造方法。
	 */
	public EC5000EncoderInfoPane(){
		// Must be set before buildUI, because every build method looks up its label and border
		// texts through it.
		languageSet = PropertySet.getInstance();
		
		// initListener must run after buildUI: it registers on jcbAudioChannel, jtfAudioLevel and
		// jsAudioLevel, which are still null before the panes are built. Registering afterwards
		// also keeps the first addItem calls from reaching itemStateChanged.
		buildUI();
		initListener();
	}
	
	/**
	 * 生成UI。
	 */
	private void buildUI(){
		this.setLayout(new BorderLayout());
		// The single grid panel sits in CENTER, so it receives all the space of this panel.
		JPanel vaOutPane = buildVAOutPane();
		this.add(vaOutPane, BorderLayout.CENTER);
	}
	private void initListener(){
		jcbAudioChannel.addItemListener(this);
		jtfAudioLevel.addActionListener(this);
		jsAudioLevel.addChangeListener(this);
	}
	
	/**
	 * 生成输出音视频的面板。
	 * @return 输出音视频面板。
	 */
	private JPanel buildVAOutPane(){
		// Stacks the video, audio and output panes in rows 0, 1 and 2 of one column. gridx stays 0
		// for each of them, because the constraints object is reused.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JPanel videoPane = buildVideoInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(videoPane, c);
		
		JPanel audioPane = buildAudioInfoPane();
		c.gridwidth = 2;
		c.gridy = 1;
		pane.add(audioPane, c);
		
		JPanel outputPane = buildOutputInfoPane();
		c.gridwidth = 2;
		c.gridy = 2;
		pane.add(outputPane, c);
		
		// The border title is the translated "Encoder" key.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Encoder")));
		return pane;
	}
	
	/**
	 * 生成视频的信息面板。
	 * @return 视频信息的面板。
	 */
	private JPanel buildVideoInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The right inset of 20 separates the two label/control pairs in each row. The grid has
		// four columns: label, control, label, control.
		c.insets = new Insets(5, 5, 5, 20);
		c.fill = GridBagConstraints.BOTH;
		
		jlVideoSource = new JLabel(languageSet.getLanProperty("Video Input Source"), SwingConstants.LEFT);
		jlVideoSource.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoSource, c);
		// Item order fixes the codes: 0 SDI, 1 HDMI, 2 Composite, 3 YPbPr.
		jcbVideoSource = new JComboBox();
		jcbVideoSource.setPreferredSize(new Dimension(130, 20));
		jcbVideoSource.addItem("SDI Video");
		jcbVideoSource.addItem("HDMI Video");
		jcbVideoSource.addItem("Composite Video");
		jcbVideoSource.addItem("YPbPr Video");
		c.gridx = 1;
		pane.add(jcbVideoSource, c);
		
		jlVideoRateCtl = new JLabel(languageSet.getLanProperty("Video Rate Ctl"), SwingConstants.LEFT);
		jlVideoRateCtl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlVideoRateCtl, c);
		// Index 0 is Cbr and index 1 is Vbr, matching the codes of getVideoRateCtl and
		// setVideoRateCtl.
		jcbVideoRateCtl = new JComboBox();
		jcbVideoRateCtl.setPreferredSize(new Dimension(130, 20));
		jcbVideoRateCtl.addItem("Cbr");
		jcbVideoRateCtl.addItem("Vbr");
		c.gridx = 3;
		pane.add(jcbVideoRateCtl, c);
		
		// The unit suffix is appended after translation, so it is not part of the lookup key.
		jlVideoBitRate = new JLabel(languageSet.getLanProperty("Video BitRate") + "(Kb/s)", SwingConstants.LEFT);
		jlVideoBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoBitRate, c);
		// Free text with no numeric check; getVideoBitRate returns whatever was typed, trimmed.
		jtfVideoBitRate = new JTextField();
		jtfVideoBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfVideoBitRate, c);
		
		jlVideoMode = new JLabel(languageSet.getLanProperty("Video Mode"), SwingConstants.LEFT);
		jlVideoMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlVideoMode, c);
		// Item positions 0 to 7 are the codes used by getVideoMode and setVideoMode; for example,
		// code 4 is 1280×720_60p.
		jcbVideoMode = new JComboBox();
		jcbVideoMode.setPreferredSize(new Dimension(130, 20));
		jcbVideoMode.addItem("1920×1080_60i");
		jcbVideoMode.addItem("1920×1080_50i");
		jcbVideoMode.addItem("1440×1080_60i");
		jcbVideoMode.addItem("1440×1080_50i");
		jcbVideoMode.addItem("1280×720_60p");
		jcbVideoMode.addItem("1280×720_50p");
		jcbVideoMode.addItem("720×480_60i");
		jcbVideoMode.addItem("720×576_50i");
		c.gridx = 3;
		pane.add(jcbVideoMode, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Info")));
		return pane;
	}

	/**
	 * 生成音频的信息面板。
	 * @return 音频信息面板。
	 */
	private JPanel buildAudioInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// Unlike the other panes, no fill is set, so each component keeps its preferred size
		// inside its cell.
		c.insets = new Insets(5, 5, 5, 20);
		
		jlAudioSource = new JLabel(languageSet.getLanProperty("Audio Input Source"), SwingConstants.LEFT);
		jlAudioSource.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioSource, c);
		jcbAudioSource = new JComboBox();
		jcbAudioSource.setPreferredSize(new Dimension(130, 20));
		// Codes: 0 Composite, 1 SDI, 2 HDMI.
		jcbAudioSource.addItem("Composite Audio");
		jcbAudioSource.addItem("SDI Audio");
		jcbAudioSource.addItem("HDMI Audio");
		c.gridx = 1;
		pane.add(jcbAudioSource, c);
		
		jlAudioFormat = new JLabel(languageSet.getLanProperty("Audio Format"), SwingConstants.LEFT);
		jlAudioFormat.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioFormat, c);
		// Only one item, which is why getAudioFormat returns 0 whenever the box is enabled.
		jcbAudioFormat = new JComboBox();
		jcbAudioFormat.setPreferredSize(new Dimension(130, 20));
		jcbAudioFormat.addItem("MPEG1 Layer2");
		c.gridx = 3;
		pane.add(jcbAudioFormat, c);
		
		jlAudioChannel = new JLabel(languageSet.getLanProperty("Audio Channel"), SwingConstants.LEFT);
		jlAudioChannel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioChannel, c);
		// Index 0 is Stereo (code 0) and index 1 is Single Channel (code 1). This choice decides
		// which slice of audioBitRateArray1 the bit-rate box shows.
		jcbAudioChannel = new JComboBox();
		jcbAudioChannel.setPreferredSize(new Dimension(130, 20));
		jcbAudioChannel.addItem("Stereo");
		jcbAudioChannel.addItem("Single Channel");
		c.gridx = 1;
		pane.add(jcbAudioChannel, c);
		
		jlAudioBitRate = new JLabel(languageSet.getLanProperty("Audio Bit Rate"), SwingConstants.LEFT);
		jlAudioBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioBitRate, c);
		// Starts empty. fillAudioBitRateBy fills it later, from setEncoderInfo or from a channel
		// change, so until then getAudioBitRate sees index -1 and returns -1.
		jcbAudioBitRate = new JComboBox();
		jcbAudioBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jcbAudioBitRate, c);
		
		jlAudioAesGroup = new JLabel(languageSet.getLanProperty("AES Group"), SwingConstants.LEFT);
		jlAudioAesGroup.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioAesGroup, c);
		// Codes 0 to 3 map to Group1 to Group4.
		jcbAudioAesGroup = new JComboBox();
		jcbAudioAesGroup.setPreferredSize(new Dimension(130, 20));
		jcbAudioAesGroup.addItem("Group1");
		jcbAudioAesGroup.addItem("Group2");
		jcbAudioAesGroup.addItem("Group3");
		jcbAudioAesGroup.addItem("Group4");
		c.gridx = 1;
		pane.add(jcbAudioAesGroup, c);
		
		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), SwingConstants.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAudioLevel, c);
		
		// The level control is a small panel holding a text field and a slider, placed in column
		// 3.
		JPanel paneJS = buildJSPane();
		c.gridx = 3;
		pane.add(paneJS, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Info")));
		return pane;
	}
	
	/**
	 * 生成传输流输出的信息面板。
	 * @return 传输流输出的信息面板。
	 */
	private JPanel buildOutputInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 20);
		c.fill = GridBagConstraints.BOTH;
		
		// Six output fields follow. Their setters take ints and disable the field on -1, except
		// the service name, which takes a String and disables the field on null.
		jlOutputServiceName = new JLabel(languageSet.getLanProperty("Output Service Name"), SwingConstants.LEFT);
		jlOutputServiceName.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutputServiceName, c);
		jtfOutputServiceName = new JTextField();
		jtfOutputServiceName.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputServiceName, c);
		
		jlOutputProgramNumber = new JLabel(languageSet.getLanProperty("Output Program Number"), SwingConstants.LEFT);
		jlOutputProgramNumber.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputProgramNumber, c);
		jtfOutputProgramNumber = new JTextField();
		jtfOutputProgramNumber.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jtfOutputProgramNumber, c);
		
		jlOutputVideoPid = new JLabel(languageSet.getLanProperty("Output Video Pid"), SwingConstants.LEFT);
		jlOutputVideoPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutputVideoPid, c);
		jtfOutputVideoPid = new JTextField();
		jtfOutputVideoPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputVideoPid, c);
		
		jlOutputPmtPid = new JLabel(languageSet.getLanProperty("Output Pmt Pid"), SwingConstants.LEFT);
		jlOutputPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputPmtPid, c);
		jtfOutputPmtPid = new JTextField();
		jtfOutputPmtPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jtfOutputPmtPid, c);
		
		jlOutputAudioPid = new JLabel(languageSet.getLanProperty("Output Audio Pid"), SwingConstants.LEFT);
		jlOutputAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutputAudioPid, c);
		jtfOutputAudioPid = new JTextField();
		jtfOutputAudioPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputAudioPid, c);
		
		jlOutputPcrPid = new JLabel(languageSet.getLanProperty("Output Pcr Pid"), SwingConstants.LEFT);
		jlOutputPcrPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputPcrPid, c);
		jtfOutputPcrPid = new JTextField();
		jtfOutputPcrPid.setPreferredSize(new Dimension(130, 20));
		c.gridx = 3;
		pane.add(jtfOutputPcrPid, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Info")));
		return pane;
	}
	
	/**
	 * 生成能够做大小和步长显示的滑杆。
	 * @return 能够做大小和步长显示的滑杆面板。
	 */
	private JPanel buildJSPane(){
		// The default FlowLayout of JPanel places the text field and the slider side by side.
		JPanel pane = new JPanel();
		
		jtfAudioLevel = new JTextField();
		jtfAudioLevel.setPreferredSize(new Dimension(30, 20));
		pane.add(jtfAudioLevel);
		
		// Minimum 0, maximum 63, initial value 1. The text field stays empty until setAudioLevel
		// runs or the slider moves.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL, 0, 63, 1);
		// With major spacing 63, labels are painted only at 0 and 63. Minor spacing 7 adds ticks
		// at 0, 7, 14 and so on up to 63.
		jsAudioLevel.setMajorTickSpacing(63);
		jsAudioLevel.setMinorTickSpacing(7);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);
		jsAudioLevel.setPreferredSize(new Dimension(90, 50));
		pane.add(jsAudioLevel);
		
		return pane;
	}
	
	/**
	 * 测试代码。
	 * @param args 参数。
	 */
	public static void main(String[] args) {
		// Standalone preview. No encoder info is loaded, so the bit-rate box stays empty.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000EncoderInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only jtfAudioLevel registers this listener; the event fires when Enter is pressed in
		// that field.
		Object o = e.getSource();
		try{
			if(o == jtfAudioLevel){
				// Text that is not a number throws NumberFormatException; the catch below prints
				// it and the slider is left unchanged. JSlider clamps the value into 0..63. If the
				// value moved, stateChanged writes the clamped number back; for example, typing 80
				// while at 10 leaves "63" in the field.
				jsAudioLevel.setValue(new Integer(jtfAudioLevel.getText()));
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		Object o = e.getSource();
		// Fires while dragging as well as after setValue calls, so the text tracks the slider
		// continuously.
		if(o == jsAudioLevel){
			int value = jsAudioLevel.getValue();
			jtfAudioLevel.setText(String.valueOf(value));
		}
	}
	@Override
	public void itemStateChanged(ItemEvent arg0) {
		Object o = arg0.getSource();
		if(o==jcbAudioChannel){
			// A selection change sends a DESELECTED event for the old item and a SELECTED event
			// for the new one; filtering on SELECTED handles each change once.
			if(arg0.getStateChange() == ItemEvent.SELECTED){
				// Skips the change when the box is disabled (getAudioChannel returns -1). It also
				// skips when the field already holds this channel, which is the case during
				// setAudioChannel, because that method stores the field before selecting.
				if(this.getAudioChannel()!=-1 && audioChannel!=this.getAudioChannel()){
					logger.info("audio channel change");
					// Captures the current rate as a code, meaning its position in
					// audioBitRateArray1, before the list is rebuilt. For example, "128kbps" gives
					// 7. The result is -1 when the box is disabled or nothing is selected, since
					// indexOf(null) finds no entry.
					int bitRate = jcbAudioBitRate.isEnabled() ? Arrays.asList(
							audioBitRateArray1).indexOf(jcbAudioBitRate.getSelectedItem()) : -1;
					// Rebuilds the list for the newly selected channel; removeAllItems discards
					// the old selection.
					fillAudioBitRateBy(this.getAudioFormat(), this.getAudioChannel());
					// Tries to reselect the chosen bit rate code in the new list. If that code
					// is not in the list, for example code 2 (56kbps) after switching to Stereo,
					// no case matches. The box then keeps whatever the rebuilt list selected,
					// normally its first entry.
					if(bitRate != -1){
						// setAudioBitRate reads the channel from the combo, which already holds
						// the new value, so the code is mapped into the new list. For example,
						// code 7 becomes index 7 for Single Channel, where under Stereo it was
						// index 2.
						this.setAudioBitRate(bitRate);
					}
					// Recorded so that a later SELECTED event for the same channel does not
					// rebuild the list again.
					audioChannel = this.getAudioChannel();
				}
			}
		}
		
	}
	
	/**
	 * 设置音视频的配置信息。
	 * @param encoderInfo 音视频的配置信息。
	 */
	public void setEncoderInfo(Trans_EncoderInfo encoderInfo){
		// The list is built from the incoming values, not from the combos, because the combos may
		// still show the previous device's state. It must be filled before setAudioBitRate can
		// select an index.
		int audioFormat = encoderInfo.getAudioFormat();
		int audioChannel = encoderInfo.getAudioChannel();
		fillAudioBitRateBy(audioFormat, audioChannel);
		
		this.setVideoSource(encoderInfo.getVideoSource());
		this.setVideoRateCtl(encoderInfo.getVideoRateCtl());
		this.setVideoBitRate(encoderInfo.getVideoBitRate());
		this.setVideoMode(encoderInfo.getVideoMode());
		this.setAudioSource(encoderInfo.getAudioSource());
		// Format and channel must be applied before setAudioBitRate, because that method reads
		// both back from the combos to choose its index mapping.
		this.setAudioFormat(encoderInfo.getAudioFormat());
		this.setAudioChannel(encoderInfo.getAudioChannel());
		this.setAudioBitRate(encoderInfo.getAudioBitRate());
		this.setAesGroup(encoderInfo.getAesGroup());
		// Goes through setAudioLevel, which also moves the slider.
		this.setAudioLevel(encoderInfo.getAudioLevel());
		this.setOutputServiceName(encoderInfo.getOutputServiceName());
		this.setOutputProgramNumber(encoderInfo.getOutputProgramNumber());
		this.setOutputVideoPid(encoderInfo.getOutputVideoPid());
		this.setOutputPmtPid(encoderInfo.getOutputPmtPid());
		this.setOutputAudioPid(encoderInfo.getOutputAudioPid());
		this.setOutputPcrPid(encoderInfo.getOutputPcrPid());
	}
	
	/**
	 * 获取视频源。
	 * @return 视频源。0表示SDI视频，1表示HDMI视频，2表示Composite视频，3表示YPbPr视频。
	 * -1表示不可用。
	 */
	public int getVideoSource(){
		// A disabled box returns -1. Otherwise the selected index is returned as the code, with
		// the final branch covering index 3.
		if(jcbVideoSource.isEnabled()){
			int videoSource = jcbVideoSource.getSelectedIndex();
			if(videoSource == 0){
				return 0;
			}else if(videoSource == 1){
				return 1;
			}else if(videoSource == 2){
				return 2;
			}else {
				return 3;
			}
		}else{
			return -1;
		}
	}
	/**
	 * 设置视频源。
	 * @param videoSource 视频源。0表示SDI视频，1表示HDMI视频，2表示Composite视频，3表示YPbPr视频。
	 * -1表示不可用。
	 */
	private void setVideoSource(int videoSource){
		// -1 only disables the box and keeps its selection. A code outside 0..3 matches no case,
		// so the box is enabled with its old selection.
		if(videoSource == -1){
			jcbVideoSource.setEnabled(false);
		}else{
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
			case 3:
				jcbVideoSource.setSelectedIndex(3);
				break;
			}
			jcbVideoSource.setEnabled(true);
		}
	}
	
	/**
	 * 获取视频速率控制。
	 * @return 视频速率控制。0表示CBR，1表示VBR，-1表示不可用。
	 */
	public int getVideoRateCtl(){
		// Index 0 gives 0 (Cbr); any other index gives 1.
		if(jcbVideoRateCtl.isEnabled()){
			int videoRateCtl = jcbVideoRateCtl.getSelectedIndex();
			if(videoRateCtl == 0){
				return 0;
			}else {
				return 1;
			}
		}else{
			return -1;
		}
	}
	/**
	 * 设置视频速率控制。
	 * @param videoRateCtl 视频速率控制。0表示CBR，1表示VBR，-1表示不可用。
	 */
	private void setVideoRateCtl(int videoRateCtl){
		if(videoRateCtl == -1){
			jcbVideoRateCtl.setEnabled(false);
		}else {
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
	 * 获取视频比特率。
	 * @return 视频比特率。
	 */
	public String getVideoBitRate(){
		// Returns null when disabled, so callers can tell "unavailable" apart from an empty entry.
		if(jtfVideoBitRate.isEnabled()){
			return jtfVideoBitRate.getText().trim();
		}else{
			return null;
		}
	}
	/**
	 * 设置视频比特率。
	 * @param videoBitRate 视频比特率。
	 */
	private void setVideoBitRate(int videoBitRate){
		// -1 disables the field and leaves its old text in place.
		if(videoBitRate == -1){
			jtfVideoBitRate.setEnabled(false);
		}else {
			jtfVideoBitRate.setText(String.valueOf(videoBitRate));
			jtfVideoBitRate.setEnabled(true);
		}
	}
	
	/**
	 * 获取视频模式。
	 * @return 视频模式。-1表示不可用。
	 */
	public int getVideoMode(){
		// Returns the selected index as the mode code; any index past 6 reports 7.
		if(jcbVideoMode.isEnabled()){
			int videoMode = jcbVideoMode.getSelectedIndex();
			if(videoMode == 0){
				return 0;
			}else if(videoMode == 1){
				return 1;
			}else if(videoMode == 2){
				return 2;
			}else if(videoMode == 3){
				return 3;
			}else if(videoMode == 4){
				return 4;
			}else if(videoMode == 5){
				return 5;
			}else if(videoMode == 6){
				return 6;
			}else{
				return 7;
			}
		}else{
			return -1;
		}
	}
	/**
	 * 设置视频模式。
	 * @param videoMode 视频模式。-1表示不可用。
	 */
	private void setVideoMode(int videoMode){
		// Codes outside 0..7 match no case, so the box is enabled with its previous selection.
		if(videoMode == -1){
			jcbVideoMode.setEnabled(false);
		}else{
			switch(videoMode){
			case 0:
				jcbVideoMode.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoMode.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoMode.setSelectedIndex(2);
				break;
			case 3:
				jcbVideoMode.setSelectedIndex(3);
				break;
			case 4:
				jcbVideoMode.setSelectedIndex(4);
				break;
			case 5:
				jcbVideoMode.setSelectedIndex(5);
				break;
			case 6:
				jcbVideoMode.setSelectedIndex(6);
				break;
			case 7:
				jcbVideoMode.setSelectedIndex(7);
				break;
			}
			jcbVideoMode.setEnabled(true);
		}
	}
	
	/**
	 * 获取音频源。
	 * @return 音频源。0表示Composite音频，1表示SDI音频，2表示HDMI音频。
	 * -1表示不可用。
	 */
	public int getAudioSource(){
		// The final branch covers index 2 (HDMI).
		if(jcbAudioSource.isEnabled()){
			int audioSource = jcbAudioSource.getSelectedIndex();
			if(audioSource == 0){
				return 0;
			}else if(audioSource == 1){
				return 1;
			}else {
				return 2;
			}
		}else{
			return -1;
		}
	}
	/**
	 * 设置音频源。
	 * @param audioSource 音频源。0表示Composite音频，1表示SDI音频，2表示HDMI音频。
	 * -1表示不可用。
	 */
	private void setAudioSource(int audioSource){
		if(audioSource == -1){
			jcbAudioSource.setEnabled(false);
		}else{
			switch(audioSource){
			case 0:
				jcbAudioSource.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioSource.setSelectedIndex(1);
				break;
			case 2:
				jcbAudioSource.setSelectedIndex(2);
				break;
			}
			jcbAudioSource.setEnabled(true);
		}
	}
	
	/**
	 * 获取音频格式。
	 * @return 音频格式。0表示MPEG1 Layer2。-1表示不可用。
	 */
	public int getAudioFormat(){
		// Only enablement matters, because the box has one item.
		if(jcbAudioFormat.isEnabled()){
			return 0;
		}else{
			return -1;
		}
	}
	/**
	 * 设置音频格式。
	 * @param audioFormat 音频格式。0表示MPEG1 Layer2。-1表示不可用。
	 */
	private void setAudioFormat(int audioFormat){
		if(audioFormat == -1){
			jcbAudioFormat.setEnabled(false);
		}else{
			// Selects the only item for any code other than -1.
			jcbAudioFormat.setSelectedIndex(0);
			jcbAudioFormat.setEnabled(true);
		}
	}
	
	/**
	 * 获取音频通道。
	 * @return 音频通道。0表示Stereo音频，1表示Single Channel音频。-1表示不可用。
	 */
	public int getAudioChannel(){
		// Index 0 gives 0 (Stereo); any other index gives 1 (Single Channel).
		if(jcbAudioChannel.isEnabled()){
			int channel = jcbAudioChannel.getSelectedIndex();
			if(channel == 0){
				return 0;
			}else{
				return 1;
			}
		}else{
			return -1;
		}
	}
	/**
	 * 设置音频通道。
	 * @param audioChannel 音频通道。0表示Stereo音频，1表示Single Channel音频。
	 * -1表示不可用。
	 */
	private void setAudioChannel(int audioChannel){
		if(audioChannel == -1){
			jcbAudioChannel.setEnabled(false);
		}else {
			// Stored before selecting, so the ItemEvent from setSelectedIndex finds no change in
			// itemStateChanged and the bit-rate list is left as setEncoderInfo built it. A -1
			// leaves the field unchanged.
			this.audioChannel = audioChannel;
			switch(audioChannel){
			case 0:
				jcbAudioChannel.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioChannel.setSelectedIndex(1);
				break;
			}
			jcbAudioChannel.setEnabled(true);
		}
	}
	
	/**
	 * 获取AES Group。
	 * @return AES Group。0表示Group1，1表示Group2，2表示Group3，3表示Group4,
	 * -1表示不可用。
	 */
	public int getAesGroup(){
		// The final branch covers index 3 (Group4).
		if(jcbAudioAesGroup.isEnabled()){
			int aesGroup = jcbAudioAesGroup.getSelectedIndex();
			if(aesGroup == 0){
				return 0;
			}else if(aesGroup == 1){
				return 1;
			}else if(aesGroup == 2){
				return 2;
			}else{
				return 3;
			}
		}else{
			return -1;
		}
	}
	/**
	 * 设置AES Group。
	 * @param aesGroup AES Group。0表示Group1，1表示Group2，2表示Group3，3表示Group4，
	 * -1表示不可用。
	 */
	private void setAesGroup(int aesGroup){
		if(aesGroup == -1){
			jcbAudioAesGroup.setEnabled(false);
		}else{
			switch(aesGroup){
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
	 * 获取音频级别。
	 * @return 音频级别。
	 */
	public String getAudioLevel(){
		// Returns the field text, which can differ from the slider if the user typed a value
		// without pressing Enter.
		if(jtfAudioLevel.isEnabled()){
			return jtfAudioLevel.getText().trim();
		}else{
			return null;
		}
	}
	/**
	 * 设置音频级别。
	 * @param audioLevel 音频级别。
	 */
	private void setAudioLevel(int audioLevel){
		// -1 disables only the text field.
		if(audioLevel == -1){
			jtfAudioLevel.setEnabled(false);
		}else{
			jtfAudioLevel.setText(String.valueOf(audioLevel));
			// Moving the slider fires stateChanged, which writes the value back into the field. A
			// level above 63 is clamped by the slider, and if the slider value changed, the field
			// then reads "63".
			jsAudioLevel.setValue(audioLevel);
			jtfAudioLevel.setEnabled(true);
		}
	}
	
	/**
	 * 获取服务名。
	 * @return 服务名。
	 */
	public String getOutputServiceName(){
		if(jtfOutputServiceName.isEnabled()){
			return jtfOutputServiceName.getText().trim();
		}else{
			return null;
		}
	}
	/**
	 * 设置服务名。
	 * @param serviceName 服务名。
	 */
	private void setOutputServiceName(String serviceName){
		if(serviceName == null){
			jtfOutputServiceName.setEnabled(false);
		}else{
			jtfOutputServiceName.setText(serviceName);
			// Collapses any selection to position 0 so the caret sits at the start, and a name
			// longer than the field shows its beginning.
			jtfOutputServiceName.setSelectionStart(0);
			jtfOutputServiceName.setSelectionEnd(0);
			jtfOutputServiceName.setEnabled(true);
		}
	}
	
	/**
	 * 获取输出的节目号。
	 * @return 输出的节目号。
	 */
	public String getOutputProgramNumber(){
		if(jtfOutputProgramNumber.isEnabled()){
			return jtfOutputProgramNumber.getText().trim();
		}else{
			return null;
		}
	}
	/**
	 * 设置输出的节目号。
	 * @param programNumber 输出的节目号。
	 */
	private void setOutputProgramNumber(int programNumber){
		// The int is rendered in decimal by String.valueOf; -1 disables the field and keeps its
		// old text.
		if(programNumber == -1){
			jtfOutputProgramNumber.setEnabled(false);
		}else{
			jtfOutputProgramNumber.setText(String.valueOf(programNumber));
			jtfOutputProgramNumber.setEnabled(true);
		}
	}
	
	/**
	 * 获取输出的视频PID。
	 * @return 输出的视频PID。
	 */
	public String getOutputVideoPid(){
		if(jtfOutputVideoPid.isEnabled()){
			return jtfOutputVideoPid.getText().trim();
		}else{
			return null;
		}
	}
	/**
	 * 设置输出的视频PID。
	 * @param videoPid 输出的视频PID。
	 */
	private void setOutputVideoPid(int videoPid){
		// Same pattern as the other PID setters: -1 disables, any other value is written as
		// decimal text.
		if(videoPid == -1){
			jtfOutputVideoPid.setEnabled(false);
		}else{
			jtfOutputVideoPid.setText(String.valueOf(videoPid));
			jtfOutputVideoPid.setEnabled(true);
		}
	}
	
	/**
	 * 获取输出的PMT PID。
	 * @return 输出的PMT PID。
	 */
	public String getOutputPmtPid(){
		if(jtfOutputPmtPid.isEnabled()){
			return jtfOutputPmtPid.getText().trim();
		}else{
			return null;
		}
	}
	/**
	 * 设置输出的PMT PID。
	 * @param pmtPid 输出的PMT PID。
	 */
	private void setOutputPmtPid(int pmtPid){
		if(pmtPid == -1){
			jtfOutputPmtPid.setEnabled(false);
		}else{
			jtfOutputPmtPid.setText(String.valueOf(pmtPid));
			jtfOutputPmtPid.setEnabled(true);
		}
	}
	
	/**
	 * 获取输出的音频PID。
	 * @return 输出的音频PID。
	 */
	public String getOutputAudioPid(){
		if(jtfOutputAudioPid.isEnabled()){
			return jtfOutputAudioPid.getText().trim();
		}else{
			return null;
		}
	}
	/**
	 * 设置输出的音频PID。
	 * @param audioPid 输出的音频PID。
	 */
	private void setOutputAudioPid(int audioPid){
		if(audioPid == -1){
			jtfOutputAudioPid.setEnabled(false);
		}else{
			jtfOutputAudioPid.setText(String.valueOf(audioPid));
			jtfOutputAudioPid.setEnabled(true);
		}
	}
	
	/**
	 * 获取输出的PCR PID。
	 * @return 输出的PCR PID。
	 */
	public String getOutputPcrPid(){
		if(jtfOutputPcrPid.isEnabled()){
			return jtfOutputPcrPid.getText().trim();
		}else{
			return null;
		}
	}
	/**
	 * 设置输出的PCR PID。
	 * @param pcrPid 输出的PCR Pid。
	 */
	private void setOutputPcrPid(int pcrPid){
		if(pcrPid == -1){
			jtfOutputPcrPid.setEnabled(false);
		}else{
			jtfOutputPcrPid.setText(String.valueOf(pcrPid));
			jtfOutputPcrPid.setEnabled(true);
		}
	}
	
	/**
	 * 获取音频比特率。
	 * @return 音频比特率。32kbps(0)、48kbps(1)、56kbps(2)、64kbps(3)、
	 * 80kbps(4)、96kbps(5)、112kbps(6)、128kbps(7)、160kbps(8)、192kbps(9)、224kbps(10)、
	 * 256kbps(11)、320kbps(12)、384kbps(13)、-1表示不可用。
	 */
	public int getAudioBitRate(){
		// Converts the selected list index into a code by channel. For Single Channel the code
		// equals the index (0 to 9). For Stereo the code is the index plus 5, so Stereo index 2
		// ("128kbps") gives 7. An index with no branch (for example -1 on an empty list), a
		// channel of -1, or a format other than 0 gives -1.
		if(jcbAudioBitRate.isEnabled()){
			int audioFormat = this.getAudioFormat();
			int audioChannel = this.getAudioChannel();
			int audioBitRate = jcbAudioBitRate.getSelectedIndex();
			if(audioFormat == 0){
				if(audioChannel == 1){
					if(audioBitRate == 0){
						return 0;
					}else if(audioBitRate == 1){
						return 1;
					}else if(audioBitRate == 2){
						return 2;
					}else if(audioBitRate == 3){
						return 3;
					}else if(audioBitRate == 4){
						return 4;
					}else if(audioBitRate == 5){
						return 5;
					}else if(audioBitRate == 6){
						return 6;
					}else if(audioBitRate == 7){
						return 7;
					}else if(audioBitRate == 8){
						return 8;
					}else if(audioBitRate == 9){
						return 9;
					}else{
						return -1;
					}
				}else if(audioChannel == 0){
					if(audioBitRate == 0){
						return 5;
					}else if(audioBitRate == 1){
						return 6;
					}else if(audioBitRate == 2){
						return 7;
					}else if(audioBitRate == 3){
						return 8;
					}else if(audioBitRate == 4){
						return 9;
					}else if(audioBitRate == 5){
						return 10;
					}else if(audioBitRate == 6){
						return 11;
					}else if(audioBitRate == 7){
						return 12;
					}else if(audioBitRate == 8){
						return 13;
					}else{
						return -1;
					}
				}else{
					return -1;
				}
			}else{
				return -1;
			}
		}else{
			return -1;
		}
	}
	/**
	 * 设置音频比特率。
	 * @param audioBitRate 音频比特率。-1表示不可用。
	 * 32kbps(0)、48kbps(1)、56kbps(2)、64kbps(3)、80kbps(4)、96kbps(5)、
	 * 112kbps(6)、128kbps(7)、160kbps(8)、192kbps(9)、224kbps(10)、
	 * 256kbps(11)、320kbps(12)、384kbps(13)
	 */
	private void setAudioBitRate(int audioBitRate){
		// Format and channel come from the combos, so callers must set those first; setEncoderInfo
		// and itemStateChanged both do.
		int audioFormat = this.getAudioFormat();
		int audioChannel = this.getAudioChannel();
		// -1 disables the box and keeps its current items and selection.
		if(audioBitRate == -1){
			jcbAudioBitRate.setEnabled(false);
		}else{
			if(audioFormat == 0){
				if(audioChannel == 1){
					// For Single Channel the index equals the code. Codes 10 to 13 match no case,
					// and the selection is left as it was.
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
					case 6:
						jcbAudioBitRate.setSelectedIndex(6);
						break;
					case 7:
						jcbAudioBitRate.setSelectedIndex(7);
						break;
					case 8:
						jcbAudioBitRate.setSelectedIndex(8);
						break;
					case 9:
						jcbAudioBitRate.setSelectedIndex(9);
						break;
					}
				}else if(audioChannel == 0){
					// For Stereo the index is the code minus 5; for example, code 9 (192kbps)
					// selects index 4. Codes 0 to 4 match no case.
					switch(audioBitRate){
					case 5:
						jcbAudioBitRate.setSelectedIndex(0);
						break;
					case 6:
						jcbAudioBitRate.setSelectedIndex(1);
						break;
					case 7:
						jcbAudioBitRate.setSelectedIndex(2);
						break;
					case 8:
						jcbAudioBitRate.setSelectedIndex(3);
						break;
					case 9:
						jcbAudioBitRate.setSelectedIndex(4);
						break;
					case 10:
						jcbAudioBitRate.setSelectedIndex(5);
						break;
					case 11:
						jcbAudioBitRate.setSelectedIndex(6);
						break;
					case 12:
						jcbAudioBitRate.setSelectedIndex(7);
						break;
					case 13:
						jcbAudioBitRate.setSelectedIndex(8);
						break;
					} 
				}
			}
			// Enabled even when no case matched, or when format or channel was unavailable and
			// nothing was selected.
			jcbAudioBitRate.setEnabled(true);
		}
	}
	
	/**
	 * 用所给定的参数填充音频输出。
	 * @param audioFormat 音频的格式，0表示MPEG1 Layer2，-1表示不可用。
	 * @param audioChannel 音频的通道，0表示Stereo，1表示Single Channel，-1表示不可用。
	 */
	private void fillAudioBitRateBy(int audioFormat, int audioChannel){
		// Replaces the items of jcbAudioBitRate with the rates allowed for the given format and
		// channel, taken from audioBitRateArray1.
		try{
			// With either value unavailable, the list keeps its previous items.
			if(audioFormat == -1 || audioChannel == -1){
				// 音频的格式或通道不可用时，不处理任何数据。
				return ;
			}else{
				String[] audioBitRate = null;
				// Cleared before refilling; the selection events this fires reach no listener,
				// because none is registered on this box.
				jcbAudioBitRate.removeAllItems();
				
				if(audioFormat == 0){
					if(audioChannel == 1){
						// Single Channel takes the first 10 entries, 32kbps to 192kbps, so each
						// list index equals its code.
						audioBitRate = new String[10];
						System.arraycopy(audioBitRateArray1, 0, audioBitRate, 0, audioBitRate.length);
					}else if(audioChannel == 0){
						// Stereo takes 9 entries starting at position 5, 96kbps to 384kbps, which
						// is where the offset of 5 in the getter and setter comes from.
						audioBitRate = new String[9];
						System.arraycopy(audioBitRateArray1, 5, audioBitRate, 0, audioBitRate.length);
					}
				}
				
				// A format other than 0 leaves audioBitRate null, and the list stays empty after
				// the clear.
				if(audioBitRate != null){
					for(String bitRate : audioBitRate){
						jcbAudioBitRate.addItem(bitRate);
					}
				}
			}
		}catch(Exception e){
			// Failures are only printed; the box is left in whatever partial state it reached.
			e.printStackTrace();
		}
	}
}
