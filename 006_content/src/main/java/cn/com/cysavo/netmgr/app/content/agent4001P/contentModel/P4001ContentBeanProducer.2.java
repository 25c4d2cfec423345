package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ValidateP4001Values;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;

import java.util.Vector;

public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

  public int sendTuner_S24SamsungInputInfo(String lnbFrequency, String satFrequency, String symbolRate, int lnb_voltage, int lnb_22kHz, int aDiSEqCinUse) {
    int agentType = getDeviceType();
    P4001InputInfoBean inputInfoBean = getInputInfoBean();
    Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
    TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
    TunerS2SamsungInputInfo tunerS24SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
    byte[] tunerBuffer = null;
    int length = 0;
    // Device type 0x11A8 sends all six tuner values as one byte buffer, so the buffer is fetched
    // and checked before validation runs. A null or empty buffer returns -1 and nothing is sent or
    // cached.
    if(agentType == 0x11A8) {
      tunerBuffer = tunerS24SamsungInputInfo.getTunerBuffer();
      if (tunerBuffer == null) return -1;
      if ((length = tunerBuffer.length) == 0) return -1;
    }
    // A nonzero validation code is returned at once, before any value goes to the agent or the
    // cached bean. For 0x11A8 the buffer check has already run by then.
    int errno = ( (ValidateP4001Values)validatePara).validateTuner_S2Info(lnbFrequency,satFrequency,symbolRate);
    if (errno != 0){
      return errno;
    }
    // The -1 defaults stay in place for device types other than 0x115D and 0x11A8. For those types
    // nothing is sent, yet the cached tuner info is still updated with -1 for both frequencies and
    // the symbol rate.
    int _lnbFrequency = -1; int _satFrequency = -1; int _symbolRate = -1;
    // Device type 0x115D writes each value to its own scalar object, in a fixed order. Only the
    // three string values are validated; the voltage, 22 kHz and DiSEqC values are sent unchecked.
    if (agentType == 0x115D){
      _lnbFrequency = stringToInt(lnbFrequency);
      sendIntegerToAgent( _lnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
      _satFrequency = stringToInt(satFrequency);
      sendIntegerToAgent(_satFrequency,"1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
      _symbolRate = stringToInt(symbolRate);
      sendIntegerToAgent(_symbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
      sendIntegerToAgent(lnb_voltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
      sendIntegerToAgent(lnb_22kHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
      sendIntegerToAgent(aDiSEqCinUse, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
    }
    else if (agentType == 0x11A8) {
      // Pack the six values as reversed 4-byte integers into the tuner buffer
      DataTransform dataTransform = DataTransform.getInstance();
      byte[] buffer = null;int offset = 0;
      _lnbFrequency = stringToInt(lnbFrequency);
      // Each value takes four bytes in this order: LNB frequency, satellite frequency, symbol
      // rate, voltage, 22 kHz, DiSEqC. The offsets are 0, 4, 8, 12, 16 and 20, so the buffer must
      // hold at least 24 bytes or the copy throws an exception.
      buffer = dataTransform.intToByteArray4Reverse(_lnbFrequency, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      _satFrequency = stringToInt(satFrequency);
      buffer = dataTransform.intToByteArray4Reverse(_satFrequency, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      _symbolRate = stringToInt(symbolRate);
      buffer = dataTransform.intToByteArray4Reverse(_symbolRate, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      buffer = dataTransform.intToByteArray4Reverse(lnb_voltage, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      buffer = dataTransform.intToByteArray4Reverse(lnb_22kHz,4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      buffer = dataTransform.intToByteArray4Reverse(aDiSEqCinUse, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      // Packing stops after 24 bytes; any tuner buffer bytes past offset 24 keep their earlier
      // contents and are sent to the agent with the rest of the buffer.
      offset += buffer.length;
      sendByteArrayToAgent(tunerBuffer, "1.3.6.1.4.1.1070.3.1.1.109.6.1.0");
    }
    // The cached bean is updated only after the agent writes, so it reflects what was sent.
    this.updateTunerS24SamsungInputInfo(tunerS24SamsungInputInfo,_lnbFrequency,_satFrequency,_symbolRate,lnb_voltage,lnb_22kHz,aDiSEqCinUse);
    tunerS24SamsungInputInfo = null;tunerInputInfo = null;tunerInputInfos = null;inputInfoBean = null;
    return errno;
  }

  public int sendTunerInputDTMBSignalType4DTMBInfo(int aDTMBSignalType,String aDTMBFrequency, int aDTMBSpectrumInvert){
    // A status of 1 returns 3 before actionFlag is set or anything is sent. A validation failure
    // returns with actionFlag still set to 1.
    if (agent.getStatus() == 1) return 3;
    actionFlag = 1;
    int val = ( (ValidateP4001Values)validatePara).validateTunerInputDTMBInfo(aDTMBSignalType,aDTMBFrequency,null,null);
    if (val != 0){
      return val;
    }
    // The signal type is written first. The values for that type follow, and then the 0x1111 value
    // is written to item 6 last.
    sendIntegerToAgent(aDTMBSignalType,"1.3.6.1.4.1.1070.3.1.1.104.27.1.0");
    int _aDTMBFrequency = stringToInt(aDTMBFrequency);
    sendIntegerToAgent(_aDTMBFrequency,"1.3.6.1.4.1.1070.3.1.1.104.27.2.0");
    sendIntegerToAgent(aDTMBSpectrumInvert,"1.3.6.1.4.1.1070.3.1.1.104.27.3.0");
    sendIntegerToAgent(0x1111,"1.3.6.1.4.1.1070.3.1.1.104.27.6.0");
    P4001InputInfoBean inputInfoBean = getInputInfoBean();
    Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
    TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
    TunerDTMBInputInfo aDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
    // Only the DTMB fields and the signal type are updated in the cache. Any cached DVB-C fields
    // keep their earlier values.
    aDTMBInputInfo.setSignalType(aDTMBSignalType);
    aDTMBInputInfo.setDtmbTypeFrequency(_aDTMBFrequency);
    aDTMBInputInfo.setDtmbTypeSpectrumInvert(aDTMBSpectrumInvert);
    actionFlag = 0;
    return val;
  }

  public int sendTunerInputDTMBSignalType4DVBCInfo(int aDTMBSignalType,String aDVBCFrequency, String aDVBCSymbolRate){
    if (agent.getStatus() == 1) return 3;
    actionFlag = 1;
    // Passing null for the DTMB frequency lets the shared validator check only the DVB-C frequency
    // and symbol rate.
    int val = ( (ValidateP4001Values)validatePara).validateTunerInputDTMBInfo(aDTMBSignalType,null,aDVBCFrequency,aDVBCSymbolRate);
    if (val != 0){
      return val;
    }
    sendIntegerToAgent(aDTMBSignalType,"1.3.6.1.4.1.1070.3.1.1.104.27.1.0");
    int _aDVBCFrequency = stringToInt(aDVBCFrequency);
    sendIntegerToAgent(_aDVBCFrequency,"1.3.6.1.4.1.1070.3.1.1.104.27.4.0");
    int _aDTMBSymbolRate = stringToInt(aDVBCSymbolRate);
    sendIntegerToAgent(_aDTMBSymbolRate,"1.3.6.1.4.1.1070.3.1.1.104.27.5.0");
    sendIntegerToAgent(0x1111,"1.3.6.1.4.1.1070.3.1.1.104.27.6.0");
    P4001InputInfoBean inputInfoBean = getInputInfoBean();
    Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
    TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
    TunerDTMBInputInfo aDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
    // Only the DVB-C fields and the signal type are updated in the cache. Any cached DTMB fields
    // keep their earlier values.
    aDTMBInputInfo.setSignalType(aDTMBSignalType);
    aDTMBInputInfo.setDvbcTypeFrequency(_aDVBCFrequency);
    aDTMBInputInfo.setDvbcTypeSymbolRate(_aDTMBSymbolRate);
    actionFlag = 0;
    return val;
  }

  public int sendDS3InputInfo(int dS3Type){
    P4001InputInfoBean inputInfoBean = getInputInfoBean();
    // This value is sent without validation. The first DS3 input entry is then updated to match
    // it.
    sendIntegerToAgent(dS3Type,"1.3.6.1.4.1.1070.3.1.1.1002.2.2.1.0");
    Vector<DS3InputInfo> dS3InputInfos = inputInfoBean.getDs3InputInfos();
    DS3InputInfo dS3InputInfo = dS3InputInfos.elementAt(0);
    dS3InputInfo.setInputType(dS3Type);
    dS3InputInfo = null;dS3InputInfos = null;inputInfoBean = null;
    return 0;
  }

  public int sendCiOutInfo(int ciSource, byte[] pnsSlot1, byte[] pnsSlot2){
    sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
    // A null slot array skips the write for that slot only. The cached bean stores just the CI
    // source, not the slot arrays.
    if (pnsSlot1 != null) {
      sendByteArrayToAgent(pnsSlot1, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
    }
    if (pnsSlot2 != null) {
      sendByteArrayToAgent(pnsSlot2, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
    }
    P4001CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
    Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
    CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
    ciOutputInfo.setCiSource(ciSource);
    return 0;
  }

  public int sendOutputInfo(int asiOneSource, int asiOnePkgLen, int psiModeSelected, int asiTwoSource, int asiTwoPkgLen, int sdiAudioDID, int sdiEmbedAudiosIndex, int ds3OutSource,int ds3OutProtocol) {
    sendIntegerToAgent(asiOneSource,"1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
    sendIntegerToAgent(asiOnePkgLen,"1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
    // The mode decides which further outputs are sent: 1 sends the second ASI output and 2 sends
    // the SDI audio settings. Any other mode sends neither, and the unused arguments are ignored.
    sendIntegerToAgent(psiModeSelected,"1.3.6.1.4.1.1070.3.1.1.104.6.1.0");
    if (psiModeSelected==1) {
      sendIntegerToAgent(asiTwoSource, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
      sendIntegerToAgent(asiTwoPkgLen, "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
    }
    else if (psiModeSelected==2) {
      sendIntegerToAgent(sdiAudioDID,"1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
      sendIntegerToAgent(sdiEmbedAudiosIndex, "1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
    }
    // The DS3 output values are sent and cached only when the inherited inputType is 4.
    if (inputType == 4) {
      sendIntegerToAgent(ds3OutSource, "1.3.6.1.4.1.1070.3.1.1.1002.3.2.1.0");
      sendIntegerToAgent(ds3OutProtocol, "1.3.6.1.4.1.1070.3.1.1.1002.3.2.2.0");
    }
    P4001OutputInfoBean outputAreaInfoBean = getOutputInfoBean();
    Vector<ASIOutInfo> asiOutInfos = outputAreaInfoBean.getAsiOutInfos();
    ASIOutInfo asiOutInfo = asiOutInfos.elementAt(0);
    asiOutInfo.setSource(asiOneSource);
    asiOutInfo.setPackageLength(asiOnePkgLen);
    outputAreaInfoBean.setModeSelect(psiModeSelected);
    if (psiModeSelected == 1) {
      // Mode 1 needs at least two ASI output entries in the cached bean, or elementAt throws an
      // exception.
      asiOutInfo = asiOutInfos.elementAt(1);
      asiOutInfo.setSource(asiTwoSource);
      asiOutInfo.setPackageLength(asiTwoPkgLen);
    }
    else if (psiModeSelected == 2) {
      Vector<SDIOutInfo> sdiOutInfos = outputAreaInfoBean.getSdiOutInfos();
      SDIOutInfo sdiOutInfo = sdiOutInfos.elementAt(0);
      sdiOutInfo.setAudioDid(sdiAudioDID);
      sdiOutInfo.setEmbedAudios(sdiEmbedAudiosIndex);
      sdiOutInfo = null;sdiOutInfos = null;
    }
    if (inputType == 4) {
      Vector<DS3OutputInfo> ds3OutInfos = outputAreaInfoBean.getDs3OutputInfos();
      DS3OutputInfo ds3OutputInfo = ds3OutInfos.elementAt(0);
      ds3OutputInfo.setDs3Source(ds3OutSource);
      ds3OutputInfo.setDs3Protocol(ds3OutProtocol);
      ds3OutputInfo = null;ds3OutInfos = null;
    }
    asiOutInfo = null;asiOutInfos = null;outputAreaInfoBean = null;
    return 0;
  }

}
