// Stands in for the GEF library's Cmd (org.tigris.gef, served by no registry): a named command with
// arguments, usable as a Swing Action (a toolbar button runs doIt). Its label is the name localised
// through Localizer; its icon is the image of that name found by ResourceLoader, if any.
package org.tigris.gef.base;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import org.tigris.gef.util.Localizer;
import org.tigris.gef.util.ResourceLoader;

public abstract class Cmd extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private Hashtable<String, Object> _args = new Hashtable<String, Object>();

	public Cmd(String name) {
		super(Localizer.localize("GefBase", name));
		Icon icon = ResourceLoader.lookupIconResource(name);
		if (icon != null) {
			putValue(SMALL_ICON, icon);
			putValue(SHORT_DESCRIPTION, getValue(NAME));
		}
	}

	public void setArg(String key, Object value) {
		_args.put(key, value);
	}

	public Object getArg(String key) {
		return _args.get(key);
	}

	public boolean containsArg(String key) {
		return _args.containsKey(key);
	}

	public void actionPerformed(ActionEvent e) {
		doIt();
	}

	public abstract void doIt();

	public abstract void undoIt();
}
