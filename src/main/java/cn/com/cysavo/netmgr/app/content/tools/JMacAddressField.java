/*
 * Builds a fixed-size panel for entering a colon-separated MAC address. It lays out six octet
 * fields and five ':' labels by absolute position. One shared key listener turns Left, Right and
 * '.' presses at the edge of a field's text into property-change events. Each field's own
 * LRTransListener answers those events by moving focus to the neighbouring octet. setMacAddress
 * and getMacAddress convert between the six field texts and one string, and cache the joined
 * result in MacAddress.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

public class JMacAddressField extends JPanel {
	/**
	 * Size the panel reports as its minimum, maximum and preferred size; the constructor's setSize
	 * and every setBounds call use the 218 by 25 pair below instead.
	 */
	private static final Dimension fixedDimension = new Dimension(220, 25);
	private static final int fixedWidth = 218;
	private static final int fixedHeight = 25;

	/**
	 * The six octet fields, left to right; each gets the shared key listener and its own
	 * LRTransListener wired to its neighbours.
	 */
	JMacNumberField mac1 = new JMacNumberField();
	JMacNumberField mac2 = new JMacNumberField();
	JMacNumberField mac3 = new JMacNumberField();
	JMacNumberField mac4 = new JMacNumberField();
	JMacNumberField mac5 = new JMacNumberField();
	JMacNumberField mac6= new JMacNumberField();
	/**
	 * Colon separators placed between consecutive octet fields.
	 */
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	/**
	 * Last joined address, rewritten by every getMacAddress call, including the one at the end of
	 * setMacAddress.
	 */
	private String MacAddress;

	public JMacAddressField() {

		Border border = BorderFactory.createEmptyBorder();
		// With a null layout the setBounds rectangles below are the only positioning, so moving or
		// resizing one part means recomputing the x offsets of everything after it.
		this.setLayout(null);
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setSize(fixedWidth, fixedHeight);
		this.setMaximumSize(fixedDimension);
		this.setMinimumSize(fixedDimension);
		this.setPreferredSize(fixedDimension);
		mac1.setBorder(border);
		mac1.setHorizontalAlignment(SwingConstants.CENTER);
		// Columns step by 37 pixels: a 28-pixel field (29 for the first) then a 9-pixel colon
		// label, so mac6 at x 188 ends at 216, inside the 218-pixel panel.
		mac1.setBounds(new Rectangle(2, 2, 29, 20));
		jLabel1.setBackground(Color.white);
		jLabel1.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel1.setForeground(Color.blue);
		jLabel1.setOpaque(true);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText(":");
		jLabel1.setBounds(new Rectangle(31, 2, 9, 20));
		mac2.setBorder(border);
		mac2.setHorizontalAlignment(SwingConstants.CENTER);
		mac2.setBounds(new Rectangle(40, 2, 28, 20));
		jLabel2.setBackground(Color.white);
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel2.setForeground(Color.blue);
		jLabel2.setOpaque(true);
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText(":");
		jLabel2.setBounds(new Rectangle(68, 2, 9, 20));
		mac3.setBorder(border);
		mac3.setHorizontalAlignment(SwingConstants.CENTER);
		mac3.setBounds(new Rectangle(77, 2, 28, 20));
		jLabel3.setBackground(Color.white);
		jLabel3.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel3.setForeground(Color.blue);
		jLabel3.setOpaque(true);
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel3.setText(":");
		jLabel3.setBounds(new Rectangle(105, 2, 9, 20));
		mac4.setBorder(border);
		mac4.setHorizontalAlignment(SwingConstants.CENTER);
		mac4.setBounds(new Rectangle(114, 2, 28, 20));
		jLabel4.setBackground(Color.white);
		jLabel4.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel4.setForeground(Color.blue);
		jLabel4.setOpaque(true);
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		
		jLabel4.setText(":");
		jLabel4.setBounds(new Rectangle(142, 2, 9, 20));
		mac5.setBorder(border);
		mac5.setHorizontalAlignment(SwingConstants.CENTER);
		mac5.setBounds(new Rectangle(151, 2, 28, 20));
		
		jLabel5.setBackground(Color.white);
		jLabel5.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel5.setForeground(Color.blue);
		jLabel5.setOpaque(true);
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel5.setText(":");
		jLabel5.setBounds(new Rectangle(179, 2, 9, 20));
		mac6.setBorder(border);
		mac6.setHorizontalAlignment(SwingConstants.CENTER);
		mac6.setBounds(new Rectangle(188, 2, 28, 20));
		this.add(mac1, null);
		this.add(jLabel1, null);
		this.add(mac2, null);
		this.add(jLabel2, null);
		this.add(mac3, null);
		this.add(jLabel3, null);
		this.add(mac4, null);
		this.add(jLabel4, null);
		this.add(mac5, null);
		this.add(jLabel5, null);
		this.add(mac6, null);
		// One stateless listener is shared; it reads the source component from each event rather
		// than holding a field.
		LeftRightKeyListener lrKeyl = new LeftRightKeyListener();
		mac1.addKeyListener(lrKeyl);
		mac2.addKeyListener(lrKeyl);
		mac3.addKeyListener(lrKeyl);
		mac4.addKeyListener(lrKeyl);
		mac5.addKeyListener(lrKeyl);
		mac6.addKeyListener(lrKeyl);
		// Focus chain: null at the ends means moving left from mac1 or right from mac6 leaves
		// focus where it is.
		mac1.addPropertyChangeListener(new LRTransListener(null, mac2));
		mac2.addPropertyChangeListener(new LRTransListener(mac1, mac3));
		mac3.addPropertyChangeListener(new LRTransListener(mac2, mac4));
		mac4.addPropertyChangeListener(new LRTransListener(mac3, mac5));
		mac5.addPropertyChangeListener(new LRTransListener(mac4, mac6));
		mac6.addPropertyChangeListener(new LRTransListener(mac5, null));
	}
	
	/**
	 * Moves focus to the left or right neighbour when its field fires LEFT_TRAN or RIGHT_TRAN;
	 * other property changes on the field are ignored.
	 */
	class LRTransListener implements PropertyChangeListener {
		private Component leftComponent;
		private Component rightComponent;

		public void propertyChange(PropertyChangeEvent evt) {
			// The names are compared by reference; this matches because the key listener fires
			// with these same constant strings.
			if (evt.getPropertyName() == LeftRightKeyListener.LEFT_TRAN) {
				if (this.leftComponent != null) {
					this.leftComponent.requestFocus();
				}
			} else if (evt.getPropertyName() == LeftRightKeyListener.RIGHT_TRAN) {
				if (this.rightComponent != null) {
					this.rightComponent.requestFocus();
				}
			}
		}

		public LRTransListener(Component leftComponent, Component rightComponent) {
			this.leftComponent = leftComponent;
			this.rightComponent = rightComponent;
		}
	}
	
	/**
	 * Leaves the arrow keys to move the caret within a field, and moves to the next field only
	 * when the caret is already at the start or the end of its text.
	 */
	class LeftRightKeyListener extends KeyAdapter {
		public static final String LEFT_TRAN = "LEFT_TRAN";
		public static final String RIGHT_TRAN = "RIGHT_TRAN";

		public void keyPressed(KeyEvent e) {
			JTextComponent txt = (JTextComponent) e.getComponent();
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				if (txt.getCaretPosition() == 0) {
					// Old value 0 and new value 1 differ, so the change is not dropped as a no-op
					// and this field's LRTransListener receives it.
					txt.firePropertyChange(LEFT_TRAN, 0, 1);
				}
			} else if ((e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyChar() == '.') && txt.getCaretPosition() == txt.getText().length()) {
				// Typing '.' with the caret at the end also advances, so an address can be keyed
				// with dots between octets.
				txt.firePropertyChange(RIGHT_TRAN, 0, 1);
			}		
		}
	}
	
	/**
	 * Ignores the requested width and height so a layout manager cannot stretch the panel; only x
	 * and y are honoured.
	 */
	public void setBounds(int x, int y, int width, int height) {
		System.out.println("my   setBounds   fuction3!");
		super.setBounds(x, y, fixedWidth, fixedHeight);
	}

	/**
	 * Splits on ':' and fills the fields only when exactly six tokens result; otherwise nothing
	 * changes. StringTokenizer drops empty tokens, so '01::03:04:05:06' yields five and is
	 * ignored.
	 */
	public void setMacAddress(String newIpAddress) {
		StringTokenizer strToken = new StringTokenizer(newIpAddress, ":");
		String[] strIPAddress = new String[strToken.countTokens()];
		if(strToken.countTokens() != 6)
			return;
		int index = 0;
		while (strToken.hasMoreTokens()) {
			strIPAddress[index] = strToken.nextToken();
			index++;
		}
		// Any exception from setText is swallowed, so earlier octets may already be set when a
		// later one fails.
		try {
			mac1.setText(strIPAddress[0]);
			mac2.setText(strIPAddress[1]);
			mac3.setText(strIPAddress[2]);
			mac4.setText(strIPAddress[3]);
			mac5.setText(strIPAddress[4]);
			mac6.setText(strIPAddress[5]);
			MacAddress =getMacAddress();
		} catch (Exception e) {}
	}
 
	/**
	 * Joins the six field texts with ':' in order, e.g. '01' through '06' give
	 * '01:02:03:04:05:06'. There is no validation or padding, so empty fields leave adjacent
	 * colons.
	 */
	public String getMacAddress() {
		MacAddress = mac1.getText().toString() + ":" + 
		             mac2.getText().toString() + ":" +
		             mac3.getText().toString() + ":" +
		             mac4.getText().toString() + ":" +
		             mac5.getText().toString() + ":" +
		             mac6.getText().toString();
		return MacAddress;
	}

	/**
	 * Alias so callers can read this panel the way they would read a text field.
	 */
	public String getText() {
		return getMacAddress();
	}

	/**
	 * Toggles all six fields together and recolours the colon labels: the panel background when
	 * read-only, so they blend in, and white when editable.
	 */
	public void setEditable(boolean isEditable) {
		Color c = this.getBackground();
		if (mac1 != null && mac2 != null && mac3 != null && mac4 != null && mac5 != null && mac6 != null) {
			mac1.setEditable(isEditable);
			mac2.setEditable(isEditable);
			mac3.setEditable(isEditable);
			mac4.setEditable(isEditable);
			mac5.setEditable(isEditable);
			mac6.setEditable(isEditable);
			if (!isEditable) {
				jLabel1.setBackground(c);
				jLabel2.setBackground(c);
				jLabel3.setBackground(c);
				jLabel4.setBackground(c);
				jLabel5.setBackground(c);
			}
			else {
				 c = Color.white ;
				jLabel1.setBackground(c);
				jLabel2.setBackground(c);
				jLabel3.setBackground(c);
				jLabel4.setBackground(c);
				jLabel5.setBackground(c);
			}
		}
	}

	/**
	 * True only when all six octet fields are editable; a single read-only field makes it false.
	 */
	public boolean isEditable() {
		if (mac1.isEditable() && mac2.isEditable() && mac3.isEditable()&&
				mac4.isEditable() && mac5.isEditable() && mac6.isEditable()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Demo entry point: calls setEditable, isEditable and setMacAddress on a new field, then opens
	 * a frame holding a plain text field.
	 */
	public static void main(String[] args) {
		JMacAddressField ipField = new JMacAddressField();
		ipField.setEditable(true);
		ipField.setSize(new Dimension(650, 650));
		ipField.isEditable();
		ipField.setMacAddress("01:02:03:04:05:06");
		JTextField textField= new JTextField();
		textField.setText("dsfs");
		textField.setPreferredSize(new Dimension(120, 20));
		JFrame frame = new JFrame();
		frame.add(textField);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(new Dimension(650, 650));
		frame.setVisible(true);
		
	}
}
