/*
 * Plugin entry point. onEnable stores this instance in the static plugin field before it builds
 * CropController, because that constructor registers events and the command through
 * AutoCrop.plugin. onDisable writes every loaded crop block back through the controller's storage.
 */
package solronia.autocrop;

import com.galravia.Liba;
import com.galravia.utils.Debug;
import com.galravia.version.VersionChecker;

import solronia.autocrop.block.AutoCropBlock;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class AutoCrop extends JavaPlugin {
    public static Plugin plugin;
    CropController cropController;
    @Override
    public void onEnable() {
        plugin = this;
        Liba liba = new Liba(this);
        Debug.setDebug(false);
        VersionChecker checker = liba.registerVersionChecker(114890);
        liba.registerMetrica(20892);
        cropController = new CropController();
        // Wraps the checker's current message in a coloured AutoCrop prefix, so each enable adds
        // the prefix once to the freshly created checker.
        checker.setMessage("\u00a76[\u00a7eAutoCrop\u00a76] \u00a7b" + checker.getMessage());
    }

    @Override
    public void onDisable() {
        for (AutoCropBlock autoCropBlock : cropController.autoCropBlocks) {
            cropController.storage.Update(autoCropBlock);
        }
    }
}
