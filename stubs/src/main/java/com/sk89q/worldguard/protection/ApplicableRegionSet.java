// Stand-in of the WorldGuard API (stubs/): the regions that a query found.
package com.sk89q.worldguard.protection;

import java.util.Iterator;
import java.util.Set;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
    final Set<ProtectedRegion> regions;

    public ApplicableRegionSet(Set<ProtectedRegion> regions) { this.regions = regions; }

    public Set<ProtectedRegion> getRegions() { return regions; }

    @Override public Iterator<ProtectedRegion> iterator() { return regions.iterator(); }
}
