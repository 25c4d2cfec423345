/*
 * Edits a terrestrial delivery system descriptor taken from a tree node. show casts the node's
 * user object to the descriptor, keeps it in the instance field and loads its centre frequency and
 * seven coded fields into the form. changeToTree checks the frequency and then writes the form
 * values back into that same descriptor object. Each combo box lists its items in code order, so a
 * selected index is the coded value itself. Because instance starts as null, show must run before
 * changeToTree.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.descriptors.TerrestrialDeliverySystemDescriptor;
import com.obrinia.tsdump.tools.Translate;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class TerrestrialDescriptorPane extends JPanel implements ShowTreeNodeObjectIF{
	private static final long serialVersionUID = -193886705506876784L;
	
	private JFractionField centreFreqJtf;
	
	private JComboBox bandwidthJcb;
	private JComboBox constellationJcb;
	private JComboBox hierarchyInfoJcb;
	private JComboBox codeRateHpJcb;
	private JComboBox codeRateLpJcb;
	private JComboBox guardIntervalJcb;
	private JComboBox transmissionModeJcb;
	private JComboBox priorityJcb;
	private JComboBox timeSlicingIndicatorJbc;
	private JComboBox MPEFECIndicatorJcb;
	private JComboBox otherFreqFlagJcb;
	
	/**
	 * Set only by show, and the object that changeToTree updates in place and returns.
	 */
	private TerrestrialDeliverySystemDescriptor instance = null;
	
	public TerrestrialDescriptorPane() {
		createGUI();
	}
	
	private void createGUI(){
		// Labels fill column 0 at width 1 and inputs fill column 1 at width 2, one row per field
		// from row 0 to row 7.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel freqLb = new JLabel("Centre Frequency(MHz)");
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		add(freqLb, c);
		
		JLabel bandwidthLb = new JLabel("Bandwitdth");
		c.gridx = 0;
		c.gridy = 1;
		add(bandwidthLb, c);
		
		JLabel constellationLb = new JLabel("Constellation");
		c.gridy = 2;
		add(constellationLb, c);
		
		JLabel hierarchyInfoLb = new JLabel("Hierarchy Information");
		c.gridy = 3;
		add(hierarchyInfoLb, c);
		
		JLabel coderateHpLb = new JLabel("Code Rate HP");
		c.gridy = 4;
		add(coderateHpLb, c);
		
		JLabel codeRateLpLb = new JLabel("Code Rate LP");
		c.gridy = 5;
		add(codeRateLpLb, c);
		
		JLabel guardIntervalLb = new JLabel("Guard Interval");
		c.gridy = 6;
		add(guardIntervalLb, c);
		
		JLabel transmissionModeLb = new JLabel("Transmission Mode");
		c.gridy = 7;
		add(transmissionModeLb, c);
		
		// The tooltip gives the accepted range in MHz as 0.00001 to 42949.67295.
		centreFreqJtf = new JFractionField("0.00001", 5, 5);
		centreFreqJtf.setToolTipText("0.00001MHz~42949.67295MHz");
		centreFreqJtf.setEditable(true);
		// Width and column set here carry over to every input added below, since the later inputs
		// change only gridy.
		c.gridwidth = 2;
		c.gridx = 1;
		c.gridy = 0;
		add(centreFreqJtf,c);
		
		bandwidthJcb = new JComboBox();
		// Item order matches the codes, so index 2 ("2 (6MHz)") reads back as bandwidth code 2.
		bandwidthJcb.addItem("0 (8MHz)");
		bandwidthJcb.addItem("1 (7MHz)");
		bandwidthJcb.addItem("2 (6MHz)");
		bandwidthJcb.addItem("3 (5MHz)");
		c.gridy = 1;
		add(bandwidthJcb, c);
		
		constellationJcb = new JComboBox();
		constellationJcb.addItem("0 (QPSK)");
		constellationJcb.addItem("1 (16-QAM)");
		constellationJcb.addItem("2 (64-QAM)");
		c.gridy = 2;
		add(constellationJcb,c);
		
		hierarchyInfoJcb = new JComboBox();
		hierarchyInfoJcb.addItem("0 (non-hierarchical, native)");
		hierarchyInfoJcb.addItem("1 (α = 1, native interleaver)");
		hierarchyInfoJcb.addItem("2 (α = 2, native interleaver)");
		hierarchyInfoJcb.addItem("3 (α = 4, native interleaver)");
		hierarchyInfoJcb.addItem("4 (non-hierarchical, in-depth)");
		hierarchyInfoJcb.addItem("5 (α = 1, in-depth interleaver)");
		hierarchyInfoJcb.addItem("6 (α = 2, in-depth interleaver)");
		hierarchyInfoJcb.addItem("7 (α = 4, in-depth interleaver)");
		c.gridy = 3;
		add(hierarchyInfoJcb,c);
		
		codeRateHpJcb = new JComboBox();
		codeRateHpJcb.addItem("0 (1/2)");
		codeRateHpJcb.addItem("1 (2/3)");
		codeRateHpJcb.addItem("2 (3/4)");
		codeRateHpJcb.addItem("3 (5/6)");
		codeRateHpJcb.addItem("4 (7/8)");
		c.gridy = 4;
		add(codeRateHpJcb, c);
		
		codeRateLpJcb = new JComboBox();
		codeRateLpJcb.addItem("0 (1/2)");
		codeRateLpJcb.addItem("1 (2/3)");
		codeRateLpJcb.addItem("2 (3/4)");
		codeRateLpJcb.addItem("3 (5/6)");
		codeRateLpJcb.addItem("4 (7/8)");
		c.gridy = 5;
		add(codeRateLpJcb, c);
		
		guardIntervalJcb = new JComboBox();
		guardIntervalJcb.addItem("0 (1/32)");
		guardIntervalJcb.addItem("1 (1/16)");
		guardIntervalJcb.addItem("2 (1/8)");
		guardIntervalJcb.addItem("3 (1/4)");
		c.gridy = 6;
		add(guardIntervalJcb,c);
		
		transmissionModeJcb = new JComboBox();
		transmissionModeJcb.addItem("0 (2k mode)");
		transmissionModeJcb.addItem("1 (8k mode)");
		transmissionModeJcb.addItem("2 (4k mode)");
		c.gridy = 7;
		add(transmissionModeJcb, c);
	}
	
	/**
	 * Standalone launcher that shows the pane in its own window; pack sizes the frame to the
	 * preferred layout, and closing the window exits the JVM.
	 */
	public static void main(String[] args) {
		JFrame f = new JFrame();
		f.getContentPane().add(new TerrestrialDescriptorPane());
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.setVisible(true);
	}

	@Override
	public Object changeToTree() {
		// The bounds are 1 and 4294967295, the largest unsigned 32-bit value, so a frequency that
		// converts to 0 is rejected.
		boolean b = Validate.getInstance().validate(this, getFrequency(), 1.0, 4294967295d, "Center Frequency:1Hz~4294967295KHz");
		if (!b) {
			// On failure the result is the boxed Integer -2 rather than a descriptor, so callers
			// must check the returned type before using it.
			return -2;
		}
		
		// Writes only these eight fields, and any other descriptor fields keep the values they had
		// when show loaded the object.
		instance.setCentre_frequency(getFrequency());
		instance.setBandwidth(getBandWidth());
		instance.setConstellation(getConstellation());
		instance.setCode_rate_HP_stream(getCodeRateHp());
		instance.setCode_rate_LP_stream(getCodeRateLp());
		instance.setGuard_interval(getGuardInterval());
		instance.setHierarchy_informaion(getHierarchyInfo());
		instance.setTransmission_mode(getTransmissionMode());
		
		return instance;
	}

	@Override
	public void show(TreeNode node) {
		// The node must be a DefaultMutableTreeNode whose user object is a
		// TerrestrialDeliverySystemDescriptor; either cast fails with ClassCastException
		// otherwise.
		DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
		instance = (TerrestrialDeliverySystemDescriptor)treenode.getUserObject();
		
		// Each setter selects by index, and JComboBox throws IllegalArgumentException for an index
		// below -1 or at or beyond its item count, such as 4 for the three-item constellation
		// list.
		setFrequency(instance.getCentre_frequency());
		setBandwidth(instance.getBandwidth());
		setConstellation(instance.getConstellation());
		setCodeRateHp(instance.getCode_rate_HP_stream());
		setCodeRateLp(instance.getCode_rate_LP_stream());
		setGuardInterval(instance.getGuard_interval());
		setHierarchyInfo(instance.getHierarchy_informaion());
		setTransmissionMode(instance.getTransmission_mode());
	}
	
	private int getTimeSlicingIndicator(){
		return timeSlicingIndicatorJbc.getSelectedIndex();
	}
	
	private void setTimeSlicingIndicator(int value){
		timeSlicingIndicatorJbc.setSelectedIndex(value);
	}
	
	private int getMPEFECIndicator(){
		return MPEFECIndicatorJcb.getSelectedIndex();
	}
	
	private void setMPEFECIndicator(int value){
		MPEFECIndicatorJcb.setSelectedIndex(value);
	}
	
	private int getOtherFreqFlag(){
		return otherFreqFlagJcb.getSelectedIndex();
	}
	
	private void setOtherFreqFlag(int value){
		otherFreqFlagJcb.setSelectedIndex(value);
	}

	private long getFrequency(){
		// Long.parseLong throws NumberFormatException if the converted text is not a plain
		// integer.
		return Long.parseLong(Translate.doubleToInt(centreFreqJtf.getFraction(), 5, 5));
	}
	
	private void setFrequency(long freq){
		// The long is turned into a string by concatenation with "" before conversion back to the
		// field's fractional form.
		centreFreqJtf.setFraction(Translate.intToDouble(freq+"", 5, 5));
	}
	
	private int getCodeRateHp(){
		return codeRateHpJcb.getSelectedIndex();
	}
	
	private void setCodeRateHp(int value){
		// The HP list holds five items, indexes 0 to 4, so a larger code such as 7 is shown as the
		// first item "0 (1/2)"; negative values pass through unchanged.
		if (value > 4) {
			value = 0;
		}
		codeRateHpJcb.setSelectedIndex(value);
	}
	
	private int getCodeRateLp(){
		return codeRateLpJcb.getSelectedIndex();
	}
	
	private void setCodeRateLp(int value){
		codeRateLpJcb.setSelectedIndex(value);
	}
	
	private int getConstellation(){
		return constellationJcb.getSelectedIndex();
	}
	
	private void setConstellation(int value){
		constellationJcb.setSelectedIndex(value);
	}
	
	private int getGuardInterval(){
		return guardIntervalJcb.getSelectedIndex();
	}
	
	private void setGuardInterval(int value){
		guardIntervalJcb.setSelectedIndex(value);
	}
	
	private int getHierarchyInfo(){
		return hierarchyInfoJcb.getSelectedIndex();
	}
	
	private void setHierarchyInfo(int value){
		hierarchyInfoJcb.setSelectedIndex(value);
	}
	
	private int getPriority(){
		return priorityJcb.getSelectedIndex();
	}
	
	private void setPriority(int value){
		priorityJcb.setSelectedIndex(value);
	}
	
	private int getTransmissionMode(){
		return transmissionModeJcb.getSelectedIndex();
	}
	
	private void setTransmissionMode(int value){
		transmissionModeJcb.setSelectedIndex(value);
	}
	
	/**
	 * Codes 0 to 3 select the four listed bandwidths, and getBandWidth returns the same index when
	 * the descriptor is written back.
	 */
	private void setBandwidth(int value){
		bandwidthJcb.setSelectedIndex(value);
	}
	
	private int getBandWidth(){
		return bandwidthJcb.getSelectedIndex();
	}
}
