/*
 * Builds a Swing panel that shows and edits one IP interface of a device from a
 * P4000IpOneInfoBean. The constructor lays out an input sub-panel and an output sub-panel, then
 * fills the one that matches the bean's external board type. Board type 1 fills the output side
 * and 2 fills the input side; any other value leaves the default layout (output shown, input
 * hidden) with no bean values. Public setters turn bean codes into combo selections and text, and
 * private getters turn the widgets back into codes and numbers. The Apply button sends those
 * values to the bean's producer and shows a dialog chosen by the returned string, while Refresh
 * asks the producer to update its data.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.Agent4000PSourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpOneInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * The panel is its own ActionListener: every button in the button row registers this panel, and
 * actionPerformed dispatches on the action command string.
 */
public class P4000IpOneInfoPane extends JPanel implements ActionListener
{
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * One GridBagConstraints object is shared by every build method, so gridx, gridy and gridwidth
	 * carry over from one add call to the next, and each block resets the values it needs before
	 * adding. GridBagLayout keeps its own copy of the constraints at add time, so changing this
	 * object afterwards does not move components already added.
	 */
	GridBagConstraints c = new GridBagConstraints();
	
	JButton apply,refresh, load, save;
	
	JComboBox out_protocolCbo;
	JComboBox out_tsPktsPerUDPCbo;
	JComboBox out_ttlCbo;
	JComboBox out_typeOfServiceCbo;
	//Ethernet Source
	JComboBox  out_ethernetSourceCbo;
	
	JComboBox in_protocolCbo;
	JComboBox in_smoothingCbo;
	
	//Output
	JIpAddressField out_sourceIPField;
	JIpAddressField out_sourceNetmaskField;
	JIpAddressField out_sourceGatewayField;
	JIpAddressField out_multicastIPField;
	
	//Input
	JIpAddressField in_streamIPField;
	JIpAddressField in_streamNetmaskField;
	JIpAddressField in_streamGatewayField;
	JIpAddressField in_multicastIPField;

	JLabel out_sourceIPLabel;
	JLabel out_sourceNetmaskLabel;
	JLabel out_sourceGatewayLabel;
	JLabel out_sourceMacLabel;
	JLabel out_sourceUDPPortLabel;
	JLabel out_multicastIPLabel;
	JLabel out_multicastUDPPortLabel;
	JLabel out_protocolLabel;
	JLabel out_tsPktsPerUDPLabel;
	JLabel out_ttlLabel;
	JLabel out_typeOfServiceLabel;
	
	JLabel out_ethernetSourceLabel;
	
	JLabel in_streamIPLabel;
	JLabel in_streamNetmaskLabel;
	JLabel in_streamGatewayLabel;
	JLabel in_streamMacLabel;
	JLabel in_multicastIPLabel;
	JLabel in_multicastUDPPortLabel;
	JLabel in_protocolLabel;
	JLabel in_smoothingLabel;
	JLabel in_tsBitRateLabel;
	
	//Output
	JTextField out_sourceMacField;
	JTextField out_sourceUDPPortField;
	JTextField out_multicastUDPPortField;
	
	//Input
	JTextField in_streamMacField;
	JTextField in_multicastUDPPortField;
	JTextField in_tsBitRateField;

	JFileChooser fc;
	Agent4000PFileProcessMgr mgr;
	/**
	 * Source of all displayed values and of the producer used by Apply and Refresh. It is null
	 * when the no-argument constructor is used, and then displayValues returns early and both
	 * buttons do nothing.
	 */
	P4000IpOneInfoBean agent4000PEthernetInfoBean = null;
	/**
	 * Localization lookup: every label, border title, button caption and dialog text goes through
	 * getLanProperty with an English key.
	 */
	PropertySet languageSet = null;
 
	/**
	 * Builds the panel with no bean, so the widgets keep their initial values; main uses this
	 * form.
	 */
	public P4000IpOneInfoPane()
	{
		this(null);
	}
	
	public P4000IpOneInfoPane(P4000IpOneInfoBean agent4000PEthernetInfoBean)
	{
		this.agent4000PEthernetInfoBean = agent4000PEthernetInfoBean;
		languageSet = PropertySet.getInstance();
		// The widgets must exist before displayValues runs, because every setter writes straight
		// into a field that buildUI creates.
		buildUI();
		displayValues();
	}
	
	/**
	 * 显示设备数据.
	 * 1.显示输出接口的值
	 * 2.显示输入接口的值
	 */
	private void displayValues()
	{
		// Without a bean nothing is filled, and the output panel stays visible as built.
		if(agent4000PEthernetInfoBean == null){
			return;
		}
		
		try{
			// Board type 1 shows the output panel and 2 shows the input panel; any other value
			// matches no case and leaves the layout as built. A NullPointerException raised while
			// filling is printed and swallowed, so construction still completes with whatever had
			// been filled before it.
			switch(getExternal_board_Type())
			{
			case 1:
				displayEthernetOutputValues();
				break;
			case 2:
				displayEthernetInputValues();
				break;
			}
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}

	/**
	 * 显示输出接口的值
	 */
	private void displayEthernetOutputValues()
	{
		// Only one of the two sub-panels is shown at a time; this branch then copies each output
		// value from the bean into its widget through the public setters.
		ethernetInputPane.setVisible(false);
		ethernetOutputPane.setVisible(true);
		
		setOut_ethernetSource(agent4000PEthernetInfoBean.getOut_ethernetSource());
		setOut_sourceIP(agent4000PEthernetInfoBean.getOut_sourceIP());
		setOut_sourceNetmask(agent4000PEthernetInfoBean.getOut_sourceNetmask());
		setOut_sourceGateway(agent4000PEthernetInfoBean.getOut_sourceGateway());
		setOut_sourceMacAddress(agent4000PEthernetInfoBean.getOut_sourceMacAddress());
		setOut_sourceUDPPort(agent4000PEthernetInfoBean.getOut_sourceUDPPort());
		setOut_multicastIP(agent4000PEthernetInfoBean.getOut_multicastIP());
		setOut_multicastUDPPort(agent4000PEthernetInfoBean.getOut_multicastUDPPort());
		setOut_protocol(agent4000PEthernetInfoBean.getOut_protocol());
		setOut_tsPktsPerUDP(agent4000PEthernetInfoBean.getOut_tsPktsPerUDP());
		setOut_ttl(agent4000PEthernetInfoBean.getOut_ttl());
		setOut_serviceType(agent4000PEthernetInfoBean.getOut_serviceType());
	}
	
	/**
	 * 显示输入接口的值
	 */
	private void displayEthernetInputValues()
	{
		// Mirror of the output branch: the input panel is shown, the output panel is hidden, and
		// then each input value is copied from the bean.
		ethernetInputPane.setVisible(true);
		ethernetOutputPane.setVisible(false);
		
		setIn_multicastUDPPort(agent4000PEthernetInfoBean.getIn_multicastUDPPort());
		setIn_sourceIP(agent4000PEthernetInfoBean.getIn_sourceIP());
		setIn_protocol(agent4000PEthernetInfoBean.getIn_protocol());
		setIn_sourceNetmask(agent4000PEthernetInfoBean.getIn_sourceNetmask());
		setIn_smoothing(agent4000PEthernetInfoBean.getIn_smoothing());
		setIn_sourceGateway(agent4000PEthernetInfoBean.getIn_sourceGateway());
		setIn_sourceMacAddress(agent4000PEthernetInfoBean.getIn_sourceMacAddress());
		setIn_multicastIP(agent4000PEthernetInfoBean.getIn_multicastIP());
		setIn_tsBitRate(agent4000PEthernetInfoBean.getIn_tsBitRate());
	}
	
	/**
	 * Lays out the ethernet info panel with the button panel below it.
	 */
	private void buildUI()
	{
		setLayout(new BorderLayout());
		// Building the info pane creates every input and output widget that the setters and
		// getters later dereference.
		JPanel ethernetInfoPane = buildEthernetInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(ethernetInfoPane, BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);		
	}
	
     /**
      * Kept as fields so that displayEthernetOutputValues and displayEthernetInputValues can
      * switch which one is visible.
      */
     private JPanel ethernetOutputPane, ethernetInputPane;
	 /**
	  * ethernet界面中一块以太网信息的面板
	  * @return
	  */
	private JPanel buildEthernetInfoPane()
	{
		JPanel ethernetInfoPane = new JPanel();
		ethernetInfoPane.setLayout(new GridBagLayout());

		// buildEthernetInputPane rewrites the shared constraints, so the gridwidth, gridx and
		// gridy set after this call are the ones this add uses.
		ethernetInputPane = buildEthernetInputPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		// Both sub-panels sit in the same column, input on row 0 and output on row 1. The input
		// one starts hidden, so a board type other than 1 or 2 shows only the output settings with
		// their defaults.
		ethernetInputPane.setVisible(false);
		ethernetInfoPane.add(ethernetInputPane, c);

		// gridwidth is left at the value buildEthernetOutputPane last set (2); only gridx and
		// gridy are reset before this add.
		ethernetOutputPane = buildEthernetOutputPane();
		c.gridx = 0;
		c.gridy = 1;
		ethernetOutputPane.setVisible(true);
		ethernetInfoPane.add(ethernetOutputPane, c);
		
		return ethernetInfoPane;		
	}
	
	
	/**
	 * Lays out the input settings as label/widget pairs, two pairs per row. Labels sit at gridx 0
	 * and 4 and widgets at 2 and 6, each spanning two cells, on rows 0 to 4. Row 4 holds only the
	 * read-only MAC field.
	 */
	private JPanel buildEthernetInputPane()
	{
		JPanel ethernetInputPane = new JPanel();
		ethernetInputPane.setLayout(new GridBagLayout());
		in_multicastIPLabel  = new JLabel(languageSet.getLanProperty("Multicast IP"),SwingConstants.LEFT);
		in_multicastIPLabel.setPreferredSize(new Dimension(135,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		ethernetInputPane.add(in_multicastIPLabel,c);
		in_multicastIPField = new JIpAddressField();
		in_multicastIPField.setPreferredSize(new Dimension(200,20));
		c.gridx =2;
		ethernetInputPane.add(in_multicastIPField,c);

		
		in_multicastUDPPortLabel = new JLabel(languageSet.getLanProperty("Multicast UDP Port"),SwingConstants.LEFT);
		in_multicastUDPPortLabel.setPreferredSize(new Dimension(110,20));
		c.gridx =4;
		ethernetInputPane.add(in_multicastUDPPortLabel,c);
		
		in_multicastUDPPortField = new JTextField();
		in_multicastUDPPortField.setPreferredSize(new Dimension(150,20));
		c.gridx =6;
		ethernetInputPane.add(in_multicastUDPPortField,c);
		
		in_streamIPLabel  = new JLabel(languageSet.getLanProperty("Stream IP"),SwingConstants.LEFT);
		in_streamIPLabel.setPreferredSize(new Dimension(135,20));
		c.gridx = 0;
		c.gridy = 1;
		ethernetInputPane.add(in_streamIPLabel,c);
		in_streamIPField = new JIpAddressField();
		in_streamIPField.setPreferredSize(new Dimension(200,20));
		c.gridx =2;
		ethernetInputPane.add(in_streamIPField,c);
		
		in_protocolLabel = new JLabel(languageSet.getLanProperty("Protocol"),SwingConstants.LEFT);
		in_protocolLabel.setPreferredSize(new Dimension(110,20));
		c.gridx = 4;
		ethernetInputPane.add(in_protocolLabel,c);
		
		in_protocolCbo = new JComboBox();
		in_protocolCbo.setPreferredSize(new Dimension(150,20));
		// These item texts must match the strings that setIn_protocol selects and getIn_protocol
		// compares: "UDP" maps to 0 and anything else maps to 1.
		in_protocolCbo.addItem("UDP");
		in_protocolCbo.addItem("RTP");		
		c.gridx = 6;
		ethernetInputPane.add(in_protocolCbo,c);		
		
		in_streamGatewayLabel  = new JLabel(languageSet.getLanProperty("Stream Gateway"),SwingConstants.LEFT);
		in_streamGatewayLabel.setPreferredSize(new Dimension(135,20));
		c.gridx = 0;
		c.gridy = 2;
		ethernetInputPane.add(in_streamGatewayLabel,c);
		in_streamGatewayField = new JIpAddressField();
		in_streamGatewayField.setPreferredSize(new Dimension(200,20));
		c.gridx =2;
		ethernetInputPane.add(in_streamGatewayField,c);
		
		in_smoothingLabel = new JLabel(languageSet.getLanProperty("In_smoothing"),SwingConstants.LEFT);
		in_smoothingLabel.setPreferredSize(new Dimension(110,20));
		c.gridx = 4;
		ethernetInputPane.add(in_smoothingLabel,c);
		
		in_smoothingCbo = new JComboBox();
		in_smoothingCbo.setPreferredSize(new Dimension(150,20));
		// setIn_smoothing and getIn_smoothing match these texts exactly, including the lower-case
		// "disable".
		in_smoothingCbo.addItem("Auto");
		in_smoothingCbo.addItem("Fixed Rate");
		in_smoothingCbo.addItem("disable");
		c.gridx = 6;
		ethernetInputPane.add(in_smoothingCbo,c);	
		
		in_streamNetmaskLabel  = new JLabel(languageSet.getLanProperty("Stream Netmask"),SwingConstants.LEFT);
		in_streamNetmaskLabel.setPreferredSize(new Dimension(135,20));
		c.gridx = 0;
		c.gridy = 3;
		ethernetInputPane.add(in_streamNetmaskLabel,c);	
		in_streamNetmaskField = new JIpAddressField();
		in_streamNetmaskField.setPreferredSize(new Dimension(200,20));
		c.gridx =2;
		ethernetInputPane.add(in_streamNetmaskField,c);
		
		in_tsBitRateLabel = new JLabel(languageSet.getLanProperty("TS Bit Rate"),SwingConstants.LEFT);
		in_tsBitRateLabel.setPreferredSize(new Dimension(110,20));
		c.gridx = 4;
		ethernetInputPane.add(in_tsBitRateLabel,c);		
		
		in_tsBitRateField = new JTextField();
		in_tsBitRateField.setPreferredSize(new Dimension(150,20));
		c.gridx = 6;
		ethernetInputPane.add(in_tsBitRateField,c);
		
		in_streamMacLabel  = new JLabel(languageSet.getLanProperty("Stream MAC Address"),SwingConstants.LEFT);
		in_streamMacLabel.setPreferredSize(new Dimension(135,20));
		c.gridx = 0;
		c.gridy = 4;
		ethernetInputPane.add(in_streamMacLabel,c);	
		
		in_streamMacField = new JTextField();
		in_streamMacField.setPreferredSize(new Dimension(200,20));
		// Read-only: the MAC comes from the bean, and Apply does not pass it to the producer.
		in_streamMacField.setEditable(false);
		c.gridx =2;
		ethernetInputPane.add(in_streamMacField,c);	
		
		
		ethernetInputPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Ethernet Input")));
		return ethernetInputPane;		
	}

	
	
	
	/**
	 * Output以太网界面
	 * @return
	 */
	private JPanel buildEthernetOutputPane()
	{
		// The output grid differs from the input pane. The left column (label at gridx 0, widget
		// at 2) uses gridwidth 1, and the right column (label at 4, widget at 6) uses gridwidth 2,
		// so gridwidth is reset before each column. Rows run from 0 to 5.
		JPanel ethernetOutputPane = new JPanel();
		ethernetOutputPane.setLayout(new GridBagLayout());
		out_ethernetSourceLabel = new JLabel(languageSet.getLanProperty("Source"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		ethernetOutputPane.add(out_ethernetSourceLabel,c);


		out_ethernetSourceCbo = new JComboBox();
		out_ethernetSourceCbo.setPreferredSize(new Dimension(100,20));
		// Only three sources are listed here. setOut_ethernetSource passes this combo to
		// Agent4000PSourceSelect.sourceISBy2 together with board type and function mode, and
		// getOut_ethernetSource also recognises the texts "IP" and "Mux TS".
		out_ethernetSourceCbo.addItem("ASI");
		out_ethernetSourceCbo.addItem("Tuner");
		out_ethernetSourceCbo.addItem("CI Descramble");
		c.gridx =2;
		ethernetOutputPane.add(out_ethernetSourceCbo,c);
		
		out_sourceIPLabel = new JLabel(languageSet.getLanProperty("Stream IP"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_sourceIPLabel,c);
		
		out_sourceIPField = new JIpAddressField();
		out_sourceIPField.setPreferredSize(new Dimension(200,20));
		c.gridx =6;
		ethernetOutputPane.add(out_sourceIPField,c);
		out_sourceUDPPortLabel = new JLabel(languageSet.getLanProperty("Stream UDP Port"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		ethernetOutputPane.add(out_sourceUDPPortLabel,c);
		
		out_sourceUDPPortField = new JTextField();
		out_sourceUDPPortField.setPreferredSize(new Dimension(100,20));
		c.gridx =2;
		ethernetOutputPane.add(out_sourceUDPPortField,c);

		out_sourceNetmaskLabel = new JLabel(languageSet.getLanProperty("Stream Netmask"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_sourceNetmaskLabel,c);
		
		out_sourceNetmaskField = new JIpAddressField();
		out_sourceNetmaskField.setPreferredSize(new Dimension(200,20));
		c.gridx =6;
		ethernetOutputPane.add(out_sourceNetmaskField,c);
		out_multicastUDPPortLabel = new JLabel(languageSet.getLanProperty("Multicast UDP Port"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		ethernetOutputPane.add(out_multicastUDPPortLabel,c);
		
		out_multicastUDPPortField = new JTextField(); 
		out_multicastUDPPortField.setPreferredSize(new Dimension(100,20));
		c.gridx =2;
		ethernetOutputPane.add(out_multicastUDPPortField,c);
		
		out_sourceGatewayLabel = new JLabel(languageSet.getLanProperty("Stream Gateway"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_sourceGatewayLabel,c);
		
		out_sourceGatewayField = new JIpAddressField();
		out_sourceGatewayField.setPreferredSize(new Dimension(200,20));
		c.gridx =6;
		ethernetOutputPane.add(out_sourceGatewayField,c);
		
		out_tsPktsPerUDPLabel = new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		ethernetOutputPane.add(out_tsPktsPerUDPLabel,c);
		
		out_tsPktsPerUDPCbo = new JComboBox();
		out_tsPktsPerUDPCbo.setPreferredSize(new Dimension(100,20));
		// getOut_tsPktsPerUDP parses the selected text back to an int, so every item here must be
		// a decimal number.
		out_tsPktsPerUDPCbo.addItem("1");
		out_tsPktsPerUDPCbo.addItem("2");
		out_tsPktsPerUDPCbo.addItem("3");
		out_tsPktsPerUDPCbo.addItem("4");
		out_tsPktsPerUDPCbo.addItem("5");
		out_tsPktsPerUDPCbo.addItem("6");
		out_tsPktsPerUDPCbo.addItem("7");
		c.gridx =2;
		ethernetOutputPane.add(out_tsPktsPerUDPCbo,c);
		
		out_multicastIPLabel = new JLabel(languageSet.getLanProperty("Multicast IP"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_multicastIPLabel,c);
		
		out_multicastIPField = new JIpAddressField();
		out_multicastIPField.setPreferredSize(new Dimension(200,20));
		c.gridx =6;
		ethernetOutputPane.add(out_multicastIPField,c);		
		out_protocolLabel = new JLabel(languageSet.getLanProperty("Protocol"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		ethernetOutputPane.add(out_protocolLabel,c);	
		
		out_protocolCbo = new JComboBox();
		out_protocolCbo.setPreferredSize(new Dimension(100,20));
		out_protocolCbo.addItem("UDP");
		out_protocolCbo.addItem("RTP");		
		c.gridx =2;
		ethernetOutputPane.add(out_protocolCbo,c);	
		
		out_sourceMacLabel = new JLabel(languageSet.getLanProperty("Stream MAC Address"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_sourceMacLabel,c);
		
		out_sourceMacField = new JTextField();
		out_sourceMacField.setPreferredSize(new Dimension(200,20));
		// As on the input side, this MAC is display-only and is not among the values Apply sends.
		out_sourceMacField.setEditable(false);
		c.gridx =6;
		ethernetOutputPane.add(out_sourceMacField,c);
				
		out_ttlLabel = new JLabel(languageSet.getLanProperty("Time To Live"));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 5;
		ethernetOutputPane.add(out_ttlLabel,c);		
		
		out_ttlCbo = new JComboBox();
		out_ttlCbo.setPreferredSize(new Dimension(100,20));
		// TTL choices are 1 to 5; getOut_ttl parses the selected text with Integer.parseInt, so
		// each item must stay numeric.
		out_ttlCbo.addItem("1");
		out_ttlCbo.addItem("2");
		out_ttlCbo.addItem("3");
		out_ttlCbo.addItem("4");
		out_ttlCbo.addItem("5");		
		c.gridx =2;
		ethernetOutputPane.add(out_ttlCbo,c);
		
		out_typeOfServiceLabel = new JLabel(languageSet.getLanProperty("Type Of Service"));
		c.gridwidth = 2;
		c.gridx = 4;
		ethernetOutputPane.add(out_typeOfServiceLabel,c);		
		
		out_typeOfServiceCbo = new JComboBox();
		out_typeOfServiceCbo.setPreferredSize(new Dimension(200,20));
		// Item position does not matter, but the texts must match the switch in setOut_serviceType
		// and the if-chain in getOut_serviceType exactly.
		out_typeOfServiceCbo.addItem("Normal");
		out_typeOfServiceCbo.addItem("MIN DELAY");
		out_typeOfServiceCbo.addItem("MAX THROUGHPUT");
		out_typeOfServiceCbo.addItem("MAX RELIABILITY");
		out_typeOfServiceCbo.addItem("MIN MONETARY COST");		
		c.gridx =6;
		ethernetOutputPane.add(out_typeOfServiceCbo,c);
		
		ethernetOutputPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Ethernet Output")));		
		
		return ethernetOutputPane;
	}
	
	private JPanel buildButtonPane()
	{
		JPanel buttonPane = new JPanel();
		apply = new JButton(languageSet.getLanProperty("Apply"));
		// Each button's action command is the string actionPerformed compares against, so renaming
		// one here requires the same change there.
		apply.setActionCommand("apply");
		apply.setToolTipText("set data to device");		
		apply.addActionListener(this);
		buttonPane.add(apply);
		
		refresh = new JButton(languageSet.getLanProperty("Refresh"));
		refresh.setActionCommand("refresh");
		refresh.setToolTipText("gain device's current data");		
		refresh.addActionListener(this);
		buttonPane.add(refresh);		
		
		load = new JButton(languageSet.getLanProperty("Load"));
		load.setActionCommand("load");
		load.setToolTipText("get data from file");
		load.addActionListener(this);
		buttonPane.add(load);
		
		save = new JButton(languageSet.getLanProperty("Save"));
		save.setActionCommand("save");
		save.setToolTipText("save data to file");
		save.addActionListener(this);
		buttonPane.add(save);	
		return buttonPane;
	}	
	
    //==========================================input
	public void setIn_multicastUDPPort(int in_multicastUDPPort) {
		this.in_multicastUDPPortField.setText(String.valueOf(in_multicastUDPPort));
	}
	/**
	 * A blank field (only spaces) returns -1; otherwise the trimmed text is parsed, so " 5000 "
	 * returns 5000. Text such as "abc" makes Integer.parseInt throw NumberFormatException.
	 */
	private int getIn_multicastUDPPort() {
		String in_multicastUDPPort = this.in_multicastUDPPortField.getText().trim();
		if(in_multicastUDPPort.equals("")){
			return -1;
		}else{
			return Integer.parseInt(in_multicastUDPPort);
		}
	}
	
	
	/**
	 * in_stream_ip
	 * @param in_sourceIP
	 */
	public void setIn_sourceIP(String in_sourceIP) {
		this.in_streamIPField.setIpAddress(in_sourceIP);
	}
	private String getIn_sourceIP() {
		return this.in_streamIPField.getIpAddress();
	}
	
	
	
	/**
	 * UDP = 0, RTP = 1
	 * @param in_protocol
	 */
	public void setIn_protocol(int in_protocol) {
		switch(in_protocol)
		{
		case 0:
			this.in_protocolCbo.setSelectedItem("UDP");
			break;
		default:
			this.in_protocolCbo.setSelectedItem("RTP");
			break;
		}
	}
	
	/**
	 * For the two listed items, "UDP" gives 0 and "RTP" (or any other text) gives 1.
	 */
	private int getIn_protocol() {
		String in_protocol = (String)in_protocolCbo.getSelectedItem();
		if(in_protocol.equals("UDP")){
			return 0;
		}else{
			return 1;
		}
	}
	
	
	
	public void setIn_sourceNetmask(String in_sourceNetmask) {
		this.in_streamNetmaskField.setIpAddress(in_sourceNetmask);
	}
	private String getIn_sourceNetmask() {
		return this.in_streamNetmaskField.getIpAddress();
	}

	
	/**
	 * Auto = 0, Fixed Rate = 1, disable = 2
	 * @param in_smoothing
	 */
	public void setIn_smoothing(int in_smoothing) {
		switch(in_smoothing)
		{
		case 0:
			this.in_smoothingCbo.setSelectedItem("Auto");
			break;
		case 1:
			this.in_smoothingCbo.setSelectedItem("Fixed Rate");
			break;
		default:
			this.in_smoothingCbo.setSelectedItem("disable");
			break;
		}
	}
	/**
	 * Auto and disable are checked by name, and every other text counts as Fixed Rate, so the
	 * three items read back as 0, 2 and 1.
	 */
	private int getIn_smoothing() {
		String in_smoothing = (String)in_smoothingCbo.getSelectedItem();
		if(in_smoothing.equals("Auto")){
			return 0;
		}else if(in_smoothing.equals("disable")){
			return 2;
		}else{
			return 1;
		}
	}
	
	
	
	public void setIn_sourceGateway(String in_sourceGateway) {
		this.in_streamGatewayField.setIpAddress(in_sourceGateway);
	}
	private String getIn_sourceGateway() {
		return this.in_streamGatewayField.getIpAddress();
	}
	
	
	public void setIn_sourceMacAddress(String in_sourceMacAddress) {
		this.in_streamMacField.setText(in_sourceMacAddress);
	}
	/**
	 * The text is trimmed here, unlike getOut_sourceMacAddress, which returns it as typed.
	 */
	private String getIn_sourceMacAddress() {
		return this.in_streamMacField.getText().trim();
	}


	public void setIn_multicastIP(String in_multicastIP) {
		this.in_multicastIPField.setIpAddress(in_multicastIP);
	}
	private String getIn_multicastIP() {
		return this.in_multicastIPField.getIpAddress();
	}

	
	public void setIn_tsBitRate(int in_tsBitRate) {
		this.in_tsBitRateField.setText(String.valueOf(in_tsBitRate));
	}
	/**
	 * Same rule as the port getters: blank gives -1, digits give their value, and anything else
	 * throws NumberFormatException.
	 */
	private int getIn_tsBitRate() {
		String in_tsBitRate = this.in_tsBitRateField.getText().trim();
		if(in_tsBitRate.equals("")){
			return -1;
		}else{
			return Integer.parseInt(in_tsBitRate);
		}
	}	
	//==========================================output
	public void setOut_sourceIP(String out_sourceIP) {
		this.out_sourceIPField.setIpAddress(out_sourceIP);
	}
	private String getOut_sourceIP() {
		return this.out_sourceIPField.getIpAddress();
	}
	
	
	public void setOut_sourceUDPPort(int out_sourceUDPPort) {
		this.out_sourceUDPPortField.setText(String.valueOf(out_sourceUDPPort));
	}
    /**
     * Blank gives -1; otherwise the trimmed text is parsed, so "1234" gives 1234.
     */
    private int getOut_sourceUDPPort() {
		String out_sourceUDPPort = this.out_sourceUDPPortField.getText().trim();
		if(out_sourceUDPPort.equals("")){
			return -1;
		}else{
			return Integer.parseInt(out_sourceUDPPort);
		}
	}
	
	
	public void setOut_multicastIP(String out_multicastIP) {
		this.out_multicastIPField.setIpAddress(out_multicastIP);
	}
	private String getOut_multicastIP() {
		return this.out_multicastIPField.getIpAddress();
	}
	
	
	/**
	 * The number is passed as text. A non-editable JComboBox ignores an item it does not hold, so
	 * a value outside 1 to 7 (for example 9) leaves the previous choice shown.
	 */
	public void setOut_tsPktsPerUDP(int out_tsPktsPerUDP) {
		this.out_tsPktsPerUDPCbo.setSelectedItem(String.valueOf(out_tsPktsPerUDP));
	}
	/**
	 * The selection is always one of the numeric items added in buildEthernetOutputPane, so the
	 * parse succeeds as long as those items stay numeric.
	 */
	private int getOut_tsPktsPerUDP() {
		return Integer.parseInt((String)out_tsPktsPerUDPCbo.getSelectedItem());
	}
	
	

	/**
	 * Same lookup as packets per UDP: values outside 1 to 5 keep the current selection.
	 */
	public void setOut_ttl(int out_ttl) {
		this.out_ttlCbo.setSelectedItem(String.valueOf(out_ttl));
	}
	private int getOut_ttl() {
		return Integer.parseInt((String)out_ttlCbo.getSelectedItem());
	}
	

	public void setOut_sourceNetmask(String out_sourceNetmask) {
		this.out_sourceNetmaskField.setIpAddress(out_sourceNetmask);
	}
	private String getOut_sourceNetmask() {
		return this.out_sourceNetmaskField.getIpAddress();
	}

	
	public void setOut_sourceGateway(String out_sourceGateway) {
		this.out_sourceGatewayField.setIpAddress(out_sourceGateway);
	}
	private String getOut_sourceGateway() {
		return this.out_sourceGatewayField.getIpAddress();
	}
	
	
	public void setOut_sourceMacAddress(String out_sourceMacAddress) {
		this.out_sourceMacField.setText(out_sourceMacAddress);
	}
	private String getOut_sourceMacAddress() {
		return this.out_sourceMacField.getText();
	}
	

	public void setOut_multicastUDPPort(int out_multicastUDPPort) {
		this.out_multicastUDPPortField.setText(String.valueOf(out_multicastUDPPort));
	}
	private int getOut_multicastUDPPort() {
		String out_multicastUDPPort = this.out_multicastUDPPortField.getText().trim();
		if(out_multicastUDPPort.equals("")){
			return -1;
		}else{
			return Integer.parseInt(out_multicastUDPPort);
		}
	}
	
	
	
	/**
	 * UDP = 0, RTP = 1
	 * @param out_protocol
	 */
	public void setOut_protocol(int out_protocol) {
		switch(out_protocol)
		{
		case 0:
			out_protocolCbo.setSelectedItem("UDP");
			break;
		case 1:
			out_protocolCbo.setSelectedItem("RTP");
			break;
		}
	}
	
	/**
	 * The selected text "UDP" gives 0, and anything else gives 1.
	 */
	private int getOut_protocol() {
		String out_protocol = (String)out_protocolCbo.getSelectedItem();
		if(out_protocol.equals("UDP")){
			return 0;
		}else{
			return 1;
		}
	}
	
	
	
	
	/**
	 * Normal = 0, MIN DELAY = 1, MAX THROUGHPUT = 2, MAX RELIABILITY = 3, MIN MONETARY COST = 4
	 * @param out_serviceType
	 */
	public void setOut_serviceType(int out_serviceType) {
		switch(out_serviceType)
		{
		case 0:
			out_typeOfServiceCbo.setSelectedItem("Normal");
			break;
		case 1:
			out_typeOfServiceCbo.setSelectedItem("MIN DELAY");
			break;
		case 2:
			out_typeOfServiceCbo.setSelectedItem("MAX THROUGHPUT");
			break;
		case 3:
			out_typeOfServiceCbo.setSelectedItem("MAX RELIABILITY");
			break;
		case 4:
			out_typeOfServiceCbo.setSelectedItem("MIN MONETARY COST");
			break;			
		}
	}
	/**
	 * Four names are tested in order, and anything else returns 4, which covers "MIN MONETARY
	 * COST".
	 */
	private int getOut_serviceType() {
		String out_serviceType = (String)out_typeOfServiceCbo.getSelectedItem();
		if(out_serviceType.equals("Normal")){
			return 0;
		}else if(out_serviceType.equals("MIN DELAY")){
			return 1;
		}else if(out_serviceType.equals("MAX THROUGHPUT")){
			return 2;
		}else if(out_serviceType.equals("MAX RELIABILITY")){
			return 3;
		}else{
			return 4;
		}
	}
	
	/**
	 * ASI = 0, Tuner = 1, IP = 2, CI = 3, Mux TS = 4
	 * @param out_ethernetSource
	 */
	public void setOut_ethernetSource(int out_ethernetSource) {
		logger.info("out_ethernetSource = " + out_ethernetSource);
		/**
		 * 获取功能板类型和功能模式
		 */
		int boardType = getExternal_board_Type();
		int functionMode = getFunctionSelection();
		switch(out_ethernetSource)
		{
		case 0:
			logger.info("Ethernet Source is ASI");
			//ASI
			Agent4000PSourceSelect.sourceISBy2(boardType, functionMode, out_ethernetSourceCbo, "ASI");
			break;
		case 1:
			logger.info("Ethernet Source is Tuner");
			//Tuner
			Agent4000PSourceSelect.sourceISBy2(boardType, functionMode, out_ethernetSourceCbo, "Tuner");
			break;
		case 2:
			logger.info("Ethernet Source is IP");
			//IP
			Agent4000PSourceSelect.sourceISBy2(boardType, functionMode, out_ethernetSourceCbo, "IP");
			break; 
		case 3:
			logger.info("Ethernet Source is CI");
			//CI
			Agent4000PSourceSelect.sourceISBy2(boardType, functionMode, out_ethernetSourceCbo, "CI Descramble");
			break;
		case 4:
			Agent4000PSourceSelect.sourceISBy2(boardType, functionMode, out_ethernetSourceCbo, "Mux TS");
			break;
		
		}
	}
	/**
	 * ASI = 0, Tuner = 1, IP = 2, CI = 3, Mux TS = 4
	 */
	private int getOut_ethernetSource() {
		String out_ethernetSource = (String)out_ethernetSourceCbo.getSelectedItem();
		if(out_ethernetSource.equals("ASI")){
			return 0;
		}else if(out_ethernetSource.equals("Tuner")){
			return 1;
		}else if(out_ethernetSource.equals("IP")){
			return 2;
		}else if(out_ethernetSource.equals("Mux TS")){
			return 4;
		}else{
			return 3;
		}
	}	
	
	/**
	 * Both lookups read the bean directly and throw NullPointerException when the panel has no
	 * bean; displayValues and actionPerformed check the bean before calling them.
	 */
	private int getExternal_board_Type()
	{
		return this.agent4000PEthernetInfoBean.getExternalBoardType();
	}
	
	private int getFunctionSelection()
	{
		return this.agent4000PEthernetInfoBean.getFunctionSelection();
	}
	
	/**
	 * Apply reads every widget on the side that matches the board type, sends the values in one
	 * producer call and reports the returned status string. Refresh asks the producer to update
	 * its data. Both do nothing when there is no bean.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		logger.info("Agent P EthernetOutputInfoPane Button has been touched");
		
		if("apply".equals(event.getActionCommand()))
		{
			if(agent4000PEthernetInfoBean!=null)
			{
				logger.info("4000P EthernetInfoPane apply button has been touched");
				// r stays null when the board type is neither 1 nor 2; then no producer call is
				// made and no dialog appears.
				String r = null;
				
				// The bean's producer is cast to AgentPContentBeanProducer; a producer of any
				// other type throws ClassCastException here.
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer)agent4000PEthernetInfoBean.getProducer();
				switch(getExternal_board_Type())
				{
				case 1:
					// Arguments are evaluated left to right, so a NumberFormatException from a
					// number field stops the call before anything is sent. Blank number fields
					// arrive as -1.
					r = producer.sinkIpOneOutputInfo(getOut_sourceIP(),getOut_sourceUDPPort(), 
														getOut_multicastIP(), getOut_tsPktsPerUDP(),
														getOut_ttl(), getOut_sourceNetmask(), getOut_sourceGateway(),
														getOut_multicastUDPPort(), getOut_protocol(), getOut_serviceType(), getOut_ethernetSource());
					
					break;
				case 2:
					r = producer.sinkIpOneInputInfo(getIn_sourceIP(), getIn_sourceNetmask(), getIn_sourceGateway(), 
							getIn_multicastIP(), getIn_multicastUDPPort(), getIn_protocol(), 
							getIn_smoothing(), getIn_tsBitRate());
					break;
				}
				
				// The producer's result is compared with fixed strings. Each known error string
				// shows a localized warning, and an unrecognised string shows nothing.
				if("success".equals(r))
				{
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("Submit Successfully"));
					logger.info("you have submited successfully");
				}
				else if("nullError".equals(r))
				{
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("Null Error"),this.languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				}
				else if("sourceUDPPortError".equals(r))
				{
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("Source UDP Port Error"),this.languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				}
				else if("multicastUDPPortError".equals(r))
				{
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("Multicast UDP Port Error"),this.languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				}
				else if("In_multicast UDP Port Error".equals(r))
				{
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("Multicast UDP Port Error"),this.languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				}
				else if("In_TS Bit Rate Error".equals(r))
				{
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("In TS Bit Rate Error"),this.languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		/**
		 * 刷新表单数据
		 */
		else if("refresh".equals(event.getActionCommand()))
		{
			if(agent4000PEthernetInfoBean!=null)
			{
				logger.info("4000P EthernetInfoPane refresh button has been touched");
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer)agent4000PEthernetInfoBean.getProducer();
				// This only tells the producer to update; the method does not itself reload the
				// fields from the bean.
				producer.updatePEthernetInfoData();
			}
			
		}
		
	}
	
	/**
	 * Standalone preview with no bean: the panel shows the output layout with its default
	 * selections, and Apply and Refresh do nothing.
	 */
	public static void main(String[] args)
    {
		// A PropertySet is created before the pane is built, because the pane's constructor calls
		// PropertySet.getInstance().
		new PropertySet();
        //Create and set up the window.
        JFrame frame = new JFrame("Ethernet Output Pane");        
        //Set up the content pane.
        frame.getContentPane().add(new P4000IpOneInfoPane());                
        //Display the window.
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }	
	
}
