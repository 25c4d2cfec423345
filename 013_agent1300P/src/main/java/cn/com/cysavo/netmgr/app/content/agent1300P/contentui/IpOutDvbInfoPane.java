/*
 * Modal dialog for editing a DVB IP output's multicast address, UDP port and target MAC.
 * setIpOutDvbInfo fills the fields from an IpOutDvbInfo and keeps that object. The OK and Close
 * buttons route through actionPerformed to an IpOutDvbInfoHandle created with this dialog. Callers
 * fill the dialog before calling the no-argument setVisible, because that call blocks until the
 * modal dialog closes.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.IpOutDvbInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.IpOutDvbInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.ui.JMacAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class IpOutDvbInfoPane extends JDialog implements ActionListener{

	private Logger logger=Logger.getLogger(this.getClass());
	
	private  JFrame frame=null;
	/**
	 * One constraints object is reused for every cell in buildMulticastInfoPane, so a value set
	 * for one cell carries over to the next unless it is reset.
	 */
	private GridBagConstraints c=null;
	/*组建*/
	private JLabel jlMulticastIp;
	private JLabel jlMulticastUp;
	private JLabel jlTargetMac;
	private JLabel jlIpEnable;
	private JIpAddressField jifMulticastIp;
	private JTextField jtfMulticastUp;
	private JMacAddressField jmfTargetMac;
	
	private JButton jbOk;
	private JButton jbClose;
	private JComboBox jcbIpEnable;
	/*语言*/
	private PropertySet languageSet=null;
	/*ipOutDvbInfo*/
	private IpOutDvbInfo ipOutDvbInfo=null;
	/*dvb参数处理接口*/
	private IpOutDvbInfoHandleIF ipOutDvbHandleIF=null;
	private IpOutMulticastHandleIF IpOutMulticastHandleIF=null;
	
	public IpOutDvbInfoPane(JFrame frame){
		super(frame);
		this.frame=frame;
		languageSet=PropertySet.getInstance();
		this.setModal(true);
		/*** Position the individual components ***/
		c = new GridBagConstraints();
		c.insets=new Insets(5, 5, 5, 5);
		// The constraints must exist before buildUI, which places every field with them.
		// initListener must follow buildUI because it attaches to buttons that buildButtonPane
		// creates.
		buildUI();
		initListener();
	}
	
	private void buildUI(){
		/*布局*/
		setLayout(new BorderLayout());
		/*面板*/
		JPanel multicastInfoPane = buildMulticastInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		/*add*/
		add(multicastInfoPane, "Center");
		add(buttonPane, "South");
		
		this.setTitle(languageSet.getLanProperty("DVB Mode Setting"));
			
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener(){
		ipOutDvbHandleIF=new IpOutDvbInfoHandle(this);
		jbOk.addActionListener(this);
		jbClose.addActionListener(this);
	}
	
	/**
	 * 面板
	 * @return
	 */
	private JPanel buildMulticastInfoPane(){
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		/*multicast ip*/
		jlMulticastIp=new JLabel(languageSet.getLanProperty("Multi-Unicast IP"),JLabel.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(115,20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		// GridBagLayout copies the constraints when a component is added, so changing c afterwards
		// does not move components already placed.
		pane.add(jlMulticastIp,c);
		jifMulticastIp=new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200,20));
		c.gridwidth=2;
		c.gridx=1;
		pane.add(jifMulticastIp,c);
		
		/*multicast udp port*/
		jlMulticastUp=new JLabel(languageSet.getLanProperty("Multicast UDP Port"),JLabel.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(120,20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=1;
		pane.add(jlMulticastUp,c);
		jtfMulticastUp=new JTextField();
		jtfMulticastUp.setPreferredSize(new Dimension(120,20));
		c.gridwidth=1;
		c.gridx=1;
		pane.add(jtfMulticastUp,c);
		
		/*target mac address*/
		jlTargetMac=new JLabel(languageSet.getLanProperty("Target Mac Address"), JLabel.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(120,20));
		// gridwidth is still 1 from the port field above, so the MAC label spans one column while
		// its field is widened to two.
		c.gridx=0;
		c.gridy=2;
		pane.add(jlTargetMac,c);
		jmfTargetMac=new JMacAddressField();
		jmfTargetMac.setPreferredSize(new Dimension(200,20));
		c.gridwidth=2;
		c.gridx=1;
		pane.add(jmfTargetMac,c);
		
		return pane;
	}
	
	/**
	 * 画面按钮面板
	 * @return
	 */
	private JPanel buildButtonPane(){
		JPanel pane=new JPanel();
		jbOk=new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pane.add(jbOk);
		jbClose=new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		pane.add(jbClose);
		
		return pane;
	}
	
	
    public void setMulticastIp(String multicastIp){
    	// A null address leaves the field's current content unchanged.
    	if (multicastIp!=null)
        jifMulticastIp.setIpAddress(multicastIp);
    }
    
    public String getMulticastIp(){
    	return jifMulticastIp.getIpAddress();
    }
    
    public void setMulticastUdpPort(int multicastUdpPort){
    	// -1 disables the port field and leaves its earlier text in place. Any other value is
    	// shown and re-enables the field.
    	if(multicastUdpPort==-1){
    		jtfMulticastUp.setEnabled(false);
    	}else{
	    	jtfMulticastUp.setText(String.valueOf(multicastUdpPort));
	    	jtfMulticastUp.setEnabled(true);
    	}
    }
    
    public String getMulticastUdpPort(){
    	// Returned as trimmed text without parsing, so an empty field yields an empty string.
    	return jtfMulticastUp.getText().trim();
    }
    
    private void setTargetMac(String targetMac){
    	// A null MAC makes the field read-only, which later makes getTargetMac return null, so a
    	// missing MAC round-trips as null.
    	if(targetMac==null){
    		jmfTargetMac.setEditable(false);
    	}else{
    		jmfTargetMac.setMacAddress(targetMac);
    		jmfTargetMac.setEditable(true);
    	}
    }
    
    public String getTargetMac(){
    	if(jmfTargetMac.isEditable()){
    		return jmfTargetMac.getMacAddress();
    	}
    	return null;
    }
	
    /**
     * Overload separate from setVisible(boolean). It places the dialog 200 pixels left of and
     * above the frame's centre, fixes its size at 600 by 200, then shows it. Because the dialog is
     * modal, the final call returns only after the dialog closes.
     */
    public void  setVisible(){
		Point p=ViewOfFinal.getCenterOf(frame);		
		this.setLocation((int)p.getX()-200, (int)p.getY()-200);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(600, 200);
		this.setResizable(false);
		this.setVisible(true);
    }
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		String command=arg0.getActionCommand();
		// Buttons are told apart by the action commands set in buildButtonPane, "ok" and "close";
		// any other command is ignored.
		if(command.equals(jbOk.getActionCommand())){
			ipOutDvbHandleIF.okAction();
		}else if(command.equals(jbClose.getActionCommand())){
			ipOutDvbHandleIF.closeAction();
		}
	}
	
	/**
	 * The argument must be non-null. Its port and MAC decide whether those fields are enabled and
	 * editable, and the object is stored as given for getIpOutDvbInfo.
	 */
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo=ipOutDvbInfo;
		String multicastIp=ipOutDvbInfo.getMulticastIp();
		int multicastUdpPort=ipOutDvbInfo.getMulticastUdpPort();
		String targetMac=ipOutDvbInfo.getTargetMac();

		setMulticastIp(multicastIp);
		setMulticastUdpPort(multicastUdpPort);
		setTargetMac(targetMac);
	}
	
	/**
	 * Returns the object passed to setIpOutDvbInfo; nothing in this class writes the edited field
	 * values back into it.
	 */
	public IpOutDvbInfo getIpOutDvbInfo(){
		return ipOutDvbInfo;
	}

	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return IpOutMulticastHandleIF;
	}

	public void setIpOutMulticastHandleIF(
			IpOutMulticastHandleIF ipOutMulticastHandleIF) {
		IpOutMulticastHandleIF = ipOutMulticastHandleIF;
	}
}
