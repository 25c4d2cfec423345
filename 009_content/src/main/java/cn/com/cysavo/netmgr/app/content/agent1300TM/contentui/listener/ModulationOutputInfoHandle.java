/*
 * Sends the modulator output settings of one pane to the device and reports the outcome. Each
 * apply method reads the current field values for one mode (COFDM, QAM or ATSC) from the pane. It
 * packs the ASI and modulation selections into one integer and passes everything to the producer
 * held by the pane's modulation bean. The producer's integer code is returned to the caller. When
 * the caller passes type 1, that code is also shown to the user through setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * 调制器输出设置句柄
 */
public class ModulationOutputInfoHandle
{

    /**
     * 调制器输出信息
     */
    private TM1300ModulationOutInfoPane pane = null;

    /**
     * 语言配置器
     */
    private PropertySet languageSet = null;

    /**
     * 构造函数
     * 
     * @param pane
     */
    public ModulationOutputInfoHandle(TM1300ModulationOutInfoPane pane)
    {
        super();

        this.pane = pane;

        languageSet = PropertySet.getInstance();
    }

    /**
     * 应用COFDM输出设置
     * 
     * @return
     */
    public int applyCofdmOutInfo(final int type)
    {
        // -1 is returned unchanged when the pane has no bean, so nothing is sent and no dialog
        // appears.
        int result = -1;

        // 参数定义
        int qamOrder = pane.getTQamOrder();
        int bandWidths = pane.getTBandWidths();
        int fec = pane.getTFec();
        int guardInterval = pane.getTGuardInterval();
        int modulation = pane.getTModulation();
        String rfFrequency = pane.getTRfFrequency();
        String rfAttenuation = pane.getTRfAttenuation();
        int iqInversion = pane.getTIqInversion();

        // Shift binds tighter than |, so asiModeSource keeps getIsModulation() in bits 12 to 15
        // and the modulation source in bits 8 to 11. getIsAsiOut() goes in bits 4 to 7 and
        // asiOutMode in bits 0 to 3. Example: 3, 1, 1, 2 gives 0x3112, which is 12562. A value
        // above 15 spills into the neighbouring nibble.
        int asiOutMode = pane.getAsiOutMode();
        int modulationSource = 0;

        // The modulation source is read only when getIsModulation() is 3; otherwise 0 fills its
        // nibble.
        if (pane.getIsModulation() == 3)
        {
            modulationSource = pane.getModulatinSource();
        }

        // ASI OUT,MODULATION SEL,ASI MODE
        int asiModeSource = (pane.getIsModulation() << 4 | modulationSource) << 8
                | (pane.getIsAsiOut() << 4 | asiOutMode);

        // 获取调制输出信息
        TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();

        if (bean != null)
        {
            // 获取发送器实例
            TM1300ContentBeanProducer producer = bean.getProducer();

            result = producer.sendCmOutInfo(qamOrder, bandWidths, fec,
                    guardInterval, modulation, rfFrequency, rfAttenuation,
                    iqInversion, asiModeSource);

            // Type 1 shows the outcome dialog through setResult. Any other type, such as 2 from
            // the step-wise send, returns the code silently.
            if (type == 1)
            {
                setResult(result);
            }
        }

        return result;
    }

    /**
     * 应用QAM输出设置
     * 
     * @return
     */
    public int applyQamOutInfo(final int type)
    {
        int result = -1;

        // 弹出窗体中程序输入
        int constellation = pane.getCConstellation();
        int iqInversion = pane.getCIqInversion();
        String symbolRate = pane.getCSymbolRate();
        // The modulation value fills the low byte of modulationMode below, with
        // getModulationItemSun() in bits 8 to 15 and getModulationFlag() from bit 16 up. For
        // example, flag 1, 2 and modulation 3 give 0x010203, which is 66051.
        int modulation = pane.getCModulation();
        String rfFrequency = pane.getCRfFrequency();
        String rfAttenuation = pane.getCRfAttenuation();

        // asiModeSource is packed exactly as in applyCofdmOutInfo.
        int asiOutMode = pane.getAsiOutMode();
        int modulationSource = 0;

        if (pane.getIsModulation() == 3)
        {
            modulationSource = pane.getModulatinSource();
        }

        // ASI OUT,MODULATION SEL,ASI MODE
        int asiModeSource = (pane.getIsModulation() << 4 | modulationSource) << 8
                | (pane.getIsAsiOut() << 4 | asiOutMode);

        // 调制模式信息
        int modulationMode = (pane.getModulationFlag() << 8 | pane
                .getModulationItemSun()) << 8 | modulation;

        // 获取调制输出信息
        TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();

        if (bean != null)
        {
            TM1300ContentBeanProducer producer = bean.getProducer();

            // Symbol rate, frequency and attenuation go to the producer as the pane's strings,
            // without any parsing in this class.
            result = producer.sendQamOutInfo(constellation, iqInversion,
                    symbolRate, modulationMode, rfFrequency, rfAttenuation,
                    asiModeSource);

            if (type == 1)
            {
                setResult(result);
            }
        }

        return result;
    }

    /**
     * 应用ATSC输出设置
     * 
     * @return
     */
    public int applyAtscOutInfo(final int type)
    {
        int result = -1;

        // 弹出窗体中程序输入
        int modulation = pane.getATSCModulation();
        String rfFrequency = pane.getATSCRfFrequency();
        String rfAttenuation = pane.getATSCRfAttenuation();

        // Same packing of asiModeSource as in the other two modes. ATSC sends only the modulation,
        // frequency and attenuation besides it.
        int asiOutMode = pane.getAsiOutMode();
        int modulationSource = 0;

        if (pane.getIsModulation() == 3)
        {
            modulationSource = pane.getModulatinSource();
        }

        // ASI OUT,MODULATION SEL,ASI MODE
        int asiModeSource = (pane.getIsModulation() << 4 | modulationSource) << 8
                | (pane.getIsAsiOut() << 4 | asiOutMode);

        // 获取调制输出信息
        TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();

        if (bean != null)
        {
            TM1300ContentBeanProducer producer = bean.getProducer();

            result = producer.sendAtscOutInfo(modulation, rfFrequency,
                    rfAttenuation, asiModeSource);

            if (type == 1)
            {
                setResult(result);
            }
        }

        return result;
    }

    /**
     * 刷新调制输出信息
     */
    public void refreshModulationOutputInfo()
    {
        // 获取调制输出信息
        TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();

        // Does nothing without a bean; otherwise it asks the producer to refresh and returns no
        // status.
        if (bean != null)
        {
            TM1300ContentBeanProducer producer = bean.getProducer();

            producer.refreshModulationOutputInfo();
        }
    }

    /**
     * 提示信息
     */
    private void setResult(int result)
    {
        // Maps producer codes to dialogs. 0 shows success; 1, 2 and 3 warn of a null value, a
        // number format error and a dead device. 41 and 42 are QAM symbol-rate errors for Annex A
        // and B; 43 and 51 are RF errors, and 44 and 52 are RF level errors. Any other code shows
        // nothing.
        switch (result)
        {
        case 0:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Submit Successfully"));
            break;
        case 1:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;
        case 2:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Number Format Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;
        case 3:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Device Dead"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;

        // qam A
        case 41:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("QAM SR Error ANNEXA"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;

        // qam b
        case 42:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("QAM SR Error ANNEXB"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;

        case 43:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("RF Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;
        case 44:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("RF Level Error 4 1300TM"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;

        // 51 and 52 show the same messages as 43 and 44.
        case 51:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("RF Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;
        case 52:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("RF Level Error 4 1300TM"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
            break;
        }
    }
}
