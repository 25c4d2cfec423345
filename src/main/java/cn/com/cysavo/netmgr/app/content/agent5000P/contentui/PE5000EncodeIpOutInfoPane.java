/*
 * Shows and edits the first IP output entry held by a PE5000EncodeIpOutInfoBean as a form of combo
 * boxes, address fields and a TTL number field. The bean's vector of IpOutInfo entries flows
 * through displayValues, then displayIpOutValues, which moves onto the Swing event thread, and
 * then setIpOutInfo, which calls one private setter per field. Each integer setting from the
 * device packs a widget value in its low byte and a flag in its high byte. The setters keep that
 * flag in a field, and the public getters OR it back onto the chosen value. A setting of -1
 * disables its widget, and the matching getter then returns -1 or null. Any property change the
 * bean fires re-runs the whole display path.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.PE5000EncodeIpOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Acts as the action listener for its own buttons and as the property change listener for its
 * bean.
 */
public class PE5000EncodeIpOutInfoPane extends JPanel implements ActionListener, PropertyChangeListener
{
	private static final long serialVersionUID = 1L;
	// ----IP out info pane & its components
	// parent panel
	protected JPanel ipInfoPane; // card panel which contains the ip out pane
	// Common contents
	// pane-ip-out-info contents
	protected JIpAddressField jifOutStreamIp;  //stream IP
	protected JIpAddressField jifOutStreamNetmask;  //stream Netmask
	protected JIpAddressField jifOutStreamGateway; // stream Gateway
	protected JIpAddressField jifOutStreamCastIp;  //stream cast ip
	protected JMacAddressField jmfOutGateHighMac;
	protected JMacAddressField jmfOutGateLowMac;
	protected JMacAddressField jmfOutStreamCastMacHigh;  
	protected JMacAddressField jmfOutStreamCastMacLow;
	protected JMacAddressField jmfOutStreamMac; //stream mac
	protected JMacAddressField jmfOutGatewayMac;
	protected JNumberField jnfOutTtl;  //time to live
	protected JNumberField jnfInStreamcastUp;
	protected JComboBox jcbOutProtocol;  //protocol

	// out multicast pane
	protected JComboBox jcbMode;
	protected JComboBox jcb_ip_out_pkts_per_udp;
	protected JComboBox jcb_ip_out_type_of_service;
	
	protected JComboBox jcbOutSource;
	protected JComboBox jcbOutTppu;  //tppu
	protected JComboBox jcbOutTos;

	// control contents
	protected JButton jbApply;// apply
	protected JButton jbRefresh;// refresh
	protected JButton jbLoad;// load configuration
	protected JButton jbSave;// save configuration
	protected JButton jbMultiSet;   //multicast -> set

	// Data value
	protected int outProtocolFlag = 0;  //protocol
	protected int outTppuFlag = 0;
	protected int outTosFlag = 0;

	// Properties set
	protected PropertySet languageSet = null;  //property

	private PE5000EncodeIpOutInfoBean ipInfoBean = null;  //ip info bean
	private IpInfoHandle ipInfoHandle = null;

	/**
	 * Builds no components and keeps no bean, so the getters, which read the widgets built by the
	 * other constructor, need that constructor.
	 */
	public PE5000EncodeIpOutInfoPane()
	{
	}

	/**
	 * The order matters: languageSet must be fetched before buildUI because every label looks up
	 * its text there. initListener must follow buildUI because it wires buttons that buildUI
	 * creates. displayValues runs last so the widgets exist when the bean's first entry is copied
	 * in.
	 */
	public PE5000EncodeIpOutInfoPane(PE5000EncodeIpOutInfoBean ipInfoBean)
	{
		this.ipInfoBean = ipInfoBean;
		ipInfoBean.setUI(this); //control ipInfoPane's changes
		languageSet = PropertySet.getInstance();
		buildUI();
		initListener();
		displayValues();
	}

	private void initListener()
	{
		ipInfoBean.addPropertyChangeListener(this);//set property changes
		jbMultiSet.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
	}

	/**
	 * Returns quietly when no bean was given. Only the entry at index 0 is displayed, and
	 * Vector.get(0) throws on an empty vector.
	 */
	private void displayValues()
	{
		if (ipInfoBean == null)
		{
			return;
		}
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();

		// ip out info
		displayIpOutValues(ipOutInfos.get(0));
	}

	private void buildUI()
	{

		setLayout(new BorderLayout());

		JPanel ipInfoPane = buildCenterPane();//set controller
		JPanel buttonPane = buildButtonPane(); //set buttonPanel
		add(ipInfoPane, BorderLayout.CENTER);  //setlayout mainPanel, ipInfoPane -> buttonPane
		add(buttonPane, BorderLayout.SOUTH);

	}

	/**
	 * Wraps the single output pane in a CardLayout under the name "card with ip out pane".
	 * displayIpOutValues passes that exact string to showIpInfoUi, so the two must stay equal.
	 */
	private JPanel buildCenterPane()
	{
		JPanel ipOutPane = buildIpOutPane();
		this.ipInfoPane = new JPanel();
		ipInfoPane.setLayout(new CardLayout());  //using card Manager
		ipInfoPane.add(ipOutPane, "card with ip out pane");  //set IPOutPane
		return ipInfoPane;
	}

	private JPanel buildIpOutPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel outIpCommonPane = buildOutIpInfoCommonPane();
		// Both sub-panels span six grid columns and sit in rows 0 and 1, so the common settings
		// appear above the multicast row.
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
	 * Based on buildIpOutpane
	 * @return Jpanel
	 */
	private JPanel buildOutIpInfoCommonPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5); // padding

		// ----Protocol
		JLabel jlOutProtocol = new JLabel(
				languageSet.getLanProperty("Protocol"), SwingConstants.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(120, 20));
		// One constraints object is reused for every cell, so gridwidth carries over between adds.
		// Each row therefore resets it to 1 for the label and combo and sets it to 2 for the wide
		// address field in columns 3 and 4.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutProtocol, c);

		this.jcbOutProtocol = new JComboBox();
		jcbOutProtocol.setPreferredSize(new Dimension(150, 20));
		jcbOutProtocol.addItem("UDP");
		jcbOutProtocol.addItem("RTP");
		c.gridx = 1;
		pane.add(jcbOutProtocol, c);

		JLabel jlOutStreamIp = new JLabel(
				languageSet.getLanProperty("Stream IP"), SwingConstants.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamIp, c);

		this.jifOutStreamIp = new JIpAddressField();
		jifOutStreamIp.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamIp, c);

		// -----TS pkts per UDP
		JLabel jlOutTppu = new JLabel(
				languageSet.getLanProperty("TS Pkts Per UDP"),
				SwingConstants.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutTppu, c);

		this.jcbOutTppu = new JComboBox();  //TS per UDP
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

		JLabel jlOutStreamNetmask = new JLabel(
				languageSet.getLanProperty("Stream Netmask"),
				SwingConstants.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jlOutStreamNetmask, c);

		this.jifOutStreamNetmask = new JIpAddressField(); //Netmask
		jifOutStreamNetmask.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamNetmask, c);

		// ---Type of Service 
		JLabel jlOutTos = new JLabel(
				languageSet.getLanProperty("Type Of Service"),
				SwingConstants.LEFT);
		jlOutTos.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutTos, c);

		this.jcbOutTos = new JComboBox();  // TOS
		jcbOutTos.setPreferredSize(new Dimension(150, 20));
		jcbOutTos.addItem("Normal");
		jcbOutTos.addItem("MIN DELAY");
		jcbOutTos.addItem("MAX THROUGHPUT");
		jcbOutTos.addItem("MAX RELIABILITY");
		jcbOutTos.addItem("MIN MONETARY COST");
		c.gridx = 1;
		pane.add(jcbOutTos, c);

		JLabel jlOutStreamGateway = new JLabel(
				languageSet.getLanProperty("Stream Gateway"),
				SwingConstants.LEFT); //gateway
		jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamGateway, c);

		this.jifOutStreamGateway = new JIpAddressField();
		jifOutStreamGateway.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamGateway, c);

		// ------Time To Live -- TTL
		JLabel jlOutTtl = new JLabel(
				languageSet.getLanProperty("Time To Live"), SwingConstants.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutTtl, c);

		this.jnfOutTtl = new JNumberField(3, 0, 255);
		jnfOutTtl.setPreferredSize(new Dimension(150, 20));
		jnfOutTtl.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfOutTtl, c);

		// ----- Gateway MAC Address
		JLabel jlOutGatewayMacAddress = new JLabel(languageSet
				.getLanProperty("Gateway MAC Address"), SwingConstants.LEFT);
		jlOutGatewayMacAddress.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutGatewayMacAddress, c);

		this.jmfOutGatewayMac = new JMacAddressField();
		jmfOutGatewayMac.setPreferredSize(new Dimension(238, 20));
		// The field starts read-only. setOutGatewayMac only makes it editable when the device
		// reports a non-null MAC, and until then getOutGatewayMac returns null.
		jmfOutGatewayMac.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jmfOutGatewayMac, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	/**
	 * @return JPanel include Multicast output
	 */
	private JPanel buildOutMultiPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// Unlike the common pane, cells here stretch both ways to fill their grid area.
		c.fill = GridBagConstraints.BOTH;
		
		// multicast set
		JLabel jlMulticastSet = new JLabel(
				languageSet.getLanProperty("Multicast"), SwingConstants.LEFT);
		jlMulticastSet.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMulticastSet, c);

		jbMultiSet = new JButton(
				languageSet.getLanProperty("Set"));// multicast -> set
		c.gridx = 1;
		pane.add(jbMultiSet, c);

		// filler label
		JLabel temp = new JLabel("   ");
		// Pads the row to the right of the Set button so this pane's width lines up with the
		// common pane above it.
		temp.setPreferredSize(new Dimension(465, 20));
		c.gridx = 2;
		pane.add(temp, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	private JPanel buildButtonPane()
	{
		JPanel pane = new JPanel();
		this.jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);
		this.jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);
		this.jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);
		this.jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
		return pane;
	}

	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		Object o = arg0.getSource();
		if (o == this.jbApply || o == this.jbRefresh || o == this.jbMultiSet || o == this.jbLoad)
		{
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent arg0)// when data changes -- Refresh
	{
		displayValues();
	}

	private void displayIpOutValues(final IpOutInfo ipOutInfo)
	{
		try
		{
			// Swing widgets must be changed on the event dispatch thread. A call from any other
			// thread posts a Runnable that re-enters this method on that thread, where the first
			// branch then runs.
			if (SwingUtilities.isEventDispatchThread())
			{
				setIpOutInfo(ipOutInfo);
				showIpInfoUi("card with ip out pane");
			} else
			{
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						displayIpOutValues(ipOutInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * One try block covers all eight setters, so an exception in one, say the protocol, skips
	 * every setter after it and leaves those widgets holding their old values.
	 */
	private void setIpOutInfo(IpOutInfo ipOutInfo)
	{
		try
		{
			// ----Protocol
			this.setOutProtocol(ipOutInfo.getProtocol());

			// ----TS pkts per UDP
			setOutTppu(ipOutInfo.getTppu());

			// ----Time to Live
			setOutTtl(ipOutInfo.getTtl());

			// ----Type of Service
			setOutTos(ipOutInfo.getTos());

			// ----Stream IP
			setOutStreamIp(ipOutInfo.getStreamIp());

			// ----Stream Net Mask
			setOutStreamNetmask(ipOutInfo.getStreamNetmask());

			// ----Stream Gateway
			setOutStreamGateway(ipOutInfo.getStreamGateway());

			// ----Gateway MAC Address
			setOutGatewayMac(ipOutInfo.getGatewayMac());

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/******************************************************************************/
	/********************************Get And Set Method****************************/
	/******************************************************************************/

	// ----Protocol
	public int getOutProtocol()
	{
		// Rebuilds the packed value, so UDP (index 0) gives just the saved flag and RTP gives 1 OR
		// the flag. With flag 0x0100 and RTP chosen it returns 0x0101. A disabled combo returns
		// -1.
		if (jcbOutProtocol.isEnabled())
		{
			int selIndex = jcbOutProtocol.getSelectedIndex();
			if (selIndex == 0)
			{
				return outProtocolFlag;
			} else
			{
				return (1 | outProtocolFlag);
			}
		}
		return -1;
	}

	private void setOutProtocol(int outProtocol)
	{
		// Example: 0x0101 splits into item value 1, which selects RTP, and flag 0x0100.
		int itemsValues = outProtocol & 0xff; // get values that 1~8lowerbits
		outProtocolFlag = outProtocol & 0xff00; // get flag that 9-16bits

		// The flag is stored before this check, so a negative input also overwrites
		// outProtocolFlag while the combo is disabled.
		if (outProtocol < 0)
		{
			jcbOutProtocol.setEnabled(false);
		} else
		{
			switch (itemsValues)
			{
			case 0: // UDP
				jcbOutProtocol.setSelectedIndex(0);
				break;
			case 1:// RTP
				jcbOutProtocol.setSelectedIndex(1);
				break;
			// Low-byte values other than 0 and 1 leave the previous selection in place but still
			// enable the combo.
			default:
				break;
			}
			jcbOutProtocol.setEnabled(true);
		}
	}

	// ----TS pkts per UDP
	public int getOutTppu()
	{
		if (jcbOutTppu.isEnabled())
		{
			// The combo items are the strings "1" to "7", so the selected text parses to 1–7 and
			// the flag is OR'd on. Item "3" with flag 0x0200 gives 0x0203.
			return Integer.parseInt((String) jcbOutTppu.getSelectedItem()) | outTppuFlag;
		}
		return -1;
	}

	private void setOutTppu(int outTppu)
	{
		int itemsValues = outTppu & 0xff;
		outTppuFlag = outTppu & 0xff00;
		// Only exactly -1 disables the combo. Other negative values fall through to the selection
		// step.
		if (outTppu == -1)
		{
			jcbOutTppu.setEnabled(false);
		} else
		{
			// Selection is by string. For a non-editable JComboBox a value not among "1" to "7",
			// such as 0 or 9, leaves the current selection unchanged.
			jcbOutTppu.setSelectedItem(String.valueOf(itemsValues));
			jcbOutTppu.setEnabled(true);
		}
	}

	// ----Out Time To Live
	public String getOutTimeToLive()
	{
		if (jnfOutTtl.isEnabled())
		{
			return jnfOutTtl.getText().trim();
		}
		return null;
	}

	private void setOutTtl(int outTtl)
	{
		try
		{
			if (outTtl == -1)
			{
				jnfOutTtl.setEnabled(false);
			} else
			{
				// Device values above 255 are shown as 255. An input of 300 displays "255", and
				// 100 displays "100".
				if (outTtl >= 255)
				{
					jnfOutTtl.setText(String.valueOf(255));
				} else
				{
					jnfOutTtl.setText(String.valueOf(outTtl));
				}
				jnfOutTtl.setEnabled(true);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// ---Type of Service
	public int getOutTos()
	{
		// the selected index is the TOS value, the high byte keeps the flag
		if (jcbOutTos.isEnabled())
		{
			// Index 3 with a saved flag of 0x0100 returns 0x0103. Any index from 4 up returns 4 OR
			// the flag.
			int selIndex = jcbOutTos.getSelectedIndex();
			if (selIndex == 0)
			{
				return outTosFlag;
			} else if (selIndex == 1)
			{
				return (1 | outTosFlag);
			} else if (selIndex == 2)
			{
				return (2 | outTosFlag);
			} else if (selIndex == 3)
			{
				return (3 | outTosFlag);
			} else
			{
				return (4 | outTosFlag);
			}
		}
		return -1;
	}

	private void setOutTos(int outTos)
	{
		// Unlike protocol and TPPU, the flag is only updated for non-negative input, so a negative
		// value keeps the previous outTosFlag.
		if (outTos < 0)
		{
			jcbOutTos.setEnabled(false);
		} else
		{
			int itemsValues = outTos & 0xff;
			outTosFlag = outTos & 0xff00;
			switch (itemsValues)
			{
			case 0: // Normal
				jcbOutTos.setSelectedIndex(0);
				break;
			case 1: // MIN DELAY
				jcbOutTos.setSelectedIndex(1);
				break;
			case 2: // MAX THROUGHPUT
				jcbOutTos.setSelectedIndex(2);
				break;
			case 3: // MAX RELIABILITY
				jcbOutTos.setSelectedIndex(3);
				break;
			case 4: // MIN MONETARY COST
				jcbOutTos.setSelectedIndex(4);
				break;
			default:
				break;
			}
			jcbOutTos.setEnabled(true);
		}
	}

	// ----Stream IP
	public String getOutStreamIp()
	{
		return jifOutStreamIp.getIpAddress();
	}

	private void setOutStreamIp(String outStreamIp)
	{
		// A null from the bean leaves the address field showing its previous value. The netmask,
		// gateway and stream MAC setters below follow the same rule.
		if (outStreamIp != null)
		{
			this.jifOutStreamIp.setIpAddress(outStreamIp);
		}
	}

	public String getOutStreamNetmask()
	{
		return jifOutStreamNetmask.getIpAddress();
	}

	private void setOutStreamNetmask(String outStreamNetmask)
	{
		if (outStreamNetmask != null)
		{
			this.jifOutStreamNetmask.setIpAddress(outStreamNetmask);
		}
	}

	public String getOutStreamGateway()
	{
		return jifOutStreamGateway.getIpAddress();
	}

	private void setOutStreamGateway(String outStreamGateway)
	{
		if (outStreamGateway != null)
		{
			this.jifOutStreamGateway.setIpAddress(outStreamGateway);
		}
	}

	public String getOutStreamMac()
	{
		return jmfOutStreamMac.getText();
	}

	private void setOutStreamMac(String outStreamMac)
	{
		if (outStreamMac != null)
		{
			jmfOutStreamMac.setMacAddress(outStreamMac);
		}
	}

	public String getOutGatewayMac()
	{
		// Returns null while the field is read-only, which marks a MAC the device did not report.
		if (jmfOutGatewayMac.isEditable())
		{
			return jmfOutGatewayMac.getMacAddress();
		}
		return null;
	}

	private void setOutGatewayMac(String outGatewayMac)
	{
		// A null MAC makes the field read-only and keeps its old text. A non-null MAC is shown and
		// unlocks the field.
		if (outGatewayMac == null)
		{
			this.jmfOutGatewayMac.setEditable(false);
		} else
		{
			jmfOutGatewayMac.setMacAddress(outGatewayMac);
			jmfOutGatewayMac.setEditable(true);
		}
	}

	/** 
	 * @param s
	 * control panes change
	 */
	private void showIpInfoUi(String s)
	{
		// The layout is cast to CardLayout because buildCenterPane installed one on ipInfoPane. s
		// must match a card name added there.
		CardLayout cl = (CardLayout) (ipInfoPane.getLayout());
		cl.show(ipInfoPane, s);
	}

	/**
	 * @return PE5000EncodeIpOutInfoBean
	 */
	public PE5000EncodeIpOutInfoBean getIpEncodeOutInfoBean()
	{
		return ipInfoBean;
	}

}
