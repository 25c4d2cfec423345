/*
 * Combo box whose editor is a JIpAddressField with four parts instead of a plain text field. The
 * editor starts with the last item as its address, or empty when there are no items. All address
 * reads and writes go through that field, and the box's selected item never changes it, because
 * the editor ignores setItem.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

public class IPComboBox extends JComboBox{
	private static final long serialVersionUID = 1L;

	// 编辑器（Editor）--用于个性化JIpAddressField文本框
	private IPComboBoxEditor editor = null;
	
	private JIpAddressField editorField = null;
	
	/**
	 * 构造一个自定义的JComboBox 目的是要装载自定义好的JIpAddressField文本框 .
	 * 
	 * @param items
	 */
	public IPComboBox(Object[] items) {
		super(items);
		// Clearing the selection leaves nothing chosen at first; the editor still shows the last
		// item.
		this.setSelectedItem(null);
		// 设置最大显示行数
		this.setMaximumRowCount(10);
		// 设置编辑器 -将JComboBox文本框替换为自定义的JIpAddressField文本框

		if (items.length == 0) {
			editor = new IPComboBoxEditor(null);
		} else {
			// Items are cast to String, so every item must be a String. The last item seeds the
			// editor field's initial address.
			editor = new IPComboBoxEditor((String)items[items.length-1]);
		}
		this.setEditor(editor);
		//取出编辑框
		editorField = (JIpAddressField)editor.getEditorComponent();
	}
	/**
	 * 取出编辑器 .
	 */
	public IPComboBoxEditor getEditor() {
		return editor;
	}
	
	/**
	 * 设置IP地址 .
	 */
	public void setIpAddress(String strIpAddress){
		editorField.setIpAddress(strIpAddress);
	}
	
	/**
	 * 取出编辑器文本框 .
	 */
	public JIpAddressField getEditorField(){
		return editorField;
	}
	
	// 编辑后的所有IP地址文本
	public String getIpAddress(){
		return editorField.getIpAddress();
	}
	
	//取出IP第一位
	public String getIp1(){
		// Returns the text of the first of the four parts as typed, without any number check.
		return editorField.getIp1().getText();
	}
	//取出IP第二位
	public String getIp2(){
		return editorField.getIp2().getText();
	}
	//取出IP第三位
	public String getIp3(){
		return editorField.getIp3().getText();
	}
	//取出IP第四位
	public String getIp4(){
		return editorField.getIp4().getText();
	}
	
	/**
	 * Editor backed by a JIpAddressField. Listener, selection and setItem calls do nothing, so
	 * choosing a list entry does not change the edited address.
	 */
	class IPComboBoxEditor implements ComboBoxEditor{
		
		JIpAddressField editor = null;

		public IPComboBoxEditor(String strIp) {
			if (strIp != null) {
				editor = new JIpAddressField(strIp);
			} else {
				editor = new JIpAddressField();
			}
			// 无边框
			editor.setBorder(BorderFactory.createEmptyBorder());
		}

		@Override
		public void addActionListener(ActionListener l) {

		}

		@Override
		public Component getEditorComponent() {
			return editor;
		}

		@Override
		public Object getItem() {
			// The edited address text stands in as the combo box's current item.
			return editor.getIpAddress();
		}

		@Override
		public void removeActionListener(ActionListener l) {

		}

		@Override
		public void selectAll() {

		}

		@Override
		public void setItem(Object newValue) {

		}

		protected void fireActionEvent(String textIP) {

		}
	}

}
