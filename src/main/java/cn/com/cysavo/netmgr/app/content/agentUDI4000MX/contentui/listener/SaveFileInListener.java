/*
 * Collects the full UDI4000MX configuration into one shared producer when a save is triggered from
 * the file input pane. saveFile first writes this pane's CAT file, SDT folder, NIT file and ghost
 * folder paths. It then writes the system, ASI input, IP input, TS mux output and QPSK input
 * settings, fetching each of those panes from the producer's beans through getUi casts. Any setter
 * status other than "success" is shown in a dialog and the save stops at that point. Otherwise a
 * file manager tagged "file" goes to the inherited chooseFile.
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

public class SaveFileInListener extends SaveListener {

	private FilesInInfoPane pane = null;

	public SaveFileInListener(FilesInInfoPane pane) {
		this.pane = pane;
	}

	/**
	 * The producer is reached through this pane's file input bean, and all later steps read the
	 * other panes from it.
	 */
	@Override
	public void saveFile() {
		// 将文件输入相关信息保存到内容对象中
		AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer) pane.getFilesInInfoBean()
				.getProducer();
		String flag = producer.setFilesInInfoToBeanForFile(pane.getCatFilePath(), pane.getSdtFolderPath(),
				pane.getNitFilePath(), pane.getGhostFolderPath());
		// The producer reports path problems as a returned string rather than an exception.
		// Anything but "success" is displayed and ends the save.
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}
		// 将系统信息保存到内容对象中
		AgentUDI4000MXBasicInfoPane systemInfoPane = (AgentUDI4000MXBasicInfoPane) producer.getSystemInfoBean()
				.getUi();
		flag = producer.setSystemInfoToBeanForFile(systemInfoPane.getUnitName(), systemInfoPane.getGateway(),
				systemInfoPane.getDeviceIP(), systemInfoPane.getSubnetMask(), systemInfoPane.getTrapIP());
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}
		// 将ASIIN信息保存到内容对象中
		AgentUDI4000MXASIInPane asiInPane = (AgentUDI4000MXASIInPane) producer.getAsiInInfoBean().getUi();
		flag = producer.setAsiInInfoToBeanForFile(asiInPane.getPidInfos(), asiInPane.getProgramFilterInfos());
		if (!flag.equals("success")) {
			JOptionPane.showMessageDialog(null, flag);
			return;
		}
		// 将IP输入信息保存到内容对象中
		AgentUDI4000MXIPInPane ipInPane = (AgentUDI4000MXIPInPane) producer.getIpInInfoBean().getUi();
		// The IP setter takes nine values from the IP pane, including its own PID and program
		// filter lists.
		flag = producer.setIpInInfoToBeanForFile(ipInPane.getIn_streamIP(), ipInPane.getIn_streamNetmask(),
				ipInPane.getIn_streamGateway(), ipInPane.getIn_multicastIP(), ipInPane.getIn_multicastUDPPort(),
				ipInPane.getIn_protocol(), ipInPane.getTSPreference(), ipInPane.getPidInfos(),
				ipInPane.getProgramFilterInfos());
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
		Agent4000MXFileManager fm = new Agent4000MXFileManager(producer, "file");
		// This point is reached only once all six sections are accepted. The file manager gets the
		// "file" tag and this pane is passed along.
		super.chooseFile(fm, pane);

		// Logged after chooseFile returns without throwing.
		logger.info("Save UDI4000MX Info");

	}

}
