package com.sunking.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Stands in for the com.sunking.swing date picker (a third-party Swing component no Maven
 * repository serves): a combo box whose drop-down is a month calendar. The selected item is a
 * java.util.Date whose text is "yyyy-MM-dd"; item 0 is today, so setSelectedIndex(0) goes back to
 * today, and a day picked in the calendar becomes item 1 and the selection.
 */
public class JDatePicker extends JComboBox<Object> {
	private static final long serialVersionUID = 1L;

	public JDatePicker() {
		super(new DefaultComboBoxModel<Object>(new Object[] { new Day(new Date()) }));
		setSelectedIndex(0);
	}

	public void updateUI() {
		setUI(new CalendarComboUI());
	}

	/** Makes date the selection (today's date selects item 0). */
	void pick(Date date) {
		Day day = new Day(date);
		DefaultComboBoxModel<Object> model = (DefaultComboBoxModel<Object>) getModel();
		if (day.toString().equals(model.getElementAt(0).toString())) {
			setSelectedIndex(0);
			return;
		}
		if (model.getSize() > 1)
			model.removeElementAt(1);
		model.addElement(day);
		setSelectedIndex(1);
	}

	/** A date at midnight that shows itself as yyyy-MM-dd. */
	static class Day extends Date {
		private static final long serialVersionUID = 1L;

		Day(Date d) {
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			setTime(c.getTimeInMillis());
		}

		public String toString() {
			return new SimpleDateFormat("yyyy-MM-dd").format(this);
		}
	}

	/** The combo box look of the platform with the calendar in place of the list. */
	static class CalendarComboUI extends BasicComboBoxUI {
		protected ComboPopup createPopup() {
			return new CalendarPopup(comboBox);
		}
	}

	/** The drop-down: one month of day buttons with previous/next month buttons. */
	static class CalendarPopup implements ComboPopup {
		private final JComboBox<?> combo;
		private final JPopupMenu menu = new JPopupMenu();
		private final JList<Object> list;
		private final JLabel title = new JLabel("", SwingConstants.CENTER);
		private final JPanel days = new JPanel(new GridLayout(0, 7));
		private final Calendar month = Calendar.getInstance();
		private long hiddenAt;
		private final MouseListener toggle = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// a press on the box that has just closed the calendar must not open it again
				if (!combo.isEnabled() || System.currentTimeMillis() - hiddenAt < 250)
					return;
				if (isVisible())
					hide();
				else
					show();
			}
		};

		@SuppressWarnings("unchecked")
		CalendarPopup(JComboBox<?> combo) {
			this.combo = combo;
			this.list = new JList<Object>((javax.swing.ListModel<Object>) combo.getModel());
			JPanel head = new JPanel(new BorderLayout());
			head.add(arrow("<", -1), BorderLayout.WEST);
			head.add(title, BorderLayout.CENTER);
			head.add(arrow(">", 1), BorderLayout.EAST);
			JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			panel.add(head, BorderLayout.NORTH);
			panel.add(days, BorderLayout.CENTER);
			menu.add(panel);
			menu.addPopupMenuListener(new PopupMenuListener() {
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					hiddenAt = System.currentTimeMillis();
				}

				public void popupMenuCanceled(PopupMenuEvent e) {
				}
			});
		}

		private JButton arrow(String text, final int step) {
			JButton b = new JButton(text);
			b.setMargin(new Insets(0, 4, 0, 4));
			b.setFocusable(false);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					month.add(Calendar.MONTH, step);
					fill();
				}
			});
			return b;
		}

		/** Lays out the days of the shown month under the weekday names. */
		private void fill() {
			days.removeAll();
			String[] names = new DateFormatSymbols().getShortWeekdays();
			for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
				JLabel l = new JLabel(names[d], SwingConstants.CENTER);
				l.setForeground(d == Calendar.SUNDAY || d == Calendar.SATURDAY ? Color.red : l.getForeground());
				days.add(l);
			}
			title.setText(new SimpleDateFormat("yyyy-MM").format(month.getTime()));
			Calendar c = (Calendar) month.clone();
			c.set(Calendar.DAY_OF_MONTH, 1);
			for (int i = Calendar.SUNDAY; i < c.get(Calendar.DAY_OF_WEEK); i++)
				days.add(new JLabel());
			String selected = String.valueOf(combo.getSelectedItem());
			int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int d = 1; d <= last; d++) {
				c.set(Calendar.DAY_OF_MONTH, d);
				final Date date = c.getTime();
				JButton b = new JButton(String.valueOf(d));
				b.setMargin(new Insets(1, 1, 1, 1));
				b.setFocusable(false);
				if (new Day(date).toString().equals(selected))
					b.setForeground(Color.blue);
				b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						((JDatePicker) combo).pick(date);
						hide();
					}
				});
				days.add(b);
			}
			menu.pack();
			days.revalidate();
			days.repaint();
		}

		public void show() {
			Object sel = combo.getSelectedItem();
			month.setTime(sel instanceof Date ? (Date) sel : new Date());
			fill();
			menu.show(combo, 0, combo.getHeight());
		}

		public void hide() {
			menu.setVisible(false);
		}

		public boolean isVisible() {
			return menu.isVisible();
		}

		public JList getList() {
			return list;
		}

		public MouseListener getMouseListener() {
			return toggle;
		}

		public MouseMotionListener getMouseMotionListener() {
			return null;
		}

		public KeyListener getKeyListener() {
			return null;
		}

		public void uninstallingUI() {
			hide();
		}
	}
}
