/*
 * A modal dialog lets the user choose which configuration sections to load, and records each
 * choice as an enable flag on a shared content bean. The constructor clears all six flags, builds
 * the checkboxes and preselects the one matching the given name. It then shows itself, so it
 * returns only after the dialog is closed. Checkbox events keep the flags in step with the boxes.
 * Cancel sets the dialog's name to "cancel", which the caller reads through getName, while Load
 * just closes the dialog.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave;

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

public class Agent4000MXLoadOptionPane extends JDialog implements ItemListener, ActionListener{

	private JButton loadButton;
	private JButton exitButton;
	private JCheckBox systemSettingBox;
	private JCheckBox qpsiInBox;
	private JCheckBox outputSettingBox;
	private JCheckBox asiInBox;
	private JCheckBox ipInBox;
	private JCheckBox fileInBox;
	private Agent4000MXContentBean bean;
	PropertySet languageSet = null;
	/**
	 * Holds the content name given by the caller; it is replaced with "cancel" when the user
	 * cancels, and getName and setName read and write this field.
	 */
	private String name = "";

	public Agent4000MXLoadOptionPane(){
		createGUI();
	}
 
	
	/**
	 * Create GUI of the LoadOptionPane.
	 * @param name String
	 */	
	public Agent4000MXLoadOptionPane(JFrame owner,Agent4000MXContentBean bean,String name){
		super(owner);
		this.setLocation((owner).getWidth()/2-150,(owner).getWidth()/2 - 150);
		this.bean = bean;
		this.name =name;;
		// All flags are cleared first, so only the preselected section and the boxes the user
		// checks get loaded; flags left over from an earlier load do not carry over.
		this.bean.setEnableBasicBean(false);
		this.bean.setEnableASIInBean(false);
		this.bean.setEnableIPInBean(false);
		this.bean.setEnableFileInBean(false);
		this.bean.setEnableQPSKInBean(false);
		this.bean.setEanbleOuputBean(false);
		// Must be set before createGUI, because every label and the title are looked up through
		// it.
		languageSet = PropertySet.getInstance();
		createGUI();

	}

	/**
	 * Create GUI of the OptionPane.
	 */	
	private void createGUI(){
		// GridLayout with 0 rows and 1 column stacks the checkboxes in a single column, with as
		// many rows as needed.
		JPanel checkPane = new JPanel(new GridLayout(0, 1));
		systemSettingBox = new JCheckBox(languageSet.getLanProperty("System Setting"));
		systemSettingBox.addItemListener(this);
		checkPane.add(systemSettingBox);
		
		qpsiInBox = new JCheckBox(languageSet.getLanProperty("QPSK IN"));
		qpsiInBox.addItemListener(this);
		checkPane.add(qpsiInBox);		

		asiInBox = new JCheckBox(languageSet.getLanProperty("ASI IN"));
		asiInBox.addItemListener(this);
		checkPane.add(asiInBox);		
		
		ipInBox = new JCheckBox(languageSet.getLanProperty("IP IN"));
		ipInBox.addItemListener(this);
		checkPane.add(ipInBox);		
 
		fileInBox = new JCheckBox(languageSet.getLanProperty("FILE IN"));
		fileInBox.addItemListener(this);
		checkPane.add(fileInBox);	
		
		
		outputSettingBox = new JCheckBox(languageSet.getLanProperty("Output Info"));
		outputSettingBox.addItemListener(this);
		checkPane.add(outputSettingBox);

		checkPane.setBorder(BorderFactory.createEmptyBorder(
			20, 20, 10, 20));		
		
		loadButton = new JButton(languageSet.getLanProperty("Load"));
		loadButton.setToolTipText("Load form localfile");
		loadButton.setActionCommand("load");
		loadButton.addActionListener(this);

		exitButton = new JButton(languageSet.getLanProperty("Cancel"));
		exitButton.setToolTipText("Cancel");
		exitButton.setActionCommand("cancel");
		exitButton.addActionListener(this);	
		
		JPanel pane = new JPanel();
		pane.add(loadButton);
		pane.add(exitButton);		
		pane.setBorder(BorderFactory.createEmptyBorder(
			0, 20, 10, 20));
		
		// The item listener is already registered, so setSelected also fires itemStateChanged for
		// the same flag. A name that matches none of the constants leaves every box unchecked and
		// every flag false.
		if(name.equals(Agent4000MXContentBean.SYSTEM_SETTING)){
			systemSettingBox.setSelected(true);
			bean.setEnableBasicBean(true);
		}else if(name.equals(Agent4000MXContentBean.ASI_IN)){
			asiInBox.setSelected(true);
			bean.setEnableASIInBean(true);
		}else if(name.equals(Agent4000MXContentBean.QPSK_IN)){
			qpsiInBox.setSelected(true);
			bean.setEnableQPSKInBean(true);
		}else if(name.equals(Agent4000MXContentBean.IP_IN)){
			ipInBox.setSelected(true);
			bean.setEnableIPInBean(true);
		}else if(name.equals(Agent4000MXContentBean.FIlE_IN)){
			fileInBox.setSelected(true);
			bean.setEnableFileInBean(true);
		}else if(name.equals(Agent4000MXContentBean.OUPUT_SETTING)){
			outputSettingBox.setSelected(true);
			bean.setEanbleOuputBean(true);
		}

		getContentPane().add(pane,BorderLayout.SOUTH);
		getContentPane().add(checkPane,BorderLayout.CENTER);
		// Being modal, the dialog's setVisible(true) at the end blocks until dispose is called, so
		// callers see the final flag state as soon as the constructor returns.
		setModal(true);
		// The window close button is ignored, so the dialog closes only through Load or Cancel,
		// and the name result is always decided by one of the buttons.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setTitle(languageSet.getLanProperty("Option for loading"));
		pack(); 
		setVisible(true);		
	}
	
	/**
	 * Each checkbox is matched to its own flag by identity; the flag follows the box's new state,
	 * and events from any other source change nothing.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();
		if(e.getStateChange() == ItemEvent.DESELECTED){
			if(source == systemSettingBox){
				bean.setEnableBasicBean(false);
			}else if(source == qpsiInBox){							
				bean.setEnableQPSKInBean(false);
			}else if(source == outputSettingBox){							
				bean.setEanbleOuputBean(false);
			}else if(source == asiInBox){
				bean.setEnableASIInBean(false);
			}else if(source == ipInBox){		
				bean.setEnableIPInBean(false);
			} else if(source == fileInBox){						
				bean.setEnableFileInBean(false);
			} 
		}else  if(e.getStateChange() == ItemEvent.SELECTED){
			if(source == systemSettingBox){

				bean.setEnableBasicBean(true);
			}else if(source == qpsiInBox){
				bean.setEnableQPSKInBean(true);
			}else if(source == outputSettingBox){
				bean.setEanbleOuputBean(true);
			}else if(source == asiInBox){
				bean.setEnableASIInBean(true);
			}else if(source == ipInBox){
				bean.setEnableIPInBean(true);
			}else if(source == fileInBox){
				bean.setEnableFileInBean(true);
			} 
		} 
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Load leaves the name unchanged, so the caller sees the original content name and goes on
		// to read the file.
		if("load".equals(e.getActionCommand())){
			dispose();
		}
		if("cancel".equals(e.getActionCommand())){
			// This goes through the overridden setName, so it changes the content name field that
			// the caller checks with getName.
			this.setName("cancel");
			dispose();
		}		
	}
	
	public static void main(String[] args){
		new Agent4000MXLoadOptionPane();
	}

	/**
	 * Method get name of content
	 * 
	 * @return String name of content
	 */
	@Override
	public String getName(){
		return this.name;
	}
	
	/**
	 * Method set name of content
	 * 
	 * @param name name of content.
	 */
	@Override
	public void setName(String name){
		this.name = name;
	}


	/**
	 * Get Agent4000MXContentBean.
	 * @return Agent4000MXContentBean
	 */
	public Agent4000MXContentBean getBean() {
		return bean;
	}

	/**
	 * Set Agent4000MXContentBean.
	 * @param bean Agent4000MXContentBean
	 */
	public void setBean(Agent4000MXContentBean bean) {
		this.bean = bean;
	}


}
