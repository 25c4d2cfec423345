/*
 * Pushes the tuner input settings entered in a multi-channel input pane to the device and reports
 * the outcome in translated dialogs. applyAction walks the bean's tuner list and picks a send
 * helper by each tuner's input type. Each helper reads that channel's TunerInputInfoPane and
 * passes the values to the matching producer call. The producer's integer code drives both the
 * loop's early exit and setResult's choice of message, while refreshAction only asks the producer
 * to reload.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008InputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.TunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

public class InputInfoHandle {
   private DTM2008InputInfoPane pane = null;
   /**
    * Looked up once at construction and used to translate every dialog text.
    */
   private PropertySet languageSet = null;
   
   public InputInfoHandle(DTM2008InputInfoPane pane) {
       this.pane = pane;
       languageSet = PropertySet.getInstance();
   }
   
   /**
    * Sends each configured tuner in list order and returns the first non-zero code, or the last
    * code when all succeed; type 1 also reports that code through setResult.
    */
   public int applyAction(int type) {
       
       // Remains -1 when the bean is null or every tuner has channel -1.
       int result = -1;
       DTM2008InputInfoBean bean = pane.getInputInfoBean();
       
       if(bean != null) {
           DTM2008ContentBeanProducer producer = bean.getProducer();
           Vector<TunerInputInfo> tunerInputInfos = bean.getTunerInputInfos();
           for(TunerInputInfo tunerInputInfo : tunerInputInfos) {
               
               int channel = tunerInputInfo.getChannel();
               // An entry with channel -1 is skipped and leaves result unchanged.
               if(channel == -1) {
                   continue;
               }
               int inputType = tunerInputInfo.getInputType();
               
               // tuner types: 1 = S, 2 = C, 3 = T, 5 = S2 BaiYi, 65541 = S2 Samsung
               switch(inputType) {
                   case 1:
                       result = sendTunerSInputInfo(channel, producer);
                   break;
                   case 2:
                       result = sendTunerCInputInfo(channel,producer);
                   break;
                   case 3:
                       result = sendTunerTInputInfo(channel,producer);
                   break;
                   case 5:
                       result = sendTunerS24BaiYiInputInfo(channel,producer);
                   break;
                   case 65541:
                       result = sendTunerS24SamsungInputInfo(channel,producer);
                   break;
               }
               
               // The loop stops at the first failing tuner, so later tuners are not sent; with
               // codes 0 then 17, a third tuner is never sent and 17 is returned.
               if(result != 0) {
                   break;
               }
           }
           
           if(1 == type) {
               setResult(result);
           }
       }
       return result;
   }
   
   /**
    * Asks the producer to reload the input settings, and does nothing when the pane has no bean.
    */
   public void refreshAction() {
       DTM2008InputInfoBean bean = pane.getInputInfoBean();
       
       if(bean != null) {
           DTM2008ContentBeanProducer producer = bean.getProducer();
           producer.refreshInputInfo();
       }
   }
   
   /**
    * Collects the satellite fields from that channel's pane. Frequencies and symbol rate are
    * passed as the pane's strings, unconverted here, while voltage, 22 kHz and DiSEqC are ints.
    */
   private int sendTunerSInputInfo(int channel,DTM2008ContentBeanProducer producer) {
       TunerInputInfoPane tunerInputInfoPane = pane.getTunerInputInfoPane(channel);
       
       String lnbFrequency = tunerInputInfoPane.getSLnbFrequency();
       String satelliteFrequency = tunerInputInfoPane.getSSatFrequency();
       String symbolRate = tunerInputInfoPane.getSSymbolRate();
       int lnbVoltage = tunerInputInfoPane.getSLnbVoltage();
       int lnb22KHz = tunerInputInfoPane.getSLnb22KHz();
       int disEqc = tunerInputInfoPane.getSDisEqc();
       
       return producer.sendTunerSInputInfo(channel, lnbFrequency, 
               satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc);
   }
   
   /**
    * For the cable tuner, constellation is an int choice while frequency and symbol rate stay
    * strings.
    */
   private int sendTunerCInputInfo(int channel,DTM2008ContentBeanProducer producer) {
       TunerInputInfoPane tunerInputInfoPane = pane.getTunerInputInfoPane(channel);
       
       int constellation = tunerInputInfoPane.getCConstellation();
       String frequency = tunerInputInfoPane.getCCableFrequency();
       String symbolRate = tunerInputInfoPane.getCCableSymbolRate();
       
       return producer.sendTunerCInputInfo(channel, constellation, 
               frequency, symbolRate);
   }
   
   /**
    * For the terrestrial tuner, frequency stays a string and bandwidth is an int.
    */
   private int sendTunerTInputInfo(int channel,DTM2008ContentBeanProducer producer) {
       TunerInputInfoPane tunerInputInfoPane = pane.getTunerInputInfoPane(channel);
       
       String frequency = tunerInputInfoPane.getTFrequency();
       int bandWidth = tunerInputInfoPane.getTBandWidth();
       
       return producer.sendTunerTInputInfo(channel, frequency, bandWidth);
   }
   
   /**
    * This variant sends the six satellite fields plus demodulator mode, operation mode, pilot and
    * roll-off factor.
    */
   private int sendTunerS24BaiYiInputInfo(int channel,DTM2008ContentBeanProducer producer) {
       TunerInputInfoPane tunerInputInfoPane = pane.getTunerInputInfoPane(channel);
       
       String lnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
       String satelliteFrequency = tunerInputInfoPane.getS2SatFrequency();
       String symbolRate = tunerInputInfoPane.getS2SymbolRate();
       int lnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
       int lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();
       int disEqc = tunerInputInfoPane.getS2DisEqc();
       int demodulatorMode = tunerInputInfoPane.getS2DemodulatorMode();
       int operationMode = tunerInputInfoPane.getS2OperationMode();
       int pilot = tunerInputInfoPane.getS2Pilot();
       int rollOffFactor = tunerInputInfoPane.getS2RollOffFactor();
       
       return producer.sendTunerS24BaiYiInputInfo(
               channel, lnbFrequency, satelliteFrequency, symbolRate, 
               lnbVoltage, lnb22KHz, disEqc, demodulatorMode, operationMode, 
               pilot, rollOffFactor);
   }
   
   /**
    * This variant reads the same S2 getters but sends only LNB frequency, satellite frequency,
    * symbol rate, voltage and 22 kHz; DiSEqC, demodulator, operation mode, pilot and roll-off are
    * not read.
    */
   private int sendTunerS24SamsungInputInfo(int channel,DTM2008ContentBeanProducer producer) {
       TunerInputInfoPane tunerInputInfoPane = pane.getTunerInputInfoPane(channel);
       
       String lnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
       String satFrequency = tunerInputInfoPane.getS2SatFrequency();
       String symbolRate = tunerInputInfoPane.getS2SymbolRate();
       int lnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
       int lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();
       
       return producer.sendTunerS24SamsungInputInfo(channel,
               lnbFrequency, satFrequency, symbolRate, lnbVoltage, lnb22KHz);
   }
   
   /**
    * Maps a producer code to a translated dialog: 0 is success, 1 is "Null Error", 2 is "Number
    * Format Error", and 11 to 19 are field errors, with 11 and 16 both showing "Frequency Margin
    * Error". Any other code, including -1 and 3 to 10, shows nothing.
    */
   private void setResult(int result) {
       if(result == 0) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Submit Successfully"));
       }else if(1 == result){
           // Error dialogs pass a translated "Warning" title and message type 2, while the success
           // dialog uses the two-argument form.
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),2);
       }
       else if(2 ==  result){
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
       }else if(16 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Frequency Margin Error"),languageSet.getLanProperty("Warning"),2);
       }else if(17 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Out of range LNB Frequency"),languageSet.getLanProperty("Warning"),2);
       }else if(18 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Out of range Satellite Frequency"),languageSet.getLanProperty("Warning"),2);
       }else if(19 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Out of range Symbol Rate"),languageSet.getLanProperty("Warning"),2);
       }else if(12 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("SymbolRate Error"),languageSet.getLanProperty("Warning"),2);
       }else if(13 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Cable Frequency Error"),languageSet.getLanProperty("Warning"),2);
       }else if(14 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Cable SymbolRate Error"),languageSet.getLanProperty("Warning"),2);
       }else if(15 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Ter Frequency Error"),languageSet.getLanProperty("Warning"),2);
       }else if(11 == result) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                   languageSet.getLanProperty("Frequency Margin Error"),languageSet.getLanProperty("Warning"),2);
       }
   }
}
