/*
 * Turns BISS settings from a P5000 BISS pane into calls on the pane bean's producer and reports
 * outcomes in dialogs. applyAction reads the mode, source, descramble programs and the key fields
 * for that mode, then sends them. refreshAction and sourceStateChanged ask the producer to reload
 * data, and bissModeChange switches the pane's visible card. Each call that needs the producer
 * does nothing, or returns -1, while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000BissInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000BissInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class BissInfoHandle {
	private P5000BissInfoPane pane = null;
	private PropertySet languageSet = null;
	public BissInfoHandle(P5000BissInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 when there is no bean, otherwise the producer's code. Type 1 also shows that code
	 * in a dialog; other types leave reporting to the caller.
	 */
	public int applyAction(int type){
		P5000BissInfoBean bean = pane.getBissInfoBean();
		int result = -1;
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducer();
			int bissMode = pane.getBissMode();
			int bissSource = pane.getBissSource();
			int[] programs = pane.getDescramblePrograms();
			String biss1Key = null;
			String bissEKey = null;
			String bissEId = null;
			// Mode 1 sends only the BISS-1 key and mode 2 only the ID and key. Any other mode,
			// such as 0, sends all three as null.
			if(bissMode==1){
				biss1Key = pane.getBiss1Key();
			}else if(bissMode==2){
				bissEId = pane.getBissEId();
				bissEKey = pane.getBissEKey();
			}
			result = producer.sendBissInfo(bissMode, biss1Key, bissEId, bissEKey, bissSource, programs);
			if(type==1){
				setResult(result);
			}
		}
		return result;
	}

	public void refreshAction(){
		P5000BissInfoBean bean = pane.getBissInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshBissInfo();
		}
	}

	public void sourceStateChanged(){
		int channel = pane.getBissSource();
		int curBissSource = pane.getCurBissSource();
		// Reloads only when the selected source differs from the cached one. The cache is updated
		// after the programs are displayed, so reselecting the same source does nothing.
		if(channel!=curBissSource){
			P5000BissInfoBean bean = pane.getBissInfoBean();
			if(bean!=null){
				P5000ContentBeanProducer producer = bean.getProducer();
				producer.getBissProgramInfos(channel);
				pane.displayBissProgramInfos();
				pane.setCurBissSource(channel);
			}
		}
	}

	/**
	 * Modes 1 and 2 clear the pane's password fields for that mode before showing their card. Mode
	 * 0 shows its card without clearing, and any other value changes nothing.
	 */
	public void bissModeChange(int mode){
		switch(mode){
		case 0:
			pane.showBissInfoUi("card with biss0 pane");
			break;
		case 1:
			pane.clearPasswordBy(mode);
			pane.showBissInfoUi("card with biss1 pane");
			break;
		case 2:
			pane.clearPasswordBy(mode);
			pane.showBissInfoUi("card with bissE pane");
			break;
		}
	}

	/**
	 * Codes: 0 is success, 1 a null field, 2 a bad number, 41 to 43 key or ID length errors, and
	 * 44 to 46 hex errors. Any other code, including -1 from a missing bean, shows no dialog.
	 */
	public void setResult(int result){
		if(result == 0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Submit Successfully"));
		}else if(1 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(2 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(41 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Biss 1 Key Len Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(42 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Biss E Key Len Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(43 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Biss E ID Len Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(44 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Biss 1 Hex Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(45 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Biss E ID Hex Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(46 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Biss E Key Hex Error"), languageSet.getLanProperty("Warning"), 2);
		}

	}

}
