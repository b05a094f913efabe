// Stand-in for Bukkit's API, not the real one: a YAML file read and written with SnakeYAML, whose
// dotted paths go through nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	public static FileConfiguration load(File file){
		FileConfiguration config = new FileConfiguration();
		if(file.exists()){
			try(Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)){
				Map<String, Object> map = new Yaml().load(in);
				if(map != null){
					config.root = map;
				}
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/**
	 * Read and write faults come out unchecked here, where Bukkit's save declares a checked
	 * IOException.
	 */
	public void save(File file){
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)){
			new Yaml(options).dump(root, out);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/** There are no defaults here, so this only gives the chain back. */
	public FileConfiguration options(){
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy){
		return this;
	}

	public Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")){
			if(!(value instanceof Map)){
				return null;
			}
			// A nested section comes back as a plain Map here, where Bukkit gives a
			// ConfigurationSection.
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public boolean contains(String path){
		return get(path) != null;
	}

	/** null removes the value or section. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++){
			Object next = section.get(keys[i]);
			if(!(next instanceof Map)){
				if(value == null){
					return;
				}
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		if(value == null){
			section.remove(keys[keys.length - 1]);
		}else{
			section.put(keys[keys.length - 1], value);
		}
	}

	/** An empty section, saved as {}. */
	public void createSection(String path){
		set(path, new LinkedHashMap<String, Object>());
	}

	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	/** A new list on every call. */
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List){
			for(Object item : (List<?>) value){
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
