package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.MulticastOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.MulticastOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Provides the GUI functionalities for editing channels properties on ECMX
 * encoder.
 */
public class MulticastInfoPane extends JDialog implements ListSelectionListener,
		ActionListener {

	private Logger logger = Logger.getLogger(getClass());

	private JFrame frame = null;
	private GridBagConstraints c = null;

	private JList channelList = null;

	private JButton jbOk, jbClose;
	private DefaultListModel listModel = null;
	private PropertySet languageSet = null;

	private IpOutPortInfoPane portInfoPane = null;

	private IpOutIptvInfo ipOutIptvInfo = null;

	private MulticastOutInfoHandleIF multicastOutInfoHandleIF = null;
	private OkIpOutMulticastInfoIF okMulticastInfoIF = null;

	/**
	 * Constructs GUI information panes.
	 * 
	 * @param frame
	 *            the frame on which the GUI components are placed.
	 */
	public MulticastInfoPane(JFrame frame) {
		// The dialog is modal, so setVisible() blocks the caller until the dialog is disposed.
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		setModal(true);

		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// The calls run in this order because initModel needs channelList from buildUI, and
		// initListener needs jbOk and jbClose from buildUI.
		buildUI();
		initModel();
		initListener();
	}

	/**
	 * Builds GUI components.
	 */
	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		setTitle(languageSet.getLanProperty("Multicast Setup"));
	}

	/**
	 * Initializes data models mapped to this GUI components.
	 */
	private void initModel() {
		listModel = new DefaultListModel();
		channelList.setModel(listModel);
		channelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		channelList.setCellRenderer(new IpOutIptvChnListRenderer());
	}

	/**
	 * Initializes the listeners waiting for user interactions onto this GUI
	 * components.
	 */
	private void initListener() {

		// The handler gets this pane, so it has to be created after channelList and the buttons
		// exist.
		multicastOutInfoHandleIF = new MulticastOutInfoHandle(this);

		channelList.addListSelectionListener(this);
		jbOk.addActionListener(this);
		jbClose.addActionListener(this);
	}

	/**
	 * Constructs the channel and port information panel for the multicast
	 * output.
	 * 
	 * @return The pane.
	 */
	private JPanel buildCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BoxLayout(centerPane, BoxLayout.LINE_AXIS));

		portInfoPane = new IpOutPortInfoPane();

		JPanel channelShowPane = buildChannelShowPane();

		centerPane.add(portInfoPane);
		centerPane.add(channelShowPane);
		centerPane.setBorder(BorderFactory.createTitledBorder(""));
		return centerPane;
	}

	/**
	 * Constructs the button panel for the dialog.
	 * 
	 * @return The panel.
	 */
	private JPanel buildButtonPane() {

		JPanel buttonPane = new JPanel();
		// This blank fixed-width label only pushes the buttons to the right.
		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(150, 20));
		buttonPane.add(temp);

		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		buttonPane.add(jbOk);

		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		buttonPane.add(jbClose);

		return buttonPane;
	}

	/**
	 * Constructs the panel for multicast channel information.
	 * 
	 * @return The panel.
	 */
	private JPanel buildChannelShowPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		/*
		 * right side (channel list)
		 */
		channelList = new JList();
		JScrollPane jspList = new JScrollPane(channelList);

		pane.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		pane.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.BEFORE_LINE_BEGINS);
		pane.add(jspList, BorderLayout.CENTER);

		// The preferred size limits the width of the list beside the port pane in the horizontal
		// box.
		pane.setPreferredSize(new Dimension(110, 130));
		return pane;
	}

	/**
	 * Displays the GUI components.
	 */
	public void setVisible() {

		// center this window
		Point p = ViewOfFinal.getCenterOf(frame);
		// The offsets are half of the 800x450 size set below, shifted by (300, 200) rather than
		// (400, 225), so the dialog sits slightly right of and below the frame centre.
		setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		setSize(800, 450);
		setResizable(false);
		setVisible(true);

	}

	/**
	 * @return the ipOutIptvInfo
	 */
	public IpOutIptvInfo getIpOutIptvInfo() {
		return ipOutIptvInfo;
	}

	/**
	 * @param ipOutIptvInfo
	 *            the ipOutIptvInfo to set
	 */
	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;

	}

	/**
	 * 
	 * This method initializes the model of the channel list in the full
	 * multicast output.
	 * 
	 * @param sMaxChannel
	 *            The max number of multicasting services.
	 */
	public void setSMaxChannel(int sMaxChannel) {
		// The list is rebuilt from scratch each time; setIpOutIptvInfo must have been called
		// first, because every entry is read from ipOutIptvInfo.
		listModel.clear();
		// sMaxChannel must not exceed the size of the channel vector, or get(i) throws
		// ArrayIndexOutOfBoundsException; zero or a negative value leaves the list empty.
		for (int i = 0; i < sMaxChannel; i++) {
			IptvChannelInfo iptvChannelInfo = getIptvChannelInfo(i);
			listModel.addElement(iptvChannelInfo);

		}

	}

	/**
	 * 
	 * This method sets the available programs from the input stream to the
	 * multicasting output.
	 * 
	 * @param inProgramInfos
	 *            Programs from the input stream.
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos) {

		portInfoPane.setIptvInProgramInfos(inProgramInfos);
	}

	/**
	 * This method returns an individual multicasting service information object
	 * from the whole multicasting output information set.
	 * 
	 * @param i
	 *            The offset of the object in the output information vector.
	 * @return The service information at the given offset.
	 */
	@SuppressWarnings("unchecked")
	private IptvChannelInfo getIptvChannelInfo(int i) {
		// Throws NullPointerException if setIpOutIptvInfo has not been called.
		Vector iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChannelInfo = (IptvChannelInfo) iptvChannelInfos
				.get(i);
		return iptvChannelInfo;
	}

	/**
	 * This method sets and shows a selected multicasting service information on
	 * the user interface.
	 * 
	 * @param iptvChnInfo
	 *            The selected service information.
	 */
	public void setSelectedChnInfo(IptvChannelInfo iptvChnInfo) {

		portInfoPane.setSelectedChnInfo(iptvChnInfo);
	}

	/**
	 * This method passes the button state change on to the port information
	 * panel.
	 * 
	 * @param isSelected
	 *            The new state.
	 */
	public void changeButtonState(boolean isSelected) {

		portInfoPane.changeButtonState(isSelected);
	}

	/**
	 * This method clears the related user interface component states in the
	 * panel.
	 */
	public void clearIpOutPortInfoUi() {
		portInfoPane.clearIpOutPortInfoUi();
	}

	/**
	 * This method conducts appropriate actions when the user moves the focus
	 * from one multicasting service to another one.
	 * 
	 * @param e
	 *            The full event that includes the related information.
	 */
	public void valueChanged(ListSelectionEvent e) {

		if (!e.getValueIsAdjusting()) {
			logger.info("list selected");
			// Only the final event with getValueIsAdjusting() false is forwarded, so a selection
			// change made without an adjusting phase, such as a programmatic setSelectedIndex,
			// reaches the handler too.
			multicastOutInfoHandleIF.channelListValueChanged();
		}

	}

	/**
	 * When the user clicks a button, this method either runs the OK action or
	 * closes the dialog.
	 * 
	 * @param arg0
	 *            The related event that includes the source of the
	 *            interaction.
	 */
	public void actionPerformed(ActionEvent arg0) {

		String command = arg0.getActionCommand();
		// These strings must match the action commands set on jbOk and jbClose in buildButtonPane.
		if (command.equals("ok")) {
			logger.info("ok listener");
			multicastOutInfoHandleIF.okAction();
		} else if (command.equals("close")) {
			logger.info("close listener");
			this.dispose();
		}

	}

	/**
	 * @return the channelList
	 */
	public JList getChannelList() {
		return channelList;
	}

	/**
	 * @return the okMulticastInfoIF
	 */
	public OkIpOutMulticastInfoIF getOkMulticastInfoIF() {
		return okMulticastInfoIF;
	}

	/**
	 * @param okMulticastInfoIF
	 *            the okMulticastInfoIF to set
	 */
	public void setOkMulticastInfoIF(
			OkIpOutMulticastInfoIF okMulticastInfoIF) {
		this.okMulticastInfoIF = okMulticastInfoIF;
		// The interface is also passed down to the port pane, which keeps its own reference;
		// replacing it here updates both.
		portInfoPane.setOkMulticastInfoIF(okMulticastInfoIF);

	}

}
