/*
 * Swing form for a satellite delivery system descriptor, laid out with labels in grid column 0 and
 * their editors in column 1. show takes the descriptor from a tree node, keeps it in instance and
 * loads its values into the form. changeToTree validates the three numeric fields and, only if all
 * of them pass, writes every form value back into that same descriptor and returns it; it returns
 * null at the first failure. show must run before changeToTree, because instance is set nowhere
 * else. Coded fields map to combo box indices, with fecInner and roll-off handled specially in
 * their getters and setters.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.descriptors.SatelliteDeliverySystemDescriptor;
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

public class SatelliteDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {

	private static final long serialVersionUID = 4985703731612785788L;

	private JLabel freqLb,symbolRateLb,orbitalPositionLb,westEastFlagLb,
	polarizationLb,rollOffLb,modulationSysLb,modulationTypeLb,fecInnerLb;

	private JFractionField freqJtf,orbitalPostionJtf,symbolRateJtf;

	private JComboBox westEastFlagJcb,polarizationJcb,rollOffJcb,
	modulationSysJcb,modulationTypeJcb, fecInnerJcb;

	/**
	 * Descriptor last passed to show; changeToTree edits it in place rather than creating a new
	 * one.
	 */
	private SatelliteDeliverySystemDescriptor instance;

	/**
	 * One constraints object is reused for every add. GridBagLayout copies the constraints on each
	 * add, so later changes to gridx or gridy do not move components already added.
	 */
	private GridBagConstraints c = new GridBagConstraints();

	public SatelliteDescriptorPane(){
		createGUI();
	}

	private void createGUI(){
		setLayout(new GridBagLayout());
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;

		freqLb = new JLabel("Frequency(GHz)");
		c.gridx = 0;
		c.gridy = 0;
		add(freqLb,c);
		
		symbolRateLb = new JLabel("Symbol Rate(Ms/s)");
		c.gridy = 1;
		add(symbolRateLb,c);
		
		orbitalPositionLb = new JLabel("Orbital Position(°)");
		c.gridy = 2;
		add(orbitalPositionLb,c);
		
		westEastFlagLb = new JLabel("West East Flag");
		c.gridy = 3;
		add(westEastFlagLb,c);		
		
		polarizationLb = new JLabel("Polarization");
		c.gridy = 4;
		add(polarizationLb,c);		

		rollOffLb = new JLabel("Roll Off");
		c.gridy = 5;
		add(rollOffLb,c);

		modulationSysLb = new JLabel("Modulation System");
		c.gridy = 6;
		add(modulationSysLb,c);

		modulationTypeLb = new JLabel("Modulation Type");
		c.gridy = 7;
		add(modulationTypeLb,c);	

		fecInnerLb = new JLabel("FEC Inner");
		c.gridy = 8;
		add(fecInnerLb,c);	

		// The 3 and 5 here are the same digit counts that getFrequency and setFrequency pass to
		// Translate, so the field and the conversion must change together.
		freqJtf = new JFractionField("0.0",3,5);
		freqJtf.setToolTipText("0.0-999.99999 GHz");
		freqJtf.setEditable(true);
		// From here on gridx stays 1, so each editor only needs its row set.
		c.gridx = 1;
		c.gridy = 0;
		add(freqJtf,c);

		symbolRateJtf = new JFractionField("0.0",3,4);
		symbolRateJtf.setToolTipText("0.0-999.9999 Ms/s");
		symbolRateJtf.setEditable(true);
		c.gridy = 1;
		add(symbolRateJtf,c);

		orbitalPostionJtf = new JFractionField("0.0",3,1);
		orbitalPostionJtf.setEditable(true);
		orbitalPostionJtf.setToolTipText("0~999.9");
		c.gridy = 2;
		add(orbitalPostionJtf,c);

		westEastFlagJcb = new JComboBox();
		westEastFlagJcb.addItem("0 (western position)");
		westEastFlagJcb.addItem("1 (eastern position)");
		c.gridy = 3;
		add(westEastFlagJcb,c);		

		polarizationJcb = new JComboBox();
		polarizationJcb.addItem("0 (linear-horizontal)");
		polarizationJcb.addItem("1 (linear-vertical)");
		polarizationJcb.addItem("2 (Circular-left)");
		polarizationJcb.addItem("3 (Circular-right)");
		c.gridy = 4;
		add(polarizationJcb,c);		

		rollOffJcb = new JComboBox();
		rollOffJcb.addItem("0 (α=0,32)");
		rollOffJcb.addItem("1 (α=0,25)");
		rollOffJcb.addItem("2 (α=0,20)");
		c.gridy = 5;
		add(rollOffJcb,c);

		modulationSysJcb = new JComboBox();
		modulationSysJcb.addItem("0 (DVB-S)");
		modulationSysJcb.addItem("1 (DVB-S2)");
		c.gridy = 6;
		add(modulationSysJcb,c);

		modulationTypeJcb = new JComboBox();
		modulationTypeJcb.addItem("0 (Auto)");
		modulationTypeJcb.addItem("1 (QPSK)");
		modulationTypeJcb.addItem("2 (8PSK)");
		modulationTypeJcb.addItem("3 (16-QAM(n/a for DVB-S2)");
		c.gridy = 7;
		add(modulationTypeJcb,c);	

		fecInnerJcb = new JComboBox();
		fecInnerJcb.addItem("0 (not difined)");
		fecInnerJcb.addItem("1 (1/2 conv.code rate)");
		fecInnerJcb.addItem("2 (2/3 conv.code rate)");
		fecInnerJcb.addItem("3 (3/4 conv.code rate)");
		fecInnerJcb.addItem("4 (5/6 conv.code rate)");
		fecInnerJcb.addItem("5 (7/8 conv.code rate)");
		fecInnerJcb.addItem("6 (8/9 conv.code rate)");
		fecInnerJcb.addItem("7 (3/5 conv.code rate)");
		fecInnerJcb.addItem("8 (4/5 conv.code rate)");
		fecInnerJcb.addItem("9 (9/10 conv.code rate)");
		// This is the only entry whose code differs from its index; getFecInner and setFecInner
		// map index 10 to code 15.
		fecInnerJcb.addItem("15 (no conv.conding)");
		c.gridy = 8;
		add(fecInnerJcb,c);
	}

	public Object changeToTree() {
		boolean b;
		
		// The bounds apply to the integer from getFrequency, not to GHz: 99999999 has eight
		// digits, the 3 integer plus 5 fraction digits the field uses.
		b = Validate.validate(this, getFrequency(), 0.0, 99999999.0,"Frequency:0-999.99999 GHz");
		if(b==false) return null;
		
		// Likewise, 9999999 has seven digits: 3 integer plus 4 fraction digits.
		b = Validate.validate(this, getSymbolRate(), 0.0, 9999999.0,"Symbol Rate:0-999.9999 Ms/s");
		if(b==false) return null;
		
		// 9999 has four digits: 3 integer plus 1 fraction digit.
		b = Validate.validate(this, getOrbitalPosition(), 0.0, 9999.0,"Orbital Position: 0~999.9");
		if(b==false) return null;
		
		// Nothing is written until all three checks pass, so a failed check leaves the descriptor
		// as it was.
		instance.setFrequency(getFrequency());
		instance.setOrbital_position(getOrbitalPosition());
		instance.setWest_est_flag(getWestEastFlag());
		instance.setPolarizaion(getPolarization());
		instance.setRoll_off(getRollOff());
		instance.setModulation_system(getModulationSys());
		instance.setModulation_type(getModulationType());
		instance.setSymbol_rate(getSymbolRate());
		instance.setFEC_inner(getFecInner());
		return instance;
	}

	public void show(TreeNode node) {
		// A node that is not a DefaultMutableTreeNode, or whose user object is not a
		// SatelliteDeliverySystemDescriptor, fails these casts with ClassCastException.
		DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
		instance = (SatelliteDeliverySystemDescriptor)treenode.getUserObject();
		
		setFrequency(instance.getFrequency());
		setOrbitalPosition(instance.getOrbital_position());
		setWestEastFlag(instance.getWest_est_flag());
		setPolarization(instance.getPolarizaion());
		setRollOff(instance.getRoll_off());
		setModulationSys(instance.getModulation_system());			
		setModulationType(instance.getModulation_type());
		setFecInner(instance.getFEC_inner());
		setSymbolRate(instance.getSymbol_rate());		
	}
	
	public static void main(String[] args) {
		JFrame f = new JFrame();
		f.getContentPane().add(new SatelliteDescriptorPane());
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.setVisible(true);
	}

	//======================================Getter and Setter=======================================//

	//fecInner: 0 not defined
	//			1 1/2
	//			2 2/3
	//			3 3/4
	//			4 5/6
	//			5 7/8
	//			6 8/9
	//			7 3/5
	//			8 4/5
	//			9 9/10
	//			combo index 10 -> 15 (no conv. coding)
	private int getFecInner() {
		if(fecInnerJcb.getSelectedIndex() == 10) return 15;
		else return fecInnerJcb.getSelectedIndex();
	}

	private void setFecInner(int value) {
		// Codes 10 to 14 have no entry, and JComboBox.setSelectedIndex throws
		// IllegalArgumentException for an index past the last item.
		if(value == 15) fecInnerJcb.setSelectedIndex(10);
		else fecInnerJcb.setSelectedIndex(value);
	}
	//frequency: GHz
	private int getFrequency() {
		// Translate.doubleToInt returns a string, which parseInt turns into the integer stored in
		// the descriptor; the 3 and 5 must match the field's digit counts.
		return Integer.parseInt(Translate.doubleToInt(freqJtf.getFraction(),3,5));
	}

	private void setFrequency(int value) {
		// Reverse of getFrequency, using the same 3 and 5 digit counts.
		freqJtf.setFraction(Translate.intToDouble(value+"",3,5));
	}

	//modulation_system: 0 DVB-S
	// 					 1 DVB-S2
	private int getModulationSys() {
		// The combo index is the stored code, because the items are listed in code order.
		return modulationSysJcb.getSelectedIndex();
	}

	private void setModulationSys(int value) {
		modulationSysJcb.setSelectedIndex(value);
	}

	//modulation_type: 0 Auto
	//				   1 QPSK
	//				   2 8PSK
	//				   3 16QAM(n/a for DVB-S2)
	private int getModulationType() {
		return modulationTypeJcb.getSelectedIndex();
	}

	private void setModulationType(int value) {
		modulationTypeJcb.setSelectedIndex(value);
	}

	//orbital_postion: unit: ° (degree) 0~999.9
	private int getOrbitalPosition() {
		// Same conversion as getFrequency, with 3 integer and 1 fraction digit.
		return Integer.parseInt(Translate.doubleToInt(orbitalPostionJtf.getFraction(),3,1));
	}

	private void setOrbitalPosition(int value) {
		orbitalPostionJtf.setFraction(Translate.intToDouble(value+"",3,1));
	}

	//polarization: 0 linear-horizontal
	//				1 linear-vertical
	//				2 circular-left
	//				3 circular-right
	private int getPolarization() {
		return polarizationJcb.getSelectedIndex();
	}

	private void setPolarization(int value) {
		polarizationJcb.setSelectedIndex(value);
	}

	//roll_off: only taken from the selection for DVB-S2, otherwise 0
	private int getRollOff() {
		if(getModulationSys() == 1) {
			return rollOffJcb.getSelectedIndex();
		}
		else {
			return 0; //default
		}
	}

	private void setRollOff(int value) {
		// The stored code is loaded whatever the modulation system is, so the combo shows it even
		// for DVB-S, though getRollOff then writes 0.
		rollOffJcb.setSelectedIndex(value);
	}

	//symbol_rate: unit: Ms/s
	private int getSymbolRate() {
		// Same conversion as getFrequency, with 3 integer and 4 fraction digits.
		return Integer.parseInt(Translate.doubleToInt(symbolRateJtf.getFraction(),3,4));
	}

	private void setSymbolRate(int value) {
		symbolRateJtf.setFraction(Translate.intToDouble(value+"",3,4));
	}

	//west_east_flag: 0 western position
	// 				  1 eastern position
	private int getWestEastFlag() {
		return westEastFlagJcb.getSelectedIndex();
	}

	private void setWestEastFlag(int value) {
		// Only codes 0 and 1 are listed; setSelectedIndex rejects any other value.
		westEastFlagJcb.setSelectedIndex(value);
	}
}
