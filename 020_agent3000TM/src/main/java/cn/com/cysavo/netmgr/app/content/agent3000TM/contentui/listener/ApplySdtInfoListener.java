/*
 * Submits the multiplexer's SDT setup table for the 1112, 1113 and 1114 device types. The click
 * first commits any open cell edit and checks every pair of rows for overlapping new service IDs
 * through the bean's producer. If none overlap, it copies each row's new program number, service
 * name and provider name onto the matching program in the first MuxOutInfo's output list. It then
 * asks the producer to apply the SDT infos and turns the result code into a dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * 复用器SDT设置提交按钮动作监听
 */
public class ApplySdtInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(getClass());
	private TM3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ApplySdtInfoListener(TM3000MuxInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("apply SDT Info");
		JTable table = pane.getSDTSetupTable();
		// Stopping the editor first pushes a half-typed value into the model, so the checks and
		// the copy below see it.
		if(table.isEditing())
			table.getCellEditor().stopCellEditing();
		table.clearSelection();
		int deviceType = pane.getDeviceType();
		// A value of -1, and every device type not listed below, leaves the click with no effect.
		if(deviceType != -1){
			int submitResult = 0;
			switch(deviceType){
			case 1114:
			case 1113:
			case 1112:
				/*
				 * 服务所属商的同步功能:允许上传的时候替换原先复用输出中的
				 * 服务所属商。
				 */
				int pnFlag = 1;
				TM3000MuxInfoBean bean = pane.getMuxInfoBean();
				if(bean != null){
					Sdt2TableModel tableModel = (Sdt2TableModel) table.getModel();
					TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
					// 首先判断节目是否存在冲突，如果存在冲突，则不能提交
					int rowCount = tableModel.getRowCount();
					// Each unordered pair is compared once; with 3 rows the pairs are (0,1), (0,2)
					// and (1,2). Every overlapping pair shows its own warning and clears pnFlag,
					// so a single overlap anywhere blocks the submit.
					for (int i = 0; i < rowCount - 1; i++) {
						for (int j = i + 1; j < rowCount; j++) {
							Object o1 = tableModel.getNewPn(i);
							Object o2 = tableModel.getNewPn(j);
							String s = producerIF.validateSDTValue(o1, o2);
							if ("new Server ID Overlap".equals(s)) {
								JOptionPane.showMessageDialog(
										AgentsMgrUIFrame2.mainFrame, languageSet
												.getLanProperty("New Server ID Error"),
										languageSet.getLanProperty("Warning"),
										JOptionPane.WARNING_MESSAGE);
								pnFlag = 0;
							}
						}
					}
					if(pnFlag == 1){
						boolean isInsertBAT = pane.insertBAT1();//获取是否BAT表标志由上层提供
						// Only the first MuxOutInfo's program list receives the table's values.
						MuxOutChnProgramInfo muxOutChnProgramInfo = ((MuxOutInfo) bean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo();
						Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
						updateOutProgramInfos(tableModel,outProgramInfos);
						submitResult = producerIF.applySDTInfos(1111, isInsertBAT);
						setResult(submitResult);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Maps the producer's code: 0 reports success, 1, 2 and 19 each show their own warning, and
	 * any other code shows no dialog.
	 */
	private void setResult(int submitResult) {
		if(submitResult == 0){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
		}else if(1 == submitResult){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if(2 == submitResult){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if(19 == submitResult){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Out Sdt Version Number Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}	
	}

	/**
	 * Matches rows to programs by the pair of channel and original program number. The first match
	 * for each row takes that row's values and ends the search, and a row with no match changes
	 * nothing. For example, a row with channel 2 and old number 101 updates only the first program
	 * with channel 2 and old number 101.
	 */
	private void updateOutProgramInfos(Sdt2TableModel tableModel,
			Vector<ProgramListBean> outProgramInfos) {
		int rowCount = tableModel.getRowCount();
		for(int i=0;i<rowCount;i++){
			int source = tableModel.getChannel(i);
			int inPn = tableModel.getOldPn(i);
			for(int j = 0;j < outProgramInfos.size();j++){
				TM3000ProgramListBean programListInfo = (TM3000ProgramListBean)outProgramInfos.get(j);
				int channel = programListInfo.getChannel();
				int oldPn = programListInfo.getOld_programNumber();
				if(source == channel && inPn == oldPn){
					int outPn = tableModel.getNewPn(i);
					String serviceName = tableModel.getServiceName(i);
					String serviceProviderName = tableModel.getServiceProviderName(i);
					programListInfo.setNew_programNumber(outPn);
					programListInfo.setService_name(serviceName);
					programListInfo.setService_provider_name(serviceProviderName);
					break;
				}
			}
		}
	}

}
