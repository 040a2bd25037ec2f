/*
 * Holds the settings for one navigation tab: id, title, normal and selected icons, background and
 * text colors, and an initial selected flag. NavigationBarIcon.initData reads them. Setters return
 * the same object so factories can chain them. Most ints default to -1, while id defaults to 0.
 */
package com.veldebex.parent.ui.base.navigation;

public class NavTabConfig
{
    // tab 标签相关属性
    private String title = null;
    /**
     * -1 is the value NavigationBarIcon.setTitle checks before looking up a string resource.
     */
    private int titleRes = -1;

    private int normalIconId = -1;
    private int selectedIconId = -1;

    /**
     * Background color resource ids; bkColorOn is the selected-state counterpart of bgColorNormal.
     */
    private int bgColorNormal = -1;
    private int bkColorOn = -1;

    private int textColorNormal = -1;
    private int textColorSelected = -1;

    private boolean selected = false;
    private int id;

    public int getId()
    {
        return id;
    }

    public NavTabConfig setId(int id)
    {
        this.id = id;
        return this;
    }

    public NavTabConfig setSelected(boolean selected)
    {
        this.selected = selected;
        return this;
    }

    public NavTabConfig setNormalIconId(int normalIconId)
    {
        this.normalIconId = normalIconId;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    public int getNormalIconId()
    {
        return normalIconId;
    }

    public NavTabConfig setSelectedIconId(int selectedIconId)
    {
        this.selectedIconId = selectedIconId;
        return this;
    }

    public int getSelectedIconId()
    {
        return selectedIconId;
    }

    public NavTabConfig setBgColorNormal(int bgColorNormal)
    {
        this.bgColorNormal = bgColorNormal;
        return this;
    }

    public int getBgColorNormal()
    {
        return bgColorNormal;
    }

    public NavTabConfig setTitleRes(int titleRes)
    {
        // Negative ids are ignored and keep the previous values. An accepted id also clears title,
        // because NavigationBarIcon.setTitle prefers a non-null title to the resource.
        if (titleRes >= 0)
        {
            this.titleRes = titleRes;
            title = null;
        }
        return this;
    }

    public int getBkColorOn()
    {
        return bkColorOn;
    }

    public NavTabConfig setBkColorOn(int bkColorOn)
    {
        this.bkColorOn = bkColorOn;
        return this;
    }

    public int getTitleRes()
    {
        return titleRes;
    }

    public NavTabConfig setTextColorNormal(int textColorNormal)
    {
        this.textColorNormal = textColorNormal;
        return this;
    }

    public int getTextColorNormal()
    {
        return textColorNormal;
    }

    public NavTabConfig setTextColorSelected(int textColorSelected)
    {
        this.textColorSelected = textColorSelected;
        return this;
    }

    public int getTextColorSelected()
    {
        return textColorSelected;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
