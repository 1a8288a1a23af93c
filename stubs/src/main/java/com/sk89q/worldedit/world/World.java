// Stand-in of the WorldEdit API (stubs/): a world, known by its name.
package com.sk89q.worldedit.world;

public record World(String getName) {
}
