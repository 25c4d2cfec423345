/*
 * Modal dialog that pairs an output-count combo box and a channel list with an embedded
 * P4000IpOutPortPane, which shows and edits one channel's settings and programs. A caller
 * constructs it and supplies its data through setIpOutIptvInfo, setSMaxChannel,
 * setIptvInProgramInfos and setOkMulticastInfoIF, then opens it with the no-argument setVisible.
 * Combo changes, list selection and OK are handled by separate listener classes that are given
 * this dialog. Those listeners reach its state through the public getters and pass per-channel
 * display and button enabling on to the port pane. Close only disposes the dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutIptvChnListRenderer;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.IpOutIptvChnListListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.IptvChannelItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OkIpOutIptvListener;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * 网络二号输出  Iptv信息设置面板
 *
 *
 */
public class P4000IpIptvInfoPane extends JDialog implements ActionListener {

	/**
	 * Shared lookup for the localized texts of labels and buttons.
	 */
	private PropertySet languageSet = null;
	/**
	 * Created in buildChannelInfoPane, so the methods below that forward to it need buildUI to
	 * have run; the constructor guarantees that.
	 */
	private P4000IpOutPortPane ipOutPortPane = null;
	
	private JComboBox jcbChannel;
	private JList channelList;
	private JButton jbOk, jbClose;

	// 输出类型
	private IpOutIptvInfo ipOutIptvInfo = null;
	
	// 认证监听
	private OkIpOutMulticastInfoIF okMulticastInfoIF = null;
	
	/**
	 * buildUI must come first because initModel and initListener use channelList, jcbChannel and
	 * jbOk, which are only created while the UI is built.
	 */
	public P4000IpIptvInfoPane(JFrame frame) {
		super(frame);
		
		languageSet = PropertySet.getInstance(); 
		
		// Set UI 
		setModal(true);
		buildUI();
		// Set Model
		initModel();
		// Init Listener
		initListener();
		
	}
	
	private void buildUI() {
  
		setLayout(new BorderLayout());
		
		// 频道设置面板
		JPanel channelInfoPane = buildChannelInfoPane();
		// 按钮面板
		JPanel buttonPane = buildButtonPane();
		add(channelInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

	}
	
	private void initModel() {

		// 初始化频道设置列表
		channelList.setModel(new DefaultListModel<>());
		// With single selection at most one channel is picked at a time, so the selection listener
		// only ever deals with one entry.
		channelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		channelList.setCellRenderer(new IpOutIptvChnListRenderer(4444));
		
	}
	
	private void initListener() {
		// JCombox ChannelNum ItemListener
		jcbChannel.addItemListener(new IptvChannelItemListener(this));
		// Channel List ListSelectionListener
		channelList.addListSelectionListener(new IpOutIptvChnListListener(this));
		// 确定监听
		jbOk.addActionListener(new OkIpOutIptvListener(this));
		// 关闭监听
		jbClose.addActionListener(this);
	}
	
	/**
	 * 
	 * 频道输出设置面板
	 * 
	 * */
	
	private JPanel buildChannelInfoPane() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		
		// TS-IN TS-OUT Panel
		ipOutPortPane = new P4000IpOutPortPane();
		// Channel Panel
		JPanel channelSetPane = buildChannelDisplay();
		pane.add(ipOutPortPane);
		pane.add(channelSetPane);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		
		return pane;
		
	}
	
	/**
	 * 
	 * 按钮面板
	 * 
	 * */
	
	private JPanel buildButtonPane() {
		
		JPanel buttonPane = new JPanel();
		
		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(150, 20));
		buttonPane.add(jlTemp);
		
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		buttonPane.add(jbOk);
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		buttonPane.add(jbClose);
		
		return buttonPane;
		
	}
	
	/**
	 * 
	 * 频道显示面板
	 * 
	 * */
	
	private JPanel buildChannelDisplay() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		// 频道设置面板
		JPanel channelSetPane = buildChannelSetPane();
		
		pane.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		
		pane.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.BEFORE_LINE_BEGINS);
		pane.add(channelSetPane, BorderLayout.CENTER);
		
		return pane;
		
	}
	
	/**
	 * 
	 * 频道设置面板
	 * 
	 * */
	
	private JPanel buildChannelSetPane() {
		
		JPanel channelSetPane = new JPanel();
		channelSetPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// 频道
		JLabel jlChannel = new JLabel(languageSet.getLanProperty("Outputs"), JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(55, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		channelSetPane.add(jlChannel, c);
		jcbChannel = new JComboBox<>();
		jcbChannel.setPreferredSize(new Dimension(55, 20));
		// This placeholder entry is a String; setSMaxChannel replaces all entries with Integers,
		// which getCMaxChannel relies on.
		jcbChannel.addItem("0");
		c.gridx = 1;
		channelSetPane.add(jcbChannel, c);
		
		// 频道列表
		JScrollPane jspList = buildChannelListPane();
		jspList.setPreferredSize(new Dimension(120, 240));
		c.gridwidth = 2;
		// The list spans ten grid rows below row 0, where the label and combo box sit side by
		// side.
		c.gridheight = 10;
		c.gridx = 0;
		c.gridy = 1;
		channelSetPane.add(jspList, c);
		
		return channelSetPane;
	}
	
	/**
	 * 
	 * 频道列表面板
	 * 
	 * */
	
	private JScrollPane buildChannelListPane() {
		
		channelList = new JList<>();
		JScrollPane jspList = new JScrollPane(channelList);
		
		return jspList;
		
	}
	
	// 窗口显示
	public void setVisible() {

		// Places the dialog 200 pixels left of and above the main frame's centre; the size is
		// fixed and resizing is turned off.
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		setLocation((int)p.getX() - 200, (int)p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(785, 465);
		setResizable(false);
		// Because the dialog is modal, this call blocks the caller until the dialog is closed or
		// disposed.
		setVisible(true);
		
	}
	
	// 网络二号输出的Iptv信息
	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		
		this.ipOutIptvInfo = ipOutIptvInfo;
				
	}
	
	public IpOutIptvInfo getIpOutIptvInfo() {
		
		return ipOutIptvInfo;
		
	}
	
	/**
	 * Requires setIpOutIptvInfo to have been called first; i indexes the vector from
	 * getIptvChannelInfos, and an index outside it throws from Vector.get.
	 */
	public IptvChannelInfo getIptvChannelInfo(int i) {
		
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		
		return iptvChannelInfos.get(i);
		
	}
	
	// 设置频道选择列表的最大频道
	public void setSMaxChannel(int sMaxChannel) {
		
		// Refills the combo with Integers from 0 to sMaxChannel inclusive, so sMaxChannel 3 gives
		// the four entries 0, 1, 2 and 3; the removal, the additions and the selection fire item
		// events to the listener registered in initListener.
		jcbChannel.removeAllItems();
		for (int i = 0; i <= sMaxChannel; i++)
			jcbChannel.addItem(i);
		jcbChannel.setSelectedIndex(0);
		
	}
	
	// 设置频道显示区域的频道
	public void setCMaxChannel() {
		
		// setSelectedItem compares by equals against the Integer entries; on this non-editable
		// combo a value that is not in the list leaves the selection unchanged.
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		jcbChannel.setSelectedItem(cMaxChannel);
		
	}
	
	public int getCMaxChannel() {
		
		// Call only after setSMaxChannel has filled the combo, since the cast expects an Integer
		// entry.
		return (Integer) jcbChannel.getSelectedItem();
		
	}
	
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		ipOutPortPane.setIptvInProgramInfos(inProgramInfos);
	}
	
	public JList getChannelList() {
		
		return channelList;
		
	}
	
	/**
	 * 根据选中频道的信息设置显示面板
	 * 
	 * @param iptvChannelInfo
	 * 			对应的Iptv频道信息
	 */
	public void setSelectedChannelInfo(IptvChannelInfo iptvChannelInfo) {
		
		ipOutPortPane.setSelectedChannelInfo(iptvChannelInfo);
		
	}
	
	/**
	 * 按钮状态的改变
	 * 
	 * @param isSelected
	 * 			true/false 代表选中/未选中 频道
	 */
	public void changeButtonState(boolean isSelected) {
		ipOutPortPane.changeButtonState(isSelected);
	}
	
	// 认证事件
	public void setOkMulticastInfoIF(OkIpOutMulticastInfoIF okMulticastInfoIF) {
		
		// The same callback is kept here and also handed to the port pane, so both hold one
		// reference.
		this.okMulticastInfoIF = okMulticastInfoIF;
		ipOutPortPane.setOkMulticastInfoIF(okMulticastInfoIF);
		
	}
	
	public OkIpOutMulticastInfoIF getOkMulticastInfoIF() {
		
		return okMulticastInfoIF;
		
	}
	
	// 关闭监听
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		// Registered only on the Close button, so any call just disposes the dialog.
		dispose();
		
	}

	
}
