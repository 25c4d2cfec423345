/*
 * Builds a Swing panel that shows and edits either the IP output settings or the Ethernet input
 * settings of a board, filled from and linked to a P4000IpMoreInfoBean. The no-argument
 * constructor creates every widget through buildUI and its helper builders, which all share and
 * mutate one GridBagConstraints object, so each builder depends on the values the previous add
 * left behind. The bean constructor then registers this pane with the bean, attaches the button
 * and combo listeners, and copies the bean's values into the widgets. The bean's external board
 * type decides which section is filled and shown: 1 selects output, 2 selects input. The public
 * getters turn widget state into the integer codes or strings the listeners read, and the setters
 * reverse that mapping.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.Agent4000PSourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.ApplyIpMoreInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.IpMoreOutSourceItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.MulticastSetListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.RefreshIpMoreInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.LoadIpInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.SaveIpInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * Panel for the IP output and Ethernet input settings. This UI tightly
 * couples with P4000IpMoreInfoBean class.
 * 
 * @see P4000IpMoreInfoBean
 */
public class P4000IpMoreInfoPane extends JPanel {
    private Logger logger = Logger.getLogger(this.getClass());
    /***********************************************************************************************
     * All JComponent fields in this UI.
     **********************************************************************************************/

    private GridBagConstraints c;

    private JLabel jlOutSource;
    private JLabel jlOutStreamIp;
    private JLabel jlOutStreamNetmask;
    private JLabel jlOutStreamGateway;
    private JLabel jlOutStreamMac;
    private JLabel jlOutTppu;
    private JLabel jlOutProtocol;
    private JLabel jlOutTtl;
    private JLabel jlOutTos;
    private JLabel jlMode;
    private JLabel jlInMulticastIp;
    private JLabel jlInMulticastUp;
    private JLabel jlInStreamIp;
    private JLabel jlInProtocol;
    private JLabel jlInStreamNetmask;
    private JLabel jlInOutputSmoothing;
    private JLabel jlInStreamGateway;
    private JLabel jlInTsBitRate;
    private JLabel jlInStreamMac;

    // IP Output
    private JComboBox jcbOutSource; // Dynamic, contains three items
    private JComboBox jcbOutTppu; // Dynamic, contains 1 to 7 integer
    private JComboBox jcbOutProtocol; // Static, UDP/RTP
    private JComboBox jcbOutTtl; // Dynamic, contains 1 to 5 integer
    private JComboBox jcbOutTos; // Static, contains five items
    /**
     * Holds DVB at index 0 and IPTV at index 1; getOutIpMode and setOutIpMode translate between
     * those indexes and the codes 0 and 1.
     */
    private JComboBox jcbMode;

    // IP Input
    private JComboBox jcbInProtocol;// Static, UDP/RTP
    private JComboBox jcbInOutputSmoothing;// Static, contains three items

    // IP Output
    private JIpAddressField jifOutStreamIp;
    private JIpAddressField jifOutStreamNetmask;
    private JIpAddressField jifOutStreamGateway;

    // IP Input
    private JIpAddressField jifInMulticastIp;
    private JIpAddressField jifInStreamIp;
    private JIpAddressField jifInStreamNetmask;
    private JIpAddressField jifInStreamGateway;

    // IP Output
    private JTextField jtfOutStreamMac;

    // IP Input
    private JTextField jtfInMulticastUp;
    private JTextField jtfInTsBitRate;
    private JTextField jtfInStreamMac;

    private JButton jbMultiSet; // Multicast Setup button
    private JButton jbApply; // Apply button
    private JButton jbRefresh; // Refresh button
    private JButton jbLoad;
    private JButton jbSave;

    // Sub JPanels --- for easy to set visible
    private JPanel ipOutPane; // ip output panel
    /**
     * Only one of the two sections is meant to be visible; displayIpOutValues and
     * displayIpInValues each set both flags.
     */
    private JPanel ipInPane; // ip input panel

    /***********************************************************************************************
     * Other private fields
     **********************************************************************************************/
    private PropertySet languageSet = null;
    /**
     * Stays null when the no-argument constructor is used, in which case no listeners are attached
     * and displayValues returns at once; setOutIpSource reads it without a null check.
     */
    private P4000IpMoreInfoBean ipInfoBean = null;
    /**
     * -1 until setOutIpSource or setCurOutSource runs; afterwards it is the last code passed to
     * either of them, and a user changing the combo box does not update it in this class.
     */
    private int curOutSource = -1;

    /***********************************************************************************************
     * Constructors
     **********************************************************************************************/
    /**
     * Constructor with data
     * 
     * @param ipInfoBean
     */
    public P4000IpMoreInfoPane(P4000IpMoreInfoBean ipInfoBean) {
        // this() builds every widget first, so the fields exist before the listeners and values
        // below touch them.
        this();
        this.ipInfoBean = ipInfoBean;
        ipInfoBean.setUI(this);
        // The listeners are attached before displayValues, so the item listener on jcbOutSource is
        // already registered when the source combo is filled and can receive any selection change
        // made then.
        initListener();
        displayValues();
    }

    public P4000IpMoreInfoPane() {
        // This single constraints object is reused by every builder; each field it holds keeps its
        // last value from one add to the next, so a block that does not set gridwidth, gridx or
        // gridy inherits it. The 5-pixel insets apply to every cell.
        c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        // Must be set before buildUI, because every translated label and border title is fetched
        // from it while building.
        languageSet = PropertySet.getInstance();
        buildUI();
    }

    private void initListener() {
        // Board type 1 additionally gets the source-selection and multicast listeners; the Apply,
        // Refresh, Save and Load buttons are wired for every board type.
        int externalBoardType = ipInfoBean.getExternalBoardType();
        if (externalBoardType == 1) { // IP-OUT
            IpMoreOutSourceItemListener outSourceItemListener = new IpMoreOutSourceItemListener(
                    this);
            jcbOutSource.addItemListener(outSourceItemListener);

            MulticastSetListener multicastSetListener = new MulticastSetListener(
                    this);
            jbMultiSet.addActionListener(multicastSetListener);
        }

        ApplyIpMoreInfoListener applyListener = new ApplyIpMoreInfoListener(
                this);
        jbApply.addActionListener(applyListener);

        RefreshIpMoreInfoListener refreshListener = new RefreshIpMoreInfoListener(
                this);
        jbRefresh.addActionListener(refreshListener);

        jbSave.addActionListener(new SaveIpInfoListener(this));
        jbLoad.addActionListener(new LoadIpInfoListener(this));
    }

    private void displayValues() {
        // Without a bean, the widgets keep the defaults they were built with.
        if (ipInfoBean == null) {
            return;
        }
        // A NullPointerException from any bean getter or widget setter is printed and swallowed,
        // so the widgets can end up only partly filled.
        try {
            int externalBoardType = ipInfoBean.getExternalBoardType();

            // Any type other than 1 or 2 fills nothing and leaves the build-time visibility in
            // place: output section shown, input section hidden.
            switch (externalBoardType) {
                case 1: // IP-OUT
                    displayIpOutValues();
                    break;
                case 2: // IP-IN
                    displayIpInValues();
                    break;
                default:
                    break;
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

    }

    private void displayIpOutValues() {
        // 设置 OutSource 组合框内容
        setOutIpSource(ipInfoBean.getOutIpSource());

        setOutStreamIp(ipInfoBean.getOutStreamIp());
        setOutTppu(ipInfoBean.getOutTppu());
        setOutStreamNetmask(ipInfoBean.getOutStreamNetmask());
        setOutProtocol(ipInfoBean.getOutProtocol());
        setOutStreamGateway(ipInfoBean.getOutStreamGateway());
        setOutTtl(ipInfoBean.getOutTtl());
        setOutStreamMac(ipInfoBean.getOutStreamMac());
        setOutTos(ipInfoBean.getOutTos());

        // Setting both visibility flags afterwards makes the result independent of which section
        // was showing before.
        setOutIpMode(ipInfoBean.getOutIpMode());
        ipOutPane.setVisible(true);
        ipInPane.setVisible(false);
    }

    private void displayIpInValues() {
        setInMulticastIp(ipInfoBean.getInMulticastIp());
        setInMulticastUp(ipInfoBean.getInMulticastUp());
        setInStreamIp(ipInfoBean.getInStreamIp());
        setInProtocol(ipInfoBean.getInProtocol());
        setInStreamNetmask(ipInfoBean.getInStreamNetmask());
        setInOutputSmoothing(ipInfoBean.getInOutputSmoothing());
        setInStreamGateway(ipInfoBean.getInStreamGateway());
        setInTsBitRate(ipInfoBean.getInTsBitRate());
        setInStreamMac(ipInfoBean.getInStreamMac());
        ipOutPane.setVisible(false);
        ipInPane.setVisible(true);
    }

    /***********************************************************************************************
     * All private UI building methods
     **********************************************************************************************/

    private void buildUI() {
        // The settings sections sit in the center and the row of action buttons along the bottom.
        setLayout(new BorderLayout());
        JPanel centerPane = buildCenterPane();
        JPanel buttonPane = buildButtonPane();

        add(centerPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    private JPanel buildCenterPane() {
        JPanel centerPane = new JPanel();
        centerPane.setLayout(new GridBagLayout());

        // GridBagLayout skips components that are not visible, so the hidden section takes no
        // space in this grid.
        ipOutPane = buildIpOutPane();
        // These must be set after buildIpOutPane returns, because that call changes c itself and
        // leaves it at gridwidth 6, gridx 0, gridy 1; setting them earlier would be overwritten.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        centerPane.add(ipOutPane, c);

        ipInPane = buildIpInPane();
        ipInPane.setVisible(false);
        // buildIpInPane leaves c at gridwidth 2, gridx 1, gridy 4, so gridwidth 2 carries over
        // here and only the position is reset.
        c.gridx = 0;
        c.gridy = 1;
        centerPane.add(ipInPane, c);
        return centerPane;
    }

    private JPanel buildIpOutPane() {
        // 设置 border
        JPanel ipOutPane = new JPanel();
        ipOutPane.setLayout(new GridBagLayout());
        // Built before this pane's own constraints are set, because the builder ends with
        // gridwidth 1, gridx 1, gridy 4 in c; the next three lines overwrite that.
        JPanel outIpCommonPane = buildOutIpInfoCommonPane();

        c.gridwidth = 6;
        c.gridx = 0;
        c.gridy = 0;
        ipOutPane.add(outIpCommonPane, c);

        JPanel outMultiPane = buildOutMultiPane();
        c.gridwidth = 6;
        c.gridx = 0;
        c.gridy = 1;
        ipOutPane.add(outMultiPane, c);

        // The section title is looked up in the language set, as are the labels inside it.
        ipOutPane.setBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("IP Output")));
        return ipOutPane;
    }

    private JPanel buildIpInPane() {
        // 设置 border
        JPanel ipInPane = new JPanel();
        ipInPane.setLayout(new GridBagLayout());

        jlInMulticastIp = new JLabel(languageSet
                .getLanProperty("Multicast IP"), SwingConstants.LEFT);
        jlInMulticastIp.setPreferredSize(new Dimension(110, 20));
        // Each row of this section uses the same four positions: left label at column 0, left
        // field at column 1 spanning two columns, right label at column 3, right control at column
        // 4.
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        ipInPane.add(jlInMulticastIp, c);

        jifInMulticastIp = new JIpAddressField();
        jifInMulticastIp.setPreferredSize(new Dimension(190, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        ipInPane.add(jifInMulticastIp, c);

        jlInMulticastUp = new JLabel(languageSet
                .getLanProperty("Multicast UDP Port"), SwingConstants.LEFT);
        jlInMulticastUp.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        ipInPane.add(jlInMulticastUp, c);

        jtfInMulticastUp = new JTextField();
        jtfInMulticastUp.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        ipInPane.add(jtfInMulticastUp, c);

        jlInStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),
                SwingConstants.LEFT);
        jlInStreamIp.setPreferredSize(new Dimension(110, 20));
        // Only the first label in each row sets gridy; the rest of the row reuses it. gridwidth is
        // still 1 from the Multicast UDP Port label above, so this label needs no width of its
        // own.
        c.gridx = 0;
        c.gridy = 1;
        ipInPane.add(jlInStreamIp, c);

        jifInStreamIp = new JIpAddressField();
        jifInStreamIp.setPreferredSize(new Dimension(190, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        ipInPane.add(jifInStreamIp, c);

        jlInProtocol = new JLabel(
                languageSet.getLanProperty("Protocol"), SwingConstants.LEFT);
        jlInProtocol.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        ipInPane.add(jlInProtocol, c);

        jcbInProtocol = new JComboBox();
        jcbInProtocol.setPreferredSize(new Dimension(120, 20));
        // Index 0 is UDP and index 1 is RTP, which getInProtocol and setInProtocol use as codes 0
        // and 1.
        jcbInProtocol.addItem("UDP");
        jcbInProtocol.addItem("RTP");

        c.gridx = 4;
        ipInPane.add(jcbInProtocol, c);

        jlInStreamNetmask = new JLabel(languageSet
                .getLanProperty("Stream Netmask"), SwingConstants.LEFT);
        jlInStreamNetmask.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 2;
        ipInPane.add(jlInStreamNetmask, c);

        jifInStreamNetmask = new JIpAddressField();
        jifInStreamNetmask.setPreferredSize(new Dimension(190, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        ipInPane.add(jifInStreamNetmask, c);

        jlInOutputSmoothing = new JLabel(languageSet
                .getLanProperty("In_smoothing"), SwingConstants.LEFT);
        jlInOutputSmoothing.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        ipInPane.add(jlInOutputSmoothing, c);

        jcbInOutputSmoothing = new JComboBox();
        jcbInOutputSmoothing.setPreferredSize(new Dimension(120, 20));
        // The order gives Auto index 0, Fixed Rate index 1 and Disable index 2, matching both
        // getInOutputSmoothing and setInOutputSmoothing.
        jcbInOutputSmoothing.addItem("Auto");
        jcbInOutputSmoothing.addItem("Fixed Rate");
        jcbInOutputSmoothing.addItem("Disable");
        c.gridx = 4;
        ipInPane.add(jcbInOutputSmoothing, c);

        jlInStreamGateway = new JLabel(languageSet
                .getLanProperty("Stream Gateway"), SwingConstants.LEFT);
        jlInStreamGateway.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 3;
        ipInPane.add(jlInStreamGateway, c);

        jifInStreamGateway = new JIpAddressField();
        jifInStreamGateway.setPreferredSize(new Dimension(190, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        ipInPane.add(jifInStreamGateway, c);

        jlInTsBitRate = new JLabel(languageSet
                .getLanProperty("TS Bit Rate"), SwingConstants.LEFT);
        jlInTsBitRate.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        ipInPane.add(jlInTsBitRate, c);

        jtfInTsBitRate = new JTextField();
        jtfInTsBitRate.setPreferredSize(new Dimension(120, 20));
        c.gridx = 4;
        ipInPane.add(jtfInTsBitRate, c);

        jlInStreamMac = new JLabel(languageSet
                .getLanProperty("Stream MAC Address"), SwingConstants.LEFT);
        jlInStreamMac.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        // Row 4 holds only the MAC field, so columns 3 and 4 stay empty in the last row.
        c.gridy = 4;
        ipInPane.add(jlInStreamMac, c);

        jtfInStreamMac = new JTextField();
        jtfInStreamMac.setPreferredSize(new Dimension(190, 20));
        // Not editable by the user, and the class offers only a setter for it, so its text comes
        // from the bean alone.
        jtfInStreamMac.setEditable(false);
        c.gridwidth = 2;
        c.gridx = 1;
        ipInPane.add(jtfInStreamMac, c);

        ipInPane.setBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("Ethernet Input")));
        return ipInPane;
    }

    private JPanel buildOutIpInfoCommonPane() {
        JPanel outIpCommonPane = new JPanel();
        outIpCommonPane.setLayout(new GridBagLayout());
        jlOutSource = new JLabel(languageSet.getLanProperty("Source"),
                SwingConstants.LEFT);
        // The output section follows a similar grid: label at column 0, combo at column 1, label
        // at column 2, field at column 3 spanning two columns, over five rows with only Type Of
        // Service in the last.
        jlOutSource.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;

        c.gridx = 0;
        c.gridy = 0;
        outIpCommonPane.add(jlOutSource, c);

        jcbOutSource = new JComboBox();
        jcbOutSource.setPreferredSize(new Dimension(150, 20));
        // getOutIpSource maps these texts to codes 0, 1 and 3; codes 2 and 4 pair with the names
        // "IP" and "Mux TS", which setOutIpSource hands to Agent4000PSourceSelect.sourceISBy2
        // along with this combo box.
        jcbOutSource.addItem("ASI Input");
        jcbOutSource.addItem("Tuner");
        jcbOutSource.addItem("CI Descramble");

        c.gridx = 1;
        outIpCommonPane.add(jcbOutSource, c);

        jlOutStreamIp = new JLabel(languageSet
                .getLanProperty("Stream IP"), SwingConstants.LEFT);
        jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        outIpCommonPane.add(jlOutStreamIp, c);

        jifOutStreamIp = new JIpAddressField();
        jifOutStreamIp.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        outIpCommonPane.add(jifOutStreamIp, c);

        jlOutTppu = new JLabel(languageSet
                .getLanProperty("TS Pkts Per UDP"), SwingConstants.LEFT);
        jlOutTppu.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        outIpCommonPane.add(jlOutTppu, c);

        jcbOutTppu = new JComboBox();
        jcbOutTppu.setPreferredSize(new Dimension(150, 20));
        // The items are decimal strings so that getOutTppu can parse the selection and setOutTppu
        // can select one with String.valueOf.
        jcbOutTppu.addItem("1");
        jcbOutTppu.addItem("2");
        jcbOutTppu.addItem("3");
        jcbOutTppu.addItem("4");
        jcbOutTppu.addItem("5");
        jcbOutTppu.addItem("6");
        jcbOutTppu.addItem("7");

        c.gridx = 1;
        outIpCommonPane.add(jcbOutTppu, c);

        jlOutStreamNetmask = new JLabel(languageSet
                .getLanProperty("Stream Netmask"), SwingConstants.LEFT);
        jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        outIpCommonPane.add(jlOutStreamNetmask, c);

        jifOutStreamNetmask = new JIpAddressField();
        jifOutStreamNetmask.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        outIpCommonPane.add(jifOutStreamNetmask, c);

        jlOutProtocol = new JLabel(languageSet
                .getLanProperty("Protocol"), SwingConstants.LEFT);
        jlOutProtocol.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;

        c.gridx = 0;
        c.gridy = 2;
        outIpCommonPane.add(jlOutProtocol, c);

        jcbOutProtocol = new JComboBox();
        jcbOutProtocol.setPreferredSize(new Dimension(150, 20));
        jcbOutProtocol.addItem("UDP");
        jcbOutProtocol.addItem("RTP");

        c.gridx = 1;
        outIpCommonPane.add(jcbOutProtocol, c);

        jlOutStreamGateway = new JLabel(languageSet
                .getLanProperty("Stream Gateway"), SwingConstants.LEFT);

        jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        outIpCommonPane.add(jlOutStreamGateway, c);

        jifOutStreamGateway = new JIpAddressField();
        jifOutStreamGateway.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        outIpCommonPane.add(jifOutStreamGateway, c);

        jlOutTtl = new JLabel(languageSet
                .getLanProperty("Time To Live"), SwingConstants.LEFT);
        jlOutTtl.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 3;
        outIpCommonPane.add(jlOutTtl, c);

        jcbOutTtl = new JComboBox();
        jcbOutTtl.setPreferredSize(new Dimension(150, 20));
        // Decimal strings for the same reason as the TS packets combo: getOutTtl parses them and
        // setOutTtl matches them by text.
        jcbOutTtl.addItem("1");
        jcbOutTtl.addItem("2");
        jcbOutTtl.addItem("3");
        jcbOutTtl.addItem("4");
        jcbOutTtl.addItem("5");

        c.gridx = 1;
        outIpCommonPane.add(jcbOutTtl, c);

        jlOutStreamMac = new JLabel(languageSet
                .getLanProperty("Stream MAC Address"), SwingConstants.LEFT);
        jlOutStreamMac.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        outIpCommonPane.add(jlOutStreamMac, c);

        jtfOutStreamMac = new JTextField();
        jtfOutStreamMac.setPreferredSize(new Dimension(200, 20));
        // Disabled rather than only non-editable, so it appears greyed out; getOutStreamMac still
        // returns whatever text it holds.
        jtfOutStreamMac.setEnabled(false);
        c.gridwidth = 2;
        c.gridx = 3;
        outIpCommonPane.add(jtfOutStreamMac, c);

        jlOutTos = new JLabel(languageSet
                .getLanProperty("Type Of Service"), SwingConstants.LEFT);
        jlOutTos.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 4;
        outIpCommonPane.add(jlOutTos, c);

        jcbOutTos = new JComboBox();
        jcbOutTos.setPreferredSize(new Dimension(150, 20));
        // The index of each entry is the code returned by getOutTos and accepted by setOutTos,
        // from Normal at 0 to Min Monetary Cost at 4.
        jcbOutTos.addItem("Normal");
        jcbOutTos.addItem("Min Delay");
        jcbOutTos.addItem("Max Throughput");
        jcbOutTos.addItem("Max Reliability");
        jcbOutTos.addItem("Min Monetary Cost");

        c.gridx = 1;
        outIpCommonPane.add(jcbOutTos, c);
        // An empty title gives a plain framed border with no text.
        outIpCommonPane.setBorder(BorderFactory.createTitledBorder(""));
        return outIpCommonPane;
    }

    private JPanel buildOutMultiPane() {
        JPanel outMultiPane = new JPanel();
        outMultiPane.setLayout(new GridBagLayout());
        // Unlike the other labels, this text and the Multicast Setup button text are fixed English
        // strings, not looked up in the language set.
        jlMode = new JLabel("Mode", SwingConstants.LEFT);
        jlMode.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;

        c.gridx = 0;
        c.gridy = 0;
        outMultiPane.add(jlMode, c);

        jcbMode = new JComboBox();
        jcbMode.setPreferredSize(new Dimension(150, 20));
        jcbMode.addItem("DVB");
        jcbMode.addItem("IPTV");

        c.gridx = 1;
        outMultiPane.add(jcbMode, c);

        jbMultiSet = new JButton("Multicast Setup");

        jbMultiSet.setPreferredSize(new Dimension(160, 24));
        c.gridx = 2;
        outMultiPane.add(jbMultiSet, c);

        // An empty label used only as a spacer that widens the row by 170 pixels across columns 4
        // and 5.
        JLabel l = new JLabel();
        l.setPreferredSize(new Dimension(170, 20));
        c.gridwidth = 2;
        c.gridx = 4;
        outMultiPane.add(l, c);

        Border border1, border2;
        border1 = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        border2 = BorderFactory.createTitledBorder("");
        // The titled border with no text is the outer frame; the zero-size empty border inside it
        // adds no padding.
        outMultiPane.setBorder(BorderFactory.createCompoundBorder(border2,
                border1));
        return outMultiPane;
    }

    private JPanel buildButtonPane() {
        JPanel buttonPane = new JPanel();

        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        // Each action command is a fixed English string while the visible text is translated, so a
        // listener reading getActionCommand gets the same value in every language.
        jbApply.setActionCommand("Apply");
        buttonPane.add(jbApply);

        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("Refresh");
        buttonPane.add(jbRefresh);

        jbLoad = new JButton(languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        buttonPane.add(jbLoad);

        jbSave = new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        buttonPane.add(jbSave);

        return buttonPane;
    }

    /***********************************************************************************************
     * Here are available methods in this class...
     **********************************************************************************************/

    // ---------------------------------------------------------------
    // Access methods

    /********* IP OUT ****************************************************/

    /**
     * 获取当前输出源的代码值
     * */
    public int getOutIpSource() {
        // Matches on the displayed text, not the index, so codes do not depend on item order; for
        // example "Tuner" gives 1, and any text not listed, "CI Descramble" among them, gives 3.
        // These codes are the same ones setOutIpSource accepts.
        String outIpSource = (String) jcbOutSource.getSelectedItem();
        if (outIpSource.equals("ASI Input")) {
            return 0;
        }
        else if (outIpSource.equals("Tuner")) {
            return 1;
        }
        else if (outIpSource.equals("IP")) {
            return 2;
        }
        else if (outIpSource.equals("Mux TS")) {
            return 4;
        }
        else {
            return 3;
        }
    }

    /**
     * 设置输出源
     * */
    public void setOutIpSource(int outIpSource) {

        // Both values are read from the bean on every call, so this needs the bean constructor;
        // they are passed on with the combo box and the item name, and how the list or selection
        // changes is decided inside Agent4000PSourceSelect.sourceISBy2.
        int externalBoardType = ipInfoBean.getExternalBoardType();
        int functionSelection = ipInfoBean.getFunctionSelection();

        // Recorded before the switch, so a code outside 0 to 4, for example 7, is still stored
        // here even though the combo box is left alone.
        curOutSource = outIpSource;
        switch (outIpSource) {
            case 0:
                Agent4000PSourceSelect.sourceISBy2(externalBoardType,
                        functionSelection, jcbOutSource, "ASI Input");
                break;
            case 1:
                Agent4000PSourceSelect.sourceISBy2(externalBoardType,
                        functionSelection, jcbOutSource, "Tuner");
                break;
            case 2:
                Agent4000PSourceSelect.sourceISBy2(externalBoardType,
                        functionSelection, jcbOutSource, "IP");
                break;
            case 3:
                Agent4000PSourceSelect.sourceISBy2(externalBoardType,
                        functionSelection, jcbOutSource, "CI Descramble");
                break;
            case 4:
                Agent4000PSourceSelect.sourceISBy2(externalBoardType,
                        functionSelection, jcbOutSource, "Mux TS");
                break;
            default:
                break;
        }

    }

    public int getOutIpMode() {
        // Index 0 (DVB) gives 0; any other index, including -1 when nothing is selected, gives 1
        // (IPTV).
        int mode = jcbMode.getSelectedIndex();
        if (mode == 0) {
            return 0;
        }
        else {
            return 1;
        }
    }

    public void setOutIpMode(int outIpMode) {
        // Codes other than 0 and 1 leave the current selection unchanged.
        switch (outIpMode) {
            case 0:
                jcbMode.setSelectedIndex(0);
                break;
            case 1:
                jcbMode.setSelectedIndex(1);
                break;
            default:
                break;
        }
    }

    public int getOutProtocol() {
        // Index 0 (UDP) gives 0; every other index gives 1 (RTP).
        int outProtocol = jcbOutProtocol.getSelectedIndex();
        if (outProtocol == 0) {
            return 0;
        }
        else {
            return 1;
        }
    }

    public void setOutProtocol(int outProtocol) {
        switch (outProtocol) {
            case 0:
                jcbOutProtocol.setSelectedIndex(0);
                break;
            case 1:
                jcbOutProtocol.setSelectedIndex(1);
                break;
            default:
                break;
        }
    }

    public String getOutStreamGateway() {
        return jifOutStreamGateway.getIpAddress();
    }

    public void setOutStreamGateway(String outStreamGateway) {
        jifOutStreamGateway.setIpAddress(outStreamGateway);
    }

    public String getOutStreamIp() {
        return jifOutStreamIp.getIpAddress();
    }

    public void setOutStreamIp(String outStreamIp) {
        jifOutStreamIp.setIpAddress(outStreamIp);
    }

    public String getOutStreamMac() {
        return jtfOutStreamMac.getText();
    }

    public void setOutStreamMac(String outStreamMac) {
        jtfOutStreamMac.setText(outStreamMac);
    }

    public String getOutStreamNetmask() {
        return jifOutStreamNetmask.getIpAddress();
    }

    public void setOutStreamNetmask(String outStreamNetmask) {
        jifOutStreamNetmask.setIpAddress(outStreamNetmask);
    }

    public int getOutTos() {
        // For indexes 0 to 3 the code equals the index; any other index, including -1 when nothing
        // is selected, gives 4.
        int outTos = jcbOutTos.getSelectedIndex();
        if (outTos == 0) {
            return 0;
        }
        else if (outTos == 1) {
            return 1;
        }
        else if (outTos == 2) {
            return 2;
        }
        else if (outTos == 3) {
            return 3;
        }
        else {
            return 4;
        }
    }

    // values outside 0 to 4 are ignored
    public void setOutTos(int outTos) {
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
            default:
                break;
        }
    }

    public int getOutTppu() {
        // Works because every item in this combo box is a decimal string from "1" to "7".
        return Integer.parseInt((String) jcbOutTppu.getSelectedItem());
    }

    // outTppu must be between 1 and 7
    public void setOutTppu(int outTppu) {
        // A number with no matching item, for example 9, matches nothing in this non-editable
        // combo box, so the previous selection stays.
        jcbOutTppu.setSelectedItem(String.valueOf(outTppu));
    }

    public int getOutTtl() {
        // Works because every item is a decimal string from "1" to "5".
        return Integer.parseInt((String) jcbOutTtl.getSelectedItem());
    }

    // outTtl must be between 1 and 5
    public void setOutTtl(int outTtl) {
        // A number with no matching item, for example 0, leaves the previous selection in place.
        jcbOutTtl.setSelectedItem(String.valueOf(outTtl));
    }

    /********* IP IN ****************************************************/
    public String getInMulticastIp() {
        return jifInMulticastIp.getIpAddress();
    }

    public void setInMulticastIp(String inMulticastIp) {
        jifInMulticastIp.setIpAddress(inMulticastIp);
    }

    // returns -2 for an empty field, -1 for a non-numeric one
    public int getInMulticastUp() {

        // Trimming lets " 5000 " parse as 5000; only emptiness and number format are checked here,
        // so a value such as 70000 is returned as is.
        String inMulticastUp = jtfInMulticastUp.getText().trim();
        try {
            if ("".equals(inMulticastUp)) {
                return -2;
            }
            // Text such as "abc" throws NumberFormatException, which prints a stack trace and
            // yields -1.
            return Integer.parseInt(inMulticastUp);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -1;
        }

    }

    public void setInMulticastUp(int inMulticastUp) {
        // Writes the number as decimal text, for example 1234 as "1234", which getInMulticastUp
        // parses back to the same value.
        jtfInMulticastUp.setText(String.valueOf(inMulticastUp));
    }

    public int getInOutputSmoothing() {
        String inOutputSmoothing = (String) jcbInOutputSmoothing
                .getSelectedItem();
        // Matches on the displayed text: "Auto" gives 0, "Disable" gives 2, and anything else,
        // including "Fixed Rate", gives 1.
        if (inOutputSmoothing.equals("Auto")) {
            return 0;
        }
        else if (inOutputSmoothing.equals("Disable")) {
            return 2;
        }
        else {
            return 1;
        }
    }

    public void setInOutputSmoothing(int inOutputSmoothing) {
        // The code is used directly as the item index; codes outside 0 to 2 are ignored.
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
            default:
                break;
        }
    }

    public int getInProtocol() {
        // Index 0 (UDP) gives 0; every other index gives 1 (RTP).
        int inProtocol = jcbInProtocol.getSelectedIndex();
        if (inProtocol == 0) {
            return 0;
        }
        else {
            return 1;
        }
    }

    public void setInProtocol(int inProtocol) {
        // Codes other than 0 and 1 leave the current selection unchanged.
        switch (inProtocol) {
            case 0:
                jcbInProtocol.setSelectedIndex(0);
                break;
            case 1:
                jcbInProtocol.setSelectedIndex(1);
                break;
            default:
                break;
        }
    }

    public String getInStreamGateway() {
        return jifInStreamGateway.getIpAddress();
    }

    public void setInStreamGateway(String inStreamGateway) {
        jifInStreamGateway.setIpAddress(inStreamGateway);
    }

    public String getInStreamIp() {
        return jifInStreamIp.getIpAddress();
    }

    public void setInStreamIp(String inStreamIp) {
        jifInStreamIp.setIpAddress(inStreamIp);
    }

    public void setInStreamMac(String inStreamMac) {
        jtfInStreamMac.setText(inStreamMac);
    }

    public String getInStreamNetmask() {
        return jifInStreamNetmask.getIpAddress();
    }

    public void setInStreamNetmask(String inStreamNetmask) {
        jifInStreamNetmask.setIpAddress(inStreamNetmask);
    }

    // returns -2 for an empty field, -1 for a non-numeric one
    public int getInTsBitRate() {
        // Same parsing as getInMulticastUp: surrounding spaces are trimmed, empty text is reported
        // separately, and unparsable text prints a stack trace before the fallback is returned.
        String inTsBitRate = jtfInTsBitRate.getText().trim();
        try {
            if ("".equals(inTsBitRate)) {
                return -2;
            }
            return Integer.parseInt(inTsBitRate);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -1;
        }
    }

    public void setInTsBitRate(int inTsBitRate) {
        // Writes the rate as plain decimal text, which getInTsBitRate reads back unchanged.
        jtfInTsBitRate.setText(String.valueOf(inTsBitRate));
    }

    // ----------------------------------------------------------
    public static void main(String[] args) {
        // A PropertySet is constructed before the pane, whose constructor fetches its language
        // strings through PropertySet.getInstance.
        new PropertySet();
        JFrame frame = new JFrame();
        // Uses the no-argument constructor, so the window shows build-time defaults with no bean
        // and no listeners, and the output section visible.
        frame.getContentPane().add(new P4000IpMoreInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public P4000IpMoreInfoBean getIpInfoBean() {
        return ipInfoBean;
    }

    /**
     * Exposes the two sections so other code can change which one is visible.
     */
    public JPanel getIpOutPane() {
        return ipOutPane;
    }

    public JPanel getIpInPane() {
        return ipInPane;
    }

    /**
     * Returns the last code recorded by setOutIpSource or setCurOutSource, or -1 if neither has
     * run.
     */
    public int getCurOutSource() {
        return curOutSource;
    }

    /**
     * Updates only the recorded code; the source combo box is not changed.
     */
    public void setCurOutSource(int curOutSource) {
        this.curOutSource = curOutSource;
    }

}
