// Stands in for the GEF library's ResourceLoader (org.tigris.gef, served by no registry): finds an
// image by name on the classpath, in the registered locations with the registered extensions.
package org.tigris.gef.util;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class ResourceLoader {
	private static Vector<String> _extensions = new Vector<String>();
	private static Vector<String> _locations = new Vector<String>();
	private static Map<String, ImageIcon> _cache = new HashMap<String, ImageIcon>();

	public static void addResourceExtension(String ext) {
		if (!_extensions.contains(ext)) {
			_extensions.add(ext);
		}
	}

	public static void addResourceLocation(String location) {
		if (!_locations.contains(location)) {
			_locations.add(location);
		}
	}

	/** The icon of that name, or null when no location holds it (yet). */
	public static ImageIcon lookupIconResource(String name) {
		ImageIcon icon = _cache.get(name);
		if (icon != null) {
			return icon;
		}
		for (String loc : _locations) {
			for (String ext : _extensions) {
				URL url = ResourceLoader.class.getResource(loc + "/" + name + "." + ext);
				if (url != null && icon == null) {
					icon = new ImageIcon(url);
				}
			}
		}
		if (icon != null) {
			_cache.put(name, icon);
		}
		return icon;
	}
}
