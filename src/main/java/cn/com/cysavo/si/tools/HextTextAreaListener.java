/*
 * Keeps a HexTextArea's selection state and data in step with the user. Caret moves set
 * arrayStart/arrayEnd and the high/low nibble flag. Typed hex digits rewrite one nibble of the
 * selected byte through the model, and model changes trigger a full redraw. A position's column
 * modulo 3 decides its role: 0 is the separator space, 1 the high digit, 2 the low digit. keyTyped
 * relies on the state that caretUpdate stored last, so the caret must first sit on a single byte.
 */
package cn.com.cysavo.si.tools;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

/**
 * 监听主要分为三个部分： movelistener: 用于根据监听当前光标的位置来更新arrayStart 和
 * arrayEnd;通过getLineOfOffset 获取光标对应的行. 通过getLineStartOffset 获取对应行的起始偏移量.
 * keylistener: 该监听器的作用只在与用户单击按键的实际时候,即按下的键应该是16进制的字符即才有可能发生实际的数据更新.
 * dataUpdateLisener: 该监听器是由数据模型更新时发生的数据更新事件所触发的,主要更新显示的字节.
 * 再次强调的时,不是在修改文档时而是在数据更新时发生的修改更新显示.
 */
class HextTextAreaListener implements CaretListener, KeyListener,
    BytesModelListener {
  HexTextArea textArea;

  HextTextAreaListener(HexTextArea textArea) {
    this.textArea = textArea;
  }

  @Override
  public void caretUpdate(CaretEvent e) {
    int dot = e.getDot();
    int mark = e.getMark();
    int pos = textArea.getCaretPosition();
    int line = 0;
    try {
      line = textArea.getLineOfOffset(pos);
    } catch (BadLocationException e1) {
      e1.printStackTrace();
    }

    // An empty document holds no bytes, so the range resets to 0 and the rest is skipped.
    if (textArea.getDocument().getLength() == 0) {
      textArea.setArrayStart(0);
      textArea.setArrayEnd(0);
      return;
    }

    // getCaretPosition equals dot here. A caret at offset 53 on row 1 (start 49) is column 4, so p
    // is 1, the high digit of byte 17.
    int p = (pos - textArea.getLineStartOffset(pos, line)) % 3;
    if (dot == mark) { // 单击位置
      if (p == 0) { // 如果在字节前的空格位置,则跳过该空格
        try {
          // Moving the caret off the space fires caretUpdate again, which then sees p 1 and sets
          // the high flag. The outer call still stores the same byte, because column 3 and column
          // 4 both divide to 1. A move past the end of the text fails silently.
          textArea.setCaretPosition(pos + 1); // 右移
        } catch (Exception e1) {
        }
      } else if (p == 1) { // high
        textArea.setHigh(true);
      } else if (p == 2) { // low
        textArea.setHigh(false);
      }
      // 获取dot对应的下标而不是offset
      int index = (textArea.offsetToIndex(dot));
      textArea.setArrayStart(index);
      textArea.setArrayEnd(index);
    }

    if (dot < mark) { // 往左边移动,方向 <=
      textArea.setArrayStart(textArea.offsetToIndex(dot));
      textArea.setArrayEnd(textArea.offsetToIndex(mark));
      // dot holds p here. When both dot and mark sit on separator spaces, offsetToIndex(mark)
      // names the byte after the selection. For example, a mark at column 3 gives index 1, so the
      // end is pulled back to 0.
      if (p == 0) {
        try {
          int markLine = textArea.getLineOfOffset(mark);
          int lineEndOffset = mark - textArea.getLineStartOffset(markLine);
          if (lineEndOffset % 3 == 0) {
            textArea.setArrayEnd(textArea.getArrayEnd() - 1);
          }
        } catch (BadLocationException e1) {
          e1.printStackTrace();
        }
      } else if (p == 1) {
        textArea.setHigh(true);
      } else if (p == 2) {
        textArea.setHigh(false);
      }
    }
    if (dot > mark) { // 往右边移动,方向 >=
      textArea.setArrayStart(textArea.offsetToIndex(mark));
      textArea.setArrayEnd(textArea.offsetToIndex(dot));
      // When both ends sit on separator spaces, the dot's space belongs to the next byte, so the
      // end index is pulled back one.
      if (p == 0) {
        try {
          int markLine = textArea.getLineOfOffset(dot);
          int lineEndOffset = dot - textArea.getLineStartOffset(markLine);
          if (lineEndOffset % 3 == 0) {
            textArea.setArrayEnd(textArea.getArrayEnd() - 1);
          }
        } catch (BadLocationException e1) {
          e1.printStackTrace();
        }

      } else if (p == 1) {
        textArea.setHigh(true);
        // A caret just before a high digit leaves that byte's digits outside the selection, so the
        // end moves back one.
        textArea.setArrayEnd(textArea.getArrayEnd() - 1);
      } else if (p == 2) {
        textArea.setHigh(false);
      }
    }
  }

  /**
   * 当按键按下时发生
   */
  @Override
  public void keyPressed(KeyEvent e) {
  }

  /**
   * 当按键键松开时候发生
   */
  @Override
  public void keyReleased(KeyEvent e) {
  }

  /**
   * 只有在按下0-9, a-f和A-F中的字符时才会执行<br>
   * 虽然用户键盘输入的字符可能很多种,但最终到达底层的输入确实有限的几种,所以我们只关系这些字符
   */
  @Override
  public void keyTyped(KeyEvent e) {
    try {
      // 用户可能输入任何键盘按键，这只有有效的输入才被接受
      char ch = e.getKeyChar();
      if ((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f')
          || (ch >= 'A' && ch <= 'F')) {
        // 获取选中的起始点和结束点的数组下标,只有在单选时才往下进行.
        int arrayStart = textArea.getArrayStart();
        int arrayEnd = textArea.getArrayEnd();
        // 如果该下标是在合法范围内就处理user odd bit input,不合法就返回.
        if (arrayStart > textArea.getModel().getSize() - 1
            || arrayStart != arrayEnd)
          return;
        // 获取当前光标所在的位置,根据修改位置可以确定修改是一字节中的高位还是第位
        int pos = textArea.getCaretPosition();
        int p = 0;
        try {
          // Column modulo 3 of the caret: 1 or 2 means it is on a digit; 0 means on a space, where
          // typing is ignored.
          p = (pos - textArea.getLineStartOffset(pos, textArea
              .getLineOfOffset(pos))) % 3;
        } catch (BadLocationException e1) {
          e1.printStackTrace();
        }
        // 按照单个下标的方法去改字节的时候就存在一次高地位的问题,当pos那一次恰好有这个问题时就可用,否则就表明是一次修改错误行为
        if (p != 0) {
          // 获取指定字节并且为他的两字节的表示方式
          byte value = textArea.getModel().getData(arrayStart);
          // If the byte shows as 3c, typing 'a' gives "ac" when high is set and "3a" when low is
          // set.
          String s = HexTextArea.byteHex(value);
          if (textArea.isHigh()) {
            // 如果是高位则变动高位，反之低位
            char[] chars = new char[2];
            chars[0] = ch;
            chars[1] = s.charAt(1);
            s = new String(chars);
          } else {
            char[] chars = new char[2];
            chars[1] = ch;
            chars[0] = s.charAt(0);
            s = new String(chars);
          }
          // 将修改后的字符串解析成整形:范围应该在00-ff之间，除此之外不在范围内.
          int v = (Integer.valueOf(s, 16)).intValue();
          // 将修改后的整形值转换成字节来更新数据
          textArea.getModel().updateByte((byte)(v & 0xff), arrayStart);
          // updateByte has already rebuilt the text, so the caret is set from the earlier pos. One
          // step right moves from the high digit to the low digit, or onto the next byte's space,
          // which caretUpdate then skips.
          textArea.setCaretPosition(pos + 1);
        }
      }
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }

  @Override
  public void bytesUpdate(int index) {
    // The index is ignored; the whole area is redrawn from the model.
    textArea.displayValue();
  }

}
