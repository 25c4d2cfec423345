/*
 * Provides a text field whose document accepts an insertion only when the inserted text contains
 * at least one ASCII lowercase or uppercase letter. The field must also still be under its
 * optional length limit. JTextField calls createDefaultModel during construction, so each instance
 * uses MyDocument. Gaining focus selects all the text, so typing replaces it.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class JStringField extends JTextField implements FocusListener {
	private static final long serialVersionUID = 1L;
	private Pattern p1 = Pattern.compile("\\p{Lower}");
	private Pattern p2 = Pattern.compile("\\p{Upper}");
	/**
	 * -1 means no length limit. The int constructor sets this after this() has created the
	 * document, which reads it only at insert time.
	 */
	private int maxValue = -1;

	public JStringField(int maxLength) {
		this();
		maxValue = maxLength;
	}

	public JStringField() {
		super();
		addFocusListener(this);
	}

	/**
	 * Stays true while the current text is shorter than maxValue; the inserted text's length is
	 * not counted. With a limit of 3, a field holding 'ab' still accepts a pasted 'cd' and ends
	 * with four characters.
	 */
	private boolean isLength() {
		if (maxValue == -1) {
			return true;
		}
		if (this.getText().length() < maxValue) {
			return true;
		}
		return false;
	}

	protected Document createDefaultModel() {
		return new MyDocument(this);
	}

	class MyDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		private JTextField jtfd;

		MyDocument(JTextField jtfd) {
			super();
			this.jtfd = jtfd;
		}

		public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException {

			if (text == null) {
				return;
			}
			// A single matching letter anywhere admits the whole string, digits and symbols
			// included, e.g. 'a1!' is inserted while '12' is dropped.
			Matcher matcher1 = p1.matcher(text);
			Matcher matcher2 = p2.matcher(text);
			boolean isSpace = matcher1.find(0);
			boolean isPunct = matcher2.find(0);
			boolean isSize = ((JStringField) this.jtfd).isLength();
			if ((isPunct && isSize) || isSpace && isSize) {
				super.insertString(offs, text, attributes);
			}
		}
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("sd");
		JStringField numberField = new JStringField(3);
		frame.add(numberField);
		frame.pack();
		frame.setLocation(450, 400);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	@Override
	public void focusGained(FocusEvent e) {
		selectAll();
	}

	@Override
	public void focusLost(FocusEvent e) {
	}
}
