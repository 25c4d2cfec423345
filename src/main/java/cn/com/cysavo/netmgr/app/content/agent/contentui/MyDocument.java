/*
 * Swing text model for integer-only fields: insertString builds the full candidate text and passes
 * the insertion on to PlainDocument only when that text is a valid int.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

// Accepts an insertion only if the resulting text parses as an integer
class MyDocument extends PlainDocument
{
    public void insertString(int index, String input, AttributeSet set) throws BadLocationException
    {
        String sOld = getText(0, getLength());
        // For example, "12" with "5" at index 1 becomes "152".
        String sNew = sOld.substring(0, index) + input + sOld.substring(index, getLength());
        try
        {
            // Fails on non-digits or values outside the int range, such as "2147483648".
            Integer.valueOf(sNew);
        } catch(Exception e)
        {
            // A rejected insertion leaves the document unchanged.
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.insertString(index, input, set);
    }
}
