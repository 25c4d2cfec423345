/*
 * Shows the modulation output of one channel of a DTM2008 device. The constructor stores the
 * shared bean, the parent pane and the channel index. It then builds a channel title pane, plus a
 * status pane and a parameter pane that are both set up for the output mode this channel has in
 * the bean at build time. setModulationOutputInfo later refreshes both subpanes from a
 * ModulationOutputInfo and chooses the QAM or COFDM display by its mode. Lookups of other channels
 * go through the parent pane.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;

import java.util.Vector;

/**
 * @class ModulationOutputInfoPane
 * @type JPanel
 * @title 调制输出
 */
public class ModulationOutputInfoPane extends ModulationOutInfoPane {

	private static final long serialVersionUID = 1L;

	private DTM2008ModulationOutInfoBean modulationOutputInfoBean = null;

	/**
	 * The parent pane that holds the panes of all channels; it is used only to reach the pane of
	 * another channel.
	 */
	private DTM2008ModulationOutInfoPane modulationOutputInfoPane = null;

	private ModulationOutputStatusInfoPane modulationOutputStatusInfoPane = null;
	private ModulationOutputParameterInfoPane modulationOutputParameterInfoPane = null;

	private ChannelTitleInfoPane channelPane;

	/**
	 * Index into the bean's modulation output vector; it picks the entry this pane reads.
	 */
	private int channel;

	public ModulationOutputInfoPane(
			DTM2008ModulationOutInfoPane modulationOutputInfoPane,
			DTM2008ModulationOutInfoBean modulationOutputInfoBean, int channel) {
		// the base's (int) constructor builds nothing: buildUI below runs once the fields are set
		super(0);
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		this.modulationOutputInfoPane = modulationOutputInfoPane;
		this.channel = channel;
		buildUI();
	}

	@Override
	protected void buildUI() {
		// The title pane is built before the subpanes and is the pane that setChannelName writes
		// to.
		channelPane = new ChannelTitleInfoPane();
		buildModulationOutputPane();
	}

	public void initListener(ModulationOutputInfo modulationOutputInfo) {
		// Both subpanes must already exist, so this only works after the constructor has run
		// buildUI.
		modulationOutputStatusInfoPane.initListener(modulationOutputInfo);
		modulationOutputParameterInfoPane.initListener(modulationOutputInfo);
	}

	private void buildModulationOutputPane() {
		// The mode is read once here; the subpanes keep it even if the bean's mode changes later.
		int modulationOutputMode = getModulationOutputMode();
		modulationOutputStatusInfoPane = new ModulationOutputStatusInfoPane(
				modulationOutputInfoBean, modulationOutputMode, this.channel);
		modulationOutputParameterInfoPane = new ModulationOutputParameterInfoPane(
				modulationOutputInfoBean, modulationOutputMode, this.channel,
				this);
	}

	public int getModulationOutputMode() {
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
				.getModulationOutputInfos();
		// elementAt throws ArrayIndexOutOfBoundsException when channel is not below the vector's
		// size, for example channel 2 with two entries.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
				.elementAt(this.channel);
		int modulationOutputMode = modulationOutputInfo.getOutputMode();
		return modulationOutputMode;
	}

	public ModulationOutputParameterInfoPane getModulationOutputParameterInfoPane() {
		return modulationOutputParameterInfoPane;
	}

	public ModulationOutputStatusInfoPane getModulationStatusOutputInfoPane() {
		return this.modulationOutputStatusInfoPane;
	}

	public ChannelTitleInfoPane getChannelPane() {
		return channelPane;
	}

	public void setChannelName(String channelName) {
		this.channelPane.setChannelName(channelName);
	}

	public void setModulationOutputInfo(
			ModulationOutputInfo modulationOutputInfo) {
		// Parameter items are filled for every mode before the mode-specific display, so a mode
		// other than 0 or 1 still updates the item list but shows no QAM or COFDM values.
		modulationOutputParameterInfoPane
				.fillModulationOutputItems(modulationOutputInfo);

		int modulationMode = modulationOutputInfo.getOutputMode();

		// 0 = QAM, 1 = COFDM
		switch (modulationMode) {
		case 0:
			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			setQamOutputInfo(qamOutputInfo);
			break;
		case 1:
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();
			setCofdmOutputInfo(cofdmOutputInfo);
			break;
		default:
			break;
		}
	}

	private void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		modulationOutputStatusInfoPane.displayQAMOutputStatus(qamOutputInfo);
		modulationOutputParameterInfoPane
				.displayQAMOutputParameters(qamOutputInfo);
	}

	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		modulationOutputStatusInfoPane.displayCOFDMOutputStatus(cofdmOutputInfo);
		modulationOutputParameterInfoPane.displayCOFDMOutputParameters(cofdmOutputInfo);
	}

	public ModulationOutputParameterInfoPane getModulationOutputParameterInfoPaneBy(int channel) {
		// Asks the parent for the pane of the given channel, which may be this pane or the pane of
		// another channel, and returns that pane's parameter pane.
		ModulationOutputInfoPane modulationOutputInfoPane=this.modulationOutputInfoPane.getModulationOutputInfoPaneBy(channel);
		return modulationOutputInfoPane.getModulationOutputParameterInfoPane();
	}
}
