/*
 * Wraps a ground block and the block directly above it, where a plant grows. Both blocks are fixed
 * at construction, while each type check reads the world's current state on every call.
 */
package solronia.autocrop.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.Ageable;

public class DirtBlock {
    private Block block;
    private Block crop;

    public DirtBlock(Block block){
        this.block = block;
        this.crop = block.getRelative(0,1,0);
    }

    public Block getBlock() {
        return block;
    }

    public boolean isFarmLand(){
        return getBlock().getType() == Material.FARMLAND;
    }

    public boolean isSand(){return getBlock().getType() == Material.SAND;}

    /**
     * Accepts any material, not just farmland; Run also uses it to lay sand and water.
     */
    public void setFarmLandBlock(Material material) {
        getBlock().setType(material);
    }

    public boolean isAdultCrop(){

        BlockState state = getCrop().getState();
        // Only Ageable block data counts. For example, wheat at age 7 of 7 is ripe, while air or a
        // block with no age always gives false.
        if(state.getBlockData() instanceof Ageable){
            Ageable ageable = (Ageable) state.getBlockData();
            return ageable.getAge() == ageable.getMaximumAge();
        }
        return false;
    }

    public void setCrop(Material material) {
        getCrop().setType(material);
    }

    public Block getCrop() {
        return crop;
    }
}
