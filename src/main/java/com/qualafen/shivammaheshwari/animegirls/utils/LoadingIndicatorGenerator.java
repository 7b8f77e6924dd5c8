/*
 * Keeps the indicator names as plain strings in one public array, so nothing checks them against
 * real indicator classes at compile time.
 */
package com.qualafen.shivammaheshwari.animegirls.utils;

/**
 * Names of the loading indicators that DetailFragment picks from at random.
 */
public class LoadingIndicatorGenerator {

    public static final String[] INDICATORS = {
            "BallPulseIndicator",
            "BallClipRotateIndicator",
            "BallScaleIndicator",
            "BallSpinFadeLoaderIndicator",
            "LineScaleIndicator",
            "PacmanIndicator"
    };
}
