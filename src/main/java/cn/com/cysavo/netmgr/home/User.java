/*
 * Plain holder for one account's login, roles, contact and message-level fields. setAttribute maps
 * attribute names read from the users file onto the setters.
 */
package cn.com.cysavo.netmgr.home;

public class User
{
	/**
	 * These are instance constants, not static, so they are reached through a User object.
	 */
	public final byte ROLE_ADMIN = 0;

	public final byte ROLE_OPERATOR = 1;

	public String UID;

	public String roles;

	public String realName;

	public String PWD;

	public String mailAdd; // Mail Address.

	public String mailAdd2;

	public String telephone; // Telephone Number of this user.

	public String telephone2; // Second telephone number of this user.

	/**
	 * The message level defaults to INFO unless the three-argument constructor sets it.
	 */
	public String level = "INFO"; // Receiving what level messages.

	public User()
	{
	}

	/**
	 * UID stays null here, so toString returns null for a user built this way.
	 */
	public User(String name, String mail, String level)
	{
		this.realName = name;
		this.mailAdd = mail;
		this.level = level;
	}

	public String getMailAdd()
	{
		return mailAdd;
	}

	public void setMailAdd(String mailAdd)
	{
		this.mailAdd = mailAdd;
	}

	public String getMailAdd2()
	{
		return mailAdd2;
	}

	public void setMailAdd2(String mailAdd2)
	{
		this.mailAdd2 = mailAdd2;
	}

	public String getPWD()
	{
		return PWD;
	}

	public void setPWD(String pwd)
	{
		PWD = pwd;
	}

	public String getRealName()
	{
		return realName;
	}

	public void setRealName(String realName)
	{
		this.realName = realName;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public String getRoles()
	{
		return roles;
	}

	public void setRoles(String roles)
	{
		this.roles = roles;
	}

	public String getTelephone()
	{
		return telephone;
	}

	public void setTelephone(String telephone)
	{
		this.telephone = telephone;
	}

	public String getTelephone2()
	{
		return telephone2;
	}

	public void setTelephone2(String telephone2)
	{
		this.telephone2 = telephone2;
	}

	public String getUID()
	{
		return UID;
	}

	public void setUID(String uid)
	{
		UID = uid;
	}

	/**
	 * Returns the username, so a User shows as its UID wherever it is rendered as text.
	 */
	public String toString()
	{
		return UID;
	}

	void setAttribute(String attr, String value)
	{
		// value must not be null. The literal text null, which FileConnector writes for unset
		// fields, leaves the field untouched.
		if (value.equals("null"))
			return;

		// Names match exactly, except realname, which ignores case; unknown attributes are
		// ignored.
		if (attr.equals("username"))
			setUID(value);
		else if ("password".equals(attr))
			setPWD(value);
		else if ("roles".equals(attr))
			setRoles(value);
		else if ("mail".equals(attr))
			setMailAdd(value);
		else if ("mail2".equals(attr))
			setMailAdd2(value);
		else if ("phone".equals(attr))
			setTelephone(value);
		else if ("phone2".equals(attr))
			setTelephone2(value);
		else if ("realname".equalsIgnoreCase(attr))
			setRealName(value);
	}

}
