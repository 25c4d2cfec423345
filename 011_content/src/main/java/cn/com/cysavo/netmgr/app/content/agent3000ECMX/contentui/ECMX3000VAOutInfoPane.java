/*
 * Swing pane that shows and edits the video, audio and encoder output bit rate settings held in an
 * ECMX3000VAOutInfoBean. The full constructor stores the bean, builds the controls, registers the
 * pane with the bean and as listener on its controls, and then fills the controls from the bean's
 * TransEncodeInfo. Later "transEncodeInfo" property changes refill the controls through
 * displayEncodeInfo, which always runs the update on the event dispatch thread. Several
 * TransEncodeParameter integers are packed: a value in bits 7:0, a second value in bits 15:8 and
 * an enable flag in bit 16, and those flags decide whether the spatial filter row and the audio
 * level combo are built. The curVideoSource, curAudioChannel and curAudioBitRate fields remember
 * the last codes pushed to the combos, so item events caused by programmatic selection or by
 * refilling a list are not taken for user changes.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ECVAInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.backup.BackupMgr4ECMX3000;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.EncoderInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

/**
 * Each cur* field starts at -1, which the item handlers treat as "nothing selected yet";
 * vaOutInfoBean stays null when the no-argument constructor is used on its own.
 */
public class ECMX3000VAOutInfoPane extends ECVAInfoPane {
	/**
	 * 序列号, 类 {@link ECMX3000VAOutInfoPane} 内唯一
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * MX3000 视音频输出信息 Bean
	 */
	private ECMX3000VAOutInfoBean vaOutInfoBean = null;

	/**
	 * MX3000 编码信息事件处理类
	 */
	private EncoderInfoHandle encodeInfoHandle;
	
	/**
	 * Composite 视频输入源的配置页面
	 */
	private JPanel videoAnalogInfo4CompositePane;

	/**
	 * 当前视频输入源
	 */
	private int curVideoSource = -1;
	
	/**
	 * 当前音频声道
	 */
	private int curAudioChannel = -1;
	
	/**
	 * 当前音频码率
	 */
	private int curAudioBitRate = -1;
	
	/**
	 * <p>构造函数</p>
	 * <p>创建 {@link ECMX3000VAOutInfoPane} 信息界面, 并设置跟 {@code vaOutInfoBean} 关联的界面</p>
	 * @param vaOutInfoBean MX3000 视音频输出数据 Bean
	 */
	public ECMX3000VAOutInfoPane(ECMX3000VAOutInfoBean vaOutInfoBean) {
		// The bean is assigned before buildUI because the pane builders in this class read their
		// layout flags through getTransEncodeParameter, which dereferences vaOutInfoBean;
		// initListener runs after building because it registers on combos and buttons that must
		// already exist.
		this();

		this.vaOutInfoBean = vaOutInfoBean;
		// 建立界面
		buildUI();
		// Hands this pane to the bean before any listener is attached, so the bean holds its UI
		// reference before the first displayValues call.
		vaOutInfoBean.setUI(this);
		// 初始化命令和事件
		initListener();
		// 显示初始值
		displayValues();
	}

	/**
	 * <p>构造函数</p>
	 * <p>创建 {@link ECMX3000VAOutInfoPane} 信息界面</p>
	 */
	public ECMX3000VAOutInfoPane() {
	}

	/**
	 * 初始命令和事件
	 */
	private void initListener() {

		// DataBean 改变
		vaOutInfoBean.addPropertyChangeListener(this);
		// The handle receives this pane and is what the Apply and Refresh buttons delegate to in
		// actionPerformed.
		encodeInfoHandle = new EncoderInfoHandle(this);

		// Selection 改变
		jcbVideoSource.addItemListener(this);
		jcbAudioChannel.addItemListener(this);
		jcbAudioBitRate.addItemListener(this);

		// 音频增益
		int audioLevelFlag = getAudioLevelFlag();
		// The text field and slider are only wired when the flag is 0; with flag 1 buildJSPane
		// creates jcbAudioLevel instead, and no listener is added to that combo here.
		switch (audioLevelFlag) {
		// 音频增益标志位为 0: 使用文本框和滑块
		case 0: {
			jnfAudioLevel.addActionListener(this);
			jnfAudioLevel.addFocusListener(this);
			jsAudioLevel.addChangeListener(this);
			break;
		}
		default:
			break;
		}

		// Button
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		// 配置文件操作
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * 显示初值
	 */
	private void displayValues() {
		// Guards the path where the pane was made with the no-argument constructor and never
		// received a bean.
		if (vaOutInfoBean == null) {
			return;
		}

		try {
			// Any exception while reading or displaying the encode info is printed and swallowed,
			// leaving the controls as built.
			TransEncodeInfo transEncodeInfo = vaOutInfoBean.getTransEncodeInfo();
			displayEncodeInfo(transEncodeInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stacks the video, audio and encoder bit rate panels vertically in column 0, rows 0 to 2,
	 * each filling its cell because the same constraints object is reused with only gridy changed.
	 */
	protected JPanel buildVAInputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// 视频信息窗格
		JPanel videoPane = buildVideoInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(videoPane, c);

		// 音频信息窗格
		JPanel audioPane = buildAudioInfoPane();
		c.gridy = 1;
		pane.add(audioPane, c);

		// 编码出码率信息窗格
		JPanel encodeOutBitRateInfoPane = buildEncodeOutBitRateInfoPane();
		c.gridy = 2;
		pane.add(encodeOutBitRateInfoPane, c);

		return pane;
	}

	/**
	 * 创建视频信息窗格
	 * @return JPanel 视频信息窗格
	 */
	public JPanel buildVideoInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// Read once at build time: bit 16 of the stored video resolution decides whether the
		// spatial filter row and its combo exist at all.
		int videoSpatialFilterModeFlag = getVideoSpatialFilterModeFlag();
		/*
		 * 第1行: 视频输入源
		 */
		JLabel jlVideoSource = new JLabel(languageSet.getLanProperty("Video Input Source"), JLabel.LEFT);
		jlVideoSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoSource, c);

		// Item order is the code order used by setVideoSource and itemStateChanged: index 0 S
		// Video, 1 Composite, 2 SDI.
		jcbVideoSource = new JComboBox<String>();
		jcbVideoSource.setPreferredSize(new Dimension(150, 20));
		jcbVideoSource.addItem("S Video");
		jcbVideoSource.addItem("Composite Video");
		jcbVideoSource.addItem("SDI Video");
		c.gridx = 1;
		pane.add(jcbVideoSource, c);

		/*
		 * 第1行: 视频编码制式
		 */
		JLabel jlMode = new JLabel(languageSet.getLanProperty("Mode"), JLabel.LEFT);
		jlMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlMode, c);

		jcbVideoMode = new JComboBox<String>();
		jcbVideoMode.setPreferredSize(new Dimension(150, 20));
		jcbVideoMode.addItem("PAL");
		jcbVideoMode.addItem("NTSC");
		jcbVideoMode.addItem("SECAM");
		c.gridx = 3;
		pane.add(jcbVideoMode, c);

		/*
		 * 第2行: 编码视频 GOP
		 */
		JLabel jlGop = new JLabel(languageSet.getLanProperty("Video GOP"), JLabel.LEFT);
		jlGop.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlGop, c);

		jcbVideoGop = new JComboBox<String>();
		jcbVideoGop.setPreferredSize(new Dimension(150, 20));
		jcbVideoGop.addItem("IIIIIIIII");
		jcbVideoGop.addItem("IPPPPPPPP");
		jcbVideoGop.addItem("IBIPBPBPB");
		jcbVideoGop.addItem("IBBPBBPBB");
		c.gridx = 1;
		pane.add(jcbVideoGop, c);

		/*
		 * 第2行: 分辨率
		 */
		JLabel jlResolution = new JLabel(languageSet.getLanProperty("Video Resolution"), JLabel.LEFT);
		jlResolution.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlResolution, c);

		jcbVideoResolution = new JComboBox<String>();
		jcbVideoResolution.setPreferredSize(new Dimension(150, 20));
		jcbVideoResolution.addItem("D1");
		jcbVideoResolution.addItem("HD1");
		jcbVideoResolution.addItem("SIF");
		jcbVideoResolution.addItem("QSIF");
		jcbVideoResolution.addItem("Slice screen");
		jcbVideoResolution.addItem("2/3D1");
		jcbVideoResolution.addItem("3/4D1");
		c.gridx = 3;
		pane.add(jcbVideoResolution, c);

		/*
		 * 第3行: 视频GOP中帧的数目
		 */
		JLabel jlGopSize = new JLabel(languageSet.getLanProperty("Video GOP Size"), JLabel.LEFT);
		jlGopSize.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlGopSize, c);

		jnfVideoGopSize = new JNumberField(3, 0, 255);
		jnfVideoGopSize.setPreferredSize(new Dimension(150, 20));
		jnfVideoGopSize.setToolTipText("3 ~ 255");
		c.gridx = 1;
		pane.add(jnfVideoGopSize, c);

		/*
		 * 第3行: 视频的宽高比显示模式
		 */
		JLabel jlAspectRatio = new JLabel(languageSet.getLanProperty("Aspect Ratio"), JLabel.LEFT);
		jlAspectRatio.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlAspectRatio, c);

		jcbVideoAspectRatio = new JComboBox<String>();
		jcbVideoAspectRatio.setPreferredSize(new Dimension(150, 20));
		jcbVideoAspectRatio.addItem("4:3");
		jcbVideoAspectRatio.addItem("16:9");
		c.gridx = 3;
		pane.add(jcbVideoAspectRatio, c);

		// The next free row is 3, or 4 when the spatial filter row is added, so the Composite
		// panel always sits directly under the last row shown.
		int gridy = 3;
		// 第4行: 视频空间滤波模式
		if(videoSpatialFilterModeFlag == 1) {
			JLabel jlVideoSpatialFilterMode = new JLabel(languageSet.getLanProperty("Video Spatial Filter Mode"), JLabel.LEFT);
			jlVideoSpatialFilterMode.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = gridy++;
			pane.add(jlVideoSpatialFilterMode, c);

			jcbVideoSpatialFilterMode = new JComboBox<String>();
			jcbVideoSpatialFilterMode.setPreferredSize(new Dimension(150, 20));
			jcbVideoSpatialFilterMode.addItem("Soft");
			jcbVideoSpatialFilterMode.addItem("Standard");
			jcbVideoSpatialFilterMode.addItem("Sharp");
			c.gridx = 1;
			pane.add(jcbVideoSpatialFilterMode, c);
		}

		/*
		 * 下一行: Composite 视频的模拟信息设置页面
		 */
		videoAnalogInfo4CompositePane = buildVideoAnalogInfo4CompositePane();
		// Hidden until a Composite source is selected and all four analog values from the bean are
		// valid; see setVideoAnalogInfo4Composite.
		videoAnalogInfo4CompositePane.setVisible(false);
		// Spans all four label and field columns and two rows so the nested 2x2 grid lines up
		// under the main grid.
		c.gridwidth = 4;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(videoAnalogInfo4CompositePane, c);

		/*
		 * 边框
		 */
		Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1); // 空边框
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Info")); // 标题边框
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder); // 复合边框
		pane.setBorder(compoundBorder);

		return pane;
	}
	
	/**
	 * <p>该方法封装视频输入源为 Composite 时，视频模拟信息属性设置，这些属性有:</p>
	 * <p>1、亮度(即黑白亮度的平均值Brightness);</p>
	 * <p>2、对比度(即黑白的差值Contrast);</p>
	 * <p>3、饱和度(即彩色的纯度Saturation);</p>
	 * <p>4、色调(即彩色的颜色Hue).</p>
	 * @return JPanel 视频模拟信息属性设置的 JPANEL
	 */
	private JPanel buildVideoAnalogInfo4CompositePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		/*
		 * 第1行: 亮度(即黑白亮度的平均值Brightness), 取值范围 [0, 255]
		 */
		JLabel jlBrightness = new JLabel(languageSet.getLanProperty("Brightness Control"), JLabel.LEFT);
		jlBrightness.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBrightness, c);
		
		// These four fields are only filled by setVideoAnalogInfo4Composite, from the bean's
		// parameters rather than from any user input in this class.
		jnfVideoBrightness = new JNumberField(3, 0, 255);
		jnfVideoBrightness.setPreferredSize(new Dimension(150, 20));
		jnfVideoBrightness.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfVideoBrightness, c);
		
		/*
		 * 第1行: 对比度(即黑白的差值Contrast), 取值范围 [0, 255]
		 */
		JLabel jlContrast = new JLabel(languageSet.getLanProperty("Contrast Control"), JLabel.LEFT);
		jlContrast.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlContrast, c);
		
		jnfVideoContrast = new JNumberField(3, 0, 255);
		jnfVideoContrast.setPreferredSize(new Dimension(150, 20));
		jnfVideoContrast.setToolTipText("0 ~ 255");
		c.gridx = 3;
		pane.add(jnfVideoContrast, c);
		
		/*
		 * 第2行: 饱和度(即彩色的纯度Saturation), 取值范围 [0, 255]
		 */
		JLabel jlSaturation = new JLabel(languageSet.getLanProperty("Saturation Control"), JLabel.LEFT);
		jlSaturation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSaturation, c);
		
		jnfVideoSaturation = new JNumberField(3, 0, 255);
		jnfVideoSaturation.setPreferredSize(new Dimension(150, 20));
		jnfVideoSaturation.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfVideoSaturation, c);
		
		/*
		 * 第2行: 色调(即彩色的颜色Hue), 取值范围 [0, 255]
		 */
		JLabel jlHue = new JLabel(languageSet.getLanProperty("Hue Control"), JLabel.LEFT);
		jlHue.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlHue, c);
		
		jnfVideoHue = new JNumberField(3, 0, 255);
		jnfVideoHue.setPreferredSize(new Dimension(150, 20));
		jnfVideoHue.setToolTipText("0 ~ 255");
		c.gridx = 3;
		pane.add(jnfVideoHue, c);
		
		/*
		 * 设置边框
		 */
		Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1); // 空边框
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("Video CVBS Setup")); // 标题边框
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder); // 复合边框
		pane.setBorder(compoundBorder);

		return pane;
	}

	@Override
	protected JPanel buildJSPane() {
		JPanel pane = null;
		// Flag 0 reuses the parent's text field and slider; flag 1 builds a plain combo filled by
		// fillAudioLevelItems, whose index is what getAudioLevel and setAudioLevel exchange.
		int audioLevelFlag = getAudioLevelFlag();
		switch (audioLevelFlag) {
		// 音频增益标志位为 0: 使用父类的滑块窗格
		case 0: {
			pane = super.buildJSPane();
			break;
		}
		// 音频增益标志位为 1: 使用下拉框
		case 1: {
			pane = new JPanel();

			jcbAudioLevel = new JComboBox<String>();
			jcbAudioLevel.setPreferredSize(new Dimension(150, 20));
			fillAudioLevelItems(jcbAudioLevel);
			pane.add(jcbAudioLevel);
			break;
		}
		default:
			pane = new JPanel();
			break;
		}
		return pane;
	}

	/**
	 * <p>该方法封装编码出码率集合，它包括 </p>
	 * <p>1）标签 名称</p>
	 * <p>2）实际值</p>
	 * @return JPanel 编码出码率集合的 JPANEL
	 */
	private JPanel buildEncodeOutBitRateInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		/*
		 * 编码出码率
		 */
		JLabel jlEncodeOutBitRate = new JLabel(languageSet.getLanProperty("Encode Out Bit Rate") + "(Kb/s)", JLabel.LEFT);
		jlEncodeOutBitRate.setPreferredSize(new Dimension(190, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncodeOutBitRate, c);
		
		// The field accepts up to 20000, matching the clamp in setBitRate4Encode.
		jnfBitRate4Encode = new JNumberField(5, 0, 20000);
		jnfBitRate4Encode.setPreferredSize(new Dimension(130, 20));
		jnfBitRate4Encode.setToolTipText("500Kb/s ~ 20000Kb/s");
		c.gridx = 1;
		pane.add(jnfBitRate4Encode, c);
		
		// 设置边框
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Encode Out Bit Rate")));

		return pane;
	}

	/**
	 * main 测试开始运行类
	 * @param args
	 *            输入参数
	 */
	public static void main(String[] args) {
		final JFrame frame = new JFrame("KKK");
		// Uses the no-argument constructor, so no bean is attached and buildUI, initListener and
		// displayValues are not called; only the empty pane is shown.
		final ECMX3000VAOutInfoPane ecmx3000VAOutInfo = new ECMX3000VAOutInfoPane();

		frame.getContentPane().add(ecmx3000VAOutInfo);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		
		// Pressing Enter in the audio level field pushes the typed value to the slider; focusLost
		// does the same when the field loses focus.
		if (o == jnfAudioLevel) {
			String audioLevel = getAudioLevel();
			audioLevelSliderChangeBy(audioLevel, jsAudioLevel);

		} else if (o == jbApply) {
			// Apply and Refresh go to the EncoderInfoHandle created in initListener; Load and Save
			// pass this pane and the bean's producer to the BackupMgr4ECMX3000 singleton.
			encodeInfoHandle.applyAction(1);

		} else if (o == jbRefresh) {
			encodeInfoHandle.refreshAction();

		} else if (o == jbLoad) {
			// 读取编码配置文件
			BackupMgr4ECMX3000.getInstance().loadFile(this, vaOutInfoBean.getProducer());

		} else if (o == jbSave) {
			// 保存编码配置文件
			BackupMgr4ECMX3000.getInstance().saveFile(this, vaOutInfoBean.getProducer());
		} 
	}

	@Override
	public void propertyChange(PropertyChangeEvent arg0) {

		Object o = arg0.getSource();

		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();

		// Only the bean's "transEncodeInfo" property is handled; its new value is cast to
		// TransEncodeInfo and redrawn on the event dispatch thread.
		if (o instanceof ECMX3000VAOutInfoBean && "transEncodeInfo".equals(propertyName)) {

			TransEncodeInfo transEncodeInfo = (TransEncodeInfo) newValue;
			displayEncodeInfo(transEncodeInfo);
		}

	}

	@Override
	public void focusLost(FocusEvent arg0) {
		Object o = arg0.getSource();


		// Same sync as pressing Enter, so a value typed and then tabbed away from still reaches
		// the slider.
		if (o == jnfAudioLevel) {
			String audioLevel = getAudioLevel();
			audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		Object o = arg0.getSource();
		int stateChange = arg0.getStateChange();
		

		if (o == jcbVideoSource) {
			// 当前项被选中
			if (stateChange == ItemEvent.SELECTED) {
				// setVideoSource stores curVideoSource before selecting the index, so the SELECTED
				// event it causes sees equal codes and is skipped; only a real user change gets
				// past the check and switches the Composite panel.
				int videoSource = getVideoSource();
				// 保证合理性, 且确实是 UI 改变触发
				if((videoSource != -1) && (this.curVideoSource != videoSource)) {
					if(videoSource == 0) {
						setVideoAnalogInfo4SVideo();
					} else if (videoSource == 1) {
						setVideoAnalogInfo4Composite();
					} else if (videoSource == 2) {
						setVideoAnalogInfo4SDI();
					}
					
					this.curVideoSource = videoSource;
				}
			}
		} else if (o == jcbAudioChannel) {
			// 当前项被选中
			if (stateChange == ItemEvent.SELECTED) {
				// setAudioChannel likewise stores curAudioChannel before selecting, so only a
				// user-driven channel change refills the bit rate list.
				int audioChannel = getAudioChannel();
				// 保证合理性, 且确实是 UI 改变触发
				if((audioChannel != -1) && (this.curAudioChannel != audioChannel)) {
					// The list is refilled for the new channel and the remembered bit rate code is
					// reselected. Example: switching to channel 0 with curAudioBitRate 2 (128K)
					// gives the list 64K to 384K, and setAudioBitRate(2) selects index 1, which is
					// "128K".
					fillAudioBitRateBy(audioChannel);
					this.setAudioBitRate(this.curAudioBitRate);

					this.curAudioChannel = audioChannel;
				}
			}
		} else if (o == jcbAudioBitRate) {
			// 当前项被选中
			if (stateChange == ItemEvent.SELECTED) {
				// Records the code of the newly selected bit rate, so a later channel switch can
				// restore it.
				updateUiVariable(jcbAudioBitRate);
			}
		} 
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		Object o = e.getSource();

		if (o == jsAudioLevel) {
			// Mirrors slider moves into the audio level text field; the reverse direction goes
			// through audioLevelSliderChangeBy.
			int value = jsAudioLevel.getValue();
			jnfAudioLevel.setText(String.valueOf(value));

		}
	}

	/**
	 * 该方法封装编码信息 trans 的显示，依据具体指来改变界面
	 * @param transEncodeInfo
	 *            编码信息 trans
	 */
	private void displayEncodeInfo(final TransEncodeInfo transEncodeInfo) {
		try {
			// Swing components must be touched on the event dispatch thread; off that thread the
			// call is queued, and when the queued task runs it re-enters this method and takes the
			// first branch.
			if (SwingUtilities.isEventDispatchThread()) {
				setEncodeInfo(transEncodeInfo);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayEncodeInfo(transEncodeInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据编码信息去改变界面显示的各参数
	 * @param transEncodeInfo
	 *            编码信息 trans
	 */
	private void setEncodeInfo(TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int videoSource = transEncodeParameter.getVideoSource();
		int videoResolution = transEncodeParameter.getVideoResolution();

		int videoGop = transEncodeParameter.getVideoGop();
		int videoMode = transEncodeParameter.getVideoMode();
		int videoGopSize = transEncodeParameter.getVideoGopSize();
		int videoAspectRatio = transEncodeParameter.getVideoAspectRatio();

		int audioSource = transEncodeParameter.getAudioSource();
		
		int audioLayer = transEncodeParameter.getAudio1Layer();
		int audioBitRate = transEncodeParameter.getAudioBitRate();
		int audioChannel = transEncodeParameter.getAudioChannel();
		
		int audioSample = transEncodeParameter.getAudio1Sample();

		int audioLevel = transEncodeParameter.getAudioLevel();
		int audioAesGroup = transEncodeParameter.getAesGroup();
		
		// 编码实际出码率
		int outBitRate4Encode = transEncodeParameter.getOutBitRate4Encode();
		
		// The bit rate list is refilled for the incoming channel before setAudioChannel and
		// setAudioBitRate run, because setAudioBitRate maps its code to an index that depends on
		// which items the list holds.
		int videoSpatialFilterModeFlag = getVideoSpatialFilterModeFlag();
		// 按音频声道更新音频码率的显示范围
		fillAudioBitRateBy(audioChannel);
		/*
		 * 显示视频 Source
		 */
		setVideoSource(videoSource);

		/*
		 * 显示视频 Resolution: 只取低 8 位
		 */
		if(videoResolution >= 0) {
			// Only non-negative values are masked; negative values pass through unchanged to the
			// setter. Example: 0x00010203 gives resolution 3 here.
			videoResolution = videoResolution & 0x000000FF; 
		}
		setVideoResolution(videoResolution);
		setVideoGop(videoGop);
		setVideoMode(videoMode);

		// 隔 n 帧插一个I帧
		setVideoGopSize(videoGopSize);
		setVideoAspectRatio(videoAspectRatio);
		// 视频空间滤波模式
		if(videoSpatialFilterModeFlag == 1) {
			// 视频空间滤波模式在 VideoResolution 的 Bits[15:8]
			videoResolution = transEncodeParameter.getVideoResolution();
			// The local variable now holds the filter mode from bits 15:8, not the flag. Example:
			// 0x00010203 has flag bit 16 set and (0x0200 >> 8) = 2, which selects "Sharp".
			videoSpatialFilterModeFlag = (videoResolution & 0x0000FF00) >> 8;
			setVideoSpatialFilterMode(videoSpatialFilterModeFlag);
		}

		int audioFramesNumPerPESFlag = getAudioFramesNumPerPESFlag();
		/*
		 * 显示音频信息: 音频源只取低 8 位
		 */
		if(audioSource >= 0) {
			// Example: an audio source of 0x00010401 shows source 1; bit 16 is set, so bits 15:8
			// later give 4 frames per PES.
			audioSource = audioSource & 0x000000FF;
		}
		
		setAudioSource(audioSource);
		setAudioLayer(audioLayer);
		// The channel must be selected before setAudioBitRate, which reads the channel back
		// through getAudioChannel to choose its index mapping.
		setAudioChannel(audioChannel);
		setAudioBitRate(audioBitRate);
		setAudioSample(audioSample);
		setAudioLevel(audioLevel);
		setAudioAesGroup(audioAesGroup);
		if (audioFramesNumPerPESFlag == 1) {
			// 音频每个 PES 打包的帧数在 AudioSource 的 Bits[15:8]
			audioSource = transEncodeParameter.getAudioSource();
			// The flag variable is reused to carry bits 15:8 of the unmasked audio source, read
			// again from the parameter because audioSource was masked above.
			audioFramesNumPerPESFlag = (audioSource & 0x0000ff00) >> 8;
			setAudioFramesNumPerPES(audioFramesNumPerPESFlag);
		}

		// 编码出码率
		setBitRate4Encode(outBitRate4Encode);
	}

	// =======图形化界面变量设置函数集合(begin)=========

	/**
	 * 该方法用于设置视频通道的输入源
	 * @param videoSource
	 *            视频源 videoSource(S Video, Composite Video 或 SDI Video)
	 * */
	protected void setVideoSource(int videoSource) {
		// A negative code disables the combo and leaves curVideoSource and the Composite panel as
		// they were.
		if (videoSource < 0) {
			jcbVideoSource.setEnabled(false);
		} else {
			// Stored before setSelectedIndex so itemStateChanged ignores the event this selection
			// fires; codes above 2 keep the previous selection but still enable the combo.
			curVideoSource = videoSource;
			switch (videoSource) {
			// S Video
			case 0: {
				jcbVideoSource.setSelectedIndex(0);
				setVideoAnalogInfo4SVideo();
				break;
			}
			// Composite Video
			case 1: {
				jcbVideoSource.setSelectedIndex(1);
				setVideoAnalogInfo4Composite();
				break;
			}
			// SDI Video
			case 2: {
				jcbVideoSource.setSelectedIndex(2);
				setVideoAnalogInfo4SDI();
				break;
			}
			default:
				break;
			}

			jcbVideoSource.setEnabled(true);
		}
	}

	/**
	 * 该方法用于获取视频的宽高比显示模式
	 * @return int 视频显示模式
	 * */
	public int getVideoAspectRatio() {
		// A disabled combo yields -1, the same value the setter treats as "unavailable"; index 0
		// maps to 0 (4:3) and any other index to 1 (16:9).
		if (jcbVideoAspectRatio.isEnabled()) {
			int selIndex = jcbVideoAspectRatio.getSelectedIndex();
			if (selIndex == 0) {
				// 4:3
				return 0;
			} else {
				// 16:9
				return 1;
			}
		}
		return -1;
	}

	/**
	 * 该方法用于设置视频的宽高比显示模式
	 * @param videoAspectRatio
	 *            视频显示模式 videoAspectRatio
	 * */
	private void setVideoAspectRatio(int videoAspectRatio) {
		// Negative disables the combo; codes other than 0 and 1 leave the selection unchanged but
		// enable it.
		if (videoAspectRatio < 0) {
			jcbVideoAspectRatio.setEnabled(false);
		} else {
			switch (videoAspectRatio) {
			// 0 4:3
			case 0: {
				jcbVideoAspectRatio.setSelectedIndex(0);
				break;
			}
			// 1 16:9
			case 1: {
				jcbVideoAspectRatio.setSelectedIndex(1);
				break;
			}
			default:
				break;
			}

			jcbVideoAspectRatio.setEnabled(true);
		}
	}

	/**
	 * 该方法用于获取视频空间滤波模式
	 * @return int 视频滤波模式
	 * */
	public int getVideoSpatialFilterMode() {
		// Indices 0 and 1 map to themselves, and any other index maps to 2 (Sharp).
		if (jcbVideoSpatialFilterMode.isEnabled()) {
			int selIndex = jcbVideoSpatialFilterMode.getSelectedIndex();
			if (selIndex == 0) {
				return 0;
			} else if(selIndex == 1) {
				return 1;
			} else {
				return 2;
			}
		}
		return -1;
	}

	/**
	 * 该方法用于设置视频空间滤波模式
	 * @param videoSpatialFilterMode
	 *            视频滤波模式 videoSpatialFilterMode
	 * */
	private void setVideoSpatialFilterMode(int videoSpatialFilterMode) {
		// The combo is only created when the spatial filter flag was 1 at build time, so this
		// setter returns early otherwise.
		if (jcbVideoSpatialFilterMode == null) {
			return;
		}
		if (videoSpatialFilterMode < 0) {
			jcbVideoSpatialFilterMode.setEnabled(false);
		} else {
			switch (videoSpatialFilterMode) {
			// 0 Soft
			case 0: {
				jcbVideoSpatialFilterMode.setSelectedIndex(0);
				break;
			}
			// 1 Standard
			case 1: {
				jcbVideoSpatialFilterMode.setSelectedIndex(1);
				break;
			}
			// 2 Sharp
			case 2: {
				jcbVideoSpatialFilterMode.setSelectedIndex(2);
				break;
			}
			default:
				break;
			}

			jcbVideoSpatialFilterMode.setEnabled(true);
		}
	}

	/**
	 * 该方法用于获取音频比特率
	 * @return int 音频比特率
	 */
	@Override
	public int getAudioBitRate() {
		// Matches on the item text rather than the index, because the same index names different
		// rates depending on which channel filled the list. Example: after a channel 0 fill, index
		// 0 is "64K" and returns 1; any text not listed, including "384K", returns 5.
		if (jcbAudioBitRate.isEnabled()) {
			String item = (String) jcbAudioBitRate.getSelectedItem();
			
			if ("32K".equals(item)) {
				return 0;
			} else if ("64K".equals(item)) {
				return 1;
			} else if ("128K".equals(item)) {
				return 2;
			} else if ("192K".equals(item)) {
				return 3;
			} else if ("256K".equals(item)) {
				return 4;
			} else {
				return 5;
			}
		}
		return -1;
	}

	/*
	 * 设置音频比特率, 下拉框的索引取决于当前音频声道
	 * @param audioBitRate
	 *            音频比特率 audioBitRate
	 */
	@Override
	protected void setAudioBitRate(int audioBitRate) {
		// A negative code disables the combo without changing curAudioBitRate.
		if (audioBitRate < 0) {
			jcbAudioBitRate.setEnabled(false);
		} else {
			int audioChannel = getAudioChannel();
			// The code is remembered even when the current list has no matching item.
			// updateUiVariable then runs before the combo is re-enabled, so it only replaces
			// curAudioBitRate with the shown item's code if the combo was already enabled.
			this.curAudioBitRate = audioBitRate;
			
			switch (audioChannel) {
			case 0:
			case 1:
			case 2: 
				// For channels 0 to 2 the list starts at 64K, so the index is the code minus one;
				// code 0 (32K) has no item and leaves the selection as it was.
				switch (audioBitRate) {
				case 1: {
					jcbAudioBitRate.setSelectedIndex(0);
					break;
				}
				case 2: {
					jcbAudioBitRate.setSelectedIndex(1);
					break;
				}
				case 3: {
					jcbAudioBitRate.setSelectedIndex(2);
					break;
				}
				case 4: {
					jcbAudioBitRate.setSelectedIndex(3);
					break;
				}
				case 5: {
					jcbAudioBitRate.setSelectedIndex(4);
					break;
				}
				}
				break;
			case 3:
				// For channel 3 the list is 32K to 192K, so the index equals the code; codes 4 and
				// 5 have no item and leave the selection unchanged. Channels outside 0 to 3 change
				// nothing.
				switch (audioBitRate) {
				case 0: {
					jcbAudioBitRate.setSelectedIndex(0);
					break;
				}
				case 1: {
					jcbAudioBitRate.setSelectedIndex(1);
					break;
				}
				case 2: {
					jcbAudioBitRate.setSelectedIndex(2);
					break;
				}
				case 3: {
					jcbAudioBitRate.setSelectedIndex(3);
					break;
				}
				}
				break;
			}
			// 更新当前变量值
			updateUiVariable(jcbAudioBitRate);
			
			jcbAudioBitRate.setEnabled(true);
		}

	}
	
	/**
	 * 该方法用于设置音频通道
	 * @param audioChannel
	 *            音频通道 audioChannel
	 */
	@Override
	protected void setAudioChannel(int audioChannel) {
		if (audioChannel < 0) {
			jcbAudioChannel.setEnabled(false);
		} else {
			// Stored before selecting, so the resulting item event is skipped in itemStateChanged;
			// codes outside 0 to 3 keep the old selection but still enable the combo.
			this.curAudioChannel = audioChannel;
			switch (audioChannel) {
			case 0: {
				jcbAudioChannel.setSelectedIndex(0);
				break;
			}
			case 1: {
				jcbAudioChannel.setSelectedIndex(1);
				break;
			}
			case 2: {
				jcbAudioChannel.setSelectedIndex(2);
				break;
			}
			case 3: {
				jcbAudioChannel.setSelectedIndex(3);
				break;
			}
			}
			jcbAudioChannel.setEnabled(true);
		}
	}

	/**
	 * 该方法用于获取音频增益值
	 * @return String 音频增益值
	 */
	@Override
	public String getAudioLevel() {
		String selAudioLevel = null;
		
		int audioLevelFlag = getAudioLevelFlag();
		switch(audioLevelFlag) {
		// 音频增益标志位为 0: 由父类处理
		case 0: {
			selAudioLevel = super.getAudioLevel();
			break;
		}
		// 音频增益标志位为 1: 取下拉框索引
		case 1: {
			if (jcbAudioLevel.isEnabled()) {
				// With flag 1 the returned string is the combo index with bit 16 set, mirroring
				// the flag bit that getAudioLevelFlag reads. Example: index 5 becomes 65541. A
				// disabled combo, or a flag other than 0 or 1, returns null.
				int selIndex = jcbAudioLevel.getSelectedIndex();
				// 将 Bit[16] 置 1 作为标志
				selIndex |= 0x00010000;
				selAudioLevel = String.valueOf(selIndex);
			}
			break;
		}
		default:
			break;
		}
		
		return selAudioLevel;
	}

	/**
	 * 该方法用于设置音频增益值
	 * @param audioLevel
	 *            音频增益值 audioLevel
	 */
	@Override
	protected void setAudioLevel(int audioLevel) {
		int audioLevelFlag = getAudioLevelFlag();
		switch(audioLevelFlag) {
		// 音频增益标志位为 0: 由父类处理
		case 0: {
			super.setAudioLevel(audioLevel);
			break;
		}
		
		// 音频增益标志位为 1: 设置下拉框索引
		case 1: {
			if (jcbAudioLevel == null) {
				break;
			}
			// Negative disables the combo. Otherwise the low 16 bits are used as the index and
			// clamped to 30. Example: 0x00010005 selects index 5, and 0x00010028 (40) selects
			// index 30.
			if (audioLevel < 0) {
				jcbAudioLevel.setEnabled(false);
			} else {
				// 只取低 16 位
				audioLevel = audioLevel & 0x0000FFFF; 
				
				// 最大索引为 30
				if (audioLevel >= 30) {
					audioLevel = 30;
				}
				
				jcbAudioLevel.setSelectedIndex(audioLevel);
				jcbAudioLevel.setEnabled(true);
			}
			break;
		}
		default:
			break;
		}
		
	}
	
	/**
	 * 设置编码出码率
	 * @param outBitRate4Encode 编码实际出码率
	 */
	@Override
	protected void setBitRate4Encode(int outBitRate4Encode) {
		// Negative disables the field. Larger values are capped for display only, so 25000 shows
		// as "20000".
		if (outBitRate4Encode < 0) {
			
			jnfBitRate4Encode.setEnabled(false);

		} else {
			/*
			 * 界面最大只显示到 20000Kb/s
			 */
			if (outBitRate4Encode >= 20000) {
				outBitRate4Encode = 20000;
			}
			jnfBitRate4Encode.setText(String.valueOf(outBitRate4Encode));
			jnfBitRate4Encode.setEnabled(true);
		}

	}

	// =======图形化界面变量设置函数集合(end)===========
	
	
	
	// ============get 与 set 函数(begin)================
	/**
	 * @return the vaOutInfoBean
	 */
	public ECMX3000VAOutInfoBean getVaOutInfoBean() {
		return vaOutInfoBean;
	}

	/**
	 * @return the encodeInfoHandle
	 */
	public EncoderInfoHandle getEncodeInfoHandle() {
		return encodeInfoHandle;
	}

	// ============get 与 set 函数(end)================
	
	/**
	 * @return 是否启动视频空间滤波模式标志
	 */
	public int getVideoSpatialFilterModeFlag() {
		// Bit 16 of the stored video resolution, or 0 when that value is negative; the result is
		// always 0 or 1. Example: 0x00010203 gives 1. The bean must be set, since
		// getTransEncodeParameter dereferences it.
		TransEncodeParameter transEncodeParameter = getTransEncodeParameter();
		int videoSpatialFilterModeFlag = 0;
		int videoResolution = transEncodeParameter.getVideoResolution();
		if(videoResolution >= 0) {
			// 视频空间滤波模式标志位是 Bits[16]
			videoSpatialFilterModeFlag = (videoResolution & 0x00010000) >> 16;
		}
		return videoSpatialFilterModeFlag;
	}

	/**
	 * @return 启动音频每个 PES 打包的帧数标志
	 */
	public int getAudioFramesNumPerPESFlag() {
		// Same bit 16 test applied to the stored audio source; returns 0 or 1, and 0 for negative
		// values.
		TransEncodeParameter transEncodeParameter = getTransEncodeParameter();
		int audioFramesNumPerPESFlag = 0;
		int audioSource = transEncodeParameter.getAudioSource();
		if(audioSource >= 0) {
			// 音频每个 PES 打包的帧数标志位是 Bits[16]
			audioFramesNumPerPESFlag = (audioSource & 0x00010000) >> 16;
		}
		return audioFramesNumPerPESFlag;
	}

	// 音频增益标志位是 AudioLevel 的 Bits[16]
	private int getAudioLevelFlag() {
		// Returns only 0 or 1, read from the bean's stored audio level rather than from a control.
		// buildJSPane and initListener use the value seen at build time, while getAudioLevel and
		// setAudioLevel read it again on each call.
		TransEncodeParameter transEncodeParameter = getTransEncodeParameter();
		int audioLevelFlag = 0;
		int audioLevel = transEncodeParameter.getAudioLevel();
		if(audioLevel >= 0) {
			audioLevelFlag = (audioLevel & 0x00010000) >> 16;
		}
		return audioLevelFlag;
	}
	
	/**
	 * @return MX3000 视频音频 标准编码参数对象
	 */
	private TransEncodeParameter getTransEncodeParameter() {
		// There are no null checks: the bean, its TransEncodeInfo and the parameter object must
		// all exist.
		TransEncodeInfo transEncodeInfo = vaOutInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();
		return transEncodeParameter;
	}
	
	/**
	 * 该方法封装视频输入源为 S-Video 时参数初始化工作
	 */
	private void setVideoAnalogInfo4SVideo() {
		// S-Video has no analog adjustments here, so the Composite panel is hidden.
		videoAnalogInfo4CompositePane.setVisible(false);
	}
	
	/**
	 * 该方法封装视频输入源为SDI 时参数初始化工作
	 */
	private void setVideoAnalogInfo4SDI() {
		// SDI likewise hides the Composite panel.
		videoAnalogInfo4CompositePane.setVisible(false);
	}

	/**
	 * 该方法封装视频输入源为 Composite 时参数初始化工作
	 */
	private void setVideoAnalogInfo4Composite() {
		// Values come from the bean's last stored parameters, not from the fields, so a user
		// switch to Composite shows the device's values.
		TransEncodeInfo transEncodeInfo = vaOutInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int videoBrightness = transEncodeParameter.getVideoBrightness();
		int videoContrast = transEncodeParameter.getVideoContrast();
		int videoSaturation = transEncodeParameter.getVideoSaturation();
		int videoHue = transEncodeParameter.getVideoHue();
		
		// 四项值都有效时才显示模拟信息设置页面
		if(videoBrightness != -1 && videoContrast != -1 && videoSaturation != -1 && videoHue != -1) {
			// The panel is revealed only when none of the four values is -1; otherwise its
			// visibility is left unchanged, which after an S-Video or SDI switch means it stays
			// hidden.
			this.setVideoBrightness(videoBrightness);
			this.setVideoContrast(videoContrast);
			this.setVideoSaturation(videoSaturation);
			this.setVideoHue(videoHue);
			
			videoAnalogInfo4CompositePane.setVisible(true);
		}
	}
	
	
	/**
	 * 该方法用于按音频声道填充音频码率(在事件分发线程中执行)
	 * @param audioChannel 音频声道
	 */
	private void fillAudioBitRateBy(final int audioChannel) {
		try {
			// Same thread hand-off as displayEncodeInfo, because the combo's items are replaced.
			if (SwingUtilities.isEventDispatchThread()) {
				fillAudioBitRate(audioChannel);
			} else {
				Runnable runnable = new Runnable() {
		
					@Override
					public void run() {
						fillAudioBitRateBy(audioChannel);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 该方法用于按音频声道填充音频码率
	 * @param audioChannel 音频声道
	 */
	private void fillAudioBitRate(int audioChannel) {
		// -1 means the channel is unknown, and the current list is kept untouched.
		if(audioChannel == -1) {
			return;
		}
		/**
		 * jcbAudioBitRate Index TABLE
		 * |   0  |   1  |   2  |   3  |   4  |   5  |
		 * | 32K  | 64K  | 128K | 192K | 256K | 384K |
		 */
		String[] audioBitRate = {"32K", "64K", "128K", "192K", "256K", "384K"};
		String[] bitRate = (String[]) null; 
		
		// Clearing and refilling the combo can fire item events that reach updateUiVariable and
		// overwrite curAudioBitRate; the value is saved below and restored after the refill. For a
		// channel outside 0 to 3 no array is chosen and the list stays empty.
		jcbAudioBitRate.removeAllItems();
		
		switch (audioChannel) {
			case 0:
			case 1: 
			case 2: 
				// Channels 0 to 2 copy table entries 1 to 5, giving 64K, 128K, 192K, 256K and
				// 384K.
				bitRate = new String[5];
				System.arraycopy(audioBitRate, 1, bitRate, 0, bitRate.length);
				break;
			case 3:
				// Channel 3 copies entries 0 to 3, giving 32K, 64K, 128K and 192K.
				bitRate = new String[4];
				System.arraycopy(audioBitRate, 0, bitRate, 0, bitRate.length);
				break;
		}
		
		if(bitRate != null) {
			int tmpAudioBitRate = this.curAudioBitRate;
			
			for (String rate: bitRate) {
				jcbAudioBitRate.addItem(rate);
			}
			
			// 恢复添加条目前的当前变量值
			this.curAudioBitRate = tmpAudioBitRate;
		}
	}
	
	/**
	 * 对不同的 UI 进行相关 UI 变量的更新 
	 * @param o UI 对象
	 */
	private void updateUiVariable(Object o) {
		// Only the bit rate combo is tracked. A disabled combo returns -1 and is ignored, and an
		// unchanged code leaves the field as it is.
		if (o == jcbAudioBitRate) {
			int selAudioBitRate = this.getAudioBitRate();
			if(selAudioBitRate >= 0 && selAudioBitRate != this.curAudioBitRate) {
				// 更新当前变量值
				this.curAudioBitRate = selAudioBitRate;
			}
		}
	}
}
