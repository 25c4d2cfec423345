/*
 * Builds a Swing panel that shows and edits a device's channel setup. The setup is a TS ID, one
 * main input and two backup inputs, plus a reference bit rate and a tolerance bit rate for each
 * input. The inputs are ASI, Tuner, CI and, only when the bean reports external board type 2, IP.
 * The constructor builds the widgets, registers with the PM4001ChannelInfoBean model and fills the
 * widgets from the bean's ChannelInfo; each later "pmMainChannel" property change from the bean
 * fills them again. Inputs are coded 0 ASI, 1 Tuner, 2 IP, 3 CI and 255 none, and the fields main
 * and back1 keep the last applied codes so that repeated clicks do nothing. Public getters read
 * the widgets back, and the Apply, Refresh, Load and Save buttons pass this panel to
 * ChannelInfoHandle and BackupMgr4PM4001.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ChannelInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.ChannelInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/***
 * 4001 PM 主配置界面
 *
 */
public class PM4001ChannelInfoPane extends JPanel implements PropertyChangeListener, ActionListener {
    private static final long serialVersionUID = 1L;
    private JButton jbApply;// 应用
    private JButton jbRefresh;
    private JButton jbLoad;
    private JButton jbSave;
    private JTextField jtTsId;// TSID
    private JTextField jtNwIdAsi;// ORIGINAL NETWORD ID
    private JTextField jtNwIdTuner;
    private JTextField jtNwIdCi;
    private JTextField jtNwIdIp;
    private JTextField jtInputTsidAsi;
    private JTextField jtInputTsidTuner;
    private JTextField jtInputTsidIp;
    private JTextField jtInputTsidCi;

    private PropertySet languageSet = null;
    private ChannelInfoHandle channelInfoHandle;

    private JRadioButton jrbAsiMain;// MAIN CHANNEL
    private JRadioButton jrbAsiBackup1;// BACK CHANNEL1
    private JRadioButton jrbAsiBackup2;// BACK CHANNEL2

    private JRadioButton jrbTunerMain;
    private JRadioButton jrbTunerBackup1;
    private JRadioButton jrbTunerBackup2;

    private JRadioButton jrbCiMain;
    private JRadioButton jrbCiBackup1;
    private JRadioButton jrbCiBackup2;

    private JRadioButton jrbIpMain;
    private JRadioButton jrbIpBackup1;
    private JRadioButton jrbIpBackup2;

    private JRadioButton jrbNullMain;
    private JRadioButton jrbNullBackup1;
    private JRadioButton jrbNullBackup2;

    /**
     * Code of the main input last applied by setMaininput, or -1 until the first one;
     * actionPerformed compares a clicked main button against it, so clicking the input already
     * shown does not reset the backups.
     */
    private int main = -1;
    /**
     * Code of backup channel 1 last applied: 0 to 3, or 255 for none. setMaininput sets it to 0xFF
     * because it forces backup 1 to None, and actionPerformed skips a backup-1 click that matches
     * it.
     */
    private int back1 = -1;

    private JFractionField brpAsiRef;// asi
    private JFractionField brpAsiTol;

    private JFractionField brpTunerRef;// tuner
    private JFractionField brpTunerTol;

    private JFractionField brpCiRef;// ci
    private JFractionField brpCiTol;

    private JFractionField brpIpRef;// ip
    private JFractionField brpIpTol;

    /**
     * Model that this panel reads its ChannelInfo and board type from; it is null only in the
     * no-argument constructor.
     */
    private PM4001ChannelInfoBean channelInfoBean;

    /**
     * Builds no widgets and leaves the bean null, so the panel stays empty; the main method below
     * uses this form.
     */
    public PM4001ChannelInfoPane() {
    }

    /**
     * The order matters: the widgets must exist before listeners are attached to them and before
     * displayValues writes into them.
     */
    public PM4001ChannelInfoPane(PM4001ChannelInfoBean channelInfoBean) {
        // init the language
        languageSet = PropertySet.getInstance();
        // Assigned before buildUI because buildUI reads the board type through the bean to decide
        // whether the IP controls are created.
        this.channelInfoBean = channelInfoBean;
        buildUI();
        // set UI to the model for sync
        channelInfoBean.setUI(this);
        // listener
        initListener();
        // display
        displayValues();
    }

    /**
     * Hooks this panel up as the bean's property listener and as the action listener of the
     * buttons. Backup-2 choices other than None are left out of this wiring.
     */
    private void initListener() {
        channelInfoHandle = new ChannelInfoHandle(this);
        channelInfoBean.addPropertyChangeListener(this);
        jrbNullBackup1.addActionListener(this);
        jrbNullBackup2.addActionListener(this);

        jrbAsiMain.addActionListener(this);
        jrbAsiBackup1.addActionListener(this);
        jrbAsiBackup2.addActionListener(this);
        jrbTunerMain.addActionListener(this);
        jrbTunerBackup1.addActionListener(this);
        jrbTunerBackup2.addActionListener(this);

        // IP radio buttons are created only for board type 2; on other boards they stay null and
        // attaching a listener would throw.
        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 2:
                jrbIpMain.addActionListener(this);
                jrbIpBackup1.addActionListener(this);
                jrbIpBackup2.addActionListener(this);
                break;
            default:
                break;
        }
        jrbCiMain.addActionListener(this);
        jrbCiBackup1.addActionListener(this);
        jrbCiBackup2.addActionListener(this);

        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }

    /**
     * Any exception raised while filling the widgets, such as a non-numeric entry in one of the
     * comma lists, is printed. Widgets not yet reached keep their previous content.
     */
    private void displayValues() {
        try {
            initSource();
            setChannelInfo(channelInfoBean.getChannelInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every widget from one ChannelInfo. The main input goes first, because setMaininput
     * resets both backup rows to None before the backup values are applied.
     */
    private void setChannelInfo(ChannelInfo channelInfo) {
        // tsid
        setTsid(channelInfo.getTsId());
        // main channel
        setMaininput(channelInfo.getMainInput());
        // Original Network id in_
        setOriginalNetworkId(channelInfo.getMainInput(), channelInfo.getInOriginalNetworkId());
        // input tsids in_
        setInTsIds(channelInfo.getMainInput(), channelInfo.getInTsIds());
        // backup1 input and backup2 input
        int backupinput = channelInfo.getBackupInput();
        // Backup input packs backup 1 into bits 8 to 15 and backup 2 into bits 0 to 7. For
        // example, 0x0103 gives backup1 = 1 (Tuner) and backup2 = 3 (CI).
        int backup1 = (backupinput >> 8) & 0xFF;
        int backup2 = (backupinput) & 0xFF;
        // Backup 1 must be applied before backup 2, because setBackupinput1 forces backup 2 to
        // None; reversed, the stored backup 2 would be overwritten.
        setBackupinput1(backup1);
        setBackupinput2(backup2);
        // bit rate
        int[] ints = transformStringtoInts4Bitrate(channelInfo.getBitRate());
        setBitRate(ints);
    }

    /**
     * Left-pads the fractional part to six digits so the fraction field shows millionths. For
     * example, 50 becomes "000050", so 12000050 is displayed as 12 and 000050. Values with six or
     * more digits are returned unchanged.
     */
    private String fill_setBitrate(int n) {
        String s = String.valueOf(n);
        StringBuffer a = new StringBuffer();
        StringBuffer res = new StringBuffer();
        int t = s.length();
        if (t < 6) {
            for (int i = 0; i < 6 - t; i++) {
                a = a.append("0");
            }
            res = a.append(s);
            return res.toString();
        }
        return s;
    }

    /**
     * Turns a typed fraction into millionths by appending zeros up to six digits, so "5" becomes
     * "500000" (0.5) and "000050" stays 50. Non-digit text makes Integer.valueOf throw
     * NumberFormatException.
     */
    private int fill_getBitrate(String s) {
        StringBuffer sb = new StringBuffer();
        StringBuffer sb1 = new StringBuffer();
        sb1.append(s);
        int t = s.length();
        if (t < 6) {
            for (int i = 0; i < 6 - t; i++) {
                sb = sb.append("0");
            }
            sb1 = sb1.append(sb);
            return Integer.valueOf(sb1.toString());
        }
        return Integer.valueOf(sb1.toString());
    }

    /**
     * Returns the thresholds as whole millionths of a Mbps in the order ASI ref, ASI tol, Tuner
     * ref, Tuner tol, CI ref, CI tol, then IP ref and IP tol for board type 2. It returns null if
     * a field cannot be read.
     */
    public int[] getBitRate() {
        int[] ints = (int[]) null;
        // Board types 0 and 1 give six slots and type 2 gives eight. For any other type, the array
        // stays null and the first store below throws, which ends in the null return.
        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 0:
            case 1:
                ints = new int[6];
                break;
            case 2:
                ints = new int[8];
                break;
            default:
                break;
        }
        try {
            // Integer part times 1,000,000 plus the six-digit fraction. For example, 12 and 500000
            // give 12500000. The largest allowed value, 100.999999, gives 100999999, which still
            // fits in an int.
            ints[0] = Integer.valueOf((brpAsiRef.getFirst())).intValue() * 1000000 + brpAsiRef.getSecond();
            ints[1] = Integer.valueOf((brpAsiTol.getFirst())).intValue() * 1000000 + brpAsiTol.getSecond();
            ints[2] = Integer.valueOf((brpTunerRef.getFirst())).intValue() * 1000000 + brpTunerRef.getSecond();
            ints[3] = Integer.valueOf((brpTunerTol.getFirst())).intValue() * 1000000 + brpTunerTol.getSecond();
            ints[4] = Integer.valueOf((brpCiRef.getFirst())).intValue() * 1000000 + brpCiRef.getSecond();
            ints[5] = Integer.valueOf((brpCiTol.getFirst())).intValue() * 1000000 + brpCiTol.getSecond();
            switch (externalBoardType) {
                case 2:
                    ints[6] = Integer.valueOf((brpIpRef.getFirst())).intValue() * 1000000 + brpIpRef.getSecond();
                    ints[7] = Integer.valueOf((brpIpTol.getFirst())).intValue() * 1000000 + brpIpTol.getSecond();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ints;
    }

    /**
     * Splits a comma-separated list into ints. It is used for the bit rate list and also for the
     * network ID and TS ID lists. For example, "100,200,-1,300" gives {100, 200, -1, 300}. An
     * empty string or an entry with spaces throws NumberFormatException.
     */
    private int[] transformStringtoInts4Bitrate(String s) {
        String[] t = s.split(",");
        int a = t.length;
        int[] ints = new int[a];

        for (int i = 0; i < a; i++) {
            ints[i] = Integer.valueOf(t[i]);
        }
        return ints;
    }

    /**
     * Inverse of getBitRate: each value is split into quotient and remainder by 1,000,000. It
     * needs at least six entries, or eight on board type 2; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setBitRate(int[] ints) {
        // For example, 12000050 becomes "12" and fill_setBitrate(50) = "000050".
        brpAsiRef.setFraction(String.valueOf(ints[0] / 1000000), fill_setBitrate(ints[0] % 1000000));
        brpAsiTol.setFraction(String.valueOf(ints[1] / 1000000), fill_setBitrate(ints[1] % 1000000));

        brpTunerRef.setFraction(String.valueOf(ints[2] / 1000000), fill_setBitrate(ints[2] % 1000000));
        brpTunerTol.setFraction(String.valueOf(ints[3] / 1000000), fill_setBitrate(ints[3] % 1000000));

        brpCiRef.setFraction(String.valueOf(ints[4] / 1000000), fill_setBitrate(ints[4] % 1000000));
        brpCiTol.setFraction(String.valueOf(ints[5] / 1000000), fill_setBitrate(ints[5] % 1000000));

        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 2:
                brpIpRef.setFraction(String.valueOf(ints[6] / 1000000), fill_setBitrate(ints[6] % 1000000));
                brpIpTol.setFraction(String.valueOf(ints[7] / 1000000), fill_setBitrate(ints[7] % 1000000));
                break;
            default:
                break;
        }
    }

    /**
     * Only selects the backup-2 button for the code. Codes outside 0 to 3 and 255 leave the
     * current selection alone, and nothing is enabled or disabled here.
     */
    private void setBackupinput2(int backup2) {
        try {
            switch (backup2) {
                case 0:
                    jrbAsiBackup2.setSelected(true);
                    break;
                case 1:
                    jrbTunerBackup2.setSelected(true);
                    break;
                case 2:
                    jrbIpBackup2.setSelected(true);
                    break;
                case 3:
                    jrbCiBackup2.setSelected(true);
                    break;
                case 255:
                    jrbNullBackup2.setSelected(true);
                    break;
            }
        } catch (Exception e) {
            // getStackTrace only fetches the trace, so an exception here, such as from a null IP
            // button, is dropped without output.
            e.getStackTrace();
        }
    }

    /**
     * Selects the backup-1 button for the code and disables the same source in the backup-2 row,
     * so both backups cannot name one input. It then resets backup 2 to None and records the code
     * in back1.
     */
    private void setBackupinput1(int backup1) {
        try {
            switch (backup1) {
                case 0:
                    jrbAsiBackup1.setSelected(true);
                    jrbAsiBackup2.setEnabled(false);
                    jrbNullBackup2.setSelected(true);
                    back1 = 0;
                    break;
                case 1:
                    jrbTunerBackup1.setSelected(true);
                    jrbTunerBackup2.setEnabled(false);
                    jrbNullBackup2.setSelected(true);
                    back1 = 1;
                    break;
                case 2:
                    jrbIpBackup1.setSelected(true);
                    jrbIpBackup2.setEnabled(false);
                    jrbNullBackup2.setSelected(true);
                    back1 = 2;
                    break;
                case 3:
                    jrbCiBackup1.setSelected(true);
                    jrbCiBackup2.setEnabled(false);
                    jrbNullBackup2.setSelected(true);
                    back1 = 3;
                    break;
                case 255:
                    // Choosing None for backup 1 disables nothing in row 2, but backup 2 is still
                    // reset to None.
                    jrbNullBackup1.setSelected(true);
                    jrbNullBackup2.setSelected(true);
                    back1 = 255;
                    break;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Maps the selected backup-1 button back to its code. The IP button is tested only on board
     * type 2 because it is null elsewhere. The result is -1 when no button in the row is selected.
     */
    public int getBackupinput1() {
        int input = -1;
        switch (getExternalBoardType()) {
            case 2:
                if (jrbIpBackup1.isSelected()) {
                    input = 2;
                }
                break;
            default:
                break;
        }
        if (input == -1) {
            if (jrbAsiBackup1.isSelected()) {
                input = 0;
            } else if (jrbTunerBackup1.isSelected()) {
                input = 1;
            } else if (jrbCiBackup1.isSelected()) {
                input = 3;
            } else if (jrbNullBackup1.isSelected()) {
                input = 255;
            }
        }
        return input;
    }

    /**
     * Same mapping as getBackupinput1 for the backup-2 row, with the IP button tested only on
     * board type 2 and -1 when nothing is selected.
     */
    public int getBackupinput2() {
        int input = -1;
        switch (getExternalBoardType()) {
            case 2:
                if (jrbIpBackup2.isSelected()) {
                    input = 2;
                }
                break;
            default:
                break;
        }
        if (input == -1) {
            if (jrbAsiBackup2.isSelected()) {
                input = 0;
            } else if (jrbTunerBackup2.isSelected()) {
                input = 1;
            } else if (jrbCiBackup2.isSelected()) {
                input = 3;
            } else if (jrbNullBackup2.isSelected()) {
                input = 255;
            }
        }
        return input;
    }

    /**
     * Empties every Original Network ID field so that only the main input's value stays visible
     * after setOriginalNetworkId; the IP field is touched only when it exists.
     */
    private void clearOriginalNetworkId() {
        jtNwIdTuner.setText(null);
        jtNwIdAsi.setText(null);
        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 2:
                jtNwIdIp.setText(null);
                break;
            default:
                break;
        }
        jtNwIdCi.setText(null);
    }

    private void clearInTsIds() {
        jtInputTsidTuner.setText(null);
        jtInputTsidAsi.setText(null);
        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 2:
                jtInputTsidIp.setText(null);
                break;
            default:
                break;
        }
        jtInputTsidCi.setText(null);
    }

    /**
     * The list holds one network ID per input, indexed by input code, and only the main input's
     * entry is shown. For example, "100,200,-1,300" with main 1 shows 200 in the Tuner field. An
     * entry of -1 leaves the field blank, a null list leaves all fields blank, and a list shorter
     * than the needed index throws.
     */
    private void setOriginalNetworkId(int mainChannel, String originalNetworkIds) {
        this.clearOriginalNetworkId();
        if (originalNetworkIds != null) {
            int[] ints = transformStringtoInts4Bitrate(originalNetworkIds);
            switch (mainChannel) {
                case 0:
                    if (ints[0] == -1) {
                        jtNwIdAsi.setText(null);
                    } else {
                        jtNwIdAsi.setText(String.valueOf(ints[0]));
                    }
                    break;
                case 1:
                    if (ints[1] == -1) {
                        jtNwIdTuner.setText(null);
                    } else {
                        jtNwIdTuner.setText(String.valueOf(ints[1]));
                    }
                    break;
                // Main code 2 shows a value only on board type 2; on other boards every network ID
                // field stays empty.
                case 2:
                    int externalBoardType = getExternalBoardType();
                    switch (externalBoardType) {
                        case 2:
                            if (ints[2] == -1) {
                                jtNwIdIp.setText(null);
                            } else {
                                jtNwIdIp.setText(String.valueOf(ints[2]));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    if (ints[3] == -1) {
                        jtNwIdCi.setText(null);
                    } else {
                        jtNwIdCi.setText(String.valueOf(ints[3]));
                    }
                    break;
            }
        }
    }

    /**
     * Same scheme as setOriginalNetworkId for the input TS IDs: clear all four fields, then show
     * only the entry at the main input's index, with -1 shown as blank.
     */
    private void setInTsIds(int mainChannel, String inTsIds) {
        this.clearInTsIds();
        if (inTsIds != null) {
            int[] intsids = transformStringtoInts4Bitrate(inTsIds);
            switch (mainChannel) {
                case 0:
                    if (intsids[0] == -1) {
                        jtInputTsidAsi.setText(null);
                    } else {
                        jtInputTsidAsi.setText(String.valueOf(intsids[0]));
                    }
                    break;
                case 1:
                    if (intsids[1] == -1) {
                        jtInputTsidTuner.setText(null);
                    } else {
                        jtInputTsidTuner.setText(String.valueOf(intsids[1]));
                    }
                    break;
                case 2:
                    int externalBoardType = getExternalBoardType();
                    switch (externalBoardType) {
                        case 2:
                            if (intsids[2] == -1) {
                                jtInputTsidIp.setText(null);
                            } else {
                                jtInputTsidIp.setText(String.valueOf(intsids[2]));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    if (intsids[3] == -1) {
                        jtInputTsidCi.setText(null);
                    } else {
                        jtInputTsidCi.setText(String.valueOf(intsids[3]));
                    }
                    break;
            }
        }
    }

    /**
     * Applies a main input code. It re-enables all backup choices, selects the main button,
     * disables the same source in both backup rows, resets both backups to None and records main
     * and back1. A code of -1 or any unlisted code changes nothing.
     */
    private void setMaininput(int input) {
        if (input != -1) {
            switch (input) {
                case 0:
                    // format must run first; without it, the sources disabled for a previous main
                    // input would stay disabled after the main changes.
                    format();
                    jrbAsiMain.setSelected(true);
                    // disable ASI
                    jrbAsiBackup1.setEnabled(false);
                    jrbAsiBackup2.setEnabled(false);
                    jrbNullBackup1.setSelected(true);
                    jrbNullBackup2.setSelected(true);
                    main = 0;
                    back1 = 0xFF;
                    break;
                case 1:
                    format();
                    jrbTunerMain.setSelected(true);
                    jrbTunerBackup1.setEnabled(false);
                    jrbTunerBackup2.setEnabled(false);
                    jrbNullBackup1.setSelected(true);
                    jrbNullBackup2.setSelected(true);
                    main = 1;
                    back1 = 0xFF;
                    break;
                // IP can be the main input only on board type 2. On other boards a code of 2 is
                // ignored, and main keeps its old value.
                case 2:
                    int externalBoardType = getExternalBoardType();
                    switch (externalBoardType) {
                        case 2:
                            format();
                            jrbIpMain.setSelected(true);
                            jrbIpBackup1.setEnabled(false);
                            jrbIpBackup2.setEnabled(false);
                            jrbNullBackup1.setSelected(true);
                            jrbNullBackup2.setSelected(true);
                            main = 2;
                            back1 = 0xFF;
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    format();
                    jrbCiMain.setSelected(true);
                    jrbCiBackup1.setEnabled(false);
                    jrbCiBackup2.setEnabled(false);
                    jrbNullBackup1.setSelected(true);
                    jrbNullBackup2.setSelected(true);
                    main = 3;
                    back1 = 0xFF;
                    break;
            }
        }
    }

    /**
     * Reads the main input code from the radio buttons, testing IP only on board type 2. There is
     * no None case, so the result is -1 when no main button is selected.
     */
    public int getMaininput() {
        int input = -1;
        switch (getExternalBoardType()) {
            case 2:
                if (jrbIpMain.isSelected()) {
                    input = 2;
                }
                break;
            default:
                break;
        }
        if (input == -1) {
            if (jrbAsiMain.isSelected()) {
                input = 0;
            } else if (jrbTunerMain.isSelected()) {
                input = 1;
            } else if (jrbCiMain.isSelected()) {
                input = 3;
            }
        }
        return input;
    }

    /**
     * Returns the trimmed text without checking it against the 1 to 65535 range in the tooltip. It
     * returns null when the field is disabled, which setTsid does for a TS ID of -1.
     */
    public String getTsid() {
        if (jtTsId.isEnabled()) {
            return jtTsId.getText().trim();
        }
        return null;
    }

    /**
     * A TS ID of -1 disables the field and leaves its old text. No code in this class enables it
     * again, so getTsid keeps returning null after that.
     */
    private void setTsid(int tsid) {
        if (tsid == -1) {
            jtTsId.setEnabled(false);
        } else {
            jtTsId.setText(String.valueOf(tsid));
        }
    }

    /**
     * Only affects board type 2, where it shows the three IP radio buttons; other boards have no
     * IP buttons to show.
     */
    private void initSource() {
        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 2:
                jrbIpMain.setVisible(true);
                jrbIpBackup1.setVisible(true);
                jrbIpBackup2.setVisible(true);
                break;
            default:
                break;
        }
    }

    /***
     * build UI
     *
     */
    private void buildUI() {
        // The source and bit-rate sections fill the center and the four action buttons sit along
        // the bottom edge.
        this.setLayout(new BorderLayout());
        JPanel channelInfoPane = buildChannelInfoPane();
        JPanel buttonPane = buildButtonPane();
        this.add(channelInfoPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
    }

    /**
     * Stacks the source section in grid row 0 and the bit-rate section in row 1, each spanning six
     * columns and stretching in both directions.
     */
    private JPanel buildChannelInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        // source info
        JPanel sourceInfoPane = buildSourceSetting();
        c.gridwidth = 6;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(sourceInfoPane, c);
        // bitrate info
        JPanel bitrateInfoPane = buildBitrateSetting();
        c.gridwidth = 6;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(bitrateInfoPane, c);
        return pane;
    }

    /**
     * Lays out a table with a label column, a reference field spanning columns 1 and 2, a "Mbps"
     * unit in column 3, a tolerance field spanning columns 4 and 5, and a unit in column 6. The
     * rows are Tuner, ASI, IP (board type 2 only) and CI.
     */
    private JPanel buildBitrateSetting() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), SwingConstants.LEFT);
        jlInputSource.setPreferredSize(new Dimension(100, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlInputSource, c);
        JLabel jlBitrate = new JLabel(languageSet.getLanProperty("Bit Rate Threshold"), SwingConstants.LEFT);
        jlBitrate.setPreferredSize(new Dimension(135, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(jlBitrate, c);
        JLabel jlnull = new JLabel(" ", SwingConstants.LEFT);
        jlnull.setPreferredSize(new Dimension(50, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jlnull, c);
        JLabel jlDelta = new JLabel(languageSet.getLanProperty("Delta Tolerance"), SwingConstants.LEFT);
        jlDelta.setPreferredSize(new Dimension(135, 20));
        c.gridwidth = 2;
        c.gridx = 4;
        pane.add(jlDelta, c);

        // tuner info
        JLabel jlTuner = new JLabel("Tuner Input", SwingConstants.LEFT);
        jlTuner.setPreferredSize(new Dimension(100, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlTuner, c);
        // The tooltips state the accepted ranges: 0 to 100 Mbps for references and 0 to 10 Mbps
        // for tolerances, each with six decimal places.
        brpTunerRef = new JFractionField("", 3, 0, 100, 6, 0, 999999, "000000");
        brpTunerRef.setToolTipText("0.000000 ~ 100.000000");
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(brpTunerRef, c);
        JLabel jlm3 = new JLabel("Mbps", SwingConstants.LEFT);
        jlm3.setPreferredSize(new Dimension(50, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jlm3, c);
        brpTunerTol = new JFractionField("", 2, 0, 10, 6, 0, 999999, "000000");
        brpTunerTol.setToolTipText("0.000000 ~ 10.000000");
        c.gridwidth = 2;
        c.gridx = 4;
        pane.add(brpTunerTol, c);
        JLabel jlm4 = new JLabel("Mbps", SwingConstants.LEFT);
        jlm4.setPreferredSize(new Dimension(50, 20));
        c.gridwidth = 1;
        c.gridx = 6;
        pane.add(jlm4, c);

        // asi info
        JLabel jlAsi = new JLabel("ASI Input", SwingConstants.LEFT);
        jlAsi.setPreferredSize(new Dimension(100, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlAsi, c);
        brpAsiRef = new JFractionField("", 3, 0, 100, 6, 0, 999999, "000000");
        brpAsiRef.setToolTipText("0.000000 ~ 100.000000");
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(brpAsiRef, c);
        JLabel jlm1 = new JLabel("Mbps", SwingConstants.LEFT);
        jlm1.setPreferredSize(new Dimension(50, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jlm1, c);
        brpAsiTol = new JFractionField("", 2, 0, 10, 6, 0, 999999, "000000");
        brpAsiTol.setToolTipText("0.000000 ~ 10.000000");
        c.gridwidth = 2;
        c.gridx = 4;
        pane.add(brpAsiTol, c);
        JLabel jlm2 = new JLabel("Mbps", SwingConstants.LEFT);
        jlm2.setPreferredSize(new Dimension(50, 20));
        c.gridwidth = 1;
        c.gridx = 6;
        pane.add(jlm2, c);

        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 2:
                // ip info
                JLabel jlIp = new JLabel("IP Input", SwingConstants.LEFT);
                jlIp.setPreferredSize(new Dimension(100, 20));
                c.gridwidth = 1;
                c.gridx = 0;
                // Rows after ASI use gridy++ so that the CI row falls on row 3 without IP and on
                // row 4 with it.
                c.gridy++;
                pane.add(jlIp, c);
                brpIpRef = new JFractionField("", 3, 0, 100, 6, 0, 999999, "000000");
                brpIpRef.setToolTipText("0.000000 ~ 100.000000");
                c.gridwidth = 2;
                c.gridx = 1;
                pane.add(brpIpRef, c);
                JLabel jlm7 = new JLabel("Mbps", SwingConstants.LEFT);
                jlm7.setPreferredSize(new Dimension(50, 20));
                c.gridwidth = 1;
                c.gridx = 3;
                pane.add(jlm7, c);
                brpIpTol = new JFractionField("", 2, 0, 10, 6, 0, 999999, "000000");
                brpIpTol.setToolTipText("0.000000 ~ 10.000000");
                c.gridwidth = 2;
                c.gridx = 4;
                pane.add(brpIpTol, c);
                JLabel jlm8 = new JLabel("Mbps", SwingConstants.LEFT);
                jlm8.setPreferredSize(new Dimension(50, 20));
                c.gridwidth = 1;
                c.gridx = 6;
                pane.add(jlm8, c);
                break;
            default:
                break;
        }
        // ci info
        JLabel jlCi = new JLabel("CI Input", SwingConstants.LEFT);
        jlCi.setPreferredSize(new Dimension(100, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy++;
        pane.add(jlCi, c);
        brpCiRef = new JFractionField("", 3, 0, 100, 6, 0, 999999, "000000");
        brpCiRef.setToolTipText("0.000000 ~ 100.000000");
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(brpCiRef, c);
        JLabel jlm5 = new JLabel("Mbps", SwingConstants.LEFT);
        jlm5.setPreferredSize(new Dimension(50, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jlm5, c);
        brpCiTol = new JFractionField("", 2, 0, 10, 6, 0, 999999, "000000");
        brpCiTol.setToolTipText("0.000000 ~ 10.000000");
        c.gridwidth = 2;
        c.gridx = 4;
        pane.add(brpCiTol, c);
        JLabel jlm6 = new JLabel("Mbps", SwingConstants.LEFT);
        jlm6.setPreferredSize(new Dimension(50, 20));
        c.gridwidth = 1;
        c.gridx = 6;
        pane.add(jlm6, c);
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Bit Rate Setting")));
        return pane;
    }

    /**
     * Builds a grid with a label in column 0, then None in column 1, Tuner in column 2 and ASI in
     * column 3. IP follows in column 4 on board type 2, and CI comes last in column 4 or 5. The
     * same column order is used for the main row, both ID rows and both backup rows, so values
     * line up under their input.
     */
    private JPanel buildSourceSetting() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
        jlTsId.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlTsId, c);
        jtTsId = new JTextField();
        jtTsId.setPreferredSize(new Dimension(120, 20));
        jtTsId.setToolTipText("1~65535");
        c.gridwidth = 2;
        c.gridx = 2;
        pane.add(jtTsId, c);

        JLabel jlMainInput = new JLabel(languageSet.getLanProperty("Main Channel"), SwingConstants.LEFT);
        jlMainInput.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlMainInput, c);

        jrbNullMain = new JRadioButton("None");
        jrbNullMain.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        pane.add(jrbNullMain, c);
        // The main row has a None button only to complete the button group; it is hidden and has
        // no listener, so the user cannot pick it.
        jrbNullMain.setVisible(false);

        jrbTunerMain = new JRadioButton("Tuner Input");
        jrbTunerMain.setPreferredSize(new Dimension(120, 20));
        c.gridx = 2;
        pane.add(jrbTunerMain, c);
        jrbAsiMain = new JRadioButton("ASI Input");
        jrbAsiMain.setPreferredSize(new Dimension(100, 20));
        c.gridx = 3;
        pane.add(jrbAsiMain, c);

        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 2:
                // ip
                jrbIpMain = new JRadioButton("IP Input");
                jrbIpMain.setPreferredSize(new Dimension(100, 20));
                // gridx++ continues from the ASI column, so IP lands in column 4 and the CI entry
                // after it moves to column 5. Without IP, CI takes column 4.
                c.gridx++;
                pane.add(jrbIpMain, c);
                break;
            default:
        }

        jrbCiMain = new JRadioButton("CI Input");
        jrbCiMain.setPreferredSize(new Dimension(100, 20));
        c.gridx++;
        pane.add(jrbCiMain, c);

        JLabel jlOriginalNwId = new JLabel(languageSet.getLanProperty("Original Network ID"), SwingConstants.LEFT);
        jlOriginalNwId.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlOriginalNwId, c);

        // tuner
        jtNwIdTuner = new JTextField();
        jtNwIdTuner.setPreferredSize(new Dimension(60, 20));
        // The network ID and input TS ID fields are display-only; they are filled from the bean
        // whenever the main input changes.
        jtNwIdTuner.setEditable(false);
        c.gridx = 2;
        pane.add(jtNwIdTuner, c);
        // asi
        jtNwIdAsi = new JTextField();
        jtNwIdAsi.setPreferredSize(new Dimension(60, 20));
        jtNwIdAsi.setEditable(false);
        c.gridx = 3;
        pane.add(jtNwIdAsi, c);

        switch (externalBoardType) {
            case 2:
                // ip
                jtNwIdIp = new JTextField();
                jtNwIdIp.setPreferredSize(new Dimension(60, 20));
                jtNwIdIp.setEditable(false);
                c.gridx++;
                pane.add(jtNwIdIp, c);
                break;
            default:
        }

        // ci
        jtNwIdCi = new JTextField();
        jtNwIdCi.setPreferredSize(new Dimension(60, 20));
        jtNwIdCi.setEditable(false);
        c.gridx++;
        pane.add(jtNwIdCi, c);

        JLabel jlInputTsId = new JLabel(languageSet.getLanProperty("Input TS ID"), SwingConstants.LEFT);
        jlInputTsId.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlInputTsId, c);

        // tuner
        jtInputTsidTuner = new JTextField();
        jtInputTsidTuner.setPreferredSize(new Dimension(60, 20));
        jtInputTsidTuner.setEditable(false);
        c.gridx = 2;
        pane.add(jtInputTsidTuner, c);
        // asi
        jtInputTsidAsi = new JTextField();
        jtInputTsidAsi.setPreferredSize(new Dimension(60, 20));
        jtInputTsidAsi.setEditable(false);
        c.gridx = 3;
        pane.add(jtInputTsidAsi, c);

        switch (externalBoardType) {
            case 2:
                // ip
                jtInputTsidIp = new JTextField();
                jtInputTsidIp.setPreferredSize(new Dimension(60, 20));
                jtInputTsidIp.setEditable(false);
                c.gridx++;
                pane.add(jtInputTsidIp, c);
                break;
            default:
        }

        // ci
        jtInputTsidCi = new JTextField();
        jtInputTsidCi.setPreferredSize(new Dimension(60, 20));
        jtInputTsidCi.setEditable(false);
        c.gridx++;
        pane.add(jtInputTsidCi, c);

        JLabel jlBackup1 = new JLabel(languageSet.getLanProperty("Backup Channel-1"), SwingConstants.LEFT);
        jlBackup1.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlBackup1, c);

        // null
        jrbNullBackup1 = new JRadioButton("None");
        jrbNullBackup1.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        pane.add(jrbNullBackup1, c);
        // tuner
        jrbTunerBackup1 = new JRadioButton("Tuner Input");
        jrbTunerBackup1.setPreferredSize(new Dimension(120, 20));
        c.gridx = 2;
        pane.add(jrbTunerBackup1, c);
        // asi
        jrbAsiBackup1 = new JRadioButton("ASI Input");
        jrbAsiBackup1.setPreferredSize(new Dimension(100, 20));
        c.gridx = 3;
        pane.add(jrbAsiBackup1, c);

        // ip
        switch (externalBoardType) {
            case 2:
                jrbIpBackup1 = new JRadioButton("IP Input");
                jrbIpBackup1.setPreferredSize(new Dimension(100, 20));
                c.gridx++;
                pane.add(jrbIpBackup1, c);
                break;
            default:
                break;
        }

        // ci
        jrbCiBackup1 = new JRadioButton("CI Input");
        jrbCiBackup1.setPreferredSize(new Dimension(100, 20));
        c.gridx++;
        pane.add(jrbCiBackup1, c);

        JLabel jlBackup2 = new JLabel(languageSet.getLanProperty("Backup Channel-2"), SwingConstants.LEFT);
        jlBackup2.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 6;
        pane.add(jlBackup2, c);

        jrbNullBackup2 = new JRadioButton("None");
        jrbNullBackup2.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        pane.add(jrbNullBackup2, c);
        // tuner
        jrbTunerBackup2 = new JRadioButton("Tuner Input");
        jrbTunerBackup2.setPreferredSize(new Dimension(120, 20));
        c.gridx = 2;
        pane.add(jrbTunerBackup2, c);
        // asi
        jrbAsiBackup2 = new JRadioButton("ASI Input");
        jrbAsiBackup2.setPreferredSize(new Dimension(100, 20));
        c.gridx = 3;
        pane.add(jrbAsiBackup2, c);

        // ip
        switch (externalBoardType) {
            case 2:
                jrbIpBackup2 = new JRadioButton("IP Input");
                jrbIpBackup2.setPreferredSize(new Dimension(100, 20));
                c.gridx++;
                pane.add(jrbIpBackup2, c);
                break;
            default:
                break;
        }

        // ci
        jrbCiBackup2 = new JRadioButton("CI Input");
        jrbCiBackup2.setPreferredSize(new Dimension(100, 20));
        c.gridx++;
        pane.add(jrbCiBackup2, c);

        // Each group allows one selection per row. On boards without IP the IP buttons are null,
        // and ButtonGroup.add ignores a null button.
        ButtonGroup mainGroup = new ButtonGroup();
        mainGroup.add(jrbAsiMain);
        mainGroup.add(jrbTunerMain);
        mainGroup.add(jrbNullMain);
        mainGroup.add(jrbIpMain);
        mainGroup.add(jrbCiMain);

        ButtonGroup backup1Group = new ButtonGroup();
        backup1Group.add(jrbAsiBackup1);
        backup1Group.add(jrbTunerBackup1);
        backup1Group.add(jrbIpBackup1);
        backup1Group.add(jrbNullBackup1);
        backup1Group.add(jrbCiBackup1);

        ButtonGroup backup2Group = new ButtonGroup();
        backup2Group.add(jrbNullBackup2);
        backup2Group.add(jrbAsiBackup2);
        backup2Group.add(jrbTunerBackup2);
        backup2Group.add(jrbIpBackup2);
        backup2Group.add(jrbCiBackup2);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Backup Source Setting")));
        return pane;
    }

    /**
     * Re-enables every backup radio button in both rows, including IP on board type 2, so the next
     * main or backup choice can disable exactly what it needs.
     */
    private void format() {
        jrbAsiBackup1.setEnabled(true);
        jrbAsiBackup2.setEnabled(true);
        jrbTunerBackup1.setEnabled(true);
        jrbTunerBackup2.setEnabled(true);
        int externalBoardType = getExternalBoardType();
        switch (externalBoardType) {
            case 2:
                jrbIpBackup1.setEnabled(true);
                jrbIpBackup2.setEnabled(true);
                break;
            default:
                break;
        }
        jrbCiBackup1.setEnabled(true);
        jrbCiBackup2.setEnabled(true);
    }

    /**
     * Action commands are set, but actionPerformed identifies these buttons by object identity, so
     * changing a command string has no effect there.
     */
    private JPanel buildButtonPane() {
        JPanel pane = new JPanel();
        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        jbApply.setActionCommand("apply");
        pane.add(jbApply);
        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("refresh");
        pane.add(jbRefresh);
        jbLoad = new JButton(languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        pane.add(jbLoad);
        jbSave = new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        pane.add(jbSave);
        return pane;
    }

    public PM4001ChannelInfoBean getChannelInfobean() {
        return channelInfoBean;
    }

    /***
     * 监听backmodel得到的消息，展示数据
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only a "pmMainChannel" change fired by the bean is handled; its new value must be a
        // ChannelInfo, and the whole panel is refilled from it.
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        if (o != null && propertyName != null) {
            if (o instanceof PM4001ChannelInfoBean) {
                if ("pmMainChannel".equals(propertyName)) {
                    ChannelInfo channelInfo = (ChannelInfo) newValue;
                    setChannelInfo(channelInfo);
                }
            }
        }
    }

    /***
     * 监听
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Buttons are matched by identity. Apply and Refresh go to ChannelInfoHandle, and Load and
        // Save go to the BackupMgr4PM4001 singleton with the bean's producer. Backup-2 clicks that
        // reach here match no branch, so only their button group changes the selection.
        Object o = e.getSource();
        if (o == jbApply) {
            channelInfoHandle.applyAction(1);
        } else if (o == jbRefresh) {
            channelInfoHandle.refreshAction();
        } else if (o == jbLoad) {
            BackupMgr4PM4001.getInstance().loadFile(this, channelInfoBean.getProducer());
        } else if (o == jbSave) {
            BackupMgr4PM4001.getInstance().saveFile(this, channelInfoBean.getProducer());
        } else {
            if (o == jrbAsiMain) {
                if (main != 0) {
                    setMaininput(0);
                    // After a main change, the network ID and TS ID are reread from the bean's
                    // current ChannelInfo, so the fields show stored values for the new main
                    // input.
                    setOriginalNetworkId(0,
                            channelInfoBean.getChannelInfo().getInOriginalNetworkId());
                    setInTsIds(0, channelInfoBean.getChannelInfo().getInTsIds());
                }
            } else if (o == jrbTunerMain) {
                if (main != 1) {
                    setMaininput(1);
                    setOriginalNetworkId(1,
                            channelInfoBean.getChannelInfo().getInOriginalNetworkId());
                    setInTsIds(1, channelInfoBean.getChannelInfo().getInTsIds());
                }
            } else if (o == jrbIpMain) {
                if (main != 2) {
                    setMaininput(2);
                    setOriginalNetworkId(2,
                            channelInfoBean.getChannelInfo().getInOriginalNetworkId());
                    setInTsIds(2, channelInfoBean.getChannelInfo().getInTsIds());
                }
            } else if (o == jrbCiMain) {
                if (main != 3) {
                    setMaininput(3);
                    setOriginalNetworkId(3,
                            channelInfoBean.getChannelInfo().getInOriginalNetworkId());
                    setInTsIds(3, channelInfoBean.getChannelInfo().getInTsIds());
                }
            } else if (o == jrbAsiBackup1) {// add BacKup1
                // checkbm first undoes the backup-2 disabling left by the previous backup-1
                // choice; setBackupinput1 then disables the new counterpart and resets backup 2 to
                // None.
                if (back1 != 0) {
                    checkbm();
                    setBackupinput1(0);
                }

            } else if (o == jrbTunerBackup1) {
                if (back1 != 1) {
                    checkbm();
                    setBackupinput1(1);
                }
            } else if (o == jrbIpBackup1) {
                if (back1 != 2) {
                    checkbm();
                    setBackupinput1(2);
                }
            } else if (o == jrbCiBackup1) {
                if (back1 != 3) {
                    checkbm();
                    setBackupinput1(3);
                }
            } else if (o == jrbNullBackup1) {
                // None is not compared with back1, so choosing it again still resets backup 2 and
                // re-enables the other sources.
                checkbm();
                setBackupinput1(0xFF);
            }
        }
    }

    /**
     * Standalone demo: it creates the language property set and shows the panel built by the
     * no-argument constructor in a frame.
     */
    public static void main(String[] args) {
        new PropertySet();
        JFrame frame = new JFrame();
        frame.getContentPane().add(new PM4001ChannelInfoPane());
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    // re-enables the backup choices that the main channel does not occupy
    private void checkbm() {
        // The branch follows the selected main input, and only its source is left untouched, so
        // that source stays disabled as setMaininput left it. With no main selected, nothing is
        // re-enabled.
        if (jrbAsiMain.isSelected()) {
            jrbTunerBackup1.setEnabled(true);
            jrbTunerBackup2.setEnabled(true);
            switch (getExternalBoardType()) {
                case 2:
                    jrbIpBackup1.setEnabled(true);
                    jrbIpBackup2.setEnabled(true);
                    break;
                default:
                    break;
            }
            jrbCiBackup1.setEnabled(true);
            jrbCiBackup2.setEnabled(true);
        } else if (jrbTunerMain.isSelected()) {
            jrbAsiBackup1.setEnabled(true);
            jrbAsiBackup2.setEnabled(true);
            switch (getExternalBoardType()) {
                case 2:
                    jrbIpBackup1.setEnabled(true);
                    jrbIpBackup2.setEnabled(true);
                    break;
                default:
                    break;
            }
            jrbCiBackup1.setEnabled(true);
            jrbCiBackup2.setEnabled(true);
        } else if (jrbCiMain.isSelected()) {
            jrbAsiBackup1.setEnabled(true);
            jrbAsiBackup2.setEnabled(true);
            jrbTunerBackup1.setEnabled(true);
            jrbTunerBackup2.setEnabled(true);
            switch (getExternalBoardType()) {
                case 2:
                    jrbIpBackup1.setEnabled(true);
                    jrbIpBackup2.setEnabled(true);
                    break;
                default:
                    break;
            }
        } else {
            switch (getExternalBoardType()) {
                case 2:
                    if (jrbIpMain.isSelected()) {
                        jrbTunerBackup1.setEnabled(true);
                        jrbTunerBackup2.setEnabled(true);
                        jrbAsiBackup1.setEnabled(true);
                        jrbAsiBackup2.setEnabled(true);
                        jrbCiBackup1.setEnabled(true);
                        jrbCiBackup2.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gives other classes the handler created in initListener; it is null before that runs.
     */
    public ChannelInfoHandle getChannelInfoHandle() {
        return channelInfoHandle;
    }

    /**
     * The board type is read from the bean on every call. It must match the value seen when the
     * widgets were built, since the IP controls exist only if it was 2 at that time.
     */
    private int getExternalBoardType() {
        return channelInfoBean.getExternalBoardType();
    }
}
