/*
 * Submits multiplexer settings from a TM1300MuxInfoPane to the producer held by the pane's mux
 * bean: output channel TS parameters, the input source, and tuner parameters chosen by tuner type.
 * Each submit method returns the producer's integer code and, unless type is 1, shows a localized
 * dialog for it through setResult. refreshAction empties both TS trees in the pane before asking
 * the producer to reload mux data. caItemChange applies the CA removal checkbox to the current
 * output channel and then redraws the filtered PIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

import javax.swing.JOptionPane;

public class MuxOutInfoHandle {
    private TM1300MuxInfoPane pane = null;	
    private PropertySet languageSet = null;	
    public MuxOutInfoHandle(TM1300MuxInfoPane pane){
    this.pane = pane;
    languageSet = PropertySet.getInstance();
    }
    public int muxAction(int type){
	int s = -1;
	TM1300MuxInfoBean bean = pane.getMuxInfoBean();
	if(bean != null){
	    String tsId = pane.getTsId();
	    int delCa = pane.getDelCa();
	    int insertBAT = pane.isInsertBAT();
	    int insertSDT = pane.isInsertSDT();
	    int insertNIT = pane.isInsertNIT();		
	    // Once a bean exists the pane must also hold channel program info, because its output
	    // channel selects which channel the settings go to.
	    MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
	    int outChannel = muxOutChnProgramInfo.getOutChannel();
	    TM1300ContentBeanProducer producer = bean.getProducer();
	    s = producer.sinkMuxOutInfos(outChannel,tsId,delCa,insertBAT,insertSDT,insertNIT);
	    if(type != 1)
		setResult(s);
	}
	return s;
    }
    public int submitSource(int type){
	TM1300MuxInfoBean bean = pane.getMuxInfoBean();
	// The pane must already hold a mux bean here; unlike muxAction there is no -1 fallback.
	TM1300ContentBeanProducer producer = bean.getProducer();
	int s = producer.sinkInputInfo(pane.getInputSource(), pane.getMultiplexer());
	if(type != 1)
	    setResult(s);
    return s;
    }
    public int submitTuner(int type){
	TM1300MuxInfoBean bean = pane.getMuxInfoBean();
	TM1300ContentBeanProducer producer = bean.getProducer();
	int s = -1;
	// The tuner type selects which producer call receives the input pane's values. A type that is
	// not listed leaves s at -1, so -1 is returned and no dialog appears.
	switch(pane.getTunerType()){
	    // Type 0 sends nothing but still returns 0, so the success dialog is shown.
	    case 0:{ s = 0;	break; } //none  
	    case 1:{ 
		// A non-numeric LNB frequency gives the code 2.
		try {
		// Only the LNB frequency is parsed here; the other satellite values go to the producer as
		// the input pane returns them.
		s = producer.sinkTunerSInfo(
		    Integer.parseInt(pane.getInputInfoPane().getSLnbFrequency()),
		    pane.getInputInfoPane().getSSymbolRate(),
		    pane.getInputInfoPane().getSLnbVoltage(),
		    pane.getInputInfoPane().getSLnb22KHz()); 
		} catch (NumberFormatException e) {
		    s = 2;
		}
		        break;
	    }
	    case 2:{ 
		s = producer.sinkTunerCInfo(
		    pane.getInputInfoPane().getCConstellation(),
		    pane.getInputInfoPane().getCCableFrequency(),
		    pane.getInputInfoPane().getCCableSymbolRate());  
		        break;
	    }
	    case 3:{
		s = producer.sinkTunerTInfo(pane.getInputInfoPane().getTFrequency(), pane.getInputInfoPane().getTBandWidth());
		    break; 
	    }
	    // Both type values are sent through the same S2 call.
	    case 101:
	    case 65541:{ 
	            s = producer.sinkTunerS2Info(
		    pane.getInputInfoPane().getS2LnbFrequency(),
		    pane.getInputInfoPane().getS2SatFrequency(),
		    pane.getInputInfoPane().getS2SymbolRate(),
		    pane.getInputInfoPane().getS2LnbVoltage(),
		    pane.getInputInfoPane().getS2Lnb22KHz());        
		        break;                 
		    }
	}
	if(type != 1)
	    setResult(s);	
	return s;
    }

    public void refreshAction(){
        // The trees are cleared before the bean check, so they end up empty even when no reload
        // can be requested.
        pane.clearTsInTree();
        pane.clearTsOutTree();
	TM1300MuxInfoBean bean = pane.getMuxInfoBean();
	if(bean != null){
	    TM1300ContentBeanProducer producer = bean.getProducer();
	    producer.refreshMuxInfo();
	}
    }

  /**
   * -1 and unlisted codes show no dialog. Code 18 shows a fixed English text instead of a
   * localized one.
   */
  private void setResult(int s){
    if(s == 0)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Submit Successfully"));
    else if(1 == s)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Null Error"), 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
    else if(2 == s)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Number Format Error"), 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
    else if(29 == s)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Out TS ID Error"), 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
    else if(28 == s)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Out BitRate Error For 5000EC"), 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
    else if(2 == s)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    languageSet.getLanProperty("Number Format Error"), 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
    else if(18 == s)
	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
	    "Frequency Error", 
	    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
  }

   public void caItemChange(){
	TM1300MuxInfoBean bean = pane.getMuxInfoBean();
	if(bean != null){
	    CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
	    MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
            // Any nonzero value from getDelCa counts as selected.
            int isCaItemSelected = pane.getDelCa();
            boolean isSelected;
            if(isCaItemSelected == 0)
                isSelected = false;
            else
                isSelected = true;
		caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
            	// Runs after the CA descriptors are handled, so the PID view shows the new state.
            	pane.updateFilterPid2UI();
       }
    }
}
