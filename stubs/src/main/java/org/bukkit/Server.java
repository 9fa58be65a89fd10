// Stand-in for the Bukkit API: the server as the plug-in sees it.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {
	/** Returns the online player with that name, ignoring case, or null when none matches. */
	Player getPlayer(String name);
}
