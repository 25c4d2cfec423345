package cn.com.cysavo.netmgr.app.content.tools;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field for an ISO 639 language code: letters only, at most length characters; input that
 * would break either rule is dropped whole.
 */
public class JLanguageField extends JTextField {

	private static final long serialVersionUID = 1L;

	public JLanguageField(final int length) {
		super();
		setDocument(new PlainDocument() {
			private static final long serialVersionUID = 1L;

			public void insertString(int offset, String str, AttributeSet a)
					throws BadLocationException {
				// The limit counts text already present. With length 3 and "eng" shown, any
				// further letter is refused, and a paste longer than the room left is dropped
				// whole. isLetter accepts letters of any script.
				if (str == null || getLength() + str.length() > length) {
					return;
				}
				for (int i = 0; i < str.length(); i++) {
					if (!Character.isLetter(str.charAt(i))) {
						return;
					}
				}
				super.insertString(offset, str, a);
			}
		});
	}
}
