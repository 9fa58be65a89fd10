// Stand-in for the Bukkit API: an online player that keeps its state, holds no permission, and reports
// each message it receives and each change made to it on the console.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final String name;
	private final Location location;
	/**
	 * getContents lists only added stacks, unlike Bukkit, which returns every slot, with empty
	 * ones as null.
	 */
	private final Inventory inventory = new Inventory(this);
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private int foodLevel = 20;
	private double health = 20;
	private Vector velocity = new Vector(0, 0, 0);
	private WeatherType weather;
	private long timeOffset;
	private boolean timeRelative = true;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void report(String change) {
		System.out.println("[" + name + "] " + change);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Refuses every node, unlike a Bukkit player, whose check honours granted permissions and
		// op.
		return false;
	}

	@Override
	public void sendMessage(String message) {
		report("message: " + message);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.type(), effect);
		report("effect " + effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
		report("effect " + type + " removed");
	}

	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
		report("food level " + foodLevel);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		report("velocity " + velocity);
	}

	public void setPlayerWeather(WeatherType weather) {
		this.weather = weather;
		report("weather " + weather);
	}

	public void resetPlayerWeather() {
		weather = null;
		report("weather follows the world");
	}

	/** Returns the player's own weather, or null when the player sees the world's. */
	public WeatherType getPlayerWeather() {
		return weather;
	}

	public void setPlayerTime(long time, boolean relative) {
		timeOffset = time;
		timeRelative = relative;
		report("time " + time + (relative ? " ahead of the world clock" : " fixed"));
	}

	public void resetPlayerTime() {
		setPlayerTime(0, true);
	}

	public long getPlayerTimeOffset() {
		return timeOffset;
	}

	public boolean isPlayerTimeRelative() {
		return timeRelative;
	}

	public World getWorld() {
		return location.world();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Stores any value, unlike Bukkit, which throws IllegalArgumentException below 0 or above the
	 * maximum health.
	 */
	public void setHealth(double health) {
		this.health = health;
		report("health " + health + (isDead() ? ", dead" : ""));
	}

	public boolean isDead() {
		return health <= 0;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
