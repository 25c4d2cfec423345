/*
 * Shows the input status of a TM3001 device: an input-source area on top and, below it, bit-rate
 * panels for the ASI input and, when the device has one, the tuner input, plus a query-time bar.
 * The constructor builds the widgets, registers the pane as a property-change listener on the
 * state bean and fills in the first values. The state bean then sends ASI and tuner updates
 * through propertyChange, which redraws them on the Swing event thread. The query-time buttons
 * pass "apply" and "query" to a NewStateInfoHandle, and the handle reads the period and the auto
 * flag back through the public getters.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.LockStatusPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewStateInfoHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class NewTM3001StateInfoPane extends TMInputStatePane{
    private TM3001StateInfoBean stateInfoBean = null;
    private TM3001MuxInfoBean muxInfoBean = null;
    private InputSourcePane inputSourcePane;
    public LockStatusPane lockStatusPane = null;
    private NewStateInfoHandle stateInfoHandle;
    
    /**
     * The order matters: buildUI must run first because initListener and displayValues use
     * inputSourcePane and the inherited queryTimePane that it creates. displayValues runs last,
     * after the listeners are in place.
     */
    public NewTM3001StateInfoPane(TM3001StateInfoBean stateInfoBean,TM3001MuxInfoBean muxInfoBean) {
    	super("");    	
    	this.stateInfoBean = stateInfoBean;
    	this.muxInfoBean = muxInfoBean;
    	buildUI();
    	stateInfoBean.setUI(this);
    	initListener();
        displayValues(stateInfoBean,muxInfoBean);
    }
    
    /**
     * Builds no widgets and sets no beans, so stateInfoBean, muxInfoBean and inputSourcePane stay
     * null; main uses this form.
     */
    public NewTM3001StateInfoPane() {
    	
    }
      
    /**
     * The handle gets this pane so it can read the query period and auto flag back through
     * getQueryTime and isAutoEnable.
     */
    private void initListener(){
    	stateInfoHandle = new NewStateInfoHandle(this);
    	stateInfoBean.addPropertyChangeListener(this);
    	inputSourcePane.initListener();
    	QueryTimePane queryTimePane = super.getQueryTimePane();
    	queryTimePane.setApplyActionCommand("apply");
    	queryTimePane.setQueryActionCommand("query");
    	// One listener serves both buttons and tells them apart by the action commands set just
    	// above. Events whose source is not a JButton are ignored.
    	queryTimePane.addButtonActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e) {
    			Object obj = e.getSource();
        		if(obj instanceof JButton){
        			if("apply".equals(e.getActionCommand())){
        				stateInfoHandle.changeQuerySpace();
        			}else if("query".equals(e.getActionCommand())){
        				stateInfoHandle.queryStateInfo();
        			}
        		}
        	}
    	});
    }

    /**
     * Does nothing if either bean is null. Any exception inside, such as an empty ASI vector at
     * elementAt(0), is printed and stops the rest of the refresh, including the query-time update.
     */
    private void displayValues(TM3001StateInfoBean stateInfoBean,TM3001MuxInfoBean muxInfoBean ) {
        if(stateInfoBean == null || muxInfoBean == null){
        	return;
        }
        try{	
        	inputSourcePane.displayValue(muxInfoBean);
        	queryTimePane.setAutoEnable(true);
        	
        	Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
        	AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
        	TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
        	int deviceType = stateInfoBean.getDeviceType();
        	// The device type is read from the state bean here, while buildInputStatusPane reads
        	// it from the mux bean. For type 1754 only the ASI status is shown.
        	if(deviceType == 1754){
        		displayAsiInputStatus(asiInStateInfo);
        	}else{
                TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
        	    int inputType = tunerInputInfo.getInputType();
        	    //the input state is shown only when a tuner input type is set
        	    if(inputType != 0 && inputType != -1){
        	    	displayAsiInputStatus(asiInStateInfo);
        	    	displayTunerInputStatus(tunerInStateInfo);
        	    }
        	}
        	// The automatic query period from the bean is written into the query-time field as
        	// text, for example 5 becomes "5".
        	long queryTime = stateInfoBean.getAutoQueryPeriod();
        	setQueryTime(String.valueOf(queryTime));
        }catch(Exception e){
        	e.printStackTrace();
        }      
    }
     
    /**
     * Bit rates are divided by 1E06 so bits per second become Mbps to match the "(Mbps)" labels;
     * for example, 38000000 becomes "38.0". The same two strings feed the text fields, the
     * progress bar and the lock status.
     */
    private void displayAsiInputStatus(AsiInStateInfo asiInStateInfo) {
        try{
        	String validBitRate = String.valueOf(asiInStateInfo.getValidBitRate()/1E06);
           	String totalBitRate = String.valueOf(asiInStateInfo.getTotalBitRate()/1E06);
           	setAsiInputValidBitRate(new StringBuilder().append(validBitRate).toString());
           	setAsiInputTotalBitRate(new StringBuilder().append(totalBitRate).toString());
           	setAsiJProgressBarValues(validBitRate,totalBitRate);
           	setAsiLockStatus(new StringBuilder().append(validBitRate).toString(),new StringBuilder().append(totalBitRate).toString());
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
    /**
     * Same conversion as the ASI version, applied to the tuner panel; errors are printed and the
     * remaining setters are skipped.
     */
    private void displayTunerInputStatus(TunerInStateInfo tunerInStateInfo) {
        try{
           	String validBitRateTuner = String.valueOf(tunerInStateInfo.getValidBitRate()/1E06);
           	String totalBitRateTuner = String.valueOf(tunerInStateInfo.getTotalBitRate()/1E06);
           	setTunerInputValidBitRate(new StringBuilder().append(validBitRateTuner).toString());
           	setTunerInputTotalBitRate(new StringBuilder().append(totalBitRateTuner).toString());
           	setTunerJProgressBarValues(validBitRateTuner,totalBitRateTuner);
           	setTunerLockStatus(new StringBuilder().append(validBitRateTuner).toString(),new StringBuilder().append(totalBitRateTuner).toString());
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
    /**
     * Stacks the two areas vertically at fixed preferred sizes: 800x232 for the input source and
     * 800x430 for the status area.
     */
    protected void buildUI() {
    	setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
    	inputSourcePane = new InputSourcePane(muxInfoBean);
    	inputSourcePane.setPreferredSize(new Dimension(800, 232));
    	add(inputSourcePane);
    	JPanel statusPane = buildStatusPane();
    	statusPane.setPreferredSize(new Dimension(800, 430));
        add(statusPane);
    }
    
    private JPanel buildStatusPane() {
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new BorderLayout());
        
        JPanel inputStateInfoPane = buildInputStatusPane();
        jpanel.add(inputStateInfoPane,BorderLayout.NORTH);
        // Assigns the inherited queryTimePane field, which initListener, isAutoEnable,
        // getQueryTime and setLabelTextBy all use later.
        queryTimePane = new QueryTimePane();
        queryTimePane.setAutoEnable(true);        
        jpanel.add(queryTimePane,BorderLayout.SOUTH);
        jpanel.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
        return jpanel;
    }

	/**
	 * Both panels share the same localized column names with "(Mbps)" appended. The ASI panel
	 * always goes in grid row 0.
	 */
	private JPanel buildInputStatusPane() {
		String totalName = new StringBuilder(String.valueOf(languageSet.getLanProperty("Out Total BitRate"))).append("(Mbps)").toString();
		String validName = new StringBuilder(String.valueOf(languageSet.getLanProperty("Out Valid BitRate"))).append("(Mbps)").toString();
		JPanel contentPane = new JPanel();		
		contentPane.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5,5,5,5);
		
		asiInputStatePane = new InputStatePane("ASI", false, validName, totalName);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contentPane.add(asiInputStatePane, gridBagConstraints);
        
        int deviceType = muxInfoBean.getDeviceType();
    	// Uses the same test as displayValues and propertyChange, so tunerInputStatePane is
    	// created only when tuner values will be shown. Otherwise it stays unset.
    	if(deviceType != 1754){
            TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
        	int inputType = tunerInputInfo.getInputType();
        	//the tuner input state area is added only when a tuner input type is set
        	if(inputType != 0 && inputType != -1){
        		tunerInputStatePane = new InputStatePane("Tuner", false, validName, totalName);
        		gridBagConstraints.gridx = 0;
        		gridBagConstraints.gridy = 1;        		
            	contentPane.add(tunerInputStatePane, gridBagConstraints);
            }
    	}
		return contentPane;
	}
    
    /**
     * Events are handled only when the source is the state bean. The redraw is queued with
     * SwingUtilities.invokeLater, so bean updates from any thread reach the widgets on the event
     * thread.
     */
    public void propertyChange(PropertyChangeEvent event) {
    	Object obj = event.getSource();
    	String propertyName = event.getPropertyName();
    	Object newValue = event.getNewValue();
    	if(obj instanceof TM3001StateInfoBean){    		
            if("asiInStateInfo".equals(propertyName)){
            	// The new value is cast unchecked to a Vector of ASI states, and only its first
            	// element is shown.
            	Vector<AsiInStateInfo> asiInStateInfos = (Vector<AsiInStateInfo>)newValue;
            	final AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
    	        SwingUtilities.invokeLater(new Runnable() 
    	        {     
    	            public void run() 
    	            {  
    	            	displayAsiInputStatus(asiInStateInfo); 
    	            }
    	        }); 
            }else if("tunerInStateInfo".equals(propertyName)){
        		// Repeats the device-type and input-type test from buildInputStatusPane so tuner
        		// updates are dropped when no tuner panel was built.
        		int deviceType = muxInfoBean.getDeviceType();
            	if(deviceType != 1754){
                    TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
            	    int inputType = tunerInputInfo.getInputType();
            	    //the tuner input state is shown only when a tuner input type is set
            	    if(inputType != 0 && inputType != -1){
            	    	final TunerInStateInfo tunerInStateInfo = (TunerInStateInfo)newValue;
        	    	    SwingUtilities.invokeLater(new Runnable() 
        	    	    {     
        	    	        public void run() 
        	    	        {  
        	    	        	displayTunerInputStatus(tunerInStateInfo);
        	    	        }
        	    	    }); 
            	    }
            	}
            }
    	}
    }
    
    /**
     * Opens an empty frame around a pane from the no-argument constructor, so no status widgets
     * appear.
     */
    public static void main(String[] args) {
        NewTM3001StateInfoPane panel = new NewTM3001StateInfoPane();
        JFrame frame = new JFrame();
        frame.add(panel);
        frame.setSize(500,500);
        frame.setVisible(true);
    }
    
    public TM3001StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
       
    public boolean isAutoEnable(){
    	return queryTimePane.isAutoEnable();
    }
    
    /**
     * Parses the text in the query-time field; text that is not a whole number makes
     * Long.parseLong throw NumberFormatException.
     */
    public long getQueryTime(){
    	return Long.parseLong(queryTimePane.getQueryTime());
    }
        
    /**
     * Sets the query bar's label to the localized enabled or disabled message, picked by the flag.
     */
    public void setLabelTextBy(boolean autoEnable){
    	if(autoEnable){
    		queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
    	}else{
    		queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
    	}    	
    }

	public InputSourcePane getInputSourcePane() {
		return inputSourcePane;
	}
}
