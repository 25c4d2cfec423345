/*
 * Modal dialog for the IPTV output setting. A port pane on the left shows the input programs and
 * the settings of the selected output channel. On the right, an Outputs combo holds counts from 0
 * up to a maximum, and a list shows the channel entries. The dialog only displays data and
 * forwards events: OK, Close, a new combo selection and a settled list selection each go to the
 * IpOutIptvHandle created in initListener. Callers set the IpOutIptvInfo before using either
 * setCMaxChannel, fill the views, and call setVisible() last.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutIptvChnListRenderer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.IpOutIptvHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutIptvHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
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

public class IpOutIptvInfoPane extends JDialog implements ActionListener,
		ItemListener, ListSelectionListener {
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Owner frame; setVisible() places the dialog relative to its centre.
	 */
	private JFrame frame;

	private JList channelList;

	private JLabel jlChannel;

	private JComboBox jcbChannel;

	private JButton jbOk;

	private JButton jbClose;

	private DefaultListModel listModel;

	/**
	 * One constraints object reused for every cell of the channel set pane; each add first sets
	 * the fields it needs, and the rest keep their last values.
	 */
	private GridBagConstraints c;

	private PropertySet languageSet = null;

	/**
	 * Left-hand pane; the input type, program list, selected channel, button state and multicast
	 * handle are all passed on to it.
	 */
	private IpOutPortInfoPane portInfoPane = null;

	/**
	 * Source of both the device's current count and the channel entries; it must be set before
	 * either setCMaxChannel is called, or they fail with NullPointerException.
	 */
	private IpOutIptvInfo ipOutIptvInfo = null;

	/**
	 * Kept here and also given to the port pane, so both panes hold the same handle.
	 */
	private IpOutMulticastHandleIF multicastHandleIF = null;

	private IpOutIptvHandleIF iptvHandleIF = null;

	/**
	 * inputType names the input channels of the program list (4: channel 1 is the DS3 input).
	 */
	public IpOutIptvInfoPane(JFrame frame, int inputType) {
		// The delegated constructor has already built the port pane, so the input type can be
		// applied to it here.
		this(frame);
		portInfoPane.setInputType(inputType);
	}

	public IpOutIptvInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		this.setModal(true);
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// Order matters: the list model must exist before buildUI gives it to the JList, and the
		// components must exist before initListener attaches to them.
		initModel();
		buildUI();
		initListener();
	}

	private void initModel() {
		listModel = new DefaultListModel();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel channelInfoPane = buildChannelInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(channelInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		this.setTitle(languageSet.getLanProperty("IPTV Mode Setting"));
	}

	private void initListener() {
		// The handle is created with this dialog before any listener is registered, so it exists
		// when the first event fires.
		iptvHandleIF = new IpOutIptvHandle(this);
		jcbChannel.addItemListener(this);
		channelList.addListSelectionListener(this);
		jbOk.addActionListener(this);
		jbClose.addActionListener(this);
	}

	private JPanel buildChannelInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		portInfoPane = new IpOutPortInfoPane();
		JPanel channelSetPane = buildChannelDisplay();
		pane.add(portInfoPane);
		pane.add(channelSetPane);
		return pane;
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(150, 20));
		pane.add(jlTemp);

		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pane.add(jbOk);

		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		pane.add(jbClose);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	private JPanel buildChannelDisplay() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JPanel channelSetPane = buildChannelSetPane();
		pane.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		pane.add(new JSeparator(JSeparator.VERTICAL), BorderLayout.BEFORE_LINE_BEGINS);
		pane.add(channelSetPane, BorderLayout.CENTER);
		return pane;
	}

	private JPanel buildChannelSetPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		jlChannel = new JLabel(languageSet.getLanProperty("Outputs"),
				SwingConstants.LEFT);
		jlChannel.setPreferredSize(new Dimension(55, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlChannel, c);
		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(55, 20));
		// Placeholder until setSMaxChannel replaces every item with Integers; getCMaxChannel
		// relies on that replacement.
		jcbChannel.addItem("0");
		c.gridx = 1;
		pane.add(jcbChannel, c);

		JScrollPane jspList = buildChannelListPane();
		jspList.setPreferredSize(new Dimension(120, 240));
		c.gridwidth = 2;
		// The list spans both columns below the label and combo, taking ten rows.
		c.gridheight = 10;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jspList, c);
		return pane;
	}

	private JScrollPane buildChannelListPane() {
		channelList = new JList();
		setListProperty();
		JScrollPane jspList = new JScrollPane(channelList);
		return jspList;
	}

	private void setListProperty() {
		channelList.setModel(listModel);
		// Single selection, so at most one channel entry is selected when the handler reads the
		// list.
		channelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		channelList.setCellRenderer(new IpOutIptvChnListRenderer(4445));
	}

	/**
	 * Positions, sizes and shows the dialog. Because it is modal, this call returns only after the
	 * dialog closes, so all data must be filled in first. Example: with the frame centre at (600,
	 * 400), the top-left corner goes to (450, 220); the size is fixed at 850 by 500.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		setLocation((int)p.getX()-150,(int)p.getY()-180);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setSize(850, 500);
		this.setResizable(false);
		this.setVisible(true);
	}

	/**
	 * Fills the combo with Integer counts from 0 to sMaxChannel inclusive, so 4 gives the five
	 * items 0, 1, 2, 3 and 4, then selects 0. Refilling the combo can reach the item listener, and
	 * so the handler, just as a user choice would.
	 */
	public void setSMaxChannel(int sMaxChannel) {
		jcbChannel.removeAllItems();
		for (int i = 0; i <= sMaxChannel; i++) {
			jcbChannel.addItem(i);
		}
		jcbChannel.setSelectedIndex(0);
	}

	/**
	 * Selects the device's current count. Integer items match by value, and a count that is not
	 * among them leaves the selection as it was.
	 */
	public void setCMaxChannel() {
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		jcbChannel.setSelectedItem(cMaxChannel);
	}

	/**
	 * Reads the chosen count; the cast expects an Integer item as added by setSMaxChannel.
	 */
	public int getCMaxChannel() {
		return (Integer) jcbChannel.getSelectedItem();
	}

	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		portInfoPane.setIptvInProgramInfos(inProgramInfos);
	}

	public void setSelectedChnInfo(IptvChannelInfo iptvChnInfo) {
		portInfoPane.setSelectedChnInfo(iptvChnInfo);
	}

	public void changeButtonState(boolean isSelected) {
		portInfoPane.changeButtonState(isSelected);
	}

	/**
	 * Rebuilds the list from the first cMaxChannel entries of the stored channel vector. Example:
	 * 3 lists entries 0, 1 and 2. A count of 0 leaves the list empty, and a count above the
	 * vector's size throws ArrayIndexOutOfBoundsException from Vector.get.
	 */
	public void setCMaxChannel(int cMaxChannel) {
		listModel.clear();
		for (int i = 0; i < cMaxChannel; i++) {
			IptvChannelInfo iptvChannelInfo = getIptvChannelInfo(i);
			listModel.addElement(iptvChannelInfo);
		}
	}

	private IptvChannelInfo getIptvChannelInfo(int i) {
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo
				.getIptvChannelInfos();
		return iptvChannelInfos.get(i);
	}

	/**
	 * Dispatches on the action commands ok and close set in buildButtonPane; any other command is
	 * ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbOk.getActionCommand())) {
			logger.info("ok listener");
			iptvHandleIF.okAction();
		} else if (command.equals(jbClose.getActionCommand())) {
			logger.info("cancel listener");
			iptvHandleIF.cancelAction();
		}
	}

	/**
	 * A selection change delivers a DESELECTED and then a SELECTED event; only the latter reaches
	 * the handler, so it runs once per change.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			logger.info("channel change");
			iptvHandleIF.channelItemStateChanged();
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		// Only the final non-adjusting event reaches the handler, so keyboard and programmatic
		// selections are forwarded too.
		if (!e.getValueIsAdjusting()) {
			logger.info("list selected");
			iptvHandleIF.channelListValueChanged();
		}
	}

	public IpOutMulticastHandleIF getMulticastHandleIF() {
		return multicastHandleIF;
	}

	public void setMulticastHandleIF(
			IpOutMulticastHandleIF multicastHandleIF) {
		this.multicastHandleIF = multicastHandleIF;
		portInfoPane.setMulticastHandleIF(multicastHandleIF);
	}

	public IpOutIptvInfo getIpOutIptvInfo() {
		return ipOutIptvInfo;
	}

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}

	public JList getChannelList() {
		return channelList;
	}
}
