/*
 * Edits the bytes of a private data specifier descriptor in a hex text area. show takes the
 * descriptor from a tree node's user object, empties the area and loads the descriptor's values
 * into it as bytes. changeToTree reads the bytes back and stores them and their count on that same
 * descriptor, so show must run before it. actionPerformed reacts to an Insert and a Clear button,
 * built together with a decimal length field by buildButtonPane: Insert puts a run of zero bytes
 * at the caret and Clear empties the area.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.HexTextArea;

import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;
import com.obrinia.tsdump.tools.Translate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class PrivateDataSpecifierDesPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener {

	private JLabel jlLength;
	
	private JLabel jlPrivateData;
	
	private JFormattedTextField jftfLength;
	
	private JButton jbInsert;
	
	private JButton jbClear;
	
	private HexTextArea dataArea=null;
	
	/**
	 * Descriptor last handed to show; changeToTree writes into this object and returns it.
	 */
	private PrivateDataSpecifierDescriptor privateDataSpecifierDes = null;
	
	public PrivateDataSpecifierDesPane(){
		buildUI();
	}
	
	private void buildUI(){
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		jlPrivateData = new JLabel("<html>Private Data<br>Specifier (Hex)</html>");
		jlPrivateData.setPreferredSize(new Dimension(100, 40));
		
		c.gridx = 0;
		c.gridy = 0;
		
		add(jlPrivateData, c);
		JPanel hexEditPane=buildHexEditPane();
		c.gridx = 1;
		add(hexEditPane, c);
	}
	
	private JPanel buildHexEditPane(){
		JPanel pane=new JPanel();
		
		pane.setLayout(new BorderLayout());
		
		dataArea=new HexTextArea();
		
		JScrollPane jsp=new JScrollPane(dataArea);
		jsp.setPreferredSize(new Dimension(380,200));
		pane.add(jsp,BorderLayout.CENTER);
		
		return pane;
	}
	
	private JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		
		jlLength = new JLabel("Length(Decimal)",SwingConstants.LEFT);
		jlLength.setPreferredSize(new Dimension(100, 20));
		pane.add(jlLength);
		// Grouping is off and only the integer part is parsed, so "1,000" is never produced and a
		// typed "12.7" yields 12.
		NumberFormat nm = NumberFormat.getNumberInstance();
		nm.setGroupingUsed(false);
		nm.setParseIntegerOnly(true);
		
		jftfLength = new JFormattedTextField(nm);
		jftfLength.setPreferredSize(new Dimension(50, 25));
		pane.add(jftfLength);
		
		jbInsert = new JButton("Insert");
		jbInsert.addActionListener(this);
		pane.add(jbInsert);
		
		jbClear = new JButton("Clear");
		jbClear.addActionListener(this);
		pane.add(jbClear);
		
		return pane;
	}
	
	
	public Object changeToTree() {
		int [] privateDataSpecifier = getPrivateDataSpecifier();
		// The length stored is the count of ints read back, e.g. 4 bytes give 4; if reading fails
		// the empty array makes it 0.
		privateDataSpecifierDes.setDescriptor_length(privateDataSpecifier.length);
		privateDataSpecifierDes.setPrivateDataSpecifier(privateDataSpecifier);
		return privateDataSpecifierDes;
	}

	
	public void show(TreeNode node) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) node;
		// The node must be a DefaultMutableTreeNode holding this descriptor type, or the casts
		// throw ClassCastException.
		privateDataSpecifierDes = (PrivateDataSpecifierDescriptor) selectedNode.getUserObject();
		clear();
		int [] privateData = privateDataSpecifierDes.getPrivateDataSpecifier();
		setPrivateDataSpecifier(privateData);
	}

	
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if(o==jbInsert){
			// A result of 0 means the text did not parse or the user typed 0; in both cases
			// nothing is inserted.
			int length = getLength();
			if(length==0){//length could not be parsed to int
				return;
			}
			byte [] buffer = new byte[length];
			Arrays.fill(buffer, (byte) 0x0);
			//the caret position of an empty document is zero as well
			int caretPos = dataArea.getCaretPosition();
			// Caret at offset 0, which an empty area also reports: the zeros go in at byte index 0
			// and the caret moves to just past them.
			if(caretPos==0){
				dataArea.getModel().insertByte(buffer, 0);
				int offset = dataArea.indexToOffset(buffer.length);
				dataArea.setCaretPosition(offset);					
			}else if(caretPos==dataArea.getDocument().getLength()){//add at the end
				int index = dataArea.offsetToIndex(caretPos);
				dataArea.getModel().insertByte(buffer, index+1);
				int offset = dataArea.indexToOffset(index+1+buffer.length);
				dataArea.setCaretPosition(offset);
			}else{
				// Caret inside the text: the zeros go in at the caret's byte index, pushing later
				// bytes to the right.
				int index = dataArea.offsetToIndex(caretPos);
				dataArea.getModel().insertByte(buffer, index);
				int offset = dataArea.indexToOffset(index + buffer.length);
				dataArea.setCaretPosition(offset);
			}
			dataArea.requestFocusInWindow();
			// The field is emptied so that each insert needs a freshly typed length.
			jftfLength.setValue(null);
		}else if(o==jbClear){
			clear();
			// The caret is put back at 0 so the next Insert takes the start-of-area branch.
			dataArea.setCaretPosition(0);
			dataArea.requestFocusInWindow();			
		}
	}
	
	private void clear(){
		dataArea.getModel().clear();
	}
	
	private void setPrivateDataSpecifier(int [] privateData){
		if (privateData != null) {
			try{		
				byte [] buffer = new byte[privateData.length];
				for(int i=0; i<buffer.length; i++){
					// The cast keeps only the low 8 bits, e.g. 0x1FF becomes 0xFF.
					buffer[i] = (byte) privateData[i];
				}
				dataArea.getModel().setData(buffer);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// With no stored specifier the area shows four zero bytes instead of nothing.
			byte[] buffer = new byte[4];
			Arrays.fill(buffer, (byte) 0x0);
			dataArea.getModel().setData(buffer);
		}
	}
	
	private int [] getPrivateDataSpecifier(){
		try {
			// The model hands back boxed Bytes, which are unboxed one by one; any exception in
			// this block makes the method return an empty array.
			Byte[] temp = dataArea.getModel().getData();
			byte[] buffer = new byte[temp.length];
			for (int i = 0; i < buffer.length; i++) {
				buffer[i] = temp[i];
			}
			int [] data = Translate.BuffertoInt(buffer);
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return new int [0];
		}
	}
	
	private int getLength(){
		int length = 0;
		// The field's value is turned to text and reparsed; if parsing throws, 0 is returned and
		// the stack trace printed.
		String str = jftfLength.getValue().toString();
		try{
			length = Integer.parseInt(str);
			return length;
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.add(new PrivateDataSpecifierDesPane());
		frame.setVisible(true);

	}
}
