/*
 * Describes a menu entry by id, title, icon name and drawable resource id. Of these, only the
 * title and the resource id can be read back.
 */
package net.brirerel.quizsepakbola.model;

public class MenuItem {

    private int itemId = 0;
    private String title = "";
    private String iconName = "";
    private int iconRes = 0;

    public MenuItem(int itemId, String title, String iconName, int iconRes) {
        this.itemId = itemId;
        this.title = title;
        this.iconName = iconName;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
