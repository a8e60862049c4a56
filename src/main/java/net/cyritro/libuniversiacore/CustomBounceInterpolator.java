/*
 * Maps animation time t to 1 - e^(-t/amplitude)·cos(frequency·t). The value starts at 0 and
 * oscillates around 1, with swings that shrink as t grows; a larger amplitude slows the decay.
 */
package net.cyritro.libuniversiacore;

import android.view.animation.Interpolator;

/**
 * Bounce that settles like a damped spring: amplitude sets how far it overshoots, frequency how many
 * times it swings.
 */
public class CustomBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public CustomBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // E.g. amplitude 0.2 and frequency 20 at t = 1 give 1 - e^-5·cos(20) ≈ 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
