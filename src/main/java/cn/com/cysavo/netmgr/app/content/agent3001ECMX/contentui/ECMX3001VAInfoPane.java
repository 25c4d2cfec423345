/*
 * Builds and runs a Swing detail pane for a 3001 encoder's video and audio settings, filling
 * widgets declared in the ECVAInfoPane base class from an ECMX3001VAInfoBean. The full constructor
 * stores the bean, builds the UI, registers itself with the bean, wires listeners, then copies the
 * bean's video and audio vectors into the widgets. Later, property-change events named
 * encodeVideoInfos or encodeAudioInfos from the bean refresh the matching fields. Apply and
 * Refresh go to a VAInfoHandle, while Load and Save go to the BackupMgr4Ecmx3001 singleton along
 * with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.EncodeAudioInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.EncodeVideoInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ECVAInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.backup.BackupMgr4Ecmx3001;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001VAInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener.VAInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * 3001编码器详细页面
 */
public class ECMX3001VAInfoPane extends ECVAInfoPane {

    /**
     * 编码器详细数据源
     */
    private ECMX3001VAInfoBean vaOutInfoBean = null;

    /**
     * 编码器详细页面事件处理类
     */
    private VAInfoHandle vaOutInfoHandle;

    /**
     * 构造方法
     * 
     * @param vaOutInfoBean
     *            编码器详细数据源
     */
    public ECMX3001VAInfoPane(ECMX3001VAInfoBean vaOutInfoBean) {
        // The bean is stored before any other step because initListener and displayValues both
        // read it, and a null bean throws NullPointerException at setUI. Listeners attach only
        // after buildUI, and displayValues runs last, so the first values are written into built
        // widgets.
        this();
        this.vaOutInfoBean = vaOutInfoBean;
        buildUI();
        vaOutInfoBean.setUI(this);
        initListener();
        displayValues();
    }

    /**
     * 构造方法
     */
    public ECMX3001VAInfoPane() {
    }

    /**
     * 初始化监听类
     */
    private void initListener() {
        // Registering this pane with the bean is what routes later bean updates into
        // propertyChange below.
        vaOutInfoBean.addPropertyChangeListener(this);
        // The handle receives this pane, which it can use to reach the widgets and, through
        // getVAOutInfoBean, the bean.
        vaOutInfoHandle = new VAInfoHandle(this);
        // Keeps the audio level text field in step with the slider: every slider change writes the
        // new integer value into the field.
        jsAudioLevel.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                jnfAudioLevel.setText(String.valueOf(((JSlider) e.getSource()).getValue()));
            }
        });
        jnfAudioLevel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Integer.valueOf throws NumberFormatException on empty or non-numeric text, so
                // the slider keeps its old value. JSlider's model clamps the number into its
                // range, and when the stored value changes, the slider listener above rewrites the
                // field with the clamped number.
                jsAudioLevel.setValue(Integer.valueOf(jnfAudioLevel.getText().trim()));
            }
        });
        // All four buttons share this pane as their listener, and actionPerformed tells them apart
        // by action command.
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }

    /**
     * 显示配置
     */
    private void displayValues() {
        if (vaOutInfoBean == null) return;

        // Any exception from reading or casting the vectors is printed and swallowed, so the pane
        // still opens. A failure in the video step also skips the audio step, because both calls
        // share this try block.
        try {
            setVideoInfo(vaOutInfoBean.getEncodeVideoInfos());
            setAudioInfo(vaOutInfoBean.getEncodeAudioInfos());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建立视频信息面板
     * 
     * @return 建立好的视频信息面板
     */
    protected JPanel buildVideoInfoPane() {
        // Lays out label and widget pairs on a GridBagLayout with columns at gridx 0, 2, 4 and 6
        // and rows 0 to 4. Each cell spans two columns, and the insets give 5 pixels around every
        // cell.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlVideoSource = new JLabel("Video Source", SwingConstants.LEFT);
        jlVideoSource.setPreferredSize(new Dimension(150, 20));
        // The same constraints object is reused for every add. GridBagLayout copies the
        // constraints on add, so the later gridx and gridy changes do not move components already
        // placed, and this gridwidth of 2 carries over to every later component.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlVideoSource, c);

        // Item order matters here: setVideoSource selects index 0 or 1 from a numeric code, and
        // getVideoSource turns the selected index back into that code.
        jcbVideoSource = new JComboBox<String>();
        jcbVideoSource.setPreferredSize(new Dimension(130, 20));
        jcbVideoSource.addItem("S Video");
        jcbVideoSource.addItem("Composite Video");
        c.gridx = 2;
        pane.add(jcbVideoSource, c);

        JLabel jlResolution = new JLabel(languageSet.getLanProperty("Video Resolution"), SwingConstants.LEFT);
        jlResolution.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jlResolution, c);

        jcbVideoResolution = new JComboBox<String>();
        jcbVideoResolution.setPreferredSize(new Dimension(120, 20));
        jcbVideoResolution.addItem("D1");
        jcbVideoResolution.addItem("HD1");
        jcbVideoResolution.addItem("SIF");
        jcbVideoResolution.addItem("QSIF");
        jcbVideoResolution.addItem("Slice screen");
        jcbVideoResolution.addItem("2/3D1");
        jcbVideoResolution.addItem("3/4D1");
        c.gridx = 6;
        pane.add(jcbVideoResolution, c);

        JLabel jlGop = new JLabel("GOP", SwingConstants.LEFT);
        jlGop.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlGop, c);

        jcbVideoGop = new JComboBox<String>();
        jcbVideoGop.setPreferredSize(new Dimension(130, 20));
        jcbVideoGop.addItem("IIIIIIIII");
        jcbVideoGop.addItem("IPPPPPPPP");
        jcbVideoGop.addItem("IBIPBPBPB");
        jcbVideoGop.addItem("IBBPBBPBB");
        c.gridx = 2;
        pane.add(jcbVideoGop, c);

        JLabel jlMode = new JLabel("Mode", SwingConstants.LEFT);
        jlMode.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jlMode, c);

        jcbVideoMode = new JComboBox<String>();
        jcbVideoMode.setPreferredSize(new Dimension(120, 20));
        jcbVideoMode.addItem("PAL");
        jcbVideoMode.addItem("NTSC");
        jcbVideoMode.addItem("SECAM");
        c.gridx = 6;
        pane.add(jcbVideoMode, c);

        JLabel jlEncodingBitRate = new JLabel(languageSet.getLanProperty("Encoding BitRate"), SwingConstants.LEFT);
        jlEncodingBitRate.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlEncodingBitRate, c);

        // Encoding bit rate sits at row 2, column 2, beside its label in column 0.
        jnfBitRate4Encode = new JNumberField(5, 0, 99999);
        jnfBitRate4Encode.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        pane.add(jnfBitRate4Encode, c);

        JLabel jlSaturationControl = new JLabel(languageSet.getLanProperty("Video Saturation Control"), SwingConstants.LEFT);
        jlSaturationControl.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jlSaturationControl, c);

        // Saturation, hue, brightness, contrast and GOP size fields all use the same JNumberField
        // arguments and fill rows 2 to 4.
        jnfVideoSaturation = new JNumberField(3, 0, 255);
        jnfVideoSaturation.setPreferredSize(new Dimension(120, 20));
        c.gridx = 6;
        pane.add(jnfVideoSaturation, c);

        JLabel jlHueControl = new JLabel(languageSet.getLanProperty("Video Hue Control"), SwingConstants.LEFT);
        jlHueControl.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlHueControl, c);

        jnfVideoHue = new JNumberField(3, 0, 255);
        jnfVideoHue.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        pane.add(jnfVideoHue, c);

        JLabel jlBrightnessControl = new JLabel(languageSet.getLanProperty("Video Brightness Control"), SwingConstants.LEFT);
        jlBrightnessControl.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jlBrightnessControl, c);

        jnfVideoBrightness = new JNumberField(3, 0, 255);
        jnfVideoBrightness.setPreferredSize(new Dimension(120, 20));
        c.gridx = 6;
        pane.add(jnfVideoBrightness, c);

        JLabel jlContrastControl = new JLabel(languageSet.getLanProperty("Video Contrast Control"), SwingConstants.LEFT);
        jlContrastControl.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlContrastControl, c);

        jnfVideoContrast = new JNumberField(3, 0, 255);
        jnfVideoContrast.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        pane.add(jnfVideoContrast, c);

        JLabel jlGopSize = new JLabel("GOP Size", SwingConstants.LEFT);
        jlGopSize.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jlGopSize, c);

        jnfVideoGopSize = new JNumberField(3, 0, 255);
        jnfVideoGopSize.setPreferredSize(new Dimension(120, 20));
        c.gridx = 6;
        pane.add(jnfVideoGopSize, c);

        pane.setBorder(BorderFactory.createTitledBorder("Video Info"));

        return pane;
    }

    /**
     * 建立音频信息面板
     * 
     * @return 建立好的音频信息面板
     */
    @Override
    protected JPanel buildAudioInfoPane() {
        // Uses the same two-column-span grid scheme as the video pane, with rows 0 to 3.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlAudioSource = new JLabel(languageSet.getLanProperty("Audio Input Source"), SwingConstants.LEFT);
        jlAudioSource.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlAudioSource, c);

        // This combo holds a single item, which matches setAudioSource accepting only code 0 and
        // getAudioSource always returning 0.
        jcbAudioSource = new JComboBox<String>();
        jcbAudioSource.setPreferredSize(new Dimension(130, 20));
        jcbAudioSource.addItem("Composite Audio");
        c.gridx = 2;
        pane.add(jcbAudioSource, c);

        JLabel jlLayer = new JLabel(languageSet.getLanProperty("Audio Layer"), SwingConstants.LEFT);
        jlLayer.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jlLayer, c);

        jcbAudioLayer = new JComboBox<String>();
        jcbAudioLayer.setPreferredSize(new Dimension(120, 20));
        jcbAudioLayer.addItem("Layer1");
        jcbAudioLayer.addItem("Layer2");
        c.gridx = 6;
        pane.add(jcbAudioLayer, c);

        // The localized label text gets a fixed "(Kb/s)" suffix appended.
        JLabel jlAudioBitRate = new JLabel(new StringBuilder(String.valueOf(languageSet.getLanProperty("Audio Bit Rate"))).append("(Kb/s)")
                .toString(), SwingConstants.LEFT);
        jlAudioBitRate.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlAudioBitRate, c);

        jcbAudioBitRate = new JComboBox<String>();
        jcbAudioBitRate.setPreferredSize(new Dimension(130, 20));
        jcbAudioBitRate.addItem("32K");
        jcbAudioBitRate.addItem("64K");
        jcbAudioBitRate.addItem("128K");
        jcbAudioBitRate.addItem("192K");
        jcbAudioBitRate.addItem("256K");
        jcbAudioBitRate.addItem("384K");
        c.gridx = 2;
        pane.add(jcbAudioBitRate, c);

        JLabel jlChannel = new JLabel(languageSet.getLanProperty("Audio Channel"), SwingConstants.LEFT);
        jlChannel.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jlChannel, c);

        jcbAudioChannel = new JComboBox<String>();
        jcbAudioChannel.setPreferredSize(new Dimension(120, 20));
        jcbAudioChannel.addItem("Stereo");
        jcbAudioChannel.addItem("Joint Stereo");
        jcbAudioChannel.addItem("Dual Channel");
        jcbAudioChannel.addItem("Single Channel");
        c.gridx = 6;
        pane.add(jcbAudioChannel, c);

        JLabel jlSample = new JLabel(languageSet.getLanProperty("Audio Sample"), SwingConstants.LEFT);
        jlSample.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlSample, c);

        jcbAudioSample = new JComboBox<String>();
        jcbAudioSample.setPreferredSize(new Dimension(130, 20));
        jcbAudioSample.addItem("32K");
        jcbAudioSample.addItem("44.1K");
        jcbAudioSample.addItem("48K");
        c.gridx = 2;
        pane.add(jcbAudioSample, c);

        JLabel jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), SwingConstants.LEFT);
        jlAudioLevel.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jlAudioLevel, c);

        // The pane from buildJSPane takes the widget cell beside the Audio Level label, in place
        // of a single combo box.
        JPanel paneJS = buildJSPane();
        c.gridx = 6;
        pane.add(paneJS, c);

        JLabel j1AesGroup = new JLabel("AES Group", SwingConstants.LEFT);
        j1AesGroup.setPreferredSize(new Dimension(150, 20));
        // Row 3 holds only the AES group label and combo. gridwidth is already 2 from the first
        // component.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 3;
        pane.add(j1AesGroup, c);

        jcbAudioAesGroup = new JComboBox<String>();
        jcbAudioAesGroup.setPreferredSize(new Dimension(130, 20));
        jcbAudioAesGroup.addItem("Group1");
        jcbAudioAesGroup.addItem("Group2");
        jcbAudioAesGroup.addItem("Group3");
        jcbAudioAesGroup.addItem("Group4");
        c.gridx = 2;
        pane.add(jcbAudioAesGroup, c);

        pane.setBorder(BorderFactory.createTitledBorder("Audio Info"));

        return pane;
    }

    /**
     * 设置音频信息
     * 
     * @param encodeAudioInfos
     *            音频信息数据源
     */
    @SuppressWarnings("rawtypes")
    private void setAudioInfo(Vector encodeAudioInfos) {
        // Every element writes to the same widgets, so with several entries the last one wins. For
        // example, two entries with audio levels 10 and 20 leave 20 shown. An empty vector leaves
        // the widgets unchanged, and a non-EncodeAudioInfo element throws ClassCastException.
        for (int i = 0; i < encodeAudioInfos.size(); i++) {
            setAudioSource(((EncodeAudioInfo) encodeAudioInfos.elementAt(i)).getAudioSource());
            setAudioLayer(((EncodeAudioInfo) encodeAudioInfos.elementAt(i)).getLayer());
            setAudioBitRate(((EncodeAudioInfo) encodeAudioInfos.elementAt(i)).getAudioBitRate());
            setAudioChannel(((EncodeAudioInfo) encodeAudioInfos.elementAt(i)).getChannel());
            setAudioSample(((EncodeAudioInfo) encodeAudioInfos.elementAt(i)).getSample());
            setAudioLevel(((EncodeAudioInfo) encodeAudioInfos.elementAt(i)).getAudioLevel());
            setAudioAesGroup(((EncodeAudioInfo) encodeAudioInfos.elementAt(i)).getAesGroup());
        }
    }

    /**
     * 设置视频信息
     * 
     * @param encodeVideoInfos
     *            视频信息数据源
     */
    @SuppressWarnings("rawtypes")
    private void setVideoInfo(Vector encodeVideoInfos) {
        // Each element overwrites the same video widgets, so only the last EncodeVideoInfo stays
        // visible. An empty vector changes nothing.
        for (int i = 0; i < encodeVideoInfos.size(); i++) {
            setVideoSource(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getVideoSource());
            setVideoResolution(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getResolution());
            setVideoGop(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getGop());
            setVideoMode(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getMode());
            setBitRate4Encode(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getEncodingBitRate());
            setVideoSaturation(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getSaturationControl());
            setVideoHue(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getHueControl());
            setVideoBrightness(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getBrightnessControl());
            setVideoContrast(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getContrastControl());
            setVideoGopSize(((EncodeVideoInfo) encodeVideoInfos.elementAt(i)).getGopSize());
        }
    }

    /**
     * 设置视频源类型
     * 
     * @param videoSource
     *            视频源类型
     */
    public void setVideoSource(int videoSource) {
        // Code 0 selects "S Video" and code 1 selects "Composite Video". Any other code leaves the
        // current selection as it was, rather than clearing it.
        switch (videoSource) {
        case 0:
            jcbVideoSource.setSelectedIndex(0);
            break;
        case 1:
            jcbVideoSource.setSelectedIndex(1);
            break;
        default:
            break;
        }
    }

    /**
     * 获取视频源类型
     * 
     * @return 视频源类型
     */
    @Override
    public int getVideoSource() {
        // Only index 0 maps to 0. Every other index, including -1 when nothing is selected, is
        // reported as 1.
        int videoSource = jcbVideoSource.getSelectedIndex();
        if (videoSource == 0) return 0;
        return 1;
    }

    /**
     * 获取音频类型
     * 
     * @return 音频类型
     */
    @Override
    public int getAudioSource() {
        // Always returns 0, because the audio source combo offers only one item.
        return 0;
    }

    /**
     * 设置音频源类型
     * 
     * @param audioSource
     *            音频源类型
     */
    @Override
    public void setAudioSource(int audioSource) {
        // Only code 0 is recognized. Other values keep the current selection.
        switch (audioSource) {
        case 0:
            jcbAudioSource.setSelectedIndex(0);
            break;
        default:
            break;
        }
    }

    /**
     * 程序入口
     */
    public static void main(String[] args) {
        // Runs the pane in a standalone frame using the no-argument constructor. That constructor
        // skips the bean, buildUI, initListener and displayValues, so vaOutInfoBean and
        // vaOutInfoHandle stay null here.
        JFrame frame = new JFrame("KKK");
        frame.getContentPane().add(new ECMX3001VAInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Compares the event's action command with each button's command in turn, so the first match
     * wins. Apply and Refresh delegate to the handle, and Load and Save pass this pane and the
     * bean's producer to the backup manager. A command matching no button is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if (command.equals(jbApply.getActionCommand())) {
            vaOutInfoHandle.applyVAOutInfo();
        } else if (command.equals(jbRefresh.getActionCommand())) {
            vaOutInfoHandle.refreshVAOutInfo();
        } else if (command.equals(jbLoad.getActionCommand())) {
            BackupMgr4Ecmx3001.getInstance().loadFile(this, vaOutInfoBean.getProducer());
        } else if (command.equals(jbSave.getActionCommand())) {
            BackupMgr4Ecmx3001.getInstance().saveFile(this, vaOutInfoBean.getProducer());
        }
    }

    /**
     * Reacts only to events whose source is an ECMX3001VAInfoBean, and only to the
     * encodeVideoInfos and encodeAudioInfos properties; all others are dropped. The new value is
     * cast to Vector without a try block, so a wrong type throws ClassCastException back into the
     * code that fired the event.
     */
    @SuppressWarnings({ "rawtypes" })
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        Object source = event.getSource();
        String propertyName = event.getPropertyName();
        if (source instanceof ECMX3001VAInfoBean) {
            if ("encodeVideoInfos".equals(propertyName)) {
                setVideoInfo((Vector) event.getNewValue());
            } else if ("encodeAudioInfos".equals(propertyName)) {
                setAudioInfo((Vector) event.getNewValue());
            }
        }
    }

    /**
     * Returns the bean given to the full constructor, or null when the pane was built with the
     * no-argument constructor.
     */
    public ECMX3001VAInfoBean getVAOutInfoBean() {
        return vaOutInfoBean;
    }
}
