package com.galvidor.ecg_algorithm.host;

import com.galvidor.ecg_algorithm.EcgAlgorithmInterface;
import com.galvidor.ecg_algorithm.bean.RDResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayDeque;

/**
 * Stand-in for the native heart-rate library libecg_algorithm.so, which is absent: a Robolectric
 * shadow of EcgAlgorithmInterface (registered in robolectric.properties). Fed one sample at a
 * time, it finds R peaks by the energy of the signal's 20 ms slope summed over 80 ms, against a
 * threshold that follows the recent peaks, and gives the rate over the last 8 beat intervals
 * (0 until two beats, or after 3 s without one). The arrhythmia code stays 0; leadOff is not read.
 */
@Implements(EcgAlgorithmInterface.class)
public class ShadowEcgAlgorithmInterface {
    private int fs;
    private float[] recent;
    private double[] energy;
    private double sum;
    private double level;
    private double decay;
    private long n;
    private long lastBeat;
    private boolean above;
    private final ArrayDeque<Long> intervals = new ArrayDeque<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void initializeAlgorithm(int fs) {
        this.fs = fs;
        recent = new float[Math.max(1, fs / 50)];
        energy = new double[Math.max(1, fs * 2 / 25)];
        decay = Math.pow(0.5, 1.0 / (2 * fs));
        sum = level = n = 0;
        lastBeat = -1;
        above = false;
        intervals.clear();
    }

    @Implementation
    protected RDResult calculateHeartRate(float ecgSpk, boolean leadOff) {
        if (recent == null) {
            initializeAlgorithm(500);
        }
        float slope = ecgSpk - recent[(int) (n % recent.length)];
        recent[(int) (n % recent.length)] = ecgSpk;
        int at = (int) (n % energy.length);
        sum += slope * (double) slope - energy[at];
        energy[at] = slope * (double) slope;
        level = Math.max(level * decay, sum);
        boolean isAbove = n >= recent.length + energy.length && sum > 0.3 * level;
        if (isAbove && !above && (lastBeat < 0 || n - lastBeat > fs / 4)) {
            if (lastBeat >= 0) {
                intervals.add(n - lastBeat);
                if (intervals.size() > 8) {
                    intervals.poll();
                }
            }
            lastBeat = n;
        }
        above = isAbove;
        n++;
        RDResult result = new RDResult();
        if (!intervals.isEmpty() && n - lastBeat <= 3L * fs) {
            long total = 0;
            for (long interval : intervals) {
                total += interval;
            }
            result.iHrRes = 60f * fs * intervals.size() / total;
        }
        return result;
    }
}
