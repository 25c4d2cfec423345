// Stands in for the GEF library's FigText (org.tigris.gef, served by no registry): a text figure of
// one or more lines ("\n"), left, right or centre justified; its height follows the text.
package org.tigris.gef.presentation;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class FigText extends Fig {
	private static final long serialVersionUID = 1L;

	public static final int JUSTIFY_LEFT = 0;
	public static final int JUSTIFY_RIGHT = 1;
	public static final int JUSTIFY_CENTER = 2;

	private String _text = "";
	private int _fontSize = 12;
	private int _justification = JUSTIFY_LEFT;
	private boolean _editable = true;
	private Color _textColor = Color.BLACK;

	public FigText(int x, int y, int w, int h) {
		super(x, y, w, h);
		_filled = false;
		fitHeight();
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		_text = text == null ? "" : text;
		fitHeight();
	}

	public void setFontSize(int size) {
		_fontSize = size;
		fitHeight();
	}

	public void setJustification(int j) {
		_justification = j;
	}

	public void setEditable(boolean e) {
		_editable = e;
	}

	public boolean isEditable() {
		return _editable;
	}

	/** Moves the box so that its centre lies on the given point. */
	public void setCenter(Point p) {
		_x = p.x - _w / 2;
		_y = p.y - _h / 2;
	}

	private int lineHeight() {
		return _fontSize + 3;
	}

	private void fitHeight() {
		int lines = _text.length() == 0 ? 1 : _text.split("\n", -1).length;
		_h = Math.max(_h, lines * lineHeight() + 2);
	}

	@Override
	public void paint(Graphics g) {
		if (_filled && _fillColor != null) {
			g.setColor(_fillColor);
			g.fillRect(_x, _y, _w, _h);
		}
		if (prepareLine(g)) {
			g.drawRect(_x, _y, _w, _h);
			resetStroke(g);
		}
		g.setColor(_textColor);
		g.setFont(new Font(Font.DIALOG, Font.PLAIN, _fontSize));
		FontMetrics fm = g.getFontMetrics();
		String[] lines = _text.split("\n", -1);
		int y = _y + 1 + fm.getAscent();
		for (String line : lines) {
			int tw = fm.stringWidth(line);
			int x = _x + 1;
			if (_justification == JUSTIFY_CENTER) {
				x = _x + (_w - tw) / 2;
			} else if (_justification == JUSTIFY_RIGHT) {
				x = _x + _w - tw - 1;
			}
			g.drawString(line, x, y);
			y += lineHeight();
		}
	}
}
