// Stand-in for the Bukkit API: weather a player can be given.
package org.bukkit;

public enum WeatherType {
	DOWNFALL
}
