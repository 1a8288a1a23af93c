/*
 * Loads plugin settings and the chosen language's texts from the data folder into public string
 * fields that the rest of the plugin reads directly. The constructor first copies bundled defaults
 * for config.yml and the language files when they are absent. loadData then reads config.yml,
 * picks lang/<lang>.yml from its "lang" value and fills the fields; calling it again refreshes
 * them in place.
 */
package solronia.autocrop.storage;

import solronia.autocrop.AutoCrop;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    File config = new File(AutoCrop.plugin.getDataFolder() + File.separator + "config.yml");
    YamlConfiguration configuration;
    String conf_lang;
    String pluginprefix;
    File lang_dir = new File(AutoCrop.plugin.getDataFolder() + File.separator + "lang");
    File selected_lang;
    YamlConfiguration lang;
    public String block_name;
    public String block_break_msg;
    public String block_place_msg;
    public String enable_button;
    public String disable_button;
    public String no_rights;
    public String in_range;
    public String back_button;
    public String enable;
    public String disable;
    public String full_inventory;
    public String maintitle;
    public String inventorytitle;
    public Config(){
        if(!config.exists()){
            AutoCrop.plugin.saveResource("config.yml", true);
        }
        if(!lang_dir.exists()){
            // The bundled language files are written only when the lang folder itself is missing.
            // If the folder exists, a missing file is handled later by loadData.
            lang_dir.mkdirs();
            AutoCrop.plugin.saveResource("lang/eu.yml", true);
            AutoCrop.plugin.saveResource("lang/ru.yml", true);
            AutoCrop.plugin.saveResource("lang/uk.yml", true);
        }

        loadData();
    }
    public void loadData(){
        configuration = YamlConfiguration.loadConfiguration(config);
        pluginprefix = configuration.getString("plugin-prefix");
        //langs
        conf_lang = configuration.getString("lang");
        // For example, lang: ru resolves to lang/ru.yml in the data folder, and that resource is
        // copied out if the file is absent.
        selected_lang = new File(AutoCrop.plugin.getDataFolder() +  File.separator + "lang" + File.separator + conf_lang + ".yml");
        if(!selected_lang.exists()){
            AutoCrop.plugin.saveResource("lang/" + conf_lang + ".yml", true);
        }
        lang = YamlConfiguration.loadConfiguration(selected_lang);
        block_name = lang.getString("block-name");
        block_place_msg = lang.getString("place-block");
        block_break_msg = lang.getString("break-block");
        no_rights = lang.getString("no-rights");
        in_range = lang.getString("in-range");
        enable = lang.getString("enable-block");
        disable = lang.getString("disable-block");
        full_inventory = lang.getString("full-inventory");
        back_button = lang.getString("back-button");
        enable_button = lang.getString("enable-button");
        disable_button = lang.getString("disable-button");
        maintitle = lang.getString("menu-titles.main");
        inventorytitle = lang.getString("menu-titles.inventory");
    }

    /**
     * Plain concatenation with no separator: prefix "[AC] " and "Enabled" give "[AC] Enabled".
     */
    public String getPrefix(String message){
        return pluginprefix + message;
    }

}
