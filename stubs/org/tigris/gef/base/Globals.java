// Stands in for the GEF library's Globals (org.tigris.gef, served by no registry): the current editor,
// the last directory used by file dialogs and the status line.
package org.tigris.gef.base;

public class Globals {
	private static Editor _curEditor;
	private static String _lastDirectory = "";
	private static String _status = "";

	public static Editor curEditor() {
		return _curEditor;
	}

	public static void curEditor(Editor ed) {
		_curEditor = ed;
	}

	public static void setLastDirectory(String dir) {
		_lastDirectory = dir;
	}

	public static String getLastDirectory() {
		return _lastDirectory;
	}

	/** Sets the status line that the current editor's view shows. */
	public static void showStatus(String text) {
		_status = text;
		if (_curEditor != null) {
			_curEditor.damageAll();
		}
	}

	public static String getStatus() {
		return _status;
	}
}
