/*
 * Plain text document for remark fields that rejects an insert only when the inserted string is
 * exactly "/". Longer strings pass through unchanged.
 */
package cn.com.cysavo.netmgr.app.content.group;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RemarkDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	// 禁止插入斜杠. 
	public void insertString(int offset,String str,AttributeSet attributes)
	throws BadLocationException{
		if(str.equals("/"))
			return;
		super.insertString(offset,str,attributes);
	}
}
