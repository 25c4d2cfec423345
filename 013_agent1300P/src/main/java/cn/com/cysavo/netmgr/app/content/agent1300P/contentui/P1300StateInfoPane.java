/*
 * Shows the live state of an ASI input, an ASI output and a tuner input as lock indicators, 0–100
 * progress bars and read-only text fields, above an embedded P1300InputInfoPane. The two-argument
 * constructor binds a P1300StateInfoBean: it gives the bean a back-reference through setUI,
 * listens to the bean's property changes and fills the fields once through displayValues. Later
 * updates arrive through propertyChange, which routes each changed property to a setter. Each
 * setter first clears the related fields, then refills them when the reported lock value is 1.
 * Button actions with the command "apply" or "moment" go to a StateInfoHandle built over this
 * pane.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.StateInfoHandleIF;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class P1300StateInfoPane extends PStateInfoPane implements ActionListener,PropertyChangeListener{
	/**
	 * Level bars with a range of 0 to 100; the code here only ever sets 0, 10, 60 or 90.
	 */
	private JProgressBar jpbAsiIn,jpbAsiOut,jpbTuner;
	private JPanel controlPane;
	/**
	 * Lock indicator for ASI output; asiOutProgress swaps its icon between green and red.
	 */
	private JCheckBox jcbInAsiOutLock;
	private JSeparator jsState;
	/**
	 * Source of every value shown; null until the two-argument constructor assigns it.
	 */
	private P1300StateInfoBean stateInfoBean=null;
	/**
	 * Receives the Apply and query actions; created in initListener, so it stays null on the
	 * no-argument path.
	 */
	private StateInfoHandleIF stateInfoHandleIF=null;
	private JLabel jlAsiOutTotalBitRate;
	private JTextField jtfAsiOutTotalBitRate;
	/**
	 * Created in buildUI and later filled by displayValues.
	 */
	private P1300InputInfoPane inputPane;

    /**
     * The order matters here. The bean must be stored before initListener registers on it, and
     * listeners must exist before the first display. A null stateInfoBean fails at setUI before
     * displayValues' own null check is reached.
     */
    public P1300StateInfoPane(P1300StateInfoBean stateInfoBean,P1300InputInfoBean inputInfoBean){
    	this();
    	this.stateInfoBean=stateInfoBean;
    	stateInfoBean.setUI(this);
    	initListener();
    	displayValues(stateInfoBean,inputInfoBean);
    }

    /**
     * Creates no bean and registers no listeners, so the pane only shows its layout, as main does.
     */
    public P1300StateInfoPane(){

    }

	/**
	 * Places the state panel in grid row 0 and the input panel in row 2, leaving row 1 empty. It
	 * uses the shared constraints object c, so insets and fill keep whatever values c already had.
	 */
	protected void buildUI() {
		this.setLayout(new GridBagLayout());

		JPanel inputStatePane=this.buildInputStatePane();
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		this.add(inputStatePane,c);
		
		inputPane = new P1300InputInfoPane();
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=2;
		this.add(inputPane,c);

	}
	/**
	 * Needs buildUI to have run first, because jbApply and inputPane must exist.
	 */
	private void initListener(){
		stateInfoBean.addPropertyChangeListener(this);
		stateInfoHandleIF=new StateInfoHandle(this);
		jbApply.addActionListener(this);

		jbQuery.addActionListener(this);
		
		// Lets the embedded input panel attach its own listeners as well.
		inputPane.initListener();
	}

	/**
	 * If either bean is null, nothing is shown at all. Each setNotHasIpInState step clears fields
	 * before it fills the bars. So it has to run before setASIParameters and setASIoutParameters,
	 * or it would blank the bit-rate text they write.
	 */
	private void displayValues(P1300StateInfoBean stateInfoBean,P1300InputInfoBean inputInfoBean){
		
		if((stateInfoBean==null)||(inputInfoBean==null))
			return ;
		setNotHasIpInState(stateInfoBean);

		setASIParameters(stateInfoBean);

    	setASIoutParameters(stateInfoBean);
		setTunerParameters(stateInfoBean);
		setQueryTime(stateInfoBean.getAutoQueryPeriod());
		
		inputPane.displayValues(inputInfoBean);
		
	}

	/**
	 * Lays out three cells in one row: the ASI and tuner grid, a vertical 10×50 separator, and the
	 * control column, all under a titled "State" border.
	 */
	protected JPanel buildInputStatePane(){
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		c.insets=new Insets(2,5,2,5);
		c.fill=GridBagConstraints.BOTH;
		// Also stores the grid in the asiStatePane field.
		asiStatePane=buildASIStatePane2();
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(asiStatePane,c);

		jsState= new JSeparator();
		jsState.setPreferredSize(new Dimension(10,50));
		jsState.setOrientation(SwingConstants.VERTICAL);
		c.gridwidth=1;
		c.gridx=1;
		c.gridy=0;
		pane.add(jsState,c);

		controlPane=buildControlPane();
		c.gridwidth=1;
		c.gridx=2;
		c.gridy=0;
		pane.add(controlPane,c);

		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("State")));
		return pane;
	}

	/**
	 * Builds a grid with six columns. Row 0 is ASI In, with lock, bar, total bit rate and packet
	 * size. Row 1 is ASI Out, with lock, bar and bit rate. Row 2 is the tuner, with lock, bar, bit
	 * rate and packet size. Rows 3 and 4 hold the tuner's strength, SNR, BER and Eb/No in columns
	 * 2 to 5.
	 */
	protected JPanel buildASIStatePane2(){
		JPanel pane=new JPanel();
    	pane.setLayout(new GridBagLayout());
    	GridBagConstraints c=new GridBagConstraints();
    	c.insets=new Insets(3,3,3,3);

    	jcbInAsiLock=new JCheckBox("ASI In");
    	jcbInAsiLock.setPreferredSize(new Dimension(90,15));
    	jcbInAsiLock.setIcon(new ImageIcon("images/green.gif"));

    	c.gridwidth=1;
    	c.gridx=0;
    	c.gridy=0;
    	// The next cells change only gridx, so they inherit gridy from here until it is set again.
    	pane.add(jcbInAsiLock,c);

    	jpbAsiIn=new JProgressBar(0,100);
    	jpbAsiIn.setPreferredSize(new Dimension(120,25));
    	jpbAsiIn.setBackground(Color.WHITE);
    	jpbAsiIn.setForeground(Color.GREEN);
    	c.gridx=1;
    	pane.add(jpbAsiIn,c);


    	jlAsiTotalBitRate=new JLabel(this.languageSet.getLanProperty("Total Bitrate"),JLabel.LEFT);
    	jlAsiTotalBitRate.setPreferredSize(new Dimension(115,25));
    	c.gridx=2;
    	pane.add(jlAsiTotalBitRate,c);

    	jtfAsiTotalBitRate=new JTextField();
    	jtfAsiTotalBitRate.setPreferredSize(new Dimension(100,25));
    	jtfAsiTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
    	// Every value field is read-only and right-aligned, because these fields only display
    	// device state.
    	jtfAsiTotalBitRate.setEditable(false);
    	c.gridx=3;
    	pane.add(jtfAsiTotalBitRate,c);

    	jlAsiPackageLength=new JLabel(this.languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
    	jlAsiPackageLength.setPreferredSize(new Dimension(115,25));
    	c.gridx=4;
    	pane.add(jlAsiPackageLength,c);

    	jtfAsiPackageLength=new JTextField();
    	jtfAsiPackageLength.setPreferredSize(new Dimension(100,25));
    	jtfAsiPackageLength.setHorizontalAlignment(JTextField.RIGHT);
    	jtfAsiPackageLength.setEditable(false);
    	c.gridx=5;
    	pane.add(jtfAsiPackageLength,c);

    	// The lock box sits in its own FlowLayout panel, so its preferred size is kept inside the
    	// grid cell.
    	JPanel asiOutLockPane=buildAsiOutLockPane();
    	c.gridwidth=1;
    	c.gridx=0;
    	c.gridy=1;
    	pane.add(asiOutLockPane,c);

    	jpbAsiOut=new JProgressBar(0,100);
    	jpbAsiOut.setPreferredSize(new Dimension(120,25));
    	jpbAsiOut.setBackground(Color.WHITE);
    	jpbAsiOut.setForeground(Color.GREEN);
    	c.gridx=1;
    	pane.add(jpbAsiOut,c);

    	jlAsiOutTotalBitRate=new JLabel(this.languageSet.getLanProperty("Total Bitrate"),JLabel.LEFT);
    	jlAsiOutTotalBitRate.setPreferredSize(new Dimension(115,25));
    	c.gridx=2;
    	pane.add(jlAsiOutTotalBitRate,c);

    	jtfAsiOutTotalBitRate=new JTextField();
    	jtfAsiOutTotalBitRate.setPreferredSize(new Dimension(100,25));
    	jtfAsiOutTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
    	jtfAsiOutTotalBitRate.setEditable(false);
    	c.gridx=3;
    	pane.add(jtfAsiOutTotalBitRate,c);

    	JPanel tunerLockPane=buildTunerLockPane();
    	c.gridwidth=1;
    	c.gridx=0;
    	c.gridy=2;
    	pane.add(tunerLockPane,c);

    	jpbTuner=new JProgressBar(0,100);
    	jpbTuner.setPreferredSize(new Dimension(120,25));
    	jpbTuner.setBorderPainted(true);
    	jpbTuner.setBackground(Color.WHITE);
    	jpbTuner.setForeground(Color.GREEN);
    	c.gridx=1;
    	pane.add(jpbTuner,c);

    	jlTunerTotalBitRate=new JLabel(this.languageSet.getLanProperty("Total Bitrate"), JLabel.LEFT);
    	jlTunerTotalBitRate.setPreferredSize(new Dimension(115,25));
    	c.gridx=2;
    	pane.add(jlTunerTotalBitRate,c);

    	jtfTunerTotalBitRate=new JTextField();
    	jtfTunerTotalBitRate.setPreferredSize(new Dimension(100,25));
    	jtfTunerTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
    	jtfTunerTotalBitRate.setEditable(false);
    	c.gridx=3;
    	pane.add(jtfTunerTotalBitRate,c);

    	jlTunerPackageLength=new JLabel(this.languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
    	jlTunerPackageLength.setPreferredSize(new Dimension(115,25));
    	c.gridx=4;
    	pane.add(jlTunerPackageLength,c);

    	jtfTunerPackageLength=new JTextField();
    	jtfTunerPackageLength.setPreferredSize(new Dimension(100,25));
    	jtfTunerPackageLength.setHorizontalAlignment(JTextField.RIGHT);
    	jtfTunerPackageLength.setEditable(false);
    	c.gridx=5;
    	pane.add(jtfTunerPackageLength,c);

    	// Rows 3 and 4 leave columns 0 and 1 empty, which lines the tuner metrics up under the
    	// bit-rate and packet-size columns above.
    	jlTunerStrength=new JLabel("Strength",JLabel.LEFT);
    	jlTunerStrength.setPreferredSize(new Dimension(115,25));
    	c.gridx=2;
    	c.gridy=3;
    	pane.add(jlTunerStrength,c);

    	jtfTunerStrength=new JTextField();
    	jtfTunerStrength.setPreferredSize(new Dimension(100,25));
    	jtfTunerStrength.setHorizontalAlignment(JTextField.RIGHT);
    	jtfTunerStrength.setEditable(false);
    	c.gridx=3;
    	pane.add(jtfTunerStrength,c);

    	jlTunerCN=new JLabel(this.languageSet.getLanProperty("Tuner SNR"), JLabel.LEFT);
    	jlTunerCN.setPreferredSize(new Dimension(115,25));
    	c.gridx=4;
    	c.gridy=3;
    	pane.add(jlTunerCN,c);

    	jtfTunerCN=new JTextField();
    	jtfTunerCN.setPreferredSize(new Dimension(100,25));
    	jtfTunerCN.setHorizontalAlignment(JTextField.RIGHT);
    	jtfTunerCN.setEditable(false);
    	c.gridx=5;
    	pane.add(jtfTunerCN,c);

    	jlTunerBer=new JLabel(this.languageSet.getLanProperty("Tuner BER"),JLabel.LEFT);
    	jlTunerBer.setPreferredSize(new Dimension(115,25));
    	c.gridx=2;
    	c.gridy=4;
    	pane.add(jlTunerBer,c);

    	jtfTunerBer=new JTextField();
    	jtfTunerBer.setPreferredSize(new Dimension(100,25));
    	jtfTunerBer.setHorizontalAlignment(JTextField.RIGHT);
    	jtfTunerBer.setEditable(false);
    	c.gridx=3;
    	pane.add(jtfTunerBer,c);

    	jlTunerEbNo=new JLabel("Eb/No(dB)",JLabel.LEFT);
    	jlTunerEbNo.setPreferredSize(new Dimension(115,25));
    	c.gridx=4;
    	c.gridy=4;
    	pane.add(jlTunerEbNo,c);

    	jtfTunerEbNo=new JTextField();
    	jtfTunerEbNo.setPreferredSize(new Dimension(100,25));
    	jtfTunerEbNo.setHorizontalAlignment(JTextField.RIGHT);
    	jtfTunerEbNo.setEditable(false);
    	c.gridx=5;
    	pane.add(jtfTunerEbNo,c);

    	return pane;
    }

	/**
	 * The box starts green; asiOutProgress sets the icon that matches the real lock value.
	 */
	private JPanel buildAsiOutLockPane(){
		JPanel pane=new JPanel();
		jcbInAsiOutLock=new JCheckBox("ASI Out");
		jcbInAsiOutLock.setPreferredSize(new Dimension(90,15));
		jcbInAsiOutLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(jcbInAsiOutLock) ;
		return pane;
	}

	 protected JPanel buildTunerLockPane(){
	    	JPanel pane=new JPanel();
	    	jcbInTunerLock=new JCheckBox("Tuner");
	    	jcbInTunerLock.setPreferredSize(new Dimension(90,15));
	    	jcbInTunerLock.setIcon(new ImageIcon("images/green.gif"));
	    	pane.add(jcbInTunerLock);

	    	return pane;
	    }

    /**
     * Stacks the query-interval panel above the query panel in a vertical BoxLayout.
     */
    protected JPanel buildControlPane(){
    	JPanel pane=new JPanel();
    	pane.setLayout(new BoxLayout(pane,BoxLayout.Y_AXIS));
    	JPanel controlTimePane=this.buildControlTimePane();
    	pane.add(controlTimePane);

    	JPanel momentQueryPane=this.buildMomentQueryPane();
    	pane.add(momentQueryPane);
    	return pane;
    }

    
    /**
     * Uses the shared constraints field c rather than a local one, so insets and fill come from
     * its last use.
     */
    protected JPanel buildControlTimePane(){
    	JPanel pane=new JPanel();
    	pane.setLayout(new GridBagLayout());

    	jlQuerySpace=new JLabel(this.languageSet.getLanProperty("Query Space"));
    	jlQuerySpace.setSize(new Dimension(100,20));
    	c.gridwidth=1;
    	c.gridx=0;
    	c.gridy=0;
    	pane.add(jlQuerySpace,c);

    	jcbQuerySpace=new JComboBox<>();
    	jcbQuerySpace.setPreferredSize(new Dimension(50,20));
    	// The choices run from 5 to 30 in steps of 5, stored as strings. The label that follows
    	// gives their unit as seconds.
    	jcbQuerySpace.addItem("5");
    	jcbQuerySpace.addItem("10");
    	jcbQuerySpace.addItem("15");
    	jcbQuerySpace.addItem("20");
    	jcbQuerySpace.addItem("25");
    	jcbQuerySpace.addItem("30");

    	c.gridwidth=1;
    	c.gridx=1;
    	pane.add(jcbQuerySpace,c);

    	jlTimeUnit=new JLabel(this.languageSet.getLanProperty("Seconds"));
    	jlTimeUnit.setSize(new Dimension(20,20));
    	c.gridx=2;
    	pane.add(jlTimeUnit,c);

    	jbApply=new JButton(this.languageSet.getLanProperty("App"));
    	jbApply.setPreferredSize(new Dimension(70,30));
    	// actionPerformed matches this command string to call changeQuerySpace.
    	jbApply.setActionCommand("apply");
    	c.gridx=1;
    	c.gridy=1;
    	pane.add(jbApply,c);

    	pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Query Setting")));
    	return pane;
    }

       /**
        * Sets the ASI In and tuner lock indicators and all three bars from the bean. It reads only
        * element 0 of the ASI In list, so an empty list throws.
        */
       private void setNotHasIpInState(P1300StateInfoBean stateInfoBean){
    	setASILock(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getLock());
    	setAsiInProgress();
    	setTunerLock(stateInfoBean.getTunerInStateInfo().getLock());
    	tunerProgress();
    	asiOutProgress();

    }

    /**
     * Resets the ASI In bar and text. Callers refill the fields afterwards when the lock value is
     * 1.
     */
    protected void clearASIParameters(){
    	jpbAsiIn.setValue(0);
    	jtfAsiPackageLength.setText("");
    	jtfAsiTotalBitRate.setText("");
    }

    protected void clearTunerParameters(){
    	jpbTuner.setValue(0);
    	jtfTunerPackageLength.setText("");
    	jtfTunerTotalBitRate.setText("");
    	jtfTunerStrength.setText("");
    	jtfTunerCN.setText("");
    	jtfTunerEbNo.setText("");
    	jtfTunerBer.setText("");
    }
    
    protected void clearAsiOutParameters(){
    	jpbAsiOut.setValue(0);
    	jtfAsiOutTotalBitRate.setText("");
    }

    /**
     * The bar shows 90 when the lock value is 1 and 0 for any other value. Because it clears the
     * text fields first, any bit-rate or packet-size text must be written after this call.
     */
    public void setAsiInProgress(){
    	clearASIParameters();
    	if(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getLock()==1)
    		jpbAsiIn.setValue(90);
    	else
    		jpbAsiIn.setValue(0);
    }

    // Maps the reported tuner signal strength to a coarse progress level per input type.
    private void tunerProgress(){
    	// It reads the lock and strength from stateInfoBean, not from any event argument. So the
    	// bar shows whatever the bean holds at that moment.
    	try{
    		int tunerLock=stateInfoBean.getTunerInStateInfo().getLock();
    		if(tunerLock==1){
    			int inputType=stateInfoBean.getInputType();
    	    	String strengthReport=stateInfoBean.getTunerInStateInfo().getStrength();
    	    	// Only the whole-number part is kept. For example, "-58.3" splits into "-58" and
    	    	// "3", giving -58.
    	    	String strengthParts[]=strengthReport.split("\\.");
    	    	int strength=Integer.parseInt(strengthParts[0]);

    	    	// The bands depend on the input type. For types 1, 5 and 65541, -58 lies in
    	    	// [-65,-45) and gives 60. For types 2 and 10002, 60 lies in [55,65) and also gives
    	    	// 60. For type 3, 25 is below 30 and gives 10. A strength outside every band
    	    	// leaves the bar unchanged; for type 1 that means below -90 or at -25 and above.
    	    	switch(inputType){
    	    	case 1:case 5:case 65541:
    	    		if((strength>=-90)&&(strength<-65)){
    	    			jpbTuner.setValue(10);
    	    		}else if((strength>=-65)&&(strength<-45)){
    	    			jpbTuner.setValue(60);
    	    		}else if((strength>=-45)&&(strength<-25)){
    	    			jpbTuner.setValue(90);
    	    		}
    	    		break;
    	    	case 2:case 10002:
    	    		if((strength>=20)&&(strength<55)){
    	    			jpbTuner.setValue(10);
    	    		}else if((strength>=55)&&(strength<65)){
    	    			jpbTuner.setValue(60);
    	    		}else if(strength>=65){
    	    			jpbTuner.setValue(90);
    	    		}
    	    		break;
    	    	case 3:
    	    		if(strength<30){
    	    			jpbTuner.setValue(10);
    	    		}else if((strength>=30)&&(strength<60)){
    	    			jpbTuner.setValue(60);
    	    		}else if(strength>=60){
    	    			jpbTuner.setValue(90);
    	    		}
    	    		break;
    	    	default:
    	    		break;
    	    	}

    		}

		}catch(Exception ex){
			// A null or non-numeric strength string ends up here, and the bar keeps its previous
			// value.
			ex.printStackTrace();
		}

    }

    /**
     * Clears the ASI Out fields, then sets the green icon and 90 when the lock value is 1. Any
     * other value gives the red icon and 0. It reads the bean's first ASI Out entry.
     */
    public void asiOutProgress(){
    	clearAsiOutParameters();
    	final int lock=((AsiOutStateInfo)stateInfoBean.getAsiOutStateInfos().get(0)).getLock();
    	if(lock==1){
    		jcbInAsiOutLock.setIcon(new ImageIcon("images/green.gif"));
	    	jpbAsiOut.setValue(90);

    	}
    	else{
    		jcbInAsiOutLock.setIcon(new ImageIcon("images/red.gif"));
    		jpbAsiOut.setValue(0);
    	}

    }

    private void setASIoutParameters(P1300StateInfoBean stateInfoBean){
    	int lock=((AsiOutStateInfo)stateInfoBean.getAsiOutStateInfos().get(0)).getLock();

    	// Only lock value 1 writes the bit rate. A value of 0, or any other value, leaves the
    	// field as it is.
    	switch(lock){
    	case 0:break;
    	case 1:
    		this.setAsiOutTotalBitRate(((AsiOutStateInfo)stateInfoBean.getAsiOutStateInfos().get(0)).getTotalBitRate());
    		break;
    	}
    }

    private void setASIParameters(P1300StateInfoBean stateInfoBean){
    	int lock=((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getLock();

    	switch(lock){
    	case 0:break;
    	case 1:
    		this.setASIPackageLength(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getPackageLength());
    		this.setASITotalBitRate(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getTotalBitRate());
    		break;
    	}

    }
    
    /**
     * The integer is formatted by getBitRateString before it is shown.
     */
    public void setAsiOutTotalBitRate(int asiOutTotalBitRate){
    	String totalBitRate;
    	totalBitRate=this.getBitRateString(asiOutTotalBitRate);
    	jtfAsiOutTotalBitRate.setText(totalBitRate);
    }

    public void setASITotalBitRate(int asiTotalBitRate){
    	String totalBitRate;
    	totalBitRate=this.getBitRateString(asiTotalBitRate);
    	jtfAsiTotalBitRate.setText(totalBitRate);
    }

    private void setTunerParameters(P1300StateInfoBean stateInfoBean){
    	int inputType=stateInfoBean.getInputType();
    	int lock=stateInfoBean.getTunerInStateInfo().getLock();

    	try{
    		// Types 1, 3, 5 and 65541 show every tuner metric when locked. Types 2 and 10002 show
    		// all but Eb/No. Without a lock, only strength is written. Other types write nothing
    		// here.
    		switch(inputType){
    		case 1:case 3:case 5:case 65541:
    	    	if(lock==1){
    	    		this.setTunerPackageLength(stateInfoBean.getTunerInStateInfo().getPackageLength());
    	    		this.setTunerTotalBitRate(stateInfoBean.getTunerInStateInfo().getTotalBitRate());
    	    		this.setTunerStrength(stateInfoBean.getTunerInStateInfo().getStrength());
    	    		this.setTunerCn(stateInfoBean.getTunerInStateInfo().getCn());
    	    		this.setTunerBer(stateInfoBean.getTunerInStateInfo().getBer());
    	    		this.setTunerEbNo(stateInfoBean.getTunerInStateInfo().getEbNo());
    	    	}else{
    	    		this.setTunerStrength(stateInfoBean.getTunerInStateInfo().getStrength());
    	    	}
    	    	break;
    		case 2:case 10002:
    	    	if(lock==1){
    	    		this.setTunerPackageLength(stateInfoBean.getTunerInStateInfo().getPackageLength());
    	    		this.setTunerTotalBitRate(stateInfoBean.getTunerInStateInfo().getTotalBitRate());
    	    		this.setTunerStrength(stateInfoBean.getTunerInStateInfo().getStrength());
    	    		this.setTunerCn(stateInfoBean.getTunerInStateInfo().getCn());
    	    		this.setTunerBer(stateInfoBean.getTunerInStateInfo().getBer());

    	    		// Once hidden here, the Eb/No field and label stay hidden, because no method
    	    		// of this class makes them visible again.
    	    		this.jtfTunerEbNo.setVisible(false);
    	    		this.jlTunerEbNo.setVisible(false);
    	    	}else{
    	    		this.setTunerStrength(stateInfoBean.getTunerInStateInfo().getStrength());
    	    	}
    	    	break;
        	default:
        		break;
        	}
    		// Runs for every input type, including those the switch ignores. It is skipped only if
    		// a NullPointerException is thrown above it.
    		this.setTunerStrengthUnitBy(inputType);
    	}catch(NullPointerException npe){
    		npe.printStackTrace();
    	}

    }

    public void setTunerTotalBitRate(int tunerTotalBitRate){
    	String totalBitRate;
    	totalBitRate=this.getBitRateString(tunerTotalBitRate);
    	jtfTunerTotalBitRate.setText(totalBitRate);
    }

	/**
	 * The two command checks are independent ifs; a command matching neither does nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		System.err.println("action perform");
		if("apply".equals(event.getActionCommand())){
			stateInfoHandleIF.changeQuerySpace();

		}
		if("moment".equals(event.getActionCommand())){
			System.err.println("moment");
			stateInfoHandleIF.queryStateInfo();
		}


	}



	/**
	 * Opens the bare layout in a frame through the no-argument constructor, with no bean or
	 * listeners attached.
	 */
	public static void main(String[] args) {
		JFrame frame=new JFrame("StateInfoPane");
		frame.getContentPane().add(new P1300StateInfoPane());
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
	}

	public P1300StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	

	/**
	 * Acts only when the first entry reports channel 0; an empty vector throws. asiOutProgress
	 * reads the bean's own list rather than this argument, while the bit rate comes from the
	 * argument.
	 */
	public void setAsiOutStateInfos(
			Vector<AsiOutStateInfo> asiOutStateInfo) {
		if(asiOutStateInfo.get(0).getChannel()==0){
			asiOutProgress();

			if(asiOutStateInfo.get(0).getLock()==1)
				setAsiOutTotalBitRate(asiOutStateInfo.get(0).getTotalBitRate());
		}
		
	}

	/**
	 * Acts only when the first entry is on channel 0. setAsiInProgress clears the text and takes
	 * its lock from the bean, so the bit rate and packet size must be written after it.
	 */
	public void setAsiInStateInfo(Vector<AsiInStateInfo> asiInStateInfo) {
		if(asiInStateInfo.get(0).getChannel()==0){
			setASILock(asiInStateInfo.get(0).getLock());
			setAsiInProgress();

			if(asiInStateInfo.get(0).getLock()==1){
				setASITotalBitRate(asiInStateInfo.get(0).getTotalBitRate());
				setASIPackageLength(asiInStateInfo.get(0).getPackageLength());
			}
		}
		
	}

	/**
	 * The tuner fields are cleared before tunerProgress, so a strength outside every band leaves
	 * the bar at 0 rather than at its old level. Eb/No is written here whatever the input type.
	 */
	public void settunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		setTunerLock(tunerInStateInfo.getLock());
		clearTunerParameters();
		tunerProgress();

		if(tunerInStateInfo.getLock()==1){
			setTunerPackageLength(tunerInStateInfo.getPackageLength());
			setTunerTotalBitRate(tunerInStateInfo.getTotalBitRate());
			setTunerStrength(tunerInStateInfo.getStrength());
			setTunerCn(tunerInStateInfo.getCn());
			setTunerBer(tunerInStateInfo.getBer());
			setTunerEbNo(tunerInStateInfo.getEbNo());
		}else{
			setTunerStrength(tunerInStateInfo.getStrength());
		}
		
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName=evt.getPropertyName();
		Object source=evt.getSource();

		if((propertyName!=null)&&(source!=null)&&(source instanceof P1300StateInfoBean)){
			if("asiInStateInfo".equals(propertyName)){
				setAsiInStateInfo((Vector<AsiInStateInfo>)evt.getNewValue());
			}else if("asiOutStateInfo".equals(propertyName)){
				setAsiOutStateInfos((Vector<AsiOutStateInfo>)evt.getNewValue());
			}else if("tunerInStateInfo".equals(propertyName)){
				settunerInStateInfo((TunerInStateInfo)evt.getNewValue());
			}


		}
	}
}
