/*
 * A Swing panel that shows one RF output's settings: frequency, attenuation, audio mode and a
 * hidden V/A choice, with a channel caption above them. buildUI puts a ChannelIndexPane at the top
 * and the panel from buildRFOutInfoPane in the center. buildRFOutputValuePane creates the input
 * widgets in inherited fields. setRFOutputInfo keeps the model, passes each of its values to the
 * inherited setters and sets the caption to A or B. firePropertyChange handles only status
 * changes. buildUI must run before setRFOutputInfo, because setRFOutputInfo writes to
 * channelIndexPane.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.RFOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RFOutputInfoPane extends ModulationOutInfoPane {

	private static final long serialVersionUID = 1L;

	private ChannelIndexPane channelIndexPane;

	private RFOutputInfo rfOutputInfo;
	
	public RFOutputInfoPane(){
		super();
	}
	
	/**
	 * The model is stored before getChannel is called, because getChannel reads it. A null
	 * argument or a missing channelIndexPane throws a NullPointerException.
	 */
	public void setRFOutputInfo(RFOutputInfo rfOutputInfo){
		this.rfOutputInfo = rfOutputInfo;
		int status = rfOutputInfo.getStatus();
		System.err.println("rf status = " + status);
		int frequency = rfOutputInfo.getFrequency();
		int attenuation = rfOutputInfo.getAttenuation();
		int audioMode = rfOutputInfo.getAudioMode();
		int vaAttenuation = rfOutputInfo.getVAAttenuation();
		
		this.setRFOutputStatus(status);
		this.setRFFrequency(frequency);
		this.setRFAttenuation(attenuation);
		this.setRFAudioMode(audioMode);
		this.setRFVAAttenuation(vaAttenuation);

		// Channel 0 gives "Channel  A" and channel 1 gives "Channel  B". A value of -1, or any
		// other value, leaves the caption text unchanged.
		int channel = this.getChannel();
		if(channel == 0){
			this.channelIndexPane.setChannelText("Channel  A");
		}else if(channel == 1){
			this.channelIndexPane.setChannelText("Channel  B");
		}
	}
	
	/**
	 * Returns -1 when no model has been set or when the model reports -1. Otherwise it returns the
	 * model's channel, for example 1 for B.
	 */
	public int getChannel(){
		if(rfOutputInfo == null)
			return -1;
		if(rfOutputInfo.getChannel() == -1)
			return -1;
		return rfOutputInfo.getChannel();
	}
	
	@Override
	protected void buildUI(){
		this.setLayout(new BorderLayout());
		// Created here so that setRFOutputInfo has a caption pane to update.
		channelIndexPane = new ChannelIndexPane();
		JPanel rfOutputInfoPane = this.buildRFOutInfoPane();
		this.add(channelIndexPane, BorderLayout.NORTH);
		this.add(rfOutputInfoPane, BorderLayout.CENTER);
	}
	
	/**
	 * One constraints object is changed between adds, so each input takes the gridy of the label
	 * before it. Labels go in column 0 and inputs in column 1, on rows 1 to 4.
	 */
	protected JPanel buildRFOutputValuePane(){
		JPanel panel =new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c =new GridBagConstraints();
		c.insets =new Insets(5,5,5,5);
		c.fill =  GridBagConstraints.BOTH;
		
		JLabel jlRFFreq = new JLabel(this.languageSet.getLanProperty("RF Frequency") +"(MHz)" , JLabel.LEFT);
		jlRFFreq.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		panel.add(jlRFFreq, c);
		
		rfFrequencyField = new JFractionField();
		rfFrequencyField.setToolTipText("<html>48MHz-860MHz</html>");
		rfFrequencyField.setSecond("25", false);
		c.gridx = 1;
		panel.add(rfFrequencyField, c);
		
		JLabel jlRFAttenuation = new JLabel(this.languageSet.getLanProperty("RF Attenuation") , JLabel.LEFT);
		jlRFAttenuation.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 2;
		panel.add(jlRFAttenuation, c);
		
		
		jtfRFAttenuation = new JNumberField(1,0,9);
		jtfRFAttenuation.setToolTipText("0dB ~ 9dB");
		jtfRFAttenuation.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		panel.add(jtfRFAttenuation,c);
		
		JLabel jlRFAudioMode = new JLabel(this.languageSet.getLanProperty("Audio Mode") , JLabel.LEFT);
		jlRFAudioMode.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 3;
		panel.add(jlRFAudioMode, c);
		
		// Items are added in index order: 0 Mono, 1 Stereo, 2 Dual.
		jcbRFAudioMode = new JComboBox();
		jcbRFAudioMode.setPreferredSize(new Dimension(110, 20));
		jcbRFAudioMode.addItem("Mono");
		jcbRFAudioMode.addItem("Stereo");
		jcbRFAudioMode.addItem("Dual");
		c.gridx = 1;
		panel.add(jcbRFAudioMode,c);
		
		JLabel jlRFVAAttenuation = new JLabel(this.languageSet.getLanProperty("V/A") , JLabel.LEFT);
		jlRFVAAttenuation.setPreferredSize(new Dimension(140, 20));
		// The V/A label and its combo box are laid out in row 4 but start hidden.
		jlRFVAAttenuation.setVisible(false);
		c.gridx = 0;
		c.gridy = 4;
		panel.add(jlRFVAAttenuation, c);
		
		jcbRFVAAttenuation = new JComboBox();
		jcbRFVAAttenuation.setPreferredSize(new Dimension(110, 20));
		jcbRFVAAttenuation.setVisible(false);
		jcbRFVAAttenuation.addItem("12");
		jcbRFVAAttenuation.addItem("16");
		c.gridx = 1;
		panel.add(jcbRFVAAttenuation,c);
		
		panel.setBorder(BorderFactory.createTitledBorder(""));
		return panel;
	}
	
	
	/**
	 * Reacts only to "rfOutputStatus" events whose source is an RFOutputInfo with a channel other
	 * than -1. Events from other sources or with other names are ignored, and the new value is
	 * cast to Integer.
	 */
	public void firePropertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String name = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if(source instanceof RFOutputInfo){
			RFOutputInfo rfInfo = (RFOutputInfo) source;
			if(rfInfo.getChannel() == -1)
				return;
			if("rfOutputStatus".equals(name)){
				logger.info("rf out status change");
				this.setRFOutputStatus((Integer)newValue);
			}
		}
	}
	
	
}
