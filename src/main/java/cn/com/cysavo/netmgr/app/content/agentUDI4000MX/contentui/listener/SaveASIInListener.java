/*
 * Collects the full UDI4000MX configuration from every pane into one shared producer when a save
 * is triggered from the ASI input pane. saveFile writes this pane's PID and program filter lists
 * first, then the system, file input, IP input, TS mux output and QPSK input settings. It reaches
 * those other panes through the producer's beans and their getUi results. Each producer setter
 * returns a status string, and any value other than "success" is shown to the user and stops the
 * save. Only when all six sections pass does it build a file manager tagged "asi" and hand it to
 * the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXASIInPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXBasicInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXIPInPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXOutputMuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXQPSKInPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.FilesInInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave.Agent4000MXFileManager;

import javax.swing.JOptionPane;

public class SaveASIInListener extends SaveListener {

	private AgentUDI4000MXASIInPane pane = null;

	public SaveASIInListener(AgentUDI4000MXASIInPane pane) {
		this.pane = pane;
	}

	/**
	 * The producer taken from this pane's bean is the single object that every later step writes
	 * into. The other five panes are not held by this listener and are found through that
	 * producer.
	 */
	@Override
	public void saveFile() {
		// 将ASIIN信息保存到内容对象中
		AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer) pane.getAsiInInfoBean()
				.getProducer();
		String flag = producer.setAsiInInfoToBeanForFile(pane.getPidInfos(), pane.getProgramFilterInfos());
		// Only the exact text "success" lets the save go on. Any other returned string is shown as
		// the message in a dialog with no parent window. For example, a rejected PID list ends the
		// save before the system pane is even read.
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}
		// 将系统信息保存到内容对象中
		AgentUDI4000MXBasicInfoPane systemInfoPane = (AgentUDI4000MXBasicInfoPane) producer.getSystemInfoBean()
				.getUi();
		// The system pane is found by casting its bean's getUi result, so a UI of another type
		// throws ClassCastException and ends the save.
		flag = producer.setSystemInfoToBeanForFile(systemInfoPane.getUnitName(), systemInfoPane.getGateway(),
				systemInfoPane.getDeviceIP(), systemInfoPane.getSubnetMask(), systemInfoPane.getTrapIP());
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}
		// 将文件输入相关信息保存到内容对象中
		FilesInInfoPane filesInPane = (FilesInInfoPane) producer.getFilesInInfoBean().getUi();
		flag = producer.setFilesInInfoToBeanForFile(filesInPane.getCatFilePath(), filesInPane.getSdtFolderPath(),
				filesInPane.getNitFilePath(), filesInPane.getGhostFolderPath());
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}
		// 将IP输入信息保存到内容对象中
		AgentUDI4000MXIPInPane ipInInfoPane = (AgentUDI4000MXIPInPane) producer.getIpInInfoBean().getUi();
		flag = producer.setIpInInfoToBeanForFile(ipInInfoPane.getIn_streamIP(), ipInInfoPane.getIn_streamNetmask(),
				ipInInfoPane.getIn_streamGateway(), ipInInfoPane.getIn_multicastIP(),
				ipInInfoPane.getIn_multicastUDPPort(), ipInInfoPane.getIn_protocol(), ipInInfoPane.getTSPreference(),
				ipInInfoPane.getPidInfos(), ipInInfoPane.getProgramFilterInfos());
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}
		// 将TS输出信息保存到内容对象中
		AgentUDI4000MXOutputMuxInfoPane muxOutPut = (AgentUDI4000MXOutputMuxInfoPane) producer.getMuxOutInfoBean()
				.getUi();
		flag = producer.setMuxOutInfoToBeanForFile(muxOutPut.getOutAsi1MuxBitRate(),
				muxOutPut.getOutAsi1PacketFormat(), muxOutPut.getOutAsi1TsId(), muxOutPut.getOutAsi1OriginalNetworkId(),
				muxOutPut.getOutAsi1Overflow(), muxOutPut.getOutAsi2Source());
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}
		// 将QPSKIN输入信息保存到内容对象中
		AgentUDI4000MXQPSKInPane qpskInPane = (AgentUDI4000MXQPSKInPane) producer.getQpskInInfoBean().getUi();
		flag = producer.setQpskInInfoToBeanForFile(qpskInPane.getS_lnbFrequency(), qpskInPane.getS_satFrequency(),
				qpskInPane.getS_symbolRate(), qpskInPane.getS_lnbVoltage(), qpskInPane.getS_lnb22KHz(),
				qpskInPane.getTsPreference(), qpskInPane.getPidInfos(), qpskInPane.getProgramFilterInfos());
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}

		// 将对象输出为文件
		Agent4000MXFileManager fm = new Agent4000MXFileManager(producer, "asi");
		// This point is reached only after all six setters returned "success". The "asi" tag and
		// this pane are the only inputs that differ from the other save listeners here.
		super.chooseFile(fm, pane);

		// Logged after chooseFile returns without throwing.
		logger.info("Save UDI4000MX Info");

	}

}
