/*
 * Answers the blocked command by reading blocked.yml from the plugin's data folder and printing
 * each stored dispenser location to the sender, one per line with a leading dash. Access needs the
 * db.blocked node or operator status. If the file does not exist, the sender gets a hint on how to
 * block a dispenser instead.
 */
package JalriTia.Command;

import JalriTia.Main;
import JalriTia.permission;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class Blocked implements CommandExecutor {
	
	Main plugin;
	YamlConfiguration bl;
	
	public Blocked(Main plugin){
                this.plugin = plugin;
        }
        @Override
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
                // Matches on the label the sender typed, in any case. Every path still returns
                // true, so Bukkit never prints a usage message.
                if (label.equalsIgnoreCase("blocked")) {
                	if(sender.hasPermission(new permission().blocked)|| sender.isOp()){
				        File blocked = new File(plugin.getDataFolder() + File.separator + "blocked.yml");
              	  		  	if (blocked.exists()){
              	  		  	
              	  		  	// The file is reloaded on every call, so entries the sign listener
              	  		  	// added since the last run are shown.
              	  		  	bl = YamlConfiguration.loadConfiguration(blocked);
              	  		  	
              	  		  int s = bl.getStringList("blocked").size();
              	  		  
		  								sender.sendMessage(ChatColor.DARK_GREEN + "[Dispenser" + ChatColor.DARK_RED + "Blocker]");
		  								sender.sendMessage(ChatColor.GOLD + "Blocked Dispenser Coordinates:");	
		  								for(int n = 0; n < s; n++){
		  									String entry = bl.getStringList("blocked").get(n);
		  									sender.sendMessage("-"+entry);
		  								}
			  		  		return true;
              	  		}
               	  		else{
              	  			sender.sendMessage(ChatColor.DARK_GREEN + "[Dispenser" + ChatColor.DARK_RED + "Blocker]" + ChatColor.RED + "It looks like you don't have blocked any dispensers yet, put a sign with '[db]' in the first line on a dispenser to block it!");
              	  		}
                	}
					else{
						sender.sendMessage(ChatColor.RED + "You don't have permission!");
					}
                }
			return true;             
}                }
