// Stand-in of the Bukkit API (stubs/): the data of a block that grows, from age 0 to its maximum.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Ageable extends BlockData {
    final int maximumAge;
    int age;

    public Ageable(Material material, int maximumAge) {
        super(material);
        this.maximumAge = maximumAge;
    }

    public int getAge() { return age; }
    public int getMaximumAge() { return maximumAge; }

    public void setAge(int age) {
        if (age < 0 || age > maximumAge) throw new IllegalArgumentException("age " + age + " is not within 0.." + maximumAge);
        this.age = age;
    }
}
