/*
 * Collects modulation output settings from a TM1300ModulationOutInfoPane and passes them to the
 * producer behind the pane's bean, either as COFDM or as QAM output, then turns the producer's
 * integer result code into a localized dialog. Both apply methods pack the modulation and ASI
 * switches into one int in the same way. They return -1 without sending anything when the pane has
 * no bean, and they skip the dialog when type is 1 so a caller can submit silently and inspect the
 * code itself. refreshModulationOutputInfo asks the same producer to reload the settings. Dialog
 * text comes from the PropertySet instance taken in the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutputInfoHandle {
    private TM1300ModulationOutInfoPane pane = null;	
    private PropertySet languageSet = null;	
    public ModulationOutputInfoHandle(TM1300ModulationOutInfoPane pane){
    	this.pane = pane;
    	languageSet = PropertySet.getInstance();
    }

    public int applyCofdmOutInfo(int type){
	int s = -1;
	int qamOrder = pane.getTQamOrder();
	int bandWidths = pane.getTBandWidths();
	int fec = pane.getTFec();
	int guardInterval = pane.getTGuardInterval();
	int modulation = pane.getTModulation();
	// Frequency and attenuation are passed on as raw text, so any parsing or range check of them
	// is left to sinkCmOutInfo.
	String rfFrequency = pane.getTRfFrequency();
	String rfAttenuation = pane.getTRfAttenuation();
	int iqInversion = pane.getTIqInversion();
	int asiOutMode = pane.getAsiOutMode();
	int modulationSource = 0;
	// The modulation source is read from the pane only when getIsModulation() is 3; for any other
	// value zero is packed in its place.
	if(pane.getIsModulation() == 3) modulationSource =pane.getModulatinSource();
	// Packs four values, each in four bits, into one int: modulation flag, modulation source, ASI
	// output flag and ASI mode, from high to low. For example isModulation 3, source 2, isAsiOut 1
	// and mode 0 give ((0x32)<<8)|0x10 = 0x3210 = 12816. The layout holds only while every value
	// fits in four bits.
	int asiModeSource = (pane.getIsModulation()<<4 | modulationSource) << 8 | (pane.getIsAsiOut() << 4 | asiOutMode);
	TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
	if(bean != null){
	    TM1300ContentBeanProducer producer= bean.getProducer();
	    s = producer.sinkCmOutInfo(qamOrder,bandWidths,fec, guardInterval,modulation, rfFrequency,rfAttenuation,iqInversion,asiModeSource);
	    // With type 1 the code is only returned and no dialog appears.
	    if( type != 1 )
	        setResult(s);	
	}
	return s;
    }
    
   public int applyQamOutInfo(int type){
	int s = -1;
	int constellation = pane.getCConstellation();
	int iqInversion = pane.getCIqInversion();
	// The symbol rate also stays text, unlike the QAM constellation and modulation, which the pane
	// gives as ints.
	String symbolRate = pane.getCSymbolRate();
	int modulation = pane.getCModulation();
	String rfFrequency = pane.getCRfFrequency();
	String rfAttenuation = pane.getCRfAttenuation();
	int asiOutMode = pane.getAsiOutMode();
	int modulationSource = 0;
	if(pane.getIsModulation() == 3) modulationSource =pane.getModulatinSource();
	// Same packing as in applyCofdmOutInfo, so a change to the layout must be made in both
	// methods.
	int asiModeSource = (pane.getIsModulation()<<4 | modulationSource) << 8 | (pane.getIsAsiOut()<<4 | asiOutMode);
	TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
	if(bean != null){
	    TM1300ContentBeanProducer producer= bean.getProducer();
	    s = producer.sinkQamOutInfo(constellation,iqInversion, symbolRate,modulation,rfFrequency,rfAttenuation,asiModeSource);
	    if( type != 1 )
	        setResult(s);	
	}
	return s;
   }

  /**
   * Shows nothing for -1, which means no bean was found, and nothing for any code not listed.
   * Codes 17 and 23 both show the RF error text, and 18 and 45 both show the RF level text.
   */
  private void setResult(int s){
    if(s != -1)			     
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
	else if(19 == s)
	    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
		languageSet.getLanProperty("QAM SR Error ANNEXA"), 
		languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
	else if(20 == s)
	    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
		languageSet.getLanProperty("QAM SR Error ANNEXB"), 
		languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
	else if(17 == s)
	    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
		languageSet.getLanProperty("RF Error"), 
		languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
	else if(18 == s)
	    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
		languageSet.getLanProperty("RF Level Error 4 1300TM"), 
		languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
	else if(23 == s)
	    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
		languageSet.getLanProperty("RF Error"), 
		languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

	else if(45 == s)
	    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
		languageSet.getLanProperty("RF Level Error 4 1300TM"), 
		languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

	else if(3 == s)
	    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
		languageSet.getLanProperty("Device Dead"), 
		languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
  }

    /**
     * Does nothing when the pane has no bean; otherwise the producer reloads the data.
     */
    public void refreshModulationOutputInfo(){
    	TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
    	if(bean != null){
    	    TM1300ContentBeanProducer producer= bean.getProducer();
    	    producer.refreshModulationOutputInfo();
        }
    }
}
