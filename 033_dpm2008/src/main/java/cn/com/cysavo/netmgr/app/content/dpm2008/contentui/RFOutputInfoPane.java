/*
 * Shows the RF output values of one channel in a Swing panel, with a channel label above the
 * inherited RF output pane. setRFOutputInfo keeps the info object, passes its status, frequency,
 * attenuation, audio mode and VA attenuation to the inherited setters, then sets the channel
 * label. Later status events update only the status. channelIndexPane is created in buildUI, so
 * buildUI must run before setRFOutputInfo.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.RFOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.JPanel;

public class RFOutputInfoPane extends ModulationOutInfoPane {
	
	private ChannelIndexPane channelIndexPane;
	
	private RFOutputInfo rfOutputInfo;
	
	/**
	 * Set the RF output values and channel label from the given information.
	 * 
	 * @param	info	RF output information. 
	 */
	public void setRFOutputInfo(RFOutputInfo info) {
		// info must not be null, because getStatus below would then throw.
		this.rfOutputInfo = info;
		
		int status = info.getStatus();
		System.err.println("rf status = " + status);
		
		int frequency = info.getFrequency(); 
		int attenuation = info.getAttenuation();
        int audioMode = info.getAudioMode();
        int vaattenuation = info.getVAAttenuation();
        
        // Initialize data models.
        setRFOutputStatus(status);
        setRFFrequency(frequency);
        setRFAttenuation(attenuation);
        setRFAudioMode(audioMode);
        setRFVAAttenuation(vaattenuation);
        
        // Channel 0 shows "Channel  A" and 1 shows "Channel  B"; -1 or any other value leaves the
        // label unchanged.
        int channelIndex = getChannel();
        if (channelIndex == 0) {
        	channelIndexPane.setChannelText("Channel  A");
        } else if (channelIndex == 1) {
        	channelIndexPane.setChannelText("Channel  B");
        }
	}
	
	public int getChannel() {
		// Returns -1 until info has been set, so -1 means no channel.
		if (rfOutputInfo == null || rfOutputInfo.getChannel() == -1) {
			return -1;
		}
		
		return rfOutputInfo.getChannel();
	}
	
	protected void buildUI() {
		setLayout(new BorderLayout());
		
		channelIndexPane = new ChannelIndexPane();
		
		JPanel mainPane = buildRFOutInfoPane();
		
		add(channelIndexPane, BorderLayout.NORTH);
		add(mainPane, BorderLayout.CENTER);
	}

	public void firePropertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String property = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		if (source instanceof RFOutputInfo) {
			RFOutputInfo rfOutputInfo = (RFOutputInfo)source;
			int channel = rfOutputInfo.getChannel();
			
			// Events from info with no channel (-1) are ignored.
			if (channel == -1) {
				return ;
			}
			
			if ("rfOutputStatus".equals(property)) {
				logger.info("rf out status change");
				// Only the status property is handled; newValue must be an Integer or the cast
				// throws.
				setRFOutputStatus((Integer)newValue);
			}
		}
		
	}
}
