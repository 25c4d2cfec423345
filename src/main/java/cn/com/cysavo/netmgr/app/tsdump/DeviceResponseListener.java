/*
 * Receives the asynchronous SNMP response to a PMT section request. It cancels the pending
 * request, reads the response's variable bindings and takes the second binding's value as a PID. A
 * warning dialog naming that PID is shown when the response carries a nonzero error index.
 */
package cn.com.cysavo.netmgr.app.tsdump;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.smi.VariableBinding;

public class DeviceResponseListener implements ResponseListener {

	private Logger logger = Logger.getLogger(DeviceResponseListener.class);
	
	public void onResponse(ResponseEvent event) {
		((Snmp)event.getSource()).cancel(event.getRequest(), this);
		logger.debug("Received response PDU is: "+event.getResponse());
		PDU resPDU=event.getResponse();
		Vector v;
		try {
			v=resPDU.getVariableBindings();
		}
    	catch (NullPointerException npe){
    		// A request that times out delivers a null response PDU, so getVariableBindings
    		// throws. This branch then warns without a PID and stops.
    		JOptionPane.showMessageDialog(null,
					"Pmt Section 获得失败",
					"Warning dialog",
					JOptionPane.WARNING_MESSAGE);
    		npe.printStackTrace();
    		return;
    	}		
		// Index 1 is the second binding, so the response must carry at least two; its value is
		// read as an int PID for the messages.
		VariableBinding vb=(VariableBinding) v.get(1);
		int pid=vb.getVariable().toInt();
		if(resPDU==null){
			JOptionPane.showMessageDialog(null,
										   "Pmtsection"+pid+" 获得失败",
										   "Warning dialog",
										   JOptionPane.WARNING_MESSAGE);
		}
		if(resPDU.getErrorIndex()!=0){
			JOptionPane.showMessageDialog(null,
										  "Pmtsection"+pid+" 获得失败",
										  "Warning dialog",
										  JOptionPane.WARNING_MESSAGE);
			return;
		}
	}

}
