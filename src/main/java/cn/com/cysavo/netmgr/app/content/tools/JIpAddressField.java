/*
 * Shows an IPv4 address as four numeric text fields separated by three dot labels inside a
 * fixed-size panel that uses absolute positioning. The address string is rebuilt from the four
 * fields each time it is read, and the setters split an incoming dotted string back into the
 * fields. One shared key listener watches the caret in each field and fires a property change at
 * the field's edge. A per-field property listener then moves focus to the neighbouring field, so
 * arrow keys and the dot key move between fields.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

public class JIpAddressField extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Dimension fixedDimension = new Dimension(220, 25);
	private static final int fixedWidth = 218;
	private static final int fixedHeight = 25;

	/**
	 * Cache of the last assembled address; getIpAddress overwrites it on every call, so it is only
	 * as current as the last read.
	 */
	private String ipAddress;
	
	JNumberField digitalText1 = new JNumberField(3,0,255);
	JNumberField digitalText2 = new JNumberField(3,0,255);
	JNumberField digitalText3 = new JNumberField(3,0,255);
	JNumberField digitalText4 = new JNumberField(3,0,255);
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();

	public String getText() {
		return getIpAddress();
	}

	public JIpAddressField() {
		this(null);
	}

	/**
	 * jbInit must run before setIpAddress so the fields are laid out and wired first; any
	 * exception is printed and swallowed, which can leave the panel partly built. A null ip leaves
	 * all four fields empty.
	 */
	public JIpAddressField(String ip) {
		try {
			jbInit();
			setIpAddress(ip);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public JNumberField getIp1() {
		return digitalText1;
	}

	public JNumberField getIp2() {
		return digitalText2;
	}

	public JNumberField getIp3() {
		return digitalText3;
	}

	public JNumberField getIp4() {
		return digitalText4;
	}

	// 以下用于处理左右键的转移
	class LRTransListener implements PropertyChangeListener {
		private Component leftComponent;
		private Component rightComponent;

		/**
		 * Comparing names with == works because the key listener passes these same constant
		 * objects to firePropertyChange. A null neighbour (left of the first field, right of the
		 * last) makes the key a no-op here.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName() == LeftRightKeyListener.LEFT_TRAN) {
				if (leftComponent != null) {
					leftComponent.requestFocus();
				}
			} else if (evt.getPropertyName() == LeftRightKeyListener.RIGHT_TRAN) {
				if (rightComponent != null) {
					rightComponent.requestFocus();
				}
			}
		}

		public LRTransListener(Component leftComponent, Component rightComponent) {
			this.leftComponent = leftComponent;
			this.rightComponent = rightComponent;
		}
	}

	class LeftRightKeyListener extends KeyAdapter {
		public static final String LEFT_TRAN = "LEFT_TRAN";
		public static final String RIGHT_TRAN = "RIGHT_TRAN";

		public LeftRightKeyListener() {
		}

		/**
		 * Casts the event source to JTextComponent, so this listener must only be attached to text
		 * components. Left moves only when the caret is at position 0. Right or '.' moves only
		 * when the caret is after the last character. The 0 and 1 values differ so that the
		 * property change event is actually delivered.
		 */
		public void keyPressed(KeyEvent e) {
			JTextComponent txt = (JTextComponent) e.getComponent();
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				if (txt.getCaretPosition() == 0) {
					txt.firePropertyChange(LEFT_TRAN, 0, 1);
				}
			} else if ((e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyChar() == '.')
					&& txt.getCaretPosition() == txt.getText().length()) {
				txt.firePropertyChange(RIGHT_TRAN, 0, 1);
			}
		}
	}

	private void jbInit() throws Exception {
		Border emptyBorder = BorderFactory.createEmptyBorder();
		// With a null layout the rectangles below are final positions. They tile left to right:
		// 2+46=48 for the first dot, 57, 103, 112, 159, 168, and the last field ends at
		// 168+47=215, inside the 218 width.
		this.setLayout(null);

		this.setBorder(BorderFactory.createEtchedBorder());
		this.setSize(fixedWidth, fixedHeight);
		this.setMaximumSize(fixedDimension);
		this.setMinimumSize(fixedDimension);
		this.setPreferredSize(fixedDimension);

		digitalText1.setBorder(emptyBorder);
		digitalText1.setHorizontalAlignment(SwingConstants.CENTER);
		digitalText1.setBounds(new Rectangle(2, 2, 46, 20));

		// Dot labels are opaque with a white background; setEditable later switches this colour.
		jLabel1.setBackground(Color.white);
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel1.setForeground(Color.blue);
		jLabel1.setOpaque(true);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText(".");
		jLabel1.setBounds(new Rectangle(48, 2, 9, 20));

		digitalText2.setBounds(new Rectangle(57, 2, 46, 20));
		digitalText2.setBorder(emptyBorder);
		digitalText2.setHorizontalAlignment(SwingConstants.CENTER);

		jLabel2.setBounds(new Rectangle(103, 2, 9, 20));
		jLabel2.setText(".");
		jLabel2.setForeground(Color.blue);
		jLabel2.setOpaque(true);
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel2.setBackground(Color.white);

		digitalText3.setBounds(new Rectangle(112, 2, 47, 20));
		digitalText3.setBorder(emptyBorder);
		digitalText3.setHorizontalAlignment(SwingConstants.CENTER);

		jLabel3.setBounds(new Rectangle(159, 2, 9, 20));
		jLabel3.setText(".");
		jLabel3.setForeground(Color.blue);
		jLabel3.setOpaque(true);
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel3.setBackground(Color.white);

		digitalText4.setBounds(new Rectangle(168, 2, 47, 20));
		digitalText4.setBorder(emptyBorder);
		digitalText4.setHorizontalAlignment(SwingConstants.CENTER);

		this.add(digitalText1, null);
		this.add(jLabel1, null);
		this.add(digitalText2, null);
		this.add(jLabel2, null);
		this.add(digitalText3, null);
		this.add(jLabel3, null);
		this.add(digitalText4, null);
		// add right & left key listener
		LeftRightKeyListener lrKeyl = new LeftRightKeyListener();
		// One listener instance serves all four fields because it reads the field from the event,
		// not from its own state.
		digitalText1.addKeyListener(lrKeyl);
		digitalText2.addKeyListener(lrKeyl);
		digitalText3.addKeyListener(lrKeyl);
		digitalText4.addKeyListener(lrKeyl);
		digitalText1.addPropertyChangeListener(new LRTransListener(null, digitalText2));
		digitalText2.addPropertyChangeListener(new LRTransListener(digitalText1, digitalText3));
		digitalText3.addPropertyChangeListener(new LRTransListener(digitalText2, digitalText4));
		digitalText4.addPropertyChangeListener(new LRTransListener(digitalText3, null));
	}

	public void updateUI() {
		super.updateUI();
		super.doLayout();
	}

	public void setIpAddressEnd(String strIpAddress) {
		if (strIpAddress != null &&strIpAddress.equals("")) {
			digitalText1.setText("");
			digitalText2.setText("");
			digitalText3.setText("");
			digitalText4.setText("");
		}
		else if(strIpAddress != null && strIpAddress.indexOf(".") != -1 && strIpAddress.split("\\.").length == 4)	{ 
			String[] strIp = strIpAddress.split("\\.");
			digitalText1.setText(strIp[0]);
	    	digitalText2.setText(strIp[1]);
	    	digitalText3.setText(strIp[2]);
	    	digitalText4.setText("255");
		}
	}
	
	public void setIpAddress3(String strIpAddress) {
		// Same rules as setIpAddressEnd, but the fourth field keeps whatever it held.
		if (strIpAddress != null && strIpAddress.equals("")) {
			digitalText1.setText("");
			digitalText2.setText("");
			digitalText3.setText("");
			digitalText4.setText("");
		}
		else if(strIpAddress != null && strIpAddress.indexOf(".") != -1 && strIpAddress.split("\\.").length == 4)	{ 
			String[] strIp = strIpAddress.split("\\.");
			digitalText1.setText(strIp[0]);
	    	digitalText2.setText(strIp[1]);
	    	digitalText3.setText(strIp[2]);
		}
	}

	public void setIpAddress(String newIpAddress) {

		if (newIpAddress != null) {
			// StringTokenizer skips empty tokens, so "1..2.3.4" still yields four parts 1,2,3,4.
			// Any count other than four returns without touching the fields or the cache.
			StringTokenizer strToken = new StringTokenizer(newIpAddress, ".");
			String[] strIPAddress = new String[strToken.countTokens()];
			if (strToken.countTokens() != 4) {
				return;
			}
			// get the four Part ip after divide by the dot
			int k = 0;
			while (strToken.hasMoreTokens()) {
				strIPAddress[k] = strToken.nextToken();
				k++;
			}
			// If a setText call throws, the method returns with the fields possibly partly updated
			// and ipAddress not refreshed.
			try {
				digitalText1.setText(strIPAddress[0]);
				digitalText2.setText(strIPAddress[1]);
				digitalText3.setText(strIPAddress[2]);
				digitalText4.setText(strIPAddress[3]);
				ipAddress = this.getIpAddress();
				return;
			} catch (Exception e) {
				return;
			}
		} else {
			// newIpAddress = null
			digitalText1.setText("");
			digitalText2.setText("");
			digitalText3.setText("");
			digitalText4.setText("");
			ipAddress = this.getIpAddress();
		}
	}

	public String getIpAddress() {
		// Empty fields contribute empty text, so a cleared panel reads as "..." rather than null.
		ipAddress = digitalText1.getText().toString() + "." + digitalText2.getText().toString()
				+ "." + digitalText3.getText().toString() + "."
				+ digitalText4.getText().toString();
		return this.ipAddress;
	}

	void this_componentResized(ComponentEvent e) {
		// Snaps the panel back to the fixed 218x25 size after any resize and revalidates the
		// children.
		this.setSize(fixedWidth, fixedHeight);
		this.validate();
	}

	public void setBounds(int l, int t, int w, int h) {
		System.out.println("my   setBounds   fuction3!");
		// Ignores the requested width and height. A layout manager can position the panel but
		// never stretch it, although the preferred size is 220 wide.
		super.setBounds(l, t, fixedWidth, fixedHeight);
	}

	public Rectangle getBounds() {
		return super.getBounds();
	}

	// 控制修改使能的函数
	public void setEditable(boolean flag)
	{
		// Captured before the flag is checked so that, when editing is disabled, the dot labels
		// blend with the panel's own background.
		Color c = getBackground();

		if (digitalText1==null || digitalText2==null || digitalText3==null ||digitalText4==null)
			return;
		digitalText1.setEditable(flag);
		digitalText2.setEditable(flag);
		digitalText3.setEditable(flag);
		digitalText4.setEditable(flag);
		
		if(!flag){
			jLabel1.setBackground(c);
    		jLabel2.setBackground(c);
    		jLabel3.setBackground(c);
			
		}else {
			c=Color.white;
			jLabel1.setBackground(c);
    		jLabel2.setBackground(c);
    		jLabel3.setBackground(c);
		}

	}
	
	public static void main(String[] args) {

	    // Builds a demo on the event dispatch thread. The frame's layout offers the panel 650x650,
	    // but the setBounds override keeps it at 218x25.
	    EventQueue.invokeLater(new Runnable() {

	      public void run() {
	        JIpAddressField app = new JIpAddressField();
	        app.repaint();

	        JFrame frame = new JFrame();
	        frame.add(app);
	        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	        frame.setSize(new Dimension(650, 650));
	        frame.setVisible(true);
	      }
	    });
	  }

}
