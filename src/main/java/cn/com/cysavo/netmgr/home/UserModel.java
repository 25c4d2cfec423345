/*
 * Keeps users and roles in memory and writes them through a FileConnector. Reading the file calls
 * addEntity once per element, and currentInputState decides whether that element's attributes
 * become roles or one user. Calls that change users from the UI write the file again after each
 * change, so setFileConnector(FileConnector) must be called before them. Deleting a user with the
 * admin role is refused when that user is the last admin, unless the caller forces it.
 */
package cn.com.cysavo.netmgr.home;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;

public class UserModel implements UserManagementIF {

	private Logger logger = Logger.getLogger(UserManagementIF.class);

	static final byte INPUT_ROLE = 1;
	static final byte INPUT_USER = 2;
    /**
     * Set to INPUT_ROLE or INPUT_USER before addEntity is called; any other value makes addEntity
     * ignore the element.
     */
    private byte currentInputState;
    FileConnector fileConnector;
    /**
     * Keyed by User.toString(); adding a user with the same key replaces the earlier entry.
     */
    Hashtable<String, User> users;
    LinkedList<Role> roles;
    
	public UserModel() {
		users = new Hashtable<String, User>();
		roles = new LinkedList<Role>();
	}
	
	public void addUser(User user)
	{
		users.put(user.toString(), user);
	}
	
	/**
	 * Copies the values into a new array in the table's enumeration order, which is not sorted.
	 */
	public synchronized User[] getAllUsers()
	{
		int n = users.size();
		User[] userList = new User[n];
		Enumeration e = users.elements();
		n=0;
		while(e.hasMoreElements()){
			userList[n++] = (User) e.nextElement();
		}
		return userList;
	}
	
	/**
	 * Only changes memory; unlike addUINewUser it does not write the file.
	 */
	public void createUser(String uid, String pwd,
			String role, String telephone, String telephone2, String mailAdd,
			String mailAdd2, String realName){
		User user = new User();
		user.setUID(uid);
		user.setPWD(pwd);
		user.setRoles(role);
		user.setTelephone(telephone);
		user.setTelephone2(telephone2);
		user.setMailAdd(mailAdd);
		user.setMailAdd2(mailAdd2);
		user.setRealName(realName);
		addUser(user);
	}

	/**
	 * Returns 1 when the user was removed and the file rewritten, 0 when the ID is unknown or
	 * removal is refused. Example: with one admin left, deleteUser("x", 0) on that admin returns
	 * 0, and deleteUser("x", 1) removes it.
	 */
	public int deleteUser(String userID,int del) {
		User user = users.get(userID);
		if (user != null) {
			if(user.getRoles().contains("admin")){//is admin user
				if(del==1){//forced to delete admin
					users.remove(userID);
					fileConnector.updateFile();		
					return 1;	
				}else{
					if(isLastAdmin()){
						return 0;
					}else{
						users.remove(userID);
						fileConnector.updateFile();	
						return 1;
					}
				}
			}else{//is none admin user, so free to delete;
				users.remove(userID);
				fileConnector.updateFile();	
				return 1;					
			}
		}	
		return 0;
	}
	
	/**
	 * Removes the user with no admin check and reports nothing when the ID is absent.
	 */
	public void deleteUser(String userID) {
		if (users.containsKey(userID)){
			users.remove(userID);
			fileConnector.updateFile();	
		}
	}

	/**
	 * Duplicates are detected through Role equality, so the same role name is stored once.
	 */
	public void addRole(String role)
	{
          Role newRole = new Role(role);
          if (roles.contains(newRole))
              return;
          roles.add(newRole);
	}

	public LinkedList<Role> getRoles() {
		return roles;
	}

	public void flush() {
	}

	public byte getCurrentInputState() {
		return currentInputState;
	}

	public void setCurrentInputState(byte currentInputState) {
		this.currentInputState = currentInputState;
	}
	
	public void setFileConnector() {
	}

	/**
	 * For roles, only attribute values matter and each one becomes a role; for users, every
	 * attribute is copied by name onto one new User.
	 */
	void addEntity(String lName, Attributes attrs) {
		if (currentInputState == INPUT_ROLE) {
			if (attrs != null) {
				for (int i=0; i<attrs.getLength(); i++) {
		            String aName = attrs.getLocalName(i); // Attr name 
		            // Falls back to the qualified name when the parser gives no local name.
		            if ("".equals(aName)) aName = attrs.getQName(i);
		            addRole(attrs.getValue(i));
		        }
				return;
			}
		} else if (currentInputState == INPUT_USER) {
			if (attrs != null) {
				User u = new User();
				for (int i=0; i<attrs.getLength(); i++) {
		            String aName = attrs.getLocalName(i); // Attr name 
		            if ("".equals(aName)) aName = attrs.getQName(i);
		            u.setAttribute(aName, attrs.getValue(i));
		        }
				addUser(u);
				return;
			}
		}
	}
	
	public void setFileConnector(FileConnector fileConnector) {
		this.fileConnector = fileConnector;	
	}

	

	public User getUser(String key) {
		return users.get(key);
	}

	public boolean hasUser(String uid) {
		return users.get(uid)==null?false:true; 
	}

	public void addUINewUser(User u) {
		addUser(u);
		fileConnector.updateFile();
		
		
	}

	/**
	 * Forced delete (1) so that editing the only admin is not refused; the file is written again
	 * after the new entry is added.
	 */
	public void addUIChangedUser(User u, User existedUser) {
		deleteUser(existedUser.UID,1);
		addUser(u);
		fileConnector.updateFile();
		
	}

	public void addUIChangedUser(User u) {
		deleteUser(u.UID,1);
		addUser(u);
		fileConnector.updateFile();
		
	}

	/**
	 * Counts users whose roles contain "admin" and returns true only for exactly one; with zero
	 * admins it returns false.
	 */
	public boolean isLastAdmin() {
		Enumeration e = users.elements();
		  int num = 0;
		  while(e.hasMoreElements()){
			  User u = (User) e.nextElement();
			  if (u.getRoles().contains("admin")) {
				  num++;
			  }
		  }
		  return num==1;
	}
}
