/*
 * A Swing panel that shows and edits a device's basic settings (unit name, serial number, FPGA and
 * MCU versions, device IP, mask, gateway, MAC and trap IP), with Apply, Refresh, Load, Save and
 * Reboot buttons. The bean constructor chains to the no-arg one to build every widget. It then
 * registers the panel with the bean, fills the widgets from the bean's values through the public
 * setters, and finally wires one listener per button, each given this panel. The setters turn raw
 * colon-separated values into display text, and the version getters turn that text back. All build
 * methods share one GridBagConstraints, so the order in which they run decides which constraint
 * values each add call sees.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXBasicInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ApplyBasicInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadBasicInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RebootUnitListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.RefreshBasicInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SaveBasicInfListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class AgentUDI4000MXBasicInfoPane extends JPanel{
	private Logger logger = Logger.getLogger(getClass());
	// 组件
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbRebootUnit;
	
	private JLabel jlUnitName;
	private JLabel jlSerialNumber;
	private JLabel jlFPGAVersion;
	private JLabel jlMcuVersion;
	private JLabel jlDeviceIP;
	private JLabel jlSubnetMask;
	private JLabel jlGateway;
	private JLabel jlMac;
	private JLabel jlTrapIP;
	
	private JTextField jtfUnitName;
	private JTextField jtfSerialNumber;
	
	private JTextField jtfFPGAVersion;
	private JTextField jtfMcuVersion;
	private JTextField jtfMac;
	
	private JIpAddressField jifDeviceIP;
	private JIpAddressField jifSubnetMask;
	private JIpAddressField jifGateway;
	private JIpAddressField jifTrapIP;
	
	/**
	 * Shared by every build method. Each method overwrites only the fields it sets, so gridwidth
	 * and gridheight carry over from one add call to the next.
	 */
	private GridBagConstraints c;
	// Bean
	private AgentUDI4000MXBasicInfoBean agentUDI4000MXBasicInfoBean = null;
	// Property set for language selection
		private PropertySet languageSet = null;
	
	/**
	 * Created only by initListener, so they stay null in a panel built without a bean.
	 */
	private ApplyBasicInfoListener applyBasicInfoListener = null;
	private RefreshBasicInfoListener refreshBasicInfoListener = null;
	private SaveBasicInfListener saveBasicInfListener = null;
	private LoadBasicInfoListener loadBasicInfoListener = null;
	private RebootUnitListener rebootListener = null;
	public AgentUDI4000MXBasicInfoPane(AgentUDI4000MXBasicInfoBean agentUDI4000MXBasicInfoBean) {
		// this() must run first so the widgets that displayValue writes and the buttons that
		// initListener wires already exist; listeners are attached only after the values are
		// shown.
		this();
		this.agentUDI4000MXBasicInfoBean = agentUDI4000MXBasicInfoBean;
		this.agentUDI4000MXBasicInfoBean.setUI(this);

		displayValue();
		initListener();
	}
	
	/**
	 * Builds widgets only: no values are filled and no listeners are attached, so the buttons do
	 * nothing in a panel made this way.
	 */
	public AgentUDI4000MXBasicInfoPane(){
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// Must be set before buildUI, because every localised label and border title is read from
		// it while building.
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	/**
	 * Copies each bean value into its widget through the setters below. A NullPointerException
	 * from any setter, for example a null value reaching split, is caught and printed; the setters
	 * after it in this list are skipped and keep their earlier content. Other exceptions, such as
	 * NumberFormatException from setSerialNumber, are not caught here.
	 */
	private void displayValue() {
		if(agentUDI4000MXBasicInfoBean == null)
			return;
		
		try{			
			setUnitName(agentUDI4000MXBasicInfoBean.getUnitName());
			setSerialNumber(agentUDI4000MXBasicInfoBean.getSerialNumber());
			setFpgaVersion(agentUDI4000MXBasicInfoBean.getFpgaVersion());
			setMcuVersion(agentUDI4000MXBasicInfoBean.getMcuVersion());
			setDeviceIP(agentUDI4000MXBasicInfoBean.getDeviceIP());
			setSubnetMask(agentUDI4000MXBasicInfoBean.getSubnetMask());
			setGateway(agentUDI4000MXBasicInfoBean.getGateway());
			setMacAddress(agentUDI4000MXBasicInfoBean.getMacAddress());
			setTrapIP(agentUDI4000MXBasicInfoBean.getTrapIP());
		}catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Each listener receives this panel. Each button keeps the action command set when it was
	 * built, so a listener can tell which button fired.
	 */
	private void initListener() {
		// Apply
		applyBasicInfoListener = new ApplyBasicInfoListener(this);
		jbApply.addActionListener(applyBasicInfoListener);
		// Refresh
		refreshBasicInfoListener = new RefreshBasicInfoListener(this);
		jbRefresh.addActionListener(refreshBasicInfoListener);
		// Save
		saveBasicInfListener = new SaveBasicInfListener(this);
		jbSave.addActionListener(saveBasicInfListener);
		// Load
		loadBasicInfoListener = new LoadBasicInfoListener(this);
		jbLoad.addActionListener(loadBasicInfoListener);
		// Reboot
		rebootListener = new RebootUnitListener(this);
		jbRebootUnit.addActionListener(rebootListener);
	}

	/**
	 * The info grid is built before the button row. Both share c, but buildButtonPane never
	 * touches it.
	 */
	private void buildUI() {
		setLayout(new BorderLayout());
		
		// Basic Info Pane
		JPanel basicInfoPane = buildBasicInfoPane();
		// Button Pane
		JPanel buttonPane = buildButtonPane();
		
		add(basicInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildBasicInfoPane() {
		JPanel basicInfoPane = new JPanel();
		basicInfoPane.setLayout(new GridBagLayout());
		
		// Left Pane
		JPanel leftPane = buildLeftPane();
		// buildLeftPane has just changed c itself, so all four grid values are reset here. The
		// left pane spans columns 0-1 and rows 0-5, the network pane columns 2-3, and the reboot
		// row sits in row 6 across all four columns.
		c.gridwidth = 2;
		c.gridheight = 6;
		c.gridx = 0;
		c.gridy = 0;
		basicInfoPane.add(leftPane, c);
		
		// Network Pane
		JPanel networkInfoPane = buildNetworkInfoPane();
		c.gridwidth = 2;
		c.gridheight = 6;
		c.gridx = 2;
		c.gridy = 0;
		basicInfoPane.add(networkInfoPane, c);
		
		// RebootPane Pane
		JPanel rebootPane = buildRebootPane();
		c.gridwidth = 4;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 6;
		basicInfoPane.add(rebootPane, c);
		
		return basicInfoPane;
	}

	private JPanel buildRebootPane() {
		JPanel rebootPane = new JPanel();
		// The panel keeps its default flow layout, so this blank 500-pixel label comes before the
		// reboot button on the same row.
		JLabel jlTemp = new JLabel("     ");
		jlTemp.setPreferredSize(new Dimension(500, 20));
		rebootPane.add(jlTemp);
		
		// Unlike the other buttons, this caption is fixed text and does not come from languageSet.
		jbRebootUnit = new JButton("Reboot Unit");
		jbRebootUnit.setActionCommand("Reboot");
		jbRebootUnit.setToolTipText("Reboot Unit");
		rebootPane.add(jbRebootUnit);
		return rebootPane;
	}
	
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();		
		// Captions follow the selected language, but action commands stay fixed strings that do
		// not change with the language.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);
				
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("load data from localfile");
		buttonPane.add(jbLoad);		
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to localfile");
		buttonPane.add(jbSave);		
		
		return buttonPane;
	}
	
	private JPanel buildLeftPane() {
		JPanel leftPane = new JPanel();
		leftPane.setLayout(new GridBagLayout());
		
		// Device Info Pane
		JPanel deviceInfoPane = buildDeviceInfoPane();
		deviceInfoPane.setPreferredSize(new Dimension(270, 130));
		// gridheight is still the default 1 here, because no earlier builder has changed it.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		leftPane.add(deviceInfoPane, c);
		
		// Version Info Pane
		JPanel versionInfoPane = buildVersionInfoPane();
		versionInfoPane.setPreferredSize(new Dimension(270, 110));
		// gridwidth is still 2 from buildVersionInfoPane, so the version pane spans the same two
		// columns as the device pane above it.
		c.gridx = 0;
		c.gridy = 1;
		leftPane.add(versionInfoPane, c);
		
		return leftPane;
	}
	
	private JPanel buildNetworkInfoPane() {
		JPanel networkInfoPane = new JPanel();
		networkInfoPane.setLayout(new GridBagLayout());
		
		// Target Device Pane
		JPanel targetDeviceInfoPane = buildTargetDeviceInfoPane();
		// The target device pane fills rows 0-4 of this pane and the local info pane fills row 5.
		c.gridwidth = 2;
		c.gridheight = 5;
		c.gridx = 0;
		c.gridy = 0;
		networkInfoPane.add(targetDeviceInfoPane, c);
		
		// Local Info Pane
		JPanel localInfoPane = buildLocalInfoPane();
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 5;
		networkInfoPane.add(localInfoPane, c);
		
		networkInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Network Info")));
		
		return networkInfoPane;
	}
	
	// Pane structure
	// |deviceInfoPane|
	// |versionInfoPane|
	private JPanel buildDeviceInfoPane() {
		JPanel deviceInfoPane = new JPanel();
		deviceInfoPane.setLayout(new GridBagLayout());
		
		// This is the first builder to run, so gridwidth is still 1. The label goes in column 0
		// and the field in column 2, and GridBagLayout gives the empty column 1 no width.
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"));
		c.gridx = 0;
		c.gridy = 1;
		deviceInfoPane.add(jlUnitName, c);
		jtfUnitName = new JTextField();
		
		jtfUnitName.setPreferredSize(new Dimension(108, 20));
		c.gridx = 2;
		deviceInfoPane.add(jtfUnitName, c);
		
		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"));
		c.gridx = 0;
		c.gridy = 2;
		deviceInfoPane.add(jlSerialNumber, c);
		jtfSerialNumber = new JTextField();
		
		jtfSerialNumber.setPreferredSize(new Dimension(108, 20));
		// Serial number, both versions and MAC are read-only text fields; among the text fields
		// only the unit name can be edited.
		jtfSerialNumber.setEditable(false);
		c.gridx = 2;
		deviceInfoPane.add(jtfSerialNumber, c);
		
		deviceInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
		
		return deviceInfoPane;
	}
	
	private JPanel buildVersionInfoPane() {
		JPanel versionInfoPane = new JPanel();
		versionInfoPane.setLayout(new GridBagLayout());
		
		jlFPGAVersion = new JLabel(languageSet.getLanProperty("FPGA Version"));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		versionInfoPane.add(jlFPGAVersion, c);
		jtfFPGAVersion = new JTextField();
		
		jtfFPGAVersion.setPreferredSize(new Dimension(115, 20));
		jtfFPGAVersion.setEditable(false);
		c.gridx = 2;
		versionInfoPane.add(jtfFPGAVersion, c);
		
		jlMcuVersion = new JLabel(languageSet.getLanProperty("MCU Version"));
		c.gridx = 0;
		c.gridy = 1;
		versionInfoPane.add(jlMcuVersion, c);
		jtfMcuVersion = new JTextField();
		
		jtfMcuVersion.setPreferredSize(new Dimension(115, 20));
		jtfMcuVersion.setEditable(false);
		c.gridx = 2;
		versionInfoPane.add(jtfMcuVersion, c);
		
		versionInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
		
		return versionInfoPane;
	}
	
	private JPanel buildTargetDeviceInfoPane() {
		JPanel targetDeviceInfoPane = new JPanel();
		targetDeviceInfoPane.setLayout(new GridBagLayout());
		
		
		// Labels are right-aligned at a fixed 110-pixel width so they line up beside the IP
		// fields.
		jlDeviceIP = new JLabel(languageSet.getLanProperty("Device IP"), JLabel.RIGHT);
		jlDeviceIP.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		targetDeviceInfoPane.add(jlDeviceIP, c);
		jifDeviceIP = new JIpAddressField();
		
		jifDeviceIP.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		targetDeviceInfoPane.add(jifDeviceIP, c);
		
		jlSubnetMask = new JLabel(languageSet.getLanProperty("Subnet Mask"), JLabel.RIGHT);
		jlSubnetMask.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		targetDeviceInfoPane.add(jlSubnetMask, c);
		jifSubnetMask = new JIpAddressField();
		
		jifSubnetMask.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		targetDeviceInfoPane.add(jifSubnetMask, c);
		
		jlGateway = new JLabel(languageSet.getLanProperty("Gateway"), JLabel.RIGHT);
		jlGateway.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		targetDeviceInfoPane.add(jlGateway, c);
		jifGateway = new JIpAddressField();
		
		jifGateway.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		targetDeviceInfoPane.add(jifGateway, c);
		
		jlMac = new JLabel(languageSet.getLanProperty("MAC Address"), JLabel.RIGHT);
		jlMac.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		targetDeviceInfoPane.add(jlMac, c);
		jtfMac = new JTextField();
		
		jtfMac.setPreferredSize(new Dimension(210, 20));
		jtfMac.setEditable(false);
		c.gridx = 2;
		targetDeviceInfoPane.add(jtfMac, c);
		
		targetDeviceInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Target Device")));
				
		return targetDeviceInfoPane;
	}
	
	private JPanel buildLocalInfoPane() {
		JPanel localInfoPane = new JPanel();
		localInfoPane.setLayout(new GridBagLayout());
		
		jlTrapIP = new JLabel(languageSet.getLanProperty("Monitor Center IP"), JLabel.CENTER);
		jlTrapIP.setPreferredSize(new Dimension(110, 20));
		// gridheight is not set here, so the trap IP label and field are added with the 5 that
		// buildNetworkInfoPane set just before calling this method.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		localInfoPane.add(jlTrapIP, c);
		jifTrapIP = new JIpAddressField();
		
		jifTrapIP.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		localInfoPane.add(jifTrapIP, c);
		
		localInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Alarm Setting")));
		
		return localInfoPane;
	}
	
	/**
	 * The IP getters and setters pass values straight to JIpAddressField with no conversion in
	 * this class.
	 */
	public String getDeviceIP(){
		return jifDeviceIP.getIpAddress();
		
	}
	public void setDeviceIP(String deviceIP){
		jifDeviceIP.setIpAddress(deviceIP);
	}
	/**
	 * Reverses the dot-separated parts of the shown text and joins them with no separator. For
	 * example, "02.01" splits to [02, 01], reverses to [01, 02] and returns "0102". Text without a
	 * dot, including empty text, splits to one part and returns an empty string.
	 */
	public String getFpgaVersion() {
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFPGAVersion.getText().trim();
		logger.info("fpga = "+fpga.toString());
		String[] str = fpga.split("\\.");
		logger.info("str's length = "+str.length);
		if(str.length != 1){
			String[] fv = new String[str.length];
			for(int i=0; i<str.length; i++){
				logger.info("str["+(str.length-(i+1))+"] = "+str[str.length-(i+1)]);
				fv[i] = str[str.length-(i+1)];
				logger.info("fv["+i+"] = "+fv[i]);
			}
			for(int i=0; i<fv.length; i++){
				fVersion.append(fv[i]);
				logger.info("fVersion = "+fVersion);
			}
		}
		return fVersion.toString();
	}
	/**
	 * Splits the raw value on colons, drops the last part, reverses the rest and joins them with
	 * dots. For example, "01:02:03" gives s = [01, 02, 03] and fv = [02, 01], shown as "02.01".
	 * With no colon the field is left unchanged. split also drops trailing empty parts, so
	 * "01:02:" yields only two parts.
	 */
	public void setFpgaVersion(String fpgaVersion) {
		logger.info("FPGA Version = "+fpgaVersion);
		String[] s = fpgaVersion.split(":");
		logger.info("s's length = "+s.length);
		if(s.length != 1){
			String[] fv = new String[s.length-1];
			for(int i=0; i<s.length-1; i++){
				logger.info("s["+(s.length-(i+2))+"] = "+s[s.length-(i+2)]);
				fv[i] = s[s.length-(i+2)];
				logger.info("fv["+i+"] = "+fv[i]);
			}
			StringBuffer fVersion = new StringBuffer();
			for(int i=0; i<fv.length; i++){
				fVersion.append(fv[i]);
				if(i<fv.length-1){
					fVersion.append(".");
				}
				logger.info("fVersion = "+fVersion);
			}
			jtfFPGAVersion.setText(fVersion.toString());
		}
	}
	public String getGateway(){
		return jifGateway.getIpAddress();
		
	}
	public void setGateway(String gateway){
		jifGateway.setIpAddress(gateway);
		
	}
	/**
	 * Returns the trimmed field text; setMacAddress below shows the bean's value with no
	 * reformatting.
	 */
	public String getMacAddress() {
		return jtfMac.getText().trim();		
	}
	public void setMacAddress(String macAddress) {
		jtfMac.setText(macAddress);
	}
	/**
	 * Uses the same reversal as getFpgaVersion, for example "02.01" becomes "0102", and text with
	 * no dot gives an empty string.
	 */
	public String getMcuVersion() {
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVersion.getText().trim();
		String[] str = mcu.split("\\.");
		logger.info("str's length = "+str.length);
		if(str.length != 1){
			String[] mv = new String[str.length];
			for(int i=0; i<str.length; i++){
				logger.info("str["+(str.length-(i+1))+"] = "+str[str.length-(i+1)]);
				mv[i] = str[str.length-(i+1)];
				logger.info("mv["+i+"] = "+mv[i]);
			}
			for(int i=0; i<mv.length; i++){
				mVersion.append(mv[i]);
				logger.info("mVersion = "+mVersion);
			}
		}
		return mVersion.toString();
	}
	/**
	 * Uses the same conversion as setFpgaVersion: the last colon part is dropped and the rest are
	 * reversed and joined with dots; with no colon the field is left unchanged.
	 */
	public void setMcuVersion(String mcuVersion) {
		logger.info("MCU Version = "+mcuVersion);
		String[] s = mcuVersion.split(":");
		logger.info("s's length = "+s.length);
		if(s.length != 1){
			String[] mv = new String[s.length-1];
			for(int i=0; i<s.length-1; i++){
				logger.info("s["+(s.length-(i+2))+"] = "+s[s.length-(i+2)]);
				mv[i] = s[s.length-(i+2)];
				logger.info("mv["+i+"] = "+mv[i]);
			}
			StringBuffer mVersion = new StringBuffer();
			for(int i=0; i<mv.length; i++){
				mVersion.append(mv[i]);
				if(i<mv.length-1){
					mVersion.append(".");
				}
				logger.info("mVersion = "+mVersion);
			}
			jtfMcuVersion.setText(mVersion.toString());
		}
	}
	/**
	 * Returns the decimal text shown, not the colon-separated hex form the setter received.
	 */
	public String getSerialNumber() {
		return jtfSerialNumber.getText().trim();
	}
	/**
	 * Splits on colons, reverses all parts with none dropped, concatenates them, reads the result
	 * as hexadecimal and shows it in decimal. For example, "01:02" becomes "0201", which is 0x0201
	 * = 513. With no colon the field is left unchanged; a part that is not hex makes BigInteger
	 * throw NumberFormatException.
	 */
	public void setSerialNumber(String serialNumber) {
		String[] str = serialNumber.split(":");
		logger.info("str's length = "+str.length);
		if(str.length != 1){
			String[] sNum = new String[str.length];
			for(int i=0; i<str.length; i++){
				logger.info("str["+(str.length-(i+1))+"] = "+str[str.length-(i+1)]);
				sNum[i] = str[str.length-(i+1)];
				logger.info("sNum["+i+"] = "+sNum[i]);
			}
			StringBuffer sNumber = new StringBuffer();
			for(int i=0; i<sNum.length; i++){
				sNumber.append(sNum[i]);
			}
			logger.info("sNumber = "+sNumber);
			BigInteger sn = new BigInteger(sNumber.toString(), 16);
			jtfSerialNumber.setText(sn.toString());		
		}
	}
	public String getSubnetMask() {
		return jifSubnetMask.getIpAddress();		
	}
	public void setSubnetMask(String subnetMask) {
		jifSubnetMask.setIpAddress(subnetMask);
	}
	public String getTrapIP() {
		return jifTrapIP.getIpAddress();
	}
	public void setTrapIP(String trapIP) {
		jifTrapIP.setIpAddress(trapIP);
	}
	/**
	 * Returns the trimmed text, or an empty string when the field is blank.
	 */
	public String getUnitName(){
		String unitName= jtfUnitName.getText().trim();
		if(unitName.equals(""))
			return "";
		return unitName;
		
	}
	public void setUnitName(String unitName){
		jtfUnitName.setText(unitName);
	}
	

	/**
	 * Creates a PropertySet, then shows a panel from the no-arg constructor, so the frame has
	 * layout and captions but no values and no button listeners.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new AgentUDI4000MXBasicInfoPane());
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);

	}

	/**
	 * Returns null for a panel built with the no-arg constructor.
	 */
	public AgentUDI4000MXBasicInfoBean getAgentUDI4000MXBasicInfoBean() {
		return agentUDI4000MXBasicInfoBean;
	}
}
