/*
 * A Swing pane that edits the IP-output stream settings of one board and is bound to an
 * EC1300IpInfoBean. The bean constructor builds the fields and registers the pane with the bean.
 * It then wires the listeners and shows the bean's current values. When the bean fires an
 * "ipOutInfos" change, the new list goes through displayIpOutValues, which moves onto the event
 * thread and fills the fields from the entry for channel 1001. Button clicks go to an IpInfoHandle
 * or to the backup manager. A negative number or null from a getter marks a field that is
 * disabled.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.backup.BackupMgr4Ec1300;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class EC1300IpInfoPane extends IpInfoPane{

	private static final long serialVersionUID = 1L;
	 
	private EC1300IpInfoBean ipInfoBean = null;
	private IpInfoHandle ipInfoHandle = null;

	public EC1300IpInfoPane(EC1300IpInfoBean ipInfoBean){
		// The order of these steps matters. initListener and displayValues both read ipInfoBean,
		// initListener registers on buttons, and displayValues writes into fields, so they all run
		// after the bean is stored and buildUI has run.
		this();
		this.ipInfoBean = ipInfoBean;
		buildUI();
		ipInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	public EC1300IpInfoPane() {
		super();
	}

	private void initListener(){

		ipInfoBean.addPropertyChangeListener(this);

		// the uni/multicast button is only wired for the single ip-out board
		int externalBoardType = ipInfoBean.getExternalBoardType();
		if (externalBoardType == 1){
			jbMultiSet.addActionListener(this);
		}

		// The handle must exist before any button is clicked, because actionPerformed passes every
		// click to it.
		ipInfoHandle = new IpInfoHandle(this);;
		jbApply.addActionListener(this);	
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues(){

		if (ipInfoBean == null) return;

		try{

			int externalBoardType = ipInfoBean.getExternalBoardType();

			// Only board type 1 gets values filled in. For any other type the fields stay as
			// buildUI left them.
			switch (externalBoardType){
			case 1: {
				Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
				displayIpOutValues(ipOutInfos);
			} break;
			default:{
			}
			}

		}catch(Exception ex){ex.printStackTrace(); }

	}

	/**********************************************************************************************
	 * build user interface 
	 * 
	 **********************************************************************************************/
	@Override
	protected void buildUI() {
		// The stream settings fill the center and the button row sits below them.
		setLayout(new BorderLayout());
		JPanel ipOutPane = buildIpOutSinglePane();
		JPanel buttonPane = buildButtonPane();
		add(ipOutPane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
	}

	/**
	 * build ip out single common infos pane
	 */
	protected JPanel buildIpOutSingleCommonPane() {
		// Lays out five rows of label and field pairs on a grid. The constraint object c is
		// reused, so gridwidth is set to 2 for each right-hand field and set back to 1 at the
		// start of the next row. Without that reset, the next left-hand field would also span two
		// columns.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		//1 row
		JLabel jlOutProtocol = new JLabel(languageSet.getLanProperty("Protocol"), SwingConstants.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;c.gridy = 0;pane.add(jlOutProtocol, c);
		jcbOutProtocol = new JComboBox<String>();
		jcbOutProtocol.setPreferredSize(new Dimension(200, 20));
		jcbOutProtocol.addItem("UDP");jcbOutProtocol.addItem("RTP");
		c.gridx = 1;pane.add(jcbOutProtocol, c);

		JLabel jlOutStreamIp = new JLabel(languageSet.getLanProperty("Stream IP"), SwingConstants.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;pane.add(jlOutStreamIp, c);
		jifOutStreamIp1 = new JIpAddressField();
		jifOutStreamIp1.setPreferredSize(new Dimension(220, 20));
		// Placed at gridx 3 with width 2, the field covers columns 3 and 4.
		c.gridwidth = 2;
		c.gridx = 3;pane.add(jifOutStreamIp1, c);

		//2 row
		JLabel jlOutTppu = new JLabel(languageSet.getLanProperty("TS Pkts per UDP"), SwingConstants.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;c.gridy = 1;pane.add(jlOutTppu, c);
		jcbOutTppu = new JComboBox<String>();
		jcbOutTppu.setPreferredSize(new Dimension(200, 20));
		jcbOutTppu.addItem("1");jcbOutTppu.addItem("2");jcbOutTppu.addItem("3");jcbOutTppu.addItem("4");jcbOutTppu.addItem("5");jcbOutTppu.addItem("6");jcbOutTppu.addItem("7");
		c.gridx = 1;pane.add(jcbOutTppu, c);

		JLabel jlOutStreamNetmask = new JLabel(languageSet.getLanProperty("Stream Netmask"), SwingConstants.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;pane.add(jlOutStreamNetmask, c);
		jifOutStreamNetmask1 = new JIpAddressField();
		jifOutStreamNetmask1.setPreferredSize(new Dimension(220, 20));
		c.gridwidth = 2;
		c.gridx = 3;pane.add(jifOutStreamNetmask1, c);

		//3 row
		JLabel jlOutTtl = new JLabel(languageSet.getLanProperty("Time to Live"), SwingConstants.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;c.gridy = 2;pane.add(jlOutTtl, c);
		jnfOutTtl = new JNumberField(3, 0, 0xFF);
		jnfOutTtl.setPreferredSize(new Dimension(200, 20));
		jnfOutTtl.setToolTipText("1 ~ 255");
		c.gridx = 1;pane.add(jnfOutTtl, c);

		JLabel jlOutStreamGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), SwingConstants.LEFT);
		jlOutStreamGateway.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;pane.add(jlOutStreamGateway, c);
		jifOutStreamGateway1 = new JIpAddressField();
		jifOutStreamGateway1.setPreferredSize(new Dimension(220, 20));
		c.gridwidth = 2;
		c.gridx = 3;pane.add(jifOutStreamGateway1, c);

		//4 row
		JLabel jlOutTos = new JLabel(languageSet.getLanProperty("Type Of Service"), SwingConstants.LEFT);
		jlOutTos.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;c.gridy = 3;pane.add(jlOutTos, c);
		jcbOutTos = new JComboBox<String>();
		jcbOutTos.setPreferredSize(new Dimension(200, 20));
		// Index order is the value sent: 0 Normal up to 4 Min Monetary Cost, as
		// getOutTos and setOutTos map it.
		jcbOutTos.addItem("Normal");jcbOutTos.addItem("Min Delay");jcbOutTos.addItem("Max Reliability");jcbOutTos.addItem("Max Throughput");jcbOutTos.addItem("Min Monetary Cost");
		c.gridx = 1;pane.add(jcbOutTos, c);

		JLabel jlOutStreamMac = new JLabel(languageSet.getLanProperty("Stream MAC Address"), SwingConstants.LEFT);
		jlOutStreamMac.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;pane.add(jlOutStreamMac, c);
		jmfOutStreamMac1 = new JMacAddressField();
		jmfOutStreamMac1.setPreferredSize(new Dimension(220, 20));
		// The stream MAC is shown but can't be edited here.
		jmfOutStreamMac1.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 3;pane.add(jmfOutStreamMac1, c);

		//5row
		JLabel jlOutGatewayMac = new JLabel(languageSet.getLanProperty("Gateway MAC Address"), SwingConstants.LEFT);
		jlOutGatewayMac.setPreferredSize(new Dimension(160, 20));
		c.gridwidth = 1;
		c.gridx = 0;c.gridy = 4;pane.add(jlOutGatewayMac, c);
		jmfOutGatewayMac1 = new JMacAddressField();
		jmfOutGatewayMac1.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 1;
		c.gridx = 1;pane.add(jmfOutGatewayMac1, c);

		// A titled border with an empty title draws only a frame around the grid.
		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	/**
	 * build ip-out-single info pane, mainly including uni/multicast selection
	 */
	protected JPanel buildIpOutSingleModeInfoPane(){

		// Holds the Uni/Multicast label and the Set button. This is where jbMultiSet is created,
		// and initListener wires it only for board type 1.
		JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.LEFT));	
		JLabel jlMulticastSet = new JLabel(languageSet.getLanProperty("Uni/Multicast"),SwingConstants.LEFT);
		jlMulticastSet.setPreferredSize(new Dimension(110, 20));
		pane.add(jlMulticastSet);
		jbMultiSet = new JButton(languageSet.getLanProperty("Set"));
		pane.add(jbMultiSet);

		Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		TitledBorder titleBorder = BorderFactory.createTitledBorder("");
		// The empty border adds no inset, so the compound border looks the same as the titled
		// frame alone.
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder,emptyBorder);
		pane.setBorder(compoundBorder);

		return pane;
	}


	/**
	 * Opens the pane in a frame for a standalone preview. It uses the no-arg constructor, so
	 * initListener and displayValues never run and the buttons do nothing.
	 */
	public static void main(String[] args) {

		new PropertySet();
		JFrame jf = new JFrame("KKK");
		jf.getContentPane().add(new EC1300IpInfoPane());
		jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jf.pack();
		jf.setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Matches the event source by identity against each button. Load and Save pass the bean's
		// producer to the shared BackupMgr4Ec1300 instance.
		Object source = e.getSource();
		if (source == jbApply){
			ipInfoHandle.applyAction(1);
		}else if (source == jbRefresh){
			ipInfoHandle.refreshAction();
		}else if (source == jbMultiSet){
			ipInfoHandle.setMulticastAction();
		}else if(source == jbLoad){
			BackupMgr4Ec1300.getInstance().loadFile(this, ipInfoBean.getProducer());
		}else if(source == jbSave){
			BackupMgr4Ec1300.getInstance().saveFile(this, ipInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newVaule = evt.getNewValue();

		//receive change values
		if (source != null && propertyName != null){
			// Property names other than "ipOutInfos" are ignored, as is an event whose source or
			// name is null.
			if ("ipOutInfos".equals(propertyName)){
				Vector<IpOutInfo> ipOutInfos = (Vector<IpOutInfo>)newVaule;
				displayIpOutValues(ipOutInfos);
			}
		}

	}


	/**
	 * display ipOutInfos
	 */
	private void displayIpOutValues(final Vector<IpOutInfo> ipOutInfos){
		try{
			// Swing components should only be touched on the event thread. Off that thread, the
			// method posts itself with the same vector, and the posted call takes the first
			// branch. The catch here covers only the scheduling, not the later run.
			boolean isEventDispatchThread = SwingUtilities.isEventDispatchThread();
			if (isEventDispatchThread){
				// If no entry has channel 1001, null is returned and the first getter call in
				// setIpOutInfoValue throws. The catch below then prints the exception, and the
				// fields keep their old values.
				IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
				setIpOutInfoValue(ipOutInfo);
			}else{
				Runnable runnable = new Runnable(){
					@Override
					public void run(){
						displayIpOutValues(ipOutInfos);
					}};
					SwingUtilities.invokeLater(runnable);
			}

		}catch(Exception ex){ex.printStackTrace(); }
	}


	/**
	 * Copies each value into the matching field. setOutTos and setOutTtl treat a negative value as
	 * a request to disable the field.
	 */
	private void setIpOutInfoValue(IpOutInfo ipOutInfo){
		// stream info
		setOutProtocol(ipOutInfo.getProtocol());
		setOutStreamIp1(ipOutInfo.getStreamIp());
		setOutTppu(ipOutInfo.getTppu());
		setOutStreamNetmask1(ipOutInfo.getStreamNetmask());
		setOutTtl(ipOutInfo.getTtl());
		setOutStreamGateway1(ipOutInfo.getStreamGateway());
		setOutTos(ipOutInfo.getTos());
		setOutStreamMac1(ipOutInfo.getStreamMac());
		setOutGatewayMac1(ipOutInfo.getGatewayMac());
	}

	@Override
	public int getOutTos(){
		// A disabled combo gives -1. Otherwise the index maps to the same number, so "Max
		// Throughput" at index 3 returns 3. No selection (index -1) also returns -1.
		if (jcbOutTos.isEnabled()){
			int selIndex = jcbOutTos.getSelectedIndex();
			if (selIndex == 0){
				return 0;
			}else if (selIndex == 1){
				return 1;
			}else if (selIndex == 2){
				return 2;
			}else if (selIndex == 3){
				return 3;
			}else if (selIndex == 4){
				return 4;
			}
			return -1;
		}else{
			return -1;
		}
	}

	@Override
	public void setOutTos(int typeOfService){
		// A negative value disables the combo and keeps its old selection. A value above 4 matches
		// no case but still enables the combo with the previous selection, so 7 leaves the choice
		// unchanged.
		if (typeOfService < 0){
			jcbOutTos.setEnabled(false);
		}else{
			switch(typeOfService){
			case 0: jcbOutTos.setSelectedIndex(0);break;
			case 1: jcbOutTos.setSelectedIndex(1);break;
			case 2: jcbOutTos.setSelectedIndex(2);break;
			case 3: jcbOutTos.setSelectedIndex(3);break;
			case 4: jcbOutTos.setSelectedIndex(4);break;
			}	
			jcbOutTos.setEnabled(true);
		}
	}

	@Override
	public String getOutTtl(){
		// Returns the trimmed text, or null when setOutTtl has disabled the field for a negative
		// value.
		if (jnfOutTtl.isEnabled()){
			return jnfOutTtl.getText().trim();
		}
		return null;
	}

	public void setOutTtl(int timeToLive){
		// A negative value disables the field and keeps the old text. A value of 255 or more is
		// capped, so 300 is shown as "255".
		if (timeToLive < 0){
			jnfOutTtl.setEnabled(false);
		}else{
			if (timeToLive >= 0xFF) timeToLive = 0xFF;
			jnfOutTtl.setText(String.valueOf(timeToLive));
			jnfOutTtl.setEnabled(true);
		}
	}


	/**
	 * to get special ipout info by outChannel, may return null
	 */
	public IpOutInfo getIpOutInfoBy(Vector<IpOutInfo> ipOutInfos, int outChannel){
		// Scans the list in order and returns the first entry whose channel matches. It returns
		// null when the list is null or nothing matches.
		if (ipOutInfos == null) return null;
		Iterator<IpOutInfo> iter = ipOutInfos.iterator();
		while(iter.hasNext()){
			IpOutInfo ipOutInfo = iter.next();
			int channel = ipOutInfo.getChannel();
			if (channel == outChannel) return ipOutInfo;
		}
		return null;
	}

	/**
	 * get ipInfoBean
	 */
	public EC1300IpInfoBean getIpInfoBean(){
		return ipInfoBean;
	}


	/**
	 * get ipInfoHandle
	 */
	public IpInfoHandle getIpInfoHandle(){
		return ipInfoHandle;
	}


	
}
