// Stand-in for the Bukkit type Listener: a holder of event handlers.
package org.bukkit.event;

public interface Listener {
}
