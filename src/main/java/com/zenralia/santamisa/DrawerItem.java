/*
 * An immutable pair of resource ids read by CustomDrawerAdapter: a string id for the label, and a
 * theme attribute id that is resolved to the icon.
 */
package com.zenralia.santamisa;

/**
 * Entrada del menú lateral: el texto (id de recurso) y el atributo del tema con su icono.
 */
public class DrawerItem {

	private final int itemName;
	private final int imgAttr;

	public DrawerItem(int itemName, int imgAttr) {
		this.itemName = itemName;
		this.imgAttr = imgAttr;
	}

	public int getItemName() {
		return itemName;
	}

	public int getImgAttr() {
		return imgAttr;
	}
}
