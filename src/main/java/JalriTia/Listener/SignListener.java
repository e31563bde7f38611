/*
 * Turns a new sign whose first line reads [DB] (any case) into a marker for the dispenser it is
 * attached to. With db.create or operator status, the dispenser's world,x,y,z key is added to the
 * blocked list in blocked.yml. The sign's first line is then rewritten to green [DB] and the
 * player is told. BlockListener later checks that list, and SignDListener looks for the green
 * marker. Without permission, or when the sign is not attached to a dispenser, the sign is broken
 * and dropped.
 */
package JalriTia.Listener;

import JalriTia.Main;
import JalriTia.permission;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.material.Sign;

public class SignListener implements Listener {
	
	Main plugin;
	YamlConfiguration bl;
	
	public SignListener(Main plugin) {
                this.plugin = plugin;
        }

	@EventHandler(priority = EventPriority.LOW)
	public void onSignCreate(SignChangeEvent e){
		Player p = e.getPlayer();
		Block b = e.getBlock();
		if (e.getLine(0).equalsIgnoreCase("[DB]")&&(b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN)) {
			// The material data gives the face the sign hangs on: the block behind a wall sign, or
			// the block below a sign post.
			Sign s = (Sign)b.getState().getData();
            Block attachedBlock = b.getRelative(s.getAttachedFace());
            if (attachedBlock.getType() == Material.DISPENSER) {
            	if(p.hasPermission(new permission().create)||p.isOp()){
            		File blocked = new File(plugin.getDataFolder() + File.separator + "blocked.yml");
            		
            		int x = attachedBlock.getLocation().getBlockX();
            		int y = attachedBlock.getLocation().getBlockY();
           	  		int z = attachedBlock.getLocation().getBlockZ();
           	  		
           	  		bl = YamlConfiguration.loadConfiguration(blocked);
      
      		  					String location = attachedBlock.getLocation().getWorld().getName()+","+x+","+y+","+z;
      		
       	  					// The key is appended without a check, so a second sign on the same
       	  					// dispenser adds the same key again.
       	  					List<String> blockedList = bl.getStringList("blocked");
       	  					blockedList.add(location);
       	  					bl.set("blocked", blockedList);
       	  					
      		  				try {
      		  					bl.save(blocked);
      		  				} catch (Exception ex) {
      		  							ex.printStackTrace();
      		  							p.sendMessage(ChatColor.DARK_GREEN + "[Dispenser" + ChatColor.DARK_RED + "Blocker]" + ChatColor.RED + "An error was occured in saving location of this dispenser!");
      		  				}
      		  				// The green color code set here is the marker the break listener
      		  				// requires.
      		  				e.setLine(0, ChatColor.DARK_GREEN + "[DB]");
      		  				p.sendMessage(ChatColor.DARK_GREEN + "[Dispenser" + ChatColor.DARK_RED + "Blocker]" + ChatColor.GREEN + "The dispenser has been blocked!");
            	}
            	else{
            		b.breakNaturally();
            		p.sendMessage(ChatColor.RED + "You don't have permission!");
            	}
            }
            else {
            b.breakNaturally();
            p.sendMessage(ChatColor.DARK_GREEN + "[Dispenser" + ChatColor.DARK_RED + "Blocker]" + ChatColor.DARK_RED + "The sign is not near to a dispenser!");
            }
          }
	}
}
