/*
 * Builds a Swing form for IP output settings. It lays out a grid of labelled fields for source and
 * multicast UDP ports and IP addresses, protocol, source netmask, gateway, MAC, TS packets per
 * UDP, TTL and type of service, above a row of Apply, Refresh, Load and Save buttons. The no-arg
 * constructor sets up the shared GridBagConstraints and language set, builds both panels, then
 * registers the listener fields on the Save and Load buttons. The bean constructor runs all of
 * that first and only then stores the bean. This class itself never copies widget values into the
 * bean or bean values into widgets.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXIpOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadIpOutInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveIpOutInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Agent3000ECMXIpOutInfoPane extends JPanel {
	
	/**
	 * One constraints object is reused for every cell, so each add sees whatever gridx, gridy and
	 * gridwidth earlier steps left behind; all cells get 5-pixel insets.
	 */
	private GridBagConstraints c;
	
	// =============
	// label section
	private JLabel jlStreamUdpPort;
	private JLabel jlStreamIp;
	private JLabel jlMulticastUdpPort;
	private JLabel jlMulticastIp;
	private JLabel jlProtocol;
	private JLabel jlStreamNetmask;
	private JLabel jlTsPktsPerUdp;
	private JLabel jlStreamGateway;
	private JLabel jlTimeToLive;
	private JLabel jlStreamMac;
	private JLabel jlTypeOfService;
	
	
	// ===============
	// text fields
	private JTextField jtfStreamUdpPort;
	private JTextField jtfMulticastUdpPort;
	private JTextField jtfStreamMac;
	
	
	// ===============
	// combobox
	private JComboBox jcbProtocol;
	private JComboBox jcbTsPktsPerUdp;
	private JComboBox jcbTimeToLive;
	private JComboBox jcbTypeOfService;
	
	
	// ===============
	// buttons control
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	
	
	// ================
	// Ip control
	private JIpAddressField jifStreamIp;
	private JIpAddressField jifMulticastIp;
	private JIpAddressField jifStreamNetmask;
	private JIpAddressField jifStreamGateway;
	
	
	/**
	 * Filled from PropertySet.getInstance() in the constructor and used to look up every label and
	 * button caption by its English key.
	 */
	private PropertySet languageSet = null;
	
	private Agent3000ECMXIpOutInfoBean ipOutInfoBean = null;
	
	private SaveIpOutInfoListener saveListener;
	private LoadIpOutInfoListener loadListener;
	
	/**
	 * this() builds the whole UI before the bean is stored, so nothing that runs during
	 * construction can see the bean.
	 */
	public Agent3000ECMXIpOutInfoPane(Agent3000ECMXIpOutInfoBean ipOutInfoBean) {
		this();
		
		this.ipOutInfoBean = ipOutInfoBean;
	}
	public Agent3000ECMXIpOutInfoPane () {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Must come before buildUI, which reads every caption through languageSet.
		languageSet = PropertySet.getInstance();
		
		buildUI();
		// Must follow buildUI, because jbSave and jbLoad are created there; in the reverse order
		// addActionListener would be called on null and throw NullPointerException.
		initListener();
	}
	/**
	 * The form goes in the center and the buttons along the bottom, so when the window grows the
	 * extra space goes to the form.
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());
		
		JPanel ipOutPane = buildIpOutPane();
		JPanel buttonPane = buildButtonPane();
		
		add(ipOutPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	private void initListener() {
		jbSave.addActionListener(saveListener);
		jbLoad.addActionListener(loadListener);
	}
	/**
	 * Lays out six rows. Columns 0 and 2 hold labels, column 1 a port field or combo box, and
	 * columns 3 to 4 an IP or MAC field spanning two cells; the last row has only the
	 * type-of-service pair. For example, the netmask field lands at gridx 3, gridy 2 with
	 * gridwidth 2.
	 */
	private JPanel buildIpOutPane() {
		
		JPanel ipOutPane = new JPanel();
		ipOutPane.setLayout(new GridBagLayout());
		
		
		//Source UDP Port
		jlStreamUdpPort = new JLabel(languageSet.getLanProperty("Source UDP Port"), JLabel.LEFT);
		jlStreamUdpPort.setPreferredSize(new Dimension(120, 20));
		// gridwidth is reset to 1 at the start of each row because the previous row ended with 2;
		// without the reset the next label would span two columns.
		c.gridwidth = 1;
		c.gridx = 0; c.gridy = 0;
		ipOutPane.add(jlStreamUdpPort, c);
		
		jtfStreamUdpPort = new JTextField();
		jtfStreamUdpPort.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		ipOutPane.add(jtfStreamUdpPort, c);
		
		
		jlStreamIp = new JLabel(languageSet.getLanProperty("Source IP"), JLabel.LEFT);
		jlStreamIp.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		ipOutPane.add(jlStreamIp, c);
		
		jifStreamIp = new JIpAddressField();
		jifStreamIp.setPreferredSize(new Dimension(200, 20));
		// Spans columns 3 and 4; gridwidth stays 2 until the next row resets it.
		c.gridwidth = 2;
		c.gridx = 3;
		ipOutPane.add(jifStreamIp, c);
		
		//Multicast UDP Port
		jlMulticastUdpPort = new JLabel(languageSet.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
		jlMulticastUdpPort.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;c.gridy = 1;
		ipOutPane.add(jlMulticastUdpPort, c);
		
		jtfMulticastUdpPort = new JTextField();
		jtfMulticastUdpPort.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		ipOutPane.add(jtfMulticastUdpPort, c);
		
		
		// Unlike the other labels, this one keeps JLabel's default leading alignment instead of
		// LEFT.
		jlMulticastIp = new JLabel(languageSet.getLanProperty("Multicast IP"));
		jlMulticastIp.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		ipOutPane.add(jlMulticastIp, c);
		
		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		ipOutPane.add(jifMulticastIp, c);
		
		
		//Protocol
		jlProtocol = new JLabel(languageSet.getLanProperty("Protocol"), JLabel.LEFT);
		jlProtocol.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;c.gridy = 2;
		ipOutPane.add(jlProtocol, c);
		
		jcbProtocol = new JComboBox();
		jcbProtocol.setPreferredSize(new Dimension(150, 20));
		// Fixed choices in this order, so UDP is index 0 and RTP is index 1.
		jcbProtocol.addItem("UDP");
		jcbProtocol.addItem("RTP");
		
		c.gridx = 1;
		ipOutPane.add(jcbProtocol, c);
		
		jlStreamNetmask = new JLabel(languageSet.getLanProperty("Source Netmask"), JLabel.LEFT);
		jlStreamNetmask.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		ipOutPane.add(jlStreamNetmask, c);
		
		jifStreamNetmask = new JIpAddressField();
		jifStreamNetmask.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		ipOutPane.add(jifStreamNetmask, c);
		
		
		//TS Packets Per UDP
		jlTsPktsPerUdp = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"), JLabel.LEFT);
		jlTsPktsPerUdp.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0; c.gridy = 3;
		ipOutPane.add(jlTsPktsPerUdp, c);
		
		jcbTsPktsPerUdp = new JComboBox();
		jcbTsPktsPerUdp.setPreferredSize(new Dimension(150, 20));
		// Offers "1" to "7" as strings, so a selected item's index is one less than its number;
		// for example, "4" is index 3.
		jcbTsPktsPerUdp.addItem("1");
		jcbTsPktsPerUdp.addItem("2");
		jcbTsPktsPerUdp.addItem("3");
		jcbTsPktsPerUdp.addItem("4");
		jcbTsPktsPerUdp.addItem("5");
		jcbTsPktsPerUdp.addItem("6");
		jcbTsPktsPerUdp.addItem("7");
		c.gridx = 1;
		ipOutPane.add(jcbTsPktsPerUdp, c);
		
		
		jlStreamGateway = new JLabel(languageSet.getLanProperty("Source Gateway"), JLabel.LEFT);
		jlStreamGateway.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		ipOutPane.add(jlStreamGateway, c);
		
		jifStreamGateway = new JIpAddressField();
		jifStreamGateway.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		ipOutPane.add(jifStreamGateway, c);
		
		//Time to live 
		jlTimeToLive = new JLabel(languageSet.getLanProperty("TTL"), JLabel.LEFT);//TTL
		jlTimeToLive.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0; c.gridy = 4;
		ipOutPane.add(jlTimeToLive, c);
		
		jcbTimeToLive = new JComboBox();
		jcbTimeToLive.setPreferredSize(new Dimension(150, 20));
		// TTL choices "1" to "5" as strings, again with index one less than the value.
		jcbTimeToLive.addItem("1");
		jcbTimeToLive.addItem("2");
		jcbTimeToLive.addItem("3");
		jcbTimeToLive.addItem("4");
		jcbTimeToLive.addItem("5");
		c.gridx = 1;
		ipOutPane.add(jcbTimeToLive, c);
		
		jlStreamMac = new JLabel(languageSet.getLanProperty("Source MAC Address"), JLabel.LEFT);
		jlStreamMac.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		ipOutPane.add(jlStreamMac, c);
		
		
		// The MAC address is a plain text field; this class applies no format check to it.
		jtfStreamMac = new JTextField();
		jtfStreamMac.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		ipOutPane.add(jtfStreamMac, c);
		
		// Type of Service
		jlTypeOfService = new JLabel(languageSet.getLanProperty("Type Of Service"), JLabel.LEFT);
		jlTypeOfService.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0; c.gridy = 5;
		ipOutPane.add(jlTypeOfService, c);
		
		jcbTypeOfService = new JComboBox();
		jcbTypeOfService.setPreferredSize(new Dimension(150, 20));
		// Five type-of-service names in fixed order, indexes 0 to 4 with Normal first.
		jcbTypeOfService.addItem("Normal");
		jcbTypeOfService.addItem("MIN DELAY");
		jcbTypeOfService.addItem("MAX THROUGHPUT");
		jcbTypeOfService.addItem("MAX RELIABILITY");
		jcbTypeOfService.addItem("MIN MONETARY COST");
		c.gridx = 1;
		ipOutPane.add(jcbTypeOfService, c);
		
		
		return ipOutPane;
	}
	/**
	 * The buttons sit in the panel's default FlowLayout in the order Apply, Refresh, Load, Save.
	 * Each action command is the English key, so a listener can tell the buttons apart whatever
	 * the translated caption.
	 */
	private JPanel buildButtonPane() {
		
		JPanel buttonPane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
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
	/**
	 * Standalone preview that shows the pane in a frame without a bean, so getIpOutInfoBean
	 * returns null here; closing the frame disposes it.
	 */
	public static void main(String[] args) {
		
		// Creates a PropertySet before the pane is built; the pane's constructor then fetches
		// captions through PropertySet.getInstance().
		new PropertySet();
		
		JFrame frame = new JFrame("KKK");
		
		Agent3000ECMXIpOutInfoPane ecmxIPOut = new Agent3000ECMXIpOutInfoPane();
		frame.getContentPane().add(ecmxIPOut);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		

	}
	/**
	 * Returns the bean given to the one-argument constructor, or null when the pane was built with
	 * the no-arg constructor.
	 */
	public Agent3000ECMXIpOutInfoBean getIpOutInfoBean() {
		return ipOutInfoBean;
	}
	

}
