/*
 * Edits a terrestrial delivery system descriptor through a grid of labels, a fraction field for
 * the centre frequency, and combo boxes whose selected index is the stored field value. show takes
 * the descriptor from a tree node's user object and fills each control from it. changeToTree
 * checks the frequency range, then writes the controls back into that same descriptor object and
 * returns it, or returns null when the check fails. show must run before changeToTree, since the
 * descriptor reference starts null and is only set there.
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

public class TerrestrialDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = -193886705506876784L;

	private JFractionField centreFreqJtf;

	private JComboBox bandwidthJcb;// bandwidth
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
	 * labels
	 */
	private JLabel freqLb;
	private JLabel bandwidthLb;
	private JLabel constellationLb;
	private JLabel hierarchyInfoLb;
	private JLabel coderateHpLb;
	private JLabel codeRateLpLb;
	private JLabel guardIntervalLb;
	private JLabel transmissionModeLb;
	
	private TerrestrialDeliverySystemDescriptor instance = null;

	/**
	 * One constraints object is reused for every add. GridBagLayout copies the constraints when a
	 * component is added, so changing gridx or gridy afterwards only affects components added
	 * later.
	 */
	private GridBagConstraints c = new GridBagConstraints();

	public TerrestrialDescriptorPane() {
		createGUI();
	}

	/**
	 * Lays out eight rows: the labels fill column 0 at rows 0 to 7, then the editors fill column 1
	 * at the same rows, so each editor's gridy must equal its label's gridy.
	 */
	private void createGUI() {
		this.setLayout(new GridBagLayout());
		// Five pixels of padding on each side, and BOTH fill stretches each component over its
		// whole cell.
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		freqLb = new JLabel("Centre Frequency(MHz)");
		c.gridwidth = 1;
		c.gridx = 0;

		c.gridy = 0;

		this.add(freqLb, c);

		bandwidthLb = new JLabel("Bandwitdth");

		c.gridx = 0;
		c.gridy = 1;
		this.add(bandwidthLb, c);

		constellationLb = new JLabel("Constellation");
		c.gridy = 2;
		this.add(constellationLb, c);

		hierarchyInfoLb = new JLabel("Hierarchy Information");
		c.gridy = 3;
		this.add(hierarchyInfoLb, c);

		coderateHpLb = new JLabel("Code Rate HP");
		c.gridy = 4;
		this.add(coderateHpLb, c);

		codeRateLpLb = new JLabel("Code Rate LP");
		c.gridy = 5;
		this.add(codeRateLpLb, c);

		guardIntervalLb = new JLabel("Guard Interval");
		c.gridy = 6;
		this.add(guardIntervalLb, c);

		transmissionModeLb = new JLabel("Transmission Mode");
		c.gridy = 7;
		this.add(transmissionModeLb, c);

		// The two 5 arguments match the 5, 5 that setFrequency and getFrequency pass to Translate,
		// so a change to the field's format must be made in all three places.
		centreFreqJtf = new JFractionField("0.00001", 5, 5);// 0.00001MHz~42949.67295MHz
		centreFreqJtf.setToolTipText("0.00001MHz~42949.67295MHz");
		centreFreqJtf.setEditable(true);
		// From here on every editor spans two columns starting at column 1; gridwidth and gridx
		// stay set, so each later add only changes gridy.
		c.gridwidth = 2;
		c.gridx = 1;
		c.gridy = 0;
		this.add(centreFreqJtf, c);

		// Item order defines the stored value: indexes 0 to 3 equal the number at the front of
		// each label, and getBandWidth returns that index directly.
		bandwidthJcb = new JComboBox();// 带宽
		bandwidthJcb.addItem("0 (8MHz)");
		bandwidthJcb.addItem("1 (7MHz)");
		bandwidthJcb.addItem("2 (6MHz)");
		bandwidthJcb.addItem("3 (5MHz)");
		c.gridy = 1;
		this.add(bandwidthJcb, c);

		constellationJcb = new JComboBox();// Constellation
		constellationJcb.addItem("0 (QPSK)");
		constellationJcb.addItem("1 (16-QAM)");
		constellationJcb.addItem("2 (64-QAM)");
		c.gridy = 2;
		this.add(constellationJcb, c);

		// Eight entries, so hierarchy values 0 to 7 are all selectable, in the order of the
		// leading numbers.
		hierarchyInfoJcb = new JComboBox();// Hierarchy Information
		hierarchyInfoJcb.addItem("0 (non-hierarchical, native)");
		hierarchyInfoJcb.addItem("1 (α = 1, native interleaver)");
		hierarchyInfoJcb.addItem("2 (α = 2, native interleaver)");
		hierarchyInfoJcb.addItem("3 (α = 4, native interleaver)");
		hierarchyInfoJcb.addItem("4 (non-hierarchical, in-depth)");
		hierarchyInfoJcb.addItem("5 (α = 1, in-depth interleaver)");
		hierarchyInfoJcb.addItem("6 (α = 2, in-depth interleaver)");
		hierarchyInfoJcb.addItem("7 (α = 4, in-depth interleaver)");
		c.gridy = 3;
		this.add(hierarchyInfoJcb, c);

		// The HP and LP combos hold the same five entries, so both code rate fields accept 0 to 4.
		codeRateHpJcb = new JComboBox();// Code Rate HP
		codeRateHpJcb.addItem("0 (1/2)");
		codeRateHpJcb.addItem("1 (2/3)");
		codeRateHpJcb.addItem("2 (3/4)");
		codeRateHpJcb.addItem("3 (5/6)");
		codeRateHpJcb.addItem("4 (7/8)");
		c.gridy = 4;
		this.add(codeRateHpJcb, c);

		codeRateLpJcb = new JComboBox();// Code Rate LP
		codeRateLpJcb.addItem("0 (1/2)");
		codeRateLpJcb.addItem("1 (2/3)");
		codeRateLpJcb.addItem("2 (3/4)");
		codeRateLpJcb.addItem("3 (5/6)");
		codeRateLpJcb.addItem("4 (7/8)");
		c.gridy = 5;
		this.add(codeRateLpJcb, c);

		guardIntervalJcb = new JComboBox();
		guardIntervalJcb.addItem("0 (1/32)");
		guardIntervalJcb.addItem("1 (1/16)");
		guardIntervalJcb.addItem("2 (1/8)");
		guardIntervalJcb.addItem("3 (1/4)");
		c.gridy = 6;
		this.add(guardIntervalJcb, c);

		// Index 2 is the 4k entry even though it follows 8k, because order follows the numeric
		// code in each label, not the mode size.
		transmissionModeJcb = new JComboBox();
		transmissionModeJcb.addItem("0 (2k mode)");
		transmissionModeJcb.addItem("1 (8k mode)");
		transmissionModeJcb.addItem("2 (4k mode)");
		c.gridy = 7;
		this.add(transmissionModeJcb, c);
	}

	public void setTimeSlicingIndicator(int value) {
		timeSlicingIndicatorJbc.setSelectedIndex(value);
	}

	public int getTimeSlicingIndicator() {
		return timeSlicingIndicatorJbc.getSelectedIndex();
	}

	public void setMPEFECIndicator(int value) {
		MPEFECIndicatorJcb.setSelectedIndex(value);
	}

	public int getMPEFECIndicator() {
		return MPEFECIndicatorJcb.getSelectedIndex();
	}

	public void setOtherFreqFlag(int value) {
		otherFreqFlagJcb.setSelectedIndex(value);
	}

	public int getOtherFreqFlag() {
		return otherFreqFlagJcb.getSelectedIndex();
	}

	/**
	 * Turns the stored long into text and passes it through Translate.intToDouble with the same 5,
	 * 5 arguments that getFrequency gives to doubleToInt, so the two conversions must change
	 * together.
	 */
	public void setFrequency(long freq) {
		centreFreqJtf.setFraction(Translate.intToDouble(freq + "", 5, 5));
	}

	/**
	 * Reverses setFrequency; Long.parseLong throws NumberFormatException if the converted text is
	 * not a plain integer.
	 */
	public long getFrequency() {
		return Long.parseLong(Translate.doubleToInt(centreFreqJtf.getFraction(), 5, 5));
	}

	/**
	 * Every combo getter returns the selected index, which is -1 when nothing is selected.
	 */
	public int getCodeRateHp() {
		return codeRateHpJcb.getSelectedIndex();
	}

	public void setCodeRateHp(int value) {
		codeRateHpJcb.setSelectedIndex(value);
	}

	public int getCodeRateLp() {
		return codeRateLpJcb.getSelectedIndex();
	}

	public void setCodeRateLp(int value) {
		codeRateLpJcb.setSelectedIndex(value);
	}

	public int getConstellation() {
		return constellationJcb.getSelectedIndex();
	}

	public void setConstellation(int value) {
		constellationJcb.setSelectedIndex(value);
	}

	public int getGuardInterval() {
		return guardIntervalJcb.getSelectedIndex();
	}

	public void setGuardInterval(int value) {
		guardIntervalJcb.setSelectedIndex(value);
	}

	public int getHierarchyInfo() {
		return hierarchyInfoJcb.getSelectedIndex();
	}

	public void setHierarchyInfo(int value) {
		hierarchyInfoJcb.setSelectedIndex(value);
	}

	public int getPriority() {
		return priorityJcb.getSelectedIndex();
	}

	public void setPriority(int value) {
		priorityJcb.setSelectedIndex(value);
	}

	public int getTransmissionMode() {
		return transmissionModeJcb.getSelectedIndex();
	}

	public void setTransmissionMode(int value) {
		transmissionModeJcb.setSelectedIndex(value);
	}

	public void setBandwidth(int value) {
		bandwidthJcb.setSelectedIndex(value);
	}

	public int getBandWidth() {
		return bandwidthJcb.getSelectedIndex();
	}

	@Override
	public Object changeToTree() {
		// The range check runs before any field is written, so a rejected edit leaves the
		// descriptor unchanged. The bounds are 1 to 4294967295 in the stored integer units.
		boolean b = Validate.validate(this, getFrequency(), 1D, 4294967295D, "Center Frequency:1Hz~4294967295KHz");
		if (!b) {
			return null;
		}
		
		// The writes go into the object held since show, which is the tree node's own user object,
		// so the node is updated in place and the same reference is returned.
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
		// Throws ClassCastException if the node is not a DefaultMutableTreeNode, or if its user
		// object is not a terrestrial delivery system descriptor.
		DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
		// Kept so that changeToTree writes the edited values back into this same object.
		instance = (TerrestrialDeliverySystemDescriptor) treenode.getUserObject();
		// Each stored value becomes a combo index directly, so a value below -1 or at least the
		// item count makes setSelectedIndex throw IllegalArgumentException.
		setFrequency(instance.getCentre_frequency());
		setBandwidth(instance.getBandwidth());
		setConstellation(instance.getConstellation());
		setCodeRateHp(instance.getCode_rate_HP_stream());
		setCodeRateLp(instance.getCode_rate_LP_stream());
		setGuardInterval(instance.getGuard_interval());
		setHierarchyInfo(instance.getHierarchy_informaion());
		setTransmissionMode(instance.getTransmission_mode());
	}
	
	/**
	 * Opens the pane alone in a frame with no descriptor loaded, so the controls show their
	 * defaults and show is never called.
	 */
	public static void main(String[] args) {
		JFrame f = new JFrame();
		f.getContentPane().add(new TerrestrialDescriptorPane());
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.setVisible(true);
	}
}
