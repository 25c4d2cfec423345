/*
 * Modal dialog for setting up IPTV stream outputs, with its layout and buttons chosen by the
 * device type code. For the first group of codes (3500 through 5005) it shows a port-info pane, an
 * output-count combo box and a channel list with an OK button. For the second group (5551 through
 * 7776) it shows only the port pane and the list, with a Collect button. setIpOutIptvInfo fills
 * the combo or the list from an IpOutIptvInfo. List selection, combo changes and the OK and
 * Collect buttons are passed to an IpOutIptvHandle built around this dialog, while most setters
 * forward to the IpOutPortInfoPane.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ChannelMappingIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutIptvHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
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

public class MulticastInfoPane extends JDialog implements ListSelectionListener, ActionListener, ItemListener{

	private static final long serialVersionUID = 1L;
	
	private JList channelList;
	
	private JComboBox jcbChannel;
	
	private JButton jbOk;
	
	private JButton jbClose;
	
	private JButton jbSet;
	
	private IpOutPortInfoPane ipOutPortInfoPane;
	
	private PropertySet languageSet;
	
	private IpOutIptvInfo ipOutIptvInfo;
	
	private String source;
	
	private IpOutIptvHandle ipOutIptvHandle;
	
	private int deviceType;
	
	private String[] items;
	

	private boolean flag = false;
	
	
	public MulticastInfoPane(JFrame parent, int deviceType, String source, String[] items){
		super(parent);
		// Because the dialog is modal, showing it blocks the caller until it is closed.
		this.setModal(true);
		languageSet = PropertySet.getInstance();
		this.deviceType = deviceType;
		this.source = source;
		this.items = items;
		// The order matters: initModel and initListener both use components that buildUI creates.
		buildUI();
		initModel();
		initListener();
	}
	
	private void buildUI(){
		setTitle(languageSet.getLanProperty("StreamCast Setup"));
		setLayout(new BorderLayout());
		JPanel centerPane = new JPanel();
		// A device code not listed here leaves an empty center pane. The channel list is created
		// only by the two layout builders, so initModel needs one of these codes.
		switch(deviceType){
			case 3500:
			case 4001:
			case 4002:
			case 4444:
			case 4445:
			case 4510:
			case 5000:
			case 5002:
			case 5003:
			case 5004:
			case 5005:
				centerPane = buildChannelInfoPane();
				break;
			case 5551:
			case 5552:
			case 7771:
			case 7772:
			case 7773:
			case 7776:
				centerPane = buildCenterPane();
				break;
		}
		JPanel buttonPane = buildButtonPane();
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	private void initModel(){
		// A DefaultListModel is required, because setSMaxChannelOfList, setCMaxChannel and
		// itemStateChanged all cast the list model to it.
		DefaultListModel listModel = new DefaultListModel();
		channelList.setModel(listModel);
		channelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		channelList.setCellRenderer(new IpOutIptvChnListRenderer(deviceType));
	}
	
	private void initListener(){
		ipOutIptvHandle = new IpOutIptvHandle(this);
		// The combo listener and OK action are wired only for the first group, and the Collect
		// action only for the second, matching the components buildUI created. For the other group
		// those fields stay null.
		switch(deviceType){
			case 3500:
			case 4001:
			case 4002:
			case 4444:
			case 4445:
			case 4510:
			case 5000:
			case 5002:
			case 5003:
			case 5004:
			case 5005:
				jcbChannel.addItemListener(this);
				jbOk.addActionListener(this);
				break;
			case 5551:
			case 5552:
			case 7771:
			case 7772:
			case 7773:
			case 7776:
				jbSet.addActionListener(this);
				break;
			}
		channelList.addListSelectionListener(this);
		this.jbClose.addActionListener(this);
	}
	
	private JPanel buildChannelInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		
		ipOutPortInfoPane = new IpOutPortInfoPane(deviceType, source, items);
		JPanel channelSetPane = buildChannelDisplay();
		pane.add(ipOutPortInfoPane);
		pane.add(channelSetPane);
		
		return pane;
	}
	
	private JPanel buildChannelDisplay(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JPanel channelSetPane = buildChannelSetPane();
		pane.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.BEFORE_LINE_BEGINS);
		pane.add(channelSetPane, BorderLayout.CENTER);
		pane.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));
		
		return pane;
	}
	
	/**
	 * Places the label and combo in row 0, with the list below spanning both columns and ten rows.
	 */
	private JPanel buildChannelSetPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlChannel = new JLabel(languageSet.getLanProperty("Outputs"),SwingConstants.LEFT);
		jlChannel.setPreferredSize(new Dimension(55,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlChannel, c);
		
		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(55,20));
		// This String item is a placeholder until setSMaxChannelOfJcb replaces the items with
		// Integers. getCMaxChannel casts the selection to Integer, so it needs that replacement
		// first.
		jcbChannel.addItem("0");
		c.gridx = 1;
		pane.add(jcbChannel, c);
		
		JScrollPane jspList = buildChannelListPane();
		jspList.setPreferredSize(new Dimension(120, 240));
		c.gridwidth = 2;
		c.gridheight = 10;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jspList, c);
		
		return pane;
	}
	
	private JScrollPane buildChannelListPane(){
		channelList = new JList();
		JScrollPane jspList = new JScrollPane(channelList);
		return jspList;
	}
		
		
	private JPanel buildCenterPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		
		ipOutPortInfoPane = new IpOutPortInfoPane(deviceType, source, items);
		JPanel channelShowPane = buildChannelShowPane();
		pane.add(ipOutPortInfoPane);
		pane.add(channelShowPane);
		
		return pane;
	}
	
	
	/**
	 * Second-group layout: the list has no combo above it, and the pane gets a fixed 110 by 130
	 * preferred size.
	 */
	private JPanel buildChannelShowPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		channelList = new JList();
		JScrollPane jspList = new JScrollPane(channelList);
		pane.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));
		pane.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.BEFORE_LINE_BEGINS);
		pane.add(jspList, BorderLayout.CENTER);
		pane.setPreferredSize(new Dimension(110, 130));
		return pane;
	}
	
	private JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		pane.add(new JLabel("   ")).setPreferredSize(new Dimension(150,20));
		switch(deviceType){
			case 3500:
			case 4001:
			case 4002:
			case 4444:
			case 4445:
			case 4510:
			case 5000:
			case 5002:
			case 5003:
			case 5004:
			case 5005:
				jbOk = new JButton(languageSet.getLanProperty("OK"));
				jbOk.setActionCommand("ok");
				pane.add(jbOk);
				break;
			case 5551:
			case 5552:
			case 7771:
			case 7772:
			case 7773:
			case 7776:
				jbSet = new JButton(languageSet.getLanProperty("Collect"));
				jbSet.setActionCommand("collect");
				pane.add(jbSet);
				break;
		}
		jbClose = new JButton(languageSet.getLanProperty("Close"));
		jbClose.setActionCommand("close");
		pane.add(jbClose);
		return pane;
	}
	
	/**
	 * Places the dialog 300 pixels left of and 200 above the main frame's centre, at a fixed 900
	 * by 600 size. Being modal, the final setVisible(true) returns only once the dialog closes.
	 */
	public void setVisible(){
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		int xLocation = (int)p.getX() - 300;
		int yLocation = (int)p.getY() - 200;
		this.setLocation(xLocation, yLocation);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(900,600);
		this.setResizable(false);
		this.setVisible(true);
	}
	
	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo){
		// The info is stored before dispatching, because getIptvChannelInfo and setCMaxChannel
		// read from this field.
		this.ipOutIptvInfo = ipOutIptvInfo;
		switch(deviceType){
		case 3500:
		case 4001:
		case 4002:
		case 4444:
		case 4445:
		case 4510:
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			setIpOutChnInfo4PSeries(ipOutIptvInfo);
			break;
		case 5551:
		case 5552:
		case 7771:
		case 7772:
		case 7773:
		case 7776:
			setIpOutChnInfo4ECSeries(ipOutIptvInfo);
			break;
		}
		
	}
	/**
	 * Fills the combo with 0 to sMaxChannel and then selects the device's current output count.
	 * With the item listener attached, selection changes made here run itemStateChanged.
	 */
	private void setIpOutChnInfo4PSeries(IpOutIptvInfo ipOutIptvInfo){
		int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
		setSMaxChannelOfJcb(sMaxChannel);
		setCMaxChannel();
	}
	/**
	 * Lists the first sMaxChannel channels directly, since these devices have no output combo.
	 */
	private void setIpOutChnInfo4ECSeries(IpOutIptvInfo ipOutIptvInfo){
		int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
		setCMaxChannel(sMaxChannel);
	}
	
	/**
	 * Rebuilds the list from the first sMaxChannel entries of the stored channel vector, e.g. 3
	 * lists entries 0, 1 and 2. A count of 0 or less leaves the list empty, and a count above the
	 * vector size makes get throw.
	 */
	public void setSMaxChannelOfList(int sMaxChannel){
		((DefaultListModel)channelList.getModel()).clear();
		for(int i=0; i<sMaxChannel; i++){
			IptvChannelInfo iptvChannelInfo = getIptvChannelInfo(i);
			((DefaultListModel)channelList.getModel()).addElement(iptvChannelInfo);
		}
	}
		
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos){
		ipOutPortInfoPane.setIptvInProgramInfos(inProgramInfos);
	}
	
	/**
	 * Needs setIpOutIptvInfo to have been called first; i is a zero-based index into the channel
	 * vector.
	 */
	private IptvChannelInfo getIptvChannelInfo(int i){
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		return iptvChannelInfos.get(i);
	}
	
	public void setSelectedChnInfo(IptvChannelInfo iptvChnInfos){
		ipOutPortInfoPane.setSelectedChnInfo(iptvChnInfos);
	}
	
	public void changeButtonState(boolean isSelected){
		ipOutPortInfoPane.changeButtonState(isSelected);
	}
	
	public void setIpOutUni_MultiDisposeIF(IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF){
		ipOutPortInfoPane.setIpOutUni_MultiDisposeIF(ipOutUni_MultiDisposeIF);
	}
	
	public void clearIpOutPortInfoUi(){
		ipOutPortInfoPane.clearIpOutPortInfoUi();
	}

	public void valueChanged(ListSelectionEvent e) {
		Object o = e.getSource();
		if(o == this.channelList){
			// The handler is reached only once the selection has settled, whether it was changed
			// with the mouse or the keyboard. The flag records that the user has made a selection at
			// least once and is never reset.
			if(!e.getValueIsAdjusting()){
				flag = true;
				this.ipOutIptvHandle.channelListValueChanged();
			}
		}
	}

	/**
	 * Buttons are matched by identity. jbOk and jbSet exist only for their own device group, and
	 * Close disposes the dialog in every layout.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(jbOk == o){
			switch(deviceType){
				case 3500:
				case 4001:
				case 4002:
				case 4444:
				case 4445:
				case 4510:
				case 5000:
				case 5002:
				case 5003:
				case 5004:
				case 5005:
					ipOutIptvHandle.okAction();
					break;
			}
		}else if(jbSet == o){
			switch(deviceType){
				case 5551:
				case 5552:
				case 7771:
				case 7772:
				case 7773:
				case 7776:
					ipOutIptvHandle.collectActionEC();
					break;
			}
		} else if(jbClose == o){
			this.dispose();
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// Only selections are handled, not deselections. Index 0 means no outputs: the list is
		// emptied, the port pane gets an empty output program vector and its fields are cleared.
		// Any other index is left to the handler.
		if(e.getStateChange() == ItemEvent.SELECTED){
			if(jcbChannel.getSelectedIndex() == 0){
				((DefaultListModel)channelList.getModel()).removeAllElements();
				Vector<ProgramListBean> programInfos = new Vector<ProgramListBean>();
				ipOutPortInfoPane.setIptvOutProgramInfos(programInfos);
				clearIpOutPortInfoUi();
			}else{
				ipOutIptvHandle.channelItemStateChanged();
			}
		}
		
	}
	
	public JList getChannelList(){
		return this.channelList;
	}
	
	/**
	 * Adds Integer items 0 through sMaxChannel inclusive, e.g. 4 gives five items 0 to 4, so an
	 * item's index equals its output count.
	 */
	private void setSMaxChannelOfJcb(int sMaxChannel){
		jcbChannel.removeAllItems();
		for(int i=0; i<=sMaxChannel; i++){
			jcbChannel.addItem(i);
		}
	}
	
	/**
	 * Rebuilds the list the same way setSMaxChannelOfList does, from the first cMaxChannel
	 * channels of the stored info.
	 */
	public void setCMaxChannel(int cMaxChannel){
		((DefaultListModel)channelList.getModel()).clear();
		for(int i=0; i<cMaxChannel; i++){
			IptvChannelInfo iptvChannelInfo = getIptvChannelInfo(i);
			((DefaultListModel)channelList.getModel()).addElement(iptvChannelInfo);
		}
	}

	public void setCMaxChannel(){
		int cMaxChannel = this.ipOutIptvInfo.getCMaxChannel();
		// Selects by value: the Integer from valueOf matches the Integer items through equals. A
		// count not among the items leaves the selection unchanged, because the combo is not
		// editable.
		jcbChannel.setSelectedItem(Integer.valueOf(cMaxChannel));
	}
	
	public int getCMaxChannel(){
		// Unboxing the cast result throws if no item is selected.
		return (Integer)jcbChannel.getSelectedItem();
	}
	
	public IpOutPortInfoPane getIpOutPortInfoPane(){
		return this.ipOutPortInfoPane;
	}
	
	public void setChannelMapping(ChannelMappingIF channelMapping) {
		this.ipOutPortInfoPane.setChannelMapping(channelMapping);
	}
	public boolean isFlag() {
		return flag;
	}
	
}
