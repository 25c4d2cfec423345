/*
 * Shows and edits the IP stream settings of an EC5000 board in Swing, using either an input card
 * or an output card chosen by the board type in an EC5000IpInfoBean. The bean-taking constructor
 * stores the bean, registers this pane as its property listener, wires the buttons to itself and
 * fills the fields once. After that, "ipInInfo" and "ipOutInfo" change events from the bean refill
 * the matching card. Every display path moves itself onto the event dispatch thread before
 * touching components. Button clicks are passed on to an IpMoreInfoHandle or to the EC5000 backup
 * manager.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.IpMoreInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Relies on IpInfoPane for the inherited buttons, combo boxes, language set, listener interfaces
 * and the showIpInfoUi card switch, and supplies the EC5000-specific panels and value display.
 */
public class EC5000IpInfoPane extends IpInfoPane {
    /**
     * Stays null when the no-argument constructor is used; displayValues then returns at once, so
     * nothing is shown.
     */
    private EC5000IpInfoBean ipInfoBean = null;
    /**
     * Created only in initListener, so it is null for a pane built without a bean.
     */
    private IpMoreInfoHandle ipMoreInfoHandle = null;

    /**
     * Builds the pane with no bean, no button listeners and no values; only main uses it here.
     */
    public EC5000IpInfoPane() {
    }


    /**
     * The bean must be stored first because initListener and displayValues both read it, and the
     * listener is registered before the first display so later bean changes are not missed.
     */
    public EC5000IpInfoPane(EC5000IpInfoBean ipInfoBean) {
        this();
        this.ipInfoBean = ipInfoBean;
        ipInfoBean.setUI(this);
        initListener();
        displayValues();
    }

    public IpMoreInfoHandle getIPMoreHandle() {
        return ipMoreInfoHandle;
    }

    /**
     * Meant to run once per pane: registering this pane again would make every click and bean
     * event be handled twice.
     */
    private void initListener() {
        this.ipInfoBean.addPropertyChangeListener(this);
        ipMoreInfoHandle = new IpMoreInfoHandle(this);

        // board type 1: multicast output board
        int externalBoardType = ipInfoBean.getExternalBoardType();
        // For any other board type the multicast button gets no listener, so clicking it does
        // nothing.
        if (externalBoardType == 1) {
            jbMultiSet.addActionListener(this);
        }

        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);

        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }


    /**
     * Board type 1 fills and shows the output card, type 2 the input card, and any other value
     * leaves the fields as built; exceptions are printed, not rethrown.
     */
    private void displayValues() {
        if (ipInfoBean == null) {
            return;
        }
        try {
            int externalBoardType = ipInfoBean.getExternalBoardType();
            switch (externalBoardType) {
                case 1:
                    IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
                    displayIpOutValues(ipOutInfo);
                    break;
                case 2:
                    IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
                    displayIpInValues(ipInInfo);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ================================ build Center Pane =====================================//

    protected JPanel buildCenterPane() {
        JPanel ipOutPane = buildIpOutPane();
        JPanel ipInPane = buildIpInPane();

        // Both cards are built whatever the board type, and CardLayout shows the first one added
        // (input) until showIpInfoUi switches cards.
        JPanel pane = new JPanel();
        pane.setLayout(new CardLayout());
        // These literal names must equal CARD_IPIN_PANE and CARD_IPOUT_PANE, since the cards are
        // later selected by those constants.
        pane.add(ipInPane, "card with ip in pane");
        pane.add(ipOutPane, "card with ip out pane");
        return pane;
    }

    private static final String CARD_IPIN_PANE = "card with ip in pane";
    private static final String CARD_IPOUT_PANE = "card with ip out pane";


    /**
     * Lays out a five-row grid: labels sit in columns 0 and 2, left fields in column 1, and right
     * fields start at column 3 and span two columns.
     */
    protected JPanel buildOutIpInfoCommonPane() {

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        // One constraints object is reused for every component; GridBagLayout keeps a copy on each
        // add, so each field must be reset before the next add.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"),
                SwingConstants.LEFT);
        jlOutProtocol.setPreferredSize(new Dimension(160, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlOutProtocol, c);
        // add UDP or RTP coBox
        jcbOutProtocol = new JComboBox<>();
        jcbOutProtocol.setPreferredSize(new Dimension(200, 20));
        jcbOutProtocol.addItem("UDP");
        jcbOutProtocol.addItem("RTP");
        c.gridx = 1;
        pane.add(jcbOutProtocol, c);

        // set Stream IP
        JLabel jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),
                SwingConstants.LEFT);
        jlOutStreamIp.setPreferredSize(new Dimension(160, 20));
        c.gridx = 2;
        pane.add(jlOutStreamIp, c);

        jifOutStreamIp = new JIpAddressField();
        jifOutStreamIp.setPreferredSize(new Dimension(220, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jifOutStreamIp, c);

        // set TsPkt Per UDP
        JLabel jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"),
                SwingConstants.LEFT);
        jlOutTppu.setPreferredSize(new Dimension(160, 20));
        // gridwidth was left at 2 by the right-hand field, so it is set back to 1 before each new
        // row's label.
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlOutTppu, c);

        jcbOutTppu = new JComboBox<>();
        jcbOutTppu.setPreferredSize(new Dimension(200, 20));
        jcbOutTppu.addItem("1");
        jcbOutTppu.addItem("2");
        jcbOutTppu.addItem("3");
        jcbOutTppu.addItem("4");
        jcbOutTppu.addItem("5");
        jcbOutTppu.addItem("6");
        jcbOutTppu.addItem("7");
        c.gridx = 1;
        pane.add(jcbOutTppu, c);

        // set Output Stream Netmask
        JLabel jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"),
                SwingConstants.LEFT);
        jlOutStreamNetmask.setPreferredSize(new Dimension(160, 20));
        c.gridx = 2;
        pane.add(jlOutStreamNetmask, c);

        jifOutStreamNetmask = new JIpAddressField();
        jifOutStreamNetmask.setPreferredSize(new Dimension(220, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jifOutStreamNetmask, c);

        // set Time To Live
        JLabel jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"),
                SwingConstants.LEFT);
        jlOutTtl.setPreferredSize(new Dimension(160, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlOutTtl, c);

        // Backs setOutTtl and getOutTimeToLive, which enable or disable this field and clamp
        // values written to it at 255.
        jnfOutTtl = new JNumberField(3, 0, 255);
        jnfOutTtl.setPreferredSize(new Dimension(200, 20));
        c.gridx = 1;
        pane.add(jnfOutTtl, c);

        // set Output Stream Gateway
        JLabel jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"),
                SwingConstants.LEFT);
        jlOutStreamGateway.setPreferredSize(new Dimension(160, 20));
        c.gridx = 2;
        pane.add(jlOutStreamGateway, c);

        jifOutStreamGateway = new JIpAddressField();
        jifOutStreamGateway.setPreferredSize(new Dimension(220, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jifOutStreamGateway, c);

        // set Type Of Service
        JLabel jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"),
                SwingConstants.LEFT);
        jlOutTos.setPreferredSize(new Dimension(160, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlOutTos, c);

        jcbOutTos = new JComboBox<>();
        jcbOutTos.setPreferredSize(new Dimension(200, 20));
        jcbOutTos.addItem("Normal");
        jcbOutTos.addItem("Min Delay");
        jcbOutTos.addItem("Max Reliability");
        jcbOutTos.addItem("Max Throughput");
        jcbOutTos.addItem("Min Monetary Cost");
        c.gridx = 1;
        pane.add(jcbOutTos, c);

        // set Output Stream MAC
        JLabel jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"),
                SwingConstants.LEFT);
        jlOutStreamMac.setPreferredSize(new Dimension(160, 20));
        c.gridx = 2;
        pane.add(jlOutStreamMac, c);

        jmfOutStreamMac = new JMacAddressField();
        jmfOutStreamMac.setPreferredSize(new Dimension(220, 20));
        // Stream MAC is shown read-only, while the gateway MAC field below stays editable.
        jmfOutStreamMac.setEditable(false);
        c.gridwidth = 2;
        c.gridx = 3;
        pane.add(jmfOutStreamMac, c);

        JLabel jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway MAC Address"),
                SwingConstants.LEFT);
        jlOutGatewayMac.setPreferredSize(new Dimension(160, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlOutGatewayMac, c);

        jmfOutGatewayMac = new JMacAddressField();
        jmfOutGatewayMac.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 1;
        c.gridx = 1;
        pane.add(jmfOutGatewayMac, c);

        return pane;
    }

    // build MultiSet Pane
    protected JPanel buildOutMultiPane() {

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlMulticastSet = new JLabel(languageSet.getLanProperty("Multicast"),
                SwingConstants.LEFT);
        jlMulticastSet.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlMulticastSet, c);

        jbMultiSet = new JButton(languageSet.getLanProperty("Set"));
        c.gridx = 1;
        pane.add(jbMultiSet, c);

        // A blank 465-pixel label pads column 2 so the label and button do not stretch across the
        // row.
        JLabel temp = new JLabel("   ");
        temp.setPreferredSize(new Dimension(465, 20));
        c.gridx = 2;
        pane.add(temp, c);
        return pane;
    }

    // static test code
    public static void main(String[] args) {
        // Uses the no-bean constructor, so the frame shows empty panels and the buttons have no
        // listeners.
        JFrame frame = new JFrame();
        frame.getContentPane().add(new EC5000IpInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    // ============================ Output Pane =============================//

    private void displayIpOutValues(final IpOutInfo ipOutInfo) {
        try {
            boolean isEventThread = SwingUtilities.isEventDispatchThread();
            if (isEventThread) {
                setIpOutInfo(ipOutInfo);
                showIpInfoUi(CARD_IPOUT_PANE);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayIpOutValues(ipOutInfo);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set IpOutInfo value to UI by IpOutInfo, it is executed in EDT.
     */
    public void setIpOutInfo(IpOutInfo ipOutInfo) {
        try {
            setOutProtocol(ipOutInfo.getProtocol());
            setOutTppu(ipOutInfo.getTppu());
            setOutTtl(ipOutInfo.getTtl());
            setOutTos(ipOutInfo.getTos());

            setOutStreamIp(ipOutInfo.getStreamIp());
            setOutStreamNetmask(ipOutInfo.getStreamNetmask());
            setOutStreamGateway(ipOutInfo.getStreamGateway());
            setOutStreamMac(ipOutInfo.getStreamMac());
            setOutGatewayMac(ipOutInfo.getGatewayMac());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ============================ Input Pane =============================//
    private void displayIpInValues(final IpInInfo ipInInfo) {
        try {
            boolean isEventThread = SwingUtilities.isEventDispatchThread();
            if (isEventThread) {
                setIpInInfo(ipInInfo);
                showIpInfoUi(CARD_IPIN_PANE);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayIpInValues(ipInInfo);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setIpOutInfo this has no catch, so a failure stops the remaining setters and reaches
     * the catch in displayIpInValues.
     */
    public void setIpInInfo(IpInInfo ipInInfo) {
        setInMulticastIp(ipInInfo.getMulticastIp());
        setInStreamIp(ipInInfo.getStreamIp());
        setInStreamNetmask(ipInInfo.getStreamNetmask());
        setInStreamGateway(ipInInfo.getStreamGateway());
        setInStreamMac(ipInInfo.getStreamMac());
        setInMulticastUp(ipInInfo.getMulticastUp());
        setInProtocol(ipInInfo.getProtocol());

        setInOutputSmoothing(ipInInfo.getOutputSmoothing());
        setInTsBitRate(ipInInfo.getTsBitRate());
    }

    /**
     * -1 disables the field and leaves its old text; 255 or more is written as "255" (300 becomes
     * "255"); any other value, negatives included, is written as given and the field is
     * re-enabled.
     */
    public void setOutTtl(int outTtl) {
        try {
            if (outTtl == -1) {
                jnfOutTtl.setEnabled(false);
            } else {
                if (outTtl >= 255)
                    jnfOutTtl.setText(String.valueOf(255));
                else
                    jnfOutTtl.setText(String.valueOf(outTtl));
                jnfOutTtl.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null while the field is disabled, which only happens after setOutTtl received -1, so
     * callers can tell a missing TTL from an empty entry.
     */
    public String getOutTimeToLive() {
        if (jnfOutTtl.isEnabled())
            return jnfOutTtl.getText().trim();
        else
            return null;
    }

    public EC5000IpInfoBean getIpInfoBean() {
        return ipInfoBean;
    }


    // ================================ Listen Action =====================================//

    @Override
    public void actionPerformed(ActionEvent e) {
        // Buttons are matched by identity; the multicast branch can only be reached on board type
        // 1, since only then is the button wired.
        Object o = e.getSource();
        if (o == jbApply) {
            ipMoreInfoHandle.applyAction(0);
        } else if (o == jbRefresh) {
            ipMoreInfoHandle.refreshAction();
        } else if (o == jbMultiSet) {
            ipMoreInfoHandle.setMulticastAction();
        } else if (o == jbLoad) {
            // Load and save go through the shared backup manager, getting this pane and the bean's
            // producer.
            BackupMgr4Ec5000.getInstance().loadFile(this, ipInfoBean.getProducer());
        } else if (o == jbSave) {
            BackupMgr4Ec5000.getInstance().saveFile(this, ipInfoBean.getProducer());
        }
    }

    // ================================ Listen Property Change=====================================//
    public void propertyChange(PropertyChangeEvent e) {
        Object o = e.getSource();
        String propertyName = e.getPropertyName();
        Object newValue = e.getNewValue();

        // Only events from an EC5000IpInfoBean with a property name are handled; any other
        // property name falls through and is ignored.
        if (null != o && null != propertyName && o instanceof EC5000IpInfoBean) {
            if ("ipInInfo".equals(propertyName)) {
                // A null new value passes this cast and fails later in a setter, where the display
                // method's catch prints it.
                IpInInfo ipInInfo = (IpInInfo) newValue;
                displayIpInValues(ipInInfo);

            } else if ("ipOutInfo".equals(propertyName)) {
                IpOutInfo ipOutInfo = (IpOutInfo) newValue;
                displayIpOutValues(ipOutInfo);
            }
        }
    }

}
