/*
 * Adds a "punish" command to a Bukkit server. A sender with the extremepunish.menu permission can
 * apply a named effect to an online player, or undo some of those effects. onEnable fills the
 * plugin configuration with default help texts and messages and saves it to disk. onCommand reads
 * those strings back from that configuration on every reply, so edits to the file show up after
 * the reload subcommand. Arguments are read by position: the first is a subcommand or a player
 * name, the second a punishment, and the third the punishment to reset.
 */
package me.brivelin.ep;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class main extends JavaPlugin implements Listener {
@Override
public void onEnable() {
	   // With copyDefaults on, saveConfig writes every default added below for keys the file
	   // lacks, while values already present in the file are kept.
	   getConfig().options().copyDefaults(true);
	   // The '#' keys only act as notes in the saved file. The desc- values are shown after a
	   // ChatColor constant and never passed through translateAlternateColorCodes, so an '&' code
	   // in them would print as plain text.
	   getConfig().addDefault("#Do_not_use_color_codes!_(&6)", "Really... Don't use them!");
	   getConfig().addDefault("desc-reload", "Reloads the plugin");
	   getConfig().addDefault("desc-blind", "Blind a player");
	   getConfig().addDefault("desc-starve", "Blind a player");
	   getConfig().addDefault("desc-fakeop", "Blind a player");
	   getConfig().addDefault("desc-fakedeop", "Blind a player");
	   getConfig().addDefault("desc-launch", "Launch the player up");
	   getConfig().addDefault("desc-rain", "Rain just for a player");
	   getConfig().addDefault("desc-night", "Time set to night just for the player");
	   getConfig().addDefault("desc-tired", "Slow down the speed of the player");
	   getConfig().addDefault("desc-heavy", "Launch the player down");
	   getConfig().addDefault("desc-explode", "Player -> BOOM! -> Dead...");
	   getConfig().addDefault("desc-spam", "SPAM SPAM SPAM SPAM!");
	   getConfig().addDefault("desc-kill", "Kills the player");
	   getConfig().addDefault("desc-reset", "Remove a punishment");
	   getConfig().addDefault("desc-usage", "/punish <player> <punishment>");
	   getConfig().addDefault("desc-usage-reset", "/punish <player> reset <punishment>");
	   // From here on, every value is shown through translateAlternateColorCodes with '&', so for
	   // example "&c" turns into red text.
	   getConfig().addDefault("#You_can_use_color_codes_from_here", ":D");
	   getConfig().addDefault("msg-no-perm", "&cYou don't have the right permission nodes.");
	   getConfig().addDefault("msg-no-args", "&cWrong arguments!");
	   getConfig().addDefault("msg-reload", "&cPlugin reloaded");
	   getConfig().addDefault("msg-no-target", "&cThe target is not online");
	   getConfig().addDefault("msg-deny", "&cSorry! I can't do this action!");
	   // The spam punishment sends spam.msg1 one hundred times, then msg2 to msg7 and spam.stop
	   // once each, in that order.
	   getConfig().addDefault("spam.msg1", "&6&lWHAT ARE YOU DOING???");
	   getConfig().addDefault("spam.msg2", "&b&oALAN! ALAN! ALAN! ALAN! ALAN! ALAN! ALAN! ALAN! ALAN! ALAN! ALAN!");
	   getConfig().addDefault("spam.msg3", "&e&nSTEVE! STEVE! STEVE! STEVE! STEVE! STEVE! STEVE! STEVE! STEVE! STEVE! STEVE!");
	   getConfig().addDefault("spam.msg4", "&9&lSPAMMING!! SPAMMING!! SPAMMING!!");
	   getConfig().addDefault("spam.msg5", "&0&lTeleported to the spawn by an Admin... Why? Why? Help meeeeeeeee!");
	   getConfig().addDefault("spam.msg6", "&2Troll! :]");
	   getConfig().addDefault("spam.msg7", "&a&oMore YOUTUBERS!!! More YOUTUBERS!!! More YOUTUBERS!!! More YOUTUBERS!!! More YOUTUBERS!!! More YOUTUBERS!!! More YOUTUBERS!!!");
	   getConfig().addDefault("spam.stop", "&6100 spam messages was sent to you! >:D");
	   // Saving here means a first start leaves a file that holds every default key, ready to
	   // edit.
	   saveConfig();
   }
 
	/**
	 * Returns true for every case it handles, so Bukkit adds nothing. It returns false only when
	 * the permission check fails, and then Bukkit also shows the command's usage text.
	 */
	public boolean onCommand( CommandSender sender, Command cmd, String label,	String[] args) {
			// Only "punish" is handled. Any other command routed here falls through to the final
			// return true without a reply.
			if (cmd.getName().equalsIgnoreCase("punish")) {
				if (sender.hasPermission("extremepunish.menu")) {
					// With no arguments, prints the menu. The header line uses '&' codes, while
					// the other lines put a ChatColor constant in front of a config string.
					if (args.length == 0){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&m+----------+&6 Extreme Punishment &e&m+----------+"));
						sender.sendMessage(ChatColor.YELLOW + getConfig().getString("desc-usage"));
						sender.sendMessage(ChatColor.YELLOW + getConfig().getString("desc-usage-reset"));
						sender.sendMessage(ChatColor.YELLOW + "Ex: /punish <player> launch");
						sender.sendMessage(ChatColor.YELLOW + "Ex: /punish <player> reset launch");
						sender.sendMessage(ChatColor.YELLOW + "        reload " + ChatColor.GOLD + getConfig().getString("desc-reload"));
						sender.sendMessage(ChatColor.YELLOW + "        blind " + ChatColor.GOLD + getConfig().getString("desc-blind"));
						sender.sendMessage(ChatColor.YELLOW + "        starve " + ChatColor.GOLD + getConfig().getString("desc-starve"));
						sender.sendMessage(ChatColor.YELLOW + "        fakeop " + ChatColor.GOLD + getConfig().getString("desc-fakeop"));
						sender.sendMessage(ChatColor.YELLOW + "        fakedeop " + ChatColor.GOLD + getConfig().getString("desc-fakedeop"));
						sender.sendMessage(ChatColor.YELLOW + "        launch " + ChatColor.GOLD + getConfig().getString("desc-launch"));
						sender.sendMessage(ChatColor.YELLOW + "        rain " + ChatColor.GOLD + getConfig().getString("desc-rain"));
						sender.sendMessage(ChatColor.YELLOW + "        night " + ChatColor.GOLD + getConfig().getString("desc-night"));
						sender.sendMessage(ChatColor.YELLOW + "        tired " + ChatColor.GOLD + getConfig().getString("desc-tired"));
						sender.sendMessage(ChatColor.YELLOW + "        heavy " + ChatColor.GOLD + getConfig().getString("desc-heavy"));
						sender.sendMessage(ChatColor.YELLOW + "        spam " + ChatColor.GOLD + getConfig().getString("desc-spam"));
						sender.sendMessage(ChatColor.YELLOW + "        explode " + ChatColor.GOLD + getConfig().getString("desc-explode"));
						sender.sendMessage(ChatColor.YELLOW + "        kill " + ChatColor.GOLD + getConfig().getString("desc-kill"));
						sender.sendMessage(ChatColor.YELLOW + "        reset " + ChatColor.GOLD + getConfig().getString("desc-reset"));
						return true;
					} else if (args[0].equalsIgnoreCase("reload")) {
						// reloadConfig reads the file again from disk, so every later getConfig
						// lookup, including the one on the next line, sees the edited values.
						this.reloadConfig();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("msg-reload")));
						return true;
					} else if (args[0].equalsIgnoreCase("help")){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&m+----------+&6 Extreme Punishment &e&m+----------+"));
						sender.sendMessage(ChatColor.YELLOW + getConfig().getString("desc-usage"));
						sender.sendMessage(ChatColor.YELLOW + getConfig().getString("desc-usage-reset"));
						sender.sendMessage(ChatColor.YELLOW + "Ex: /punish <player> launch");
						sender.sendMessage(ChatColor.YELLOW + "Ex: /punish <player> reset launch");
						sender.sendMessage(ChatColor.YELLOW + "        reload " + ChatColor.GOLD + getConfig().getString("desc-reload"));
						sender.sendMessage(ChatColor.YELLOW + "        blind " + ChatColor.GOLD + getConfig().getString("desc-blind"));
						sender.sendMessage(ChatColor.YELLOW + "        starve " + ChatColor.GOLD + getConfig().getString("desc-starve"));
						sender.sendMessage(ChatColor.YELLOW + "        fakeop " + ChatColor.GOLD + getConfig().getString("desc-fakeop"));
						sender.sendMessage(ChatColor.YELLOW + "        fakedeop " + ChatColor.GOLD + getConfig().getString("desc-fakedeop"));
						sender.sendMessage(ChatColor.YELLOW + "        launch " + ChatColor.GOLD + getConfig().getString("desc-launch"));
						sender.sendMessage(ChatColor.YELLOW + "        rain " + ChatColor.GOLD + getConfig().getString("desc-rain"));
						sender.sendMessage(ChatColor.YELLOW + "        night " + ChatColor.GOLD + getConfig().getString("desc-night"));
						sender.sendMessage(ChatColor.YELLOW + "        tired " + ChatColor.GOLD + getConfig().getString("desc-tired"));
						sender.sendMessage(ChatColor.YELLOW + "        heavy " + ChatColor.GOLD + getConfig().getString("desc-heavy"));
						sender.sendMessage(ChatColor.YELLOW + "        reset " + ChatColor.GOLD + getConfig().getString("desc-reset"));
						return true;
						
					}else {
						
						// Any first argument other than reload or help is treated as a player
						// name. getPlayer returns null when no online player matches, which the
						// next check reports.
						final Player target = Bukkit.getServer().getPlayer(args[0]);
						if (target == null) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("msg-no-target")));
							return true;
						}else if (args.length == 1) {
							sender.sendMessage(ChatColor.YELLOW + "Specify a punishment");
							return true;
						}else if (args[1].equalsIgnoreCase("blind")) {
						    // The duration is in ticks: 1000000 ticks at 20 per second is about
						    // 50000 seconds, roughly 13.9 hours. Amplifier 0 is level I. "reset
						    // blind" removes it.
						    target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, 0));
							return true;
						}else if (args[1].equalsIgnoreCase("starve")) {
						    // Empties the food bar, which runs from 0 to 20. No reset branch
						    // restores it.
						    target.setFoodLevel(0);
							return true;
						} else if (args[1].equalsIgnoreCase("fakeop")) {
							// Only sends the target a chat line; the player's operator status is
							// not changed.
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&o[Server:&7&o: Opped " + target.getName() + "&7&o]"));
							return true;
						}else if (args[1].equalsIgnoreCase("fakedeop")) {
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&o[Server:&7&o: De-opped " + target.getName() + "&7&o]"));
							return true;
						} else if (args[1].equalsIgnoreCase("launch")) {
							// Keeps the horizontal velocity and sets the vertical part to 10. For
							// example, (0.2, -0.1, 0) becomes (0.2, 10, 0).
							target.setVelocity(new Vector(target.getVelocity().getX(),10,target.getVelocity().getZ()));
							return true;
						} else if (args[1].equalsIgnoreCase("rain")) {
							// Sets weather for this player alone; the world's weather is
							// untouched. "reset rain" restores the world weather for them.
							target.setPlayerWeather(WeatherType.DOWNFALL);
							return true;
						} else if (args[1].equalsIgnoreCase("night")) {
							// With relative false, the player's clock stands at 18000 (midnight)
							// whatever the world time is, until reset.
							target.setPlayerTime(18000, false);
							return true;
						} else if (args[1].equalsIgnoreCase("tired")) {
							// Amplifier 1 means level II Slowness and level II Mining Fatigue,
							// both for the same 1000000 ticks. "reset tired" removes both.
							target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 1000000, 1));
							target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 1000000, 1));
							return true;
						} else if (args[1].equalsIgnoreCase("heavy")) {
							// Same as launch but with a vertical speed of -10, which drives the
							// player downward.
							target.setVelocity(new Vector(target.getVelocity().getX(),-10,target.getVelocity().getZ()));
							return true;
						} else if (args[1].equalsIgnoreCase("explode")) {
							// The blast is centred on the player's position with power 10, sets no
							// fire and breaks no blocks, but nearby entities, the target included,
							// still take explosion damage.
							World world = target.getWorld();
							double x = target.getLocation().getX();
							double y = target.getLocation().getY();
							double z = target.getLocation().getZ();
							float power = 10;
							boolean setFire = false;
							boolean breakBlocks = false;
							world.createExplosion(x, y, z, power, setFire, breakBlocks);
							return true;
							} else if (args[1].equalsIgnoreCase("spam")) {
							// Floods the target's chat with the first spam message, then the rest once each
							for (int i = 0; i < 100; i++){
								target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spam.msg1")));
							}
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spam.msg2")));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spam.msg3")));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spam.msg4")));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spam.msg5")));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spam.msg6")));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spam.msg7")));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("spam.stop")));
							return true;
							} else if (args[1].equalsIgnoreCase("kill")) {
							// A player who is already dead gets no second kill; the sender gets
							// msg-deny instead.
							if (target.isDead()) {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("msg-deny")));
								return true;
								}
						else {
						// Health 0 kills the player at once.
						target.setHealth(0.0);
							return true;
							}	
							}else if (args[1].equalsIgnoreCase("pumpkin")){
						// Not listed in either menu. addItem returns the items that did not fit,
						// and that result is ignored, so with a full inventory the player receives
						// nothing.
						ItemStack item = new ItemStack(Material.PUMPKIN, 1);
						Inventory inv = target.getInventory();
						inv.addItem(item);
							return true;
						}else if (args[1].equalsIgnoreCase("reset")) {
							// "reset" needs a third argument naming the punishment; "/punish Steve
							// reset" only shows the reset usage line.
							if (args.length < 3) {
							sender.sendMessage(ChatColor.YELLOW + getConfig().getString("desc-usage-reset"));
							return true;
							}else if (args[2].equalsIgnoreCase("blind")){
								// Removes any blindness on the player, whatever gave it to them.
								target.removePotionEffect(PotionEffectType.BLINDNESS);
							return true;
							}else if (args[2].equalsIgnoreCase("tired")) {
								target.removePotionEffect(PotionEffectType.SLOW);
								target.removePotionEffect(PotionEffectType.SLOW_DIGGING);
								return true;
							} else if (args[2].equalsIgnoreCase("rain")){
								target.resetPlayerWeather();
								return true;
							}else if (args[2].equalsIgnoreCase("night")){
								target.resetPlayerTime();
								return true;
							}else if (args[2].equalsIgnoreCase("launch")){
								// Only zeroes the player's current vertical speed; it cannot undo
								// a launch that has already finished. The heavy reset below does
								// the same thing.
								target.setVelocity(new Vector(target.getVelocity().getX(),0,target.getVelocity().getZ()));
								return true;
							} else if (args[2].equalsIgnoreCase("heavy")){
								target.setVelocity(new Vector(target.getVelocity().getX(),0,target.getVelocity().getZ()));
									return true;
						}
						}
						// Reached for an unknown punishment or an unknown reset name; it returns
						// true without a reply.
						return true;
						}
					}
				// Reached only when the sender lacks extremepunish.menu.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("msg-no-perm")));
				return false;
			}
		return true;
}
}
