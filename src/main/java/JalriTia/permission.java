/*
 * Holds the four permission nodes that the command and listeners check; a new instance is created
 * for each check.
 */
package JalriTia;

import org.bukkit.permissions.Permission;

public class permission {
	
	public Permission info = new Permission("db.info");
	public Permission create = new Permission("db.create");
	public Permission remove = new Permission("db.remove");
	public Permission blocked = new Permission("db.blocked");
}
