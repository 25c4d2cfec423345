/*
 * Edits a descriptor that has no specific field layout here, as a decimal tag plus a raw body
 * typed in hex. show() loads the Descriptor held by a tree node into the fields, taking the body
 * from its content after the first two entries. The user edits the hex area, adding zero bytes
 * with Insert or emptying it with Clear. changeToTree() then writes tag, length and body back into
 * that same Descriptor, so show() must run first to set it.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.HexTextArea;

import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tools.Translate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class UndefinedDesciptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener
{
	private static final long serialVersionUID = 1L;
	private JLabel tag;
	private JLabel length;
	private JLabel content;
	private JTextField jtfTag;
	private JFormattedTextField lengthJtf;
	private HexTextArea contentArea;
	private JButton insert;
	private JButton delete;
	/**
	 * Descriptor of the node last passed to show(); changeToTree() changes and returns this same
	 * object.
	 */
	private Descriptor des;
	private SiEditPane siPane;
	private DefaultMutableTreeNode selectedNode;
	
	/**
	 * Running total of bytes inserted through the Insert button. It is added to on every button
	 * press, and reset only by Clear or clear(). The length field keeps the count typed for each
	 * Insert.
	 */
	private int totalByteLength=0;
	UndefinedDesciptorPane(SiEditPane siPane)
	{
		this.siPane=siPane;
		add(createGUI(), BorderLayout.PAGE_START);
	}
	
	/**
	 * Builds a two-column GridBag form with labels in column 0 and editors in column 1: the tag
	 * sits on row 0 and the hex editor with its buttons on row 2.
	 */
	private JPanel createGUI()
	{
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		c.fill=GridBagConstraints.BOTH;
		c.insets=new Insets(5, 5, 5, 10);
		tag=new JLabel("Tag(Decimal)");
		
		c.gridx=0;
		c.gridy=0;
		pane.add(tag,c);
		jtfTag=new JTextField();
		jtfTag.setPreferredSize(new Dimension(100, 25));
		c.gridx=1;
		pane.add(jtfTag,c);
		
		
		c.gridx=0;
		c.gridy=1;
		NumberFormat nm=NumberFormat.getNumberInstance();
		nm.setGroupingUsed(false);
		lengthJtf=new JFormattedTextField(nm);
		c.gridx=1;
		
		content=new JLabel("<html>User Define<br>(Hex)</html>");
		content.setVerticalTextPosition(JLabel.TOP);
		content.setVerticalAlignment(JLabel.TOP);
		c.gridx=0;
		c.gridy=2;
		pane.add(content,c);
		c.gridx=1;
		pane.add(createHexEditPane(),c);
		return pane;
	}
	
	/**
	 * Both buttons share this pane as listener, and actionPerformed tells them apart by their
	 * text, so renaming a button's label changes which branch runs.
	 */
	private JPanel createHexEditPane()
	{
		JPanel pane=new JPanel();
		pane.setLayout(new BorderLayout());
		contentArea=new HexTextArea();
		JScrollPane jsp=new JScrollPane(contentArea);
		jsp.setPreferredSize(new Dimension(380, 200));
		pane.add(jsp,BorderLayout.CENTER);
		
		JPanel buttonPane=new JPanel();
		
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		length=new JLabel("Byte Length(Decimal)");
		NumberFormat nm=NumberFormat.getNumberInstance();
		nm.setGroupingUsed(false);
		// Only the whole part is parsed, so typing 3.7 gives 3.
		nm.setParseIntegerOnly(true);
		lengthJtf=new JFormattedTextField(nm);
		lengthJtf.setPreferredSize(new Dimension(40,25));
		insert=new JButton("Insert");
		insert.addActionListener(this);
		delete=new JButton("Clear");
		delete.addActionListener(this);
		
		buttonPane.add(length);
		buttonPane.add(lengthJtf);
		buttonPane.add(insert);
		buttonPane.add(delete);
		
		pane.add(buttonPane,BorderLayout.SOUTH);
		return pane;
	}
	
	public void setTag(int tag)
	{
		this.jtfTag.setText(String.valueOf(tag));
	}
	
	/**
	 * @return the tag, or -1 if the tag field does not hold a number
	 */
	public int getTag()
	{
		int tag=0;
		try {
			
			// Any text parseInt rejects, including an empty field, makes this method return -1.
			tag=Integer.parseInt(jtfTag.getText());
			return tag;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	private int getLength()
	{
		int length=0;
		try {
			// getValue() is null until a value is committed, so toString throws and the catch
			// leaves 0, which Insert treats as nothing to do.
			length=Integer.parseInt(lengthJtf.getValue().toString());
		} catch (Exception e) {
		}
		return length;
	}
	
	/**
	 * @param content should not include descriptor tag and descriptor length
	 */
	public void setPrivateData(int[] content)
	{
		if(content==null)
			return;
		try {
			byte[] buffer=new byte[content.length];
			for(int i=0;i<buffer.length;i++)
			{
				// Each int keeps only its low 8 bits, e.g. 0x1FF becomes (byte)0xFF.
				buffer[i]=(byte) content[i];
			}
			contentArea.getModel().setData(buffer);
			lengthJtf.setText(new StringBuilder().append(content.length).toString());
		} catch (Exception e) {
		}
	}
	
	/**
	 * @return private data for undefined descriptor
	 */
	public int[] getPrivateData()
	{
		try {
			// The model's boxed Byte values are copied into a primitive array; any exception, such
			// as a null element, yields an empty array.
			Byte[] bytes=contentArea.getModel().getData();
			byte[] b=new byte[bytes.length];
			for(int i=0;i<b.length;i++)
				b[i]=bytes[i];
			return Translate.BuffertoInt(b);
		} catch (Exception e) {
			return new int[0];
		}
	}
	
	public void clear()
	{
		// The tag and length fields keep their text; only the bytes and the insert total are
		// reset.
		contentArea.getModel().clear();
		totalByteLength=0;
	}
	
	public Object changeToTree()
	{
		try {
			int privateData[]=getPrivateData();
			// The result has the layout {tag, length, body...}: tag 128 with a 3-byte body gives
			// {128, 3, b0, b1, b2}, the same layout show() reads back.
			int buffer[]=new int[privateData.length+2];
			buffer[0]=getTag();
			// The tag is checked before the size, so with both wrong only the tag message appears;
			// a null return tells the caller the input was rejected.
			if(buffer[0]==-1)
			{
				JOptionPane.showMessageDialog(this, "Please input number for tag");
				return null;
			}
			// Keeps the length within what one byte can hold.
			if(privateData.length>255)
			{
				JOptionPane.showMessageDialog(this, "Byte Length(Decimal) must not exceed 255");
				return null;
			}
			buffer[1]=privateData.length;
			System.arraycopy(privateData,0,buffer, 2, privateData.length);
			des.setDescriptor_tag(buffer[0]);
			des.setDescriptor_length(buffer[1]);
			des.setContent(buffer);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return des;
	}
	
	public void show(TreeNode node)
	{
		// Clearing first stops the previous node's bytes and insert total from carrying over.
		clear();
		selectedNode=(DefaultMutableTreeNode)node;
		des=(Descriptor) selectedNode.getUserObject();
		
		setTag(des.getDescriptor_tag());
		int[] content=des.getContent();
		if(content==null)
		{
			// With no content the hex area stays empty and the length field is blanked.
			lengthJtf.setText("");
			return;
		}
		int buffer[]=new int[des.getDescriptor_length()];
		// The body starts after the tag and length entries at index 2 and runs for
		// descriptor_length entries.
		System.arraycopy(content, 2, buffer, 0, buffer.length);
		setPrivateData(buffer);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		int length=getLength();
		totalByteLength+=length;
		if("Insert".equals(e.getActionCommand()))
		{
			if(length==0)
				return;
			byte[] bytes=new byte[length];
			for(int i=0;i<bytes.length;i++)
				bytes[i]=(byte) 0x00;
			// The caret is a text offset in the hex display, not a byte index; offsetToIndex and
			// indexToOffset convert between them, and each branch moves the caret past the new
			// bytes, e.g. caret on byte 2 with length 3 fills bytes 2 to 4 and lands on byte 5.
			int caretPos=contentArea.getCaretPosition();
			// An empty area has offset 0 and document length 0, and this first branch takes it,
			// inserting at byte 0.
			if(caretPos==0)
			{
				contentArea.getModel().insertByte(bytes, 0);
				int offset=contentArea.indexToOffset(bytes.length);
				contentArea.setCaretPosition(offset);
			}else if(caretPos==contentArea.getDocument().getLength())
			{
				// caret at the end: append after the last byte
				int index=contentArea.offsetToIndex(caretPos);
				contentArea.getModel().insertByte(bytes, index+1);
				int offset=contentArea.indexToOffset(index+1+bytes.length);
				contentArea.setCaretPosition(offset);
				
			}else
			{
				int index=contentArea.offsetToIndex(caretPos);
				contentArea.getModel().insertByte(bytes, index);
				int offset=contentArea.indexToOffset(index+bytes.length);
				contentArea.setCaretPosition(offset);
			}
			contentArea.requestFocusInWindow();
			// The count is written back as an Integer so the field still shows it for the next
			// Insert.
			lengthJtf.setValue(new Integer(length));
		}
		if("Clear".equals(e.getActionCommand()))
		{
			totalByteLength=0;
			lengthJtf.setValue(null);
			contentArea.getModel().clear();
			// After emptying, the caret returns to offset 0 so the next Insert takes the first
			// branch.
			contentArea.setCaretPosition(0);
			contentArea.requestFocusInWindow();
		}
	}
}
