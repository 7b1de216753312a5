package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** Hears when a menu closes or a submenu opens; returning true from onOpenSubMenu takes over the submenu. */
public interface MenuCallback {

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder menu);
}
