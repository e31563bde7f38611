// Stand-in for Bukkit's CommandSender: who receives messages and is asked for permissions.
package org.bukkit.command;

import org.bukkit.permissions.Permission;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(Permission permission);

	boolean isOp();
}
