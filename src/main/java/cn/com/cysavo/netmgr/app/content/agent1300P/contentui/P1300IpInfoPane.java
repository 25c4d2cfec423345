/*
 * Builds and fills a Swing pane for a device's IP input or output settings, driven by a
 * P1300IpInfoBean. The bean-taking constructor builds the UI, registers the pane with the bean,
 * wires listeners and shows the current values. Later, "ipInInfo" and "ipOutInfos" property
 * changes from the bean refill the fields, always moved onto the event dispatch thread first. The
 * bean's external board type chooses the view: 0 shows nothing, 1 the output fields, and 2 the
 * input fields. Button clicks go to an IpInfoHandle, or to the BackupMgrP1300 singleton for load
 * and save.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.IpInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class P1300IpInfoPane extends IpInfoPane{

	private static final long serialVersionUID = 1L;
	

	/**
	 * Created only in initListener, so it stays null after the no-argument constructor;
	 * actionPerformed and itemStateChanged use it without a null check.
	 */
	private IpInfoHandle ipInfoHandle = null;
	/**
	 * Null when the no-argument constructor is used, in which case displayValues returns early.
	 */
	private P1300IpInfoBean ipInfoBean = null;
	
	
	/**
	 * Sets neither the bean nor the handle, so a pane built this way is not wired to any data.
	 */
	public P1300IpInfoPane(){
		super();
	}
	
	
	/**
	 * The bean must not be null, since it is dereferenced right after buildUI; displayValues runs
	 * last so the initial values go into components that already exist and are already listened
	 * to.
	 */
	public P1300IpInfoPane(P1300IpInfoBean ipInfoBean){
		this();
		this.ipInfoBean = ipInfoBean;
		this.buildUI();
		ipInfoBean.setUI(this);
		this.initListener();//初始化监听器，
		this.displayValues();
	}


	private void initListener() {
		// The pane itself is the bean's property listener, which is how later changes reach
		// propertyChange.
		ipInfoBean.addPropertyChangeListener(this);
		ipInfoHandle = new IpInfoHandle(this);
		
		int externalBoardType = ipInfoBean.getExternalBoardType();
			
		// Source-combo item events and the multicast button are wired only for board type 1, the
		// output view; the other four buttons are wired for every board type.
		if(externalBoardType==1){
			jcbOutSource.addItemListener(this);
			jbMultiSet.addActionListener(this);
		}
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	


	private void displayValues() {
	    if(ipInfoBean  == null)
	        return;
	    
	    try{
	    	// Board types other than 0, 1 and 2 match no case and leave the fields untouched; any
	    	// exception from the bean or the display is printed and swallowed.
	    	int externalBoardType = ipInfoBean.getExternalBoardType();
	    	Vector<IpOutInfo> ipOutInfos= null;
	    	IpInInfo ipInInfo =null;
	    	
	    	switch(externalBoardType){
	    	case 0:
	    		return;
	    	case 1:
	    		ipOutInfos= ipInfoBean.getIpOutInfos();
		    	displayIpOutValues(ipOutInfos);
	    		break;
	    	case 2:
	    		ipInInfo =ipInfoBean.getIpInInfo();
	    		displayIpInValues(ipInInfo);
	    		break;
	    	}
	    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	}
	/**
	 * 主界面的单个网络面板
	 * **/
	protected JPanel buildIpOutSingleCommonPane(){
		// Lays out five rows on one reused GridBagConstraints: column 0 holds a label, column 1 a
		// control, column 2 a label, and column 3 an address field spanning two cells.
		JPanel jpIpOutSingleCommon= new JPanel();
		jpIpOutSingleCommon.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlOutSource= new JLabel(languageSet.getLanProperty("Source"),SwingConstants.LEFT);
		jlOutSource.setPreferredSize(new Dimension(120,20));
		gbc.gridwidth=1;
		gbc.gridx=0;
		gbc.gridy=0;
		jpIpOutSingleCommon.add(jlOutSource,gbc);
		
		// The item order fixes indices 0, 1 and 2, which getOutIpSource and setOutIpSource
		// translate to the source codes 0, 1 and 3.
		jcbOutSource = new JComboBox<String>();
		jcbOutSource.setPreferredSize(new Dimension(150,20));
		jcbOutSource.addItem("ASI Input");
		jcbOutSource.addItem("Tuner");
		jcbOutSource.addItem("CI Descramble");
		gbc.gridx=1;
		jpIpOutSingleCommon.add(jcbOutSource,gbc);
		
		JLabel jlOutStreamIp= new JLabel(languageSet.getLanProperty("Stream IP"),SwingConstants.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(150,20));
		gbc.gridx=2;
		jpIpOutSingleCommon.add(jlOutStreamIp,gbc);
		
		jifOutStreamIp1 = new JIpAddressField();
		jifOutStreamIp1.setPreferredSize(new Dimension(238,20));
		// gridwidth stays 2 on the shared constraints, so it is set back to 1 before the next
		// row's first label.
		gbc.gridwidth=2;
		gbc.gridx=3;
		jpIpOutSingleCommon.add(jifOutStreamIp1,gbc);
		
		JLabel jlOutTppu= new JLabel(languageSet.getLanProperty("TS Pkts Per UDP"),SwingConstants.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(120,20));
		gbc.gridwidth=1;
		gbc.gridx=0;
		gbc.gridy=1;
		jpIpOutSingleCommon.add(jlOutTppu,gbc);
		
		jcbOutTppu = new JComboBox<String>();
		jcbOutTppu.setPreferredSize(new Dimension(150,20));
		jcbOutTppu.addItem("1");
		jcbOutTppu.addItem("2");
		jcbOutTppu.addItem("3");
		jcbOutTppu.addItem("4");
		jcbOutTppu.addItem("5");
		jcbOutTppu.addItem("6");
		jcbOutTppu.addItem("7");
		gbc.gridx=1;
		jpIpOutSingleCommon.add(jcbOutTppu,gbc);
		
		JLabel jlOutStreamNetmask= new JLabel(languageSet.getLanProperty("Stream Netmask"),SwingConstants.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(150,20));
		gbc.gridwidth=1;
		gbc.gridx=2;
		jpIpOutSingleCommon.add(jlOutStreamNetmask,gbc);
		
		jifOutStreamNetmask1 = new JIpAddressField();
		jifOutStreamNetmask1.setPreferredSize(new Dimension(238,20));
		gbc.gridwidth=2;
		gbc.gridx=3;
		jpIpOutSingleCommon.add(jifOutStreamNetmask1,gbc);
		
		JLabel jlOutProtocol= new JLabel(languageSet.getLanProperty("Protocol"),SwingConstants.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(120,20));
		gbc.gridwidth=1;
		gbc.gridx=0;
		gbc.gridy=2;
		jpIpOutSingleCommon.add(jlOutProtocol,gbc);
		
		jcbOutProtocol = new JComboBox<String>();
		jcbOutProtocol.setPreferredSize(new Dimension(150,20));
		jcbOutProtocol.addItem("UDP");
		jcbOutProtocol.addItem("RTP");
		gbc.gridx=1;
		jpIpOutSingleCommon.add(jcbOutProtocol,gbc);
		
		JLabel jlOutStreamGateway= new JLabel(languageSet.getLanProperty("Stream Gateway"),SwingConstants.LEFT);
		jlOutStreamGateway.setPreferredSize(new Dimension(150,20));
		gbc.gridx=2;
		jpIpOutSingleCommon.add(jlOutStreamGateway,gbc);
		
		jifOutStreamGateway1 = new JIpAddressField();
		jifOutStreamGateway1.setPreferredSize(new Dimension(238,20));
		gbc.gridwidth=2;
		gbc.gridx=3;
		jpIpOutSingleCommon.add(jifOutStreamGateway1,gbc);
		
		JLabel jlOutTtl= new JLabel(languageSet.getLanProperty("Time To Live"),SwingConstants.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(120,20));
		gbc.gridwidth=1;
		gbc.gridx=0;
		gbc.gridy=3;
		jpIpOutSingleCommon.add(jlOutTtl,gbc);
		
		gbc.gridx=1;		
		jnfOutTtl = new JNumberField(1,0,5);
		jnfOutTtl.setPreferredSize(new Dimension(150,20));
		// The tooltip advertises the accepted range 0 to 5.
		jnfOutTtl.setToolTipText("0~5");
		jpIpOutSingleCommon.add(jnfOutTtl,gbc);
		
		JLabel jlOutStreamMac= new JLabel(languageSet.getLanProperty("Stream MAC Address"),SwingConstants.LEFT);
		jlOutStreamMac.setPreferredSize(new Dimension(150,20));
		gbc.gridx=2;
		jpIpOutSingleCommon.add(jlOutStreamMac,gbc);
		
		jmfOutStreamMac1 = new JMacAddressField();
		jmfOutStreamMac1.setPreferredSize(new Dimension(238,20));
		// The stream MAC is shown read-only, while the gateway MAC below stays editable.
		jmfOutStreamMac1.setEditable(false);
		gbc.gridwidth=2;
		gbc.gridx=3;
		jpIpOutSingleCommon.add(jmfOutStreamMac1,gbc);
		
		JLabel jlOutTos= new JLabel(languageSet.getLanProperty("Type Of Service"),SwingConstants.LEFT);
		jlOutTos.setPreferredSize(new Dimension(120,20));
		gbc.gridwidth=1;
		gbc.gridx=0;
		gbc.gridy=4;
		jpIpOutSingleCommon.add(jlOutTos,gbc);
		
		jcbOutTos = new JComboBox<String>();
		jcbOutTos.setPreferredSize(new Dimension(150,20));
		jcbOutTos.addItem("Normal");
		jcbOutTos.addItem("MIN DELAY");
		jcbOutTos.addItem("MAX THROUGHPUT");
		jcbOutTos.addItem("MAX RELIABILITY");
		jcbOutTos.addItem("MIN MONETARY COST");
		gbc.gridx=1;
		jpIpOutSingleCommon.add(jcbOutTos,gbc);
		
		JLabel jlOutGatewayMac= new JLabel(languageSet.getLanProperty("Gateway MAC Address"),SwingConstants.LEFT);
		jlOutGatewayMac.setPreferredSize(new Dimension(150,20));
		gbc.gridx=2;
		jpIpOutSingleCommon.add(jlOutGatewayMac,gbc);
		
		jmfOutGatewayMac1 = new JMacAddressField();
		jmfOutGatewayMac1.setPreferredSize(new Dimension(238,20));
		gbc.gridwidth=2;
		gbc.gridx=3;
		jpIpOutSingleCommon.add(jmfOutGatewayMac1,gbc);
	    
		jpIpOutSingleCommon.setBorder(BorderFactory.createTitledBorder(""));

		return jpIpOutSingleCommon;
	}
	
	
	
	
	
	public static void main(String[] args){
			// A standalone preview in a frame; it uses the no-argument constructor, so the pane
			// has no bean or handle.
			new PropertySet();
			JFrame jf = new JFrame();
			jf.getContentPane().add(new P1300IpInfoPane());
			jf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			jf.pack();
			jf.setVisible(true);
		
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		// Compares the source by identity with each button; Apply passes 1 to applyAction, and
		// Load and Save hand this pane and the bean's producer to the backup manager.
		Object o = e.getSource();
		if (o ==jbApply) {
			ipInfoHandle.applyAction(1);
		}
		else if (o ==jbRefresh) {
			ipInfoHandle.refreshAction();
		}
		else if (o ==jbMultiSet) {
			ipInfoHandle.setMulticastAction();
		}
		else if (o==jbLoad){
			BackupMgrP1300.getInstance().loadFile(this, ipInfoBean.getProducer());
		}
		else if(o==jbSave){
			BackupMgrP1300.getInstance().saveFile(this, ipInfoBean.getProducer());
		}
	}



	@Override
	public void itemStateChanged(ItemEvent e) {
		// A selection change fires both a DESELECTED and a SELECTED event, so filtering on
		// SELECTED runs the handler once per change; setSelectedIndex in setOutIpSource also
		// triggers it.
		if(e.getStateChange()==ItemEvent.SELECTED){
			ipInfoHandle.ipOutSourceChanged();
		}
	}



	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only events whose source is a P1300IpInfoBean are handled; any other property name is
		// ignored, and the new value is cast without checking its type.
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		if(o instanceof P1300IpInfoBean){
			if ( "ipInInfo".equals(propertyName)   ) {
				IpInInfo ipInInfo = (IpInInfo) newValue;
				displayIpInValues(ipInInfo);
			}
			else if ( "ipOutInfos".equals(propertyName)   ) {
				Vector<IpOutInfo> ipOutInfos= (Vector<IpOutInfo>) newValue;
				displayIpOutValues(ipOutInfos);
			}
		}
	}

	private void displayIpOutValues(final Vector<IpOutInfo> ipOutInfos) {
		try {
			// On the event dispatch thread the fields are set at once; otherwise the same call is
			// queued with invokeLater, and when it runs it takes the first branch.
			if(SwingUtilities.isEventDispatchThread()){
				this.setIpOutSingleValues(ipOutInfos);
			}else{
				Runnable runnable = new Runnable() {
					
					@Override
					public void run() {
						displayIpOutValues(ipOutInfos);						
					}
				};
				
				SwingUtilities.invokeLater(runnable);
			}
				
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void setIpOutSingleValues(Vector<IpOutInfo> ipOutInfos) {
		// Only channel 1001 is shown; the list must contain it, because a null result is passed
		// straight to setIpOutSingleInfos, which calls methods on it.
		IpOutInfo ipOutInfo = getIpOutInfoBy( ipOutInfos, 1001);
	    setIpOutSingleInfos(ipOutInfo);

	    // Switches to the output view by its card name after the fields are filled.
	    showIpInfoUi("card with ip out pane");
	}
	
	private void setIpOutSingleInfos(IpOutInfo ipOutInfo){
		 // Setting the source may fire the combo's item listener and with it the handle's
		 // ipOutSourceChanged.
		 setOutIpSource(ipOutInfo.getIpSource());
		 setOutStreamIp1(ipOutInfo.getStreamIp());
		 setOutTppu(ipOutInfo.getTppu());
		 setOutStreamNetmask1(ipOutInfo.getStreamNetmask());
		 setOutProtocol(ipOutInfo.getProtocol());
		 setOutStreamGateway1(ipOutInfo.getStreamGateway());
		 setOutTtl(ipOutInfo.getTtl());
		 setOutStreamMac1(ipOutInfo.getStreamMac());
		 setOutTos(ipOutInfo.getTos());
		 setOutGatewayMac1(ipOutInfo.getGatewayMac());
		 
		 setOutIpMode(ipOutInfo.getIpMode());
	}

	private void displayIpInValues(final IpInInfo ipInInfo) {
		 try{
		    	if(SwingUtilities.isEventDispatchThread()){
		    		// Same thread hand-off as displayIpOutValues, for the single input record.
		    		this.setIpInValues(ipInInfo);
		    	}else{
		    		Runnable runnable = new Runnable() {
		    			
		    			@Override
		    			public void run() {
		    				displayIpInValues(ipInInfo);						
		    			}
		    		};
		    		
		    		SwingUtilities.invokeLater(runnable);
		    	}
		    }catch(Exception e){
		    	e.printStackTrace();
		    }
	}
	

	private void setIpInValues(IpInInfo ipInInfo) {
		setIpInInfos(ipInInfo);
		
		// Switches to the input view by its card name once its fields are set.
		showIpInfoUi("card with ip in pane");
	}


	private void setIpInInfos(IpInInfo ipInInfo) {
		setInMulticastIp(ipInInfo.getMulticastIp());
		setInMulticastUp(ipInInfo.getMulticastUp());
		setInStreamIp(ipInInfo.getStreamIp());
		setInProtocol(ipInInfo.getProtocol());
		setInStreamNetmask(ipInInfo.getStreamNetmask());
		setInOutputSmoothing(ipInInfo.getOutputSmoothing());
		setInStreamGateway(ipInInfo.getStreamGateway());
		setInTsBitRate(ipInInfo.getTsBitRate());
		setInStreamMac(ipInInfo.getStreamMac());
	}
	
	
	// ////////////////////////
	// public method
	// ////////////////////////
	public int getOutIpSource() {
		// A disabled combo reads as -1, the same negative code setOutIpSource uses to disable it,
		// so "no source" round-trips; index 2 maps to 3, so 2 is never returned.
		if (jcbOutSource.isEnabled()) {

			int index = jcbOutSource.getSelectedIndex();

			if(index==0)
				return 0;
			else if(index==1)
				return 1;
			else
				return 3;


		} else {
			return -1;
		}
	}
	

    public void setOutIpSource(int outIpSource) {
    	// A negative code disables the combo and leaves both the selection and curOutSource
    	// unchanged.
    	if (outIpSource < 0) {
    		jcbOutSource.setEnabled(false);
    	} else {
    		// Codes 0, 1 and 3 select indices 0, 1 and 2; for example, setOutIpSource(3) selects
    		// "CI Descramble" and getOutIpSource then returns 3. Any other non-negative code is
    		// stored and re-enables the combo but keeps the previous selection.
    		curOutSource=outIpSource;

    		switch (outIpSource) {
    		case 0:
    			jcbOutSource.setSelectedIndex(0);
    			break;
    		case 1:
    			jcbOutSource.setSelectedIndex(1);
    			break;
    		case 3:
    			jcbOutSource.setSelectedIndex(2);
    			break;
    		}
    		jcbOutSource.setEnabled(true);
    	}
    }
    
    @Override
    public String getOutTtl() {
		
    	// The trimmed text is returned as a string with no numeric check here, so an empty field
    	// yields "".
    	String ttl=jnfOutTtl.getText().trim();
		
		return  ttl;
	}

    
	@Override
	public void setOutTtl(int ttl) {
		// The int is written as its decimal text, so the field can hold values outside the range
		// in its tooltip.
		jnfOutTtl.setText(String.valueOf(ttl));
	}
	
	public P1300IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}
	

	/**
	 * Null until initListener has run.
	 */
	public IpInfoHandle getIpHandle() {
		return ipInfoHandle;
	}

	
	/**
	 * A linear scan that returns the first entry with the given channel; a null list or no match
	 * gives null.
	 */
	private IpOutInfo getIpOutInfoBy( Vector<IpOutInfo> ipOutInfos, int outChannel) {
		if(ipOutInfos== null) return null;
		
		for(IpOutInfo ii: ipOutInfos){
			int channel =  ii.getChannel();
			
			if( channel == outChannel){
				return ii;
			}
		}
		
		return null;
	}
}
