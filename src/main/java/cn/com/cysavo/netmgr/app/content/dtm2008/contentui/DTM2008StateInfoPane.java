/*
 * Shows live status for each tuner input of a device in its own InputStatePane, plus a
 * QueryTimePane for the polling period. Each tuner pane is paired with a DataGenerator. The
 * generator goes into the inherited listeners list and into a parallel vector, and both vectors
 * are indexed by tuner channel. The constructor must run in this order: build the UI, register
 * with the bean, wire listeners, then render the bean's current data. After that,
 * "tunerInStateInfo" and "statusSettingInfo" property changes from the bean update the display,
 * and tuner updates are moved onto the Swing event thread. The query and apply buttons are
 * forwarded to a StateInfoHandle, and destory() detaches the pane from the bean.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * 多路输入设备的状态视图实现类.
 */
public class DTM2008StateInfoPane extends PStateInfoPane{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds one input pane per tuner, indexed by channel number. buildUI fills it in the order A,
	 * B, then C and D, so channel 0 maps to Tuner-A.
	 */
	private Vector<InputStatePane> tunerPanes = new Vector<InputStatePane>();
	private Vector<ModulationOutputStatusPane> modulationOutputStatusPanes = null;
	private DTM2008StateInfoBean stateInfoBean = null;
	
	private DTM2008ModulationOutInfoBean modulationOutputInfoBean = null;
	private StateInfoHandle stateInfoHandle = null;
	
	/**
	 * Runs in parallel with tunerPanes at the same index. Each generator is also added to the
	 * inherited listeners list, and ListenersFilter removes it from there while its tuner is
	 * unlocked.
	 */
	private Vector<DataGenerator> tunerInputDataGenerators = new Vector<DataGenerator>();
	
	/**
	 * The order matters. buildUI creates queryTimePane, which initListener needs. buildUI also
	 * fills tunerPanes, which displayValues indexes by channel.
	 */
	public DTM2008StateInfoPane(DTM2008StateInfoBean stateInfoBean, DTM2008ModulationOutInfoBean modulationOutputInfoBean) {
		this.stateInfoBean = stateInfoBean;
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		buildUI();
		stateInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	/**
	 * DEBUG constructor
	 */
	public DTM2008StateInfoPane() {
		
	}
	
	/**
	 * One listener serves both query-pane buttons, so the action commands set just before it are
	 * what tell the two buttons apart.
	 */
	private void initListener() {
		// add listens
		stateInfoBean.addPropertyChangeListener(this);
		// init listener
		stateInfoHandle = new StateInfoHandle(this);
		
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent event) {
				Object o = event.getSource();
				// Events from any source that is not a JButton are ignored.
				if ( o instanceof JButton ) {
					if ( "apply".equals( event.getActionCommand() ) ) {
						stateInfoHandle.changeQuerySpace();
					} else if ( "query".equals( event.getActionCommand() ) ) {
						stateInfoHandle.queryStateInfo();
					}
				}
			}
		});
	}
	
	/**
	 * Renders the bean's current tuner and status data, then removes chart generators for unlocked
	 * tuners. Any exception is printed and swallowed, so bad initial data does not abort
	 * construction.
	 */
	private void displayValues() {
		if ( stateInfoBean == null ) {
			return;
		}
		
		try {
			Vector<TunerInStateInfo> tunerInStateInfos = stateInfoBean.getTunerInStateInfos();
			displayTunerInputStatusInfos(tunerInStateInfos);
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			ListenersFilter(stateInfoBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建窗口UI，包含输入状态{@link InputStatePane}和状态查询设置{@link QueryTimePane}.
	 */
	protected void buildUI() {
		// Two tuner panes are always added. Device type 6531 adds Tuner-C and Tuner-D as well, and
		// the query pane takes the next free row. For example, with 6531 the tuners fill rows 0–3
		// and the query pane sits on row 4; with any other type it sits on row 2. getDeviceType
		// reads the bean, so stateInfoBean must already be set.
		int deviceType = getDeviceType();
		
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;
		
		int gridy = 0;
		InputStatePane inputStatePane = new InputStatePane("Tuner-A", 69905);
		DataGenerator dataGenerator;
		listeners.add(dataGenerator = new DataGenerator(inputStatePane));
		tunerPanes.addElement(inputStatePane);
		tunerInputDataGenerators.addElement(dataGenerator);
		c.gridx = 0;
		c.gridy = gridy;
		add(inputStatePane, c);
		
		gridy++;
		
		inputStatePane = new InputStatePane("Tuner-B", 69905);
		listeners.add(dataGenerator = new DataGenerator(inputStatePane));
		tunerPanes.addElement(inputStatePane);
		tunerInputDataGenerators.addElement(dataGenerator);
		c.gridy = gridy;
		add(inputStatePane, c);
		
		gridy++;
		
		// There is no default branch, so every device type other than 6531 keeps two tuners.
		switch(deviceType) {
		case 6531:

			inputStatePane = new InputStatePane("Tuner-C", 69905);
			listeners.add(dataGenerator = new DataGenerator(inputStatePane));
			tunerPanes.addElement(inputStatePane);
			tunerInputDataGenerators.addElement(dataGenerator);
			c.gridx = 0;
			c.gridy = gridy;
			add(inputStatePane, c);
			
			gridy++;
			
			inputStatePane = new InputStatePane("Tuner-D", 69905);
			listeners.add(dataGenerator = new DataGenerator(inputStatePane));
			tunerPanes.addElement(inputStatePane);
			tunerInputDataGenerators.addElement(dataGenerator);
			c.gridx = 0;
			c.gridy = gridy;
			add(inputStatePane, c);
			
			gridy++;
		}
		
		tunerPanes.trimToSize();
		tunerInputDataGenerators.trimToSize();
		
		queryTimePane = new QueryTimePane();
		c.gridy = gridy;
		add(queryTimePane, c);
		
		setBorder(BorderFactory.createTitledBorder("Input Status"));
	}
	
	/**
	 * The panel count comes from the device type: 2 for 6521 or 6522, and 4 for 6531. Each pane is
	 * named with the localized "Channel" text plus a letter suffix, such as " A". Only the first
	 * two panes are placed in the grid, at row 0, columns 0 and 1.
	 */
	private JPanel buildModulationOutputStatusPane() {
		int deviceType = getDeviceType();		
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
		modulationOutputStatusPanes = new Vector<ModulationOutputStatusPane>();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		String[] letter = {" A", " B", " C", " D"};
		StringBuilder sb = new StringBuilder();
		int count = 0;
		
		switch(deviceType) {
		case 6521:
		case 6522:
			count = 2;
			break;
		case 6531:
			count = 4;
			break;
		}
		
		for ( int i = 0; i < count; i++ ) {
			ModulationOutputStatusPane modulationOutputStatusPane = new ModulationOutputStatusPane(modulationOutputInfos.elementAt(i), deviceType);
			
			// The builder is reused on every pass, so it is cleared before each channel name is
			// built.
			sb.delete(0, sb.length());
			sb.append(languageSet.getLanProperty("Channel")).append(letter[i]);
			sb.trimToSize();
			
			modulationOutputStatusPane.setChannelName ( sb.toString() );
			modulationOutputStatusPanes.addElement(modulationOutputStatusPane);
		}
		sb.delete(0, sb.length());
		sb = null;
		
		modulationOutputStatusPanes.trimToSize();
		
		int gridx = 0, gridy = 0;
		
		ModulationOutputStatusPane modulationOutputStatusPane = modulationOutputStatusPanes.elementAt(0);
		c.gridx = gridx;
		c.gridy = gridy;
		pane.add(modulationOutputStatusPane, c);
		
		gridx ++;
		
		modulationOutputStatusPane = modulationOutputStatusPanes.elementAt(1);
		c.gridx = gridx;
		pane.add(modulationOutputStatusPane, c);
		
		Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		Border titleBorder = BorderFactory.createTitledBorder("AAAAA");
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder( compoundBorder );
		
		return pane;
	}
	
	/**
	 * main
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Opens the pane in a frame through the no-argument constructor, which builds no UI and
		// attaches no bean.
		new PropertySet( );
		
		JFrame frame = new JFrame("Tuner State");
		Container c = frame.getContentPane();
		
		c.add(new DTM2008StateInfoPane());
		
		frame.setDefaultCloseOperation ( frame.EXIT_ON_CLOSE );
		frame.pack ( );
		frame.setVisible(true);
	}

	/**
	 * 
	 * @param e
	 */
	public void propertyChange(PropertyChangeEvent e) {
		Object o = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();
		
		// Only events whose source is a DTM2008StateInfoBean are handled. The new value is cast to
		// the type that matches the property name.
		if ( o instanceof DTM2008StateInfoBean ) {
			// 修改Tuner input的状态提示
			if ( propertyName.equals("tunerInStateInfo") ) {
				Vector<TunerInStateInfo> tunerInStateInfos = (Vector<TunerInStateInfo>) newValue;
				displayTunerInputStatusInfos(tunerInStateInfos);
				
			} else if ( "statusSettingInfo".equals ( propertyName ) ) {
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
				displayStatusSettingParameters ( statusSettingInfo );
			}
			
			// AgentsCntUIModel.status is started only while at least one chart listener is still
			// registered.
			if ( listeners.size() != 0) {
				AgentsCntUIModel.status.start();
			}
		}
	}
	
	/**
	 * 
	 * 修改Tuner input的状态提示
	 * 
	 * @param tunerInStateInfos
	 */
	private void displayTunerInputStatusInfos(Vector<TunerInStateInfo> tunerInStateInfos) {
		// For each tuner entry, the readouts are refreshed first and then its chart generator is
		// handled.
		for ( TunerInStateInfo tunerInStateInfo : tunerInStateInfos ) {
			displayTunerInputStatus2UI(tunerInStateInfo);			
			handleTunerInputChartListener(tunerInStateInfo);			
		}
	}
	
	/**
	 * 
	 * @param tunerInStateInfo
	 */
	private void displayTunerInputStatus2UI(final TunerInStateInfo tunerInStateInfo) {
		Runnable runnable ;
		try {
			// When called off the event thread, the method reposts itself with invokeLater. The
			// reposted call then runs on the event thread and takes this first branch.
			if (SwingUtilities.isEventDispatchThread()) {
				setTunerInputStatus2UI(tunerInStateInfo);
			} else {
				runnable = new Runnable ( ) {
					
					public void run() {
						displayTunerInputStatus2UI(tunerInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param tunerInStateInfo
	 */
	private void setTunerInputStatus2UI(TunerInStateInfo tunerInStateInfo) {
		// The channel is used directly as an index. It must lie between 0 and the number of tuner
		// panes minus one, or elementAt throws.
		int channel = tunerInStateInfo.getChannel();
		int lock = tunerInStateInfo.getLock();
		int inputType = tunerInStateInfo.getInputType();
		InputStatePane inputStatePane = tunerPanes.elementAt(channel);

		setTunerLock(lock, inputStatePane);
		
		// A lock value of 1 shows the measured values. Any other value forces every readout to
		// "0", so values from an earlier lock do not stay on screen.
		if ( lock == 1 ) {
			setInputValidBitRate ( String.valueOf( tunerInStateInfo.getValidBitRate() ), inputStatePane	);
			setInputTotalBitRate( String.valueOf( tunerInStateInfo.getTotalBitRate() ), inputStatePane );
			setInputPackageLength( String.valueOf( tunerInStateInfo.getPackageLength() ), inputStatePane );
			setInputCN( tunerInStateInfo.getCn(), inputStatePane );
			setInputEbNo( tunerInStateInfo.getEbNo(), inputStatePane);
			setInputBer( tunerInStateInfo.getBer(), inputStatePane);			
		} else {
			setInputValidBitRate ( "0", inputStatePane );
			setInputTotalBitRate ( "0", inputStatePane );
			setInputPackageLength ( "0", inputStatePane );
			setInputCN ( "0" , inputStatePane );
			setInputEbNo( "0", inputStatePane );
			setInputBer ( "0" , inputStatePane );			
		}
		
		// Strength is shown whether or not the tuner is locked, and its unit is chosen from the
		// input type.
		setInputStrength ( tunerInStateInfo.getStrength() , inputStatePane);
		int deviceType = getDeviceType();
		setTunerStrengthUnitBy(inputType , inputStatePane);
	}
	
	/**
	 * 
	 * @param tunerInStateInfo
	 */
	private void handleTunerInputChartListener(TunerInStateInfo tunerInStateInfo) {
		int channel = tunerInStateInfo.getChannel();
		// Uses the same channel index as setTunerInputStatus2UI, which relies on the generator
		// vector staying aligned with tunerPanes.
		DataGenerator dataGenerator = tunerInputDataGenerators.elementAt(channel);
		
		handleTunerChartListener( tunerInStateInfo, dataGenerator );
	}
	
	/**
	 * 
	 * @return
	 */
	public boolean isAutoEnable() {
		return queryTimePane.isAutoEnable();
	}
	
	/**
	 * The query period entered in the pane, in seconds; throws when it is not a number.
	 */
	public long getTime() {
		return Long.parseLong(queryTimePane.getQueryTime());
	}
	
	/**
	 * 
	 * @return
	 */
	public DTM2008StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
	
	/**
	 * 
	 * @return
	 */
	public int getDeviceType() {
		return stateInfoBean.getDeviceType();
	}

	/**
	 * 
	 * @param bean
	 */
	@Override
	public void ListenersFilter(AgentContentBean bean) {
		// Each tuner whose lock is not 1 has its generator removed from listeners. Nothing in this
		// class adds a generator back after removal; only buildUI adds them.
		if ( bean instanceof DTM2008StateInfoBean ) {
			DTM2008StateInfoBean stateInfoBean = (DTM2008StateInfoBean) bean;

			Vector<TunerInStateInfo> tunerInStateInfos = stateInfoBean.getTunerInStateInfos( );
			for( TunerInStateInfo tunerInStateInfo : tunerInStateInfos ) {
				int channel = tunerInStateInfo.getChannel( );
				int lock = tunerInStateInfo.getLock( );
				if ( lock != 1 ) {
					DataGenerator dataGenerator = tunerInputDataGenerators.elementAt(channel);

					listeners.remove ( dataGenerator );
				}
			}
		}
	}
	
	/**
	 * Stops every input pane's status display and empties listeners. It then detaches the pane
	 * from the bean and removes the bean's listeners, so no further property changes reach this
	 * pane.
	 */
	public void destory() {
		for( InputStatePane inputStatePane : tunerPanes ) {
			stopInputStatePaneStatus(inputStatePane);
		}
		
		listeners.clear();
		
		stateInfoBean.setUI(null);
		stateInfoBean.removeAllListener();
	}

}
