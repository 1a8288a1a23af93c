// Stand-in of the WorldGuard API (stubs/): the players of a region, by UUID.
package com.sk89q.worldguard.domains;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class DefaultDomain {
    final Set<UUID> players = new HashSet<>();

    public void addPlayer(UUID uniqueId) { players.add(uniqueId); }

    public boolean contains(UUID uniqueId) { return players.contains(uniqueId); }
}
