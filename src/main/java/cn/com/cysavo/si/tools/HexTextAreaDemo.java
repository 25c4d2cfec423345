/*
 * Runnable that opens a frame with a scrollable HexTextArea preloaded with 42 sample bytes, plus a
 * button row. Delete clears the area's document when it is a HexDocument. Closing the frame ends
 * the program.
 */
package cn.com.cysavo.si.tools;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * 功能：Demo演示
 */

final class HexTextAreaDemo implements Runnable {

	@Override
	public void run() {
		JFrame f = new JFrame("HexTextArea");
		Container c = f.getContentPane();
		
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		
		JPanel bp = new JPanel();
		final HexTextArea area = new HexTextArea();
		byte[] data = {0x00,0x01,0x02,0x03,(byte) 0xA4,0x05,0x06,0x07,0x08,0x09,0x0A,
				0x0B,0x0C,0x0D,0x0E,0x0F,0x10,0x11,0x12,0x13,0x14,0x15,0x16,
				0x17,0x18,0x19,0x1A,0x1B,0x1C,0x1D,0x1E,0x1F,0x20,0x21,0x22,
				0x23,0x24,0x25,0x26,0x27,0x08,0x09};
		area.setData(data);
		
		JButton insert = new JButton("Insert");
		bp.add(insert);
		JButton delete = new JButton("Delete");
		delete.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
	
				Document doc = area.getDocument();
				// getDocument is typed as Document, so this check guards the cast; any other
				// document type is left untouched.
				if(doc instanceof HexDocument){
					try {
						((HexDocument)doc).clear();
					} catch (BadLocationException e1) {
						// A failed clear is only printed, and the area keeps whatever content
						// remains.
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
		
		// EXIT_ON_CLOSE stops the whole JVM when this frame closes.
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.setVisible(true);
	}
}
