/*
 * Swing form for viewing and editing the 1300EC multiplexer settings held in an EC1300MuxInfoBean,
 * with Apply, Refresh, Load and Save buttons. Building it with a bean wires both directions. The
 * pane registers itself with the bean so that later bean setters update its fields, then copies in
 * the bean's current values. Apply and Refresh go to a MuxInfoHandle created with this pane, while
 * Load and Save go to the BackupMgr4Ec1300 singleton together with the bean's producer. Numeric
 * fields are read back as ints: -1 for empty text and -2 for text that does not parse.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent1300EC.backup.BackupMgr4Ec1300;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener.MuxInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.MuxInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class EC1300MuxInfoPane extends JPanel implements ActionListener{
	
	//******************************** agent ui ********************************
	private Logger logger = Logger.getLogger(getClass());
	
	//******************************** ui property *****************************
	private JComboBox jcbPacketSize;					//包字节数
	private JTextField jtfEncoderSn;					//编码器 service name
	private JTextField jtfEncoderPn;					//编码器 Number PN
	private JTextField jtfEncoderVideoPid;				//编码器视频PID
	private JTextField jtfEncoderAudioPid;				//编码器音频PID
	private JTextField jtfTsId;							//ts id
	private JTextField jtfOnId;							//ON ID
	/**
	 * Created here rather than in buildCenterPane and not placed in the layout; only getOutBitRate
	 * and setOutBitRate touch it, and displayValues does not fill it.
	 */
	private JTextField jtfOutBitRate = new JTextField();	//输出码率
	private JTextField jtfEncoderPmtPid;				//编码器 PMT PID
	
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	
	private JLabel jlEncoderSn;							//编码器 Service Name
	private JLabel jlEncoderPn;							//编码器 Number PN
	private JLabel jlEncoderPmtPid;						//编码器 PMT PID
	private JLabel jlEncoderVideoPid;					//编码器视频PID
	private JLabel jlEncoderAudioPid;					//编码器 Audio PID
	private JLabel jlTsId;								//ts ID
	private JLabel jlPacketSize;						//TS Packet Size

	private PropertySet languageSet = null;
	
	//******************************** listener ********************************
	private EC1300MuxInfoBean muxInfoBean = null;
	/**
	 * Created in initListener with this pane; stays null when the no-argument constructor is used.
	 */
	private MuxInfoHandleIF muxInfoHandleIF = null;
	
	/**
	 * Builds the widgets only; with no bean, no button listeners are registered and the buttons do
	 * nothing, which is the form main shows.
	 */
	public EC1300MuxInfoPane(){
		super();
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	public EC1300MuxInfoPane(EC1300MuxInfoBean muxInfoBean){
		// this() must run first so every widget exists before setUI lets the bean push values into
		// them and before initListener attaches to the buttons; displayValues then covers values
		// the bean already held before the pane existed.
		this();
		this.muxInfoBean = muxInfoBean;
		muxInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	private void initListener(){
		this.muxInfoHandleIF = new MuxInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}
	
	/**
	 * Copies each bean value into its widget through the pane's own setters; a
	 * NullPointerException is printed and ends the copy, so the fields after the failing one keep
	 * their previous text.
	 */
	private void displayValues(){
		if(this.muxInfoBean==null){
			return;
		}
		
		try{
			setEncoderPn(muxInfoBean.getEncoderPn());											//编码器 number PN
			setEncoderServiceName(muxInfoBean.getEncoderServiceName());							//编码器 service name
			setEncoderPmtPid(muxInfoBean.getEncoderPmtPid());									//编码器 PMT PID
			setEncoderVideoPid(muxInfoBean.getEncoderVideoPid());								//编码器视频PID
			setEncoderAudioPid(muxInfoBean.getEncoderAudioPid());								//编码器音频PID
			setTsId(muxInfoBean.getTsId());														//TSID
			setPacketSize(muxInfoBean.getPacketSize());											//TS包大小
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}

	//******************************** ui get/set ******************************
	public int getPacketSize(){					//包大小  0:204/1:188
		// Maps the selection to the device code: "188" gives 1 and anything else, here only "204",
		// gives 0; setPacketSize reverses this, so 1 selects "188" while 0 or -1 select "204".
		String packetSize = (String)jcbPacketSize.getSelectedItem();
		if(packetSize.equals("188")){
			return 1;
		}else{
			return 0;
		}
	}
	
	public void setPacketSize(int packetSize){
		if(packetSize==1){
			jcbPacketSize.setSelectedItem("188");
		}else{
			jcbPacketSize.setSelectedItem("204");
		}
	}
	
	public int getOutBitRate(){					//输出码率
		// The text is trimmed before parsing. An empty string gives -1, the bean's unset value. A
		// non-number such as "12a", or a number beyond int range, prints the trace and gives -2.
		// getTsId, the PID getters and getEncoderPn below follow the same rule, so " 256 " reads
		// as 256.
		String outBitRate = jtfOutBitRate.getText().trim();
		try{
			if(outBitRate.equals("")){
				return -1;
			}else{
				return Integer.parseInt(outBitRate);
			}
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setOutBitRate(int outBitRate){
		jtfOutBitRate.setText(String.valueOf(outBitRate));
	}
	
	public int getTsId(){						//ts id
		String tsId = jtfTsId.getText().trim();
		try{
			if(tsId.equals("")){
				return -1;
			}else{
				return Integer.parseInt(tsId);
			}
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setTsId(int tsId){
		jtfTsId.setText(String.valueOf(tsId));
	}
	
	public void setEncoderAudioPid(int encoderAudioPid){
		jtfEncoderAudioPid.setText(String.valueOf(encoderAudioPid));
	}
	
	public int getEncoderAudioPid(){				//编码器音频Pid
		String encoderAudioPid = jtfEncoderAudioPid.getText().trim();
		try{
			if(encoderAudioPid.equals("")){
				return -1;
			}else{
				return Integer.parseInt(encoderAudioPid);
			}
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public int getEncoderVideoPid(){				//编码器视频PID
		String encoderVideoPid = jtfEncoderVideoPid.getText().trim();
		try{
			if(encoderVideoPid.equals("")){
				return -1;
			}else{
				return Integer.parseInt(encoderVideoPid);
			}
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setEncoderVideoPid(int encoderVideoPid){
		jtfEncoderVideoPid.setText(String.valueOf(encoderVideoPid));
	}
	
	public int getEncoderPmtPid(){					//编码器PMT PID
		String encoderPmtPid = jtfEncoderPmtPid.getText().trim();
		try{
			if(encoderPmtPid.equals("")){
				return -1;
			}else{
				return Integer.parseInt(encoderPmtPid);
			}
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setEncoderPmtPid(int encoderPmtPid){
		jtfEncoderPmtPid.setText(String.valueOf(encoderPmtPid));
	}
	
	public String getEncoderServiceName(){			//编码器 Service Name
		// Unlike the numeric getters, the text is not trimmed, so spaces are returned as typed;
		// both branches return the text itself.
		String encoderSn = jtfEncoderSn.getText();
		if(encoderSn.equals("")){
			return "";
		}else{
			return encoderSn;
		}
	}
	
	public void setEncoderServiceName(String encoderServiceName){
		jtfEncoderSn.setText(encoderServiceName);
		
		// The selection bounds are only logged; the two calls below collapse the selection to
		// position 0, leaving the caret at the start of the newly set name.
		int x = jtfEncoderSn.getSelectionStart();  
		logger.info("x = "+x); 

		int y = jtfEncoderSn.getSelectionEnd();
		logger.info("y = "+y); 
		
		jtfEncoderSn.setSelectionStart(0);
		jtfEncoderSn.setSelectionEnd(0);
		
	}
	
	public int getEncoderPn(){						//编码器 number PN
		String encoderPn = jtfEncoderPn.getText().trim();
		try{
			if(encoderPn.equals("")){
				return -1;
			}else{
				return Integer.parseInt(encoderPn);
			}
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setEncoderPn(int encoderPn){
		jtfEncoderPn.setText(String.valueOf(encoderPn));
	}
	
	//******************************** build ui ********************************
	private void buildUI(){
		// Form fields fill the centre and the four buttons sit along the bottom.
		this.setLayout(new BorderLayout());
		
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(centerPane,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
	}
	
	private JPanel buildButtonPane(){
		JPanel buttonPane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Each button gets a fixed English action command while its label comes from languageSet,
		// so actionPerformed keeps matching whatever language the label is shown in.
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
	
	private JPanel buildCenterPane(){
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());
		
		// One GridBagConstraints object is reused for every cell. GridBagLayout copies it on each
		// add, but values that are not reset carry over, which is why each cell sets gridx, gridy
		// and gridwidth again.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,10,5,10);
	
		//第一行
		jlEncoderSn = new JLabel("Encoder Service Name",SwingConstants.LEFT);
		jlEncoderSn.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		centerPane.add(jlEncoderSn,c);
		
		jtfEncoderSn = new JTextField();
		jtfEncoderSn.setPreferredSize(new Dimension(90,20));
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 2;
		centerPane.add(jtfEncoderSn,c);
		
		jlEncoderPn = new JLabel("Encoder Program Number",SwingConstants.LEFT);
		jlEncoderPn.setPreferredSize(new Dimension(150,20));
		// Labels sit in columns 0 and 3 and text fields in columns 1 and 4, giving two label-field
		// pairs per row.
		c.gridx = 3;
		c.gridy = 0;
		c.gridwidth = 1;
		centerPane.add(jlEncoderPn,c);
		
		jtfEncoderPn = new JTextField();
		jtfEncoderPn.setPreferredSize(new Dimension(90,20));
		c.gridx = 4;
		c.gridy = 0;
		c.gridwidth = 2;
		centerPane.add(jtfEncoderPn,c);
		
		//第二行
		jlEncoderPmtPid = new JLabel("Encoder PMT PID",SwingConstants.LEFT);
		jlEncoderPmtPid.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		centerPane.add(jlEncoderPmtPid,c);
		
		jtfEncoderPmtPid = new JTextField();
		jtfEncoderPmtPid.setPreferredSize(new Dimension(90,20));
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		centerPane.add(jtfEncoderPmtPid,c);
		
		jlEncoderVideoPid = new JLabel("Encoder Video PID",SwingConstants.LEFT);
		jlEncoderVideoPid.setPreferredSize(new Dimension(150,20));
		c.gridx = 3;
		c.gridy = 1;
		c.gridwidth = 1;
		centerPane.add(jlEncoderVideoPid,c);
		
		jtfEncoderVideoPid = new JTextField();
		jtfEncoderVideoPid.setPreferredSize(new Dimension(90,20));
		c.gridx = 4;
		c.gridy = 1;
		c.gridwidth = 2;
		centerPane.add(jtfEncoderVideoPid,c);
		
		//第三行
		jlEncoderAudioPid = new JLabel("Encoder Audio PID",SwingConstants.LEFT);
		jlEncoderAudioPid.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		centerPane.add(jlEncoderAudioPid,c);
		
		jtfEncoderAudioPid = new JTextField();
		jtfEncoderAudioPid.setPreferredSize(new Dimension(90,20));
		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 2;
		centerPane.add(jtfEncoderAudioPid,c);
		
		jlTsId = new JLabel("TS ID",SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(150,20));
		c.gridx = 3;
		c.gridy = 2;
		c.gridwidth = 1;
		centerPane.add(jlTsId,c);
		
		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(90,20));
		c.gridx = 4;
		c.gridy = 2;
		c.gridwidth = 2;
		centerPane.add(jtfTsId,c);
		
		//第四行
		jlPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		jlPacketSize.setPreferredSize(new Dimension(150,20));
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 1;
		centerPane.add(jlPacketSize,c);
		
		jcbPacketSize = new JComboBox();
		jcbPacketSize.setPreferredSize(new Dimension(90,20));
		// The combo box selects its first added item, so "188" is selected initially and
		// getPacketSize returns 1 until a value is set.
		jcbPacketSize.addItem("188");
		jcbPacketSize.addItem("204");
		// gridy is not set here, so the combo box inherits row 3 from the label above; of the two
		// gridwidth assignments, the later value 2 is the one used.
		c.gridx = 1;
		c.gridwidth = 3;
		c.gridwidth = 2;
		centerPane.add(jcbPacketSize,c);
		
		centerPane.setBorder(BorderFactory.createTitledBorder(""));
		
		return centerPane;
	}
	
	//******************************** main test *******************************
	public static void main(String[] args){
		// A PropertySet is created before the pane, whose constructor reads it through
		// PropertySet.getInstance(); the pane here has no bean, so its buttons have no listener.
		new PropertySet();
		
		JFrame frame = new JFrame("EC1300MuxInfo");
		frame.getContentPane().add(new EC1300MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		
	}

	//******************************** listener ********************************
	@Override
	public void actionPerformed(ActionEvent event) {
		// Dispatches on the action command strings set in buildButtonPane. Load and Save pass this
		// pane and the bean's producer reference, which is null for a bean built without one, to
		// the backup manager.
		String command = event.getActionCommand();
		if(command.equals(jbApply.getActionCommand())){
			muxInfoHandleIF.applyMuxInfo();
		}else if(command.equals(jbRefresh.getActionCommand())){
			muxInfoHandleIF.refreshMuxInfo();
		}else if(command.equals(jbLoad.getActionCommand())){
			BackupMgr4Ec1300.getInstance().loadFile(this,muxInfoBean.getProducerIF());
		}else if(command.equals(jbSave.getActionCommand())){
			BackupMgr4Ec1300.getInstance().saveFile(this,muxInfoBean.getProducerIF());
		}
	}

	public EC1300MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
}
