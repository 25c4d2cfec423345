/*
 * Edits one video stream descriptor through a Swing form. show takes the descriptor held as a tree
 * node's user object, keeps it in des and loads its values into check boxes and number fields.
 * changeToTree writes the form back into that same object and returns it. Flags travel as 1 or 0
 * through the check box setters and getters, while numeric values travel as text and are parsed
 * back with parseOrKeep. show must run before changeToTree, because des stays null until then.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.VideoStreamDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Video Stream Descriptor
 */
public class VideoStreamDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {

	private static final long serialVersionUID = 1L;
	/** Frame_rate_code */
	private JNumberField frame_rate_codeText;
	/** Profile_and_Level_indication */
	private JNumberField profile_and_level_indicationText;
	/** Chroma_format */
	private JNumberField chroma_formatText;
	
	/** Multiple Frame Rate Flag */
	private JCheckBox multiple_frame_rate_flagCbo;
	/** Constrained_parameter_flag */
	private JCheckBox constrained_parameter_flagCbo;
	/** Still_picture_flag */
	private JCheckBox still_picture_flagCbo;
	/** MPEG_2_flag */
	private JCheckBox MPEG_2_flagCbo;
	/** Frame_rate_extension_flag */
	private JCheckBox frame_rate_extension_flagCbo;
	
	/**
	 * Descriptor loaded by the last show call. changeToTree mutates and returns this same object,
	 * so edits land directly in the node's user object.
	 */
	VideoStreamDescriptor des;

	/**
	 * Constructor
	 */
	VideoStreamDescriptorPane() {
		super();

		// One GridBagConstraints instance is reused for every add. GridBagLayout copies the
		// constraints when a component is added, so changing gridx and gridy afterwards only
		// places the next component.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		// 1 is GridBagConstraints.BOTH, so each component stretches to fill its cell both ways.
		// The insets leave 5 pixels on every side.
		gbc.fill = 1;

		// ---- Multiple_frame_rate_flag
		multiple_frame_rate_flagCbo = new JCheckBox("Multiple_frame_rate_flag");
		multiple_frame_rate_flagCbo.setPreferredSize(new Dimension(120, 20));
		gbc.gridx = 0;
		gbc.gridy = 0;
		this.add(multiple_frame_rate_flagCbo, gbc);
		
		// ---- Frame_rate_code
		JLabel frame_rate_codeLabel = new JLabel("Frame_rate_code",
				JLabel.LEFT);
		gbc.gridx = 0;
		gbc.gridy = 1;
		this.add(frame_rate_codeLabel, gbc);

		frame_rate_codeText = new JNumberField(2, 0,16);
		frame_rate_codeText.setPreferredSize(new Dimension(120, 20));
		frame_rate_codeText.setToolTipText("0~16");
		gbc.gridx = 1;
		gbc.gridy = 1;
		this.add(frame_rate_codeText, gbc);
		
		// ---- Constrained_parameter_flag
		constrained_parameter_flagCbo = new JCheckBox("Constrained_parameter_flag");
		constrained_parameter_flagCbo.setPreferredSize(new Dimension(120, 20));
		gbc.gridx = 0;
		gbc.gridy = 2;
		this.add(constrained_parameter_flagCbo, gbc);
		
		// ---- Still_picture_flag
		still_picture_flagCbo = new JCheckBox("Still_picture_flag");
		still_picture_flagCbo.setPreferredSize(new Dimension(120, 20));
		// Still_picture_flag and MPEG_2_flag sit in column 1 (rows 3 and 4), while the other check
		// boxes and every label sit in column 0 and the number fields in column 1.
		gbc.gridx = 1;
		gbc.gridy = 3;
		this.add(still_picture_flagCbo, gbc);
		
		// ---- MPEG_2_flag
		MPEG_2_flagCbo = new JCheckBox("MPEG_2_flag");
		gbc.gridx = 1;
		gbc.gridy = 4;
		this.add(MPEG_2_flagCbo, gbc);
		
		//---- Profile_and_level_indication
		JLabel profile_and_level_indicationLabel = new JLabel("Profile_and_level_indication",
				JLabel.LEFT);
		gbc.gridx = 0;
		gbc.gridy = 5;
		this.add(profile_and_level_indicationLabel, gbc);
		
		profile_and_level_indicationText = new JNumberField(3, 0,256);
		profile_and_level_indicationText.setPreferredSize(new Dimension(120, 20));
		profile_and_level_indicationText.setToolTipText("0~256");
		
		gbc.gridx = 1;
		gbc.gridy = 5;
		this.add(profile_and_level_indicationText, gbc);
		
		//Chroma_format
		JLabel chroma_formatLabel = new JLabel("Chroma_format", JLabel.LEFT);
		gbc.gridx = 0;
		gbc.gridy = 6;
		this.add(chroma_formatLabel, gbc);
		
		chroma_formatText = new JNumberField(1, 0,4);
		chroma_formatText.setPreferredSize(new Dimension(120, 20));
		chroma_formatText.setToolTipText("0~4");
		gbc.gridx = 1;
		gbc.gridy = 6;
		this.add(chroma_formatText, gbc);
		
		// ---- frame_rate_extension_flag
		frame_rate_extension_flagCbo = new JCheckBox("Frame_rate_extension_flag");
		frame_rate_extension_flagCbo.setPreferredSize(new Dimension(120, 20));
		gbc.gridx = 0;
		gbc.gridy = 7;
		this.add(frame_rate_extension_flagCbo, gbc);
	}

	// --------------------------
	// Multiple_frame_rate_flag
	public void setMultiple_frame_rate_flag(int multiple_frame_rate_flag){
		// Only exactly 1 selects the box; 0, 2 or -1 all clear it.
		if(multiple_frame_rate_flag==1){
			multiple_frame_rate_flagCbo.setSelected(true);
		}
		else{
			multiple_frame_rate_flagCbo.setSelected(false);
		}
	}
	
	public int getMultiple_frame_rate_flag(){
		// Maps the selection back to 1 or 0, the same encoding the setter reads.
		if(multiple_frame_rate_flagCbo.isSelected()){
			return 1;
		}
		else{
			return 0;
		}
	}

	//--------------------------
	//Frame_rate_code
	public void setFrame_rate_code(String frame_rate_code) {
		// The text is set as given; show passes the stored number as decimal text.
		frame_rate_codeText.setText(frame_rate_code);
	}

	public String getFrame_rate_code() {
		return frame_rate_codeText.getText();
	}
	
	//--------------------------
	//Constrained_parameter_flag
	public void setConstrained_parameter_flag(int constrained_parameter_flag){
		if(constrained_parameter_flag==1){
			constrained_parameter_flagCbo.setSelected(true);
		}
		else{
			constrained_parameter_flagCbo.setSelected(false);
		}
	}
	
	public int getConstrained_parameter_flag(){
		if(constrained_parameter_flagCbo.isSelected()){
			return 1;
		}
		else{
			return 0;
		}
	}
	
	//--------------------------
	//MPEG_2_flag
	public void setMPEG_2_flag(int MPEG_2_flag){
		// Unlike the other flag setters, any non-zero value selects this box, so 2 shows as
		// checked. Only 0 clears it.
		if(MPEG_2_flag==0){
			MPEG_2_flagCbo.setSelected(false);
		}
		else{
			MPEG_2_flagCbo.setSelected(true);
		}
	}
	
	public int getMPEG_2_flag(){
		boolean flag = MPEG_2_flagCbo.isSelected();
		if(flag){
			return 1;
		}
		else{
			return 0;
		}
	}
	
	//--------------------------
	//Still_picture_flag
	public void setStill_picture_flag(int still_picture_flag){
		if(still_picture_flag==1){
			still_picture_flagCbo.setSelected(true);
		}
		else{
			still_picture_flagCbo.setSelected(false);
		}
	}

	public int getStill_picture_flag(){
		if(still_picture_flagCbo.isSelected()){
			return 1;
		}
		else{
			return 0;
		}
	}
	
	//--------------------------
	//Profile_and_level_indication;
	public void setProfile_and_level_indication(String profile_and_level_indication){
		profile_and_level_indicationText.setText(profile_and_level_indication);
	}
	
	public String getProfile_and_level_indication(){
		return profile_and_level_indicationText.getText();
	}
	
	//---------------------
	//Chroma_format
	public void setChroma_format(String chroma_format){
		chroma_formatText.setText(chroma_format);
	}

	public String getChroma_format(){
		return chroma_formatText.getText();
	}
	
	//-----------------------
	//Frame_rate_extension_flag
	public void setFrame_rate_extension_flag(int frame_rate_extension_flag){
		if(frame_rate_extension_flag==1){
			frame_rate_extension_flagCbo.setSelected(true);
		}
		else{
			frame_rate_extension_flagCbo.setSelected(false);
		}
	}
	
	public int getFrame_rate_extension_flag(){
		if(frame_rate_extension_flagCbo.isSelected()){
			return 1;
		}
		else{
			return 0;
		}
	}

	/**
	 * Turns field text into an int for changeToTree. Null or blank text (after trimming) returns
	 * current, so clearing a field leaves the descriptor value as it was. For example, " 12 "
	 * gives 12 and "" gives current. Non-numeric text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private static int parseOrKeep(String text, int current) {
		String t = text == null ? "" : text.trim();
		return t.length() == 0 ? current : Integer.parseInt(t);
	}

	@Override
	public Object changeToTree() {
		// Values are written in this order. If a parse below throws, setters that already ran keep
		// their new values in des; for example, the multiple frame rate flag is stored before a
		// bad frame rate code is rejected.
		des.setMultiple_frame_rate_flag(getMultiple_frame_rate_flag());
		des.setFrame_rate_code(parseOrKeep(getFrame_rate_code(), des.getFrame_rate_code()));
		des.setConstrained_parameter_flag(getConstrained_parameter_flag());
		des.setMpeg_2_flag(getMPEG_2_flag());
		des.setStill_picture_flag(getStill_picture_flag());
		des.setProfile_and_level_indication(parseOrKeep(getProfile_and_level_indication(), des.getProfile_and_level_indication()));
		des.setChroma_format(parseOrKeep(getChroma_format(), des.getChroma_format()));
		des.setFrame_rate_extension_flag(getFrame_rate_extension_flag());
		return des;
	}

	@Override
	public void show(TreeNode node) {
		// The node must be a DefaultMutableTreeNode whose user object is a VideoStreamDescriptor,
		// or these casts throw ClassCastException.
		DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) node;
		des = (VideoStreamDescriptor) childNode.getUserObject();
		setMultiple_frame_rate_flag(des.getMultiple_frame_rate_flag());
		// Appending "" renders the int as decimal text, so 3 becomes "3", which parseOrKeep reads
		// back in changeToTree.
		setFrame_rate_code(des.getFrame_rate_code() + "");
		setConstrained_parameter_flag(des.getConstrained_parameter_flag());
		setMPEG_2_flag(des.getMpeg_2_flag());
		setStill_picture_flag(des.getStill_picture_flag());
		setProfile_and_level_indication(des.getProfile_and_level_indication() + "");
		setChroma_format(des.getChroma_format() + "");
		setFrame_rate_extension_flag(des.getFrame_rate_extension_flag());
	}
}
