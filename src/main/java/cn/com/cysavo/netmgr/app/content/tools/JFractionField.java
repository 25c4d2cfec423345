/*
 * Edits a decimal value as two JNumberField parts, integral and fractional, with a blue "." label
 * between them, placed at fixed pixel positions in a null layout. Each constructor builds both
 * fields and may attach listeners that clamp or pad the fractional part. It then calls createUI or
 * createUI1, which position and wire the fields, so the fields must exist first, and finally
 * setFraction fills them. Arrow-key navigation takes two steps: LeftRightKeyListener fires
 * LEFT_TRAN or RIGHT_TRAN on a field when the caret is at an edge, and that field's
 * LRTransListener moves focus to the neighbouring field.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * 分数field
 * 
 * 由整数部分和小数部分两个JNumberField组成，中间以"."分隔，
 * 可以用左右方向键在两个字段之间移动光标。
 */
public class JFractionField extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Used as minimum, maximum and preferred size, so a layout manager sees 120x25, while the
	 * panel's own size is set to 120x22.
	 */
	private final Dimension fixedDimension= new Dimension(120, 25);

	private final int fixedWidth = 120; //固定的长度，不随着窗口的缩小而缩小
	private final int fixedHeight = 22;//固定的高度，不随着窗口的高度而变化
	
	private JNumberField jnfFirst  = null;
	private JNumberField jnfSecond = null;

	private JLabel jLabel1		 = new JLabel();

	/**
	 * Default constructor, assume integral length is 3 and fraction
	 * length is 1, value is 0
	 */
	public JFractionField()
	{

		// Fields 3 and 1 digits wide with no explicit range.
		this("0.0", 3, 1);
	}

	/**
	 * construction
	 * @param fraction Integral.fraction
	 */
	public JFractionField(String fraction)
	{

		// Both parts take size 3 with range 0..255.
		jnfFirst  = new JNumberField(3, 0, 255);
		jnfSecond = new JNumberField(3, 0, 255);
		createUI();
		setFraction(fraction);
	}

	/**
	 * construction
	 * @param fraction Integral.fraction
	 * @param integral_length digit length of integral
	 * @param fraction_length digit length of fraction
	 */

	public JFractionField(String fraction, int integral_length, int fraction_length)
	{
		jnfFirst  = new JNumberField(integral_length);
		jnfSecond = new JNumberField(fraction_length);
		createUI();
		setFraction(fraction);
	}
	
	
	/**
	 * 构造函数
	 * @param value 默认的输入值
	 * @param firstSize 第一个jnumberField的长度
	 * @param firstMin  第一个jnumberField的输入的最小数字
	 * @param firstMax  第一个jnumberField的输入的最大数字
	 * @param secondSize 第二个jnumberField的长度 
	 * @param secondMin  第二个jnumberField的输入的最小数字
	 * @param secondMax  第二个jnumberField的输入的最大数字
	 * @param secondWhenFull  第一个jnumberField输入最大值之后，给第二个jnumberField赋的值。 
	 */
	public JFractionField(String value,final int firstSize,final int firstMin,final int firstMax,
			              int secondSize,int secondMin ,int secondMax,final String secondWhenFull)
	{
		jnfFirst  = new JNumberField(firstSize, firstMin, firstMax);
		jnfFirst.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				// The match is on text, so with firstMax 120 only the exact text "120" triggers
				// it. Leaving the integral field at its maximum overwrites the fraction with
				// secondWhenFull.
				String value = jnfFirst.getText().toString();
				if(value.equals(firstMax+""))
					jnfSecond.setText(secondWhenFull);
				
			}});
		
		 jnfSecond = new JNumberField(secondSize, secondMin, secondMax);
		jnfSecond.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				// 小数部分不足位数时在末尾补0
				String value = jnfSecond.getText().toString();
				// Pads the fraction with trailing zeros up to secondSize: with secondSize 2, "5"
				// becomes "50". If the text is already longer, size is negative and nothing is
				// added.
				int length = value.length();
				int size = secondSize - length;
				String str = "";
				for ( int i = 0 ; i < size ; i++  )
				{
					str = str + "0";
					
				}
				jnfSecond.setText(value + str);
				
			}
		});
		
		jnfSecond.addKeyListener(new KeyListener() {

			@Override
			public void keyPressed(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
				// Backspace while the integral part is at its maximum puts secondWhenFull back at
				// once instead of leaving a shortened fraction.
				if(e.getKeyChar() == '\b' && 
						jnfFirst.getText().toString().equals(firstMax+""))
				{
					
					jnfSecond.setText(secondWhenFull);
					return ;
				}
				String v = jnfSecond.getText().toString();
				if(v.equals("") || v == null)
				{
					v = secondWhenFull;
				}
				// For any other key, the fraction is forced to secondWhenFull while the integral
				// part is at its maximum.
				if(jnfFirst.getText().toString().equals(firstMax+""))
					jnfSecond.setText(secondWhenFull);
			}

			@Override
			public void keyTyped(KeyEvent e) {
			}
		});
		createUI();
		setFraction(value);
	}
	
	/**
	 * 对齐下伸电平显示字段的一个构造函数
	 * @param fraction
	 * @param alignment
	 */
	public JFractionField(String fraction, int alignment)
	{
		// Integral part 0..120 and a single fractional digit 0..9, which the key listener below
		// narrows to 0 or 5.
		jnfFirst  = new JNumberField(3, 0, 120);
		jnfFirst.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				// At the top value 120 the fraction is reset to "0", so no value above 120.0 is
				// left after focus moves on.
				if ( jnfFirst.getText().equals("120") )
				{
					jnfSecond.setText("0");
				}
				
			}
			
			@Override
			public void focusGained(FocusEvent e) {
			}
		});
		jnfSecond = new JNumberField(1, 0, 9);
		jnfSecond.setToolTipText("0 and 5");
		jnfSecond.addKeyListener(new KeyListener() {
			
			@Override
			public void keyTyped(KeyEvent e) {
			}
			
			@Override
			public void keyReleased(KeyEvent e) {
				// Backspace simply clears the digit. The 0-or-5 check below would otherwise refill
				// it.
				if(e.getKeyChar() == '\b')
				{
					jnfSecond.setText("");
					return ;
				}
				// Empty text is read as "0" before parsing. Example: typing 7 gives "0", typing 5
				// keeps "5", and an empty field becomes "0".
				String v = jnfSecond.getText().toString();
				if(v.equals("") || v == null)
				{
					v = "0";
				}
				if ( jnfFirst.getText().toString().equals("120") )
				{
					jnfSecond.setText("0");
				}
				else
				{
					int v1 = Integer.parseInt(v);
					
					// 小数部分只允许0或5
					if ( v1 != 0 && v1 != 5 )
					{
						jnfSecond.setText("0");
						
					}
					else
					{
						jnfSecond.setText(v1+"");				
					}
				}
				
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
		createUI1(alignment);
		setFraction(fraction);
	}
	
	/**
	 * Narrow variant: the integral part is 25px at x=2, the dot at 27, and the one-digit fraction
	 * 14px at 35. A non-focusable filler field fills 49..118 and takes the requested alignment, so
	 * the visible parts plus filler span the 120px width less the border.
	 */
	private void createUI1(final int alignment)
	{
		Border border = BorderFactory.createEmptyBorder();
		this.setLayout(null);
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setSize(fixedWidth, fixedHeight);
		
		
		this.setMaximumSize(this.fixedDimension);
		this.setMinimumSize(this.fixedDimension);
		this.setPreferredSize(this.fixedDimension);
		
	
		
		jnfFirst.setBorder(border);
		jnfFirst.setHorizontalAlignment(SwingConstants.CENTER);	
		jnfFirst.setBounds(new Rectangle(2, 2, 25, 18));

		jLabel1.setBackground(Color.white);
		jLabel1.setFont(new Font("Dialog", 1, 14));
		jLabel1.setForeground(Color.blue);
		jLabel1.setOpaque(true);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);

		jLabel1.setText(".");
		jLabel1.setBounds(new Rectangle(27, 2, 8, 18));

		jnfSecond.setBorder(border);
		jnfSecond.setHorizontalAlignment(SwingConstants.CENTER);
		jnfSecond.setBounds(new Rectangle(35, 2, 14, 18));
		
		
		JNumberField digitalText3 = new JNumberField(3);
		digitalText3.setBorder(border);
		digitalText3.setHorizontalAlignment(alignment);
		digitalText3.setBounds(new Rectangle(49, 2, 69, 18));
		// Never takes focus, so the arrow keys and Tab skip it.
		digitalText3.setFocusable(false);
		
		this.add(jnfFirst, null);
		this.add(jLabel1, null);
		this.add(jnfSecond, null);
		this.add(digitalText3, null);
		
		LeftRightKeyListener lrKeyl = new LeftRightKeyListener();
		jnfFirst.addKeyListener(lrKeyl);
		jnfSecond.addKeyListener(lrKeyl);
		
		// The integral field has no left neighbour, so Left at caret 0 does nothing there.
		jnfFirst.addPropertyChangeListener(
			new LRTransListener(null, jnfSecond));

		// The fraction field's right neighbour is itself, so Right at its end keeps focus where it
		// is.
		jnfSecond.addPropertyChangeListener(
			new LRTransListener(jnfFirst, jnfSecond));

	}

	/**
	 * Standard layout: two 54px fields at x=2 and x=64 with the 8px dot between them at 56.
	 */
	private void createUI()
	{
		Border border = BorderFactory.createEmptyBorder();
		this.setLayout(null);
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setSize(120, 22);
		
		
		this.setMaximumSize(this.fixedDimension);
		this.setMinimumSize(this.fixedDimension);
		this.setPreferredSize(this.fixedDimension);
		
	
		
		jnfFirst.setBorder(border);
		jnfFirst.setHorizontalAlignment(SwingConstants.CENTER);	
		jnfFirst.setBounds(new Rectangle(2, 2, 54, 18));

		jLabel1.setBackground(Color.white);
		jLabel1.setFont(new Font("Dialog", 1, 14));
		jLabel1.setForeground(Color.blue);
		jLabel1.setOpaque(true);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);

		jLabel1.setText(".");
		jLabel1.setBounds(new Rectangle(56, 2, 8, 18));

		jnfSecond.setBorder(border);
		jnfSecond.setHorizontalAlignment(SwingConstants.CENTER);
		jnfSecond.setBounds(new Rectangle(64, 2, 54, 18));

		this.add(jnfFirst, null);
		this.add(jLabel1, null);
		this.add(jnfSecond, null);
		LeftRightKeyListener lrKeyl = new LeftRightKeyListener();
		jnfFirst.addKeyListener(lrKeyl);
		jnfSecond.addKeyListener(lrKeyl);
		
		jnfFirst.addPropertyChangeListener(
			new LRTransListener(null, jnfSecond));

		jnfSecond.addPropertyChangeListener(
			new LRTransListener(jnfFirst, jnfSecond));

	}

	public JNumberField getJnfFirst() {
		return jnfFirst;
	}

	public JNumberField getJnfSecond() {
		return jnfSecond;
	}

	/**
	 * Whatever width and height are requested, the panel is always 120x22 at the given position.
	 */
	public void setBounds(int l,int t,int w,int h)
	{
		System.out.println("my   setBounds   fuction3!");
		super.setBounds(l,t,120,22);
	}
	/**
	 * 
	 * @return 返回填入框的数值，以字符串的形式返回。
	 */

	public String getTextString()
	{
		// Joins the parts without the dot: "12" and "5" give "125". setFLDecimal splits such a
		// string back.
		return jnfFirst.getText() + "" + jnfSecond.getText();
	}
	
	/**
	 * 设置电平下伸填入框的数据，最后一位作为小数部分，其余作为整数部分
	 * @param value 需要设置电平下伸填入框的数据
	 */
	public void setFLDecimal(String value)
	{
		// Everything but the last character is the integral part: "125" gives "12" and "5", and
		// "5" gives "" and "5". An empty string makes substring throw
		// StringIndexOutOfBoundsException.
		int length = value.length();
		String num1 = value.substring(0, length-1);
		String num2 = value.substring(length-1);
		jnfFirst.setText(num1);
		jnfSecond.setText(num2);
	}
	
	public void setEditable(boolean isEditable)
	{
		// Does nothing until both fields have been created.
		if(null != jnfFirst && null != jnfSecond)
		{
			jnfFirst.setEditable(isEditable);
			jnfSecond.setEditable(isEditable);
		}
	}

	/**
	 * 
	 * Set atttenuation value only
	 * @param integral_fraction : a String format, format is digitalText(integral).digitalText(fraction)
	 * e.g. 2.5 means integral = 2, fraction = 5
	 */
	public void setFraction(String integral_fraction )
	{
		// An empty string sets both parts to "0". A null string is rejected below.
		if ( integral_fraction != null && integral_fraction.equals("") )
		{
			jnfFirst.setText("0");
			jnfSecond.setText("0");
			return;
		}
		
		// Needs exactly two pieces around a dot. "2.5" is accepted, and ".5" gives "" and "5".
		// "2." splits to a single piece and throws, and "1.2.3" also throws.
		if ( integral_fraction == null || integral_fraction.indexOf(".") == -1 || 
			 integral_fraction.split("\\.").length != 2 )
		{
			throw new UnsupportedOperationException("Invalid Decimal = " + integral_fraction);
		}
		
		String[] temp = integral_fraction.split("\\.");
		jnfFirst.setText(temp[0]);
		jnfSecond.setText(temp[1]);
	}
	
	/**
	 * The fraction field is left editable.
	 */
	public void setFraction(String s , String b)
	{
      setFirst(s);
 
      setSecond(b,true);
	}
	
	
	
	/**
	 * 设置第一个JNumberField的值
	 * @param f
	 */
	public void setFirst( String  f ){
		
		jnfFirst.setText(f);

	}
	

	
//	设置第二个JNumberField的值，并设置其是否可编辑
	public void setSecond( String  s  , boolean b  ){
		jnfSecond.setText(s);
		jnfSecond.setEditable(b);
	}

	
	
	
	/**
	 * @return first JNumberField number, 0 if empty
	 */
	
	public int  getFirst(){
		// An empty field counts as 0. Other non-digit text makes parseInt throw
		// NumberFormatException.
		String sreIntegral = jnfFirst.getText().trim();

		return Integer.parseInt( sreIntegral.equals("") ? "0" : sreIntegral) ;
	}
	
	/**
	 * @return second JNumberField number, 0 if empty
	 */
	 public int  getSecond(){
		String strFraction = jnfSecond.getText().trim();
		
		return Integer.parseInt( strFraction.equals("") ? "0" : strFraction) ;

	}
	
	
	
	

	/**
	 * 
	 * Get attenuation value only
	 * @return integral.fraction
	 */
	public String getFraction()
	{
		String sreIntegral = jnfFirst.getText().trim();
		String strFraction = jnfSecond.getText().trim();

		// Empty parts become "0": "" and "5" give "0.5".
		return (sreIntegral.equals("") ? "0" : sreIntegral) +
				"." +
				(strFraction.equals("") ? "0" : strFraction);

	}

	
	/**
	 * Receives the LEFT_TRAN or RIGHT_TRAN events a field fires on itself and moves focus to the
	 * configured neighbour. A null neighbour means no move.
	 */
	class LRTransListener implements PropertyChangeListener
	{
		private Component leftComponent;
		private Component rightComponent;
		public void propertyChange(PropertyChangeEvent evt)
		{
			if ( evt.getPropertyName() == LeftRightKeyListener.LEFT_TRAN )
			{
				if ( null != this.leftComponent )
				{
					this.leftComponent.requestFocus();
				}
			}
			else if ( evt.getPropertyName() == LeftRightKeyListener.RIGHT_TRAN )
			{
				if ( null != this.rightComponent )
				{
					this.rightComponent.requestFocus();
				}
			}
		}

		public LRTransListener(Component l, Component r)
		{
			leftComponent = l;
			rightComponent = r;
		}
	}

	class LeftRightKeyListener extends KeyAdapter
	{
		public static final String LEFT_TRAN = "LEFT_TRAN";
		public static final String RIGHT_TRAN = "RIGHT_TRAN";
		public LeftRightKeyListener()
		{
		}

		public void keyPressed(KeyEvent e)
		{
			// Left only leaves the field when the caret is already at position 0, so the arrow
			// still moves the caret inside the text until then.
			JTextComponent txt = (JTextComponent )e.getComponent();
			if ( e.getKeyCode() == 37 ) // LEFT
			{
				if ( txt.getCaretPosition() == 0 )
				{
					// The old and new values differ, so firePropertyChange actually delivers the
					// event.
					txt.firePropertyChange(LEFT_TRAN, 0, 1);
				}
			}
			else if ( e.getKeyCode() == 39 || e.getKeyChar() == '.' ) // RIGHT
			{
				// Right, or typing '.', leaves only when the caret is at the end of the text.
				// Typing the separator after the integral digits therefore jumps into the
				// fraction.
				if ( txt.getCaretPosition() == txt.getText().length() )
				{
					txt.firePropertyChange(RIGHT_TRAN, 0, 1);
				}
			}
		}

	}
	
	public static void main ( String arg[])
	{
		// Demo of the narrow constructor. Alignment 2 is SwingConstants.LEFT.
		JFractionField jfTRfAttenuation = new JFractionField("0.0",2);
		jfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		JFrame f = new JFrame();
		f.add(jfTRfAttenuation);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(new Dimension(650, 650));
		f.setVisible(true);
	}
}
