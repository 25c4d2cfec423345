/*
 * Sends the tuner input settings entered in the mux pane to the device and refreshes the input
 * lock state. applyTunerInfo chooses the producer call and the set of pane fields from the tuner
 * type the user picked. When the user picked none (-1), the device type decides instead. It
 * returns the producer's code and, unless asked not to, shows a dialog for it. refreshTunerInfo
 * asks the producer to reload input information when the tuner type is one of the supported ones.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000TunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class TunerInputInfoHandle
{
    /**
     * Source of the tuner type, device type, bean and input sub-pane read on every call.
     */
    private TM3000MuxInfoPane pane;
    private PropertySet languageSet = null;
    public TunerInputInfoHandle(TM3000MuxInfoPane pane)
    {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }
    //提交Tuner信息
    public int applyTunerInfo(int type)
    {
        int inputType = pane.getTunerType();
        TM3000MuxInfoBean muxInfoBean = pane.getMuxInfoBean(); //得到tunerInfo信息
        // The pane must already hold a bean; a null bean throws NullPointerException here.
        AgentTMContentBeanProducer contentProducer = muxInfoBean.getProducer();
        // Stays -1 when no branch sends anything, which setResult treats as silent.
        int result = -1;
        //由此处调用得到具体的TM3000系列的信息
        TM3000TunerInputInfoPane inputInfoPane = this.pane.getInputInfoUi();
        //得到具体的TM3000tuner输入配置信息。
        if(inputType == -1)
        {
            //默认的处理分支，如果客户不选择输入类型的下拉菜单
            int channelID = pane.getDeviceType();
            // Devices 1111, 1112 and 1812 use the four-value S call with an intermediate
            // frequency, 1113 uses the C call and 1114 the T call; any other device leaves result
            // at -1.
            switch(channelID)
            {
                case 1111:
                    result = contentProducer.sinkInputNoHas_MainChannel_Tuner_S_Info(inputInfoPane.getSIntermediateFrequency(),inputInfoPane.getSSymbolRate(),inputInfoPane.getSLnbVoltage(),inputInfoPane.getSLnb22KHz());
                    break;
                case 1112:
                    result = contentProducer.sinkInputNoHas_MainChannel_Tuner_S_Info(inputInfoPane.getSIntermediateFrequency(),inputInfoPane.getSSymbolRate(),inputInfoPane.getSLnbVoltage(),inputInfoPane.getSLnb22KHz());
                    break;
                case 1113:
                    result =  contentProducer.sinkInputHasMainChannel_TunerC_Info(inputInfoPane.getCConstellation(),inputInfoPane.getCCableSymbolRate(),inputInfoPane.getCCableFrequency());
                    break;
                case 1114:
                    result = contentProducer.sinkInputHas_MainChannel_Tuner_T_Info(inputInfoPane.getTFrequency(),inputInfoPane.getTBandWidth());
                    break;
                case 1811:
                    switch(inputType)
                    {
                        case 1:
                            result = contentProducer.sinkInputNoHas_MainChannel_Tuner_S_Info(inputInfoPane.getSIntermediateFrequency(),inputInfoPane.getSSymbolRate(),inputInfoPane.getSLnbVoltage(),inputInfoPane.getSLnb22KHz());
                            break;
                        case 2:
                            result =  contentProducer.sinkInputHasMainChannel_TunerC_Info(inputInfoPane.getCConstellation(),inputInfoPane.getCCableSymbolRate(),inputInfoPane.getCCableFrequency());
                            break;
                        case 3:
                            result = contentProducer.sinkInputHas_MainChannel_Tuner_T_Info(inputInfoPane.getTFrequency(),inputInfoPane.getTBandWidth());
                            break;
                        case 101:
                            result = contentProducer.sinkInputHas_MainChannel_Tuner_S_Info(inputInfoPane.getSLnbFrequency(),inputInfoPane.getSSatFrequency(),inputInfoPane.getSSymbolRate(),inputInfoPane.getSLnbVoltage(),inputInfoPane.getSLnb22KHz());
                            break;
                        case 65541:
                            result = contentProducer.sinkInputHas_MainChannel_Tuner_S_Info(inputInfoPane.getS2LnbFrequency(),inputInfoPane.getS2SatFrequency(),inputInfoPane.getS2SymbolRate(),inputInfoPane.getS2LnbVoltage(),inputInfoPane.getS2Lnb22KHz());
                            break;
                    }
                    break;
                case 1812:
                    result = contentProducer.sinkInputNoHas_MainChannel_Tuner_S_Info(inputInfoPane.getSIntermediateFrequency(),inputInfoPane.getSSymbolRate(),inputInfoPane.getSLnbVoltage(),inputInfoPane.getSLnb22KHz());
                    break;
            }
        }
        else
        {
            //假如客户选择了下拉菜单中具体的类型，根据配置类型向设备发送具体的信息。
            if(inputType == 65541)
            {
                result = contentProducer.sinkInputHas_MainChannel_Tuner_S_Info(inputInfoPane.getS2LnbFrequency(),inputInfoPane.getS2SatFrequency(),inputInfoPane.getS2SymbolRate(),inputInfoPane.getS2LnbVoltage(),inputInfoPane.getS2Lnb22KHz());

            }
            else if(inputType == 1)
            {
                result = contentProducer.sinkInputNoHas_MainChannel_Tuner_S_Info(inputInfoPane.getSIntermediateFrequency(),inputInfoPane.getSSymbolRate(),inputInfoPane.getSLnbVoltage(),inputInfoPane.getSLnb22KHz());
            }
            else if(inputType == 2)
            {
                result = contentProducer.sinkInputHasMainChannel_TunerC_Info(inputInfoPane.getCConstellation(),inputInfoPane.getCCableSymbolRate(),inputInfoPane.getCCableFrequency());
            }
            else if(inputType == 3)
            {
                result = contentProducer.sinkInputHas_MainChannel_Tuner_T_Info(inputInfoPane.getTFrequency(),inputInfoPane.getTBandWidth());
            }
            else if(inputType == 101)
            {
                result =  contentProducer.sinkInputHas_MainChannel_Tuner_S_Info(inputInfoPane.getSLnbFrequency(),inputInfoPane.getSSatFrequency(),inputInfoPane.getSSymbolRate(),inputInfoPane.getSLnbVoltage(),inputInfoPane.getSLnb22KHz());
            }
        }
        // Type 1 suppresses the dialog so the caller handles the code itself; for example, type 1
        // with result 2 returns 2 without a warning.
        if(type != 1)
        {
            this.setResult(result);
        }
        return result;
    }
    //刷新Tuner信息
    public void refreshTunerInfo()
    {
        TM3000MuxInfoBean muxInfoBean = this.pane.getMuxInfoBean();//得到tunerInfo信息
        if(muxInfoBean != null)
        {
            int inputType = this.pane.getTunerType();
            AgentTMContentBeanProducer contentProducer = muxInfoBean.getProducer();
            // -1 is included, so a pane with no tuner type selected is still refreshed; any other
            // type refreshes nothing.
            if(inputType == 1 || inputType == 2 || inputType == 3 || inputType == 65541 || inputType == 101 || inputType == -1)
            {
                //当天机的类型为S,S2,C,T中的其中一样时，刷新对应的频率锁定状态
                contentProducer.refreshInputInfo();
            }
        }
    }
    private void setResult(int result)
    {
        // Codes 0, 1, 2, 14, 15, 16, 17 and 18 get a dialog; any other code, such as 3, shows
        // none.
        if(result != -1 )
        {
            if(result == 0)
            {
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
            }
            else if(1 == result)
            {
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),2);
            }
            else if(2 == result)
            {
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
            }
            else if(14 == result)
            {
                // This text and the "SR Error" text are literal and not looked up in languageSet.
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"Tuner IF Error","Warning",2);
            }
            else if(15 == result || 17 == result)
            {
                // Codes 15 and 17 both report the same RF error.
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("RF Error"),languageSet.getLanProperty("Warning"),2);
            }
            else if(16 == result)
            {
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"SR Error","Warning",2);
            }
            else if(18 == result)
            {
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("RF Level Error"),languageSet.getLanProperty("Warning"),2);
            }
        }
    }

}
