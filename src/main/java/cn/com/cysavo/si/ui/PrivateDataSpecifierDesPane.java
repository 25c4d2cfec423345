/*
 * Edits the bytes of a PrivateDataSpecifierDescriptor in a HexTextArea inside a scroll pane.
 * show() takes the descriptor from the tree node and clears the hex model. It then loads the
 * descriptor's int array as bytes, or four zero bytes when the array is null. changeToTree() reads
 * the bytes back and converts them with Translate.BuffertoInt. It stores the result and its length
 * on the same descriptor. The Insert and Clear buttons created in buildButtonPane insert a run of
 * zero bytes at the caret or empty the model.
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

public class PrivateDataSpecifierDesPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener{

	private static final long serialVersionUID = 1L;
	
	private JFormattedTextField jftfLength;
	private JButton jbInsert;
	private JButton jbClear;
	
	private HexTextArea dataArea = null;
	
	/**
	 * Set by show(); changeToTree() writes into this same object, so show() must run first.
	 */
	private PrivateDataSpecifierDescriptor privateDataSpecifierDes = null;
	
	public PrivateDataSpecifierDesPane() {
		buildUI();
	}
	
	private void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5,5,5,5);
		
		JLabel jlPrivateData = new JLabel("<html>Private Data<br>Specifier (Hex)</html>");
		jlPrivateData.setPreferredSize(new Dimension(100, 70));
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(jlPrivateData, constraints);
		
		JPanel hexEditPane = buildHexEditPane();
		constraints.gridx = 1;
		add(hexEditPane, constraints);
		
		
	}
	
	private JPanel buildHexEditPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		dataArea = new HexTextArea();
		JScrollPane jsp = new JScrollPane(dataArea);
		jsp.setPreferredSize(new Dimension(380, 200));
		
		pane.add(jsp, BorderLayout.CENTER);
		
		return pane;
	}
	
	private JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		
		JLabel jlLength = new JLabel("Length(Decimal)",SwingConstants.LEFT);
		jlLength.setPreferredSize(new Dimension(100, 20));
		pane.add(jlLength);
		
		NumberFormat nm = NumberFormat.getNumberInstance();
		// Without grouping, 1000 appears as "1000" rather than "1,000", which Integer.parseInt in
		// getLength could not parse; integer-only parsing keeps fractions out.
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
		int[] privateDataSpecifier = getPrivateDataSpecifier();
		// The descriptor length is the size of the array BuffertoInt returns; after a read failure
		// it is 0 with an empty array.
		privateDataSpecifierDes.setDescriptor_length(privateDataSpecifier.length);
		privateDataSpecifierDes.setPrivateDataSpecifier(privateDataSpecifier);
		return privateDataSpecifierDes;
	}
	
	public void show(TreeNode selectedNode) {
		DefaultMutableTreeNode selectedMutableTreeNode = (DefaultMutableTreeNode)selectedNode;
		privateDataSpecifierDes = (PrivateDataSpecifierDescriptor)selectedMutableTreeNode.getUserObject();
		//首先清空面板所有值
		clear();
		int[] privateData = privateDataSpecifierDes.getPrivateDataSpecifier();
		setPrivateDataSpecifier(privateData);
	}

	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		if (object == jbInsert) {  //插入
			int length = getLength();
			// Zero also covers a length that failed to parse, so that case inserts nothing.
			if (length == 0) {
				return;
			}
			byte[] buffer = new byte[length];
			Arrays.fill(buffer, (byte)0);
			int caretPos = dataArea.getCaretPosition();
			// Example: length 3 with the caret at 0 inserts three zero bytes at index 0 and moves
			// the caret to the offset of index 3, just after them.
			if (caretPos == 0) {   //在最前面插入
				dataArea.getModel().insertByte(buffer, 0);
				//定位到插入内容的后面
				int offset = dataArea.indexToOffset(buffer.length);
				dataArea.setCaretPosition(offset);
			} else if (caretPos == dataArea.getDocument().getLength()) {  //在后面插入
				int index = dataArea.offsetToIndex(caretPos);
				// At the end of the text, bytes go in one index past the index that offsetToIndex
				// reports for the caret.
				dataArea.getModel().insertByte(buffer, index + 1);
				//定位到插入内容的后面
				int offset = dataArea.indexToOffset(index + 1 + buffer.length);
				dataArea.setCaretPosition(offset);
			} else {             //在中间插入
				int index = dataArea.offsetToIndex(caretPos);
				dataArea.getModel().insertByte(buffer, index);
				//定位到插入内容的后面
				int offset = dataArea.indexToOffset(index + buffer.length);
				dataArea.setCaretPosition(offset);
			}
			dataArea.requestFocusInWindow();
			// Emptying the length field means each insert needs a fresh length.
			jftfLength.setValue(null);
		} else if(object == jbClear) {   //清空
			clear();
			dataArea.setCaretPosition(0);
			dataArea.requestFocusInWindow();
		}
	}
	
	
	
	private void clear(){
		dataArea.getModel().clear();
	}
	
	private void setPrivateDataSpecifier(int[] privateData) {
		if (privateData != null) {
			try{
				byte[] buffer = new byte[privateData.length];
				for (int i = 0; i < buffer.length; i++) {
					// The cast keeps only the low 8 bits; for example 0x1FF becomes 0xFF, which is
					// -1 as a Java byte.
					buffer[i] = (byte)privateData[i];
				}
				dataArea.getModel().setData(buffer);
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else {   //如果为空，则设置默认的(4个字节)
			byte[] buffer = new byte[4];
			Arrays.fill(buffer, (byte)0);
			dataArea.getModel().setData(buffer);
		}
		
	}
	
	private int[] getPrivateDataSpecifier(){
		try {
			// Each Byte is unboxed into the primitive buffer; any exception is caught and yields
			// an empty array.
			Byte[] temp = dataArea.getModel().getData();
			byte[] buffer = new byte[temp.length];
			for (int i = 0; i < buffer.length; i++) {
				buffer[i] = temp[i];
			}
			return Translate.BuffertoInt(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new int[0]; //如果异常，则默认返回无内容
	}
	
	
	private int getLength(){
		int length = 0;
		// The formatted field's parsed value is turned back into text before Integer.parseInt; a
		// parse failure is logged and 0 is returned.
		String lengthText = jftfLength.getValue().toString();
		try {
			length = Integer.parseInt(lengthText);
			return length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	
	/**
	 * Opens the pane alone in a bare frame.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.add(new PrivateDataSpecifierDesPane());
		frame.setVisible(true);
	}

}
