// Stand-in for the Bukkit type Event: what the server fires at listeners.
package org.bukkit.event;

public abstract class Event {
}
