/*
 * Response of getMenuList; Food_Items stays null when that key is absent.
 */
package com.zalrovia.nyx.model;

import java.util.List;

public class MenuItemsModel {
    public List<MenuItemsContentModel> Food_Items = null;
}
