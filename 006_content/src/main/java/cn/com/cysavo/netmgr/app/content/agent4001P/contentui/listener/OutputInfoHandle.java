/*
 * Reads output settings from a P4001OutputInfoPane and submits them through the producer of the
 * pane's bean. It also switches the pane's output card by mode. applyAction collects the ASI
 * source, the ASI package length and the mode, plus whichever optional groups the input type and
 * mode call for. Unused groups stay at -1, and all nine values go to sinkOutputInfo. applyAction
 * and refreshAction do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class OutputInfoHandle {
	
	private P4001OutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public OutputInfoHandle(P4001OutputInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns the producer's result code, or -1 when the pane has no bean and nothing is sent.
	 */
	public int applyAction(int type){
		int result = -1;
		P4001OutputInfoBean bean = pane.getOutputInfoBean();
		if(bean != null){
			P4001ContentBeanProducer producer = bean.getProducer();
			int asi2Source = -1;
			int asi2PackageLength = -1;
			
			int audioDid = -1;
			int embAudios = -1;
			
			int ds3Source = -1;
			int ds3Protocol = -1;
			int asiSource = pane.getAsiSource();
			int asiPackageLength = pane.getAsiPackageLength();
			int modeSelect = pane.getModeSelect();
			int inputType = bean.getInputType();
			// The DS3 source and protocol are read only for input type 4; otherwise both are sent
			// as -1.
			if(inputType == 4){
				ds3Source = pane.getDs3Source();
				ds3Protocol = pane.getDs3Protocol();
			}
			// Mode 1 sends the second ASI fields and mode 2 the audio DID and embedded audio
			// fields. Any other mode sends both groups as -1.
			if(modeSelect == 1){
				asi2Source = pane.getAsi2Source();
				asi2PackageLength = pane.getAsi2PackageLength();
			}else if(modeSelect == 2){
				audioDid = pane.getAudioDid();
				embAudios = pane.getEmbAudios();
			}
			result = producer.sinkOutputInfo(asiSource, asiPackageLength, modeSelect,
					asi2Source, asi2PackageLength, 
					audioDid, embAudios, 
					ds3Source, ds3Protocol);
			if((type == 2) && (result != 0)){
				setResult(result);
			}
			else if(type == 1){
				setResult(result);
			}
		}
		return result;
	}
	
	public void refreshAction(){
		P4001OutputInfoBean bean = pane.getOutputInfoBean();
		if(bean != null){
			P4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshOutputInfo();
		}
	}
	
	/**
	 * Only modes 1 and 2 switch the card; any other mode leaves the shown card unchanged.
	 */
	public void outModeChange(int mode){
		switch (mode) {
		case 1:
			pane.showOutSelInfoUi("card with asi2 pane");
			break;
		case 2:
			pane.showOutSelInfoUi("card with sdi pane");
			break;
		default:
			break;
		}
	}
	
	public void ds3SourceChange(){
		pane.getDs3Protocol();
	}
	
	public void ds3ProtocolChange(){
		pane.getDs3Protocol();
	}
	
	/**
	 * A dialog appears only for result 0, so a nonzero code shows nothing here.
	 */
	private void setResult(int result){
		if(0 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		}
	}
}
