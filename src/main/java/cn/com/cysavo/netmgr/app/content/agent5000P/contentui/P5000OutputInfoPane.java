/*
 * Swing panel for a device's output settings: the source of ASI output 1, an optional ASI output 2
 * and SDI output section, and an E3/G.703 section, each shown or hidden by the device type and
 * input type read from a P5000OutputInfoBean. The constructor builds the controls, registers with
 * the bean and the buttons, then fills the controls from the bean. Bean property changes go to
 * display methods that move to the event dispatch thread, rebuild the combo item lists and then
 * select the item matching each numeric code. Getters turn the selected text back into those
 * codes, and the buttons pass work to OutputInfoHandle and BackupMgr4P5000.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.OutputInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 输出配置(输出po相关)。
 */
public class P5000OutputInfoPane extends POutputInfoPane {

    private static final long serialVersionUID = 1L;

    /** 输出配置操作句柄。*/
    private OutputInfoHandle outputInfoHandle;
    ///输出配置P5000管理类
    private P5000OutputInfoBean outputInfoBean;
 
    
    /**
     * Leaves outputInfoBean null and registers no listeners, so getDeviceType, getInputType and
     * getExternalBoardType cannot be used on an instance made this way; main uses this
     * constructor.
     */
    public P5000OutputInfoPane() {
    	//父组件初始化
    }

    /**
     * 输出配置面板。
     * @param outputInfoBean 输出配置P5000数据管理类。
     */
    public P5000OutputInfoPane(P5000OutputInfoBean outputInfoBean) {
        // Stored first because every helper that reads the device, input or board type goes
        // through this field.
        this.outputInfoBean = outputInfoBean;
        buildUI();
        outputInfoBean.setUI(this);
        // Runs after buildUI because it attaches to the buttons, and before displayValues;
        // outputInfoHandle only exists from this point, so apply and refresh need it.
        initListener();
        displayValues();
    }

    private void initListener() {
        // From here on, property changes fired by the bean reach propertyChange below.
        outputInfoBean.addPropertyChangeListener(this);

        this.outputInfoHandle = new OutputInfoHandle(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }

    /**
     * Fills every section from the bean's current data. ASI is always shown, SDI only for the five
     * 500x device codes, and E3 only when the input type is 7, matching which panes
     * buildOutputInfoPane creates. An exception in one section skips the sections after it. Work
     * posted with invokeLater runs later, outside this try.
     */
    private void displayValues() {
        if (outputInfoBean == null) {
            return;
        }

        try {
            int deviceType = getDeviceType();
            //ASI Output
            Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
            displayAsiOutputInfos(asiOutInfos);
            // The codes 5000 and 5002 to 5005 select the two-ASI-output, SDI-capable layout
            // everywhere in this class; 3500 only changes a border title.
            switch (deviceType) {
            case 5000:
            case 5002:
            case 5003:
            case 5004:
            case 5005:
                //SDI Output
            	Vector<SDIOutInfo> sdiOutInfos = outputInfoBean.getSdiOutInfos();
                displaySdiOutputInfos(sdiOutInfos);
                break;
            default:
                break;
            }
            //E3G703 Output
            int inputType = getInputType();
            // Input type 7 is the value that enables the E3 section, and in the ASI source lists
            // the same value offers "E3_G.703" in place of "Tuner Input".
            if (inputType == 7) {
                Vector<E3OutputInfo> e3OutputInfos = outputInfoBean.getE3OutputInfos();
                displayE3OutputInfos(e3OutputInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stacks the sections top to bottom: ASI output 1 always, then ASI output 2 and SDI for the
     * five 500x codes, then E3 for input type 7. These conditions must stay in step with
     * displayValues, setAsiOutInfos and updateSource, which touch jcbAsi2Source and the SDI and E3
     * combos only under the same tests.
     */
    protected JPanel buildOutputInfoPane() {
        int deviceType = getDeviceType();
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
        
        JPanel asiOutputPane = buildAsiOutputPane();        
        pane.add(asiOutputPane);

        switch (deviceType) {
        case 5000:
        case 5002:
        case 5003:
        case 5004:
        case 5005:
            JPanel asi2OutPane = buildAsi2OutPane();
            pane.add(asi2OutPane);
            
            JPanel sdiOutPane = buildSdiOutPane();
            pane.add(sdiOutPane);
            break;
        default:
            break;
        }
        
        int inputType = getInputType();
        if (inputType == 7) {
            JPanel e3OutputPane = buildE3OutputPane();
            pane.add(e3OutputPane);
        }
        
        return pane;
    }
    
    @Override
	protected JPanel buildAsiOutputPane(){
    	int deviceType = getDeviceType();
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel jlAsiSource = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.LEFT);
        jlAsiSource.setPreferredSize(new Dimension(140, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlAsiSource, c);
        
        jcbAsiSource = new JComboBox<String>();
        jcbAsiSource.setPreferredSize(new Dimension(140, 20));
        switch (deviceType) {
            //P5000相关
            case 5000:
            case 5003:
            	jcbAsiSource.addItem("ASI-1 Input");
                jcbAsiSource.addItem("ASI-2 Input");
            	break;
            case 5002:
            case 5004:
            case 5005:
            	jcbAsiSource.addItem("ASI Input");
                break;
            default:
            	break;
        }
        jcbAsiSource.addItem("Tuner Input");
        jcbAsiSource.addItem("CI Input"); 
        c.gridx = 1;
        pane.add(jcbAsiSource, c);

    	// Device 3500 gets the title "ASI Output", the five 500x codes get "ASI 1 Output" to pair
    	// with the second pane, and any other device gets an empty title.
    	switch (deviceType) {
    	case 3500:
    	    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
    		break;
    	case 5000:
    	case 5002:
    	case 5003:
    	case 5004:
    	case 5005:
    		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI 1 Output")));
    		break;
    	default:
    		pane.setBorder(BorderFactory.createTitledBorder(""));
    		break;
    	}
    	return pane;
	}

	/**
	 * Built only for the five 500x codes. Its items follow the same device rules as ASI output 1,
	 * and updateSource later rebuilds them the same way.
	 */
	protected JPanel buildAsi2OutPane() {
	    JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel jlAsi2Source = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.LEFT);
        jlAsi2Source.setPreferredSize(new Dimension(140, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlAsi2Source, c);
        
        jcbAsi2Source = new JComboBox<String>();
        jcbAsi2Source.setPreferredSize(new Dimension(140, 20));
        int deviceType = getDeviceType();
        switch (deviceType) {
            //P5000相关
            case 5000:
            case 5003:
            	jcbAsi2Source.addItem("ASI-1 Input");
                jcbAsi2Source.addItem("ASI-2 Input");
            	break;
            case 5002:
            case 5004:
            case 5005:
            	jcbAsi2Source.addItem("ASI Input");
                break;
            default:
            	break;
        }
        jcbAsi2Source.addItem("Tuner Input");
        jcbAsi2Source.addItem("CI Input");  
        c.gridx = 1;
        pane.add(jcbAsi2Source, c);

	    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI 2 Output")));
	    return pane;
    }
	   
    protected JPanel buildSdiOutPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel jlEmbAudios = new JLabel(languageSet.getLanProperty("Embedded Audios"), SwingConstants.LEFT);
        jlEmbAudios.setPreferredSize(new Dimension(140, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlEmbAudios, c);
        
        jcbEmbAudios = new JComboBox<String>();
        jcbEmbAudios.setPreferredSize(new Dimension(140, 20));
        jcbEmbAudios.addItem("Off");
        jcbEmbAudios.addItem("On");
        c.gridx = 1;
        pane.add(jcbEmbAudios, c);
        
        JLabel jlClosedCaptionMode = new JLabel(languageSet.getLanProperty("Closed Caption Mode"), SwingConstants.LEFT);
        jlClosedCaptionMode.setPreferredSize(new Dimension(140, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlClosedCaptionMode, c);
        
        jcbClosedCaptionMode = new JComboBox<String>();
        jcbClosedCaptionMode.setPreferredSize(new Dimension(140, 20));
        jcbClosedCaptionMode.addItem("Auto");
        jcbClosedCaptionMode.addItem("Line 21");
        jcbClosedCaptionMode.addItem("SMPTE 334M-608");
        jcbClosedCaptionMode.addItem("SMPTE 334M-708");
        c.gridx = 1;
        pane.add(jcbClosedCaptionMode, c);

	    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("SDI Output")));
	    return pane;
    }
	   
    /**
     * "IP Input" and "BISS Input" are missing from this first list; they appear only after
     * updateE3Source rebuilds it. Until then setE3Source cannot select them, because JComboBox
     * ignores setSelectedItem for an item not in an uneditable list.
     */
    protected JPanel buildE3OutputPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel jlE3Source = new JLabel(languageSet.getLanProperty("E3G703 Source"), SwingConstants.LEFT);
        jlE3Source.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlE3Source, c);
        
        jcbE3Source = new JComboBox<String>();
        jcbE3Source.setPreferredSize(new Dimension(120, 20));
        jcbE3Source.addItem("ASI-1 Input");
        jcbE3Source.addItem("ASI-2 Input");
        jcbE3Source.addItem("E3_G.703");
        jcbE3Source.addItem("CI Input");
        c.gridx = 1;
        pane.add(jcbE3Source, c);
        
        JLabel jlE3Protocol = new JLabel(languageSet.getLanProperty("E3G703 Protocol"), SwingConstants.LEFT);
        jlE3Protocol.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlE3Protocol, c);
        
        jcbE3Protocol = new JComboBox<String>();
        jcbE3Protocol.setPreferredSize(new Dimension(120, 20));
        jcbE3Protocol.addItem("Framer MSB");
        jcbE3Protocol.addItem("Framer LSB");
        jcbE3Protocol.addItem("Unframer MSB");
        jcbE3Protocol.addItem("Unframer LSB");
        jcbE3Protocol.addItem("E3_G.703 Loop");
        c.gridx = 1;
        pane.add(jcbE3Protocol, c);

	    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("E3G703 Setting")));
	    return pane;
    }
	    
    /**
     * Shows the panel in a frame using the no-argument constructor.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new P5000OutputInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Apply and refresh go through outputInfoHandle. Load and save go through the BackupMgr4P5000
     * singleton with the bean's producer and this pane as parent.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == jbApply) {
        	outputInfoHandle.applyAction(1);
        } else if (o == jbRefresh) {
        	outputInfoHandle.refreshAction();
        } else if (o == jbLoad) {
            BackupMgr4P5000.getInstance().loadFile(this, outputInfoBean.getProducer());
        } else if (o == jbSave) {
            BackupMgr4P5000.getInstance().saveFile(this, outputInfoBean.getProducer());
        }
    }

    /**
     * Reacts only to events whose source is a P5000OutputInfoBean and whose property name is one
     * of the three below; other names are ignored. The new value is cast without checking, so a
     * Vector with a different element type fails only when its first element is read during
     * display.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        if (o != null && propertyName != null) {
        	if (o instanceof P5000OutputInfoBean) {
	            if ("sdiOutInfos".equals(propertyName)) {
		            Vector<SDIOutInfo> sdiOutputInfos = (Vector<SDIOutInfo>)newValue;
		            displaySdiOutputInfos(sdiOutputInfos);
		            sdiOutputInfos = null;
	            } else if ("asiOutInfos".equals(propertyName)) {
		            Vector<ASIOutInfo> asiOutputInfos = (Vector<ASIOutInfo>)newValue;
		            displayAsiOutputInfos(asiOutputInfos);
		            asiOutputInfos = null;
	            } else if ("e3OutputInfos".equals(propertyName)) {
		            Vector<E3OutputInfo> e3OutputInfos = (Vector<E3OutputInfo>)newValue;
		            displayE3OutputInfos(e3OutputInfos);
		            e3OutputInfos = null;
	            }
        	}
        	o = null;
        	propertyName = null;
        	newValue = null;
        }
    }

    /**
     * Off the event dispatch thread, it posts itself with the same vector and returns. On that
     * thread, it rebuilds the source lists first and then selects. The reverse order would lose
     * the selection, because rebuilding calls removeAllItems. Exceptions in the posted run happen
     * later and are not caught by this try.
     */
    private void displayAsiOutputInfos(final Vector<ASIOutInfo> asiOutputInfos) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
            	updateSource();
            	setAsiOutInfos(asiOutputInfos);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                    	displayAsiOutputInfos(asiOutputInfos);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Element 0 holds ASI output 1. For the five 500x codes, element 1 holds ASI output 2, so the
     * vector then needs at least two entries or elementAt throws.
     */
    private void setAsiOutInfos(Vector<ASIOutInfo> asiOutInfos) {
    	int deviceType = getDeviceType();
        ASIOutInfo asiOutInfo = asiOutInfos.elementAt(0);
        int asiSource = asiOutInfo.getSource();
        setAsiSource(asiSource);
        switch (deviceType) {
        case 5000:
        case 5002:
        case 5003:
        case 5004:
        case 5005:
            asiOutInfo = asiOutInfos.elementAt(1);
            int asi2Source = asiOutInfo.getSource();
            setAsi2Source(asi2Source);
            break;
        default:
            break;
        }
    }

    /**
     * Uses the same thread handoff as displayAsiOutputInfos; only element 0 of the vector is read.
     */
    private void displaySdiOutputInfos(final Vector<SDIOutInfo> sdiOutInfos) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setSdiOutInfo(sdiOutInfos);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displaySdiOutputInfos(sdiOutInfos);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The closed caption value packs two fields. Bits 8 to 15 decide whether the list is rebuilt,
     * and bits 0 to 7 give the index. Example 0x0402: the high byte is 4, so the four items are
     * rebuilt; the low byte is 2, so "SMPTE 334M-608" is selected. A value of -1 skips the
     * rebuild, masks to 255, selects nothing and still enables the box.
     */
    private void setSdiOutInfo(Vector<SDIOutInfo> sdiOutInfos) {
        SDIOutInfo sdiOutInfo = sdiOutInfos.elementAt(0);
        int embedAudios = sdiOutInfo.getEmbedAudios();
        setEmbAudios(embedAudios);
        int closedCaptionMode = sdiOutInfo.getClosedCaptionMode();
        updateCloseCaptionModeItem(closedCaptionMode);
        int closedCaptionModeSelectedIndex = closedCaptionMode & 0xFF;
        setClosedCaptionMode(closedCaptionModeSelectedIndex);
    }

    /**
     * Uses the same thread handoff. updateE3Source runs before selecting so that "IP Input" and
     * "BISS Input" exist when the code asks for them.
     */
    private void displayE3OutputInfos(final Vector<E3OutputInfo> e3OutputInfos) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
            	updateE3Source();
                E3OutputInfo e3OutputInfo = e3OutputInfos.elementAt(0);
                displayE3OutputInfo(e3OutputInfo);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayE3OutputInfos(e3OutputInfos);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayE3OutputInfo(E3OutputInfo e3OutputInfo) {
        setE3Source(e3OutputInfo.getSource());
        setE3Protocol(e3OutputInfo.getProtocol());
    }

    /**
     * Reads ASI output 1 as a numeric source code using the shared mapping in
     * getAsiSource(JComboBox).
     */
    public int getAsiSource() {
        return getAsiSource(jcbAsiSource);
    }

    public void setAsiSource(int asiSource) {
    	setAsiSource(asiSource, jcbAsiSource);
    }
    
    /**
     * Uses the same mapping on the ASI output 2 combo, which exists only for the five 500x codes.
     */
    public int getAsi2Source() {
        return getAsiSource(jcbAsi2Source);
    }

    public void setAsi2Source(int asi2Source) {
    	setAsiSource(asi2Source, jcbAsi2Source);
    }
    
    /**
     * Returns -1 while the box is disabled, which happens after setEmbAudios gets a negative
     * value. Otherwise index 0 gives 0 and any other index gives 1.
     */
    @Override
    public int getEmbAudios() {
        if (jcbEmbAudios.isEnabled()) {
            int index = jcbEmbAudios.getSelectedIndex();
            if (index == 0) {
                return 0;
            } else {
                return 1;
            }
        }
        return -1;
    }

    /**
     * A negative value disables the box and keeps the old selection. Values above 1 are folded to
     * 0, so 2 shows Off.
     */
    @Override
    public void setEmbAudios(int embAudios) {
        if (embAudios < 0) {
            jcbEmbAudios.setEnabled(false);
        } else {
            if (embAudios > 1) {
                embAudios = 0;
            }
            if (embAudios == 0) {
                jcbEmbAudios.setSelectedIndex(0);
            } else if (embAudios == 1) {
                jcbEmbAudios.setSelectedIndex(1);
            }
            jcbEmbAudios.setEnabled(true);
        }
    }

    /**
     * Index 0 to 2 maps to itself. Any other index, including -1 when nothing is selected, returns
     * 3. A disabled box returns -1.
     */
    public int getClosedCaptionMode() {
        if (jcbClosedCaptionMode.isEnabled()) {
            int index = jcbClosedCaptionMode.getSelectedIndex();
            if (index == 0) {
                return 0;
            } else if (index == 1) {
                return 1;
            } else if (index == 2) {
                return 2;
            } else {
                return 3;
            }
        }
        return -1;
    }

    /**
     * A negative value disables the box. Values above 3 leave the selection unchanged but still
     * enable it.
     */
    private void setClosedCaptionMode(int ccMode) {
        if (ccMode < 0) {
            jcbClosedCaptionMode.setEnabled(false);
        } else {
            switch (ccMode) {
            case 0:
                jcbClosedCaptionMode.setSelectedIndex(0);
                break;
            case 1:
                jcbClosedCaptionMode.setSelectedIndex(1);
                break;
            case 2:
                jcbClosedCaptionMode.setSelectedIndex(2);
                break;
            case 3:
                jcbClosedCaptionMode.setSelectedIndex(3);
                break;
            default:
                break;
            }
            jcbClosedCaptionMode.setEnabled(true);
        }
    }
    
    /**
     * Maps text to code: ASI-1 Input is 0, E3_G.703 is 1, IP Input is 2, CI Input is 3, ASI-2
     * Input is 4, and anything else (BISS Input) is 5. This is the same numbering as the ASI
     * source codes. A disabled box returns -1, and a selected item is required.
     */
    public int getE3Source() {
        if (jcbE3Source.isEnabled()) {
            String e3Source = (String) jcbE3Source.getSelectedItem();
            if (e3Source.equals("ASI-1 Input")) {
                return 0;
            } else if (e3Source.equals("ASI-2 Input")) {
                return 4;
            } else if (e3Source.equals("E3_G.703")) {
                return 1;
            } else if (e3Source.equals("CI Input")) {
                return 3;
            } else if (e3Source.equals("IP Input")) {
                return 2;
            } else {
                return 5;
            }
        }
        return -1;
    }
    
    /**
     * Reverse of getE3Source. Any non-negative value outside 0 to 4 selects "BISS Input"; for
     * example, 7 selects "BISS Input".
     */
    protected void setE3Source(int e3Source) {
        if (e3Source < 0) {
            jcbE3Source.setEnabled(false);
        } else {
            if (e3Source == 0) {
                jcbE3Source.setSelectedItem("ASI-1 Input");
            } else if (e3Source == 4) {
                jcbE3Source.setSelectedItem("ASI-2 Input");
            } else if (e3Source == 1) {
                jcbE3Source.setSelectedItem("E3_G.703");
            } else if (e3Source == 3) {
                jcbE3Source.setSelectedItem("CI Input");
            } else if (e3Source == 2) {
                jcbE3Source.setSelectedItem("IP Input");
            } else {
                jcbE3Source.setSelectedItem("BISS Input");
            }
            jcbE3Source.setEnabled(true);
        }
    }
	    
	/**
	 * Rebuilds the four standard items only when the high byte is 0 or 4; any other count, or a
	 * negative mode, keeps the current items.
	 */
	private void updateCloseCaptionModeItem(int closedCaptionMode){
    	int itemLength = -1;
    	if(closedCaptionMode >= 0){
    		itemLength = (closedCaptionMode & 0xFF00) >> 8;
    	}
    	if(itemLength == 0 || itemLength == 4){
	    	jcbClosedCaptionMode.removeAllItems();
	    	jcbClosedCaptionMode.addItem("Auto");
	    	jcbClosedCaptionMode.addItem("Line 21");
		    jcbClosedCaptionMode.addItem("SMPTE 334M-608");
		    jcbClosedCaptionMode.addItem("SMPTE 334M-708");
    		
    	}
	}
    
	/**
	 * Maps text to code: ASI-1 Input or ASI Input is 0, Tuner Input or E3_G.703 is 1, IP Input is
	 * 2, CI Input is 3, ASI-2 Input or Encode is 4, BISS Input is 5, and any other text (Remux
	 * Input) is 6. A disabled box returns -1. One code can cover two texts because device and
	 * input type decide which of the two is in the list.
	 */
	private int getAsiSource(JComboBox jcbAsiOutSource){
        int selAsiSource = -1;
        if (jcbAsiOutSource.isEnabled()) {
            String selItem = (String) jcbAsiOutSource.getSelectedItem();
            if (selItem.equals("ASI-1 Input") || 
            	selItem.equals("ASI Input")) {
                selAsiSource = 0;
            } else if(selItem.equals("ASI-2 Input") || 
            		  selItem.equals("Encode")){
            	selAsiSource = 4;  
            } else if (selItem.equals("Tuner Input") || 
            		   selItem.equals("E3_G.703")) {
                selAsiSource = 1;
            } else if (selItem.equals("CI Input")) {
                selAsiSource = 3;
            } else if (selItem.equals("BISS Input")) {
                selAsiSource = 5;
            } else if (selItem.equals("IP Input")) {
                selAsiSource = 2;
            } else {
                selAsiSource = 6;
            }
        }
        return selAsiSource;
	}
	
	/**
	 * Reverse of getAsiSource, where the text for a code depends on the device or input type. For
	 * example, code 4 on device 5004 selects "Encode", while on 5002 it selects nothing. Code 1
	 * picks Tuner or E3_G.703 by input type. Code 2 selects IP only under the board test also used
	 * in addAsiOutSourceIpItem. Unmatched cases keep the old selection but still enable the box.
	 */
	private void setAsiSource(int asiSource, JComboBox jcbAsiOutSource){
      if (asiSource < 0) {
          jcbAsiOutSource.setEnabled(false);
      } else {
          if (asiSource == 0) {
        		int deviceType = getDeviceType();
        		switch (deviceType) {
    		    case 5000:
    		    case 5003:
    		    	//ASI-1
				    jcbAsiOutSource.setSelectedItem("ASI-1 Input");
    	            break;
    		    case 5002:
    		    case 5004:
    		    case 5005:
    		    	//ASI
				    jcbAsiOutSource.setSelectedItem("ASI Input");
    		    	break;
    		    default:
    		    	break;
        		}
          } else if (asiSource == 4) {
      		int deviceType = getDeviceType();
      		switch (deviceType) {
    		    case 5000:
    		    case 5003:
    		    	//ASI-2
				    jcbAsiOutSource.setSelectedItem("ASI-2 Input");
    	            break;
    		    case 5004:
    		    case 5005:
    		    	//Encode
				    jcbAsiOutSource.setSelectedItem("Encode");
    		    	break;
        		default:
        			break;
      		}
          } else if (asiSource == 1){
            int inputType = getInputType();
	        if (inputType == 1 ||
        	    inputType == 2 ||      	
	            inputType == 3 ||
	            inputType == 5 ||
	            inputType == 65541)
	        {
	            jcbAsiOutSource.setSelectedItem("Tuner Input");
	        } else if (inputType == 7){
	            jcbAsiOutSource.setSelectedItem("E3_G.703");
	        }
          } else if (asiSource == 2) {
          	int externalBoardType = getExternalBoardType();
			if(externalBoardType >= 0){
                // The low byte of the board type is a board flag and bit 16 is an extra flag. For
                // example, 0x10003 gives flag 3 with bit 16 set, so IP is selected, while 0x00003
                // selects nothing.
                int externalBoardTypeFlag = externalBoardType&0xFF;
                int defineTypeFlag = (externalBoardType&0X10000)>>16;;
                if(externalBoardTypeFlag == 2){
              	  jcbAsiOutSource.setSelectedItem("IP Input");
                }else if(externalBoardTypeFlag == 3){
                	if(defineTypeFlag == 1){
              	      jcbAsiOutSource.setSelectedItem("IP Input");
                	}
                }           	
            }	                    
          } else if (asiSource == 3) {
              jcbAsiOutSource.setSelectedItem("CI Input");
          } else if (asiSource == 5) {
              jcbAsiOutSource.setSelectedItem("BISS Input");
          } else if (asiSource == 6) {
              jcbAsiOutSource.setSelectedItem("Remux Input");
          } 
          
          jcbAsiOutSource.setEnabled(true);
      }
	}
    
    public P5000OutputInfoBean getOutputInfoBean() {
        return outputInfoBean;
    }

	public OutputInfoHandle getOutputInfoHandle() {
		return outputInfoHandle;
	}

	// Updata source options
	private void updateSource() {
	    int deviceType = getDeviceType();
		initSource();
        addAsiOutSourceIpItem(jcbAsiSource);
        addAsiOutSourceCiItem(jcbAsiSource);
        addAsiOutSourceBissItem(jcbAsiSource);
		addAsiOutSourceMuxItem(jcbAsiSource);
        
        switch (deviceType) {
        case 5000:
        case 5002:
        case 5003:
        case 5004:
        case 5005:
	        addAsiOutSourceIpItem(jcbAsi2Source);
            addAsiOutSourceCiItem(jcbAsi2Source);
	        addAsiOutSourceBissItem(jcbAsi2Source);
			addAsiOutSourceMuxItem(jcbAsi2Source);
            break;
        default:
            break;
        }

	}
	
	/**
	 * Rebuilds only for input type 7, which is also the only case where the E3 pane is built. IP
	 * is added under the same board test as in addAsiOutSourceIpItem, and BISS is always added
	 * last.
	 */
	private void updateE3Source() {
        int inputType = getInputType();
        int externalBoardType = getExternalBoardType();
        if (inputType == 7) {
            jcbE3Source.removeAllItems();
            jcbE3Source.addItem("ASI-1 Input");
            jcbE3Source.addItem("ASI-2 Input");
            jcbE3Source.addItem("E3_G.703");
            jcbE3Source.addItem("CI Input");
			if(externalBoardType >= 0){
                int externalBoardTypeFlag = externalBoardType&0xFF;
                int defineTypeFlag = (externalBoardType&0X10000)>>16;;
                if(externalBoardTypeFlag == 2){
              	  jcbE3Source.addItem("IP Input");
                }else if(externalBoardTypeFlag == 3){
                	if(defineTypeFlag == 1){
                  	  jcbE3Source.addItem("IP Input");
                    }
                }           	
            }	    
            jcbE3Source.addItem("BISS Input");
        }		
	}
	
	/**
	 * Clears and refills ASI output 1, and ASI output 2 only for the five 500x codes.
	 */
	private void initSource() {
        int deviceType = getDeviceType();
        initAsiOutSourceItems(jcbAsiSource);
        switch (deviceType) {
        case 5000:
        case 5002:
        case 5003:
        case 5004:
        case 5005:
            initAsiOutSourceItems(jcbAsi2Source);
            break;
        default:
            break;
        }
    }

	/**
	 * Example: device 5004 with input type 1 gives "Tuner Input", "ASI Input" and "Encode". Input
	 * types other than 1, 2, 3, 5, 65541 and 7 add no tuner or E3 item.
	 */
	private void initAsiOutSourceItems(JComboBox jcbAsiOutSource) {
		int deviceType = getDeviceType();
		int inputType = getInputType();
	    jcbAsiOutSource.removeAllItems();
	    if (inputType == 1 ||
	        inputType == 2 ||
	        inputType == 3 ||
	        inputType == 5 ||
	        inputType == 65541)
	    {
	        jcbAsiOutSource.addItem("Tuner Input");
	    } else if (inputType == 7){
	        jcbAsiOutSource.addItem("E3_G.703");
	    }
		switch (deviceType) {
		case 5000:
		case 5003:
			jcbAsiOutSource.addItem("ASI-1 Input");
		    jcbAsiOutSource.addItem("ASI-2 Input");
		    break;
		case 5002:
		case 5004:
		case 5005:
	        jcbAsiOutSource.addItem("ASI Input");
		    break;
		default:
		    break;
		}
		switch (deviceType) {
	    case 5004:
	    case 5005:
            jcbAsiOutSource.addItem("Encode");		    	
	    	break;
	    default:
	    	break;
		}
	}

	/**
	 * Adds "IP Input" when the board flag in the low byte is 2, or when it is 3 with bit 16 set. A
	 * negative board type adds nothing.
	 */
	private void addAsiOutSourceIpItem(JComboBox jcbAsiOutSource) {
		int externalBoardType = getExternalBoardType();
		if(externalBoardType >= 0){
            int externalBoardTypeFlag = externalBoardType&0xFF;
            int defineTypeFlag = (externalBoardType&0X10000)>>16;;
            if(externalBoardTypeFlag == 2){
          	  jcbAsiOutSource.addItem("IP Input");
            }else if(externalBoardTypeFlag == 3){
            	if(defineTypeFlag == 1){
              	  jcbAsiOutSource.addItem("IP Input");
                }
            }           	
        }	    
	}
	
	private void addAsiOutSourceCiItem(JComboBox jcbAsiOutSource) {
		jcbAsiOutSource.addItem("CI Input");
	}

	/**
	 * The BISS item is offered only when the bean's BISS mode is 0, 1 or 2.
	 */
	private void addAsiOutSourceBissItem(JComboBox jcbAsiOutSource) {
		int bissMode = outputInfoBean.getBissMode();
        if (bissMode == 0 || bissMode == 1 || bissMode == 2)
        {
            jcbAsiOutSource.addItem("BISS Input");
        }
	}
	
	/**
	 * The Remux item is offered only when both the function selection and the mux switch are 1.
	 */
	private void addAsiOutSourceMuxItem(JComboBox jcbAsiOutSource) {
		int functionSelection = outputInfoBean.getFunctionSelection();
        int muxSwitch = outputInfoBean.getMuxSwitch();
        if (functionSelection == 1 && muxSwitch == 1)
        {
            jcbAsiOutSource.addItem("Remux Input");
        }
	}
	
	/**
	 * This and the two getters below read the bean each time they are called, so the layout and
	 * item lists follow the bean's values at that moment.
	 */
	private int getDeviceType() {
		return outputInfoBean.getDeviceType();
	}	
	
	private int getInputType() {
		return outputInfoBean.getInputType();
	}	
	
	private int getExternalBoardType() {
		return outputInfoBean.getExternalBoardType();
	}	
}
