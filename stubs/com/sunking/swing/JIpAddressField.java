package com.sunking.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Stands in for the com.sunking.swing IP address field (a third-party Swing component no Maven
 * repository serves): four octet boxes separated by dots. Each box takes up to three digits with a
 * value of at most 255; typing "." or a third digit moves to the next box (selecting its text; a "."
 * typed right after a third digit is dropped), backspace in an empty box moves back. getIpAddress()
 * gives the dotted text (an empty box counts as 0); setIpAddress() takes a dotted IPv4 address and
 * clears the boxes for anything else.
 */
public class JIpAddressField extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTextField[] octets = new JTextField[4];
	/** Per box: entered by the advance after a third digit, nothing typed there yet. */
	private final boolean[] dotAfterAdvance = new boolean[4];

	public JIpAddressField() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		Color bg = UIManager.getColor("TextField.background");
		setBackground(bg != null ? bg : Color.white);
		setBorder(UIManager.getBorder("TextField.border") != null ? UIManager.getBorder("TextField.border")
				: BorderFactory.createEtchedBorder());
		for (int i = 0; i < 4; i++) {
			if (i > 0) {
				JLabel dot = new JLabel(".");
				dot.setHorizontalAlignment(SwingConstants.CENTER);
				add(dot);
			}
			final JTextField f = new JTextField(new OctetDocument(), "", 3);
			f.setHorizontalAlignment(SwingConstants.CENTER);
			f.setBorder(BorderFactory.createEmptyBorder());
			f.setOpaque(false);
			final int index = i;
			f.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					// the '.' right after a third digit moved here stays, so "127.1.1.2" lands one
					// octet per box; a '.' is never text (consumed, so it keeps a selection)
					if (e.getKeyChar() == '.') {
						e.consume();
						if (dotAfterAdvance[index])
							dotAfterAdvance[index] = false;
						else if (index < 3 && f.getText().length() > 0)
							advance(index, false);
					} else
						dotAfterAdvance[index] = false;
				}

				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE && index > 0 && f.getText().length() == 0)
						octets[index - 1].requestFocusInWindow();
					else if (e.getKeyCode() == KeyEvent.VK_LEFT && index > 0 && f.getCaretPosition() == 0)
						octets[index - 1].requestFocusInWindow();
					else if (e.getKeyCode() == KeyEvent.VK_RIGHT && index < 3
							&& f.getCaretPosition() == f.getText().length())
						octets[index + 1].requestFocusInWindow();
				}
			});
			// a third digit typed moves on at once, before the next key arrives
			f.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					if (index < 3 && f.isFocusOwner() && e.getDocument().getLength() == 3
							&& e.getOffset() + e.getLength() == 3)
						advance(index, true);
				}

				public void removeUpdate(DocumentEvent e) {
				}

				public void changedUpdate(DocumentEvent e) {
				}
			});
			octets[i] = f;
			add(f);
		}
		setPreferredSize(new Dimension(130, 22));
	}

	private void advance(int index, boolean byDigit) {
		dotAfterAdvance[index + 1] = byDigit;
		octets[index + 1].requestFocusInWindow();
		octets[index + 1].selectAll();
	}

	/** The address as dotted text, e.g. "192.168.0.1"; an empty box counts as 0. */
	public String getIpAddress() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			if (i > 0)
				sb.append('.');
			String t = octets[i].getText();
			sb.append(t.length() == 0 ? "0" : String.valueOf(Integer.parseInt(t)));
		}
		return sb.toString();
	}

	/** Shows a dotted IPv4 address; null or text that is not one clears the field. */
	public void setIpAddress(String ip) {
		String[] parts = ip == null ? null : ip.trim().split("\\.", -1);
		boolean valid = parts != null && parts.length == 4;
		for (int i = 0; valid && i < 4; i++)
			valid = parts[i].matches("\\d{1,3}") && Integer.parseInt(parts[i]) <= 255;
		for (int i = 0; i < 4; i++)
			octets[i].setText(valid ? String.valueOf(Integer.parseInt(parts[i])) : "");
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (JTextField f : octets)
			f.setEnabled(enabled);
	}

	/** One octet: digits only, at most three of them, value 0..255. */
	static class OctetDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (str == null)
				return;
			String now = getText(0, getLength());
			String next = now.substring(0, offs) + str + now.substring(offs);
			if (next.matches("\\d{1,3}") && Integer.parseInt(next) <= 255)
				super.insertString(offs, str, a);
		}
	}
}
