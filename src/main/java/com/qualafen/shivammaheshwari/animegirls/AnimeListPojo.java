/*
 * Holds one list entry and has no setters: getParcelAnime is sent to AnimeDetail as the detail
 * request key, getSetAnime is the title shown, and getImageSet is a drawable resource id.
 */
package com.qualafen.shivammaheshwari.animegirls;

public class AnimeListPojo {

    private String parcelAnime;
    private String setAnime;
    private int imageSet;


    public AnimeListPojo(String parcelAnime, String setAnime, int imageSet) {
        this.parcelAnime = parcelAnime;
        this.setAnime = setAnime;
        this.imageSet = imageSet;
    }

    public String getParcelAnime() {
        return parcelAnime;
    }

    public String getSetAnime() {
        return setAnime;
    }

    public int getImageSet() {
        return imageSet;
    }

}
