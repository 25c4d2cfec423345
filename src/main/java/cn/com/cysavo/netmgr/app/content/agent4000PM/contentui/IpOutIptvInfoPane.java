/*
 * Shows a modal dialog for IPTV output settings. It has an IpOutPortInfoPane on the left and, on
 * the right, an output-count combo box above a single-selection channel list. A new combo
 * selection, a settled list selection and the OK and Close buttons are each passed to an
 * IpOutIptvInfoHandle built from this dialog, through chnItemChanged, chnListChanged, okAction and
 * closeAction. The caller supplies the IpOutIptvInfo and the input program lists. Several setters
 * pass their values straight through to the port pane, so that pane and this dialog show the same
 * state.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutIptvChnListRenderer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.IpOutIptvInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutIptvInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class IpOutIptvInfoPane extends JDialog implements ItemListener,
		ListSelectionListener, ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private JFrame frame;

	// 控件
	private JList chnList;

	private JLabel jlChannel;

	private JComboBox jcbChannel;
	
	private JButton jbOk;

	private JButton jbClose;
	
	private DefaultListModel listModel;

	/**
	 * These constraints are reused for every cell. Settings such as gridheight 10 stay in place
	 * until a later cell sets them again.
	 */
	private GridBagConstraints c;

	// 语言支持类
	private PropertySet languageSet = null;

	private IpOutPortInfoPane portInfoPane = null;

	private IpOutIptvInfo ipOutIptvInfo = null;

	private IpOutMulticastHandleIF ipOutMulticastHandleIF = null;

	private IpOutIptvInfoHandleIF iptvInfoHandleIF = null;

	public IpOutIptvInfoPane(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		this.setModal(true);
		c = new GridBagConstraints();
		// 上左下右
		c.insets = new Insets(5, 5, 5, 5);
		buildUI();
		// initModel must follow buildUI, since chnList is created inside buildChannelListPane.
		// initListener comes last, so the list and combo are complete before handlers are
		// attached.
		initModel();
		initListener();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		// 生成Port信息及通道设置面板
		JPanel channelInfoPane = buildChannelInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(channelInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		this.setTitle(languageSet.getLanProperty("IPTV Mode Setting"));
	}

	private void initModel() {
		listModel = new DefaultListModel();
		chnList.setModel(listModel);
		chnList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		chnList.setCellRenderer(new IpOutIptvChnListRenderer(4001));
	}

	private void initListener() {
		iptvInfoHandleIF = new IpOutIptvInfoHandle(this);
		jcbChannel.addItemListener(this);
		chnList.addListSelectionListener(this);
		jbOk.addActionListener(this);
		jbClose.addActionListener(this);
	}

	private JPanel buildChannelInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		portInfoPane = new IpOutPortInfoPane();
		JPanel channelSetPane = buildChannelDisplay();

		pane.add(portInfoPane);

		JSeparator separator = new JSeparator(JSeparator.VERTICAL);
		pane.add(separator);
		pane.add(channelSetPane);

		return pane;
	}
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(150, 20));
		buttonPane.add(jlTemp);
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		buttonPane.add(jbOk);
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		buttonPane.add(jbClose);
		// An empty title still draws the border's frame line around the buttons.
		buttonPane.setBorder(BorderFactory.createTitledBorder(""));
		return buttonPane;
	}

	private JPanel buildChannelDisplay() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JPanel channelSetPane = buildChannelSetPane();
		pane.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		pane.add(channelSetPane, BorderLayout.CENTER);
		return pane;
	}
	
	private JPanel buildChannelSetPane() {
		JPanel channelSetPane = new JPanel();
		channelSetPane.setLayout(new GridBagLayout());
		jlChannel = new JLabel(languageSet.getLanProperty("Outputs"), JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(55, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		channelSetPane.add(jlChannel, c);
		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(55, 20));
		// 初始化一个Channel
		jcbChannel.addItem("0");
		c.gridx = 1;
		channelSetPane.add(jcbChannel, c);
		
		JScrollPane jspList = buildChannelListPane();
		jspList.setPreferredSize(new Dimension(120, 240));
		c.gridwidth = 2;
		// The list starts at row 1, directly under the label and combo, and spans both of their
		// columns and ten rows.
		c.gridheight = 10;
		c.gridx = 0;
		c.gridy = 1;
		channelSetPane.add(jspList, c);
		return channelSetPane;
	}
	
	private JScrollPane buildChannelListPane(){
		chnList = new JList();
		JScrollPane jspList = new JScrollPane(chnList);
		return jspList;
	}
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		this.setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The dialog uses the same 200-pixel offset from the frame's centre as the DVB dialog, but
		// a fixed 785 by 465 size.
		setSize(785, 465);
		setResizable(false);
		setVisible(true);
	}

	public IpOutIptvInfo getIpOutIptvInfo() {
		return ipOutIptvInfo;
	}

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}

	/*
	 * 获得指定索引的IptvChannelInfo对象
	 */
	public IptvChannelInfo getIptvChannelInfo(int i) {
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo
				.getIptvChannelInfos();
		// ipOutIptvInfo must already be set, and i must lie inside the vector, or get throws
		// ArrayIndexOutOfBoundsException.
		return iptvChannelInfos.get(i);
	}
	/*
	 * 设置最大channel数目显示
	 * @param sMaxChannel
	 */
	public void setSMaxChannel(int sMaxChannel){
		// For example, sMaxChannel 4 gives the five items 0 to 4. Adding the first item to the
		// emptied combo selects it, which fires a SELECTED event, so chnItemChanged runs during
		// the refill. The later setSelectedIndex(0) fires nothing, because item 0 is already
		// selected.
		jcbChannel.removeAllItems();
		for (int i = 0; i <=sMaxChannel; i++) {
			jcbChannel.addItem(i);
		}
		jcbChannel.setSelectedIndex(0);
	}
	public void setCMaxChannel(){
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		// The int is boxed and matched with equals. A count not among the items leaves the
		// selection of this non-editable combo unchanged. A count that is found and differs from
		// the current one fires chnItemChanged.
		jcbChannel.setSelectedItem(cMaxChannel);
	}
	public int getCMaxChannel(){
		// When the combo has no selection, the null value throws a NullPointerException on
		// unboxing.
		return (Integer)jcbChannel.getSelectedItem();
	}

	/*
	 * 设置Port端输入节目信息
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> iptvInProgramInfos){
		portInfoPane.setIptvInProgramInfos(iptvInProgramInfos);
	}
	
	/*
	 * 设置选中的channel信息
	 */
	public void setSelectedChannelInfo(IptvChannelInfo iptvChannelInfo){
		portInfoPane.setSelectedChannelInfo(iptvChannelInfo);
	}
	
	public void changeButtonState(boolean isSelected) {
		portInfoPane.changeButtonState(isSelected);
	}

	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return ipOutMulticastHandleIF;
	}

	public void setIpOutMulticastHandleIF(
			IpOutMulticastHandleIF ipOutMulticastHandleIF) {
		this.ipOutMulticastHandleIF = ipOutMulticastHandleIF;
		// The same handler is given to the port pane, so actions there reach it too.
		portInfoPane.setIpOutMulticastHandleIF(ipOutMulticastHandleIF);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) {
		// A change of selection fires DESELECTED for the old item and then SELECTED for the new
		// one; this filter makes the handler run once per change.
		if(e.getStateChange() == ItemEvent.SELECTED){
			logger.info("iptv channel change");
			iptvInfoHandleIF.chnItemChanged();
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		// This acts only on the final event with adjusting false, so selection changes made with
		// the keyboard or in code are handled too.
		if(!e.getValueIsAdjusting()){
			logger.info("iptv chnList selected");
			iptvInfoHandleIF.chnListChanged();
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// Only "ok" and "close" are acted on; any other command is ignored.
		if (command.equals(jbOk.getActionCommand())) {
			logger.info("ok action");
			iptvInfoHandleIF.okAction();
		} else if (command.equals(jbClose.getActionCommand())) {
			logger.info("close action");
			iptvInfoHandleIF.closeAction();
		}
	}


	public JList getChnList() {
		// This returns the live list, so callers can read or change its selection and model
		// directly.
		return chnList;
	}

}
