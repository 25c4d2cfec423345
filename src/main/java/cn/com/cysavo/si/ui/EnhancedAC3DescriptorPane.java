/*
 * Provides a Swing form for viewing and editing an EnhancedAC3Descriptor taken from a tree node.
 * show() copies the descriptor's flags into checkboxes, and each flag set to 1 reveals a sub-panel
 * whose number field is filled from the same descriptor. Clicking one of the seven listened
 * checkboxes shows or hides its sub-panel. changeToTree() reads the form back: it writes every
 * flag, checks and writes each enabled value, and sets the descriptor length. show() must receive
 * a descriptor before changeToTree() is called or any flagged checkbox is ticked, because both
 * read or write the des field directly.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.descriptors.EnhancedAC3Descriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

/**
 * Acts as the tree-node editor through ShowTreeNodeObjectIF and listens to its own flag checkboxes
 * through ActionListener.
 */
public class EnhancedAC3DescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Number fields for the optional values; each sits inside one of the hidden sub-panels below
	 * and is created by that sub-panel's builder method, not by buildUI.
	 */
	private JNumberField jnfComponentType;
	private JNumberField jnfBsid;
	private JNumberField jnfMainid;
	private JNumberField jnfAsvc;
	private JNumberField jnfSubstream1;
	private JNumberField jnfSubstream2;
	private JNumberField jnfSubstream3;
	/**
	 * One checkbox per descriptor flag; getXFlag and setXFlag map each box to the integer 1 when
	 * selected and 0 otherwise.
	 */
	private JCheckBox jcbComponentTypeFlag;
	private JCheckBox jcbBsidFlag;
	private JCheckBox jcbMainidFlag;
	private JCheckBox jcbAsvcFlag;
	private JCheckBox jcbMixinfoexists;
	private JCheckBox jcbSubstream1Flag;
	private JCheckBox jcbSubstream2Flag;
	private JCheckBox jcbSubstream3Flag;

	/**
	 * Sub-panels paired with the flag checkboxes; one is visible only while its flag is 1, and mix
	 * info has no sub-panel.
	 */
	private JPanel		componentTypePane;
	private JPanel		bsidPane;
	private JPanel		mainidPane;
	private JPanel		asvcPane;
	private JPanel		substream1Pane;
	private JPanel		substream2Pane;
	private JPanel		substream3Pane;
	
	/**
	 * Descriptor being edited, shared by show, changeToTree and every setXBy method; it stays null
	 * until show gets a node whose user object is an EnhancedAC3Descriptor.
	 */
	private EnhancedAC3Descriptor des = null;
	/**
	 * Source of the message texts handed to Validate when a field is empty or not numeric.
	 */
	private PropertySet languageSet = null;
	
	
	/**
	 * buildUI must run before initListener, because listener registration reads checkbox fields
	 * that only buildUI assigns.
	 */
	public EnhancedAC3DescriptorPane(SiEditPane siEditPane){
		languageSet = PropertySet.getInstance();
		buildUI();
		initListener();
	}
	
	/**
	 * Lays the form out as one column: even rows hold a flag checkbox and the next row holds its
	 * hidden sub-panel, except mix info at row 8, which has no sub-panel, so the substream rows
	 * begin at 9.
	 */
	private void buildUI(){
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
	
		jcbComponentTypeFlag = new JCheckBox("Component Type Flag");
		jcbComponentTypeFlag.setPreferredSize(new Dimension(240, 20));
		c.gridx = 0;
		c.gridy = 0;
		add(jcbComponentTypeFlag, c);
		// The sub-panel starts hidden, because the checkbox starts unticked and the flag therefore
		// reads 0.
		componentTypePane = buildComponentTypePane();
		componentTypePane.setVisible(false);
		c.gridy = 1;
		add(componentTypePane, c);
		
		jcbBsidFlag = new JCheckBox("BS ID Flag");
		jcbBsidFlag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 2;
		add(jcbBsidFlag, c);
		bsidPane = buildBsidPane();
		bsidPane.setVisible(false);		
		c.gridy = 3;
		add(bsidPane, c);
		
		jcbMainidFlag = new JCheckBox("MAIN ID Flag");
		jcbMainidFlag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 4;
		add(jcbMainidFlag, c);
		mainidPane = buildMainidPane();
		mainidPane.setVisible(false);		
		c.gridy = 5;
		add(mainidPane, c);
		
		jcbAsvcFlag = new JCheckBox("ASVC Flag");
		jcbAsvcFlag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 6;
		add(jcbAsvcFlag, c);
		asvcPane = buildAsvcPane();
		asvcPane.setVisible(false);
		c.gridy = 7;
		add(asvcPane, c);
		
		// Mix info is a plain flag with no value field, so no sub-panel row follows it.
		jcbMixinfoexists = new JCheckBox("Mix Info Exists");
		jcbMixinfoexists.setPreferredSize(new Dimension(240, 20));
		c.gridy = 8;
		add(jcbMixinfoexists, c);
		
		jcbSubstream1Flag = new JCheckBox("Sub Stream1 Flag");
		jcbSubstream1Flag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 9;
		add(jcbSubstream1Flag, c);
		substream1Pane = buildSubstream1Pane();
		substream1Pane.setVisible(false);
		c.gridy = 10;
		add(substream1Pane, c);
		
		jcbSubstream2Flag = new JCheckBox("Sub Stream2 Flag");
		jcbSubstream2Flag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 11;
		add(jcbSubstream2Flag, c);
		substream2Pane = buildSubstream2Pane();
		substream2Pane.setVisible(false);
		c.gridy = 12;
		add(substream2Pane, c);
		
		jcbSubstream3Flag = new JCheckBox("Sub Stream3 Flag");
		jcbSubstream3Flag.setPreferredSize(new Dimension(240, 20));
		c.gridy = 13;
		add(jcbSubstream3Flag, c);
		substream3Pane = buildSubstream3Pane();
		substream3Pane.setVisible(false);
		c.gridy = 14;
		add(substream3Pane, c);
	}
	
	/**
	 * Only seven checkboxes are registered; jcbMixinfoexists is left out because it has no
	 * sub-panel to toggle, and its state is read only in changeToTree.
	 */
	private void initListener(){
		jcbComponentTypeFlag.addActionListener(this);
		jcbBsidFlag.addActionListener(this);
		jcbMainidFlag.addActionListener(this);
		jcbAsvcFlag.addActionListener(this);
		jcbSubstream1Flag.addActionListener(this);
		jcbSubstream2Flag.addActionListener(this);
		jcbSubstream3Flag.addActionListener(this);
	}
		
	/**
	 * Builds a two-column row with the label at gridx 0 and the number field at gridx 1, and
	 * assigns jnfComponentType as a side effect; the other sub-panel builders follow the same
	 * pattern for their own fields.
	 */
	private JPanel buildComponentTypePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		JLabel jlComponentType = new JLabel("Component Type", JLabel.LEFT);
		jlComponentType.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlComponentType, c);
		jnfComponentType = new JNumberField(3, 0, 255);
		jnfComponentType.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfComponentType, c);
		return pane;
	}
	
	/**
	 * Same layout as the component type row; assigns jnfBsid, which getBsid and setBsid read and
	 * write later.
	 */
	private JPanel buildBsidPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		JLabel jlBsid = new JLabel("BS ID", JLabel.LEFT);
		jlBsid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBsid, c);
		jnfBsid = new JNumberField(3, 0, 255);
		jnfBsid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfBsid, c);
		return pane;
	}

	/**
	 * Same layout again; assigns jnfMainid for getMainid and setMainid.
	 */
	private JPanel buildMainidPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		JLabel jlMainid = new JLabel("Main ID", JLabel.LEFT);
		jlMainid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMainid, c);
		jnfMainid = new JNumberField(3, 0, 255);
		jnfMainid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfMainid, c);
		
		return pane;
	}

	/**
	 * Same layout; assigns jnfAsvc for getAsvc and setAsvc.
	 */
	private JPanel buildAsvcPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		JLabel jlAsvc = new JLabel("ASVC", JLabel.LEFT);
		jlAsvc.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsvc, c);
		jnfAsvc = new JNumberField(3, 0, 255);
		jnfAsvc.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfAsvc, c);
		return pane;
	}
	
	/**
	 * Same layout; assigns jnfSubstream1, the first of the three substream fields.
	 */
	private JPanel buildSubstream1Pane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		JLabel jlSubstream1 = new JLabel("substream1", JLabel.LEFT);
		jlSubstream1.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSubstream1, c);
		jnfSubstream1 = new JNumberField(3, 0, 255);
		jnfSubstream1.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfSubstream1, c);
		
		return pane;
	}

	/**
	 * Same layout; assigns jnfSubstream2.
	 */
	private JPanel buildSubstream2Pane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		JLabel jlSubstream2 = new JLabel("substream2", JLabel.LEFT);
		jlSubstream2.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSubstream2, c);
		jnfSubstream2 = new JNumberField(3, 0, 255);
		jnfSubstream2.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfSubstream2, c);
		
		return pane;
	}
	
	/**
	 * Same layout; assigns jnfSubstream3, the last value field in the form.
	 */
	private JPanel buildSubstream3Pane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		JLabel jlSubstream3 = new JLabel("substream3", JLabel.LEFT);
		jlSubstream3.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSubstream3, c);
		jnfSubstream3 = new JNumberField(3, 0, 255);
		jnfSubstream3.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jnfSubstream3, c);
		
		return pane;
	}
	
	
	/**
	 * Writes the form back into des and returns des, or returns the boxed Integer -2 as soon as an
	 * enabled field is empty or not numeric. Flags and values handled before the failing field
	 * remain written to des. For example, with only component type and BS ID ticked and values 2
	 * and 5, des receives both flags as 1, the other flags as 0, the two values, and a length of
	 * 3.
	 */
	public Object changeToTree() {
		int componentTypeFlag = getComponentTypeFlag();
		int bsidFlag = getBsidFlag();
		int mainidFlag = getMainidFlag();
		int asvcFlag = getAsvcFlag();
		int mixinfoexists = getMixinfoexists();
		int substream1Flag = getSubstream1Flag();
		int substream2Flag = getSubstream2Flag();
		int substream3Flag = getSubstream3Flag();
		
		// The count starts at 1 and gains one for each enabled value, so it ranges from 1 with no
		// values up to 8 with all seven.
		int desLength=1;
		
		// The flag is written whether or not it is set, so unticking a box clears the flag in des
		// while leaving its old value untouched.
		des.setComponentTypeFlag(componentTypeFlag);
		if(componentTypeFlag == 1){
			String componentType = getComponentType();
			// isVacantString returns true for unusable text, so the result is negated here; the
			// panel and a message text are passed on to Validate.
			boolean isSuccess = !Validate.getInstance().isVacantString(componentType, this, languageSet.getLanProperty("Null Error"));
			if(!isSuccess)
				return -2;
			isSuccess = Validate.getInstance().isNumeric(componentType, this, languageSet.getLanProperty("Number Format Error"));
			if(!isSuccess)
				return -2;
			// This conversion runs only after both checks have passed, so the text is known to be
			// non-empty and numeric at this point.
			int inCompType = Validate.getInstance().stringToInt(componentType);
			des.setComponentType(inCompType);
			desLength++;
		}
		des.setBsidFlag(bsidFlag);
		if(bsidFlag == 1){
			String bsid = getBsid();
			boolean isSuccess = !Validate.getInstance().isVacantString(bsid, this, languageSet.getLanProperty("Null Error"));
			if(!isSuccess)
				return -2;
			isSuccess = Validate.getInstance().isNumeric(bsid, this, languageSet.getLanProperty("Number Format Error"));
			if(!isSuccess)
				return -2;
			int inBsid = Validate.getInstance().stringToInt(bsid);
			des.setBsid(inBsid);
			desLength++;
		}
		
		des.setMainidFlag(mainidFlag);
		if(mainidFlag == 1){
			String mainid = getMainid();
			boolean isSuccess = !Validate.getInstance().isVacantString(mainid, this, languageSet.getLanProperty("Null Error"));
			if(!isSuccess)
				return -2;
			isSuccess = Validate.getInstance().isNumeric(mainid, this, languageSet.getLanProperty("Number Format Error"));
			if(!isSuccess)
				return -2;
			int inMainid = Validate.getInstance().stringToInt(mainid);
			des.setMainid(inMainid);
			desLength++;
		}
		
		des.setAsvcFlag(asvcFlag);
		if(asvcFlag == 1){
			String asvc = getAsvc();
			boolean isSuccess = !Validate.getInstance().isVacantString(asvc, this, languageSet.getLanProperty("Null Error"));
			if(!isSuccess)
				return -2;
			isSuccess = Validate.getInstance().isNumeric(asvc, this, languageSet.getLanProperty("Number Format Error"));
			if(!isSuccess)
				return -2;
			int inAsvc = Validate.getInstance().stringToInt(asvc);
			des.setAsvc(inAsvc);
			desLength++;
		}
		
		// Mix info is written as a flag only and adds nothing to desLength.
		des.setMixinfoexists(mixinfoexists);
		
		des.setSubstream1Flag(substream1Flag);
		if(substream1Flag == 1){
			String substream1 = getSubstream1();
			boolean isSuccess = !Validate.getInstance().isVacantString(substream1, this, languageSet.getLanProperty("Null Error"));
			if(!isSuccess)
				return -2;
			isSuccess = Validate.getInstance().isNumeric(substream1, this, languageSet.getLanProperty("Number Format Error"));
			if(!isSuccess)
				return -2;
			int inSubstream1 = Validate.getInstance().stringToInt(substream1);
			des.setSubstream1(inSubstream1);
			desLength++;
		}
		
		des.setSubstream2Flag(substream2Flag);
		if(substream2Flag == 1){
			String substream2 = getSubstream2();
			boolean isSuccess = !Validate.getInstance().isVacantString(substream2, this, languageSet.getLanProperty("Null Error"));
			if(!isSuccess)
				return -2;
			isSuccess = Validate.getInstance().isNumeric(substream2, this, languageSet.getLanProperty("Number Format Error"));
			if(!isSuccess)
				return -2;
			int inSubstream2 = Validate.getInstance().stringToInt(substream2);
			des.setSubstream2(inSubstream2);
			desLength++;
		}
		
		des.setSubstream3Flag(substream3Flag);
		if(substream3Flag == 1){
			String substream3 = getSubstream3();
			boolean isSuccess = !Validate.getInstance().isVacantString(substream3, this, languageSet.getLanProperty("Null Error"));
			if(!isSuccess)
				return -2;
			isSuccess = Validate.getInstance().isNumeric(substream3, this, languageSet.getLanProperty("Number Format Error"));
			if(!isSuccess)
				return -2;
			int inSubstream3 = Validate.getInstance().stringToInt(substream3);
			des.setSubstream3(inSubstream3);
			desLength++;
		}		
		
		// Set last so the length reflects every value counted above.
		des.setDescriptor_length(desLength);
		return des;
	}

	/**
	 * The node must be a MyDefaultMutableTreeNode or the cast throws ClassCastException; a node
	 * holding any other object leaves des and the form unchanged.
	 */
	public void show(TreeNode node) {
		MyDefaultMutableTreeNode selectedNode = (MyDefaultMutableTreeNode)node;
		Object o = selectedNode.getUserObject();
		if(o instanceof EnhancedAC3Descriptor){
			// The form edits this descriptor object itself, and changeToTree later writes into the
			// same object.
			des = (EnhancedAC3Descriptor)o;
			int componentTypeFlag = des.getComponentTypeFlag();
			int bsidFlag = des.getBsidFlag();
			int mainidFlag = des.getMainidFlag();
			int asvcFlag = des.getAsvcFlag();
			int mixinfoexists = des.getMixinfoexists();
			int substream1Flag = des.getSubstream1Flag();
			int substream2Flag = des.getSubstream2Flag();
			int substream3Flag = des.getSubstream3Flag();
			
			// Each setXFlag call also fills and shows or hides its sub-panel from des, so des must
			// be assigned before these calls.
			setComponentTypeFlag(componentTypeFlag);
			setBsidFlag(bsidFlag);
			setMainidFlag(mainidFlag);
			setAsvcFlag(asvcFlag);
			setMixinfoexists(mixinfoexists);
			setSubstream1Flag(substream1Flag);
			setSubstream2Flag(substream2Flag);
			setSubstream3Flag(substream3Flag);
		}
	}
	

	/**
	 * Tells the seven listened checkboxes apart by source identity; each click re-reads the box
	 * and shows or hides the matching sub-panel.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(jcbComponentTypeFlag == o){
			int componentTypeFlag = getComponentTypeFlag();
			setComponentTypeBy(componentTypeFlag);
		}else if(jcbBsidFlag == o){
			int bsidFlag = getBsidFlag();
			setBsidBy(bsidFlag);
		}else if(jcbMainidFlag == o){
			int mainidFlag = getMainidFlag();
			setMainidBy(mainidFlag);
		}else if(jcbAsvcFlag == o){
			int asvcFlag = getAsvcFlag();
			setAsvcBy(asvcFlag);
		}else if(jcbSubstream1Flag == o){
			int substream1Flag = getSubstream1Flag();
			setSubstream1By(substream1Flag);
		}else if(jcbSubstream2Flag == o){
			int substream2Flag = getSubstream2Flag();
			setSubstream2By(substream2Flag);
		}else if(jcbSubstream3Flag == o){
			int substream3Flag = getSubstream3Flag();
			setSubstream3By(substream3Flag);
		}
		
	}
	
	/**
	 * Only the value 1 ticks the box; any other value, such as 2, clears it. It then syncs the
	 * sub-panel through setComponentTypeBy.
	 */
	private void setComponentTypeFlag(int componentTypeFlag){
		if(componentTypeFlag == 1){
			jcbComponentTypeFlag.setSelected(true);
		}else{
			jcbComponentTypeFlag.setSelected(false);
		}
		setComponentTypeBy(componentTypeFlag);
	}
	
	/**
	 * Converts the checkbox state into the 0 or 1 flag value stored in the descriptor.
	 */
	private int getComponentTypeFlag(){
		if(jcbComponentTypeFlag.isSelected()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Same rule as setComponentTypeFlag, applied to the BS ID box and its sub-panel.
	 */
	private void setBsidFlag(int bsidFlag){
		if(bsidFlag == 1){
			jcbBsidFlag.setSelected(true);
		}else{
			jcbBsidFlag.setSelected(false);
		}
		setBsidBy(bsidFlag);
	}
	
	private int getBsidFlag(){
		if(jcbBsidFlag.isSelected()){
			return 1;
		}else{
			return 0;
		}
	}

	/**
	 * Same rule, applied to the main ID box and its sub-panel.
	 */
	private void setMainidFlag(int mainidFlag){
		if(mainidFlag == 1){
			jcbMainidFlag.setSelected(true);
		}else{
			jcbMainidFlag.setSelected(false);
		}
		setMainidBy(mainidFlag);
	}
	
	private int getMainidFlag(){
		if(jcbMainidFlag.isSelected()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Same rule, applied to the ASVC box and its sub-panel.
	 */
	private void setAsvcFlag(int asvcFlag){
		if(asvcFlag == 1){
			jcbAsvcFlag.setSelected(true);
		}else{
			jcbAsvcFlag.setSelected(false);
		}
		setAsvcBy(asvcFlag);
	}
	
	private int getAsvcFlag(){
		if(jcbAsvcFlag.isSelected()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Unlike the other flag setters, this one has no sub-panel to sync, so it only sets the
	 * checkbox.
	 */
	private void setMixinfoexists(int mixinfoexists){
		if(mixinfoexists == 1){
			jcbMixinfoexists.setSelected(true);
		}else{
			jcbMixinfoexists.setSelected(false);
		}
	}
	
	private int getMixinfoexists(){
		if(jcbMixinfoexists.isSelected()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Same rule as the other flag setters, applied to substream 1 and its sub-panel.
	 */
	private void setSubstream1Flag(int substream1Flag){
		if(substream1Flag == 1){
			jcbSubstream1Flag.setSelected(true);
		}else{
			jcbSubstream1Flag.setSelected(false);
		}
		setSubstream1By(substream1Flag);
	}
	
	private int getSubstream1Flag(){
		if(jcbSubstream1Flag.isSelected()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Same rule, applied to substream 2 and its sub-panel.
	 */
	private void setSubstream2Flag(int substream2Flag){
		if(substream2Flag == 1){
			jcbSubstream2Flag.setSelected(true);
		}else{
			jcbSubstream2Flag.setSelected(false);
		}
		setSubstream2By(substream2Flag);
	}
	
	private int getSubstream2Flag(){
		if(jcbSubstream2Flag.isSelected()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Same rule, applied to substream 3 and its sub-panel.
	 */
	private void setSubstream3Flag(int substream3Flag){
		if(substream3Flag == 1){
			jcbSubstream3Flag.setSelected(true);
		}else{
			jcbSubstream3Flag.setSelected(false);
		}
		setSubstream3By(substream3Flag);
	}	
	
	private int getSubstream3Flag(){
		if(jcbSubstream3Flag.isSelected()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Caps the displayed value at 0xFF, so a stored 300 is shown as 255; values below 0xFF,
	 * including negative ones, are shown unchanged.
	 */
	private void setComponentType(int componentType){
		if(componentType >= 0xFF)  componentType = 0xFF;
		jnfComponentType.setText(String.valueOf(componentType));
	}
	
	/**
	 * The text is trimmed so changeToTree validates and converts it without surrounding spaces.
	 */
	private String getComponentType(){
		return jnfComponentType.getText().trim();
	}
	
	/**
	 * Caps the displayed value at 0xFF, in the same way as setComponentType.
	 */
	private void setBsid(int bsid){
		if(bsid >= 0xFF)  bsid= 0xFF;
		jnfBsid.setText(String.valueOf(bsid));
	}
	
	private String getBsid(){
		return jnfBsid.getText().trim();
	}
	
	private void setMainid(int mainid){
		if(mainid >= 0xFF)  mainid = 0xFF;
		jnfMainid.setText(String.valueOf(mainid));
	}
	
	private String getMainid(){
		return jnfMainid.getText().trim();
	}
	
	private void setAsvc(int asvc){
		if(asvc >= 0xFF)  asvc = 0xFF;
		jnfAsvc.setText(String.valueOf(asvc));
	}
	
	private String getAsvc(){
		return jnfAsvc.getText().trim();
	}
	
	/**
	 * The same 0xFF cap is applied to each substream value.
	 */
	private void setSubstream1(int substream1){
		if(substream1 >= 0xFF)  substream1 = 0xFF;
		jnfSubstream1.setText(String.valueOf(substream1));
	}
	
	private String getSubstream1(){
		return jnfSubstream1.getText().trim();
	}
	
	private void setSubstream2(int substream2){
		if(substream2 >= 0xFF)  substream2 = 0xFF;
		jnfSubstream2.setText(String.valueOf(substream2));
	}
	
	private String getSubstream2(){
		return jnfSubstream2.getText().trim();
	}
	
	private void setSubstream3(int substream3){
		if(substream3 >= 0xFF)  substream3 = 0xFF;
		jnfSubstream3.setText(String.valueOf(substream3));
	}
	
	private String getSubstream3(){
		return jnfSubstream3.getText().trim();
	}
	
	/**
	 * When the flag is 1, the field is refilled from des before the sub-panel is shown. Ticking
	 * the box therefore shows the value stored in the descriptor, not text typed earlier, and des
	 * must be non-null at that point.
	 */
	private void setComponentTypeBy(int componentTypeFlag){
		if(componentTypeFlag == 1){
			int componentType = des.getComponentType();
			setComponentType(componentType);
			componentTypePane.setVisible(true);
		}else{
			componentTypePane.setVisible(false);
		}
	}
	
	/**
	 * Same as setComponentTypeBy for the BS ID field and sub-panel; hiding the sub-panel leaves
	 * the field text in place.
	 */
	private void setBsidBy(int bsidFlag){
		if(bsidFlag == 1){
			int bsid = des.getBsid();
			setBsid(bsid);
			bsidPane.setVisible(true);
		}else{
			bsidPane.setVisible(false);
		}
	}
	
	/**
	 * Same as setComponentTypeBy for the main ID field and sub-panel.
	 */
	private void setMainidBy(int mainidFlag){
		if(mainidFlag == 1){
			int mainid = des.getMainid();
			setMainid(mainid);
			mainidPane.setVisible(true);
		}else{
			mainidPane.setVisible(false);
		}
	}
	
	/**
	 * Same as setComponentTypeBy for the ASVC field and sub-panel.
	 */
	private void setAsvcBy(int asvcFlag){
		if(asvcFlag == 1){
			int asvc = des.getAsvc();
			setAsvc(asvc);
			asvcPane.setVisible(true);
		}else{
			asvcPane.setVisible(false);
		}
	}
	
	/**
	 * Same as setComponentTypeBy for the substream 1 field and sub-panel.
	 */
	private void setSubstream1By(int substream1Flag){
		if(substream1Flag == 1){
			int substream1 = des.getSubstream1();
			setSubstream1(substream1);
			substream1Pane.setVisible(true);
		}else{
			substream1Pane.setVisible(false);
		}
	}
	
	/**
	 * Same as setComponentTypeBy for the substream 2 field and sub-panel.
	 */
	private void setSubstream2By(int substream2Flag){
		if(substream2Flag == 1){
			int substream2 = des.getSubstream2();
			setSubstream2(substream2);
			substream2Pane.setVisible(true);
		}else{
			substream2Pane.setVisible(false);
		}
	}
	
	/**
	 * Same as setComponentTypeBy for the substream 3 field and sub-panel; all seven setXBy methods
	 * read des only when the flag is 1.
	 */
	private void setSubstream3By(int substream3Flag){
		if(substream3Flag == 1){
			int substream3 = des.getSubstream3();
			setSubstream3(substream3);
			substream3Pane.setVisible(true);
		}else{
			substream3Pane.setVisible(false);
		}
	}
	
	
}
