/*
 * Interface with no members, for the map display screen.
 */
package com.elririo.coronago.MapDisplay;

public interface MapdisplayContract {
}
