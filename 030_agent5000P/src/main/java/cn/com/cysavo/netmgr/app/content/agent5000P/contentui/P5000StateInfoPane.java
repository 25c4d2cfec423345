/*
 * Shows the live state of a device's inputs as lock check boxes, read-only text fields and
 * time-series area charts: two ASI inputs, a tuner and, for board type 2, an IP input. The bean
 * constructor registers this pane with a P5000StateInfoBean and routes jbApply and jbQuery clicks
 * through a StateInfoHandle. It then draws the bean's current values and listens for its property
 * changes. Each change re-runs the matching setter, which sets the lock indicator and then either
 * fills the fields and appends a chart point stamped with the current millisecond (lock == 1) or
 * clears that input's series. The two Swing timers built with the ASI charts run only while the
 * pane is attached to a displayed hierarchy.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * State info pane of the 5000P device, with a second ASI input.
 */
public class P5000StateInfoPane extends PStateInfoPane implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Receives the query and apply requests from actionPerformed; it stays null unless the bean
	 * constructor ran initListener.
	 */
	private StateInfoHandleIF stateInfoHandleIF = null;
	private JCheckBox jcbInAsi2Lock;
	private JLabel jlAsi2TotalBitRate;
	private JTextField jtfAsi2TotalBitRate;
	private JLabel jlAsi2ValidBitRate;
	private JTextField jtfAsi2ValidBitRate;
	private JLabel jlAsi2PackageLength;
	private JTextField jtfAsi2PackageLength;

	/**
	 * ASI2 total bitrate chart series
	 */
	private TimeSeries asi2TotalBitRateSeries;
	/**
	 * ASI2 valid bitrate chart series
	 */
	private TimeSeries asi2ValidBitRateSeries;
	/**
	 * Bean whose values are shown; setTunerParameters reads the input type from this field rather
	 * than from its argument, so the field must be set before any tuner update.
	 */
	public P5000StateInfoBean stateInfoBean; 

	/**
	 * Both timers are assigned by buildASIStatePane2, asi1Timer first, and are started and stopped
	 * together in addNotify and removeNotify.
	 */
	private Timer asi1Timer, asi2Timer;
	/**
	 * Order matters: the bean learns its UI first, then the button listeners and the handler exist
	 * before displayValues draws values and subscribes to changes.
	 */
	public P5000StateInfoPane(P5000StateInfoBean stateInfobean){
		this.stateInfoBean = stateInfobean;
		stateInfobean.setUI(this);
		this.initListener();
		this.displayValues(stateInfobean);
	}
	/**
	 * Builds no bean link: no listeners are attached and no values are shown; main uses this form.
	 */
	public P5000StateInfoPane(){
		
	}
	
	/**
	 * ASI input 1 goes in the NORTH slot and input 2 in CENTER, so input 2 takes the remaining
	 * height; building the two panes here also creates both timers.
	 */
	protected JPanel buildASIStatePane2(){
		JPanel paneASI = new JPanel();
		paneASI.setLayout(new BorderLayout());
		JPanel paneASI1 = buildASI1StatePane();
		paneASI.add(paneASI1,BorderLayout.NORTH);
		paneASI1 = buildASI2StatePane();
		paneASI.add(paneASI1,BorderLayout.CENTER);
		return paneASI;
	}
	
	/**
	 * Grid layout of one row: lock box in column 0, chart in columns 1–2 spanning two rows,
	 * stacked total/valid bitrate panes in column 3, packet size in column 5.
	 */
	private JPanel buildASI1StatePane(){
		JPanel paneASI = new JPanel();
		paneASI.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		JPanel paneASILock = buildAsiLockPane();
		gbc.gridwidth = 1;
		gbc.gridx = 0;
		paneASI.add(paneASILock, gbc);
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.gridheight = 2;
		// Each 5000 ms timer is bound to its chart panel through the inner-class syntax, so it can
		// only be made after that panel exists.
		TSChartPanel1 tsChartPanel = new TSChartPanel1(3000) ;
		asi1Timer = tsChartPanel.new DataGenerator(5000);
		paneASI.add(tsChartPanel, gbc);
		
		// The gridheight of 2 set for the chart carries over to the later cells because the same
		// constraints object is reused.
		gbc.gridheight = 2;
		BorderLayout asiValidBitRateLayout = new BorderLayout();
		asiValidBitRateLayout.setVgap(5) ;
		JPanel paneAsiValidTotalBitRate = new JPanel(asiValidBitRateLayout);
		JPanel paneAsiTotalBitRate=buildAsiTotalBitRatePane2();
		paneAsiValidTotalBitRate.add(paneAsiTotalBitRate,BorderLayout.NORTH);
		JPanel paneAsiValidBitRate = buildAsiValidBitRatePane2();
		paneAsiValidTotalBitRate.add(paneAsiValidBitRate,BorderLayout.SOUTH);
		
		gbc.gridy = 0;
		gbc.gridx = 3;
		paneASI.add(paneAsiValidTotalBitRate, gbc);
		
		BorderLayout asiPacketLayout = new BorderLayout();
		asiPacketLayout.setVgap(5) ;
		JPanel paneAsiPacketLength = new JPanel(asiPacketLayout);
		JPanel paneAsiPackage = buildAsiPacketSizePane();
		paneAsiPacketLength.add(paneAsiPackage,BorderLayout.NORTH);
		// An empty 150x25 label under the packet size pane makes that column about as tall as the
		// stacked bitrate pair beside it.
		JLabel paneSpace = new JLabel("");
		paneSpace.setPreferredSize(new Dimension(150, 25)) ;
		paneAsiPacketLength.add(paneSpace, BorderLayout.SOUTH);
		
		gbc.gridy = 0;
		gbc.gridx = 5;
		paneASI.add(paneAsiPacketLength, gbc);
		
		return paneASI;
	}

	/**
	 * Mirrors buildASI1StatePane with the ASI2 widgets; the chart built here also creates the asi2
	 * series fields that the setASI2 setters append to.
	 */
	private JPanel buildASI2StatePane(){
		JPanel paneASI2 = new JPanel();
		paneASI2.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		JPanel paneASILock = buildAsi2LockPane();
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridx = 0;
		paneASI2.add(paneASILock, gbc);
		TSChartPanel2 tsChartPanel = new TSChartPanel2(3000) ;
		asi2Timer = tsChartPanel.new DataGenerator(5000);
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		gbc.gridheight = 2;
		paneASI2.add(tsChartPanel,gbc);
		
		gbc.gridheight = 2;
		BorderLayout asiValidBitRateLayout = new BorderLayout();
		asiValidBitRateLayout.setVgap(5) ;
		JPanel paneAsiValidTotalBitRate = new JPanel(asiValidBitRateLayout);
		JPanel paneAsiTotalBitRate=buildAsi2TotalBitRatePane2();
		paneAsiValidTotalBitRate.add(paneAsiTotalBitRate,BorderLayout.NORTH);
		JPanel paneAsiValidBitRate = buildAsi2ValidBitRatePane2();
		paneAsiValidTotalBitRate.add(paneAsiValidBitRate,BorderLayout.SOUTH);
		
		gbc.gridy = 0;
		gbc.gridx = 3;
		paneASI2.add(paneAsiValidTotalBitRate, gbc);
		
		BorderLayout asiPacketLayout = new BorderLayout();
		asiPacketLayout.setVgap(5) ;
		JPanel paneAsiPacketLength = new JPanel(asiPacketLayout);
		JPanel paneAsiPackage = buildAsi2PacketSizePane();
		paneAsiPacketLength.add(paneAsiPackage,BorderLayout.NORTH);
		JLabel paneSpace = new JLabel("");
		paneSpace.setPreferredSize(new Dimension(150, 25)) ;
		paneAsiPacketLength.add(paneSpace, BorderLayout.SOUTH);
		
		gbc.gridy = 0;
		gbc.gridx = 5;
		paneASI2.add(paneAsiPacketLength, gbc);
		
		return paneASI2;
	}
	
	protected JPanel buildAsi2LockPane(){
		JPanel paneAsiLock = new JPanel();
		// Only this check box's icon changes with lock state, through fireSourceLock or
		// fireSourceUnlock in setASI2Lock.
		jcbInAsi2Lock = new JCheckBox("ASI ");
		jcbInAsi2Lock.setPreferredSize(new Dimension(70, 60));
		jcbInAsi2Lock.setIcon(new ImageIcon("images/green.gif"));
		paneAsiLock.add(jcbInAsi2Lock);
		return paneAsiLock;
	}
	
    protected JPanel buildAsi2TotalBitRatePane2(){
    	JPanel paneAsiTotalBitRate = new JPanel();
    	paneAsiTotalBitRate.setLayout(new GridBagLayout());
    	jlAsi2TotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"), JLabel.LEFT);
	    jlAsi2TotalBitRate.setPreferredSize(new Dimension(115, 25));
	    // The constraints object c is shared with the other builders, so gridwidth, gridx and
	    // gridy are reset here; any other field keeps the value an earlier builder left.
	    c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
	    paneAsiTotalBitRate.add(jlAsi2TotalBitRate,c);
	    jtfAsi2TotalBitRate = new JTextField();
	    jtfAsi2TotalBitRate.setPreferredSize(new Dimension(90, 25));
	    jtfAsi2TotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
	    jtfAsi2TotalBitRate.setEditable(false);
    	c.gridx = 1;
    	paneAsiTotalBitRate.add(jtfAsi2TotalBitRate,c);
    	return paneAsiTotalBitRate ;
    }
    
    protected JPanel buildAsi2ValidBitRatePane2(){
    	JPanel paneAsiValidBitRate = new JPanel();
    	paneAsiValidBitRate.setLayout(new GridBagLayout());
	    jlAsi2ValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"),JLabel.LEFT);
	    jlAsi2ValidBitRate.setPreferredSize(new Dimension(115, 25));
	    // Reset for the same shared-constraints reason as in the total bitrate pane.
	    c.gridwidth = 1;
	    c.gridx = 0;
	    c.gridy = 0;
	    paneAsiValidBitRate.add(jlAsi2ValidBitRate,c);
	    jtfAsi2ValidBitRate = new JTextField();
	    jtfAsi2ValidBitRate.setPreferredSize(new Dimension(90, 25));
	    jtfAsi2ValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
	    jtfAsi2ValidBitRate.setEditable(false);
    	c.gridx = 1;
    	paneAsiValidBitRate.add(jtfAsi2ValidBitRate,c);
    	return paneAsiValidBitRate ;
    }

    protected JPanel buildAsi2PacketSizePane(){
    	JPanel paneAsiPacketSize = new JPanel();
    	paneAsiPacketSize.setLayout(new GridBagLayout());
    	jlAsi2PackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
    	jlAsi2PackageLength.setPreferredSize(new Dimension(115, 25));
	    c.gridwidth = 1;
	    c.gridx = 0;
	    c.gridy = 0;
	    paneAsiPacketSize.add(jlAsi2PackageLength, c);
	    jtfAsi2PackageLength = new JTextField();
	    // Narrower than the bitrate fields (70 against 90) and left-aligned, since it holds a
	    // plain integer from String.valueOf rather than a formatted bitrate.
	    jtfAsi2PackageLength.setPreferredSize(new Dimension(70, 25));
	    jtfAsi2PackageLength.setHorizontalAlignment(JTextField.LEFT);
	    jtfAsi2PackageLength.setEditable(false);
    	c.gridx = 1;
    	paneAsiPacketSize.add(jtfAsi2PackageLength, c) ;
    	return paneAsiPacketSize;
    }

    private void initListener(){
    	// The handler gets this pane so it can reach the pane's state; button clicks still arrive
    	// here first and are passed on by actionPerformed.
    	stateInfoHandleIF = new StateInfoHandle(this); 
    	
    	jbApply.addActionListener(this);
		jbQuery.addActionListener(this);
    }
	
	/**
	 * Shows the bean's state and listens for its changes; the IP input is shown only for board type 2.
	 */
	private void displayValues(P5000StateInfoBean stateInfobean){
		// A null bean leaves the pane blank and unsubscribed.
		if(stateInfobean == null)
		   return;
		try{
			// Subscribes before drawing, so a change fired while the values below are drawn still
			// reaches propertyChange.
			stateInfobean.addPropertyChangeListener(this);
			
			int externalBoardType = stateInfobean.getExternalBoardType() ;
			setExternalBoardType(externalBoardType) ;
			// Board types 0 and 1 show the ASI and tuner inputs; type 2 adds the IP input; any
			// other value shows none of them, though the query period is still set.
			switch (externalBoardType) {
			
			case 0:
			case 1:
				setNotHasIpInState(stateInfobean) ;

				setASIParameters(stateInfobean.getAsiInStateInfo());
				setASI2Parameters(stateInfobean.getAsiInStateInfo()) ;
				setTunerParameters(stateInfobean.getTunerInStateInfo());
				break;
			case 2:
				setHasIpInState(stateInfobean) ;

				setASIParameters(stateInfobean.getAsiInStateInfo());
				setASI2Parameters(stateInfobean.getAsiInStateInfo()) ;
				setTunerParameters(stateInfobean.getTunerInStateInfo());
				setIpInParameters(stateInfobean.getIpInStateInfo());
				break;
			default:
					break;
			}
			setQueryTime(stateInfobean.getAutoQueryPeriod());
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}

	private void setHasIpInState(P5000StateInfoBean stateInfobean) {
		// The ASI vector holds input 1 at index 0 and input 2 at index 1; fewer than two entries
		// makes Vector.get throw ArrayIndexOutOfBoundsException, which the NullPointerException
		// catch in displayValues does not handle.
		setASILock(((AsiInStateInfo) stateInfobean.getAsiInStateInfo().get(0)).getLock()) ;
		setASI2Lock(((AsiInStateInfo) stateInfobean.getAsiInStateInfo().get(1)).getLock());
		setTunerLock(stateInfobean.getTunerInStateInfo().getLock()) ;
		setIpInLock(stateInfobean.getIpInStateInfo().getInLock()) ;
		setIpInLinkStatus(stateInfobean.getIpInStateInfo().getInLinkStatus()) ;
	}
	
	/**
	 * Only 1 means locked; for example 0 or 2 both take the unlock branch. The fields are cleared
	 * either way, so a caller that wants values shown must set them after this call.
	 */
	public void setASI2Lock(int asi2Lock){
		clearASI2Parameters() ;
		if (asi2Lock== 1){
			fireSourceLock(jcbInAsi2Lock) ;
		}
		else{
			fireSourceUnlock(jcbInAsi2Lock);
		}
		
	}

	private void clearASI2Parameters(){
		jtfAsi2PackageLength.setText("");
		jtfAsi2TotalBitRate.setText("");
		jtfAsi2ValidBitRate.setText("");
		
	}

	/**
	 * Same lock updates as setHasIpInState, minus the IP lock and link status.
	 */
	private void setNotHasIpInState(P5000StateInfoBean stateinfobean) {
		setASILock(((AsiInStateInfo) stateinfobean.getAsiInStateInfo().get(0)).getLock()) ;
		setASI2Lock(((AsiInStateInfo) stateinfobean.getAsiInStateInfo().get(1)).getLock());
		setTunerLock(stateinfobean.getTunerInStateInfo().getLock()) ;
		
	}

	private void setASIParameters(Vector<AsiInStateInfo> asiInStateInfo){	
		// The lock is set before the values because setting the ASI2 lock clears its text fields,
		// and values written earlier would be erased.
		int lock = asiInStateInfo.get(0).getLock();
		setASILock(lock);
		if (lock == 1){
			setASIPackageLength(asiInStateInfo.get(0).getPackageLength());
			setASITotalBitRate(asiInStateInfo.get(0).getTotalBitRate());
			setASIValidBitRate(asiInStateInfo.get(0).getValidBitRate());
		}else{
			// When unlocked, the chart history is dropped rather than having a gap recorded; the
			// text fields keep whatever the ASI lock setter left.
			asiValidBitRateSeries.clear();
			asiTotalBitRateSeries.clear();
		}
	}

	private void setASI2Parameters(Vector<AsiInStateInfo> asiInStateInfo){
		int lock = asiInStateInfo.get(1).getLock();
		setASI2Lock(lock);
		// Example: an entry at index 1 with lock 1 and total bitrate 5000 fills all three ASI2
		// fields and adds one point to each ASI2 series; with lock 0 both series are emptied.
		if (lock == 1){
			setASI2PackageLength(asiInStateInfo.get(1).getPackageLength());
			setASI2TotalBitRate(asiInStateInfo.get(1).getTotalBitRate());
			setASI2ValidBitRate(asiInStateInfo.get(1).getValidBitRate());
		}else{
			asi2ValidBitRateSeries.clear();
			asi2TotalBitRateSeries.clear();
		}
	}


	public void setASI2ValidBitRate(int asi2ValidBitRate){
		String validBitRate = getBitRateString(asi2ValidBitRate);
		jtfAsi2ValidBitRate.setText(validBitRate);
		setASI2ValidBitRateChart(asi2ValidBitRate);
	}
	
	private void setASI2ValidBitRateChart(int asi2ValidBitRate){
		Double validBitRate = getBitRateDouble(asi2ValidBitRate);
		// Each point is stamped with the current wall-clock millisecond, so the x axis shows
		// arrival time, not device time.
		asi2ValidBitRateSeries.add(new Millisecond(), validBitRate);
	}
	
	public void setASI2PackageLength(int asi2PackageLength){
		jtfAsi2PackageLength.setText(String.valueOf(asi2PackageLength));
	}

	public void setASI2TotalBitRate(int asi2TotalBitRate){
		String totalBitRate = getBitRateString(asi2TotalBitRate);
		jtfAsi2TotalBitRate.setText(totalBitRate);
		asi2TotalBitRateSeries.add(new Millisecond(), getBitRateDouble(asi2TotalBitRate));
	}

	private void setTunerParameters(TunerInStateInfo tunerInStatetInfo) {
		int inputType = stateInfoBean.getInputType();
		// As with the ASI inputs, the lock is set before the values are written.
		int lock = tunerInStatetInfo.getLock() ;
		setTunerLock(lock) ;
		try{
			if (lock==1){
				setTunerPackageLength(tunerInStatetInfo.getPackageLength()) ;
				setTunerTotalBitRate(tunerInStatetInfo.getTotalBitRate()) ;
				setTunerValidBitRate(tunerInStatetInfo.getValidBitRate()) ;
				setTunerStrength(tunerInStatetInfo.getStrength()) ;
				setTunerCn(tunerInStatetInfo.getCn()) ;
				setTunerBer(tunerInStatetInfo.getBer()) ;
				setTunerEbNo(tunerInStatetInfo.getEbNo());
			}else{
				tunerValidBitRateSeries.clear();
				tunerTotalBitRateSeries.clear();
				// Signal strength is still shown without lock, while bitrate history is cleared.
				setTunerStrength(tunerInStatetInfo.getStrength()) ;
			}
			// The strength unit is reapplied on every update, locked or not, from the bean's input
			// type.
			setTunerStrengthUnitBy(inputType);
		}catch(NullPointerException np){
			np.printStackTrace();
		}
	}

	private void setIpInParameters(IpInStateInfo ipInStateInfo) {
		int lock = ipInStateInfo.getInLock();
		setIpInLock(lock);
		setIpInLinkStatus(ipInStateInfo.getInLinkStatus());
		// Link status is shown whatever the lock state; only the packet size and total bitrate
		// depend on lock == 1.
		if (lock == 1){
			setIpInPackageLength(ipInStateInfo.getInPackageLength());
			setIpInTotalBitRate(ipInStateInfo.getInTotalBitRate());
		}else{
			ipInTotalBitRateSeries.clear();
		}
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Dispatch uses the buttons' action command strings; a command matching neither button is
		// ignored, and if both buttons share a command, the apply branch wins.
		String actionCommand = evt.getActionCommand();
		if (actionCommand.equals(jbApply.getActionCommand())){
			stateInfoHandleIF.changeQuerySpace();
		}else if (actionCommand.equals(jbQuery.getActionCommand())){
			stateInfoHandleIF.queryStateInfo();
		}	
	} 
	
	/**
	 * Creates a PropertySet before building the pane, then shows the pane in a frame without a
	 * bean, so no values appear.
	 */
	public static void main(String[] args){
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000StateInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public P5000StateInfoBean getStateInfoBean(){
		return stateInfoBean ;
	}

	/**
	 * Bitrate chart of the ASI2 input.
	 */
	public class TSChartPanel2 extends JPanel{
	     
		
		/**
		 * A Swing timer that acts as its own listener; each tick calls the empty actionPerformed
		 * below, so a tick changes nothing on screen.
		 */
		public class DataGenerator extends Timer implements ActionListener{
			public DataGenerator(int delay){
				super(delay, null);
				addActionListener(this);
			}
            @Override
            public void actionPerformed(ActionEvent e) {
            }
		}
		
		public TSChartPanel2(int initCapacity){
			TimeSeriesCollection timeseriescollection = new TimeSeriesCollection();
			// Assigns the outer pane's ASI2 series, so later chart setters write to the series
			// drawn by this panel; Millisecond.class fixes the period type used by every add.
			asi2TotalBitRateSeries = new TimeSeries("TB", Millisecond.class) ;
			timeseriescollection.addSeries(asi2TotalBitRateSeries) ;
			 
			asi2ValidBitRateSeries = new TimeSeries("VB", Millisecond.class);
			timeseriescollection.addSeries(asi2ValidBitRateSeries);
			DateAxis dateaxis = null;
			initDateAxis(dateaxis);
			// Both series go into one collection, drawn as a vertical area chart with no title,
			// axis labels, legend, tooltips or URLs.
			JFreeChart jfreechart = ChartFactory.createXYAreaChart(null, null, null, timeseriescollection, PlotOrientation.VERTICAL, false, false, false);
			XYPlot xyplot = jfreechart.getXYPlot();
			
			setTsChartPane(xyplot);
			
			// Sized 200x70 so the chart fits the row beside the lock box and the bitrate fields.
			ChartPanel chartPanel = new ChartPanel(jfreechart);
			chartPanel.setPreferredSize(new Dimension(200, 70));
			add(chartPanel);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		 String propertyName =  evt.getPropertyName();
		 Object source = evt.getSource();
		 // Only events from a P5000StateInfoBean with a non-null name are handled; the new value
		 // is cast without checking, so it must match the type named by the property.
		 if ( propertyName != null && source != null && source instanceof P5000StateInfoBean){
			 if ( "asiInStateInfo".equals(propertyName)) {
				 setASIParameters((Vector<AsiInStateInfo>)evt.getNewValue());
				 // One "asiInStateInfo" event updates both ASI inputs from the same vector, taking
				 // index 0 and index 1.
				 setASI2Parameters((Vector<AsiInStateInfo>)evt.getNewValue()) ;
			 }
			 else if ("tunerInStateInfo".equals(propertyName)){
				 setTunerParameters((TunerInStateInfo)evt.getNewValue());
			 }else if ("ipInStateInfo".equals(propertyName)){
				 logger.info("ip input status update");
				 setIpInParameters((IpInStateInfo)evt.getNewValue());
			 }
		 }
		
	}

	// The timers exist only once buildASIStatePane2 has run.
	@Override
	public void addNotify() {
		// The superclass call runs first, so the component is attached before the timers begin to
		// tick.
		super.addNotify();
		if (asi1Timer != null) {
			asi1Timer.start();
			asi2Timer.start();
		}
	}

	@Override
	public void removeNotify() {
		if (asi1Timer != null) {
			// Timers stop before detaching; a later addNotify starts them again.
			asi1Timer.stop();
			asi2Timer.stop();
		}
		super.removeNotify();
	}

}
