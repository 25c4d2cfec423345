/*
 * Editor for a descriptor given only as a decimal tag and raw bytes in a hex area. show(node)
 * loads the Descriptor from a tree node: it puts the tag into one field and the entries after the
 * two header slots of the content array into the hex area. changeToTree reads both back and
 * rebuilds the content array. Insert places a chosen number of zero bytes at the caret, and Clear
 * empties the area; both act on the hex area's model, which show and changeToTree also use. show
 * must come first, because changeToTree writes into the descriptor it stored.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.HexTextArea;
import cn.com.cysavo.si.tools.Validate;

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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class UndefinedDesciptorPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private JNumberField jnfTag;
	private JNumberField jnfLength;
	private HexTextArea contentArea;
	
	private JButton jbInsert;
	private JButton jbClear;
	
	/**
	 * Set by show; changeToTree edits this object in place and returns it.
	 */
	private Descriptor des;
	
	/**
	 * Lookup for localized dialog texts, fetched by key through getLanProperty.
	 */
	private PropertySet languageSet;

	public UndefinedDesciptorPane(SiEditPane siPane)
	{
		languageSet = PropertySet.getInstance();
		this.add(createGUI(), BorderLayout.PAGE_START);
	}
	
	private int totalByteLength = 0;
	
	/**
	 * Rebuilds the content as [tag, length, data...]. Example: tag 200 with bytes 01 02 gives
	 * {200, 2, 1, 2}. Returns -2 on an empty tag or more than 255 data bytes; on other exceptions
	 * it still returns des.
	 */
	public Object changeToTree()
	{
		try
		{
			String tag = getTag();
			// A vacant tag shows a warning and returns -2 before any field of des changes.
			boolean isSuccess = validateVacantString(tag);
			if(!isSuccess)
			{
				JOptionPane.showMessageDialog(this,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				return -2;		
			}
			
			int[] privateData = getPrivateData();
			// The byte count is stored as the single length entry, so 255 is the cap; 256 bytes
			// give a warning and -2.
			if(privateData.length > 255)
			{
				JOptionPane.showMessageDialog(this,
					"Byte Length(Decimal) must not exceed 255",
					languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				return -2;
			}
				
			int[] buffer = new int[privateData.length + 2];
			int desTag = Validate.getInstance().stringToInt(tag);
			buffer[0] = desTag;
			buffer[1] = privateData.length;
			
			System.arraycopy(privateData, 0, buffer, 2, privateData.length);
			
			// Tag and length are kept both as fields and as the first two content entries; show
			// relies on this when it skips two entries.
			des.setDescriptor_tag(buffer[0]);
			des.setDescriptor_length(buffer[1]);
			des.setContent(buffer);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
			
		return des;
	}
	
	public void show(TreeNode node)
	{
		// Clearing first means a previous payload never stays visible when the new descriptor has
		// no content.
		clear();
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)node;
		des = (Descriptor)selectedNode.getUserObject();
		setTag(des.getDescriptor_tag());
		int[] content = des.getContent();
		// With no content, only the length field is blanked; the tag is still shown.
		if(content == null)
		{
			jnfLength.setText("");
			return;
		}
		// descriptor_length entries are copied starting after the tag and length slots, so content
		// needs at least length+2 entries or arraycopy throws. Example: {200,2,1,2} with length 2
		// gives {1,2}.
		int[] buffer = new int[des.getDescriptor_length()];
		System.arraycopy(content, 2, buffer, 0, buffer.length);
		
		setPrivateData(buffer);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// getLength gives 0 when the length field is empty or unreadable.
		int length = getLength();
		totalByteLength += length;
		
		Object o = e.getSource();
		if(o == jbInsert)
		{
			if(length == 0)
				return;
			byte[] bytes = new byte[length];
			for(int i=0;i<bytes.length;i++)
			{
				bytes[i] = 0;
			}
			int caretPos = contentArea.getCaretPosition();
			// With the caret at the start, bytes go to index 0, and the caret moves to the offset
			// of index length, just after them.
			if(caretPos == 0)
			{
				contentArea.getModel().insertByte(bytes, 0);
				int offset = contentArea.indexToOffset(bytes.length);
				contentArea.setCaretPosition(offset);
			}
			else if(caretPos == contentArea.getDocument().getLength())
			{
				// At the end of the text, the caret's byte index is the last byte, so the bytes
				// are inserted at index+1 to append after it.
				int index = contentArea.offsetToIndex(caretPos);
				contentArea.getModel().insertByte(bytes, index+1);
				int offset = contentArea.indexToOffset(index + 1 + bytes.length);
				contentArea.setCaretPosition(offset);
			}
			else
			{
				// Mid-text, the bytes go before the byte under the caret, and the caret moves past
				// the inserted run.
				int index = contentArea.offsetToIndex(caretPos);
				contentArea.getModel().insertByte(bytes, index);
				int offset = contentArea.indexToOffset(index + bytes.length);
				contentArea.setCaretPosition(offset);				
			}
			contentArea.requestFocusInWindow();
			// The field is set back to the same count, so pressing Insert again inserts the same
			// number of bytes.
			jnfLength.setValue(new Integer(length));
		}
		else if(o == jbClear)
		{
			// Clear also blanks the length field and returns the caret to the start.
			totalByteLength = 0;
			jnfLength.setValue(null);
			contentArea.getModel().clear();
			contentArea.setCaretPosition(0);
			contentArea.requestFocusInWindow();
		}
	}
	
	private JPanel createGUI()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,10);
		
		JLabel tag = new JLabel("Tag(Decimal)");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tag, c);
		
		jnfTag = new JNumberField(3,0,255);
		jnfTag.setPreferredSize(new Dimension(100,25));
		c.gridx = 1;
		pane.add(jnfTag, c);
		
		
		c.gridx = 0;
		c.gridy = 1;
		JLabel content = new JLabel("<html>User Define<br>(Hex)</html>");
		content.setVerticalTextPosition(SwingConstants.TOP);
		content.setVerticalAlignment(SwingConstants.TOP);
		
		c.gridx = 0;
		// gridy 1 set above is overwritten here, so the label and hex pane sit in row 2 and row 1
		// has no component.
		c.gridy = 2;
		pane.add(content, c);
		c.gridx = 1;
		pane.add(createHexEditPane(), c);

		return pane;
	}

	private JPanel createHexEditPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		contentArea = new HexTextArea();
		JScrollPane jsp = new JScrollPane(contentArea);
		jsp.setPreferredSize(new Dimension(380,200));
		pane.add(jsp, BorderLayout.CENTER);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JLabel length = new JLabel("Byte Length(Decimal)");
		// Read by getLength for Insert and written by setPrivateData when a descriptor is shown.
		jnfLength = new JNumberField(3,0,255);
		jnfLength.setPreferredSize(new Dimension(40,25));
		jbInsert = new JButton("Insert");
		jbInsert.addActionListener(this);
		jbClear = new JButton("Clear");
		jbClear.addActionListener(this);
		
		buttonPane.add(length);
		buttonPane.add(jnfLength);
		buttonPane.add(jbInsert);
		buttonPane.add(jbClear);
		
		pane.add(buttonPane,BorderLayout.SOUTH);
		
		return pane;
	}

	private void clear()
	{
		contentArea.getModel().clear();
		totalByteLength = 0;		
	}
	
	
	private void setTag(int tag)
	{
		jnfTag.setText(String.valueOf(tag));
	}
	
	private String getTag()
	{
		return jnfTag.getText().trim();
	}
	
	private int getLength()
	{
		int length = 0;
		try
		{
			length = jnfLength.getValue();
		}
		catch(Exception e)
		{
		}
		
		return length;
	}
	
	private void setPrivateData(int[] content)
	{
		if(content == null)
			return;
		
		try
		{
			byte[] buffer = new byte[content.length];
			for(int i=0;i<buffer.length;i++)
			{
				// The cast keeps the low eight bits, so 255 becomes the byte value -1 (0xFF).
				buffer[i] = (byte)content[i];
			}
			contentArea.getModel().setData(buffer);
			jnfLength.setText(new StringBuilder().append(content.length).toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	private int[] getPrivateData()
	{
		try
		{
			Byte[] bytes;
			// The model returns boxed Bytes, which are unboxed one by one before conversion.
			bytes = contentArea.getModel().getData();
			byte[] b = new byte[bytes.length];
			for(int i=0;i<b.length;i++)
			{
				b[i] = bytes[i];
			}
			return Translate.BuffertoInt(b);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Any failure gives an empty payload, and changeToTree then writes just {tag, 0}.
		return new int[0];
	}
	
	private boolean validateVacantString(String tag)
	{
		// Inverted so that true means the tag has text.
		return !Validate.getInstance().isVacantString(tag);
	}
}
