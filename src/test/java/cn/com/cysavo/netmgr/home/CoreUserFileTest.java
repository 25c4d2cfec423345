/*
 * Checks that a user added to a UserModel bound to a FileConnector reaches that file with its
 * fields and roles, by reading the file into a second model, and that UserTableModel keeps every
 * appended row.
 */
package cn.com.cysavo.netmgr.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * A user added through UserModel is written to the users file and read back from it; the user
 * table lists every user, also past fifty.
 */
public class CoreUserFileTest {
	private final String defaultFile = FileConnector.USER_FILE_NAME;

	@After
	public void restore() {
		FileConnector.USER_FILE_NAME = defaultFile;
	}

	@Test
	public void addedUserIsSavedAndReadBack() throws Exception {
		File f = File.createTempFile("users", ".xml");
		f.deleteOnExit();
		UserModel model = new UserModel();
		// The connector is bound before the roles and the user are added, so the test relies on
		// those later additions being written to this temp file.
		new FileConnector(model, f.getPath());
		model.addRole("admin");
		model.addRole("operator");
		User u = new User();
		u.setUID("bob");
		u.setPWD(new MD5().getMD5ofStr("secret"));
		u.setRoles("operator");
		// The ampersand and quotes check that markup characters in a name survive the write and
		// the read.
		u.setRealName("Bob & \"B\"");
		u.setMailAdd("bob@localhost");
		model.addUINewUser(u);

		UserModel read = new UserModel();
		new FileConnector(read, f.getPath()).readFile(f.getPath());
		User back = read.getUser("bob");
		assertEquals("5ebe2294ecd0e0f08eab7690d2a6ee69", back.getPWD());
		assertEquals("operator", back.getRoles());
		assertEquals("Bob & \"B\"", back.getRealName());
		assertEquals("bob@localhost", back.getMailAdd());
		assertTrue(read.getRoles().contains(new Role("operator")));
		assertEquals(2, read.getRoles().size());
	}

	@Test
	public void moreThanFiftyUsersAllStayListed() {
		UserTableModel table = new UserTableModel();
		for (int i = 1; i <= 51; i++) {
			User u = new User();
			u.setUID("user" + i);
			table.appendUser(u);
		}
		assertEquals(51, table.getRowCount());
		assertEquals("user1", table.getUser(0).getUID());
		// Row 50 holds the 51st user, and its column 0 gives 51, a one-based row number.
		assertEquals(51, table.getValueAt(50, 0));
	}
}
