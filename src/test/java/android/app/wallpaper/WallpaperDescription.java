// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a method, so WallpaperManager
// can't load on SDK 35 unless a class of this name is on the test class path. Nothing uses it.
package android.app.wallpaper;

/**
 * Only the class name has to resolve, so the class needs no members.
 */
public final class WallpaperDescription {
}
