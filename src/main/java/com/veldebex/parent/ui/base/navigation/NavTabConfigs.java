/*
 * Factories for the three fixed navigation tabs, with ids 0, 1 and 2. All three share the same
 * color resources and start unselected. They differ only in their normal and pressed icons and
 * their title string resources.
 */
package com.veldebex.parent.ui.base.navigation;

import com.veldebex.bus.parent.R;

public class NavTabConfigs
{

    public static NavTabConfig createFirstTabConfig()
    {
        NavTabConfig nav1 = new NavTabConfig();

        // setTitleRes runs last in the chain, and since it clears any literal title, the label
        // comes from the string resource. The same nav text color resources serve both the
        // background pair and the text pair.
        nav1.setId(0).setBgColorNormal(R.color.nav_icon_text_normal)
                .setBkColorOn(R.color.nav_icon_text_on)
                .setNormalIconId(R.drawable.main_icon_activity_normal)
                .setSelectedIconId(R.drawable.main_icon_activity_pressed)
                .setTextColorNormal(R.color.nav_icon_text_normal)
                .setTextColorSelected(R.color.nav_icon_text_on).setSelected(false)
                .setTitleRes(R.string.navigation_tab_1);

        return nav1;

    }

    public static NavTabConfig createSecondTabConfig()
    {
        NavTabConfig nav2 = new NavTabConfig();

        nav2.setId(1).setBgColorNormal(R.color.nav_icon_text_normal)
                .setBkColorOn(R.color.nav_icon_text_on)
                .setNormalIconId(R.drawable.main_icon_like_normal)
                .setSelectedIconId(R.drawable.main_icon_like_pressed)
                .setTextColorNormal(R.color.nav_icon_text_normal)
                .setTextColorSelected(R.color.nav_icon_text_on).setSelected(false)
                .setTitleRes(R.string.navigation_tab_2);

        return nav2;

    }

    public static NavTabConfig createThirdTabConfig()
    {
        NavTabConfig nav3 = new NavTabConfig();

        // NavigationBarIcon.initData copies this id into the icon. The controller then uses it as
        // the map key and as the tag for onTabSelected.
        nav3.setId(2)
                .setBgColorNormal(R.color.nav_icon_text_normal)
                .setBkColorOn(R.color.nav_icon_text_on)
                .setNormalIconId(R.drawable.main_icon_settings_normal)
                .setSelectedIconId(R.drawable.main_icon_settings_pressed)
                .setTextColorNormal(R.color.nav_icon_text_normal)
                .setTextColorSelected(R.color.nav_icon_text_on).setSelected(false)
                .setTitleRes(R.string.navigation_tab_3);

        return nav3;

    }

}
