/*
 * Builds a Swing panel that shows and edits the IP output or IP input settings held in a
 * PM4000IpMoreInfoBean. The bean constructor first builds both sub-panes and the button row, then
 * hands itself to the bean, wires listeners and copies the bean's values into the fields. Board
 * type 1 fills and shows the output pane, and type 2 fills and shows the input pane. The public
 * getters and setters convert between the bean's integer codes and the combo indices or labels,
 * and pass IP addresses as strings. Button clicks and output source changes go to an
 * IpMoreInfoHandle or to a new BackupMgr4Pm4000.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.IpMoreInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.MulticastSetListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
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

import org.apache.log4j.Logger;

/**
 * Ip oiutput/input infos setting UI
 * */
public class PM4000IpMoreInfoPane extends JPanel implements ItemListener,
		ActionListener {
	
	/**
	 * Records output source changes and Apply and Refresh clicks at info level.
	 */
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * One constraints object is shared by every build method, and any field not reset keeps its
	 * last value. After jtfInMulticastUp is placed with gridwidth 1, the next label on row 1 still
	 * spans one column without setting it again.
	 */
	private GridBagConstraints c = null;

	/* Ip Output source,ip,net mask,gateway and so on. */
	private JLabel jlOutSource, jlOutStreamIp, jlOutStreamNetmask,
			jlOutStreamGateway, jlOutStreamMac, jlOutTppu, jlOutProtocol,
			jlOutTtl, jlOutTos;
	/* Multicast ip,udp etc. */
	private JLabel jlMode, jlInMulticastIp, jlInMulticastUp;
	/* Ip input udpip,gateway etc.s */
	private JLabel jlInStreamIp, jlInProtocol, jlInStreamNetmask,
			jlInOutputSmoothing, jlInStreamGateway, jlInTsBitRate,
			jlInStreamMac;

	/**
	 * Each getter turns the selected index or text of these combos into an integer code, and each
	 * setter turns a code back into a selection.
	 */
	private JComboBox jcbOutSource, jcbOutTppu, jcbOutProtocol, jcbOutTtl,
			jcbOutTos, jcbMode;
	private JComboBox jcbInProtocol, jcbInOutputSmoothing;

	/**
	 * These fields are read and written as address strings through getIpAddress and setIpAddress.
	 */
	private JIpAddressField jifOutStreamIp, jifOutStreamNetmask,
			jifOutStreamGateway;
	private JIpAddressField jifInMulticastIp, jifInStreamIp, jifInStreamNetmask,
			jifInStreamGateway;
	/**
	 * The multicast port and bit rate fields are parsed as integers on read, and the MAC field is
	 * disabled.
	 */
	private JTextField jtfOutStreamMac, jtfInMulticastUp, jtfInTsBitRate;
	private JTextField jtfInStreamMac;

	/**
	 * jbMultiSet gets its listener only on an output board, while the other four buttons are wired
	 * whenever a bean is given.
	 */
	private JButton jbMultiSet, jbApply, jbRefresh,jbLoad,jbSave;

	/**
	 * Both panes are always built; displayValues decides which one is visible.
	 */
	private JPanel ipOutPane;
	private JPanel ipInPane;

	private PropertySet languageSet = null;
	/**
	 * Stays null when the no-arg constructor is used alone, which makes displayValues return
	 * without filling anything.
	 */
	private PM4000IpMoreInfoBean ipMoreInfoBean = null;
	private IpMoreInfoHandleIF ipMoreInfoHandleIF = null;

	/**
	 * Constructor
	 * */
	public PM4000IpMoreInfoPane(PM4000IpMoreInfoBean ipMoreInfoBean) {
		// Runs the no-arg constructor first so every field exists before the bean is bound and its
		// values are shown.
		this();
		this.ipMoreInfoBean = ipMoreInfoBean;
		// Gives the bean a reference back to this pane.
		this.ipMoreInfoBean.setUI(this);
		// Must come after the bean is assigned because it reads the board type from it. Listeners
		// are attached before displayValues, so any selection change the display makes on
		// jcbOutSource reaches itemStateChanged.
		initListener();
		displayValues();
	}

	/**
	 * Constructor
	 * */
	public PM4000IpMoreInfoPane() {
		// Every component is placed with 5-pixel insets on each side.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	/**
	 * Add the listeners
	 * */
	private void initListener() {
		// The handler receives this pane and serves both the source change and the Apply and
		// Refresh actions.
		ipMoreInfoHandleIF = new IpMoreInfoHandle(this);
		int externalBoardType = this.ipMoreInfoBean.getExternalBoardType();

		// Only board type 1 wires the source combo and the Multicast Setup button, so on other
		// boards changing the source or clicking that button does nothing.
		if (externalBoardType == 1) {// If it is Ip out
										// board.
			jcbOutSource.addItemListener(this);
			MulticastSetListener setListener = new MulticastSetListener(this);
			jbMultiSet.addActionListener(setListener);
		}

		// Apply, Refresh, Load and Save are wired for every board type.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Update field values
	 */
	private void displayValues() {
		if (ipMoreInfoBean == null) {
			return;
		}
		try {
			int externalBoardType = this.ipMoreInfoBean.getExternalBoardType();
			// Type 1 shows output values and type 2 shows input values. Any other type leaves the
			// fields empty and keeps the start-up visibility, with the output pane shown and the
			// input pane hidden.
			switch (externalBoardType) {

			case 1: // Ip output
				displayIpOutValues();
				break;
			case 2: // Ip input
				displayIpInValues();
				break;
			default:

			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

	}

	/**
	 * Display the values of Ip output
	 * */
	private void displayIpOutValues() {
		// Copies every output value from the bean into its control, then shows only the output
		// pane.
		setOutIpSource(this.ipMoreInfoBean.getOutIpSource());
		setOutStreamIp(this.ipMoreInfoBean.getOutStreamIp());
		setOutTppu(this.ipMoreInfoBean.getOutTppu());
		setOutStreamNetmask(this.ipMoreInfoBean.getOutStreamNetmask());
		setOutProtocol(this.ipMoreInfoBean.getOutProtocol());
		setOutStreamGateway(this.ipMoreInfoBean.getOutStreamGateway());
		setOutTtl(this.ipMoreInfoBean.getOutTtl());
		setOutStreamMac(this.ipMoreInfoBean.getOutStreamMac());
		setOutTos(this.ipMoreInfoBean.getOutTos());
		setOutIpMode(this.ipMoreInfoBean.getOutIpMode());

		// Visibility changes only after every field is filled, so a failed setter leaves the old
		// pane showing.
		this.ipOutPane.setVisible(true);
		this.ipInPane.setVisible(false);

	}

	/**
	 * Display the values of Ip input
	 * */
	private void displayIpInValues() {
		// The input stream MAC has only a setter here, because the field is read-only and is never
		// read back.
		setInMulticastIp(this.ipMoreInfoBean.getInMulticastIp());
		setInMulticastUp(this.ipMoreInfoBean.getInMulticastUp());
		setInStreamIp(this.ipMoreInfoBean.getInStreamIp());
		setInProtocol(this.ipMoreInfoBean.getInProtocol());
		setInStreamNetmask(this.ipMoreInfoBean.getInStreamNetmask());
		setInOutputSmoothing(this.ipMoreInfoBean.getInOutputSmoothing());
		setInStreamGateway(this.ipMoreInfoBean.getInStreamGateway());
		setInTsBitRate(this.ipMoreInfoBean.getInTsBitRate());
		setInStreamMac(this.ipMoreInfoBean.getInStreamMac());

		this.ipOutPane.setVisible(false);
		this.ipInPane.setVisible(true);

	}

	/**
	 * Build main UI
	 * */
	private void buildUI() {

		// Puts the two settings panes in the center and the button row along the bottom.
		this.setLayout(new BorderLayout());

		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Build center pane. Include the two other panes.
	 * */
	private JPanel buildCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());
		// buildIpOutPane changes the shared constraints internally, so gridwidth, gridx and gridy
		// are set after it returns, not before.
		ipOutPane = buildIpOutPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		centerPane.add(ipOutPane, c);

		// Placed in row 1 under the output pane and hidden until displayValues finds board type 2.
		ipInPane = buildIpInPane();
		ipInPane.setVisible(false);
		c.gridx = 0;
		c.gridy = 1;
		centerPane.add(ipInPane, c);

		return centerPane;
	}

	/**
	 * Buttons
	 * */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Apply and Refresh are told apart in actionPerformed by action command. Load and Save are
		// matched by the source object instead.
		jbApply.setActionCommand("apply");
		buttonPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		buttonPane.add(jbRefresh);
		
		/* Introduce additional functions */
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		buttonPane.add(jbSave);
		
		return buttonPane;
	}

	/**
	 * Ip output pane
	 * */
	private JPanel buildIpOutPane() {
		// The common settings go in row 0 and the mode and multicast controls in row 1. Both span
		// 6 columns.
		JPanel ipOutPane = new JPanel();
		ipOutPane.setLayout(new GridBagLayout());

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
		ipOutPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("IP Output")));

		
		return ipOutPane;
	}

	/**
	 * Ip input pane
	 * */
	private JPanel buildIpInPane() {
		JPanel ipInPane = new JPanel();
		ipInPane.setLayout(new GridBagLayout());

		// Each row puts a label in column 0, a wide field across columns 1 and 2, a second label
		// in column 3 and a narrow control in column 4. The rows run from 0 to 4.
		jlInMulticastIp = new JLabel(
				languageSet.getLanProperty("Multicast IP"), SwingConstants.LEFT);
		jlInMulticastIp.setPreferredSize(new Dimension(110, 20));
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
		
		
		jlInStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"),SwingConstants.LEFT);
		jlInStreamIp.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		ipInPane.add(jlInStreamIp, c);
		jifInStreamIp = new JIpAddressField();
		jifInStreamIp.setPreferredSize(new Dimension(190, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		ipInPane.add(jifInStreamIp, c);
		jlInProtocol = new JLabel(languageSet.getLanProperty("Protocol"),SwingConstants.LEFT);
		jlInProtocol.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		ipInPane.add(jlInProtocol, c);
		jcbInProtocol = new JComboBox();
		jcbInProtocol.setPreferredSize(new Dimension(120, 20));
		// Index 0 is UDP and index 1 is RTP, which matches the codes used by getInProtocol and
		// setInProtocol.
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
		// This item order sets the indices 0, 1 and 2 that setInOutputSmoothing selects, and it
		// matches the text mapping in getInOutputSmoothing.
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
		jlInTsBitRate = new JLabel(languageSet.getLanProperty("TS Bit Rate"),SwingConstants.LEFT);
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
		c.gridy = 4;
		ipInPane.add(jlInStreamMac, c);
		jtfInStreamMac = new JTextField();
		jtfInStreamMac.setPreferredSize(new Dimension(190, 20));
		// Read-only, so the MAC can be shown from the bean but not edited.
		jtfInStreamMac.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 1;
		ipInPane.add(jtfInStreamMac, c);
		
		ipInPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Ethernet Input")));

		return ipInPane;
	}

	/**
	 * Build Ip output common pane
	 * */
	private JPanel buildOutIpInfoCommonPane() {
		// Uses a four-column grid: the label in column 0, the combo in column 1, the second label
		// in column 2, and the field across columns 3 and 4, on rows 0 to 4.
		JPanel outIpCommonPane = new JPanel();
		outIpCommonPane.setLayout(new GridBagLayout());
		jlOutSource = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.LEFT);
		jlOutSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		outIpCommonPane.add(jlOutSource, c);
		jcbOutSource = new JComboBox();
		jcbOutSource.setPreferredSize(new Dimension(150, 20));
		
		// Only these three labels are added here. getOutIpSource maps by label text, not by index,
		// so an item's position does not decide its code.
		jcbOutSource.addItem("ASI Input");
		jcbOutSource.addItem("Tuner");
		jcbOutSource.addItem("CI Descramble");
		c.gridx = 1;
		outIpCommonPane.add(jcbOutSource, c);
		jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), SwingConstants.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		outIpCommonPane.add(jlOutStreamIp, c);
		jifOutStreamIp = new JIpAddressField();
		jifOutStreamIp.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		outIpCommonPane.add(jifOutStreamIp, c);
		jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"), SwingConstants.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		outIpCommonPane.add(jlOutTppu, c);
		jcbOutTppu = new JComboBox();
		jcbOutTppu.setPreferredSize(new Dimension(150, 20));
		// The items are the strings "1" to "7". getOutTppu parses the selected text, and
		// setOutTppu selects by the matching string.
		jcbOutTppu.addItem("1");
		jcbOutTppu.addItem("2");
		jcbOutTppu.addItem("3");
		jcbOutTppu.addItem("4");
		jcbOutTppu.addItem("5");
		jcbOutTppu.addItem("6");
		jcbOutTppu.addItem("7");
		c.gridx = 1;
		outIpCommonPane.add(jcbOutTppu, c);
		jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"),SwingConstants.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		outIpCommonPane.add(jlOutStreamNetmask, c);
		jifOutStreamNetmask = new JIpAddressField();
		jifOutStreamNetmask.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		outIpCommonPane.add(jifOutStreamNetmask, c);
		jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"), SwingConstants.LEFT);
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
		jlOutTtl = new JLabel(languageSet.getLanProperty("Time To Live"),SwingConstants.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		outIpCommonPane.add(jlOutTtl, c);
		jcbOutTtl = new JComboBox();
		jcbOutTtl.setPreferredSize(new Dimension(150, 20));
		// The TTL choices are the strings "1" to "5" and are read back with Integer.parseInt.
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
		// Disabled instead of read-only, so the output MAC is shown greyed out.
		jtfOutStreamMac.setEnabled(false);
		c.gridwidth = 2;
		c.gridx = 3;
		outIpCommonPane.add(jtfOutStreamMac, c);
		jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"),SwingConstants.LEFT);
		jlOutTos.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		outIpCommonPane.add(jlOutTos, c);
		jcbOutTos = new JComboBox();
		jcbOutTos.setPreferredSize(new Dimension(150, 20));
		// Each item's index is the type-of-service code that getOutTos returns and setOutTos
		// takes, from 0 for Normal to 4 for Min Monetary Cost.
		jcbOutTos.addItem("Normal");
		jcbOutTos.addItem("Min Delay");
		jcbOutTos.addItem("Max Throughput");
		jcbOutTos.addItem("Max Reliability");
		jcbOutTos.addItem("Min Monetary Cost");
		c.gridx = 1;
		outIpCommonPane.add(jcbOutTos, c);

		return outIpCommonPane;
	}

	/**
	 * Build multicast pane of Ip output
	 * */
	private JPanel buildOutMultiPane() {
		JPanel outMultiPane = new JPanel();
		outMultiPane.setLayout(new GridBagLayout());

		jlMode = new JLabel("Mode", SwingConstants.LEFT);
		jlMode.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		outMultiPane.add(jlMode, c);
		jcbMode = new JComboBox();
		jcbMode.setPreferredSize(new Dimension(100, 20));
		jcbMode.addItem("DVB");
		jcbMode.addItem("IPTV");
		c.gridx = 1;
		outMultiPane.add(jcbMode, c);
		// This button is wired to a MulticastSetListener only when the board type is 1.
		jbMultiSet = new JButton("Multicast Setup");
		c.gridx = 2;
		outMultiPane.add(jbMultiSet, c);

		return outMultiPane;
	}

	/**
	 * Maps the selected label to a code: ASI Input gives 0, Tuner 1, IP 2 and Mux TS 4, and any
	 * other label, such as CI Descramble, gives 3. With no selection, getSelectedItem returns null
	 * and the equals call throws a NullPointerException.
	 */
	public int getOutIpSource() {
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
	}

	/**
	 * Turns a source code into a label and passes it to PM4000SourceSelect.sourceISBy2 with the
	 * board type and function selection, which change the combo. It needs a non-null bean, and
	 * codes outside 0 to 4 change nothing.
	 */
	public void setOutIpSource(int outIpSource) {
		int externalBoardType = this.ipMoreInfoBean.getExternalBoardType();
		int functionSelection = this.ipMoreInfoBean.getFunctionSelection();
		switch (outIpSource) {
		case 0:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					jcbOutSource, "ASI Input");// tuner/asi/ip
			break;

		case 1:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					jcbOutSource, "Tuner");// tuner/asi/ip
			break;

		case 2:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					jcbOutSource, "IP");// tuner/asi/ip
			break;
		case 3:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					jcbOutSource, "CI Descramble");// tuner/asi/ip
			break;
		case 4:
			PM4000SourceSelect.sourceISBy2(externalBoardType, functionSelection,
					jcbOutSource, "Mux TS");
		default:

		}
	}

	/**
	 * Index 0 gives 0, and any other index gives 1, including -1 when nothing is selected.
	 */
	public int getOutIpMode() {
		int mode = this.jcbMode.getSelectedIndex();
		if (mode == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Codes other than 0 and 1 leave the current mode selected.
	 */
	public void setOutIpMode(int outIpMode) {
		switch (outIpMode) {

		case 0:
			this.jcbMode.setSelectedIndex(0);
			break;
		case 1:
			this.jcbMode.setSelectedIndex(1);
			break;
			
		default:

		}
	}

	/**
	 * Returns 0 for UDP. Any other index gives 1, including -1 when nothing is selected.
	 */
	public int getOutProtocol() {
		int outProtocol = this.jcbOutProtocol.getSelectedIndex();
		if (outProtocol == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Codes other than 0 and 1 leave the protocol unchanged.
	 */
	public void setOutProtocol(int outProtocol) {
		switch (outProtocol) {

		case 0:
			this.jcbOutProtocol.setSelectedIndex(0);
			break;
		case 1:
			this.jcbOutProtocol.setSelectedIndex(1);
			break;
			
		default:

		}
	}

	public String getOutStreamGateway() {
		return this.jifOutStreamGateway.getIpAddress();
	}

	public void setOutStreamGateway(String outStreamGateway) {
		this.jifOutStreamGateway.setIpAddress(outStreamGateway);
	}

	public String getOutStreamIp() {
		return this.jifOutStreamIp.getIpAddress();
	}

	public void setOutStreamIp(String outStreamIp) {
		this.jifOutStreamIp.setIpAddress(outStreamIp);
	}

	public String getOutStreamMac() {
		return this.jtfOutStreamMac.getText();
	}

	public void setOutStreamMac(String outStreamMac) {
		this.jtfOutStreamMac.setText(outStreamMac);
	}

	public String getOutStreamNetmask() {
		return this.jifOutStreamNetmask.getIpAddress();
	}

	public void setOutStreamNetmask(String outStreamNetmask) {
		this.jifOutStreamNetmask.setIpAddress(outStreamNetmask);
	}

	/**
	 * Indices 0 to 3 are returned as they are. Index 4, or -1 when nothing is selected, both give
	 * 4.
	 */
	public int getOutTos() {
		int outTos = this.jcbOutTos.getSelectedIndex();
		if (outTos == 0) {
			return 0;
		} else if (outTos == 1) {
			return 1;
		} else if (outTos == 2) {
			return 2;
		} else if (outTos == 3) {
			return 3;
		} else {
			return 4;
		}
	}

	/**
	 * Selects the index equal to the code, and ignores codes outside 0 to 4.
	 */
	public void setOutTos(int outTos) {
		switch (outTos) {

		case 0:
			this.jcbOutTos.setSelectedIndex(0);
			break;
		case 1:
			this.jcbOutTos.setSelectedIndex(1);
			break;
		case 2:
			this.jcbOutTos.setSelectedIndex(2);
			break;
		case 3:
			this.jcbOutTos.setSelectedIndex(3);
			break;
		case 4:
			this.jcbOutTos.setSelectedIndex(4);
			break;
			
		default:

		}
	}

	public int getOutTppu() {
		// Parses the selected item text, so selecting "3" returns 3.
		return Integer.parseInt((String) this.jcbOutTppu.getSelectedItem());
	}

	public void setOutTppu(int outTppu) {
		// The combo is not editable, so per JComboBox behaviour a value outside 1 to 7, for
		// example 9, leaves the current selection as it was.
		this.jcbOutTppu.setSelectedItem(String.valueOf(outTppu));
	}

	public int getOutTtl() {
		return Integer.parseInt((String) this.jcbOutTtl.getSelectedItem());
	}

	public void setOutTtl(int outTtl) {
		// Works like setOutTppu, so a TTL outside 1 to 5 keeps the current choice.
		this.jcbOutTtl.setSelectedItem(String.valueOf(outTtl));
	}

	public String getInMulticastIp() {
		return this.jifInMulticastIp.getIpAddress();
	}

	public void setInMulticastIp(String inMulticastIp) {
		this.jifInMulticastIp.setIpAddress(inMulticastIp);
	}

	/**
	 * Returns -2 for a blank field, -1 for text that is not a number such as "12a" after printing
	 * the stack trace, and otherwise the parsed port. Callers can use these values to tell an
	 * empty field from invalid text.
	 */
	public int getInMulticastUp() {
		String inMulticastUp = this.jtfInMulticastUp.getText().trim();
		try {
			if ("".equals(inMulticastUp)) {
				return -2;
			} else {
				return Integer.parseInt(inMulticastUp);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -1;
		}
	}

	public void setInMulticastUp(int inMulticastUp) {
		// Writes the code as decimal text, so a stored -2 shows as "-2" and not as an empty field.
		this.jtfInMulticastUp.setText(String.valueOf(inMulticastUp));
	}

	public int getInOutputSmoothing() {
		String inOutputSmoothing = (String) this.jcbInOutputSmoothing
				.getSelectedItem();
		// Auto gives 0, Disable gives 2, and Fixed Rate or any other text gives 1. A null
		// selection throws a NullPointerException here.
		if (inOutputSmoothing.equals("Auto")) {
			return 0;
		} else if (inOutputSmoothing.equals("Disable")) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * Selects by index, which lines up with the text codes only because the items are added in the
	 * order Auto, Fixed Rate, Disable.
	 */
	public void setInOutputSmoothing(int inOutputSmoothing) {
		switch (inOutputSmoothing) {
		case 0:
			this.jcbInOutputSmoothing.setSelectedIndex(0);
			break;
		case 1:
			this.jcbInOutputSmoothing.setSelectedIndex(1);
			break;
		case 2:
			this.jcbInOutputSmoothing.setSelectedIndex(2);
			break;
			
		default:

		}
	}

	/**
	 * Returns 0 for UDP. Any other index gives 1, including -1 when nothing is selected.
	 */
	public int getInProtocol() {
		int inProtocol = this.jcbInProtocol.getSelectedIndex();
		if (inProtocol == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	public void setInProtocol(int inProtocol) {
		switch (inProtocol) {

		case 0:
			this.jcbInProtocol.setSelectedIndex(0);
			break;
		case 1:
			this.jcbInProtocol.setSelectedIndex(1);
			break;
			
		default:

		}
	}

	public String getInStreamGateway() {
		return this.jifInStreamGateway.getIpAddress();
	}

	public void setInStreamGateway(String inStreamGateway) {
		this.jifInStreamGateway.setIpAddress(inStreamGateway);
	}

	public String getInStreamIp() {
		return this.jifInStreamIp.getIpAddress();
	}

	public void setInStreamIp(String inStreamIp) {
		this.jifInStreamIp.setIpAddress(inStreamIp);
	}

	public void setInStreamMac(String inStreamMac) {
		this.jtfInStreamMac.setText(inStreamMac);
	}

	public String getInStreamNetmask() {
		return this.jifInStreamNetmask.getIpAddress();
	}

	public void setInStreamNetmask(String inStreamNetmask) {
		this.jifInStreamNetmask.setIpAddress(inStreamNetmask);
	}

	public int getInTsBitRate() {
		// Trims the text and applies the same rules as getInMulticastUp: -2 for blank, -1 for
		// unparsable text, and otherwise the parsed value.
		String inTsBitRate = this.jtfInTsBitRate.getText().trim();

		try {
			if ("".equals(inTsBitRate)) {
				return -2;
			} else {
				return Integer.parseInt(inTsBitRate);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -1;
		}
	}

	public void setInTsBitRate(int inTsBitRate) {
		this.jtfInTsBitRate.setText(String.valueOf(inTsBitRate));
	}

	/**
	 * Listen the change of the Ip output source.
	 * */
	public void itemStateChanged(ItemEvent arg0) {

		// A JComboBox sends a DESELECTED event for the old item and a SELECTED event for the new
		// one. Acting only on SELECTED makes the handler run once per change.
		if (arg0.getStateChange() == ItemEvent.SELECTED) {
			logger.info("ip out source change");
			ipMoreInfoHandleIF.ipOutSourceChanged();
		}

	}

	/**
	 * Listen the click of the use button.
	 * */
	public void actionPerformed(ActionEvent arg0) {
		String command = arg0.getActionCommand();
		// Apply and Refresh are matched by the command strings set in buildButtonPane. Load and
		// Save have their own checks below, and those checks do not depend on the command.
		if (command.equals(jbApply.getActionCommand())) {
			logger.info("apply ipMore infos");
			ipMoreInfoHandleIF.applyIpMoreInfos();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			logger.info("refresh ipMore infos");
			ipMoreInfoHandleIF.refreshIpMoreInfos();
		}
		
		if (arg0.getSource() == jbLoad) {
			// Each click makes a new backup manager and gives it this pane and the bean's producer
			// interface. Load and Save are wired only when a bean is present, so the bean is never
			// null here.
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.loadFile(this, ipMoreInfoBean.getProducerIF());
		
		}
		if (arg0.getSource() == jbSave) {
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.saveFile(this, ipMoreInfoBean.getProducerIF());
		}
	}

	public static void main(String[] arg) {
		// Builds a PropertySet before the pane, whose constructor reads its labels through
		// PropertySet.getInstance(). The pane has no bean, so its buttons are not wired and its
		// fields stay empty.
		new PropertySet();
		JFrame frame = new JFrame("kkk");
		frame.getContentPane().add(new PM4000IpMoreInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Returns the bean given to the constructor, or null for a pane built without one.
	 */
	public PM4000IpMoreInfoBean getIpMoreInfoBean() {
		return ipMoreInfoBean;
	}

	public JPanel getIpInPane() {
		return ipInPane;
	}

	public JPanel getIpOutPane() {
		return ipOutPane;
	}

	
}
