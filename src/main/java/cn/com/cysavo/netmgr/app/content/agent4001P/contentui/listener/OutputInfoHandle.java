/*
 * Handles the output settings pane. applyAction gathers the ASI values, the mode-specific ASI2 or
 * SDI values and, for input type 4, the DS3 values from the pane, submits them through the bean's
 * producer and reports the result in a dialog. refreshAction asks the producer to reload, and the
 * change handlers switch the visible mode panel or adjust the DS3 source.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 *详细说明:完成输出信息的管理
 */
public class OutputInfoHandle implements OutputInfoHandleIF {

	private P4001OutputInfoPane pane = null ;

	private PropertySet languageSet = null ;
	
	/**
	 * These values persist between calls: only the fields for the current mode, plus DS3 for input
	 * type 4, are read again, so the others are sent as last read, or as -1 if never read.
	 */
	private int asi2Source = -1 ;
	private int asi2PackageLength = -1 ;
	private int audioDid = -1 ;
	private int embAudios = -1 ;
	
	private int ds3Source = -1 ;
	private int ds3Protocol = -1 ;
	
	public OutputInfoHandle(	P4001OutputInfoPane pane){
		this.pane = pane ;
		languageSet = PropertySet.getInstance() ;
	}
	
	public String applyAction(int type) {
		// The empty string is returned, with no dialog, when the pane has no bean.
		String s = "" ;
		P4001OutputInfoBean bean = pane.getOutputInfoBean();
		if(bean != null){
			P4001ContentBeanProducer producer = bean.getProducer() ;
			
			int asiSource = pane.getAsiSource() ;
			int asiPackageLength = pane.getAsiPackageLength();
			int modeSelect = pane.getModeSelect() ;
			
			int inputType = bean.getInputType() ;
			// 输入类型4为DS3
			if(inputType == 4){
				ds3Source = pane.getDs3Source() ;
				ds3Protocol = pane.getDs3Protocol() ;
			}
			
			fillAsi2AndSdiInfoBy(modeSelect);
			
			s = producer.sinkOutputInfo(asiSource, asiPackageLength, modeSelect, asi2Source, asi2PackageLength, audioDid, embAudios,ds3Source,ds3Protocol) ;
			// Type 2 never reports success, and its failure text is passed to setResult, which
			// shows that text to the user. Type 1 shows the success dialog or the failure text.
			if(type == 2 && !s.equals("success")){
				setResult(s) ;
			}else if(type == 1){
				setResult(s) ;
			}
		}
		return s ;
	}

	public void refreshAction() {
		P4001OutputInfoBean bean = pane.getOutputInfoBean();
		if(bean != null){
			P4001ContentBeanProducer producer = bean.getProducer() ;
			producer.refreshOutputInfo() ;
		}
	}
	
	public void outModeChange(int mode) {
		// Modes other than 1 and 2 leave the panel unchanged.
		switch(mode){
		case 1:
			//ASI2卡
			pane.showOutSelInfoUi("card with asi2 pane") ;
			break ;
		case 2:
			//SDI卡
			pane.showOutSelInfoUi("card with sdi pane") ;
			break ;
		}
	}
	
	public void ds3SourceChange(){
		int ds3Protocol = pane.getDs3Protocol() ;
		// Both DS3 handlers apply the same rule: while the protocol is 4, the source is forced to
		// 1.
		if(ds3Protocol == 4){
			pane.setDs3Source(1) ;
		}
	}

	public void ds3ProtocolChange(){
		int ds3Protocol = pane.getDs3Protocol() ;
		if(ds3Protocol == 4){
			pane.setDs3Source(1) ;
		}
	}
	
	private void fillAsi2AndSdiInfoBy(int outMode){
		if(outMode == 1){
			asi2Source = pane.getAsi2Source() ;
			asi2PackageLength = pane.getAsi2PackageLength() ;
		}else if(outMode == 2){
			audioDid = pane.getAudioDid() ;
			embAudios = pane.getEmbAudios() ;
		}
	}
	
	private void setResult(String s) {
		// A "success" result shows the localized submit message; any other string is shown as it
		// is.
		if("success".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		}else{
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, s);
		}
	}
}
