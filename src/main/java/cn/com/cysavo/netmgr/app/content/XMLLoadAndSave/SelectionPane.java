/*
 * Shows a modal dialog that lets the user tick which entries of a caller-supplied map of
 * NameShowed values to keep, and writes each choice back into that same map. Each row is a label
 * plus checkbox; a row's listener updates its NameShowed, puts it back under its key, and
 * recomputes a three-state icon on the select-all box. Ticking or clearing select-all sets every
 * row box, and each box that changes fires its own row listener, so the map and the icon stay in
 * step. OK leaves the edited map; Cancel or the window close button empties it. The constructor
 * blocks until the dialog is disposed.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.pushingpixels.substance.api.skin.SubstanceAutumnLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceBusinessBlackSteelLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceBusinessBlueSteelLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceBusinessLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceCremeCoffeeLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceCremeLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceDustCoffeeLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceDustLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceGeminiLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceMistAquaLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceMistSilverLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceModerateLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceNebulaBrickWallLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceNebulaLookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceOfficeBlack2007LookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceOfficeBlue2007LookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceOfficeSilver2007LookAndFeel;
import org.pushingpixels.substance.api.skin.SubstanceSaharaLookAndFeel;

public class SelectionPane extends JDialog implements WindowListener, ItemListener
{
	private static final long serialVersionUID = 3503675740004994808L;
	private JFrame owner;
	private static PropertySet languageSet = PropertySet.getInstance();
	/**
	 * The caller's own map, edited in place: rows put their NameShowed back into it, and
	 * cancelling clears it.
	 */
	private HashMap<String, NameShowed> option;
	/**
	 * Every row checkbox in creation order; select-all and the three-state count both walk this
	 * list.
	 */
	private Vector<JCheckBox> checkBoxs = new Vector<JCheckBox>();
	private JCheckBox jcbSelectedAll;
	private ImageIcon selectedAllIcon = null;
	private ImageIcon noSelectedAllIcon = null;
	private ImageIcon moreSelectedIcon = null;
	/**
	 * Codes returned by checkBoxsSelectCount and matched in the row listener to pick the
	 * select-all icon.
	 */
	private int SELECTEDALL = 0;
	private int MORESELECTED = 1;
	private int NOSELECTED = 2;

	public SelectionPane(JFrame owner, HashMap<String, NameShowed> option)
	{
		// Initialisation order matters: icons must exist before the panes are built, because the
		// select-all box is created with selectedAllIcon. That box must exist before initListener
		// attaches to it. showUI comes last and does not return until the dialog is disposed,
		// because the dialog is modal.
		super(owner, languageSet.getLanProperty("Option"), true);
		this.option = option;
		this.owner = owner;
		initImage();
		initContainerPane();
		initListener();
		showUI();
	}

	private void initImage()
	{
		// Picks a file name for each of the three select-all icons to match the current look and
		// feel. The branches are tested in order, so the first match wins. Windows Classic is
		// matched by its class name string rather than by instanceof. Any other look and feel
		// falls through to the generic images.
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		String selectAllName = "";
		String noSelectedName = "";
		String moreSelectedName = "";
		if (lookAndFeel instanceof MetalLookAndFeel)
		{
			selectAllName = "MetalSelectedAll.png";
			noSelectedName = "MetalNoSelected.png";
			moreSelectedName = "MetalMoreSelected.png";
		}
		else if ("com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel".equals(lookAndFeel.getClass().getName()))
		{
			selectAllName = "WindowsClassicSelected.png";
			noSelectedName = "WindowsClassicNoSelected.png";
			moreSelectedName = "WindowsClassicMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceAutumnLookAndFeel)
		{
			selectAllName = "AutumnSelectedAll.png";
			noSelectedName = "AutumnNoSelected.png";
			moreSelectedName = "AutumnMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceOfficeBlue2007LookAndFeel)
		{
			selectAllName = "AutumnSelectedAll.png";
			noSelectedName = "OfficeBlue2007NoSelected.png";
			moreSelectedName = "AutumnMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceBusinessLookAndFeel)
		{
			selectAllName = "BusinessSelectedAll.png";
			noSelectedName = "BusinessNoSelected.png";
			moreSelectedName = "BusinessMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceBusinessBlackSteelLookAndFeel
				|| lookAndFeel instanceof SubstanceBusinessBlueSteelLookAndFeel)
		{
			selectAllName = "SteelSelectedAll.png";
			noSelectedName = "SteelNoSelected.png";
			moreSelectedName = "SteelMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceModerateLookAndFeel)
		{
			selectAllName = "ModerateSelectedAll.png";
			noSelectedName = "SteelNoSelected.png";
			moreSelectedName = "SteelMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceCremeLookAndFeel)
		{
			selectAllName = "CremeSelectedAll.png";
			noSelectedName = "CremeNoSelected.png";
			moreSelectedName = "CremeMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceCremeCoffeeLookAndFeel)
		{
			selectAllName = "CremeCoffeeSelectedAll.png";
			noSelectedName = "CremeCoffeeNoSelected.png";
			moreSelectedName = "CremeCoffeeMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceDustCoffeeLookAndFeel)
		{
			selectAllName = "CremeCoffeeSelectedAll.png";
			noSelectedName = "DustCoffeeOnSelected.png";
			moreSelectedName = "CremeCoffeeMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceDustLookAndFeel)
		{
			selectAllName = "DustSelectedAll.png";
			noSelectedName = "DustNoSelected.png";
			moreSelectedName = "DustMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceGeminiLookAndFeel)
		{
			selectAllName = "GeminiSelectedAll.png";
			noSelectedName = "GeminiNoSelected.png";
			moreSelectedName = "GeminiMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceMistAquaLookAndFeel)
		{
			selectAllName = "MistAquaSelectedAll.png";
			noSelectedName = "MistAquaNoSelected.png";
			moreSelectedName = "MistAquaMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceNebulaLookAndFeel
				|| lookAndFeel instanceof SubstanceNebulaBrickWallLookAndFeel)
		{
			selectAllName = "MistSilverSelectedAll.png";
			noSelectedName = "MistSilverNoSelected.png";
			moreSelectedName = "MistSilverMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceMistSilverLookAndFeel)
		{
			selectAllName = "MistSilver1SelectedAll.png";
			noSelectedName = "MistSilver1NoSelected.png";
			moreSelectedName = "MistSilverMoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceOfficeBlack2007LookAndFeel)
		{
			selectAllName = "OfficeBlack2007SelectedAll.png";
			noSelectedName = "OfficeBlack2007NoSelected.png";
			moreSelectedName = "OfficeBlack2007MoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceOfficeSilver2007LookAndFeel)
		{
			selectAllName = "OfficeBlack2007SelectedAll.png";
			noSelectedName = "OfficeSilver2007NoSelected.png";
			moreSelectedName = "OfficeBlack2007MoreSelected.png";
		}
		else if (lookAndFeel instanceof SubstanceSaharaLookAndFeel)
		{
			selectAllName = "SaharaSelectedAll.png";
			noSelectedName = "SaharaNoSelected.png";
			moreSelectedName = "SaharaMoreSelected.png";
		}
		else
		{
			selectAllName = "selectAll.png";
			noSelectedName = "noSelectAll.png";
			moreSelectedName = "moreSelected.png";
		}
		// Loads the three icons by the file names chosen above.
		selectedAllIcon = ContentImagesResources.getImageIcon(selectAllName);
		noSelectedAllIcon = ContentImagesResources.getImageIcon(noSelectedName);
		moreSelectedIcon = ContentImagesResources.getImageIcon(moreSelectedName);
	}

	private void initListener()
	{
		jcbSelectedAll.addItemListener(this);
	}

	private void initContainerPane()
	{
		Container c = getContentPane();
		c.setLayout(new BoxLayout(c, BoxLayout.PAGE_AXIS));
		c.add(createCenterPane());
		c.add(createButtonPane());
	}

	/**
	 * With no owner, the dialog keeps its default icon and position. This is called after pack, so
	 * centring uses the dialog's final size.
	 */
	private void initIconAndLocation(JFrame owner)
	{
		if (owner == null)
			return;
		setIconImage(owner.getIconImage());
		setLocationRelativeTo(owner); // 对话框显示在父窗口中央
	}

	private JPanel createCenterPane()
	{
		JPanel cp = new JPanel();
		cp.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
		// Zero rows and one column: a single column of any length, with every row at equal height.
		cp.setLayout(new GridLayout(0, 1));
		// A null or empty map shows only a message and creates no rows, so checkBoxs stays empty.
		if (option == null || option.size() == 0)
		{
			JLabel label = new JLabel(languageSet.getLanProperty("There is no contents"));
			cp.add(label);
		}
		else
		{
			JLabel label = new JLabel(languageSet.getLanProperty("File Content"));
			cp.add(label);
			JSeparator sp = new JSeparator();
			cp.add(sp);
			// Rows appear in the HashMap's iteration order, not in the order the caller inserted
			// them.
			Set<?> keys = option.keySet();
			Object[] ks = keys.toArray();
			for (int i = 0; i < ks.length; i++)
			{
				String key = String.valueOf(ks[i]);
				// The row starts from the caller's stored value, or a fresh one when none is stored.
				NameShowed name = option.get(key);
				if (name == null)
					name = new NameShowed();
				try
				{
					// The map key doubles as the language lookup key. The translated text replaces
					// any stored name. If the lookup throws NullPointerException, the stored name
					// is kept.
					String text = languageSet.getLanProperty(key);
					name.setName(text);
				}
				catch (NullPointerException e)
				{
					// ignore
				}
				MyCheckBox jcb = new MyCheckBox(key, name);
				cp.add(jcb);
			}
		}
		// A blank label used as a spacer row above the select-all separator.
		JLabel label = new JLabel("        ");
		cp.add(label);
		JSeparator sp = new JSeparator(JSeparator.HORIZONTAL);
		cp.add(sp);
		// Select-all starts checked, with the all-selected icon, whatever the rows' states. No
		// listener is attached yet, so this setSelected fires nothing.
		jcbSelectedAll = new JCheckBox(languageSet.getLanProperty("Select All"), selectedAllIcon);
		jcbSelectedAll.setSelected(true);
		cp.add(jcbSelectedAll);
		return cp;
	}

	private JPanel createButtonPane()
	{
		JPanel bP = new JPanel();
		bP.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		bP.setLayout(new FlowLayout(FlowLayout.CENTER));
		// Both buttons share a fixed preferred size of 75 by 25.
		Dimension d = new Dimension(75, 25);
		JButton okButton = new JButton(languageSet.getLanProperty("OK"));
		okButton.setPreferredSize(d);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(@SuppressWarnings("unused") ActionEvent e)
			{
				// OK only disposes, so the map keeps whatever the row listeners wrote into it.
				SelectionPane.this.dispose();
			}
		});
		bP.add(okButton);
		JButton cancelButton = new JButton(languageSet.getLanProperty("Cancel"));
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(@SuppressWarnings("unused") ActionEvent e)
			{
				// Cancel empties the caller's map, so the caller finds no entries to act on.
				if (option != null)
					option.clear();
				SelectionPane.this.dispose();
			}
		});
		cancelButton.setPreferredSize(d);
		bP.add(cancelButton);
		return bP;
	}

	public void showUI()
	{
		// The title-bar close button does nothing by itself; windowClosing handles it like Cancel.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(this);
		setResizable(false);
		setModal(true);
		// Sizes the dialog before it is positioned, so it can be centred using its real size.
		pack();
		initIconAndLocation(owner);
		// The dialog is modal, so this call blocks here, and therefore inside the constructor,
		// until dispose is called.
		setVisible(true);
	}

	/**
	 * One row panel: a label and a checkbox bound to one map key and its NameShowed.
	 */
	class MyCheckBox extends JPanel implements ItemListener
	{
		private static final long serialVersionUID = 1L;
		private String key;
		private NameShowed name;
		private JLabel label;
		private JCheckBox checkBox;

		MyCheckBox(String key, NameShowed name)
		{
			setLayout(new FlowLayout(FlowLayout.LEADING));
			this.key = key;
			this.name = name;
			String s = key;
			// The label falls back to the raw key when the NameShowed has no name.
			if (name.getName() != null)
				s = name.getName();
			label = new JLabel(s);
			label.setPreferredSize(new Dimension(200, 13));
			add(label);
			checkBox = new JCheckBox();
			checkBox.addItemListener(this);
			checkBox.setPreferredSize(new Dimension(20, 13));
			// The box starts unchecked, so setting it to true fires itemStateChanged immediately.
			// That puts the entry into the map while jcbSelectedAll is still null. A false value
			// fires nothing, so that row is written only when toggled.
			checkBox.setSelected(name.isShow());
			add(checkBox);
			// Registers the box in the dialog-wide list used by select-all and the count.
			checkBoxs.add(checkBox);
		}

		@Override
		public void itemStateChanged(@SuppressWarnings("unused") ItemEvent e)
		{
			// The entry is put back even if it was already stored. This adds a NameShowed that was
			// created fresh for a key with a null value.
			name.setShow(checkBox.isSelected());
			option.put(key, name);
			// Guards the construction-time event described above, which fires before the
			// select-all box exists.
			if (jcbSelectedAll != null)
			{
				// Sets both the normal and the selected icon, so the image shown reflects the rows
				// and not select-all's own checked state.
				int value = checkBoxsSelectCount();
				if (value == MORESELECTED)
				{
					jcbSelectedAll.setIcon(moreSelectedIcon);
					jcbSelectedAll.setSelectedIcon(moreSelectedIcon);
				}
				else if (value == SELECTEDALL)
				{
					jcbSelectedAll.setIcon(selectedAllIcon);
					jcbSelectedAll.setSelectedIcon(selectedAllIcon);
				}
				else if (value == NOSELECTED)
				{
					jcbSelectedAll.setIcon(noSelectedAllIcon);
					jcbSelectedAll.setSelectedIcon(noSelectedAllIcon);
				}
			}
		}
	}

	@Override
	public void windowActivated(@SuppressWarnings("unused") WindowEvent e)
	{
	}

	@Override
	public void windowClosed(@SuppressWarnings("unused") WindowEvent e)
	{
	}

	@Override
	public void windowClosing(@SuppressWarnings("unused") WindowEvent e)
	{
		// Closing the window behaves like Cancel: it empties the caller's map, then disposes.
		if (option != null)
			option.clear();
		dispose();
	}

	@Override
	public void windowDeactivated(@SuppressWarnings("unused") WindowEvent e)
	{
	}

	@Override
	public void windowDeiconified(@SuppressWarnings("unused") WindowEvent e)
	{
	}

	@Override
	public void windowIconified(@SuppressWarnings("unused") WindowEvent e)
	{
	}

	@Override
	public void windowOpened(@SuppressWarnings("unused") WindowEvent e)
	{
	}

	/**
	 * Each box whose state actually changes fires its row listener, which updates the map and the
	 * select-all icon. Boxes already in the requested state fire nothing.
	 */
	private void setChecBoxsValues(boolean flag)
	{
		for (JCheckBox jcb : checkBoxs)
			jcb.setSelected(flag);
	}

	/**
	 * Counts the ticked row boxes. For example, with 3 rows: 0 ticked gives NOSELECTED, 3 gives
	 * SELECTEDALL, and 1 or 2 give MORESELECTED. With no rows, the count 0 is tested first, so the
	 * result is NOSELECTED.
	 */
	private int checkBoxsSelectCount()
	{
		int i = 0;
		for (JCheckBox jcb : checkBoxs)
		{
			if (jcb.isSelected())
				i++;
		}
		if (i == 0)
			return NOSELECTED;
		if (i == checkBoxs.size())
			return SELECTEDALL;
		return MORESELECTED;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		Object o = e.getSource();
		// Reacts only to the select-all box; the row boxes have their own listener.
		if (o instanceof JCheckBox && o == jcbSelectedAll)
		{
			// The icon is set first. The row listeners fired by setChecBoxsValues then compute
			// all-selected or none-selected and set the same icon again. With no rows, no events
			// fire and this icon stays.
			if (jcbSelectedAll.isSelected())
			{
				jcbSelectedAll.setIcon(selectedAllIcon);
				jcbSelectedAll.setSelectedIcon(selectedAllIcon);
				setChecBoxsValues(true);
			}
			else
			{
				jcbSelectedAll.setIcon(noSelectedAllIcon);
				jcbSelectedAll.setSelectedIcon(noSelectedAllIcon);
				setChecBoxsValues(false);
			}
		}
	}
}
