/*
 * Text field for whole numbers that stores a digit length and optional min and max bounds, with -1
 * meaning unset. It selects all text when focused and passes focus on when Enter fires its action.
 * setNumberDocument hands length, min and max to a NumberDocument, so they should be set before
 * that call. setIntegerOnlyText keeps its own copy of the string.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class JIntegerOnlyField extends JTextField implements ActionListener,FocusListener
{
	private static final long serialVersionUID = 1L;

	private int length;

	private String str;

	private int min = -1;

	private int max = -1;

	public JIntegerOnlyField(int length) {
		super();
		super.setHorizontalAlignment(LEFT);
		this.setPreferredSize(new Dimension(16, 20));
		this.length = length;
		this.addActionListener(this);
		this.addFocusListener(this);
	}

	public JIntegerOnlyField(int length, int min, int max) {
		super();
		super.setHorizontalAlignment(LEFT);
		this.setPreferredSize(new Dimension(16, 20));
		
		// 长度以最大值的位数为准
		if ( String.valueOf(max).length() != length) {
			this.length = String.valueOf(max).length();
		} else {
			this.length = length;
		}
		this.min = min;
		this.max = max;
		this.addActionListener(this);
		this.addFocusListener(this);
	}

	public static void main(String[] args)
	{
		JFrame frame = new JFrame("Demo");
		frame.getContentPane().setLayout(new GridLayout(2, 1));
		frame.getContentPane().add(new JLabel("New JMacField()"));

		JIntegerOnlyField d3 = new JIntegerOnlyField(2, 1, 10);
		d3.setIntegerOnlyText("1");
		d3.setNumberDocument();
		frame.getContentPane().add(d3);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		frame.pack();
		
	}

	public int getMin()
	{
		return min;
	}

	public void setMin(int min)
	{
		this.min = min;
	}

	public int getMax()
	{
		return max;
	}

	public void setMax(int max)
	{
		this.max = max;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Pressing Enter in a JTextField fires this action, which moves focus to the next
		// component.
		transferFocus();
	}

	public void focusGained(FocusEvent e)
	{
		this.selectAll();
		
	}

	public void focusLost(FocusEvent e)
	{
		
	}

	public void setIntegerOnlyText(String str)
	{
		// str changes only here, so typed edits do not show up in getIntegerOnlyText.
		this.str = str;
		this.setText(str);
	}

	public String getIntegerOnlyText()
	{
		return this.str;
	}

	public void setNumberDocument()
	{
		this.setDocument(new NumberDocument(this, this.length, this.min, this.max));
	}
}
