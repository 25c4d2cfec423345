/*
 * When an Apply button fires, the listener reads the ASI1 output multiplex settings (bit rate,
 * packet format, TS ID, original network ID, overflow threshold) and the ASI2 source from the
 * pane. It submits them through the producer's sinkOutputMuxInfo and maps the returned status
 * string to a fixed English dialog. The ranges named in the messages are only message text; this
 * class checks no values itself.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXOutputMuxInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyMuxOutInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());
	private AgentUDI4000MXOutputMuxInfoPane pane = null;
	public ApplyMuxOutInfoListener(AgentUDI4000MXOutputMuxInfoPane pane) {
		this.pane = pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource(); 
		if (source instanceof JButton && "Apply".equals(e.getActionCommand())) {
			// Any exception from the pane getters, the producer cast or the submit lands in the
			// catch below, so a failure prints a stack trace and shows no dialog.
			try {
				logger.info("apply MuxOut Info");	
				Integer outAsi1MuxBitRate = pane.getOutAsi1MuxBitRate();
				Integer outAsi1PacketFormat = pane.getOutAsi1PacketFormat();
				Integer outAsi1TsId = pane.getOutAsi1TsId(); 
				Integer outAsi1OriginalNetworkId = pane.getOutAsi1OriginalNetworkId();
				Integer outAsi1Overflow = pane.getOutAsi1Overflow();
				Integer outAsi2Source = pane.getOutAsi2Source();
				AgentUDI4000MXOutputMuxInfoBean bean = pane.getOutMuxInfoBean();
				// Without a bean nothing is submitted and no message appears.
				if(bean != null){
					AgentUDI4000MXContentBeanProducer producer=(AgentUDI4000MXContentBeanProducer) bean.getProducer();
					String result = producer.sinkOutputMuxInfo(outAsi1MuxBitRate,outAsi1PacketFormat,outAsi1TsId,outAsi1OriginalNetworkId,
							outAsi1Overflow,outAsi2Source);
					// Result strings are compared exactly; anything unmatched, including null,
					// shows nothing.
					if("success".equals(result)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "You have Submit Successfully");
					}else if("Number Format Error".equals(result)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "The Input Format is not correct","Warning", JOptionPane.WARNING_MESSAGE);
					}else if("nullError".equals(result)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Input Field can't empty","Warning", JOptionPane.WARNING_MESSAGE);
					}else if("Mux BitRate Error".equals(result)){
						// Each range error names its field and range in the message, under a
						// "Warning" title with the warning icon.
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Mux BitRate's Input Range is 0~150000Kbps","Warning", JOptionPane.WARNING_MESSAGE);
					}else if("Ts Id Error".equals(result)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "TS ID's Input Range is 0~65535","Warning", JOptionPane.WARNING_MESSAGE);
					}else if("Original Network ID Error".equals(result)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Original Network ID's Input Range is 0~65535","Warning", JOptionPane.WARNING_MESSAGE);
					}else if("Output Overflow Threshold Error".equals(result)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Overflow threshold's Input Range is 0~100","Warning", JOptionPane.WARNING_MESSAGE);
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
		}
	}
}
