/*
 * Text area that shows a DefaultBytesModel as hex, 16 bytes per line, each byte as a space plus
 * two digits, so every byte takes three characters. HexDocument blocks ordinary edits, and data
 * changes go through the model, whose listener calls displayValue to rebuild all the text. The
 * same HextTextAreaListener turns caret moves into the byte range arrayStart/arrayEnd and a
 * high/low nibble flag, which key typing then uses. indexToOffset and offsetToIndex convert
 * between byte indices and text offsets. Key bindings give paste a hex paste and bind cut, delete
 * and backspace to an empty action.
 */
package cn.com.cysavo.si.tools;

import com.obrinia.tsdump.tools.Translate;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;

public class HexTextArea extends JTextArea {
	private static final long serialVersionUID = 1L;

	/**
	 * 记录选中区域的开始与结束.
	 */
	private int arrayStart = 0, arrayEnd = 0;

	/**
	 * 定义每行的最大字符数
	 */
	private static final int MAX_LENGTH_OF_LINE = 48;

	/**
	 * 定义每行可以显示的最大字节数
	 */
	private static final int MAX_BYTE_COUNT_OF_LINE = 16;

	/**
	 * 用于标识在单下标时改写字节时是否是高4位. true: 改写高4位; false: 改写低4位.
	 */
	private boolean high = true;
	
	/**
	 * 数据模型, 提供界面的显示数据并且所有的修改数据应该通过该模型类中的方法来实现
	 */
	private DefaultBytesModel model = new DefaultBytesModel();

	public HexTextArea() {
		setDocument(new HexDocument(this)); // 设置文档为自定义类
		HextTextAreaListener listener = new HextTextAreaListener(this);
		DefaultCaret myC = new DefaultCaret() {
			@Override
      public void focusLost(FocusEvent e) {
				// 当失去焦点时仍然显示光标
				setVisible(true);
				setSelectionVisible(true);
			}
		};
		myC.setBlinkRate(500);
		setCaret(myC);
		// One listener object serves model, caret and key events; the model registration is what
		// redraws the text after data changes.
		model.addModelListener(listener);
		addCaretListener(listener);
		addKeyListener(listener);
		rewriteKeyAction();
		setFont(new Font("Arial", Font.PLAIN, 18));
	}

	/**
	 * 以一个DefaultBytesModel对象的形式暴露给外部类对象,以外部统一管理值
	 * 
	 * @return 该输入区的数据模型
	 */
	public DefaultBytesModel getModel() {
		return model;
	}

	/**
	 * 重写一些按键行为
	 */
	private void rewriteKeyAction() {
		// Finds the action keys that the focused input map binds to each keystroke, then replaces
		// the actions stored under those keys. The keystrokes stay bound but now run these
		// actions.
		InputMap im = getInputMap(JComponent.WHEN_FOCUSED);
		// 需要重新定义的键值
		Object pasteKey = im.get(KeyStroke.getKeyStroke("control V"));
		Object copyKey = im.get(KeyStroke.getKeyStroke("control C"));
		Object cutKey = im.get(KeyStroke.getKeyStroke("control X"));
		Object deleteKey = im.get(KeyStroke.getKeyStroke("DELETE"));
		Object backspaceKey = im.get(KeyStroke.getKeyStroke("BACK_SPACE"));
		Object ctrlDeleteKey = im.get(KeyStroke.getKeyStroke("control DELETE"));
		Object ctrlBackspaceKey = im.get(KeyStroke
				.getKeyStroke("control BACK_SPACE"));
		ActionMap am = getActionMap();
		am.put(pasteKey, new PasteAction(this));
		am.put(copyKey, new CopyAction(this));
		am.put(cutKey, new NoAction());
		am.put(deleteKey, new NoAction());
		am.put(ctrlDeleteKey, new NoAction());
		am.put(backspaceKey, new NoAction());
		am.put(ctrlBackspaceKey, new NoAction());
	}

	/**
	 * 该方法使用当前数据模型中的所有数据分布显示在界面上. 当数据模型修改时应该调用.
	 * 该方法将重新绘制所有的输入区域的界面而不是调用的区域.
	 */
	public void displayValue() {
		try {
			int dataLen = model.getSize();
			int row = 0;
			
			// 计算需要显示的行数
			if ((dataLen % MAX_BYTE_COUNT_OF_LINE) == 0)
				row = dataLen / MAX_BYTE_COUNT_OF_LINE;
			else
				row = (dataLen / MAX_BYTE_COUNT_OF_LINE) + 1;
			Document doc = getDocument();
			HexDocument hexDoc = null;
			if (doc instanceof HexDocument) {
				hexDoc = (HexDocument) doc;
			}
			// Clears all text first because the display is rebuilt from the model on every call.
			hexDoc.clear();
			
			for (int i = 0; i < row; i++) {
				// Only the last row leaves off the trailing newline, so the text holds exactly
				// row-1 newlines and line numbers match byte rows.
				if (i == row - 1) {
					// 最后一行只显示剩余的字节, 不换行
					int rowOffset = 0;
					// The last row prints dataLen - 16*i bytes; with 42 bytes, row i=2 prints 10.
					for (rowOffset = 0; rowOffset < dataLen
							- MAX_BYTE_COUNT_OF_LINE * i; rowOffset++) {
						byte data = model.getData(i * MAX_BYTE_COUNT_OF_LINE
								+ rowOffset);
						hexDoc.append(data);
					}
				} else {
					int rowOffset = 0;
					for (rowOffset = 0; rowOffset < MAX_BYTE_COUNT_OF_LINE; rowOffset++) {
						byte data = model.getData(i * MAX_BYTE_COUNT_OF_LINE
								+ rowOffset);
						hexDoc.append(data);
					}
					hexDoc.nextLine();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 给定一个下标,将其转换为在界面显示中的偏移量
	 * @param index
	 *            : 数据模型中的数据下标.
	 * @return the offset of this index in JtextArea.
	 */
	public int indexToOffset(int index) {
		int line = index / MAX_BYTE_COUNT_OF_LINE - 1;
		int lineoffset = 0;
		try {
			if (line < 0)
				lineoffset = 0;
			else
				lineoffset = getLineEndOffset(line);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return index % MAX_BYTE_COUNT_OF_LINE * 3 + lineoffset;
	}

  /**
   * 
   * @param position : the offset in the JTextArea.
   * @return the index in the data model.
   */
	public int offsetToIndex(int position) {
		int line = 0;
		int lineOffset = 0;
		try {
			line = getLineOfOffset(position);
			lineOffset = position - getLineStartOffset(position, line);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		int index = line * MAX_BYTE_COUNT_OF_LINE + lineOffset / 3;
		if(index >= model.getSize()) {
      index--;
    }
		return index;
	}

	/**
	 * 根据给定的位置获取其所在行首的偏移量.
	 * 如果获取该起始位置出现异常则返回0.
	 * @param position
	 * @param line
	 * @return JTextArea.getLineStartOffset(line)
	 */
	public int getLineStartOffset(int position, int line) {
		int lineStartOffset = 0;
		try {
			// The line argument is recomputed from position, so the value a caller passes has no
			// effect; any BadLocationException yields 0.
			line = getLineOfOffset(position);
			lineStartOffset = getLineStartOffset(line);
		} catch (BadLocationException e) {
		}
		return lineStartOffset;
	}

	/**
	 * 将一个b转换为一个两位的16进制字符串,实际上就是保证其为一个低4位和高4位中的0不能省略.
	 * @param b
	 * @return
	 */
	public static String byteHex(byte b) {
		int value = Translate.ByteToInt(b);
		StringBuffer sb = new StringBuffer();
		// A value below 16 gets a leading zero, so a value of 10 becomes 0a and every byte shows
		// as two characters.
		if (value < 16)
			sb.append("0");
		sb.append(Integer.toHexString(value));
		return sb.toString().toLowerCase();
	}

	public void setArrayStart(int arrayStart) {
		this.arrayStart = arrayStart;
	}

	public void setArrayEnd(int arrayEnd) {
		this.arrayEnd = arrayEnd;
	}

	public void setHigh(boolean high) {
		this.high = high;
	}

	public boolean isHigh() {
		return high;
	}

	public int getArrayStart() {
		return arrayStart;
	}

	public int getArrayEnd() {
		return arrayEnd;
	}


	public void setData(byte[] bytes) {
		// Goes through the model so its listener redraws the text.
		model.setData(bytes);
	}

	/**
	 * 测试用的主函数
	 * @param args
	 */
	public static void main(String[] args) {
		// Test frame showing 42 bytes: two full rows and a row of 10. The Delete button clears
		// only the document text and leaves the model untouched.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
      public void run() {
				JFrame f = new JFrame("HexTextArea");

				Container c = f.getContentPane();
				JPanel p = new JPanel();
				p.setLayout(new BorderLayout());
				JPanel bp = new JPanel();

				final HexTextArea area = new HexTextArea();
				byte data[] = { 0x00, 0x1, 0x2, 0x03, (byte) 0xa4, 0x05, 0x06,
						0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f,
						0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18,
						0x19, 0x1a, 0x1b, 0x1c, 0x1d, 0x1e, 0x1f, 0x20, 0x21,
						0x22, 0x23, 0x24, 0x25, 0x26, 0x27, 0x8, 0x9 };
				area.setData(data);

				JButton insert = new JButton("Insert");
				bp.add(insert);
				JButton delete = new JButton("Delete");
				delete.addActionListener(new ActionListener() {
					@Override
          public void actionPerformed(ActionEvent e) {
						Document doc = area.getDocument();
						if (doc instanceof HexDocument) {
							try {
								((HexDocument) doc).clear();
							} catch (BadLocationException e1) {
								e1.printStackTrace();
							}
						}
					}
				});
				bp.add(delete);
				p.add(bp, BorderLayout.NORTH);
				JScrollPane jsp = new JScrollPane(area);
				p.add(jsp, BorderLayout.CENTER);
				c.add(p);
				f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				f.pack();
				f.setVisible(true);
			}
		});
	}

	/**
	 * Bound to cut, delete and backspace keystrokes so they no longer change the text.
	 */
	class NoAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		@Override
	    public void actionPerformed(ActionEvent e) {
			// empty action
		}
	}

	class PasteAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private HexTextArea comp;

		PasteAction(HexTextArea comp) {
			this.comp = comp;
		}

		@Override
	    public void actionPerformed(ActionEvent e) {
			// Paste only overwrites existing bytes and never grows the model, so an empty model
			// ignores it.
			if(comp.getModel().getSize() == 0) {
				return;
			}
			byte bytes[] = new byte[] {};
			Clipboard scb = Toolkit.getDefaultToolkit().getSystemClipboard();
			String str = "";
			try {
				str = (String) scb.getData(DataFlavor.stringFlavor);
				// 去掉空格返回以便于判断是否是HEX格式的字符串
				bytes = Translate.generalHexStringToByteArray(str.replaceAll(
						" ", ""));
			} catch (Exception e2) {
				JOptionPane.showMessageDialog(comp, "Hex format string error!",
						"Warning", JOptionPane.WARNING_MESSAGE);
				return;
			}
			int size = comp.getModel().getSize();
			// Longer data is cut to the model's size and replaces every byte; pasting 10 bytes
			// into a 4-byte model keeps the first 4.
			if (bytes.length > size) {
				byte temp[] = new byte[size];
				System.arraycopy(bytes, 0, temp, 0, size);
				comp.getModel().setData(temp);
			} else {
				// Shorter data overwrites from index 0, and the caret moves to the offset of index
				// bytes.length, just after the pasted block.
				comp.getModel().updataBytes(bytes, 0);
				comp.setCaretPosition(comp.indexToOffset(bytes.length));
			}
		}
	}
	
	class CopyAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private HexTextArea comp;
		CopyAction(HexTextArea comp) {
			this.comp = comp;
		}
		@Override
	    public void actionPerformed(ActionEvent e) {
		}
	}

  /**
   * Redraws the whole view; unlike BytesModelListener.bytesUpdate it takes no index.
   */
  public void bytesUpdate() {
		displayValue();
	}
}
