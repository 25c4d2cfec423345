/*
 * Shows a modal dialog for editing a device's IPTV output channels: an output-port pane on the
 * left, and on the right a combo box of channel counts above a list of channels. The constructor
 * builds the widgets, gives the list its model and renderer, then attaches listeners from another
 * package, passing each this dialog so it can call back through the public getters and setters.
 * Callers supply the channel data with setIpOutIptvInfo before calling setCMaxChannel or
 * getIptvChannelInfo, because both read that field without a null check. Close disposes the
 * dialog; most other setters only forward to the port pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.IpOutIptvChnListListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.IptvChannelItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OkIpOutIptvListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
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

import org.apache.log4j.Logger;

public class P4000IpIptvInfoPane extends JDialog implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private JFrame frame;
	private JList channelList;
	private JLabel jlChannel;
	private JComboBox jcbChannel;
	private JButton jbOk;
	private JButton jbClose;

	private DefaultListModel listModel;
	/**
	 * One constraints object is shared by every GridBag add, so values such as gridwidth and
	 * gridheight carry over between adds and each add resets only what differs; the 5-pixel insets
	 * set in the constructor apply to all cells.
	 */
	private GridBagConstraints c;

	private PropertySet languageSet = null;
	private P4000IpOutPortPane ipOutPortPane =  null;
	
	private IpOutIptvInfo ipOutIptvInfo = null;
	private OkIpOutMulticastInfoIF okMulticastInfoIF =null;
	
	private IptvChannelItemListener channelItemListener = null;
	private IpOutIptvChnListListener listListener = null;
	private OkIpOutIptvListener okListener = null;
	/**
	 * 构造函数 
	 * @param frame
	 */
	public P4000IpIptvInfoPane(JFrame frame) {
		super(frame);
		
 
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		setModal(true);
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// buildUI must run first: initModel and initListener use channelList, jcbChannel, jbOk and
		// jbClose, which only exist after the UI is built.
		buildUI();
		initModel();
		initListener();
	}

	/**
	 * 构建UI界面
	 */
	private void buildUI(){
		setLayout(new BorderLayout());
		
		JPanel channelInfoPane = buildChannelInfoPane( );
		JPanel buttonPane = buildButtonPane();
		
		add(channelInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * 初始化组件得模式信息
	 */
	private void initModel(){
		
		listModel = new DefaultListModel();
		channelList.setModel(listModel);
		channelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		channelList.setCellRenderer( new IpOutIptvChnListRenderer());
		
	}
	/**
	 * 初始化组件的监听器
	 */
	private void initListener(){
 
		channelItemListener = new IptvChannelItemListener(this);
		jcbChannel.addItemListener(channelItemListener);
		 
		listListener = new IpOutIptvChnListListener(this);
		channelList.addListSelectionListener(listListener);
		
		okListener = new OkIpOutIptvListener(this);
		jbOk.addActionListener(okListener);
		
		jbClose.addActionListener(this);
		
	}

	 
	/**
	 * 生成通道信息显示之UI界面
	 * @return JPanel
	 */
	private JPanel buildChannelInfoPane( ){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		
		this.ipOutPortPane = new P4000IpOutPortPane();
		JPanel channelSetPane = buildChannelDisplay(  );
		pane.add(ipOutPortPane);
		pane.add(channelSetPane);
		
		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}  
	
	
	/**
	 * 构建按钮界面 
	 * @return JPanel
	 */
	private JPanel buildButtonPane(){
		JPanel buttonPane = new JPanel();
		// FlowLayout centres its row, so this 150-pixel blank label pushes the two buttons to the
		// right.
		JLabel jlTemp  = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(150, 20));
		buttonPane.add(jlTemp);
		
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		buttonPane.add(jbOk);
		
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		buttonPane.add(jbClose);
		return buttonPane;
	}
	
	/**
	 * 生成输出信息设置
	 * @return
	 */
	private JPanel buildChannelDisplay(){
		JPanel pane  = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JPanel channelSetPane = buildChannelSetPane();
		pane.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		pane.add(new JSeparator(JSeparator.VERTICAL), BorderLayout.BEFORE_LINE_BEGINS);
		pane.add(channelSetPane, BorderLayout.CENTER);
		
		return pane;
	}
	
	
	/**
	 * 生成通道设置界面
	 * @return JPanel
	 */
	private JPanel buildChannelSetPane(){
		JPanel channelSetPane  = new JPanel();
		channelSetPane.setLayout(new GridBagLayout());
		
		this.jlChannel = new JLabel(languageSet.getLanProperty("Outputs"),SwingConstants.LEFT);
		jlChannel.setPreferredSize(new Dimension(55, 20));
		c.gridwidth = 1;
		c.gridx = 0; c.gridy = 0;
		channelSetPane.add(jlChannel, c);
		
		this.jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(55,20));  
		// The String "0" is only a placeholder until setSMaxChannel replaces every item with
		// Integers.
		jcbChannel.addItem("0");
		c.gridx = 1;
		channelSetPane.add(jcbChannel, c);
		
		JScrollPane jspList = buildChannelListPane();
		jspList.setPreferredSize(new Dimension(120, 240));
		// The list sits under the label and combo box, spans both columns and is given ten rows of
		// height.
		c.gridwidth = 2; c.gridheight = 10;
		c.gridx = 0; c.gridy =1;
		channelSetPane.add(jspList, c);
		
		return channelSetPane;
	}
	
	/**
	 * 生成显示已载入组播表之列表
	 * @return JScrollPane
	 */
	private JScrollPane buildChannelListPane(){
		this.channelList = new JList();
		JScrollPane jspList = new JScrollPane(channelList);
		return jspList;
	}
	
	
	
	/**
	 * 显示界面  
	 */
	public void setVisible(){
		Point p = ViewOfFinal.getCenterOf(frame);
		// The dialog's top-left corner is placed 200 pixels left of and above the frame's centre.
		this.setLocation((int)p.getX() - 200, (int)p.getY() - 200);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setSize(785, 465);
		this.setResizable(false);
		// Because the dialog is modal, this call blocks the caller until the dialog is disposed.
		super.setVisible(true);
	}
	
	/**
	 * 设置当前IP通道信息
	 * @param ipOutIptvInfo
	 */
	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}

	/**
	 * 取得当前IP通道信息
	 * @return ipOutIptvInfo
	 */
	public IpOutIptvInfo getIpOutIptvInfo() {
		return ipOutIptvInfo;
	}
	
	/**
	 * 取得IP通道信息
	 * @param i IP通道的序号
	 * @return 对应序号的IP通道信息
	 */
	public IptvChannelInfo getIptvChannelInfo(int i){
		// The index must lie inside the Vector's range, or Vector.get throws
		// ArrayIndexOutOfBoundsException.
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		return iptvChannelInfos.get(i);
	}
	
	/**
	 * 设置支持之IP输出通道之最大值
	 * @param sMaxChannel
	 */
	public void setSMaxChannel(int sMaxChannel) {
		this.jcbChannel.removeAllItems();
		// The bound is inclusive, so sMaxChannel 4 gives five Integer items, 0 to 4; a negative
		// value leaves the box empty, and setSelectedIndex(0) then throws
		// IllegalArgumentException.
		for(int i=0; i<= sMaxChannel; i++){
			this.jcbChannel.addItem(i);
		}
		// Clearing, adding and selecting items all fire item events, which reach
		// channelItemListener because it is already registered.
		this.jcbChannel.setSelectedIndex(0);
	}
	/**
	 * 设置设备当前实际IP输出通道之最大值
	 */
	public void setCMaxChannel() {
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		// The int is boxed to an Integer and matched with equals; on this non-editable box, a
		// count not among the items leaves the current selection unchanged.
		this.jcbChannel.setSelectedItem(cMaxChannel);
	}
	/**
	 * 取得当前选中的IP 通道
	 * @return cMaxChannel
	 */
	public int getCMaxChannel() {
		// The cast expects Integer items, so call this only after setSMaxChannel has replaced the
		// String placeholder; with no selection, unboxing the null throws NullPointerException.
		return (Integer)this.jcbChannel.getSelectedItem();
	}

	/**
	 * 设置当前ASI/IPTV IN信息
	 * @param inProgramInfos ASI/IPTV IN信息
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		// The input program list is handed straight to the port pane; this dialog keeps no copy.
		ipOutPortPane.setIptvInProgramInfos(inProgramInfos);
	}
	
	/**
	 * 取得IP通道列表
	 * @return IP通道列表
	 */
	public JList getChannelList(){
		return channelList;
	}
	
	
	/**
	 * 设置当前选中的IP输出通道信息
	 * @param iptvChannelInfo
	 */
	public void setSelectedChannelInfo(IptvChannelInfo iptvChannelInfo) {
		// The selected channel is shown in the port pane; this dialog does not store it.
		ipOutPortPane.setSelectedChannelInfo(iptvChannelInfo);
	}
	/**
	 * 根据是否有选中项更新按钮状态
	 * @param isSelected
	 */
	public void changeButtonState(boolean isSelected){
		// Only the port pane's buttons change; OK and Close stay enabled.
		ipOutPortPane.changeButtonState(isSelected);
		
	}

	/**
	 * 设置组播信息修改完成事件监听器
	 * @param okMulticastInfoIF
	 */ 
	public void setOkMulticastInfoIF(OkIpOutMulticastInfoIF okMulticastInfoIF) {
		// The same callback is kept here for getOkMulticastInfoIF and given to the port pane, so
		// both parts report through one listener.
		this.okMulticastInfoIF = okMulticastInfoIF;
		ipOutPortPane.setOkMulticastInfoIF(okMulticastInfoIF);
	}

	/**
	 * 取得组播信息修改完成事件监听器
	 * @return okMulticastInfoIF
	 */
	public OkIpOutMulticastInfoIF getOkMulticastInfoIF() {
		return okMulticastInfoIF;
	}
	/**
	 * 用户点击了Close按钮
	 */
	@Override
	public void actionPerformed(ActionEvent clickEvent) {
		// Only the Close button is registered with this handler; disposing ends the modal wait
		// begun in setVisible.
		this.dispose();
	}


	 
}
