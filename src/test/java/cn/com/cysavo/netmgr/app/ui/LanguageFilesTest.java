package cn.com.cysavo.netmgr.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The language files conf/Lan.en and conf/Lan.cn (read from the working directory) hold every key
 * the sources pass literally to getLanProperty, and load through the program's own PropertySet.
 * The sources (the built ones under src/main/java, the other copies in the numbered parts) are found
 * under the system property project.root (default "..").
 */
public class LanguageFilesTest {

	/**
	 * Only a single string literal argument matches. getLanProperty("OK") yields OK; a key built
	 * at run time or passed through a variable is not found.
	 */
	private static final Pattern LITERAL_KEY = Pattern.compile("getLanProperty\\(\\s*\"([^\"]+)\"\\s*\\)");

	private static Set<String> literalKeys() throws Exception {
		File root = new File(System.getProperty("project.root", ".."));
		Set<String> keys = new TreeSet<String>();
		File[] parts = root.listFiles();
		assertTrue("no sources under " + root.getAbsolutePath(), parts != null);
		for (File part : parts) {
			File src = new File(part, "src/main/java");
			// Only directories whose names start with three digits and an underscore, such as
			// 001_x, are scanned besides the root's own sources.
			if (part.getName().matches("\\d{3}_.*") && src.isDirectory())
				scan(src, keys);
		}
		scan(new File(root, "src/main/java"), keys);
		// A wrong project.root would find few or no keys and pass trivially. More than 500 keys
		// shows the scan reached the sources.
		assertTrue("no getLanProperty keys found under " + root.getAbsolutePath(), keys.size() > 500);
		// These keys are checked whether or not the scan found them.
		keys.add("Login");
		keys.add("Unlock");
		keys.add("Logout");
		return keys;
	}

	private static void scan(File dir, Set<String> keys) throws Exception {
		for (File f : dir.listFiles()) {
			if (f.isDirectory())
				scan(f, keys);
			else if (f.getName().endsWith(".java")) {
				Matcher m = LITERAL_KEY.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
				while (m.find())
					keys.add(m.group(1));
			}
		}
	}

	private static List<String> missing(cn.com.cysavo.netmgr.app.content.tools.PropertySet set, Set<String> keys) {
		List<String> missing = new ArrayList<String>();
		for (String key : keys) {
			try {
				String text = set.getLanProperty(key);
				// U+FFFD marks text that failed to decode from the file's encoding. Such a key
				// counts as missing, just like an absent or blank one.
				if (text == null || text.trim().isEmpty() || text.indexOf('\uFFFD') >= 0)
					missing.add(key);
			} catch (NullPointerException e) {
				// the Chinese lookup throws for a key the file lacks
				missing.add(key);
			}
		}
		return missing;
	}

	@Test
	public void everyLiteralKeyLoadsInBothLanguages() throws Exception {
		Set<String> keys = literalKeys();
		cn.com.cysavo.netmgr.app.content.tools.PropertySet set = new cn.com.cysavo.netmgr.app.content.tools.PropertySet();

		// The same set is reloaded for each language, so each check sees only that file.
		set.setLanProperty("en");
		set.loadLanProperty();
		assertEquals("keys missing from conf/Lan.en", new ArrayList<String>(), missing(set, keys));
		assertEquals("Are you sure?", set.getLanProperty("Are you sure?"));

		set.setLanProperty("cn");
		set.loadLanProperty();
		assertEquals("keys missing from conf/Lan.cn", new ArrayList<String>(), missing(set, keys));
		// GB2312 bytes come back as the Chinese text
		assertEquals("\u786e\u5b9a", set.getLanProperty("OK"));

		// the start-up settings choose English, which the main PropertySet then serves
		PropertySet main = new PropertySet();
		assertEquals("en", main.getType());
		assertEquals("Are you sure?", main.getLanProperty("Are you sure?"));
	}
}
