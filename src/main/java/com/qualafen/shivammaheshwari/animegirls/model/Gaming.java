/*
 * Gson fills wallpapers from the matching JSON key; it is null if the key is absent.
 */
package com.qualafen.shivammaheshwari.animegirls.model;

import java.util.List;

/**
 * One bin of the wallpaper API: {"wallpapers": [...]}.
 */
public class Gaming {

    private List<Wallpaper> wallpapers;

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }
}
