/*
 * Declares an empty class that holds no fields and no behaviour.
 */
package me.choco.welcome.inventories;

public class KickManager {

}
