package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IpInfoPane extends JPanel implements ActionListener, ItemListener, PropertyChangeListener {

    /**
     * Card container created by buildCenterPane. showIpInfoUi casts its layout to CardLayout, so
     * it must keep the CardLayout set there, and it stays null until buildUI runs.
     */
    protected JPanel                         ipInfoPane;
    /**
     * Gigabit IP-out block holding the common output settings and the RTP sub-pane. It is kept in
     * a field so showGigabitTSToIPEnableUIBy can hide the whole block when output is switched off.
     * It is null until buildGigabitIpOutSettingPane runs.
     */
    protected JPanel                         gigabitTSToIPEnablePane;
    /**
     * RTP-only part of the gigabit IP-out block (FEC switch plus FEC details).
     * showGigabitTSToIPProtocolChangedUIBy hides it for UDP (code 0) and shows it for any other
     * protocol code.
     */
    protected JPanel                         gigabitTSToIPRTPInfoPane;
    /**
     * FEC details pane, nested inside the RTP pane. Its own visibility follows the FEC switch, but
     * because it sits inside gigabitTSToIPRTPInfoPane it is only seen on screen when that parent
     * is visible too.
     */
    protected JPanel                         gigabitTSToIPProMPEGFECEnablePane;
    /**
     * Fixed TS bit-rate pane of the gigabit IP-in settings. showGigabitIPToTSClockRecoveryUIBy
     * hides it for clock recovery 0 (Auto) and shows it for any other code.
     */
    protected JPanel                         gigabitIPToTSFixedRatePane;

    /**
     * Bottom-row buttons. Each gets a fixed English action command while its label text comes from
     * the language table, so a listener can match on the command whatever language is shown.
     */
    protected JButton                        jbApply;
    protected JButton                        jbRefresh;
    protected JButton                        jbLoad;
    protected JButton                        jbSave;
    /**
     * Assigned by both buildIpOutSingleModeInfoPane and buildIpOutDualModeInfoPane, so the field
     * refers to the button from whichever of the two ran last.
     */
    protected JButton                        jbMultiSet;
    protected JButton jbEditMac;
    /**
     * Address fields. Names ending in 1 belong only to the IP2 column of the dual form. The
     * unsuffixed output fields are created by both the single and the dual builders, and each
     * builder replaces the previous instance.
     */
    protected JIpAddressField                jifInMulticastIp;
    protected JIpAddressField                jifInStreamIp;
    protected JIpAddressField                jifInStreamNetmask;
    protected JIpAddressField                jifInStreamGateway;
    protected JIpAddressField                jifOutStreamIp;
    protected JIpAddressField                jifOutStreamIp1;
    protected JIpAddressField                jifOutStreamNetmask;
    protected JIpAddressField                jifOutStreamNetmask1;
    protected JIpAddressField                jifOutStreamGateway;
    protected JIpAddressField                jifOutStreamGateway1;
    protected JIpAddressField                jifGigabitLocalStreamIp;
    protected JIpAddressField                jifGigabitLocalStreamSubnetMask;
    protected JIpAddressField                jifGigabitLocalGateway;
    protected JIpAddressField                jifGigabitIpOutUniMulticastIp;
    protected JIpAddressField                jifGigabitIpInUniMulticastIp;

    /**
     * Gigabit status displays, all built non-editable. Their setters skip negative values, so a
     * negative report leaves the previous text on screen.
     */
    protected JTextField                     jtfGigabitIpInColumnFec;
    protected JTextField                     jtfGigabitIpInRowFec;
    protected JTextField                     jtfGigabitIpInProtocol;
    protected JTextField                     jtfGigabitIpInPktsPerUdpFrames;
    protected JTextField                     jtfGigabitIpInTotalReceivedTsFrames;
    protected JTextField                     jtfGigabitIpInFixedRtpFrames;
    protected JTextField                     jtfGigabitLocalLinkSpeed;
    protected JTextField                     jtfGigabitIpOutUdpPktsPerSec;
    protected JTextField                     jtfGigabitIpOutColumnFecPktsPerSec;
    protected JTextField                     jtfGigabitIpOutRowFecPktsPerSec;

    /**
     * Option lists whose item order is the contract with the index-based getters and setters
     * below. Reordering or inserting items changes the codes those methods produce and accept.
     */
    protected JComboBox                jcbInProtocol;
    protected JComboBox                jcbInOutputSmoothing;
    protected JComboBox                jcbOutSource;
    protected JComboBox                jcbOutTppu;
    protected JComboBox                jcbOutProtocol;
    protected JComboBox                jcbOutTos;
    protected JComboBox                jcbMode;
    protected JComboBox                jcbGigabitIpOutEnable;
    protected JComboBox                jcbGigabitIpOutProtocol;
    protected JComboBox                jcbGigabitIpOutTsPktsPerUdp;
    protected JComboBox                jcbGigabitIpOutTypeOfService;
    protected JComboBox                jcbGigabitIpOutTsSource;
    protected JComboBox                jcbGigabitIpOutProMpegFecEnable;
    protected JComboBox                jcbGigabitIpOutProMpegFecMode;
    protected JComboBox                jcbGigabitIpOutProMpegFecAlignment;
    protected JComboBox                jcbGigabitIpInTsClockRecovery;

    /**
     * Stream MAC fields are built read-only and are only filled by setters. For the gateway MACs,
     * setOutGatewayMac and setOutGatewayMac1 switch editability, and getOutGatewayMac and
     * getOutGatewayMac1 read it as a presence flag.
     */
    protected JMacAddressField               jmfInStreamMac;
    protected JMacAddressField               jmfOutStreamMac;
    protected JMacAddressField               jmfOutStreamMac1;
    protected JMacAddressField               jmfOutGatewayMac;
    protected JMacAddressField               jmfOutGatewayMac1;
    protected JMacAddressField               jmfGigabitLocalStreamMac;
    protected JMacAddressField               jmfGigabitLocalGatewayMac;

    /**
     * Numeric entry fields. Their enabled state doubles as a presence flag: setters disable them
     * on negative or -1 input, and getters return null while they are disabled.
     */
    protected JNumberField                   jnfOutTtl;
    protected JNumberField                   jnfInMulticastUp;
    protected JNumberField                   jnfInTsBitRate;
    protected JNumberField                   jnfGigabitIpOutTtl;
    protected JNumberField                   jnfGigabitIpOutUniMulticastUdpPort;
    protected JNumberField                   jnfGigabitIpOutColumnFecUdpPort;
    protected JNumberField                   jnfGigabitIpOutRowFecUdpPort;
    protected JNumberField                   jnfGigabitIpInUniMulticastUdpPort;
    protected JNumberField                   jnfGigabitIpInColumnFecUdpPort;
    protected JNumberField                   jnfGigabitIpInRowFecUdpPort;
    protected JNumberField                   jnfGigabitIpInFixedTsBitRate;

    /**
     * Lock indicators for the gigabit link and for IP-in TS lock. Both start in the unlocked state
     * with unlockName as their text.
     */
    protected LockStatusPane                 lspGigabitLocalLinkStatus;
    protected LockStatusPane                 lspGigabitIpInTsLockStatus;

    /**
     * Status texts handed to LockStatusPane. lockName also prefixes the bit-rate text built in
     * setGigabitIpInStatus, giving for example "lock : 38.0 (MHz)".
     */
    protected String                         unlockName                         = "unlock";
    protected String                         lockName                           = "lock";

    /**
     * Each holds -1 until the matching gigabit setter (enable, protocol, FEC enable, clock
     * recovery) receives a non-negative value and stores it, even a value that matches no list
     * item. curOutSource changes only through setCurOutSource.
     */
    protected int                            curOutSource                       = -1;
    protected int                            curGigabitIpOutEnable              = -1;
    protected int                            curGigabitIpOutProtocol            = -1;
    protected int                            curGigabitIpOutFecEnable           = -1;
    protected int                            curGigabitIpInTsClockRecovery      = -1;

    /**
     * Language table used by every builder for label text. It is fetched in the constructor, so
     * builders work only on a constructed instance.
     */
    protected PropertySet languageSet=null;
    /**
     * Creates no widgets. Every widget field stays null until buildUI or the other builders run,
     * so the accessors and show methods depend on the matching builder having been called first.
     */
    public IpInfoPane() {
        languageSet=PropertySet.getInstance();
    }

    /**
     * Builds only the card pane (single IP output and Ethernet input) and the button row. The
     * dual-output and gigabit builders are not reached from here.
     */
    protected void buildUI() {
        setLayout(new BorderLayout());

        // Kept in a field rather than a local because showIpInfoUi later switches its cards.
        ipInfoPane = buildCenterPane();
        JPanel buttonPane = buildButtonPane();

        add(ipInfoPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    /**
     * The card names are the only way to select a card. showIpInfoUi must receive one of these
     * exact strings, and CardLayout shows the first card added (IP output) until then.
     */
    protected JPanel buildCenterPane() {
        JPanel buildIpOutPane = buildIpOutSinglePane();
        JPanel buildIpInPane = buildIpInPane();
        JPanel pane = new JPanel();
        pane.setLayout(new CardLayout());
        pane.add(buildIpOutPane, "card with ip out pane");
        pane.add(buildIpInPane, "card with ip in pane");
        return pane;
    }

    /**
     * Buttons are created and placed here, but no listener is attached in this method.
     */
    protected JPanel buildButtonPane() {
        JPanel pane = new JPanel();
        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        jbApply.setActionCommand("Apply");
        pane.add(jbApply);
        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("Refresh");
        pane.add(jbRefresh);
        jbLoad = new JButton(languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        pane.add(jbLoad);
        jbSave = new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        pane.add(jbSave);
        return pane;
    }

    /**
     * ip out info area
     */
    // ip out panel for single output
    protected JPanel buildIpOutSinglePane() {
        // Stacks the common settings pane over the mode pane in one grid column. Both rows use
        // gridwidth 6 so the two sub-panes occupy the same column span.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JPanel outIpCommonPane = buildIpOutSingleCommonPane();
        c.gridwidth = 6;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(outIpCommonPane, c);
        JPanel outMultiPane = buildIpOutSingleModeInfoPane();
        c.gridwidth = 6;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(outMultiPane, c);
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP Output")));
        return pane;
    }

    // ip out panel for dual output
    protected JPanel buildIpOutDualPane() {
        // An alternative output form with two address columns (IP1, IP2) above shared settings.
        // Running it reassigns the shared output fields (source, TPPU, protocol, TTL, TOS, mode,
        // IP1 addresses), so the output getters then read the dual widgets.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        // Row 0 holds the two address columns side by side; row 1 holds the shared settings block
        // below them.
        JPanel ipOutDualLocalPane = buildIpOutDualLocalPane();
        c.gridx = 0;
        c.gridy = 0;
        pane.add(ipOutDualLocalPane, c);
        JPanel ipOutDualCommonInfoPane = buildIpOutDualCommonInfoPane();
        c.gridx = 0;
        c.gridy = 1;
        pane.add(ipOutDualCommonInfoPane, c);
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP Output")));
        return pane;
    }

    /**
     * LINE_AXIS places IP1 on the left and IP2 on the right, in that order of adding.
     */
    protected JPanel buildIpOutDualLocalPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
        JPanel ipOutDualFirstLocalPane = buildIpOutDualFirstLocalPane();
        pane.add(ipOutDualFirstLocalPane);
        JPanel ipOutDualSecondLocalPane = buildIpOutDualSecondLocalPane();
        pane.add(ipOutDualSecondLocalPane);
        return pane;
    }

    /**
     * Writes the unsuffixed address and MAC fields, the same ones buildIpOutSingleCommonPane
     * creates, so setOutStreamIp and related accessors address IP1 once this form is built.
     */
    protected JPanel buildIpOutDualFirstLocalPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // Labels take 130 px and fields 238 px, the same sizes the single-output form uses for its
        // address rows, so the columns line up.
        JLabel jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), JLabel.LEFT);
        jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlOutStreamIp, c);
        jifOutStreamIp = new JIpAddressField();
        jifOutStreamIp.setPreferredSize(new Dimension(238, 20));
        c.gridx = 1;
        c.gridy = 0;
        pane.add(jifOutStreamIp, c);

        JLabel jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), JLabel.LEFT);
        jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlOutStreamNetmask, c);
        jifOutStreamNetmask = new JIpAddressField();
        jifOutStreamNetmask.setPreferredSize(new Dimension(238, 20));
        c.gridx = 1;
        c.gridy = 1;
        pane.add(jifOutStreamNetmask, c);

        JLabel jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), JLabel.LEFT);
        jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlOutStreamGateway, c);
        jifOutStreamGateway = new JIpAddressField();
        jifOutStreamGateway.setPreferredSize(new Dimension(238, 20));
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jifOutStreamGateway, c);

        JLabel jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), JLabel.LEFT);
        jlOutStreamMac.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlOutStreamMac, c);
        // The stream MAC is display-only; setOutStreamMac fills it.
        jmfOutStreamMac = new JMacAddressField();
        jmfOutStreamMac.setPreferredSize(new Dimension(238, 20));
        jmfOutStreamMac.setEditable(false);
        c.gridx = 1;
        c.gridy = 3;
        pane.add(jmfOutStreamMac, c);

        JLabel jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway MAC Address"), JLabel.LEFT);
        jlOutGatewayMac.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlOutGatewayMac, c);
        // Left editable here; setOutGatewayMac(null) later makes it read-only, and the getter then
        // returns null.
        jmfOutGatewayMac = new JMacAddressField();
        jmfOutGatewayMac.setPreferredSize(new Dimension(238, 20));
        c.gridx = 1;
        c.gridy = 4;
        pane.add(jmfOutGatewayMac, c);
        // The titles "IP1" and "IP2" are literal and are not looked up in the language table.
        pane.setBorder(BorderFactory.createTitledBorder("IP1"));
        return pane;
    }

    /**
     * The only place the 1-suffixed fields are created. Until this runs, the *1 getters and
     * setters operate on null fields.
     */
    protected JPanel buildIpOutDualSecondLocalPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), JLabel.LEFT);
        jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlOutStreamIp, c);
        jifOutStreamIp1 = new JIpAddressField();
        jifOutStreamIp1.setPreferredSize(new Dimension(238, 20));
        c.gridx = 1;
        c.gridy = 0;
        pane.add(jifOutStreamIp1, c);

        JLabel jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), JLabel.LEFT);
        jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlOutStreamNetmask, c);
        jifOutStreamNetmask1 = new JIpAddressField();
        jifOutStreamNetmask1.setPreferredSize(new Dimension(238, 20));
        c.gridx = 1;
        c.gridy = 1;
        pane.add(jifOutStreamNetmask1, c);

        JLabel jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), JLabel.LEFT);
        jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlOutStreamGateway, c);
        jifOutStreamGateway1 = new JIpAddressField();
        jifOutStreamGateway1.setPreferredSize(new Dimension(238, 20));
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jifOutStreamGateway1, c);

        JLabel jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), JLabel.LEFT);
        jlOutStreamMac.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlOutStreamMac, c);
        jmfOutStreamMac1 = new JMacAddressField();
        jmfOutStreamMac1.setPreferredSize(new Dimension(238, 20));
        jmfOutStreamMac1.setEditable(false);
        c.gridx = 1;
        c.gridy = 3;
        pane.add(jmfOutStreamMac1, c);

        JLabel jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway MAC Address"), JLabel.LEFT);
        jlOutGatewayMac.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlOutGatewayMac, c);
        jmfOutGatewayMac1 = new JMacAddressField();
        jmfOutGatewayMac1.setPreferredSize(new Dimension(238, 20));
        c.gridx = 1;
        c.gridy = 4;
        pane.add(jmfOutGatewayMac1, c);
        pane.setBorder(BorderFactory.createTitledBorder("IP2"));
        return pane;
    }

    /**
     * Y_AXIS stacks the shared protocol settings above the mode row.
     */
    protected JPanel buildIpOutDualCommonInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        JPanel ipOutDualPublicPane = buildIpOutDualPublicPane();
        pane.add(ipOutDualPublicPane);
        JPanel ipOutDualModeInfoPane = buildIpOutDualModeInfoPane();
        pane.add(ipOutDualModeInfoPane);
        return pane;
    }

    /**
     * The source item texts here must match the strings getOutIpSource compares against. Index
     * order for protocol and TOS must match the codes used by their setters.
     */
    protected JPanel buildIpOutDualPublicPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlOutSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
        jlOutSource.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlOutSource, c);
        jcbOutSource = new JComboBox();
        jcbOutSource.setPreferredSize(new Dimension(150, 20));
        jcbOutSource.addItem("ASI Input");
        jcbOutSource.addItem("Tuner");
        jcbOutSource.addItem("CI Descramble");
        c.gridx = 1;
        pane.add(jcbOutSource, c);

        JLabel jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"), JLabel.LEFT);
        jlOutTppu.setPreferredSize(new Dimension(120, 20));
        // The right-hand pair starts at grid column 3. Column 2 holds nothing in this pane.
        c.gridx = 3;
        c.gridy = 0;
        pane.add(jlOutTppu, c);
        jcbOutTppu = new JComboBox();
        jcbOutTppu.setPreferredSize(new Dimension(150, 20));
        jcbOutTppu.addItem("1");
        jcbOutTppu.addItem("2");
        jcbOutTppu.addItem("3");
        jcbOutTppu.addItem("4");
        jcbOutTppu.addItem("5");
        jcbOutTppu.addItem("6");
        jcbOutTppu.addItem("7");
        c.gridx = 4;
        pane.add(jcbOutTppu, c);

        JLabel jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
        jlOutProtocol.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlOutProtocol, c);
        jcbOutProtocol = new JComboBox();
        jcbOutProtocol.setPreferredSize(new Dimension(150, 20));
        jcbOutProtocol.addItem("UDP");
        jcbOutProtocol.addItem("RTP");
        c.gridx = 1;
        pane.add(jcbOutProtocol, c);

        JLabel jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"), JLabel.LEFT);
        jlOutTtl.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        c.gridy = 1;
        pane.add(jlOutTtl, c);
        // Replaces any earlier jnfOutTtl, so getOutTtl and setOutTtl follow whichever output form
        // was built last.
        jnfOutTtl = new JNumberField(3, 0, 255);
        jnfOutTtl.setPreferredSize(new Dimension(150, 20));
        jnfOutTtl.setToolTipText("0 ~ 255");
        c.gridx = 4;
        c.gridy = 1;
        pane.add(jnfOutTtl, c);

        JLabel jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"), JLabel.LEFT);
        jlOutTos.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlOutTos, c);
        jcbOutTos = new JComboBox();
        jcbOutTos.setPreferredSize(new Dimension(150, 20));
        jcbOutTos.addItem("Normal");
        jcbOutTos.addItem("MIN DELAY");
        jcbOutTos.addItem("MAX THROUGHPUT");
        jcbOutTos.addItem("MAX RELIABILITY");
        jcbOutTos.addItem("MIN MONETARY COST");
        c.gridx = 1;
        pane.add(jcbOutTos, c);

        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;
    }

    /**
     * Mode item 0 is DVB and item 1 is IPTV; getOutIpMode and setOutIpMode use these indexes as
     * codes 0 and 1.
     */
    protected JPanel buildIpOutDualModeInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlMode = new JLabel(languageSet.getLanProperty("Mode"), JLabel.LEFT);
        jlMode.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlMode, c);
        jcbMode = new JComboBox();
        jcbMode.setPreferredSize(new Dimension(150, 20));
        jcbMode.addItem("DVB");
        jcbMode.addItem("IPTV");
        c.gridx = 1;
        pane.add(jcbMode, c);

        jbMultiSet = new JButton(languageSet.getLanProperty("Multicast Setup"));
        jbMultiSet.setPreferredSize(new Dimension(160, 24));
        c.gridx = 2;
        c.gridy = 0;
        pane.add(jbMultiSet, c);

        pane.setBorder(BorderFactory.createEtchedBorder());
        return pane;
    }

    /**
     * ip in info area
     */
    // ip in panel
    protected JPanel buildIpInPane() {
        // fill BOTH stretches each component to its whole cell, and the 8 px right inset widens
        // the gap before the next column.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 8);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlInMulticastIp = new JLabel(languageSet.getLanProperty("Multicast IP"), JLabel.LEFT);
        jlInMulticastIp.setPreferredSize(new Dimension(135, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlInMulticastIp, c);
        jifInMulticastIp = new JIpAddressField();
        jifInMulticastIp.setPreferredSize(new Dimension(210, 20));
        // The address field spans grid columns 1 and 2. gridwidth is reset to 1 before the label
        // in column 3; without the reset the width 2 would carry over to every later component on
        // this shared constraints object.
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(jifInMulticastIp, c);
        JLabel jlInMulticastUp = new JLabel(languageSet.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
        jlInMulticastUp.setPreferredSize(new Dimension(135, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jlInMulticastUp, c);
        // The tooltip-free port field; its text is read back as a trimmed string by
        // getInMulticastUp.
        jnfInMulticastUp = new JNumberField(5, 0, 65535);
        jnfInMulticastUp.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jnfInMulticastUp, c);

        JLabel jlInStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), JLabel.LEFT);
        jlInStreamIp.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlInStreamIp, c);
        jifInStreamIp = new JIpAddressField();
        jifInStreamIp.setPreferredSize(new Dimension(210, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(jifInStreamIp, c);
        JLabel jlInProtocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
        jlInProtocol.setPreferredSize(new Dimension(135, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jlInProtocol, c);
        jcbInProtocol = new JComboBox();
        jcbInProtocol.setPreferredSize(new Dimension(120, 20));
        jcbInProtocol.addItem("UDP");
        jcbInProtocol.addItem("RTP");
        c.gridx = 4;
        pane.add(jcbInProtocol, c);

        JLabel jlInStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), JLabel.LEFT);
        jlInStreamNetmask.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlInStreamNetmask, c);
        jifInStreamNetmask = new JIpAddressField();
        jifInStreamNetmask.setPreferredSize(new Dimension(210, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(jifInStreamNetmask, c);
        // Item order 0 Auto, 1 Fixed Rate, 2 Disable is the code order used by
        // getInOutputSmoothing and setInOutputSmoothing.
        JLabel jlInOutputSmoothing = new JLabel(languageSet.getLanProperty("In_smoothing"), JLabel.LEFT);
        jlInOutputSmoothing.setPreferredSize(new Dimension(135, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jlInOutputSmoothing, c);
        jcbInOutputSmoothing = new JComboBox();
        jcbInOutputSmoothing.setPreferredSize(new Dimension(120, 20));
        jcbInOutputSmoothing.addItem("Auto");
        jcbInOutputSmoothing.addItem("Fixed Rate");
        jcbInOutputSmoothing.addItem("Disable");
        c.gridx = 4;
        pane.add(jcbInOutputSmoothing, c);

        JLabel jlInStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), JLabel.LEFT);
        jlInStreamGateway.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlInStreamGateway, c);
        jifInStreamGateway = new JIpAddressField();
        jifInStreamGateway.setPreferredSize(new Dimension(210, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(jifInStreamGateway, c);
        // "(Kbps)" is appended after translation, so the lookup key stays plain "TS Bit Rate".
        JLabel jlInTsBitRate = new JLabel(languageSet.getLanProperty("TS Bit Rate") + "(Kbps)", JLabel.LEFT);
        jlInTsBitRate.setPreferredSize(new Dimension(135, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jlInTsBitRate, c);
        jnfInTsBitRate = new JNumberField(5, 0, 99999);
        jnfInTsBitRate.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        pane.add(jnfInTsBitRate, c);

        JLabel jlInStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), JLabel.LEFT);
        jlInStreamMac.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlInStreamMac, c);
        // Display-only MAC; setInStreamMac fills it and getInStreamMac reads it.
        jmfInStreamMac = new JMacAddressField();
        jmfInStreamMac.setPreferredSize(new Dimension(210, 20));
        jmfInStreamMac.setEditable(false);
        c.gridwidth = 2;
        c.gridx = 1;
        pane.add(jmfInStreamMac, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Ethernet Input")));
        return pane;
    }

    // ip out common info panel for single output
    protected JPanel buildIpOutSingleCommonPane() {
        // Two label/value pairs per row: settings on the left (columns 0-1) and addresses on the
        // right, with each address field spanning columns 3-4.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlOutSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
        jlOutSource.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlOutSource, c);
        jcbOutSource = new JComboBox();
        jcbOutSource.setPreferredSize(new Dimension(150, 20));
        jcbOutSource.addItem("ASI Input");
        jcbOutSource.addItem("Tuner");
        jcbOutSource.addItem("CI Descramble");
        c.gridx = 1;
        pane.add(jcbOutSource, c);

        JLabel jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), JLabel.LEFT);
        jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        pane.add(jlOutStreamIp, c);
        jifOutStreamIp = new JIpAddressField();
        jifOutStreamIp.setPreferredSize(new Dimension(238, 20));
        // Set to 2 just before each address field and reset to 1 at the start of the next label,
        // because the constraints object is reused for every add.
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jifOutStreamIp, c);

        JLabel jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"), JLabel.LEFT);
        jlOutTppu.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlOutTppu, c);
        jcbOutTppu = new JComboBox();
        jcbOutTppu.setPreferredSize(new Dimension(150, 20));
        jcbOutTppu.addItem("1");
        jcbOutTppu.addItem("2");
        jcbOutTppu.addItem("3");
        jcbOutTppu.addItem("4");
        jcbOutTppu.addItem("5");
        jcbOutTppu.addItem("6");
        jcbOutTppu.addItem("7");
        c.gridx = 1;
        pane.add(jcbOutTppu, c);

        JLabel jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), JLabel.LEFT);
        jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        pane.add(jlOutStreamNetmask, c);
        jifOutStreamNetmask = new JIpAddressField();
        jifOutStreamNetmask.setPreferredSize(new Dimension(238, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jifOutStreamNetmask, c);

        JLabel jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
        jlOutProtocol.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlOutProtocol, c);
        jcbOutProtocol = new JComboBox();
        jcbOutProtocol.setPreferredSize(new Dimension(150, 20));
        jcbOutProtocol.addItem("UDP");
        jcbOutProtocol.addItem("RTP");
        c.gridx = 1;
        pane.add(jcbOutProtocol, c);

        JLabel jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), JLabel.LEFT);
        jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        pane.add(jlOutStreamGateway, c);
        jifOutStreamGateway = new JIpAddressField();
        jifOutStreamGateway.setPreferredSize(new Dimension(238, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jifOutStreamGateway, c);

        JLabel jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"), JLabel.LEFT);
        jlOutTtl.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlOutTtl, c);
        // A new TTL field replaces any earlier one; the tooltip shows the range 0 to 255, which
        // setOutTtl also caps at 255.
        jnfOutTtl = new JNumberField(3, 0, 255);
        jnfOutTtl.setPreferredSize(new Dimension(150, 20));
        jnfOutTtl.setToolTipText("0 ~ 255");
        c.gridx = 1;
        pane.add(jnfOutTtl, c);

        JLabel jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), JLabel.LEFT);
        jlOutStreamMac.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        pane.add(jlOutStreamMac, c);
        // Display-only here too; only the gateway MAC in the same column stays editable.
        jmfOutStreamMac = new JMacAddressField();
        jmfOutStreamMac.setPreferredSize(new Dimension(238, 20));
        jmfOutStreamMac.setEditable(false);
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jmfOutStreamMac, c);

        JLabel jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"), JLabel.LEFT);
        jlOutTos.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlOutTos, c);
        jcbOutTos = new JComboBox();
        jcbOutTos.setPreferredSize(new Dimension(150, 20));
        jcbOutTos.addItem("Normal");
        jcbOutTos.addItem("MIN DELAY");
        jcbOutTos.addItem("MAX THROUGHPUT");
        jcbOutTos.addItem("MAX RELIABILITY");
        jcbOutTos.addItem("MIN MONETARY COST");
        c.gridx = 1;
        pane.add(jcbOutTos, c);

        JLabel jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway MAC Address"), JLabel.LEFT);
        jlOutGatewayMac.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        pane.add(jlOutGatewayMac, c);
        jmfOutGatewayMac = new JMacAddressField();
        jmfOutGatewayMac.setPreferredSize(new Dimension(238, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jmfOutGatewayMac, c);

        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;
    }

    // ip out multi info panel for single output
    protected JPanel buildIpOutSingleModeInfoPane() {
        // Mode row for the single form: mode list, Multicast Setup button, then a blank label.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlMode = new JLabel(languageSet.getLanProperty("Mode"), JLabel.LEFT);
        jlMode.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlMode, c);
        jcbMode = new JComboBox();
        jcbMode.setPreferredSize(new Dimension(150, 20));
        jcbMode.addItem("DVB");
        jcbMode.addItem("IPTV");
        c.gridx = 1;
        pane.add(jcbMode, c);

        jbMultiSet = new JButton(languageSet.getLanProperty("Multicast Setup"));
        jbMultiSet.setPreferredSize(new Dimension(160, 24));
        c.gridx = 2;
        pane.add(jbMultiSet, c);
        // The blank label holds no text; it only reserves 208 px across two columns at the right
        // of the row.
        JLabel jlBlank = new JLabel();
        jlBlank.setPreferredSize(new Dimension(208, 20));
        c.gridwidth = 2;
        c.gridx = 4;
        pane.add(jlBlank, c);

        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;
    }

    /**
     * The gigabit view, built separately from buildUI. The gigabit widget fields and the show*
     * panels are assigned only when this method (or its sub-builders) runs. Left column: local
     * info above IP-in; right column: IP-out.
     */
    protected JPanel buildGigabitCenterPane() {
        JPanel centerPane = new JPanel();
        centerPane.setLayout(new BoxLayout(centerPane, BoxLayout.LINE_AXIS));
        JPanel lsPane = buildGigabitLocalAndIpInPane();
        centerPane.add(lsPane);
        JPanel ipOutPane = buildGigabitIpOutPane();
        centerPane.add(ipOutPane);
        return centerPane;
    }

    /**
     * PAGE_AXIS puts the local info box on top and the IP-in box beneath it.
     */
    protected JPanel buildGigabitLocalAndIpInPane() {
        JPanel lsPane = new JPanel();
        lsPane.setLayout(new BoxLayout(lsPane, BoxLayout.PAGE_AXIS));
        JPanel localPane = buildGigabitLocalPane();
        lsPane.add(localPane);
        JPanel ipInPane = buildGigabitIpInPane();
        lsPane.add(ipInPane);
        return lsPane;
    }

    /**
     * Status (link state and speed) is placed above the editable local addresses.
     */
    protected JPanel buildGigabitLocalPane() {
        JPanel localPane = new JPanel();
        localPane.setLayout(new BoxLayout(localPane, BoxLayout.PAGE_AXIS));
        JPanel localStatusPane = buildGigabitLocalStatusPane();
        localPane.add(localStatusPane);
        JPanel localIPSettingPane = buildGigabitLocalSettingPane();
        localPane.add(localIPSettingPane);
        localPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Local Info")));
        return localPane;
    }

    /**
     * IP-in status counters sit above the IP-in settings.
     */
    protected JPanel buildGigabitIpInPane() {
        JPanel ipInPane = new JPanel();
        ipInPane.setLayout(new BoxLayout(ipInPane, BoxLayout.PAGE_AXIS));
        JPanel iptoTSStatusPane = buildGigabitIpInStatusPane();
        ipInPane.add(iptoTSStatusPane);
        JPanel iptoTSSettingPane = buildGigabitIpInSettingPane();
        ipInPane.add(iptoTSSettingPane);

        ipInPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP IN")));
        return ipInPane;
    }

    /**
     * IP-out rate counters sit above the IP-out settings.
     */
    protected JPanel buildGigabitIpOutPane() {
        JPanel ipOutPane = new JPanel();
        ipOutPane.setLayout(new BoxLayout(ipOutPane, BoxLayout.PAGE_AXIS));
        JPanel tstoIPStatusPane = buildGigabitIpOutStatusPane();
        ipOutPane.add(tstoIPStatusPane);
        JPanel tStoIPSettingPane = buildGigabitIpOutSettingPane();
        ipOutPane.add(tStoIPSettingPane);

        ipOutPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP Output")));
        return ipOutPane;
    }

    /**
     * Local link status and speed, both display-only.
     */
    protected JPanel buildGigabitLocalStatusPane() {
        JPanel statusPane = new JPanel();
        statusPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlbGigabit_ethernet_link_status = new JLabel(languageSet.getLanProperty("Link Status"),
                JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 0;
        statusPane.add(jlbGigabit_ethernet_link_status, c);

        // Starts unlocked with the unlock text; setGigabitLocalLinkStatus changes both the text
        // and the state.
        lspGigabitLocalLinkStatus = new LockStatusPane();
        lspGigabitLocalLinkStatus.buildUI(unlockName);
        lspGigabitLocalLinkStatus.setStatus(false);
        // A null family name makes Font fall back to the default family at 15 pt plain.
        lspGigabitLocalLinkStatus.setFont(new Font(null, Font.PLAIN, 15));
        statusPane.add(lspGigabitLocalLinkStatus);

        JLabel jlbGigabit_ethernet_link_speed = new JLabel(languageSet.getLanProperty("Link Speed"), JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 1;
        statusPane.add(jlbGigabit_ethernet_link_speed, c);

        // Filled with 10M, 100M or 1000M by setGigabitLocalLinkSpeed, or cleared for any other
        // code.
        jtfGigabitLocalLinkSpeed = new JTextField();
        jtfGigabitLocalLinkSpeed.setPreferredSize(new Dimension(85, 20));
        jtfGigabitLocalLinkSpeed.setEditable(false);
        c.gridx = 1;
        c.gridy = 1;
        statusPane.add(jtfGigabitLocalLinkSpeed, c);

        statusPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Local Status")));
        return statusPane;
    }

    /**
     * No preferred sizes are set here, so each field takes its own preferred size and fill BOTH
     * stretches it to the column width.
     */
    protected JPanel buildGigabitLocalSettingPane() {
        JPanel settingPane = new JPanel();
        settingPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlbGigabit_local_ip_address = new JLabel(languageSet.getLanProperty("Gigabit Stream IP"), JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 0;
        settingPane.add(jlbGigabit_local_ip_address, c);
        jifGigabitLocalStreamIp = new JIpAddressField();
        c.gridx = 1;
        settingPane.add(jifGigabitLocalStreamIp, c);

        JLabel jlbGigabit_local_subnet_mask = new JLabel(languageSet.getLanProperty("Gigabit Stream Netmask"), JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 1;
        settingPane.add(jlbGigabit_local_subnet_mask, c);
        jifGigabitLocalStreamSubnetMask = new JIpAddressField();
        c.gridx = 1;
        settingPane.add(jifGigabitLocalStreamSubnetMask, c);

        JLabel jlbGigabit_gateway_ip_address = new JLabel(languageSet.getLanProperty("Gigabit Gateway IP"), JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 2;
        settingPane.add(jlbGigabit_gateway_ip_address, c);
        jifGigabitLocalGateway = new JIpAddressField();
        c.gridx = 1;
        settingPane.add(jifGigabitLocalGateway, c);

        JLabel jlbGigabit_local_mac = new JLabel(languageSet.getLanProperty("Gigabit MAC Address"), JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 3;
        settingPane.add(jlbGigabit_local_mac, c);
        // The local MAC is display-only. The gateway MAC below stays editable until
        // setGigabitLocalGatewayMac receives null or empty.
        jmfGigabitLocalStreamMac = new JMacAddressField();
        jmfGigabitLocalStreamMac.setEditable(false);
        c.gridx = 1;
        settingPane.add(jmfGigabitLocalStreamMac, c);

        JLabel jlbGigabit_gateway_mac = new JLabel(languageSet.getLanProperty("Gigabit Gateway MAC"), JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 4;
        settingPane.add(jlbGigabit_gateway_mac, c);
        jmfGigabitLocalGatewayMac = new JMacAddressField();
        c.gridx = 1;
        settingPane.add(jmfGigabitLocalGatewayMac, c);

        settingPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Local Setting")));
        return settingPane;
    }

    /**
     * Four rows of label/value pairs. Row 0 starts at grid column 1, so the IP-in status label
     * sits over the first value column.
     */
    protected JPanel buildGigabitIpInStatusPane() {
        JPanel statusPane = new JPanel();
        statusPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // 第一行：IP In Status，ts锁定状态，xMhz
        JLabel jlbGigabit_ethernet_link_status = new JLabel(languageSet.getLanProperty("IP In Status"), JLabel.LEFT);
        c.gridx = 1;
        c.gridy = 0;
        statusPane.add(jlbGigabit_ethernet_link_status, c);

        // Starts unlocked. setGigabitIpInStatus later replaces the text with either the unlock
        // name or the lock name plus a MHz figure.
        lspGigabitIpInTsLockStatus = new LockStatusPane();
        lspGigabitIpInTsLockStatus.buildUI(unlockName, 160, 20);
        lspGigabitIpInTsLockStatus.setStatus(false);
        lspGigabitIpInTsLockStatus.setFont(new Font(null, Font.PLAIN, 15));
        c.gridx = 2;
        statusPane.add(lspGigabitIpInTsLockStatus, c);

        // The empty label only reserves an 85 px cell in column 3. It is not kept in a field, so
        // nothing writes into it later.
        JLabel jlbGigabit_ip_in_Bit_Rate = new JLabel();
        jlbGigabit_ip_in_Bit_Rate.setPreferredSize(new Dimension(85, 20));
        c.gridx = 3;
        statusPane.add(jlbGigabit_ip_in_Bit_Rate, c);

        // 第二行：IP Input Protocol，Column FEC
        JLabel jlbGigabit_ip_in_protocol = new JLabel(languageSet.getLanProperty("IP Input Protocol"), JLabel.LEFT);
        jlbGigabit_ip_in_protocol.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 1;
        statusPane.add(jlbGigabit_ip_in_protocol, c);
        jtfGigabitIpInProtocol = new JTextField();
        jtfGigabitIpInProtocol.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpInProtocol.setEditable(false);
        c.gridx = 1;
        statusPane.add(jtfGigabitIpInProtocol, c);

        // "Column FEC" and "Row FEC" are literal texts, not looked up in the language table.
        JLabel jlbGigabit_ip_in_column_fec = new JLabel("Column FEC", JLabel.LEFT);
        jlbGigabit_ip_in_column_fec.setPreferredSize(new Dimension(110, 20));
        c.gridx = 2;
        c.gridy = 1;
        statusPane.add(jlbGigabit_ip_in_column_fec, c);
        jtfGigabitIpInColumnFec = new JTextField();
        jtfGigabitIpInColumnFec.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpInColumnFec.setEditable(false);
        c.gridx = 3;
        statusPane.add(jtfGigabitIpInColumnFec, c);

        // 第三行：Row FEC，Packets Per UDP Frame
        JLabel jlbGigabit_ip_in_row_fec = new JLabel("Row FEC", JLabel.LEFT);
        jlbGigabit_ip_in_row_fec.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 2;
        statusPane.add(jlbGigabit_ip_in_row_fec, c);
        jtfGigabitIpInRowFec = new JTextField();
        jtfGigabitIpInRowFec.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpInRowFec.setEditable(false);
        c.gridx = 1;
        statusPane.add(jtfGigabitIpInRowFec, c);

        JLabel jlbGigabit_packets_per_udp_frame = new JLabel(languageSet.getLanProperty("Pkts Per UDP Frame"), JLabel.LEFT);
        jlbGigabit_packets_per_udp_frame.setPreferredSize(new Dimension(110, 20));
        c.gridx = 2;
        c.gridy = 2;
        statusPane.add(jlbGigabit_packets_per_udp_frame, c);
        jtfGigabitIpInPktsPerUdpFrames = new JTextField();
        jtfGigabitIpInPktsPerUdpFrames.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpInPktsPerUdpFrames.setEditable(false);
        c.gridx = 3;
        statusPane.add(jtfGigabitIpInPktsPerUdpFrames, c);

        // 第四行：Received TS Frames，Fixed RTP Frames
        JLabel jlbGigabit_total_received_ts_frames = new JLabel(languageSet.getLanProperty("Received TS Frames"), JLabel.LEFT);
        jlbGigabit_total_received_ts_frames.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 3;
        statusPane.add(jlbGigabit_total_received_ts_frames, c);
        jtfGigabitIpInTotalReceivedTsFrames = new JTextField();
        jtfGigabitIpInTotalReceivedTsFrames.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpInTotalReceivedTsFrames.setEditable(false);
        c.gridx = 1;
        statusPane.add(jtfGigabitIpInTotalReceivedTsFrames, c);

        JLabel jlbGigabit_fixed_rtp_frames = new JLabel(languageSet.getLanProperty("Fixed RTP Frames"), JLabel.LEFT);
        jlbGigabit_fixed_rtp_frames.setPreferredSize(new Dimension(110, 20));
        c.gridx = 2;
        c.gridy = 3;
        statusPane.add(jlbGigabit_fixed_rtp_frames, c);
        jtfGigabitIpInFixedRtpFrames = new JTextField();
        jtfGigabitIpInFixedRtpFrames.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpInFixedRtpFrames.setEditable(false);
        c.gridx = 3;
        statusPane.add(jtfGigabitIpInFixedRtpFrames, c);

        statusPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP In Status")));
        return statusPane;
    }

    /**
     * The fixed-rate pane is stored so setGigabitIpInTsClockRecovery can hide it under Auto
     * recovery.
     */
    protected JPanel buildGigabitIpInSettingPane() {
        JPanel settingPane = new JPanel();
        settingPane.setLayout(new BoxLayout(settingPane, BoxLayout.PAGE_AXIS));
        JPanel IPInParametersPane = buildGigabitIpInCommonSettingPane();
        settingPane.add(IPInParametersPane);
        gigabitIPToTSFixedRatePane = buildGigabitIpInFixedBitRatePane();
        settingPane.add(gigabitIPToTSFixedRatePane);
        settingPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP In Setting")));
        return settingPane;
    }

    /**
     * Label column 210 px, value column 220 px, matching the fixed-rate pane below so the two
     * grids line up inside the PAGE_AXIS parent.
     */
    protected JPanel buildGigabitIpInCommonSettingPane() {
        JPanel settingPane = new JPanel();
        settingPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlfGigabit_uni_multicast_in_address = new JLabel(languageSet.getLanProperty("Multi-Unicast IP"), JLabel.LEFT);
        jlfGigabit_uni_multicast_in_address.setPreferredSize(new Dimension(210, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        settingPane.add(jlfGigabit_uni_multicast_in_address, c);
        jifGigabitIpInUniMulticastIp = new JIpAddressField();
        jifGigabitIpInUniMulticastIp.setPreferredSize(new Dimension(220, 20));
        c.gridx = 1;
        settingPane.add(jifGigabitIpInUniMulticastIp, c);

        JLabel jifGigabit_uni_multicast_udp_in_port = new JLabel(languageSet.getLanProperty("Multi-Unicast UDP Port"), JLabel.LEFT);
        jifGigabit_uni_multicast_udp_in_port.setPreferredSize(new Dimension(210, 20));
        c.gridx = 0;
        c.gridy = 1;
        settingPane.add(jifGigabit_uni_multicast_udp_in_port, c);
        // The tooltip shows 1024 ~ 65531. The getter returns the raw trimmed text, so no range
        // check happens in this class.
        jnfGigabitIpInUniMulticastUdpPort = new JNumberField(5, 0, 65531);
        jnfGigabitIpInUniMulticastUdpPort.setPreferredSize(new Dimension(220, 20));
        jnfGigabitIpInUniMulticastUdpPort.setToolTipText("1024 ~ 65531");
        c.gridx = 1;
        settingPane.add(jnfGigabitIpInUniMulticastUdpPort, c);

        JLabel jlfGigabit_column_fec_udp_in_port = new JLabel(languageSet.getLanProperty("Column FEC UDP Port"), JLabel.LEFT);
        jlfGigabit_column_fec_udp_in_port.setPreferredSize(new Dimension(210, 20));
        c.gridx = 0;
        c.gridy = 2;
        settingPane.add(jlfGigabit_column_fec_udp_in_port, c);
        jnfGigabitIpInColumnFecUdpPort = new JNumberField(5, 0, 65531);
        jnfGigabitIpInColumnFecUdpPort.setPreferredSize(new Dimension(220, 20));
        jnfGigabitIpInColumnFecUdpPort.setToolTipText("1024 ~ 65531");
        c.gridx = 1;
        settingPane.add(jnfGigabitIpInColumnFecUdpPort, c);

        JLabel jlbGigabit_row_fec_udp_in_port = new JLabel(languageSet.getLanProperty("Row FEC UDP Port"), JLabel.LEFT);
        jlbGigabit_row_fec_udp_in_port.setPreferredSize(new Dimension(210, 20));
        c.gridx = 0;
        c.gridy = 3;
        settingPane.add(jlbGigabit_row_fec_udp_in_port, c);
        jnfGigabitIpInRowFecUdpPort = new JNumberField(5, 0, 65531);
        jnfGigabitIpInRowFecUdpPort.setPreferredSize(new Dimension(220, 20));
        jnfGigabitIpInRowFecUdpPort.setToolTipText("1024 ~ 65531");
        c.gridx = 1;
        settingPane.add(jnfGigabitIpInRowFecUdpPort, c);

        JLabel jlbGigabit_ts_clock_recovery = new JLabel(languageSet.getLanProperty("TS Clock recovery"), JLabel.LEFT);
        jlbGigabit_ts_clock_recovery.setPreferredSize(new Dimension(210, 20));
        c.gridx = 0;
        c.gridy = 4;
        settingPane.add(jlbGigabit_ts_clock_recovery, c);
        jcbGigabitIpInTsClockRecovery = new JComboBox();
        jcbGigabitIpInTsClockRecovery.setPreferredSize(new Dimension(220, 20));
        c.gridx = 1;
        // Item 0 Auto and item 1 Fixed Rate are the codes used by the clock-recovery getter and
        // setter; code 1 also reveals the fixed-rate pane.
        jcbGigabitIpInTsClockRecovery.addItem("Auto");
        jcbGigabitIpInTsClockRecovery.addItem("Fixed Rate");
        settingPane.add(jcbGigabitIpInTsClockRecovery, c);
        return settingPane;
    }

    /**
     * Holds only the fixed TS bit rate; whether it is visible is decided by
     * showGigabitIPToTSClockRecoveryUIBy.
     */
    protected JPanel buildGigabitIpInFixedBitRatePane() {
        JPanel settingPane = new JPanel();
        settingPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlbGigabit_fixed_ts_bit_rate = new JLabel(languageSet.getLanProperty("TS Bit Rate") + "(Kbps)", JLabel.LEFT);
        jlbGigabit_fixed_ts_bit_rate.setPreferredSize(new Dimension(210, 20));
        c.gridx = 0;
        c.gridy = 0;
        settingPane.add(jlbGigabit_fixed_ts_bit_rate, c);
        jnfGigabitIpInFixedTsBitRate = new JNumberField(5, 0, 99999);
        jnfGigabitIpInFixedTsBitRate.setPreferredSize(new Dimension(218, 20));
        c.gridx = 1;
        settingPane.add(jnfGigabitIpInFixedTsBitRate, c);

        return settingPane;
    }

    /**
     * Output packet-rate counters, display-only. The texts are fixed English, not translated.
     */
    protected JPanel buildGigabitIpOutStatusPane() {
        JPanel statusPane = new JPanel();
        statusPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        // 第一行：ip 包/s
        JLabel jlbGigabit_ip_packets_per_sec = new JLabel("UDP Packets/s", JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 0;
        statusPane.add(jlbGigabit_ip_packets_per_sec, c);
        jtfGigabitIpOutUdpPktsPerSec = new JTextField();
        jtfGigabitIpOutUdpPktsPerSec.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpOutUdpPktsPerSec.setEditable(false);
        c.gridx = 1;
        statusPane.add(jtfGigabitIpOutUdpPktsPerSec, c);

        // 第二行：Column FEC 包/s
        JLabel jlbGigabit_column_fec_packets_per_sec = new JLabel("Column FEC Pkts/s", JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 1;
        statusPane.add(jlbGigabit_column_fec_packets_per_sec, c);
        jtfGigabitIpOutColumnFecPktsPerSec = new JTextField();
        jtfGigabitIpOutColumnFecPktsPerSec.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpOutColumnFecPktsPerSec.setEditable(false);
        c.gridx = 1;
        statusPane.add(jtfGigabitIpOutColumnFecPktsPerSec, c);

        // 第三行：ROW FEC 包/s
        JLabel jlbGigabit_row_fec_packets_per_sec = new JLabel("Row FEC Pkts/s", JLabel.LEFT);
        c.gridx = 0;
        c.gridy = 2;
        statusPane.add(jlbGigabit_row_fec_packets_per_sec, c);
        jtfGigabitIpOutRowFecPktsPerSec = new JTextField();
        jtfGigabitIpOutRowFecPktsPerSec.setPreferredSize(new Dimension(75, 20));
        jtfGigabitIpOutRowFecPktsPerSec.setEditable(false);
        c.gridx = 1;
        statusPane.add(jtfGigabitIpOutRowFecPktsPerSec, c);

        statusPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP Out Status")));
        return statusPane;
    }

    /**
     * Zero top and bottom insets, so vertical spacing here comes only from the insets inside the
     * nested switch and enable panes.
     */
    protected JPanel buildGigabitIpOutSettingPane() {
        JPanel settingPane = new JPanel();
        settingPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(0, 5, 0, 5);

        JPanel iPOutSwitchPane = buildGigabitIpOutSwitchPane();
        c.gridx = 0;
        c.gridy = 0;
        settingPane.add(iPOutSwitchPane, c);
        // Stored in a field so switching IP output off hides everything below the switch.
        gigabitTSToIPEnablePane = buildGigabitIpOutEnablePane();
        c.gridx = 0;
        c.gridy = 1;
        settingPane.add(gigabitTSToIPEnablePane, c);

        settingPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP Out Setting")));
        return settingPane;
    }

    /**
     * Item 0 Disable and item 1 Enable match codes 0 and 1 of getGigabitIpOutEnable and
     * setGigabitIpOutEnable.
     */
    protected JPanel buildGigabitIpOutSwitchPane() {
        JPanel switchPane = new JPanel();
        switchPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel jlbGigabit_ts_to_ip_enable = new JLabel(languageSet.getLanProperty("IP Out Switch"), JLabel.LEFT);
        jlbGigabit_ts_to_ip_enable.setPreferredSize(new Dimension(220, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        switchPane.add(jlbGigabit_ts_to_ip_enable, c);
        jcbGigabitIpOutEnable = new JComboBox();
        jcbGigabitIpOutEnable.setPreferredSize(new Dimension(220, 20));
        c.gridx = 1;
        jcbGigabitIpOutEnable.addItem("Disable");
        jcbGigabitIpOutEnable.addItem("Enable");
        switchPane.add(jcbGigabitIpOutEnable, c);

        return switchPane;
    }

    /**
     * Common output settings first, then the RTP-only part, which is stored so protocol changes
     * can hide it.
     */
    protected JPanel buildGigabitIpOutEnablePane() {
        JPanel enablePane = new JPanel();
        enablePane.setLayout(new BoxLayout(enablePane, BoxLayout.PAGE_AXIS));
        JPanel ipOutParameters = buildGigabitIpOutCommonSettingPane();
        enablePane.add(ipOutParameters);
        gigabitTSToIPRTPInfoPane = buildGigabitIpOutRtpInfoPane();
        enablePane.add(gigabitTSToIPRTPInfoPane);
        return enablePane;
    }

    protected JPanel buildGigabitIpOutCommonSettingPane() {
        JPanel commonPane = new JPanel();
        commonPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // Item 0 UDP and item 1 RTP. Choosing code 0 through setGigabitIpOutProtocol hides the RTP
        // part below.
        JLabel jlbGigabit_ip_out_protocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
        jlbGigabit_ip_out_protocol.setPreferredSize(new Dimension(220, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        commonPane.add(jlbGigabit_ip_out_protocol, c);
        jcbGigabitIpOutProtocol = new JComboBox();
        jcbGigabitIpOutProtocol.setPreferredSize(new Dimension(220, 20));
        jcbGigabitIpOutProtocol.addItem("UDP");
        jcbGigabitIpOutProtocol.addItem("RTP");
        c.gridx = 1;
        commonPane.add(jcbGigabitIpOutProtocol, c);

        JLabel jlbGigabit_ip_out_pkts_per_udp = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"), JLabel.LEFT);
        jlbGigabit_ip_out_pkts_per_udp.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 1;
        commonPane.add(jlbGigabit_ip_out_pkts_per_udp, c);
        jcbGigabitIpOutTsPktsPerUdp = new JComboBox();
        jcbGigabitIpOutTsPktsPerUdp.setPreferredSize(new Dimension(220, 20));
        // The item strings are parsed back into ints by getGigabitIpOutTsPktsPerUdp, so they must
        // stay numeric.
        jcbGigabitIpOutTsPktsPerUdp.addItem("1");
        jcbGigabitIpOutTsPktsPerUdp.addItem("2");
        jcbGigabitIpOutTsPktsPerUdp.addItem("3");
        jcbGigabitIpOutTsPktsPerUdp.addItem("4");
        jcbGigabitIpOutTsPktsPerUdp.addItem("5");
        jcbGigabitIpOutTsPktsPerUdp.addItem("6");
        jcbGigabitIpOutTsPktsPerUdp.addItem("7");
        c.gridx = 1;
        commonPane.add(jcbGigabitIpOutTsPktsPerUdp, c);

        JLabel jlbGigabit_ip_out_ttl = new JLabel(languageSet.getLanProperty("Time To Live"), JLabel.LEFT);
        jlbGigabit_ip_out_ttl.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 2;
        commonPane.add(jlbGigabit_ip_out_ttl, c);
        jnfGigabitIpOutTtl = new JNumberField(3, 0, 255);
        jnfGigabitIpOutTtl.setPreferredSize(new Dimension(220, 20));
        // The tooltip here reads 1 ~ 255, while setGigabitIpOutTimeToLive writes any non-negative
        // value without clamping.
        jnfGigabitIpOutTtl.setToolTipText("1 ~ 255");
        c.gridx = 1;
        commonPane.add(jnfGigabitIpOutTtl, c);

        JLabel jlbGigabit_ip_out_type_of_service = new JLabel(languageSet.getLanProperty("Type Of Service"), JLabel.LEFT);
        jlbGigabit_ip_out_type_of_service.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 3;
        commonPane.add(jlbGigabit_ip_out_type_of_service, c);
        jcbGigabitIpOutTypeOfService = new JComboBox();
        jcbGigabitIpOutTypeOfService.setPreferredSize(new Dimension(220, 20));
        // Items at indexes 0 to 4 map to codes 1 to 5 in getGigabitIpOutTypeOfService and
        // setGigabitIpOutTypeOfService, unlike the single-output TOS list, which uses 0 to 4.
        jcbGigabitIpOutTypeOfService.addItem("Normal");
        jcbGigabitIpOutTypeOfService.addItem("Min Delay");
        jcbGigabitIpOutTypeOfService.addItem("Max Throughput");
        jcbGigabitIpOutTypeOfService.addItem("Max Reliability");
        jcbGigabitIpOutTypeOfService.addItem("Min Monetary Cost");
        c.gridx = 1;
        commonPane.add(jcbGigabitIpOutTypeOfService, c);

        JLabel jlbGigabit_ip_out_ts_source = new JLabel(languageSet.getLanProperty("TS Source"), JLabel.LEFT);
        jlbGigabit_ip_out_ts_source.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 4;
        commonPane.add(jlbGigabit_ip_out_ts_source, c);
        jcbGigabitIpOutTsSource = new JComboBox();
        jcbGigabitIpOutTsSource.setPreferredSize(new Dimension(220, 20));
        // getGigabitIpOutTsSource returns the raw index and setGigabitIpOutTsSource selects by
        // index, so this order is the code table: 0 ASI1 through 4 CI De-encrypted.
        jcbGigabitIpOutTsSource.addItem("ASI1 Input");
        jcbGigabitIpOutTsSource.addItem("ASI2 Input");
        jcbGigabitIpOutTsSource.addItem("Tuner");
        jcbGigabitIpOutTsSource.addItem("IP");
        jcbGigabitIpOutTsSource.addItem("CI De-encrypted");
        c.gridx = 1;
        commonPane.add(jcbGigabitIpOutTsSource, c);

        JLabel jlbGigabit_uni_multicast_out_address = new JLabel(languageSet.getLanProperty("Multi-Unicast IP"), JLabel.LEFT);
        jlbGigabit_uni_multicast_out_address.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 5;
        commonPane.add(jlbGigabit_uni_multicast_out_address, c);
        jifGigabitIpOutUniMulticastIp = new JIpAddressField();
        jifGigabitIpOutUniMulticastIp.setPreferredSize(new Dimension(220, 20));
        c.gridx = 1;
        commonPane.add(jifGigabitIpOutUniMulticastIp, c);

        JLabel jlbGigabit_uni_multicast_udp_out_port = new JLabel(languageSet.getLanProperty("Multi-Unicast UDP Port"), JLabel.LEFT);
        jlbGigabit_uni_multicast_udp_out_port.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 6;
        commonPane.add(jlbGigabit_uni_multicast_udp_out_port, c);
        jnfGigabitIpOutUniMulticastUdpPort = new JNumberField(5, 0, 65531);
        jnfGigabitIpOutUniMulticastUdpPort.setPreferredSize(new Dimension(220, 20));
        jnfGigabitIpOutUniMulticastUdpPort.setToolTipText("1024 ~ 65531");
        c.gridx = 1;
        commonPane.add(jnfGigabitIpOutUniMulticastUdpPort, c);

        return commonPane;
    }

    /**
     * The FEC switch stays visible whenever the RTP pane is shown; the FEC detail pane under it is
     * stored for separate toggling.
     */
    protected JPanel buildGigabitIpOutRtpInfoPane() {
        JPanel rtpInfo = new JPanel();
        rtpInfo.setLayout(new BoxLayout(rtpInfo, BoxLayout.PAGE_AXIS));
        JPanel proMPEGFECSwitchPane = buildGigabitIpOutProMpegFecSwitchPane();
        rtpInfo.add(proMPEGFECSwitchPane);
        gigabitTSToIPProMPEGFECEnablePane = buildGigabitIpOutProMpegFecEnablePane();
        rtpInfo.add(gigabitTSToIPProMPEGFECEnablePane);
        return rtpInfo;
    }

    protected JPanel buildGigabitIpOutProMpegFecSwitchPane() {
        JPanel proMpegFecSwitchPane = new JPanel();
        proMpegFecSwitchPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // "ProMPEG FEC " is literal and only "Switch" is translated.
        JLabel jlbGigabit_prompeg_fec_enable = new JLabel("ProMPEG FEC " + languageSet.getLanProperty("Switch"), JLabel.LEFT);
        jlbGigabit_prompeg_fec_enable.setPreferredSize(new Dimension(220, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        proMpegFecSwitchPane.add(jlbGigabit_prompeg_fec_enable, c);
        jcbGigabitIpOutProMpegFecEnable = new JComboBox();
        jcbGigabitIpOutProMpegFecEnable.setPreferredSize(new Dimension(220, 20));
        c.gridx = 1;
        // Item 0 Disable and item 1 Enable; showGigabitTSToIPFecEnableUIBy hides the detail pane
        // only for code 0.
        jcbGigabitIpOutProMpegFecEnable.addItem("Disable");
        jcbGigabitIpOutProMpegFecEnable.addItem("Enable");
        proMpegFecSwitchPane.add(jcbGigabitIpOutProMpegFecEnable, c);

        return proMpegFecSwitchPane;
    }

    protected JPanel buildGigabitIpOutProMpegFecEnablePane() {
        JPanel mpegFecEnablePane = new JPanel();
        mpegFecEnablePane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlbGigabit_column_fec_udp_out_port = new JLabel(languageSet.getLanProperty("Column FEC UDP Port"), JLabel.LEFT);
        jlbGigabit_column_fec_udp_out_port.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 0;
        mpegFecEnablePane.add(jlbGigabit_column_fec_udp_out_port, c);
        jnfGigabitIpOutColumnFecUdpPort = new JNumberField(5, 0, 65531);
        jnfGigabitIpOutColumnFecUdpPort.setPreferredSize(new Dimension(220, 20));
        jnfGigabitIpOutColumnFecUdpPort.setToolTipText("1024 ~ 65531");
        c.gridx = 1;
        mpegFecEnablePane.add(jnfGigabitIpOutColumnFecUdpPort, c);

        JLabel jlbGigabit_row_fec_udp_out_port = new JLabel(languageSet.getLanProperty("Row FEC UDP Port"), JLabel.LEFT);
        jlbGigabit_row_fec_udp_out_port.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 1;
        mpegFecEnablePane.add(jlbGigabit_row_fec_udp_out_port, c);
        jnfGigabitIpOutRowFecUdpPort = new JNumberField(5, 0, 65531);
        jnfGigabitIpOutRowFecUdpPort.setPreferredSize(new Dimension(220, 20));
        jnfGigabitIpOutRowFecUdpPort.setToolTipText("1024 ~ 65531");
        c.gridx = 1;
        mpegFecEnablePane.add(jnfGigabitIpOutRowFecUdpPort, c);

        JLabel jlbGigabit_prompeg_fec_mode = new JLabel(languageSet.getLanProperty("ProMPEG FEC Mode"), JLabel.LEFT);
        jlbGigabit_prompeg_fec_mode.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 2;
        mpegFecEnablePane.add(jlbGigabit_prompeg_fec_mode, c);
        jcbGigabitIpOutProMpegFecMode = new JComboBox();
        jcbGigabitIpOutProMpegFecMode.setPreferredSize(new Dimension(220, 20));
        // The mode index 0 to 5 is returned unchanged as the FEC mode code, so the order of these
        // six items is the contract.
        jcbGigabitIpOutProMpegFecMode.addItem("1D,5X5");
        jcbGigabitIpOutProMpegFecMode.addItem("1D,5X20");
        jcbGigabitIpOutProMpegFecMode.addItem("1D,10X10");
        jcbGigabitIpOutProMpegFecMode.addItem("2D,5X5");
        jcbGigabitIpOutProMpegFecMode.addItem("2D,5X20");
        jcbGigabitIpOutProMpegFecMode.addItem("2D,10X10");
        c.gridx = 1;
        mpegFecEnablePane.add(jcbGigabitIpOutProMpegFecMode, c);

        JLabel jlbGigabit_prompeg_fec_alignment = new JLabel(languageSet.getLanProperty("FEC Alignment"), JLabel.LEFT);
        jlbGigabit_prompeg_fec_alignment.setPreferredSize(new Dimension(220, 20));
        c.gridx = 0;
        c.gridy = 3;
        mpegFecEnablePane.add(jlbGigabit_prompeg_fec_alignment, c);
        jcbGigabitIpOutProMpegFecAlignment = new JComboBox();
        jcbGigabitIpOutProMpegFecAlignment.setPreferredSize(new Dimension(220, 20));
        // Annex A is code 0 and Annex B is code 1.
        jcbGigabitIpOutProMpegFecAlignment.addItem("Annex A");
        jcbGigabitIpOutProMpegFecAlignment.addItem("Annex B");
        c.gridx = 1;
        mpegFecEnablePane.add(jcbGigabitIpOutProMpegFecAlignment, c);

        return mpegFecEnablePane;
    }

    /**
     * A PropertySet is constructed before the pane, whose constructor obtains one through
     * PropertySet.getInstance(). The frame disposes itself on close and is sized by pack to the
     * pane's preferred size.
     */
    public static void main(String args[]) {
        new PropertySet();
        JFrame frame = new JFrame();
        frame.getContentPane().add(new IpInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {

    }

    public void itemStateChanged(ItemEvent e) {

    }

    public void propertyChange(PropertyChangeEvent evt) {

    }

    /**
     * Maps by item text, not index: "ASI Input" gives 0, "Tuner" 1, "IP" 2, "Mux TS" 4, and any
     * other text 3, so "CI Descramble" gives 3. A disabled list gives -1. Renaming an item changes
     * its code.
     */
    public int getOutIpSource() {
        if (jcbOutSource.isEnabled()) {
            String outIpSource = (String) jcbOutSource.getSelectedItem();
            if (outIpSource.equals("ASI Input"))
                return 0;
            else if (outIpSource.equals("Tuner"))
                return 1;
            else if (outIpSource.equals("IP"))
                return 2;
            else if (outIpSource.equals("Mux TS"))
                return 4;
            else
                return 3;
        }

        return -1;
    }

    protected void setOutIpSource(int outIpSource) {
    }

    /**
     * Index 0 (DVB) gives 0 and any other index gives 1; a disabled list gives -1.
     */
    public int getOutIpMode() {
        if (jcbMode.isEnabled()) {
            int mode = jcbMode.getSelectedIndex();
            if (mode == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Only exactly -1 disables. Codes 0 and 1 select an item; any other value, such as 2, enables
     * the list and keeps the previous selection.
     */
    protected void setOutIpMode(int outIpMode) {
        if (outIpMode == -1) {
            jcbMode.setEnabled(false);
        } else {
            switch (outIpMode) {
            case 0:
                jcbMode.setSelectedIndex(0);
                break;
            case 1:
                jcbMode.setSelectedIndex(1);
                break;
            }
            jcbMode.setEnabled(true);
        }
    }

    /**
     * Index 0 (UDP) gives 0 and any other index gives 1; -1 while the list is disabled.
     */
    public int getOutProtocol() {
        if (jcbOutProtocol.isEnabled()) {
            int selIndex = jcbOutProtocol.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        return -1;
    }

    /**
     * Any negative value disables. Codes other than 0 and 1 enable the list without changing its
     * selection.
     */
    protected void setOutProtocol(int outProtocol) {
        if (outProtocol < 0) {
            jcbOutProtocol.setEnabled(false);
        } else {
            switch (outProtocol) {
            case 0:
                jcbOutProtocol.setSelectedIndex(0);
                break;
            case 1:
                jcbOutProtocol.setSelectedIndex(1);
                break;
            }
            jcbOutProtocol.setEnabled(true);
        }
    }

    /**
     * Reads the field without an enabled or editable check, so the last shown address comes back
     * even if it was never set.
     */
    public String getOutStreamGateway() {
        return jifOutStreamGateway.getIpAddress();
    }

    /**
     * A null argument leaves the field untouched rather than clearing it, so the previous address
     * remains on screen.
     */
    protected void setOutStreamGateway(String outStreamGateway) {
        if (outStreamGateway != null) {
            jifOutStreamGateway.setIpAddress(outStreamGateway);
        }
    }

    /**
     * The 1-suffixed accessors use the IP2 fields, which exist only after buildIpOutDualPane.
     */
    public String getOutStreamGateway1() {
        return jifOutStreamGateway1.getIpAddress();
    }

    protected void setOutStreamGateway1(String outStreamGateway) {
        if (outStreamGateway != null) {
            jifOutStreamGateway1.setIpAddress(outStreamGateway);
        }
    }

    public String getOutStreamIp() {
        return jifOutStreamIp.getIpAddress();
    }

    protected void setOutStreamIp(String outStreamIp) {
        if (outStreamIp != null) {
            jifOutStreamIp.setIpAddress(outStreamIp);
        }
    }

    public String getOutStreamIp1() {
        return jifOutStreamIp1.getIpAddress();
    }

    protected void setOutStreamIp1(String outStreamIp) {
        if (outStreamIp != null) {
            jifOutStreamIp1.setIpAddress(outStreamIp);
        }
    }

    /**
     * Returns getText() of the MAC field, while getInStreamMac and the gateway getters use
     * getMacAddress(); the two may differ in format depending on JMacAddressField.
     */
    public String getOutStreamMac() {
        return jmfOutStreamMac.getText();
    }

    /**
     * Ignores null. The field is read-only to the user, so this setter is the only way its content
     * changes here.
     */
    protected void setOutStreamMac(String outStreamMac) {
        if (outStreamMac != null) {
            jmfOutStreamMac.setMacAddress(outStreamMac);
        }
    }

    public String getOutStreamMac1() {
        return jmfOutStreamMac1.getText();
    }

    protected void setOutStreamMac1(String outStreamMac) {
        if (outStreamMac != null) {
            jmfOutStreamMac1.setMacAddress(outStreamMac);
        }
    }

    public String getOutStreamNetmask() {
        return jifOutStreamNetmask.getIpAddress();
    }

    protected void setOutStreamNetmask(String outStreamNetmask) {
        if (outStreamNetmask != null) {
            jifOutStreamNetmask.setIpAddress(outStreamNetmask);
        }
    }

    public String getOutStreamNetmask1() {
        return jifOutStreamNetmask1.getIpAddress();
    }

    protected void setOutStreamNetmask1(String outStreamNetmask) {
        if (outStreamNetmask != null) {
            jifOutStreamNetmask1.setIpAddress(outStreamNetmask);
        }
    }

    /**
     * Index 0 to 3 is returned as-is and any higher index as 4, so the five items give codes 0 to
     * 4; a disabled list gives -1.
     */
    public int getOutTos() {
        if (jcbOutTos.isEnabled()) {
            int selIndex = jcbOutTos.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else if (selIndex == 1) {
                return 1;
            } else if (selIndex == 2) {
                return 2;
            } else if (selIndex == 3) {
                return 3;
            } else {
                return 4;
            }
        }

        return -1;
    }

    /**
     * Any negative value disables. Codes 0 to 4 select that index; a larger value such as 7
     * enables the list with its old selection.
     */
    protected void setOutTos(int outTos) {
        if (outTos < 0) {
            jcbOutTos.setEnabled(false);
        } else {
            switch (outTos) {
            case 0:
                jcbOutTos.setSelectedIndex(0);
                break;
            case 1:
                jcbOutTos.setSelectedIndex(1);
                break;
            case 2:
                jcbOutTos.setSelectedIndex(2);
                break;
            case 3:
                jcbOutTos.setSelectedIndex(3);
                break;
            case 4:
                jcbOutTos.setSelectedIndex(4);
                break;
            }
            jcbOutTos.setEnabled(true);
        }
    }

    /**
     * Parses the selected item text, so item "3" gives 3. While the list is disabled it returns -1
     * without parsing.
     */
    public int getOutTppu() {
        if (jcbOutTppu.isEnabled()) {
            return Integer.parseInt((String) jcbOutTppu.getSelectedItem());
        }

        return -1;
    }

    /**
     * Only exactly -1 disables. Selection goes by the string form, so 4 selects "4"; a value
     * outside 1..7 has no matching item, and a non-editable JComboBox then keeps its old selection
     * while still being enabled.
     */
    protected void setOutTppu(int outTppu) {
        if (outTppu == -1) {
            jcbOutTppu.setEnabled(false);
        } else {
            jcbOutTppu.setSelectedItem(String.valueOf(outTppu));
            jcbOutTppu.setEnabled(true);
        }
    }

    /**
     * Returns the trimmed text, which can be an empty string if the field is blank; null means the
     * field is disabled.
     */
    public String getOutTtl() {
        if (jnfOutTtl.isEnabled()) {
            return jnfOutTtl.getText().trim();
        }
        return null;
    }

    /**
     * Negative values disable the field. Values of 255 and above are capped, so 300 is written as
     * "255", while 0 to 254 are written unchanged.
     */
    protected void setOutTtl(int outTtl) {
        if (outTtl < 0) {
            jnfOutTtl.setEnabled(false);
        } else {
            if (outTtl >= 255) {
                outTtl = 255;
            }
            jnfOutTtl.setText(String.valueOf(outTtl));
            jnfOutTtl.setEnabled(true);
        }
    }

    /**
     * Editability is the presence flag here: while read-only the getter returns null instead of
     * the shown address.
     */
    public String getOutGatewayMac() {
        if (jmfOutGatewayMac.isEditable()) {
            return jmfOutGatewayMac.getMacAddress();
        }
        return null;
    }

    /**
     * Null makes the field read-only and keeps its old text; a non-null address is written and
     * editing is re-enabled.
     */
    protected void setOutGatewayMac(String outGatewayMac) {
        if (outGatewayMac == null) {
            jmfOutGatewayMac.setEditable(false);
        } else {
            jmfOutGatewayMac.setMacAddress(outGatewayMac);
            jmfOutGatewayMac.setEditable(true);
        }
    }

    public String getOutGatewayMac1() {
        if (jmfOutGatewayMac1.isEditable()) {
            return jmfOutGatewayMac1.getMacAddress();
        }
        return null;
    }

    protected void setOutGatewayMac1(String outGatewayMac) {
        if (outGatewayMac == null) {
            jmfOutGatewayMac1.setEditable(false);
        } else {
            jmfOutGatewayMac1.setMacAddress(outGatewayMac);
            jmfOutGatewayMac1.setEditable(true);
        }
    }

    /**
     * Reads the input multicast address with no enabled or editable check.
     */
    public String getInMulticastIp() {
        return jifInMulticastIp.getIpAddress();
    }

    protected void setInMulticastIp(String inMulticastIp) {
        if (inMulticastIp != null) {
            jifInMulticastIp.setIpAddress(inMulticastIp);
        }
    }

    /**
     * Returns the trimmed port text, possibly empty; null while the field is disabled.
     */
    public String getInMulticastUp() {
        if (jnfInMulticastUp.isEnabled()) {
            return jnfInMulticastUp.getText().trim();
        }
        return null;
    }

    /**
     * Only exactly -1 disables. Values of 65535 and above are capped, so 70000 becomes "65535";
     * any other value is written as given.
     */
    protected void setInMulticastUp(int inMulticastUp) {
        if (inMulticastUp == -1) {
            jnfInMulticastUp.setEnabled(false);
        } else {
            if (inMulticastUp >= 65535) {
                inMulticastUp = 65535;
            }
            jnfInMulticastUp.setText(String.valueOf(inMulticastUp));
            jnfInMulticastUp.setEnabled(true);
        }
    }

    /**
     * Index 0 gives 0, index 2 gives 2, and anything else, including index 1 (Fixed Rate), gives
     * 1; -1 while disabled.
     */
    public int getInOutputSmoothing() {
        if (jcbInOutputSmoothing.isEnabled()) {
            int selIndex = jcbInOutputSmoothing.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else if (selIndex == 2) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Negative values disable. Codes 0 to 2 select Auto, Fixed Rate or Disable; larger codes
     * enable the list with its old selection.
     */
    protected void setInOutputSmoothing(int inOutputSmoothing) {
        if (inOutputSmoothing < 0) {
            jcbInOutputSmoothing.setEnabled(false);
        } else {
            switch (inOutputSmoothing) {
            case 0:
                jcbInOutputSmoothing.setSelectedIndex(0);
                break;
            case 1:
                jcbInOutputSmoothing.setSelectedIndex(1);
                break;
            case 2:
                jcbInOutputSmoothing.setSelectedIndex(2);
                break;
            }
            jcbInOutputSmoothing.setEnabled(true);
        }
    }

    /**
     * Index 0 (UDP) gives 0, any other index gives 1; -1 while disabled.
     */
    public int getInProtocol() {
        if (jcbInProtocol.isEnabled()) {
            int selIndex = jcbInProtocol.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Negative values disable; codes above 1 enable the list without changing the selection.
     */
    protected void setInProtocol(int inProtocol) {
        if (inProtocol < 0) {
            jcbInProtocol.setEnabled(false);
        } else {
            switch (inProtocol) {
            case 0:
                jcbInProtocol.setSelectedIndex(0);
                break;
            case 1:
                jcbInProtocol.setSelectedIndex(1);
                break;
            }
            jcbInProtocol.setEnabled(true);
        }
    }

    public String getInStreamGateway() {
        return jifInStreamGateway.getIpAddress();
    }

    /**
     * Null is ignored, leaving the previous gateway shown.
     */
    protected void setInStreamGateway(String inStreamGateway) {
        if (inStreamGateway != null) {
            jifInStreamGateway.setIpAddress(inStreamGateway);
        }
    }

    public String getInStreamIp() {
        return jifInStreamIp.getIpAddress();
    }

    protected void setInStreamIp(String inStreamIp) {
        if (inStreamIp != null) {
            jifInStreamIp.setIpAddress(inStreamIp);
        }
    }

    /**
     * Uses getMacAddress() on a field the user cannot edit, so the result reflects the last
     * setInStreamMac call.
     */
    public String getInStreamMac() {
        return jmfInStreamMac.getMacAddress();
    }

    protected void setInStreamMac(String inStreamMac) {
        if (inStreamMac != null) {
            jmfInStreamMac.setMacAddress(inStreamMac);
        }
    }

    public String getInStreamNetmask() {
        return jifInStreamNetmask.getIpAddress();
    }

    protected void setInStreamNetmask(String inStreamNetmask) {
        if (inStreamNetmask != null) {
            jifInStreamNetmask.setIpAddress(inStreamNetmask);
        }
    }

    /**
     * Trimmed bit-rate text in Kbps, per its label, or null while disabled.
     */
    public String getInTsBitRate() {
        if (jnfInTsBitRate.isEnabled()) {
            return jnfInTsBitRate.getText().trim();
        }
        return null;
    }

    /**
     * Only exactly -1 disables. The value is written without a range cap, unlike the TTL and port
     * setters above.
     */
    protected void setInTsBitRate(int inTsBitRate) {
        if (inTsBitRate == -1) {
            jnfInTsBitRate.setEnabled(false);
        } else {
            jnfInTsBitRate.setText(String.valueOf(inTsBitRate));
            jnfInTsBitRate.setEnabled(true);
        }
    }

    /**
     * Code 1 means locked; every other code, including -1, shows the unlocked name and state.
     */
    protected void setGigabitLocalLinkStatus(int gigabitLocalLinkStatus) {
        if (gigabitLocalLinkStatus == 1) {
            lspGigabitLocalLinkStatus.setStatusName(lockName);
            lspGigabitLocalLinkStatus.setStatus(true);
        } else {
            lspGigabitLocalLinkStatus.setStatusName(unlockName);
            lspGigabitLocalLinkStatus.setStatus(false);
        }
    }

    /**
     * Codes 1, 2 and 3 give 10M, 100M and 1000M. Any other code, such as 0 or 4, clears the field
     * rather than keeping the old text.
     */
    protected void setGigabitLocalLinkSpeed(int link_speed) {
        switch (link_speed) {
        case 1:
            jtfGigabitLocalLinkSpeed.setText("10M");
            break;
        case 2:
            jtfGigabitLocalLinkSpeed.setText("100M");
            break;
        case 3:
            jtfGigabitLocalLinkSpeed.setText("1000M");
            break;
        default:
            jtfGigabitLocalLinkSpeed.setText("");
            break;
        }
    }

    /**
     * Returns whatever is shown, even while the field is read-only.
     */
    public String getGigabitLocalIpAddress() {
        return jifGigabitLocalStreamIp.getIpAddress();
    }

    /**
     * Null or empty makes the field read-only and keeps the old address; otherwise the address is
     * written and editing is allowed again.
     */
    protected void setGigabitLocalIpAddress(String gigabitLocalIpAddress) {
        if (gigabitLocalIpAddress == null || gigabitLocalIpAddress.equals("")) {
            jifGigabitLocalStreamIp.setEditable(false);
        } else {
            jifGigabitLocalStreamIp.setIpAddress(gigabitLocalIpAddress);
            jifGigabitLocalStreamIp.setEditable(true);
        }
    }

    public String getGigabitLocalSubnetMask() {
        return jifGigabitLocalStreamSubnetMask.getIpAddress();
    }

    /**
     * Same rule as the local IP: null or "" locks the field with its old content.
     */
    protected void setGigabitLocalSubnetMask(String gigabitLocalSubnetMask) {
        if (gigabitLocalSubnetMask == null || gigabitLocalSubnetMask.equals("")) {
            jifGigabitLocalStreamSubnetMask.setEditable(false);
        } else {
            jifGigabitLocalStreamSubnetMask.setIpAddress(gigabitLocalSubnetMask);
            jifGigabitLocalStreamSubnetMask.setEditable(true);
        }
    }

    public String getGigabitLocalGatewayIpAddress() {
        return jifGigabitLocalGateway.getIpAddress();
    }

    /**
     * Null or "" locks the gateway field; any other string is written and unlocks it.
     */
    protected void setGigabitLocalGatewayIpAddress(String gigabitLocalGatewayIpAddress) {
        if (gigabitLocalGatewayIpAddress == null || gigabitLocalGatewayIpAddress.equals("")) {
            jifGigabitLocalGateway.setEditable(false);
        } else {
            jifGigabitLocalGateway.setIpAddress(gigabitLocalGatewayIpAddress);
            jifGigabitLocalGateway.setEditable(true);
        }
    }

    /**
     * Reads the display-only local MAC.
     */
    public String getGigabitLocalMac() {
        return jmfGigabitLocalStreamMac.getMacAddress();
    }

    /**
     * Null or empty makes the field read-only; otherwise the address is written.
     */
    protected void setGigabitLocalMac(String gigabitLocalMac) {
        if (gigabitLocalMac == null || gigabitLocalMac.equals("")) {
            jmfGigabitLocalStreamMac.setEditable(false);
        } else {
            jmfGigabitLocalStreamMac.setMacAddress(gigabitLocalMac);
        }
    }

    public String getGigabitLocalGatewayMac() {
        return jmfGigabitLocalGatewayMac.getMacAddress();
    }

    /**
     * Null or empty locks the gateway MAC; otherwise it is written and made editable.
     */
    protected void setGigabitLocalGatewayMac(String gigabitLocalGatewayMac) {
        if (gigabitLocalGatewayMac == null || gigabitLocalGatewayMac.equals("")) {
            jmfGigabitLocalGatewayMac.setEditable(false);
        } else {
            jmfGigabitLocalGatewayMac.setMacAddress(gigabitLocalGatewayMac);
            jmfGigabitLocalGatewayMac.setEditable(true);
        }
    }

    /**
     * Both values -1 means no report, and nothing changes. Status 1 shows the rate divided by
     * 1,000,000, so 38000000 gives "lock : 38.0 (MHz)". Status 0 shows unlocked. Any other status,
     * for example -1 with a real rate, also leaves the display unchanged.
     */
    protected void setGigabitIpInStatus(int gigabitIpInStatus, int bit_rate) {
        if (gigabitIpInStatus == -1 && bit_rate == -1) {
            return;
        }

        if (gigabitIpInStatus == 1) {
            // The division happens in float, so a rate such as 2500000 keeps its fraction and
            // gives 2.5, where int division would give 2.
            float b = bit_rate;
            b = b / 1000000;
            lspGigabitIpInTsLockStatus.setStatusName(lockName + " : " + b + " (MHz)");
            lspGigabitIpInTsLockStatus.setStatus(true);
        } else if (gigabitIpInStatus == 0) {
            lspGigabitIpInTsLockStatus.setStatusName(unlockName);
            lspGigabitIpInTsLockStatus.setStatus(false);
        }
    }

    /**
     * Negative counts are skipped, so the last shown value stays until a non-negative count
     * arrives.
     */
    protected void setGigabitIpInFixedRtpFrames(int gigabitIpInFixedRtpFrames) {
        if (gigabitIpInFixedRtpFrames >= 0) {
            jtfGigabitIpInFixedRtpFrames.setText(String.valueOf(gigabitIpInFixedRtpFrames));
        }
    }

    protected void setGigabitIpInTotalReceivedTsFrames(int gigabitIpInTotalReceivedTsFrames) {
        if (gigabitIpInTotalReceivedTsFrames >= 0) {
            jtfGigabitIpInTotalReceivedTsFrames.setText(String.valueOf(gigabitIpInTotalReceivedTsFrames));
        }
    }

    protected void setGigabitIpInPktsPerUdpFrames(int gigabitIpInPktsPerUdpFrames) {
        if (gigabitIpInPktsPerUdpFrames >= 0) {
            jtfGigabitIpInPktsPerUdpFrames.setText(String.valueOf(gigabitIpInPktsPerUdpFrames));
        }
    }

    protected void setGigabitIpInRowFec(int gigabitIpInRowFec) {
        if (gigabitIpInRowFec >= 0) {
            jtfGigabitIpInRowFec.setText(String.valueOf(gigabitIpInRowFec));
        }
    }

    /**
     * Zero is written as "0"; only negative values are skipped.
     */
    protected void setGigabitIpInColumnFec(int gigabitIpInColumnFec) {
        if (gigabitIpInColumnFec >= 0) {
            jtfGigabitIpInColumnFec.setText(String.valueOf(gigabitIpInColumnFec));
        }
    }

    /**
     * 0 shows UDP and 1 shows RTP; any other code leaves the previous text.
     */
    protected void setGigabitIpInProtocol(int gigabitIpInProtocol) {
        switch (gigabitIpInProtocol) {
        case 0:
            jtfGigabitIpInProtocol.setText("UDP");
            break;
        case 1:
            jtfGigabitIpInProtocol.setText("RTP");
            break;
        }
    }

    public String getGigabitIpInUniMulticastIp() {
        return jifGigabitIpInUniMulticastIp.getIpAddress();
    }

    /**
     * Null or empty makes the field read-only without clearing it.
     */
    protected void setGigabitIpInUniMulticastIp(String gigabitIpInUniMulticastIp) {
        if (gigabitIpInUniMulticastIp == null || gigabitIpInUniMulticastIp.equals("")) {
            jifGigabitIpInUniMulticastIp.setEditable(false);
        } else {
            jifGigabitIpInUniMulticastIp.setIpAddress(gigabitIpInUniMulticastIp);
            jifGigabitIpInUniMulticastIp.setEditable(true);
        }
    }

    /**
     * Trimmed port text, or null while the field is disabled.
     */
    public String getGigabitIpInUniMulticastUdpPort() {
        if (jnfGigabitIpInUniMulticastUdpPort.isEnabled()) {
            return jnfGigabitIpInUniMulticastUdpPort.getText().trim();
        }
        return null;
    }

    /**
     * Negative values disable; zero and above are written as text without checking the 1024 ~
     * 65531 hint.
     */
    protected void setGigabitIpInUniMulticastUdpPort(int gigabitIpInUniMulticastUdpPort) {
        if (gigabitIpInUniMulticastUdpPort < 0) {
            jnfGigabitIpInUniMulticastUdpPort.setEnabled(false);
        } else {
            jnfGigabitIpInUniMulticastUdpPort.setText(String.valueOf(gigabitIpInUniMulticastUdpPort));
            jnfGigabitIpInUniMulticastUdpPort.setEnabled(true);
        }
    }

    public String getGigabitIpInColumnFecUdpPort() {
        if (jnfGigabitIpInColumnFecUdpPort.isEnabled()) {
            return jnfGigabitIpInColumnFecUdpPort.getText().trim();
        }
        return null;
    }

    protected void setGigabitIpInColumnFecUdpPort(int gigabitIpInColumnFecUdpPort) {
        if (gigabitIpInColumnFecUdpPort < 0) {
            jnfGigabitIpInColumnFecUdpPort.setEnabled(false);
        } else {
            jnfGigabitIpInColumnFecUdpPort.setText(String.valueOf(gigabitIpInColumnFecUdpPort));
            jnfGigabitIpInColumnFecUdpPort.setEnabled(true);
        }
    }

    public String getGigabitIpInRowFecUdpPort() {
        if (jnfGigabitIpInRowFecUdpPort.isEnabled()) {
            return jnfGigabitIpInRowFecUdpPort.getText().trim();
        }
        return null;
    }

    protected void setGigabitIpInRowFecUdpPort(int gigabitIpInRowFecUdpPort) {
        if (gigabitIpInRowFecUdpPort < 0) {
            jnfGigabitIpInRowFecUdpPort.setEnabled(false);
        } else {
            jnfGigabitIpInRowFecUdpPort.setText(String.valueOf(gigabitIpInRowFecUdpPort));
            jnfGigabitIpInRowFecUdpPort.setEnabled(true);
        }
    }

    /**
     * Index 0 (Auto) gives 0 and index 1 gives 1; -1 while the list is disabled.
     */
    public int getGigabitIpInTsClockRecovery() {
        if (jcbGigabitIpInTsClockRecovery.isEnabled()) {
            int selIndex = jcbGigabitIpInTsClockRecovery.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Records the code in curGigabitIpInTsClockRecovery, selects the matching item, then shows or
     * hides the fixed-rate pane. A code such as 2 selects nothing new but still counts as non-zero
     * and reveals the fixed-rate pane.
     */
    protected void setGigabitIpInTsClockRecovery(int gigabitIpInTsClockRecovery) {
        if (gigabitIpInTsClockRecovery < 0) {
            jcbGigabitIpInTsClockRecovery.setEnabled(false);
        } else {
            curGigabitIpInTsClockRecovery = gigabitIpInTsClockRecovery;
            if (gigabitIpInTsClockRecovery == 0) {
                jcbGigabitIpInTsClockRecovery.setSelectedIndex(0);
            } else if (gigabitIpInTsClockRecovery == 1) {
                jcbGigabitIpInTsClockRecovery.setSelectedIndex(1);
            }
            // The pane is switched from the argument, not from the list, so it follows the value
            // passed in even when no item matched it.
            showGigabitIPToTSClockRecoveryUIBy(gigabitIpInTsClockRecovery);
            jcbGigabitIpInTsClockRecovery.setEnabled(true);
        }
    }

    /**
     * Trimmed fixed bit-rate text, or null while the field is disabled.
     */
    public String getGigabitIpInFixedTsBitRate() {
        if (jnfGigabitIpInFixedTsBitRate.isEnabled()) {
            return jnfGigabitIpInFixedTsBitRate.getText().trim();
        }
        return null;
    }

    /**
     * Negative values disable the field; the field stays in the layout whether or not its pane is
     * visible.
     */
    protected void setGigabitIpInFixedTsBitRate(int gigabitIpInFixedTsBitRate) {
        if (gigabitIpInFixedTsBitRate < 0) {
            jnfGigabitIpInFixedTsBitRate.setEnabled(false);
        } else {
            jnfGigabitIpInFixedTsBitRate.setText(String.valueOf(gigabitIpInFixedTsBitRate));
            jnfGigabitIpInFixedTsBitRate.setEnabled(true);
        }
    }

    /**
     * Output counters skip negative values and keep their previous text.
     */
    protected void setGigabitIpOutRowFecPktsPerSec(int gigabitIpOutRowFecPktsPerSec) {
        if (gigabitIpOutRowFecPktsPerSec >= 0) {
            jtfGigabitIpOutRowFecPktsPerSec.setText(String.valueOf(gigabitIpOutRowFecPktsPerSec));
        }
    }

    protected void setGigabitIpOutColumnFecPktsPerSec(int gigabitIpOutColumnFecPktsPerSec) {
        if (gigabitIpOutColumnFecPktsPerSec >= 0) {
            jtfGigabitIpOutColumnFecPktsPerSec.setText(String.valueOf(gigabitIpOutColumnFecPktsPerSec));
        }
    }

    protected void setGigabitIpOutUdpPktsPerSec(int gigabitIpOutUdpPktsPerSec) {
        if (gigabitIpOutUdpPktsPerSec >= 0) {
            jtfGigabitIpOutUdpPktsPerSec.setText(String.valueOf(gigabitIpOutUdpPktsPerSec));
        }
    }

    /**
     * Index 0 (Disable) gives 0 and index 1 gives 1; -1 while the list is disabled.
     */
    public int getGigabitIpOutEnable() {
        if (jcbGigabitIpOutEnable.isEnabled()) {
            int selIndex = jcbGigabitIpOutEnable.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Stores curGigabitIpOutEnable, selects the item and toggles the whole output settings block.
     * Code 0 hides it and 1 shows it; a value such as 2 is stored but changes neither selection
     * nor visibility.
     */
    protected void setGigabitIpOutEnable(int gigabitIpOutEnable) {
        if (gigabitIpOutEnable < 0) {
            jcbGigabitIpOutEnable.setEnabled(false);
        } else {
            curGigabitIpOutEnable = gigabitIpOutEnable;
            if (gigabitIpOutEnable == 0) {
                jcbGigabitIpOutEnable.setSelectedIndex(0);
            } else if (gigabitIpOutEnable == 1) {
                jcbGigabitIpOutEnable.setSelectedIndex(1);
            }
            showGigabitTSToIPEnableUIBy(gigabitIpOutEnable);
            jcbGigabitIpOutEnable.setEnabled(true);
        }
    }

    /**
     * Index 0 (UDP) gives 0, any other index 1; -1 while disabled.
     */
    public int getGigabitIpOutProtocol() {
        if (jcbGigabitIpOutProtocol.isEnabled()) {
            int selIndex = jcbGigabitIpOutProtocol.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Stores curGigabitIpOutProtocol and then cascades visibility: 0 hides the RTP pane and the
     * FEC details, and 1 shows the RTP pane and re-applies the current FEC switch. Calling
     * setGigabitIpOutProMpegFecEnable afterwards re-applies the FEC part with the new value.
     */
    protected void setGigabitIpOutProtocol(int gigabitIpOutProtocol) {
        if (gigabitIpOutProtocol < 0) {
            jcbGigabitIpOutProtocol.setEnabled(false);
        } else {
            curGigabitIpOutProtocol = gigabitIpOutProtocol;
            if (gigabitIpOutProtocol == 0) {
                jcbGigabitIpOutProtocol.setSelectedIndex(0);
            } else if (gigabitIpOutProtocol == 1) {
                jcbGigabitIpOutProtocol.setSelectedIndex(1);
            }
            showGigabitTSToIPProtocolChangedUIBy(gigabitIpOutProtocol);
            jcbGigabitIpOutProtocol.setEnabled(true);
        }
    }

    /**
     * Parses the selected item, so "5" gives 5; -1 while disabled.
     */
    public int getGigabitIpOutTsPktsPerUdp() {
        if (jcbGigabitIpOutTsPktsPerUdp.isEnabled()) {
            String selectedItem = (String) jcbGigabitIpOutTsPktsPerUdp.getSelectedItem();
            return Integer.parseInt(selectedItem);
        } else {
            return -1;
        }
    }

    /**
     * Negative values disable. Selection is by string, so a value outside 1..7 leaves the old item
     * selected while still enabling the list.
     */
    protected void setGigabitIpOutTsPktsPerUdp(int gigabitIpOutTsPktsPerUdp) {
        if (gigabitIpOutTsPktsPerUdp < 0) {
            jcbGigabitIpOutTsPktsPerUdp.setEnabled(false);
        } else {
            jcbGigabitIpOutTsPktsPerUdp.setSelectedItem(String.valueOf(gigabitIpOutTsPktsPerUdp));
            jcbGigabitIpOutTsPktsPerUdp.setEnabled(true);
        }
    }

    /**
     * Trimmed TTL text, or null while disabled.
     */
    public String getGigabitIpOutTimeToLive() {
        if (jnfGigabitIpOutTtl.isEnabled()) {
            return jnfGigabitIpOutTtl.getText().trim();
        }
        return null;
    }

    /**
     * Negative values disable. Non-negative values are written unclamped, so 300 appears as "300",
     * unlike setOutTtl which caps at 255.
     */
    protected void setGigabitIpOutTimeToLive(int gigabitIpOutTimeToLive) {
        if (gigabitIpOutTimeToLive < 0) {
            jnfGigabitIpOutTtl.setEnabled(false);
        } else {
            jnfGigabitIpOutTtl.setText(String.valueOf(gigabitIpOutTimeToLive));
            jnfGigabitIpOutTtl.setEnabled(true);
        }
    }

    /**
     * Codes are shifted by one from the index: index 0 gives 1 and index 2 gives 3, up to index 4
     * giving 5; -1 while disabled.
     */
    public int getGigabitIpOutTypeOfService() {
        if (jcbGigabitIpOutTypeOfService.isEnabled()) {
            int selIndex = jcbGigabitIpOutTypeOfService.getSelectedIndex();
            if (selIndex == 0) {
                return 1;
            } else if (selIndex == 1) {
                return 2;
            } else if (selIndex == 2) {
                return 3;
            } else if (selIndex == 3) {
                return 4;
            } else {
                return 5;
            }
        } else {
            return -1;
        }
    }

    /**
     * Inverse of the getter: code 3 selects index 2. Zero is not negative, so
     * setGigabitIpOutTypeOfService(0) enables the list without changing the selection, as does any
     * code above 5.
     */
    protected void setGigabitIpOutTypeOfService(int gigabitIpOutTypeOfService) {
        if (gigabitIpOutTypeOfService < 0) {
            jcbGigabitIpOutTypeOfService.setEnabled(false);
        } else {
            if (gigabitIpOutTypeOfService == 1) {
                jcbGigabitIpOutTypeOfService.setSelectedIndex(0);
            } else if (gigabitIpOutTypeOfService == 2) {
                jcbGigabitIpOutTypeOfService.setSelectedIndex(1);
            } else if (gigabitIpOutTypeOfService == 3) {
                jcbGigabitIpOutTypeOfService.setSelectedIndex(2);
            } else if (gigabitIpOutTypeOfService == 4) {
                jcbGigabitIpOutTypeOfService.setSelectedIndex(3);
            } else if (gigabitIpOutTypeOfService == 5) {
                jcbGigabitIpOutTypeOfService.setSelectedIndex(4);
            }
            jcbGigabitIpOutTypeOfService.setEnabled(true);
        }
    }

    /**
     * The raw selected index is the code, 0 to 4 for the five sources; -1 while disabled.
     */
    public int getGigabitIpOutTsSource() {
        if (jcbGigabitIpOutTsSource.isEnabled())
            return jcbGigabitIpOutTsSource.getSelectedIndex();
        return -1;
    }

    /**
     * The code is used directly as an index, so it must be below the item count of 5;
     * JComboBox.setSelectedIndex throws IllegalArgumentException for 5 or more.
     */
    protected void setGigabitIpOutTsSource(int gigabitIpOutTsSource) {
        if (gigabitIpOutTsSource < 0) {
            jcbGigabitIpOutTsSource.setEnabled(false);
        } else {
            jcbGigabitIpOutTsSource.setSelectedIndex(gigabitIpOutTsSource);
            jcbGigabitIpOutTsSource.setEnabled(true);
        }
    }

    /**
     * Returns the shown address with no editable check.
     */
    public String getGigabitIpOutUniMulticastIp() {
        return jifGigabitIpOutUniMulticastIp.getIpAddress();
    }

    /**
     * Null or empty makes the field read-only and keeps its text.
     */
    protected void setGigabitIpOutUniMulticastIp(String gigabitIpOutUniMulticastIp) {
        if (gigabitIpOutUniMulticastIp == null || gigabitIpOutUniMulticastIp.equals("")) {
            jifGigabitIpOutUniMulticastIp.setEditable(false);
        } else {
            jifGigabitIpOutUniMulticastIp.setIpAddress(gigabitIpOutUniMulticastIp);
            jifGigabitIpOutUniMulticastIp.setEditable(true);
        }
    }

    public String getGigabitIpOutUniMulticastUdpPort() {
        if (jnfGigabitIpOutUniMulticastUdpPort.isEnabled()) {
            return jnfGigabitIpOutUniMulticastUdpPort.getText().trim();
        }
        return null;
    }

    /**
     * Negative values disable; other values are written as given.
     */
    protected void setGigabitIpOutUniMulticastUdpPort(int gigabitIpOutUniMulticastUdpPort) {
        if (gigabitIpOutUniMulticastUdpPort < 0) {
            jnfGigabitIpOutUniMulticastUdpPort.setEnabled(false);
        } else {
            jnfGigabitIpOutUniMulticastUdpPort.setText(String.valueOf(gigabitIpOutUniMulticastUdpPort));
            jnfGigabitIpOutUniMulticastUdpPort.setEnabled(true);
        }
    }

    /**
     * Index 0 (Disable) gives 0 and index 1 gives 1; -1 while disabled, which
     * showGigabitTSToIPProtocolChangedUIBy treats as non-zero and so shows the FEC details.
     */
    public int getGigabitIpOutProMpegFecEnable() {
        if (jcbGigabitIpOutProMpegFecEnable.isEnabled()) {
            int selIndex = jcbGigabitIpOutProMpegFecEnable.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Stores curGigabitIpOutFecEnable, selects the item and toggles the FEC detail pane from the
     * argument alone. Under UDP the RTP parent stays hidden, so the details remain off screen even
     * when this sets them visible.
     */
    protected void setGigabitIpOutProMpegFecEnable(int gigabitIpOutProMPEGFecEnable) {
        if (gigabitIpOutProMPEGFecEnable < 0) {
            jcbGigabitIpOutProMpegFecEnable.setEnabled(false);
        } else {
            curGigabitIpOutFecEnable = gigabitIpOutProMPEGFecEnable;
            if (gigabitIpOutProMPEGFecEnable == 0) {
                jcbGigabitIpOutProMpegFecEnable.setSelectedIndex(0);
            } else if (gigabitIpOutProMPEGFecEnable == 1) {
                jcbGigabitIpOutProMpegFecEnable.setSelectedIndex(1);
            }
            showGigabitTSToIPFecEnableUIBy(gigabitIpOutProMPEGFecEnable);
            jcbGigabitIpOutProMpegFecEnable.setEnabled(true);
        }
    }

    /**
     * Trimmed column FEC port text, or null while disabled.
     */
    public String getGigabitIpOutColumnFecUdpPort() {
        if (jnfGigabitIpOutColumnFecUdpPort.isEnabled()) {
            return jnfGigabitIpOutColumnFecUdpPort.getText().trim();
        }
        return null;
    }

    protected void setGigabitIpOutColumnFecUdpPort(int gigabitIpOutColumnFecUdpPort) {
        if (gigabitIpOutColumnFecUdpPort < 0) {
            jnfGigabitIpOutColumnFecUdpPort.setEnabled(false);
        } else {
            jnfGigabitIpOutColumnFecUdpPort.setText(String.valueOf(gigabitIpOutColumnFecUdpPort));
            jnfGigabitIpOutColumnFecUdpPort.setEnabled(true);
        }
    }

    public String getGigabitIpOutRowFecUdpPort() {
        if (jnfGigabitIpOutRowFecUdpPort.isEnabled()) {
            return jnfGigabitIpOutRowFecUdpPort.getText().trim();
        }
        return null;
    }

    /**
     * Negative values disable; other values are written unchanged.
     */
    protected void setGigabitIpOutRowFecUdpPort(int gigabitIpOutRowFecUdpPort) {
        if (gigabitIpOutRowFecUdpPort < 0) {
            jnfGigabitIpOutRowFecUdpPort.setEnabled(false);
        } else {
            jnfGigabitIpOutRowFecUdpPort.setText(String.valueOf(gigabitIpOutRowFecUdpPort));
            jnfGigabitIpOutRowFecUdpPort.setEnabled(true);
        }
    }

    /**
     * Indexes 0 to 4 come back unchanged and anything else gives 5, which with six items is simply
     * the index; -1 while disabled.
     */
    public int getGigabitIpOutProMpegFecMode() {
        if (jcbGigabitIpOutProMpegFecMode.isEnabled()) {
            int selIndex = jcbGigabitIpOutProMpegFecMode.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else if (selIndex == 1) {
                return 1;
            } else if (selIndex == 2) {
                return 2;
            } else if (selIndex == 3) {
                return 3;
            } else if (selIndex == 4) {
                return 4;
            } else {
                return 5;
            }
        } else {
            return -1;
        }
    }

    /**
     * Codes 0 to 5 select the same index; a larger code enables the list with its old selection.
     */
    protected void setGigabitIpOutProMpegFecMode(int gigabitIpOutProMpegFecMode) {
        if (gigabitIpOutProMpegFecMode < 0) {
            jcbGigabitIpOutProMpegFecMode.setEnabled(false);
        } else {
            if (gigabitIpOutProMpegFecMode == 0) {
                jcbGigabitIpOutProMpegFecMode.setSelectedIndex(0);
            } else if (gigabitIpOutProMpegFecMode == 1) {
                jcbGigabitIpOutProMpegFecMode.setSelectedIndex(1);
            } else if (gigabitIpOutProMpegFecMode == 2) {
                jcbGigabitIpOutProMpegFecMode.setSelectedIndex(2);
            } else if (gigabitIpOutProMpegFecMode == 3) {
                jcbGigabitIpOutProMpegFecMode.setSelectedIndex(3);
            } else if (gigabitIpOutProMpegFecMode == 4) {
                jcbGigabitIpOutProMpegFecMode.setSelectedIndex(4);
            } else if (gigabitIpOutProMpegFecMode == 5) {
                jcbGigabitIpOutProMpegFecMode.setSelectedIndex(5);
            }
            jcbGigabitIpOutProMpegFecMode.setEnabled(true);
        }
    }

    /**
     * Index 0 (Annex A) gives 0, any other index 1; -1 while disabled.
     */
    public int getGigabitIpOutProMpegFecAlignment() {
        if (jcbGigabitIpOutProMpegFecAlignment.isEnabled()) {
            int selIndex = jcbGigabitIpOutProMpegFecAlignment.getSelectedIndex();
            if (selIndex == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Codes 0 and 1 select Annex A or Annex B; larger codes enable the list with its old
     * selection.
     */
    protected void setGigabitIpOutProMpegFecAlignment(int gigabitIpOutProMpegFecAlignment) {
        if (gigabitIpOutProMpegFecAlignment < 0) {
            jcbGigabitIpOutProMpegFecAlignment.setEnabled(false);
        } else {
            if (gigabitIpOutProMpegFecAlignment == 0) {
                jcbGigabitIpOutProMpegFecAlignment.setSelectedIndex(0);
            } else if (gigabitIpOutProMpegFecAlignment == 1) {
                jcbGigabitIpOutProMpegFecAlignment.setSelectedIndex(1);
            }
            jcbGigabitIpOutProMpegFecAlignment.setEnabled(true);
        }
    }

    /**
     * s must be one of the card names from buildCenterPane. CardLayout.show does nothing for a
     * name with no card, so a misspelt name silently leaves the current card.
     */
    protected void showIpInfoUi(String s) {
        CardLayout cl = (CardLayout) ipInfoPane.getLayout();
        cl.show(ipInfoPane, s);
    }

    /**
     * Only code 0 hides the fixed-rate pane; 1 and any other value, including -1, show it.
     */
    protected void showGigabitIPToTSClockRecoveryUIBy(int gigabitIpInTsClockRecovery) {
        if (gigabitIpInTsClockRecovery == 0) {
            gigabitIPToTSFixedRatePane.setVisible(false);
        } else {
            gigabitIPToTSFixedRatePane.setVisible(true);
        }
    }

    /**
     * For UDP, the FEC details are forced hidden along with their parent. Otherwise the FEC state
     * is re-read from the switch list, so a disabled switch returns -1 and the details are shown.
     */
    protected void showGigabitTSToIPProtocolChangedUIBy(int gigabitIpOutProtocol) {
        if (gigabitIpOutProtocol == 0) {
            gigabitTSToIPRTPInfoPane.setVisible(false);
            showGigabitTSToIPFecEnableUIBy(0);
        } else {
            gigabitTSToIPRTPInfoPane.setVisible(true);
            int gigabitIpOutFecEnable = getGigabitIpOutProMpegFecEnable();
            showGigabitTSToIPFecEnableUIBy(gigabitIpOutFecEnable);
        }
    }

    /**
     * Only code 0 hides the details; every other value, -1 included, shows them.
     */
    protected void showGigabitTSToIPFecEnableUIBy(int gigabitIpOutFecEnable) {
        if (gigabitIpOutFecEnable == 0) {
            gigabitTSToIPProMPEGFECEnablePane.setVisible(false);
        } else {
            gigabitTSToIPProMPEGFECEnablePane.setVisible(true);
        }
    }

    /**
     * Only 0 and 1 change visibility; other values leave the block as it was.
     */
    protected void showGigabitTSToIPEnableUIBy(int gigabitIpOutEnable) {
        if (gigabitIpOutEnable == 1) {
            gigabitTSToIPEnablePane.setVisible(true);
        } else if (gigabitIpOutEnable == 0) {
            gigabitTSToIPEnablePane.setVisible(false);
        }
    }

    /**
     * Returns the stored value as-is; nothing in this class derives it from the source list.
     */
    public int getCurOutSource() {
        return curOutSource;
    }

    /**
     * Plain store with no check and no effect on any widget.
     */
    public void setCurOutSource(int curOutSource) {
        this.curOutSource = curOutSource;
    }

}
