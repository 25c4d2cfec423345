/*
 * Shows the filter output settings of one channel at a time: a switch checkbox and a program table
 * in the centre, and a list of all channels on the east side. The constructor that takes a bean
 * registers this pane with the bean and wires the listeners. It then fills the list from the
 * bean's FilterOutInfo entries and shows channel 0. List selection and the Apply, Refresh and Edit
 * NIT clicks go to a FilterInfoHandle, while Load and Save go to the backup manager singleton.
 * Property change events from the bean or from a channel entry refresh the controls, or rebuild
 * the list, while keeping the shown channel.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008FilterOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.FilterInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.FilterInfoHandleIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

/**
 * 2008系统滤波器输出模块界面
 *<br>JPanel
 */
public class DTM2008FilterInfoPane extends FilterInfoPane implements ListSelectionListener {
	/**
	 * Model for the pane; it stays null under the no-argument constructor, in which case
	 * displayValues does nothing and no listeners are wired.
	 */
	private DTM2008FilterOutputInfoBean	filterInfoBean;

	private FilterInfoHandleIF				filterInfoHandleIF;
	private JList								 channelList;						
	private DefaultListModel				 listModel;						
	/**
	 * Entry of the channel currently shown; getChannel and propertyChange compare against it, and
	 * setFilterOutInfos uses it to keep the same channel after a reload.
	 */
	private FilterOutInfo					 filterOutInfo;					
	
	/**
	 * initListener must run before displayValues: displayValues selects list row 0, which fires
	 * valueChanged and calls filterInfoHandleIF, and that handler only exists once initListener
	 * has created it.
	 */
	public DTM2008FilterInfoPane(DTM2008FilterOutputInfoBean filterInfoBean){
		this();
		this.filterInfoBean = filterInfoBean;
		this.filterInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	public DTM2008FilterInfoPane(){
		super();
	}

	/**
	 * Needs channelList and the five buttons already built by buildListPane and buildButtonPane;
	 * the pane itself listens to the bean, the list and every button.
	 */
	private void initListener(){
		filterInfoHandleIF = new FilterInfoHandle(this);
		filterInfoBean.addPropertyChangeListener(this);
		channelList.addListSelectionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbEditNit.addActionListener(this);
	}
		
	/**
	 * Subscribes to each FilterOutInfo so later per-channel changes reach propertyChange, adds the
	 * entries to the list in the bean's order, and picks the channel 0 entry to show. If no entry
	 * has channel 0, the current entry stays null and the exception thrown from setFirstChnInfo is
	 * caught and printed.
	 */
	private void displayValues() {
		if(filterInfoBean == null){
			return;
		}
		try {
			Vector<FilterOutInfo> filterOutInfos = filterInfoBean.getFilterOutInfos();
			for(
					FilterOutInfo filterOutInfo: filterOutInfos
				){
				filterOutInfo.addPropertyChangeListener(this);
				if(filterOutInfo.getChannel() == 0){
					this.filterOutInfo = filterOutInfo;
				}
				listModel.addElement(filterOutInfo);
			}
			// Selecting row 0 fires valueChanged, so the handler runs before setFirstChnInfo fills
			// the controls.
			channelList.setSelectedIndex(0);
			setFirstChnInfo(this.filterOutInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void buildUI(){
		setLayout(new BorderLayout());
		JPanel filterInfoPane = buildFilterInfoPane();
		JPanel buttonPane = buildButtonPane();
		JPanel listPane = buildEastPane();
		add(filterInfoPane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
		add(listPane,BorderLayout.EAST);
	}

	/**
	 * listModel must exist before buildListPane, which installs it as the model of channelList.
	 */
	@Override
	protected void initModel() {
		super.initModel();
		listModel	 = new DefaultListModel();
	}
	
	/**
	 * The inherited constraints object c is shared, so gridx, gridy and gridwidth are reset before
	 * each add: the checkbox sits alone at row 0, and the program table spans five columns at row
	 * 1.
	 */
	public JPanel buildFilterInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		jcbControl = new JCheckBox("Switch");
		jcbControl.setPreferredSize(new Dimension(115,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbControl,c);
		JScrollPane filterProgramPane = buildFilterProgramPane();
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(filterProgramPane,c);
		return pane;
	}
	
	public JPanel buildEastPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.LINE_AXIS));
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		JPanel listPane = buildListPane();
		pane.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));
		pane.add(separator);
		pane.add(listPane);
		return pane;
	}
	
	private JPanel buildListPane(){
		JPanel pane = new JPanel();
		channelList = new JList();
		setListProperty();
		JScrollPane listScroll = new JScrollPane(channelList);
		pane.add(listScroll);
		return pane;
	}
	
	/**
	 * Single selection keeps at most one channel shown; the 80-pixel width and 27 visible rows fix
	 * the list's preferred size.
	 */
	private void setListProperty(){
		channelList.setModel(listModel);
		channelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		channelList.setCellRenderer(new DTM2008FilterChnListRenderer());
		channelList.setFixedCellWidth(80);
		channelList.setVisibleRowCount(27);
	}
	
	/**
	 * Apply, Refresh, Load and Save get fixed English action commands so actionPerformed matches
	 * them whatever the translated label is. Edit NIT gets none, so its command defaults to its
	 * text "Edit NIT"; the blank 200-pixel label pads that button away from the right edge.
	 */
	protected JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(2,1));
		
		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jbEditNit = new JButton("Edit NIT");
		topPane.add(jbEditNit);
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(200,20));
		topPane.add(label);
		
		JPanel bottomPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		bottomPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		bottomPane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		bottomPane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		bottomPane.add(jbSave);
		
		pane.add(topPane);
		pane.add(bottomPane);
		return pane;
	}

	public JList getChannelList() {
		return channelList;
	}

	private void setFirstChnInfo(FilterOutInfo filterOutInfo){
		setSelectedChnInfo(filterOutInfo);
	}
	
	public void setSelectedChnInfo(FilterOutInfo filterOutInfo){
		this.filterOutInfo = filterOutInfo;
		setFilterOutInfo();
	}
	
	/**
	 * Copies the switch, the program numbers and the program table from the current entry into the
	 * inherited controls; it throws if no entry is current.
	 */
	private void setFilterOutInfo() {
		setFilterFunctionSwitch(this.filterOutInfo.getFilterSwitch());
		setFilterPns(this.filterOutInfo.getFilterPns());
		setFilterProgramInfos(filterOutInfo.getFilterProgramInfos());
	}

	/**
	 * Returns the program number and PMT PID of each checked table row, e.g. pn 0x0101 with PMT
	 * PID 0x0100 packs to 0x01000101.
	 */
	public int[] getFilterProgramInfos(){
		try {
			int filterProgram = 0;
			Vector<Integer> programInfos = new Vector<Integer>();
			// Only rows whose select flag is set contribute, in table order; an empty or fully
			// unchecked table yields an empty array.
			int rowCount = tableModel.getRowCount();
			for(
					int i = 0;i<rowCount;i++
				){
				if(tableModel.isSelect(i)){
					ProgramListBean programInfo = tableModel.getProgramInfo(i);
					int pn = programInfo.getOld_programNumber();
					int pmtPid = programInfo.getOld_pmt_pid();
					filterProgram = pn & 0xffff;
					// The PMT PID is packed into bits 16..28 here.
					filterProgram |= (pmtPid & 0x1fff) << 16; 
					programInfos.addElement(filterProgram);
				}
			}
			// Copies the collected values into a plain int array of the same length and order.
			int[] filterProgramInfos = new int[programInfos.size()];
			int value;
			for(
					int i = 0;i<filterProgramInfos.length;i++
				) {
					value = programInfos.get(i);
					filterProgramInfos[i] = value;
			}
			return filterProgramInfos;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception was printed, so callers get an empty array rather than
		// null.
		return new int[0];
	}
	
	/**
	 * Passes -1 through unchanged, like any other channel value; it throws if no entry is current.
	 */
	public int getChannel(){
		int channel = filterOutInfo.getChannel(); 
		if(channel == -1){
			return -1;
		}
		return channel;
	}

	@Override
	public void valueChanged(ListSelectionEvent arg0) {
		// Only the final event of a selection change reaches the handler.
		if(!arg0.getValueIsAdjusting()){
			filterInfoHandleIF.channelListValueChanged();
		}
	}

	/**
	 * Apply, Refresh and Edit NIT are matched by action command, and Load and Save by source
	 * button, which hand this pane and the bean's producer to the backup manager singleton. Any
	 * other command is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if(command.equals("Apply")) {
			filterInfoHandleIF.applyFilterInfo();
		}else if(command.equals("Refresh")){
			filterInfoHandleIF.refreshFilterInfo();
		}else if(command.equals("Edit NIT")){
			filterInfoHandleIF.nitEditEvent();
		}else if (e.getSource()==jbLoad){
			BackupMgr4Dtm2008.getInstance().loadFile(this,filterInfoBean.getProducerIF());
		}else if (e.getSource()==jbSave){
			BackupMgr4Dtm2008.getInstance().saveFile(this,filterInfoBean.getProducerIF());
		}
	}

	/**
	 * A per-channel event is applied only when it comes from the entry of the channel now shown,
	 * so changes to other channels do not overwrite the display. A "filterOutInfo" event from the
	 * bean rebuilds the whole list, and other property names are ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if(o instanceof FilterOutInfo){
			FilterOutInfo filterOutInfo = (FilterOutInfo)o;
			if(filterOutInfo.getChannel() == getChannel()){
				if(propertyName.equals("filterSwitch")){
					setFilterFunctionSwitch((Integer)newValue);
				}else if(propertyName.equals("filterPns")){
					setFilterPns((Vector)newValue);
				}else if(propertyName.equals("filterProgramInfos")){
					setFilterProgramInfos((Vector)newValue);
				}
			}
		}else if(o instanceof DTM2008FilterOutputInfoBean){
			if(propertyName.equals("filterOutInfo")){
				setFilterOutInfos((Vector<FilterOutInfo>)newValue);
			}
		}
	}

	/**
	 * Keeps the shown channel across a reload: it notes the current channel, refills the list,
	 * takes the new entry with the same channel and selects that row. The row index is the channel
	 * number, so channel 3 selects the fourth row; if no new entry matches, the old entry object
	 * stays shown. Selecting the row fires valueChanged before setSelectedChnInfo runs.
	 */
	public void setFilterOutInfos(Vector<FilterOutInfo> filterOutInfos) {
		int channel = filterOutInfo.getChannel();
		listModel.clear();
		for(
				int i = 0;i<filterOutInfos.size();i++
			){
			FilterOutInfo filterOutInfo = (FilterOutInfo)filterOutInfos.elementAt(i);
			if(filterOutInfo.getChannel() == channel){
				this.filterOutInfo = filterOutInfo;
			}
			listModel.addElement(filterOutInfo);
		}
		channelList.setSelectedIndex(channel);
		setSelectedChnInfo(this.filterOutInfo);
	}
	
	/**
	 * Builds the pane without a bean, so the list and fields stay empty and no listeners are
	 * attached.
	 */
	public static void main(String[] args){
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DTM2008FilterInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * 返回滤波器的BEAN
	 */
	@Override
	public DTM2008FilterOutputInfoBean getFilterInfoBean(){
		return filterInfoBean;
	}
	
}
