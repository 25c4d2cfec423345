/*
 * Sends the selected input source to the device for either the mux pane or the mapping pane,
 * through the producer of that pane's mux info bean. Each constructor sets only one of the two
 * panes, so each apply method needs the matching constructor. A status of 0 shows a success dialog
 * unless the caller passes type 1. All other codes are only returned.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MappingPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MuxPanel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class PlusInputSourceHandle {
	private PropertySet languageSet=null;
	
	private MuxPanel pane=null;	
	private MappingPanel mapane=null;	
	
	public PlusInputSourceHandle(MappingPanel mapane){	
		this.mapane=mapane;
		this.languageSet=PropertySet.getInstance();			
	}
	
	public PlusInputSourceHandle(MuxPanel pane){
		this.pane=pane;
		this.languageSet=PropertySet.getInstance();		
	}
	
	/**
	 * Only device type 1211 sends anything, passing the input source and the multiplexer. Other
	 * types and a null bean return -1.
	 */
	public int applyInputSource(int type){
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		int result=-1;			
		if (bean!=null) {								
			TM3000PlusContentBeanProducer producer = bean.getProducer();			
			int deviceType = pane.getDeviceType();	
			int inputSource=pane.getInputSource();
			int multiplexer=pane.getMultiplexer();	
			if (deviceType==1211){
				result=producer.sinkMuxInputSourceInfo(inputSource,multiplexer);
			}	
			if(type!=1){
				if (result!=-1) {
					if (result==0) {
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Mapping 输入
	 */
	public int applyInputSourceMapping(int type) {
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		int result = -1;
		if (bean != null) {
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			int deviceType = mapane.getDeviceType();
			int inputSource = mapane.getInputSource();
			// Device types 1211 and 1201 both send through sinkMappingInputSourceInfo30. Both also
			// hand the input source to the PID filter table pane, so its filtering follows the new
			// input. Other device types send nothing and leave the table as it is.
			if (deviceType == 1211) {
				result = producer.sinkMappingInputSourceInfo30(inputSource);
				mapane.getPlusPidFilterTablePane().setInputsource(inputSource);
			} else if (deviceType == 1201) {
				result = producer.sinkMappingInputSourceInfo30(inputSource);
				mapane.getPlusPidFilterTablePane().setInputsource(inputSource);
			}
			// Only a result of 0 produces a message. Error codes and -1 are returned silently.
			if (type != 1) {
				if (result != -1) {
					if (result == 0) {
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);

					}
				}
			}
		}
		return result;
	}
}
