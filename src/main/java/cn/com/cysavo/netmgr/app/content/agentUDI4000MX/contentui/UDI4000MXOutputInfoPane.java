/*
 * Shows and edits the output settings of two ASI channels that a bean supplies, and passes the
 * buttons' actions to a handler and a backup manager. The full constructor builds the widgets
 * first, then registers this pane as a property-change listener on the bean and on its channel-0
 * entry, and only then fills the fields. Model events may arrive on any thread, so display updates
 * are re-posted onto the Swing event thread before widgets are touched. A negative model value
 * disables its widget, and the public getters then return null or -1 so callers can tell such
 * fields apart from real input.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.backup.BackupMgr4UDI4000MX;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.AsiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.OutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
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
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The UI of Output Info
 **/
public class UDI4000MXOutputInfoPane extends JPanel implements ActionListener,PropertyChangeListener {
    private static final long serialVersionUID = 1L;
    private JNumberField jnfAsi1MuxBitRate;
    private JNumberField jnfAsi1TsId;
    private JNumberField jnfAsi1OnId;
    private JNumberField jnfAsi1Overflow;
    private JNumberField jnfAsi1OutMinBitRate;
    /**
     * Item order matters: index 0 is 188 and index 1 is 204, in both getAsi1OutPackageLength and
     * setAsi1OutPackageLength.
     */
    private JComboBox jcbAsi1PackageLength;
    /**
     * Selected index is turned into a device source code by getAsi2OutSource and back by
     * setAsi2OutSource, so items cannot be reordered alone.
     */
    private JComboBox jcbAsi2Source;
    /**
     * Read-only display, updated both by full refreshes and by single channel-0
     * "asi1OutValidBitRate" events.
     */
    private JTextField jtfAsi1OutValidBitRate;
    private JButton jbApply,jbRefresh,jbLoad,jbSave;
    /**
     * Set by the no-arg constructor, which every constructor path runs before buildUI reads
     * localized labels from it.
     */
    private PropertySet languageSet=null;

    /**
     * Stays null when the pane is built through the no-arg constructor; displayValue checks for
     * that case.
     */
    private UDI4000MXOutputInfoBean outputInfoBean=null;
    /**
     * Created in initListener, so getOutputInfoHandle returns null before then.
     */
    private OutputInfoHandle outputInfoHandle;

    /**
     * Order is required: this() sets languageSet for the labels, buildUI creates the buttons that
     * initListener registers on, and displayValue needs the widgets to exist.
     */
    public UDI4000MXOutputInfoPane(UDI4000MXOutputInfoBean outMuxInfoBean) {
        this();
        this.outputInfoBean=outMuxInfoBean;
        buildUI();
        this.outputInfoBean.setUI(this);

        // register the relate listener
        initListener();

        // display the output value
        displayValue();
    }

    /**
     * Builds no widgets, so a pane made only this way is an empty panel; the full constructor
     * chains here just for the language set.
     */
    public UDI4000MXOutputInfoPane(){
    	this.languageSet=PropertySet.getInstance();
    }

    /**
     * The bean must hold an entry for channel 0, because the lookup returns null otherwise and the
     * next call on it fails. That entry is cleared of listeners before this pane is added, and
     * this pane then handles its channel-0 valid-bit-rate events.
     */
    private void initListener(){
    	// property change listeners for the bean and the ASI-1 output info
        outputInfoBean.addPropertyChangeListener(this);
        Vector<AsiOutputInfo> asiOutputInfos=this.outputInfoBean.getAsiOutputInfos();
        AsiOutputInfo asiOutputInfo=getAsiOutputInfoBy(asiOutputInfos, 0);
        asiOutputInfo.removeAllPropertyChangeListeners();
        asiOutputInfo.addPropertyChangeListener(this);

        // create a handle
        this.outputInfoHandle=new OutputInfoHandle(this);
        // register the button listener
        this.jbApply.addActionListener(this);
        this.jbRefresh.addActionListener(this);
        this.jbLoad.addActionListener(this);
        this.jbSave.addActionListener(this);
    }

    /**
     * Reads the current channel list from the bean and shows it; any exception from the display
     * path is printed and swallowed, so construction still finishes.
     */
    private void displayValue(){
        if(this.outputInfoBean==null){
            return;
        }

        try{
            Vector<AsiOutputInfo> asiOutputInfos=this.outputInfoBean.getAsiOutputInfos();
            displayAsiOutputInfos(asiOutputInfos);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Settings boxes take the centre and the four buttons sit along the bottom edge.
     */
    private void buildUI(){
        setLayout(new BorderLayout());

        JPanel outputPane=buildOutputPane();
        JPanel buttonPane=buildButtonPane();

        add(outputPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    private JPanel buildOutputPane(){
        JPanel pane=new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c=new GridBagConstraints();
        c.insets=new Insets(5,5,5,5);
        // BOTH fill makes the ASI-1 and ASI-2 boxes stretch to the same column width.
        c.fill=GridBagConstraints.BOTH;

        // asi 1 output pane
        JPanel asi1OutputPane=buildASI1OutputPane();
        c.gridx=0;
        c.gridy=0;
        pane.add(asi1OutputPane,c);

        // asi 2 output pane
        JPanel asi2OutputPane=buildASI2OutputPane();
        c.gridx=0;
        c.gridy=1;
        pane.add(asi2OutputPane,c);

        return pane;
    }

    /**
     * Seven label/field rows, gridy 0 to 6, with labels 195 px wide in column 0 and inputs 150 px
     * wide in column 1; the shared constraints object keeps the 5 px insets for every row.
     */
    private JPanel buildASI1OutputPane(){
        JPanel pane=new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c=new GridBagConstraints();
        c.insets=new Insets(5,5,5,5);

        //build out valid bit rate
        StringBuilder sb=new StringBuilder();
        // One builder is reused for several labels, so each label clears it before appending;
        // otherwise the previous label's text would stay in front.
        sb.delete(0, sb.length());
        sb.append("Out Valid Bit Rate");
        sb.append("(Kbps)");
        sb.trimToSize();
        JLabel jlOutValidBitRate=new JLabel(sb.toString(),JLabel.LEFT);
        jlOutValidBitRate.setPreferredSize(new Dimension(195,20));
        c.gridx=0;
        c.gridy=0;
        pane.add(jlOutValidBitRate,c);
        jtfAsi1OutValidBitRate=new JTextField();
        jtfAsi1OutValidBitRate.setPreferredSize(new Dimension(150,20));
        jtfAsi1OutValidBitRate.setEditable(false);
        c.gridx=1;
        pane.add(jtfAsi1OutValidBitRate,c);

        // build out minimum bit rate
        sb.delete(0, sb.length());
        sb.append("Minimum Out Bit Rate");
        sb.append("(Kbps)");
        sb.trimToSize();
        JLabel jlOutMinBitRate=new JLabel(sb.toString(),JLabel.LEFT);
        jlOutMinBitRate.setPreferredSize(new Dimension(195,20));
        c.gridx=0;
        c.gridy=1;
        pane.add(jlOutMinBitRate,c);
        // Tooltip states the accepted range; setAsi1OutMinBitRate caps values from the model at
        // the same 149000 upper limit.
        jnfAsi1OutMinBitRate=new JNumberField(6, 0, 149000);
        jnfAsi1OutMinBitRate.setPreferredSize(new Dimension(150,20));
        jnfAsi1OutMinBitRate.setToolTipText("0 ~ 149000 Kbps");
        c.gridx=1;
        pane.add(jnfAsi1OutMinBitRate,c);

        //build mux bit rate
        JLabel jlMuxBitRate=new JLabel("Mux Bit Rate(Kbps)",JLabel.LEFT);
        jlMuxBitRate.setPreferredSize(new Dimension(195,20));
        c.gridx=0;
        c.gridy=2;
        pane.add(jlMuxBitRate,c);
        jnfAsi1MuxBitRate=new JNumberField(6, 0, 150000);
        jnfAsi1MuxBitRate.setPreferredSize(new Dimension(150,20));
        jnfAsi1MuxBitRate.setToolTipText("0 ~ 150000 Kbps");
        c.gridx=1;
        pane.add(jnfAsi1MuxBitRate,c);

        //build package length
        sb.delete(0, sb.length());
        // Only this label goes through the language set; the other labels in this box are fixed
        // English text.
        sb.append(languageSet.getLanProperty("Packet Length"));
        sb.append("(bytes)");
        sb.trimToSize();
        JLabel jlPackageLength=new JLabel(sb.toString(),JLabel.LEFT);
        jlPackageLength.setPreferredSize(new Dimension(195,20));
        c.gridx=0;
        c.gridy=3;
        pane.add(jlPackageLength,c);
        jcbAsi1PackageLength=new JComboBox<String>();
        jcbAsi1PackageLength.setPreferredSize(new Dimension(150,20));
        jcbAsi1PackageLength.addItem("188");
        jcbAsi1PackageLength.addItem("204");
        c.gridx=1;
        pane.add(jcbAsi1PackageLength,c);
        
        //build ts id
        JLabel jlTsId=new JLabel("TS ID",JLabel.LEFT);
        jlTsId.setPreferredSize(new Dimension(195,20));
        c.gridx=0;
        c.gridy=4;
        pane.add(jlTsId,c);
        jnfAsi1TsId=new JNumberField(5, 0, 65535);
        jnfAsi1TsId.setPreferredSize(new Dimension(150,20));
        jnfAsi1TsId.setToolTipText("0 ~ 65535");
        c.gridx=1;
        pane.add(jnfAsi1TsId,c);

        //build original network id
        JLabel jlOnId=new JLabel("Original Network ID",JLabel.LEFT);
        jlOnId.setPreferredSize(new Dimension(195,20));
        c.gridx=0;
        c.gridy=5;
        pane.add(jlOnId,c);
        jnfAsi1OnId=new JNumberField(5, 0, 65535);
        jnfAsi1OnId.setPreferredSize(new Dimension(150,20));
        jnfAsi1OnId.setToolTipText("1 ~ 65535");
        c.gridx=1;
        pane.add(jnfAsi1OnId,c);

        //build Overflow Threshold
        JLabel jlOverflow=new JLabel("Overflow Threshold (%)",JLabel.LEFT);
        jlOverflow.setPreferredSize(new Dimension(195,20));
        c.gridx=0;
        c.gridy=6;
        pane.add(jlOverflow,c);
        jnfAsi1Overflow=new JNumberField(3, 0, 100);
        jnfAsi1Overflow.setPreferredSize(new Dimension(150,20));
        jnfAsi1Overflow.setToolTipText("0 ~ 100");
        c.gridx=1;
        pane.add(jnfAsi1Overflow,c);

        Border border=BorderFactory.createLineBorder(Color.gray);
        pane.setBorder(BorderFactory.createTitledBorder(border, "ASI-1 Output Multiplexer"));

        sb.delete(0, sb.length());
        sb=null;
        return pane;
    }

    /**
     * Single-row box for the ASI-2 source; the four items, in this order, are indexes 0 to 3 of
     * the source mapping.
     */
    private JPanel buildASI2OutputPane(){
        JPanel pane=new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c=new GridBagConstraints();
        c.insets=new Insets(5,5,5,5);

        //build source
        JLabel jlSource=new JLabel("Source",JLabel.LEFT);
        jlSource.setPreferredSize(new Dimension(195,20));
        c.gridx=0;
        c.gridy=0;
        pane.add(jlSource,c);
        jcbAsi2Source=new JComboBox<String>();
        jcbAsi2Source.setPreferredSize(new Dimension(150,20));
        jcbAsi2Source.addItem("DVB Mux Out");
        jcbAsi2Source.addItem("Tuner Input");
        jcbAsi2Source.addItem("ASI Input");
        jcbAsi2Source.addItem("IP Input");
        c.gridx=1;
        pane.add(jcbAsi2Source,c);

        Border border=BorderFactory.createLineBorder(Color.gray);
        pane.setBorder(BorderFactory.createTitledBorder(border, "ASI-2 Output"));

        return pane;
    }

    /**
     * Button text is localized, but action commands stay fixed English; actionPerformed matches on
     * the source object, not on the command.
     */
    private JPanel buildButtonPane(){
        JPanel pane=new JPanel();

        jbApply=new JButton(languageSet.getLanProperty("Apply"));
        jbApply.setActionCommand("Apply");
        pane.add(jbApply);
        jbRefresh=new JButton(languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("Refresh");
        pane.add(jbRefresh);
        jbLoad=new JButton(languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        pane.add(jbLoad);
        jbSave=new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        pane.add(jbSave);

        return pane;
    }

    /**
     * Demo entry point that shows a pane from the no-arg constructor, which has no widgets or
     * bean.
     */
    public static void main(String[] args){
        JFrame frame=new JFrame("Output Mux");
        frame.getContentPane().add(new UDI4000MXOutputInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    @Override
	public void actionPerformed(ActionEvent e){
    	// Buttons are told apart by reference identity. Load and Save pass this pane as the parent
    	// together with the bean's producer, while Apply and Refresh go through the handle made in
    	// initListener.
    	Object source=e.getSource();
        if(jbApply==source){
        	this.outputInfoHandle.applyAction(1);
        }else if(jbRefresh==source){
        	this.outputInfoHandle.refreshAction();
        }else if(jbLoad==source){
        	BackupMgr4UDI4000MX.getInstance().loadFile(this,this.outputInfoBean.getProducer());
        }else if(jbSave==source){
        	BackupMgr4UDI4000MX.getInstance().saveFile(this,this.outputInfoBean.getProducer());
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        Object source=event.getSource();
        String propertyName=event.getPropertyName();
        Object newValue=event.getNewValue();

        if(source instanceof UDI4000MXOutputInfoBean){
            if("asiOutputInfos".equals(propertyName)){
                @SuppressWarnings("unchecked")
				Vector<AsiOutputInfo> asiOutputInfos=(Vector<AsiOutputInfo>)newValue;
                displayAsiOutputInfos(asiOutputInfos);
            }
        }else if(source instanceof AsiOutputInfo){
            if("asi1OutValidBitRate".equals(propertyName)){
                AsiOutputInfo asiOutputInfo=(AsiOutputInfo)source;
                int channel=asiOutputInfo.getChannel();
                if(channel==0){
                    // New value is cast to Integer and then unboxed into the int parameter of
                    // displayAsi1OutValitBitRate.
                    Integer outValidBitRate=(Integer)newValue;
                    displayAsi1OutValitBitRate(outValidBitRate);
                }
            }
        }
    }

    /**
     * Off the event thread the method re-posts itself with invokeLater; the posted call then sees
     * it is on the event thread and writes the widgets. The vector reference is captured, so its
     * contents are read when the posted task runs, not when the event fired.
     */
    private void displayAsiOutputInfos(final Vector<AsiOutputInfo> asiOutputInfos){
        try{
            boolean isEventDispathThread=SwingUtilities.isEventDispatchThread();
            if(isEventDispathThread){
                setAsiOutputInfos(asiOutputInfos);
            }else{
                Runnable runnable=new Runnable(){
                    @Override
					public void run(){
                        displayAsiOutputInfos(asiOutputInfos);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Expects both channel 0 (ASI-1) and channel 1 (ASI-2) entries; if either is missing, the
     * lookup gives null and the setter call throws, which the caller catches and prints.
     */
    private void setAsiOutputInfos(Vector<AsiOutputInfo> asiOutputInfos){
        AsiOutputInfo asiOutputInfo=getAsiOutputInfoBy(asiOutputInfos,0);
        setAsi1OutputInfo(asiOutputInfo);

        asiOutputInfo=getAsiOutputInfoBy(asiOutputInfos,1);
        setAsi2OutputInfo(asiOutputInfo);
    }

    /**
     * Reads every value first and then pushes each to its own widget setter; the total bit rate is
     * what the "Mux Bit Rate" field shows.
     */
    private void setAsi1OutputInfo(AsiOutputInfo asiOutputInfo){
        int outValidBitRate=asiOutputInfo.getOutValidBitRate();
        int outMinBitRate=asiOutputInfo.getMinimumOutBitRate();
        int outTotalBitRate=asiOutputInfo.getOutTotalBitRate();
        int packageLength=asiOutputInfo.getPackageLength();
        int tsId=asiOutputInfo.getTsId();
        int originalNetworkId=asiOutputInfo.getOriginalNetworkId();
        int overflowThreshold=asiOutputInfo.getOverflowThreshold();

        displayAsi1OutValitBitRate(outValidBitRate);
        setAsi1OutMinBitRate(outMinBitRate);
        setAsi1OutMuxBitRate(outTotalBitRate);
        setAsi1OutPackageLength(packageLength);
        setAsi1OutTsId(tsId);
        setAsi1OutOriginalNetworkId(originalNetworkId);
        setAsi1OutOverflow(overflowThreshold);
    }

    private void setAsi2OutputInfo(AsiOutputInfo asiOutputInfo){
        setAsi2OutSource(asiOutputInfo.getOutSource());
    }

    /**
     * Same re-post pattern as displayAsiOutputInfos, so it can be called straight from a
     * property-change event on any thread.
     */
    private void displayAsi1OutValitBitRate(final int asi1OutValidBitRate){
        try{
            boolean isEventDispathThread=SwingUtilities.isEventDispatchThread();
            if(isEventDispathThread){
                setAsi1OutValidBitRate(asi1OutValidBitRate);
            }else{
                Runnable runnable=new Runnable(){
                    @Override
                    public void run(){
                        displayAsi1OutValitBitRate(asi1OutValidBitRate);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the editable fields, a negative value here does not disable anything; the read-only
     * text is simply left as it was.
     */
    private void setAsi1OutValidBitRate(int asi1OutValidBitRate){
        if(asi1OutValidBitRate<0){
            return;
        }
        this.jtfAsi1OutValidBitRate.setText(String.valueOf(asi1OutValidBitRate));
    }

    /**
     * Null means the field is disabled because the model last sent a negative value; otherwise the
     * trimmed text is returned unparsed.
     */
    public String getAsi1OutMinBitRate(){
        if(jnfAsi1OutMinBitRate.isEnabled()){
            return jnfAsi1OutMinBitRate.getText().trim();
        }
        return null;
    }

    /**
     * Negative disables the field but keeps its old text. Larger values are capped, so 150500
     * shows as 149000, and any value that is not negative re-enables the field.
     */
    private void setAsi1OutMinBitRate(int asi1OutMinBitRate){
        if(asi1OutMinBitRate<0){
            jnfAsi1OutMinBitRate.setEnabled(false);
        }else{
            if(asi1OutMinBitRate>=149000){
                asi1OutMinBitRate=149000;
            }
            jnfAsi1OutMinBitRate.setText(String.valueOf(asi1OutMinBitRate));
            jnfAsi1OutMinBitRate.setEnabled(true);
        }
    }

    public String getAsi1OutMuxBitRate(){
        if(jnfAsi1MuxBitRate.isEnabled()){
            return jnfAsi1MuxBitRate.getText().trim();
        }
        return null;
    }

    /**
     * Same rule with a 150000 cap, so 160000 shows as 150000; the value comes from the model's
     * total output bit rate.
     */
    private void setAsi1OutMuxBitRate(int asi1MuxBitRate){
        if(asi1MuxBitRate<0){
            jnfAsi1MuxBitRate.setEnabled(false);
        }else{
            if(asi1MuxBitRate>=150000){
                asi1MuxBitRate=150000;
            }
            jnfAsi1MuxBitRate.setText(String.valueOf(asi1MuxBitRate));
            jnfAsi1MuxBitRate.setEnabled(true);
        }
    }

    /**
     * Index 0 gives 188 and any other index gives 204; -1 means the combo is disabled.
     */
    public int getAsi1OutPackageLength(){
        if(jcbAsi1PackageLength.isEnabled()){
            int selIndex=jcbAsi1PackageLength.getSelectedIndex();
            if(selIndex==0){
                return 188;
            }else{
                return 204;
            }
        }
        return -1;
    }

    /**
     * A length that is neither 188 nor 204, for example 200, keeps the previous selection but
     * still enables the combo.
     */
    private void setAsi1OutPackageLength(int packageLength){
        if(packageLength<0){
            jcbAsi1PackageLength.setEnabled(false);
        }else{
            switch (packageLength) {
            case 188:
                jcbAsi1PackageLength.setSelectedIndex(0);
                break;
            case 204:
                jcbAsi1PackageLength.setSelectedIndex(1);
                break;
            default:
                break;
            }
            jcbAsi1PackageLength.setEnabled(true);
        }
    }
    
    /**
     * Returns null when disabled, or the trimmed text, which the caller must parse.
     */
    public String getAsi1OutTsId(){
        if(jnfAsi1TsId.isEnabled()){
            return jnfAsi1TsId.getText().trim();
        }
        return null;
    }

    /**
     * Capped at 65535, so 70000 shows as 65535; negative disables the field and keeps its text.
     */
    private void setAsi1OutTsId(int tsId){
        if(tsId<0){
            jnfAsi1TsId.setEnabled(false);
        }else{
            if(tsId>=65535){
                tsId=65535;
            }
            jnfAsi1TsId.setText(String.valueOf(tsId));
            jnfAsi1TsId.setEnabled(true);
        }
    }

    public String getAsi1OutOriginalNetworkId(){
        if(jnfAsi1OnId.isEnabled()){
            return jnfAsi1OnId.getText().trim();
        }
        return null;
    }

    /**
     * Same cap and disable rule as the TS ID, applied to the original network ID field.
     */
    private void setAsi1OutOriginalNetworkId(int onId){
        if(onId<0){
            jnfAsi1OnId.setEnabled(false);
        }else{
            if(onId>=65535){
                onId=65535;
            }
            jnfAsi1OnId.setText(String.valueOf(onId));
            jnfAsi1OnId.setEnabled(true);
        }
    }

    /**
     * Null when disabled, otherwise the trimmed percentage text.
     */
    public String getAsi1OutOverflow(){
        if(jnfAsi1Overflow.isEnabled()){
            return jnfAsi1Overflow.getText().trim();
        }
        return null;
    }

    /**
     * Capped at 100, so a model value of 120 shows as 100.
     */
    private void setAsi1OutOverflow(int overflowThreshold){
        if(overflowThreshold<0){
            jnfAsi1Overflow.setEnabled(false);
        }else{
            if(overflowThreshold>=100){
                overflowThreshold=100;
            }
            jnfAsi1Overflow.setText(String.valueOf(overflowThreshold));
            jnfAsi1Overflow.setEnabled(true);
        }
    }

    /**
     * Index 0 gives code 4, 1 gives 1, 2 gives 0, and any other index gives 2; -1 means disabled.
     */
    public int getAsi2OutSource(){
        if(jcbAsi2Source.isEnabled()){
            int selIndex=jcbAsi2Source.getSelectedIndex();
            // combo index -> device source code
            if(selIndex==0){
                return 4;
            }else if(selIndex==1){
                return 1;
            }else if(selIndex==2){
                return 0;
            }else{
                return 2;
            }
        }
        return -1;
    }

    /**
     * Inverse of getAsi2OutSource, so a round trip keeps the code: for example, code 0 selects
     * index 2, and index 2 reads back as 0. An unlisted code such as 3 keeps the previous
     * selection but still enables the combo.
     */
    private void setAsi2OutSource(int asi2OutSource){
        if(asi2OutSource<0){
            jcbAsi2Source.setEnabled(false);
        }else{
            // device source code -> combo index
            switch (asi2OutSource) {
			case 4:
				jcbAsi2Source.setSelectedIndex(0);
				break;
			case 1:
				jcbAsi2Source.setSelectedIndex(1);
				break;
			case 0:
				jcbAsi2Source.setSelectedIndex(2);
				break;
			case 2:
				jcbAsi2Source.setSelectedIndex(3);
				break;
			default:
				break;
			}
            jcbAsi2Source.setEnabled(true);
        }
    }

    /**
     * Linear search that returns the first entry whose channel matches, or null when none does;
     * callers dereference the result without checking.
     */
    private AsiOutputInfo getAsiOutputInfoBy(Vector<AsiOutputInfo> asiOutputInfos,int channel){
        for(AsiOutputInfo asiOutputInfo:asiOutputInfos){
            int ch=asiOutputInfo.getChannel();
            if(ch==channel){
                return asiOutputInfo;
            }
        }
        return null;
    }
    
    /**
     * Gives the bean that was passed to the full constructor, or null for a pane built through the
     * no-arg constructor.
     */
    public UDI4000MXOutputInfoBean getOutputInfoBean(){
        return this.outputInfoBean;
    }
    
    public OutputInfoHandle getOutputInfoHandle(){
    	return this.outputInfoHandle;
    }
}
