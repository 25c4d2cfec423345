/*
 * Shows and edits a TM3000 device's system information in a Swing pane built on SystemInfoPane,
 * adding a read-only QAM version row to the device and version panels. The bean-taking constructor
 * builds the UI and hands itself to the bean through setUI. It then registers as the bean's
 * property change listener and as the action listener of the five buttons, and finally copies the
 * bean's values into the fields. Apply, Refresh and Default go to a SystemInfoHandle created
 * around this pane, while Load and Save go to the BackupMgr4Tm3000 singleton with the bean's
 * producer. proccess shows a modal progress dialog that a timer task advances.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.Progress;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TM3000SystemInfoPane extends SystemInfoPane {

    private static final long serialVersionUID = 1L;

    /**
     * Source of every value shown by displayValue; it is null for a pane made with the no-argument
     * constructor or after destroy, and then displayValue returns at once.
     */
    private TM3000SystemInfoBean systemInfoBean;

    /**
     * Kept as a field, unlike the other labels, so setQamVersion can hide it together with its
     * text field.
     */
    private JLabel jlQamVersion;

    private JTextField jtfQamVersion;

    /**
     * The order matters: initListener attaches listeners to the buttons, which must already exist
     * after buildUI, and displayValue runs last so the fields it fills are in place.
     */
    public TM3000SystemInfoPane(TM3000SystemInfoBean systemInfoBean) {
        this.systemInfoBean = systemInfoBean;
        buildUI();
        systemInfoBean.setUI(this);

        initListener();
        displayValue();
    }

    /**
     * Sets no bean and calls neither buildUI nor initListener, so displayValue would return
     * immediately and no button listeners are added here; main uses this form.
     */
    public TM3000SystemInfoPane() {

    }

    private void initListener() {
        systemInfoBean.addPropertyChangeListener(this);
        // The handle wraps this pane; actionPerformed sends Apply, Refresh and Default to it, and
        // getSystemHandle returns it.
        systemInfoHandleIF = new SystemInfoHandle(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
        jbDefault.addActionListener(this);
    }

    public SystemInfoDisposeIF getSystemHandle() {
        return systemInfoHandleIF;
    }

    public void displayValue() {
        if (systemInfoBean == null) {
            return;
        }
        // Any exception stops the copying at the failing field and is only printed, so the fields
        // after it keep their old text.
        try {
            this.setUnitName(systemInfoBean.getUnitName());
            this.setSerialNumber(systemInfoBean.getSerialNumber());
            this.setFpgaVersion(systemInfoBean.getFpgaVersion());
            this.setMcuVersion(systemInfoBean.getMcuVersion());
            this.setDeviceIp(systemInfoBean.getDeviceIp());
            this.setSubnetMask(systemInfoBean.getSubnetMask());
            this.setGateway(systemInfoBean.getGateway());
            this.setMacAddress(systemInfoBean.getMacAddress());
            this.setTrapIp(systemInfoBean.getTrapIp());
            // A null QAM version hides the QAM row instead of showing empty text.
            this.setQamVersion(systemInfoBean.getQamVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建立设备信息面板
     */
    protected JPanel buildDeviceInfoPane() {
        // Each label spans grid columns 0 and 1 and its field starts at column 2; the one
        // constraints object keeps gridwidth 2 and the insets for every later add, with only gridx
        // and gridy changed per row.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), SwingConstants.RIGHT);
        jlUnitName.setPreferredSize(new Dimension(100, 20));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlUnitName, c);
        jtfUnitName = new UnitNamerField(24);
        jtfUnitName.setPreferredSize(new Dimension(140, 20));
        jtfUnitName.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 2;
        pane.add(jtfUnitName, c);
        JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"),
                SwingConstants.RIGHT);
        jlSerialNumber.setPreferredSize(new Dimension(100, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlSerialNumber, c);
        // Display only: of the two fields in this panel, only the unit name can be edited.
        jtfSerialNumber = new JTextField();
        jtfSerialNumber.setPreferredSize(new Dimension(140, 20));
        jtfSerialNumber.setEditable(false);
        c.gridx = 2;
        pane.add(jtfSerialNumber, c);
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
        return pane;
    }

    /**
     * 建立版本信息面板
     */
    protected JPanel buildVersionInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"), SwingConstants.RIGHT);
        jlFpgaVn.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlFpgaVn, c);
        jtfFpgaVn = new JTextField();
        jtfFpgaVn.setPreferredSize(new Dimension(100, 20));
        jtfFpgaVn.setEditable(false);
        c.gridx = 2;
        pane.add(jtfFpgaVn, c);
        
        JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"), SwingConstants.RIGHT);
        jlMcuVn.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlMcuVn, c);
        jtfMcuVn = new JTextField();
        jtfMcuVn.setPreferredSize(new Dimension(100, 20));
        jtfMcuVn.setEditable(false);
        c.gridx = 2;
        pane.add(jtfMcuVn, c);
        
        // Rows are FPGA (0), MCU (1) and QAM (2), using the same column layout as the device info
        // panel.
        jlQamVersion = new JLabel(languageSet.getLanProperty("QAM Version"), SwingConstants.RIGHT);
        jlQamVersion.setPreferredSize(new Dimension(100, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlQamVersion, c);
        jtfQamVersion = new JTextField();
        jtfQamVersion.setPreferredSize(new Dimension(100, 20));
        jtfQamVersion.setEditable(false);
        c.gridx = 2;
        pane.add(jtfQamVersion, c);
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
        return pane;
    }

    /**
     * 建立操作按钮面板
     */
    protected JPanel buildButtonPane() {
        // Each button gets an action command, but actionPerformed identifies buttons by reference,
        // not by command.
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
        jbLoad.setActionCommand("load");
        jbLoad.setToolTipText("get the config from the file");
        pane.add(jbLoad);

        jbSave = new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("save");
        jbSave.setToolTipText("save the config to file");
        pane.add(jbSave);

        jbDefault = new JButton(languageSet.getLanProperty("Default"));
        jbDefault.setActionCommand("default");
        pane.add(jbDefault);
        return pane;
    }

    public String getQamVersion() {
        // Returns the trimmed text, so a field showing " 1.0 " yields "1.0".
        return jtfQamVersion.getText().trim();
    }

    /**
     * A non-null value sets the text; null hides both the label and the field. Nothing here makes
     * them visible again, so after a null a later non-null value only updates the hidden text.
     */
    public void setQamVersion(String qamVersion) {
        if (qamVersion != null) {
            jtfQamVersion.setText(qamVersion);
        }

        if (qamVersion == null) {
            jtfQamVersion.setVisible(false);
            jlQamVersion.setVisible(false);
        }
    }

    public static void main(String[] args) {
        new PropertySet();
        JFrame frame = new JFrame("Device Info");
        // Launches the pane on its own in a frame using the no-argument constructor, so no bean
        // values are shown.
        frame.getContentPane().add(new TM3000SystemInfoPane());
        frame.setLocationRelativeTo(null); //帧居中
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Buttons are matched by object identity with the fields built in buildButtonPane. Apply
        // passes 0 to applyAction, and Load and Save need a non-null bean to get its producer.
        Object o = e.getSource();
        if (jbApply == o) {
            systemInfoHandleIF.applyAction(0);
        }
        else if (jbRefresh == o) {
            systemInfoHandleIF.refreshAction();
        }
        else if (jbLoad == o) {
            BackupMgr4Tm3000.getInstance().loadFile(this, systemInfoBean.getProducer());
        }
        else if (jbSave == o) {
            BackupMgr4Tm3000.getInstance().saveFile(this, systemInfoBean.getProducer());
        }
        else if (jbDefault == o) {
            systemInfoHandleIF.factorySetting();
        }
    }

    public void proccess(int num) {
        // Builds a progress bar running from 0 to 100 in a dialog, and hands the dialog, the bar
        // and num to the Progress stepper before anything is shown.
        final Progress p = new Progress();

        //延迟0.5秒执行timerTask里面的run()1次;之后每隔1秒执行一次
        Timer timer = new Timer();
        //int min ,int max
        final JProgressBar aJProgressBar = new JProgressBar(0, 100);
        aJProgressBar.setStringPainted(true);
        aJProgressBar.setIndeterminate(false);
        aJProgressBar.setStringPainted(true); //进度条里是否显示完成百分比
        JDialog jDialog = new JDialog(AgentsMgrUIFrame2.mainFrame);
        jDialog.setLocation(400, 400);
        // The user cannot close the dialog; it stays until code hides or disposes it, and the
        // stepper receives it in init.
        jDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        jDialog.setTitle("Loading...");
        p.stepper.init(jDialog, aJProgressBar, num);
        // Scheduling must come before setVisible(true): the dialog is modal, so that call blocks
        // this thread until the dialog is hidden, and a task scheduled afterwards would not start
        // while it is open.
        timer.scheduleAtFixedRate(p.stepper, 500, 1000);
        final Container contentPane = jDialog.getContentPane();
        contentPane.setLayout(new GridLayout(1, 1));
        contentPane.add(aJProgressBar);
        jDialog.setResizable(false);
        jDialog.setSize(220, 45);
        jDialog.toFront();
        jDialog.setModal(true);
        jDialog.setVisible(true);
    }

    public void destroy() {
        // After this, displayValue returns at once because the bean is null.
        systemInfoBean = null;
        languageSet = null;
    }

    public TM3000SystemInfoBean getSystemInfoBean() {
        return systemInfoBean;
    }

}
