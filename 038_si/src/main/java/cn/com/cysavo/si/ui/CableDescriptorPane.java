/*
 * Shows and edits the five fields of a CableDeliverySystemDescriptor taken from a tree node.
 * show(node) reads the descriptor from the node's user object and loads its values into two
 * integer fields and three combo boxes. changeToTree() checks the frequency and symbol rate,
 * writes all five values back into that same descriptor and returns it. The private getters and
 * setters translate between stored codes and combo indexes. show must run before changeToTree,
 * because the descriptor reference is only set there.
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

public class CableDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 3106014330905934479L;
	
	private JLabel frequencyLb;
	private JLabel fecOuterLb;
	private JLabel modulationLb;
	private JLabel symbolRateLb;
	private JLabel fecInnerLb;


	private JIntegerOnlyField frequencyJtf;
	private JIntegerOnlyField symbolRateJtf;

	private JComboBox modulationCmb;
	private JComboBox fecInnerCmb;
	private JComboBox fecOuterCmb;


    
    /**
     * Shared by every add in createGUI; GridBagLayout copies the constraints on each add, so
     * changing gridx and gridy afterwards only affects components added later.
     */
    private GridBagConstraints c = new GridBagConstraints();
    
    /**
     * Descriptor loaded by show and written in place by changeToTree; null until show has run.
     */
    private CableDeliverySystemDescriptor instance = null;
    
    private DefaultMutableTreeNode node = null;

	
	
	public CableDescriptorPane(){
		
		createGUI();
		
	}
	
	/**
	 * Lays out five rows with labels in column 0 and inputs in column 2; nothing is placed in
	 * column 1, so it takes no width.
	 */
	private void createGUI(){
		
		setLayout(new GridBagLayout());
		
		Dimension d = new Dimension(160, 20);
		
		Dimension ld = new Dimension(110,20);
		
		c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        
        frequencyLb = new JLabel("Frequency(KHz)");
        frequencyLb.setPreferredSize(ld);
        
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        
        this.add(frequencyLb, c);

        frequencyJtf = new JIntegerOnlyField(6);
        
        frequencyJtf.setPreferredSize(d);
        
        frequencyJtf.setToolTipText("48000-862000KHz");
        // The starting text equals the lower end of the 48000-862000 range that changeToTree
        // checks, as the symbol rate field below starts at 2000.
        frequencyJtf.setIntegerOnlyText("48000");
        frequencyJtf.setNumberDocument();
        c.gridx = 2;
        
        this.add(frequencyJtf, c);
        
        symbolRateLb = new JLabel("Symbol Rate(KS/s)");
        symbolRateLb.setPreferredSize(ld);
        
        c.gridx = 0;
        c.gridy = 1;
        
        this.add(symbolRateLb, c);
        
        symbolRateJtf = new JIntegerOnlyField(4);
        symbolRateJtf.setPreferredSize(d);
        symbolRateJtf.setToolTipText("2000-7200KS/s");
        symbolRateJtf.setIntegerOnlyText("2000");
        symbolRateJtf.setNumberDocument();
        
        c.gridx = 2;
        
        this.add(symbolRateJtf, c);
        
        modulationLb = new JLabel("Modulation");
        modulationLb.setPreferredSize(ld);
        
        c.gridx = 0;
        c.gridy = 2;
        
        this.add(modulationLb, c);
       
        // Entry order matters: each entry's index is its modulation code, so the default
        // selection, index 3 (64-QAM), is stored as 3.
        modulationCmb = new JComboBox();
        modulationCmb.addItem("0 (not defined)");
        modulationCmb.addItem("1 (16-QAM)");
        modulationCmb.addItem("2 (32-QAM)");
        modulationCmb.addItem("3 (64-QAM)");
        modulationCmb.addItem("4 (128-QAM)");
        modulationCmb.addItem("5 (256-QAM)");
        modulationCmb.setSelectedItem("3 (64-QAM)");
        modulationCmb.setPreferredSize(d);
        
        c.gridx = 2;
        
        this.add(modulationCmb, c);
 
        fecOuterLb = new JLabel("FEC Outer");
        fecOuterLb.setPreferredSize(ld);
       
        c.gridx = 0;
        c.gridy = 3;
  
        this.add(fecOuterLb, c);
        
        // No initial selection is set here, so index 0 shows until show loads a value.
        fecOuterCmb = new JComboBox();
        fecOuterCmb.addItem("0 (not defined)");
        fecOuterCmb.addItem("1 (no outer FEC coding)");
        fecOuterCmb.addItem("2 (RS(204/108))");
        fecOuterCmb.setPreferredSize(d);
      
        c.gridx = 2;
        
        this.add(fecOuterCmb, c);
        
        fecInnerLb = new JLabel("FEC Inner");
        fecInnerLb.setPreferredSize(ld);
        
        c.gridx = 0;
        c.gridy = 4;
        
        this.add(fecInnerLb, c);
 
        // Entries 0-9 sit at indexes equal to their codes; code 15 is the eleventh entry at index
        // 10, which getFecInner and setFecInner translate.
        fecInnerCmb = new JComboBox();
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
        fecInnerCmb.addItem("15 (no conv.conding)");
        fecInnerCmb.setPreferredSize(d);
        
        
        c.gridx = 2;
        
        this.add(fecInnerCmb, c);

		
		
	}
	
	
	private int getModulation(){
		return modulationCmb.getSelectedIndex();
	}

	private void setModulation(int value) {
		
		modulationCmb.setSelectedIndex(value);
	}
	
	// The last combo entry (index 10) stands for FEC inner code 15
	private int getFecInner(){
		
		// Example: index 4 returns 4 (5/6 rate), index 10 returns 15.
		if(fecInnerCmb.getSelectedIndex() == 10) {
			return 15;
		} else {	
		return fecInnerCmb.getSelectedIndex();
		} 
		
	}

	private void setFecInner(int value) {
		// Values 10 to 14 and anything above 15 map to an index outside the 11 entries, which
		// JComboBox.setSelectedIndex rejects with an IllegalArgumentException.
		if(value == 15) {
			
			fecInnerCmb.setSelectedIndex(10);
			
		} else {
			
			fecInnerCmb.setSelectedIndex(value);
			
		}
	}
	private int getFecOuter(){
		return fecOuterCmb.getSelectedIndex();
	}

	private void setFecOuter(int value) {
		fecOuterCmb.setSelectedIndex(value);
	}
	
	/**
	 * Returns -1 when the text does not parse, for example when the field is empty, so the range
	 * check in changeToTree sees a value below 48000.
	 */
	private int getFrequency() {
		   
		int frequency;
         try {
			frequency = Integer.parseInt(frequencyJtf.getText());
		} catch (Exception e) {
			
			frequency = -1;
		}
       
		return frequency;
				
	}

	private void setFreqency(int frequency) {
		
		frequencyJtf.setText(new Integer(frequency).toString());
	}
	
    private int getSymbolRate() {
    	int result ;
		try {
			result = Integer.parseInt(symbolRateJtf.getText());
		} catch (Exception e) {
            
			result =  -1;
		}
		

    	return result;
    }
    
    private void setSymbolRate(int value) {
    	
    	symbolRateJtf.setText(new Integer(value).toString());
    	
    }
    

	public Object changeToTree() {
		
		// If Validate.validate returns false for either value, this method returns null and leaves
		// the descriptor untouched; the symbol rate is only checked once the frequency has passed.
		boolean b = Validate.validate(this, getFrequency(),48000.0,862000.0,"Frequency:48000-862000KHz");
		
	    if(!b) return null;
	    
	    b = Validate.validate(this, getSymbolRate(),2000.0,7200.0,"Symbol Rate:2000-7200KS/s");
	    
	    if(!b) return null;
	    
	    // The getters are called again here, so the values are re-read from the widgets rather
	    // than reused from the checks above.
	    instance.setFrequency(getFrequency());
	    
	    instance.setSymbol_rate(getSymbolRate());
	    
	    instance.setFEC_inner(getFecInner());
	    
	    instance.setFEC_outer(getFecOuter());
	    
	    instance.setModulation(getModulation());
	    	    
		return instance;
	}

	/**
	 * The node must be a DefaultMutableTreeNode whose user object is a
	 * CableDeliverySystemDescriptor, otherwise the casts throw ClassCastException; each stored
	 * code then goes through the setters above, which map codes to combo indexes.
	 */
	public void show(TreeNode node) {
		
		this.node = (DefaultMutableTreeNode)node;
		
		instance = (CableDeliverySystemDescriptor)this.node.getUserObject();
		
		setFreqency(instance.getFrequency());
		
		setSymbolRate(instance.getSymbol_rate());
		
		setModulation(instance.getModulation());
		
		setFecInner(instance.getFEC_inner());
		
		setFecOuter(instance.getFEC_outer());
			
	}
	

}
