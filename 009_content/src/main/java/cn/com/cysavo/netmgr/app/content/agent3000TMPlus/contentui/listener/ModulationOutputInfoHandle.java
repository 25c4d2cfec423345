/*
 * Reads the modulation output settings from the pane and sends them through the producer of the
 * pane's bean. The pane's output mode picks the QAM or the COFDM parameter set, and input types 0,
 * 2 and 12 also send a DS3 protocol. The producer's result code goes back to the caller. Unless
 * the caller passes type 1, setResult also turns that code into a localized dialog.
 * refreshModulationOutInfo asks the same producer to reload the settings. The bean is fetched
 * fresh from the pane on each call, so nothing is sent or refreshed while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutputInfoHandle {
    /**
     * Every method dereferences this pane without a check, so the constructor argument must not be
     * null.
     */
    private TM3000PlusModulationOutInfoPane pane = null;
    private PropertySet languageSet = null;

    /**
     * 构造函数
     * 
     * @param pane
     *            调制输出信息窗体
     */
    public ModulationOutputInfoHandle(TM3000PlusModulationOutInfoPane pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    /**
     * @param type
     *            类型、1为不显示结果提示框、其他值显示结果提示框
     * @return 0为成功、1为空值错误、2为数字格式错误
     */
    public int applyModulationOutputInfo(int type) {
        // Starts at -1, so a missing bean or an output mode other than 1 or 2 returns -1, and
        // setResult shows nothing for it because -1 falls into its default branch.
        int result = -1;
        // Stays -1 in COFDM mode when there is no bean or the device type is 1201; the -1 is then
        // sent as the ASI setting.
        int asiMode = -1;

        int inputType = pane.getInputType();
        TM3000PlusModulationOutInfoBean bean = pane.getModulationOutInfoBean();
        int modulationOutputMode = pane.getModulationMode();// 输出模式、1为QAM调制后输出、2为COFDM调制后输出
        if (modulationOutputMode == 1) {
            int qamNumber = pane.getCConstellation();// QAM星座
            int iqInversion = pane.getCIqInversion();// IQ反转
            String symbolRate = pane.getCSymbolRate();// 符号率
            int modulation = pane.getCModulation();// 调制
            String rfFreq = pane.getCRfFrequency();// 中心频率
            String rfLevel = pane.getCRFLevel();// 电平
            asiMode = pane.getAsiOutMode();// ASI信息输出配置
            // Only input types 0, 2 and 12 read the DS3 protocol from the pane. For example, input
            // type 5 takes the else branch and sends -1 in the DS3 slot instead.
            if ((inputType == 2) || (inputType == 0) || (inputType == 12)) {
                int ds3Protocol = pane.getCDS3Protocol();
                if (bean != null) {
                    TM3000PlusContentBeanProducer producer = bean.getProducer();
                    // The last argument is always -1 in both the QAM and the COFDM sends.
                    result = producer.sendQamOutInfo(qamNumber, iqInversion, symbolRate, modulation, rfFreq, rfLevel,
                            ds3Protocol, asiMode, -1);
                }
            } else {
                if (bean != null) {
                    TM3000PlusContentBeanProducer producer = bean.getProducer();
                    result = producer.sendQamOutInfo(qamNumber, iqInversion, symbolRate, modulation, rfFreq, rfLevel, -1,
                            asiMode, -1);
                }
            }
        } else if (modulationOutputMode == 2) {
            int qamOrder = pane.getTQamOrder();// QAM阶数
            int fec = pane.getTFec();// FEC
            int bandWidths = pane.getTBandWidths();// 频宽
            int modulation = pane.getTModulation();// 调制
            int spec = pane.getTSpec();// 频谱
            int guardInterval = pane.getTGuardInterval();// 保护间隔
            String rfFrquency = pane.getTRfFrequency();// 中心频率
            String rfAttenuation = pane.getjfTRfAttenuation();// 衰减

            // The bean null check runs first and short-circuits, so getDeviceType is only called
            // on a bean that exists.
            if (bean != null && pane.getModulationOutInfoBean().getDeviceType() != 1201) {
                asiMode = pane.getAsiOutMode();// ASI信息输出配置
            }
            if ((inputType == 2) || (inputType == 0) || (inputType == 12)) {
                int ds3Protocol = pane.getCDS3Protocol();
                if (bean != null) {
                    TM3000PlusContentBeanProducer producer = bean.getProducer();
                    result = producer.sendCofdmOutInfo(qamOrder, fec, bandWidths, modulation, spec, guardInterval,
                            rfFrquency, rfAttenuation, ds3Protocol, asiMode, -1);
                }
            } else {
                if (bean != null) {
                    TM3000PlusContentBeanProducer producer = bean.getProducer();
                    result = producer.sendCofdmOutInfo(qamOrder, fec, bandWidths, modulation, spec, guardInterval,
                            rfFrquency, rfAttenuation, -1, asiMode, -1);
                }
            }
        }

        // With type 1 no dialog appears, but the same result code is still returned for the caller
        // to handle.
        if (type != 1) {
            setResult(result);
        }
        return result;
    }

    /**
     * Does nothing when the pane has no bean, and it reports no result either way.
     */
    public void refreshModulationOutInfo() {
        TM3000PlusModulationOutInfoBean bean = pane.getModulationOutInfoBean();
        if (bean != null) {
            TM3000PlusContentBeanProducer producer = bean.getProducer();
            producer.refreshModulationOutInfo();
        }
    }

    /**
     * 设置结果
     * 
     * @param result
     *            0为成功、1为空值错误、2为数字格式错误
     */
    private void setResult(int result) {
        // Codes 0, 1 and 2 are general outcomes, 21 to 23 are QAM range errors and 31 to 32 are
        // COFDM range errors. Code 0 uses the two-argument dialog, with no Warning title. Any
        // other code, including -1, shows nothing.
        switch (result) {
        case 0:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("Submit Successfully"));
            break;
        case 1:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("Null Error"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            break;
        case 2:
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("Number Format Error"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            break;
        case 21: // QAM输出符号率错误
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("QAM Output SymbolRate Error 4 3000TMPlus"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            break;
        case 22: // QAM输出频率错误
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("QAM Output RF Frequency Error 4 3000TMPlus"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            break;
        case 23: // QAM输出幅度错误
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("QAM Output RF Level Error 4 3000TMPlus"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            break;
        case 31:
            // COFDM输出频率错误
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("COFDM Output RF Frequency Error 4 3000TMPlus"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            break;
        case 32:
            // COFDM输出幅度错误
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    this.languageSet.getLanProperty("COFDM Output RF Level Error 4 3000TMPlus"),
                    this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            break;
        default:
            break;
        }
    }
}
