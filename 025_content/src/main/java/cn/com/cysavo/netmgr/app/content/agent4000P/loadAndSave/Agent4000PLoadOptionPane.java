/*
 * Builds a dialog that lets the user tick which information groups to load. Each checkbox writes
 * straight through to a matching enable flag on the content bean as it is toggled, so the bean
 * holds the choices as soon as the dialog closes. The constructor pre-ticks the box that matches
 * the panel label it is given. It then shows the dialog, which JOptionPane creates as modal, so
 * the constructor returns only after OK or Cancel. Cancel replaces the stored label with "cancel",
 * and callers read it through getPanelLable.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Agent4000PLoadOptionPane extends JDialog implements ItemListener, ActionListener{

	private static final long serialVersionUID = 4247168273758159706L;
	
	private JButton okButton;
	private JButton cancelButton;
	private JCheckBox systemJcb;
	private JCheckBox ciJcb;
	private JCheckBox ipJcb;
	private JCheckBox inputJcb;
	private JCheckBox outputJcb;
	private JCheckBox filterJcb;
	private JCheckBox muxJcb;
	
	private Agent4000PContentBean contentBean = null;
	/**
	 * The window actually shown; JOptionPane creates it with this object as its parent.
	 */
	final JDialog dialog;
	/**
	 * Holds the label passed in; it becomes "cancel" once Cancel is pressed.
	 */
	private String panelLable;
	/**
	 * A value of 1 adds the filter box to the panel, and 2 adds the mux box; any other value adds
	 * neither.
	 */
	private int addFunSelection;
	
	PropertySet languageSet = null;
	
	public Agent4000PLoadOptionPane(JFrame owner, Agent4000PContentBean contentBean, String panelLable){
		super(owner);
		
		this.contentBean = contentBean;
		this.addFunSelection = contentBean.getAddFunctionSelection();
		this.panelLable = panelLable;
		this.languageSet = PropertySet.getInstance(); 
		
		setModal(true);
		
		JOptionPane optionPane = new JOptionPane();
		// createDialog returns a modal dialog, so the setVisible call at the end of the
		// constructor blocks.
		dialog = optionPane.createDialog(this, languageSet.getLanProperty("Option for loading"));
		
		JPanel checkPanel = new JPanel(new GridLayout(0, 1));
		
		systemJcb = new JCheckBox(languageSet.getLanProperty("System Setting"));
		systemJcb.setSelected(false);
		systemJcb.addItemListener(this);
		checkPanel.add(systemJcb);
		
		// The filter and mux boxes are always created and listened to, but each is added to the
		// panel only for its own addFunSelection value. With 1, Filter Info appears right after
		// System Setting.
		filterJcb = new JCheckBox(languageSet.getLanProperty("Filter Info"));
		filterJcb.setSelected(false);
		filterJcb.addItemListener(this);
		if(addFunSelection == 1)checkPanel.add(filterJcb);
		
		muxJcb = new JCheckBox(languageSet.getLanProperty("Mux Info"));
		muxJcb.setSelected(false);
		muxJcb.addItemListener(this);
		if(addFunSelection == 2)checkPanel.add(muxJcb);
		
		ciJcb = new JCheckBox(languageSet.getLanProperty("CI Output Info"));
		ciJcb.setSelected(false);
		ciJcb.addItemListener(this);
		checkPanel.add(ciJcb);
		
		ipJcb = new JCheckBox(languageSet.getLanProperty("Ethernet Info"));
		ipJcb.setSelected(false);
		ipJcb.addItemListener(this);
		checkPanel.add(ipJcb);

		inputJcb = new JCheckBox(languageSet.getLanProperty("Input Info"));
		inputJcb.setSelected(false);
		inputJcb.addItemListener(this);
		checkPanel.add(inputJcb);
		
		outputJcb = new JCheckBox(languageSet.getLanProperty("Output Info"));
		outputJcb.setSelected(false);
		outputJcb.addItemListener(this);
		checkPanel.add(outputJcb);

		// The item listener is already attached, so setSelected(true) also fires itemStateChanged,
		// which sets the same flag. Flags for the boxes left unticked are not touched here and
		// keep whatever the bean already held.
		if(panelLable.equals(Agent4000PContentBean.SYSTEM_INFO)){
			systemJcb.setSelected(true);
			contentBean.setEnableBasicInfoBean(true);
		} else if (panelLable.equals(Agent4000PContentBean.CI_OUTPUT_INFO)){
			ciJcb.setSelected(true);
			contentBean.setEnableCIInfoBean(true);
		} else if(panelLable.equals(Agent4000PContentBean.ETHERNET_INFO)){
			ipJcb.setSelected(true);
			contentBean.setEnableIPInfoBean(true);
		} else if(panelLable.equals(Agent4000PContentBean.INPUT_INFO)){
			inputJcb.setSelected(true);
			contentBean.setEnableInputInfoBean(true);
		} else if(panelLable.equals(Agent4000PContentBean.OUTPUT_INFO)){
			outputJcb.setSelected(true);
			contentBean.setEnableOutputInfoBean(true);
		} else if(panelLable.equals(Agent4000PContentBean.MUTIPLEX_INFO)){
			muxJcb.setSelected(true);
			contentBean.setEnableMuxInfoBean(true);
		} else if(panelLable.equals(Agent4000PContentBean.FILTER_INFO)){
			filterJcb.setSelected(true);
			contentBean.setEnableFilterInfoBean(true);
		}
		  
		checkPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
		
		okButton = new JButton(languageSet.getLanProperty("OK"));
		okButton.addActionListener(this);
		
		cancelButton = new JButton(languageSet.getLanProperty("Cancel"));
		cancelButton.addActionListener(this);
		
		JPanel pane = new JPanel();
		pane.add(okButton);
		pane.add(cancelButton);
		
		pane.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 20));
		
		final JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(pane, BorderLayout.SOUTH);
		contentPane.add(checkPanel, BorderLayout.CENTER);
		contentPane.setOpaque(true);
		dialog.setContentPane(contentPane);
		dialog.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		dialog.pack();
		// Blocks until a button handler disposes the dialog.
		dialog.setVisible(true);
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// OK only closes the dialog; the ticks were already copied into the bean as they changed,
		// and the label stays as passed in.
		if(e.getSource() == okButton){
			dialog.dispose();
		}
		
		// Flags changed while the dialog was open are not reset. Only the label marks the cancel,
		// so callers must check getPanelLable for "cancel".
		if(e.getSource() == cancelButton){
			dialog.dispose();
			this.setPanelLable("cancel");
		}
		
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();
		
		// Each toggle sets the matching flag to the new state. Events from any other source are
		// ignored.
		if(e.getStateChange() == ItemEvent.DESELECTED){
			
			if(source == systemJcb){
				contentBean.setEnableBasicInfoBean(false);
			} else if(source == ciJcb){
				contentBean.setEnableCIInfoBean(false);
			} else if(source == ipJcb){
				contentBean.setEnableIPInfoBean(false);
			} else if(source == inputJcb){
				contentBean.setEnableInputInfoBean(false);
			} else if(source == outputJcb){
				contentBean.setEnableOutputInfoBean(false);
			} else if(source == filterJcb) {
				contentBean.setEnableFilterInfoBean(false);
			} else if(source == muxJcb) {
				contentBean.setEnableMuxInfoBean(false);
			}
			
		} else if(e.getStateChange() == ItemEvent.SELECTED){
			
			if(source == systemJcb){
				contentBean.setEnableBasicInfoBean(true);
			} else if(source == ciJcb){
				contentBean.setEnableCIInfoBean(true);
			} else if(source == ipJcb){
				contentBean.setEnableIPInfoBean(true);
			} else if(source == inputJcb){
				contentBean.setEnableInputInfoBean(true);
			} else if(source == outputJcb){
				contentBean.setEnableOutputInfoBean(true);
			} else if(source == filterJcb) {
				contentBean.setEnableFilterInfoBean(true);
			} else if(source == muxJcb) {
				contentBean.setEnableMuxInfoBean(true);
			}
		}
		
	}
	
	private void setPanelLable(String panelLable){
		this.panelLable = panelLable;
	}
	
	/**
	 * Returns the label passed in after OK, or "cancel" after Cancel.
	 */
	public String getPanelLable(){
		return this.panelLable;
	}

}
