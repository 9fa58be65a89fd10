// Stand-in for the Bukkit API: the plug-in's config.yml, read and written as YAML by SnakeYAML.
// A dotted path such as spam.msg1 is a nested section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private Map<String, Object> values = new LinkedHashMap<>();
	private boolean copyDefaults;

	public class Options {
		/** With true, saving writes each default that the file lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** Returns the value at path, or its default when the file lacks it. */
	public String getString(String path) {
		Object value = get(path);
		if (value == null) {
			value = defaults.get(path);
		}
		return value == null ? null : value.toString();
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void load(File file) {
		values = new LinkedHashMap<>();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> loaded = new Yaml().load(in);
				if (loaded != null) {
					values = loaded;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void save(File file) {
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				if (get(path) == null) {
					set(path, value);
				}
			});
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
