/*
 * Shows the IP settings of one board as a Swing panel, either as an IP output form or an Ethernet
 * input form, picked by the bean's external board type (1 for output, 2 for input) through a
 * CardLayout. The bean constructor builds every widget first, registers the pane on the bean,
 * wires the listeners and then copies the bean's values into the widgets. Most getters turn widget
 * state back into integer codes or address strings, and -1 (or null for strings) marks a field the
 * device does not report; most setters disable the widget when given that marker. Apply and
 * Refresh go to an IpMoreInfoHandle, while Load and Save go to BackupMgr4PM4001 with the bean's
 * producer. One shared GridBagConstraints is reused by every builder, so each placement depends on
 * the fields left by the one before it.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.IpMoreInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.MulticastSetListener;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.JMacAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 *
 * <p>
 * Description: Provides content display ui
 * </p>
 *
 */
@SuppressWarnings("unchecked")
public class PM4001IpInfoPane extends JPanel implements ActionListener,
	ItemListener {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Shared by all builder methods and never reset between components, so gridx, gridy and
     * gridwidth carry over from one add call to the next; the 5-pixel insets are set once in the
     * no-argument constructor.
     */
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
    private JLabel jlOutGatewayMac;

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

    /**
     * Combo selections are read and written by index or by item text, and the getters and setters
     * below map them to the device's integer codes.
     */
    private JComboBox jcbOutSource;
    private JComboBox jcbOutTppu;
    private JComboBox jcbOutProtocol;
    private JComboBox jcbOutTtl;
    private JComboBox jcbOutTos;
    private JComboBox jcbMode;
    private JComboBox jcbInProtocol;
    private JComboBox jcbInOutputSmoothing;

    private JIpAddressField jifOutStreamIp;
    private JIpAddressField jifOutStreamNetmask;
    private JIpAddressField jifOutStreamGateway;
    private JIpAddressField jifInMulticastIp;
    private JIpAddressField jifInStreamIp;
    private JIpAddressField jifInStreamNetmask;
    private JIpAddressField jifInStreamGateway;

    private JTextField jtfInMulticastUp;
    private JTextField jtfInTsBitRate;

    private JButton jbMultiSet;
    private JButton jbApply;
    private JButton jbRefresh;
    private JButton jbLoad;
    private JButton jbSave;

    private JMacAddressField jmfOutStreamMac;
    private JMacAddressField jmfOutGatewayMac;
    private JMacAddressField jmfInStreamMac;

    private JPanel ipInfoPane;

    /**
     * Created only in initListener, which only the bean constructor calls, so it stays null for a
     * pane built through the no-argument constructor.
     */
    private IpMoreInfoHandleIF ipMoreInfoHandleIF = null;

    /**
     * Read by setOutIpSource for the board type and function selection, and by Load/Save for the
     * producer, so it must be set before values are displayed.
     */
    private PM4001IpInfoBean ipMoreInfoBean = null;

    private PropertySet languageSet = null;
    /**
     * Last source code passed to setOutIpSource other than -1, or -1 until one arrives;
     * setCurOutSource can also overwrite it.
     */
    private int curOutSource = -1;

    /* constructors */
    public PM4001IpInfoPane(PM4001IpInfoBean ipMoreInfoBean) {
	// Builds every widget first, so the listener wiring and value display that follow find
	// non-null components.
	this();
	this.ipMoreInfoBean = ipMoreInfoBean;
	ipMoreInfoBean.setUI(this);
	// Must come after the bean is assigned, because initListener reads its board type to decide
	// which listeners to attach.
	initListener();
	displayValues(ipMoreInfoBean);
    }

    public PM4001IpInfoPane() {
	c = new GridBagConstraints();
	// These insets stay on c for every component placed by the builders.
	c.insets = new Insets(5, 5, 5, 5);

	// Every translated label is fetched from this instance, so it has to be ready before buildUI
	// runs.
	languageSet = PropertySet.getInstance();

	buildUI();
    }

    /**
     * Desc: Initializes listener
     */
    private void initListener() {
	ipMoreInfoHandleIF = new IpMoreInfoHandle(this);

	// The board type is read once here; a later change in the bean does not rewire the listeners.
	int externalBoardType = ipMoreInfoBean.getExternalBoardType();

	// source selection and multicast setup only apply to the ip output board
	if (externalBoardType == 1) {
	    // Only board type 1 gets the source-change listener and the multicast button handler, so
	    // for other types the source combo and the setup button raise no events here.
	    jcbOutSource.addItemListener(this);
	    MulticastSetListener setListener = new MulticastSetListener(this);
	    jbMultiSet.addActionListener(setListener);
	}

	// The four bottom buttons are wired for every board type, and all four go to actionPerformed.
	jbApply.addActionListener(this);
	jbRefresh.addActionListener(this);
	jbLoad.addActionListener(this);
	jbSave.addActionListener(this);
    }

    /**
     * Desc: Displays with specific ipMoreInfoBean infos
     *
     * @param ipMoreInfoBean
     */
    public void displayValues(PM4001IpInfoBean ipMoreInfoBean) {
	// A null bean leaves the widgets as they are.
	if (ipMoreInfoBean == null)
	    return;

	try {
	    int externalBoardType = ipMoreInfoBean.getExternalBoardType();

	    // Type 1 fills and shows the output card, type 2 the input card; any other type changes
	    // nothing, so the card already on screen stays, which is the output card when nothing has
	    // been shown yet because CardLayout starts on the first card added.
	    switch (externalBoardType) {
	    case 1:
		displayIpOutValues(ipMoreInfoBean);
		break;
	    case 2:
		displayIpInValues(ipMoreInfoBean);
		break;
	    }
	} catch (Exception e) {
	    // Any exception is printed and swallowed, so the widgets can be left partly filled with
	    // old and new values.
	    e.printStackTrace();
	}
    }

    /**
     * Desc: Builds whole content ui
     */
    private void buildUI() {
	// Cards fill the center and the button row sits along the bottom.
	setLayout(new BorderLayout());

	ipInfoPane = buildCenterPane();
	JPanel buttonPane = buildButtonPane();

	add(ipInfoPane, BorderLayout.CENTER);
	add(buttonPane, BorderLayout.SOUTH);
    }

    /**
     * Desc: Builds content center pane
     *
     * @return
     */
    private JPanel buildCenterPane() {
	JPanel ipOutPane = buildIpOutPane();
	JPanel ipInPane = buildIpInPane();

	JPanel pane = new JPanel();
	// The names given to the cards below must match the strings passed to showIpInfoUi.
	pane.setLayout(new CardLayout());

	pane.add(ipOutPane, "card with ip out pane");
	pane.add(ipInPane, "card with ip in pane");

	return pane;
    }

    /**
     * Desc: Builds content button pane
     *
     * @return
     */
    private JPanel buildButtonPane() {
	JPanel pane = new JPanel();

	// The action command is the untranslated key, so actionPerformed can compare commands whatever
	// the display language.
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
     * Desc: Builds ip output pane
     *
     * @return
     */
    private JPanel buildIpOutPane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	JPanel outIpCommonPane = buildOutIpInfoCommonPane();
	// Spanning six columns lets the common block and the multicast block sit as two full-width
	// rows of the output card.
	c.gridwidth = 6;
	c.gridx = 0;
	c.gridy = 0;
	pane.add(outIpCommonPane, c);

	JPanel outMultiPane = buildOutMultiPane();
	c.gridwidth = 6;
	c.gridx = 0;
	c.gridy = 1;
	pane.add(outMultiPane, c);

	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("IP Output")));

	return pane;
    }

    /**
     * Desc: Builds ip input pane
     *
     * @return
     */
    private JPanel buildIpInPane() {
	JPanel pane = new JPanel();

	pane.setLayout(new GridBagLayout());

	// line 1
	// in multicast ip
	jlInMulticastIp = new JLabel(
		languageSet.getLanProperty("Multicast IP"), SwingConstants.LEFT);
	jlInMulticastIp.setPreferredSize(new Dimension(135, 20));
	// In this form, rows put a label in column 0, a field spanning columns 1-2, a second label in
	// column 3 and a field in column 4.
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jlInMulticastIp, c);

	jifInMulticastIp = new JIpAddressField();
	jifInMulticastIp.setPreferredSize(new Dimension(210, 20));
	// The field spans two columns, so gridwidth is put back to 1 before the next label is placed.
	c.gridwidth = 2;
	c.gridx = 1;
	pane.add(jifInMulticastIp, c);

	// in multicast up
	jlInMulticastUp = new JLabel(
		languageSet.getLanProperty("Multicast UDP Port"),
		SwingConstants.LEFT);
	jlInMulticastUp.setPreferredSize(new Dimension(110, 20));
	c.gridwidth = 1;
	c.gridx = 3;
	pane.add(jlInMulticastUp, c);

	jtfInMulticastUp = new JTextField();
	jtfInMulticastUp.setPreferredSize(new Dimension(120, 20));
	// Inherits gridwidth 1 and gridy 0 from the label just placed.
	c.gridx = 4;
	pane.add(jtfInMulticastUp, c);

	// line 2
	// in stream ip
	jlInStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),
		SwingConstants.LEFT);
	jlInStreamIp.setPreferredSize(new Dimension(135, 20));
	c.gridx = 0;
	// Starts the second row; gridwidth is still 1 from the previous field, which a label in column
	// 0 needs.
	c.gridy = 1;
	pane.add(jlInStreamIp, c);

	jifInStreamIp = new JIpAddressField();
	jifInStreamIp.setPreferredSize(new Dimension(210, 20));
	c.gridwidth = 2;
	c.gridx = 1;
	pane.add(jifInStreamIp, c);

	// in protocol
	jlInProtocol = new JLabel(languageSet.getLanProperty("Protocol"),
		SwingConstants.LEFT);
	jlInProtocol.setPreferredSize(new Dimension(110, 20));
	c.gridwidth = 1;
	c.gridx = 3;
	pane.add(jlInProtocol, c);

	jcbInProtocol = new JComboBox();
	jcbInProtocol.setPreferredSize(new Dimension(120, 20));
	jcbInProtocol.addItem("UDP");
	jcbInProtocol.addItem("RTP");
	c.gridx = 4;
	pane.add(jcbInProtocol, c);

	// line 3
	// in stream netmask
	jlInStreamNetmask = new JLabel(
		languageSet.getLanProperty("Stream Netmask"),
		SwingConstants.LEFT);
	jlInStreamNetmask.setPreferredSize(new Dimension(135, 20));
	c.gridx = 0;
	c.gridy = 2;
	pane.add(jlInStreamNetmask, c);

	jifInStreamNetmask = new JIpAddressField();
	jifInStreamNetmask.setPreferredSize(new Dimension(210, 20));
	c.gridwidth = 2;
	c.gridx = 1;
	pane.add(jifInStreamNetmask, c);

	// in smoothing
	jlInOutputSmoothing = new JLabel(languageSet
		.getLanProperty("In_smoothing"), SwingConstants.LEFT);
	jlInOutputSmoothing.setPreferredSize(new Dimension(110, 20));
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

	// line4
	// in stream gateway
	jlInStreamGateway = new JLabel(languageSet
		.getLanProperty("Stream Gateway"), SwingConstants.LEFT);
	jlInStreamGateway.setPreferredSize(new Dimension(135, 20));
	c.gridx = 0;
	c.gridy = 3;
	pane.add(jlInStreamGateway, c);

	jifInStreamGateway = new JIpAddressField();
	jifInStreamGateway.setPreferredSize(new Dimension(210, 20));
	c.gridwidth = 2;
	c.gridx = 1;
	pane.add(jifInStreamGateway, c);

	// in ts bit rate
	jlInTsBitRate = new JLabel(
		languageSet.getLanProperty("TS Bit Rate"), SwingConstants.LEFT);
	jlInTsBitRate.setPreferredSize(new Dimension(110, 20));
	c.gridwidth = 1;
	c.gridx = 3;
	pane.add(jlInTsBitRate, c);

	jtfInTsBitRate = new JTextField();
	jtfInTsBitRate.setPreferredSize(new Dimension(120, 20));
	c.gridx = 4;
	pane.add(jtfInTsBitRate, c);

	// line5
	// in stream mac
	jlInStreamMac = new JLabel(languageSet
		.getLanProperty("Stream MAC Address"), SwingConstants.LEFT);
	jlInStreamMac.setPreferredSize(new Dimension(135, 20));
	c.gridx = 0;
	c.gridy = 4;
	pane.add(jlInStreamMac, c);

	jmfInStreamMac = new JMacAddressField();
	jmfInStreamMac.setPreferredSize(new Dimension(210, 20));
	// The input MAC is shown only and cannot be edited, and no getter reads it back.
	jmfInStreamMac.setEditable(false);
	c.gridwidth = 2;
	c.gridx = 1;
	pane.add(jmfInStreamMac, c);

	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("Ethernet Input")));

	return pane;
    }

    /**
     * Desc: Builds common part of ip out info
     *
     * @return
     */
    private JPanel buildOutIpInfoCommonPane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	// line1
	// out source
	jlOutSource = new JLabel(languageSet.getLanProperty("Source"),
		SwingConstants.LEFT);
	jlOutSource.setPreferredSize(new Dimension(120, 20));
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jlOutSource, c);

	jcbOutSource = new JComboBox();
	jcbOutSource.setPreferredSize(new Dimension(150, 20));
	// Only these three items are added here; getOutIpSource and setOutIpSource also use the labels
	// "IP" and "Mux TS", which can only be selected if they are in the combo.
	jcbOutSource.addItem("ASI Input");
	jcbOutSource.addItem("Tuner");
	jcbOutSource.addItem("CI Descramble");
	c.gridx = 1;
	pane.add(jcbOutSource, c);

	// out stream ip
	jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),
		SwingConstants.LEFT);
	jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
	c.gridx = 2;
	pane.add(jlOutStreamIp, c);

	jifOutStreamIp = new JIpAddressField();
	jifOutStreamIp.setPreferredSize(new Dimension(238, 20));
	c.gridwidth = 2;
	c.gridx = 3;
	pane.add(jifOutStreamIp, c);

	// line2
	// out tppu
	jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"),
		SwingConstants.LEFT);
	jlOutTppu.setPreferredSize(new Dimension(120, 20));
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 1;
	pane.add(jlOutTppu, c);

	jcbOutTppu = new JComboBox();
	jcbOutTppu.setPreferredSize(new Dimension(150, 20));
	// Items are strings "1" to "7", parsed back with Integer.parseInt in getOutTppu and matched by
	// text in setOutTppu.
	jcbOutTppu.addItem("1");
	jcbOutTppu.addItem("2");
	jcbOutTppu.addItem("3");
	jcbOutTppu.addItem("4");
	jcbOutTppu.addItem("5");
	jcbOutTppu.addItem("6");
	jcbOutTppu.addItem("7");
	c.gridx = 1;
	pane.add(jcbOutTppu, c);

	// out stream netmask
	jlOutStreamNetmask = new JLabel(languageSet
		.getLanProperty("Stream Netmask"), SwingConstants.LEFT);
	jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
	c.gridwidth = 1;
	c.gridx = 2;
	pane.add(jlOutStreamNetmask, c);

	jifOutStreamNetmask = new JIpAddressField();
	jifOutStreamNetmask.setPreferredSize(new Dimension(238, 20));
	c.gridwidth = 2;
	c.gridx = 3;
	pane.add(jifOutStreamNetmask, c);

	// line3
	// out protocol
	jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"),
		SwingConstants.LEFT);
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

	// out stream gateway
	jlOutStreamGateway = new JLabel(languageSet
		.getLanProperty("Stream Gateway"), SwingConstants.LEFT);
	jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
	c.gridx = 2;
	pane.add(jlOutStreamGateway, c);

	jifOutStreamGateway = new JIpAddressField();
	jifOutStreamGateway.setPreferredSize(new Dimension(238, 20));
	c.gridwidth = 2;
	c.gridx = 3;
	pane.add(jifOutStreamGateway, c);

	// line4
	// out ttl
	jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"),
		SwingConstants.LEFT);
	jlOutTtl.setPreferredSize(new Dimension(120, 20));
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 3;
	pane.add(jlOutTtl, c);

	jcbOutTtl = new JComboBox();
	jcbOutTtl.setPreferredSize(new Dimension(150, 20));
	// TTL items are strings "1" to "5", handled the same way as the packets-per-UDP combo.
	jcbOutTtl.addItem("1");
	jcbOutTtl.addItem("2");
	jcbOutTtl.addItem("3");
	jcbOutTtl.addItem("4");
	jcbOutTtl.addItem("5");
	c.gridx = 1;
	pane.add(jcbOutTtl, c);

	// out stream mac
	jlOutStreamMac = new JLabel(languageSet
		.getLanProperty("Stream MAC Address"), SwingConstants.LEFT);
	jlOutStreamMac.setPreferredSize(new Dimension(130, 20));
	c.gridx = 2;
	pane.add(jlOutStreamMac, c);

	jmfOutStreamMac = new JMacAddressField();
	jmfOutStreamMac.setPreferredSize(new Dimension(238, 20));
	jmfOutStreamMac.setEditable(false);
	c.gridwidth = 2;
	c.gridx = 3;
	pane.add(jmfOutStreamMac, c);

	// line5
	// out tos
	jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"),
		SwingConstants.LEFT);
	jlOutTos.setPreferredSize(new Dimension(120, 20));
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 4;
	pane.add(jlOutTos, c);

	jcbOutTos = new JComboBox();
	jcbOutTos.setPreferredSize(new Dimension(150, 20));
	// The item order gives the type-of-service codes 0 to 4 used by getOutTos and setOutTos.
	jcbOutTos.addItem("Normal");
	jcbOutTos.addItem("MIN DELAY");
	jcbOutTos.addItem("MAX THROUGHPUT");
	jcbOutTos.addItem("MAX RELIABILITY");
	jcbOutTos.addItem("MIN MONETARY COST");
	c.gridx = 1;
	pane.add(jcbOutTos, c);

	// out gateway mac
	jlOutGatewayMac = new JLabel("Gateway Mac Address",
		SwingConstants.LEFT);
	jlOutGatewayMac.setPreferredSize(new Dimension(130, 20));
	c.gridx = 2;
	pane.add(jlOutGatewayMac, c);

	// Left editable here; get/setOutGatewayMac use editability as the flag for whether the device
	// reports a gateway MAC.
	jmfOutGatewayMac = new JMacAddressField();
	jmfOutGatewayMac.setPreferredSize(new Dimension(238, 20));
	c.gridwidth = 2;
	c.gridx = 3;
	pane.add(jmfOutGatewayMac, c);

	// An empty title draws a plain frame around the block.
	pane.setBorder(BorderFactory.createTitledBorder(""));

	return pane;
    }

    /**
     * Desc: Builds multicast part of ip out info
     *
     * @return
     */
    private JPanel buildOutMultiPane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	// out mode
	jlMode = new JLabel("Mode", SwingConstants.LEFT);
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

	// out multicast setup
	jbMultiSet = new JButton("Multi-/Unicast Setup");
	jbMultiSet.setPreferredSize(new Dimension(160, 24));
	c.gridx = 2;
	pane.add(jbMultiSet, c);

	// An empty spacer in columns 4-5 that pads the row so it lines up with the wider common block
	// above.
	JLabel temp = new JLabel();
	temp.setPreferredSize(new Dimension(208, 20));
	c.gridwidth = 2;
	c.gridx = 4;
	pane.add(temp, c);

	// Titled outer border with a zero-inset empty inner border, so the frame hugs the content.
	Border border1 = BorderFactory.createEmptyBorder(0, 0, 0, 0);
	TitledBorder border2 = BorderFactory.createTitledBorder("");
	pane.setBorder(BorderFactory.createCompoundBorder(border2, border1));

	return pane;
    }

    /**
     * Desc: Displays ip out infos
     *
     * @param ipMoreInfoBean
     */
    private void displayIpOutValues(PM4001IpInfoBean ipMoreInfoBean) {
	setIpOutInfos(ipMoreInfoBean);
	// Values are filled in before the card is brought to the front.
	showIpInfoUi("card with ip out pane");
    }

    /**
     * Desc: Sets detail values of ip out ui
     *
     * @param ipMoreInfoBean
     */
    private void setIpOutInfos(PM4001IpInfoBean ipMoreInfoBean) {
	// The source goes first; setOutIpSource reads the bean's board type and function selection,
	// and the other setters do not depend on it.
	setOutIpSource(ipMoreInfoBean.getOutIpSource());
	setOutStreamIp(ipMoreInfoBean.getOutStreamIp());
	setOutTppu(ipMoreInfoBean.getOutTppu());
	setOutStreamNetmask(ipMoreInfoBean.getOutStreamNetmask());
	setOutProtocol(ipMoreInfoBean.getOutProtocol());
	setOutStreamGateway(ipMoreInfoBean.getOutStreamGateway());
	setOutTtl(ipMoreInfoBean.getOutTtl());
	setOutStreamMac(ipMoreInfoBean.getOutStreamMac());
	setOutTos(ipMoreInfoBean.getOutTos());
	setOutGatewayMac(ipMoreInfoBean.getOutGatewayMac());
	setOutIpMode(ipMoreInfoBean.getOutIpMode());
    }

    /**
     * Desc: Displays ip in infos
     *
     * @param ipMoreInfoBean
     */
    private void displayIpInValues(PM4001IpInfoBean ipMoreInfoBean) {
	setIpInInfos(ipMoreInfoBean);
	showIpInfoUi("card with ip in pane");
    }

    /**
     * Desc: Sets detail values
     *
     * @param ipMoreInfoBean
     */
    private void setIpInInfos(PM4001IpInfoBean ipMoreInfoBean) {
	// Each setter handles its own marker value (-1 or null), so fields the device does not report
	// are disabled or left as they were.
	setInMulticastIp(ipMoreInfoBean.getInMulticastIp());
	setInMulticastUp(ipMoreInfoBean.getInMulticastUp());
	setInStreamIp(ipMoreInfoBean.getInStreamIp());
	setInProtocol(ipMoreInfoBean.getInProtocol());
	setInStreamNetmask(ipMoreInfoBean.getInStreamNetmask());
	setInOutputSmoothing(ipMoreInfoBean.getInOutputSmoothing());
	setInStreamGateway(ipMoreInfoBean.getInStreamGateway());
	setInTsBitRate(ipMoreInfoBean.getInTsBitRate());
	setInStreamMac(ipMoreInfoBean.getInStreamMac());
    }

    /**
     * Desc: Returns the out source code of the selected combox item
     *
     * @return
     */
    public int getOutIpSource() {
	// A disabled combo returns -1; otherwise "ASI Input" gives 0, "Tuner" 1, "IP" 2, "Mux TS" 4,
	// and any other text, including "CI Descramble", falls through to 3.
	if (jcbOutSource.isEnabled()) {
	    String outIpSource = (String) jcbOutSource.getSelectedItem();
	    if (outIpSource.equals("ASI Input")) {
		return 0;
	    } else if (outIpSource.equals("Tuner")) {
		return 1;
	    } else if (outIpSource.equals("IP")) {
		return 2;
	    } else if (outIpSource.equals("Mux TS")) {
		return 4;
	    } else {
		return 3;
	    }
	} else {
	    return -1;
	}
    }

    /**
     * Desc: Sets combox outsource selected item
     *
     * @param outIpSource
     */
    public void setOutIpSource(int outIpSource) {
	// -1 disables the combo and leaves curOutSource untouched; any other code is recorded in
	// curOutSource and the combo is enabled, but only codes 0-4 are handed to SourceSelect with
	// the matching label, so a code such as 7 leaves the selection unchanged.
	if (outIpSource == -1) {
	    jcbOutSource.setEnabled(false);
	} else {
	    int externalBoardType = ipMoreInfoBean.getExternalBoardType();
	    int functionSelection = ipMoreInfoBean.getFunctionSelection();
	    curOutSource = outIpSource;
	    switch (outIpSource) {
	    case 0:
		SourceSelect.sourceHandleBy(externalBoardType,
			functionSelection, this.jcbOutSource, "ASI Input");
		break;
	    case 1:
		SourceSelect.sourceHandleBy(externalBoardType,
			functionSelection, this.jcbOutSource, "Tuner");
		break;
	    case 2:
		SourceSelect.sourceHandleBy(externalBoardType,
			functionSelection, this.jcbOutSource, "IP");
		break;
	    case 3:
		SourceSelect.sourceHandleBy(externalBoardType,
			functionSelection, this.jcbOutSource, "CI Descramble");
		break;
	    case 4:
		SourceSelect.sourceHandleBy(externalBoardType,
			functionSelection, this.jcbOutSource, "Mux TS");
		break;
	    }
	    jcbOutSource.setEnabled(true);
	}
    }

    /**
     * Desc: Returns combox dest mode selected index
     *
     * @return
     */
    public int getOutIpMode() {
	// Index 0 maps to 0 and any other index, including -1 when nothing is selected, maps to 1; a
	// disabled combo reports -1.
	if (jcbMode.isEnabled()) {
	    int mode = jcbMode.getSelectedIndex();
	    if (mode == 0) {
		return 0;
	    }
	    return 1;
	} else {
	    return -1;
	}
    }

    /**
     * Desc: Sets combox dest mode selected index
     *
     * @param outIpMode
     */
    public void setOutIpMode(int outIpMode) {
	// Values other than -1, 0 and 1 keep the current selection and still enable the combo.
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
     * Desc: Returns combox dest protocol selected index
     *
     * @return
     */
    public int getOutProtocol() {
	// Same rule as the mode: index 0 gives 0, anything else gives 1, and disabled gives -1.
	if (jcbOutProtocol.isEnabled()) {
	    int outProtocol = jcbOutProtocol.getSelectedIndex();
	    if (outProtocol == 0) {
		return 0;
	    }
	    return 1;
	} else {
	    return -1;
	}
    }

    /**
     * Desc: Sets combox dest protocol selected index
     *
     * @param outProtocol
     */
    public void setOutProtocol(int outProtocol) {
	if (outProtocol == -1) {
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
     * Desc: Returns text content of jifOutStreamGateway
     *
     * @return
     */
    public String getOutStreamGateway() {
	// Gateway, IP and netmask fields have no marker value and are always read and written through
	// the IP field.
	return jifOutStreamGateway.getIpAddress();
    }

    /**
     * Desc: Sets text content of jifOutStreamGateway
     *
     * @param outStreamGateway
     */
    public void setOutStreamGateway(String outStreamGateway) {
	jifOutStreamGateway.setIpAddress(outStreamGateway);
    }

    /**
     * Desc: Returns dest stream ip address
     *
     * @return
     */
    public String getOutStreamIp() {
	return jifOutStreamIp.getIpAddress();
    }

    /**
     * Desc: Sets dest stream ip address
     *
     * @param outStreamIp
     */
    public void setOutStreamIp(String outStreamIp) {
	jifOutStreamIp.setIpAddress(outStreamIp);
    }

    /**
     * Desc: Returns dest stream mac address
     *
     * @return
     */
    public String getOutStreamMac() {
	// Returns the field's raw text, while getOutGatewayMac goes through getMacAddress.
	return jmfOutStreamMac.getText();
    }

    /**
     * Desc: Sets dest stream mac address
     *
     * @param outStreamMac
     */
    public void setOutStreamMac(String outStreamMac) {
	// A null address keeps whatever the field showed before.
	if (outStreamMac != null) {
	    jmfOutStreamMac.setMacAddress(outStreamMac);
	}
    }

    /**
     * Desc: Returns dest stream netmask
     *
     * @return
     */
    public String getOutStreamNetmask() {
	return jifOutStreamNetmask.getIpAddress();
    }

    /**
     * Desc: Sets dest stream netmask
     *
     * @param outStreamNetmask
     */
    public void setOutStreamNetmask(String outStreamNetmask) {
	jifOutStreamNetmask.setIpAddress(outStreamNetmask);
    }

    /**
     * Desc: Returns combox tos selected index
     *
     * @return
     */
    public int getOutTos() {
	// Indices 0-3 come back unchanged, and anything else, meaning 4 or -1 with no selection,
	// returns 4; a disabled combo gives -1.
	if (jcbOutTos.isEnabled()) {
	    int outTos = jcbOutTos.getSelectedIndex();
	    if (outTos == 0) {
		return 0;
	    } else if (outTos == 1) {
		return 1;
	    } else if (outTos == 2) {
		return 2;
	    } else if (outTos == 3) {
		return 3;
	    }

	    return 4;
	} else {
	    return -1;
	}
    }

    /**
     * Desc: Sets combox tos selected index
     *
     * @param outTos
     */
    public void setOutTos(int outTos) {
	if (outTos == -1) {
	    jcbOutTos.setEnabled(false);
	} else {
	    // Codes outside 0-4 leave the selection as it was but still enable the combo.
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
     * Desc: Returns the selected TS packets per UDP value
     *
     * @return
     */
    public int getOutTppu() {
	if (jcbOutTppu.isEnabled()) {
	    // The selected text is parsed, so "7" yields 7; the combo holds only numeric strings.
	    int outTppu = Integer.parseInt((String) jcbOutTppu
		    .getSelectedItem());
	    return outTppu;
	} else {
	    return -1;
	}
    }

    /**
     * Desc: Selects the TS packets per UDP value
     *
     * @param outTppu
     */
    public void setOutTppu(int outTppu) {
	if (outTppu == -1) {
	    jcbOutTppu.setEnabled(false);
	} else {
	    // Selects by text, so setOutTppu(8) finds no "8" and leaves the selection unchanged on
	    // this non-editable combo, yet still enables it.
	    jcbOutTppu.setSelectedItem(String.valueOf(outTppu));
	    jcbOutTppu.setEnabled(true);
	}
    }

    /**
     * Desc: Returns the selected ttl value
     *
     * @return
     */
    public int getOutTtl() {
	if (jcbOutTtl.isEnabled()) {
	    int outTtl = Integer.parseInt((String) jcbOutTtl.getSelectedItem());
	    return outTtl;
	} else {
	    return -1;
	}
    }

    /**
     * Desc: Selects the ttl value
     *
     * @param outTtl
     */
    public void setOutTtl(int outTtl) {
	if (outTtl == -1) {
	    jcbOutTtl.setEnabled(false);
	} else {
	    // Same matching as setOutTppu; a TTL outside 1-5 leaves the selection as it was.
	    jcbOutTtl.setSelectedItem(String.valueOf(outTtl));
	    jcbOutTtl.setEnabled(true);
	}
    }

    /**
     * Desc: Returns dest gateway mac address
     *
     * @return
     */
    public String getOutGatewayMac() {
	// Editability is the presence flag, so a field disabled by setOutGatewayMac(null) returns null
	// rather than its stale text.
	if (jmfOutGatewayMac.isEditable()) {
	    return jmfOutGatewayMac.getMacAddress();
	} else {
	    return null;
	}
    }

    /**
     * Desc: Sets dest gateway mac address
     *
     * @param outGatewayMac
     */
    public void setOutGatewayMac(String outGatewayMac) {
	// null turns editing off and keeps the old address on screen; a real address is written first
	// and then editing is turned back on.
	if (outGatewayMac == null) {
	    jmfOutGatewayMac.setEditable(false);
	} else {
	    jmfOutGatewayMac.setMacAddress(outGatewayMac);
	    jmfOutGatewayMac.setEditable(true);
	}
    }

    /**
     * Desc: Returns source multicast ip
     *
     * @return
     */
    public String getInMulticastIp() {
	return jifInMulticastIp.getIpAddress();
    }

    /**
     * Desc: Sets source multicast ip
     *
     * @param inMulticastIp
     */
    public void setInMulticastIp(String inMulticastIp) {
	jifInMulticastIp.setIpAddress(inMulticastIp);
    }

    /**
     * Desc: Returns source multicast udp port value
     *
     * @return
     */
    public String getInMulticastUp() {
	// Returns the trimmed text as typed, so it can be non-numeric or empty, while the setter takes
	// an int; a disabled field gives null.
	if (jtfInMulticastUp.isEnabled()) {
	    return jtfInMulticastUp.getText().trim();
	} else {
	    return null;
	}
    }

    /**
     * Desc: Sets source multicast udp port value
     *
     * @param inMulticastUp
     */
    public void setInMulticastUp(int inMulticastUp) {
	if (inMulticastUp == -1) {
	    jtfInMulticastUp.setEnabled(false);
	} else {
	    // For example 1234 becomes the text "1234" and the field is enabled.
	    jtfInMulticastUp.setText(String.valueOf(inMulticastUp));
	    jtfInMulticastUp.setEnabled(true);
	}
    }

    /**
     * Desc: Returns combox in output smoothing
     *
     * @return
     */
    public int getInOutputSmoothing() {
	if (jcbInOutputSmoothing.isEnabled()) {
	    // Index 0 gives 0 and index 2 gives 2; everything else, meaning 1 or -1 with no selection,
	    // gives 1, and a disabled combo gives -1.
	    int index = jcbInOutputSmoothing.getSelectedIndex();
	    if (index == 0) {
		return 0;
	    }
	    if (index == 2) {
		return 2;
	    }
	    return 1;
	} else {
	    return -1;
	}
    }

    /**
     * Desc: Sets combox in output smoothing
     *
     * @param inOutputSmoothing
     */
    public void setInOutputSmoothing(int inOutputSmoothing) {
	if (inOutputSmoothing == -1) {
	    jcbInOutputSmoothing.setEnabled(false);
	} else {
	    // Codes other than 0-2 keep the current selection but enable the combo.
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
     * Desc: Returns source protocol combox selected index
     *
     * @return
     */
    public int getInProtocol() {
	if (jcbInProtocol.isEnabled()) {
	    // Index 0 gives 0, any other index gives 1, and disabled gives -1, mirroring the output
	    // protocol.
	    int inProtocol = jcbInProtocol.getSelectedIndex();
	    if (inProtocol == 0) {
		return 0;
	    }
	    return 1;
	} else {
	    return -1;
	}
    }

    /**
     * Desc: Sets source protocol combox selected index
     *
     * @param inProtocol
     */
    public void setInProtocol(int inProtocol) {
	if (inProtocol == -1) {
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

    /**
     * Desc: Returns source stream gateway
     *
     * @return
     */
    public String getInStreamGateway() {
	return jifInStreamGateway.getIpAddress();
    }

    /**
     * Desc: Sets source stream gateway
     *
     * @param inStreamGateway
     */
    public void setInStreamGateway(String inStreamGateway) {
	jifInStreamGateway.setIpAddress(inStreamGateway);
    }

    /**
     * Desc: Returns source stream ip value
     *
     * @return
     */
    public String getInStreamIp() {
	return jifInStreamIp.getIpAddress();
    }

    /**
     * Desc: Sets source stream ip value
     *
     * @param inStreamIp
     */
    public void setInStreamIp(String inStreamIp) {
	jifInStreamIp.setIpAddress(inStreamIp);
    }

    /**
     * Desc: Sets source stream mac address
     *
     * @param inStreamMac
     */
    public void setInStreamMac(String inStreamMac) {
	// null keeps the previously shown address.
	if (inStreamMac != null) {
	    jmfInStreamMac.setMacAddress(inStreamMac);
	}
    }

    /**
     * Desc: Returns source stream netmask value
     *
     * @return
     */
    public String getInStreamNetmask() {
	return jifInStreamNetmask.getIpAddress();
    }

    /**
     * Desc: Sets source stream netmask value
     *
     * @param inStreamNetmask
     */
    public void setInStreamNetmask(String inStreamNetmask) {
	jifInStreamNetmask.setIpAddress(inStreamNetmask);
    }

    /**
     *
     * Desc: Returns source ts bit rate value
     *
     * @return
     */
    public String getInTsBitRate() {
	// Like the multicast port, this is the trimmed text, or null when the field is disabled.
	if (jtfInTsBitRate.isEnabled()) {
	    return jtfInTsBitRate.getText().trim();
	} else {
	    return null;
	}
    }

    /**
     * Desc: Sets source ts bit rate value
     *
     * @param inTsBitRate
     */
    public void setInTsBitRate(int inTsBitRate) {
	if (inTsBitRate == -1) {
	    jtfInTsBitRate.setEnabled(false);
	} else {
	    // For example 38000 is shown as "38000" and the field is enabled.
	    jtfInTsBitRate.setText(String.valueOf(inTsBitRate));
	    jtfInTsBitRate.setEnabled(true);
	}
    }

    /**
     * Desc: 显示输入或者输出界面。
     *
     * @param cardName
     */
    private void showIpInfoUi(String cardName) {
	// The cast relies on buildCenterPane having given ipInfoPane a CardLayout.
	CardLayout cl = (CardLayout) (ipInfoPane.getLayout());
	cl.show(ipInfoPane, cardName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	// Apply and Refresh are matched by action command, and Load and Save by event source; the
	// checks are separate if statements, so both groups are tested for every event.
	String command = e.getActionCommand();

	if (command.equals(jbApply.getActionCommand())) {
	    ipMoreInfoHandleIF.applyAction();
	} else if (command.equals(jbRefresh.getActionCommand())
		&& jbRefresh.isEnabled()) {
	    // The button stays disabled while refreshAction runs synchronously on this thread, and the
	    // isEnabled test above turns away an event that arrives while it is off.
	    jbRefresh.setEnabled(false); // avoid repeat refresh
	    ipMoreInfoHandleIF.refreshAction();
	    jbRefresh.setEnabled(true);
	}

	if (e.getSource() == jbLoad) {
	    // The bean's producer is cast to PM4001ContentBeanProducer, so a producer of another type
	    // makes the cast throw ClassCastException.
	    BackupMgr4PM4001.getInstance().loadFile(this,
		    (PM4001ContentBeanProducer) ipMoreInfoBean.getProducerIF());
	}

	if (e.getSource() == jbSave) {
	    BackupMgr4PM4001.getInstance().saveFile(this,
		    (PM4001ContentBeanProducer) ipMoreInfoBean.getProducerIF());
	}
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
	// One selection change fires a DESELECTED and a SELECTED event, so filtering on SELECTED runs
	// the handler once per change.
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    ipMoreInfoHandleIF.ipOutSourceChange();
	}
    }

    public static void main(String[] args) {
	// A PropertySet is created before the pane asks PropertySet.getInstance() for its labels.
	new PropertySet();

	JFrame frame = new JFrame();
	// The no-argument constructor attaches no bean and no listeners and fills no values, so this
	// shows only the empty layout with the output card in front.
	frame.getContentPane().add(new PM4001IpInfoPane());
	frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	frame.pack();
	frame.setVisible(true);
    }

    /**
     * @return the curOutSource
     */
    public int getCurOutSource() {
	// Returns the last source code recorded by setOutIpSource or set through setCurOutSource, or
	// -1 if neither has run.
	return curOutSource;
    }

    /**
     * @param curOutSource
     *            the curOutSource to set
     */
    public void setCurOutSource(int curOutSource) {
	this.curOutSource = curOutSource;
    }

    /**
     * getIpMoreInfoBean
     *
     * @return
     */
    public PM4001IpInfoBean getIpMoreInfoBean() {
	// Returns the bean passed to the constructor, or null for a pane built without one.
	return ipMoreInfoBean;
    }
}
