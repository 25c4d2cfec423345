/*
 * Saves the whole UDI4000MX configuration to a file, started from the QPSK input pane. saveFile
 * first pushes this pane's LNB, satellite, symbol rate, TS and filter values into the producer. It
 * then does the same for the system, ASI in, files in, IP in and mux-out panes, each found through
 * the producer's beans. A dialog shows the first setter result that is not "success" and ends the
 * save. Only a full pass builds a file manager tagged "qpsk" and hands it to the inherited
 * chooseFile.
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

public class SaveQPSKInListener extends SaveListener {

	/**
	 * Pane this listener belongs to; it supplies both the producer and the QPSK section, which is
	 * read first.
	 */
	private AgentUDI4000MXQPSKInPane pane = null;

	public SaveQPSKInListener(AgentUDI4000MXQPSKInPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// The producer comes from the QPSK bean. It is then used to reach the beans of the other
		// five sections and, through getUi, their panes.
		AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer) this.pane
				.getQpskInInfoBean().getProducer();
		String info = producer.setQpskInInfoToBeanForFile(pane
				.getS_lnbFrequency(), pane.getS_satFrequency(), pane
				.getS_symbolRate(), pane.getS_lnbVoltage(), pane.getS_lnb22KHz(), pane.getTsPreference(),
				pane.getPidInfos(), pane.getProgramFilterInfos());
		// A result other than "success" is the error text. Showing it and returning leaves the
		// later panes unread and skips the file chooser step.
		if (!info.equals("success")) {
			JOptionPane.showMessageDialog(null, info);
			return;
		}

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

		// Mux-out comes last here, while the output listener sets it first; each listener starts
		// with its own pane and then walks the rest.
		AgentUDI4000MXOutputMuxInfoPane outputPane = (AgentUDI4000MXOutputMuxInfoPane) producer
				.getMuxOutInfoBean().getUi();
		info = producer.setMuxOutInfoToBeanForFile(
				outputPane.getOutAsi1MuxBitRate(), outputPane
						.getOutAsi1PacketFormat(), outputPane.getOutAsi1TsId(),
				outputPane.getOutAsi1OriginalNetworkId(), outputPane
						.getOutAsi1Overflow(), outputPane.getOutAsi2Source());
		if (!info.equals("success")) {
			JOptionPane.showMessageDialog(null, info);
			return;
		}

		// The "qpsk" tag is the only difference from how the output listener builds its file
		// manager.
		Agent4000MXFileManager mgr = new Agent4000MXFileManager(producer, "qpsk");
		chooseFile(mgr, pane);
		logger.info("Save UDI4000MX Info");
	}


}
