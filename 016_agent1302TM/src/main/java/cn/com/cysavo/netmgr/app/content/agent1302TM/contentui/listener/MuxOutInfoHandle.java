/*
 * Handles the button actions of the TM1302 mux info pane. Each apply or refresh method reads the
 * pane's TM1302MuxInfoBean and does nothing if it is null. Otherwise it hands pane values to the
 * bean's producer, and setResult turns the producer's result string into a dialog. Before mux-out
 * or SDT data is applied or shown, getFlag checks that every chosen output program still exists
 * among the input programs. It leaves the last checked program's channel and service names in two
 * fields, which the warning dialogs read. The audio PID and filter actions open child dialogs on
 * the main frame instead of calling the producer.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.AudioPIDPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * Description:<br>
 * 输出复用信息的监听器
 * 
 */
public class MuxOutInfoHandle implements MuxOutInfoHandleIF
{
    private Logger logger = Logger.getLogger(getClass());
    private TM1302MuxInfoPane pane = null;
    private PropertySet languageSet = null;
    /**
     * Filled by getFlag from the last output program it examined. After a false result they name
     * the program that had no match. They stay null until getFlag first runs on a non-empty list.
     */
    private String outServiceName = null;
    private String outChannelName = null;

    public MuxOutInfoHandle(TM1302MuxInfoPane pane)
    {
	this.pane = pane;
	languageSet = PropertySet.getInstance();
    }

    /**
     * 点击"确定"按钮 修改输入源信息
     */
    public void applyInputSource()
    {
	String result = null;
	TM1302MuxInfoBean bean = pane.getMuxInfoBean();
	if (null != bean)
	{
	    TM1302ContentBeanProducerIF producerIF = bean.getProducerIF();
	    // Input source, multiplexer and main channel are read as ints from the pane and sent in
	    // one call. The producer's result string decides which dialog setResult shows.
	    int inputSource = pane.getInputSource();
	    int multiplexer = pane.getMultiplexer();
	    int mXMainChannel = pane.getMXMainChannel();
	    result = producerIF.applyInputSource(inputSource, multiplexer, mXMainChannel);
	    setResult(result);
	}
    }

    /**
     * 点击"刷新"按钮 重新获取输入源信息
     */
    public void refreshInputSource()
    {
	TM1302MuxInfoBean muxInfobean = pane.getMuxInfoBean();

	String result = null;
	if (null != muxInfobean)
	{
	    TM1302ContentBeanProducerIF producerIF = muxInfobean.getProducerIF();
	    // Unlike the apply methods, no pane values are passed; only the producer call is made.
	    result = producerIF.refreshInputSource();
	    setResult(result);
	}
    }

    /**
     * 点击"确定"按钮 修改Tuner信息
     */
    public void applyTunerSetting()
    {
	String result = null;
	TM1302MuxInfoBean bean = pane.getMuxInfoBean();
	if (null != bean)
	{
	    TM1302ContentBeanProducerIF producerIF = bean.getProducerIF();
	    // The branch is chosen by the input type stored in the bean's tuner input info, not by
	    // what the pane shows. Types 1, 2 and 3 read the S, C and T field groups, 65541 reads the
	    // S2 group, and any other type sends nothing and shows no dialog.
	    int inputType = bean.getTunerInputInfo().getInputType();
	    switch (inputType)
	    {
	    case 1:
		// Frequency and symbol rate are passed as the pane's unparsed strings. setResult has
		// warnings for result strings such as TunerIFError and TunerSRError.
		String tunerIF = pane.getInputInfoUi().getSLnbFrequency();
		String tunerSR = pane.getInputInfoUi().getSSymbolRate();
		int tunerPower = pane.getInputInfoUi().getSLnbVoltage();
		int tuner22KHz = pane.getInputInfoUi().getSLnb22KHz();
		result = producerIF.sinkTuner_SInputInfo(tunerIF, tunerSR, tunerPower, tuner22KHz);
		setResult(result);
		break;
	    case 2:
		int cQamNumber = pane.getInputInfoUi().getCConstellation();
		String cQamRF = pane.getInputInfoUi().getCCableFrequency();
		String cQamSR = pane.getInputInfoUi().getCCableSymbolRate();
		result = producerIF.sinkTuner_CInputInfo(cQamNumber, cQamRF, cQamSR);
		setResult(result);
		break;
	    case 3:
		String tFrequency = pane.getInputInfoUi().getTFrequency();
		int tBandWidth = pane.getInputInfoUi().getTBandWidth();
		result = producerIF.sinkTuner_TInputInfo(tFrequency, tBandWidth);
		setResult(result);
		break;
	    case 65541:
		String s2TunerIF = pane.getInputInfoUi().getS2LnbFrequency();
		String s2SatelliteFrequency = pane.getInputInfoUi().getS2SatFrequency();
		String s2TunerSR = pane.getInputInfoUi().getS2SymbolRate();
		int s2TunerPower = pane.getInputInfoUi().getS2LnbVoltage();
		int s2Tuner22KHz = pane.getInputInfoUi().getS2Lnb22KHz();
		result = producerIF.sinkInputHas_MainChannel_Tuner_S_Info(s2TunerIF, s2SatelliteFrequency, s2TunerSR,
			s2TunerPower, s2Tuner22KHz);
		setResult(result);
		break;
	    default:
		break;
	    }
	}
    }

    /**
     * 点击"刷新"按钮 刷新Tuner信息
     */
    public void refreshTunerInfo()
    {
	String result = null;
	TM1302MuxInfoBean muxInfobean = pane.getMuxInfoBean();
	if (null != muxInfobean)
	{
	    /*
	     * 发送获取Inputtuner信息命令
	     */
	    TM1302ContentBeanProducerIF producerIF = muxInfobean.getProducerIF();
	    result = producerIF.refreshTunerInfo();
	    setResult(result);
	}

    }

    /**
     * 点击"确定"按钮 修改Mux信息
     */
    public void applyMuxOutInfo()
    {
	String result = null;
	TM1302MuxInfoBean bean = pane.getMuxInfoBean();
	if (null != bean)
	{
	    TM1302ContentBeanProducerIF producerIF = bean.getProducerIF();
	    // getFlag must run first. When any output program has no matching input program, nothing
	    // is sent, and the warning names that program from outChannelName and outServiceName.
	    boolean muxFlag = getFlag();
	    // The pane's jcbDelCaFlag field is read directly and passed through unchanged.
	    boolean flag = pane.jcbDelCaFlag;
	    if (muxFlag)
	    {
		result = producerIF.applyMuxOutInfo(flag);
	    }
	    else
	    {
		// If the missing program's service name or channel string is null, the check fails with no
		// dialog.
		if ((null != outChannelName) && (null != outServiceName))
		{
		    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
			    languageSet.getLanProperty("In") + " " + outChannelName + " "
				    + languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " "
				    + languageSet.getLanProperty("Program"), languageSet.getLanProperty("Warning"),
			    JOptionPane.WARNING_MESSAGE);
		}
	    }
	}
	// Reached on every path. When nothing was sent, the result is null, which matches no case in
	// setResult, so no second dialog appears.
	setResult(result);
    }

    /**
     * 点击"刷新"按钮 刷新Mux信息
     */
    public void refreshMuxOutInfo()
    {
	String result = null;
	TM1302MuxInfoBean bean = pane.getMuxInfoBean();
	if (null != bean)
	{
	    TM1302ContentBeanProducerIF producerIF = bean.getProducerIF();
	    result = producerIF.refreshMuxInfo();
	    setResult(result);
	}
    }

    /**
     * 点击"显示"按钮 显示SDT信息
     */
    public void showSDTInfos()
    {
	logger.info("sdt Show Listener");
	/*
	 * 发送获取SDT信息命令
	 */
	TM1302MuxInfoBean bean = pane.getMuxInfoBean();
	if (null != bean)
	{
	    TM1302ContentBeanProducerIF producerIF = bean.getProducerIF();
	    boolean showSdtFlag = getFlag();
	    logger.info("ShowSdtFlag = " + showSdtFlag);

	    // On success the producer is asked for SDT data, and the pane is then filled from the
	    // first MuxOutInfo of the bean, so the bean must hold at least one. The producer's return
	    // value is not shown to the user.
	    if (showSdtFlag)
	    {
		producerIF.showSDTInfos();
		pane.displaySDTInfo(((MuxOutInfo) bean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo()
			.getOutProgramInfos());
	    }
	    else
	    {
		if ((null != outChannelName) && (null != outServiceName))
		{
		    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In")
			    + " " + outChannelName + " " + languageSet.getLanProperty("In Channel Not Find") + " "
			    + outServiceName + " " + languageSet.getLanProperty("Program"),
			    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	    }
	}
    }

    /**
     * 点击"确定"按钮 修改SDT信息
     */
    public void applySDTInfos()
    {
	TM1302MuxInfoBean bean = pane.getMuxInfoBean();
	if (null != bean)
	{
	    boolean pnFlag = true;
	    TM1302ContentBeanProducerIF producerIF = bean.getProducerIF();
	    JTable table = pane.getSDTSetupTable();
	    table.clearSelection();
	    Sdt2TableModel tableModel = (Sdt2TableModel) table.getModel();
	    int rowCount = tableModel.getRowCount();
	    // Each pair of rows is compared once by its new program number; with 3 rows the pairs are
	    // (0,1), (0,2) and (1,2). Fewer than two rows skip the loop and leave pnFlag true. Every
	    // overlapping pair shows its own warning, because the loop continues after a match.
	    for (int i = 0; i < rowCount - 1; i++)
	    {
		for (int j = i + 1; j < rowCount; j++)
		{
		    Object o1 = tableModel.getNewPn(i);
		    Object o2 = tableModel.getNewPn(j);
		    String result = producerIF.validateSDTValue(o1, o2);
		    // Only this exact result string blocks the apply; any other validator result is
		    // ignored here.
		    if ("new Server ID Overlap".equals(result))
		    {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("New Server ID Error"),
				languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			pnFlag = false;
		    }
		}
	    }
	    if (pnFlag)
	    {
		// The output program list of the first MuxOutInfo is handed to the pane's update before
		// applySDTInfos is called, so the update always runs before the send.
		Vector<ProgramListBean> outProgramInfos = ((MuxOutInfo) bean.getMuxOutInfos().get(0))
			.getMuxOutChnProgramInfo().getOutProgramInfos();
		pane.updateOutProgramInfos(outProgramInfos);
		String result = producerIF.applySDTInfos(1111, "");
		setResult(result);
	    }
	}
    }

    /**
     * 点击"AUDIO PID"按钮 调出AUDIO PID进行修改
     */
    public void audioPidAction()
    {
	// The returned mapping object itself is changed, and only when the dialog's button status is 1
	// after setVisible returns. In that case the chosen PID goes into both the old and the new
	// PID, and the channel is set to 1. Any other status leaves the object unchanged.
	AgentPIDInfoMapping pidInfo = pane.getAudioPid();
	AudioPIDPane audioPidPane = new AudioPIDPane(AgentsMgrUIFrame2.mainFrame);
	audioPidPane.displayValue(pidInfo.getOld_pid());
	audioPidPane.setVisible();
	if (audioPidPane.getButtonStatus() == 1)
	{
	    int audioPid = audioPidPane.getAudioPid();
	    pidInfo.setChannel(1);
	    pidInfo.setOld_pid(audioPid);
	    pidInfo.setNew_pid(audioPid);
	}
    }

    /**
     * 点击"FILTER"按钮 添加Filter PID
     */
    public void pidFilterAction()
    {
	PidFilterTablePane pidFilterTablePane = new PidFilterTablePane(AgentsMgrUIFrame2.mainFrame);
	// The pane's own filter PID vector is passed to the table dialog; nothing is read back here
	// after setVisible.
	Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
	pidFilterTablePane.setFilterPids(filterPids);
	pidFilterTablePane.setVisible();
    }

    /**
     * 检查选择输出节目是否在通道中可用
     * 
     * @return true 选择的节目在通道中能找到 false 找不到
     */
    private boolean getFlag()
    {
	// Returns true when each output program has an input program with the same channel and old
	// program number; an empty output list gives true. The loop stops at the first unmatched
	// output program. For example, out {(1,101),(2,205)} against in {(1,101)} returns false, with
	// the names set for channel 2.
	Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
	Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
	logger.info("inProgramInfos's size = " + inProgramInfos.size());
	logger.info("outProgramInfos's size = " + outProgramInfos.size());

	boolean muxFlag = true;
	for (ProgramListBean outProgramInfo : outProgramInfos)
	{
	    boolean pnFlag = false;
	    int outChannel = outProgramInfo.getChannel();
	    int outOldPn = outProgramInfo.getOld_programNumber();
	    outServiceName = outProgramInfo.getService_name();
	    outChannelName = TM1302ChannelMapping.getInstance().getChannelString(outChannel);
	    for (ProgramListBean inProgramInfo : inProgramInfos)
	    {
		int inChannel = inProgramInfo.getChannel();
		int inOldPn = inProgramInfo.getOld_programNumber();
		if ((outChannel == inChannel) && (outOldPn == inOldPn))
		{
		    pnFlag = true;
		    break;
		}
		else
		{
		    pnFlag = false;
		}
	    }
	    if (!pnFlag)
	    {
		muxFlag = pnFlag;
		break;
	    }
	}
	return muxFlag;
    }

    /**
     * 设置处理结果
     * 
     * @param Result
     */
    private void setResult(String Result)
    {
	// Success gets a plain message, and each listed error string gets a warning with its localized
	// text. Null or any other string shows nothing.
	if ("success".equals(Result))
	{
	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("Submit Successfully"));
	}
	else if ("device dead".equals(Result))
	{

	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("Device Dead"), languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if ("nullError".equals(Result))
	{
	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if ("Number Format Error".equals(Result))
	{
	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if ("Tuner_T frequency Error".equals(Result))
	{
	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("Tuner_T Frequency Error"), languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if ("TunerIFError".equals(Result))
	{
	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("TunerIFError"), languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if ("TunerSRError".equals(Result))
	{
	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("TunerSRError"), languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if ("Tuner_C QAM SR Error".equals(Result))
	{
	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("Tuner_C QAM SR Error"), languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
	else if ("Tuner_C QAM RF Error".equals(Result))
	{
	    JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
		    .getLanProperty("Tuner_C QAM RF Error"), languageSet.getLanProperty("Warning"),
		    JOptionPane.WARNING_MESSAGE);
	}
    }
}
