/*
 * Edits a cable delivery system descriptor stored on a tree node. show() copies its frequency,
 * symbol rate, modulation and FEC codes into two integer fields and three combo boxes.
 * changeToTree() range-checks the two numbers and writes all five values back to the same
 * descriptor object. Each combo index equals the stored code, except that inner FEC code 15 sits
 * at index 10. show() must run first, because it sets the descriptor that changeToTree() updates.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class CableDescriptorPane extends JPanel implements ShowTreeNodeObjectIF
{

	private static final long serialVersionUID = 3106014330905934479L;

	private JIntegerOnlyField frequencyJtf;
	private JIntegerOnlyField symbolRateJtf;

	private JComboBox modulationCmb;
	private JComboBox fecInnerCmb;
	private JComboBox fecOuterCmb;
	/**
	 * Constraints shared by every add() in createGUI. Each component sets gridx and gridy before
	 * it is added, and the other settings carry over.
	 */
	private GridBagConstraints c;

	public CableDescriptorPane()
	{
		c = new GridBagConstraints();
		createGUI();
	}

	/**
	 * Descriptor set by show(); changeToTree() changes and returns this same object.
	 */
	private CableDeliverySystemDescriptor instance = null;

	private DefaultMutableTreeNode node = null;

	private void createGUI()
	{
		setLayout(new GridBagLayout());
		Dimension d = new Dimension(200, 20);
		Dimension ld = new Dimension(130, 20);
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JLabel frequencyLb = new JLabel("Frequency(KHz)");
		frequencyLb.setPreferredSize(ld);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		add(frequencyLb, c);
		frequencyJtf = new JIntegerOnlyField(6);
		frequencyJtf.setPreferredSize(d);
		frequencyJtf.setToolTipText("48000-862000KHz");
		// Starts at 48000, the lower bound that changeToTree() checks against.
		frequencyJtf.setIntegerOnlyText("48000");
		frequencyJtf.setNumberDocument();
		c.gridx = 1;
		add(frequencyJtf, c);

		JLabel symbolRateLb = new JLabel("Symbol Rate(KS/s)");
		symbolRateLb.setPreferredSize(ld);
		c.gridx = 0;
		c.gridy = 1;
		add(symbolRateLb, c);
		symbolRateJtf = new JIntegerOnlyField(4);
		symbolRateJtf.setPreferredSize(d);
		symbolRateJtf.setToolTipText("2000-7200KS/s");
		symbolRateJtf.setIntegerOnlyText("2000");
		symbolRateJtf.setNumberDocument();
		c.gridx = 1;
		add(symbolRateJtf, c);

		JLabel modulationLb = new JLabel("Modulation");
		modulationLb.setPreferredSize(ld);
		c.gridx = 0;
		c.gridy = 2;
		add(modulationLb, c);
		modulationCmb = new JComboBox();
		modulationCmb.setPreferredSize(d);
		modulationCmb.addItem("0 (not defined)");
		modulationCmb.addItem("1 (16-QAM)");
		modulationCmb.addItem("2 (32-QAM)");
		modulationCmb.addItem("3 (64-QAM)");
		modulationCmb.addItem("4 (128-QAM)");
		modulationCmb.addItem("5 (256-QAM)");
		modulationCmb.setSelectedItem("3 (64-QAM)");
		c.gridx = 1;
		add(modulationCmb, c);

		JLabel fecOuterLb = new JLabel("FEC Outer");
		fecOuterLb.setPreferredSize(ld);
		c.gridx = 0;
		c.gridy = 3;
		add(fecOuterLb, c);
		fecOuterCmb = new JComboBox();
		fecOuterCmb.setPreferredSize(d);
		fecOuterCmb.addItem("0 (not defined)");
		fecOuterCmb.addItem("1 (no outer FEC coding)");
		fecOuterCmb.addItem("2 (RS(204/108))");
		c.gridx = 1;
		add(fecOuterCmb, c);

		JLabel fecInnerLb = new JLabel("FEC Inner");
		fecInnerLb.setPreferredSize(ld);
		c.gridx = 0;
		c.gridy = 4;
		add(fecInnerLb, c);

		fecInnerCmb = new JComboBox();
		fecInnerCmb.setPreferredSize(d);
		fecInnerCmb.addItem("0 (not defined)");
		fecInnerCmb.addItem("1 (1/2 conv.code rate)");
		fecInnerCmb.addItem("2 (2/3 conv.code rate)");
		fecInnerCmb.addItem("3 (3/4 conv.code rate)");
		fecInnerCmb.addItem("4 (5/6 conv.code rate)");
		fecInnerCmb.addItem("5 (7/8 conv.code rate)");
		fecInnerCmb.addItem("6 (8/9 conv.code rate)");
		fecInnerCmb.addItem("7 (3/5 conv.code rate)");
		fecInnerCmb.addItem("8 (4/5 conv.code rate)");
		fecInnerCmb.addItem("9 (9/10 conv.code rate)");
		// The list skips codes 10..14, so code 15 sits at index 10; setFecInner and getFecInner
		// translate between the two.
		fecInnerCmb.addItem("15 (no conv.conding)");
		c.gridx = 1;
		add(fecInnerCmb, c);

	}

	private void setFreqency(int frequency)
	{
		frequencyJtf.setText(new Integer(frequency).toString());
	}

	/**
	 * Returns -1 when the text isn't an integer (for example when it is empty), which fails the
	 * range check in changeToTree().
	 */
	private int getFrequency()
	{
		try
		{
			return Integer.parseInt(frequencyJtf.getText());
		} catch (Exception e)
		{

		}
		return -1;
	}

	private void setSymbolRate(int value)
	{
		symbolRateJtf.setText(new Integer(value).toString());

	}

	private int getSymbolRate()
	{
		try
		{
			return Integer.parseInt(symbolRateJtf.getText());
		} catch (Exception e)
		{

		}

		return -1;
	}

	/**
	 * The index is the modulation code; JComboBox throws IllegalArgumentException for a value
	 * above 5.
	 */
	private void setModulation(int value)
	{
		modulationCmb.setSelectedIndex(value);
	}

	private int getModulation()
	{
		return modulationCmb.getSelectedIndex();
	}

	/**
	 * Maps code 15 to index 10 and uses codes 0..9 directly as indexes. For example, 15 selects
	 * "15 (no conv.conding)" and 3 selects the 3/4 rate.
	 */
	private void setFecInner(int value)
	{
		if (value == 15)
			fecInnerCmb.setSelectedIndex(10);
		else
			fecInnerCmb.setSelectedIndex(value);
	}

	private int getFecInner()
	{
		if (fecInnerCmb.getSelectedIndex() == 10)
		{
			return 15;
		}
		return fecInnerCmb.getSelectedIndex();

	}

	/**
	 * The code equals the index; only codes 0..2 are listed.
	 */
	private void setFecOuter(int value)
	{
		fecOuterCmb.setSelectedIndex(value);
	}

	private int getFecOuter()
	{
		return fecOuterCmb.getSelectedIndex();
	}

	/**
	 * The node's user object must be a CableDeliverySystemDescriptor, or the cast fails.
	 */
	@Override
	public void show(TreeNode node)
	{
		this.node = (DefaultMutableTreeNode) node;
		instance = (CableDeliverySystemDescriptor) this.node.getUserObject();
		setFreqency(instance.getFrequency());
		setSymbolRate(instance.getSymbol_rate());
		setModulation(instance.getModulation());
		setFecInner(instance.getFEC_inner());
		setFecOuter(instance.getFEC_outer());

	}

	/**
	 * Returns the boxed value -2 if the frequency or the symbol rate fails its range check, and
	 * the descriptor is then left unchanged. Otherwise all five values are written and the same
	 * descriptor is returned. The combo values need no check because each listed entry carries its
	 * own code.
	 */
	@Override
	public Object changeToTree()
	{
		boolean b = Validate.getInstance().validate(this, getFrequency(),
				48000.0, 862000.0, "Frequency:48000-862000KHz");
		if (!b)
			return -2;
		b = Validate.getInstance().validate(this, getSymbolRate(), 2000.0, 7200.0,
				"Symbol Rate:2000-7200KS/s");
		if (!b)
			return -2;
		instance.setFrequency(getFrequency());
		instance.setSymbol_rate(getSymbolRate());
		instance.setFEC_inner(getFecInner());
		instance.setFEC_outer(getFecOuter());
		instance.setModulation(getModulation());

		return instance;
	}

}
