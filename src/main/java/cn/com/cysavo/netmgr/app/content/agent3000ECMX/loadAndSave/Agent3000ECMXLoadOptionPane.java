/*
 * A modal dialog that asks which configuration sections to load from a file and records the choice
 * as enable flags on the shared content bean. Building it resets all four flags, ticks in advance
 * the section that matches the current node name, and shows the dialog. The caller is blocked
 * until Load or Cancel disposes it, and each tick or untick in between updates the matching flag
 * at once. Cancel is signalled by setting the dialog's name to "cancel", which the caller checks
 * afterwards.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Agent3000ECMXLoadOptionPane extends JDialog implements ItemListener,ActionListener {
	private PropertySet languageSet=null;
	private JCheckBox systemBox;  
	private JCheckBox encodeBox;
	private JCheckBox ipBox;
	private JCheckBox muxInfoBox;
	private JButton loadButton;
	private JButton exitButton;
	private Agent3000ECMXContentBean bean;
	/**
	 * Holds the node name the dialog was opened for; it is overwritten with "cancel" when the user
	 * cancels, which is how the caller tells the two buttons apart.
	 */
	private String name = "";
	
	public Agent3000ECMXLoadOptionPane(){
		createGUI();
	}
	public Agent3000ECMXLoadOptionPane(JFrame owner,Agent3000ECMXContentBean bean,String name){
		super(owner);
		this.setLocation(owner.getWidth()/2-150, owner.getWidth()/2-150);
		this.bean=bean;
		this.name = name;
		languageSet=PropertySet.getInstance();
		// createGUI runs last because it reads the bean, the name and the language set, and it
		// also shows the dialog.
		createGUI();
	}
	/**
	 * 创建界面的组件
	 *
	 */
	private void createGUI(){
		JPanel checkPane=new JPanel(new GridLayout(0, 1));	
		systemBox=new JCheckBox(languageSet.getLanProperty("System Setting"));
		systemBox.addItemListener(this);
		checkPane.add(systemBox);
		encodeBox = new JCheckBox(
				languageSet.getLanProperty("Output Info For Encoder"));
		encodeBox.addItemListener(this);
		checkPane.add(encodeBox);
		ipBox = new JCheckBox(languageSet.getLanProperty("Ethernet Info"));
		ipBox.addItemListener(this);
		// The Ethernet box gets a listener either way but is added to the panel only for a
		// non-zero board type.
		if (bean.getExternalBoardType() != 0) {
			checkPane.add(ipBox);
		}
		muxInfoBox=new JCheckBox(languageSet.getLanProperty("Mux Info"));
		muxInfoBox.addItemListener(this);
		checkPane.add(muxInfoBox);
		checkPane.setBorder(BorderFactory.createEmptyBorder(20,20,10,20));
		
		loadButton = new JButton(languageSet.getLanProperty("Load"));
		loadButton.setActionCommand("load");
		loadButton.addActionListener(this);
		exitButton = new JButton(languageSet.getLanProperty("Cancel"));
		exitButton.setActionCommand("cancel");
		exitButton.addActionListener(this);
		JPanel pane = new JPanel();
		pane.add(loadButton);
		pane.add(exitButton);
		pane.setBorder(BorderFactory.createEmptyBorder(0,20,10,20));
		
		
		// 清除上次加载留下的选项，使标志与未勾选的复选框一致
		bean.setEnableSystemBean(false);
		bean.setEnableIpInfoBean(false);
		bean.setEnableEncoderBean(false);
		bean.setEnableMuxInfoBean(false);
		// 根据当前节点预选对应的选项
		if (name.equals(Agent3000ECMXContentBean.SYSTEM_INFO)) {
			systemBox.setSelected(true);
			bean.setEnableSystemBean(true);
		}
		if (name.equals(Agent3000ECMXContentBean.ETHERNET_INFO)) {
			ipBox.setSelected(true);
			bean.setEnableIpInfoBean(true);
		}
		if (name.equals(Agent3000ECMXContentBean.ENCODER_INFO)) {
			encodeBox.setSelected(true);
			bean.setEnableEncoderBean(true);
		}
		if (name.equals(Agent3000ECMXContentBean.MUX_INFO)) {
			muxInfoBox.setSelected(true);
			bean.setEnableMuxInfoBean(true);
		}
		
		this.getContentPane().add(pane,BorderLayout.SOUTH);
		this.getContentPane().add(checkPane,BorderLayout.CENTER);
		// The dialog is modal and the close button does nothing, so setVisible(true) below blocks
		// the caller until one of the two buttons disposes it.
		this.setModal(true);
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle(languageSet.getLanProperty("Option for loading"));
		pack();
		setVisible(true);
		
	}

	/**
	 * Maps each box's tick state onto its flag; events from any other source are ignored.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			if (source == systemBox)
				bean.setEnableSystemBean(false);
			else if (source == encodeBox)
				bean.setEnableEncoderBean(false);
			else if (source == ipBox)
				bean.setEnableIpInfoBean(false);
			else if (source == muxInfoBox)
				bean.setEnableMuxInfoBean(false);
		} else if (e.getStateChange() == ItemEvent.SELECTED) {
			if (source == systemBox)
				bean.setEnableSystemBean(true);
			else if (source == encodeBox)
				bean.setEnableEncoderBean(true);
			else if (source == ipBox)
				bean.setEnableIpInfoBean(true);
			else if (source == muxInfoBox)
				bean.setEnableMuxInfoBean(true);
		}
		}
	/**
	 * 加载按钮和退出按钮的动作
	 */
	public void actionPerformed(ActionEvent e) {
		// Load only closes the dialog, because the flags already hold the ticked sections.
		if ("load".equals(e.getActionCommand()) ){
			dispose();
		}
		if ("cancel".equals(e.getActionCommand()) ){	
			//非正常退出，只需设置说明的参数即可
			this.setName("cancel");
			dispose();
		}
		
	}
	
	public Agent3000ECMXContentBean getBean() {
		return bean;
	}
	public void setBean(Agent3000ECMXContentBean bean) {
		this.bean = bean;
	}
	/**
	 * Overrides the component name getter to return the name field, which the file manager checks
	 * for "cancel".
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	

}
