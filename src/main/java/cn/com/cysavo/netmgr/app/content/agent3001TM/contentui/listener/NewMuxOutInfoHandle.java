/*
 * Turns settings shown in the mux and input-source panes into calls on the bean's
 * TM3001ContentBeanProducer and shows the returned codes in dialogs. Each constructor sets only
 * one pane: the NewTM3001MuxInfoPane one serves muxing, SDT, mux refresh and PID-filter actions,
 * the InputSourcePane one serves input-info and input refresh, and the other pane field stays
 * null. Before muxing or showing the SDT, getFlag checks that every output program still has a
 * matching input program and stores the names of the one that does not, which the warnings then
 * read. Code 0 means success.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.content.Progress;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.InputSourcePane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.NewTM3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Container;
import java.awt.GridLayout;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.WindowConstants;

public class NewMuxOutInfoHandle
{
	private NewTM3001MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	private String outServiceName = null;
	private String outChannelName = null;
	private InputSourcePane inputPane = null;
	
	public NewMuxOutInfoHandle(NewTM3001MuxInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public NewMuxOutInfoHandle(InputSourcePane inputPane)
	{
		this.inputPane = inputPane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * 下发输入源信息
	 * @param type 为1时显示结果提示框
	 */
	public int applyInputInfo(int type)
	{
		TM3001MuxInfoBean bean = inputPane.getMuxInfoBean();
		int result = -1;
		if (bean != null) 
		{
			TM3001ContentBeanProducer producer = bean.getProducer();
			int inputSource = inputPane.getInputSource();
			// Input sources 4 and 0 send tuner parameters first; other sources skip that step with
			// result 0. The source is applied only if that step returned 0, so a tuner reply of 11
			// is returned, and shown as TunerIFError when type is 1, without switching the source.
			// A null bean gives -1 and no dialog.
			if (inputSource == 4
					|| inputSource == 0)
			{
				result = applyTunerInputInfo();
			}
			else 
			{
				result = 0;
			}
			// set input source
			if (result == 0) 
			{
				result = producer.applyInputSource(inputSource);
			}

			// 如果是页面触发的处理，则显示相应提示框
			if (type == 1) 
			{
				setResult(result);
			}
		}
		return result;
	}
	
	/**
	 * The tuner type comes from the bean, not the pane; each pair of type codes picks one field
	 * group (S, C, T or S2) from the pane's input UI and its send call. An unmatched type leaves
	 * -1, for which setResult shows nothing.
	 */
	private int applyTunerInputInfo() 
	{
		TM3001MuxInfoBean bean = inputPane.getMuxInfoBean();
		int result = -1;
		if (bean != null) 
		{
			TM3001ContentBeanProducer producer = bean.getProducer();
			int inputType = bean.getTunerInputInfo().getInputType();
			switch (inputType) 
			{
				case 1:
				case 1751:
					String tunerIF = inputPane.getInputInfoUi().getSIntermediateFrequency();
					String tunerSR = inputPane.getInputInfoUi().getSSymbolRate();
					int tunerPower = inputPane.getInputInfoUi().getSLnbVoltage();
					int tuner22KHz = inputPane.getInputInfoUi().getSLnb22KHz();
					result = producer.sendTuner_SInputInfo(tunerIF, tunerSR,tunerPower,tuner22KHz);
					break;
				case 2:
				case 1752:
					int cQamNumber = inputPane.getInputInfoUi().getCConstellation();
					String cQamRF = inputPane.getInputInfoUi().getCCableFrequency();
					String cQamSR = inputPane.getInputInfoUi().getCCableSymbolRate();
					result = producer.sendTuner_CInputInfo(cQamNumber,cQamRF,cQamSR);
					break;
				case 3:
				case 1750:
					String tFrequency = inputPane.getInputInfoUi().getTFrequency();
					int tBandWidth = inputPane.getInputInfoUi().getTBandWidth();
					result = producer.sendTuner_TInputInfo(tFrequency,tBandWidth);
					break;
				case 1753:
				case 65541:
					String tunerLnbIF = inputPane.getInputInfoUi().getS2LnbFrequency();
					String tunerS2IF = inputPane.getInputInfoUi().getS2SatFrequency();
					String tunerS2SR =  inputPane.getInputInfoUi().getS2SymbolRate();
					int tunerS2Power = inputPane.getInputInfoUi().getS2LnbVoltage();
					int tuner_S2_22KHz = inputPane.getInputInfoUi().getS2Lnb22KHz();
					result = producer.sendTuner_S2InputInfo(tunerLnbIF, tunerS2IF, tunerS2SR, tunerS2Power,tuner_S2_22KHz);
					break;
				default:
					break;
			}
		}
		return result;
	}
	
	/**
	 * 下发复用配置
	 * @param type 为1时显示结果提示框
	 */
	public int applyMuxOutInfo(int type) 
	{
		int result = -1;
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) 
		{
			// Multiplexer and main channel are applied first in every case; a failure there gets
			// its own dialog but does not change the returned result.
			applyInputSource1();

			// Multiplexer 4112 skips the program check and muxing and counts as success.
			if (pane.getMultiplexer() == 4112) 
			{
				result = 0;
			} 
			else 
			{
				TM3001ContentBeanProducer producer = bean.getProducer();
				boolean muxFlag = getFlag();
				if (muxFlag) 
				{
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					int outChannel = muxOutChnProgramInfo.getOutChannel();
					result = producer.muxPrograms(outChannel);
				} 
				else if (outChannelName != null && outServiceName != null)	
				{
					MyOptionPane.showMessageDialog(pane,
									languageSet.getLanProperty("In") + " " + outChannelName + " "
											+ languageSet.getLanProperty("In Channel Not Find") + " "
											+ outServiceName + " " + languageSet.getLanProperty("Program"),
									languageSet.getLanProperty("Warning"),
									JOptionPane.WARNING_MESSAGE);
				}
			}
			
			// 如果是页面触发的处理，则显示相应提示框
			if (type == 1)
			{
				setResult(result);
			}
			
		}
		return result;
	}
	
	public void showSDTInfos()
	{
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) 
		{
			TM3001ContentBeanProducer producer = bean.getProducer();
			boolean showSdtFlag = getFlag();

			if (showSdtFlag) 
			{
				MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
				int outChannel = muxOutChnProgramInfo.getOutChannel();
				producer.showSDTInfos(outChannel);
				pane.displaySDTInfo(muxOutChnProgramInfo.getOutProgramInfos());
			}
			else if (outChannelName != null && outServiceName != null)
			{
				MyOptionPane.showMessageDialog(pane,
							languageSet.getLanProperty("In") + " "
							+ outChannelName + " "
							+ languageSet.getLanProperty("In Channel Not Find") + " "
							+ outServiceName + " "
							+languageSet.getLanProperty("Program"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
			}
		}
	}
	
	public void applySDTInfos()
	{
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) 
		{
			TM3001ContentBeanProducer producer = bean.getProducer();
			// 结束表格的编辑状态
			JTable table = pane.getSDTSetupTable();
			table.clearSelection();
			
			// Stopping the active cell editor commits a value still being typed, so the program
			// list read next includes it.
			if(table.getCellEditor()!=null){
				table.getCellEditor().stopCellEditing();
			}
			// Only the first mux out entry's program list is pushed into the pane and applied.
			Vector<ProgramListBean> outProgramInfos = bean.getMuxOutInfos()
					.get(0).getMuxOutChnProgramInfo().getOutProgramInfos();
			pane.updateOutProgramInfos(outProgramInfos);
			// After applying, the SDT decoded from the producer's SI output for the same 1111
			// argument is stored on the bean, and the result dialog is always shown.
			int result = producer.applySDTInfos(1111);
			
			bean.setSdtActualTable(producer.decoderSdtAnalysis(producer.getSiOut(1111).getSdta()));
			setResult(result);
		}	
	}
	
	public void refreshInputInfo()
	{
		TM3001MuxInfoBean bean = inputPane.getMuxInfoBean();
		if (bean != null) 
		{
			TM3001ContentBeanProducer producer = bean.getProducer();
			producer.refreshInputInfo();
		}
	}
	
	public void refreshMuxOutInfo()
	{
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) 
		{
			TM3001ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxInfo();
		}
	}
	
	public void pidFilterAction() 
	{
		// Opens the PID filter table over the main frame, preloaded with the pane's current filter
		// PIDs.
		PidFilterTablePane pidFilterTablePane = new PidFilterTablePane(AgentsMgrUIFrame2.mainFrame);
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		pidFilterTablePane.setFilterPids(filterPids);
		pidFilterTablePane.setVisible();
	}
	
	private void applyInputSource1() 
	{
		TM3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) 
		{
			TM3001ContentBeanProducer producer = bean.getProducer();
			int multiplexer = pane.getMultiplexer();
			int mxMainChannel = pane.getMXMainChannel();
			int result = producer.applyInputSource(multiplexer,mxMainChannel);
			if (result != 0) 
			{
				setResult(result);
			}
		}
	}
	
	/**
	 * Returns true only if each output program has an input program with the same channel and old
	 * program number. Example: outputs (1,5) and (2,9) against inputs (1,5) and (2,7) fail at
	 * (2,9), whose names stay in the fields. No outputs gives true and leaves the fields
	 * unchanged; outputs with an empty input list give false.
	 */
	private boolean getFlag()
	{
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

		// 判断是否可以下发
		boolean muxFlag = true;
		for (ProgramListBean outProgramInfo : outProgramInfos) 
		{
			muxFlag = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			// The names are overwritten for each program checked, so after the break they describe
			// the unmatched one.
			outServiceName = outProgramInfo.getService_name();
			outChannelName = TM3001ChannelMapping.getInstance().getChannelString(outChannel);
			for (ProgramListBean inProgramInfo : inProgramInfos) 
			{
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) 
				{
					muxFlag = true;
					break;
				} 
				else 
				{
					muxFlag = false;
				}
			}
			if (!muxFlag) 
			{
				break;
			}
		}
		return muxFlag;
	}
	
	/**
	 * Shows a modal progress dialog from 0 to 100 driven by the Progress stepper, which gets the
	 * dialog, bar and num and runs every 1000 ms after a 500 ms delay. The timer starts before
	 * setVisible because a modal dialog blocks this call until it closes; the close button does
	 * nothing, so closing is left to code that holds the dialog.
	 */
	private void proccess(int num) 
	{
		Progress progressBar = new Progress();
		Timer timer = new Timer();
		final JProgressBar progress;
		progress = new JProgressBar(0, 100);
		progress.setStringPainted(true);
		// determinate mode
		progress.setIndeterminate(false);
		progress.setStringPainted(true);
		
		final JDialog jd = new JDialog(AgentsMgrUIFrame2.mainFrame);
		jd.setLocation(400, 400);
	    jd.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		jd.setTitle("Loading...");

		progressBar.stepper.init(jd, progress,num);
		timer.scheduleAtFixedRate(progressBar.stepper, 500, 1000);//define the period

		Container contentPane = jd.getContentPane();
		contentPane.setLayout(new GridLayout(1, 1));
		contentPane.add(progress);
		jd.setResizable(false);
		jd.setSize(220, 45);
		jd.toFront();
		jd.setModal(true);
		jd.setVisible(true);	
	}
	
	/**
	 * Maps producer codes to messages; a code without a branch, such as -1, shows no dialog.
	 */
	private void setResult(int result)
	{
		if (result == 0) 
		{
			MyOptionPane.showMessageDialog(pane,languageSet.getLanProperty("Submit Successfully"));
		} 
		else if (3 == result) 
		{
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (1 == result) 
		{
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (2 == result) 
		{
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (15 == result) 
		{
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Tuner_T Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (11 == result) 
		{
			MyOptionPane.showMessageDialog(pane, 
					languageSet.getLanProperty("TunerIFError"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if (12 == result) 
		{
			MyOptionPane.showMessageDialog(pane, 
					languageSet.getLanProperty("Tuner_C QAM SR Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (13 == result) 
		{
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Tuner_C QAM SR Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
		else if (14 == result) 
		{
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Tuner_C QAM RF Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
