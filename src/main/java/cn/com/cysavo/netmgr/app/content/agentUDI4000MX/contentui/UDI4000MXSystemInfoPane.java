/*
 * Swing pane that shows and edits the system settings held in a UDI4000MXSystemInfoBean. The bean
 * constructor builds the inherited UI, adds the pane as the bean's property-change listener,
 * creates a SystemInfoHandle over the pane and then copies the bean's values into the fields
 * through the setters below. The FPGA, MCU and serial setters turn colon-separated strings from
 * the bean into display text, and the version getters turn the displayed text back into a digit
 * string. actionPerformed sends each button click either to the SystemInfoHandle or to the backup
 * manager singleton.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.backup.BackupMgr4UDI4000MX;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UDI4000MXSystemInfoPane extends SystemInfoPane
{
	private static final long serialVersionUID = 1L;
	/**
	 * Source of the displayed values and of the producer passed to load and save; it stays null
	 * when the no-argument constructor is used, and displayValue then returns at once.
	 */
	private UDI4000MXSystemInfoBean systemInfoBean = null;
	
	public UDI4000MXSystemInfoPane(UDI4000MXSystemInfoBean systemInfoBean)
	{
		this();
		this.systemInfoBean = systemInfoBean;
		// buildUI runs before initListener and displayValue, which register on and write into the
		// inherited buttons and fields; each of those must be non-null by then.
		buildUI();
		systemInfoBean.setUI(this);
		this.initListener();
		this.displayValue();
	}
	
	/**
	 * Builds no components, attaches no listeners and leaves systemInfoBean null; main uses it,
	 * and so does the factory when no bean exists.
	 */
	public UDI4000MXSystemInfoPane()
	{
		
	}
	
	private void initListener()
	{
		systemInfoBean.addPropertyChangeListener(this);
		// actionPerformed hands apply, refresh, factory-setting and reboot clicks to this handle,
		// which is given this pane.
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}
	
	private void displayValue()
	{
		if (null == systemInfoBean)
		{
			return;
		}
		// One try covers every setter, so an exception in one (for example setSerialNumber on
		// non-hex text, or a null version string) is printed and the fields after it are left
		// unset.
		try {
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected JPanel buildDeviceInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// One constraints object is reused for every cell: gridx switches between label column 0
		// and field column 1, and gridy changes only when a new row starts.
		c.insets = new Insets(5,5,5,5);
		/*--------------第一行:* Unit Name:^^^^^^^^^*	   -----------------*/
		JLabel jlUnitName = new JLabel(languageSet.getLanProperty("Device Name"), JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0 ; c.gridy = 0;
		pane.add(jlUnitName, c);
		jtfUnitName = new UnitNamerField(20);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1 ; 
		pane.add( jtfUnitName,c);		
		/*--------------第一行:* Unit Name:^^^^^^^^^*	   ------------------*/

		/*--------------第二行:* Serial Number:^^^^^^^^^*	   -----------------*/
		JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0; c.gridy = 1;
		pane.add(jlSerialNumber, c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		// Read-only because setSerialNumber fills it from the bean.
		jtfSerialNumber.setEditable(false);
		c.gridx = 1 ;
		pane.add(jtfSerialNumber,c);				
		/*--------------第二行:* Serial Number:^^^^^^^^^*	   ------------------*/
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
	
		return pane;
	}
	
	
	/**
	 * Opens a pane built with the no-argument constructor in a standalone frame to preview the
	 * layout.
	 */
	public static void main(String[] args)
	{
		@SuppressWarnings("unused")
		PropertySet set = new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new UDI4000MXSystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Buttons are matched by identity, and a source that matches none of them is ignored.
		Object source = e.getSource();
		if (jbApply == source)
		{
			// Mode 1 is passed here, while the factory's step method first passes 2.
			systemInfoHandleIF.applyAction(1);
		}
		else if (jbRefresh == source)
		{
			systemInfoHandleIF.refreshAction();
		}
		else if (jbLoad == source)
		{
			// Load and save go through the BackupMgr4UDI4000MX singleton, with this pane and the
			// bean's producer.
			BackupMgr4UDI4000MX.getInstance().loadFile(this, systemInfoBean.getProducer());
		}
		else if (jbSave == source)
		{
			BackupMgr4UDI4000MX.getInstance().saveFile(this, systemInfoBean.getProducer());
		}
		else if (jbDefault == source)
		{
			systemInfoHandleIF.factorySetting();
		}
		else if(jbReboot == source)
		{
			systemInfoHandleIF.rebootAction();
		}
	}

	/* Joins the dotted segments of the displayed version in reverse order. */
	public String getFpgaVersion()
	{
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFpgaVn.getText().trim();
		
		logger.info("fpga = " + fpga.toString());
		// Example: displayed "1.2.3" splits into [1, 2, 3], which is reversed and joined with no
		// separator into "321". Text with no dot gives one segment, and the method returns an
		// empty string.
		String str[] =  fpga.split("\\.");
		if(str.length == 1)
		{
			//nothing to do
		}else
		{
			String[] goals = new String[str.length];
			int i;
			for(i = 0; i < str.length; i++)
			{
				goals[i] = str[str.length - (i + 1)];
			}
		
			for(i = 0; i < goals.length; i++)
			{
			
				fVersion.append(goals[i]);
			}
		}
		return fVersion.toString();
	}

	/* Drops the last colon-separated segment and shows the rest reversed, dot-separated. */
	public void setFpgaVersion(String fpgaVersion)
	{
		logger.info("FPGA Version = " + fpgaVersion);
		// Example: "3:2:1:0" splits into [3, 2, 1, 0]. The last segment 0 is dropped and the rest
		// reversed, giving "1.2.3". Input with no colon returns early and leaves the field
		// unchanged.
		String str[] =  fpgaVersion.split(":");
		if(str.length == 1)
			return;
		String [] goals = new String[str.length - 1];
		int i;
		for(i = 0; i < str.length - 1; i++)
		{
			goals[i] = str[str.length - (i + 2)];
		}
		
		StringBuffer fVersion = new StringBuffer();
		for(i = 0; i < goals.length; i++)
		{
			fVersion.append(goals[i]);
			if(i < goals.length -1)
				fVersion.append(".");
		}
		
		jtfFpgaVn.setText(fVersion.toString());
	}
	
	/* Joins the dotted segments of the displayed version in reverse order. */
	public String getMcuVersion()
	{
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		
		// Same rule as getFpgaVersion: "1.2.3" gives "321", and a value with no dot gives an empty
		// string.
		String[] str =  mcu.split("\\.");
	
		logger.info("str's length = " + str.length);
		
		if(str.length == 1)
		{
			//do nothing
		}else
		{
			String[] goals = new String[str.length];
			int i;
			for(i = 0; i < str.length; i++)
			{
				goals[i] = str[str.length - (i + 1)];
			}
		
			for(i = 0; i < goals.length; i++)
			{
			
				mVersion.append(goals[i]);
			}
		}
		return mVersion.toString();
	}

	/* Drops the last colon-separated segment and shows the rest reversed, dot-separated. */
	public void setMcuVersion(String mcuVersion)
	{
		logger.info("MCU Version = " + mcuVersion);

		// Same rule as setFpgaVersion: "3:2:1:0" becomes "1.2.3", and without a colon the field
		// keeps its text.
		String str[] =  mcuVersion.split(":");
		if(str.length == 1)
			return;
		String [] goals = new String[str.length - 1];
		int i;
		for(i = 0; i < str.length - 1; i++)
		{
			goals[i] = str[str.length - (i + 2)];
		}
		
		StringBuffer mVersion = new StringBuffer();
		for(i = 0; i < goals.length; i++)
		{
			mVersion.append(goals[i]);
			if(i < goals.length -1)
				mVersion.append(".");
		}
		
		jtfMcuVn.setText(mVersion.toString());
	}

	/* Reverses the colon-separated bytes and shows them as a decimal number. */
	public void setSerialNumber(String serialNumber)
	{
		// Example: "01:02:00" is reversed to 00, 02, 01, joined as hex "000201" and shown as
		// decimal 513. With no colon the method returns early, and a segment that is not hex makes
		// BigInteger throw NumberFormatException.
		String str[] =  serialNumber.split(":");
		if(str.length == 1)
			return;
		String [] sNum = new String[str.length];
		int i;
		for(i = 0; i < str.length; i++)
		{
			sNum[i] = str[str.length - (i + 1)];
		}
		
		StringBuffer sNumber = new StringBuffer();
		for(i = 0; i < sNum.length; i++)
		{
			sNumber.append(sNum[i]);
		}
		logger.info("sNumber = " + sNumber);
		BigInteger sn = new BigInteger(sNumber.toString(), 16);
		jtfSerialNumber.setText(sn.toString());
	}
	
	/**
	 * Returns null for a pane built with the no-argument constructor.
	 */
	public UDI4000MXSystemInfoBean getSystemInfoBean()
	{
		return systemInfoBean;
	}
}
