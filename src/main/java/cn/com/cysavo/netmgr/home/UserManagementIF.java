/*
 * Contract for a user store: create and delete users, look them up singly or all at once, test
 * existence by uid, list roles, and accept new or changed User objects.
 */
package cn.com.cysavo.netmgr.home;

import java.util.LinkedList;

public interface UserManagementIF
{

	public void createUser(String uid, String password, String roles, String realname, String mailAdd,
			String mailAdd2, String telephone, String telephone2);

	public void deleteUser(String username);

	public LinkedList<Role> getRoles();

	public User getUser(String uid);

	public User[] getAllUsers();

	public void addUINewUser(User newuser);

	public boolean hasUser(String uid);

	public void addUIChangedUser(User newuser);
}
