/*
 * Swing panel that shows and edits IP output settings held in an ECMX3000IpMoreInfoBean. The bean
 * constructor first runs the no-arg constructor so that all widgets exist, then registers itself
 * as the bean's UI, wires the buttons and copies the bean's values into the fields; initListener
 * and displayValues depend on that order. Apply, Refresh and the Multicast Set button are routed
 * through actionPerformed to an IpMoreInfoHandle, while Load and Save get their own listeners.
 * Each getter and setter pair converts between combo box indices or field text and the ints and
 * strings the bean uses.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.IpMoreInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadIpOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveIpOutInfoListener;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ECMX3000IpMoreInfoPane extends IpInfoPane {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the pane is built through the no-arg constructor; displayValues then returns
     * early and initListener is never called.
     */
    private ECMX3000IpMoreInfoBean ipInfoBean = null;

    /**
     * Created in initListener, so it stays null for a pane built without a bean.
     */
    private IpMoreInfoHandle ipMoreInfoHandle = null;

    public ECMX3000IpMoreInfoPane(ECMX3000IpMoreInfoBean ipInfoBean) {
        // Must come first: buildUI creates every widget that the following setUI, initListener and
        // displayValues calls touch.
        this();
        this.ipInfoBean = ipInfoBean;
        this.ipInfoBean.setUI(this);

        initListener();
        displayValues();
    }

    public ECMX3000IpMoreInfoPane() {
        buildUI();
    }

    public IpMoreInfoHandle getIPMoreHandle() {
        return ipMoreInfoHandle;
    }

    private void initListener() {
        // Only board type 1 gets a listener on the Multicast Set button; for any other type that
        // button does nothing.
        int externalBoardType = ipInfoBean.getExternalBoardType();
        // the multicast button is only active for the IP output board type
        if (externalBoardType == 1) {
            jbMultiSet.addActionListener(this);
        }

        ipMoreInfoHandle = new IpMoreInfoHandle(this);

        // Apply and Refresh go through actionPerformed, which matches their action commands; Load
        // and Save use separate listeners instead.
        jbApply.addActionListener(this); // apply button
        jbRefresh.addActionListener(this); // refresh button
        jbLoad.addActionListener(new LoadIpOutInfoListener(this)); // load
        // button
        jbSave.addActionListener(new SaveIpOutInfoListener(this)); // save
        // button
    }

    private void displayValues() {
        if (ipInfoBean == null) {
            return;
        }
        try {
            int externalBoardType = ipInfoBean.getExternalBoardType();
            // Only board type 1 copies bean values into the fields; any other type leaves every
            // widget at its built default.
            switch (externalBoardType) {
            case 1:
                displayIpOutValues();
                break;

            }
        } catch (NullPointerException npe) {
            // Printed and swallowed, so a missing value does not stop the pane from being
            // constructed.
            npe.printStackTrace();
        }
    }

    private void displayIpOutValues() {
        try {
            setOutProtocol(ipInfoBean.getOutProtocol());
            setOutStreamIp(ipInfoBean.getOutStreamIp());
            setOutTppu(ipInfoBean.getOutTppu());
            setOutStreamNetMask(ipInfoBean.getOutStreamNetMask());
            setOutTtl(ipInfoBean.getOutTtl());
            setOutStreamGateway(ipInfoBean.getOutStreamGateway());
            setOutTos(ipInfoBean.getOutTos());
            setOutStreamMac(ipInfoBean.getOutStreamMac());
            setOutGatewayMac(ipInfoBean.getOutGatewayMac());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    private void buildUI() {
        setLayout(new BorderLayout());
        JPanel ipOutPane = buildIpOutPane();

        JPanel buttonPane = buildButtonPane();
        add(ipOutPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

    }

    @Override
    public JPanel buildIpOutPane() {
        // Stacks the common settings panel (row 0) above the multicast panel (row 1), both in
        // column 0 and spanning 6 columns.
        JPanel ipOutPane = new JPanel();
        ipOutPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JPanel commoPanel = buildIpOutCommonPane();
        c.gridwidth = 6;
        c.gridx = 0;
        c.gridy = 0;
        ipOutPane.add(commoPanel, c);

        JPanel multicastSetPane = buildMulticastSetPane();
        c.gridwidth = 6;
        c.gridy = 1;
        ipOutPane.add(multicastSetPane, c);

        return ipOutPane;
    }

    private JPanel buildIpOutCommonPane() {
        JPanel commonPane = new JPanel();
        commonPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // fill BOTH stays set for every cell in this panel, because c is reused for all rows.
        c.fill = GridBagConstraints.BOTH;

        // The first row
        JLabel jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"), SwingConstants.LEFT);
        jlOutProtocol.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        commonPane.add(jlOutProtocol, c);
        // Index 0 is UDP and index 1 is RTP; getOutProtocol and setOutProtocol depend on this
        // order.
        jcbOutProtocol = new JComboBox<>();
        jcbOutProtocol.setPreferredSize(new Dimension(200, 20));
        jcbOutProtocol.addItem("UDP");
        jcbOutProtocol.addItem("RTP");
        c.gridx = 1;
        commonPane.add(jcbOutProtocol, c);

        JLabel jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), SwingConstants.LEFT);
        jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        commonPane.add(jlOutStreamIp, c);
        jifOutStreamIp = new JIpAddressField();
        jifOutStreamIp.setPreferredSize(new Dimension(200, 20));
        // Right-hand fields span 2 columns; each new row resets gridwidth to 1 so its left label
        // does not inherit the span.
        c.gridwidth = 2;
        c.gridx = 3;
        commonPane.add(jifOutStreamIp, c);

        // The second row
        JLabel jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"), SwingConstants.LEFT);
        jlOutTppu.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        commonPane.add(jlOutTppu, c);
        jcbOutTppu = new JComboBox<>();
        jcbOutTppu.setPreferredSize(new Dimension(200, 20));
        // Items are the strings "1" to "7"; getOutTppu and setOutTppu convert through this text
        // rather than through indices.
        jcbOutTppu.addItem("1");
        jcbOutTppu.addItem("2");
        jcbOutTppu.addItem("3");
        jcbOutTppu.addItem("4");
        jcbOutTppu.addItem("5");
        jcbOutTppu.addItem("6");
        jcbOutTppu.addItem("7");
        c.gridx = 1;
        commonPane.add(jcbOutTppu, c);

        JLabel jlOutStreamNetMask = new JLabel(languageSet.getLanProperty("Stream Netmask"), SwingConstants.LEFT);
        jlOutStreamNetMask.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        commonPane.add(jlOutStreamNetMask, c);
        jifOutStreamNetmask = new JIpAddressField();
        jifOutStreamNetmask.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        commonPane.add(jifOutStreamNetmask, c);

        // The third row
        JLabel jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"), SwingConstants.LEFT);
        jlOutTtl.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        commonPane.add(jlOutTtl, c);
        jnfOutTtl = new JNumberField(3, 0, 255);
        jnfOutTtl.setPreferredSize(new Dimension(200, 20));
        jnfOutTtl.setToolTipText("1~255");
        c.gridx = 1;
        commonPane.add(jnfOutTtl, c);

        JLabel jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), SwingConstants.LEFT);
        jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        commonPane.add(jlOutStreamGateway, c);
        jifOutStreamGateway = new JIpAddressField();
        jifOutStreamGateway.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 2;
        c.gridx = 3;
        commonPane.add(jifOutStreamGateway, c);

        // The forth row
        JLabel jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"), SwingConstants.LEFT);
        jlOutTos.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 3;
        commonPane.add(jlOutTos, c);
        // Five entries at indices 0 to 4, which getOutTos and setOutTos map one to one.
        jcbOutTos = new JComboBox<>();
        jcbOutTos.setPreferredSize(new Dimension(200, 20));
        jcbOutTos.addItem("Normal");
        jcbOutTos.addItem("Min Delay");
        jcbOutTos.addItem("Max Reliability");
        jcbOutTos.addItem("Max Throughput");
        jcbOutTos.addItem("Min Monetary Cost");
        c.gridx = 1;
        commonPane.add(jcbOutTos, c);

        JLabel jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), SwingConstants.LEFT);
        jlOutStreamMac.setPreferredSize(new Dimension(130, 20));
        c.gridx = 2;
        commonPane.add(jlOutStreamMac, c);
        jmfOutStreamMac = new JMacAddressField();
        jmfOutStreamMac.setPreferredSize(new Dimension(200, 20));
        // Display only: the stream MAC can be shown but not typed into.
        jmfOutStreamMac.setEditable(false);
        c.gridwidth = 2;
        c.gridx = 3;
        commonPane.add(jmfOutStreamMac, c);

        // The fifth row
        JLabel jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway MAC Address"), SwingConstants.LEFT);
        jlOutGatewayMac.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 4;
        commonPane.add(jlOutGatewayMac, c);
        // Editability of this field is switched by setOutGatewayMac, and getOutGatewayMac returns
        // null whenever it is read-only.
        jmfOutGatewayMac = new JMacAddressField();
        jmfOutGatewayMac.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 1;
        c.gridx = 1;
        commonPane.add(jmfOutGatewayMac, c);

        return commonPane;
    }

    private JPanel buildMulticastSetPane() {
        JPanel multicastSetPane = new JPanel();
        multicastSetPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlMulticastSet = new JLabel(languageSet.getLanProperty("Multicast"), SwingConstants.LEFT);
        jlMulticastSet.setPreferredSize(new Dimension(130, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        multicastSetPane.add(jlMulticastSet, c);

        jbMultiSet = new JButton(languageSet.getLanProperty("Set"));
        c.gridx = 1;
        multicastSetPane.add(jbMultiSet, c);

        // Blank 500-pixel filler after the button that widens the multicast row.
        JLabel temp = new JLabel("   ");
        temp.setPreferredSize(new Dimension(500, 20));
        c.gridwidth = 2;
        c.gridx = 2;
        multicastSetPane.add(temp, c);
        return multicastSetPane;
    }

    public JPanel buildButtonPane() {
        JPanel buttonPane = new JPanel();

        // The action commands "apply" and "refresh" are the exact strings actionPerformed
        // compares; renaming them breaks dispatch.
        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        jbApply.setActionCommand("apply");
        buttonPane.add(jbApply);
        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("refresh");
        buttonPane.add(jbRefresh);
        jbLoad = new JButton(languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        buttonPane.add(jbLoad);
        jbSave = new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        buttonPane.add(jbSave);
        return buttonPane;
    }

    @Override
    public int getOutProtocol() {
        // Any index other than 0, including -1 when nothing is selected, is reported as 1.
        int protocol = jcbOutProtocol.getSelectedIndex();
        if (protocol == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void setOutProtocol(int outProtocol) {
        // Any nonzero value, not just 1, selects RTP.
        if (outProtocol == 0) {
            jcbOutProtocol.setSelectedIndex(0);
        } else {
            jcbOutProtocol.setSelectedIndex(1);
        }
    }

    @Override
    public String getOutStreamGateway() {
        return jifOutStreamGateway.getIpAddress();
    }

    @Override
    public void setOutStreamGateway(String outStreamGateway) {
        jifOutStreamGateway.setIpAddress(outStreamGateway);
    }

    @Override
    public String getOutStreamIp() {
        return jifOutStreamIp.getIpAddress();
    }

    @Override
    public void setOutStreamIp(String outStreamIp) {
        jifOutStreamIp.setIpAddress(outStreamIp);
    }

    public String getOutStreamMac() {
        // Returns the raw trimmed text of the field, whatever it contains.
        return jmfOutStreamMac.getText().trim();
    }

    @Override
    public void setOutStreamMac(String outStreamMac) {
        jmfOutStreamMac.setMacAddress(outStreamMac);
    }

    public String getOutStreamNetMask() {
        return jifOutStreamNetmask.getIpAddress();
    }

    public void setOutStreamNetMask(String outStreamNetMask) {
        jifOutStreamNetmask.setIpAddress(outStreamNetMask);
    }

    @Override
    public int getOutTos() {
        // Indices 0 to 3 pass through unchanged; anything else, including -1 for no selection,
        // becomes 4.
        int tos = jcbOutTos.getSelectedIndex();
        switch (tos) {
        case 0:
            return 0;
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        default:
            return 4;
        }
    }

    @Override
    public void setOutTos(int outTos) {
        // Values outside 0 to 4 match no case and leave the current selection unchanged.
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
    }

    @Override
    public int getOutTppu() {
        // For example, item "3" returns 3; with no selection the item is null and Integer.parseInt
        // throws NumberFormatException.
        String tppu = (String) jcbOutTppu.getSelectedItem();
        return Integer.parseInt(tppu);
    }

    @Override
    public void setOutTppu(int outTppu) {
        // A value not in the list, such as 8, matches no item, and a non-editable JComboBox then
        // keeps its previous selection.
        jcbOutTppu.setSelectedItem(String.valueOf(outTppu));
    }

    public String getOutTtl() {
        // Returned as trimmed text even though the setter takes an int; an empty field gives "".
        return jnfOutTtl.getText().trim();
    }

    public void setOutTtl(int outTtl) {
        jnfOutTtl.setText(String.valueOf(outTtl));
    }

    @Override
    public String getOutGatewayMac() {
        // A read-only field means setOutGatewayMac received null or an empty string, so null is
        // returned instead of whatever text is left in the field.
        if (jmfOutGatewayMac.isEditable()) {
            return jmfOutGatewayMac.getText().trim();
        }
        return null;
    }

    @Override
    public void setOutGatewayMac(String outGatewayMac) {
        // a missing or empty gateway MAC leaves the field read-only
        if (outGatewayMac != null) {
            if (outGatewayMac.length() == 0) {
                // Only locks the field and leaves its old text in place; getOutGatewayMac hides
                // that text by returning null.
                jmfOutGatewayMac.setEditable(false);
            } else {
                jmfOutGatewayMac.setMacAddress(outGatewayMac);
                jmfOutGatewayMac.setEditable(true);
            }
        } else {
            jmfOutGatewayMac.setEditable(false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        // Apply and refresh are matched by action command; the multicast button has no command
        // set, so it is matched by its source object instead.
        if (command.equals("apply")) {
            // Always passes 0 to applyIpMoreInfos.
            ipMoreInfoHandle.applyIpMoreInfos(0);
        } else if (command.equals("refresh")) {
            ipMoreInfoHandle.refreshIpMoreInfos();
        } else if (event.getSource() == jbMultiSet) {
            ipMoreInfoHandle.setMulticastAction();
        }
    }

    public static void main(String[] args) {
        // Builds the pane with the no-arg constructor, so it shows only the layout, with no bean,
        // no button listeners and no loaded values.
        new PropertySet();

        JFrame frame = new JFrame("KKK");
        frame.getContentPane().add(new ECMX3000IpMoreInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public ECMX3000IpMoreInfoBean getIpInfoBean() {
        return ipInfoBean;
    }

}
