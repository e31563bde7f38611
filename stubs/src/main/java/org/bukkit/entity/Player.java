// Stand-in for Bukkit's Player: a named sender, op when given "op", holding the permission names it was given.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private final List<String> given;

	public Player(String name, PrintStream out, List<String> given) {
		this.name = name;
		this.out = out;
		this.given = given;
	}

	public void sendMessage(String message) {
		out.println(name + ": " + message);
	}

	public boolean hasPermission(Permission permission) {
		return given.contains(permission.getName());
	}

	public boolean isOp() {
		return given.contains("op");
	}
}
