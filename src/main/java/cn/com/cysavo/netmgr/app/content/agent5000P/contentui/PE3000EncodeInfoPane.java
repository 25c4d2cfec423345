/*
 * A Swing panel that shows and edits an encoder's settings, with one of two layouts picked by the
 * bean's device type: type 5004 gets the PE3000 builders and type 5005 the PE5000 builders. The
 * constructor builds the controls from the bean's TransEncodeParameter and registers this pane as
 * a property listener on the bean and on its TransEncodeInfo. It then shows the current values,
 * and later property events redraw the state or parameter sections on the Swing event thread. Most
 * settings travel as ints whose high byte is an option count and whose low byte is the chosen
 * code. Fill methods build a combo from the count and keep the high byte, setters select by the
 * low byte, and public getters rebuild the int from the selection, returning -1 or null for a
 * disabled control.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.LockStatusPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.PE3000EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.EncodeInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * One object serves as the listener for the buttons, for the property events from the bean and its
 * TransEncodeInfo, and for item events from the audio channel combo, so each handler first checks
 * the event source.
 */
public class PE3000EncodeInfoPane extends JPanel implements ActionListener,
		PropertyChangeListener, ItemListener
 {

	private static final long serialVersionUID = 1L;

	/**
	 * Which combos exist depends on the device type. Type 5004 builds input program, GOP,
	 * resolution, aspect ratio, layer, sample, channel, bit rate, AES group and package length.
	 * Type 5005 builds input program, video mode, out channel, rate control, aspect ratio, format,
	 * channel, bit rate and emb group. The protocol, TPPU and TOS combos exist only after
	 * buildOutIpInfoCommonPane runs.
	 */
	private JComboBox jcbInputProgram, jcbVideoGop, jcbVideoResolution,
			jcbVideoMode, jcbVideoRateCtl, jcbVideoAspectRatio, jcbOutChannel,
			jcbAudioLayer, jcbAudioSample, jcbAudioChannel, jcbAudioBitRate,
			jcbAudioFormat, jcbAudioAesGroup, jcbAudioEmbGroup,
			jcbOutputPackageLength, jcbOutProtocol, jcbOutTppu, jcbOutTos;

	/**
	 * Type 5004 builds the GOP size field, and type 5005 builds the video bit rate and PCR PID
	 * fields. Both types build the encode-out bit rate, program number, PMT, video and audio PID,
	 * and TS ID fields. jnfOutTtl is created only by buildOutIpInfoCommonPane.
	 */
	private JNumberField jnfVideoGopSize, jnfVideoBitRate, jnfEncodeOutBitRate,
			jnfOutputProgramNumber, jnfOutputPmtPid, jnfOutputPcrPid,
			jnfOutputVideoPid, jnfOutputAudioPid, jnfOutputTsId, jnfOutTtl;

	/**
	 * The valid and total bit rate fields are read-only and show Mbps values from
	 * setEncodeStateInfo. The provider name field is built only in the PE5000 output pane.
	 */
	private JTextField jtfEncodeValidBitRate, jtfEncodeTotalBitRate,
			jtfOutputServiceName, jtfOutputProviderName;

	/**
	 * These address fields are created only in buildOutIpInfoCommonPane, which the device-type
	 * builders used by buildUI do not call.
	 */
	protected JIpAddressField jifOutStreamIp, jifOutStreamNetmask,
			jifOutStreamGateway, jifOutStreamCastIp;

	/**
	 * Of these, buildOutIpInfoCommonPane creates jmfOutGatewayMac, which it makes read-only.
	 */
	protected JMacAddressField jmfOutGateHighMac, jmfOutGateLowMac,
			jmfOutStreamCastMacHigh, jmfOutStreamCastMacLow, 
			jmfOutStreamMac, jmfOutGatewayMac;

	/**
	 * jbApply, jbRefresh, jbLoad and jbSave come from buildButtonPane. jbMultiSet comes from
	 * buildOutMultiPane.
	 */
	private JButton jbApply, jbRefresh, jbLoad, jbSave, jbMultiSet;

	/**
	 * High-byte flags for the IP output combos. getOutProtocol ORs the selected code into
	 * outProtocolFlag, so with the initial 0, index 0 gives 0 and index 1 gives 1.
	 */
	protected int outProtocolFlag = 0, outTppuFlag = 0, outTosFlag = 0;

	/**
	 * Created by whichever state pane is built. setEncodeLock switches its name between lockName
	 * and unlockName and its status between true and false.
	 */
	private LockStatusPane encodeLockStatusPane;

	/**
	 * Gives the localized text for most labels and titled borders. The four bottom button captions
	 * and the package length label are plain strings.
	 */
	private PropertySet languageSet = null;

	private PE3000EncodeInfoBean encodeInfoBean = null;

	/**
	 * Created in initListener with this pane. actionPerformed forwards the Apply and Refresh
	 * clicks to it.
	 */
	private EncodeInfoHandle encodeInfoHandle = null;

	private String unlockName = "unlock", lockName = "lock";

	/**
	 * For type 5004, an audio bit rate code is its position in this array. Channel codes 0 to 2
	 * list entries 1 to 5 (64K to 384K), and channel code 3 lists entries 0 to 3 (32K to 192K). So
	 * code 3 is 192K under either list.
	 */
	private String[] audioBitRateArray = { "32K", "64K", "128K", "192K",
			"256K", "384K" };

	/**
	 * curAudioChannel holds the full channel value last applied or chosen, and itemStateChanged
	 * compares against it to skip needless refills. curAudioBitRate holds the low-byte bit rate
	 * code that setAudioBitRate last received, which is reselected after a channel change.
	 */
	private int curAudioChannel = -1, curAudioBitRate = -1;

	/**
	 * Each field keeps the high byte, the option count, that the matching fill method last saw.
	 * The getters OR the selected code into it so that the value handed back keeps the count byte
	 * the device reported. For example, a stored GOP value of 0x0402 leaves 0x0400 here.
	 */
	private int videoGopPreFlag = 0x0000, videoResolutionPreFlag = 0x0000,
			videoModePreFlag = 0x0000, audioLayerPreFlag = 0x0000,
			audioSamplePreFlag = 0x0000, audioChannelPreFlag = 0x0000,
			audioBitRatePreFlag = 0x0000, audioSdiEmbPreFlag = 0x0000,
			videoRateCtlPreFlag = 0x0000, videoAspectRatioPreFlag = 0x0000,
			audioFormatPreFlag = 0x0000, outputPackageLengthPreFlag = 0x0000,
			outChannelPreFlag = 0x0000;
	
	/**
	 * Copied from the bean before buildUI runs, because every builder, setter and several getters
	 * switch on it. Values other than 5004 and 5005 make the build methods return null.
	 */
	private int deviceType;	

	/**
	 * Only looks up the PropertySet instance. No controls, bean or handle are created, so the
	 * getters and setters need the bean constructor to have run.
	 */
	public PE3000EncodeInfoPane() {
		languageSet = PropertySet.getInstance();
	}

	/**
	 * The steps must run in this order. The controls have to exist before the bean gets the UI and
	 * before listeners are attached to the buttons and the channel combo, and the values are shown
	 * last so the item listener is already active.
	 */
	public PE3000EncodeInfoPane(PE3000EncodeInfoBean encodeInfoBean) {
		this();
		this.encodeInfoBean = encodeInfoBean;
		// deviceType must be set before buildUI, since buildCenterPane and all the sub-builders
		// branch on it.
		deviceType = encodeInfoBean.getDeviceType();
		buildUI();
		encodeInfoBean.setUI(this);
		// Listeners are added after buildUI, so the combo fills done during the build raise no
		// itemStateChanged while encodeInfoHandle is still null.
		initListener();
		// Shows the bean's current TransEncodeInfo at once, without waiting for a property event.
		displayValues();
	}

	/**
	 * Places the device-specific encoder pane in the center and the four action buttons in the
	 * south.
	 */
	private void buildUI() {
		setLayout(new BorderLayout());

		// Null for a device type other than 5004 or 5005.
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Wraps the IP output pane in a CardLayout panel holding a single card under a fixed key, so
	 * further output cards could be keyed alongside it.
	 */
	protected JPanel buildEncodeOutCenterPane() {
		final String card1Key = "card with ip out pane";

		JPanel ipOutPane = buildIpOutPane();

		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());

		pane.add(ipOutPane, card1Key);

		return pane;
	}

	/**
	 * Stacks three rows that each span six grid columns: the common IP settings, the multicast
	 * row, and a blank 400×130 label that reserves height below them.
	 */
	protected JPanel buildIpOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel outIpCommonPane = buildOutIpInfoCommonPane();
		c.gridwidth = 6;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(outIpCommonPane, c);

		JPanel outMultiPane = buildOutMultiPane();
		c.gridwidth = 6;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(outMultiPane, c);

		JPanel pane1 = new JPanel();
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(400, 130));
		pane1.add(label);

		c.gridwidth = 6;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(pane1, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("IP Output")));
		return pane;
	}

	/**
	 * Builds a four-row grid. Labels sit in columns 0 and 2, combos and the TTL field in column 1,
	 * and address fields span columns 3 and 4. gridwidth is reset to 1 before each label because
	 * one GridBagConstraints object is reused for every cell.
	 */
	protected JPanel buildOutIpInfoCommonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlOutProtocol = new JLabel(languageSet
				.getLanProperty("Protocol"), SwingConstants.LEFT);
		jlOutProtocol.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutProtocol, c);

		jcbOutProtocol = new JComboBox();
		jcbOutProtocol.setPreferredSize(new Dimension(150, 20));
		// Index 0 (UDP) and index 1 (RTP) are turned into codes by getOutProtocol.
		jcbOutProtocol.addItem("UDP");
		jcbOutProtocol.addItem("RTP");
		c.gridx = 1;
		pane.add(jcbOutProtocol, c);

		JLabel jlOutStreamIp = new JLabel(languageSet
				.getLanProperty("Stream IP"), SwingConstants.LEFT);
		jlOutStreamIp.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamIp, c);

		jifOutStreamIp = new JIpAddressField();
		jifOutStreamIp.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamIp, c);

		JLabel jlOutTppu = new JLabel(languageSet
				.getLanProperty("TS Pkts Per UDP"), SwingConstants.LEFT);
		jlOutTppu.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutTppu, c);

		// Offers one to seven TS packets per UDP datagram. No getter in this class turns the
		// selection into a code.
		jcbOutTppu = new JComboBox();
		jcbOutTppu.setPreferredSize(new Dimension(150, 20));
		jcbOutTppu.addItem("1");
		jcbOutTppu.addItem("2");
		jcbOutTppu.addItem("3");
		jcbOutTppu.addItem("4");
		jcbOutTppu.addItem("5");
		jcbOutTppu.addItem("6");
		jcbOutTppu.addItem("7");
		c.gridx = 1;
		pane.add(jcbOutTppu, c);

		JLabel jlOutStreamNetmask = new JLabel(languageSet
				.getLanProperty("Stream Netmask"), SwingConstants.LEFT);
		jlOutStreamNetmask.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jlOutStreamNetmask, c);

		jifOutStreamNetmask = new JIpAddressField();
		jifOutStreamNetmask.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamNetmask, c);

		JLabel jlOutTos = new JLabel(languageSet
				.getLanProperty("Type Of Service"), SwingConstants.LEFT);
		jlOutTos.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutTos, c);

		jcbOutTos = new JComboBox();
		jcbOutTos.setPreferredSize(new Dimension(150, 20));
		jcbOutTos.addItem("Normal");
		jcbOutTos.addItem("MIN DELAY");
		jcbOutTos.addItem("MAX THROUGHPUT");
		jcbOutTos.addItem("MAX RELIABILITY");
		jcbOutTos.addItem("MIN MONETARY COST");
		c.gridx = 1;
		pane.add(jcbOutTos, c);

		JLabel jlOutStreamGateway = new JLabel(languageSet
				.getLanProperty("Stream Gateway"), SwingConstants.LEFT);
		jlOutStreamGateway.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutStreamGateway, c);

		jifOutStreamGateway = new JIpAddressField();
		jifOutStreamGateway.setPreferredSize(new Dimension(238, 20));
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jifOutStreamGateway, c);

		JLabel jlOutTtl = new JLabel(languageSet
				.getLanProperty("Time To Live"), SwingConstants.LEFT);
		jlOutTtl.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutTtl, c);

		// The tooltip gives the allowed TTL range of 0 to 255. getOutTimeToLive returns the
		// trimmed text.
		jnfOutTtl = new JNumberField(3, 0, 255);
		jnfOutTtl.setPreferredSize(new Dimension(150, 20));
		jnfOutTtl.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfOutTtl, c);

		JLabel jlOutGatewayMacAddress = new JLabel(languageSet
				.getLanProperty("Gateway MAC Address"), SwingConstants.LEFT);
		jlOutGatewayMacAddress.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jlOutGatewayMacAddress, c);

		jmfOutGatewayMac = new JMacAddressField();
		jmfOutGatewayMac.setPreferredSize(new Dimension(238, 20));
		// Read-only display of the gateway MAC address.
		jmfOutGatewayMac.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 3;
		pane.add(jmfOutGatewayMac, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	protected JPanel buildOutMultiPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// BOTH is a static GridBagConstraints constant, read here through the instance.
		c.fill = c.BOTH;

		JLabel jlMulticastSet = new JLabel(languageSet
				.getLanProperty("Multicast"), SwingConstants.LEFT);
		jlMulticastSet.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMulticastSet, c);

		jbMultiSet = new JButton(languageSet.getLanProperty("Set"));
		c.gridx = 1;
		pane.add(jbMultiSet, c);

		// A blank 465-pixel label pushes the label and the Set button to the left of the row.
		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(465, 20));
		c.gridx = 2;
		pane.add(temp, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	/**
	 * Registers on the bean for transEncodeInfo replacements and on its current TransEncodeInfo
	 * for state updates. jbLoad and jbSave receive listeners, but actionPerformed takes no action
	 * for them.
	 */
	private void initListener() {
		encodeInfoBean.addPropertyChangeListener(this);
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		transEncodeInfo.addPropertyChangeListener(this);

		encodeInfoHandle = new EncodeInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		// Only the channel combo gets an item listener, because the list of valid audio bit rates
		// depends on the selected channel.
		jcbAudioChannel.addItemListener(this);
	}

	/**
	 * Does nothing when the no-argument constructor left the bean null. Any exception during
	 * display is printed rather than thrown.
	 */
	private void displayValues() {
		if (encodeInfoBean == null) {
			return;
		}
		try {
			TransEncodeInfo transEncodeInfo = encodeInfoBean
					.getTransEncodeInfo();
			displayEncodeValues(transEncodeInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type 5004 gets the PE3000 layout and type 5005 the PE5000 layout. Any other type gets null.
	 */
	private JPanel buildCenterPane() {
		switch(deviceType){
		case 5004:
			return buildPE3000CenterPane();
		case 5005:
			return buildPE5000CenterPane();
		default:
			return null;
		}
	}
	
	/**
	 * Places six sections in one column, rows 0 to 5: state, input program, video, audio,
	 * encode-out bit rate and output.
	 */
	private JPanel buildPE3000CenterPane(){
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		JPanel encodeStatePane = null;
		encodeStatePane = buildEncodeStatePane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(encodeStatePane, c);
		
		JPanel encodeProgramPane = buildEncodeProgramPane();
		c.gridy = 1;
		pane.add(encodeProgramPane, c);

		JPanel videoInfoPane = buildVideoInfoPane();
		c.gridy = 2;
		pane.add(videoInfoPane, c);

		JPanel audioInfoPane = buildAudioInfoPane();
		c.gridy = 3;
		pane.add(audioInfoPane, c);
		
		JPanel encodeOutBitRatePane = buildEncodeOutBitRateInfoPane();
		c.gridy = 4;
		pane.add(encodeOutBitRatePane, c);

		JPanel outputPane = buildOutputInfoPane();
		c.gridy = 5;
		pane.add(outputPane, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Encoder")));

		return pane;
	}

	/**
	 * The PE5000 layout has no separate input program row, since its state pane holds that combo.
	 * It adds an out channel row and puts video and audio side by side, for five rows in total.
	 */
	private JPanel buildPE5000CenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		JPanel encodeStatePane = null;
		encodeStatePane = buildEncodeStatePane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(encodeStatePane, c);
		
		//encode out_channel_setting for pe5000
		JPanel encodeOutChannelpane = buildOutChannelPane();
		c.gridy = 1;
		pane.add(encodeOutChannelpane, c);
		
		// video and audio panes side by side
		JPanel VAInfoPane = new JPanel();
		// LINE_AXIS places the video pane left of the audio pane inside grid row 2.
		VAInfoPane.setLayout(new BoxLayout(VAInfoPane, BoxLayout.LINE_AXIS));
		
		VAInfoPane.add(buildVideoInfoPane());
		VAInfoPane.add(buildAudioInfoPane());
		
		c.gridy = 2;
		pane.add(VAInfoPane, c);
		
		JPanel encodeOutBitRatePane = buildEncodeOutBitRateInfoPane();
		c.gridy = 3;
		pane.add(encodeOutBitRatePane, c);

		JPanel outputPane = buildOutputInfoPane();
		c.gridy = 4;
		pane.add(outputPane, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Encoder")));
		
		return pane;
	}

	/**
	 * Action commands are set, but actionPerformed compares event sources rather than commands.
	 */
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		jbApply = new JButton("Apply");
		jbApply.setActionCommand("apply");
		pane.add(jbApply);

		jbRefresh = new JButton("Refresh");
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);

		jbLoad = new JButton("Load");
		jbLoad.setActionCommand("load");
		pane.add(jbLoad);

		jbSave = new JButton("Save");
		jbSave.setActionCommand("save");
		pane.add(jbSave);

		return pane;
	}

	/**
	 * Type 5004 gets the four-cell state pane. Type 5005 also adds read-only input program and
	 * video format combos to it.
	 */
	private JPanel buildEncodeStatePane() {
		switch(deviceType){
		case 5004:
			return buildPE3000EncodeStatePane();
		case 5005:
			return buildPE5000EncodeStatePane();
		default:
			return null;
		}
	}
	
	/**
	 * Reads the bean's parameter at build time, because the video format list is derived from its
	 * current videoMode value.
	 */
	private JPanel buildPE5000EncodeStatePane(){
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
		.getTransEncodeParameter();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlEncodeStatus = new JLabel(languageSet
				.getLanProperty("Encode Status"), SwingConstants.LEFT);
		jlEncodeStatus.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlEncodeStatus, c);
		
		encodeLockStatusPane = new LockStatusPane();
		// Starts showing the unlocked name and status until setEncodeStateInfo reports a lock.
		encodeLockStatusPane.buildUI(unlockName, 160, 20);
		encodeLockStatusPane.setStatus(false);
		encodeLockStatusPane.setFont(new Font(null, Font.PLAIN, 15));
		c.gridx = 2;
		pane.add(encodeLockStatusPane, c);
		
		JLabel jlEncodeValidBitRate = new JLabel(languageSet
				.getLanProperty("Valid Bit Rate")
				+ "(Mbps)", SwingConstants.LEFT);
		jlEncodeValidBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlEncodeValidBitRate, c);
		
		jtfEncodeValidBitRate = new JTextField();
		jtfEncodeValidBitRate.setPreferredSize(new Dimension(150, 20));
		jtfEncodeValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfEncodeValidBitRate, c);
		
		JLabel jlEncodeTotalBitRate = new JLabel(languageSet
				.getLanProperty("Total Bit Rate")
				+ "(Mbps)", SwingConstants.LEFT);
		jlEncodeTotalBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlEncodeTotalBitRate, c);

		jtfEncodeTotalBitRate = new JTextField();
		jtfEncodeTotalBitRate.setPreferredSize(new Dimension(150, 20));
		jtfEncodeTotalBitRate.setEditable(false);
		c.gridx = 3;
		pane.add(jtfEncodeTotalBitRate, c);
		
		//pe5000 add input program prompt
		JLabel jlInputProgram = new JLabel(languageSet
				.getLanProperty("Input Program"), SwingConstants.LEFT);
		jlInputProgram.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlInputProgram, c);

		jcbInputProgram = new JComboBox();
		jcbInputProgram.setPreferredSize(new Dimension(150, 20));
		// DecoderProgramCellRenderer draws the ProgramListBean that setEncodeInputProgramInfo
		// adds.
		jcbInputProgram.setRenderer(new DecoderProgramCellRenderer());
		// Disabled for type 5005, so the input program is display-only here.
		jcbInputProgram.setEnabled(false);
		c.gridx = 1;
		pane.add(jcbInputProgram, c);
		
		//pe5000 add video format prompt.
		JLabel jlVideoMode = new JLabel(languageSet
				.getLanProperty("Video Format"), SwingConstants.LEFT);		
		jlVideoMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		c.gridy = 2;
		pane.add(jlVideoMode, c);

		jcbVideoMode = new JComboBox();
		jcbVideoMode.setPreferredSize(new Dimension(150, 20));
		fillVideoModeItems(jcbVideoMode, transEncodeParameter.getVideoMode());
		// Video format is display-only for type 5005. getVideoMode still reads its selection,
		// since that method checks only for null and not for enabled.
		jcbVideoMode.setEnabled(false);
		c.gridx = 3;
		c.gridy = 2;
		pane.add(jcbVideoMode, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Status Info")));
		
		return pane;
	}
	
	// high byte of videoMode holds the item count, low byte the selected mode
	private void fillVideoModeItems(JComboBox jcb, int videoMode) {
		String[] items = (String[]) null;

		// A negative videoMode gives an empty list and leaves videoModePreFlag unchanged. Any
		// count other than 10 also gives an empty list, but updates the flag.
		if (videoMode >= 0) {
			int itemsCount = (videoMode & 0xff00) >> 8;
			videoModePreFlag = videoMode & 0xff00;
			
			if(itemsCount == 10) {
				items = new String[] {
						"1920x1080I 29.97",
						"1920x1080I 25",
						"1440x1080I 29.97",
						"1440x1080I 25",
						"1280x720P 59.94",
						"1280x720P 50",
						"720x480I  29.97",
						"720x576I  25",
						"unknown Mode",
						 "Auto" 
				};
			} else {
				items = new String[] {};
			}	
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}
	
	/**
	 * This reads jcbVideoMode. The video mode combo is built only for 5005, so other device types
	 * get -1.
	 */
	public int getVideoMode() {
		if (jcbVideoMode == null) {
			return -1;
		}
		int selIndex = jcbVideoMode.getSelectedIndex();

		// Index n from 0 to 9 returns the high byte ORed with n. For example, flag 0x0A00 with
		// index 4 gives 0x0A04. No selection (-1) gives -1.
		switch (selIndex) {
		case 0:
			return videoModePreFlag;
		case 1:
			return (videoModePreFlag | 1);
		case 2:
			return (videoModePreFlag | 2);
		case 3:
			return (videoModePreFlag | 3);
		case 4:
			return (videoModePreFlag | 4);
		case 5:
			return (videoModePreFlag | 5);
		case 6:
			return (videoModePreFlag | 6);
		case 7:
			return (videoModePreFlag | 7);
		case 8:
			return (videoModePreFlag | 8);
		case 9:
			return (videoModePreFlag | 9);			
		default:
			return -1;
		}
	}
	
	/**
	 * Selects the index equal to the low byte. It neither disables nor re-enables the combo: -1
	 * masks to 255, matches no case, and leaves the selection as it was.
	 */
	private void setVideoMode(int videoMode){
		videoMode &= 0x00ff;
		switch(videoMode){
		case 0:
			jcbVideoMode.setSelectedIndex(0);
			break;
		case 1:
			jcbVideoMode.setSelectedIndex(1);
			break;	
		case 2:
			jcbVideoMode.setSelectedIndex(2);
			break;	
		case 3:
			jcbVideoMode.setSelectedIndex(3);
			break;	
		case 4:
			jcbVideoMode.setSelectedIndex(4);
			break;
		case 5:
			jcbVideoMode.setSelectedIndex(5);
			break;
		case 6:
			jcbVideoMode.setSelectedIndex(6);
			break;	
		case 7:
			jcbVideoMode.setSelectedIndex(7);
			break;	
		case 8:
			jcbVideoMode.setSelectedIndex(8);
			break;
		case 9:
			jcbVideoMode.setSelectedIndex(9);
			break;					
		}
	}
	
	/**
	 * The same grid as the PE5000 state pane, without the input program and video format row.
	 */
	private JPanel buildPE3000EncodeStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlEncodeStatus = new JLabel(languageSet
				.getLanProperty("Encode Status"), SwingConstants.LEFT);
		jlEncodeStatus.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlEncodeStatus, c);

		encodeLockStatusPane = new LockStatusPane();
		encodeLockStatusPane.buildUI(unlockName, 160, 20);
		encodeLockStatusPane.setStatus(false);
		encodeLockStatusPane.setFont(new Font(null, Font.PLAIN, 15));
		c.gridx = 2;
		pane.add(encodeLockStatusPane, c);

		JLabel jlEncodeValidBitRate = new JLabel(languageSet
				.getLanProperty("Valid Bit Rate")
				+ "(Mbps)", SwingConstants.LEFT);
		jlEncodeValidBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlEncodeValidBitRate, c);

		jtfEncodeValidBitRate = new JTextField();
		jtfEncodeValidBitRate.setPreferredSize(new Dimension(150, 20));
		jtfEncodeValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfEncodeValidBitRate, c);

		JLabel jlEncodeTotalBitRate = new JLabel(languageSet
				.getLanProperty("Total Bit Rate")
				+ "(Mbps)", SwingConstants.LEFT);
		jlEncodeTotalBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlEncodeTotalBitRate, c);

		jtfEncodeTotalBitRate = new JTextField();
		jtfEncodeTotalBitRate.setPreferredSize(new Dimension(150, 20));
		jtfEncodeTotalBitRate.setEditable(false);
		c.gridx = 3;
		pane.add(jtfEncodeTotalBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Status Info")));

		return pane;
	}

	/**
	 * For type 5004 the input program combo sits in its own pane and stays enabled.
	 */
	private JPanel buildEncodeProgramPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlInputProgram = new JLabel(languageSet
				.getLanProperty("Input Program"), SwingConstants.LEFT);
		jlInputProgram.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputProgram, c);

		jcbInputProgram = new JComboBox();
		jcbInputProgram.setPreferredSize(new Dimension(180, 20));
		jcbInputProgram.setRenderer(new DecoderProgramCellRenderer());
		c.gridx = 1;
		pane.add(jcbInputProgram, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}

	// out channel setting, PE5000 only
	private JPanel buildOutChannelPane() {
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlOutChannel = new JLabel(languageSet
				.getLanProperty("Out Channel Setting"), SwingConstants.LEFT);
		jlOutChannel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutChannel, c);

		jcbOutChannel = new JComboBox();
		jcbOutChannel.setPreferredSize(new Dimension(180, 20));
		// Filled from the bean's outChannel at build time. A count byte of 2 gives the encoder-out
		// and mux-out items.
		fillOutChannel(jcbOutChannel, transEncodeParameter.getOutChannel());
		c.gridx = 1;
		pane.add(jcbOutChannel, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}

	/**
	 * Saves the high byte for getOutChannel. A negative value or a count other than 2 gives an
	 * empty combo.
	 */
	private void fillOutChannel(JComboBox jcb, int outChannel) {
		String[] items = (String[]) null;

		if(outChannel >= 0){
			int itemsCount = (outChannel & 0xff00) >> 8;
			outChannelPreFlag = (outChannel & 0xff00);
			
			if(itemsCount == 2) {
				items = new String[] { "encoder out", "mux out" };
			}
			else{
				items = new String[]{};
			}
		} else {
			items = new String[] {};
		}	

		fillComboxItem(jcb, items);	
	}
	
	/**
	 * Index 0 gives the high byte alone. Any other index, including -1, ORs in 1, so flag 0x0200
	 * with mux out gives 0x0201.
	 */
	public int getOutChannel() {
		if (jcbOutChannel.isEnabled()) {
			int selIndex = jcbOutChannel.getSelectedIndex();

			if (selIndex == 0) {
				return outChannelPreFlag;
			} else {
				return outChannelPreFlag | 1;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * -1 disables the combo. Otherwise a low byte of 0 or 1 is selected, any other low byte keeps
	 * the current selection, and the combo is enabled.
	 */
	private void setOutChannel(int outChannel) {
		if (outChannel == -1) {
			jcbOutChannel.setEnabled(false);
		} else {
			outChannel &= 0x00ff;
			if (outChannel == 0) {
				jcbOutChannel.setSelectedIndex(0);
			} else if (outChannel == 1) {
				jcbOutChannel.setSelectedIndex(1);
			}		
			jcbOutChannel.setEnabled(true);
		}
	}
		
	/**
	 * Type 5004 gets GOP, resolution, GOP size and aspect ratio. Type 5005 gets rate control,
	 * aspect ratio and video bit rate.
	 */
	private JPanel buildVideoInfoPane(){
		switch(deviceType){
		case 5004:
			return buildPE3000VideoInfoPane();
		case 5005:
			return buildPE5000VideoInfoPane();
		default:
			return null;
		}
	}
	
	/**
	 * Fills the GOP and resolution combos from the parameter values read at build time, so their
	 * item lists match the count bytes the device reported.
	 */
	private JPanel buildPE3000VideoInfoPane() {
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlVideoGop = new JLabel(languageSet.getLanProperty("Video GOP"),
				SwingConstants.LEFT);
		jlVideoGop.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoGop, c);

		jcbVideoGop = new JComboBox();
		jcbVideoGop.setPreferredSize(new Dimension(120, 20));
		int videoGop = transEncodeParameter.getVideoGop();
		fillVideoGopItems(jcbVideoGop, videoGop);
		c.gridx = 1;
		pane.add(jcbVideoGop, c);

		JLabel jlVideoResolution = new JLabel(languageSet
				.getLanProperty("Video Resolution"), SwingConstants.LEFT);
		jlVideoResolution.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlVideoResolution, c);

		jcbVideoResolution = new JComboBox();
		jcbVideoResolution.setPreferredSize(new Dimension(120, 20));
		int videoResolution = transEncodeParameter.getVideoResolution();
		fillVideoResolutionItems(jcbVideoResolution, videoResolution);
		c.gridx = 3;
		pane.add(jcbVideoResolution, c);

		JLabel jlVideoGopSize = new JLabel(languageSet
				.getLanProperty("Video GOP Size"), SwingConstants.LEFT);
		jlVideoGopSize.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoGopSize, c);

		// The text is replaced by setVideoGopSize when values are displayed.
		jnfVideoGopSize = new JNumberField(3, 0, 255);
		jnfVideoGopSize.setPreferredSize(new Dimension(120, 20));
		jnfVideoGopSize.setToolTipText("3~255");
		c.gridx = 1;
		pane.add(jnfVideoGopSize, c);
		
		JLabel jlVideoAspectRatio = new JLabel(languageSet
				.getLanProperty("Video Aspect Ratio"), SwingConstants.LEFT);
		jlVideoAspectRatio.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlVideoAspectRatio, c);

		jcbVideoAspectRatio = new JComboBox();
		jcbVideoAspectRatio.setPreferredSize(new Dimension(120, 20));		
		// Shared by both layouts: jcbVideoAspectRatio is created by whichever video pane is built.
		fillVideoAspectRatio(jcbVideoAspectRatio, transEncodeParameter.getVideoAspectRatio());
		c.gridx = 3;
		pane.add(jcbVideoAspectRatio, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video Info")));

		return pane;
	}

	/**
	 * Lays out three label and control rows in two columns, so that it fits beside the audio pane
	 * in the PE5000 layout.
	 */
	private JPanel buildPE5000VideoInfoPane() {
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlVideoRateCtl = new JLabel(languageSet
				.getLanProperty("Video Rate Ctl"), SwingConstants.LEFT);
		jlVideoRateCtl.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoRateCtl, c);

		jcbVideoRateCtl = new JComboBox();
		jcbVideoRateCtl.setPreferredSize(new Dimension(130, 20));
		fillVideoRateCtl(jcbVideoRateCtl, transEncodeParameter.getVideoRateCtl());
		c.gridx = 1;
		pane.add(jcbVideoRateCtl, c);
		
		JLabel jlVideoAspectRatio = new JLabel(languageSet
				.getLanProperty("Video Aspect Ratio"), SwingConstants.LEFT);
		jlVideoAspectRatio.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoAspectRatio, c);

		jcbVideoAspectRatio = new JComboBox();
		jcbVideoAspectRatio.setPreferredSize(new Dimension(130, 20));		
		fillVideoAspectRatio(jcbVideoAspectRatio, transEncodeParameter.getVideoAspectRatio());
		c.gridx = 1;
		pane.add(jcbVideoAspectRatio, c);

		JLabel jlVideoBitRate = new JLabel(languageSet
				.getLanProperty("Video Bit Rate")
				+ "(Kb/s)", SwingConstants.LEFT);
		jlVideoBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlVideoBitRate, c);

		jnfVideoBitRate = new JNumberField(5, 0, 80000);
		jnfVideoBitRate.setPreferredSize(new Dimension(130, 20));
		jnfVideoBitRate.setToolTipText("0 ~ 80000 Kb/s");
		// "6000" is only a starting text. setVideoBitRate overwrites it or disables the field when
		// values are shown.
		jnfVideoBitRate.setText("6000");
		c.gridx = 1;
		pane.add(jnfVideoBitRate, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video Info")));

		return pane;
	}
	
	/**
	 * A count byte of 2 lists 4:3 and 16:9, and any other count or a negative value clears the
	 * list. The high byte is saved only for non-negative values.
	 */
	private void fillVideoAspectRatio(JComboBox jcb, int videoAspectRatio){
		String[] items = (String[]) null;

		if (videoAspectRatio >= 0) {
			int itemsCount = (videoAspectRatio & 0xff00) >> 8;
			videoAspectRatioPreFlag = videoAspectRatio & 0xff00;
			if (itemsCount == 2) {
				items = new String[] { "4:3", "16:9" };
			} else
				items = new String[] {};
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}
		
	/**
	 * Index 0 gives the high byte alone, and any other index ORs in 1. A disabled combo gives -1.
	 */
	public int getVideoAspectRatio() {
		if (jcbVideoAspectRatio.isEnabled()) {
			int selIndex = jcbVideoAspectRatio.getSelectedIndex();

			if (selIndex == 0) {
				return videoAspectRatioPreFlag;
			} else {
				return (videoAspectRatioPreFlag | 1);
			}
		}
		return -1;
	}
	
	/**
	 * -1 disables the combo. Otherwise low bytes 0 and 1 select 4:3 and 16:9, other low bytes keep
	 * the selection, and the combo is enabled.
	 */
	private void setVideoAspectRatio(int videoAspectRatio){
		if (videoAspectRatio == -1) {
			jcbVideoAspectRatio.setEnabled(false);
		} else {
			videoAspectRatio &= 0x00ff;
			if(videoAspectRatio == 0){
				jcbVideoAspectRatio.setSelectedIndex(0);
			} else if(videoAspectRatio == 1){
				jcbVideoAspectRatio.setSelectedIndex(1);
			}
			
			jcbVideoAspectRatio.setEnabled(true);
		}
	}
		
	/**
	 * A count byte of 2 lists CBR and VBR as codes 0 and 1.
	 */
	private void fillVideoRateCtl(JComboBox jcb, int videoRateCtl){
		String[] items = (String[]) null;

		if (videoRateCtl >= 0) {
			int itemsCount = (videoRateCtl & 0xff00) >> 8;
			videoRateCtlPreFlag = videoRateCtl & 0xff00;
			if (itemsCount == 2) {
				items = new String[] { "CBR", "VBR" };
			} else
				items = new String[] {};
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}
	
	/**
	 * Index 0 (CBR) returns the high byte alone and any other index ORs in 1, so flag 0x0200 with
	 * VBR gives 0x0201.
	 */
	public int getVideoRateCtl() {
		if (jcbVideoRateCtl.isEnabled()) {
			int selIndex = jcbVideoRateCtl.getSelectedIndex();

			if (selIndex == 0) {
				return videoRateCtlPreFlag;
			} else {
				return (videoRateCtlPreFlag | 1);
			}
		}
		return -1;
	}
	
	/**
	 * Follows the same -1 disables, otherwise select-then-enable pattern as the other combo
	 * setters.
	 */
	private void setVideoRateCtl(int videoRateCtl){
		if (videoRateCtl == -1) {
			jcbVideoRateCtl.setEnabled(false);
		} else {
			videoRateCtl &= 0x00ff;
			if(videoRateCtl == 0){
				jcbVideoRateCtl.setSelectedIndex(0);
			} else if(videoRateCtl == 1){
				jcbVideoRateCtl.setSelectedIndex(1);
			}
			
			jcbVideoRateCtl.setEnabled(true);
		}
	}
	
	/**
	 * Both audio panes create jcbAudioChannel and jcbAudioBitRate, which are shared by the channel
	 * listener and the bit rate code mapping.
	 */
	private JPanel buildAudioInfoPane(){
		switch(deviceType){
		case 5004:
			return buildPE3000AudioInfoPane();
		case 5005:
			return buildPE5000AudioInfoPane();
		default:
			return null;
		}
	}
	
	/**
	 * The channel combo must be created and filled before the bit rate combo. For a count byte of
	 * 14, fillAudioBitRateItems reads jcbAudioChannel's selection to choose between its two rate
	 * lists.
	 */
	private JPanel buildPE5000AudioInfoPane(){
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlAudioFormat = new JLabel(languageSet
				.getLanProperty("Audio Format"), SwingConstants.LEFT);
		jlAudioFormat.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioFormat, c);

		jcbAudioFormat = new JComboBox();
		jcbAudioFormat.setPreferredSize(new Dimension(130, 20));
		fillAudioFormat(jcbAudioFormat, transEncodeParameter.getAudioFormat());
		c.gridx = 1;
		pane.add(jcbAudioFormat, c);

		JLabel jlAudioChannel = new JLabel(languageSet
				.getLanProperty("Audio Channel"), SwingConstants.LEFT);
		jlAudioChannel.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioChannel, c);

		jcbAudioChannel = new JComboBox();
		jcbAudioChannel.setPreferredSize(new Dimension(130, 20));
		int audioChannel = transEncodeParameter.getAudioChannel();
		fillAudioChannelItems(jcbAudioChannel, audioChannel);
		c.gridx = 1;
		pane.add(jcbAudioChannel, c);

		JLabel jlAudioBitRate = new JLabel(languageSet
				.getLanProperty("Audio-1 Bit Rate")
				+ "(Kb/s)", SwingConstants.LEFT);
		jlAudioBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioBitRate, c);

		jcbAudioBitRate = new JComboBox();
		jcbAudioBitRate.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		// At build time the channel combo has index 0 selected if it got any items, so a 14-count
		// value first lists the 96K to 384K rates.
		fillAudioBitRateItems(jcbAudioBitRate, transEncodeParameter.getAudioBitRate());
		c.gridx = 1;
		pane.add(jcbAudioBitRate, c);

		JLabel jlAudioEmbGroup = new JLabel(languageSet
				.getLanProperty("Emb Group"), SwingConstants.LEFT);
		jlAudioEmbGroup.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlAudioEmbGroup, c);

		jcbAudioEmbGroup = new JComboBox();
		jcbAudioEmbGroup.setPreferredSize(new Dimension(130, 20));
		// The emb group is filled from getAesGroup. With a count byte of 1 it lists only EMB1.
		fillAudioSdiEmbItems(jcbAudioEmbGroup, transEncodeParameter.getAesGroup());
		c.gridx = 1;
		pane.add(jcbAudioEmbGroup, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio Info")));

		return pane;
	}
	
	/**
	 * Only a count byte of 1 gives an item (mpeg1 layer2). Otherwise the list is empty.
	 */
	private void fillAudioFormat(JComboBox jcb, int audioFormat) {
		String[] items = (String[]) null;

		if (audioFormat >= 0) {
			int itemsCount = (audioFormat & 0xff00) >> 8;
			audioFormatPreFlag = audioFormat & 0xff00;
			if (itemsCount == 1) {
				items = new String[] { "mpeg1 layer2" };
			} else
				items = new String[] {};
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}
	
	/**
	 * Only index 0 is a valid selection and returns the high byte with code 0. Any other index, or
	 * a disabled combo, gives -1.
	 */
	public int getAudioFormat() {
		if (jcbAudioFormat.isEnabled()) {
			int selIndex = jcbAudioFormat.getSelectedIndex();

			if (selIndex == 0) {
				return audioFormatPreFlag;
			} else {
				return -1;
			}
		}
		return -1;
	}
	
	/**
	 * -1 disables the combo. A low byte of 0 selects and enables it, and any other low byte leaves
	 * both the selection and the enabled state as they were.
	 */
	private void setAudioFormat(int AudioFormat) {
		if (AudioFormat == -1) {
			jcbAudioFormat.setEnabled(false);
		} else {
			AudioFormat &= 0x00ff;
			if(AudioFormat == 0){
				jcbAudioFormat.setSelectedIndex(0);
				jcbAudioFormat.setEnabled(true);
			}
		}
	}
	
	/**
	 * Builds a three-row grid from the parameter's audio-1 layer and sample, channel, bit rate and
	 * AES group values.
	 */
	private JPanel buildPE3000AudioInfoPane() {
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAudioLayer = new JLabel(languageSet
				.getLanProperty("Audio Layer"), SwingConstants.LEFT);
		jlAudioLayer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLayer, c);

		jcbAudioLayer = new JComboBox();
		jcbAudioLayer.setPreferredSize(new Dimension(120, 20));
		int audioLayer = transEncodeParameter.getAudio1Layer();
		fillAudioLayerItems(jcbAudioLayer, audioLayer);
		c.gridx = 1;
		pane.add(jcbAudioLayer, c);

		JLabel jlAudioSample = new JLabel(languageSet
				.getLanProperty("Audio Sample"), SwingConstants.LEFT);
		jlAudioSample.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlAudioSample, c);

		jcbAudioSample = new JComboBox();
		jcbAudioSample.setPreferredSize(new Dimension(120, 20));
		int audioSample = transEncodeParameter.getAudio1Sample();
		fillAudioSampleItems(jcbAudioSample, audioSample);
		c.gridx = 3;
		pane.add(jcbAudioSample, c);

		JLabel jlAudioChannel = new JLabel(languageSet
				.getLanProperty("Audio Channel"), SwingConstants.LEFT);
		jlAudioChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioChannel, c);

		jcbAudioChannel = new JComboBox();
		jcbAudioChannel.setPreferredSize(new Dimension(120, 20));
		int audioChannel = transEncodeParameter.getAudioChannel();
		fillAudioChannelItems(jcbAudioChannel, audioChannel);
		c.gridx = 1;
		pane.add(jcbAudioChannel, c);

		JLabel jlAudioBitRate = new JLabel(languageSet
				.getLanProperty("Audio Bit Rate")
				+ "(Kb/s)", SwingConstants.LEFT);
		jlAudioBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlAudioBitRate, c);

		jcbAudioBitRate = new JComboBox();
		jcbAudioBitRate.setPreferredSize(new Dimension(120, 20));
		// Filled from the build-time bit rate value. setPE3000EncodeParameter later replaces this
		// list through fillAudioBitRateBy according to the channel.
		int audioBitRate = transEncodeParameter.getAudioBitRate();
		fillAudioBitRateItems(jcbAudioBitRate, audioBitRate);
		c.gridx = 3;
		pane.add(jcbAudioBitRate, c);

		JLabel jlAudioAesGroup = new JLabel(languageSet
				.getLanProperty("Audio SDI AES"), SwingConstants.LEFT);
		jlAudioAesGroup.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioAesGroup, c);

		jcbAudioAesGroup = new JComboBox();
		jcbAudioAesGroup.setPreferredSize(new Dimension(120, 20));
		int audioSdiEmb = transEncodeParameter.getAesGroup();
		fillAudioSdiEmbItems(jcbAudioAesGroup, audioSdiEmb);
		c.gridx = 1;
		pane.add(jcbAudioAesGroup, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio Info")));

		return pane;
	}

	// out bit rate pane, ranges differ per device type
	private JPanel buildEncodeOutBitRateInfoPane(){
		switch(deviceType){
		case 5004:
			return buildPE3000EncodeOutBitRateInfoPane();
		case 5005:
			return buildPE5000EncodeOutBitRateInfoPane();
		default:
			return null;
		}
	}
	
	private JPanel buildPE5000EncodeOutBitRateInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlEncodeOutBitRate = new JLabel(languageSet
				.getLanProperty("Encode Out Bit Rate")
				+ "(Kb/s)", SwingConstants.LEFT);
		jlEncodeOutBitRate.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncodeOutBitRate, c);

		// The tooltip gives 1500 to 90000 Kb/s for this layout. Only the text is read back, by
		// getEncodeOutBitRate.
		jnfEncodeOutBitRate = new JNumberField(5, 0, 90000);
		jnfEncodeOutBitRate.setPreferredSize(new Dimension(130, 20));
		jnfEncodeOutBitRate.setToolTipText("1500(Kb/s) ~ 90000(Kb/s)");
		c.gridx = 1;
		pane.add(jnfEncodeOutBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Encode Out Bit Rate")));

		return pane;
	}
	
	private JPanel buildPE3000EncodeOutBitRateInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlEncodeOutBitRate = new JLabel(languageSet
				.getLanProperty("Encode Out Bit Rate")
				+ "(Kb/s)", SwingConstants.LEFT);
		jlEncodeOutBitRate.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncodeOutBitRate, c);

		// The tooltip gives 1000 to 15000 Kb/s for the PE3000 layout.
		jnfEncodeOutBitRate = new JNumberField(5, 0, 15000);
		jnfEncodeOutBitRate.setPreferredSize(new Dimension(130, 20));
		jnfEncodeOutBitRate.setToolTipText("1000(Kb/s) ~ 15000(Kb/s)");
		c.gridx = 1;
		pane.add(jnfEncodeOutBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Encode Out Bit Rate")));

		return pane;
	}

	/**
	 * Type 5005 gets PCR PID and provider name fields. Type 5004 gets a package length combo
	 * instead.
	 */
	private JPanel buildOutputInfoPane(){
		switch(deviceType){
		case 5004:
			return buildPE3000OutputInfoPane();
		case 5005:
			return buildPE5000OutputInfoPane();
		default:
			return null;
		}
	}
	
	/**
	 * Lays out four rows: service name and program number, PMT and video PID, PCR and audio PID,
	 * then provider name and TS ID.
	 */
	private JPanel buildPE5000OutputInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlOutputServiceName = new JLabel(languageSet
				.getLanProperty("Output Service Name"), SwingConstants.LEFT);
		jlOutputServiceName.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutputServiceName, c);

		jtfOutputServiceName = new JTextField();
		jtfOutputServiceName.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputServiceName, c);

		JLabel jlOutputProgramNumber = new JLabel(languageSet
				.getLanProperty("Output Program Number"),
				SwingConstants.LEFT);
		jlOutputProgramNumber.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputProgramNumber, c);

		jnfOutputProgramNumber = new JNumberField(5, 0, 65535);
		jnfOutputProgramNumber.setPreferredSize(new Dimension(130, 20));
		jnfOutputProgramNumber.setToolTipText("1 ~ 65535");
		c.gridx = 3;
		pane.add(jnfOutputProgramNumber, c);
		
		JLabel jlOutputPmtPid = new JLabel(languageSet
				.getLanProperty("Output Pmt Pid"), SwingConstants.LEFT);
		jlOutputPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutputPmtPid, c);

		jnfOutputPmtPid = new JNumberField(4, 0, 8190);
		jnfOutputPmtPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputPmtPid.setToolTipText("32 ~ 8190");
		c.gridx = 1;
		pane.add(jnfOutputPmtPid, c);

		JLabel jlOutputVideoPid = new JLabel(languageSet
				.getLanProperty("Output Video Pid"), SwingConstants.LEFT);
		jlOutputVideoPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputVideoPid, c);

		jnfOutputVideoPid = new JNumberField(4, 0, 8190);
		jnfOutputVideoPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputVideoPid.setToolTipText("32 ~ 8190");
		c.gridx = 3;
		pane.add(jnfOutputVideoPid, c);
		
		JLabel jlOutputPcrPid = new JLabel(languageSet
				.getLanProperty("Output Pcr Pid"), SwingConstants.LEFT);
		jlOutputPcrPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutputPcrPid, c);

		jnfOutputPcrPid = new JNumberField(4, 0, 8190);
		jnfOutputPcrPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputPcrPid.setToolTipText("32 ~ 8190");
		c.gridx = 1;
		pane.add(jnfOutputPcrPid, c);
		
		JLabel jlOutputAudioPid = new JLabel(languageSet
				.getLanProperty("Output Audio Pid"), SwingConstants.LEFT);
		jlOutputAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		c.gridy = 2;
		pane.add(jlOutputAudioPid, c);

		jnfOutputAudioPid = new JNumberField(4, 0, 8190);
		jnfOutputAudioPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputAudioPid.setToolTipText("32 ~ 8190");
		c.gridx = 3;
		pane.add(jnfOutputAudioPid, c);
		
		JLabel jlOutputProviderName = new JLabel(languageSet
				.getLanProperty("Output Provider Name"), SwingConstants.LEFT);
		jlOutputProviderName.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutputProviderName, c);

		jtfOutputProviderName = new JTextField();
		jtfOutputProviderName.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputProviderName, c);

		JLabel jlOutputTsId = new JLabel(languageSet
				.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlOutputTsId.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputTsId, c);

		jnfOutputTsId = new JNumberField(5, 0, 65535);
		jnfOutputTsId.setPreferredSize(new Dimension(130, 20));
		jnfOutputTsId.setToolTipText("0 ~ 65535");
		c.gridx = 3;
		pane.add(jnfOutputTsId, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Output Info")));

		return pane;
	}
	
	/**
	 * Reads the parameter only to fill the package length combo from getOutputTsPacket.
	 */
	private JPanel buildPE3000OutputInfoPane() {
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlOutputServiceName = new JLabel(languageSet
				.getLanProperty("Output Service Name"), SwingConstants.LEFT);
		jlOutputServiceName.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlOutputServiceName, c);

		jtfOutputServiceName = new JTextField();
		jtfOutputServiceName.setPreferredSize(new Dimension(130, 20));
		c.gridx = 1;
		pane.add(jtfOutputServiceName, c);

		JLabel jlOutputProgramNumber = new JLabel(languageSet
				.getLanProperty("Output Program Number"),
				SwingConstants.LEFT);
		jlOutputProgramNumber.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputProgramNumber, c);

		jnfOutputProgramNumber = new JNumberField(5, 0, 65535);
		jnfOutputProgramNumber.setPreferredSize(new Dimension(130, 20));
		jnfOutputProgramNumber.setToolTipText("1 ~ 65535");
		c.gridx = 3;
		pane.add(jnfOutputProgramNumber, c);

		JLabel jlOutputVideoPid = new JLabel(languageSet
				.getLanProperty("Output Video Pid"), SwingConstants.LEFT);
		jlOutputVideoPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutputVideoPid, c);

		jnfOutputVideoPid = new JNumberField(4, 0, 8190);
		jnfOutputVideoPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputVideoPid.setToolTipText("32 ~ 8190");
		c.gridx = 1;
		pane.add(jnfOutputVideoPid, c);

		JLabel jlOutputPmtPid = new JLabel(languageSet
				.getLanProperty("Output Pmt Pid"), SwingConstants.LEFT);
		jlOutputPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputPmtPid, c);

		jnfOutputPmtPid = new JNumberField(4, 0, 8190);
		jnfOutputPmtPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputPmtPid.setToolTipText("32 ~ 8190");
		c.gridx = 3;
		pane.add(jnfOutputPmtPid, c);

		JLabel jlOutputAudioPid = new JLabel(languageSet
				.getLanProperty("Output Audio Pid"), SwingConstants.LEFT);
		jlOutputAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutputAudioPid, c);

		jnfOutputAudioPid = new JNumberField(4, 0, 8190);
		jnfOutputAudioPid.setPreferredSize(new Dimension(130, 20));
		jnfOutputAudioPid.setToolTipText("32 ~ 8190");
		c.gridx = 1;
		pane.add(jnfOutputAudioPid, c);

		JLabel jlOutputTsId = new JLabel(languageSet
				.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlOutputTsId.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutputTsId, c);

		jnfOutputTsId = new JNumberField(5, 0, 65535);
		jnfOutputTsId.setPreferredSize(new Dimension(130, 20));
		jnfOutputTsId.setToolTipText("0 ~ 65535");
		c.gridx = 3;
		pane.add(jnfOutputTsId, c);

		// The label text is not looked up in languageSet, unlike the other labels here.
		JLabel jlOutputPackageLength = new JLabel("Package Length", SwingConstants.LEFT);
		jlOutputPackageLength.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutputPackageLength, c);

		jcbOutputPackageLength = new JComboBox();
		jcbOutputPackageLength.setPreferredSize(new Dimension(130, 20));
		int outputPackageLength = transEncodeParameter.getOutputTsPacket();
		fillOutputPackageLengthItems(jcbOutputPackageLength, outputPackageLength);
		c.gridx = 1;
		pane.add(jcbOutputPackageLength, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Output Info")));

		return pane;
	}
	
	/**
	 * A count byte of 7 lists the seven resolutions as codes 0 to 6, in the order shown in the
	 * comment on setVideoResolution.
	 */
	private void fillVideoResolutionItems(JComboBox jcb, int videoResolution) {
		String[] items = (String[]) null;

		if (videoResolution >= 0) {
			int itemsCount = (videoResolution & 0xff00) >> 8;
			videoResolutionPreFlag = videoResolution & 0xff00;
			if (itemsCount == 7) {
				items = new String[] { "D1", "HD1", "SIF", "QSIF",
						"Slice screen", "2/3D1", "3/4D1" };
			} else
				items = new String[] {};
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}

	/**
	 * A count byte of 4 lists four GOP patterns, whose indexes are the codes getVideoGop returns.
	 */
	private void fillVideoGopItems(JComboBox jcb, int videoGop) {
		String[] items = (String[]) null;

		if (videoGop >= 0) {
			int itemsCount = (videoGop & 0xff00) >> 8;
			videoGopPreFlag = videoGop & 0xff00;
			if (itemsCount == 4) {
				items = new String[] { "IIIIIIIII", "IPPPPPPPP", "IBIPBPBPB",
						"IBBPBBPBB" };
			} else
				items = new String[] {};
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}

	/**
	 * A count byte of 2 lists Layer1 and Layer2. The code mapping is inverted, as noted on
	 * getAudioLayer.
	 */
	private void fillAudioLayerItems(JComboBox jcb, int audioLayer) {
		String[] items = (String[]) null;

		if (audioLayer >= 0) {
			int itemsCount = (audioLayer & 0xff00) >> 8;
			audioLayerPreFlag = audioLayer & 0xff00;
			if (itemsCount == 2) {
				items = new String[] { "Layer1", "Layer2" };
			} else
				items = new String[] {};
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}

	/**
	 * A count byte of 3 lists 32K, 44.1K and 48K as codes 0 to 2.
	 */
	private void fillAudioSampleItems(JComboBox jcb, int audioSample) {
		String[] items = (String[]) null;

		if (audioSample >= 0) {
			int itemsCount = (audioSample & 0xff00) >> 8;
			audioSamplePreFlag = audioSample & 0xff00;
			if (itemsCount == 3) {
				items = new String[] { "32K", "44.1K", "48K" };
			} else
				items = new String[] {};
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}

	/**
	 * A count byte of 4 gives the four-channel list and a count byte of 2 the stereo and single
	 * list. The two lists share index 0 but differ at index 1, so getAudioChannel must decode by
	 * device type.
	 */
	private void fillAudioChannelItems(JComboBox jcb, int audioChannel) {
		String[] items = (String[]) null;
		if (audioChannel >= 0) {
			int itemsCount = (audioChannel & 0xff00) >> 8;
			audioChannelPreFlag = audioChannel & 0xff00;
			
			if (itemsCount == 4) {
				items = new String[] { "Stereo", "Joint Stereo", "Dual Channel",
						"Single Channel" };
			} else if(itemsCount == 2){
				items = new String[] { "Stereo", "Single Channel" };
			} else {
				items = new String[] {};
			}
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}

	/**
	 * A count byte of 6 gives the six entries of audioBitRateArray. For a count of 14, the rates
	 * depend on the channel combo's current index. The two lists together hold 14 rates from 32K
	 * to 384K in rising order, and a code is its rate's position in that joined list: code 5 is
	 * 96K.
	 */
	private void fillAudioBitRateItems(JComboBox jcb, int audioBitRate) {
		String[] items = (String[]) null;

		if (audioBitRate >= 0) {
			int itemsCount = (audioBitRate & 0xff00) >> 8;
			audioBitRatePreFlag = audioBitRate & 0xff00;
			
			if (itemsCount == 6) {
				items = new String[] { "32K", "64K", "128K", "192K", "256K", "384K" };
			} else if(itemsCount == 14/*PE_5000*/){
				if(jcbAudioChannel.getSelectedIndex() == 0){
					items = new String[] { "96K", "112K", "128K", "160K", "192K", "224K", "256K", "320K", "384K"};
				}else{
					items = new String[] { "32K", "48K", "56K", "64K", "80K", "96K", "112K", "128K", "160K", "192K"};
				}
			} else {
				items = new String[] {};
			}			
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}

	// jcbAudioAesGroup,jcbAudioEmbGroup
	private void fillAudioSdiEmbItems(JComboBox jcb, int audioSdiEmb) {
		String[] items = (String[]) null;

		if (audioSdiEmb >= 0) {
			int itemsCount = (audioSdiEmb & 0xff00) >> 8;
			audioSdiEmbPreFlag = audioSdiEmb & 0xff00;
			if (itemsCount == 4) {
				items = new String[] { "EMB1", "EMB2", "EMB3", "EMB4" };
			}
			else if(itemsCount == 1 ){		//PE_5000
				items = new String[] {"EMB1"};
			}
			else {
				items = new String[] {};
			}
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}

	/**
	 * A count byte of 2 lists 188 and 204 bytes. Their codes are inverted, as shown by
	 * getOutputPackageLength.
	 */
	private void fillOutputPackageLengthItems(JComboBox jcb, int outputPackageLength) {
		String[] items = (String[]) null;

		if (outputPackageLength >= 0) {
			int itemsCount = (outputPackageLength & 0xff00) >> 8;
			outputPackageLengthPreFlag = outputPackageLength & 0xff00;
			if (itemsCount == 2) {
				items = new String[] { "188 Byte", "204 Byte" };
			} else
				items = new String[] {};
		} else
			items = new String[] {};

		fillComboxItem(jcb, items);
	}
	
	/**
	 * A null array leaves the combo untouched. An empty array clears it, so an unrecognized count
	 * leaves an empty, still-enabled combo.
	 */
	private void fillComboxItem(JComboBox jcb, String[] items) {
		if (items == null)
			return;

		jcb.removeAllItems();
		for (String item : items) {
			jcb.addItem(item);
		}
	}

	/**
	 * The no-argument constructor builds no controls, so this frame shows an empty panel. pack()
	 * after setSize sizes the frame to that panel's preferred size.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("KKK");

		PE3000EncodeInfoPane pane = new PE3000EncodeInfoPane();
		frame.getContentPane().add(pane);

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		frame.setSize(800, 600);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Apply passes 1 to applyAction and Refresh calls refreshAction. The load and save branches
	 * take no action.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (jbApply == source) {
			encodeInfoHandle.applyAction(1);
		} else if (jbRefresh == source) {
			encodeInfoHandle.refreshAction();
		} else if (jbLoad == source) {
		} else {
		}
	}

	/**
	 * Reacts only to a new selection in the audio channel combo. Deselect events are ignored, so
	 * each user change is handled once.
	 */
	public void itemStateChanged(ItemEvent event) {
		Object source = event.getSource();
		int stateChange = event.getStateChange();

		if (jcbAudioChannel == source) {
			if (stateChange == ItemEvent.SELECTED) {
				int audioChannel = getAudioChannel();

				// Skips the refill when the channel is unreadable (-1) or equals the value
				// setAudioChannel just stored. That avoids rebuilding the bit rate list while
				// values are being displayed.
				if (audioChannel != -1 && curAudioChannel != audioChannel) {
					// Runs synchronously here because item events arrive on the event thread. The
					// bit rate list is therefore rebuilt before setAudioBitRate reselects the last
					// code.
					fillAudioBitRateBy(audioChannel);
					// If curAudioBitRate has no entry in the new list, no case matches and the
					// combo keeps the first item selected after the refill.
					setAudioBitRate(curAudioBitRate);
					curAudioChannel = audioChannel;
				}
			}
		}
	}

	/**
	 * A new TransEncodeInfo from the bean redraws everything. A new TransEncodeStateInfo from the
	 * info object redraws only the lock and bit rate section. Other properties are ignored.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		Object source = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();

		if (source instanceof PE3000EncodeInfoBean) {
			if ("transEncodeInfo".equals(propertyName)) {
				final TransEncodeInfo transEncodeInfo = (TransEncodeInfo) newValue;
				displayEncodeValues(transEncodeInfo);
			}
		} else if (source instanceof TransEncodeInfo) {
			if ("transEncodeStateInfo".equals(propertyName)) {
				final TransEncodeStateInfo transEncodeStateInfo = (TransEncodeStateInfo) newValue;
				displayEncodeStateInfo(transEncodeStateInfo);
			}
		}
	}

	/**
	 * Off the event thread, it queues a Runnable that calls this same method again. That second
	 * call runs on the event thread and applies the values, so Swing controls are touched only
	 * there.
	 */
	private void displayEncodeValues(final TransEncodeInfo transEncodeInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setEncodeValues(transEncodeInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayEncodeValues(transEncodeInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the state first and then the parameters. Each part has its own thread check, although
	 * both run directly here since this is already on the event thread.
	 */
	private void setEncodeValues(TransEncodeInfo transEncodeInfo) {
		TransEncodeStateInfo transEncodeStateInfo = transEncodeInfo
				.getTransEncodeStateInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		displayEncodeStateInfo(transEncodeStateInfo);
		displayEncodeParameter(transEncodeParameter);
	}

	/**
	 * Uses the same reschedule-on-event-thread pattern as displayEncodeValues, because state
	 * updates arrive from property events that may fire on any thread.
	 */
	private void displayEncodeStateInfo(
			final TransEncodeStateInfo transEncodeStateInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setEncodeStateInfo(transEncodeStateInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayEncodeStateInfo(transEncodeStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bit rates are shown only when lock equals 1. Any other lock value shows 0 for both and the
	 * unlocked status.
	 */
	private void setEncodeStateInfo(TransEncodeStateInfo transEncodeStateInfo) {
		int lock = transEncodeStateInfo.getLock();
		setEncodeLock(lock);

		if (lock == 1) {
			int validBitRate = transEncodeStateInfo.getValidBitRate();
			int totalBitRate = transEncodeStateInfo.getTotalBitRate();
			setEncodeValidBitRate(validBitRate);
			setEncodeTotalBitRate(totalBitRate);
		} else {
			setEncodeValidBitRate(0);
			setEncodeTotalBitRate(0);
		}
	}

	/**
	 * Reschedules itself onto the event thread like the other display methods.
	 */
	private void displayEncodeParameter(
			final TransEncodeParameter transEncodeParameter) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setEncodeParameter(transEncodeParameter);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayEncodeParameter(transEncodeParameter);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any device type other than 5004 or 5005 displays no parameters.
	 */
	private void setEncodeParameter(TransEncodeParameter transEncodeParameter) {
		switch(deviceType){
		case 5004:
			setPE3000EncodeParameter(transEncodeParameter);
			break;
		case 5005:
			setPE5000EncodeParameter(transEncodeParameter);
			break;
		}
	}
	
	/**
	 * Reads every value before touching any control, then applies them in an order where the bit
	 * rate list is rebuilt and the channel selected before the bit rate is selected.
	 */
	private void setPE3000EncodeParameter(TransEncodeParameter transEncodeParameter){
		int videoResolution = transEncodeParameter.getVideoResolution();
		int videoGop = transEncodeParameter.getVideoGop();
		int videoGopSize = transEncodeParameter.getVideoGopSize();
		int audioLayer = transEncodeParameter.getAudio1Layer();
		int audioSample = transEncodeParameter.getAudio1Sample();
		int audioChannel = transEncodeParameter.getAudioChannel();
		int audioBitRate = transEncodeParameter.getAudioBitRate();
		int audioAesGroup = transEncodeParameter.getAesGroup();
		int encodeOutBitRate = transEncodeParameter.getOutBitRate4Encode();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		
		String outputServiceName = transEncodeParameter.getOutputServiceName();
		int outputTsId = transEncodeParameter.getOutputTsId();
		int outputPackageLength = transEncodeParameter.getOutputTsPacket();
		
		int videoAspectRatio = transEncodeParameter.getVideoAspectRatio();

		// Only the first program in the vector is shown. An empty vector leaves the input program
		// combo as it was.
		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		int size = encodeInputProgramInfos.size();
		if(size > 0){
			ProgramListBean encodeInputProgramInfo = encodeInputProgramInfos.elementAt(0);
			setEncodeInputProgramInfo(encodeInputProgramInfo);
		}
		
		setVideoResolution(videoResolution);
		setVideoGop(videoGop);
		setVideoGopSize(videoGopSize);

		// Rebuilds the bit rate list from the channel value itself, before the channel combo is
		// updated. For type 5004 the list depends only on this argument.
		fillAudioBitRateBy(audioChannel);

		setAudioLayer(audioLayer);
		setAudioSample(audioSample);
		// setAudioChannel stores curAudioChannel before changing the selection, so the item
		// listener sees no change and does not refill the list just built.
		setAudioChannel(audioChannel);
		// setAudioBitRate reads the channel from the combo, so it must come after setAudioChannel
		// to pick the right code-to-index table.
		setAudioBitRate(audioBitRate);
		
		setAudioSdiEmb(audioAesGroup);
		
		setEncodeOutBitRate(encodeOutBitRate);
		setOutputProgramNumber(outputProgramNumber);
		setOutputPmtPid(outputPmtPid);
		setOutputVideoPid(outputVideoPid);
		setOutputAudioPid(outputAudioPid);
		setOutputServiceName(outputServiceName);
		setOutputTsId(outputTsId);
		setOutputPackageLength(outputPackageLength);
		
		setVideoAspectRatio(videoAspectRatio);
	}
	
	/**
	 * Unlike the PE3000 path, it selects the channel first and then refills the bit rates. For a
	 * count of 14, fillAudioBitRateItems picks its list from the channel combo's current index.
	 */
	private void setPE5000EncodeParameter(TransEncodeParameter transEncodeParameter){
		int videoRateCtl = transEncodeParameter.getVideoRateCtl();
		int videoMode = transEncodeParameter.getVideoMode();
		int videoBitRate = transEncodeParameter.getVideoBitRate();
		int videoAspectRatio = transEncodeParameter.getVideoAspectRatio();
		int AudioFormat = transEncodeParameter.getAudioFormat();
		
		int audioChannel = transEncodeParameter.getAudioChannel();
		int audioBitRate = transEncodeParameter.getAudioBitRate();
		int aesGroup = transEncodeParameter.getAesGroup();
		
		int outputBitRate = transEncodeParameter.getOutBitRate4Encode();
		
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		
		String outputServiceName = transEncodeParameter.getOutputServiceName();
		int outputTsId = transEncodeParameter.getOutputTsId();
		String outputProviderName = transEncodeParameter.getOutputServiceProviderName();
		int outChannel = transEncodeParameter.getOutChannel();
		
		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		int size = encodeInputProgramInfos.size();
		if(size > 0){
			ProgramListBean encodeInputProgramInfo = encodeInputProgramInfos.elementAt(0);
			setEncodeInputProgramInfo(encodeInputProgramInfo);
		}
		
		setVideoRateCtl(videoRateCtl);
		setVideoMode(videoMode);
		setVideoBitRate(videoBitRate);
		setVideoAspectRatio(videoAspectRatio);
		
		setAudioFormat(AudioFormat);
		setAudioChannel(audioChannel);
		// The list comes from the new channel selection and from the count byte of this bit rate
		// value. For example, stereo with 0x0E07 lists 96K to 384K, and code 7 then selects index
		// 2, which is 128K.
		fillAudioBitRateItems(jcbAudioBitRate, audioBitRate);
		setAudioBitRate(audioBitRate);
		setAudioSdiEmb(aesGroup);
		
		setEncodeOutBitRate(outputBitRate);
		setOutputPmtPid(outputPmtPid);
		setOutputVideoPid(outputVideoPid);
		setOutputAudioPid(outputAudioPid);
		setOutputPcrPid(outputPcrPid);
		setOutputProgramNumber(outputProgramNumber);
		setOutputServiceName(outputServiceName);
		setOutputTsId(outputTsId);
		setOutputProviderName(outputProviderName);
		setOutChannel(outChannel);
	}

	/**
	 * Only 1 counts as locked. Every other value, including negatives, shows the unlocked name and
	 * status.
	 */
	private void setEncodeLock(int lock) {
		if (lock == 1) {
			encodeLockStatusPane.setStatusName(lockName);
			encodeLockStatusPane.setStatus(true);
		} else {
			encodeLockStatusPane.setStatusName(unlockName);
			encodeLockStatusPane.setStatus(false);
		}
	}

	/**
	 * Negative or zero rates show as 0. A rate of 2500000 is divided by one million and shown as
	 * "2.5", and 0 as "0.0".
	 */
	private void setEncodeValidBitRate(int validBitRate) {
		if (validBitRate <= 0) {
			validBitRate = 0;
		}
		Double d = getBitRateDouble(validBitRate);

		jtfEncodeValidBitRate.setText(d.toString());
	}

	private void setEncodeTotalBitRate(int totalBitRate) {
		if (totalBitRate <= 0) {
			totalBitRate = 0;
		}
		Double d = getBitRateDouble(totalBitRate);

		jtfEncodeTotalBitRate.setText(d.toString());
	}
	
	/**
	 * Clears the combo first, so it holds at most the one program given, or nothing when the
	 * program is null.
	 */
	private void setEncodeInputProgramInfo(ProgramListBean encodeInputProgramInfo){
		jcbInputProgram.removeAllItems();
		if(encodeInputProgramInfo != null){
			jcbInputProgram.addItem(encodeInputProgramInfo);
		}
	}

	/**
	 * Indexes 0 to 5 map to the same low byte. Every other index maps to 6, so flag 0x0700 with
	 * index 2 (SIF) gives 0x0702.
	 */
	public int getVideoResolution() {
		int selIndex = -1;

		if (jcbVideoResolution.isEnabled()) {
			selIndex = jcbVideoResolution.getSelectedIndex();

			if (selIndex == 0) {
				return videoResolutionPreFlag;
			} else if (selIndex == 1) {
				return (videoResolutionPreFlag | 1);
			} else if (selIndex == 2) {
				return (videoResolutionPreFlag | 2);
			} else if (selIndex == 3) {
				return (videoResolutionPreFlag | 3);
			} else if (selIndex == 4) {
				return (videoResolutionPreFlag | 4);
			} else if (selIndex == 5) {
				return (videoResolutionPreFlag | 5);
			} else {
				return (videoResolutionPreFlag | 6);
			}
		}
		return -1;
	}

	// 0: D1; 1: HD1; 2: SIF; 3: QSIF;4: Slice screen;5: 2/3D1;6: 3/4D1
	private void setVideoResolution(int videoResolution) {
		if (videoResolution == -1) {
			jcbVideoResolution.setEnabled(false);
		} else {
			// Only the low byte selects the item. The high byte was already stored when the combo
			// was filled at build time.
			videoResolution &= 0x00ff;

			switch (videoResolution) {
			case 0:
				jcbVideoResolution.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoResolution.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoResolution.setSelectedIndex(2);
				break;
			case 3:
				jcbVideoResolution.setSelectedIndex(3);
				break;
			case 4:
				jcbVideoResolution.setSelectedIndex(4);
				break;
			case 5:
				jcbVideoResolution.setSelectedIndex(5);
				break;
			case 6:
				jcbVideoResolution.setSelectedIndex(6);
				break;
			}
			jcbVideoResolution.setEnabled(true);
		}
	}

	// 0: IIIIIIIII; 1: IPPPPPPPP;2: IBIPBPBPB;3: IBBPBBPBB
	public int getVideoGop() {
		int selIndex = -1;

		if (jcbVideoGop.isEnabled()) {
			selIndex = jcbVideoGop.getSelectedIndex();

			if (selIndex == 0) {
				return videoGopPreFlag;
			} else if (selIndex == 1) {
				return (videoGopPreFlag | 1);
			} else if (selIndex == 2) {
				return (videoGopPreFlag | 2);
			} else {
				return (videoGopPreFlag | 3);
			}
		}
		return -1;
	}

	/**
	 * A low byte outside 0 to 3 keeps the current selection, but the combo is still enabled.
	 */
	private void setVideoGop(int videoGop) {
		if (videoGop == -1) {
			jcbVideoGop.setEnabled(false);
		} else {
			videoGop &= 0x00ff;
			if (videoGop == 0) {
				jcbVideoGop.setSelectedIndex(0);
			} else if (videoGop == 1) {
				jcbVideoGop.setSelectedIndex(1);
			} else if (videoGop == 2) {
				jcbVideoGop.setSelectedIndex(2);
			} else if (videoGop == 3) {
				jcbVideoGop.setSelectedIndex(3);
			}

			jcbVideoGop.setEnabled(true);
		}

	}

	/**
	 * Returns the trimmed text, not a number. A disabled field, which means the device reported
	 * -1, gives null.
	 */
	public String getVideoGopSize() {
		if (jnfVideoGopSize.isEnabled()) {
			return jnfVideoGopSize.getText().trim();
		}
		return null;
	}

	/**
	 * -1 disables the field and keeps its old text. Any other value is written as decimal text and
	 * the field is enabled.
	 */
	private void setVideoGopSize(int videoGopSize) {
		if (videoGopSize == -1) {
			jnfVideoGopSize.setEnabled(false);
		} else {
			jnfVideoGopSize.setText(String.valueOf(videoGopSize));
			jnfVideoGopSize.setEnabled(true);
		}
	}

	/**
	 * Built only for type 5005. The trimmed text is returned while enabled, and null once
	 * setVideoBitRate has disabled it.
	 */
	public String getVideoBitRate() {
		if (jnfVideoBitRate.isEnabled()) {
			return jnfVideoBitRate.getText().trim();
		}
		return null;
	}

	/**
	 * Mirrors setVideoGopSize, with -1 disabling the field.
	 */
	private void setVideoBitRate(int VideoBitRate) {
		if (VideoBitRate == -1) {
			jnfVideoBitRate.setEnabled(false);
		} else {
			jnfVideoBitRate.setText(String.valueOf(VideoBitRate));
			jnfVideoBitRate.setEnabled(true);
		}
	}

	// index 0 (Layer1) maps to value 1, index 1 (Layer2) to value 0
	public int getAudioLayer() {
		int selIndex = -1;

		if (jcbAudioLayer.isEnabled()) {
			selIndex = jcbAudioLayer.getSelectedIndex();

			if (selIndex == 0) {
				return (audioLayerPreFlag | 1);
			} else {
				return audioLayerPreFlag;
			}
		}

		return -1;
	}

	// value 1: Layer1; value 0: Layer2
	private void setAudioLayer(int audioLayer) {
		if (audioLayer == -1) {
			jcbAudioLayer.setEnabled(false);
		} else {
			// Low byte 1 selects index 0 and low byte 0 selects index 1, the reverse of the list
			// order. Other low bytes keep the selection.
			audioLayer &= 0x00ff;
			if (audioLayer == 1) {
				jcbAudioLayer.setSelectedIndex(0);
			} else if (audioLayer == 0) {
				jcbAudioLayer.setSelectedIndex(1);
			}

			jcbAudioLayer.setEnabled(true);
		}
	}

	// 0: 32K; 1: 44.1K;2: 48K
	public int getAudioSample() {
		int selIndex = -1;

		if (jcbAudioSample.isEnabled()) {
			selIndex = jcbAudioSample.getSelectedIndex();

			if (selIndex == 0) {
				return audioSamplePreFlag;
			} else if (selIndex == 1) {
				return (audioSamplePreFlag | 1);
			} else {
				return (audioSamplePreFlag | 2);
			}
		}

		return -1;
	}

	/**
	 * Low bytes 0 to 2 select the same index. Others keep the selection, and the combo is enabled
	 * either way.
	 */
	private void setAudioSample(int audioSample) {
		if (audioSample == -1) {
			jcbAudioSample.setEnabled(false);
		} else {
			audioSample &= 0x00ff;
			if (audioSample == 0) {
				jcbAudioSample.setSelectedIndex(0);
			} else if (audioSample == 1) {
				jcbAudioSample.setSelectedIndex(1);
			} else if (audioSample == 2) {
				jcbAudioSample.setSelectedIndex(2);
			}

			jcbAudioSample.setEnabled(true);
		}
	}

	// 0: Stereo; 1: Joint_Stereo;
	// 2: Dual Channel ; 3: single Channel
	// PE5000 have two channel:
	// 0:Stereo;1:single Channel
	public int getAudioChannel() {
		int selIndex = -1;

		if (jcbAudioChannel.isEnabled()) {
			selIndex = jcbAudioChannel.getSelectedIndex();
			// For type 5004, any index of 3 or more, or -1, maps to 3 (Single Channel).
			if(deviceType == 5004){
				if (selIndex == 0) {
					return audioChannelPreFlag;
				} else if (selIndex == 1) {
					return (audioChannelPreFlag | 1);
				} else if (selIndex == 2) {
					return (audioChannelPreFlag | 2);
				} else {
					return (audioChannelPreFlag | 3);
				}
			}
			else if(deviceType == 5005){
				if (selIndex == 0) {
					return audioChannelPreFlag;
				} else if (selIndex == 1) {
					return (audioChannelPreFlag | 1);
				}
			}
		}
		return -1;
	}

	/**
	 * Stores the full value, high byte included, in curAudioChannel before changing the selection,
	 * so itemStateChanged sees no change and does not refill. Low bytes beyond the device's range
	 * keep the old selection.
	 */
	private void setAudioChannel(int audioChannel) {
		if (audioChannel == -1) {
			jcbAudioChannel.setEnabled(false);
		} else {
			if(deviceType == 5004){
				curAudioChannel = audioChannel;
				audioChannel &= 0x00ff;
				if (audioChannel == 0) {
					jcbAudioChannel.setSelectedIndex(0);
				} else if (audioChannel == 1) {
					jcbAudioChannel.setSelectedIndex(1);
				} else if (audioChannel == 2) {
					jcbAudioChannel.setSelectedIndex(2);
				} else if (audioChannel == 3) {
					jcbAudioChannel.setSelectedIndex(3);
				}
			}else if(deviceType == 5005){
				curAudioChannel = audioChannel;
				audioChannel &= 0x00ff;
				if (audioChannel == 0) {
					jcbAudioChannel.setSelectedIndex(0);
				} else if (audioChannel == 1) {
					jcbAudioChannel.setSelectedIndex(1);
				}	
			}

			jcbAudioChannel.setEnabled(true);
		}
	}

	// maps the selected bit rate index to the device code, which depends on the audio channel
	public int getAudioBitRate() {
		int audioBitRate = -1;
		int selIndex = -1;
		// Read first because the same selected index means a different code under each channel.
		// For example, on type 5004, index 0 is code 1 in stereo but code 0 with single channel.
		int audioChanIntTemp =  getAudioChannel();
		
		if (jcbAudioBitRate.isEnabled()) {
			selIndex = jcbAudioBitRate.getSelectedIndex();
			if(audioChanIntTemp >= 0){
				audioChanIntTemp = audioChanIntTemp & 0x00ff;
			}else audioChanIntTemp = -1;
			
			if(deviceType == 5004){
				// For type 5004, channel codes 0 to 2 list 64K to 384K, so index n gives code n+1.
				// Index 0 (64K) gives 1, matching position 1 in audioBitRateArray.
				if((audioChanIntTemp == 0)||(audioChanIntTemp == 1)||(audioChanIntTemp == 2)){
					if (selIndex == 0) {
						audioBitRate = 1;
					} else if (selIndex == 1) {
						audioBitRate = 2;
					} else if (selIndex == 2) {
						audioBitRate = 3;
					} else if (selIndex == 3) {
						audioBitRate = 4;
					} else if (selIndex == 4) {
						audioBitRate = 5;
					}else {
						audioBitRate = -1;
					}
				}
				else if(audioChanIntTemp == 3) {
					// Single channel lists 32K to 192K, so the index equals the code.
					if (selIndex == 0) {
						audioBitRate = 0;
					} else if (selIndex == 1) {
						audioBitRate = 1;
					} else if (selIndex == 2) {
						audioBitRate = 2;
					} else if (selIndex == 3) {
						audioBitRate = 3;
					} else {
						audioBitRate = -1;
					}
				}
				else {
					audioBitRate = -1;
				}
			}
			else if(5005 == deviceType) {				//PE_5000
				// PE5000 stereo lists the nine higher rates, so index n gives code n+5. Index 0
				// (96K) is code 5.
				if(audioChanIntTemp == 0) {
					if (selIndex == 0) {
						audioBitRate = 5;
					} else if (selIndex == 1) {
						audioBitRate = 6;
					} else if (selIndex == 2) {
						audioBitRate = 7;
					} else if (selIndex == 3) {
						audioBitRate = 8;
					} else if (selIndex == 4) {
						audioBitRate = 9;
					} else if(selIndex == 5) {
						audioBitRate = 10;
					} else if(selIndex == 6) {
						audioBitRate = 11;
					} else if(selIndex == 7){
						audioBitRate = 12;
					} else if(selIndex == 8){
						audioBitRate = 13;
					}else {
						audioBitRate = -1;
					}
				} else if(audioChanIntTemp == 1) {			// 0:32kb/s, 1:48kb/s, 2:56kb/s, 3:64kb/s, 4:80kb/s, 5:96kb/s, 6:112kb/s, 7:128kb/s, 8:160kb/s, 9:192kb/s
					if (selIndex == 0) {
						audioBitRate = 0;
					} else if (selIndex == 1) {
						audioBitRate = 1;
					} else if (selIndex == 2) {
						audioBitRate = 2;
					} else if (selIndex == 3) {
						audioBitRate = 3;
					} else if (selIndex == 4) {
						audioBitRate = 4;
					} else if(selIndex == 5) {
						audioBitRate = 5;
					} else if(selIndex == 6) {
						audioBitRate = 6;
					} else if(selIndex == 7){
						audioBitRate = 7;
					} else if(selIndex == 8){
						audioBitRate = 8;
					} else if(selIndex == 9){
						audioBitRate = 9;
					} else {
						audioBitRate = -1;
					}
				} else {
					audioBitRate = -1;
				}
			}
		}
		// Only a valid code gets the saved high byte. For example, flag 0x0600 with code 3 returns
		// 0x0603, while -1 stays -1.
		if (audioBitRate != -1) {
			audioBitRate = audioBitRatePreFlag | audioBitRate;
		}
		return audioBitRate;
	}

	/**
	 * Stores the low byte in curAudioBitRate even when no item matches. That lets itemStateChanged
	 * reselect the same rate after the list for a new channel is built.
	 */
	private void setAudioBitRate(int audioBitRate) {
		if (audioBitRate == -1) {
			jcbAudioBitRate.setEnabled(false);
		} else {
			audioBitRate &= 0x00ff;
			curAudioBitRate = audioBitRate;
			
			// Reads the selected channel, not a stored value, so the channel must already be
			// selected. A disabled channel combo gives -1, which matches no table and leaves the
			// selection unchanged.
			int audioChanInt = getAudioChannel();
			if(audioChanInt >= 0){
				audioChanInt = audioChanInt & 0x00ff;
			}
			if(deviceType == 5004){
				if((audioChanInt == 0) || (audioChanInt == 1) || (audioChanInt == 2)){
					if (audioBitRate == 1) {
						jcbAudioBitRate.setSelectedIndex(0);
					} else if (audioBitRate == 2) {
						jcbAudioBitRate.setSelectedIndex(1);
					} else if (audioBitRate == 3) {
						jcbAudioBitRate.setSelectedIndex(2);
					} else if (audioBitRate == 4) {
						jcbAudioBitRate.setSelectedIndex(3);
					} else if (audioBitRate == 5) {
						jcbAudioBitRate.setSelectedIndex(4);
					} 
				}
				else if(audioChanInt == 3) {
					if (audioBitRate == 0) {
						jcbAudioBitRate.setSelectedIndex(0);
					} else if (audioBitRate == 1) {
						jcbAudioBitRate.setSelectedIndex(1);
					} else if (audioBitRate == 2) {
						jcbAudioBitRate.setSelectedIndex(2);
					} else if (audioBitRate == 3) {
						jcbAudioBitRate.setSelectedIndex(3);
					} 
				}
			}else if(deviceType == 5005){
				if(audioChanInt == 0) {
					switch(audioBitRate){
						case 5:		
							jcbAudioBitRate.setSelectedIndex(0);
							break;	
						case 6:		
							jcbAudioBitRate.setSelectedIndex(1);
							break;	
						case 7:		
							jcbAudioBitRate.setSelectedIndex(2);
							break;
						case 8:		
							jcbAudioBitRate.setSelectedIndex(3);
							break;	
						case 9:		
							jcbAudioBitRate.setSelectedIndex(4);
							break;
						case 10:		
							jcbAudioBitRate.setSelectedIndex(5);
							break;	
						case 11:		
							jcbAudioBitRate.setSelectedIndex(6);
							break;
						case 12:
							jcbAudioBitRate.setSelectedIndex(7);
							break;
						case 13:
							jcbAudioBitRate.setSelectedIndex(8);
							break;
					}
				} else if(audioChanInt == 1) {
					switch(audioBitRate){
					case 0:		
						jcbAudioBitRate.setSelectedIndex(0);
						break;	
					case 1:		
						jcbAudioBitRate.setSelectedIndex(1);
						break;	
					case 2:		
						jcbAudioBitRate.setSelectedIndex(2);
						break;
					case 3:		
						jcbAudioBitRate.setSelectedIndex(3);
						break;	
					case 4:		
						jcbAudioBitRate.setSelectedIndex(4);
						break;
					case 5:		
						jcbAudioBitRate.setSelectedIndex(5);
						break;	
					case 6:		
						jcbAudioBitRate.setSelectedIndex(6);
						break;
					case 7:		
						jcbAudioBitRate.setSelectedIndex(7);
						break;
					case 8:		
						jcbAudioBitRate.setSelectedIndex(8);
						break;
					case 9:		
						jcbAudioBitRate.setSelectedIndex(9);
						break;
				}
				}
			}

			jcbAudioBitRate.setEnabled(true);
		}
	}
	
	//0: EMB1; 1: EMB2;2: EMB3; 3: EMB4
	public int getAudioSdiEmb() {
		int selIndex = -1;

		if(deviceType == 5004){
			if (jcbAudioAesGroup.isEnabled()) {
				selIndex = jcbAudioAesGroup.getSelectedIndex();

				if (selIndex == 0) {
					return audioSdiEmbPreFlag;
				} else if (selIndex == 1) {
					return (audioSdiEmbPreFlag | 1);
				} else if (selIndex == 2) {
					return (audioSdiEmbPreFlag | 2);
				} else {
					return (audioSdiEmbPreFlag | 3);
				}
			}
			return -1;	
		}
		else{
			// For types other than 5004 the emb group combo is used. Only index 0 (EMB1) is valid,
			// and anything else gives -1.
			if(jcbAudioEmbGroup.isEnabled()) {
				selIndex = jcbAudioEmbGroup.getSelectedIndex();
				if(selIndex == 0){
					return audioSdiEmbPreFlag;					
				}
			}
			return -1;	
			}
	}

	// 0: EMB1; 1: EMB2;2: EMB3; 3: EMB4
	private void setAudioSdiEmb(int audioSdiEmb) {
		// -1 disables only the combo that exists for the current device type.
		if (audioSdiEmb == -1) {
			if (deviceType == 5004) {
				jcbAudioAesGroup.setEnabled(false);
			} else {
				jcbAudioEmbGroup.setEnabled(false);
			}
		} else {
			audioSdiEmb &= 0x00ff;
			
			if(deviceType == 5004){
				if (audioSdiEmb == 0) {
					jcbAudioAesGroup.setSelectedIndex(0);
				} else if (audioSdiEmb == 1) {
					jcbAudioAesGroup.setSelectedIndex(1);
				} else if (audioSdiEmb == 2) {
					jcbAudioAesGroup.setSelectedIndex(2);
				} else if (audioSdiEmb == 3) {
					jcbAudioAesGroup.setSelectedIndex(3);
				}
				
				jcbAudioAesGroup.setEnabled(true);
			}
			else {
				// For the emb group only a low byte of 0 selects an item. Any value other than -1
				// still enables the combo.
				if (audioSdiEmb == 0) {
					jcbAudioEmbGroup.setSelectedIndex(0);
				} 	
				jcbAudioEmbGroup.setEnabled(true);
			}
		}
	}

	/**
	 * Returns the trimmed text, or null when setEncodeOutBitRate has disabled the field for a
	 * value of -1.
	 */
	public String getEncodeOutBitRate() {
		if (jnfEncodeOutBitRate.isEnabled()) {
			return jnfEncodeOutBitRate.getText().trim();
		}

		return null;
	}

	/**
	 * Writes the value without clamping. The tooltip range is not enforced here.
	 */
	private void setEncodeOutBitRate(int encodeOutBitRate) {
		if (encodeOutBitRate == -1) {
			jnfEncodeOutBitRate.setEnabled(false);
		} else {
			jnfEncodeOutBitRate.setText(String.valueOf(encodeOutBitRate));
			jnfEncodeOutBitRate.setEnabled(true);
		}
	}

	/**
	 * Returns the trimmed text, or null when the field is disabled.
	 */
	public String getOutputProgramNumber() {
		if (jnfOutputProgramNumber.isEnabled()) {
			return jnfOutputProgramNumber.getText().trim();
		}
		return null;
	}

	private void setOutputProgramNumber(int outputProgramNumber) {
		if (outputProgramNumber == -1) {
			jnfOutputProgramNumber.setEnabled(false);
		} else {
			// Values of 65535 and above are shown as 65535.
			if (outputProgramNumber >= 65535) {
				outputProgramNumber = 65535;
			}
			jnfOutputProgramNumber
					.setText(String.valueOf(outputProgramNumber));
			jnfOutputProgramNumber.setEnabled(true);
		}
	}

	public String getOutputPmtPid() {
		if (jnfOutputPmtPid.isEnabled()) {
			return jnfOutputPmtPid.getText().trim();
		}
		return null;
	}

	private void setOutputPmtPid(int outputPmtPid) {
		if (outputPmtPid == -1) {
			jnfOutputPmtPid.setEnabled(false);
		} else {

			// The PMT PID is capped at 8190, while the video, audio and PCR PIDs below are capped
			// at 8191.
			if (outputPmtPid >= 8190) {
				outputPmtPid = 8190;
			}

			jnfOutputPmtPid.setText(String.valueOf(outputPmtPid));
			jnfOutputPmtPid.setEnabled(true);
		}
	}

	public String getOutputVideoPid() {
		if (jnfOutputVideoPid.isEnabled()) {
			return jnfOutputVideoPid.getText().trim();
		}
		return null;
	}

	private void setOutputVideoPid(int outputVideoPid) {
		if (outputVideoPid == -1) {
			jnfOutputVideoPid.setEnabled(false);
		} else {
			// Values of 8191 and above are shown as 8191.
			if (outputVideoPid >= 8191) {
				outputVideoPid = 8191;
			}
			jnfOutputVideoPid.setText(String.valueOf(outputVideoPid));
			jnfOutputVideoPid.setEnabled(true);
		}
	}

	public String getOutputAudioPid() {
		if (jnfOutputAudioPid.isEnabled()) {
			return jnfOutputAudioPid.getText().trim();
		}
		return null;
	}

	private void setOutputAudioPid(int outputAudioPid) {
		if (outputAudioPid == -1) {
			jnfOutputAudioPid.setEnabled(false);
		} else {
			// Values of 8191 and above are shown as 8191.
			if (outputAudioPid >= 8191) {
				outputAudioPid = 8191;
			}
			jnfOutputAudioPid.setText(String.valueOf(outputAudioPid));
			jnfOutputAudioPid.setEnabled(true);
		}
	}

	public String getOutputPcrPid() {
		if (jnfOutputPcrPid.isEnabled()) {
			return jnfOutputPcrPid.getText().trim();
		}
		return null;
	}

	/**
	 * Built only in the PE5000 output pane. Values of 8191 and above are shown as 8191.
	 */
	private void setOutputPcrPid(int outputPcrPid) {
		if (outputPcrPid == -1) {
			jnfOutputPcrPid.setEnabled(false);
		} else {
			if (outputPcrPid >= 8191) {
				outputPcrPid = 8191;
			}
			jnfOutputPcrPid.setText(String.valueOf(outputPcrPid));
			jnfOutputPcrPid.setEnabled(true);
		}
	}

	/**
	 * Returns the trimmed name, or null while the field is disabled.
	 */
	public String getOutputServiceName() {
		if (jtfOutputServiceName.isEnabled()) {
			return jtfOutputServiceName.getText().trim();
		}
		return null;
	}

	/**
	 * A null name disables the field and keeps its old text, in the same way a -1 value does for
	 * the number fields.
	 */
	private void setOutputServiceName(String outputServiceName) {
		if (outputServiceName == null) {
			jtfOutputServiceName.setEnabled(false);
		} else {
			jtfOutputServiceName.setText(outputServiceName);
			jtfOutputServiceName.setEnabled(true);
		}
	}

	/**
	 * Returns the trimmed text, or null when the field is disabled.
	 */
	public String getOutputTsId() {
		if (jnfOutputTsId.isEnabled()) {
			return jnfOutputTsId.getText().trim();
		}
		return null;
	}

	/**
	 * Built only for type 5005, and follows the same null-when-disabled rule.
	 */
	public String getOutputProviderName() {
		if (jtfOutputProviderName.isEnabled()) {
			return jtfOutputProviderName.getText().trim();
		}
		return null;
	}

	private void setOutputProviderName(String outputProviderName) {
		if (outputProviderName == null) {
			jtfOutputProviderName.setEnabled(false);
		} else {
			jtfOutputProviderName.setText(outputProviderName);
			jtfOutputProviderName.setEnabled(true);
		}
	}

	/**
	 * Values of 65535 and above are shown as 65535.
	 */
	private void setOutputTsId(int outputTsId) {
		if (outputTsId == -1) {
			jnfOutputTsId.setEnabled(false);
		} else {
			if (outputTsId >= 65535) {
				outputTsId = 65535;
			}
			jnfOutputTsId.setText(String.valueOf(outputTsId));
			jnfOutputTsId.setEnabled(true);
		}
	}
	
	/**
	 * Index 0 (188 Byte) ORs in 1 and any other index returns the high byte alone. For example,
	 * flag 0x0200 with 188 Byte gives 0x0201.
	 */
	public int getOutputPackageLength(){
		if (jcbOutputPackageLength.isEnabled()) {
			int selIndex = jcbOutputPackageLength.getSelectedIndex();

			if (selIndex == 0) {
				return outputPackageLengthPreFlag | 1;
			} else {
				return outputPackageLengthPreFlag;
			}
		}
		
		return -1;
	}
	
	/**
	 * Low byte 1 selects 188 Byte and low byte 0 selects 204 Byte. Other low bytes keep the
	 * selection but still enable the combo.
	 */
	private void setOutputPackageLength(int outputPackageLength){
		if(outputPackageLength == -1){
			jcbOutputPackageLength.setEnabled(false);
		}else{
			outputPackageLength &= 0x00ff;
			if(outputPackageLength == 1){
				jcbOutputPackageLength.setSelectedIndex(0);
			}else if(outputPackageLength == 0){
				jcbOutputPackageLength.setSelectedIndex(1);
			}
			
			jcbOutputPackageLength.setEnabled(true);
		}	
	}
	
	public PE3000EncodeInfoBean getEncodeInfoBean() {
		return encodeInfoBean;
	}


	public EncodeInfoHandle getEncodeInfoHandle() {
		return encodeInfoHandle;
	}

	/**
	 * Off the event thread, it queues itself through invokeLater. In that case the refill happens
	 * after the caller's following steps, instead of before them.
	 */
	private void fillAudioBitRateBy(final int audioChannel) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				fillAudioBitRate(audioChannel);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						fillAudioBitRateBy(audioChannel);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the parameter first because type 5005 takes the bit rate count byte from the bean's
	 * current value, not from the channel argument.
	 */
	private void fillAudioBitRate(int audioChannel) {
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		try {
			// -1 returns before the list is cleared, so the existing bit rate items stay.
			if (audioChannel == -1) {
				return;
			}

			String[] bitRates = (String[]) null;
			// The list is cleared before the channel is checked. A type 5004 channel code outside
			// 0 to 3 therefore leaves it empty.
			jcbAudioBitRate.removeAllItems();
			audioChannel = audioChannel & 0x00ff;

			if(deviceType == 5004) {
				if ((audioChannel == 0) || (audioChannel == 1)
						|| (audioChannel == 2)) {
					bitRates = new String[5];
					// Copies five entries starting at position 1, which gives 64K to 384K for
					// codes 1 to 5.
					System.arraycopy(audioBitRateArray, 1, bitRates, 0,
							bitRates.length);
					fillComboxItem(jcbAudioBitRate, bitRates);
				} else if (audioChannel == 3) {
					bitRates = new String[4];
					// Copies the first four entries, 32K to 192K, for codes 0 to 3.
					System.arraycopy(audioBitRateArray, 0, bitRates, 0,
							bitRates.length);
					fillComboxItem(jcbAudioBitRate, bitRates);
				}
			}else{
				// Both branches make the same call. fillAudioBitRateItems chooses its list from
				// the channel combo's current index, not from this argument.
				if (audioChannel == 0) {
					int audioBitRate = transEncodeParameter.getAudioBitRate();
					fillAudioBitRateItems(jcbAudioBitRate, audioBitRate);
				}
				else {
					int audioBitRate = transEncodeParameter.getAudioBitRate();
					fillAudioBitRateItems(jcbAudioBitRate, audioBitRate);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts bits per second to Mbps by dividing by one million. For example, 3750000 gives
	 * 3.75.
	 */
	private Double getBitRateDouble(int bitRate) {
		Double d = (Double) (bitRate / 1000000.0);
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);

		return d;
	}

	/**
	 * Index 0 (UDP) returns outProtocolFlag and any other index ORs in 1. A disabled combo gives
	 * -1.
	 */
	public int getOutProtocol() {
		if (jcbOutProtocol.isEnabled()) {
			int selIndex = jcbOutProtocol.getSelectedIndex();

			if (selIndex == 0) {
				return outProtocolFlag;
			} else {
				return (outProtocolFlag | 1);
			}
		}

		return -1;
	}

	/**
	 * Returns the trimmed TTL text, or null while the field is disabled.
	 */
	public String getOutTimeToLive() {
		if (jnfOutTtl.isEnabled()) {
			return jnfOutTtl.getText().trim();
		}
		return null;
	}

	/**
	 * Returns the MAC field's raw text as given by JMacAddressField.
	 */
	public String getOutStreamMac() {
		return jmfOutStreamMac.getText();
	}

	/**
	 * A null MAC leaves the field unchanged.
	 */
	protected void setOutStreamMac(String outStreamMac) {
		if (outStreamMac != null) {
			jmfOutStreamMac.setMacAddress(outStreamMac);
		}
	}
	
	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * Changes only the stored type. The controls are not rebuilt, so later getters and setters
	 * branch on the new value while the panes built for the old type stay in place.
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
}
