// Stands in for the GEF library's Localizer (org.tigris.gef, served by no registry): named resource
// bundles for the current locale; a key no bundle holds stands for itself.
package org.tigris.gef.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class Localizer {
	private static Map<String, String> _bundleNames = new HashMap<String, String>();
	private static Vector<Locale> _locales = new Vector<Locale>();
	private static Locale _current = Locale.getDefault();

	public static void addResource(String binding, String bundleName) {
		_bundleNames.put(binding, bundleName);
	}

	public static void addLocale(Locale locale) {
		if (!_locales.contains(locale)) {
			_locales.add(locale);
		}
	}

	public static void switchCurrentLocale(Locale locale) {
		_current = locale;
	}

	public static String localize(String binding, String key) {
		String name = _bundleNames.get(binding);
		if (name != null) {
			try {
				return ResourceBundle.getBundle(name, _current).getString(key);
			} catch (MissingResourceException e) {
				// no bundle or no key: the key stands for itself
			}
		}
		return key;
	}
}
