/*
 * Presents one device's multiplexer settings (service name, program number, PMT, video and audio
 * PIDs, TS ID, packet size and output bit rate) as an editable Swing form with Apply, Refresh,
 * Load and Save buttons. The form and an ECMX3001MuxInfoBean point at each other. The bean's
 * setters push new values into the fields, while the numeric getters here parse what the user
 * typed back into ints. Button presses are routed by action command: Apply and Refresh go to a
 * MuxInfoHandle, and Load and Save go to the BackupMgr4Ecmx3001 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3001ECMX.backup.BackupMgr4Ecmx3001;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener.MuxInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.MuxInfoHandleIF;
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

public class ECMX3001MuxInfoPane extends JPanel implements ActionListener {

	// ECMX3001
	private JComboBox jcbPacketSize;
	private JTextField jtfEncoderSn, jtfEncoderPn, jtfEncoderVideoPid, jtfEncoderAudioPid, jtfTsId, jtfOnId, jtfOutBitRate,jtfEncoderPmtPid;
	private JButton jbApply,jbRefresh,jbLoad,jbSave;
	
	private JLabel jlEncoderSn,jlEncoderPn,jlEncoderPmtPid,jlEncoderVideoPid,jlEncoderAudioPid,jlTsId,jlPacketSize,jlOutBitRate;
	
	/**
	 * Source of the localized captions used for the buttons and the packet-size label.
	 */
	private PropertySet languageSet = null;
	
	/**
	 * Model shown by this form; it stays null when only the no-arg constructor is used, and then
	 * displayValues returns at once.
	 */
	private ECMX3001MuxInfoBean muxInfoBean = null;
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * Receives Apply and Refresh; it is created in initListener, so it exists only for panes built
	 * from a bean.
	 */
	private MuxInfoHandleIF muxInfoHandleIF = null;

	public ECMX3001MuxInfoPane(ECMX3001MuxInfoBean muxInfoBean){
		// this() must run first because it builds every component, and initListener and
		// displayValues dereference those fields. setUI comes before displayValues so that later
		// bean updates also reach this pane.
		this();
		this.muxInfoBean = muxInfoBean;
		muxInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	private void initListener() {
		// Passes this pane to the handle that actionPerformed calls for Apply and Refresh.
		muxInfoHandleIF = new MuxInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}
	
	/**
	 * Copies the bean's current values into the widgets through the pane's own setters, not the
	 * bean's, so nothing is written back to the bean. A NullPointerException in any step is
	 * printed, and the fields after that step keep their old contents.
	 */
	private void displayValues(){
		if(muxInfoBean == null)	return;
		try {
			setEncoderPn(muxInfoBean.getEncoderPn());
			setEncoderServiceName(muxInfoBean.getEncoderServiceName());
			setEncoderPmtPid(muxInfoBean.getEncoderPmtPid());
			setEncoderVideoPid(muxInfoBean.getEncoderVideoPid());
			setEncoderAudioPid(muxInfoBean.getEncoderAudioPid());
			setTsId(muxInfoBean.getTsId());
			setPacketSize(muxInfoBean.getPacketSize());
			setOutBitRate(muxInfoBean.getOutBitRate());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
		
	}
	
	/**
	 * Maps the combo choice to the device code: "188" gives 1, and the only other item, "204",
	 * gives 0.
	 */
	public int getPacketSize() {
		String packetSize = (String) jcbPacketSize.getSelectedItem();
		if(packetSize.equals("188")) return 1;
		return 0;
	}

	/**
	 * Any value other than 1 selects "204", so both the bean's initial -1 and the code 0 show as
	 * 204.
	 */
	public void setPacketSize(int packetSize) {
		if(packetSize == 1)
			jcbPacketSize.setSelectedItem("188");
		else
			jcbPacketSize.setSelectedItem("204");
	}

	/**
	 * Blank text (after trimming) gives -1, and text that Integer.parseInt rejects gives -2. For
	 * example, " 2500 " gives 2500, "25k" gives -2, and "99999999999", which is beyond int range,
	 * also gives -2. The other numeric getters in this class follow the same rule.
	 */
	public int getOutBitRate() {
		String outBitRate = jtfOutBitRate.getText().trim();
		try {
			if(outBitRate.equals(""))	return -1;
			return Integer.parseInt(outBitRate);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setOutBitRate(int outBitRate) {
		jtfOutBitRate.setText(String.valueOf(outBitRate));
	}

	public int getTsId() {
		String tsId = jtfTsId.getText().trim();
		try {
			if(tsId.equals(""))			return -1;
			return Integer.parseInt(tsId);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setTsId(int tsId) {
		jtfTsId.setText(String.valueOf(tsId));
	}

	public int getOriginalNetworkId() {
		String originalNetworkId = jtfOnId.getText().trim();
		try {
			if(originalNetworkId.equals(""))	return -1;
			return Integer.parseInt(originalNetworkId);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setOriginalNetworkId(int originalNetworkId) {
		jtfOnId.setText(String.valueOf(originalNetworkId));
	}

	public void setEncoderAudioPid(int encoderAudioPid) {
		jtfEncoderAudioPid.setText(String.valueOf(encoderAudioPid));
	}
	
	public int getEncoderAudioPid() {
		String encoderAudioPid = jtfEncoderAudioPid.getText().trim();
		try {
			if(encoderAudioPid.equals("")) return -1;
			return Integer.parseInt(encoderAudioPid);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public int getEncoderVideoPid() {
		String encoderVideoPid = jtfEncoderVideoPid.getText().trim();
		try {
			if(encoderVideoPid.equals("")) return -1;
			return Integer.parseInt(encoderVideoPid);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setEncoderVideoPid(int encoderVideoPid) {
		jtfEncoderVideoPid.setText(String.valueOf(encoderVideoPid));
	}
	
	public int getEncoderPmtPid() {
		String encoderPmtPid = jtfEncoderPmtPid.getText().trim();
		try {
			if(encoderPmtPid.equals("")) return -1;
			return Integer.parseInt(encoderPmtPid);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * 	设置编码器PMT PID。
	 */
	public void setEncoderPmtPid(int encoderPmtPid) {
		jtfEncoderPmtPid.setText(String.valueOf(encoderPmtPid));
	}
	
	/**
	 * 	获取编码器业务名称，如果为空字符，则返回空字符串；正常返回。
	 */
	public String getEncoderServiceName(){
		// Unlike the numeric getters, this text is not trimmed, so leading and trailing spaces are
		// returned as typed.
		String encoderSn = jtfEncoderSn.getText();
		if(encoderSn.equals(""))	return "";
		return encoderSn;
	}

	/**
	 * 	设置编码器业务名称，并把光标移到开头。
	 */
	public void setEncoderServiceName(String encoderServiceName) {
		jtfEncoderSn.setText(encoderServiceName);
		// Logs the selection bounds left by setText, then collapses the selection to position 0.
		int x = jtfEncoderSn.getSelectionStart();
		logger.info("x = " + x);
		int y = jtfEncoderSn.getSelectionEnd();
		logger.info("y = " + y);
		jtfEncoderSn.setSelectionStart(0);
		jtfEncoderSn.setSelectionEnd(0);
		
	}

	/**
	 * 	获取编码器节目号，如果为空字符，则返回-1；如果不能转换成数字，则返回-2，否则正常返回。
	 */
	public int getEncoderPn() {
		String encoderPn = jtfEncoderPn.getText().trim();
		try {
			if(encoderPn.equals("")) return -1;
			return Integer.parseInt(encoderPn);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * 	设置编码器节目号。
	 */
	public void setEncoderPn(int encoderPn) {
		jtfEncoderPn.setText(String.valueOf(encoderPn));
	}
	
	public ECMX3001MuxInfoPane() {
		// languageSet must be assigned before buildUI, which reads it for the captions.
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	private void buildUI() {
		// Form grid in the centre, button row along the bottom.
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// The action command stays a fixed English key while the caption is localized, so the
		// comparisons in actionPerformed work in any language.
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
	 * Lays out four rows: labels sit in grid columns 0 and 3, and inputs sit in columns 1 and 4,
	 * most inputs spanning two columns. One GridBagConstraints object is reused for every add, so
	 * each component must set the gridx, gridy and gridwidth it depends on. GridBagLayout copies
	 * the constraints at add time, so later changes do not move components already added.
	 */
	private JPanel buildCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5,10,5,10);
		//第一行，第1个
		jlEncoderSn=new JLabel("Encoder Service Name",SwingConstants.LEFT);
		jlEncoderSn.setPreferredSize(new Dimension(150,20));
		c.gridx=0;
		c.gridy=0;
		c.gridwidth=1;
		centerPane.add(jlEncoderSn,c);
		//第1行，第2个
		jtfEncoderSn=new JTextField();
		jtfEncoderSn.setPreferredSize(new Dimension(90, 20));
		c.gridx=1;
		c.gridy=0;
		c.gridwidth=2;
		centerPane.add(jtfEncoderSn,c);
		//第3个
		jlEncoderPn=new JLabel("Encoder Program Number",SwingConstants.LEFT);
		jlEncoderPn.setPreferredSize(new Dimension(150,20));
		c.gridx=3;
		c.gridy=0;
		c.gridwidth=1;
		centerPane.add(jlEncoderPn,c);
		jtfEncoderPn=new JTextField();
		jtfEncoderPn.setPreferredSize(new Dimension(90, 20));
		c.gridx=4;
		c.gridy=0;
		c.gridwidth=2;
		centerPane.add(jtfEncoderPn,c);
		//第2行，第1个
		jlEncoderPmtPid=new JLabel("Encoder PMT PID",SwingConstants.LEFT);
		jlEncoderPmtPid.setPreferredSize(new Dimension(150,20));
		c.gridx=0;
		c.gridy=1;
		c.gridwidth=1;
		centerPane.add(jlEncoderPmtPid,c);
		jtfEncoderPmtPid=new JTextField();
		jtfEncoderPmtPid.setPreferredSize(new Dimension(90, 20));
		c.gridx=1;
		c.gridy=1;
		c.gridwidth=1;
		centerPane.add(jtfEncoderPmtPid,c);
		//第2个
		jlEncoderVideoPid=new JLabel("Encoder Video PID",SwingConstants.LEFT);
		jlEncoderVideoPid.setPreferredSize(new Dimension(150,20));
		c.gridx=3;
		c.gridy=1;
		c.gridwidth=1;
		centerPane.add(jlEncoderVideoPid,c);
		jtfEncoderVideoPid=new JTextField();
		jtfEncoderVideoPid.setPreferredSize(new Dimension(90, 20));
		c.gridx=4;
		c.gridy=1;
		c.gridwidth=2;
		centerPane.add(jtfEncoderVideoPid,c);
		//第3行，第1个
		jlEncoderAudioPid=new JLabel("Encoder Audio PID",SwingConstants.LEFT);
		jlEncoderAudioPid.setPreferredSize(new Dimension(150,20));
		c.gridx=0;
		c.gridy=2;
		c.gridwidth=1;
		centerPane.add(jlEncoderAudioPid,c);
		jtfEncoderAudioPid=new JTextField();
		jtfEncoderAudioPid.setPreferredSize(new Dimension(90, 20));
		c.gridx=1;
		c.gridy=2;
		c.gridwidth=2;
		centerPane.add(jtfEncoderAudioPid,c);
		//第2个
		jlTsId=new JLabel("TS ID",SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(150,20));
		c.gridx=3;
		c.gridy=2;
		c.gridwidth=1;
		centerPane.add(jlTsId,c);
		jtfTsId=new JTextField();
		jtfTsId.setPreferredSize(new Dimension(90, 20));
		jtfOnId=new JTextField();
		c.gridx=4;
		c.gridy=2;
		c.gridwidth=2;
		centerPane.add(jtfTsId,c);
		//第4行，第1个
		jlPacketSize=new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		jlPacketSize.setPreferredSize(new Dimension(150,20));
		// The fourth row sets gridy only here; the combo box and the bit-rate label and field that
		// follow inherit gridy=3 from the reused constraints.
		c.gridx=0;
		c.gridy=3;
		c.gridwidth=1;
		centerPane.add(jlPacketSize,c);
		jcbPacketSize=new JComboBox();
		jcbPacketSize.setPreferredSize(new Dimension(90, 20));
		jcbPacketSize.addItem("188");
		jcbPacketSize.addItem("204");
		c.gridx=1;
		c.gridwidth=3;
		c.gridwidth=2;
		centerPane.add(jcbPacketSize,c);
		//第3个
		jlOutBitRate=new JLabel("Out BitRate(KHz)",SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(150,20));
		c.gridx=3;
		c.gridwidth=1;
		centerPane.add(jlOutBitRate,c);
		jtfOutBitRate=new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(90, 20));
		c.gridx=4;
		c.gridwidth=2;
		centerPane.add(jtfOutBitRate,c);
		centerPane.setBorder(BorderFactory
				.createTitledBorder(""));
		
		return centerPane;
	}




	/**
	 * Standalone preview. It uses the no-arg constructor, so there is no bean and initListener
	 * never runs, and the buttons have no listeners. A PropertySet is constructed first; the
	 * pane's constructor then reads PropertySet.getInstance().
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("ECMX3001MuxInfo");
		frame.getContentPane().add(new ECMX3001MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Dispatches by comparing the event's command with each button's fixed command. Load and
		// Save hand this pane and the bean's producerIF to BackupMgr4Ecmx3001; that value is null
		// unless the bean came from its ECMX3001ContentBeanProducerIF constructor.
		String command = event.getActionCommand();
		if(command.equals(jbApply.getActionCommand())){
			muxInfoHandleIF.applyMuxInfo();
		}
		else if(command.equals(jbRefresh.getActionCommand())){
			muxInfoHandleIF.refreshMuxInfo();
		}
		else if(command.equals(jbLoad.getActionCommand())){
			BackupMgr4Ecmx3001.getInstance().loadFile(this, muxInfoBean.getProducerIF());
		}
		else if(command.equals(jbSave.getActionCommand())){
			BackupMgr4Ecmx3001.getInstance().saveFile(this, muxInfoBean.getProducerIF());
		}
		
	}

	public ECMX3001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

}
