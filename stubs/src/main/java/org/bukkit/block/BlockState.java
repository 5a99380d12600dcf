// Stand-in for the Bukkit type BlockState: the state of a plain block.
package org.bukkit.block;

public class BlockState {
}
