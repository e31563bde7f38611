/*
 * Reacts to a player breaking a sign whose first line contains the green [DB] marker written by
 * the sign listener. Players without db.remove or operator status have the break cancelled, so the
 * sign stays. Permitted players get the file reloaded and checked against a world,x,y,z key. They
 * always receive a message that removing protection is not implemented and must be done by hand in
 * the file.
 */
package JalriTia.Listener;

import JalriTia.Main;
import JalriTia.permission;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SignDListener implements Listener {
	
	Main plugin;
	YamlConfiguration bl;
	
	public SignDListener(Main plugin) {
        this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.LOW)
	 public void blockSignBreak(BlockBreakEvent event) {
	  // The state is checked first, so blocks that are not signs are skipped before any cast to
	  // Sign.
	  if (event.getBlock().getState() instanceof Sign) {
	   Sign sign = (Sign) event.getBlock().getState();
	   Player p = event.getPlayer();
	   Block b = event.getBlock();
	   // The match includes the color code, so a first line counts only if it carries the green
	   // prefix set when the sign was created.
	   if (sign.getLine(0).contains(ChatColor.DARK_GREEN + "[DB]")) {
			  if(p.isOp()||p.hasPermission(new permission().remove)){
				  File blocked = new File(plugin.getDataFolder() + File.separator + "blocked.yml");
				  bl = YamlConfiguration.loadConfiguration(blocked);
				  // The key uses the broken sign's own block coordinates.
				  int x = b.getX();
				  int y = b.getY();
				  int z = b.getZ();
				  String location = b.getLocation().getWorld().getName()+","+x+","+y+","+z;
				  int w = bl.getStringList("blocked").size();
				  for(int n = 0; n < w; n++){
	      			String entry = bl.getStringList("blocked").get(n);
	      			if(entry.equals(location)){
	      				entry.replaceAll(location, "");
				  			try {
				                  bl.save(blocked);
				          } catch (Exception ex) {
				                  ex.printStackTrace();
				          		p.sendMessage(ChatColor.DARK_GREEN + "[Dispenser" + ChatColor.DARK_RED + "Blocker]" + ChatColor.RED + "An error was occured in removing this dispenser!");
				          }  			
	      				}
	      			}
				  
				  p.sendMessage(ChatColor.DARK_GREEN + "[Dispenser" + ChatColor.DARK_RED + "Blocker]" + ChatColor.RED + "I'm sorry, but the removing of the protection is not implemented yet, remove the string manually in the file 'blocked'.");
				  }
			  else{
				  p.sendMessage(ChatColor.RED + "You don't have permission!");
				  event.setCancelled(true);
			  }
	   }
	  }
	 }

}
