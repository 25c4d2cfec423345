/*
 * Shows and edits one device's video and audio output settings in a Swing pane tied to an
 * EC1300VAOutInfoBean. The bean constructor builds the components, hands the pane to the bean, and
 * registers it as the bean's property listener and as listener on the audio level controls and
 * buttons. It then fills the fields from the first video and audio entries. Later bean changes
 * arrive through propertyChange and are moved onto the event dispatch thread before any component
 * is touched. Apply and refresh go to a VAOutInfoHandle; load and save go to the BackupMgr4Ec1300
 * singleton with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.EncodeAudioInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.EncodeVideoInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ECVAInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.backup.BackupMgr4Ec1300;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300VAOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener.VAOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

public class EC1300VAOutInfoPane extends ECVAInfoPane {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null when the pane is made with the no-argument constructor, in which case
	 * displayValues returns at once.
	 */
	private EC1300VAOutInfoBean vaOutInfoBean = null;

	/**
	 * Created in initListener, so it is null until the bean constructor has run; actionPerformed
	 * relies on it for apply and refresh.
	 */
	private VAOutInfoHandle vaOutInfoHandle;
	
	/**
	 * Index 0 ("4:3") stands for code 0 and index 1 ("16:9") for code 1; a disabled combo means
	 * the code is -1.
	 */
	private JComboBox jcbAspectRatio;
	
	public EC1300VAOutInfoPane(EC1300VAOutInfoBean vaOutInfoBean) {	
		
		this();
		
		// The bean must be stored before buildUI and initListener, because initListener registers
		// on it and displayValues reads from it.
		this.vaOutInfoBean = vaOutInfoBean;
		
		buildUI();
		
		vaOutInfoBean.setUI(this);
		
		// Listeners are added after buildUI because initListener dereferences the audio level
		// field, the slider and the four buttons, which must already exist.
		initListener();
		
		displayValues();
	}
	
	public EC1300VAOutInfoPane() {	
	}
	
	private void initListener() {
		
		vaOutInfoBean.addPropertyChangeListener(this);
		
		vaOutInfoHandle = new VAOutInfoHandle(this);
		
		jnfAudioLevel.addActionListener(this);
		jsAudioLevel.addChangeListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * 初始化GUI界面上的值
	 */
	private void displayValues() {
		
		if(vaOutInfoBean == null) { return;}
		
		try {
			Vector<EncodeVideoInfo> encodeVideoInfos = vaOutInfoBean.getEncodeVideoInfos();
			Vector<EncodeAudioInfo> encodeAudioInfos = vaOutInfoBean.getEncodeAudioInfos();
			
			displayVideoInfos(encodeVideoInfos);
			displayAudioInfos(encodeAudioInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 输出信息中的视频信息部分
	 */
	protected JPanel buildVideoInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// One constraints object is reused for every cell, so each field set on it stays in force
		// until it is changed again.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		//1. Video Source
		JLabel jlVideoSource = new JLabel(languageSet.getLanProperty("Video Input Source"), SwingConstants.LEFT);
		jlVideoSource.setPreferredSize(new Dimension(150, 20));
		// Set once and never reset, so every label and control spans two columns; the four cells
		// of a row therefore sit at gridx 0, 2, 4 and 6.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoSource, c);

		// setVideoSource and getVideoSource map by position, so "Composite Video" must stay first
		// (code 1) and "SDI Video" second (code 2).
		jcbVideoSource = new JComboBox();
		jcbVideoSource.setPreferredSize(new Dimension(130, 20));
		jcbVideoSource.addItem("Composite Video");
		jcbVideoSource.addItem("SDI Video");
		
		c.gridx = 2;
		pane.add(jcbVideoSource, c);

		//2. Resolution
		JLabel jlResolution = new JLabel(languageSet.getLanProperty("Video Resolution"), SwingConstants.LEFT);
		jlResolution.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlResolution, c);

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
		pane.add(jcbResolution, c);
		
		//3. GOP
		JLabel jlGop = new JLabel(languageSet.getLanProperty("Video GOP"), SwingConstants.LEFT);
		jlGop.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlGop, c);

		jcbGop = new JComboBox();
		jcbGop.setPreferredSize(new Dimension(130, 20));
		jcbGop.addItem("IIIIIIIII");
		jcbGop.addItem("IPPPPPPPP");
		jcbGop.addItem("IBIPBPBPB");
		jcbGop.addItem("IBBPBBPBB");
		c.gridx = 2;
		pane.add(jcbGop, c);
		
		// 4. Mode
		JLabel jlMode = new JLabel(languageSet.getLanProperty("Video Mode"), SwingConstants.LEFT);
		jlMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlMode, c);

		jcbMode = new JComboBox();
		jcbMode.setPreferredSize(new Dimension(120, 20));
		jcbMode.addItem("PAL");
		jcbMode.addItem("NTSC");
		jcbMode.addItem("SECAM");
		c.gridx = 6;
		pane.add(jcbMode, c);
		
		// 5. Encoding BitRate
		JLabel jlEncodingBitRate = new JLabel(languageSet.getLanProperty("Encoding BitRate"), SwingConstants.LEFT);
		jlEncodingBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlEncodingBitRate, c);
		
		jnfEncodingBitRate = new JNumberField(5, 0, 99999);
		jnfEncodingBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jnfEncodingBitRate, c);
		
		// 6. Saturation Control
		JLabel jlSaturationControl = new JLabel(languageSet.getLanProperty("Video Saturation Control"), SwingConstants.LEFT);
		jlSaturationControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlSaturationControl, c);
		
		jnfSaturationControl = new JNumberField(3, 0, 255);
		jnfSaturationControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		pane.add(jnfSaturationControl, c);
		
		// 7. Hue Control
		JLabel jlHueControl = new JLabel(languageSet.getLanProperty("Video Hue Control"), SwingConstants.LEFT);
		jlHueControl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlHueControl, c);
		
		jnfHueControl = new JNumberField(3, 0, 255);
		jnfHueControl.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jnfHueControl, c);
		
		// 8. Brightness Control
		JLabel jlBrightnessControl = new JLabel(languageSet.getLanProperty("Video Brightness Control"), SwingConstants.LEFT);
		jlBrightnessControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlBrightnessControl, c);
		
		jnfBrightnessControl = new JNumberField(3, 0, 255);
		jnfBrightnessControl.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		pane.add(jnfBrightnessControl, c);
		
		//9. Contrast Control
		JLabel jlContrastControl = new JLabel(languageSet.getLanProperty("Video Contrast Control"), SwingConstants.LEFT);
		jlContrastControl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlContrastControl, c);
		
		jnfContrastControl = new JNumberField(3, 0, 255);
		jnfContrastControl.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jnfContrastControl, c);
		
		//10. Gop Size
		JLabel jlGopSize = new JLabel(languageSet.getLanProperty("Video GOP Size"), SwingConstants.LEFT);
		jlGopSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlGopSize, c);
		
		jnfGopSize = new JNumberField(3, 0, 255);
		jnfGopSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 6;
		pane.add(jnfGopSize, c);
		
		//11. 宽高比
		JLabel jlAspectRatio = new JLabel(languageSet.getLanProperty("Aspect Ratio"), SwingConstants.LEFT);
		jlAspectRatio.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlAspectRatio, c);
		
		jcbAspectRatio = new JComboBox();
		jcbAspectRatio.setPreferredSize(new Dimension(130, 20));
		jcbAspectRatio.addItem("4:3");
		jcbAspectRatio.addItem("16:9");
		
		c.gridx = 2;
		pane.add(jcbAspectRatio, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Info")));
		return pane;
	}

	// 在事件分发线程上显示视频信息, 音频信息
	private void displayVideoInfos(final Vector<EncodeVideoInfo> encodeVideoInfos) {
		// Off the event dispatch thread the method queues itself through invokeLater and returns,
		// so the second call runs on that thread and takes the first branch.
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				// Only the first entry is shown; an empty vector throws here and a null one throws
				// on the call, and either is caught and printed below.
				EncodeVideoInfo encodeVideoInfo = (EncodeVideoInfo) encodeVideoInfos.elementAt(0);
				setVideoInfo(encodeVideoInfo);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayVideoInfos(encodeVideoInfos);
					}
				};

				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayAudioInfos(final Vector<EncodeAudioInfo> encodeAudioInfos) {
		try {
			if(SwingUtilities.isEventDispatchThread()) {
				EncodeAudioInfo encodeAudioInfo = (EncodeAudioInfo) encodeAudioInfos.elementAt(0);
				setAudioInfo(encodeAudioInfo);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayAudioInfos(encodeAudioInfos);
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each getter's value goes to the matching setter, which updates one control.
	 */
	private void setVideoInfo(EncodeVideoInfo encodeVideoInfo) {

		setVideoSource(encodeVideoInfo.getVideoSource());
		setResolution(encodeVideoInfo.getResolution());
		setGop(encodeVideoInfo.getGop());
		setMode(encodeVideoInfo.getMode());
		setEncodingBitRate(encodeVideoInfo.getEncodingBitRate());
		setSaturationControl(encodeVideoInfo.getSaturationControl());
		setHueControl(encodeVideoInfo.getHueControl());
		setBrightnessControl(encodeVideoInfo.getBrightnessControl());
		setContrastControl(encodeVideoInfo.getContrastControl());
		setGopSize(encodeVideoInfo.getGopSize());
		setAspectRatio(encodeVideoInfo.getAspectRatio());
	}
	
	private void setAudioInfo(EncodeAudioInfo encodeAudioInfo) {

		setAudioSource(encodeAudioInfo.getAudioSource());
		setLayer(encodeAudioInfo.getLayer());
		setAudioBitRate(encodeAudioInfo.getAudioBitRate());
		setChannel(encodeAudioInfo.getChannel());
		setSample(encodeAudioInfo.getSample());
		setAudioLevel(encodeAudioInfo.getAudioLevel());
		setAesGroup(encodeAudioInfo.getAesGroup());
	}
	
	public void setVideoSource(int videoSource) {
		
		// -1 marks a value the device does not report: the combo is disabled, and getVideoSource
		// later returns -1 for it.
		if (videoSource == -1) {
			jcbVideoSource.setEnabled(false);
		} else {
			// For example, 2 selects index 1 ("SDI Video"); a code other than 1 or 2 keeps the
			// current selection but still enables the combo.
			switch (videoSource) {
			case 1:
				jcbVideoSource.setSelectedIndex(0);
				break;
			case 2:
				jcbVideoSource.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbVideoSource.setEnabled(true);
		}
	}

	public int getVideoSource() {

		if (jcbVideoSource.isEnabled()) {
			int index = jcbVideoSource.getSelectedIndex();

			// Any index other than 0 maps to 2, so code 1 comes back only when the first item is
			// selected.
			if (index == 0) {
				return 1;
			} else {
				return 2;
			}
		}

		return -1;
	}
	
	/**
	 * Reverses setAspectRatio: a disabled combo gives -1, index 0 gives 0 and any other index
	 * gives 1.
	 */
	public int getAspectRatio() {
		if(jcbAspectRatio.isEnabled()) {
			int index = jcbAspectRatio.getSelectedIndex();

			if (index == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		
		return -1;
	}
	
	/**
	 * For example, 1 selects "16:9" and enables the combo; -1 disables it, and other codes leave
	 * the selection as it is while enabling it.
	 */
	private void setAspectRatio(int aspectRatio) {
		if (aspectRatio == -1) {
			jcbAspectRatio.setEnabled(false);
		} else {
			switch (aspectRatio) {
			case 0:
				jcbAspectRatio.setSelectedIndex(0);
				break;
			case 1:
				jcbAspectRatio.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbAspectRatio.setEnabled(true);
		}
	}

	
	public static void main(String[] args) {
		
		// The no-argument constructor sets no bean and registers no listeners, so this frame shows
		// the pane without values or actions.
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new EC1300VAOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	//ChangeListener：当音频电平值发生变化时会被调用这个方法
	@Override
	public void stateChanged(ChangeEvent e) {
		
		Object source = e.getSource();
		// Keeps the text field in step with the slider; the reverse direction is handled in
		// actionPerformed.
		if(source == jsAudioLevel) {
			
			int value = jsAudioLevel.getValue();
			jnfAudioLevel.setText(String.valueOf(value));
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		
		Object source = event.getSource();
		// Pressing Enter in the audio level field passes its text to audioLevelSliderChangeBy,
		// which moves the slider to match.
		if(source == jnfAudioLevel) {
			
			String audioLevel = getAudioLevel();
			audioLevelSliderChangeBy(audioLevel, jsAudioLevel);
		} else if(source == jbApply) {
			
			// Hands the apply request to the handle with the argument 1.
			vaOutInfoHandle.applyAction(1);
		} else if(source == jbRefresh) {
				
			vaOutInfoHandle.refreshVAOutInfo();
		} else if(source == jbLoad) {
			
			// Load and save both go through the shared BackupMgr4Ec1300 instance, with this pane
			// and the bean's producer.
			BackupMgr4Ec1300.getInstance().loadFile(this, vaOutInfoBean.getProducer());
		} else if(source == jbSave) {
			
			BackupMgr4Ec1300.getInstance().saveFile(this, vaOutInfoBean.getProducer());
		}
	}

	//ProperChangeListener: 当Model中的视频或音频信息发生变化时，由这个方法自动去更新view
	@Override
	public void propertyChange(PropertyChangeEvent event) {

		Object source = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();

		// Only events whose source is an EC1300VAOutInfoBean are handled; other property names are
		// ignored.
		if(source instanceof EC1300VAOutInfoBean) {
			if ("encodeVideoInfos".equals(propertyName)) {
				// Unchecked cast: the new value must be a Vector of EncodeVideoInfo, and it is
				// shown through displayVideoInfos, so events fired from any thread still update
				// the pane on the event dispatch thread.
				Vector<EncodeVideoInfo> encodeVideoInfos = (Vector<EncodeVideoInfo>) newValue;
				displayVideoInfos(encodeVideoInfos);
			} else if("encodeAudioInfos".equals(propertyName)) {
				Vector<EncodeAudioInfo> encodeAudioInfos = (Vector<EncodeAudioInfo>) newValue;
				displayAudioInfos(encodeAudioInfos);
			}
		}
	}

	/**
	 * Returns the bean given to the constructor, or null for a pane made without one.
	 */
	public EC1300VAOutInfoBean getVAOutInfoBean() {
		return vaOutInfoBean;
	}
	/**
	 * Returns null until initListener has run.
	 */
	public VAOutInfoHandle getVaOutInfoHandle() {
		return vaOutInfoHandle;
	}
	
}
