// Stand-in of the WorldGuard API (stubs/): a box of blocks with its owners and members.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.domains.DefaultDomain;

public abstract class ProtectedRegion {
    final String id;
    final BlockVector3 min;
    final BlockVector3 max;
    final DefaultDomain owners = new DefaultDomain();
    final DefaultDomain members = new DefaultDomain();

    ProtectedRegion(String id, BlockVector3 pt1, BlockVector3 pt2) {
        // The id is kept as given, while WorldGuard's constructor rejects an invalid id with
        // IllegalArgumentException.
        this.id = id;
        this.min = BlockVector3.at(Math.min(pt1.getX(), pt2.getX()), Math.min(pt1.getY(), pt2.getY()), Math.min(pt1.getZ(), pt2.getZ()));
        this.max = BlockVector3.at(Math.max(pt1.getX(), pt2.getX()), Math.max(pt1.getY(), pt2.getY()), Math.max(pt1.getZ(), pt2.getZ()));
    }

    public String getId() { return id; }
    public DefaultDomain getOwners() { return owners; }
    public DefaultDomain getMembers() { return members; }

    public boolean contains(BlockVector3 pt) {
        return min.getX() <= pt.getX() && pt.getX() <= max.getX() && min.getY() <= pt.getY() && pt.getY() <= max.getY()
                && min.getZ() <= pt.getZ() && pt.getZ() <= max.getZ();
    }

    public boolean intersects(ProtectedRegion other) {
        return min.getX() <= other.max.getX() && other.min.getX() <= max.getX() && min.getY() <= other.max.getY()
                && other.min.getY() <= max.getY() && min.getZ() <= other.max.getZ() && other.min.getZ() <= max.getZ();
    }
}
