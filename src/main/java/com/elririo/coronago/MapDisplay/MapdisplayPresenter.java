/*
 * Class with no fields, constructors beyond the default, or methods.
 */
package com.elririo.coronago.MapDisplay;

public class MapdisplayPresenter {
}
