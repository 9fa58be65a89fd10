// Stand-in for the Bukkit API: a world that reports each explosion on the console.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		System.out.println("[" + name + "] explosion at " + x + ", " + y + ", " + z + ", power " + power + ", setFire " + setFire + ", breakBlocks " + breakBlocks);
	}
}
