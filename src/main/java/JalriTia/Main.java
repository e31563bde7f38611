/*
 * Plugin entry point: on enable it makes sure blocked.yml exists in the data folder. It then
 * registers the three listeners and hands the blocked command to its executor. It also answers the
 * jalritia command itself with plugin information. The listeners and the command each reload
 * blocked.yml when they run, so that file is the state they share.
 */
package JalriTia;

import JalriTia.Command.Blocked;
import JalriTia.Listener.BlockListener;
import JalriTia.Listener.SignDListener;
import JalriTia.Listener.SignListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	YamlConfiguration bl;

    public void onEnable() {
    	File blocked = new File(getDataFolder() + File.separator + "blocked.yml");
  	  	// The file is created only on first run. mkdirs comes first because createNewFile fails if
  	  	// the data folder is absent. An existing file is left untouched, so stored locations
  	  	// survive restarts.
  	  	if (!blocked.exists()){
  	  		getDataFolder().mkdirs();
  	  		try {
				blocked.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
  		  	bl = YamlConfiguration.loadConfiguration(blocked);
  	  		bl.set("blocked", "");
  	  		try {
                bl.save(blocked);
        	} catch (Exception ex) {
 	                ex.printStackTrace();
 	        }
  	  	}
        // Each listener gets this plugin only to find the data folder.
        getServer().getPluginManager().registerEvents(new SignListener(this), this);
        getServer().getPluginManager().registerEvents(new BlockListener(this), this);
        getServer().getPluginManager().registerEvents(new SignDListener(this), this);
        getCommand("blocked").setExecutor(new Blocked(this));
        getLogger().info("Plugin JalriTia succesfully loaded!");
    }
    public void onDisable(){
        getLogger().info("Plugin JalriTia succesfully unloaded!");
}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Only commands without their own executor reach this method; the blocked command was
        // given one above.
        if (cmd.getName().equalsIgnoreCase("jalritia")) {
                	if((sender.hasPermission(new permission().info) || sender.isOp())){
                            sender.sendMessage(ChatColor.DARK_GREEN + "[Dispenser" + ChatColor.DARK_RED + "Blocker]");
                            sender.sendMessage(ChatColor.GREEN + "Plugin JalriTia succesfully loaded!");
                            sender.sendMessage(ChatColor.GREEN + "Version: 0.1.2");
                            sender.sendMessage(ChatColor.GREEN + "Developer: plugindev");
                            sender.sendMessage(ChatColor.GREEN + "Source Code: https://code.example/plugindev/JalriTia");
                    }
                	else{
            			sender.sendMessage(ChatColor.RED + "You don't have permissions!");
                	}
            }
        return true;
    }
}
