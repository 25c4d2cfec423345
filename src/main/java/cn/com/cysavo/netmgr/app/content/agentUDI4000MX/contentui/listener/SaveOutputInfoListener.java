/*
 * Saves the whole UDI4000MX configuration to a file, started from the output mux pane. saveFile
 * reads the values of this pane and of five other panes, which it reaches through the shared bean
 * producer. It hands each set of values to the producer's matching ForFile setter, in a fixed
 * order. It stops with a message dialog at the first setter that returns anything other than
 * "success". Only when every section passes does it build a file manager tagged "output" and pass
 * it, with this pane, to the inherited chooseFile.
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

public class SaveOutputInfoListener extends SaveListener {

	/**
	 * Pane this listener is built for; its bean yields the producer, and its getters supply the
	 * mux-out section.
	 */
	private AgentUDI4000MXOutputMuxInfoPane pane = null;

	public SaveOutputInfoListener(AgentUDI4000MXOutputMuxInfoPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// Every other pane is reached through the beans this producer holds, so this must be the
		// producer shared by all six panes.
		AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer) this.pane
				.getOutMuxInfoBean().getProducer();
		String info = producer.setMuxOutInfoToBeanForFile(
				this.pane.getOutAsi1MuxBitRate(),
				this.pane.getOutAsi1PacketFormat(), this.pane.getOutAsi1TsId(),
				this.pane.getOutAsi1OriginalNetworkId(),
				this.pane.getOutAsi1Overflow(), this.pane.getOutAsi2Source());
		// Setters report problems as text. The first message other than "success" is shown, and
		// the save ends before any file manager is made or file is chosen.
		if (!info.equals("success")) {
			JOptionPane.showMessageDialog(null, info);
			return;
		}

		// getUi gives back the pane bound to that bean; the cast throws ClassCastException if the
		// bean holds another pane type.
		AgentUDI4000MXBasicInfoPane basicPane = (AgentUDI4000MXBasicInfoPane) producer
				.getSystemInfoBean().getUi();
		info = producer.setSystemInfoToBeanForFile(basicPane.getUnitName(),
				basicPane.getGateway(), basicPane.getDeviceIP(),
				basicPane.getSubnetMask(), basicPane.getTrapIP());
		if (!info.equals("success")) {
			JOptionPane.showMessageDialog(null, info);
			return;
		}

		AgentUDI4000MXASIInPane asiInPane = (AgentUDI4000MXASIInPane) producer
				.getAsiInInfoBean().getUi();
		info = producer.setAsiInInfoToBeanForFile(asiInPane.getPidInfos(),
				asiInPane.getProgramFilterInfos());
		if (!info.equals("success")) {
			JOptionPane.showMessageDialog(null, info);
			return;
		}

		FilesInInfoPane fileInPane = (FilesInInfoPane) producer
				.getFilesInInfoBean().getUi();
		info = producer.setFilesInInfoToBeanForFile(fileInPane.getCatFilePath(),
				fileInPane.getSdtFolderPath(), fileInPane.getNitFilePath(),
				fileInPane.getGhostFolderPath());
		if (!info.equals("success")) {
			JOptionPane.showMessageDialog(null, info);
			return;
		}

		AgentUDI4000MXIPInPane ipInPane = (AgentUDI4000MXIPInPane) producer
				.getIpInInfoBean().getUi();
		info = producer.setIpInInfoToBeanForFile(ipInPane.getIn_streamIP(),
				ipInPane.getIn_streamNetmask(), ipInPane.getIn_streamGateway(),
				ipInPane.getIn_multicastIP(), ipInPane.getIn_multicastUDPPort(),
				ipInPane.getIn_protocol(), ipInPane.getTSPreference(),
				ipInPane.getPidInfos(), ipInPane.getProgramFilterInfos());
		if (!info.equals("success")) {
			JOptionPane.showMessageDialog(null, info);
			return;
		}

		AgentUDI4000MXQPSKInPane qpskInPane = (AgentUDI4000MXQPSKInPane) producer
				.getQpskInInfoBean().getUi();
		info = producer.setQpskInInfoToBeanForFile(
				qpskInPane.getS_lnbFrequency(), qpskInPane.getS_satFrequency(),
				qpskInPane.getS_symbolRate(), qpskInPane.getS_lnbVoltage(),
				qpskInPane.getS_lnb22KHz(), qpskInPane.getTsPreference(),
				qpskInPane.getPidInfos(), qpskInPane.getProgramFilterInfos());
		if (!info.equals("success")) {
			JOptionPane.showMessageDialog(null, info);
			return;
		}

		// Reached only after all six sections return "success"; the manager gets the shared
		// producer and the tag "output".
		Agent4000MXFileManager mgr = new Agent4000MXFileManager(producer,
				"output");
		chooseFile(mgr, this.pane);
		logger.info("Save UDI4000MX Info");
	}
}
